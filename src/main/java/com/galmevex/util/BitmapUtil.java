package com.galmevex.util;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes pictures to the app's cache folder.
 */
public class BitmapUtil {

    /** Saves the bitmap as a JPEG named fileName; returns its path, or null when it can't be written. */
    public static String saveBitmap(Context context, Bitmap bitmap, String fileName, boolean recycle) {
        File file = new File(context.getCacheDir(), fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return null;
        } finally {
            if (recycle) {
                bitmap.recycle();
            }
        }
        return file.getAbsolutePath();
    }
}
