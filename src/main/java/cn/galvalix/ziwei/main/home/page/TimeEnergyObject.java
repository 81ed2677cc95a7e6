/*
 * Wraps one hourly JSON entry: nowHour is true only when its "nowHour" field is exactly "Y", and
 * energyObject is built from the nested "timeEnergy" object.
 */
package cn.galvalix.ziwei.main.home.page;

import cn.galvalix.ziwei.main.home.fragment.today.HourEnergyObject;

import java.io.Serializable;

import org.json.JSONObject;

public class TimeEnergyObject implements Serializable
{
	public HourEnergyObject energyObject;
	public boolean nowHour;

	public TimeEnergyObject(JSONObject jsonObject){
		nowHour = jsonObject.optString("nowHour").equals("Y");
		energyObject = new HourEnergyObject(jsonObject.optJSONObject("timeEnergy"));

	}
}
