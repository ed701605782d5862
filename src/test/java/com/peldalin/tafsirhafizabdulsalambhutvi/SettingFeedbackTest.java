/*
 * Checks that text sizes chosen with the Setting screen's seek bars carry over into a new Setting
 * instance and into the reader's rows. It also checks that the FeedBack screen will not send until
 * a recipient is chosen, and then starts an intent with that recipient's jid and the composed
 * message.
 */
package com.peldalin.tafsirhafizabdulsalambhutvi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingFeedbackTest {
    @Before
    public void reset() {
        Fixture.reset();
    }

    @Test
    public void sizesSetOnTheSettingScreenAreTheReadersSizes() throws Exception {
        Setting setting = Robolectric.buildActivity(Setting.class).setup().get();
        // 16 is the starting size after Fixture.reset(). The tafsir size is never changed, so it
        // stays 16 and is checked again in the reader below.
        assertEquals(16, ((SeekBar) setting.findViewById(R.id.quran_size)).getProgress());
        assertEquals("16", ((TextView) setting.findViewById(R.id.tafsir_size_label)).getText().toString());
        ((SeekBar) setting.findViewById(R.id.quran_size)).setProgress(30);
        ((SeekBar) setting.findViewById(R.id.translation_size)).setProgress(22);
        assertEquals("30", ((TextView) setting.findViewById(R.id.quran_size_label)).getText().toString());
        // A freshly built Setting shows 22, so the chosen size outlives the activity that set it.
        assertEquals(22, ((SeekBar) Robolectric.buildActivity(Setting.class).setup().get()
                .findViewById(R.id.translation_size)).getProgress());

        Fixture.addVerse(1, "1", 1, "q", "t", "f");
        View row = Fixture.openReader(ReaderTest.readerIntent(0, "SurahNameList", 0)).get().versesList.getChildAt(0);
        // This is pixels per sp from the test display metrics. getTextSize() is in pixels, so 30
        // sp is expected as 30 * sp, within 0.01.
        float sp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 1, setting.getResources().getDisplayMetrics());
        assertEquals(30 * sp, ((TextView) row.findViewById(R.id.quran)).getTextSize(), 0.01);
        assertEquals(22 * sp, ((TextView) row.findViewById(R.id.tarjuma)).getTextSize(), 0.01);
        assertEquals(16 * sp, ((TextView) row.findViewById(R.id.tafsir)).getTextSize(), 0.01);
    }

    @Test
    public void feedbackRefusesSendToAndSendsToTheChosenRecipient() {
        FeedBack feedBack = Robolectric.buildActivity(FeedBack.class).setup().get();
        Spinner sendTo = feedBack.findViewById(R.id.send_to);
        ((EditText) feedBack.findViewById(R.id.name)).setText("Ali");
        ((EditText) feedBack.findViewById(R.id.subject)).setText("Thanks");

        feedBack.findViewById(R.id.submit_message).performClick();
        // With no recipient chosen, the error sits on the spinner's selected view and no activity
        // starts.
        assertEquals("required field.", ((TextView) sendTo.getSelectedView()).getError().toString());
        assertNull(shadowOf(feedBack).getNextStartedActivity());

        sendTo.setSelection(1);
        Fixture.frame();
        feedBack.findViewById(R.id.submit_message).performClick();
        // Indexes 1 and 2 each give their own jid, so each selection maps to one recipient.
        assertEquals("920000000001@s.whatsapp.net", shadowOf(feedBack).getNextStartedActivity().getStringExtra("jid"));

        sendTo.setSelection(2);
        Fixture.frame();
        feedBack.findViewById(R.id.submit_message).performClick();
        Intent sent = shadowOf(feedBack).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals("920000000002@s.whatsapp.net", sent.getStringExtra("jid"));
        // The message is a fixed first line, then the name, then the subject, joined by newlines.
        assertEquals("٭تفسیر القرآن الکریم٭\nAli\nThanks", sent.getStringExtra(Intent.EXTRA_TEXT));
    }
}
