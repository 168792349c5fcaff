/*
 * Lets the user pick one of four power modes (custom, smart, endurance, sleep) and applies each
 * through ScreenUtils. It records the choice in SPUtils under "powerMode" as 1 custom, 2 smart, 3
 * endurance or 4 sleep, and mirrors it in a custom ongoing notification. Taps in the fragment
 * reach onClick, and taps relayed as "com.notify.broad" broadcasts reach ModeNotifyReceiver. Both
 * paths reset the icons, grey then highlight one notification label, run the apply method and
 * re-post notification id 1. Custom settings round-trip as Gson JSON under "createMode" through
 * saveCreateMode and loadCreateMode. initView must run first, since it registers with EventBus and
 * sets prefs, which the other methods read.
 */
package com.briraro.iwfm.autx.fragment;

import android.animation.Animator;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.briraro.iwfm.autx.MainActivity;
import com.briraro.iwfm.autx.PowerSaveActivity;
import com.briraro.iwfm.autx.PowerSuccessActivity;
import com.briraro.iwfm.autx.R;
import com.briraro.iwfm.autx.adapter.SleepTimeAdapter;
import com.briraro.iwfm.autx.bean.ChangeModeEvent;
import com.briraro.iwfm.autx.bean.PowerMode;
import com.briraro.iwfm.autx.bean.UpdateMainEvent;
import com.briraro.iwfm.autx.receiver.NotificationBroadcast;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BrightnessUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import app.battery.saver.core.base.BaseFragment;
import app.battery.saver.core.util.VipUtils;
import app.battery.saver.core.util.TimeUtils;
import app.battery.saver.core.util.ScreenUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the sleep-time list callback so the dialog's adapter can report the tapped row back
 * through onItemClick.
 */
public class PowerModeFragment extends BaseFragment implements SleepTimeAdapter.ItemClickListener {

    /**
     * Used only as the log tag for the receiver's onReceive messages.
     */
    private static final String TAG = "NotificationBroadcast";
    @BindView(R.id.ivSmartMode)
    public ImageView ivSmartMode;
    @BindView(R.id.ivLongMode)
    public ImageView ivLongMode;
    @BindView(R.id.ivCreateMode)
    public ImageView ivCreateMode;
    @BindView(R.id.ivSleepMode)
    public ImageView ivSleepMode;

    /**
     * A position in this array is what getSleepTimeMillis turns into milliseconds, so the order of
     * the labels must match the order of its cases.
     */
    @BindArray(R.array.sleep_time)
    public String[] sleepTime;

    /**
     * touchSwitch is saved and loaded as touchVoice, and vibrateSwitch as touchVibrate, so each
     * switch pairs with the field of the other name pattern.
     */
    @BindView(R.id.touchSwitch)
    public Switch touchSwitch;
    @BindView(R.id.vibrateSwitch)
    public Switch vibrateSwitch;
    @BindView(R.id.bluetoothSwitch)
    public Switch bluetoothSwitch;
    @BindView(R.id.voiceSwitch)
    public Switch voiceSwitch;

    @BindView(R.id.tvBrightnessPercent)
    public TextView tvBrightnessPercent;

    @BindView(R.id.seekBar)
    public SeekBar seekBar;

    @BindView(R.id.tvSleepTime)
    public TextView tvSleepTime;

    /**
     * Set only by postNotification; until then every re-notify step is skipped by its null check.
     */
    public NotificationManager notificationManager;

    /**
     * Kept so that later RemoteViews edits can be pushed by calling notify again with the same id
     * 1, which replaces the shown notification.
     */
    public Notification notification;

    /**
     * Kept so a second tap does not stack a second dialog and so onItemClick can dismiss the open
     * one.
     */
    public AnyLayer sleepTimeDialog;
    /**
     * -1 means no sleep time was picked since the view was built; saveCreateMode then keeps
     * dormantMillis instead of calling getSleepTimeMillis.
     */
    public int selectedSleepIndex = -1;
    public SPUtils prefs;

