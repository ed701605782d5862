/*
 * Checks the home screen as the launcher opens it: that the launch intent resolves to Dashboard,
 * that each tile starts its screen, that share sends a plain-text invitation, that the
 * introduction shows the privacy text once, and that leaving takes two back presses close
 * together. Fixture.reset runs first so no database or mode state leaks in from other tests.
 */
package com.peldalin.tafsirhafizabdulsalambhutvi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    private Dashboard dashboard;

    @Before
    public void start() {
        Fixture.reset();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails if the manifest's launcher entry names any activity other than Dashboard.
        assertEquals(Dashboard.class.getName(), launch.getComponent().getClassName());
        dashboard = Robolectric.buildActivity(Dashboard.class, launch).setup().get();
    }

    @Test
    public void eachTileStartsItsScreen() {
        // tiles and screens are parallel arrays: tile i must start screens[i].
        int[] tiles = {R.id.resume, R.id.surah, R.id.juz, R.id.search, R.id.settings, R.id.feedback,
                R.id.introduction, R.id.bookmark};
        Class<?>[] screens = {AyatDetails.class, SurahNameList.class, JuzName.class, Search.class, Setting.class,
                FeedBack.class, PrivacyPolicy.class, BookMarks.class};
        for (int i = 0; i < tiles.length; i++) {
            assertTrue(dashboard.findViewById(tiles[i]).performClick());
            // getNextStartedActivity removes the intent it returns, so each loop pass sees only
            // its own tile's start.
            Intent started = shadowOf(dashboard).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void shareSendsTheInvitation() {
        dashboard.findViewById(R.id.share).performClick();
        Intent sent = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).startsWith("Recite Quran, Urdu Translation"));
    }

    @Test
    public void introductionShowsWhatTheAppKeeps() {
        dashboard.findViewById(R.id.introduction).performClick();
        PrivacyPolicy intro = Robolectric.buildActivity(PrivacyPolicy.class,
                shadowOf(dashboard).getNextStartedActivity()).setup().get();
        assertEquals("Introduction", ((TextView) intro.findViewById(R.id.toolbar_title)).getText().toString());
        ArrayList<View> found = new ArrayList<>();
        // Exactly one view carries the full privacy_policy string, so the layout shows it once.
        intro.getWindow().getDecorView().findViewsWithText(found, intro.getString(R.string.privacy_policy),
                View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
    }

    @Test
    public void firstBackWarnsAndSecondBackWithinTwoSecondsLeaves() {
        // First press: a toast with exit_message, and the dashboard stays open.
        dashboard.onBackPressed();
        assertFalse(dashboard.isFinishing());
        assertEquals(dashboard.getString(R.string.exit_message),
                ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        // 2100 ms passes the two-second window, so the next press only warns again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        dashboard.onBackPressed();
        assertFalse(dashboard.isFinishing());
        // The third press comes right after the second, inside the window, and finishes the
        // screen.
        dashboard.onBackPressed();
        assertTrue(dashboard.isFinishing());
    }
}
