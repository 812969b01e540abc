package net.ralrivel.project.megrez.function.study;

import android.support.v4.app.Fragment;

/**
 * 做作业题目的基础Fragment
 */
public abstract class WorkDoBaseFragment extends Fragment {

    /**
     * 设置字体大小
     */
    public abstract void setTextSize2(float size);

    /**
     * 设置答题监听
     * 
     * @param listener
     */
    public void setAnswerListener(QuestionAnswerListener listener) {

    }
}
