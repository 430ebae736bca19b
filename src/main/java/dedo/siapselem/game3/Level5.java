/*
 * Runs one timed maze level on AndEngine. A player sprite with a Box2D body is steered by an
 * on-screen analog stick through walls of static rock and bush blocks, while an enemy sprite loops
 * a rectangular path. Resources are loaded first, then onCreateScene builds the physics world,
 * entities and two repeating timers: one counts down the remaining seconds, the other checks every
 * 0.1 s whether the player touches the goal (win) or the enemy (loss). Each outcome passes a fail
 * flag, level 5 and a score to GameOver's static methods and later opens the GameOver activity.
 * The back key toggles a pause menu that can resume, restart or leave to the level list.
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
 * The activity is its own menu click listener, so createMenuScene can register this and menu taps
 * arrive in onMenuItemClicked.
 */
public class Level5 extends SimpleBaseGameActivity implements
		MenuScene.IOnMenuItemClickListener {
	/**
	 * Fixed camera space of 1024x600; every position in this class, from wall blocks to HUD, is in
	 * these units and is stretched to the screen by the fill policy.
	 */
	private static final int CAMERA_WIDTH = 1024;
	private static final int CAMERA_HEIGHT = 600;

	private AdView adView;

	private BitmapTextureAtlas mOnScreenControlTexture;
	private ITextureRegion mOnScreenControlBaseTextureRegion;
	private ITextureRegion mOnScreenControlKnobTextureRegion;

	private RepeatingSpriteBackground mGrassBackground;

	private ITextureRegion brushRegion;
	private TextureRegion lanjutRegion, ulangRegion, menuRegion, komplitRegion, kayuRegion;

	private BitmapTextureAtlas brushTexture, goalTexture, lanjutTexture, kayuTexture;
	private BitmapTextureAtlas ulangTexture, menuTexture, komplitTexture, semakTexture;

	private TextureRegion semakRegion;

	private TiledTextureRegion doglagRegion;
	private BuildableBitmapTextureAtlas doglagTextureAtlas;

	private ITextureRegion goalRegion;

	private TextureRegion matiRegion;
	private BuildableBitmapTextureAtlas mBitmapTextureAtlas2;
	private TiledTextureRegion panahRegion;

	private BuildableBitmapTextureAtlas mBitmapTextureAtlas3;
	private TiledTextureRegion kuukTextureRegion;

	private Camera mCamera;
	private Scene mScene;

	private MenuScene menuScene;
	private Sprite finish, objek, mati, komplit;

	private AnimatedSprite mAyam, panah, panah2, mKuuk;
	private Body mAyamBody, mKuukBody;

	private BitmapTextureAtlas matiTexture;
	Text t, time, time2;
	Font font;
	/**
	 * Seconds left. It is set to 60 in onCreateScene, lowered by the one-second timer, and on a
	 * win passed as the score.
	 */
	int durasi;

	Font font2;
	private Font font3;

	private PhysicsWorld mPhysicsWorld;
	private HUD hud;

	private Music bgMusic;
	private Sound ow, drip, berhasil;

	private Vibrator v;
	private boolean cek_sound, cek_getar;
	/**
	 * Vibration length in milliseconds used by the menu: 100 when the GETAR preference is on, 0
	 * when it is off.
	 */
	private int vibrate_value;

	/**
	 * Menu item IDs, matched against getID() in onMenuItemClicked.
	 */
	protected static final int LANJUT = 1;
	protected static final int ULANG = 2;
	protected static final int MENU = 3;

	/**
	 * Cleared on a win so that when the countdown later reaches zero the loss branch is not taken
	 * as well.
	 */
	boolean IsRuning = true;

	@Override
	public Engine onCreateEngine(final EngineOptions pEngineOptions) {
		// Caps the engine at 40 updates per second.
		return new LimitedFPSEngine(pEngineOptions, 40);
	}

	@Override
	protected void onSetContentView() {
		// The surface view is built by hand, not left to the base class, so it can share a
		// FrameLayout with the ad banner.
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		mRenderSurfaceView.setRenderer(mEngine, this);

		// Reuses the engine's own surface layout params so the resolution policy still sizes the
		// game view.
		final android.widget.FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams(
				(ViewGroup.MarginLayoutParams) createSurfaceViewLayoutParams());

		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		// The emulator is marked as a test device, so ad requests from it are served as test ads.
		AdRequest adrequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
		adView.loadAd(adrequest);

		// Banner wraps its content and sits at the bottom centre, over the game surface.
		final android.widget.FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM | Gravity.CENTER);

		FrameLayout frameLayout = new FrameLayout(this);
		final FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.FILL_PARENT);

		// The ad view is added after the surface, so it is drawn on top of the game.
		frameLayout.addView(mRenderSurfaceView, surfaceViewLayoutParams);
		frameLayout.addView(adView, adViewLayoutParams);
		setContentView(frameLayout, frameLayoutLayoutParams);
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		// The vibrator is fetched during engine setup, so it is ready for the menu handler later.
		v = (Vibrator) getSystemService(VIBRATOR_SERVICE);

		mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// true asks for fullscreen; LANDSCAPE_SENSOR allows either landscape direction.
		final EngineOptions engineOptions = new EngineOptions(true,
				ScreenOrientation.LANDSCAPE_SENSOR, new FillResolutionPolicy(),
				mCamera);
		// Sound and music have to be enabled here, or the engine gives no sound or music manager
		// to the factories in onCreateResources.
		engineOptions.getAudioOptions().setNeedsSound(true);
		engineOptions.getTouchOptions().setNeedsMultiTouch(true);
		engineOptions.getAudioOptions().setNeedsMusic(true);
		return engineOptions;
	}

	@Override
	public void onCreateResources() {
		// Region files below are relative to gfx/. The background source does not use this base
		// path, so its asset path is written out in full.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

		mGrassBackground = new RepeatingSpriteBackground(CAMERA_WIDTH,
				CAMERA_HEIGHT, this.getTextureManager(),
				AssetBitmapTextureAtlasSource.create(getAssets(),
						"gfx/background_sand.png"),
				this.getVertexBufferObjectManager());

		// Each plain atlas holds one image drawn at the given offset, here (1, 0), so the atlas
		// must be large enough for the image at that offset.
		lanjutTexture = new BitmapTextureAtlas(getTextureManager(), 205, 97);
		lanjutRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(lanjutTexture, this,
						"lanjut_game.png", 1, 0);
		this.lanjutTexture.load();

		ulangTexture = new BitmapTextureAtlas(getTextureManager(), 205, 97);
		ulangRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(ulangTexture, this,
						"ulang.png", 1, 0);
		this.ulangTexture.load();

		menuTexture = new BitmapTextureAtlas(getTextureManager(), 205, 97);
		menuRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(menuTexture, this,
						"menu.png", 1, 0);
		this.menuTexture.load();

		komplitTexture = new BitmapTextureAtlas(getTextureManager(), 335, 37);
		komplitRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(komplitTexture, this,
						"berhasil.png", 0, 0);
		this.komplitTexture.load();

		// Onscreen Control Textures
		this.mOnScreenControlTexture = new BitmapTextureAtlas(
				this.getTextureManager(), 361, 180, TextureOptions.BILINEAR);
		// Base and knob share one atlas, the base at x=1 and the knob at x=181, so the two must
		// not overlap within its 361 px width.
		this.mOnScreenControlBaseTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mOnScreenControlTexture, this,
						"onscreen_control_base.png", 1, 0);
		this.mOnScreenControlKnobTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mOnScreenControlTexture, this,
						"onscreen_control_knob.png", 181, 0);
		this.mOnScreenControlTexture.load();

		// Box2D labirin dan Goal
		this.brushTexture = new BitmapTextureAtlas(this.getTextureManager(),
				140, 90, TextureOptions.BILINEAR);
		this.brushRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.brushTexture, this, "rock.png", 0, 0);
		this.brushTexture.load();

		this.semakTexture = new BitmapTextureAtlas(this.getTextureManager(),
				140, 90, TextureOptions.BILINEAR);
		this.semakRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.semakTexture, this, "bush.png", 0, 0);
		this.semakTexture.load();

		this.goalTexture = new BitmapTextureAtlas(this.getTextureManager(), 100,
				20, TextureOptions.BILINEAR);
		this.goalRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.goalTexture, this, "goal.png", 0, 0);
		this.goalTexture.load();

		kayuTexture = new BitmapTextureAtlas(getTextureManager(), 205, 97);
		kayuRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(kayuTexture, this,
						"kayu_waktu.png", 1, 0);
		this.kayuTexture.load();

		// doglag die
		this.matiTexture = new BitmapTextureAtlas(this.getTextureManager(), 121,
				106);
		matiRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(matiTexture, this,
						"doglag_mati.png", 1, 0);
		this.matiTexture.load();
		// Doglag Animated Sprites;
		this.doglagTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
		doglagRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.doglagTextureAtlas, this, "doglag2.png", 2, 1);
		try {
			// Builder arguments are border spacing 0, source spacing 0 and 1 px padding around
			// each source. build must come before load; on failure the error is only logged and
			// the region is never uploaded.
			this.doglagTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.doglagTextureAtlas.load();
		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}

		// Finish Animated Sprites;
		this.mBitmapTextureAtlas2 = new BuildableBitmapTextureAtlas(this.getTextureManager(), 512, 256, TextureOptions.NEAREST);
		// finish.png is cut into 3 frames in one row for the animated arrows.
		panahRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.mBitmapTextureAtlas2, this, "finish.png", 3, 1);
		try {
			this.mBitmapTextureAtlas2.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.mBitmapTextureAtlas2.load();
		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}

		// kuuk Animated Sprites TiledTextureRegion
		this.mBitmapTextureAtlas3 = new BuildableBitmapTextureAtlas(this.getTextureManager(), 512, 256, TextureOptions.NEAREST);
		// kuuk.png is cut into 2 frames for the enemy animation.
		kuukTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.mBitmapTextureAtlas3, this, "kuuk.png", 2, 1);
		try {
			this.mBitmapTextureAtlas3.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.mBitmapTextureAtlas3.load();
		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}

		// Sound files are looked up under mfx/. When a load fails the exception is only logged and
		// the field stays null.
		SoundFactory.setAssetBasePath("mfx/");
		try {
			this.ow = SoundFactory.createSoundFromAsset(
					this.mEngine.getSoundManager(), this, "ow.wav");
		} catch (IOException e) {
			Debug.e(e);
		}

		try {
			this.drip = SoundFactory.createSoundFromAsset(
					this.mEngine.getSoundManager(), this, "drip.wav");
		} catch (IOException e) {
			Debug.e(e);
		}

		try {
			this.berhasil = SoundFactory.createSoundFromAsset(
					this.mEngine.getSoundManager(), this, "tada.mp3");
		} catch (IOException e) {
			Debug.e(e);
		}

		FontFactory.setAssetBasePath("font/");
		// 200x200 glyph atlas for the 50 pt white, antialiased font used by the level label and
		// the countdown.
		font = FontFactory.createFromAsset(this.getFontManager(),
				this.getTextureManager(), 200, 200,
				TextureOptions.BILINEAR, this.getAssets(), "font.ttf", 50.0f,
				true, Color.WHITE);
		font.load();

		font2 = FontFactory.createFromAsset(this.getFontManager(),
				this.getTextureManager(), 200, 200,
				TextureOptions.BILINEAR, this.getAssets(), "font.ttf", 40.0f,
				true, Color.WHITE);
		font2.load();

		MusicFactory.setAssetBasePath("mfx/");
		try {
			// The background music loops until paused; its volume and start are set at the end of
			// onCreateScene.
			this.bgMusic = MusicFactory.createMusicFromAsset(
					mEngine.getMusicManager(), this, "game3.mid");
			this.bgMusic.setLooping(true);
		} catch (final IOException e) {
			Debug.e(e);
		}
		
		// A larger 500x500 atlas for the 25 pt font that draws the two instruction lines.
		this.font3 = FontFactory.createFromAsset(this.getFontManager(),
				this.getTextureManager(), 500, 500,
				TextureOptions.BILINEAR, this.getAssets(), "font.ttf", 25.0f,
				true, Color.WHITE);
		font3.load();
		
	}

	@Override
	public Scene onCreateScene() {

		// The countdown starts at 60 each time a scene is built, including after a restart, which
		// opens a new activity.
		durasi = 60;

		// Logs frame rate for debugging.
		this.mEngine.registerUpdateHandler(new FPSLogger());

		this.mScene = new Scene();
		this.mScene.setBackground(this.mGrassBackground);

		// 30 fixed steps per second with zero gravity, so bodies only move when pushed or given
		// velocity; false turns off sleeping, and 8 and 1 are the velocity and position
		// iterations.
		this.mPhysicsWorld = new FixedStepPhysicsWorld(30, new Vector2(0, 0),
				false, 8, 1);
		this.mScene.registerUpdateHandler(this.mPhysicsWorld);

		// Order matters: the entity builders need mScene and mPhysicsWorld, the stick needs
		// mAyamBody, and finish must exist before the collision timer reads it.
		this.createAyam();
		this.createKuuk();
		this.initOnScreenControls();
		this.addLabirin();

		// Goal sits at (960, 270), in front of the gap left in the right-hand wall.
		this.addFinish(CAMERA_WIDTH-64, CAMERA_HEIGHT/2-30);

		Text petunjuk = new Text(200, 10, this.font3, "BANTU I DOGLAGAN MENEMUKAN",
				this.getVertexBufferObjectManager());
		this.mScene.attachChild(petunjuk);
		
		Text petunjuk2 = new Text(200, 40, this.font3, "JALAN KELUAR !",
				this.getVertexBufferObjectManager());
		this.mScene.attachChild(petunjuk2);

		Text lv = new Text(800, 5, this.font, "LEVEL 5",
				this.getVertexBufferObjectManager());
		this.mScene.attachChild(lv);

		// Wooden board at the top left. It is attached before the time text, so the text draws
		// over it.
		Sprite kayu = new Sprite(0, -10, kayuRegion,
				this.getVertexBufferObjectManager());
		this.mScene.attachChild(kayu);

		// Shows GO! until the first tick of the countdown timer replaces it.
		this.time = new Text(60, 10, this.font, "GO!", new TextOptions(
				HorizontalAlign.LEFT), this.getVertexBufferObjectManager());
		this.mScene.attachChild(this.time);

		// Two animated arrows, each frame lasting 300 ms, rotated 270 degrees and placed at x=930,
		// just left of the goal.
		this.panah = new AnimatedSprite(930, 220, this.panahRegion,
				this.getVertexBufferObjectManager());
		this.panah.animate(300);
		this.panah.setRotation(270);
		this.mScene.attachChild(this.panah);

		this.panah2 = new AnimatedSprite(930, 270, this.panahRegion,
				this.getVertexBufferObjectManager());
		this.panah2.animate(300);
		this.panah2.setRotation(270);
		this.mScene.attachChild(this.panah2);

		// Fires every second and displays durasi before lowering it. The first tick shows 60 and
		// leaves 59; the 60th shows 1 and leaves 0, which ends the level as a loss.
		mScene.registerUpdateHandler(new TimerHandler(1f, true,
				new ITimerCallback() {

					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						time.setText(String.valueOf(durasi));
						pTimerHandler.reset();

						durasi--;

						// Equality is checked, not <=. After a win IsRuning is false and durasi
						// keeps falling below zero, so this branch is not reached again.
						if (durasi == 0 && IsRuning) {
							// Loss: fail flag true, level 5, score 0, then GameOver is opened at
							// once and this activity is closed.
							GameOver.Gagal(true);
							GameOver.Level(5);
							GameOver.getSkor(0);
							final Intent over = new Intent(Level5.this,
									GameOver.class);
							startActivity(over);
							finish();
						}
					}
				}));

		if (mAyam != null) {
			// Polls sprite overlap every 0.1 s; collisions are judged on the sprites' bounds, not
			// through Box2D contacts.
			mScene.registerUpdateHandler(new TimerHandler(0.1f, true,
					new ITimerCallback() {
						@Override
						public void onTimePassed(
								final TimerHandler pTimerHandler) {
							if (mAyam.collidesWith(finish)) {
								// Win: stop the countdown branch, report level 5 with the
								// remaining seconds as score, and store false under key G3_L6.
								IsRuning = false;
								GameOver.Gagal(false);
								GameOver.Level(5);
								GameOver.getSkor(durasi);
								saveBoolean("G3_L6", false);

								berhasil.play();
								
								levelKomplit();

								// The goal sprite is detached and disposed under the engine lock,
								// so the removal does not interleave with engine work on the
								// sprite. The field is then set to null.
								Engine.EngineLock engineLock = mEngine
										.getEngineLock();
								engineLock.lock();
								mScene.detachChild(finish);
								finish.dispose();
								finish = null;
								engineLock.unlock();

								// No auto-reset argument, so this fires once: after 2 s it opens
								// GameOver and closes this level, leaving time for the sound and
								// the banner.
								mScene.registerUpdateHandler(new TimerHandler(
										2.0f, new ITimerCallback() {

											@Override
											public void onTimePassed(
													final TimerHandler pTimerHandler) {
												final Intent over = new Intent(
														Level5.this,
														GameOver.class);
												startActivity(over);
												finish();
											}
										}));
							}

							// Ayam terbunuh
							if (mAyam.collidesWith(mKuuk)) {
								GameOver.Gagal(true);
								GameOver.Level(5);
								GameOver.getSkor(0);

								// Position is read before the player is detached, so the death
								// sprite appears where the player was.
								float x = mAyam.getX();
								float y = mAyam.getY();
								// The check repeats every 0.1 s while the sprites overlap; testing
								// mati for null makes the sprite, sound and delayed exit happen
								// only on the first hit.
								if (mati == null) {
									mati(x, y);
									ow.play();
								mScene.detachChild(mAyam);

								mScene.registerUpdateHandler(new TimerHandler(
										2.0f, new ITimerCallback() {

											@Override
											public void onTimePassed(
													final TimerHandler pTimerHandler) {
												final Intent over = new Intent(
														Level5.this,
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
		// SOUND preference, default on. When it is off, every sound and the music get volume 0 but
		// are still played.
		cek_sound = PreferenceManager
				.getDefaultSharedPreferences(getBaseContext()).getBoolean(
						"SOUND", true);

		if (cek_sound == true) {
			ow.setVolume(0.5f);
			drip.setVolume(1);
			bgMusic.setVolume(0.5f);
			berhasil.setVolume(1);
		} else {
			ow.setVolume(0);
			drip.setVolume(0);
			bgMusic.setVolume(0);
			berhasil.setVolume(0);
		}

		bgMusic.play();

		// GETAR preference, default on, picks vibration of 100 ms or 0 ms for the menu taps.
		cek_getar = PreferenceManager
				.getDefaultSharedPreferences(getBaseContext()).getBoolean(
						"GETAR", true);

		if (cek_getar == true) {
			vibrate_value = 100;
		} else {
			vibrate_value = 0;
		}

		return mScene;
	}

	/**
	 * Death sprite drawn at 0.55 scale at the player's last position, drifting from y to y-200
	 * over 2.5 s.
	 */
	private void mati(float x, float y) {
		mati = new Sprite(x, y, matiRegion, this.getVertexBufferObjectManager());
		mati.registerEntityModifier(new MoveModifier(2.5f, x, x, y, y - 200));
		mati.setScale(0.55f);
		mScene.attachChild(mati);
	}

	/**
	 * Centres the banner using the unscaled region size, e.g. x = 512 - width/2. It then slides to
	 * y=150 over 2 s, but the 1.5 s timer detaches it first, so the slide never completes.
	 */
	private void levelKomplit() {
		komplit = new Sprite(0, 0, komplitRegion,
				this.getVertexBufferObjectManager());
		komplit.setScale(1.5f);
		komplit.setPosition(
				CAMERA_WIDTH / 2 - komplitRegion.getWidth() / 2,
				CAMERA_HEIGHT / 2 - komplitRegion.getHeight() / 2);
		komplit.registerEntityModifier(new MoveModifier(2, komplit.getX(),
				komplit.getX(), komplit.getY(), 150));
		mScene.attachChild(komplit);

		mScene.registerUpdateHandler(new TimerHandler(1.5f,
				new ITimerCallback() {

					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						mScene.detachChild(komplit);
					}
				}));
	}

	/**
	 * The stick sits 20 px from the left and 20 px above the bottom: y = 600 - base height - 20.
	 * 0.1 is the time between updates to the listener.
	 */
	private void initOnScreenControls() {
		hud = new HUD();

		final AnalogOnScreenControl analogOnScreenControl = new AnalogOnScreenControl(
				20,
				CAMERA_HEIGHT - this.mOnScreenControlBaseTextureRegion
						.getHeight() - 20, this.mCamera,
				this.mOnScreenControlBaseTextureRegion,
				this.mOnScreenControlKnobTextureRegion, 0.1f,
				this.getVertexBufferObjectManager(),
				new AnalogOnScreenControl.IAnalogOnScreenControlListener() {
					@Override
					public void onControlChange(
							final BaseOnScreenControl pBaseOnScreenControl,
							final float pValueX, final float pValueY) {
						final Body carBody = Level5.this.mAyamBody;

						// Stick values are scaled by 3 to become the body's velocity; the pooled
						// vector is returned right after use.
						final Vector2 velocity = Vector2Pool.obtain(
								pValueX * 3, pValueY * 3);
						carBody.setLinearVelocity(velocity);
						Vector2Pool.recycle(velocity);

						// atan2(-x, y) gives the facing angle: a full right push (1, 0) gives
						// -π/2, i.e. -90 degrees, and a full down push (0, 1) gives 0. With the
						// stick released both values are 0, giving 0 rad.
						final float rotationInRad = (float) Math.atan2(-pValueX,
								pValueY);
						carBody.setTransform(carBody.getWorldCenter(),
								rotationInRad);
						// The player's connector does not copy rotation, so the sprite's angle is
						// set here by hand to match the body.
						Level5.this.mAyam.setRotation(MathUtils
								.radToDeg(rotationInRad));
					}

					@Override
					public void onControlClick(
							final AnalogOnScreenControl pAnalogOnScreenControl) {
					}
				});
		// Alpha blending lets the 0.5 alpha make the stick base half transparent.
		analogOnScreenControl.getControlBase().setBlendFunction(
				GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		analogOnScreenControl.getControlBase().setAlpha(0.5f);
		analogOnScreenControl.refreshControlKnobPosition();
		// Attaching the stick to the camera's HUD keeps it fixed on screen and above the scene.
		hud.setChildScene(analogOnScreenControl);

		mCamera.setHUD(hud);
	}

	/**
	 * The player starts at (-35, 490), partly past the left edge, where the left wall has its
	 * block pushed out to x=-100.
	 */
	private void createAyam() {
		this.mAyam = new AnimatedSprite(-35, 490,
				doglagRegion, this.getVertexBufferObjectManager());
		this.mAyam.animate(500);
		// Scale is set before createBoxBody, so the physics box is built from the half-size
		// sprite.
		this.mAyam.setScale(0.5f);

		FixtureDef ayamFixtureDef = PhysicsFactory.createFixtureDef(1, 0.5f,
				0.5f);

		mAyamBody = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
				this.mAyam, BodyDef.BodyType.DynamicBody, ayamFixtureDef);

		// Position follows the body; rotation is left to the control listener.
		this.mPhysicsWorld
				.registerPhysicsConnector(new PhysicsConnector(this.mAyam,
						mAyamBody, true, false));

		this.mScene.attachChild(this.mAyam);
	}

	/**
	 * The sprite is created at x=1200, but the looping modifier drives it from (760, 20) left to
	 * 620, down to y=500 over 3 s, right to 760, and back up over 3 s: 8 s per lap.
	 */
	private void createKuuk() {
		this.mKuuk = new AnimatedSprite(1200, 20, kuukTextureRegion,
				this.getVertexBufferObjectManager());
		this.mKuuk.animate(500);

		final MoveModifier moveLeft = new MoveModifier(1, 760, 620, 20, 20);
		final MoveModifier moveDown = new MoveModifier(3, 620, 620, 20, 500);
		final MoveModifier moveRight = new MoveModifier(1, 620, 760, 500, 500);
		final MoveModifier moveUp = new MoveModifier(3, 760, 760, 500, 20);
		final LoopEntityModifier yposmodifier = new LoopEntityModifier(
				new SequenceEntityModifier(moveLeft, moveDown, moveRight,
						moveUp));
		mKuuk.registerEntityModifier(yposmodifier);

		FixtureDef kuukFixtureDef = PhysicsFactory.createFixtureDef(1, 0.5f,
				0.5f);

		mKuukBody = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
				this.mKuuk, BodyDef.BodyType.DynamicBody, kuukFixtureDef);

		// Both flags are false, so the body never moves the sprite. The enemy's movement comes
		// only from the modifier, and its hit test is the sprite overlap in onCreateScene.
		this.mPhysicsWorld
				.registerPhysicsConnector(new PhysicsConnector(this.mKuuk,
						mKuukBody, false, false));

		this.mScene.attachChild(this.mKuuk);
	}

	/**
	 * The goal is a dynamic body, so the player can push it; linear and angular damping of 10 make
	 * it stop quickly. The connector copies both position and rotation back to the sprite.
	 */
	private void addFinish(final float pX, final float pY) {
		this.finish = new Sprite(pX, pY, goalRegion,
				this.getVertexBufferObjectManager());
		this.finish.setRotation(90);

		FixtureDef finishFixtureDef = PhysicsFactory.createFixtureDef(0.1f,
				0.5f, 0.5f);

		Body finishBody = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
				this.finish, BodyDef.BodyType.DynamicBody, finishFixtureDef);
		finishBody.setLinearDamping(10);
		finishBody.setAngularDamping(10);

		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				this.finish, finishBody, true, true));

		this.mScene.attachChild(this.finish);
	}

	/**
	 * Adds one static rock block. objek only keeps the latest block; the scene and the physics
	 * world hold every other block.
	 */
	private void addObject(final float pX, final float pY) {
		this.objek = new Sprite(pX, pY, this.brushRegion,
				this.getVertexBufferObjectManager());

		FixtureDef objFixtureDef = PhysicsFactory.createFixtureDef(0.1f, 0.5f,
				0.5f);

		Body objBody = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
				this.objek, BodyDef.BodyType.StaticBody, objFixtureDef);
		objBody.setLinearDamping(10);
		objBody.setAngularDamping(10);

		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				this.objek, objBody, true, true));

		this.mScene.attachChild(this.objek);
	}

	/**
	 * Same as addObject but with the bush texture; both kinds are static and block the player the
	 * same way.
	 */
	private void addObject2(final float pX, final float pY) {
		this.objek = new Sprite(pX, pY, this.semakRegion,
				this.getVertexBufferObjectManager());

		FixtureDef objFixtureDef = PhysicsFactory.createFixtureDef(0.1f, 0.5f,
				0.5f);

		Body objBody = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
				this.objek, BodyDef.BodyType.StaticBody, objFixtureDef);
		objBody.setLinearDamping(10);
		objBody.setAngularDamping(10);

		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				this.objek, objBody, true, true));

		this.mScene.attachChild(this.objek);
	}

	/**
	 * Built anew on each back press that opens the menu. Each item grows to 1.1x when selected.
	 */
	protected void createMenuScene() {
		this.menuScene = new MenuScene(this.mCamera);

		final IMenuItem lanjutMenuItem = new ScaleMenuItemDecorator(
				new SpriteMenuItem(LANJUT, this.lanjutRegion,
						this.getVertexBufferObjectManager()), 1.1f, 1);
		menuScene.addMenuItem(lanjutMenuItem);

		
		final IMenuItem ulangMenuItem = new ScaleMenuItemDecorator(
				new SpriteMenuItem(ULANG, this.ulangRegion,
						this.getVertexBufferObjectManager()), 1.1f, 1);
		menuScene.addMenuItem(ulangMenuItem);

		final IMenuItem menuMenuItem = new ScaleMenuItemDecorator(
				new SpriteMenuItem(MENU, this.menuRegion,
						this.getVertexBufferObjectManager()), 1.1f, 1);
		menuScene.addMenuItem(menuMenuItem);

		this.menuScene.buildAnimations();
		// Background drawing is turned off, so the game stays visible behind the menu.
		this.menuScene.setBackgroundEnabled(false);
		this.menuScene.setOnMenuItemClickListener(this);

		// Positions are set after buildAnimations, so they override the animator's layout: a
		// column at x=830 with rows at -5, 80 and 167.
		lanjutMenuItem.setPosition(830, -5);
		ulangMenuItem.setPosition(830, 80);
		menuMenuItem.setPosition(830, 167);
	}

	/**
	 * Blocks are laid about 70 px apart. The right wall has no blocks at y=210 and 280, which
	 * leaves the exit where the goal and arrows sit. Inner columns at x=100, 250, 400, 550, 700
	 * and 850 leave gaps that form the paths.
	 */
	private void addLabirin() {
		// Left Vertical dari CAMERA_WIDTH / CAMERA_HEIGHT
		addObject(-50, 0);
		addObject(-50, 70);
		addObject(-50, 140);
		addObject(-50, 210);
		addObject(-50, 280);
		addObject(-50, 350);
		addObject(-50, 420);
		addObject(-100, 490);
		addObject(-50, 560);
		addObject(-50, 630);

		// right vertical
		addObject(1010, 0);
		addObject(1010, 70);
		addObject(1010, 140);
		addObject(1010, 350);
		addObject(1010, 420);
		addObject(1010, 490);

		// atas
		addObject(30, -50);
		addObject(100, -50);
		addObject(170, -50);
		addObject(240, -50);
		addObject(310, -50);
		addObject(380, -50);
		addObject(450, -50);
		addObject(520, -50);
		addObject(590, -50);
		addObject(660, -50);
		
		addObject(730, -50);
		addObject(800, -50);
		addObject(870, -50);
		addObject(940, -50);
		
		// bawah
		addObject(0, 580);
		addObject(70, 580);
		addObject(140, 580);
		addObject(210, 580);
		addObject(280, 590);
		addObject(350, 590);
		addObject(420, 590);
		addObject(490, 590);
		addObject(560, 590);
		addObject(630, 590);
		addObject(700, 590);
		addObject(770, 590);
		addObject(840, 590);
		addObject(910, 590);
		addObject(980, 590);

		// kondisi 1
		addObject(100, 90);
		addObject(100, 160);
		addObject(100, 230);
		addObject(100, 300); // box
		addObject(100, 370);
		addObject(100, 440);

		addObject(250, 90);
		addObject(250, 160);
		addObject2(250, 300); // semak
		addObject(250, 370);
		addObject(250, 440);
		addObject(320, 440);

		addObject(400, 90);
		addObject(400, 160);
		addObject(470, 160);
		addObject2(400, 230); // semak
		addObject2(400, 370); // semak
		addObject(400, 440);

		addObject(550, 90);
		addObject(550, 160);
		addObject(550, 300); // box
		addObject(550, 370); // box
		addObject2(550, 440); // semak
		addObject2(550, 510); // semak

		addObject2(700, 90); // semak
		addObject(700, 160);
		addObject(700, 230);
		addObject(700, 300); // box
		addObject2(700, 370); // semak
		addObject(700, 440);

		addObject(850, 20);
		addObject(850, 90);
		addObject2(850, 230); // semak
		addObject2(850, 300); // semak
		addObject(850, 370);
		addObject(850, 440);
		addObject(920, 440);
	}

	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene,
			IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY) {
		// Each choice plays drip and vibrates for vibrate_value ms, which is 0 when vibration is
		// off.
		switch (pMenuItem.getID()) {
		case LANJUT:
			
			drip.play();
			v.vibrate(vibrate_value);

			// Resume: back() drops the menu child scene, so the level scene updates again.
			this.menuScene.back();
			return true;
		case ULANG:

			drip.play();
			v.vibrate(vibrate_value);

			// Restart: a new Level5 activity is started and this one closed, so every resource and
			// the countdown begin afresh.
			final Intent ulang = new Intent(this, Level5.class);
			startActivity(ulang);
			finish();

			return true;
		case MENU:
			
			drip.play();
			v.vibrate(vibrate_value);

			// Leave to the LevelGame3 activity and close this level.
			final Intent menu = new Intent(this, LevelGame3.class);
			startActivity(menu);
			finish();

			return true;
		default:
			return false;
		}
	}

	/**
	 * Pauses the music with the game; onResumeGame below resumes it only if it is not already
	 * playing.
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
	 * Ad lifecycle: pause before the base class pauses, resume after it resumes, destroy before
	 * teardown.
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

	@Override
	 public void onBackPressed() {
		// A child scene present means the pause menu is open, so back closes it.
		if (this.mScene.hasChildScene()) {
			menuScene.back();
		} else {
			createMenuScene();
			// Modal flags: draw false keeps the level drawn, update true stops its timers and
			// physics, touch true sends taps only to the menu. The countdown is frozen while the
			// menu is open.
			this.mScene.setChildScene(menuScene, false, true, true);
		}
	}

	/**
	 * Writes one boolean to the default shared preferences; commit writes it at once and its
	 * result is ignored.
	 */
	private void saveBoolean(final String key, final boolean value) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor edit = sp.edit();
		edit.putBoolean(key, value);
		edit.commit();
	}
	
}
