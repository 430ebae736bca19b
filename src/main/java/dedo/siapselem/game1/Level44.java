/*
 * Runs one timed level of a top-down game: the player steers an animated character with an
 * on-screen analog stick through a zero-gravity Box2D world, eats randomly spawned food for
 * points, and must avoid four cactus obstacles and a poison sprite that keeps reappearing. The
 * engine calls onCreateEngineOptions, then onCreateResources to load every texture, sound, music
 * track and font, then onCreateScene to build the world and register repeating timers. These
 * timers drive a one-second countdown, the poison spawn and removal, food replacement, and a 0.1 s
 * check that scores contacts, marks completion or ends the run. The score lives in temp_skor. Once
 * it reaches batas_skor a completion banner shows, and when the countdown hits zero or the player
 * touches an obstacle, the result goes to GameOver's static setters and that activity replaces
 * this one. The back button overlays a menu to continue, restart or leave.
 */
package dedo.siapselem.game1;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.opengl.GLES20;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.FrameLayout;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.Random;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine.EngineLock;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.camera.hud.controls.AnalogOnScreenControl;
import org.andengine.engine.camera.hud.controls.AnalogOnScreenControl.IAnalogOnScreenControlListener;
import org.andengine.engine.camera.hud.controls.BaseOnScreenControl;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.RepeatingSpriteBackground;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.MenuScene.IOnMenuItemClickListener;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.entity.scene.menu.item.decorator.ScaleMenuItemDecorator;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.entity.util.FPSLogger;
import org.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.physics.box2d.util.Vector2Pool;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.debug.Debug;
import org.andengine.util.math.MathUtils;

/**
 * As a SimpleBaseGameActivity, its engine, resource and scene callbacks run in the order options,
 * resources, scene. All game state lives in the fields below and is shared by the timer callbacks
 * registered in onCreateScene.
 */
