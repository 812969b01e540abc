/*
 * Callback that Task.runTask calls after the start listener and before execute.
 */
package net.ralrivel.project.megrez.widget.task;

public interface OnTaskBeginListener {
	public void onPreStart(Task Task);

}
