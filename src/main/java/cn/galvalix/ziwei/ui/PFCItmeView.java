/*
 * A question-and-answer row. Tapping the question asks the listener for the answer, and tapping
 * the image asks it to pay. setPouCuChanData fills the texts and uses the item's isExpand flag to
 * show or hide the answer and its divider line. setShowPouFu shows the pay image only to non-VIP
 * users.
 */
package cn.galvalix.ziwei.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.poufuchan.PouFuDataItem;

public class PFCItmeView extends LinearLayout {

    private TextView tvQuestion;

    private TextView tvAnswer;

    private ImageView iv_Button;

    private PouFuDataItem item;

    public PFCItmeViewListener listener;

    public PFCItmeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        tvQuestion = (TextView) findViewById(R.id.pfc_question);
        tvAnswer = (TextView) findViewById(R.id.pfc_answer);
        iv_Button = (ImageView) findViewById(R.id.image);
        // The null checks let layouts without a question or image view still inflate. The
        // clickListener field is already assigned here because the inflater calls onFinishInflate
        // after the constructor has run.
        if (tvQuestion != null) {
            tvQuestion.setOnClickListener(clickListener);
        }
        if (iv_Button != null) {
            iv_Button.setOnClickListener(clickListener);
        }
    }

    /**
     * A null item changes nothing, so the row keeps its previous texts. The layout must contain
     * R.id.line, because its visibility is set without a null check.
     */
    public void setPouCuChanData(PouFuDataItem item) {
        this.item = item;
        if (this.item != null) {
            tvQuestion.setText(item.qName);
            tvAnswer.setText(item.qAnswer);
            View v = findViewById(R.id.line);
            if (item.isExpand) {
                tvAnswer.setVisibility(View.VISIBLE);
                v.setVisibility(View.VISIBLE);
            } else {
                tvAnswer.setVisibility(View.GONE);
                v.setVisibility(View.GONE);
            }
        }
    }

    public void setShowPouFu(boolean isVip) {
        View v = findViewById(R.id.image);
        if (!isVip) {
            if (v != null) {
                v.setVisibility(View.VISIBLE);
            }
        } else {
            if (v != null) {
                v.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Dispatches by view id and does nothing while no listener is set. The question tap passes the
     * item most recently given to setPouCuChanData, which may be null.
     */
    private OnClickListener clickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.pfc_question: {
                    if (listener != null) {
                        listener.getAnswer(item);
                    }
                    break;
                }
                case R.id.image: {
                    if (listener != null) {
                        listener.pay();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    public interface PFCItmeViewListener {
        void pay();

        void getAnswer(PouFuDataItem mPouFuDataItem);
    }
}
