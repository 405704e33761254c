/*
 * Runs an image erasing screen built around two EraseView instances held in static fields.
 * bindViews binds the tool buttons and seek bars, then posts a LayoutReadyRunnable to mainLayout;
 * setupEraseViews needs mainLayout's measured size to scale the bitmap, so it can only run after
 * layout. onClick moves eraseView between modes 0, 1, 2 and 4, toggles the offset and threshold
 * panels, and hands save, undo and redo to tasks while a non-cancelable progress dialog is shown.
 * An interstitial ad is created and then requested in onCreate, in that order.
 */
package com.alberio.editor.autumnphotoeditor.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alberio.editor.autumnphotoeditor.R;

import unnamed.AdRequest;
import unnamed.BitmapScaler;
import unnamed.EraseView;
import unnamed.InterstitialAd;
import unnamed.InterstitialCallback;
import unnamed.LayoutReadyRunnable;
import unnamed.OffsetSeekBarListener;
import unnamed.RadiusSeekBarListener;
import unnamed.RedoTask;
import unnamed.SaveTask;
import unnamed.ThresholdSeekBarListener;
import unnamed.UndoTask;
import unnamed.ZoomTouchListener;

public class EraseActivity extends AppCompatActivity implements View.OnClickListener {

    public InterstitialAd interstitialAd;
    /**
     * The editable view; static, and replaced by a new instance on each setupEraseViews call.
     */
    public static EraseView eraseView;
    public ImageView autoIcon;
    public LinearLayout autoLayout;
    public SeekBar autoOffsetBar;
    public FrameLayout bottomLayer;
    public static Bitmap cachedBitmap;
    public ImageView manualIcon;
    public LinearLayout manualLayout;
    public SeekBar manualOffsetBar;
    /**
     * Read from the "fromEdit" intent extra in onCreate, false when the extra is absent.
     */
    public boolean openedFromEdit;
    /**
     * Second EraseView stacked beneath eraseView in mode 5 with touch off; the restore tool shows
     * it, and setup and the other tool buttons hide it.
     */
    public static EraseView previewView;
    public SeekBar radiusBar;
    public ImageView redoButton;
    public ImageView restoreIcon;
    public LinearLayout restoreLayout;
    public TextView restoreLabel;
    public RelativeLayout mainLayout;
    public LinearLayout offsetLayout;
    public ImageView backButton;
    public ImageView saveButton;
    /**
     * Set to true by the back button just before onBackPressed; this class never sets it back to
     * false.
     */
    public static boolean exitRequested =false;
    public TextView manualLabel;
    public TextView autoLabel;
    public TextView zoomLabel;
    public ImageView zoomIcon;
    public LinearLayout zoomLayout;
    public ImageView undoButton;
    public LinearLayout thresholdLayout;
    public SeekBar thresholdBar;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for request 1025 is acted on: the OK result is passed on to this
        // activity's caller and the screen closes; any other result leaves it open.
        if (resultCode == RESULT_OK && requestCode == 1025) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // A back press first closes whichever seek bar panel is open; the screen is left only when
        // both panels are already hidden.
        if (offsetLayout.getVisibility() == View.VISIBLE || thresholdLayout.getVisibility() == View.VISIBLE ) {
            offsetLayout.setVisibility(View.GONE);
            thresholdLayout.setVisibility(View.GONE);
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View view) {

        Log.d("samTAG", view.getId() + "....dv1..." + previewView );

               switch (view.getId()) {
                   case R.id.ivBack:
                       // Both panels are hidden here first, so the onBackPressed call below always
                       // reaches finish().
                       resetTints();
                       hidePanels();
                       if (previewView != null) {
                           previewView.setVisibility(View.GONE);
                       }

                       exitRequested = true;
                       onBackPressed();

                       return;
                   case R.id.ivSave:
                       // The non-cancelable dialog blocks input during the wait; the Handler is
                       // created on the UI thread, so SaveTask runs there 7000 ms later.
                       ProgressDialog ringProgressDialog = ProgressDialog.show(this, "", "Image is saving...", true);
                       ringProgressDialog.setCancelable(false);
                       new Handler().postDelayed(new SaveTask(this, ringProgressDialog), 7000);

                       return;

                   case R.id.llAuto:
                       resetTints();
                       hidePanels();
                       // resetTints has just turned every tool white, so only the chosen tool ends
                       // up in custom_main.
                       autoIcon.setColorFilter(getResources().getColor(R.color.custom_main));
                       autoLabel.setTextColor(getResources().getColor(R.color.custom_main));
                       if (previewView != null) {
                           previewView.setVisibility(View.GONE);
                       }
                       // The bar shows the offset shifted by 300: an offset of 0 shows as 300, an
                       // offset of -50 as 250.
                       autoOffsetBar.setProgress(300 + eraseView.getOffset());

                       // hidePanels has just hidden this panel, so this test always takes the show
                       // branch.
                       if (thresholdLayout.getVisibility() == View.GONE) {
                           thresholdLayout.setVisibility(View.VISIBLE);
                           thresholdLayout.bringToFront();
                       } else {
                           thresholdLayout.setVisibility(View.GONE);
                       }
                       eraseView.setTouchEnabled(true);

                       // Removing any ZoomTouchListener left by the zoom tool lets touches reach
                       // eraseView again.
                       mainLayout.setOnTouchListener(null);
                       eraseView.setMODE(2);
                       eraseView.invalidate();

                       return;
                   case R.id.llManual:
                       resetTints();
                       hidePanels();
                       manualIcon.setColorFilter(getResources().getColor(R.color.custom_main));
                       manualLabel.setTextColor(getResources().getColor(R.color.custom_main));
                       if (previewView != null) {
                           previewView.setVisibility(View.GONE);
                       }

                       // Manual and restore both set this bar and toggle the same offsetLayout
                       // panel; auto uses autoOffsetBar instead.
                       manualOffsetBar.setProgress(300 + eraseView.getOffset());

                       eraseView.setTouchEnabled(true);
                       mainLayout.setOnTouchListener(null);
                       eraseView.setMODE(1);
                       eraseView.invalidate();


                       // As in the auto branch, the panel was just hidden, so it is always shown
                       // here and raised to the top of its parent's children.
                       if (offsetLayout.getVisibility() == View.GONE) {
                           offsetLayout.setVisibility(View.VISIBLE);
                           offsetLayout.bringToFront();
                       } else {
                           offsetLayout.setVisibility(View.GONE);
                       }

                       return;
                   case R.id.llRestore:
                       resetTints();
                       hidePanels();
                       restoreIcon.setColorFilter(getResources().getColor(R.color.custom_main));
                       restoreLabel.setTextColor(getResources().getColor(R.color.custom_main));

                       if (previewView != null) {
                           // Restore is the only tool that shows previewView, which sits beneath
                           // eraseView in mainLayout.
                           previewView.setVisibility(View.VISIBLE);
                       }
                       manualOffsetBar.setProgress(300 + eraseView.getOffset());

                       // Unlike the manual branch, the panel is shown here without bringToFront.
                       if (offsetLayout.getVisibility() == View.GONE) {
                           offsetLayout.setVisibility(View.VISIBLE);
                       } else {
                           offsetLayout.setVisibility(View.GONE);
                       }

                       eraseView.setTouchEnabled(true);
                       mainLayout.setOnTouchListener(null);
                       eraseView.setMODE(4);
                       eraseView.invalidate();


                       return;
                   case R.id.llZoom:
                       resetTints();
                       hidePanels();
                       zoomIcon.setColorFilter(getResources().getColor(R.color.custom_main));
                       zoomLabel.setTextColor(getResources().getColor(R.color.custom_main));

                       if (previewView != null) {
                           previewView.setVisibility(View.GONE);
                       }

                       // Zoom turns off eraseView's own touch handling and gives gestures to a
                       // ZoomTouchListener on mainLayout; setupEraseViews later resets
                       // mainLayout's scale to 1.
                       eraseView.setTouchEnabled(false);
                       mainLayout.setOnTouchListener(new ZoomTouchListener());
                       eraseView.setMODE(0);
                       eraseView.invalidate();

                       break;
                   case R.id.ivRedo:
                       ProgressDialog redoProgress = ProgressDialog.show(this, "", getString(R.string.redoing)+"...", true);
                       redoProgress.setCancelable(false);
                       // Each click starts a new background thread, while the non-cancelable
                       // dialog keeps the screen from taking further input.
                       new Thread(new RedoTask(this, redoProgress)).start();
                       return;
                   case R.id.ivUndo:
                       ProgressDialog ringProgressDialog1 = ProgressDialog.show(this, "", getString(R.string.undoing)+"...", true);
                       ringProgressDialog1.setCancelable(false);
                       new Thread(new UndoTask(this, ringProgressDialog1)).start();

                       return;
               }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_erase);

