/*
 * Shows one story page as an AndEngine game activity: a 1024x600 landscape scene with a scrolling
 * cloud background, looping two-frame sprite animations, a page image, a narration toggle and a
 * two-button menu. The platform calls onSetContentView, onCreateEngineOptions and onCreateEngine
 * to set up the view, camera and engine. It then calls onCreateResources to load every texture and
 * audio asset into fields, and onCreateScene reads those fields to build the scene and start the
 * narration. A repeating timer keeps the narration icon in step with playback. The menu buttons
 * store the next page number under "HALAMAN_KE" in the default shared preferences and switch to
 * Cerita4 or Cerita2, while Back returns to MenuUtama.
 */
package dedo.siapselem.cerita;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;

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
 * The activity is its own menu click listener, so createMenuScene registers this and
 * onMenuItemClicked receives both buttons.
 */
public class Cerita3 extends SimpleBaseGameActivity implements MenuScene.IOnMenuItemClickListener {

	/**
	 * These are scene units, not screen pixels; FillResolutionPolicy stretches them to the
	 * display, and tambahAwan uses CAMERA_HEIGHT to pin the land sprite to the bottom edge.
	 */
	private static int CAMERA_WIDTH = 1024;
	private static int CAMERA_HEIGHT = 600;

	//AdMob
	private AdView adView;
	
	//sound 
	private Sound drip;
	/**
	 * Created with looping off, so isPlaying turns false once the track ends, and the timer in
	 * onCreateScene relies on that to switch the icons back.
	 */
	private Music bgMusic;
	/**
	 * Copy of the "SOUND" preference read in onCreateScene, which is true when the key is absent.
	 */
	private boolean cek_sound;

	// vibration
	private boolean cek_getar;
	/**
	 * Set to 100 when the "GETAR" preference is true or missing, and 0 otherwise.
	 */
	private int vibrate_value;
	private Vibrator v;
	
	// Camera & Scene
	private Camera camera;
	/**
	 * Must be created before tambahAwan runs, because that method sets the background on this
	 * scene.
	 */
	private Scene mScene;

	// ---------------------------------------------
	// VARIABLE TEXTURES
	// ---------------------------------------------

	private BitmapTextureAtlas awanTexture;
	private BitmapTextureAtlas pagarTexture;
	private BitmapTextureAtlas cerita1Texture;
	private BitmapTextureAtlas lanjutTexture;
	private BitmapTextureAtlas kembaliTexture;
	private BitmapTextureAtlas langitTexture;
	private BitmapTextureAtlas landTexture;

	/**
	 * Each of these regions is cut from its own atlas at offset x=1, y=0 in onCreateResources.
	 */
	private TextureRegion awanRegion;
	private TextureRegion pagarRegion;
	private TextureRegion cerita1Region;
	private TextureRegion lanjutRegion;
	private TextureRegion kembaliRegion;
	private TextureRegion langitRegion;
	private TextureRegion landRegion;

	/**
	 * A single 101x50 atlas holds both icons side by side, with the on icon at x=1 and the off
	 * icon at x=51.
	 */
	private BitmapTextureAtlas soundTexture;
	private TextureRegion soundONRegion;
	private TextureRegion soundOFFRegion;
	private Sprite narasi2;
	/**
	 * The touch target that starts the narration; it shares its position with narasi2, and the
	 * timer shows only one of them at a time.
	 */
	private Sprite narasi;

	// Animate Textures
	private BuildableBitmapTextureAtlas siapselemTextureAtlas;
	private BuildableBitmapTextureAtlas matahariTextureAtlas;
	private TiledTextureRegion siapselemRegion;
	/**
	 * Every tiled region here is split into 2 columns by 1 row, so each animation has two frames,
	 * each half as wide as the image.
	 */
	private TiledTextureRegion matahariRegion;

	private BuildableBitmapTextureAtlas doglagTextureAtlas;
	private TiledTextureRegion doglagRegion;

	private BuildableBitmapTextureAtlas siapTextureAtlas;
	private TiledTextureRegion siapRegion;

	private BuildableBitmapTextureAtlas siap2TextureAtlas;
	private TiledTextureRegion siap2Region;


	/**
	 * Menu item IDs, passed to the SpriteMenuItems and matched again in onMenuItemClicked.
	 */
	protected static final int LANJUT = 1;
	protected static final int KEMBALI = 2;
	
	/**
	 * Attached as a child scene of mScene, with its background disabled so the story scene stays
	 * visible underneath.
	 */
	protected MenuScene menuScene;
	
	// ---------------------------------------------
	// RESULT CREATE
	// ---------------------------------------------
	
