package net.ralrivel.project.megrez.brand.school;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.brand.TenantProfile;

/**
 * 租户 CJBZBE20008 的品牌资源
 */
public class BrandCjbzbe extends TenantProfile {
	private static BrandCjbzbe instance;

	public static BrandCjbzbe getInstance() {
		if (instance == null) {
			instance = new BrandCjbzbe();
		}
		return instance;
	}

	@Override
	public String getTenantCode() {
		return "CJBZBE20008";
	}

	@Override
	public int getPhoneHintRes() {
		return R.string.please_enter_the_phone_number;
	}

	@Override
	public int getOrgNameRes() {
		return R.mipmap.cjbzbe20008_desk_logo;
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
		return R.mipmap.cjbzbe20008_desk_logo;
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
