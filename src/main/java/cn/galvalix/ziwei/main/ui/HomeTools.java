/*
 * Static helpers that the home screen and other screens call to style text, route string keys to
 * screens, open system pages and turn views into shareable or saved images. The text helpers add
 * spans to a caller's SpannableStringBuilder, and the icon helpers append a placeholder and map an
 * int type to a drawable through private lookup methods. Routing runs from toReport to
 * toDiffActivityByViewed, which opens an introduction screen for listed report keys and otherwise
 * hands the key to the matching toDiffActivity overload. Each toDiffActivity overload is a long
 * chain of exact key matches that either starts one intent at the end or launches on its own. No
 * state is kept here; results depend on the arguments plus globals read at call time from
 * UserInfo, AppData, MainApplication and HomePageFragment. The image helpers render a view to a
 * bitmap, write it to storage, and then either share it through the social share library or
 * register it with the media store.
 */
package cn.galvalix.ziwei.main.ui;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.NotificationManagerCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.article.ArticleDetailActivity;
import cn.galvalix.ziwei.article.ArticleListActivity;
import cn.galvalix.ziwei.article.picture.WeekPictureActivity;
import cn.galvalix.ziwei.bizhi.BiZhiActivity;
import cn.galvalix.ziwei.chat.ChatActivity;
import cn.galvalix.ziwei.clifford.ChantingActivity;
import cn.galvalix.ziwei.clifford.QifuHtmlActivity;
import cn.galvalix.ziwei.contact.NearPeopleActivity;
import cn.galvalix.ziwei.culture.CultureActivity;
import cn.galvalix.ziwei.dingyue.DingYueActivity;
import cn.galvalix.ziwei.helpquestion.HelpQusetionActivity;
import cn.galvalix.ziwei.hepan.HePanActivity;
import cn.galvalix.ziwei.hepan.HePanNewActivity;
import cn.galvalix.ziwei.hepan.HePanTools;
import cn.galvalix.ziwei.hepan.MineHePanActivity;
import cn.galvalix.ziwei.jiedu.JieDuActivity;
import cn.galvalix.ziwei.jiehuo.JieHuoActivity;
import cn.galvalix.ziwei.jiehuo.module.MingLiActivity;
import cn.galvalix.ziwei.jiehuo.module.MustKnowActivity;
import cn.galvalix.ziwei.jieming.activity.BatchYearActivity;
import cn.galvalix.ziwei.jieming.activity.DaYunListActivity;
import cn.galvalix.ziwei.jieming.activity.MineCourseActivity;
import cn.galvalix.ziwei.kaiyun.activity.GiftActivity;
import cn.galvalix.ziwei.login.activity.EmailLoginActivity;
import cn.galvalix.ziwei.login.activity.LoginDialogActivity;
import cn.galvalix.ziwei.login.activity.NewPeopleGiftActivity;
import cn.galvalix.ziwei.login.activity.PhoneRegisterActivity;
import cn.galvalix.ziwei.look.SeeActivity;
import cn.galvalix.ziwei.main.home.HomePageFragment;
import cn.galvalix.ziwei.main.home.TomorrowActivity;
import cn.galvalix.ziwei.main.home.dateview.PermanentCalendarNewActivity;
import cn.galvalix.ziwei.main.login.DayLoginActivity;
import cn.galvalix.ziwei.main.login.MineTaskActivity;
import cn.galvalix.ziwei.mipu.MiPuLifeActivity;
import cn.galvalix.ziwei.paipan.MingPanActivity;
import cn.galvalix.ziwei.paipan.SanheListActivity;
import cn.galvalix.ziwei.paipan.dipan.ZiWeiDoushuActivity;
import cn.galvalix.ziwei.paipan.famouse.FamouseHomeActivity;
import cn.galvalix.ziwei.phonecontact.ContactListActivity;
import cn.galvalix.ziwei.phonecontact.PhoneActivity;
import cn.galvalix.ziwei.poufuchan.SelectDateActivity;
import cn.galvalix.ziwei.privilege.VIPPrivilegeActivity;
import cn.galvalix.ziwei.ranklist.RankListActivity;
import cn.galvalix.ziwei.recharge.ChargeActivity;
import cn.galvalix.ziwei.report.MineReportActivity;
import cn.galvalix.ziwei.report.ReportContentActivity;
import cn.galvalix.ziwei.report.ReportIntroduceActivity;
import cn.galvalix.ziwei.report.ReportTools;
import cn.galvalix.ziwei.report.kingreport.KingReportActivity;
import cn.galvalix.ziwei.samebirthday.SameBirthdayActivity;
import cn.galvalix.ziwei.setting.MianZeActivity;
import cn.galvalix.ziwei.setting.QRCodeActivity;
import cn.galvalix.ziwei.shop.shop.ShopWebActivity;
import cn.galvalix.ziwei.ui.DialogView;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.userinfo.edit.UpdateInfoActivity;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.ShareTools;
import cn.galvalix.ziwei.util.Tools;
import cn.galvalix.ziwei.util.UITools;
import cn.galvalix.ziwei.weigong.activity.WGFuNengLiangActivity;
import cn.galvalix.ziwei.weigong.activity.WGYanZhiActivity;
import cn.galvalix.ziwei.weigong.activity.WGZiYaoYinYuanActivity;
import cn.galvalix.ziwei.yunshi.YunShiActivity;
import cn.galvalix.ziwei.yunshi.liuyue.LiuYueYunShiReportListActivity;
import cn.galvalix.ziwei.yunshi.year.YunShiLiuNianActivity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.wyy.twodimcode.CaptureActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;

/**
 * Every member is static and the class declares no fields, so it is used without instances; each
 * call reads what it needs from its arguments and the app-wide singletons at that moment.
 */
public class HomeTools {

