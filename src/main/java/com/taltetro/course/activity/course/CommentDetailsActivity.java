/*
 * Shows one comment with the replies beneath it. The author's avatar, name and text arrive as
 * intent extras and are shown directly. The talk_id extra is handed to HomeModel to fetch the
 * replies, and the model reports back through onParserResult, which fills the reply count and the
 * list from homeModel.comment_back. Tapping the input box opens WriteCommentActivity for the same
 * talk_id. initData writes into views that initView looks up, so it depends on initView having run
 * first.
 */
package com.taltetro.course.activity.course;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.taltetro.course.R;
import com.taltetro.course.base.BaseActivity;
import com.taltetro.course.network.HomeModel;
import com.taltetro.course.network.httputil.DataParserInterface;
import com.taltetro.course.other.adapter.ReplyListAdapter;
import com.taltetro.course.other.util.GlideUtil;

/**
 * 评论详情页
 */
public class CommentDetailsActivity extends BaseActivity implements DataParserInterface {
    private ImageView iv_back, iv_header;
    private TextView tv_title, tv_name, tv_desc, tv_hfsl;
    private ListView lv_content;
    private EditText et_input;
    private String talk_id;
    private String avatar, name, content;
    /**
     * Registered with this activity as its response listener; it also holds the parsed replies,
     * which onParserResult reads back as comment_back.
     */
    private HomeModel homeModel;
    private ReplyListAdapter replyListAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commentdetails;
    }

    @Override
    protected void initBeforeCreate() {

    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        homeModel = new HomeModel(this);
        // Registering before the getCommentBack call is what routes that request's result to
        // onParserResult.
        homeModel.addResponseListener(this);
        tv_title.setText(getString(R.string.plxq));
        // Extras missing from the intent read as null and are used as they are.
        talk_id = getIntent().getStringExtra("talk_id");
        avatar = getIntent().getStringExtra("avatar");
        name = getIntent().getStringExtra("name");
        content = getIntent().getStringExtra("content");
        homeModel.getCommentBack(talk_id);
        GlideUtil.loadCircleImage(this, avatar, iv_header);
        tv_name.setText(name);
        tv_desc.setText(content);
    }

    @Override
    protected void initView() {
        iv_back = findViewById(R.id.iv_back);
        iv_header = findViewById(R.id.iv_header);
        tv_title = findViewById(R.id.tv_title);
        tv_name = findViewById(R.id.tv_name);
        tv_desc = findViewById(R.id.tv_desc);
        tv_hfsl = findViewById(R.id.tv_hfsl);
        lv_content = findViewById(R.id.lv_content);
        et_input = findViewById(R.id.et_input);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        et_input.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CommentDetailsActivity.this, WriteCommentActivity.class);
                // Tag 2 together with talk_id is what WriteCommentActivity receives for a reply to
                // this comment.
                intent.putExtra("tag", 2);
                // Concatenating with "" makes the extra a String, so a null talk_id is sent as the
                // text "null".
                intent.putExtra("talk_id", "" + talk_id);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void logic() {

    }

    @Override
    public void onParserResult(String url, String s, int code) {
        // Only the theme_comment path is handled; results for any other url pass through the
        // switch with no effect.
        switch (url) {
            case "/v3/talk/theme_comment":
                // Only code 1 updates the screen; any other code leaves the count and list as they
                // were.
                if (code == 1) {
                    if (null != homeModel.comment_back && null != homeModel.comment_back.getData()) {
                        // The label is the reply count followed by the suffix, so three replies
                        // show "3条回复".
                        tv_hfsl.setText(homeModel.comment_back.getData().size() + "条回复");
                    }
                    // A new adapter is built on each successful response, replacing whatever list
                    // was shown before.
                    replyListAdapter = new ReplyListAdapter(this, homeModel.comment_back.getData());
                    lv_content.setAdapter(replyListAdapter);
                }

                break;
        }
    }
}
