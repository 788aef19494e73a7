/*
 * Builds state-dependent view backgrounds from rounded, optionally stroked shape drawables,
 * configured from XML attributes, a chained StyleBuilder or plain colour lists. Every path calls
 * createDrawable three times and wraps the results in a StateListDrawable. That list shows the
 * normal shape when enabled, the normal shape with a second shape layered over it when pressed and
 * enabled, and a separate shape in any other state. No state is kept between calls. Each call
 * replaces the view's background and then sets its padding.
 */
package yusi.util;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import yusi.R;

/**
 * 修改背景也会同时修改padding.
 */
public class MaskBackgrounds {

    /**
     * Collects settings through chained setters and installs them with applyTo. Fields left unset
     * keep the defaults below, with zero radii, stroke width, dashes and padding. Each applyTo
     * builds new drawables, so one builder can style several views.
     */
    public static class StyleBuilder {
        ColorStateList backgroundColor = ColorStateList.valueOf(Color.TRANSPARENT);
        ColorStateList secondaryColor = ColorStateList.valueOf(0xffaaaaaa);
        ColorStateList strokeColor = ColorStateList.valueOf(0xff000000);
        ColorStateList secondaryBackgroundColor = ColorStateList.valueOf(Color.TRANSPARENT);
        /**
         * Null until set; applyTo then falls back to strokeColor for the stroke shown in the
         * catch-all state.
         */
        ColorStateList secondaryStrokeColor;
        int radiusTop;
        int radiusRight;
        int radiusLeft;
        int radiusBottom;
        int strokeWidth;
        int dashWidth;
        int dashGap;
        int paddingLeft;
        int paddingRight;
        int paddingTop;
        int paddingBottom;

        public StyleBuilder setCornerRadius(int radius) {
            radiusLeft = radiusRight = radiusBottom = radiusTop = radius;
            return this;
        }

        /**
         * Takes top, right, left, bottom, which differs from the order of setPaddings;
         * createDrawable shows which corner each value rounds.
         */
        public StyleBuilder setCornerRadii(int top, int right, int left, int bottom) {
            radiusTop = top;
            radiusRight = right;
            radiusLeft = left;
            radiusBottom = bottom;
            return this;
        }

        public StyleBuilder setPadding(int padding) {
            paddingLeft = paddingRight = paddingTop = paddingBottom = padding;
            return this;
        }

        /**
         * Takes left, top, right, bottom, the same order as View.setPadding.
         */
        public StyleBuilder setPaddings(int left, int top, int right, int bottom) {
            paddingLeft = left;
            paddingTop = top;
            paddingRight = right;
            paddingBottom = bottom;
            return this;
        }

        public StyleBuilder setBackgroundColor(ColorStateList backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public StyleBuilder setSecondaryColor(ColorStateList secondaryColor) {
            this.secondaryColor = secondaryColor;
            return this;
        }

        public StyleBuilder setStrokeWidth(int width) {
            strokeWidth = width;
            return this;
        }

        public StyleBuilder setStrokeColor(ColorStateList strokeColor) {
            this.strokeColor = strokeColor;
            return this;
        }

        public StyleBuilder setDashWidth(int dashWidth) {
            this.dashWidth = dashWidth;
            return this;
        }

        public StyleBuilder setDashGap(int dashGap) {
            this.dashGap = dashGap;
            return this;
        }

        public StyleBuilder setSecondaryBackgroundColor(ColorStateList color) {
            secondaryBackgroundColor = color;
            return this;
        }

        public StyleBuilder setSecondaryStrokeColor(ColorStateList color) {
            secondaryStrokeColor = color;
            return this;
        }

        public void applyTo(View view) {
            // The fallback is stored in the field, so after the first applyTo a later
            // setStrokeColor no longer changes this stroke unless setSecondaryStrokeColor is
            // called too.
            if (secondaryStrokeColor == null) {
                secondaryStrokeColor = strokeColor;
            }
            Drawable drawable = createDrawable(backgroundColor, radiusTop, radiusRight, radiusLeft, radiusBottom, strokeWidth, strokeColor, dashWidth, dashGap);
            Drawable drawable1 = createDrawable(secondaryBackgroundColor, radiusTop, radiusRight, radiusLeft, radiusBottom, strokeWidth, secondaryStrokeColor, dashWidth, dashGap);
            // The pressed overlay keeps the normal stroke colour, and LayerDrawable draws it after
            // drawable, so it sits on top of the normal fill.
            Drawable drawable2 = createDrawable(secondaryColor, radiusTop, radiusRight, radiusLeft, radiusBottom, strokeWidth, strokeColor, dashWidth, dashGap);
            LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{drawable, drawable2});

            StateListDrawable stateListDrawable = new StateListDrawable();
            // StateListDrawable uses the first entry whose states all match. Pressed-and-enabled
            // must therefore come before enabled-only, and the empty set must be last, where it
            // catches every remaining state such as disabled.
            stateListDrawable.addState(new int[]{
                    android.R.attr.state_pressed,
                    android.R.attr.state_enabled
            }, layerDrawable);
            stateListDrawable.addState(new int[]{android.R.attr.state_enabled}, drawable);
            stateListDrawable.addState(new int[]{}, drawable1);
            view.setBackgroundDrawable(stateListDrawable);
            // Replaces the view's padding with the builder's values, which are zero unless set,
            // rather than keeping the existing padding as applyAttributes does.
            view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }
    }

