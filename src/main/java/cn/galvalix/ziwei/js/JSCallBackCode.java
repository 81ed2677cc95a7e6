/*
 * Integer codes used as back codes on the bridge callbacks, which tell a listener which request a
 * returned string answers. The codes are grouped by feature rather than numbered in order. Every
 * value here is distinct, so a switch on the code can tell each one apart. 100250, 100131 and
 * 100141 extend 10025, 10013 and 10014 by one digit, and they are separate values, not aliases.
 */
package cn.galvalix.ziwei.js;

public class JSCallBackCode {
    /**
     * The core and SIHUA codes run from 10002 to 10016. Codes 10013 to 10016 are declared further
     * down, after the bazi code 4015.
     */
    public final static int JS_CALLBACK_GetInfo = 10002;
    public final static int JS_CALLBACK_GongWei = 10003;
    public final static int JS_CALLBACK_XingXing = 10004;
    public final static int JS_CALLBACK_XingYao_LiuYao = 10005;
    public final static int JS_CALLBACK_XingYao_YunYao = 10006;
    public final static int JS_CALLBACK_GET_ENERGY = 10007;
    public final static int JS_CALLBACK_GET_DaYunPeriod = 10008;
    public final static int JS_CODE_SIHUA_Savesession = 10009;
    public final static int JS_CODE_SIHUA_ZIWEI_Save = 10010;
    //设置四化 人物信息
    public final static int JS_CODE_Save_SIHUA_UserInfo = 10011;
    /**
     * The SIHUA info fetch differs from JS_CALLBACK_GetInfo (10002) and from the FEIXING fetch
     * (10024), so each screen's reply is routed on its own value.
     */
    public final static int JS_CALLBACK_SIHUA_GetInfo = 10012;
    //八字智能测算
    public final static int JS_CODe_Get_BaZi = 4015;
    //获取大运 当前的年龄和当前大运的起止年龄
    public final static int JS_CALLBACK_SIHUA_DaYunagePeriod = 10013;
    //调用H5设置界面上显示的大运地支
    public final static int JS_CALLBACK_SIHUA_DaYunMingPanSection = 10014;
    //调用H5设置界面上 大运命盘 每个宫位上的星星
    public final static int JS_CALLBACK_SIHUA_SectionStars = 10015;
    //获取此人当前的年龄
    public final static int JS_CALLBACK_SIHUA_AgeIndex = 10016;
    /*fei星相关*/
    //保存人物信息
    public final static int JS_CODE_Save_FEIXING_UserInfo = 10023;
    //获取人物信息的方法回调
    public final static int JS_CALLBACK_FEIXING_GetInfo = 10024;
    //获取之后，调用H5的方法多宫位上的之
    public final static int JS_CALLBACK_FEIXING_MingPanSection = 10025;
    //获取之后，调用H5的方法多宫位上的之
    public final static int JS_CALLBACK_FEIXING_MingPanSectionNew = 100250;
    //设置星曜安放方式
    public final static int JS_CALLBACK_FEIXING_SectionStars = 10026;
    //点击星星获取当前的年龄
    public final static int JS_CALLBACK_FEIXING_AgeIndex = 10027;
    //设置三和数据
    public final static int JS_CODE_Save_SANHE_UserInfo = 10028;
    //流年那些需要调用 四化界面的相关java代码
    public final static int JS_CALLBACK_SIHUA_LiuNianMingPanSection = 100141;
    //流年获取当前大运的起止年龄 流年那些需要调用 四化界面的相关java代码
    public final static int JS_CALLBACK_SIHUA_LiuNIanagePeriod = 100131;

    //宫位四化详情
    public final static int JS_CALLBACK_GET_GOONGWeiSiHuaDeatil = 10029;
    /****八字智能测算****/
    //保存 人物信息
    public final static int JS_CODE_Save_BAZI_UserInfo = 10031;
    /**
     * The bazi codes take 10031 to 10036, plus 10046 for the month series, which sits outside that
     * run.
     */
    public final static int JS_CODE_Save_BAZI_getBaZiBasicInfoAndroid = 10032;
    public final static int JS_CODE_Save_BAZI_getBaZi_DAYUN = 10033;
    public final static int JS_CODE_Save_BAZI_getBaZi_LIUNIAN = 10034;
    //流月
    public final static int JS_CODE_Save_BAZI_getBaZi_LIUYUE = 10046;
    public final static int JS_CODE_Save_BAZI_calibrationBaZiInfoInterface = 10035;
    public final static int JS_CODE_Save_BAZI_getBaZiBasicInfoAndroids = 10036;
    /**
     * The short codes, 3001 to 3002 for ziwei and 1005 to 1009 for session, user and day-master
     * requests, are far below the 10000 range and cannot clash with it.
     */
    public final static int JS_CODE_ZIWEI_Save = 3001;
    public final static int JS_CODE_ZIWEI_GET_LUNAR_YEAR = 3002;
    public final static int JS_CODE_SaveUserInfo = 1006;
    public final static int JS_CODE_Savesession = 1005;
    public final static int JS_CODE_Get_RiZhu = 1009;
    //保存临时当前排盘信息
    public final static int JS_CODE_Save_Temp_Session = 4006;
    //保存临时当前排盘信息
    public final static int JS_CODE_Save_Temp_Session_Two = 40061;
    //根据日的干支以及大运 流年获取对应日的命盘信息
    public final static int JS_CODE_Day_Power = 4005;
    //根据日的干支以及大运 流年获取对应日的命盘信息
    public final static int JS_CODE_Day_Power_For_WeiQuan = 4007;

    //保存当前小程序 人的信息
    public final static int JS_CODE_Save_Mate_Info = 4009;
    //当前的能量 根据大运或者流年
    public final static int JS_CODE_Mate_Power = 4010;
    //当前人的小程序 人的信息
    public final static int JS_CODE_Mate_Info = 4011;
    //移动日祈
    public final static int JS_CODE_Mate_Day_Qi = 4012;

    /**
     * The 4005 to 4015 range covers the daily and mate codes. 4015 itself is JS_CODe_Get_BaZi,
     * declared earlier, and 4006 has the one-digit extension 40061.
     */
    public final static int JS_CODE_Mate_Day_Today = 4013;

    public final static int JS_CODE_Mate_JinNang = 4014;


    /**
     * This is the only code in the 20000 range.
     */
    public final static int JS_CODE_Mine_ZhiShu=20001;
}
