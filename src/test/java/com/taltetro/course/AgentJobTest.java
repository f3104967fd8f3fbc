/*
 * Robolectric tests for the agent screens: the hub menu, earnings, bank card and withdrawal, team
 * invitations and ratio edits, tasks and the share QR codes. Each test logs in through AppTestBase
 * and reaches its screens by clicking real views or building them directly. It waits for server
 * replies, then compares what is shown with values worked out from server.snapshot(), the server's
 * data as JSON. Most tests run as the leader, user 1; one runs as a type 2 member. memberRow and
 * rowText read list rows here; clickRow, rowAt, text, bitmap, qrText and layOut are inherited.
 */
package com.taltetro.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltetro.course.activity.MainActivity;
import com.taltetro.course.activity.agent.AgentActivity;
import com.taltetro.course.activity.agent.AgentAddBankActivity;
import com.taltetro.course.activity.agent.AgentExtractActivity;
import com.taltetro.course.activity.agent.AgentExtractListActivity;
import com.taltetro.course.activity.agent.AgentEditMemberActivity;
import com.taltetro.course.activity.agent.AgentInvitationActivity;
import com.taltetro.course.activity.agent.AgentMemberActivity;
import com.taltetro.course.activity.agent.AgentMyActivity;
import com.taltetro.course.activity.agent.AgentPosterActivity;
import com.taltetro.course.activity.agent.AgentRuleActivity;
import com.taltetro.course.activity.agent.NewAgentMyActivity;
import com.taltetro.course.activity.agent.NewAgentPosterActivity;
import com.taltetro.course.activity.agent.AgentTaskActivity;
import com.taltetro.course.activity.agent.AgentTeamActivity;
import com.taltetro.course.activity.agent.adapter.AgentExtractListAdapter;
import com.taltetro.course.activity.agent.adapter.AgentTeamAdapter;
import com.taltetro.course.activity.agent.data.AgentTeam;
import com.google.gson.JsonElement;
import com.lzj.gallery.library.views.BannerViewPager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.taltetro.course.other.net.Api;
import com.taltetro.course.other.util.PreferenceUtil;
import com.taltetro.course.view.BindWxDialog;
import com.taltetro.course.view.CusTipsDialog;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** The agent programme, logged in as the team leader of the stand-in's data. */
public class AgentJobTest extends AppTestBase {
    /**
     * Logs in as user 1, whose info request stores agent type 1.
     */
    private static final String LEADER = "13800000000";

