/*
 * Tests the reader end to end: opened from the surah and parah lists, the database's markup of
 * tafsir text, each view mode, and resuming from the dashboard. Each test seeds TafsirData through
 * Fixture, opens AyatDetails either by tapping a list row or from readerIntent, and waits for the
 * verses to load before reading rows and fields.
 */
package com.peldalin.tafsirhafizabdulsalambhutvi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import app.data.TafsirDatabase;
import app.data.Verse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ReaderTest {
    @Before
    public void reset() {
        // Clears the shared database and view mode so one test's rows and spinner choice do not
        // reach the next.
        Fixture.reset();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps row p of a list screen and returns the intent it starts. */
    private static Intent tap(android.app.Activity screen, int listId, int p) {
        ListView list = screen.findViewById(listId);
        // The row view is built through the adapter, since the list may not have laid it out; the
        // item id passed is just p.
        list.performItemClick(list.getAdapter().getView(p, null, list), p, p);
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void surahFromTheListOpensItsVerses() throws Exception {
        Fixture.addSurah("1", 1);
        // Surah 2 gets three verses so the reader's count and end label can be checked as 3.
        Fixture.addSurah("2", 3);
        SurahNameList surahs = Robolectric.buildActivity(SurahNameList.class).setup().get();
        ListView list = surahs.findViewById(R.id.surah_list);
        assertEquals(114, list.getAdapter().getCount());
        // Row 113 is the last, surah 114.
        View row = list.getAdapter().getView(113, null, list);
        assertEquals("114", text(row, R.id.surah_number));
        assertEquals("الناس", text(row, R.id.surah_name_urdu));
        assertEquals("An-Nas", text(row, R.id.surah_name_english));

        // Row 1 is surah 2, whose title is the second Urdu name.
        AyatDetails reader = Fixture.openReader(tap(surahs, R.id.surah_list, 1)).get();
        assertEquals("البقرہ", ((TextView) reader.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(3, reader.versesList.getAdapter().getCount());
        assertEquals("3", ((TextView) reader.findViewById(R.id.end)).getText().toString());
        View first = reader.versesList.getChildAt(0);
        assertEquals("q1", text(first, R.id.quran));
        assertEquals("t1", text(first, R.id.tarjuma));
        assertEquals("f1", text(first, R.id.tafsir));
        assertEquals("2:1", text(first, R.id.reference));
    }

    @Test
    public void parahFromTheListOpensItsVersesWithoutTheSeekBar() throws Exception {
        Fixture.addVerse(1, "2", 3, "in parah 3", "t", "f");
        // Two verses in different parahs; only the parah 3 one may appear.
        Fixture.addVerse(2, "2", 2, "in parah 2", "t", "f");
        JuzName parahs = Robolectric.buildActivity(JuzName.class).setup().get();
        assertEquals(30, ((ListView) parahs.findViewById(R.id.juz_list)).getAdapter().getCount());

        // Row 2 is parah 3.
        AyatDetails reader = Fixture.openReader(tap(parahs, R.id.juz_list, 2)).get();
        assertEquals("تلک الرسل", ((TextView) reader.findViewById(R.id.toolbar_title)).getText().toString());
        // Reading by parah hides the seek bar block entirely.
        assertEquals(View.GONE, reader.findViewById(R.id.seekBar_block).getVisibility());
        assertEquals(1, reader.versesList.getAdapter().getCount());
        assertEquals("in parah 3", text(reader.versesList.getChildAt(0), R.id.quran));
    }

    @Test
    public void getVersesMarksBracesBracketsAndGuillemets() {
        Fixture.addVerse(1, "1", 1, "q", "t", "a {b} c [d] e «f»");
        TafsirDatabase db = TafsirDatabase.getInstance(RuntimeEnvironment.getApplication());
        db.open();
        ArrayList<Verse> verses = db.getVerses(1, "surat_id");
        db.close();
        // Expected markup: brace text loses its braces and turns blue, square brackets stay and
        // turn red, guillemets stay and turn blue, all in the noorehuda face.
        assertEquals("a <font color='#0000FF' face= 'font/noorehuda.ttf'>b</font> c "
                + "<font color='#FF0000' face='font/noorehuda.ttf'>[d]</font> e "
                + "<font color='#0000FF' face='font/noorehuda.ttf'>«f»</font>", verses.get(0).getTafsir());
    }

    @Test
    public void viewModeChoosesWhatEachVerseShows() throws Exception {
        Fixture.addSurah("1", 1);
        AyatDetails reader = Fixture.openReader(readerIntent(0, "Surah", 0)).get();
        Spinner mode = reader.findViewById(R.id.visibility);
        // Pairs of tarjuma and tafsir visibility for choices 1 to 3: choice c reads indexes 2c − 2
        // and 2c − 1, so choice 2 checks VISIBLE then GONE.
        int[] expected = {View.GONE, View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.VISIBLE};
        for (int choice = 1; choice <= 3; choice++) {
            mode.setSelection(choice);
            Fixture.frame();
            View row = reader.versesList.getChildAt(0);
            // The choice is kept in the static Verse.selectedMode, which is why Fixture.reset
            // restores it.
            assertEquals(mode.getItemAtPosition(choice), Verse.selectedMode);
            assertEquals(expected[2 * choice - 2], row.findViewById(R.id.tarjuma).getVisibility());
            assertEquals(expected[2 * choice - 1], row.findViewById(R.id.tafsir).getVisibility());
        }
    }

    @Test
    public void pausedReaderIsResumedFromTheDashboardAtItsPlace() throws Exception {
        Fixture.addSurah("2", 12);
        // Caller Search with scroll 6 makes the reader start at row 6 with the seek bar at 6.
        ActivityController<AyatDetails> controller = Fixture.openReader(readerIntent(1, "Search", 6));
        AyatDetails reader = controller.get();
        assertEquals(6, reader.seekBar.getProgress());
        assertEquals(6, reader.versesList.getFirstVisiblePosition());
        // Pausing is where the reader stores its place for the dashboard's resume tile.
        controller.pause();
        // A reader left before its verses load keeps the place saved before it.
        ShadowPausedAsyncTask.overrideExecutor(task -> { });
        // Surah 5 (position 4) is opened and paused while no queued task runs.
        Robolectric.buildActivity(AyatDetails.class, readerIntent(4, "SurahNameList", 0)).setup().pause();
        ShadowPausedAsyncTask.overrideExecutor(null);

        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        dashboard.findViewById(R.id.resume).performClick();
        AyatDetails resumed = Fixture.openReader(shadowOf(dashboard).getNextStartedActivity()).get();
        // The resumed reader is back on surah 2 (position 1) with its set, at row 6, verse 7.
        assertEquals(1, resumed.position);
        assertEquals("surat_id", resumed.set);
        assertEquals(6, resumed.versesList.getFirstVisiblePosition());
        assertEquals("q7", text(resumed.versesList.getChildAt(0), R.id.quran));
    }

    @Test
    public void resumeWithNothingSavedOpensTheFirstSurah() {
        // With no place saved, resume falls back to position 0, scroll 0 and set surat_id.
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        dashboard.findViewById(R.id.resume).performClick();
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(0, intent.getIntExtra("position", -1));
        assertEquals(0, intent.getIntExtra("scroll", -1));
        assertEquals("surat_id", intent.getStringExtra("set"));
    }

    /**
     * Always uses set surat_id, so position is a zero-based surah index here.
     */
    static Intent readerIntent(int position, String activity, int scroll) {
        return new Intent(RuntimeEnvironment.getApplication(), AyatDetails.class)
                .putExtra("position", position).putExtra("set", "surat_id")
                .putExtra("activity", activity).putExtra("scroll", scroll);
    }
}
