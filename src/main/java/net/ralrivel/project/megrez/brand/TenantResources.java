/*
 * Answers each tenant-dependent question the app asks by comparing the tenant code taken from
 * TenantManager against fixed literals. Those questions are which endpoint set to log in against,
 * which strings, titles and logos to show, which home menus a role sees, and which course pages
 * exist. The constructor copies the code into a static field, so TenantManager must be able to
 * read the manifest before the first getInstance call. Most String getters return null for a code
 * that matches no branch, while the int, prompt and menu getters fall back to a default. The
 * boolean predicates at the end name the tenant groups that recur here, so callers can gate
 * features by group.
 */
package net.ralrivel.project.megrez.brand;

import java.util.List;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.config.BaseUrls;
import net.ralrivel.project.megrez.config.CjbzbeEndpoints;
import net.ralrivel.project.megrez.config.CjczdxEndpoints;
import net.ralrivel.project.megrez.config.CjjskjdxEndpoints;
import net.ralrivel.project.megrez.config.G3Endpoints;
import net.ralrivel.project.megrez.config.HcxyEndpoints;
import net.ralrivel.project.megrez.config.LzuEndpoints;
import net.ralrivel.project.megrez.config.LzuG3Endpoints;
import net.ralrivel.project.megrez.config.SdutysEndpoints;
import net.ralrivel.project.megrez.config.SduttsyxyEndpoints;
import net.ralrivel.project.megrez.config.ServerConfig;
import net.ralrivel.project.megrez.dictionary.HomeMenuEnum;
import net.ralrivel.project.megrez.dictionary.RoleTypeEnum;
import net.ralrivel.project.megrez.global.MegrezApplication;
import net.ralrivel.project.megrez.global.UserSession;

public class TenantResources {
	private static TenantResources instance;
	/**
	 * Static, and rewritten by every constructor call; because the constructor is public, any new
	 * TenantResources() also refreshes the code the singleton sees.
	 */
	private static String tenantCode;

	public TenantResources() {
		tenantCode = TenantManager.getInstance().getTenantCode();
	}

	public static TenantResources getInstance() {
		if (instance == null) {
			instance = new TenantResources();
		}
		return instance;
	}

	/**
	 * 登陆配置管理：server的配置等等
	 */
	public BaseUrls createLoginHandler(String endPoint) {
		// The ifs are independent, so a later match would overwrite an earlier one; the groups
		// share no code, so at most one assignment happens.
		BaseUrls baseUrls = null;

		if ("megrez".equals(tenantCode) || "xueqi".equals(tenantCode) || "hcxy".equals(tenantCode)) {
			baseUrls = new HcxyEndpoints(endPoint);
		}

		if ("lzu".equals(tenantCode) || "lzu_ys".equals(tenantCode)) {
			baseUrls = new LzuG3Endpoints(endPoint);
		}

		if ("sdutys".equals(tenantCode)) {
			baseUrls = new SdutysEndpoints(endPoint);
		}

		if ("sduttsyxy".equals(tenantCode)) {
			baseUrls = new SduttsyxyEndpoints(endPoint);
		}

		if ("1e5f1305-5577-11e3-8d48-08606e73c4e5".equals(tenantCode)) {
			baseUrls = new ServerConfig(endPoint);
		}

		if ("hcnt".equals(tenantCode)) {
			baseUrls = new LzuEndpoints(endPoint);
		}
		
		if("cjjsdx".equals(tenantCode)){
			baseUrls = new G3Endpoints(endPoint);
		}
		
		if("CJBZBE20008".equals(tenantCode)){
			baseUrls = new CjbzbeEndpoints(endPoint);
		}
		
		if("cjjskjdx".equals(tenantCode)){
			baseUrls = new CjjskjdxEndpoints(endPoint);
		}
		
		if("cjczdx".equals(tenantCode)){
			baseUrls = new CjczdxEndpoints(endPoint);
		}

		// Only a built endpoint set gets the chance to switch to a local server; an unrecognized
		// code returns null, and the caller must handle that.
		if (baseUrls != null) {
			baseUrls.useLocalServerIfSet();
		}

		return baseUrls;
	}

