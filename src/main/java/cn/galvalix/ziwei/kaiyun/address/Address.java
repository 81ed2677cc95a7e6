/*
 * Builds an address from a JSON object. Province, city and region are each read first under a
 * short key and then under an address-prefixed key, and detail falls back to detailAddress. It
 * offers two joined strings: the full address with no separators for list rows, and the
 * province-city-region line that the edit screen puts in its place field and later splits on "-".
 */
package cn.galvalix.ziwei.kaiyun.address;

import org.json.JSONObject;

public class Address {
	public long addressId;
	public String consignee;
	public String phoneNumber;
	
	private String zipCode;
	private String province;
	private String city;
	private String region;
	public String detail;
	public boolean defaultAddress;
	
	public Address(JSONObject json){
		addressId = json.optLong("addressId");
		consignee = json.optString("consignee", null);
		phoneNumber = json.optString("phoneNumber", null);
		zipCode = json.optString("zipCode", null);
		
		province = json.optString("province", null);
		if(province == null){
			province = json.optString("addressProvince", null);
		}
		city = json.optString("city", null);
		if(city == null){
			city = json.optString("addressCity", null);
		}
		region = json.optString("region", null);
		if(region == null){
			region = json.optString("addressRegion", null);
		}
		
		detail = json.optString("detail", null);
		if(detail == null){
			detail = json.optString("detailAddress");
		}
		
		defaultAddress = json.optBoolean("defaultAddress", false);
	}
	
	public String getAllAddress(){
		return province+city+region+detail;
	}
	
	public String getAddress(){
		return province+"-"+city+"-"+region;
	}
	
}