public class Level44 extends SimpleBaseGameActivity implements
		IOnMenuItemClickListener {

	/**
	 * Buildable atlases hold the two-frame animated sprites; each one is packed by a BlackPawn
	 * builder in onCreateResources before it is loaded.
	 */
	private BuildableBitmapTextureAtlas doglagTextureAtlas;
	private BuildableBitmapTextureAtlas balangTextureAtlas;
	private TiledTextureRegion doglagRegion;
	private TiledTextureRegion balangRegion;

	private BitmapTextureAtlas plusTexture;
	private TextureRegion plus1Region;
	private TextureRegion plus2Region;
	private TextureRegion plus3Region;

	private BitmapTextureAtlas kayuTexture;
	private TextureRegion kayuRegion;

	/**
	 * World size in camera units. The borders, spawn ranges, patrol paths and menu positions all
	 * use these coordinates.
	 */
	private static final int CAMERA_WIDTH = 1024;
	private static final int CAMERA_HEIGHT = 600;
	private Camera mCamera;
	private PhysicsWorld mPhysicsWorld;
	/**
	 * Player sprite. Its physics body is mAyamBody, whose velocity and angle the analog stick
	 * sets.
	 */
	private AnimatedSprite mAyam;
	/**
	 * Current food sprites. tambahMakanan fills one of them per spawn, and eating or timing out
	 * sets it back to null.
	 */
	private AnimatedSprite mBalang;
	private AnimatedSprite mUlat;
	private AnimatedSprite mJangkrik;
	/**
	 * Poison sprite. Null means none is on screen, which is what the 3 s spawn timer checks.
	 */
	private AnimatedSprite mBalangR;
	private Body mAyamBody;
	/**
	 * Body of the most recently spawned food of any kind; each spawn overwrites it.
	 */
	private Body mBalangBody;
	private Scene mScene;
	Sprite plus;
	Sprite option;
	private RepeatingSpriteBackground mGrassBackground;
	/**
	 * Random draw in 1..4. tambahMakanan uses it to pick the food type, and Skor reads it to pick
	 * the +N image. BalangRacun also overwrites it, so Skor reflects the latest draw of either
	 * method.
	 */
	int opti;

	private BitmapTextureAtlas semakTexture;
	private TextureRegion semakRegion;
	private BitmapTextureAtlas semak2Texture;
	private TextureRegion semak2Region;
	private BuildableBitmapTextureAtlas siapTextureAtlas;
	private TiledTextureRegion siapRegion;
	private BuildableBitmapTextureAtlas balangRTextureAtlas;
	private ITiledTextureRegion balangRRegion;
	private BuildableBitmapTextureAtlas siapselemTextureAtlas;
	private TiledTextureRegion siapselemRegion;
	private BuildableBitmapTextureAtlas jangkrikTextureAtlas;
	private TiledTextureRegion jangkrikRegion;
	private BuildableBitmapTextureAtlas ulatTextureAtlas;
	private TiledTextureRegion ulatRegion;
	private AdView adView;

	Sprite semak1;
	Sprite semak2;
	Sprite semak3;
	private Sprite semak4;
	private AnimatedSprite siap;
	private AnimatedSprite siap2;
	private AnimatedSprite siap3;
	private AnimatedSprite siap4;

	Sprite mati;
	private TextureRegion matiRegion;
	private BitmapTextureAtlas matiTexture;

	private BitmapTextureAtlas menuTexture;
	private TextureRegion menuRegion;
	private TextureRegion lanjutRegion;
	protected MenuScene menuScene;
	private BitmapTextureAtlas lanjutTexture;
	private BitmapTextureAtlas ulangTexture;
	private TextureRegion ulangRegion;

	private HUD hud;

	Text time;
	Text skor;
	/**
	 * Countdown in seconds. The 1 s timer decrements it and the 0.1 s handler ends the level when
	 * it reaches 0.
	 */
	int durasi;
	/**
	 * Running score. It only grows, by 1, 2 or 3 per eaten food.
	 */
	int temp_skor;
	Text batas;
	/**
	 * Score that counts as a pass. The "/25" label is a separate literal, so both must change
	 * together.
	 */
	private int batas_skor;

	private Music bgMusic;
	private Music tick;
	Font font;
	Font font2;
	private Font font3;
	private Sound munch;
	private Sound drip;
	private Sound ow;
	private Sound berhasil;

	protected static final int MENU = 4;
	protected static final int LANJUT = 1;
	protected static final int ULANG = 2;
	protected static final int TUTORIAL = 3;
	protected static final int KELUAR = 5;

	/**
	 * Completion banner. It stays non-null after first creation, even once detached, so the banner
	 * and sound fire once per level.
	 */
	private Sprite komplit;
	private BitmapTextureAtlas komplitTexture;
	private TextureRegion komplitRegion;

	private Vibrator v;

	private TextureRegion mOnScreenControlBaseTextureRegion;

	private TextureRegion mOnScreenControlKnobTextureRegion;

	private BitmapTextureAtlas mOnScreenControlTexture;

	/**
	 * Preference flags read at the end of onCreateScene. vibrate_value is the buzz length in
	 * milliseconds, 100 when vibration is on and 0 when off.
	 */
	private boolean cek_sound;
	private boolean cek_getar;
	private int vibrate_value;

	@Override
	protected void onSetContentView() {
		// Builds the render surface by hand instead of using the default content view, so an ad
		// banner can share a FrameLayout with it.
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		mRenderSurfaceView.setRenderer(mEngine, this);

		// Copies the engine's own surface layout parameters so the game view keeps its usual
		// sizing inside the frame.
		final FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(
				(MarginLayoutParams) createSurfaceViewLayoutParams());
		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

		// The emulator is registered as a test device, so ad requests from it get test ads.
		AdRequest adrequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
		adView.loadAd(adrequest);
		final FrameLayout.LayoutParams adViewLayoutParams1 = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM
						| Gravity.CENTER_HORIZONTAL);
		final FrameLayout frameLayout = new FrameLayout(this);
		final FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.FILL_PARENT);

		// The surface is added first and the banner second; FrameLayout draws later children on
		// top, so the banner overlays the game at the bottom centre.
		frameLayout.addView(this.mRenderSurfaceView, adViewLayoutParams);
		frameLayout.addView(adView, adViewLayoutParams1);
		this.setContentView(frameLayout, frameLayoutLayoutParams);
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		// The vibrator is fetched in the first engine callback, so it is ready before any timer or
		// menu handler calls vibrate.
		v = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// Full screen and landscape following the sensor. FillResolutionPolicy stretches the
		// 1024x600 camera to the whole display without keeping the aspect ratio.
		final EngineOptions engineOptions = new EngineOptions(true,
				ScreenOrientation.LANDSCAPE_SENSOR, new FillResolutionPolicy(),
				this.mCamera);
		engineOptions.getAudioOptions().setNeedsSound(true);
		// Multi-touch lets the analog stick keep tracking a finger while others touch the screen.
		engineOptions.getTouchOptions().setNeedsMultiTouch(true);
		engineOptions.getAudioOptions().setNeedsMusic(true);

		return engineOptions;
	}

	@Override
	public void onCreateResources() {

		// Every createFromAsset call after this resolves file names under gfx/.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

		// Each plain atlas is sized just large enough for its image at the given offset. An offset
		// of 1 shifts the image one pixel right inside the atlas.
		this.komplitTexture = new BitmapTextureAtlas(getTextureManager(), 335,
				37);
		this.komplitRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.komplitTexture, this, "berhasil.png", 0,
						0);
		this.komplitTexture.load();

		// Base and knob images sit side by side in one 361x180 atlas, the base at x=1 and the knob
		// at x=181; their areas must not overlap.
		this.mOnScreenControlTexture = new BitmapTextureAtlas(
				this.getTextureManager(), 361, 180, TextureOptions.BILINEAR);
		this.mOnScreenControlBaseTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mOnScreenControlTexture, this,
						"onscreen_control_base.png", 1, 0);
		this.mOnScreenControlKnobTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mOnScreenControlTexture, this,
						"onscreen_control_knob.png", 181, 0);
		this.mOnScreenControlTexture.load();

		this.semakTexture = new BitmapTextureAtlas(getTextureManager(), 176,
				120);
		this.semakRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.semakTexture, this, "semak.png", 1, 0);
		this.semakTexture.load();

		this.semak2Texture = new BitmapTextureAtlas(getTextureManager(), 176,
				120);
		this.semak2Region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.semak2Texture, this, "kaktus.png", 1, 0);
		this.semak2Texture.load();

		this.matiTexture = new BitmapTextureAtlas(getTextureManager(), 125, 106);
		this.matiRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.matiTexture, this, "doglag_mati.png", 1,
						0);
		this.matiTexture.load();

		// Three score popups packed in one 228-pixel-wide atlas at x = 0, 76 and 152, that is 3
		// slots of 76 pixels.
		this.plusTexture = new BitmapTextureAtlas(getTextureManager(), 228, 56);
		this.plus1Region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.plusTexture, this, "+1.png", 0, 0);
		this.plus2Region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.plusTexture, this, "+2.png", 76, 0);
		this.plus3Region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.plusTexture, this, "+3.png", 152, 0);
		this.plusTexture.load();

		this.lanjutTexture = new BitmapTextureAtlas(getTextureManager(), 205,
				97);
		this.lanjutRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.lanjutTexture, this, "lanjut_game.png",
						1, 0);
		this.lanjutTexture.load();

		this.ulangTexture = new BitmapTextureAtlas(getTextureManager(), 205, 97);
		this.ulangRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.ulangTexture, this, "ulang.png", 1, 0);
		this.ulangTexture.load();

		this.menuTexture = new BitmapTextureAtlas(getTextureManager(), 205, 97);
		this.menuRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.menuTexture, this, "menu.png", 1, 0);
		this.menuTexture.load();

		this.kayuTexture = new BitmapTextureAtlas(getTextureManager(), 205, 97);
		this.kayuRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.kayuTexture, this, "kayu_waktu.png", 1, 0);
		this.kayuTexture.load();

		// Tiles the grass image across the whole 1024x600 view as the scene background.
		this.mGrassBackground = new RepeatingSpriteBackground(CAMERA_WIDTH,
				CAMERA_HEIGHT, this.getTextureManager(),
				AssetBitmapTextureAtlasSource.create(getAssets(),
						"gfx/background_grass.png"),
				getVertexBufferObjectManager());

		// createTiledFromAsset with 2 columns and 1 row splits the image into two frames for
		// animate. If building fails, the error is only logged and scene creation continues.
		this.doglagTextureAtlas = new BuildableBitmapTextureAtlas(
				this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
		this.doglagRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.doglagTextureAtlas, this,
						"doglag2.png", 2, 1);
		try {
			this.doglagTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
					0, 0, 1));
			this.doglagTextureAtlas.load();
		} catch (final TextureAtlasBuilderException e) {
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
		} catch (final TextureAtlasBuilderException e) {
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
		} catch (final TextureAtlasBuilderException e) {
			Debug.e(e);
		}

		this.jangkrikTextureAtlas = new BuildableBitmapTextureAtlas(
				this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
		this.jangkrikRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.jangkrikTextureAtlas, this,
						"jangkrik.png", 2, 1);

		try {
			this.jangkrikTextureAtlas
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 0, 1));
			this.jangkrikTextureAtlas.load();
		} catch (final TextureAtlasBuilderException e) {
			Debug.e(e);
		}

		this.ulatTextureAtlas = new BuildableBitmapTextureAtlas(
				this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
		this.ulatRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.ulatTextureAtlas, this, "ulat.png",
						2, 1);

		try {
			this.ulatTextureAtlas
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 0, 1));
			this.ulatTextureAtlas.load();
		} catch (final TextureAtlasBuilderException e) {
			Debug.e(e);
		}

		this.balangRTextureAtlas = new BuildableBitmapTextureAtlas(
				this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
		this.balangRRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.balangRTextureAtlas, this,
						"balang_racun.png", 2, 1);

		try {
			this.balangRTextureAtlas
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 0, 1));
			this.balangRTextureAtlas.load();
		} catch (final TextureAtlasBuilderException e) {
			Debug.e(e);
		}

		// Sound files resolve under mfx/. A failed load is only logged and the field stays null.
		SoundFactory.setAssetBasePath("mfx/");
		try {
			this.munch = SoundFactory.createSoundFromAsset(
					this.mEngine.getSoundManager(), this, "munch.ogg");
		} catch (final IOException e) {
			Debug.e(e);
		}

		try {
			this.ow = SoundFactory.createSoundFromAsset(
					this.mEngine.getSoundManager(), this, "ow.wav");
		} catch (final IOException e) {
			Debug.e(e);
		}

		try {
			this.drip = SoundFactory.createSoundFromAsset(
					this.mEngine.getSoundManager(), this, "drip.wav");
		} catch (final IOException e) {
			Debug.e(e);
		}

		try {
			this.berhasil = SoundFactory.createSoundFromAsset(
					this.mEngine.getSoundManager(), this, "tada.mp3");
		} catch (final IOException e) {
			Debug.e(e);
		}

		// Three sizes from one font file: 50 for the timer, 40 for the score and level label, 25
		// for the hints.
		FontFactory.setAssetBasePath("font/");
		this.font = FontFactory.createFromAsset(this.getFontManager(),
				this.getTextureManager(), 200, 200, TextureOptions.BILINEAR,
				this.getAssets(), "font.ttf", 50f, true, Color.WHITE);
		this.font.load();

		this.font2 = FontFactory.createFromAsset(this.getFontManager(),
				this.getTextureManager(), 200, 200, TextureOptions.BILINEAR,
				this.getAssets(), "font.ttf", 40f, true, Color.WHITE);
		this.font2.load();

		this.siapTextureAtlas = new BuildableBitmapTextureAtlas(
				this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
		this.siapRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.siapTextureAtlas, this, "siap3.png",
						2, 1);

		try {
			this.siapTextureAtlas
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 0, 1));
			this.siapTextureAtlas.load();
		} catch (final TextureAtlasBuilderException e) {
			Debug.e(e);
		}

		// Both tracks loop. Once tick starts it keeps repeating until the activity pauses it or
		// ends.
		MusicFactory.setAssetBasePath("mfx/");
		try {
			this.bgMusic = MusicFactory.createMusicFromAsset(
					this.mEngine.getMusicManager(), this, "game1.mid");
			this.bgMusic.setLooping(true);
		} catch (final IOException e) {
			Debug.e(e);
		}

		try {
			this.tick = MusicFactory.createMusicFromAsset(
					this.mEngine.getMusicManager(), this, "tick.mp3");
			this.tick.setLooping(true);
		} catch (final IOException e) {
			Debug.e(e);
		}

		this.font3 = FontFactory.createFromAsset(this.getFontManager(),
				this.getTextureManager(), 500, 500, TextureOptions.BILINEAR,
				this.getAssets(), "font.ttf", 25f, true, Color.WHITE);
		this.font3.load();
	}

	@Override
	public Scene onCreateScene() {

		// The level lasts 60 seconds and needs 25 points.
		durasi = 60;
		batas_skor = 25;

		// Logs the frame rate through the engine's update loop.
		this.mEngine.registerUpdateHandler(new FPSLogger());

		this.mScene = new Scene();
		this.mScene.setBackground(this.mGrassBackground);

		// 1 - Create new physics world without gravity
		final Vector2 gravity = new Vector2(0, 0);
		// Steps the world 30 times per second with sleeping disabled, using 8 velocity and 1
		// position iterations per step.
		this.mPhysicsWorld = new FixedStepPhysicsWorld(30, gravity, false, 8, 1);
		this.mScene.registerUpdateHandler(this.mPhysicsWorld);

		// Must run after mPhysicsWorld and mScene exist, because it creates bodies in the world
		// and attaches the walls to the scene.
		Borders();

		// Decorative animated character in the top-right corner. It has no body and no collision
		// check.
		final AnimatedSprite siapselem = new AnimatedSprite(900f, 450f,
				this.siapselemRegion, getVertexBufferObjectManager());
		siapselem.animate(1000l);
		siapselem.setScale(1.2f);
		siapselem.setFlippedHorizontal(true);
		mScene.attachChild(siapselem);

		final Text petunjuk = new Text(430f, 10f, this.font3,
				"JADILAH DOGLAGAN DAN", this.getVertexBufferObjectManager());
		mScene.attachChild(petunjuk);

		final Text petunjuk2 = new Text(430f, 40f, this.font3,
				"DAPATKAN MAKANAN SEBANYAK-BANYAKNYA !",
				this.getVertexBufferObjectManager());
		mScene.attachChild(petunjuk2);

		final Text petunjuk3 = new Text(430f, 70f, this.font3,
				"AWAS ADA BALANG RACUN !", this.getVertexBufferObjectManager());
		mScene.attachChild(petunjuk3);

		// Half-transparent poison preview placed next to the warning hint.
		final Sprite b = new Sprite(770f, 55f, this.balangRRegion,
				getVertexBufferObjectManager());
		b.setAlpha(0.5f);
		b.setScale(0.7f);
		mScene.attachChild(b);

		final Text lv = new Text(30f, 530f, this.font2, "LEVEL 4",
				this.getVertexBufferObjectManager());
		mScene.attachChild(lv);

		// Four cactus obstacles with static bodies at (450,100), (450,350), (350,100) and
		// (350,350). Their fields feed the deadly-contact check.
		tambahSemak2(450, 100);
		tambahSemak3(450, 350);
		tambahSemak4(350, 100);
		tambahSemak5(350, 350);

		// The first food is spawned before the player, so a target is on screen from the first
		// frame.
		tambahMakanan();

		// createAyam must run before the stick is used, because the control listener reads
		// mAyamBody on each change.
		createAyam();

		initOnScreenControls();

		// First patrol loops a rectangle from (50,40) to (900,500): 7 s right, 3 s down, 7 s left
		// and 3 s up, a 20 s lap. The (10,10) start is replaced by the modifier's start on the
		// first update.
		this.siap = new AnimatedSprite(10, 10f, this.siapRegion,
				getVertexBufferObjectManager());
		this.siap.animate(500l);
		this.siap.setScale(0.85f);
		final MoveModifier moveright = new MoveModifier(7, 50, 900, 40, 40);
		MoveModifier movedown = new MoveModifier(3, 900, 900, 40, 500);
		MoveModifier moveleft = new MoveModifier(7, 900, 50, 500, 500);
		MoveModifier moveup = new MoveModifier(3, 50, 50, 500, 40);
		final LoopEntityModifier yposmodifier = new LoopEntityModifier(
				new SequenceEntityModifier(moveright, movedown, moveleft,
						moveup));
		this.siap.registerEntityModifier(yposmodifier);
		mScene.attachChild(siap);

		this.siap2 = new AnimatedSprite(10f, 10f, this.siapRegion,
				getVertexBufferObjectManager());
		this.siap2.animate(500l);
		this.siap2.setScale(0.85f);
		// Second patrol moves only along y=250: 12 s from x=50 to 900, a 1 s hold, 12 s back, then
		// a 3 s hold, a 28 s loop.
		final MoveModifier moveright2 = new MoveModifier(12, 50, 900, 250, 250);
		MoveModifier movedown2 = new MoveModifier(1, 900, 900, 250, 250);
		MoveModifier moveleft2 = new MoveModifier(12, 900, 50, 250, 250);
		MoveModifier moveup2 = new MoveModifier(3, 50, 50, 250, 250);
		final LoopEntityModifier yposmodifier2 = new LoopEntityModifier(
				new SequenceEntityModifier(moveright2, movedown2, moveleft2,
						moveup2));
		this.siap2.registerEntityModifier(yposmodifier2);
		mScene.attachChild(siap2);

		this.siap3 = new AnimatedSprite(10f, 10f, this.siapRegion,
				getVertexBufferObjectManager());
		this.siap3.animate(500l);
		this.siap3.setScale(0.85f);
		// Third patrol moves only along x=100: 10 s from y=40 down to 500, 1 s hold, 10 s back up,
		// 1 s hold, a 22 s loop.
		final MoveModifier moveright3 = new MoveModifier(10, 100, 100, 40, 500);
		final MoveModifier movedown3 = new MoveModifier(1, 100, 100, 500, 500);
		final MoveModifier moveleft3 = new MoveModifier(10, 100, 100, 500, 40);
		final MoveModifier moveup3 = new MoveModifier(1, 100, 100, 40, 40);
		final LoopEntityModifier yposmodifier3 = new LoopEntityModifier(
				new SequenceEntityModifier(moveright3, movedown3, moveleft3,
						moveup3));
		this.siap3.registerEntityModifier(yposmodifier3);
		mScene.attachChild(siap3);

		this.siap4 = new AnimatedSprite(10f, 10f, this.siapRegion,
				getVertexBufferObjectManager());
		this.siap4.animate(500l);
		this.siap4.setScale(0.85f);
		// Fourth patrol moves only along x=800: 8 s each way between y=40 and 500 with 1 s holds,
		// an 18 s loop.
		final MoveModifier moveright4 = new MoveModifier(8, 800, 800, 40, 500);
		MoveModifier movedown4 = new MoveModifier(1, 800, 800, 500, 500);
		MoveModifier moveleft4 = new MoveModifier(8, 800, 800, 500, 40);
		MoveModifier moveup4 = new MoveModifier(1, 800, 800, 40, 40);
		final LoopEntityModifier yposmodifier4 = new LoopEntityModifier(
				new SequenceEntityModifier(moveright4, movedown4, moveleft4,
						moveup4));
		this.siap4.registerEntityModifier(yposmodifier4);
		mScene.attachChild(siap4);

		/* durasi game */
		mScene.registerUpdateHandler(new TimerHandler(1f, true,
				new ITimerCallback() {

					public void onTimePassed(final TimerHandler pTimerHandler) {

						// Shows durasi before decrementing it, so the first tick shows 60 and
						// "GO!" stays until then. The tick that shows 6 leaves durasi at 5 and
						// starts the vibration and ticking.
						time.setText(String.valueOf(durasi));
						pTimerHandler.reset();
						durasi--;

						if (durasi <= 5) {
							v.vibrate(vibrate_value);

							tick.play();
						}
					}
				}));

		/* kemunculan balang racun */

		mScene.registerUpdateHandler(new TimerHandler(3f, true,
				new ITimerCallback() {

					public void onTimePassed(final TimerHandler pTimerHandler) {

						// Spawns poison every 3 s only while none is on screen.
						if (mBalangR == null) {
							BalangRacun();
						}

					}
				}));

		mScene.registerUpdateHandler(new TimerHandler(4.0f, true,
				new ITimerCallback() {

					public void onTimePassed(final TimerHandler pTimerHandler) {

						// Every 4 s the poison is removed under the engine lock. Because the 3 s
						// and 4 s periods drift against each other, its time on screen varies.
						final EngineLock engineLock = mEngine.getEngineLock();
						engineLock.lock();

						mScene.detachChild(mBalangR);
						mBalangR.dispose();
						mBalangR = null;

						engineLock.unlock();

					}
				}));

		/* kemunculan makanan */

		mScene.registerUpdateHandler(new TimerHandler(5.0f, true,
				new ITimerCallback() {

					public void onTimePassed(final TimerHandler pTimerHandler) {

						// Every 5 s an uneaten flying food (balang or jangkrik) is swapped for a
						// fresh spawn. Crawling ulat food is not timed out here.
						if (mBalang != null) {

							final EngineLock engineLock = mEngine
									.getEngineLock();
							engineLock.lock();

							mScene.detachChild(mBalang);
							mBalang.dispose();
							mBalang = null;

							engineLock.unlock();

							tambahMakanan();
						} else if (mJangkrik != null) {

							final EngineLock engineLock = mEngine
									.getEngineLock();
							engineLock.lock();

							mScene.detachChild(mJangkrik);
							mJangkrik.dispose();
							mJangkrik = null;

							engineLock.unlock();

							tambahMakanan();
						}

					}
				}));

		/* Kontak Doglag dengan Makanan */

		mScene.registerUpdateHandler(new TimerHandler(0.1f, true,
				new ITimerCallback() {

					public void onTimePassed(final TimerHandler pTimerHandler) {

						// This handler runs every 0.1 s. It unregisters itself here, so the jump
						// to GameOver starts once. The result is passed through
						// GameOver's static setters before or after startActivity.
						if (durasi == 0) {
							GameOver.getSkor(temp_skor);
							GameOver.Level(4);

							final Intent over = new Intent(Level44.this,
									GameOver.class);
							startActivity(over);
							finish();
							mScene.unregisterUpdateHandler(pTimerHandler);

							if (temp_skor >= batas_skor) {
								GameOver.Gagal(false);
							} else {
								GameOver.Gagal(true);
							}
						}

						// Once the target is reached, every 0.1 s tick rewrites the "G1_L5"
						// preference as false, while the banner and sound fire only while komplit
						// is still null.
						if (temp_skor >= batas_skor) {
							saveBoolean("G1_L5", false);
							if (komplit == null) {
								levelKomplit();
								berhasil.play();
							}
						}

						// Player contacts award 3, 2 or 1 points by food type. tambahSkor removes
						// the eaten sprite and schedules the next spawn.
						if (mAyam.collidesWith(mBalang)) {

							tambahSkor(3);
							munch.play();
							v.vibrate(vibrate_value);
						}

						if (mAyam.collidesWith(mJangkrik)) {

							tambahSkor(2);
							munch.play();
							v.vibrate(vibrate_value);
						}

						if (mAyam.collidesWith(mUlat)) {

							tambahSkor(1);
							munch.play();
							v.vibrate(vibrate_value);
						}

						// siapselem kontak
						/* SIAP 1 */

						if (siap.collidesWith(mUlat)) {

							// A patrol touching food takes it away. tambahSkor removes the sprite
							// and queues a replacement, and its negative branches leave temp_skor
							// as it is. The same holds for the other three patrol blocks below.
							tambahSkor(-1);
							munch.play();
							v.vibrate(vibrate_value);
						}

						if (siap.collidesWith(mJangkrik)) {

							tambahSkor(-2);
							munch.play();
							v.vibrate(vibrate_value);
						}

						if (siap.collidesWith(mBalang)) {

							tambahSkor(-3);
							munch.play();
							v.vibrate(vibrate_value);
						}

						/* SIAP 2 */

						if (siap2.collidesWith(mUlat)) {

							tambahSkor(-1);
							munch.play();
							v.vibrate(vibrate_value);
						}

						if (siap2.collidesWith(mJangkrik)) {

							tambahSkor(-2);
							munch.play();
							v.vibrate(vibrate_value);
						}

						if (siap2.collidesWith(mBalang)) {

							tambahSkor(-3);
							munch.play();
							v.vibrate(vibrate_value);
						}
						/* SIAP 3 */

						if (siap3.collidesWith(mUlat)) {

							tambahSkor(-1);
							munch.play();
							v.vibrate(vibrate_value);
						}

						if (siap3.collidesWith(mJangkrik)) {

							tambahSkor(-2);
							munch.play();
							v.vibrate(vibrate_value);
						}

						if (siap3.collidesWith(mBalang)) {

							tambahSkor(-3);
							munch.play();
							v.vibrate(vibrate_value);
						}
						/* SIAP 4 */

						if (siap4.collidesWith(mUlat)) {

							tambahSkor(-1);
							munch.play();
							v.vibrate(vibrate_value);
						}

						if (siap4.collidesWith(mJangkrik)) {

							tambahSkor(-2);
							munch.play();
							v.vibrate(vibrate_value);
						}

						if (siap4.collidesWith(mBalang)) {

							tambahSkor(-3);
							munch.play();
							v.vibrate(vibrate_value);
						}

						/* kontak semak */
						if (mAyam.collidesWith(semak1)
								|| mAyam.collidesWith(semak2)
								|| mAyam.collidesWith(semak3)
								|| mAyam.collidesWith(semak4)
								|| mAyam.collidesWith(mBalangR)) {
							// Touching any cactus or the poison ends the run. The pass or fail
							// result is sent to GameOver before the death effects.
							GameOver.getSkor(temp_skor);
							GameOver.Level(4);
							if (temp_skor >= batas_skor) {
								GameOver.Gagal(false);
							} else {
								GameOver.Gagal(true);
							}
							final float x = mAyam.getX();
							final float y = mAyam.getY();
							// mati stays set after the first death, so later 0.1 s ticks skip the
							// effects, and the delayed switch to GameOver is registered only once.
							if (mati == null) {
								mati(x, y);
								ow.play();
								if (vibrate_value == 0) {
								} else {
									v.vibrate(100);
								}
							// Only the sprite is detached; the physics body and its connector
							// remain in the world.
							mScene.detachChild(mAyam);

							// A one-shot 2 s timer, with no repeat flag, lets the death sprite
							// rise before GameOver replaces this activity.
							mScene.registerUpdateHandler(new TimerHandler(2f,
									new ITimerCallback() {

										public void onTimePassed(
												final TimerHandler pTimerHandler) {

											final Intent over = new Intent(
													Level44.this,
													GameOver.class);
											startActivity(over);
											finish();
										}
									}));
							}

						}

					}
				}));

		// A row of twelve decorative bushes along y=550, 100 px apart from x=-40 to 1060. They
		// have no bodies and take part in no collision check.
		tambahSemak(-40, 550);
		tambahSemak(60, 550);
		tambahSemak(160, 550);
		tambahSemak(260, 550);

		tambahSemak(360, 550);
		tambahSemak(460, 550);
		tambahSemak(560, 550);
		tambahSemak(660, 550);

		tambahSemak(760, 550);
		tambahSemak(860, 550);
		tambahSemak(960, 550);
		tambahSemak(1060, 550);

		// The wood panels are attached after the patrols, so they draw over them, and before the
		// texts, so the timer and score draw over the panels.
		final Sprite kayu = new Sprite(0f, -10f, this.kayuRegion,
				getVertexBufferObjectManager());
		mScene.attachChild(kayu);

		final Sprite kayu2 = new Sprite(210f, -10f, this.kayuRegion,
				getVertexBufferObjectManager());
		mScene.attachChild(kayu2);

		// AndEngine sizes a Text's character buffer from its initial string, so "GO!" allows 3
		// characters and "00" for the score allows 2.
		time = new Text(60f, 10f, this.font, "GO!", new TextOptions(
				HorizontalAlign.LEFT), this.getVertexBufferObjectManager());
		mScene.attachChild(time);

		skor = new Text(240f, 20f, this.font2, "00", new TextOptions(
				HorizontalAlign.LEFT), this.getVertexBufferObjectManager());
		mScene.attachChild(skor);

		batas = new Text(310f, 20f, this.font2, "/25", new TextOptions(
				HorizontalAlign.LEFT), this.getVertexBufferObjectManager());
		mScene.attachChild(batas);

		/* pengaturan sound */

		final SharedPreferences SP = PreferenceManager
				.getDefaultSharedPreferences(getBaseContext());
		// Sound defaults to on when "SOUND" has never been saved. Turning it off mutes every sound
		// and the music.
		cek_sound = SP.getBoolean("SOUND", true);
		// With sound on, only three volumes are set; tick, drip and berhasil keep their default
		// volume. With sound off, all six are set to zero.
		if (cek_sound) {
			ow.setVolume(0.5f);
			munch.setVolume(1.0f);
			bgMusic.setVolume(0.5f);
		} else {
			ow.setVolume(0f);
			munch.setVolume(0f);
			bgMusic.setVolume(0f);
			tick.setVolume(0f);
			drip.setVolume(0f);
			berhasil.setVolume(0f);
		}
		// Music starts in both cases; at zero volume it plays silently.
		bgMusic.play();
		/* pengaturan getar */
		final SharedPreferences SP2 = PreferenceManager
				.getDefaultSharedPreferences(getBaseContext());
		// Vibration defaults to on when "GETAR" has never been saved.
		cek_getar = SP2.getBoolean("GETAR", true);
		if (cek_getar) {
			vibrate_value = 100;
		} else {
			vibrate_value = 0;
		}

		return mScene;
	}

	private void levelKomplit() {
		// Centres the banner on the 1024x600 view by subtracting half the region size from
		// (512,300), then scales it 1.5x.
		komplit = new Sprite(0, 0, this.komplitRegion,
				getVertexBufferObjectManager());
		komplit.setScale(1.5f);
		komplit.setPosition(512 - komplitRegion.getWidth() / 2, 300
				- komplitRegion.getHeight() / 2);
		// Glides up to y=150 over 2 s, but the 1.5 s timer below detaches it first, so it stops
		// short of that point.
		komplit.registerEntityModifier(new MoveModifier(2, komplit.getX(),
				komplit.getX(), komplit.getY(), 150));
		mScene.attachChild(komplit);
		mScene.registerUpdateHandler(new TimerHandler(1.5f, new ITimerCallback() {

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {

				mScene.detachChild(komplit);
			}
		}));
	}

	private void tambahSemak(int x, int y) {
		// Decorative bush only: no physics body and no stored reference.
		final Sprite semak = new Sprite(x, y, this.semakRegion,
				getVertexBufferObjectManager());
		semak.setScale(0.75f);
		mScene.attachChild(semak);
	}

	private void tambahSemak2(int x, int y) {

		// Cactus kept in a field for the contact check, with a static box body so the player's
		// dynamic body is blocked by it.
		semak1 = new Sprite(x, y, this.semak2Region,
				getVertexBufferObjectManager());
		semak1.setScale(0.75f);

		final FixtureDef objFixtureDef = PhysicsFactory.createFixtureDef(0.1f,
				0.5f, 0.5f);
		final Body objBody = PhysicsFactory.createBoxBody(mPhysicsWorld,
				semak1, BodyType.StaticBody, objFixtureDef);
		// The connector keeps the sprite in step with the body. A static body does not move, so
		// the sprite stays where it was created.
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(semak1,
				objBody, true, true));
		mScene.attachChild(semak1);
	}

	private void tambahSemak3(int x, int y) {

		// Same as tambahSemak2, stored in semak2.
		semak2 = new Sprite(x, y, this.semak2Region,
				getVertexBufferObjectManager());
		semak2.setScale(0.75f);

		final FixtureDef objFixtureDef = PhysicsFactory.createFixtureDef(0.1f,
				0.5f, 0.5f);
		final Body objBody = PhysicsFactory.createBoxBody(mPhysicsWorld,
				semak2, BodyType.StaticBody, objFixtureDef);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(semak2,
				objBody, true, true));
		mScene.attachChild(semak2);
	}

	private void tambahSemak4(int x, int y) {

		// Same as tambahSemak2, stored in semak3.
		semak3 = new Sprite(x, y, this.semak2Region,
				getVertexBufferObjectManager());
		semak3.setScale(0.75f);

		final FixtureDef objFixtureDef = PhysicsFactory.createFixtureDef(0.1f,
				0.5f, 0.5f);
		final Body objBody = PhysicsFactory.createBoxBody(mPhysicsWorld,
				semak3, BodyType.StaticBody, objFixtureDef);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(semak3,
				objBody, true, true));
		mScene.attachChild(semak3);
	}

	private void tambahSemak5(int x, int y) {

		// Same as tambahSemak2, stored in semak4.
		semak4 = new Sprite(x, y, this.semak2Region,
				getVertexBufferObjectManager());
		semak4.setScale(0.75f);

		final FixtureDef objFixtureDef = PhysicsFactory.createFixtureDef(0.1f,
				0.5f, 0.5f);
		final Body objBody = PhysicsFactory.createBoxBody(mPhysicsWorld,
				semak4, BodyType.StaticBody, objFixtureDef);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(semak4,
				objBody, true, true));
		mScene.attachChild(semak4);
	}

	private void createAyam() {

		// Player starts at (800,400), at the right side of the field away from the cacti.
		this.mAyam = new AnimatedSprite(800, 400f, this.doglagRegion,
				getVertexBufferObjectManager());
		this.mAyam.animate(1000l);
		mAyam.setScale(0.85f);

		// Dynamic body with density 1, elasticity 0.5 and friction 0.5, so it bounces off walls
		// and cacti.
		final FixtureDef ayamFixtureDef = PhysicsFactory.createFixtureDef(1.0f,
				0.5f, 0.5f);
		this.mAyamBody = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
				this.mAyam, BodyType.DynamicBody, ayamFixtureDef);

		// The connector copies only the position from the body; rotation is off because the stick
		// handler sets the sprite's rotation directly.
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				this.mAyam, this.mAyamBody, true, false));

		this.mScene.attachChild(this.mAyam);
	}

	private void initOnScreenControls() {

		this.hud = new HUD();

		// The stick sits 20 px from the left and bottom edges and reports changes every 0.1 s.
		final AnalogOnScreenControl velocityOnScreenControl = new AnalogOnScreenControl(
				20, CAMERA_HEIGHT
						- this.mOnScreenControlBaseTextureRegion.getHeight()
						- 20, this.mCamera,
				this.mOnScreenControlBaseTextureRegion,
				this.mOnScreenControlKnobTextureRegion, 0.1f,
				this.getVertexBufferObjectManager(),
				new IAnalogOnScreenControlListener() {

					public void onControlChange(
							final BaseOnScreenControl pBaseOnScreenControl,
							final float pValueX, final float pValueY) {

						final Body carBody = Level44.this.mAyamBody;
						// Stick deflection times 9 becomes the body velocity; for example, full
						// right (1,0) gives (9,0), and letting go gives (0,0), which stops the
						// body.
						final Vector2 velocity = Vector2Pool.obtain(
								pValueX * 9, pValueY * 9);

						carBody.setLinearVelocity(velocity);
						Vector2Pool.recycle(velocity);

						// The heading comes from atan2(-x, y). Full right gives -90 degrees, full
						// down (0,1) gives 0, and a released stick also gives 0.
						final float rotationInRad = (float) Math.atan2(
								-pValueX, pValueY);

						// Keeps the body at its own centre and changes only its angle.
						carBody.setTransform(carBody.getWorldCenter(),
								rotationInRad);

						Level44.this.mAyam.setRotation(MathUtils
								.radToDeg(rotationInRad));
					}

					public void onControlClick(
							final AnalogOnScreenControl pAnalogOnScreenControl) {
					}
				});

		// Alpha blending is needed for the 0.5 alpha to make the base translucent.
		velocityOnScreenControl.getControlBase().setBlendFunction(
				GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		velocityOnScreenControl.getControlBase().setAlpha(0.5f);
		// Puts the knob back at the base centre after the base setup.
		velocityOnScreenControl.refreshControlKnobPosition();

		// The HUD is attached to the camera, so the stick stays fixed on screen and receives
		// touches above the scene.
		this.hud.setChildScene(velocityOnScreenControl);

		this.mCamera.setHUD(this.hud);
	}

	private void tambahAyam() {

		// Player variant without a physics body that the finger drags; each touch centres the
		// sprite on the touch point.
		mAyam = new AnimatedSprite(800, 300, this.doglagRegion,
				this.getVertexBufferObjectManager()) {

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

				this.setPosition(pSceneTouchEvent.getX() - this.getWidth()
						/ 2, pSceneTouchEvent.getY() - this.getHeight() / 2);
				return true;
			}
		};

		mAyam.animate(1000l);
		mAyam.setScale(0.85f);
		this.mScene.registerTouchArea(mAyam);
		// Binding on action down keeps move events going to the sprite even when the finger slides
		// past its bounds.
		this.mScene.setTouchAreaBindingOnActionDownEnabled(true);
		mScene.attachChild(mAyam);

	}

	private void BalangRacun() {

		final Random r = new Random();
		final int minX = 50;
		final int minY = 50;
		// nextInt(901) gives 0..900, so x is in 50..950; likewise y is in 50..550.
		final float x = r.nextInt(901) + minX;
		final float y = r.nextInt(501) + minY;
		final int min = 1;
		opti = r.nextInt(4) + min;

		// The (400,100) position is replaced by the modifier's start, so the poison flies in from
		// (-100,610), below the bottom-left corner, to (x,y) in 1 s. It has no body and is found
		// only by collidesWith.
		mBalangR = new AnimatedSprite(400, 100, this.balangRRegion,
				this.getVertexBufferObjectManager());

		mBalangR.animate(1000l);
		mBalangR.setScale(0.75f);
		mBalangR.registerEntityModifier(new MoveModifier(1, -100, x, 610f, y));

		mScene.attachChild(mBalangR);

	}

	private void tambahMakanan() {

		final Random r = new Random();
		final int minX = 50;
		final int minY = 50;
		float x = r.nextInt(901) + minX;
		float y = r.nextInt(501) + minY;
		int min = 1;
		// Picks the food type: 3 gives balang and 2 gives jangkrik, 25% each, while 1 and 4 both
		// give ulat, 50% together.
		opti = r.nextInt(4) + min;

		if (opti == 3) {
			mBalang = new AnimatedSprite(-100, 610f, this.balangRegion,
					this.getVertexBufferObjectManager());
			mBalang.setScale(0.75f);
			// Balang flies in from (-100,610) to (x,y) in 0.5 s.
			mBalang.registerEntityModifier(new MoveModifier(0.5f, -100f, x,
					610f, y));
			mBalang.animate(1000l);

			final FixtureDef balangFixtureDef = PhysicsFactory
					.createFixtureDef(1.0f, 0.5f, 0.5f);
			// The body is made at the sprite's start spot, and the connector below copies neither
			// position nor rotation, so the sprite moves only by its MoveModifier.
			mBalangBody = PhysicsFactory.createBoxBody(mPhysicsWorld, mBalang,
					BodyType.DynamicBody, balangFixtureDef);

			this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
					mBalang, mBalangBody, false, false));

			this.mScene.attachChild(mBalang);
		} else if (opti == 2) {
			mJangkrik = new AnimatedSprite(-100, 610f, this.jangkrikRegion,
					this.getVertexBufferObjectManager());
			mJangkrik.setScale(0.75f);
			// Jangkrik flies in from (1124,610), off the right side, to (x,y) in 0.5 s.
			mJangkrik.registerEntityModifier(new MoveModifier(0.5f, 1124f, x,
					610f, y));
			mJangkrik.animate(1000l);

			final FixtureDef jangkrikFixtureDef = PhysicsFactory
					.createFixtureDef(1.0f, 0.5f, 0.5f);
			mBalangBody = PhysicsFactory.createBoxBody(mPhysicsWorld,
					mJangkrik, BodyType.DynamicBody, jangkrikFixtureDef);

			this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
					mJangkrik, mBalangBody, false, false));

			this.mScene.attachChild(mJangkrik);
		} else if (opti == 1) {
			mUlat = new AnimatedSprite(-100, 610f, this.ulatRegion,
					this.getVertexBufferObjectManager());
			mUlat.setScale(0.75f);
			// Ulat crawls along row y from x=1000 to x over 30 s.
			mUlat.registerEntityModifier(new MoveModifier(30f, 1000f, x, y, y));
			mUlat.animate(800l);

			final FixtureDef jangkrikFixtureDef = PhysicsFactory
					.createFixtureDef(1.0f, 0.5f, 0.5f);
			mBalangBody = PhysicsFactory.createBoxBody(mPhysicsWorld, mUlat,
					BodyType.DynamicBody, jangkrikFixtureDef);

			this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
					mUlat, mBalangBody, false, false));

			this.mScene.attachChild(mUlat);

		} else {
			mUlat = new AnimatedSprite(-100, 610f, this.ulatRegion,
					this.getVertexBufferObjectManager());
			mUlat.setFlippedHorizontal(true);
			mUlat.setScale(0.85f);
			// Mirrored ulat crawls along row y from x=-20 to x over 30 s, facing the other way.
			mUlat.registerEntityModifier(new MoveModifier(30f, -20f, x, y, y));
			mUlat.animate(800l);

			final FixtureDef jangkrikFixtureDef = PhysicsFactory
					.createFixtureDef(1.0f, 0.5f, 0.5f);
			mBalangBody = PhysicsFactory.createBoxBody(mPhysicsWorld, mUlat,
					BodyType.DynamicBody, jangkrikFixtureDef);

			this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
					mUlat, mBalangBody, false, false));

			this.mScene.attachChild(mUlat);

		}

	}

	private void Skor(float x, float y) {

		// Picks the popup image from the latest opti: 3 shows +3, 2 shows +2, and 1 or 4 (ulat)
		// shows +1.
		if (opti == 3) {
			plus = new Sprite(x, y, this.plus3Region,
					this.getVertexBufferObjectManager());
			// The popup rises 60 px in 1 s, then flies in 0.2 s to (230,-50), above the score
			// label at (240,20).
			final MoveModifier atas = new MoveModifier(1, x, x, y, y - 60);
			final MoveModifier hilang = new MoveModifier(.2f, x, 230f, y - 60,
					-50f);
			final SequenceEntityModifier yposmodifier = new SequenceEntityModifier(
					atas, hilang);
			plus.registerEntityModifier(yposmodifier);

			mScene.attachChild(plus);
		} else if (opti == 2) {
			plus = new Sprite(x, y, this.plus2Region,
					this.getVertexBufferObjectManager());
			final MoveModifier atas = new MoveModifier(1, x, x, y, y - 60);
			final MoveModifier hilang = new MoveModifier(.2f, x, 230f, y - 60,
					-50f);
			final SequenceEntityModifier yposmodifier = new SequenceEntityModifier(
					atas, hilang);
			plus.registerEntityModifier(yposmodifier);

			mScene.attachChild(plus);
		} else {
			plus = new Sprite(x, y, this.plus1Region,
					this.getVertexBufferObjectManager());
			final MoveModifier atas = new MoveModifier(1, x, x, y, y - 60);
			final MoveModifier hilang = new MoveModifier(.2f, x, 230f, y - 60,
					-50f);
			final SequenceEntityModifier yposmodifier = new SequenceEntityModifier(
					atas, hilang);
			plus.registerEntityModifier(yposmodifier);

			mScene.attachChild(plus);
		}
	}

	private void mati(float x, float y) {
		// Death sprite at the player's last position, rising 200 px over 2.5 s.
		mati = new Sprite(x, y, this.matiRegion,
				this.getVertexBufferObjectManager());
		mati.registerEntityModifier(new MoveModifier(2.5f, x, x, y, y - 200));
		mati.setScale(0.85f);
		mScene.attachChild(mati);
	}

	private void tambahSkor(int cek) {

		// Positive amounts add to the score, show the popup 40 px right of the player and remove
		// the eaten sprite. For example, a score of 24 plus a balang gives 27, and the next 0.1 s
		// check sees the target reached.
		if (cek == 3) {

			Skor(mAyam.getX() + 40, mAyam.getY());
			temp_skor += 3;

			final EngineLock engineLock = mEngine.getEngineLock();
			engineLock.lock();

			mScene.detachChild(mBalang);
			mBalang.dispose();
			mBalang = null;

			engineLock.unlock();
		} else if (cek == 2) {

			Skor(mAyam.getX() + 40, mAyam.getY());
			temp_skor += 2;

			final EngineLock engineLock = mEngine.getEngineLock();
			engineLock.lock();

			mScene.detachChild(mJangkrik);
			mJangkrik.dispose();
			mJangkrik = null;

			engineLock.unlock();

		} else if (cek == 1) {

			Skor(mAyam.getX() + 40, mAyam.getY());
			temp_skor += 1;

			final EngineLock engineLock = mEngine.getEngineLock();
			engineLock.lock();

			mScene.detachChild(mUlat);
			mUlat.dispose();
			mUlat = null;

			engineLock.unlock();
		} else if (cek == -1) {

			// Negative amounts only remove the taken food: each branch adds 0, so the score is the
			// same whatever its value.
			if (temp_skor > 0) {
				temp_skor += 0;
			}

			final EngineLock engineLock = mEngine.getEngineLock();
			engineLock.lock();

			mScene.detachChild(mUlat);
			mUlat.dispose();
			mUlat = null;

			engineLock.unlock();
		} else if (cek == -2) {

			if (temp_skor > 1) {
				temp_skor += 0;
			}

			final EngineLock engineLock = mEngine.getEngineLock();
			engineLock.lock();

			mScene.detachChild(mJangkrik);
			mJangkrik.dispose();
			mJangkrik = null;

			engineLock.unlock();
		} else if (cek == -3) {

			if (temp_skor > 2) {
				temp_skor += 0;
			}

			final EngineLock engineLock = mEngine.getEngineLock();
			engineLock.lock();

			mScene.detachChild(mBalang);
			mBalang.dispose();
			mBalang = null;

			engineLock.unlock();

		}

		// One-shot timers: the score label is refreshed 0.7 s later. Any amount, even one matching
		// no branch, still queues a new spawn 0.5 s later.
		mScene.registerUpdateHandler(new TimerHandler(0.7f,
				new ITimerCallback() {

					public void onTimePassed(final TimerHandler pTimerHandler) {

						skor.setText(String.valueOf(temp_skor));

					}
				}));

		mScene.registerUpdateHandler(new TimerHandler(0.5f,
				new ITimerCallback() {

					public void onTimePassed(final TimerHandler pTimerHandler) {

						tambahMakanan();

					}
				}));
		mScene.registerUpdateHandler(new TimerHandler(0.5f,
				new ITimerCallback() {

					public void onTimePassed(final TimerHandler pTimerHandler) {

					}
				}));
	}

	private void Borders() {
		// Builds four invisible-edge walls 2 px thick, 30 px outside the view: bottom at y=630,
		// top at y=-30, left at x=-30 and right at x=1054. The player can drift slightly
		// off-screen before being stopped.
		final VertexBufferObjectManager vertexBufferObjectManager = this
				.getVertexBufferObjectManager();

		final Rectangle bottomOuter = new Rectangle(0, 630, CAMERA_WIDTH, 2,
				vertexBufferObjectManager);
		final Rectangle topOuter = new Rectangle(0, -30, CAMERA_WIDTH, 2,
				vertexBufferObjectManager);
		final Rectangle leftOuter = new Rectangle(-30, 0, 2, CAMERA_HEIGHT,
				vertexBufferObjectManager);
		final Rectangle rightOuter = new Rectangle(1054, 0, 2, CAMERA_HEIGHT,
				vertexBufferObjectManager);

		// Zero density is enough, since the walls are static bodies.
		final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0,
				0.5f, 0.5f);
		PhysicsFactory.createBoxBody(this.mPhysicsWorld, bottomOuter,
				BodyType.StaticBody, wallFixtureDef);
		PhysicsFactory.createBoxBody(this.mPhysicsWorld, topOuter,
				BodyType.StaticBody, wallFixtureDef);
		PhysicsFactory.createBoxBody(this.mPhysicsWorld, leftOuter,
				BodyType.StaticBody, wallFixtureDef);
		PhysicsFactory.createBoxBody(this.mPhysicsWorld, rightOuter,
				BodyType.StaticBody, wallFixtureDef);

		this.mScene.attachChild(bottomOuter);
		this.mScene.attachChild(topOuter);
		this.mScene.attachChild(leftOuter);
		this.mScene.attachChild(rightOuter);
	}

	@Override
	public synchronized void onPauseGame() {
		super.onPauseGame();
		// Pauses both tracks with the game.
		if (this.bgMusic != null && this.bgMusic.isPlaying()) {
			this.bgMusic.pause();
		}
		if (this.tick != null && this.tick.isPlaying()) {
			this.tick.pause();
		}
	}

	@Override
	public synchronized void onResumeGame() {
		super.onResumeGame();
		// Only the background music resumes here. tick starts again when the countdown next calls
		// play at 5 s or less.
		if (this.bgMusic != null && !this.bgMusic.isPlaying()) {
			this.bgMusic.resume();
		}
	}

	@Override
	public void onPause() {
		// The ad is paused before the activity pauses, resumed after it resumes and destroyed
		// before it is destroyed.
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
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {

		// A child scene means the menu is open, so back closes it. Otherwise a fresh menu is built
		// each time.
		if (this.mScene.hasChildScene()) {

			this.menuScene.back();
		} else {

			this.createMenuScene();
			// The flags draw the game behind the menu, stop its updates (physics, timers,
			// countdown) and block its touches while the menu is open.
			this.mScene.setChildScene(this.menuScene, false, true, true);
		}
	}

	protected void createMenuScene() {
		// The camera-sized menu holds continue, restart and main-menu items. Each grows 1.1x while
		// pressed.
		this.menuScene = new MenuScene(this.mCamera);

		final IMenuItem lanjutMenuItem = new ScaleMenuItemDecorator(
				new SpriteMenuItem(LANJUT, this.lanjutRegion,
						this.getVertexBufferObjectManager()), 1.1f, 1);
		this.menuScene.addMenuItem(lanjutMenuItem);

		final IMenuItem ulangMenuItem = new ScaleMenuItemDecorator(
				new SpriteMenuItem(ULANG, this.ulangRegion,
						this.getVertexBufferObjectManager()), 1.1f, 1);
		this.menuScene.addMenuItem(ulangMenuItem);

		final IMenuItem menuMenuItem = new ScaleMenuItemDecorator(
				new SpriteMenuItem(MENU, this.menuRegion,
						this.getVertexBufferObjectManager()), 1.1f, 1);
		this.menuScene.addMenuItem(menuMenuItem);

		// buildAnimations lays the items out first; the setPosition calls below then move them to
		// a column at x=830, at y = -5, 80 and 167.
		this.menuScene.buildAnimations();

		// With the background off, the paused game stays visible behind the items.
		this.menuScene.setBackgroundEnabled(false);

		this.menuScene.setOnMenuItemClickListener(this);

		lanjutMenuItem.setPosition(830, -5);
		ulangMenuItem.setPosition(830, 80);
		menuMenuItem.setPosition(830, 167);

	}

	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene,
			IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY) {
		// Each handled item plays the click sound and vibrates for vibrate_value ms. LANJUT closes
		// the menu and resumes updates, ULANG starts a fresh Level44, and MENU opens LevelGame1;
		// both ULANG and MENU finish this activity.
		switch (pMenuItem.getID()) {

		case LANJUT:

			drip.play();
			v.vibrate(vibrate_value);
			this.menuScene.back();
			return true;
		case ULANG:
			drip.play();
			v.vibrate(vibrate_value);
			final Intent ulang = new Intent(this, Level44.class);
			startActivity(ulang);
			finish();

			return true;

		case MENU:
			drip.play();
			v.vibrate(vibrate_value);
			final Intent menu = new Intent(this, LevelGame1.class);
			startActivity(menu);
			finish();

			return true;

		default:
			return false;
		}
	}

	private void saveBoolean(String key, boolean value) {
		// Writes to the default shared preferences, the same store the sound and vibration flags
		// are read from. commit writes synchronously, and its result is ignored.
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		Editor edit = sp.edit();
		edit.putBoolean(key, value);
		edit.commit();
	}
}
