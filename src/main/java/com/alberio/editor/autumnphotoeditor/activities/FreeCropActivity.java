/*
 * Loads the image named by the "uri_img" extra, scales it to fit the screen and lays a CropView
 * over it in cropContainer so the user can trace a path. Reset and rotate rebuild that CropView
 * over the current sourceBitmap. Done draws a masked preview into resultImage, then SaveImageTask
 * renders the cutout off the UI thread, trims its transparent border into
 * EraseActivity.cachedBitmap and starts EraseActivity with request code 1025. An OK result from
 * EraseActivity closes this screen with OK. Every step reads the shared sourceBitmap and CropView
 * points, while EditorState.originalBitmap keeps the unscaled decode.
 */
package com.alberio.editor.autumnphotoeditor.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alberio.editor.autumnphotoeditor.R;

import java.io.IOException;
import java.io.InputStream;

import unnamed.CropView;
import unnamed.EditorState;

public class FreeCropActivity extends AppCompatActivity implements View.OnClickListener
{

    /**
     * The scaled working copy that every crop step reads; rotate replaces it with a turned copy,
     * so it may differ from EditorState.originalBitmap in size and orientation.
     */
    public Bitmap sourceBitmap;
    RelativeLayout cropContainer;
    CropView cropView;

    /**
     * Start as the decoded size, are stepped by the fitting loops in onCreate, and end as the size
     * of the scaled sourceBitmap.
     */
    int mImageWidth;
    int mImageHeight;
    private LinearLayout resetButton;
    private ImageView resetIcon;
    private RelativeLayout closeViewLayout;
    private ImageView closeImage;
    private ImageView showImage;
    private ImageView resultImage;
    private TextView resetText;
    private LinearLayout rotateButton;
    private ImageView backButton;
    private RelativeLayout rootLayout;
    private TextView rotateText;
    private ImageView rotateIcon;
    private TextView doneText;
    private LinearLayout doneButton;
    private ImageView doneIcon;
    private ProgressDialog progressDialog;
    int screenWidth,screenHeight;
    Uri imageUri;
    /**
     * Set to 90 on each rotate tap and applied to the current bitmap, so turns add up and four
     * taps bring back the first orientation.
     */
    int rotation_angle = 0;

    public FreeCropActivity()
    {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_crop);
        final Bundle bundle = this.getIntent().getExtras();

        if (bundle != null && bundle.containsKey("uri_img")) {
            imageUri = Uri.parse(bundle.getString("uri_img"));
        } else {
            Toast.makeText(this, "Null ...", Toast.LENGTH_SHORT).show();
        }

