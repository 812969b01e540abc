/*
 * Opens the contact detail screen for a user tapped in the full signed list, looking up the
 * username in the more-activity's current adapter.
 */
package net.ralrivel.project.megrez.function.notice.list;

import android.content.Intent;

import net.ralrivel.project.megrez.function.notice.list.adapter.SignReadMoreClickListener;
import net.ralrivel.project.megrez.function.team.ActivityContactDetail;

class SignReadMoreSignListener implements SignReadMoreClickListener {

    final NoticeSignReadMoreHandler handler;

    SignReadMoreSignListener(NoticeSignReadMoreHandler handler) {
        this.handler = handler;
    }
    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(handler.activity, ActivityContactDetail.class);
        // position must index the adapter's list as returned by getSignReadMoreList().
        intent.putExtra("username", handler.activity.adapter.getSignReadMoreList().get(position).getUsername());
        handler.activity.startActivity(intent);
    }
}
