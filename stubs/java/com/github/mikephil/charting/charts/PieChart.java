/*
 * Stand-in for MPAndroidChart's pie chart (a renderer, not served by the registries here): it keeps
 * the data it is given and draws one plain slice an entry, in the data set's colours, with no
 * labels, legend or animation.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;

public class PieChart extends View {
    private PieData data;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public PieData getData() {
        return data;
    }

    public void animateY(int durationMillis) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null) {
            return;
        }
        float total = 0;
        for (Entry entry : data.getDataSet().getEntries()) {
            total += entry.getVal();
        }
        float side = Math.min(getWidth(), getHeight());
        RectF oval = new RectF(0, 0, side, side);
        float start = -90;
        int[] colors = data.getDataSet().getColors();
        for (int i = 0; i < data.getDataSet().getEntries().size() && total > 0; i++) {
            float sweep = 360 * data.getDataSet().getEntries().get(i).getVal() / total;
            paint.setColor(colors[i % colors.length]);
            canvas.drawArc(oval, start, sweep, true, paint);
            start += sweep;
        }
    }
}
