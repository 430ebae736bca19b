/*
 * Shows one full-screen splash image, then after two seconds opens MenuUtama and finishes itself.
 * The back key is swallowed, so the timer is the only way off this screen.
 */
package dedo.siapselem.menu;

import android.content.Intent;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.util.FPSLogger;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.ui.activity.SimpleBaseGameActivity;

public class Splash extends SimpleBaseGameActivity {

	/**
	 * Logical scene size, matching the 1024×600 camera used by the menu activities.
	 */
	private static final float CAMERA_WIDTH = 1024;
	private static final float CAMERA_HEIGHT = 600;

	private Camera camera;
	private Scene mScene;

	private BitmapTextureAtlas splashTexture;
	private TextureRegion splashRegion;

	/**
	 * The empty body swallows the back key, so the splash cannot be dismissed before the timer
	 * fires.
	 */
	@Override
	public void onBackPressed() {

	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		this.camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		final EngineOptions engineOptions = new EngineOptions(true,
				ScreenOrientation.LANDSCAPE_SENSOR, new FillResolutionPolicy(),
				this.camera);

		engineOptions.getAudioOptions().setNeedsSound(true);
		engineOptions.getAudioOptions().setNeedsMusic(true);
		return engineOptions;
	}

	@Override
	protected void onCreateResources() {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

		// The atlas is 1025 wide because the image is placed at x=1.
		this.splashTexture = new BitmapTextureAtlas(this.getTextureManager(),
				1025, 600);
		this.splashRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.splashTexture, this, "splash.jpg", 1, 0);
		this.splashTexture.load();
	}

	@Override
	protected Scene onCreateScene() {
		this.mEngine.registerUpdateHandler(new FPSLogger());

		this.mScene = new Scene();

		final Sprite splash = new Sprite(0, 0, this.splashRegion,
				this.getVertexBufferObjectManager());
		this.mScene.attachChild(splash);

		// Waktu untuk pindah ke menu utama ==================================
		this.mScene.registerUpdateHandler(new TimerHandler(2,
				new ITimerCallback() {
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						// pindah ke menu utama
						final Intent me = new Intent(Splash.this,
									MenuUtama.class);
						Splash.this.startActivity(me);
						// Finishing removes the splash from the back stack, so back from the main
						// menu does not show it again.
						Splash.this.finish();
					}
				}));

		return this.mScene;
	}
}
