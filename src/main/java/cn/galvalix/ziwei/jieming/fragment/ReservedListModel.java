/*
 * Holds one entry of the reserved-list reply. The fragment builds one instance per array element
 * through init. It then reads reservedType to pick the target screen and liuNian to pass along.
 * Because the class is Serializable, an instance can be put into an Intent or a Bundle.
 */
package cn.galvalix.ziwei.jieming.fragment;

import java.io.Serializable;

import org.json.JSONObject;

public class ReservedListModel implements Serializable {
    private String cover;
    private String increaseNum;
    private String pkId;
    private String reservedType;//预约类型
    private String sequence;
    private String liuNian;//流年

    private int viewNum;

    /**
     * Missing keys do not throw: optString gives "" and optInt gives 0. So an entry without
     * reservedType falls to the default branch of the fragment's switch, and a viewNum that is not
     * a number becomes 0.
     */
    public void init(JSONObject object){
        cover=object.optString("cover");
        increaseNum=object.optString("increaseNum");
        pkId=object.optString("pkId");
        reservedType=object.optString("reservedType");
        sequence=object.optString("sequence");
        liuNian=object.optString("liuNian");
        viewNum=object.optInt("viewNum");
    }

    public String getLiuNian() {
        return liuNian;
    }

    public void setLiuNian(String liuNian) {
        this.liuNian = liuNian;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getIncreaseNum() {
        return increaseNum;
    }

    public void setIncreaseNum(String increaseNum) {
        this.increaseNum = increaseNum;
    }

    public String getPkId() {
        return pkId;
    }

    public void setPkId(String pkId) {
        this.pkId = pkId;
    }

    public String getReservedType() {
        return reservedType;
    }

    public void setReservedType(String reservedType) {
        this.reservedType = reservedType;
    }

    public String getSequence() {
        return sequence;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public int getViewNum() {
        return viewNum;
    }

    public void setViewNum(int viewNum) {
        this.viewNum = viewNum;
    }
}
