/*
 * A series for map charts that adds a label layout and a label effect to the base series and
 * reports the map series type. The constructor sets map defaults after the base constructor runs,
 * and clone starts from those defaults.
 */
package com.cyvonia.chart.model.map;

import com.cyvonia.chart.common.Effect;
import com.cyvonia.chart.common.SeriesType;
import com.cyvonia.chart.model.BaseSeries;
import com.cyvonia.chart.model.funnel.LabelLayoutType;

public class MapSeries extends BaseSeries {

    private static final long serialVersionUID = 1L;
    private LabelLayoutType labelLayout = LabelLayoutType.OutsideRight;
    private Effect labelEffect;

    public MapSeries() {
        this("MapSeries");
    }

    public MapSeries(String name) {
        super(name);
        this.labelEffect = Effect.Noeffect;
        // Assigned after super(name), so it replaces any label format the base constructor set.
        this.labelFormat = "{%YPercentOfSeries}{numDecimals:1}%";
        this.init();
    }

    private void init() {
        setDecimal(2);
        setLabelStyle("宋体", 9);
    }

    public LabelLayoutType getLabelLayout() {
        return labelLayout;
    }

    public void setLabelLayout(LabelLayoutType labelLayoutType) {
        this.labelLayout = labelLayoutType;
    }

    public MapSeries clone() {
        // super.clone(series) runs on an instance that already has the constructor defaults; the
        // two map fields are then copied by hand.
        MapSeries series = new MapSeries();
        super.clone(series);
        series.labelLayout = this.labelLayout;
        series.labelEffect = this.labelEffect;
        return series;
    }

    @Override
    public int getType() {
        return SeriesType.map.getValue();
    }

    public Effect getLabelEffect() {
        return labelEffect;
    }

    public void setLabelEffect(Effect effect) {
        this.labelEffect = effect;
    }

}
