/*
 * Inflates the chooser layout once, and on each showSelectDialog puts it into a new
 * FullScreenDialog and wires its three buttons. The camera and album buttons dismiss the dialog
 * and then pass CAMERA or ALBUM to the listener. Cancel only dismisses. The listener is read at
 * click time, so it may be set before or after showing.
 */
package cn.galvalix.ziwei.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.ui.FullScreenDialog;

/**
 * The chat's picture source chooser, shown from the bottom: the camera (1) or the album (2),
 * or cancel. The choice goes to the listener and closes the chooser.
 */
public class ChatPaiZhaoView {
    public static final int CAMERA = 1;
    public static final int ALBUM = 2;

    private final Context mContext;
    private final View mDialogView;
    private FullScreenDialog mDialog;
    private SexSelectListener mListener;

    public ChatPaiZhaoView(Context context, int layoutId) {
        mContext = context;
        mDialogView = LayoutInflater.from(context).inflate(layoutId, null);
    }

    public void setSexSelectListener(SexSelectListener listener) {
        mListener = listener;
    }

    public void showSelectDialog() {
        mDialog = new FullScreenDialog(mContext);
        // The same inflated view is reused for every dialog, so it must be detached from the
        // previous dialog's parent before it can be set as content again.
        if (mDialogView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mDialogView.getParent()).removeView(mDialogView);
        }
        mDialog.setContentView(mDialogView);
        choice(R.id.paizhao_camera, CAMERA);
        choice(R.id.paizhao_album, ALBUM);
        mDialogView.findViewById(R.id.paizhao_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog.show();
    }

    /**
     * Each button's click listener captures its own place value, so both choices share one handler
     * body.
     */
    private void choice(int id, final int place) {
        mDialogView.findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                // With no listener set, a choice just closes the chooser.
                if (mListener != null) {
                    mListener.setPlace(place);
                }
            }
        });
    }

    public interface SexSelectListener {
        void setPlace(int p);
    }
}
