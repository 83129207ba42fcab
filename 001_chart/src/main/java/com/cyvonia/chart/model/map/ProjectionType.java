/*
 * String names of map projections that can be stored as a Projection's type; the default
 * Projection type equals BONNE. The class holds constants only and has no methods.
 */
package com.cyvonia.chart.model.map;

public class ProjectionType {
    public static final String ROBINSON = "Robinson";
    public static final String MERCATOR = "Mercator";
    public static final String ORTHOGRAPHIC = "Orthographic";
    public static final String ECKERT3 = "Eckert3";
    public static final String ECKERT1 = "Eckert1";
    public static final String BONNE = "Bonne";
    public static final String HAMMERAITOFF = "HammerAitoff";
    public static final String WAGNER3 = "Wagner3";
    public static final String FAHEY = "Fahey";
    public static final String EQUIRECTANGULAR = "Equirectangular";
}
