/*
 * A mutable Serializable bean for one switch-user slot: the ids, the avatar and the login way
 * default to empty strings, and both flags default to false. Java serialization compares
 * serialVersionUID, so changing it stops slots serialized earlier from reading back.
 */
package cn.galvalix.ziwei.setting;

import java.io.Serializable;

/**
 * One slot of the switch-user list, kept in AppData under "changerUserModel": six slots, one per
 * login way, in the order of {@link #methods}.
 */
public class ChangeUserModel implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The index order is the slot order, so reordering or inserting entries changes which slot
	 * each login way maps to.
	 */
	public static final String[] methods = { "手机", "微博", "微信", "QQ", "FaceBook", "邮箱" };

	private String userId = "";
	private String accountId = "";
	private String userHead = "";
	private String acconutMethod = "";
	private boolean account;
	private boolean current;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getAccountId() {
		return accountId;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	public String getUserHead() {
		return userHead;
	}

	public void setUserHead(String userHead) {
		this.userHead = userHead;
	}

	public String getAcconutMethod() {
		return acconutMethod;
	}

	public void setAcconutMethod(String acconutMethod) {
		this.acconutMethod = acconutMethod;
	}

	public boolean getAccount() {
		return account;
	}

	public void setAccount(boolean account) {
		this.account = account;
	}

	public boolean getCurrent() {
		return current;
	}

	public void setCurrent(boolean current) {
		this.current = current;
	}
}
