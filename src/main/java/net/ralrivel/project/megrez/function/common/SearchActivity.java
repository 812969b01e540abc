/*
 * Searches local contacts (types 1, 3, 4 and 5) or groups by ID (type 2). For contact types,
 * onCreate shows the saved history, attaches SearchTextWatcher, creates a 10-slot keyword queue
 * and starts SearchQueryThread; onDestroy interrupts that thread. Each contact query clears and
 * refills the shared contactResults list: it reads DemoDBManager by one field, drops the reserved
 * item_ entries, prepares each user, sorts with a field-specific comparator and puts any groups
 * entry first. History is stored per signed-in username through dependencies, newest first, and at
 * most three entries are shown.
 */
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

public class SearchActivity extends BaseActivity implements View.OnClickListener {

	ImageView clearButton;
	EditText searchEditText;
	/**
	 * Taken from the "search_type" extra; 1 is used when the extra is absent.
	 */
	int searchType;
	UserListAdapter resultAdapter;

	/**
	 * The list the query methods clear and refill in place; nothing here creates it.
	 */
	List<User> contactResults;

    List<User> roleUsers;
    List<User> orgaUsers;
	EMGroup group;

	LinearLayout resultLayout;
	RelativeLayout defaultView;
	RelativeLayout noResultView;
	TextView hintView;
	ListView resultListView;
	String currentKeyword = "";
	String asynCode;
	SearchUserInfoReciverEntity userSearchResult;
	/**
	 * Created only for the contact search types; it stays null for type 2.
	 */
	ArrayBlockingQueue<String> keywordQueue;
	private ImageButton backButton;
	private ArrayAdapter<String> listAdapter;
	private TextView clearHistoryButton;
	private Button searchButton;
	private SearchQueryThread searchThread;

	/**
	 * Built at field initialisation, each bound to this activity.
	 */
	Handler userSearchHandler = new UserSearchHandler(this);


	Handler orgaSearchHandler = new OrgSearchHandler(this);

	Handler roleSearchHandler = new SearchContactHandler(this);

    /**
     * contactResults must already be set, because entries are added to it whatever the null check
     * finds.
     */
    void searchByRealName(String content) {

		if (this.contactResults != null) {
			this.contactResults.clear();
		}

        // Only contacts whose "realname" field matches content are returned.
        Map<String, User> search = DemoDBManager.getInstance().getContactList("realname", content);

        Iterator iterator = search.entrySet().iterator();

        while(iterator.hasNext()) {

			java.util.Map.Entry entry = (java.util.Map.Entry)iterator.next();
			User user = (User)entry.getValue();
			String key = (String)entry.getKey();
			// skip the reserved list entries, keep only real contacts
            if (!key.equals("item_new_friends") && !key.equals("item_groups") && !key.equals("item_chatroom") && !key.equals("item_robots")) {

                AppUtils.prepareUser(user);
                this.contactResults.add(user);

            }
        }
        // Sorting happens before the groups entry is inserted, so that entry stays at index 0
        // whatever the comparator decides.
        Collections.sort(this.contactResults, new UserNameComparator2(this));
        if (search.get("item_groups") != null) {

            this.contactResults.add(0, search.get("item_groups"));

        }
    }

	/**
	 * Same steps as searchByRealName, but it matches on "nick" and sorts with UserNameComparator3.
	 */
	final void searchByNick(String content) {

		if (this.contactResults != null) {
			this.contactResults.clear();
		}

		Map<String, User> urs = DemoDBManager.getInstance().getContactList("nick", content);

		Iterator iterator = urs.entrySet().iterator();

		while(iterator.hasNext()) {

			java.util.Map.Entry entry = (java.util.Map.Entry)iterator.next();
			User user = (User)entry.getValue();
			String key = (String)entry.getKey();
			if (!key.equals("item_new_friends") && !key.equals("item_groups") && !key.equals("item_chatroom") && !key.equals("item_robots")) {

				AppUtils.prepareUser(user);
				this.contactResults.add(user);

			}
		}
		Collections.sort(this.contactResults, new UserNameComparator3(this));
		if (urs.get("item_groups") != null) {
			this.contactResults.add(0, urs.get("item_groups"));
		}
	}

