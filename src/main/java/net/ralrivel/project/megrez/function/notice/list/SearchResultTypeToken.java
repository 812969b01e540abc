/*
 * Gson TypeToken capturing List<NoticeEntity>, so a JSON array of search results can be parsed
 * with its element type kept despite erasure.
 */
package net.ralrivel.project.megrez.function.notice.list;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import net.ralrivel.project.megrez.entity.NoticeEntity;

//搜索结果类型
class SearchResultTypeToken extends TypeToken<List<NoticeEntity>>
{
	final NoticeSearchActivity activity;

	SearchResultTypeToken(NoticeSearchActivity noticesearchactivity)
	{
		super();
		activity = noticesearchactivity;
	}
}
