// Replacement for the pikolo colour picker (com.madrapps.pikolo), which no reachable registry
// serves: own code written from the add-text dialog, with only the members it uses.
package com.madrapps.pikolo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.madrapps.pikolo.listeners.SimpleColorSelectionListener;

/** A view that reports the colours the user picks on it. */
public abstract class ColorPicker extends View {
    protected SimpleColorSelectionListener listener;

    public ColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColorSelectionListener(SimpleColorSelectionListener listener) {
        this.listener = listener;
    }
}
