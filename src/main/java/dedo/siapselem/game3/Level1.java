/*
 * Runs one maze level on AndEngine with Box2D. The player steers a sprite with an on-screen analog
 * stick through static rock bodies to reach a goal, while a second sprite patrols back and forth
 * and a 60-second countdown runs. onCreateResources loads every texture, sound and font before
 * onCreateScene builds the physics world, sprites, HUD and timers, so the scene code depends on
 * those fields already being set. Two repeating timers decide the outcome: the countdown reports a
 * loss, and a 0.1-second check reports reaching the goal or touching the patroller. Each outcome
 * sets GameOver's static values, starts the GameOver activity and finishes this one, and the Back
 * key opens an overlay menu above a game view that also carries a banner ad.
 */
package dedo.siapselem.game3;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
 * Acts as its own menu click listener, so onMenuItemClicked receives clicks on the items that
 * createMenuScene registers with this as listener.
 */
public class Level1 extends SimpleBaseGameActivity implements MenuScene.IOnMenuItemClickListener {
	// ===========================================================
	// Constans
	// ===========================================================
	private static final int CAMERA_WIDTH = 1024;
	private static final int CAMERA_HEIGHT = 600;
	// ===========================================================
	// Fields
	// ===========================================================
	private BuildableBitmapTextureAtlas mBitmapTextureAtlas2;
	private BuildableBitmapTextureAtlas mBitmapTextureAtlas3;

	private Camera mCamera;

	private Scene mScene;

	private BuildableBitmapTextureAtlas doglagTextureAtlas;
	private TiledTextureRegion doglagRegion;
	private TiledTextureRegion panahRegion;
	private TiledTextureRegion kuukTextureRegion;

	private AnimatedSprite mAyam;
	/**
	 * Dynamic body of the player sprite; it drives the sprite's position, and the analog control
	 * listener writes its velocity and angle.
	 */
	public Body mAyamBody;

	/**
	 * Its position comes from a looping move modifier, not from its body, and the loss check tests
	 * sprite overlap rather than a physics contact.
	 */
	private AnimatedSprite mKuuk;
	private Body mKuukBody;

	private BitmapTextureAtlas matiTexture;
	private TextureRegion matiRegion;
	/**
	 * Stays null until the first contact with the patroller; the null test on it is what makes the
	 * loss path run once.
	 */
	private Sprite mati;

	private BitmapTextureAtlas komplitTexture;
	private TextureRegion komplitRegion;
	private Sprite komplit;

	private BitmapTextureAtlas ulangTexture;
	private TextureRegion ulangRegion;

	private BitmapTextureAtlas lanjutTexture;
	private TextureRegion lanjutRegion;

	private BitmapTextureAtlas menuTexture;
	private TextureRegion menuRegion;
	private MenuScene menuScene;

	private BitmapTextureAtlas kayuTexture;
	private TextureRegion kayuRegion;

	private BitmapTextureAtlas goalTexture;
	private ITextureRegion goalRegion;

	private BitmapTextureAtlas mOnScreenControlTexture;
	private ITextureRegion mOnScreenControlBaseTextureRegion;
	private ITextureRegion mOnScreenControlKnobTextureRegion;
	private BitmapTextureAtlas brushTexture;
	private ITextureRegion brushRegion;

	/**
	 * Menu item IDs, matched in onMenuItemClicked.
	 */
	protected static final int LANJUT = 1;
	protected static final int ULANG = 2;
	protected static final int MENU = 3;
	private RepeatingSpriteBackground mGrassBackground;
	/**
	 * Set to null after a win, once it has been detached and disposed.
	 */
	private Sprite finish;
	/**
	 * Holds only the most recently added rock, because addObject overwrites it on each call; the
	 * other rocks stay reachable through the scene.
	 */
	private Sprite objek;
	private PhysicsWorld mPhysicsWorld;
	private AnimatedSprite panah;
	private AnimatedSprite panah2;
	private HUD hud;
	private Music bgMusic;
	private Sound berhasil;
	private Sound ow;
	private Sound drip;
	private Vibrator v;
	/**
	 * Read from preferences in onCreateScene; vibrate_value is the vibration length in
	 * milliseconds used for menu taps, either 100 or 0.
	 */
	private boolean cek_getar;
	private boolean cek_sound;
	private int vibrate_value;

	/**
	 * Cleared on a win so that the countdown cannot also report a loss.
	 */
	boolean IsRuning = true;
	/**
	 * Seconds left, set to 60 in onCreateScene; on a win it also becomes the score.
	 */
	int durasi;
	Text t;
	Text time;

