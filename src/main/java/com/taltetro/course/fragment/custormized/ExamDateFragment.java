/*
 * Final step of the customization flow. The user taps a grid entry whose name is a year, picks a
 * date on the DatePicker, and presses Next. save() sends the choices already stored on
 * CustormizedActivity plus the chosen date as epoch seconds to saveCustomiz. A code of 1 marks the
 * user as customized, opens MainActivity and then ExamAdviceActivity, and finishes the host.
 * setInterest must be called before initData, because the grid adapter and the tap handler both
 * read mInterest.
 */
package com.taltetro.course.fragment.custormized;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.BindView;

import com.taltetro.course.R;
import com.taltetro.course.activity.MainActivity;
import com.taltetro.course.activity.customized.CustormizedActivity;
import com.taltetro.course.activity.customized.ExamAdviceActivity;
import com.taltetro.course.base.BaseFragment;
import com.taltetro.course.other.adapter.ExamDateListAdapter;
import com.taltetro.course.other.net.Api;
import com.taltetro.course.other.net.plugin.observer.FlexibleObserver;
import com.taltetro.course.other.net.util.OkhttpUtil;
import com.taltetro.course.other.util.DialogUtil;
import com.taltetro.course.other.util.LogManager;
import com.taltetro.course.other.util.PreferenceUtil;
import com.taltetro.course.other.widget.GridViewFitScrollView;
import com.hjq.toast.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExamDateFragment extends BaseFragment {
    @BindView(R.id.gsv_zhiye)
    GridViewFitScrollView gsv_zhiye;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.dp_dickdate)
    DatePicker dp_dickdate;
    private ExamDateListAdapter examDateListAdapter;
    /**
     * Array of grid entries, supplied by setInterest. Each element is a JSONObject whose "name" is
     * read as a year.
     */
    private JSONArray mInterest;
    CustormizedActivity activity;
    public void setInterest(JSONArray mInterest) {
        this.mInterest = mInterest;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_examdate;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        // Next starts grey and disabled. The false branch does not change the picker's visibility.
        setIsEnableNextStep(false,0);
    }

    @Override
    protected void initEvent() {
        tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    /**
     * Reads nianjiId, fenshuId, riqiId and content_score from the host activity. The earlier steps
     * must have set them, because they are sent as they are.
     */
    private void save() {
        activity=(CustormizedActivity)getActivity();
        String nianjiId = activity.nianjiId;
        String fenshuId = activity.fenshuId;
        String riqiId = activity.riqiId;
        String content_score = activity.content_score;
        // Calendar.getInstance starts at the current moment. Only year, month and day are replaced
        // below, so the current time of day in the device time zone stays in the timestamp.
        Calendar calendar = Calendar.getInstance();
        calendar.set(dp_dickdate.getYear(), dp_dickdate.getMonth(),
                dp_dickdate.getDayOfMonth());
        // Milliseconds divided by 1000 give whole seconds (86,400,000 ms becomes 86400), which are
        // then narrowed to int.
        int timeStamp = (int) (calendar.getTime().getTime() / 1000);
        // The request runs on the io scheduler, and its callbacks come back on the main thread so
        // they can touch views and start activities.
        OkhttpUtil.newInstance().createApi(Api.class).saveCustomiz(nianjiId,fenshuId,riqiId,content_score
                ,timeStamp+"")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlexibleObserver<String>() {

                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        LogManager.i("保存定制化响应", s);
                        // Closes the loading dialog that onStart opened, on success as well as on
                        // a server-reported failure.
                        DialogUtil.hideLoadDialog();
                        try {
                            JSONObject jo = new JSONObject(s);
                            // Only code 1 counts as success. Any other code shows the server's msg
                            // text.
                            if (jo.getInt("code") == 1) {

                                // Persists the "iscustomized" flag, so other code can tell that
                                // this flow was finished.
                                PreferenceUtil.putBoolean(getContext(),"iscustomized",true);
                                // MainActivity is started first and ExamAdviceActivity second, so
                                // the advice screen opens over it. Finishing the host removes the
                                // customization screen from the back stack.
                                Intent intent=new Intent(getActivity(), MainActivity.class);
                                startActivity(intent);
                                Intent intent_ = new Intent(getActivity(), ExamAdviceActivity.class);
                                startActivity(intent_);
                                getActivity().finish();
                                ToastUtils.show(R.string.bccg);
                            } else {
                                ToastUtils.show("" + jo.getString("msg"));
                            }
                        } catch (Exception e) {
                            ToastUtils.show(R.string.saveerror);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogManager.i("保存定制化响应", e.getMessage());
                        // Network or stream errors also close the loading dialog, so it never
                        // stays open after a failed request.
                        DialogUtil.hideLoadDialog();
                        ToastUtils.show(R.string.wlycbcsb);
                    }

                    @Override
                    protected void onStart() {
                        super.onStart();
                        // Shows the loading dialog when the subscription starts, before the
                        // response arrives.
                        DialogUtil.showLoadDialog(getContext(), getResources().getString(R.string.bcz));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void initData() {
        activity = (CustormizedActivity) getActivity();
        dp_dickdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // The adapter gets this fragment, the host activity and the same mInterest array that the
        // tap handler indexes below.
        examDateListAdapter = new ExamDateListAdapter(this, activity, mInterest);
        gsv_zhiye.setAdapter(examDateListAdapter);
        gsv_zhiye.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dp_dickdate.setVisibility(View.VISIBLE);
                try {
                    // position indexes mInterest directly, so the grid must show the array in its
                    // original order.
                    JSONObject jsonObject=(JSONObject)mInterest.get(position);
                    // The tapped entry's name is parsed as a year. The picker moves to month index
                    // 0 (January), day 1 of that year.
                    dp_dickdate.init(Integer.parseInt(jsonObject.getString("name")), 0, 1, null);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * type is used as a year here. true enables Next and moves the picker to January 1 of that
     * year, and false only disables Next.
     */
    public void setIsEnableNextStep(boolean isSelected, int type) {
        if (isSelected) {
            tv_next.setBackgroundResource(R.drawable.green_semicircle_shape);
            tv_next.setEnabled(true);
            dp_dickdate.setVisibility(View.VISIBLE);
            dp_dickdate.init(type, 0, 1, null);
        } else {
            tv_next.setBackgroundResource(R.drawable.grey_semicircle_shape);
            tv_next.setEnabled(false);
        }
    }
}
