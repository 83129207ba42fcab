/*
 * Models one box in a tree-shaped diagram: position, size, background, border, a title, text
 * labels, child nodes, a back-reference to the parent and an optional linked next node. save
 * writes the node as JDOM attributes plus BgColor, Border, Title and Labels sub-elements, and a
 * Children element when there are children. load reads that same layout back recursively, creating
 * a new child Node for each Node element and setting its parent. offset moves a node, its nextNode
 * chain and all descendants by the same amount. clone deep-copies the subtree, styling and labels
 * but shares the parent and nextNode references.
 */
package com.cyvonia.chart.model.dupont;

import com.cyvonia.chart.common.BGColor;
import com.cyvonia.chart.common.BgColorType;
import com.cyvonia.chart.common.ChartUtil;
import com.cyvonia.chart.common.GradientAlign;
import com.cyvonia.chart.model.Border;
import com.cyvonia.chart.model.Label;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class Node implements Serializable ,Cloneable{
	private static final long serialVersionUID = 1L;
	/**
	 * Each new node takes an id from ChartUtil.requestId(); clone copies the id, so a node and its
	 * clone share it.
	 */
	private String id = ChartUtil.requestId();
	private boolean selected=false;	
	private boolean customStyle=false;
	private int x;
	private int y;	
	/**
	 * Default size is 120 by 100; load overwrites width and height only when those attributes are
	 * present.
	 */
	private int width=120;
	private BGColor bGColor = new BGColor();
	private String hint="";
	private int transparent;
	private Border border = new Border();
	private int height=100;
	private List<Node> children = new ArrayList<Node>();
	private List<Label> labels = new ArrayList<Label>();
	/**
	 * load and clone set this back-reference for every child they create; addChild does not, so
	 * code that adds children directly must call setParent itself.
	 */
	private Node parent;	
	private NodeTitle title;
	/**
	 * offset moves the node linked here along with this one; save and load neither write nor read
	 * this link.
	 */
	private Node nextNode;
	private boolean expendChildren=true;
	
	public boolean isCustomStyle() {
		return customStyle;
	}

	public void setCustomStyle(boolean customStyle) {
		this.customStyle = customStyle;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getTransparent() {
		return transparent;
	}

	public void setTransparent(int transparent) {
		this.transparent = transparent;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public boolean isExpendChildren() {
		return expendChildren;
	}

	public void setExpendChildren(boolean expendChildren) {
		this.expendChildren = expendChildren;
	}

	public Node getNextNode() {
		return nextNode;
	}

	public void setNextNode(Node nextNode) {
		this.nextNode = nextNode;
	}

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	/**
	 * Relies on title being non-null; the constructor always creates one, but after setTitle(null)
	 * both title-height methods throw NullPointerException.
	 */
	public int getTitleHeight() {
		return this.title.getHeight();
	}

	public void setTitleHeight(int titleHeight) {
		this.title.setHeight(titleHeight);
	}

	public BGColor getBgColor() {
		return bGColor;
	}

	public void setBgColor(BGColor bgColor) {
		bGColor = bgColor;
	}

	public String getHint() {
		return hint;
	}

	public void setHint(String hint) {
		this.hint = hint;
	}

	public Border getBorder() {
		return border;
	}

	public void setBorder(Border border) {
		this.border = border;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public List<Node> getChildren() {
		return children;
	}

	public void setChildren(List<Node> children) {
		this.children = children;
	}

	public List<Label> getLabels() {
		return labels;
	}

	public void setLabels(List<Label> labels) {
		this.labels = labels;
	}

	public Node getParent() {
		return parent;
	}

	public void setParent(Node parent) {
		this.parent = parent;
	}

	public NodeTitle getTitle() {
		return title;
	}

	public void setTitle(NodeTitle title) {
		this.title = title;
	}


	public void addChild(Node node){
		this.children.add(node);
	}
	
	public Node removeChild(int index){
		return this.children.remove(index);
	}
	
	/**
	 * Matches by reference, scanning from the end; List.remove(Object) then drops the first
	 * occurrence, which is the same object because Node keeps Object's identity equals.
	 */
	public boolean removeChild(Node node){
		for(int i=this.children.size()-1;i>=0;i--){
			if(this.children.get(i)==node){
				this.children.remove(node);
				return true;
			}
		}		
		return false;
	}
	
	public void removeAllChildren(){
		this.children.clear();
	}
	
	
	public void addLabel(Label label){
		this.labels.add(label);
	}
	
	/**
	 * Returns the new label so the caller can style it further after it is already in the list.
	 */
	public Label addLabel(String labelText){
		Label label=new Label();
		label.setText(labelText);
		this.labels.add(label);
		return label;
	}
	
	/**
	 * Compares each label's text with equals and returns right after the first removal, so the
	 * loop never continues over the changed list; a label whose text is null throws
	 * NullPointerException here.
	 */
	public boolean removeLabel(String labelText){
		for(Label label:this.labels){
			if(label.getText().equals(labelText)){
				this.labels.remove(label);
				return true;
			}
		}
		
		return false;
	}
	
	public void removeAllLabels(){
		this.labels.clear();
	}
	
	/**
	 * Changes the text of the existing title object instead of replacing it, so the title keeps
	 * its back-reference and styling.
	 */
	public NodeTitle setTitle(String text) {
		this.title.setText(text);
		return this.title;
	}

	/**
	 * The title is created first; then the border and background, which come from field
	 * initialisers, get the defaults: a border colour, corner radius 5, and a vertical two-stop
	 * gradient with both stops at transparency 0.
	 */
	public Node() {
		this.title=new NodeTitle(this);
		
		Border border=this.getBorder();
		BGColor bgColor=this.getBgColor();		
		
		border.setColor(0x478DD2);
		border.setCornerRadius(5);
		bgColor.setBgColorType(BgColorType.Gradient);
		bgColor.setGradStartColor(0xB6E5FF);
		bgColor.setGradStartColorTsp(0);
		bgColor.setGradEndColor(0x82c8fb);
		bgColor.setGradEndColorTsp(0);
		bgColor.setGradAlign(GradientAlign.Vertial);

	}
	/**
	 * Shifts this node, then recursively every node reached through nextNode, then all
	 * descendants; for example, offset(10, -5) on a node at (0, 0) leaves it at (10, -5), and each
	 * next node and descendant moves by the same amount.
	 */
	protected void offset(int offsetX,int offsetY){
		this.x+=offsetX;
		this.y+=offsetY;
		if(this.nextNode!=null){
			this.nextNode.offset(offsetX, offsetY);
		}
		for(Iterator<?> iter=getChildren().iterator();iter.hasNext();){
			Node child=(Node)iter.next();
			child.childrenOffset(offsetX, offsetY);
		}
	}
	/**
	 * Unlike offset, this does not follow nextNode, so a descendant's own next-node chain is not
	 * moved from here.
	 */
	protected void childrenOffset(int offsetX,int offsetY){
		this.x+=offsetX;
		this.y+=offsetY;
		
		for(Iterator<Node> iter=getChildren().iterator();iter.hasNext();){
			Node child=iter.next();
			child.childrenOffset(offsetX, offsetY);
		}
	}
	
	/**
	 * 加载数据
	 * @param nodeElement
	 */
	public void load(Element nodeElement){
		// A null element leaves the node unchanged.
		if(nodeElement==null){
			return;
		}
		String value;
		// Integer.parseInt throws NumberFormatException on a non-numeric attribute, which leaves
		// the node partly loaded.
		value = nodeElement.getAttributeValue("width");
		if(value != null)
			this.width = Integer.parseInt(value);
		value = nodeElement.getAttributeValue("height");
		if(value != null)
		this.height = Integer.parseInt(value);
		value = nodeElement.getAttributeValue("transparent");
		if(value != null)
			this.transparent = Integer.parseInt(value);
		value = nodeElement.getAttributeValue("expendChildren");
		// Matches "true" in any letter case; any other text, such as "yes", gives false.
		if(value != null)
			this.expendChildren = value.toLowerCase().equals("true") ? true : false;
		value = nodeElement.getAttributeValue("selected");
		if(value != null)
			this.selected = value.toLowerCase().equals("true") ? true : false;
		value = nodeElement.getAttributeValue("hint");
		if(value != null)
			this.hint=value;
		// The existing style objects load in place; what a missing child element does is left to
		// their own load methods.
		bGColor.load(nodeElement.getChild("BgColor"));
		
		border.load(nodeElement.getChild("Border"));
		
		this.title.load(nodeElement.getChild("Title"));
		// Labels and children read here are added to the lists the node already holds; nothing is
		// cleared first.
		Element labelsElement=nodeElement.getChild("Labels");
		if(labelsElement!=null){
			List<?> labelList = labelsElement.getChildren("Label");
			if(labelList!= null){
				for (int i = 0; i < labelList.size(); i++) {
					Label label = new Label();
					this.labels.add(label);
					label.load((Element)labelList.get(i));
				}
			}
		}
		// Loading stops here when there is no Children element, which matches save leaving that
		// element out for a node without children.
		Element childrenElement = nodeElement.getChild("Children");
		if(childrenElement == null){
			return;
		}
		List<?> childList = childrenElement.getChildren("Node");
		if(childList == null) return;
		for(int i=0;i<childList.size();i++){
			Node childNode=new Node();
			this.children.add(childNode);
			childNode.load((Element)childList.get(i));
			// The parent is set after the child has finished loading its own subtree.
			childNode.setParent(this);
		}
	
	}
	
	/**
	 * 保存数据
	 * @param nodeElement
	 */
	public void save(Element nodeElement){
		// Position, id, customStyle and nextNode are not written, so a saved and reloaded node
		// starts at (0, 0) with a fresh id.
		nodeElement.setAttribute("width", String.valueOf(this.width));
		nodeElement.setAttribute("height", String.valueOf(this.height));
		nodeElement.setAttribute("expendChildren", this.expendChildren?"true":"false");
		nodeElement.setAttribute("selected", this.selected?"true":"false");
		nodeElement.setAttribute("transparent",String.valueOf(transparent));
		// A null hint is left out; load then keeps the default empty string.
		if(hint!=null){
			nodeElement.setAttribute("hint",hint);
		}
		
		Element bgColorElement=new Element("BgColor");
		nodeElement.addContent(bgColorElement);
		bGColor.save(bgColorElement);
		
		Element borderElement=new Element("Border");
		nodeElement.addContent(borderElement);
		border.save(borderElement);
		
		Element titleElement=new Element("Title");
		nodeElement.addContent(titleElement);
		title.save(titleElement);
		
		// A Labels element is always written, even when it is empty.
		Element labelsElement=new Element("Labels");
		nodeElement.addContent(labelsElement);
		for(int i=0;i<labels.size();i++){
			Element labelElement=new Element("Label");
			labelsElement.addContent(labelElement);
			Label label= labels.get(i);
			label.save(labelElement);
		}
		
		// Children are left out when the list is null or empty, so leaf nodes carry no Children
		// element.
		if(this.children==null||this.children.size()==0){
			return;
		}
		
		Element childrenElement=new Element("Children");
		nodeElement.addContent(childrenElement);
		
		for(int i=0;i<this.children.size();i++){
			Node childNode=this.children.get(i);
			Element childNodeElement=new Element("Node");
			childrenElement.addContent(childNodeElement);
			childNode.save(childNodeElement);
		}
	}

	/**
	 * The copy starts from a fresh Node, so its constructor defaults are overwritten field by
	 * field, and its own new id is replaced with this node's id.
	 */
	public Node clone(){
		Node c=new Node();
		c.setBgColor(this.bGColor.clone());
		c.setBorder(this.border.clone());
		c.setExpendChildren(this.expendChildren);
		c.setHeight(this.height);
		c.setHint(this.hint);
		c.setId(this.id);
		// The parent and next-node references are shared, not copied: the clone points at the same
		// parent and next node as the original.
		c.setNextNode(this.nextNode);
		c.setParent(this.parent);
		c.setTitle(this.title.clone());
		c.setWidth(this.width);
		c.setHeight(this.height);
		c.setX(this.x);
		c.setCustomStyle(this.customStyle);
		c.setY(this.y);
		c.setSelected(this.selected);
		c.setTransparent(this.transparent);
		// Each child is cloned recursively and re-parented to the copy, so the copied subtree
		// links to its own nodes.
		for(Iterator<Node> iter=this.children.iterator();iter.hasNext();){
			Node child=iter.next().clone();
			child.setParent(c);
			c.addChild(child);
		}
		for(Iterator<Label> iter=this.labels.iterator();iter.hasNext();){
			Label label=iter.next();
			c.addLabel(label.clone());
		}
		return c;
	}
}
