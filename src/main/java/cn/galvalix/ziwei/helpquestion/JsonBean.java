/*
 * Turns the FAQ JSON array into a two-level list: one arList per category, each holding its
 * demoList questions in array order.
 */
package cn.galvalix.ziwei.helpquestion;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonBean
{
	public List<arList> body;

	public JsonBean(JSONArray array)
	{
		this.body = new ArrayList();
		int len = array.length();
		for (int i = 0; i < len; i++)
		{
			JSONObject jb = array.optJSONObject(i);
			this.body.add(new arList(jb));
		}
	}

	/**
	 * Non-static inner class, so it needs a JsonBean instance and is built from within JsonBean's
	 * constructor.
	 */
	public class arList
	{
		public String category;
		public List<demoList> faqs;

		public arList(JSONObject json)
		{
			this.faqs = new ArrayList();
			this.category = json.optString("category");
			JSONArray array = json.optJSONArray("faqs");
			int len = array.length();
			for (int i = 0; i < len; i++)
			{
			  JSONObject jb = array.optJSONObject(i);
				this.faqs.add(new demoList(jb));
			}
		}
	}

	public class demoList
	{
		/**
		 * Read as a number, unlike the String category of arList.
		 */
		public int category;
		public String content;
		public int pid;
		public String title;
		public boolean type;

		public demoList(JSONObject json)
		{
			// Missing keys do not throw: optInt gives 0, optString an empty string and optBoolean
			// false.
			this.category = json.optInt("category");
			this.content = json.optString("content");
			this.pid = json.optInt("pid");
			this.title = json.optString("title");
			this.type = json.optBoolean("type");
		}
	}
}
