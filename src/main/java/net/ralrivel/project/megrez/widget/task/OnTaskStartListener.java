package net.ralrivel.project.megrez.widget.task;

/**
 * 任务执行开始监听器
 */
public interface OnTaskStartListener {
	/**任务开始执行*/
	public void onStart(Task Task);
}
