/*
 * Sharpens with a fixed strength of 2.0; the activity argument is unused.
 */
package com.dorletec.weddingphotoceremony;

import android.app.Activity;

import jp.co.cyberagent.android.gpuimage.GPUImageSharpenFilter;

public class SharpenFilter extends GPUImageSharpenFilter {
    public SharpenFilter(Activity activity) {
        super(2.0f);
    }
}
