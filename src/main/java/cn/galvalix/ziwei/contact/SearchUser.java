/*
 * Wraps one user object from a server list and keeps its id, name and avatar; getDrawable returns
 * the avatar string as read. The constructor needs a non-null object.
 */
package cn.galvalix.ziwei.contact;

import org.json.JSONObject;

/**
 * A user found by a search or near the user, built from one element of the server's list.
 */
public class SearchUser {

	private String userId;
	private String name;
	private String avatar;

	public SearchUser(JSONObject json) {
		userId = json.optString("userId");
		name = json.optString("name");
		avatar = json.optString("avatar");
	}

	public String getUserId() {
		return userId;
	}

	public String getName() {
		return name;
	}

	public String getDrawable() {
		return avatar;
	}
}
