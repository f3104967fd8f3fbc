/*
 * Drives the class features reached from the My tab against the course server: applying to a class
 * by school code, the review pages, homework with its lesson videos, and class tests.
 * server.decideClass settles an application, and it keeps returning false until the application
 * has reached the server, which is why tests poll it. joinClass sends the application request
 * directly and passes it; take runs one paper through PlayTopicActivity to AnswerSheetActivity.
 * record, progress and find look up rows in the server snapshot's tables, so results are checked
 * on the server as well as on screen.
 */
package com.taltetro.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.taltetro.course.activity.MainActivity;
import com.taltetro.course.activity.my.MyClassActivity;
import com.taltetro.course.activity.practice.AnswerSheetActivity;
import com.taltetro.course.activity.topic.PlayTopicActivity;
import com.taltetro.course.fragment.topic.StemFragment;
import com.taltetro.course.fragment.topic.StemOptionsFragment;
import com.taltetro.course.network.simpleapi.SimpleBaseModel;
import com.taltetro.course.studentmodule.network.request.ApplyClassRequest;
import com.taltetro.course.studentmodule.page.ClassInfoActivity;
import com.taltetro.course.studentmodule.page.HomeworkActivity;
import com.taltetro.course.studentmodule.page.LessonInfoActivity;
import com.taltetro.course.studentmodule.page.SuccessActivity;
import com.taltetro.course.studentmodule.page.TestPapersActivity;
import com.taltetro.course.studentmodule.page.XueXiListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Joining a class, its homework and lesson videos, its tests. */
public class ClassJobTest extends AppTestBase {

