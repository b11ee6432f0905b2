/*
 * Raises brightness by a fixed 0.25 (0 leaves it unchanged); the activity argument is unused.
 */
package com.dorletec.weddingphotoceremony;

import android.app.Activity;

import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter;

public class BrightnessFilter extends GPUImageBrightnessFilter {
    public BrightnessFilter(Activity activity) {
        super(0.25f);
    }
}
