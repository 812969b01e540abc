/*
 * Copies a tapped search-history entry into the search box and puts the cursor after its last
 * character, without starting a search.
 */
package net.ralrivel.project.megrez.function.notice.list;

import java.util.List;

import net.ralrivel.project.megrez.function.notice.list.adapter.SearchHistoryItemClickListener;

//搜索历史条目点击监听
class SearchHistoryItemListener implements
        SearchHistoryItemClickListener {
    final NoticeSearchActivity activity;
    /**
     * Entries are Strings, indexed directly by tap position.
     */
    final List list;

    SearchHistoryItemListener(NoticeSearchActivity noticesearchactivity, List list1) {
        super();
        activity = noticesearchactivity;
        list = list1;
    }

    @Override
    public void onItemClick(int i) {
    	//设置选中搜索历史
        String history = (String) list.get(i);
        //搜索框中内容设置为选中搜索历史
        activity.searchEditText.setText(history);
        //搜索框光标移动到最后
        activity.searchEditText.setSelection(history.length());
    }
}
