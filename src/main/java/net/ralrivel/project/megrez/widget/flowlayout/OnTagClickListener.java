package net.ralrivel.project.megrez.widget.flowlayout;

import android.view.View;

/**
 * 标签点击回调：position 为标签在适配器数据中的下标。
 */
public interface OnTagClickListener {
    boolean onTagClick(View view, int position, FlowLayout parent);
}
