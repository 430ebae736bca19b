// Stand-in for AndEngine's SoundManager: there is no sound device here.
package org.andengine.audio.sound;

/**
 * This holds no sound pool, unlike AndEngine's manager.
 */
public class SoundManager {
}
