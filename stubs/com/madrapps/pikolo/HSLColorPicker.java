// Replacement for the pikolo colour picker (com.madrapps.pikolo), which no reachable registry
// serves: own code written from the add-text dialog, with only the members it uses.
package com.madrapps.pikolo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.graphics.ColorUtils;

/**
 * A band of hues from left to right, at full saturation and lightness 0.5; touching it picks
 * the colour under the finger.
 */
public class HSLColorPicker extends ColorPicker {
    private final Paint paint = new Paint();

    public HSLColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private static int hueColor(float hue) {
        return ColorUtils.HSLToColor(new float[]{hue % 360f, 1f, 0.5f});
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Stops every 60 degrees: between two of them the gradient is exactly the HSL hue ramp.
        int[] colors = new int[7];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = hueColor(i * 60f);
        }
        paint.setShader(new LinearGradient(0, 0, w, 0, colors, null, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = Math.max(0, Math.min(event.getX(), getWidth()));
        if (listener != null) {
            listener.onColorSelected(hueColor(360f * x / Math.max(1, getWidth())));
        }
        return true;
    }
}
