/*
 * Shows orders as ListView rows and runs the actions on them. setData fills orderListData page by
 * page, and getView binds each row from it: time, title, amounts, a status block chosen by
 * pay_status, and a horizontal RecyclerView of images through an OrderImgAdapter. tv_qxdd asks for
 * confirmation in a CenterDialog with the activity window dimmed; deleteOrder then posts the
 * request and, on success, calls back into the hosting OrderActivity to reload. tv_msfk calls pay,
 * which fetches payment parameters and hands them to the WeChat SDK as a PayReq.
 */
package com.taltetro.course.other.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.taltetro.course.AppApplication;
import com.taltetro.course.R;
import com.taltetro.course.activity.my.OrderActivity;
import com.taltetro.course.activity.my.OrderDetailsActivity;
import com.taltetro.course.domain.response.OrderListData;
import com.taltetro.course.domain.response.PayData;
import com.taltetro.course.other.net.Api;
import com.taltetro.course.other.net.plugin.observer.FlexibleObserver;
import com.taltetro.course.other.net.util.OkhttpUtil;
import com.taltetro.course.other.util.DialogUtil;
import com.taltetro.course.other.util.ECJiaTimeUtil;
import com.taltetro.course.other.util.LogManager;
import com.taltetro.course.other.util.WXPayUtil;
import com.taltetro.course.other.widget.PayResultDialog;
import com.taltetro.course.view.CenterDialog;
import com.taltetro.course.view.ToastView;
import com.hjq.gson.factory.GsonFactory;
import com.hjq.toast.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class OrderListAdapter extends BaseAdapter {
    /**
     * Starts empty, so getCount is 0 before the first setData; page 0 swaps in the caller's list
     * object itself, and later pages append to that object.
     */
    private List<OrderListData.OrderBean> orderListData = new ArrayList<>();
    /**
     * Must be an Activity: the adapter uses its window for dimming, starts activities from it and,
     * after a deletion, casts it to OrderActivity.
     */
    private Activity mContext;
    private AppApplication mApp;

    public OrderListAdapter(Activity context, AppApplication app) {
        mContext = context;
        mApp = app;
    }

    //更改数据
    public void setData(List<OrderListData.OrderBean> data, Integer page) {
        // Page 0 replaces the list and any other page appends; for example, 10 rows followed by
        // page 1 with 10 more gives 20. page must not be null, since comparing it with 0 unboxes
        // it. No notifyDataSetChanged call is made here, so the ListView shows the change only
        // after one.
        if (page == 0) {
            this.orderListData = data;
        } else {
            this.orderListData.addAll(data);
        }

    }

    @Override
    public int getCount() {
        return orderListData.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Views are looked up once per inflated row and kept in the tag; every bind then sets them
     * again, since ListView hands back rows that showed other orders.
     */
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        if (view == null) {
            view = View.inflate(mContext, R.layout.item_list_order, null);
            viewHolder = new ViewHolder();
            viewHolder.view_top = view.findViewById(R.id.view_top);
            viewHolder.view_bottom = view.findViewById(R.id.view_bottom);
            viewHolder.tv_jyzt = view.findViewById(R.id.tv_jyzt);
            viewHolder.tv_title = view.findViewById(R.id.tv_title);
            viewHolder.tv_jysj = view.findViewById(R.id.tv_jysj);
            viewHolder.tv_spje = view.findViewById(R.id.tv_spje);
            viewHolder.tv_xfje = view.findViewById(R.id.tv_xfje);
            viewHolder.tv_kecheng_title = view.findViewById(R.id.tv_kecheng_title);

            viewHolder.tv_qxdd = view.findViewById(R.id.tv_qxdd);

            viewHolder.tv_xufu_title = view.findViewById(R.id.tv_xufu_title);
            viewHolder.tv_msfk = view.findViewById(R.id.tv_msfk);

            viewHolder.rl_dingdan = view.findViewById(R.id.rl_dingdan);

            viewHolder.recyclerview = view.findViewById(R.id.recyclerview);
            view.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) view.getTag();
        }


        // A new layout manager and OrderImgAdapter are made on every bind, so the image click
        // listener set further down captures this row's orderBean.
        viewHolder.recyclerview.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        OrderImgAdapter orderImgAdapter = new OrderImgAdapter();
        viewHolder.recyclerview.setAdapter(orderImgAdapter);


        // Type 0 is only position 0, so view_top shows above the first row alone; a view type
        // count of 2 keeps the first row's views in their own recycle pool.
        if (getItemViewType(i) == 0) {
            viewHolder.view_top.setVisibility(View.VISIBLE);
        } else {
            viewHolder.view_top.setVisibility(View.GONE);
        }

        OrderListData.OrderBean orderBean = orderListData.get(i);

        // Stays empty if the block below throws before reading the order number, which makes
        // deleteOrder return without sending anything.
        String order_no = "";
        // Any exception in this block is logged, and the remaining steps of the block are skipped,
        // leaving those views as they were.
        try {
            // createtime is turned into text and then parsed as a long, so a numeric string or a
            // number both work, and a non-numeric value throws NumberFormatException into the
            // catch.
            viewHolder.tv_jysj.setText(ECJiaTimeUtil.getOrdersTimeStr(Long.parseLong(orderBean.getCreatetime() + "")));
            order_no = orderBean.getOrder_no() + "";

            viewHolder.tv_title.setText(orderBean.getSet());
            viewHolder.tv_spje.setText("¥" + orderBean.getOld_money());
            viewHolder.tv_xfje.setText("¥" + orderBean.getMoney());

            // pay_status is compared as text, so a numeric 0 and a string "0" match alike. Only
            // "0" shows rl_dingdan, tv_kecheng_title and tv_spje; "1", "2" and "3" each hide them
            // and set their own label and icon. Any other value leaves the label, icon and title
            // text untouched.
            String pay_status = orderBean.getPay_status() + "";

            viewHolder.rl_dingdan.setVisibility(pay_status.equals("0") ? View.VISIBLE : View.GONE);
            if (pay_status.equals("0")) {
                viewHolder.tv_jyzt.setText(mContext.getResources().getString(R.string.wzf));

                Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.wode_dingdan_icon_daizhifu);
                viewHolder.tv_jyzt.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

                viewHolder.tv_xufu_title.setText("需付金额");

                viewHolder.tv_kecheng_title.setVisibility(View.VISIBLE);
                viewHolder.tv_spje.setVisibility(View.VISIBLE);
            } else if (pay_status.equals("1")) {
                viewHolder.tv_jyzt.setText(mContext.getResources().getString(R.string.jycg));

                Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.wode_dingdan_icon_chenggong);
                viewHolder.tv_jyzt.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

                viewHolder.tv_xufu_title.setText("实付金额");

                viewHolder.tv_kecheng_title.setVisibility(View.GONE);
                viewHolder.tv_spje.setVisibility(View.GONE);

            } else if (pay_status.equals("2")) {
                viewHolder.tv_jyzt.setText(mContext.getResources().getString(R.string.jysb));

                // Statuses "2" and "3" share this icon and differ only in the label string.
                Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.wode_dingdan_icon_guanbi);
                viewHolder.tv_jyzt.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

                viewHolder.tv_xufu_title.setText("实付金额");

                viewHolder.tv_kecheng_title.setVisibility(View.GONE);
                viewHolder.tv_spje.setVisibility(View.GONE);
            } else if (pay_status.equals("3")) {
                viewHolder.tv_jyzt.setText(mContext.getResources().getString(R.string.jygb));

                Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.wode_dingdan_icon_guanbi);
                viewHolder.tv_jyzt.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

                viewHolder.tv_xufu_title.setText("实付金额");


                viewHolder.tv_kecheng_title.setVisibility(View.GONE);
                viewHolder.tv_spje.setVisibility(View.GONE);
            }

            // Fills the horizontal strip with this order's image paths from getContent.
            orderImgAdapter.setList(orderBean.getContent());
        } catch (Exception e) {
            Log.d("tag", "ex==" + e.getMessage());
        }


        // order_no is reassigned above, so the anonymous listener cannot capture it; this final
        // copy can.
        String finalOrder_no = order_no;
        viewHolder.tv_qxdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //弹出一个对话框
                CenterDialog centerDialog = new CenterDialog(mContext,
                        new int[]{R.id.dialog_cancel, R.id.dialog_sure});
                View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_view, null);
                ((TextView) view.findViewById(R.id.tv_update_desc)).setText("确定要取消订单吗？");
                ((TextView) view.findViewById(R.id.dialog_sure)).setText("确定");
                centerDialog.setContentView(view);
                centerDialog.setOnCenterItemClickListener(new CenterDialog.OnCenterItemClickListener() {
                    @Override
                    public void OnCenterItemClick(CenterDialog dialog, View view, String text) {
                        // Every button dismisses the dialog and restores the window alpha; only
                        // dialog_sure also sends the deletion for this row's order number.
                        switch (view.getId()) {
                            case R.id.dialog_sure:
                                deleteOrder(finalOrder_no);
                                centerDialog.dismiss();
                                break;

                            case R.id.dialog_cancel:
                                centerDialog.dismiss();
                                break;
                            default:
                                centerDialog.dismiss();
                                break;
                        }
                        backgroundAlpha(1f);
                    }
                });
                // Outside touches cannot dismiss the dialog, so the dim is undone through this
                // listener, or on Back through the cancel listener.
                centerDialog.setCanceledOnTouchOutside(false);
                centerDialog.setOnCancelListener(dialogInterface -> backgroundAlpha(1f));
                // Dims the activity window to half opacity while the dialog is up.
                backgroundAlpha(0.5f);
                centerDialog.show();
            }
        });


        // The lambda captures this bind's orderBean, so a recycled row pays for the order it
        // currently shows.
        viewHolder.tv_msfk.setOnClickListener(v -> pay(orderBean.getOrder_no(), orderBean.getSet(), orderBean.getMoney()));

        // Tapping an image or the row itself opens OrderDetailsActivity with the same order_no
        // extra.
        orderImgAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                Intent intent = new Intent(mContext, OrderDetailsActivity.class);
                intent.putExtra("order_no", orderBean.getOrder_no());
                mContext.startActivity(intent);
            }
        });


        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, OrderDetailsActivity.class);
                intent.putExtra("order_no", orderBean.getOrder_no());
                mContext.startActivity(intent);
            }
        });
        return view;
    }

    /**
     * Sends the deletion on an io thread and handles the reply on the main thread; a null or empty
     * order number returns before any request. The loading dialog opened in onStart is hidden
     * again in both onNext and onError.
     */
    private void deleteOrder(String order_no) {
        if (order_no == null || order_no.equals("")) {
            return;
        }
        Observable<String> observable = OkhttpUtil.newInstance().createApi(Api.class).deleteOrder(order_no);
        observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlexibleObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        LogManager.printJson("手动取消订单响应", s);
                        DialogUtil.hideLoadDialog();
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // code is compared as text, so 1 as a number or as a string both count
                            // as success. The success path casts mContext to OrderActivity to
                            // reload all orders; a ClassCastException there falls, like a JSON
                            // error, to the catch and its toast.
                            if (("" + jsonObject.get("code")).equals("1")) {
                                PayResultDialog payResultDialog = new PayResultDialog(mContext);
                                payResultDialog.show();
                                // The result dialog is shown without dimming the screen behind it.
                                payResultDialog.getWindow().setDimAmount(0f);
                                payResultDialog.setIsHanleSucces(true, mContext.getResources().getString(R.string.ddqxcg));
                                ((OrderActivity) mContext).getAllOrderListData();
                            } else {
                                PayResultDialog payResultDialog = new PayResultDialog(mContext);
                                payResultDialog.show();
                                payResultDialog.getWindow().setDimAmount(0f);
                                // On failure, the server's msg field becomes the dialog text.
                                payResultDialog.setIsHanleSucces(false, jsonObject.getString("msg") + "");
                            }

                        } catch (Exception ex) {
                            ToastUtils.show(mContext.getString(R.string.dataerror));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogManager.i("手动取消订单响应", e.getMessage());
                        DialogUtil.hideLoadDialog();
                        ToastUtils.show(mContext.getString(R.string.neterror));
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    protected void onStart() {
                        super.onStart();
                        DialogUtil.showLoadDialog(mContext, mContext.getResources().getString(R.string.qsh));
                    }
                });
    }

    /**
     * 支付
     */
    public void pay(String order_no, String set_name, String money) {
        // Requests payment parameters for the order with the method "wechat"; unlike deleteOrder,
        // no loading dialog is shown. The reply body is read into PayData with the shared Gson
        // instance.
        Observable<String> result = OkhttpUtil.newInstance().createApi(Api.class).pay(order_no, set_name, money, "wechat");
        result.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlexibleObserver<String>() {
                    @Override
                    public void onNext(String upResponse) {
                        super.onNext(upResponse);
                        PayData payData = GsonFactory.getSingletonGson().fromJson(upResponse, PayData.class);
                        // Only code 1 proceeds. If WXPayUtil.getWXApps returns true, each PayReq
                        // field is copied one to one from payData.getData() and sent through
                        // IWXAPI; otherwise a ToastView is shown. Any other code shows the
                        // server's msg as a toast.
                        if (payData.getCode() == 1) {
                            if (WXPayUtil.getWXApps(mContext)) {
                                IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
                                PayReq request = new PayReq();
                                request.appId = payData.getData().getAppid();
                                request.partnerId = payData.getData().getPartnerid();
                                request.prepayId = payData.getData().getPrepayid();
                                request.packageValue = payData.getData().getPackageX();
                                request.nonceStr = payData.getData().getNoncestr();
                                request.timeStamp = payData.getData().getTimestamp();
                                request.sign = payData.getData().getSign();
                                api.sendReq(request);
                            } else {
                                new ToastView(mContext, "请先下载微信").show();
                            }
                        } else {
                            ToastUtils.show(payData.getMsg());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.show(mContext.getResources().getString(R.string.neterror));
                    }

                    @Override
                    public void onComplete() {
                    }
                });


    }


    /**
     * Sets the alpha of the whole activity window: 0.5f makes it half transparent while the
     * confirm dialog is open, and 1f restores full opacity.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        mContext.getWindow().setAttributes(lp);
    }


    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Two types, matching the two values getItemViewType returns, 0 and 1.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }


    /**
     * Child views of one order row, found once when it is inflated and reused through the view
     * tag.
     */
    static class ViewHolder {

        View view_top;
        View view_bottom;

        TextView tv_jyzt;
        TextView tv_title;
        TextView tv_jysj;
        TextView tv_spje;
        TextView tv_xfje;
        TextView tv_kecheng_title;

        TextView tv_qxdd;

        TextView tv_xufu_title;
        TextView tv_msfk;

        RelativeLayout rl_dingdan;

        RecyclerView recyclerview;


    }

}
