/*
 * Starts one search on the UI thread for the keyword that SearchQueryThread settled on, choosing
 * the source by activity.searchType. Type 3 searches local contacts at once and fills the views in
 * this call. Types 1, 4 and 5 send an HTTP request whose reply goes to the activity's user,
 * organization or role handler, which fills the views later. Type 2 has no branch, so for it only
 * the reset and history save run. The numbers passed with each request (589874, 589927, 589921)
 * are the ones those handlers check in message.arg1.
 */
package net.ralrivel.project.megrez.function.common;

import android.view.View;
import com.easemob.chatuidemo.domain.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.ralrivel.project.megrez.entity.SearchUserInfoReciverEntity;
import net.ralrivel.project.megrez.function.common.userlist.UserListAdapter;
import net.ralrivel.project.megrez.global.ApiMethods;
import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrez.global.UserSession;
import net.ralrivel.project.megrezlib.util.StringUtils2;

class SearchDispatchTask implements Runnable {
    final SearchQueryThread queryThread;
    final String keyword;

    SearchDispatchTask(SearchQueryThread searchquerythread, String s) {
        queryThread = searchquerythread;
        keyword = s;
    }

    public void run() {
        queryThread.activity.resetResultViews();
        // Each search that is run goes into this user's search history.
        queryThread.activity.saveSearchHistory();
        if(queryThread.activity.searchType == 3) {
        	// The search methods fill contactResults, as the emptiness checks below show, so it is
        	// replaced with a fresh list before they run.
        	queryThread.activity.contactResults = new ArrayList<User>();
            // Each field is tried only when the one before found nothing: real name, then nick,
            // then mobile. A keyword that matches a real name never reaches the nick or mobile
            // search, and results from different fields are never mixed. This branch reads
            // activity.currentKeyword rather than the keyword field, which SearchQueryThread
            // dispatches only when the two are equal.
            queryThread.activity.searchByRealName(queryThread.activity.currentKeyword);
            if(queryThread.activity.contactResults.isEmpty()) {
            	queryThread.activity.searchByNick(queryThread.activity.currentKeyword);
                if(queryThread.activity.contactResults.isEmpty()) {
                	queryThread.activity.searchByMobile(queryThread.activity.currentKeyword);
                    if(queryThread.activity.contactResults.isEmpty()) {
                    	queryThread.activity.resultLayout.setVisibility(View.GONE);
                    	queryThread.activity.noResultView.setVisibility(View.VISIBLE);
                    	queryThread.activity.hintView.setVisibility(View.GONE);
                    } else {
                    	queryThread.activity.resultAdapter = new UserListAdapter(queryThread.activity, queryThread.activity.contactResults, 3);
                    	queryThread.activity.resultListView.setAdapter(queryThread.activity.resultAdapter);
                    	queryThread.activity.resultLayout.setVisibility(View.VISIBLE);
                    	queryThread.activity.defaultView.setVisibility(View.GONE);
                    }
                } else {
                	queryThread.activity.resultAdapter = new UserListAdapter(queryThread.activity, queryThread.activity.contactResults, 3);
                	queryThread.activity.resultListView.setAdapter(queryThread.activity.resultAdapter);
                	queryThread.activity.resultLayout.setVisibility(View.VISIBLE);
                	queryThread.activity.defaultView.setVisibility(View.GONE);
                }
            } else {
            	queryThread.activity.resultAdapter = new UserListAdapter(queryThread.activity, queryThread.activity.contactResults, 3);
            	queryThread.activity.resultListView.setAdapter(queryThread.activity.resultAdapter);
            	queryThread.activity.resultLayout.setVisibility(View.VISIBLE);
            	queryThread.activity.defaultView.setVisibility(View.GONE);
            }
        } else if(queryThread.activity.searchType == 1) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("userId", (queryThread.activity.sessionManager.getCurrentUser()).getUserId());
            map.put("keyWord", keyword);
            map.put("limitNo", String.valueOf(10000));
            // A fresh asynCode is saved on the activity and sent with the request.
            // UserSearchHandler shows a reply only if it carries the latest code, so replies for
            // superseded keywords are not displayed.
            queryThread.activity.asynCode = StringUtils2.generateUuid();
            map.put("asynCode", queryThread.activity.asynCode);
            HttpRequestHelper.request(ApiMethods.searchUser, AppConstants.apiVersion, map, queryThread.activity.userSearchHandler, 589874, SearchUserInfoReciverEntity.class);
        } else if(queryThread.activity.searchType == 4) {
            // The organization search sends the user's org code with the keyword as param1, uses
            // apiVersionV2, and has the reply parsed as List<User> through UserListTypeToken.
            Map<String, String> org = new HashMap<String, String>();
            org.put("orgaCode", (UserSession.getInstance().getCurrentUser()).getOrgaCode());
            org.put("param1", keyword);
            HttpRequestHelper.request(ApiMethods.searchOrgaUser, AppConstants.apiVersionV2, org, queryThread.activity.orgaSearchHandler, 589927, new UserListTypeToken(this));
        } else if(queryThread.activity.searchType == 5) {
            // The role search sends no keyword. It asks for the users of the current organization
            // with the current role code as roleType (a code of 3 becomes "3"), and
            // SearchContactHandler filters the reply by the box text.
            Map parms = new HashMap();
            parms.put("orgaId", (UserSession.getInstance().getCurrentUser()).getOrgaId());
            parms.put("roleType", (new StringBuilder()).append("").append((UserSession.getInstance().getCurrentUser()).getCurrentRoleCode()).toString());
            HttpRequestHelper.request(ApiMethods.roleUserList, AppConstants.apiVersion, parms, queryThread.activity.roleSearchHandler, 589921, new UserListTypeToken2(this));
        }
    }
}