	/**
	 * The unfiltered contact list, with the same filtering of reserved keys, sorted by
	 * UserNameComparator.
	 */
	final void loadContacts() {
		if (this.contactResults != null) {
			this.contactResults.clear();
		}

		Map<String, User> urs = DemoDBManager.getInstance().getContactList();
		Iterator iterator = urs.entrySet().iterator();

		while(iterator.hasNext()) {

			java.util.Map.Entry entry = (java.util.Map.Entry)iterator.next();
			User user = (User)entry.getValue();
			String key = (String)entry.getKey();
			if (!key.equals("item_new_friends") && !key.equals("item_groups") && !key.equals("item_chatroom") && !key.equals("item_robots")) {

				AppUtils.prepareUser(user);
				this.contactResults.add(user);

			}
		}

		Collections.sort(this.contactResults, new UserNameComparator(this));

		if (urs.get("item_groups") != null) {

			this.contactResults.add(0, urs.get("item_groups"));

		}
	}

	/**
	 * Matches on "mobile" and sorts with UserNameComparator4; otherwise the same as the other
	 * searches.
	 */
	final void searchByMobile(String content) {
		if (this.contactResults != null) {
			this.contactResults.clear();
		}

		Map<String, User> urs = DemoDBManager.getInstance().getContactList("mobile", content);
		Iterator iterator = urs.entrySet().iterator();

		while(iterator.hasNext()) {

			java.util.Map.Entry entry = (java.util.Map.Entry)iterator.next();
			User user = (User)entry.getValue();
			String key = (String)entry.getKey();
			if (!key.equals("item_new_friends") && !key.equals("item_groups") && !key.equals("item_chatroom") && !key.equals("item_robots")) {

				AppUtils.prepareUser(user);
				this.contactResults.add(user);
			}
		}

		Collections.sort(this.contactResults, new UserNameComparator4(this));

		if (urs.get("item_groups") != null) {

			this.contactResults.add(0, urs.get("item_groups"));

		}

	}

	// runs the real-name search on the given activity
	static void searchByRealName(SearchActivity activity, String content) {
		activity.searchByRealName(content);
	}

