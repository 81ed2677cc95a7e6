/*
 * Declares the app's HTTP API as a Retrofit interface; Retrofit builds the implementation, and
 * each relative path is resolved against the base URL given to its builder. All calls use POST.
 * Most methods send the shared client fields (version, language, client, app, timeZoneOffSet,
 * userId) as URL query parameters, followed by call-specific ones. A few methods take whole maps
 * instead, either as query maps or as form-encoded fields, and the image upload sends multipart
 * parts. Most methods return RxJava Observables of XResponse, XResBody or XResHead wrappers, which
 * Retrofit's converter deserializes. The Call-returning methods give a raw or wrapped body and run
 * only when the caller executes or enqueues them.
 */
package cn.galvalix.ziwei;

import cn.galvalix.ziwei.bean.AIBigDataBean;
import cn.galvalix.ziwei.bean.AIDataListBean;
import cn.galvalix.ziwei.bean.AIFengShuiBean;
import cn.galvalix.ziwei.bean.AIGeomancyBean;
import cn.galvalix.ziwei.bean.AIHRBean;
import cn.galvalix.ziwei.bean.AIHRDegreeBean;
import cn.galvalix.ziwei.bean.AIHRDegreeInfoBean;
import cn.galvalix.ziwei.bean.AIHealthBean;
import cn.galvalix.ziwei.bean.AIHrLzBean;
import cn.galvalix.ziwei.bean.AILuckAtlasBean;
import cn.galvalix.ziwei.bean.DoushuYiJiBean;
import cn.galvalix.ziwei.bean.FeiXingSiHuaBean;
import cn.galvalix.ziwei.bean.HePanBannerBean;
import cn.galvalix.ziwei.bean.HeadReq;
import cn.galvalix.ziwei.bean.HisStocksBean;
import cn.galvalix.ziwei.bean.HistoryHePanBean;
import cn.galvalix.ziwei.bean.HomeStateBean;
import cn.galvalix.ziwei.bean.HotStocksBean;
import cn.galvalix.ziwei.bean.HuangLiBean;
import cn.galvalix.ziwei.bean.JieQiBean;
import cn.galvalix.ziwei.bean.JingzhunBean;
import cn.galvalix.ziwei.bean.JiuGongFeiXingBean;
import cn.galvalix.ziwei.bean.MapDotBean;
import cn.galvalix.ziwei.bean.MineHePanBean;
import cn.galvalix.ziwei.bean.ModuleManageBean;
import cn.galvalix.ziwei.bean.NetWorkBean;
import cn.galvalix.ziwei.bean.SearchStockDOSBean;
import cn.galvalix.ziwei.bean.SortPopBean;
import cn.galvalix.ziwei.bean.StockBean;
import cn.galvalix.ziwei.bean.StockMarketDetailBean;
import cn.galvalix.ziwei.bean.StockSearchInfoBean;
import cn.galvalix.ziwei.bean.UpLoadBean;
import cn.galvalix.ziwei.bean.XingBean;
import cn.galvalix.ziwei.bean.YinSiBean;
import cn.galvalix.ziwei.bean.ZiPanInfoBean;
import cn.galvalix.ziwei.bean.ZiPanInfoZhiFuBean;
import cn.galvalix.ziwei.network.XResBody;
import cn.galvalix.ziwei.network.XResHead;
import cn.galvalix.ziwei.network.XResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface IService {

  /*请求流程接口*/
  @POST("tiangonggong/index.php")
  Call<ResponseBody> loginBy3Part1(@QueryMap Map<String, String> maps);

  /*首页订阅开关置*/
  @POST("user/saveUserEquipmentIdentification")
  Observable<XResponse> saveUserEquipmentIdentification(@Query("version") String version,
                                                        @Query("language") String language,
                                                        @Query("client") String client,
                                                        @Query("app") String app,
                                                        @Query("timeZoneOffSet") String timeZoneOffSet,
                                                        @Query("userId") String userId,
                                                        @Query("Idfa") String Idfa,
                                                        @Query("Model") String Model,
                                                        @Query("pushToken") String pushToken,
                                                        @Query("Logout") String Logout);


  //获取首页应用列表
  @POST("home2/topBannerAndIcon")
  Observable<XResponse<NetWorkBean>> getApplyList(@Query("version") String version,
                                                  @Query("language") String language,
                                                  @Query("client") String client,
                                                  @Query("app") String app,
                                                  @Query("timeZoneOffSet") String timeZoneOffSet,
                                                  @Query("userId") String userId);

  //获取农历宜忌
  @POST("laohuangli/basicData.mvc")
  Observable<XResponse<HuangLiBean>> getLunarYiJi(@Query("version") String version,
                                                  @Query("language") String language,
                                                  @Query("client") String client,
                                                  @Query("app") String app,
                                                  @Query("timeZoneOffSet") String timeZoneOffSet,
                                                  @Query("userId") String userId,
                                                  @Query("contactId") String contactId,
                                                  @Query("solarDate") String solarDate);

  //获取斗数宜忌
  @POST("calendar/home/doushuYiJi.mvc")
  Observable<XResponse<DoushuYiJiBean>> getDoushuYiJi(@Query("version") String version,
                                                      @Query("language") String language,
                                                      @Query("client") String client,
                                                      @Query("app") String app,
                                                      @Query("timeZoneOffSet") String timeZoneOffSet,
                                                      @Query("userId") String userId,
                                                      @Query("contactId") String contactId,
                                                      @Query("day") String day,
                                                      @Query("yi") String yi,
                                                      @Query("ji") String ji);

  // 聊天情绪
  @FormUrlEncoded
  @POST("contact/chatEmotion")
  Observable<XResponse<XingBean>> chatEmotion(@FieldMap Map<String, String> maps);

  // 获取斗数命盘信息最新
  @FormUrlEncoded
  @POST("doushu/baZiPanModuleInfo")
  Observable<XResponse<ZiPanInfoZhiFuBean>> baZiPanModuleInf(@FieldMap Map<String, Object> maps);

  // 获取斗数命盘信息
  @POST("doushu/baZiPanInfo")
  Observable<XResponse<ZiPanInfoBean>> baZiPanInfo(@QueryMap Map<String, Object> maps);

  /**
   * 24节气
   */
  @POST("doushu/yearJieQiInfo")
  Observable<XResponse<List<JieQiBean>>> yearJieQiInfo(@QueryMap Map<String, String> maps);


  //获取隐私
  @FormUrlEncoded
  @POST("comm/updatePrivacy")
  Observable<XResponse<YinSiBean>> updatePrivacy(@FieldMap Map<String, String> maps);


  //飞星四化ziweilist
  @POST("doushu/getFeiXingSiHua4ZiWeiList")
  Observable<XResponse<FeiXingSiHuaBean>> getFeiXingSiHua4ZiWeiList(@Query("version") String version,
                                                                     @Query("language") String language,
                                                                     @Query("client") String client,
                                                                     @Query("app") String app,
                                                                     @Query("timeZoneOffSet") String timeZoneOffSet,
                                                                     @Query("userId") String userId,
                                                                     @Query("contactId") String contactId,
                                                                     @Query("daYun") String daYun);

  /**
   * 宫位飞星四化列表
   */
  @POST("doushu/getGongWeiSiHua4ZiWeiList")
  Observable<XResponse<FeiXingSiHuaBean>> getGongWeiSiHua4ZiWeiList(@Query("version") String version,
                                                                     @Query("language") String language,
                                                                     @Query("client") String client,
                                                                     @Query("app") String app,
                                                                     @Query("timeZoneOffSet") String timeZoneOffSet,
                                                                     @Query("userId") String userId,
                                                                     @Query("contactId") String contactId,
                                                                     @Query("daYun") String daYun);
  /**
   * 宫位飞星四化答案提交
   */
  @POST("doushu/getGongWeiSiHuaAnswerAction")
  Observable<XResponse> getGongWeiSiHuaAnswerAction(@Query("version") String version,
                                                                     @Query("language") String language,
                                                                     @Query("client") String client,
                                                                     @Query("app") String app,
                                                                     @Query("timeZoneOffSet") String timeZoneOffSet,
                                                                     @Query("userId") String userId,
                                                                     @Query("siHuaId") String siHuaId,
                                                                     @Query("contactId") String contactId);

  //模块管理开关
  @POST("home2/setModuleStatus")
  Observable<XResBody<ModuleManageBean>> setModuleStatus(@Query("version") String version,
                                                   @Query("language") String language,
                                                   @Query("client") String client,
                                                   @Query("app") String app,
                                                   @Query("timeZoneOffSet") String timeZoneOffSet,
                                                   @Query("userId") String userId,
                                                   @Query("fateModuleStatus") String fateModuleStatus,
                                                   @Query("viewMoreModuleStatus") String viewMoreModuleStatus);

  //首页开关
  @POST("home2/getModuleStatus")
  Observable<XResBody<ModuleManageBean>> getModuleStatus(@Query("version") String version,
                                                   @Query("language") String language,
                                                   @Query("client") String client,
                                                   @Query("app") String app,
                                                   @Query("timeZoneOffSet") String timeZoneOffSet,
                                                   @Query("userId") String userId);


  //获取模块开启关闭写入用户信息
  @POST("comm/getFunctionShowStatus.action")
  Observable<XResBody<HomeStateBean>> getFunctionShowStatus(@Query("version") String version,
                                                            @Query("language") String language,
                                                            @Query("client") String client,
                                                            @Query("app") String app,
                                                            @Query("timeZoneOffSet") String timeZoneOffSet,
                                                            @Query("userId") String userId,
                                                            @Query("funCode") String funCode,
                                                            @Query("model") String model,
                                                            @Query("os") String os);


  //----------------贡享----------------

  /**
   * 头部banner
   */
  @POST("home2/topBannerAndIcon")
  Observable<XResponse<HePanBannerBean>> getTopBannerAndIcon(@Query("version") String version,
                                                             @Query("language") String language,
                                                             @Query("client") String client,
                                                             @Query("app") String app,
                                                             @Query("timeZoneOffSet") String timeZoneOffSet,
                                                             @Query("userId") String userId,
                                                             @Query("contactId") String contactId,
                                                             @Query("relationShip") String relationShip);
  /**
   * 合盘贡享记录
   */
  @POST("hepan/getHePanRecord")
  Observable<XResBody<List<HistoryHePanBean>>> getHePanRecord(@Query("version") String version,
                                                              @Query("language") String language,
                                                              @Query("client") String client,
                                                              @Query("app") String app,
                                                              @Query("timeZoneOffSet") String timeZoneOffSet,
                                                              @Query("userId") String userId);
  /**
   * 合盘贡享记录单个删除
   */
  @POST("hepan/deleteHePanRecord")
  Observable<XResHead<HeadReq>> deleteHePanRecord(@Query("version") String version,
                                                  @Query("language") String language,
                                                  @Query("client") String client,
                                                  @Query("app") String app,
                                                  @Query("timeZoneOffSet") String timeZoneOffSet,
                                                  @Query("userId") String userId,
                                                  @Query("type") String type,
                                                  @Query("recordId") String recordId);
  /**
   * 我的联系人
   */
  @POST("hepan/getMyContacts")
  Observable<XResponse<MineHePanBean>> getMyContacts(@Query("version") String version,
                                                     @Query("language") String language,
                                                     @Query("client") String client,
                                                     @Query("app") String app,
                                                     @Query("timeZoneOffSet") String timeZoneOffSet,
                                                     @Query("userId") String userId,
                                                     @Query("type") String type,
                                                     @Query("searchContent") String searchContent);

  /**
   * 我的股票
   */
  @POST("aiData/myStockInfo")
  Observable<XResponse<StockBean>> getMyStockInfo(@Query("version") String version,
                                                  @Query("language") String language,
                                                  @Query("client") String client,
                                                  @Query("app") String app,
                                                  @Query("timeZoneOffSet") String timeZoneOffSet,
                                                  @Query("userId") String userId);

  /**
   * 修改默认关注
   */
  @POST("aiData/changePersonalStock")
  Observable<XResponse> getChangePersonalStock(@Query("version") String version,
                                               @Query("language") String language,
                                               @Query("client") String client,
                                               @Query("app") String app,
                                               @Query("timeZoneOffSet") String timeZoneOffSet,
                                               @Query("userId") String userId,
                                               @Query("stockId") String stockId,
                                               @Query("noticeStock") String noticeStock);

  /**
   * 股票大盘详情
   */
  @POST("aiData/aiStockMarketDetail")
  Observable<XResponse<StockMarketDetailBean>> getStockMarketDetail(@Query("version") String version,
                                                                    @Query("language") String language,
                                                                    @Query("client") String client,
                                                                    @Query("app") String app,
                                                                    @Query("timeZoneOffSet") String timeZoneOffSet,
                                                                    @Query("userId") String userId,
                                                                    @Query("stockType") String stockType);

  /**
   * 股票热搜
   */
  @POST("aiData/searchHotStock")
  Observable<XResponse<HotStocksBean>> getSearchHotStock(@Query("version") String version,
                                                         @Query("language") String language,
                                                         @Query("client") String client,
                                                         @Query("app") String app,
                                                         @Query("timeZoneOffSet") String timeZoneOffSet,
                                                         @Query("userId") String userId);


  /**
   * 股票历史
   */
  @POST("aiData/searchHisStock")
  Observable<XResponse<HisStocksBean>> getSearchHisStock(@Query("version") String version,
                                                         @Query("language") String language,
                                                         @Query("client") String client,
                                                         @Query("app") String app,
                                                         @Query("timeZoneOffSet") String timeZoneOffSet,
                                                         @Query("userId") String userId);


  /**
   * 股票搜索
   */
  @POST("aiData/searchStock")
  Observable<XResponse<SearchStockDOSBean>> getSearchStock(@Query("version") String version,
                                                           @Query("language") String language,
                                                           @Query("client") String client,
                                                           @Query("app") String app,
                                                           @Query("timeZoneOffSet") String timeZoneOffSet,
                                                           @Query("userId") String userId,
                                                           @Query("searchStr") String searchStr);

  /**
   * 清除搜索历史
   */
  @POST("aiData/searchHisStockClear")
  Observable<XResponse> getSearchHisStockClear(@Query("version") String version,
                                               @Query("language") String language,
                                               @Query("client") String client,
                                               @Query("app") String app,
                                               @Query("timeZoneOffSet") String timeZoneOffSet,
                                               @Query("userId") String userId);

  /**
   * 股票个人详情
   */
  @POST("aiData/personalStockDetail")
  Observable<XResponse<StockSearchInfoBean>> getPersonalStockDetail(@Query("version") String version,
                                                                    @Query("language") String language,
                                                                    @Query("client") String client,
                                                                    @Query("app") String app,
                                                                    @Query("timeZoneOffSet") String timeZoneOffSet,
                                                                    @Query("userId") String userId,
                                                                    @Query("stockId") String stockId);


  /**
   * AI贡享联合事业学业
   */
  @POST("aiData/aiJointGuidanceList")
  Observable<XResponse<AIHRDegreeBean>> getaiJointGuidanceList(@Query("version") String version,
                                                               @Query("language") String language,
                                                               @Query("client") String client,
                                                               @Query("app") String app,
                                                               @Query("timeZoneOffSet") String timeZoneOffSet,
                                                               @Query("userId") String userId,
                                                               @Query("contactId1") String contactId1,
                                                               @Query("contactId2") String contactId2);

  /**
   * AI贡享联合事业、学业详情：
   */
  @POST("aiData/aiJointGuidanceDetail")
  Observable<XResponse<AIHRDegreeInfoBean>> getAiJointGuidanceDetail(@Query("version") String version,
                                                               @Query("language") String language,
                                                               @Query("client") String client,
                                                               @Query("app") String app,
                                                               @Query("timeZoneOffSet") String timeZoneOffSet,
                                                               @Query("userId") String userId,
                                                               @Query("contactId1") String contactId1,
                                                               @Query("contactId2") String contactId2,
                                                               @Query("itemId") String itemId,
                                                               @Query("type") String type);
  //----------------斗数----------------

  /**
   * 诞生地图
   */
  @POST("aiData/littleFateMap")
  Observable<XResponse<AIDataListBean>> getlittleFateMap(@Query("version") String version,
                                                         @Query("language") String language,
                                                         @Query("client") String client,
                                                         @Query("app") String app,
                                                         @Query("timeZoneOffSet") String timeZoneOffSet,
                                                         @Query("userId") String userId,
                                                         @Query("contactId") String contactId);


  //----------------流年----------------

  /**
   * 流年地图
   */
  @POST("aiData/fateMap")
  Observable<XResponse<AIDataListBean>> getAILuckMap(@Query("version") String version,
                                                    @Query("language") String language,
                                                    @Query("client") String client,
                                                    @Query("app") String app,
                                                    @Query("timeZoneOffSet") String timeZoneOffSet,
                                                    @Query("userId") String userId,
                                                    @Query("lat") String lat,
                                                     @Query("lon") String lon,
                                                    @Query("contactId") String contactId);

  /**
   * 流年运势图
   */
  @POST("aiData/fateTable")
  Observable<XResponse<AILuckAtlasBean>> getAILuckAtlas(@Query("version") String version,
                                                        @Query("language") String language,
                                                        @Query("client") String client,
                                                        @Query("app") String app,
                                                        @Query("timeZoneOffSet") String timeZoneOffSet,
                                                        @Query("userId") String userId,
                                                        @Query("contactId") String contactId);


  /*职场流年Item详情*/
  @POST("aiData/aiResignDataDetailInfo")
  Observable<XResponse<AIHrLzBean>> getAiResignDataDetailInfo(@Query("version") String version,
                                                              @Query("language") String language,
                                                              @Query("client") String client,
                                                              @Query("app") String app,
                                                              @Query("timeZoneOffSet") String timeZoneOffSet,
                                                              @Query("userId") String userId,
                                                              @Query("itemId") String itemId,
                                                              @Query("contactId") String contactId);


  //---------------- AI ----------------

  /**
   * AIDataList数据
   */
  @POST("aiData/aiDataList")
  Observable<XResponse<AIDataListBean>> getAIDataList(@Query("version") String version,
                                                      @Query("language") String language,
                                                      @Query("client") String client,
                                                      @Query("app") String app,
                                                      @Query("timeZoneOffSet") String timeZoneOffSet,
                                                      @Query("userId") String userId);

  /*职场Item*/
  @POST("aiData/aiHumanResourceDataList")
  Observable<XResponse<AIHRBean>> getHumanResourceDataList(@Query("version") String version,
                                                           @Query("language") String language,
                                                           @Query("client") String client,
                                                           @Query("app") String app,
                                                           @Query("timeZoneOffSet") String timeZoneOffSet,
                                                           @Query("userId") String userId,
                                                           @Query("contactId") String contactId);
  /**
   * AIBigData
   */
  @POST("aiData/aiBasicDataDetailInfo")
  Observable<XResponse<AIBigDataBean>> getAIBigDataInfo(@Query("version") String version,
                                                    @Query("language") String language,
                                                    @Query("client") String client,
                                                    @Query("app") String app,
                                                    @Query("timeZoneOffSet") String timeZoneOffSet,
                                                    @Query("userId") String userId,
                                                    @Query("itemId") String itemId,
                                                    @Query("contactId") String contactId);


  /*基础Item*/
  @POST("aiData/aiBasicDataList")
  Observable<XResponse<AIBigDataBean>> getAIBigData(@Query("version") String version,
                                                        @Query("language") String language,
                                                        @Query("client") String client,
                                                        @Query("app") String app,
                                                        @Query("timeZoneOffSet") String timeZoneOffSet,
                                                        @Query("userId") String userId,
                                                        @Query("contactId") String contactId);

  /*婚恋Item*/
  @POST("aiData/aiMarriageList")
  Observable<XResponse<AIBigDataBean>> getMarriageList(@Query("version") String version,
                                                    @Query("language") String language,
                                                    @Query("client") String client,
                                                    @Query("app") String app,
                                                    @Query("timeZoneOffSet") String timeZoneOffSet,
                                                    @Query("userId") String userId,
                                                    @Query("contactId") String contactId);

  /**
   * AI健康数据
   */
  @POST("aiData/aiHealthDataList")
  Observable<XResponse<AIHealthBean>> getHealthDataList(@Query("version") String version,
                                                    @Query("language") String language,
                                                    @Query("client") String client,
                                                    @Query("app") String app,
                                                    @Query("timeZoneOffSet") String timeZoneOffSet,
                                                    @Query("userId") String userId,
                                                    @Query("contactId") String contactId);

  //----------------风水----------------

  /*罗盘取向*/
  @POST("aiData/homeCompass")
  Observable<XResponse<AIFengShuiBean>> getHomeCompass(@Query("version") String version,
                                                        @Query("language") String language,
                                                        @Query("client") String client,
                                                        @Query("app") String app,
                                                        @Query("timeZoneOffSet") String timeZoneOffSet,
                                                        @Query("userId") String userId,
                                                        @Query("contactId") String contactId);

  /*家居布局*/
  @POST("aiData/homeLayout")
  Observable<XResponse<AIFengShuiBean>> getHomeLayout(@Query("version") String version,
                                                        @Query("language") String language,
                                                        @Query("client") String client,
                                                        @Query("app") String app,
                                                        @Query("timeZoneOffSet") String timeZoneOffSet,
                                                        @Query("userId") String userId,
                                                      @Query("contactId") String contactId,
                                                      @Query("layOutUrl") String layOutUrl);

  /*工作取向*/
  @POST("aiData/workCompass")
  Observable<XResponse<AIFengShuiBean>> getWorkCompass(@Query("version") String version,
                                                        @Query("language") String language,
                                                        @Query("client") String client,
                                                        @Query("app") String app,
                                                        @Query("timeZoneOffSet") String timeZoneOffSet,
                                                        @Query("userId") String userId,
                                                     @Query("contactId") String contactId);
  /*工作布局*/
  @POST("aiData/workLayout")
  Observable<XResponse<AIFengShuiBean>> getWorkLayout(@Query("version") String version,
                                                        @Query("language") String language,
                                                        @Query("client") String client,
                                                        @Query("app") String app,
                                                        @Query("timeZoneOffSet") String timeZoneOffSet,
                                                        @Query("userId") String userId,
                                                      @Query("contactId") String contactId,
                                                      @Query("layOutUrl") String layOutUrl);

  /*工作选址*/
  @POST("aiData/workLocation")
  Observable<XResponse<AIFengShuiBean>> getWorkLocation(@Query("version") String version,
                                                        @Query("language") String language,
                                                        @Query("client") String client,
                                                        @Query("app") String app,
                                                        @Query("timeZoneOffSet") String timeZoneOffSet,
                                                        @Query("userId") String userId,
                                                        @Query("contactId") String contactId);

  /*风水地图*/
  @POST("aiData/fengShuiMap")
  Observable<XResponse<AIGeomancyBean>> getFengShuiMap(@Query("version") String version,
                                                       @Query("language") String language,
                                                       @Query("client") String client,
                                                       @Query("app") String app,
                                                       @Query("timeZoneOffSet") String timeZoneOffSet,
                                                       @Query("userId") String userId,
                                                       @Query("contactId") String contactId);

 //----------------关系偏好----------------

 /*关系偏好*/
 @POST("user/myRelationShip")
 Observable<XResponse<List<SortPopBean>>> getRelationShip( @Query("version") String version,
                                                           @Query("language") String language,
                                                           @Query("client") String client,
                                                           @Query("app") String app,
                                                           @Query("timeZoneOffSet") String timeZoneOffSet,
                                                           @Query("userId") String userId);

  //----------------银海----------------
  @POST("aidata/getWorldUserGEO")
  Observable<XResponse<MapDotBean>> getMapDot( @Query("version") String version,
                                               @Query("language") String language,
                                               @Query("client") String client,
                                               @Query("app") String app,
                                               @Query("timeZoneOffSet") String timeZoneOffSet,
                                               @Query("userId") String userId);

  //----------------Calendar----------------
  /*中州历*/
  @POST("calendar/home/festival.mvc")
  Call<ResponseBody> getSolarTerm(@Query("version") String version,
                                   @Query("language") String language,
                                   @Query("client") String client,
                                   @Query("app") String app,
                                   @Query("timeZoneOffSet") String timeZoneOffSet,
                                   @Query("userId") String userId);

  /*飞星气局*/
  @POST("laohuangli/jiuGongFeiXing.mvc")
  Observable<XResponse<JiuGongFeiXingBean>> getJiuGongFeiXing(@Query("version") String version,
                                                              @Query("language") String language,
                                                              @Query("client") String client,
                                                              @Query("app") String app,
                                                              @Query("timeZoneOffSet") String timeZoneOffSet,
                                                              @Query("userId") String userId,
                                                              @Query("contactId") String contactId,
                                                              @Query("solarDate") String solarDate);


  //----------------雷达页数据----------------

  /**
   * 代办与推荐数据
   */
  @POST("home2/mustknow")
  Observable<XResponse<List<JingzhunBean>>> getMustknow( @Query("version") String version,
                                               @Query("language") String language,
                                               @Query("client") String client,
                                               @Query("app") String app,
                                               @Query("timeZoneOffSet") String timeZoneOffSet,
                                               @Query("userId") String userId);

  /**
   * 标记本地信息
   */
  @POST("contact/saveLocalContact")
  Observable<XResBody> saveLocalContact(@Query("version") String version,
                                        @Query("language") String language,
                                        @Query("client") String client,
                                        @Query("app") String app,
                                        @Query("timeZoneOffSet") String timeZoneOffSet,
                                        @Query("userId") String userId,
                                        @Query("type") String type,
                                        @Query("name") String name,
                                        @Query("gender") String gender,
                                        @Query("birthday") String birthday,
                                        @Query("ancientBirthday")String ancientBirthday,
                                        @Query("wanziFlag") int wanziFlag,
                                        @Query("unKnowHour") String unKnowHour);

  /**
   * 标记本地信息修改
   */
  @POST("contact/updateLocalContact")
  Observable<XResBody> updateLocalContact(@Query("version") String version,
                                  @Query("language") String language,
                                  @Query("client") String client,
                                  @Query("app") String app,
                                  @Query("timeZoneOffSet") String timeZoneOffSet,
                                  @Query("userId") String userId,
                                  @Query("name") String name,
                                  @Query("contactId") String contactId);

  /*图片上传*/
  @Multipart @POST("comm/uploadImage")
  Call<XResponse<List<UpLoadBean>>> uploadCommon(@Part List<MultipartBody.Part> parts);
}
