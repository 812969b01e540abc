/*
 * Routes taps on contact list rows: rows with placeholder usernames open the groups, chat rooms or
 * robots screens, and any other row opens the contact detail screen with that user's username, id
 * and mobile, then closes the hosting activity.
 */
package net.ralrivel.project.megrez.function.chat;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.easemob.chatuidemo.activity.PublicChatRoomsActivity;
import com.easemob.chatuidemo.activity.RobotsActivity;

import net.ralrivel.project.megrez.function.team.ActivityContactDetail;

class ContactItemClickListener implements AdapterView.OnItemClickListener {
	final ContactlistFragment contactlistFragment;
	ContactItemClickListener(ContactlistFragment context) {
		contactlistFragment = context;
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
	    String username = contactlistFragment.adapter.getUser(position).getUsername();
	    if ("item_groups".equals(username)) {
            // 进入群聊列表页面
	        contactlistFragment.startActivity(new Intent(contactlistFragment.getActivity(), GroupsActivity.class));
	    } else if ("item_chatroom".equals(username)) {
            //进入聊天室列表页面
            contactlistFragment.startActivity(new Intent(contactlistFragment.getActivity(), PublicChatRoomsActivity.class));
	    } else if ("item_robots".equals(username)) {
	        //进入Robot页面
	        contactlistFragment.startActivity(new Intent(contactlistFragment.getActivity(), RobotsActivity.class));
	    } else {
	   	    // Each extra looks the user up again by position; the keys username, userId and mobile
	   	    // must match what the detail screen expects.
	   	    Intent intent = new Intent(contactlistFragment.getActivity(), ActivityContactDetail.class);
	        intent.putExtra("username", contactlistFragment.adapter.getUser(position).getUsername());
	        intent.putExtra("userId", contactlistFragment.adapter.getUser(position).getUserId());
	        intent.putExtra("mobile", contactlistFragment.adapter.getUser(position).getMobile());
		   	contactlistFragment.startActivity(intent);
		   	// Finishing after startActivity means the detail screen replaces this activity instead
		   	// of stacking above it.
		   	contactlistFragment.getActivity().finish();
	    }
	}
}
