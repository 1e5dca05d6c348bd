/*
 * Builds GradientDrawable backgrounds from color strings: either a filled shape with rounded
 * corners, or one with an optional fill and a one-pixel stroke.
 */
package com.taldabex.component.main.global;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class UiHelper {

    public static Drawable createDrawable(String color, int radius) {
        // Color.parseColor throws IllegalArgumentException for a string it does not recognize, so
        // callers must pass a valid color.
        int colorResult = Color.parseColor(color);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(colorResult);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    public static Drawable createDrawableWithStoken(String colorString, int radius, String strokeColorString) {
        int strokeColorResult = 0;
        GradientDrawable drawable = new GradientDrawable();
        // The fill and corner radius are applied only for a non-null string that starts with "#";
        // otherwise the drawable has no fill and a corner radius of zero.
        if (colorString != null) {
            if (colorString.startsWith("#")) {
                int colorResult = Color.parseColor(colorString);
                drawable.setColor(colorResult);
                drawable.setCornerRadius(radius);
            }
        }
        if (strokeColorString != null) {
            // The stroke width is fixed at 1 pixel, and a stroke is drawn only for a non-null
            // color that starts with "#".
            if (strokeColorString.startsWith("#")) {
                strokeColorResult = Color.parseColor(strokeColorString);
                drawable.setStroke(1, strokeColorResult);
            }
        }

        return drawable;
    }
}
