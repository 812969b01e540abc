/*
 * Gson type token capturing List<DepartmentEntity>, so that Gson can deserialize a JSON array into
 * department entities.
 */
package net.ralrivel.project.megrez.function.team;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import net.ralrivel.project.megrez.entity.DepartmentEntity;

class DepartmentListToken extends TypeToken<List<DepartmentEntity>>
{

    final ActivityDepartment activity;

    DepartmentListToken(ActivityDepartment activitydepartment)
    {
        super();
        activity = activitydepartment;
    }
}
