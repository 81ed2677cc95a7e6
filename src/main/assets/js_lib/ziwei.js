// The ziwei chart functions the app calls on its chart pages, and the session store they read.
// The astrology comes from iztro (palaces, stars, brightness, four transformations, decades, years,
// months, days, hours) and lunar-javascript (calendar). A palace section i is the branch ZW_ZHI[i]
// (子 = 0 ... 亥 = 11); iztro counts its palaces from 寅.

var ZW_ZHI = ["子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"];
var ZW_GAN = ["甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸"];
var ZW_HUA = ["禄", "权", "科", "忌"];
// iztro's palace names where the app says it otherwise
var ZW_NAMES = {"仆役": "交友", "官禄": "事业"};

var zwBirths = {};
var zwTokens = 0;
var zwLast = null;
var zwUser = null;
var zwToday = null;
var zwConfig = null;
var zwCache = {};

function zwName(name) {
  return ZW_NAMES[name] || name;
}

function zwArgs(s) {
  return String(s === undefined || s === null ? "" : s).split(",");
}

// A birth from year, month, day (lunar when lunarInput, 闰 before a leap month), hour text, gender.
function zwMakeBirth(gender, y, m, d, hourText, lunarInput) {
  var branch = null;
  for (var i = 0; i < 12; i++) {
    if (String(hourText).indexOf(ZW_ZHI[i]) >= 0) { branch = i; break; }
  }
  if (branch === null) {
    var h = parseInt(hourText, 10);
    branch = isNaN(h) ? 6 : Math.floor(((h + 1) % 24) / 2);
  }
  var late = String(hourText).indexOf("晚") >= 0;
  var hour = late ? 23 : branch * 2;
  var solar;
  // months and days come as numbers or as their Chinese names (闰四月, 腊月, 廿三)
  var month = zwMonthOf(String(m).replace("閏", "闰").replace("臘", "腊"));
  var leap = month < 0;
  month = Math.abs(month);
  var day = zwDayOf(d);
  if (lunarInput) {
    try {
      solar = Lunar.fromYmdHms(parseInt(y, 10), leap ? -month : month, day, hour, 0, 0).getSolar();
    } catch (e) {
      // a day past the end of a short month, or a leap month the year hasn't: its last day, the plain month
      var lm = LunarMonth.fromYm(parseInt(y, 10), leap ? -month : month) || LunarMonth.fromYm(parseInt(y, 10), month);
      solar = Lunar.fromYmdHms(parseInt(y, 10), lm.getMonth(), Math.min(day, lm.getDayCount()), hour, 0, 0).getSolar();
    }
  } else {
    solar = Solar.fromYmdHms(parseInt(y, 10), month, day, hour, 0, 0);
  }
  return {gender: String(gender).indexOf("女") >= 0 ? "女" : "男", year: solar.getYear(), month: solar.getMonth(),
    day: solar.getDay(), hour: hour, timeIndex: late ? 12 : branch, branch: ZW_ZHI[branch],
    lunarInput: !!lunarInput, solar: solar, lunar: solar.getLunar()};
}

// saveUserBasicInfo("pps,name,男,1990,5,13,午时,true"[, slot]): keeps the birth, answers its token.
function saveUserBasicInfo(info, slot) {
  var a = zwArgs(info);
  var birth = zwMakeBirth(a[2], a[3], a[4], a[5], a[6], a[7] === "true");
  birth.pps = a[0];
  birth.token = "token" + (++zwTokens);
  zwBirths[birth.token] = birth;
  zwLast = birth;
  return birth.token;
}

