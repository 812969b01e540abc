/*
 * A Gson type token that captures List<PeopleEntity>, so a JSON array can be parsed into that
 * generic list. It also keeps the activity passed in.
 */
package net.ralrivel.project.megrez.function.choosepeople;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import net.ralrivel.project.megrez.entity.PeopleEntity;

class PeopleListTypeToken extends TypeToken<List<PeopleEntity>> {
    final ChoosePeopleOrgUsersActivity activity;

    PeopleListTypeToken(ChoosePeopleOrgUsersActivity activity) {
        this.activity = activity;
    }
}
