/*
 * Shows either the user's own comments (index 0) or replies (index 1) in one ListView, with an
 * empty-state panel in its place when there is nothing to show. On pull-to-refresh the host
 * ForumActivity is asked to reload the list for this mode. The activity delivers results through
 * setMyCommentsData or setMyReplyData, and each setter builds a new adapter only when its data
 * matches the mode. Tapping a row opens comment details, but only in comment mode. View binding is
 * made in onCreateView and released in onDestroyView.
 */
package com.taltetro.course.fragment.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.taltetro.course.R;
import com.taltetro.course.activity.course.CommentDetailsActivity;
import com.taltetro.course.activity.my.ForumActivity;
import com.taltetro.course.base.BaseFragment;
import com.taltetro.course.domain.response.MyCommentData;
import com.taltetro.course.domain.response.MyReplyData;
import com.taltetro.course.other.adapter.MyReplyListAdapter;
import com.taltetro.course.other.net.Api;

import java.util.List;

public class ReplyListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    private Context mContext;
    private int index = 0;
    private MyReplyListAdapter myReplyListAdapter;
    /**
     * Kept so the click handler can map a row position back to its comment; it must have the same
     * order as the adapter's rows.
     */
    private List<MyCommentData.DataBean> mCommentsData;
    private List<MyReplyData.DataBean> mReplyData;
    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout srl_refresh;
    @BindView(R.id.lv_content)
    ListView lv_content;
    @BindView(R.id.rl_load_container)
    RelativeLayout rl_load_container;
    @BindView(R.id.nodata)
    FrameLayout nodata;
    public ReplyListFragment() {
    }

    public static ReplyListFragment newInstence(int status) {
        ReplyListFragment replyFragment = new ReplyListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", status);
        replyFragment.setArguments(bundle);
        return replyFragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
        Bundle bundle = getArguments();
        // Picks the mode: 0 for comments, 1 for replies; other values show nothing and refresh
        // nothing.
        index = bundle.getInt("index");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_replylist;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }


    @Override
    protected void initView() {
        srl_refresh.setColorSchemeColors(getResources().getColor(R.color.greenBtnColor));
        srl_refresh.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        lv_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Only comment rows open details, and position is used directly as an index into
                // mCommentsData, so setMyCommentsData must have run before any click.
                if(index==0){
                    Intent i = new Intent(getActivity(), CommentDetailsActivity.class);
                    // Concatenating with an empty string turns the values into text; a null value
                    // becomes the text "null".
                    i.putExtra("talk_id", mCommentsData.get(position).getId()+"");
                    // The user logo is a path on the API server, so the base URL is put in front
                    // to make a full image address.
                    i.putExtra("avatar", Api.BASE_URL+mCommentsData.get(position).getUser_logo());
                    i.putExtra("name", mCommentsData.get(position).getUser_name()+"");
                    i.putExtra("content", mCommentsData.get(position).getContent()+"");
                    startActivity(i);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onRefresh() {
        // Calls the loader for this fragment's mode; the cast requires the host to be a
        // ForumActivity.
        if(index == 0){
            ((ForumActivity)getActivity()).getMyCommentsData();
        }else if(index == 1){
            ((ForumActivity)getActivity()).getMyReplyData();
        }
        // The spinner is hidden right away; new rows arrive later through the setters.
        srl_refresh.setRefreshing(false);
    }

    /*我的点评*/
    public void setMyCommentsData(List<MyCommentData.DataBean> data){
        mCommentsData = data;
        if(index == 0){
            // A new adapter replaces the old one on every delivery, so the list always shows just
            // the latest data.
            myReplyListAdapter = new MyReplyListAdapter(getActivity(),0);
            lv_content.setAdapter(myReplyListAdapter);
            myReplyListAdapter.setMyCommentsData(data);
        }
        // The empty state is set from this list even when index is not 0, so whichever setter runs
        // last decides what is visible.
        showNoData(data.isEmpty());
    }

    /*我的回复*/
    public void setMyReplyData(List<MyReplyData.DataBean> data){
        mReplyData = data;
        if(index == 1){
            myReplyListAdapter = new MyReplyListAdapter(getActivity(),1);
            lv_content.setAdapter(myReplyListAdapter);
            myReplyListAdapter.setMyReplyData(data);
        }
        showNoData(data.isEmpty());
    }

    /**
     * Toggles three views together: true shows the no-data panel and its container and hides the
     * list; false does the opposite.
     */
    public void showNoData(boolean isShow){
        if(isShow){
            nodata.setVisibility(View.VISIBLE);
            rl_load_container.setVisibility(View.VISIBLE);
            lv_content.setVisibility(View.GONE);
        }else{
            nodata.setVisibility(View.GONE);
            rl_load_container.setVisibility(View.GONE);
            lv_content.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Set in onCreateView and used in onDestroyView to release the views bound there.
     */
    Unbinder unbinder;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds against the view returned by the superclass so the @BindView fields point into
        // this fragment's layout.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields; calling unbind a second time on the same binding throws.
        unbinder.unbind();
    }
}
