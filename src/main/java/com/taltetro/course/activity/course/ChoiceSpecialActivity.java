/*
 * Lets the user pick unbought items of one course set, totals their prices, creates an order and
 * starts a WeChat payment. init registers with EventBus and reads set_id and classId. getData
 * loads the set, preselects the item matching classId and fills ChoiceSpecialAdapter. Item taps
 * and the select-all icon change each item's sel flag and call jisuan, which rebuilds idList and
 * the BigDecimal totals shared by createOrder and pay. tv_pay runs createOrder, whose success
 * opens PayDialog; confirming it calls pay, and the outcome arrives later as an event handled by
 * onPayEvent.
 */
package com.taltetro.course.activity.course;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.taltetro.course.R;
import com.taltetro.course.base.BaseActivity;
import com.taltetro.course.domain.response.CourseDetailsData;
import com.taltetro.course.domain.response.PayData;
import com.taltetro.course.other.adapter.ChoiceSpecialAdapter;
import com.taltetro.course.other.net.Api;
import com.taltetro.course.other.net.plugin.observer.FlexibleObserver;
import com.taltetro.course.other.net.util.OkhttpUtil;
import com.taltetro.course.other.util.EventBus.ECJiaMyEvent;
import com.taltetro.course.other.util.WXPayUtil;
import com.taltetro.course.view.PayDialog;
import com.taltetro.course.view.ToastView;
import com.hjq.gson.factory.GsonFactory;
import com.hjq.toast.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述:选择专栏界面
 */
