/*
 * Rotates hue by a fixed 120 degrees; the activity argument is unused.
 */
package com.dorletec.weddingphotoceremony;

import android.app.Activity;

import jp.co.cyberagent.android.gpuimage.GPUImageHueFilter;

public class HueFilter extends GPUImageHueFilter {
    public HueFilter(Activity activity) {
        super(120f);
    }
}
