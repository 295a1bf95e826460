/*
 * Each call to compress(String, listener) starts a new thread. The private compress(String) reads
 * the image bounds, picks a power-of-two sample size and decodes. It then lowers the JPEG quality
 * in steps of 10 and writes the bytes to a timestamped file. The result, or the IOException
 * message, is posted to the main looper, so the listener runs on the UI thread.
 */
package foundation.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import app.BaseAppContext;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks a photo for upload: scales it down to at most 1280 pixels a side and saves it as a JPEG
 * of at most about 200 KB in the cache directory. Works off the main thread and reports on it.
 */
public class CompressImageUtil {

    private static final int MAX_SIDE = 1280;
    private static final int MAX_BYTES = 200 * 1024;

    public interface CompressListener {
        void onCompressSuccess(String imgPath);

        void onCompressFailed(String imgPath, String msg);
    }

    private final File cacheDir;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** The compressed files go to the context's cache directory; null means the application's. */
    public CompressImageUtil(Context context) {
        // A null context falls back to the application instance; the directory is fixed at
        // construction.
        cacheDir = (context != null ? context : BaseAppContext.getBaseInstance()).getCacheDir();
    }

    public void compress(final String imagePath, final CompressListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String failure = null;
                File out = null;
                try {
                    out = compress(imagePath);
                } catch (IOException e) {
                    failure = e.getMessage();
                }
                final File result = out;
                final String msg = failure;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            listener.onCompressSuccess(result.getAbsolutePath());
                        } else {
                            // On failure the listener gets the input path, and msg is null if the
                            // exception carried no message.
                            listener.onCompressFailed(imagePath, msg);
                        }
                    }
                });
            }
        }).start();
    }

    private File compress(String imagePath) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        int sample = 1;
        // Doubles the sample size until the longer side fits. For a 4000x3000 photo: 4000, then
        // 2000, then 1000 ≤ 1280, so the sample size is 4 and the image decodes near 1000x750.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
        // A file that is not a readable image decodes to null here and becomes an IOException for
        // the failure callback.
        if (bitmap == null) {
            throw new IOException("not an image: " + imagePath);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        // Quality steps down 90, 80, … to 10 at the lowest. An image still over MAX_BYTES at 10 is
        // written anyway, so the size limit is best effort.
        while (bytes.size() > MAX_BYTES && quality > 10) {
            quality -= 10;
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        // The JPEG bytes are already in memory, so the pixels can be freed before the file write.
        bitmap.recycle();
        // The timestamp keeps repeated compressions of one file apart. The original name keeps its
        // extension and gets .jpg appended, so photo.png ends as compress_…_photo.png.jpg.
        File out = new File(cacheDir, "compress_" + System.currentTimeMillis() + "_" + new File(imagePath).getName() + ".jpg");
        FileOutputStream stream = new FileOutputStream(out);
        try {
            bytes.writeTo(stream);
        } finally {
            stream.close();
        }
        return out;
    }
}
