/*
 * Lazily creates one process-wide wrapper around the private "app_prefs" preferences file and
 * writes the rating flag to it. The first getInstance call's Context opens the file, and later
 * calls ignore their argument. setRateFlag writes synchronously through commit.
 */
package com.dorletec.weddingphotoceremony;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsManager {
    private static PrefsManager instance;
    private SharedPreferences prefs;

    private PrefsManager(Context context) {
        prefs = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    public static PrefsManager getInstance(Context context) {
        if (instance == null) {
            instance = new PrefsManager(context);
        }
        return instance;
    }

    public void setRateFlag(boolean rate) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean("pref_app_rate", rate);
        edit.commit();
    }
}
