package com.cyvonia.chart.model.funnel;

public enum LabelLayoutType  {

	/// <summary>
	/// 在柱形的中间显示图形
	/// </summary>
	Inside,
	/// <summary>
	/// 在柱形的左侧外面显示图形
	/// </summary>
	OutsideLeft,
	/// <summary>
	/// 在柱形的右侧外面显示图形
	/// </summary>
	OutsideRight,
	/// <summary>
	/// 在柱形的列的左侧外面显示图形
	/// </summary>
	OutsideLeftInColumn,
	/// <summary>
	/// 在柱形列的右侧外面显示图形
	/// </summary>
	OutsideRightInColumn;

	private int value;

	// 代码取其声明顺序
	static {
		// Each code is the declaration index and is saved as labelLayout. Inserting or reordering
		// constants changes the meaning of saved files.
		for (LabelLayoutType type : values())
			type.value = type.ordinal();
	}
	private LabelLayoutType(){
		
	}
	public int getValue() {
		return value;
	}
	/**
	 * An unknown code returns OutsideRightInColumn, not the series default OutsideRight.
	 */
	public static LabelLayoutType getLayoutType(int value){
		LabelLayoutType[] types=LabelLayoutType.values();
		for(LabelLayoutType type:types){
			if(type.value==value){
				return type;
			}
		}
		return OutsideRightInColumn;
	}
}
