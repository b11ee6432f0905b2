/*
 * Opens the editor under Robolectric and checks the filter strip. A tap must outline only the
 * tapped cell and put the matching filter on the photo. FilterFactory must map id 0 to a plain
 * GPUImageFilter, ids 1–7 to the seven adjustment classes in strip order, and 8–20 to overlay
 * frames, and it must return null outside that range. tap is the shared helper: it scrolls the
 * cell into place, lets the main looper run, clicks the thumbnail, and lets the looper run again.
 */
package com.dorletec.weddingphotoceremony;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.BitmapFactory;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSourceOverBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

@RunWith(RobolectricTestRunner.class)
public class FilterTest {
    Add_Text_Activity editor;

    @Before
    public void openEditor() {
        // Must run before the activity is built, or the photo view cannot inflate.
        LaunchTest.reportGlEs2();
        editor = Robolectric.setupActivity(Add_Text_Activity.class);
    }

    FilterAdapter.FilterHolder tap(RecyclerView strip, int position) {
        // Scroll then idle so the RecyclerView lays out and binds this position; without it an
        // off-screen holder would be null and the cast below would hand back nothing to click.
        strip.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        FilterAdapter.FilterHolder holder = (FilterAdapter.FilterHolder) strip.findViewHolderForAdapterPosition(position);
        holder.thumbnail.performClick();
        // Idle again so work posted by the click, such as the border update, happens before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
        return holder;
    }

    @Test
    public void tapOutlinesCellAndFiltersPhoto() {
        RecyclerView strip = editor.findViewById(R.id.filter_list);
        GPUImageView photo = editor.findViewById(R.id.photo);
        tap(strip, 3);
        // Only attached children are checked: each must show its border exactly when its adapter
        // position is 3.
        for (int i = 0; i < strip.getChildCount(); i++) {
            FilterAdapter.FilterHolder holder = (FilterAdapter.FilterHolder) strip.getChildViewHolder(strip.getChildAt(i));
            assertEquals(holder.getAdapterPosition() == 3, holder.borderLayout.getVisibility() == View.VISIBLE);
        }
        // Strip position 3 is factory id 3, the third adjustment, SaturationFilter.
        assertTrue(photo.getFilter() instanceof SaturationFilter);

        tap(strip, 9);
        // Overlay filters are checked by the frame bitmap they carry, compared pixel for pixel
        // with sameAs against the decoded drawable.
        GPUImageSourceOverBlendFilter frame = (GPUImageSourceOverBlendFilter) photo.getFilter();
        assertTrue(frame.getBitmap().sameAs(BitmapFactory.decodeResource(editor.getResources(), R.drawable.pf3)));
    }

    @Test
    public void factoryMapsIds() {
        assertEquals(GPUImageFilter.class, FilterFactory.createFilter(editor, 0).getClass());
        Class<?>[] adjustments = {ContrastFilter.class, BrightnessFilter.class, SaturationFilter.class,
                HueFilter.class, SharpenFilter.class, BlurFilter.class, VignetteFilter.class};
        // Ids 1 to 7 are indexed as id - 1 into the expected classes; getClass equality rejects
        // subclasses.
        for (int id = 1; id <= 7; id++) {
            assertEquals(adjustments[id - 1], FilterFactory.createFilter(editor, id).getClass());
        }
        assertTrue(((GPUImageSourceOverBlendFilter) FilterFactory.createFilter(editor, 8)).getBitmap().sameAs(
                BitmapFactory.decodeResource(editor.getResources(), R.drawable.pf2)));
        assertTrue(((GPUImageSourceOverBlendFilter) FilterFactory.createFilter(editor, 20)).getBitmap().sameAs(
                BitmapFactory.decodeResource(editor.getResources(), R.drawable.pf32)));
        // One past the last id and a negative id both give null.
        assertNull(FilterFactory.createFilter(editor, 21));
        assertNull(FilterFactory.createFilter(editor, -1));
    }
}
