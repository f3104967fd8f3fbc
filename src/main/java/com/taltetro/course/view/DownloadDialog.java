/*
 * A configurable confirm dialog used around a download. Callers set the title, message, button
 * labels, an optional image and single-button mode through chained setters, and show() applies
 * them to the views again each time. Button clicks go to one of two listener types, and a negative
 * click with no two-button listener just dismisses the dialog. For progress,
 * setProgressBarVisibility swaps the button area for a progress row, and setProgress posts values
 * through a Handler so the percentage text changes on the dialog's own thread. setIsDismiss(false)
 * turns dismiss() into a no-op.
 */
package com.taltetro.course.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltetro.course.R;

import java.lang.ref.WeakReference;

public class DownloadDialog extends Dialog {

    private Button negtiveBn;
    private Button positiveBn;
    private TextView messageTv;
    private ImageView imageIv;
    private TextView titleTv;
    private String message;
    private String title;
    private String positive;
    private String negtive;
    private int messageSize;
    private View columnLineView;

    /**
     * A value of -1 means no image, and refreshView then hides the image view.
     */
    private int imageResId = -1;
    /**
     * When true, refreshView hides the negative button and the divider between the two buttons.
     */
    private boolean isSingle = false;

    public OnClickBottomListener onClickBottomListener;
    public OnClickOkBottomListener onClickokBottomListener;
    /**
     * False blocks every dismiss() call, including those that come from Back and from the negative
     * button.
     */
    private boolean isDismiss = true;

    public DownloadDialog(Context context) {
        super(context, R.style.CustomDialog123);
    }
    private LinearLayout lvProgress;
    private LinearLayout lvDownLoad;
    private TextView tvProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_download_dialog);
        // The views must exist before refreshView applies any setter values given before the first
        // show.
        setCanceledOnTouchOutside(false);
        initView();
        refreshView();
        initEvent();
    }



    private void initView() {
        // The handler is created here in onCreate, so setProgress must not be called before the
        // dialog has been created.
        uiHandler = new UIHandler(this);

        negtiveBn = this.findViewById(R.id.negtive);
        positiveBn = this.findViewById(R.id.positive);
        titleTv = this.findViewById(R.id.title);
        messageTv = this.findViewById(R.id.message);
        imageIv = this.findViewById(R.id.image);
        columnLineView = this.findViewById(R.id.column_line);
        lvProgress = findViewById(R.id.lv_progress);
        lvDownLoad = findViewById(R.id.lv_down_load);
        tvProgress = findViewById(R.id.tv_progress);

    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show() so that setters called on an already created dialog take effect
        // each time it is shown.
        refreshView();
    }

    private void refreshView() {
        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
            titleTv.setVisibility(View.VISIBLE);
        } else {
            titleTv.setVisibility(View.GONE);
        }
        // An empty message leaves the message view as the layout defines it rather than hiding it.
        if (!TextUtils.isEmpty(message)) {
            messageTv.setVisibility(View.VISIBLE);
            messageTv.setText(message);
        }
        // Null or empty labels fall back to the default texts below.
        if (!TextUtils.isEmpty(positive)) {
            positiveBn.setText(positive);
        } else {
            // 未设置文本则使用默认文本
            positiveBn.setText("确定");
        }
        if (!TextUtils.isEmpty(negtive)) {
            negtiveBn.setText(negtive);
        } else {
            // 未设置文本则使用默认文本
            negtiveBn.setText("取消");
        }
        if (imageResId != -1) {
            imageIv.setImageResource(imageResId);
            imageIv.setVisibility(View.VISIBLE);
        } else {
            imageIv.setVisibility(View.GONE);
        }
        if (isSingle) {
            columnLineView.setVisibility(View.GONE);
            negtiveBn.setVisibility(View.GONE);
        } else {
            negtiveBn.setVisibility(View.VISIBLE);
            columnLineView.setVisibility(View.VISIBLE);
        }
        // Back is allowed again on every refresh, but dismiss still respects isDismiss.
        this.setCancelable(true);
    }

    private void initEvent() {
        positiveBn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The two-button listener wins when both are set; with neither set, a positive
                // click does nothing.
                if (onClickBottomListener != null) {
                    onClickBottomListener.onPositiveClick();
                } else if (onClickokBottomListener != null) {
                    onClickokBottomListener.onPositiveClick();
                }
            }
        });
        negtiveBn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Without a two-button listener the negative button just closes the dialog, as far
                // as isDismiss allows.
                if (onClickBottomListener != null) {
                    onClickBottomListener.onNegtiveClick();
                } else {
                    dismiss();
                }

            }
        });
    }

    public DownloadDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    /**
     * Overloaded by parameter type: an OnClickOkBottomListener is kept in its own field, so both
     * kinds of listener can be held at once.
     */
    public DownloadDialog setOnClickBottomListener(OnClickOkBottomListener onClickokBottomListener) {
        this.onClickokBottomListener = onClickokBottomListener;
        return this;
    }

    public void setGone() {
        // Only the button is hidden; the divider keeps the visibility refreshView last gave it.
        negtiveBn.setVisibility(View.GONE);
    }

    public String getMessage() {
        return message;
    }

    public DownloadDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public void setMessageSize(int messageSize) {
        this.messageSize = messageSize;
    }

    public String getTitle() {
        return title;
    }

    public DownloadDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getPositive() {
        return positive;
    }

    public DownloadDialog setPositive(String positive) {
        this.positive = positive;
        return this;
    }

    public String getNegtive() {
        return negtive;
    }

    public DownloadDialog setNegtive(String negtive) {
        this.negtive = negtive;
        return this;
    }

    public int getImageResId() {
        return imageResId;
    }

    public boolean isSingle() {
        return isSingle;
    }

    public DownloadDialog setSingle(boolean isSingle) {
        this.isSingle = isSingle;
        return this;
    }

    public DownloadDialog setImageResId(int imageResId) {
        this.imageResId = imageResId;
        return this;
    }

    public void setIsDismiss(boolean isDismiss) {
        this.isDismiss = isDismiss;
    }

    @Override
    public void dismiss() {
        if (!isDismiss) {
            return;
        }
        super.dismiss();
    }

    public interface OnClickOkBottomListener {
        void onPositiveClick();
    }

    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegtiveClick();
    }

    public void progress(int p) {
        // Must run on the dialog's thread, which is why setProgress routes here through UIHandler;
        // 42 is shown as "42%".
        tvProgress.setText(p + "%");
    }

    public void setProgressBarVisibility(int visibility) {
        // The button area is hidden whatever visibility is passed for the progress row.
        lvDownLoad.setVisibility(View.GONE);
        lvProgress.setVisibility(visibility);
    }

    /**
     * 将进度更新转到主线程
     */
    private UIHandler uiHandler;

    public void setProgress(int progress) {
        // Can be called from a worker thread: the value travels in arg1 with what = 1, and
        // UIHandler applies it.
        Message msg = new Message();
        msg.what = 1;
        msg.arg1 = progress;
        uiHandler.sendMessage(msg);
    }

    private static class UIHandler extends Handler {
        /**
         * A weak reference keeps pending messages from holding a closed dialog in memory; messages
         * that arrive after it is collected are dropped.
         */
        private final WeakReference<DownloadDialog> mActivity;

        public UIHandler(DownloadDialog activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DownloadDialog activity = mActivity.get();
            if (activity == null) {
                return;
            }

            // Only what == 1 is handled; any other message is ignored.
            switch (msg.what) {
                case 1: {
                    activity.progress(msg.arg1);
                }
            }
        }
    }
}
