/*
 * Shows a campaign poster, loaded with Glide, in a centered dialog four fifths of the screen wide.
 * Tapping the poster opens ShareActivity with the campaign id and closes the dialog, and the close
 * view only dismisses.
 */
package com.taltetro.course.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.taltetro.course.R;
import com.taltetro.course.activity.ShareActivity;

/**
 * Start-up poster of a share campaign. Tapping the poster opens ShareActivity for the campaign id.
 */
public class HomeShareDialog extends Dialog {
    private final Activity activity;
    private final int id;
    private final String imageUrl;

    public HomeShareDialog(Activity activity, int id, String imageUrl) {
        super(activity, R.style.dialog_pay);
        this.activity = activity;
        this.id = id;
        this.imageUrl = imageUrl;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_home_share);
        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Width comes from the activity's display metrics, so a 1080 px screen gives 864 px.
        lp.width = activity.getResources().getDisplayMetrics().widthPixels * 4 / 5;
        getWindow().setAttributes(lp);
        ImageView image = findViewById(R.id.iv_home_share);
        // Glide is bound to the activity, so the load follows the activity's lifecycle.
        Glide.with(activity).load(imageUrl).into(image);
        image.setOnClickListener(v -> {
            Intent intent = new Intent(activity, ShareActivity.class);
            // The id travels under the extra key "id"; dismissing after the start means the poster
            // is gone when the user comes back.
            intent.putExtra("id", id);
            activity.startActivity(intent);
            dismiss();
        });
        findViewById(R.id.tv_home_share_close).setOnClickListener(v -> dismiss());
    }
}
