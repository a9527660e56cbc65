// Replacement for the flying sticker library (com.xiaopo.flying.sticker), which no reachable
// registry serves: own code written from EditorActivity and ActivityEditorBinding, with only the
// members they use.
package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

/** What a BitmapStickerIcon does with the gesture that starts on it; a tap needs only up. */
public interface StickerIconEvent {
    default void onActionDown(StickerView stickerView, MotionEvent event) {
    }

    default void onActionMove(StickerView stickerView, MotionEvent event) {
    }

    void onActionUp(StickerView stickerView, MotionEvent event);
}
