package com.lansarix.pickerview.single;

import android.app.Activity;

import com.lansarix.pickerview.single.adapter.ArrayWheelAdapter;
import com.lansarix.pickerview.widget.PickerDialog;
import com.lansarix.pickerview.widget.WheelView;

import java.util.List;

/**
 * 滚轮列表选择器：一个滚轮，项的视图由调用方的适配器生成，打开时选中第一项
 */
public class SinglePickerBuilder<T> {

    private final String cancelText;
    private final String confirmText;
    private final List<T> items;
    private final ArrayWheelAdapter<T> adapter;
    private final OnSingleSelectedListener listener;

    public SinglePickerBuilder(Activity activity, String cancelText, String confirmText, List<T> items,
                               ArrayWheelAdapter<T> adapter, OnSingleSelectedListener listener) {
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.items = items;
        this.adapter = adapter;
        this.listener = listener;
    }

    public void show(Activity activity) {
        adapter.setItems(items);
        final WheelView[] wheel = new WheelView[1];
        PickerDialog dialog = new PickerDialog(activity, cancelText, confirmText, new Runnable() {
            @Override
            public void run() {
                int position = wheel[0].getSelectedIndex();
                listener.onSelected(position, items.get(position));
            }
        });
        wheel[0] = dialog.addWheel(adapter, 0);
        dialog.show();
    }
}
