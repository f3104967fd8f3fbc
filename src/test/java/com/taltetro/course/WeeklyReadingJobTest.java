/*
 * Drives the weekly-reading screens end to end under Robolectric. Each test logs in its own
 * account, then builds every next activity from the intent the previous one started, because
 * Robolectric records started activities instead of launching them. Helpers pick pages by fragment
 * class from an activity's fragment manager and read their text views. They also read the details
 * screen's private vid field to learn which audio id was handed to the player.
 */
package com.taltetro.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.taltetro.course.activity.MainActivity;
import com.taltetro.course.activity.weeklyread.WeeklyDetailsActivity;
import com.taltetro.course.activity.weeklyread.WeellyMoreActivity;
import com.taltetro.course.fragment.weeklyread.AllReadFragment;
import com.taltetro.course.fragment.weeklyread.ExplainFragment;
import com.taltetro.course.fragment.weeklyread.OriginalFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The home tab's "all" opens the readings by category; a reading shows its texts and plays. */
public class WeeklyReadingJobTest extends AppTestBase {

    @Test
    public void readingsOfTwoCategoriesOpenWithTheirTextsAndAudio() throws Exception {
        logIn("13711110010");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_mzjd_ckqb).performClick();
        // getNextStartedActivity also removes the intent it returns, so each call yields the next
        // started activity once.
        WeellyMoreActivity more = Robolectric.buildActivity(WeellyMoreActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ViewPager pager = more.findViewById(R.id.viewpager);
        // The categories load after setup. The pager must have an adapter with exactly two pages
        // before page 0's list can be looked up.
        waitUntil("the categories", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        // Index 0 is the first AllReadFragment the fragment manager lists, not necessarily the
        // pager's page 0 by position.
        ListView spanish = list(more, 0);
        waitUntil("the first category's readings", () -> spanish.getAdapter() != null && spanish.getCount() == 2);
        TabLayout tabs = more.findViewById(R.id.fl_tab);
        assertEquals("西语美文", tabs.getTabAt(0).getText().toString());
        assertEquals("英语时文", tabs.getTabAt(1).getText().toString());

        // The second list is looked up only after the switch, so a second AllReadFragment must
        // exist by then or list(more, 1) throws.
        pager.setCurrentItem(1);
        ListView english = list(more, 1);
        waitUntil("the second category's readings", () -> english.getAdapter() != null && english.getCount() == 1);

        // open() returns after one full play cycle. At that point the screen still holds the
        // original text's audio id.
        WeeklyDetailsActivity first = open(more, spanish, 0, "Lo esencial es invisible a los ojos.");
        assertEquals("audio-w1", playing(first));
        ((ViewPager) first.findViewById(R.id.viewpager)).setCurrentItem(1);
        waitUntil("the explanation's audio", () -> "audio-w1-explain".equals(playing(first)));

        WeeklyDetailsActivity second = open(more, english, 0, "Habits are powerful.");
        // Page 1 here means the first ExplainFragment of the second details activity.
        assertTrue(text(second, 1).contains("习惯的力量是巨大的。"));
        assertEquals("audio-w2", playing(second));
    }

    @Test
    public void aReadingTheServerDoesNotKnowShowsItsMessageAndPlaysNothing() {
        logIn("13711110011");
        WeeklyDetailsActivity details = Robolectric.buildActivity(WeeklyDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WeeklyDetailsActivity.class).putExtra("id", 99)).setup().get();
        waitUntil("the refusal", () -> "文章不存在".equals(ShadowToast.getTextOfLatestToast()));
        // An empty original text and a null vid show that nothing was loaded or handed to the
        // player after the refusal.
        assertEquals("", text(details, 0));
        assertEquals(null, playing(details));
    }

    /** Opens a row, waits for the original text and its audio, and plays it to the end. */
    private WeeklyDetailsActivity open(Activity from, ListView list, int row, String original) {
        // The click is by position only: the view is null and the row id is 0.
        list.performItemClick(null, row, 0);
        Intent intent = shadowOf(from).getNextStartedActivity();
        WeeklyDetailsActivity details = Robolectric.buildActivity(WeeklyDetailsActivity.class, intent).setup().get();
        // Both conditions are needed. A text without an audio id would leave the play button with
        // nothing to start.
        waitUntil("the reading's text and audio", () -> text(details, 0).contains(original) && playing(details) != null);
        ImageView play = details.findViewById(R.id.iv_bofang);
        play.performClick();
        // getCreatedFromResId names the drawable resource the button shows. Right after the click
        // it must be the kaishi icon.
        assertEquals(R.drawable.icon_bofangqi_kaishi, shadowOf(play.getDrawable()).getCreatedFromResId());
        // Running the main looper's pending tasks lets the player's zero-delay completion fire,
        // which sets the button back.
        shadowOf(Looper.getMainLooper()).idle();
        // the player's stand-in has empty media: it completes and the button returns to paused
        assertEquals(R.drawable.icon_bofangqi_zanting, shadowOf(play.getDrawable()).getCreatedFromResId());
        return details;
    }

    private static ListView list(FragmentActivity activity, int page) {
        // The page index counts only AllReadFragment instances, in fragment-manager order.
        return page(activity, AllReadFragment.class, page).findViewById(R.id.lv_kecheng);
    }

    private static String text(FragmentActivity activity, int page) {
        // Page 0 maps to OriginalFragment and every other page to ExplainFragment. The first
        // fragment of that type is always read.
        Class<? extends Fragment> type = page == 0 ? OriginalFragment.class : ExplainFragment.class;
        return ((TextView) page(activity, type, 0).findViewById(R.id.tv_content)).getText().toString();
    }

    /**
     * An index past the matching fragments throws IndexOutOfBoundsException. A fragment whose view
     * is not created gives null, so the caller's findViewById fails.
     */
    private static View page(FragmentActivity activity, Class<? extends Fragment> type, int index) {
        List<Fragment> pages = new ArrayList<>();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) pages.add(f);
        }
        return pages.get(index).getView();
    }

    /** The audio id the screen last handed to the player. */
    private static String playing(WeeklyDetailsActivity details) {
        // Reflection on the private field "vid" means renaming that field breaks this helper. It
        // is null until the screen sets an id.
        return ReflectionHelpers.getField(details, "vid");
    }
}
