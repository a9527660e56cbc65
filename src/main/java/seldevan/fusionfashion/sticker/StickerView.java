/*
 * Draws one bitmap through a matrix and lets the user drag it, resize and rotate it about its
 * centre, mirror it, or ask to delete it. The matrix stays unset until the view first has a size.
 * Each gesture starts by copying matrix into savedMatrix at ACTION_DOWN, and every ACTION_MOVE
 * rebuilds matrix from that copy plus the whole movement so far, so steps never compound.
 * corners() maps the bitmap's corners and centre into view coordinates; onDraw uses them for the
 * border and handles, and onTouchEvent uses them for hit tests. setOperationListener must be
 * called before a touch can reach a handle or the image, because those touches call the listener.
 */
package seldevan.fusionfashion.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import seldevan.fusionfashion.R;

/**
 * One image sticker, laid over the photo at the size of its parent. In edit mode it draws a border
 * and three handles at the image's corners: delete (right top), flip (left top) and resize and
 * rotate (right bottom). Touches outside the image and its handles are not taken, so they reach
 * the views beneath.
 */
public class StickerView extends View {
    /**
     * Touch modes: NONE between gestures, DRAG moves the image, RESIZE scales and rotates it from
     * the right-bottom handle.
     */
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int RESIZE = 2;

    /**
     * Maps bitmap coordinates to view coordinates; mirroring is kept apart in the mirrored flag.
     */
    private final Matrix matrix = new Matrix();
    /**
     * Copy of matrix taken at ACTION_DOWN, the base that each ACTION_MOVE starts again from.
     */
    private final Matrix savedMatrix = new Matrix();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Drawable deleteHandle;
    private final Drawable flipHandle;
    private final Drawable resizeHandle;
    private Bitmap bitmap;
    /**
     * Set by place() and cleared by setBitmap, so a new bitmap is centred again at the next draw
     * or touch.
     */
    private boolean placed;
    private boolean inEdit;
    /**
     * Applied only to the canvas in onDraw, so corners(), the handles and onImage ignore it.
     */
    private boolean mirrored;
    private OperationListener operationListener;
    private int mode = NONE;
    /**
     * Pointer position at ACTION_DOWN; a drag translates by the total offset from here.
     */
    private float startX;
    private float startY;
    /**
     * Distance and angle in degrees from the image centre to the pointer when the resize handle
     * was pressed.
     */
    private float startDistance;
    private float startAngle;

    public StickerView(Context context) {
        super(context);
        deleteHandle = ContextCompat.getDrawable(context, R.drawable.delete);
        flipHandle = ContextCompat.getDrawable(context, R.drawable.icon_flip);
        resizeHandle = ContextCompat.getDrawable(context, R.drawable.icon_resize);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        // Two density-independent pixels turned into screen pixels, so the border looks the same
        // thickness on every display density.
        borderPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // Clearing placed makes place() fit and centre the new bitmap instead of keeping the old
        // transform.
        placed = false;
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    /** Centres the image at half the smaller side of the view, once the view has a size. */
    private void place() {
        // Runs once per bitmap, and only after layout has given the view a nonzero size. Example:
        // a 400x300 view and a 100x50 bitmap give scale 150/100 = 1.5, an image of 150x75, and a
        // translation of (125, 112.5).
        if (!placed && bitmap != null && getWidth() > 0 && getHeight() > 0) {
            float scale = Math.min(getWidth(), getHeight()) / 2f
                    / Math.max(bitmap.getWidth(), bitmap.getHeight());
            matrix.setScale(scale, scale);
            matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2f,
                    (getHeight() - bitmap.getHeight() * scale) / 2f);
            placed = true;
        }
    }