    /** A school code lists its classes; the application is under review, then passed; leaving. */
    @Test
    public void joiningAClassIsReviewedThenPassedAndLeft() {
        MainActivity main = myTab("13610000026");
        main.findViewById(R.id.linear_bjxx).performClick();
        ClassInfoActivity info = next(main, ClassInfoActivity.class);
        info.findViewById(R.id.rlSelectClass).performClick();
        // With both fields empty, the class picker and the submit button only toast their
        // validation messages.
        assertEquals("请输入学校代码", ShadowToast.getTextOfLatestToast());
        info.findViewById(R.id.tvSure).performClick();
        assertEquals("请输入申请班级", ShadowToast.getTextOfLatestToast());

        ((EditText) info.findViewById(R.id.etClassName)).setText("王小明");
        ((EditText) info.findViewById(R.id.etSchoolCode)).setText("1001");
        info.findViewById(R.id.rlSelectClass).performClick();
        // The picker is an AlertDialog opened once the server answers for school code 1001; it
        // lists two classes.
        waitUntil("the class picker", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, picker.getListView().getCount());
        // Chooses the second class, and the positive button puts its name into tvClassName.
        shadowOf(picker.getListView()).performItemClick(1);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("西语A1二班", text(info, R.id.tvClassName));
        info.findViewById(R.id.tvSure).performClick();
        // The page finishing shows that the application's reply has arrived and the page has moved
        // on to SuccessActivity.
        waitUntil("the application sent", info::isFinishing);

        SuccessActivity review = next(info, SuccessActivity.class);
        assertEquals("正在审核中，请耐心等待", text(review, R.id.audit_tip));
        assertEquals("审核中", text(review, R.id.tvRequest));
        // Returns true here because the application sent above is waiting for a decision.
        assertTrue(server.decideClass("13610000026", true));
        // Refresh asks the server again; the page finishes and opens a new SuccessActivity that
        // shows the decision.
        review.findViewById(R.id.refreshbtn).performClick();
        waitUntil("the decision", review::isFinishing);
        SuccessActivity passed = next(review, SuccessActivity.class);
        assertEquals("申请通过", text(passed, R.id.audit_tip));
        assertEquals(View.GONE, passed.findViewById(R.id.tvRequest).getVisibility());

        View row = myClass(main, "西语A1二班");
        assertEquals("我要退班", text(row, R.id.tv_type));
        // Leaving needs a confirmation; afterwards a toast appears and the same row's label
        // changes to show the pending request.
        row.findViewById(R.id.tv_type).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure).performClick();
        waitUntil("leaving asked", () -> "退班申请已提交".equals(ShadowToast.getTextOfLatestToast()));
        RecyclerView list = ((Activity) row.getContext()).findViewById(R.id.recyclerview);
        // rowAt lays the list out again on each check, so the rebound row is read rather than the
        // stale one.
        waitUntil("the class shown as leaving", () -> "申请退班中".equals(text(rowAt(list, 0), R.id.tv_type)));
    }

    /** A refused application says so and lets the user apply again. */
    @Test
    public void aRefusedApplicationOffersToApplyAgain() {
        logIn("13610000126");
        // Sends the application without the UI; the refusal below is polled because the request
        // runs asynchronously.
        new SimpleBaseModel(RuntimeEnvironment.getApplication()).request(new ApplyClassRequest("李雷", "1", "1"));
        waitUntil("the refusal", () -> server.decideClass("13610000126", false));
        // Opened directly with tellRetCode 0 to stand as the page that waits for a decision.
        SuccessActivity page = Robolectric.buildActivity(SuccessActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SuccessActivity.class).putExtra("tellRetCode", 0)).setup().get();
        page.findViewById(R.id.refreshbtn).performClick();
        waitUntil("the decision", page::isFinishing);
        SuccessActivity refused = next(page, SuccessActivity.class);
        assertEquals("申请未通过", text(refused, R.id.audit_tip));
        refused.findViewById(R.id.tvRequest).performClick();
        ClassInfoActivity again = next(refused, ClassInfoActivity.class);
        // The apply-again button reopens ClassInfoActivity with tellRetCode 2.
        assertEquals(2, again.getIntent().getIntExtra("tellRetCode", -1));
    }

    /** Two homeworks in progress; the exercise is handed in and then done; the lesson reports progress. */
    @Test
    public void homeworkIsHandedInAndDoneAndTheLessonReportsProgress() {
        String mobile = "13610000027";
        MainActivity main = myTab(mobile);
        // Joins after the My tab opens; the class list is fetched only when myClass opens it.
        joinClass(mobile);
        View row = myClass(main, "西语A1一班");
        row.findViewById(R.id.cl_z).performClick();
        MyClassActivity classes = (MyClassActivity) row.getContext();
        HomeworkActivity homework = next(classes, HomeworkActivity.class);
        RecyclerView list = homework.findViewById(R.id.rcvList);
        waitUntil("two homeworks in progress", () -> list.getAdapter().getItemCount() == 2);
        // Row 1 is the exercise still to be done; row 0 holds the lessons.
        View exercise = rowAt(list, 1);
        assertEquals("去完成", text(exercise, R.id.tv_ok));
        take(homework, exercise.findViewById(R.id.cl_sm), 0);
        assertTrue(homework.isFinishing());
        waitUntil("the homework record", () -> record(mobile, "3") != null);
        // Handing in the exercise stores a type "3" record for homework part 21.
        assertEquals(21, record(mobile, "3").get("homework_son_id").getAsInt());

        // Reopens homework by tapping the saved row, which belongs to MyClassActivity, so that
        // activity is the starter.
        HomeworkActivity again = next(classes, HomeworkActivity.class, () -> row.findViewById(R.id.cl_z).performClick());
        RecyclerView open = again.findViewById(R.id.rcvList);
        // Only the lesson homework stays in progress once the exercise is handed in.
        waitUntil("one homework left in progress", () -> open.getAdapter().getItemCount() == 1);
        View lessons = rowAt(open, 0);
        RecyclerView items = lessons.findViewById(R.id.rcvItems);
        layOut(items);
        items.getChildAt(0).findViewById(R.id.llClassItem).performClick();
        ActivityController<LessonInfoActivity> lesson = controller(again, LessonInfoActivity.class);
        // The lesson finishes by itself when its video ends.
        waitUntil("the lesson played to its end", () -> lesson.get().isFinishing());
        // The lesson is torn down before its progress record is awaited; the record reports
        // alltime 600.
        lesson.pause().stop().destroy();
        waitUntil("the lesson's progress", () -> progress(mobile, 11) != null);
        assertEquals(600, progress(mobile, 11).get("alltime").getAsInt());

        TabLayout tabs = again.findViewById(R.id.fl_tab);
        // Tab 1 lists finished homework; its first row is the exercise, with no finish button.
        tabs.getTabAt(1).select();
        waitUntil("the exercise done", () -> "ñ 的发音练习".equals(text(rowAt(open, 0), R.id.tv_name)));
        View done = rowAt(open, 0);
        assertEquals(View.GONE, done.findViewById(R.id.tv_ok).getVisibility());
        done.findViewById(R.id.cl_sm).performClick();
        Intent review = shadowOf(again).getNextStartedActivity();
        assertEquals(AnswerSheetActivity.class.getName(), review.getComponent().getClassName());
        // Opening a finished exercise shows its answer sheet in review-only mode.
        assertTrue(review.getBooleanExtra("isJustReview", false));

        again.findViewById(R.id.tv_zyjl).performClick();
        XueXiListActivity records = next(again, XueXiListActivity.class);
        ListView recordList = records.findViewById(R.id.score_listview);
        waitUntil("the homework record listed", () -> recordList.getAdapter() != null && recordList.getAdapter().getCount() > 0);
    }

    /** Two class tests are taken, each keeps its paper's total, and they are listed with score and answer sheet. */
    @Test
    public void aClassTestIsTakenAndItsResultListed() {
        String mobile = "13610000028";
        MainActivity main = myTab(mobile);
        joinClass(mobile);
        View row = myClass(main, "西语A1一班");
        row.findViewById(R.id.cl_r).performClick();
        // The controller is kept so the list can be restarted later to reload.
        ActivityController<TestPapersActivity> papers = controller((Activity) row.getContext(), TestPapersActivity.class);
        RecyclerView list = papers.get().findViewById(R.id.rcvList);
        waitUntil("three tests", () -> list.getAdapter().getItemCount() == 3);
        // Of the three tests, row 1 has ended and row 0 is in progress.
        assertEquals("考试已结束", text(rowAt(list, 1), R.id.tvApprStatus));
        View test = rowAt(list, 0);
        assertEquals("考试中", text(test, R.id.tvApprStatus));
        take(papers.get(), test.findViewById(R.id.tvCard), 1);
        waitUntil("the test record", () -> record(mobile, "5") != null);
        assertEquals(1, record(mobile, "5").get("test_id").getAsInt());
        // Option 1 on test 1 scores 100.
        assertEquals(100, record(mobile, "5").get("score").getAsInt());
        take(papers.get(), rowAt(list, 2).findViewById(R.id.tvCard), 1);
        // Looked up by test_id because record(mobile, "5") returns the first type "5" record,
        // which belongs to test 1; this test scores 25.
        waitUntil("the second test's record", () -> find("records", o -> o.has("test_id") && o.get("test_id").getAsInt() == 3) != null);
        assertEquals(25, find("records", o -> o.has("test_id") && o.get("test_id").getAsInt() == 3).get("score").getAsInt());

        // Running the lifecycle again makes the list reload with the taken tests.
        papers.pause().stop().restart().start().resume();
        waitUntil("the test listed as taken", () -> "答题卡".equals(text(rowAt(list, 0), R.id.tvCard)));
        // The score shown for a taken test is the record's acc field, and a paper's total appears
        // as "/25".
        assertEquals(record(mobile, "5").get("acc").getAsString(), text(rowAt(list, 0), R.id.tvScore));
        assertEquals("/25", text(rowAt(list, 2), R.id.tvAllScore));
        rowAt(list, 0).findViewById(R.id.tvCard).performClick();
        Intent sheet = shadowOf(papers.get()).getNextStartedActivity();
        assertEquals(AnswerSheetActivity.class.getName(), sheet.getComponent().getClassName());
        // The answer sheet is opened with the record's id.
        assertEquals(record(mobile, "5").get("id").getAsInt(), sheet.getIntExtra("id", 0));
    }

    /** Taps start, confirms, answers the first question with this option and hands it in. */
    private static void take(Activity from, View start, int option) {
        start.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm_ok).performClick();
        PlayTopicActivity play = next(from, PlayTopicActivity.class);
        // The questions arrive from the server; the extra idle lets the question fragments attach
        // before an option is chosen.
        waitUntil("the questions", () -> play.stemQuestionsPagerList != null);
        shadowOf(Looper.getMainLooper()).idle();
        choose(play, option);
        play.findViewById(R.id.tv_jiaojuan).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm_ok).performClick();
        // next asserts that handing in starts AnswerSheetActivity.
        next(play, AnswerSheetActivity.class);
    }

    /** Applies for class 1 the way ClassInfoActivity does, and has the teacher pass it. */
    private static void joinClass(String mobile) {
        // Sends the same request ClassInfoActivity sends and polls until the teacher's pass is
        // recorded.
        new SimpleBaseModel(RuntimeEnvironment.getApplication()).request(new ApplyClassRequest("学生", "1", "1"));
        waitUntil("the application passed", () -> server.decideClass(mobile, true));
    }

    /** Opens My class from the My tab and returns the row of the named class. */
    private static View myClass(MainActivity main, String name) {
        main.findViewById(R.id.linear_wdbj).performClick();
        MyClassActivity classes = next(main, MyClassActivity.class);
        RecyclerView list = classes.findViewById(R.id.recyclerview);
        // Only row 0 is checked, so the named class must be the first one listed.
        waitUntil("my classes", () -> list.getAdapter().getItemCount() > 0);
        View row = rowAt(list, 0);
        assertEquals(name, text(row, R.id.tv_name));
        return row;
    }

    private static void choose(PlayTopicActivity play, int option) {
        // The first question's page and its first child hold the options list.
        StemFragment stem = (StemFragment) play.stemQuestionsPagerList.get(0);
        StemOptionsFragment child = (StemOptionsFragment) stem.fragmentList.get(0);
        ListView options = child.getView().findViewById(R.id.lv_topic_content);
        // Laying the list out creates its rows, so getChildAt(option) finds the visible option.
        layOut(options);
        options.getChildAt(option).findViewById(R.id.rl_xuanze).performClick();
    }

    private static JsonObject record(String mobile, String type) {
        int uid = user(mobile).get("user_id").getAsInt();
        // Returns the first record of this user with this type; types are compared as strings.
        return find("records", o -> o.get("user_id").getAsInt() == uid && type.equals(o.get("type").getAsString()));
    }

    private static JsonObject progress(String mobile, int homeworkSonId) {
        int uid = user(mobile).get("user_id").getAsInt();
        return find("progress", o -> o.get("user_id").getAsInt() == uid && o.get("homework_son_id").getAsInt() == homeworkSonId);
    }

    private static JsonObject find(String table, java.util.function.Predicate<JsonObject> test) {
        // Takes a fresh snapshot on each call, so polling sees new rows; a table the snapshot
        // lacks gives null, just like no match.
        JsonObject store = server.snapshot();
        if (!store.has(table)) {
            return null;
        }
        for (JsonElement e : store.getAsJsonArray(table)) {
            if (test.test(e.getAsJsonObject())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Runs the tap first and then takes the activity that from started last.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type, Runnable tap) {
        tap.run();
        return next(from, type);
    }

    /**
     * A View version of the base text helper, for reading fields inside list rows.
     */
    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
