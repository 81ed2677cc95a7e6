package cn.galvalix.ziwei.bean;

/**
 * The order of the energy page's modules, in the same shape as {@link MokuaiBean}.
 */
public class MokuaiChildBean extends MokuaiBean {
}
