/*
 * Binds a TiyanActivity3 to its layout by assigning six views to the target, among them the custom
 * WaveView and rl_allpage. No listeners are set, so back is only a stored ImageView. unbind nulls
 * the six fields and the target.
 */
package com.obdanix.date.ui.activity;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.obdanix.date.R;
import com.obdanix.date.widget.WaveView;

public class TiyanActivity3Binding<T extends TiyanActivity3> implements Unbinder {
  protected T target;

  public TiyanActivity3Binding(final T target, Finder finder, Object source) {
    this.target = target;

    // wave_view must be a WaveView in the layout, otherwise the typed lookup throws.
    target.mWaveView = finder.findRequiredViewAsType(source, R.id.wave_view, "field 'mWaveView'", WaveView.class);
    target.tv_tips = finder.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    target.img_head = finder.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", ImageView.class);
    target.back = finder.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.rl_allpage = finder.findRequiredViewAsType(source, R.id.rl_allpage, "field 'rl_allpage'", RelativeLayout.class);
    target.img_load_gif = finder.findRequiredViewAsType(source, R.id.img_load_gif, "field 'img_load_gif'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws here because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWaveView = null;
    target.tv_tips = null;
    target.img_head = null;
    target.back = null;
    target.rl_allpage = null;
    target.img_load_gif = null;

    this.target = null;
  }
}
