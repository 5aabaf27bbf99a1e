// Stand-in for RxPicker (com.caimuhao.rxpicker), an image picker over the device's gallery. The gallery and the
// picking screen are the device's and are not rebuilt: the gallery is the list of image files a test or a try
// hands in (RxPicker.gallery), and start() emits the first of them that the limit allows, as if they were picked.
package com.caimuhao.rxpicker;

import android.app.Activity;

import com.caimuhao.rxpicker.bean.ImageItem;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class RxPicker {

    /** The device gallery: paths of image files. */
    public static final List<String> gallery = new ArrayList<>();

    private boolean single;
    private int min = 1;
    private int max = 9;

    public static RxPicker of() {
        return new RxPicker();
    }

    public RxPicker single(boolean single) {
        this.single = single;
        return this;
    }

    /** Whether the picking screen offers a camera tile; the picks here come from the gallery only. */
    public RxPicker camera(boolean camera) {
        return this;
    }

    public RxPicker limit(int min, int max) {
        this.min = min;
        this.max = max;
        return this;
    }

    /** The picked images, once; nothing when the gallery holds fewer than min. */
    public Observable<List<ImageItem>> start(Activity activity) {
        List<ImageItem> items = new ArrayList<>();
        for (int i = 0; i < gallery.size() && i < (single ? 1 : max); i++) {
            items.add(new ImageItem(gallery.get(i)));
        }
        return items.size() < min ? Observable.<List<ImageItem>>empty() : Observable.just(items);
    }
}
