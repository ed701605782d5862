/*
 * Test helpers that reset static app state, insert TafsirData rows through the real database
 * helper, and start a reader only once its background load has produced an adapter. Tests call
 * reset first, then add rows, then open the reader, because the reader reads the rows when it
 * starts.
 */
package com.peldalin.tafsirhafizabdulsalambhutvi;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.data.TafsirDatabase;
import app.data.Verse;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** Rows in TafsirData and a reader that has loaded them, for the tests. */
final class Fixture {
    private Fixture() {
    }

    /** TafsirDatabase.instance and Verse.selectedMode are static and outlive a test. */
    static void reset() {
        TafsirDatabase.instance = null;
        // Puts back the view mode every test expects at start; a spinner change in ReaderTest sets
        // it.
        Verse.selectedMode = "مع تفسیر";
    }

    static void addVerse(int ayat, String surah, int parah, String quran, String translation, String tafseer) {
        TafsirDatabase db = TafsirDatabase.getInstance(RuntimeEnvironment.getApplication());
        db.open();
        // Columns not under test get fixed values: page 1 and a reference such as "2:1" built from
        // surah and verse.
        db.database.execSQL("INSERT INTO TafsirData (ayat, surat_id, Quran, Translation, Tafseer, page, reference, parah)"
                + " VALUES (?, ?, ?, ?, ?, 1, ?, ?)",
                new Object[]{ayat, surah, quran, translation, tafseer, surah + ":" + ayat, parah});
        db.close();
    }

    /** Verses 1..count of a surah, in parah 1, with texts q1, t1, f1 and so on. */
    static void addSurah(String surah, int count) {
        for (int i = 1; i <= count; i++) {
            addVerse(i, surah, 1, "q" + i, "t" + i, "f" + i);
        }
    }

    /** Starts the reader the intent names and waits until its verses are shown. */
    static ActivityController<AyatDetails> openReader(Intent intent) throws InterruptedException {
        ActivityController<AyatDetails> controller = Robolectric.buildActivity(AyatDetails.class, intent).setup();
        // Polls up to 500 times at 10 ms, about five seconds, running main-looper tasks each time
        // so the loaded result can be posted.
        for (int i = 0; i < 500 && controller.get().versesList.getAdapter() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("verses loaded", controller.get().versesList.getAdapter());
        // Without this frame the list has not laid out, so getChildAt would return null.
        frame();
        return controller;
    }

    /** Lets a frame pass, so views lay out and rebind. */
    static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
