package com.cyvonia.chart.model.meter;

import com.cyvonia.chart.common.ChartColor;
import com.cyvonia.chart.common.ChartUtil;
import com.cyvonia.chart.model.Consts;

import java.io.Serializable;

import org.jdom.Element;

/**
 * <code>MeterZone</code>仪表盘上的区间
 * 
 *
 */
public class MeterZone implements Cloneable, Serializable {

	/**
	 * 默认值 {@value}值,有数值相关的字段需要判断是否合法时使用 
	 */
	public final static double DEFAULT = -1.0;
	private static final long serialVersionUID = 1L;
	/**
	 * Both zone sizes start at DEFAULT (−1.0), which marks them as unset.
	 */
	private double startZoneSize = DEFAULT;
	private double endZoneSize = DEFAULT;
	private double startValue;//区间的开始值
	private double endValue;//区间的结束值
	private ChartColor color;//区间的颜色
	private String name;// 区间名称
	private String hint;// 区间提示
	private String id;// 区间id

	/**
	 * <code>MeterZone</code> 构造函数
	 */
	public MeterZone() {
		// The default zone covers 0 to 0 and has an empty name.
		this(0D, 0D);
	}

	/**
	 * <code>MeterZone</code> 构造函数
	 * 
	 * @param startValue
	 *            double
	 * @param endValue
	 *            double
	 */
	public MeterZone(double startValue, double endValue) {
		this(startValue, endValue, "");
	}

	/**
	 * <code>MeterZone</code> 构造函数
	 * 
	 * @param startValue
	 *            double
	 * @param endValue
	 *            double
	 * @param name
	 *            String
	 */
	public MeterZone(double startValue, double endValue, String name) {
		this.name = name;
		this.color = new ChartColor();
		this.hint = "";
		// Every new zone gets an id from ChartUtil.requestId; equals and removal in
		// MeterChartModel compare only this id.
		this.id = ChartUtil.requestId();
		this.startValue = startValue;
		this.endValue = endValue;
	}

	/**
	 * 获取区间起始位置的半径
	 * 
	 * @return double
	 */
	public double getStartZoneSize() {
		return startZoneSize;
	}

	/**
	 * 设置区间起始位置的半径
	 * 
	 * @param startZoneSize
	 *            double
	 */
	public void setStartZoneSize(double startZoneSize) {
		this.startZoneSize = startZoneSize;
	}

	/**
	 * 设置区间描述的半径
	 * 
	 * @param size
	 *            double
	 */
	public void setZoneSize(double size) {
		// This sets the start and end radius to the same size, giving the zone an even width.
		this.startZoneSize = size;
		this.endZoneSize = size;
	}

	/**
	 * 获取区间结束位置的半径
	 * 
	 * @return double
	 */
	public double getEndZoneSize() {
		return endZoneSize;
	}

	/**
	 * 设置区间结束位置的半径
	 * 
	 * @param endZoneSize
	 *            double
	 */
	public void setEndZoneSize(double endZoneSize) {
		this.endZoneSize = endZoneSize;
	}

	/**
	 * 获取区间的起始值
	 * 
	 * @return double
	 */
	public double getStartValue() {
		return startValue;
	}

	/**
	 * 设置区间的起始值
	 * 
	 * @param startValue
	 *            Double
	 */
	public void setStartValue(Double startValue) {
		if (startValue == null) {
			// A null start value is stored as Consts.NO_VALUE, since the field is a primitive
			// double.
			startValue = Consts.NO_VALUE;
		}
		this.startValue = startValue;
	}

	/**
	 * 设置区间的起始值
	 * @param startValue
	 *            double
	 */
	public void setStartValue(double startValue) {
		this.startValue = startValue;
	}

	/**
	 * 获取区间的结束值
	 * @return
	 */
	public double getEndValue() {
		return endValue;
	}
	/**
	 * 设置区间的结束值
	 * @param endValue
	 */
	public void setEndValue(Double endValue) {
		if (endValue == null) {
			// A null end value is stored as Consts.NO_VALUE, in the same way as the start value.
			endValue = Consts.NO_VALUE;
		}
		this.endValue = endValue;
	}
	/**
	 * 设置区间的结束值
	 * @param endValue
	 */
	public void setEndValue(double endValue) {
		this.endValue = endValue;
	}

	/**
	 * 得到区间的名称
	 * 
	 * @return String
	 */
	public String getName() {
		return name;
	}

