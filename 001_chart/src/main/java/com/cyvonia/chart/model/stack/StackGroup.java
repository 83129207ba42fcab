/*
 * Groups stacked series by keeping an ID, a shape number and an ordered list of series ids without
 * duplicates. StackChartModel holds a list of these and persists each into a StackGroup element.
 * The ids go into one comma-separated stackSeries attribute, and load adds them back through the
 * same duplicate check. Equality depends on the ID alone, and clone keeps that ID, so a clone
 * equals its source.
 */
package com.cyvonia.chart.model.stack;

import com.cyvonia.chart.common.ChartUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

        /**
         * 堆积图分组
         */
        @Deprecated
        public class StackGroup implements Serializable, Cloneable {

                private static final long serialVersionUID = 1L;

                /** 分组ID */
                private String ID = ChartUtil.requestId();

                /** 形状，默认为1 */
                private int shape = 1;
                
                /**
                 * Insertion order is kept; within this class only add grows the list, and it skips
                 * ids already present.
                 */
                private List<String> seriesList = new ArrayList<String>();

                public void add(String seriesId) {
                        // contains uses String.equals, so an id such as s1 added twice leaves one
                        // entry.
                        if (!seriesList.contains(seriesId))
                                seriesList.add(seriesId);
                }

                public boolean isEmpty() {
                        if (seriesList.size()==0) return true;
                        return false;
                }

                public boolean contains(String seriesId) {
                        return this.seriesList.contains(seriesId);
                }

                public void clear() {
                        this.seriesList.clear();
                }

                public boolean remove(String seriesId) {
                        // Returns true only when the id was present; List.remove with an Object
                        // argument removes its first occurrence.
                        if (seriesList.contains(seriesId)){
                                this.seriesList.remove(seriesId);
                                return true;
                        }
                        return false;
                }

                /** 形状 */
                public int getShape() {
                        return shape;
                }

                /** 形状 */
                public void setShape(int shape) {
                        this.shape = shape;
                }

                /** ID */
                public String getID() {
                        return ID;
                }

                /** ID */
                public void setID(String iD) {
                        this.ID = iD;
                }

                @Override
                public boolean equals(Object obj) {
                        boolean result = false;
                        // Only the ID is compared: a null ID or a null argument gives false, and
                        // an argument that is not a StackGroup fails the cast with
                        // ClassCastException.
                        if (this.ID != null && obj != null) {
                                result = this.ID.equals(((StackGroup) obj).getID());
                        }
                        return result;
                }

                public String[] getSeriesIds() {
                        return this.seriesList.toArray(new String[0]);
                }

                @Override
                protected StackGroup clone() {
                        StackGroup my = new StackGroup();
                        // The new instance first receives its own ID from ChartUtil.requestId,
                        // which is then overwritten so the copy keeps this group's ID and equals
                        // it.
                        my.ID = this.ID;
                        my.shape = this.shape;
                        Iterator<String> itr = this.seriesList.iterator();
                        while (itr.hasNext())
                                my.add(itr.next());
                        return my;
                }

                public void load(org.jdom.Element pNode) {
                        String strID = pNode.getAttributeValue("ID");
                        if (strID != null) this.ID = strID;

                        strID = pNode.getAttributeValue("shape");
                        // A non-numeric shape attribute makes Integer.valueOf throw
                        // NumberFormatException, while a missing one keeps shape at its current
                        // value.
                        if (strID != null) this.shape = Integer.valueOf(strID);

                        strID = pNode.getAttributeValue("stackSeries");
                        if (strID != null) {
                                String[] temp = strID.split(",");
                                // Ids are added to any already present through add, so stackSeries
                                // "a,b,a" yields a and b.
                                for (String str : temp)
                                        add(str);
                        }
                }

                public void save(org.jdom.Element pNode) {

                        pNode.setAttribute("ID", this.ID);
                        pNode.setAttribute("shape", this.shape + "");

                        String stackSeries = "";
                        Iterator<String> itr = this.seriesList.iterator();
                        while (itr.hasNext())
                                stackSeries += "," + itr.next();
                        // The ids are joined with a leading comma that replaceFirst then strips:
                        // ids a and b give ",a,b" and then "a,b", and an empty list gives an empty
                        // attribute.
                        stackSeries = stackSeries.replaceFirst(",", "");
                        pNode.setAttribute("stackSeries", stackSeries);
                }

        }
