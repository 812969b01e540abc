/*
 * Captures List<NoticeEntity> through Gson's TypeToken subclassing so the generic type survives
 * erasure; NoticeListActivity.onRefresh passes it to HttpRequestHelper.request.
 */
package net.ralrivel.project.megrez.function.message;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import net.ralrivel.project.megrez.entity.NoticeEntity;

/**
 * 通知信息实体类型
 *
 */
class RefreshNoticesTypeToken extends TypeToken<List<NoticeEntity>> {
    /**
     * 外层类NoticeListActivity
     */
    private final NoticeListActivity activity;

    /**
     * 构造方法
     *
     * @param activity
     */
    RefreshNoticesTypeToken(NoticeListActivity activity) {
        super();
        this.activity = activity;
    }
}
