/*
 * Funnel drawing styles, each with a numeric code set in the static block: 0, 1 and 2 in
 * declaration order.
 */
package com.cyvonia.chart.model.funnel;

public enum FunnelStyle {
	Funnel, 
	Funnel_3D, 
	Pyramid_3D;
	private int value=0;
	private FunnelStyle(){
	}

	public int getValue() {
		return value;
	}
	/**
	 * Searches the codes one by one; an unknown code such as 7 returns Funnel.
	 */
	public static FunnelStyle getStyle(int value){
		FunnelStyle[] styles=FunnelStyle.values();
		for(FunnelStyle style:styles){
			if(style.getValue()==value){
				return style;
			}
		}
		return Funnel;
	}
	static{
		Funnel.value=0;
		Funnel_3D.value=1;
		Pyramid_3D.value=2;
	}
}
