// Stand-in for MPAndroidChart v2 (not served), class of this name: the chart legend (the stand-in chart draws none).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
