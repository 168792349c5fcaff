/*
 * Binds a SleepTimeAdapter.ViewHolder to its row views: the constructor finds the text view and
 * divider by id in the row and stores them in the holder, and unbind sets them back to null.
 */
package com.briraro.iwfm.autx.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briraro.iwfm.autx.R;

public class SleepTimeAdapter$ViewHolder_ViewBinding implements Unbinder {
  public SleepTimeAdapter.ViewHolder target;

  @UiThread
  public SleepTimeAdapter$ViewHolder_ViewBinding(SleepTimeAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvSleepTime = Utils.findRequiredViewAsType(source, R.id.tvSleepTime, "field 'tvSleepTime'", TextView.class);
    target.viewDiv = Utils.findRequiredView(source, R.id.viewDiv, "field 'viewDiv'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SleepTimeAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSleepTime = null;
    target.viewDiv = null;
  }
}
