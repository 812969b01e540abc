package net.ralrivel.project.megrez.function.study.adapter;

/**
 * 本地资源点击监听器
 * 
 */
public interface FileItemClickListener {
	/**
	 * 本地资源点击
	 * 
	 * @param index
	 */
	void onItemClick(int index);
}
