/*
 * Shows a paged list of articles. The list kind comes from the Intent extra "Article", and batches
 * are fetched over HTTP and appended each time the user pulls up from the end of the list.
 * onCreate builds the views first, then reads the type, sends the first request and sets the
 * title. Every response arrives in setMessage, which parses it into ArticleSimpleData entries in
 * allArticleItmes and redraws the adapter. The kind held in _type chooses the request parameters,
 * how each JSON item is parsed, which row layout is inflated and which screen a tap opens, while
 * the last article id and a page counter carry over between requests.
 */
package cn.galvalix.ziwei.article;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.article.xiaomiji.MiJiActivity;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResultArray;
import cn.galvalix.ziwei.util.UITools;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文章列表
 */
public class ArticleListActivity extends BaseActivity {
    /**
     * Intent extra key for the list kind; toArticleList writes it and initData reads it back.
     */
    public static final String ArticleType = "Article";
    /**
     * Message code for the ArticleType_XiaoMiJi_Of_Mine request, kept apart from ARTICLE_LIST so
     * setMessage always parses that reply through HttpResultArray.
     */
    private static final int HANDLER_CODE_XIAOMIJI_List = 2;
    /**
     * Type values without a branch of their own in loadArticleList are sent to the server
     * unchanged as circleId.
     */
    public static final int ArticleType_ZhuXinManHua = 2;

    public static final int ArticleType_XiaoMiJi = 3;
    /**
     * Gets its own branch in loadArticleList instead of being sent as a circleId like the default
     * kinds.
     */
    public static final int ArticleType_XiaoMiJi_Of_Mine = 101;

