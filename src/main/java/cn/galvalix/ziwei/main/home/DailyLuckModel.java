/*
 * Holds one day's luck data parsed from a JSON object. It also precomputes a subtitle that joins
 * the main luck words with newlines.
 */
package cn.galvalix.ziwei.main.home;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DailyLuckModel implements Serializable{

    private String luckBgColor;
    private String luckyIcon;

    private List<String> mainLuckWords;
    private String luckSection;

    /**
     * Returns the newline-joined luck words. It returns an empty string when the object was null
     * or had no non-empty mainLuckWord array.
     */
    public String getSubTitle() {
        if (stringBuffer!=null)
        return stringBuffer.toString();
        else return "";
    }



    private String luckText;

    public String getLuckBgColor() {
        return luckBgColor;
    }

    public void setLuckBgColor(String luckBgColor) {
        this.luckBgColor = luckBgColor;
    }

    public String getLuckyIcon() {
        return luckyIcon;
    }

    public void setLuckyIcon(String luckyIcon) {
        this.luckyIcon = luckyIcon;
    }

    public List<String> getMainLuckWords() {
        return mainLuckWords;
    }

    public void setMainLuckWords(List<String> mainLuckWords) {
        this.mainLuckWords = mainLuckWords;
    }

    public String getLuckSection() {
        return luckSection;
    }

    public void setLuckSection(String luckSection) {
        this.luckSection = luckSection;
    }

    public String getLuckText() {
        return luckText;
    }

    public void setLuckText(String luckText) {
        this.luckText = luckText;
    }
    private StringBuffer stringBuffer;


    public DailyLuckModel(JSONObject obj) {
        // With a null object every field stays null, mainLuckWords included.
        if (obj == null) return;
        this.luckyIcon = obj.optString("luckyIcon");
        this.luckBgColor = obj.optString("luckBgColor");
        mainLuckWords = new ArrayList<String>();
        // The JSON key read is mainLuckWord, singular, while the field name is plural.
        JSONArray arr = obj.optJSONArray("mainLuckWord");
        if (arr != null && arr.length() > 0) {
            int max = arr.length();
            for (int i = 0; i < max; i++) {
                mainLuckWords.add(arr.optString(i));
            }
            // The buffer is created only when at least one word exists. For words A, B, C it ends
            // as A\nB\nC, with no trailing newline.
            stringBuffer=new StringBuffer();
            for (int i=0;i<mainLuckWords.size();i++){
                if (i!=0){
                    stringBuffer.append("\n");
                }
                stringBuffer.append(mainLuckWords.get(i));
            }
        }
        this.luckSection = obj.optString("luckSection");
        this.luckText = obj.optString("luckText");
    }

}
