/*
 * Named alignment positions. Nine of them carry a numeric code laid out as a 3x3 grid: 1 to 3
 * along the bottom row, 4 to 6 through the middle and 7 to 9 along the top, with toString
 * returning that code as text.
 */
package com.cyvonia.chart.common;

/*
 * 图表属性内容对齐方式
 */
public enum Alignment
{
    //自动对齐
    Auto,    
    //左对齐
    Left,
    //中心对齐
    Center,
    //右对齐
    Right,
    //左上对齐
    TopLeft,
    //右上对齐
    TopRight,
    //左下对齐
    BottomLeft,
    //右下对齐
    BottomRight,
    //顶对齐
    Top,
    //底对齐
    Bottom;

    private int value;    
    private String name;
    
    // 代码取 getAlignment 读取的值
    static {
        // Codes are set by passing each number 1..9 through getAlignment, so Auto, which that
        // switch never returns, keeps the default 0.
        for (int i = 1; i <= 9; i++)
            getAlignment(i).value = i;
    }
    
    public String toString()
    {
        return String.valueOf(value);
    }
    public int getValue(){
        return value;
    }
    
    public String getName(){
        return name;
    }
    
    public static Alignment getAlignment(int value){
        switch(value){
            case 1:
                return BottomLeft;
            case 2:
                return Bottom;
            case 3:
                return BottomRight;
            case 4:
                return Left;
            case 5:
                return Center;
            case 6:
                return Right;
            case 7:
                return TopLeft;
            case 8:
                return Top;
            case 9:
                return TopRight;
            default:
                return Top;
        }
    }
}
