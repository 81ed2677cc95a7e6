/*
 * Handles the actions a post list raises through WGPostView's listener: commenting, voting,
 * reporting, opening a chat or a user profile, and playing voice posts. Comment and vote requests
 * go out through HttpHandler with the fragment's handler. Replies come back in setMessage by
 * request code, and setPost rebuilds the remembered post from the reply JSON and refreshes the
 * view that started the action. The fields _WGPostItemData, _Comment and wgPostView carry that
 * target from the tap to the reply, so a newer action replaces a pending one. Subclasses supply
 * the input box through showInput and setCommentHit, and fill mAllPostData so stopAllVoice can
 * reach every voice post.
 */
package cn.galvalix.ziwei.weigong;

import android.content.Intent;
import android.os.Message;
import android.widget.Toast;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.app.data.ErrorCode;
import cn.galvalix.ziwei.base.BaseFragment;
import cn.galvalix.ziwei.chat.ChatActivity;
import cn.galvalix.ziwei.personinfo.OtherUserDetailActivity;
import cn.galvalix.ziwei.ui.SelectDialog;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResult;
import cn.galvalix.ziwei.util.Tools;
import cn.galvalix.ziwei.util.UITools;
import cn.galvalix.ziwei.weigong.data.WGComment;
import cn.galvalix.ziwei.weigong.data.WGPostData;
import cn.galvalix.ziwei.weigong.data.WGPostImageData;
import cn.galvalix.ziwei.weigong.data.WGPostVoiceData;
import cn.galvalix.ziwei.weigong.view.WGPostView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

//点赞都投等
public abstract class WGPostFragment  extends BaseFragment implements WGPostView.WGPostViewListener
{
	/**
	 * Request codes passed to HttpHandler.httpPost and matched again in setMessage to route each
	 * reply to its result method.
	 */
	private final static int HANDLER_CODE_Comment = 203;
	private final static int HANDLER_CODE_Vote = 202;
	
	/**
	 * Posts shown by the subclass; stopAllVoice walks this list to stop every voice post when the
	 * fragment pauses or is hidden.
	 */
	protected ArrayList<WGPostData> mAllPostData=new ArrayList<>();
	
	/**
	 * Post targeted by the latest comment or vote; setPost updates this object when the server
	 * reply arrives.
	 */
	protected  WGPostData _WGPostItemData;
	/**
	 * Comment being replied to; when set, sendComment sends its author as the recipient and then
	 * clears it.
	 */
	protected WGComment _Comment;
	protected WGPostView wgPostView;
	/**
	 * Voice post selected for playback, compared by reference so a second tap on the same post
	 * toggles instead of starting over.
	 */
	private WGPostVoiceData _WGPostVoice;
	
	
	@Override
	public void commentToUser(WGPostData record,WGComment comment,WGPostView wgPostView) 
	{
		if(record.isMine())
		{
			return;
		}
		
		showInput(true);
		_WGPostItemData=record;
		this.wgPostView=wgPostView;
		
		// Replying to one's own comment becomes a plain comment on the post, with no reply hint.
		if(comment.isMine())
		{
			_Comment=null;
			setCommentHit(null);
		}
		else
		{
			_Comment=comment;
			setCommentHit(_Comment.name);
		}
	}
	@Override
	public void commentPost(WGPostData record,WGPostView wgPostView)
	{
		showInput(true);
		this._WGPostItemData=record;
		_Comment=null;
		setCommentHit(null);
		this.wgPostView=wgPostView;
	}
	
	@Override
	public void commentToUser(WGPostData record)
	{
		if(record.isMine())
		{
			return;
		}
		
	}
	
	@Override
	public void chat(WGPostData record) 
	{
		if(record.isMine())
		{
			return;
		}
		
		Intent intent = new Intent(getActivity(), ChatActivity.class);
		// The chat screen receives the post author's id as a string extra.
		intent.putExtra("Identifier", Long.toString(record.getUserId()));
		startActivity(intent);
		
	}
	@Override
	public void vote(WGPostData record,int vote,WGPostView wgPostView) 
	{
		if(record.isMine())
		{
			return;
		}
		
		
		// Only image posts carry a theme id, so votes on other post types send no request.
		if(record instanceof WGPostImageData)
		{
			WGPostImageData wpi=(WGPostImageData)record;
			_WGPostItemData=record;
			voteTo(wpi.getThemeId(),record.getContentId(), vote);
			this.wgPostView=wgPostView;
		}
	}
	
	@Override
	public void dissmissInput(WGPostData record) 
	{
		showInput(false);
	}
	@Override
	public void juBao(WGPostData record) 
	{
		reportDialog(record);
	}
	
