/*
 * Acts as the app's start screen. Three buttons start the editor, open the saved-images list, or
 * open the store page, with a native ad loaded into a container and an interstitial shown around
 * navigation. onCreate loads the native ad, creates and then requests the interstitial, wires the
 * buttons, sets up the app grid and may ask for storage read access. The editor is started with
 * request code 1020, so a RESULT_OK return shows the interstitial in onActivityResult. Back either
 * falls through to the default or, when RatePrompt.show is false, opens a rating dialog.
 */
package com.alberio.editor.autumnphotoeditor.splashexit.activity;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.alberio.editor.autumnphotoeditor.R;
import com.alberio.editor.autumnphotoeditor.activities.MainActivity;

import unnamed.AdLoader;
import unnamed.AdRequest;
import unnamed.ExitClickListener;
import unnamed.FadeInListener;
import unnamed.FadeOutListener;
import unnamed.InterstitialAd;
import unnamed.LaterClickListener;
import unnamed.NativeAdCallback;
import unnamed.NativeAdListener;
import unnamed.NativeAdOptions;
import unnamed.RateClickListener;
import unnamed.RatePrompt;
import unnamed.RatingDialogBuilder;
import unnamed.SplashAdListener;
import unnamed.VideoOptions;

public class SplashActivity extends AppCompatActivity implements View.OnClickListener {
    public final String TAG = SplashActivity.class.getSimpleName();
    public ImageView startButton, rateButton;
    public ImageView creationButton;
    public RecyclerView appRecyclerView;
    public InterstitialAd interstitialAd;
    public LinearLayout nativeAdContainer;


    /**
     * Static wrapper so onCreate can request the interstitial through loadAdRequest after
     * initInterstitialAd has created it.
     */
    public static void requestAd(SplashActivity splashActivity) {
        splashActivity.loadAdRequest();
    }