	/**
	 * Returns the prompt of the phone number of default.
	 * 
	 * @return the resource id of the prompt
	 */
	public int getPhoneHintRes() {
		// Only the megrez, xueqi and hcxy group gets its own hint; every other code, unknown ones
		// included, gets the generic hint.
		int resid = 0;
		if ("megrez".equals(tenantCode) || "xueqi".equals(tenantCode) || "hcxy".equals(tenantCode)) {
			resid = R.string.hcxy_please_enter_the_phone_number;
		} else {
			resid = R.string.please_enter_the_phone_number;
		}
		return resid;

	}
	
	
	/**
	 * get the organization name.
	 */
	public String getOrgName() {
		// All thirteen codes known to TenantProfile have a branch here; any other code, for
		// example "abc", returns null rather than a default name.
		String orgName = null;
		if ("megrez".equals(tenantCode) || "xueqi".equals(tenantCode) || "hcxy".equals(tenantCode)) {
			orgName =MegrezApplication.getInstance().getString(R.string.main_org_name_hcxy);
		}
		if ("lzu".equals(tenantCode) || "lzu_ys".equals(tenantCode)) {
			orgName =MegrezApplication.getInstance().getString(R.string.main_org_name_lzu);
		}
		if ("sdutys".equals(tenantCode)) {
			orgName =MegrezApplication.getInstance().getString(R.string.main_org_name_sdutys);
		}
		if ("sduttsyxy".equals(tenantCode)) {
			orgName =MegrezApplication.getInstance().getString(R.string.main_org_name_sduttsyxy);
		}
		if ("1e5f1305-5577-11e3-8d48-08606e73c4e5".equals(tenantCode)) {
			orgName =MegrezApplication.getInstance().getString(R.string.main_org_name_shnu);
		}
		if("hcnt".equals(tenantCode)){
			orgName = MegrezApplication.getInstance().getString(R.string.main_org_name_hcnt);
		}
		if("cjjsdx".equals(tenantCode)){
			orgName = MegrezApplication.getInstance().getString(R.string.main_org_name_cjjsdx);
		}
		if ("CJBZBE20008".equals(tenantCode)) {
			orgName =MegrezApplication.getInstance().getString(R.string.main_org_name_cjbzbe20008);
		}
		
		if ("cjjskjdx".equals(tenantCode)) {
			orgName =MegrezApplication.getInstance().getString(R.string.main_org_name_cjjskjdx);
		}

		if ("cjczdx".equals(tenantCode)) {
			orgName =MegrezApplication.getInstance().getString(R.string.main_org_name_cjczdx);
		}
		return orgName;

	}

	/**
	 * Returns the prompt text of the username.
	 * 
	 * @return the prompt text
	 */
	public String getUsernamePromptTip() {
		// The listed codes share the lzu wording; megrez, xueqi, hcxy, sdutys and unknown codes
		// fall to the megrez wording.
		String promptTip = null;
		if ("lzu".equals(tenantCode) || "lzu_ys".equals(tenantCode) ||"sduttsyxy".equals(tenantCode) || "1e5f1305-5577-11e3-8d48-08606e73c4e5".equals(tenantCode)||"hcnt".equals(tenantCode)||"cjjsdx".equals(tenantCode)||"CJBZBE20008".equals(tenantCode)
				|| "cjjskjdx".equals(tenantCode)|| "cjczdx".equals(tenantCode)) {
			promptTip = MegrezApplication.getInstance().getString(R.string.lzu_login_prompt_username_tip);
		} else {
			promptTip = MegrezApplication.getInstance().getString(R.string.megrez_login_prompt_username_tip);
		}
		return promptTip;
	}

	/**
	 * Returns the prompt text of the password on login page.
	 */
	public String getPasswordPromptTip1(){
		String promptTip1 = null;
		// Uses the same tenant list as getUsernamePromptTip, so these two prompts switch together.
		if("lzu".equals(tenantCode) || "lzu_ys".equals(tenantCode) ||"sduttsyxy".equals(tenantCode) || "1e5f1305-5577-11e3-8d48-08606e73c4e5".equals(tenantCode)||"hcnt".equals(tenantCode)||"cjjsdx".equals(tenantCode)||"CJBZBE20008".equals(tenantCode)
				|| "cjjskjdx".equals(tenantCode)|| "cjczdx".equals(tenantCode)){
			promptTip1 = MegrezApplication.getInstance().getString(R.string.lzu_login_prompt_password_tip1);
		}else{
			promptTip1 = MegrezApplication.getInstance().getString(R.string.megrez_login_prompt_password_tip1);
		}
		
		return promptTip1;
	}
	
