/*
 * Builds a TextView's text from a list of titles, turning each null or empty title into a tappable
 * underlined blank. Tapping a blank records it as current, and insertUnderlineRichText then swaps
 * that blank for padded, highlighted text and rebuilds the view. The pieces, the tapped span and
 * its index live in one shared instance, so setUnderlineRichText must run first and a blank must
 * be tapped before an insert.
 */
package com.taltetro.course.other.richtext;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.taltetro.course.R;

import java.util.LinkedList;
import java.util.List;

/**
 * 富文本管理类
 */
public class RichTextManager {
    private static RichTextManager manager;
    private SpannableString currentSpanStr = null;
    /**
     * Index into charSequences of the last tapped blank; -1 until a tap.
     */
    private int currentIndex = -1;
    /**
     * Held for the color lookups in updateDrawState.
     */
    private Activity mContext;
    private LinkedList<CharSequence> charSequences = null;

    public static RichTextManager getInstance() {
        if (manager == null) {
            synchronized (RichTextManager.class) {
                if (manager == null) {
                    manager = new RichTextManager();
                }
            }
        }
        return manager;
    }

    /**
     * 设置带下划线的可点击的富文本
     *
     * @param titles
     */
    public void setUnderlineRichText(Activity mActivity, TextView tv, List<String> titles) {
        if (tv == null || mActivity == null || titles == null)
            return;
        if (titles.size() == 0)
            return;
        mContext = mActivity;
        // Clearing the selection makes insertUnderlineRichText do nothing until a blank of this
        // new text is tapped.
        currentSpanStr = null;
        currentIndex = -1;
        tv.setText("");
        charSequences = new LinkedList<>();
        for (int i = 0; i < titles.size(); i++) {
            String title = titles.get(i);
            if (title == null || title.equals("")) {
                // Each null or empty title becomes a seven-underscore blank whose clickable span
                // carries its index i.
                SpannableString spanStr = new SpannableString("_______");
                ClickableSpan clickableSpan = getClickableSpan(spanStr, i, false);
                spanStr.setSpan(clickableSpan, 0, spanStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                charSequences.add(spanStr);
            } else {
                // Non-empty titles are added as plain text and cannot be tapped.
                charSequences.add("" + title);
            }
        }
        for (int i = 0; i < charSequences.size(); i++) {
            tv.append(charSequences.get(i));
        }
        // Without LinkMovementMethod the TextView does not pass taps to ClickableSpan.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    //定制自定义的点击事件
    private ClickableSpan getClickableSpan(final SpannableString spanStr, final int index, final boolean isUpdateText) {
        return new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // A tap only records the piece and its index; the text itself changes only in
                // insertUnderlineRichText.
                currentSpanStr = spanStr;
                currentIndex = index;

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Filled answers are drawn in greyOrageColor and blanks in commonBlackColor, both
                // bold and underlined.
                if (isUpdateText) {
                    ds.setColor(mContext.getResources().getColor(R.color.greyOrageColor));
                    ds.setTypeface(Typeface.DEFAULT_BOLD);
                    ds.setFlags(Paint.UNDERLINE_TEXT_FLAG);
                    ds.setAntiAlias(true);
                } else {
                    ds.setColor(mContext.getResources().getColor(R.color.commonBlackColor));
                    ds.setTypeface(Typeface.DEFAULT_BOLD);
                    ds.setFlags(Paint.UNDERLINE_TEXT_FLAG);
                    ds.setAntiAlias(true);
                }

            }

        };

    }

    /**
     * 添加新的富文本内容
     *
     * @param title
     */
    public void insertUnderlineRichText(TextView tv, String title) {
        if (tv == null)
            return;
        if (title == null || title.trim().equals("") || currentSpanStr == null)
            return;
        if (charSequences == null) {
            return;
        }
        // For example " cat " trims to "cat" and becomes five spaces, cat, five spaces; the span
        // covers the padding too, so the tappable area is wider than the word.
        String newTitle = "     " + title.trim() + "     ";
        currentSpanStr = new SpannableString(newTitle);
        // The new span keeps the same index, so tapping the filled text selects it again for
        // another replacement.
        ClickableSpan clickableSpan = getClickableSpan(currentSpanStr, currentIndex, true);
        currentSpanStr.setSpan(clickableSpan, 0, currentSpanStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        charSequences.set(currentIndex, currentSpanStr);
        // The view is cleared and rebuilt from every piece, since one element of the list changed.
        tv.setText("");
        for (int i = 0; i < charSequences.size(); i++) {
            tv.append(charSequences.get(i));
        }
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }

}
