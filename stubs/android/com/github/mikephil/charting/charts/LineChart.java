// Stands in for MPAndroidChart's LineChart (com.github.PhilJay:MPAndroidChart, not served), a
// plain renderer: the lines of its data sets over the x axis' labels and the left axis' range.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends View {
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    /**
     * The right axis is never drawn here, while the library draws it whenever it is enabled.
     */
    private final YAxis axisRight = new YAxis();
    private LineData data;
    private boolean drawGridBackground;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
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

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
    }

    /**
     * Touch is ignored here, while the library's chart takes taps, drags and pinch zoom when touch
     * is enabled.
     */
    public void setTouchEnabled(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float dp = getResources().getDisplayMetrics().density;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(10 * dp);
        paint.setTextAlign(Paint.Align.CENTER);
        if (data == null) {
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = Float.MAX_VALUE, yMax = -Float.MAX_VALUE;
        for (ILineDataSet set : data.getDataSets()) {
            for (Entry entry : set.getEntries()) {
                xMin = Math.min(xMin, entry.getX());
                xMax = Math.max(xMax, entry.getX());
                yMin = Math.min(yMin, entry.getY());
                yMax = Math.max(yMax, entry.getY());
            }
        }
        if (!Float.isNaN(axisLeft.getAxisMinimum())) yMin = axisLeft.getAxisMinimum();
        if (!Float.isNaN(axisLeft.getAxisMaximum())) yMax = axisLeft.getAxisMaximum();
        float left = 32 * dp, right = getWidth() - 8 * dp, top = 16 * dp, bottom = getHeight() - 16 * dp;
        if (drawGridBackground) {
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(left, top, right, bottom, paint);
        }
        float xSpan = Math.max(xMax - xMin, 1f), ySpan = Math.max(yMax - yMin, 1f);
        float labelY = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? getHeight() - 4 * dp : 12 * dp;
        // A label and a grid line go at every whole x value here, unlike the library, which spaces
        // its labels to fit the width.
        for (int x = (int) Math.ceil(xMin); x <= xMax; x++) {
            float sx = left + (x - xMin) / xSpan * (right - left);
            paint.setColor(Color.LTGRAY);
            if (xAxis.isDrawGridLinesEnabled()) canvas.drawLine(sx, top, sx, bottom, paint);
            paint.setColor(xAxis.getTextColor());
            if (xAxis.isEnabled()) canvas.drawText(xAxis.getValueFormatter().getFormattedValue(x), sx, labelY, paint);
        }
        paint.setColor(axisLeft.getTextColor());
        paint.setTextAlign(Paint.Align.RIGHT);
        // Only the lowest and highest values get labels here, where the library also labels the
        // steps between them.
        for (float y : new float[]{yMin, yMax}) {
            if (axisLeft.isEnabled()) canvas.drawText(axisLeft.getValueFormatter().getFormattedValue(y), left - 4 * dp, bottom - (y - yMin) / ySpan * (bottom - top), paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        for (ILineDataSet set : data.getDataSets()) {
            paint.setColor(set.getColor());
            paint.setStrokeWidth(set.getLineWidth() * dp);
            Path path = new Path();
            float px = 0, py = 0;
            for (int i = 0; i < set.getEntries().size(); i++) {
                Entry entry = set.getEntries().get(i);
                float sx = left + (entry.getX() - xMin) / xSpan * (right - left);
                float sy = bottom - (entry.getY() - yMin) / ySpan * (bottom - top);
                if (i == 0) path.moveTo(sx, sy);
                else if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) path.cubicTo((px + sx) / 2, py, (px + sx) / 2, sy, sx, sy);
                else path.lineTo(sx, sy);
                if (set.isDrawCirclesEnabled()) canvas.drawCircle(sx, sy, 3 * dp, paint);
                px = sx;
                py = sy;
            }
            canvas.drawPath(path, paint);
        }
    }
}
