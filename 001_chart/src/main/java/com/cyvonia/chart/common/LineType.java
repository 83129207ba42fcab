/*
 * Three line shapes coded 0, 1 and 2 in declaration order; toString returns the code as text and
 * getLineType maps it back.
 */
package com.cyvonia.chart.common;

/**
 * 线条类型：直线型，曲线型，阶梯型
 *
 */
public enum LineType {
	Straight,            //直线型
	Curve,               //曲线型
	Step;                //阶梯型
	
	private int value;
	
	static{
		LineType.Straight.value = 0;
		LineType.Curve.value = 1;
		LineType.Step.value = 2;
	}
	
	private String name;
	
	@Override
	public String toString(){
		return String.valueOf(value);
	}
	
	public int getValue() {
		return value;
	}

	public String getName(){
		return name;
	}
	
	/**
	 * 根据value获取对象
	 * @param value
	 */
	public static LineType getLineType(int value){
		// Any code other than 0 to 2 returns Straight rather than null.
		LineType[] lineTypes = LineType.values();
		for(LineType lineType : lineTypes){
			if(lineType.getValue() == value){
				return lineType;
			}
		}
		return LineType.Straight;//容错
	}
}
