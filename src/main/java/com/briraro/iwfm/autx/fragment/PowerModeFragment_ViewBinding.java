/*
 * Binds PowerModeFragment's view fields (mode icons, a brightness SeekBar with its percent label,
 * a sleep-time label and four Switches) to views in an inflated layout through ButterKnife's
 * required-view lookups. It sends taps on five containers to the fragment's onClick, and it loads
 * the sleep_time string array from resources into the fragment. unbind nulls the view fields and
 * removes the listeners. It works only once per binding, because a repeated call throws
 * IllegalStateException.
 */
package com.briraro.iwfm.autx.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briraro.iwfm.autx.R;

public class PowerModeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being filled in. It is nulled by unbind, which also marks the binding as already
   * cleared.
   */
  public PowerModeFragment target;

  /**
   * These five click targets have no fragment field. They are kept only so that unbind can detach
   * their listeners.
   */
  public View lnSmartModeView;
  public View lnLongModeView;
  public View lnSleepModeView;
  public View flSleepTimeView;
  public View flCreateModeView;

  @UiThread
  public PowerModeFragment_ViewBinding(final PowerModeFragment target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of the wrong type, makes the lookup throw, naming the quoted field.
    target.ivSmartMode = Utils.findRequiredViewAsType(source, R.id.ivSmartMode, "field 'ivSmartMode'", ImageView.class);
    target.ivSleepMode = Utils.findRequiredViewAsType(source, R.id.ivSleepMode, "field 'ivSleepMode'", ImageView.class);
    target.ivLongMode = Utils.findRequiredViewAsType(source, R.id.ivLongMode, "field 'ivLongMode'", ImageView.class);
    target.ivCreateMode = Utils.findRequiredViewAsType(source, R.id.ivCreateMode, "field 'ivCreateMode'", ImageView.class);
    target.tvBrightnessPercent = Utils.findRequiredViewAsType(source, R.id.tvBrightnessPercent, "field 'tvBrightnessPercent'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    target.tvSleepTime = Utils.findRequiredViewAsType(source, R.id.tvSleepTime, "field 'tvSleepTime'", TextView.class);
    target.bluetoothSwitch = Utils.findRequiredViewAsType(source, R.id.bluetoothSwitch, "field 'bluetoothSwitch'", Switch.class);
    target.voiceSwitch = Utils.findRequiredViewAsType(source, R.id.voiceSwitch, "field 'voiceSwitch'", Switch.class);
    target.touchSwitch = Utils.findRequiredViewAsType(source, R.id.touchSwitch, "field 'touchSwitch'", Switch.class);
    target.vibrateSwitch = Utils.findRequiredViewAsType(source, R.id.vibrateSwitch, "field 'vibrateSwitch'", Switch.class);
    // The lookup is for the click handler only. The view is not assigned to the fragment.
    view = Utils.findRequiredView(source, R.id.lnSmartMode, "method 'onClick'");
    lnSmartModeView = view;
    // The debouncing listener ignores rapid repeat taps. All five handlers call the same
    // target.onClick, so the fragment must tell them apart from the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lnLongMode, "method 'onClick'");
    lnLongModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lnSleepMode, "method 'onClick'");
    lnSleepModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flSleepTime, "method 'onClick'");
    flSleepTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flCreateMode, "method 'onClick'");
    flCreateModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // The array comes from the source view's context, matching the resources the layout was
    // inflated with.
    Context context = source.getContext();
    Resources res = context.getResources();
    // The sleepTime array is not cleared in unbind, unlike the view fields.
    target.sleepTime = res.getStringArray(R.array.sleep_time);
  }

  @Override
  @CallSuper
  public void unbind() {
    PowerModeFragment target = this.target;
    // A second unbind call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSmartMode = null;
    target.ivSleepMode = null;
    target.ivLongMode = null;
    target.ivCreateMode = null;
    target.tvBrightnessPercent = null;
    target.seekBar = null;
    target.tvSleepTime = null;
    target.bluetoothSwitch = null;
    target.voiceSwitch = null;
    target.touchSwitch = null;
    target.vibrateSwitch = null;

    // The listeners are detached because each one captures the fragment through target.
    lnSmartModeView.setOnClickListener(null);
    lnSmartModeView = null;
    lnLongModeView.setOnClickListener(null);
    lnLongModeView = null;
    lnSleepModeView.setOnClickListener(null);
    lnSleepModeView = null;
    flSleepTimeView.setOnClickListener(null);
    flSleepTimeView = null;
    flCreateModeView.setOnClickListener(null);
    flCreateModeView = null;
  }
}
