/*
 * Runs a text search against one column chosen in a spinner and lists the hits in a RecyclerView.
 * Each button press opens the shared TafsirDatabase, queries it and closes it again, then swaps in
 * a new adapter, so earlier results are replaced. A tapped hit is turned from one-based surah and
 * verse numbers into the reader's zero-based position and scroll.
 */
package com.peldalin.tafsirhafizabdulsalambhutvi;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import app.data.TafsirDatabase;
import app.tafsir.data.adapter.SearchAdapter;
import app.tafsir.data.model.SearchResult;

import java.util.ArrayList;

/**
 * Finds a text in the Quran, Translation or Tafseer column. A tap on a hit opens AyatDetails at
 * that verse.
 */
public class Search extends Activity
{
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        ScreenBar.set(this, "Search");

        final EditText searchText = findViewById(R.id.search_text);
        final Spinner category = findViewById(R.id.search_category);
        final RecyclerView results = findViewById(R.id.search_results);
        results.setLayoutManager(new LinearLayoutManager(this));
        Button searchButton = findViewById(R.id.search_button);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = searchText.getText().toString();
                // An empty query is refused with an inline error and never reaches the database.
                if (text.isEmpty()) {
                    searchText.setError("required field.");
                    return;
                }
                TafsirDatabase database = TafsirDatabase.getInstance(Search.this);
                database.open();
                // The spinner's entries are the column names search() reads.
                ArrayList<SearchResult> found = database.search(text, category.getSelectedItem().toString());
                database.close();
                // search() returns null on any error.
                if (found == null || found.isEmpty()) {
                    Toast.makeText(Search.this, "Nothing found", Toast.LENGTH_SHORT).show();
                    // An empty list, rather than null, lets the new adapter clear the previous
                    // results.
                    found = new ArrayList<>();
                }
                // Effectively final copy, needed because the click listener captures it.
                final ArrayList<SearchResult> hits = found;
                results.setAdapter(new SearchAdapter(Search.this, hits, new SearchAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        SearchResult hit = hits.get(position);
                        // Example: a hit in surah 2, verse 7 opens position 1 with scroll 6; the
                        // caller name Search makes the reader apply that scroll.
                        SurahNameList.openReader(Search.this, hit.suraNumber - 1, "surat_id", "Search", hit.ayatNumber - 1);
                    }
                }));
            }
        });
    }
}
