/*
 * Robolectric tests drive the settings tab of the main screen and the About screen it opens,
 * asserting on views, started intents, dialogs and toasts. Each test reaches its screen through
 * settings() or about(), then sets static values such as BFYConfig.params, BFYConfig.moreAppPics,
 * BFYMethod.updateType, PayUtil.paid or VipUtils to steer what the app shows. Started intents are
 * read with getNextStartedActivity, which takes each intent off Robolectric's queue, so a null
 * from next() means nothing new was started. Delayed work runs only when wait() or idle() moves
 * the main looper on.
 */
package com.briraro.iwfm.autx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.activity.WebActivity;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.Enum;
import com.bafenyi.zh.bafenyipaylib.PayUtil;
import com.briraro.iwfm.autx.bean.VipEvent;
import com.briraro.iwfm.autx.fragment.SettingFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.battery.saver.core.util.VipUtils;

public class SettingsTest extends AppTestBase {

    /**
     * The tab click must come before main.settingFragment is read. The banner test calls this
     * again after changing BFYConfig and expects the new fragment to reflect the change.
     */
    private SettingFragment settings() {
        launch();
        click(main.findViewById(R.id.flSettingTab));
        return main.settingFragment;
    }

    /**
     * Gives null when no activity was started since the last read, because Robolectric removes
     * each intent it returns.
     */
    private Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Later tests treat controllers.get(1) as the controller of the About activity opened here,
     * and controllers.get(0) as the main one.
     */
    private AboutActivity about() {
        click(settings().getView().findViewById(R.id.flUpdate));
        return startedFrom(main, AboutActivity.class);
    }

