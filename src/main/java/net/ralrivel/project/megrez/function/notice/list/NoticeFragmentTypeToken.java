/*
 * Gson type token for List<NoticeEntity>, so JSON arrays can be parsed into notices; it also keeps
 * the owning fragment.
 */
package net.ralrivel.project.megrez.function.notice.list;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import net.ralrivel.project.megrez.entity.NoticeEntity;

class NoticeFragmentTypeToken extends TypeToken<List<NoticeEntity>> {
    final NoticeFragment fragment;
    NoticeFragmentTypeToken(NoticeFragment fragment){
        this.fragment = fragment;
    }
}
