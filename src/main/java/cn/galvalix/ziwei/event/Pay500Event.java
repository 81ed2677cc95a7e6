/*
 * Event carrying an int types, a title and a xiaoTitle string, and optional position and
 * positionChild ints; every field has a getter and a setter. The shorter constructor suits
 * receivers that need only the type and titles. The longer one also records the two positions.
 */
package cn.galvalix.ziwei.event;

public class Pay500Event {
    private int types;
    private int position;
    private int positionChild;

    /**
     * Leaves position and positionChild at the int default 0.
     */
    public Pay500Event(int types, String title, String xiaoTitle) {
        this.types = types;
        this.title = title;
        this.xiaoTitle = xiaoTitle;
    }

    public Pay500Event(int types, String title, String xiaoTitle,int position,int positionChild) {
        this.types = types;
        this.title = title;
        this.xiaoTitle = xiaoTitle;
        this.position=position;
        this.positionChild=positionChild;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPositionChild() {
        return positionChild;
    }

    public void setPositionChild(int positionChild) {
        this.positionChild = positionChild;
    }

    /**
     * Declared after the accessors, but assigned by both constructors like the other fields.
     */
    private String title;
    private String xiaoTitle;

    public int getTypes() {
        return types;
    }

    public void setTypes(int types) {
        this.types = types;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getXiaoTitle() {
        return xiaoTitle;
    }

    public void setXiaoTitle(String xiaoTitle) {
        this.xiaoTitle = xiaoTitle;
    }
}
