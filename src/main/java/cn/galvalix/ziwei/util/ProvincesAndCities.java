/*
 * Loads an XML list of provinces and their cities into one shared map that keeps document order.
 * Call getInstance, then initData with the XML stream, before reading allProvincesAndCities.
 * distroy drops the instance, so the next getInstance starts with an empty map. The parser expects
 * each "dict" element to hold a "p" child with the province name and an "array" child with "c"
 * elements, one per city.
 */
package cn.galvalix.ziwei.util;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ProvincesAndCities {

	private static ProvincesAndCities mProvincesAndCities;
	/**
	 * LinkedHashMap keeps provinces in the order they appear in the XML.
	 */
	public Map<String,ArrayList<String>> allProvincesAndCities = null;
	
	private ProvincesAndCities(){
		allProvincesAndCities = new LinkedHashMap<String,ArrayList<String>>();
	}
	
	public static ProvincesAndCities getInstance(){
		if(mProvincesAndCities == null){
			mProvincesAndCities = new ProvincesAndCities();
		}
		return mProvincesAndCities;
	}
	
	public static void distroy(){
		mProvincesAndCities = null;
	}
	
	/**
	 * Parse errors are printed and swallowed, so provinces read before the error stay in the map.
	 */
	public void initData(InputStream stream){
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		try {
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document doc = builder.parse(stream);
			Element rootElement = doc.getDocumentElement();
			NodeList provinl = rootElement.getElementsByTagName("dict");
			for (int i = 0; i < provinl.getLength(); i++) {
				Element element = (Element) provinl.item(i);
				NodeList childNodes = element.getChildNodes();
				ArrayList<String> citi = new ArrayList<String>();
				String provinceStr = null;
				for (int j = 0; j < childNodes.getLength(); j++) {
					Node childNodeName = childNodes.item(j);
					if (childNodeName.getNodeType() == Node.ELEMENT_NODE) {
						Element ele_child = (Element) childNodeName;
						if ("p".equals(ele_child.getNodeName())) {
							// getFirstChild is null for an empty "p" element, which throws and
							// ends parsing of the rest of the stream.
							provinceStr = ele_child.getFirstChild().getNodeValue();
						}
						if ("array".equals(ele_child.getNodeName())) {
							NodeList proLi = ele_child.getElementsByTagName("c");
							for (int l = 0; l < proLi.getLength(); l++) {
								citi.add(((Element) proLi.item(l)).getFirstChild().getNodeValue());
							}
						}
					}
				}
				// A "dict" with no "p" is stored under a null key. A repeated province name
				// replaces the earlier city list but keeps its first position in the map.
				allProvincesAndCities.put(provinceStr, citi);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
