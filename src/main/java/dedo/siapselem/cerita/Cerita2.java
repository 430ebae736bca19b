/*
 * Shows one illustrated story page as an AndEngine game activity: a sky, cloud and land parallax
 * background, looping animated sprites, a full-width story image and a two-button menu, drawn on a
 * render surface that shares the screen with an ad banner. The engine calls onCreateEngineOptions,
 * then onCreateResources, then onCreateScene, so every texture region, the drip sound and the
 * bgMusic track must be loaded before the scene builds sprites from them. A touch sprite starts
 * the narration music, and a 0.1-second timer swaps it with a second sprite depending on whether
 * the music is playing. The menu buttons store a page number under "HALAMAN_KE" in default shared
 * preferences and replace this activity with Cerita3 or Cerita1, while back returns to MenuUtama.
 */
package dedo.siapselem.cerita;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import dedo.siapselem.menu.MenuUtama;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.engine.LimitedFPSEngine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.AutoParallaxBackground;
import org.andengine.entity.scene.background.ParallaxBackground;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.entity.scene.menu.item.decorator.ScaleMenuItemDecorator;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.util.FPSLogger;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.debug.Debug;

/**
 * Implements the menu click listener so createMenuScene can register this activity to handle its
 * own two buttons.
 */
public class Cerita2 extends SimpleBaseGameActivity implements
		MenuScene.IOnMenuItemClickListener {

	// ===========================================================
	// Constants
	// ===========================================================

	private static int CAMERA_WIDTH = 1024;
	/**
	 * Camera size sets the world coordinate space: every sprite position below, such as 930,150,
	 * is in this 1024x600 space, which FillResolutionPolicy stretches to the screen.
	 */
	private static int CAMERA_HEIGHT = 600;

	/**
	 * IDs handed to the SpriteMenuItems; onMenuItemClicked switches on them, so the two values
	 * must stay distinct.
	 */
	protected static final int LANJUT = 1;
	protected static final int KEMBALI = 2;

	// ===========================================================
	// Fields
	// ===========================================================
	private Scene mScene;
	private Camera camera;
	private AdView adView;

	/**
	 * narasi shows soundOFFRegion and takes touches, narasi2 sits at the same spot with
	 * soundONRegion; the timer in onCreateScene makes one visible and hides the other.
	 */
	private Sprite narasi, narasi2;
	private Sound drip;
	private Vibrator v;
	/**
	 * Set in onCreateScene to 100 when the GETAR preference is true, else 0.
	 */
	private int vibrate_value;// getar
	/**
	 * Read from default shared preferences in onCreateScene, defaulting to true when the key is
	 * absent.
	 */
	private boolean cek_sound, cek_getar;

	/**
	 * Created non-looping, so isPlaying turns false once the track ends, which the timer uses to
	 * bring narasi back.
	 */
	private Music bgMusic;

	private TextureRegion soundONRegion;
	private TextureRegion soundOFFRegion;
	private BitmapTextureAtlas soundTexture;

	private TextureRegion awanRegion;
	private BitmapTextureAtlas awanTexture;

	private TextureRegion pagarRegion;
	private BitmapTextureAtlas pagarTexture;

	private TextureRegion langitRegion;
	private BitmapTextureAtlas langitTexture;

	private TextureRegion landRegion;
	private BitmapTextureAtlas landTexture;

	private TextureRegion lanjutRegion;
	private BitmapTextureAtlas lanjutTexture;

	private TextureRegion kembaliRegion;
	private BitmapTextureAtlas kembaliTexture;

	private TextureRegion cerita1Region;
	private BitmapTextureAtlas cerita1Texture;

	private TiledTextureRegion siapselemRegion;
	private BuildableBitmapTextureAtlas siapselemTextureAtlas;

	private TiledTextureRegion doglagRegion;
	private BuildableBitmapTextureAtlas doglagTextureAtlas;

	private TiledTextureRegion matahariRegion;
	private BuildableBitmapTextureAtlas matahariTextureAtlas;

	private TiledTextureRegion siapRegion;
	private BuildableBitmapTextureAtlas siapTextureAtlas;

	private TiledTextureRegion siap2Region;
	private BuildableBitmapTextureAtlas siap2TextureAtlas;

	protected MenuScene menuScene;

	@Override
	protected void onSetContentView() {
		// Replaces the base activity's view setup so the surface can sit in a FrameLayout beside
		// the ad; mEngine already exists here because onCreateEngine runs before onSetContentView.
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		this.mRenderSurfaceView.setRenderer(this.mEngine, this);

		// The base helper's surface parameters are cast so the FrameLayout.LayoutParams copy
		// constructor accepts them and the surface keeps the engine's sizing.
		FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams(
				(ViewGroup.MarginLayoutParams) SimpleBaseGameActivity
						.createSurfaceViewLayoutParams());

		// ///////////ADMOB////////////////
		// Create an ad.
		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

		// Create an ad request. Check logcat output for the hashed device ID to
		// get test ads on a physical device.
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.build();

		// Start loading the ad in the background.
		adView.loadAd(adRequest);

		// Create a layout param for the ad view
		FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL/* for banner */);

		FrameLayout frameLayout = new FrameLayout(this);
		FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.FILL_PARENT);

		// The surface is added first and the ad second, so the banner is drawn over the bottom of
		// the game view.
		frameLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);

		frameLayout.addView(adView, adViewLayoutParams);

		this.setContentView(frameLayout, frameLayoutLayoutParams);
	}

	@Override
	public Engine onCreateEngine(EngineOptions pEngineOptions) {
		// Caps the engine at 40 updates per second to limit CPU and battery use.
		return new LimitedFPSEngine(pEngineOptions, 40);
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		// The vibrator service is fetched in the earliest engine callback, before any scene
		// exists.
		v = (Vibrator) getSystemService(VIBRATOR_SERVICE);

		camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);

		// The first argument requests fullscreen; LANDSCAPE_SENSOR lets the page flip between both
		// landscape orientations.
		final EngineOptions engineOptions = new EngineOptions(true,
				ScreenOrientation.LANDSCAPE_SENSOR, new FillResolutionPolicy(),
				camera);
		// Sound and music must be enabled here, or the sound and music managers used in
		// onCreateResources are not available.
		engineOptions.getAudioOptions().setNeedsSound(true);
		engineOptions.getAudioOptions().setNeedsMusic(true);
		return engineOptions;
	}

	@Override
	protected void onCreateResources() {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		// tombol musik
		soundTexture = new BitmapTextureAtlas(getTextureManager(), 101, 50);
		// Both icons go in one 101-pixel-wide atlas at x offsets 1 and 51, so each image must fit
		// within 50 pixels by 50.
		soundONRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(soundTexture, this, "sound_on.png", 1, 0);
		soundOFFRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(soundTexture, this, "sound_off.png", 51, 0);
		soundTexture.load();

		// Each plain atlas holds one image placed at x = 1, so an image w pixels wide needs an
		// atlas at least w + 1 wide; here awan fits if it is at most 1024 wide.
		awanTexture = new BitmapTextureAtlas(getTextureManager(), 1025, 339);
		awanRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				awanTexture, this, "awan.png", 1, 0);
		awanTexture.load();

		pagarTexture = new BitmapTextureAtlas(getTextureManager(), 265, 137);
		pagarRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(pagarTexture, this, "pagar.png", 1, 0);
		pagarTexture.load();

		cerita1Texture = new BitmapTextureAtlas(getTextureManager(), 1024, 180);
		// The cerita1 fields hold the asset "cerita2.png", the story image for this page.
		cerita1Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				cerita1Texture, this, "cerita2.png", 1, 0);
		cerita1Texture.load();

		// /button////
		lanjutTexture = new BitmapTextureAtlas(getTextureManager(), 208, 69);
		lanjutRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				lanjutTexture, this, "lanjut.png", 1, 0);
		lanjutTexture.load();

		kembaliTexture = new BitmapTextureAtlas(getTextureManager(), 208, 69);
		kembaliRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(kembaliTexture, this, "kembali.png", 1, 0);
		kembaliTexture.load();

		// latar
		langitTexture = new BitmapTextureAtlas(getTextureManager(), 1025, 600);
		langitRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				langitTexture, this, "langit.png", 1, 0);
		langitTexture.load();
		landTexture = new BitmapTextureAtlas(getTextureManager(), 1025, 537);
		landRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				landTexture, this, "land.png", 1, 0);
		landTexture.load();

		// A buildable atlas takes its regions first and packs them on build; BlackPawn's arguments
		// are border spacing 0, source spacing 0 and source padding 1, and NEAREST filtering keeps
		// pixel edges sharp when these sprites are scaled.
		matahariTextureAtlas = new BuildableBitmapTextureAtlas(
				this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
		// Splits the image into 2 columns by 1 row, giving two animation frames of half its width
		// each.
		matahariRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(matahariTextureAtlas, this,
						"matahari.png", 2, 1);
		try {
			matahariTextureAtlas
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 0, 1));
			matahariTextureAtlas.load();
		} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			// If packing fails the exception is only logged and load() is skipped for this atlas.
			Debug.e(e);
		}

		siapselemTextureAtlas = new BuildableBitmapTextureAtlas(
				this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
		siapselemRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(siapselemTextureAtlas, this,
						"siapselem.png", 2, 1);
		try {
			siapselemTextureAtlas
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 0, 1));
			siapselemTextureAtlas.load();
		} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}

		doglagTextureAtlas = new BuildableBitmapTextureAtlas(
				this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
		doglagRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(doglagTextureAtlas, this, "doglag.png",
						2, 1);
		try {
			doglagTextureAtlas
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 0, 1));
			doglagTextureAtlas.load();
		} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}

		siapTextureAtlas = new BuildableBitmapTextureAtlas(
				this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
		siapRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(siapTextureAtlas, this, "siap.png", 2, 1);
		try {
			siapTextureAtlas
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 0, 1));
			siapTextureAtlas.load();
		} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}

		siap2TextureAtlas = new BuildableBitmapTextureAtlas(
				this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
		siap2Region = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(siap2TextureAtlas, this, "siap2.png", 2, 1);
		try {
			siap2TextureAtlas
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 0, 1));
			siap2TextureAtlas.load();
		} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}
		// Sound Effects and Music
		SoundFactory.setAssetBasePath("mfx/");
		try {
			drip = SoundFactory.createSoundFromAsset(
					mEngine.getSoundManager(), this, "drip.wav");
		} catch (final IOException e) {
			Debug.e(e);
		}

		MusicFactory.setAssetBasePath("mfx/");
		try {
			bgMusic = MusicFactory.createMusicFromAsset(
					mEngine.getMusicManager(), this, "cerita2.ogg");
			bgMusic.setLooping(false);
		} catch (final IOException e) {
			Debug.e(e);
		}
	}

	@Override
	protected Scene onCreateScene() {
		// Logs the frame rate periodically to the debug output.
		this.mEngine.registerUpdateHandler(new FPSLogger());

		mScene = new Scene();

		// Must run after mScene is created because it sets the scene's background.
		tambahAwan();

		createMenuScene();

		// The one-argument setChildScene is not modal, so mScene is still drawn, updated and
		// touchable under the menu, which lets narasi receive touches.
		mScene.setChildScene(menuScene);
		Sprite pagar = new Sprite(0, 400, pagarRegion,
				getVertexBufferObjectManager());
		mScene.attachChild(pagar);
		Sprite pagar2 = new Sprite(270, 400, pagarRegion,
				getVertexBufferObjectManager());
		mScene.attachChild(pagar2);

		// Attach order sets draw order, so later sprites, ending with cerita1 and the narasi pair,
		// draw over earlier ones; animate(1500) loops both frames at 1500 ms each.
		AnimatedSprite doglag = new AnimatedSprite(440, 255, doglagRegion,
				getVertexBufferObjectManager());
		doglag.animate(1500);
		mScene.attachChild(doglag);

		AnimatedSprite siapselem = new AnimatedSprite(450, 350, siapselemRegion,
				getVertexBufferObjectManager());
		siapselem.animate(1000);
		siapselem.setScale(2);
		mScene.attachChild(siapselem);

		AnimatedSprite matahari = new AnimatedSprite(700, 90, matahariRegion,
				getVertexBufferObjectManager());
		matahari.animate(300);
		matahari.setScale(2);
		mScene.attachChild(matahari);

		AnimatedSprite siap1 = new AnimatedSprite(540, 480, siapRegion,
				getVertexBufferObjectManager());
		siap1.animate(1000);
		siap1.setScale(1.1f);
		mScene.attachChild(siap1);

		AnimatedSprite siap2 = new AnimatedSprite(640, 460, siap2Region,
				getVertexBufferObjectManager());
		siap2.animate(1000);
		siap2.setScale(1.1f);
		mScene.attachChild(siap2);

		AnimatedSprite siap3 = new AnimatedSprite(740, 440, siap2Region,
				getVertexBufferObjectManager());
		siap3.animate(1200);
		siap3.setScale(1.1f);
		// siap3 reuses siap2Region and mirrors it, so two figures share one texture but face
		// opposite ways.
		siap3.setFlippedHorizontal(true);
		mScene.attachChild(siap3);

		AnimatedSprite siap4 = new AnimatedSprite(410, 480, siapRegion,
				getVertexBufferObjectManager());
		siap4.animate(1300);
		siap4.setScale(1.1f);
		siap4.setRotation(10);
		siap4.setFlippedHorizontal(true);
		mScene.attachChild(siap4);

		AnimatedSprite siap5 = new AnimatedSprite(310, 460, siapRegion,
				getVertexBufferObjectManager());
		siap5.animate(900);
		siap5.setScale(1.1f);
		siap5.setRotation(-5);
		mScene.attachChild(siap5);

		AnimatedSprite siap6 = new AnimatedSprite(210, 440, siap2Region,
				getVertexBufferObjectManager());
		siap6.animate(900);
		siap6.setScale(1.1f);
		siap6.setFlippedHorizontal(true);
		mScene.attachChild(siap6);

		// The story image is anchored at the top-left corner and attached after the figures so it
		// draws over them.
		Sprite cerita1 = new Sprite(0, 0, cerita1Region,
				getVertexBufferObjectManager());
		mScene.attachChild(cerita1);

		// narasi2 starts hidden; the timer shows it once music is playing.
		narasi2 = new Sprite(930, 150, soundONRegion,
				getVertexBufferObjectManager());
		mScene.attachChild(narasi2);
		narasi2.setVisible(false);

		narasi = new Sprite(930, 150, soundOFFRegion,
				getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Only ACTION_DOWN starts playback, but returning true consumes every touch on the
				// icon, including move and up events.
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					// Calling play after the non-looping track has finished starts it again from
					// the beginning.
					bgMusic.play();
					break;
				}
				return true;
			}
		};
		mScene.attachChild(narasi);
		// Without registering the touch area, onAreaTouched would never be called; narasi2 is not
		// registered and only serves as a display.
		mScene.registerTouchArea(narasi);

		// Repeats every 0.1 s: when the track ends, narasi reappears within about a tenth of a
		// second.
		mScene.registerUpdateHandler(new TimerHandler(0.1f, true,
				new ITimerCallback() {
					public void onTimePassed(TimerHandler pTimerHandler) {
						if (bgMusic.isPlaying()) {
							narasi.setVisible(false);
							narasi2.setVisible(true);
						} else if (!bgMusic.isPlaying()) {
							narasi.setVisible(true);
							narasi2.setVisible(false);
						}
					}
				}));
		// SOUND
		cek_sound = PreferenceManager.getDefaultSharedPreferences(
				getBaseContext()).getBoolean("SOUND", true);

		// Sound off sets both volumes to 0, so drip and bgMusic still play, just silently; when
		// on, music is halved to 0.5 under the drip at 1.
		if (cek_sound) {
			drip.setVolume(1f);
			bgMusic.setVolume(0.5f);
		} else {
			drip.setVolume(0f);
			bgMusic.setVolume(0f);
		}

		// Narration starts automatically when the scene is built; the timer then shows narasi2.
		bgMusic.play();

		cek_getar = PreferenceManager.getDefaultSharedPreferences(
				getBaseContext()).getBoolean("GETAR", true);

		if (cek_getar) {
			vibrate_value = 100;
		} else {
			vibrate_value = 0;
		}

		return mScene;
	}

	private void tambahAwan() {
		// Black clear colour with a parallax value that grows by 5 per second; each layer shifts
		// by value times its factor and repeats horizontally.
		AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(
				0, 0, 0, 5);
		final VertexBufferObjectManager vertexBufferObjectManager = this
				.getVertexBufferObjectManager();

		autoParallaxBackground
				.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(
						0.0f,
						new Sprite(0, 0, langitRegion,
								vertexBufferObjectManager)));
		// Factor -4 makes the clouds drift: after 2 s the value is 10 and the cloud layer is
		// shifted by -40, while the 0.0 layers stay still.
		autoParallaxBackground
				.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(
						-4.0f,
						new Sprite(0, 200, awanRegion,
								vertexBufferObjectManager)));

		// Bottom-aligns the land layer: a 537-pixel-tall image gets y = 600 - 537 = 63.
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f,
				new Sprite(0, CAMERA_HEIGHT - landRegion.getHeight(),
						landRegion, vertexBufferObjectManager)));

		mScene.setBackground(autoParallaxBackground);
	}

	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem,
			float pMenuItemLocalX, float pMenuItemLocalY) {
		switch (pMenuItem.getID()) {
		case LANJUT:
			// The page number is written synchronously by saveString before the next activity is
			// started.
			saveString("HALAMAN_KE", "3");
			drip.play();
			Intent main = new Intent(this, Cerita3.class);
			startActivity(main);
			// Finishing keeps story pages from piling up on the back stack.
			finish();
			return true;
		case KEMBALI:
			saveString("HALAMAN_KE", "1");
			drip.play();
			Intent cerita = new Intent(this, Cerita1.class);
			startActivity(cerita);
			finish();
			return true;
		default:
			// Unknown IDs return false so the menu scene treats the click as unhandled.
			return false;
		}
	}

	protected void createMenuScene() {
		// Items are added, then buildAnimations lays them out in the menu's default arrangement;
		// the position offsets below must come after that layout or it would overwrite them.
		menuScene = new MenuScene(camera);

		final IMenuItem mainMenuItem = new ScaleMenuItemDecorator(
				new SpriteMenuItem(LANJUT, lanjutRegion,
						getVertexBufferObjectManager()), 1.1f, 1f);
		menuScene.addMenuItem(mainMenuItem);

		final IMenuItem ceritaMenuItem = new ScaleMenuItemDecorator(
				new SpriteMenuItem(KEMBALI, kembaliRegion,
						getVertexBufferObjectManager()), 1.1f, 1f);
		menuScene.addMenuItem(ceritaMenuItem);

		menuScene.buildAnimations();

		// Disabling the menu background lets mScene show through behind the two buttons.
		menuScene.setBackgroundEnabled(false);

		menuScene.setOnMenuItemClickListener(this);

		// Moves the mainMenuItem button 400 right and 300 down from its laid-out spot.
		mainMenuItem.setPosition(mainMenuItem.getX() + 400,
				mainMenuItem.getY() + 300);

		// The move modifiers capture coordinates when built, so they must follow setPosition; the
		// pair sways the button 10 pixels right and back, one 4-second cycle per loop.
		MoveModifier kanan = new MoveModifier(2, mainMenuItem.getX(),
				mainMenuItem.getX() + 10, mainMenuItem.getY(),
				mainMenuItem.getY());
		MoveModifier kiri = new MoveModifier(2, mainMenuItem.getX() + 10,
				mainMenuItem.getX(), mainMenuItem.getY(), mainMenuItem.getY());

		LoopEntityModifier moveposmodifier = new LoopEntityModifier(
				new SequenceEntityModifier(kanan, kiri));
		mainMenuItem.registerEntityModifier(moveposmodifier);

		// Moves the ceritaMenuItem button 410 left and 230 down, then gives it the same 10-pixel,
		// 4-second sway.
		ceritaMenuItem.setPosition(ceritaMenuItem.getX() - 410,
				ceritaMenuItem.getY() + 230);

		MoveModifier kanan1 = new MoveModifier(2, ceritaMenuItem.getX(),
				ceritaMenuItem.getX() + 10, ceritaMenuItem.getY(),
				ceritaMenuItem.getY());
		MoveModifier kiri1 = new MoveModifier(2, ceritaMenuItem.getX() + 10,
				ceritaMenuItem.getX(), ceritaMenuItem.getY(),
				ceritaMenuItem.getY());

		LoopEntityModifier move1posmodifier = new LoopEntityModifier(
				new SequenceEntityModifier(kanan1, kiri1));
		ceritaMenuItem.registerEntityModifier(move1posmodifier);
	}

	@Override
	public void onPause() {
		// The ad is paused before the engine's own pause and resumed after its resume, keeping it
		// in step with the activity lifecycle.
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
	}

	@Override
	public void onDestroy() {
		// Releases the ad view's resources before the activity is torn down.
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Back leaves the story for MenuUtama without writing "HALAMAN_KE", and finishes this page
		// so it is not resumed.
		Intent cerita = new Intent(this, MenuUtama.class);
		startActivity(cerita);
		finish();
	}

	/**
	 * Stores one string in the app's default shared preferences; commit writes synchronously, so
	 * the value is on disk when this returns.
	 */
	private void saveString(String key, String value) {
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(this);
		SharedPreferences.Editor edit = sp.edit();
		edit.putString(key, value);
		edit.commit();
	}
}
