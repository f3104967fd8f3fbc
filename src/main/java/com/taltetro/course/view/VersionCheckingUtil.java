/*
 * Shows an update dialog built from a version item's data and, on the positive button, opens the
 * item's URL with an ACTION_VIEW intent. The update is mandatory when the caller's flag is set or
 * the data's force field equals 1. That one flag drives the dialog's single-button, dismiss and
 * cancelable settings.
 */
package com.taltetro.course.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.hjq.toast.ToastUtils;

/**
 * Shows the update prompt for a newer server version. "立即更新" hands the download address to
 * the browser; a forced update has no "later" button and cannot be closed.
 */
public class VersionCheckingUtil {

    public void isChecking(Activity activity, boolean force, AppUpDataItem item) {
        // A finishing activity cannot host the dialog, so the call returns without showing
        // anything. It also returns when the item or its data is missing.
        if (activity == null || activity.isFinishing() || item == null || item.getData() == null) {
            return;
        }
        AppUpDataItem.DataBean data = item.getData();
        // Either source forces the update: force=false with a data force of 1 still gives a
        // mandatory dialog.
        boolean mustUpdate = force || data.getForce() == 1;
        DownloadDialog dialog = new DownloadDialog(activity);
        // A null version leaves only the title prefix, and empty content falls back to a default
        // message.
        dialog.setTitle("发现新版本 " + (data.getVersion() == null ? "" : data.getVersion()))
                .setMessage(TextUtils.isEmpty(data.getContent()) ? "有新的版本可以更新" : data.getContent())
                .setPositive("立即更新")
                .setNegtive("以后再说")
                .setSingle(mustUpdate);
        dialog.setIsDismiss(!mustUpdate);
        dialog.setOnClickBottomListener(new DownloadDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                // The dialog is dismissed after the attempt even when the URL is empty or nothing
                // handles it, in which case openDownload has shown a toast instead.
                openDownload(activity, data.getUrl());
                dialog.dismiss();
            }

            @Override
            public void onNegtiveClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
        // Called after show(). A mandatory dialog is not cancelable, so the back key does not
        // close it.
        dialog.setCancelable(!mustUpdate);
    }

    private void openDownload(Activity activity, String url) {
        if (TextUtils.isEmpty(url)) {
            ToastUtils.show("下载地址无效");
            return;
        }
        try {
            // startActivity throws when no installed app can view the URI; any exception here
            // becomes a toast instead of a crash.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            ToastUtils.show("未找到可以打开下载地址的应用");
        }
    }
}
