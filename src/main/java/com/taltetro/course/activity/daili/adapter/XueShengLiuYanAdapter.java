/*
 * Lists a student's remark beans. Each row shows its creation time and at most one kind of
 * content: text, else up to three images, else the duration of the first audio. Images go into a
 * horizontal nested RecyclerView backed by a new XueShengImgAdapter, and tapping one opens
 * DaiLiGouTongActivity with the whole remark as JSON. For audio, viewAudio fetches metadata from
 * the viewaudio endpoint on an IO thread and writes the duration back on the main thread. A view
 * tag makes it drop answers that arrive after the row was rebound to another audio.
 */
package com.taltetro.course.activity.daili.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltetro.course.R;
import com.taltetro.course.activity.daili.DaiLiGouTongActivity;
import com.taltetro.course.activity.daili.data.ZhaoShengInfoData;
import com.taltetro.course.model.ViewAudioModel;
import com.taltetro.course.other.net.Api;
import com.taltetro.course.other.net.plugin.observer.FlexibleObserver;
import com.taltetro.course.other.net.util.OkhttpUtil;
import com.taltetro.course.other.util.ECJiaTimeUtil;
import com.taltetro.course.other.util.ThreadUtils;
import com.hjq.gson.factory.GsonFactory;
import com.hjq.toast.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 学生留言列表
 */
public class XueShengLiuYanAdapter extends BaseQuickAdapter<ZhaoShengInfoData.XueShengData.DailiremarkBean, BaseViewHolder> {
    public XueShengLiuYanAdapter() {
        super(R.layout.item_xue_sheng_liu_yan);
    }

    @Override
    public void convert(BaseViewHolder holder, ZhaoShengInfoData.XueShengData.DailiremarkBean data) {
        LinearLayout ll_shengy = holder.findView(R.id.ll_shengy);
        TextView tv_text = holder.findView(R.id.tv_text);
        TextView tv_luyin_time = holder.findView(R.id.tv_luyin_time);
        RecyclerView recyclerView = holder.findView(R.id.recyclerView);
        TextView tv_time = holder.findView(R.id.tv_time);

        tv_time.setText(ECJiaTimeUtil.getDateSi(data.getCreatetime()));

        // All three content views are hidden first because row views are recycled. Without this, a
        // row could keep showing content from the bean it displayed before.
        tv_text.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        ll_shengy.setVisibility(View.GONE);
        // Text wins over images, and images win over audio. A remark with both text and images
        // shows only the text.
        if (!TextUtils.isEmpty(data.getText())) {
            tv_text.setVisibility(View.VISIBLE);
            tv_text.setText(data.getText());
        } else if (data.getImgs() != null && data.getImgs().size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            // A new layout manager and image adapter are made on each bind, so the nested list
            // shares no state with the previous bean shown in this view.
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            XueShengImgAdapter xueShengImgAdapter = new XueShengImgAdapter();
            recyclerView.setAdapter(xueShengImgAdapter);
            // Only the first three paths are shown. With five images, indexes 0 to 2 are copied
            // into a new list; three or fewer are passed as they are.
            if (data.getImgs().size() > 3) {
                List<String> list = new ArrayList<>();
                for (int i = 0; i < 3; i++) {
                    list.add(data.getImgs().get(i));
                }
                xueShengImgAdapter.setList(list);
            } else {
                xueShengImgAdapter.setList(data.getImgs());
            }

            // Every image opens the same screen and the tapped position is ignored. The whole
            // remark, not just the tapped path, is serialised with the shared Gson into the "json"
            // extra.
            xueShengImgAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    Intent intent = new Intent(getContext(),DaiLiGouTongActivity.class);
                    intent.putExtra("json",GsonFactory.getSingletonGson().toJson(data));
                    getContext().startActivity(intent);
                }
            });

        } else if (data.getAudios() != null && data.getAudios().size() > 0) {
            ll_shengy.setVisibility(View.VISIBLE);
            // Only the first audio id is looked up; any further audios are not shown.
            viewAudio(tv_luyin_time,data.getAudios().get(0));
        }
    }


    /**
     * Starts the metadata lookup for one audio id and shows the resulting duration in
     * tv_luyin_time. It clears the view's text directly, so it is called from convert on the main
     * thread.
     */
    public void viewAudio(TextView tv_luyin_time,String vid) {
        // The tag records which audio this view is now waiting for. Clearing the text keeps a
        // recycled view from showing the previous audio's duration while loading.
        tv_luyin_time.setTag(R.id.tv_luyin_time, vid);
        tv_luyin_time.setText("");
        OkhttpUtil.newInstance().createApi(Api.class)
                .viewaudio(vid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlexibleObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        // The response arrives as a raw string and is parsed with the shared Gson.
                        // Only code 1 is read as data; any other code shows msg as a toast.
                        ViewAudioModel viewAudioModel = GsonFactory.getSingletonGson().fromJson(s, ViewAudioModel.class);
                        if (viewAudioModel.getCode() == 1) {
                            String duration = viewAudioModel.getData().getVideoMeta().getDuration();

                            String s1;
                            // The fractional part is cut off, not rounded: "12.7" becomes "12",
                            // which is parsed to 12 and passed to getMinAndSecTime.
                            if (duration.contains(".")) {
                                s1 = duration.substring(0, duration.indexOf("."));
                            } else {
                                s1 = duration;
                            }

                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // If the view was rebound to another remark's audio while the
                                    // request ran, its tag holds a different id and the result is
                                    // dropped.
                                    if (vid.equals(tv_luyin_time.getTag(R.id.tv_luyin_time))) {
                                        tv_luyin_time.setText(ECJiaTimeUtil.getMinAndSecTime(Integer.parseInt(s1)));
                                    }
                                }
                            });
                        } else {
                            ToastUtils.show(viewAudioModel.getMsg());
                        }
                    }

                    // A failed request leaves the duration text empty, as it was cleared when the
                    // request started.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
