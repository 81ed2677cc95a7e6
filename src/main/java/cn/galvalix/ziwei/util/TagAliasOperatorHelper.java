/*
 * Forwards alias operations to the JPush API. Callers take the shared instance, fill a
 * TagAliasBean with an action and an alias, and pass it with a sequence number to handleAction.
 * ACTION_SET registers the alias and ACTION_DELETE removes it.
 */
package cn.galvalix.ziwei.util;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

/**
 * Sets or deletes the push alias (the user's id) with the push service; each operation carries a
 * sequence number.
 */
public class TagAliasOperatorHelper {

    public static final int ACTION_SET = 2;
    public static final int ACTION_DELETE = 4;

    /** The number of the latest operation; callers raise it before a new one. */
    public static int sequence = 1;

    private static TagAliasOperatorHelper instance;

    /** One operation: what to do (action) with which alias. */
    public static class TagAliasBean {
        public int action;
        public String alias;
        public boolean isAliasAction;
    }

    /**
     * The lazy creation is synchronized, so concurrent first calls still share one instance.
     */
    public static synchronized TagAliasOperatorHelper getInstance() {
        if (instance == null) {
            instance = new TagAliasOperatorHelper();
        }
        return instance;
    }

    /**
     * A null bean, or an action other than the two constants, does nothing.
     */
    public void handleAction(Context context, int sequence, TagAliasBean bean) {
        if (bean == null) {
            return;
        }
        if (bean.action == ACTION_SET) {
            JPushInterface.setAlias(context, sequence, bean.alias);
        } else if (bean.action == ACTION_DELETE) {
            JPushInterface.deleteAlias(context, sequence);
        }
    }
}
