/*
 * String constants naming where a shape is drawn relative to the map: before it or under it.
 */
package com.cyvonia.chart.model.map;

public class Order {
    /**
     * 表示地图前图形
     */
    public static final String BEFOREMAP = "BeforeMap";
    /**
     * 表示地图下后图形
     */
    public static final String UNDERMAP = "UnderMap";
}