        // The interstitial must exist before requestAd, which does nothing while it is null.
        initInterstitial(EraseActivity.this);
        requestAd();
        this.openedFromEdit = getIntent().getBooleanExtra("fromEdit", false);
        // bindViews must run before any code that uses the view fields; it also queues the
        // layout-ready work on mainLayout.
        bindViews();

    }

    public final void setupEraseViews(Bitmap bitmap) {
        // Each call creates fresh views; the previous ones are removed from mainLayout further
        // down.
        eraseView = new EraseView(this);
        previewView = new EraseView(this);
        // Scales to mainLayout's current pixel size, which is 0 by 0 until a layout pass has run,
        // so this must be called after mainLayout has been laid out.
        eraseView.setImageBitmap(BitmapScaler.fitToSize(bitmap, mainLayout.getWidth(), mainLayout.getHeight()));
        eraseView.setTouchEnabled(false);
        eraseView.setMODE(0);
        eraseView.invalidate();
        // Starting positions for the offset, radius and threshold bars; setProgress notifies each
        // bar's listener when the value changes.
        manualOffsetBar.setProgress(500);
        radiusBar.setProgress(18);
        thresholdBar.setProgress(20);
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.mainRelParent);
        // Pins mainRelParent to the pixel size it has right now, as FrameLayout params.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                relativeLayout.getWidth(),
                relativeLayout.getHeight()
        );
        // Clearing the children and resetting the scale drops earlier views and any zoom;
        // previewView is added first so eraseView draws on top of it.
        mainLayout.removeAllViews();
        mainLayout.setScaleX(1.0f);
        mainLayout.setScaleY(1.0f);
        mainLayout.addView(previewView);
        mainLayout.addView(eraseView);
        relativeLayout.setLayoutParams(layoutParams);
        previewView.setMODE(5);
        previewView.setTouchEnabled(false);
        eraseView.invalidate();
        previewView.setVisibility(View.GONE);



    }

    public final void bindViews() {

        backButton = ((ImageView) findViewById(R.id.ivBack));
        backButton.setOnClickListener(this);
        saveButton = (ImageView) findViewById(R.id.ivSave);
        saveButton.setOnClickListener(this);
        zoomLayout = ((LinearLayout) findViewById(R.id.llZoom));
        zoomLayout.setOnClickListener(this);
        restoreLayout = ((LinearLayout) findViewById(R.id.llRestore));
        restoreLayout.setOnClickListener(this);
        autoLayout = ((LinearLayout) findViewById(R.id.llAuto));
        autoLayout.setOnClickListener(this);
        manualLayout = ((LinearLayout) findViewById(R.id.llManual));
        manualLayout.setOnClickListener(this);
        redoButton = ((ImageView) findViewById(R.id.ivRedo));
        redoButton.setOnClickListener(this);
        undoButton = ((ImageView) findViewById(R.id.ivUndo));
        undoButton.setOnClickListener(this);
        offsetLayout = ((LinearLayout) findViewById(R.id.llOffsetSeek));
        radiusBar = ((SeekBar) findViewById(R.id.radiusSeekBar));
        manualOffsetBar = ((SeekBar) findViewById(R.id.offsetSeekBar));
        thresholdLayout = ((LinearLayout) findViewById(R.id.llThresholdSeek));
        thresholdBar = ((SeekBar) findViewById(R.id.thresholdSeekBar));
        autoOffsetBar = ((SeekBar) findViewById(R.id.offsetSeekBar1));
        // One listener instance serves both offset bars.
        OffsetSeekBarListener onSeekBarChangeListener = new OffsetSeekBarListener(this);

        autoOffsetBar.setOnSeekBarChangeListener(onSeekBarChangeListener);
        manualOffsetBar.setOnSeekBarChangeListener(onSeekBarChangeListener);
        mainLayout = ((RelativeLayout) findViewById(R.id.mainRel));
        // Queues LayoutReadyRunnable on mainLayout's message queue, so it runs later on the UI
        // thread instead of inside onCreate.
        mainLayout.post(new LayoutReadyRunnable(this));
        radiusBar.setOnSeekBarChangeListener(new RadiusSeekBarListener(this));
        thresholdBar.setOnSeekBarChangeListener(new ThresholdSeekBarListener(this));
        restoreIcon = ((ImageView) findViewById(R.id.ivRestore));
        restoreLabel = ((TextView) findViewById(R.id.tvRestore));
        zoomIcon = ((ImageView) findViewById(R.id.ivZoom));
        zoomLabel = ((TextView) findViewById(R.id.tvZoom));
        autoIcon = ((ImageView) findViewById(R.id.ivAuto));
        autoLabel = ((TextView) findViewById(R.id.tvAuto));
        manualIcon = ((ImageView) findViewById(R.id.ivManual));
        manualLabel = ((TextView) findViewById(R.id.tvManual));
        bottomLayer = ((FrameLayout) findViewById(R.id.flBootmLayer));

        // Needs all eight icons and labels bound above, so it stays last.
        resetTints();
    }
    public final void requestAd() {
        // If initInterstitial has not run, no request is made.
        if (interstitialAd != null) {
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    public final void showAd() {
        // Shows only an ad that has finished loading; otherwise nothing happens and nothing is
        // queued for later.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }
    public final void hidePanels() {
        offsetLayout.setVisibility(View.GONE);
        thresholdLayout.setVisibility(View.GONE);
    }

    public final void resetTints() {
        // Paints all four tool icons and labels white; each tool branch calls it before tinting
        // its own pair.
        manualIcon.setColorFilter(getResources().getColor(R.color.white));
        manualLabel.setTextColor(getResources().getColor(R.color.white));
        autoIcon.setColorFilter(getResources().getColor(R.color.white));
        autoLabel.setTextColor(getResources().getColor(R.color.white));
        restoreIcon.setColorFilter(getResources().getColor(R.color.white));
        restoreLabel.setTextColor(getResources().getColor(R.color.white));
        zoomIcon.setColorFilter(getResources().getColor(R.color.white));
        zoomLabel.setTextColor(getResources().getColor(R.color.white));
    }

    // Crops the bitmap to the bounds of its non-transparent pixels.
    public static Bitmap cropToContent(Bitmap bitmap) {
        // Left and top hold the smallest x and y of a nonzero pixel. Right and bottom hold the
        // number of columns right of the largest x and of rows below the largest y.
        int multTop, multBottom, multLeft, multRight;
        int topSmallest, LeftSmallest, RightSmallest, BottomSmallest;
        int height = bitmap.getHeight();
        int width = bitmap.getWidth();
        // Every bound starts at its largest value so that any nonzero pixel lowers it.
        topSmallest = height;
        BottomSmallest = topSmallest;
        LeftSmallest = width;
        RightSmallest = LeftSmallest;
        // Checks every pixel with getPixel, so cost grows with width times height; a pixel counts
        // as content when its whole ARGB value is nonzero.
        for (int i = 0; i < width; i++) {
            for (int j = 0; j < height; j++) {
                if (bitmap.getPixel(i, j) != 0) {
                    multLeft = i;
                    multRight = width - i - 1;
                    multTop = j;
                    multBottom = height - j - 1;
                    if (multLeft < LeftSmallest) {
                        LeftSmallest = multLeft;
                    }
                    if (multRight < RightSmallest) {
                        RightSmallest = multRight;
                    }
                    if (multTop < topSmallest) {
                        topSmallest = multTop;
                    }
                    if (multBottom < BottomSmallest) {
                        BottomSmallest = multBottom;
                    }
                }
            }
        }
        Log.d("gfg", "left:" + LeftSmallest + " right:" + RightSmallest + " top:" + topSmallest + " bottom:" + BottomSmallest);
        // Example: a 10 by 8 bitmap with content only at (3,2) and (6,5) gives left 3, right 3,
        // top 2, bottom 2, so a 4 by 4 crop from (3,2). If every pixel is 0, the bounds stay at
        // full size, the width comes out as -width, and createBitmap throws
        // IllegalArgumentException.
        return Bitmap.createBitmap(bitmap, LeftSmallest, topSmallest, (width - LeftSmallest) - RightSmallest, (height - topSmallest) - BottomSmallest);
    }
    public final void initInterstitial(Context context) {
        // The ad unit id comes from the admob_inter resource, and InterstitialCallback receives
        // this activity.
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getResources().getString(R.string.admob_inter));
        interstitialAd.setAdListener(new InterstitialCallback(this));
    }

}
