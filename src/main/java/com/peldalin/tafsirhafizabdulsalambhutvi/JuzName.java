/*
 * Shows the parah names in a plain list and opens the reader on the tapped parah. The row position
 * doubles as the zero-based parah index, and the set key "parah" tells the reader to load by parah
 * rather than by surah.
 */
package com.peldalin.tafsirhafizabdulsalambhutvi;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import app.common.util.AppUtils;

/**
 * Lists the 30 parahs. A tap opens AyatDetails on that parah.
 */
public class JuzName extends Activity
{
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_juz_name);

        ScreenBar.set(this, "Parah");

        ListView listView = findViewById(R.id.juz_list);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, AppUtils.getParahNames()));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Scroll 0: a parah always opens at its first verse.
                SurahNameList.openReader(JuzName.this, position, "parah", "JuzName", 0);
            }
        });
    }
}
