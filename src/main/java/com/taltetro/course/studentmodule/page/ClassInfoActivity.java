/*
 * Lets a student enter a school code, fetch that school's classes, pick one in a wheel picker and
 * apply to join it. Every server reply comes back through onParserResult and is routed by its URL
 * path. Tapping the select-class row sends the class-list request. The class-list reply fills the
 * two parallel lists, resets the selection, sets schoolCodeReady and opens the picker, whose
 * callback stores selectedIndex. Confirm builds the apply request from the entry at that index. A
 * successful apply or membership reply retargets the incoming intent to SuccessActivity with a
 * tellRetCode extra and closes this screen.
 */
package com.taltetro.course.studentmodule.page;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.taltetro.course.R;
import com.taltetro.course.network.httputil.DataParserInterface;
import com.taltetro.course.other.util.LogManager;
import com.taltetro.course.studentmodule.network.request.ApplyClassRequest;
import com.taltetro.course.studentmodule.network.request.GetClassListRequest;
import com.taltetro.course.studentmodule.network.response.ClassListBySchoolCode;
import com.taltetro.course.studentmodule.network.response.InClassResult;
import com.taltetro.course.studentmodule.page.base.SimpleModelBaseActivity;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ClassInfoActivity extends SimpleModelBaseActivity implements View.OnClickListener, DataParserInterface {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.etClassName)
    EditText etClassName;
    @BindView(R.id.etSchoolCode)
    EditText etSchoolCode;
    @BindView(R.id.rlSelectClass)
    RelativeLayout rlSelectClass;
    @BindView(R.id.tvSure)
    TextView tvConfirm;
    @BindView(R.id.tvClassName)
    TextView tvClassName;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rlName)
    RelativeLayout rlName;
    @BindView(R.id.rlSchoolCode)
    RelativeLayout rlSchoolCode;

    /**
     * Class entries from the latest class-list reply. submitApplyInfo reads both ids from the
     * entry at selectedIndex, and an empty list blocks submission.
     */
    List<ClassListBySchoolCode.DataBean> classListBySchoolCode = new ArrayList<>();
    /**
     * Picker labels from the same reply. A picker row number is used directly as an index into
     * classListBySchoolCode, so the two lists must stay the same length and order.
     */
    List<String> schoolClassList = new ArrayList<>();
    /**
     * Picker row of the chosen class. It is reset to 0 on every new class list, so confirming
     * without touching the picker submits the first class.
     */
    int selectedIndex;
    /**
     * Becomes true only after a class-list reply parses; showClassList refuses to open the picker
     * until then.
     */
    boolean schoolCodeReady = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_class_info;
    }

    @Override
    protected void initBeforeCreate() {


    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initData() {
        // Any value other than 2, including the -1 default when the extra is absent, triggers
        // pullInClass.
        int tellRetCode = getIntent().getIntExtra("tellRetCode", -1);
        if( tellRetCode != 2) {
            pullInClass();
        }
        // When the screen is launched with an earlier InClassResult, the class name field is
        // prefilled from it; a null result or null data leaves the field untouched.
        if(getIntent().hasExtra("resultData")) {
            InClassResult inClassResult = (InClassResult) getIntent().getSerializableExtra("resultData");
            InClassResult.DataBean dataBean = null;
            if(inClassResult != null) {
                dataBean = inClassResult.getData();
            }
            if(dataBean != null) {
                etClassName.setText(dataBean.getClass_name());
            }
        }
    }

    @Override
    protected void initView() {
        tvTitle.setText(getString(R.string.classinfo));
        ivBack.setOnClickListener(this);
        rlName.setOnClickListener(this);
        rlSchoolCode.setOnClickListener(this);
        rlSelectClass.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
    }

    @Override
    protected void logic() {


    }

    /**
     * rlName and rlSchoolCode are registered in initView but fall to the default branch, so taps
     * on them have no effect.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rlSelectClass:
                collectClassInfo(etSchoolCode.getText().toString().trim());
                break;
            case R.id.tvSure:
                submitApplyInfo(selectedIndex);
                break;
            default:
                break;
        }
    }

    private void collectClassInfo(String schoolCode) {
        if (etSchoolCode.getText().length() == 0) {
            ToastUtils.show(getString(R.string.qingshuruxuexiaodaima));
            return;
        }
        // The request goes through the base activity's request(); its reply is expected in
        // onParserResult, where the choose_class branch stores the list and opens the picker.
        String token = mApp.getToken();
        GetClassListRequest request = new GetClassListRequest(token, schoolCode);
        request(request);

    }

    /**
     * Sends the trimmed class name plus the selected entry's two ids, each turned into a String by
     * concatenation with "". For example, with three classes and picker row 2 chosen, getI_id()
     * and getId() of entry 2 are sent. An empty list shows a hint and returns without a request.
     */
    private void submitApplyInfo(int index) {
        if(classListBySchoolCode.isEmpty()) {
            ToastUtils.show(getString(R.string.qingshurushenqingbanji));
            return;
        }

        ApplyClassRequest applyClassRequest = new ApplyClassRequest(
                etClassName.getText().toString().trim(),
                ""+classListBySchoolCode.get(index).getI_id(),
                ""+classListBySchoolCode.get(index).getId()
        );
        request(applyClassRequest);

    }

    private void pullInClass() {
    }

    /**
     * The keyboard is hidden first so the picker is not covered by it. Only the first picker level
     * is used: the tapped row becomes both the shown label and selectedIndex.
     */
    private void showClassList(List<String> classList) {
        if(!schoolCodeReady) {
            ToastUtils.show(getString(R.string.qsrzqdxxdm));
            return;
        }

        hideSoftKeyBoard(ClassInfoActivity.this);

        OptionsPickerView pvOptions = new OptionsPickerBuilder(ClassInfoActivity.this, (options1, option2, option3, v) -> {
            tvClassName.setText(classList.get(options1));
            selectedIndex = options1;
        })
                .setSubmitColor(getResources().getColor(R.color.black))
                .setCancelColor(getResources().getColor(R.color.item_text))
                .build();
        pvOptions.setPicker(classList);//一级选择器
        pvOptions.show();

    }

    /**
     * The activity's own launch intent is reused, so extras it already carries (such as resultData
     * or tellRetCode) travel on unless overwritten by putExtra below. Replies with a retCode other
     * than 1 are ignored.
     */
    @Override
    public void onParserResult(String url, String response, int retCode) {
        LogManager.i("ClassInfo", "Response: "+response);
        Intent intent = getIntent();
        intent.setClass(ClassInfoActivity.this, SuccessActivity.class);

        if (retCode == 1) {
            switch (url) {
                case "/api/v3/Educlass/apply_class":
                    // A successful application is reported to SuccessActivity as tellRetCode 0.
                    intent.putExtra("tellRetCode", 0);
                    startActivity(intent);
                    finish();
                    break;
                case "/api/v3/Educlass/choose_class":
                    try {
                        // Any parse or access failure lands in the catch, which shows a data-error
                        // toast.
                        ClassListBySchoolCode classlist = fromJson(response, ClassListBySchoolCode.class);
                        classListBySchoolCode = classlist.getData();
                        schoolClassList = classlist.getClassDataStr();
                        // The new list may be shorter than the old one, so the old index could
                        // point past its end; the label is cleared for the same reason.
                        selectedIndex = 0;
                        tvClassName.setText("");
                        schoolCodeReady = true;
                        showClassList(schoolClassList);
                    }
                    catch (Exception e) {
                        ToastUtils.show(getResources().getString(R.string.dataerror));
                    }

                    break;

                case "/api/v3/Educlass/inclass":
                    // Membership codes 1, 2 and 0 each forward the same code as tellRetCode along
                    // with the full result. Any other code only attaches resultData to the intent
                    // and stays on this screen.
                    InClassResult inClassResult = (InClassResult)fromJson(response, InClassResult.class);
                    int ret_code = inClassResult.getData().getCode();
                    intent.putExtra("resultData", inClassResult);
                    if(ret_code == 1) {
                        intent.putExtra("tellRetCode", 1);
                        startActivity(intent);
                        finish();
                    }
                    else if(ret_code == 2) {
                        intent.putExtra("tellRetCode", 2);
                        startActivity(intent);
                        finish();

                    }
                    else if(ret_code == 0) {
                        intent.putExtra("tellRetCode", 0);
                        startActivity(intent);
                        finish();
                    }

                default:
                    break;

            }
        }
    }
}
