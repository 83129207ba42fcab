/*
 * Models a tree of nodes drawn with connecting lines: one root Node, a default node style, layout
 * margins, an expand direction and an expand level. It also holds four event lists filled from
 * XML. loadBIXml and saveBIXml map these to attributes and to the Node, ConnectLine and
 * NodeDefaultStyle child elements. clone copies them into a fresh model, and the expand level
 * decides which nodes have their children expanded. The node size getters and setters go through
 * the default node style rather than through their own fields.
 */
package com.cyvonia.chart.model.dupont;

import com.cyvonia.chart.common.BGColor;
import com.cyvonia.chart.common.BgColorType;
import com.cyvonia.chart.common.ChartType;
import com.cyvonia.chart.common.ChartUtil;
import com.cyvonia.chart.common.Direction;
import com.cyvonia.chart.common.GradientAlign;
import com.cyvonia.chart.model.BaseChartModel;
import com.cyvonia.chart.model.Border;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

/**
 * 杜邦图模型
 */
public class DupontModel extends BaseChartModel{

	private static final long serialVersionUID = 1L;
	
	/**
	 * The four event lists hold raw Event XML elements appended by loadBIXml. Nothing in this
	 * class removes them or writes them back.
	 */
	private List<Object> titleEvents; //节点标题事件
	
	private List<Object> labelEvents; //节点下的文本
	
	private List<Object> nodeEvents; //节点事件
	
	private List<Object> nodeIconEvents; //节点折叠展开按钮事件
	
	private Direction expandDirection; //展开方向
	
	private int selectedColor;
	
	private int levelMargin; //每层间隙
	
	private int neighborMargin; //同辈间隙
	
	/**
	 * nodeHeight and nodeWidth are only read and written by loadBIXml, saveBIXml and clone.
	 * getNodeHeight, setNodeHeight and the width pair use defaultNodeStyle instead.
	 */
	private int nodeHeight; //节点高度
	
	private int nodeTitleHeight; //节点标题高度
	
	private ConnectLine connectLine; //节点间的连接线
	
	private int nodeWidth; //节点宽度
	
	private int expandLevel; //展开级次
	
	private Node node; //节点
	
	private Node defaultNodeStyle; 
	
	private boolean autoSize;
	
	public DupontModel() {
		this.titleEvents = new ArrayList<Object>();
		this.labelEvents = new ArrayList<Object>();
		this.nodeEvents = new ArrayList<Object>();
		this.nodeIconEvents = new ArrayList<Object>();
		
		this.expandDirection = Direction.Vertical;
		this.selectedColor = 0xffffe3;
		this.levelMargin = 20;
		this.neighborMargin = 20;
		this.nodeHeight = 100;
		this.nodeTitleHeight = 20;
		this.connectLine = new ConnectLine();
		
		this.nodeWidth = 150;
		this.expandLevel = 1;
		this.node = new Node();
		// defaultNodeStyle gets its own Node, separate from the root, so styling it does not touch
		// the tree.
		this.defaultNodeStyle = new Node();
		this.autoSize = true;
		
		//默认节点样式
		this.defaultNodeStyle.setWidth(120);
		this.defaultNodeStyle.setHeight(100);
		// The border and background are edited in place through the getters, so the Node must
		// already own both objects.
		Border border = this.defaultNodeStyle.getBorder();
		BGColor bgColor = this.defaultNodeStyle.getBgColor();
		//默认边框样式
		border.setColor(0x478dd2);
		border.setCornerRadius(5);
		
		bgColor.setBgColorType(BgColorType.Gradient);
		bgColor.setGradStartColor(0xb6e5ff);
		bgColor.setGradStartColorTsp(0);
		bgColor.setGradEndColor(0x82c8fb);
		bgColor.setGradEndColorTsp(0);
		bgColor.setGradAlign(GradientAlign.Vertial);
	}

	public boolean isAutoSize() {
		return autoSize;
	}

	public void setAutoSize(boolean autoSize) {
		this.autoSize = autoSize;
	}

	public Node getDefaultNodeStyle() {
		return defaultNodeStyle;
	}



	public Direction getExpandDirection() {
		return expandDirection;
	}

	public void setExpandDirection(Direction expandDirection) {
		this.expandDirection = expandDirection;
	}

	public int getSelectedColor() {
		return selectedColor;
	}

	public void setSelectedColor(int selectedColor) {
		this.selectedColor = selectedColor;
	}

	public int getLevelMargin() {
		return levelMargin;
	}

	public void setLevelMargin(int levelMargin) {
		this.levelMargin = levelMargin;
	}

