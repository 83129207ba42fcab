/*
 * Describes a gradient fill as a gradient type name, an angle and an ordered list of colour keys,
 * each key an immutable triple of position, colour and opacity.
 */
package com.cyvonia.chart.model.setting;

import java.util.ArrayList;
import java.util.List;

public class GradientFill extends Fill {
    public static final String GRADIENT_TYPE_LINEAR = "Linear";
    public static final String GRADIENT_TYPE_RADIAL = "Radial";

    public static class Key {
        private final double position;
        private final int color;private final double opacity;

        public Key(double position, int color, double opacity) {
            this.position = position;
            this.color = color;
            this.opacity = opacity;
        }

        public int getColor() {
            return color;
        }

        public double getOpacity() {
            return opacity;
        }

        public double getPosition() {
            return position;
        }
    }

    private String gradientType;
    private List<Key> keys;

    private int angle = 0;

    public GradientFill(String gradientType) {
        // The one-argument constructor uses an angle of 0; the type name is stored as given,
        // without checking it against the two constants.
        this(gradientType,0);
    }

    public GradientFill(String gradientType, int angle) {
        super("Gradient");
        this.gradientType = gradientType;
        this.angle = angle;
        this.keys = new ArrayList<Key>();
    }

    public void addKey(Key key) {
        // Keys are kept in the order added; nothing sorts them by position or rejects duplicates.
        keys.add(key);
    }

    public Key[] getKeys() {
        // Returns a new array on each call, so changing the array does not change the list, though
        // the Key objects are shared.
        return keys.toArray(new Key[keys.size()]);
    }

    public String getGradientType() {
        return gradientType;
    }

    public void setGradientType(String gradientType) {
        this.gradientType = gradientType;
    }

    public int getAngle() {
        return angle;
    }

    public void setAngle(int angle) {
        this.angle = angle;
    }
}
