/*
 * Turns each `<var>` tag in HTML passed to Html.fromHtml into a clickable blank. The opening tag
 * records the start offset and bumps the index. The closing tag takes the enclosed text, measures
 * its width and clamps it, sizes a button drawable to that width, and covers the text with a
 * BlankFillingSpan. The context, layout and clamping limits are shared with those spans through
 * the owner reference.
 */
package net.ralrivel.project.megrez.function.study.blank;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;
import android.widget.TextView;

import java.util.HashMap;

import net.ralrivel.project.cjjskjdx.R;

import org.xml.sax.XMLReader;

/**
 * 处理填空题的视力控件EditText的自定义标签
 */
public class VarTagHandler implements Html.TagHandler {
    Context context;
    OnBlankClickListener listener;
    AbsoluteLayout layout;
    /**
     * Numbers blanks from 1 in tag order and is never reset, so reusing a handler keeps counting.
     */
    private int index = 0;
    
    private int start = 0;
    private int end = 0;

    /**
     * Maps each blank's index to the text the tag enclosed.
     */
    private HashMap<Integer, String> varTexts = new HashMap<Integer, String>();

    private TextView textView;

    /**
     * Default display width in pixels, read once at construction.
     */
    private int maxWidth;
    private int minWidth;

    public VarTagHandler(Context context,
                         AbsoluteLayout layout, TextView textView){
        this.context = context;
        this.layout = layout;
        this.textView = textView;

        initWidths();
    }

    /** 返回限制值 */
    private int clampWidth(int w){
        // A width under 200 becomes 200. A width over the display width becomes the display width
        // minus the setting_length_40 dimension, and anything in between is kept.
        if(w < minWidth){
            w = minWidth;
        }
        else if(w > maxWidth){
            w = maxWidth - context.getResources()
                .getDimensionPixelSize(R.dimen.setting_length_40);
        }
        
        return w;
    }

    /**
     * end is the x of the blank's end. If it is 0 or beyond the display width, the box runs toward
     * the right edge. For example, maxWidth=1080, start=100, leftMargin=20 and a 10-pixel
     * dimension give 1080-100-40+10=950. Otherwise offset is kept but raised to at least 200.
     */
    final int computeOffset(int start, int end, int leftMargin, int offset) {
        if(end == 0 || end > maxWidth){
            offset = maxWidth - start - leftMargin * 2 + context.getResources()
                .getDimensionPixelSize(R.dimen.setting_length_10);
        }
        else if (offset < minWidth) {
            offset = minWidth;
        }

        return offset;
    }
    
    private void initWidths(){
        int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // Measures the TextView with unspecified size specs.
        textView.measure(width, height);

        WindowManager mWm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        maxWidth = mWm.getDefaultDisplay().getWidth();

        minWidth = 200;
    }

    public void setListener(OnBlankClickListener listener){
        this.listener = listener;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader){
        // The tag name is matched without regard to case.
        if(tag.toLowerCase().equals("var")){
            if(opening){
                start = output.length();
                index++;
            }
            else{
                end = output.length();

                // The enclosed text spans from start to the current end of the output.
                String name = output.subSequence(start, end).toString();
                varTexts.put(index, name);

                // 获取当前的textview的位置与宽
                int top = textView.getTop();
                float textWidth = textView.getPaint().measureText(name);
                int width = clampWidth((int)textWidth);

                final int lineHeight = textView.getLineHeight();
                Resources r = context.getResources();
                Drawable drawable = r.getDrawable(R.drawable.blue_button_shape);
                // The top bound is the TextView's current top and the bottom is the line height.
                // getSize uses the difference between the two as the drawable height.
                drawable.setBounds(0, top, width, lineHeight);

                // The span covers the enclosed text itself, so the drawable is shown in its place.
                ImageSpan span = new BlankFillingSpan(this, context, drawable, ImageSpan.ALIGN_BASELINE,
                                                      start, end, index, lineHeight);

                // Text typed at either edge does not extend the span.
                output.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }
}