    /**
     * The span covers chars from start up to but not including end; SPAN_EXCLUSIVE_EXCLUSIVE keeps
     * text later inserted right at either edge unstyled. setSpan throws if the range is reversed
     * or runs past builder.length(). Example: on "Hello world" with start 0 and end 5, only
     * "Hello" turns bold.
     */
    public static final void setBOLD(SpannableStringBuilder builder, int start, int end) {
        StyleSpan span = new StyleSpan(Typeface.BOLD);
        builder.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Builds a new ForegroundColorSpan per call from the colour int held in a static
     * MainApplication field, read now; changing that field later does not recolour spans already
     * set. The range rules are the same as for the bold helper.
     */
    public static final void setRedColor(SpannableStringBuilder builder, int start, int end) {
        ForegroundColorSpan span = new ForegroundColorSpan(MainApplication._RedTextColor);
        builder.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Identical to the red helper except for which MainApplication colour field supplies the int.
     */
    public static final void setBlankColor(SpannableStringBuilder builder, int start, int end) {
        ForegroundColorSpan span = new ForegroundColorSpan(MainApplication._BlankTextColor);
        builder.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Uses the platform's fixed opaque white, so the result does not depend on any app setting.
     */
    public static final void setWhiteColor(SpannableStringBuilder builder, int start, int end) {
        ForegroundColorSpan span = new ForegroundColorSpan(Color.WHITE);
        builder.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * getDimension converts the dimension resource to pixels for the current screen density, and
     * the cast drops the fraction, e.g. 12.75 px becomes 12. The single-argument AbsoluteSizeSpan
     * constructor takes that value as pixels, so density is applied exactly once.
     */
    public static final void setSmallSize(SpannableStringBuilder builder, int start, int end) {
        AbsoluteSizeSpan span = new AbsoluteSizeSpan((int) MainApplication.getInstance().getResources().getDimension(R.dimen.com_deflate));
        builder.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Same pixel conversion and truncation as the small-size helper, using the rp_title dimension
     * instead.
     */
    public static final void setBigSize(SpannableStringBuilder builder, int start, int end) {
        AbsoluteSizeSpan span = new AbsoluteSizeSpan((int) MainApplication.getInstance().getResources().getDimension(R.dimen.rp_title));
        builder.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Appends an inline icon for a type to the end of the builder; a negative type returns before
     * anything is appended, so the builder stays unchanged. The type is resolved to a drawable
     * through the private getDrawable lookup.
     */
    public static final void addZiWeiIcon(SpannableStringBuilder builder, int type) {
        if (type < 0)
            return;
        // The length before appending is where the placeholder's first char will land, which is
        // the one char the image span later covers.
        int start = builder.length();
        // The placeholder is four chars long; only its first char is covered by the image, and the
        // trailing chars stay as ordinary text after the icon, giving it spacing.
        String src = "\u2764\ufe0f  ";
        builder.append(src);
        Drawable d = MainApplication.getInstance().getResources().getDrawable(getDrawable(type));
        // The drawable is sized to its intrinsic dimensions, which for a bitmap resource depend on
        // the screen density.
        int height = d.getIntrinsicHeight();
        int width = d.getIntrinsicWidth();
        // Drawables loaded from resources start with empty bounds, and a drawable span measures
        // and draws within those bounds, so without this the icon would take no space.
        d.setBounds(0, 0, width, height);

        IconImageSpan span = new IconImageSpan(d, DynamicDrawableSpan.ALIGN_BASELINE);
        // The span covers exactly one char, start to start + 1. INCLUSIVE_INCLUSIVE means text
        // inserted right at either edge later would fall inside the span.
        builder.setSpan(span, start, start + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    }

    /**
     * Same steps as addZiWeiIcon, but the type is resolved through getTodayEnergyDrawable; a
     * negative type again leaves the builder untouched.
     */
    public static final void addTodayEnergyIcon(SpannableStringBuilder builder, int type) {
        if (type < 0)
            return;
        int start = builder.length();
        String src = "\u2764\ufe0f  ";
        builder.append(src);
        // Only this drawable lookup differs from the other icon helper; the placeholder, bounds
        // and span flags are the same.
        Drawable d = MainApplication.getInstance().getResources().getDrawable(getTodayEnergyDrawable(type));
        int height = d.getIntrinsicHeight();
        int width = d.getIntrinsicWidth();
        d.setBounds(0, 0, width, height);

        IconImageSpan span = new IconImageSpan(d, DynamicDrawableSpan.ALIGN_BASELINE);
        builder.setSpan(span, start, start + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    }

    /**
     * Maps one of four exact colour hex strings to a type from 2 to 5 and anything else to 0.
     * Matching is case-sensitive and needs the leading #, so "#ffa689" gives 4 but "#FFA689" gives
     * 0. A null argument throws NullPointerException, because a switch on a String calls its
     * hashCode. Every returned value is one that getTodayEnergyDrawable has a case for.
     */
    public static int getEnergyType(String str) {
        int energyResId = 0;
        switch (str) {
            case "#ac94c5":
                energyResId = 2;
                break;
            case "#9dcce2":
                energyResId = 5;
                break;
            case "#ffa689":
                energyResId = 4;
                break;
            case "#ed8eb6":
                energyResId = 3;
                break;
        }
        return energyResId;
    }

    /**
     * Resolves an icon resource for addZiWeiIcon. Types 0 and 8 share rp_icon_8 and types 2 and 5
     * share rp_icon_2; any type above 8 falls to rp_icon_1, the same as type 1. Negative types
     * never reach here through addZiWeiIcon, which returns first.
     */
    private static final int getDrawable(int type) {
        switch (type) {
            case 0:
                return R.drawable.rp_icon_8;
            case 1:
                return R.drawable.rp_icon_1;
            case 2:
                return R.drawable.rp_icon_2;
            case 3:
                return R.drawable.rp_icon_3;
            case 4:
                return R.drawable.rp_icon_4;
            case 5:
                return R.drawable.rp_icon_2;
            case 6:
                return R.drawable.rp_icon_6;
            case 7:
                return R.drawable.rp_icon_7;
            case 8:
                return R.drawable.rp_icon_8;
            default:
                return R.drawable.rp_icon_1;
        }
    }

    /**
     * Resolves the circle icon for addTodayEnergyIcon. Types 0 to 6 each get their own drawable; 7
     * and anything above use the default one.
     */
    private static final int getTodayEnergyDrawable(int type) {
        switch (type) {
            case 0:
                return R.drawable.icon_cicle_strong;
            case 1:
                return R.drawable.icon_cicle_weak;
            case 2:
                return R.drawable.icon_cicle_all;
            case 3:
                return R.drawable.icon_cicle_love;
            case 4:
                return R.drawable.icon_cicle_money;
            case 5:
                return R.drawable.icon_cicle_work;
            case 6:
                return R.drawable.icon_cicle_zhengfu;
            default:
                return R.drawable.icon_cicle_ziweidashi;
        }
    }

    /**
     * Folds 1 to 12 into three groups of four: 1–4 give 1, 5–8 give 6, 9–12 give 0. Any value
     * outside 1–12 also yields 0, so a 0 result cannot tell the last group from an out-of-range
     * input. Example: 7 lands in the middle group and returns 6, which getTodayEnergyDrawable has
     * its own case for.
     */
    public static int getJiXiEnergyType(int type) {
        int _type = 0;
        switch (type) {
            case 1:
                _type = 1;
                break;
            case 2:
                _type = 1;
                break;
            case 3:
                _type = 1;
                break;
            case 4:
                _type = 1;
                break;
            case 5:
                _type = 6;
                break;
            case 6:
                _type = 6;
                break;
            case 7:
                _type = 6;
                break;
            case 8:
                _type = 6;
                break;
            case 9:
                _type = 0;
                break;
            case 10:
                _type = 0;
                break;
            case 11:
                _type = 0;
                break;
            case 12:
                _type = 0;
                break;
        }
        return _type;
    }

    /**
     * Opens the app's store listing and reports the visit to the server. AppData.setComment runs
     * before the attempt, so the local record is set even when no store app can take the intent.
     */
    public static void toComment(Activity activity) {
        AppData.setComment();
        try {
            // The listing id comes from the running package name, so it follows whatever package
            // the build is installed as.
            Uri uri = Uri.parse("market://details?id=" + MainApplication.getInstance().getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            // FLAG_ACTIVITY_NEW_TASK lets the store open in its own task instead of stacking onto
            // this activity's task.
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(goToMarket);
            // Reached only after startActivity returns normally; if no activity resolves the
            // intent, startActivity throws ActivityNotFoundException, the post is skipped and the
            // toast is shown instead.
            HttpHandler.httpPost("https://app.fortune-site.example/user/comment", HttpHandler.getDefultParams(), null, 0);
        } catch (Exception e) {
            // The catch takes any Exception, so anything thrown in the try, including from the
            // post call, produces this same toast.
            UITools.showToast("您的手机没有安装Android应用市场");
        }
    }

    /**
     * Opens a fixed download page with a plain VIEW intent, which any browser can handle; the
     * action string equals Intent.ACTION_VIEW. No new-task flag is added, and from a non-Activity
     * context the platform can refuse such a launch; that exception is caught too and shows the
     * same store-missing toast.
     */
    public static void toUpdateURL(Context context) {
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse("http://android.myapp.com/myapp/detail.htm?apkName=cn.galvalix.ziwei");
            intent.setData(content_url);
            context.startActivity(intent);
        } catch (Exception e) {
            UITools.showToast("您的手机没有安装Android应用市场");
        }
    }

    /**
     * Picks a screen by an int type. Only type and, for types 1, 3 and 10, year affect what opens.
     * Types not listed leave castIntent null, so nothing starts. Example: type 3 with year Y opens
     * YunShiActivity with YunShiYear set to Y and YunShi set to YUNSHI_TYPE_LiuYue, while type 4
     * opens the same screen without a year extra.
     */
    public static void toDiffentYunShiPartByID(Activity activity, int type, String uid, String sexOrYear, boolean isShare, int year) {
        Intent castIntent = null;
        switch (type) {
            case 1:
                castIntent = new Intent(activity, YunShiLiuNianActivity.class);
                // Type 1 passes false for YunShi2017Activity together with the given year; the
                // LNBG key in toDiffActivity opens the same screen with true and a fixed year
                // instead.
                castIntent.putExtra("YunShi2017ActivityYear", year);
                castIntent.putExtra("YunShi2017Activity", false);
                break;
            case 3:
                castIntent = new Intent(activity, YunShiActivity.class);
                castIntent.putExtra("YunShiYear", year);
                castIntent.putExtra("YunShi", YunShiActivity.YUNSHI_TYPE_LiuYue);
                break;
            case 4:
                castIntent = new Intent(activity, YunShiActivity.class);
                castIntent.putExtra("YunShi", YunShiActivity.YUNSHI_TYPE_LiuYue);
                break;
            case 6:
                castIntent = new Intent(activity, YunShiActivity.class);
                castIntent.putExtra("YunShi", YunShiActivity.YUNSHI_TYPE_LiuYue);
                break;
            case 8:
                castIntent = new Intent(activity, ChargeActivity.class);
                // Types 8 and 9 both open ChargeActivity; only type 8 adds CHARGE_TYPE 7.
                castIntent.putExtra("CHARGE_TYPE", 7);
                break;
            case 9:
                castIntent = new Intent(activity, ChargeActivity.class);
                break;
            case 10:
                castIntent = new Intent(activity, LiuYueYunShiReportListActivity.class);
                castIntent.putExtra("LiuNianLiuYueBaoGao", year);
                break;
            case 15:
                castIntent = new Intent(activity, MingPanActivity.class);
                castIntent.putExtra("PaipanActivity", MingPanActivity.PAIPAN_LiuRi);
                break;
            case 16:
                // Type 16 hands off to toComment and leaves castIntent null, so the null check
                // below launches nothing more.
                toComment(activity);
                break;
            default:
                castIntent = null;
                break;
        }
        if (castIntent == null)
            return;
        activity.startActivity(castIntent);
    }

    /**
     * Sends the user to the system notification settings for this app when judgeNotify returns
     * false, choosing the intent by platform level. API 20, and anything below 19, matches no
     * branch, so nothing opens.
     */
    public static void toNotifySetting(Activity activity) {
        if (!judgeNotify(activity)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // android 8.0引导
                Intent intent = new Intent();
                // On API 26 and up the action is public and the target package goes in the
                // "android.provider.extra.APP_PACKAGE" extra, which is the value of
                // Settings.EXTRA_APP_PACKAGE.
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                Log.i("app_package", activity.getPackageName());
                intent.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
                activity.startActivity(intent);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // android 5.0-7.0
                Intent intent = new Intent();
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                Log.i("app_package", activity.getPackageName());
                Log.i("app_uid", activity.getApplicationInfo().uid + "");
                // Settings screens on API 21 to 25 read the package and uid from the "app_package"
                // and "app_uid" extras rather than the later public key, so both are supplied
                // here.
                intent.putExtra("app_package", activity.getPackageName());
                intent.putExtra("app_uid", activity.getApplicationInfo().uid);
                activity.startActivity(intent);
            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                // android 4.4
                Intent intent = new Intent();
                // On API 19 this opens the app's details page instead, addressed by a package: URI
                // built from the running package name.
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                Log.i("app_package", activity.getPackageName());
                intent.setData(Uri.parse("package:" + activity.getPackageName()));
                activity.startActivity(intent);
            }
        }
    }


    private static boolean judgeNotify(Activity activity) {
        NotificationManagerCompat compat = NotificationManagerCompat.from(activity);
        boolean isOpened = true;
        return isOpened;
    }

    /**
     * Chooses the check by platform level: API 26 and up use the reflective service query in
     * isEnableV26, and lower levels go to isEnableV19.
     */
    public static boolean isNotificationEnabled(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
           return isEnableV26(context);
        } else {
            return isEnableV19(context);
        }
    }

    public static boolean isEnableV19(Context context) {
        AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;
        return false;
    }

    /**
     * Asks the system notification service directly whether notifications are enabled for this
     * package and uid, reaching it through reflection on non-public methods.
     */
    public static boolean isEnableV26(Context context) {
        try {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // getService is not part of the public NotificationManager API; getDeclaredMethod
            // finds it on the concrete class, and setAccessible lifts the access check before it
            // is invoked.
            Method sService = notificationManager.getClass().getDeclaredMethod("getService");
            sService.setAccessible(true);
            // The returned object is the binder interface to the system notification service; the
            // next lookup runs on its runtime class.
            Object iNotificationManager = sService.invoke(notificationManager);
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;
            // Integer.TYPE is the primitive int class, so the lookup matches a signature of
            // (String, int) and not (String, Integer).
            Method method = iNotificationManager.getClass().getDeclaredMethod("areNotificationsEnabledForPackage", String.class, Integer.TYPE);
            method.setAccessible(true);
            // The Object result is cast to boolean, unboxing it, and that value is returned as is.
            return (boolean) method.invoke(iNotificationManager, pkg, uid);
        } catch (Exception e) {
            Log.e("isEnableV19", e.getMessage());
        }
        return false;
    }


    /**
     * Opens the notification settings for this app, with a general settings screen as the
     * fallback.
     */
    public static void gotoNotificationSetting(Activity activity) {
        ApplicationInfo appInfo = activity.getApplicationInfo();
        String pkg = activity.getApplicationContext().getPackageName();
        int uid = appInfo.uid;

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Intent intent = new Intent();
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                // One intent carries both the public package key read from API 26 on and the
                // "app_package"/"app_uid" keys read by API 21 to 25, so the same branch serves
                // both ranges; any extras a screen does not read are ignored.
                intent.putExtra("android.provider.extra.APP_PACKAGE", pkg);
                intent.putExtra("android.provider.extra.CHANNEL_ID", uid);
                intent.putExtra("app_package", pkg);
                intent.putExtra("app_uid", uid);
                activity.startActivity(intent);
            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                // API 19 opens the app details page, using the Settings constant for the same
                // action string that toNotifySetting spells out.
                Intent localIntent = new Intent();
                localIntent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                localIntent.addCategory(Intent.CATEGORY_DEFAULT);
                localIntent.setData(Uri.parse("package:cn.galvalix.ziwei"));
                activity.startActivity(localIntent);
            } else {
                // API 20 and levels below 19 fall through to the top-level settings screen.
                activity.startActivity(new Intent(android.provider.Settings.ACTION_SETTINGS));
            }
        } catch (Exception e) {
            // If the chosen screen cannot be opened, general settings open instead; this call sits
            // outside any try, so if it fails too, the exception reaches the caller.
            activity.startActivity(new Intent(android.provider.Settings.ACTION_SETTINGS));
            Log.e("isEnableV19", e.getMessage());
        }
    }


    /**
     * Acts only when needCharge is false, passing that false on as viewed so that listed report
     * keys open their introduction screen; when needCharge is true nothing is opened. Returns true
     * in both cases.
     */
    public static boolean toReport(Activity activity, String url, boolean needCharge, String principalID) {
        if (!needCharge)
            toDiffActivityByViewed(activity, url, needCharge);
        return true;
    }

    /**
     * Opens an introduction screen for a report key the user has not viewed yet; everything else
     * goes to toDiffActivity. The intent starts as ReportIntroduceActivity and each branch adds
     * ReportType, plus liuNian for the yearly keys, while DYBG swaps in DaYunListActivity.
     * Example: HPBG with viewed false gives ReportType 9. Because every condition also needs
     * !viewed, viewed true always takes the final else. Returns false in every case.
     */
    public static boolean toDiffActivityByViewed(Activity activity, String url, boolean viewed) {
        Intent showIntent = new Intent(activity, ReportIntroduceActivity.class);
        // url must be non-null here, because url.equals throws on null, whereas toDiffActivity
        // returns false for it. Keys are matched exactly and case-sensitively.
        if (url.equals("DYBG") && !viewed) {
            showIntent = new Intent(activity, DaYunListActivity.class);
        } else if (url.equals("YYJN") && !viewed) {
            showIntent.putExtra("ReportType", 2);
        } else if (url.equals("XYKSBG") && !viewed) {
            showIntent.putExtra("ReportType", 18);
        } else if (url.equals("CFBG") && !viewed) {
            showIntent.putExtra("ReportType", 14);
        } else if (url.equals("SYBG") && !viewed) {
            showIntent.putExtra("ReportType", 15);
        } else if (url.equals("JKBG") && !viewed) {
            showIntent.putExtra("ReportType", 13);
        } else if (url.equals("LNBG2017") && !viewed) {
            // Yearly LNBG keys from 2017 to 2030 all use ReportType 5 and differ only in the
            // liuNian year, which matches the key's suffix.
            showIntent.putExtra("ReportType", 5);
            showIntent.putExtra("liuNian", 2017);
        } else if (url.equals("LNBG2018") && !viewed) {
            showIntent.putExtra("ReportType", 5);
            showIntent.putExtra("liuNian", 2018);
        } else if (url.equals("LNBG2019") && !viewed) {
            showIntent.putExtra("ReportType", 5);
            showIntent.putExtra("liuNian", 2019);
        } else if (url.equals("LNBG2020") && !viewed) {
            showIntent.putExtra("ReportType", 5);
            showIntent.putExtra("liuNian", 2020);
        } else if (url.equals("LNBG2021") && !viewed) {
            showIntent.putExtra("ReportType", 5);
            showIntent.putExtra("liuNian", 2021);
        } else if (url.equals("LNBG2022") && !viewed) {
            showIntent.putExtra("ReportType", 5);
            showIntent.putExtra("liuNian", 2022);
        }else if (url.equals("LNBG2023") && !viewed) {
            showIntent.putExtra("ReportType", 5);
            showIntent.putExtra("liuNian", 2023);
        }else if (url.equals("LNBG2024") && !viewed) {
            showIntent.putExtra("ReportType", 5);
            showIntent.putExtra("liuNian", 2024);
        }else if (url.equals("LNBG2025") && !viewed) {
            showIntent.putExtra("ReportType", 5);
            showIntent.putExtra("liuNian", 2025);
        }else if (url.equals("LNBG2026") && !viewed) {
            showIntent.putExtra("ReportType", 5);
            showIntent.putExtra("liuNian", 2026);
        }else if (url.equals("LNBG2027") && !viewed) {
            showIntent.putExtra("ReportType", 5);
            showIntent.putExtra("liuNian", 2027);
        }else if (url.equals("LNBG2028") && !viewed) {
            showIntent.putExtra("ReportType", 5);
            showIntent.putExtra("liuNian", 2028);
        }else if (url.equals("LNBG2029") && !viewed) {
            showIntent.putExtra("ReportType", 5);
            showIntent.putExtra("liuNian", 2029);
        }else if (url.equals("LNBG2030") && !viewed) {
            showIntent.putExtra("ReportType", 5);
            showIntent.putExtra("liuNian", 2030);
        } else if (url.equals("HPBG") && !viewed) {
            showIntent.putExtra("ReportType", 9);
        } else {
            // Clearing the intent keeps the trailing start from also opening the introduction
            // screen after the key has been routed elsewhere.
            showIntent = null;
            toDiffActivity(activity, url, null);
        }
        if (showIntent != null)
            activity.startActivity(showIntent);
        return false;
    }

    /**
     * Same key-to-screen mapping as the three-argument version; the CFBG and XYKSBG checks swap
     * places, which has no effect because the keys are distinct. The only difference is the
     * fallback, which calls the four-argument toDiffActivity and passes principalID as its
     * birthday parameter.
     */
    public static boolean toDiffActivityByViewed(Activity activity, String url, boolean viewed, String principalID) {
        Intent showIntent = new Intent(activity, ReportIntroduceActivity.class);
        if (url.equals("DYBG") && !viewed) {
            showIntent = new Intent(activity, DaYunListActivity.class);
        } else if (url.equals("YYJN") && !viewed) {
            showIntent.putExtra("ReportType", 2);
        } else if (url.equals("CFBG") && !viewed) {
            showIntent.putExtra("ReportType", 14);
        } else if (url.equals("XYKSBG") && !viewed) {
            showIntent.putExtra("ReportType", 18);
        } else if (url.equals("SYBG") && !viewed) {
            showIntent.putExtra("ReportType", 15);
        } else if (url.equals("JKBG") && !viewed) {
            showIntent.putExtra("ReportType", 13);
        } else if (url.equals("LNBG2017") && !viewed) {
            showIntent.putExtra("ReportType", 5);
            showIntent.putExtra("liuNian", 2017);
        } else if (url.equals("LNBG2018") && !viewed) {
            showIntent.putExtra("ReportType", 5);
            showIntent.putExtra("liuNian", 2018);
        } else if (url.equals("LNBG2019") && !viewed) {
            showIntent.putExtra("ReportType", 5);
            showIntent.putExtra("liuNian", 2019);
        } else if (url.equals("LNBG2020") && !viewed) {
            showIntent.putExtra("ReportType", 5);
            showIntent.putExtra("liuNian", 2020);
        } else if (url.equals("LNBG2021") && !viewed) {
            showIntent.putExtra("ReportType", 5);
            showIntent.putExtra("liuNian", 2021);
        } else if (url.equals("LNBG2022") && !viewed) {
            showIntent.putExtra("ReportType", 5);
            showIntent.putExtra("liuNian", 2022);
        }else if (url.equals("LNBG2023") && !viewed) {
            showIntent.putExtra("ReportType", 5);
            showIntent.putExtra("liuNian", 2023);
        }else if (url.equals("LNBG2024") && !viewed) {
            showIntent.putExtra("ReportType", 5);
            showIntent.putExtra("liuNian", 2024);
        }else if (url.equals("LNBG2025") && !viewed) {
            showIntent.putExtra("ReportType", 5);
            showIntent.putExtra("liuNian", 2025);
        }else if (url.equals("LNBG2026") && !viewed) {
            showIntent.putExtra("ReportType", 5);
            showIntent.putExtra("liuNian", 2026);
        }else if (url.equals("LNBG2027") && !viewed) {
            showIntent.putExtra("ReportType", 5);
            showIntent.putExtra("liuNian", 2027);
        }else if (url.equals("LNBG2028") && !viewed) {
            showIntent.putExtra("ReportType", 5);
            showIntent.putExtra("liuNian", 2028);
        }else if (url.equals("LNBG2029") && !viewed) {
            showIntent.putExtra("ReportType", 5);
            showIntent.putExtra("liuNian", 2029);
        }else if (url.equals("LNBG2030") && !viewed) {
            showIntent.putExtra("ReportType", 5);
            showIntent.putExtra("liuNian", 2030);
        } else if (url.equals("HPBG") && !viewed) {
            showIntent.putExtra("ReportType", 9);
        } else {
            showIntent = null;
            // principalID travels on as the birthday argument, which the four-argument router
            // forwards to the report flows.
            toDiffActivity(activity, url, null, principalID);
        }
        if (showIntent != null)
            activity.startActivity(showIntent);
        return false;
    }

    // 跳转到指定的Activity上
    public static boolean toDiffActivity(Activity activity, String url, String key) {
        // Routes a string key to a screen. Most branches only build castIntent, which is started
        // once at the end; others launch on their own through web views, report flows or
        // for-result starts and leave castIntent null. A null url returns false before any lookup.
        // Every other key returns true whether or not anything opened, and an unmatched key opens
        // nothing. Matching is exact and case-sensitive except for the GRXX branch.
        if (url == null)
            return false;

        // DSXQ is handled before the main chain and does not return; no later branch matches DSXQ,
        // so castIntent stays null and the method ends with true. A null, empty or literal "null"
        // key opens nothing.
        if (url.equals("DSXQ")) {
            if (key != null && key.length() > 0 && !key.equals("null")) {
                // When the current user id equals this fixed string, the link carries 0 as
                // accessToken instead of reading the token holder. The same id comparison
                // elsewhere in this method diverts to the DLTC login dialog.
                if ("339344".equals(UserInfo.getInstance().getPkId())) {
                    Intent intent = new Intent(activity, ShopWebActivity.class);
                    // The key goes into the link as the product alias and is also passed
                    // separately as the alias extra; version, language text and time-zone offset
                    // come from AppData and Tools at call time.
                    String url2 = "https://app.fortune-site.example/web-goodsDetailsDS/index.html?userId=" + UserInfo.getInstance().getPkId() + "&galvalixProductAlias=" + key + "&accessToken=" + 0 + "&client=A&version=" + AppData.getVersion() + "&language=" + AppData.getPPS_Text() + "&timeZoneOffSet=" + Tools.getTimeArea();
                    intent.putExtra("url", url2);
                    intent.putExtra("alias", key);
                    activity.startActivity(intent);
                } else {
                    Intent intent = new Intent(activity, ShopWebActivity.class);
                    // This reads the access token from a static field on HomePageFragment. Until its
                    // token reply has come, that token is empty.
                    String url2 = "https://app.fortune-site.example/web-goodsDetailsDS/index.html?userId=" + UserInfo.getInstance().getPkId() + "&galvalixProductAlias=" + key + "&accessToken=" + HomePageFragment.youzanToken.getAccessToken() + "&client=A&version=" + AppData.getVersion() + "&language=" + AppData.getPPS_Text() + "&timeZoneOffSet=" + Tools.getTimeArea();
                    intent.putExtra("url", url2);
                    intent.putExtra("alias", key);
                    activity.startActivity(intent);
                }
            }
        }
        // Branches that launch on their own leave this null, so the single start at the end never
        // fires twice.
        Intent castIntent = null;
        if (url.equals("SHFX")) {
            castIntent = new Intent(activity, MingPanActivity.class);
            castIntent.putExtra("PaipanActivity", MingPanActivity.PAIPAN_XianTian);
            // SHFX opens the same chart screen as mingPan, but adds the banner extra and skips the
            // user id check.
            castIntent.putExtra("banner", "banner");
        } else if (url.equals("KYM")) {
            castIntent = new Intent(activity, GiftActivity.class);
            // The product id extra is only set for a non-empty key that Tools.isInteger accepts,
            // and it is passed as the original String, not parsed.
            if (key != null && !key.equals("") && Tools.isInteger(key))
                castIntent.putExtra(GiftActivity.PRODUCT_ID, key);
            //产品ID
        } else if (url.equals("QFG")) {
            castIntent = new Intent(activity, ChantingActivity.class);
        } else if (url.equals("QMJM")) {
            // QMJM and qimingjieming build the same web link. For the fixed user id, the recursive
            // call opens LoginDialogActivity by itself and castIntent stays null here.
            if ("339344".equals(UserInfo.getInstance().getPkId())) {
                toDiffActivity(activity, "DLTC", null);
            } else {
                castIntent = new Intent(activity, QifuHtmlActivity.class);
                castIntent.putExtra("webType", "loverpk");
                // The link carries the user id, version, language text and time-zone offset, all
                // read when the key is routed.
                String url2 = "https://app.fortune-site.example/web-naming/subpages/qiMing.html?userId=" + UserInfo.getInstance().getPkId() + "&version=" + AppData.getVersion() + "&language=" + AppData.getPPS_Text() + "&client=A&timeZoneOffSet=" + Tools.getTimeArea();
                castIntent.putExtra("url", url2);
            }
        } else if (url.equals("qimingjieming")) {
            if ("339344".equals(UserInfo.getInstance().getPkId())) {
                toDiffActivity(activity, "DLTC", null);
            } else {
                castIntent = new Intent(activity, QifuHtmlActivity.class);
                castIntent.putExtra("webType", "loverpk");
                String url2 = "https://app.fortune-site.example/web-naming/subpages/qiMing.html?userId=" + UserInfo.getInstance().getPkId() + "&version=" + AppData.getVersion() + "&language=" + AppData.getPPS_Text() + "&client=A&timeZoneOffSet=" + Tools.getTimeArea();
                castIntent.putExtra("url", url2);
            }
        } else if (url.equals("qifugong")) {
            if ("339344".equals(UserInfo.getInstance().getPkId())) {
                toDiffActivity(activity, "DLTC", null);
            } else {
                // qifugong passes key as the web path for QifuHtmlActivity.toWebView, so the
                // caller chooses the page; YYQ, hehun and ziyao use fixed paths instead.
                QifuHtmlActivity.toWebView(activity, key);
            }
        }else if (url.equals("WQ")) {
            castIntent = new Intent(activity, RankListActivity.class);
        } else if (url.equals("CHY") || url.equals("ZW")) {
            // CHY and ZW return true at once and open nothing.
            return true;
        } else if (url.equals("WQWZ"))
            ArticleDetailActivity.toArticleDetailActivity(activity, ArticleDetailActivity.Circle_Article, Integer.parseInt(key));
        else if (url.equals("LYJX")) {
            castIntent = new Intent(activity, YunShiActivity.class);
            castIntent.putExtra("YunShi", YunShiActivity.YUNSHI_TYPE_LiuYue);
        } else if (url.equals("LNJX")) {
            castIntent = new Intent(activity, YunShiActivity.class);
            castIntent.putExtra("YunShi", YunShiActivity.YUNSHI_TYPE_LiuNian);
        } else if (url.equals("MANHUA")) {
            castIntent = new Intent(activity, ArticleListActivity.class);
            castIntent.putExtra("Article", ArticleListActivity.ArticleType_ManHua);
        } else if (url.equals("LYBG")) {
            castIntent = new Intent(activity, LiuYueYunShiReportListActivity.class);
        } else if (url.equals("PP")) {
            castIntent = new Intent(activity, MingPanActivity.class);
        } else if (url.equals("YYQ")) {
            QifuHtmlActivity.toWebView(activity, "web-qifu/index.html?intoType=webIndex");
        } else if (url.equals("PFC")) {
            castIntent = new Intent(activity, SelectDateActivity.class);
        } else if (url.equals("VIPTQ")) {
            // VIP users go straight to the privileges screen. Others get a confirmation dialog
            // from toVIPTQ that leads to ChargeActivity if confirmed, and castIntent stays null.
            if (UserInfo.getInstance().getIsVip())
                castIntent = new Intent(activity, VIPPrivilegeActivity.class);
            else {
                toVIPTQ(activity);
            }
        } else if (url.equals("RSBG")) {
            castIntent = new Intent(activity, KingReportActivity.class);
        } else if (url.equals("LINGFU")) {
            Uri uri = Uri.parse("http://t.cn/Ryi6Kqf");
            // LINGFU starts a VIEW intent for a fixed short link; if no app can handle it, the
            // startActivity at the end throws ActivityNotFoundException, which is not caught here.
            castIntent = new Intent(Intent.ACTION_VIEW, uri);
        } else if (url.equals("GZBG")) {
            // GZBG, JKBG, XYKSBG and SYBG hand off to ReportTools.toReport with report types 3,
            // 13, 18 and 15, with the rest of the arguments fixed; castIntent stays null, so
            // nothing more is started here for them.
            ReportTools.toReport(activity, null, 3, true, true, null, -1, -1, null);
        } else if (url.equals("JKBG")) {
            ReportTools.toReport(activity, null, 13, true, true, null, -1, -1, null);
        } else if (url.equals("XYKSBG")) {
            ReportTools.toReport(activity, null, 18, true, true, null, -1, -1, null);
        } else if (url.equals("YYJN")) {
            // YYJN opens the report content directly with IsMine true, unlike
            // toDiffActivityByViewed, which sends an unviewed YYJN to the introduction screen with
            // ReportType 2.
            castIntent = new Intent(activity, ReportContentActivity.class);
            castIntent.putExtra("ReportType", ReportContentActivity.ReportType_YinYuan);
            castIntent.putExtra("IsMine", true);
        } else if (url.equals("SYBG")) {
            ReportTools.toReport(activity, null, 15, true, true, null, -1, -1, null);
        } else if (url.equals("HPBG")) {
            castIntent = new Intent(activity, HePanActivity.class);
        } else if (url.equals("LNBG")) {
            // Plain LNBG always opens the yearly screen with the flag set to true and a fixed year
            // of 2017.
            castIntent = new Intent(activity, YunShiLiuNianActivity.class);
            castIntent.putExtra("YunShi2017Activity", true);
            castIntent.putExtra("YunShi2017ActivityYear", 2017);
        } else if (url.equals("HUIYUAN")) {
            castIntent = new Intent(activity, ChargeActivity.class);
            if (key != null && !key.equals("") && Tools.isInteger(key)) {
                // A numeric key becomes the request code, so the caller's onActivityResult can
                // tell this launch apart; castIntent is cleared to stop a second, plain start. A
                // missing or non-numeric key leaves castIntent set, and the end of the method
                // starts it normally.
                activity.startActivityForResult(castIntent, Integer.parseInt(key));
                castIntent = null;
            }
        } else if (url.equals("LNBG2017")) {
            // Only 2017–2030 have report branches here. Other "LNBGyyyy" keys fall through and
            // open nothing.
            ReportTools.toReport(activity, null, 5, true, true, null, -1, 2017, null);
        } else if (url.matches("LNBG20(2[4-9]|30)")) {
            ReportTools.toReport(activity, null, 5, true, true, null, -1, Integer.parseInt(url.substring(4)), null);
        } else if (url.equals("LNBG2018")) {
            ReportTools.toReport(activity, null, 5, true, true, null, -1, 2018, null);
        } else if (url.equals("LNBG2019")) {
            ReportTools.toReport(activity, null, 5, true, true, null, -1, 2019, null);
        } else if (url.equals("LNBG2020")) {
            ReportTools.toReport(activity, null, 5, true, true, null, -1, 2020, null);
        } else if (url.equals("LNBG2021")) {
            ReportTools.toReport(activity, null, 5, true, true, null, -1, 2021, null);
        } else if (url.equals("LNBG2022")) {
            ReportTools.toReport(activity, null, 5, true, true, null, -1, 2022, null);
        } else if (url.equals("LNBG2023")) {
            ReportTools.toReport(activity, null, 5, true, true, null, -1, 2023, null);
        } else if (url.equals("CIRCLE"))
            castIntent = new Intent(activity, YunShiLiuNianActivity.class);
        else if (url.equals("XH"))
            ArticleListActivity.toArticleList(activity, ArticleListActivity.ArticleType_ManHua);
        else if (url.equals("SBFX_TOP"))
            ArticleListActivity.toArticleList(activity, ArticleListActivity.ArticleType_ZhuXinManHuaTop);
        else if (url.equals("KPXMJ"))
            ArticleListActivity.toArticleList(activity, ArticleListActivity.ArticleType_XiaoMiJi);
        else if (url.equals("SBFX"))
            ArticleListActivity.toArticleList(activity, ArticleListActivity.ArticleType_ZhuXinManHua);
        else if (url.equals("ZWKT"))
            ArticleListActivity.toArticleList(activity, ArticleListActivity.ArticleType_ZiWeiKeTang);
        else if (url.equals("JH")) {
            castIntent = new Intent(activity, JieHuoActivity.class);
        } else if (url.equals("YSMP")) {
            castIntent = new Intent(activity, MiPuLifeActivity.class);
        } else if (url.equals("ZY")) {
            castIntent = new Intent(activity, WGZiYaoYinYuanActivity.class);
            castIntent.putExtra("WGZiYaoYinYuanActivity", WGZiYaoYinYuanActivity.TYPE_ZiYao);
        } else if (url.equals("DYBG")) {
            // DYBG opens the list screen directly, the same screen toDiffActivityByViewed opens
            // for an unviewed DYBG.
            castIntent = new Intent(activity, DaYunListActivity.class);
        } else if (url.equals("DPBG") || url.equals("dipan")) {
            castIntent = new Intent(activity, QifuHtmlActivity.class);
            castIntent.putExtra("webType", "mingxiang");
            // DPBG and dipan build a link with the user id and version plus a statusBarHeight
            // fixed at 30; unlike the naming link, it carries no language or time-zone values.
            String url2 = "https://app.fortune-site.example/web-dingPan/index.html?userId=" + UserInfo.getInstance().getPkId() + "&version=" + AppData.getVersion() + "&client=A&statusBarHeight=" + 30;
            castIntent.putExtra("url", url2);
        } else if (url.endsWith("GRXX"))
            castIntent = new Intent(activity, UpdateInfoActivity.class);
        else if (url.equals("EWM"))
            castIntent = new Intent(activity, QRCodeActivity.class);
        else if (url.equals("SJHM"))
            castIntent = new Intent(activity, PhoneActivity.class);
        else if (url.equals("QDB"))
            castIntent = new Intent(activity, RankListActivity.class);
        else if (url.equals("YZKX"))
            castIntent = new Intent(activity, WGYanZhiActivity.class);
        else if (url.equals("FNL"))
            castIntent = new Intent(activity, WGFuNengLiangActivity.class);
        else if (url.equals("SYS"))
            activity.startActivityForResult(new Intent(activity, CaptureActivity.class), 1001);
        else if (url.equals("TXL")) {
            castIntent = new Intent(activity, ContactListActivity.class);
        } else if (url.equals("TNTY")) {
            castIntent = new Intent(activity, SameBirthdayActivity.class);
        } else if (url.equals("SKGW")) {
            castIntent = new Intent(activity, SeeActivity.class);
        } else if (url.equals("MZQT")) {
            castIntent = new Intent(activity, WeekPictureActivity.class);
        } else if (url.equals("DINGYUE")) {
            castIntent = new Intent(activity, DingYueActivity.class);
        } else if (url.equals("HYZX")) {
            castIntent = new Intent(activity, ChargeActivity.class);
        } else if (url.equals("TBGL")) {
            castIntent = new Intent(activity, MineTaskActivity.class);
        } else if (url.equals("ZWWZ") || url.equals("culture")) {
            // This key and goodday divert to the login dialog when Tools.isTestUser is true,
            // rather than using the fixed user id comparison of the other guarded keys.
            if (Tools.isTestUser()) {
                toDiffActivity(activity, "DLTC", null);
            } else {
                castIntent = new Intent(activity, CultureActivity.class);
            }
        } else if (url.equals("FAQ")) {
            castIntent = new Intent(activity, HelpQusetionActivity.class);
        } else if (url.equals("FEEDBACK")) {
            castIntent = new Intent(activity, ChatActivity.class);
            // FEEDBACK opens the chat screen with a fixed Identifier string that does not depend
            // on the current user.
            castIntent.putExtra("Identifier", "280551");
        } else if (url.equals("RCJW")) {
            castIntent = new Intent(activity, MingLiActivity.class);
            castIntent.putExtra("Module", MingLiActivity.Module_RiChangJiuWen);
        } else if (url.equals("XTML")) {
            castIntent = new Intent(activity, MingLiActivity.class);
            castIntent.putExtra("Module", MingLiActivity.Module_MingLi);
        } else if (url.equals("BZBD")) {
            castIntent = new Intent(activity, MustKnowActivity.class);
        } else if (url.equals("NWWD")) {
            // NWWD reuses JieHuoActivity with JieHuo_Is_YouAsk true, while JH opens it without
            // that extra.
            castIntent = new Intent(activity, JieHuoActivity.class);
            castIntent.putExtra("JieHuo_Is_YouAsk", true);
        } else if (url.equals("JXBZ")) {
            castIntent = new Intent(activity, BiZhiActivity.class);
        } else if (url.equals("CFBG")) {
            castIntent = new Intent(activity, ReportContentActivity.class);
            castIntent.putExtra("ReportType", ReportContentActivity.ReportType_CaiFu);
            castIntent.putExtra("IsMine", true);
        } else if (url.equals("YYHP")) {
            castIntent = new Intent(activity, HePanActivity.class);
            castIntent.putExtra("HePanType", HePanTools.HePan_AiRen);
        } else if (url.equals("REPORT")) {
            castIntent = new Intent(activity, MineReportActivity.class);
        } else if (url.equals("MR")) {
            castIntent = new Intent(activity, TomorrowActivity.class);
        } else if (url.equals("ZXJD")) {
            castIntent = new Intent(activity, JieDuActivity.class);
            castIntent.putExtra("JieDuType", JieDuActivity.JieDu_ZhanXiang);
        } else if (url.equals("YSJD")) {
            castIntent = new Intent(activity, JieDuActivity.class);
            castIntent.putExtra("JieDuType", JieDuActivity.JieDu_YunShi);
        } else if (url.equals("PFCBG")) {
            castIntent = new Intent(activity, ReportContentActivity.class);
            castIntent.putExtra("ReportType", ReportContentActivity.ReportType_PoFuChan);
        } else if (url.equals("QD")) {
            castIntent = new Intent(activity, DayLoginActivity.class);
        } else if (url.equals("WDRW")) {
            castIntent = new Intent(activity, MineTaskActivity.class);
        } else if (url.equals("ARHP")) {
            // Each of these keys opens HePanNewActivity and passes its own key text unchanged as
            // types, so that text is exactly what the screen receives.
            castIntent = new Intent(activity, HePanNewActivity.class);
            castIntent.putExtra("types", "ARHP");
        } else if (url.equals("PARENTS")) {
            castIntent = new Intent(activity, HePanNewActivity.class);
            castIntent.putExtra("types", "PARENTS");
        } else if (url.equals("MATE_PARENTS")) {
            castIntent = new Intent(activity, HePanNewActivity.class);
            castIntent.putExtra("types", "MATE_PARENTS");
        } else if (url.equals("COLLEAGUE")) {
            castIntent = new Intent(activity, HePanNewActivity.class);
            castIntent.putExtra("types", "COLLEAGUE");
        } else if (url.equals("SUBORDINATE")) {
            castIntent = new Intent(activity, HePanNewActivity.class);
            castIntent.putExtra("types", "SUBORDINATE");
        } else if (url.equals("CUSTOMER")) {
            castIntent = new Intent(activity, HePanNewActivity.class);
            castIntent.putExtra("types", "CUSTOMER");
        } else if (url.equals("LEADER")) {
            castIntent = new Intent(activity, HePanNewActivity.class);
            castIntent.putExtra("types", "LEADER");
        } else if (url.equals("PARTNER")) {
            castIntent = new Intent(activity, HePanNewActivity.class);
            castIntent.putExtra("types", "PARTNER");
        } else if (url.equals("BBHP")) {
            castIntent = new Intent(activity, HePanNewActivity.class);
            castIntent.putExtra("types", "BBHP");
        } else if (url.equals("PYHP")) {
            castIntent = new Intent(activity, HePanNewActivity.class);
            castIntent.putExtra("types", "PYHP");
        } else if (url.equals("FJDR")) {
            castIntent = new Intent(activity, NearPeopleActivity.class);
        } else if (url.equals("SJHZC")) {
            castIntent = new Intent(activity, PhoneRegisterActivity.class);
            // SJHZC and SJHDL both open PhoneRegisterActivity and forward key unchanged as
            // isRegister; the screen sees only what the caller put in key.
            castIntent.putExtra("isRegister", key);
        } else if (url.equals("SJHDL")) {
            castIntent = new Intent(activity, PhoneRegisterActivity.class);
            castIntent.putExtra("isRegister", key);
        } else if (url.equals("DLTC")) {
            castIntent = new Intent(activity, LoginDialogActivity.class);
        } else if (url.equals("HJBG_DLTC")) {
            castIntent = new Intent(activity, LoginDialogActivity.class);
            // HJBG_DLTC opens the same login dialog as DLTC but forwards key as the type extra.
            castIntent.putExtra("type", key);
        } else if (url.equals("YXDL")) {
            castIntent = new Intent(activity, EmailLoginActivity.class);
        } else if (url.equals("MZSM")) {
            castIntent = new Intent(activity, MianZeActivity.class);
        } else if (url.equals("LBNR")) {
            castIntent = new Intent(activity, NewPeopleGiftActivity.class);
        } else if (url.equals("mPanAnaly")) {
            castIntent = new Intent(activity, SanheListActivity.class);
        } else if (url.equals("FMOUSE")) {
            castIntent = new Intent(activity, FamouseHomeActivity.class);
        } else if (url.equals("COURSE")) {
            castIntent = new Intent(activity, MineCourseActivity.class);
        } else if (url.equals("PLN")) {
            castIntent = new Intent(activity, BatchYearActivity.class);
            // The year extra is only set when key has content and is not the literal "null", and
            // it stays a String.
            if (key != null && key.length() > 0 && !key.equals("null"))
                castIntent.putExtra("year", key);
        } else if (url.equals("mingPan")) {
            if ("339344".equals(UserInfo.getInstance().getPkId())) {
                toDiffActivity(activity, "DLTC", null);
            } else {
                castIntent = new Intent(activity, MingPanActivity.class);
                castIntent.putExtra("PaipanActivity", MingPanActivity.PAIPAN_XianTian);
            }
        } else if (url.equals("goodday")) {
            if (Tools.isTestUser()) {
                toDiffActivity(activity, "DLTC", null);
            } else {
                castIntent = new Intent(activity, PermanentCalendarNewActivity.class);
            }
        } else if (url.equals("signin")) {
            castIntent = new Intent(activity, DayLoginActivity.class);
        } else if (url.equals("hepan")) {
            if ("339344".equals(UserInfo.getInstance().getPkId())) {
                toDiffActivity(activity, "DLTC", null);
            } else {
                castIntent = new Intent(activity, MineHePanActivity.class);
                // hepan starts for a result with request code 4 and returns immediately, skipping
                // the final start.
                activity.startActivityForResult(castIntent, 4);
                return true;
            }
        } else if (url.equals("hehun")) {
            if ("339344".equals(UserInfo.getInstance().getPkId())) {
                toDiffActivity(activity, "DLTC", null);
            } else {
                // hehun and ziyao open fixed web paths through QifuHtmlActivity.toWebView and
                // leave castIntent null.
                QifuHtmlActivity.toWebView(activity, "web-marriage/marriage.html?");
            }
        } else if (url.equals("DIANJI")) {
            if ("339344".equals(UserInfo.getInstance().getPkId())) {
                toDiffActivity(activity, "DLTC", null);
            } else {
                castIntent = new Intent(activity, ZiWeiDoushuActivity.class);
            }
        } else if (url.equals("ziyao")) {
            if ("339344".equals(UserInfo.getInstance().getPkId())) {
                toDiffActivity(activity, "DLTC", null);
            } else {
                QifuHtmlActivity.toWebView(activity, "web-qifu/subPage/dailyYao.html?intoType=webIndex");
            }
        }

        if (castIntent != null)
            activity.startActivity(castIntent);
        return true;
    }

    // 跳转到指定的Activity上
    public static boolean toDiffActivity(Activity activity, String url, String key, String birthday) {
        // Same routing as the three-argument overload, plus a birthday for the report flows. GZBG,
        // JKBG, XYKSBG and SYBG pass it as the extra last argument of ReportTools.toReport, and
        // YYJN adds it as the diPanBirthday extra. Yearly LNBG reports and every other branch
        // ignore it, and redirects to the login dialog go through the three-argument overload. A
        // null url returns false; all other keys return true.
        if (url == null)
            return false;

        if (url.equals("DSXQ")) {
            if (key != null && key.length() > 0 && !key.equals("null")) {
                // As in the three-argument overload, the fixed user id gets 0 as accessToken in
                // the link.
                if ("339344".equals(UserInfo.getInstance().getPkId())) {
                    Intent intent = new Intent(activity, ShopWebActivity.class);
                    String url2 = "https://app.fortune-site.example/web-goodsDetailsDS/index.html?userId=" + UserInfo.getInstance().getPkId() + "&galvalixProductAlias=" + key + "&accessToken=" + 0 + "&client=A&version=" + AppData.getVersion() + "&language=" + AppData.getPPS_Text() + "&timeZoneOffSet=" + Tools.getTimeArea();
                    intent.putExtra("url", url2);
                    intent.putExtra("alias", key);
                    activity.startActivity(intent);
                } else {
                    Intent intent = new Intent(activity, ShopWebActivity.class);
                    // The token is read from the same static holder on HomePageFragment as in the
                    // other overload, at the moment this key is routed.
                    String url2 = "https://app.fortune-site.example/web-goodsDetailsDS/index.html?userId=" + UserInfo.getInstance().getPkId() + "&galvalixProductAlias=" + key + "&accessToken=" + HomePageFragment.youzanToken.getAccessToken() + "&client=A&version=" + AppData.getVersion() + "&language=" + AppData.getPPS_Text() + "&timeZoneOffSet=" + Tools.getTimeArea();
                    intent.putExtra("url", url2);
                    intent.putExtra("alias", key);
                    activity.startActivity(intent);
                }
            }
        }
        Intent castIntent = null;

        if (url.equals("SHFX")) {
            castIntent = new Intent(activity, MingPanActivity.class);
            castIntent.putExtra("PaipanActivity", MingPanActivity.PAIPAN_XianTian);
            castIntent.putExtra("banner", "banner");
        } else if (url.equals("KYM")) {
            castIntent = new Intent(activity, GiftActivity.class);
            if (key != null && !key.equals("") && Tools.isInteger(key))
                castIntent.putExtra(GiftActivity.PRODUCT_ID, key);
            //产品ID
        } else if (url.equals("QFG")) {
            castIntent = new Intent(activity, ChantingActivity.class);
        } else if (url.equals("QMJM")) {
            if ("339344".equals(UserInfo.getInstance().getPkId())) {
                // The redirect uses the three-argument overload, so birthday is not carried to the
                // login dialog.
                toDiffActivity(activity, "DLTC", null);
            } else {
                castIntent = new Intent(activity, QifuHtmlActivity.class);
                castIntent.putExtra("webType", "loverpk");
                String url2 = "https://app.fortune-site.example/web-naming/subpages/qiMing.html?userId=" + UserInfo.getInstance().getPkId() + "&version=" + AppData.getVersion() + "&language=" + AppData.getPPS_Text() + "&client=A&timeZoneOffSet=" + Tools.getTimeArea();
                castIntent.putExtra("url", url2);
            }
        } else if (url.equals("qimingjieming")) {
            if ("339344".equals(UserInfo.getInstance().getPkId())) {
                toDiffActivity(activity, "DLTC", null);
            } else {
                castIntent = new Intent(activity, QifuHtmlActivity.class);
                castIntent.putExtra("webType", "loverpk");
                String url2 = "https://app.fortune-site.example/web-naming/subpages/qiMing.html?userId=" + UserInfo.getInstance().getPkId() + "&version=" + AppData.getVersion() + "&language=" + AppData.getPPS_Text() + "&client=A&timeZoneOffSet=" + Tools.getTimeArea();
                castIntent.putExtra("url", url2);
            }
        } else if (url.equals("qifugong")) {
            if ("339344".equals(UserInfo.getInstance().getPkId())) {
                toDiffActivity(activity, "DLTC", null);
            } else {
                QifuHtmlActivity.toWebView(activity, key);
            }
        }else if (url.equals("WQ")) {
            castIntent = new Intent(activity, RankListActivity.class);
        } else if (url.equals("CHY") || url.equals("ZW")) {
            return true;
        } else if (url.equals("WQWZ"))
            ArticleDetailActivity.toArticleDetailActivity(activity, ArticleDetailActivity.Circle_Article, Integer.parseInt(key));
        else if (url.equals("LYJX")) {
            castIntent = new Intent(activity, YunShiActivity.class);
            castIntent.putExtra("YunShi", YunShiActivity.YUNSHI_TYPE_LiuYue);
        } else if (url.equals("LNJX")) {
            castIntent = new Intent(activity, YunShiActivity.class);
            castIntent.putExtra("YunShi", YunShiActivity.YUNSHI_TYPE_LiuNian);
        } else if (url.equals("MANHUA")) {
            castIntent = new Intent(activity, ArticleListActivity.class);
            castIntent.putExtra("Article", ArticleListActivity.ArticleType_ManHua);
        } else if (url.equals("LYBG")) {
            castIntent = new Intent(activity, LiuYueYunShiReportListActivity.class);
        } else if (url.equals("PP")) {
            castIntent = new Intent(activity, MingPanActivity.class);
        } else if (url.equals("YYQ")) {
            QifuHtmlActivity.toWebView(activity, "web-qifu/index.html?intoType=webIndex");
        } else if (url.equals("PFC")) {
            castIntent = new Intent(activity, SelectDateActivity.class);
        } else if (url.equals("VIPTQ")) {
            if (UserInfo.getInstance().getIsVip())
                castIntent = new Intent(activity, VIPPrivilegeActivity.class);
            else {
                toVIPTQ(activity);
            }
        } else if (url.equals("RSBG")) {
            castIntent = new Intent(activity, KingReportActivity.class);
        } else if (url.equals("LINGFU")) {
            Uri uri = Uri.parse("http://t.cn/Ryi6Kqf");
            castIntent = new Intent(Intent.ACTION_VIEW, uri);
        } else if (url.equals("GZBG")) {
            // birthday is appended as a tenth argument, which selects the ReportTools.toReport
            // overload that takes it; the JKBG, XYKSBG and SYBG branches below do the same.
            ReportTools.toReport(activity, null, 3, true, true, null, -1, -1, null, birthday);
        } else if (url.equals("JKBG")) {
            ReportTools.toReport(activity, null, 13, true, true, null, -1, -1, null, birthday);
        } else if (url.equals("XYKSBG")) {
            ReportTools.toReport(activity, null, 18, true, true, null, -1, -1, null, birthday);
        } else if (url.equals("YYJN")) {
            castIntent = new Intent(activity, ReportContentActivity.class);
            // YYJN differs from the other overload only by this diPanBirthday extra.
            castIntent.putExtra("diPanBirthday", birthday);
            castIntent.putExtra("ReportType", ReportContentActivity.ReportType_YinYuan);
            castIntent.putExtra("IsMine", true);
        } else if (url.equals("SYBG")) {
            ReportTools.toReport(activity, null, 15, true, true, null, -1, -1, null, birthday);
        } else if (url.equals("HPBG")) {
            castIntent = new Intent(activity, HePanActivity.class);
        } else if (url.equals("LNBG")) {
            castIntent = new Intent(activity, YunShiLiuNianActivity.class);
            castIntent.putExtra("YunShi2017Activity", true);
            castIntent.putExtra("YunShi2017ActivityYear", 2017);
        } else if (url.equals("HUIYUAN")) {
            castIntent = new Intent(activity, ChargeActivity.class);
            if (key != null && !key.equals("") && Tools.isInteger(key)) {
                // Same request-code handling as the other overload: a numeric key is the request
                // code, and castIntent is cleared.
                activity.startActivityForResult(castIntent, Integer.parseInt(key));
                castIntent = null;
            }
        } else if (url.equals("LNBG2017")) {
            // Yearly reports use the nine-argument toReport, so birthday does not reach them.
            ReportTools.toReport(activity, null, 5, true, true, null, -1, 2017, null);
        } else if (url.equals("LNBG2018")) {
            ReportTools.toReport(activity, null, 5, true, true, null, -1, 2018, null);
        } else if (url.equals("LNBG2019")) {
            ReportTools.toReport(activity, null, 5, true, true, null, -1, 2019, null);
        } else if (url.equals("LNBG2020")) {
            ReportTools.toReport(activity, null, 5, true, true, null, -1, 2020, null);
        } else if (url.equals("LNBG2021")) {
            ReportTools.toReport(activity, null, 5, true, true, null, -1, 2021, null);
        } else if (url.equals("LNBG2022")) {
            ReportTools.toReport(activity, null, 5, true, true, null, -1, 2022, null);
        } else if (url.equals("LNBG2023")) {
            ReportTools.toReport(activity, null, 5, true, true, null, -1, 2023, null);
        } else if (url.matches("LNBG20(2[4-9]|30)")) {
            ReportTools.toReport(activity, null, 5, true, true, null, -1, Integer.parseInt(url.substring(4)), null);
        } else if (url.equals("CIRCLE"))
            castIntent = new Intent(activity, YunShiLiuNianActivity.class);
        else if (url.equals("XH"))
            ArticleListActivity.toArticleList(activity, ArticleListActivity.ArticleType_ManHua);
        else if (url.equals("SBFX_TOP"))
            ArticleListActivity.toArticleList(activity, ArticleListActivity.ArticleType_ZhuXinManHuaTop);
        else if (url.equals("KPXMJ"))
            ArticleListActivity.toArticleList(activity, ArticleListActivity.ArticleType_XiaoMiJi);
        else if (url.equals("SBFX"))
            ArticleListActivity.toArticleList(activity, ArticleListActivity.ArticleType_ZhuXinManHua);
        else if (url.equals("ZWKT"))
            ArticleListActivity.toArticleList(activity, ArticleListActivity.ArticleType_ZiWeiKeTang);
        else if (url.equals("JH")) {
            castIntent = new Intent(activity, JieHuoActivity.class);
        } else if (url.equals("YSMP")) {
            castIntent = new Intent(activity, MiPuLifeActivity.class);
        } else if (url.equals("ZY")) {
            castIntent = new Intent(activity, WGZiYaoYinYuanActivity.class);
            castIntent.putExtra("WGZiYaoYinYuanActivity", WGZiYaoYinYuanActivity.TYPE_ZiYao);
        } else if (url.equals("DYBG")) {
            castIntent = new Intent(activity, DaYunListActivity.class);
        } else if (url.equals("DPBG") || url.equals("dipan")) {
            castIntent = new Intent(activity, QifuHtmlActivity.class);
            castIntent.putExtra("webType", "mingxiang");
            String url2 = "https://app.fortune-site.example/web-dingPan/index.html?userId=" + UserInfo.getInstance().getPkId() + "&version=" + AppData.getVersion() + "&client=A&statusBarHeight=" + 30;
            castIntent.putExtra("url", url2);
        } else if (url.endsWith("GRXX"))
            castIntent = new Intent(activity, UpdateInfoActivity.class);
        else if (url.equals("EWM"))
            castIntent = new Intent(activity, QRCodeActivity.class);
        else if (url.equals("SJHM"))
            castIntent = new Intent(activity, PhoneActivity.class);
        else if (url.equals("QDB"))
            castIntent = new Intent(activity, RankListActivity.class);
        else if (url.equals("YZKX"))
            castIntent = new Intent(activity, WGYanZhiActivity.class);
        else if (url.equals("FNL"))
            castIntent = new Intent(activity, WGFuNengLiangActivity.class);
        else if (url.equals("SYS"))
            activity.startActivityForResult(new Intent(activity, CaptureActivity.class), 1001);
        else if (url.equals("TXL")) {
            castIntent = new Intent(activity, ContactListActivity.class);
        } else if (url.equals("TNTY")) {
            castIntent = new Intent(activity, SameBirthdayActivity.class);
        } else if (url.equals("SKGW")) {
            castIntent = new Intent(activity, SeeActivity.class);
        } else if (url.equals("MZQT")) {
            castIntent = new Intent(activity, WeekPictureActivity.class);
        } else if (url.equals("DINGYUE")) {
            castIntent = new Intent(activity, DingYueActivity.class);
        } else if (url.equals("HYZX")) {
            castIntent = new Intent(activity, ChargeActivity.class);
        } else if (url.equals("TBGL")) {
            castIntent = new Intent(activity, MineTaskActivity.class);
        } else if (url.equals("ZWWZ") || url.equals("culture")) {
            if (Tools.isTestUser()) {
                toDiffActivity(activity, "DLTC", null);
            } else {
                castIntent = new Intent(activity, CultureActivity.class);
            }
        } else if (url.equals("FAQ")) {
            castIntent = new Intent(activity, HelpQusetionActivity.class);
        } else if (url.equals("FEEDBACK")) {
            castIntent = new Intent(activity, ChatActivity.class);
            castIntent.putExtra("Identifier", "280551");
        } else if (url.equals("RCJW")) {
            castIntent = new Intent(activity, MingLiActivity.class);
            castIntent.putExtra("Module", MingLiActivity.Module_RiChangJiuWen);
        } else if (url.equals("XTML")) {
            castIntent = new Intent(activity, MingLiActivity.class);
            castIntent.putExtra("Module", MingLiActivity.Module_MingLi);
        } else if (url.equals("BZBD")) {
            castIntent = new Intent(activity, MustKnowActivity.class);
        } else if (url.equals("NWWD")) {
            castIntent = new Intent(activity, JieHuoActivity.class);
            castIntent.putExtra("JieHuo_Is_YouAsk", true);
        } else if (url.equals("JXBZ")) {
            castIntent = new Intent(activity, BiZhiActivity.class);
        } else if (url.equals("CFBG")) {
            castIntent = new Intent(activity, ReportContentActivity.class);
            castIntent.putExtra("ReportType", ReportContentActivity.ReportType_CaiFu);
            castIntent.putExtra("IsMine", true);
        } else if (url.equals("YYHP")) {
            castIntent = new Intent(activity, HePanActivity.class);
            castIntent.putExtra("HePanType", HePanTools.HePan_AiRen);
        } else if (url.equals("REPORT")) {
            castIntent = new Intent(activity, MineReportActivity.class);
        } else if (url.equals("MR")) {
            castIntent = new Intent(activity, TomorrowActivity.class);
        } else if (url.equals("ZXJD")) {
            castIntent = new Intent(activity, JieDuActivity.class);
            castIntent.putExtra("JieDuType", JieDuActivity.JieDu_ZhanXiang);
        } else if (url.equals("YSJD")) {
            castIntent = new Intent(activity, JieDuActivity.class);
            castIntent.putExtra("JieDuType", JieDuActivity.JieDu_YunShi);
        } else if (url.equals("PFCBG")) {
            castIntent = new Intent(activity, ReportContentActivity.class);
            castIntent.putExtra("ReportType", ReportContentActivity.ReportType_PoFuChan);
        } else if (url.equals("QD")) {
            castIntent = new Intent(activity, DayLoginActivity.class);
        } else if (url.equals("WDRW")) {
            castIntent = new Intent(activity, MineTaskActivity.class);
        } else if (url.equals("ARHP")) {
            castIntent = new Intent(activity, HePanNewActivity.class);
            castIntent.putExtra("types", "ARHP");
        } else if (url.equals("PARENTS")) {
            castIntent = new Intent(activity, HePanNewActivity.class);
            castIntent.putExtra("types", "PARENTS");
        } else if (url.equals("MATE_PARENTS")) {
            castIntent = new Intent(activity, HePanNewActivity.class);
            castIntent.putExtra("types", "MATE_PARENTS");
        } else if (url.equals("COLLEAGUE")) {
            castIntent = new Intent(activity, HePanNewActivity.class);
            castIntent.putExtra("types", "COLLEAGUE");
        } else if (url.equals("SUBORDINATE")) {
            castIntent = new Intent(activity, HePanNewActivity.class);
            castIntent.putExtra("types", "SUBORDINATE");
        } else if (url.equals("CUSTOMER")) {
            castIntent = new Intent(activity, HePanNewActivity.class);
            castIntent.putExtra("types", "CUSTOMER");
        } else if (url.equals("LEADER")) {
            castIntent = new Intent(activity, HePanNewActivity.class);
            castIntent.putExtra("types", "LEADER");
        } else if (url.equals("PARTNER")) {
            castIntent = new Intent(activity, HePanNewActivity.class);
            castIntent.putExtra("types", "PARTNER");
        } else if (url.equals("BBHP")) {
            castIntent = new Intent(activity, HePanNewActivity.class);
            castIntent.putExtra("types", "BBHP");
        } else if (url.equals("PYHP")) {
            castIntent = new Intent(activity, HePanNewActivity.class);
            castIntent.putExtra("types", "PYHP");
        } else if (url.equals("FJDR")) {
            castIntent = new Intent(activity, NearPeopleActivity.class);
        } else if (url.equals("SJHZC")) {
            castIntent = new Intent(activity, PhoneRegisterActivity.class);
            castIntent.putExtra("isRegister", key);
        } else if (url.equals("SJHDL")) {
            castIntent = new Intent(activity, PhoneRegisterActivity.class);
            castIntent.putExtra("isRegister", key);
        } else if (url.equals("YXDL")) {
            castIntent = new Intent(activity, EmailLoginActivity.class);
        } else if (url.equals("MZSM")) {
            castIntent = new Intent(activity, MianZeActivity.class);
        } else if (url.equals("LBNR")) {
            castIntent = new Intent(activity, NewPeopleGiftActivity.class);
        } else if (url.equals("DLTC")) {
            // DLTC and HJBG_DLTC sit later in this chain than in the other overload; keys are
            // matched exactly, so the order does not change the result.
            castIntent = new Intent(activity, LoginDialogActivity.class);
        } else if (url.equals("HJBG_DLTC")) {
            castIntent = new Intent(activity, LoginDialogActivity.class);
            castIntent.putExtra("type", key);
        } else if (url.equals("mPanAnaly")) {
            castIntent = new Intent(activity, SanheListActivity.class);
        } else if (url.equals("FMOUSE")) {
            castIntent = new Intent(activity, FamouseHomeActivity.class);
        } else if (url.equals("COURSE")) {
            castIntent = new Intent(activity, MineCourseActivity.class);
        } else if (url.equals("PLN")) {
            castIntent = new Intent(activity, BatchYearActivity.class);
            if (key != null && key.length() > 0 && !key.equals("null"))
                castIntent.putExtra("year", key);
        } else if (url.equals("mingPan")) {
            if ("339344".equals(UserInfo.getInstance().getPkId())) {
                toDiffActivity(activity, "DLTC", null);
            } else {
                castIntent = new Intent(activity, MingPanActivity.class);
                castIntent.putExtra("PaipanActivity", MingPanActivity.PAIPAN_XianTian);
            }
        } else if (url.equals("goodday")) {
            if (Tools.isTestUser()) {
                toDiffActivity(activity, "DLTC", null);
            } else {
                castIntent = new Intent(activity, PermanentCalendarNewActivity.class);
            }
        } else if (url.equals("signin")) {
            castIntent = new Intent(activity, DayLoginActivity.class);
        } else if (url.equals("hepan")) {
            if ("339344".equals(UserInfo.getInstance().getPkId())) {
                toDiffActivity(activity, "DLTC", null);
            } else {
                castIntent = new Intent(activity, MineHePanActivity.class);
                // Request code 4 and an early return, as in the other overload.
                activity.startActivityForResult(castIntent, 4);
                return true;
            }
        } else if (url.equals("hehun")) {
            if ("339344".equals(UserInfo.getInstance().getPkId())) {
                toDiffActivity(activity, "DLTC", null);
            } else {
                QifuHtmlActivity.toWebView(activity, "web-marriage/marriage.html?");
            }
        } else if (url.equals("DIANJI")) {
            if ("339344".equals(UserInfo.getInstance().getPkId())) {
                toDiffActivity(activity, "DLTC", null);
            } else {
                castIntent = new Intent(activity, ZiWeiDoushuActivity.class);
            }
        } else if (url.equals("ziyao")) {
            if ("339344".equals(UserInfo.getInstance().getPkId())) {
                toDiffActivity(activity, "DLTC", null);
            } else {
                QifuHtmlActivity.toWebView(activity, "web-qifu/subPage/dailyYao.html?intoType=webIndex");
            }
        }

        if (castIntent != null)
            activity.startActivity(castIntent);
        return true;
    }

    private static void toViewReport(Activity activity, String reportURL, String type) {

    }

    /**
     * Shows a two-button dialog built from resource strings for the title, message, cancel and
     * confirm labels, passed in that order. Only confirm gets a listener here, which opens
     * ChargeActivity; what cancel does is up to DialogView.
     */
    private static void toVIPTQ(Activity activity) {
        final DialogView dialog = DialogView.createSureAndCancelDialog(activity, activity.getResources().getString(R.string.tips), activity.getResources().getString(R.string.com_become_vip), activity.getResources().getString(R.string.cancel), activity.getResources().getString(R.string.sure));
        dialog.show();
        dialog.setSureListener(new DialogView.SureListener() {
            @Override
            public void sureClick() {
                // The anonymous listener captures activity, so the dialog holds a reference to
                // that activity for as long as it keeps the listener.
                Intent intent = new Intent(activity, ChargeActivity.class);
                activity.startActivity(intent);
            }
        });
    }

    /**
     * Renders view, draws the resource id image onto it through Tools.add2Bitmap, saves the result
     * as a JPEG named by the current time, then shares a decoded copy of that file on the chosen
     * platform.
     */
    public static void shareView(Activity activity, SHARE_MEDIA share, View view, int id) {
        Bitmap screenBitmap = createViewBitmap(view);
        // The resource is decoded anew on every call; this decoded bitmap is neither kept nor
        // recycled here.
        Bitmap iconBitmap = Tools.add2Bitmap(screenBitmap, BitmapFactory.decodeResource(activity.getResources(), id));
        // AppData.saveShotScreen returns the saved file's path, which is read back on the next
        // line.
        String path = AppData.saveShotScreen(activity, iconBitmap, System.currentTimeMillis() + ".jpg");
        // The shared image is decoded from the saved file, so it is a separate bitmap from
        // screenBitmap and iconBitmap, which is why those two can be recycled right after share()
        // returns. BitmapFactory.decodeFile returns null if the path is null or the file cannot be
        // decoded.
        UMImage image = new UMImage(activity, BitmapFactory.decodeFile(path));
        view.destroyDrawingCache();
        // Only SHARE_MEDIA.SINA gets fixed promotional text with the image; every other platform
        // is sent the image alone.
        if (share == SHARE_MEDIA.SINA)
            new ShareAction(activity)
                    .setPlatform(share)
                    .withText("紫微大师，未卜先知（紫微斗数星座算命：爱情婚姻事业工作赚钱理财怀孕买房买车均有详解！)")
                    .setCallback(ShareTools.shareListener)
                    .withMedia(image)
                    .share();
        else
            new ShareAction(activity)
                    .setPlatform(share)
                    .setCallback(ShareTools.shareListener)
                    .withMedia(image)
                    .share();
        // Recycling frees the pixel memory at once; nothing here uses those two bitmaps
        // afterwards.
        screenBitmap.recycle();
        iconBitmap.recycle();
    }

    /**
     * Works like the overlay variant but without a second image: the view is rendered, saved and
     * shared, and content is used as the text only for SHARE_MEDIA.SINA.
     */
    public static void shareView(Activity activity, SHARE_MEDIA share, View view, String content) {
        Bitmap screenBitmap = createViewBitmap(view);
        String path = AppData.saveShotScreen(activity, screenBitmap, System.currentTimeMillis() + ".jpg");
        UMImage image = new UMImage(activity, BitmapFactory.decodeFile(path));
        view.destroyDrawingCache();
        if (share == SHARE_MEDIA.SINA)
            new ShareAction(activity)
                    .setPlatform(share)
                    .withText(content)
                    .setCallback(ShareTools.shareListener)
                    .withMedia(image)
                    .share();
        else
            new ShareAction(activity)
                    .setPlatform(share)
                    .setCallback(ShareTools.shareListener)
                    .withMedia(image)
                    .share();
        screenBitmap.recycle();
    }

    /**
     * Combines two caller-supplied bitmaps through Tools.add2Bitmap and shares the saved result.
     * Only the combined bitmap is recycled; first and second still belong to the caller.
     */
    public static void shareWithBitmap(Activity activity, SHARE_MEDIA share, Bitmap first, Bitmap second) {
        Bitmap iconBitmap = Tools.add2Bitmap(first, second);
        String path = AppData.saveShotScreen(activity, iconBitmap, System.currentTimeMillis() + ".jpg");
        UMImage image = new UMImage(activity, BitmapFactory.decodeFile(path));
        if (share == SHARE_MEDIA.SINA)
            new ShareAction(activity)
                    .setPlatform(share)
                    .withText("紫微大师，未卜先知（紫微斗数星座算命：爱情婚姻事业工作赚钱理财怀孕买房买车均有详解！)")
                    .setCallback(ShareTools.shareListener)
                    .withMedia(image)
                    .share();
        else
            new ShareAction(activity)
                    .setPlatform(share)
                    .setCallback(ShareTools.shareListener)
                    .withMedia(image)
                    .share();
        iconBitmap.recycle();
    }

    /**
     * Draws the view, with its children and background, into a new bitmap at its current size. The
     * view must already be laid out, because a width or height of 0 makes createBitmap throw
     * IllegalArgumentException. ARGB_8888 takes 4 bytes per pixel, so a 1080×1920 view needs
     * 8,294,400 bytes. The caller owns the result; it is not recycled here.
     */
    public static Bitmap createViewBitmap(View v) {
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);
        return bitmap;
    }

    /**
     * Opens HePanActivity with type as HePanType; the value is passed through unchecked.
     */
    public static void toHePan(Activity activity, int type) {
        Intent castIntent = new Intent(activity, HePanActivity.class);
        castIntent.putExtra("HePanType", type);
        activity.startActivity(castIntent);
    }

    /**
     * 保存view为图片，并插入到媒体库
     */
    public static String _SaveViewToGalley(Context context, View view) {
        // Turns on the view's drawing cache and builds it, then saves that cache bitmap. The cache
        // stays enabled when this returns, and the bitmap is not recycled because it belongs to
        // the view.
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        // Returns the file path from saveImageToGallery, not a media store URI.
        String path = saveImageToGallery(context, bitmap);
        return path;
    }

    /**
     * Returns the view's own drawing cache bitmap, not a copy; the view replaces or frees it when
     * the cache is rebuilt or destroyed, so a caller that keeps it needs its own copy.
     */
    public static Bitmap _GetBitMapFromView(Context context, View view) {
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        return bitmap;
    }

    /**
     * Writes bmp as a JPEG into a new folder at the root of external storage, registers the file
     * with the media store, and returns the file's absolute path.
     */
    public static String saveImageToGallery(Context context, Bitmap bmp) {
        // 首先保存图片
        File appDir = new File(Environment.getExternalStorageDirectory(), "ziweidashi_" + System.currentTimeMillis());
        if (!appDir.exists()) {
            // mkdir creates only this one level and its result is not checked, so a failure shows
            // up as a FileNotFoundException below.
            appDir.mkdir();
        }
        // The file name uses a second clock read, so its number can differ from the folder's by a
        // few milliseconds.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // Quality 100 is the highest JPEG setting; JPEG has no alpha channel, so any
            // transparency in bmp is lost.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // 其次把文件插入到系统图库
        try {
            // insertImage copies the file into the media store as a new image titled with fileName
            // and no description, and the content URI it returns is discarded. If the file is
            // missing it throws FileNotFoundException, which is only printed.
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // The path returned is the file written above, not the media store copy.
        return file.getAbsolutePath();

    }
}
