// Stand-in for the share SDK's ShareAction: hands title, text and link to Android's share chooser
// (ACTION_SEND, text/plain). The listener gets onResult once the chooser was started, onError if
// starting it failed. The picture is kept but not sent.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMShareListener listener;
    private String title, text, targetUrl;
    private UMImage media;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public ShareAction withTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMImage media) {
        this.media = media;
        return this;
    }

    public ShareAction withTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
        return this;
    }

    public void share() {
        StringBuilder body = new StringBuilder();
        for (String part : new String[]{title, text, targetUrl}) {
            if (part != null) {
                body.append(body.length() == 0 ? "" : "\n").append(part);
            }
        }
        // The chosen platform never reaches the intent: the system chooser lets the user pick any
        // app, and the platform is only passed back to the listener, while the real ShareAction
        // shares straight to that platform.
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, title)
                .putExtra(Intent.EXTRA_TEXT, body.toString());
        try {
            activity.startActivity(Intent.createChooser(send, title));
            listener.onResult(platform);
        } catch (Exception e) {
            listener.onError(platform, e);
        }
    }
}
