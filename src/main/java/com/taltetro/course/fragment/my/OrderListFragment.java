/*
 * Shows pages of orders in an XListView inside a swipe-refresh layout, with the hosting
 * OrderActivity owning the data. Pull-to-refresh and the reload button ask the activity for a
 * fresh first page. Scrolling to the end asks it for the next page. The activity returns each page
 * through setData, which turns paging on or off, hides the list when the first page is empty and
 * hands the parsed orders to the adapter.
 */
package com.taltetro.course.fragment.my;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.taltetro.course.R;
import com.taltetro.course.activity.my.OrderActivity;
import com.taltetro.course.base.BaseFragment;
import com.taltetro.course.domain.response.OrderListData;
import com.taltetro.course.other.adapter.OrderListAdapter;
import com.taltetro.course.view.ECJiaMyXListView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

public class OrderListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    private Context mContext;
    private int index = 0;
    private OrderListAdapter orderListAdapter;
    private JSONArray mData;
    private static JSONObject mOrDerDetailsData;
    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout srl_refresh;
    @BindView(R.id.lv_order)
    ECJiaMyXListView lv_order;
    @BindView(R.id.tv_reload)
    TextView tv_reload;

    /**
     * Puts status into the arguments under "index", which onCreate reads back; arguments survive
     * fragment recreation, unlike constructor parameters.
     */
    public static OrderListFragment newInstence(int status) {
        OrderListFragment orderFragment = new OrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", status);
        orderFragment.setArguments(bundle);
        return orderFragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
        Bundle bundle = getArguments();
        // Requires creation through newInstence; without arguments getArguments returns null and
        // this line throws.
        index = bundle.getInt("index");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_orderlist;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }


    @Override
    protected void initView() {
        srl_refresh.setColorSchemeColors(getResources().getColor(R.color.greenBtnColor));
        srl_refresh.setOnRefreshListener(this);
        //订单列表
        orderListAdapter = new OrderListAdapter(getActivity(), mApp);
        // Pull-down refresh is left to the surrounding SwipeRefreshLayout, so the list's own
        // pull-refresh is turned off to avoid two competing gestures.
        lv_order.setPullRefreshEnable(false);//xlistview listview 下拉刷新禁用
        lv_order.setPullLoadEnable(true);//xlistview listview 上拉加载启用
        lv_order.setXListViewListener(new ECJiaMyXListView.IXListViewListener(){

            @Override
            public void onRefresh(int id) {
            }

            @Override
            public void onLoadMore(int id) {
                // Uses the context captured in onCreate; if the host is not an OrderActivity,
                // load-more does nothing.
                if (mContext instanceof OrderActivity) {
                    ((OrderActivity) mContext).nextPage();
                }
            }
        },0);
        lv_order.setAdapter(orderListAdapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        // The reload button assumes the host activity is an OrderActivity; any other host makes
        // the cast throw.
        tv_reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((OrderActivity) getActivity()).refreshPage();
            }
        });
    }




    @Override
    public void onRefresh() {
        ((OrderActivity) getActivity()).refreshPage();
        // The spinner is stopped right away; the refreshed page arrives later through setData.
        srl_refresh.setRefreshing(false);
    }


    public void setData(JSONArray data, Integer page, Integer pagenum) {
        int lenght = data.length();
        // A page shorter than pagenum is taken as the last one: with pagenum 10, a page of 7
        // orders disables load-more, while a full page of 10 keeps it on.
        if (lenght < pagenum) {
            lv_order.setPullLoadEnable(false,true);//xlistview listview 上拉加载禁用
        } else {
            lv_order.setPullLoadEnable(true);//xlistview listview 上拉加载启用
        }
        // An empty first page hides the whole refresh layout and leaves the adapter untouched; an
        // empty later page still goes through to the adapter.
        if(page == 0 && (data == null || lenght<=0)){
            srl_refresh.setVisibility(View.GONE);
            return;
        }
        srl_refresh.setVisibility(View.VISIBLE);
        mData = data;
        List<OrderListData.OrderBean> orderBeanList;
        // The JSON array is turned back into text and parsed into order beans; the page number
        // goes along so the adapter knows which page this data is.
        orderBeanList = OrderListData.OrderBean.arrayDataBeanFromData(data.toString());
        orderListAdapter.setData(orderBeanList,page);
        orderListAdapter.notifyDataSetChanged();
    }

    public static JSONObject getOrderDetailsData() {
        return mOrDerDetailsData;
    }
}
