/*
 * Runs level 4 of a top-down maze game on AndEngine, using a Box2D world with no gravity.
 * onCreateResources loads textures, sounds and fonts. onCreateScene then builds the maze of static
 * rock bodies, a player steered by an on-screen analog stick, an enemy that patrols up and down,
 * and a goal, and registers a one-second countdown and a 0.1-second collision check. Reaching the
 * goal records a success scored by the seconds left; touching the enemy or running out of time
 * records a failure; each outcome hands over to the GameOver activity and finishes this one. The
 * back key opens a menu to resume, restart or leave, and a banner ad sits over the bottom of the
 * game view.
 */
package dedo.siapselem.game3;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.IOException;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.engine.LimitedFPSEngine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.camera.hud.controls.AnalogOnScreenControl;
import org.andengine.engine.camera.hud.controls.BaseOnScreenControl;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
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
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.debug.Debug;
import org.andengine.util.math.MathUtils;

/**
 * The activity is its own menu click listener; createMenuScene registers it on each menu it
 * builds.
 */
public class Level4 extends SimpleBaseGameActivity implements MenuScene.IOnMenuItemClickListener {

	// ===========================================================
	// Constants
	// ===========================================================

	private static final int CAMERA_WIDTH = 1024;
	/**
	 * All positions in this class are in this 1024 by 600 camera space, which FillResolutionPolicy
	 * stretches to fill the screen.
	 */
	private static final int CAMERA_HEIGHT = 600;

	/**
	 * Cleared when the goal is reached, so the countdown no longer ends the level as a failure
	 * after a win.
	 */
	boolean IsRuning = true;

	// ===========================================================
	// Fields
	// ===========================================================

	private Camera mCamera;
	private HUD hud;

	private BuildableBitmapTextureAtlas mBitmapTextureAtlas2;
	private BuildableBitmapTextureAtlas mBitmapTextureAtlas3;
	private Scene mScene;

	private BitmapTextureAtlas matiTexture;
	/**
	 * Death sprite; it stays null until the first enemy contact, and that null check makes the
	 * contact reaction run once.
	 */
	private Sprite mati;
	private TextureRegion matiRegion;

	private RepeatingSpriteBackground mGrassBackground;

	private BitmapTextureAtlas mOnScreenControlTexture;
	private ITextureRegion mOnScreenControlBaseTextureRegion;
	private ITextureRegion mOnScreenControlKnobTextureRegion;
	/**
	 * Player sprite; its body's velocity is set by the stick, and the connector copies the body's
	 * position, but not its rotation, back to the sprite.
	 */
	private AnimatedSprite mAyam;
	private Body mAyamBody;
	private TiledTextureRegion doglagRegion;
	private BuildableBitmapTextureAtlas doglagTextureAtlas;

	private PhysicsWorld mPhysicsWorld;

	/**
	 * Goal sprite; it is disposed and set to null once the player reaches it.
	 */
	private Sprite finish;
	private ITextureRegion goalRegion;
	private BitmapTextureAtlas goalTexture;

	/**
	 * Enemy sprite whose movement comes from an entity modifier rather than from physics.
	 */
	private AnimatedSprite mKuuk;
	private Body mKuukBody;
	private TiledTextureRegion kuukTextureRegion;

	private AnimatedSprite panah;
	private AnimatedSprite panah2;

	private Sprite objek;
	private ITextureRegion brushRegion;
	private BitmapTextureAtlas brushTexture;

	private BitmapTextureAtlas lanjutTexture;
	private BitmapTextureAtlas ulangTexture;
	private BitmapTextureAtlas menuTexture;
	private BitmapTextureAtlas komplitTexture;

	/**
	 * IDs given to the three menu items and matched in onMenuItemClicked.
	 */
	protected static final int LANJUT = 1;
	protected static final int ULANG = 2;
	protected static final int MENU = 3;
	private MenuScene menuScene;
	private TextureRegion lanjutRegion;
	private TextureRegion ulangRegion;
	private TextureRegion menuRegion;
	private TextureRegion komplitRegion;

	private BitmapTextureAtlas kayuTexture;
	private TextureRegion kayuRegion;

	private Sound ow;
	private Music bgMusic;

	private TiledTextureRegion panahRegion;
	Text t;
	private boolean cek_sound;
	private boolean cek_getar;
	/**
	 * Seconds left; it starts at 60 in onCreateScene, and on a win its value becomes the score.
	 */
	int durasi;
	Text time;
	Text time2;
	Font font;
	Font font2;
	private Sprite komplit;

