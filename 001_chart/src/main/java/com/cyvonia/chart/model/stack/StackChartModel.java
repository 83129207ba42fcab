/*
 * Models a stacked column chart with optional line series on top of LineBoxChartModel. It adds the
 * stack kind, a sum label switch and format, a percent axis switch and a list of stack groups.
 * Plain bar series are refused, and series read from SeriesList become LineSeries or StackSeries
 * by their type attribute. saveBIXml and loadBIXml let the parent handle its part first, then
 * write or read the stack settings as attributes and the groups under a StackGroups element. clone
 * copies the same settings and clones each group.
 */
package com.cyvonia.chart.model.stack;

import com.cyvonia.chart.common.SeriesType;
import com.cyvonia.chart.common.StackType;
import com.cyvonia.chart.model.XYSeries;
import com.cyvonia.chart.model.linebox.BarSeries;
import com.cyvonia.chart.model.linebox.LineBoxChartModel;
import com.cyvonia.chart.model.linebox.LineSeries;
import com.cyvonia.xlib.XSeriesMessageMonitor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

/**
 * 
 * 堆积图模型
 * 
 */
public class StackChartModel extends LineBoxChartModel {

	private static final long serialVersionUID = 1L;

	/** 堆积类别 */
	private StackType stackType = StackType.Stack;

	/** 显示合计值标签 */
	private boolean showSumValueLabel = false;

	/** 合计值标签格式 */
	private String sumLabelFormat = "Sum:{%YValue}";
	/**
	 * 分组
	 */
	private List<StackGroup> stackGroups = new ArrayList<StackGroup>();

	/**
	 * 增加百分数轴
	 */
	private boolean addAxisPercent = false;

	public StackChartModel(int width, int height) {
		super(width, height);
	}

	public StackChartModel() {
		this(400, 400);
	}

	/** 添加序列 */
	public void addSeries(StackSeries series) {
		// Overload resolution picks this method only when the argument's static type is
		// StackSeries; a StackSeries held in a BarSeries variable goes to the refusing overload
		// below.
		super.addSeries(series);
	}

	/** 添加序列 */
	@Override
	public void addSeries(BarSeries series) {
		// The series is not stored; instead the XSeriesMessageMonitor receives a message together
		// with this model.
		XSeriesMessageMonitor.getMonitor().message("不能添加直方序列！", this);
	}

	/** 堆积类别 */
	public StackType getStackType() {
		return stackType;
	}

	/** 堆积类别 */
	public void setStackType(StackType type) {
		this.stackType = type;
	}

	/** 显示合计值标签 */
	public boolean isShowSumValueLabel() {
		return showSumValueLabel;
	}

	/** 显示合计值标签 */
	public void setShowSumValueLabel(boolean showSumLabel) {
		this.showSumValueLabel = showSumLabel;
	}

	/** 合计值标签格式 */
	public String getSumLabelFormat() {
		return sumLabelFormat;
	}

	/** 合计值标签格式 */
	public void setSumLabelFormat(String valueLabelFormat) {
		this.sumLabelFormat = valueLabelFormat;
	}

	/** 得到这个图形的类型 */
	@Override
	public String getType() {
		// The type name switches on is3D alone, so a 3D chart reports StackedColumn3DLine and any
		// other reports StackedColumn2DLine.
		if (this.is3D()) {
			return "StackedColumn3DLine";
		}
		return "StackedColumn2DLine";
	}

	/**
	 * 增加百分数轴
	 */
	public boolean isAddAxisPercent() {
		return addAxisPercent;
	}

	public void setAddAxisPercent(boolean addAxisPercent) {
		this.addAxisPercent = addAxisPercent;
	}

	/** 克隆一个模型 */
	@Override
	public StackChartModel clone() {
		StackChartModel my = new StackChartModel();
		super.clone(my);
		my.showSumValueLabel = this.showSumValueLabel;
		my.sumLabelFormat = this.sumLabelFormat;
		my.stackType = this.stackType;
		// Each group is cloned, so the copy's groups and their series id lists are separate from
		// this model's.
		Iterator<StackGroup> itr = this.stackGroups.iterator();
		while (itr.hasNext()) {
			StackGroup sg = itr.next();
			my.stackGroups.add(sg.clone());
		}
		my.addAxisPercent = this.addAxisPercent;
		return my;
	}

