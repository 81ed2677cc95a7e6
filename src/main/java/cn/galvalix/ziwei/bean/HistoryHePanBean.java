/*
 * Groups one record's strings as public fields that callers read and write directly; hepanType
 * starts at 0 until assigned.
 */
package cn.galvalix.ziwei.bean;

public class HistoryHePanBean {
    public String userId,userName,userAvatar,gender;
    public String contactId1,contactId2,contactName1,contactName2,contactAvatar1,contactAvatar2,contactGender1,contactGender2;
    public String recordId;
    public int hepanType;
}
