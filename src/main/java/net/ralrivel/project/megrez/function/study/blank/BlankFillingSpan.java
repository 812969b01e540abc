/*
 * Places a text box over a blank when the blank is tapped. The span's character offsets give the
 * blank's top and left in the TextView's layout, and `owner.computeOffset` turns them into a box
 * width. The height is the line height saved when the span was built. An EditText is inflated with
 * focus and text listeners that keep a reference to this span, then added to the owner's
 * AbsoluteLayout at that spot.
 */
package net.ralrivel.project.megrez.function.study.blank;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.EditText;
import android.widget.TextView;

import net.ralrivel.project.cjjskjdx.R;

class BlankFillingSpan extends ClickableImageSpan {

    /**
     * Line height given by VarTagHandler when the span is built, used as the EditText's height.
     */
    final int height;
    final VarTagHandler owner;
    
    BlankFillingSpan(VarTagHandler owner, Context context, Drawable d, int verticalAligment, int start, int end, int index, int height){
        super(context, d, verticalAligment, start, end, index);
        this.owner =owner;
        this.height = height;
    }

    @Override
    public void onClick(View widget, int start, final int end, int index){
        final TextView textView = (TextView)widget;

        Layout layout = textView.getLayout();
        Rect rect = new Rect();

        // The top of the blank comes from the line holding the start offset, and its left edge
        // from the x of that offset.
        layout.getLineBounds(layout.getLineForOffset(start), rect);
        int top = rect.top;
        int left = (int)layout.getPrimaryHorizontal(start);

        layout.getLineBounds(layout.getLineForOffset(end), rect);
        // textWidth is the x of the end offset, so textWidth - left is the span's width in pixels.
        int textWidth = (int)layout.getSecondaryHorizontal(end);

        // The TextView's left edge is passed as computeOffset's leftMargin.
        int maxWidth = textView.getLeft();
        int offSetx = owner.computeOffset(left, textWidth, maxWidth,
                                          textWidth - left);

        int offSety = top;
        int blankHeight = this.height;

        // load edittext layout infomation
        LayoutInflater inflater = (LayoutInflater)owner.context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        
        EditText editText = (EditText)inflater
            .inflate(R.layout.blank_filling_edittext, null);

        // The blank's index is stored as the tag so handlers can tell which blank a box belongs
        // to.
        editText.setTag(index);

        editText.setOnFocusChangeListener(new BlankFocusListener(this));
        editText.addTextChangedListener(new BlankTextWatcher(this));

        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();

        // add layout param
        AbsoluteLayout.LayoutParams ll =
            new AbsoluteLayout.LayoutParams(offSetx, blankHeight, left + textView.getLeft(), offSety + textView.getTop());

        // add edittext to the layout
        owner.layout.addView(editText, ll);
        owner.layout.invalidate();

    }
}
