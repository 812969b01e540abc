/*
 * Callback that receives the value of the HomeMenuEnum constant whose tile was tapped.
 */
package net.ralrivel.project.megrez.function.home.menu;

/**
 * 菜单项点击监听器
 *
 */
public interface OnMenuItemClickListener {
    public void onMenuItemClick(int menuVal);
}
