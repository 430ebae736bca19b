/*
 * Runs one timed level of a top-down game. The player steers a physics-driven sprite with an
 * on-screen analog stick to touch food sprites that appear at random spots, while two patrolling
 * sprites remove any food they touch. onCreateResources loads textures, sounds, music and fonts.
 * onCreateScene builds the Box2D world, walls, obstacles and HUD texts, and registers repeating
 * TimerHandlers that count down the seconds, respawn food and check collisions every 0.1 s.
 * tambahMakanan, tambahSkor and Skor share the food fields and opti, so each food is created,
 * scored and disposed through them. The run ends on timeout or on touching an obstacle: score,
 * level and result go to GameOver's static methods before that activity starts.
 */
package dedo.siapselem.game1;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.opengl.GLES20;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.ViewGroup;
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
import org.andengine.engine.Engine;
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
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.debug.Debug;
import org.andengine.util.math.MathUtils;

/**
 * Implements the menu click listener so the pause menu built in createMenuScene reports its
 * choices back to onMenuItemClicked.
 */
public class Level22 extends SimpleBaseGameActivity implements
		MenuScene.IOnMenuItemClickListener {
	/**
	 * Running score. tambahSkor raises it, the 0.1 s checker compares it with batas_skor, and a
	 * delayed timer copies it into the skor text.
	 */
	int temp_skor;
	/**
	 * Kind of the most recently spawned food, from 1 to 4, set by tambahMakanan. Skor reads it to
	 * choose the +1, +2 or +3 graphic.
	 */
	int opti;
	/**
	 * Seconds left. It is set to 60 in onCreateScene and lowered once per second; the checker ends
	 * the level at 0 and then sets it to -1.
	 */
	int durasi;
	/**
	 * Target score, set to 20 in onCreateScene. The batas text is a separate fixed "/20" string,
	 * so a change here needs a matching change there.
	 */
	private int batas_skor;
	// ===========================================================
	// Constants
	// ===========================================================

	private static final int CAMERA_WIDTH = 1024;
	/**
	 * World size used by the camera, the wall rectangles, the banner centring and the on-screen
	 * control placement.
	 */
	private static final int CAMERA_HEIGHT = 600;

	/**
	 * IDs given to the pause menu items and matched by pMenuItem.getID() in onMenuItemClicked.
	 */
	protected static final int LANJUT = 1;
	protected static final int TUTORIAL = 3;
	protected static final int ULANG = 2;
	protected static final int KELUAR = 5;
	protected static final int MENU = 4;
	/**
	 * Loaded at 50 px for the countdown text; font2 below is loaded at 40 px for the level label
	 * and the score texts.
	 */
	Font font;
	Font font2;

	// ===========================================================
	// Fields
	// ===========================================================
	private BuildableBitmapTextureAtlas ulatTextureAtlas;
	private BitmapTextureAtlas semakTexture;
	private TiledTextureRegion siapRegion;

	private BitmapTextureAtlas ulangTexture;
	private BitmapTextureAtlas menuTexture;
	private BitmapTextureAtlas lanjutTexture;
	/**
	 * Obtained in onCreateEngineOptions and used with vibrate_value as the duration, so a value of
	 * 0 requests no buzz.
	 */
	private Vibrator v;
	private boolean cek_sound;
	private boolean cek_getar;
	/**
	 * Vibration length in milliseconds: 100 when the GETAR preference is on, 0 when it is off.
	 */
	private int vibrate_value;
	private TextureRegion lanjutRegion;
	private TextureRegion ulangRegion;
	private TextureRegion menuRegion;
	private TextureRegion semakRegion;
	private BitmapTextureAtlas mOnScreenControlTexture;
	private TextureRegion mOnScreenControlBaseTextureRegion;
	private TextureRegion mOnScreenControlKnobTextureRegion;
	private BitmapTextureAtlas matiTexture;
	/**
	 * The two obstacle sprites, each with a static Box2D body. The checker ends the run when the
	 * player sprite overlaps either one.
	 */
	Sprite semak1;
	Sprite semak2;
	Text time;
	Text skor;

	Text batas;

	private BitmapTextureAtlas kayuTexture;
	private TextureRegion kayuRegion;

	private BuildableBitmapTextureAtlas siapselemTextureAtlas;

	private BitmapTextureAtlas semak2Texture;
	private TextureRegion semak2Region;

	private Sound ow;
	private Music bgMusic;
	private Camera mCamera;
	private Sound munch;
	private Sound drip;
	private TextureRegion matiRegion;
	private BitmapTextureAtlas plusTexture;
	private TextureRegion plus1Region;
	private TextureRegion plus2Region;
	private TextureRegion plus3Region;
	/**
	 * Most recent floating score sprite created by Skor; each call replaces the reference.
	 */
	Sprite plus;
	private HUD hud;
	private Sound berhasil;
	/**
	 * Stays null until the target is first reached. levelKomplit assigns it and nothing resets it,
	 * so the null test in the checker lets the banner and sound play once.
	 */
	private Sprite komplit;
	private TextureRegion komplitRegion;
	/**
	 * Patrolling sprites that move on looping paths. Their overlap with any food removes that food
	 * through tambahSkor with a negative code.
	 */
	private AnimatedSprite siap;
	private AnimatedSprite siap2;
	private BitmapTextureAtlas komplitTexture;

	private BuildableBitmapTextureAtlas doglagTextureAtlas;
	private TiledTextureRegion doglagRegion;

	private TiledTextureRegion siapselemRegion;

	/**
	 * Player sprite; mAyamBody below is its dynamic body, which the analog listener drives.
	 */
	private AnimatedSprite mUlat;
	private AnimatedSprite mBalang;
	private AnimatedSprite mJangkrik;
	private Body mAyamBody;
	private AnimatedSprite mAyam;
	/**
	 * Body of whichever food tambahMakanan created last; all three food kinds store their body
	 * here.
	 */
	private Body mBalangBody;

	private BuildableBitmapTextureAtlas balangTextureAtlas;

	private BuildableBitmapTextureAtlas jangkrikTextureAtlas;

	private TiledTextureRegion ulatRegion;

	private TiledTextureRegion balangRegion;

	private TiledTextureRegion jangkrikRegion;

	/**
	 * Rebuilt by createMenuScene each time the back key opens the menu.
	 */
	protected MenuScene menuScene;

	private RepeatingSpriteBackground mGrassBackground;

	private PhysicsWorld mPhysicsWorld;

	private Scene mScene;

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	protected void onSetContentView() {

		// The surface is created by hand, with the engine as its renderer, so it can share a
		// FrameLayout with the banner instead of being the whole content view.
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		this.mRenderSurfaceView.setRenderer(this.mEngine, this);

		final FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams(
				(ViewGroup.MarginLayoutParams) createSurfaceViewLayoutParams());

		// BANNER

		this.adView = new AdView(this);
		this.adView.setAdSize(AdSize.BANNER);
		this.adView.setAdUnitId("YOUR_AD_UNIT_ID");

		// Builds an ad request that marks the emulator as a test device before the banner loads
		// it.
		final AdRequest adrequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
		this.adView.loadAd(adrequest);

		@SuppressWarnings("deprecation")
		final FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

		final FrameLayout frameLayout = new FrameLayout(this);

		final FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.FILL_PARENT);

		// The surface is added first and the banner second, so the banner is drawn on top of the
		// game at bottom centre.
		frameLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);
		frameLayout.addView(this.adView, adViewLayoutParams);

		this.setContentView(frameLayout, frameLayoutLayoutParams);
	}

	/**
	 * Stays null until onSetContentView runs; the lifecycle overrides check for null before
	 * forwarding pause, resume and destroy.
	 */
	private AdView adView;

	/**
	 * Runs before the resource and scene callbacks, so the vibrator and camera set here are ready
	 * when those callbacks use them.
	 */
	@Override
	public EngineOptions onCreateEngineOptions() {
		this.v = (Vibrator) this.getSystemService(VIBRATOR_SERVICE);
		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// Full screen, landscape following the sensor, and FillResolutionPolicy, which stretches
		// the 1024x600 camera to the whole display.
		final EngineOptions engineOptions = new EngineOptions(true,
				ScreenOrientation.LANDSCAPE_SENSOR, new FillResolutionPolicy(),
				this.mCamera);
		// Sound, music and multi-touch support are switched on here so the engine can provide the
		// sound and music managers used in onCreateResources.
		engineOptions.getAudioOptions().setNeedsSound(true);
		engineOptions.getTouchOptions().setNeedsMultiTouch(true);
		engineOptions.getAudioOptions().setNeedsMusic(true);
		return engineOptions;

	}

	@Override
	public void onCreateResources() {
		// Every asset name given to the region factory below is resolved under gfx/.
		BitmapTextureAtlasTextureRegionFactory
				.setAssetBasePath("gfx/");
		// Each plain atlas is sized to the image placed in it. For example, the plus atlas is 228
		// wide and holds three 76-wide images at x 0, 76 and 152.
		this.komplitTexture = new BitmapTextureAtlas(
				this.getTextureManager(), 335, 37);
		this.komplitRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.komplitTexture, this, "berhasil.png",
						0, 0);
		this.komplitTexture.load();

		this.semakTexture = new BitmapTextureAtlas(
				this.getTextureManager(), 176, 120);
		this.semakRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.semakTexture, this, "semak.png", 1, 0);
		this.semakTexture.load();
		// One bilinear atlas 361 wide holds both control images: the base at x 1 and the knob at x
		// 181.
		this.mOnScreenControlTexture = new BitmapTextureAtlas(
				this.getTextureManager(), 361, 180, TextureOptions.BILINEAR);
		this.mOnScreenControlBaseTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mOnScreenControlTexture, this,
						"onscreen_control_base.png", 1, 0);
		this.mOnScreenControlKnobTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mOnScreenControlTexture, this,
						"onscreen_control_knob.png", 181, 0);
		this.mOnScreenControlTexture.load();

		this.semak2Texture = new BitmapTextureAtlas(
				this.getTextureManager(), 176, 120);
		this.semak2Region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.semak2Texture, this, "kaktus.png", 1, 0);
		this.semak2Texture.load();
		this.matiTexture = new BitmapTextureAtlas(
				this.getTextureManager(), 125, 106);
		this.matiRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.matiTexture, this, "doglag_mati.png", 1,
						0);
		this.matiTexture.load();

		this.plusTexture = new BitmapTextureAtlas(
				this.getTextureManager(), 228, 56);
		this.plus1Region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.plusTexture, this, "+1.png",
						0, 0);
		this.plus2Region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.plusTexture, this, "+2.png",
						76, 0);
		this.plus3Region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.plusTexture, this, "+3.png",
						152, 0);
		this.plusTexture.load();
		this.lanjutTexture = new BitmapTextureAtlas(
				this.getTextureManager(), 205, 97);
		this.lanjutRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.lanjutTexture, this, "lanjut_game.png", 1,
						0);
		this.lanjutTexture.load();

		this.ulangTexture = new BitmapTextureAtlas(
				this.getTextureManager(), 205, 97);
		this.ulangRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.ulangTexture, this, "ulang.png", 1, 0);
		this.ulangTexture.load();

		this.menuTexture = new BitmapTextureAtlas(
				this.getTextureManager(), 205, 97);
		this.menuRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.menuTexture, this, "menu.png", 1, 0);
		this.menuTexture.load();
		this.kayuTexture = new BitmapTextureAtlas(
				this.getTextureManager(), 205, 97);
		this.kayuRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.kayuTexture, this, "kayu_waktu.png", 1, 0);
		this.kayuTexture.load();
		// Tiles background_grass.png across the whole 1024x600 camera area as the scene
		// background.
		this.mGrassBackground = new RepeatingSpriteBackground(CAMERA_WIDTH,
				CAMERA_HEIGHT, this.getTextureManager(),
				AssetBitmapTextureAtlasSource.create(this.getAssets(),
						"gfx/background_grass.png"),
				this.getVertexBufferObjectManager());

		// Each buildable atlas holds a tiled region of 2 columns by 1 row, which gives two
		// animation frames. build() must run before load(); if the builder throws, the error is
		// only logged and the region is not packed.
		this.doglagTextureAtlas = new BuildableBitmapTextureAtlas(
				this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
		this.doglagRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.doglagTextureAtlas, this,
						"doglag2.png", 2, 1);
		try {
			this.doglagTextureAtlas
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 0, 1));
			this.doglagTextureAtlas.load();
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
		// SOUND EFFECT
		SoundFactory.setAssetBasePath("mfx/");
		try {
			// Each sound is loaded in its own try block, so one failed file leaves only that field
			// null while the rest still load.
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
		// Fonts are loaded from font/ with antialiasing and white colour, in sizes 50 and 40 here
		// and 25 for font3 further down.
		FontFactory.setAssetBasePath("font/");
		this.font = FontFactory.createFromAsset(this.getFontManager(),
				this.getTextureManager(), 200, 200, TextureOptions.BILINEAR,
				this.getAssets(), "font.ttf", 50, true, Color.WHITE);
		this.font.load();

		this.font2 = FontFactory.createFromAsset(this.getFontManager(),
				this.getTextureManager(), 200, 200, TextureOptions.BILINEAR,
				this.getAssets(), "font.ttf", 40, true, Color.WHITE);
		this.font2.load();

		// One tiled region from this atlas is shared by both patrolling sprites, siap and siap2.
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

		// Music
		MusicFactory.setAssetBasePath("mfx/");
		try {
			// Both music tracks loop. bgMusic starts at the end of onCreateScene; tick is started
			// by the one-second timer in the last seconds.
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
				this.getAssets(), "font.ttf", 25, true, Color.WHITE);
		this.font3.load();
	}

	@Override
	public Scene onCreateScene() {
		// The countdown and target are reset here, so a restarted Level22 begins again at 60
		// seconds and a target of 20.
		this.durasi = 60;
		this.batas_skor = 20;
		this.mEngine.registerUpdateHandler(new FPSLogger());

		this.mScene = new Scene();
		this.mScene.setBackground(this.mGrassBackground);
		// Runs 30 fixed steps per second with zero gravity, as movement is top-down. Bodies may
		// not sleep, and each step uses 8 velocity and 1 position iterations.
		this.mPhysicsWorld = new FixedStepPhysicsWorld(30, new Vector2(
				0, 0), false, 8, 1); // BOX2D ENGINE
		this.mScene.registerUpdateHandler(this.mPhysicsWorld); // BOX2D ENGINE

		// MASCOT DAN LANGIT
		final AnimatedSprite siapselem = new AnimatedSprite(900, 450,
				this.siapselemRegion, this.getVertexBufferObjectManager());
		// Two-frame animation at 1000 ms per frame, enlarged 1.2 times and mirrored.
		siapselem.animate(1000);
		siapselem.setScale(1.2f);
		siapselem.setFlippedHorizontal(true);
		this.mScene.attachChild(siapselem);

		// PETUNJUK
		final Text petunjuk = new Text(430, 10, this.font3,
				"JADILAH DOGLAGAN DAN", this.getVertexBufferObjectManager());
		// Two lines of instruction text at the top, set in the 25 px font3.
		this.mScene.attachChild(petunjuk);
		final Text petunjuk2 = new Text(430, 40, this.font3,
				"DAPATKAN MAKANAN SEBANYAK-BANYAKNYA !",
				this.getVertexBufferObjectManager());
		this.mScene.attachChild(petunjuk2);

		// LEVEL
		final Text lv = new Text(30, 530, this.font2, "LEVEL 2",
				this.getVertexBufferObjectManager());
		this.mScene.attachChild(lv);

		// BATAS LAYAR
		this.Borders(); // BOX 2D ENGINE

		// BG SEMAK
		this.tambahSemak2(400, 100);
		// The walls, obstacles, first food and player body are created in that order, all after
		// the physics world exists, because each one registers a body with mPhysicsWorld.
		this.tambahSemak3(400, 350);

		// OBJEK MAKANAN
		this.tambahMakanan(); // BOX 2D ENGINE

		// DOGLAG
		this.createAyam(); // BOX2D ENGINE

		// Must come after createAyam, because the control listener dereferences mAyamBody on every
		// change.
		this.initOnScreenControls(); // ANALOG

		// WAKTU
		this.mScene.registerUpdateHandler(new TimerHandler(1f, true,
				new ITimerCallback() {
					// Shows durasi first and then lowers it, so the display lags by one. The first
					// tick shows 60 and leaves 59; when durasi reaches 0 the text shows 1. The
					// text field is assigned later in this method, but this handler first fires
					// only after 1 s.
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						Level22.this.time.setText(String
								.valueOf(Level22.this.durasi));
						pTimerHandler.reset();
						Level22.this.durasi--;
						// After the decrement that leaves 5, each further tick buzzes and calls
						// tick.play().
						if (Level22.this.durasi <= 5) {
							Level22.this.v
									.vibrate(Level22.this.vibrate_value);
							Level22.this.tick.play();
						}
					}
				}));
		this.mScene.registerUpdateHandler(new TimerHandler(15f, true,
				new ITimerCallback() {
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						
					}
				}));

		this.siap = new AnimatedSprite(10, 10, this.siapRegion,
				this.getVertexBufferObjectManager());
		// Two frames at 500 ms each, scaled to 0.85.
		this.siap.animate(500);
		this.siap.setScale(0.85f);

		// A rectangular patrol that repeats every 18 s: right along y 40 from x 50 to 900 in 6 s,
		// down to y 500 in 3 s, left in 6 s, then up in 3 s.
		final MoveModifier moveright = new MoveModifier(6, 50, 900, 40, 40);
		final MoveModifier movedown = new MoveModifier(3, 900, 900, 40, 500);
		final MoveModifier moveleft = new MoveModifier(6, 900, 50, 500, 500);
		final MoveModifier moveup = new MoveModifier(3, 50, 50, 500, 40);
		
		final LoopEntityModifier yposmodifier = new LoopEntityModifier(
				new SequenceEntityModifier(moveright, movedown, moveleft, moveup));

		this.siap.registerEntityModifier(yposmodifier);
		this.mScene.attachChild(this.siap);

		this.siap2 = new AnimatedSprite(10, 250, this.siapRegion,
				this.getVertexBufferObjectManager());
		this.siap2.animate(500);
		this.siap2.setScale(0.85f);

		// A back-and-forth patrol along y 250 between x 50 and 900, lasting 8 s each way, so 16 s
		// per loop.
		final MoveModifier moveright1 = new MoveModifier(8, 50, 900, 250, 250);
		final MoveModifier moveleft1 = new MoveModifier(8, 900, 50, 250, 250);

		final LoopEntityModifier yposmodifier1 = new LoopEntityModifier(
				new SequenceEntityModifier(moveright1, moveleft1));

		this.siap2.registerEntityModifier(yposmodifier1);
		this.mScene.attachChild(this.siap2);

		/** GENERATE MAKANAN **/
		this.mScene.registerUpdateHandler(new TimerHandler(6f, true,
				new ITimerCallback() {
					// Every 6 s, a grasshopper-type food, or else a cricket-type one, is detached,
					// disposed and replaced by a new random food. mUlat is not checked here, so a
					// caterpillar stays until a sprite touches it. When neither field is set,
					// nothing spawns.
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						if (Level22.this.mBalang != null) {
							final EngineLock engineLock = Level22.this.mEngine
									.getEngineLock();
							// Detach and dispose happen under the engine lock, as in tambahSkor.
							engineLock.lock();
							Level22.this.mScene
									.detachChild(Level22.this.mBalang);
							Level22.this.mBalang.dispose();
							Level22.this.mBalang = null;
							engineLock.unlock();
							Level22.this.tambahMakanan();
						} else if (Level22.this.mJangkrik != null) {
							final EngineLock engineLock = Level22.this.mEngine
									.getEngineLock();
							engineLock.lock();
							Level22.this.mScene.detachChild(Level22.this.mJangkrik);
							Level22.this.mJangkrik.dispose();
							Level22.this.mJangkrik = null;
							engineLock.unlock();
							Level22.this.tambahMakanan();
						}
					}
				}));

		/** CEK COLLISION DAN SKOR **/
		this.mScene.registerUpdateHandler(new TimerHandler(0.1f, true,
				new ITimerCallback() {
					// On each 0.1 s pass the checks run in this order: time over, target reached,
					// player against each food, each patroller against each food, then player
					// against the obstacles.
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						// Checked every 0.1 s while the one-second timer counts durasi down;
						// the block moves durasi past 0 on entry, so it runs on a single tick. The
						// result flag is set after startActivity, so GameOver reads it only if it
						// looks at the flag after this handler returns.
						if (Level22.this.durasi == 0) {
							Level22.this.durasi = -1;
							// GameOver receives the score and level number through its static
							// methods before its activity is started.
							GameOver.getSkor(Level22.this.temp_skor);
							GameOver.Level(2);
							final Intent over = new Intent(Level22.this,
									GameOver.class);
							startActivity(over);
							finish();
							if (Level22.this.temp_skor >= Level22.this.batas_skor) {
								GameOver.Gagal(false);
							} else {
								GameOver.Gagal(true);
							}
						}

						if (Level22.this.temp_skor >= Level22.this.batas_skor) {
							// While the score is at or above the target, false is written under
							// G1_L3 on every pass. Only the banner and the sound are guarded by
							// komplit being null.
							Level22.this.saveBoolean("G1_L3", false);
							if (Level22.this.komplit == null) {
								Level22.this.levelKomplit();
								Level22.this.berhasil.play();
							}
						}

						// The player earns 3, 2 or 1 points for the grasshopper, cricket or
						// caterpillar food. tambahSkor removes that food and schedules its
						// replacement.
						if (Level22.this.mAyam.collidesWith(Level22.this.mBalang)) {
							Level22.this.tambahSkor(3);
							Level22.this.munch.play();
							Level22.this.v.vibrate(Level22.this.vibrate_value);
						}
						if (Level22.this.mAyam.collidesWith(Level22.this.mJangkrik)) {
							Level22.this.tambahSkor(2);
							Level22.this.munch.play();
							Level22.this.v.vibrate(Level22.this.vibrate_value);
						}
						if (Level22.this.mAyam.collidesWith(Level22.this.mUlat)) {
							Level22.this.tambahSkor(1);
							Level22.this.munch.play();
							Level22.this.v.vibrate(Level22.this.vibrate_value);
						}

						// Patroller contacts pass negative codes, so tambahSkor takes the food
						// away without the player scoring it.
						if (Level22.this.siap.collidesWith(Level22.this.mUlat)) {
							Level22.this.tambahSkor(-1);
							Level22.this.munch.play();
							Level22.this.v.vibrate(Level22.this.vibrate_value);
						}
						if (Level22.this.siap.collidesWith(Level22.this.mJangkrik)) {
							Level22.this.tambahSkor(-2);
							Level22.this.munch.play();
							Level22.this.v.vibrate(Level22.this.vibrate_value);
						}
						if (Level22.this.siap.collidesWith(Level22.this.mBalang)) {
							Level22.this.tambahSkor(-3);
							Level22.this.munch.play();
							Level22.this.v.vibrate(Level22.this.vibrate_value);
						}

						if (Level22.this.siap2.collidesWith(Level22.this.mUlat)) {
							Level22.this.tambahSkor(-1);
							Level22.this.munch.play();
							Level22.this.v.vibrate(Level22.this.vibrate_value);
						}
						if (Level22.this.siap2.collidesWith(Level22.this.mJangkrik)) {
							Level22.this.tambahSkor(-2);
							Level22.this.munch.play();
							Level22.this.v.vibrate(Level22.this.vibrate_value);
						}
						if (Level22.this.siap2.collidesWith(Level22.this.mBalang)) {
							Level22.this.tambahSkor(-3);
							Level22.this.munch.play();
							Level22.this.v.vibrate(Level22.this.vibrate_value);
						}

						if (Level22.this.mAyam.collidesWith(Level22.this.semak1)
								|| Level22.this.mAyam.collidesWith(Level22.this.semak2)) {
							// Touching either obstacle reports the score and result at once,
							// without waiting for the countdown.
							GameOver.getSkor(Level22.this.temp_skor);
							GameOver.Level(2);
							if (Level22.this.temp_skor >= Level22.this.batas_skor) {
								GameOver.Gagal(false);
							} else {
								GameOver.Gagal(true);
							}
							// The death sprite is placed at the player's last position before the
							// player sprite is detached.
							final float x = Level22.this.mAyam.getX();
							final float y = Level22.this.mAyam.getY();
							if (Level22.this.mati == null) {
								Level22.this.mati(x, y);
								Level22.this.ow.play();
								if (Level22.this.vibrate_value != 0)
									Level22.this.v.vibrate(100);

							// The chicken is detached, but its body stays in the physics world and
							// this checker keeps running. The 2 s timer is registered only on the
							// first collision tick, so GameOver is started once.
							Level22.this.mScene.detachChild(Level22.this.mAyam);
							Level22.this.mScene.registerUpdateHandler(new TimerHandler(
									2, new ITimerCallback() {
										@Override
										public void onTimePassed(
												final TimerHandler pTimerHandler) {
											final Intent over = new Intent(
													Level22.this, GameOver.class);
											startActivity(over);
											finish();
										}
									}));
							}
						}

					}
				}));

		// BATAS BRUMPUT
		this.tambahSemak(-40, 550);
		// A row of 12 decorative bushes along y 550, from x -40 to 1060 in steps of 100. They have
		// no bodies, so nothing collides with them.
		this.tambahSemak(60, 550);
		this.tambahSemak(160, 550);
		this.tambahSemak(260, 550);
		this.tambahSemak(360, 550);
		this.tambahSemak(460, 550);
		this.tambahSemak(560, 550);
		this.tambahSemak(660, 550);
		this.tambahSemak(760, 550);
		this.tambahSemak(860, 550);
		this.tambahSemak(960, 550);
		this.tambahSemak(1060, 550);

		// Two copies of the kayu region, at x 0 and 210, are attached before the texts, so the
		// timer and score are drawn over them.
		final Sprite kayu = new Sprite(0, -10, this.kayuRegion,
				this.getVertexBufferObjectManager());
		this.mScene.attachChild(kayu);

		final Sprite kayu2 = new Sprite(210, -10, this.kayuRegion,
				this.getVertexBufferObjectManager());
		this.mScene.attachChild(kayu2);

		// Shows "GO!" until the first one-second tick replaces it with the countdown.
		this.time = new Text(60, 10, this.font, "GO!", new TextOptions(
				HorizontalAlign.LEFT), this.getVertexBufferObjectManager());
		this.mScene.attachChild(this.time);

		// Starts as "00"; tambahSkor's 0.7 s timer writes the new score here.
		this.skor = new Text(240, 20, this.font2, "00", new TextOptions(
				HorizontalAlign.LEFT), this.getVertexBufferObjectManager());
		this.mScene.attachChild(this.skor);

		this.batas = new Text(310, 20, this.font2, "/20", new TextOptions(
				HorizontalAlign.LEFT), this.getVertexBufferObjectManager());
		this.mScene.attachChild(this.batas);

		// MUSIK dan suara
		final SharedPreferences SP = PreferenceManager
				.getDefaultSharedPreferences(this.getBaseContext());
		// The SOUND preference defaults to on. When on, only ow, munch and bgMusic get explicit
		// volumes; when off, all six sounds and tracks are muted.
		this.cek_sound = SP.getBoolean("SOUND", true);
		if (this.cek_sound) {
			this.ow.setVolume(0.5f);
			this.munch.setVolume(1f);
			this.bgMusic.setVolume(0.5f);
		} else {
			this.ow.setVolume(0f);
			this.munch.setVolume(0f);
			this.bgMusic.setVolume(0f);
			this.tick.setVolume(0f);
			this.drip.setVolume(0f);
			this.berhasil.setVolume(0f);
		}
		// Started in both cases; when sound is off the track plays at volume 0.
		this.bgMusic.play();

		// Getar
		final SharedPreferences SP2 = PreferenceManager
				.getDefaultSharedPreferences(this.getBaseContext());
		// The GETAR preference defaults to on. This is read before onCreateScene returns, so
		// vibrate_value is set before any timer fires.
		this.cek_getar = SP2.getBoolean("GETAR", true);
		if (this.cek_getar) {
			this.vibrate_value = 100;
		} else {
			this.vibrate_value = 0;
		}

		return this.mScene;
	}

	// ===========================================================
	// Methods
	// ===========================================================

	@SuppressWarnings("deprecation")
	private void levelKomplit() {

		// Centres the banner using 512 and 300 minus half the region size, then slides it to y 150
		// over 2 s. The 1.5 s timer detaches it before that slide ends.
		this.komplit = new Sprite(0, 0, this.komplitRegion,
				this.getVertexBufferObjectManager());
		this.komplit.setScale(1.5f);
		this.komplit.setPosition((CAMERA_WIDTH / 2)
				- (this.komplitRegion.getWidth() / 2), (CAMERA_HEIGHT / 2)
				- (this.komplitRegion.getHeight() / 2));
		this.komplit.registerEntityModifier(new MoveModifier(2, this.komplit
				.getX(), this.komplit.getX(), this.komplit.getY(), 150));
		this.mScene.attachChild(this.komplit);
		this.mScene.registerUpdateHandler(new TimerHandler(1.5f,
				new ITimerCallback() {
					@SuppressWarnings("deprecation")
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						Level22.this.mScene.detachChild(Level22.this.komplit);
					}
				}));

	}

	/**
	 * Decorative bush at (x, y), scaled to 0.75, with no physics body.
	 */
	private void tambahSemak(final int x, final int y) {

		final Sprite semak = new Sprite(x, y, this.semakRegion,
				this.getVertexBufferObjectManager());
		semak.setScale(0.75f);
		this.mScene.attachChild(semak);

	}

	/**
	 * Obstacle built from the kaktus region. Its static box body is sized from the sprite, and the
	 * connector keeps the sprite matched to the body's position and rotation. tambahSemak3 builds
	 * the second obstacle the same way into semak2.
	 */
	private void tambahSemak2(final int x, final int y) {

		this.semak1 = new Sprite(x, y, this.semak2Region,
				this.getVertexBufferObjectManager());
		this.semak1.setScale(0.75f);
		final FixtureDef objFixtureDef = PhysicsFactory.createFixtureDef(0.1f,
				0.5f, 0.5f);
		final Body objBody = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
				this.semak1, BodyType.StaticBody, objFixtureDef);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				this.semak1, objBody, true, true));
		this.mScene.attachChild(this.semak1);

	}

	private void tambahSemak3(final int x, final int y) {

		this.semak2 = new Sprite(x, y, this.semak2Region,
				this.getVertexBufferObjectManager());
		this.semak2.setScale(0.75f);
		final FixtureDef objFixtureDef = PhysicsFactory.createFixtureDef(0.1f,
				0.5f, 0.5f);
		final Body objBody = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
				this.semak2, BodyType.StaticBody, objFixtureDef);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				this.semak2, objBody, true, true));
		this.mScene.attachChild(this.semak2);

	}

	/**
	 * The player starts at (800, 400). Its dynamic box body has density 1, and its connector
	 * copies position but not rotation, because the analog listener sets the sprite's rotation
	 * itself.
	 */
	private void createAyam() { // Buat Objek Ayam

		this.mAyam = new AnimatedSprite(800, 400, this.doglagRegion,
				this.getVertexBufferObjectManager()); // PNG
		// AYAM
		this.mAyam.animate(1000);
		this.mAyam.setScale(0.85f);
		final FixtureDef ayamFixtureDef = PhysicsFactory.createFixtureDef(1f,
				0.5f, 0.5f);
		this.mAyamBody = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
				this.mAyam, BodyType.DynamicBody, ayamFixtureDef);
		this.mPhysicsWorld
				.registerPhysicsConnector(new PhysicsConnector(this.mAyam,
						this.mAyamBody, true, false));
		this.mScene.attachChild(this.mAyam);

	}

	/**
	 * Places the stick at the bottom-left, 20 px from the left edge and 20 px above the bottom,
	 * refreshed every 0.1 s. Knob values from -1 to 1 are scaled by 9 into body velocity; for
	 * example, full right (1, 0) gives (9, 0).
	 */
	private void initOnScreenControls() { // ANALOG
		this.hud = new HUD();

		final AnalogOnScreenControl analogOnScreenControl = new AnalogOnScreenControl(
				20,
				CAMERA_HEIGHT
						- this.mOnScreenControlBaseTextureRegion.getHeight()
						- 20, this.mCamera,
				this.mOnScreenControlBaseTextureRegion,
				this.mOnScreenControlKnobTextureRegion, 0.1f,
				this.getVertexBufferObjectManager(),
				new IAnalogOnScreenControlListener() {
					@Override
					public void onControlChange(
							final BaseOnScreenControl pBaseOnScreenControl,
							final float pValueX, final float pValueY) {
						final Body carBody = Level22.this.mAyamBody;

						final Vector2 velocity = Vector2Pool.obtain(
								pValueX * 9, pValueY * 9);
						carBody.setLinearVelocity(velocity);
						Vector2Pool.recycle(velocity);

						// atan2(-x, y) turns the knob direction into a heading. Full right (1, 0)
						// gives -90 degrees. A released knob (0, 0) gives 0, which stops the body
						// and resets its heading.
						final float rotationInRad = (float) Math
								.atan2(-pValueX, pValueY);
						// Rotates the body about its own centre without moving it. The sprite
						// rotation is then set by hand, because the connector does not copy
						// rotation.
						carBody.setTransform(carBody.getWorldCenter(),
								rotationInRad);
						Level22.this.mAyam.setRotation(MathUtils
								.radToDeg(rotationInRad));

					}

					@Override
					public void onControlClick(
							final AnalogOnScreenControl pAnalogOnScreenControl) {
					}
				});
		// The stick base is drawn half transparent with standard alpha blending.
		analogOnScreenControl.getControlBase().setBlendFunction(
				GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		analogOnScreenControl.getControlBase().setAlpha(0.5f);
		analogOnScreenControl.refreshControlKnobPosition();

		// Attaching the control to the camera HUD keeps it fixed on screen and above the scene.
		this.hud.setChildScene(analogOnScreenControl);

		this.mCamera.setHUD(this.hud);
	}

	private void tambahAyam() {

		this.mAyam = new AnimatedSprite(900, 100, this.doglagRegion,
				this.getVertexBufferObjectManager()) {

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				this.setPosition(pSceneTouchEvent.getX() - this.getWidth() / 2,
						pSceneTouchEvent.getY() - this.getHeight() / 2);
				return true;
			};
		};
		this.mAyam.animate(1000);
		this.mAyam.setScale(0.85f);
		this.mScene.registerTouchArea(this.mAyam);
		this.mScene.setTouchAreaBindingOnActionDownEnabled(true);

		this.mScene.attachChild(this.mAyam);
	}

	/**
	 * Picks a target with x from 50 to 950 and y from 50 to 550, for example nextInt(901) = 0
	 * gives x 50, and a kind opti from 1 to 4. Kind 3 slides in from (-100, 610) and kind 2 from x
	 * 1124, each in 0.5 s. Kinds 1 and 4 crawl along row y over 30 s, from x 1000 and from x -20;
	 * kind 4 is mirrored.
	 */
	private void tambahMakanan() { // Buat Objek MAKANAN
		final int minX = 50;
		final int minY = 50;

		final Random r = new Random();
		final float x = r.nextInt(901) + minX;
		final float y = r.nextInt(501) + minY;
		final int min = 1;
		this.opti = r.nextInt(4) + min;
		if (this.opti == 3) {

			this.mBalang = new AnimatedSprite(-100, 610, this.balangRegion,
					this.getVertexBufferObjectManager());
			this.mBalang.setScale(0.75f);
			this.mBalang.registerEntityModifier(new MoveModifier(0.5f, -100, x,
					610, y));
			this.mBalang.animate(1000);

			final FixtureDef balangFixtureDef = PhysicsFactory
					.createFixtureDef(1f, 0.5f, 0.5f);
			this.mBalangBody = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					this.mBalang, BodyType.DynamicBody, balangFixtureDef);
			// The connector has position and rotation updates off, so only the MoveModifier moves
			// the sprite.
			this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
					this.mBalang, this.mBalangBody, false, false));

			this.mScene.attachChild(this.mBalang);
		} else if (this.opti == 2) {

			this.mJangkrik = new AnimatedSprite(-100, 610, this.jangkrikRegion,
					this.getVertexBufferObjectManager());
			this.mJangkrik.setScale(0.75f);
			this.mJangkrik.registerEntityModifier(new MoveModifier(0.5f, 1124,
					x, 610, y));
			this.mJangkrik.animate(1000);

			final FixtureDef jangkrikFixtureDef = PhysicsFactory
					.createFixtureDef(1f, 0.5f, 0.5f);
			this.mBalangBody = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					this.mJangkrik, BodyType.DynamicBody, jangkrikFixtureDef);
			this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
					this.mJangkrik, this.mBalangBody, false, false));

			this.mScene.attachChild(this.mJangkrik);
		} else if (this.opti == 1) {

			this.mUlat = new AnimatedSprite(-100, 610, this.ulatRegion,
					this.getVertexBufferObjectManager());
			this.mUlat.setScale(0.75f);
			this.mUlat.registerEntityModifier(new MoveModifier(30, 1000, x, y,
					y));
			this.mUlat.animate(800);

			final FixtureDef jangkrikFixtureDef = PhysicsFactory
					.createFixtureDef(1f, 0.5f, 0.5f);
			this.mBalangBody = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					this.mUlat, BodyType.DynamicBody, jangkrikFixtureDef);
			this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
					this.mUlat, this.mBalangBody, false, false));

			this.mScene.attachChild(this.mUlat);
		} else {

			this.mUlat = new AnimatedSprite(-100, 610, this.ulatRegion,
					this.getVertexBufferObjectManager());
			this.mUlat.setFlippedHorizontal(true);
			this.mUlat.setScale(0.85f);
			this.mUlat.registerEntityModifier(new MoveModifier(30, -20, x, y, y));
			this.mUlat.animate(800);
			final FixtureDef jangkrikFixtureDef = PhysicsFactory
					.createFixtureDef(1f, 0.5f, 0.5f);
			this.mBalangBody = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					this.mUlat, BodyType.DynamicBody, jangkrikFixtureDef);
			this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
					this.mUlat, this.mBalangBody, false, false));

			this.mScene.attachChild(this.mUlat);

		}
	}

	/**
	 * Shows the +3, +2 or +1 graphic for opti values 3, 2, and 1 or 4. The graphic rises 60 px
	 * over 1 s, then flies to (230, -50), near the score text, in 0.2 s.
	 */
	private void Skor(final float x, final float y) {

		if (this.opti == 3) {
			this.plus = new Sprite(x, y, this.plus3Region,
					this.getVertexBufferObjectManager());
			final MoveModifier atas = new MoveModifier(1f, x, x, y, y - 60);
			final MoveModifier hilang = new MoveModifier(0.2f, x, 230, y - 60,
					-50);
			final SequenceEntityModifier yposmodifier = new SequenceEntityModifier(
					atas, hilang);
			this.plus.registerEntityModifier(yposmodifier);
			this.mScene.attachChild(this.plus);
		} else if (this.opti == 2) {
			this.plus = new Sprite(x, y, this.plus2Region,
					this.getVertexBufferObjectManager());
			final MoveModifier atas = new MoveModifier(1f, x, x, y, y - 60);
			final MoveModifier hilang = new MoveModifier(0.2f, x, 230, y - 60,
					-50);
			final SequenceEntityModifier yposmodifier = new SequenceEntityModifier(
					atas, hilang);
			this.plus.registerEntityModifier(yposmodifier);
			this.mScene.attachChild(this.plus);
		} else {
			this.plus = new Sprite(x, y, this.plus1Region,
					this.getVertexBufferObjectManager());
			final MoveModifier atas = new MoveModifier(1f, x, x, y, y - 60);
			final MoveModifier hilang = new MoveModifier(0.2f, x, 230, y - 60,
					-50);
			final SequenceEntityModifier yposmodifier = new SequenceEntityModifier(
					atas, hilang);
			this.plus.registerEntityModifier(yposmodifier);
			this.mScene.attachChild(this.plus);
		}
	}

	/**
	 * Death sprite at the given point that rises 200 px over 2.5 s; assigning mati also marks that
	 * the death sequence has started.
	 */
	private void mati(final float x, final float y) {
		this.mati = new Sprite(x, y, this.matiRegion,
				this.getVertexBufferObjectManager());
		this.mati.registerEntityModifier(new MoveModifier(2.5f, x, x, y,
				y - 200));
		this.mati.setScale(0.85f);
		this.mScene.attachChild(this.mati);
	}

	/**
	 * Codes 3, 2 and 1 add that many points and remove the matching food; for example, a score of
	 * 18 plus a grasshopper gives 21, which meets the target of 20. Negative codes remove the same
	 * food kinds without adding points. Every call schedules a score text update after 0.7 s and a
	 * new food after 0.5 s.
	 */
	private void tambahSkor(final int cek) { // Ubah skor dan hapus makanan
		if (cek == 3) {
			Skor(this.mAyam.getX() + 40, this.mAyam.getY());
			this.temp_skor = this.temp_skor + 3;
			// Detach and dispose run under the engine lock; the field is then nulled, which the
			// respawn timer relies on to tell which food exists.
			final Engine.EngineLock engineLock = this.mEngine.getEngineLock();
			engineLock.lock();
			this.mScene.detachChild(this.mBalang);
			this.mBalang.dispose();
			this.mBalang = null;
			engineLock.unlock();
		} else if (cek == 2) {
			Skor(this.mAyam.getX() + 40, this.mAyam.getY());
			this.temp_skor = this.temp_skor + 2;
			final Engine.EngineLock engineLock = this.mEngine.getEngineLock();
			engineLock.lock();
			this.mScene.detachChild(this.mJangkrik);
			this.mJangkrik.dispose();
			this.mJangkrik = null;
			engineLock.unlock();
		} else if (cek == 1) {
			Skor(this.mAyam.getX() + 40, this.mAyam.getY());
			this.temp_skor = this.temp_skor + 1;
			final Engine.EngineLock engineLock = this.mEngine.getEngineLock();
			engineLock.lock();
			this.mScene.detachChild(this.mUlat);
			this.mUlat.dispose();
			this.mUlat = null;
			engineLock.unlock();
		} else if (cek == -1) {
			if (this.temp_skor > 0) {
				this.temp_skor = this.temp_skor + 0;
			}
			final Engine.EngineLock engineLock = this.mEngine.getEngineLock();
			engineLock.lock();

			this.mScene.detachChild(this.mUlat);

			this.mUlat.dispose();
			this.mUlat = null;
			engineLock.unlock();

		} else if (cek == -2) {
			if (this.temp_skor > 1) {
				this.temp_skor = this.temp_skor + 0;
			}
			final Engine.EngineLock engineLock = this.mEngine.getEngineLock();
			engineLock.lock();
			this.mScene.detachChild(this.mJangkrik);
			this.mJangkrik.dispose();
			this.mJangkrik = null;
			engineLock.unlock();

		} else if (cek == -3) {
			if (this.temp_skor > 2) {
				this.temp_skor = this.temp_skor + 0;
			}
			final Engine.EngineLock engineLock = this.mEngine.getEngineLock();
			engineLock.lock();

			this.mScene.detachChild(this.mBalang);

			this.mBalang.dispose();
			this.mBalang = null;
			engineLock.unlock();

		}

		this.mScene.registerUpdateHandler(new TimerHandler(0.7f,
				new ITimerCallback() {
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						Level22.this.skor.setText(String
								.valueOf(Level22.this.temp_skor));
					}
				}));
		this.mScene.registerUpdateHandler(new TimerHandler(0.5f,
				new ITimerCallback() {
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						Level22.this.tambahMakanan();
					}
				}));

		this.mScene.registerUpdateHandler(new TimerHandler(0.5f,
				new ITimerCallback() {
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
					}
				}));

	}

	private void Borders() {
		final VertexBufferObjectManager vertexBufferObjectManager = this
				.getVertexBufferObjectManager();

		// Buat atas bawah kanan kiri
		final Rectangle bottomOuter = new Rectangle(0, 630, 1024, 2,
				vertexBufferObjectManager);
		// Four 2 px static walls lie 30 px outside each edge: the top at y -30, the bottom at y
		// 630, the left at x -30 and the right at x 1054. They keep dynamic bodies close to the
		// screen.
		final Rectangle topOuter = new Rectangle(0, -30, 1024, 2,
				vertexBufferObjectManager);
		final Rectangle leftOuter = new Rectangle(-30, 0, 2, 600,
				vertexBufferObjectManager);
		final Rectangle rightOuter = new Rectangle(1054, 0, 2, 600,
				vertexBufferObjectManager);

		// Density 0 is used because static bodies do not move, so their mass plays no part.
		final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0.0f,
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

	private BuildableBitmapTextureAtlas siapTextureAtlas;

	/**
	 * Looping tick track, started in the last seconds of the countdown.
	 */
	private Music tick;

	/**
	 * Stays null until the first obstacle contact. The checker tests it so the death sprite,
	 * sound, detach and 2 s GameOver timer happen only on the first contact tick.
	 */
	Sprite mati;

	/**
	 * 25 px font, on a 500x500 atlas, for the instruction text.
	 */
	private Font font3;

	/**
	 * Pauses both tracks when the engine pauses. onResumeGame resumes only bgMusic; the tick track
	 * restarts only when the countdown timer next calls play().
	 */
	@Override
	public synchronized void onPauseGame() {
		super.onPauseGame();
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
		if (this.bgMusic != null && !this.bgMusic.isPlaying()) {
			this.bgMusic.resume();
		}
	}

	/**
	 * The banner is paused before the activity pauses, resumed after it resumes, and destroyed
	 * before the activity is destroyed.
	 */
	@Override
	public void onPause() {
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

	/**
	 * If a child scene is showing, back closes the menu. Otherwise a new menu is set as a child
	 * that is drawn over the scene and takes its updates and touches, so timers and physics stop
	 * while it is open.
	 */
	@Override
	public void onBackPressed() {
		if (this.mScene.hasChildScene()) {
			this.menuScene.back();
		} else {
			this.createMenuScene();
			this.mScene.setChildScene(this.menuScene, false, true, true);
		}
	}

	/**
	 * Three items scale to 1.1 when selected and 1 otherwise. buildAnimations runs first, and the
	 * positions set afterwards stack the items down the right side at x 830. The background is
	 * disabled so the paused game stays visible.
	 */
	protected void createMenuScene() {
		this.menuScene = new MenuScene(this.mCamera);

		final IMenuItem lanjutMenuItem = new ScaleMenuItemDecorator(
				new SpriteMenuItem(LANJUT, this.lanjutRegion,
						this.getVertexBufferObjectManager()), 1.1f, 1);
		this.menuScene.addMenuItem(lanjutMenuItem);

		final IMenuItem menuMenuItem = new ScaleMenuItemDecorator(
				new SpriteMenuItem(ULANG, this.ulangRegion,
						this.getVertexBufferObjectManager()), 1.1f, 1);
		this.menuScene.addMenuItem(menuMenuItem);

		final IMenuItem menuMenuItem2 = new ScaleMenuItemDecorator(
				new SpriteMenuItem(MENU, this.menuRegion,
						this.getVertexBufferObjectManager()), 1.1f, 1);
		this.menuScene.addMenuItem(menuMenuItem2);

		this.menuScene.buildAnimations();

		this.menuScene.setBackgroundEnabled(false);

		this.menuScene.setOnMenuItemClickListener(this);

		lanjutMenuItem.setPosition(830, -5);

		menuMenuItem.setPosition(830, 80);

		menuMenuItem2.setPosition(830, 167);
	}

	/**
	 * Every choice plays the drip sound and vibrates. ULANG starts a new Level22 and finishes this
	 * one, MENU goes to LevelGame1, and LANJUT closes the menu so the game resumes.
	 */
	@Override
	public boolean onMenuItemClicked(final MenuScene pMenuScene,
			final IMenuItem pMenuItem, final float pMenuItemLocalX,
			final float pMenuItemLocalY) {
		switch (pMenuItem.getID()) {

		case ULANG: {
			this.drip.play();
			this.v.vibrate(this.vibrate_value);
			final Intent ulang = new Intent(Level22.this, Level22.class);
			startActivity(ulang);
			finish();

			return true;
		}
		case MENU: {
			this.drip.play();
			this.v.vibrate(this.vibrate_value);
			final Intent menu = new Intent(Level22.this, LevelGame1.class);
			startActivity(menu);
			finish();
			return true;
		}

		case LANJUT:
			this.drip.play();
			this.v.vibrate(this.vibrate_value);
			Level22.this.menuScene.back();
			return true;

		default:
			return false;
		}

	}

	// SHARED PREFERENCE
	private void saveBoolean(final String key, final boolean value) {
		// Writes to the default shared preferences; commit stores the value before it returns.
		final SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(this);
		final SharedPreferences.Editor edit = sp.edit();
		edit.putBoolean(key, value);
		edit.commit();

	}

}
