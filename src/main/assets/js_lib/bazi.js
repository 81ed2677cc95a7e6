/*
 * The bazi functions the app calls on its asset pages (BaZi.*, getRiZhuAndMingGongInfo, getDateSiZhu, WeiGong.*,
 * PersonalInfoPage.getData, ZiWeiUtils.calcBaZi, Family.*, vipQuestionNN). Pillars, hidden stems, ten gods, na yin,
 * twelve stages, kong wang and solar terms come from lunar-javascript (Solar, Lunar, LunarUtil), the life palace's
 * stars from iztro. Each function returns its answer; the page glue hands it to the bridge.
 * Birth data comes from the page's saveUserInfo / saveUserBasicInfo / Family.save*Info calls, which this file wraps.
 */
(function (root) {
    var GAN = '甲乙丙丁戊己庚辛壬癸', ZHI = '子丑寅卯辰巳午未申酉戌亥';
    var DIGIT = '〇一二三四五六七八九';
    var ELEMENTS = ['木', '火', '土', '金', '水'];
    var ELEMENT_OF = {'木': 0, '火': 1, '土': 2, '金': 3, '水': 4};
    var DIRECTION = ['东方', '南方', '中央', '西方', '北方'];
    var COLOUR = ['绿色、青色', '红色、紫色', '黄色、棕色', '白色、金色', '黑色、蓝色'];
    var NUMBERS = ['3、8', '2、7', '5、0', '4、9', '1、6'];
    var NATURE = ['仁厚正直，有上进心', '热情开朗，做事积极', '稳重诚信，包容踏实', '果断刚毅，重情守义', '聪慧灵活，善于变通'];

    /* ------------------------------------------------------------------ birth data */

    function chineseNumber(s) {
        // "廿十五" is what Tools.getBirthdayInfoJS makes of "二十五"
        s = s.replace('初', '').replace('廿十', '二十').replace('廿', '二十').replace('卅', '三十').replace('正', '一')
            .replace('冬', '十一').replace('腊', '十二');
        if (/^\d+$/.test(s)) {
            return parseInt(s, 10);
        }
        var ten = s.indexOf('十');
        if (ten < 0) {
            return DIGIT.indexOf(s);
        }
        var tens = ten === 0 ? 1 : DIGIT.indexOf(s.charAt(0));
        var ones = ten === s.length - 1 ? 0 : DIGIT.indexOf(s.charAt(ten + 1));
        return tens * 10 + ones;
    }

    /** A birthday text ("1990-5-13-午时", "1990年-四月-十九-午", "1990,05,13,早子", ...) as numbers. */
    function parseDate(text, isLunar) {
        var parts = String(text).replace(/阳历|阴历|农历|公历/g, '').replace(/[年月日]/g, '-').split(/[-,_\s]+/)
            .filter(function (part) {
                return part !== '';
            });
        var year = parseInt(parts[0], 10);
        var month = parts[1];
        var leap = month.indexOf('闰') >= 0 || month.indexOf('閏') >= 0;
        month = chineseNumber(month.replace(/[闰閏]/, ''));
        var day = chineseNumber(parts[2]);
        var hourText = parts.length > 3 ? parts[3] : '';
        var hour = 0;
        var zhi = -1;
        for (var i = 0; i < hourText.length && zhi < 0; i++) {
            zhi = ZHI.indexOf(hourText.charAt(i));
        }
        if (zhi > 0) {
            hour = zhi * 2;
        } else if (zhi === 0) {
            hour = hourText.indexOf('晚') >= 0 ? 23 : 0;
        } else if (/^\d+/.test(hourText)) {
            hour = parseInt(hourText, 10) % 24;
        }
        return {year: year, month: month, day: day, leap: leap, hour: hour, lunar: !!isLunar};
    }

    function field(text, name) {
        var m = new RegExp("['\"]?" + name + "['\"]?\\s*:\\s*['\"]?([^'\",}]*)").exec(text);
        return m ? m[1].trim() : '';
    }

    /** The page's user info text: {'sysFont':'0','name':'X','gender':'男','birthday':'...','isLunarDate':true}. */
    function fromInfo(text) {
        text = String(text);
        var birth = parseDate(field(text, 'birthday'), field(text, 'isLunarDate') === 'true');
        birth.gender = field(text, 'gender') === '女' ? '女' : '男';
        return complete(birth);
    }

    /** saveUserBasicInfo's text: "language,name,gender,year,month,day,hour[,true]" (true: a lunar date). */
    function fromBasic(text) {
        var p = String(text).split(',');
        var birth = parseDate(p.slice(3, 7).join('-'), p.length > 7 && p[7].trim() === 'true');
        birth.gender = p[2] === '女' ? '女' : '男';
        return complete(birth);
    }

    /** Adds the calendar objects of a parsed birth. */
    function complete(b) {
        var lunar;
        if (b.lunar) {
            // as the chart engine reads it: a leap month the year hasn't is the month, a day past its end the last day
            var month = root.LunarMonth.fromYm(b.year, b.leap ? -b.month : b.month)
                || root.LunarMonth.fromYm(b.year, b.month);
            lunar = root.Lunar.fromYmdHms(b.year, month.getMonth(), Math.min(b.day, month.getDayCount()), b.hour, 0, 0);
        } else {
            lunar = root.Solar.fromYmdHms(b.year, b.month, b.day, b.hour, 0, 0).getLunar();
        }
        b.lunarDate = lunar;
        b.solarDate = lunar.getSolar();
        b.eightChar = lunar.getEightChar();
        b.pillars = [b.eightChar.getYear(), b.eightChar.getMonth(), b.eightChar.getDay(), b.eightChar.getTime()];
        return b;
    }

    var store = {user: null, chart: null, other: null, mate: null, child: null, tokens: {}, count: 0};

    /** The birth saved under a token, else the last chart's, else the user's. */
    function birthOf(token) {
        return (token && store.tokens[token]) || store.chart || store.user;
    }

    /* ------------------------------------------------------------------ the chart */

    function shiShen(dayGan, gan) {
        return root.LunarUtil.SHI_SHEN[dayGan + gan];
    }

    function hidden(zhi) {
        return root.LunarUtil.ZHI_HIDE_GAN[zhi];
    }

    function ganOf(pillar) {
        return pillar.charAt(0);
    }

    function zhiOf(pillar) {
        return pillar.charAt(1);
    }

    /** The calibrated pillars (the server's 定盘) replace the computed ones. */
    function pillarsOf(b) {
        return b.calibrated || b.pillars;
    }

    /** The twelve stages (as EightChar computes them for its own pillars): yang stems go forward, yin stems back. */
    function changSheng(dayGan, zhi) {
        var offset = root.LunarUtil.CHANG_SHENG_OFFSET[dayGan];
        var z = ZHI.indexOf(zhi);
        var i = offset + (GAN.indexOf(dayGan) % 2 === 0 ? z : -z);
        return root.LunarUtil.CHANG_SHENG[(i % 12 + 12) % 12];
    }

    function xunKong(pillar) {
        return root.LunarUtil.getXunKong(pillar);
    }

    /** A few common 神煞 by plain tables: 天乙贵人 (day stem), 文昌 (day stem), 桃花, 驿马, 华盖, 将星 (day/year branch). */
    var TIAN_YI = {'甲': '丑未', '戊': '丑未', '庚': '丑未', '乙': '子申', '己': '子申', '丙': '亥酉', '丁': '亥酉',
        '辛': '寅午', '壬': '卯巳', '癸': '卯巳'};
    var WEN_CHANG = {'甲': '巳', '乙': '午', '丙': '申', '丁': '酉', '戊': '申', '己': '酉', '庚': '亥', '辛': '子',
        '壬': '寅', '癸': '卯'};
    var GROUP = {'申': 0, '子': 0, '辰': 0, '寅': 1, '午': 1, '戌': 1, '巳': 2, '酉': 2, '丑': 2, '亥': 3, '卯': 3, '未': 3};
    var TAO_HUA = '酉卯午子', YI_MA = '寅申亥巳', HUA_GAI = '辰戌丑未', JIANG_XING = '子午酉卯';

    function shenSha(p, zhi) {
        var dayGan = ganOf(p[2]);
        var list = [];
        if (TIAN_YI[dayGan].indexOf(zhi) >= 0) {
            list.push('天乙贵人');
        }
        if (WEN_CHANG[dayGan] === zhi) {
            list.push('文昌');
        }
        [zhiOf(p[0]), zhiOf(p[2])].forEach(function (base) {
            var g = GROUP[base];
            [['桃花', TAO_HUA], ['驿马', YI_MA], ['华盖', HUA_GAI], ['将星', JIANG_XING]].forEach(function (s) {
                if (s[1].charAt(g) === zhi && list.indexOf(s[0]) < 0) {
                    list.push(s[0]);
                }
            });
        });
        return list;
    }

    /**
     * The favourable elements by a plain rule: count the day master's element and the one that produces it among the
     * eight characters (stems and the branches' main hidden stem); four or more make it strong, and then the elements
     * it produces and controls are favourable, else its own and the one producing it.
     */
    function xiYong(p) {
        var dayElement = ELEMENT_OF[root.LunarUtil.WU_XING_GAN[ganOf(p[2])]];
        var support = 0;
        p.forEach(function (pillar) {
            [ganOf(pillar), hidden(zhiOf(pillar))[0]].forEach(function (gan) {
                var e = ELEMENT_OF[root.LunarUtil.WU_XING_GAN[gan]];
                if (e === dayElement || e === (dayElement + 4) % 5) {
                    support++;
                }
            });
        });
        var strong = support >= 4;
        var first = strong ? (dayElement + 1) % 5 : (dayElement + 4) % 5;
        var second = strong ? (dayElement + 2) % 5 : dayElement;
        return {strong: strong, support: support, dayElement: dayElement, elements: [first, second]};
    }

    function pillarShiShen(p, i) {
        return i === 2 ? '日主' : shiShen(ganOf(p[2]), ganOf(p[i]));
    }

    function ymdText(s, hourText) {
        return s.getYear() + '年' + s.getMonth() + '月' + s.getDay() + '日' + hourText;
    }

    /** The bazi chart of a birth in the shape BaZiBasicInfo reads (lists from year to hour pillar). */
    function basicInfo(b) {
        var p = pillarsOf(b);
        var dayGan = ganOf(p[2]);
        var fav = xiYong(p);
        var yun = b.eightChar.getYun(b.gender === '男' ? 1 : 0);
        var hourName = ZHI.charAt(ZHI.indexOf(zhiOf(p[3]))) + '时';
        var shenShas = {};
        ['nianzhu', 'yuezhu', 'rizhu', 'shizhu'].forEach(function (name, i) {
            shenShas[name] = shenSha(p, zhiOf(p[i]));
        });
        var lunar = b.lunarDate;
        var lunarText = lunar.getYear() + '年' + lunar.getMonthInChinese() + '月' + lunar.getDayInChinese();
        return {
            data: {
                tianGans: p.map(ganOf),
                diZhis: p.map(zhiOf),
                zhuXings: p.map(function (x, i) {
                    return pillarShiShen(p, i);
                }),
                cangGans: p.map(function (x) {
                    return hidden(zhiOf(x));
                }),
                fuxings: p.map(function (x) {
                    return hidden(zhiOf(x)).map(function (g) {
                        return shiShen(dayGan, g);
                    });
                }),
                naYin: p.map(function (x) {
                    return root.LunarUtil.NAYIN[x];
                }),
                xingYuns: p.map(function (x) {
                    return changSheng(dayGan, zhiOf(x));
                }),
                kongWangs: p.map(xunKong),
                shenShas: {data: shenShas},
                qiDaYunDesc: '出生后' + yun.getStartYear() + '年' + yun.getStartMonth() + '个月' + yun.getStartDay() + '天起运',
                xiYongShen: ELEMENTS[fav.elements[0]] + '、' + ELEMENTS[fav.elements[1]],
                xiYongShenDesc: '日主' + dayGan + ELEMENTS[fav.dayElement] + (fav.strong ? '偏旺' : '偏弱') + '，喜'
                    + ELEMENTS[fav.elements[0]] + ELEMENTS[fav.elements[1]],
                jiLiLocation: DIRECTION[fav.elements[0]],
                jiLiColours: COLOUR[fav.elements[0]],
                jiLiShus: NUMBERS[fav.elements[0]],
                baZiXingGe: '日主属' + ELEMENTS[fav.dayElement] + '，' + NATURE[fav.dayElement],
                xingZuo: b.solarDate.getXingZuo() + '座',
                shuXiang: lunar.getYearShengXiaoByLiChun(),
                taiYuan: b.eightChar.getTaiYuan(),
                mingGong: b.eightChar.getMingGong(),
                solarBirthday: ymdText(b.solarDate, hourName),
                realSolarBirthday: ymdText(b.solarDate, b.solarDate.getHour() + '时'),
                lunarBirthday: lunarText + hourName,
                realLunarBirthday: lunarText + hourName
            }
        };
    }

    /** The ziwei chart of a birth (iztro); the time index is 0 早子 ... 11 亥, 12 晚子. */
    function astrolabe(b) {
        var index = b.hour === 23 ? 12 : Math.floor((b.hour + 1) / 2) % 12;
        var date = b.lunarDate;
        return root.iztro.astro.byLunar(date.getYear() + '-' + Math.abs(date.getMonth()) + '-' + date.getDay(), index,
            b.gender, date.getMonth() < 0, true, 'zh-CN');
    }

    function palace(chart, name) {
        for (var i = 0; i < chart.palaces.length; i++) {
            if (chart.palaces[i].name === name) {
                return chart.palaces[i];
            }
        }
        return null;
    }

    /** The main stars of the life palace, or of the palace opposite when it has none (借对宫). */
    function mingGongStars(b) {
        var chart = astrolabe(b);
        var ming = palace(chart, '命宫');
        var stars = ming.majorStars.filter(function (s) {
            return s.type === 'major';
        });
        if (stars.length === 0) {
            var opposite = chart.palaces[(ming.index + 6) % 12];
            stars = opposite.majorStars.filter(function (s) {
                return s.type === 'major';
            });
        }
        return stars.map(function (s) {
            return s.name;
        });
    }

    /* ------------------------------------------------------------------ scores */

    /**
     * An index from 1 to 5 (the README names the rule): the ten god of a stem over the day master scores
     * 比肩/劫财 3, 食神 4, 伤官 2, 偏财 4, 正财 5, 七杀 2, 正官 4, 偏印 3, 正印 5, 日主 3.
     */
    var SCORE = {'比肩': 3, '劫财': 3, '食神': 4, '伤官': 2, '偏财': 4, '正财': 5, '七杀': 2, '正官': 4, '偏印': 3, '正印': 5};

    function score(dayGan, gan) {
        return SCORE[shiShen(dayGan, gan)] || 3;
    }

    /* ------------------------------------------------------------------ the page functions */

    /** Wraps a page's save function: the birth it is given is kept (as store[slot] and by the returned token). */
    function wrap(owner, name, parse, slot) {
        var original = owner[name];
        owner[name] = function () {
            var birth = null;
            try {
                birth = parse.apply(null, arguments);
            } catch (e) {
                birth = null;
            }
            var result = typeof original === 'function' ? original.apply(owner, arguments) : undefined;
            var token = (typeof result === 'string' && result !== '') ? result : 't' + (++store.count);
            if (birth) {
                store.tokens[token] = birth;
                store[slot] = birth;
            }
            return (result === undefined || result === null || result === '') ? token : result;
        };
    }

    /** The day's four pillars and lunar date: "language,year,month,day,hour". */
    function dateSiZhu(text) {
        var p = String(text).split(',');
        var birth = complete(parseDate(p.slice(1, 5).join('-'), false));
        var lunar = birth.lunarDate;
        return {
            lunarMonth: (lunar.getMonth() < 0 ? '闰' : '') + lunar.getMonthInChinese() + '月',
            lunarDay: lunar.getDayInChinese(),
            nianZhu: birth.pillars[0], yueZhu: birth.pillars[1], riZhu: birth.pillars[2], shiZhu: birth.pillars[3],
            shuXiang: lunar.getYearShengXiaoByLiChun(),
            jieQi: lunar.getPrevJieQi().getName()
        };
    }

    function riZhuAndMingGong(b) {
        if (!b) {
            return JSON.stringify({riZhu: 'null', mingGong: 'null'});
        }
        return JSON.stringify({riZhu: b.pillars[2], mingGong: mingGongStars(b).join(' ')});
    }

    function baziText(b) {
        return b ? pillarsOf(b).join(' ') : '';
    }

    var BaZi = root.BaZi || {};
    BaZi.getBaZiBasicInfoAndroid = function (token) {
        var b = birthOf(token);
        return b ? JSON.stringify(basicInfo(b)) : null;
    };
    /**
     * The server's calibrated pillars (定盘: the birth hour as the user fixed it). The date is known, so only the hour
     * pillar is taken, and only when the year, month and day pillars agree and the hour pillar fits the day stem.
     */
    BaZi.calibrationBaZiInfoInterface = function (token, nianZhu, riZhu, yueZhu, shiZhu) {
        var b = birthOf(token);
        if (!b) {
            return '';
        }
        var p = b.pillars;
        var z = ZHI.indexOf(String(shiZhu).charAt(1));
        var fits = z >= 0 && GAN.charAt(((GAN.indexOf(ganOf(p[2])) % 5) * 2 + z) % 10) === String(shiZhu).charAt(0);
        if (nianZhu === p[0] && yueZhu === p[1] && riZhu === p[2] && fits) {
            b.calibrated = [p[0], p[1], p[2], shiZhu];
        }
        return pillarsOf(b).join(' ');
    };
    BaZi.getBaZi = function (token) {
        return baziText(birthOf(token));
    };
    root.BaZi = BaZi;

    root.getRiZhuAndMingGongInfo = function () {
        return riZhuAndMingGong(store.user);
    };

    root.getDateSiZhu = function (text) {
        return dateSiZhu(text);
    };

    /** The VIP questions: category 0 today, 1 yesterday, 2 tomorrow, 3 last month, 4 next month; topic 0 fortune, 1 wealth, 2 love. */
    var WHEN = ['今天', '昨天', '明天', '上个月', '下个月'];
    var TOPIC = ['运势', '财运', '感情'];

    function vipQuestion(category, topic) {
        var b = store.user;
        if (!b) {
            return JSON.stringify({request: '', useful: 'false', prepend: '请先完善生辰信息', append: ''});
        }
        var day = root.Solar.fromDate(new Date());
        var monthly = category >= 3;
        if (monthly) {
            day = day.nextMonth(category === 3 ? -1 : 1);
        } else {
            day = day.next(category === 1 ? -1 : category === 2 ? 1 : 0);
        }
        var lunar = day.getLunar();
        var pillar = monthly ? lunar.getMonthInGanZhiExact() : lunar.getDayInGanZhi();
        var dayGan = ganOf(pillarsOf(b)[2]);
        var god = shiShen(dayGan, ganOf(pillar));
        // the ten god goes to the server, whose answer (a VIP's reading) follows this lead-in
        return JSON.stringify({
            request: god,
            useful: 'true',
            prepend: WHEN[category] + '（' + pillar + (monthly ? '月' : '日') + '）' + TOPIC[topic] + '：',
            append: ''
        });
    }

    for (var c = 0; c < 5; c++) {
        for (var t = 0; t < 3; t++) {
            root['vipQuestion' + (c * 10 + t)] = (function (category, topic) {
                return function () {
                    return vipQuestion(category, topic);
                };
            })(c, t);
        }
    }

    /** The micro palace (weigong) asks for the user's and another's bazi, a marriage index and hints. */
    var WeiGong = root.WeiGong || {};
    WeiGong.getUserBaZi = function () {
        return baziText(store.user);
    };
    WeiGong.getOtherBaZi = function (text) {
        store.other = fromInfo(text);
        return baziText(store.other);
    };
    /** The marriage index (0-100): 60, +20 when the day branches combine (六合) or share a 三合 group, -20 when they clash. */
    WeiGong.getYinYuanIndex = function () {
        if (!store.user || !store.other) {
            return '0';
        }
        return String(relationScore(store.user, store.other));
    };
    WeiGong.zhuXingYanZhi = function () {
        var b = store.user;
        var stars = b ? mingGongStars(b).join('') : '';
        return JSON.stringify({zhuXing: stars, yanZhi: '说说' + stars + '坐命的你，颜值体现在哪里'});
    };
    WeiGong.zhuanZhiXuanZeJiuJieZheng = function () {
        var b = store.user;
        return b ? '日主' + ganOf(pillarsOf(b)[2]) + '的你，最近在纠结什么？' : '说说你的纠结';
    };
    WeiGong.yiQuChengMing = function () {
        var b = store.user;
        return b ? mingGongStars(b).join('') + '坐命的你，唱一曲吧' : '唱一曲吧';
    };
    WeiGong.faXieFuNengLiang = function () {
        var b = store.user;
        return b ? '日主' + ganOf(pillarsOf(b)[2]) + '的你，说出你的烦恼' : '说出你的烦恼';
    };
    root.WeiGong = WeiGong;

    var LIU_HE = ['子丑', '寅亥', '卯戌', '辰酉', '巳申', '午未'];

    function relationOf(zhiA, zhiB) {
        if (zhiA === zhiB) {
            return '同气';
        }
        if (LIU_HE.indexOf(zhiA + zhiB) >= 0 || LIU_HE.indexOf(zhiB + zhiA) >= 0) {
            return '六合';
        }
        if (GROUP[zhiA] === GROUP[zhiB]) {
            return '三合';
        }
        if (Math.abs(ZHI.indexOf(zhiA) - ZHI.indexOf(zhiB)) === 6) {
            return '相冲';
        }
        return '平和';
    }

    function relationScore(a, b) {
        var r = relationOf(zhiOf(pillarsOf(a)[2]), zhiOf(pillarsOf(b)[2]));
        return 60 + ({'六合': 20, '三合': 20, '同气': 10, '相冲': -20}[r] || 0);
    }

    /**
     * The person page's indexes (1 to 5 each, rule in the README): 事业, 财运, 感情, 健康, 人缘, each the score of the
     * ten god that the matching pillar's stem is to the day master (hour, month, year, day branch's main stem, hour).
     */
    var PersonalInfoPage = root.PersonalInfoPage || {};
    PersonalInfoPage.getData = function (text) {
        var type = parseInt(field(String(text), 'type'), 10);
        var info = /userInfo/.test(text) ? String(text).substring(String(text).indexOf('userInfo')) : null;
        var b = info ? fromInfo(info) : store.user;
        if (!b) {
            return JSON.stringify({indexes: [], ziWeiRelation: ''});
        }
        var p = pillarsOf(b);
        var dayGan = ganOf(p[2]);
        var names = ['事业', '财运', '感情', '健康', '人缘'];
        var gans = [ganOf(p[1]), ganOf(p[3]), hidden(zhiOf(p[2]))[0], hidden(zhiOf(p[1]))[0], ganOf(p[0])];
        var indexes = names.map(function (name, i) {
            return {name: name, index: score(dayGan, gans[i])};
        });
        var relation = '';
        if (type !== 4 && store.user) {
            relation = '日支' + relationOf(zhiOf(pillarsOf(store.user)[2]), zhiOf(p[2]));
        }
        return JSON.stringify({indexes: indexes, ziWeiRelation: relation});
    };
    root.PersonalInfoPage = PersonalInfoPage;

    /** The naming pages ask for a child's bazi from its birth info. */
    var ZiWeiUtils = root.ZiWeiUtils || {};
    ZiWeiUtils.calcBaZi = function (text) {
        return pillarsOf(fromInfo(text)).join(",");
    };
    root.ZiWeiUtils = ZiWeiUtils;

    /**
     * The family power calendar (mate and child): this lunar month's span and whether its stem is good for the
     * person (score 3 or more), the day's level (score x 2) and the day's tags (by the day's branch to the person's
     * day branch).
     */
    var Family = root.Family || {};
    var MATE_TAGS = ['QIUQINQIN', 'QIUYUANLIANG', 'QIUZHAOGU', 'QIUJIANDUJIANFEI', 'QIUJIANDUJIANSHEN', 'QIUYUEKAN',
        'QIUGUANXIN', 'QIUBAOBAO', 'QIUAIAI', 'QIUWENXIN', 'QIULIWU', 'QIULANGMAN'];
    var CHILD_TAGS = ['XINQING', 'XUEXI', 'PLAY', 'JIANGKANG'];

    function monthInfo(b) {
        if (!b) {
            return JSON.stringify({});
        }
        var lunar = root.Solar.fromDate(new Date()).getLunar();
        var month = root.LunarMonth.fromYm(lunar.getYear(), lunar.getMonth());
        var first = root.Lunar.fromYmd(lunar.getYear(), lunar.getMonth(), 1).getSolar();
        var last = root.Lunar.fromYmd(lunar.getYear(), lunar.getMonth(), month.getDayCount()).getSolar();
        return JSON.stringify({
            year: String(lunar.getYear()), month: lunar.getMonthInChinese() + '月',
            energy: score(ganOf(pillarsOf(b)[2]), ganOf(lunar.getMonthInGanZhiExact())) >= 3,
            fromDay: {m: first.getMonth(), d: first.getDay()}, toDay: {m: last.getMonth(), d: last.getDay()}
        });
    }

    function dayFortune(b) {
        if (!b) {
            return JSON.stringify({});
        }
        var lunar = root.Solar.fromDate(new Date()).getLunar();
        var god = shiShen(ganOf(pillarsOf(b)[2]), lunar.getDayGan());
        return JSON.stringify({
            dz: lunar.getDayZhi(), level: score(ganOf(pillarsOf(b)[2]), lunar.getDayGan()) * 2,
            description: ['今日' + lunar.getDayInGanZhi() + '日，', '逢' + god + '。']
        });
    }

    function dayTags(b, text, tags) {
        if (!b) {
            return JSON.stringify({tags: []});
        }
        var day = root.Solar.fromYmd(parseInt(field(text, 'year'), 10), parseInt(field(text, 'month'), 10),
            parseInt(field(text, 'day'), 10)).getLunar();
        var z = ZHI.indexOf(day.getDayZhi()), own = ZHI.indexOf(zhiOf(pillarsOf(b)[2]));
        var relation = relationOf(day.getDayZhi(), zhiOf(pillarsOf(b)[2]));
        if (relation === '相冲') {
            return JSON.stringify({tags: []});
        }
        var list = [tags[(z + own) % tags.length]];
        if (relation !== '平和') {
            list.push(tags[(z + own + 1) % tags.length]);
        }
        return JSON.stringify({tags: list});
    }

    Family.getThisLunarMonthInfo4Mate = function () {
        return monthInfo(store.mate);
    };
    Family.getThisLunarMonthInfo4Child = function () {
        return monthInfo(store.child);
    };
    Family.getMateLiuRiYunShi = function () {
        return dayFortune(store.mate);
    };
    Family.getChildLiuRiYunShi = function () {
        return dayFortune(store.child);
    };
    Family.getSpecifyDateMateRelationShipInfo = function (text) {
        return dayTags(store.mate, String(text), MATE_TAGS);
    };
    Family.getSpecifyDateChildRelationShipInfo = function (text) {
        return dayTags(store.child, String(text), CHILD_TAGS);
    };
    root.Family = Family;
    wrap(Family, 'saveMateInfo', fromInfo, 'mate');
    wrap(Family, 'saveChildInfo', fromInfo, 'child');

    /* the birth data the pages save: the user's (saveUserInfo) and each chart's, kept by its token */
    wrap(root, 'saveUserInfo', fromInfo, 'user');
    wrap(root, 'saveUserBasicInfo', fromBasic, 'chart');

    /** A call that fails (a birthday it can't read) still answers "", so the app's queue of calls goes on. */
    function guard(owner, name) {
        var f = owner[name];
        owner[name] = function () {
            try {
                return f.apply(owner, arguments);
            } catch (e) {
                return '';
            }
        };
    }

    [BaZi, WeiGong, PersonalInfoPage, ZiWeiUtils, Family].forEach(function (owner) {
        Object.keys(owner).forEach(function (name) {
            if (typeof owner[name] === 'function') {
                guard(owner, name);
            }
        });
    });
    Object.keys(root).forEach(function (name) {
        if (/^(vipQuestion\d+|getRiZhuAndMingGongInfo|getDateSiZhu)$/.test(name)) {
            guard(root, name);
        }
    });

    root.BaziStore = {
        store: store, parseDate: parseDate, fromInfo: fromInfo, fromBasic: fromBasic, basicInfo: basicInfo,
        mingGongStars: mingGongStars, relationOf: relationOf, score: score
    };
})(typeof globalThis !== "undefined" ? globalThis : this);
