/*
 * Drives the forum of the course app end to end under Robolectric. The first test logs in, posts a
 * comment under a free lesson, likes and unlikes it, finds it on the forum screen, replies to it
 * there, and then sees the reply and the raised reply count on a freshly opened forum. The second
 * test sends a blank reply straight from the writer screen and checks the refusal toast, that the
 * screen stays open and that the server's comments array keeps its size. Control moves from screen
 * to screen through started intents: a tap starts an intent, and send or open builds the next
 * activity from it. The row, list and text helpers read list rows, and toast reads the latest
 * toast.
 */
package com.taltetro.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.taltetro.course.activity.MainActivity;
import com.taltetro.course.activity.course.CommentDetailsActivity;
import com.taltetro.course.activity.course.SpecialDetailsActivity;
import com.taltetro.course.activity.course.WriteCommentActivity;
import com.taltetro.course.activity.my.ForumActivity;
import com.taltetro.course.fragment.my.ReplyListFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** A post from a lesson and a reply to it show in the forum; a like moves the count and back. */
public class ForumJobTest extends AppTestBase {

    @Test
    public void aPostAndAReplyReachTheForumAndALikeMovesTheCountUpAndBack() {
        logIn("13711110030");
        Context c = RuntimeEnvironment.getApplication();
        // The lesson screen gets its content_id and set_id through extras, and setup runs it up to
        // resumed, so its views exist before the first findViewById.
        ActivityController<SpecialDetailsActivity> lessonScreen = Robolectric.buildActivity(SpecialDetailsActivity.class,
                new Intent(c, SpecialDetailsActivity.class).putExtra("content_id", "8").putExtra("set_id", 6)).setup();
        SpecialDetailsActivity lesson = lessonScreen.get();
        TextView name = lesson.findViewById(R.id.tv_name);
        waitUntil("the free lesson", () -> "西语发音公开课".contentEquals(name.getText()));
        // The comment button is tapped only once img_normal is hidden, the sign this test takes
        // that the lesson's video part has loaded.
        waitUntil("its video", () -> lesson.findViewById(R.id.img_normal).getVisibility() == View.GONE);
        lesson.findViewById(R.id.ll_edit_pingjia).performClick();
        // Tag 1 is the writer mode for a comment under a lesson; the reply path below expects tag
        // 2.
        send(lesson, 1, "发音课很实用", "评论成功");
        // The lesson screen is paused and resumed, as when the writer screen closes over it,
        // before its comment list is searched for the new post.
        lessonScreen.pause().resume();
        RecyclerView comments = lesson.findViewById(R.id.recyclerview_pinglun);
        // row returns a blank View when no row matches, and a blank View has no ll_dianzan, so
        // this stays false until the post is bound and laid out.
        waitUntil("the post under the lesson", () -> row(comments, "发音课很实用").findViewById(R.id.ll_dianzan) != null);
        // The first tap raises the like count from 0 to 1, and the second tap takes it back to 0.
        assertEquals("1", likes(comments, "发音课很实用", "1"));
        assertEquals("0", likes(comments, "发音课很实用", "0"));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_wode).performClick();
        // Idling the main looper runs the pending tab switch, so linear_tlq is in place before it
        // is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.linear_tlq).performClick();
        ForumActivity forum = next(main, ForumActivity.class);
        // Tab 0 of the forum lists this user's posts and must hold exactly one row, the comment
        // just written.
        ListView posts = list(forum, 0, 1);
        assertEquals("发音课很实用", text(posts, R.id.tv_desc));
        assertEquals("西语发音公开课", text(posts, R.id.tv_title));
        posts.performItemClick(null, 0, 0);
        CommentDetailsActivity details = next(forum, CommentDetailsActivity.class);
        // Tapping the input on the details screen starts the writer in reply mode, which send
        // checks as tag 2.
        details.findViewById(R.id.et_input).performClick();
        send(details, 2, "谢谢老师", "回复成功");

