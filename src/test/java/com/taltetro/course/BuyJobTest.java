/*
 * Drives the app's buying flow under Robolectric against the course server that AppTestBase
 * starts, checking both the screens and the server's snapshot of orders. buy walks one home course
 * through its detail page, part choice and pay dialog, and stops at the toast the app shows when
 * WeChat is not installed, so every order it makes stays at pay_status 0. orderTab reads one page
 * of OrderActivity's pager, and orders filters the server's orders by the user's id. Each test
 * logs in with its own mobile, which keeps orders() to that test's orders.
 */
package com.taltetro.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.taltetro.course.activity.MainActivity;
import com.taltetro.course.activity.course.ChoiceSpecialActivity;
import com.taltetro.course.activity.course.CourseDetailsActivity;
import com.taltetro.course.activity.my.OrderActivity;
import com.taltetro.course.activity.my.OrderDetailsActivity;
import com.taltetro.course.fragment.my.OrderListFragment;
import com.taltetro.course.view.PayDialog;
import com.taltetro.course.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Buy courses from their detail screens, then list, open and cancel the unpaid orders. */
public class BuyJobTest extends AppTestBase {

    /**
     * user(mobile) returns null for an unknown mobile, so this must follow logIn; orders come back
     * in the server's snapshot order.
     */
    static List<JsonObject> orders(String mobile) {
        int id = user(mobile).get("user_id").getAsInt();
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement o : server.snapshot().getAsJsonArray("orders")) {
            if (o.getAsJsonObject().get("user_id").getAsInt() == id) out.add(o.getAsJsonObject());
        }
        return out;
    }

    /** Home course row -> detail -> 立即报名 -> select all -> pay; WeChat is absent, so the order stays unpaid. */
    static String buy(MainActivity main, int row) {
        // clickRow waits until the home list has more than row items, so a row that never loads
        // fails with a timeout instead of a null holder.
        clickRow(main.findViewById(R.id.hlv_coure), row);
        CourseDetailsActivity details = next(main, CourseDetailsActivity.class);
        details.findViewById(R.id.tv_baoming).performClick();
        ChoiceSpecialActivity choice = next(details, ChoiceSpecialActivity.class);
        // The parts arrive from the server; the select-all toggle is tapped only after the list
        // has items, so it has parts to select.
        waitUntil("parts", () -> ((RecyclerView) choice.findViewById(R.id.recyclerview)).getAdapter().getItemCount() > 0);
        choice.findViewById(R.id.iv_xuanze).performClick();
        // Read after select-all, so this is the whole course's total, for example ¥228.0 for home
        // row 0.
        String total = text(choice, R.id.tv_jine);
        choice.findViewById(R.id.tv_pay).performClick();
        // waitUntil idles the main looper between checks, so a dialog shown from work posted after
        // a reply is still caught.
        waitUntil("pay dialog", () -> ShadowDialog.getLatestDialog() instanceof PayDialog);
        Dialog pay = ShadowDialog.getLatestDialog();
        pay.findViewById(R.id.tv_pay_ok).performClick();
        waitUntil("wechat prompt", () -> ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast().getView() instanceof TextView
                && "请先下载微信".contentEquals(((TextView) ShadowToast.getLatestToast().getView()).getText()));
        // Clears the toast, so the next buy's wait cannot match the toast left by this one.
        ShadowToast.reset();
        return total;
    }

    /** Selects an order tab and returns its list's adapter once it shows n rows. */
    static BaseAdapter orderTab(OrderActivity orders, int tab, int n) {
        ViewPager pager = orders.findViewById(R.id.vp_content);
        ((TabLayout) orders.findViewById(R.id.fl_tab)).getTabAt(tab).select();
        // Tab index and page index are the same here: 0 lists all orders, 1 unpaid, 2 paid, and 3
        // the order with pay_status 3, as the tests below show.
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab);
        if (tab == 0) {
            // the first load may land before the pager has made its pages: pulling the list down asks again
            waitUntil("first page", () -> page.getView() != null);
            ((OrderListFragment) page).onRefresh();
        }
        // The list's adapter is a HeaderViewListAdapter whose count takes in two added rows, so 2
        // orders show as a count of 4.
        waitUntil("tab " + tab + " with " + n + " orders", () -> page.getView() != null
                && ((ListView) page.getView().findViewById(R.id.lv_order)).getAdapter().getCount() - 2 == n);
        ListView list = page.getView().findViewById(R.id.lv_order);
        // Unwraps to the app's own adapter, whose getView builds rows with their click handlers.
        return (BaseAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    @Test
    public void twoCoursesMakeTwoUnpaidOrdersThatTheTabsListAndOneCanBeCancelled() {
        String mobile = "13710000701";
        logIn(mobile);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Two purchases from different home rows: row 0 totals ¥228.0 and row 2 totals ¥99.0.
        assertEquals("¥228.0", buy(main, 0));
        assertEquals("¥99.0", buy(main, 2));
        List<JsonObject> made = orders(mobile);
        assertEquals(2, made.size());
        for (JsonObject o : made) assertEquals(0, o.get("pay_status").getAsInt());

        main.findViewById(R.id.ll_wode).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.tv_dingdan).performClick();
        OrderActivity orders = next(main, OrderActivity.class);
        // Tab 0 is shown first so its refresh runs before the unpaid tab is read.
        orderTab(orders, 0, 2);
        BaseAdapter unpaid = orderTab(orders, 1, 2);
        // Builds a fresh row outside the list; its clicks still go through the adapter's
        // listeners.
        View row = unpaid.getView(0, null, null);
        assertEquals(orders.getString(R.string.wzf), ((TextView) row.findViewById(R.id.tv_jyzt)).getText().toString());
        row.performClick();
        OrderDetailsActivity detail = next(orders, OrderDetailsActivity.class);
        waitUntil("order detail", () -> !text(detail, R.id.tv_ddh).isEmpty());
        String no = text(detail, R.id.tv_ddh);
        // Matches the shown order number against the server's orders instead of assuming which
        // order is row 0.
        JsonObject shown = made.stream().filter(o -> o.get("order_no").getAsString().equals(no)).findFirst().get();
        assertEquals(orders.getString(R.string.wzf), text(detail, R.id.tv_jyjg));
        assertEquals("¥" + shown.get("money").getAsString(), text(detail, R.id.tv_sfje));

        row.findViewById(R.id.tv_qxdd).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure).performClick();
        // After the cancel, the unpaid tab drops to one order and tab 3 gains one.
        orderTab(orders, 1, 1);
        orderTab(orders, 3, 1);
        assertEquals(3, orders(mobile).stream().filter(o -> o.get("order_no").getAsString().equals(no)).findFirst().get().get("pay_status").getAsInt());
    }

    @Test
    public void aCancelledPayReplyShowsPayFailedAndTheOrderStaysUnpaid() {
        String mobile = "13710000703";
        logIn(mobile);
        buy(Robolectric.buildActivity(MainActivity.class).setup().get(), 0);
        PayResp cancelled = new PayResp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // Delivers a user-cancelled PayResp to WXPayEntryActivity through the same channel WeChat
        // uses.
        wechatReplies(WXPayEntryActivity.class, cancelled);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals(0, orders(mobile).get(0).get("pay_status").getAsInt());
    }

    @Test
    public void aPaidPartListsAsPaidAndCanNotBeChosenAgain() {
        String mobile = "13710000702";
        logIn(mobile);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        clickRow(main.findViewById(R.id.hlv_coure), 0);
        CourseDetailsActivity details = next(main, CourseDetailsActivity.class);
        details.findViewById(R.id.tv_baoming).performClick();
        ChoiceSpecialActivity choice = next(details, ChoiceSpecialActivity.class);
        // Picking only part 0 makes the total ¥99.0.
        clickRow(choice.findViewById(R.id.recyclerview), 0);
        assertEquals("¥99.0", text(choice, R.id.tv_jine));
        choice.findViewById(R.id.tv_pay).performClick();
        waitUntil("pay dialog", () -> ShadowDialog.getLatestDialog() instanceof PayDialog);
        // The order already exists after the pay tap, even though the dialog is cancelled, so the
        // server can mark it paid.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pay_cancel).performClick();
        assertTrue(server.markPaid(orders(mobile).get(0).get("order_no").getAsString()));

        details.findViewById(R.id.tv_baoming).performClick();
        ChoiceSpecialActivity again = next(details, ChoiceSpecialActivity.class);
        clickRow(again.findViewById(R.id.recyclerview), 0);
        // Tapping the paid part leaves the total at ¥0.0, so it cannot be chosen again.
        assertEquals("¥0.0", text(again, R.id.tv_jine));
        again.findViewById(R.id.iv_xuanze).performClick();
        // Select-all now covers only the unpaid parts: 228 − 99 = 129.
        assertEquals("¥129.0", text(again, R.id.tv_jine));

        main.findViewById(R.id.ll_wode).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.tv_dingdan).performClick();
        OrderActivity orders = next(main, OrderActivity.class);
        orderTab(orders, 0, 1);
        View paid = orderTab(orders, 2, 1).getView(0, null, null);
        assertEquals(orders.getString(R.string.jycg), ((TextView) paid.findViewById(R.id.tv_jyzt)).getText().toString());
        // The cancel button's parent row is hidden for a paid order.
        assertEquals(View.GONE, ((View) paid.findViewById(R.id.tv_qxdd).getParent()).getVisibility());
    }
}
