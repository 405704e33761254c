/*
 * Covers the picking screen reached from the home screen. Each pick button asks for a permission
 * and opens a picker once it is granted. On a successful result the screen starts the crop screen
 * with the photo's location. The gallery path, the camera path through the app's FileProvider, a
 * cancelled pick and the privacy page are driven with Robolectric shadows. The helpers here are
 * also used by the crop and saved-picture tests.
 */
package com.alberio.editor.autumnphotoeditor.activities;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.webkit.WebView;

import com.alberio.editor.autumnphotoeditor.R;
import com.alberio.editor.autumnphotoeditor.splashexit.activity.HomeTest;
import com.alberio.editor.autumnphotoeditor.splashexit.activity.SplashActivity;
import com.alberio.editor.autumnphotoeditor.splashexit.activity.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;

import unnamed.EditorState;

@RunWith(RobolectricTestRunner.class)
public class PickTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Opens the picking screen as the home screen's Start button does. */
    static MainActivity openEditor() {
        SplashActivity home = HomeTest.openHome();
        home.startButton.performClick();
        // The home screen starts the editor for a result, and the recorded intent is used to build
        // it.
        Intent editor = shadowOf(home).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(MainActivity.class, editor).setup().get();
    }

    /** Writes a 40 x 30 PNG, red above and blue below its middle row. */
    static void writePhoto(OutputStream out) {
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xFFFF0000);
        int[] blue = new int[40 * 15];
        java.util.Arrays.fill(blue, 0xFF0000FF);
        // Rows 15 to 29 are overwritten with blue, so (5, 5) reads red and (5, 25) reads blue.
        photo.setPixels(blue, 0, 40, 0, 15, 40, 15);
        photo.compress(Bitmap.CompressFormat.PNG, 100, out);
    }

    /**
     * FileProvider keeps the folders it resolved in a static cache, while Robolectric gives each
     * test new folders; a test that offers files through it first forgets the earlier test's.
     */
    public static void forgetFileProviderRoots() throws ReflectiveOperationException {
        // sCache is FileProvider's private static map; reflection opens it so it can be emptied.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Presses a pick button, grants what it asks for and returns the picker it then opens. */
    private ShadowActivity.IntentForResult pick(MainActivity main, int button, int mode, String permission) {
        main.findViewById(button).performClick();
        // pickMode records the chosen source: 1 for the gallery and 2 for the camera in these
        // tests.
        assertEquals(mode, EditorState.pickMode);
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(102, request.requestCode);
        assertEquals(permission, request.requestedPermissions[0]);
        // Clears everything started so far, so the returned intent is the picker opened after the
        // grant.
        shadowOf(main).clearNextStartedActivities();
        shadowOf(app).grantPermissions(request.requestedPermissions);
        // The permission answer is not delivered on its own, so the callback is called by hand
        // with request code 102 and a single grant.
        main.onRequestPermissionsResult(102, request.requestedPermissions, new int[]{PERMISSION_GRANTED});
        return shadowOf(main).getNextStartedActivityForResult();
    }

    private static void assertOpensCropWithPhoto(MainActivity main) {
        ShadowActivity.IntentForResult crop = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(FreeCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        // The crop screen is started with request code 1032, and the photo travels as a URI string
        // in the uri_img extra.
        assertEquals(1032, crop.requestCode);
        Bitmap picked = BitmapFactory.decodeFile(Uri.parse(crop.intent.getStringExtra("uri_img")).getPath());
        assertEquals(40, picked.getWidth());
        assertEquals(0xFFFF0000, picked.getPixel(5, 5));
        assertEquals(0xFF0000FF, picked.getPixel(5, 25));
    }

    @Test
    public void galleryPickOpensCropScreenWithThePhoto() throws IOException {
        Intent gallery = new Intent(Intent.ACTION_PICK).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        ResolveInfo galleryApp = new ResolveInfo();
        galleryApp.activityInfo = new ActivityInfo();
        galleryApp.activityInfo.packageName = "gallery.app";
        galleryApp.activityInfo.name = "gallery.app.Pick";
        // With an activity registered for ACTION_PICK on images, the screen picks with
        // ACTION_PICK. cancelledPickOpensNothing registers none and sees ACTION_OPEN_DOCUMENT
        // instead.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(gallery, galleryApp);
        MainActivity main = openEditor();

        ShadowActivity.IntentForResult picker = pick(main, R.id.llGallery, 1, Manifest.permission.READ_EXTERNAL_STORAGE);
        assertEquals(Intent.ACTION_PICK, picker.intent.getAction());
        File photo = new File(app.getFilesDir(), "photo.png");
        try (OutputStream out = new FileOutputStream(photo)) {
            writePhoto(out);
        }
        // The picker's answer carries the photo's file URI as its data.
        shadowOf(main).receiveResult(picker.intent, RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertOpensCropWithPhoto(main);
    }

    @Test
    public void cameraPhotoOpensCropScreen() throws Exception {
        // The camera output URI comes from FileProvider, whose roots cached by an earlier test
        // would name folders that are gone.
        forgetFileProviderRoots();
        MainActivity main = openEditor();
        ShadowActivity.IntentForResult camera = pick(main, R.id.llCamera, 2, Manifest.permission.CAMERA);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.alberio.editor.autumnphotoeditor.provider", output.getAuthority());
        // The photo is written through the content resolver into the URI the screen handed to the
        // camera. The result carries no data, so the screen must read its own output URI.
        try (OutputStream out = app.getContentResolver().openOutputStream(output)) {
            writePhoto(out);
        }
        shadowOf(main).receiveResult(camera.intent, RESULT_OK, null);
        assertOpensCropWithPhoto(main);
    }

    @Test
    public void cancelledPickOpensNothing() {
        MainActivity main = openEditor();
        ShadowActivity.IntentForResult documents = pick(main, R.id.llGallery, 1, Manifest.permission.READ_EXTERNAL_STORAGE);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, documents.intent.getAction());
        // A cancelled result leads to no crop screen.
        shadowOf(main).receiveResult(documents.intent, RESULT_CANCELED, null);
        assertNull(shadowOf(main).getNextStartedActivityForResult());
    }

    @Test
    public void privacyLinkOpensThePageAndBackClosesIt() {
        MainActivity main = openEditor();
        ArrayList<View> links = new ArrayList<>();
        // The privacy link is found by its visible text.
        main.getWindow().getDecorView().findViewsWithText(links, "Privacy Policy", View.FIND_VIEWS_WITH_TEXT);
        links.get(0).performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());

        WebActivity web = Robolectric.buildActivity(WebActivity.class, page).setup().get();
        WebView view = web.findViewById(R.id.wvPrivacyPolicy);
        // The web view's last loaded URL is checked, then the back icon is expected to close the
        // screen.
        assertEquals("https://editorapps.example/?m=1", shadowOf(view).getLastLoadedUrl());
        web.findViewById(R.id.iv_back).performClick();
        assertTrue(web.isFinishing());
    }
}
