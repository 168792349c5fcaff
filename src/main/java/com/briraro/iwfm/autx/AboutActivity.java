/*
 * Shows the about screen with the app name and a version line, and on open asks whether an update
 * is offered, showing an update dialog if one is. Taps on the back icon, the update row and four
 * information rows all go through one onClick switch, and each row that opens a page first checks
 * that this page is not already on top. The privacy-policy row copies the remote "PrivacyPolicy"
 * value into shared preferences before opening the web page. onResume then compares the two values
 * through privacyPolicyShowState to show or hide viewTag.
 */
package com.briraro.iwfm.autx;

import static com.bafenyi.zh.bafenyilib.util.Enum.ShowUpdateType.ShowUpdateTypeForceUpdate;
import static com.bafenyi.zh.bafenyilib.util.Enum.ShowUpdateType.ShowUpdateTypeNone;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.battery.saver.core.util.AppGlobals;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;

import per.goweii.anylayer.AnyLayer;

/**
 * Function: 关于
 */
public class AboutActivity extends BaseActivity {


    /**
     * These fields are filled by AboutActivity_ViewBinding when the base class calls
     * ButterKnife.bind, which happens before initContent, so they are non-null there.
     */
    @BindView(R.id.tvAppName)
    public TextView tvAppName;

    @BindView(R.id.tvVersion)
    public TextView tvVersion;

    @BindView(R.id.viewTag)
    public View viewTag;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initContent(@Nullable Bundle savedInstanceState) {
        tvAppName.setText(AppUtils.getAppName());
        // The text has three parts: the version label resource, the app's version name, then a
        // slash and the value from BFYMethod.getRelyVersion.
        tvVersion.setText(String.format("%s %s / %s", getString(R.string.version), AppUtils.getAppVersionName(), BFYMethod.getRelyVersion(AppGlobals.context)));
        // Uses the same query as the update row but with the second flag false, and a None result
        // here stays silent instead of showing a toast; only the ForceUpdate type makes the dialog
        // non-dismissable.
        BFYMethod.getUpdateType(false, false, showUpdateType -> {
            if (showUpdateType != ShowUpdateTypeNone) {
                showUpdateDialog(showUpdateType == ShowUpdateTypeForceUpdate);
            }
        });
    }

    @OnClick({R.id.ivPageBack, R.id.flUpdate, R.id.flCallUs, R.id.flTermsOfUse, R.id.flPrecautions, R.id.flPrivacyPolicy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivPageBack:
                finish();
                break;
            case R.id.flUpdate:
                // On a manual check, any offered update sends the user straight to BFYMethod.score
                // rather than the dialog; a None result shows the already-latest toast.
                BFYMethod.getUpdateType(false, true, showUpdateType -> {
                    if (showUpdateType != ShowUpdateTypeNone) {
                        BFYMethod.score(this);
                    } else {
                        ToastUtils.showShort(R.string.toast_latest_version);
                    }
                });
                break;
            case R.id.flCallUs:
                // The top-activity check stops quick repeated taps from stacking a second copy of
                // the same page.
                if (ActivityUtils.getTopActivity() instanceof CallUsActivity) return;
                startActivity(new Intent(this, CallUsActivity.class));
                break;
            case R.id.flTermsOfUse:
                if (ActivityUtils.getTopActivity() instanceof NetWebActivity) return;
                // pageValue tells NetWebActivity which page to show: the terms row passes 1 and
                // the privacy row passes 2.
                startActivity(new Intent(this, NetWebActivity.class).putExtra("pageValue", 1));
                break;
            case R.id.flPrecautions:
                if (ActivityUtils.getTopActivity() instanceof PrecautionsActivity) return;
                startActivity(new Intent(this, PrecautionsActivity.class));
                break;
            case R.id.flPrivacyPolicy:
                if (ActivityUtils.getTopActivity() instanceof NetWebActivity) return;
                // Saving the current remote value makes it match what privacyPolicyShowState
                // reads, so viewTag turns GONE at the next onResume.
                String privacyPolicy = BFYConfig.getOtherParamsForKey("PrivacyPolicy", "");
                SPUtils.getInstance().put("PrivacyPolicy",privacyPolicy);
                /*跳转到隐私政策页面*/
                startActivity(new Intent(this, NetWebActivity.class).putExtra("pageValue", 2));
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so coming back from the privacy page picks up the value saved
        // in onClick.
        privacyPolicyShowState(viewTag);
    }

    /**
     * With isForceUpdate true, outside taps and the back key do not close the dialog, and the
     * close icon is INVISIBLE (it keeps its space) though still wired to dismiss; the update
     * button calls score and then closes the dialog.
     */
    public final void showUpdateDialog(boolean isForceUpdate) {
        AnyLayer dialogBuilder = AnyLayer.with(this);
        dialogBuilder.contentView(R.layout.dialog_update)
                .cancelableOnTouchOutside(!isForceUpdate)
                .cancelableOnClickKeyBack(!isForceUpdate)
                .backgroundColorInt(getResources().getColor(R.color.bg_90000))
                .onClickToDismiss(R.id.ivDismiss)
                .bindData(holder -> {
                    ImageView ivDismiss = holder.getView(R.id.ivDismiss);
                    ivDismiss.setVisibility(isForceUpdate ? View.INVISIBLE : View.VISIBLE);
                })
                .onClick(R.id.tvUpdate, (holder, view) -> {
                    BFYMethod.score(this);
                    holder.dismiss();
                })
                .show();
    }
}
