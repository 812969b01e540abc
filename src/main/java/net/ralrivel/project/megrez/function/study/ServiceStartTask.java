/*
 * Wraps one service start request as a Task, so the download service processes the intent with its
 * start id when the task executes.
 */
package net.ralrivel.project.megrez.function.study;

import android.content.Intent;

import net.ralrivel.project.megrez.widget.task.Task;

class ServiceStartTask extends Task {
    final ServiceHandler handler;
    final Intent intent;
    final int startId;

    ServiceStartTask(ServiceHandler handler, Intent intent, int startId) {

        this.handler = handler;
        this.intent = intent;
        this.startId = startId;
    }

    @Override
    public Object execute(Task task, Object arg1) throws Exception {

        handler.service.processIntent(intent, startId);

        // Returns whatever result the passed task already holds. processIntent's own outcome is
        // not returned.
        return task.getResult();
    }
}
