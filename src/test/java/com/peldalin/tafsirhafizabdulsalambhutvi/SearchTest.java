/*
 * Drives the Search screen through its views: a query is typed, a spinner column is chosen and
 * search is clicked. The RecyclerView's SearchAdapter is then read to check the matches in each
 * column, their highlighting, the intent a tapped hit starts, and the refusal of an empty query.
 */
package com.peldalin.tafsirhafizabdulsalambhutvi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.Spinner;

import app.tafsir.data.adapter.SearchAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private Search search;

    @Before
    public void start() {
        Fixture.reset();
        Fixture.addVerse(1, "1", 1, "word in quran", "t", "f");
        Fixture.addVerse(2, "1", 1, "q", "word in translation", "f");
        Fixture.addVerse(7, "4", 1, "q", "t", "word in tafseer");
        Fixture.addVerse(8, "4", 1, "q", "t", "another word in tafseer");
        search = Robolectric.buildActivity(Search.class).setup().get();
    }

    /**
     * Returns the adapter as it stands after the click, or null when the search set none, as for
     * an empty query. The category is the spinner index: 0 is quran, 1 translation and 2 tafseer,
     * as the test below pairs them.
     */
    private SearchAdapter find(String text, int category) {
        ((EditText) search.findViewById(R.id.search_text)).setText(text);
        ((Spinner) search.findViewById(R.id.search_category)).setSelection(category);
        search.findViewById(R.id.search_button).performClick();
        Fixture.frame();
        return (SearchAdapter) ((RecyclerView) search.findViewById(R.id.search_results)).getAdapter();
    }

    @Test
    public void eachColumnFindsOnlyItsRowsWithTheMatchInRed() {
        String[] columns = {"quran", "translation", "tafseer"};
        // Tafseer has two hits because rows 7 and 8 both contain "in tafseer". Row 7 comes first,
        // so get(0) is its text.
        int[] hits = {1, 1, 2};
        for (int category = 0; category < 3; category++) {
            SearchAdapter found = find("in " + columns[category], category);
            assertEquals(hits[category], found.getItemCount());
            assertEquals("word <font color='#FF0000'>in " + columns[category] + "</font>", found.verses.get(0).text);
        }
        // This row is added after the activity was built and is still found, so the search reads
        // the data when it runs. The brackets and dollar sign must match as plain text.
        Fixture.addVerse(3, "1", 1, "verse (1) costs $1", "t", "f");
        assertEquals("verse <font color='#FF0000'>(1) costs $1</font>", find("(1) costs $1", 0).verses.get(0).text);
        assertEquals(0, find("nowhere", 0).getItemCount());
        assertEquals("Nothing found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tappedHitOpensTheReaderAtThatVerse() throws Exception {
        find("another", 2);
        RecyclerView results = search.findViewById(R.id.search_results);
        results.getChildAt(0).performClick();
        Intent intent = shadowOf(search).getNextStartedActivity();
        // The expected 3 and 7 belong to the row added as (8, "4", ...), which is the only tafseer
        // hit for "another".
        assertEquals(3, intent.getIntExtra("position", -1));
        assertEquals("surat_id", intent.getStringExtra("set"));
        assertEquals("Search", intent.getStringExtra("activity"));
        assertEquals(7, intent.getIntExtra("scroll", -1));
    }

    @Test
    public void emptyFieldSearchesNothing() {
        assertNull(find("", 0));
        assertEquals("required field.", ((EditText) search.findViewById(R.id.search_text)).getError().toString());
    }
}
