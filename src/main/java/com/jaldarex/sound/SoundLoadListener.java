/*
 * Callback run when loading of sounds is considered finished.
 */
package com.jaldarex.sound;

public interface SoundLoadListener {
	void onAllSoundsLoaded();
}
