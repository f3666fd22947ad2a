/*
 * Drawable that paints a bitmap through a BitmapShader on its single Paint. onBoundsChange
 * rebuilds the shader's matrix, so draw only fills one circle with that paint. Alpha and colour
 * filter are set on the same paint and trigger a redraw.
 */
package com.customer.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/**
 * Draws a bitmap as a circle: the bitmap is scaled to the bounds, and the largest circle centred
 * in them is filled with it. Outside the circle stays transparent.
 */
public class RoundImage extends Drawable {

    private final Bitmap mBitmap;
    private final Paint mPaint;

    public RoundImage(Bitmap bitmap) {
        mBitmap = bitmap;
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        // CLAMP repeats the edge pixels outside the bitmap; since the bitmap is scaled to the
        // bounds, the circle never reaches past it.
        mPaint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        Matrix matrix = new Matrix();
        // The two axes are scaled separately, so the image is stretched, not cropped: a 100×50
        // bitmap in 200×200 bounds gets scale 2 by 4.
        matrix.setScale((float) bounds.width() / mBitmap.getWidth(),
                (float) bounds.height() / mBitmap.getHeight());
        // Applied after scaling so the shader's origin follows the bounds' top-left corner instead
        // of the canvas origin.
        matrix.postTranslate(bounds.left, bounds.top);
        mPaint.getShader().setLocalMatrix(matrix);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // The radius is half the shorter side: 200×120 bounds give radius 60, centred in the
        // middle of the bounds.
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(),
                Math.min(bounds.width(), bounds.height()) / 2f, mPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        mPaint.setColorFilter(cf);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the corners outside the circle stay transparent.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        // The intrinsic size is the bitmap's own size; the bounds may differ.
        return mBitmap.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return mBitmap.getHeight();
    }
}
