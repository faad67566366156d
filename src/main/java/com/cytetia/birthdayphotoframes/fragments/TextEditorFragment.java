/*
 * Lets the user type text, pick a color and a style, and turn the result into a sticker for
 * OptionsActivity. Twelve swatches and a color-picker dialog each update both the EditText's color
 * and selectedcolor. The Ok button snapshots the EditText's drawing cache into a bitmap, passes it
 * to OptionsActivity.addStickerView, and hides the editor container. Cancel only hides the
 * container, so typed text and style remain for the next opening. Two helper methods render text
 * or a view into a bitmap.
 */
package com.cytetia.birthdayphotoframes.fragments;

import android.app.Fragment;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cytetia.birthdayphotoframes.Activities.OptionsActivity;
import com.cytetia.birthdayphotoframes.R;
import com.cytetia.birthdayphotoframes.colorpicker.ColorPickerClickListener;
import com.cytetia.birthdayphotoframes.colorpicker.ColorPickerDialogBuilder;
import com.cytetia.birthdayphotoframes.colorpicker.ColorPickerView;
import com.cytetia.birthdayphotoframes.colorpicker.OnColorSelectedListener;

public class TextEditorFragment extends Fragment {
    EditText editText;
    Button italicbutton,normalbutton,boldbutton,ok_button_text;
    private TextEditorFragment fragment;
    Button cancelbutton4;
    RelativeLayout   color1, color2, color3, color4, color5, color6, color7, color8, color9,
            color10, color11, color12;

    /**
     * Holds the last chosen color, black until a swatch or the picker is used; Ok reapplies it
     * just before capture, so it must match what the preview shows.
     */
    int selectedcolor= Color.BLACK;

