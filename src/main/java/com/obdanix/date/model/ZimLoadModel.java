/*
 * Declares the basic loading contract, with results reported through a DataCallback.
 */
package com.obdanix.date.model;

import com.obdanix.date.callback.DataCallback;

public interface ZimLoadModel {
    void load(DataCallback listener);
}
