/*
 * Lets the user type a caption, style it, and turn it into a cropped bitmap. onCreate opens a
 * full-screen dialog whose controls all act on one text field. A font grid loads typefaces from
 * assets, a colour grid offers a generated HSV palette, a toggle cycles alignment, and the
 * keyboard, font and colour buttons switch which input area is visible. On done, the text is
 * rendered through a TextView's drawing cache into a bitmap by captureView and trimmed by
 * cropToContent. The result is stored in the static textBitmap and handed to
 * Add_Text_Activity.addTextBitmap before the activity finishes with RESULT_OK. The options menu
 * shares the app or opens the store links held in AppConstants.
 */
package com.dorletec.weddingphotoceremony;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorletec.weddingphotoceremony.adapter.FontListAdapter;

import java.util.ArrayList;

public class TextActivity extends AppCompatActivity {
    /**
     * Reassigned by each captureView call and shared by every instance of the class.
     */
    public static Bitmap capturedBitmap;
    public static Canvas captureCanvas;
    /**
     * Holds the result of the last done tap after cropping. It is null when the rendered text had
     * no visible pixel.
     */
    public static Bitmap textBitmap;
    /**
     * Width and height, in pixels, of each swatch cell in the colour grid.
     */
    private static int swatchSize = 80; 
    private EditText textInput;
    private ImageView gravityButton;
    private LinearLayout fontPanel;
    private LinearLayout colorPanel; 
    private Typeface selectedTypeface; 
    GridView fontGrid; 
    GridView colorGrid; 
    ImageView doneButton; 
    ImageView fontButton;
    ImageView colorButton;
    ImageView keyboardButton;
    InputMethodManager inputManager;
    
    /**
     * Asset file names. A font grid click position indexes this array directly, so its order must
     * match the order the font grid displays.
     */
    String[] fontFiles =        {                                
                "font1.ttf",
                "font2.ttf",
                "font3.ttf",
                "font4.ttf",
                "font5.ttf",
                "font6.ttf",
                "font7.ttf",
                "font8.ttf",
                "font9.ttf",
                "font10.ttf",
                "font11.ttf",
                "font12.ttf",
                "font13.ttf",
                "font14.ttf",
                "font15.ttf",
                "font16.ttf"};

    
    /**
     * Opaque white, the text colour used when no swatch is tapped.
     */
    private int selectedColor = Color.WHITE;
    /**
     * Alignment toggle state: 1 after right is applied, 2 after left, and 0 after centre and at
     * start.
     */
    private int gravityState = 0;
    
    /**
     * Builds an opaque ARGB int from HSV components, with hue in degrees and saturation and value
     * from 0 to 1. For example, (120, 1, 1) gives pure green 0xFF00FF00.
     */
    public static int toHsvColor(float hue, float saturation, float value) {
        float[] hsv = new float[3];
        int alpha = 0xFF; 
        hsv[0] = hue;
        hsv[1] = saturation;
        hsv[2] = value;
        return Color.HSVToColor(alpha, hsv);
    }

    public static Bitmap captureView(View v) {
        // A view created in code and never attached has not been measured and reports height 0. It
        // is therefore measured here and laid out at the origin before drawing.
        if (v.getMeasuredHeight() <= 0) {
            v.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // createBitmap throws IllegalArgumentException for a zero width or height. The done
            // handler catches that exception.
            capturedBitmap = Bitmap.createBitmap(v.getMeasuredWidth(), v.getMeasuredHeight(),
                    Bitmap.Config.ARGB_8888);
            captureCanvas = new Canvas(capturedBitmap);
            v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
            v.draw(captureCanvas);
        } else {
            // A view that is already measured is drawn at its current size. Laying it out with its
            // own bounds keeps its position unchanged.
            capturedBitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
            captureCanvas = new Canvas(capturedBitmap);
            v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
            v.draw(captureCanvas);
        }
        return capturedBitmap;
    }

