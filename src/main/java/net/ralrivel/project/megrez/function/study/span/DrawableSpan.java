package net.ralrivel.project.megrez.function.study.span;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 以给定图片（已设好 bounds）替换一段文字的图片 span，与文字底部对齐
 */
public class DrawableSpan extends ImageSpan {

    public DrawableSpan(Drawable drawable) {
        super(drawable, ImageSpan.ALIGN_BOTTOM);
    }
}
