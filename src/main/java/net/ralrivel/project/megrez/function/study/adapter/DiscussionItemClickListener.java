package net.ralrivel.project.megrez.function.study.adapter;

/**
 * 讨论项列表项点击事件监听器
 * 
 */
public interface DiscussionItemClickListener {
	/**
	 * 点击讨论项列表项
	 * 
	 * @param position
	 */
	void onItemClick(int position);
}
