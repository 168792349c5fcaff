/*
 * Connects AboutActivity's layout to its fields and its click handler. The constructor looks up
 * three views into the activity's fields and gives six clickable views each a debouncing listener
 * that forwards to target.onClick, which dispatches on view id. It keeps those six views so unbind
 * can detach their listeners and clear every reference. unbind may run only once, because a second
 * call finds target null and throws.
 */
package com.briraro.iwfm.autx;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AboutActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks bindings that have already been cleared.
     */
    public AboutActivity target;

    /**
     * The six clickable views are stored only so unbind can remove their listeners.
     */
    public View viewPageBack;
    public View viewUpdate;
    public View viewCallUs;
    public View viewTermsOfUse;
    public View viewPrecautions;
    public View viewPrivacyPolicy;

    @UiThread
    public AboutActivity_ViewBinding(final AboutActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView and findRequiredViewAsType throw if the id is missing from source, and
        // the quoted description names the field or method in that error.
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
        target.viewTag = Utils.findRequiredView(source, R.id.viewTag, "field 'viewTag'");
        target.tvAppName = Utils.findRequiredViewAsType(source, R.id.tvAppName, "field 'tvAppName'", TextView.class);
        // The local view is reused for each clickable, and all six listeners call the same
        // onClick, which tells them apart by getId.
        view = Utils.findRequiredView(source, R.id.ivPageBack, "method 'onClick'");
        viewPageBack = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // which guards against double taps starting two pages.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.flUpdate, "method 'onClick'");
        viewUpdate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.flCallUs, "method 'onClick'");
        viewCallUs = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.flTermsOfUse, "method 'onClick'");
        viewTermsOfUse = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.flPrecautions, "method 'onClick'");
        viewPrecautions = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.flPrivacyPolicy, "method 'onClick'");
        viewPrivacyPolicy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // The field is copied to a local and then set to null before anything else, so a second
        // unbind hits the exception instead of touching the views again.
        AboutActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvVersion = null;
        target.viewTag = null;
        target.tvAppName = null;

        // Removing the listeners drops the anonymous listeners' references to the activity held by
        // these views.
        viewPageBack.setOnClickListener(null);
        viewPageBack = null;
        viewUpdate.setOnClickListener(null);
        viewUpdate = null;
        viewCallUs.setOnClickListener(null);
        viewCallUs = null;
        viewTermsOfUse.setOnClickListener(null);
        viewTermsOfUse = null;
        viewPrecautions.setOnClickListener(null);
        viewPrecautions = null;
        viewPrivacyPolicy.setOnClickListener(null);
        viewPrivacyPolicy = null;
    }
}
