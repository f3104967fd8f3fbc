package com.taltetro.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.taltetro.course.activity.MainActivity;
import com.taltetro.course.http.RetrofitManager;
import com.taltetro.course.other.constant.Constant;
import com.taltetro.course.other.util.PreferenceUtil;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;

import server.CourseServer;

/**
 * Runs the app under Robolectric against the course server's stand-in, started here on a free
 * port of 127.0.0.1 unless -Dcourse.basePrefix points at one already running.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTestBase {
    protected static CourseServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // one server for the whole run; it stops with the JVM
        if (System.getProperty(AppApplication.BASE_PREFIX_PROPERTY) == null) {
            server = new CourseServer(0);
            System.setProperty(AppApplication.BASE_PREFIX_PROPERTY, "http://127.0.0.1:" + server.port());
        }
    }

    /** Runs the main looper until the condition holds (network replies arrive on other threads). */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** Waits until the app's HTTP client has no call running or queued, then runs the replies' main-thread work. */
    protected static void waitForReplies(String what) {
        Dispatcher calls = RetrofitManager.okHttpClientBuilder.build().dispatcher();
        waitUntil(what, () -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The stand-in's user with this mobile, or null. */
    protected static JsonObject user(String mobile) {
        for (JsonElement u : server.snapshot().getAsJsonArray("users")) {
            if (u.getAsJsonObject().get("mobile").getAsString().equals(mobile)) return u.getAsJsonObject();
        }
        return null;
    }

    /** Stores what a login keeps: a token from the stand-in (which adds a new mobile), the flag, mobile and user id. */
    protected static void logIn(String mobile) {
        Context c = RuntimeEnvironment.getApplication();
        PreferenceUtil.putString(c, Constant.token, server.issueToken(mobile));
        PreferenceUtil.putBoolean(c, Constant.isLoggedIn, true);
        PreferenceUtil.putString(c, "mobile", mobile);
        PreferenceUtil.putInt(c, Constant.user_id, user(mobile).get("user_id").getAsInt());
    }

    /** Logs in and opens MainActivity on its My tab. */
    protected static MainActivity myTab(String mobile) {
        logIn(mobile);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_wode).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Sets up the activity that `from` started last, checking that it is of this type. */
    protected static <T extends Activity> ActivityController<T> controller(Activity from, Class<T> type) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(type.getSimpleName() + " started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Starts the app's WeChat entry with this reply, the way WeChat starts it. */
    protected static void wechatReplies(Class<? extends Activity> entry, BaseResp reply) {
        Application c = RuntimeEnvironment.getApplication();
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = c.getPackageName();
        args.targetClassName = entry.getName();
        args.bundle = new Bundle();
        reply.toBundle(args.bundle);
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        assertTrue(MMessageActV2.send(c, args));
        Robolectric.buildActivity(entry, shadowOf(c).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        return controller(from, type).get();
    }

    /** Lays the view out on a 1080 x 1920 screen. */
    protected static void layOut(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    protected static View rowAt(RecyclerView list, int position) {
        layOut(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static void clickRow(RecyclerView list, int position) {
        waitUntil("row " + position, () -> list.getAdapter().getItemCount() > position);
        rowAt(list, position).performClick();
    }

    /** The bitmap the image view shows, or null while it shows none. */
    protected static Bitmap bitmap(ImageView image) {
        return image.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) image.getDrawable()).getBitmap() : null;
    }

    /** The text of the QR code the image view shows, read by the scan kit's stand-in; null when none is found. */
    protected static String qrText(ImageView code) {
        HmsScan[] found = ScanUtil.decodeWithBitmap(code.getContext(), bitmap(code), null);
        return found.length == 0 ? null : found[0].getOriginalValue();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Draws the view into target/screenshots/name.png and returns the texts it shows. */
    protected static String screenshot(View root, String name) throws Exception {
        int width = 1080, height = 1920;
        layOut(root);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/" + name + ".png");
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, os));
        }
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        return texts.toString();
    }

    private static void collectTexts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), out);
            }
        }
    }
}
