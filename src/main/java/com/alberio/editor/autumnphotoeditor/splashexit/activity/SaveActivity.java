/*
 * Shows a just-saved image and offers ways to share it. onCreate reads the file path from the
 * launching intent's data URI, keeps it in sharePath and shows a bitmap from BitmapLoader. Each
 * share button then builds an ACTION_SEND intent whose stream is a FileProvider URI for that path.
 * applyStyle sets the toolbar fields before setupToolbar reads them, and both need the layout to
 * be set first. Leaving by Back, the Home icon or the toolbar home item goes through onBackPressed
 * and returns RESULT_OK to the caller.
 */
package com.alberio.editor.autumnphotoeditor.splashexit.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alberio.editor.autumnphotoeditor.R;

import java.io.File;

import unnamed.AdRequest;
import unnamed.AdSize;
import unnamed.AdView;
import unnamed.BannerAdListener;
import unnamed.BitmapLoader;
import unnamed.EditorState;
import unnamed.ScreenUtils;

public class SaveActivity extends AppCompatActivity implements View.OnClickListener {

    // Styling Variables
    public int toolbarColor;
    public int titleColor;
    public String toolbarTitle;
    /**
     * Absolute path of the shown image, set in onCreate and read by every onClick to build the
     * share URI.
     */
    public String sharePath;


    /**
     * Colours come from resources; toolbarTitle is null on a fresh instance, so TextUtils.isEmpty
     * picks the savephoto string unless the field was already set.
     */
    @SuppressLint("PrivateResource")
    public final void applyStyle(@NonNull Intent intent) {
        toolbarColor = ContextCompat.getColor(this, R.color.colorPrimary);
        titleColor = ContextCompat.getColor(this, R.color.toolbar_widget);
        toolbarTitle = !TextUtils.isEmpty(toolbarTitle) ? toolbarTitle : getResources().getString(R.string.savephoto);
        this.setupToolbar();
    }

    @Override
    public void onBackPressed() {
        // Sets RESULT_OK before finishing, so a caller that used startActivityForResult receives
        // it on every exit route.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onClick(View v) {
        // The share intent is built before the switch on every click, Home included, so sharePath
        // must hold a path FileProvider accepts or getUriForFile throws before Home is handled.
        final Intent shareIntent = new Intent(
                Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(
                Intent.EXTRA_TEXT,
                getResources().getString(R.string.app_name) + " Create By : https://play.google.com/store/apps/details?id=" + getPackageName());
        shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "com.alberio.editor.autumnphotoeditor.provider", new File(sharePath)));

