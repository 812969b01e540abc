/*
 * Captures the generic type List<NonDegreeTrainIdEntity> at runtime through subclassing, so Gson
 * can deserialize a JSON array into that list type.
 */
package net.ralrivel.project.megrez.function.study;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import net.ralrivel.project.megrez.entity.NonDegreeTrainIdEntity;

class NonDegreeTrainIdTypeToken extends TypeToken<List<NonDegreeTrainIdEntity>> {
		final NonDegreeActivity activity;
		NonDegreeTrainIdTypeToken(NonDegreeActivity activity){
			this.activity=activity;
		}
	}
