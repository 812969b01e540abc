/*
 * Gson type token for ThesisListEntity; the modify-mode paper list request passes it so that the
 * reply is parsed into that type.
 */
package net.ralrivel.project.megrez.function.thesis;

import com.google.gson.reflect.TypeToken;

import net.ralrivel.project.megrez.entity.ThesisListEntity;

class SelectedPaperTypeToken extends TypeToken<ThesisListEntity> {
    final ChooseVolunteerActivity activity;

    SelectedPaperTypeToken(ChooseVolunteerActivity activity) {
        this.activity = activity;
    }
}
