/*
 * Removes a blank's EditText from the owner's layout when it loses focus while still empty. A box
 * that holds any text stays in place.
 */
package net.ralrivel.project.megrez.function.study.blank;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

/**
 * 填空题的失去焦点的事件处理
 */
class BlankFocusListener implements View.OnFocusChangeListener {

    final BlankFillingSpan span;
    BlankFocusListener(BlankFillingSpan span){
        this.span = span;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus){
        if(!hasFocus){
            final EditText editText = (EditText)v;
            String valString = editText.getText().toString();

            // Empty means null or zero length, so text of only spaces keeps the box.
            if(TextUtils.isEmpty(valString)){
                span.owner.layout.removeView(v);
            }
        }
    }
}
