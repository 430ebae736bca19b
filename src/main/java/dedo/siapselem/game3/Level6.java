/*
 * Runs one timed maze level as an AndEngine activity, with an ad banner laid over the bottom of
 * the game view. onCreateResources loads the textures, sounds and fonts that onCreateScene then
 * uses to build a zero-gravity Box2D world, a player sprite steered by an on-screen analog stick,
 * an enemy on a fixed looping path, a river strip along the bottom, a goal at the right wall and
 * static bush and rock blocks forming the maze. Two repeating timers drive play: one counts a
 * 60-second limit down and opens GameOver as a failure at zero, the other checks every 0.1 s
 * whether the player overlaps the goal, the river or the enemy and opens GameOver after a short
 * delay. The back key toggles a pause menu whose items resume, restart or open LevelGame3, and
 * sound and vibration follow the SOUND and GETAR preferences.
 */
package dedo.siapselem.game3;

import android.content.Context;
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
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.IOException;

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
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.debug.Debug;
import org.andengine.util.math.MathUtils;

/**
 * The activity is also the click listener of its own pause menu, so taps on all three menu items
 * arrive in onMenuItemClicked.
 */
public class Level6 extends SimpleBaseGameActivity implements MenuScene.IOnMenuItemClickListener {

	/**
	 * Fixed camera size in scene units; FillResolutionPolicy stretches it to the screen, and the
	 * joystick placement and the centring in levelKomplit are computed from these values.
	 */
	private static final int CAMERA_WIDTH = 1024;
	private static final int CAMERA_HEIGHT = 600;

	private Camera mCamera;
	private RepeatingSpriteBackground mGrassBackground;

	/**
	 * Menu item IDs 1, 2 and 3, matched by the switch in onMenuItemClicked, so they must stay
	 * distinct.
	 */
	protected static final int LANJUT = 1;
	protected static final int ULANG = LANJUT + 1;
	protected static final int MENU = ULANG + 1;
	private Vibrator vibrator;
	private Sound drip;
	private Sound ow;
	private Sound berhasil;
	/**
	 * Vibration length in milliseconds for menu taps: 100 when the GETAR preference is on and 0
	 * otherwise, set at the end of onCreateScene.
	 */
	private int vibrate_value;
	private boolean cek_sound;
	private boolean cek_getar;

	private BitmapTextureAtlas lanjutTexture;
	private TextureRegion lanjutRegion;
	private BitmapTextureAtlas sungaiTexture;
	private TextureRegion sungaiRegion;
	private Sprite sungai;
	private BitmapTextureAtlas ulangTexture;
	private TextureRegion ulangRegion;
	private BitmapTextureAtlas menuTexture;
	private TextureRegion menuRegion;
	private BitmapTextureAtlas komplitTexture;
	private TextureRegion komplitRegion;
	private Sprite komplit;
	private BitmapTextureAtlas brushTexture;
	private ITextureRegion brushRegion;
	private BitmapTextureAtlas matiTexture;
	private TextureRegion matiRegion;
	private Sprite mati;
	private AnimatedSprite mati2;
	private BitmapTextureAtlas kayuTexture;
	private TextureRegion kayuRegion;
	private TiledTextureRegion kuukTextureRegion;
	private BuildableBitmapTextureAtlas mBitmapTextureAtlas3;
	private BitmapTextureAtlas semakTexture;
	private TextureRegion semakRegion;
	private BitmapTextureAtlas goalTexture;
	private ITextureRegion goalRegion;
	private Sprite finish;

	private BuildableBitmapTextureAtlas mBitmapTextureAtlas2;
	private TiledTextureRegion panahRegion;
	private AnimatedSprite panah;
	private AnimatedSprite panah2;

	private BuildableBitmapTextureAtlas doglagTextureAtlas;
	private TiledTextureRegion doglagRegion;

	private BitmapTextureAtlas mOnScreenControlTexture;
	private ITextureRegion mOnScreenControlBaseTextureRegion;
	private ITextureRegion mOnScreenControlKnobTextureRegion;

	private PhysicsWorld mPhysicsWorld;
	private Scene mScene;
	private HUD hud;
	private AnimatedSprite mAyam;
	private AnimatedSprite mKuuk;
	private Sprite objek;
	Text text;
	Text time;
	Text time2;
	private Body mAyamBody;
	private Body mKuukBody;
	Font font;
	Font font2;
	private Music bgMusic;
	/**
	 * Cleared on reaching the goal so that the countdown does not also report a failure when it
	 * later reaches zero.
	 */
	boolean IsRuning = true;
	/**
	 * Seconds left: set to 60 in onCreateScene, decremented once per second, and passed as the
	 * score on a win.
	 */
	int durasi;
	private MenuScene menuScene;
	private AdView adView;
	private Font font3;

