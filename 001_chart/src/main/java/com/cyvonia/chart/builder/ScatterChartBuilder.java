/*
 * Turns a scatter chart model into the chart's XML tree. buildChart tags the chart element with a
 * Scatter plot type. buildData writes one series element per XY series, with one point per y
 * value; each point takes its x from the scatter series' own x data at the same index. buildAxes
 * writes a numeric x axis, then at most one left and one right value axis, and last the chart
 * title. The model field and helpers such as addChildElement, buildScale and addEventParams come
 * from the XY builder base.
 */
package com.cyvonia.chart.builder;

import com.cyvonia.chart.common.Alignment;
import com.cyvonia.chart.common.ScatterType;
import com.cyvonia.chart.model.XYChartModel;
import com.cyvonia.chart.model.XYSeries;
import com.cyvonia.chart.model.axes.ValueAxis;
import com.cyvonia.chart.model.linebox.LineSeries;
import com.cyvonia.chart.model.scatter.ScatterChartModel;
import com.cyvonia.chart.model.scatter.ScatterSeries;

import java.util.Hashtable;
import java.util.Map;

import org.jdom.Element;

/**
 * 散点图表转换器
 *
 */
public class ScatterChartBuilder extends XYChartBuilder {
    @Override
    protected Element buildChart(Element charts) {
        // Keeps everything the parent writes on the chart element and only adds the plot type.
        Element c=super.buildChart(charts);
        c.setAttribute("plot_type", "Scatter");
        return c;
    }
    @Override
    protected Element buildData(Element chart) {
        Element data = addChildElement("data", chart);

        XYChartModel model = (XYChartModel)this.model;
        XYSeries[] series = model.getSeries();
        String[] labels = model.getCategoryAxis().getLabels();

        // The number of points in a series equals the length of its y data. Its x data and every
        // custom field array must therefore be at least that long, while labels may be shorter.
        for (int i = 0; i < series.length; i++) {
            Element s = addChildElement("series", data);
            double[] datas = series[i].getData();
            XYSeries xys = series[i];

            // Animation
            buildAnimation(s, series[i].getAnimation());

            // 动态提示
            if (xys.getHint().length() > 0) {
                Element tip = buildTooltip(s, xys.getHint());
                if (xys.getHintStyle() != null) {
                    tip.setAttribute("style",
                            String.valueOf(xys.getHintStyle().getName()));
                }

            }
            s.setAttribute("name", xys.getName());

            // The y_axis attribute is written only for a non-empty refer axis; otherwise it is
            // left out.
            if (xys.getReferAxis().length() > 0)
                s.setAttribute("y_axis", xys.getReferAxis());

            // Only ScatterSeries instances get a type attribute. Curve is written as Spline, and
            // any scatter type not listed leaves the attribute unset.
            if (series[i] instanceof ScatterSeries) {
                ScatterSeries sss = (ScatterSeries)series[i];
                if (sss.getScatterType() == ScatterType.Marker) {
                    s.setAttribute("type", "Marker");
                } else if (sss.getScatterType() == ScatterType.Line) {
                    s.setAttribute("type", "Line");
                } else if (sss.getScatterType() == ScatterType.Curve) {
                    s.setAttribute("type", "Spline");
                } else if (sss.getScatterType() == ScatterType.Area) {
                    s.setAttribute("type", "Area");
                }
            }
            if (series[i].getColor() != -1)
                s.setAttribute("color", getColor(series[i].getColor()));
            for (int j = 0; j < datas.length; j++) {
                Element point = addChildElement("point", s);
                point.setAttribute("y", String.valueOf(datas[j]));
                // On a date-time x axis the x value is formatted through getDateTime. Otherwise
                // the raw double is written as text, so 2.5 becomes "2.5".
                if (((ScatterChartModel)this.model).getXAxis().isDateTime()) {
                    point
                            .setAttribute("x", this
                                    .getDateTime(((ScatterSeries)series[i])
                                            .getXData()[j]));
                } else {
                    point.setAttribute("x", String
                            .valueOf(((ScatterSeries)series[i]).getXData()[j]));
                }
                // A point gets a name only when a label exists at its index.
                if (j < labels.length)
                    point.setAttribute("name", labels[j]);
                if ((series[i] instanceof LineSeries)
                        || (series[i] instanceof ScatterSeries)) {
                    Element marker = addChildElement("marker", point);
                    marker.setAttribute("enabled", "true");
                    // The symbol type is matched exactly against the listed codes. -1 disables the
                    // marker, and any code not listed falls back to Circle, the same as the
                    // explicit Circle code.
                    int symbolType = ((LineSeries)xys).getDataSymbolType();
                    if (symbolType == 1) {
                        marker.setAttribute("type", "Square");
                    } else if (symbolType == 268435469) {
                        marker.setAttribute("type", "Star5");
                    } else if (symbolType == 268435463) {
                        marker.setAttribute("type", "Circle");
                    } else if (symbolType == -1) {
                        disable(marker);
                    }else{
                        marker.setAttribute("type", "Circle");
                    }
                    // Every scatter point gets size 1, whatever the series settings.
                    int size=1;
                    point.setAttribute("size", String.valueOf(size));
                }
                // 统一注册参数
                Map<String, Object> params = new Hashtable<String, Object>();
                params.put("labelIndex", j);
                params.put("seriesIndex", i);
                // Uses the same date-time rule as the x attribute, so the event parameter matches
                // what the point shows.
                if (((ScatterChartModel)this.model).getXAxis().isDateTime()) {
                    params.put("xLabel", this
                            .getDateTime(((ScatterSeries)series[i])
                                    .getXData()[j]));
                } else {
                    params.put("xLabel", String
                            .valueOf(((ScatterSeries)series[i]).getXData()[j]));
                }

                params.put("seriesName", xys.getName());
                params.put("value", xys.getData()[j]);
                params.put("seriesID", xys.getID());

                Map<String, String[]> cf = model.getCustomFields();
                // putAll first copies each custom field's whole array. The loop then replaces each
                // entry with its j-th element, so a field holding {"a","b"} yields "b" for point
                // 1.
                params.putAll(cf);

                Object[] names = cf.keySet().toArray();
                for (int k = 0; k < names.length; k++) {
                    String n = (String)names[k];
                    params.put(n, cf.get(n)[j]);
                }

                addEventParams(point, params);
            }
        }

        return data;
    }

