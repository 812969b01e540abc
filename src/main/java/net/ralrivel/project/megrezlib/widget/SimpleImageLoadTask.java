package net.ralrivel.project.megrezlib.widget;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URL;

/**
 * A simple image load task.
 */
public class SimpleImageLoadTask extends AsyncTask {
    /** The image getter. */
    final SimpleHtmlImageGetter getter;

    /** The placeholder. */
    PlaceholderBitmapDrawable placeholder;

    /** The url. */
    String url;

    /**
     * Instantiates a new simple image load task.
     * 
     * @param simpleHtmlImageGetter
     *            the simple html image getter
     * @param result
     *            the result
     */
    public SimpleImageLoadTask(final SimpleHtmlImageGetter simpleHtmlImageGetter,
            final PlaceholderBitmapDrawable result) {
        super();
        getter = simpleHtmlImageGetter;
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
            // Any exception, such as a malformed URL or IO error, returns null.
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
        Rect displayBounds = getter.getDisplayBounds(getter.context);
        int displayWidth = displayBounds.width();
        int displayHeight = displayBounds.height();
        // The larger ratio sets the scale, e.g. 2160x400 within 1080x810 gives scale 2 and bounds
        // 1080x200.
        double widthRatio = (double) source.getIntrinsicWidth() / displayWidth;
        double heightRatio = (double) source.getIntrinsicHeight() / displayHeight;

        double scale = widthRatio > heightRatio ? widthRatio : heightRatio;

        // Only downscaling; smaller images keep their intrinsic size.
        if (scale < 1) {
            scale = 1;
        }

        source.setBounds(0, 0, (int) (source.getIntrinsicWidth() / scale),
                (int) (source.getIntrinsicHeight() / scale));

        return source;
    }

    /**
     * Called when current task is started.
     * 
     * @param params
     *            the params
     * @see android.os.AsyncTask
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
            // The already shown placeholder now draws the loaded image.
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

    /**
     * Called when current task is started.
     * 
     * @param params
     *            the params
     * @see android.os.AsyncTask
     * @return Drawable
     */
    @Override
    protected Object doInBackground(final Object[] params) {
        return loadImage((String[]) params);
    }

    /**
     * Called when current task is finished.
     * 
     * @param result
     *            the result
     * @see android.os.AsyncTask
     */
    @Override
    protected void onPostExecute(final Object result) {
        // On the main thread, after doInBackground finished.
        showImage((Drawable) result);
    }
}
