/*
 * Binds MainFragment's view fields to views in an inflated layout and sends taps on eight views to
 * the fragment's single onClick method, using ButterKnife's lookups, which throw when a required
 * view is missing or has the wrong type. The constructor fills the fragment's fields and keeps the
 * clickable views in this object's own fields. It also loads a string array from resources. unbind
 * reverses this by nulling the fragment's view fields and detaching every click listener. unbind
 * may run only once per binding, because a second call finds target already null and throws
 * IllegalStateException.
 */
package com.briraro.iwfm.autx.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briraro.iwfm.autx.R;
import com.briraro.iwfm.autx.view.CircularProgressView;

public class MainFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being filled in. unbind sets it to null, and that null is how a repeated unbind
   * call is detected.
   */
  public MainFragment target;

  /**
   * Clickable views are kept here, apart from the fragment's fields, so that unbind can remove
   * their listeners. The last five have no matching fragment field at all.
   */
  public View flMoreTimeView;
  public View tvEarlyAccessView;
  public View ivBrushView;
  public View lnBatteryHealthView;
  public View lnChargingRecordView;
  public View lnPhoneInfoView;
  public View tvPowerSavingView;
  public View tvWatchDetailView;

  @UiThread
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks the view up by id and casts it. The quoted description only
    // appears in the exception message when the view is absent or of another type.
    target.tvUseTime = Utils.findRequiredViewAsType(source, R.id.tvUseTime, "field 'tvUseTime'", TextView.class);
    target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tvPageTitle, "field 'tvPageTitle'", TextView.class);
    // The field takes a plain View, so there is no cast step.
    target.viewBg = Utils.findRequiredView(source, R.id.viewBg, "field 'viewBg'");
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progressView, "field 'progressView'", CircularProgressView.class);
    target.tvBatteryPercent = Utils.findRequiredViewAsType(source, R.id.tvBatteryPercent, "field 'tvBatteryPercent'", TextView.class);
    target.tvPercentUnit = Utils.findRequiredViewAsType(source, R.id.tvPercentUnit, "field 'tvPercentUnit'", TextView.class);
    // This is a two-step lookup: find the view first, then cast it. The same View object is needed
    // both for the typed fragment field and for the listener, and the description also names the
    // click method for error messages.
    view = Utils.findRequiredView(source, R.id.flMoreTime, "field 'flMoreTime' and method 'onClick'");
    target.flMoreTime = Utils.castView(view, R.id.flMoreTime, "field 'flMoreTime'", FrameLayout.class);
    flMoreTimeView = view;
    // ButterKnife's debouncing listener suppresses rapid repeated taps, so a quick double tap does
    // not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor forwards to the same target.onClick with the tapped
        // view, so the fragment must tell them apart from that view.
        target.onClick(p0);
      }
    });
    target.progressPhone = Utils.findRequiredViewAsType(source, R.id.progressPhone, "field 'progressPhone'", ProgressBar.class);
    target.progressFourG = Utils.findRequiredViewAsType(source, R.id.progressFourG, "field 'progressFourG'", ProgressBar.class);
    target.progressWifi = Utils.findRequiredViewAsType(source, R.id.progressWifi, "field 'progressWifi'", ProgressBar.class);
    target.progressPhoto = Utils.findRequiredViewAsType(source, R.id.progressPhoto, "field 'progressPhoto'", ProgressBar.class);
    target.progressMusic = Utils.findRequiredViewAsType(source, R.id.progressMusic, "field 'progressMusic'", ProgressBar.class);
    target.progressVideo = Utils.findRequiredViewAsType(source, R.id.progressVideo, "field 'progressVideo'", ProgressBar.class);
    target.progressGame = Utils.findRequiredViewAsType(source, R.id.progressGame, "field 'progressGame'", ProgressBar.class);
    target.ivChargingState = Utils.findRequiredViewAsType(source, R.id.ivChargingState, "field 'ivChargingState'", ImageView.class);
    target.flBannerAd = Utils.findRequiredViewAsType(source, R.id.flBannerAd, "field 'flBannerAd'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tvEarlyAccess, "field 'tvEarlyAccess' and method 'onClick'");
    target.tvEarlyAccess = Utils.castView(view, R.id.tvEarlyAccess, "field 'tvEarlyAccess'", TextView.class);
    tvEarlyAccessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBrush, "field 'ivBrush' and method 'onClick'");
    target.ivBrush = Utils.castView(view, R.id.ivBrush, "field 'ivBrush'", ImageView.class);
    ivBrushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvWarningContent = Utils.findRequiredViewAsType(source, R.id.tvWarningContent, "field 'tvWarningContent'", TextView.class);
    target.flWarning = Utils.findRequiredViewAsType(source, R.id.flWarning, "field 'flWarning'", FrameLayout.class);
    // This view is looked up only to attach the click handler and is stored nowhere on the
    // fragment.
    view = Utils.findRequiredView(source, R.id.lnBatteryHealth, "method 'onClick'");
    lnBatteryHealthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lnChargingRecord, "method 'onClick'");
    lnChargingRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lnPhoneInfo, "method 'onClick'");
    lnPhoneInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPowerSaving, "method 'onClick'");
    tvPowerSavingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvWatchDetail, "method 'onClick'");
    tvWatchDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // The string array is resolved through the source view's context, so it uses the same
    // resources as the inflated layout.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.health_tip = res.getStringArray(R.array.health_tip);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragment target = this.target;
    // Guard against a second unbind on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so any later unbind call hits the guard above.
    this.target = null;

    // Only view fields are nulled here. The health_tip array assigned in the constructor is left
    // on the fragment.
    target.tvUseTime = null;
    target.tvPageTitle = null;
    target.viewBg = null;
    target.progressView = null;
    target.tvBatteryPercent = null;
    target.tvPercentUnit = null;
    target.flMoreTime = null;
    target.progressPhone = null;
    target.progressFourG = null;
    target.progressWifi = null;
    target.progressPhoto = null;
    target.progressMusic = null;
    target.progressVideo = null;
    target.progressGame = null;
    target.ivChargingState = null;
    target.flBannerAd = null;
    target.tvEarlyAccess = null;
    target.ivBrush = null;
    target.tvWarningContent = null;
    target.flWarning = null;

    // The listener is removed before the reference is dropped, because each anonymous listener
    // captures target and would keep the fragment reachable from a view that outlives it.
    flMoreTimeView.setOnClickListener(null);
    flMoreTimeView = null;
    tvEarlyAccessView.setOnClickListener(null);
    tvEarlyAccessView = null;
    ivBrushView.setOnClickListener(null);
    ivBrushView = null;
    lnBatteryHealthView.setOnClickListener(null);
    lnBatteryHealthView = null;
    lnChargingRecordView.setOnClickListener(null);
    lnChargingRecordView = null;
    lnPhoneInfoView.setOnClickListener(null);
    lnPhoneInfoView = null;
    tvPowerSavingView.setOnClickListener(null);
    tvPowerSavingView = null;
    tvWatchDetailView.setOnClickListener(null);
    tvWatchDetailView = null;
  }
}
