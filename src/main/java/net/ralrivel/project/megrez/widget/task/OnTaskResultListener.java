package net.ralrivel.project.megrez.widget.task;

/**
 * 任务结果数据监听器
 */
public interface OnTaskResultListener<P,R> {
	/**
	 * 任务完成
	 */
	public void onResult(Task<P,R> task,R r);
}
