package net.ralrivel.project.megrezlib.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.util.LruCache;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images from the network into ImageViews with a memory cache.
 */
public class ImageLoader2 {

    /** The memory cache. */
    LruCache<String, BitmapDrawable> memoryCache;

    /** The instance. */
    private static ImageLoader2 instance;

    /** The executor. */
    private ExecutorService executor = Executors.newFixedThreadPool(5);

    private ImageLoader2() {
        // maxMemory is in bytes, so the cache holds up to an eighth of the heap, measured by
        // bitmap bytes.
        long memClass = Runtime.getRuntime().maxMemory();
        int cacheSize = (int) (memClass / 8);
        memoryCache = new BitmapLruCache(this, cacheSize);
    }

    /**
     * Calculate in sample size.
     * 
     * @param options
     *            the options
     * @param minSideLength
     *            the min side length
     * @param maxNumOfPixels
     *            the max num of pixels
     * @return the int
     */
    public static int calculateInSampleSize(final BitmapFactory.Options options,
            final int minSideLength, final int maxNumOfPixels) {
        int initialSize = computeSampleSize(options, minSideLength, maxNumOfPixels);
        int roundedSize;
        // Up to 8 it rounds up to a power of two, e.g. 3 gives 4; above, to a multiple of 8, e.g.
        // 13 gives 16.
        if (initialSize <= 8) {
            roundedSize = 1;
            while (roundedSize < initialSize) {
                roundedSize <<= 1;
            }

        } else {
            roundedSize = (initialSize + 7) / 8 * 8;
        }
        return roundedSize;
    }

    /**
     * Open stream.
     * 
     * @param url
     *            the url
     * @return the input stream
     * @throws Exception
     *             the exception
     */
    public static InputStream openStream(final String url) throws Exception {
        URL u = new URL(url);
        HttpURLConnection conn = (HttpURLConnection) u.openConnection();
        // Any status other than 200 returns null, which the decode step treats as failure.
        int code = conn.getResponseCode();
        if (code == HttpURLConnection.HTTP_OK) {
            return conn.getInputStream();
        }

        return null;
    }

    /**
     * Gets the single instance of ImageLoader2.
     * 
     * @return single instance of ImageLoader2
     */
    public static ImageLoader2 getInstance() {
        // Not synchronized; concurrent first calls may create two instances.
        if (instance == null) {
            instance = new ImageLoader2();
        }
        return instance;
    }

    /**
     * Compute sample size.
     * 
     * @param options
     *            the options
     * @param minSideLength
     *            the min side length
     * @param maxNumOfPixels
     *            the max num of pixels
     * @return the int
     */
    private static int computeSampleSize(final BitmapFactory.Options options,
            final int minSideLength, final int maxNumOfPixels) {
        double w = options.outWidth;
        double h = options.outHeight;
        // -1 disables a limit; e.g. 2000x1000 with a 500000 pixel cap gives lower bound 2.
        int lowerBound = (maxNumOfPixels == -1) ? 1 : (int) Math
                .ceil(Math.sqrt(w * h / maxNumOfPixels));
        int upperBound = (minSideLength == -1) ? 128 : (int) Math.min(Math.floor(w / minSideLength),
                Math.floor(h / minSideLength));

        // Keeping the pixel cap wins when the side limit would allow too little shrinking.
        if (upperBound < lowerBound) {
            return lowerBound;
        }

        if ((maxNumOfPixels == -1) && (minSideLength == -1)) {
            return 1;
        } else if (minSideLength == -1) {
            return lowerBound;
        } else {
            return upperBound;
        }
    }

    /**
     * Downloads the image and decodes a down-sampled bitmap; returns null on
     * failure.
     */
    static BitmapDrawable decodeSampledBitmap(final Context context, final String uri,
            final int reqWidth, final int reqHeight) {
        InputStream is = null;
        BitmapDrawable resultDrawable = null;
        try {
            is = openStream(uri);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inTempStorage = new byte[100 * 1024];

            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inPurgeable = true;
            options.inInputShareable = true;

            // The first pass only reads the image size; a second download decodes the pixels.
            options.inJustDecodeBounds = true;

            BitmapFactory.decodeStream(is, null, options);
            if (is != null) {
                is.close();
            }

            // The smaller requested side and the requested area drive the sample size.
            options.inSampleSize = calculateInSampleSize(options, Math.min(reqWidth, reqHeight),
                    reqWidth * reqHeight);
            options.inJustDecodeBounds = false;

            is = openStream(uri);
            // A null bitmap still yields a drawable, whose zero size the handler then treats as
            // failure.
            Bitmap bitmap = BitmapFactory.decodeStream(is, null, options);
            resultDrawable = new BitmapDrawable(context.getResources(), bitmap);
        } catch (Exception e) {
            return null;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    // ignored, the stream is no longer needed
                }
            }
        }

        return resultDrawable;
    }

    /**
     * Display image.
     * 
     * @param context
     *            the context
     * @param url
     *            the url
     * @param imageView
     *            the image view
     * @param placeHolder
     *            the place holder
     * @param callback
     *            the callback
     */
    public void displayImage(final Context context, final String url, final ImageView imageView,
            final Drawable placeHolder, final ImageLoadCallback callback) {
        // A null url reports failure to the callback at once and leaves the view alone.
        if (url == null) {
            if (callback != null) {
                callback.onImageLoaded(null, url, imageView);
            }
            return;
        }

        Handler handler = new ImageLoadHandler(this, placeHolder, imageView, callback, url);

        Drawable drawable = memoryCache.get(url);
        if (null != drawable) {
            // A cache hit still goes through the handler so delivery follows one path.
            handler.sendMessage(handler.obtainMessage(0, drawable));
        } else {
            executor.execute(new ImageDownloadRunnable(this, url, context, imageView, handler));
        }
    }

}
