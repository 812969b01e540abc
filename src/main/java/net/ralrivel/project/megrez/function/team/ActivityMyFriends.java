/*
 * Lists the user's chat contacts from the local DemoDBManager contact map, sorted, with a
 * swipe-controlled search bar and an empty-state view. onCreate and onResume both rebuild the
 * screen by calling initViews and then showFriends. initViews makes a new friends list, fills it
 * through loadFriends and switches between the list and the empty layout. loadFriends skips the
 * four item_* keys, normalizes each remaining user with AppUtils.prepareUser, sorts them with
 * UserNameComparator, and then puts the item_groups entry, if present, at the front.
 */
package net.ralrivel.project.megrez.function.team;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.easemob.chatuidemo.db.DemoDBManager;
import com.easemob.chatuidemo.domain.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.base.SubFragmentActivity;
import net.ralrivel.project.megrez.util.AppUtils;
import net.ralrivel.project.megrez.function.common.SearchActivity;
import net.ralrivel.project.megrez.function.team.adapter.FriendListAdapter;

/**
 * 我的好友
 */
public class ActivityMyFriends extends SubFragmentActivity implements View.OnClickListener, View.OnTouchListener {
    private RelativeLayout searchLayout;
    /**
     * Raw Y of the last press on the list; onTouch uses it in the same way as the department
     * screen.
     */
    private int touchDownY;
    private ListView friendListView;
    private FriendListAdapter friendAdapter;
    private List<User> friends;
    private LinearLayout emptyLayout;

    /**
     * Creates a new adapter on every call, bound to the list instance that initViews
     * just created.
     */
    private void showFriends() {
        friendAdapter = new FriendListAdapter(this, friends, friendListView);
        friendListView.setAdapter(friendAdapter);
    }

    private void loadFriends() {
        if (friends != null) {
            // friends must not be null when adding below. initViews creates it right
            // before calling this.
            friends.clear();
        }

        // The map is read fresh on every load, so contacts changed while this screen was paused
        // show up on resume.
        Map<String, User> friendsMap = DemoDBManager.getInstance().getContactList();
        for (Map.Entry<String, User> entry : friendsMap.entrySet()) {
            User userLo = entry.getValue();
            // These four keys are left out of the sorted friends. item_groups is handled
            // separately after sorting.
            if (entry.getKey().equals("item_new_friends")
                    || entry.getKey().equals("item_groups")
                    || entry.getKey().equals("item_chatroom") || entry.getKey().equals("item_robots")) {
                continue;
            }

            // 标准化
            AppUtils.prepareUser(userLo);

            friends.add(userLo);
        }

        // Sorting happens before the groups entry is inserted, so that entry stays at index 0
        // whatever the comparator would say about it.
        Collections.sort(friends, new UserNameComparator(this));

        if (friendsMap.get("item_groups") != null) {
            friends.add(0, friendsMap.get("item_groups"));
        }
    }

    /**
     * Called from both onCreate and onResume. Each call finds the views again, registers the
     * listeners again and starts from an empty list, so repeated calls do not add duplicate
     * entries.
     */
    public void initViews() {
        searchLayout = (RelativeLayout) findViewById(R.id.my_friend_search_rel);
        searchLayout.setOnClickListener(this);
        friendListView = (ListView) findViewById(R.id.my_friend_lv);
        friendListView.setOnTouchListener(this);
        emptyLayout = (LinearLayout) findViewById(R.id.my_friend_no_data_lin);
        friends = new ArrayList<User>();
        loadFriends();
        // With an empty list, where the groups entry also counts, the list and search bar are
        // hidden and the empty view is shown. Otherwise the list and search bar are shown again.
        if (friends.size() == 0) {
            friendListView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            searchLayout.setVisibility(View.GONE);
        } else {
            friendListView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            searchLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // search_type 3 selects the friends search in SearchActivity's shared entry point.
        if (v.getId() == R.id.my_friend_search_rel) {
            Intent intent = new Intent(this, SearchActivity.class);
            intent.putExtra("search_type", 3);
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_friends);
        setHeaderVisibility(View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE);
        setTitleText("我的好友");
        initViews();
        // showFriends must come after initViews, since the adapter takes the list that initViews
        // just filled.
        showFriends();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds both the list and its adapter, not just a refresh of the existing adapter.
        initViews();
        showFriends();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean flag = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownY = (int) event.getRawY();
                break;
            // Same rule as the department screen: a pull down of more than 60 pixels shows the
            // search bar, and a push up of more than 60 pixels hides it. For example, 500 to 430
            // gives -70, which hides it.
            case MotionEvent.ACTION_UP:
                int currentY = (int) event.getRawY();
                int currentDeltaY = currentY - touchDownY;
                if (currentDeltaY > 6 && currentDeltaY < -6) {
                    flag = true;
                } else if (currentDeltaY > 60) {
                    // 向下滑动搜索栏出现
                    switch (v.getId()) {
                        case R.id.my_friend_lv:
                            searchLayout.setVisibility(View.VISIBLE);
                            break;
                    }
                }// 向上滑动搜索栏消失
                else if (currentDeltaY < -60) {
                    switch (v.getId()) {
                        case R.id.my_friend_lv:
                            searchLayout.setVisibility(View.GONE);
                            break;
                    }
                } else {
                    touchDownY = currentY;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
        }
        return flag;
    }
}
