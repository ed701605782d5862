package com.peldalin.tafsirhafizabdulsalambhutvi;

import a.b.g.a.l;

import android.os.Bundle;

/**
 * Shows the introduction and what the app keeps.
 */
public class PrivacyPolicy extends l
{
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);

        ScreenBar.set(this, "Introduction");
    }
}
