package com.cyvonia.chart.common;

/**
 * 图表文件格式类型
 *
 */
public enum ChartFileType {
	//保存为PNG文件
	PNG,
	//保存为JPG文件
	JPG,
	//保存为GIF文件
	GIF,
	//保存为WBMP文件
	WBMP,
	//保存为BMP文件
	BMP;
	int value;

	// 代码取其声明顺序
	static {
		// Each value equals the ordinal, so PNG is 0 and BMP is 4.
		for (ChartFileType type : values())
			type.value = type.ordinal();
	}

	public int getValue() {
		return value;
	}
}
