/*
 * Callback interface that receives the touched letter as a String.
 */
package net.ralrivel.project.megrez.widget.sortlistview;

/**
 * 侧边栏拖动接口
 */
public interface OnTouchingLetterChangedListener {
	public void onTouchingLetterChanged(String s);

}
