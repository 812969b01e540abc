package net.ralrivel.project.megrez.brand.school;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.brand.TenantProfile;

/**
 * 租户 cjjskjdx 的品牌资源
 */
public class BrandCjjskjdx extends TenantProfile {
	private static BrandCjjskjdx instance;

	public static BrandCjjskjdx getInstance() {
		if (instance == null) {
			instance = new BrandCjjskjdx();
		}
		return instance;
	}

	@Override
	public String getTenantCode() {
		return "cjjskjdx";
	}

	@Override
	public int getPhoneHintRes() {
		return R.string.please_enter_the_phone_number;
	}

	@Override
	public int getOrgNameRes() {
		return R.mipmap.cjjskjdx_desk_logo;
	}

	@Override
	public int getUsernamePromptRes() {
		return R.color.brand_header_background;
	}

	@Override
	public int getPasswordPromptRes1() {
		return R.color.brand_login_background;
	}

	@Override
	public int getPasswordPromptRes2() {
		return R.mipmap.cjjskjdx_desk_logo;
	}

	@Override
	public int getHomeTitleRes() {
		return R.mipmap.brand_login_phone_icon;
	}

	@Override
	public int getDeskLogoRes() {
		return R.mipmap.brand_login_password_icon;
	}

	@Override
	public int getShareTitleRes() {
		return R.color.brand_login_button;
	}

	@Override
	public int getShareContentRes() {
		return R.color.brand_login_text;
	}
}
