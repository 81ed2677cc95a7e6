/*
 * Binds a search field, a divider line and a scrollable result text inside a supplied layout, and
 * fills that text from a JSON array of dream entries. The constructor looks up the views and
 * installs every listener at once, so mView must already contain et_dream, view_line and
 * tv_dream_content. setData rebuilds the entry list on each call. When the array is null or empty,
 * the text shown depends on the value last passed to setFirstMeng, so that setter must run before
 * setData for its choice to apply.
 */
package cn.galvalix.ziwei.main.home.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.utils.SoftKeyBoardListener;
import cn.galvalix.ziwei.main.home.fragment.today.DreamJuheObject;
import cn.galvalix.ziwei.view.AutoSearchClearEditText;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 橄榄解梦的view
 */

public class OliveDreamView {
    private Activity mActivity;
    private View mView;
    public AutoSearchClearEditText et_dream;
    View view_line;
    TextView tv_dream_content;
    /**
     * Only the value 1 selects the home_olive_dream text when setData gets no entries; any other
     * value, including the default 0, selects the search tips text.
     */
    private int firstMeng = 0;

    public void setFirstMeng(int firstMeng) {
        this.firstMeng = firstMeng;
    }

    public OliveDreamView(Activity mActivity, View mView) {
        this.mActivity = mActivity;
        this.mView = mView;
        initView();
    }


    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        et_dream = (AutoSearchClearEditText) mView.findViewById(R.id.et_dream);
        view_line = mView.findViewById(R.id.view_line);
        tv_dream_content = (TextView) mView.findViewById(R.id.tv_dream_content);
        // ScrollingMovementMethod lets the text scroll within its own bounds; the touch listener
        // below stops the parent from taking those drags.
        tv_dream_content.setMovementMethod(ScrollingMovementMethod.getInstance());

        tv_dream_content.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // 通知父容器，让父容器不要干扰我
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    // 通知父容器，让父容器不要干扰我
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    //通知父容器，让父容器恢复拦截
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                // Returning false leaves the event unconsumed, so the TextView's own handling and
                // the movement method still receive it and scroll.
                return false;
            }
        });

        et_dream.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled: it hides the soft keyboard and
                // returns true to consume the action, and any other action returns false so the
                // default handling runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) et_dream.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mActivity.getCurrentFocus()
                            .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);// 隐藏输入法
                    return true;
                }
                return false;
            }
        });

        //监听虚拟键盘的变化
        SoftKeyBoardListener.setListener(mActivity, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // The divider is visible only while the soft keyboard is open and is set to GONE,
                // taking no layout space, once it closes; the height argument is not used.
                view_line.setVisibility(View.VISIBLE);

            }

            @Override
            public void keyBoardHide(int height) {
                view_line.setVisibility(View.GONE);
            }
        });
    }

    private List<DreamJuheObject> objects = new ArrayList<>();

    public void setData(JSONArray data_array) {
        // A fresh list replaces the previous one on every call, so results from earlier calls
        // never pile up.
        objects = new ArrayList<>();
        if (data_array != null && data_array.length() > 0) {
            int size = data_array.length();
            for (int i = 0; i < size; i++) {
                // optJSONObject returns null for an element that is not a JSON object, and that
                // null is passed straight to the DreamJuheObject constructor.
                objects.add(new DreamJuheObject(data_array.optJSONObject(i)));
            }
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < objects.size(); i++) {
                // Each entry becomes its title, a newline, its description and then a blank line,
                // so two entries A/da and B/db give "A\nda\n\nB\ndb\n\n".
                sb.append(objects.get(i).getTitle() + "\n" + objects.get(i).getDes() + "\n\n");
            }
            SpannableString sps = new SpannableString(sb);

            tv_dream_content.setText(sps);

        } else {
            if (firstMeng == 1) {
                tv_dream_content.setText(mActivity.getResources().getString(R.string.home_olive_dream));
            } else {
                tv_dream_content.setText(mActivity.getResources().getString(R.string.home_olive_search_content_tips));
            }

        }

    }


}
