/*
 * Shrinks an image file to fit a box and saves it as a JPEG in the app cache. It first reads only
 * the bounds, then decodes with a power-of-two sample size, then scales to the exact size if
 * needed.
 */
package com.torrato.migao.ui.mine.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.torrato.migao.system.AppContext;

import java.io.File;
import java.io.FileOutputStream;

public class ImageUtil {

    /**
     * Scales the image down to fit maxWidth x maxHeight and writes it as a JPEG to the cache
     * folder. Returns the new file, or null when the image can't be read or written.
     */
    public static File compressImage(String path, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Zero or negative bounds mean the file could not be decoded as an image.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        // Capped at 1 so a small image is never enlarged.
        float scale = Math.min(1f, Math.min((float) maxWidth / options.outWidth, (float) maxHeight / options.outHeight));
        int srcWidth = options.outWidth;
        int srcHeight = options.outHeight;
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        // Doubles the sample size while one more halving still stays at or above the target.
        // Example: 4000x3000 into 1000x1000 gives scale 0.25 and a target of 1000x750. Sizes 2 and
        // 4 pass, but 8 would give 500 wide, so inSampleSize is 4 and the decode is already
        // 1000x750.
        while (options.outWidth / (options.inSampleSize * 2) >= options.outWidth * scale
                && options.outHeight / (options.inSampleSize * 2) >= options.outHeight * scale) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        int width = Math.round(srcWidth * scale);
        int height = Math.round(srcHeight * scale);
        // Only rescales when sampling left the bitmap larger than the target size.
        if (bitmap.getWidth() > width || bitmap.getHeight() > height) {
            bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        }
        // The millisecond timestamp keeps the file names apart between calls.
        File file = new File(AppContext.getInstance().getCacheDir(), "compress_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            return file;
        } catch (Exception e) {
            return null;
        }
    }
}
