/*
 * Shows and hides one app-wide loading dialog held in a static field, and keeps a dialog's
 * navigation bar hidden. The three show methods differ only in message and the first flag passed
 * to LoadingDialog; each skips a finishing activity and swallows BadTokenException.
 */
package com.taltetro.course.other.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.taltetro.course.R;
import com.taltetro.course.other.widget.LoadingDialog;

public class DialogUtil {
    private static LoadingDialog loadingDialog;

    public static void showLoadDialog(Context context, String loadMsg) {
        try {
            // The cast requires an Activity; any other Context throws ClassCastException, which is
            // not caught here.
            if (((Activity) context).isFinishing()) {
                return;
            }
            // Each show call builds a new dialog and overwrites the stored one, so hideLoadDialog
            // later dismisses only the latest dialog.
            loadingDialog = new LoadingDialog(context, R.style.CusLoadingDialog, loadMsg, R.drawable.refreshing, true, false);
            loadingDialog.show();
            // Dim amount zero keeps the screen behind the dialog undimmed.
            loadingDialog.getWindow().setDimAmount(0f);
        } catch (WindowManager.BadTokenException e) {
            return;
        }
    }

    public static void showLoadDialog(Context context) {
        try {
            if (((Activity) context).isFinishing()) {
                return;
            }
            // Uses the string resource jiazaizhong as the message.
            loadingDialog = new LoadingDialog(context, R.style.CusLoadingDialog, context.getResources().getString(R.string.jiazaizhong), R.drawable.refreshing, false, false);
            loadingDialog.show();
            loadingDialog.getWindow().setDimAmount(0f);
        } catch (WindowManager.BadTokenException e) {
            return;
        }
    }

    public static void showLoadMsgDialog(Context context, String loadMsg) {
        try {
            if (((Activity) context).isFinishing()) {
                return;
            }
            loadingDialog = new LoadingDialog(context, R.style.CusLoadingDialog, loadMsg, R.drawable.refreshing, false, false);
            loadingDialog.show();
            loadingDialog.getWindow().setDimAmount(0f);
        } catch (WindowManager.BadTokenException e) {
            return;
        }
    }

    public static void hideLoadDialog() {
        // After dismissing, the field is cleared, so a second call returns at once.
        if (loadingDialog == null) {
            return;
        }
        loadingDialog.dismiss();
        loadingDialog = null;
    }

    public static void hideBottomNav(Dialog dialog) {
        Window window = dialog.getWindow();
        if (window == null || window.getDecorView() == null) {
            return;
        }
        // 该FLAG用于创建窗口时，为窗口设置此模式
        //解决：当弹框出来时底部虚拟按钮再弹出的问题（要求虚拟按钮一直隐藏）
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        // Dialog属性中提供该监听器，用于该Dialog被画在屏幕上时的监听
        dialog.setOnShowListener(dialog2 -> window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE));
        // 执行一次下方导航栏隐藏操作
        hideBottomNavInner(dialog);
        // Every later system UI visibility change, such as the bar reappearing, hides the
        // navigation bar again; the show listener set above replaces any set earlier on this
        // dialog.
        window.getDecorView().setOnSystemUiVisibilityChangeListener(visibility -> hideBottomNavInner(dialog));
    }

    private static void hideBottomNavInner(Dialog dialog) {
        // ORing keeps the existing flags and adds immersive sticky with hidden navigation.
        View decorView = dialog.getWindow().getDecorView();
        // 隐藏虚拟按键并保持沉浸模式
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

}