	@Override
	protected void onSetContentView() {
		// Replaces the base class's own content view so the game surface can share a FrameLayout
		// with the banner.
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		this.mRenderSurfaceView.setRenderer(
				this.mEngine, this);

		// Derives FrameLayout params from the base class's surface params so the game view keeps
		// its default sizing inside the frame.
		LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams(
				(ViewGroup.MarginLayoutParams) SimpleBaseGameActivity
						.createSurfaceViewLayoutParams());

		// Banner
		this.adView = new AdView(this);
		this.adView.setAdSize(AdSize.BANNER);
		this.adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

		// Requests from the emulator are marked as test requests and receive test ads.
		AdRequest adrequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
		this.adView.loadAd(adrequest);

		// The banner wraps its content and is anchored to the bottom centre, so it overlays the
		// lower part of the game view.
		LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM | Gravity.CENTER);

		FrameLayout frameLayout = new FrameLayout(this);
		LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		// Child order sets drawing order: the ad is added second, so it draws on top of the
		// surface.
		frameLayout.addView(this.mRenderSurfaceView,
				surfaceViewLayoutParams);
		frameLayout.addView(this.adView, adViewLayoutParams);

		this.setContentView(frameLayout,
				frameLayoutLayoutParams);
	}
	
	@Override
	public EngineOptions onCreateEngineOptions() {
		// The vibrator service is fetched here, before any resource or scene setup runs.
		v = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		this.camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// true requests full screen; LANDSCAPE_SENSOR allows either landscape side;
		// FillResolutionPolicy fills the whole display, so the 1024x600 view may be stretched out
		// of proportion.
		final EngineOptions engineOptions = new EngineOptions(true,
				ScreenOrientation.LANDSCAPE_SENSOR, new FillResolutionPolicy(), this.camera);
		// Both flags are needed: without them the engine has no sound or music manager for
		// onCreateResources to hand to the factories.
		engineOptions.getAudioOptions().setNeedsSound(true);
		engineOptions.getAudioOptions().setNeedsMusic(true);

		return engineOptions;
	}

	@Override
	public Engine onCreateEngine(EngineOptions pEngineOptions) {
		// Caps engine updates at 40 per second.
		return new LimitedFPSEngine(pEngineOptions, 40);
	}

	@Override
	protected void onCreateResources() {
		// Every graphics asset path below resolves under assets/gfx/.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		
		this.soundTexture = new BitmapTextureAtlas(getTextureManager(), 101,
				50);
		this.soundONRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.soundTexture, this,
						"sound_on.png", 1, 0);
		this.soundOFFRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.soundTexture, this,
						"sound_off.png", 51, 0);
		this.soundTexture.load();

		// From here on, each static image gets its own atlas; load() must be called before the
		// region is drawn.
		this.awanTexture = new BitmapTextureAtlas(getTextureManager(), 1025, 339);
		this.awanRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.awanTexture, this, "awan.png", 1, 0);
		this.awanTexture.load();
		
		this.pagarTexture = new BitmapTextureAtlas(getTextureManager(), 265, 137);
		this.pagarRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.pagarTexture, this, "pagar.png", 1, 0);
		this.pagarTexture.load();
		
		this.cerita1Texture = new BitmapTextureAtlas(getTextureManager(), 1024, 180);
		// The page image comes from cerita3.png but is kept in the cerita1 fields.
		this.cerita1Region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.cerita1Texture, this, "cerita3.png", 1, 0);
		this.cerita1Texture.load();
		
		// Menu Scene
		this.lanjutTexture = new BitmapTextureAtlas(getTextureManager(), 208, 69);
		this.lanjutRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.lanjutTexture, this, "lanjut.png", 1, 0);
		this.lanjutTexture.load();
		
		this.kembaliTexture = new BitmapTextureAtlas(getTextureManager(), 208, 69);
		this.kembaliRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.kembaliTexture, this, "kembali.png", 1, 0);
		this.kembaliTexture.load();
		
		this.langitTexture = new BitmapTextureAtlas(getTextureManager(), 1025, 600);
		this.langitRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.langitTexture, this, "langit.png", 1, 0);
		this.langitTexture.load();
		
		this.landTexture = new BitmapTextureAtlas(getTextureManager(), 1025, 537);
		this.landRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.landTexture, this, "land.png", 1, 0);
		this.landTexture.load();
		
		//------------------------------------------------------------
		//-------------------------Animate--------------------------
		//----------------------------------------------------------
		
		this.matahariTextureAtlas = new BuildableBitmapTextureAtlas(getTextureManager(), 375, 300, TextureOptions.NEAREST);
		// Region creation only registers the image source; nothing is placed on the atlas until
		// build runs.
		this.matahariRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.matahariTextureAtlas, this, "matahari.png", 2, 1);
		
		try {
			// The BlackPawn builder packs the sources with zero atlas border, zero spacing and one
			// pixel of padding around each source; build must come before load. If packing fails,
			// the exception is only logged and this atlas is never loaded.
			this.matahariTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.matahariTextureAtlas.load();
		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}
		
		this.siapselemTextureAtlas = new BuildableBitmapTextureAtlas(getTextureManager(), 375, 300, TextureOptions.NEAREST);
		// Same build-then-load pattern as matahari, with identical atlas size and options.
		this.siapselemRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.siapselemTextureAtlas, this, "siapselem.png", 2, 1);
		
		try {
			this.siapselemTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.siapselemTextureAtlas.load();
		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}
		
		this.doglagTextureAtlas = new BuildableBitmapTextureAtlas(getTextureManager(), 375, 300, TextureOptions.NEAREST);
		// Same pattern again for the doglag frames.
		this.doglagRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.doglagTextureAtlas, this, "doglag.png", 2, 1);
		
		try {
			this.doglagTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.doglagTextureAtlas.load();
		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}
		
		this.siapTextureAtlas = new BuildableBitmapTextureAtlas(getTextureManager(), 375, 300, TextureOptions.NEAREST);
		// The siap and siap2 regions are each shared by several sprites in onCreateScene.
		this.siapRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.siapTextureAtlas, this, "siap.png", 2, 1);
		
		try {
			this.siapTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.siapTextureAtlas.load();
		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}
		
		this.siap2TextureAtlas = new BuildableBitmapTextureAtlas(getTextureManager(), 375, 300, TextureOptions.NEAREST);
		// Last tiled atlas, built and loaded the same way.
		this.siap2Region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.siap2TextureAtlas, this, "siap2.png", 2, 1);
		
		try {
			this.siap2TextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.siap2TextureAtlas.load();
		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}
		
		
		//Sound
		SoundFactory.setAssetBasePath("mfx/");
		try {
			// Audio paths resolve under assets/mfx/. On IOException the error is only logged and
			// drip stays null.
			this.drip = SoundFactory.createSoundFromAsset(
					mEngine.getSoundManager(), this, "drip.wav");
		} catch (final IOException e) {
			Debug.e(e);
		}
		MusicFactory.setAssetBasePath("mfx/");
		try {
			this.bgMusic = MusicFactory.createMusicFromAsset(
					mEngine.getMusicManager(), this, "cerita3.ogg");
			// With looping off, each play() call runs the narration once to its end.
			this.bgMusic.setLooping(false);
		} catch (final IOException e) {
			Debug.e(e);
		}
	}

	@Override
	protected Scene onCreateScene() {
		// Logs the frame rate at intervals for debugging.
		this.mEngine.registerUpdateHandler(new FPSLogger());

		this.mScene = new Scene();
		// Must run after mScene is assigned, since tambahAwan sets the background on it.
		this.tambahAwan();
		
		this.createMenuScene();
		// setChildScene without modal flags draws the menu above mScene and passes any touch the
		// menu does not handle down to mScene's touch areas, such as narasi.
		this.mScene.setChildScene(this.menuScene);
		
		// Children are drawn in the order they are attached, so later sprites appear on top of
		// earlier ones.
		Sprite pagar = new Sprite(-100, 400, this.pagarRegion, this.getVertexBufferObjectManager());
		this.mScene.attachChild(pagar);
		
		AnimatedSprite matahari = new AnimatedSprite(650, 90, this.matahariRegion, this.getVertexBufferObjectManager());
		// Cycles through both frames, showing each for 300 ms.
		matahari.animate(300);
		matahari.setScale(2);
		this.mScene.attachChild(matahari);

		final AnimatedSprite siapselem = new AnimatedSprite(800, 350, this.siapselemRegion, this.getVertexBufferObjectManager());
		siapselem.animate(1000);
		siapselem.setScale(2);
		siapselem.setRotation(10);
		this.mScene.attachChild(siapselem);
		
		// Sprites that share a region are given different frame durations (900 to 1400 ms), so
		// their frames change out of step.
		final AnimatedSprite siap1 = new AnimatedSprite(675, 450, this.siap2Region, this.getVertexBufferObjectManager());
		siap1.animate(1100);
		siap1.setScale(1.1f);
		siap1.setRotation(10);
		this.mScene.attachChild(siap1);
		
		
		final AnimatedSprite siap2 = new AnimatedSprite(600, 480, this.siap2Region, this.getVertexBufferObjectManager());
		siap2.animate(1200);
		siap2.setScale(1.1f);
		siap2.setRotation(10);
		this.mScene.attachChild(siap2);
		
		final AnimatedSprite siap3 = new AnimatedSprite(525, 420, this.siapRegion, this.getVertexBufferObjectManager());
		siap3.animate(1300);
		siap3.setScale(1.1f);
		siap3.setRotation(10);
		this.mScene.attachChild(siap3);
		
		final AnimatedSprite siap4 = new AnimatedSprite(450, 450, this.siap2Region, this.getVertexBufferObjectManager());
		siap4.animate(900);
		siap4.setScale(1.1f);
		siap4.setRotation(10);
		this.mScene.attachChild(siap4);
		
		final AnimatedSprite siap5 = new AnimatedSprite(375, 420, this.siapRegion, this.getVertexBufferObjectManager());
		siap5.animate(1400);
		siap5.setScale(1.1f);
		siap5.setRotation(10);
		this.mScene.attachChild(siap5);
		
		final AnimatedSprite siap6 = new AnimatedSprite(300, 430, this.siapRegion, this.getVertexBufferObjectManager());
		siap6.animate(800);
		siap6.setScale(1.1f);
		siap6.setRotation(10);
		this.mScene.attachChild(siap6);
		
		// Unlike the other animated sprites, doglag keeps its natural size.
		final AnimatedSprite doglag = new AnimatedSprite(275, 480, this.doglagRegion, this.getVertexBufferObjectManager());
		doglag.animate(1500);
		doglag.setRotation(10);
		this.mScene.attachChild(doglag);
		
		// The page image sits at the top-left and is attached after the animations, so it draws
		// over any that overlap it.
		Sprite cerita1 = new Sprite(0, 0, this.cerita1Region,
				this.getVertexBufferObjectManager());
		this.mScene.attachChild(cerita1);

		// narasi2 is shown only while the narration is playing
		this.narasi2 = new Sprite(930, 150, this.soundONRegion,
				this.getVertexBufferObjectManager());
		this.mScene.attachChild(this.narasi2);
		this.narasi2.setVisible(false);

		// Same position as narasi2; the timer below decides which of the two is visible.
		this.narasi = new Sprite(930, 150, this.soundOFFRegion,
				this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Only ACTION_DOWN starts playback, but returning true for every action marks the
				// whole gesture as handled.
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					bgMusic.play();
					break;
				}
				return true;
			}
		};
		this.mScene.attachChild(this.narasi);
		this.mScene.registerTouchArea(this.narasi);
		// Runs every 0.1 s, so the icon can trail the actual playback state by up to about 100 ms.
		this.mScene.registerUpdateHandler(new TimerHandler(0.1f, true,
				new ITimerCallback() {
					@Override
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
		// A missing "SOUND" key counts as on. When it is on, drip plays at full volume and the
		// music at half; when it is off, both are muted.
		this.cek_sound = PreferenceManager.getDefaultSharedPreferences(
				this.getBaseContext()).getBoolean("SOUND", true);
		if (this.cek_sound) {
			drip.setVolume(1.0f);
			bgMusic.setVolume(0.5f);
		} else {
			drip.setVolume(0.0f);
			bgMusic.setVolume(0.0f);
		}
		// Narration starts as soon as the scene is built, even when muted, so the timer still
		// shows the playing icon.
		bgMusic.play();

		// A missing "GETAR" key counts as on.
		this.cek_getar = PreferenceManager.getDefaultSharedPreferences(
				this.getBaseContext()).getBoolean("GETAR", true);
		if (this.cek_getar) {
			this.vibrate_value = 100;
		} else {
			this.vibrate_value = 0;
		}
		
		return this.mScene;
	}
	
	/**
	 * The sky and land entities have factor 0 and stay still. The cloud entity has factor -4, so
	 * with a parallax change rate of 5 per second it scrolls about 5 × 4 = 20 units each second,
	 * repeated across the camera width.
	 */
	private void tambahAwan() {
		final AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(
				0, 0, 0, 5);
		final VertexBufferObjectManager vertexBufferObjectManager = this
				.getVertexBufferObjectManager();
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f,
				new Sprite(0, 0, this.langitRegion, vertexBufferObjectManager)));
		autoParallaxBackground
				.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-4.0f, new Sprite(0,
						200, this.awanRegion, vertexBufferObjectManager)));
		// The land sprite is placed at CAMERA_HEIGHT minus its region height, so its bottom edge
		// meets the bottom of the camera.
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f,
				new Sprite(0, CAMERA_HEIGHT - this.landRegion.getHeight(),
						this.landRegion, vertexBufferObjectManager)));

		this.mScene.setBackground(autoParallaxBackground);
	}
	
	// ---------------------------------------------
	// MENU SCENE
	// ---------------------------------------------
	
	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene,
			final IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY) {
		// Each button stores its target page number with commit before switching, then calls
		// finish() so this page leaves the back stack. Any other ID returns false, meaning the
		// click was not handled.
		switch (pMenuItem.getID()) {
		case LANJUT:	
			saveString ("HALAMAN_KE", "4");
			drip.play();
			Intent main = new Intent(this, Cerita4.class);
			startActivity(main);
			finish();
			return true;
		case KEMBALI:
			saveString ("HALAMAN_KE", "2");
			drip.play();
			Intent cerita = new Intent(this, Cerita2.class);
			startActivity(cerita);
			finish();
			return true;
		default:
			return false;
		}
	}
	
	/**
	 * The menu builds two buttons whose IDs map to LANJUT and KEMBALI, then offsets each from its
	 * laid-out spot and sets it swaying.
	 */
	protected void createMenuScene() {
		this.menuScene = new MenuScene(this.camera);

		final IMenuItem mainMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(LANJUT, this.lanjutRegion, this.getVertexBufferObjectManager()), 1.1f, 1);
		this.menuScene.addMenuItem(mainMenuItem);
		
		final IMenuItem ceritaMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(KEMBALI, this.kembaliRegion,this.getVertexBufferObjectManager()), 1.1f, 1);
		this.menuScene.addMenuItem(ceritaMenuItem);

		// buildAnimations lays the items out, so the setPosition calls below must come after it or
		// their offsets would be lost.
		this.menuScene.buildAnimations();

		this.menuScene.setBackgroundEnabled(false);
		this.menuScene.setOnMenuItemClickListener(this);
		
		// LANJUT moves 400 right and 300 down from its laid-out position. The modifiers read X and
		// Y after that move, then slide the button 10 units right and back, 2 s each way,
		// repeating every 4 s.
		mainMenuItem.setPosition(mainMenuItem.getX() + 400, mainMenuItem.getY() + 300);
		final MoveModifier kanan = new MoveModifier(2, mainMenuItem.getX(), mainMenuItem.getX() + 10, mainMenuItem.getY(), mainMenuItem.getY());
		final MoveModifier kiri = new MoveModifier(2, mainMenuItem.getX() + 10, mainMenuItem.getX(), mainMenuItem.getY(), mainMenuItem.getY());
		
		final LoopEntityModifier moveposmodifier = new LoopEntityModifier(new SequenceEntityModifier(kanan, kiri));
		mainMenuItem.registerEntityModifier(moveposmodifier);

		// KEMBALI moves 410 left and 230 down, then gets the same 10-unit, 4-second sway.
		ceritaMenuItem.setPosition(ceritaMenuItem.getX() - 410, ceritaMenuItem.getY() + 230);
		final MoveModifier kanan1 = new MoveModifier(2, ceritaMenuItem.getX(), ceritaMenuItem.getX() + 10, ceritaMenuItem.getY(), ceritaMenuItem.getY());
		final MoveModifier kiri1 = new MoveModifier(2, ceritaMenuItem.getX() + 10, ceritaMenuItem.getX(), ceritaMenuItem.getY(), ceritaMenuItem.getY());
		
		final LoopEntityModifier move1posmodifier = new LoopEntityModifier(new SequenceEntityModifier(kanan1, kiri1));
		ceritaMenuItem.registerEntityModifier(move1posmodifier);

	}
	// ---------------------------------------------
	// LIFE CYCLE
	// ---------------------------------------------
	@Override
	public void onPause() {
		// The ad is paused before the engine pauses.
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		// The ad resumes only after the base class has resumed.
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
	}

	@Override
	public void onDestroy() {
		// The ad is released before the activity is torn down.
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed()
	{
		// Back always opens MenuUtama and finishes this page without saving "HALAMAN_KE".
		Intent cerita = new Intent(this, MenuUtama.class);
		startActivity(cerita);
		finish();
	}
	
	// ---------------------------------------------
	// SAVE PREFERENCE
	// ---------------------------------------------

	private void saveString (String key, String value)
	
	{
		
		// Writes to the default shared preferences, the same store that onCreateScene reads
		// "SOUND" and "GETAR" from; commit writes synchronously before returning.
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences (this);
		
		SharedPreferences.Editor edit = sp.edit();
		
		edit.putString(key, value);
		
		edit.commit();
		
	}
}
