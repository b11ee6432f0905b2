/*
 * Replacement, not the original: no served GPUImage build holds class c. FilterFactory calls only
 * new c() and a(Bitmap); this one hands on to the library's source-over blend, so the bitmap given
 * to a(Bitmap) is the second input, drawn over the photo.
 */
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

public class c extends GPUImageSourceOverBlendFilter {
    public void a(Bitmap bitmap) {
        setBitmap(bitmap);
    }
}