	/**
	 * 设置区间的名称
	 * 
	 * @param name
	 *            String
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * 返回区间的颜色
	 * 
	 * @return int
	 */
	public int getColor() {
		return color.getValue();
	}

	/**
	 * 获取颜色透明度
	 * @return
	 */
	public int getTransparent() {
		return this.color.getTransparent();
	}
	/**
	 * 设置颜色的透明度
	 * @param transparent  0-255之间
	 */
	public void setTansparent(int transparent) {
		this.color.setTransparent(transparent);
	}
	
	/**
	 * 设置区间的颜色
	 * 
	 * @param color
	 *            int
	 */
	public void setColor(int color) {
		this.color.setValue(color);
	}

	/**
	 * 设置区间的颜色和透明度
	 * 	
	 * @param color
	 * @param transparent 透明度(0-255) 
	 */
	public void setColor(int color, int transparent) {
		this.color.setValue(color);
		this.color.setTransparent(transparent);
	}

	/**
	 * 返回区间的提示
	 * 
	 * @return String
	 */
	public String getHint() {
		// An empty or null hint is replaced by the name and stored, so a later setName does not
		// change a hint that was already read. Until getHint runs, save still writes the empty
		// hint.
		if ("".equals(hint) || hint == null) {
			hint = name;
		}
		return hint;
	}

	/**
	 * 设置区间的提示
	 * 
	 * @param hint
	 *            String
	 */
	public void setHint(String hint) {
		this.hint = hint;
	}

	/**
	 * 获得区间的ID
	 * 
	 * @return String
	 */
	public String getID() {
		return id;
	}

	/**
	 * 设置区间的ID
	 * 
	 * @param id
	 *            String
	 */
	public void setID(String id) {
		this.id = id;
	}

	/**
	 * 通过Jdom构造xml对象
	 * 
	 * @param e
	 *            org.jdom.Element
	 */
	public void save(Element e) {
		e.setAttribute("startValue", this.startValue + "");
		e.setAttribute("endValue", this.endValue + "");
		e.setAttribute("startZoneSize", this.startZoneSize + "");
		e.setAttribute("endZoneSize", this.endZoneSize + "");
		// The color writes its own attributes onto this same element.
		this.color.save(e);
		e.setAttribute("hint", this.hint);
		e.setAttribute("name", this.name);
		e.setAttribute("id", this.id);
	}

	/**
	 * 通过Jdom构造的xml对象创建一个MeterZone
	 * 
	 * @param e
	 *            org.jdom.Element
	 */
	public void load(Element e) {
		String s = e.getAttributeValue("startValue");
		if (s != null) {
			this.startValue = Double.parseDouble(s);
		}
		s = e.getAttributeValue("endValue");
		if (s != null) {
			this.endValue = Double.parseDouble(s);
		}
		s = e.getAttributeValue("startZoneSize");
		if (s != null) {
			this.startZoneSize = Double.parseDouble(s);
		}
		s = e.getAttributeValue("endZoneSize");
		if (s != null) {
			this.endZoneSize = Double.parseDouble(s);
		}
		s = e.getAttributeValue("color");
		this.color.load(e);
		s = e.getAttributeValue("hint");
		if (s != null) {
			this.hint = s;
		}
		s = e.getAttributeValue("name");
		if (s != null) {
			this.name = s;
		}
		s = e.getAttributeValue("id");
		// A stored id replaces the one generated by the constructor, so reloaded zones keep their
		// identity.
		if (s != null) {
			this.id = s;
		}

	}

	/**
	 * 克隆一个MeterZone
	 * 
	 * @return MeterZone
	 */
	public MeterZone clone() {
		MeterZone clone = new MeterZone();
		clone.setStartValue(this.startValue);
		clone.setEndValue(this.endValue);
		clone.setStartZoneSize(this.startZoneSize);
		clone.setEndZoneSize(this.endZoneSize);
		clone.color = this.color.clone();
		clone.setName(this.name);
		clone.setHint(this.hint);
		// The clone takes the original's id, so it equals the original and id-based removal finds
		// either one.
		clone.setID(this.id);
		return clone;
	}

	/**
	 * 判断MeterZone是否相等
	 * @param o Object
	 * @return boolean
	 */
	public boolean equals(Object o) {
		boolean b = false;
		if (o == null) {
			return b;
		}
		if (o instanceof MeterZone) {
			MeterZone e = (MeterZone) o;
			// Equality depends only on the id; value range, color and name are ignored.
			b = this.id.equals(e.getID());
		}
		return b;
	}

}
