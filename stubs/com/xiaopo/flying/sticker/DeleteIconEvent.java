// Replacement for the flying sticker library (com.xiaopo.flying.sticker), which no reachable
// registry serves: own code written from EditorActivity and ActivityEditorBinding, with only the
// members they use.
package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

/** A tap on the icon removes the current sticker. */
public class DeleteIconEvent implements StickerIconEvent {
    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        stickerView.removeCurrentSticker();
    }
}
