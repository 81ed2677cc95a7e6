/*
 * Holds one banner theme: its ids, title, icon, description, content count, gender limit and a
 * list of content categories. The JSON-object constructor reads each field with opt calls, so
 * missing keys give 0 or an empty string. It then picks the voice type for pid 7 and the image
 * type otherwise, before parsing the categories array through initAllContent. The JSON-array
 * constructor instead builds a fixed theme with pid 3 and gongWeiId 3 and takes only the
 * categories from the array.
 */
package cn.galvalix.ziwei.weigong.data;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * banner数据格式
 *
 */
public class WGBannerThemeDO implements Serializable
{
    /**
     * Fixed at 1, so a serialized copy only reads back into a class with the same id.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * Theme types returned by get_WGThemeType; a new object starts as the image type.
     */
    public static final int WGThemeType_Image    = 1;//图片类型
    public static final int WGThemeType_Voice    = 2;//声音类型
    
    /**
     * Theme pid values; only FuNengLiang is checked here, to choose the voice type.
     */
    public static final int WGThemeDO_ZiYao      = 1;
    public static final int WGThemeDO_YinYuanQian = 2;
    public static final int WGThemeDo_YanZhiKanXiang = 3;
    public static final int WGThemeDO_FuNengLiang  = 7;
    
    public  int get_WGThemeType() {
        return _WGThemeType;
    }

    public  void set_WGThemeType(int _WGThemeType) {
        this._WGThemeType = _WGThemeType;
    }

    private int _WGThemeType                 = WGThemeType_Image;
    
    private long pid;
    private long gongWeiId;                // 宫位编号
    private String theme;                  // 主题
    private String themeIcon;              // 主题图标
    private String themeDescription;       // 主题介绍
    private String contentNum;             // 内容数量
    
    private ArrayList<WGContentCategoryDO> mAllContents = new ArrayList<WGContentCategoryDO>();
    
    private String genderLimit;	//主题性别限制
    
	public WGBannerThemeDO(){
		
	}
	
	public WGBannerThemeDO(JSONArray array){
		// _WGThemeType keeps its image default here, since pid 3 is not the voice pid.
		pid = WGThemeDo_YanZhiKanXiang;
		gongWeiId = 3;
		theme = "颜值看相";
		initAllContent(array);
	}
    public WGBannerThemeDO(JSONObject json) {

        pid = json.optLong("pid");
        gongWeiId = json.optLong("gongWeiId");
        theme = json.optString("theme");
        themeIcon = json.optString("themeIcon");
        themeDescription = json.optString("themeDescription");
        contentNum = json.optString("contentNum");
        genderLimit = json.optString("genderLimit");
     
        if(pid == WGThemeDO_FuNengLiang){
        	_WGThemeType = WGThemeType_Voice; 
        }
        else {
        	_WGThemeType = WGThemeType_Image;	
        }
        
        try {
            JSONArray jsonArray = json.optJSONArray("categories");
            
            initAllContent(jsonArray);
        } catch (Exception ex) {

            // If parsing stops partway, the categories built before the failure stay in the fresh
            // list.
            ex.printStackTrace();
        }
    }
    
    private void initAllContent(JSONArray jsonArray){
    	
    	// The list is replaced before the null check, so a null array leaves an empty list rather
    	// than an earlier one.
    	mAllContents = new ArrayList<WGContentCategoryDO>();
    	
    	if(jsonArray == null){
    		return;
    	}
        int size = jsonArray.length();

        for (int index= 0; index < size; index ++ ) {

            // Categories keep the JSON array's order.
            WGContentCategoryDO contentCategoryDO = new WGContentCategoryDO(jsonArray.optJSONObject(index));
            
            mAllContents.add(contentCategoryDO);
        }
    }

    public long getGongWeiId() {
        return gongWeiId;
    }

    public String getThemeIcon() {
        return themeIcon;
    }

    public String getTheme() {
        return theme;
    }

    public String getThemeDescription() {
        return themeDescription;
    }

    public String getContentNum() {
        return contentNum;
    }

    public long getPid() {
        return pid;
    }

    public static int getWgthemedoZiyao() {
        return WGThemeDO_ZiYao;
    }

    public static int getWgthemedoYinyuanqian() {
        return WGThemeDO_YinYuanQian;
    }

    /**
     * getAllContents and getmAllContents return the same list instance, so a caller that changes
     * it changes this theme.
     */
    public ArrayList<WGContentCategoryDO> getAllContents() {
        return mAllContents;
    }
    
	public String getGenderLimit() {
		return genderLimit;
	}
	public void setGenderLimit(String genderLimit) {
		this.genderLimit = genderLimit;
	}
	public ArrayList<WGContentCategoryDO> getmAllContents() {
		return mAllContents;
	}
	public void setmAllContents(ArrayList<WGContentCategoryDO> mAllContents) {
		this.mAllContents = mAllContents;
	}
	public void setPid(long pid) {
		this.pid = pid;
	}
	public void setGongWeiId(long gongWeiId) {
		this.gongWeiId = gongWeiId;
	}
	public void setTheme(String theme) {
		this.theme = theme;
	}
	public void setThemeIcon(String themeIcon) {
		this.themeIcon = themeIcon;
	}
	public void setThemeDescription(String themeDescription) {
		this.themeDescription = themeDescription;
	}
	public void setContentNum(String contentNum) {
		this.contentNum = contentNum;
	}
    
    
}
