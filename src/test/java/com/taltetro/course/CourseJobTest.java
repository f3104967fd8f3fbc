/*
 * Covers the home tab, course browsing, the course detail and lesson screens, messages and push
 * opens, all against the server's snapshot. Most checks tap a view and then read either the next
 * started intent (started) or a recycler row that row lays out. The fragment helper finds tab
 * content inside a screen's fragments and their child fragments. pickLanguage retries the language
 * popup until the languages have loaded. The table lookup row reads progress and collect records
 * straight from the server data.
 */
package com.taltetro.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lzj.gallery.library.views.BannerViewPager;
import com.taltetro.course.activity.BannerBigImgActivity;
import com.taltetro.course.activity.LoginActivity;
import com.taltetro.course.activity.MainActivity;
import com.taltetro.course.activity.MsgActivity;
import com.taltetro.course.activity.ShareActivity;
import com.taltetro.course.activity.course.BuyCourseListActivity;
import com.taltetro.course.activity.course.CourseDetailsActivity;
import com.taltetro.course.activity.course.SpecialDetailsActivity;
import com.taltetro.course.activity.weeklyread.WeeklyDetailsActivity;
import com.taltetro.course.fragment.course.AllBuyFragment;
import com.taltetro.course.fragment.course.AllCourseFragment;
import com.taltetro.course.fragment.course.CourseDirFragment;
import com.taltetro.course.fragment.course.CourseIntroFragment;
import com.taltetro.course.other.util.PreferenceUtil;

import cn.jpush.android.api.JPushInterface;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.function.Predicate;

/** Home tab taps, browsing courses, course detail and lessons, messages. */
public class CourseJobTest extends AppTestBase {

