// Stand-in for MPAndroidChart's MarkerView (the library is not served): a view group that
// inflates the given layout into itself, for subclasses to fill in refreshContent and place with
// getOffset. The stand-in LineChart keeps its marker but does not draw it.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public class MarkerView extends RelativeLayout {
    private LineChart chartView;

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this, true);
    }

    public void setChartView(LineChart chart) {
        this.chartView = chart;
    }

    public LineChart getChartView() {
        return chartView;
    }

    /** Called with the entry the marker is shown for; the base does nothing. */
    public void refreshContent(Entry e, Highlight highlight) {
    }

    /** Where the marker is drawn relative to the highlighted point; the base gives (0, 0). */
    public MPPointF getOffset() {
        return new MPPointF(0f, 0f);
    }
}
