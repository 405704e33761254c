/*
 * Static fields live for the whole process and are shared by every screen. pickMode stays 0 until
 * a pick button sets it, and originalBitmap stays null until it is assigned.
 */
package unnamed;

import android.graphics.Bitmap;

/**
 * State shared by the editor's screens: the fonts in assets, how the photo is picked (1 gallery,
 * 2 camera), the decoded photo and the folder under Pictures that the pictures are saved in.
 */
public class EditorState {
    public static String fontPath = "fonts/Roboto-Light.ttf";
    public static String titleFont = "fonts/Roboto-Light.ttf";
    public static int pickMode;
    public static Bitmap originalBitmap;
    public static String folderName = "AutumnPhotoEditor";
}