    /**
     * Reads the MaskView attributes from attrs and installs the same three-state background as
     * StyleBuilder.applyTo, but keeps the view's current padding.
     */
    public static void applyAttributes(View view, AttributeSet attrs) {
        // Padding is captured before the background is replaced because, as the class note says, a
        // new background also changes padding; it is restored at the end.
        int paddingLeft = view.getPaddingLeft();
        int paddingTop = view.getPaddingTop();
        int paddingRight = view.getPaddingRight();
        int paddingBottom = view.getPaddingBottom();

        // Values are read by position in R.styleable.MaskView: 0 to 3 are colours, 4 to 8 corner
        // radii, 9 stroke width, 10 stroke colour, and 11 and 12 dash width and gap.
        TypedArray ta = view.getContext().obtainStyledAttributes(attrs, R.styleable.MaskView);
        ColorStateList backgroundColor = ta.getColorStateList(0);
        if (backgroundColor == null) {
            backgroundColor = ColorStateList.valueOf(0x00000000);
        }
        ColorStateList secondaryColor = ta.getColorStateList(1);
        if (secondaryColor == null) {
            // This pressed-overlay default differs from StyleBuilder's 0xffaaaaaa.
            secondaryColor = ColorStateList.valueOf(0x30000000);
        }
        int radius = ta.getDimensionPixelSize(4, 0);
        // Each corner falls back to the shared radius at index 4. For example, radius 8px with
        // only index 6 set to 0 gives top 8, right 0, left 8 and bottom 8.
        int radiusTop = ta.getDimensionPixelSize(5, radius);
        int radiusRight = ta.getDimensionPixelSize(6, radius);
        int radiusLeft = ta.getDimensionPixelSize(7, radius);
        int radiusBottom = ta.getDimensionPixelSize(8, radius);
        int strokeWidth = ta.getDimensionPixelSize(9, 0);
        ColorStateList strokeColor = ta.getColorStateList(10);
        if (strokeColor == null) {
            strokeColor = ColorStateList.valueOf(0xff000000);
        }
        int dashWidth = ta.getDimensionPixelSize(11, 0);
        int dashGap = ta.getDimensionPixelSize(12, 0);

        ColorStateList secondaryBackgroundColor = ta.getColorStateList(2);
        if (secondaryBackgroundColor == null) secondaryBackgroundColor = ColorStateList.valueOf(0x00000000);
        ColorStateList secondaryStrokeColor = ta.getColorStateList(3);
        // Without its own attribute, the stroke of the catch-all state uses the normal stroke
        // colour.
        if (secondaryStrokeColor == null) secondaryStrokeColor = strokeColor;


        // Recycled after the last attribute read; no ta access may follow this line.
        ta.recycle();
        Drawable drawable = createDrawable(backgroundColor, radiusTop, radiusRight, radiusLeft, radiusBottom, strokeWidth, strokeColor, dashWidth, dashGap);
        Drawable drawable1 = createDrawable(secondaryBackgroundColor, radiusTop, radiusRight, radiusLeft, radiusBottom, strokeWidth, secondaryStrokeColor, dashWidth, dashGap);
        Drawable drawable2 = createDrawable(secondaryColor, radiusTop, radiusRight, radiusLeft, radiusBottom, strokeWidth, strokeColor, dashWidth, dashGap);
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{drawable, drawable2});

        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{
                android.R.attr.state_pressed,
                android.R.attr.state_enabled
        }, layerDrawable);
        stateListDrawable.addState(new int[]{android.R.attr.state_enabled}, drawable);
        stateListDrawable.addState(new int[]{}, drawable1);
        view.setBackgroundDrawable(stateListDrawable);
        view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    /**
     * Builds one shape from its corner radii, a stroke that is solid when dashWidth is 0 and
     * dashed otherwise, and a fill whose colour follows the view state through the colour list.
     */
    private static Drawable createDrawable(ColorStateList backgroundColor, float radiusTop, float radiusRight, float radiusLeft, float radiusBottom,
                                           int strokeWidth, ColorStateList strokeColor, float dashWidth, float dashGap) {
        Drawable drawable;
        // GradientDrawable accepts a ColorStateList in setStroke and setColor only from Lollipop,
        // so older versions use GradientDrawableCompat with the same calls.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            GradientDrawable gradient = new GradientDrawable();
            drawable = gradient;
            // setCornerRadii takes x/y pairs clockwise from the top-left. So radiusTop rounds the
            // top-left corner, radiusRight the top-right, radiusLeft the bottom-right and
            // radiusBottom the bottom-left.
            gradient.setCornerRadii(new float[]{
                    radiusTop, radiusTop,
                    radiusRight, radiusRight,
                    radiusLeft, radiusLeft,
                    radiusBottom, radiusBottom,
            });
            gradient.setStroke(strokeWidth, strokeColor, dashWidth, dashGap);
            gradient.setColor(backgroundColor);
        } else {
            GradientDrawableCompat gradient = new GradientDrawableCompat();
            drawable = gradient;
            gradient.setCornerRadii(new float[]{
                    radiusTop, radiusTop,
                    radiusRight, radiusRight,
                    radiusLeft, radiusLeft,
                    radiusBottom, radiusBottom,
            });
            gradient.setStroke(strokeWidth, strokeColor, dashWidth, dashGap);
            gradient.setColor(backgroundColor);
        }
        return drawable;
    }

    /**
     * Square-cornered form of setStateBackgroundRadius, with radius 0.
     */
    public static void setStateBackground(View view, ColorStateList colorNormal, ColorStateList colorDisable, ColorStateList colorFocused) {
        setStateBackgroundRadius(view, colorNormal, colorDisable, colorFocused, 0);
    }

    /**
     * Resolves the three colour resources through the view's Resources before delegating.
     */
    public static void setStateBackgroundRes(View view, int colorNormalRes, int colorDisableRes, int colorFocusedRes) {
        setStateBackground(view,
                view.getResources().getColorStateList(colorNormalRes),
                view.getResources().getColorStateList(colorDisableRes),
                view.getResources().getColorStateList(colorFocusedRes));
    }

    /**
     * Uses the same three-state layout with no stroke, passing width 0, a null colour and no
     * dashes. colorNormal shows when enabled, colorFocused is layered over it while pressed and
     * enabled, and colorDisable shows in every other state.
     */
    public static void setStateBackgroundRadius(View view, ColorStateList colorNormal, ColorStateList colorDisable, ColorStateList colorFocused, int cornerRadius) {
        Drawable drawable = createDrawable(colorNormal, cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0, null, 0, 0);
        Drawable drawable1 = createDrawable(colorDisable, cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0, null, 0, 0);
        Drawable drawable2 = createDrawable(colorFocused, cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0, null, 0, 0);
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{drawable, drawable2});

        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{
                android.R.attr.state_pressed,
                android.R.attr.state_enabled
        }, layerDrawable);
        stateListDrawable.addState(new int[]{android.R.attr.state_enabled}, drawable);
        stateListDrawable.addState(new int[]{}, drawable1);
        view.setBackgroundDrawable(stateListDrawable);
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
    }

    /**
     * cornerRadiusRes is a dimension resource, converted to whole pixels by getDimensionPixelSize
     * before use.
     */
    public static void setStateBackgroundResRadius(View view, int colorNormalRes, int colorDisableRes, int colorFocusedRes, int cornerRadiusRes) {
        setStateBackgroundRadius(view,
                view.getResources().getColorStateList(colorNormalRes),
                view.getResources().getColorStateList(colorDisableRes),
                view.getResources().getColorStateList(colorFocusedRes),
                view.getResources().getDimensionPixelSize(cornerRadiusRes));
    }


}
