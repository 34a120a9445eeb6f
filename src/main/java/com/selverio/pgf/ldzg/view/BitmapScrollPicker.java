/*
 * Draws each bitmap at the picker's item width with its aspect ratio kept and centred vertically;
 * ScrollPickerView supplies each item's left edge.
 */
package com.selverio.pgf.ldzg.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

/** A ScrollPickerView of bitmaps, each scaled to the item width and centred vertically. */
public class BitmapScrollPicker extends ScrollPickerView<Bitmap> {
    /**
     * One rectangle is reused for every item, so drawing allocates nothing.
     */
    private final RectF rect = new RectF();

    public BitmapScrollPicker(Context context) {
        this(context, null);
    }

    public BitmapScrollPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawItem(Canvas canvas, Bitmap bitmap, float left) {
        // A 200x100 bitmap with itemSize 120 gets height 100 * 120 / 200 = 60.
        float height = bitmap.getHeight() * itemSize / bitmap.getWidth();
        float top = (getHeight() - height) / 2;
        rect.set(left, top, left + itemSize, top + height);
        canvas.drawBitmap(bitmap, null, rect, null);
    }
}
