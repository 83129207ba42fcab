/*
 * Builds the XML for a warning-band chart on top of the line/box builder. buildData first writes
 * one filled range series per datum line except the last; each band runs point by point from that
 * line to the last line. It then writes the ordinary bar, line and area series with their
 * per-point styling and event parameters. buildBarSeries supplies the range-area edge style used
 * by the bands, and buildLegend lists only the ordinary series when the model defines no legend
 * items. generateWarnRanges turns consecutive datum lines into colored axis ranges. buildData also
 * sets the shared enable3D flag, so only steps run after it see that change.
 */
package com.cyvonia.chart.builder;

import com.cyvonia.chart.common.LineType;
import com.cyvonia.chart.common.Marker;
import com.cyvonia.chart.model.DatumLineSeries;
import com.cyvonia.chart.model.MarkRange;
import com.cyvonia.chart.model.XYSeries;
import com.cyvonia.chart.model.area.AreaSeries;
import com.cyvonia.chart.model.axes.ValueAxis;
import com.cyvonia.chart.model.linebox.BarSeries;
import com.cyvonia.chart.model.linebox.BarStyle;
import com.cyvonia.chart.model.linebox.BarType;
import com.cyvonia.chart.model.linebox.LineSeries;
import com.cyvonia.chart.model.scatter.ScatterSeries;
import com.cyvonia.chart.model.setting.SolidFill;
import com.cyvonia.chart.model.warnblock.WarnBlockChartModel;
import com.cyvonia.chart.model.warnblock.WarnBlockType;

import java.awt.Color;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.jdom.Element;

public class WarnBlockChartBuilder extends LineBoxChartBuilder {

	@Override
	protected Element buildAfterYAxes(Element yAxis) {
		return super.buildAfterYAxes(yAxis);
	}

	@Override
	protected Element buildAxisMarkers(Element axis, ValueAxis va) {
		return super.buildAxisMarkers(axis, va);
	}

	/**
	 * 基准线得到与各基准线对应的颜色区
	 */
	protected MarkRange[] generateWarnRanges(WarnBlockChartModel model,
			ValueAxis va) {
		// Uses only the first value of each datum line as its level. Range i runs from line i
		// (maximum) down to line i+1 (minimum), so n lines give n-1 ranges, and at least one line
		// is needed for a valid array size.
		List<DatumLineSeries> zones = model.getDatumLines();
		int[] colors = model.getWarnColors();
		boolean genColor = true;// 是否需要生成区间色
		// Colors are generated only when every configured warn color is -1. A single set color
		// switches all ranges to colors[i], which then needs at least n-1 entries.
		for (int i = 0; i < colors.length; i++) {
			if (colors[i] != -1)
				genColor = false;
		}

		MarkRange[] mrs = new MarkRange[zones.size() - 1];
		for (int i = 0; i < (zones.size() - 1); i++) {
			DatumLineSeries ds = zones.get(i);
			DatumLineSeries ds1 = zones.get(i + 1);
			MarkRange mr = new MarkRange(va.getID());
			mr.setMaximum((float) ds.getData()[0]);// 最大值
			mr.setMinimum((float) ds1.getData()[0]);// 最小值

			int color = -1;
			// The hue falls evenly with the index, at saturation 0.8 and brightness 1. With 4
			// lines, ranges 0, 1 and 2 get hues 1.0, 0.75 and 0.5.
			if (genColor)
				color = Color.HSBtoRGB(1 - i / (1f * zones.size()), 0.8f, 1.0f);
			else
				color = colors[i];

			mr.setFill(new SolidFill(color));
			mrs[i] = mr;
		}
		return mrs;
	}

