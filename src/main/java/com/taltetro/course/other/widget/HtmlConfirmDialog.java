package com.taltetro.course.other.widget;

import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.View;

import com.taltetro.course.R;
import com.taltetro.course.view.HtmlHttpImageGetter;

/**
 * ConfirmDialog whose message is HTML (with images) and which has only the confirm button.
 */
public class HtmlConfirmDialog extends ConfirmDialog {

    public HtmlConfirmDialog(Context context) {
        super(context);
        findViewById(R.id.tv_confirm_cancel).setVisibility(View.GONE);
        findViewById(R.id.v_confirm_divider).setVisibility(View.GONE);
        messageView.setGravity(Gravity.START);
        setConfirmText("我知道了");
    }

    @Override
    public ConfirmDialog setTitleMessage(String html) {
        messageView.setText(Html.fromHtml(html + "", Html.FROM_HTML_MODE_LEGACY, new HtmlHttpImageGetter(messageView), null));
        return this;
    }
}
