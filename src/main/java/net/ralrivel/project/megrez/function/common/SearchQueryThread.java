/*
 * Runs in the background and turns typed keywords into searches. It blocks on
 * activity.keywordQueue, which SearchTextWatcher fills on each edit. A SearchDispatchTask is
 * posted to the UI thread only if, after about a second, the taken keyword still equals
 * currentKeyword and is not empty. An InterruptedException ends the loop and the thread.
 */
package net.ralrivel.project.megrez.function.common;

import java.util.Date;

import net.ralrivel.project.megrezlib.util.StringUtils2;

class SearchQueryThread extends Thread {
    final SearchActivity activity;

    SearchQueryThread(SearchActivity searchactivity) {
        activity = searchactivity;
    }

    public void run() {
        try {
            while(!this.currentThread().isInterrupted()) {
                String s = activity.keywordQueue.take();
                Long l1;
                // For example, typing "ab" and then "abc" within a second queues both. "ab" is
                // taken, but after the wait currentKeyword is "abc", so "ab" is skipped and only
                // "abc" is dispatched.
                Long l = l1 = new Date().getTime();
                // Wait about a second unless the text has changed in the meantime
                while(l - l1 < 1000L) {
                    synchronized(activity.currentKeyword) {
                        if(!s.equals("") && !s.equals(activity.currentKeyword))
                            break;
                    }
                    sleep(1000L);
                    l = new Date().getTime();
                }
                synchronized(activity.currentKeyword) {
                    if(!StringUtils2.isEmpty(activity.currentKeyword) && s.equals(activity.currentKeyword))
                        activity.runOnUiThread(new SearchDispatchTask(this, s));
                }
            }
        }
        catch(InterruptedException interruptedexception) {
            interruptedexception.printStackTrace();
        }
    }
}