    ImageView colorpicker_image;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.add_text_layout,container,false);
        fragment=this;

        colorpicker_image = (ImageView) v.findViewById(R.id.colorpicker_image);
      editText = (EditText) v.findViewById(R.id.editText);
        boldbutton = (Button) v.findViewById(R.id.boldbutton);
        italicbutton = (Button) v.findViewById(R.id.italicbutton);
        normalbutton = (Button) v.findViewById(R.id.normalbutton);
        color1 = (RelativeLayout) v.findViewById(R.id.color1);
        color2 = (RelativeLayout) v.findViewById(R.id.color2);
        color3 = (RelativeLayout) v.findViewById(R.id.color3);
        color4 = (RelativeLayout) v.findViewById(R.id.color4);
        color5 = (RelativeLayout) v.findViewById(R.id.color5);
        color6 = (RelativeLayout) v.findViewById(R.id.color6);
        color7 = (RelativeLayout) v.findViewById(R.id.color7);
        color8 = (RelativeLayout) v.findViewById(R.id.color8);
        color9 = (RelativeLayout) v.findViewById(R.id.color9);
        color10 = (RelativeLayout) v.findViewById(R.id.color10);
        color11 = (RelativeLayout) v.findViewById(R.id.color11);
        color12 = (RelativeLayout) v.findViewById(R.id.color12);


        // Every swatch sets the preview color and selectedcolor to the same parsed value, keeping
        // the two in step for the capture on Ok.
        color1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setTextColor(Color.parseColor("#FF9800"));
                selectedcolor=Color.parseColor("#FF9800");
            }
        });
        color2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    selectedcolor=Color.parseColor("#2196F3");
                    editText.setTextColor(Color.parseColor("#2196F3"));


            }

        });
        color3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedcolor=Color.parseColor("#00BCD4");
                editText.setTextColor(Color.parseColor("#00BCD4"));



            }
        });
        color4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedcolor=Color.parseColor("#3F51B5");
                editText.setTextColor(Color.parseColor("#3F51B5"));
            }
        });
        color5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedcolor=Color.parseColor("#607D8B");
                editText.setTextColor(Color.parseColor("#607D8B"));
            }
        });
        color6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedcolor=Color.parseColor("#9E9E9E");
                editText.setTextColor(Color.parseColor("#9E9E9E"));
            }
        });
        color7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedcolor=Color.parseColor("#009688");
                editText.setTextColor(Color.parseColor("#009688"));
            }
        });
        color8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedcolor=Color.parseColor("#FFC107");
                editText.setTextColor(Color.parseColor("#FFC107"));
            }
        });
        color9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedcolor=Color.parseColor("#FFEB3B");
                editText.setTextColor(Color.parseColor("#FFEB3B"));
            }
        });
        color10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedcolor=Color.parseColor("#CDDC39");
                editText.setTextColor(Color.parseColor("#CDDC39"));
            }
        });
        color11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedcolor=Color.parseColor("#795548");
                editText.setTextColor(Color.parseColor("#795548"));
            }
        });
        color12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedcolor=Color.parseColor("#FF5722");
                editText.setTextColor(Color.parseColor("#FF5722"));
            }
        });



        cancelbutton4 = (Button) v.findViewById(R.id.cancelbutton4);
        cancelbutton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only hides the container; the fragment and its text, color and style stay in
                // place for the next opening.
                OptionsActivity.Instance.fragment_container.setVisibility(View.INVISIBLE);

            }
        });

        normalbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null family, setTypeface picks the default typeface in the given style,
                // so normal, italic and bold replace each other rather than combining.
                editText.setTypeface(null, Typeface.NORMAL);
            }
        });
        italicbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setTypeface(null, Typeface.ITALIC);
            }
        });
        boldbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setTypeface(null, Typeface.BOLD);
            }
        });
        colorpicker_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The live-selection listener is empty, so dragging on the wheel changes nothing;
                // only Ok applies a color, and Cancel leaves the previous color in force.
                ColorPickerDialogBuilder
                        .with(getActivity())
                        .setTitle("Choose color")
                        .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                        .density(12)
                        .setOnColorSelectedListener(new OnColorSelectedListener() {
                            @Override
                            public void onColorSelected(int selectedColor) {
                            }
                        })
                        .setPositiveButton("Ok", new ColorPickerClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                              // Sets both values so a later Ok click captures this picker color.
                              editText.setTextColor(selectedColor);
                                selectedcolor = selectedColor;

                            }
                        })
                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .build()
                        .show();
            }
        });






        ok_button_text = (Button) v.findViewById(R.id.ok_button_text);
        ok_button_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Hides the cursor so it is not baked into the captured bitmap; it is shown again
                // after capture.
                editText.setCursorVisible(false);
                editText.setTextColor(selectedcolor);
                editText.setDrawingCacheEnabled(true);
                editText.buildDrawingCache(true);
                // The copy is taken before setDrawingCacheEnabled(false) below, which discards the
                // cache, so the sticker outlives it. The EditText must be laid out, or
                // getDrawingCache can return null.
                // OptionsActivity.Instance must be set here.
                OptionsActivity.Instance.addStickerView(Bitmap.createBitmap(editText.getDrawingCache()));

                OptionsActivity.Instance.fragment_container.setVisibility(View.INVISIBLE);
                editText.setDrawingCacheEnabled(false);

                // Restores the cursor so the field stays editable if the container is shown again.
                editText.setCursorVisible(true);

            }
        });

        return v;
    }




    /**
     * Draws text with a new Paint at textSize and textColor, but sizes the bitmap from editText's
     * own paint bounds plus about 10% on each axis; e.g. bounds 200×45 give 200+20 by
     * 45+Math.round(4.5)=50, so 220×50.
     */
    public Bitmap textAsBitmap(EditText editText, String text, float textSize, int textColor) {

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        paint.setTextAlign(Paint.Align.LEFT);
        // Drawing at y = -ascent puts the tops of the tallest glyphs at the bitmap's top edge.
        float baseline = -paint.ascent(); // ascent() is negative
        int image_width = (int) (paint.measureText(text) + 0.5f); // round
        int image_height = (int) (baseline + paint.descent() + 0.5f);
        Rect bounds = new Rect();
        Paint textPaint = editText.getPaint();
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        int height = bounds.height();
        int width = bounds.width();
        // Empty text gives zero-size bounds, and Bitmap.createBitmap throws
        // IllegalArgumentException for a width or height of 0.
        Bitmap image = Bitmap.createBitmap((int) (width + Math.round(width * 0.1)),
                (int) (height + Math.round(height * 0.1)), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        canvas.drawText(text, 0, baseline, paint);
        return image;
    }









    /**
     * The view must already be laid out: a width or height of 0 makes Bitmap.createBitmap throw.
     * Areas the view leaves transparent come out white when it has no background.
     */
    public static Bitmap getBitmapFromView(View view) {
        //Define a bitmap with the same size as the view
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        //Bind a canvas to it
        Canvas canvas = new Canvas(returnedBitmap);
        //Get the view's background
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null) {
            //has background drawable, then draw it on the canvas
            bgDrawable.draw(canvas);
        } else {
            //does not have background drawable, then draw white background on the canvas
            canvas.drawColor(Color.WHITE);
        }
        // draw the view on the canvas
        view.draw(canvas);
        //return the bitmap
        return returnedBitmap;
    }



}