    // 屏幕亮度读数，大于 255 时按 0-4000 范围处理
    public int maxBrightness;
    /**
     * Assigned by buildRemoteViews and null until the notification is first built; every color
     * change checks it, except inside ModeNotifyReceiver, which is only registered after it is
     * built.
     */
    public RemoteViews remoteViews;
    /**
     * Starts at 30 seconds, then is overwritten by loadCreateMode with the saved value and by
     * getSleepTimeMillis with the picked value.
     */
    public int dormantMillis = 30 * 1000;

    /**
     * At most one instance is registered at a time; registerModeReceiver unregisters the old one
     * before replacing it.
     */
    public ModeNotifyReceiver modeReceiver;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_power_mode;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView so the subscriber is not registered twice
        // when the view is rebuilt.
        EventBus.getDefault().register(this);

        prefs = SPUtils.getInstance();

        // 更新各个模式选中状态
        int powerMode = prefs.getInt("powerMode", 0);
        switch (powerMode) {
            case 1:
                resetModeIcons();
                ivCreateMode.setImageResource(R.mipmap.ic_select_s);
                break;
            case 2:
                resetModeIcons();
                ivSmartMode.setImageResource(R.mipmap.ic_select_s);
                break;
            case 3:
                resetModeIcons();
                ivLongMode.setImageResource(R.mipmap.ic_select_s);
                break;
            case 4:
                resetModeIcons();
                ivSleepMode.setImageResource(R.mipmap.ic_select_s);
                break;
        }

        // 开启常驻通知
        boolean openBar = SPUtils.getInstance().getBoolean("openBar", false);
        // The "openBar" flag decides whether the ongoing notification and its receiver are set up
        // each time the view is created.
        if (openBar && isAdded()) {
            showNotificationAndRegister();
        }