    /**
     * Moves the main looper's clock forward by ms and runs the tasks that fall due in that time;
     * the pay test uses 400 ms and then 300 ms.
     */
    private static void wait(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Depth-first search of the view tree for a TextView whose text equals s exactly; it recurses
     * into every ViewGroup child and returns true at the first match, and false for any other kind
     * of view.
     */
    private static boolean shows(View v, String s) {
        if (v instanceof TextView && s.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
            if (shows(((ViewGroup) v).getChildAt(i), s)) return true;
        return false;
    }

    @Test
    public void settingsShowsPriceAndVipRowUntilVip() {
        SettingFragment f = settings();
        assertEquals("2元/永久会员", f.tvPayMoney.getText().toString());
        assertEquals(View.VISIBLE, f.flVip.getVisibility());
        // A false VipEvent leaves the row shown, while a true one hides it at once.
        EventBus.getDefault().post(new VipEvent(false));
        assertEquals(View.VISIBLE, f.flVip.getVisibility());
        EventBus.getDefault().post(new VipEvent(true));
        assertEquals(View.GONE, f.flVip.getVisibility());
        // The resume shows the row again because VipUtils still says not VIP, so the event alone
        // does not keep it hidden.
        controllers.get(0).pause().resume();
        assertEquals(View.VISIBLE, f.flVip.getVisibility());
        VipUtils.setVip(true);
        controllers.get(0).pause().resume();
        assertEquals(View.GONE, f.flVip.getVisibility());
    }

    @Test
    public void vipRowPaysOnlyWhenBillingSaysPaid() {
        SettingFragment f = settings();
        click(f.flVip);
        // PayUtil.pay calls back only when paid is set, so even after 400 ms nothing changes: no
        // VIP, the pager stays on page 2 and no dialog appears.
        wait(400);
        assertFalse(VipUtils.isVip());
        assertEquals(2, main.viewPager.getCurrentItem());
        assertEquals(View.VISIBLE, f.flVip.getVisibility());
        assertNull(dialog());
        // With paid set, the callback runs during the click, so VIP, the move to page 0 and the
        // hidden row hold before any wait; the tvBeginUse dialog needs 300 ms more.
        PayUtil.paid = true;
        click(f.flVip);
        assertTrue(VipUtils.isVip());
        assertEquals(0, main.viewPager.getCurrentItem());
        assertEquals(View.GONE, f.flVip.getVisibility());
        wait(300);
        assertNotNull(dialog().findViewById(R.id.tvBeginUse));
    }

    @Test
    public void rowsShareRateAndOpenPages() {
        View v = settings().getView();
        // Sharing goes through a chooser that wraps an ACTION_SEND intent; rating opens a market:
        // URI with ACTION_VIEW.
        click(v.findViewById(R.id.flInvited));
        Intent i = next(main);
        assertEquals(Intent.ACTION_CHOOSER, i.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) i.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        click(v.findViewById(R.id.flScore));
        i = next(main);
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("market", i.getData().getScheme());
        click(v.findViewById(R.id.flFeedback));
        assertEquals("UrlTypeFeedBack", next(main).getStringExtra(WebActivity.EXTRA_TYPE));
        click(v.findViewById(R.id.flMoreApp));
        WebActivity web = startedFrom(main, WebActivity.class);
        assertEquals("UrlTypeMoreApp", web.getIntent().getStringExtra(WebActivity.EXTRA_TYPE));
        // With WebActivity open, a second feedback click must leave no new intent.
        click(v.findViewById(R.id.flFeedback));
        assertNull(next(main));
        web.finish();
        // Two direct clicks with no idle between them act as a double tap; the final null shows
        // that neither the second tap nor the later click left another intent queued.
        v.findViewById(R.id.flUpdate).performClick();
        v.findViewById(R.id.flUpdate).performClick();
        idle();
        assertNotNull(startedFrom(main, AboutActivity.class));
        click(v.findViewById(R.id.flUpdate));
        assertNull(next(main));
    }

    @Test
    public void moreAppsBannerShowsPicturesUntilClosed() {
        SettingFragment f = settings();
        assertEquals(View.GONE, f.clMoreApp.getVisibility());
        assertEquals(View.GONE, f.groupMore.getVisibility());
        // Two pictures added and a rebuilt fragment give a visible banner with one page per
        // picture.
        BFYConfig.moreAppPics.add("https://example.com/a.png");
        BFYConfig.moreAppPics.add("https://example.com/b.png");
        f = settings();
        assertEquals(View.VISIBLE, f.clMoreApp.getVisibility());
        assertEquals(View.VISIBLE, f.groupMore.getVisibility());
        // The Banner holds a single ViewPager as its first child.
        ViewPager pager = (ViewPager) f.bannerMore.getChildAt(0);
        assertEquals(2, pager.getAdapter().getCount());
        View page = pager.getChildAt(0);
        // A Glide target tag on the first page shows its picture was handed to Glide.
        assertNotNull(page.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));
        click(f.getView().findViewById(R.id.ivClose));
        assertEquals(View.GONE, f.groupMore.getVisibility());
        // A freshly built fragment also keeps the group hidden, so the close has to outlast this
        // fragment.
        assertEquals(View.GONE, settings().groupMore.getVisibility());
    }

    @Test
    public void privacyDotShowsUntilPolicyOpened() {
        // With PrivacyPolicy set to v2, the dot must show on the main tab, the settings row and
        // the About screen.
        BFYConfig.params.put("PrivacyPolicy", "v2");
        AboutActivity about = about();
        SettingFragment f = main.settingFragment;
        assertEquals(View.VISIBLE, main.viewTag.getVisibility());
        assertEquals(View.VISIBLE, f.viewTag.getVisibility());
        assertEquals(View.VISIBLE, about.viewTag.getVisibility());
        click(about.findViewById(R.id.flPrivacyPolicy));
        NetWebActivity web = startedFrom(about, NetWebActivity.class);
        // pageValue 2 makes NetWebActivity show the privacy text; the terms page uses 1.
        assertEquals(2, web.getIntent().getIntExtra("pageValue", 0));
        assertEquals(app.getString(R.string.web_privacy_text), web.tvContent.getText().toString());
        click(web.findViewById(R.id.ivPageBack));
        assertTrue(web.isFinishing());
        // Dots clear only when each screen resumes after the policy page was seen: About first,
        // then main and its fragment.
        controllers.get(1).pause().resume();
        assertEquals(View.GONE, about.viewTag.getVisibility());
        controllers.get(0).pause().resume();
        assertEquals(View.GONE, main.viewTag.getVisibility());
        assertEquals(View.GONE, f.viewTag.getVisibility());
        // Changing the value to v3 brings the dot back, so having seen one value does not clear a
        // later one.
        BFYConfig.params.put("PrivacyPolicy", "v3");
        controllers.get(0).pause().resume();
        assertEquals(View.VISIBLE, main.viewTag.getVisibility());
    }

    @Test
    public void aboutShowsVersionAndChecksForUpdate() {
        AboutActivity about = about();
        assertEquals("电池助手", about.tvAppName.getText().toString());
        // The expected text joins the app version with BFYMethod.VERSION, which is 1.0.0 here.
        assertEquals("版本 1.0.0 / " + BFYMethod.VERSION, about.tvVersion.getText().toString());
        assertNull(dialog());
        click(about.findViewById(R.id.flUpdate));
        // With updateType left at none, a manual check gives a toast and starts nothing; after the
        // switch to a normal update, the same click starts an ACTION_VIEW intent.
        assertEquals("已是最新版本", toast());
        assertNull(next(about));
        BFYMethod.updateType = Enum.ShowUpdateType.ShowUpdateTypeNormalUpdate;
        click(about.findViewById(R.id.flUpdate));
        assertEquals(Intent.ACTION_VIEW, next(about).getAction());
    }

    @Test
    public void aboutOpenShowsUpdateDialogForceCannotClose() {
        launch();
        // updateType is set before start, so the dialog appears when About opens: a normal update
        // shows ivDismiss, which closes it.
        BFYMethod.updateType = Enum.ShowUpdateType.ShowUpdateTypeNormalUpdate;
        start(AboutActivity.class, new Intent(app, AboutActivity.class));
        View d = dialog();
        assertEquals(View.VISIBLE, d.findViewById(R.id.ivDismiss).getVisibility());
        click(d.findViewById(R.id.ivDismiss));
        assertNull(dialog());
        BFYMethod.updateType = Enum.ShowUpdateType.ShowUpdateTypeForceUpdate;
        start(AboutActivity.class, new Intent(app, AboutActivity.class));
        // A force update makes ivDismiss INVISIBLE, and the dialog is still there after back is
        // pressed.
        assertEquals(View.INVISIBLE, dialog().findViewById(R.id.ivDismiss).getVisibility());
        ShadowDialog.getLatestDialog().onBackPressed();
        idle();
        assertNotNull(dialog());
    }

    @Test
    public void aboutRowsOpenPagesThatCloseWithBack() {
        AboutActivity about = about();
        click(about.findViewById(R.id.flCallUs));
        Activity page = startedFrom(about, CallUsActivity.class);
        // shows() finds the CallUs text anywhere under the decor view, whatever the layout
        // nesting.
        assertTrue(shows(page.getWindow().getDecorView(), app.getString(R.string.call_us_text)));
        click(page.findViewById(R.id.ivPageBack));
        assertTrue(page.isFinishing());
        click(about.findViewById(R.id.flTermsOfUse));
        NetWebActivity web = startedFrom(about, NetWebActivity.class);
        // pageValue 1 makes NetWebActivity show the terms text.
        assertEquals(1, web.getIntent().getIntExtra("pageValue", 0));
        assertEquals(app.getString(R.string.web_terms_text), web.tvContent.getText().toString());
        click(web.findViewById(R.id.ivPageBack));
        assertTrue(web.isFinishing());
        click(about.findViewById(R.id.flPrecautions));
        page = startedFrom(about, PrecautionsActivity.class);
        assertTrue(shows(page.getWindow().getDecorView(), app.getString(R.string.precautions_text)));
        click(page.findViewById(R.id.ivPageBack));
        assertTrue(page.isFinishing());
    }
}
