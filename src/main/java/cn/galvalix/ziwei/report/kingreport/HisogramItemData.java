/*
 * Holds one histogram group: target levels, their text labels, bar colors, and a growing current
 * value per bar index. A caller resets the values with clean(), then calls add() repeatedly. Each
 * call moves every bar toward its target, and getPower(i) and isStop(i) report progress. The
 * powers and titles lists are index-aligned only when filled through addPower.
 */
package cn.galvalix.ziwei.report.kingreport;

import android.graphics.Color;

import cn.galvalix.ziwei.util.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class HisogramItemData {
	public String title;
	public int titleColor = Color.WHITE;
	private ArrayList<String> titles = new ArrayList<String>();
	private ArrayList<Integer> powers = new ArrayList<Integer>();
	private ArrayList<Integer> colors = new ArrayList<Integer>();
	private Map<Integer, Float> currentPower = new HashMap<Integer, Float>();
	/**
	 * This is the amount each add() call raises a bar. A target of 1 is reached after about 34
	 * calls, because 0.03 × 33 is still below 1 and the next step is clamped to 1.
	 */
	private static final float up = 0.03f;

	/**
	 * Keys 0–9 are seeded with 0 so that getPower works for up to ten bars before clean() is first
	 * called.
	 */
	public HisogramItemData(){
		for(int i = 0; i < 10; i ++){
			currentPower.put(i, 0f);
		}
	}

	private ArrayList<String> timeText = new ArrayList<String>();

	public void setTimeText(ArrayList<String> timeText) {
		this.timeText = timeText;
	}

	public void setTextColors(ArrayList<Integer> textColors) {
		this.textColors = textColors;
	}

	public ArrayList<Integer> getTextColors() {
		return textColors;
	}

	public ArrayList<String> getTimeText() {
		return timeText;
	}

	private ArrayList<Integer> textColors = new ArrayList<Integer>();
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public int getTitleColor() {
		return titleColor;
	}
	public void setTitleColor(int titleColor) {
		this.titleColor = titleColor;
	}
	public ArrayList<String> getTitles() {
		return titles;
	}
	public void setTitles(ArrayList<String> titles) {
		this.titles = titles;
	}
	public ArrayList<Integer> getPowers() {
		return powers;
	}
	/**
	 * The values are copied into the existing list instead of keeping the caller's list. Titles
	 * are not rebuilt here, unlike in addPower.
	 */
	public void setPowers(ArrayList<Integer> power) {
		powers.clear();
		powers.addAll(power);
	}
	public ArrayList<Integer> getColors() {
		return colors;
	}
	public void setColors(ArrayList<Integer> colors) {
		this.colors = colors;
	}
	public Map<Integer, Float> getCurrentPower() {
		return currentPower;
	}
	public void setCurrentPower(Map<Integer, Float> currentPower) {
		this.currentPower = currentPower;
	}

	public void addPower(int power){
		powers.add(power);
		// The label comes from Tools.getPowerStrByLevel with newlines removed, so titles.get(i)
		// matches powers.get(i).
		titles.add(Tools.getPowerStrByLevel(power).replace("\n", ""));
	}

	public void addColor(int color){
		colors.add(color);
	}

	public String getPowerStr(int i){
		return titles.get(i);
	}

	/**
	 * Rebuilds the map with exactly one zero entry per target, dropping any seeded keys beyond
	 * powers.size().
	 */
	public void clean(){
		currentPower.clear();
		for(int i = 0; i < powers.size(); i++){
			currentPower.put(i, 0f);
		}
	}

	public void add(){
		int size = powers.size();
		for(int i = 0; i < size; i++){
			float value = 0;
			// The size check assumes the keys are contiguous from 0. A missing index starts from 0
			// instead of a stored value.
			if(currentPower.size() > i){
				value = currentPower.get(i);
			}
			float power = powers.get(i);
			float temp = value + up;
			// The value is clamped so it never passes the target. For example, with a target of 2
			// and a current value of 1.99, the next step stores 2 and not 2.02.
			if(temp < power){
				currentPower.put(i, temp);
			}else{
				currentPower.put(i, power);
			}
		}
	}

	/**
	 * Key i must exist, either from the constructor seed or from clean(), because the stored Float
	 * is unboxed.
	 */
	public float getPower(int i) {
		return currentPower.get(i);
	}

	public boolean isStop(int i){
		float value = 0;
		if(currentPower.size() > i){
			value = currentPower.get(i);
		}
		// Returns true once the current value has reached or passed the target, which add() clamps
		// to equality.
		if(value >= powers.get(i)){
			return true;
		}
		return false;
	}

	public int getCount() {
		return powers.size();
	}

	public int getColor(int i) {
		return colors.get(i);
	}

}
