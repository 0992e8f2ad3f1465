// Stand-in for MPAndroidChart's LineChart (the library is not served): a plain View that keeps
// its LineData and settings (axes, description, legend, marker, zoom and visible range) and draws
// each data set as a line through its entries, with x scaled over the data's x range and y over
// its y range, plus the x-axis labels at the entries' x values. No touch handling, zooming,
// highlighting or animation.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

public class LineChart extends View {
    private static final float PADDING_DP = 8f;
    private static final float LABEL_TEXT_SP = 10f;

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    private LineData data;
    private MarkerView marker;
    private boolean dragEnabled = true;
    private boolean scaleXEnabled = true;
    private boolean scaleYEnabled = true;
    private boolean pinchZoom;
    private float visibleXRangeMaximum = Float.MAX_VALUE;
    private float viewX;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, LABEL_TEXT_SP, getResources().getDisplayMetrics()));
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public MarkerView getMarker() {
        return marker;
    }

    public void setDragEnabled(boolean enabled) {
        this.dragEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    /** Sets both the x and the y scaling. */
    public void setScaleEnabled(boolean enabled) {
        this.scaleXEnabled = enabled;
        this.scaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        this.scaleXEnabled = enabled;
    }

    public boolean isScaleXEnabled() {
        return scaleXEnabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        this.scaleYEnabled = enabled;
    }

    public boolean isScaleYEnabled() {
        return scaleYEnabled;
    }

    public void setPinchZoom(boolean enabled) {
        this.pinchZoom = enabled;
    }

    public boolean isPinchZoomEnabled() {
        return pinchZoom;
    }

    /** Kept only; the stand-in always draws the whole x range. */
    public void setVisibleXRangeMaximum(float maxXRange) {
        this.visibleXRangeMaximum = maxXRange;
    }

    public float getVisibleXRangeMaximum() {
        return visibleXRangeMaximum;
    }

    /** Kept only; the stand-in always draws the whole x range. */
    public void moveViewToX(float xValue) {
        this.viewX = xValue;
    }

    public float getViewX() {
        return viewX;
    }

    /** No animation: the chart is just redrawn. */
    public void animateX(int durationMillis) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // When the data is null this draws nothing, whereas MPAndroidChart draws its no-data text
        // in that case.
        if (data == null || data.getEntryCount() == 0) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float padding = PADDING_DP * density;
        float labelHeight = xAxis.isEnabled() ? textPaint.getTextSize() + padding : 0f;
        float left = padding;
        float right = getWidth() - padding;
        float top = padding;
        float bottom = getHeight() - padding - labelHeight;

        float xMin = data.getXMin();
        float xMax = data.getXMax();
        // y is scaled straight over the data's own minimum and maximum, so the highest and lowest
        // points touch the padding; MPAndroidChart's y axis adds space above and below the data by
        // default.
        float yMin = data.getYMin();
        float yMax = data.getYMax();

        for (LineDataSet set : data.getDataSets()) {
            List<Entry> entries = set.getEntries();
            path.reset();
            for (int i = 0; i < entries.size(); i++) {
                Entry e = entries.get(i);
                float px = scale(e.getX(), xMin, xMax, left, right);
                float py = scale(e.getY(), yMin, yMax, bottom, top);
                if (i == 0) {
                    path.moveTo(px, py);
                } else {
                    path.lineTo(px, py);
                }
            }
            linePaint.setColor(set.getColor());
            linePaint.setStrokeWidth(set.getLineWidth() * density);
            canvas.drawPath(path, linePaint);
        }

        // Only x labels are drawn here, one at each entry of each data set, so an x value shared
        // by several sets is labelled more than once; MPAndroidChart places axis labels at
        // computed intervals and also draws y-axis labels, grid lines, the legend and the
        // description.
        if (xAxis.isEnabled()) {
            textPaint.setColor(xAxis.getTextColor());
            float baseline = getHeight() - padding;
            for (LineDataSet set : data.getDataSets()) {
                for (Entry e : set.getEntries()) {
                    String label = xAxis.getValueFormatter().getFormattedValue(e.getX());
                    canvas.drawText(label, scale(e.getX(), xMin, xMax, left, right), baseline, textPaint);
                }
            }
        }
    }

    /** Maps value from [min, max] onto [from, to]; a single value goes to the middle. */
    private static float scale(float value, float min, float max, float from, float to) {
        if (max <= min) {
            return (from + to) / 2f;
        }
        return from + (value - min) / (max - min) * (to - from);
    }
}
