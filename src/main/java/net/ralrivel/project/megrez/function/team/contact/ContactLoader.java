/*
 * Fetches the contacts matching a set of mobile ids for the current user and keeps the result.
 * loadContacts sends the ids as a JSON array with the user id to CONTACT_LIST, and a new
 * ContactLoadHandler receives the response. The handler writes contacts and calls the listener.
 * The listener is read when the response arrives, so setListener only has to run before then.
 */
package net.ralrivel.project.megrez.function.team.contact;

import android.content.Context;
import android.os.Handler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.ralrivel.project.megrez.entity.ContactEntity;
import net.ralrivel.project.megrez.function.common.HttpRequestHelper;
import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrez.global.ApiMethods;
import net.ralrivel.project.megrez.global.UserSession;
import net.ralrivel.project.megrezlib.util.JsonUtils;

public class ContactLoader {

    /**
     * Package-private so ContactLoadHandler can read context and listener and write contacts.
     */
    Context context;
    List<ContactEntity> contacts;
    OnLoadFinishedListener listener;

    public ContactLoader(Context context) {
        this.context = context;
    }

    /**
     * Null until a request succeeds; afterwards it is the list the handler stored.
     */
    public List<ContactEntity> getContacts() {
        return contacts;
    }

    public void loadContacts(Set<String> mobileIds) {
        Map<String, String> params = new HashMap<String, String>();
        // The set is copied into a String array and serialized to JSON, so two ids become a
        // two-element array and an empty set becomes an empty array; a null set throws.
        params.put("mobileIds", JsonUtils.toJson(mobileIds.toArray(new String[mobileIds.size()])));
        params.put("userId", UserSession.getInstance().getCurrentUser().getUserId());

        // A Handler built without a Looper binds to the calling thread's, so this must be called
        // on a thread that has one, such as the main thread.
        Handler handler = new ContactLoadHandler(this);
        HttpRequestHelper.request(ApiMethods.CONTACT_LIST, AppConstants.apiVersion, params,
                handler, 589825, new ContactListTypeToken(this));
    }

    public void setListener(OnLoadFinishedListener listener) {
        this.listener = listener;
    }
}
