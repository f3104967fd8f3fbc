/*
 * Lets the user set or change their nickname. initView binds the widgets and hides the done and
 * clear buttons. A text watcher then shows those buttons only while the trimmed text is non-empty.
 * initData registers this screen as the MineModel listener, pre-fills any "name" extra and picks
 * the title. Done checks the length and calls changeNickName, and the server reply comes back
 * through onParserResult, keyed by URL.
 */
package com.taltetro.course.activity.my;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltetro.course.R;
import com.taltetro.course.base.BaseActivity;
import com.taltetro.course.network.MineModel;
import com.taltetro.course.network.httputil.DataParserInterface;
import com.taltetro.course.view.ToastView;
import com.hjq.toast.ToastUtils;

import org.json.JSONObject;

public class ModifyNickNameActivity extends BaseActivity implements View.OnClickListener, DataParserInterface {

    private ImageView iv_back;
    private TextView tv_wc;
    private EditText et_nickname;
    private ImageView iv_clear;
    private TextView tv_title;
    /**
     * Created in initData; its results come back to this screen's onParserResult.
     */
    private MineModel mineModel;

    @Override
    protected void logic() {

    }

    @Override
    protected void initData() {
        mineModel = new MineModel(this);
        // Registered before any request can be sent, so the reply to changeNickName reaches
        // onParserResult.
        mineModel.addResponseListener(this);
        String type = getIntent().getStringExtra("name");
        if (!TextUtils.isEmpty(type)) {
            // Pre-filling also fires the watcher. The visibility calls below set both buttons
            // explicitly in either case.
            et_nickname.setText(type);
            tv_wc.setVisibility(View.VISIBLE);
            iv_clear.setVisibility(View.VISIBLE);
            // Puts the cursor after the last character, e.g. "Tom" gives selection 3.
            et_nickname.setSelection(et_nickname.getText().toString().length());
            // A passed-in name selects the xgnc title, and no name selects sznc.
            tv_title.setText(getString(R.string.xgnc));
        } else {
            tv_title.setText(getString(R.string.sznc));
        }

    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void initBeforeCreate() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modifynickname;
    }

    @Override
    protected void initView() {
        tv_title = findViewById(R.id.tv_title);
        tv_wc = findViewById(R.id.tv_wc);
        iv_back = findViewById(R.id.iv_back);
        et_nickname = findViewById(R.id.et_nickname);
        iv_clear = findViewById(R.id.iv_clear);
        // Both buttons start hidden, so done cannot be tapped while the field is empty.
        tv_wc.setVisibility(View.GONE);
        iv_clear.setVisibility(View.GONE);
        iv_back.setOnClickListener(ModifyNickNameActivity.this);
        tv_wc.setOnClickListener(ModifyNickNameActivity.this);
        iv_clear.setOnClickListener(ModifyNickNameActivity.this);
        et_nickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only text counts as empty, so "   " hides both buttons.
                if (et_nickname.getText().toString().trim().equals("")) {
                    tv_wc.setVisibility(View.GONE);
                    iv_clear.setVisibility(View.GONE);
                } else {
                    tv_wc.setVisibility(View.VISIBLE);
                    iv_clear.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // One listener serves all three views and tells them apart by identity.
        if (view == iv_back) {
            finish();
        } else if (view == iv_clear) {
            et_nickname.setText("");
        } else if (view == tv_wc) {
            modifyNick();
        }
    }

    private void modifyNick() {
        // The trimmed length is counted in Java chars, e.g. 13 characters shows the centered toast
        // and sends nothing.
        if (et_nickname.getText().toString().trim().length() > 12) {
            ToastView toast = new ToastView(this, "昵称不能超过12个字符");
            toast.setGravity(Gravity.CENTER);
            toast.show();
        } else {
            // Sends the trimmed nickname with an empty second argument; appending "" does not
            // change the value.
            mineModel.changeNickName(et_nickname.getText().toString().trim() + "", "");
        }
    }

    @Override
    public void onParserResult(String url, String result, int source) {
        // Only the profile URL is handled; replies for any other URL are ignored.
        switch (url) {
            case "/v3/user/profile":
                try {
                    JSONObject bean = new JSONObject(result);
                    // Code 1 toasts success and closes the screen, and any other code toasts the
                    // server's msg. A malformed body or a missing key falls to the catch, which
                    // shows the xgsb failure string.
                    if (bean.getInt("code") == 1) {
                        ToastUtils.show("修改成功");
                        finish();
                    } else {
                        ToastUtils.show(bean.getString("msg"));
                    }

                } catch (Exception e) {
                    ToastUtils.show(getResources().getString(R.string.xgsb));
                }
                break;
        }
    }
}
