package net.ralrivel.project.megrez.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 由 TagAdapter 提供标签的流式布局，标签可点击。
 */
public class TagFlowLayout extends FlowLayout {

    private TagAdapter tagAdapter;
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAdapter(TagAdapter adapter) {
        tagAdapter = adapter;
        tagAdapter.attach(this);
        changeAdapter();
    }

    public TagAdapter getAdapter() {
        return tagAdapter;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    /**
     * 按适配器当前数据重建全部标签
     */
    @SuppressWarnings("unchecked")
    void changeAdapter() {
        removeAllViews();
        if (tagAdapter == null) {
            return;
        }
        for (int i = 0; i < tagAdapter.getCount(); i++) {
            View tagView = tagAdapter.getView(this, i, tagAdapter.getItem(i));
            tagView.setOnClickListener(new TagClickDispatcher(this, i));
            addView(tagView);
        }
    }

    void performTagClick(View view, int position) {
        if (onTagClickListener != null) {
            onTagClickListener.onTagClick(view, position, this);
        }
    }

    private static class TagClickDispatcher implements OnClickListener {
        private final TagFlowLayout layout;
        private final int position;

        TagClickDispatcher(TagFlowLayout layout, int position) {
            this.layout = layout;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            layout.performTagClick(v, position);
        }
    }
}
