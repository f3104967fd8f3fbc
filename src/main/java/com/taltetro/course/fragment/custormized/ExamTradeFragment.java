/*
 * First step of the customization flow. The grid on gsv_zhiye lists the entries of mGrade. Its
 * adapter is also given gsv_nianji, tv_nianjia and this fragment. Next stays disabled until
 * setIsEnableNextStep(true) is called, and pressing it asks CustormizedActivity to show the target
 * step. setGrade must be called before initData, since the adapter is built from mGrade there.
 */
package com.taltetro.course.fragment.custormized;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.taltetro.course.R;
import com.taltetro.course.activity.customized.CustormizedActivity;
import com.taltetro.course.base.BaseFragment;
import com.taltetro.course.other.adapter.ExamTradeListAdapter;
import com.taltetro.course.other.widget.GridViewFitScrollView;

import org.json.JSONArray;

public class ExamTradeFragment extends BaseFragment {
    @BindView(R.id.gsv_zhiye)
    GridViewFitScrollView gsv_zhiye;
    @BindView(R.id.gsv_nianji)
    GridViewFitScrollView gsv_nianji;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.tv_nianjia)
    TextView tv_nianjia;
    private ExamTradeListAdapter examTradeListAdapter;
    private JSONArray mGrade;

    /**
     * Must be called before initData runs, or the adapter receives whatever mGrade held at that
     * moment.
     */
    public void setGrade(JSONArray mGrade) {
        this.mGrade = mGrade;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_examtrade;
    }
    CustormizedActivity activity;
    @Override
    protected void init(Bundle savedInstanceState) {
        activity=(CustormizedActivity)getActivity();
    }

    @Override
    protected void initView() {
        setIsEnableNextStep(false);
        // tv_nianjia starts INVISIBLE and keeps its layout space.
        tv_nianjia.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initEvent() {
        tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((CustormizedActivity) getActivity()).showTargetFragment();
            }
        });
    }

    @Override
    protected void initData() {

        // The adapter gets the second grid and tv_nianjia along with the data.
        examTradeListAdapter = new ExamTradeListAdapter(this, getActivity(), gsv_nianji
                , tv_nianjia,mGrade);
        gsv_zhiye.setAdapter(examTradeListAdapter);
    }

    /**
     * Sets the background and the enabled state together, so a grey Next button does not respond
     * to taps.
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
}
