/*
 * Contrast fixed at 1.8, above the neutral 1.0; the activity argument is unused.
 */
package com.dorletec.weddingphotoceremony;

import android.app.Activity;

import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;

public class ContrastFilter extends GPUImageContrastFilter {
    public ContrastFilter(Activity activity) {
        super(1.8f);
    }
}
