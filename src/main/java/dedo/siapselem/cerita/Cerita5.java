/*
 * Shows a story screen in landscape: a scrolling cloud background, two-frame animated characters,
 * a narration banner, a narration play icon, and a banner ad laid over the render view. The engine
 * callbacks run in a fixed order: engine options, then resources, then the scene. onCreateScene
 * builds the entities from the loaded regions and reads the SOUND and GETAR preferences to set
 * volumes and a vibration value. A transparent menu child scene offers two swaying buttons: one
 * opens LevelGame1, the other stores page "4" under HALAMAN_KE and opens Cerita4. Back opens
 * MenuUtama, and each of these three exits finishes this activity.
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

import dedo.siapselem.game1.LevelGame1;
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
 * Acts as its own menu click listener, so createMenuScene registers this activity and
 * onMenuItemClicked routes clicks by item ID.
 */
public class Cerita5 extends SimpleBaseGameActivity implements MenuScene.IOnMenuItemClickListener {

	// ===========================================================
	// Constants
	// ===========================================================
	private static int CAMERA_WIDTH = 1024;
	/**
	 * The camera world is 1024 by 600 units, and every sprite position below is in these units.
	 * FillResolutionPolicy stretches that area over the whole screen whatever its aspect ratio.
	 */
	private static int CAMERA_HEIGHT = 600;

	/*
	 * Cek sound *
	 */
	private boolean cek_sound, cek_getar;
	/**
	 * Set to 100 or 0 in onCreateScene from the GETAR preference.
	 */
	private int vibrate_value;
	/**
	 * Vibrator service, fetched in onCreateEngineOptions.
	 */
	private Vibrator v;
	/**
	 * Click sound played on a menu selection; its volume is 1 or 0 depending on the SOUND
	 * preference.
	 */
	private Sound drip;
	/**
	 * Narration track that plays once without looping; its playing state decides which narration
	 * icon is visible.
	 */
	private Music bgMusic;
	/*
	 * Cek sound*
	 */

	// ===========================================================
	// Fields
	// ===========================================================

	private Camera camera;
	/**
	 * Banner ad overlaid on the render surface. It is created in onSetContentView, so the
	 * lifecycle callbacks null-check it.
	 */
	private AdView adView;
	/**
	 * Root scene; it must exist before tambahAwan runs, because that method sets its background.
	 */
	private Scene mScene;

	/**
	 * One plain atlas per image, each loaded right after its region is created.
	 */
	private BitmapTextureAtlas lanjutTexture, kembaliTexture, cerita1Texture,
			ayo1Texture, semakTexture, awanTexture, langitTexture, landTexture,
			soundTexture;
	/**
	 * soundONRegion and soundOFFRegion share soundTexture at x offsets 1 and 51.
	 */
	private TextureRegion lanjutRegion, kembaliRegion, cerita1Region,
			ayo1Region, semakRegion, awanRegion, langitRegion, landRegion,
			soundONRegion, soundOFFRegion;

	/**
	 * Buildable atlases hold two-frame sprite sheets and must be built before they are loaded.
	 */
	private BuildableBitmapTextureAtlas matahariTextureAtlas;
	private TiledTextureRegion matahariRegion;

	private BuildableBitmapTextureAtlas siapselemTextureAtlas;
	private TiledTextureRegion siapselemRegion;

	private BuildableBitmapTextureAtlas doglagTextureAtlas;
	private TiledTextureRegion doglagRegion;

	private BuildableBitmapTextureAtlas siap2TextureAtlas;
	private TiledTextureRegion siap2Region;

	private BuildableBitmapTextureAtlas balangTextureAtlas;
	private TiledTextureRegion balangRegion;

	/**
	 * narasi shows the off icon and is touchable; narasi2 shows the on icon at the same spot and
	 * is only displayed. A timer swaps their visibility.
	 */
	private Sprite narasi, narasi2;

	int count = 150;