	@Override
	public Engine onCreateEngine(final EngineOptions pEngineOptions) {
		// Caps the update loop at 40 frames per second, separate from the physics world's own
		// fixed 30 steps per second.
		return new LimitedFPSEngine(pEngineOptions, 40);
	}

	/*
	 * Untuk Iklan Banner
	 */
	@Override
	protected void onSetContentView() {
		// Replaces the base activity's layout so that the game surface and the ad banner can share
		// one FrameLayout.
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		this.mRenderSurfaceView.setRenderer(this.mEngine, this);
		// The layout params from createSurfaceViewLayoutParams are wrapped as FrameLayout params
		// so the surface keeps that layout inside the new parent.
		final android.widget.FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams(
				(ViewGroup.MarginLayoutParams) createSurfaceViewLayoutParams());

		// 2. You initialize the banner
		this.adView = new AdView(this);
		this.adView.setAdSize(AdSize.BANNER);
		this.adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

		// 3. You launch the banner to load by creating an adRequest
		final AdRequest adrequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
		// Loading runs in the background, and the view is added to the layout below whether or not
		// an ad arrives.
		this.adView.loadAd(adrequest);

		// 4. You prepare the location of the banner on your activity
		final android.widget.FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM | Gravity.CENTER);

		// 5. You create a new FrameLayout to put the banner into it
		final FrameLayout frameLayout = new FrameLayout(this);
		final FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);

		// Added first so the surface is drawn underneath, while the banner added next sits on top
		// at bottom centre.
		frameLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);
		frameLayout.addView(this.adView, adViewLayoutParams);

		// 6. You put together your AdMob with the AndEngine Game
		this.setContentView(frameLayout, frameLayoutLayoutParams);

	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		// Fetched here because this is the first callback the engine invokes, and
		// onMenuItemClicked uses it later.
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);

		// Full-screen and landscape following the sensor, with the camera's 1024 by 600 area
		// filling the display.
		final EngineOptions engineOptions = new EngineOptions(true,
				ScreenOrientation.LANDSCAPE_SENSOR, new FillResolutionPolicy(),
				this.mCamera);
		engineOptions.getAudioOptions().setNeedsSound(true);
		// Multi-touch lets the joystick keep working while other fingers touch the screen.
		engineOptions.getTouchOptions().setNeedsMultiTouch(true);
		engineOptions.getAudioOptions().setNeedsMusic(true);

		return engineOptions;
	}

	@Override
	public void onCreateResources() {
		// Every later createFromAsset name resolves under gfx/, while the background source below
		// reads the asset directly and so passes its full path.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

		// Tiles one image over the whole camera area as the scene background.
		this.mGrassBackground = new RepeatingSpriteBackground(CAMERA_WIDTH,
				CAMERA_HEIGHT, this.getTextureManager(),
				AssetBitmapTextureAtlasSource.create(this.getAssets(),
						"gfx/background_grass.png"), this
						.getVertexBufferObjectManager());

		// Each plain atlas holds one image, and it must be large enough for that image placed at
		// the given offset, which is x 1 for most of them.
		this.lanjutTexture = new BitmapTextureAtlas(this.getTextureManager(),
				205, 97);
		this.lanjutRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.lanjutTexture, this,
						"lanjut_game.png", 1, 0);
		this.lanjutTexture.load();

		this.sungaiTexture = new BitmapTextureAtlas(this.getTextureManager(),
				1225, 81);
		this.sungaiRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.sungaiTexture, this,
						"sungai.png",1, 0);
		this.sungaiTexture.load();

		this.ulangTexture = new BitmapTextureAtlas(this.getTextureManager(),
				205, 97);
		this.ulangRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.ulangTexture, this,
						"ulang.png", 1, 0);
		this.ulangTexture.load();

		this.menuTexture = new BitmapTextureAtlas(this.getTextureManager(),
				205, 97);
		this.menuRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.menuTexture, this,
						"menu.png", 1, 0);
		this.menuTexture.load();

		this.komplitTexture = new BitmapTextureAtlas(this.getTextureManager(),
				335, 37);
		this.komplitRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.komplitTexture, this,
						"berhasil.png", 0, 0);
		this.komplitTexture.load();

		// Base and knob share one 361-wide atlas, with the base at x 1 and the knob at x 181,
		// which leaves 180 columns for each image.
		this.mOnScreenControlTexture = new BitmapTextureAtlas(this
				.getTextureManager(), 361, 180, TextureOptions.BILINEAR);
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
				.createFromAsset(this.brushTexture, this, "rock.png",
						0, 0);
		this.brushTexture.load();

		this.semakTexture = new BitmapTextureAtlas(this.getTextureManager(),
				140, 90, TextureOptions.BILINEAR);
		this.semakRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.semakTexture, this,
						"bush.png", 0, 0);
		this.semakTexture.load();

		this.goalTexture = new BitmapTextureAtlas(this.getTextureManager(),
				100, 20, TextureOptions.BILINEAR);
		this.goalRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.goalTexture, this, "goal.png",
						0, 0);
		this.goalTexture.load();

		this.kayuTexture = new BitmapTextureAtlas(this.getTextureManager(),
				205, 97);
		this.kayuRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.kayuTexture, this,
						"kayu_waktu.png", 1, 0);
		this.kayuTexture.load();

		this.matiTexture = new BitmapTextureAtlas(this.getTextureManager(),
				121, 106);
		this.matiRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.matiTexture, this,
						"doglag_mati.png", 1, 0);
		this.matiTexture.load();

		// The tiled region splits doglag2.png into 2 columns by 1 row, and the same region
		// animates the player and the drowning sprite in hanyut.
		this.doglagTextureAtlas = new BuildableBitmapTextureAtlas(this
				.getTextureManager(), 375, 300, TextureOptions.NEAREST);
		this.doglagRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.doglagTextureAtlas, this,
						"doglag2.png", 2, 1);

		// A buildable atlas places its sources only when build runs; the BlackPawn builder here
		// uses no border or source spacing and 1 pixel of padding around each source.
		try {
			this.doglagTextureAtlas
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 0, 1));
			this.doglagTextureAtlas.load();
		} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			// A failed build is only logged, and resource loading carries on.
			Debug.e(e);
		}

		this.mBitmapTextureAtlas2 = new BuildableBitmapTextureAtlas(this
				.getTextureManager(), 512, 256, TextureOptions.NEAREST);
		// finish.png is cut into 3 frames for the two arrows beside the exit.
		this.panahRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.mBitmapTextureAtlas2, this,
						"finish.png", 3, 1);

		try {
			this.mBitmapTextureAtlas2
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 0, 1));
			this.mBitmapTextureAtlas2.load();
		} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}

		this.mBitmapTextureAtlas3 = new BuildableBitmapTextureAtlas(this
				.getTextureManager(), 512, 256, TextureOptions.NEAREST);
		this.kuukTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.mBitmapTextureAtlas3, this,
						"kuuk.png", 2, 1);

		try {
			this.mBitmapTextureAtlas3
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 0, 1));
			this.mBitmapTextureAtlas3.load();
		} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}

		// Sounds and music both load from mfx/.
		SoundFactory.setAssetBasePath("mfx/");

		// Each sound loads in its own try, so one missing file does not stop the others from
		// loading.
		try {
			this.ow = SoundFactory.createSoundFromAsset(this.mEngine
					.getSoundManager(), this, "ow.wav");
		} catch (final IOException e) {
			Debug.e(e);
		}

		try {
			this.drip = SoundFactory.createSoundFromAsset(this.mEngine
					.getSoundManager(), this, "drip.wav");
		} catch (final IOException e) {
			Debug.e(e);
		}
		try {
			this.berhasil = SoundFactory.createSoundFromAsset(this.mEngine
					.getSoundManager(), this, "tada.mp3");
		} catch (final IOException e) {
			Debug.e(e);
		}
		FontFactory.setAssetBasePath("font/");
		// Three sizes of the same TTF, each with its own texture: font at 50 for the level title
		// and countdown, and font3 at 25 with a 500-pixel square texture for the hint lines.
		this.font = FontFactory.createFromAsset(this.getFontManager(),
				this.getTextureManager(), 200, 200, TextureOptions.BILINEAR,
				this.getAssets(), "font.ttf", 50f, true, Color.WHITE);
		this.font.load();

		this.font2 = FontFactory.createFromAsset(this.getFontManager(),
				this.getTextureManager(), 200, 200, TextureOptions.BILINEAR,
				this.getAssets(), "font.ttf", 40f, true, Color.WHITE);
		this.font2.load();

		MusicFactory.setAssetBasePath("mfx/");
		try {
			this.bgMusic = MusicFactory.createMusicFromAsset(this.mEngine
					.getMusicManager(), this, "game3.mid");
			// Looping makes the track repeat for the whole level; onPauseGame and onResumeGame
			// pause and resume it.
			this.bgMusic.setLooping(true);
		} catch (IOException e) {
			Debug.e(e);
		}
		this.font3 = FontFactory.createFromAsset(this.getFontManager(),
				this.getTextureManager(), 500, 500, TextureOptions.BILINEAR,
				this.getAssets(), "font.ttf", 25f, true, Color.WHITE);
		this.font3.load();
	}

	@Override
	public Scene onCreateScene() {
		// Starting value of the countdown in seconds, which the one-second timer below shows and
		// decrements.
		durasi = 60;

		// Logs the frame rate to the debug output while the level runs.
		this.mEngine.registerUpdateHandler(new FPSLogger());

		this.mScene = new Scene();
		this.mScene.setBackground(this.mGrassBackground);

		// Runs 30 fixed steps per second with zero gravity, so bodies move only through the
		// joystick's velocity; sleeping is off, with 8 velocity and 1 position iterations per
		// step.
		this.mPhysicsWorld = new FixedStepPhysicsWorld(30, new Vector2(0,
				0), false, 8, 1);

		final VertexBufferObjectManager vertexBufferObjectManager = this
				.getVertexBufferObjectManager();

		// Because the world is registered on the scene, physics steps only while the scene
		// updates, and the pause menu's modal update therefore freezes it too.
		this.mScene.registerUpdateHandler(this.mPhysicsWorld);

		// Order matters here: the scene and world must exist before these calls, and
		// initOnScreenControls reads the mAyamBody that createAyam sets.
		this.createAyam();
		this.createKuuk();
		this.initOnScreenControls();
		this.addFinish(960, 270);
		// The river, goal and enemy must all exist before the collision timer below tests them.
		this.addSungai();
		this.addLabirin();

		Text petunjuk = new Text(200, 10, font3, "BANTU I DOGLAGAN MENEMUKAN",
				this.getVertexBufferObjectManager());
		this.mScene.attachChild(petunjuk);

		Text petunjuk2 = new Text(200, 40, font3, "JALAN KELUAR !", this
				.getVertexBufferObjectManager());
		this.mScene.attachChild(petunjuk2);

		Text lv = new Text(800, 5, font, "LEVEL 6", this
				.getVertexBufferObjectManager());
		this.mScene.attachChild(lv);

		// Wooden panel behind the countdown at the top left, attached before time so that the text
		// draws over it.
		final Sprite kayu = new Sprite(0, -10, this.kayuRegion,
				vertexBufferObjectManager);
		this.mScene.attachChild(kayu);

		// Shows GO! until the first tick one second later replaces it with the seconds left.
		time = new Text(60, 10, font, "GO!", new TextOptions(HorizontalAlign.LEFT), vertexBufferObjectManager);
		this.mScene.attachChild(time);

		/* PANAH */
		this.panah = new AnimatedSprite(930, 220, this.panahRegion,
				vertexBufferObjectManager);
		// Frames advance every 300 ms, and rotation 270 turns both arrows, at y 220 and 270 beside
		// the goal at (960, 270), to point at the opening in the right wall.
		this.panah.animate(300);
		panah.setRotation(270);
		this.mScene.attachChild(this.panah);
		this.panah2 = new AnimatedSprite(930, 270, this.panahRegion,
				vertexBufferObjectManager);
		this.panah2.animate(300);
		panah2.setRotation(270);
		this.mScene.attachChild(this.panah2);
		// Fires every second. Trace: the first tick shows 60 and sets durasi to 59, and the 60th
		// tick shows 1 and brings durasi to 0, which ends the level as a failure unless the goal
		// was reached.
		mScene.registerUpdateHandler(new TimerHandler(1, true,
				new ITimerCallback() {
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						Level6.this.time.setText(String.valueOf(durasi));
						pTimerHandler.reset();
						durasi--;
						// IsRuning is false after a win, which keeps the timeout from opening
						// GameOver a second time.
						if (durasi == 0 && IsRuning) {
							// Passes failure, level 6 and score 0 to GameOver before starting it;
							// finishing this activity keeps the back key from returning to the
							// expired level.
							GameOver.Gagal(true);
							GameOver.Level(6);
							GameOver.getSkor(0);
							Intent over = new Intent(Level6.this,
									GameOver.class);
							startActivity(over);
							finish();
						}
					}
				}));

		if (this.mAyam != null) {
			// Every 0.1 s it tests the player sprite's bounds against the goal, the river and the
			// enemy; these are sprite overlaps, not Box2D contacts.
			this.mScene.registerUpdateHandler(new TimerHandler(0.1f, true,
					new ITimerCallback() {
						@Override
						public void onTimePassed(
								final TimerHandler pTimerHandler) {

							// if menang
							if (mAyam.collidesWith(finish)) {
								// Disarms the countdown's timeout path, and the remaining seconds
								// become the score.
								IsRuning = false;
								GameOver.Gagal(false);
								GameOver.Level(6);
								GameOver.getSkor(durasi);
								// Stores false under the key G3_L7 in the same default preferences
								// that onCreateScene reads SOUND and GETAR from.
								saveBoolean("G3_L7", false);
								berhasil.play();
								levelKomplit();
								// The engine lock keeps the render thread from drawing finish
								// while it is detached and disposed, and the field is nulled
								// inside the same lock.
								final Engine.EngineLock engineLock = mEngine
										.getEngineLock();
								engineLock.lock();
								mScene.detachChild(finish);
								finish.dispose();
								finish = null;
								engineLock.unlock();

								// The two-second delay lets the banner from levelKomplit and the
								// sound play before GameOver opens.
								mScene.registerUpdateHandler(new TimerHandler(
										2, new ITimerCallback() {

											@Override
											public void onTimePassed(
													TimerHandler pTimerHandler) {
												Intent over = new Intent(
														Level6.this,
														GameOver.class);
												startActivity(over);
												finish();
											}
										}));
							}
							// terjebak sungai
							if (mAyam.collidesWith(sungai)) {
								GameOver.Gagal(true);
								GameOver.Level(6);
								GameOver.getSkor(0);

								// The death sprite starts from the player's current position, 60
								// units lower for the drowning drift.
								float x = mAyam.getX();
								float y = mAyam.getY();
								// Each tick repeats this branch while the overlap lasts. The null
								// checks limit the death sprite, sound and timer to the first hit.
								if (mati2 == null && mati == null) {
									hanyut(x, y + 60);
									ow.play();
								// Only the sprite leaves the scene; the player's body stays in the
								// physics world.
								mScene.detachChild(mAyam);

								// The three-second delay covers the 2.5 s drift in hanyut before
								// GameOver opens.
								mScene.registerUpdateHandler(new TimerHandler(
										3, new ITimerCallback() {
											@Override
											public void onTimePassed(
													final TimerHandler pTimerHandler) {

												Intent over = new Intent(
														Level6.this,
														GameOver.class);
												startActivity(over);
												finish();
											}
										}));
								}
							}
							// tertangkap kuuk
							if (mAyam.collidesWith(mKuuk)) {
								GameOver.Gagal(true);
								GameOver.Level(6);
								GameOver.getSkor(0);

								float x = mAyam.getX();
								float y = mAyam.getY();
								// This uses the same guard as the river branch on the same two
								// fields, so whichever hazard is hit first wins and later overlaps
								// of either kind are ignored.
								if (mati2 == null && mati == null) {
									mati(x, y);
									ow.play();
								mScene.detachChild(mAyam);

								// GameOver opens after two seconds, before the 2.5 s rise started
								// in mati has finished.
								mScene.registerUpdateHandler(new TimerHandler(
										2, new ITimerCallback() {
											@Override
											public void onTimePassed(
													final TimerHandler pTimerHandler) {

												Intent over = new Intent(
														Level6.this,
														GameOver.class);
												startActivity(over);
												finish();
											}
										}));
								}
							}

						}
					}));
		}

		// SOUND defaults to true, so sound stays on until false is stored; muting sets the volumes
		// to 0 instead of skipping play calls, so the play calls elsewhere need no checks.
		cek_sound = PreferenceManager.getDefaultSharedPreferences(
				getBaseContext()).getBoolean("SOUND", true);
		if (cek_sound) {
			this.ow.setVolume(0.5f);
			this.drip.setVolume(1f);
			this.bgMusic.setVolume(0.5f);
			this.berhasil.setVolume(1);
		} else {
			this.ow.setVolume(0);
			this.drip.setVolume(0);
			this.bgMusic.setVolume(0);
			this.berhasil.setVolume(0);

		}
		// The music starts only after its volume is set, so a muted game never plays it audibly.
		this.bgMusic.play();

		// GETAR likewise defaults to on.
		cek_getar = PreferenceManager.getDefaultSharedPreferences(
				getBaseContext()).getBoolean("GETAR", true);
		if (cek_getar) {

			vibrate_value = 100;

		} else {

			vibrate_value = 0;
		}

		return mScene;
	}

	/**
	 * Death by the enemy: a still image at the player's spot, scaled to 0.55 and moved straight up
	 * 200 units over 2.5 s, for example from (300, 250) to (300, 50).
	 */
	private void mati(float x, float y) {
		mati = new Sprite(x, y, this.matiRegion, this
				.getVertexBufferObjectManager());

		mati.registerEntityModifier(new MoveModifier(2.5f, x, x, y, y - 200));
		mati.setScale(0.55f);
		mScene.attachChild(mati);
	}

	/**
	 * Death by the river: the player's two-frame image, created without calling animate, drifts
	 * 1000 units left over 2.5 s at a fixed height, so starting from x 500 it ends at -500, off
	 * screen.
	 */
	private void hanyut(float x, float y) {
		mati2 = new AnimatedSprite(x, y, this.doglagRegion, this
				.getVertexBufferObjectManager());

		mati2.registerEntityModifier(new MoveModifier(2.5f, x, x - 1000, y, y));
		mati2.setScale(0.55f);
		mScene.attachChild(mati2);
	}

	/**
	 * Success banner at 1.5 scale, centred from the region size as x = 512 − width/2 and y = 300 −
	 * height/2. It slides toward y 150 over 2 s but is detached after 1.5 s, three quarters of the
	 * way along.
	 */
	private void levelKomplit() {
		komplit = new Sprite(0, 0, this.komplitRegion, this
				.getVertexBufferObjectManager());
		komplit.setScale(1.5f);
		komplit.setPosition(CAMERA_WIDTH / 2 - this.komplitRegion.getWidth()
				/ 2, CAMERA_HEIGHT / 2 - this.komplitRegion.getHeight() / 2);
		komplit.registerEntityModifier(new MoveModifier(2f, komplit.getX(),
				komplit.getX(), komplit.getY(), 150));
		this.mScene.attachChild(komplit);

		this.mScene.registerUpdateHandler(new TimerHandler(1.5f,
				new ITimerCallback() {
					@Override
					public void onTimePassed(
							final TimerHandler pTimerHandler) {

						Level6.this.mScene.detachChild(komplit);
					}
				}));

	}

	/**
	 * Places the joystick on the HUD at the bottom left, at x 20 and y = 600 − base height − 20,
	 * so the base ends 20 units above the bottom edge; 0.1 is the interval in seconds between
	 * onControlChange calls.
	 */
	private void initOnScreenControls() {
		this.hud = new HUD();
		final AnalogOnScreenControl analogOnScreenControl = new AnalogOnScreenControl(
				20, CAMERA_HEIGHT
						- this.mOnScreenControlBaseTextureRegion.getHeight()
						- 20, this.mCamera,
				this.mOnScreenControlBaseTextureRegion,
				this.mOnScreenControlKnobTextureRegion, 0.1f, this
						.getVertexBufferObjectManager(),
				new AnalogOnScreenControl.IAnalogOnScreenControlListener() {
					
					// Taps on the control do nothing.
					@Override
					public void onControlClick(
							AnalogOnScreenControl pAnalogOnScreenControl) {
						
					}
					
					@Override
					public void onControlChange(
							final BaseOnScreenControl pBaseOnScreenControl,
							final float pValueX, final float pValueY) {
						// Each axis runs from -1 to 1 and is multiplied by 3, so full right sets a
						// velocity of (3, 0); Vector2Pool reuses vectors, so this one is recycled
						// right after use.
						final Body carBody = Level6.this.mAyamBody;
						final Vector2 velocity = Vector2Pool.obtain(
								pValueX * 3, pValueY * 3);
						carBody.setLinearVelocity(velocity);
						Vector2Pool.recycle(velocity);
						float rotationInRad = 0;
						// atan2(-x, y) gives 0 for a push straight down (positive y), -π/2 for a
						// push right and π/2 for a push left, and a released knob (0, 0) also
						// yields 0. The connector does not copy rotation, so the sprite is turned
						// here to match the body.
						rotationInRad = (float) Math.atan2(-pValueX, pValueY);
						carBody.setTransform(carBody.getWorldCenter(),
								rotationInRad);

						Level6.this.mAyam.setRotation(MathUtils
								.radToDeg(rotationInRad));
					}
				});
		// Alpha blending with 0.5 alpha makes the base half transparent over the maze.
		analogOnScreenControl.getControlBase().setBlendFunction(
				GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		analogOnScreenControl.getControlBase().setAlpha(0.5f);

		// Centres the knob on the base before the first touch.
		analogOnScreenControl.refreshControlKnobPosition();

		// A HUD is drawn in camera space, so the control stays fixed on screen.
		hud.setChildScene(analogOnScreenControl);
		mCamera.setHUD(hud);
	}

	/**
	 * The player starts at (-60, 60), left of the visible area, at half scale, with frames
	 * changing every 500 ms; its dynamic box body has density 1, elasticity 0.5 and friction 0.5.
	 */
	private void createAyam() {
		this.mAyam = new AnimatedSprite(-60.0f, 60, this.doglagRegion, this
				.getVertexBufferObjectManager());
		this.mAyam.animate(500);
		this.mAyam.setScale(0.5f);
		final FixtureDef boxFixtureDef = PhysicsFactory.createFixtureDef(1,
				0.5f, 0.5f);
		this.mAyamBody = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
				this.mAyam, BodyDef.BodyType.DynamicBody, boxFixtureDef);

		// The sprite's position comes from the body each step but its rotation does not, because
		// onControlChange sets the sprite's rotation itself.
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				this.mAyam, this.mAyamBody, true, false));

		this.mScene.attachChild(this.mAyam);
	}

	/**
	 * The enemy is created at (1200, 20), but the loop's first modifier starts at (760, 20), so it
	 * jumps there at once.
	 */
	private void createKuuk() {
		this.mKuuk = new AnimatedSprite(1200, 20, this.kuukTextureRegion,
				this.getVertexBufferObjectManager());
		this.mKuuk.animate(500);
		// One 8-second lap runs left along the top, down, right along the bottom and back up,
		// tracing a 140 by 430 rectangle between x 620 and 760 and y 20 and 450.
		MoveModifier atas = new MoveModifier(1, 760, 620, 20, 20);
		MoveModifier bawah = new MoveModifier(3, 620, 620, 20, 450);
		MoveModifier kananbawah = new MoveModifier(1, 620, 760, 450, 450);
		MoveModifier kananatas = new MoveModifier(3, 760, 760, 450, 20);
		LoopEntityModifier yposmodifier = new LoopEntityModifier(
				new SequenceEntityModifier(atas, bawah, kananbawah, kananatas));
		this.mKuuk.registerEntityModifier(yposmodifier);

		final FixtureDef boxFixtureDef = PhysicsFactory.createFixtureDef(1,
				0.5f, 0.5f);
		this.mKuukBody = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
				this.mKuuk, BodyDef.BodyType.DynamicBody, boxFixtureDef);
		// Neither position nor rotation is copied from the body, so the modifiers alone move the
		// sprite that the catch test checks.
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				this.mKuuk, this.mKuukBody, false, false));
		this.mScene.attachChild(this.mKuuk);
	}

	/**
	 * The goal bar is rotated 90 degrees to stand upright in the wall opening. Its dynamic body is
	 * light (density 0.1) and heavily damped, and the connector copies both position and rotation
	 * to the sprite.
	 */
	private void addFinish(float pX, float pY) {

		this.finish = new Sprite(pX, pY, this.goalRegion, this
				.getVertexBufferObjectManager());
		this.finish.setRotation(90);

		final FixtureDef boxFixtureDef = PhysicsFactory.createFixtureDef(0.1f,
				0.5f, 0.5f);
		final Body catBody = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
				this.finish, BodyDef.BodyType.DynamicBody, boxFixtureDef);
		catBody.setLinearDamping(10);
		catBody.setAngularDamping(10);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				this.finish, catBody, true, true));

		this.mScene.attachChild(this.finish);

	}

	/**
	 * Bush block for the maze: a static box body, so the player collides with it but cannot push
	 * it; objek is overwritten on each call and ends up holding the last block added.
	 */
	private void addObject(float pX, float pY) {

		this.objek = new Sprite(pX, pY, this.semakRegion, this
				.getVertexBufferObjectManager());
		final FixtureDef boxFixtureDef = PhysicsFactory.createFixtureDef(0.1f,
				0.5f, 0.5f);
		final Body catBody = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
				this.objek, BodyDef.BodyType.StaticBody, boxFixtureDef);
		catBody.setLinearDamping(10);
		catBody.setAngularDamping(10);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				this.objek, catBody, true, true));

		this.mScene.attachChild(this.objek);

	}

	/**
	 * Same as addObject, but with the rock image.
	 */
	private void addObject2(float pX, float pY) {

		this.objek = new Sprite(pX, pY, this.brushRegion, this
				.getVertexBufferObjectManager());
		final FixtureDef boxFixtureDef = PhysicsFactory.createFixtureDef(0.1f,
				0.5f, 0.5f);
		final Body catBody = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
				this.objek, BodyDef.BodyType.StaticBody, boxFixtureDef);
		catBody.setLinearDamping(10);
		catBody.setAngularDamping(10);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				this.objek, catBody, true, true));

		this.mScene.attachChild(this.objek);
	}

	/**
	 * River strip along the bottom. The two 0.001 s modifiers flip x between 0 and -20 at y 540,
	 * which is also where the first one moves it from y 520, so it shimmers sideways almost every
	 * frame.
	 */
	private void addSungai() {

		this.sungai = new Sprite(0, 520, this.sungaiRegion, this
				.getVertexBufferObjectManager());

		MoveModifier xposmodifier1 = new MoveModifier(0.001f, 0, -20, 540, 540);
		MoveModifier xposmodifier2 = new MoveModifier(0.001f, -20, 0, 540, 540);
		LoopEntityModifier xposmodifier = new LoopEntityModifier(
				new SequenceEntityModifier(xposmodifier1, xposmodifier2));
		this.sungai.registerEntityModifier(xposmodifier);
		this.mScene.attachChild(this.sungai);

	}

	/**
	 * A new menu is built on each call from onBackPressed, and the item IDs route taps to
	 * onMenuItemClicked; items are positioned after buildAnimations so these coordinates take
	 * effect.
	 */
	protected void createMenuScene() {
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

		this.menuScene.buildAnimations();

		// There is no backdrop, so the paused game stays visible behind the buttons.
		this.menuScene.setBackgroundEnabled(false);

		this.menuScene.setOnMenuItemClickListener(this);

		// The buttons stack at x 830, 85 and then 87 units apart.
		lanjutMenuItem.setPosition(830, -5);
		ulangMenuItem.setPosition(830, 80);
		menuMenuItem.setPosition(830, 167);
	}

	/**
	 * Builds the maze walls. The left edge is at x -50, the top edge is at y -50 from x 30 to 940
	 * in steps of 70, and the right edge at x 1010 has no blocks at y 210 and 280, which leaves
	 * the exit where the goal and arrows sit. Inner columns at x 100, 250, 400, 550, 700 and 850
	 * leave gaps at different heights, and the river lines the bottom.
	 */
	private void addLabirin() {
		this.addObject(-50, 0);// kiri
		// This left-edge block sits at x -100, out of line with the others, next to the player's
		// start at (-60, 60).
		this.addObject(-100, 70);
		this.addObject(-50, 140);// kiri
		this.addObject(-50, 210);// kiri
		this.addObject(-50, 280);// kiri
		this.addObject(-50, 350);// kiri
		this.addObject(-50, 420);// kiri
		this.addObject(1010, 0);// kanan
		this.addObject(1010, 70);// kanan
		this.addObject(1010, 140);// kanan
		this.addObject(1010, 350);// kanan
		this.addObject(1010, 420);// kanan
		this.addObject(30, -50);// atas
		this.addObject(100, -50);// atas
		this.addObject(170, -50);// atas
		this.addObject(240, -50);// atas
		this.addObject(310, -50);// atas
		this.addObject(380, -50);// atas
		this.addObject(450, -50);// atas
		this.addObject(520, -50);// atas
		this.addObject(590, -50);// atas
		this.addObject(660, -50);// atas
		this.addObject(730, -50);// atas
		this.addObject(800, -50);// atas
		this.addObject(870, -50);// atas
		this.addObject(940, -50);// atas

		this.addObject(100, 90);
		this.addObject(100, 230);
		this.addObject(100, 300);
		this.addObject(100, 375);

		this.addObject(250, 20);
		this.addObject(250, 90);
		this.addObject(250, 160);
		this.addObject(250, 230);
		this.addObject2(250, 300);
		this.addObject(250, 455);

		this.addObject(400, 90);
		this.addObject(400, 160);
		this.addObject2(400, 230);
		this.addObject2(400, 300);
		this.addObject2(400, 385);

		this.addObject(550, 20);
		this.addObject(550, 90);
		this.addObject(550, 160);
		this.addObject(550, 230);
		this.addObject(550, 300);
		this.addObject(550, 455);

		this.addObject2(700, 90);
		this.addObject(700, 160);
		this.addObject(700, 230);
		this.addObject(700, 300);

		this.addObject(850, 20);
		this.addObject(850, 90);
		this.addObject(850, 160);
		this.addObject2(850, 230);
		this.addObject2(850, 300);
		this.addObject(850, 385);
	}

	@Override
	public boolean onMenuItemClicked(final MenuScene pMenuScene,
			final IMenuItem pMenuItem, final float pMenuItemLocalX,
			final float pMenuItemLocalY) {
		// Each case plays the drip sound and vibrates for vibrate_value ms, which is 0 when GETAR
		// is off, before it acts.
		switch (pMenuItem.getID()) {
		case LANJUT:
			this.drip.play();
			vibrator.vibrate(vibrate_value);
			// Closes the child menu, so the game scene updates and takes touches again.
			this.menuScene.back();
			return true;

		case ULANG:
			this.drip.play();
			vibrator.vibrate(vibrate_value);
			// Restarting starts a fresh Level6 activity and finishes this one, so onCreateScene
			// rebuilds all state.
			Intent ulang = new Intent(this, Level6.class);
			startActivity(ulang);
			finish();
			return true;

		case MENU:
			this.drip.play();
			vibrator.vibrate(vibrate_value);
			// Opens LevelGame3 and finishes this activity.
			Intent menu = new Intent(this, LevelGame3.class);
			startActivity(menu);
			finish();
			return true;

		default:
			return false;

		}
	}

	@Override
	public synchronized void onPauseGame() {
		// Pauses the engine, and the music is paused along with it.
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
		// The ad follows the activity lifecycle: it pauses before the superclass, resumes after
		// it, and is destroyed before teardown.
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
		// The back key toggles the pause menu. The child scene is drawn over the game, but with
		// modal update and touch, so the countdown, collision checks and physics of mScene freeze
		// while it is open.
		if (this.mScene.hasChildScene()) {
			// Call back on the menu.
			this.menuScene.back();
		} else {
			this.createMenuScene();
			this.mScene.setChildScene(this.menuScene, false, true, true);
		}
	}

	/* Method save boolean */
	private void saveBoolean(String key, boolean value) {
		// commit writes the value before returning.
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(this);
		SharedPreferences.Editor edit = sp.edit();
		edit.putBoolean(key, value);
		edit.commit();
	}
}
