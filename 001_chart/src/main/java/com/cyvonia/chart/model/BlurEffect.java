/*
 * Blur effect that adds no fields or methods to BaseEffect.
 */
package com.cyvonia.chart.model;

public class BlurEffect extends BaseEffect {

  private static final long serialVersionUID = 4115984254802494282L;

}
