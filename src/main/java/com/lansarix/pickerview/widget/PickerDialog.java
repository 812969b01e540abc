package com.lansarix.pickerview.widget;

import android.app.Activity;
import android.app.Dialog;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lansarix.pickerview.single.adapter.ArrayWheelAdapter;

import net.ralrivel.project.cjjskjdx.R;

/**
 * 选择器弹窗：屏幕底部一条“取消/确定”按钮栏，下面横排若干滚轮
 */
public class PickerDialog extends Dialog {

    private final LinearLayout wheels;
    private final TextView cancelView;
    private final TextView confirmView;

    public PickerDialog(Activity activity, String cancelText, String confirmText, final Runnable onConfirm) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.picker_dialog);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        wheels = (LinearLayout) findViewById(R.id.picker_wheels);
        cancelView = (TextView) findViewById(R.id.picker_cancel);
        confirmView = (TextView) findViewById(R.id.picker_confirm);
        cancelView.setText(cancelText);
        confirmView.setText(confirmText);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onConfirm.run();
            }
        });
    }

    /**
     * 按钮字号（sp）与颜色
     */
    public void setButtonStyle(int textSize, int cancelColor, int confirmColor) {
        cancelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        confirmView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        cancelView.setTextColor(cancelColor);
        confirmView.setTextColor(confirmColor);
    }

    /**
     * 在右侧加一个等宽滚轮，选中第 selectedIndex 项
     */
    public WheelView addWheel(ArrayWheelAdapter<?> adapter, int selectedIndex) {
        WheelView wheel = new WheelView(getContext());
        wheel.setAdapter(adapter);
        wheel.setSelectedIndex(selectedIndex);
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }
}
