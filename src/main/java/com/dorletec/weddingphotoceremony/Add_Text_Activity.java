/*
 * Shows a bundled frame image in a GPUImageView under a horizontal strip of filter cells, and
 * applies the filter whose id matches a tapped cell's position. The add-text button starts
 * TextActivity for a result. The text bitmap does not come back in the result intent: it is parked
 * through the static addTextBitmap. onActivityResult then lays it centred over the photo, but only
 * when the request code matches, the result is OK and a bitmap is waiting. The parked bitmap is
 * cleared once it has been shown, so each returned text is added once.
 */
package com.dorletec.weddingphotoceremony;

import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

/**
 * The editor: the photo in a GPUImageView with the filter strip below it. Text made in
 * TextActivity arrives through addTextBitmap and is laid over the photo when that activity
 * returns.
 */
public class Add_Text_Activity extends AppCompatActivity implements FilterAdapter.OnFilterSelectedListener {
    /**
     * Request code that onActivityResult checks to recognise the text editor's reply.
     */
    private static final int REQUEST_TEXT = 1;
    /**
     * The latest text bitmap from TextActivity, waiting for the editor to show it.
     */
    private static Bitmap pendingTextBitmap;
    GPUImageView photoView;
    FrameLayout photoFrame;

    /**
     * Static so it can be called without a reference to the editor. A second call before the
     * editor resumes overwrites the first, so only the last bitmap is shown.
     */
    public static void addTextBitmap(Bitmap bitmap) {
        pendingTextBitmap = bitmap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor);
        photoFrame = findViewById(R.id.photo_frame);
        photoView = findViewById(R.id.photo);
        // Starts from the default frame in AppConstants; filters then render on top of this
        // bitmap.
        photoView.setImage(BitmapFactory.decodeResource(getResources(),
                AppConstants.weddingFrameIds[AppConstants.defaultFrameIndex]));

        String[] names = getResources().getStringArray(R.array.filter_names);
        // names and icons are parallel arrays read by the same index. getResourceId yields 0 for
        // an entry that is not a resource, and the strip's length follows names.
        TypedArray icons = getResources().obtainTypedArray(R.array.filter_icons);
        ArrayList<FilterItem> items = new ArrayList<FilterItem>();
        for (int i = 0; i < names.length; i++) {
            items.add(new FilterItem(icons.getResourceId(i, 0), names[i]));
        }
        // Frees the TypedArray once the ids have been copied into FilterItems; it must not be read
        // after this.
        icons.recycle();
        RecyclerView filterList = findViewById(R.id.filter_list);
        filterList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        filterList.setAdapter(new FilterAdapter(this, items));

        findViewById(R.id.add_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(Add_Text_Activity.this, TextActivity.class), REQUEST_TEXT);
            }
        });
    }

    @Override
    public void onFilterSelected(int pos) {
        // The strip position is passed straight through as the factory id, so the order of the
        // resource arrays must match FilterFactory's numbering.
        photoView.setFilter(FilterFactory.createFilter(this, pos));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_TEXT && resultCode == RESULT_OK && pendingTextBitmap != null) {
            ImageView textView = new ImageView(this);
            textView.setImageBitmap(pendingTextBitmap);
            // Each accepted text adds a new centred child after the photo, so a second text stacks
            // on the first rather than replacing it.
            photoFrame.addView(textView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            // Cleared so a later cancelled or empty return cannot add the same bitmap again.
            pendingTextBitmap = null;
        }
    }
}
