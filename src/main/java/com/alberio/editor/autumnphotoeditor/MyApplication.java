/*
 * When the application process starts, starts crash reporting with a CrashReportingKit, then
 * initializes MobileAds with the admob_app_id string resource.
 */
package com.alberio.editor.autumnphotoeditor;

import android.app.Application;

import unnamed.CrashReporting;
import unnamed.CrashReportingKit;
import unnamed.MobileAds;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        CrashReporting.start(this, new CrashReportingKit());
        MobileAds.initialize(this, getString(R.string.admob_app_id));
    }
}
