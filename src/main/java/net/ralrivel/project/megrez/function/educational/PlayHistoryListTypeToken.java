/*
 * Gson type token for a list of PlayHistoryEntity, which PlayHistoryActivity passes to
 * HttpRequestHelper for the history-list request.
 */
package net.ralrivel.project.megrez.function.educational;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import net.ralrivel.project.megrez.entity.PlayHistoryEntity;

class PlayHistoryListTypeToken extends TypeToken<List<PlayHistoryEntity>> {
    final PlayHistoryActivity activity;


    PlayHistoryListTypeToken(PlayHistoryActivity activity) {
        super();
        this.activity = activity;
    }
}
