/*
 * Reacts to a tap on the shared result list according to activity.searchType. Type 2 always opens
 * the details of the group GroupSearchTask fetched. For the other types, when the list shows
 * resultAdapter, the tap opens the contact detail screen for that row's username. When it shows
 * any other adapter, the tapped item's text is copied into the search box. The row position
 * indexes the list the result adapter was built from, so each type relies on that list matching
 * what is on screen.
 */
package net.ralrivel.project.megrez.function.common;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.easemob.chatuidemo.domain.User;

import java.util.ArrayList;

import net.ralrivel.project.megrez.function.chat.GroupDetailsActivity;
import net.ralrivel.project.megrez.function.team.ActivityContactDetail;
import net.ralrivel.project.megrez.global.AppContext;

class SearchItemClickListener implements AdapterView.OnItemClickListener {
    final SearchActivity activity;

    SearchItemClickListener(SearchActivity searchactivity) {
        activity = searchactivity;
    }

    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        if(activity.searchType == 1) {
            if(activity.resultListView.getAdapter() == activity.resultAdapter) {
                Intent intent = new Intent(activity, ActivityContactDetail.class);
                // Row i is read from userSearchResult, the reply UserSearchHandler stored and
                // built the mode-1 adapter from.
                intent.putExtra("username", activity.userSearchResult.getUserList().get(i).getUsername());
                activity.startActivity(intent);
            } else {
                // setText fires SearchTextWatcher, so the copied text is queued as a new search.
                // setSelection then puts the cursor at its end; for an item "Anna" that is
                // position 4.
                activity.searchEditText.setText(activity.resultListView.getAdapter().getItem(i).toString());
                activity.searchEditText.setSelection(activity.resultListView.getAdapter().getItem(i).toString().length());
            }
        } else
        if(activity.searchType == 2) {
            Intent intent1 = new Intent(new Intent(activity, GroupDetailsActivity.class));
            // The group is passed to the details screen by id and is also handed to
            // AppContext.setGroup before the screen starts.
            intent1.putExtra("groupId", activity.group.getGroupId());
            AppContext.getInstance().setGroup(activity.group);
            activity.startActivity(intent1);
        } else
        if(activity.searchType == 3) {
            if(activity.resultListView.getAdapter() == activity.resultAdapter) {
                // The contact list is rebuilt from loadContacts here; the tapped user is read from
                // the shown results, which the adapter still holds.
                activity.contactResults = new ArrayList();
                activity.loadContacts();
                // An empty reload only switches to the no-result view.
                if(activity.contactResults.size() == 0) {
                    activity.resultLayout.setVisibility(View.GONE);
                    activity.noResultView.setVisibility(View.VISIBLE);
                    activity.hintView.setVisibility(View.GONE);
                }
                Intent intent2 = new Intent(activity, ActivityContactDetail.class);
                intent2.putExtra("username", ((User) activity.resultAdapter.getItem(i)).getUsername());
                activity.startActivity(intent2);
            } else {
                activity.searchEditText.setText(activity.resultListView.getAdapter().getItem(i).toString());
                activity.searchEditText.setSelection(activity.resultListView.getAdapter().getItem(i).toString().length());
            }
        } else
        if(activity.searchType == 4) {
            if(activity.resultListView.getAdapter() == activity.resultAdapter) {
                Intent intent3 = new Intent(activity, ActivityContactDetail.class);
                // Row i is read from orgaUsers, the list OrgSearchHandler built the mode-4 adapter
                // from.
                intent3.putExtra("username", activity.orgaUsers.get(i).getUsername());
                activity.startActivity(intent3);
            } else {
                activity.searchEditText.setText(activity.resultListView.getAdapter().getItem(i).toString());
                activity.searchEditText.setSelection(activity.resultListView.getAdapter().getItem(i).toString().length());
            }
        } else
        if(activity.searchType == 5)
            if(activity.resultListView.getAdapter() == activity.resultAdapter) {
                Intent intent4 = new Intent(activity, ActivityContactDetail.class);
                // Row i is read from roleUsers, the filtered list SearchContactHandler showed.
                intent4.putExtra("username", activity.roleUsers.get(i).getUsername());
                activity.startActivity(intent4);
            } else {
                activity.searchEditText.setText(activity.resultListView.getAdapter().getItem(i).toString());
                activity.searchEditText.setSelection(activity.resultListView.getAdapter().getItem(i).toString().length());
            }
    }
}
