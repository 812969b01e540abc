package com.lansarix.pickerview.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lansarix.pickerview.single.adapter.ArrayWheelAdapter;

import net.ralrivel.project.cjjskjdx.R;

import java.util.List;

/**
 * 文字滚轮适配器：每项一个居中的 TextView
 */
public class TextWheelAdapter extends ArrayWheelAdapter<String> {

    private final Context context;
    private final int textSize;

    public TextWheelAdapter(Context context, List<String> items, int textSize) {
        this.context = context;
        this.textSize = textSize;
        setItems(items);
    }

    @Override
    protected View getItemView(int index, View view, ViewGroup parent) {
        TextView textView = view instanceof TextView ? (TextView) view : new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine(true);
        textView.setTextColor(context.getResources().getColor(R.color.picker_item_text));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        textView.setText(items.get(index));
        return textView;
    }
}
