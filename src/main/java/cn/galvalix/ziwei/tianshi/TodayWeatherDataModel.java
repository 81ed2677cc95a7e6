/*
 * Serializable value object filled from one weather JSON object, read with the opt methods so
 * missing keys give defaults instead of exceptions. The real temperature is reformatted as a whole
 * number, and the icon names are trimmed.
 */
package cn.galvalix.ziwei.tianshi;

import java.io.Serializable;
import java.text.DecimalFormat;

import org.json.JSONArray;
import org.json.JSONObject;

public class TodayWeatherDataModel implements Serializable{
    public String cityName;
    public String realTempeture;
    public String weather;
    /**
     * Starts as an empty array, so the field is never null even when the JSON has no icons.
     */
    public String[] weatherIcon = new String[0];
    /**天气,高温/低温*/
    public String tempeture;
    public String weatherInfluence;
    public String weatherInfluenceIcon;

    /**
     * Pattern with no decimals: 23.6 formats as "24".
     */
    DecimalFormat df2 = new DecimalFormat("###");

    public TodayWeatherDataModel(JSONObject obj)
    {
        cityName=obj.optString("cityName");
        Double i_realTempeture=obj.optDouble("realTempeture");
        realTempeture=df2.format(i_realTempeture);

        tempeture=obj.optString("tempeture");

        weather=obj.optString("weather");

        JSONArray icons=obj.optJSONArray("weatherIcon");
        // An absent weatherIcon array gives null here; then, as with an empty array, weatherIcon
        // stays empty, since the weather view reads its length.
        if(icons!=null && icons.length()>0)
        {
            weatherIcon=new String[icons.length()];
            for(int j=0;j<icons.length();j++)
            {
                // Each icon name is trimmed of surrounding whitespace.
                weatherIcon[j]=icons.optString(j).trim();
            }
        }
        weatherInfluence=obj.optString("weatherInfluence");

        // An explicit empty-string fallback is given for a missing icon key.
        weatherInfluenceIcon=obj.optString("weatherInfluenceIcon","");
    }
}
