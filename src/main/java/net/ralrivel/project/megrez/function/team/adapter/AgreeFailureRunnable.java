package net.ralrivel.project.megrez.function.team.adapter;

import android.widget.Toast;

class AgreeFailureRunnable implements Runnable {
    final AgreeTask task;
    final Exception e;

    AgreeFailureRunnable(AgreeTask task, Exception e) {
        this.task = task;
        this.e = e;
    }

    public void run() {
        task.dialog.dismiss();
        // A null exception message shows as "null" after the failure text.
        Toast.makeText(task.adapter.context, task.failureText + e.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
