/*
 * Shows one points-shop item that arrives as JSON in the "data" extra, and redeems it into an
 * account number the user types. initView binds the widgets and click handlers. initData then
 * parses the extra into the data field and fills in the name, the struck-through old price, the
 * points cost and the rounded cover image. The redeem button checks the number's length and opens
 * a dimming confirmation dialog. Confirming calls getScoreData, which posts the item id with the
 * number, toasts the server message and closes the screen on code 1.
 */
package com.taltetro.course.activity.my;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltetro.course.R;
import com.taltetro.course.base.BaseActivity;
import com.taltetro.course.domain.response.IntegralScData;
import com.taltetro.course.other.net.Api;
import com.taltetro.course.other.net.plugin.data.BaseData;
import com.taltetro.course.other.net.plugin.observer.FlexibleObserver;
import com.taltetro.course.other.net.util.OkhttpUtil;
import com.taltetro.course.other.util.GlideUtil;
import com.taltetro.course.other.util.PreferenceUtil;
import com.taltetro.course.view.CenterDialog;
import com.hjq.gson.factory.GsonFactory;
import com.hjq.toast.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class IntegralDhActivity extends BaseActivity {
    private ImageView iv_back;
    ImageView iv_img;
    TextView tv_name, tv_old_jiage, tv_jiage, tv_baoming,tv_dangqian_t;
    EditText edit_phone;
    /**
     * Set only when the "data" extra is non-empty; getScoreData later reads its content id for the
     * redeem request.
     */
    private IntegralScData.DataBean data;

    @Override
    protected void logic() {

    }

    @Override
    protected void initData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String data1 = extras.getString("data");
            if (!TextUtils.isEmpty(data1))
            {
                // Parsed with the shared Gson instance; the setters below need the widgets that
                // initView has already bound.
                data = GsonFactory.getSingletonGson().fromJson(data1, IntegralScData.DataBean.class);
                tv_name.setText(data.getName());
                // The old price is shown with a yuan sign prefix, e.g. 99 becomes "¥99", and the
                // score with the points suffix, e.g. 200 becomes "200积分".
                tv_old_jiage.setText("¥"+data.getContent().getOld_price());
                tv_jiage.setText(data.getContent().getScore()+"积分");
                // ORing the strike-through flag into the current flags keeps any paint flags
                // already set.
                tv_old_jiage.setPaintFlags(tv_old_jiage.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                // The cover is a relative path, so it is appended to Api.BASE_URL before GlideUtil
                // loads it with the rounding argument 7.
                GlideUtil.loadRoundImage(IntegralDhActivity.this, Api.BASE_URL+data.getContent().getCover(), 7, iv_img);
            }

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
        return R.layout.activity_integral_dh;
    }

    @Override
    protected void initView() {
        iv_back = findViewById(R.id.iv_back);
        iv_img = findViewById(R.id.iv_img);
        tv_name = findViewById(R.id.tv_name);
        tv_old_jiage = findViewById(R.id.tv_old_jiage);
        tv_jiage = findViewById(R.id.tv_jiage);
        edit_phone = findViewById(R.id.edit_phone);
        tv_baoming = findViewById(R.id.tv_baoming);
        tv_dangqian_t = findViewById(R.id.tv_dangqian_t);
        iv_back.setOnClickListener((l)->{
            finish(); });


        tv_baoming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the length is checked: 10 or 11 characters pass and open the dialog, while
                // a 9-character entry shows the invalid-number toast; the characters themselves
                // are not checked.
                if (edit_phone.getText().toString().length()>=10&&edit_phone.getText().toString().length()<=11) {
                    // The two ids given here are the ones the click handler below switches on.
                    CenterDialog cameraDialogs = new CenterDialog(IntegralDhActivity.this, new int[]{R.id.dialog_cancel, R.id.dialog_sure});
                    View inflate = LayoutInflater.from(IntegralDhActivity.this).inflate(R.layout.dialog_view, null);
                    TextView text = inflate.findViewById(R.id.tv_update_desc);
                    text.setText("您确认要将课程兑换到账号"+edit_phone.getText().toString()+"吗？");
                    TextView textView = inflate.findViewById(R.id.dialog_sure);
                    textView.setText("确定");
                    cameraDialogs.setContentView(inflate);
                    cameraDialogs.setOnCenterItemClickListener(new CenterDialog.OnCenterItemClickListener() {
                        @Override
                        public void OnCenterItemClick(CenterDialog dialog, View view, String string) {
                            switch (view.getId()) {
                                case R.id.dialog_cancel:
                                    backgroundAlpha(1f); // 设置透明度为1.0，完全不透明
                                    cameraDialogs.cancel();
                                    break;
                                case R.id.dialog_sure:
                                    // The request reads edit_phone again at this moment, so it
                                    // uses the number shown in the confirmation text.
                                    getScoreData();
                                    backgroundAlpha(1f); // 设置透明度为1.0，完全不透明
                                    cameraDialogs.cancel();

                                    break;
                            }
                        }
                    });
                    // Outside touches cannot dismiss the dialog. The cancel listener restores full
                    // opacity on every cancel path, including the back key.
                    cameraDialogs.setCanceledOnTouchOutside(false);
                    cameraDialogs.setOnCancelListener(dialogInterface -> backgroundAlpha(1f));
                    cameraDialogs.show();
                    // The window is dimmed only after the dialog is shown; each button branch and
                    // the cancel listener set it back to 1f.
                    backgroundAlpha(0.5f); // 设置透明度为0.5，半透明
                } else {
                    ToastUtils.show("手机号码输入不正确");
                }
            }
        });
        tv_dangqian_t.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fills the field with the stored "mobile" preference, or clears it when nothing
                // is stored.
                edit_phone.setText(""+PreferenceUtil.getString(IntegralDhActivity.this,"mobile",""));
            }
        });
    }

    private void getScoreData() {

        // Sends the item id as a string with the entered number, runs the call on the io scheduler
        // and handles the result on the main thread.
        OkhttpUtil.newInstance()
                .createApi(Api.class)
                .getScorebuy("" + data.getContent().getId(),edit_phone.getText().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlexibleObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);

                        // This local data shadows the item field. The server message is toasted
                        // whatever the code, and only code 1 closes the screen.
                        BaseData data = GsonFactory.getSingletonGson().fromJson(s, BaseData.class);
                        ToastUtils.show(data.getMsg());
                        if (data.getCode() == 1) {
                            finish();
                        }
                    }

                    @Override
                    protected void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Any failure shows the generic network error string, and the screen stays
                        // open so the user can retry.
                        ToastUtils.show(getResources().getString(R.string.neterror));
                    }

                    @Override
                    public void onComplete() {


                    }
                });
    }
}
