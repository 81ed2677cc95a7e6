/*
 * Holds only the enum of three relation kinds: mate, child and friend.
 */
package cn.galvalix.ziwei.personinfo.edit;

/**
 * A family member of the user: the relation kinds that the profile screens tell apart.
 */
public class FamilyDO {

	public enum FamilType {
		FamilType_Mate, FamilType_Child, FamilType_Friend
	}
}
