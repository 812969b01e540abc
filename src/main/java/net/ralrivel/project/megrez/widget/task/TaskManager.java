package net.ralrivel.project.megrez.widget.task;

import java.util.LinkedList;

/**
 * 任务调度：Task.submit 把任务排入 taskQueue（max 优先级在队首），schedule 从队首取任务各开一个线程执行，
 * 同时执行的任务不超过 MAX_RUNNING 个；任务结束时（Task.run 末尾）onTaskFinished 再调度下一个。
 */
public class TaskManager {

	static final int MAX_RUNNING = 3;

	static final LinkedList<Task> taskQueue = new LinkedList<Task>();

	private static final TaskManager instance = new TaskManager();

	private static int running = 0;

	public static TaskManager getInstance() {
		return instance;
	}

	static void schedule() {
		synchronized (taskQueue) {
			while (running < MAX_RUNNING && !taskQueue.isEmpty()) {
				Task task = taskQueue.removeFirst();
				if (task.status == Task.TaskStatus.without) {
					continue;
				}
				running++;
				task.status = Task.TaskStatus.wait;
				task.startThread();
			}
		}
	}

	void onTaskFinished() {
		synchronized (taskQueue) {
			running--;
		}
		schedule();
	}
}
