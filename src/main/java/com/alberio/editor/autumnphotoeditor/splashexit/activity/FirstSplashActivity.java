/*
 * Shows the first splash layout, ignores Back, and after a two-second delay posted on a Handler
 * runs a SplashLauncher built with this activity.
 */
package com.alberio.editor.autumnphotoeditor.splashexit.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.alberio.editor.autumnphotoeditor.R;

import unnamed.SplashLauncher;

public class FirstSplashActivity extends AppCompatActivity {

    /**
     * The empty body keeps Back from leaving the splash before the delayed task runs.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_splash);
        new Handler().postDelayed(new SplashLauncher(this), 2000L);
    }
}
