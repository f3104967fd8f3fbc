/*
 * Loads one cooperation record and lets the user open its linked content or phone the listed
 * contact. getData fills the image list and stores set_id, content_id and mobile from the
 * response, and the two buttons read those fields later. Until a successful response arrives,
 * content_id and mobile stay null and both buttons do nothing.
 */
package com.taltetro.course.activity.my;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taltetro.course.R;
import com.taltetro.course.activity.course.SpecialDetailsActivity;
import com.taltetro.course.activity.my.adapter.HeZuoData;
import com.taltetro.course.base.BaseActivity;
import com.taltetro.course.other.adapter.CourseIntroListAdapter;
import com.taltetro.course.other.net.Api;
import com.taltetro.course.other.net.plugin.observer.FlexibleObserver;
import com.taltetro.course.other.net.util.OkhttpUtil;
import com.taltetro.course.view.CenterDialog;
import com.hjq.gson.factory.GsonFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class HeZuoActivity extends BaseActivity {

    RecyclerView recyclerview;
    private TextView tv_chakan;
    private TextView tv_lianxi;
    private CourseIntroListAdapter courseIntroListAdapter;

    /**
     * Set only from a response with code 1 and non-null data; until then set_id stays 0.
     */
    private int set_id;
    private String content_id;
    private String mobile;


    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void initBeforeCreate() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hezuo;
    }

    @Override
    protected void logic() {

    }

    /**
     * Only delegates to the base class; the real setup happens in the init, initView and initData
     * hooks.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initData() {

        getData();
    }

    @Override
    protected void initView() {

        findViewById(R.id.iv_back).setOnClickListener(view -> finish());
        recyclerview = findViewById(R.id.recyclerview);
        tv_chakan = findViewById(R.id.tv_chakan);
        tv_lianxi = findViewById(R.id.tv_lianxi);
        // Vertical list of the images from getData; it stays empty until the response arrives.
        recyclerview.setLayoutManager(new LinearLayoutManager(HeZuoActivity.this));

        courseIntroListAdapter = new CourseIntroListAdapter();
        recyclerview.setAdapter(courseIntroListAdapter);
        tv_lianxi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Ignores taps made before the data has loaded, or when the response had no mobile
                // number.
                if (mobile == null) {
                    return;
                }
                // The dialog is given the ids of its two buttons so that taps on them reach the
                // listener set below.
                CenterDialog aboutDialog = new CenterDialog(HeZuoActivity.this, new int[]{R.id.dialog_cancel, R.id.dialog_sure});
                LayoutInflater inflater = LayoutInflater.from(HeZuoActivity.this);

                View view = inflater.inflate(R.layout.dialog_view, null);
                TextView tv_update_desc = view.findViewById(R.id.tv_update_desc);
                tv_update_desc.setText("联系我们可拨打电话" + mobile + "（微信同号）");
                //确定按钮
                TextView dialog_sure = view.findViewById(R.id.dialog_sure);
                dialog_sure.setText("拨打电话");
                aboutDialog.setContentView(view);
                aboutDialog.setOnCenterItemClickListener(new CenterDialog.OnCenterItemClickListener() {
                    @Override
                    public void OnCenterItemClick(CenterDialog dialog, View view, String content) {
                        switch (view.getId()) {
                            case R.id.dialog_cancel:
                                // The screen is dimmed to 0.5 while the dialog is open, so every
                                // way of closing it sets the alpha back to 1.
                                backgroundAlpha(1f);
                                aboutDialog.cancel();

                                break;
                            case R.id.dialog_sure:

                                // ACTION_DIAL only opens the dialer with the number filled in; the
                                // user still places the call, so no call permission is needed.
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                intent.setData(Uri.parse("tel:" + mobile));
                                startActivity(intent);


                                backgroundAlpha(1f);
                                aboutDialog.cancel();

                                break;
                        }

                    }

                });

                // Outside taps are ignored, so the dialog closes only through its buttons or a
                // cancel such as the back key. The cancel listener restores the background in that
                // last case.
                aboutDialog.setCanceledOnTouchOutside(false);
                aboutDialog.setOnCancelListener(dialogInterface -> backgroundAlpha(1f));
                aboutDialog.show();

                backgroundAlpha(0.5f);
            }
        });

        tv_chakan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same guard as the phone button: content_id becomes non-null only after a
                // successful load.
                if (content_id == null) {
                    return;
                }
                Intent intent = new Intent(HeZuoActivity.this, SpecialDetailsActivity.class);
                // set_id goes as an int extra and content_id as a String extra, so the receiver
                // must read each with the matching type.
                intent.putExtra("content_id", content_id);
                intent.putExtra("set_id", set_id);
                startActivity(intent);

            }
        });

    }

    private void getData() {
        OkhttpUtil.newInstance()
                .createApi(Api.class)
                .diyHeZuo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlexibleObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        // Only code 1 counts as success; any other code leaves the list and the
                        // stored fields unchanged.
                        HeZuoData aptitudeData = GsonFactory.getSingletonGson().fromJson(s, HeZuoData.class);
                        if (aptitudeData.getCode() == 1) {
                            if (aptitudeData.getData() != null) {
                                courseIntroListAdapter.setList(aptitudeData.getData().getImage());
                                set_id = (aptitudeData.getData().getSet_id());
                                // Concatenating with "" turns the value into the String form that
                                // the content button sends.
                                content_id = aptitudeData.getData().getContent_id() + "";
                                mobile = aptitudeData.getData().getMobile();


                            }

                        }
                    }

                    // Failures are ignored silently: the list stays empty and both buttons keep
                    // returning early.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
