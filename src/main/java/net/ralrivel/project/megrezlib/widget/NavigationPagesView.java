package net.ralrivel.project.megrezlib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of titles (a breadcrumb) over a pager of pages, one page per title. Tapping a title goes
 * back to its page and drops the titles and pages after it.
 */
public class NavigationPagesView extends LinearLayout {

    final List<View> pages = new ArrayList<View>();

    private final HorizontalListView titleListView;

    private final LazyViewPager pager;

    private final NavigationPagesAdapter pagesAdapter;

    private SelectableAdapter navigationAdapter;

    private OnItemLongClickListener navigationOnItemClick;

    public NavigationPagesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float density = context.getResources().getDisplayMetrics().density;
        titleListView = new HorizontalListView(context, null);
        addView(titleListView, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (44 * density)));
        pager = new LazyViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        pagesAdapter = new NavigationPagesAdapter(this);
        pager.setAdapter(pagesAdapter);
        titleListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectPage(position);
                if (navigationOnItemClick != null) {
                    navigationOnItemClick.onItemLongClick(view, position, id);
                }
            }
        });
    }

    /**
     * Shows the page at position and drops the titles and pages after it.
     */
    private void selectPage(int position) {
        if (navigationAdapter != null) {
            navigationAdapter.selectItem(position);
        }
        while (pages.size() > position + 1) {
            pages.remove(pages.size() - 1);
        }
        // set again so the pager drops every page view it holds and takes the list as it is now
        pager.setAdapter(pagesAdapter);
        pager.setCurrentItem(position, false);
    }

    public void setNavigationAdapter(SelectableAdapter adapter) {
        this.navigationAdapter = adapter;
        titleListView.setAdapter(adapter);
    }

    public SelectableAdapter getNavigationAdapter() {
        return navigationAdapter;
    }

    /**
     * Puts page at index (past the end: appended) and shows it.
     */
    public void addPage(View page, int index) {
        int position = Math.min(index, pages.size());
        pages.add(position, page);
        // set again so the pager drops every page view it holds and takes the list as it is now
        pager.setAdapter(pagesAdapter);
        pager.setCurrentItem(position, false);
    }

    public int getPageCount() {
        return pages.size();
    }

    public List<View> getViewList() {
        return pages;
    }

    public void setNavigationOnItemClick(OnItemLongClickListener listener) {
        this.navigationOnItemClick = listener;
    }
}
