/*
 * Stand-in for MPAndroidChart's pie data: the one data set (labels are not drawn, so not kept).
 */
package com.github.mikephil.charting.data;

import java.util.List;

public class PieData {
    private final PieDataSet dataSet;

    public PieData(List<String> xVals, PieDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public PieDataSet getDataSet() {
        return dataSet;
    }
}