	/**
	 * Returns the prompt text of the password.
	 * 
	 * @return the prompt text
	 */
	public String getPasswordPromptTip2() {
		String promptTip2 = null;
		// This list has no cjjsdx, so that tenant shows the lzu wording from getPasswordPromptTip1
		// but the megrez wording here.
		if ("lzu".equals(tenantCode) || "lzu_ys".equals(tenantCode)  ||"sduttsyxy".equals(tenantCode) || "1e5f1305-5577-11e3-8d48-08606e73c4e5".equals(tenantCode)||"hcnt".equals(tenantCode)||"CJBZBE20008".equals(tenantCode)
				|| "cjjskjdx".equals(tenantCode)|| "cjczdx".equals(tenantCode)) {
			promptTip2 = MegrezApplication.getInstance().getString(R.string.lzu_login_prompt_password_tip2);
		} else {
			promptTip2 = MegrezApplication.getInstance().getString(R.string.megrez_login_prompt_password_tip2);
		}

		return promptTip2;

	}
	
	/**
	 * Returns the title text of the tenant.
	 */
	public String getHomeTitle() {
		// Titles are inline literals, not string resources, so no resource lookup happens; an
		// unmatched code returns null.
		String str = null;
		if("megrez".equals(tenantCode) || "xueqi".equals(tenantCode) || "hcxy".equals(tenantCode)) {
			str = "首页";
		}
		if("lzu".equals(tenantCode) || "lzu_ys".equals(tenantCode)) {
			str = "晨光e学";
		}
		if("sdutys".equals(tenantCode)) {
			str = "示例成教";
		}
		if("sduttsyxy".equals(tenantCode)) {
			str = "松林成教";
		}
		
		if("1e5f1305-5577-11e3-8d48-08606e73c4e5".equals(tenantCode)) {
			str = "星河网院";
		}
		if("hcnt".equals(tenantCode)){
			str = "示例网教";
		}
		if("cjjsdx".equals(tenantCode)){
			str = "远山继教e";
		}
		if("CJBZBE20008".equals(tenantCode)){
			str = "成教标2";
		}
		if("cjjskjdx".equals(tenantCode)){
			str = "清泉成教";
		}
		if("cjczdx".equals(tenantCode)){
			str = "青石继教院";
		}
		return str;
	}
	
	/**
	 * Returns the desk logo of the app.
	 */
	public int getDeskLogoRes(){
		// Unlike the String getters, this is an else-if chain with a fallback, so megrez, xueqi,
		// hcxy, the long hyphenated code and unknown codes all get study_toast.
		int resId = 0;
		if ("lzu".equals(tenantCode) || "lzu_ys".equals(tenantCode) ) {
			resId = R.mipmap.lzu_desk_logo;
		}else if("sdutys".equals(tenantCode)) {
			resId = R.mipmap.sdutys_desk_logo;
		}else if("sduttsyxy".equals(tenantCode)){
			resId = R.mipmap.sduttsyxy_desk_logo;
		} else if ("hcnt".equals(tenantCode)) {
			resId = R.mipmap.desk_logo;
		}
		else if("cjjsdx".equals(tenantCode)){
			resId = R.mipmap.cjjsdx_splash_logo;
		}
		else if ("CJBZBE20008".equals(tenantCode)) {
			resId =R.mipmap.cjbzbe20008_desk_logo;
		}
		
		else if ("cjjskjdx".equals(tenantCode)) {
			resId =R.mipmap.cjjskjdx_desk_logo;
		}
		else if ("cjczdx".equals(tenantCode)) {
			resId =R.mipmap.cjczdx_desk_logo;
		}
		else {
			resId = R.mipmap.study_toast;
		}
		return resId;
	}
	
