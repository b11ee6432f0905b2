/*
 * Checks that PrefsManager writes the rate flag into the private "app_prefs" file under
 * "pref_app_rate". It sets the flag both ways through getInstance.
 */
package com.dorletec.weddingphotoceremony;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrefsManagerTest {
    @Test
    public void rateFlagLandsInAppPrefs() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
        PrefsManager.getInstance(context).setRateFlag(true);
        // Each read uses the opposite of the expected value as its default, so the test passes
        // only if a value was really stored and would fail on a missing key.
        assertTrue(prefs.getBoolean("pref_app_rate", false));
        PrefsManager.getInstance(context).setRateFlag(false);
        assertFalse(prefs.getBoolean("pref_app_rate", true));
    }
}
