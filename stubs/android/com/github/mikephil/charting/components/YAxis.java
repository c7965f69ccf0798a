// Stands in for MPAndroidChart's YAxis (see LineChart.java).
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
