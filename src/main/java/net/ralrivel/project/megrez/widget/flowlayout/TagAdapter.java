package net.ralrivel.project.megrez.widget.flowlayout;

import android.view.View;

import java.util.List;

/**
 * TagFlowLayout 的数据适配器：每条数据生成一个标签视图。数据变化后调用 notifyDataChanged 重建标签。
 */
public abstract class TagAdapter<T> {

    private List<T> dataList;
    private TagFlowLayout flowLayout;

    public TagAdapter(List<T> dataList) {
        this.dataList = dataList;
    }

    public List<T> getDataList() {
        return dataList;
    }

    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public T getItem(int position) {
        return dataList.get(position);
    }

    public void notifyDataChanged() {
        if (flowLayout != null) {
            flowLayout.changeAdapter();
        }
    }

    void attach(TagFlowLayout flowLayout) {
        this.flowLayout = flowLayout;
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
