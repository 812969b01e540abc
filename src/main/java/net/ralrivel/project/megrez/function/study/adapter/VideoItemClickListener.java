package net.ralrivel.project.megrez.function.study.adapter;

/**
 * 视频项点击监听器
 * 
 */
public interface VideoItemClickListener {
	/**
	 * 视频项被点击
	 * 
	 * @param position
	 */
	void onVideoClick(int position, String activityId);
}
