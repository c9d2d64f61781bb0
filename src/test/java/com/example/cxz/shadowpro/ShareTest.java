/*
 * Checks sharing from the actor info screen. Each share dialog button must start a chooser
 * wrapping a send intent with subject and text, while the share listener toasts success for that
 * platform and closes the dialog. actorInfo opens MainActivity, lets IntentUtils start the actor
 * screen, builds that screen from the recorded intent and waits for the description, since the
 * shared text contains it. Other tests share while ShareUtil's static dialog is cleared by
 * reflection, cancel the dialog, and check the WeChat callback activity's manifest entry.
 */
package com.example.cxz.shadowpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.example.cxz.shadowpro.activity.MainActivity;
import com.example.cxz.shadowpro.activity.home.ActorInfoActivity;
import com.example.cxz.shadowpro.utils.IntentUtils;
import com.example.cxz.shadowpro.utils.ShareUtil;
import com.example.cxz.shadowpro.wxapi.WXEntryActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** Share. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest extends ScreenTest {

    private Activity actorInfo() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        IntentUtils.toActorInfoActivity(main, 1);
        Activity actor = Robolectric.buildActivity(ActorInfoActivity.class, started(main)).setup().get();
        // The shared text includes the description, so it must have loaded before anything is
        // shared.
        await(() -> !text(actor, R.id.tv_description).isEmpty());
        return actor;
    }

    @Test
    public void eachShareButtonHandsTheShareOnAndTheListenerToastsAndCloses() {
        Activity actor = actorInfo();
        String description = text(actor, R.id.tv_description);
        // buttons and platforms are parallel arrays: button i must produce a toast naming
        // platforms[i].
        int[] buttons = {R.id.tv_weixin, R.id.tv_circle, R.id.tv_sina};
        String[] platforms = {"WEIXIN", "WEIXIN_CIRCLE", "SINA"};
        for (int i = 0; i < buttons.length; i++) {
            // The dialog is opened again in each round because a finished share closes it.
            click(actor, R.id.tv_share);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            click(dialog.findViewById(buttons[i]));

            // Reading the chooser consumes it, so the next round finds only the intent it starts
            // itself.
            Intent chooser = started(actor);
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals("演员详情", send.getStringExtra(Intent.EXTRA_SUBJECT));
            // The text is the subject, a newline, then the description.
            assertEquals("演员详情\n" + description, send.getStringExtra(Intent.EXTRA_TEXT));
            assertEquals(platforms[i] + " 分享成功啦", ShadowToast.getTextOfLatestToast());
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void aShareWithoutTheShareDialogStillToastsSuccess() throws Exception {
        // dialog is a static field of ShareUtil, so set takes null as its receiver; clearing it
        // makes the share run with no dialog to close.
        Field dialog = ShareUtil.class.getDeclaredField("dialog");
        dialog.setAccessible(true);
        dialog.set(null, null);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShareUtil.share(activity, SHARE_MEDIA.SINA, "演员详情", "简介", null, null);
        assertEquals("SINA 分享成功啦", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cancelClosesTheShareDialogWithoutSharing() {
        Activity actor = actorInfo();
        click(actor, R.id.tv_share);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The cancel view is looked up by its id as it stands; cancelling must close the dialog
        // and start nothing.
        click(dialog.findViewById(R.id.tv_cannel));
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(actor).getNextStartedActivity());
    }

    @Test
    public void weChatCallbackScreenIsRegisteredForWeChatAndOpens() throws Exception {
        // Reads the activity's manifest entry: its name must sit under the app package's wxapi
        // path, and it must be exported, which lets other apps start it.
        ActivityInfo info = app.getPackageManager().getActivityInfo(new ComponentName(app, WXEntryActivity.class), 0);
        assertEquals(app.getPackageName() + ".wxapi.WXEntryActivity", info.name);
        assertTrue(info.exported);
        Activity callback = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        // Started with a plain intent, the callback screen finishes itself during setup.
        assertTrue(callback.isFinishing());
    }
}
