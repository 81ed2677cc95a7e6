/*
 * Holds one ContactInfoModel for mySelf and a list of others, and is marked Serializable for Java
 * serialization.
 */
package cn.galvalix.ziwei.bean;

import cn.galvalix.ziwei.network.dataCenter.contacts.ContactInfoModel;

import java.io.Serializable;
import java.util.List;

public class MineHePanBean implements Serializable {
    /**
     * Writing this bean with ObjectOutputStream also requires ContactInfoModel and the list's
     * runtime class to be Serializable, or a NotSerializableException is thrown.
     */
    private ContactInfoModel mySelf;
    private List<ContactInfoModel> contacts;

    public ContactInfoModel getMySelf() {
        return mySelf;
    }

    public void setMySelf(ContactInfoModel mySelf) {
        this.mySelf = mySelf;
    }

    public List<ContactInfoModel> getContacts() {
        return contacts;
    }

    public void setContacts(List<ContactInfoModel> contacts) {
        this.contacts = contacts;
    }
}
