/*
 * Failure step of a contact deletion, run on the UI thread. It closes the progress dialog and the
 * activity's deleteDialog, then toasts the error prefix followed by the exception message.
 */
package net.ralrivel.project.megrez.function.team;

import android.widget.Toast;

class DeleteContactFailureTask implements Runnable
{

    private final Exception exception;
    final DeleteContactTask task;

    DeleteContactFailureTask(DeleteContactTask deleteContactTask, Exception exception1)
    {
        super();
        task = deleteContactTask;
        exception = exception1;
    }

    @Override
    public void run()
    {
        task.dialog.dismiss();
        task.activity.deleteDialog.dismiss();
        Toast.makeText(task.activity, (new StringBuilder()).append(task.errorPrefix).append(exception.getMessage()).toString(), Toast.LENGTH_SHORT).show();
    }
}
