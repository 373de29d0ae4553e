/*
 * Stand-in for MPAndroidChart 3.1 (not served by Maven Central): only the members the app calls. The charts keep
 * their data and settings and report taps on values to their listener; they draw nothing.
 */
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChartData<T extends DataSet<? extends Entry>> {
    private final List<T> dataSets;

    @SafeVarargs
    public ChartData(T... dataSets) {
        this.dataSets = new ArrayList<>(Arrays.asList(dataSets));
    }

    public List<T> getDataSets() {
        return dataSets;
    }

    public T getDataSetByIndex(int index) {
        return dataSets.get(index);
    }

    /** The entry at the index of the data set, or null. */
    public Entry getEntry(int index, int dataSetIndex) {
        if (dataSetIndex < 0 || dataSetIndex >= dataSets.size()) return null;
        T set = dataSets.get(dataSetIndex);
        return index < set.getEntryCount() ? set.getEntryForIndex(index) : null;
    }

    public void setDrawValues(boolean enabled) {
        for (T set : dataSets) set.setDrawValues(enabled);
    }
}
