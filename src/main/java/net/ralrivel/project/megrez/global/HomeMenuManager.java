/*
 * Supplies the home-screen menu entries: while UserSession has no current user every menu from
 * HomeMenuEnum is offered, and afterwards the list chosen by TenantResources. The constructor, run
 * by the first getInstance call, reads current_tenant_code from the manifest meta-data, so it
 * needs the running MegrezApplication.
 */
package net.ralrivel.project.megrez.global;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.List;

import net.ralrivel.project.megrez.brand.TenantResources;
import net.ralrivel.project.megrez.dictionary.HomeMenuEnum;

public class HomeMenuManager {
    private static HomeMenuManager instance;
    private static String tenantCode;

    private HomeMenuManager(){
        ApplicationInfo appInfo = null;
        try {
            appInfo = MegrezApplication.getInstance().getPackageManager().
                    getApplicationInfo(MegrezApplication.getInstance().getPackageName(),
                            PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        tenantCode = appInfo.metaData.getString("current_tenant_code");

    }

    public static HomeMenuManager getInstance(){
        if(null==instance){
            instance = new HomeMenuManager();
        }
        return instance;
    }

    //获取菜单中心
    private List<HomeMenuEnum> resolveMenus(){
        // Resolved again on every call, so the result follows sign-in and sign-out without
        // rebuilding the manager.
        if(null== UserSession.getInstance().getCurrentUser()){
            return HomeMenuEnum.getAllMenus();
        }
        return TenantResources.getInstance().getHomeMenus();
    }

    public List<HomeMenuEnum> getMenus() {
        return resolveMenus();
    }

}