    /** My tab -> agent hub (leader menu) -> my earnings. */
    @Test
    public void hubOpensTheLeadersEarnings() {
        logIn(LEADER);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_wode).performClick();
        // The My tab's info request stores the agent type; the hub's menu depends on it, so the
        // test waits for it before opening the hub.
        waitUntil("myinfo stored the type", () -> "1".equals(PreferenceUtil.getString(main, "type", "")));
        main.findViewById(R.id.linear_daili).performClick();
        AgentActivity hub = next(main, AgentActivity.class);
        RecyclerView menu = hub.findViewById(R.id.recyclerview);
        // The leader's menu has five entries; a member's has two.
        assertEquals(5, menu.getAdapter().getItemCount());
        // Clicks again on each check until the rules link has started an activity.
        waitUntil("the rules link", () -> {
            hub.findViewById(R.id.tv_sygz).performClick();
            return shadowOf(hub).peekNextStartedActivity() != null;
        });
        WebView rules = next(hub, AgentRuleActivity.class).findViewById(R.id.webView);
        assertEquals(Api.BASE_URL + "/h5/yaoqing.html", shadowOf(rules).getLastLoadedUrl());
        // Row 0 of the menu opens the earnings screen.
        clickRow(menu, 0);
        AgentMyActivity my = next(hub, AgentMyActivity.class);
        // Scale 2 makes toPlainString give two decimals: 0 becomes 0.00, and adding 12.5 and 3
        // gives 15.50.
        BigDecimal earned = BigDecimal.ZERO.setScale(2);
        int sales = 0;
        // Sums and counts the commissions of agent 1. The screen should show that total, with one
        // list row per commission.
        for (JsonElement c : server.snapshot().getAsJsonArray("commissions")) {
            if (c.getAsJsonObject().get("agent_id").getAsInt() == 1) {
                earned = earned.add(c.getAsJsonObject().get("money").getAsBigDecimal());
                sales++;
            }
        }
        String shown = earned.toPlainString();
        waitUntil("earnings", () -> text(my, R.id.tv_sy_yue).equals(shown));
        assertEquals(sales, ((RecyclerView) my.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }

    /** Bind a card, then withdraw; the weekday rule (Monday to Thursday) stays as written. */
    @Test
    @Config(qualifiers = "zh-rCN")
    public void bindingACardThenWithdrawingLowersTheBalance() {
        logIn(LEADER);
        // Kept as a controller so the earnings screen can be resumed after the withdrawal.
        ActivityController<AgentMyActivity> myScreen = Robolectric.buildActivity(AgentMyActivity.class).setup();
        AgentMyActivity my = myScreen.get();
        waitUntil("balance", () -> !text(my, R.id.tv_dangqian_yue).isEmpty());
        // The balance before withdrawing, used for the after-check.
        BigDecimal before = new BigDecimal(text(my, R.id.tv_dangqian_yue));
        my.findViewById(R.id.tv_sqtx).performClick();
        ActivityController<AgentExtractActivity> extractScreen = controller(my, AgentExtractActivity.class);
        AgentExtractActivity extract = extractScreen.get();
        // Looks in the banks JSON text for an entry of user 1. With one, no bind prompt is
        // expected, so the add-card row is clicked instead.
        if (server.snapshot().getAsJsonArray("banks").toString().contains("\"user_id\":1,")) {
            extract.findViewById(R.id.ll_add_bank).performClick(); // a card bound by an earlier test
        } else {
            waitUntil("the bind-card prompt", () -> ShadowDialog.getLatestDialog() instanceof BindWxDialog);
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure).performClick();
        }
        AgentAddBankActivity add = next(extract, AgentAddBankActivity.class);
        ((EditText) add.findViewById(R.id.ed_name)).setText("王五");
        ((EditText) add.findViewById(R.id.ed_code)).setText("6222020200112237788");
        ((EditText) add.findViewById(R.id.et_khh)).setText("工商银行");
        add.findViewById(R.id.tv_ok).performClick();
        waitUntil("card saved", add::isFinishing);

        extractScreen.pause().resume();
        // Only the last four card digits are shown, after a fixed mask.
        waitUntil("card shown", () -> text(extract, R.id.tv_bank_code).equals("*** **** **** 7788"));
        EditText amount = extract.findViewById(R.id.ed_input);
        // A lone dot and 99 both keep the submit button disabled, and the hint names the 100
        // minimum; 100 is the smallest amount tried that is accepted.
        amount.setText(".");
        assertFalse(extract.findViewById(R.id.tv_shenqing).isEnabled());
        amount.setText("99");
        assertFalse(extract.findViewById(R.id.tv_shenqing).isEnabled());
        assertTrue(text(extract, R.id.tv_tixi_jine).endsWith("超过100元才可提现哦"));
        amount.setText("100");
        extract.findViewById(R.id.tv_shenqing).performClick();
        // With the zh-rCN qualifier the default locale is Chinese, so pattern E gives the short
        // Chinese weekday name.
        String week = new SimpleDateFormat("E").format(new Date());
        // contains on the space-separated list matches any of the four day names. On the other
        // days only the tips dialog is checked and the test ends.
        if (!"周一 周二 周三 周四".contains(week)) {
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(ShadowDialog.getLatestDialog() instanceof CusTipsDialog);
            return;
        }
        waitUntil("withdrawal sent", extract::isFinishing);
        myScreen.pause().resume();
        // The balance drops by exactly 100, e.g. 250.00 becomes 150.00; the subtraction keeps the
        // scale of the shown text.
        waitUntil("lower balance", () -> text(my, R.id.tv_dangqian_yue).equals(before.subtract(new BigDecimal(100)).toPlainString()));
        extract.findViewById(R.id.tv_sygz).performClick();
        AgentExtractListActivity list = next(extract, AgentExtractListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        // the empty view counts as a row until the list arrives
        waitUntil("the withdrawal listed", () -> !((AgentExtractListAdapter) rows.getAdapter()).getData().isEmpty());
        // The new withdrawal is the first row, shown with a currency sign and two decimals.
        assertEquals("¥100.00", rowText(rows, 0, R.id.tv_name));
    }

    /** The leader invites a member with the stand-in's SMS code, then changes their ratio. */
    @Test
    public void invitingAMemberThenChangingTheirRatio() {
        logIn(LEADER);
        // Sets the type directly, since the hub is built here without the My tab that would store
        // it.
        PreferenceUtil.putString(RuntimeEnvironment.getApplication(), "type", "1");
        AgentActivity hub = Robolectric.buildActivity(AgentActivity.class).setup().get();
        // Row 3 of the leader's menu opens the team list.
        clickRow(hub.findViewById(R.id.recyclerview), 3);
        ActivityController<AgentTeamActivity> teamScreen = controller(hub, AgentTeamActivity.class);
        AgentTeamActivity team = teamScreen.get();
        team.findViewById(R.id.tv_add).performClick();
        AgentInvitationActivity invite = next(team, AgentInvitationActivity.class);
        String mobile = "13700000018";
        ((EditText) invite.findViewById(R.id.et_phone)).setText(mobile);
        invite.findViewById(R.id.tv_code).performClick();
        // The code button turns disabled once the code has been sent.
        waitUntil("the code sent", () -> !invite.findViewById(R.id.tv_code).isEnabled());
        ((EditText) invite.findViewById(R.id.ed_name)).setText("小赵");
        ((EditText) invite.findViewById(R.id.ed_bili)).setText("20");
        ((EditText) invite.findViewById(R.id.ed_code)).setText(server.lastCode(mobile));
        invite.findViewById(R.id.tv_ok).performClick();
        waitUntil("member added", invite::isFinishing);

        teamScreen.pause().resume();
        RecyclerView rows = team.findViewById(R.id.recyclerview);
        // The member is found by number, since the list's order is not fixed by the test.
        waitUntil("the new member listed", () -> memberRow(rows, mobile) >= 0);
        int row = memberRow(rows, mobile);
        // The ratio row shows the entered 20 with a prefix and a percent sign.
        assertEquals("返佣20%", rowText(rows, row, R.id.tv_bili));
        clickRow(rows, row);
        AgentMemberActivity member = next(team, AgentMemberActivity.class);
        assertEquals("小赵", text(member, R.id.tv_title));
        member.findViewById(R.id.tv_fanyong).performClick();
        AgentEditMemberActivity edit = next(member, AgentEditMemberActivity.class);
        // The edit field starts with the current ratio and a percent sign.
        assertEquals("20%", text(edit, R.id.ed_bili));
        ((EditText) edit.findViewById(R.id.ed_bili)).setText("35");
        edit.findViewById(R.id.tv_ok).performClick();
        waitUntil("ratio saved", edit::isFinishing);
        teamScreen.pause().resume();
        waitUntil("the new ratio shown", () -> rowText(rows, memberRow(rows, mobile), R.id.tv_bili).equals("返佣35%"));
        // a pull-up asks for the next page, which holds nobody yet
        int members = ((AgentTeamAdapter) rows.getAdapter()).getData().size();
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.trampoline()); // so the call is queued at once
        SmartRefreshLayout pull = team.findViewById(R.id.smr);
        // Reads the load-more listener from the layout's private field and calls it directly
        // instead of simulating a pull gesture.
        ReflectionHelpers.<OnLoadMoreListener>getField(pull, "mLoadMoreListener").onLoadMore(pull);
        // Reset right after the call so later requests run on the normal io scheduler again.
        RxJavaPlugins.reset();
        waitForReplies("the next page");
        // An empty next page leaves the member count unchanged.
        assertEquals(members, ((AgentTeamAdapter) rows.getAdapter()).getData().size());

        // Back on the hub, row 4 opens the task list.
        clickRow(hub.findViewById(R.id.recyclerview), 4);
        RecyclerView tasks = next(hub, AgentTaskActivity.class).findViewById(R.id.recyclerview);
        waitUntil("the tasks", () -> tasks.getAdapter().getItemCount() == 2);
        // The second task row shows its target amount.
        assertEquals("/1000元", rowText(tasks, 1, R.id.tv_msg2));
    }

