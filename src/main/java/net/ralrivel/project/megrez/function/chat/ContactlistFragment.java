package net.ralrivel.project.megrez.function.chat;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import com.easemob.applib.controller.HXSDKHelper;
import com.easemob.chatuidemo.DemoHXSDKHelper;
import com.easemob.chatuidemo.db.DemoDBManager;
import com.easemob.chatuidemo.db.InviteMessgeDao;
import com.easemob.chatuidemo.domain.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.util.AppUtils;
import net.ralrivel.project.megrez.function.chat.image.ContactAdapter;
import net.ralrivel.project.megrez.widget.Sidebar;

/**
 * Contact list screen. It registers three sync listeners in onActivityCreated and removes them in
 * onDestroy.
 */
public class ContactlistFragment extends Fragment {
	ContactListSyncListener contactSyncListener;
	private User contextUser;
	
	private boolean hidden;
	private ListView listView;
	public ContactAdapter adapter;
	private List<User> contacts;
	List<String> blackList;
	private String contextUsername;
	private Sidebar sidebar;
	ContactBlacklistSyncListener blackListSyncListener;
	ContactInfoSyncListener contactInfoSyncListener;
	InputMethodManager inputMethodManager;
	Handler handler = new Handler();
	EditText query;
	View progressBar;
	ImageButton clearSearch;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// When restored with isConflict set (see onSaveInstanceState), all setup is skipped and
		// listView, adapter and listeners stay null.
		if (savedInstanceState == null || !savedInstanceState.getBoolean("isConflict", false)) {
			inputMethodManager = (InputMethodManager) getActivity().getSystemService(
					Context.INPUT_METHOD_SERVICE);
			listView = (ListView) getView().findViewById(R.id.list);
			sidebar = (Sidebar) getView().findViewById(R.id.sidebar);
			sidebar.setListView(listView);
			// Past this point setup happens only when logged in; otherwise contacts and adapter
			// remain null.
			if (DemoHXSDKHelper.getInstance().isLogined()) {

				// Must be non-null before refreshContactList, which adds to it. The adapter wraps
				// this same list, so later refreshes change what it shows in place.
				contacts = new ArrayList<User>();
				loadContactList();
				query = (EditText) getView().findViewById(R.id.query);
				query.setHint(R.string.search);
				clearSearch = (ImageButton) getView().findViewById(R.id.search_clear);
				query.addTextChangedListener(new ContactSearchTextWatcher(this));

				clearSearch.setOnClickListener(new ContactSearchClearListener(this));

				adapter = new ContactAdapter(getActivity(), R.layout.row_contact, contacts);
				listView.setAdapter(adapter);
				listView.setOnItemClickListener(new ContactItemClickListener(this));
				listView.setOnTouchListener(new ContactHideKeyboardListener(
						this));
				getView().findViewById(R.id.iv_new_contact).setOnClickListener(new AddContactClickListener(
						this));
				registerForContextMenu(listView);

				progressBar = getView().findViewById(R.id.progress_bar);
				contactSyncListener = new ContactListSyncListener(
						this);
				HXSDKHelper.getInstance().addSyncContactListener(contactSyncListener);

				blackListSyncListener = new ContactBlacklistSyncListener(
						this);
				HXSDKHelper.getInstance().addSyncBlackListListener(blackListSyncListener);

				contactInfoSyncListener = new ContactInfoSyncListener(
						this);
				((DemoHXSDKHelper) HXSDKHelper.getInstance()).getUserProfileManager()
						.addSyncContactInfoListener(contactInfoSyncListener);
				// The progress bar stays visible until contacts have been synced with the server.
				if (!HXSDKHelper.getInstance().isContactsSyncedWithServer()) {
					progressBar.setVisibility(View.VISIBLE);
				} else {
					progressBar.setVisibility(View.GONE);
				}

			}
		}
	}
	
	@Override
	public void onDestroy() {
		// Each listener is removed only if it was registered, which happens only on the logged-in
		// path.
		if (contactSyncListener != null) {
			HXSDKHelper.getInstance().removeSyncContactListener(contactSyncListener);
			contactSyncListener = null;
		}

		if (blackListSyncListener != null) {
			HXSDKHelper.getInstance().removeSyncBlackListListener(blackListSyncListener);
		}

		if (contactInfoSyncListener != null) {
			((DemoHXSDKHelper) HXSDKHelper.getInstance()).getUserProfileManager()
					.removeSyncContactInfoListener(contactInfoSyncListener);
		}

		super.onDestroy();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		this.hidden = hidden;

	}

	@Override
	public void onResume() {
		super.onResume();
		// A hidden fragment skips the refresh on resume; the flag comes from onHiddenChanged.
		if (!hidden) {
			refresh();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (((MobMainActivity) getActivity()).accountRemoved) {

			outState.putBoolean("isConflict", true);
		} else if (((MobMainActivity) getActivity()).isConflict()) {

			outState.putBoolean("account_removed", true);
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_contact_list, container, false);
	}

	public void refresh() {
		// When detached, getActivity() is null; the exception is logged and the refresh is
		// skipped.
		try {
			getActivity().runOnUiThread(new RefreshContactsRunnable(this));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Rebuilds the list in place. The four special keys are left out of the sort. Groups and then
	 * new friends are inserted at index 0, so new friends ends up first and groups second.
	 * Chatroom and robots entries are never shown.
	 */
	final void loadContactList() {
		if (contacts != null) {
			contacts.clear();
		}
		Map<String, User> users = DemoDBManager.getInstance().getContactList();
		for (Map.Entry<String, User> entry : users.entrySet()) {
			if (!entry.getKey().equals("item_new_friends")
					&& !entry.getKey().equals("item_groups")
					&& !entry.getKey().equals("item_chatroom")
					&& !entry.getKey().equals("item_robots")) {
				
				User user = entry.getValue();
				AppUtils.prepareUser(user);
				contacts.add(user);
			}
		}
		
		Collections.sort(contacts, new UsernameComparator(
				this));
		
		if(users.get("item_groups") != null) {
			contacts.add(0, users.get("item_groups"));
		}

		if (users.get("item_new_friends") != null) {
			contacts.add(0, users.get("item_new_friends"));
		}
	}

	public void deleteContact(final User tobeDeleteUser) {
		
		String deletingText = getResources().getString(R.string.deleting);
		final String deleteFailedText = getResources().getString(R.string.Delete_failed);
		final ProgressDialog pd = new ProgressDialog(getActivity());
		pd.setMessage(deletingText);
		pd.setCanceledOnTouchOutside(false);
		pd.show();
		new Thread(new DeleteContactTask(
				this, tobeDeleteUser, pd, deleteFailedText)).start();

	}
	
	void hideSoftKeyboard() {
		// Hides the keyboard only when the input mode is not already hidden and some view has
		// focus.
		if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
			if (getActivity().getCurrentFocus() != null)
				inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus()
						.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		if(item.getItemId() == R.id.delete_contact) {
			
			// The contact is deleted on a background thread, but the invite messages are deleted
			// at once on the UI thread. Any exception is logged and the item still counts as
			// handled.
			try {
				deleteContact(contextUser);
				InviteMessgeDao dao = new InviteMessgeDao(getActivity());
				dao.deleteMessage(contextUser.getUsername());
			} catch (Exception e) {
				e.printStackTrace();
			}
			return true;
		}
		return super.onContextItemSelected(item);
	}
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {

		super.onCreateContextMenu(menu, v, menuInfo);
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo)menuInfo;
		// Stored here so onContextItemSelected knows which row the menu was opened on.
		contextUser = adapter.getUser(info.position);
		contextUsername = contextUser.getUsername();
		if ("item_new_friends".equals(contextUsername) || "item_groups".equals(contextUsername)) {
			return;
		}
		MenuInflater inflater = getActivity().getMenuInflater();
		inflater.inflate(R.menu.context_contact_list, menu);
	}
}
