// Stand-in for MPAndroidChart's ValueFormatter (the library is not served): turns an axis value
// into its label. Subclasses override getFormattedValue; the base gives the plain number.
package com.github.mikephil.charting.formatter;

public class ValueFormatter {
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
