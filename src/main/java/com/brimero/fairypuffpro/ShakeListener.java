/*
 * Callback that ShakeDetector calls once for each detected shake.
 */
package com.brimero.fairypuffpro;

public interface ShakeListener {
    void onShake();
}
