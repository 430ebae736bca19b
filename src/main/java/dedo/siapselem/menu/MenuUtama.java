/*
 * Runs the game's main menu screen on AndEngine. On first launch it seeds default preferences,
 * then loads every texture, the click sound and the looping menu music. It builds a scene with a
 * scrolling parallax sky, looping animated sprites, sound and vibration toggle buttons and a
 * leaderboard button. Two MenuScenes share one click handler: the main menu (MAIN, CERITA, INFO,
 * KELUAR) is the scene's child, and the exit submenu (YA, TIDAK, RATE, BAGI) is pushed modally
 * over it by KELUAR or the back key. Sound and vibration choices persist in default
 * SharedPreferences and are read back into button visibility, volumes and the static vibration
 * length when the scene is built. A banner ad sits over the render surface, and an interstitial ad
 * reloads after each close.
 */
package dedo.siapselem.menu;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import dedo.siapselem.cerita.Cerita1;

import dedoinc.siapselem.R;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.engine.LimitedFPSEngine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.AutoParallaxBackground;
import org.andengine.entity.scene.background.ParallaxBackground;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.entity.scene.menu.item.decorator.ScaleMenuItemDecorator;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.util.FPSLogger;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.color.Color;
import org.andengine.util.debug.Debug;
import org.andengine.util.modifier.ease.EaseBounceInOut;

/**
 * Implements the menu click listener so both menu scenes report their item IDs back to this
 * activity's onMenuItemClicked.
 */
public class MenuUtama extends SimpleBaseGameActivity implements	MenuScene.IOnMenuItemClickListener {
	/**
	 * Camera size in scene units. FillResolutionPolicy stretches this 1024x600 area over the
	 * screen, and tambahAwan uses the height to rest the land sprite on the bottom edge.
	 */
	private static int CAMERA_WIDTH = 1024;
	private static int CAMERA_HEIGHT = 600;
	/**
	 * Menu item IDs 1 to 8, each unique. Both menu builders pass them to SpriteMenuItem and
	 * onMenuItemClicked switches on them, so a new item needs a new value and a matching case.
	 */
	protected static final int MAIN = 1;
	protected static final int CERITA = 2;
	protected static final int KELUAR = 3;
	protected static final int INFO = 4;
	protected static final int YA = 5;
	protected static final int TIDAK = 6;
	protected static final int RATE = 7;
	protected static final int BAGI = 8;
	/**
	 * Dialog ID checked only in onCreateDialog; its value stays clear of the menu item IDs.
	 */
	private static final int DIALOG_CONFIRM = 11;
	/**
	 * Interstitial ad, created in onSetContentView; its listener reloads it after every close.
	 */
	private InterstitialAd intAd;
	private Camera camera;

	private Scene mScene;
	private Music bgMusic;
	/**
	 * Vibration length in milliseconds passed to vibrator.vibrate on menu clicks: 100 when
	 * vibration is on, 0 when off. It is static, so every instance of this activity shares it;
	 * cekSuaraGetar and the vibration buttons set it.
	 */
	private static long vibrate_value;
	private Vibrator vibrator;
	private Sound drip;
	private AdView adView;
	/**
	 * Last values read from the SOUND and GETAR preferences in cekSuaraGetar; both default to true
	 * when the key is absent.
	 */
	private boolean cek_sound, cek_getar;
	/**
	 * menuScene is attached as the scene's child; submenuScene is shown modally over menuScene to
	 * confirm exit.
	 */
	protected MenuScene menuScene, submenuScene;
	private Intent cerita;

	@Override
	public Engine onCreateEngine(EngineOptions pEngineOptions) {
		// Caps engine updates at 40 per second instead of running as fast as the device allows.
		return new LimitedFPSEngine(pEngineOptions, 40);
	}

	@Override
	public synchronized void onPauseGame() {
		super.onPauseGame();
		if (this.bgMusic != null && this.bgMusic.isPlaying()) {
			this.bgMusic.pause();
		}
	}

	@Override
	public synchronized void onResumeGame() {
		super.onResumeGame();
		// Resumes the music where it paused, and only when it is not already playing, so a
		// repeated resume does nothing.
		if (this.bgMusic != null && !this.bgMusic.isPlaying()) {
			this.bgMusic.resume();
		}
	}

