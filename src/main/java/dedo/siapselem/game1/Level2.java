/*
 * Runs level 2 of a food-catching game as an AndEngine activity: the player drags a dog sprite
 * (mAyam) around a 1024x600 scene to touch randomly spawned food, while two sprites on fixed loops
 * (siap, siap2) remove food they touch. onCreateResources loads every texture, sound, music and
 * font, and onCreateScene builds the scene from them and registers timers. A 1-second timer counts
 * durasi down from 60, and a 0.1-second timer checks collisions, the score target and the end
 * conditions. Eating food goes through tambahSkor, which removes the item, updates temp_skor and
 * schedules the next spawn through tambahMakanan. The level ends when time reaches zero or the dog
 * touches one of the two physics bushes, and the result is handed to GameOver before that activity
 * starts.
 */
package dedo.siapselem.game1;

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
import java.util.Random;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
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
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.debug.Debug;

/**
 * Also serves as the click listener for the pause menu that onBackPressed builds and attaches.
 */
public class Level2 extends SimpleBaseGameActivity implements MenuScene.IOnMenuItemClickListener {

	/**
	 * Running score; tambahSkor raises it, the 0.1-second timer compares it with batas_skor, and
	 * it is passed to GameOver when the level ends.
	 */
	int temp_skor;
	/**
	 * Seconds left; onCreateScene sets it to 60 and the 1-second timer lowers it by one per tick,
	 * and the level ends when it reaches 0.
	 */
	int durasi;
	private Music tick;
	/**
	 * Score needed to pass; set to 20 in onCreateScene, matching the fixed "/20" label drawn next
	 * to the score.
	 */
	private int batas_skor;
	// ===========================================================
	// Constants
	// ===========================================================

	private static final int CAMERA_WIDTH = 1024;
	/**
	 * The scene is laid out in this 1024x600 space, and Borders, levelKomplit and the hard-coded
	 * sprite positions all assume it.
	 */
	private static final int CAMERA_HEIGHT = 600;

	// ===========================================================
	// Fields
	// ===========================================================

	private Camera mCamera;

	private Scene mScene;
	private RepeatingSpriteBackground mGrassBackground;
	/**
	 * Player sprite, moved only by touch; it has no physics body, so its contacts are found
	 * through collidesWith in the game-loop timer.
	 */
	private AnimatedSprite mAyam;
	private AnimatedSprite mBalang;
	private AnimatedSprite mJangkrik;
	private AnimatedSprite mUlat;
	/**
	 * Both use siapRegion and move on looping paths; a contact with a food item removes that item
	 * through tambahSkor with a negative code.
	 */
	private AnimatedSprite siap;
	private AnimatedSprite siap2;

	private PhysicsWorld mPhysicsWorld;
	private TextureRegion komplitRegion;
	private TextureRegion menuRegion;
	private TextureRegion ulangRegion;
	private TextureRegion kayuRegion;
	private TextureRegion lanjutRegion;

	private TiledTextureRegion doglagRegion;
	private TiledTextureRegion balangRegion;
	private TiledTextureRegion jangkrikRegion;
	private TextureRegion semakRegion;
	private TextureRegion semak2Region;
	private TextureRegion matiRegion;
	private TiledTextureRegion ulatRegion;
	private TextureRegion plus1Region;
	private TextureRegion plus2Region;
	private TextureRegion plus3Region;

	private TiledTextureRegion siapselemRegion;

	private TiledTextureRegion siapRegion;

	private BitmapTextureAtlas komplitTexture;
	private BitmapTextureAtlas menuTexture;
	private BitmapTextureAtlas ulangTexture;
	private BitmapTextureAtlas lanjutTexture;
	private BitmapTextureAtlas semakTexture;
	private BitmapTextureAtlas semak2Texture;
	private BitmapTextureAtlas matiTexture;
	private BitmapTextureAtlas kayuTexture;
	private BitmapTextureAtlas plusTexture;

	private BuildableBitmapTextureAtlas doglagTextureAtlas;
	private BuildableBitmapTextureAtlas siapselemTextureAtlas;
	private BuildableBitmapTextureAtlas jangkrikTextureAtlas;
	private BuildableBitmapTextureAtlas balangTextureAtlas;
	private BuildableBitmapTextureAtlas ulatTextureAtlas;

	private BuildableBitmapTextureAtlas siapTextureAtlas;

	/**
	 * Holds the body of whichever food item was spawned last, whatever its kind, since every
	 * branch of tambahMakanan writes to it.
	 */
	private Body mBalangBody;
	private Sound munch;

	private Sound ow;
	private Sound drip;
	private Vibrator v;
	Font font;
	Font font2;
	Text time;
	Text skor;
	Text batas;
	private Music bgMusic;
	private Sound berhasil;

