/*
 * Holds process-wide static state that screens share. Some fields are mutable: bitmaps, a typeface
 * and a frame index, which start as null or 0. App text and store links are assigned once in the
 * static initializer. The ordered list of 23 frame drawable ids is also kept here. Values last for
 * the life of the process, and assigning a field replaces it for every reader.
 */
package com.dorletec.weddingphotoceremony;

import android.graphics.Bitmap;
import android.graphics.Typeface;

public class AppConstants {
    protected static int frameIndex;
    public static int unusedCounter;
    public static Bitmap frameBitmap;
    public static Bitmap previewBitmap;
    public static Bitmap backgroundBitmap;
    public static Typeface typeface;
    
 // app basic data
    public static String appShortName;
    public static String appTitle;
    public static String shareMessage;
    public static String ratingUrl;
    public static String moreAppsUrl;
    public static String fontFileName; 
    
    static {
        // Runs once when the class is first loaded, so these strings are set before any other code
        // can read them.
        appShortName = "Anniversary";
        appTitle = "Anniversary Photo Frame";
        shareMessage = "Hey! Check Out Anniversary Photo Frame;Miss You Photo Frame App very special make your images memorable .";
        ratingUrl = "https://play.google.com/store/apps/details?id=com.example.weddingphotoceremony";
        moreAppsUrl = "https://play.google.com/store/apps/developer?id=Example%20Studio&hl=en";
        fontFileName = "AvenirLTStd-Medium.otf";
    
        
    }
    protected static int defaultFrameIndex = 1;
 
    /**
     * Position in this array is the frame index, so reordering entries changes which drawable an
     * index selects.
     */
    public static Integer[] weddingFrameIds 
    = { R.drawable.wed1, R.drawable.wed2, R.drawable.wed3, R.drawable.wed4, R.drawable.wed5,
        R.drawable.wed6, R.drawable.wed7, R.drawable.wed8, R.drawable.wed9, R.drawable.wed10,
        R.drawable.wed11, R.drawable.wed12, R.drawable.wed13, R.drawable.wed14, R.drawable.wed15,
        R.drawable.wed16, R.drawable.wed17, R.drawable.wed18, R.drawable.wed19, R.drawable.wed20,
        R.drawable.wed21, R.drawable.wed22, R.drawable.wed23};
    
    
}
