/*
 * Robolectric tests that drive the account screens by clicking real views. They wait on the main
 * looper or on server replies, then check the stored preferences and the server's user records.
 * server, user, logIn, waitUntil, next, controller and wechatReplies are inherited from
 * AppTestBase. The private helpers chain screens: mainOnMyTab opens MainActivity on its My tab,
 * openSettings continues to SettingActivity, and started waits for and builds the activity a
 * screen launched. resetPassword and passwordLogin wrap the full password flows so tests can
 * combine them.
 */
package com.taltetro.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltetro.course.activity.AuthCodeActivity;
import com.taltetro.course.activity.LoginActivity;
import com.taltetro.course.activity.LoginPasswordActivity;
import com.taltetro.course.activity.MainActivity;
import com.taltetro.course.activity.my.AboutActivity;
import com.taltetro.course.activity.my.HeZuoActivity;
import com.taltetro.course.activity.my.HelpFeedbackActivity;
import com.taltetro.course.activity.my.ModifyNickNameActivity;
import com.taltetro.course.activity.my.PersonalDataActivity;
import com.taltetro.course.activity.my.SettingActivity;
import com.taltetro.course.activity.my.UserAgreementActivity;
import com.taltetro.course.activity.my.WechatPublicActivity;
import com.taltetro.course.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.taltetro.course.activity.safety.AuthCodeResetPasswordActivity;
import com.taltetro.course.activity.safety.ForgotPasswordActivity;
import com.taltetro.course.activity.safety.SetNewPasswordActivity;
import com.taltetro.course.other.util.PreferenceUtil;
import com.taltetro.course.other.widget.PhoneCode;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Log in by SMS code or password, reset the password, profile and settings. */
public class AccountJobTest extends AppTestBase {