    /**
     * Returns the adapter index of the member with this number, or -1 if none; the adapter must be
     * an AgentTeamAdapter.
     */
    private static int memberRow(RecyclerView rows, String mobile) {
        List<AgentTeam.DataBean> data = ((AgentTeamAdapter) rows.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            if (mobile.equals(data.get(i).getMobile())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Text of the view with this id inside the list row at the given position.
     */
    private static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) rowAt(list, position).findViewById(id)).getText().toString();
    }

    /** The share link's QR code (hub) and the posters (My tab) decode back to the link. */
    @Test
    public void shareQrCodesDecodeToTheLink() {
        logIn(LEADER);
        // The leader's referral link; both QR screens must encode exactly this text.
        String link = Api.BASE_URL + "/share/index/recommend?user_id=1";
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_wode).performClick();
        waitUntil("myinfo stored the type", () -> "1".equals(PreferenceUtil.getString(main, "type", "")));
        main.findViewById(R.id.linear_daili).performClick();
        AgentActivity hub = next(main, AgentActivity.class);
        // Row 1 of the hub opens the QR poster screen.
        clickRow(hub.findViewById(R.id.recyclerview), 1);
        ImageView code = next(hub, AgentPosterActivity.class).findViewById(R.id.iv_img);
        waitUntil("the QR code", () -> bitmap(code) != null);
        assertEquals(link, qrText(code));
        layOut(code.getRootView()); // shown no smaller than it was made, the code reads back from the screen
        // The view must be at least the bitmap's size in both directions, so the code is never
        // scaled down.
        assertTrue(code.getWidth() >= bitmap(code).getWidth() && code.getHeight() >= bitmap(code).getHeight());

