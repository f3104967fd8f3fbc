package com.taltetro.course.jpush;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.taltetro.course.activity.BannerBigImgActivity;
import com.taltetro.course.activity.course.CourseDetailsActivity;
import com.taltetro.course.activity.my.OrderActivity;
import com.taltetro.course.activity.weeklyread.WeeklyDetailsActivity;
import com.taltetro.course.studentmodule.page.HomeworkActivity;
import com.taltetro.course.studentmodule.page.TestPapersActivity;

import org.json.JSONObject;

/**
 * Routes the extras of a push or of a message in the list to the screen they name.
 */
public class PushUtil {

    /**
     * extras is a JSON object whose "type" names the screen:
     * {"type":"course","set_id":12}, {"type":"weekly","id":3}, {"type":"order"},
     * {"type":"homework"}, {"type":"test","testType":2}, {"type":"web","url":"https://..."}.
     * Starts that screen and returns its Intent; empty, malformed or unknown extras open nothing
     * and return null.
     */
    public static Intent extrasToIntent(Context context, String extras) {
        if (TextUtils.isEmpty(extras)) {
            return null;
        }
        Intent intent;
        try {
            JSONObject json = new JSONObject(extras);
            switch (json.optString("type")) {
                case "course":
                    intent = new Intent(context, CourseDetailsActivity.class);
                    intent.putExtra("set_id", json.optInt("set_id"));
                    break;
                case "weekly":
                    intent = new Intent(context, WeeklyDetailsActivity.class);
                    intent.putExtra("id", json.optInt("id", -1));
                    break;
                case "order":
                    intent = new Intent(context, OrderActivity.class);
                    break;
                case "homework":
                    intent = new Intent(context, HomeworkActivity.class);
                    break;
                case "test":
                    intent = new Intent(context, TestPapersActivity.class);
                    intent.putExtra("testType", json.optInt("testType", -1));
                    break;
                case "web":
                    intent = new Intent(context, BannerBigImgActivity.class);
                    intent.putExtra("webUrl", json.optString("url"));
                    break;
                default:
                    return null;
            }
        } catch (Exception e) {
            return null;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return intent;
    }
}
