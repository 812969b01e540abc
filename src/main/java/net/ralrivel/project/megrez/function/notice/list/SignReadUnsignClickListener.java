/*
 * Handles taps in the unsigned grid: the cell at index 7, when it is also the adapter's last,
 * opens the full unsigned list with the notice id and needSign, others open the user's contact
 * details.
 */
package net.ralrivel.project.megrez.function.notice.list;

import android.content.Intent;

import net.ralrivel.project.megrez.dictionary.BooleanEnum;
import net.ralrivel.project.megrez.function.notice.list.adapter.SignReadClickListener;
import net.ralrivel.project.megrez.function.team.ActivityContactDetail;

class SignReadUnsignClickListener implements SignReadClickListener {

    final NoticeSignReadHandler handler;
    SignReadUnsignClickListener(NoticeSignReadHandler handler){
        this.handler = handler;
    }
    @Override
    public void onItemClick(int position) {
        Intent intent = null;
        if(position == handler.activity.unsignReadAdapter.getCount() - 1 && position == 7){
            intent = new Intent(handler.activity, NoticeSignReadMoreActivity.class);
            intent.putExtra("resId", handler.activity.resourceId);
            intent.putExtra("needSign", handler.activity.needSign);
            // False selects the unsigned list and count in NoticeSignReadMoreHandler.
            intent.putExtra("signReadFlag", BooleanEnum.False.getValue());
        }else{
            intent = new Intent(handler.activity, ActivityContactDetail.class);
            // The username comes from the unsigned adapter's list, so position must be in its
            // range.
            intent.putExtra("username", handler.activity.unsignReadAdapter.getSignReadList().get(position).getUsername());
        }
        handler.activity.startActivity(intent);
    }
}