    public static ArrayList<Integer> createColorPalette() 
    {
        // Fills 125 swatches in a fixed order. First come 19 hues (0 to 360 in steps of 20) at
        // full saturation. Next come three lighter tints of each hue (57), then two darker shades
        // of each (38). Last come 11 greys from black to white.
        ArrayList<Integer> colorPalette = new ArrayList<Integer>();

        // saturation and value = 1
        for (int hue = 0; hue <= 360; hue += 20) 
        {
            colorPalette.add(toHsvColor(hue, 1, 1));
        }

        // saturation = 0.25 - 0.75, value = 1
        for (int hue = 0; hue <= 360; hue += 20) 
        {
            colorPalette.add(toHsvColor(hue, 0.25f, 1));
            colorPalette.add(toHsvColor(hue, 0.5f, 1));
            colorPalette.add(toHsvColor(hue, 0.75f, 1));
        }

        // saturation = 1, value = 0.5 - 0.75
        for (int hue = 0; hue <= 360; hue += 20) 
        {
            colorPalette.add(toHsvColor(hue, 1, 0.5f));
            colorPalette.add(toHsvColor(hue, 1, 0.75f));
        }

        // achromatic colors (hue and saturation = 0)
        for (int step = 0; step <= 10; step++) 
        {
            // An integer counter, so the last step is exactly 1.0 (white).
            colorPalette.add(toHsvColor(0, 0, step / 10f));
        }

        return colorPalette;
    }
     
