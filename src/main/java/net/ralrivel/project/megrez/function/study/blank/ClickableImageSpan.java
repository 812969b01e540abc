/*
 * An ImageSpan that draws its drawable centred on the text line and hands clicks to subclasses
 * through an abstract onClick. It stores its start and end character offsets and a blank index,
 * which SpanMovementMethod reads back when it calls onClick.
 */
package net.ralrivel.project.megrez.function.study.blank;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.style.ImageSpan;
import android.view.View;

/**
 * 在图片上加上动作的ImageSpan ;
 */
public abstract class ClickableImageSpan extends ImageSpan {

    private Context context;
    private int index;

    /**
     * Character offset where the span starts in the text, as recorded at construction. The draw
     * and getSize parameters of the same name are separate values.
     */
    private int start;

    private int end;

    public ClickableImageSpan(Context context, Drawable drawable, int verticalAligment, int start, int end, int index){
        super(drawable, verticalAligment);
        this.context = context;
        this.start = start;
        this.end = end;
        this.index = index;

    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    public int getIndex() {
        return index;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, Paint paint){
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        Drawable drawable = getDrawable();
        // Centres the drawable on the middle of the glyph box. For example, y=100, ascent=-30 and
        // descent=10 give a midpoint of 90, and a drawable bottom of 40 gives transY=70.
        int transY = ((y + fm.descent + y + fm.ascent) / 2) - drawable.getBounds().bottom / 2;

        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm){
        Drawable d = getDrawable();
        Rect rect = d.getBounds();

        if (fm != null){
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;

            // Sets the line metrics to half the drawable height plus or minus a quarter of the
            // font height. For example, a drawable height of 60 and a font height of 40 give
            // ascent=-40 and descent=20.
            int top = drHeight / 2 - fontHeight / 4;
            int bottom = drHeight / 2 + fontHeight / 4;

            fm.ascent = -bottom;
            fm.top = -bottom;
            fm.bottom = top;
            fm.descent = top;
        }

        // The width reserved for the span is the drawable's right bound.
        return rect.right;
    }

    @Override
    public String getSource() {
        return super.getSource();
    }

    @Override
	public void updateDrawState(TextPaint drawState){
		super.updateDrawState(drawState);
		// Uses the link colour without an underline.
		drawState.setColor(drawState.linkColor);
		drawState.setUnderlineText(false);
	}
    
    /**
     * Called by SpanMovementMethod on touch-up with this span's stored offsets and index.
     */
    public abstract void onClick(View widget, int start, int end, int index);
}
