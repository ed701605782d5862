/*
 * Shows the fixed introduction layout under the shared title bar.
 */
package com.peldalin.tafsirhafizabdulsalambhutvi;

import android.app.Activity;
import android.os.Bundle;

/**
 * Shows the introduction and what the app keeps.
 */
public class PrivacyPolicy extends Activity
{
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);

        // Must follow setContentView, since ScreenBar looks up its views in this layout.
        ScreenBar.set(this, "Introduction");
    }
}
