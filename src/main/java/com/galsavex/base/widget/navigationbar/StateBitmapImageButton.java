/*
 * An image view that gives its bitmap image a pressed look. When the image is a bitmap it becomes
 * a two-state drawable: while pressed and enabled, a copy shows with every non-transparent pixel
 * painted in maskColor, and in any other state the plain bitmap shows. If the image is not a
 * bitmap, a bitmap background is wrapped the same way. The constructor and setStyle both read
 * maskColor through resolveAttrs, which recycles the array and calls refreshView. Once
 * construction ends, each image or background setter calls refreshView again.
 */
package com.galsavex.base.widget.navigationbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.galsavex.base.R;

public class StateBitmapImageButton extends AppCompatImageView implements StyleSettable {

    /**
     * Fallback colour, kept by resolveAttrs when a style does not set maskColor.
     */
    private int maskColor = getResources().getColor(R.color.default_mask_color);
    /**
     * Field initializers run only after the super constructor, so this stays false while
     * AppCompatImageView's constructor calls the overridden setters, and those calls skip
     * refreshView.
     */
    private boolean initialized;

    public StateBitmapImageButton(Context context) {
        this(context, null);
    }

    public StateBitmapImageButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.imageButtonStyle);
    }

    public StateBitmapImageButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setBackgroundColor(Color.TRANSPARENT);
        // Attributes come from the XML, then defStyle, then Default_BitmapImageButton_Style when
        // neither sets them.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StateBitmapImageButton,
                defStyle, R.style.Default_BitmapImageButton_Style);
        resolveAttrs(typedArray);
        // Set after the first refresh, so from here on every setter wraps the new drawable.
        initialized = true;
    }

    @Override
    public void setStyle(int styleResId) {
        // An image or background wrapped before goes back to its plain bitmap, so the new mask applies.
        if (getDrawable() instanceof StateListDrawable && getDrawable().getCurrent() instanceof BitmapDrawable)
            super.setImageDrawable(getDrawable().getCurrent());
        if (getBackground() instanceof StateListDrawable && getBackground().getCurrent() instanceof BitmapDrawable)
            super.setBackgroundDrawable(getBackground().getCurrent());
        // Reads only the style resource and no XML attributes, so a missing maskColor keeps the
        // current colour.
        TypedArray typedArray = getContext().obtainStyledAttributes(styleResId, R.styleable.StateBitmapImageButton);
        resolveAttrs(typedArray);
    }

    @Override
    public void resolveAttrs(@NonNull TypedArray typedArray) {
        maskColor = typedArray.getColor(R.styleable.StateBitmapImageButton_maskColor, maskColor);
        // The array is recycled here, so callers must not touch it afterwards.
        typedArray.recycle();
        // 刷新一下view
        refreshView();
    }


    @Override
    public void refreshView() {
        final Drawable drawable = getDrawable();
        final Drawable background = getBackground();
        // The image wins: the background is wrapped only when the image is not a bitmap. The
        // setter below calls refreshView again, but then it sees a StateListDrawable, not a
        // BitmapDrawable, so the nesting stops.
        if (drawable != null && drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            setImageDrawable(createStateDrawable(bitmapDrawable, maskColor));
            if (background == null) {
                setBackgroundColor(Color.TRANSPARENT);
            }
        } else if (background != null && background instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) background;
            setBackgroundDrawable(createStateDrawable(bitmapDrawable, maskColor));
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (initialized) {
            refreshView();
        }
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        super.setBackgroundDrawable(background);
        if (initialized) {
            refreshView();
        }
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        if (initialized) {
            refreshView();
        }
    }

    @Override
    public void setBackgroundResource(int resid) {
        super.setBackgroundResource(resid);
        if (initialized) {
            refreshView();
        }
    }

    @Override
    public void setBackground(Drawable background) {
        super.setBackground(background);
        if (initialized) {
            refreshView();
        }
    }

    private StateListDrawable createStateDrawable(final BitmapDrawable bitmapDrawable, final int mask) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        // StateListDrawable uses the first state that matches, and EMPTY_STATE_SET matches every
        // state, so the pressed entry must be added first.
        stateListDrawable.addState(View.PRESSED_ENABLED_STATE_SET, createPressedDrawable(bitmapDrawable, mask));
        stateListDrawable.addState(View.EMPTY_STATE_SET, bitmapDrawable);
        return stateListDrawable;
    }

    private Drawable createPressedDrawable(BitmapDrawable bitmapDrawable, int mask) {
        Bitmap bitmapOld = bitmapDrawable.getBitmap();
        // Works on a mutable ARGB_8888 copy, so the source bitmap stays unchanged.
        Bitmap bitmapNew = bitmapOld.copy(Bitmap.Config.ARGB_8888, true);
        int width = bitmapNew.getWidth();
        int height = bitmapNew.getHeight();
        int pixelsTotal = width * height;
        int[] pixels = new int[pixelsTotal];
        bitmapNew.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixelsTotal; i++) {
            // Only fully transparent pixels (0x00000000) are kept; even a faint pixel becomes the
            // mask. For example, a 2x2 bitmap with one transparent pixel yields three mask pixels.
            if (pixels[i] != Color.TRANSPARENT) {
                pixels[i] = mask;
            }
        }
        Bitmap gradientBitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmapNew);
        // With a null paint the mask is drawn over the copy, so an opaque mask hides the original
        // and a translucent one lets it show through.
        canvas.drawBitmap(gradientBitmap, 0f, 0f, null);
        return new BitmapDrawable(getResources(), bitmapNew);
    }
}
