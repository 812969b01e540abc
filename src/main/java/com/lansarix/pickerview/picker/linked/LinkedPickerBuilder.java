package com.lansarix.pickerview.picker.linked;

import android.app.Activity;

import com.lansarix.pickerview.picker.linked.model.LinkedItem;
import com.lansarix.pickerview.picker.option.OnLinkedSelectedListener;
import com.lansarix.pickerview.widget.PickerDialog;
import com.lansarix.pickerview.widget.TextWheelAdapter;
import com.lansarix.pickerview.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选项选择器：一个滚轮列出各项名称，打开时选中编码为 selectedCode 的项（没有则第一项）
 */
public class LinkedPickerBuilder {

    private final String cancelText;
    private final String confirmText;
    private final String selectedCode;
    private final List<LinkedItem> items;
    private final OnLinkedSelectedListener listener;

    public LinkedPickerBuilder(Activity activity, String cancelText, String confirmText, String selectedCode,
                               List<LinkedItem> items, OnLinkedSelectedListener listener) {
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.selectedCode = selectedCode;
        this.items = items;
        this.listener = listener;
    }

    public void show(Activity activity) {
        List<String> names = new ArrayList<>();
        int selected = 0;
        for (int i = 0; i < items.size(); i++) {
            names.add(items.get(i).getName());
            if (items.get(i).getCode().equals(selectedCode)) {
                selected = i;
            }
        }
        final WheelView[] wheel = new WheelView[1];
        PickerDialog dialog = new PickerDialog(activity, cancelText, confirmText, new Runnable() {
            @Override
            public void run() {
                LinkedItem item = items.get(wheel[0].getSelectedIndex());
                listener.onSelected(item.getCode(), item.getName());
            }
        });
        wheel[0] = dialog.addWheel(new TextWheelAdapter(activity, names, 20), selected);
        dialog.show();
    }
}
