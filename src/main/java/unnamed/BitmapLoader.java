/*
 * Decodes twice: once for the bounds only, then for pixels with the power-of-two sample size
 * chosen from those bounds.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes an image file scaled down by powers of two while it stays at least the given size.
 */
public class BitmapLoader {
    public static Bitmap load(Context context, int[] size, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Example: a 1000x800 file with size 240x240 doubles to 2, since 500x400 still fits. It
        // stops before 4 because 800/4 = 200 is under 240, so about 500x400 is decoded.
        while (options.outWidth / (sampleSize * 2) >= size[0] && options.outHeight / (sampleSize * 2) >= size[1]) {
            sampleSize *= 2;
        }
        // A fresh Options clears inJustDecodeBounds, so this second call returns pixels instead of
        // only filling the sizes.
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }
}
