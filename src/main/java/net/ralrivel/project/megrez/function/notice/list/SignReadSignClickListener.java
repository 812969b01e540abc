/*
 * Handles taps in the signed grid of the summary screen: the cell at index 7, when it is also the
 * last, opens the full signed list, any other cell opens that user's contact details.
 */
package net.ralrivel.project.megrez.function.notice.list;

import android.content.Intent;

import net.ralrivel.project.megrez.dictionary.BooleanEnum;
import net.ralrivel.project.megrez.function.notice.list.adapter.SignReadClickListener;
import net.ralrivel.project.megrez.function.team.ActivityContactDetail;

class SignReadSignClickListener implements SignReadClickListener {

    final NoticeSignReadHandler handler;
    SignReadSignClickListener(NoticeSignReadHandler handler){
        this.handler = handler;
    }
    @Override
    public void onItemClick(int position) {
        Intent intent = null;
        // Both conditions must hold: if getCount() returns 8, tapping position 7 opens the more
        // screen, while with 5 entries position 4 opens a contact.
        if(position == handler.activity.signReadAdapter.getCount() - 1 && position == 7){
            intent = new Intent(handler.activity, NoticeSignReadMoreActivity.class);
            intent.putExtra("resId", handler.activity.resourceId);
            intent.putExtra("needSign", handler.activity.needSign);
            // signReadFlag True makes the more screen show the signed side.
            intent.putExtra("signReadFlag", BooleanEnum.True.getValue());
        }else{
            intent = new Intent(handler.activity, ActivityContactDetail.class);
            intent.putExtra("username", handler.activity.signReadAdapter.getSignReadList().get(position).getUsername());
        }
        handler.activity.startActivity(intent);
    }
}
