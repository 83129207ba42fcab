/*
 * Thirty-two hatch patterns, each with an int code equal to its declaration index, from 0 for
 * BackwardDiagonal to 31 for Percent90 as the trailing comments show; getHatchType turns a code
 * back into a constant.
 */
package com.cyvonia.chart.common;

/**
 * 图案填充样式
 *
 */
public enum HatchType {
    /**
     * The constant names are also the strings HatchFill.toTypeString returns.
     */
    BackwardDiagonal,           //负对角线             0
    ForwardDiagonal,            //正对角线             1
    Horizontal,                 //水平                2
    Vertical,                   //垂直                3
    DashedBackwardDiagonal,     //虚线负对角线         4
    Grid,                       //网格                5
    DashedForwardDiagonal,      //虚线正对角线        6
    DashedHorizontal,           //虚线水平            7
    DashedVertical,             //虚线垂直            8
    DiagonalCross,              //对角交叉            9
    DiagonalBrick,              //对角砖              10
    Divot,                      //凹陷                11
    HorizontalBrick,            //水平砖              12
    VerticalBrick,              //垂直砖              13
    Checkerboard,               //棋盘格              14
    Confetti,                   //彩纸屑              15
    Plaid,                      //格子                16
    SolidDiamond,               //固体菱形            17
    ZigZag,                     //之字形              18
    Weave,                      //编织                19
    Percent05,                  //5%                  20
    Percent10,                  //10%                 21
    Percent20,                  //20%                 22
    Percent25,                  //25%                 23
    Percent30,                  //30%                 24
    Percent40,                  //40%                 25
    Percent50,                  //50%                 26
    Percent60,                  //60%                 27
    Percent70,                  //70%                 28
    Percent75,                  //75%                 29
    Percent80,                  //80%                 30
    Percent90;                  //90%                 31
    
	private int type;
	
	//为Type赋值
	static{
		// Assigning by index ties each code to declaration order, so inserting or moving a
		// constant shifts the codes of every constant after it.
		HatchType[] types = HatchType.values();
		for(int i = 0; i < types.length; i++){
			HatchType type = types[i];
			type.type = i;
		}
	}
	
	public int getType(){
		return type;
	}
	
	/**
	 * Linear search over all 32 constants; e.g. 20 returns Percent05, while a negative code or
	 * anything above 31 falls back as below.
	 */
	public static HatchType getHatchType(int value){
		HatchType[] types = HatchType.values();
		for(HatchType type : types){
			if(type.getType() == value){
				return type;
			}
		}
		return HatchType.BackwardDiagonal;//不为null，为了增加容错性
	}
}
