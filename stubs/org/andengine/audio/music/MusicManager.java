// Stand-in for AndEngine's MusicManager: there is no sound device here.
package org.andengine.audio.music;

/**
 * This keeps no music list or master volume, unlike AndEngine's manager.
 */
public class MusicManager {
}
