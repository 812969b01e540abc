/*
 * Gson type token for List<NoticeEntity>, so JSON arrays can be parsed into notices; it also keeps
 * the owning search activity.
 */
package net.ralrivel.project.megrez.function.notice.list;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import net.ralrivel.project.megrez.entity.NoticeEntity;

class OrgSortComparator extends TypeToken<List<NoticeEntity>> {
    final NoticeSearchActivity activity;
    OrgSortComparator(NoticeSearchActivity activity){
        this.activity = activity;
    }
}
