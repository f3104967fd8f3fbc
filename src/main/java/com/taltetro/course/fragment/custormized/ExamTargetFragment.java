/*
 * Middle step of the customization flow. The grid on gsv_zhiye lists the entries from mContent.
 * Its adapter is also given gsv_nianji, tv_mbfs and this fragment. Next starts disabled and is
 * enabled through setIsEnableNextStep(true). Pressing it asks CustormizedActivity to show the date
 * step. setContent must be called before initData, because the adapter is built from mContent
 * there.
 */
package com.taltetro.course.fragment.custormized;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.taltetro.course.R;
import com.taltetro.course.activity.customized.CustormizedActivity;
import com.taltetro.course.base.BaseFragment;
import com.taltetro.course.other.adapter.ExamTargetListAdapter;
import com.taltetro.course.other.widget.GridViewFitScrollView;

import org.json.JSONArray;

public class ExamTargetFragment extends BaseFragment {
    @BindView(R.id.gsv_zhiye)
    GridViewFitScrollView gsv_zhiye;
    @BindView(R.id.gsv_nianji)
    GridViewFitScrollView gsv_nianji;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.tv_mbfs)
    TextView tv_mbfs;
    CustormizedActivity activity;
    private ExamTargetListAdapter examTargetListAdapter;
    /**
     * Entries supplied by setContent and passed to the adapter in initData. getContent returns the
     * same array.
     */
    private JSONArray mContent;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_examtarget;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        activity = (CustormizedActivity) getActivity();
    }

    @Override
    protected void initView() {
        setIsEnableNextStep(false);
        // tv_mbfs starts INVISIBLE, so it still takes up layout space.
        tv_mbfs.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initEvent() {
        tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((CustormizedActivity) getActivity()).showDateFragment();
            }
        });
    }

    @Override
    protected void initData() {
        examTargetListAdapter = new ExamTargetListAdapter(this, getActivity(), gsv_nianji, tv_mbfs, mContent);
        gsv_zhiye.setAdapter(examTargetListAdapter);
    }

    /**
     * Toggles both the background and the enabled state, so a grey Next button also ignores
     * clicks.
     */
    public void setIsEnableNextStep(boolean isSelected) {
        if (isSelected) {
            tv_next.setBackgroundResource(R.drawable.green_semicircle_shape);
            tv_next.setEnabled(true);
        } else {
            tv_next.setBackgroundResource(R.drawable.grey_semicircle_shape);
            tv_next.setEnabled(false);
        }
    }

    public void setContent(JSONArray content) {
        mContent = content;
    }

    public JSONArray getContent() {
        return mContent;
    }
}
