/*
 * Holds an isDiamond flag and a list of GongSiHua entries, each a set of strings plus a types
 * flag. Nothing is computed or checked, and every field is null or false until set.
 */
package cn.galvalix.ziwei.bean;

import java.util.List;

public class FeiXingSiHuaBean {
    /**
     * Defaults to false; its reader is isDiamond() and its writer is setDiamond(boolean).
     */
    private boolean isDiamond;
    private List<GongSiHua> gongSiHua;

    public boolean isDiamond() {
        return isDiamond;
    }

    public void setDiamond(boolean diamond) {
        isDiamond = diamond;
    }

    public List<GongSiHua> getGongSiHua() {
        return gongSiHua;
    }

    public void setGongSiHua(List<GongSiHua> gongSiHua) {
        this.gongSiHua = gongSiHua;
    }

    /**
     * Non-static inner class, so each instance keeps a reference to an enclosing FeiXingSiHuaBean.
     * Outside instance members of that class it must be created as outer.new GongSiHua().
     */
    public class GongSiHua{
        private String gongWei;
        private String type;
        private String content;
        private String imgUrl;
        private String methodName;
        private String describe;
        private String id;
        private String mingpanType;
        /**
         * Boolean flag read through isTypes(), independent of the String field type despite the
         * similar name.
         */
        private boolean types = false;
        /**
         * A String, unlike the boolean flags, so its getter is getIsView rather than an
         * is-prefixed reader.
         */
        private String isView;

        public boolean isTypes() {
            return types;
        }

        public String getIsView() {
            return isView;
        }

        public void setIsView(String isView) {
            this.isView = isView;
        }

        public void setTypes(boolean types) {
            this.types = types;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public String getGongWei() {
            return gongWei;
        }

        public void setGongWei(String gongWei) {
            this.gongWei = gongWei;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getMethodName() {
            return methodName;
        }

        public void setMethodName(String methodName) {
            this.methodName = methodName;
        }

        public String getMingpanType() {
            return mingpanType;
        }

        public void setMingpanType(String mingpanType) {
            this.mingpanType = mingpanType;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
