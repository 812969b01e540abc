/*
 * Feeds edits of the search box to the search thread. Each non-empty text becomes
 * activity.currentKeyword and is put on keywordQueue, where SearchQueryThread waits for it.
 * Emptying the box hides the clear button and clears the results without queuing anything.
 */
package net.ralrivel.project.megrez.function.common;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {
    final SearchActivity activity;

    SearchTextWatcher(SearchActivity searchactivity) {
        activity = searchactivity;
    }

    public void afterTextChanged(Editable editable) {
        if(editable.length() > 0) {
            activity.clearButton.setVisibility(View.VISIBLE);
            synchronized(activity.currentKeyword) {
                // The keyword is updated before it is queued, so when SearchQueryThread takes it,
                // currentKeyword already holds this text or a newer one.
                activity.currentKeyword = activity.searchEditText.getEditableText().toString();
                try {
                    activity.keywordQueue.put(activity.currentKeyword);
                }
                catch(InterruptedException interruptedexception) {
                    interruptedexception.printStackTrace();
                }
            }
        } else {
            activity.clearButton.setVisibility(View.INVISIBLE);
            activity.clearSearchResult();
        }
    }

    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {}

    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {}
}
