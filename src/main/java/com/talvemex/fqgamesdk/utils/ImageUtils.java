/*
 * Writes a bitmap to public storage as a PNG and reports success as a boolean instead of throwing.
 */
package com.talvemex.fqgamesdk.utils;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片工具
 */
public class ImageUtils {

    /**
     * Saves the bitmap as a PNG in the public Pictures folder. Needs WRITE_EXTERNAL_STORAGE;
     * returns whether the file was written.
     */
    public static boolean saveBitmap(Bitmap bitmap) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        // The millisecond timestamp keeps names apart; two saves in the same millisecond write the
        // same file.
        File file = new File(dir, "fq_account_" + System.currentTimeMillis() + ".png");
        try {
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality value 100 has no effect.
            boolean saved = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            return saved;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
