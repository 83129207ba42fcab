/*
 * An abstract kind of Shape that adds no members of its own.
 */
package com.cyvonia.chart.common;

public abstract class DataSymbol extends Shape {
}
