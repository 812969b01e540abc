/*
 * Supplies drawables for images in Html-parsed text. A source whose soft-referenced drawable is
 * still alive in imageCache is returned at once. Otherwise a placeholder is returned, and a
 * CachingImageLoadTask downloads the image, scales it against getDisplayBounds, puts it into the
 * placeholder, stores it in imageCache, then invalidates and grows textView. setTextView must be
 * called before parsing for the placeholder and the finished load to redraw that view.
 */
package net.ralrivel.project.megrezlib.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.Display;
import android.widget.TextView;

import java.lang.ref.SoftReference;
import java.util.HashMap;

import net.ralrivel.project.megrezlib.R;

public class CachingHtmlImageGetter implements Html.ImageGetter {
    /** The image cache. */
    HashMap<String, SoftReference<Drawable>> imageCache = new HashMap<String, SoftReference<Drawable>>();

    /** The context. */
    private Context context;

    /**
     * Instantiates a new caching html image getter.
     * 
     * @param cxt
     *            the cxt
     */
    public CachingHtmlImageGetter(final Context cxt) {
        context = cxt;
    }

    /**
     * Gets the display bounds.
     * 
     * @return the display bounds
     */
    @SuppressWarnings("deprecation")
    public Rect getDisplayBounds() {
        // The context must be an Activity, or this cast throws ClassCastException.
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        // The longer side is kept and the shorter becomes three quarters of it: a 1920x1080
        // display gives 1920x1440, and a 1080x1920 one gives 1440x1920.
        if (width >= height) {
            height = width * 3 / 4;
        } else {
            width = height * 3 / 4;
        }

        return new Rect(0, 0, width, height);
    }

    /** The text view. */
    TextView textView;

    /**
     * Sets the text view.
     * 
     * @param textViewResult
     *            the new text view
     */
    public void setTextView(final TextView textViewResult) {
        textView = textViewResult;
    }

    /**
     * @see android.text.Html.ImageGetter#getDrawable(java.lang.String)
     */
    @SuppressWarnings("deprecation")
    @Override
    public Drawable getDrawable(final String source) {
        // A key can still be present after the garbage collector has cleared its drawable; that
        // case falls through and the image loads again.
        if (imageCache.containsKey(source)) {
            Drawable wr = imageCache.get(source).get();
            if (wr != null) {
                return wr;
            }
        }

        PlaceholderBitmapDrawable drawable = new PlaceholderBitmapDrawable(context);
        drawable.icon = context.getResources().getDrawable(R.mipmap.placeholder_img);

        if (textView != null) {
            textView.invalidate();
        }

        new CachingImageLoadTask(this, drawable).execute(new String[] { source });

        return drawable;
    }
}
