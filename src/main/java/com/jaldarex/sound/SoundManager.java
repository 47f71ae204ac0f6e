/*
 * Wraps one SoundPool as a singleton. Callers run createInstance, then setSoundIds with resource
 * ids, then loadSounds. play takes a resource id and plays it only when sound is enabled and its
 * entry has a positive pool id and is marked loaded. The pool's load callback marks entries and
 * calls the listener when the sample with the largest assigned pool id completes. release frees
 * the pool.
 */
package com.jaldarex.sound;

import android.app.Activity;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SoundManager {
	private HashMap<Integer, SoundEntry> sounds;
	private SoundPool soundPool;
	private List<Integer> soundIds;

	private static SoundManager instance;
	private boolean enabled;

	public static synchronized SoundManager getInstance() {
		return instance;
	}

	/**
	 * Searches linearly by pool sample id, not by resource id, and returns null when nothing
	 * matches.
	 */
	private SoundEntry findEntry(int soundId) {
		for (Map.Entry<Integer, SoundEntry> entry : sounds.entrySet()) {
			SoundEntry soundEntry = entry.getValue();
			if (soundEntry.getId() == soundId) {
				return soundEntry;
			}
		}

		return null;
	}

	public static void createInstance() {
		if (instance == null) {
			instance = new SoundManager();
		}
	}

	private int getMaxId() {
		// Starting at 0 means the result is 0 while no entry has a positive pool id yet.
		int maxId = 0;
		for (Map.Entry<Integer, SoundEntry> entry : sounds.entrySet()) {
			SoundEntry soundEntry = entry.getValue();
			maxId = (soundEntry.getId() > maxId) ? soundEntry.getId() : maxId;
		}

		return maxId;
	}

	public void play(int id) {
		if (isEnabled()) {
			SoundEntry entry = sounds.get(id);
			// An id of 0 means the pool has not yet returned a sample id for this sound.
			if (entry.getId() > 0 && entry.isLoaded()) {
				soundPool.play(entry.getId(), 0.99f, 0.99f, 1, 0, 1.0f);
			}
		}
	}

	public void loadSounds(Activity activity, final SoundLoadListener listener)
			throws Exception {
		// Loading needs a non-empty id list set beforehand.
		if ((soundIds == null) || (soundIds.size() == 0))
			throw new Exception("Sounds not set");

		// Allows up to 10 streams at once on the music stream.
		soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 100);

		/*
		 * Marks each sound as loaded when its load completes and notifies the
		 * listener once the sound with the highest id is done.
		 */
		soundPool
				.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
					@Override
					public void onLoadComplete(SoundPool soundPool,
											   int sample_id, int status) {

						SoundEntry entry = findEntry(sample_id);
						if (entry != null) {
							entry.setLoaded(status == 0); // 0 is SUCCESS
						}

						if (sample_id == getMaxId()) {
							listener.onAllSoundsLoaded();
						}

					}

				});

		int count = 0;

		int soundIdsCnt = soundIds.size();
		// Keyed by resource id, so a duplicate id in the list collapses into one entry.
		sounds = new HashMap<Integer, SoundEntry>();
		for (int i = 0; i < soundIdsCnt; i++) {
			sounds.put(soundIds.get(i), new SoundEntry(0, false));
		}

		for (Map.Entry<Integer, SoundEntry> entry : sounds.entrySet()) {
			count++;
			// The third argument is the load priority. For three entries count gives 1, 2 and 3,
			// in map iteration order. The returned sample id replaces the placeholder 0.
			entry.getValue().setId(
					soundPool.load(activity, entry.getKey(), count));
		}

	}

	/*
	 * Sound Ids is a list of resource ids.
	 */
	public void setSoundIds(List<Integer> soundIds) {
		this.soundIds = soundIds;
	}

	public void setEnabled(boolean isEnabled) {
		this.enabled = isEnabled;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void release() {
		if (soundPool != null) {
			soundPool.release();
		}
	}

	/**
	 * id holds the pool sample id, which is 0 until load returns, and loaded is set by the
	 * completion callback.
	 */
	private class SoundEntry {
		private int id;
		private boolean loaded;

		public SoundEntry(int id, boolean loaded) {
			this.loaded = loaded;
			this.id = id;
		}

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setLoaded(boolean loaded) {
			this.loaded = loaded;
		}

		public boolean isLoaded() {
			return loaded;
		}
	}
}