    /** Left-top, right-top, left-bottom, right-bottom corners and the centre, in view coordinates. */
    private float[] corners() {
        // Because the points go through matrix, they follow any rotation. Indices 8 and 9 hold the
        // centre, which resizing uses as its pivot.
        float w = bitmap.getWidth();
        float h = bitmap.getHeight();
        float[] points = {0, 0, w, 0, 0, h, w, h, w / 2, h / 2};
        matrix.mapPoints(points);
        return points;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        place();
        // Saving and restoring keeps the matrix off the border and handles drawn afterwards, so
        // they stay the same size at any zoom.
        canvas.save();
        canvas.concat(matrix);
        if (mirrored) {
            // Mirrors about the bitmap's own centre after concat, so the image flips in place
            // instead of jumping sideways.
            canvas.scale(-1, 1, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
        }
        canvas.drawBitmap(bitmap, 0, 0, null);
        canvas.restore();
        if (inEdit) {
            float[] c = corners();
            // Joins the corners in the order left-top, right-top, right-bottom, left-bottom, so
            // the border stays a closed rotated quadrilateral.
            canvas.drawLine(c[0], c[1], c[2], c[3], borderPaint);
            canvas.drawLine(c[2], c[3], c[6], c[7], borderPaint);
            canvas.drawLine(c[6], c[7], c[4], c[5], borderPaint);
            canvas.drawLine(c[4], c[5], c[0], c[1], borderPaint);
            drawHandle(canvas, deleteHandle, c[2], c[3]);
            drawHandle(canvas, flipHandle, c[0], c[1]);
            drawHandle(canvas, resizeHandle, c[6], c[7]);
        }
    }

    private static void drawHandle(Canvas canvas, Drawable handle, float x, float y) {
        // Half the intrinsic width is used for both sides, so the handle is a square centred on
        // the corner point.
        int r = handle.getIntrinsicWidth() / 2;
        handle.setBounds(Math.round(x) - r, Math.round(y) - r, Math.round(x) + r, Math.round(y) + r);
        handle.draw(canvas);
    }

    private static boolean onHandle(Drawable handle, float hx, float hy, float x, float y) {
        // Circular hit area whose radius matches the drawn handle's half width.
        return Math.hypot(x - hx, y - hy) <= handle.getIntrinsicWidth() / 2f;
    }

    private boolean onImage(float x, float y) {
        // Maps the touch back into bitmap coordinates. Example: with scale 2 and translation (100,
        // 100), a touch at (150, 120) maps to (25, 10). A matrix that cannot be inverted, such as
        // one scaled to zero, counts as a miss.
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[0] <= bitmap.getWidth()
                && point[1] >= 0 && point[1] <= bitmap.getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        place();
        float x = event.getX();
        float y = event.getY();
        float[] c = corners();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The snapshot is taken on every ACTION_DOWN, even one that misses, so a later
                // move always starts from the current transform.
                savedMatrix.set(matrix);
                startX = x;
                startY = y;
                // Handles are tested only in edit mode, in the order delete, flip, resize, so
                // where handles overlap the earlier one wins. A delete or flip tap leaves mode as
                // NONE, so moves that follow it do nothing.
                if (inEdit && onHandle(deleteHandle, c[2], c[3], x, y)) {
                    operationListener.onDeleteClick();
                } else if (inEdit && onHandle(flipHandle, c[0], c[1], x, y)) {
                    mirrored = !mirrored;
                    invalidate();
                } else if (inEdit && onHandle(resizeHandle, c[6], c[7], x, y)) {
                    mode = RESIZE;
                    // Both values are measured from the centre c[8], c[9], which later moves are
                    // compared against.
                    startDistance = (float) Math.hypot(x - c[8], y - c[9]);
                    startAngle = (float) Math.toDegrees(Math.atan2(y - c[9], x - c[8]));
                } else if (onImage(x, y)) {
                    mode = DRAG;
                    operationListener.onEdit(this);
                    operationListener.onTop(this);
                } else {
                    // Returning false on ACTION_DOWN lets the touch reach the views beneath, and
                    // this view gets no more events from that gesture.
                    return false;
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    // Example: down at (100, 100) and a move to (130, 150) put savedMatrix's
                    // translation plus (30, 50) into matrix, however many moves came in between.
                    matrix.set(savedMatrix);
                    matrix.postTranslate(x - startX, y - startY);
                    invalidate();
                } else if (mode == RESIZE && startDistance > 0) {
                    // The centre does not move while resizing, so the current one is the pivot.
                    float scale = (float) Math.hypot(x - c[8], y - c[9]) / startDistance;
                    // The startDistance check skips a press made exactly on the centre, which
                    // would divide by zero. Example: a start distance of 50 and 45 degrees, then
                    // 100 and 135 degrees, give a scale of 2 and a 90 degree turn.
                    float angle = (float) Math.toDegrees(Math.atan2(y - c[9], x - c[8]));
                    // Both operations start again from savedMatrix, so the scale and angle are
                    // totals since the press, not steps added to the last move.
                    matrix.set(savedMatrix);
                    matrix.postScale(scale, scale, c[8], c[9]);
                    matrix.postRotate(angle - startAngle, c[8], c[9]);
                    invalidate();
                }
                return true;
            default:
                // ACTION_UP, ACTION_CANCEL and pointer actions all end the gesture, so the next
                // ACTION_MOVE changes nothing until a new press.
                mode = NONE;
                return true;
        }
    }

    /**
     * onDeleteClick fires from the delete handle; onEdit and then onTop fire, in that order, when
     * the image body is pressed.
     */
    public interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerView stickerView);

        void onTop(StickerView stickerView);
    }
}
