// Stands in for MPAndroidChart's ValueFormatter (com.github.PhilJay:MPAndroidChart, not served;
// see LineChart.java).
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

public abstract class ValueFormatter {
    public String getFormattedValue(float value) {
        return new DecimalFormat("#.#").format(value);
    }
}
