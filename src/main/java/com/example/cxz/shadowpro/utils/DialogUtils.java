/*
 * Provides dialog helpers: a progress dialog tied to each context, plus static builders for alert,
 * contact and window-placement dialogs. getInstance returns the registered instance for a context
 * only while its progress dialog is shown; otherwise it hands out a fresh, unregistered one.
 * showProgressBar registers the instance in the static map and cancelProgressBar removes it.
 * Because of this, a show and a later cancel made through separate getInstance calls reach the
 * same dialog.
 */
package com.example.cxz.shadowpro.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import java.util.HashMap;
import java.util.Map;

/**
 * 对话框工具：每个context一个实例，各自管理自己的加载框；加载框显示期间实例留在表里
 */
public class DialogUtils {

    /**
     * Keyed by the context object through its equals and hashCode, and read and written without
     * locking.
     */
    private static Map<Context, DialogUtils> instances = new HashMap<>();
    private Context context;
    private Dialog progressDialog;

    private DialogUtils(Context context) {
        this.context = context;
    }

    public static DialogUtils getInstance(Context context) {
        DialogUtils utils = instances.get(context);
        // A new instance is not stored here, only in showProgressBar, so two calls made before any
        // show return different objects.
        return utils != null ? utils : new DialogUtils(context);
    }

    /**
     * 显示加载框，点外面不消失
     */
    public void showProgressBar() {
        // The dialog is built once per instance and reused across show and cancel cycles.
        if (progressDialog == null) {
            progressDialog = new Dialog(context);
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setContentView(new ProgressBar(context));
            // A transparent window background leaves only the spinner visible.
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            progressDialog.setCanceledOnTouchOutside(false);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        // Registering here lets a later getInstance(context).cancelProgressBar() find this very
        // dialog.
        instances.put(context, this);
    }

    public void cancelProgressBar() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Removed even if nothing was showing, so the next getInstance returns a fresh instance.
        instances.remove(context);
    }

    /**
     * 提示框：确定按钮走 positive；negative 为 null 时只有确定按钮
     */
    public void showErrorDialog(String msg, DialogInterface.OnClickListener positive,
                                DialogInterface.OnClickListener negative) {
        // A null positive listener still shows the button, which then just closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(msg)
                .setPositiveButton("确定", positive);
        if (negative != null) {
            builder.setNegativeButton("取消", negative);
        }
        builder.show();
    }

    /**
     * 联系方式，点拨打进入拨号
     */
    public static void showContact(final Context context, String name, final String mobile) {
        new AlertDialog.Builder(context)
                .setTitle(name)
                .setMessage(mobile)
                .setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // ACTION_DIAL opens the dialer with the number filled in and does not
                        // place the call itself.
                        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile)));
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * 对话框占满屏宽，贴在底部
     */
    public static void setDialogFullWidth(Activity activity, Dialog dialog) {
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width is set in pixels to the full screen width, and BOTTOM gravity pins the window
        // to the lower edge.
        lp.width = activity.getResources().getDisplayMetrics().widthPixels;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }

    /**
     * 对话框放在左上角，偏移 x、y（px）
     */
    public static void setDialogLeftTop(Dialog dialog, int x, int y) {
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // With LEFT|TOP gravity, x and y are pixel offsets from the top-left corner of the screen.
        lp.gravity = Gravity.LEFT | Gravity.TOP;
        lp.x = x;
        lp.y = y;
        window.setAttributes(lp);
    }

    /**
     * 点取消按钮关掉对话框
     */
    public static void setDialogCannelListener(View view, final Dialog dialog) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
