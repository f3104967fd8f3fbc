/*
 * Covers the points screens reached from the my tab. openPoints logs a user in through myTab and
 * opens IntegralActivity from the main screen. One test signs in once, gets refused on a second
 * sign-in the same day, checks the server balance, and then visits the history, the rules, the
 * sharing campaign and its rules page. The other test starts from a balance of 150, is blocked
 * from a course it cannot afford, filters the shop through a popup, exchanges an affordable
 * course, and checks the server balance, the purchase row and the bought state shown on the course
 * detail. waitToast resets the shadow toasts after each match, so a later wait cannot be met by an
 * old toast.
 */
package com.taltetro.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.taltetro.course.activity.MainActivity;
import com.taltetro.course.activity.ShareActivity;
import com.taltetro.course.activity.course.CourseDetailsActivity;
import com.taltetro.course.activity.my.ContentWebActivity;
import com.taltetro.course.activity.my.IntegralActivity;
import com.taltetro.course.activity.my.IntegralDhActivity;
import com.taltetro.course.activity.my.IntegralMxActivity;
import com.taltetro.course.activity.my.IntegralRuleActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Points — the daily sign-in, the history, the sharing campaign and the points shop. */
public class PointsJobTest extends AppTestBase {

    private static IntegralActivity openPoints(String mobile) {
        MainActivity main = myTab(mobile);
        main.findViewById(R.id.tv_jifen).performClick();
        return next(main, IntegralActivity.class);
    }

    private static void waitToast(String text) {
        waitUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
        // Without this reset the next waitToast could match the toast already seen.
        ShadowToast.reset();
    }

    @Test
    public void signingInAddsPointsOnceADay() {
        String mobile = "13710001201";
        IntegralActivity points = openPoints(mobile);
        RecyclerView days = points.findViewById(R.id.recyclerview_qiandao);
        // A new user starts at 0 points, and the sign-in strip has seven day cells.
        waitUntil("balance", () -> text(points, R.id.tv_jifen).equals("0") && days.getAdapter().getItemCount() == 7);
        // A tap on day cell 0 signs in and adds 5 points.
        clickRow(days, 0);
        waitToast("签到成功，积分+5");
        waitUntil("new balance", () -> text(points, R.id.tv_jifen).equals("5"));
        // A second tap on another cell the same day is refused, so the server score stays at 5 and
        // does not reach 10.
        clickRow(days, 3);
        waitToast("今日已签到");
        assertEquals(5, user(mobile).get("score").getAsInt());

        points.findViewById(R.id.ll_mingxi).performClick();
        IntegralMxActivity history = next(points, IntegralMxActivity.class);
        // The history holds the single sign-in entry.
        waitUntil("history", () -> ((RecyclerView) history.findViewById(R.id.recyclerview)).getAdapter().getItemCount() == 1);
        points.findViewById(R.id.tv_sygz).performClick();
        next(points, IntegralRuleActivity.class);

        // The campaign icon appears only after the campaign loads, so it is waited for before the
        // tap.
        waitUntil("campaign icon", () -> points.findViewById(R.id.iv_share).getVisibility() == View.VISIBLE);
        points.findViewById(R.id.iv_share).performClick();
        ShareActivity share = next(points, ShareActivity.class);
        // A new user has brought in 0 people and earned 0 points from the campaign.
        waitUntil("campaign", () -> text(share, R.id.tv_renshu).equals("0") && text(share, R.id.tv_jifen).equals("0"));
        share.findViewById(R.id.tv_sygz).performClick();
        ContentWebActivity rules = next(share, ContentWebActivity.class);
        assertEquals("活动规则", text(rules, R.id.tv_title));
        // The rules page gets its text through the data extra, and the check looks for the 20
        // points entry in it.
        assertTrue(rules.getIntent().getStringExtra("data").contains("20积分"));
    }

    @Test
    public void exchangingPointsUnlocksTheCourseAndOnlyEnoughPointsCanExchange() {
        String mobile = "13600000012"; // the stand-in's learner with 150 points
        IntegralActivity points = openPoints(mobile);
        RecyclerView shop = points.findViewById(R.id.recyclerview);
        // The unfiltered shop holds two courses.
        waitUntil("shop", () -> shop.getAdapter().getItemCount() == 2);
        // findViewHolderForAdapterPosition returns null until the list is laid out, so layOut
        // comes first.
        layOut(shop);
        View costly = shop.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("积分不足", ((TextView) costly.findViewById(R.id.tv_go_to)).getText().toString());
        costly.findViewById(R.id.tv_go_to).performClick();
        // A tap on the unaffordable course starts no activity.
        assertNull(shadowOf(points).getNextStartedActivity());

        // filter the shop by course through the drop-down, once its course list has come
        waitUntil("course list", () -> ReflectionHelpers.getField(points, "courseDataData") != null);
        points.findViewById(R.id.ll_sx).performClick();
        // The popup's content view holds a group of TextViews, one per course name, and the loop
        // taps the one whose text matches.
        ViewGroup names = (ViewGroup) ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(0);
        for (int i = 0; i < names.getChildCount(); i++) {
            if ("韩语TOPIK初级".contentEquals(((TextView) names.getChildAt(i)).getText())) names.getChildAt(i).performClick();
        }
        // Filtering leaves one course, the affordable one.
        waitUntil("filtered shop", () -> shop.getAdapter().getItemCount() == 1);
        layOut(shop);
        shop.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_go_to).performClick();
        IntegralDhActivity exchange = next(points, IntegralDhActivity.class);
        assertEquals("100积分", text(exchange, R.id.tv_jiage));
        exchange.findViewById(R.id.tv_dangqian_t).performClick();
        exchange.findViewById(R.id.tv_baoming).performClick();
        // The exchange needs a confirm in the dialog; then 150 minus the price of 100 leaves the
        // 50 checked on the server.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure).performClick();
        waitToast("兑换成功");
        assertTrue(exchange.isFinishing());
        assertEquals(50, user(mobile).get("score").getAsInt());
        boolean owned = false;
        // Every purchase row is scanned, and |= keeps the result true once a row for user 12 and
        // content 6 is found, in any order.
        for (JsonElement p : server.snapshot().getAsJsonArray("purchases")) {
            owned |= p.getAsJsonObject().get("user_id").getAsInt() == 12 && p.getAsJsonObject().get("content_id").getAsInt() == 6;
        }
        assertTrue(owned);

        // back on the points screen: the balance drops, the course is no longer affordable and its detail shows it bought
        IntegralActivity again = openPoints(mobile);
        RecyclerView shop2 = again.findViewById(R.id.recyclerview);
        waitUntil("balance 50", () -> text(again, R.id.tv_jifen).equals("50") && shop2.getAdapter().getItemCount() == 2);
        // Row 1 is tapped: the course detail opens even though the row's label now reads that
        // points are short.
        clickRow(shop2, 1);
        assertEquals("积分不足", ((TextView) shop2.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_go_to)).getText().toString());
        CourseDetailsActivity course = next(again, CourseDetailsActivity.class);
        // Once tv_ketime is filled the detail has loaded, and a hidden tv_baoming means no buy
        // button for an owned course.
        waitUntil("bought course", () -> !text(course, R.id.tv_ketime).isEmpty());
        assertEquals(View.GONE, course.findViewById(R.id.tv_baoming).getVisibility());
    }
}
