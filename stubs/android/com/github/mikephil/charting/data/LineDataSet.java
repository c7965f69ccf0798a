// Stands in for MPAndroidChart's LineDataSet (see LineChart.java; it draws no icons or value texts).
package com.github.mikephil.charting.data;

import android.graphics.Color;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import java.util.List;

public class LineDataSet implements ILineDataSet {
    private final List<Entry> entries;
    private Mode mode = Mode.LINEAR;
    private float lineWidth = 2.5f;
    private int color = Color.rgb(140, 234, 255);
    private int valueTextColor = Color.BLACK;
    private boolean drawCircles = true;

    /**
     * The label is dropped, unlike MPAndroidChart, which keeps it.
     */
    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries;
    }

    public List<Entry> getEntries() {
        return entries;
    }

    public Mode getMode() {
        return mode;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(float width) {
        lineWidth = width;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    public boolean isDrawCirclesEnabled() {
        return drawCircles;
    }

    public void setDrawCircles(boolean enabled) {
        drawCircles = enabled;
    }

    /**
     * Ignored here, unlike MPAndroidChart, which records whether entry icons are drawn.
     */
    public void setDrawIcons(boolean enabled) {
    }

    public enum Mode {
        LINEAR,
        CUBIC_BEZIER
    }
}
