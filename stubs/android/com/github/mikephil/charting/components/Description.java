// Stands in for MPAndroidChart's Description (see LineChart.java; it draws no description text).
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
