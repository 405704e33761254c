/*
 * Home screen: hides the notification bar, sets the app-name font, loads an interstitial and a
 * bottom banner ad, and hands the gallery and camera tiles to their click listeners. Other OK
 * results go to ImagePicker.handleActivityResult with a ResultCallback. openCropScreen sends the
 * first picked file to FreeCropActivity under request code 1032, and an OK from there closes this
 * screen with OK. A permission result for request code 102 opens the gallery, documents or camera
 * picker according to EditorState.pickMode.
 */
package com.alberio.editor.autumnphotoeditor.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alberio.editor.autumnphotoeditor.R;
import com.alberio.editor.autumnphotoeditor.splashexit.activity.WebActivity;

import java.io.File;
import java.util.List;

import unnamed.AdRequest;
import unnamed.AdSize;
import unnamed.AdView;
import unnamed.BannerAdListener;
import unnamed.BarHelper;
import unnamed.BaseActivity;
import unnamed.CameraClickListener;
import unnamed.EditorState;
import unnamed.GalleryClickListener;
import unnamed.ImagePicker;
import unnamed.InterstitialAd;
import unnamed.InterstitialAdListener;
import unnamed.ResultCallback;

public class MainActivity extends BaseActivity {

    /**
     * Created in initInterstitial, loaded in onCreate and shown from openCropScreen through
     * showInterstitialAd.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        BarHelper.Builder barHelper = BarHelper.with(this);
        barHelper.bar(BarHelper.Bar.Notification);
        barHelper.hide(true);
        barHelper.apply();
        // initInterstitial must come first, because loadInterstitial does nothing while the field
        // is null.
        initInterstitial(this);
        loadInterstitial();

        FrameLayout bottomBannerFrame = findViewById(R.id.flAdsPlaceholder);
        loadBannerAd(this, bottomBannerFrame, 2);
        TextView tvName = findViewById(R.id.appName);
        // EditorState.fontPath is read as a path inside the app's assets.
        Typeface tf = Typeface.createFromAsset(getAssets(), EditorState.fontPath);
        tvName.setTypeface(tf);
        LinearLayout llGallery = findViewById(R.id.llGallery);
        llGallery.setOnClickListener(new GalleryClickListener(this));
        LinearLayout llCamera = findViewById(R.id.llCamera);
        llCamera.setOnClickListener(new CameraClickListener(this));
    }

    @Override
    public void onDestroy() {
        // Runs before the superclass teardown so ImagePicker can drop any camera file it holds for
        // this activity.
        ImagePicker.forgetCameraFile(this);
        super.onDestroy();
    }

    private void showInterstitialAd() {
        // Shown only when the interstitial exists and has loaded; otherwise nothing happens.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // check if we are returning from the crop screen
            if (requestCode == 1032) {
                setResult(RESULT_OK);
                finish();
            } else {
                // Every other OK result goes to ImagePicker.handleActivityResult with a ResultCallback
                // for this activity.
                ImagePicker.handleActivityResult(requestCode, resultCode, data, this, new ResultCallback(this));
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            // 102 is the only request code handled here. EditorState.pickMode 1 or 2 selects which
            // ImagePicker call follows the grant.
            case 102:
                try {
                    // A denied permission opens nothing. An empty grantResults makes index 0
                    // throw, and the catch then opens the same picker without checking a grant; a
                    // second failure is only printed.
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        if (EditorState.pickMode == 1) {
                            // Falls back to the documents picker when no gallery app can take the
                            // request.
                            if (ImagePicker.canDeviceHandleGallery(MainActivity.this)) {
                                ImagePicker.openGallery(MainActivity.this, 0);
                            } else {
                                ImagePicker.openDocuments(MainActivity.this, 0);
                            }
                        } else if (EditorState.pickMode == 2) {
                            ImagePicker.openCamera(MainActivity.this, 0);
                        }

                    }
                } catch (Exception e) {
                    try {
                        if (EditorState.pickMode == 1) {
                            if (ImagePicker.canDeviceHandleGallery(MainActivity.this)) {
                                ImagePicker.openGallery(MainActivity.this, 0);
                            } else {
                                ImagePicker.openDocuments(MainActivity.this, 0);
                            }
                        } else if (EditorState.pickMode == 2) {
                            ImagePicker.openCamera(MainActivity.this, 0);
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();

                    }

                }
                break;

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }
    /**
     * Takes a View so it can act as a click handler, and opens WebActivity without waiting for a
     * result.
     */
    public void navigateActivity(View view) {
        startActivity(new Intent(this, WebActivity.class));
    }


    /**
     * Only the first file is used, so an empty list throws. Request code 1032 is the one
     * onActivityResult checks, and the interstitial is offered right after the crop screen starts.
     */
    public void openCropScreen(List<File> imageList) {
        Intent i = new Intent(MainActivity.this, FreeCropActivity.class);
        i.putExtra("uri_img", Uri.fromFile(imageList.get(0)).toString());
        startActivityForResult(i, 1032);
        showInterstitialAd();
    }

    private void initInterstitial(Context context) {
        mInterstitialAd = new InterstitialAd(context);
        // The ad unit id comes from a string resource, and InterstitialAdListener receives this
        // activity.
        mInterstitialAd.setAdUnitId(context.getResources().getString(R.string.admob_inter));
        mInterstitialAd.setAdListener(new InterstitialAdListener(this));
    }

    public void loadInterstitial() {
        if (mInterstitialAd != null) {
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
        }
    }

    private void loadBannerAd(Context context, FrameLayout frameLayout, int type) {
        // Each call builds a new banner view. BannerAdListener receives the frame and the view,
        // and the banner loads with a default request.
        AdView mBannerAd = new AdView(context);
        mBannerAd.setAdUnitId(getString(R.string.admob_banner));
        // type 2 selects AdSize.c, 3 selects AdSize.e, and any other value selects AdSize.g.
        // onCreate passes 2.
        if (type == 2) {
            mBannerAd.setAdSize(AdSize.c);
        } else if (type == 3) {
            mBannerAd.setAdSize(AdSize.e);
        } else {
            mBannerAd.setAdSize(AdSize.g);
        }
        mBannerAd.setAdListener(new BannerAdListener(this,frameLayout, mBannerAd));
        AdRequest adRequest = new AdRequest.Builder().build();
        mBannerAd.loadAd(adRequest);
    }

}
