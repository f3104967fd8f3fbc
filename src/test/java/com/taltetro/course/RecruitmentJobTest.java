/*
 * Exercises the recruitment screens end to end under Robolectric against the test server. Tests
 * log a user in, build MainActivity, tap views, follow each started activity with next(), and poll
 * with waitUntil until server data reaches the screen. The helpers myTab, tasks, marketCode, scan
 * and apply hold the shared navigation paths, and the tests chain them. Assertions read view text,
 * the latest toast or dialog recorded by the Robolectric shadows, and the server's JSON snapshot.
 * Because toasts and dialogs are read as "latest", a check has to come right after the tap that
 * produces them.
 */
package com.taltetro.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsBuildBitmapOption;
import com.huawei.hms.ml.scan.HmsScan;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.taltetro.course.activity.MainActivity;
import com.taltetro.course.activity.daili.DaiLiGouTongActivity;
import com.taltetro.course.activity.daili.DaiLiRenWuActivity;
import com.taltetro.course.activity.daili.DaiLiYaoQingActivity;
import com.taltetro.course.activity.daili.DaiLiYongJinActivity;
import com.taltetro.course.activity.daili.DailiAddBankActivity;
import com.taltetro.course.activity.daili.DiLiVideoActivity;
import com.taltetro.course.activity.daili.ShenQingDaiLiActivity;
import com.taltetro.course.activity.daili.ShiChangTongZhiActivity;
import com.taltetro.course.activity.daili.ShiChangTuoZhanActivity;
import com.taltetro.course.activity.daili.ZhaoShengDailiActivity;
import com.taltetro.course.activity.daili.ZhaoShengXueShengActivity;
import com.taltetro.course.other.util.PreferenceUtil;
import com.taltetro.course.qrcode.ScanQRcodeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

/**
 * Recruitment. User 1 is both agent and market manager (crm 3), user 2 its agent; user 13 is a
 * market manager only (crm 1), also over user 2.
 */
public class RecruitmentJobTest extends AppTestBase {

