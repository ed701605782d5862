package com.peldalin.tafsirhafizabdulsalambhutvi;

import a.b.g.a.l;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Shows the introduction and what the app keeps.
 */
public class PrivacyPolicy extends l
{
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);

        ImageView backIconImageView = findViewById(R.id.back_icon);
        backIconImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView toolbarTitle =  findViewById(R.id.toolbar_title);
        toolbarTitle.setText("Introduction");
    }
}
