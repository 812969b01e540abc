package net.ralrivel.project.megrezlib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import net.ralrivel.project.megrezlib.R;

/**
 * BitmapDrawable that used as placeholder.
 */
public class PlaceholderBitmapDrawable extends BitmapDrawable {
    /** The icon. */
    protected Drawable icon;

    /**
     * Constructor.
     * 
     * @param context
     *            the context
     */
    @SuppressWarnings("deprecation")
    public PlaceholderBitmapDrawable(final Context context) {
        // Replaced by callers such as CachingHtmlImageGetter before loading finishes.
        this.icon = context.getResources().getDrawable(R.drawable.ic_launcher);
        this.icon.setBounds(createBounds(context));
    }

    /**
     * Calculate the bounds of icon. Returns an empty rect here.
     * 
     * @param context
     *            context to use icon
     * @return bound of icon
     */
    public Rect createBounds(final Context context) {
        // With empty bounds the default icon draws nothing until a loaded drawable replaces it.
        return new Rect(0, 0, 0, 0);
    }

    @Override
    public void draw(final Canvas canvas) {
        // Draws only the icon; the underlying bitmap content is never drawn.
        if (icon != null) {
            icon.draw(canvas);
        }
    }
}
