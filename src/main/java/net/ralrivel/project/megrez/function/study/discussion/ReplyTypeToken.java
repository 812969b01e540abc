/*
 * Carries the generic type DiscussionNextReplyEntity so that Gson-based parsing of a reply page
 * yields that entity.
 */
package net.ralrivel.project.megrez.function.study.discussion;

import com.google.gson.reflect.TypeToken;

import net.ralrivel.project.megrez.entity.DiscussionNextReplyEntity;

class ReplyTypeToken extends TypeToken<DiscussionNextReplyEntity> {
    final DiscussionReplyActivity activity;

    ReplyTypeToken(DiscussionReplyActivity activity) {
        this.activity = activity;
    }
}
