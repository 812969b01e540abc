package net.ralrivel.project.megrez.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

import net.ralrivel.project.megrez.widget.sortlistview.OnTouchingLetterChangedListener;
import net.ralrivel.project.megrez.widget.sortlistview.SideBar;

/**
 * 联系人列表的字母索引栏：触摸字母时把绑定的 ListView 滚动到该字母分组的第一行。
 * 列表的适配器须实现 SectionIndexer。
 */
public class Sidebar extends SideBar implements OnTouchingLetterChangedListener {

    private ListView listView;

    public Sidebar(Context context) {
        super(context);
        setOnTouchingLetterChangedListener(this);
    }

    public Sidebar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchingLetterChangedListener(this);
    }

    public Sidebar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOnTouchingLetterChangedListener(this);
    }

    public void setListView(ListView listView) {
        this.listView = listView;
    }

    @Override
    public void onTouchingLetterChanged(String letter) {
        if (listView == null) {
            return;
        }
        Adapter adapter = listView.getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        if (!(adapter instanceof SectionIndexer)) {
            return;
        }
        SectionIndexer indexer = (SectionIndexer) adapter;
        // 适配器给出分组名时按分组名找下标，否则分组即字母的字符码
        int section = letter.charAt(0);
        Object[] sections = indexer.getSections();
        if (sections != null) {
            section = -1;
            for (int i = 0; i < sections.length; i++) {
                if (letter.equals(String.valueOf(sections[i]))) {
                    section = i;
                    break;
                }
            }
            if (section == -1) {
                return;
            }
        }
        int position = indexer.getPositionForSection(section);
        if (position != -1) {
            listView.setSelection(position + listView.getHeaderViewsCount());
        }
    }
}
