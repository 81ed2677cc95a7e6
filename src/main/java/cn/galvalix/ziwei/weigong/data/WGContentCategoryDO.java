/*
 * Holds one content category of a theme. It is built either from ids alone or from a JSON object
 * read with opt calls, where missing keys give 0 or an empty string.
 */
package cn.galvalix.ziwei.weigong.data;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 内容分类数据格式
 *
 */
public class WGContentCategoryDO implements Serializable
{
    private static final long serialVersionUID = 1L;
    
    private long pid;
    private long themeId;                  // 主题编号
    private String category;               // 分类
    private long categoryContentNum;       // 分类内容数量
    
    /**
     * Public and defaulting to 1; nothing in this class reads or changes it.
     */
    public int _DataType = 1;

	/**
	 * The first argument is the theme id and the second the pid; category stays null and the count
	 * stays 0.
	 */
	public WGContentCategoryDO(int themeId,int pid){
		this.themeId = themeId;
		this.pid = pid;
	}
	
    public WGContentCategoryDO(JSONObject json) {

        pid = json.optLong("pid");
        themeId = json.optLong("themeId");
        category = json.optString("category");
        categoryContentNum = json.optLong("categoryContentNum");
    }
    
    
    
    public long getPid() {
		return pid;
	}

	public void setPid(long pid) {
		this.pid = pid;
	}

	public long getThemeId() {
        return themeId;
    }

    public void setThemeId(long themeId) {
        this.themeId = themeId;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public long getCategoryContentNum() {
        return categoryContentNum;
    }

    public void setCategoryContentNum(long categoryContentNum) {
        this.categoryContentNum = categoryContentNum;
    }
    
    @Override
    public String toString(){
    	// Example: themeId 5 and category Love print as themeId:5,category:Love.
    	return "themeId:"+themeId+",category:"+category;
    }
}