public class ChoiceSpecialActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_xuanze)
    ImageView iv_xuanze;
    @BindView(R.id.tv_jine)
    TextView tv_jine;
    @BindView(R.id.tv_yuanjia)
    TextView tv_yuanjia;
    @BindView(R.id.tv_youhui)
    TextView tv_youhui;
    @BindView(R.id.tv_pay)
    TextView tv_pay;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;//列表
    private ChoiceSpecialAdapter choiceSpecialAdapter;
    private CourseDetailsData courseDetailsData;
    private String classId;
    private String set_id;
    /**
     * Select-all toggle state. It flips on every tap of iv_xuanze and is not updated by item taps,
     * so it can differ from the icon that jisuan draws.
     */
    private boolean isAll;
    /**
     * Ids of the selected unbought items, as strings. This stays null until jisuan first runs,
     * which is why tv_pay checks it.
     */
    private List<String> idList;
    /**
     * Sum of the selected prices, with a scale of at least two decimals. Its toString is sent in
     * both the order and the payment request.
     */
    private BigDecimal jiage;
    /**
     * Sum of the old prices of the same selected items. createOrder sends it twice.
     */
    private BigDecimal yuanjian;
    /**
     * Count of items already bought, reset on every jisuan pass.
     */
    private int buySize;
    /**
     * Assigned by a successful createOrder and read by pay. pay is reached only through the dialog
     * that is created after this is set.
     */
    private String orderId;
    private PayDialog payDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choice_special;
    }

    @Override
    protected void initBeforeCreate() {

    }

    /**
     * Registering here pairs with the unregister in onDestroy. Without it, onPayEvent never
     * receives the payment result.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            set_id = extras.getString("set_id");
            classId = extras.getString("classId");
        }
    }

    @Override
    protected void initData() {
        getData();
    }

    @Override
    protected void initView() {
        iv_back.setOnClickListener(v -> finish());
        tv_title.setText("选择专栏");
        // Unbought items get sel set to the new isAll value, while bought items keep their flag
        // and never count toward the totals. With an empty list the loop body never runs, so
        // neither the icon nor the totals are redrawn.
        iv_xuanze.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isAll = !isAll;
                for (int i = 0; i < choiceSpecialAdapter.getData().size(); i++) {
                    if (!choiceSpecialAdapter.getData().get(i).isIs_buy()) {
                        choiceSpecialAdapter.getData().get(i).setSel(isAll);
                    }
                    choiceSpecialAdapter.notifyDataSetChanged();
                    jisuan();
                }
            }
        });
        tv_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both values stay null until jisuan has run after a successful load. An empty
                // selection is not null, so it passes this check.
                if (jiage == null || idList == null) {
                    ToastUtils.show(getResources().getString(R.string.dataerror));
                    return;
                }
                pd.show();
                createOrder();
            }
        });
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        choiceSpecialAdapter = new ChoiceSpecialAdapter();
        recyclerview.setAdapter(choiceSpecialAdapter);
        // Taps on bought items are ignored. Any other tap toggles sel, refreshes just that row and
        // recomputes the totals.
        choiceSpecialAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (!choiceSpecialAdapter.getData().get(position).isIs_buy()) {
                    choiceSpecialAdapter.getData().get(position).setSel(!choiceSpecialAdapter.getData().get(position).isSel());
                    choiceSpecialAdapter.notifyItemChanged(position);
                    jisuan();
                }
            }
        });
    }


    /**
     * Rebuilds idList and the totals from scratch over the adapter's whole list, so it can be
     * called after any selection change. Only rows that are selected and not bought add to idList
     * and the sums, and youhui adds old price minus price for each one. Prices are parsed with new
     * BigDecimal, which throws on text that is not a number.
     */
    private void jisuan() {
        buySize = 0;
        idList = new ArrayList<>();
        // Starting at "0.00" fixes the scale at two decimals or more. For example, adding "19.9"
        // gives 19.90, and then adding "5" gives 24.90.
        jiage = new BigDecimal("0.00");
        yuanjian = new BigDecimal("0.00");
        BigDecimal youhui = new BigDecimal("0.00");
        for (int i = 0; i < choiceSpecialAdapter.getData().size(); i++) {
            CourseDetailsData.DataBean.ContentBean contentBean = choiceSpecialAdapter.getData().get(i);
            if (contentBean.isSel() && !contentBean.isIs_buy()) {
                idList.add(contentBean.getId() + "");
                jiage = jiage.add(new BigDecimal(contentBean.getPrice()));
                yuanjian = yuanjian.add(new BigDecimal(contentBean.getOld_price()));
                youhui = youhui.add(new BigDecimal(contentBean.getOld_price()).subtract(new BigDecimal(contentBean.getPrice())));
            }
            if (contentBean.isIs_buy()) {
                buySize++;
            }
        }
        // Everything unbought counts as selected when the unbought count equals the selected
        // count. With 5 items, 2 bought and 3 selected, 5 - 2 = 3, so the selected icon shows.
        // When nothing is left to buy, 0 equals 0 and the selected icon shows too.
        if (choiceSpecialAdapter.getData().size() - buySize == idList.size()) {
            iv_xuanze.setImageResource(R.drawable.icon_zhifu_xuanzhong);
        } else {
            iv_xuanze.setImageResource(R.drawable.icon_zhifu_weixuanzhong);
        }
        // Dropping the last character turns the two-decimal string 24.90 into 24.9 for display,
        // and a three-decimal 1.234 shows as 1.23. The requests still send the full toString.
        tv_jine.setText("¥" + jiage.toString().substring(0, jiage.toString().length() - 1));
        tv_yuanjia.setText("共¥" + yuanjian.toString().substring(0, yuanjian.toString().length() - 1));
        tv_youhui.setText("优惠¥" + youhui.toString().substring(0, youhui.toString().length() - 1));
    }


    /**
     * Only events tagged 1000 are handled, on the main thread. A msg of "0" closes the dialog,
     * shows success and finishes the screen. Any other msg closes the dialog and leaves the screen
     * open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayEvent(ECJiaMyEvent event) {
        if (1000 == event.getmTag()) {
            if (event.getMsg().equals("0")) {
                if (payDialog != null) {
                    payDialog.dismiss();
                }
                ToastUtils.show("支付成功");
                finish();
            } else {
                if (payDialog != null) {
                    payDialog.dismiss();
                }
                ToastUtils.show("支付失败");
            }
        }
    }

    /**
     * Ends the subscription made in init, so events are no longer delivered to this screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sends orderId, the set name from courseDetailsData, the jiage string and "wechat". A code of
     * 1 turns the returned fields into a PayReq for the WeChat SDK, and any other code shows the
     * server's msg.
     */
    public void pay() {
        OkhttpUtil.newInstance().createApi(Api.class)
                .pay(orderId, courseDetailsData.getData().getName(), jiage.toString(), "wechat")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlexibleObserver<String>() {
                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.show(getResources().getString(R.string.neterror));
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        PayData payData = GsonFactory.getSingletonGson().fromJson(s, PayData.class);
                        if (payData.getCode() == 1) {
                            // If WXPayUtil.getWXApps returns false, no request is sent and a toast
                            // asks the user to get WeChat first.
                            if (WXPayUtil.getWXApps(ChoiceSpecialActivity.this)) {
                                IWXAPI api = WXAPIFactory.createWXAPI(ChoiceSpecialActivity.this, "YOUR_WX_APP_ID");
                                //支付
                                PayReq req = new PayReq();
                                req.appId = payData.getData().getAppid();
                                req.partnerId = payData.getData().getPartnerid();
                                req.prepayId = payData.getData().getPrepayid();
                                req.packageValue = payData.getData().getPackageX();
                                req.nonceStr = payData.getData().getNoncestr();
                                req.timeStamp = payData.getData().getTimestamp();
                                req.sign = payData.getData().getSign();
                                api.sendReq(req);
                            } else {
                                new ToastView(ChoiceSpecialActivity.this, "请先下载微信").show();
                            }
                        } else {
                            ToastUtils.show(payData.getMsg());
                        }
                    }
                });
    }

    /**
     * The ids go out comma separated: ["12", "15"] prints as [12, 15] and becomes "12, 15" once
     * the brackets are stripped. yuanjian fills both the third and fourth arguments, and set_id +
     * "" turns a missing id into the text "null".
     */
    public void createOrder() {
        OkhttpUtil.newInstance().createApi(Api.class)
                .createOrder(set_id + "", jiage.toString(), yuanjian.toString(), yuanjian.toString(), "wechat", "", idList.toString().replace("[", "").replace("]", ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlexibleObserver<String>() {
                    @Override
                    public void onError(Throwable e) {
                        pd.dismiss();
                        ToastUtils.show(getResources().getString(R.string.neterror));
                    }

                    @Override
                    public void onComplete() {
                        pd.dismiss();
                    }

                    // On code 1, the returned data string becomes orderId before the dialog opens,
                    // so pay sends the order just created. pd.dismiss also runs in onComplete and
                    // onError, so it is reached whichever callback ends the call.
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.getInt("code") == 1) {
                                orderId = jsonObject.getString("data");
                                payDialog = new PayDialog(ChoiceSpecialActivity.this, jiage + "");
                                payDialog.setOnCenterItemClickListener(new PayDialog.OnCenterItemClickListener() {
                                    @Override
                                    public void OnCenterItemClick(PayDialog dialog, View view) {
                                        payDialog.dismiss();
                                    }

                                    @Override
                                    public void onOk() {
                                        pay();
                                    }
                                });
                                payDialog.show();
                            } else {
                                ToastUtils.show(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            ToastUtils.show(getResources().getString(R.string.dataerror));
                        }
                        pd.dismiss();
                    }
                });
    }

    /**
     * Items whose id string equals classId are preselected before the list goes to the adapter,
     * and jisuan then fills the totals and the icon. A null data key shows the server's msg
     * instead. Any parse or field error shows the data error toast and leaves the list as it was.
     */
    public void getData() {
        OkhttpUtil.newInstance().createApi(Api.class)
                .getCourseDataFromTaoke(set_id + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlexibleObserver<String>() {
                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.show(getResources().getString(R.string.neterror));
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.isNull("data")) {
                                ToastUtils.show(jsonObject.getString("msg"));
                            } else {
                                Gson gson = new Gson();
                                courseDetailsData = gson.fromJson(s, CourseDetailsData.class);
                                if (!TextUtils.isEmpty(classId)) {
                                    for (int i = 0; i < courseDetailsData.getData().getContent().size(); i++) {
                                        if (classId.equals(courseDetailsData.getData().getContent().get(i).getId() + "")) {
                                            courseDetailsData.getData().getContent().get(i).setSel(true);
                                        }
                                    }
                                }
                                choiceSpecialAdapter.setList(courseDetailsData.getData().getContent());
                                jisuan();
                            }
                        } catch (Exception e) {
                            ToastUtils.show(getResources().getString(R.string.dataerror));
                        }
                    }
                });
    }

    @Override
    protected void logic() {

    }
}