        try {
            InputStream inputStream = getContentResolver().openInputStream(imageUri);
            // decodeStream returns null for content that is not an image, which the check below
            // turns into a closed screen.
            EditorState.originalBitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
        }
        catch (IOException e) {
            e.printStackTrace();
            EditorState.originalBitmap = null;
        }
        sourceBitmap = EditorState.originalBitmap;
        // A missing file or content that is no image leaves nothing to crop, so the screen closes.
        if (sourceBitmap == null) {
            Toast.makeText(this, "Image can't be loaded", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        bindViews();

        /* Scaling Bitmap */
        mImageWidth = sourceBitmap.getWidth();
        mImageHeight = sourceBitmap.getHeight();

        DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
        screenWidth = displaymetrics.widthPixels;
        screenHeight  = displaymetrics.heightPixels;
        float val = getResources().getDisplayMetrics().density;
        // The width keeps back the density factor truncated to whole pixels, the height 60 dp; for
        // example a 1080x1920 screen at density 2.0 gives maxWidth 1078 and maxHeight 1800.
        int maxWidth = screenWidth-(int)(val);
        int maxHeight = screenHeight-(int)(60*val);
        // A smaller image grows in 10% steps until its width reaches maxWidth-20 or its height
        // reaches maxHeight, and the step that crosses is kept. For example 500x400 with the
        // limits above goes 550x440, 605x484, ... 972x777, then stops at 1069x854, past 1058 but
        // under maxWidth. Truncating to int on each step lets the aspect ratio drift slightly.
        if (mImageWidth<maxWidth && mImageHeight<maxHeight) {
            while (mImageWidth<maxWidth-20 && mImageHeight<maxHeight) {
                mImageWidth = (int) (mImageWidth * 1.1);
                mImageHeight = (int) (mImageHeight * 1.1);
                System.out.println("mImageWidth"+mImageWidth+"mImageHeight"+mImageHeight);
            }
            sourceBitmap = Bitmap.createScaledBitmap(sourceBitmap, mImageWidth, mImageHeight, true);
            System.out.println("mImageWidth"+mImageWidth+"mImageHeight"+mImageHeight);
        } else {
            // A larger image shrinks in 10% steps until both sides fit inside maxWidth and
            // maxHeight, with the same truncation on each step.
            while (mImageWidth>maxWidth || mImageHeight>maxHeight) {
                mImageWidth = (int)(mImageWidth * 0.9);
                mImageHeight = (int)(mImageHeight * 0.9);
                System.out.println("mImageWidth"+mImageWidth+"mImageHeight"+mImageHeight);
            }
            sourceBitmap = Bitmap.createScaledBitmap(sourceBitmap, mImageWidth, mImageHeight, true);
            System.out.println("mImageWidth"+mImageWidth+"mImageHeight"+mImageHeight);
        }

        setupCropView();

    }

    /**
     * Sizes cropContainer to exactly the bitmap, so CropView coordinates line up with the bitmap
     * drawn at 0,0 in applyMask. This is called again on reset, on rotate and after saving, and
     * each time the new CropView replaces the old one.
     */
    public void setupCropView()
    {

        RelativeLayout.LayoutParams layoutparams= (RelativeLayout.LayoutParams) cropContainer.getLayoutParams();

        layoutparams.height = sourceBitmap.getHeight();
        layoutparams.width = sourceBitmap.getWidth();

        cropContainer.setLayoutParams(layoutparams);

        // Dropping the previous CropView before adding the new one keeps a single tracing layer
        // over the container.
        cropContainer.removeView(cropView);
        cropView = new CropView(this,sourceBitmap);
        cropContainer.addView(cropView);

    }
    // on Click for Crop Picture

    public void onClick(View view)
    {
        // Every button bound in bindViews sends its click here, and the view id picks the action.
        switch (view.getId()){
            case R.id.back: {
                finish();
                break;
            }
            case R.id.reset: {
                resetButtonColors();
                resetIcon.setColorFilter(getResources().getColor(R.color.white));
                resetText.setTextColor(getResources().getColor(R.color.white));
                resultImage.setImageBitmap(null);
                setupCropView();
                break;
            }
            case R.id.done:{
                resetButtonColors();
                doneIcon.setColorFilter(getResources().getColor(R.color.white));
                doneText.setTextColor(getResources().getColor(R.color.white));
                // rootLayout starts invisible from bindViews and is first shown here; its size
                // sets the bitmap size in renderMaskedView.
                rootLayout.setVisibility(View.VISIBLE);
                // An empty point list means no path was traced. applyMask and renderMaskedView
                // both read points.get(0), so they may only run when at least one point exists.
                if ( cropView.points.size() == 0) {
                    Snackbar snackbar =
                            Snackbar.make(rootLayout, "Please Crop it", Snackbar.LENGTH_SHORT);
                    TextView tv = snackbar.getView().findViewById(android.support.design.R.id.snackbar_text);
                    tv.setTextColor(Color.WHITE);
                    snackbar.show();
                } else {
                    boolean cropInside;
                    // true selects SRC_IN, which keeps the image inside the path; false selects
                    // SRC_OUT, which keeps it outside.
                    cropInside = cropView.isCropInside();
                    System.out.println("boolean_value"+cropInside);
                    applyMask(cropInside);
                    // The preview from applyMask and the saved render are separate bitmaps; saving
                    // does not reuse the preview.
                    saveImage();
                }
                break;
            }
            case R.id.rlCloseView: {
                closeViewLayout.setVisibility(View.GONE);
                break;
            }
            case R.id.rotate: {
                resetButtonColors();
                rotateIcon.setColorFilter(getResources().getColor(R.color.white));
                rotateText.setTextColor(getResources().getColor(R.color.white));
                rotation_angle = 90;
                // A 90-degree turn swaps width and height, so setupCropView must resize the
                // container to the rotated bitmap.
                sourceBitmap = rotateBitmap(sourceBitmap,rotation_angle);
                resultImage.setImageBitmap(null);
                setupCropView();

                break;
            }

        }

    }

    /** Reset Button Colors */

    private void resetButtonColors() {

        resetIcon.setColorFilter(getResources().getColor(R.color.white));
        resetText.setTextColor(getResources().getColor(R.color.white));
        rotateIcon.setColorFilter(getResources().getColor(R.color.white));
        rotateText.setTextColor(getResources().getColor(R.color.white));
        doneIcon.setColorFilter(getResources().getColor(R.color.white));
        doneText.setTextColor(getResources().getColor(R.color.white));
    }

    private void bindViews()
    {
        // All fields set here are used by resetButtonColors, setupCropView and onClick, so this
        // must run before them; onCreate calls it only after the image has loaded.
        cropContainer = findViewById(R.id.cropIt);

        resetButton = findViewById(R.id.reset);
        resetButton.setOnClickListener(this);

        doneButton = findViewById(R.id.done);
        doneButton.setOnClickListener(this);

        closeViewLayout = findViewById(R.id.rlCloseView);

        closeViewLayout.setOnClickListener(this);
        closeImage = findViewById(R.id.ivCloseView);

        showImage = findViewById(R.id.show);
        resultImage = findViewById(R.id.ourImage);

        rotateButton = findViewById(R.id.rotate);
        rotateButton.setOnClickListener(this);

        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(this);

        rootLayout = findViewById(R.id.rootRelative);
        rootLayout.setVisibility(View.INVISIBLE);

        resetText = findViewById(R.id.tvReset);
        resetIcon = findViewById(R.id.ivReset);

        doneText = findViewById(R.id.tvDone);
        doneIcon = findViewById(R.id.ivDone);

        rotateText = findViewById(R.id.tvRotate);
        rotateIcon = findViewById(R.id.ivRotate);

        resetButtonColors();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1025 is the request code used for EraseActivity. An OK from there is passed on to
        // this screen's caller, and this screen closes.
        if (resultCode == RESULT_OK && requestCode == 1025) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Scans every pixel and tracks the smallest visible x (i) and y (j) and the largest visible x
     * (k) and y (l), where visible means alpha above 0. With visible pixels only at (3,5) and
     * (7,9) it returns the 5x5 region starting at (3,5). If no pixel is visible, k stays -1 below
     * i and the result is null. Each pixel costs one getPixel call, so the time grows with width
     * times height.
     */
    public Bitmap cropToContent(Bitmap bitmap) {
        int i = bitmap.getWidth();
        int j = bitmap.getHeight();
        int k = -1;
        int l = -1;

        for(int i1=0;i1<bitmap.getHeight();i1++) {
            for(int j1=0;j1<bitmap.getWidth();j1++) {
                // Shifting right by 24 and masking with 255 takes the alpha byte of the ARGB pixel
                // int.
                if((bitmap.getPixel(j1, i1)>>24 & 255) > 0) {
                    if(j1<i) {
                        i=j1;
                    }

                    if(j1>k) {
                        k=j1;
                    }

                    if(i1<j) {
                        j=i1;
                    }

                    if(i1>l) {
                        l=i1;
                    }
                }
            }
        }
        if((k<i)||(l<j)) {
            return null;
        }
        else {
            return Bitmap.createBitmap(bitmap,i,j,k-i + 1,l - j + 1);
        }
    }

    /**
     * Builds the saved cutout at the size of v. The traced path is drawn first as the mask, then
     * sourceBitmap is composited onto it, inside or outside the path as in the applyMask preview.
     */
    public Bitmap renderMaskedView(View v) {
        // The output takes the size of v rather than of sourceBitmap, and the bitmap is drawn at
        // 0,0, so any part of it beyond v's bounds is clipped.
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);

        Paint paint = new Paint();

        // A normal blur of radius 40 feathers the edge of the filled path, so the cutout fades out
        // instead of ending sharply.
        paint.setMaskFilter(new BlurMaskFilter(40f, BlurMaskFilter.Blur.NORMAL));
        paint.setAntiAlias(true);

        Path path = new Path();
        // The path starts at the first point and then runs a line to every point, including the
        // first again. The default fill style closes the shape when it is drawn.
        path.moveTo(CropView.points.get(0).x, CropView.points.get(0).y);
        for (int i = 0; i < CropView.points.size(); i++) {
            path.lineTo(CropView.points.get(i).x, CropView.points.get(i).y);
        }
        canvas.drawPath(path, paint);

        // SRC_IN keeps source pixels only where the path already left alpha, SRC_OUT only where it
        // left none, so the path must be drawn before the bitmap.
        paint.setXfermode(new PorterDuffXfermode(cropView.isCropInside() ? PorterDuff.Mode.SRC_IN : PorterDuff.Mode.SRC_OUT));

        canvas.drawBitmap(sourceBitmap, 0, 0, paint);

        return bitmap;
    }

    public void applyMask(boolean bool){
        // Repeats the masking steps of renderMaskedView for on-screen preview only: the canvas
        // takes the screen size and the caller chooses the mode. The result goes only to
        // resultImage.
        Bitmap bm = Bitmap.createBitmap(screenWidth,screenHeight,sourceBitmap.getConfig());

        Canvas canvas = new Canvas(bm);

        Paint paint = new Paint();

        paint.setMaskFilter(new BlurMaskFilter(40f, BlurMaskFilter.Blur.NORMAL));
        paint.setAntiAlias(true);


        Path path = new Path();
        path.moveTo(cropView.points.get(0).x, cropView.points.get(0).y);
        for (int i = 0; i < cropView.points.size(); i++) {
            path.lineTo(cropView.points.get(i).x, cropView.points.get(i).y);
        }
        System.out.println("points"+cropView.points.size());
        canvas.drawPath(path, paint);
        if(bool){
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        }
        else {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        }
        canvas.drawBitmap(sourceBitmap, 0, 0, paint);

        resultImage.setImageBitmap(bm);
    }

    private void saveImage() {
        // The dialog shown here is dismissed in SaveImageTask.onPostExecute once EraseActivity has
        // been started.
        progressDialog = ProgressDialog.show(this,
                "Please Wait", "Image is saving");
        new SaveImageTask().execute();
    }

    class SaveImageTask extends AsyncTask<Void, Integer, String> {

        @Override
        protected void onPreExecute() {

            super.onPreExecute();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);

        }

        @Override
        protected String doInBackground(Void... params) {

            // Runs on a worker thread and reads rootLayout's size, the CropView points and
            // sourceBitmap. If nothing in the render is visible, cropToContent returns null and
            // cachedBitmap is null when EraseActivity opens.
            EraseActivity.cachedBitmap = renderMaskedView(rootLayout);
            EraseActivity.cachedBitmap = cropToContent(EraseActivity.cachedBitmap);

            return "You are at PostExecute";
        }

        @Override
        protected void onPostExecute(String result) {

            try {
                // Runs on the UI thread. Request code 1025 is the one onActivityResult checks, and
                // the preview is then cleared and the CropView rebuilt so a new crop can start on
                // return.
                Intent mainIntent = new Intent(FreeCropActivity.this, EraseActivity.class);
                startActivityForResult(mainIntent, 1025);
            } catch (Exception e) {
                e.printStackTrace();
            }
            resultImage.setImageBitmap(null);
            setupCropView();
            progressDialog.dismiss();
        }

    }

    // Rotate Bitmap

    public static Bitmap rotateBitmap(Bitmap source, float angle)
    {
        // With filtering on, createBitmap returns a new bitmap sized to the rotated bounds; for 90
        // degrees its width is the source height.
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(),
                matrix, true);
    }

}
