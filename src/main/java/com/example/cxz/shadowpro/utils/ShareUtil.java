/*
 * Shows a full-width share sheet with three platform buttons and sends a title, text, image and
 * link through the Umeng ShareAction API. shareDialog builds the dialog and routes each button to
 * share. share records the calling activity in a static field and starts the share with one shared
 * callback. That callback reads both static fields: the activity for its toasts and the dialog it
 * may dismiss.
 */
package com.example.cxz.shadowpro.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.example.cxz.shadowpro.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareUtil {

    /**
     * Overwritten by every share call and read by the callback's toasts, so it always refers to
     * the activity of the most recent share.
     */
    private static Activity activity;
    /**
     * Replaced on every shareDialog call without dismissing the earlier dialog, so only the newest
     * one can be dismissed by the callback.
     */
    private static Dialog dialog;

    public static void shareDialog(Context context, String title, String description, String imageUrl, String url) {
        dialog = new Dialog(context, R.style.CommonDialogStyle);
        dialog.setContentView(R.layout.dialog_share);
        // context is cast to Activity here and again in the click handler, so callers must pass an
        // Activity or the cast throws.
        DialogUtils.setDialogFullWidth((Activity) context, dialog);
        DialogUtils.setDialogCannelListener(dialog.findViewById(R.id.tv_cannel), dialog);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any other id starts no share; the cancel button is not among the three views
                // given this listener, since it was wired separately above.
                switch (view.getId()) {
                    case R.id.tv_weixin:
                        share((Activity) context, SHARE_MEDIA.WEIXIN, title, description, imageUrl, url);
                        break;
                    case R.id.tv_circle:
                        share((Activity) context, SHARE_MEDIA.WEIXIN_CIRCLE, title, description, imageUrl, url);
                        break;
                    case R.id.tv_sina:
                        share((Activity) context, SHARE_MEDIA.SINA, title, description, imageUrl, url);
                        break;
                }
            }
        };
        dialog.findViewById(R.id.tv_weixin).setOnClickListener(onClickListener);
        dialog.findViewById(R.id.tv_circle).setOnClickListener(onClickListener);
        dialog.findViewById(R.id.tv_sina).setOnClickListener(onClickListener);

        dialog.show();
    }

    public static void share(Activity shareActivity, SHARE_MEDIA platform, String title, String description, String imageUrl, String url) {
        activity = shareActivity;
        UMImage image;
        // A null imageUrl falls back to the launcher icon, so every share carries some image.
        if (imageUrl != null) {
            image = new UMImage(activity, imageUrl);
        } else {
            image = new UMImage(activity, R.mipmap.ic_launcher);
        }

        // The outcome arrives on umShareListener, whose toasts use the activity stored a few lines
        // above.
        new ShareAction(activity)
                .setPlatform(platform)
                .setCallback(umShareListener)
                .withTitle(title)
                .withText(description)
                .withMedia(image)
                .withTargetUrl(url)
                .share();
    }

    /**
     * One listener serves every share. Only a successful result dismisses the dialog from the last
     * shareDialog call (if there was one); errors and cancels leave it open.
     */
    private static UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(activity, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
            if (dialog != null) {
                dialog.dismiss();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(activity, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(activity, platform + " 分享取消啦", Toast.LENGTH_SHORT).show();
        }

    };

}
