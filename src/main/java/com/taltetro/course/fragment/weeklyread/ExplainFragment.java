/*
 * Displays the explanation text of a weekly detail, rendered from HTML into a TextView, once a
 * caller passes the data through setData.
 */
package com.taltetro.course.fragment.weeklyread;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.taltetro.course.R;
import com.taltetro.course.base.BaseFragment;
import com.taltetro.course.domain.response.WeeklyDetailsData;
import com.taltetro.course.view.HtmlHttpImageGetter;
import com.zzhoujay.html.Html;

public class ExplainFragment extends BaseFragment {

    @BindView(R.id.tv_content)
    TextView tv_content;

    @BindView(R.id.iv_img)
    ImageView iv_img;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_explain;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initEvent() {

    }

    /**
     * Call only after the views are bound; null data returns without changing the text.
     */
    public void setData(WeeklyDetailsData.DataBean data) {
        if (data == null) return;
        // The flags are 0, an HtmlHttpImageGetter tied to tv_content supplies images for img tags,
        // and no custom tag handler is given.
        tv_content.setText(Html.fromHtml(data.getExplaincontent() + "", 0, new HtmlHttpImageGetter(tv_content), null));
    }
}
