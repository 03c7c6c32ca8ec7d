/*
 * Stand-in for MPAndroidChart's pie data set: the entries and the slice colours (the label is not drawn).
 */
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet {
    private final List<Entry> entries;
    private int[] colors = {0xFF888888};

    public PieDataSet(List<Entry> entries, String label) {
        this.entries = entries;
    }

    public void setColors(int[] colors) {
        this.colors = colors;
    }

    public int[] getColors() {
        return colors;
    }

    public List<Entry> getEntries() {
        return entries;
    }
}
