package com.cyvonia.chart.common;

/**
 * 形状基类
 */
public abstract class Shape {
}
