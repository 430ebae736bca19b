// Stand-in for AndEngine's Music: keeps volume and looping; a clip that does not loop stops once its length has passed.
package org.andengine.audio.music;

import android.os.SystemClock;

public class Music {
	private final long mDurationMillis;
	private float mVolume = 1;
	private boolean mLooping, mPlaying;
	private long mStartedAt, mPlayedMillis;

	Music(final long pDurationMillis) {
		this.mDurationMillis = pDurationMillis;
	}

	public void play() {
		this.mPlaying = true;
		// A second play while playing restarts the clock here, whereas the real player just keeps
		// going.
		this.mStartedAt = SystemClock.uptimeMillis();
	}

	public void pause() {
		if (this.isPlaying()) {
			this.mPlaying = false;
			this.mPlayedMillis = SystemClock.uptimeMillis() - this.mStartedAt;
		}
	}

	public void resume() {
		this.mPlaying = true;
		this.mStartedAt = SystemClock.uptimeMillis() - this.mPlayedMillis;
	}

	public boolean isPlaying() {
		if (this.mPlaying && !this.mLooping && SystemClock.uptimeMillis() - this.mStartedAt >= this.mDurationMillis) {
			this.mPlaying = false;
		}
		return this.mPlaying;
	}

	public void setLooping(final boolean pLooping) {
		this.mLooping = pLooping;
	}

	public float getVolume() {
		return this.mVolume;
	}

	public void setVolume(final float pVolume) {
		this.mVolume = pVolume;
	}
}
