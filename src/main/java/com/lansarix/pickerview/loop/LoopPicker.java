package com.lansarix.pickerview.loop;

import android.app.Activity;

import com.lansarix.pickerview.widget.PickerDialog;

/**
 * build() 得到的选择器，show 时弹出
 */
public class LoopPicker {

    private final LoopPickerBuilder<?> builder;

    LoopPicker(LoopPickerBuilder<?> builder) {
        this.builder = builder;
    }

    public void show(Activity activity) {
        PickerDialog dialog = new PickerDialog(activity, builder.cancelText, builder.confirmText, new Runnable() {
            @Override
            public void run() {
                builder.onConfirm();
            }
        });
        dialog.setButtonStyle(builder.buttonTextSize, builder.cancelTextColor, builder.confirmTextColor);
        builder.addWheels(dialog);
        dialog.show();
    }
}
