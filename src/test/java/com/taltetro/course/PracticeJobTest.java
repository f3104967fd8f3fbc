/*
 * Runs question-bank practice end to end and then checks the places that review it. A chapter's
 * point is chosen, three questions are answered with one blank wrong, and the paper is handed in;
 * the error book, the study record and the favourites are then checked against the server rows for
 * that user. A chapter with no questions must start nothing, and a level-test paper must show its
 * error analysis, its total score and a row in the records list. rows filters a server table by
 * user_id, clickRow waits for enough adapter rows and lays out the window before tapping a child,
 * and choose reaches into PlayTopicActivity's pager fragments to tap an option. Screenshots of
 * several screens are printed along the way.
 */
package com.taltetro.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.taltetro.course.activity.MainActivity;
import com.taltetro.course.activity.my.CollectedActivity;
import com.taltetro.course.activity.my.StudyRecordActivity;
import com.taltetro.course.activity.practice.AnswerSheetActivity;
import com.taltetro.course.activity.practice.ErrorBooksNewActivity;
import com.taltetro.course.activity.practice.EvaluationActivity;
import com.taltetro.course.activity.practice.RecordsActivity;
import com.taltetro.course.activity.practice.QuestionBankActivity;
import com.taltetro.course.activity.topic.PlayTopicActivity;
import com.taltetro.course.domain.response.ExExamData;
import com.taltetro.course.fragment.my.CollectListFragment;
import com.taltetro.course.fragment.my.StudyRecordXiFragment;
import com.taltetro.course.fragment.topic.StemFragment;
import com.taltetro.course.fragment.topic.StemOptionsFragment;
import com.taltetro.course.other.net.Api;
import com.taltetro.course.other.net.util.OkhttpUtil;
import com.taltetro.course.view.CenterDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Practise a chapter of the question bank, hand it in, then review it. */
public class PracticeJobTest extends AppTestBase {

    private static int userId(String mobile) {
        // Logs in first, so the user exists, and then reads the user's id from the server.
        logIn(mobile);
        return user(mobile).get("user_id").getAsInt();
    }

    private static JsonArray rows(String table, int uid) {
        JsonArray out = new JsonArray();
        JsonArray all = server.snapshot().getAsJsonArray(table);
        // A missing table gives an empty result instead of a failure.
        for (int k = 0; all != null && k < all.size(); k++) {
            if (all.get(k).getAsJsonObject().get("user_id").getAsInt() == uid) out.add(all.get(k));
        }
        return out;
    }

    private static void clickRow(Activity a, ListView list, int row) {
        // The whole window is laid out so the ListView creates its children; getChildAt counts
        // visible children, which match adapter positions only while the list sits at its top.
        waitUntil("row " + row, () -> list.getAdapter() != null && list.getAdapter().getCount() > row);
        layOut(a.getWindow().getDecorView());
        list.getChildAt(row).performClick();
    }

    private static ListView collectList(CollectedActivity collected, int index) {
        // Idling first lets the tab fragments attach; the fragment is matched by its index
        // argument, and null comes back when none matches.
        shadowOf(Looper.getMainLooper()).idle();
        for (androidx.fragment.app.Fragment f : collected.getSupportFragmentManager().getFragments()) {
            if (f instanceof CollectListFragment && f.getArguments().getInt("index") == index) return f.getView().findViewById(R.id.lv_order);
        }
        return null;
    }

    /** Home tab -> question bank -> level `level` -> start refused with no point -> tag `tag` of chapter row `row` -> start. */
    private static QuestionBankActivity pickPoint(MainActivity main, int level, int row, int tag) throws Exception {
        main.findViewById(R.id.iv_home_top1).performClick();
        QuestionBankActivity bank = next(main, QuestionBankActivity.class);
        ListView levels = bank.findViewById(R.id.lv_tab);
        clickRow(bank, levels, level);
        // The level row is tapped as a row and then on its ll_bg inside.
        levels.getChildAt(level).findViewById(R.id.ll_bg).performClick();
        ListView rows = bank.findViewById(R.id.lv_content);
        waitUntil("chapters", () -> rows.getAdapter() != null && rows.getAdapter().getCount() > row);
        layOut(bank.getWindow().getDecorView());
        // Starting before any point is chosen must be refused with a toast, which shows that a
        // point is required.
        bank.findViewById(R.id.tv_start_examination).performClick();
        assertEquals("请选择考点信息", ShadowToast.getTextOfLatestToast());
        ((ViewGroup) rows.getChildAt(row).findViewById(R.id.size_flow_layout)).getChildAt(tag).performClick();
        System.out.println(screenshot(bank.getWindow().getDecorView(), "bank"));
        bank.findViewById(R.id.tv_start_examination).performClick();
        return bank;
    }

