/*
 * Checks MingPanData and GongWeiData on charts built directly from JSON strings, with no page or
 * server involved. The areas covered are palace naming and the body mark, decade naming, star
 * order, yao merging and four-transformation stars. palace writes one palace's JSON, placing the
 * names so that 命宫 falls on 午 and the body mark on 戌. Each test feeds such strings through the
 * init methods and reads the results back.
 */
package cn.galvalix.ziwei.paipan.data;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The chart rules the screens draw from, on a chart made for the tests (命宫 at 午, 身宫 at 戌):
 * palace names and marks, the order of stars, the yao of decade and year, the transformations
 * across the chart and the three-sides-four-directions points.
 */
@RunWith(RobolectricTestRunner.class)
public class MingPanDataTest {

    private static final String[] DI_ZHI = {"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};
    /**
     * Palace names counted from 命宫; palace() lays them backwards from 午.
     */
    private static final String[] GONG = {"命宫", "兄弟", "夫妻", "子女", "财帛", "疾厄", "迁移", "交友", "官禄", "田宅", "福德", "父母"};

    private static String palace(int i, String more) throws Exception {
        // index is 1-based, and the name is GONG[(6 − i + 12) % 12], so i = 6 (午) gets 命宫 and i =
        // 10 (戌) gets 官禄 with (身宫) appended; more lets a test start from extra fields.
        JSONObject p = new JSONObject(more == null ? "{}" : more).put("index", i + 1).put("diZhi", DI_ZHI[i])
                .put("tianGan", "甲").put("gongWei", GONG[(6 - i + 12) % 12] + (i == 10 ? "(身宫)" : ""));
        return p.toString();
    }

    @Test
    public void palacesKeepTheirNameBodyMarkAndAge() throws Exception {
        MingPanData chart = new MingPanData(6, "");
        for (int i = 0; i < 12; i++) {
            // 午 gets xuSui -3, 未 gets false, and every other palace 37.
            chart.initGongWei(i + 1, palace(i, i == 6 ? "{\"xuSui\":\"-3\"}" : i == 7 ? "{\"xuSui\":\"false\"}" : "{\"xuSui\":\"37\"}"));
        }
        GongWeiData ming = chart.getGongWeiDataByDiZhi("午");
        assertEquals("命宫", ming.getGongWeiName());
        assertFalse(ming.isShengGong);
        // A negative age is stored as 0.
        assertEquals("0", ming.xuSui);
        // An age that is not a number is stored as null.
        assertNull(chart.getGongWeiDataByDiZhi("未").xuSui);
        GongWeiData body = chart.getGongWeiDataByDiZhi("戌");
        // The (身宫) mark is cut off the name and kept as isShengGong instead.
        assertEquals("官禄", body.getGongWeiName());
        assertTrue(body.isShengGong);
        // tianGan_DiZhi joins the stem and the branch.
        assertEquals("甲戌", body.tianGan_DiZhi);
        // From 午 the trines are 戌 and 寅, and the opposite is 子.
        assertEquals("[午, 戌, 寅, 子]", Arrays.toString(chart.getLinePoint("命宫")));
        // a name the chart does not have falls back to 子
        assertEquals("[子, 辰, 申, 午]", Arrays.toString(chart.getLinePoint("无此宫")));
    }

    @Test
    public void decadeChartFindsItsPalacesByTheDecadeName() throws Exception {
        MingPanData decade = new MingPanData(MingPanData.MingPanType.MingPan_DaYun, 3);
        for (int i = 0; i < 12; i++) {
            // GONG[(8 − i + 12) % 12] puts the decade's 命宫 on i = 8, 申.
            decade.initGongWei(i + 1, palace(i, new JSONObject().put("daYunGongWei", GONG[(8 - i + 12) % 12]).toString()));
        }
        assertEquals(MingPanData.MingPanType.MingPan_DaYun, decade.getMingPanType());
        // A decade palace is named by its daYunGongWei; its gongWei here would be 福德.
        assertEquals("命宫", decade.getGongWeiDataByDiZhi("申").getGongWeiName());
        // From 申 the trines are 子 and 辰, and the opposite is 寅.
        assertEquals("[申, 子, 辰, 寅]", Arrays.toString(decade.getLinePoint("命宫")));
    }

    @Test
    public void smallLimitStarsComeFirstAndMainStarsAreLeftToTheChart() throws Exception {
        GongWeiData palace = new GongWeiData(GongWeiData.GongWeiType.GongWei_XianTian);
        JSONArray xiaoXian = new JSONArray().put(new JSONObject().put("name", "左辅")).put(new JSONObject().put("name", "右弼"));
        JSONArray stars = new JSONArray()
                .put(new JSONObject().put("name", "紫微").put("mainStar", "true"))
                .put(new JSONObject().put("name", "文昌").put("siHua", "科").put("color", "#112233"))
                .put(new JSONObject().put("name", "天马"));
        // The small-limit stars are placed before the stars from the JSON.
        palace.initXingXing(stars.toString(), xiaoXian);

        // Five stars go in and four come out, because the main star 紫微 is not kept in this list.
        assertEquals(4, palace.getXingxings().size());
        String names = "";
        for (int i = 0; i < 4; i++) {
            names += palace.getXingxings().get(i).name;
        }
        assertEquals("左辅右弼文昌天马", names);
        XingXingData wenChang = palace.getXingxings().get(2);
        assertEquals("科", wenChang.siHua);
        // #112233 is read as an opaque colour, with alpha ff added.
        assertEquals(0xff112233, wenChang.color);
        assertNull(palace.getXingxings().get(3).siHua);
    }

    @Test
    public void yaoOfDecadeAndYearAddUpInEachPalace() throws Exception {
        MingPanData year = new MingPanData(2026);
        JSONArray yun = new JSONArray();
        JSONArray liu = new JSONArray();
        for (int i = 0; i < 12; i++) {
            yun.put(new JSONObject().put("starArray", new JSONArray().put(new JSONObject().put("name", "运禄").put("shortName", "运禄"))));
            liu.put(new JSONObject().put("starArray", i == 0 ? new JSONArray().put(new JSONObject().put("name", "年羊")) : new JSONArray()));
        }
        // Decade yao are loaded first, then the year's, and each palace keeps them in that order.
        year.initXingYao(XingYaoData.XingYaoType.XingYao_YunYao, yun.toString());
        year.initXingYao(XingYaoData.XingYaoType.XingYao_LiuYao, liu.toString());

        // The first array entries land in the palace at list index 1, which therefore holds a
        // decade yao and 年羊.
        GongWeiData first = year.getGongWeiData().get(1);
        assertEquals(2, first.getXingYaoDatas().size());
        assertEquals(XingYaoData.XingYaoType.XingYao_YunYao, first.getXingYaoDatas().get(0).type);
        assertEquals("运禄", first.getXingYaoDatas().get(0).shortName);
        assertEquals(XingYaoData.XingYaoType.XingYao_LiuYao, first.getXingYaoDatas().get(1).type);
        // without a short name the first character of the name is drawn
        assertEquals("年", first.getXingYaoDatas().get(1).shortName);
        // The next palace holds only its decade yao, because its year entry was empty.
        assertEquals(1, year.getGongWeiData().get(2).getXingYaoDatas().size());
    }

    @Test
    public void fourTransformationStarsCarryTheArrowAcrossAndTheSelfTransformation() throws Exception {
        GongWeiData palace = new GongWeiData(GongWeiData.GongWeiType.GongWei_SiHua);
        // siHuaOfDui is given at palace level and is read back from each star.
        palace.initSihuaStar(new JSONObject().put("siHuaOfDui", "忌")
                .put("starArry", new JSONArray()
                        .put(new JSONObject().put("name", "太阳").put("siHua", "禄").put("siHuaPanOfSelf", "↓禄"))
                        .put(new JSONObject().put("name", "巨门"))).toString());
        SiHuaStarData sun = palace.getSihuaStars().get(0);
        assertEquals("忌", sun.siHuaOfDui);
        assertEquals("禄", sun.siHua);
        // A siHuaPanOfSelf value marks a self-transformation, and a star without one reads false.
        assertTrue(sun.ifSiHuaPanOfSelf);
        assertFalse(palace.getSihuaStars().get(1).ifSiHuaPanOfSelf);

        GongWeiData empty = new GongWeiData(GongWeiData.GongWeiType.GongWei_SiHua);
        // Even with no stars, one entry is made, with no name, carrying the palace's siHuaOfDui.
        empty.initSihuaStar(new JSONObject().put("siHuaOfDui", "").put("starArry", new JSONArray()).toString());
        assertEquals(1, empty.getSihuaStars().size());
        assertNull(empty.getSihuaStars().get(0).name);
        assertEquals("", empty.getSihuaStars().get(0).siHuaOfDui);
    }
}
