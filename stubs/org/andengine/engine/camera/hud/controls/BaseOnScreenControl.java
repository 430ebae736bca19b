// Stand-in for AndEngine's BaseOnScreenControl: the scene type of an on-screen control.
package org.andengine.engine.camera.hud.controls;

import org.andengine.entity.scene.Scene;

public abstract class BaseOnScreenControl extends Scene {
}
