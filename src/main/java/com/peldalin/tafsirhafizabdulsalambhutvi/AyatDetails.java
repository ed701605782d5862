/*
 * Shows the verses of one surah or parah in a scrolling list, with a seek bar that follows and
 * moves the reading place. onCreate reads the intent extras, sets the title and starts
 * LoadVersesTask. That task queries the database off the main thread into the ayats field, then on
 * the main thread installs the layout manager and VerseAdapter and applies any requested scroll. A
 * spinner sets the static Verse.selectedMode and refreshes the adapter. onPause stores the first
 * visible row, the set key and the index, which Dashboard's resume tile reads to reopen this
 * screen.
 */
package com.peldalin.tafsirhafizabdulsalambhutvi;

import android.app.Activity;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import app.common.util.AppUtils;
import app.data.TafsirDatabase;
import app.data.Verse;
import app.data.VerseAdapter;

import java.util.ArrayList;
import java.util.List;

public class AyatDetails extends Activity
{
    public ProgressBar progressBar;
    public SeekBar seekBar;
    public TextView startText, endText;
    public RecyclerView versesList;
    public TafsirDatabase database;
    public ArrayList<Verse> ayats;
    public RelativeLayout mainLayout;
    public Bundle extras;
    /**
     * Zero-based index of the surah or parah, taken from the "position" extra; the database is
     * queried with position + 1.
     */
    public int position;
    public int verseCount;
    public int currentIndex;
    /**
     * set is the raw extra, passed to the query and the adapter; setType is what onPause saves,
     * "parah" for parah and "surat_id" for anything else.
     */
    public String activity, set, setType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ayat_details);

        progressBar = findViewById(R.id.progress_circular);
        mainLayout = findViewById(R.id.main_layout);
        versesList = findViewById(R.id.verses);
        seekBar = findViewById(R.id.seekBar);
        endText = findViewById(R.id.end);
        startText = findViewById(R.id.start);
        LinearLayout seekBarBlock = findViewById(R.id.seekBar_block);

        database = TafsirDatabase.getInstance(this);
        extras = getIntent().getExtras();
        position = extras.getInt("position");
        set = extras.getString("set");
        activity = extras.getString("activity");

        ImageView backIconImageView = findViewById(R.id.back_icon);
        backIconImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView toolbarTitle =  findViewById(R.id.toolbar_title);

        // Only "parah" is matched, so any other set value is shown as a surah; parah mode also
        // hides the seek bar block.
        if(set.equals("parah")) {
            String[] juzNames = AppUtils.getParahNames();
            seekBarBlock.setVisibility(View.GONE);
            toolbarTitle.setText(juzNames[position]);
            setType = "parah";
        } else {
            String[] surahNames = AppUtils.getSurahNames();
            toolbarTitle.setText(surahNames[position]);
            setType = "surat_id";
        }

        currentIndex = position;
        // Example: position 0 sends "1" as params[0] and the set string as params[1].
        new LoadVersesTask().execute(String.valueOf(position + 1), set);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                versesList.scrollToPosition(progress);
                // The start label shows progress + 1 (one-based), except at the maximum, where it
                // shows progress itself. Example: with 7 verses the max is 7, so progress 6 shows
                // 7 and progress 7 also shows 7 rather than 8.
                if (progress == Integer.parseInt(endText.getText().toString()))
                    startText.setText(String.valueOf(progress));
                else
                    startText.setText(String.valueOf(progress + 1));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        Spinner viewModeSpinner = findViewById(R.id.visibility);
        viewModeSpinner.setVisibility(View.VISIBLE);
        List<String> viewModeLists = new ArrayList<>();
        // Index 0 is a prompt entry; picking it leaves the mode unchanged.
        viewModeLists.add(0, "Set View");
        viewModeLists.add(1, "قرآن");
        viewModeLists.add(2, "مع ترجمہ");
        viewModeLists.add(3, "مع تفسیر");

        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, viewModeLists);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        viewModeSpinner.setAdapter(spinnerAdapter);
        viewModeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ((TextView) parent.getChildAt(0)).setTextColor(Color.WHITE);
                // The spinner also reports its initial selection, which is the prompt, so the mode
                // stays as it was until the user picks a real entry.
                if (!parent.getItemAtPosition(position).equals("Set View")) {
                    // selectedMode is a static field, so the choice is held on the Verse class
                    // rather than by this activity.
                    Verse.selectedMode = parent.getItemAtPosition(position).toString();
                    // The adapter is null until loading finishes; a pick made before that only
                    // sets the mode, and the adapter created later reads it.
                    RecyclerView.Adapter adapter = versesList != null ? versesList.getAdapter() : null;
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        versesList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Runs on each scroll-state change, including when a scroll stops, and shows the
                // first visible row one-based; an empty list gives -1 and so shows 0.
                int position = ((LinearLayoutManager) versesList.getLayoutManager()).findFirstVisibleItemPosition();
                startText.setText(String.valueOf(position + 1));
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Before the verses have loaded, or when loading failed, there is no layout manager and
        // no reading place, so the one saved before is kept.
        if (versesList.getLayoutManager() == null) return;
        // Saved as strings; Dashboard parses them back with Integer.parseInt.
        int position = ((LinearLayoutManager) versesList.getLayoutManager()).findFirstVisibleItemPosition();
        AppUtils.saveSetting(this, "ScrollingPosition", String.valueOf(position));
        AppUtils.saveSetting(this, "set", setType);
        // currentIndex equals the zero-based position from the extras.
        AppUtils.saveSetting(this, "indexPosition", String.valueOf(currentIndex));
    }

    public class LoadVersesTask extends AsyncTask<String, String, String>
    {
        @Override
        public void onPreExecute() {
            super.onPreExecute();

            // Set loader visible while data is loaded
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setIndeterminate(true);
            mainLayout.setAlpha(0.2f);
        }

        @Override
        public String doInBackground(String... params) {
            String suraId = params[0];
            String set = params[1];
            // An empty result marks failure; onPostExecute only proceeds on "Ok".
            String output = "";

            try {
                database.open();
                // Fills the activity's ayats field from the background thread; it is read in
                // onPostExecute, which runs after doInBackground returns.
                ayats = database.getVerses(Integer.parseInt(suraId), set);
                database.close();
                output = "Ok";
            } catch (RuntimeException e) {
                Log.d("Ayat Detail", e.toString());
            }

            return output;
        }

        @Override
        public void onPostExecute(String output) {
            super.onPostExecute(output);
            progressBar.setVisibility(View.GONE);
            progressBar.setIndeterminate(false);
            mainLayout.setAlpha(1);

            if(output.equals("Ok")) {
                // The layout manager is set only after a successful load, which the null check in
                // onPause depends on.
                LinearLayoutManager layoutManager = new LinearLayoutManager(AyatDetails.this);
                versesList.setLayoutManager(layoutManager);
                VerseAdapter adapter = new VerseAdapter(ayats);
                // Hands the adapter the index and set this screen was opened with.
                adapter.openPosition = position;
                adapter.setIndex = set;
                verseCount = adapter.getItemCount();
                endText.setText(String.valueOf(verseCount));
                // The max is the verse count itself, not count - 1, which is why the label logic
                // above treats the maximum specially.
                seekBar.setMax(verseCount);
                versesList.setAdapter(adapter);
                // Only these three callers supply a "scroll" extra; for any other caller the list
                // starts at the top.
                if(activity.equals("BookMarks") ||
                        activity.equals("Dashboard") ||
                        activity.equals("Search")) {
                    // Example: scroll 12 puts the bar at 12, the label at "12" and row 12 at the
                    // top; here the label shows the raw value, not value + 1.
                    int scrollPosition = extras.getInt("scroll");
                    seekBar.setProgress(scrollPosition);
                    startText.setText(String.valueOf(scrollPosition));
                    versesList.scrollToPosition(scrollPosition);
                }
            }
            else {
                // Any load failure ends here with a short toast and no adapter.
                Toast.makeText(AyatDetails.this, "Internal Error", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
