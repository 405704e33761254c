/*
 * Lists saved image files from the app's picture folder in a one-column RecyclerView and handles
 * the adapter's callbacks for zooming, deleting and sharing an entry. onCreate fills the static
 * imagePaths list through getSavePath and loadImages, then hands that same list to
 * CreationAdapter, so every callback's position indexes imagePaths. An interstitial ad is created
 * by initInterstitialAd and then requested by requestAd, in that order, because loadAdRequest does
 * nothing while the ad is null. showImageZoom shows that ad before it opens the zoom dialog.
 */
package com.alberio.editor.autumnphotoeditor.splashexit.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.alberio.editor.autumnphotoeditor.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import unnamed.AdRequest;
import unnamed.CreationAdListener;
import unnamed.CreationAdapter;
import unnamed.CreationBackListener;
import unnamed.DeleteCancelListener;
import unnamed.DeleteConfirmListener;
import unnamed.EditorState;
import unnamed.InterstitialAd;

public class MyCreationActivity extends AppCompatActivity implements CreationAdapter.Listener {
    public InterstitialAd interstitialAd;
    public RecyclerView creationRecyclerView;
    public CreationAdapter creationAdapter;
    public ImageView backButton;
    /**
     * Static, so it outlives any one instance of the activity; onCreate clears it before each scan
     * so entries are not added twice.
     */
    public static ArrayList<String> imagePaths = new ArrayList<>();

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);
        initInterstitialAd(this);
        requestAd(this);
        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(new CreationBackListener(this));
        // The trailing slash still names a directory; new File drops it, so loadImages lists that
        // folder.
        String path = getSavePath() + "/";
        imagePaths.clear();
        loadImages(new File(path));
        creationRecyclerView = findViewById(R.id.rv_mycreation);
        creationRecyclerView.setHasFixedSize(true);
        creationRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        // The adapter receives the list itself, so the callbacks below read the entry at the
        // position it reports.
        creationAdapter = new CreationAdapter(this, this, imagePaths);
        creationRecyclerView.setAdapter(creationAdapter);
    }

    public static void requestAd(MyCreationActivity myActivity) {
        myActivity.loadAdRequest();
    }

    /**
     * Builds the external storage root, then Pictures, then EditorState.folderName. If building
     * that string throws, the catch returns the root joined with the folder name alone, without
     * Pictures.
     */
    public final String getSavePath() {
        String AppFolderNamePath;

        try {
            AppFolderNamePath =
                    Environment.getExternalStorageDirectory()
                            + File.separator + "Pictures"
                            + File.separator + EditorState.folderName;

            return AppFolderNamePath;
        } catch (Exception ex) {
            AppFolderNamePath =
                    Environment.getExternalStorageDirectory()
                            + File.separator + EditorState.folderName;


            return AppFolderNamePath;
        }
    }

    public final void loadImages(final File f) {

        // listFiles returns null when the path is not a readable directory, and the else branch
        // then reports an empty folder.
        File[] files = f.listFiles();

        if (files != null) {
            // Walks the array from the end; the order does not matter because the collected list
            // is sorted afterwards.
            for (int i = files.length - 1; i >= 0; i--) {
                String fName = files[i].toString();
                File f2 = new File(fName);
                Log.d(f2.length() + "", f2.length() + "");
                // Files of 1024 bytes or less are only logged and never listed; a 1025-byte file
                // goes on to the extension test.
                if (f2.length() > 1024) {
                    // The test looks for the substring anywhere in the path, not only at its end,
                    // and is case-sensitive, so a name ending in .JPG is not matched.
                    if (f2.toString().contains(".jpg") || f2.toString().contains(".png") || f2.toString().contains(".jpeg")) {
                        imagePaths.add(fName);
                    }
                } else {
                    Log.e("Invalid Image", "Delete Image");
                }
                System.out.println(fName);
            }
            // Sorting ascending and then reversing leaves descending string order, e.g. .../b.png
            // before .../a.jpg.
            Collections.sort(imagePaths);
            Collections.reverse(imagePaths);
        } else {
            System.out.println("Empty Folder");
        }
    }

    @Override
    public void showImageZoom(int pos) {
        showInterstitial();
        final Dialog dialog = new Dialog(this);
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = getWindowManager();
        windowManager.getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels;
        int width = dm.widthPixels;

        // A transparent background and no title leave only the creationzoom layout on screen; the
        // title feature is requested before setContentView.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.cancel();
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.creationzoom);
        // The dialog takes exactly the display's pixel width and height.
        dialog.getWindow().setLayout(width, height);
        ImageView image = dialog.findViewById(R.id.iv_creationzoom);
        // The entry is a plain file path, parsed as a Uri for ImageView.setImageURI.
        image.setImageURI(Uri.parse(imagePaths.get(pos)));
        dialog.show();

    }

    /**
     * When the ad object is null or not loaded, the call does nothing and the caller carries on.
     */
    public final void showInterstitial() {
        if (interstitialAd != null) {
            // show the ad only once it has loaded
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
        }
    }

    @Override
    public void confirmDelete(final int pos) {
        // The positive button hands the position to DeleteConfirmListener; building the dialog
        // removes nothing.
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setMessage("Are you sure you want delete this?");
        alert.setPositiveButton("YES", new DeleteConfirmListener(this, pos));
        alert.setNegativeButton("NO", new DeleteCancelListener(this));
        alert.show();
    }

    @Override
    public void shareImage(int position) {

        final Intent shareintent = new Intent(
                Intent.ACTION_SEND);
        shareintent.setType("image/*");


        shareintent.putExtra(Intent.EXTRA_TEXT,
                getResources().getString(R.string.app_name) + " Create By : https://play.google.com/store/apps/details?id=" + getPackageName());
        // FileProvider turns the listed file into a content URI under this authority;
        // getUriForFile throws when the file lies outside the provider's configured paths.
        shareintent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(
                this,
                "com.alberio.editor.autumnphotoeditor.provider", new File(imagePaths.get(position))));

        this.startActivity(Intent.createChooser(shareintent, "Share Image using"));


    }

    /**
     * Creates the ad with the admob_inter unit id and a CreationAdListener but does not load it;
     * loadAdRequest does that.
     */
    public final void initInterstitialAd(Context context) {
        this.interstitialAd = new InterstitialAd(context);
        this.interstitialAd.setAdUnitId(context.getResources().getString(R.string.admob_inter));
        this.interstitialAd.setAdListener(new CreationAdListener(this));
    }

    /**
     * Each call starts a fresh load with a default request; the null check covers a call made
     * before initInterstitialAd.
     */
    public final void loadAdRequest() {
        if (this.interstitialAd != null) {
            this.interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }
}
