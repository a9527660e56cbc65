// Replacement for the flying sticker library (com.xiaopo.flying.sticker), which no reachable
// registry serves: own code written from EditorActivity and ActivityEditorBinding, with only the
// members they use.
package com.xiaopo.flying.sticker;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;

/** Dragging the icon scales and rotates the current sticker about its centre. */
public class ZoomIconEvent implements StickerIconEvent {
    private final Matrix downMatrix = new Matrix();
    private PointF center;
    private float downDistance;
    private float downAngle;

    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {
        Sticker sticker = stickerView.getCurrentSticker();
        if (sticker != null) {
            downMatrix.set(sticker.getMatrix());
            center = sticker.getMappedCenterPoint();
            downDistance = distance(event);
            downAngle = angle(event);
        }
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
        Sticker sticker = stickerView.getCurrentSticker();
        if (sticker != null && center != null && downDistance > 0) {
            float scale = distance(event) / downDistance;
            Matrix matrix = sticker.getMatrix();
            matrix.set(downMatrix);
            matrix.postScale(scale, scale, center.x, center.y);
            matrix.postRotate(angle(event) - downAngle, center.x, center.y);
            stickerView.invalidate();
        }
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        center = null;
    }

    private float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX() - center.x, event.getY() - center.y);
    }

    private float angle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY() - center.y, event.getX() - center.x));
    }
}
