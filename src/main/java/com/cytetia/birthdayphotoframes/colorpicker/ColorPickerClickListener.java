package com.cytetia.birthdayphotoframes.colorpicker;

import android.content.DialogInterface;

/**
 * Called when the colour picker dialog's positive button is pressed.
 */
public interface ColorPickerClickListener {
    void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
