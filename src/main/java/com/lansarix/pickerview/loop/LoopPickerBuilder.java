package com.lansarix.pickerview.loop;

import android.app.Activity;
import android.graphics.Color;

import com.lansarix.pickerview.widget.PickerDialog;

/**
 * 日期、时间、日期+时间选择器的公共设置：按钮文字、字号、颜色，滚轮字号
 */
public abstract class LoopPickerBuilder<B extends LoopPickerBuilder<B>> {

    protected final Activity activity;
    String confirmText = "确定";
    String cancelText = "取消";
    int buttonTextSize = 16;
    protected int viewTextSize = 25;
    int cancelTextColor = Color.parseColor("#999999");
    int confirmTextColor = Color.parseColor("#009900");

    protected LoopPickerBuilder(Activity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    private B self() {
        return (B) this;
    }

    public B setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        return self();
    }

    public B setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return self();
    }

    public B setButtonTextSize(int buttonTextSize) {
        this.buttonTextSize = buttonTextSize;
        return self();
    }

    public B setViewTextSize(int viewTextSize) {
        this.viewTextSize = viewTextSize;
        return self();
    }

    public B setCancelTextColor(int cancelTextColor) {
        this.cancelTextColor = cancelTextColor;
        return self();
    }

    public B setConfirmTextColor(int confirmTextColor) {
        this.confirmTextColor = confirmTextColor;
        return self();
    }

    public LoopPicker build() {
        return new LoopPicker(this);
    }

    /**
     * 把滚轮加进弹窗（每次弹出都重新加）
     */
    protected abstract void addWheels(PickerDialog dialog);

    /**
     * 点确定：读出各滚轮的选中项，回调监听器
     */
    protected abstract void onConfirm();
}
