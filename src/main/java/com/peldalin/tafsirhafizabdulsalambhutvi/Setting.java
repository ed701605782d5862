/*
 * Binds three seek bars to the text-size settings, one key each. Each bar starts at the stored
 * size and writes every new value straight back, so sizes persist without a save step.
 */
package com.peldalin.tafsirhafizabdulsalambhutvi;

import android.app.Activity;
import android.os.Bundle;
import android.widget.SeekBar;
import android.widget.TextView;

import app.common.util.AppUtils;

/**
 * Sets the Quran, translation and tafsir text sizes that VerseAdapter applies.
 */
public class Setting extends Activity
{
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        ScreenBar.set(this, "Settings");

        // The keys are the ones VerseAdapter reads.
        bindTextSize(R.id.quran_size, R.id.quran_size_label, "quranFont");
        bindTextSize(R.id.translation_size, R.id.translation_size_label, "tarjumaFont");
        bindTextSize(R.id.tafsir_size, R.id.tafsir_size_label, "tafsirFont");
    }

    /**
     * Shows the stored size, 16 when unset, and stores each size picked as a number string.
     */
    public void bindTextSize(int seekBarId, int labelId, final String key) {
        SeekBar seekBar = findViewById(seekBarId);
        final TextView label = findViewById(labelId);
        String stored = AppUtils.getSetting(this, key);
        // Stored values are parsed as float and rounded, so "17.6" shows as 18; an unset key gives
        // 16.
        int size = stored.isEmpty() ? 16 : Math.round(Float.parseFloat(stored));
        // The listener is attached only after this, so showing the stored size does not write it
        // back.
        seekBar.setProgress(size);
        label.setText(String.valueOf(size));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                label.setText(String.valueOf(progress));
                // Saves on every change, whether or not fromUser is set, as a plain integer string
                // such as "18".
                AppUtils.saveSetting(Setting.this, key, String.valueOf(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }
}
