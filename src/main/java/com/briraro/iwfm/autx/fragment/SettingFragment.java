/*
 * Runs the settings screen. It shows a price label, a switch for the "openBar" preference, a
 * banner of more-app pictures, and rows that open the about page, web pages, sharing, rating or
 * payment. initView registers with EventBus, which onDestroyView undoes; it also forces the switch
 * off on Android M and later when write-settings permission is missing, then loads the banner.
 * Toggling the switch stores the choice in SPUtils and either reloads MainActivity's mode fragment
 * or cancels all notifications. VipEvent messages and onResume hide the VIP row for VIP users. The
 * SPUtils keys "openBar", "isCloseMore" and "isRefusePermission" are the state this screen shares
 * with the rest of the app.
 */
package com.briraro.iwfm.autx.fragment;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.activity.WebActivity;
import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.request.BFYRequest;
import com.bafenyi.zh.bafenyilib.util.Enum.UrlType;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.ms.banner.Banner;
import com.ms.banner.holder.BannerViewHolder;
import com.briraro.iwfm.autx.AboutActivity;
import com.briraro.iwfm.autx.MainActivity;
import com.briraro.iwfm.autx.R;
import com.briraro.iwfm.autx.bean.VipEvent;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.battery.saver.core.base.BaseFragment;
import app.battery.saver.core.util.VipUtils;

/**
 * 设置
 */
public class SettingFragment extends BaseFragment {

    @BindView(R.id.groupMore)
    public Group groupMore;
    @BindView(R.id.bannerMore)
    public Banner bannerMore;
    @BindView(R.id.flMoreApp)
    public FrameLayout flMoreApp;
    @BindView(R.id.barSwitch)
    public Switch barSwitch;
    @BindView(R.id.tvPayMoney)
    public TextView tvPayMoney;
    @BindView(R.id.flVip)
    public FrameLayout flVip;
    @BindView(R.id.clMoreApp)
    public ConstraintLayout clMoreApp;
    @BindView(R.id.viewTag)
    public View viewTag;

    @Override
    public void initView(Bundle savedInstanceState) {
        // EventBus throws if the same subscriber registers twice, so each register here needs the
        // unregister in onDestroyView before initView runs again.
        EventBus.getDefault().register(this);

        // When the config has no "money" entry, the default "2" is used. The label is then "2"
        // followed by the pay_money_title text.
        String money = BFYConfig.getOtherParamsForKey("money", "2");
        tvPayMoney.setText(String.format("%s%s", money, getString(R.string.pay_money_title)));

        // On API 23 and above, the status bar feature needs permission to write system settings.
        // If that permission was revoked, the stored flag is reset to false so the switch cannot
        // come back on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && !Settings.System.canWrite(requireActivity())) {
            SPUtils.getInstance().put("openBar", false);
            barSwitch.setChecked(false);
        } else {
            // The current value is written back unchanged, so a missing key is stored explicitly
            // as false.
            SPUtils.getInstance().put("openBar", SPUtils.getInstance().getBoolean("openBar", false));
            barSwitch.setChecked(SPUtils.getInstance().getBoolean("openBar", false));
        }

        BFYMethod.setShowMoreApp(clMoreApp);

