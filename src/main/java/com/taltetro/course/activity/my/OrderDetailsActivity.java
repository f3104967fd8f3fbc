/*
 * Shows one order's details, looked up by the "order_no" extra. initData asks HomeModel for the
 * order and registers this activity as its listener. When onParserResult sees the order path with
 * tag 1 and a parsed orderDetailModel, setOrder copies status, number, payment, times, content
 * rows and amounts into the views. The annotated views must be filled by
 * OrderDetailsActivity_ViewBinding before initView and initData use them. Taps on the set area and
 * on content rows open course and special detail screens, both carrying the order's set_id.
 */
package com.taltetro.course.activity.my;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.taltetro.course.R;
import com.taltetro.course.activity.course.CourseDetailsActivity;
import com.taltetro.course.activity.course.SpecialDetailsActivity;
import com.taltetro.course.base.BaseActivity;
import com.taltetro.course.model.OrderDetailModel;
import com.taltetro.course.network.HomeModel;
import com.taltetro.course.network.httputil.DataParserInterface;
import com.taltetro.course.other.adapter.OrderDetalisAdapter;
import com.taltetro.course.other.util.ClipboardUtil;
import com.taltetro.course.other.util.DateUtil;
import com.hjq.toast.ToastUtils;

import java.math.BigDecimal;