    /** Taps option `option` of part `sub` on question page `page`. */
    private static void choose(PlayTopicActivity play, int page, int sub, int option) {
        // The page-th pager entry is a StemFragment whose fragmentList holds one
        // StemOptionsFragment per part; the cast fails for a part that is not an options list.
        StemFragment stem = (StemFragment) play.stemQuestionsPagerList.get(page);
        ListView options = ((StemOptionsFragment) stem.fragmentList.get(sub)).getView().findViewById(R.id.lv_topic_content);
        layOut(options);
        options.getChildAt(option).findViewById(R.id.rl_xuanze).performClick();
    }

    /**
     * 综合练习: a listening single choice, a reading item of two choices and a two-blank cloze.
     * All are answered right except the cloze's second blank; the first question is favourited.
     */
    private static MainActivity practiseAndHandIn(String mobile) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        QuestionBankActivity bank = pickPoint(main, 0, 1, 2);
        waitUntil("start dialog", () -> ShadowDialog.getLatestDialog() instanceof CenterDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure).performClick();
        PlayTopicActivity play = next(bank, PlayTopicActivity.class);
        // The pager list exists once questions load, and idling then gives its fragments their
        // views.
        waitUntil("questions", () -> play.stemQuestionsPagerList != null);
        shadowOf(Looper.getMainLooper()).idle();
        View listening = play.stemQuestionsPagerList.get(0).getView();
        assertEquals(View.VISIBLE, listening.findViewById(R.id.audio_player_layout).getVisibility());
        // tv_sc favourites the question on screen, the first one, which later comes back as id 10.
        play.findViewById(R.id.tv_sc).performClick();
        // Five answers in all: one on page 0, two parts on page 1 and two blanks on page 2. With
        // four right out of five, the report expects 80% and 4 correct.
        choose(play, 0, 0, 0);
        choose(play, 1, 0, 1);
        choose(play, 1, 1, 0);
        choose(play, 2, 0, 0);
        choose(play, 2, 1, 0);
        android.webkit.WebView cloze = play.stemQuestionsPagerList.get(2).getView().findViewById(R.id.wanxingtiankong_webview);
        // The cloze passage is loaded into the WebView as data, with numbered blanks (1) and (2).
        String passage = shadowOf(cloze).getLastLoadDataWithBaseURL().data;
        assertTrue(passage, passage.contains("(1) vivimos") && passage.contains("(2) es"));
        play.findViewById(R.id.tv_dtk).performClick();
        AnswerSheetActivity card = next(play, AnswerSheetActivity.class);
        // Every part has been answered, so the sheet reports 0 unanswered.
        assertTrue(text(card, R.id.tv_tips).contains("0道题未作答"));
        // Handing in opens a second AnswerSheetActivity, which serves as the report.
        card.findViewById(R.id.tv_jiaojuan).performClick();
        AnswerSheetActivity report = next(card, AnswerSheetActivity.class);
        int uid = user(mobile).get("user_id").getAsInt();
        // Exactly one records row for this user shows the hand-in was stored once.
        waitUntil("hand-in kept", () -> rows("records", uid).size() == 1);
        assertEquals("80%", text(report, R.id.tv_bfb));
        assertEquals("4题", text(report, R.id.tv_dadui));
        return main;
    }

    @Test
    public void aChapterIsAnsweredHandedInAndReviewed() throws Exception {
        String mobile = "13710000801";
        int uid = userId(mobile);
        MainActivity main = practiseAndHandIn(mobile);
        assertEquals(80, rows("records", uid).get(0).getAsJsonObject().get("acc").getAsInt());
        main.findViewById(R.id.ll_wode).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // the wrong cloze is in the error book and replays on its own
        main.findViewById(R.id.tv_taolunqu).performClick();
        ErrorBooksNewActivity errors = next(main, ErrorBooksNewActivity.class);
        ListView wrong = errors.findViewById(R.id.lv_content);
        // The single row is the wrong cloze, and tapping it replays that question alone.
        clickRow(errors, wrong, 0);
        assertEquals(1, wrong.getAdapter().getCount());
        System.out.println(screenshot(errors.getWindow().getDecorView(), "errors"));
        PlayTopicActivity replay = next(errors, PlayTopicActivity.class);
        waitUntil("wrong question", () -> replay.stemQuestionsPagerList != null);
        // The replayed question has id 12, the cloze.
        assertEquals(12, (int) replay.getCurrentQuestion().getId());

        // the study record opens the hand-in in review
        main.findViewById(R.id.tv_xxjl).performClick();
        StudyRecordActivity records = next(main, StudyRecordActivity.class);
        ((TabLayout) records.findViewById(R.id.fl_tab)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = null;
        for (androidx.fragment.app.Fragment f : records.getSupportFragmentManager().getFragments()) {
            if (f instanceof StudyRecordXiFragment) list = f.getView().findViewById(R.id.score_listview);
        }
        System.out.println(screenshot(records.getWindow().getDecorView(), "records"));
        clickRow(records, list, 1);
        AnswerSheetActivity review = next(records, AnswerSheetActivity.class);
        waitUntil("review", () -> "80%".equals(text(review, R.id.tv_bfb)));
        System.out.println(screenshot(review.getWindow().getDecorView(), "review"));
        // Reviewing the hand-in adds no new records row.
        assertEquals(1, rows("records", uid).size());

        // favourites: the course and the question are listed; the question leaves once removed
        OkhttpUtil.newInstance().createApi(Api.class).addMyCourse("1", "1", "1").subscribe();
        waitUntil("course favourited", () -> rows("collects", uid).size() == 1);
        main.findViewById(R.id.tv_shoucang).performClick();
        CollectedActivity collected = next(main, CollectedActivity.class);
        ListView courses = collectList(collected, 0);
        waitUntil("favourite course", () -> courses.getAdapter() != null && courses.getAdapter().getCount() == 1);
        System.out.println(screenshot(collected.getWindow().getDecorView(), "collected"));
        ((TabLayout) collected.findViewById(R.id.fl_tab)).getTabAt(1).select();
        ListView questions = collectList(collected, 1);
        clickRow(collected, questions, 0);
        assertEquals(1, questions.getAdapter().getCount());
        PlayTopicActivity favourite = next(collected, PlayTopicActivity.class);
        waitUntil("favourite question", () -> favourite.stemQuestionsPagerList != null);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println(screenshot(favourite.getWindow().getDecorView(), "fav"));
        assertEquals(10, (int) favourite.getCurrentQuestion().getId());
        // Tapping tv_sc again removes the favourite, and the server's exam_collects rows for this
        // user fall to zero.
        favourite.findViewById(R.id.tv_sc).performClick();
        waitUntil("removed", () -> rows("exam_collects", uid).size() == 0);
        main.findViewById(R.id.tv_shoucang).performClick();
        // A new CollectedActivity is opened so the question list is reloaded after the removal.
        ListView none = collectList(next(main, CollectedActivity.class), 1);
        waitUntil("empty favourites", () -> none.getAdapter() != null && none.getAdapter().getCount() == 0);
    }

    @Test
    public void aChapterWithoutQuestionsSaysSoAndStartsNothing() throws Exception {
        userId("13710000802");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Level 1, chapter row 0, point 1 is a chapter with no questions.
        QuestionBankActivity bank = pickPoint(main, 1, 0, 1);
        waitUntil("none yet", () -> ShadowToast.showedToast("暂无习题"));
        shadowOf(Looper.getMainLooper()).idle();
        // No activity is started after the empty-chapter toast.
        assertNull(shadowOf(bank).getNextStartedActivity());
    }

    /** A level test's report lists the wrong knowledge points, and the subject's records list it. */
    @Test
    public void aPaperReportShowsTheErrorAnalysisAndTheRecordsListIt() throws Exception {
        int uid = userId("13710000803");
        EvaluationActivity evaluation = Robolectric.buildActivity(EvaluationActivity.class).setup().get();
        RecyclerView papers = evaluation.findViewById(R.id.lv_ceping);
        waitUntil("papers", () -> papers.getAdapter().getItemCount() > 0);
        layOut(evaluation.getWindow().getDecorView());
        papers.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitUntil("start dialog", () -> ShadowDialog.getLatestDialog() instanceof CenterDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure).performClick();
        PlayTopicActivity play = next(evaluation, PlayTopicActivity.class);
        waitUntil("questions", () -> play.stemQuestionsPagerList != null);
        shadowOf(Looper.getMainLooper()).idle();
        choose(play, 0, 0, 0);
        play.findViewById(R.id.tv_jiaojuan).performClick();
        // Hand-in on a paper asks for confirmation through tv_confirm_ok.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm_ok).performClick();
        AnswerSheetActivity report = next(play, AnswerSheetActivity.class);
        ListView analysis = report.findViewById(R.id.lvfsv_ctfxb);
        // The error analysis has two entries, and entry 1 must carry the expected knowledge-point
        // name.
        waitUntil("error analysis", () -> analysis.getAdapter().getCount() == 2);
        assertEquals("元音", ((ExExamData.BaogaoBean) analysis.getAdapter().getItem(1)).getName());
        assertEquals(View.VISIBLE, report.findViewById(R.id.ll_ctfxb).getVisibility());
        // A paper report shows a total score, not a percentage.
        assertEquals("总分：100分", text(report, R.id.tv_acc_or_score));
        System.out.println(screenshot(report.getWindow().getDecorView(), "paper"));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecordsActivity.class).putExtra("cate_id", 1);
        RecordsActivity records = Robolectric.buildActivity(RecordsActivity.class, intent).setup().get();
        ListView list = records.findViewById(R.id.lv_content);
        // The records list for cate_id 1 must have more than two rows once this hand-in is
        // included.
        waitUntil("record", () -> list.getAdapter() != null && list.getAdapter().getCount() > 2);
        System.out.println(screenshot(records.getWindow().getDecorView(), "recordslist"));
        // The stored record for the paper carries type 4.
        assertEquals("4", rows("records", uid).get(0).getAsJsonObject().get("type").getAsString());
    }
}
