/*
 * Fills a BatteryTipsFragment's fields from a root view. The constructor looks up the icon, title
 * and content views by id and loads the two tip string arrays from the view's resources. unbind
 * clears only the view fields and leaves the arrays in place, and it throws if called a second
 * time.
 */
package com.briraro.iwfm.autx.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briraro.iwfm.autx.R;

public class BatteryTipsFragment_ViewBinding implements Unbinder {
  public BatteryTipsFragment target;

  @UiThread
  public BatteryTipsFragment_ViewBinding(BatteryTipsFragment target, View source) {
    this.target = target;

    target.ivTipIcon = Utils.findRequiredViewAsType(source, R.id.ivTipIcon, "field 'ivTipIcon'", ImageView.class);
    target.tvTipTitle = Utils.findRequiredViewAsType(source, R.id.tvTipTitle, "field 'tvTipTitle'", TextView.class);
    target.tvTipContent = Utils.findRequiredViewAsType(source, R.id.tvTipContent, "field 'tvTipContent'", TextView.class);
    // The arrays come from the source view's context resources, so they follow that context's
    // locale and configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.tipTitle = res.getStringArray(R.array.battery_tip_title);
    target.tipNotice = res.getStringArray(R.array.battery_tip_notice);
  }

  @Override
  @CallSuper
  public void unbind() {
    BatteryTipsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTipIcon = null;
    target.tvTipTitle = null;
    target.tvTipContent = null;
  }
}
