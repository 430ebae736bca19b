// Stand-in for AndEngine's Sound: keeps its volume and counts its plays; nothing is heard.
package org.andengine.audio.sound;

public class Sound {
	private float mVolume = 1;
	private int mPlayCount;

	public void play() {
		this.mPlayCount++;
	}

	public float getVolume() {
		return this.mVolume;
	}

	public void setVolume(final float pVolume) {
		this.mVolume = pVolume;
	}

	/**
	 * AndEngine's Sound has no such counter.
	 */
	public int getPlayCount() {
		return this.mPlayCount;
	}
}