    /**
     * Runs pending main-looper work so the click's startActivity happens, then takes the next
     * started intent and asserts its target class; the intent is returned so the caller can check
     * its extras.
     */
    private static Intent started(Activity from, Class<?> type) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Waits until the adapter holds exactly count items, so a list that overshoots count never
     * matches; it then runs a fixed 1080x4000 layout so that view holders exist for
     * findViewHolderForAdapterPosition.
     */
    private static View row(RecyclerView list, int count, int position) {
        waitUntil(count + " rows", () -> list.getAdapter().getItemCount() == count);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.tv_name)).getText().toString();
    }

    /**
     * Checks each top-level fragment's children before the fragment itself and returns the first
     * instance of type that passes test; throws AssertionError when none does.
     */
    private static <F extends Fragment> F fragment(FragmentActivity a, Class<F> type, Predicate<F> test) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                if (type.isInstance(c) && test.test(type.cast(c))) return type.cast(c);
            }
            if (type.isInstance(f) && test.test(type.cast(f))) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static RecyclerView list(Fragment f) {
        return f.getView().findViewById(R.id.recyclerview);
    }

    /**
     * Builds the page view for the position through the adapter and clicks it, without scrolling
     * the pager.
     */
    private static void tapBanner(BannerViewPager banner, int position) {
        ((View) banner.getAdapter().instantiateItem(banner, position)).performClick();
    }

    /** Opens the language picker (once the languages have come) and taps the named row. */
    private static void pickLanguage(MainActivity main, String name) {
        // Each try opens the popup, clicks the row whose text equals name and reports success; if
        // the row is absent, the popup is dismissed and the wait retries, which covers languages
        // that have not arrived yet.
        TextView picker = main.findViewById(R.id.tv_yuzhong);
        waitUntil("languages", () -> {
            picker.performClick();
            PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            // The rows sit in the first child of the popup's content view.
            ViewGroup rows = (ViewGroup) ((ViewGroup) pop.getContentView()).getChildAt(0);
            for (int i = 0; i < rows.getChildCount(); i++) {
                if (name.contentEquals(((TextView) rows.getChildAt(i)).getText())) {
                    rows.getChildAt(i).performClick();
                    return true;
                }
            }
            pop.dismiss();
            return false;
        });
        // After a pick, the picker label shows the chosen language.
        assertEquals(name, picker.getText().toString());
    }

    /**
     * Returns the first record in table whose key column equals value and whose user_id equals
     * userId; a missing table is treated as empty, so the result is null.
     */
    private static JsonObject row(String table, String key, int value, int userId) {
        JsonObject db = server.snapshot();
        for (JsonElement e : db.has(table) ? db.getAsJsonArray(table) : new com.google.gson.JsonArray()) {
            JsonObject o = e.getAsJsonObject();
            if (o.get(key).getAsInt() == value && o.get("user_id").getAsInt() == userId) return o;
        }
        return null;
    }

    @Test
    public void homeTabBannersLanguageSlotsAndWeeklyItemsOpenTheirScreens() {
        logIn("13710000401");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BannerViewPager banner = main.findViewById(R.id.banner);
        // The home screen needs exactly four banners, one for each kind of target checked below.
        waitUntil("banners", () -> banner.getAdapter() != null && banner.getAdapter().getCount() == 4);

        // Banner 0 opens course set 1, banner 1 opens share item 1, banner 2 shows a scrolling
        // image and banner 3 shows a web page.
        tapBanner(banner, 0);
        assertEquals(1, started(main, CourseDetailsActivity.class).getIntExtra("set_id", 0));
        tapBanner(banner, 1);
        assertEquals(1, started(main, ShareActivity.class).getIntExtra("id", 0));
        tapBanner(banner, 2);
        BannerBigImgActivity image = next(main, BannerBigImgActivity.class);
        assertEquals(View.VISIBLE, image.findViewById(R.id.scrollView).getVisibility());
        assertEquals(View.GONE, image.findViewById(R.id.webView).getVisibility());
        tapBanner(banner, 3);
        BannerBigImgActivity web = next(main, BannerBigImgActivity.class);
        WebView page = web.findViewById(R.id.webView);
        assertEquals(View.VISIBLE, page.getVisibility());
        // The page is loaded from the local server on any port.
        assertTrue(shadowOf(page).getLastLoadedUrl().matches("http://127\\.0\\.0\\.1:\\d+/h5/jianjie\\.html"));

        TextView english = main.findViewById(R.id.tvyz_2);
        // Waits until the second language slot shows English; the click goes to the slot's parent,
        // which holds the listener.
        waitUntil("language slots", () -> "英语".contentEquals(english.getText()));
        ((View) english.getParent()).performClick();
        BuyCourseListActivity byLanguage = next(main, BuyCourseListActivity.class);
        assertEquals("英语", ((TextView) byLanguage.findViewById(R.id.tv_title)).getText().toString());
        // The English list holds exactly one course.
        assertEquals("大学英语四级冲刺", title(row(byLanguage.findViewById(R.id.recyclerview), 1, 0)));

        // The weekly strip has three rows, and its first row opens weekly item 1.
        row(main.findViewById(R.id.hlv_mzjd), 3, 0).performClick();
        assertEquals(1, started(main, WeeklyDetailsActivity.class).getIntExtra("id", 0));
    }

    @Test
    public void browsingFiltersByLanguageListsBoughtCoursesAndOpensDetailsOnlyWhenLoggedIn() {
        // Nobody is logged in yet, so opening a course below must lead to login first.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_kecheng).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView courses = list(fragment(main, AllCourseFragment.class, f -> true));
        // The unfiltered list holds six courses.
        row(courses, 6, 0);
        // the tab and its list both load the full list on opening; a late one would undo the pick
        waitForReplies("no request in flight");

        pickLanguage(main, "西班牙语");
        // Filtering to Spanish leaves three courses.
        assertEquals("西班牙语零基础入门", title(row(courses, 3, 0)));
        pickLanguage(main, "英语");
        View english = row(courses, 1, 0);
        assertEquals("大学英语四级冲刺", title(english));
        assertEquals(View.GONE, english.findViewById(R.id.iv_shiting).getVisibility()); // paid: no trial badge

        // A tap while logged out opens the login screen.
        english.findViewById(R.id.rl_all).performClick();
        started(main, LoginActivity.class);
        logIn("13800000000");
        english.findViewById(R.id.rl_all).performClick();
        // After logging in, the same row opens course set 3.
        assertEquals(3, started(main, CourseDetailsActivity.class).getIntExtra("set_id", 0));

        main.findViewById(R.id.ll_lianxi).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The bought tab lists the one course this account owns.
        RecyclerView bought = list(fragment(main, AllBuyFragment.class, f -> true));
        assertEquals("西班牙语零基础入门", title(row(bought, 1, 0)));
    }

    @Test
    public void courseDetailShowsLessonsIntroAndReviewsAndAFreeLessonPlaysReportsAndCollects() {
        logIn("13710000601");
        Context c = RuntimeEnvironment.getApplication();
        CourseDetailsActivity paid = Robolectric.buildActivity(CourseDetailsActivity.class,
                new Intent(c, CourseDetailsActivity.class).putExtra("set_id", 1)).setup().get();
        TextView name = paid.findViewById(R.id.tv_name);
        waitUntil("course detail", () -> "西班牙语零基础入门".contentEquals(name.getText()));
        RecyclerView lessons = list(fragment(paid, CourseDirFragment.class, f -> true));
        // Course set 1 has two lessons.
        assertEquals("发音与字母", title(row(lessons, 2, 0)));
        // intro (two pictures), notice and reviews (one picture each)
        waitUntil("intro tabs", () -> {
            StringBuilder rows = new StringBuilder();
            for (Fragment f : paid.getSupportFragmentManager().getFragments()) {
                if (f instanceof CourseIntroFragment) rows.append(list(f).getAdapter().getItemCount());
            }
            // Item counts of each intro fragment are joined in fragment order, so "211" means 2, 1
            // and 1 rows.
            return rows.toString().equals("211");
        });
        assertEquals(View.VISIBLE, paid.findViewById(R.id.tv_baoming).getVisibility());

        // a lesson not bought stays closed
        row(lessons, 2, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请购买后观看", ShadowToast.getTextOfLatestToast());
        // A refused lesson starts no screen.
        assertNull(shadowOf(paid).getNextStartedActivity());

        // sharing finds no WeChat app here
        paid.findViewById(R.id.iv_share_title).performClick();
        // The share dialog's session option is tapped, which gives the toast checked next.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_session).performClick();
        assertEquals("请先下载微信", ShadowToast.getTextOfLatestToast());

        // Course set 6 has one free lesson, which opens without a purchase.
        CourseDetailsActivity free = Robolectric.buildActivity(CourseDetailsActivity.class,
                new Intent(c, CourseDetailsActivity.class).putExtra("set_id", 6)).setup().get();
        row(list(fragment(free, CourseDirFragment.class, f -> true)), 1, 0).performClick();
        SpecialDetailsActivity lesson = next(free, SpecialDetailsActivity.class);
        int uid = PreferenceUtil.getInt(c, "user_id", 0);
        // Opening the lesson must write a progress record for class 17 under the logged-in user.
        waitUntil("progress of the free lesson", () -> row("progress", "class_id", 17, uid) != null);
        assertEquals("西语发音公开课", ((TextView) lesson.findViewById(R.id.tv_name)).getText().toString());
        // That progress record points to content 8.
        assertEquals(8, row("progress", "class_id", 17, uid).get("content_id").getAsInt());

        lesson.findViewById(R.id.iv_shoucang).performClick();
        // Collecting needs both a collects record for content 8 and the success toast.
        waitUntil("collected", () -> row("collects", "content_id", 8, uid) != null && ShadowToast.showedToast("收藏成功"));

        // a related lesson of a part not bought is refused; comments stay with the playing lesson
        ShadowToast.reset();
        clickRow(lesson.findViewById(R.id.recyclerview_guanlian), 0);
        waitUntil("the refusal", () -> ShadowToast.shownToastCount() > 0);
        shadowOf(Looper.getMainLooper()).idle();
        List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        // Exactly one toast means the refusal was shown once.
        assertEquals(1, shown.size());
        assertEquals("请购买后观看", ((TextView) shown.get(0).getView()).getText().toString());
        lesson.findViewById(R.id.ll_edit_pingjia).performClick();
        // The comment entry still carries class 17, the lesson that is playing, as a string extra.
        assertEquals("17", shadowOf(lesson).getNextStartedActivity().getStringExtra("class_id"));
    }

    @Test
    public void twoMessagesAreListedAndEachOpensWhatItsExtrasName() {
        logIn("13800000000");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.iv_msg).performClick();
        MsgActivity messages = next(main, MsgActivity.class);
        RecyclerView list = messages.findViewById(R.id.recyclerview);
        // At least two messages must arrive; more are allowed.
        waitUntil("messages", () -> list.getAdapter().getItemCount() >= 2);
        // Lays out every row so each holder can be reached in the loop.
        row(list, list.getAdapter().getItemCount(), 0);
        int opened = 0;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View item = list.findViewHolderForAdapterPosition(i).itemView;
            String title = ((TextView) item.findViewById(R.id.tv_title)).getText().toString();
            if (title.equals("欢迎使用")) {
                item.performClick();
                assertEquals(1, started(messages, CourseDetailsActivity.class).getIntExtra("set_id", 0));
                opened++;
            } else if (title.equals("学习提醒")) {
                item.performClick();
                assertEquals(1, started(messages, WeeklyDetailsActivity.class).getIntExtra("id", 0));
                opened++;
            }
        }
        // Both known titles were found and opened their targets.
        assertEquals(2, opened);
    }

    @Test
    public void anOpenedPushOpensTheCourseItsExtrasName() {
        Application c = RuntimeEnvironment.getApplication();
        // The broadcast is addressed to the app's own package.
        Intent push = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).setPackage(c.getPackageName());
        // Well-formed extras naming a course open course set 3.
        c.sendBroadcast(push.putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\": \"course\", \"set_id\": 3}"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(c).getNextStartedActivity();
        assertEquals(CourseDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(3, opened.getIntExtra("set_id", 0));
        // putExtra replaces the extras on the same intent; JSON that cannot be parsed must start
        // nothing.
        c.sendBroadcast(push.putExtra(JPushInterface.EXTRA_EXTRA, "{type: course"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(c).getNextStartedActivity());
    }
}