	Text time2;

	@Override
	protected void onSetContentView() {
		// Builds the view hierarchy here instead of using the default content view so that a
		// banner ad can overlay the game surface.
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		this.mRenderSurfaceView.setRenderer(this.mEngine, this);

		// Reuses the engine's own layout params, so the surface is sized the same way the
		// superclass would size it.
		final FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams(
				(ViewGroup.MarginLayoutParams) super
						.createSurfaceViewLayoutParams());

		this.adView = new AdView(this);
		this.adView.setAdSize(AdSize.BANNER);
		this.adView.setAdUnitId("YOUR_AD_UNIT_ID");
		// The emulator is registered as a test device, so ad requests made from it get test ads.
		final AdRequest adrequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();

		this.adView.loadAd(adrequest);

		// Wraps the banner to its own size and pins it to the bottom centre.
		final FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM
						| Gravity.CENTER);
		final FrameLayout frameLayout = new FrameLayout(this);
		final FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.FILL_PARENT);

		// Adding the surface first and the ad second puts the ad on top in drawing order.
		frameLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);
		frameLayout.addView(this.adView, adViewLayoutParams);

		this.setContentView(frameLayout, frameLayoutLayoutParams);
	}

	private AdView adView;

	@Override
	public Engine onCreateEngine(final EngineOptions pEngineOptions) {
		// Caps the engine at 40 updates per second.
		return new LimitedFPSEngine(pEngineOptions, 40);
	}

	@Override
	public EngineOptions onCreateEngineOptions() {

		// Fetched once here; onMenuItemClicked uses it for menu taps.
		this.v = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);

		this.mCamera = new Camera(0, 0, Level1.CAMERA_WIDTH,
				Level1.CAMERA_HEIGHT);

		// Full screen, landscape following the sensor; FillResolutionPolicy fills the whole
		// surface without keeping the 1024 by 600 aspect ratio.
		final EngineOptions engineOptions = new EngineOptions(true,
				ScreenOrientation.LANDSCAPE_SENSOR, new FillResolutionPolicy(),
				this.mCamera);

		// The sound and music managers that onCreateResources uses are only available when these
		// options are enabled before the engine is built.
		engineOptions.getAudioOptions().setNeedsSound(true);
		engineOptions.getTouchOptions().setNeedsMultiTouch(true);
		engineOptions.getAudioOptions().setNeedsMusic(true);

		return engineOptions;
	}

	@Override
	public void onCreateResources() {

		/* Textures. */
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

		// Tiles the sand image over the whole background; the path given here already includes
		// gfx/, so the base path set above does not apply to it.
		this.mGrassBackground = new RepeatingSpriteBackground(Level1.CAMERA_WIDTH,
				Level1.CAMERA_HEIGHT,
				this.getTextureManager(),
				AssetBitmapTextureAtlasSource.create(this.getAssets(),
						"gfx/background_sand.png"),
				this.getVertexBufferObjectManager());

		// Each simple atlas holds one image at the given offset and must be large enough for image
		// plus offset; load() then uploads it.
		this.lanjutTexture = new BitmapTextureAtlas(this.getTextureManager(),
				205, 97);
		this.lanjutRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.lanjutTexture, this, "lanjut_game.png",
						1, 0);
		this.lanjutTexture.load();

		this.ulangTexture = new BitmapTextureAtlas(this.getTextureManager(),
				205, 97);
		this.ulangRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.ulangTexture, this, "ulang.png", 1, 0);
		this.ulangTexture.load();

		this.menuTexture = new BitmapTextureAtlas(this.getTextureManager(),
				205, 97);
		this.menuRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.menuTexture, this, "menu.png", 1, 0);
		this.menuTexture.load();

		this.komplitTexture = new BitmapTextureAtlas(this.getTextureManager(),
				335, 37);
		this.komplitRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.komplitTexture, this, "berhasil.png", 0,
						0);
		this.komplitTexture.load();

		// Base and knob share one bilinear atlas, with the base at x 1 and the knob at x 181, so
		// the two don't overlap as long as the base is at most 180 px wide.
		this.mOnScreenControlTexture = new BitmapTextureAtlas(
				this.getTextureManager(), 361, 180, TextureOptions.BILINEAR);
		this.mOnScreenControlBaseTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mOnScreenControlTexture, this,
						"onscreen_control_base.png", 1, 0);
		this.mOnScreenControlKnobTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mOnScreenControlTexture, this,
						"onscreen_control_knob.png", 181, 0);
		this.mOnScreenControlTexture.load();

		this.brushTexture = new BitmapTextureAtlas(this.getTextureManager(),
				140, 90, TextureOptions.BILINEAR);
		this.brushRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.brushTexture, this, "rock.png", 0, 0);
		this.brushTexture.load();

		this.goalTexture = new BitmapTextureAtlas(this.getTextureManager(), 100,
				20, TextureOptions.BILINEAR);
		this.goalRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.goalTexture, this, "goal.png", 0, 0);
		this.goalTexture.load();

		this.kayuTexture = new BitmapTextureAtlas(this.getTextureManager(), 205,
				97);
		this.kayuRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.kayuTexture, this, "kayu_waktu.png", 1, 0);
		this.kayuTexture.load();

		this.matiTexture = new BitmapTextureAtlas(this.getTextureManager(), 121,
				106);
		this.matiRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.matiTexture, this, "doglag_mati.png", 1, 0);
		this.matiTexture.load();

		// Two columns by one row give a two-frame animation; a buildable atlas must be built,
		// which places its regions, before it is loaded.
		this.doglagTextureAtlas = new BuildableBitmapTextureAtlas(
				this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
		this.doglagRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.doglagTextureAtlas, this,
						"doglag2.png", 2, 1);

		try {
			// A build failure is only logged; load() sits inside the same try, so a failed atlas
			// is never uploaded.
			this.doglagTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
					0, 0, 1));
			this.doglagTextureAtlas.load();
		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}

		this.mBitmapTextureAtlas2 = new BuildableBitmapTextureAtlas(
				this.getTextureManager(), 512, 256, TextureOptions.NEAREST);
		// Three frames for the two animated sprites placed beside the goal.
		this.panahRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.mBitmapTextureAtlas2, this,
						"finish.png", 3, 1);

		try {
			this.mBitmapTextureAtlas2
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 0, 1));
			this.mBitmapTextureAtlas2.load();
		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}

		this.mBitmapTextureAtlas3 = new BuildableBitmapTextureAtlas(
				this.getTextureManager(), 512, 256, TextureOptions.NEAREST);
		this.kuukTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.mBitmapTextureAtlas3, this,
						"kuuk.png", 2, 1);

		try {
			this.mBitmapTextureAtlas3
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 0, 1));
			this.mBitmapTextureAtlas3.load();
		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}

		// Each sound loads in its own try, so one missing file doesn't stop the others; on failure
		// that field stays null.
		SoundFactory.setAssetBasePath("mfx/");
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

		// font
		FontFactory.setAssetBasePath("font/");

		// Size 50 is used for the LEVEL 1 label and the timer text.
		this.font = FontFactory.createFromAsset(this.getFontManager(),
				this.getTextureManager(), 200, 200, TextureOptions.BILINEAR,
				this.getAssets(), "font.ttf", 50, true, 0xFFFFFFFF);
		this.font.load();

		this.font2 = FontFactory.createFromAsset(this.getFontManager(),
				this.getTextureManager(), 200, 200, TextureOptions.BILINEAR,
				this.getAssets(), "font.ttf", 40, true, 0xFFFFFFFF);
		this.font2.load();

		// Music
		MusicFactory.setAssetBasePath("mfx/");
		try {
			// Looping is set at load time, so the track repeats from onCreateScene onward until
			// the game pauses it.
			this.bgMusic = MusicFactory.createMusicFromAsset(
					this.mEngine.getMusicManager(), this, "game3.mid");
			this.bgMusic.setLooping(true);
		} catch (final IOException e) {
			Debug.e(e);
		}

		// Size 25 is used for the two hint lines; the larger 500 by 500 atlas holds this font's
		// glyphs.
		this.font3 = FontFactory.createFromAsset(this.getFontManager(),
				this.getTextureManager(), 500, 500, TextureOptions.BILINEAR,
				this.getAssets(), "font.ttf", 25, true, 0xFFFFFFFF);
		this.font3.load();
	}

	Font font;
	Font font2;
	private Font font3;

	@Override
	public Scene onCreateScene() {

		this.mEngine.registerUpdateHandler(new FPSLogger());// untuk coba saja

		// Reset before any timer is registered, so the first countdown tick shows 60.
		this.durasi = 60;

		this.mScene = new Scene();
		this.mScene.setBackground(this.mGrassBackground);

		// 30 fixed steps per second, zero gravity for a top-down view, sleeping off, 8 velocity
		// and 1 position iteration.
		this.mPhysicsWorld = new FixedStepPhysicsWorld(30, new Vector2(0, 0),
				false, 8, 1);

		// Registered on the scene, so the world is stepped only while the scene updates, and it
		// stops while a modal menu blocks those updates.
		this.mScene.registerUpdateHandler(this.mPhysicsWorld);

		// createAyam and createKuuk need mScene and mPhysicsWorld already created; the control
		// listener reads mAyamBody only later, when the knob moves.
		this.createAyam();
		this.createKuuk();
		this.initOnScreenControls();
		this.addLabirin(); // tambah batu
		// Places the goal at (920, 580), the bottom-right corner of the camera.
		this.addFinish(CAMERA_WIDTH - 104, CAMERA_HEIGHT - 20);

		Text petunjuk = new Text(200, 10, this.font3,
				"BANTU I DOGLAGAN MENEMUKAN", this.getVertexBufferObjectManager());
		this.mScene.attachChild(petunjuk);

		petunjuk = new Text(200, 40, this.font3, "JALAN KELUAR !",
				this.getVertexBufferObjectManager());
		this.mScene.attachChild(petunjuk);

		petunjuk = new Text(800, 5, this.font, "LEVEL 1",
				this.getVertexBufferObjectManager());
		this.mScene.attachChild(petunjuk);

		// Panel behind the timer; it is attached before the time text so the text draws over it.
		final Sprite kayu = new Sprite(0, -10, this.kayuRegion,
				this.getVertexBufferObjectManager());
		this.mScene.attachChild(kayu);

		// Shows GO! until the first countdown tick replaces it.
		this.time = new Text(60, 10, this.font, "GO!", new TextOptions(
				HorizontalAlign.LEFT), this.getVertexBufferObjectManager());
		this.mScene.attachChild(this.time);

		this.panah = new AnimatedSprite(900, 500, this.panahRegion,
				this.getVertexBufferObjectManager());
		this.panah.animate(300);
		this.mScene.attachChild(this.panah);

		this.panah2 = new AnimatedSprite(950, 500, this.panahRegion,
				this.getVertexBufferObjectManager());
		this.panah2.animate(300);
		this.mScene.attachChild(this.panah2);

		// hitung mundur
		this.mScene.registerUpdateHandler(new TimerHandler(1, true,
				new ITimerCallback() {
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						// Each tick shows the current value and then decrements it. Tick 1 shows
						// 60 and leaves 59, so after 60 ticks, about 60 seconds, durasi reaches 0
						// while the label still reads 1, and the loss is reported.
						Level1.this.time.setText(String
								.valueOf(Level1.this.durasi));
						pTimerHandler.reset(); // fungsinya ntuk looping
						Level1.this.durasi--;
						// IsRuning stops a timeout loss from firing during the two seconds between
						// a win and the switch to GameOver.
						if (Level1.this.durasi == 0 && Level1.this.IsRuning) {
							// All three GameOver values are set before the GameOver activity is
							// started.
							GameOver.Gagal(true); // gagal
							GameOver.Level(1); // level ke
							GameOver.getSkor(0); // skornya

							final Level1 level = Level1.this;
							// Starting GameOver and finishing this activity removes the level from
							// the back stack.
							final Intent over = new Intent(Level1.this,
									GameOver.class);
							Level1.this.startActivity(over);
							Level1.this.finish();
						}
					}
				}));

		// Checked ten times a second; createAyam has already set mAyam, so this test passes here.
		if (this.mAyam != null) {
			this.mScene.registerUpdateHandler(new TimerHandler(0.1f, true,
					new ITimerCallback() {
						@Override
						public void onTimePassed(
								final TimerHandler pTimerHandler) {

							// Win path: sprite overlap with the goal decides it, not a physics
							// contact.
							if (Level1.this.mAyam.collidesWith(Level1.this.finish)) {
								Level1.this.IsRuning = false;

								GameOver.Gagal(false); // tidak gagal
								GameOver.Level(1); // level ke
								// The score is the seconds left. If the label reads 25, durasi has
								// already been decremented to 24, so the score is 24.
								GameOver.getSkor(Level1.this.durasi); // skornya
								// commit writes synchronously, so the value is stored before the
								// screen changes.
								Level1.this.saveBoolean("G3_L2", false);// menyimpan
																		// gamestatus
								Level1.this.berhasil.play();
								Level1.this.levelKomplit();

								// Detach and dispose run under the engine lock so they cannot
								// interleave with other engine work that takes the same lock.
								final Engine.EngineLock engineLock = Level1.this.mEngine
										.getEngineLock();
								engineLock.lock();

								Level1.this.mScene.detachChild(Level1.this.finish);
								Level1.this.finish.dispose();
								Level1.this.finish = null;

								engineLock.unlock();
								// A one-shot 2-second delay lets the banner and the sound play
								// before GameOver opens.
								Level1.this.mScene.registerUpdateHandler(new TimerHandler(2, new ITimerCallback() {
									@Override
									public void onTimePassed(
											final TimerHandler pTimerHandler) {
										final Intent over = new Intent(Level1.this, GameOver.class);
										Level1.this.startActivity(over);
										Level1.this.finish();
									}
								}));
							}

							// Loss path: overlap with the patrolling sprite.
							if (Level1.this.mAyam.collidesWith(Level1.this.mKuuk)) {
								GameOver.Gagal(true); // gagal
								GameOver.Level(1); // level ke
								GameOver.getSkor(0); // skornya
								// The position is captured before the player sprite is detached,
								// so the replacement sprite appears where the player was.
								final float x = Level1.this.mAyam.getX();
								final float y = Level1.this.mAyam.getY();

								// This check runs on every tick while the sprites still overlap.
								// The null guard makes the sprite, the sound and the delayed switch
								// happen only once.
								if (Level1.this.mati == null) {
									Level1.this.mati(x, y);
									Level1.this.ow.play();
								// Only the sprite is detached; its body stays in the physics
								// world.
								Level1.this.mScene.detachChild(Level1.this.mAyam);

								// The two-second delay lets most of the replacement sprite's
								// 2.5-second rise play before GameOver opens.
								Level1.this.mScene.registerUpdateHandler(new TimerHandler(2, new ITimerCallback() {
									@Override
									public void onTimePassed(
											final TimerHandler pTimerHandler) {
										final Intent over = new Intent(
												Level1.this, GameOver.class);
										Level1.this.startActivity(over);
										Level1.this.finish();
									}
								}));
								}
							}
						}
					}));
		}

		// SOUND defaults to true. When it is off, every sound and the music still play, but at
		// volume 0.
		this.cek_sound = PreferenceManager.getDefaultSharedPreferences(
				this.getBaseContext()).getBoolean("SOUND", true);
		if (this.cek_sound) {
			this.ow.setVolume(0.5f);
			this.drip.setVolume(1);
			this.bgMusic.setVolume(0.5f);
			this.berhasil.setVolume(1);
		} else {
			this.ow.setVolume(0);
			this.drip.setVolume(0);
			this.bgMusic.setVolume(0);
			this.berhasil.setVolume(0);
		}
		// Music starts here with the volume that was just chosen.
		this.bgMusic.play();
		this.cek_getar = PreferenceManager.getDefaultSharedPreferences(
				this.getBaseContext()).getBoolean("GETAR", true);
		// GETAR defaults to true, which gives 100 ms vibrations on menu taps; otherwise the length
		// is 0.
		if (this.cek_getar) {
			this.vibrate_value = 100;
		} else {
			this.vibrate_value = 0;
		}

		return this.mScene;
	}

	/**
	 * Places the replacement sprite at the player's last position, scaled to 0.55, and moves it
	 * straight up 200 px over 2.5 seconds; for example, starting at y 400 it ends at y 200.
	 */
	private void mati(final float x, final float y) {
		this.mati = new Sprite(x, y, this.matiRegion,
				this.getVertexBufferObjectManager());
		this.mati.registerEntityModifier(new MoveModifier(2.5f, x, x, y,
				y - 200));
		this.mati.setScale(0.55f);
		this.mScene.attachChild(this.mati);
	}

	/**
	 * Shows the success banner scaled 1.5 around its centre and moves it up to y 150 over 2
	 * seconds; a 1.5-second timer detaches it, so it is removed before the move ends.
	 */
	private void levelKomplit() {
		this.komplit = new Sprite(0, 0, this.komplitRegion,
				this.getVertexBufferObjectManager());
		this.komplit.setScale(1.5f);
		// 512 and 300 are half the camera size, so the region is centred; for example, a 300 by 40
		// region starts at (362, 280).
		this.komplit.setPosition(512 - this.komplitRegion.getWidth() / 2,
				300 - this.komplitRegion.getHeight() / 2);
		this.komplit.registerEntityModifier(new MoveModifier(2f, this.komplit
				.getX(), this.komplit.getX(), this.komplit.getY(), 150));
		this.mScene.attachChild(this.komplit);
		this.mScene.registerUpdateHandler(new TimerHandler(1.5f,
				new ITimerCallback() {
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						Level1.this.mScene.detachChild(Level1.this.komplit);
					}
				}));
	}

	/**
	 * The stick lives on the camera's HUD, so it stays fixed on screen and takes touches apart
	 * from the game scene.
	 */
	private void initOnScreenControls() {
		this.hud = new HUD();

		// Placed 20 px from the left and bottom edges, with y equal to 600 minus the base height
		// minus 20. The 0.1 is the interval in seconds between listener calls while the knob is
		// held.
		final AnalogOnScreenControl analogOnScreenControl = new AnalogOnScreenControl(
				20, Level1.CAMERA_HEIGHT
						- this.mOnScreenControlBaseTextureRegion.getHeight()
						- 20, this.mCamera,
				this.mOnScreenControlBaseTextureRegion,
				this.mOnScreenControlKnobTextureRegion, 0.1f, this
						.getVertexBufferObjectManager(),
				new AnalogOnScreenControl.IAnalogOnScreenControlListener() {
					@Override
					public void onControlChange(
							final BaseOnScreenControl pBaseOnScreenControl,
							final float pValueX, final float pValueY) {
						/* Here we set the velocity of the body. The velocity is specified in meters per second! */
						final Body carBody = Level1.this.mAyamBody;

						// Knob values run from -1 to 1 per axis, so each axis is capped at 3 m/s;
						// the pooled vector goes back to the pool right after use.
						final Vector2 velocity = Vector2Pool.obtain(pValueX * 3,
								3 * pValueY);
						carBody.setLinearVelocity(velocity);
						Vector2Pool.recycle(velocity);

						/* Now we are going to rotate :-) */
						final float rotationInRad = (float) Math.atan2(-pValueX,
								pValueY);

						// The angle is atan2(-x, y). The knob pushed right (1, 0) gives -pi/2, or
						// -90 degrees; straight down (0, 1) gives 0; released (0, 0) also gives 0.
						// setTransform keeps the body's centre and replaces only its angle.
						carBody
								.setTransform(carBody.getWorldCenter(),
										rotationInRad);
						// The connector does not copy rotation from the body, so the sprite's
						// rotation is set here by hand.
						Level1.this.mAyam.setRotation(MathUtils
								.radToDeg(rotationInRad));
					}

					@Override
					public void onControlClick(
							final AnalogOnScreenControl pAnalogOnScreenControl) {
						/* Nothing. */
					}
				});
		// A half-transparent base; the alpha blend function is what lets setAlpha blend it with
		// the scene.
		analogOnScreenControl.getControlBase().setBlendFunction(
				GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		analogOnScreenControl.getControlBase().setAlpha(0.5f);
		// Centres the knob on the base before the control is first shown.
		analogOnScreenControl.refreshControlKnobPosition();

		// A child scene on the HUD draws above the game scene.
		this.hud.setChildScene(analogOnScreenControl);
		this.mCamera.setHUD(this.hud);
	}

	private void createAyam() {
		this.mAyam = new AnimatedSprite(20, 100, this.doglagRegion,
				this.getVertexBufferObjectManager());
		// Starts at (20, 100) at half scale; the two-frame animation switches frames every 500 ms.
		this.mAyam.animate(500);
		this.mAyam.setScale(0.5f);

		final FixtureDef ayamFixtureDef = PhysicsFactory.createFixtureDef(1f,
				0.5f, 0.5f); // createFixtureDef(float pDensity, float
								// pElasticity, float pFriction)
		this.mAyamBody = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
				this.mAyam, BodyDef.BodyType.DynamicBody, ayamFixtureDef);

		// The sprite's position follows the body each step, while rotation is left to the control
		// listener.
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				this.mAyam, this.mAyamBody, true, false));
		this.mScene.attachChild(this.mAyam);
	}

	private void createKuuk() {
		// Created off screen at x -100, but the first move starts at x 100, so the sprite jumps
		// there when the modifier runs. The loop takes 14 seconds: 5 s right to x 800, a 2 s
		// pause, 5 s back to x 100 and another 2 s pause, all at y 380.
		this.mKuuk = new AnimatedSprite(-100, 380, this.kuukTextureRegion,
				this.getVertexBufferObjectManager());
		this.mKuuk.animate(500);
		this.mKuuk
				.registerEntityModifier(new LoopEntityModifier(
						new SequenceEntityModifier(new MoveModifier(5, 100,
								800, 380, 380), new MoveModifier(2, 800, 800,
								380, 380), new MoveModifier(5, 800, 100, 380,
								380), new MoveModifier(2, 100, 100, 380, 380))));

		final FixtureDef kuukFixtureDef = PhysicsFactory.createFixtureDef(1f,
				0.5f, 0.5f); // createFixtureDef(float pDensity, float
								// pElasticity, float pFriction)
		this.mKuukBody = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
				this.mKuuk, BodyDef.BodyType.DynamicBody, kuukFixtureDef);

		// Neither position nor rotation is taken from the body, so only the modifier moves this
		// sprite.
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				this.mKuuk, this.mKuukBody, false, false));
		this.mScene.attachChild(this.mKuuk);
	}

	/**
	 * A static body, so the goal never moves; the win is decided by sprite overlap, not by contact
	 * with this body.
	 */
	private void addFinish(final float pX, final float pY) {
		this.finish = new Sprite(pX, pY, this.goalRegion,
				this.getVertexBufferObjectManager());
		/* Create the physics-handle for a collidable object. */
		final FixtureDef finishFixtureDef = PhysicsFactory.createFixtureDef(
				0.1f, 0.5f, 0.5f);
		final Body finishBody = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
				this.finish, BodyDef.BodyType.StaticBody, finishFixtureDef);

		finishBody.setLinearDamping(10);
		finishBody.setAngularDamping(10);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				this.finish, finishBody, true, true));
		this.mScene.attachChild(this.finish);
	}

	/**
	 * Adds one static rock at (pX, pY), with its own sprite and body; addLabirin uses it for every
	 * wall and block.
	 */
	private void addObject(final float pX, final float pY) {
		this.objek = new Sprite(pX, pY, this.brushRegion,
				this.getVertexBufferObjectManager());
		/* Create the physics-handle for a collidable object. */
		final FixtureDef objFixtureDef = PhysicsFactory.createFixtureDef(0.1f,
				0.5f, 0.5f);
		final Body objBody = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
				this.objek, BodyDef.BodyType.StaticBody, objFixtureDef);
		objBody.setLinearDamping(10);
		objBody.setAngularDamping(10);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				this.objek, objBody, true, true));
		this.mScene.attachChild(this.objek);
	}

	/**
	 * Builds a new MenuScene on each call; onBackPressed calls it every time the menu opens.
	 */
	protected void createMenuScene() {
		this.menuScene = new MenuScene(this.mCamera);

		// Each item scales to 1.1 when selected and back to 1 when not.
		final IMenuItem lanjutMenuItem = new ScaleMenuItemDecorator(
				new SpriteMenuItem(Level1.LANJUT, this.lanjutRegion,
						this.getVertexBufferObjectManager()), 1.1f, 1);
		this.menuScene.addMenuItem(lanjutMenuItem);

		final IMenuItem ulangMenuItem = new ScaleMenuItemDecorator(
				new SpriteMenuItem(Level1.ULANG, this.ulangRegion,
						this.getVertexBufferObjectManager()), 1.1f, 1);
		this.menuScene.addMenuItem(ulangMenuItem);

		final IMenuItem menuMenuItem = new ScaleMenuItemDecorator(
				new SpriteMenuItem(Level1.MENU, this.menuRegion,
						this.getVertexBufferObjectManager()), 1.1f, 1);
		this.menuScene.addMenuItem(menuMenuItem);

		// Positions are set after buildAnimations, because buildAnimations lays out the items and
		// would overwrite positions set earlier.
		this.menuScene.buildAnimations();

		this.menuScene.setBackgroundEnabled(false);

		this.menuScene.setOnMenuItemClickListener(this);

		// The items are stacked at x 830 with tops at y -5, 80 and 167, 85 px apart.
		lanjutMenuItem.setPosition(830, -5f);
		ulangMenuItem.setPosition(830, 80f);
		menuMenuItem.setPosition(830, 165 + 2f);
	}

	/**
	 * Rocks are laid 70 px apart. The rows at y -70 and y 600 run from x -70 to 1050, 17 rocks
	 * each, and the columns at x -70 and x 1024 run from y 0 to 630, 10 each, so 54 border rocks
	 * line the camera edges.
	 */
	private void addLabirin() {

		this.addObject(-70, -70);
		this.addObject(0, -70);
		this.addObject(70, -70);
		this.addObject(140, -70);
		this.addObject(210, -70);
		this.addObject(280, -70);
		this.addObject(350, -70);
		this.addObject(420, -70);
		this.addObject(490, -70);
		this.addObject(560, -70);
		this.addObject(630, -70);
		this.addObject(700, -70);
		this.addObject(770, -70);
		this.addObject(840, -70);
		this.addObject(910, -70);
		this.addObject(980, -70);
		this.addObject(1050, -70);

		this.addObject(-70, 600);
		this.addObject(0, 600);
		this.addObject(70, 600);
		this.addObject(140, 600);
		this.addObject(210, 600);
		this.addObject(280, 600);
		this.addObject(350, 600);
		this.addObject(420, 600);
		this.addObject(490, 600);
		this.addObject(560, 600);
		this.addObject(630, 600);
		this.addObject(700, 600);
		this.addObject(770, 600);
		this.addObject(840, 600);
		this.addObject(910, 600);
		this.addObject(980, 600);
		this.addObject(1050, 600);

		this.addObject(-70, 0);
		this.addObject(-70, 70);
		this.addObject(-70, 140);
		this.addObject(-70, 210);
		this.addObject(-70, 280);
		this.addObject(-70, 350);
		this.addObject(-70, 420);
		this.addObject(-70, 490);
		this.addObject(-70, 560);
		this.addObject(-70, 630);

		this.addObject(1024, 0);
		this.addObject(1024, 70);
		this.addObject(1024, 140);
		this.addObject(1024, 210);
		this.addObject(1024, 280);
		this.addObject(1024, 350);
		this.addObject(1024, 420);
		this.addObject(1024, 490);
		this.addObject(1024, 560);
		this.addObject(1024, 630);

		// blok
		this.addObject(860, 80);
		this.addObject(790, 80);
		this.addObject(650, 80);
		this.addObject(580, 80);
		this.addObject(440, 80);
		this.addObject(370, 80);
		this.addObject(230, 80);
		this.addObject(160, 80);
		this.addObject(90, 80);

		this.addObject(790, 220);
		this.addObject(720, 220);
		this.addObject(580, 220);
		this.addObject(510, 220);
		this.addObject(370, 220);
		this.addObject(300, 220);
		this.addObject(160, 220);

		this.addObject(790, 300);
		this.addObject(720, 300);
		this.addObject(650, 300);
		this.addObject(510, 300);
		this.addObject(370, 300);
		this.addObject(300, 300);
		this.addObject(160, 290);

		this.addObject(860, 450);
		this.addObject(790, 450);
		this.addObject(650, 450);
		this.addObject(580, 450);
		this.addObject(510, 450);
		this.addObject(370, 450);
		this.addObject(300, 450);
		this.addObject(230, 450);
		this.addObject(160, 450);

		this.addObject(160, 520);

		this.addObject(860, 140);
		this.addObject(860, 210);
		this.addObject(860, 280);
		this.addObject(860, 350);

		this.addObject(90, 140);
		this.addObject(90, 210);
		this.addObject(90, 280);

		this.addObject(940, 280);
		this.addObject(940, 350);
		this.addObject(20, 280);

	}

	@Override
	public boolean onMenuItemClicked(final MenuScene pMenuScene,
			final IMenuItem pMenuItem, final float pMenuItemLocalX,
			final float pMenuItemLocalY) {
		// Every handled item first plays the drip sound and vibrates for vibrate_value ms; true
		// marks the click as consumed, and unknown IDs return false.
		switch (pMenuItem.getID()) {
		case LANJUT:
			this.drip.play();
			this.v.vibrate(this.vibrate_value);
			// back() removes the menu from the game scene, which lets the scene update again.
			this.menuScene.back();
			return true;
		case ULANG:
			this.drip.play();
			this.v.vibrate(this.vibrate_value);

			// Restarting launches a new Level1 and finishes this one, so all state is rebuilt from
			// the resource and scene callbacks.
			final Intent ulang = new Intent(this, Level1.class);
			this.startActivity(ulang);
			this.finish();

			return true;
		case MENU:
			this.drip.play();
			this.v.vibrate(this.vibrate_value);
			// Opens LevelGame3 and finishes this activity.
			final Intent menu = new Intent(this, LevelGame3.class);
			this.startActivity(menu);
			this.finish();

			return true;
		default:
			return false;
		}
	}

	@Override
	public synchronized void onPauseGame() {
		super.onPauseGame();
		// Music pauses with the game and resumes only if it isn't already playing.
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
		// The ad pauses before, and resumes after, the activity's own handling; in onDestroy it is
		// destroyed before the superclass tears the activity down.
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
		if (this.mScene.hasChildScene()) {
			// Remove the menu.
			this.menuScene.back();
		} else {
			// Attach the menu.
			this.createMenuScene();
			// Modal update and touch stop the game scene, including the countdown, the outcome
			// check and physics, from updating or taking touches while the menu is shown; it keeps
			// drawing because draw modality is false.
			this.mScene.setChildScene(this.menuScene, false, true, true);
		}
	}

	private void saveBoolean(final String key, final boolean value) {
		final SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(this);
		final SharedPreferences.Editor edit = sp.edit();
		edit.putBoolean(key, value);
		// commit writes synchronously, and its success result is ignored.
		edit.commit();
	}

}
