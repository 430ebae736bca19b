/*
 * Runs one timed maze level of an AndEngine game. The player steers a physics-driven sprite with
 * an on-screen analog stick through a snaking wall of static bushes toward a goal sprite, while an
 * enemy sprite loops along the corridors. Setup follows the engine's fixed order: engine options,
 * then resources (textures, sounds, fonts, music), then a scene that registers the physics world,
 * a one-second countdown and a 0.1-second collision poll. The shared flag IsRuning lets only the
 * first of three endings (timeout, reaching the goal, touching the enemy) pass results to GameOver
 * and open that activity. A back-press menu can resume, restart or leave the level.
 */
package dedo.siapselem.game3;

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
 * Implements the menu click listener so createMenuScene can register this activity as the handler
 * for its three items.
 */
public class Level8 extends SimpleBaseGameActivity implements
		MenuScene.IOnMenuItemClickListener {
	private AdView adView;
	private Vibrator v;
	/**
	 * Vibration length in milliseconds for menu taps: 100 when the "GETAR" preference is on, 0
	 * when it is off.
	 */
	private int vibrate_value;
	private boolean cek_getar;
	private boolean cek_sound;
	private Camera mCamera;
	private BitmapTextureAtlas brushTexture;
	private ITextureRegion brushRegion;
	private Scene mScene;
	private Sprite finish;
	private Sprite objek;
	private ITextureRegion goalRegion;
	private BitmapTextureAtlas goalTexture;
	/**
	 * Seconds left on the countdown; it starts at 80 and becomes the score when the goal is
	 * reached.
	 */
	int durasi;
	Font font;
	private Font font3;

	private PhysicsWorld mPhysicsWorld;
	private AnimatedSprite mAyam;
	private Body mAyamBody;
	private RepeatingSpriteBackground mGrassBackground;
	private MenuScene menuScene;
	Text time;
	private BuildableBitmapTextureAtlas mBitmapTextureAtlas2;
	private TiledTextureRegion panahRegion;
	private AnimatedSprite panah;
	private TextureRegion lanjutRegion;
	private BitmapTextureAtlas lanjutTexture;
	private TextureRegion ulangRegion;
	private BitmapTextureAtlas ulangTexture;
	private TextureRegion menuRegion;
	private BitmapTextureAtlas menuTexture;
	private BitmapTextureAtlas kayuTexture;
	private TextureRegion kayuRegion;
	/**
	 * Menu item IDs that onMenuItemClicked switches on; they must stay distinct.
	 */
	protected static final int ULANG = 2;
	protected static final int MENU = 3;
	protected static final int LANJUT = 1;
	/**
	 * Stays true until the first ending fires; every ending branch tests it and clears it so that
	 * results are reported only once.
	 */
	boolean IsRuning = true;
	private HUD hud;
	private BitmapTextureAtlas mOnScreenControlTexture;
	private ITextureRegion mOnScreenControlBaseTextureRegion;
	private ITextureRegion mOnScreenControlKnobTextureRegion;
	Font font2;
	private Sprite mati;
	private TextureRegion matiRegion;
	private BitmapTextureAtlas matiTexture;
	private Sound ow;
	private Sound drip;
	Text t;
	private Sound berhasil;
	private BitmapTextureAtlas komplitTexture;
	private TextureRegion komplitRegion;
	private Sprite komplit;
	private BuildableBitmapTextureAtlas doglagTextureAtlas;
	private TiledTextureRegion doglagRegion;
	private BuildableBitmapTextureAtlas mBitmapTextureAtlas3;
	private AnimatedSprite mKuuk;
	private Body mKuukBody;
	private TiledTextureRegion kuukTextureRegion;
	boolean isRunning = true;
	private AnimatedSprite panah2;
	private Music bgMusic;
	Text time2;

	/**
	 * World size in pixels; every hard-coded position, the walls and the enemy's path assume this
	 * 1024x600 area.
	 */
	private static final int CAMERA_WIDTH = 1024;
	private static final int CAMERA_HEIGHT = 600;

	/**
	 * Swaps AndEngine's default content view for a FrameLayout so a banner ad can sit on top of
	 * the game surface.
	 */
	@Override
	protected void onSetContentView() {
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		this.mRenderSurfaceView.setRenderer(this.mEngine, this);

		final FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams(
				(ViewGroup.MarginLayoutParams) SimpleBaseGameActivity
						.createSurfaceViewLayoutParams());

		this.adView = new AdView(this);
		this.adView.setAdSize(AdSize.BANNER);
		// Ad unit ID for the banner; it has to be set before loadAd is called.
		this.adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

		// Marks the emulator as a test device, so runs there request test ads.
		AdRequest adrequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
		this.adView.loadAd(adrequest);

		// The banner wraps its content and is pinned to the bottom centre, over the render
		// surface, which fills the frame.
		final FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

		FrameLayout frameLayout = new FrameLayout(this);
		final FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);

		frameLayout.addView(this.mRenderSurfaceView,
				surfaceViewLayoutParams);
		frameLayout.addView(this.adView, adViewLayoutParams);

		this.setContentView(frameLayout, frameLayoutLayoutParams);
	}

	@Override
	public Engine onCreateEngine(EngineOptions pEngineOptions) {
		// Limits the engine to 40 updates per second; the physics world below steps at its own
		// fixed rate of 30.
		return new LimitedFPSEngine(pEngineOptions, 40);
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		// The vibrator service is fetched here because this is the first lifecycle hook the engine
		// calls, and the menu handlers need it later.
		v = (Vibrator) this.getSystemService(VIBRATOR_SERVICE);
		mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// Full-screen landscape that follows the sensor; FillResolutionPolicy stretches the
		// 1024x600 camera to the display.
		final EngineOptions engineOptions = new EngineOptions(true,
				ScreenOrientation.LANDSCAPE_SENSOR, new FillResolutionPolicy(),
				mCamera);
		engineOptions.getAudioOptions().setNeedsSound(true);
		engineOptions.getTouchOptions().setNeedsMultiTouch(true);
		engineOptions.getAudioOptions().setNeedsMusic(true);
		return engineOptions;
	}

	@Override
	public void onCreateResources() {
		// Later createFromAsset calls resolve names under gfx/, while the background source below
		// is given its full asset path.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		mGrassBackground = new RepeatingSpriteBackground(CAMERA_WIDTH,
				CAMERA_HEIGHT, this.getTextureManager(),
				AssetBitmapTextureAtlasSource.create(getAssets(),
						"gfx/background_grass.png"), this.getVertexBufferObjectManager());

		// Each button image goes into its own small atlas at x offset 1 and is uploaded to the GPU
		// right away.
		this.lanjutTexture = new BitmapTextureAtlas(this.getTextureManager(), 205,
				97);
		this.lanjutRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.lanjutTexture, this, "lanjut_game.png",
						1, 0);
		this.lanjutTexture.load();

		this.ulangTexture = new BitmapTextureAtlas(this.getTextureManager(), 205,
				97);
		this.ulangRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.ulangTexture, this, "ulang.png", 1, 0);
		this.ulangTexture.load();

		this.menuTexture = new BitmapTextureAtlas(this.getTextureManager(), 205,
				97);
		this.menuRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.menuTexture, this, "menu.png", 1, 0);
		this.menuTexture.load();

		this.komplitTexture = new BitmapTextureAtlas(this.getTextureManager(),
				335, 37);
		this.komplitRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.komplitTexture, this, "berhasil.png", 0,
						0);
		this.komplitTexture.load();

		// The stick's base and knob share one atlas, placed side by side at x offsets 1 and 181.
		mOnScreenControlTexture = new BitmapTextureAtlas(this.getTextureManager(),
				361, 180, TextureOptions.BILINEAR);
		this.mOnScreenControlBaseTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mOnScreenControlTexture, this,
						"onscreen_control_base.png", 1, 0);
		this.mOnScreenControlKnobTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mOnScreenControlTexture, this,
						"onscreen_control_knob.png", 181, 0);
		this.mOnScreenControlTexture.load();

		this.brushTexture = new BitmapTextureAtlas(this.getTextureManager(), 140,
				90, TextureOptions.BILINEAR);
		this.brushRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.brushTexture, this, "bush.png", 0, 0);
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

		// A tiled region of 2 columns by 1 row, which gives two animation frames. A buildable
		// atlas must be built (packed) before load; if packing fails the error is only logged and
		// the atlas is never loaded.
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
		} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}

		// The goal arrows use 3 frames in one row, packed with padding 1 like the other buildable
		// atlases.
		this.mBitmapTextureAtlas2 = new BuildableBitmapTextureAtlas(
				this.getTextureManager(), 512, 256, TextureOptions.NEAREST);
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
		} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}

		// Each sound is loaded in its own try block, so one missing file does not stop the others;
		// a sound that fails stays null.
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

		FontFactory.setAssetBasePath("font/");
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
			// Background music loops until it is paused in onPauseGame.
			this.bgMusic = MusicFactory.createMusicFromAsset(
					this.mEngine.getMusicManager(), this, "game3.mid");
			this.bgMusic.setLooping(true);
		} catch (final IOException e) {
			Debug.e(e);
		}

		// The smallest font, 25 px, used for the two hint lines at the top of the screen.
		this.font3 = FontFactory.createFromAsset(this.getFontManager(),
				this.getTextureManager(), 500, 500, TextureOptions.BILINEAR,
				this.getAssets(), "font.ttf", 25f, true, Color.WHITE);
		this.font3.load();
	}

	@Override
	public Scene onCreateScene() {
		// The countdown is reset here, so a restart through the menu begins again at 80.
		durasi = 80;
		this.mEngine.registerUpdateHandler(new FPSLogger());
		this.mScene = new Scene();
		this.mScene.setBackground(mGrassBackground);
		// Physics runs at 30 fixed steps per second with zero gravity, so bodies move only from
		// the stick's velocity and collisions. Sleeping is off, and it uses 8 velocity and 1
		// position iteration.
		mPhysicsWorld = new FixedStepPhysicsWorld(30, new Vector2(0, 0), false,
				8, 1);

		// Registering the world on the scene steps it only while the scene updates, so it stops
		// whenever a modal child scene blocks updates.
		this.mScene.registerUpdateHandler(this.mPhysicsWorld);

		// buat pemain
		this.createAyam();

		// buat moster
		this.mScene.registerUpdateHandler(new TimerHandler(2f,
				new ITimerCallback() {
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						Level8.this.createKuuk();
					}
				}));

		// buat onscreen
		this.initOnScreenControls();

		// buat labirin
		addLabirin();
		// The goal sits at (960, 590), in the opening that the bottom and right walls leave near
		// the lower right corner.
		addFinish(960, 590);
		Text petunjuk = new Text(200, 10, font3,
				"BANTU I DOGLAGAN MENEMUKAN", this.getVertexBufferObjectManager());
		mScene.attachChild(petunjuk);
		Text petunjuk2 = new Text(200, 40, font3, "JALAN KELUAR !",
				this.getVertexBufferObjectManager());
		mScene.attachChild(petunjuk2);
		
		Text lv = new Text(800, 5, font, "LEVEL 8",
				this.getVertexBufferObjectManager());
		mScene.attachChild(lv);
		
		Sprite kayu = new Sprite(0, -10, this.kayuRegion,
				this.getVertexBufferObjectManager());

		mScene.attachChild(kayu);
		time = new Text(60, 10, font, "GO!", new TextOptions(HorizontalAlign.LEFT),
				this.getVertexBufferObjectManager());
		mScene.attachChild(time);
		// Two animated arrows drawn at 270 degrees mark the exit next to the goal.
		this.panah = new AnimatedSprite(930, 520, this.panahRegion,
				this.getVertexBufferObjectManager());
		this.panah.animate(300);
		this.panah.setRotation(270);
		mScene.attachChild(panah);
		this.panah2 = new AnimatedSprite(930, 570, this.panahRegion,
				this.getVertexBufferObjectManager());
		this.panah2.animate(300);
		this.panah2.setRotation(270);
		mScene.attachChild(panah2);

		// Auto-resetting 1-second countdown. It shows the value first and then decrements, so 80
		// appears after 1 s, the last value shown is 1, and durasi reaches 0 on the 80th tick.
		mScene.registerUpdateHandler(new TimerHandler(1f, true,
				new ITimerCallback() {
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						time.setText(String.valueOf(durasi));
						pTimerHandler.reset();
						durasi--;
						// The timeout only counts while the level is still running; after a win or
						// loss durasi keeps falling below zero and never equals 0 again.
						if (durasi == 0 && IsRuning) {
							GameOver.Gagal(true);
							GameOver.Level(8);
							GameOver.getSkor(0);
							startActivity(new Intent(Level8.this,
									GameOver.class));
							finish();
						}
					}
				}));
		if (this.mAyam != null) {
			// Polls for overlap every 0.1 s with sprite bounds (collidesWith) rather than physics
			// contacts.
			this.mScene.registerUpdateHandler(new TimerHandler(0.1f, true,
					new ITimerCallback() {
						@Override
						public void onTimePassed(
								final TimerHandler pTimerHandler) {
							// Win branch: the score is the seconds left, for example 35 if the
							// goal is touched when durasi is 35.
							if (mAyam.collidesWith(finish) && IsRuning == true) {
								IsRuning = false;
								GameOver.Gagal(false);
								GameOver.Level(8);
								GameOver.getSkor(durasi);
								// Stores false under the key "G3_L9" in the default shared
								// preferences, which saveBoolean commits right away.
								saveBoolean("G3_L9", false);
								berhasil.play();
								levelKomplit();
								// The engine lock is held while the goal and enemy are detached
								// and disposed, so the engine does not touch them halfway through
								// removal.
								final Engine.EngineLock engineLock = mEngine
										.getEngineLock();

								engineLock.lock();

								mScene.detachChild(finish);
								finish.dispose();
								finish = null;
								
								mScene.detachChild(mKuuk);
								mKuuk.dispose();
								mKuuk = null;

								engineLock.unlock();

								// Waits 2 seconds, long enough for the sound and the
								// level-complete banner, before opening GameOver.
								mScene.registerUpdateHandler(new TimerHandler(
										2f, new ITimerCallback() {
											@Override
											public void onTimePassed(
													final TimerHandler pTimerHandler) {
												startActivity(new Intent(
														Level8.this,
														GameOver.class));
												finish();
											}
										}));

							}
							// Loss branch: touching the enemy reports failure with a score of 0.
							if (mAyam.collidesWith(mKuuk) && IsRuning) {
								IsRuning = false;
								GameOver.Gagal(true);
								GameOver.Level(8);
								GameOver.getSkor(0);
								float x = mAyam.getX();
								float y = mAyam.getY();
								// The death sprite is spawned at the player's last position; the
								// null check keeps a second one from being created.
								if (mati == null) {
									mati(x, y);
									ow.play();
								}
								// Only the sprite is detached. Its physics body stays in the
								// world, but the overlap poll no longer matters once IsRuning is
								// false.
								mScene.detachChild(mAyam);

								mScene.registerUpdateHandler(new TimerHandler(2f, new ITimerCallback() {
       								@Override
       								public void onTimePassed(final TimerHandler pTimerHandler) {
       										startActivity(new Intent(Level8.this, GameOver.class));
       										finish();
       									};
       								}));
							}
						}
					}));
		}
		// The "SOUND" preference, default true, mutes by setting every volume to 0 rather than by
		// skipping playback.
		this.cek_sound = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getBoolean("SOUND", true);
        if(this.cek_sound)
        {
        	this.ow.setVolume(0.5f);
    		this.drip.setVolume(1.0f);
    		this.bgMusic.setVolume(0.5f);
    		this.berhasil.setVolume(1.0f);
        }
        else
        {
    		this.ow.setVolume(0.0f);
    		this.drip.setVolume(0.0f);
    		this.bgMusic.setVolume(0.0f);
    		this.berhasil.setVolume(0.0f);
        }
    		// Music starts either way; when sound is off it plays at volume 0.
    		this.bgMusic.play();		
    	// "GETAR" defaults to true, giving a 100 ms buzz on menu taps.
    	this.cek_getar = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getBoolean("GETAR", true);
    	if(this.cek_getar)
    	{
    		this.vibrate_value = 100;
    	}
    	else
    	{
    		this.vibrate_value = 0;
    	}
    			
		return this.mScene;
	}

	/**
	 * Death effect: a half-size sprite drifts straight up 200 px from (x, y) over 2.5 seconds.
	 */
	private void mati(float x, float y) {
		mati = new Sprite(x, y, matiRegion, this.getVertexBufferObjectManager());
		MoveModifier pergi = new MoveModifier(2.5f, x, x, y, y - 200);
		mati.registerEntityModifier(pergi);
		mati.setScale(0.55f);
		mScene.attachChild(mati);
	}
	
	/**
	 * Shows the level-complete banner centred using the region's unscaled size, then moves it
	 * toward y = 150 over 2 seconds.
	 */
	private void levelKomplit() {
		komplit = new Sprite(0, 0, komplitRegion, this.getVertexBufferObjectManager());
		komplit.setScale(1.5f);
		komplit.setPosition(CAMERA_WIDTH / 2 - komplitRegion.getWidth()/2, CAMERA_HEIGHT / 2 - komplitRegion.getHeight()/2);
		MoveModifier pergi = new MoveModifier(2f, komplit.getX(), komplit.getX(), komplit.getY(), 150);
		komplit.registerEntityModifier(pergi);
		mScene.attachChild(komplit);
		// The banner is removed after 1.5 s, before its 2-second move finishes.
		mScene.registerUpdateHandler(new TimerHandler(1.5f, new ITimerCallback() {
       		@Override
       		public void onTimePassed(final TimerHandler pTimerHandler) {
       							mScene.detachChild(komplit);
       					};
       				}));
	}

	/**
	 * The stick is placed 20 px from the left and bottom edges. 0.1 is the interval in seconds
	 * between its change callbacks.
	 */
	private void initOnScreenControls() {
		final AnalogOnScreenControl analogOnScreenControl = new AnalogOnScreenControl(
				20,
				CAMERA_HEIGHT
						- this.mOnScreenControlBaseTextureRegion.getHeight()
						- 20,
				this.mCamera,
				this.mOnScreenControlBaseTextureRegion,
				this.mOnScreenControlKnobTextureRegion,
				0.1f,this.getVertexBufferObjectManager(),
				new AnalogOnScreenControl.IAnalogOnScreenControlListener() {
					@Override
					public void onControlChange(
							final BaseOnScreenControl pBaseOnScreenControl,
							final float pValueX, final float pValueY) {
						// Drives the player's body directly; the stick reports each axis from -1
						// to 1.
						final Body carBody = mAyamBody;

						// Velocity is the stick value times 4. Full right (1, 0) gives velocity
						// (4, 0), and a centred stick gives 0, which stops the body at once.
						final Vector2 velocity = Vector2Pool.obtain(pValueX
								* 4, pValueY * 4);
						carBody.setLinearVelocity(velocity);
						Vector2Pool.recycle(velocity);

						// Heading comes from atan2(-x, y). Full right gives atan2(-1, 0) = -pi/2,
						// which is -90 degrees; full down (0, 1) gives 0.
						final float rotationInRad = (float) Math.atan2(
								-pValueX, pValueY);
						// The body keeps its centre and only takes the new angle.
						carBody.setTransform(carBody.getWorldCenter(),
								rotationInRad);

						// The sprite's rotation has to be set here because the player's physics
						// connector copies position only, not rotation.
						mAyam.setRotation(MathUtils.radToDeg(rotationInRad));
					}

					@Override
					public void onControlClick(
							final AnalogOnScreenControl pAnalogOnScreenControl) {
					}
				});
		// Alpha blending together with alpha 0.5 makes the stick base half-transparent.
		analogOnScreenControl.getControlBase().setBlendFunction(
				GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		analogOnScreenControl.getControlBase().setAlpha(0.5f);
		analogOnScreenControl.refreshControlKnobPosition();

		// The stick lives on a HUD attached to the camera, so it stays fixed on screen and
		// receives touches separately from the game scene.
		this.hud = new HUD();
		this.hud.setChildScene(analogOnScreenControl);
		this.mCamera.setHUD(this.hud);
	}

	/**
	 * Creates the player at (-50, 0), inside the top-left corridor between the top wall and the
	 * first row, drawn at half scale with its two frames at 500 ms each.
	 */
	private void createAyam() {
		this.mAyam = new AnimatedSprite(-50, 0, this.doglagRegion,
				this.getVertexBufferObjectManager());
		this.mAyam.animate(500);
		this.mAyam.setScale(0.5f);
		final FixtureDef ayamFixtureDef = PhysicsFactory.createFixtureDef(1.0f,
				0.5f, 0.5f);
		// Box body with density 1, elasticity 0.5 and friction 0.5, sized from the sprite.
		this.mAyamBody = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
				this.mAyam, BodyDef.BodyType.DynamicBody, ayamFixtureDef);

		// Position comes from the body while rotation stays under the control listener; this split
		// is why the listener rotates the sprite by hand.
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				this.mAyam, this.mAyamBody, true, false));

		this.mScene.attachChild(this.mAyam);
	}

	/**
	 * The enemy follows a fixed 63-second loop: five 11-second horizontal runs and four 2-second
	 * drops (5 x 11 + 4 x 2 = 63).
	 */
	private void createKuuk() {
		this.mKuuk = new AnimatedSprite(1200, 20, this.kuukTextureRegion,
				this.getVertexBufferObjectManager());
		this.mKuuk.animate(500);

		// Corridor levels -10, 120, 270, 400 and 530 lie between wall rows 50, 190, 330 and 470.
		// Turns at x 940 and x 20 match the gaps that those rows leave open.
		MoveModifier yPos = new MoveModifier(11, -100, 940, -10, -10);
		MoveModifier yPos2 = new MoveModifier(2, 940, 940, 0, 120);
		MoveModifier yPos3 = new MoveModifier(11, 940, 20, 120, 120);
		MoveModifier yPos4 = new MoveModifier(2, 20, 20, 120, 270);
		MoveModifier yPos5 = new MoveModifier(11, 20, 940, 270, 270);
		MoveModifier yPos6 = new MoveModifier(2, 940, 940, 270, 400);
		MoveModifier yPos7 = new MoveModifier(11, 940, 20, 400, 400);
		MoveModifier yPos8 = new MoveModifier(2, 20, 20, 400, 530);
		MoveModifier yPos9 = new MoveModifier(11, 20, 1200, 530, 530);

		// The sequence restarts from its first step after the last run ends off-screen at x 1200.
		LoopEntityModifier yposmodifier = new LoopEntityModifier(
				new SequenceEntityModifier(yPos, yPos2, yPos3, yPos4, yPos5,
						yPos6, yPos7, yPos8, yPos9));

		this.mKuuk.registerEntityModifier(yposmodifier);

		final FixtureDef kuukFixtureDef = PhysicsFactory.createFixtureDef(1.0f,
				0.5f, 0.5f);
		this.mKuukBody = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
				this.mKuuk, BodyDef.BodyType.DynamicBody, kuukFixtureDef);

		// Neither position nor rotation is copied from the body, so the sprite follows only its
		// modifiers and the body stays where it was created.
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				this.mKuuk, this.mKuukBody, false, false));

		this.mScene.attachChild(this.mKuuk);

	}

	/**
	 * The goal is a lightly dense dynamic body rotated 90 degrees. The player can push it, and its
	 * position and rotation are copied back to the sprite.
	 */
	private void addFinish(final float pX, final float pY) {

		this.finish = new Sprite(pX, pY, goalRegion,
				this.getVertexBufferObjectManager());
		this.finish.setRotation(90);
		final FixtureDef finishFixtureDef = PhysicsFactory.createFixtureDef(
				0.1f, 0.5f, 0.5f);
		final Body finishBody = PhysicsFactory.createBoxBody(mPhysicsWorld,
				this.finish, BodyDef.BodyType.DynamicBody, finishFixtureDef);
		// Heavy damping makes a pushed goal stop almost at once.
		finishBody.setLinearDamping(10f);
		finishBody.setAngularDamping(10f);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				this.finish, finishBody, true, true));

		this.mScene.attachChild(this.finish);
	}

	/**
	 * Adds one static wall block. objek is overwritten on every call, so after the maze is built
	 * it only refers to the last block.
	 */
	private void addObject(final float pX, final float pY) {
		this.objek = new Sprite(pX, pY, brushRegion,
				this.getVertexBufferObjectManager());
		final FixtureDef objFixtureDef = PhysicsFactory.createFixtureDef(0.1f,
				0.5f, 0.5f);
		// Static bodies never move, so the damping and connector below do not change how the walls
		// behave.
		final Body objBody = PhysicsFactory.createBoxBody(mPhysicsWorld,
				this.objek, BodyDef.BodyType.StaticBody, objFixtureDef);
		objBody.setLinearDamping(10f);
		objBody.setAngularDamping(10f);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this.objek,
				objBody, true, true));
		mScene.attachChild(this.objek);
	}

	/**
	 * Builds a new menu on every call; onBackPressed calls it each time the menu opens.
	 */
	protected void createMenuScene() {
		this.menuScene = new MenuScene(mCamera);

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

		// buildAnimations lays the items out first, so the explicit positions below have to come
		// after it to take effect.
		this.menuScene.buildAnimations();

		this.menuScene.setBackgroundEnabled(false);
		this.menuScene.setOnMenuItemClickListener(this);
		// The items are stacked in a column on the right at x = 830.
		lanjutMenuItem.setPosition(830, -5);
		ulangMenuItem.setPosition(830, 80);
		menuMenuItem.setPosition(830, 167);
	}

	/**
	 * Places the maze walls on a 70 px horizontal grid: border walls on all four sides plus four
	 * inner rows.
	 */
	private void addLabirin() {
		// kiri
		addObject(-120, 0);
		addObject(-120, 70);
		addObject(-70, 140);
		addObject(-70, 210);
		addObject(-70, 280);
		addObject(-70, 350);
		addObject(-70, 420);
		addObject(-70, 490);
		addObject(-70, 560);
		addObject(-70, 630);

		// kanan
		addObject(1024, 0);
		addObject(1024, 70);
		addObject(1024, 140);
		addObject(1024, 210);
		addObject(1024, 280);
		addObject(1024, 350);
		addObject(1024, 420);

		// atas
		addObject(30, -90);
		addObject(100, -90);
		addObject(170, -90);
		addObject(240, -90);
		addObject(310, -90);
		addObject(380, -90);
		addObject(450, -90);
		addObject(520, -90);
		addObject(590, -90);
		addObject(660, -90);
		addObject(730, -90);
		addObject(800, -90);
		addObject(870, -90);
		addObject(940, -90);
		
		// bawah
		addObject(0, 610);
		addObject(70, 610);
		addObject(140, 610);
		addObject(210, 610);
		addObject(280, 610);
		addObject(350, 610);
		addObject(420, 610);
		addObject(490, 610);
		addObject(560, 610);
		addObject(630, 610);
		addObject(700, 610);
		addObject(770, 610);
		addObject(840, 610);

		// baris 1
		addObject(-40, 50);
		addObject(30, 50);
		addObject(100, 50);
		addObject(170, 50);
		addObject(240, 50);
		addObject(310, 50);
		addObject(380, 50);
		addObject(450, 50);
		addObject(520, 50);
		addObject(590, 50);
		addObject(660, 50);
		addObject(730, 50);
		addObject(800, 50);
		addObject(870, 50);

		// baris 2
		addObject(100, 190);
		addObject(170, 190);
		addObject(240, 190);
		addObject(310, 190);
		addObject(380, 190);
		addObject(450, 190);
		addObject(520, 190);
		addObject(590, 190);
		addObject(660, 190);
		addObject(730, 190);
		addObject(800, 190);
		addObject(870, 190);
		addObject(940, 190);

		// baris 3
		addObject(-40, 330);
		addObject(30, 330);
		addObject(100, 330);
		addObject(170, 330);
		addObject(240, 330);
		addObject(310, 330);
		addObject(380, 330);
		addObject(450, 330);
		addObject(520, 330);
		addObject(590, 330);
		addObject(660, 330);
		addObject(730, 330);
		addObject(800, 330);
		addObject(870, 330);

		// baris 4
		addObject(100, 470);
		addObject(170, 470);
		addObject(240, 470);
		addObject(310, 470);
		addObject(380, 470);
		addObject(450, 470);
		addObject(520, 470);
		addObject(590, 470);
		addObject(660, 470);
		addObject(730, 470);
		addObject(800, 470);
		addObject(870, 470);
		addObject(940, 470);
	}

	/**
	 * Each handled item plays the drip sound and vibrates for vibrate_value ms before acting;
	 * unknown IDs return false so the event is not consumed.
	 */
	@Override
	public boolean onMenuItemClicked(final MenuScene pMenuScene,
			final IMenuItem pMenuItem, final float pMenuItemLocalX,
			final float pMenuItemLocalY) {
		switch (pMenuItem.getID()) {
		case LANJUT:
			drip.play();
			v.vibrate(vibrate_value);
			// Resume only closes the menu, which lets the paused scene update again.
			this.menuScene.back();
			return true;
		case ULANG:
			drip.play();
			v.vibrate(vibrate_value);
			// Restart opens a new instance of this level and finishes the current one, so all
			// state, including the countdown, starts over.
			startActivity(new Intent(Level8.this, Level8.class));
			finish();
			return true;
		case MENU:
			drip.play();
			v.vibrate(vibrate_value);
			startActivity(new Intent(Level8.this, LevelGame3.class));
			finish();
			return true;
		default:
			return false;
		}
	}

	/**
	 * Pauses the music with the game and resumes it only if it is not already playing; the null
	 * checks cover a music file that failed to load.
	 */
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
		if (this.bgMusic != null && !this.bgMusic.isPlaying()) {
			this.bgMusic.resume();
		}
	}

	/**
	 * The ad view is paused before the activity's own pause and resumed after its resume.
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
		// The ad view is destroyed before the activity tears down.
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// A child scene here can only be the pause menu, so a second back press closes it.
		if (this.mScene.hasChildScene()) {
			/* Remove the menu and reset it. */
			this.menuScene.back();
		} else {
			/* Attach the menu. */
			this.createMenuScene();
			// Attaches the menu without blocking the game's drawing, but it blocks updates and
			// touches, so physics and the countdown freeze while it is open.
			this.mScene.setChildScene(this.menuScene, false, true, true);
		}
	}
	
	/**
	 * Writes one boolean to the default shared preferences; commit writes synchronously and
	 * returns only when the value is stored.
	 */
	private void saveBoolean(String key, boolean varBoolean) {

		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor edit = sp.edit();
		edit.putBoolean(key, varBoolean);

		edit.commit();

	}
}
