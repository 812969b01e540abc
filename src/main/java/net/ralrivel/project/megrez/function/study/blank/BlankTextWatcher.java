package net.ralrivel.project.megrez.function.study.blank;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 填空输入框的内容变化：每次输入后把所在布局交给作答回调，由它重新收集各空的答案
 */
class BlankTextWatcher implements TextWatcher {

    final BlankFillingSpan span;

    BlankTextWatcher(BlankFillingSpan span) {
        this.span = span;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (span.owner.listener != null) {
            span.owner.listener.onBlankClick(span.owner.layout);
        }
    }
}
