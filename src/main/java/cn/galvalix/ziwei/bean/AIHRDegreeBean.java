/*
 * Holds one mutable list field, whose element type is the package-level AnalgorithmList, since no
 * nested class of that name is imported.
 */
package cn.galvalix.ziwei.bean;

import java.util.List;

public class AIHRDegreeBean {

    List<AnalgorithmList> analgorithmList;

    public List<AnalgorithmList> getAnalgorithmList() {
        return analgorithmList;
    }

    public void setAnalgorithmList(List<AnalgorithmList> analgorithmList) {
        this.analgorithmList = analgorithmList;
    }
}
