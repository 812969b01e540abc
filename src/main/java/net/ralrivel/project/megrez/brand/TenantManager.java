/*
 * Lazily created singleton that reads the tenant code from the manifest meta-data key
 * current_tenant_code once, in its constructor, and resolves the matching TenantProfile. Both
 * results sit in static fields and are returned unchanged on every later call.
 */
package net.ralrivel.project.megrez.brand;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import net.ralrivel.project.megrez.global.MegrezApplication;

public class TenantManager {
	private static TenantManager instance;
	private static String tenantCode;
	private static TenantProfile tenantProfile;
	
	private TenantManager() {
		ApplicationInfo appInfo = null;
        try {
            appInfo = MegrezApplication.getInstance()
            		.getPackageManager()
            		.getApplicationInfo(
            				MegrezApplication.getInstance().getPackageName(), 
            				PackageManager.GET_META_DATA);  
        } catch (PackageManager.NameNotFoundException e) {  
            e.printStackTrace();  
        }
        tenantCode = appInfo.metaData.getString("current_tenant_code");
        // Becomes null when the code matches no case in forTenantCode.
        tenantProfile = TenantProfile.forTenantCode(tenantCode);
	}

	public static TenantManager getInstance() {
		if (instance == null) {
			instance = new TenantManager();
		}
		return instance;
	}

	public String getTenantCode() {
		return tenantCode;
	}
	
	public TenantProfile getTenantProfile(){
		return tenantProfile;
	}
}