	/**
	 * Returns the share title of the app.
	 */
	public String getShareTitle() {
		// Same pattern as getOrgName: independent ifs, with null for a code that matches none of
		// them.
		String share = null;
		if("megrez".equals(tenantCode) || "xueqi".equals(tenantCode) || "hcxy".equals(tenantCode)) {
			share = MegrezApplication.getInstance().getString(R.string.share_activity_wechatmoments_title);
		}
		if("lzu".equals(tenantCode) || "lzu_ys".equals(tenantCode)) {
			share = MegrezApplication.getInstance().getString(R.string.share_activity_wechatmoments_lzu_content);
		}
		if("sdutys".equals(tenantCode)) {
			share = MegrezApplication.getInstance().getString(R.string.share_activity_wechatmoments_students_title);
		}
		if("sduttsyxy".equals(tenantCode)) {
			share = MegrezApplication.getInstance().getString(R.string.share_activity_wechatmoments_sduttsyxy_title);
		}
		if("1e5f1305-5577-11e3-8d48-08606e73c4e5".equals(tenantCode)){
			share = MegrezApplication.getInstance().getString(R.string.share_activity_wechatmoments_shnu_title);
		}
		if("hcnt".equals(tenantCode)){
			share = MegrezApplication.getInstance().getString(R.string.share_activity_wechatmoments_hcnt_content);
		}	
		if("cjjsdx".equals(tenantCode)){
			share = MegrezApplication.getInstance().getString(R.string.share_activity_wechatmoments_cjjsdx_title);
		}
		if ("CJBZBE20008".equals(tenantCode)) {
			share =MegrezApplication.getInstance().getString(R.string.share_activity_wechatmoments_cjbzbe20008_title);
		}
		if("cjjskjdx".equals(tenantCode)){
			share = MegrezApplication.getInstance().getString(R.string.share_activity_wechatmoments_cjjskjdx_title);
		}
		if("cjczdx".equals(tenantCode)){
			share = MegrezApplication.getInstance().getString(R.string.share_activity_wechatmoments_cjczdx_title);
		}
		return share;
		
	}
	
	/**
	 * Returns the share content of the app.
	 */
	public String getShareContent(){
		// Independent ifs again, so when two branches test the same code, the later assignment is
		// the one returned.
		String shareContent = null;
		if("megrez".equals(tenantCode) || "xueqi".equals(tenantCode) || "hcxy".equals(tenantCode)) {
			shareContent = MegrezApplication.getInstance().getString(R.string.share_activity_wechatmoments_content);
		}
		if("lzu".equals(tenantCode) || "lzu_ys".equals(tenantCode)) {
			shareContent = MegrezApplication.getInstance().getString(R.string.share_activity_wechatmoments_lzu_content);
		}
		if("sdutys".equals(tenantCode)) {
			shareContent = MegrezApplication.getInstance().getString(R.string.share_activity_wechatmoments_students_content);
		}
		if("sduttsyxy".equals(tenantCode)) {
			shareContent = MegrezApplication.getInstance().getString(R.string.share_activity_wechatmoments_sduttsyxy_content);
		}
		if("1e5f1305-5577-11e3-8d48-08606e73c4e5".equals(tenantCode)){
			shareContent = MegrezApplication.getInstance().getString(R.string.share_activity_wechatmoments_shnu_content);
		}
		if("hcnt".equals(tenantCode)){
			shareContent = MegrezApplication.getInstance().getString(R.string.share_activity_wechatmoments_hcnt_content);
		}
		if("cjjsdx".equals(tenantCode)){
			shareContent = MegrezApplication.getInstance().getString(R.string.share_activity_wechatmoments_sduttsyxy_content);
		}
		if("cjjsdx".equals(tenantCode)){
			shareContent = MegrezApplication.getInstance().getString(R.string.share_activity_wechatmoments_cjjsdx_content);
		}
		if ("CJBZBE20008".equals(tenantCode)) {
			shareContent =MegrezApplication.getInstance().getString(R.string.share_activity_wechatmoments_cjbzbe20008_content);
		}
		if("cjjskjdx".equals(tenantCode)){
			shareContent = MegrezApplication.getInstance().getString(R.string.share_activity_wechatmoments_cjjskjdx_content);
		}
		if("cjczdx".equals(tenantCode)){
			shareContent = MegrezApplication.getInstance().getString(R.string.share_activity_wechatmoments_cjczdx_content);
		}
		return shareContent;
	}
	
