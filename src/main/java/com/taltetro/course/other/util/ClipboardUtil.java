/*
 * Writes plain text to the system clipboard and reads it back once: getClipData takes the first
 * item's text and then empties the clipboard.
 */
package com.taltetro.course.other.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

public class ClipboardUtil {

    /**
     * 保存复制的文本信息到剪切板
     *
     * @param textContent 文本信息
     */
    public static void saveClip(Context mContext, String textContent) {
        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // "Label" is only the clip's description, not part of the pasted text.
        ClipData textCd = ClipData.newPlainText("Label", textContent);
        cmb.setPrimaryClip(textCd);
    }

    //获取剪贴板内容
    public static String getClipData(Context mContext) {
        String clipData = null;
        ClipboardManager mClipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // Returns null when there is no clip or the clip has no items.
        if (mClipboardManager.hasPrimaryClip()
                && mClipboardManager.getPrimaryClip().getItemCount() > 0) {
            ClipData.Item item = mClipboardManager.getPrimaryClip().getItemAt(0);
            if (item.getText() != null) {
                String text = item.getText().toString();
                if (!TextUtils.isEmpty(text)) {//每次获取完剪切板数据自行将剪切板清空
                    // Clearing happens only for non-empty text; empty or non-text items leave the
                    // clipboard untouched and null is returned.
                    ClipData data = ClipData.newPlainText(null, null);
                    mClipboardManager.setPrimaryClip(data);
                    clipData = text;
                }
            }
        }
        return clipData;
    }


}
