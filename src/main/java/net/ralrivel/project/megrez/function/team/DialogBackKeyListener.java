/*
 * Dialog key listener that closes the dialog on the back key and returns true to consume it. Any
 * other key returns false, so the dialog handles it normally.
 */
package net.ralrivel.project.megrez.function.team;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DialogBackKeyListener
    implements android.content.DialogInterface.OnKeyListener
{

    final ActivityContactDetail contactDetail;

    DialogBackKeyListener(ActivityContactDetail activitycontactdetail)
    {
        super();
        contactDetail = activitycontactdetail;
    }

    @Override
    public boolean onKey(DialogInterface dialoginterface, int i, KeyEvent keyevent)
    {
        boolean flag = false;
        if (i == KeyEvent.KEYCODE_BACK)
        {
            dialoginterface.dismiss();
            flag = true;
        }
        return flag;
    }
}
