/*
 * Gson type token for List<NoticeEntity>, so JSON arrays can be parsed into notices; it also keeps
 * the owning activity.
 */
package net.ralrivel.project.megrez.function.notice.list;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import net.ralrivel.project.megrez.entity.NoticeEntity;

class NoticeListTypeToken extends TypeToken<List<NoticeEntity>> {

    final NoticeActivity activity;

    NoticeListTypeToken(NoticeActivity activity) {
        this.activity = activity;
    }
}
