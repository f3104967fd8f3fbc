/*
 * Drives two flows on the app's "my" tab, redeeming course codes and binding a referrer, then
 * checks the server's state after each one. Most steps go through submit, which types a value into
 * an input, taps the submit control and waits for an expected toast. After the toast, owns and
 * user read the server snapshot to confirm a purchase, score or link was written. The bind test
 * then builds a new bind screen to show that the stored referrer is read back and the input is
 * locked.
 */
package com.taltetro.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.taltetro.course.activity.MainActivity;
import com.taltetro.course.activity.my.CourseCodeActivity;
import com.taltetro.course.activity.my.InviteRuleActivity;
import com.taltetro.course.activity.my.WriteContactActivity;
import com.taltetro.course.other.util.PreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Redeem a course code; bind a referrer and read the invite rules. */
public class CourseCodeJobTest extends AppTestBase {

    /**
     * Fills the input with value, taps button and blocks until the latest toast text equals toast.
     */
    private static void submit(Activity screen, int input, int button, String value, String toast) {
        ((EditText) screen.findViewById(input)).setText(value);
        // Clears earlier toasts so that a toast left from a previous submit cannot satisfy the
        // wait below.
        ShadowToast.reset();
        screen.findViewById(button).performClick();
        // Calling equals on the expected text means a null latest toast simply keeps the wait
        // going.
        waitUntil("toast " + toast, () -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Resolves the mobile to its user_id, then scans the snapshot's purchases for a row that pairs
     * that id with contentId; returns false when none matches.
     */
    private static boolean owns(String mobile, int contentId) {
        int id = user(mobile).get("user_id").getAsInt();
        for (JsonElement p : server.snapshot().getAsJsonArray("purchases")) {
            if (p.getAsJsonObject().get("user_id").getAsInt() == id && p.getAsJsonObject().get("content_id").getAsInt() == contentId) return true;
        }
        return false;
    }

    @Test
    public void aValidCodeUnlocksItsCourseOnceAndOtherCodesAreRefused() {
        String mobile = "13710001301";
        MainActivity main = myTab(mobile);
        main.findViewById(R.id.tv_kechengma).performClick();
        CourseCodeActivity codes = next(main, CourseCodeActivity.class);
        RecyclerView redeemed = codes.findViewById(R.id.recyclerview);

        // An empty code is refused with a prompt before any code is checked.
        submit(codes, R.id.ed_input, R.id.tv_ok, "", "请输入课程兑换码");
        submit(codes, R.id.ed_input, R.id.tv_ok, "KC2026A1", "兑换成功可在“已购课程”查看");
        // The seeded code KC2026A1 must grant content 2 to this user.
        assertTrue(owns(mobile, 2));
        clickRow(redeemed, 0);
        assertEquals("西班牙语零基础入门 · 基础语法", ((TextView) redeemed.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

        // Reusing the same code is refused, so a code redeems only once.
        submit(codes, R.id.ed_input, R.id.tv_ok, "KC2026A1", "课程码已被使用");
        submit(codes, R.id.ed_input, R.id.tv_ok, "NOPE123", "课程码无效");
        // Neither refused attempt added a row, so the list still holds only the one redeemed
        // course.
        assertEquals(1, redeemed.getAdapter().getItemCount());
    }

    @Test
    public void bindingAReferrerRewardsThemOnceAndLocksTheField() {
        String referrer = "13710001302";
        String mobile = "13710001303";
        // The referrer logs in first so that its number belongs to a known user when it is bound.
        logIn(referrer);
        MainActivity main = myTab(mobile);
        main.findViewById(R.id.linear_txtjr).performClick();
        WriteContactActivity bind = next(main, WriteContactActivity.class);

        // The hint opens the invite rules screen.
        bind.findViewById(R.id.tv_hint).performClick();
        next(bind, InviteRuleActivity.class);

        // Entering the user's own number is refused.
        submit(bind, R.id.et_nickname, R.id.tv_wc, mobile, "不能绑定该推荐人");
        submit(bind, R.id.et_nickname, R.id.tv_wc, "13710009999", "推荐人不存在");
        ((EditText) bind.findViewById(R.id.et_nickname)).setText(referrer);
        bind.findViewById(R.id.tv_wc).performClick();
        // A successful bind shows no awaited toast, so success is detected through the stored
        // contactname preference.
        waitUntil("bound", () -> referrer.equals(PreferenceUtil.getString(bind, "contactname", "")));
        // The referrer's score must be exactly 20, the reward for a single bind.
        assertEquals(20, user(referrer).get("score").getAsInt());
        assertEquals(user(referrer).get("user_id"), user(mobile).get("recommender_id"));

        // A new bind screen must read the saved referrer back into the input.
        WriteContactActivity again = Robolectric.buildActivity(WriteContactActivity.class).setup().get();
        assertEquals(referrer, text(again, R.id.et_nickname));
        assertFalse(again.findViewById(R.id.et_nickname).isEnabled());
        // The finish control is hidden once a referrer is bound.
        assertNotEquals(android.view.View.VISIBLE, again.findViewById(R.id.tv_wc).getVisibility());
    }
}
