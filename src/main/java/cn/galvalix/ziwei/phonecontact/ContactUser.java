/*
 * Holds one matched contact, parsed from a server JSON object by the second constructor.
 */
package cn.galvalix.ziwei.phonecontact;

import org.json.JSONObject;

/**
 * One row of the contacts list: a phone contact and its relation to the user in the app.
 * _Relation: 0 none, 1 phone contact not in the app (invite), 2 in the app (add), 3 request sent,
 * 4 already a friend, 5 asks to be added (agree).
 */
public class ContactUser {

	public String phoneContactName;
	public String phoneNumber;
	public String userId;
	public String avatar;
	public String description;
	public String headUrl;
	public int _Relation;

	public ContactUser() {
	}

	public ContactUser(JSONObject json) {
		phoneContactName = json.optString("name");
		phoneNumber = json.optString("phone");
		userId = json.optString("userId");
		avatar = json.optString("avatar");
		// description stays null when the key is missing, while the other strings fall back to
		// optString's empty string.
		description = json.has("description") ? json.optString("description") : null;
		// A missing relation reads as 0, which the list treats like an invite.
		_Relation = json.optInt("relation");
	}
}
