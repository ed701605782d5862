/*
 * Drives the verse dot menu and the bookmark screen against a database filled per test. Each test
 * resets the shared database and view mode, adds rows through Fixture, opens surah 2 in the
 * reader, and checks the clipboard, toasts, started intents and stored bookmarks. The expected
 * strings pin down how copy and share format a verse: Quran, translation, optional tafsir and
 * reference, one per line.
 */
package com.peldalin.tafsirhafizabdulsalambhutvi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.data.TafsirDatabase;
import app.data.Verse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class BookmarkTest {
    private TafsirDatabase db;

    @Before
    public void reset() {
        // Reset first, so getInstance below does not hand back the previous test's database.
        Fixture.reset();
        db = TafsirDatabase.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Opens surah 2 in the reader, taps the first verse's dot and presses a button of its dialog. */
    private AyatDetails press(int button) throws Exception {
        // Position 1 is surah 2, so the verse added under surah "2" is the first row.
        AyatDetails reader = Fixture.openReader(ReaderTest.readerIntent(1, "SurahNameList", 0)).get();
        reader.versesList.getChildAt(0).findViewById(R.id.dot).performClick();
        Dialog actions = ShadowDialog.getLatestDialog();
        actions.findViewById(button).performClick();
        // Every action button must also dismiss its dialog.
        assertFalse(actions.isShowing());
        return reader;
    }

    private static String clipboard() {
        ClipboardManager clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class);
        // Reads the first item of the primary clip; throws if nothing was copied.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    private ArrayList<Verse> bookMarks() {
        db.open();
        ArrayList<Verse> rows = db.getBookMarks();
        db.close();
        return rows;
    }

    @Test
    public void dotCopiesTheVerseWithTranslationOrEverything() throws Exception {
        // The tafsir holds braces and a newline with indentation, to show how copy-everything
        // flattens it.
        Fixture.addVerse(1, "2", 1, "q", "t", "a {b}\n  c");
        press(R.id.copy_verse_with_translation);
        assertEquals("q\nt\n2:1", clipboard());
        assertEquals("Copied to clipboard", ShadowToast.getTextOfLatestToast());
        press(R.id.copy_everything);
        // Per this expectation the braces drop and the newline plus spaces collapse to one space,
        // giving "a b c".
        assertEquals("q\nt\na b c\n2:1", clipboard());
    }

    @Test
    public void dotSharesEverythingThroughAChooser() throws Exception {
        Fixture.addVerse(1, "2", 1, "q", "t", "{f}");
        AyatDetails reader = press(R.id.share_everything);
        Intent chooser = shadowOf(reader).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // "{f}" comes out as " f ": each brace turns into a space and nothing is trimmed.
        assertEquals("q\nt\n f \n2:1", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void bookmarkIsSavedWithItsNameAndListed() throws Exception {
        Fixture.addVerse(1, "2", 1, "q", "t", "f");
        press(R.id.book_mark);
        Dialog nameDialog = ShadowDialog.getLatestDialog();
        // Cancel must close the name dialog and store nothing.
        nameDialog.findViewById(R.id.cancel).performClick();
        assertFalse(nameDialog.isShowing());
        assertEquals(0, bookMarks().size());

        press(R.id.book_mark);
        nameDialog = ShadowDialog.getLatestDialog();
        ((EditText) nameDialog.findViewById(R.id.book_mark_name)).setText(" my place ");
        nameDialog.findViewById(R.id.save).performClick();
        assertEquals("Added Successfully", ShadowToast.getTextOfLatestToast());

        BookMarks screen = Robolectric.buildActivity(BookMarks.class).setup().get();
        View row = ((ListView) screen.findViewById(R.id.book_mark_list)).getChildAt(0);
        assertEquals("my place", ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertEquals("2:1", ((TextView) row.findViewById(R.id.book_mark_reference)).getText().toString());
        Verse saved = bookMarks().get(0);
        // The bookmark keeps the reader's position and set, which is what reopening it needs.
        assertEquals(1, saved.openPosition);
        assertEquals("surat_id", saved.setIndex);
    }

    @Test
    public void tappedBookmarkOpensTheReaderAtItsPlace() throws Exception {
        Fixture.addSurah("3", 12);
        db.open();
        // Going by the assertions below, 2 is the surah position (surah 3) and 5 is the verse row
        // to scroll to.
        db.addBookMark("here", 5, "surat_id", 2, "3:6");
        db.close();
        BookMarks screen = Robolectric.buildActivity(BookMarks.class).setup().get();
        ListView list = screen.findViewById(R.id.book_mark_list);
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent intent = shadowOf(screen).getNextStartedActivity();
        // The caller name BookMarks is what makes the reader honour the stored scroll.
        assertEquals("BookMarks", intent.getStringExtra("activity"));

        AyatDetails reader = Fixture.openReader(intent).get();
        assertEquals(5, reader.versesList.getFirstVisiblePosition());
        // Row 5 is the sixth verse, whose Quran text the fixture set to q6.
        assertEquals("q6", ((TextView) reader.versesList.getChildAt(0).findViewById(R.id.quran)).getText().toString());
    }

    @Test
    public void longPressDeletesOnlyAfterYes() {
        db.open();
        db.addBookMark("first", 0, "surat_id", 0, "1:1");
        db.addBookMark("second", 0, "parah", 1, "2:1");
        db.close();
        BookMarks screen = Robolectric.buildActivity(BookMarks.class).setup().get();
        ListView list = screen.findViewById(R.id.book_mark_list);

        // Long-presses the first row, "first", by calling its listener directly.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Do you really want to delete?", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Lets the dismissal and any list refresh run before checking.
        Fixture.frame();
        assertFalse(ask.isShowing());
        // Answering No keeps both the list rows and the stored rows.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(2, bookMarks().size());

        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Fixture.frame();
        assertEquals(1, list.getAdapter().getCount());
        // Yes removed the pressed row from both the adapter and the table, leaving "second".
        assertEquals("second", ((Verse) list.getAdapter().getItem(0)).name);
        assertEquals(1, bookMarks().size());
        assertEquals("second", bookMarks().get(0).name);
    }
}
