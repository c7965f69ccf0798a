// Stands in for MPAndroidChart's Legend (see LineChart.java; it draws no legend).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
    private LegendForm form = LegendForm.SQUARE;

    public LegendForm getForm() {
        return form;
    }

    public void setForm(LegendForm form) {
        this.form = form;
    }

    public enum LegendForm {
        SQUARE,
        EMPTY
    }
}
