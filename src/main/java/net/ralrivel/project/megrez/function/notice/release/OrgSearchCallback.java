package net.ralrivel.project.megrez.function.notice.release;

import java.util.List;

import com.google.gson.reflect.TypeToken;

import net.ralrivel.project.megrez.entity.NoticeReceiverUsersEntity;

/**
 * Gson type token for the colleague search reply, a list of users.
 */
class OrgSearchCallback extends TypeToken<List<NoticeReceiverUsersEntity>> {
    final NoticeChooseReceiverActivity activity;

    OrgSearchCallback(NoticeChooseReceiverActivity activity) {
        this.activity = activity;
    }
}
