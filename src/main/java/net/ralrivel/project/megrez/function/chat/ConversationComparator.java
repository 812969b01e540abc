/*
 * Orders conversation pairs by their Long key, largest first; the raw compare casts each argument
 * to a Pair.
 */
package net.ralrivel.project.megrez.function.chat;

import android.util.Pair;

import net.ralrivel.project.megrez.function.message.MessageSumFragment;

import com.easemob.chat.EMConversation;

import java.util.Comparator;

class ConversationComparator implements Comparator {
	final MessageSumFragment chatAllHistoryFragment;
	ConversationComparator(MessageSumFragment context) {
		chatAllHistoryFragment = context;
	}

	public int compareConversations(Pair<Long, EMConversation> con1, Pair<Long, EMConversation> con2) {
	    // The reference check covers identical or both-null keys; equals catches equal values in
	    // distinct Long objects.
	    if (con1.first == con2.first || (con1.first != null && con1.first.equals(con2.first))) {
	        return 0;
	    } else if (con2.first > con1.first) {
	        return 1;
	    } else {
	        return -1;
	    }
	}

	@Override
	public int compare(Object obj1, Object obj2) {
		return compareConversations((Pair<Long, EMConversation>) obj1, (Pair<Long, EMConversation>) obj2);
	}
}
