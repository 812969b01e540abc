package net.ralrivel.project.megrezlib.widget;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URL;

/**
 * AsyncTask for caching image.
 */
public class CachingImageLoadTask extends AsyncTask {
    /** The image getter. */
    final CachingHtmlImageGetter getter;

    /** The placeholder. */
    PlaceholderBitmapDrawable placeholder;

    /** The url. */
    String url;

    /**
     * Instantiates a new caching image load task.
     * 
     * @param imageGetter
     *            the image getter
     * @param result
     *            the result
     */
    public CachingImageLoadTask(final CachingHtmlImageGetter imageGetter,
            final PlaceholderBitmapDrawable result) {
        super();
        getter = imageGetter;
        placeholder = result;
    }

    /**
     * Download image and scale it down to fit the display bounds.
     * 
     * @param url
     *            the url
     * @return Drawable a drawable of the image
     */
    public Drawable download(final String url) {
        Drawable source = null;
        InputStream stream = null;
        try {
            // Any failure, including a bad URL or network error, yields null.
            stream = new URL(url).openStream();
            source = Drawable.createFromStream(stream, "");
        } catch (Exception e) {
            return source;
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (Exception e) {
                    // closing failed; nothing more to do
                }
            }
        }

        // the stream could not be decoded as an image
        if (source == null) {
            return source;
        }

        // use display bounds
        Rect displayBounds = getter.getDisplayBounds();
        int displayWidth = displayBounds.width();
        int displayHeight = displayBounds.height();
        // The larger ratio decides the scale, so the image fits both sides; e.g. 2880x1000 within
        // 1440x1920 gives scale 2 and bounds 1440x500.
        double widthRatio = (double) source.getIntrinsicWidth() / displayWidth;
        double heightRatio = (double) source.getIntrinsicHeight() / displayHeight;

        double scale = widthRatio > heightRatio ? widthRatio : heightRatio;

        // Images are only shrunk, never enlarged.
        if (scale < 1) {
            scale = 1;
        }

        source.setBounds(0, 0, (int) (source.getIntrinsicWidth() / scale),
                (int) (source.getIntrinsicHeight() / scale));

        return source;
    }

    /**
     * Load Image.
     * 
     * @param params
     *            the params
     * @return Drawable
     */
    protected Drawable loadImage(final String... params) {
        url = params[0];

        Drawable source = download(url);

        return source;
    }

    /**
     * Show image.
     * 
     * @param result
     *            the result
     */
    protected void showImage(final Drawable result) {
        if (result != null) {
            // Swapping the icon makes the already inserted placeholder draw the real image.
            placeholder.icon = result;

            // store in cache
            getter.imageCache.put(url, new SoftReference<Drawable>(result));

            // redraw the image by invalidating the container
            if (getter.textView != null) {
                getter.textView.invalidate();
                // grow the height by the image height so the text view's
                // height is recalculated.
                getter.textView.setHeight(getter.textView.getHeight()
                        + result.getIntrinsicHeight());

                // reset ellipsize to clear textview cache.
                getter.textView.setEllipsize(null);
            }
        }
    }

    @Override
    protected Object doInBackground(final Object[] params) {
        return loadImage((String[]) params);
    }

    @Override
    protected void onPostExecute(final Object result) {
        // Runs on the main thread, so the text view may be touched here.
        showImage((Drawable) result);
    }
}
