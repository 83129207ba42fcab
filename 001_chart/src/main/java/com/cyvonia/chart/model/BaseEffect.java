/*
 * Holds settings shared by effects: an enabled flag that starts on, and horizontal and vertical
 * blur amounts that both start at 4.0.
 */
package com.cyvonia.chart.model;

import java.io.Serializable;

/**
 * 效果配置基类
 */
public abstract class BaseEffect implements Serializable, Cloneable {
    /**
     * Shared -1 markers for callers and subclasses; nothing in this class reads them.
     */
    public final static int COLOR_DEFAULT = -1;
    public final static double DOUBLE_DEFAULT = -1.0d;
    private static final long serialVersionUID = -6091729036088588095L;
    private boolean enabled;
    private double blur_x;
    private double blur_y;

    public BaseEffect() {
        this.enabled = true;
        blur_x = 4.0;
        blur_y = 4.0;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }


    public double getBlur_x() {
        return blur_x;
    }

    public void setBlur_x(double blur_x) {
        this.blur_x = blur_x;
    }

    public double getBlur_y() {
        return blur_y;
    }

    public void setBlur_y(double blur_y) {
        this.blur_y = blur_y;
    }


}
