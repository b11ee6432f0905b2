/*
 * Gaussian blur with a fixed blur size of 3.0; the activity argument is unused.
 */
package com.dorletec.weddingphotoceremony;

import android.app.Activity;

import jp.co.cyberagent.android.gpuimage.GPUImageGaussianBlurFilter;

public class BlurFilter extends GPUImageGaussianBlurFilter {
    public BlurFilter(Activity activity) {
        super(3.0f);
    }
}