        loadMoreApps();
    }

    /**
     * This method does nothing once the user has closed the panel with ivClose. Otherwise it uses
     * the pictures already in BFYConfig, or requests them and shows the banner only if the request
     * succeeds.
     */
    public final void loadMoreApps() {
        if (SPUtils.getInstance().getBoolean("isCloseMore", false)) {
            return;
        }
        if (BFYConfig.getMoreAppPics() != null && BFYConfig.getMoreAppPics().size() > 0) {
            groupMore.setVisibility(View.VISIBLE);
            bannerMore.setPages(BFYConfig.getMoreAppPics(), new MoreAppBannerAdapter((BFYBaseActivity) requireActivity()))
                    .setBannerStyle(0).start();
        } else {
            BFYRequest.getMoreAppPic((isRequestSuccess, lists) -> {
                // The request callback can arrive after the fragment is detached. In that case
                // requireActivity would throw, so the callback returns early.
                if (!isAdded()) {
                    return;
                }
                if (isRequestSuccess && lists != null) {
                    // The banner and visibility changes are posted to the main thread through
                    // runOnUiThread.
                    requireActivity().runOnUiThread(() -> {
                        groupMore.setVisibility(View.VISIBLE);
                        bannerMore.setPages(BFYConfig.getMoreAppPics(), new MoreAppBannerAdapter((BFYBaseActivity) requireActivity()))
                                .setBannerStyle(0).start();
                    });
                }
            });
        }
    }

    @OnCheckedChanged(R.id.barSwitch)
    public void onCheckChange(CompoundButton view, boolean isChecked) {
        // Only touches from the user pass this check. The programmatic setChecked calls in
        // initView and below also fire this listener, and without the check they would re-enter
        // it.
        if (!view.isPressed()) {
            return;
        }
        // Below API 23 no permission check is made, and the choice is stored directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.System.canWrite(requireActivity())) {
                SPUtils.getInstance().put("openBar", false);
                barSwitch.setChecked(false);
                // Users who refused the permission before get only a toast. Everyone else gets
                // MainActivity's permission dialog.
                if (SPUtils.getInstance().getBoolean("isRefusePermission", false)) {
                    ToastUtils.showShort(R.string.toast_open_permission);
                } else {
                    ((MainActivity) requireActivity()).showPermissionDialog();
                }
                return;
            }
        }
        SPUtils.getInstance().put("openBar", isChecked);
        // The rest needs a live activity, so it stops here if the activity is finishing or
        // destroyed.
        if (!ActivityUtils.isActivityAlive(requireActivity())) return;

        // Turning the switch on rebuilds the mode fragment. Turning it off drops that fragment's
        // notification reference and cancels every notification this app has posted.
        if (isChecked) {
            ((MainActivity) requireActivity()).reloadModeFragment();
        } else {
            ((MainActivity) requireActivity()).modeFragment.notification = null;
            NotificationManager notificationManager = (NotificationManager) requireActivity().getSystemService(Context.NOTIFICATION_SERVICE);
            // getSystemService can return null, in which case there is nothing to cancel.
            if (notificationManager == null) return;
            notificationManager.cancelAll();
        }
    }

    @OnClick({R.id.ivClose, R.id.flUpdate, R.id.flFeedback, R.id.flInvited, R.id.flMoreApp, R.id.flScore, R.id.flVip})
    public void onClick(View view) {
        // For the about page and web pages, a check of the top activity stops a repeated tap from
        // stacking a second copy of the same screen.
        switch (view.getId()) {
            case R.id.ivClose:
                groupMore.setVisibility(View.GONE);
                // Persisting the close means later loadMoreApps calls return before showing the
                // banner again.
                SPUtils.getInstance().put("isCloseMore", true);
                break;
            case R.id.flInvited:
                BFYMethod.share(requireActivity());
                break;
            case R.id.flUpdate:
                if (ActivityUtils.getTopActivity() instanceof AboutActivity) return;
                startActivity(new Intent(requireActivity(), AboutActivity.class));
                break;
            case R.id.flMoreApp:
                if (ActivityUtils.getTopActivity() instanceof WebActivity) return;
                BFYMethod.openUrl((BFYBaseActivity) requireActivity(), UrlType.UrlTypeMoreApp);
                break;
            case R.id.flFeedback:
                if (ActivityUtils.getTopActivity() instanceof WebActivity) return;
                BFYMethod.openUrl((BFYBaseActivity) requireActivity(), UrlType.UrlTypeFeedBack);
                break;
            case R.id.flScore:
                BFYMethod.score(requireActivity());
                break;
            case R.id.flVip:
                ((MainActivity) requireActivity()).startPay();
                break;
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters with the view, not the fragment, to match the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VipEvent messageEvent) {
        // Only an event with isVip true hides the row. A false event leaves it as is until
        // onResume recomputes it.
        if (!messageEvent.isVip) {
            return;
        }
        flVip.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recomputed on every resume, so the row reflects VIP status gained while the screen was
        // in the background.
        flVip.setVisibility(VipUtils.isVip() ? View.GONE : View.VISIBLE);
        ((MainActivity) requireActivity()).privacyPolicyShowState(viewTag);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_setting;
    }

    /**
     * Builds one banner page per picture URL. Each page loads its image with Glide, rounds the top
     * two corners, and opens the more-app web page when tapped.
     */
    public static class MoreAppBannerAdapter implements BannerViewHolder<String> {
        public BFYBaseActivity activity;

        public MoreAppBannerAdapter(BFYBaseActivity activity) {
            this.activity = activity;
        }

        @Override
        public View createView(Context context, int position, String item) {
            // Inflating with a null parent means the root's layout parameters from item_banner are
            // not applied.
            View view = LayoutInflater.from(context).inflate(R.layout.item_banner, null);
            ImageView ivBanner = view.findViewById(R.id.ivBanner);


            // The radius is 4dp converted to pixels, for example 8px at density 2, with a margin
            // of 0. Each transformation rounds one corner, so the two are combined and the bottom
            // corners stay square.
            RoundedCornersTransformation topLeftCorner = new RoundedCornersTransformation(SizeUtils.dp2px(4), 0, RoundedCornersTransformation.CornerType.TOP_LEFT);
            RoundedCornersTransformation topRightCorner = new RoundedCornersTransformation(SizeUtils.dp2px(4), 0, RoundedCornersTransformation.CornerType.TOP_RIGHT);

            MultiTransformation<Bitmap> multiTransformation = new MultiTransformation<>(topLeftCorner, topRightCorner);

            Glide.with(context)
                    .load(item)
                    .apply(RequestOptions.bitmapTransform(multiTransformation)).into(ivBanner);

            ivBanner.setOnClickListener(v -> {
                // This guard matches the flMoreApp click and avoids opening a second web page on
                // top of one already showing.
                if (ActivityUtils.getTopActivity() instanceof WebActivity) return;
                BFYMethod.openUrl(activity, UrlType.UrlTypeMoreApp);
            });

            return view;
        }
    }
}
