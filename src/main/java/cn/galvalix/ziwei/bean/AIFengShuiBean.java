package cn.galvalix.ziwei.bean;

/**
 * The feng-shui pages' reply: the same cards and palace map as the AI data list.
 */
public class AIFengShuiBean extends AIDataListBean {
}
