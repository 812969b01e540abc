package net.ralrivel.project.megrez.function.thesis;

import com.google.gson.reflect.TypeToken;

import net.ralrivel.project.megrez.entity.ThesisListEntity;

/**
 * Gson type token for ThesisListEntity; the new-application paper list request passes it so that
 * the reply is parsed into that type.
 */
class ThesisListTypeToken extends TypeToken<ThesisListEntity> {
    final ChooseVolunteerActivity activity;

    ThesisListTypeToken(ChooseVolunteerActivity activity) {
        this.activity = activity;
    }
}
