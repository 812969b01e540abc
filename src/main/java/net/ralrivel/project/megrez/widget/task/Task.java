/*
 * Base class for background jobs that TaskManager queues and runs, each on its own thread. submit
 * registers the task by tag in a shared static map, puts it at the tail (min) or head (max) of
 * TaskManager.taskQueue, and asks the manager to schedule. runTask fires the start listeners, then
 * takes a fallback result or calls execute with retries, then notifies the result and finish
 * listeners. run wraps this, reports failures, and tells the manager the task has finished.
 * Cancellation arrives as an Observer update and is read through the status field between
 * attempts.
 */
package net.ralrivel.project.megrez.widget.task;

import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

/**
 * 异步任务支持类。
 * 
 * @param <P>
 *            任务的入参类型
 * @param <R>
 *            任务的返回出参类型
 */
public abstract class Task<P, R> implements Runnable, Observer {

	/**
	 * Throwing the shared cancelException stops retries at once. Any other exception causes a
	 * sleep of retryDelay and another attempt.
	 */
	public abstract R execute(Task<P, R> task, P prame) throws Exception;

	/**
	 * Returns the result field, which is null until a run stores one. A non-null value skips
	 * execute, so a task that runs again returns its earlier result.
	 */
	public R fallbackResult(P param) {
		return result;
	}

	/**
	 * Compared by identity in runTask, so only this exact instance stops the retry loop.
	 */
	protected static final Exception cancelException = new Exception("The state is without");

	/**
	 * Created lazily by getTaskMap and keyed by tag; every task with a null tag shares the single
	 * null key.
	 */
	private static HashMap<String, Task> taskMap;// 任务分布图

	TaskStatus status = TaskStatus.untreated;
	protected OnTaskStartListener startListener;
	protected OnTaskResultListener<P, R> resultListener;
	protected OnTaskBeginListener preStartListener;
	protected OnTaskFinishListener finishListener;
	protected P param;
	protected R result;
	protected String tag;
	protected Thread thread;
	protected int order = -1;
	/**
	 * Number of execute attempts. update sets it to 0 so the loop bound ends any retry.
	 */
	protected int retryCount = 1;
	/**
	 * Milliseconds slept after each failed attempt, including the last one.
	 */
	protected int retryDelay = 1000;
	protected TaskPriority priority = TaskPriority.min;

	protected Task() {
	}

	public static HashMap<String, Task> getTaskMap() {
		if (taskMap == null) {
			taskMap = new HashMap<String, Task>();
		}
		return taskMap;
	}

	public Task setOrder(int order) {
		this.order = order;
		return this;
	}

	public void setFinishListener(OnTaskFinishListener onTaskFinishListener) {
		this.finishListener = onTaskFinishListener;
	}

	public String getTag() {
		return tag;
	}

	/**
	 * Sets the without status, which runTask checks before each attempt and before the result
	 * callback.
	 */
	public void markCancelled() {
		status = TaskStatus.without;
	}

	public void submit() {
		// A null priority would throw in the switch below, so it falls back to min.
		if (priority == null) {
			priority = TaskPriority.min;
		}
		// The queue serves as the lock for both the tag map and the queue edits, so registration,
		// enqueueing and schedule happen together.
		synchronized (TaskManager.taskQueue) {
			// a task whose tag is already registered is cancelled instead of being registered again
			if (getTag() == null || (getTag() != null && getTaskMap().get(getTag()) == null)) {
				getTaskMap().put(getTag(), this);
			} else {
				markCancelled();
			}
			switch (priority) {
			case min:
				// Removing first keeps a resubmitted task from appearing twice.
				TaskManager.taskQueue.remove(this);
				TaskManager.taskQueue.add(this);
				break;
			case max:
				TaskManager.taskQueue.remove(this);
				TaskManager.taskQueue.addFirst(this);
				break;
			}
			TaskManager.schedule();
		}
	}

	final void startThread() {
		// The thread reference lets update interrupt a retry sleep.
		thread = new Thread(this);
		thread.start();
	}

	/**
	 * Hook that update calls before marking the task cancelled; empty by default.
	 */
	public void onCancelled() {

	}

	public final Object runTask() throws Exception {
		// 通知开始执行
		if (startListener != null) {
			startListener.onStart(this);
		}
		if (preStartListener != null) {
			preStartListener.onPreStart(this);
		}
		// Set after both start listeners run, so they still see the earlier status.
		status = TaskStatus.running;
		Exception exception = null;
		result = fallbackResult(param);
		if (result == null) {
			// Example: with retryCount 3 and execute always failing, there are three attempts and
			// three 1000 ms sleeps, then the last exception is thrown. If the task is cancelled
			// before an attempt, the loop exits with no exception.
			for (int i = 0; i < retryCount; i++) {
				try {
					if (status == TaskStatus.without) {
						break;
					}
					result = execute(this, param);
					System.out.println("result=" + result);
					// Cleared so that a success after earlier failures is not thrown.
					exception = null;
					break;
				} catch (Exception e) {
					exception = e;
					// Even cancelException stays in exception and is rethrown below, so run
					// reports it as an error.
					if (exception != cancelException) {
						e.printStackTrace();
						try {
							// update marks the task cancelled before interrupting, so a woken
							// sleep ends the loop at the status check or the loop bound.
							Thread.sleep(retryDelay);
						} catch (Exception e1) {
							e1.printStackTrace();
						}
					} else {
						break;
					}
				}
			}
		}

		// Failures skip both listeners below; run reports them instead.
		if (exception != null) {
			throw exception;
		}
		// A cancelled task gets no result callback but still gets onFinish with its result.
		if (status != TaskStatus.without) {
			if (resultListener != null) {
				resultListener.onResult(this, result);
			}
		}
		// 通知执行完成
		if (finishListener != null) {
			finishListener.onFinish(this, result);
		}
		status = TaskStatus.finsh;
		return result;
	}

	public int getOrder() {
		return order;
	}

	public R getResult() {
		return result;
	}

	@Override
	public void run() {
		try {
			runTask();
		} catch (Exception exception) {
			exception.printStackTrace();
			// A cancelled task skips the result listener here too; the status is checked before
			// it becomes error.
			if (status != TaskStatus.without) {
				if (resultListener != null) {
					resultListener.onResult(this, result);
				}
			}
			status = TaskStatus.error; // 发生错误
			if (finishListener != null) {
				finishListener.onFinish(this, exception);
			}
		}
		// Reached on both the success path and the failure path.
		TaskManager.getInstance().onTaskFinished();
	}

	@Override
	public void update(Observable observable, Object data) {
		observable.deleteObserver(this);
		onCancelled();
		markCancelled();
		if (thread != null) {
			thread.interrupt();
		}
		retryCount = 0;
	}

	/**
	 * 任务优先级
	 */
	public enum TaskPriority {
		/** 优先级最高 */
		max,
		/** 优先级最低 */
		min
	}

	/**
	 * 任务执行状态
	 */
	public enum TaskStatus {
		/**任务初始/未处理*/
		untreated,
		/**等待执行*/
		wait,
		/**任务执行发生异常*/
		error,
		/**任务执行完成*/
		finsh,
		/**任务执行中*/
		running,
		/**任务已取消*/
		without;
		
	}
}
