package com.lansarix.pickerview.single.adapter;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮适配器：持有滚轮的数据列表，由子类为每一项生成视图
 */
public abstract class ArrayWheelAdapter<T> {

    protected List<T> items = new ArrayList<>();

    public void setItems(List<T> items) {
        this.items = items;
    }

    public int getItemsCount() {
        return items.size();
    }

    public T getItem(int index) {
        return items.get(index);
    }

    /**
     * 生成第 index 项的视图；view 为可复用的旧视图，可能为 null
     */
    protected abstract View getItemView(int index, View view, ViewGroup parent);

    public View getView(int index, View view, ViewGroup parent) {
        return getItemView(index, view, parent);
    }
}
