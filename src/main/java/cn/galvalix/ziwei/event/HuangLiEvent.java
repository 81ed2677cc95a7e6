/*
 * Carries a refresh type and, when built with three arguments, a contact and a script string. Both
 * extras stay null on the one-argument path, so readers should check the type before using them.
 */
package cn.galvalix.ziwei.event;

import cn.galvalix.ziwei.network.dataCenter.contacts.ContactInfoModel;

/**
 * Posted to refresh the almanac: from where ("home", "huangli") or, with "user", the contact the
 * almanac now reads and the script call that hands the contact to the chart page.
 */
public class HuangLiEvent {

    /**
     * Always set; it is the only field the one-argument constructor fills.
     */
    private final String type;
    /**
     * Null unless the three-argument constructor was used.
     */
    private ContactInfoModel bean;
    /**
     * Null unless the three-argument constructor was used; getJs returns it unchanged.
     */
    private String js;

    public HuangLiEvent(String type) {
        this.type = type;
    }

    public HuangLiEvent(String type, ContactInfoModel bean, String js) {
        this.type = type;
        this.bean = bean;
        this.js = js;
    }

    public String getType() {
        return type;
    }

    public ContactInfoModel getBean() {
        return bean;
    }

    public String getJs() {
        return js;
    }
}
