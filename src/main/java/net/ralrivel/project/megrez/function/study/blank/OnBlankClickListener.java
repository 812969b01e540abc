/*
 * A callback that receives the view of a blank that was clicked.
 */
package net.ralrivel.project.megrez.function.study.blank;

import android.view.View;

/**
 * 填空题控件的回调接口
 */
public interface OnBlankClickListener {
    public void onBlankClick(View v);
}
