/*
 * Shows a list of orders split into four tabs, with one OrderListFragment per tab held in a
 * ViewPager and labelled by a TabLayout. Each tab maps to a payStatus value, and every fetch sends
 * that status together with the offset and limit from pageHelper through HomeModel.getOrderList.
 * The activity registers itself as the model's listener, so replies come back to onParserResult.
 * That method hands the data array to the fragment of the page now shown, or rolls paging back
 * when no data is returned. model, pageHelper and the views must exist before logic() makes the
 * first fetch.
 */
package com.taltetro.course.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.taltetro.course.R;
import com.taltetro.course.base.BaseActivity;
import com.taltetro.course.fragment.my.OrderListFragment;
import com.taltetro.course.network.HomeModel;
import com.taltetro.course.network.httputil.DataParserInterface;
import com.taltetro.course.other.adapter.OrderListPagerAdapter;
import com.taltetro.course.other.pager.PageHelper;
import com.taltetro.course.other.util.LogManager;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我的订单
 */

public class OrderActivity extends BaseActivity implements DataParserInterface {


    /**
     * Paging state shared by refreshPage, nextPage and the response handler; its offset and limit
     * go into each request and are passed on with the data to the fragment.
     */
    PageHelper pageHelper;
    private ViewPager vp_content;
    private TabLayout fl_tab;

    private ImageView iv_back;
    private TextView tv_title;
    private LinearLayout ll_page;


    private HomeModel model;
    /**
     * Last data array received; replaced on each response that carries a data field.
     */
    private JSONArray mData = null;
    /**
     * One fragment per tab, so list index equals tab index and ViewPager item; onParserResult
     * relies on this to pick the fragment that receives the data.
     */
    private List<Fragment> fragmentList;


    /**
     * Status filter sent with every request; it starts at "all", which matches the first tab.
     */
    private String payStatus = "all";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    protected void initBeforeCreate() {

    }


    @Override
    protected void initData() {
        model = new HomeModel(this);
        model.addResponseListener(this);
        pageHelper = new PageHelper();
    }

    /**
     * Updates pageHelper for a refresh, then fetches with the current payStatus; onPageSelected
     * calls this on every tab switch.
     */
    public void refreshPage() {
        pageHelper.refreshPageAction();
        getAllOrderListData();
    }

    /**
     * Advances pageHelper and fetches with the same payStatus; if the reply has no data field,
     * onParserResult calls failRollbackAction to undo the step.
     */
    public void nextPage() {
        pageHelper.nextPageAction();
        getAllOrderListData();
    }


    public void getAllOrderListData() {

        // Nothing is returned here; the reply arrives through onParserResult because initData
        // registered this activity as the model's listener.
        model.getOrderList(pageHelper.getOffset(), pageHelper.getLimit(), payStatus);
    }


    /**
     * 初始化订单标签
     */
    private void initTabLayoutTitle() {

        fragmentList = new ArrayList<>();
        // Each argument is passed as it stands; which tab a fragment serves is fixed by its
        // position in this list, not by the argument.
        fragmentList.add(OrderListFragment.newInstence(0));
        fragmentList.add(OrderListFragment.newInstence(1));
        fragmentList.add(OrderListFragment.newInstence(2));
        fragmentList.add(OrderListFragment.newInstence(4));

        OrderListPagerAdapter adapter = new OrderListPagerAdapter(getSupportFragmentManager(), this, fragmentList);


        vp_content.setAdapter(adapter);

        // Scrollable tabs are used only with more than four pages; with these four, the mode from
        // the layout is kept.
        if (fragmentList.size() > 4) {
            fl_tab.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
        // Must follow setAdapter, since the TabLayout builds one tab per adapter page and the loop
        // below needs those tabs, or getTabAt returns null.
        fl_tab.setupWithViewPager(vp_content);

        List<String> titles = new ArrayList<>();
        titles.add("全部");
        titles.add("待支付");
        titles.add("交易成功");
        titles.add("交易关闭");


        // titles needs at least as many entries as fragmentList, otherwise get throws
        // IndexOutOfBoundsException.
        for (int i = 0; i < fragmentList.size(); i++) {
            fl_tab.getTabAt(i).setText(titles.get(i));
        }


    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {

        ll_page=findViewById(R.id.ll_page);
        vp_content=findViewById(R.id.vp_content);
        fl_tab = findViewById(R.id.fl_tab);
        iv_back = findViewById(R.id.iv_back);
        tv_title = findViewById(R.id.tv_title);
        // ll_page is hidden here and not shown again anywhere in this class.
        ll_page.setVisibility(View.GONE);

        tv_title.setText(getString(R.string.dingdan));
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        vp_content.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Indexes above 3 keep the previous payStatus. The pageHelper offset is reset
                // on a tab switch.
                if (i == 0) {
                    payStatus = "all";
                } else if (i == 1) {
                    payStatus = "0";
                } else if (i == 2) {
                    payStatus = "1";
                } else if (i == 3) {
                    payStatus = "3";
                }
                // Runs after payStatus is set, so the refresh uses the new tab's filter; for
                // example, moving to index 2 fetches with payStatus "1".
                refreshPage();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });


    }

    @Override
    protected void logic() {

        // Tabs and fragments must exist before the fetch, because the reply is routed to
        // fragmentList.get(current item).
        initTabLayoutTitle();
        payStatus = "all";
        // The first load is requested explicitly here for the "all" tab shown at start.
        getAllOrderListData();
    }


    @Override
    public void onParserResult(String requestResult, String response, int requestTag) {
        LogManager.i("order", "url: " + requestResult + "  response: " + response);
        // requestResult carries the request path; only the order-list path with tag 1 is handled,
        // and any other reply is ignored.
        switch (requestResult) {

            case "/v3/Custom/orderList":
                if (requestTag == 1) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (!jsonObject.isNull("data")) {
                            // The data goes to whichever page is showing when the reply arrives,
                            // along with the offset and limit pageHelper holds at that moment.
                            mData = jsonObject.getJSONArray("data");

                            ((OrderListFragment) fragmentList.get(vp_content.getCurrentItem())).setData(mData, pageHelper.getOffset(), pageHelper.getLimit());


                        } else {
                            // With no data field, the paging step is undone and the server's msg
                            // is shown; if msg is also missing, getString throws and the generic
                            // data-error toast appears instead.
                            pageHelper.failRollbackAction();
                            ToastUtils.show(jsonObject.getString("msg"));
                        }
                    } catch (Exception e) {
                        // Malformed JSON or a failing cast ends up here and shows the data-error
                        // toast.
                        e.printStackTrace();
                        ToastUtils.show(getResources().getString(R.string.dataerror));

                    }
                }
                break;
            default:
                break;
        }
    }

}