	@Override
	public void clickHead(WGPostData record) 
	{
		if(record.isMine())
		{
			return;
		}
		
		OtherUserDetailActivity.toUserInfo(getActivity(), record.getUserId()+"");
	}
	@Override
	public void showInfo(WGPostData record, WGComment comment) 
	{
		if(comment.isMine())
		{
			return;
		}
		OtherUserDetailActivity.toUserInfo(getActivity(), comment.userId+"");
	}
	@Override
	public void plyaVoice(WGPostData obj, WGPostView wgPostView)
	{
		if(obj instanceof WGPostVoiceData)
		{
			WGPostVoiceData wgPostVoiceData = (WGPostVoiceData) obj;
			 playAndPauseMusic(wgPostVoiceData,wgPostView);
		}
		
	}
	
	
	
	
	
	
	protected abstract void showInput(boolean isShow);
	protected abstract void setCommentHit(String name);
	
	protected void reportDialog(final WGPostData record)
	{
		SelectDialog dialog = new SelectDialog();
		dialog.create(getActivity(), "举报", R.array.wg_report, new SelectDialog.SelectDialogListener()
		{
			@Override
			public void select(int position, String selectVal)
			{
				// Choosing the cancel entry closes the dialog without sending a report.
				if (selectVal != null && selectVal.equals("取消"))
				{
					return;
				}
				
				// Topics are reported as TOPIC, every other post as THEME.
				String type="THEME";
				if(record.isTopic())
				{
					type="TOPIC";
				}
				
				reportPostData(type,selectVal,record.getContentId()+"");
			}
		}).show();
	}
	
	
	private void voteTo(long themeId,long contentId,int vote)
	{
		MainApplication.getInstance().showProgressDialog(getActivity());
		
		List<BasicNameValuePair> params =HttpHandler.getDefultParams();
		
		Tools.addParams(params, "themeId", themeId+"");
		Tools.addParams(params, "contentId", contentId+"");
		Tools.addParams(params, "vote", vote+"");
		
		HttpHandler.httpPost("https://nginx.fortune.example/weigong/vote", params, handler, HANDLER_CODE_Vote);
	}
	
	
	private void reportPostData(String type,String reportItem,String contentId)
	{
		
		List<BasicNameValuePair> params =HttpHandler.getDefultParams();
		
		Tools.addParams(params, "type", type);
		Tools.addParams(params, "contentId", contentId);
		Tools.addParams(params, "reportItem", reportItem);
		
		// Code -1 matches no case in setMessage, so the reply is ignored and the thank-you toast
		// shows at once.
		HttpHandler.httpPost("https://nginx.fortune.example//contact/report", params, handler, -1);
		
		Toast.makeText(this.getActivity(), "我们已收到您的反馈，感谢您的建议", Toast.LENGTH_LONG).show();
	}
	
	/**
	 * On success the reply body becomes the post's new state; on failure the result code is shown
	 * as an error toast.
	 */
	protected void setVoteResult(String jsonString)
	{
		HttpResult result = new HttpResult(jsonString);
		if (result.isOK)
		{
			setPost(result.JsonBody);
			
		}
		else
		{
			ErrorCode.ShowErrorToast(result.aResultCode);
		}

	}

	
	protected void sendComment(String comment,long themeId)
	{
		if(comment==null)
		{
			return;
		}
		
		// Text made only of spaces is not sent: "   " becomes "" here. Only space characters are
		// removed, so tabs or newlines still count as content.
		if(comment.replace(" ", "").length()==0)
		{
			return;
		}
		
		MainApplication.getInstance().showProgressDialog(getActivity());
		
		List<BasicNameValuePair> params =HttpHandler.getDefultParams();
		Tools.addParams(params, "themeId", themeId+"");
		// Needs _WGPostItemData to be set first by commentPost or commentToUser.
		Tools.addParams(params, "contentId", _WGPostItemData.getContentId()+"");
		
		if(_Comment!=null)
		{
			// Clearing _Comment here makes the next comment go to the post itself unless the user
			// picks a reply again.
			Tools.addParams(params, "toUserIds", getCommentsToUser());
			_Comment=null;
		}
		Tools.addParams(params, "comment", comment);
		
		HttpHandler.httpPost("https://nginx.fortune.example/weigong/comment", params, handler, HANDLER_CODE_Comment);
	}
	