    /**
     * Any activity that handles ACTION_VIEW for the URI may open it; the toast covers the case
     * where none does.
     */
    public void openUrl(String appUrl) {
        //appUrl example : "market://details?id=com.app.myapp"; where "com.app.myapp" is your app id
        final Uri marketUri = Uri.parse(appUrl);
        final Intent intent = new Intent(Intent.ACTION_VIEW, marketUri);
        //You will get an ActivityNotFoundException if you don't have Google Play installed
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * appRecyclerView must already have been found by setupButtons, which onCreate calls first;
     * the grid has three columns and scrolls vertically.
     */
    public final void setupAppList() {
        appRecyclerView.setHasFixedSize(true);
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        appRecyclerView.setLayoutManager(gridLayoutManager1);
    }

    /**
     * Does nothing while the ad is null or still loading, so a call made right after a request
     * shows nothing.
     */
    public final void showInterstitial() {
        if (interstitialAd != null) {
            // show the ad only once it has loaded
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
        }
    }

    /**
     * Request code 1020 matches the MainActivity launch in onClick, and a RESULT_OK return shows
     * the interstitial. Code 1023 with RESULT_OK finishes this screen; any other code or result
     * does nothing here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1020) {
            if (resultCode == RESULT_OK) {
                showInterstitial();
            }
        } else if (requestCode == 1023) {
            if (resultCode == RESULT_OK) {
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The rating dialog, whose Exit closes this screen, is built only when RatePrompt.show(this)
        // is false; otherwise Back closes the screen directly.
        if (!RatePrompt.show(this)) {
            // The app icon is scaled to the _40sdp dimension on both sides, truncated to whole
            // pixels (e.g. 40.5 px becomes 40), before it is set on the dialog.
            BitmapDrawable bd=(BitmapDrawable) this.getResources().getDrawable(R.drawable.icon);
            Bitmap b=bd.getBitmap();
            Bitmap bitmapResized = Bitmap.createScaledBitmap(b, (int) getResources().getDimension(R.dimen._40sdp), (int) getResources().getDimension(R.dimen._40sdp), true);
            BitmapDrawable scaledIcon = new BitmapDrawable(getResources(), bitmapResized);
            RatingDialogBuilder ratingDialogBuilder = new RatingDialogBuilder(this, RatingDialogBuilder.ButtonLayout.HORIZONTAL);
            // Title and button colours are passed as resource ids, while the message colour is
            // first resolved with getColor.
            ratingDialogBuilder.setTitleColor(R.color.colorPrimaryDark);
            ratingDialogBuilder.setButtonColor(R.color.md_pink_800);
            ratingDialogBuilder.setMessageColor(getResources().getColor(R.color.md_pink_800));
            ratingDialogBuilder.setIcon(scaledIcon);
            ratingDialogBuilder.setTitle("Rate Application");
            ratingDialogBuilder.setMessage("Love this app ?? please rate us on google play");
            ratingDialogBuilder.setPositiveButton("Rate Us", new RateClickListener(this));
            ratingDialogBuilder.setNeutralButton("Later", new LaterClickListener(this));
            ratingDialogBuilder.setNegativeButton("Exit", new ExitClickListener(this));
            ratingDialogBuilder.show();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The creation and start branches both launch the next screen before calling showInterstitial,
     * so a loaded ad appears over it; the rate branch opens the store page for this app's own
     * package.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_rate:
                openUrl("market://details?id=" + getPackageName());
                break;
            case R.id.iv_creation:
                startActivity(new Intent(this, MyCreationActivity.class));
                showInterstitial();
                break;
            case R.id.iv_start:
                // Request code 1020 ties the return from the editor to onActivityResult.
                startActivityForResult(new Intent(this, MainActivity.class), 1020);
                showInterstitial();
                break;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Both must be set before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        // Native ad loading starts before the interstitial and the buttons are set up; the
        // container is passed to the loader's callback.
        nativeAdContainer = findViewById(R.id.native_ad_container);
        loadNativeAd(nativeAdContainer);
        // initInterstitialAd must come before requestAd, since loadAdRequest skips a null ad.
        initInterstitialAd(this);
        requestAd(this);
        // setupButtons finds appRecyclerView, which setupAppList uses, so these two calls must
        // stay in this order.
        setupButtons();
        setupAppList();
        // Storage access is requested only when it is not granted and no
        // rationale is due; when a rationale is due, nothing is requested.
        if ((ContextCompat.checkSelfPermission(this, READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) && !ActivityCompat.shouldShowRequestPermissionRationale(this, READ_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions(this, new String[]{READ_EXTERNAL_STORAGE}, 1);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Log.e("Low_Memory", "SplashActivity low memory alex");
    }

    public final void setupButtons() {
        // The app grid is looked up here rather than in setupAppList.
        appRecyclerView = findViewById(R.id.rv_Applist);
        this.startButton = findViewById(R.id.iv_start);
        this.startButton.setOnClickListener(this);
        this.rateButton = findViewById(R.id.iv_rate);
        this.rateButton.setOnClickListener(this);
        this.creationButton = findViewById(R.id.iv_creation);
        this.creationButton.setOnClickListener(this);
        Animation fadeInAlpha = new AlphaAnimation(0.0f, 1.0f);
        // The fade lasts 500 ms and starts after a 50 ms offset. Only fadeInAlpha is started here;
        // its listener starts fadeOutAlpha1 when it ends.
        fadeInAlpha.setDuration(500);
        fadeInAlpha.setStartOffset(50);
        fadeInAlpha.setRepeatMode(Animation.REVERSE);
        // fadeOutAlpha1 also runs alpha from 0 to 1, with the same duration and start offset.
        final Animation fadeOutAlpha1 = new AlphaAnimation(0.0f, 1.0f);
        fadeOutAlpha1.setDuration(500);
        fadeOutAlpha1.setStartOffset(50);
        fadeOutAlpha1.setRepeatMode(Animation.REVERSE);
        fadeInAlpha.setAnimationListener(new FadeInListener(this, fadeOutAlpha1));
        fadeOutAlpha1.setAnimationListener(new FadeOutListener(this));
        this.startButton.startAnimation(fadeInAlpha);
    }

    /**
     * Each call starts a new load with a default request; it does nothing before
     * initInterstitialAd.
     */
    public final void loadAdRequest() {
        if (this.interstitialAd != null) {
            this.interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Creates the interstitial with the admob_inter unit id and a SplashAdListener; loading is
     * left to loadAdRequest.
     */
    public final void initInterstitialAd(Context context) {
        this.interstitialAd = new InterstitialAd(context);
        this.interstitialAd.setAdUnitId(context.getResources().getString(R.string.admob_inter));
        this.interstitialAd.setAdListener(new SplashAdListener(this));
    }
    /**
     * Builds an AdLoader for the admob_native unit. NativeAdCallback receives this activity and
     * the container, default video options are set, and NativeAdListener receives loader events.
     * One request is sent once the loader is built.
     */
    public void loadNativeAd(LinearLayout linearLayout) {
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.admob_native));
        builder.forNativeAd(new NativeAdCallback(this, linearLayout));
        NativeAdOptions.Builder optionsBuilder = new NativeAdOptions.Builder();
        optionsBuilder.setVideoOptions(new VideoOptions.Builder().build());
        builder.withNativeAdOptions(optionsBuilder.build());
        builder.withAdListener(new NativeAdListener(this));
        builder.build().loadAd(new AdRequest.Builder().build());
    }
}
