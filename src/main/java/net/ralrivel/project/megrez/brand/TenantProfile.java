/*
 * Abstract per-tenant branding contract plus a static factory that maps a tenant code string to
 * the shared instance of one brand subclass. TenantManager uses forTenantCode to pick its profile.
 * Subclasses supply their tenant code and Android resource ids for prompts, titles, logos and
 * share text.
 */
package net.ralrivel.project.megrez.brand;

import net.ralrivel.project.megrez.brand.school.BrandCjbzbe;
import net.ralrivel.project.megrez.brand.school.BrandCjczdx;
import net.ralrivel.project.megrez.brand.school.BrandCjjsdx;
import net.ralrivel.project.megrez.brand.school.BrandCjjskjdx;
import net.ralrivel.project.megrez.brand.school.BrandHcnt;
import net.ralrivel.project.megrez.brand.school.BrandHcxy;
import net.ralrivel.project.megrez.brand.school.BrandLzu;
import net.ralrivel.project.megrez.brand.school.BrandLzuYs;
import net.ralrivel.project.megrez.brand.school.BrandMegrez;
import net.ralrivel.project.megrez.brand.school.BrandSduttsyxy;
import net.ralrivel.project.megrez.brand.school.BrandSdutys;
import net.ralrivel.project.megrez.brand.school.BrandShnu;
import net.ralrivel.project.megrez.brand.school.BrandXueqi;

public abstract class TenantProfile {
	public static TenantProfile forTenantCode(String code) {
		TenantProfile profile = null;
		// A switch on a String calls code.hashCode(), so a null code throws NullPointerException.
		// An unknown code matches no case and the method returns null. Matching is exact and
		// case-sensitive: "CJBZBE20008" matches, but "cjbzbe20008" does not.
		switch (code) {
		case "xueqi":
			profile = BrandXueqi.getInstance();
			break;
		case "megrez":
			profile = BrandMegrez.getInstance();
			break;
		case "hcxy":
			profile = BrandHcxy.getInstance();
			break;
		case "lzu":
			profile = BrandLzu.getInstance();
			break;
		case "lzu_ys":
			profile = BrandLzuYs.getInstance();
			break;
		case "sdutys":
			profile = BrandSdutys.getInstance();
			break;
		case "sduttsyxy":
			profile = BrandSduttsyxy.getInstance();
			break;
		case "1e5f1305-5577-11e3-8d48-08606e73c4e5":
			profile = BrandShnu.getInstance();
			break;
		case "hcnt":
			profile = BrandHcnt.getInstance();
			break;
		case "cjjsdx":
			profile = BrandCjjsdx.getInstance();
			break;
		case "CJBZBE20008":
			profile = BrandCjbzbe.getInstance();
			break;
		case "cjczdx":
			profile = BrandCjczdx.getInstance();
			break;
		case "cjjskjdx":
			profile = BrandCjjskjdx.getInstance();
			break;
		}
		return profile;
	}

	public abstract String getTenantCode();
	
	public abstract int getPhoneHintRes();
	
	/** 首页 logo (HomeFragment) */
	public abstract int getOrgNameRes();
	
	/** 首页标题栏背景 (HomeFragment) */
	public abstract int getUsernamePromptRes();
	
	/** 登录页背景 (LoginActivity) */
	public abstract int getPasswordPromptRes1();
	
	/** 登录页头像 (LoginActivity) */
	public abstract int getPasswordPromptRes2();
	
	/** 登录页手机号图标 (LoginActivity) */
	public abstract int getHomeTitleRes();
	
	/** 登录页密码图标 (LoginActivity) */
	public abstract int getDeskLogoRes();
	
	/** 登录按钮背景 (LoginActivity) */
	public abstract int getShareTitleRes();
	
	/** 登录页文字颜色 (LoginActivity) */
	public abstract int getShareContentRes();
}
