// Replacement for the pikolo colour picker (com.madrapps.pikolo), which no reachable registry
// serves: own code written from the add-text dialog, with only the members it uses.
package com.madrapps.pikolo.listeners;

public class SimpleColorSelectionListener {
    public void onColorSelected(int color) {
    }
}