	/**
	 * On failure nothing happens and the input stays open.
	 */
	private void setCommentResult(String jsonString)
	{
		HttpResult result = new HttpResult(jsonString);
		if (result.isOK)
		{
			setPost(result.JsonBody);
			showInput(false);
		}
	}
	

	private void setPost(JSONObject jobj)
	{
		if(_WGPostItemData==null)
		{
			return;
		}
		
		// The old vote visibility is read before updateThis overwrites it.
		boolean isShouBefor=_WGPostItemData.isShowVote();
		
		WGPostData newData=WGPostData.create(jobj);
		
		// The vote animation runs only when the vote first becomes visible: false before and true
		// after turns it on, true before leaves it off.
		if(isShouBefor==false)
		{
			if(newData.isShowVote())
			{
				newData.setShowVoteAnim(true);
			}
		}
		
		
		_WGPostItemData.updateThis(newData);
		
		
		// The view can be null if the action came without one; the data is still updated.
		if(wgPostView!=null)
		{
			wgPostView.updateData(_WGPostItemData);	
		}
		
	}
	
	/**
	 * Builds a one-element JSON array string: user id 42 gives ["42"], and with no comment set it
	 * gives [""].
	 */
	private String getCommentsToUser()
	{
        StringBuilder sb = new StringBuilder();
        sb.append("[\"");
   
        if(_Comment!=null)
        {
        	sb.append(_Comment.userId);
        } 

        sb.append("\"]");
       
        return sb.toString();
    }
	
	
	@Override
	protected void setMessage(Message msg)
	{	
		switch(msg.what)
		{
			case HANDLER_CODE_Comment:
				this.setCommentResult(msg.obj.toString());
			break;
			
			case 405:
				Toast.makeText(this.getActivity(), "下载声音失败,请稍后重试",Toast.LENGTH_LONG).show();
			break;
			
			case HANDLER_CODE_Vote:
				this.setVoteResult(msg.obj.toString());
			break;
			
			case  201://成功接受到音乐
				// The message object is taken as the downloaded file's name.
				playMusic(msg.obj.toString());
			 break;
			 
		}
	}
	
	
	private void playAndPauseMusic(WGPostVoiceData wgPostVoiceData,WGPostView postViewTag) {
		
		// A second tap on the same post downloads the audio if it has no file yet, otherwise calls
		// playNext.
		if(this._WGPostVoice==wgPostVoiceData)
		{
			if(_WGPostVoice.getFileName()==null)
			{
				UITools.showToast("音频下载中...");
				AppData.downFile(_WGPostVoice.getAudio(), handler);
			}
			else
			{
				 _WGPostVoice.playNext();
			}
			
		}
		else if(this._WGPostVoice!=wgPostVoiceData)
		{
			// Switching to another post stops the previous one before its audio is downloaded.
			if(_WGPostVoice!=null)
			{
				_WGPostVoice.stop();
			}
			
			_WGPostVoice=wgPostVoiceData;
			UITools.showToast("音频下载中...");
			AppData.downFile(_WGPostVoice.getAudio(), handler);
		}

	}
	
	
	//成功获得声音播放
	private void playMusic(String fileName) {
		// A download is played only if its name ends the selected post's audio value, so a late
		// download for a post that is no longer selected shows the failure toast.
		if(_WGPostVoice!=null &&_WGPostVoice.getAudio().endsWith(fileName))
		{
			// Downloaded audio is looked up in AppData.imageFolderPath.
			String path=AppData.imageFolderPath+"/"+fileName;
			playVoice(path);
		}
		else
		{
			Toast.makeText(this.getActivity(), "播放声音失败",Toast.LENGTH_LONG).show();
		}

	
	}
	
	private void playVoice( String path)
	{
		if(_WGPostVoice!=null)
		{
			_WGPostVoice.play(getActivity(), path);
		}
		
	}
	
	@Override
	public void onPause() 
	{
		super.onPause();
		stopAllVoice();
	}
	
	@Override
	public void onHiddenChanged(boolean hidden)
	{
		super.onHiddenChanged(hidden);
		// Playback stops only when the fragment becomes hidden, not when it is shown again.
		if(hidden)
		{
			stopAllVoice();
		}
	}
	public  void  stopAllVoice()
	{
		// The list is created with the fragment, but a subclass could replace it with null.
		if(mAllPostData==null)
		{
			return ;
		}
		
		int listSize =mAllPostData.size();
		
		for (int i = 0; i < listSize; i++) 
		{
			WGPostData  item=mAllPostData.get(i);
			if(item instanceof WGPostVoiceData)
			{
				WGPostVoiceData voice=(WGPostVoiceData) item;
				voice.stop();
			}
		}
	}

}
