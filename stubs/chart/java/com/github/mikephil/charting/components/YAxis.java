// Stand-in for MPAndroidChart's YAxis (the library is not served): a vertical axis's settings.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
