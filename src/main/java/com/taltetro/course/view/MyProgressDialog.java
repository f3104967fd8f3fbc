/*
 * A loading dialog with a message line, built only through createDialog; setMessage returns the
 * dialog so calls can be chained.
 */
package com.taltetro.course.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.taltetro.course.R;

/**
 * Small spinner with a message, used while a request is running.
 */
public class MyProgressDialog extends Dialog {
    private final TextView messageView;

    private MyProgressDialog(Context context) {
        super(context, R.style.CusLoadingDialog);
        setContentView(R.layout.dialog_my_progress);
        getWindow().setGravity(Gravity.CENTER);
        // Taps outside are ignored; this alone does not turn off cancelling with the back key.
        setCanceledOnTouchOutside(false);
        // The content view is set above, so this lookup finds the message view.
        messageView = findViewById(R.id.tv_progress_message);
    }

    public static MyProgressDialog createDialog(Context context) {
        return new MyProgressDialog(context);
    }

    public MyProgressDialog setMessage(String message) {
        messageView.setText(message);
        return this;
    }
}
