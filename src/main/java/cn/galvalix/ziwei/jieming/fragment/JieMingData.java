/*
 * Models server data as groups of functions. Each Functions group holds its Function entries, an
 * open flag and a tip text, and JieMingData treats all the groups as one list for counting and
 * indexing. Only open groups count in getOpenCount and getFunctionByIndex. setOpenFunction opens
 * the first closed group, and getOpenTipText then moves on to the text of the next closed group.
 */
package cn.galvalix.ziwei.jieming.fragment;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class JieMingData {
    private ArrayList<Functions> functions = new ArrayList<>();

    public JieMingData(JSONArray array) {
        for (int i = 0; i < array.length(); i++) {
            functions.add(new Functions(array.optJSONObject(i)));
        }
    }

    /**
     * Counts the functions in every group, open or closed.
     */
    public int getAllCount() {
        int count = 0;
        for (int i = 0; i < functions.size(); i++) {
            count += functions.get(i).getCount();
        }
        return count;
    }

    /**
     * A closed group adds nothing, so this is at most getAllCount.
     */
    public int getOpenCount() {
        int count = 0;
        for (int i = 0; i < functions.size(); i++) {
            count += functions.get(i).getOpenCount();
        }
        return count;
    }

    /**
     * Walks the groups and subtracts each open count from index until index falls inside one
     * group. With groups of 3 (open), 2 (closed) and 4 (open), index 5 becomes 2 after the first
     * group, stays 2 past the closed one, and picks item 2 of the third group. An index beyond the
     * open items returns null.
     */
    public Function getFunctionByIndex(int index) {
        for (int i = 0; i < functions.size(); i++) {
            int count = functions.get(i).getOpenCount();
            if (index < count) {
                return functions.get(i).functions.get(index);
            }
            index -= count;
        }
        return null;
    }

    /**
     * Returns true when there are no groups.
     */
    public boolean isAllOpen() {
        boolean isAllOpen = true;
        for (int i = 0; i < functions.size(); i++) {
            if (!functions.get(i).isOpen) {
                isAllOpen = false;
                return isAllOpen;
            }
        }
        return isAllOpen;
    }

    /**
     * Returns the tip text of the first closed group, or null when all groups are open.
     */
    public String getOpenTipText() {
        for (int i = 0; i < functions.size(); i++) {
            if (!functions.get(i).isOpen) {
                return functions.get(i).groupText;
            }
        }
        return null;
    }

    /**
     * Opens only the first closed group; does nothing when all groups are already open.
     */
    public void setOpenFunction() {
        for (int i = 0; i < functions.size(); i++) {
            if (!functions.get(i).isOpen) {
                functions.get(i).isOpen = true;
                return;
            }
        }
    }

    public static class Functions {
        ArrayList<Function> functions = new ArrayList<>();
        boolean isOpen;
        String groupText;

        public Functions(JSONObject json) {
            JSONArray array = json.optJSONArray("functions");
            for (int i = 0; i < array.length(); i++) {
                Function function = new Function(array.optJSONObject(i));
                functions.add(function);
            }
            // A group is open only when its status is exactly "OPEN"; a missing status counts as
            // closed.
            isOpen = json.optString("status", "").equals("OPEN");
            groupText = json.optString("groupText");
        }

        public int getCount() {
            return functions.size();
        }

        public int getOpenCount() {
            return isOpen ? functions.size() : 0;
        }

    }

    public static class Function {
        String image;
        String name;
        String desp;
        String functionCode;
        String hasNewContent;
        public boolean isNew; // 是否为新增加的报告
        int viewNum;
        boolean unreadMsg;
        public int reportType;
        public int liuNian;
        boolean viewed = false;



        public Function() {

        }

        public Function(JSONObject json) {
            image = json.optString("image");
            name = json.optString("name");
            desp = json.optString("desp");
            functionCode = json.optString("functionCode");
            hasNewContent = json.optString("hasNewContent");
            // isNew is true only for the exact value "Y".
            isNew = json.optString("isNew", "").equals("Y");

            // The counters come from a nested "param" object; when it is missing they stay 0 and
            // viewed stays false.
            JSONObject paramJson = json.optJSONObject("param");
            if (paramJson != null) {
                viewNum = paramJson.optInt("viewNum");
                viewed = paramJson.optString("viewed", "").equals("Y");
                reportType = paramJson.optInt("reportType");
                liuNian = paramJson.optInt("liuNian");
            }
        }

        public String getViewNum() {
            // The count followed by the people_describe string, for example 12 followed by that
            // suffix.
            return viewNum + MainApplication.getInstance().getResources().getString(R.string.people_describe);
        }

        public String getImage() {
            return image;
        }

        public String getName() {
            return name;
        }

        public String getDesp() {
            return desp;
        }

        public String getFunctionCode() {
            return functionCode;
        }

        public String getHasNewContent() {
            return hasNewContent;
        }

        public void setHasNewContent(String hasNewContent) {
            this.hasNewContent = hasNewContent;
        }
    }
}
