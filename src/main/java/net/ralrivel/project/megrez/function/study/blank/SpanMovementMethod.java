/*
 * A shared movement method that turns touches on a TextView into span clicks. On touch-down or
 * touch-up it maps the touch point to a character offset. A ClickableSpan at that offset wins over
 * a ClickableImageSpan.
 */
package net.ralrivel.project.megrez.function.study.blank;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 处理ClickableSpan,与ClickableImageSpan控件的点击事件；
 */
public class SpanMovementMethod extends LinkMovementMethod {

    /**
     * Created on the first getInstance call and shared after that.
     */
    private static SpanMovementMethod instance;

    public static SpanMovementMethod getInstance(){
        if (instance == null){
            instance = new SpanMovementMethod();
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event){
        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP ||
            action == MotionEvent.ACTION_DOWN){
            int x = (int)event.getX();
            int y = (int)event.getY();

            // Converts view coordinates to layout coordinates by removing padding and adding
            // scroll.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);
            ClickableImageSpan[] imagelink = buffer.getSpans(off, off, ClickableImageSpan.class);

            // For a ClickableSpan, touch-down selects the span's text and touch-up fires the
            // click. Both return true, so the event is consumed.
            if (link.length != 0){
                if (action == MotionEvent.ACTION_UP){
                    link[0].onClick(widget);
                }
                else if (action == MotionEvent.ACTION_DOWN){
                    Selection.setSelection(buffer,
                                           buffer.getSpanStart(link[0]), buffer.getSpanEnd(link[0]));
                }
                return true;
            }
            else if (imagelink.length != 0){
                // Image spans react only on touch-up and get their own stored start, end and
                // index, not the touch offset.
                if (action == MotionEvent.ACTION_UP){
                    imagelink[0].onClick(widget, imagelink[0].getStart(), imagelink[0].getEnd(), imagelink[0].getIndex());
                }
                return true;
            }
            else{
                // A touch away from any span clears the selection. Like every other action, such
                // as a move, it returns false.
                Selection.removeSelection(buffer);
            }
        }
        return false;
    }
}
