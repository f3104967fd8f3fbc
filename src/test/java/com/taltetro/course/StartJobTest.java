/*
 * Covers the first launch. SplashActivity is run until its consent dialog, and agreeing stores a
 * flag and starts MainActivity, while declining closes the splash and leaves the flag unset. On
 * the agree path, MainActivity is built from the started intent, the test waits for home content
 * from the server, and each tab's click is checked by the fragment left visible.
 */
package com.taltetro.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.taltetro.course.activity.MainActivity;
import com.taltetro.course.activity.SplashActivity;
import com.taltetro.course.fragment.main.CourseFragment;
import com.taltetro.course.fragment.main.MyFragment;
import com.taltetro.course.fragment.main.NewCourseFragment;
import com.taltetro.course.other.util.PreferenceUtil;
import com.taltetro.course.other.widget.PermissionsPromptDialog;
import com.taltetro.course.other.widget.SplashPromptDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The launcher fades in, asks for consent once, then MainActivity shows the four tabs. */
public class StartJobTest extends AppTestBase {

    private SplashActivity splashUntilPrompt() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances the main looper's clock 3.1 seconds so the splash's delayed work runs and the
        // consent dialog appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        return splash;
    }

    @Test
    public void agreeingOpensMainWithTheHomeTabFromTheServer() throws Exception {
        SplashActivity splash = splashUntilPrompt();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof SplashPromptDialog);
        prompt.findViewById(R.id.tv_prompt_sure).performClick();
        // Agreeing stores the consent flag before the splash finishes.
        assertTrue(PreferenceUtil.getBoolean(splash, "isagreesplashprompy", false));
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // MainActivity is built from the intent the splash started.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TextView firstLanguage = main.findViewById(R.id.tvyz_1);
        RecyclerView courses = main.findViewById(R.id.hlv_coure);
        RecyclerView weekly = main.findViewById(R.id.hlv_mzjd);
        // Polls until the first language label and both course lists hold data from the server.
        waitUntil("the home tab's content", () -> "西班牙语".contentEquals(firstLanguage.getText())
                && courses.getAdapter().getItemCount() > 0 && weekly.getAdapter().getItemCount() > 0);
        assertEquals("全部", ((TextView) main.findViewById(R.id.tvyz_4)).getText().toString());
        // the diy/url reply went to the preferences
        waitUntil("diy urls saved", () -> !PreferenceUtil.getString(main, "yinsi", "").isEmpty());
        // The permissions prompt is one of the shown dialogs, not necessarily the latest.
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof PermissionsPromptDialog));
        System.out.println(screenshot(main.getWindow().getDecorView(), "home"));

        main.findViewById(R.id.ll_kecheng).performClick();
        // Idling lets the fragment change commit before the visible fragment is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertShown(main, CourseFragment.class);
        main.findViewById(R.id.ll_lianxi).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertShown(main, NewCourseFragment.class);
        main.findViewById(R.id.ll_wode).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertShown(main, MyFragment.class);
    }

    @Test
    public void decliningClosesTheAppAndAsksAgainNextTime() {
        SplashActivity splash = splashUntilPrompt();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_prompt_cancel).performClick();
        assertTrue(splash.isFinishing());
        assertFalse(PreferenceUtil.getBoolean(splash, "isagreesplashprompy", false));
        // Clearing the recorded dialogs ensures the latest dialog below comes from the second
        // splash.
        ShadowDialog.reset();
        splashUntilPrompt();
        assertTrue(ShadowDialog.getLatestDialog() instanceof SplashPromptDialog);
    }

    /**
     * Takes the last visible fragment in the manager's list. It fails when none is visible, or
     * when its class is not exactly the given type, so a subclass does not pass.
     */
    private static void assertShown(MainActivity main, Class<? extends Fragment> type) {
        Fragment shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                shown = f;
            }
        }
        assertNotNull(shown);
        assertEquals(type, shown.getClass());
    }
}
