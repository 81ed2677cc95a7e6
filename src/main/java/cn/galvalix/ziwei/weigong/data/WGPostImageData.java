/*
 * Image post: after the common fields it reads the poll flags and photos, builds the vote options,
 * then picks the no-image, one-image or many-image layout from the photo count.
 */
package cn.galvalix.ziwei.weigong.data;

import android.view.View;

import org.json.JSONArray;
import org.json.JSONObject;

public class WGPostImageData extends WGPostData {
	private int voteItemId;
    private boolean showVoteAnim = false;

	public WGPostImageData(JSONObject target) {
		super(target);
		showVote = target.optString("showVote", "").equals("Y");
		// Defaults to 0 when absent, in which case only an option whose itemId is 0 gets marked.
		voteItemId = target.optInt("voteItemId");

		// Photos must be parsed before the view-type check below, and voteItemId must be read
		// before initVote, which uses it to mark the chosen option.
		initImages(target.optJSONArray("photos"));
		initVote(target.optJSONArray("vote"));

        // 一张都没有
		if(originPath == null || originPath.size() == 0){
			_ViewType = VIEW_IMAGE_NONE;
		}
		// 一张
		else if(originPath.size() == 1){
			_ViewType = VIEW_IMAGE_ONE;
		}
		// 多张
		else if(originPath.size() > 1){
			_ViewType = VIEW_IMAGE_MORE;
		}
	}

	private void initVote(JSONArray votes){
		if(votes == null) return;
		int length = votes.length();
		for (int i = 0; i < length; i++) {
			Vote vote = new Vote(votes.optJSONObject(i));
			vote.setVote(voteItemId);
			_Votes.add(vote);
		}
	}

    @Override
    public boolean isShowVote(){
        return showVote;
    }

    @Override
    public void setShowVoteAnim(boolean bool){
        showVoteAnim = bool;
    }

    @Override
    public boolean isShowVoteAnim(){
        return showVoteAnim;
    }

    @Override
    public int getCommnetVisable(){
        // Topics hide the comment area; other image posts always show it.
        return isTopic() ? View.GONE : View.VISIBLE;
    }

    @Override
    public String getRightTips(){
        // Empty unless setShowRightTip(true) has been called.
        return isShowRightTip ? super.getRightTips() : "";
    }
}
