/*
 * Displays a pull-to-refresh list of comments that its host supplies through setData, with a
 * button to write a comment and item taps that open one comment in detail. The fragment never
 * loads comments itself. Both a swipe and a successful like call back to the host through
 * MyCommentClick.clicRefreah, and the host is expected to fetch fresh data and call setData again.
 * A like goes through HomeModel.talkUp and its result returns via onParserResult, so myClick must
 * be registered and initData must have created homeModel before either happens.
 */
package com.taltetro.course.fragment.course;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.taltetro.course.R;
import com.taltetro.course.activity.course.CommentDetailsActivity;
import com.taltetro.course.activity.course.WriteCommentActivity;
import com.taltetro.course.base.BaseFragment;
import com.taltetro.course.model.CLASS_USER_COMMENT;
import com.taltetro.course.network.HomeModel;
import com.taltetro.course.network.httputil.DataParserInterface;
import com.taltetro.course.other.adapter.CommentsListAdapter;
import com.taltetro.course.other.net.Api;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own refresh listener, as the adapter's like callback, and as HomeModel's response
 * listener.
 */
public class CommentsFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, CommentsListAdapter.MyClick, DataParserInterface {
    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout srl_refresh;
    @BindView(R.id.lv_content)
    ListView lv_content;
    @BindView(R.id.iv_xiepinglun)
    ImageView iv_xiepinglun;

    @BindView(R.id.tv_load_content)
    TextView tv_load_content;
    @BindView(R.id.rl_load_container)
    RelativeLayout rl_load_container;

    private CommentsListAdapter commentsListAdapter;


    public void setMyCommentClick(MyCommentClick myClick) {
        this.myClick = myClick;
    }

    /**
     * Host callback used for every reload; onRefresh and a successful like both call it.
     */
    public MyCommentClick myClick;

    public interface MyCommentClick {
        void clicRefreah();
    }

    /**
     * Separate copy of the latest comments. Item clicks read from it by position, so it must stay
     * in step with what the adapter shows.
     */
    private List<CLASS_USER_COMMENT.DataBean> mData = new ArrayList<>();

    @Override
    protected void init(Bundle savedInstanceState) {

    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_comments;
    }

    @Override
    protected void initEvent() {
        iv_xiepinglun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the ids from the last setData call, so they are null until the host has
                // supplied data; tag 1 is passed on as given.
                Intent intent = new Intent(getActivity(), WriteCommentActivity.class);
                intent.putExtra("content_id", mContent_id);
                intent.putExtra("class_id", mClass_id);
                intent.putExtra("tag", 1);
                startActivity(intent);
            }
        });

        //评论点击
        lv_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), CommentDetailsActivity.class);
                // Appending "" turns each value into a String, so a null name or content arrives
                // as the text "null".
                intent.putExtra("talk_id", mData.get(position).getId() + "");
                // The avatar path from the comment is prefixed with Api.BASE_URL to form a full
                // address.
                intent.putExtra("avatar", Api.BASE_URL + mData.get(position).getUser_logo());
                intent.putExtra("name", mData.get(position).getUser_name() + "");
                intent.putExtra("content", mData.get(position).getContent() + "");
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initView() {
        srl_refresh.setColorSchemeColors(getResources().getColor(R.color.greenBtnColor));
        srl_refresh.setOnRefreshListener(this);
    }

    private HomeModel homeModel;

    @Override
    protected void initData() {
        // homeModel is created here and registered with this fragment as listener, so clickTakeUp
        // depends on initData having run first.
        homeModel = new HomeModel(getActivity());
        homeModel.addResponseListener(this);
    }

    @Override
    public void onRefresh() {
        // A swipe only asks the host to reload; the spinner stops when the host calls setData.
        myClick.clicRefreah();
    }

    private String mContent_id, mClass_id;

    public void setData(List<CLASS_USER_COMMENT.DataBean> data, String content_id, String class_id) {
        //停止刷新
        srl_refresh.setRefreshing(false);
        mContent_id = content_id;
        mClass_id = class_id;
        // Clearing and then copying keeps mData a separate list from the one given to the adapter;
        // a null argument simply leaves mData empty.
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        if (data != null && data.size() > 0) {
            // The adapter is built on the first non-empty data, and later calls pass the new list
            // to its setData. An empty or null list leaves any existing adapter as it is and only
            // hides the ListView.
            if (commentsListAdapter == null) {
                commentsListAdapter = new CommentsListAdapter(getActivity(), data);
                commentsListAdapter.setMyClick(this);
                lv_content.setAdapter(commentsListAdapter);
                commentsListAdapter.notifyDataSetChanged();
            } else {
                commentsListAdapter.setData(data);
            }
            rl_load_container.setVisibility(View.GONE);
            lv_content.setVisibility(View.VISIBLE);
        } else {
            lv_content.setVisibility(View.GONE);
            rl_load_container.setVisibility(View.VISIBLE);
            tv_load_content.setText("没有获取的内容");
        }
    }

    /**
     * Position of the comment most recently liked, as recorded by clickTakeUp.
     */
    private int postion;//点赞条目

    @Override
    public void clickTakeUp(int postion, String talk_id, String content_id, String class_id) {
        this.postion = postion;
        // The result comes back asynchronously through onParserResult, not as a return value.
        homeModel.talkUp(talk_id, content_id, class_id);
    }

    @Override
    public void onParserResult(String url, String msg, int code) {
        // Only the like endpoint is handled. For example, url "/v3/talk/up" with code 1 triggers a
        // host refresh, while code 0 or any other url does nothing.
        switch (url) {
            case "/v3/talk/up":

                //刷新评论列表
                if (code == 1) {
                    myClick.clicRefreah();
                }
                break;
        }
    }
}
