/*
 * Serializable bean holding one chart animation setting: an effect type, a start time and
 * duration, an interpolation curve, a show mode, a smoothing delay and an opacity flag, each with
 * a default value. The string constants list the values the type, interpolation and show-mode
 * fields are meant to take, but the setters store any string without checking it against them.
 * Every getter and setter is final, so a subclass cannot change how a field is read or written.
 */
package com.cyvonia.chart.common;

import java.io.Serializable;

/**
 * 基于javabean动画效果基类
 *
 */
public class Animation implements Serializable, Cloneable {
	private static final long serialVersionUID = 1L;

	/**
	 * 动画效果
	 */
	private String type = Animation.TYPE_SCALE_Y_BOTTOM;
	
	/**
	 * 动画效果
	 */
	public final String getType()
	{
		// Starts as whatever TYPE_SCALE_Y_BOTTOM holds when the instance is built. That is
		// "ScaleYBottom" unless the non-final static has been reassigned, because field
		// initializers run at construction, after class initialization.
		return type;
	}
    /**
     * 动画效果
     */
	public final void setType(String type)
	{
		// No check against the TYPE_ constants; null or unknown strings are stored as given.
		this.type = type;
	}
    
	
	/**
	 * 动画时间设置，开始时间
	 */
	private double startTime = 0;
	
	/**
	 * 动画时间设置，开始时间
	 */
	public final double getStartTime()
	{
		// Defaults to 0, and no range check is made, so a negative value is kept as given.
		return startTime;
	}
    /**
     * 动画时间设置，开始时间
     */
	public final void setStartTime(double startTime)
	{
		// Like every setter here, this takes the value as is.
		this.startTime = startTime;
	}
    
	
	/**
	 * 动画时间设置，持续进行时间
	 */
	private double duration = 1.2;
	
	/**
	 * 动画时间设置，持续进行时间
	 */
	public final double getDuration()
	{
		// Defaults to 1.2. The show-mode constant comments say this value also governs the
		// together and one-by-one modes.
		return duration;
	}
    /**
     * 动画时间设置，持续进行时间
     */
	public final void setDuration(double duration)
	{
		// Zero or negative durations are stored without complaint.
		this.duration = duration;
	}
    
    /**
     * 插值类型
     */
    private String interpolationType = Animation.INTERPOLATION_TYPE_ELASTIC;
    
    /**
     * 插值类型
     */
	public final String getInterpolationType()
	{
		// Defaults to the Elastic curve. Any INTERPOLATION_TYPE_ constant may be passed, but the
		// setter does not enforce that.
		return interpolationType;
	}
    /**
     * 插值类型
     */
	public final void setInterpolationType(String interpolationType)
	{
		this.interpolationType = interpolationType;
	}


    /**
     * 显示模式（优先级低于类型设置）
     */
    private String showMode = Animation.SHOW_MODE_SMOOTHED;    

    /**
     * 显示模式（优先级低于类型设置）
     */
	public final String getShowMode()
	{
		// Defaults to "Smoothed". Comparisons against the mode strings are case-sensitive, and the
		// together constant is lower-case "together" while the other two are capitalized.
		return showMode;
	}

    /**
     * 显示模式（优先级低于类型设置）
     */
	public final void setShowMode(String showMode)
	{
		this.showMode = showMode;
	}

	
    /**
     * 平滑动画延迟时间
     */
    private double smoothedDelay = 0.05;

    /**
     * 平滑动画延迟时间
     */
	public final double getSmoothedDelay()
	{
		// Defaults to 0.05; its field comment ties it to smoothed animation.
		return smoothedDelay;
	}
    /**
     * 平滑动画延迟时间
     */
	public final void setSmoothedDelay(double smoothedDelay)
	{
		this.smoothedDelay = smoothedDelay;
	}
	
	
    /**
     * 动画中透明度效果
     */
    private boolean animateOpacity = true;
	
    /**
     * 动画中透明度效果
     */
	public final boolean isAnimateOpacity()
	{
		// Defaults to true, so opacity is animated along with the chosen effect unless it is
		// switched off.
		return animateOpacity;
	}
    /**
     * 动画中透明度效果
     */
	public final void setAnimateOpacity(boolean animateOpacity)
	{
		this.animateOpacity = animateOpacity;
	}

	/*==============================
     * public 常量定义
     *=============================*/
	
	
    /* 类型：出现 */
    public static String TYPE_APPEAR = "Appear";

    /* 类型：显示 */
    public static String TYPE_SHOW = "Show";

    /* 类型：从左边出现 */
    public static String TYPE_SIDE_FROM_LEFT = "SideFromLeft";

    /* 类型：从上边出现 */
    public static String TYPE_SIDE_FROM_TOP = "SideFromTop";

    /* 类型：从右边出现 */
    public static String TYPE_SIDE_FROM_RIGHT = "SideFromRight";

    /* 类型：从下边出现 */
    public static String TYPE_SIDE_FROM_BOTTOM = "SideFromBottom";

    /* 类型：从左上角向中间出现 */
    public static String TYPE_SIDE_FROM_LEFT_TOP = "SideFromLeftTop";

