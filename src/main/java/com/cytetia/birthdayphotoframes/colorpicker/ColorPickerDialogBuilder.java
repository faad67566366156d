/*
 * Fluent builder that pairs an AlertDialog.Builder with one ColorPickerView created up front; each
 * setter hands its value to one of the two and returns this so calls can chain. build sets the
 * picker as the dialog's content and creates the dialog from the builder's state at that moment,
 * so the title and buttons have to be set before it.
 */
package com.cytetia.birthdayphotoframes.colorpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Builds an AlertDialog showing a ColorPickerView; the positive button reports the chosen colour.
 */
public class ColorPickerDialogBuilder {

    AlertDialog.Builder builder;
    ColorPickerView pickerView;
    ColorPickerView.WHEEL_TYPE wheelType;

    private ColorPickerDialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
        pickerView = new ColorPickerView(context);
        // 300 pixels keep the wheel from collapsing to zero height in the dialog, where the
        // picker's radius would not be positive and it would draw nothing.
        pickerView.setMinimumHeight(300);
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE wheelType) {
        this.wheelType = wheelType;
        return this;
    }

    public ColorPickerDialogBuilder density(int density) {
        pickerView.setDensity(density);
        return this;
    }

    public ColorPickerDialogBuilder setOnColorSelectedListener(OnColorSelectedListener listener) {
        pickerView.setOnColorSelectedListener(listener);
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(String text, final ColorPickerClickListener listener) {
        builder.setPositiveButton(text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Reads the picker when the button is pressed, giving the last colour touched, or
                // white if none was touched.
                int color = pickerView.getSelectedColor();
                // The array holds only the single selected colour.
                listener.onClick(dialog, color, new Integer[]{color});
            }
        });
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    public AlertDialog build() {
        // The picker becomes the dialog's content here, after all setters have run.
        builder.setView(pickerView);
        return builder.create();
    }
}