	/**
	 * 首页显示的导航菜单项目管理
	 * @return List<HomeMenuEnum> 菜单项枚举集合
	 */
	public List<HomeMenuEnum> getHomeMenus(){	
		// Every branch gives non-students getBottomMenus; tenants differ only in the student list.
		// For example, a student under sduttsyxy gets getCommonMenus, under cjjskjdx gets
		// getBasicMenus, and under an unknown code falls through to getAllMenus. The first
		// matching branch returns, so a code listed in two branches takes the earlier one.
		int roleCode = UserSession.getInstance().getCurrentUser().getCurrentRoleCode();
		if ("megrez".equals(tenantCode) || "xueqi".equals(tenantCode) || "hcxy".equals(tenantCode)) {
			return roleCode == RoleTypeEnum.Student.getValue() ? HomeMenuEnum.getAllMenus() : HomeMenuEnum.getBottomMenus();
		}
		if ("lzu".equals(tenantCode) || "lzu_ys".equals(tenantCode)) {
			return roleCode == RoleTypeEnum.Student.getValue() ? HomeMenuEnum.getAllMenus() : HomeMenuEnum.getBottomMenus();
		}
		if ("sdutys".equals(tenantCode)) {
			return roleCode == RoleTypeEnum.Student.getValue() ? HomeMenuEnum.getAllMenus() : HomeMenuEnum.getBottomMenus();
		}
		if ("sduttsyxy".equals(tenantCode)) {
			return roleCode == RoleTypeEnum.Student.getValue() ? HomeMenuEnum.getCommonMenus() : HomeMenuEnum.getBottomMenus();
		}
		if("1e5f1305-5577-11e3-8d48-08606e73c4e5".equals(tenantCode)) {
			return roleCode == RoleTypeEnum.Student.getValue() ? HomeMenuEnum.getStudySpaceMenus() : HomeMenuEnum.getBottomMenus();
		}
		if("hcnt".equals(tenantCode)){
			return roleCode == RoleTypeEnum.Student.getValue() ? HomeMenuEnum.getAllMenus() : HomeMenuEnum.getBottomMenus();
		}
		if("cjjsdx".equals(tenantCode)){
			return roleCode == RoleTypeEnum.Student.getValue() ? HomeMenuEnum.getReducedMenus() : HomeMenuEnum.getBottomMenus();
		}
		if("CJBZBE20008".equals(tenantCode) || "lzu_ys".equals(tenantCode)){
			return roleCode == RoleTypeEnum.Student.getValue() ? HomeMenuEnum.getAllMenus() : HomeMenuEnum.getBottomMenus();
		}
		if ("cjjskjdx".equals(tenantCode)) {
			return roleCode == RoleTypeEnum.Student.getValue() ? HomeMenuEnum.getBasicMenus() : HomeMenuEnum.getBottomMenus();
		}
		if ("cjczdx".equals(tenantCode)) {
			return roleCode == RoleTypeEnum.Student.getValue() ? HomeMenuEnum.getDefaultMenus() : HomeMenuEnum.getBottomMenus();
		}
		return roleCode == RoleTypeEnum.Student.getValue() ? HomeMenuEnum.getAllMenus() : HomeMenuEnum.getBottomMenus();
	}
	
	/**
	 * True only for the long hyphenated code, which several getters here also treat specially.
	 */
	public boolean isShnuTenant() {
        return ("1e5f1305-5577-11e3-8d48-08606e73c4e5".equals(tenantCode));
    }
	
	public boolean isRoleAllowed() {
		 // Starts at true, so non-student roles are always allowed. A student is allowed only
		 // under the eight listed codes; a student under lzu, lzu_ys, sdutys, hcnt, CJBZBE20008 or
		 // an unknown code gets false. The role comes from getRoleCode, whereas getHomeMenus reads
		 // getCurrentRoleCode.
		 boolean result = true;
		 if(UserSession.getInstance().getCurrentUser().getRoleCode() == RoleTypeEnum.Student.getValue()){
			 if("sduttsyxy".equals(tenantCode) ||"megrez".equals(tenantCode) || "xueqi".equals(tenantCode) || "hcxy".equals(tenantCode) ||"1e5f1305-5577-11e3-8d48-08606e73c4e5".equals(tenantCode)||"cjjsdx".equals(tenantCode)||"cjjskjdx".equals(tenantCode)||"cjczdx".equals(tenantCode)){
				 result = true;
			 }else{
				 result =  false;
			 }
		 }
		 return result;		
	}
	
