package com.cyvonia.chart.common;

/**
 * Integer shape codes on top of Shape. GlassSphereShape and GlassSphere2Shape both equal 16, and
 * each of the four static methods ignores its argument and returns a fixed code.
 */
public abstract class BarShape extends Shape
{
    /**
     * 玻璃球（Glass Sphere）外形 
     */
    public static final int GlassSphereShape = 16;
    /**
     * 玻璃球（Glass Sphere）外形
     */
    public static final int GlassSphere2Shape = 16;
    /**
     * 固体球（Solid Sphere）外形
     */
    public static final int SolidSphereShape = 17;
    
    public static int StarShape(int points)
    {
    	return 13;
    }
    public static int PolygonShape(int corners)
    {
    	return 12;
    }
   
    @Deprecated
    public static int CrossShape(double flat)
    {
    	return 8;
    }
    @Deprecated
    public static int Cross2Shape(double flat)
    {
    	return 9;
    }
}
