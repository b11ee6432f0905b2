/*
 * Finds the launcher through the package manager instead of naming a class, so the test fails if
 * the manifest's launcher stops opening the editor layout. It checks for a real GPUImageView, a
 * filter strip of 21 cells and a visible add-text button. It then draws the whole window into a
 * bitmap. reportGlEs2 is shared with the other tests and must run before any activity that
 * inflates GPUImageView.
 */
package com.dorletec.weddingphotoceremony;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

/** The start: launches the manifest's launcher activity and saves its screen to target/screen.png. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /** The device's part: GPUImageView inflates only where OpenGL ES 2.0 is reported. */
    static void reportGlEs2() {
        ConfigurationInfo gl = new ConfigurationInfo();
        // reqGlEsVersion keeps the major version in the upper 16 bits and the minor in the lower,
        // so 0x20000 reads as 2.0.
        gl.reqGlEsVersion = 0x20000;
        // Sets the configuration that the ActivityManager shadow reports to the app.
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Activity.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);
    }

    @Test
    public void launcherOpensEditor() throws Exception {
        reportGlEs2();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.dorletec.weddingphotoceremony");
        // Loads the launcher class by name. asSubclass fails the test with ClassCastException if
        // the entry is not an Activity, and setup runs it through create, start, resume and
        // visible.
        Activity editor = Robolectric.buildActivity(Activity.class.getClassLoader()
                .loadClass(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        // Runs posted layout and binding work so the strip's adapter and views are ready before
        // they are inspected.
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(editor.findViewById(R.id.photo));
        assertEquals(GPUImageView.class, editor.findViewById(R.id.photo).getClass());
        RecyclerView strip = editor.findViewById(R.id.filter_list);
        // The cell count comes from the filter_names array, so adding or removing a filter changes
        // this number.
        assertEquals(21, strip.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.add_text).getVisibility());

        View screen = editor.getWindow().getDecorView();
        // Sized from the laid-out decor view; a zero width or height would make createBitmap
        // throw.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        // The relative path resolves against the working directory, and the target directory must
        // already exist or the stream cannot open. Try-with-resources closes it.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
