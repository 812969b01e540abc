package net.ralrivel.project.megrez.widget.task;

import java.util.LinkedList;

/**
 * Runs the submitted tasks (Task.submit) in queue order, a few at a time, each on its own thread;
 * a task that ends (Task.run) lets the next queued one start.
 */
public class TaskManager {
	static final LinkedList<Task> taskQueue = new LinkedList<Task>();
	private static final int MAX_RUNNING = 3;
	private static final TaskManager instance = new TaskManager();
	private int running;

	public static TaskManager getInstance() {
		return instance;
	}

	static void schedule() {
		instance.startNext();
	}

	private void startNext() {
		synchronized (taskQueue) {
			while (running < MAX_RUNNING && !taskQueue.isEmpty()) {
				Task task = taskQueue.removeFirst();
				running++;
				task.startThread();
			}
		}
	}

	public void onTaskFinished() {
		synchronized (taskQueue) {
			if (running > 0) {
				running--;
			}
		}
		startNext();
	}
}