	private Font font3;

	private Sound drip;

	private Vibrator v;
	/**
	 * Vibration length in milliseconds for menu taps: 100 when the GETAR preference is on, 0
	 * otherwise.
	 */
	private int vibrate_value;

	/**
	 * Banner ad view created in onSetContentView, then paused, resumed and destroyed along with
	 * the activity.
	 */
	private AdView adView;

	/**
	 * Replaces the default content view with a FrameLayout that holds the render surface and,
	 * above it, a wrap-content banner anchored at the bottom centre. The renderer is set on the
	 * surface view before the view is added. The ad request marks the emulator as a test device.
	 */
	@Override
	protected void onSetContentView() {
		mRenderSurfaceView = new RenderSurfaceView(this);
		mRenderSurfaceView.setRenderer(this.mEngine, this);

		final FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) SimpleBaseGameActivity.createSurfaceViewLayoutParams());

		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		AdRequest adrequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
		adView.loadAd(adrequest);
		final FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER);
		final FrameLayout frameLayout = new FrameLayout(this);
		final FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);

		frameLayout.addView(mRenderSurfaceView, surfaceViewLayoutParams);
		frameLayout.addView(adView, adViewLayoutParams);
		setContentView(frameLayout, frameLayoutLayoutParams);
	}

	/**
	 * Runs before resources load, so the vibrator is fetched here for later menu taps. The options
	 * ask for full screen, landscape that follows the sensor, the stretched 1024x600 camera,
	 * sound, music and multitouch.
	 */
	@Override
	public EngineOptions onCreateEngineOptions() {
		v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);

		final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_SENSOR, new FillResolutionPolicy(), this.mCamera);
		engineOptions.getAudioOptions().setNeedsSound(true);
		engineOptions.getTouchOptions().setNeedsMultiTouch(true);
		engineOptions.getAudioOptions().setNeedsMusic(true);
		return engineOptions;
	}

	@Override
	public Engine onCreateEngine(EngineOptions pEngineOptions) {
		// LimitedFPSEngine caps the engine at 40 frames per second.
		int fps = 40;
		return new LimitedFPSEngine(pEngineOptions, fps);
	}

	@Override
	public void onCreateResources() {

		// Asset names in the createFromAsset calls below are relative to gfx/.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		// The background source is read straight from the asset manager, so its path includes gfx/
		// itself; the repeating sprite tiles it over the whole camera area.
		this.mGrassBackground = new RepeatingSpriteBackground(CAMERA_WIDTH, CAMERA_HEIGHT, this.getTextureManager(), AssetBitmapTextureAtlasSource.create(this.getAssets(),
				"gfx/background_sand.png"), this.getVertexBufferObjectManager());

		// Each plain atlas holds one image, drawn at the x and y given by the last two arguments,
		// and each is loaded right after its region is made.
		lanjutTexture = new BitmapTextureAtlas(getTextureManager(), 205, 97);
		lanjutRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(lanjutTexture, this, "lanjut_game.png", 1, 0);
		lanjutTexture.load();

		ulangTexture = new BitmapTextureAtlas(getTextureManager(), 205, 97);
		ulangRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(ulangTexture, this, "ulang.png", 1, 0);
		ulangTexture.load();

		menuTexture = new BitmapTextureAtlas(getTextureManager(), 205, 97);
		menuRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTexture, this, "menu.png", 1, 0);
		menuTexture.load();

		komplitTexture = new BitmapTextureAtlas(getTextureManager(), 335, 37);
		komplitRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(komplitTexture, this, "berhasil.png", 0, 0);
		komplitTexture.load();

		// Base and knob share one atlas, with the base at x 1 and the knob at x 181.
		this.mOnScreenControlTexture = new BitmapTextureAtlas(this.getTextureManager(), 361, 180, TextureOptions.BILINEAR);
		this.mOnScreenControlBaseTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mOnScreenControlTexture, this, "onscreen_control_base.png", 1,
				0);
		this.mOnScreenControlKnobTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mOnScreenControlTexture, this, "onscreen_control_knob.png", 181, 0);
		this.mOnScreenControlTexture.load();

		this.brushTexture = new BitmapTextureAtlas(this.getTextureManager(), 140, 90, TextureOptions.BILINEAR);
		this.brushRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.brushTexture, this, "rock.png", 0, 0);
		this.brushTexture.load();

		this.goalTexture = new BitmapTextureAtlas(this.getTextureManager(), 100, 20, TextureOptions.BILINEAR);
		this.goalRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.goalTexture, this, "goal.png", 0, 0);
		this.goalTexture.load();

		kayuTexture = new BitmapTextureAtlas(getTextureManager(), 205, 97);
		kayuRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(kayuTexture, this, "kayu_waktu.png", 1, 0);
		kayuTexture.load();

		matiTexture = new BitmapTextureAtlas(getTextureManager(), 121, 106);
		matiRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(matiTexture, this, "doglag_mati.png", 1, 0);
		matiTexture.load();

		// The sheet is cut into 2 columns and 1 row, giving the player two animation frames; the
		// atlas is packed by the builder below.
		this.doglagTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
		this.doglagRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.doglagTextureAtlas, this, "doglag2.png", 2, 1);

		try {
			// Black-pawn packing with 0 border spacing, 0 source spacing and 1 pixel of padding
			// around each source.
			this.doglagTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.doglagTextureAtlas.load();
		} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			// A build failure is only logged, and the atlas is then not loaded.
			Debug.e(e);
		}

		mBitmapTextureAtlas2 = new BuildableBitmapTextureAtlas(this.getTextureManager(), 512, 256, TextureOptions.NEAREST);
		// The goal-arrow sheet is cut into three frames.
		this.panahRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlas2, this, "finish.png", 3, 1);

		try {
			this.mBitmapTextureAtlas2.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.mBitmapTextureAtlas2.load();
		} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}

		mBitmapTextureAtlas3 = new BuildableBitmapTextureAtlas(this.getTextureManager(), 512, 256, TextureOptions.NEAREST);
		// The enemy sheet gives two frames.
		kuukTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlas3, this, "kuuk.png", 2, 1);

		try {
			this.mBitmapTextureAtlas3.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.mBitmapTextureAtlas3.load();
		} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}

		SoundFactory.setAssetBasePath("mfx/");
		// A sound that fails to load is only logged, and its field stays null.
		try {
			this.ow = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "ow.wav");
		} catch (final IOException e) {
			Debug.e(e);
		}
		try {
			this.drip = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "drip.wav");
		} catch (final IOException e) {
			Debug.e(e);
		}
		try {
			// berhasil is declared further down the class; it is the success sound played on
			// reaching the goal.
			this.berhasil = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "tada.mp3");
		} catch (final IOException e) {
			Debug.e(e);
		}

		FontFactory.setAssetBasePath("font/");
		// font and font2 differ only in size, 50 and 40 pixels, and each has its own 200 by 200
		// atlas.
		this.font = FontFactory.createFromAsset(this.getFontManager(), this.getTextureManager(), 200, 200, TextureOptions.BILINEAR, this.getAssets(), "font.ttf", 50, true, Color.WHITE);
		this.font.load();

		this.font2 = FontFactory.createFromAsset(this.getFontManager(), this.getTextureManager(), 200, 200, TextureOptions.BILINEAR, this.getAssets(), "font.ttf", 40, true,
				Color.WHITE);
		this.font2.load();

		MusicFactory.setAssetBasePath("mfx/");
		try {
			this.bgMusic = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), this, "game3.mid");
			// Set to loop, so the music plays for the whole level until paused.
			bgMusic.setLooping(true);
		} catch (final IOException e) {
			Debug.e(e);
		}

		// font3, at 25 pixels, draws the two hint lines and has a 500 by 500 atlas.
		font3 = FontFactory.createFromAsset(this.getFontManager(), this.getTextureManager(), 500, 500, TextureOptions.BILINEAR, this.getAssets(), "font.ttf", 25, true, Color.WHITE);
		font3.load();
	}

	/**
	 * Order matters here: mScene and the physics world must exist before createAyam, createKuuk,
	 * addLabirin and addFinish, because each attaches a sprite to the scene and creates a body in
	 * that world.
	 */
	@Override
	public Scene onCreateScene() {

		// Reset on each scene creation; the countdown below decrements it.
		durasi = 60;

		this.mEngine.registerUpdateHandler(new FPSLogger());

		mScene = new Scene();
		mScene.setBackground(this.mGrassBackground);

		// Create the physics world.
		this.mPhysicsWorld = new FixedStepPhysicsWorld(30, new Vector2(0, 0), false, 8, 1);
		// The world steps 30 times per second with zero gravity, no sleeping, 8 velocity
		// iterations and 1 position iteration. Registering it on the scene is what advances it, so
		// anything that stops scene updates also freezes physics.
		this.mScene.registerUpdateHandler(this.mPhysicsWorld);

		createAyam();
		createKuuk();

		initOnScreenControls();
		addLabirin();

		// The goal at (710, 580) sits in the opening that addLabirin leaves in the bottom wall.
		addFinish(710, 580);

		final Text petunjuk = new Text(200, 10, font3, "BANTU I DOGLAGAN MENEMUKAN", this.getVertexBufferObjectManager());
		mScene.attachChild(petunjuk);

		final Text petunjuk2 = new Text(200, 40, font3, "JALAN KELUAR !", this.getVertexBufferObjectManager());
		mScene.attachChild(petunjuk2);

		final Text lv = new Text(800, 5, font, "LEVEL 4", this.getVertexBufferObjectManager());
		mScene.attachChild(lv);

		Sprite kayu = new Sprite(0.0f, -10.0f, kayuRegion, this.getVertexBufferObjectManager());
		mScene.attachChild(kayu);

		// The Text's glyph capacity comes from its first string, three characters, which is enough
		// for the one- and two-digit countdown values.
		time = new Text(60, 10, font, "GO!", new TextOptions(HorizontalAlign.LEFT), this.getVertexBufferObjectManager());
		mScene.attachChild(time);

		// Two arrows next to the goal, each animated at 300 ms per frame.
		panah = new AnimatedSprite(700, 500, panahRegion, this.getVertexBufferObjectManager());
		panah.animate(300);
		this.mScene.attachChild(panah);

		panah2 = new AnimatedSprite(760, 500, panahRegion, this.getVertexBufferObjectManager());
		panah2.animate(300);
		this.mScene.attachChild(panah2);

		// Countdown: each second the label shows durasi, then durasi drops by one. Starting from
		// 60, the 60th tick shows 1 and brings durasi to 0, which ends the level as a failure with
		// score 0 unless a win has cleared IsRuning.
		this.mScene.registerUpdateHandler(new TimerHandler(1, true, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {

				time.setText(String.valueOf(durasi));

				pTimerHandler.reset();

				durasi -= 1;

				if (durasi == 0 && IsRuning) {

					// The result is handed to GameOver through its static setters before that
					// activity starts.
					GameOver.Gagal(true);
					GameOver.Level(4);
					GameOver.getSkor(0);

					final Intent game = new Intent(Level4.this, GameOver.class);
					startActivity(game);
					finish();
				}
			}
		}));

		if (mAyam != null) {
			// Collision check every 0.1 s, using sprite overlap rather than Box2D contacts, so the
			// goal and the enemy are tested by their drawn shapes.
			this.mScene.registerUpdateHandler(new TimerHandler(0.1f, true, new ITimerCallback() {
				@Override
				public void onTimePassed(final TimerHandler pTimerHandler) {

					if (mAyam.collidesWith(finish)) {
						// Clearing IsRuning here keeps the countdown from also reporting a failure
						// during the two-second delay.
						IsRuning = false;

						GameOver.Gagal(false);
						GameOver.Level(4);
						// Score is the seconds left at this tick. For example, after the label
						// shows 37, durasi is already 36, so a win at that moment scores 36.
						GameOver.getSkor(durasi);

						// Writes false under G3_L5 in the default shared preferences.
						saveBoolean("G3_L5", false);

						berhasil.play();

						levelKomplit();

						// The goal is detached and its sprite disposed while holding the engine
						// lock, the same lock the engine holds while updating and drawing.
						final Engine.EngineLock engineLock = mEngine.getEngineLock();
						engineLock.lock();
						mScene.detachChild(finish);
						finish.dispose();
						finish = null;
						engineLock.unlock();

						// One-shot timer: the banner and sound run for two seconds before GameOver
						// opens.
						mScene.registerUpdateHandler(new TimerHandler(2, new ITimerCallback() {
							@Override
							public void onTimePassed(final TimerHandler pTimerHandler2) {

								final Intent game = new Intent(Level4.this, GameOver.class);
								startActivity(game);
								finish();
							}
						}));

					}

					// Enemy contact ends the level as a failure. These setters run on every
					// overlapping tick, but the visible reaction below runs only on the first.
					if (mAyam.collidesWith(mKuuk)) {

						GameOver.Gagal(true);
						GameOver.Level(4);
						GameOver.getSkor(0);

						// The death sprite starts where the player was at the moment of contact.
						final float x = mAyam.getX();
						final float y = mAyam.getY();

						// Because mati is set inside this branch, the death sprite, sound, removal
						// of the player and exit timer happen once.
						if (mati == null) {
							mati(x, y);
							ow.play();

						// Only the sprite is detached; its body and connector stay registered in
						// the physics world.
						mScene.detachChild(mAyam);

						// The two-second exit timer is registered only on the first overlapping
						// tick, so a single timer calls startActivity and finish.
						mScene.registerUpdateHandler(new TimerHandler(2, new ITimerCallback() {
							@Override
							public void onTimePassed(final TimerHandler pTimerHandler2) {

								final Intent game = new Intent(Level4.this, GameOver.class);
								startActivity(game);
								finish();
							}
						}));
						}

					} // kuuk

				} // ayam

			})); // update handler
		}

		// SOUND defaults to true when unset. When it is off, all four volumes are set to 0 instead
		// of skipping playback, so play() calls elsewhere need no check.
		cek_sound = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getBoolean("SOUND", true);
		if (cek_sound) {
			ow.setVolume(0.5f);
			drip.setVolume(1.0f);
			bgMusic.setVolume(0.5f);
			berhasil.setVolume(1.0f);
		}
		else {
			ow.setVolume(0.0f);
			drip.setVolume(0.0f);
			bgMusic.setVolume(0.0f);
			berhasil.setVolume(0.0f);
		}

		// Music starts with the scene; onPauseGame and onResumeGame pause and resume it.
		bgMusic.play();

		// GETAR defaults to true when unset.
		cek_getar = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getBoolean("GETAR", true);
		if (cek_getar) {
			vibrate_value = 100;
		}
		else {
			vibrate_value = 0;
		}

		return mScene;
	}

	/**
	 * Shows the death sprite at (x, y) at 55% scale and floats it 200 pixels up over 2.5 seconds.
	 */
	private void mati(final float x, final float y) {

		mati = new Sprite(x, y, matiRegion, this.getVertexBufferObjectManager());
		mati.registerEntityModifier(new MoveModifier(2.5f, x, x, y, y - 200));
		mati.setScale(0.55f);
		mScene.attachChild(mati);
	}

	private Sound berhasil;

	/**
	 * Centres the success banner on (512, 300), the middle of the camera: a region 335 pixels wide
	 * gets x = 512 − 167.5 = 344.5. It is scaled 1.5 times and starts a 2-second move up to y 150,
	 * and the 1.5-second timer detaches it before that move ends.
	 */
	private void levelKomplit() {

		komplit = new Sprite(0, 0, komplitRegion, this.getVertexBufferObjectManager());
		komplit.setScale(1.5f);
		komplit.setPosition(512 - komplitRegion.getWidth() / 2, 300 - komplitRegion.getHeight() / 2);
		komplit.registerEntityModifier(new MoveModifier(2, komplit.getX(), komplit.getX(), komplit.getY(), 150));
		mScene.attachChild(komplit);

		mScene.registerUpdateHandler(new TimerHandler(1.5f, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				mScene.detachChild(komplit);

			}
		}));
	}

	/**
	 * Puts an analog stick in a HUD so it stays fixed on screen, 20 pixels from the left and
	 * bottom edges. The 0.1 is the number of seconds between listener calls.
	 */
	private void initOnScreenControls() {
		this.hud = new HUD();
		final AnalogOnScreenControl analogOnScreenControl = new AnalogOnScreenControl(20, CAMERA_HEIGHT - this.mOnScreenControlBaseTextureRegion.getHeight() - 20, this.mCamera,
				this.mOnScreenControlBaseTextureRegion, this.mOnScreenControlKnobTextureRegion, 0.1f, this.getVertexBufferObjectManager(), new AnalogOnScreenControl.IAnalogOnScreenControlListener() {
					@Override
					public void onControlChange(final BaseOnScreenControl pBaseOnScreenControl, final float pValueX, final float pValueY) {

						// Knob values run from −1 to 1 on each axis and are scaled by 3 into the
						// body's velocity; with the knob at rest both are 0, so the body stops.
						final Body carBody = Level4.this.mAyamBody;

						// The pooled vector avoids an allocation on each call and is returned to
						// the pool right after setLinearVelocity.
						final Vector2 velocity = Vector2Pool.obtain(pValueX * 3, pValueY * 3);
						carBody.setLinearVelocity(velocity);
						Vector2Pool.recycle(velocity);

						// Heading from the knob: full right (1, 0) gives atan2(−1, 0) = −π/2,
						// which is −90 degrees, while full down (0, 1) and rest both give 0. The
						// angle is set on both body and sprite because the connector does not copy
						// rotation.
						final float rotationInRad = (float) Math.atan2(-pValueX, pValueY);
						carBody.setTransform(carBody.getWorldCenter(), rotationInRad);

						Level4.this.mAyam.setRotation(MathUtils.radToDeg(rotationInRad));
					}

					@Override
					public void onControlClick(final AnalogOnScreenControl pAnalogOnScreenControl) {
					}
				});

		// Alpha blending lets the half-transparent base show the game behind it.
		analogOnScreenControl.getControlBase().setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		analogOnScreenControl.getControlBase().setAlpha(0.5f);
		// Places the knob to match the current control value, which is centred before first use.
		analogOnScreenControl.refreshControlKnobPosition();

		this.hud.setChildScene(analogOnScreenControl);

		this.mCamera.setHUD(this.hud);
	}

	/**
	 * The player starts at (−35, 280), a spot kept clear because addLabirin shifts that row's left
	 * wall block to x −100. It animates at 500 ms per frame at half scale, with density 1,
	 * elasticity 0.5 and friction 0.5.
	 */
	private void createAyam() {

		this.mAyam = new AnimatedSprite(-35, 280, this.doglagRegion, this.getVertexBufferObjectManager());
		this.mAyam.animate(500);
		this.mAyam.setScale(0.5f);

		final FixtureDef ayamFixtureDef = PhysicsFactory.createFixtureDef(1, 0.5f, 0.5f);

		mAyamBody = PhysicsFactory.createBoxBody(this.mPhysicsWorld, this.mAyam, BodyDef.BodyType.DynamicBody, ayamFixtureDef);

		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this.mAyam, mAyamBody, true, false));

		this.mScene.attachChild(this.mAyam);
	}

	/**
	 * The looping sequence holds x at 930 and moves y from 20 to 500 over 7 s, waits 1 s, returns
	 * over 7 s and waits 1 s, a 16-second cycle. The starting x of 1200 is replaced once the first
	 * modifier update runs.
	 */
	private void createKuuk() {

		this.mKuuk = new AnimatedSprite(1200, 20, this.kuukTextureRegion, this.getVertexBufferObjectManager());
		this.mKuuk.animate(500);

		final MoveModifier moveBawah = new MoveModifier(7, 930, 930, 20, 500);
		final MoveModifier moveNo = new MoveModifier(1, 930, 930, 500, 500);
		final MoveModifier moveAtas = new MoveModifier(7, 930, 930, 500, 20);
		final MoveModifier moveNo2 = new MoveModifier(1, 930, 930, 20, 20);
		final LoopEntityModifier yposmodifier = new LoopEntityModifier(new SequenceEntityModifier(moveBawah, moveNo, moveAtas, moveNo2));
		this.mKuuk.registerEntityModifier(yposmodifier);

		final FixtureDef kuukFixtureDef = PhysicsFactory.createFixtureDef(1, 0.5f, 0.5f);

		// The modifier moves the sprite. The connector does not copy the body's position back
		// onto it.
		mKuukBody = PhysicsFactory.createBoxBody(this.mPhysicsWorld, this.mKuuk, BodyDef.BodyType.DynamicBody, kuukFixtureDef);

		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this.mKuuk, mKuukBody, false, false));

		this.mScene.attachChild(this.mKuuk);
	}

	/**
	 * The goal gets a dynamic body with density 0.1 and damping 10, so a push moves it only
	 * briefly, and its connector copies both position and rotation to the sprite. The win test
	 * uses sprite overlap, so the goal still counts wherever it is pushed.
	 */
	private void addFinish(final float pX, final float pY) {

		finish = new Sprite(pX, pY, this.goalRegion, this.getVertexBufferObjectManager());

		FixtureDef finishFixtureDef = PhysicsFactory.createFixtureDef(0.1f, 0.5f, 0.5f);
		Body finishBody = PhysicsFactory.createBoxBody(this.mPhysicsWorld, finish, BodyDef.BodyType.DynamicBody, finishFixtureDef);
		finishBody.setLinearDamping(10.0f);
		finishBody.setAngularDamping(10.0f);

		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(finish, finishBody, true, true));

		this.mScene.attachChild(finish);
	}

	/**
	 * Adds one rock at (pX, pY) with a static body, so it blocks the player and does not move;
	 * objek holds only the most recently added rock.
	 */
	private void addObject(final float pX, final float pY) {

		objek = new Sprite(pX, pY, this.brushRegion, this.getVertexBufferObjectManager());
		FixtureDef finishFixtureDef = PhysicsFactory.createFixtureDef(0.1f, 0.5f, 0.5f);
		Body finishBody = PhysicsFactory.createBoxBody(this.mPhysicsWorld, objek, BodyDef.BodyType.StaticBody, finishFixtureDef);
		finishBody.setLinearDamping(10.0f);
		finishBody.setAngularDamping(10.0f);

		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(objek, finishBody, true, true));

		this.mScene.attachChild(objek);
	}

	/**
	 * Builds a new menu each time the back key opens it: three sprite items that scale to 1.1 when
	 * selected, with no dimmed background, in a column at x 830. Positions are set after
	 * buildAnimations so they replace the layout it applies.
	 */
	protected void createMenuScene() {
		menuScene = new MenuScene(this.mCamera);

		final IMenuItem lanjutMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(LANJUT, lanjutRegion, this.getVertexBufferObjectManager()), 1.1f, 1);
		menuScene.addMenuItem(lanjutMenuItem);

		final IMenuItem ulangMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(ULANG, ulangRegion, this.getVertexBufferObjectManager()), 1.1f, 1);
		menuScene.addMenuItem(ulangMenuItem);

		final IMenuItem menuMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(MENU, menuRegion, this.getVertexBufferObjectManager()), 1.1f, 1);
		menuScene.addMenuItem(menuMenuItem);

		menuScene.buildAnimations();
		menuScene.setBackgroundEnabled(false);

		menuScene.setOnMenuItemClickListener(this);

		lanjutMenuItem.setPosition(830, -5);
		ulangMenuItem.setPosition(830, 80);
		menuMenuItem.setPosition(830, 167);
	}

	/**
	 * Lays out the maze on 70-pixel steps. The left and right walls are at x −35 and 1010, the top
	 * row at y −50 and the bottom row at y 590. Inner rows sit at y 90, 230, 370 and 510, with
	 * extra blocks between rows that close off some passages.
	 */
	private void addLabirin() {

		this.addObject(-35, 0);
		this.addObject(-35, 70);
		this.addObject(-35, 140);
		this.addObject(-35, 210);
		// Shifted out to x −100 so it does not overlap the player's start at (−35, 280).
		this.addObject(-100, 280);
		this.addObject(-35, 350);
		this.addObject(-35, 420);
		this.addObject(-35, 490);
		this.addObject(-35, 560);
		this.addObject(-35, 630);

		// Kananan
		this.addObject(1010, 0);
		this.addObject(1010, 70);
		this.addObject(1010, 140);
		this.addObject(1010, 210);
		this.addObject(1010, 280);
		this.addObject(1010, 350);
		this.addObject(1010, 420);
		this.addObject(1010, 490);

		// Atasan
		this.addObject(30, -50);
		this.addObject(100, -50);
		this.addObject(170, -50);
		this.addObject(240, -50);
		this.addObject(310, -50);
		this.addObject(380, -50);
		this.addObject(450, -50);
		this.addObject(520, -50);
		this.addObject(590, -50);
		this.addObject(660, -50);
		this.addObject(730, -50);
		this.addObject(800, -50);
		this.addObject(870, -50);
		this.addObject(940, -50);

		// Bawahan
		this.addObject(0, 590);
		this.addObject(70, 590);
		this.addObject(140, 590);
		this.addObject(210, 590);
		this.addObject(280, 590);
		this.addObject(350, 590);
		this.addObject(420, 590);
		this.addObject(490, 590);
		this.addObject(560, 590);
		this.addObject(630, 590);
		// The bottom row jumps from 630 to 840, leaving the gap where the goal sits at x 710.
		this.addObject(840, 590);
		this.addObject(910, 590);
		this.addObject(980, 590);

		// baris 1
		this.addObject(100, 90);
		this.addObject(170, 90);
		this.addObject(240, 90);
		this.addObject(310, 90);
		this.addObject(450, 90);
		this.addObject(520, 90);
		this.addObject(590, 90);
		this.addObject(730, 90);
		this.addObject(800, 90);
		this.addObject(870, 90);

		// baris 2
		this.addObject(100, 230);
		this.addObject(170, 230);
		this.addObject(240, 230);
		this.addObject(310, 230);
		this.addObject(380, 230);
		this.addObject(520, 230);
		this.addObject(590, 160);
		this.addObject(590, 230);
		this.addObject(730, 230);
		this.addObject(870, 230);

		// baris 3
		this.addObject(100, 370);
		this.addObject(240, 370);
		this.addObject(310, 370);
		this.addObject(450, 370);
		// An extra block between rows 2 and 3; it and the other off-row blocks at y 160, 300 and
		// 440 close off passages between the rows.
		this.addObject(310, 300);
		this.addObject(520, 370);
		this.addObject(660, 370);

		this.addObject(730, 370);
		this.addObject(800, 370);
		this.addObject(870, 370);
		this.addObject(800, 300);

		// baris 4

		this.addObject(100, 510);
		this.addObject(170, 510);
		this.addObject(240, 510);
		this.addObject(310, 510);
		this.addObject(380, 510);
		this.addObject(450, 510);
		this.addObject(520, 510);
		this.addObject(590, 510);
		this.addObject(590, 440);
		this.addObject(660, 510);

		this.addObject(800, 510);
		this.addObject(870, 510);

	}

	/**
	 * Every item plays the drip sound and vibrates for vibrate_value ms. LANJUT closes the menu
	 * and returns to the game, ULANG starts a new Level4 and finishes this one, and MENU opens
	 * LevelGame3 and finishes this one. Any other ID returns false, leaving the click unhandled.
	 */
	@Override
	public boolean onMenuItemClicked(final MenuScene pMenuScene, final IMenuItem pMenuItem, final float pMenuItemLocalX, final float pMenuItemLocalY) {
		switch (pMenuItem.getID()) {
			case LANJUT:
				drip.play();
				v.vibrate(vibrate_value);
				menuScene.back();
				return true;

			case ULANG:

				drip.play();
				v.vibrate(vibrate_value);
				final Intent ulang = new Intent(Level4.this, Level4.class);
				startActivity(ulang);
				finish();
				return true;

			case MENU:
				drip.play();
				v.vibrate(vibrate_value);
				final Intent menu = new Intent(Level4.this, LevelGame3.class);
				startActivity(menu);
				finish();
				return true;

			default:
				return false;
		}
	}

	@Override
	public synchronized void onPauseGame() {
		// Music is paused only if it is playing, and resumed in onResumeGame only if it is not, so
		// the pair can be called repeatedly; the null check covers music that failed to load.
		super.onPauseGame();
		if (this.bgMusic != null && this.bgMusic.isPlaying()) {
			this.bgMusic.pause();
		}
	}

	@Override
	public synchronized void onResumeGame() {
		super.onResumeGame();
		if (this.bgMusic != null && !this.bgMusic.isPlaying()) {
			this.bgMusic.resume();
		}
	}

	@Override
	public void onPause() {
		// The ad view is paused before the activity pauses and resumed after it resumes.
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
		// The ad view is destroyed before the activity's own teardown.
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	/**
	 * With the menu showing, back closes it. Otherwise a new menu is built and attached as a child
	 * scene that still lets the game draw beneath it but takes its updates and touches, so
	 * physics, the countdown and the collision check stop while the menu is open.
	 */
	@Override
	public void onBackPressed() {
		if (this.mScene.hasChildScene()) {

			this.menuScene.back();
		}
		else {
			this.createMenuScene();

			this.mScene.setChildScene(this.menuScene, false, true, true);
		}

	}

	/**
	 * commit writes synchronously on the calling thread, which here is the update thread, and its
	 * boolean result is ignored.
	 */
	private void saveBoolean(String key, boolean value) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor edit = sp.edit();
		edit.putBoolean(key, value);
		edit.commit();
	}

}
