/*
 * Uses three library parts the way a caller would, without any screen. The annotation-mapped local
 * database is filled with two mapped kinds, counted, read back in order and by key, and then has
 * rows deleted in two ways. MaxHeightScrollView is measured over a very tall child, once with a
 * maxHeight attribute and once without it. The cloze parser's main is run with System.out
 * captured, and the printed HTML page is checked for filled and unfilled blanks.
 */
package com.taltetro.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.ralsavel.android.downloader.widget.MaxHeightScrollView;
import com.taltetro.course.other.plugin.database.MySqlDB;
import com.taltetro.course.other.plugin.database.annotation.Column;
import com.taltetro.course.other.plugin.database.annotation.PrimaryKey;
import com.taltetro.course.other.plugin.database.annotation.Table;
import com.taltetro.course.other.plugin.database.db.MySql;
import com.taltetro.course.other.plugin.database.db.model.OrderBy;

import org.bradarex.clozeparser.testcase.ClozeContentMain;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.List;

/** The cloze parser, MaxHeightScrollView and the local database, used the way a caller uses them. */
public class LocalPartsJobTest extends AppTestBase {

    /**
     * Maps to table note with id as its primary key; the public fields are what the database reads
     * and fills.
     */
    @Table(name = "note")
    public static class Note {
        @PrimaryKey(name = "id")
        public int id;
        @Column(name = "title")
        public String title;
    }

    /**
     * A second mapped kind with a long key, so the test can show that two tables live side by
     * side.
     */
    @Table(name = "record")
    public static class Record {
        @PrimaryKey(name = "seq")
        public long seq;
        @Column(name = "score")
        public int score;
    }

    private static Note note(int id, String title) {
        Note n = new Note();
        n.id = id;
        n.title = title;
        return n;
    }

    private static Record record(long seq, int score) {
        Record r = new Record();
        r.seq = seq;
        r.score = score;
        return r;
    }

    @Test
    public void databaseStoresCountsFindsInOrderAndDeletesTwoKinds() {
        // init must run before getMySql is asked for the database.
        MySqlDB.getInstance().init(RuntimeEnvironment.getApplication());
        MySql db = MySqlDB.getInstance().getMySql();
        // Insert order is 2, 1, 3, so a sorted read has to reorder; one title holds a quote and
        // SQL text, and it must come back unchanged with the count still 3.
        assertTrue(db.insert(Arrays.asList(note(2, "b"), note(1, "a'; DROP TABLE note; --"), note(3, "c"))));
        assertTrue(db.insert(Arrays.asList(record(10, 80), record(11, 95))));
        assertEquals(3, db.queryDataCount(Note.class));
        assertEquals(2, db.queryDataCount(Record.class));

        // Ascending by id with offset 0 and limit 10 gives ids 1, 2, 3, so index 0 has the quoted
        // title and index 2 has id 3.
        List<Note> notes = db.find(Note.class, new OrderBy("id", true), 0, 10);
        assertEquals("a'; DROP TABLE note; --", notes.get(0).title);
        assertEquals(3, notes.get(2).id);
        // find on an object fills its other fields by primary key: title starts null and comes
        // back as b.
        Note found = note(2, null);
        assertTrue(db.find(found));
        assertEquals("b", found.title);

        // The note to delete carries only its key, and the count then falls from 3 to 2.
        assertTrue(db.delete(Arrays.asList(note(2, null))));
        assertEquals(2, db.queryDataCount(Note.class));
        // After deleteOrderDatas with 10 and seq ascending, only the record with seq 11 and score
        // 95 is expected to be left.
        assertTrue(db.deleteOrderDatas(Record.class, 10, new OrderBy("seq", true)));
        List<Record> left = db.find(Record.class, new OrderBy("seq", false), 0, 10);
        assertEquals(1, left.size());
        assertEquals(95, left.get(0).score);
    }

    @Test
    public void maxHeightScrollViewCapsItsHeight() {
        Context context = RuntimeEnvironment.getApplication();
        MaxHeightScrollView given = new MaxHeightScrollView(context, Robolectric.buildAttributeSet()
                .addAttribute(com.ralsavel.android.downloader.R.attr.maxHeight, "120px").build());
        // The 120px maxHeight caps the height at 120 even though the child asks for 5000.
        assertEquals(120, measureWithTallChild(given, context));
        MaxHeightScrollView byDefault = new MaxHeightScrollView(context);
        // Without the attribute, the expected cap is half the display height in pixels.
        assertEquals(context.getResources().getDisplayMetrics().heightPixels / 2, measureWithTallChild(byDefault, context));
    }

    private static int measureWithTallChild(MaxHeightScrollView view, Context context) {
        LinearLayout child = new LinearLayout(context);
        // A 5000 pixel minimum height is taller than either cap, so the result shows the cap and
        // not the child's size.
        child.setMinimumHeight(5000);
        view.addView(child);
        // The height spec is UNSPECIFIED, so nothing but the view's own cap limits how tall it
        // measures.
        view.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }

    @Test
    public void clozeMainFillsTheFirstFourBlanksOfAnHtmlPage() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream console = System.out;
        // main prints the page, so System.out is redirected to a buffer, and finally restores it
        // even if main throws.
        System.setOut(new PrintStream(out));
        try {
            ClozeContentMain.main(new String[0]);
        } finally {
            System.setOut(console);
        }
        String page = out.toString();
        // The page is passed as the failure message. Blanks 1 and 4 must be filled with drew and
        // who, blank 5 must stay as underscores, and no ____1 may remain.
        assertTrue(page, page.startsWith("<!DOCTYPE html>") && page.contains("> drew </span>1 of the most famous"));
        assertTrue(page, page.contains("> who </span>4") && page.contains("____5") && !page.contains("____1 of"));
    }
}
