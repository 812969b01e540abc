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

/**
 * A simple image getter.
 */
public class SimpleHtmlImageGetter implements Html.ImageGetter {
    /** The image cache. */
    HashMap<String, SoftReference<Drawable>> imageCache = new HashMap<String, SoftReference<Drawable>>();

    /** The context. */
    Context context;

    /**
     * Instantiates a new simple htm image getter.
     * 
     * @param context1
     *            the context
     */
    public SimpleHtmlImageGetter(final Context context1) {
        this.context = context1;
    }

    /** The text view. */
    TextView textView;

    /**
     * Gets the display bounds.
     * 
     * @param context1
     *            the context1
     * @return the display bounds
     */
    @SuppressWarnings("deprecation")
    public Rect getDisplayBounds(final Context context1) {
        // Uses the field context, not the argument; it must be an Activity.
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        // Height is always three quarters of the width, e.g. 1080 wide gives 810 high.
        int height = width * 3 / 4;

        return new Rect(0, 0, width, height);
    }

    /**
     * @see android.text.Html.ImageGetter#getDrawable(java.lang.String)
     */
    @SuppressWarnings("deprecation")
    @Override
    public Drawable getDrawable(final String source) {
        if (imageCache.containsKey(source)) {
            Drawable wr = imageCache.get(source).get();
            if (wr != null) {
                return wr;
            }
        }
        // Unlike CachingHtmlImageGetter, the default icon is kept here, so nothing shows until
        // loading finishes.
        PlaceholderBitmapDrawable drawable = new PlaceholderBitmapDrawable(this.context);

        // Each cache miss starts its own download.
        new SimpleImageLoadTask(this, drawable).execute(new String[] { source });

        return drawable;
    }
}