    @Test
    public void smsLoginCreatesTheUserAndTheMyTabShowsIt() throws Exception {
        // Before anyone logs in, the My tab shows its login prompt.
        ActivityController<MainActivity> main = mainOnMyTab();
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.tv_login).getVisibility());
        main.get().findViewById(R.id.iv_tou).performClick();
        // started waits until the click has queued an activity start, then builds that activity.
        LoginActivity login = started(main.get(), LoginActivity.class);
        // with the agreement ticked, an empty number sends nothing
        login.findViewById(R.id.iv_xuanze).performClick();
        // Cleared so the null check below shows the empty submit raised no toast at all.
        ShadowToast.reset();
        login.findViewById(R.id.tv_login).performClick();
        // A real sleep followed by an idle gives any asynchronous reply time to arrive before the
        // test asserts that nothing happened.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());
        // The empty number must not lead to the code screen either.
        assertNull(shadowOf(login).peekNextStartedActivity());

        String mobile = "13700000001";
        ((EditText) login.findViewById(R.id.et_phone)).setText(mobile);
        login.findViewById(R.id.tv_login).performClick();
        AuthCodeActivity auth = started(login, AuthCodeActivity.class);
        // The code the server recorded for this number; its length shows that a six-digit code was
        // issued.
        String code = server.lastCode(mobile);
        assertEquals(6, code.length());
        PhoneCode pc = auth.findViewById(R.id.pc_code);
        // Types a code sure to differ from the real one: 654321 when the real code is 123456,
        // otherwise 123456.
        type(pc, code.equals("123456") ? "654321" : "123456");
        waitUntil("refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The refused code must leave the user logged out.
        assertFalse(PreferenceUtil.getBoolean(auth, "isloggedin", false));
        type(pc, code);
        // Typing the right code logs in and finishes the code screen without any submit click.
        waitUntil("login", auth::isFinishing);
        assertTrue(PreferenceUtil.getBoolean(auth, "isloggedin", false));
        assertEquals(mobile, PreferenceUtil.getString(auth, "mobile", ""));
        // The stored user_id must equal the id of the server record for this number.
        assertEquals(user(mobile).get("user_id").getAsInt(), PreferenceUtil.getInt(auth, "user_id", 0));

        // Resumes MainActivity so it reloads the user. The expected name ends with the number's
        // last four digits, 0001.
        main.pause().resume();
        TextView name = main.get().findViewById(R.id.tv_nicheng);
        waitUntil("the user on the My tab", () -> "用户0001".contentEquals(name.getText()));
        assertEquals(mobile, ((TextView) main.get().findViewById(R.id.tv_shouji)).getText().toString());
    }

    @Test
    public void passwordLoginChecksNumberAndPassword() {
        ActivityController<MainActivity> main = mainOnMyTab();
        main.get().findViewById(R.id.iv_tou).performClick();
        LoginActivity sms = started(main.get(), LoginActivity.class);
        sms.findViewById(R.id.switch_between_password_and_captcha).performClick();
        LoginPasswordActivity login = started(sms, LoginPasswordActivity.class);
        login.findViewById(R.id.iv_xuanze).performClick();
        // A seven-digit number fails the number check.
        assertFalse(passwordLogin(login, "1390000", "123456"));
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());
        // A well-formed number with the wrong password is refused with a different toast.
        assertFalse(passwordLogin(login, "13900000000", "654321"));
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(passwordLogin(login, "13900000000", "123456"));
        // This number belongs to user 2 in the server's data, whose name is checked below.
        assertEquals(2, PreferenceUtil.getInt(login, "user_id", 0));

        main.pause().resume();
        TextView name = main.get().findViewById(R.id.tv_nicheng);
        waitUntil("the user on the My tab", () -> "学员小李".contentEquals(name.getText()));
    }

    @Test
    public void resetPasswordThenOnlyTheNewOneLogsIn() {
        String mobile = "13700000021";
        // logIn makes the account exist with a session; resetPassword starts from the settings
        // screen and needs that session.
        logIn(mobile);
        resetPassword(mobile, "abc12345");
        assertTrue(passwordLogin(mobile, "abc12345"));
        resetPassword(mobile, "xyz98765");
        // After the second reset the first password must no longer work.
        assertFalse(passwordLogin(mobile, "abc12345"));
        assertTrue(passwordLogin(mobile, "xyz98765"));
    }

    @Test
    public void changedNicknameShowsOnTheMyTab() {
        logIn("13700000031");
        ActivityController<MainActivity> main = mainOnMyTab();
        TextView name = main.get().findViewById(R.id.tv_nicheng);
        waitUntil("my info", () -> "用户0031".contentEquals(name.getText()));
        main.get().findViewById(R.id.iv_tou).performClick();
        // Kept as a controller so the profile screen can be paused and resumed after the edit.
        ActivityController<PersonalDataActivity> data = controller(main.get(), PersonalDataActivity.class);
        // The profile masks the middle four digits of the number.
        assertEquals("137****0031", ((TextView) data.get().findViewById(R.id.tv_phone)).getText().toString());
        data.get().findViewById(R.id.ll_nickname).performClick();
        ModifyNickNameActivity modify = started(data.get(), ModifyNickNameActivity.class);
        EditText field = modify.findViewById(R.id.et_nickname);
        // The edit field starts with the current name.
        assertEquals("用户0031", field.getText().toString());
        field.setText("小明同学");
        modify.findViewById(R.id.tv_wc).performClick();
        waitUntil("saved", modify::isFinishing);
        // The server record changed, not only the screen.
        assertEquals("小明同学", user("13700000031").get("name").getAsString());

        // Each screen is checked after its own resume, the profile first and then the My tab.
        data.pause().resume();
        TextView shown = data.get().findViewById(R.id.tv_nickname);
        waitUntil("profile refreshed", () -> "小明同学".contentEquals(shown.getText()));
        main.pause().resume();
        waitUntil("My tab refreshed", () -> "小明同学".contentEquals(name.getText()));
    }

    @Test
    public void settingsPagesWechatAndLogout() {
        logIn("13700000041");
        ActivityController<MainActivity> main = mainOnMyTab();
        // The settings rows load URLs that the My tab saves in preferences. The test waits for the
        // last-checked key, "fankui", before opening settings.
        waitUntil("diy urls saved", () -> !PreferenceUtil.getString(main.get(), "fankui", "").isEmpty());
        SettingActivity settings = openSettings(main);
        // no WeChat app here: the request goes nowhere and the row stays unbound
        settings.findViewById(R.id.ll_bdwx).performClick();
        // Idling runs the click handler. With no WeChat app installed the row keeps its unbound
        // text.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("未绑定", ((TextView) settings.findViewById(R.id.tv_wx)).getText().toString());
        // WeChat's auth reply binds the user
        SendAuth.Resp auth = new SendAuth.Resp();
        auth.code = "c0de";
        auth.state = "ghk_bind";
        // The reply keeps the default errCode 0, which is ERR_OK, and carries the binding state.
        // WXEntryActivity.onResp posts the bindWx event only for such a reply.
        wechatReplies(WXEntryActivity.class, auth);
        waitUntil("bound", () -> "已绑定".contentEquals(((TextView) settings.findViewById(R.id.tv_wx)).getText()));
        assertTrue(user("13700000041").get("weixin").getAsBoolean());

        // rows and keys are parallel arrays: each row opens a web page whose URL is the preference
        // under the matching key.
        int[] rows = {R.id.ll_ghkjs, R.id.ll_yhxy, R.id.ll_ysxy, R.id.ll_wxgzh, R.id.ll_bzfk};
        String[] keys = {"jianjie", "yonghu", "yinsi", "weixin", "fankui"};
        for (int i = 0; i < rows.length; i++) {
            settings.findViewById(rows[i]).performClick();
            // Indexes 3 and 4 open their own activities; the other rows share
            // UserAgreementActivity.
            Class<? extends Activity> type = i == 3 ? WechatPublicActivity.class
                    : i == 4 ? HelpFeedbackActivity.class : UserAgreementActivity.class;
            Activity page = started(settings, type);
            WebView web = page.findViewById(R.id.webView);
            // The "-" default keeps a missing preference from passing the check.
            assertEquals(PreferenceUtil.getString(page, keys[i], "-"), shadowOf(web).getLastLoadedUrl());
        }
        settings.findViewById(R.id.ll_gyghk).performClick();
        started(settings, AboutActivity.class);
        settings.findViewById(R.id.ll_swhz).performClick();
        RecyclerView images = started(settings, HeZuoActivity.class).findViewById(R.id.recyclerview);
        // The partner screen must list two images from the server.
        waitUntil("partner images", () -> images.getAdapter().getItemCount() == 2);

        settings.findViewById(R.id.btn_logout).performClick();
        // Logout finishes settings at once, with no server wait.
        assertTrue(settings.isFinishing());
        assertFalse(PreferenceUtil.getBoolean(settings, "isloggedin", true));
        main.pause().resume();
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.tv_login).getVisibility());
        // With no user, the My tab falls back to its placeholder name and shows the login prompt.
        assertEquals("昵称", ((TextView) main.get().findViewById(R.id.tv_nicheng)).getText().toString());
    }

    @Test
    public void deletedAccountCanNoLongerLogIn() {
        String mobile = "13700000051";
        logIn(mobile);
        // A password is set first so the last step tries a real credential of the deleted account.
        resetPassword(mobile, "abc12345");
        ActivityController<MainActivity> main = mainOnMyTab();
        SettingActivity settings = openSettings(main);
        settings.findViewById(R.id.ll_zxzh).performClick();
        // Deletion takes two confirmations in a row, each accepted with the latest dialog's
        // confirm button.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure).performClick();
        waitUntil("account deleted", settings::isFinishing);
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
        assertFalse(PreferenceUtil.getBoolean(settings, "isloggedin", true));
        // user returns null once the server has dropped the record.
        assertNull(user(mobile));
        assertFalse(passwordLogin(mobile, "abc12345"));
    }

    /** On a pad the reset screen also logs in with the number and a code already sent to it. */
    @Test
    @Config(qualifiers = "large")
    public void padLogsInFromTheResetScreenWithACode() {
        String mobile = "13900000041";
        // This screen only sends a code to the number; the code screen it opens is consumed and
        // left unused.
        ForgotPasswordActivity send = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        ((EditText) send.findViewById(R.id.edit_phone)).setText(mobile);
        send.findViewById(R.id.send_captcha).performClick();
        started(send, AuthCodeResetPasswordActivity.class);
        // A second reset screen uses the fields that exist under the large qualifier, a code field
        // and a submit button, with the code already sent.
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        ((EditText) forgot.findViewById(R.id.edit_phone)).setText(mobile);
        ((EditText) forgot.findViewById(R.id.pad_only_et_captcha_code)).setText(server.lastCode(mobile));
        forgot.findViewById(R.id.pad_only_tv_submit).performClick();
        SetNewPasswordActivity set = started(forgot, SetNewPasswordActivity.class);
        assertEquals(mobile, set.getIntent().getStringExtra("mobile"));
        // The pad login must have stored a non-empty token.
        assertFalse(PreferenceUtil.getString(set, "token", "").isEmpty());
    }

    /** Settings → ForgotPassword → code, resent once the countdown ends → new password, for the logged-in user. */
    private void resetPassword(String mobile, String password) {
        SettingActivity settings = openSettings(mainOnMyTab());
        settings.findViewById(R.id.ll_xiugaimima).performClick();
        ForgotPasswordActivity forgot = started(settings, ForgotPasswordActivity.class);
        ((EditText) forgot.findViewById(R.id.edit_phone)).setText(mobile);
        forgot.findViewById(R.id.send_captcha).performClick();
        AuthCodeResetPasswordActivity auth = started(forgot, AuthCodeResetPasswordActivity.class);
        String first = server.lastCode(mobile);
        // Advances the main looper 60 seconds so the resend countdown ends before the refresh link
        // is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        auth.findViewById(R.id.tv_refresh).performClick();
        // The resent code must differ from the first, so the typed code is the new one.
        waitUntil("a new code", () -> !first.equals(server.lastCode(mobile)));
        type(auth.findViewById(R.id.pc_code), server.lastCode(mobile));
        SetNewPasswordActivity set = started(auth, SetNewPasswordActivity.class);
        ((EditText) set.findViewById(R.id.et_password)).setText(password);
        ((EditText) set.findViewById(R.id.et_password_again)).setText(password + "x");
        // A confirmation with an extra character must be refused before the matching pair is sent.
        set.findViewById(R.id.tv_submit).performClick();
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        ((EditText) set.findViewById(R.id.et_password_again)).setText(password);
        set.findViewById(R.id.tv_submit).performClick();
        waitUntil("password set", set::isFinishing);
    }

    private boolean passwordLogin(String mobile, String password) {
        LoginPasswordActivity login = Robolectric.buildActivity(LoginPasswordActivity.class).setup().get();
        // Ticks the agreement box, as every login in these tests does first.
        login.findViewById(R.id.iv_xuanze).performClick();
        return passwordLogin(login, mobile, password);
    }

    private boolean passwordLogin(LoginPasswordActivity login, String mobile, String password) {
        // Cleared so a toast from an earlier attempt cannot end the wait at once.
        ShadowToast.reset();
        ((EditText) login.findViewById(R.id.et_phone)).setText(mobile);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.tv_login).performClick();
        // Success finishes the screen and failure shows a toast; whichever happens first ends the
        // wait.
        waitUntil("login reply", () -> login.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
        return login.isFinishing();
    }

    private static SettingActivity openSettings(ActivityController<MainActivity> main) {
        main.get().findViewById(R.id.linear_shezhi).performClick();
        return started(main.get(), SettingActivity.class);
    }

    private static ActivityController<MainActivity> mainOnMyTab() {
        // setup() takes the activity through create, start and resume.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.ll_wode).performClick();
        // Runs the tab switch and its queued work before the caller inspects the tab.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Waits for the activity `from` starts and builds it. */
    private static <T extends Activity> T started(Activity from, Class<T> type) {
        // Only peeks at the queued start, leaving it for next() to build.
        waitUntil(type.getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from, type);
    }

    private static void type(PhoneCode code, String digits) {
        // Puts all the digits in every EditText child of the PhoneCode view, however many there
        // are.
        for (int i = 0; i < code.getChildCount(); i++) {
            if (code.getChildAt(i) instanceof EditText) {
                ((EditText) code.getChildAt(i)).setText(digits);
            }
        }
    }
}