	/**
	 * Shows the current user's saved queries.
	 */
	final void clearSearchResult() {
		// History is keyed by the current user's username, so a signed-in user is required; an
		// empty list is the default when nothing is saved.
		List<String> queries = dependencies.get(sessionManager.getCurrentUser().getUsername(), new ArrayList<String>());
		if (queries != null && !queries.isEmpty()) {
			this.resultLayout.setVisibility(View.VISIBLE);
			this.defaultView.setVisibility(View.VISIBLE);

			if (queries.size() > 3) {

				// saveSearchHistory inserts at index 0, so the first three entries are the most
				// recent; subList is a view over the stored list.
				queries = queries.subList(0, 3);

			}

			this.listAdapter = new ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, queries);
			this.resultListView.setAdapter(this.listAdapter);
		} else {
			// With no history, the result area is hidden and the no-history hint is shown.
			this.resultLayout.setVisibility(View.GONE);
			this.hintView.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Before new results are shown: the no-result view and the no-history hint go.
	 */
	final void resetResultViews() {
		this.noResultView.setVisibility(View.GONE);
		this.hintView.setVisibility(View.GONE);
	}

	final void saveSearchHistory() {
		// The keyword is moved to the front without duplicates. For example, history [b, a, c]
		// after saving "a" becomes [a, b, c], and a new "d" makes [d, a, b, c].
		String query1 = this.currentKeyword;
		String cur = sessionManager.getCurrentUser().getUsername();
		List<String> queries = dependencies.get(cur, new ArrayList<String>());
		if (queries != null && !queries.isEmpty()) {

			if (queries.contains(query1)) {

				queries.remove(query1);
			}

			queries.add(0, query1);

			dependencies.save(cur, queries);

		} else {

			// With no stored history, a new one-entry list is saved.
			queries = new ArrayList();
			((List)queries).add(query1);

			dependencies.save(cur, queries);

		}

	}

	@Override
	public void onClick(View v) {
		// Views are matched by id; only views registered in onCreate reach this method.
		if (this.clearButton.getId() == v.getId()) {

			this.searchEditText.setText("");

		} else if (this.backButton.getId() == v.getId()) {

			this.finish();

		} else if (this.clearHistoryButton.getId() == v.getId()) {

			String cur = sessionManager.getCurrentUser().getUsername();
			// An empty list is saved rather than the key removed, so clearSearchResult later takes
			// its empty branch.
			dependencies.save(cur, new ArrayList<String>());
			this.resultLayout.setVisibility(View.GONE);
			this.hintView.setVisibility(View.VISIBLE);

		} else if (this.searchButton != null && this.searchButton.getId() == v.getId()) {

			// Group search runs off the UI thread in GroupSearchTask with the raw input text.
			String input = this.searchEditText.getText().toString();
			(new Thread(new GroupSearchTask(this, input))).start();

		}

	}

	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		this.searchType = this.getIntent().getIntExtra("search_type", 1);

		this.setContentView(R.layout.activity_search);
		this.searchEditText = (EditText)this.findViewById(R.id.et_content);
		this.clearButton = (ImageView)this.findViewById(R.id.iv_cancel);
		this.resultLayout = (LinearLayout)this.findViewById(R.id.layout_result);
		this.resultListView = (ListView)this.findViewById(R.id.lv_result);
		this.backButton = (ImageButton)this.findViewById(R.id.btn_back);
		this.defaultView = (RelativeLayout)this.findViewById(R.id.layout_result_history);
		this.hintView = (TextView)this.findViewById(R.id.search_no_history_data);
		this.clearHistoryButton = (TextView)this.findViewById(R.id.clean_history);
		this.clearHistoryButton.setOnClickListener(this);
		this.noResultView = (RelativeLayout)this.findViewById(R.id.layout_no_search_data);
		this.resultListView.setOnItemClickListener(new SearchItemClickListener(this));
		// Contact types get history, live search and the query thread. Type 2 gets a visible
		// search button instead. Any other value gets neither, only the clear and back buttons.
		if (this.searchType == 1 || this.searchType == 3 || this.searchType == 4 || this.searchType == 5) {

			this.clearSearchResult();

			this.searchEditText.setHint("姓名 \\ 昵称 \\ 手机号");
			this.searchEditText.addTextChangedListener(new SearchTextWatcher(this));

			// Bounded to 10 keywords.
			this.keywordQueue = new ArrayBlockingQueue(10);
			this.searchThread = new SearchQueryThread(this);
			this.searchThread.start();
		}else if (this.searchType == 2) {

			this.searchEditText.setHint("群ID");
			this.searchButton = (Button)this.findViewById(R.id.btn_search);
			this.searchButton.setVisibility(View.VISIBLE);
			this.searchButton.setOnClickListener(this);

		}
		this.clearButton.setOnClickListener(this);
		this.backButton.setOnClickListener(this);
	}

	protected void onDestroy() {
		super.onDestroy();

		// Only contact search types start the thread; interrupting it stops the consumer once the
		// screen is gone.
		if (this.searchThread != null && this.searchThread.isAlive()) {

			this.searchThread.interrupt();

		}

	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back without key repeat finishes the screen. False is returned in every case, even after
		// super handles the key.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

			this.finish();

		} else {

			super.onKeyDown(keyCode, event);

		}

		return false;
	}

}