	/**
	 * Stays null until the score first reaches the target; levelKomplit assigns it and nothing
	 * resets it, so the banner and the success sound play at most once.
	 */
	private Sprite komplit;

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	protected void onSetContentView() {

		// Builds the render surface by hand rather than calling super, so the game view and an ad
		// banner can share one FrameLayout.
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		this.mRenderSurfaceView.setRenderer(this.mEngine, this);

		FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams(
				(ViewGroup.MarginLayoutParams) SimpleBaseGameActivity.createSurfaceViewLayoutParams());
		adView = new AdView(this);

		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

		// The emulator is registered as a test device, so emulator runs get test ads.
		AdRequest adrequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
		adView.loadAd(adrequest);

		FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

		final FrameLayout frameLayout = new FrameLayout(this);
		final FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

		// The surface is added first and the ad second, so the banner is drawn over the bottom
		// centre of the game.
		frameLayout.addView(mRenderSurfaceView, surfaceViewLayoutParams);
		frameLayout.addView(adView, adViewLayoutParams);

		this.setContentView(frameLayout, frameLayoutLayoutParams);
	}

	@Override
	public EngineOptions onCreateEngineOptions() {

		// The vibrator is fetched here because the engine calls this before onCreateScene, and the
		// scene's timers and menu call v.vibrate.
		v = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// Fullscreen, landscape following the sensor, with FillResolutionPolicy stretching the
		// 1024x600 camera to fill the whole screen.
		EngineOptions engineOptions = new EngineOptions(true,
				ScreenOrientation.LANDSCAPE_SENSOR, new FillResolutionPolicy(),
				this.mCamera);
		engineOptions.getAudioOptions().setNeedsSound(true);
		engineOptions.getTouchOptions().setNeedsMultiTouch(true);
		engineOptions.getAudioOptions().setNeedsMusic(true);
		return engineOptions;
	}

	@Override
	public void onCreateResources() {
		/* Load Font/Textures. */

		/*
		 * komplit
		 */
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		// Each plain atlas is sized to hold one image, and the region is cut from it at the given
		// offset.
		this.komplitTexture = new BitmapTextureAtlas(
				this.getTextureManager(), 335, 37);

		this.komplitRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.komplitTexture, this,
						"berhasil.png", 0, 0);

		this.komplitTexture.load();

		/*
		 * semak
		 */
		this.semakTexture = new BitmapTextureAtlas(
				this.getTextureManager(), 176, 120);

