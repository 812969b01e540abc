/*
 * Renders each string item of the wheel as a row from the wheel_list_item layout, reusing recycled
 * rows through a holder stored in the row's tag.
 */
package com.lansarix.pickerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lansarix.pickerview.single.adapter.ArrayWheelAdapter;

import net.ralrivel.project.cjjskjdx.R;

public class StringWheelAdapter extends ArrayWheelAdapter<String> {

    private Context context;

    public StringWheelAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected View getItemView(int index, View view, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A null view means there is no recycled row, so one is inflated and its text view is
        // cached in the tag; otherwise the holder stored there is reused.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.wheel_list_item, null);
            viewHolder.nameView = (TextView) view.findViewById(R.id.item_name);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // index must be within the base adapter's items list, or get throws.
        viewHolder.nameView.setText(items.get(index));
        return view;
    }
}
