/*
 * Parses a chart payload into a list of WholeGroupObject groups and a list of LabelsObject labels,
 * each built from one JSON entry in array order.
 */
package cn.galvalix.ziwei.main.home.fragment.month;

import cn.galvalix.ziwei.main.home.fragment.today.WholeGroupObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GraphObject implements Serializable {
    private List<WholeGroupObject> groups = new ArrayList<>();
    private List<LabelsObject> labels = new ArrayList<>();

    /**
     * The groups array is iterated without a null check, so the input must contain it; labels is
     * optional and stays an empty list when it is absent.
     */
    public GraphObject(JSONObject optJSONObject) {
        JSONArray groupsArray = optJSONObject.optJSONArray("groups");

        for (int i = 0; i < groupsArray.length(); i++) {
            groups.add(new WholeGroupObject(groupsArray.optJSONObject(i)));
        }


        JSONArray labelsArray = optJSONObject.optJSONArray("labels");

        if (null != labelsArray) {
            for (int i = 0; i < labelsArray.length(); i++) {
                labels.add(new LabelsObject(labelsArray.optJSONObject(i)));
            }
        }
    }

    public List<WholeGroupObject> getGroups() {
        return groups;
    }

    public void setGroups(List<WholeGroupObject> groups) {
        this.groups = groups;
    }

    public List<LabelsObject> getLabels() {
        return labels;
    }

    public void setLabels(List<LabelsObject> labels) {
        this.labels = labels;
    }
}
