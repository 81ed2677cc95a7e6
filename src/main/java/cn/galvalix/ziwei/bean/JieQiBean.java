package cn.galvalix.ziwei.bean;

public class JieQiBean {

    public String jieqi_name;
    /**
     * Kept as raw text; no date format is enforced.
     */
    public String jieqi_date;
    /**
     * Defaults to false when absent.
     */
    public boolean current;
}
