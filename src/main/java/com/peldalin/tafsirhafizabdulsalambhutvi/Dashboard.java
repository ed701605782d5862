/*
 * Home screen. Most tiles start another screen, one shares a text message, and one resumes reading
 * at the place AyatDetails stored in settings. Leaving by back needs two presses within two
 * seconds: the first press shows a custom toast and sets backPressedOnce, and a delayed handler
 * clears the flag again.
 */
package com.peldalin.tafsirhafizabdulsalambhutvi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import app.common.util.AppUtils;

public class Dashboard extends Activity
{
    public RelativeLayout surahLayout;
    public RelativeLayout juzLayout;
    public RelativeLayout searchLayout;
    public RelativeLayout resumeLayout;
    public RelativeLayout settingsLayout;
    public RelativeLayout feedbackLayout;
    public RelativeLayout introLayout;
    public RelativeLayout bookmarkLayout;
    public RelativeLayout shareLayout;
    public boolean backPressedOnce = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);

        // Resume reads the three settings written by AyatDetails.onPause.
        resumeLayout = findViewById(R.id.resume);
        resumeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String scrollPosition = AppUtils.getSetting(Dashboard.this, "ScrollingPosition");
                String setIndex = AppUtils.getSetting(Dashboard.this, "set");
                String indexPosition = AppUtils.getSetting(Dashboard.this, "indexPosition");
                Intent intent = new Intent(Dashboard.this, AyatDetails.class);
                Bundle bundle = new Bundle();
                // Each empty setting gets a default, so with nothing stored the screen opens index
                // 0, set "surat_id", scroll 0.
                if(scrollPosition.isEmpty())
                    scrollPosition = "0";
                if(setIndex.isEmpty())
                    setIndex = "surat_id";
                if(indexPosition.isEmpty())
                    indexPosition = "0";
                // The strings are parsed back to ints; position is zero-based, and AyatDetails
                // adds one for its query.
                bundle.putInt("position", Integer.parseInt(indexPosition));
                bundle.putString("set", setIndex);
                // "Dashboard" as the caller makes AyatDetails apply the scroll extra once the
                // verses have loaded.
                bundle.putString("activity", "Dashboard");
                bundle.putInt("scroll", Integer.parseInt(scrollPosition));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        // Each of the following tiles starts one screen with no extras.
        surahLayout = findViewById(R.id.surah);
        surahLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), SurahNameList.class);
                startActivity(intent);
            }
        });

        juzLayout = findViewById(R.id.juz);
        juzLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), JuzName.class);
                startActivity(intent);
            }
        });

        searchLayout = findViewById(R.id.search);
        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), Search.class);
                startActivity(intent);
            }
        });

        settingsLayout = findViewById(R.id.settings);
        settingsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), Setting.class);
                startActivity(intent);
            }
        });

        feedbackLayout = findViewById(R.id.feedback);
        feedbackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), FeedBack.class);
                startActivity(intent);
            }
        });

        introLayout = findViewById(R.id.introduction);
        introLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The introduction tile opens the PrivacyPolicy screen.
                Intent intent = new Intent(getApplicationContext(), PrivacyPolicy.class);
                startActivity(intent);
            }
        });

        bookmarkLayout = findViewById(R.id.bookmark);
        bookmarkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), BookMarks.class);
                startActivity(intent);
            }
        });

        shareLayout = findViewById(R.id.share);
        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An implicit ACTION_SEND of type text/plain lets the system pick which app
                // receives the message.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                String message = "Recite Quran, Urdu Translation and Explanation" +
                        " with this Beautiful App - Install 'Tafseer al Quran' " +
                        "App from following Link:\n\n" +
                        "https://play.google.com/store/apps/details?id=com.example.quranreader";
                sendIntent.putExtra(Intent.EXTRA_TEXT, message);
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // A second press while the flag is still set finishes the activity the normal way.
        if (backPressedOnce) {
            super.onBackPressed();
            return;
        }
        backPressedOnce = true;
        // The toast is built around a custom layout view instead of makeText, and shown for
        // LENGTH_LONG.
        Toast toast = new Toast(this);
        toast.setDuration(Toast.LENGTH_LONG);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.esit_layout, null);
        toast.setView(view);
        toast.show();
        // Clears the flag after 2000 ms. Example: a press at 0 s shows the toast, a press at 1.5 s
        // exits, and a press at 2.5 s instead shows the toast again.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                backPressedOnce = false;
            }
        }, 2000);
    }
}
