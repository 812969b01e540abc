/*
 * Orders (timestamp, conversation) pairs newest first by comparing only the Long in each pair's
 * first slot; the conversation and the stored fragment play no part.
 */
package net.ralrivel.project.megrez.function.message;

import android.util.Pair;

import com.easemob.chat.EMConversation;

import java.util.Comparator;

/**
 * 会话列表时间排序比较器
 *
 */
class ConversationTimeComparator implements Comparator<Pair<Long, EMConversation>> {
    /**
     * 外层类MessageSumFragment
     */
    private final MessageSumFragment fragment;

    /**
     * 构造方法
     *
     * @param fragment
     */
    ConversationTimeComparator(MessageSumFragment fragment) {
        super();
        this.fragment = fragment;
    }

    /**
     * 根据消息时间比较（降序）
     *
     * @param con1
     * @param con2
     * @return
     */
    public int compareByTime(Pair<Long, EMConversation> con1, Pair<Long, EMConversation> con2) {
        // Descending order: with con1.first = 100 and con2.first = 200, con2 is larger, so it
        // returns 1 and con2 sorts before con1; equal times give 0.
        return con1.first.longValue() == con2.first.longValue() ? 0 : (con2.first.longValue() > con1.first.longValue() ? 1 : -1);
    }

    @Override
    public int compare(Pair<Long, EMConversation> lhs, Pair<Long, EMConversation> rhs) {
        return this.compareByTime(lhs, rhs);
    }
}
