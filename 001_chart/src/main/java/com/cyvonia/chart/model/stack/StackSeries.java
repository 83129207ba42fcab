/*
 * Marks a bar series as a stack series by reporting the Stack type code; clone builds a new
 * StackSeries and lets the parent's clone(target) copy its state into it.
 */
package com.cyvonia.chart.model.stack;

import com.cyvonia.chart.common.SeriesType;
import com.cyvonia.chart.model.linebox.BarSeries;

/**
 * 
 * 堆积序列
 * 
 */
public class StackSeries extends BarSeries {

        private static final long serialVersionUID = 1L;

        @Override
        public int getType() {
                return SeriesType.Stack.getValue();
        }

        public StackSeries(String baseSeries) {
                super(baseSeries);
        }

        public StackSeries() {
                super();
        }

        @Override
        public StackSeries clone() {
                StackSeries my = new StackSeries();
                this.clone(my);
                return my;
        }
}
