/*
 * Puts plain text on the system clipboard under the label "text" and then shows a toast confirming
 * the copy; mContext must be non-null.
 */
package com.taltetro.course.other.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.hjq.toast.ToastUtils;

public class ClipDataUtil {
    public static void copyClip(Context mContext, String copyText) {
        ClipboardManager manager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClip = ClipData.newPlainText("text", copyText);
        manager.setPrimaryClip(mClip);
        ToastUtils.show("已保存字符串剪贴板");
    }

}
