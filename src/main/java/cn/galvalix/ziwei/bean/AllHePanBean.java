/*
 * Maps the relationship day reply onto nested classes whose field names match the reply's keys, so
 * renaming a field loses that key; fields have getters only, and missing keys leave null, or 0 for
 * int fields.
 */
package cn.galvalix.ziwei.bean;

import java.util.List;

/**
 * The relationship day page: {"body": {"hepanWarn", "hePanEnergy", "hePanYiJi", ...}}.
 */
public class AllHePanBean {

    private Body body;

    public Body getBody() {
        return body;
    }

    public static class Body {
        /**
         * The key hepanWarn maps to a HepanWarm object; the field name, not the class name, has to
         * match.
         */
        private HepanWarm hepanWarn;
        private List<HePanEnergy> hePanEnergy;
        private HePanYiJi hePanYiJi;
        /**
         * A list of names under the same key as in MokuaiBean.Data.
         */
        private List<String> sequenceNameList;

        public List<String> getSequenceNameList() {
            return sequenceNameList;
        }

        public HepanWarm getHepanWarn() {
            return hepanWarn;
        }

        public List<HePanEnergy> getHePanEnergy() {
            return hePanEnergy;
        }

        public HePanYiJi getHePanYiJi() {
            return hePanYiJi;
        }
    }

    /**
     * Fields are public and read directly; continueDay and leftDay stay 0 when the reply lacks
     * them.
     */
    public static class HepanWarm {
        public int continueDay;
        public int leftDay;
        public String title;
        public String content;
    }

    public static class HePanEnergy {
        private int energy;
        private String energyText;
        private String result;

        public int getEnergy() {
            return energy;
        }

        public String getEnergyText() {
            return energyText;
        }

        public String getResult() {
            return result;
        }
    }

    public static class HePanWholeDayEnergy {
    }

    public static class HePanYiJi {
        private List<Texts> texts;

        public List<Texts> getTexts() {
            return texts;
        }
    }

    /**
     * An entry of hePanYiJi; status, text and icon all stay strings as the reply sends them.
     */
    public static class Texts {
        private String status;
        private String text;
        private String icon;

        public String getStatus() {
            return status;
        }

        public String getText() {
            return text;
        }

        public String getIcon() {
            return icon;
        }
    }
}
