package net.ralrivel.project.megrez.function.study.adapter;

/**
 * 列表选择事件监听器
 * 
 */
public interface IndexClickListener {
	/**
	 * 列表点击
	 * 
	 * @param index
	 */
	void onIndexClick(int index);

}
