// Small working replacement of an image-picker library: it opens the gallery, the document picker
// or the camera for a result, and turns that result into image files for a callback.
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.List;

public class ImagePicker {
    public static final int REQUEST_GALLERY = 3401;
    public static final int REQUEST_DOCUMENTS = 3402;
    public static final int REQUEST_CAMERA = 3403;
    private static final String KEY_CAMERA_FILE = "camera_file";

    /** Receives what a pick ended in. */
    public interface Callbacks {
        void onImagesPicked(List<File> imageFiles);

        void onImagePickerError(Exception e);

        void onCanceled();
    }

    /** Whether an app handles the gallery pick. */
    public static boolean canDeviceHandleGallery(Activity activity) {
        return galleryIntent().resolveActivity(activity.getPackageManager()) != null;
    }

    /** Opens the gallery. */
    public static void openGallery(Activity activity, int type) {
        activity.startActivityForResult(galleryIntent(), REQUEST_GALLERY);
    }

    /** Opens the document picker. */
    public static void openDocuments(Activity activity, int type) {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("image/*");
        activity.startActivityForResult(intent, REQUEST_DOCUMENTS);
    }

    /** Starts the camera, writing to a new file of the app's cache offered through its FileProvider. */
    public static void openCamera(Activity activity, int type) {
        File file = new File(pickerDir(activity), "camera_" + System.currentTimeMillis() + ".jpg");
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        prefs(activity).edit().putString(KEY_CAMERA_FILE, file.getPath()).apply();
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    /** Hands the files that a pick ended in to the callbacks; results of other requests are left alone. */
    public static void handleActivityResult(int requestCode, int resultCode, Intent data, Activity activity, Callbacks callbacks) {
        if (requestCode != REQUEST_GALLERY && requestCode != REQUEST_DOCUMENTS && requestCode != REQUEST_CAMERA) {
            return;
        }
        String cameraPath = prefs(activity).getString(KEY_CAMERA_FILE, null);
        if (requestCode == REQUEST_CAMERA) {
            forgetCameraFile(activity);
        }
        if (resultCode != Activity.RESULT_OK) {
            if (requestCode == REQUEST_CAMERA && cameraPath != null) {
                new File(cameraPath).delete();
            }
            callbacks.onCanceled();
            return;
        }
        try {
            File file;
            if (requestCode == REQUEST_CAMERA) {
                file = new File(cameraPath);
                if (!file.isFile()) {
                    throw new IOException("The camera wrote no picture");
                }
            } else {
                file = copyToCache(activity, data.getData());
            }
            callbacks.onImagesPicked(Collections.singletonList(file));
        } catch (Exception e) {
            callbacks.onImagePickerError(e);
        }
    }

    /** Forgets the pending camera file. */
    public static void forgetCameraFile(Context context) {
        prefs(context).edit().remove(KEY_CAMERA_FILE).apply();
    }

    private static Intent galleryIntent() {
        return new Intent(Intent.ACTION_PICK).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("image_picker", Context.MODE_PRIVATE);
    }

    private static File pickerDir(Context context) {
        File dir = new File(context.getCacheDir(), "picker");
        dir.mkdirs();
        return dir;
    }

    private static File copyToCache(Context context, Uri uri) throws IOException {
        File file = new File(pickerDir(context), "picked_" + System.currentTimeMillis());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("Cannot open " + uri);
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
        return file;
    }
}
