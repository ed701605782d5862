/*
 * Builds the surah list by pairing the Urdu names with the English names from resources by index,
 * numbering them from 1. A tap opens the reader on that surah through openReader, which Search and
 * JuzName also use to start the reader.
 */
package com.peldalin.tafsirhafizabdulsalambhutvi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import app.common.util.AppUtils;
import app.data.Surah;
import app.data.SurahAdapter;

import java.util.ArrayList;

/**
 * Lists the 114 surahs. A tap opens AyatDetails on that surah.
 */
public class SurahNameList extends Activity
{
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surah_name_list);

        ScreenBar.set(this, "Surah");

        String[] urduNames = AppUtils.getSurahNames();
        // This array must have at least as many entries as the Urdu list, or the loop below runs
        // past its end.
        String[] englishNames = getResources().getStringArray(R.array.surah_names_english);
        ArrayList<Surah> surahs = new ArrayList<>();
        for (int i = 0; i < urduNames.length; i++) {
            // Example: i = 113 gives surah 114 with the last name in each array.
            surahs.add(new Surah(i + 1, urduNames[i], englishNames[i]));
        }
        ListView listView = findViewById(R.id.surah_list);
        listView.setAdapter(new SurahAdapter(surahs, this));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is zero-based, so row 1 opens surah 2 at its first verse.
                openReader(SurahNameList.this, position, "surat_id", "SurahNameList", 0);
            }
        });
    }

    /**
     * Starts AyatDetails with the extras it reads. The scroll value is applied only for the
     * callers AyatDetails names.
     */
    public static void openReader(Context context, int position, String set, String activity, int scroll) {
        Intent intent = new Intent(context, AyatDetails.class);
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putString("set", set);
        bundle.putString("activity", activity);
        bundle.putInt("scroll", scroll);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
