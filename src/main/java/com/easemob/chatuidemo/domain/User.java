/*
 * Holds one contact's profile, login, organisation, location, unread-count and app-release fields
 * as a serializable extension of the chat SDK's contact type. Identity rests only on the username:
 * equals and hashCode both read it, and toString falls back to it when no nick is set. Every field
 * has a plain getter and setter with no checks, with two exceptions. The university logo getter
 * prepends the configured API base URL, and the checked-login accessors lock the instance.
 */
package com.easemob.chatuidemo.domain;

import com.easemob.chat.EMContact;

import java.io.Serializable;

import net.ralrivel.project.megrez.global.EnvironmentConfig;

public class User extends EMContact implements Serializable {
	/**
	 * Serialization identifier; changing it makes previously serialized User objects fail to
	 * deserialize.
	 */
	public static final long serialVersionUID = 1L;
	/**
	 * 非好友关系
	 */
	public static final int RELATION_NORMAL = 0;
	/**
	 * 好友关系
	 */
	public static final int RELATION_FIREND = 1;

	private String userId;
	private String avatar;
	private String xqNo;
	private String nick;
	private String header;
	private String username;
	private String realName;
	private String password;
	private int roleCode;
	private int currentRoleCode;
	private String orgaCode;
	/**
	 * The unread counts are plain ints, and their setters accept any value, including negatives.
	 */
	private int unreadMsgCount;
	private int unreadNoticeCount;
	private String orgaId;
	private String orgaName;
	private String specialtyName;
	private String levelName;
	private String specialtyId;
	private String levelId;
	private String cityId;
	private int gender;
	private String birthday;
	private String mobile;
	private String siganature;
	private String provinceId;
	private String provinceName;
	private String cityName;
	private String loginUsername;
	/**
	 * Read and written only through synchronized accessors, unlike every other field.
	 */
	private int checkedLogin;
	private String batchId;
	private String batchName;
	private String countyId;
	private String countyName;
	/**
	 * Stored as given; the getter, not the setter, adds the API base URL.
	 */
	private String universityLogo;
	private String appVersionName;
	private String appSize;
	private String appPackageUrl;
	private String appSummary;
	private int forceUpdate;
	private int appVersionCode;
	private int marriage;
	private int profession;
	private int operateType;

	private String sortKey;
	private int state;

	/**
	 * Sets only the username, the one field that identity needs.
	 */
	public User(String username) {
		this.username = username;
	}

	/**
	 * Leaves the username null, so equals and hashCode throw a NullPointerException on this object
	 * until setUsername is called.
	 */
	public User(int operateType) {
		this.operateType = operateType;
	}

	/**
	 * Leaves every field at its default, so set the username before comparing or hashing.
	 */
	public User() {

	}

	/**
	 * Two users are equal when their usernames match, whatever their other fields hold; e.g. two
	 * objects with username "a" but different nicks are equal. A null or non-User argument gives
	 * false, and so does an argument whose username is null. A null username on this object
	 * throws.
	 */
	@Override
	public boolean equals(Object o) {
		return o == null ? false : (o instanceof User) ? getUsername()
				.equals(((User) o).getUsername()) : false;
	}

	/**
	 * Derived from the username only, so it agrees with equals; the multiply by 17 wraps around in
	 * int arithmetic without error.
	 */
	@Override
	public int hashCode() {
		return getUsername().hashCode() * 17;
	}

	public String getAppPackageUrl() {
		return appPackageUrl;
	}

	public String getAppSize() {
		return appSize;
	}

	public String getAppSummary() {
		return appSummary;
	}

	public int getAppVersionCode() {
		return appVersionCode;
	}