        // A new ForumActivity is built so that both tabs load after the reply exists, and open
        // first checks that the intent names ForumActivity.
        ForumActivity again = open(main, ForumActivity.class, new Intent(c, ForumActivity.class));
        // tv_pinglun on the post now reads 1, the single reply.
        assertEquals("1", text(list(again, 0, 1), R.id.tv_pinglun));
        ListView replies = list(again, 1, 1);
        assertEquals("谢谢老师", text(replies, R.id.tv_desc));
        // A reply row shows the reply text in tv_desc and the post it answers in tv_jieshao.
        assertEquals("发音课很实用", text(replies, R.id.tv_jieshao));
    }

    @Test
    public void anEmptyReplyIsRefusedAndTheScreenStaysOpenWithTheMessage() {
        logIn("13711110031");
        Context c = RuntimeEnvironment.getApplication();
        // The size of the server's comments array is taken before anything is sent, so the end can
        // show that nothing was added.
        int before = server.snapshot().getAsJsonArray("comments").size();
        WriteCommentActivity write = Robolectric.buildActivity(WriteCommentActivity.class,
                new Intent(c, WriteCommentActivity.class).putExtra("tag", 2).putExtra("talk_id", "1")).setup().get();
        TextView publish = write.findViewById(R.id.tv_fabu);
        ((TextView) write.findViewById(R.id.et_content)).setText("   ");
        // Content made only of spaces leaves publish disabled.
        assertFalse(publish.isEnabled());
        // sent anyway: the stand-in refuses it and the screen shows its message
        publish.performClick();
        // A click on a disabled view still runs its click listener, so the send goes through, and
        // the refusal must come back as a toast.
        waitUntil("the refusal", () -> "请输入回复内容".equals(toast()));
        assertFalse(write.isFinishing());
        assertEquals(before, server.snapshot().getAsJsonArray("comments").size());
    }

    /** Follows the writer screen the tap opened, types and publishes. */
    private static void send(Activity from, int tag, String content, String done) {
        // send reads the intent that the previous tap started and checks its tag, so a tap that
        // opened the wrong writer mode fails here.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(tag, intent.getIntExtra("tag", 0));
        WriteCommentActivity write = open(from, WriteCommentActivity.class, intent);
        ((TextView) write.findViewById(R.id.et_content)).setText(content);
        write.findViewById(R.id.tv_fabu).performClick();
        // The toast is read only after the writer screen is finishing, which is the success path
        // of publish.
        waitUntil("published", write::isFinishing);
        assertEquals(done, toast());
    }

    /** Taps the like of the lesson comment with this text and returns its count once it shows the given one. */
    private static String likes(RecyclerView list, String content, String expected) {
        // The row is looked up again after the click and again for the return value, because the
        // list may rebind its rows when the count changes.
        View row = row(list, content);
        row.findViewById(R.id.ll_dianzan).performClick();
        waitUntil("like count " + expected, () -> expected.contentEquals(
                ((TextView) row(list, content).findViewById(R.id.tv_dianzan)).getText()));
        return ((TextView) row(list, content).findViewById(R.id.tv_dianzan)).getText().toString();
    }

    private static View row(RecyclerView list, String content) {
        // Without a real layout pass the RecyclerView has no children, so it is measured and laid
        // out at 1080 by 4000 pixels first; only rows that fit in that height can be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (content.contentEquals(((TextView) row.findViewById(R.id.tv_msg)).getText())) return row;
        }
        // A blank View is returned instead of null, so callers get null from findViewById and can
        // keep waiting.
        return new View(list.getContext());
    }

    /** The forum tab's list once it holds this many rows. */
    private static ListView list(ForumActivity forum, int tab, int rows) {
        // The tab-th ReplyListFragment in the fragment manager's order is taken; get throws if
        // there are fewer than tab plus one of them.
        Fragment page = forum.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ReplyListFragment).skip(tab).findFirst().get();
        ListView list = page.getView().findViewById(R.id.lv_content);
        // The wait needs the row count to be exactly rows, so an extra or a missing row keeps it
        // waiting.
        waitUntil("forum tab " + tab, () -> list.getAdapter() != null && list.getAdapter().getCount() == rows);
        return list;
    }

    private static String text(ListView list, int id) {
        // Row 0 is built straight from the adapter with no convert view, so this needs no layout
        // and reads only the first row.
        return ((TextView) list.getAdapter().getView(0, null, list).findViewById(id)).getText().toString();
    }

    private static <A extends Activity> A open(Activity from, Class<A> type, Intent intent) {
        // The intent's component must name the expected class before the activity is built from
        // it.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String toast() {
        // When the toast has a TextView as its view, that text is used; otherwise ShadowToast's
        // recorded text is used, and no toast yields null.
        if (ShadowToast.getLatestToast() == null) return null;
        View view = ShadowToast.getLatestToast().getView();
        return view instanceof TextView ? ((TextView) view).getText().toString() : ShadowToast.getTextOfLatestToast();
    }
}