    @Override
    protected Element buildAxes(Element chartSettings) {

        Element axes = addChildElement("axes", chartSettings);
        Element x_axis = addChildElement("x_axis", axes);

        // <x_scale maximum="1.5" minimum="-1.5" interval="0.25"
        // visible="true">
        // <label_style align="Left" format="#.#" font_name="Verdana"
        // enabled="true"/>

        XYChartModel model = (XYChartModel)this.model;
        buildTitle(x_axis, ((ScatterChartModel)model).getXAxis().getTitle(),
                ((ScatterChartModel)model).getXAxis().isShowTitle());

        // XAxis
        ValueAxis xax = ((ScatterChartModel)model).getXAxis();
        if (xax.isEnabled()) {
            enable(x_axis);
        } else {
            disable(x_axis);
        }

        // CrossPosition转offset
        buildScale(x_axis, xax, -model.getOffsetY());

        // 渲染Markers
        buildAxisMarkers(x_axis, xax);

        // LabelFormat
        buildLabelFormat(x_axis, xax.getLabelFormat(), xax.getLabelFont()
                .getAngle());

        if (model.getValueAxes().length > 0) {
            ValueAxis[] vas = model.getValueAxes();
            ValueAxis left = null;
            ValueAxis right = null;
            // When several axes share an alignment, the last one in the array wins; axes with any
            // other alignment are ignored.
            for (int i = 0; i < vas.length; i++) {
                ValueAxis valueAxis = vas[i];
                if (valueAxis.getAlign() == Alignment.Left)
                    left = valueAxis;
                else if (valueAxis.getAlign() == Alignment.Right)
                    right = valueAxis;
            }

            if (left != null) {
                Element y_axis = addChildElement("y_axis", axes);
                if (left.isEnabled()) {
                    enable(y_axis);
                } else {
                    disable(y_axis);
                }
                buildTitle(y_axis, left.getTitle(), left.isShowTitle());
                // offset
                buildScale(y_axis, left, model.getOffsetX());

                buildAxisMarkers(y_axis, left);
                buildLabelFormat(y_axis, left.getLabelFormat(), left
                        .getLabelFont().getAngle());
            }

            if (right != null) {
                // 第二个Y轴
                Element extra = addChildElement("extra", axes);
                Element rightYAxis = addChildElement("y_axis", extra);
                if (right.isEnabled()) {
                    enable(rightYAxis);
                } else {
                    disable(rightYAxis);
                }
                rightYAxis.setAttribute("name", right.getID());
                buildTitle(rightYAxis, right.getTitle(), right.isShowTitle());
                buildScale(rightYAxis, right, model.getOffsetY());
                buildAxisMarkers(rightYAxis, right);
                buildLabelFormat(rightYAxis, right.getLabelFormat(), right
                        .getLabelFont().getAngle());
            }
        }

        // The chart title is written on chartSettings after all axes.
        buildTitle(chartSettings, model.getTitle(), model.isShowTitle());
        return chartSettings;
    }
}