    /* 类型：从右上角向中间出现 */
    public static String TYPE_SIDE_FROM_RIGHT_top = "SideFromRightTop";

    /* 类型：从右下角向中间出现 */
    public static String TYPE_SIDE_FROM_RIGHT_BOTTOM = "SideFromRightBottom";

    /* 类型：从左下角向中间出现 */
    public static String TYPE_SIDE_FROM_LEFT_BOTTOM = "SideFromLeftBottom";

    /* 类型：从左向中间出现 */
    public static String TYPE_SIDE_FROM_LEFT_CENTER = "SideFromLeftCenter";

    /* 类型：从上向中间出现 */
    public static String TYPE_SIDE_FROM_TOP_CENTER = "SideFromTopCenter";

    /* 类型：从右向中间出现 */
    public static String TYPE_SIDE_FROM_RIGHT_CENTER = "SideFromRightCenter";

    /* 类型：从下向中间出现 */
    public static String TYPE_SIDE_FROM_BOTTOM_CENTER = "SideFromBottomCenter";

    /* 类型：像中心伸展 */
    public static String TYPE_SCALE_X_CENTER = "ScaleXCenter";

    /* 类型：从左向右伸展 */
    public static String TYPE_SCALE_X_LEFT = "ScaleXLeft";

    /* 类型：从右向左伸展 */
    public static String TYPE_SCALE_X_RIGHT = "ScaleXRight";

    /* 类型：从中心向上下伸展 */
    public static String TYPE_SCALE_Y_CENTER = "ScaleYCenter";

    /* 类型：从顶部向下伸展 */
    public static String TYPE_SCALE_Y_TOP = "ScaleYTop";

    /* 类型：从底部向上伸展 */
    public static String TYPE_SCALE_Y_BOTTOM = "ScaleYBottom";

    /* 类型：从中心向四周伸展 */
    public static String TYPE_SCALE_XY_CENTER = "ScaleXYCenter";

    /* 类型：从左向四周伸展 */
    public static String TYPE_SCALE_XY_LEFT = "ScaleXYLeft";

    /* 类型：从顶部向四周伸展 */
    public static String TYPE_SCALE_XY_TOP = "ScaleXYTop";

    /* 类型：从右向四周伸展 */
    public static String TYPE_SCALE_XY_RIGHT = "ScaleXYRight";

    /* 类型：从底部向四周伸展 */
    public static String TYPE_SCALE_XY_BOTTOM = "ScaleXYBottom";

    /* 类型：从左上角向四周伸展 */
    public static String TYPE_SCALE_XY_LEFT_TOP = "ScaleXYLeftTop";

    /* 类型：从右上角向四周伸展 */
    public static String TYPE_SCALE_XY_RIGHT_TOP = "ScaleXYRightTop";

    /* 类型：从右下角向四周伸展 */
    public static String TYPE_SCALE_XY_RIGHT_BOTTOM = "ScaleXYRightBottom";

    /* 类型：从左下角向四周伸展 */
    public static String TYPE_SCALE_XY_LEFT_BOTTOM = "ScaleXYLeftBottom";

    /* 类型：从内部推出 */
    public static String TYPE_OUTSIDE = "Outside";

    // ===================================
    // 动画效果:插值类型

    /* 插值类型：直线 */
    public static final String INTERPOLATION_TYPE_LINE = "Linear";

    /* 插值类型：回褶 */
    public static final String INTERPOLATION_TYPE_BACK = "Back";

    /* 插值类型：弹跳 */
    public static final String INTERPOLATION_TYPE_BOUNCE = "Bounce";

    /* 插值类型：环形 */
    public static final String INTERPOLATION_TYPE_CIRCULAR = "Circular";

    /* 插值类型：三次方 */
    public static final String INTERPOLATION_TYPE_CUBIC = "Cubic";

    /* 插值类型：弹力 */
    public static final String INTERPOLATION_TYPE_ELASTIC = "Elastic";

    /* 插值类型：指数 */
    public static final String INTERPOLATION_TYPE_EXPONENTIAL = "Exponential";

    /* 插值类型：二次方 */
    public static final String INTERPOLATION_TYPE_QUADRATIC = "Quadratic";

    /* 插值类型：四次方 */
    public static final String INTERPOLATION_TYPE_QUARTIC = "Quartic";

    /* 插值类型：五次方 */
    public static final String INTERPOLATION_TYPE_QUINTIC = "Quintic";

    /* 插值类型：正弦曲线 */
    public static final String INTERPOLATION_TYPE_SINE = "Sine";
    
    // ===================================
    // 动画效果:显示模式

    /* 显示模式：同时显示（显示所有按钮）[其动画持续时间由动画效果的DURATION属性决定] */
    public static final String SHOW_MODE_TOGETHER = "together";

    /* 显示模式：一个接一个显示（一个一个的显示按钮）[其动画持续时间由动画效果的DURATION属性决定] */
    public static final String SHOW_MODE_ONEBYONE = "OneByOne";

    /* 显示模式：平滑显示 */
    public static final String SHOW_MODE_SMOOTHED = "Smoothed";
    
}
