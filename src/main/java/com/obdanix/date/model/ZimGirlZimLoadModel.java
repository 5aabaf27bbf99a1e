/*
 * Declares how ZimGirlData is loaded: results go to a callback, with a context, type, page and
 * page size.
 */
package com.obdanix.date.model;

import android.content.Context;

import com.obdanix.date.callback.DataCallback;
import com.obdanix.date.model.entity.ZimGirlData;

public interface ZimGirlZimLoadModel extends ZimLoadModel {
    void load(DataCallback<ZimGirlData> listener, Context context, int type, int page, int pageSize);
}
