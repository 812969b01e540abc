package net.ralrivel.project.megrez.function.main;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 版本更新提示框的返回键：关闭提示框并消费该键
 */
class DialogKeyListener implements DialogInterface.OnKeyListener
{
    final MainTabActivity activity;
    
    DialogKeyListener(MainTabActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            dialog.dismiss();
            return true;
        }
        return false;
    }
}
