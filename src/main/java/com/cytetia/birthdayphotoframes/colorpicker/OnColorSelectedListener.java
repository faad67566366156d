package com.cytetia.birthdayphotoframes.colorpicker;

/**
 * Called with each colour the user touches on the wheel.
 */
public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