    /** My tab of MainActivity for user 1, once myinfo has stored its admin_id. */
    private static MainActivity myTab() {
        // setup() runs the create, start and resume steps, so MainActivity's first requests are
        // already queued when the tab is tapped.
        logIn("13800000000");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_wode).performClick();
        // Polling the preference lets the helper return as soon as the stored id equals 1. Until
        // then the read gives the default 0.
        waitUntil("admin_id", () -> PreferenceUtil.getInt(main, "admin_id", 0) == 1);
        return main;
    }

    /**
     * Follows the path My tab, then the brochure screen through linear_zsdl, then its tv_end
     * button. It returns the task screen that the brochure started.
     */
    private static DaiLiRenWuActivity tasks() {
        MainActivity main = myTab();
        main.findViewById(R.id.linear_zsdl).performClick();
        ZhaoShengDailiActivity brochure = next(main, ZhaoShengDailiActivity.class);
        brochure.findViewById(R.id.tv_end).performClick();
        return next(brochure, DaiLiRenWuActivity.class);
    }

    private static View row(Activity a, int listId, int count, int position) {
        RecyclerView list = a.findViewById(listId);
        // The item count must equal count exactly, so a list that stops at another size keeps
        // waiting until waitUntil gives up. For example, row(tasks, R.id.recyclerview, 3, 2) waits
        // for three rows and returns the third.
        waitUntil(count + " rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        return rowAt(list, position);
    }

    /** Taps the anchor, then the row showing name in the drop-down list it opens. */
    private static void pick(Activity a, int anchorId, String name) {
        a.findViewById(anchorId).performClick();
        // This assumes the anchor's click opened a PopupWindow. The application shadow reports the
        // most recent one.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View rowView = find(pop.getContentView(), name);
        // When the matched label has no click listener of its own, the click goes one level up to
        // the parent holding it. A listener two levels up is not reached.
        if (rowView instanceof TextView && rowView.getParent() instanceof ViewGroup && !rowView.hasOnClickListeners()) {
            rowView = (View) rowView.getParent();
        }
        rowView.performClick();
        // Runs the main-looper tasks the click posted, so screen updates and follow-up requests
        // start before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search that returns the first TextView whose whole text equals the given text,
     * or null. A null result makes pick fail at performClick.
     */
    private static View find(View v, String text) {
        if (v instanceof RecyclerView) {
            // A list that was never laid out has no child views to search. Measuring and laying it
            // out at 1080x1920 creates its rows first.
            v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            v.layout(0, 0, 1080, 1920);
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = find(((ViewGroup) v).getChildAt(i), text);
                if (hit != null) return hit;
            }
        }
        return null;
    }


    private static void assertLink(String link, int school, int project) {
        // The school and project arguments come in the opposite order from the query. For example,
        // school 2 and project 3 expect project_id=3&school_id=2&user_id=1&time=<digits>&type=1.
        // The time part is matched as any digit run because it changes on every call.
        String expected = "http://127.0.0.1:" + server.port() + "/h5/jianjie.html?project_id=" + project + "&school_id="
                + school + "&user_id=1&time=\\d+&type=1";
        // In a regex "?" is a quantifier, so it is escaped before matching. The failure message
        // shows the actual link.
        assertTrue(link, link.matches(expected.replace("?", "\\?")));
    }

    /** The brochure's code follows the chosen school and programme; its video plays. */
    @Test
    public void brochureCodeCarriesTheChosenSchoolAndProgramme() {
        MainActivity main = myTab();
        main.findViewById(R.id.linear_zsdl).performClick();
        ZhaoShengDailiActivity brochure = next(main, ZhaoShengDailiActivity.class);
        ImageView code = brochure.findViewById(R.id.iv_code);
        // The screen draws a first code before anything is picked, and it carries school 1 and
        // programme 1.
        waitUntil("the first code", () -> bitmap(code) != null);
        assertLink(qrText(code), 1, 1);

        pick(brochure, R.id.cl_xuexiao, "首尔大学语学堂");
        // With only a school chosen, asking for the code is refused with a toast, and no dialog
        // opens yet.
        brochure.findViewById(R.id.tv_qrcode).performClick();
        assertEquals("请选择升学意向", ShadowToast.getTextOfLatestToast());
        pick(brochure, R.id.cl_shengxue, "韩语一年课程");
        // Picking the programme already redraws the page's own code with school 2 and programme 3,
        // before tv_qrcode is tapped.
        assertLink(qrText(code), 2, 3);
        brochure.findViewById(R.id.tv_qrcode).performClick();
        // The dialog is shown through posted work, so the looper is idled before ShadowDialog is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        assertLink(qrText(popup.findViewById(R.id.iv_code)), 2, 3);
        assertEquals("韩语一年课程", ((TextView) popup.findViewById(R.id.tv_zhuanye)).getText().toString());

        brochure.findViewById(R.id.cl_video).performClick();
        DiLiVideoActivity video = next(brochure, DiLiVideoActivity.class);
        assertEquals("crm-video-3", video.getIntent().getStringExtra("video_id"));
        // The video screen closes itself when playback ends, which is why the wait is on
        // isFinishing.
        waitUntil("the video played to its end", video::isFinishing);
    }

    /** Task totals by school, a course gift, the students filtered by status. */
    @Test
    public void tasksShowTotalsAndStudentsFilterByStatus() {
        DaiLiRenWuActivity tasks = tasks();
        // Totals for all schools are 3 people, ￥3000 and one commission entry. Filtering to one
        // school drops them to 1 person and ￥0.
        waitUntil("totals", () -> text(tasks, R.id.tv_yaoqing_size).equals("3人"));
        assertEquals("￥3000", text(tasks, R.id.tv_jine));
        assertEquals("1笔", text(tasks, R.id.tv_yongjin_size));
        pick(tasks, R.id.cl_xx, "首尔大学语学堂");
        assertEquals("1人", text(tasks, R.id.tv_yaoqing_size));
        assertEquals("￥0", text(tasks, R.id.tv_jine));

        // The gift button on the third row opens a confirmation dialog, and dialog_sure sends it.
        // The server's first crm_customs record then reads zengke 1.
        row(tasks, R.id.recyclerview, 3, 2).findViewById(R.id.ll_zengke).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure).performClick();
        waitUntil("course given", () -> server.snapshot().getAsJsonArray("crm_customs").get(0).getAsJsonObject().get("zengke").getAsInt() == 1);

        tasks.findViewById(R.id.tv_xuesheng_all).performClick();
        DaiLiYaoQingActivity students = next(tasks, DaiLiYaoQingActivity.class);
        row(students, R.id.recyclerview, 3, 0);
        // The status options load separately from the rows. Opening cl_type before statusList is
        // set would find no option to pick.
        waitUntil("filters", () -> ReflectionHelpers.getField(students, "statusList") != null);
        pick(students, R.id.cl_type, "已缴费");
        // Filtering to 已缴费 leaves one row.
        View paid = row(students, R.id.recyclerview, 1, 0);
        assertEquals("李同学 - 13700000002", ((TextView) paid.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("已缴费", text(students, R.id.tv_type_title));
        // Picking the same status a second time brings the list back to all three rows.
        pick(students, R.id.cl_type, "已缴费");
        row(students, R.id.recyclerview, 3, 0);

        // a student without a number: the agent asks to see it
        row(students, R.id.recyclerview, 3, 1).performClick();
        ZhaoShengXueShengActivity detail = next(students, ZhaoShengXueShengActivity.class);
        waitUntil("detail", () -> text(detail, R.id.tv_name).equals("赵同学"));
        // The phone-request button is visible for this student.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_phone_sq).getVisibility());
        detail.findViewById(R.id.tv_phone_sq).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ((EditText) ask.findViewById(R.id.edit_input)).setText("家长要求回访");
        ask.findViewById(R.id.tv_ok).performClick();
        waitUntil("request sent", () -> "申请已提交".equals(ShadowToast.getTextOfLatestToast()));
        // The request is stored in crm_chakan with the student's custom_id 4 and the typed reason.
        JsonObject asked = server.snapshot().getAsJsonArray("crm_chakan").get(0).getAsJsonObject();
        assertEquals(4, asked.get("custom_id").getAsInt());
        assertEquals("家长要求回访", asked.get("reason").getAsString());
    }

    /** A note with text, an image and a voice note is saved, listed, and its voice plays. */
    @Test
    public void noteWithImageAndVoiceIsSavedListedAndPlays() throws Exception {
        DaiLiRenWuActivity tasks = tasks();
        row(tasks, R.id.recyclerview, 3, 2).performClick();
        // An ActivityController for the started detail screen lets the test pause, stop and later
        // restart it like a screen sent to the back.
        ActivityController<ZhaoShengXueShengActivity> detailCtl = controller(tasks, ZhaoShengXueShengActivity.class);
        ZhaoShengXueShengActivity detail = detailCtl.get();
        // The detail starts with one note in its list.
        row(detail, R.id.recyclerView, 1, 0);
        detail.findViewById(R.id.tv_beizhu).performClick();
        // The detail is moved to stopped while the note screen is in front, and it is brought back
        // at the end of the test.
        detailCtl.pause().stop();
        // Permissions are granted before the note screen is created, so its checks for camera,
        // storage and recording pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        DaiLiGouTongActivity note = next(detail, DaiLiGouTongActivity.class);

        ((EditText) note.findViewById(R.id.edit_input)).setText("已约到校参观");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the picker ignores taps in its first 600 ms
        // Tapping the only tile starts the image picker. Its intent is captured to reply to later.
        row(note, R.id.recycler, 1, 0).performClick();
        Intent picker = shadowOf(note).getNextStartedActivity();
        // An 8x8 PNG is written to the cache so the picked media points at a real image file.
        File photo = new File(note.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = LocalMedia.generateLocalMedia(note, photo.getAbsolutePath());
        // The compress path is set to the same file and the media is marked compressed.
        media.setCompressPath(photo.getAbsolutePath());
        media.setCompressed(true);
        ArrayList<LocalMedia> chosen = new ArrayList<>();
        chosen.add(media);
        // Delivers the picker's result as if an image had been chosen. The grid then grows from
        // one tile to two.
        shadowOf(note).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(chosen));
        row(note, R.id.recycler, 2, 0);

        note.findViewById(R.id.ll_luyin).performClick();
        Dialog recorder = ShadowDialog.getLatestDialog();
        // The first tap on iv_img starts recording and the second finishes it, with a pause in
        // between.
        recorder.findViewById(R.id.iv_img).performClick();
        recorder.findViewById(R.id.tv_zanting).performClick(); // a paused recording can be finished
        recorder.findViewById(R.id.iv_img).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A visible delete button shows that a recording is attached to the note.
        assertEquals(View.VISIBLE, note.findViewById(R.id.tv_luyin_delete).getVisibility());

        note.findViewById(R.id.tv_end).performClick();
        // Saving closes the note screen, so its finishing marks the end of the upload.
        waitUntil("note saved", note::isFinishing);
        JsonObject saved = null;
        // The loop keeps the last element of dailiremark, which is the note just saved. If the
        // array were empty, saved would stay null and the next line would throw.
        for (JsonElement r : server.snapshot().getAsJsonArray("crm_customs").get(0).getAsJsonObject().getAsJsonArray("dailiremark")) {
            saved = r.getAsJsonObject();
        }
        assertEquals("已约到校参观", saved.get("text").getAsString());
        assertEquals(1, saved.getAsJsonArray("imgs").size());
        String vid = saved.getAsJsonArray("audios").get(0).getAsString();

        // Restarting and resuming the detail reloads its list, which now has two notes, and the
        // new note is at position 1.
        detailCtl.restart().resume();
        row(detail, R.id.recyclerView, 2, 1).performClick();
        DaiLiGouTongActivity stored = next(detail, DaiLiGouTongActivity.class);
        assertEquals("已约到校参观", text(stored, R.id.edit_input));
        assertEquals(1, ((RecyclerView) stored.findViewById(R.id.recycler)).getAdapter().getItemCount());
        // The player object is read by reflection. Its state must be PREPARED before the tap and
        // STARTED after it.
        Object player = ReflectionHelpers.getField(stored, "aliyunVodPlayer");
        waitUntil("voice prepared", () -> "PREPARED".equals(String.valueOf(ReflectionHelpers.<Object>getField(player, "state"))));
        stored.findViewById(R.id.ll_shengy).performClick();
        assertEquals("STARTED", String.valueOf(ReflectionHelpers.<Object>getField(player, "state")));
        // The player's VidAuth source carries the same audio id the server saved for the note.
        assertEquals(vid, ((com.aliyun.player.source.VidAuth) ReflectionHelpers.getField(player, "source")).getVid());
    }

    /** The settlement screen shows the season's sums; a bank card is checked, then saved. */
    @Test
    public void settlementShowsTheSeasonsSums() {
        DaiLiRenWuActivity tasks = tasks();
        tasks.findViewById(R.id.tv_yongjin).performClick();
        DaiLiYongJinActivity settle = next(tasks, DaiLiYongJinActivity.class);
        // The screen opens on the autumn season, which has no commission.
        waitUntil("autumn", () -> text(settle, R.id.tv_yongjin_zong).equals("佣金 ¥0  共0笔"));
        settle.findViewById(R.id.cl_time).performClick();
        PopupWindow seasons = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ViewGroup) ((ViewGroup) seasons.getContentView()).getChildAt(0)).getChildAt(0).performClick();
        // Spring holds one ￥3000 commission, shown as two settlements of 1500 each.
        waitUntil("spring", () -> text(settle, R.id.tv_yongjin_zong).equals("佣金 ¥3000  共1笔"));
        assertEquals("1500", text(settle, R.id.tv_jiesuan_size_yi));
        assertEquals("1500", text(settle, R.id.tv_jiesuan_size_er));
        assertTrue(text(settle, R.id.tv_time_title).startsWith("春季结算 "));
        row(settle, R.id.recyclerview, 1, 0);

        settle.findViewById(R.id.tv_end).performClick();
        DailiAddBankActivity bank = next(settle, DailiAddBankActivity.class);
        bank.findViewById(R.id.tv_ok).performClick();
        // Submitting the empty card form is refused with the cardholder toast, and the screen
        // stays open.
        assertEquals("持卡人不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) bank.findViewById(R.id.ed_name)).setText("王五");
        ((EditText) bank.findViewById(R.id.ed_code)).setText("6222020200112233445");
        ((EditText) bank.findViewById(R.id.et_khh)).setText("工商银行");
        ((EditText) bank.findViewById(R.id.ed_phone)).setText("13800000000");
        bank.findViewById(R.id.tv_ok).performClick();
        // Once all four fields are filled, the screen closes after the card is saved.
        waitUntil("card saved", bank::isFinishing);
    }

    /** A market manager who is not an agent lists its agents, and an agent's students with their count and filter. */
    @Test
    public void marketListsAgentsAndTheirStudents() {
        // Runs as user 13, who is a market manager only.
        MainActivity main = myTab("13600000013");
        main.findViewById(R.id.linear_sctz).performClick();
        ShiChangTuoZhanActivity market = next(main, ShiChangTuoZhanActivity.class);
        row(market, R.id.recyclerview, 1, 0).performClick();
        // The title counts the manager's agents once the list has loaded. Tapping the agent's row
        // opens that agent's student list.
        assertEquals("我的代理 (共1人)", text(market, R.id.tv_title_msg));
        DaiLiYaoQingActivity students = next(market, DaiLiYaoQingActivity.class);
        assertEquals("李代理", text(students, R.id.tv_title));
        View only = row(students, R.id.recyclerview, 1, 0);
        assertEquals("王同学 - 13700000003", ((TextView) only.findViewById(R.id.tv_name)).getText().toString());
        waitUntil("count", () -> text(students, R.id.tv_con).equals("当前共1人"));
        waitUntil("filters", () -> ReflectionHelpers.getField(students, "statusList") != null);
        pick(students, R.id.cl_type, "已缴费");
        // The only student is not paid, so the 已缴费 filter brings the count to 0.
        waitUntil("filtered count", () -> text(students, R.id.tv_con).equals("当前共0人"));
    }

    /**
     * As user 1, opens the market screen and taps tv_shengcheng. It waits until the latest dialog
     * holds iv_code and returns that view's bitmap.
     */
    private static Bitmap marketCode() {
        MainActivity main = myTab();
        main.findViewById(R.id.linear_sctz).performClick();
        ShiChangTuoZhanActivity market = next(main, ShiChangTuoZhanActivity.class);
        market.findViewById(R.id.tv_shengcheng).performClick();
        waitUntil("code popup", () -> ShadowDialog.getLatestDialog().findViewById(R.id.iv_code) != null);
        return bitmap(ShadowDialog.getLatestDialog().findViewById(R.id.iv_code));
    }

    /** Scans the picture from the home tab as mobile; returns the scan screen. */
    private static ScanQRcodeActivity scan(String mobile, Bitmap picture) {
        logIn(mobile);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.iv_qrcode).performClick();
        ScanQRcodeActivity scan = next(main, ScanQRcodeActivity.class);
        FrameLayout rim = scan.findViewById(R.id.rim);
        ((RemoteView) rim.getChildAt(rim.getChildCount() - 1)).onFrame(picture);
        return scan;
    }

    /**
     * Scans the code, then fills the application form with the second of three city rows and the
     * first option of the first trade group. It submits the form and returns it without waiting,
     * so the caller can check the toast or the finishing state.
     */
    private static ShenQingDaiLiActivity apply(String mobile, Bitmap code, String name, String email) {
        ScanQRcodeActivity scan = scan(mobile, code);
        // The scan screen asks the server for the user's status before starting the form. Peeking
        // leaves the intent in place for next() to take.
        waitUntil("status", () -> shadowOf(scan).peekNextStartedActivity() != null);
        ShenQingDaiLiActivity form = next(scan, ShenQingDaiLiActivity.class);
        row(form, R.id.cs_rec, 3, 1).findViewById(R.id.cl_all).performClick();
        View trade = row(form, R.id.hy_rec, 2, 0);
        RecyclerView options = trade.findViewById(R.id.recyclerview);
        // The option list nested in a row is not laid out, so findViewHolderForAdapterPosition
        // would return null. It is laid out at 1080x1920 first.
        options.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        options.layout(0, 0, 1080, 1920);
        options.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cl_all).performClick();
        ((EditText) form.findViewById(R.id.ed_name)).setText(name);
        ((EditText) form.findViewById(R.id.ed_email)).setText(email);
        form.findViewById(R.id.tv_ok).performClick();
        return form;
    }

    /** A scanned market code leads to an application that the market user approves. */
    @Test
    public void scannedMarketCodeLeadsToAnApprovedAgent() {
        Bitmap code = marketCode();
        // An empty name is refused with a toast, and the form stays open for the retry below.
        ShenQingDaiLiActivity form = apply("13600000001", code, "", "new@example.com");
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.ed_name)).setText("孙代理");
        form.findViewById(R.id.tv_ok).performClick();
        waitUntil("applied", form::isFinishing);
        assertEquals("代理申请成功", ShadowToast.getTextOfLatestToast());
        // Scanning again while the application is pending closes the scan screen with the waiting
        // toast.
        ScanQRcodeActivity again = scan("13600000001", code);
        waitUntil("pending", again::isFinishing);
        assertEquals("申请审核中，请耐心等待", ShadowToast.getTextOfLatestToast());

        MainActivity main = myTab();
        main.findViewById(R.id.linear_sctz).performClick();
        ShiChangTuoZhanActivity market = next(main, ShiChangTuoZhanActivity.class);
        // The red dot on the notice entry appears once the pending application reaches the market
        // screen.
        waitUntil("red dot", () -> market.findViewById(R.id.iv_hongdian).getVisibility() == View.VISIBLE);
        market.findViewById(R.id.cl_tongzhi).performClick();
        ShiChangTongZhiActivity inbox = next(market, ShiChangTongZhiActivity.class);
        View application = row(inbox, R.id.recyclerview, 1, 0);
        assertEquals("孙代理", ((TextView) application.findViewById(R.id.tv_name)).getText().toString());
        application.findViewById(R.id.tv_ok).performClick();
        // Approving removes the application from the inbox, so the list empties.
        waitUntil("decided", () -> ((RecyclerView) inbox.findViewById(R.id.recyclerview)).getAdapter().getItemCount() == 0);
        assertEquals("已通过代理申请", ShadowToast.getTextOfLatestToast());

        ScanQRcodeActivity done = scan("13600000001", code);
        waitUntil("status", done::isFinishing);
        // After approval, the same code reports that the user is already an agent.
        assertEquals("您已是招生代理", ShadowToast.getTextOfLatestToast());
    }

    /** Rules: a code that is not the market's is refused, so is a bad email; a rejected applicant may apply again. */
    @Test
    public void rejectedApplicantMayApplyAgain() throws Exception {
        Bitmap code = marketCode();
        // A QR code holding an unrelated URL is refused, and the scan screen stays open.
        ScanQRcodeActivity wrong = scan("13600000002", ScanUtil.buildBitmap("http://example.com/", HmsScan.QRCODE_SCAN_TYPE,
                200, 200, new HmsBuildBitmapOption.Creator().setBitmapMargin(3).create()));
        assertEquals("二维码无效", ShadowToast.getTextOfLatestToast());
        assertFalse(wrong.isFinishing());

        // An email without "@" is refused, and the form stays open.
        ShenQingDaiLiActivity form = apply("13600000002", code, "周代理", "zhou.example.com");
        waitUntil("refused", () -> "邮箱格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());
        ((EditText) form.findViewById(R.id.ed_email)).setText("zhou@example.com");
        form.findViewById(R.id.tv_ok).performClick();
        waitUntil("applied", form::isFinishing);

        MainActivity main = myTab();
        main.findViewById(R.id.linear_sctz).performClick();
        ShiChangTuoZhanActivity market = next(main, ShiChangTuoZhanActivity.class);
        market.findViewById(R.id.cl_tongzhi).performClick();
        ShiChangTongZhiActivity inbox = next(market, ShiChangTongZhiActivity.class);
        row(inbox, R.id.recyclerview, 1, 0).findViewById(R.id.tv_jujue).performClick();
        Dialog reason = ShadowDialog.getLatestDialog();
        ((EditText) reason.findViewById(R.id.edit_input)).setText("资料不全");
        reason.findViewById(R.id.tv_ok).performClick();
        waitUntil("decided", () -> ((RecyclerView) inbox.findViewById(R.id.recyclerview)).getAdapter().getItemCount() == 0);
        assertEquals("已拒绝代理申请", ShadowToast.getTextOfLatestToast());
        // Only the agent record named 周代理 is checked. Rejection leaves status 2 with the reason
        // stored in bz.
        for (JsonElement a : server.snapshot().getAsJsonArray("crm_agents")) {
            if ("周代理".equals(a.getAsJsonObject().get("name").getAsString())) {
                assertEquals(2, a.getAsJsonObject().get("status").getAsInt());
                assertEquals("资料不全", a.getAsJsonObject().get("bz").getAsString());
            }
        }
        ScanQRcodeActivity again = scan("13600000002", code);
        // After rejection, the code leads to the application form again instead of a status toast.
        waitUntil("may apply again", () -> shadowOf(again).peekNextStartedActivity() != null);
        assertEquals(ShenQingDaiLiActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