        // 加载自定义模式参数
        loadCreateMode();
    }

    /**
     * Greys all four mode icons; callers run it before marking one selected so exactly one shows
     * the selected image.
     */
    public final void resetModeIcons() {
        ivSmartMode.setImageResource(R.mipmap.ic_select_n);
        ivLongMode.setImageResource(R.mipmap.ic_select_n);
        ivSleepMode.setImageResource(R.mipmap.ic_select_n);
        ivCreateMode.setImageResource(R.mipmap.ic_select_n);
    }

    @OnClick({R.id.lnLongMode, R.id.lnSmartMode, R.id.lnSleepMode, R.id.flCreateMode, R.id.flSleepTime})
    public void onClick(View view) {
        // On API 23 and later every mode change below is skipped without write-settings
        // permission; a stored refusal gets a toast, otherwise MainActivity shows its permission
        // dialog.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.System.canWrite(requireActivity())) {
                boolean isRefuse = SPUtils.getInstance().getBoolean("isRefusePermission", false);
                if (isRefuse) {
                    ToastUtils.showShort(R.string.toast_open_permission);
                    return;
                } else {
                    ((MainActivity) requireActivity()).showPermissionDialog();
                    return;
                }
            }
        }
        // Read before the switch because each apply method picks between its 0-255 and 0-4000
        // brightness values from this field.
        maxBrightness = ScreenUtils.getBrightness(requireContext());
        switch (view.getId()) {
            // Each mode case follows the same order: icons, apply (which stores the mode number),
            // success page with that same number, toast, then the notification label; smart mode
            // uses 2 throughout.
            case R.id.lnSmartMode:// 智能模式
                resetModeIcons();
                ivSmartMode.setImageResource(R.mipmap.ic_select_s);
                applySmartMode();
                openSuccessPage(2);
                ToastUtils.showShort(R.string.toast_change_smart_mode);

                resetTextColors();
                // 更换通知栏选中文字
                if (remoteViews != null)
                    remoteViews.setTextColor(R.id.tvSmartMode, ContextCompat.getColor(requireActivity(), R.color.tv_00DB62));
                break;
            case R.id.lnLongMode://续航模式
                resetModeIcons();
                ivLongMode.setImageResource(R.mipmap.ic_select_s);
                applyLongMode();
                openSuccessPage(3);
                ToastUtils.showShort(R.string.toast_change_long_mode);

                resetTextColors();
                // 更换通知栏选中文字
                if (remoteViews != null)
                    remoteViews.setTextColor(R.id.tvLongMode, ContextCompat.getColor(requireActivity(), R.color.tv_00DB62));
                break;
            case R.id.lnSleepMode://休眠模式
                resetModeIcons();
                ivSleepMode.setImageResource(R.mipmap.ic_select_s);
                applySleepMode();
                openSuccessPage(4);
                ToastUtils.showShort(R.string.toast_change_sleep_mode);

                resetTextColors();
                // 更换通知栏选中文字
                if (remoteViews != null)
                    remoteViews.setTextColor(R.id.tvSleepMode, ContextCompat.getColor(requireActivity(), R.color.tv_00DB62));
                break;
            case R.id.flCreateMode://自定义模式
                resetModeIcons();
                ivCreateMode.setImageResource(R.mipmap.ic_select_s);
                // Must come before applyCreateMode, which reads the JSON back from prefs;
                // reversed, it would apply the previously saved values, or get null from Gson when
                // nothing was saved yet.
                saveCreateMode();
                applyCreateMode();
                openSuccessPage(1);
                ToastUtils.showShort(R.string.toast_change_create_mode);

                resetTextColors();
                // 更换通知栏选中文字
                if (remoteViews != null)
                    remoteViews.setTextColor(R.id.tvCreateMode, ContextCompat.getColor(requireActivity(), R.color.tv_00DB62));
                break;
            case R.id.flSleepTime://休眠时间
                // Only opens the picker; the picked time is written to prefs the next time the
                // custom mode row is tapped and saveCreateMode runs.
                showSleepTimeDialog();
                resetTextColors();
                // 更换通知栏选中文字
                if (remoteViews != null)
                    remoteViews.setTextColor(R.id.tvCreateMode, ContextCompat.getColor(requireActivity(), R.color.tv_00DB62));
                break;
        }
        // RemoteViews edits above do not show in the shade until the notification is posted again
        // under the same id.
        if (notificationManager != null && notification != null) {
            notificationManager.notify(1, notification);
        }
    }

    public final void showSleepTimeDialog() {
        // Returns early while a dialog is already open so repeated taps do nothing.
        if (sleepTimeDialog != null && sleepTimeDialog.isShow()) return;
        sleepTimeDialog = AnyLayer.with(requireContext())
                .contentView(R.layout.dialog_sleep_time)
                .backgroundColorInt(ContextCompat.getColor(requireContext(), R.color.bg_90000))
                .gravity(80)
                .contentAnim(new AnyLayer.IAnim() {
                    @Override
                    public Animator inAnim(View target) {
                        return AnimHelper.createZoomAlphaInAnim(target);
                    }

                    @Override
                    public Animator outAnim(View target) {
                        return AnimHelper.createZoomAlphaOutAnim(target);
                    }
                })
                .bindData(holder -> {
                    RecyclerView rvContent = holder.getView(R.id.rvContent);
                    SleepTimeAdapter sleepTimeAdapter = new SleepTimeAdapter(sleepTime, this);
                    rvContent.setAdapter(sleepTimeAdapter);
                });
        sleepTimeDialog.show();
    }

    public final void postNotification() {
        // Stores the manager in the field so onClick, the receiver and refreshNotification can
        // re-post later.
        notificationManager = (NotificationManager) requireActivity().getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) return;
        String id = "1";
        String name = "notification channel";
        String notificationDes = "notification description";

        // On Android 8 and later a notification needs a channel; the builder below uses the same
        // id "1", and creating a channel that already exists does not duplicate it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel mChannel = new NotificationChannel(id, name, importance);
            mChannel.setDescription(notificationDes);
            mChannel.setLightColor(Color.RED);
            mChannel.enableVibration(true);
            mChannel.setVibrationPattern(new long[]{0, 100});
            notificationManager.createNotificationChannel(mChannel);
        }

        // 跳转到主页面
        Intent activityIntent = new Intent(requireActivity(), MainActivity.class);
        activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent contentIntent = PendingIntent.getActivity(requireActivity(), 0, activityIntent, 0);

        // 自定义布局, 创建通知
        RemoteViews remoteViews = buildRemoteViews();
        NotificationCompat.Builder notifyBuilder = new NotificationCompat.Builder(requireActivity(), id);
        // The same RemoteViews is used for the collapsed and expanded layouts, so one color change
        // updates both.
        notifyBuilder.setAutoCancel(false)
                .setContentIntent(contentIntent)
                .setWhen(System.currentTimeMillis())
                .setOngoing(false)
                .setContent(remoteViews)
                .setCustomContentView(remoteViews)
                .setCustomBigContentView(remoteViews)
                .setSmallIcon(R.mipmap.ic_launcher_round);
        notification = notifyBuilder.build();
        // The assignment replaces every flag the builder set with FLAG_ONGOING_EVENT alone rather
        // than adding one.
        notification.flags = Notification.FLAG_ONGOING_EVENT; // 禁止滑动删除
        notificationManager.notify(1, notification);
    }

    /**
     * Posts first because registerModeReceiver's receiver uses remoteViews without a null check
     * and needs buildRemoteViews to have run.
     */
    public void showNotificationAndRegister() {
        if (!isAdded()) return;
        postNotification();
        registerModeReceiver();
    }

    public final void registerModeReceiver() {
        // Unregistering the old receiver before creating the new one keeps a repeat call from
        // delivering each broadcast twice.
        if (modeReceiver != null) requireActivity().unregisterReceiver(modeReceiver);
        modeReceiver = new ModeNotifyReceiver();
        // 注册广播接收器
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.notify.broad");
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from inside this app.
        ContextCompat.registerReceiver(requireActivity(), modeReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * A non-static inner class, so it reads and changes the fragment's fields and views directly
     * and needs the fragment attached to call requireActivity.
     */
    public class ModeNotifyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() == null) return;
            if (intent.getAction().equals("com.notify.broad")) {
                // The "skip_action" string is mapped to the same numbers used for "powerMode",
                // plus 0 for opening the power-save page; an unknown string leaves -1, no case
                // runs, and only the re-notify step happens.
                String srcAction = intent.getStringExtra("skip_action");
                if (srcAction == null) return;
                int action = -1;
                switch (srcAction) {
                    case "notify_power_save":
                        action = 0;
                        break;
                    case "notify_create":
                        action = 1;
                        break;
                    case "notify_smart":
                        action = 2;
                        break;
                    case "notify_long":
                        action = 3;
                        break;
                    case "notify_sleep":
                        action = 4;
                        break;
                }
                // Refreshed here too, because a notification tap skips onClick, where it is
                // otherwise read.
                maxBrightness = ScreenUtils.getBrightness(requireContext());
                switch (action) {
                    case 0:
                        Log.i(TAG, "onReceive: notify_power_save");
                        // If PowerSaveActivity is already on top the method returns here, skipping
                        // the endurance switch and the re-notify below.
                        VipUtils.checkVip(requireActivity());
                        if (ActivityUtils.getTopActivity() instanceof PowerSaveActivity) return;
                        startActivity(new Intent(requireActivity(), PowerSaveActivity.class)
                                .putExtra("timeValue", ((MainActivity) requireActivity()).mainFragment.remainingMinutes));

                        resetTextColors();
                        remoteViews.setTextColor(R.id.tvLongMode, ContextCompat.getColor(requireActivity(), R.color.tv_00DB62));
                        resetModeIcons();
                        ivLongMode.setImageResource(R.mipmap.ic_select_s);
                        // Opening the power-save page also switches to endurance mode, storing 3
                        // and highlighting the endurance label and icon.
                        applyLongMode();
                        break;
                    case 1:
                        Log.i(TAG, "onReceive: notify_create");
                        // 高亮
                        resetTextColors();
                        remoteViews.setTextColor(R.id.tvCreateMode, ContextCompat.getColor(requireActivity(), R.color.tv_00DB62));

                        VipUtils.checkVip(requireActivity());
                        // Applies the last saved custom JSON as is; unlike onClick it does not
                        // call saveCreateMode, so unsaved switch changes in the fragment are
                        // ignored here.
                        applyCreateMode();
                        resetModeIcons();
                        ivCreateMode.setImageResource(R.mipmap.ic_select_s);
                        break;
                    case 2:
                        Log.i(TAG, "onReceive: notify_smart");
                        resetTextColors();
                        remoteViews.setTextColor(R.id.tvSmartMode, ContextCompat.getColor(requireActivity(), R.color.tv_00DB62));
                        resetModeIcons();
                        ivSmartMode.setImageResource(R.mipmap.ic_select_s);
                        applySmartMode();
                        break;
                    case 3:
                        Log.i(TAG, "onReceive: notify_long");
                        resetTextColors();
                        remoteViews.setTextColor(R.id.tvLongMode, ContextCompat.getColor(requireActivity(), R.color.tv_00DB62));
                        resetModeIcons();
                        ivLongMode.setImageResource(R.mipmap.ic_select_s);
                        applyLongMode();
                        break;
                    case 4:
                        Log.i(TAG, "onReceive: notify_sleep");
                        resetTextColors();
                        remoteViews.setTextColor(R.id.tvSleepMode, ContextCompat.getColor(requireActivity(), R.color.tv_00DB62));
                        resetModeIcons();
                        ivSleepMode.setImageResource(R.mipmap.ic_select_s);
                        applySleepMode();
                        break;
                }
                // Notification-driven changes never open the success page; re-posting is the only
                // visible feedback in the shade.
                if (notificationManager != null && notification != null) {
                    notificationManager.notify(1, notification);
                }
            }
        }
    }

    /**
     * 保存自定义模式
     */
    public final void saveCreateMode() {
        // Starts from the stored JSON when present, so any PowerMode fields this method does not
        // set keep their saved values.
        String modeJson = prefs.getString("createMode", "");
        PowerMode powerMode;
        if (TextUtils.isEmpty(modeJson)) {
            // 默认值
            powerMode = new PowerMode();
        } else {
            powerMode = new Gson().fromJson(modeJson, PowerMode.class);
        }
        // Booleans from the switches are stored as 1 or 0 for the two touch fields, matching the
        // == 1 checks in loadCreateMode.
        powerMode.touchVibrate = vibrateSwitch.isChecked() ? 1 : 0;
        powerMode.touchVoice = touchSwitch.isChecked() ? 1 : 0;
        // With no sleep time chosen in this view (index -1), the last computed dormantMillis is
        // kept, which loadCreateMode sets to the saved time.
        powerMode.dormant = selectedSleepIndex >= 0 ? getSleepTimeMillis() : dormantMillis;
        powerMode.isRingerNormal = voiceSwitch.isChecked();
        powerMode.bluetoothOpen = bluetoothSwitch.isChecked();
        // The percentage is scaled back to whichever range the current brightness reading implies:
        // 50 gives 2000 on a 0-4000 device and 128 on a 0-255 one. This must mirror the conversion
        // in loadCreateMode or the value drifts on each save and load.
        powerMode.brightness = Math.round(BrightnessUtils.getBrightness() > 255 ? seekBar.getProgress() / 100f * 4000 : seekBar.getProgress() / 100f * 255);
        // Writes the JSON and marks custom as the current mode; applyCreateMode writes 1 again, so
        // the order between them does not change the stored mode.
        prefs.put("createMode", new Gson().toJson(powerMode));
        prefs.put("powerMode", 1);
    }

    /**
     * Copies the saved custom mode into the widgets only; it applies nothing to the system.
     */
    public final void loadCreateMode() {
        String modeJson = prefs.getString("createMode", "");
        // Gson yields null for an empty string, so nothing is loaded before a mode is saved.
        if (TextUtils.isEmpty(modeJson)) return;
        PowerMode powerMode = new Gson().fromJson(modeJson, PowerMode.class);
        int touchVibrate = powerMode.touchVibrate; // 是否开启震动 int: 1开启，0不开启
        int touchVoice = powerMode.touchVoice; // 是否开启音效 int: 1开启，0不开启
        int dormant = powerMode.dormant; // 息屏时间（毫秒）
        // Keeps dormantMillis equal to the saved time so a save without a new pick stores the same
        // value back.
        dormantMillis = dormant;
        boolean ringerNormal = powerMode.isRingerNormal; // 是否开启声音
        boolean bluetoothOpen = powerMode.bluetoothOpen; // 蓝牙是否开启 true为开启false为关闭
        int brightness = powerMode.brightness;// 屏幕亮度(范围 0-255 或 0-4000)

        touchSwitch.setChecked(touchVoice == 1);
        vibrateSwitch.setChecked(touchVibrate == 1);
        bluetoothSwitch.setChecked(bluetoothOpen);
        voiceSwitch.setChecked(ringerNormal);

        // Read on the scale that the current brightness implies, as saveCreateMode writes it: 2000
        // gives 50 on a 0-4000 device and 128 gives 50 on a 0-255 one. The clamp keeps the seek
        // bar and label within 100.
        int brightnessPercent = Math.round(brightness / (BrightnessUtils.getBrightness() > 255 ? 4000f : 255f) * 100);
        if (brightnessPercent > 100) brightnessPercent = 100;
        tvBrightnessPercent.setText(String.format("%s%%", brightnessPercent));
        seekBar.setProgress(brightnessPercent);

        // The sleep label shows the saved milliseconds formatted by TimeUtils, while a pick in the
        // dialog shows the raw array label instead.
        String dormantStr = TimeUtils.formatDormant(requireContext(), dormant);
        tvSleepTime.setText(dormantStr);

        // The listener only updates the percentage label; the seek bar's position is read later by
        // saveCreateMode.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tvBrightnessPercent.setText(String.format("%s%%", progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    // 智能模式
    public final void applySmartMode() {
        // Stores 2 before touching settings so buildRemoteViews and initView see smart mode even
        // if a later step fails.
        SPUtils.getInstance().put("powerMode", 2);
        ScreenUtils.setBrightnessMode(requireActivity(), 0);
        // maxBrightness is refreshed by onClick and by the notification receiver before this runs.
        if (maxBrightness > 255)
            ScreenUtils.setBrightness(requireActivity(), 2000);
        else
            ScreenUtils.setBrightness(requireActivity(), 127);
        // The timeout here is in seconds, as applyCreateMode shows by dividing the stored
        // milliseconds by 1000.
        ScreenUtils.setScreenOffTimeout(requireActivity(), 30);
        ScreenUtils.setTouchVoice(requireActivity(), 0);
        ScreenUtils.setTouchVibrate(requireActivity(), 0);
        ScreenUtils.setRingerNormal(requireActivity(), false);
        ScreenUtils.turnOffBluetooth();
        // Other EventBus subscribers learn the new mode number from this event.
        EventBus.getDefault().post(new ChangeModeEvent(2));
    }

    // 续航模式
    public final void applyLongMode() {
        // Endurance mode stores 3; it is also what the notification's power-save action and
        // refreshNotification highlight.
        SPUtils.getInstance().put("powerMode", 3);
        ScreenUtils.setBrightnessMode(requireActivity(), 0);
        // 1200 of 4000 and 76 of 255 both come to about 30 percent brightness, with a 15-second
        // screen timeout.
        if (maxBrightness > 255)
            ScreenUtils.setBrightness(requireActivity(), 1200);
        else
            ScreenUtils.setBrightness(requireActivity(), 76);
        ScreenUtils.setScreenOffTimeout(requireActivity(), 15);
        ScreenUtils.setTouchVoice(requireActivity(), 0);
        ScreenUtils.setTouchVibrate(requireActivity(), 0);
        ScreenUtils.setRingerNormal(requireActivity(), true);
        ScreenUtils.turnOffBluetooth();
        EventBus.getDefault().post(new ChangeModeEvent(3));
    }

    // 休眠模式
    public final void applySleepMode() {
        // Sleep mode stores 4 and keeps the ringer normal, unlike smart mode, which passes false.
        SPUtils.getInstance().put("powerMode", 4);
        ScreenUtils.setBrightnessMode(requireActivity(), 0);
        // 200 of 4000 is 5 percent and 12 of 255 about 4.7 percent, the dimmest of the preset
        // modes.
        if (maxBrightness > 255)
            ScreenUtils.setBrightness(requireActivity(), 200);
        else
            ScreenUtils.setBrightness(requireActivity(), 12);
        ScreenUtils.setScreenOffTimeout(requireActivity(), 30);
        ScreenUtils.setTouchVoice(requireActivity(), 0);
        ScreenUtils.setTouchVibrate(requireActivity(), 0);
        ScreenUtils.setRingerNormal(requireActivity(), true);
        ScreenUtils.turnOffBluetooth();
        EventBus.getDefault().post(new ChangeModeEvent(4));
    }

    // 自定义模式
    public final void applyCreateMode() {
        // Requires saveCreateMode to have stored "createMode", because Gson returns null for an
        // empty string and the fields below are read without a check.
        SPUtils.getInstance().put("powerMode", 1);
        // 获取模式参数
        String modeJson = prefs.getString("createMode", "");
        PowerMode powerMode = new Gson().fromJson(modeJson, PowerMode.class);
        ScreenUtils.setBrightnessMode(requireActivity(), 0);
        // The stored brightness is applied raw, on whichever 0-255 or 0-4000 scale saveCreateMode
        // chose when it was saved.
        ScreenUtils.setBrightness(requireActivity(), powerMode.brightness);
        // Converts milliseconds to seconds: a saved 30000 becomes a 30-second timeout.
        ScreenUtils.setScreenOffTimeout(requireActivity(), powerMode.dormant / 1000);
        if (powerMode.bluetoothOpen) ScreenUtils.turnOnBluetooth();
        else ScreenUtils.turnOffBluetooth();
        ScreenUtils.setTouchVoice(requireActivity(), powerMode.touchVoice);
        ScreenUtils.setTouchVibrate(requireActivity(), powerMode.touchVibrate);
        ScreenUtils.setRingerNormal(requireActivity(), powerMode.isRingerNormal);
        EventBus.getDefault().post(new ChangeModeEvent(1));
    }

    /**
     * Request code 1 is the one onActivityResult checks; the mode number lets the success page
     * show which mode was applied.
     */
    public final void openSuccessPage(int currentMode) {
        Intent intent = new Intent(requireContext(), PowerSuccessActivity.class);
        intent.putExtra("currentMode", currentMode);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result carrying data is acted on; a cancel or missing intent leaves the
        // current page as is.
        if (resultCode != Activity.RESULT_OK) return;
        if (data == null) return;
        if (requestCode == 1) {
            // An "isSwitchMain" extra of true sends the user to MainActivity's main page, which
            // requires the host to be MainActivity.
            if (data.getBooleanExtra("isSwitchMain", false)) {
                ((MainActivity) requireActivity()).selectMainPage();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters the receiver set up by registerModeReceiver so it stops reacting once the
        // views it changes are gone.
        if (modeReceiver != null) requireActivity().unregisterReceiver(modeReceiver);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateMainEvent event) {
        // State 3 only moves the selected icon to endurance; prefs, system settings and the
        // notification are left untouched.
        if (event.getState() == 3) {
            resetModeIcons();
            ivLongMode.setImageResource(R.mipmap.ic_select_s);
        }
    }

    @Override
    public void onItemClick(int position) {
        // Only the index is stored here; it is turned into milliseconds when saveCreateMode calls
        // getSleepTimeMillis.
        selectedSleepIndex = position;
        tvSleepTime.setText(sleepTime[position]);
        // The dialog is non-null here because only its own adapter calls this method.
        if (sleepTimeDialog.isShow()) sleepTimeDialog.dismiss();
    }

    /**
     * Also writes the result into dormantMillis; an index outside 0-6 matches no case and returns
     * the previous value, while index 3 gives 120000 ms.
     */
    public final int getSleepTimeMillis() {
        // 对应 15s, 30s, 1min, 2min, 5min, 10min, 30min
        switch (selectedSleepIndex) {
            case 0:
                dormantMillis = 15 * 1000;
                break;
            case 1:
                dormantMillis = 30 * 1000;
                break;
            case 2:
                dormantMillis = 60 * 1000;
                break;
            case 3:
                dormantMillis = 2 * 60 * 1000;
                break;
            case 4:
                dormantMillis = 5 * 60 * 1000;
                break;
            case 5:
                dormantMillis = 10 * 60 * 1000;
                break;
            case 6:
                dormantMillis = 30 * 60 * 1000;
                break;
        }
        return dormantMillis;
    }

    /**
     * Always highlights the endurance label, whatever mode is stored, then re-posts so the change
     * reaches the shade.
     */
    public void refreshNotification() {
        if (!isAdded()) return;

        // 更换通知栏选中文字
        resetTextColors();
        if (remoteViews != null)
            remoteViews.setTextColor(R.id.tvLongMode, ContextCompat.getColor(requireActivity(), R.color.tv_00DB62));
        if (notificationManager != null && notification != null) {
            notificationManager.notify(1, notification);
        }
    }

    // 自定义通知栏: +设置颜色
    public final RemoteViews buildRemoteViews() {
        // Replaces the field on every call, so earlier label colors are dropped and rebuilt from
        // the stored "powerMode" below.
        String packageName = requireActivity().getPackageName();
        remoteViews = new RemoteViews(packageName, R.layout.view_notify);
        remoteViews.setTextViewText(R.id.tvAppName, AppUtils.getAppName());
        remoteViews.setImageViewResource(R.id.ivLogo, R.mipmap.ic_launcher_round);

        int powerMode = prefs.getInt("powerMode", 0);
        // Runs after the field is assigned, so all four labels on the new view start grey before
        // one is highlighted.
        resetTextColors();
        switch (powerMode) {
            case 1:
                remoteViews.setTextColor(R.id.tvCreateMode, ContextCompat.getColor(requireActivity(), R.color.tv_00DB62));
                break;
            case 2:
                remoteViews.setTextColor(R.id.tvSmartMode, ContextCompat.getColor(requireActivity(), R.color.tv_00DB62));
                break;
            case 3:
                remoteViews.setTextColor(R.id.tvLongMode, ContextCompat.getColor(requireActivity(), R.color.tv_00DB62));
                break;
            case 4:
                remoteViews.setTextColor(R.id.tvSleepMode, ContextCompat.getColor(requireActivity(), R.color.tv_00DB62));
                break;
        }

        // 设置点击事件
        Intent powerSaveIntent = new Intent(requireActivity(), NotificationBroadcast.class);
        powerSaveIntent.setAction("notify_power_save");
        // FLAG_UPDATE_CURRENT makes a later build reuse a matching PendingIntent and update its
        // extras instead of creating another.
        PendingIntent powerSave = PendingIntent.getBroadcast(requireActivity(), 1, powerSaveIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.tvPowSave, powerSave);

        Intent createIntent = new Intent(requireActivity(), NotificationBroadcast.class);
        createIntent.setAction("notify_create");
        PendingIntent create = PendingIntent.getBroadcast(requireActivity(), 1, createIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.tvCreateMode, create);

        Intent smartIntent = new Intent(requireActivity(), NotificationBroadcast.class);
        smartIntent.setAction("notify_smart");
        PendingIntent smart = PendingIntent.getBroadcast(requireActivity(), 2, smartIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.tvSmartMode, smart);

        Intent longIntent = new Intent(requireActivity(), NotificationBroadcast.class);
        longIntent.setAction("notify_long");
        PendingIntent longPendingIntent = PendingIntent.getBroadcast(requireActivity(), 3, longIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.tvLongMode, longPendingIntent);

        Intent sleepIntent = new Intent(requireActivity(), NotificationBroadcast.class);
        sleepIntent.setAction("notify_sleep");
        PendingIntent sleepPendingIntent = PendingIntent.getBroadcast(requireActivity(), 4, sleepIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.tvSleepMode, sleepPendingIntent);

        // The caller gets the same object stored in the field, which later color changes edit.
        return remoteViews;
    }

    /**
     * Greys all four notification labels, and does nothing before a notification has been built.
     */
    public final void resetTextColors() {
        if (remoteViews == null) return;
        remoteViews.setTextColor(R.id.tvCreateMode, ContextCompat.getColor(requireActivity(), R.color.tv_7D879E));
        remoteViews.setTextColor(R.id.tvSmartMode, ContextCompat.getColor(requireActivity(), R.color.tv_7D879E));
        remoteViews.setTextColor(R.id.tvLongMode, ContextCompat.getColor(requireActivity(), R.color.tv_7D879E));
        remoteViews.setTextColor(R.id.tvSleepMode, ContextCompat.getColor(requireActivity(), R.color.tv_7D879E));
    }
}