	/* Menu konstanta & variabel */
	protected static final int LANJUT = 1;
	/**
	 * Menu item IDs matched in onMenuItemClicked.
	 */
	protected static final int KEMBALI = 2;
	/**
	 * Child scene holding the two buttons, drawn over mScene.
	 */
	protected MenuScene menuScene;

	// ===========================================================
	// create layout and engine
	// ===========================================================

	@Override
	protected void onSetContentView() {
		// Builds the view hierarchy by hand instead of using the default, so an ad banner can sit
		// on top of the game surface inside one FrameLayout.
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		this.mRenderSurfaceView.setRenderer(this.mEngine, this);

		// Reuses the engine's default surface layout parameters, wrapped as FrameLayout parameters
		// for the frame below.
		final FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams(
				(ViewGroup.MarginLayoutParams) createSurfaceViewLayoutParams());
		this.adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/NNNNNNNNNN");

		// The request marks the emulator as a test device, so ads served there are test ads.
		AdRequest adrequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
		adView.loadAd(adrequest);

		// The banner keeps its own size and is pinned to the bottom centre.
		final FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		final FrameLayout frameLayout = new FrameLayout(this);
		final FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.FILL_PARENT);
		// The order of addView sets the stacking: the surface goes first and the ad is drawn on
		// top of it.
		frameLayout.addView(this.mRenderSurfaceView,
				surfaceViewLayoutParams);
		frameLayout.addView(adView, adViewLayoutParams);
		this.setContentView(frameLayout, frameLayoutLayoutParams);
	}

	@Override
	public Engine onCreateEngine(final EngineOptions pEngineOptions) {
		// Caps engine updates at 40 per second.
		return new LimitedFPSEngine(pEngineOptions, 40);
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		// Fetched here, in the first engine callback, before resources and the scene exist.
		v = (Vibrator) getSystemService(VIBRATOR_SERVICE);

		this.camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// true requests fullscreen, and LANDSCAPE_SENSOR lets the device turn to either landscape
		// side.
		final EngineOptions engineOptions = new EngineOptions(true,
				ScreenOrientation.LANDSCAPE_SENSOR, new FillResolutionPolicy(),
				this.camera);
		// Sound and music must both be enabled here, or the engine has no sound or music manager
		// for SoundFactory and MusicFactory to create drip and bgMusic from.
		engineOptions.getAudioOptions().setNeedsSound(true);
		engineOptions.getAudioOptions().setNeedsMusic(true);
		return engineOptions;
	}

	// ===========================================================
	// Callback
	// ===========================================================

	@Override
	protected void onCreateResources() {
		// Every image name below is resolved under assets/gfx/.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

		// Each region is placed at x = 1 inside its atlas. Here the two icons sit side by side, at
		// x 1 and x 51, in a 101 by 50 atlas.
		soundTexture = new BitmapTextureAtlas(this.getTextureManager(), 101, 50);
		soundONRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(soundTexture, this, "sound_on.png", 1, 0);
		soundOFFRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(soundTexture, this, "sound_off.png", 51, 0);
		soundTexture.load();

		this.awanTexture = new BitmapTextureAtlas(this.getTextureManager(),
				1025, 339);
		this.awanRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.awanTexture, this, "awan.png", 1, 0);
		this.awanTexture.load();

		this.ayo1Texture = new BitmapTextureAtlas(this.getTextureManager(),
				638, 462);
		this.ayo1Region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.ayo1Texture, this, "ayo1.png", 1, 0);
		this.ayo1Texture.load();

		this.semakTexture = new BitmapTextureAtlas(this.getTextureManager(),
				176, 120);
		this.semakRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.semakTexture, this, "semak.png", 1, 0);
		this.semakTexture.load();

		// The cerita1 fields hold the cerita5.png narration banner for this screen.
		this.cerita1Texture = new BitmapTextureAtlas(this.getTextureManager(),
				1024, 180);
		this.cerita1Region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.cerita1Texture, this, "cerita5.png", 1, 0);
		this.cerita1Texture.load();

		this.lanjutTexture = new BitmapTextureAtlas(this.getTextureManager(),
				208, 69);
		this.lanjutRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.lanjutTexture, this, "lanjut.png", 1, 0);
		this.lanjutTexture.load();

		this.kembaliTexture = new BitmapTextureAtlas(this.getTextureManager(),
				208, 69);
		this.kembaliRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.kembaliTexture, this, "kembali.png", 1, 0);
		this.kembaliTexture.load();

		this.langitTexture = new BitmapTextureAtlas(this.getTextureManager(),
				1025, 600);
		this.langitRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.langitTexture, this, "langit.png", 1, 0);
		this.langitTexture.load();

		this.landTexture = new BitmapTextureAtlas(this.getTextureManager(),
				1025, 537);
		this.landRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.landTexture, this, "land2.png", 1, 0);
		this.landTexture.load();

		// createTiledFromAsset with 2 columns and 1 row splits the image into two frames. NEAREST
		// filtering leaves the pixels unsmoothed when the sprite is scaled.
		this.matahariTextureAtlas = new BuildableBitmapTextureAtlas(
				this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
		this.matahariRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.matahariTextureAtlas, this,
						"matahari.png", 2, 1);
		try {
			// The BlackPawn builder packs the sources with no atlas border, no spacing, and 1 unit
			// of padding around each source; load is only reached after build succeeds.
			this.matahariTextureAtlas
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 0, 1));
			this.matahariTextureAtlas.load();
		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			// A packing failure is only logged. That atlas is left unloaded, and the atlases after
			// it still load.
			Debug.e(e);
		}

		this.siapselemTextureAtlas = new BuildableBitmapTextureAtlas(
				this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
		this.siapselemRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.siapselemTextureAtlas, this,
						"siapselem2.png", 2, 1);
		try {
			this.siapselemTextureAtlas
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 0, 1));
			this.siapselemTextureAtlas.load();
		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}

		this.doglagTextureAtlas = new BuildableBitmapTextureAtlas(
				this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
		this.doglagRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.doglagTextureAtlas, this,
						"doglag.png", 2, 1);
		try {
			this.doglagTextureAtlas
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 0, 1));
			this.doglagTextureAtlas.load();
		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}

		this.siap2TextureAtlas = new BuildableBitmapTextureAtlas(
				this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
		this.siap2Region = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.siap2TextureAtlas, this, "siap2.png",
						2, 1);
		try {
			this.siap2TextureAtlas
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 0, 1));
			this.siap2TextureAtlas.load();
		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}

		this.balangTextureAtlas = new BuildableBitmapTextureAtlas(
				this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
		this.balangRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.balangTextureAtlas, this,
						"balang.png", 2, 1);
		try {
			this.balangTextureAtlas
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 0, 1));
			this.balangTextureAtlas.load();
		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}

		/* Audio */
		SoundFactory.setAssetBasePath("mfx/");
		try {
			this.drip = SoundFactory.createSoundFromAsset(
					this.mEngine.getSoundManager(), this, "drip.wav");
		} catch (final IOException e) {
			Debug.e(e);
		}

		MusicFactory.setAssetBasePath("mfx/");
		try {
			this.bgMusic = MusicFactory.createMusicFromAsset(
					this.mEngine.getMusicManager(), this, "cerita5.ogg");
			// The narration plays a single time. When it ends, isPlaying turns false and the timer
			// in onCreateScene shows the play icon again.
			this.bgMusic.setLooping(false);
		} catch (final IOException e) {
			Debug.e(e);
		}
	}

	@Override
	protected Scene onCreateScene() {

		// Logs the frame rate periodically.
		this.mEngine.registerUpdateHandler(new FPSLogger());

		this.mScene = new Scene();

		// Sets the parallax background on mScene, so mScene must be assigned first.
		this.tambahAwan();

		this.createMenuScene();
		// As a child scene the menu is drawn above every entity attached to mScene, so the buttons
		// stay on top.
		this.mScene.setChildScene(this.menuScene);

		// Entities are drawn in attach order, so the bushes end up behind the characters attached
		// after them.
		final Sprite semak = new Sprite(800, 450, this.semakRegion,
				this.getVertexBufferObjectManager());
		this.mScene.attachChild(semak);
		final Sprite semak2 = new Sprite(900, 450, this.semakRegion,
				this.getVertexBufferObjectManager());
		this.mScene.attachChild(semak2);

		final Sprite semak3 = new Sprite(500, 400, this.semakRegion,
				this.getVertexBufferObjectManager());
		semak3.setScale(.5f);
		this.mScene.attachChild(semak3);
		final Sprite semak4 = new Sprite(460, 400, this.semakRegion,
				this.getVertexBufferObjectManager());
		semak4.setScale(.5f);
		this.mScene.attachChild(semak4);

		/* Animated Sprite Matahari */
		final AnimatedSprite matahari = new AnimatedSprite(400, 90,
				this.matahariRegion, this.getVertexBufferObjectManager());
		// Shows each of the two frames for 300 ms and loops. The other sprites use different frame
		// times, so they do not flip in step.
		matahari.animate(300);
		matahari.setScale(2f);
		this.mScene.attachChild(matahari);

		final AnimatedSprite siapselem = new AnimatedSprite(100, 380,
				this.siapselemRegion, this.getVertexBufferObjectManager());
		siapselem.animate(1000);
		siapselem.setScale(1.5f);
		this.mScene.attachChild(siapselem);

		final AnimatedSprite doglag = new AnimatedSprite(170, 470,
				this.doglagRegion, this.getVertexBufferObjectManager());
		doglag.animate(1500);
		doglag.setScale(.75f);
		doglag.setRotation(10);
		this.mScene.attachChild(doglag);

		// siap1 to siap6 reuse one region and differ only in position, frame time and tilt.
		final AnimatedSprite siap1 = new AnimatedSprite(300, 400,
				this.siap2Region, this.getVertexBufferObjectManager());
		siap1.animate(1000);
		siap1.setScale(.75f);
		siap1.setRotation(20);
		this.mScene.attachChild(siap1);

		final AnimatedSprite siap2 = new AnimatedSprite(250, 470,
				this.siap2Region, this.getVertexBufferObjectManager());
		siap2.animate(1100);
		siap2.setScale(.75f);
		siap2.setRotation(10);
		this.mScene.attachChild(siap2);

		final AnimatedSprite siap3 = new AnimatedSprite(320, 500,
				this.siap2Region, this.getVertexBufferObjectManager());
		siap3.animate(1200);
		siap3.setScale(.75f);
		siap3.setRotation(20);
		this.mScene.attachChild(siap3);

		final AnimatedSprite siap4 = new AnimatedSprite(400, 500,
				this.siap2Region, this.getVertexBufferObjectManager());
		siap4.animate(1300);
		siap4.setScale(.75f);
		siap4.setRotation(10);
		this.mScene.attachChild(siap4);

		final AnimatedSprite siap5 = new AnimatedSprite(210, 520,
				this.siap2Region, this.getVertexBufferObjectManager());
		siap5.animate(900);
		siap5.setRotation(15);
		siap5.setScale(.75f);
		this.mScene.attachChild(siap5);

		final AnimatedSprite siap6 = new AnimatedSprite(400, 400,
				this.siap2Region, this.getVertexBufferObjectManager());
		siap6.animate(900);
		siap6.setScale(.75f);
		siap6.setRotation(15);
		this.mScene.attachChild(siap6);

		final AnimatedSprite balang = new AnimatedSprite(800, 500,
				this.balangRegion, this.getVertexBufferObjectManager());
		balang.animate(1000);
		balang.setScale(.75f);
		this.mScene.attachChild(balang);

		final AnimatedSprite balang2 = new AnimatedSprite(700, 520,
				this.balangRegion, this.getVertexBufferObjectManager());
		balang2.animate(800);
		balang2.setScale(.75f);
		// Mirrored, so this one faces the other way.
		balang2.setFlippedHorizontal(true);
		this.mScene.attachChild(balang2);

		final AnimatedSprite balang3 = new AnimatedSprite(600, 480,
				this.balangRegion, this.getVertexBufferObjectManager());
		balang3.animate(1200);
		balang3.setScale(.5f);
		this.mScene.attachChild(balang3);

		final AnimatedSprite balang4 = new AnimatedSprite(700, 480,
				this.balangRegion, this.getVertexBufferObjectManager());
		balang4.animate(1300);
		balang4.setScale(.5f);
		this.mScene.attachChild(balang4);

		// Narration banner across the top, attached after the characters so it covers any that
		// reach it.
		final Sprite cerita1 = new Sprite(0, 0, this.cerita1Region,
				this.getVertexBufferObjectManager());
		this.mScene.attachChild(cerita1);

		// narasi2 starts hidden and has no touch area; it only shows while the track plays.
		narasi2 = new Sprite(930, 150, this.soundONRegion,
				this.getVertexBufferObjectManager());
		this.mScene.attachChild(narasi2);
		narasi2.setVisible(false);
		narasi = new Sprite(930, 150, this.soundOFFRegion,
				this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Touching the off icon starts the narration. Returning true consumes the touch
				// for every action, not only ACTION_DOWN.
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					bgMusic.play();
					break;
				default:
					break;
				}
				return true;
			}
		};
		this.mScene.attachChild(narasi);
		this.mScene.registerTouchArea(narasi);
		// The timer repeats every 0.1 s and swaps the two icons to match bgMusic's state, so the
		// icons lag the real state by at most 100 ms.
		this.mScene.registerUpdateHandler(new TimerHandler(.1f, true,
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

		/* Sounds dan Musics Dari Setting */
		cek_sound = PreferenceManager.getDefaultSharedPreferences(
				getBaseContext()).getBoolean("SOUND", true);
		if (cek_sound) {
			drip.setVolume(1.0f);
			bgMusic.setVolume(0.5f);
		} else {
			drip.setVolume(0.0f);
			bgMusic.setVolume(0.0f);
		}
		// Starts the narration automatically when the screen opens, after the volume has been set.
		bgMusic.play();
		/* Vibrate Dari Setting */
		cek_getar = PreferenceManager.getDefaultSharedPreferences(
				getBaseContext()).getBoolean("GETAR", true);
		if (cek_getar) {
			vibrate_value = 100;
		} else {
			vibrate_value = 0;
		}
		// Attached last, so it draws over every other mScene child, though still under the menu.
		final Sprite ayo = new Sprite(400, 100, this.ayo1Region,
				this.getVertexBufferObjectManager());
		this.mScene.attachChild(ayo);

		return this.mScene;
	}

	private void tambahAwan() {
		// Black clear colour (0, 0, 0) and a parallax value that grows by 5 per second.
		final AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(
				0, 0, 0, 5);
		final VertexBufferObjectManager vertexBufferObjectManager = this
				.getVertexBufferObjectManager();

		// Factor 0 keeps the sky fixed.
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f,
				new Sprite(0, 0, this.langitRegion, vertexBufferObjectManager)));
		// Factor -4 shifts the clouds by 5 × -4 = -20 units per second, and the sprite repeats
		// horizontally to fill the width.
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-4.0f,
				new Sprite(0, 200, this.awanRegion, vertexBufferObjectManager)));
		// The land is bottom-aligned, with its top at 600 minus the region height; factor 0 keeps
		// it still.
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f,
				new Sprite(0, CAMERA_HEIGHT - this.landRegion.getHeight(),
						this.landRegion, vertexBufferObjectManager)));
		this.mScene.setBackground(autoParallaxBackground);
	}

	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem,
			float pMenuItemLocalX, float pMenuItemLocalY) {
		// The IDs come from the SpriteMenuItems built in createMenuScene.
		switch (pMenuItem.getID()) {
		case LANJUT:
			// The click sound starts just before the activity switch.
			drip.play();
			final Intent cerita2 = new Intent(this, LevelGame1.class);
			this.startActivity(cerita2);
			this.finish();
			return true;
		case KEMBALI:
			// commit writes synchronously, so the value is stored before Cerita4 is started.
			saveString("HALAMAN_KE", "4");
			drip.play();
			final Intent cerita = new Intent(this, Cerita4.class);
			this.startActivity(cerita);
			this.finish(); // agar supaya tidak dibuka ulang
			return true;
		default:
			// Unknown IDs fall through here, and returning false leaves the click unconsumed.
			return false;
		}
	}

	protected void createMenuScene() {
		// The menu uses the same camera as the main scene.
		this.menuScene = new MenuScene(this.camera);

		// Scaled to 1.1 while selected and to 1 otherwise.
		final IMenuItem mainMenuItem = new ScaleMenuItemDecorator(
				new SpriteMenuItem(LANJUT, this.lanjutRegion,
						this.getVertexBufferObjectManager()), 1.1f, 1);
		this.menuScene.addMenuItem(mainMenuItem);

		final IMenuItem ceritaMenuItem = new ScaleMenuItemDecorator(
				new SpriteMenuItem(KEMBALI, this.kembaliRegion,
						this.getVertexBufferObjectManager()), 1.1f, 1);
		this.menuScene.addMenuItem(ceritaMenuItem);

		// buildAnimations lays the items out first, so the offsets applied below add to that
		// layout instead of being overwritten by it.
		this.menuScene.buildAnimations();

		// With its background disabled the menu is transparent, and mScene shows through.
		this.menuScene.setBackgroundEnabled(false);

		this.menuScene.setOnMenuItemClickListener(this);

		// Moves LANJUT 400 units right and 300 down from its laid-out spot. The modifiers are
		// built after this, so they read the new position.
		mainMenuItem.setPosition(mainMenuItem.getX() + 400,
				mainMenuItem.getY() + 300);
		// Each leg takes 2 s: 10 units right, then 10 back, looped forever, so the button sways in
		// place.
		final MoveModifier kanan = new MoveModifier(2f, mainMenuItem.getX(),
				mainMenuItem.getX() + 10, mainMenuItem.getY(),
				mainMenuItem.getY());
		final MoveModifier kiri = new MoveModifier(2f, mainMenuItem.getX() + 10,
				mainMenuItem.getX(), mainMenuItem.getY(), mainMenuItem.getY());
		final LoopEntityModifier moveposmodifier = new LoopEntityModifier(
				new SequenceEntityModifier(kanan, kiri));

		mainMenuItem.registerEntityModifier(moveposmodifier);

		// KEMBALI goes 410 units left and 230 down, then sways the same way.
		ceritaMenuItem.setPosition(ceritaMenuItem.getX() - 410,
				ceritaMenuItem.getY() + 230);
		final MoveModifier kanan1 = new MoveModifier(2f,
				ceritaMenuItem.getX(), ceritaMenuItem.getX() + 10,
				ceritaMenuItem.getY(), ceritaMenuItem.getY());
		final MoveModifier kiri1 = new MoveModifier(2f,
				ceritaMenuItem.getX() + 10, ceritaMenuItem.getX(),
				ceritaMenuItem.getY(), ceritaMenuItem.getY());
		final LoopEntityModifier move1posmodifier = new LoopEntityModifier(
				new SequenceEntityModifier(kanan1, kiri1));

		ceritaMenuItem.registerEntityModifier(move1posmodifier);
	}

	@Override
	public void onPause() {
		// adView is null until onSetContentView has run.
		if (adView != null) {
			adView.pause();
		}
		// The ad is paused before the engine pauses, and onResume works in the reverse order.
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
		// The ad is destroyed before the activity tears down.
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Back opens the main menu without saving a page, unlike KEMBALI.
		final Intent cerita = new Intent(this, MenuUtama.class);
		this.startActivity(cerita);
		this.finish();
	}

	/**
	 * Writes to the default preference file. commit blocks until the write is done, and its result
	 * is ignored.
	 */
	private void saveString(String key, String value) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor edit = sp.edit();
		edit.putString(key, value);
		edit.commit();
	}

	/**
	 * Works like saveString, but stores a boolean value.
	 */
	private void saveBoolean(String key, boolean value) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor edit = sp.edit();
		edit.putBoolean(key, value);
		edit.commit();
	}
}