	@Override
	protected Element buildData(Element chart) {
		Element data = addChildElement("data", chart);
		WarnBlockChartModel model = (WarnBlockChartModel) this.model;

		// buildBeforeData runs before any series, so its output comes first inside data.
		this.buildBeforeData(data);

		String[] labels = model.getCategoryAxis().getLabels();
		List<DatumLineSeries> datumLines = model.getDatumLines();
		int[] warncolors = model.getWarnColors();
		String typeDatumLine = null;
		// WarnBlockType.Line gives straight band edges; any other type gives curved ones.
		if (model.getTypeDatumLine() == WarnBlockType.Line) {
			typeDatumLine = "RangeArea";
		} else {
			typeDatumLine = "RangeSplineArea";
		}
		// The last datum line is the common end of every band.
		DatumLineSeries dsMax = datumLines.get(datumLines.size() - 1);
		for (int i = 0; i < (datumLines.size() - 1); i++) {
			Element s = addChildElement("series", data);
			s.setAttribute("type", typeDatumLine);
			s.setAttribute("hoverable", String.valueOf(false));
			DatumLineSeries ds = datumLines.get(i);
			// warncolors supplies the base band color. A non-null entry at the same index in the
			// area-color map is written after it and replaces it.
			if (warncolors.length > 0 && i < warncolors.length) {
				s.setAttribute("color", getColor(warncolors[i]));
			}
			// 每个区间颜色不一致
			if (model.getWarnColorsArea().get(i) != null) {
				s.setAttribute(
						"color",
						getColor(model
								.getWarnColorsArea().get(i)));
			}
			// Bands have one point per label, so each datum line's data must be at least as long
			// as the labels.
			for (int j = 0; j < labels.length; j++) {
				Element point = addChildElement("point", s);
				point.setAttribute("name", String.valueOf(labels[j]));
				point.setAttribute("start", String.valueOf(ds.getData()[j]));
				point.setAttribute("end", String.valueOf(dsMax.getData()[j]));
			}
		}

		XYSeries[] series = model.getSeries();

		for (int i = 0; i < series.length; i++) {
			Element s = addChildElement("series", data);

			double[] datas = series[i].getData();
			XYSeries xys = series[i];

			int[] colors = xys.getColors();
			// 设置系列颜色
			if (xys.getColor() != -1) {
				s.setAttribute("color", getColor(xys.getColor()));
			}
			// 系列其他属性
			buildAttributes(s, xys.getSeriesAttribute());

			if (xys.getStyle() != null) {
				s.setAttribute("style", xys.getStyle().getName());
			}
			if (xys.getPalette() != null) {
				s.setAttribute("palette",
						String.valueOf(xys.getPalette().getName()));
			}
			s.setAttribute("opacity",
					String.valueOf(xys.getTransparent()));
			buildAnimation(s, xys.getAnimation());
			if (xys.getHint().length() > 0) {
				Element tip = buildTooltip(s, xys.getHint());
				if (xys.getHintStyle() != null) {
					tip.setAttribute("style", String.valueOf(xys.getHintStyle()
							.getName()));
				}
			}

			if (xys.isShowValueLabel()) {
				buildDataLabel(s, xys.getLabelFormat());
			}

			s.setAttribute("name", xys.getName());

			if (xys.getReferAxis().length() > 0)
				s.setAttribute("y_axis", xys.getReferAxis());

			// Any series with positive depth turns 3D on for the whole chart.
			if (xys.get3DDepth() > 0) {
				this.enable3D = true;
			}

			if (xys.getMarkerStyle() != null) {
				Element mark = addChildElement("marker", s);

				mark.setAttribute("style", String.valueOf(xys.getMarkerStyle()
						.getName()));
				mark.setAttribute("enabled", String.valueOf(true));
			}

			// The bar check comes first. A series matching none of the three branches gets no type
			// attribute.
			if (series[i] instanceof BarSeries) {

				s.setAttribute("type", "Bar");

				// 系列填充图案
				if (xys.getHatchpalette() != null) {
					s.setAttribute("hatch_palette",
							String.valueOf(xys.getHatchpalette().getName()));
				}
				// 系列填充图案
				if (xys.getHatchtype() != null) {
					s.setAttribute("hatch_type",
							String.valueOf(xys.getHatchtype().toString()));
				}

				if (((BarSeries) xys).isMultiColor()) {
					s.setAttribute("palette", "Default");
				}

				BarStyle barStyle = ((BarSeries) xys).getBarStyle();
				// Listed bar styles are written under their own names. Otherwise AquaDark is used
				// only when the model has no bar series style, and a series style, if set, then
				// replaces it.
				if (barStyle == BarStyle.Normal) {
					s.setAttribute("style", "Normal");
				} else if (barStyle == BarStyle.AquaLight) {
					s.setAttribute("style", "AquaLight");
				} else if (barStyle == BarStyle.Silver) {
					s.setAttribute("style", "Silver");
				} else if (barStyle == BarStyle.AquaDark) {
					s.setAttribute("style", "AquaDark");
				} else {
					if (model.getBarseriesstyle() == null) {
						s.setAttribute("style", "AquaDark");
					}
					if (xys.getStyle() != null) {
						s.setAttribute("style", xys.getStyle().getName());
					}
				}
				BarType t = ((BarSeries) xys).getBarType();
				if (t == BarType.Box) {
					s.setAttribute("shape_type", "Box");
				} else if (t == BarType.Cone) {
					s.setAttribute("shape_type", "Cone");
				} else if (t == BarType.Cylinder) {
					s.setAttribute("shape_type", "Cylinder");
				} else if (t == BarType.Pyramid) {
					s.setAttribute("shape_type", "Pyramid");
				}

			} else if (series[i] instanceof LineSeries) {
				if (((LineSeries) xys).getLineType() == LineType.Curve) {
					s.setAttribute("type", "Spline");
				} else if (((LineSeries) xys).getLineType() == LineType.Step) {
					s.setAttribute("type", "StepLineForward");
				} else {
					s.setAttribute("type", "Line");
				}

				// A series that is both a LineSeries and a ScatterSeries ends up as Bubble,
				// replacing the line type set above.
				if (series[i] instanceof ScatterSeries) {
					s.setAttribute("type", "Bubble");
				}

			} else if (series[i] instanceof AreaSeries) {
				s.setAttribute("type", "Area");
			}

			// Points follow the series' data length. Labels may be shorter, while the per-point
			// maps are looked up by index and may hold nothing for it.
			for (int j = 0; j < datas.length; j++) {
				Element point = addChildElement("point", s);
				point.setAttribute("y", String.valueOf(datas[j]));

				if (j < labels.length)
					point.setAttribute("name", labels[j]);
				if (colors != null && j < colors.length) {
					point.setAttribute("color", getColor(colors[j]));
				}
				if (xys.getMapStyle().get(j) != null) {
					point.setAttribute(
							"style",
							xys.getMapStyle().get(j).getName());
				}
				// 设置点颜色
				if (xys.getColorPoint().get(j) != null) {
					point.setAttribute(
							"color",
							getColor(xys.getColorPoint().get(j)));
				}
				// 点标注
				if (xys.getLabelFormatPoint().get(j) != null) {
					Element dataLabel = buildDataLabel(point, ""
							+ xys.getLabelFormatPoint().get(j));

					if (xys.getLabelStyles().get(j) != null) {
						dataLabel
								.setAttribute(
										"style",
										String.valueOf(xys.getLabelStyles().get(j).getName()));
					}

				}
				// 点hint
				if (xys.getHintPoint().get(j) != null) {
					Element tip = buildTooltip(point, ""
							+ xys.getHintPoint().get(j));
					if (xys.getHintStyles().get(j) != null) {
						tip.setAttribute(
								"style",
								String.valueOf(xys.getHintStyles().get(j)
										.getName()));
					}
				}
				// 点属性
				if (xys.getPointAttribute().get(j) != null) {
					Map<String, String> pointMap = xys.getPointAttribute().get(j);
					this.buildAttributes(point, pointMap);

				}
				// 点填充图案
				if (xys.getHatchtypePoint().get(j) != null) {
					point.setAttribute(
							"hatch_type",
							String.valueOf(xys.getHatchtypePoint().get(j).toString()));
				}

				if (series[i] instanceof LineSeries
						|| series[i] instanceof ScatterSeries) {
					Element marker = addChildElement("marker", point);
					marker.setAttribute("enabled", "true");
					// Uses the same symbol mapping as the scatter builder, but the marker size
					// comes from the series' symbol size.
					int symbolType = ((LineSeries) xys).getDataSymbolType();
					if (symbolType == 1) {
						marker.setAttribute("type", "Square");
					} else if (symbolType == 268435469) {
						marker.setAttribute("type", "Star5");
					} else if (symbolType == 268435463) {
						marker.setAttribute("type", "Circle");
					} else if (symbolType == -1) {
						disable(marker);
					} else {
						marker.setAttribute("type", "Circle");
					}
					marker.setAttribute("size", String
							.valueOf(((LineSeries) xys).getDataSymbolSize()));

				} else {
					// Non-line series get a marker only when one is mapped for this point.
					if (xys.getMapMarker().get(j) != null) {
						Marker marker = xys.getMapMarker().get(j);
						Element mark = addChildElement("marker", point);
						mark.setAttribute("enabled", "true");
						mark.setAttribute("style", marker.getName());
					}
					// 点填充图案
					if (xys.getHatchtypePoint().get(j) != null) {
						point.setAttribute(
								"hatch_type",
								String.valueOf(xys.getHatchtypePoint().get(j).toString()));

					}

				}
				// 统一注册参数
				Map<String, Object> params = new Hashtable<String, Object>();
				params.put("labelIndex", j);
				params.put("seriesIndex", i);
				// xLabel is added only when a label exists at this index.
				if (j < labels.length)
					params.put("xLabel", model.getCategoryAxis().getLabels()[j]);

				params.put("seriesName", xys.getName());
				params.put("value", xys.getData()[j]);
				params.put("seriesID", xys.getID());

				Map<String, String[]> cf = model.getCustomFields();
				// Each custom field first goes in as its whole array, then is replaced by its j-th
				// value, so every array needs an entry for each point.
				params.putAll(cf);

				Object[] names = cf.keySet().toArray();
				for (int k = 0; k < names.length; k++) {
					String n = (String) names[k];
					params.put(n, cf.get(n)[j]);
				}

				addEventParams(point, params);
			}
		}

		return data;
	}