    public static final int ArticleType_ManHua = 4;
    public static final int ArticleType_ZiWeiKeTang = 1;//紫微课堂
    public static final int ArticleType_ZhuXinManHuaTop = 5;//十八飞星 top 排行
    private static final int READ_YES = 1;
    private static final int ARTICLE_LIST = 1;
    /**
     * Falls back to 1 (ArticleType_ZiWeiKeTang) when the Intent carries no type.
     */
    private int _type = ArticleType_ZiWeiKeTang;
    private ArrayList<ArticleSimpleData> allArticleItmes = new ArrayList<ArticleSimpleData>();
    private ArticleAdapter articleAdapter;
    private ListView mArticleList;
    private PullToRefreshListView mArticleAllView;
    /**
     * Page number sent as pageIndex for XiaoMiJi requests; it starts at 1 and advances once after
     * each non-empty batch.
     */
    private int mXiaoMiJiPageIndex = 1;
    /**
     * Id of the final article in the latest non-empty batch, sent as "last" by refresh so the next
     * request continues after it.
     */
    private int lashArticleID = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews must run before initData, because initTile calls setMode on mArticleAllView
        // and that field is assigned only in initViews.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weiquan_article);
        initViews();
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        _type = intent.getIntExtra(ArticleType, ArticleType_ZiWeiKeTang);
        loadArticleList(_type);
        initTile();
    }

    /**
     * Starts this screen for the given kind; it is the only shown writer of the ArticleType extra.
     */
    public static void toArticleList(Activity mc, int type) {
        Intent intent = new Intent(mc, ArticleListActivity.class);
        intent.putExtra(ArticleType, type);
        mc.startActivity(intent);
    }

    /**
     * First load for the chosen kind; the default branch asks for 8 articles with last 0, while
     * later pulls in refresh ask for 5 starting after lashArticleID.
     */
    private void loadArticleList(int type) {
        _type = type;
        showWaitDialog();
        switch (type) {
            case ArticleType_XiaoMiJi:
                List<BasicNameValuePair> list = HttpHandler.getDefultParams();
                list.add(new BasicNameValuePair("pageIndex", "" + mXiaoMiJiPageIndex));
                HttpHandler.httpPost("https://nginx.astroapp.example/jiehuo/getXiaoMiJi", list, handler, ARTICLE_LIST);
                break;
            case ArticleType_XiaoMiJi_Of_Mine:
                List<BasicNameValuePair> mineParams = HttpHandler.getDefultParams();
                mineParams.add(new BasicNameValuePair("category", "KPXMJ"));
                // Uses HANDLER_CODE_XIAOMIJI_List, so setMessage unwraps this reply with
                // HttpResultArray whatever _type is.
                HttpHandler.httpPost("https://nginx.astroapp.example/user/getViewedCategoryContent", mineParams, handler, HANDLER_CODE_XIAOMIJI_List);
                break;
            default:
                HttpHandler.httpPostOnBaseUrl(new String[]{"c", "a", "accountId", "limit", "last", "circleId"}, new String[]{"article", "index", UserInfo.getInstance().getAcountId(), "8", "" + 0, "" + type}, handler, ARTICLE_LIST);
                break;
        }
    }

    private void initTile() {
        TextView tvTitle = (TextView) findViewById(R.id.title);
        switch (_type) {
            case ArticleType_XiaoMiJi_Of_Mine:
                tvTitle.setText("看盘小秘笈");
                // Pull is disabled for this kind, so refresh never runs and only the single
                // loadArticleList request fills the list.
                mArticleAllView.setMode(PullToRefreshBase.Mode.DISABLED);
                break;
            case ArticleType_XiaoMiJi:
                tvTitle.setText("看盘小秘笈");
                break;
            case ArticleType_ManHua:
                tvTitle.setText("星魂");
                break;
            case ArticleType_ZhuXinManHua:
                tvTitle.setText("十八飞星");
                break;
            case ArticleType_ZhuXinManHuaTop:
                tvTitle.setText("十八飞星之top排行");
                break;
            case ArticleType_ZiWeiKeTang:
                tvTitle.setText("文章列表");
                break;
            default:
                break;
        }
    }

    private void initViews() {
        mArticleAllView = (PullToRefreshListView) findViewById(R.id.weiquan_article_list);
        mArticleList = mArticleAllView.getRefreshableView();
        // Only a pull at the bottom of the list fires refresh, which appends the next batch
        // instead of reloading from the start.
        mArticleAllView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mArticleList.setOnItemClickListener(itemClickListener);
        articleAdapter = new ArticleAdapter();
        mArticleList.setAdapter(articleAdapter);
        mArticleAllView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                refresh();
            }
        });
    }

    /**
     * Loads the next batch. ZiWeiKeTang sends limit 5 and last without circleId, XiaoMiJi sends
     * the current pageIndex, and other kinds also send _type as circleId. For example, after a
     * first batch ending at article 28, the request carries last=28.
     */
    private void refresh() {
        showWaitDialog();
        if (_type == ArticleType_ZiWeiKeTang) {
            HttpHandler.httpPostOnBaseUrl(new String[]{"c", "a", "accountId", "limit", "last"}, new String[]{"article", "index", UserInfo.getInstance().getAcountId(), "5", lashArticleID + "",}, handler, ARTICLE_LIST);
        } else if (_type == ArticleType_XiaoMiJi) {
            List<BasicNameValuePair> list = HttpHandler.getDefultParams();
            list.add(new BasicNameValuePair("pageIndex", "" + mXiaoMiJiPageIndex));
            HttpHandler.httpPost("https://nginx.astroapp.example/jiehuo/getXiaoMiJi", list, handler, ARTICLE_LIST);
        } else {
            HttpHandler.httpPostOnBaseUrl(new String[]{"c", "a", "accountId", "limit", "last", "circleId"}, new String[]{"article", "index", UserInfo.getInstance().getAcountId(), "5", lashArticleID + "", _type + ""}, handler, ARTICLE_LIST);
        }
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int location, long id) {
            // PullToRefreshListView puts a header row at position 0, so tapped position 1 maps to
            // allArticleItmes index 0.
            int position = location - 1;//Header is a view,also ,it is a position
            ArticleSimpleData asData = allArticleItmes.get(position);
            if (_type == ArticleType_XiaoMiJi || _type == ArticleType_XiaoMiJi_Of_Mine) {
                Intent intent = new Intent(ArticleListActivity.this, MiJiActivity.class);
                intent.putExtra("articleId", asData.articleId);
                startActivity(intent);
            } else if (_type == ArticleType_ManHua) {
                ArticleDetailActivity.toArticleDetailActivity(ArticleListActivity.this, _type, asData.articleId);
            } else {
                ArticleDetailActivity.toArticleDetailActivity(ArticleListActivity.this, ArticleType_ZiWeiKeTang, asData.articleId);
            }
        }
    };
    @Override
    protected void setMessage(Message msg) {
        // Ends the pull animation and the wait dialog for every reply code, before the payload is
        // parsed.
        mArticleAllView.onRefreshComplete();
        dismissWaitDialog();
        switch (msg.what) {
            case ARTICLE_LIST:
                // On ARTICLE_LIST, only XiaoMiJi replies come wrapped in the HttpResultArray
                // envelope; other kinds carry a raw JSON object with a "list" array.
                if (_type == ArticleType_XiaoMiJi) {
                    setXiaoMiJiData(msg.obj.toString());
                } else {
                    addArticle(msg.obj.toString());
                }
                articleAdapter.notifyDataSetChanged();
                break;
            case HANDLER_CODE_XIAOMIJI_List:
                setXiaoMiJiData(msg.obj.toString());
                articleAdapter.notifyDataSetChanged();
                break;
        }
    }

    private void setXiaoMiJiData(String strContent) {
        HttpResultArray httpResult = new HttpResultArray(strContent);
        // A reply that is not OK adds nothing, but setMessage still notifies the adapter
        // afterwards.
        if (httpResult.isOK) {
            addArticle(httpResult.JsonBody);
        }
    }

    /**
     * Expects a JSON object holding a "list" array; a malformed or missing list is only logged and
     * leaves the current items untouched.
     */
    private void addArticle(String info) {
        try {
            JSONObject json = new JSONObject(info);
            JSONArray arr = json.getJSONArray("list");
            addArticle(arr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void addArticle(JSONArray arr) {
        int len = arr.length();
        // An empty batch shows a toast and returns before the page index and last id change, so
        // the next pull repeats the same request.
        if (len == 0) {
            UITools.showToast("没有更多文章了！");
            return;
        }
        int last = 0;
        // Advances once per non-empty batch for every kind. For example, the first XiaoMiJi load
        // uses page 1, and the following pull sends page 2.
        mXiaoMiJiPageIndex++;
        for (int i = 0; i < len; i++) {
            JSONObject json = arr.optJSONObject(i);
            ArticleSimpleData asData = new ArticleSimpleData();
            // XiaoMiJi items use different JSON keys (pkId, image, cost), so they are parsed by
            // initXiaoMiJi.
            if (_type == ArticleType_XiaoMiJi || _type == ArticleType_XiaoMiJi_Of_Mine) {
                asData.initXiaoMiJi(json);
            } else {
                asData.init(json);
            }
            allArticleItmes.add(asData);
            last = asData.articleId;
        }
        // Keeps the id of the batch's final element. For example, a batch with ids 30, 29, 28
        // leaves 28 to be sent as "last".
        lashArticleID = last;
    }

    private class ArticleAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return allArticleItmes.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh = null;
            // A holder is built once per inflated row and reused through the tag. _type does not
            // change during the activity's life, so recycled rows always have the layout this
            // branch chose.
            if (convertView == null) {
                vh = new ViewHolder();
                if (_type == ArticleType_XiaoMiJi || _type == ArticleType_XiaoMiJi_Of_Mine) {
                    convertView = LayoutInflater.from(ArticleListActivity.this).inflate(R.layout.jiehuo_item_simple_answer, null);
                    vh.ivNew = (ImageView) convertView.findViewById(R.id.is_new);
                    vh.title = (TextView) convertView.findViewById(R.id.question_name);
                    vh.logo = (ImageView) convertView.findViewById(R.id.iv_image);
                    vh.tvCost = (TextView) convertView.findViewById(R.id.question_cost);
                } else {
                    convertView = LayoutInflater.from(ArticleListActivity.this).inflate(R.layout.arcitle_list_item, null);
                    vh.logo = (ImageView) convertView.findViewById(R.id.article_small_icon);
                    vh.isTop = (ImageView) convertView.findViewById(R.id.article_top);
                    vh.timeAndCallBack = (TextView) convertView.findViewById(R.id.article_time_and_callback);
                    vh.title = (TextView) convertView.findViewById(R.id.article_short_title);
                }
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            if (_type == ArticleType_XiaoMiJi || _type == ArticleType_XiaoMiJi_Of_Mine) {
                // The XiaoMiJi row shows the cost line built by getCost, plus a rounded logo
                // loaded from the item's own image address.
                ArticleSimpleData asData = allArticleItmes.get(position);
                vh.tvCost.setText(asData.getCost());
                AppData.displayDownloadImageRound(asData.logo, vh.logo);
                vh.title.setText(asData.title);
            } else {
                ArticleSimpleData asData = allArticleItmes.get(position);
                // For article rows, logo holds only a relative name, which is appended to a fixed
                // image base path.
                String imgPath = "https://passion.astroapp.example/tiangonggong/" + asData.logo;
                AppData.displayImageAndSave(imgPath, vh.logo, null);
                vh.timeAndCallBack.setText(asData.callBack);
                // Shows the new, top or blank marker chosen by getIsTopOrNew.
                vh.isTop.setImageResource(asData.getIsTopOrNew());
                vh.title.setText(asData.title);
            }

            return convertView;
        }

    }

    /**
     * Caches a row's child views. Which fields are filled depends on the layout branch chosen in
     * getView.
     */
    private class ViewHolder {
        private ImageView logo;
        private TextView title;
        private TextView timeAndCallBack;
        private ImageView isTop;
        private ImageView ivNew;
        private TextView tvCost;
    }

}