	@Override
	protected void loadSeries(org.jdom.Element pNode) {
		Element seriesNode = pNode.getChild("SeriesList");
		if (seriesNode == null) {
			return;
		}
		List<?> cList = seriesNode.getChildren("Series");
		// type is declared outside the loop, so a Series element without a type attribute reuses
		// the previous element's type, and a first element without one is treated as a stack
		// series.
		SeriesType type = null;
		if ((cList != null) && (cList.size() != 0)) {
			for (int i = 0; i < cList.size(); ++i) {
				Element seriesItemNode = (Element) cList.get(i);
				String strType = seriesItemNode.getAttributeValue("type");
				if (strType != null)
					type = SeriesType.getSeriesType(Integer.valueOf(strType));
				XYSeries series;
				if (type == SeriesType.Line) {
					// 添加LineSeries
					series = new LineSeries();
				} else {
					// 添加StackSeries
					series = new StackSeries();
				}
				series.load((Element) cList.get(i));
				// series is typed XYSeries, so this call cannot resolve to the BarSeries overload
				// that refuses bar series.
				addSeries(series);
			}
		}
	}

	@Override
	public void loadBIXml(Element pNode) {
		super.loadBIXml(pNode);
		String strType = pNode.getAttributeValue("stackType");
		if (strType != null) {
			// Each attribute is applied only when present, so a missing one keeps its current
			// value. Boolean.valueOf gives false for anything but true in any letter case, and a
			// non-numeric stackType throws NumberFormatException.
			this.stackType = StackType.getStackType(Integer.valueOf(strType));
		}
		String strShowSumLabel = pNode.getAttributeValue("showSumValueLabel");
		if (strShowSumLabel != null) {
			this.showSumValueLabel = Boolean.valueOf(strShowSumLabel);
		}
		String strFormat = pNode.getAttributeValue("sumLabelFormat");
		if (strFormat != null) {
			this.sumLabelFormat = strFormat;
		}
		String strPercent = pNode.getAttributeValue("addAxisPercent");
		if (strPercent != null) {
			this.addAxisPercent = Boolean.valueOf(strPercent);
		}
		Element eStackGroup = pNode.getChild("StackGroups");
		if (eStackGroup != null) {
			List<?> sgList = eStackGroup.getChildren("StackGroup");
			if (sgList != null) {
				// Loaded groups are appended to whatever the list already holds.
				for (int i = 0; i < sgList.size(); i++) {
					Element stackElement = (Element) sgList.get(i);
					StackGroup stackGroup = new StackGroup();
					stackGroup.load(stackElement);
					this.stackGroups.add(stackGroup);
				}
			}
		}
	}

	/**
	 * 保存模型配置
	 */
	@Override
	public void saveBIXml(org.jdom.Element pNode) {
		super.saveBIXml(pNode);
		pNode.setAttribute("stackType", this.stackType.getValue() + "");
		pNode
				.setAttribute("showSumValueLabel", this.showSumValueLabel + ""); // 合计标签
		// sumLabelFormat is written only when not null; on load a missing attribute keeps the
		// default format.
		if (this.sumLabelFormat != null) {
			pNode.setAttribute("sumLabelFormat", this.sumLabelFormat); // 合计标签格式
		}
		pNode.setAttribute("addAxisPercent", this.addAxisPercent + ""); // 百分数轴
		// The StackGroups element is added even when there are no groups, and each group gets its
		// own StackGroup child in list order.
		org.jdom.Element stackGroups = new org.jdom.Element("StackGroups");
		Iterator<StackGroup> itrSt = this.stackGroups.iterator();
		while (itrSt.hasNext()) {
			StackGroup sg = itrSt.next();
			org.jdom.Element stackGroup = new org.jdom.Element("StackGroup");
			sg.save(stackGroup);
			stackGroups.addContent(stackGroup);
		}
		pNode.addContent(stackGroups);
	}

}