public class OrderDetailsActivity extends BaseActivity implements DataParserInterface {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_jyjg)
    TextView tv_jyjg;//交易结果
    @BindView(R.id.tv_spje)
    TextView tv_spje;//商品金额
    @BindView(R.id.tv_jifen)
    TextView tv_jifen;//积分抵扣
    @BindView(R.id.tv_sfje)
    TextView tv_sfje;//实付金额
    @BindView(R.id.tv_ddh)
    TextView tv_ddh;
    @BindView(R.id.tv_copy)
    TextView tv_copy;
    @BindView(R.id.tv_zffs)
    TextView tv_zffs;//支付方式
    @BindView(R.id.tv_cjsj)
    TextView tv_cjsj;//创建时间
    @BindView(R.id.tv_fksj)
    TextView tv_fksj;//付款时间
    @BindView(R.id.tv_fksj_t)
    TextView tv_fksj_t;
    @BindView(R.id.tv_wcsj)
    TextView tv_wcsj;//完成时间
    @BindView(R.id.tv_yhje)
    TextView tv_yhje;//优惠金额
    @BindView(R.id.tv_yhje_t)
    TextView tv_yhje_t;
    @BindView(R.id.tv_set)
    TextView tv_set;//套餐名称
    @BindView(R.id.relative_jifen)
    RelativeLayout relative_jifen;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.cl_set)
    ConstraintLayout cl_set;
    /**
     * Order number from the launching Intent's "order_no" extra; null if the extra is absent, and
     * sent to getOrderDetail as it is.
     */
    private String orderId;
    /**
     * Holds the parsed orderDetailModel that setOrder and both click handlers read.
     */
    private HomeModel homeModel;
    private OrderDetalisAdapter orderDetalisAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_orderdetails;
    }

    @Override
    protected void initBeforeCreate() {

    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tv_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies whatever tv_ddh shows at the moment, which is the layout's text until
                // setOrder fills in the order number.
                ClipboardUtil.saveClip(OrderDetailsActivity.this,tv_ddh.getText().toString());
                ToastUtils.show("复制成功");
            }
        });
        cl_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored until the detail has loaded, because set_id comes from the
                // parsed data.
                if (homeModel == null || homeModel.orderDetailModel == null || homeModel.orderDetailModel.getData() == null) {
                    return;
                }
                Intent intent1=new Intent(OrderDetailsActivity.this, CourseDetailsActivity.class);
                intent1.putExtra("set_id",homeModel.orderDetailModel.getData().getSet_id());
                startActivity(intent1);
            }
        });
        // Only the layout manager is set here; the adapter is attached in initData.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(layoutManager);
    }

    @Override
    protected void initData() {
        orderId = getIntent().getStringExtra("order_no");
        homeModel = new HomeModel(this);
        homeModel.addResponseListener(this);
        // The request goes out here; setOrder, reached from onParserResult, fills
        // orderDetalisAdapter, which is created just below.
        homeModel.getOrderDetail(orderId);
        orderDetalisAdapter = new OrderDetalisAdapter();
        recyclerview.setAdapter(orderDetalisAdapter);
        orderDetalisAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Intent intent =new Intent(OrderDetailsActivity.this, SpecialDetailsActivity.class);
                // Rows exist only after setOrder loaded them from orderDetailModel, so the data
                // read here is present; the numeric id is turned into a string for the extra.
                intent.putExtra("content_id",""+((OrderDetailModel.DataBean.ContentBean) orderDetalisAdapter.getData().get(position)).getId());
                intent.putExtra("set_id",homeModel.orderDetailModel.getData().getSet_id());
                startActivity(intent);
            }
        });


    }

    @Override
    protected void logic() {

    }



    @Override
    public void onParserResult(String requestResult, String response, int requestTag) {
        // Only the order-detail path with tag 1 is handled; the response string itself is not
        // read, since setOrder takes everything from homeModel.orderDetailModel.
        switch (requestResult) {
            case "/v3/Custom/order":
                if (requestTag == 1) {
                    if (homeModel.orderDetailModel !=null) {
                        setOrder();
                    }
                }
                break;

            default:
                break;
        }
    }

    private void setOrder() {
        // Any exception stops the remaining updates at that point and is only logged, so views
        // after the failing line keep their earlier text.
        try{

            tv_title.setText(getString(R.string.ddxq));
            tv_set.setText(homeModel.orderDetailModel.getData().getSet());
            // pay_status is compared as text: values 0 to 3 each set their own text and icon, with
            // 2 and 3 sharing one icon, and any other value leaves tv_jyjg unchanged.
            String status=homeModel.orderDetailModel.getData().getPay_status()+"";
            // Provisional; the status check further down sets the final visibility of tv_fksj and
            // its label.
            tv_fksj.setVisibility(View.GONE);
            if(status.equals("0")){
                tv_jyjg.setText(getString(R.string.wzf));
                Drawable drawable =getResources().getDrawable(R.drawable.wode_dingdan_icon_daizhifu);
                tv_jyjg.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            }else if(status.equals("1")){
                tv_jyjg.setText(getString(R.string.jycg));
                Drawable drawable =getResources().getDrawable(R.drawable.wode_dingdan_icon_chenggong);
                tv_jyjg.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                tv_fksj.setVisibility(View.VISIBLE);
            }else if(status.equals("2")){
                tv_jyjg.setText(getString(R.string.jysb));
                Drawable drawable =getResources().getDrawable(R.drawable.wode_dingdan_icon_guanbi);
                tv_jyjg.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            }else if(status.equals("3")){
                tv_jyjg.setText(getString(R.string.jygb));
                Drawable drawable =getResources().getDrawable(R.drawable.wode_dingdan_icon_guanbi);
                tv_jyjg.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            }
            tv_ddh.setText(homeModel.orderDetailModel.getData().getOrder_no()+"");
            // Only "wechat" and "coupon" are replaced by string resources and relabel the discount
            // row; any other value is shown raw and keeps the layout's label.
            String payment=homeModel.orderDetailModel.getData().getPayment();
            if("wechat".equals(payment)){
                payment=getString(R.string.wxzf);
                tv_yhje_t.setText("优惠金额");
            }if("coupon".equals(payment)){
                payment=getString(R.string.kechengma);
                tv_yhje_t.setText("课程码优惠");
            }
            tv_zffs.setText(payment);
            // createtime is turned into text and formatted by DateUtil with this pattern.
            tv_cjsj.setText(DateUtil.toDate(homeModel.orderDetailModel.getData().getCreatetime()+"","yyyy-MM-dd HH:mm:ss"));

            // The pay time and its label are shown only for status "1".
            if(status.equals("1")){
                tv_fksj.setText(DateUtil.toDate(homeModel.orderDetailModel.getData().getPay_time()+"","yyyy-MM-dd HH:mm:ss"));
                tv_fksj.setVisibility(View.VISIBLE);
                tv_fksj_t.setVisibility(View.VISIBLE);
            }else{
                tv_fksj.setVisibility(View.GONE);
                tv_fksj_t.setVisibility(View.GONE);

            }
            // The completion field also shows pay_time, whatever the status.
            tv_wcsj.setText(DateUtil.toDate(homeModel.orderDetailModel.getData().getPay_time()+"","yyyy-MM-dd HH:mm:ss"));
            // A missing or empty content list leaves the adapter's rows as they were, which is
            // empty on the first load.
            if(homeModel.orderDetailModel.getData().getContent()!=null && homeModel.orderDetailModel.getData().getContent().size()>0){
                orderDetalisAdapter.setList(homeModel.orderDetailModel.getData().getContent());
            }
            // Amounts are shown as the strings received, prefixed with ¥.
            tv_spje.setText("¥"+homeModel.orderDetailModel.getData().getOld_money());
            // Discount is old_money minus money as exact decimals. For example, "100" and "80" display as
            // "-¥20". A non-numeric amount throws here, so tv_sfje stays unset.
            tv_yhje.setText("-¥"+new BigDecimal(homeModel.orderDetailModel.getData().getOld_money()).subtract(new BigDecimal(homeModel.orderDetailModel.getData().getMoney())).toPlainString());
            tv_sfje.setText("¥"+homeModel.orderDetailModel.getData().getMoney());
        }catch (Exception e){
            // The failure is only logged; no message reaches the user.
            Log.e("OrderDetailsActivity", "setOrder failed", e);
        }

    }


}
