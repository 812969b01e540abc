/*
 * Hides the fragment's soft keyboard on every touch of the conversation list view.
 */
package net.ralrivel.project.megrez.function.message;

import android.view.MotionEvent;
import android.view.View;

/**
 * 触摸监听器
 *
 */
class ConversationTouchListener implements View.OnTouchListener {
    /**
     * 外层类MessageSumFragment
     */
    private final MessageSumFragment fragment;

    /**
     * 构造方法
     *
     * @param fragment
     */
    ConversationTouchListener(MessageSumFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        fragment.hideSoftKeyboard();
        // Returning false leaves the event unconsumed, so scrolling and item clicks still work.
        return false;
    }
}