    // Crops to the bounding box of the non-transparent pixels; null if every pixel is transparent
    Bitmap cropToContent(Bitmap originalBitmap) {
        int w = originalBitmap.getWidth();
        int h = originalBitmap.getHeight();
        // The box starts inverted, with each max below its min, so the first visible pixel sets
        // all four bounds.
        int max_x = -1;
        int min_x = w;
        int max_y = -1;
        int min_y = h;
        for (int y = 0; y < originalBitmap.getHeight(); y++) {
            for (int x = 0; x < originalBitmap.getWidth(); x++) {
                // Shifting then masking extracts the top byte as 0 to 255 even though the sign bit
                // is set for opaque colours. For example, 0xFF336699 gives 255.
                int alpha = (originalBitmap.getPixel(x, y) >> 24) & 255;
                if (alpha > 0) // pixel is not 100% transparent
                {
                    if (x < min_x)
                        min_x = x;
                    if (x > max_x)
                        max_x = x;
                    if (y < min_y)
                        min_y = y;
                    if (y > max_y)
                        max_y = y;
                }
            }
        }
        // Bounds that are still inverted mean no pixel had alpha above 0. Example: in a 10×10
        // bitmap with only (3,5) visible, the box is x 3..3 and y 5..5.
        if ((max_x < min_x) || (max_y < min_y)) {
            return null;
        }
        // Adds 1 because the bounds are inclusive, so the example above yields a 1×1 bitmap at
        // (3,5).
        return Bitmap.createBitmap(originalBitmap, min_x, min_y, (max_x - min_x) + 1, (max_y - min_y) + 1);
    }
    protected void showTextDialog() {
        // The dialog uses the same layout as the activity's content view, and every findViewById
        // below searches the dialog, not the activity.
        final Dialog dialog = new Dialog(TextActivity.this);
        dialog.setContentView(R.layout.activity_add_text);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    	// Forces the keyboard open as the dialog appears. Focus goes to the text field just after.
    	inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        // Built in code and never attached to a layout. It receives the same typeface, colour and
        // alignment as the input field.
        final TextView previewText = new TextView(TextActivity.this); 
        textInput = dialog.findViewById(R.id.edittext);
        textInput.requestFocus();
        fontPanel = dialog.findViewById(R.id.lyfontlist);
        // Both option panels start hidden, and the buttons below keep at most one of them open.
        fontPanel.setVisibility(View.GONE); 
        fontGrid = dialog.findViewById(R.id.gvfontlist);
        FontListAdapter fontListAdapter = new FontListAdapter( this, fontFiles);
        fontGrid.setAdapter(fontListAdapter);
        fontGrid.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) { 
                // Each tap reads the font file from assets again. selectedTypeface stays null
                // until a font is picked, and that value is passed on to the captured text.
                selectedTypeface = Typeface.createFromAsset( getAssets(), fontFiles[position]);
                textInput.setTypeface(selectedTypeface);
                previewText.setTypeface(selectedTypeface);
            } 
        });
        
        colorPanel = dialog.findViewById(R.id.lycolorlist);
        colorPanel.setVisibility(View.GONE); 
        colorGrid = dialog.findViewById(R.id.gvcolorlist);
        final ArrayList<Integer> list = createColorPalette();
        // A plain ArrayAdapter would show each Integer's toString. getView replaces that with the
        // colour as the background and empty text.
        ArrayAdapter<Integer> colorAdapter = new ArrayAdapter<Integer>(getApplicationContext(),android.R.layout.simple_list_item_1, list) {
            public View getView(int position, View convertView, ViewGroup parent) 
            {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setBackgroundColor(list.get(position));
                view.setText("");
                // The view gets grid params, which are then fixed to swatchSize in both
                // directions, so each swatch requests an 80 by 80 pixel square.
                view.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.width = swatchSize;
                params.height = swatchSize;
                view.setLayoutParams(params);
                view.requestLayout();
                return view;
            }
        };
        colorGrid.setAdapter(colorAdapter);
        colorGrid.setOnItemClickListener(new AdapterView.OnItemClickListener()  {
                public void onItemClick(AdapterView<?> parent, View view, int position, long id)  
                {
                    // Each handler in this dialog catches a fixed set of errors and only prints
                    // them. A failure therefore leaves the dialog open with its earlier state.
                    try {
                        // The item is an Integer from the palette list. It is unboxed into the
                        // colour that the done tap applies.
                        selectedColor = (Integer) parent.getItemAtPosition(position);
                        textInput.setTextColor(selectedColor);
                        previewText.setTextColor(selectedColor);
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                    } catch (ArrayIndexOutOfBoundsException e) {
                        e.printStackTrace();
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    } catch (StackOverflowError e) {
                        e.printStackTrace();
                    } catch (IllegalArgumentException e) {
                    	e.printStackTrace();
                    }
                } 
            });
        
        keyboardButton = dialog.findViewById(R.id.iv_keyboard);
        keyboardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    InputMethodManager keyboard = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The keyboard, font and colour buttons keep at most one of the keyboard, font
                    // grid and colour grid visible. This one shows the keyboard and hides both
                    // grids.
                    keyboard.showSoftInput(textInput, InputMethodManager.SHOW_FORCED);
                    fontPanel.setVisibility(View.GONE);
                    colorPanel.setVisibility(View.GONE);
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (StackOverflowError e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                	e.printStackTrace();
                }
            }
        });
        
        fontButton = dialog.findViewById(R.id.iv_fontstyle);
        fontButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { 
            	try {
                    fontPanel.setVisibility(View.VISIBLE);
                    colorPanel.setVisibility(View.GONE); 
                    InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(textInput.getWindowToken(), 0);  
            	} catch (OutOfMemoryError e) {
                    e.printStackTrace();
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (StackOverflowError e) {
                    e.printStackTrace();
                }
            }
        });
         
        colorButton = dialog.findViewById(R.id.iv_color);
        colorButton.setOnClickListener(new View.OnClickListener() { 
        	
            @Override
            public void onClick(View arg0) {  
            	try {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(textInput.getWindowToken(), 0); 
                    colorPanel.setVisibility(View.VISIBLE);
                    fontPanel.setVisibility(View.GONE); 
            	} catch (OutOfMemoryError e) {
                    e.printStackTrace();
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (StackOverflowError e) {
                    e.printStackTrace();
                }
            }
        });
        
        gravityButton = dialog.findViewById(R.id.iv_gravity);
        // Cycles the text alignment: center -> right -> left -> center
        gravityButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (gravityState == 0) {
                    try {
                        // The state changes before the drawable lookup, so if getDrawable throws,
                        // the next tap still moves on to left alignment.
                        gravityState = 1;
                        gravityButton.setImageDrawable(getResources().getDrawable(R.drawable.alignright));
                        textInput.setGravity(Gravity.RIGHT);
                        previewText.setGravity(Gravity.RIGHT);
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                    } catch (ArrayIndexOutOfBoundsException e) {
                        e.printStackTrace();
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    } catch (StackOverflowError e) {
                        e.printStackTrace();
                    }
                } else if (gravityState == 1) {
                    try {
                        gravityButton.setImageDrawable(getResources().getDrawable(R.drawable.alignleft));
                        textInput.setGravity(Gravity.LEFT);
                        previewText.setGravity(Gravity.LEFT);
                        // Here the state changes last, so a caught exception keeps state 1 and the
                        // next tap retries left.
                        gravityState = 2;
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                    } catch (ArrayIndexOutOfBoundsException e) {
                        e.printStackTrace();
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    } catch (StackOverflowError e) {
                        e.printStackTrace();
                    }
                } else if (gravityState == 2) {
                    try {
                        // As in the first branch, the state is reset before the lookup, so an
                        // error still returns the cycle to its start.
                        gravityState = 0;
                        gravityButton.setImageDrawable(getResources().getDrawable(R.drawable.aligncenter));
                        textInput.setGravity(Gravity.CENTER);
                        previewText.setGravity(Gravity.CENTER);
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                    } catch (ArrayIndexOutOfBoundsException e) {
                        e.printStackTrace();
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    } catch (StackOverflowError e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        
        doneButton = dialog.findViewById(R.id.iv_done); 
        final TextView enteredText = dialog.findViewById(R.id.txtEnteredText);
        // Enabled ahead of the done tap so buildDrawingCache below can produce a bitmap of the
        // entered text.
        enteredText.setDrawingCacheEnabled(true);
        doneButton.setOnClickListener(new View.OnClickListener() {
           public void onClick(View v) {
        	    inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                String text = textInput.getText().toString();
                // Only a zero-length string is rejected. Text made only of spaces passes and is
                // rendered.
                if (text.isEmpty()) {
                	Toast.makeText(TextActivity.this, "text empty", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        enteredText.setText(text);
                        enteredText.setTypeface(selectedTypeface);
                        enteredText.setTextColor(selectedColor);
                        // Centre alignment is applied here, whatever the toggle chose for the
                        // input field.
                        enteredText.setGravity(Gravity.CENTER);
                        ImageView imageView = new ImageView(TextActivity.this);
                        enteredText.buildDrawingCache();
                        // The drawing-cache bitmap is wrapped in an ImageView so captureView can
                        // measure and draw it as a standalone view.
                        imageView.setImageBitmap(enteredText.getDrawingCache());  
                        
                        // The ImageView is unattached, so captureView takes its measure-and-layout
                        // branch.
                        textBitmap = captureView(imageView);
                        // Trims transparent margins, and yields null if the rendered text left no
                        // visible pixels.
                        textBitmap = cropToContent(textBitmap);
                        
                        // Disabled only after capture, because the cache bitmap has already been
                        // drawn into capturedBitmap.
                        enteredText.setDrawingCacheEnabled(false); 
                        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(textInput.getWindowToken(), 0);  
                        // dismiss, setResult and finish all sit inside the try, so any caught
                        // error leaves both the dialog and the activity open.
                        dialog.dismiss();
                        
                        setResult(Activity.RESULT_OK);
                        // Receives the cropped bitmap, which may be null. The same reference also
                        // stays in the static textBitmap.
                        Add_Text_Activity.addTextBitmap(textBitmap); 
                        finish(); 
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                    } catch (ArrayIndexOutOfBoundsException e) {
                        e.printStackTrace();
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    } catch (StackOverflowError e) {
                        e.printStackTrace();
                    } catch (IllegalArgumentException e) {
                    	e.printStackTrace();
                    }
                }
            }
        });
        
        dialog.show();
        // Copies the shown window's attributes and changes only width and height, so the dialog
        // fills the screen.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp); 
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
    @Override 
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_text);
        // The dialog opens as soon as the activity is created. Its done and back paths both end
        // the activity.
        showTextDialog();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    } 
    public boolean onOptionsItemSelected(MenuItem item) { 
        int id = item.getItemId();  
        if (id == android.R.id.home) {
            try {
                // Back handling ends in finish, and returning true marks the home item as
                // consumed.
                onBackPressed();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        if (id == R.id.share_app) {
            Intent intent = new Intent();
            // The two strings are joined with no separator between them.
            String msg = AppConstants.shareMessage + AppConstants.ratingUrl;
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, msg);
            startActivity(intent);
        } else if (id == R.id.moreapp) {
            Uri uri = Uri.parse(AppConstants.moreAppsUrl);
            Intent i = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(i);
            } catch (ActivityNotFoundException e) {
                // Without an app that can open the link, the user gets a toast and the activity
                // stays open.
                Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
                
            }
        } else if (id == R.id.rate_us) {
            Uri uri = Uri.parse(AppConstants.ratingUrl);
            Intent i = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(i);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
                
            }
        }
        // Share and both link items also fall through to the superclass, whose return value is
        // passed back.
        return super.onOptionsItemSelected(item);
    }
}
