/*
 * Holds one GongWei entry, which is its name and an ordered list of cards. GongWeiTools fills it
 * from XML and the detail activity's adapter reads it.
 */
package cn.galvalix.ziwei.paipan.GongWei;

import java.util.ArrayList;

public class GongWeiIntroduceData
{
	public ArrayList<ItemCard> allItemCard = new ArrayList<ItemCard>();
	public String _GongWeiName;
	public static class ItemCard {
		/**
		 * The three image lists are parallel, so index i of each describes the same banner.
		 */
		public ArrayList<String> imageTitle = new ArrayList<String>();
		public ArrayList<String> imageUrl = new ArrayList<String>();
		public ArrayList<String> imageFuncode = new ArrayList<String>();
		public String title;
		public String detail;
		public ArrayList<String> reportType = new ArrayList<String>();
	}
	
	public String toString(){
		return _GongWeiName+" CardSize:"+allItemCard.size();
	}
}
