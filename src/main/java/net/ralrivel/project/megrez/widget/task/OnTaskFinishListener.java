package net.ralrivel.project.megrez.widget.task;

/**
 * 任务执行通知监听器
 */
public interface OnTaskFinishListener {
	/**
	 * 任务完成
	 * 
	 * @param r
	 *            任务返回数据信息，发生异常时为异常信息
	 */
	public void onFinish(Task Task, Object r);
}