	private void requestNewInterstitial() {
		// Builds a fresh request for each load, since the interstitial listener calls this method
		// again after every close.
		AdRequest adRequest = new AdRequest.Builder().addTestDevice(
				 "SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
				.build();
		intAd.loadAd(adRequest);
	}

	// ======================================================
	// Note: LOADING BANNER AND FULLSCREEN AD
	// ======================================================
	@Override
	protected void onSetContentView() {
		// Replaces AndEngine's default content view with a FrameLayout that stacks the banner ad
		// over the render surface.
		final FrameLayout frameLayout = new FrameLayout(this);

		// AD SIZE
		final FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.FILL_PARENT);
		// The banner wraps its own size and is pinned to bottom centre; it draws over the game
		// because it is added after the surface.
		final FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM
						| Gravity.CENTER);
		// The base activity's render surface field must be set here because the engine draws
		// through it; this activity serves as the renderer callback.
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		this.mRenderSurfaceView.setRenderer(this.mEngine, this);
		// Reuses the base activity's surface layout parameters so the surface gets the size the
		// engine expects.
		final FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams(
				(ViewGroup.MarginLayoutParams) createSurfaceViewLayoutParams());
		// -----------------------------------------------------
		// GETTING DISPLAY METRICS
		// -----------------------------------------------------
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// -----------------------------------------------------
		// FULL SCREEN ADS
		// -----------------------------------------------------
		// Create the interstitial.
		intAd = new InterstitialAd(this);
		intAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
		// Each close starts loading another interstitial, so a new one is on its way as soon as
		// one is dismissed.
		intAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				// Load the next interstitial once this one is closed.
				requestNewInterstitial();
			}
		});

		// Create ad request.
		requestNewInterstitial();
		// Show the interstitial if it is already loaded.
		if (intAd.isLoaded()) {
			intAd.show();
		}
		// -----------------------------------------------------
		// BANNER ADS
		// -----------------------------------------------------
		this.adView = new AdView(this);
		// Fixed-size banner; its request names the emulator as a test device.
		this.adView.setAdSize(AdSize.BANNER);
		this.adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");

		// Create an ad request.
		final AdRequest adrequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
		
		// The request loads in the background and the banner fills in when the ad arrives, without
		// holding up the layout.
		this.adView.loadAd(adrequest);
		// -----------------------------------------------------
		// MASUKKAN VIEW KE DALAM LAYOUT
		// -----------------------------------------------------
		frameLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);
		frameLayout.addView(this.adView, adViewLayoutParams);
		// Applies the full-screen layout; from here on the engine draws into the surface view set
		// above.
		this.setContentView(frameLayout, frameLayoutLayoutParams);
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		// onCreateEngineOptions is the first game callback, so the vibrator is fetched before any
		// menu click can use it.
		vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		// isFirstTime clears its own flag, so these defaults are written only on the first launch
		// and never overwrite later settings or progress.
		if (isFirstTime("first.app.launch")) {
			// Sound and vibration start on; cekSuaraGetar reads these two keys back when the scene
			// is built.
			saveBoolean("SOUND", true);
			saveBoolean("GETAR", true);
			saveBoolean("SENTUHAN", true);
			// The page and game counters are stored as strings starting at "1", so any reader must
			// use getString on these keys.
			saveString("HALAMAN_KE", "1");
			saveString("GAME_KE", "1");
			saveBoolean("TAMAT", false);
			saveBoolean("BANTUAN1", true);
			saveBoolean("BANTUAN2", true);
			saveBoolean("BANTUAN2", true);
			// Per-level keys: six L flags and six S values each for G1 and G2, nine of each for
			// G3. Every flag starts true and every S value starts as the two-character string
			// "00".
			saveBoolean("G1_L1", true);
			saveBoolean("G1_L2", true);
			saveBoolean("G1_L3", true);
			saveBoolean("G1_L4", true);
			saveBoolean("G1_L5", true);
			saveBoolean("G1_L6", true);
			saveString("G1_S1","00");
			saveString("G1_S2","00");
			saveString("G1_S3","00");
			saveString("G1_S4","00");
			saveString("G1_S5","00");
			saveString("G1_S6","00");
			saveBoolean("G2_L1", true);
			saveBoolean("G2_L2", true);
			saveBoolean("G2_L3", true);
			saveBoolean("G2_L4", true);
			saveBoolean("G2_L5", true);
			saveBoolean("G2_L6", true);
			saveString("G2_S1","00");
			saveString("G2_S2","00");
			saveString("G2_S3","00");
			saveString("G2_S4","00");
			saveString("G2_S5","00");
			saveString("G2_S6","00");
			saveBoolean("G3_L1", true);
			saveBoolean("G3_L2", true);
			saveBoolean("G3_L3", true);
			saveBoolean("G3_L4", true);
			saveBoolean("G3_L5", true);
			saveBoolean("G3_L6", true);
			saveBoolean("G3_L7", true);
			saveBoolean("G3_L8", true);
			saveBoolean("G3_L9", true);
			saveString("G3_S1","00");
			saveString("G3_S2","00");
			saveString("G3_S3","00");
			saveString("G3_S4","00");
			saveString("G3_S5","00");
			saveString("G3_S6","00");
			saveString("G3_S7","00");
			saveString("G3_S8","00");
			saveString("G3_S9","00");
		}
		// The camera spans the whole 1024x600 scene area from the origin.
		this.camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);

		// Full screen, landscape following the sensor. FillResolutionPolicy stretches the camera
		// area over the whole display whatever its aspect ratio.
		final EngineOptions engineOptions = new EngineOptions(true,
				ScreenOrientation.LANDSCAPE_SENSOR, new FillResolutionPolicy(),
				this.camera);
		// Both audio flags are needed for the engine to create the sound and music managers that
		// onCreateResources uses for drip and bgMusic.
		engineOptions.getAudioOptions().setNeedsSound(true);
		engineOptions.getAudioOptions().setNeedsMusic(true);

		return engineOptions;
	}

	/**
	 * Writes one key to the default SharedPreferences and commits synchronously, so the value is
	 * saved before the next call. The first-launch block calls this once per key.
	 */
	private void saveBoolean(String key, boolean value) {
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(this);
		SharedPreferences.Editor edit = sp.edit();
		edit.putBoolean(key, value);
		edit.commit();
	}

	/**
	 * String counterpart of saveBoolean, with the same store and the same synchronous commit.
	 */
	private void saveString(String key, String value) {
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(this);
		SharedPreferences.Editor edit = sp.edit();
		edit.putString(key, value);
		edit.commit();
	}
	// ======================================================
	// LOAD ASSETS: GRAPHICS, SOUND, MUSIC
	// ======================================================

	private BitmapTextureAtlas getarTexture;
	/**
	 * Each toggle's ON and OFF images share one atlas, and each toggle keeps two ButtonSprites at
	 * the same spot with only one visible at a time.
	 */
	private TextureRegion getarONRegion, getarOFFRegion;
	private ButtonSprite getarON, getarOFF;
	private BitmapTextureAtlas soundTexture;
	private TextureRegion soundONRegion, soundOFFRegion;
	private ButtonSprite soundON, soundOFF;
	private BitmapTextureAtlas judulTexture;
	private TextureRegion judulRegion;

	private BitmapTextureAtlas langitTexture;
	private TextureRegion langitRegion;

	private BitmapTextureAtlas awanTexture;
	private TextureRegion awanRegion;

	private BitmapTextureAtlas landTexture;
	private TextureRegion landRegion;

	private BitmapTextureAtlas mainTexture;
	private TextureRegion mainRegion;

	private BitmapTextureAtlas taliTexture;
	private TextureRegion taliRegion;

	private BitmapTextureAtlas yaTexture;
	private TextureRegion yaRegion;

	private BitmapTextureAtlas tidakTexture;
	private TextureRegion tidakRegion;

	private BitmapTextureAtlas rateTexture;
	private TextureRegion rateRegion;

	private BitmapTextureAtlas shareTexture;
	private TextureRegion shareRegion;

	private BitmapTextureAtlas ceritaTexture;
	private TextureRegion ceritaRegion;

	private BitmapTextureAtlas keluarTexture;
	private TextureRegion keluarRegion;

	private BitmapTextureAtlas infoTexture;
	private TextureRegion infoRegion;

	private BitmapTextureAtlas leadTexture;
	private TextureRegion leadRegion;
	
	private ButtonSprite lead;
	
	/**
	 * These buildable atlases hold two-frame tiled sprites and are packed by
	 * BlackPawnTextureAtlasBuilder instead of being placed at fixed offsets.
	 */
	private BuildableBitmapTextureAtlas siapselemTextureAtlas;
	private TiledTextureRegion siapselemRegion;
	private BuildableBitmapTextureAtlas matahariTextureAtlas;
	private TiledTextureRegion matahariRegion;
	private BuildableBitmapTextureAtlas mengTextureAtlas;
	private TiledTextureRegion mengRegion;
	private BuildableBitmapTextureAtlas doglagTextureAtlas;
	private TiledTextureRegion doglagRegion;
	private BuildableBitmapTextureAtlas siapTextureAtlas;
	private TiledTextureRegion siapRegion;
	private BuildableBitmapTextureAtlas siap2TextureAtlas;
	private TiledTextureRegion siap2Region;
	
	@Override
	protected void onCreateResources() {
		// Every region asset below is loaded relative to the gfx/ folder of the assets.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

		// BUTTON GETAR
		getarTexture = new BitmapTextureAtlas(this.getTextureManager(), 101, 50);
		// The ON image is placed at x=1 and the OFF image at x=51 in a 101-wide atlas, so each
		// image can be at most 50 pixels wide to fit without overlap.
		getarONRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.getarTexture, this, "getar_on.png", 1, 0);
		getarOFFRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.getarTexture, this, "getar_off.png", 51,
						0);
		// Uploads the atlas so its regions can be drawn; the same create, place, load steps repeat
		// for every atlas below.
		this.getarTexture.load();

		// BUTTON SOUND
		soundTexture = new BitmapTextureAtlas(this.getTextureManager(), 101, 50);
		soundONRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.soundTexture, this, "sound_on.png", 1, 0);
		soundOFFRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.soundTexture, this, "sound_off.png", 51,
						0);
		this.soundTexture.load();

		// JUDUL MENU
		this.judulTexture = new BitmapTextureAtlas(this.getTextureManager(),
				495, 217);
		this.judulRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.judulTexture, this, "judul.png", 1, 0);
		this.judulTexture.load();
		
		//TALI JUDUL
		this.taliTexture = new BitmapTextureAtlas(this.getTextureManager(),320,600);
		this.taliRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.taliTexture, this, "tali.png",0,0);
		this.taliTexture.load();

		// BUTTON MAIN
		this.mainTexture = new BitmapTextureAtlas(this.getTextureManager(),
				366, 84);
		// Each menu button has its own 366x84 atlas holding one image at the origin.
		this.mainRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mainTexture, this, "main.png", 0, 0);
		this.mainTexture.load();

		// BUTTON YA
		this.yaTexture = new BitmapTextureAtlas(this.getTextureManager(), 366,
				84);
		this.yaRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				this.yaTexture, this, "ya.png", 0, 0);
		this.yaTexture.load();

		// BUTTON TIDAK
		this.tidakTexture = new BitmapTextureAtlas(this.getTextureManager(),
				366, 84);
		this.tidakRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.tidakTexture, this, "tidak.png", 0, 0);
		this.tidakTexture.load();
		
		//BUTTON RATE
		
		this.rateTexture = new BitmapTextureAtlas(this.getTextureManager(), 366, 84);
		this.rateRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.rateTexture, this, "rate2.png", 0, 0);
		this.rateTexture.load();

		// BUTTON SHARE
		this.shareTexture = new BitmapTextureAtlas(this.getTextureManager(),366, 84);
		this.shareRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.shareTexture, this, "share.png", 0, 0);
		this.shareTexture.load();

		// BUTTON CERITA
		this.ceritaTexture = new BitmapTextureAtlas(this.getTextureManager(), 366, 84);
		this.ceritaRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.ceritaTexture, this, "cerita.png", 0, 0);
		this.ceritaTexture.load();

		// BUTTON KELUAR
		this.keluarTexture = new BitmapTextureAtlas(this.getTextureManager(),	366, 84);
		this.keluarRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.keluarTexture, this, "keluar.png", 0, 0);
		this.keluarTexture.load();

		// BUTTON INFO
		this.infoTexture = new BitmapTextureAtlas(this.getTextureManager(), 366, 84);
		this.infoRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.infoTexture, this, "info.png", 0, 0);
		this.infoTexture.load();

		// BACKGROUND AWAN
		this.awanTexture = new BitmapTextureAtlas(this.getTextureManager(),	1025, 339);
		// The sky, cloud and land atlases are 1025 wide with the image placed at x=1, which leaves
		// room for an image up to 1024 pixels wide, the camera width.
		this.awanRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.awanTexture, this, "awan.png", 1, 0);
		this.awanTexture.load();

		// BACKGROUND LANGIT
		this.langitTexture = new BitmapTextureAtlas(this.getTextureManager(),1025, 600);
		this.langitRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.langitTexture, this, "langit.png", 1, 0);
		this.langitTexture.load();

		// BACKGROUND LAND
		this.landTexture = new BitmapTextureAtlas(this.getTextureManager(),	1025, 537);
		this.landRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.landTexture, this, "land.png", 1, 0);
		this.landTexture.load();
		
		//BUTTON SCORE
		this.leadTexture = new BitmapTextureAtlas(this.getTextureManager(), 100, 100);
		// Image for the leaderboard button that onCreateScene creates.
		this.leadRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.leadTexture, this, "images.png", 0, 0);
		this.leadTexture.load();
		
		//SPRITE MATAHARI
		matahariTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
		// Two columns and one row: the image is cut into two equal frames that AnimatedSprite
		// alternates between.
		matahariRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.matahariTextureAtlas, this, "matahari.png", 2, 1);

		// ======================================================
		// Note: BLACK PAWN TEXTURE BUILDER
		// ======================================================
		try {
			// Packs the sources with 0 border, 0 spacing and 1 pixel padding. If they cannot be
			// packed, the exception is logged and load() is skipped, leaving this atlas unloaded.
			this.matahariTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.matahariTextureAtlas.load();
		} catch (final TextureAtlasBuilderException e) {
			Debug.e(e);
		}
		
		
		
		//SPRITE SIAP SELEM
		siapselemTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 	375, 300, TextureOptions.NEAREST);
		siapselemRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.siapselemTextureAtlas, this, "siapselem.png", 2, 1);

		// ======================================================
		// Note:TEXTURE BUILDER
		// ======================================================
		try {
			// Same build-then-load pattern as the sun atlas; a failed build is only logged.
			this.siapselemTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.siapselemTextureAtlas.load();
		} catch (final TextureAtlasBuilderException e) {
			Debug.e(e);
		}

		// SPRITE MENG
		
		mengTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(),	400, 300, TextureOptions.NEAREST);
		mengRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mengTextureAtlas, this, "meng.png", 2, 1);

		try {
			this.mengTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.mengTextureAtlas.load();
		} catch (final TextureAtlasBuilderException e) {
			Debug.e(e);
		}

		// SPRITE DOGLAG
		
		doglagTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 	375, 300, TextureOptions.NEAREST);
		doglagRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.doglagTextureAtlas, this, "doglag.png", 2, 1);
		
		try {
			this.doglagTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.doglagTextureAtlas.load();
		} catch (final TextureAtlasBuilderException e) {
			Debug.e(e);
		}
		
		//SPRITE SIAP
		
		siapTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 	375, 300, TextureOptions.NEAREST);
		siapRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.siapTextureAtlas, this, "siap.png", 2, 1);
		
		try {
			this.siapTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.siapTextureAtlas.load();
		} catch (final TextureAtlasBuilderException e) {
			Debug.e(e);
		}
		
		//SPRITE SIAP2
		
		siap2TextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 	375, 300, TextureOptions.NEAREST);
		siap2Region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.siap2TextureAtlas, this, "siap2.png", 2, 1);
		
		try {
			this.siap2TextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.siap2TextureAtlas.load();
		} catch (final TextureAtlasBuilderException e) {
			Debug.e(e);
		}
		
		
		
		

		// ======================================================
		// Note: LOAD FONT
		// ======================================================
		FontFactory.setAssetBasePath("font/");
		// Loads a 50-point anti-aliased white font from the font/ asset folder into a 200x200
		// atlas.
		this.font = FontFactory.createFromAsset(this.getFontManager(),this.getTextureManager(), 200, 200,TextureOptions.BILINEAR, this.getAssets(), "font.ttf", 50, true,Color.WHITE_ABGR_PACKED_INT);
		this.font.load();

		// ======================================================
		// Note: BUAT SUARA
		// ======================================================
		SoundFactory.setAssetBasePath("mfx/");
		try {
			// If the file cannot be read, drip stays null and the exception is only logged.
			this.drip = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "drip.wav");
		} catch (final IOException e) {
			Debug.e(e);
		}

		// ======================================================
		// Note: BUAT MUSIC
		// ======================================================
		MusicFactory.setAssetBasePath("mfx/");
		try {
			// Looping is set here so the menu track repeats once onCreateScene starts it.
			this.bgMusic = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), this, "menu.ogg");
			this.bgMusic.setLooping(true);
		} catch (final IOException e) {
			Debug.e(e);
		}
	}

	// ======================================================
	// Note: PEMBUATAN SCENE
	// ======================================================
	@Override
	protected Scene onCreateScene() {
		// Logs the frame rate to the debug log at intervals.
		this.mEngine.registerUpdateHandler(new FPSLogger());

		// Build order matters here. The background comes first, then the menu as child scene so it
		// draws over everything attached to mScene, then the sprites and toggle buttons.
		// cekSuaraGetar runs after the buttons exist because it sets their visibility, and the
		// music starts last, after its volume has been set from preferences.
		this.mScene = new Scene();
		tambahAwan();
		createMenuScene();
		mScene.setChildScene(this.menuScene);
		createSubMenuScene();
		tambahVariasi();
		aturSuaraGetar();
		cekSuaraGetar();
		bgMusic.play();
		// The leaderboard button starts above the screen at y=-250; the modifier below drops it
		// 350 units to y=100 over 2 seconds with a bouncing ease.
		lead = new ButtonSprite(900, -250, this.leadRegion , this.getVertexBufferObjectManager()){
			private Intent over;

			@Override
			public boolean onAreaTouched(TouchEvent pTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// On touch down it opens the leaderboard activity and finishes this one, so this
				// menu instance is removed from the back stack.
				if (pTouchEvent.isActionDown()) {
					over = new Intent(MenuUtama.this,leaderboard.class);
					startActivity(over);
					finish();
				}
				return super.onAreaTouched(pTouchEvent, pTouchAreaLocalX,pTouchAreaLocalY);
			}

		};
		lead.registerEntityModifier(new MoveYModifier(2,lead.getY(),lead.getY()+350,EaseBounceInOut.getInstance()));
		mScene.attachChild(lead);
		mScene.registerTouchArea(lead);
		return mScene;
	}	

	/**
	 * Creates the sound pair and the vibration pair, each pair being two overlapping buttons at
	 * one spot. A hidden button declines touches by returning false. On touch down the visible one
	 * swaps visibility, saves the choice and applies it at once.
	 */
	private void aturSuaraGetar() {
		// BUAT SOUND ON
		this.soundON = new ButtonSprite(950, 20, this.soundONRegion,
				this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (!soundON.isVisible()) {
					return false;
				}
				if (pTouchEvent.isActionDown()) {
					soundON.setVisible(false);
					soundOFF.setVisible(true);
					saveBoolean("SOUND", false);
					// Muting sets the volume to 0 instead of stopping playback, so the music keeps
					// playing silently and keeps its position.
					drip.setVolume(0.0f);
					bgMusic.setVolume(0.0f);
				}
				return super.onAreaTouched(pTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
		};
		this.mScene.attachChild(this.soundON);
		this.mScene.registerTouchArea(this.soundON);

		// BUAT SOUND OFF
		this.soundOFF = new ButtonSprite(950, 20, this.soundOFFRegion,
				this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (!soundOFF.isVisible()) {
					return false;
				}
				if (pTouchEvent.isActionDown()) {
					soundOFF.setVisible(false);
					soundON.setVisible(true);
					saveBoolean("SOUND", true);
					// Turning sound back on restores full volume, 1.0, for both the click sound
					// and the music.
					drip.setVolume(1.0f);
					bgMusic.setVolume(1.0f);
				}
				return super.onAreaTouched(pTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
		};
		this.mScene.attachChild(this.soundOFF);
		this.mScene.registerTouchArea(this.soundOFF);

		// BUAT GETAR ON
		this.getarON = new ButtonSprite(880, 20, this.getarONRegion,
				this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (!getarON.isVisible()) {
					return false;
				}
				if (pTouchEvent.isActionDown()) {
					getarON.setVisible(false);
					getarOFF.setVisible(true);
					saveBoolean("GETAR", false);
					// vibrate_value becomes 0, the length that later menu clicks pass to the
					// vibrator.
					vibrate_value = 0;
				}
				return super.onAreaTouched(pTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
		};
		this.mScene.attachChild(this.getarON);
		this.mScene.registerTouchArea(this.getarON);

		// BUAT GETAR OFF
		this.getarOFF = new ButtonSprite(880, 20, this.getarOFFRegion,
				this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (!getarOFF.isVisible()) {
					return false;
				}
				if (pTouchEvent.isActionDown()) {
					getarOFF.setVisible(false);
					getarON.setVisible(true);
					saveBoolean("GETAR", true);
					vibrate_value = 100;
				}
				return super.onAreaTouched(pTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
		};
		this.mScene.attachChild(this.getarOFF);
		this.mScene.registerTouchArea(this.getarOFF);

	}

	/**
	 * Applies the saved settings to the toggle buttons, the volumes and vibrate_value. It requires
	 * aturSuaraGetar to have created the buttons and onCreateResources to have created drip and
	 * bgMusic. Missing keys default to true, so an empty store shows sound and vibration on.
	 */
	private void cekSuaraGetar() {
		// CEK SUARA
		cek_sound = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getBoolean("SOUND", true);
		if (cek_sound) {
			this.soundOFF.setVisible(false);
			this.soundON.setVisible(true);
			this.drip.setVolume(1.0f);
			this.bgMusic.setVolume(1.0f);
		} else {
			this.soundOFF.setVisible(true);
			this.soundON.setVisible(false);
			this.drip.setVolume(0.0f);
			this.bgMusic.setVolume(0.0f);
		}
		// CEK GETAR
		cek_getar = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getBoolean("GETAR", true);
		if (cek_getar) {
			this.getarOFF.setVisible(false);
			this.getarON.setVisible(true);
			// For example, GETAR true gives vibrate_value 100, so each menu click vibrates for 100
			// ms.
			vibrate_value = 100;
		} else {
			this.getarOFF.setVisible(true);
			this.getarON.setVisible(false);
			vibrate_value = 0;
		}
	}

	/**
	 * Adds decorative sprites over the background: a swaying title, two-frame animated characters
	 * and a swaying rope. Children attached later draw over earlier ones, so the rope is drawn
	 * above the characters.
	 */
	private void tambahVariasi() {
		// MENAMBAH JUDUL MENU
		final Sprite judul = new Sprite(-20, -10, this.judulRegion, this.getVertexBufferObjectManager());
		judul.setScale(0.8f);
		// The title slides from x=-20 to -40 over 3 seconds and back, with y fixed at -10, looping
		// forever in a 6 second cycle.
		final MoveModifier kiri = new MoveModifier(3F, -20, -40, -10, -10);
		final MoveModifier kanan = new MoveModifier(3F, -40, -20, -10, -10);
		LoopEntityModifier yposmodifier = new LoopEntityModifier(new SequenceEntityModifier(kiri, kanan));
		judul.registerEntityModifier(yposmodifier);
		this.mScene.attachChild(judul);
		
		
		AnimatedSprite siapselem = new AnimatedSprite(100, 330, this.siapselemRegion, this.getVertexBufferObjectManager());
		// animate(1000) shows each of the two frames for 1000 ms before switching.
		siapselem.animate(1000);
		siapselem.setScale(2.0f);
		this.mScene.attachChild(siapselem);

		
		AnimatedSprite matahari = new AnimatedSprite(700, 30, this.matahariRegion, this.getVertexBufferObjectManager());
		matahari.animate(300);
		matahari.setScale(2.0f);
		this.mScene.attachChild(matahari);
		
		AnimatedSprite doglag = new AnimatedSprite(10, 430, this.doglagRegion, this.getVertexBufferObjectManager());
		doglag.animate(1500);
		this.mScene.attachChild(doglag);
	
		AnimatedSprite siap1 = new AnimatedSprite(150, 430, this.siapRegion, this.getVertexBufferObjectManager());
		siap1.animate(1000);
		siap1.setScale(1.1f);
		this.mScene.attachChild(siap1);
		
		AnimatedSprite siap2 = new AnimatedSprite(90, 470, this.siap2Region, this.getVertexBufferObjectManager());
		siap2.animate(1000);
		siap2.setScale(1.1f);
		this.mScene.attachChild(siap2);
		
		// Reuses siap2Region; sprites that share a region still animate on their own with their
		// own frame duration, position, scale and flip.
		AnimatedSprite siap3 = new AnimatedSprite(250, 450, this.siap2Region, this.getVertexBufferObjectManager());
		siap3.animate(1200);
		siap3.setScale(1.1f);
		siap3.setFlippedHorizontal(true);
		this.mScene.attachChild(siap3);
		
		
		
		AnimatedSprite siap4 = new AnimatedSprite(320, 500, this.siapRegion, this.getVertexBufferObjectManager());
		siap4.animate(1300);
		siap4.setScale(1.1f);
		siap4.setRotation(10f);
		siap4.setFlippedHorizontal(true);
		this.mScene.attachChild(siap4);
		
		AnimatedSprite siap5 = new AnimatedSprite(0, 500, this.siapRegion, this.getVertexBufferObjectManager());
		siap5.animate(900);
		siap5.setScale(1.1f);
		siap5.setRotation(-5f);
		this.mScene.attachChild(siap5);
		
		AnimatedSprite siap6 = new AnimatedSprite(190, 500, this.siap2Region, this.getVertexBufferObjectManager());
		siap6.animate(900);
		siap6.setScale(1.1f);
		siap6.setFlippedHorizontal(true);
		this.mScene.attachChild(siap6);
		
		
		
		AnimatedSprite meng = new AnimatedSprite(830, 400, this.mengRegion, this.getVertexBufferObjectManager());
		meng.animate(1300);
		meng.setScale(1.7f);
		this.mScene.attachChild(meng);
		

		
		// The rope swings between x=400 and x=410, 2 seconds each way, in a 4 second loop.
		Sprite tali = new Sprite(400,0,this.taliRegion,this.getVertexBufferObjectManager());
		final MoveModifier kiri1 = new MoveModifier(2F, 400, 410, 0, 0);
		final MoveModifier kanan1 = new MoveModifier(2F, 410, 400, 0, 0);
		LoopEntityModifier moveposmodifier = new LoopEntityModifier(new SequenceEntityModifier(kiri1, kanan1));
		tali.registerEntityModifier(moveposmodifier);
		this.mScene.attachChild(tali);
	}

	/**
	 * Sets mScene's background rather than adding a child entity, so it draws behind every sprite.
	 */
	private void tambahAwan() {
		// MENAMBAH AWAN DAN TANAH
		final AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
		final VertexBufferObjectManager vertexBufferObjectManager = this.getVertexBufferObjectManager();

		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, new Sprite(0, 0, this.langitRegion, vertexBufferObjectManager)));
		// Only the clouds move. Factor -4 times 5 per second shifts them 20 units each second,
		// while sky and land use factor 0 and stay still.
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-4.0f, new Sprite(0, 150, this.awanRegion, vertexBufferObjectManager)));
		// Puts the land's bottom edge on the camera's bottom edge; a 537-tall image would sit at y
		// = 600 - 537 = 63.
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, new Sprite(0, CAMERA_HEIGHT - this.landRegion.getHeight(), this.landRegion, vertexBufferObjectManager)));
		this.mScene.setBackground(autoParallaxBackground);
	}

	// ======================================================
	// Note: MENU SCENE
	// ======================================================

	private Font font;

	/**
	 * Handles clicks from both menu scenes by item ID. MAIN, CERITA and INFO vibrate, play the
	 * drip sound, start another activity and finish this one. KELUAR and TIDAK only switch between
	 * the two menus, and RATE and BAGI open outside activities while this menu stays. Returning
	 * true marks a click as handled; unknown IDs return false.
	 */
	@Override
	public boolean onMenuItemClicked(final MenuScene pMenuScene,final IMenuItem pMenuItem, final float pMenuItemLocalX,
			final float pMenuItemLocalY) {
		switch (pMenuItem.getID()) {
		case MAIN:
			// The length comes from vibrate_value, so with vibration off the call gets 0.
			vibrator.vibrate(vibrate_value);
			this.drip.play();
			// Intent untuk memulai permainan
			final Intent mainIntent = new Intent(MenuUtama.this,Level6.class);
			this.startActivity(mainIntent);
			finish();
			return true;
		case CERITA:
			vibrator.vibrate(vibrate_value);
			this.drip.play();
			// Intent untuk membuka cerita
			cerita = new Intent(MenuUtama.this, Cerita1.class);
			this.startActivity(cerita);
			finish();
			return true;
		case KELUAR:
			this.drip.play();
			vibrator.vibrate(vibrate_value);
			// Shows the exit submenu as a modal child of the main menu, so only the submenu's
			// items take touches until it is closed.
			menuScene.setChildSceneModal(submenuScene);

			return true;
		case INFO:
			vibrator.vibrate(vibrate_value);
			this.drip.play();
			final Intent info = new Intent(MenuUtama.this,	Info.class);
			this.startActivity(info);
			finish();
			return true;
		case YA:
			// Ends the whole process at once; the return after it is never reached.
			System.exit(0);
			return true;
		case TIDAK:
			this.drip.play();
			vibrator.vibrate(vibrate_value);
			// Closes the submenu, which hands control back to the main menu.
			submenuScene.back();
			return true;
		case RATE:
			vibrator.vibrate(vibrate_value);
			this.drip.play();
			// Opens the app's store page in whichever app handles the link; this activity is not
			// finished, so the menu remains when the user comes back.
			String url = "https://play.google.com/store/apps/details?id=dedoinc.siapselem";
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(url));
			startActivity(i);
			return true;
		case BAGI:
			vibrator.vibrate(vibrate_value);
			this.drip.play();
			// Plain-text share sent through a chooser so the user picks the target app; the
			// subject is empty and the body carries the message.
			Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			String shareBody = "Ayo Download game Siap Selem nya di https://play.google.com/store/apps/details?id=dedoinc.siapselem";
			sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
			sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,shareBody);
			startActivity(Intent.createChooser(sharingIntent, "Share via"));
			return true;
		default:
			return false;
		}
	}

	/**
	 * Builds the main menu with four items added in the order MAIN, CERITA, INFO, KELUAR, which
	 * buildAnimations stacks top to bottom. Positions are nudged only after buildAnimations has
	 * placed the items, and each loop reads the nudged position, so these steps must keep this
	 * order. Each item then drifts 10 units right over 2 seconds and back, forever.
	 */
	protected void createMenuScene() {
		// MEMBUAT
		this.menuScene = new MenuScene(this.camera);
		// MAIN
		final IMenuItem mainMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(MAIN, this.mainRegion,this.getVertexBufferObjectManager()),1.1f, 1f);
		menuScene.addMenuItem(mainMenuItem);
		// CERITA
		final IMenuItem ceritaMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(CERITA, this.ceritaRegion,this.getVertexBufferObjectManager()),1.1f, 1f);
		menuScene.addMenuItem(ceritaMenuItem);
		// INFO
		final IMenuItem infoMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(INFO, this.infoRegion,this.getVertexBufferObjectManager()),1.1f, 1f);
		menuScene.addMenuItem(infoMenuItem);
		// KELUAR
		final IMenuItem keluarMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(KELUAR, this.keluarRegion,this.getVertexBufferObjectManager()),1.1f, 1f);
		menuScene.addMenuItem(keluarMenuItem);

		// Lays out the added items; it must run after every addMenuItem call and before the
		// positions below are read.
		this.menuScene.buildAnimations();

		// No menu background, so the main scene and its sprites stay visible behind the buttons.
		this.menuScene.setBackgroundEnabled(false);

		// Sends clicks to onMenuItemClicked, which tells the items apart by the IDs given above.
		this.menuScene.setOnMenuItemClickListener(this);
		// BUAT ANIMASI MAIN
		mainMenuItem.setPosition(mainMenuItem.getX() + 50, mainMenuItem.getY() - 10);
		final MoveModifier moveposmodifier1 = new MoveModifier(2f, mainMenuItem.getX(), mainMenuItem.getX() + 10,mainMenuItem.getY(), mainMenuItem.getY());
		final MoveModifier moveposmodifier2 = new MoveModifier(2f, mainMenuItem.getX() + 10, mainMenuItem.getX(),mainMenuItem.getY(), mainMenuItem.getY());
		LoopEntityModifier moveposmodifier = new LoopEntityModifier(new SequenceEntityModifier(moveposmodifier1, moveposmodifier2));
		mainMenuItem.registerEntityModifier(moveposmodifier);
		// BUAT ANIMASI CERITA
		ceritaMenuItem.setPosition(ceritaMenuItem.getX() + 50, ceritaMenuItem.getY() );

		final MoveModifier move1posmodifier1 = new MoveModifier(2f,ceritaMenuItem.getX(), ceritaMenuItem.getX() + 10,ceritaMenuItem.getY(), ceritaMenuItem.getY());
		final MoveModifier move1posmodifier2 = new MoveModifier(2f,ceritaMenuItem.getX() + 10, ceritaMenuItem.getX(),ceritaMenuItem.getY(), ceritaMenuItem.getY());
		LoopEntityModifier move1posmodifier = new LoopEntityModifier(new SequenceEntityModifier(move1posmodifier1, move1posmodifier2));
		ceritaMenuItem.registerEntityModifier(move1posmodifier);
		// BUAT ANIMASI INFO
		infoMenuItem.setPosition(infoMenuItem.getX() + 50, infoMenuItem.getY() + 15);
		final MoveModifier move3posmodifier1 = new MoveModifier(2f,infoMenuItem.getX(), infoMenuItem.getX() + 10,infoMenuItem.getY(), infoMenuItem.getY());
		final MoveModifier move3posmodifier2 = new MoveModifier(2f,infoMenuItem.getX() + 10, infoMenuItem.getX(),infoMenuItem.getY(), infoMenuItem.getY());
		LoopEntityModifier move3posmodifier = new LoopEntityModifier(new SequenceEntityModifier(move3posmodifier1, move3posmodifier2));
		infoMenuItem.registerEntityModifier(move3posmodifier);
		// BUAT ANIMASI KELUAR
		keluarMenuItem.setPosition(keluarMenuItem.getX() + 60, keluarMenuItem.getY() + 25);

		final MoveModifier move2posmodifier1 = new MoveModifier(2f,keluarMenuItem.getX(), keluarMenuItem.getX() + 10,keluarMenuItem.getY(), keluarMenuItem.getY());
		final MoveModifier move2posmodifier2 = new MoveModifier(2f,keluarMenuItem.getX() + 10, keluarMenuItem.getX(),keluarMenuItem.getY(), keluarMenuItem.getY());

		LoopEntityModifier move2posmodifier = new LoopEntityModifier(new SequenceEntityModifier(move2posmodifier1, move2posmodifier2));

		keluarMenuItem.registerEntityModifier(move2posmodifier);
	}
	/**
	 * Returns true the first time a key is checked and false afterwards, writing false under that
	 * key on the first call. It uses this activity's own preferences (getPreferences with mode 0),
	 * a store separate from the default preferences the save methods write.
	 */
	public boolean isFirstTime(String pKey) {

		boolean ret = true;
		SharedPreferences prefs = getPreferences(0);
		ret = prefs.getBoolean(pKey, true);
		if (ret == true) {
			prefs.edit().putBoolean(pKey, false).commit();
		} else ret = false;
		return ret;
	}
	/**
	 * Builds the exit confirmation dialog for DIALOG_CONFIRM. TIDAK has no listener and just
	 * dismisses, RATE opens the store page, and OK ends the process. Any other ID is passed to the
	 * base class.
	 */
	@Override
	protected Dialog onCreateDialog(final int pID) {
		Dialog dialog = null;

		switch (pID) {
		case DIALOG_CONFIRM:
			dialog = new AlertDialog.Builder(this).setTitle(R.string.app_name)
					.setMessage("Yakin Keluar Permainan ?")

					.setIcon(android.R.drawable.ic_dialog_info)

					.setNegativeButton("TIDAK", null)
					.setNeutralButton("RATE", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialogInterface,
										int which) {
									String url = "https://play.google.com/store/apps/details?id=dedoinc.siapselem";
									Intent i = new Intent(Intent.ACTION_VIEW);
									i.setData(Uri.parse(url));
									startActivity(i);
								}
							})
					.setPositiveButton(android.R.string.ok,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									System.exit(0);
								}
							}).create();
			break;
		default:
			dialog = super.onCreateDialog(pID);
		}

		return dialog;
	}
	@Override
	public void onPause() {
		// adView is created in onSetContentView, and the null check covers lifecycle calls that
		// come before it exists. The banner is paused before super.onPause.
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		// The banner resumes only after super.onResume has run, the reverse of the pause order.
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
	}

	@Override
	public void onDestroy() {
		// Releases the banner before the activity is torn down.
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	/**
	 * Back never closes the activity directly: super is not called, and the exit submenu is shown
	 * instead, the same as the KELUAR item.
	 */
	@Override
	public void onBackPressed() {
		this.menuScene.setChildSceneModal(this.submenuScene);
	}
	/**
	 * Builds the exit submenu with the same layout steps, nudges and loops as createMenuScene,
	 * holding YA, TIDAK, RATE and BAGI. Its clicks reach onMenuItemClicked through the shared
	 * listener. Its local variable names match createMenuScene's but refer to the submenu items.
	 */
	protected void createSubMenuScene() {
		// MEMBUAT
		this.submenuScene = new MenuScene(this.camera);
		// YA
		final IMenuItem mainMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(YA, this.yaRegion,	this.getVertexBufferObjectManager()), 1.1f, 1f);
		submenuScene.addMenuItem(mainMenuItem);
		// TIDAK
		final IMenuItem ceritaMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(TIDAK, this.tidakRegion,this.getVertexBufferObjectManager()), 1.1f, 1f);
		submenuScene.addMenuItem(ceritaMenuItem);
		// RATE
		final IMenuItem infoMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(RATE, this.rateRegion,this.getVertexBufferObjectManager()), 1.1f, 1f);
		submenuScene.addMenuItem(infoMenuItem);
		// BAGI
		final IMenuItem keluarMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(BAGI, this.shareRegion,this.getVertexBufferObjectManager()), 1.1f, 1f);
		submenuScene.addMenuItem(keluarMenuItem);

		// As in the main menu, items are laid out here before any of their positions are read
		// below.
		this.submenuScene.buildAnimations();

		this.submenuScene.setBackgroundEnabled(false);

		this.submenuScene.setOnMenuItemClickListener(this);
		// BUAT ANIMASI YA
		mainMenuItem.setPosition(mainMenuItem.getX() + 50, mainMenuItem.getY() - 10);
		final MoveModifier moveposmodifier1 = new MoveModifier(2f,
				mainMenuItem.getX(), mainMenuItem.getX() + 10,
				mainMenuItem.getY(), mainMenuItem.getY());
		final MoveModifier moveposmodifier2 = new MoveModifier(2f,
				mainMenuItem.getX() + 10, mainMenuItem.getX(),
				mainMenuItem.getY(), mainMenuItem.getY());

		LoopEntityModifier moveposmodifier = new LoopEntityModifier(
				new SequenceEntityModifier(moveposmodifier1, moveposmodifier2));

		// Each submenu item gets its own looping modifier; modifiers are not shared between
		// entities, since each tracks its own progress.
		mainMenuItem.registerEntityModifier(moveposmodifier);
		// BUAT ANIMASI TIDAK
		ceritaMenuItem
				.setPosition(ceritaMenuItem.getX() + 50, ceritaMenuItem.getY());

		final MoveModifier move1posmodifier1 = new MoveModifier(2f,
				ceritaMenuItem.getX(), ceritaMenuItem.getX() + 10,
				ceritaMenuItem.getY(), ceritaMenuItem.getY());
		final MoveModifier move1posmodifier2 = new MoveModifier(2f,
				ceritaMenuItem.getX() + 10, ceritaMenuItem.getX(),
				ceritaMenuItem.getY(), ceritaMenuItem.getY());

		LoopEntityModifier move1posmodifier = new LoopEntityModifier(
				new SequenceEntityModifier(move1posmodifier1, move1posmodifier2));

		ceritaMenuItem.registerEntityModifier(move1posmodifier);
		// BUAT ANIMASI RATE
		infoMenuItem.setPosition(infoMenuItem.getX() + 50, infoMenuItem.getY() + 15);
		final MoveModifier move3posmodifier1 = new MoveModifier(2f,
				infoMenuItem.getX(), infoMenuItem.getX() + 10,
				infoMenuItem.getY(), infoMenuItem.getY());
		final MoveModifier move3posmodifier2 = new MoveModifier(2f,
				infoMenuItem.getX() + 10, infoMenuItem.getX(),
				infoMenuItem.getY(), infoMenuItem.getY());

		LoopEntityModifier move3posmodifier = new LoopEntityModifier(
				new SequenceEntityModifier(move3posmodifier1, move3posmodifier2));

		infoMenuItem.registerEntityModifier(move3posmodifier);
		// BUAT ANIMASI BAGI
		keluarMenuItem.setPosition(keluarMenuItem.getX() + 60,
				keluarMenuItem.getY() + 25);

		final MoveModifier move2posmodifier1 = new MoveModifier(2f,
				keluarMenuItem.getX(), keluarMenuItem.getX() + 10,
				keluarMenuItem.getY(), keluarMenuItem.getY());
		final MoveModifier move2posmodifier2 = new MoveModifier(2f,
				keluarMenuItem.getX() + 10, keluarMenuItem.getX(),
				keluarMenuItem.getY(), keluarMenuItem.getY());

		LoopEntityModifier move2posmodifier = new LoopEntityModifier(
				new SequenceEntityModifier(move2posmodifier1, move2posmodifier2));

		keluarMenuItem.registerEntityModifier(move2posmodifier);
	}
}
