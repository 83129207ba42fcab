package com.cyvonia.chart.model.linebox;

import com.cyvonia.chart.common.ChartColor;
import com.cyvonia.chart.common.LineType;
import com.cyvonia.chart.common.SeriesType;
import com.cyvonia.chart.model.XYSeries;

import java.io.Serializable;

import org.jdom.Element;

/**
 * <p>描述: 折线序列</p>
 */
public class LineSeries extends XYSeries implements Serializable, Cloneable {

	/**
	 * 序列化id
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * 图元类型
	 */
	private int dataSymbolType = 16;
	
	/**
	 * 图元大小
	 */
	private int dataSymbolSize = 5;
	
	/**
	 * 图元颜色
	 */
	private ChartColor dataSymbolColor = new ChartColor();
	
	/**
	 * 线类型
	 */
	private LineType lineType = LineType.Straight;

	/**
	 * 默认构造方法
	 * 
	 * @param name
	 *            名称
	 */
	public LineSeries(String name) {
		super(name);
	}

	/**
	 * 描述：默认构造方法
	 */
	public LineSeries() {
		this("LineSeries");
	}
    
	/**
	 * 描述：获得line类型
	 * 
	 * @return 获得线类型
	 */
	public LineType getLineType() {
		return lineType;
	}
	
	/**
	 * 描述：设置线的类型
	 * 
	 * @param linetype 线的类型参数
	 */
	public void setLineType(LineType linetype)
	{
		this.lineType = linetype;
	}
	
	/**
	 * 描述：获得图元的size
	 * 
	 * @return 图元大小
	 */
	public int getDataSymbolSize() {
		return dataSymbolSize;
	}

	/**
	 * 描述：设置图元的size
	 * 
	 * @param size 图元大小
	 */
	public void setDataSymbolSize(int size) {
		this.dataSymbolSize = size;
	}

	/**
	 * 描述：图元的type
	 * 
	 * @return 图元类型
	 */
	public int getDataSymbolType() {
		return dataSymbolType;
	}

	/**
	 * 描述：设置图元的type
	 * 
	 * @param type 图元类型
	 */
	public void setDataSymbolType(int type) {
		this.dataSymbolType = type;
	}

	/**
	 * 描述：设置图元颜色
	 * 
	 * @param color 颜色
	 */
	public void setDataSymbolColor(int color) {
		// Only the color value changes. The existing transparency is kept.
		dataSymbolColor.setValue(color);
	}

	/**
	 * 描述：设置图元颜色
	 * 
	 * @param color 颜色
	 * @param transparent 透明度
	 */
	public void setDataSymbolColor(int color, int transparent) {
		this.dataSymbolColor.setValue(color);
		this.dataSymbolColor.setTransparent(transparent);
	}

	/**
	 * 描述：获得图元颜色
	 * 
	 * @return 图元颜色
	 */
	public int getDataSymbolColor() {
		return this.dataSymbolColor.getValue();
	}

	/**
	 * <p>getDataSymbolTransparent.</p>
	 *
	 * @return a int.
	 */
	public int getDataSymbolTransparent() {
		return this.dataSymbolColor.getTransparent();
	}
   
	/**
	 * <p>Setter for the field <code>dataSymbolTransparent</code>.</p>
	 *
	 * @param transparent a int.
	 */
	public void setDataSymbolTransparent(int transparent) {
		this.dataSymbolColor.setTransparent(transparent);
	}
	
	/** {@inheritDoc} */
	@Override
	public int getType() {
		return SeriesType.Line.getValue();
	}

	/**
	 * 描述：深复制
	 * 
	 * @return 深复制之后的对象
	 */
	@Override
	public LineSeries clone() {
		LineSeries series = new LineSeries();
		clone(series);
		return series;
	}

	/**
	 * Method clone.
	 *
	 * @param result a {@link com.cyvonia.chart.model.linebox.LineSeries} object.
	 */
	protected void clone(LineSeries result) {
		super.clone(result);
		// The color object is cloned because the setters change it in place. A shared instance
		// would let one series recolor the other.
		result.dataSymbolColor = this.dataSymbolColor.clone();
		result.dataSymbolSize = this.dataSymbolSize;
		result.dataSymbolType = this.dataSymbolType;
		result.lineType = this.lineType;
	}

	/** {@inheritDoc} */
	@Override
	public void load(Element element) {
		super.load(element);
		if (!readNext(element)) {
			return;
		}
		// This reads the color under the same name that save writes it with.
		dataSymbolColor.load(element, "dataSymbolColor");
		
		String tmp = element.getAttributeValue("dataSymbolSize");
		if (tmp != null) {
			// A missing attribute keeps the current value. Non-numeric text throws
			// NumberFormatException.
			dataSymbolSize = Integer.valueOf(tmp);
		}
		
		tmp = element.getAttributeValue("dataSymbolType");
		if (tmp != null) {
			dataSymbolType = Integer.valueOf(tmp);
		}
		
		tmp = element.getAttributeValue("lineType");
		if (tmp != null) {
			// lineType is stored by its numeric value, as save writes it.
			this.lineType = LineType.getLineType(Integer.valueOf(tmp));
		}
	}
	
	/** {@inheritDoc} */
	@Override
	public void save(Element element) {
		super.save(element);
		dataSymbolColor.save(element, "dataSymbolColor");
		element.setAttribute("dataSymbolSize", dataSymbolSize + "");
		element.setAttribute("dataSymbolType", dataSymbolType + "");
		element.setAttribute("lineType", lineType.getValue() + "");
		// This attribute is written under the name seriesType.
		element.setAttribute("seriesType", SeriesType.Line.getValue() + "");
	}
	
	/**
	 * 描述：设置图元样式
	 * 
	 * @param style 图元样式参数
	 */
	public void setLineCustomStyle(LineCustomStyle style) {
		super.setStyle(style);
	}
	
	/**
	 * 描述：设置图元样式
	 * 
	 * @param no 标识值
	 * @param style 图元样式参数
	 */
	public void setStyleByNo(int no,LineCustomStyle style) {
		super.setStyleByNo(no, style);
	}


}
