/*
 * The order sits one level down, under data; getData returns null when the reply lacks it, so
 * callers check it before reading the list.
 */
package cn.galvalix.ziwei.bean;

import java.util.List;

/**
 * The order of the home modules: {"data": {"sequenceNameList": [...]}}.
 */
public class MokuaiBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<String> sequenceNameList;

        public List<String> getSequenceNameList() {
            return sequenceNameList;
        }
    }
}