	public int getNeighborMargin() {
		return neighborMargin;
	}

	public void setNeighborMargin(int neighborMargin) {
		this.neighborMargin = neighborMargin;
	}

	public int getNodeHeight() {
		return this.defaultNodeStyle.getHeight();
	}

	public void setNodeHeight(int nodeHeight) {
		this.defaultNodeStyle.setHeight(nodeHeight);
	}

	public int getNodeTitleHeight() {
		return this.nodeTitleHeight;
	}

	public void setNodeTitleHeight(int nodeTitleHeight) {
		this.nodeTitleHeight = nodeTitleHeight;
	}

	public ConnectLine getConnectLine() {
		return connectLine;
	}

	public void setConnectLine(ConnectLine connectLine) {
		this.connectLine = connectLine;
	}

	public int getNodeWidth() {
		return this.defaultNodeStyle.getWidth();
	}

	public void setNodeWidth(int nodeWidth) {
		this.defaultNodeStyle.setWidth(nodeWidth);
	}

	public int getExpandLevel() {
		return expandLevel;
	}

	public void setExpandLevel(int expandLevel) {
		this.expandLevel = expandLevel;
		// Changing the level at once resets the expand flags of the current root tree. A later
		// setNode does not re-run this.
		this.expandNode(this.getNode(), this.expandLevel, 1);
	}

	public Node getNode() {
		return node;
	}

	public void setNode(Node node) {
		this.node = node;
	}

