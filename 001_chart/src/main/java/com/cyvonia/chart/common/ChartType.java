package com.cyvonia.chart.common;

/**
 * 图表类型
 *
 */
public enum ChartType {
	/**
	 * getType matches the constant name exactly.
	 */
	LineBoxChart,//折线
	StackChart,//条形图
	AreaChart,//面积图
	WarnBlock,//预警块形图
	WarnArea,//预警面积图
	MeterChart,//仪表图形
	PieChart,//饼图
	RadarChart,//雷达图
	ScatterChart,//散点图
	WaterFallChart,//瀑布图
	Dupont,//杜邦图
	Finance,//财务分析
	Funnel,//漏斗图
	HeatMap,//热力图
	BubbleChart,//气泡图
	MarkerChart,//标杆图
	MapChart; //Map

	String value;

	// 值取其名称
	static {
		for (ChartType type : values())
			type.value = type.name();
	}

	/**
	 * value must not be null. An unknown name returns null, not a default.
	 */
	public static ChartType getType(String value){
		ChartType[] types = ChartType.values();
		for(ChartType type : types){
			if(value.equals(type.getValue())){
				return type;
			}
		}
		return null;
	}
	
	public String getValue() {
		return value;
	}
}