        switch (v.getId()) {
            case R.id.ivHome:
                onBackPressed();
                break;
            // setPackage limits the intent to one app. When that app is absent, startActivity
            // throws ActivityNotFoundException and the catch shows a toast instead. The WhatsApp
            // and Instagram cases work the same way.
            case R.id.ivShare1:
                try {
                    shareIntent.setPackage("com.facebook.katana");
                    startActivity(shareIntent);
                } catch (Exception e) {
                    Toast.makeText(SaveActivity.this, "Facebook doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.ivShare2:
                try {
                    shareIntent.setPackage("com.whatsapp");
                    startActivity(shareIntent);
                } catch (Exception e) {
                    Toast.makeText(SaveActivity.this, "WhatsApp doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.ivShare3:
                try {
                    shareIntent.setPackage("com.instagram.android");
                    startActivity(shareIntent);
                } catch (Exception e) {
                    Toast.makeText(SaveActivity.this, "Instagram doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;
            // The chooser lets the user pick any app that accepts an image send.
            case R.id.ivShareMore:
                startActivity(Intent.createChooser(shareIntent, "Share Image using"));
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature and the fullscreen flags must be set before setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_save);
        // 1 selects the default AdSize.g size branch in loadBannerAd.
        loadBannerAd(this, (FrameLayout) findViewById(R.id.flAdsPlaceholder), 1);

        Intent intent = getIntent();
        applyStyle(intent);


        // The 720 by 720 size is passed to BitmapLoader together with the image path.
        int[] size = new int[2];
        size[0] = 720;
        size[1] = 720;

        ScreenUtils.init(this);
        ScreenUtils.apply(this, 10.0F);
        Typeface mfont = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");


        ImageView enhancedImage = (ImageView) findViewById(R.id.ivSharePhoto);
        File file = new File(getIntent().getData().getPath());
        sharePath = file.getAbsolutePath();
        enhancedImage.setImageBitmap(BitmapLoader.load(this, size, file.getAbsolutePath()));
        TextView tvShare = (TextView) findViewById(R.id.tvShare);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
        tvShare.setTypeface(typeface);

        ((ImageView) findViewById(R.id.ivHome)).setOnClickListener(this);
        // Each share icon gets this activity as its listener, and each label gets the Roboto-Light
        // face; onClick tells the icons apart by view id.
        ImageView share1 = (ImageView) findViewById(R.id.ivShare1);
        TextView tvShare1 = (TextView) findViewById(R.id.tvShare1);
        tvShare1.setTypeface(mfont);
        share1.setOnClickListener(this);
        ImageView share2 = (ImageView) findViewById(R.id.ivShare2);
        TextView tvShare2 = (TextView) findViewById(R.id.tvShare2);
        tvShare2.setTypeface(mfont);
        share2.setOnClickListener(this);
        ImageView share3 = (ImageView) findViewById(R.id.ivShare3);
        TextView tvShare3 = (TextView) findViewById(R.id.tvShare3);
        tvShare3.setTypeface(mfont);
        share3.setOnClickListener(this);
        ImageView shareMore = (ImageView) findViewById(R.id.ivShareMore);
        TextView tvShareMore = (TextView) findViewById(R.id.tvShareMore);
        tvShareMore.setTypeface(mfont);
        shareMore.setOnClickListener(this);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home item goes through onBackPressed, which finishes with RESULT_OK; the
        // super call still runs afterwards.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * To setup all styles to this activity
     */
    public final void setupToolbar() {

        // Reads toolbarColor, titleColor and toolbarTitle, so applyStyle must set them first; the
        // title text goes on the toolbarTitle TextView inside the layout's toolbar.
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);

        // Color all Views
        mToolbar.setBackgroundColor(toolbarColor);
        mToolbar.setTitleTextColor(titleColor);
        final TextView toolbarTitleView = (TextView) mToolbar.findViewById(R.id.toolbarTitle);
        toolbarTitleView.setTextColor(titleColor);
        toolbarTitleView.setText(toolbarTitle);
        // The font is loaded from assets at the path held in EditorState.titleFont.
        toolbarTitleView.setTypeface(Typeface.createFromAsset(getAssets(), EditorState.titleFont));

        // Installs the toolbar as the support action bar, so its menu and home item events reach
        // onOptionsItemSelected.
        setSupportActionBar(mToolbar);
    }

    /*
    * when load banner ad
    * */
    public final void loadBannerAd(Context context, FrameLayout frameLayout, int i) {

        // Each call builds a new banner view with the admob_banner unit id.
        AdView bannerAdView = new AdView(context);
        bannerAdView.setAdUnitId(getString(R.string.admob_banner));
        // 2 selects AdSize.c, 3 selects AdSize.e, and any other value selects AdSize.g.
        if (i == 2) {
            bannerAdView.setAdSize(AdSize.c);
        } else if (i == 3) {
            bannerAdView.setAdSize(AdSize.e);
        } else {
            bannerAdView.setAdSize(AdSize.g);
        }
        // The view is not attached to frameLayout here; the listener receives both the placeholder
        // and the view, and loadAd starts the request.
        bannerAdView.setAdListener(new BannerAdListener(this, frameLayout, bannerAdView));
        bannerAdView.loadAd(new AdRequest.Builder().build());
    }
}
