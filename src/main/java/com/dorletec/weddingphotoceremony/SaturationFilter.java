/*
 * Saturation fixed at 2.0, double the neutral 1.0; the activity argument is unused.
 */
package com.dorletec.weddingphotoceremony;

import android.app.Activity;

import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;

public class SaturationFilter extends GPUImageSaturationFilter {
    public SaturationFilter(Activity activity) {
        super(2.0f);
    }
}
