/*
 * Gson type token for a single PlayHistoryEntity, which PlayHistoryActivity passes to
 * HttpRequestHelper for the clear request.
 */
package net.ralrivel.project.megrez.function.educational;

import com.google.gson.reflect.TypeToken;

import net.ralrivel.project.megrez.entity.PlayHistoryEntity;

class PlayHistoryTypeToken extends TypeToken<PlayHistoryEntity> {
    final PlayHistoryActivity activity;


    PlayHistoryTypeToken(PlayHistoryActivity activity) {
        super();
        this.activity = activity;
    }
}
