/*
 * Screen for writing either a new comment or a reply, chosen by the "tag" intent extra. Typing
 * enables the publish button only when the trimmed text is non-empty and updates a "length/200"
 * counter. Publishing disables the button and sends the text through HomeModel. The server result
 * arrives in onParserResult, which re-enables the button on failure and shows the message then
 * closes on success.
 */
package com.taltetro.course.activity.course;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltetro.course.R;
import com.taltetro.course.base.BaseActivity;
import com.taltetro.course.network.HomeModel;
import com.taltetro.course.network.httputil.DataParserInterface;
import com.taltetro.course.view.ToastView;

import org.json.JSONException;
import org.json.JSONObject;

public class WriteCommentActivity extends BaseActivity implements DataParserInterface {

    private ImageView iv_back;
    private TextView tv_title,tv_fabu;
    private EditText et_content;
    private TextView tv_zishu;
    private HomeModel homeModel;
    /**
     * Identifiers from the launching intent. content_id and class_id are used for a new comment,
     * and talk_id for a reply.
     */
    private String content_id,class_id,talk_id;
    /**
     * Mode switch: 1 sends a comment, 2 sends a reply. Any other value leaves release() sending
     * nothing.
     */
    private int mTag=1;
    /**
     * Limit shown as the counter's denominator. The code here only displays it and does not cut
     * input to this length.
     */
    int xianzhi=200;
    @Override
    protected void initBeforeCreate() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_writecomment;
    }

    @Override
    protected void initData() {
        homeModel = new HomeModel(this);
        homeModel.addResponseListener(this);
        content_id = getIntent().getStringExtra("content_id");
        class_id = getIntent().getStringExtra("class_id");
        talk_id = getIntent().getStringExtra("talk_id");
        // Defaults to 1 when the extra is absent, so a caller that passes no tag gets the
        // new-comment mode and title.
        mTag = getIntent().getIntExtra("tag",1);
        tv_title.setText(mTag==1?getString(R.string.xpl):getString(R.string.wyyhf));
    }

    @Override
    protected void initView() {
        iv_back=findViewById(R.id.iv_back);
        tv_title=findViewById(R.id.tv_title);
        tv_fabu=findViewById(R.id.tv_fabu);
        et_content=findViewById(R.id.et_content);
        tv_zishu=findViewById(R.id.tv_zishu);
        // The button starts disabled because the field starts empty. It stays that way until
        // afterTextChanged sees non-blank text.
        tv_fabu.setClickable(false);
        tv_fabu.setEnabled(false);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trims before checking, so text of only spaces or newlines keeps the button
                // disabled.
                String tempText = et_content.getText().toString().trim();
                if (tempText.equals("")){
                    tv_fabu.setEnabled(false);
                    tv_fabu.setClickable(false);
                    tv_fabu.setBackgroundResource(R.drawable.huise_banyuan_shape);
                }else {
                    tv_fabu.setEnabled(true);
                    tv_fabu.setClickable(true);
                    tv_fabu.setBackgroundResource(R.drawable.green_semicircle_shape);
                }

                // The counter counts the trimmed text, so "  ab " shows "2/200".
                int length = tempText.length();
                tv_zishu.setText(length+"/"+xianzhi);
            }
        });

        // Seeds the counter, since the watcher runs only after the first edit.
        tv_zishu.setText("0/"+xianzhi);

        tv_fabu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                release();
            }
        });

    }

    /**
     * Disables the button first so repeated taps cannot send duplicate requests while one is
     * pending. onParserResult turns the button back on only when code is not 1.
     */
    private void release(){
        tv_fabu.setEnabled(false);
        tv_fabu.setClickable(false);
        if (mTag==1){
            // Sends the trimmed text, matching what the counter and the enable check used.
            homeModel.addComment(content_id,class_id,et_content.getText().toString().trim());
        }else if (mTag==2){
            homeModel.addCommentBack(talk_id,et_content.getText().toString().trim());
        }


    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void logic() {

    }

    @Override
    public void onParserResult(String uri, String result, int code) {
        // Any non-success code re-enables publishing so the user can retry. On success the button
        // stays disabled while the screen finishes.
        if (code!=1){
            tv_fabu.setEnabled(true);
            tv_fabu.setClickable(true);
        }
        switch (uri){
            // On success, shows the server's "msg" centred and closes the screen. If the body is
            // not valid JSON, the exception is only printed and the screen stays open.
            case "/v3/talk/add_comment":
                if (code==1){
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        ToastView toastView = new ToastView(this,jsonObject.optString("msg"));
                        toastView.setGravity(Gravity.CENTER,0,0);
                        toastView.show();
                        finish();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;

            // Handled the same way as the comment path: a centred toast of "msg", then finish().
            case "/v3/talk/add_talk":
                if (code==1){
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        ToastView toastView = new ToastView(this,jsonObject.optString("msg"));
                        toastView.setGravity(Gravity.CENTER,0,0);
                        toastView.show();
                        finish();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }

    }
}
