/*
 * Reports whether given share-target apps are installed by asking the package manager for their
 * package info, and hands out two share strings read from TenantResources. A lazily created
 * singleton holds no state of its own.
 */
package net.ralrivel.project.megrez.global;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import net.ralrivel.project.megrez.brand.TenantResources;

/**
 * 
 * 应用安装监测工具，它主要为各分享平台提供特定的原料数据
 * 
 */
public class AppInstallChecker {
	
	private static AppInstallChecker instance = null;

	public static AppInstallChecker getInstance(){
		if(instance==null){
			instance = new AppInstallChecker();
		}
		return instance;
	}
	
	public boolean isWeChatInstalled(Context context){
		return this.isPackageInstalled(context, "com.tencent.mm");
	}
	
	/**
	 * Returns the tenant's share title, whatever the method name suggests.
	 */
	public String getAppKeyOne(){
		return TenantResources.getInstance().getShareTitle();
	}
	
	public boolean isQQInstalled(Context context){
		return this.isPackageInstalled(context, "com.tencent.mobileqq");
	}
	
	/**
	 * Returns the tenant's share content.
	 */
	public String getAppKeyTwo(){
		return TenantResources.getInstance().getShareContent();
	}
	
	public boolean isWeiboInstalled(Context context){
		return this.isPackageInstalled(context, "com.sina.weibo");
	}
	
	
	/**
	 * Any failure, a missing package or any other throwable, yields false rather than an
	 * exception.
	 */
	private boolean isPackageInstalled(Context context, String packageName){
			 try {
			  PackageInfo info = context.getPackageManager()
			    .getPackageInfo(packageName, 0);
			  return info != null;
			 } catch (PackageManager.NameNotFoundException e) {
			  e.printStackTrace();
			  return false;
			 } catch (Throwable e) {
			  return false;
			 }
	}
	

}
