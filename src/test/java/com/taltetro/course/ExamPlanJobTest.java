/*
 * Walks the plan entry on the home tab through its grade, target and date steps, then checks the
 * saved plan on the server, the home countdown and the advice screen. step finds the visible
 * fragment of a given step type, nextStep taps next and asserts the move, and pick taps one pill
 * in a step's grid. After the save, the plan screen finishes and starts the home screen and the
 * advice screen. Tapping the entry again with a plan saved opens the advice directly.
 */
package com.taltetro.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.taltetro.course.activity.MainActivity;
import com.taltetro.course.activity.customized.CustormizedActivity;
import com.taltetro.course.activity.customized.ExamAdviceActivity;
import com.taltetro.course.fragment.custormized.ExamDateFragment;
import com.taltetro.course.fragment.custormized.ExamTargetFragment;
import com.taltetro.course.fragment.custormized.ExamTradeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Calendar;

/** The home tab's plan entry walks grade, target and date; the saved plan drives the countdown and advice. */
public class ExamPlanJobTest extends AppTestBase {

    @Test
    public void aSavedPlanShowsOnTheHomeCountdownAndInTheAdvice() {
        String mobile = "13711110020";
        logIn(mobile);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView prompt = main.findViewById(R.id.tv_dingzhi);
        // The prompt text shows only while no plan is saved.
        waitUntil("the plan prompt", () -> "在这里定制化你的学习之旅哦".contentEquals(prompt.getText()));
        main.findViewById(R.id.ll_dingzhi).performClick();
        CustormizedActivity plan = next(main, CustormizedActivity.class);
        waitUntil("the grade step", () -> step(plan, ExamTradeFragment.class) != null);

        Fragment trade = step(plan, ExamTradeFragment.class);
        // Grade step: first pill in one grid, second pill in the other.
        pick(trade, R.id.gsv_zhiye, 0);
        pick(trade, R.id.gsv_nianji, 1);
        Fragment target = nextStep(plan, trade, ExamTargetFragment.class);
        pick(target, R.id.gsv_zhiye, 1);
        pick(target, R.id.gsv_nianji, 0);
        Fragment date = nextStep(plan, target, ExamDateFragment.class);
        pick(date, R.id.gsv_zhiye, 1);
        date.getView().findViewById(R.id.tv_next).performClick();
        // The plan screen finishing marks the save as done.
        waitUntil("the plan saved", plan::isFinishing);

        JsonObject saved = user(mobile).getAsJsonObject("dingzhi");
        // The picks must be stored as grade 102, content 12 and score level B1.
        assertEquals(102, saved.get("grade_id").getAsInt());
        assertEquals(12, saved.get("content_id").getAsInt());
        assertEquals("B1", saved.get("content_score").getAsString());
        Calendar day = Calendar.getInstance();
        long testtime = saved.get("testtime").getAsLong();
        // testtime is in seconds, so it is scaled to milliseconds.
        day.setTimeInMillis(testtime * 1000);
        // Year times 1000 plus day of year packs both values into one number; 1 January 2027 gives
        // 2027001.
        assertEquals(2027 * 1000 + 1, day.get(Calendar.YEAR) * 1000 + day.get(Calendar.DAY_OF_YEAR));

        // the save opens the home screen with the advice above it (the latest start comes first)
        ExamAdviceActivity advice = next(plan, ExamAdviceActivity.class);
        MainActivity home = next(plan, MainActivity.class);
        TextView days = home.findViewById(R.id.tv_days);
        TextView score = home.findViewById(R.id.tv_scores);
        waitUntil("the countdown", () -> "B1".contentEquals(score.getText()));
        // Seconds left are floored to whole days and clamped at zero; for example, 90000 seconds
        // gives 1.
        long left = Math.max(0, testtime - System.currentTimeMillis() / 1000) / 86400;
        // A one-day tolerance allows for the day count being rounded differently on screen.
        assertTrue(Math.abs(Integer.parseInt(days.getText().toString().trim()) - left) <= 1);
        assertEquals(View.VISIBLE, days.getVisibility());
        // With a plan saved, the prompt is hidden.
        assertEquals(View.GONE, home.findViewById(R.id.tv_dingzhi).getVisibility());

        TextView remarks = advice.findViewById(R.id.tv_recommend);
        RecyclerView courses = advice.findViewById(R.id.lv_kecheng);
        waitUntil("the advice", () -> remarks.getText().toString().contains("建议系统学习B1备考课程")
                && courses.getAdapter().getItemCount() == 2);

        // with a plan saved, the entry opens the advice
        home.findViewById(R.id.ll_dingzhi).performClick();
        ExamAdviceActivity again = next(home, ExamAdviceActivity.class);
        // its replies land before the test ends, not in the next test's start
        waitUntil("the advice again", () -> text(again, R.id.tv_recommend).contains("建议系统学习B1备考课程")
                && ((RecyclerView) again.findViewById(R.id.lv_kecheng)).getAdapter().getItemCount() == 2);
    }

    /**
     * Returns the first visible fragment of type, or null so that callers can wait on it.
     */
    private static Fragment step(CustormizedActivity plan, Class<? extends Fragment> type) {
        for (Fragment f : plan.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isVisible()) return f;
        }
        return null;
    }

    /**
     * Taps next on the current step and runs the main looper so the switch takes effect, then
     * asserts that the new step is visible and the old one is not.
     */
    private static Fragment nextStep(CustormizedActivity plan, Fragment current, Class<? extends Fragment> type) {
        current.getView().findViewById(R.id.tv_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = step(plan, type);
        assertTrue(type.getSimpleName() + " shown", shown != null && !current.isVisible());
        return shown;
    }

    /** Taps a row of one of the step's pill grids. */
    private static void pick(Fragment step, int gridId, int row) {
        GridView grid = step.getView().findViewById(gridId);
        // The row's view comes from the adapter, not from the grid's children, so no layout pass
        // is needed before clicking its pill.
        grid.getAdapter().getView(row, null, grid).findViewById(R.id.tv_zhiye).performClick();
    }
}
