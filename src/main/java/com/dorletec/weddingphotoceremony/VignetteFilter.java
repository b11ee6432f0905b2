/*
 * Vignette with the library's default settings; the activity argument is unused.
 */
package com.dorletec.weddingphotoceremony;

import android.app.Activity;

import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;

public class VignetteFilter extends GPUImageVignetteFilter {
    public VignetteFilter(Activity activity) {
        super();
    }
}
