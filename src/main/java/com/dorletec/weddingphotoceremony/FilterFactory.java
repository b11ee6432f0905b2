/*
 * Turns an integer id into a GPUImage filter object for the caller to apply. The static method
 * needs an Activity for two things: as a constructor argument for the project's own filter
 * classes, and as the source of Resources for decoding overlay images. No state is kept between
 * calls, so each non-null result is a new filter object.
 */
package com.dorletec.weddingphotoceremony;

import android.app.Activity;
import android.graphics.BitmapFactory;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSourceOverBlendFilter;

public class FilterFactory {
	
	/**
	 * Maps a filter id to a filter. Ids 0–7 build adjustment filters. Ids 8–20 pass a freshly
	 * decoded drawable to frameFilter.setBitmap and return that object. Any other id returns null.
	 * Renumbering the cases changes which filter an id produces.
	 */
	public static GPUImageFilter createFilter(Activity activity, int filterId) { 
		// Created on every call before the switch, but only cases 8 to 20 configure and return it.
		GPUImageSourceOverBlendFilter frameFilter = new GPUImageSourceOverBlendFilter(); 
		switch (filterId) {
			case 0:
				// The base GPUImageFilter draws its input unchanged, so id 0 acts as the no-effect
				// entry.
				return new GPUImageFilter();
            case 1:
                return new ContrastFilter(activity);
            case 2:
                return new BrightnessFilter(activity);
            case 3:
                return new SaturationFilter(activity);
            case 4:
                return new HueFilter(activity);
            case 5:
                return new SharpenFilter(activity);
            case 6:
                return new BlurFilter(activity);
            case 7:
                return new VignetteFilter(activity); 
                
            // Ids map to drawables whose numbers do not follow the id. For example, id 10 picks
            // pf6 and id 20 picks pf32.
            case 8:
                // decodeResource allocates a full bitmap on each call. That bitmap becomes the
                // blend filter's second input, composited over the photo using the overlay's
                // alpha.
                frameFilter.setBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.pf2));
                return frameFilter;
             
            case 9:
                frameFilter.setBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.pf3));
                return frameFilter;
            
            case 10:
                frameFilter.setBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.pf6));
                return frameFilter;
              
            case 11:
                frameFilter.setBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.pf8));
                return frameFilter;
              
            case 12:
                frameFilter.setBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.pf10));
                return frameFilter;
              
            case 13:
                frameFilter.setBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.pf11));
                return frameFilter;
            
            case 14:
                frameFilter.setBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.pf12));
                return frameFilter;
              
            case 15:
                frameFilter.setBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.pf14));
                return frameFilter;
              
            case 16:
                frameFilter.setBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.pf17));
                return frameFilter;
              
            case 17:
                frameFilter.setBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.pf18));
                return frameFilter;
               
            case 18:
                frameFilter.setBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.pf24));
                return frameFilter;
               
            case 19:
                frameFilter.setBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.pf28));
                return frameFilter;
                
            case 20:
                frameFilter.setBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.pf32));
                return frameFilter;
               
		}
		// Reached for negative ids and ids above 20, so callers must handle a null filter.
		return null;
	}
}