        // The new-agent poster screen is opened from the same MainActivity.
        main.findViewById(R.id.linear_new_daili).performClick();
        NewAgentPosterActivity posters = next(main, NewAgentPosterActivity.class);
        BannerViewPager banner = posters.findViewById(R.id.banner);
        waitUntil("both posters", () -> banner.getAdapter() != null && banner.getAdapter().getCount() == 2);
        // The banner is measured and laid out by hand at 1080x480 so that its first page has an
        // image view to read.
        banner.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        banner.layout(0, 0, 1080, 480);
        // The first child of the first page is read as the poster image.
        ImageView page = (ImageView) ((ViewGroup) banner.getChildAt(0)).getChildAt(0);
        assertEquals(link, qrText(page));
        posters.findViewById(R.id.tv_end).performClick();
        NewAgentMyActivity mine = next(posters, NewAgentMyActivity.class);
        int invited = 0;
        String score = "";
        // Counts users recommended by user 1 and takes user 1's score. Both are shown with .00
        // added, e.g. a score of 35 shows as 35.00.
        for (JsonElement u : server.snapshot().getAsJsonArray("users")) {
            // has() skips users with no recommender_id field.
            invited += u.getAsJsonObject().has("recommender_id") && u.getAsJsonObject().get("recommender_id").getAsInt() == 1 ? 1 : 0;
            score = u.getAsJsonObject().get("user_id").getAsInt() == 1 ? u.getAsJsonObject().get("score").getAsString() + ".00" : score;
        }
        String points = score;
        waitUntil("my promotion", () -> text(mine, R.id.tv_sx_yue).equals(points));
        assertEquals(invited + ".00", text(mine, R.id.tv_sy_yue));
    }

    /** The team forms' own rules: ratio 10 to 50, the SMS code must match, a card needs its holder. */
    @Test
    public void teamFormsRefuseWhatTheirRulesForbid() {
        logIn(LEADER);
        AgentInvitationActivity invite = Robolectric.buildActivity(AgentInvitationActivity.class).setup().get();
        String mobile = "13700000019";
        ((EditText) invite.findViewById(R.id.et_phone)).setText(mobile);
        invite.findViewById(R.id.tv_code).performClick();
        // The server must have issued a code before the form is sent.
        waitUntil("the code sent", () -> server.lastCode(mobile) != null);
        ((EditText) invite.findViewById(R.id.ed_name)).setText("小钱");
        ((EditText) invite.findViewById(R.id.ed_bili)).setText("60");
        ((EditText) invite.findViewById(R.id.ed_code)).setText("0000");
        // A ratio of 60 is refused by the form itself, so the wrong code is not yet in play.
        invite.findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("比例不正确", ShadowToast.getTextOfLatestToast());
        ((EditText) invite.findViewById(R.id.ed_bili)).setText("30");
        invite.findViewById(R.id.tv_ok).performClick();
        // With a valid ratio the wrong code 0000 is refused; the number must appear nowhere in the
        // server data afterwards.
        waitUntil("the wrong code refused", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(invite.isFinishing());
        assertFalse(server.snapshot().toString().contains(mobile));

        // Builds the editor directly, with member id 2 and a starting ratio of 10 in the intent.
        Intent edit = new Intent().putExtra("chengyuan_id", "2").putExtra("ratio", 10);
        AgentEditMemberActivity editor = Robolectric.buildActivity(AgentEditMemberActivity.class, edit).setup().get();
        ((EditText) editor.findViewById(R.id.ed_bili)).setText("51");
        // 51 is just above the allowed maximum.
        editor.findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("比例不正确", ShadowToast.getTextOfLatestToast());
        ((EditText) editor.findViewById(R.id.ed_bili)).setText(""); // leaves only the sign
        // Cleared so the next toast must come from this attempt, not from the 51 attempt.
        ShadowToast.reset();
        editor.findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("比例不正确", ShadowToast.getTextOfLatestToast());

        AgentAddBankActivity add = Robolectric.buildActivity(AgentAddBankActivity.class).setup().get();
        // An empty card form is refused for the missing holder.
        add.findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("持卡人不能为空", ShadowToast.getTextOfLatestToast());
    }

    /** A member's hub (type 2) offers only their own earnings and the share link. */
    @Test
    public void aMembersHubHasOnlyEarningsAndTheLink() {
        logIn("13900000000");
        // Type 2 marks a member, and the hub builds its two-entry menu from it.
        PreferenceUtil.putString(RuntimeEnvironment.getApplication(), "type", "2");
        AgentActivity hub = Robolectric.buildActivity(AgentActivity.class).setup().get();
        RecyclerView menu = hub.findViewById(R.id.recyclerview);
        assertEquals(2, menu.getAdapter().getItemCount());
        clickRow(menu, 0);
        AgentMyActivity my = next(hub, AgentMyActivity.class);
        // This member has no earnings, shown as 0.00.
        waitUntil("the member's own earnings", () -> text(my, R.id.tv_sy_yue).equals("0.00"));
    }
}