		this.semakRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.semakTexture, this, "semak.png", 1, 0);

		this.semakTexture.load();

		this.semak2Texture = new BitmapTextureAtlas(
				this.getTextureManager(), 176, 120);

		this.semak2Region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.semak2Texture, this, "kaktus.png", 1, 0);

		this.semak2Texture.load();

		// DOG
		this.matiTexture = new BitmapTextureAtlas(
				this.getTextureManager(), 125, 106);

		this.matiRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.matiTexture, this, "doglag_mati.png", 1,
						0);

		this.matiTexture.load();

		/*
		 * tambah skor
		 */
		this.plusTexture = new BitmapTextureAtlas(this.getTextureManager(),
				228, 56);

		// The three score badges share one 228x56 atlas, placed side by side at x = 0, 76 and 152,
		// so each gets a 76-pixel-wide slot.
		this.plus1Region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.plusTexture, this, "+1.png", 0, 0);
		this.plus2Region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.plusTexture, this, "+2.png", 76, 0);

		this.plus3Region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.plusTexture, this, "+3.png", 152, 0);

		this.plusTexture.load();

		/*
		 * Popup
		 */
		this.lanjutTexture = new BitmapTextureAtlas(this.getTextureManager(),
				205, 97);

		this.lanjutRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.lanjutTexture, this,
						"lanjut_game.png", 1, 0);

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

		this.kayuTexture = new BitmapTextureAtlas(this.getTextureManager(),
				205, 97);

		this.kayuRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.kayuTexture, this, "kayu_waktu.png", 1, 0);

		this.kayuTexture.load();

		// Background
		this.mGrassBackground = new RepeatingSpriteBackground(CAMERA_WIDTH,
				CAMERA_HEIGHT, this.getTextureManager(),
				AssetBitmapTextureAtlasSource.create(this.getAssets(),
						"gfx/background_grass.png"),
				this.getVertexBufferObjectManager());

		// Character
		this.doglagTextureAtlas = new BuildableBitmapTextureAtlas(
				this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
		// Each character sheet is split into 2 columns by 1 row, giving two animation frames that
		// animate() later alternates.
		this.doglagRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.doglagTextureAtlas, this,
						"doglag2.png", 2, 1);
		try {
			// Packs the sheet into the buildable atlas with no border or spacing and 1 pixel of
			// padding; if the build fails the error is only logged and the region is not usable.
			this.doglagTextureAtlas
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 0, 1));
			this.doglagTextureAtlas.load();
		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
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

		// MAKANAN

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
		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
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
		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}

		// SFX
		/* Load the sounds. */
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

		FontFactory.setAssetBasePath("font/");
		// Three sizes of the same typeface: font (50) for the countdown, font2 (40) for the score
		// and level label, font3 (25) for the instructions.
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
				.createTiledFromAsset(this.siapTextureAtlas, this,
						"siap3.png", 2, 1);
		try {
			this.siapTextureAtlas
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 0, 1));
			this.siapTextureAtlas.load();
		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}

		// MUSIC
		MusicFactory.setAssetBasePath("mfx/");

		try {
			this.bgMusic = MusicFactory.createMusicFromAsset(this.mEngine
					.getMusicManager(), this, "game1.mid");
			// Looping is set here, so bgMusic.play() at the end of onCreateScene keeps the track
			// running until paused.
			this.bgMusic.setLooping(true);
		} catch (final IOException e) {
			Debug.e(e);
		}
		
		try {
			this.tick = MusicFactory.createMusicFromAsset(this.mEngine
					.getMusicManager(), this, "tick.mp3");
			// Also looping, so once the countdown calls play() the tick keeps going on its own.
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
		// Reset each time the scene is built, which happens again when ULANG restarts this
		// activity.
		this.durasi = 60;
		this.batas_skor = 20;
		this.mEngine.registerUpdateHandler(new FPSLogger());

		this.mScene = new Scene();
		this.mScene.setBackground(this.mGrassBackground);

		// KARAKTER
		this.mPhysicsWorld = new FixedStepPhysicsWorld(30, new Vector2(0,
				0), false, 8, 1);
		this.mScene.registerUpdateHandler(this.mPhysicsWorld);

		// Decorative animated sprite in the lower right, flipped to face left; it takes no part in
		// the game logic.
		final AnimatedSprite siapselem = new AnimatedSprite(900, 450,
				this.siapselemRegion, this.getVertexBufferObjectManager());
		siapselem.animate(1000);
		siapselem.setScale(1.2f);
		siapselem.setFlippedHorizontal(true);
		this.mScene.attachChild(siapselem);

		final Text petunjuk = new Text(430, 10, font3, "JADILAH DOGLAGAN DAN", this.getVertexBufferObjectManager());
		mScene.attachChild(petunjuk);
		
		final Text petunjuk2 = new Text(430, 40, font3, "DAPATKAN MAKANAN SEBANYAK-BANYAKNYA !", this.getVertexBufferObjectManager());
		mScene.attachChild(petunjuk2);

		final Text lv = new Text(30, 530, font2, "LEVEL 2", this.getVertexBufferObjectManager());
		mScene.attachChild(lv);
				
		// The border walls, bushes, first food item and player are added here; tambahSemak2 and
		// tambahSemak3 set semak1 and semak2, which the game loop checks for contact.
		Borders();

		tambahSemak2(400, 100);
		tambahSemak3(400, 350);
		tambahMakanan();
		tambahAyam();

		// Countdown: each tick shows durasi and then lowers it, so the first tick shows 60 and the
		// sixtieth shows 1 and leaves durasi at 0.
		this.mScene.registerUpdateHandler(new TimerHandler(1f, true,
				new ITimerCallback() {
					@Override
					public void onTimePassed(
							final TimerHandler pTimerHandler) {

						time.setText("" + durasi);
						pTimerHandler.reset();

						durasi--;

						// From the tick that shows 6 and lowers durasi to 5 onward, each tick
						// vibrates for vibrate_value milliseconds and calls tick.play().
						if (durasi <= 5) {
							v.vibrate(vibrate_value);
							tick.play();
						}
					}
				}));

		this.mScene.registerUpdateHandler(new TimerHandler(15f, true,
				new ITimerCallback() {
					@Override
					public void onTimePassed(
							final TimerHandler pTimerHandler) {
					}
				}));
		
		// Moves clockwise around the rectangle x 50..900, y 40..500: right over 6 s, down over 3
		// s, left over 6 s, up over 3 s, so one loop takes 18 s.
		siap = new AnimatedSprite(10, 10, this.siapRegion,
				this.getVertexBufferObjectManager());
		siap.animate(500);
		siap.setScale(0.85f);

		MoveModifier moveright = new MoveModifier(6,
				50, 900, 40, 40);
		MoveModifier movedown = new MoveModifier(3,
				900, 900, 40, 500);
		MoveModifier moveleft = new MoveModifier(6,
				900, 50, 500, 500);
		MoveModifier moveup = new MoveModifier(3,
				50, 50, 500, 40);
		LoopEntityModifier yposmodifier = null;
		yposmodifier = new LoopEntityModifier(
				new SequenceEntityModifier(moveright, movedown, moveleft,
						moveup));
		siap.registerEntityModifier(yposmodifier);

		this.mScene.attachChild(siap);

		// Crosses back and forth along y = 250 between x 50 and 900, 8 s each way.
		siap2 = new AnimatedSprite(10, 250,
				this.siapRegion, this.getVertexBufferObjectManager());
		siap2.animate(500);
		siap2.setScale(0.85f);

		MoveModifier moveright1 = new MoveModifier(8,
				50, 900, 250, 250);

		MoveModifier moveleft1 = new MoveModifier(8,
				900, 50, 250, 250);
		LoopEntityModifier yposmodifier1 = null;
		yposmodifier1 = new LoopEntityModifier(				new SequenceEntityModifier(moveright1, moveleft1));
		siap2.registerEntityModifier(yposmodifier1);

		this.mScene.attachChild(siap2);
		
		// ganti makanan
		this.mScene.registerUpdateHandler(new TimerHandler(6, true,
				new ITimerCallback() {
					@Override
					public void onTimePassed(
							final TimerHandler pTimerHandler) {

						if (mBalang != null) {
							final Engine.EngineLock engineLock = mEngine
									.getEngineLock();
							engineLock.lock();

							mScene.detachChild(mBalang);
							mBalang.dispose();
							mBalang = null;

							engineLock.unlock();
							tambahMakanan();
						} else if (mJangkrik != null) {
							final Engine.EngineLock engineLock = mEngine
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

		// Main game loop, run every 0.1 s: end of time, score target, food contacts and bush
		// contact, in that order.
		this.mScene.registerUpdateHandler(new TimerHandler(.1f, true,
				new ITimerCallback() {
					@Override
					public void onTimePassed(
							final TimerHandler pTimerHandler) {

						// Passes score and level number to GameOver, starts it and unregisters
						// this loop so the end sequence runs once.
						if (durasi == 0) {
							GameOver.getSkor(temp_skor);
							GameOver.Level(2);
							Intent over = new Intent(Level2.this,
									GameOver.class);
							startActivity(over);
							finish();
							mScene.unregisterUpdateHandler(pTimerHandler);
							
							// Gagal receives false when the target was met and true otherwise.
							if (temp_skor >= batas_skor) {
								GameOver.Gagal(false);
							} else {
								GameOver.Gagal(true);
							}
						}

						// Runs on every tick while the score is at or above 20, so the "G1_L3"
						// preference is written repeatedly; the komplit check limits the banner
						// and sound to the first time.
						if (temp_skor >= batas_skor) {
							saveBoolean("G1_L3", false);
							
							if (komplit == null) {
								levelKomplit();
								berhasil.play();
							}
						}

						// Player contacts score by kind: crayfish 3, cricket 2, caterpillar 1,
						// each with a munch sound and a vibration.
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

						// Contacts between the moving sprites and food use the negative codes,
						// which remove the item and schedule a new spawn.
						if (siap.collidesWith(mUlat)) {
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

						// Touching either physics bush ends the level: results are handed to
						// GameOver first, then the death animation plays and GameOver starts 2
						// seconds later.
						if (mAyam.collidesWith(semak1)
								|| mAyam.collidesWith(semak2)) {

							GameOver.getSkor(temp_skor);
							GameOver.Level(2);
							
							if (temp_skor >= batas_skor) {
								GameOver.Gagal(false);
							} else {
								GameOver.Gagal(true);
							}							

							float x = mAyam.getX();
							float y = mAyam.getY();

							// mati stays non-null after the first contact, so the detach, sound
							// and delayed GameOver start happen only once even though the loop
							// keeps running.
							if (mati == null) {
								mati(x, y);
								ow.play();
								// Only vibrates when the vibration setting is on, since
								// vibrate_value is 0 when it is off.
								if (vibrate_value != 0)
								v.vibrate(100);

							mScene.detachChild(mAyam);

							mScene.registerUpdateHandler(new TimerHandler(2,
									new ITimerCallback() {
										@Override
										public void onTimePassed(
												final TimerHandler pTimerHandler) {

											Intent over = new Intent(
													Level2.this,
													GameOver.class);
											startActivity(over);
											finish();
										}
									}));
							}
							
						}
					}
				}));

		// A decorative row of bushes along the bottom edge, 100 px apart from x = -40 to 1060;
		// they have no bodies and no collision checks.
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

		// SKOR

		final Sprite kayu = new Sprite(0, -10,
				kayuRegion, this.getVertexBufferObjectManager());
		// Two wooden planks behind the countdown and score texts at the top left.
		mScene.attachChild(kayu);

		final Sprite kayu2 = new Sprite(210, -10,
				kayuRegion, this.getVertexBufferObjectManager());
		mScene.attachChild(kayu2);

		// Shows "GO!" until the countdown timer's first tick replaces it with the seconds left.
		time = new Text(60, 10, font, "GO!",
				new TextOptions(HorizontalAlign.LEFT),
				this.getVertexBufferObjectManager());
		mScene.attachChild(time);

		skor = new Text(240, 20, font2, "00", new TextOptions(
				HorizontalAlign.LEFT), this.getVertexBufferObjectManager());
		mScene.attachChild(skor);
	
		batas = new Text(310, 20, font2, "/20", new TextOptions(HorizontalAlign.LEFT), this.getVertexBufferObjectManager());
		mScene.attachChild(batas);
		
		SharedPreferences SP = PreferenceManager
				.getDefaultSharedPreferences(getBaseContext());
		// The "SOUND" preference defaults to true. When it is on, only ow, munch and bgMusic get
		// volumes set here; when it is off, every sound and music object is muted.
		cek_sound = SP.getBoolean("SOUND", true);

		if (cek_sound) {
			ow.setVolume(0.5f);
			munch.setVolume(1);
			bgMusic.setVolume(0.5f);
		} else {
			ow.setVolume(0);
			munch.setVolume(0);
			bgMusic.setVolume(0);
			tick.setVolume(0);
			drip.setVolume(0);
			berhasil.setVolume(0);
		}

		bgMusic.play();
		
		SharedPreferences SP2 = PreferenceManager
				.getDefaultSharedPreferences(getBaseContext());
		// The "GETAR" preference defaults to true; it sets vibrate_value to 100 ms, or 0 ms when
		// off. The timers read it only after this method returns.
		cek_getar = SP2.getBoolean("GETAR", true);

		if (cek_getar) {
			vibrate_value = 100;
		} else {
			vibrate_value = 0;
		}
		
		return this.mScene;
	}

	/**
	 * Shows the level-complete banner once the score target is reached.
	 */
	private void levelKomplit() {

		komplit = new Sprite(0, 0, komplitRegion,
				this.getVertexBufferObjectManager());
		komplit.setScale(1.5f);
		// Centres the banner by its unscaled region size, e.g. a 335x37 region gives x = 512 -
		// 167.5 = 344.5 and y = 300 - 18.5 = 281.5.
		komplit.setPosition(CAMERA_WIDTH / 2 - komplitRegion.getWidth() / 2,
				CAMERA_HEIGHT / 2 - komplitRegion.getHeight() / 2);

		// Slides the banner up toward y = 150 over 2 s, but the timer below detaches it after 1.5
		// s.
		komplit.registerEntityModifier(new MoveModifier(2, komplit.getX(),
				komplit.getX(), komplit.getY(), 150));
		mScene.attachChild(komplit);

		this.mScene.registerUpdateHandler(new TimerHandler(1.5f,
				new ITimerCallback() {
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						mScene.detachChild(komplit);

					}
				}));
	}

	/**
	 * Adds a scaled bush that is only scenery, with no physics body.
	 */
	private void tambahSemak(int x, int y) {

		final Sprite semak = new Sprite(x, y,
				semakRegion, getVertexBufferObjectManager());
		semak.setScale(0.75f);
		mScene.attachChild(semak);
	}

	Sprite semak1;

	/**
	 * Creates the first deadly bush: a static box body sized from the sprite and connected to it,
	 * with the sprite kept in semak1 for the game loop's contact test.
	 */
	private void tambahSemak2(int x, int y) {

		semak1 = new Sprite(x, y, semak2Region,
				getVertexBufferObjectManager());
		semak1.setScale(0.75f);

		final FixtureDef objFixtureDef = PhysicsFactory.createFixtureDef(0.1f,
				0.5f, 0.5f);
		final Body objBody = PhysicsFactory.createBoxBody(mPhysicsWorld,
				semak1, BodyDef.BodyType.StaticBody, objFixtureDef);

		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(semak1,
				objBody, true, true));
		mScene.attachChild(semak1);
	}

	Sprite semak2;
	Sprite plus;
	Sprite option;

	/**
	 * Same as tambahSemak2 but for the second deadly bush, stored in semak2; both use the cactus
	 * region.
	 */
	private void tambahSemak3(int x, int y) {

		semak2 = new Sprite(x, y, semak2Region,
				getVertexBufferObjectManager());
		semak2.setScale(0.75f);

		final FixtureDef objFixtureDef = PhysicsFactory.createFixtureDef(0.1f,
				0.5f, 0.5f);
		final Body objBody = PhysicsFactory.createBoxBody(mPhysicsWorld,
				semak2, BodyDef.BodyType.StaticBody, objFixtureDef);

		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(semak2,
				objBody, true, true));
		mScene.attachChild(semak2);
	}

	/**
	 * Creates the player sprite; a touch on it moves the sprite so its centre sits under the
	 * finger.
	 */
	private void tambahAyam() {

		this.mAyam = new AnimatedSprite(900, 100,
				this.doglagRegion, this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				// Position is the top-left corner, so half the width and height are subtracted to
				// centre the sprite on the touch point.
				this.setPosition(pSceneTouchEvent.getX() - this.getWidth() / 2, pSceneTouchEvent.getY() - this.getHeight() / 2);
			
				return true;
			}
		};
		mAyam.animate(1000);
		mAyam.setScale(0.85f);
		mScene.registerTouchArea(mAyam);
		// Keeps later move events bound to the dog after the finger goes down on it, so a fast
		// drag does not lose the sprite when the finger slips past its edge.
		mScene.setTouchAreaBindingOnActionDownEnabled(true);
		
		mScene.attachChild(mAyam);

	}

	int opti;

	private Font font3;

	/**
	 * Spawns one food item at a random target point and records its kind in opti, which Skor later
	 * reads to choose the badge.
	 */
	private void tambahMakanan() {

		int minX = 50;
		Random r = new Random();
		// nextInt(901) gives 0..900, so x falls in 50..950; likewise y falls in 50..550.
		float x = r.nextInt(901) + minX;

		int minY = 50;
		float y = r.nextInt(501) + minY;

		int min = 1;
		// opti is 1..4: 3 spawns a crayfish, 2 a cricket, and both 1 and 4 spawn a caterpillar, so
		// caterpillars come up half the time.
		opti = r.nextInt(4) + min;

		if (opti == 3) {
			// The crayfish flies in from below the left edge, (-100, 610), to the target in 0.5 s.
			mBalang = new AnimatedSprite(-100, 610,
					this.balangRegion, this.getVertexBufferObjectManager());
			mBalang.setScale(0.75f);
			mBalang.registerEntityModifier(new MoveModifier(.5f, -100, x, 610,
					y));
			mBalang.animate(1000);

			final FixtureDef balangFixtureDef = PhysicsFactory
					.createFixtureDef(1f, 0.5f, 0.5f);
			mBalangBody = PhysicsFactory.createBoxBody(mPhysicsWorld, mBalang,
					BodyDef.BodyType.DynamicBody, balangFixtureDef);

			// Both update flags are false, so the body does not drive the sprite and the
			// MoveModifier alone sets where it is drawn.
			mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
					mBalang, mBalangBody, false, false));
			mScene.attachChild(mBalang);

		} else if (opti == 2) {
			mJangkrik = new AnimatedSprite(-100, 610,
					this.jangkrikRegion, this.getVertexBufferObjectManager());
			mJangkrik.setScale(0.75f);
			// The cricket flies in from the bottom right (x 1124) to the target in 0.5 s.
			mJangkrik.registerEntityModifier(new MoveModifier(.5f, 1124, x,
					610, y));
			mJangkrik.animate(1000);

			final FixtureDef jangkrikFixtureDef = PhysicsFactory
					.createFixtureDef(1f, 0.5f, 0.5f);
			mBalangBody = PhysicsFactory.createBoxBody(mPhysicsWorld,
					mJangkrik, BodyDef.BodyType.DynamicBody, jangkrikFixtureDef);

			mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
					mJangkrik, mBalangBody, false, false));
			mScene.attachChild(mJangkrik);
		} else if (opti == 1) {
			mUlat = new AnimatedSprite(-100, 610,
					this.ulatRegion, this.getVertexBufferObjectManager());
			mUlat.setScale(0.75f);
			// The caterpillar crawls horizontally from x 1000 at the target height, taking 30 s to
			// reach x.
			mUlat.registerEntityModifier(new MoveModifier(30, 1000, x, y, y));
			mUlat.animate(800);

			final FixtureDef jangkrikFixtureDef = PhysicsFactory
					.createFixtureDef(1f, 0.5f, 0.5f);
			mBalangBody = PhysicsFactory.createBoxBody(mPhysicsWorld, mUlat,
					BodyDef.BodyType.DynamicBody, jangkrikFixtureDef);

			mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(mUlat,
					mBalangBody, false, false));
			mScene.attachChild(mUlat);
		} else {
			// The opti 4 caterpillar is mirrored, slightly larger, and crawls from x -20 instead.
			mUlat = new AnimatedSprite(-100, 610,
					this.ulatRegion, this.getVertexBufferObjectManager());
			mUlat.setFlippedHorizontal(true);
			mUlat.setScale(0.85f);
			mUlat.registerEntityModifier(new MoveModifier(30, -20, x, y, y));
			mUlat.animate(800);

			final FixtureDef jangkrikFixtureDef = PhysicsFactory
					.createFixtureDef(1f, 0.5f, 0.5f);
			mBalangBody = PhysicsFactory.createBoxBody(mPhysicsWorld, mUlat,
					BodyDef.BodyType.DynamicBody, jangkrikFixtureDef);

			mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(mUlat,
					mBalangBody, false, false));
			mScene.attachChild(mUlat);
		}

	}

	/**
	 * Shows a +3, +2 or +1 badge at the given point, chosen by opti, the kind of the most recently
	 * spawned item.
	 */
	private void Skor(float x, float y) {

		if (opti == 3) {

			plus = new Sprite(x, y, this.plus3Region,
					this.getVertexBufferObjectManager());

			// The badge rises 60 px over 1 s and then moves to (230, -50) near the score display
			// over 0.2 s.
			MoveModifier atas = new MoveModifier(1, x, x, y, y - 60);
			MoveModifier hilang = new MoveModifier(0.2f, x, 230, y - 60, -50);

			SequenceEntityModifier yposmodifier = null;

			yposmodifier = new SequenceEntityModifier(atas, hilang);
			plus.registerEntityModifier(yposmodifier);

			mScene.attachChild(plus);
		} else if (opti == 2) {

			plus = new Sprite(x, y, this.plus2Region,
					this.getVertexBufferObjectManager());

			MoveModifier atas = new MoveModifier(1, x, x, y, y - 60);
			MoveModifier hilang = new MoveModifier(0.2f, x, 230, y - 60, -50);

			SequenceEntityModifier yposmodifier = null;

			yposmodifier = new SequenceEntityModifier(atas, hilang);
			plus.registerEntityModifier(yposmodifier);

			mScene.attachChild(plus);
		} else {

			plus = new Sprite(x, y, this.plus1Region,
					this.getVertexBufferObjectManager());

			MoveModifier atas = new MoveModifier(1, x, x, y, y - 60);
			MoveModifier hilang = new MoveModifier(0.2f, x, 230, y - 60, -50);

			SequenceEntityModifier yposmodifier = null;

			yposmodifier = new SequenceEntityModifier(atas, hilang);
			plus.registerEntityModifier(yposmodifier);

			mScene.attachChild(plus);
		}

	}

	Sprite mati;

	/**
	 * Shows the dog's death sprite at the dog's last position and floats it 200 px up over 2.5 s.
	 */
	private void mati(float x, float y) {

		mati = new Sprite(x, y, this.matiRegion,
				this.getVertexBufferObjectManager());

		mati.registerEntityModifier(new MoveModifier(2.5f, x, x, y, y - 200));
		mati.setScale(0.85f);
		mScene.attachChild(mati);

	}

	/**
	 * Applies one food contact. Positive codes 1..3 are the player's catches and show a badge 40
	 * px right of the dog; negative codes are contacts with the moving sprites. Every code nulls
	 * the matching field after disposing it, holding the engine lock as the other removal sites
	 * do.
	 */
	private void tambahSkor(int cek) {

		if (cek == 3) {

			Skor(mAyam.getX() + 40, mAyam.getY());
			temp_skor += 3;

			final Engine.EngineLock engineLock = mEngine.getEngineLock();
			engineLock.lock();

			mScene.detachChild(mBalang);
			mBalang.dispose();
			mBalang = null;

			engineLock.unlock();
		} else if (cek == 2) {

			Skor(mAyam.getX() + 40, mAyam.getY());
			temp_skor += 2;

			final Engine.EngineLock engineLock = mEngine.getEngineLock();
			engineLock.lock();

			mScene.detachChild(mJangkrik);
			mJangkrik.dispose();
			mJangkrik = null;

			engineLock.unlock();

		} else if (cek == 1) {

			Skor(mAyam.getX() + 40, mAyam.getY());
			temp_skor += 1;

			final Engine.EngineLock engineLock = mEngine.getEngineLock();
			engineLock.lock();

			mScene.detachChild(mUlat);
			mUlat.dispose();
			mUlat = null;

			engineLock.unlock();

		} else if (cek == -1) {

			// For the negative codes the matching food item is removed just as for a catch, and
			// the score value is left as it is.
			if (temp_skor > 0) {
				temp_skor += 0;
			}

			final Engine.EngineLock engineLock = mEngine.getEngineLock();
			engineLock.lock();

			mScene.detachChild(mUlat);
			mUlat.dispose();
			mUlat = null;

			engineLock.unlock();

		} else if (cek == -2) {

			if (temp_skor > 1) {
				temp_skor += 0;
			}

			final Engine.EngineLock engineLock = mEngine.getEngineLock();
			engineLock.lock();

			mScene.detachChild(mJangkrik);
			mJangkrik.dispose();
			mJangkrik = null;

			engineLock.unlock();

		} else if (cek == -3) {

			if (temp_skor > 2) {
				temp_skor += 0;
			}

			final Engine.EngineLock engineLock = mEngine.getEngineLock();
			engineLock.lock();

			mScene.detachChild(mBalang);
			mBalang.dispose();
			mBalang = null;

			engineLock.unlock();
		}

		// The score text is refreshed 0.7 s later instead of at once.
		this.mScene.registerUpdateHandler(new TimerHandler(.7f,
				new ITimerCallback() {
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						skor.setText(temp_skor + "");
					}
				}));

		// The next food item appears 0.5 s after this one was removed.
		this.mScene.registerUpdateHandler(new TimerHandler(.5f,
				new ITimerCallback() {
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {

						tambahMakanan();
					}
				}));

		this.mScene.registerUpdateHandler(new TimerHandler(.5f,
				new ITimerCallback() {
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {

					}
				}));

	}

	/**
	 * Builds four thin static walls just outside the visible area: bottom at y = 630, top at y =
	 * -30 (600 / 20), left at x = -30 (1024 / 34 in integer division), right at x = 1054.
	 */
	private void Borders() {
		final VertexBufferObjectManager vertexBufferObjectManager = this
				.getVertexBufferObjectManager();
		final Rectangle bottomOuter = new Rectangle(0, CAMERA_HEIGHT + 30,
				CAMERA_WIDTH, 2, vertexBufferObjectManager);
		final Rectangle topOuter = new Rectangle(0, -CAMERA_HEIGHT / 20,
				CAMERA_WIDTH, 2, vertexBufferObjectManager);
		final Rectangle leftOuter = new Rectangle(-CAMERA_WIDTH / 34, 0, 2,
				CAMERA_HEIGHT, vertexBufferObjectManager);
		final Rectangle rightOuter = new Rectangle(CAMERA_WIDTH + 30, 0, 2,
				CAMERA_HEIGHT, vertexBufferObjectManager);

		final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0,
				0.5f, 0.5f);
		PhysicsFactory.createBoxBody(this.mPhysicsWorld, bottomOuter,
				BodyDef.BodyType.StaticBody, wallFixtureDef);
		PhysicsFactory.createBoxBody(this.mPhysicsWorld, topOuter,
				BodyDef.BodyType.StaticBody, wallFixtureDef);
		PhysicsFactory.createBoxBody(this.mPhysicsWorld, leftOuter,
				BodyDef.BodyType.StaticBody, wallFixtureDef);
		PhysicsFactory.createBoxBody(this.mPhysicsWorld, rightOuter,
				BodyDef.BodyType.StaticBody, wallFixtureDef);

		this.mScene.attachChild(bottomOuter);
		this.mScene.attachChild(topOuter);
		this.mScene.attachChild(leftOuter);
		this.mScene.attachChild(rightOuter);
	}

	// ===========================================================
	// Methods
	// ===========================================================

	@Override
	public synchronized void onPauseGame() {
		// Pauses both tracks, including the looping countdown tick.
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
		// Only bgMusic is resumed here; the tick starts again through the countdown's next play()
		// call if time is still at 5 or below.
		super.onResumeGame();
		if (this.bgMusic != null && !this.bgMusic.isPlaying()) {
			this.bgMusic.resume();
		}
	}

	@Override
	public void onPause() {
		// The ad banner follows the activity lifecycle: paused before super.onPause, resumed after
		// super.onResume, destroyed before super.onDestroy.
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

		// Back toggles the pause menu: if a child scene is shown it is closed, otherwise a new
		// menu is built and attached as a modal child scene, which stops the main scene's updates.
		if (this.mScene.hasChildScene())
		// Remove the menu and reset it.
		{
			this.menuScene.back();
		} else {
			// Attach the menu.
			this.createMenuScene();
			this.mScene.setChildScene(this.menuScene, false, true, true);
		}

	}

	protected static final int LANJUT = 1;
	protected static final int ULANG = 2;
	protected static final int MENU = 4;
	protected MenuScene menuScene;
	protected static final int TUTORIAL = 3;
	protected static final int KELUAR = 5;

	private AdView adView;

	private int vibrate_value;

	private boolean cek_sound;

	private boolean cek_getar;

	/**
	 * Builds a fresh pause menu with continue, restart and main-menu items that grow to 1.1x when
	 * pressed; onBackPressed rebuilds it on each open.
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

		this.menuScene.setBackgroundEnabled(false);

		this.menuScene.setOnMenuItemClickListener(this);
		
		// Positions are set after buildAnimations, stacking the three items down the right side of
		// the screen.
		lanjutMenuItem.setPosition(830, -5);
		ulangMenuItem.setPosition(830, 80);
		menuMenuItem.setPosition(830, 167);
	}

	@Override
	public boolean onMenuItemClicked(final MenuScene pMenuScene,
			final IMenuItem pMenuItem, final float pMenuItemLocalX,
			final float pMenuItemLocalY) {
		// LANJUT closes the menu, ULANG starts a new Level2 and finishes this one, MENU opens
		// LevelGame1 and finishes this one; each plays a click sound and vibrates first.
		switch (pMenuItem.getID()) {
		case LANJUT:
			drip.play();
			v.vibrate(vibrate_value);
			this.menuScene.back();
			return true;

		case ULANG:
			
			drip.play();
			v.vibrate(vibrate_value);
			
			Intent ulang = new Intent(this, Level2.class);
			startActivity(ulang);
			finish();
			
			return true;

		
		case MENU:
			drip.play();
			v.vibrate(vibrate_value);
			
			Intent menu = new Intent(this, LevelGame1.class);
			startActivity(menu);
			finish();

			return true;

		default:
			return false;
		}
	}
	
	/**
	 * Writes one boolean to the default shared preferences; commit() writes synchronously on the
	 * calling thread.
	 */
	private void saveBoolean(String key, boolean value) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean(key, value);
        edit.commit();
    }
	
}
