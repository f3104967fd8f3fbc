/*
 * Shows the state of a class enrolment application as a vertical step list, based on a tellRetCode
 * extra and an optional serialized InClassResult extra. initView styles the step view and wires
 * the clicks, and refreshStateOfStep, called from initData, fills the steps and buttons from those
 * extras. The refresh button sends an InClassRequest. onParserResult copies the answer into this
 * activity's intent and launches a new SuccessActivity with it, so each state change gives a new
 * page rather than updating this one in place. The request button passes the same intent on to
 * ClassInfoActivity.
 */
package com.taltetro.course.studentmodule.page;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.baoyachi.stepview.VerticalStepView;
import com.taltetro.course.R;
import com.taltetro.course.other.util.LogManager;
import com.taltetro.course.studentmodule.network.request.InClassRequest;
import com.taltetro.course.studentmodule.network.response.InClassResult;
import com.taltetro.course.studentmodule.page.base.SimpleModelBaseActivity;

import java.util.ArrayList;
import java.util.List;

/** 课堂入学页面
 */
public class SuccessActivity extends SimpleModelBaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tvRequest)
    TextView tvRequest;
    @BindView(R.id.tvAuditInfo)
    TextView tvAuditInfo;
    @BindView(R.id.audit_tip)
    TextView auditTip;
    @BindView(R.id.refreshbtn)
    TextView refreshbtn;
    /**
     * Defaults to -1 when the extra is absent. That value matches no branch in refreshStateOfStep,
     * so only the two base steps are shown, with no position set.
     */
    int tellRetCode;
    /**
     * Not bound by annotation. It is looked up by hand in initView, so it stays null until then,
     * and refreshStateOfStep depends on it.
     */
    VerticalStepView mStepView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_success;
    }

    @Override
    protected void initBeforeCreate() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        tellRetCode = getIntent().getIntExtra("tellRetCode", -1);
    }

    @Override
    protected void initData() {
        refreshStateOfStep();
    }

    @Override
    protected void initView() {
        ivBack.setOnClickListener(this);
        tvTitle.setText(getString(R.string.classinfo));
        mStepView = findViewById(R.id.stepView);
        tvRequest.setOnClickListener(this);
        refreshbtn.setOnClickListener(this);
        // Completed and uncompleted lines share one gray, so progress shows only through the icons
        // and the text colors.
        mStepView.reverseDraw(false).setLinePaddingProportion(0.85f)
                .setStepsViewIndicatorCompletedLineColor(ContextCompat.getColor(this, R.color.gray))
                .setStepsViewIndicatorUnCompletedLineColor(ContextCompat.getColor(this, R.color.gray))
                .setStepViewComplectedTextColor(ContextCompat.getColor(this, R.color.gray))
                .setStepViewUnComplectedTextColor(ContextCompat.getColor(this, R.color.c24bb95))
                .setStepsViewIndicatorCompleteIcon(ContextCompat.getDrawable(this, R.drawable.ic_dot))
                .setStepsViewIndicatorDefaultIcon(ContextCompat.getDrawable(this, R.drawable.ic_current_step))
                .setStepsViewIndicatorAttentionIcon(ContextCompat.getDrawable(this, R.drawable.ic_dot));
    }

    @Override
    protected void logic() {
    }

    @Override
    public void onClick(View v) {
        if (v == ivBack) {
            finish();
        } else if (v == tvRequest) {
            // Reuses the incoming intent, so ClassInfoActivity receives the same extras, including
            // tellRetCode and resultData when present. This page then closes.
            Intent intent = getIntent();
            intent.setClass(this, ClassInfoActivity.class);
            startActivity(intent);
            finish();
        } else if (v == refreshbtn) {
            // The answer is handled in onParserResult, which replaces this page with a new one.
            pullInClass();
        }
    }

    private void pullInClass() {
        // The progress dialog is shown before sending, and the request carries the app token.
        getSimpleBaseModel().showProgressDialog();
        InClassRequest request = new InClassRequest(mApp.getToken());
        request(request);
    }


    /**
     * Always starts with the two first steps and adds a third naming the outcome for codes 1 and
     * 2. Code 0 leaves the position at step 0 and turns the button into a gray label. Codes 1 and
     * 2 move the position to step 1.
     */
    public void refreshStateOfStep() {
        InClassResult classResult = (InClassResult) getIntent().getSerializableExtra("resultData");
        List<String> lst;
        lst = new ArrayList<>();
        lst.add(getResources().getString(R.string.submit_success));
        lst.add(getResources().getString(R.string.auditing_wait));
        // 状态码：0等待审核、1申请通过、2申请不通过
        if (tellRetCode == 0) {
            tvRequest.setVisibility(View.VISIBLE);
            tvRequest.setText(getString(R.string.isauditing));
            tvRequest.setBackgroundResource(R.drawable.grey_semicircle_shape);
            // Removing the listener stops the relabelled button from opening ClassInfoActivity
            // while the application is waiting.
            tvRequest.setOnClickListener(null);
            tvAuditInfo.setVisibility(View.GONE);
            auditTip.setText(getString(R.string.zzshz_isauditing));
            mStepView.setStepsViewIndicatorComplectingPosition(0);
        } else if (tellRetCode == 1) {
            tvRequest.setVisibility(View.GONE);
            tvAuditInfo.setVisibility(View.GONE);
            lst.add(getResources().getString(R.string.shenqingtongguo));
            // resultData can be absent from the intent; the audit text then keeps whatever the
            // layout set.
            if (classResult != null) {
                tvAuditInfo.setText(classResult.getMsg());
            }

            auditTip.setText(getResources().getString(R.string.shenqingtongguo));
            mStepView.setStepsViewIndicatorComplectingPosition(1);
        } else if (tellRetCode == 2) {
            tvRequest.setVisibility(View.VISIBLE);
            // Only the rejected case keeps both the request button and the audit message visible.
            tvAuditInfo.setVisibility(View.VISIBLE);
            lst.add(getResources().getString(R.string.shenqingweitongguo));
            if (classResult != null) {
                tvAuditInfo.setText(classResult.getMsg());
            }

            auditTip.setText(getResources().getString(R.string.shenqingweitongguo));
            mStepView.setStepsViewIndicatorComplectingPosition(1);
        }
        mStepView.setStepViewTexts(lst);
    }

    @Override
    public void onParserResult(String url, String res, int requestCode) {
        LogManager.i("ClassInfo", "Response: " + res);
        // The current intent, with all its extras, becomes the launch intent for a new
        // SuccessActivity. The putExtra calls below overwrite resultData and tellRetCode.
        Intent intent = getIntent();
        intent.setClass(this, SuccessActivity.class);
        switch (requestCode) {
            case 1:
                switch (url) {
                    case "/api/v3/Educlass/inclass":
                        InClassResult result = fromJson(res, InClassResult.class);
                        int code = result.getData().getCode();
                        intent.putExtra("resultData", result);
                        // Example: code 2 relaunches with tellRetCode 2, and the new page shows
                        // the rejected step with its message. Finishing keeps only one copy on the
                        // back stack. Any code other than 0, 1 or 2 leaves this page as it is.
                        if (code == 1) {
                            intent.putExtra("tellRetCode", 1);
                            startActivity(intent);
                            finish();
                        } else if (code == 2) {
                            intent.putExtra("tellRetCode", 2);
                            startActivity(intent);
                            finish();
                        } else if (code == 0) {
                            intent.putExtra("tellRetCode", 0);
                            startActivity(intent);
                            finish();
                        }
                        break;
                }
                break;
        }
    }
}
