/*
 * Extends an XY series with one bubble size per point and a symbol type. Sizes travel as one
 * comma-joined size attribute: save writes it after the inherited fields, and load parses it back.
 * clone gives the copy its own size array, so editing one series' sizes leaves the other's alone.
 */
package com.cyvonia.chart.model.bubble;

import com.cyvonia.chart.common.SeriesType;
import com.cyvonia.chart.model.XYSeries;

import org.jdom.Element;

/**
 * 气泡图系列对象
 */
public class BubbleSeries extends XYSeries {

	private static final long serialVersionUID = 1L;
	private double[] size;
	private int dataSymbolType;
	public BubbleSeries(String name){
		super.setName(name);
		this.size = null;
		init();
	}
	
	public BubbleSeries(){
		this("BubbleSeries");
	}
	
	//线条粗  透明度  边框颜色
	private void init(){
		this.setWidth(1);
		this.setTransparent(20);
		this.setBorderColor(0xffffffff);
	}

	/**
	 * Never returns null: a null size is replaced by a stored empty array, and later calls return
	 * that same array.
	 */
	public double[] getSize() {
		if(size==null){
			this.size = new double[0];
			return this.size;
		}
		return this.size;
	}

	public void setSize(double[]size){
		this.size = size;
	}
	
	public int getDataSymbolType(){
		return this.dataSymbolType;
	}
	
	public void setDataSymbolType(int type){
		this.dataSymbolType = type;
	}

	@Override
	public void load(Element root) {
		super.load(root);
		String sizes = root.getAttributeValue("size");
		if(sizes==null) return;
		// An empty attribute yields no sizes. String.split drops trailing empty pieces, so "1,2,"
		// gives two sizes, not three.
		String[] sizesArray = sizes.length() == 0 ? new String[0] : sizes.split(",");
		this.size = new double[sizesArray.length];
		for(int i=0;i<sizesArray.length;i++){
			// Blank entries stay 0.0, so "1,,3" loads as 1.0, 0.0, 3.0.
			if(sizesArray[i]==null || sizesArray[i].length()==0) continue;
			size[i]=Double.valueOf(sizesArray[i]);
		}
	}

	@Override
	public void save(Element root){
		super.save(root);
		StringBuilder sb = new StringBuilder();
		// A null size saves as an empty attribute, which load turns into an empty array rather
		// than null.
		if(size != null) {
			for(int i=0;i<size.length;i++){
				sb.append(size[i]);
				if(i!=size.length-1)
					sb.append(",");
			}
		}
		root.setAttribute("size",sb.toString());
	}
	
	protected void clone(BubbleSeries series){
		super.clone(series);
		series.size = this.size == null ? null : this.size.clone();
		series.dataSymbolType = this.dataSymbolType;
	}

	public BubbleSeries clone(){
		BubbleSeries series = new BubbleSeries();
		clone(series);
		return series;
	}

	@Override
	public int getType() {
		return SeriesType.Bubble.getValue();
	}
	
	public void setStyle(BubbleStyle style){
		super.setStyle(style);
	}
	
	public void setStyleByNo(int styleNumber, BubbleStyle style){
		super.setStyleByNo(styleNumber, style);
	}
}
