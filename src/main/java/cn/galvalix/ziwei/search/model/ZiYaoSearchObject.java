/*
 * Model of one question search result read from JSON, with getCosts building the label shown for
 * it. In the label, emoji markers are replaced by drawable icons.
 */
package cn.galvalix.ziwei.search.model;

import android.text.SpannableStringBuilder;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.Tools;

import java.io.Serializable;

import org.json.JSONObject;

public class ZiYaoSearchObject implements Serializable {
   public int category;// 分类
   public String cost;// 价格
   public int pid;// ID
   public String question;// 问题
   public String userAvatar;// 用户头像

   /**
    * The object is used directly, so it must not be null; missing keys give 0 or "".
    */
   public ZiYaoSearchObject(JSONObject object) {
      category = object.optInt("category");
      cost = object.optString("cost");
      pid = object.optInt("pid");
      question = object.optString("question");
      userAvatar = object.optString("userAvatar");
   }

   /**
    * Diamond VIP users get only the ask-too label with its marker turned into an icon. Other users
    * also get the fixed 10-coin label before it, and both markers become icons.
    */
   public SpannableStringBuilder getCosts() {
      String costs = cost + "";
      if (UserInfo.getInstance().isDiamondVIP()) {
         costs = "      💍 " + "我也想问";
         return (Tools.getTextViewStringBuilder(
                 MainApplication.getInstance(), costs, new String[]{
                         "💍"}, new int[]{R.drawable.icon_small_comment}));
      } else {
         costs = "💎 " + "10天币" + "      💍 " + "我也想问";
         return (Tools.getTextViewStringBuilder(
                 MainApplication.getInstance(), costs, new String[]{
                         "💎 ", "💍"}, new int[]{R.drawable.bi,R.drawable.icon_small_comment}));
      }

   }
}
