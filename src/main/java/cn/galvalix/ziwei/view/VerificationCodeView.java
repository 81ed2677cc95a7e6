/*
 * Builds CODE_LENGTH single-character numeric boxes side by side, each with a text watcher and a
 * key listener that know its index. Entering a digit moves focus forward and then checks every
 * box, and the listener gets the joined text only when none is empty. Delete on an empty box
 * clears and focuses the previous one.
 */
package cn.galvalix.ziwei.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * The SMS code entry: one box a digit. A typed digit moves on to the next box, delete on an empty
 * box goes back one, and when every box holds a digit the listener gets the whole code.
 */
public class VerificationCodeView extends LinearLayout {
    public static final int CODE_LENGTH = 4;

    private final EditText[] mBoxes = new EditText[CODE_LENGTH];
    private OnCodeFinishListener mListener;

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < CODE_LENGTH; i++) {
            // The final copy lets each box's listeners know their own position.
            final int index = i;
            EditText box = new EditText(context);
            box.setGravity(Gravity.CENTER);
            box.setInputType(InputType.TYPE_CLASS_NUMBER);
            // The length filter keeps each box to one character, so a box's text is its digit.
            box.setFilters(new InputFilter[] {new InputFilter.LengthFilter(1)});
            box.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Clearing a box leaves it empty, so only a new digit moves on; the
                    // setText("") from the delete key does not.
                    if (s.length() == 1) {
                        onDigit(index);
                    }
                }
            });
            box.setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Acting only on key down makes one press step back once, not again on key up;
                    // the first box has nowhere to go.
                    if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                            && mBoxes[index].length() == 0 && index > 0) {
                        mBoxes[index - 1].setText("");
                        mBoxes[index - 1].requestFocus();
                        return true;
                    }
                    return false;
                }
            });
            mBoxes[i] = box;
            addView(box, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    private void onDigit(int index) {
        // The last box keeps focus, since there is no next box.
        if (index + 1 < CODE_LENGTH) {
            mBoxes[index + 1].requestFocus();
        }
        StringBuilder code = new StringBuilder();
        for (EditText box : mBoxes) {
            // Any empty box stops before the listener. If boxes are filled out of order, the code
            // completes only when the last gap is filled, from whichever box that is.
            if (box.length() == 0) {
                return;
            }
            code.append(box.getText());
        }
        if (mListener != null) {
            mListener.onComplete(code.toString());
        }
    }

    public void setOnCodeFinishListener(OnCodeFinishListener listener) {
        mListener = listener;
    }

    public interface OnCodeFinishListener {
        void onComplete(String content);
    }
}
