/*
 * Handler, bound to the looper of the thread that creates it, that applies the results of notice
 * operations to NoticeListAdapter2. Each result always targets the row at
 * owner.lastClickedPosition. arg1 selects the operation, and a nonzero arg2 means failure, in
 * which case obj carries the text shown as a short toast. On success, one branch marks the notice
 * signed and another removes it. The third marks it read and opens NoticeReceivedDetailActivity
 * with the notice's resId.
 */
package net.ralrivel.project.megrez.function.notice.list.adapter;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import net.ralrivel.project.megrez.dictionary.BooleanEnum;
import net.ralrivel.project.megrez.function.notice.list.NoticeReceivedDetailActivity;

class OperationHandler extends Handler {

    final NoticeListAdapter2 owner;

    @Override
    public void handleMessage(Message message)
    {
        super.handleMessage(message);
        int i = message.arg1;
        if (589831 == i)
        {
            if (message.arg2 != 0)
            {
                Toast.makeText(owner.context, (String) message.obj, Toast.LENGTH_SHORT).show();
            } else
            {
                // Relies on lastClickedPosition still pointing at the notice this result belongs
                // to.
                owner.notices.get(owner.lastClickedPosition).setSignFlag(BooleanEnum.True.getValue());
                owner.notifyItemChanged(owner.lastClickedPosition);
            }
        } else
        if (589832 == i)
        {
            if (message.arg2 != 0)
            {
                Toast.makeText(owner.context, (String) message.obj, Toast.LENGTH_SHORT).show();
            } else
            {
                // The entity is taken out of owner.notices before the view is told the row was
                // removed, so the count stays consistent; the rows below are bound again with their
                // new positions.
                owner.notices.remove(owner.lastClickedPosition);
                owner.notifyItemRemoved(owner.lastClickedPosition);
                owner.notifyDataSetChanged();
            }
        } else
        if (589833 == i)
        {
            if (message.arg2 != 0)
            {
                Toast.makeText(owner.context, (String) message.obj, Toast.LENGTH_SHORT).show();
            } else
            {
                // The read flag is set locally and the row is rebound before the detail screen
                // opens, so the row redraws as read.
                owner.notices.get(owner.lastClickedPosition).setReadFlag(BooleanEnum.True.getValue());
                owner.notifyItemChanged(owner.lastClickedPosition);
                Intent intent = new Intent(owner.context, NoticeReceivedDetailActivity.class);
                intent.putExtra("resId", owner.notices.get(owner.lastClickedPosition).getResId());
                owner.context.startActivity(intent);
            }
        }
    }

    OperationHandler(NoticeListAdapter2 noticelistadapter2)
    {
        super();
        owner = noticelistadapter2;
    }
}
