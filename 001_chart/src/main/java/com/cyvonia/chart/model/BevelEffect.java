/*
 * Bevel effect settings kept as plain fields with getters and setters and no checks, so any value
 * is stored as given. distance starts at 4 and angle at 0. The colour and opacity fields and
 * strength start at COLOR_DEFAULT or DOUBLE_DEFAULT, inherited from BaseEffect. Unlike Border,
 * this class has no load, save or clone of its own.
 */
package com.cyvonia.chart.model;

public class BevelEffect extends BaseEffect {

  private static final long serialVersionUID = -8238160533399678026L;
  private double distance = 4;
  private double angle = 0;
  /**
   * Shadow and highlight each pair a colour with its own opacity, separate from the overall
   * opacity and strength.
   */
  private int shadow_color = COLOR_DEFAULT;
  private double shadow_opacity = DOUBLE_DEFAULT;

  private int highlight_color = COLOR_DEFAULT;
  private double highlight_opacity = DOUBLE_DEFAULT;
  private double opacity = DOUBLE_DEFAULT;
  private double strength = DOUBLE_DEFAULT;

  public double getDistance() {
    return distance;
  }

  public void setDistance(double distance) {
    this.distance = distance;
  }

  public double getAngle() {
    return angle;
  }

  public void setAngle(double angle) {
    this.angle = angle;
  }

  public int getShadow_color() {
    return shadow_color;
  }

  public void setShadow_color(int shadow_color) {
    this.shadow_color = shadow_color;
  }

  public double getShadow_opacity() {
    return shadow_opacity;
  }

  public void setShadow_opacity(double shadow_opacity) {
    this.shadow_opacity = shadow_opacity;
  }

  public int getHighlight_color() {
    return highlight_color;
  }

  public void setHighlight_color(int highlight_color) {
    this.highlight_color = highlight_color;
  }

  public double getHighlight_opacity() {
    return highlight_opacity;
  }

  public void setHighlight_opacity(double highlight_opacity) {
    this.highlight_opacity = highlight_opacity;
  }

  public double getOpacity() {
    return opacity;
  }

  public void setOpacity(double opacity) {
    this.opacity = opacity;
  }

  public double getStrength() {
    return strength;
  }

  public void setStrength(double strength) {
    this.strength = strength;
  }

}
