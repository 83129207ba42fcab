/*
 * Holds the four quadrant colours of a scatter chart as separate ChartColor objects, each with a
 * value getter and setter, a transparency getter and setter, and a setter for both.
 * ScatterChartModel owns one instance and writes it into its Quadrant element with save. It reads
 * it back with load and copies it with clone. Each colour is persisted under its own field name,
 * so load and save must keep using the same four names.
 */
package com.cyvonia.chart.model.scatter;

import com.cyvonia.chart.common.ChartColor;

import org.jdom.Element;

/**
 * 散点图 象限
 * 
 */
@Deprecated
public class Quadrant {

	/**
	 * Each quadrant has its own ChartColor: top right and bottom left start from the one-argument
	 * constructor, top left and bottom right from the two-argument one.
	 */
	private ChartColor topRightColor = new ChartColor(0xeeeeee);// 右上

	private ChartColor bottomRightColor = new ChartColor(0xff000000,100);// 右下

	private ChartColor topLeftColor = new ChartColor(0xff000000,100);// 左上

	private ChartColor bottomLeftColor = new ChartColor(0xeeeeee);// 左下

	/**颜色*/
	public int getTopRightColor() {
		return this.topRightColor.getValue();
	}

	/**透明度*/
	public int getTopRightTransparent() {
		return this.topRightColor.getTransparent();
	}

	/**透明度*/
	public void setTopRightTransparent(int alpha) {
		this.topRightColor.setTransparent(alpha);
	}

	/**颜色*/
	public void setTopRightColor(int topRightColor) {
		this.topRightColor.setValue(topRightColor);
	}

	/**颜色*/
	public void setTopRightColor(int topRightColor, int alpha) {
		this.topRightColor.setValue(topRightColor);
		this.topRightColor.setTransparent(alpha);
	}

	/**颜色*/
	public int getBottomRightColor() {
		return this.bottomRightColor.getValue();
	}

	/**透明度*/
	public int getBottomRightTransparent() {
		return this.bottomRightColor.getTransparent();
	}

	/**透明度*/
	public void setBottomRightTransparent(int alpha) {
		this.bottomRightColor.setTransparent(alpha);
	}

	/**颜色*/
	public void setBottomRightColor(int bottomRightColor) {
		this.bottomRightColor.setValue(bottomRightColor);
	}

	/**颜色*/
	public void setBottomRightColor(int bottomRightColor, int alpha) {
		this.bottomRightColor.setValue(bottomRightColor);
		this.bottomRightColor.setTransparent(alpha);
	}

	/**颜色*/
	public int getTopLeftColor() {
		return this.topLeftColor.getValue();
	}

	/**透明度*/
	public int getTopLeftTransparent() {
		return this.topLeftColor.getTransparent();
	}

	/**透明度*/
	public void setTopLeftTransparent(int alpha) {
		this.topLeftColor.setTransparent(alpha);
	}

	/**颜色*/
	public void setTopLeftColor(int topLeftColor) {
		this.topLeftColor.setValue(topLeftColor);
	}

	/**颜色*/
	public void setTopLeftColor(int topLeftColor, int alpha) {
		this.topLeftColor.setValue(topLeftColor);
		this.topLeftColor.setTransparent(alpha);
	}

	/**颜色*/
	public int getBottomLeftColor() {
		return this.bottomLeftColor.getValue();
	}

	/**透明度*/
	public int getBottomLeftTransparent() {
		return this.bottomLeftColor.getTransparent();
	}

	/**透明度*/
	public void setBottomLeftTransparent(int alpha) {
		this.bottomLeftColor.setTransparent(alpha);
	}

	/**颜色*/
	public void setBottomLeftColor(int bottomLeftColor) {
		this.bottomLeftColor.setValue(bottomLeftColor);
	}

	/**颜色*/
	public void setBottomLeftColor(int bottomLeftColor, int alpha) {
		this.bottomLeftColor.setValue(bottomLeftColor);
		this.bottomLeftColor.setTransparent(alpha);
	}

	@Override
	protected Quadrant clone() {
		// The copy is built with its own default colours, and each is then replaced by the result
		// of the matching ChartColor.clone call instead of sharing this instance's field objects.
		Quadrant another = new Quadrant();
		another.bottomLeftColor = this.bottomLeftColor.clone();
		another.bottomRightColor = this.bottomRightColor.clone();
		another.topLeftColor = this.topLeftColor.clone();
		another.topRightColor = this.topRightColor.clone();
		return another;
	}
	
	public void load(Element pNode) {
		// JDOM getChild gives null when no Quadrant element exists, and this guard then leaves all
		// four colours at their current values.
		if (pNode == null) {
			return;
		}
		this.bottomLeftColor.load(pNode, "bottomLeftColor");
		this.bottomRightColor.load(pNode, "bottomRightColor");
		this.topLeftColor.load(pNode, "topLeftColor");
		this.topRightColor.load(pNode, "topRightColor");
	}
	
	public void save(org.jdom.Element pNode){
		// Unlike load there is no null check, so the caller must pass an existing element;
		// ScatterChartModel creates a fresh Quadrant element for it.
		this.bottomLeftColor.save(pNode, "bottomLeftColor");
		this.bottomRightColor.save(pNode, "bottomRightColor");
		this.topLeftColor.save(pNode, "topLeftColor");
		this.topRightColor.save(pNode, "topRightColor");
	}

}