	/**
	 * 根据每个节点应展开的级次设定状态
	 * @param node 当前展开级次的节点
	 * @param expandLevel 展开级次
	 * @param currentLevel 当前级次
	 */
	private void expandNode(Node node, int expandLevel, int currentLevel) {
		// Levels count from 1 at the root. With expandLevel 2, the root (level 1) is expanded,
		// each child (level 2) is collapsed, and grandchildren are not visited. With expandLevel 1
		// or less, only the root is touched, and it is collapsed.
		if(currentLevel >= expandLevel) {
			node.setExpendChildren(false);
			return;
		}
		node.setExpendChildren(true);
		Iterator<?> itr = node.getChildren().iterator();
		while(itr.hasNext()){
			Node cNode = (Node) itr.next();
			this.expandNode(cNode, expandLevel, currentLevel+1);
		}
		
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void loadBIXml(Element root) {
		super.loadBIXml(root);
		Element dupontNodeEle = root.getChild("ConnectLine");
		// connectLine.load returns at once for a null element, so without a ConnectLine child the
		// current line stays.
		connectLine.load(dupontNodeEle);
		Element nodeEle = root.getChild("Node");
		//节点
		if(nodeEle!=null)
		{
			node = new Node();
			node.load(nodeEle);
		}
		//默认节点样式
		dupontNodeEle = root.getChild("NodeDefaultStyle");
		if(dupontNodeEle!=null) {
			this.defaultNodeStyle.load(dupontNodeEle);
		}
		String text = root.getAttributeValue("expandDirection");
		if(text!=null)
		{
			int value = Integer.parseInt(text);
			expandDirection = Direction.getDirection(value);
		}
		text = root.getAttributeValue("selectedColor");
		if(text!=null)
		{
			// Drops the first character, matching the '#' prefix that saveBIXml writes.
			int value = ChartUtil.colorValueStringToInt(text.substring(1));
			selectedColor = value;
		}
		text = root.getAttributeValue("levelMargin");
		if(text!=null)
		{
			int value = Integer.parseInt(text);
			levelMargin = value;
		}
		text = root.getAttributeValue("neighborMargin");
		if(text!=null)
		{
			int value = Integer.parseInt(text);
			neighborMargin = value;
		}
		text = root.getAttributeValue("nodeHeight");
		if(text!=null)
		{
			int value = Integer.parseInt(text);
			nodeHeight = value;
		}
		text = root.getAttributeValue("nodeWidth");
		if(text!=null)
		{
			int value = Integer.parseInt(text);
			nodeWidth = value;
		}
		text = root.getAttributeValue("nodeTitleHeight");
		if(text!=null)
		{
			int value = Integer.parseInt(text);
			nodeTitleHeight = value;
		}
		text = root.getAttributeValue("expandLevel");
		if(text!=null)
		{
			int value = Integer.parseInt(text);
			// expandLevel is stored without calling expandNode, so the loaded tree keeps its own
			// expand flags.
			expandLevel = value;
		}
		text = root.getAttributeValue("autoSize");
		if(text!=null)
		{
			// "true" in any letter case enables auto size; any other text disables it.
			autoSize = text.toLowerCase().equals("true") ? true : false;
		}
		
		
		// Events are read from the element dupontNodeEle last held, the NodeDefaultStyle child, so
		// without that child no events are loaded.
		loadEventElement(dupontNodeEle, nodeEvents, "NodeEvents");
		loadEventElement(dupontNodeEle, titleEvents, "NodeTitleEvents");
		loadEventElement(dupontNodeEle, labelEvents, "NodeLabelEvents");
		loadEventElement(dupontNodeEle, nodeIconEvents, "NodeIconEvents");
		
	}


	@SuppressWarnings("unchecked")
	private void loadEventElement(Element element, List<Object> events, String tagName) {
		// Each Event child is added in document order. The list is not cleared first, so loading
		// twice keeps both sets.
		if(element==null) return;
		Element eventsElement = element.getChild(tagName);
		if(eventsElement!=null)
		{
			List<Element> eventList = eventsElement.getChildren("Event");
			for(int i=0; i<eventList.size(); i++){
				Element e = eventList.get(i);
				events.add(e);
			}
		}
	}
	
	@Override
	public void saveBIXml(Element root) {
		super.saveBIXml(root);
		root.setAttribute("expandDirection", String.valueOf(expandDirection));
		root.setAttribute("selectedColor", '#'+ChartUtil.colorValueIntToString(selectedColor));
		root.setAttribute("levelMargin", String.valueOf(levelMargin));
		root.setAttribute("neighborMargin", String.valueOf(neighborMargin));
		root.setAttribute("nodeHeight", String.valueOf(nodeHeight));
		root.setAttribute("nodeWidth", String.valueOf(nodeWidth));
		root.setAttribute("nodeTitleHeight", String.valueOf(nodeTitleHeight));
		root.setAttribute("expandLevel", String.valueOf(expandLevel));
		root.setAttribute("autoSize", this.autoSize ? "true" : "false");

		//Node
		Element parentEle = new Element("Node");
		root.addContent(parentEle);
		node.save(parentEle);
		//连接线
		Element dupontNodelineEle = new Element("ConnectLine");
		connectLine.save(dupontNodelineEle);
		root.addContent(dupontNodelineEle);
		//默认样式
		Element dupontNodeDefaultStyleEle = new Element("NodeDefaultStyle");
		root.addContent(dupontNodeDefaultStyleEle);
		defaultNodeStyle.save(dupontNodeDefaultStyleEle);
	}
	
	public void clone(DupontModel model){
		super.clone(model);
		// Order matters here. setExpandLevel runs on the target's own default tree before setNode
		// installs a clone of this tree, and setNode does not re-run expansion. setNodeHeight and
		// setNodeWidth write into the target's default style, which is then replaced by a clone of
		// this one.
		model.setExpandDirection(this.expandDirection);
		model.setSelectedColor(this.selectedColor);
		model.setLevelMargin(this.levelMargin);
		model.setNeighborMargin(this.neighborMargin);
		model.setNodeHeight(this.nodeHeight);
		model.setNodeWidth(this.nodeWidth);
		model.setNodeTitleHeight(this.nodeTitleHeight);
		model.setExpandLevel(this.expandLevel);
		model.setNode(this.node.clone());
		model.setConnectLine(this.connectLine.clone());
		model.setAutoSize(this.autoSize);
		model.defaultNodeStyle = this.defaultNodeStyle.clone(); 
		model.selectedColor = this.selectedColor; 
	}

	public DupontModel clone(){
		DupontModel model = new DupontModel();
		clone(model);
		return model;
	}

	@Override
	public String getType() {
		return ChartType.Dupont.getValue();
	}


	/**
	 * Searches depth-first in pre-order. A selected node wins over its descendants. Among
	 * children, the first in list order whose subtree holds a selected node is returned. Returns
	 * null when none is selected.
	 */
	private Node getSelectedNode(Node node) {
		if(node.isSelected()) {
			return node;
		} else {
			List<?> nodeList = node.getChildren();
			Node selectedNode = null;
			for(Iterator<?> itr = nodeList.iterator(); itr.hasNext(); ) {
				Node n = (Node) itr.next();
				selectedNode = this.getSelectedNode(n);
				if(selectedNode != null) break;
			}
			return selectedNode;
		}
	}
	
	
	/**
	 * Falls back to the root when no node is selected, so it returns null only if the root itself
	 * is null.
	 */
	public Node getSelectedNode() {
		Node node = this.getNode();
		Node selectedNode = this.getSelectedNode(node);
		if(selectedNode != null) {
			return selectedNode;
		} 
		return node;
	}
}
