// Stands in for MPAndroidChart's ILineDataSet: what LineChart.java draws of a line.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import java.util.List;

public interface ILineDataSet {
    List<Entry> getEntries();

    LineDataSet.Mode getMode();

    float getLineWidth();

    int getColor();

    boolean isDrawCirclesEnabled();
}
