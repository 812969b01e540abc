/*
 * Captures the generic type AppNoticeEntity through Gson's TypeToken subclassing, so the full type
 * survives erasure, and keeps a reference to the owning MessageSumFragment.
 */
package net.ralrivel.project.megrez.function.message;

import com.google.gson.reflect.TypeToken;

import net.ralrivel.project.megrez.entity.AppNoticeEntity;

/**
 * app内通告类型标记
 *
 */
class AppNoticeTypeToken extends TypeToken<AppNoticeEntity> {
    /**
     * 外层类MessageSumFragment
     */
    private final MessageSumFragment fragment;

    /**
     * 构造方法
     *
     * @param fragment
     */
    AppNoticeTypeToken(MessageSumFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