// saveUserInfo("{'gender':'男','birthday':'1990-5-13-午时','isLunarDate':'true'}"): the signed-in user.
function saveUserInfo(info) {
  var o;
  try {
    o = JSON.parse(String(info).replace(/'/g, "\""));
  } catch (e) {
    return "";
  }
  var b = String(o.birthday || "").split("-");
  if (b.length < 4 || b[0] === "null") {
    return "";
  }
  zwUser = zwMakeBirth(o.gender, b[0], b[1], b[2], b[3], String(o.isLunarDate) === "true");
  zwUser.token = "user";
  return "ok";
}

// saveSession('2026,12,14'): the app's day.
function saveSession(date) {
  var a = zwArgs(date);
  zwToday = {year: parseInt(a[0], 10), month: parseInt(a[1], 10), day: parseInt(a[2], 10)};
  return "ok";
}

// saveConfig('pps,...'): the chart settings.
function saveConfig(config) {
  zwConfig = String(config);
  return "ok";
}

function zwBirth(token) {
  var t = zwArgs(token)[0];
  return zwBirths[t] || zwLast || zwUser;
}

function zwTodaySolar() {
  if (zwToday && zwToday.year) {
    return Solar.fromYmdHms(zwToday.year, zwToday.month, zwToday.day, 12, 0, 0);
  }
  var now = new Date();
  return Solar.fromYmdHms(now.getFullYear(), now.getMonth() + 1, now.getDate(), 12, 0, 0);
}

function zwAstro(birth) {
  if (!birth.astro) {
    birth.astro = iztro.astro.bySolar(birth.year + "-" + birth.month + "-" + birth.day, birth.timeIndex, birth.gender, true, "zh-CN");
  }
  return birth.astro;
}

// section i (子 = 0) <-> iztro palace index (寅 = 0)
function zwIz(i) {
  return ((i - 2) % 12 + 12) % 12;
}

function zwSection(iz) {
  return (iz + 2) % 12;
}

// The decades in order of age: [{palace, range}].
function zwDecades(birth) {
  if (!birth.decades) {
    birth.decades = zwAstro(birth).palaces.slice().sort(function (p, q) { return p.decadal.range[0] - q.decadal.range[0]; });
  }
  return birth.decades;
}

// The lunar month number of a month name ("五月", "闰五月", "冬月", "5"): negative for a leap month.
function zwMonthOf(name) {
  var s = String(name);
  var leap = s.indexOf("闰") >= 0;
  s = s.replace("闰", "").replace("月", "");
  var n = parseInt(s, 10);
  if (isNaN(n)) {
    var names = ["正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"];
    var alt = {"一": 1, "十一": 11, "十二": 12, "冬": 11, "腊": 12, "正": 1};
    n = alt[s] || names.indexOf(s) + 1;
  }
  if (!n) n = 1;
  return leap ? -n : n;
}

// The lunar day number of a day name ("初六", "十五", "二十一", "廿三", "三十", "6").
function zwDayOf(name) {
  var s = String(name).replace("初", "").replace("廿", "二十").replace("卅", "三十");
  var n = parseInt(s, 10);
  if (!isNaN(n)) return n;
  var digits = "〇一二三四五六七八九";
  var ten = s.indexOf("十");
  if (ten < 0) return Math.max(1, digits.indexOf(s));
  var tens = ten === 0 ? 1 : digits.indexOf(s.charAt(0));
  var ones = ten === s.length - 1 ? 0 : digits.indexOf(s.charAt(ten + 1));
  return tens * 10 + ones;
}

function zwHourOf(name) {
  var s = String(name);
  for (var i = 0; i < 12; i++) {
    if (s.indexOf(ZW_ZHI[i]) >= 0) return i * 2;
  }
  var h = parseInt(s, 10);
  return isNaN(h) ? 12 : h;
}

// A solar day inside lunar year y (today when it is this year, else the year's first day).
function zwYearDay(y) {
  var today = zwTodaySolar();
  if (today.getLunar().getYear() === y) return today;
  return Lunar.fromYmdHms(y, 1, 1, 12, 0, 0).getSolar();
}

// The chart the app asks for: kind and its arguments after the token, the palace index last.
// Answers {birth, kind, h (iztro horoscope or null), date (Solar)}.
function zwChart(kind, a) {
  var birth = zwBirth(a[0]);
  var key = kind + ":" + a.slice(0, a.length - 1).join(",") + ":" + (birth && birth.token);
  if (zwCache[key]) return zwCache[key];
  var date = null;
  var decade = null;
  if (kind === "XianTian") {
    date = zwTodaySolar();
  } else if (kind === "DaYun") {
    var decades = zwDecades(birth);
    decade = decades[Math.max(0, Math.min(11, parseInt(a[1], 10) - 1))];
    var y = birth.lunar.getYear() + decade.decadal.range[0] - 1;
    var today = zwTodaySolar();
    var age = today.getLunar().getYear() - birth.lunar.getYear() + 1;
    date = age >= decade.decadal.range[0] && age <= decade.decadal.range[1] ? today : zwYearDay(y);
  } else {
    var year = parseInt(a[1], 10);
    if (kind === "LiuNian") {
      date = zwYearDay(year);
    } else {
      var month = zwMonthOf(a[2]);
      var day = kind === "LiuYue" ? 15 : zwDayOf(a[3]);
      var hour = kind === "LiuYue" || kind === "LiuRi" ? 12 : zwHourOf(a[4]);
      var minute = kind === "LiuFen" ? parseInt(a[5], 10) || 0 : 0;
      try {
        date = Lunar.fromYmdHms(year, month, day, hour, minute, 0).getSolar();
      } catch (e) {
        date = Lunar.fromYmdHms(year, Math.abs(month), Math.min(day, 29), hour, minute, 0).getSolar();
      }
    }
  }
  var h = zwAstro(birth).horoscope(new Date(date.getYear(), date.getMonth() - 1, date.getDay(), date.getHour() || 12, 0, 0),
    Math.floor(((date.getHour() + 1) % 24) / 2));
  var chart = {birth: birth, kind: kind, h: h, date: date, decade: decade};
  zwCache[key] = chart;
  zwLastChart = chart;
  return chart;
}
var zwLastChart = null;

var ZW_SCOPES = ["DaYun", "LiuNian", "LiuYue", "LiuRi", "LiuShi", "LiuFen"];

function zwDeeper(kind, than) {
  return ZW_SCOPES.indexOf(kind) >= ZW_SCOPES.indexOf(than);
}

function zwGanZhi(p) {
  return p ? p.heavenlyStem + p.earthlyBranch : "";
}

// One palace of a chart, in the fields GongWeiData reads.
function zwPalace(chart, i) {
  var birth = chart.birth, astro = zwAstro(birth), h = chart.h;
  var iz = zwIz(i), p = astro.palaces[iz];
  var by = birth.lunar.getYear();
  var year = chart.date.getLunar().getYear();
  var yearBranch = ZW_ZHI.indexOf(h.yearly.earthlyBranch);
  // 流年斗君: from the year's branch back by the birth month, then on by the birth hour
  var douJun = ZW_ZHI[((yearBranch - (Math.abs(birth.lunar.getMonth()) - 1) + birth.timeIndex % 12) % 12 + 12) % 12];
  var o = {
    index: i + 1,
    tianGan: p.heavenlyStem,
    diZhi: p.earthlyBranch,
    gongWei: zwName(p.name) + (p.isBodyPalace ? "(身宫)" : ""),
    agePeriod_begin: String(p.decadal.range[0]),
    agePeriod_end: String(p.decadal.range[1]),
    daXianBeginYear: String(by + p.decadal.range[0] - 1),
    daXianEndYear: String(by + p.decadal.range[1] - 1),
    xianTianAge: String(p.decadal.range[0]),
    xiaoXianAge: String(p.ages[0]),
    changSheng: p.changsheng12,
    taiSuiShaLu: p.boshi12,
    liuNianSuiQian: h.yearly.yearlyDecStar.suiqian12[iz],
    liuNianJiangQian: h.yearly.yearlyDecStar.jiangqian12[iz],
    mingJu: astro.fiveElementsClass,
    mingZhu: astro.soul,
    shenZhu: astro.body,
    xuSui: String(year - by + 1),
    liuNian: String(year),
    liuNianGanZhi: zwGanZhi(h.yearly),
    liuNianDouJun: douJun,
    xiaoXianIndex: zwSection(h.age.index)
  };
  if (chart.kind !== "XianTian") {
    o.daYunGongWei = zwName(h.decadal.palaceNames[iz]);
    o.currentDaYunIndex = zwAgePeriod(birth, year).currentDaYunIndex;
  }
  if (zwDeeper(chart.kind, "LiuNian")) o.liuNianGongWei = zwName(h.yearly.palaceNames[iz]);
  if (zwDeeper(chart.kind, "LiuYue")) {
    o.liuYueGongWei = zwName(h.monthly.palaceNames[iz]);
    o.liuYueGanZhi = zwGanZhi(h.monthly);
    o.month = chart.date.getLunar().getMonthInChinese() + "月";
  }
  if (zwDeeper(chart.kind, "LiuRi")) {
    o.liuRiGongWei = zwName(h.daily.palaceNames[iz]);
    o.liuRiGanZhi = zwGanZhi(h.daily);
    o.dateInfo = chart.date.toYmd();
  }
  if (zwDeeper(chart.kind, "LiuShi")) {
    o.liuShiGongWei = zwName(h.hourly.palaceNames[iz]);
    o.liuShiGanZhi = zwGanZhi(h.hourly);
  }
  if (chart.kind === "LiuFen") o.liuMinGongWei = o.liuShiGongWei;
  return o;
}

// The stars of a palace: main, minor and other stars, their brightness and transformations.
function zwStars(chart, i) {
  var astro = zwAstro(chart.birth), h = chart.h, p = astro.palaces[zwIz(i)];
  var scopes = [["daYunSiHua", "decadal", "DaYun"], ["liuNianSiHua", "yearly", "LiuNian"], ["liuYueSiHua", "monthly", "LiuYue"],
    ["liuRiSiHua", "daily", "LiuRi"], ["liuShiSiHua", "hourly", "LiuShi"]];
  var out = [];
  function add(list, color) {
    for (var k = 0; k < list.length; k++) {
      var s = list[k];
      var star = {name: s.name, color: color};
      if (s.brightness) star.descriptor = s.brightness;
      if (s.mutagen) { star.siHua = s.mutagen; star.mingGongSiHua = s.mutagen; }
      for (var j = 0; j < scopes.length; j++) {
        if (chart.kind !== "XianTian" && zwDeeper(chart.kind, scopes[j][2])) {
          var m = h[scopes[j][1]].mutagen.indexOf(s.name);
          if (m >= 0) star[scopes[j][0]] = ZW_HUA[m];
        }
      }
      out.push(star);
    }
  }
  add(p.majorStars, "#8b1a1a");
  add(p.minorStars, "#1a4f8b");
  add(p.adjectiveStars, "#555555");
  return out;
}

// The yao of each palace: flag 1 the scope above the chart's own (the decade's for a year chart), 0 its own.
function zwYao(kind, a) {
  var chart = zwLastChart && zwLastChart.kind === kind && zwLastChart.birth === zwBirth(a[0]) ? zwLastChart : zwChart(kind, [a[0], "0"]);
  var order = ["decadal", "yearly", "monthly", "daily", "hourly", "hourly"];
  var k = ZW_SCOPES.indexOf(kind);
  var scope = a[1] === "1" ? order[Math.max(0, k - 1)] : (kind === "DaYun" ? null : order[k]);
  if (kind === "DaYun" && a[1] === "1") scope = "decadal";
  var out = [];
  for (var i = 0; i < 12; i++) {
    var stars = scope ? chart.h[scope].stars[zwIz(i)] : [];
    var arr = [];
    for (var j = 0; j < stars.length; j++) arr.push({name: stars[j].name, shortName: stars[j].name});
    out.push({starArray: arr});
  }
  return out;
}

function zwSectionCall(kind, args) {
  var a = zwArgs(args);
  var chart = zwChart(kind, a);
  return JSON.stringify(zwPalace(chart, parseInt(a[a.length - 1], 10)));
}

function zwStarsCall(kind, args) {
  var a = zwArgs(args);
  var birth = zwBirth(a[0]);
  var chart = zwLastChart && zwLastChart.birth === birth && (zwLastChart.kind === kind || kind === "LiuShi" && zwLastChart.kind === "LiuFen")
    ? zwLastChart : zwChart(kind === "XianTian" ? "XianTian" : kind, kind === "XianTian" ? [a[0], "0"] : [a[0], "1", "0"]);
  return zwStars(chart, parseInt(a[1], 10));
}

function getXianTianMingPanSection(a) { return zwSectionCall("XianTian", a); }
// getDaYunMingPanSection("token,decade,i"), with the four-transformation chart's marks
function getDaYunMingPanSection(a) {
  var p = zwArgs(a);
  var chart = zwChart("DaYun", p.slice(0, 3));
  return JSON.stringify(zwFlyMarks(chart, parseInt(p[2], 10), zwPalace(chart, parseInt(p[2], 10))));
}
function getLiuNianMingPanSection(a) {
  var p = zwArgs(a);
  // (token, decade, index, year) from the four-transformation chart; (token, year, index) elsewhere
  if (p.length > 3) {
    var chart = zwChart("LiuNian", [p[0], p[3], p[2]]);
    return JSON.stringify(zwFlyMarks(chart, parseInt(p[2], 10), zwPalace(chart, parseInt(p[2], 10))));
  }
  return zwSectionCall("LiuNian", a);
}
function getLiuYueMingPanSection(a) { return zwSectionCall("LiuYue", a); }
function getLiuRiMingPanSection(a) { return zwSectionCall("LiuRi", a); }
function getLiuShiMingPanSection(a) { return zwSectionCall("LiuShi", a); }
function getLiuFenMingPanSection(a) { return zwSectionCall("LiuFen", a); }

function getXianTianMingPanSectionStars(a) { return zwStarsCall("XianTian", a); }
function getDaYunMingPanSectionStars(a) { return zwStarsCall("DaYun", a); }
function getLiuNianMingPanSectionStars(a) { return zwStarsCall("LiuNian", a); }
function getLiuYueMingPanSectionStars(a) { return zwStarsCall("LiuYue", a); }
function getLiuRiMingPanSectionStars(a) { return zwStarsCall("LiuRi", a); }
function getLiuShiMingPanSectionStars(a) { return zwStarsCall("LiuShi", a); }

function getDaYunMingPanSectionXingYao(a) { return zwYao("DaYun", zwArgs(a)); }
function getLiuNianMingPanSectionXingYao(a) { return zwYao("LiuNian", zwArgs(a)); }
function getLiuYueMingPanSectionXingYao(a) { return zwYao("LiuYue", zwArgs(a)); }
function getLiuRiMingPanSectionXingYao(a) { return zwYao("LiuRi", zwArgs(a)); }
function getLiuShiMingPanSectionXingYao(a) { return zwYao("LiuShi", zwArgs(a)); }

// getUserInfo("token[,year[,...]]"): the birth as the chart headers show it, with the pillars'
// hidden stems, ten gods and na yin and the bazi decades (lunar-javascript).
function getUserInfo(a) {
  var birth = zwBirth(a);
  if (!birth) return "";
  if (!birth.info) birth.info = zwUserInfo(birth);
  return JSON.parse(JSON.stringify(birth.info));
}

function zwUserInfo(birth) {
  var astro = zwAstro(birth), lunar = birth.lunar, ec = lunar.getEightChar();
  var yang = "甲丙戊庚壬".indexOf(lunar.getYearGan()) >= 0;
  var lm = lunar.getMonth();
  var hour = birth.timeIndex === 12 ? "晚子" : birth.timeIndex === 0 ? "早子" : birth.branch;
  var daYun = [], yun = ec.getYun(birth.gender === "男" ? 1 : 0).getDaYun();
  for (var k = 0; k < yun.length; k++) {
    if (yun[k].getGanZhi()) daYun.push({setYear: String(yun[k].getStartYear()), setGanZhi: yun[k].getGanZhi()});
  }
  return {
    gender: birth.gender,
    genderDescriptor: yang ? "阳" : "阴",
    bazi: [ec.getYear(), ec.getMonth(), ec.getDay(), ec.getTime()].join("-"),
    birthday: [birth.year, birth.month, birth.day, hour].join("-"),
    lunarBirthday: [lunar.getYear(), (lm < 0 ? "闰" : "") + Math.abs(lm), lunar.getDay(), hour].join("-"),
    siHuaLunarYearGanZhi: lunar.getYearInGanZhi(),
    lunarMonth: lunar.getMonthInChinese() + "月",
    lunarDay: lunar.getDayInChinese(),
    zodiac: lunar.getYearShengXiao(),
    mingJu: astro.fiveElementsClass,
    mingZhu: astro.soul,
    shenZhu: astro.body,
    mingGong: ec.getMingGong(),
    taiYuan: ec.getTaiYuan(),
    riKong: ec.getDayXunKong(),
    daYunBeginYear: daYun.length ? daYun[0].setYear : "",
    daYunPeriod: daYun,
    shiShenAndCangGanAndNaYIn: {
      nianCangGan: ec.getYearHideGan().join(""), nianShiShen: ec.getYearShiShenGan(), nianNaYin: ec.getYearNaYin(),
      yueCangGan: ec.getMonthHideGan().join(""), yueShiShen: ec.getMonthShiShenGan(), yueNaYin: ec.getMonthNaYin(),
      riCangGan: ec.getDayHideGan().join(""), riShiShen: ec.getDayShiShenGan(), riNaYin: ec.getDayNaYin(),
      shiCangGan: ec.getTimeHideGan().join(""), shiShiShen: ec.getTimeShiShenGan(), shiNaYin: ec.getTimeNaYin()
    }
  };
}

// getDaYunagePeriod("token,lunarYear"): the decades and the one the year falls in (1-based).
function zwAgePeriod(birth, year) {
  birth.periods = birth.periods || {};
  if (!birth.periods[year]) birth.periods[year] = zwAgePeriodOf(birth, year);
  return birth.periods[year];
}

function zwAgePeriodOf(birth, year) {
  var decades = zwDecades(birth);
  var age = year - birth.lunar.getYear() + 1;
  var current = 1, list = [];
  for (var k = 0; k < decades.length; k++) {
    var d = decades[k].decadal;
    if (age >= d.range[0] && age <= d.range[1]) current = k + 1;
    list.push({agePeriod_begin: String(d.range[0]), agePeriod_end: String(d.range[1]), diZhi: d.earthlyBranch, tianGan: d.heavenlyStem});
  }
  return {currentDaYun: current, currentDaYunIndex: current - 1, daYunAgePeriod: list};
}

function getDaYunagePeriod(a) {
  var p = zwArgs(a);
  var year = parseInt(p[1], 10);
  if (isNaN(year)) year = zwTodaySolar().getLunar().getYear();
  return zwAgePeriod(zwBirth(p[0]), year);
}

// The four transformations a palace's stem sends out: [{hua, star, section}] (禄 权 科 忌).
function zwFlying(birth, i) {
  var astro = zwAstro(birth);
  if (!birth.flying) {
    var where = {};
    for (var q = 0; q < 12; q++) {
      var list = astro.palaces[q].majorStars.concat(astro.palaces[q].minorStars);
      for (var j = 0; j < list.length; j++) where[list[j].name] = zwSection(q);
    }
    birth.flying = [];
    for (var sec = 0; sec < 12; sec++) {
      var stars = iztro.util.getMutagensByHeavenlyStem(astro.palaces[zwIz(sec)].heavenlyStem), out = [];
      for (var k = 0; k < stars.length; k++) out.push({hua: ZW_HUA[k], star: stars[k], section: where[stars[k]]});
      birth.flying.push(out);
    }
  }
  return birth.flying[i];
}

var ZW_HUA_COLORS = {"禄": "#2e8b57", "权": "#6a3d9a", "科": "#1f6fb2", "忌": "#d0312d"};

// The flying-star and four-transformation marks of a palace: 来因宫 (the palace holding the
// birth year's stem, outside 子 and 丑), 太岁 (the birth year's branch), and the transformations
// its stem sends into the opposite palace and into itself.
function zwFlyMarks(chart, i, o) {
  var birth = chart.birth, astro = zwAstro(birth), p = astro.palaces[zwIz(i)];
  var yearGan = birth.lunar.getYearGan(), yearZhi = birth.lunar.getYearZhi();
  var laiYin = p.heavenlyStem === yearGan && p.earthlyBranch !== "子" && p.earthlyBranch !== "丑";
  var taiSui = p.earthlyBranch === yearZhi;
  var dui = [], self = [];
  var fly = zwFlying(birth, i);
  for (var k = 0; k < fly.length; k++) {
    if (fly[k].section === (i + 6) % 12) dui.push(fly[k].hua);
    if (fly[k].section === i) self.push(fly[k].hua);
  }
  o.siHuaGongWei = o.gongWei.substring(0, 2);
  o.siHuaYunGong = chart.h && o.daYunGongWei ? "运" + o.daYunGongWei.substring(0, 1) : "";
  o.laiYin = laiYin ? "来因" : "false";
  o.laiYincolor = laiYin ? "#d0312d" : "false";
  o.laiYinBgColor = laiYin ? "#fbe3e3" : "false";
  o.taisui = taiSui ? "太岁" : "";
  o.taisuiColor = taiSui ? "#6a3d9a" : "false";
  o.taiSuiBgColor = taiSui ? "#ece3f5" : "false";
  o.isSiHuaPanOfDui = dui;
  o.isSiHuaPanOfSelf = self;
  return o;
}

// getSiHuaPanSectionStars("token,i"): the main stars with their birth transformations, what the
// palace's stem sends into the opposite palace (siHuaOfDui) and into its own stars (siHuaPanOfSelf).
function getSiHuaPanSectionStars(a) {
  var p = zwArgs(a), birth = zwBirth(p[0]), i = parseInt(p[1], 10);
  var palace = zwAstro(birth).palaces[zwIz(i)];
  var fly = zwFlying(birth, i), dui = "", arr = [];
  for (var k = 0; k < fly.length; k++) {
    if (fly[k].section === (i + 6) % 12) dui += fly[k].hua;
  }
  for (var j = 0; j < palace.majorStars.length; j++) {
    var s = palace.majorStars[j], star = {name: s.name, color: "#8b1a1a"};
    if (s.mutagen) star.siHua = s.mutagen;
    for (k = 0; k < fly.length; k++) {
      if (fly[k].star === s.name && fly[k].section === i) star.siHuaPanOfSelf = fly[k].hua;
    }
    arr.push(star);
  }
  return {siHuaOfDui: dui, starArry: arr};
}

// getFeiXingPanSectionStars("token,i"): the palace's main and minor stars, as text.
function getFeiXingPanSectionStars(a) {
  var p = zwArgs(a), birth = zwBirth(p[0]);
  var palace = zwAstro(birth).palaces[zwIz(parseInt(p[1], 10))], arr = [];
  var list = palace.majorStars.concat(palace.minorStars);
  for (var j = 0; j < list.length; j++) {
    var star = {name: list[j].name, color: j < palace.majorStars.length ? "#8b1a1a" : "#1a4f8b"};
    if (list[j].brightness) star.descriptor = list[j].brightness;
    if (list[j].mutagen) star.siHua = list[j].mutagen;
    arr.push(star);
  }
  return JSON.stringify(arr);
}

// getFeiXingMingPanSection2("token,decade,i"): a palace of the decade's flying-star chart, as text.
function getFeiXingMingPanSection2(a) {
  var p = zwArgs(a);
  var chart = zwChart("DaYun", [p[0], p[1], p[2]]);
  return JSON.stringify(zwFlyMarks(chart, parseInt(p[2], 10), zwPalace(chart, parseInt(p[2], 10))));
}

// getFeiXingMingPanSection3("token,decade,i,year"): the palace in the year's chart, as text.
function getFeiXingMingPanSection3(a) {
  var p = zwArgs(a);
  var chart = zwChart("LiuNian", [p[0], p[3], p[2]]);
  return JSON.stringify(zwFlyMarks(chart, parseInt(p[2], 10), zwPalace(chart, parseInt(p[2], 10))));
}

// The years of decade step k: [{year, age, branch}].
function zwDecadeYears(birth, k) {
  var d = zwDecades(birth)[Math.max(0, Math.min(11, k - 1))].decadal, by = birth.lunar.getYear(), out = [];
  for (var age = d.range[0]; age <= d.range[1]; age++) {
    var y = by + age - 1;
    out.push({year: y, age: age, branch: ((y - 4) % 12 + 12) % 12, stem: ((y - 4) % 10 + 10) % 10});
  }
  return out;
}

// getAgeIndex("token,decade"), getAgeIndex2("token,decade,i"): each year of the decade on the palace
// of its branch: [{setAgeIndex (branch + 1), setLiuNian, setXuSui, siHuaNianGong}].
function getAgeIndex(a) {
  var p = zwArgs(a), birth = zwBirth(p[0]), k = parseInt(p[1], 10);
  if (isNaN(k) || k > 12) k = zwAgePeriod(birth, zwTodaySolar().getLunar().getYear()).currentDaYun;
  var years = zwDecadeYears(birth, k), out = [];
  for (var j = 0; j < years.length; j++) {
    out.push({setAgeIndex: years[j].branch + 1, setLiuNian: years[j].year, setXuSui: years[j].age,
      siHuaNianGong: ZW_GAN[years[j].stem]});
  }
  return out;
}

function getAgeIndex2(a) {
  return getAgeIndex(a);
}

// getLiuNianAgePeriod("token,year,decade,begin"): the decade's years, as text.
function getLiuNianAgePeriod(a) {
  var p = zwArgs(a), birth = zwBirth(p[0]);
  var years = zwDecadeYears(birth, parseInt(p[2], 10) || 1), list = [];
  for (var j = 0; j < years.length; j++) {
    list.push({year: String(years[j].year), tianGan: ZW_GAN[years[j].stem], diZhi: ZW_ZHI[years[j].branch],
      agePeriod: years[j].age + "岁"});
  }
  return JSON.stringify({liuNianAgePeriod: list});
}

// getGongWeiSiHuaDeatil("token,i"): the four transformations palace i's stem sends out, each on the
// star it lands on: [{name, color, gongWeiIndex}].
function getGongWeiSiHuaDeatil(a) {
  var p = zwArgs(a), fly = zwFlying(zwBirth(p[0]), parseInt(p[1], 10)), out = [];
  for (var k = 0; k < fly.length; k++) {
    out.push({name: fly[k].star, hua: fly[k].hua, color: ZW_HUA_COLORS[fly[k].hua], gongWeiIndex: fly[k].section});
  }
  return out;
}

// The energy rule (README): a chart's level is 6, plus for its own 命宫 (the scope's life palace)
// +1 a bright main star (庙 旺), -1 a dim one (陷 不), +1 a helping star (左辅 右弼 文昌 文曲 天魁
// 天钺 禄存 天马), -1 a harming star (擎羊 陀罗 火星 铃星 地空 地劫), and the transformations of the
// birth year and of the scope there: 禄 +2, 权 +1, 科 +1, 忌 -2; kept within 1 to 12.
var ZW_LEVELS = ["极弱", "很弱", "较弱", "偏弱", "稍弱", "平和", "稍强", "偏强", "较强", "很强", "极强", "最强"];
var ZW_GOOD = "左辅右弼文昌文曲天魁天钺禄存天马";
var ZW_BAD = "擎羊陀罗火星铃星地空地劫";

function zwEnergy(birth, iz, mutagen) {
  var p = zwAstro(birth).palaces[iz], score = 6, hua = {"禄": 2, "权": 1, "科": 1, "忌": -2};
  var stars = p.majorStars.concat(p.minorStars);
  for (var k = 0; k < stars.length; k++) {
    var s = stars[k];
    if (k < p.majorStars.length) {
      if (s.brightness === "庙" || s.brightness === "旺") score++;
      if (s.brightness === "陷" || s.brightness === "不") score--;
    } else if (ZW_GOOD.indexOf(s.name) >= 0) {
      score++;
    } else if (ZW_BAD.indexOf(s.name) >= 0) {
      score--;
    }
    if (s.mutagen) score += hua[s.mutagen];
    var m = mutagen ? mutagen.indexOf(s.name) : -1;
    if (m >= 0) score += hua[ZW_HUA[m]];
  }
  return Math.max(1, Math.min(12, score));
}

// getEnergy("token,yyyy-MM-dd-HH-mm"): the charts of that moment with their levels, as text.
function getEnergy(a) {
  var p = zwArgs(a), birth = zwBirth(p[0]);
  if (!birth) return "[]";
  var t = String(p[1] || "").split("-");
  var astro = zwAstro(birth), now = zwTodaySolar();
  var date = t.length >= 3 ? new Date(parseInt(t[0], 10), parseInt(t[1], 10) - 1, parseInt(t[2], 10), parseInt(t[3], 10) || 12, parseInt(t[4], 10) || 0)
    : new Date(now.getYear(), now.getMonth() - 1, now.getDay(), 12, 0);
  var h = astro.horoscope(date, Math.floor(((date.getHours() + 1) % 24) / 2));
  // an age past the chart's last decade (iztro answers index -1 there) stays in that last decade
  var decadal = h.decadal.index >= 0 ? h.decadal
    : astro.horoscope(new Date(birth.year + zwDecades(birth)[11].decadal.range[1] - 2, 6, 1, 12, 0), 6).decadal;
  var ming = astro.palace("命宫"), body = null, fu = astro.palace("福德");
  for (var k = 0; k < 12; k++) if (astro.palaces[k].isBodyPalace) body = astro.palaces[k];
  var rows = [["先天盘", ming.index, null], ["大运盘", decadal.index, decadal.mutagen], ["流年盘", h.yearly.index, h.yearly.mutagen],
    ["流月盘", h.monthly.index, h.monthly.mutagen], ["流日盘", h.daily.index, h.daily.mutagen], ["流时盘", h.hourly.index, h.hourly.mutagen],
    ["流分盘", h.hourly.index, h.hourly.mutagen], ["三合地盘", body.index, null], ["三合人盘", fu.index, null]];
  var lunar = getUserInfo(birth.token).lunarBirthday, out = [];
  for (k = 0; k < rows.length; k++) {
    var pal = astro.palaces[rows[k][1]], level = zwEnergy(birth, rows[k][1], rows[k][2]);
    var stars = [];
    for (var j = 0; j < pal.majorStars.length; j++) stars.push(pal.majorStars[j].name);
    out.push({mingPanType: rows[k][0], subType: "命宫在" + pal.earthlyBranch + (stars.length ? " " + stars.join("") : " 无主星"),
      energyValue: level, energyText: ZW_LEVELS[level - 1], energyLevel: ZW_LEVELS[level - 1],
      diPanLunarBirthday: lunar, renPanLunarBirthday: lunar, diPanGongWei: body.earthlyBranch, renPanGongWei: fu.earthlyBranch,
      diPanStarArray: "", renPanStarArray: "", diPanBirthday: [birth.year, birth.month, birth.day].join("-"),
      renPanBirthday: [birth.year, birth.month, birth.day].join("-"), list: []});
  }
  return JSON.stringify(out);
}

// The bazi decades and years of the chart screen's 大运盘 and 流年盘 tabs (lunar-javascript's Yun): each
// decade's age, year, stem and branch, the ten god of its stem and of its hidden stems to the day stem
// and the day stem's stage on its branch; each year's pillar, 小运, age and stage; the months around today's.
var BaZi = BaZi || {};

function zwStage(dayGan, zhi) {
  var offset = LunarUtil.CHANG_SHENG_OFFSET[dayGan], z = ZW_ZHI.indexOf(zhi);
  var i = offset + (ZW_GAN.indexOf(dayGan) % 2 === 0 ? z : -z);
  return LunarUtil.CHANG_SHENG[(i % 12 + 12) % 12];
}

function zwYun(birth) {
  var ec = birth.lunar.getEightChar();
  return {ec: ec, dayGan: ec.getDayGan(), yun: ec.getYun(birth.gender === "男" ? 1 : 0)};
}

function zwYears(y, dayGan) {
  var out = [];
  for (var k = 0; k < y.length; k++) {
    var xiao = y[k].xiao;
    out.push({data: {nianTianGanDiZhi: y[k].getGanZhi(), tianGanDiZhi: xiao ? xiao.getGanZhi() : "", year: String(y[k].getYear()),
      age: y[k].getAge() + "岁", swsjStatus: zwStage(dayGan, y[k].getGanZhi().substring(1))}});
  }
  return out;
}

BaZi.getDaYunBaZiInfoInterface = function (token) {
  var birth = zwBirth(token);
  if (!birth) return "";
  var r = zwYun(birth), decades = r.yun.getDaYun(9), d = {daYunAges: [], daYunYears: [], daYunZhuXings: [], daYunTianGans: [],
    daYunDiZhis: [], daYunFuXings: [], daYunXingYuns: [], xiaoYuns: []};
  d.qiDaYunDesc = "出生后" + r.yun.getStartYear() + "年" + r.yun.getStartMonth() + "个月" + r.yun.getStartDay() + "天起运";
  for (var k = 1; k < decades.length; k++) {
    var gz = decades[k].getGanZhi(), gan = gz.substring(0, 1), zhi = gz.substring(1);
    var hidden = LunarUtil.ZHI_HIDE_GAN[zhi], gods = [];
    for (var j = 0; j < hidden.length; j++) gods.push(hidden[j] + LunarUtil.SHI_SHEN[r.dayGan + hidden[j]]);
    d.daYunAges.push(decades[k].getStartAge() + "岁");
    d.daYunYears.push(String(decades[k].getStartYear()));
    d.daYunZhuXings.push(LunarUtil.SHI_SHEN[r.dayGan + gan]);
    d.daYunTianGans.push(gan);
    d.daYunDiZhis.push(zhi);
    d.daYunFuXings.push({daYunCangGan: gods});
    d.daYunXingYuns.push(zwStage(r.dayGan, zhi));
    var years = decades[k].getLiuNian(), xiao = decades[k].getXiaoYun();
    for (j = 0; j < years.length; j++) years[j].xiao = xiao[j];
    d.xiaoYuns = d.xiaoYuns.concat(zwYears(years, r.dayGan));
  }
  // the 细盘 tab's months: the pillars of the eight months from four before the app's day's month
  for (k = -4, d.liuYues = []; k < 4; k++) d.liuYues.push(zwTodaySolar().nextMonth(k).getLunar().getMonthInGanZhiExact());
  return JSON.stringify({data: d});
};

BaZi.getLiuNianBaZiInfoInterface = function (token) {
  var birth = zwBirth(token);
  if (!birth) return "";
  var r = zwYun(birth), decades = r.yun.getDaYun(9), out = [];
  for (var k = 0; k < decades.length; k++) {
    var years = decades[k].getLiuNian(), xiao = decades[k].getXiaoYun();
    for (var j = 0; j < years.length; j++) years[j].xiao = xiao[j];
    out = out.concat(zwYears(years, r.dayGan));
  }
  return JSON.stringify(out.slice(0, Math.floor(out.length / 10) * 10));
};

// The app's queue (MainApplication.runJsFunction) calls AndroidFacade.invoke("f", args...): the
// named function (dotted names reach into objects such as BaZi) runs and its result goes back
// through the JSData bridge when the page has one, as a string (objects as JSON).
var AndroidFacade = {
  invoke: function (name) {
    var owner = window, f = window, parts = name.split(".");
    for (var i = 0; i < parts.length && f; i++) { owner = f; f = f[parts[i]]; }
    var r = "";
    try {
      if (!f) console.error("AndroidFacade.invoke: no function " + name);
      r = f ? f.apply(owner, Array.prototype.slice.call(arguments, 1)) : "";
    } catch (e) {
      // a call that fails still answers, so the app's queue of calls goes on; the error goes to the log
      console.error("AndroidFacade.invoke " + name + ": " + (e && e.stack ? e.stack : e));
      r = "";
    }
    if (r === undefined || r === null) r = "";
    if (typeof r !== "string") r = JSON.stringify(r);
    if (window.JSData) JSData.setString(r);
    return r;
  }
};