	public String getAppVersionName() {
		return appVersionName;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getBatchId() {
		return batchId;
	}

	public String getBatchName() {
		return batchName;
	}

	public String getBirthday() {
		return birthday;
	}

	/**
	 * Locks on this object and pairs with the synchronized setter, so a value written on one
	 * thread is seen on another.
	 */
	public synchronized int getCheckedLogin() {
		return checkedLogin;
	}

	public String getCityId() {
		return cityId;
	}

	public String getCityName() {
		return cityName;
	}

	public String getCountyId() {
		return countyId;
	}

	public String getCountyName() {
		return countyName;
	}

	public int getCurrentRoleCode() {
		return currentRoleCode;
	}

	public int getForceUpdate() {
		return forceUpdate;
	}

	public int getGender() {
		return gender;
	}

	public String getHeader() {
		return header;
	}

	public String getLevelId() {
		return levelId;
	}

	public String getLevelName() {
		return levelName;
	}

	public String getLoginUsername() {
		return loginUsername;
	}

	public int getMarriage() {
		return marriage;
	}

	public String getMobile() {
		return mobile;
	}

	/**
	 * Returns this class's own nick field, which setNick writes and toString reads.
	 */
	@Override
	public String getNick() {
		return nick;
	}

	public int getOperateType() {
		return operateType;
	}

	public String getOrgaCode() {
		return orgaCode;
	}

	public String getOrgaId() {
		return orgaId;
	}

	public String getOrgaName() {
		return orgaName;
	}

	public String getPassword() {
		return password;
	}

	public int getProfession() {
		return profession;
	}

	public String getProvinceId() {
		return provinceId;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public String getRealName() {
		return realName;
	}

	public int getRoleCode() {
		return roleCode;
	}

	public String getSiganature() {
		return siganature;
	}

	public String getSortKey() {
		return sortKey;
	}

	public String getSpecialtyId() {
		return specialtyId;
	}

	public String getSpecialtyName() {
		return specialtyName;
	}

	public int getState() {
		return state;
	}

	/**
	 * Built on every call by joining the current base URL from the environment config singleton
	 * with the stored value, with no separator added. A null stored value is appended as the text
	 * "null", and passing the result back to the setter would add the base twice.
	 */
	public String getUniversityLogo() {
		return EnvironmentConfig.getInstance().getApiBaseUrl() + universityLogo;
	}

	public int getUnreadMsgCount() {
		return unreadMsgCount;
	}

	
	public int getUnreadNoticeCount() {
		return unreadNoticeCount;
	}

	public String getUserId() {
		return userId;
	}

	/**
	 * Overrides the contact getter to return this class's own field, which equals and hashCode
	 * depend on.
	 */
	@Override
	public String getUsername() {
		return username;
	}

	public String getXqNo() {
		return xqNo;
	}

	public void setAppPackageUrl(String appPackageUrl) {
		this.appPackageUrl = appPackageUrl;
	}

	public void setAppSize(String appSize) {
		this.appSize = appSize;
	}

	public void setAppSummary(String appSummary) {
		this.appSummary = appSummary;
	}

	public void setAppVersionCode(int appVersionCode) {
		this.appVersionCode = appVersionCode;
	}

	public void setAppVersionName(String appVersionName) {
		this.appVersionName = appVersionName;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setBatchId(String batchId) {
		this.batchId = batchId;
	}

	public void setBatchName(String batchName) {
		this.batchName = batchName;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	/**
	 * Synchronized like the getter, so both share the instance lock.
	 */
	public synchronized void setCheckedLogin(int checkedLogin) {
		this.checkedLogin = checkedLogin;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public void setCountyId(String countyId) {
		this.countyId = countyId;
	}

	public void setCountyName(String countyName) {
		this.countyName = countyName;
	}

	public void setCurrentRoleCode(int currentRoleCode) {
		this.currentRoleCode = currentRoleCode;
	}

	public void setForceUpdate(int forceUpdate) {
		this.forceUpdate = forceUpdate;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public void setHeader(String header) {
		this.header = header;
	}

	public void setLevelId(String levelId) {
		this.levelId = levelId;
	}

	public void setLevelName(String levelName) {
		this.levelName = levelName;
	}

	public void setLoginUsername(String loginUsername) {
		this.loginUsername = loginUsername;
	}

	public void setMarriage(int marriage) {
		this.marriage = marriage;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	@Override
	public void setNick(String nick) {
		this.nick = nick;
	}

	public void setOperateType(int operateType) {
		this.operateType = operateType;
	}

	public void setOrgaCode(String orgaCode) {
		this.orgaCode = orgaCode;
	}

	public void setOrgaId(String orgaId) {
		this.orgaId = orgaId;
	}

	public void setOrgaName(String orgaName) {
		this.orgaName = orgaName;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setProfession(int profession) {
		this.profession = profession;
	}

	public void setProvinceId(String provinceId) {
		this.provinceId = provinceId;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public void setRoleCode(int roleCode) {
		this.roleCode = roleCode;
	}

	public void setSiganature(String siganature) {
		this.siganature = siganature;
	}

	public void setSortKey(String sortKey) {
		this.sortKey = sortKey;
	}

	public void setSpecialtyId(String specialtyId) {
		this.specialtyId = specialtyId;
	}

	public void setSpecialtyName(String specialtyName) {
		this.specialtyName = specialtyName;
	}

	public void setState(int state) {
		this.state = state;
	}

	public void setUniversityLogo(String universityLogo) {
		this.universityLogo = universityLogo;
	}

	public void setUnreadMsgCount(int unreadMsgCount) {
		this.unreadMsgCount = unreadMsgCount;
	}

	
	public void setUnreadNoticeCount(int unreadNoticeCount) {
		this.unreadNoticeCount = unreadNoticeCount;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	/**
	 * Changing this on a user already stored as a key in a hash-based collection changes its
	 * hashCode, so the collection can no longer find it.
	 */
	@Override
	public void setUsername(String username) {
		this.username = username;
	}

	public void setXqNo(String xqNo) {
		this.xqNo = xqNo;
	}

	/**
	 * Shows the nick when it is set, otherwise the username, which may be null.
	 */
	@Override
	public String toString() {
		return nick == null ? username : nick;
	}
}
