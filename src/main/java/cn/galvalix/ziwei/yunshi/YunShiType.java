/*
 * Declares seven fortune-period kinds as plain enum constants without fields.
 */
package cn.galvalix.ziwei.yunshi;

public enum YunShiType {
    YunShiType_XianTian,
    YunShiType_DaYun,
    YunShiType_LiuNian,
    YunShiType_LiuYue,
    YunShiType_LiuShi,
    YunShiType_LiuRi,
    YunShiType_SanRi;
}
