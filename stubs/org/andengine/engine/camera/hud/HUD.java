// Stand-in for AndEngine's HUD: a scene updated and touched above the camera's main scene.
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

public class HUD extends Scene {
}
