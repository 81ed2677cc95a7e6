/*
 * Parses the gongweis XML resource into GongWeiIntroduceData objects and looks one up by name.
 * initXml walks the parser events and keeps the current gongwei and item as cursor state: start
 * tags create objects, image tags append to the open card, and end tags attach finished cards and
 * entries. getDataByName reparses the whole resource on every call instead of caching the list.
 */
package cn.galvalix.ziwei.paipan.GongWei;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.paipan.GongWei.GongWeiIntroduceData.ItemCard;
import cn.galvalix.ziwei.util.TLog;

import java.util.ArrayList;

public class GongWeiTools
{
	private static final String TAG = "GongWeiTools";
	public static GongWeiIntroduceData getDataByName(String GongWeiName){
		ArrayList<GongWeiIntroduceData> allGongWeiIntroduce = initXml();
		for(int i=0,size=allGongWeiIntroduce.size();i<size;i++){
			// This is a substring match, and the first entry whose name contains the given text
			// wins, so a short name can match a longer name listed earlier. When nothing matches,
			// the method returns null.
			if(allGongWeiIntroduce.get(i)._GongWeiName.contains(GongWeiName))
				return allGongWeiIntroduce.get(i);
		}
		return null;
	}
	
	private static ArrayList<GongWeiIntroduceData> initXml(){
		ArrayList<GongWeiIntroduceData> allGongWeiIntroduce = new ArrayList<GongWeiIntroduceData>();
		try{
				Resources res = MainApplication.getInstance().getResources();
				XmlResourceParser xml = res.getXml(R.xml.gongweis);
				int eventType = xml.getEventType();
				GongWeiIntroduceData nowGongWei=null;
				ItemCard nowItemCard =null;
				while(eventType != XmlResourceParser.END_DOCUMENT){
					switch(eventType){
					case XmlResourceParser.START_DOCUMENT:break;
					case XmlResourceParser.START_TAG:
					String name = xml.getName();
					if( name.equals("gongwei") ){
						nowGongWei = new GongWeiIntroduceData();
						nowGongWei._GongWeiName = xml.getAttributeValue(null, "name");
					}
					if( name.equals("item") ){
						nowItemCard = new ItemCard();
						nowItemCard.detail = xml.getAttributeValue(null, "detail");
						nowItemCard.title = xml.getAttributeValue(null, "title");
					}
					if( name.equals("image") ){
						// Image tags must sit inside an item, since they append to the card
						// created by the most recent item start tag.
						nowItemCard.imageFuncode.add(xml.getAttributeValue(null, "imageFuncode"));
						nowItemCard.imageTitle.add(xml.getAttributeValue(null, "imageTitle"));
						nowItemCard.imageUrl.add(xml.getAttributeValue(null, "imageUrl"));
					}
					break;
					case XmlResourceParser.END_TAG:
					name = xml.getName();
					// Entries and cards are stored only when their end tags arrive, so a card is
					// attached to whichever gongwei was opened last.
					if(name.equals("gongwei")){
						allGongWeiIntroduce.add(nowGongWei);
						TLog.e(TAG, nowGongWei.toString());
					}
					if(name.equals("item")){
						nowGongWei.allItemCard.add(nowItemCard);
					}
					break;
					default:break;
					}
					eventType = xml.next();
				}
			}catch (Exception e){e.printStackTrace();}
			return allGongWeiIntroduce;
	}
}