	// 远程服务教学点的两种别称
	public String getOrgAliasPrimary() {
	    // Three-way choice: lzu gets the learning-center alias, the hyphenated code gets the
	    // organization alias, and every other code, lzu_ys included, gets the
	    // correspondence-station alias.
	    String orga = "lzu".equals(tenantCode) ? MegrezApplication.getInstance().getString(R.string.org_alias_learning_center): 
	    	"1e5f1305-5577-11e3-8d48-08606e73c4e5".equals(tenantCode)?MegrezApplication.getInstance().getString(R.string.org_alias_organization):
	    		MegrezApplication.getInstance().getString(R.string.org_alias_correspondence_station);
	    return orga; 
	}
	public String getOrgAliasSecondary() {
		 // Two-way choice: lzu and the hyphenated code share the learning-center alias, so for the
		 // hyphenated code the primary and secondary aliases differ.
		 String orgal = "lzu".equals(tenantCode) || "1e5f1305-5577-11e3-8d48-08606e73c4e5".equals(tenantCode) ?
				MegrezApplication.getInstance().getString(R.string.org_alias_learning_center):MegrezApplication.getInstance().getString(R.string.org_alias_correspondence_station);
			return orgal;
	}
	//是否是新版租户
	public boolean isNonLegacyTenant() {
		// Calls equals on tenantCode itself, so unlike the other predicates it throws
		// NullPointerException when the code is null. It is true for every known code except
		// megrez, xueqi and hcxy.
		return (tenantCode.equals("lzu") || tenantCode.equals("lzu_ys")|| tenantCode.equals("sdutys")
				|| tenantCode.equals("sduttsyxy") || tenantCode.equals("hcnt")
				|| tenantCode.equals("1e5f1305-5577-11e3-8d48-08606e73c4e5")
				|| tenantCode.equals("cjjsdx") || tenantCode.equals("CJBZBE20008")|| tenantCode.equals("cjjskjdx")
				|| tenantCode.equals("cjczdx"));
	}
	
	//是否是特殊租户
	public boolean isSpecialTenant(){
		// The same set as isNonLegacyTenant minus the long hyphenated code.
		return ("lzu".equals(tenantCode) || "lzu_ys".equals(tenantCode) || "sdutys".equals(tenantCode)|| "sduttsyxy".equals(tenantCode) || "hcnt".equals(tenantCode) ||"cjjsdx".equals(tenantCode)|| "CJBZBE20008".equals(tenantCode)|| "cjjskjdx".equals(tenantCode)|| "cjczdx".equals(tenantCode));
	}
	//是否是成教部分租户
	public boolean isCjTenant() {
		// Three codes; isStudyRecordEnabled delegates here.
		return ("cjjsdx".equals(tenantCode) || "cjczdx".equals(tenantCode) || "cjjskjdx".equals(tenantCode));
	}

	//是否是 sduttsyxy 或成教部分租户
	public boolean isSduttOrCjTenant() {
        // isCjTenant plus sduttsyxy.
        return ("sduttsyxy".equals(tenantCode) || "cjjsdx".equals(tenantCode) || "cjczdx".equals(tenantCode) || "cjjskjdx".equals(tenantCode));
    }

	//是否不是 sduttsyxy 和成教部分租户
	public boolean isNotSduttOrCjTenant() {
        // The exact negation of isSduttOrCjTenant, so it is true for null and unknown codes.
        return (!"sduttsyxy".equals(tenantCode) && !"cjjsdx".equals(tenantCode) && !"cjjskjdx".equals(tenantCode) && !"cjczdx".equals(tenantCode));
    }

	//是否不是 1e5f1305-5577-11e3-8d48-08606e73c4e5、sduttsyxy 和成教部分租户
	public boolean isUnlistedTenant() {
        // Excludes the hyphenated code on top of the four codes in isSduttOrCjTenant, so it is
        // false for five codes and true for all others, unknown ones included.
        return (!"1e5f1305-5577-11e3-8d48-08606e73c4e5".equals(tenantCode) && !"cjjsdx".equals(tenantCode)
		&& !"cjjskjdx".equals(tenantCode) && !"sduttsyxy".equals(tenantCode) && !"cjczdx".equals(tenantCode));
    }

	//是否不是 sdutys 和成教部分租户
	public boolean isNotSdutysOrCjTenant() {
        // Swaps sduttsyxy for sdutys: sduttsyxy gives true here but false from
        // isNotSduttOrCjTenant.
        return (!"sdutys".equals(tenantCode) && !"cjjsdx".equals(tenantCode) && !"cjjskjdx".equals(tenantCode) && !"cjczdx".equals(tenantCode));
    }

	//课程详情是否有“在线作业”页（新版租户）
	public boolean isOnlineWorkEnabled() {
		// The three course-detail page flags all return isNonLegacyTenant, so editing that list
		// changes all three at once.
		return isNonLegacyTenant();
	}

	//课程详情是否有“命题作业”页（新版租户）
	public boolean isHomeworkEnabled() {
		return isNonLegacyTenant();
	}

	//课程详情是否有“讨论”页（新版租户）
	public boolean isDiscussionEnabled() {
		return isNonLegacyTenant();
	}

	//是否记录学习记录（成教部分租户）
	public boolean isStudyRecordEnabled() {
		return isCjTenant();
	}
}
