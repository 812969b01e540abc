package net.ralrivel.project.megrez.function.common;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.chat.EMGroup;
import com.easemob.chatuidemo.db.DemoDBManager;
import com.easemob.chatuidemo.domain.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.base.BaseActivity;
import net.ralrivel.project.megrez.entity.SearchUserInfoReciverEntity;
import net.ralrivel.project.megrez.util.AppUtils;
import net.ralrivel.project.megrez.function.common.userlist.UserListAdapter;

/**
 * Contact search and search history. Search types 1, 3, 4 and 5 search as the user types; type 2
 * searches by group id with a button.
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener {

	ImageView cancelButton;
	EditText contentEdit;
	int searchType;
	UserListAdapter searchCallback;

	List<User> resultUsers;

    List<User> friendUsers;
    List<User> otherUsers;
	EMGroup group;

	LinearLayout resultLayout;
	RelativeLayout historyLayout;
	RelativeLayout noSearchDataLayout;
	TextView noHistoryView;
	ListView resultList;
	String query = "";
	String keyword;
	SearchUserInfoReciverEntity receiverInfo;
	ArrayBlockingQueue<String> searchQueue;
	private ImageButton backButton;
	private ArrayAdapter<String> listAdapter;
	private TextView clearHistoryButton;
	private Button searchButton;
	private SearchQueryThread searchThread;

	Handler realNameHandler = new UserSearchHandler(this);


	Handler nickHandler = new OrgSearchHandler(this);

	Handler mobileHandler = new SearchContactHandler(this);

    /**
     * resultUsers must already be set, because entries are added to it whatever the null check
     * finds.
     */
    private void searchByRealName(String content) {

		if (this.resultUsers != null) {
			this.resultUsers.clear();
		}

        // The map may hold reserved item_* entries next to real contacts, and those are not users
        // to list.
        Map<String, User> search = DemoDBManager.getInstance().getContactList("realname", content);

        Iterator iterator = search.entrySet().iterator();

        while(iterator.hasNext()) {

			java.util.Map.Entry entry = (java.util.Map.Entry)iterator.next();
			User user = (User)entry.getValue();
			String key = (String)entry.getKey();
			// skip the reserved list entries, keep only real contacts
            if (!key.equals("item_new_friends") && !key.equals("item_groups") && !key.equals("item_chatroom") && !key.equals("item_robots")) {

                AppUtils.prepareUser(user);
                this.resultUsers.add(user);

            }
        }
        // Sorting comes before the groups entry is inserted, so that entry always stays first.
        Collections.sort(this.resultUsers, new UserNameComparator2(this));
        if (search.get("item_groups") != null) {

            this.resultUsers.add(0, (User)search.get("item_groups"));

        }
    }

	final void searchByNick(String content) {

		if (this.resultUsers != null) {
			this.resultUsers.clear();
		}

		Map<String, User> urs = DemoDBManager.getInstance().getContactList("nick", content);

		Iterator iterator = urs.entrySet().iterator();

		while(iterator.hasNext()) {

			java.util.Map.Entry entry = (java.util.Map.Entry)iterator.next();
			User user = (User)entry.getValue();
			String key = (String)entry.getKey();
			if (!key.equals("item_new_friends") && !key.equals("item_groups") && !key.equals("item_chatroom") && !key.equals("item_robots")) {

				AppUtils.prepareUser(user);
				this.resultUsers.add(user);

			}
		}
		Collections.sort(this.resultUsers, new UserNameComparator3(this));
		if (urs.get("item_groups") != null) {
			this.resultUsers.add(0, (User)urs.get("item_groups"));
		}
	}

	/**
	 * Same steps as the searches, but over the whole contact list with no filter.
	 */
	final void registerConnectionReceiver() {
		if (this.resultUsers != null) {
			this.resultUsers.clear();
		}

		Map<String, User> urs = DemoDBManager.getInstance().getContactList();
		Iterator iterator = urs.entrySet().iterator();

		while(iterator.hasNext()) {

			java.util.Map.Entry entry = (java.util.Map.Entry)iterator.next();
			User user = (User)entry.getValue();
			String key = (String)entry.getKey();
			if (!key.equals("item_new_friends") && !key.equals("item_groups") && !key.equals("item_chatroom") && !key.equals("item_robots")) {

				AppUtils.prepareUser(user);
				this.resultUsers.add(user);

			}
		}

		Collections.sort(this.resultUsers, new UserNameComparator(this));

		if (urs.get("item_groups") != null) {

			this.resultUsers.add(0, (User)urs.get("item_groups"));

		}
	}

	/**
	 * Matches on the mobile field and sorts with its own comparator.
	 */
	final void searchByMobile(String content) {
		if (this.resultUsers != null) {
			this.resultUsers.clear();
		}

		Map<String, User> urs = DemoDBManager.getInstance().getContactList("mobile", content);
		Iterator iterator = urs.entrySet().iterator();

		while(iterator.hasNext()) {

			java.util.Map.Entry entry = (java.util.Map.Entry)iterator.next();
			User user = (User)entry.getValue();
			String key = (String)entry.getKey();
			if (!key.equals("item_new_friends") && !key.equals("item_groups") && !key.equals("item_chatroom") && !key.equals("item_robots")) {

				AppUtils.prepareUser(user);
				this.resultUsers.add(user);
			}
		}

		Collections.sort(this.resultUsers, new UserNameComparator4(this));

		if (urs.get("item_groups") != null) {

			this.resultUsers.add(0, (User)urs.get("item_groups"));

		}

	}

	// lets the package's search handlers reach the private real-name search
	static void access$6400(SearchActivity activity, String content) {
		activity.searchByRealName(content);
	}

	/**
	 * Shows the current user's saved queries. 0 is View.VISIBLE and 8 is View.GONE.
	 */
	final void unregisterConnectionReceiver() {
		List<String> queries = dependencies.get(sessionManager.getCurrentUser().getUsername(), new ArrayList<String>());
		if (queries != null && !queries.isEmpty()) {
			this.resultLayout.setVisibility(0);
			this.historyLayout.setVisibility(0);

			// Only the three most recent queries are shown; the stored list keeps them all.
			if (queries.size() > 3) {

				queries = queries.subList(0, 3);

			}

			this.listAdapter = new ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, queries);
			this.resultList.setAdapter(this.listAdapter);
		} else {
			this.resultLayout.setVisibility(8);
			this.noHistoryView.setVisibility(0);
		}

	}

	/**
	 * History is per username with the newest first, and a query is kept only once.
	 */
	final void saveSearchHistory() {
		String query1 = this.query;
		String cur = sessionManager.getCurrentUser().getUsername();
		List<String> queries = dependencies.get(cur, new ArrayList<String>());
		if (queries != null && !queries.isEmpty()) {

			// Moving a repeated query to the front, for example, turns [b, a, c] into [a, b, c]
			// when "a" is saved.
			if (queries.contains(query1)) {

				queries.remove(query1);
			}

			queries.add(0, query1);

			dependencies.save(cur, queries);

		} else {

			queries = new ArrayList();
			((List)queries).add(query1);

			dependencies.save(cur, queries);

		}

	}

	@Override
	public void onClick(View v) {
		// searchButton is only created for type 2, so it may be null when other types get here.
		if (this.cancelButton.getId() == v.getId()) {

			this.contentEdit.setText("");

		} else if (this.backButton.getId() == v.getId()) {

			this.finish();

		} else if (this.clearHistoryButton.getId() == v.getId()) {

			String cur = sessionManager.getCurrentUser().getUsername();
			dependencies.save(cur, new ArrayList<String>());
			this.resultLayout.setVisibility(8);
			this.noHistoryView.setVisibility(0);

		} else if (this.searchButton != null && this.searchButton.getId() == v.getId()) {

			// The group search runs on its own thread so the click handler returns at once.
			String input = this.contentEdit.getText().toString();
			(new Thread(new GroupSearchTask(this, input))).start();

		}

	}

	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// With no search_type extra the screen acts as type 1.
		this.searchType = this.getIntent().getIntExtra("search_type", 1);

		this.setContentView(R.layout.activity_search);
		this.contentEdit = (EditText)this.findViewById(R.id.et_content);
		this.cancelButton = (ImageView)this.findViewById(R.id.iv_cancel);
		this.resultLayout = (LinearLayout)this.findViewById(R.id.layout_result);
		this.resultList = (ListView)this.findViewById(R.id.lv_result);
		this.backButton = (ImageButton)this.findViewById(R.id.btn_back);
		this.historyLayout = (RelativeLayout)this.findViewById(R.id.layout_result_history);
		this.noHistoryView = (TextView)this.findViewById(R.id.search_no_history_data);
		this.clearHistoryButton = (TextView)this.findViewById(R.id.clean_history);
		this.clearHistoryButton.setOnClickListener(this);
		this.noSearchDataLayout = (RelativeLayout)this.findViewById(R.id.layout_no_search_data);
		this.resultList.setOnItemClickListener(new SearchItemClickListener(this));
		// Any other type wires neither live search nor the button.
		if (this.searchType == 1 || this.searchType == 3 || this.searchType == 4 || this.searchType == 5) {

			this.unregisterConnectionReceiver();

			this.contentEdit.setHint("姓名 \\ 昵称 \\ 手机号");
			this.contentEdit.addTextChangedListener(new SearchTextWatcher(this));

			// Pending queries wait here for the background thread, up to 10 at once.
			this.searchQueue = new ArrayBlockingQueue(10);
			this.searchThread = new SearchQueryThread(this);
			this.searchThread.start();
		}else if (this.searchType == 2) {

			this.contentEdit.setHint("群ID");
			this.searchButton = (Button)this.findViewById(R.id.btn_search);
			this.searchButton.setVisibility(0);
			this.searchButton.setOnClickListener(this);

		}
		this.cancelButton.setOnClickListener(this);
		this.backButton.setOnClickListener(this);
	}

	protected void onDestroy() {
		super.onDestroy();

		// Interrupts the query thread so it doesn't keep running after the screen is gone.
		if (this.searchThread != null && this.searchThread.isAlive()) {

			this.searchThread.interrupt();

		}

	}

	/**
	 * Back without key repeat closes the screen. The method returns false on every path.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

			this.finish();

		} else {

			super.onKeyDown(keyCode, event);

		}

		return false;
	}

}
