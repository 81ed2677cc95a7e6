/*
 * Holds no data: the constructor ignores its JSON, so every instance is empty.
 */
package cn.galvalix.ziwei.main.home.fragment.month;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * One label of a chart (GraphObject's "labels"); nothing reads its fields yet.
 */
public class LabelsObject implements Serializable {

    public LabelsObject(JSONObject json) {
    }
}
