/*
 * Per-user record of whether phone contacts were synced, kept in SharedPreferences named after the
 * user id, plus the check for whether a sync confirmation should be shown. loadPreferences must
 * run first, because it opens the preferences, creates the editor and caches the flag that
 * isSynced and shouldConfirmSync read.
 */
package net.ralrivel.project.megrez.function.team;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.text.SimpleDateFormat;
import java.util.Date;

import net.ralrivel.project.megrez.global.MegrezApplication;
import net.ralrivel.project.megrez.global.UserSession;

/**
 * 确认同步帮助类
 */
class SyncConfirmHelper {

    public SyncConfirmHelper(ContactActivity contactactivity, Context context1) {
        activity = contactactivity;
        syncPrefix = "syncContactsConfirmDialog_";
        syncSizeKey = "syncContactsConfirmDialog_size";
        lastSyncDate = null;
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        syncKey = "have_synchronized_contact";
        context = context1;
        // The user id is read once here, so the preference file stays tied to the user who was
        // logged in when the helper was built.
        userId = UserSession.getInstance().getCurrentUser().getUserId();
        dialogKey = (new StringBuilder()).append("syncContactsConfirmDialog_").append(userId).toString();
    }

    public void loadPreferences() {
        // There is one preference file per user; for example, user id 42 uses
        // syncContactsConfirmDialog_42.
        prefs = context.getSharedPreferences(dialogKey, Context.MODE_PRIVATE);
        editor = prefs.edit();
        synced = prefs.getBoolean("have_synchronized_contact", false);
    }

    /**
     * Whether this user's contacts were synced, as loadPreferences last read it.
     */
    public boolean isSynced() {
        return synced;
    }

    /**
     * Stores true only when s is "yesnow" and false for any other value; the editor exists only
     * after loadPreferences has run.
     */
    public void recordSync(String s, Date date) {
        boolean flag;

        if (s.equals("yesnow"))
            flag = true;
        else
            flag = false;

        editor.putBoolean("have_synchronized_contact", flag);
        // commit writes synchronously, so the value is saved before this method returns.
        editor.commit();
    }

    /**
     * Returns true only when the cached synced flag is false, lastState is not "yesnow", and the
     * installed version code either differs from the versionCode field or cannot be read.
     */
    public boolean shouldConfirmSync() {
        boolean flag = false;

        if (!synced && !"yesnow".equals(lastState))
            try {
                PackageInfo packageinfo;

                int i;

                packageinfo = context.getPackageManager().getPackageInfo(MegrezApplication.getInstance().getPackageName(), 0);
                i = packageinfo.versionCode;
                if (i != versionCode)
                    flag = true;
                else
                    flag = false;
            } catch (PackageManager.NameNotFoundException namenotfoundexception) {
                // If the package info cannot be found, the confirmation is still requested.
                namenotfoundexception.printStackTrace();
                flag = true;
            }

        return flag;
    }

    final ContactActivity activity;
    private boolean synced;
    private final String syncPrefix;
    private final String syncSizeKey;
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;
    private Context context;
    private int versionCode;
    private String lastState;
    private Date lastSyncDate;
    private SimpleDateFormat dateFormat;
    private final String syncKey;
    private String userId;
    private String dialogKey;
}