	@Override
	protected Element buildBarSeries(Element parent) {
		// <range_area_series name="range1" x_axis="0" y_axis="0">
		// <range_area_style start_line="#F07C7B" end_line="#F07C7B"/>
		// </range_area_series>
		Element e = addChildElement("range_area_series", parent);
		Element range_area_style = addChildElement("range_area_style", e);
		Element start_line = addChildElement("start_line", range_area_style);
		Element end_line = addChildElement("end_line", range_area_style);
		WarnBlockChartModel model = (WarnBlockChartModel) this.model;
		// Both band edges share the datum line color and width. With color -1 no color attribute
		// is written, and the line type is always Solid.
		if (model.getColorDatumLine() != -1) {
			start_line.setAttribute("color", getColor(model.getColorDatumLine()));
			end_line.setAttribute("color", getColor(model.getColorDatumLine()));
		}
		start_line.setAttribute("thickness",
				String.valueOf(model.getWidthDatumLine()));
		end_line.setAttribute("thickness",
				String.valueOf(model.getWidthDatumLine()));
		start_line.setAttribute("type", "Solid");
		end_line.setAttribute("type", "Solid");
		return e;
	}

	@Override
	protected Element buildLegend(Element chartSettings) {
		Element legend = super.buildLegend(chartSettings);

		WarnBlockChartModel chartmodel = (WarnBlockChartModel) this.model;

		// Runs only when the model has no legend items of its own. Only getSeries entries are
		// listed, so the datum bands never appear, and ignore_auto_item is set to true.
		if (chartmodel.getLegend().getItems().size() == 0) {
			// <item source="series" series="OK" style="Marker" color="#45E056"/>
			Element items = addChildElement("items", legend);

			XYSeries[] series = chartmodel.getSeries();
			for (int i = 0; i < series.length; i++) {
				Element item = this.addChildElement("item", items);
				setAttribute(item, "source", "series");
				setAttribute(item, "series", String.valueOf(series[i].getName()));
			}
			setAttribute(legend, "ignore_auto_item", Boolean.valueOf(true));
			return legend;
		}
		return legend;
	}

}
