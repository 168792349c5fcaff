/*
 * Robolectric tests that drive the main screen through its launch popups, tabs, back key,
 * membership offers, battery-health entry and write-settings prompt, asserting on dialogs, toasts,
 * stored preferences and started intents. Each test first flips the shared switches it needs (ad
 * display state, remote config params, whether a video plays to the end, whether a payment
 * succeeds), then launches, then clicks. Timed behaviour is checked by advancing the main looper
 * clock with waitMs, so delays in the app run without real waiting. Most checks read the dialog on
 * top through d, which gives null when no dialog is showing.
 */
package com.briraro.iwfm.autx;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyipaylib.PayUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.util.BFYAdUtil;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.briraro.iwfm.autx.fragment.MainFragment;
import com.briraro.iwfm.autx.view.LightningView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

import app.battery.saver.core.util.VipUtils;

/**
 * Tests of the main activity and its home fragment; the activity under test and the launch, click
 * and dialog lookup helpers come from the base class.
 */
public class MainFlowsTest extends AppTestBase {

    /**
     * Advances the paused main looper's clock, running every runnable posted with a delay up to
     * that point; countdowns and delayed dismissals rely on this.
     */
    private static void waitMs(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Finds a view inside whichever dialog is currently on top, or gives null when none is
     * showing, so a null result doubles as proof that no dialog is open.
     */
    private static View d(int id) {
        View root = dialog();
        return root == null ? null : root.findViewById(id);
    }

    /**
     * Builds today's date in the same yyyy.MM.dd form used for the stored unlock and watch dates,
     * so a test can compare them as plain strings.
     */
    private static String today() {
        return TimeUtils.millis2String(System.currentTimeMillis(), "yyyy.MM.dd");
    }

    /**
     * Gives the resource id of the start-side compound drawable, which is where a tab label shows
     * its selected or unselected icon.
     */
    private static int icon(TextView tv) {
        return shadowOf(tv.getCompoundDrawablesRelative()[0]).getCreatedFromResId();
    }

    private MainFragment home() {
        return main.mainFragment;
    }

    /**
     * Pops the next intent the activity started, or null if it started none; each call uses up one
     * intent.
     */
    private Intent next() {
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Selecting a tab both highlights it and blanks the label of the unselected main tab. With ads
     * on, the mode tab switches the page at once but also raises a loading dialog for an
     * interstitial, and that dialog is gone after 700 ms.
     */
    @Test
    public void tabsSwapPagesIconsAndTextsAndModeTabGoesThroughInterstitialForAds() {
        launch();
        click(main.findViewById(R.id.flSettingTab));
        assertEquals(2, main.viewPager.getCurrentItem());
        assertEquals(main.getString(R.string.setting_tab), main.tvSettingTab.getText().toString());
        assertEquals(R.mipmap.ic_setting_tab_s, icon(main.tvSettingTab));
        assertEquals("", main.tvMainTab.getText().toString());
        assertEquals(R.mipmap.ic_main_tab_n, icon(main.tvMainTab));
        assertEquals(View.VISIBLE, main.viewSetting.getVisibility());
        assertEquals(View.INVISIBLE, main.viewMain.getVisibility());
        click(main.findViewById(R.id.flMainTab));
        assertEquals(0, main.viewPager.getCurrentItem());
        assertEquals(R.mipmap.ic_main_tab_s, icon(main.tvMainTab));
        assertEquals(R.mipmap.ic_setting_tab_n, icon(main.tvSettingTab));
        BFYMethod.setShowAdState(true);
        main.findViewById(R.id.flModeTab).performClick();
        assertTrue(main.loadingDialog.isShow());
        assertEquals(1, main.viewPager.getCurrentItem());
        assertEquals(main.getString(R.string.mode_tab), main.tvModeTab.getText().toString());
        assertEquals(R.mipmap.ic_mode_tab_s, icon(main.tvModeTab));
        assertEquals(View.VISIBLE, main.viewMode.getVisibility());
        waitMs(700);
        assertNull(dialog());
    }

    @Test
    public void backTwiceWithinASecondExits() {
        launch();
        main.onBackPressed();
        assertEquals(main.getString(R.string.toast_exist_app), toast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void launchWithAdsShowsInsertAdWhoseCountdownRevealsCloseLeadingToVipOffer() {
        BFYMethod.setShowAdState(true);
        launch();
        assertTrue(main.insertAdDialog.isShow());
        int pic = shadowOf(((android.widget.ImageView) d(R.id.ivInsertAd)).getDrawable()).getCreatedFromResId();
        assertTrue(Arrays.stream(main.adImages).anyMatch(i -> i == pic));
        assertEquals(View.INVISIBLE, d(R.id.ivClose).getVisibility());
        waitMs(4100);
        assertEquals(View.VISIBLE, d(R.id.ivClose).getVisibility());
        click(d(R.id.ivClose));
        assertFalse(main.insertAdDialog.isShow());
        assertNotNull(d(R.id.tvEarlyBuy));
    }

    @Test
    public void insertAdPictureWithoutVideoDropsLoadingAndKeepsPopup() {
        BFYMethod.setShowAdState(true);
        launch();
        d(R.id.ivInsertAd).performClick();
        assertTrue(main.loadingDialog.isShow());
        waitMs(800);
        assertFalse(main.loadingDialog.isShow());
        assertTrue(main.insertAdDialog.isShow());
    }

    @Test
    public void insertAdPictureWithPlayedVideoClosesPopupAndOffersVip() {
        BFYMethod.setShowAdState(true);
        BFYAdMethod.videoPlays = true;
        launch();
        click(d(R.id.ivInsertAd));
        waitMs(800);
        assertFalse(main.insertAdDialog.isShow());
        assertNotNull(d(R.id.tvEarlyBuy));
        assertFalse(VipUtils.isVip());
    }

    @Test
    public void launchSkipsInsertAdWhenPopAdOffOrShownTodayButStillOffersVip() {
        BFYMethod.setShowAdState(true);
        BFYConfig.params.put("popAd", "off");
        launch();
        assertNull(main.insertAdDialog);
        assertNotNull(d(R.id.tvEarlyBuy));
        BFYConfig.params.clear();
        app.getSharedPreferences(BFYAdUtil.PREFS, 0).edit().putString("bfy_current_date", BFYAdUtil.getCurrentTime()).commit();
        launch();
        assertNull(main.insertAdDialog);
        assertNotNull(d(R.id.tvEarlyBuy));
    }

    @Test
    public void vipTodayOrPaidSkipsLaunchPopupsButYesterdaysUnlockDoesNot() {
        BFYMethod.setShowAdState(true);
        VipUtils.setAdUnlockDate(today());
        launch();
        assertNull(dialog());
        VipUtils.setAdUnlockDate(TimeUtils.millis2String(System.currentTimeMillis() - 86400000L, "yyyy.MM.dd"));
        launch();
        assertTrue(main.insertAdDialog.isShow());
        VipUtils.setVip(true);
        main.insertAdDialog.dismiss();
        waitMs(400);
        launch();
        assertNull(dialog());
    }

    @Test
    public void homeLabelAndBrushOfferVipWhoseUnpaidBuyDoesNothing() {
        BFYMethod.setShowAdState(true);
        BFYConfig.params.put("popAd", "off");
        launch();
        for (View v : new View[]{home().tvEarlyAccess, home().ivBrush}) {
            click(d(R.id.ivEarlyClose));
            waitMs(400);
            assertEquals(View.VISIBLE, v.getVisibility());
            click(v);
            click(d(R.id.tvEarlyBuy));
            assertNotNull(d(R.id.tvEarlyBuy));
            assertFalse(VipUtils.isVip());
        }
    }

    @Test
    public void paidVipOfferUnlocksAndHidesHomeUpsells() {
        BFYMethod.setShowAdState(true);
        BFYConfig.params.put("popAd", "off");
        launch();
        assertEquals(View.VISIBLE, home().flWarning.getVisibility());
        PayUtil.paid = true;
        click(d(R.id.tvEarlyBuy));
        waitMs(400);
        assertTrue(VipUtils.isVip());
        assertNull(dialog());
        for (View v : new View[]{home().tvEarlyAccess, home().ivBrush, home().flWarning, home().flBannerAd})
            assertEquals(View.GONE, v.getVisibility());
    }

    @Test
    public void vipOfferVideoUnlocksForTodayWithSmashedUnlockDialog() {
        BFYMethod.setShowAdState(true);
        BFYAdMethod.videoPlays = true;
        BFYConfig.params.put("popAd", "off");
        launch();
        click(d(R.id.tvEarlyVideo));
        assertNotNull(d(R.id.tvContent));
        waitMs(2000);
        assertEquals(today(), SPUtils.getInstance().getString("adUnlockDate"));
        assertTrue(VipUtils.isVip());
        assertEquals(View.GONE, home().tvEarlyAccess.getVisibility());
        assertEquals(View.GONE, home().flWarning.getVisibility());
        waitMs(2500);
        assertNull(dialog());
        View unlock = ShadowDialog.getShownDialogs().stream().map(g -> g.getWindow().getDecorView())
                .filter(v -> v.findViewById(R.id.lightView) != null).findFirst().get();
        assertNotNull(((LightningView) unlock.findViewById(R.id.lightView)).animator);
        assertNotNull(unlock.findViewById(R.id.lightView).getBackground());
        assertEquals(0f, unlock.findViewById(R.id.clContent).getAlpha(), 0.01f);
    }

    @Test
    public void warningBarWatchHidesBarForTodayAndDetailOpensHealth() {
        BFYMethod.setShowAdState(true);
        BFYConfig.params.put("popAd", "off");
        launch();
        click(home().getView().findViewById(R.id.tvWatchDetail));
        click(d(R.id.tvWatchVideo));
        assertEquals(View.VISIBLE, home().flWarning.getVisibility());
        BFYAdMethod.videoPlays = true;
        click(home().getView().findViewById(R.id.tvWatchDetail));
        click(d(R.id.tvWatchVideo));
        assertEquals(View.GONE, home().flWarning.getVisibility());
        assertEquals(today(), SPUtils.getInstance().getString("watch_health_ad_time"));
        assertNull(next());
        click(home().getView().findViewById(R.id.tvWatchDetail));
        click(d(R.id.tvWatchInfo));
        assertEquals(BatteryHealthActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void batteryHealthNeedsVideoOncePerDayThenInterstitial() {
        BFYMethod.setShowAdState(true);
        BFYAdMethod.videoPlays = true;
        BFYConfig.params.put("popAd", "off");
        launch();
        View health = home().getView().findViewById(R.id.lnBatteryHealth);
        click(health);
        assertEquals(main.getString(R.string.video_detect), text(dialog(), R.id.tvContent));
        assertNull(next());
        waitMs(2000);
        assertEquals(BatteryHealthActivity.class.getName(), next().getComponent().getClassName());
        assertEquals(today(), SPUtils.getInstance().getString("watch_health_ad_date"));
        BFYAdMethod.videoPlays = false;
        waitMs(500);
        click(health);
        assertNull(d(R.id.tvContent));
        assertEquals(BatteryHealthActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void permissionDialogOpenStartsWriteSettingsAndCloseOnlyCloses() {
        launch();
        View saving = home().getView().findViewById(R.id.tvPowerSaving);
        click(saving);
        click(d(R.id.tvOpenPermission));
        assertTrue(SPUtils.getInstance().getBoolean("isRefusePermission"));
        Intent i = next();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, i.getAction());
        assertEquals("package:" + main.getPackageName(), i.getDataString());
        waitMs(400);
        assertNull(dialog());
        SPUtils.getInstance().remove("isRefusePermission");
        click(saving);
        click(d(R.id.tvClose));
        waitMs(400);
        assertNull(dialog());
        assertNull(next());
        assertTrue(SPUtils.getInstance().getBoolean("isRefusePermission"));
    }

    @Test
    public void startWithPaidOrderGrantsVipAndShowsProDialog() {
        launch();
        assertNull(dialog());
        assertFalse(VipUtils.isVip());
        PayUtil.paid = true;
        launch();
        assertTrue(VipUtils.isVip());
        assertNotNull(d(R.id.tvBeginUse));
    }
}
