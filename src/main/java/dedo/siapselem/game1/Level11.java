/*
 * Runs one timed round of a top-down collecting game on AndEngine with Box2D physics, shown under
 * an AdMob banner. onCreateResources loads every texture, sound, font and music track, and
 * onCreateScene then builds the world from them: walls, two static obstacles, the joystick-steered
 * mAyam body, a roaming siap sprite and one randomly chosen food sprite. Three repeating timers
 * drive play: a 1-second countdown on durasi, a 6-second respawn of an uneaten mBalang or
 * mJangkrik, and a 0.1-second check for time-out, the score target, food pickups and obstacle
 * hits. The timer callbacks and tambahSkor share temp_skor, durasi, opti and the food sprite
 * fields. The back key overlays a menu scene whose items resume, restart the activity or open
 * LevelGame1.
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
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.debug.Debug;
import org.andengine.util.math.MathUtils;

/**
 * SimpleBaseGameActivity calls onCreateEngineOptions, onCreateResources and onCreateScene in that
 * order, so each one may rely on the fields set by the one before it. The class is also the click
 * listener for the back-key menu.
 */
public class Level11 extends SimpleBaseGameActivity implements IOnMenuItemClickListener {

	// ===========================================================
	// Constants
	// ===========================================================

	private static final int CAMERA_WIDTH = 1024;
	/**
	 * Every position in this class is in this fixed 1024x600 camera space, and
	 * FillResolutionPolicy stretches that space to the real screen.
	 */
	private static final int CAMERA_HEIGHT = 600;

	// ===========================================================
	// Fields
	// ===========================================================

	private BitmapTextureAtlas mOnScreenControlTexture;
	/**
	 * The joystick base and knob share mOnScreenControlTexture: the base sits at x=1 and the knob
	 * at x=181 in the 361-pixel-wide atlas.
	 */
	private TextureRegion mOnScreenControlBaseTextureRegion;
	private TextureRegion mOnScreenControlKnobTextureRegion;
	
	/**
	 * semak1 and semak2 each get a static physics body, and the 0.1-second check ends the round
	 * when mAyam collides with either of them.
	 */
	Sprite semak1;
	Sprite semak2;
	Sprite semak3;
	/**
	 * Stays null until the first obstacle hit, and the 0.1-second check tests it for null so the
	 * death sequence runs only once.
	 */
	Sprite mati;
	/**
	 * Holds only the most recent score popup; each call to Skor replaces the reference.
	 */
	Sprite plus;
	private Music bgMusic;
	/**
	 * Loops once started, and the countdown calls play on it every second once durasi drops to 5
	 * or below.
	 */
	private Music tick;
	
	private BitmapTextureAtlas komplitTexture;
	private TextureRegion komplitRegion;
	/**
	 * Once the target score creates this banner it stays non-null, which keeps the banner and
	 * sound from repeating even though the target test runs every 0.1 seconds.
	 */
	private Sprite komplit;
	
	private BitmapTextureAtlas semakTexture;
	private TextureRegion semakRegion;
	
	private BitmapTextureAtlas semak2Texture;
	private TextureRegion semak2Region;
	
	private BitmapTextureAtlas matiTexture;
	private TextureRegion matiRegion;
	
	private BitmapTextureAtlas ulangTexture;
	private TextureRegion ulangRegion;
	private BitmapTextureAtlas menuTexture;
	private TextureRegion menuRegion;

	private BitmapTextureAtlas lanjutTexture;
	private TextureRegion lanjutRegion;
	
	private BitmapTextureAtlas plusTexture;
	private TextureRegion plus1Region;
	private TextureRegion plus2Region;
	private TextureRegion plus3Region;
	
	private BitmapTextureAtlas kayuTexture;
	private TextureRegion kayuRegion;

	private RepeatingSpriteBackground mGrassBackground;

	/**
	 * The player sprite. Its position follows mAyamBody through a PhysicsConnector, while the
	 * joystick listener sets its rotation directly.
	 */
	private AnimatedSprite mAyam;
	/**
	 * mBalang, mJangkrik and mUlat each hold the current food of that kind, and tambahSkor sets
	 * the field back to null when that sprite is removed.
	 */
	private AnimatedSprite mBalang;
	private AnimatedSprite mJangkrik;
	private AnimatedSprite mUlat;
	/**
	 * Loops around the screen edge on a fixed path; when it touches food, tambahSkor is called
	 * with a negative code, which removes that food.
	 */
	private AnimatedSprite siap;

	private Camera mCamera;

	private Scene mScene;
	private HUD hud;

	/* Physics */
	private PhysicsWorld mPhysicsWorld;
	/**
	 * The dynamic body whose velocity and angle the joystick sets on each change.
	 */
	Body mAyamBody;

	/* Text */
	Text skor;
	Text time;
	Text batas;
	Font font;
	Font font2;
	private Font font3;
	
	/* Animations */
	private BuildableBitmapTextureAtlas ulatTextureAtlas;
	private TiledTextureRegion ulatRegion;
	private BuildableBitmapTextureAtlas siapTextureAtlas;
	private TiledTextureRegion siapRegion;
	private BuildableBitmapTextureAtlas balangTextureAtlas;
	private TiledTextureRegion balangRegion;
	private BuildableBitmapTextureAtlas doglagTextureAtlas;
	private TiledTextureRegion doglagRegion;
	private BuildableBitmapTextureAtlas siapselemTextureAtlas;
	private TiledTextureRegion siapselemRegion;
	private BuildableBitmapTextureAtlas jangkrikTextureAtlas;
	private TiledTextureRegion jangkrikRegion;

	/* Sounds */
	private Sound munch;
	private Sound ow;
	private Sound drip;
	private Sound berhasil;
	
	/* AdMob */
	private AdView adView;
	
	/* Action */
	int temp_skor, durasi, opti;
	/**
	 * The score target, set to 20 in onCreateScene.
	 */
	private int batas_skor; 

	/* Variant */
	private boolean cek_sound;
	private boolean cek_getar;
	/**
	 * Either 100 or 0 milliseconds, read from the vibration setting and passed to every vibrate
	 * call except the obstacle hit.
	 */
	private int vibrate_value;

	/* Vibrator */
	private Vibrator v;

	protected MenuScene menuScene;
	/**
	 * These IDs are matched against pMenuItem.getID() in onMenuItemClicked.
	 */
	protected static final int LANJUT = 1;
	protected static final int ULANG = 2;
	protected static final int TUTORIAL = 3;
	protected static final int MENU = 4;
	protected static final int KELUAR = 5;
	

	// ===========================================================
	// Methods
	// ===========================================================

	@Override
	public EngineOptions onCreateEngineOptions() {
		// The Vibrator service is fetched here, before any scene callback can call vibrate on it.
		v = (Vibrator) this.getSystemService(VIBRATOR_SERVICE);
		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);

		// Arguments are fullscreen, landscape that follows the sensor, stretch-to-fill, and the
		// camera above.
		final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_SENSOR, new FillResolutionPolicy(), this.mCamera);
		// Sound and music have to be enabled here; otherwise the engine's sound and music managers
		// used in onCreateResources are not created.
		engineOptions.getAudioOptions().setNeedsSound(true);
		engineOptions.getTouchOptions().setNeedsMultiTouch(true);
		engineOptions.getAudioOptions().setNeedsMusic(true);
		
		return engineOptions;
	}
	@Override
	protected void onSetContentView() {
		// Builds the render view by hand instead of using the default content view, so it can be
		// stacked with the ad banner in one FrameLayout.
		mRenderSurfaceView = new RenderSurfaceView(this);
		mRenderSurfaceView.setRenderer(mEngine, this);
		
		// Reuses the base class's surface layout parameters, converted into FrameLayout
		// parameters.
		android.widget.FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) SimpleBaseGameActivity.createSurfaceViewLayoutParams());
		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		// The request registers the emulator as a test device.
		AdRequest adrequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
		adView.loadAd(adrequest);
		// Places the banner at the bottom centre of the screen.
		android.widget.FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		
		final FrameLayout frameLayout = new FrameLayout(this);
		final android.widget.FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(android.widget.FrameLayout.LayoutParams.MATCH_PARENT, android.widget.FrameLayout.LayoutParams.MATCH_PARENT);

		// The surface view is added first and the banner second, so the banner draws on top of the
		// game.
		frameLayout.addView(mRenderSurfaceView, surfaceViewLayoutParams);
		frameLayout.addView(adView, adViewLayoutParams);

		this.setContentView(frameLayout, frameLayoutLayoutParams);
	}


	@Override
	public void onCreateResources() {

		// Sets the folder that every createFromAsset and createTiledFromAsset call below resolves
		// file names against.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		
		/* Level Complete */
		this.komplitTexture = new BitmapTextureAtlas(this.getTextureManager(), 335, 37);
		// Each atlas is sized to hold its image. The last two arguments are the x,y position of
		// the image inside the atlas, and load() uploads the atlas once its regions are placed.
		this.komplitRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.komplitTexture, this, "berhasil.png", 0, 0);
		this.komplitTexture.load();
		
		/* Rumput */
		this.semakTexture = new BitmapTextureAtlas(this.getTextureManager(), 176, 120);
		this.semakRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.semakTexture, this, "semak.png", 1, 0);
		this.semakTexture.load();
		
		/* Semak */
		this.semak2Texture = new BitmapTextureAtlas(this.getTextureManager(), 176, 120);
		this.semak2Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.semak2Texture, this, "kaktus.png", 1, 0);
		this.semak2Texture.load();
		
		/* Ayam Mati */
		this.matiTexture = new BitmapTextureAtlas(this.getTextureManager(), 121, 106);
		this.matiRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.matiTexture, this, "doglag_mati.png", 1, 0);
		this.matiTexture.load();
		
		/* On Screen Control */
		this.mOnScreenControlTexture = new BitmapTextureAtlas(this.getTextureManager(), 361, 180, TextureOptions.BILINEAR);
		this.mOnScreenControlBaseTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mOnScreenControlTexture, this, "onscreen_control_base.png", 1, 0);
		// Placed at x=181 so it sits to the right of the base image in the same atlas.
		this.mOnScreenControlKnobTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mOnScreenControlTexture, this, "onscreen_control_knob.png", 181, 0);
		this.mOnScreenControlTexture.load();

		/* plus */
		this.plusTexture = new BitmapTextureAtlas(this.getTextureManager(), 228, 56);
		// The three popup images sit side by side at x=0, 76 and 152, which splits the 228-pixel
		// atlas into three 76-pixel slots.
		this.plus1Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.plusTexture, this, "+1.png", 0, 0);
		this.plus2Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.plusTexture, this, "+2.png", 76, 0);
		this.plus3Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.plusTexture, this, "+3.png", 152, 0);
		this.plusTexture.load();
		
		/* Lanjut Game */
		this.lanjutTexture = new BitmapTextureAtlas(this.getTextureManager(), 205, 97);
		this.lanjutRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.lanjutTexture, this, "lanjut_game.png", 1, 0);
		this.lanjutTexture.load();
		
		/* Ulang */
		this.ulangTexture = new BitmapTextureAtlas(this.getTextureManager(), 205, 97);
		this.ulangRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.ulangTexture, this, "ulang.png", 1, 0);
		this.ulangTexture.load();
		
		/* Main menu */
		this.menuTexture = new BitmapTextureAtlas(this.getTextureManager(), 205, 97);
		this.menuRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.menuTexture, this, "menu.png", 1, 0);
		this.menuTexture.load();
		
		/* Kayu waktu */
		this.kayuTexture = new BitmapTextureAtlas(this.getTextureManager(), 205, 97);
		this.kayuRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.kayuTexture, this, "kayu_waktu.png", 1, 0);
		this.kayuTexture.load();
		
		
		/* Background */
		this.mGrassBackground = new RepeatingSpriteBackground(CAMERA_WIDTH, CAMERA_HEIGHT, this.getTextureManager(), AssetBitmapTextureAtlasSource.create(this.getAssets(), "gfx/background_grass.png"), this.getVertexBufferObjectManager());

		// Each sprite sheet is cut into 2x1 tiles, giving two animation frames. A buildable atlas
		// must be built (packed) before load(). If the build fails, the error is only logged and
		// the region cannot be used.
		this.doglagTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
		this.doglagRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.doglagTextureAtlas, this, "doglag2.png", 2, 1);
		try {
			// The builder arguments are the atlas border spacing, the spacing between sources and
			// the source padding, in pixels.
			this.doglagTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.doglagTextureAtlas.load();
		} catch (final TextureAtlasBuilderException e) {
			Debug.e(e);
		}

		// Follows the same build-then-load pattern as doglagTextureAtlas.
		this.siapTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
		this.siapRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.siapTextureAtlas, this, "siap3.png", 2, 1);
		try {
			this.siapTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.siapTextureAtlas.load();
		} catch (final TextureAtlasBuilderException e) {
			Debug.e(e);
		}
		
		this.balangTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
		this.balangRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.balangTextureAtlas, this, "balang.png", 2, 1);
		try {
			this.balangTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.balangTextureAtlas.load();
		} catch (final TextureAtlasBuilderException e) {
			Debug.e(e);
		}
		
		this.jangkrikTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
		this.jangkrikRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.jangkrikTextureAtlas, this, "jangkrik.png", 2, 1);
		try {
			this.jangkrikTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.jangkrikTextureAtlas.load();
		} catch (final TextureAtlasBuilderException e) {
			Debug.e(e);
		}
		
		this.siapselemTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
		this.siapselemRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.siapselemTextureAtlas, this, "siapselem2.png", 2, 1);
		try {
			this.siapselemTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.siapselemTextureAtlas.load();
		} catch (final TextureAtlasBuilderException e) {
			Debug.e(e);
		}
		
		this.ulatTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
		this.ulatRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.ulatTextureAtlas, this, "ulat.png", 2, 1);
		try {
			this.ulatTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.ulatTextureAtlas.load();
		} catch (final TextureAtlasBuilderException e) {
			Debug.e(e);
		}
		
		
		/* sound */
		SoundFactory.setAssetBasePath("mfx/");
		// Each sound loads in its own try block, so a file that fails leaves only that field null
		// and the rest still load.
		try {
			this.munch = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "munch.ogg");
		} catch (final IOException e) {
			Debug.e(e);
		}
		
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
			this.berhasil = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "tada.mp3");
		} catch (final IOException e) {
			Debug.e(e);
		}
		
		/* font */
		FontFactory.setAssetBasePath("font/");
		// Builds three sizes from the same font file: 50 for the countdown, 40 for the score and
		// level text, and 25 for the instructions. The smallest gets the largest (500x500) glyph
		// texture.
		this.font = FontFactory.createFromAsset(this.getFontManager(), this.getTextureManager(), 200, 200, TextureOptions.BILINEAR, this.getAssets(), "font.ttf", 50, true, Color.WHITE);
		this.font.load();
		this.font2 = FontFactory.createFromAsset(this.getFontManager(), this.getTextureManager(), 200, 200, TextureOptions.BILINEAR, this.getAssets(), "font.ttf", 40, true, Color.WHITE);
		this.font2.load();
		this.font3 = FontFactory.createFromAsset(this.getFontManager(), this.getTextureManager(), 500, 500, TextureOptions.BILINEAR, this.getAssets(), "font.ttf", 25, true, Color.WHITE);
		this.font3.load();
		
		/* bgMusic */
		MusicFactory.setAssetBasePath("mfx/");
		// The background track loops, and play() is called at the end of onCreateScene.
		try {
			this.bgMusic = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "game1.mid");
			this.bgMusic.setLooping(true);
		} catch (final IOException e) {
			Debug.e(e);
		}
		
		try {
			this.tick = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "tick.mp3");
			// Because tick loops, the countdown's first play() keeps it sounding; later play()
			// calls repeat each second.
			this.tick.setLooping(true);
		} catch (final IOException e) {
			Debug.e(e);
		}
		
	}

	@Override
	public Scene onCreateScene() {
		
		// Both values are reset each time the scene is built; a restart through ULANG builds the
		// scene again in a new activity.
		durasi = 60;
		batas_skor = 20;
		
		// FPSLogger logs the frame rate.
		this.mEngine.registerUpdateHandler(new FPSLogger());
		mScene = new Scene();

		mScene.setBackground(this.mGrassBackground);

		// Steps 30 times per second with zero gravity for the top-down view. Arguments are
		// gravity, allowSleep=false, and 8 velocity and 1 position iterations.
		this.mPhysicsWorld = new FixedStepPhysicsWorld(30, new Vector2(0, 0), false, 8, 1);
		// Registering the world on the scene makes it step with scene updates, so physics stops
		// whenever scene updates are paused.
		mScene.registerUpdateHandler(this.mPhysicsWorld);
		
		// A decorative animated sprite near the bottom right, showing each frame for 1000 ms and
		// flipped to face left.
		final AnimatedSprite siapselem = new AnimatedSprite(900, 450, this.siapselemRegion, this.getVertexBufferObjectManager());
		siapselem.animate(1000);
		siapselem.setScale(1.2f);
		siapselem.setFlippedHorizontal(true);
		mScene.attachChild(siapselem);
		
		Text petunjuk = new Text(430, 10, this.font3, "JADILAH DOGLAGAN DAN", this.getVertexBufferObjectManager());
		mScene.attachChild(petunjuk);
		Text petunjuk2 = new Text(430, 40, this.font3, "DAPATKAN MAKANAN SEBANYAK-BANYAKNYA !", this.getVertexBufferObjectManager());
		mScene.attachChild(petunjuk2);
		
		Text lv = new Text(30, 530, this.font2, "LEVEL 1", this.getVertexBufferObjectManager());
		mScene.attachChild(lv);
		// Borders needs mPhysicsWorld, so it must run after the world is created.
		Borders();
		
		// These two obstacles are the only scenery with physics bodies; the row from tambahVariasi
		// has none.
		tambahSemak2(200,230);
		tambahSemak3(600,230);
		
	    // Spawns the first food now; later foods appear only through the 6-second timer and
	    // tambahSkor.
	    tambahMakanan();
		createAyam();
		// The joystick listener reads mAyamBody, which createAyam has just set.
		initOnScreenControls();
		
		
		// Shows durasi and then decrements it. So the tick that displays 6 leaves durasi at 5,
		// which starts the vibration and tick sound; the tick that displays 1 leaves it at 0,
		// which the 0.1-second check then catches.
		mScene.registerUpdateHandler(new TimerHandler(1, true, new ITimerCallback() {

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				time.setText(String.valueOf(durasi));
				pTimerHandler.reset();
				durasi--;
				
				if( durasi <= 5){
					// With vibration off, vibrate_value is 0.
					v.vibrate(vibrate_value);
					tick.play();
				}
			}
		}));
		

		/* waktu untuk menghapus & tambah makanan */
		mScene.registerUpdateHandler(new TimerHandler(6, true, new ITimerCallback() {

			// Every 6 seconds removes an uneaten mBalang, or else an uneaten mJangkrik, and spawns
			// a replacement. An uneaten mUlat is not removed here. The engine lock keeps the draw
			// thread away from a sprite while it is being detached and disposed.
			public void onTimePassed(TimerHandler pTimerHandler) {

				if(mBalang != null){
					/* hapus balang */
					final Engine.EngineLock engineLock = Level11.this.mEngine.getEngineLock();
					engineLock.lock();
					mScene.detachChild(mBalang);
					mBalang.dispose();
					Level11.this.mBalang = null;
					engineLock.unlock();
					
					// A replacement spawns only after a removal, so if neither field is set, this
					// tick adds nothing.
					tambahMakanan();

				}else if(mJangkrik != null){
					/* hapus jangkrik */
					final Engine.EngineLock engineLock = Level11.this.mEngine.getEngineLock();
					engineLock.lock();
					mScene.detachChild(mJangkrik);
					mJangkrik.dispose();
					Level11.this.mJangkrik = null;
					engineLock.unlock();
					

					tambahMakanan();
				}
				
			}
			
		    }));

	
		// The sprite animates at 500 ms per frame and is scaled to 0.85.
		siap = new AnimatedSprite(10, 10, this.siapRegion, this.getVertexBufferObjectManager());
		siap.animate(500);
		siap.setScale(0.85f);

		// MoveModifier takes (duration, fromX, toX, fromY, toY). The four moves trace the
		// rectangle (50,40) to (900,40) to (900,500) to (50,500) and back, and one lap takes
		// 6+3+6+3 = 18 seconds.
		final MoveModifier moveright = new MoveModifier(6, 50, 900, 40, 40);
		final MoveModifier movedown = new MoveModifier(3, 900, 900, 40, 500);
		final MoveModifier moveleft = new MoveModifier(6, 900, 50, 500, 500);
		final MoveModifier moveup = new MoveModifier(3, 50, 50, 500, 40);


		// The loop has no count, so the lap repeats for as long as the sprite exists.
		final LoopEntityModifier yposmodifier = new LoopEntityModifier(new SequenceEntityModifier(moveright, movedown, moveleft, moveup));
		siap.registerEntityModifier(yposmodifier);
		mScene.attachChild(siap);
		

		// The main rule check runs ten times per second.
		mScene.registerUpdateHandler(new TimerHandler(0.1f, true, new ITimerCallback() {
			public void onTimePassed(TimerHandler pTimerHandler) {
				// On time-out, it passes the score, level 1 and whether temp_skor reached
				// batas_skor to GameOver, opens that screen and finishes this one. Unregistering
				// this handler keeps the branch from firing again.
				if (durasi == 0) {
					// waktu habis
					GameOver.getSkor(temp_skor);
					GameOver.Level(1);
					final Intent over = new Intent(Level11.this, GameOver.class);
					startActivity(over);
					Level11.this.finish();
					mScene.unregisterUpdateHandler(pTimerHandler);
					
					if(temp_skor >= batas_skor) 
						GameOver.Gagal(false);
					else
						GameOver.Gagal(true);
				}

				// Runs on every check while the score is at or above the target, so the preference
				// is written repeatedly; the komplit null check limits the banner and tada sound
				// to one showing.
				if(temp_skor >= batas_skor ){
					saveBoolean("G1_L2", false);

					if(komplit == null){
						levelKomplit();
						berhasil.play();
					}
				}	
			
				// mAyam touching food calls tambahSkor with +3 for mBalang, +2 for mJangkrik or +1
				// for mUlat. tambahSkor detaches the sprite and nulls the field, so each sprite
				// scores only once.
				if (Level11.this.mAyam.collidesWith(Level11.this.mBalang)) {
					tambahSkor(3);
					munch.play();
					v.vibrate(vibrate_value);
				}
				if (Level11.this.mAyam.collidesWith(Level11.this.mJangkrik)) {
					tambahSkor(2);
					munch.play();
					v.vibrate(vibrate_value);
				}
				if (Level11.this.mAyam.collidesWith(Level11.this.mUlat)) {
					tambahSkor(1);
					munch.play();
					v.vibrate(vibrate_value);
				}
				// siap touching food calls tambahSkor with the matching negative code, which
				// removes that food the same way.
				if (Level11.this.siap.collidesWith(Level11.this.mUlat)) {
					tambahSkor(-1);
					munch.play();
					v.vibrate(vibrate_value);
				}
				if (Level11.this.siap.collidesWith(Level11.this.mJangkrik)) {
					tambahSkor(-2);
					munch.play();
					v.vibrate(vibrate_value);
				}
				if (Level11.this.siap.collidesWith(Level11.this.mBalang)) {
					tambahSkor(-3);
					munch.play();
					v.vibrate(vibrate_value);
				}
				// On hitting either obstacle, it records the result with GameOver, shows the mati
				// sprite at mAyam's position, vibrates 100 ms only if vibration is on, detaches
				// mAyam and opens GameOver two seconds later. Collisions are still checked each
				// tick after mAyam is detached, so the mati null check keeps this from running
				// twice.
				if (mAyam.collidesWith(semak1) || mAyam.collidesWith(semak2)) {
					// menabrak kaktus
					GameOver.getSkor(temp_skor);
					GameOver.Level(1);
					if(temp_skor >= batas_skor) 
						GameOver.Gagal(false);
					else
						GameOver.Gagal(true);
					
					// The position is read before mAyam is detached so the mati sprite starts
					// where the player was.
					final float x = mAyam.getX();
					final float y = mAyam.getY();
					
					if(mati == null){
					mati(x, y);
					ow.play();
					if(vibrate_value != 0){	
						v.vibrate(100);
					}
									
					mScene.detachChild(mAyam);
					// Created without the auto-reset flag, so this timer fires only once.
					mScene.registerUpdateHandler(new TimerHandler(2f, new ITimerCallback() {
                        public void onTimePassed(final TimerHandler pTimerHandler)
                        {
                       	
                        	final Intent over = new Intent(Level11.this, GameOver.class);
        					startActivity(over);
        					Level11.this.finish();
                        }
                    }));
					}
						
				
				}

			}
		}));

		// tambahVariasi attaches the wooden boards and texts after the other children, so they
		// draw on top of them. cekSetting runs before bgMusic.play so the saved volume applies
		// from the first note.
		tambahVariasi();
		cekSetting();
		bgMusic.play();
		
		return mScene;
		
	}
	
	private void tambahVariasi(){
		// Twelve bushes at 100-pixel steps from x=-40 to x=1060 along y=550; the two ends hang
		// partly off screen so the row covers the full 1024 width.
		tambahSemak(-40,550);
		tambahSemak(60,550);
		tambahSemak(160,550);
		tambahSemak(260,550);
		tambahSemak(360,550);
		tambahSemak(460,550);
		tambahSemak(560,550);
		tambahSemak(660,550);
		tambahSemak(760,550);
		tambahSemak(860,550);
		tambahSemak(960,550);
		tambahSemak(1060,550);
		
		// The two boards are attached before the texts, so the countdown and score draw on top of
		// them.
		final Sprite kayu = new Sprite(0, -10, kayuRegion, this.getVertexBufferObjectManager());
		mScene.attachChild(kayu);
		final Sprite kayu2 = new Sprite(210, -10, kayuRegion, this.getVertexBufferObjectManager());
		mScene.attachChild(kayu2);
		
		// Shows "GO!" until the first 1-second tick replaces it with durasi.
		time = new Text(60, 10, this.font, "GO!", new TextOptions(HorizontalAlign.LEFT), this.getVertexBufferObjectManager());
		mScene.attachChild(time);
		
		skor = new Text(240, 20, this.font2, "00", new TextOptions(HorizontalAlign.LEFT), this.getVertexBufferObjectManager());
		mScene.attachChild(skor);
		
		// A fixed "/20" label. It is not built from batas_skor, so changing the target does not
		// update it.
		batas = new Text(310, 20, this.font2, "/20", new TextOptions(HorizontalAlign.LEFT), this.getVertexBufferObjectManager());
		mScene.attachChild(batas);
	}
	
	/**
	 * Both settings default to true when the preference is absent. With sound on, only ow, munch
	 * and bgMusic volumes are set, and tick, drip and berhasil keep their load-time volume; with
	 * sound off, all six are muted.
	 */
	private void cekSetting(){
		cek_sound = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getBoolean("SOUND", true);
		if(cek_sound){
			ow.setVolume(.5f);
			munch.setVolume(1f);
			bgMusic.setVolume(1f);
		}else{
			ow.setVolume(0f);
			munch.setVolume(0f);
			bgMusic.setVolume(0f);
			tick.setVolume(0f);
			drip.setVolume(0f);
			berhasil.setVolume(0f);
		}
		
		cek_getar = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getBoolean("GETAR", true);
		if(cek_getar){
			vibrate_value = 100;
		}else{
			vibrate_value = 0;
		}
	}
	
	
	/**
	 * Centres the banner using the region's unscaled size and slides it up to y=150 over 2
	 * seconds, then detaches it after 1.5 seconds. komplit stays non-null after detaching, which
	 * keeps the banner from appearing again.
	 */
	private void levelKomplit(){

	    	komplit = new Sprite(0, 0, this.komplitRegion, this.getVertexBufferObjectManager());
	    	komplit.setScale(1.5f);
	    	// With the 335x37 region, the position is (512 - 167.5, 300 - 18.5) = (344.5, 281.5).
	    	komplit.setPosition(CAMERA_WIDTH / 2 - komplitRegion.getWidth() / 2, CAMERA_HEIGHT / 2 - komplitRegion.getHeight() / 2);
	    	komplit.registerEntityModifier(new MoveModifier(2f,komplit.getX(), komplit.getX(), komplit.getY(), 150));
			mScene.attachChild(komplit);
			
		        /* Remove Sprite. */
		        mScene.registerUpdateHandler(new TimerHandler(1.5f, new ITimerCallback()
		        {
		            public void onTimePassed(final TimerHandler pTimerHandler)
		            {
		                mScene.detachChild(komplit);
		            }
		        }));

	}
	
	/**
	 * A purely visual bush, with no physics body and not included in any collision check.
	 */
	private void tambahSemak(int x, int y){
		final Sprite semak = new Sprite(x, y, this.semakRegion, this.getVertexBufferObjectManager());
		semak.setScale(0.75f);
		mScene.attachChild(semak);
	}
	/**
	 * Creates semak1 with a static box body sized from the sprite. The connector links the sprite
	 * and body for both position and rotation.
	 */
	private void tambahSemak2(int x, int y){
		this.semak1 = new Sprite(x, y, this.semak2Region, this.getVertexBufferObjectManager());
		semak1.setScale(0.75f);
		// Arguments are density 0.1, elasticity 0.5 and friction 0.5.
		final FixtureDef objFixtureDef = PhysicsFactory.createFixtureDef(0.1f, 0.5f, 0.5f);
		final Body objBody = PhysicsFactory.createBoxBody(this.mPhysicsWorld, semak1, BodyType.StaticBody,	objFixtureDef);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(semak1, objBody, true, true));
		mScene.attachChild(semak1);
	}
	
	/**
	 * Same as tambahSemak2, but fills semak2.
	 */
	private void tambahSemak3(int x, int y){
		this.semak2 = new Sprite(x, y, this.semak2Region, this.getVertexBufferObjectManager());
		semak2.setScale(0.75f);
		final FixtureDef objFixtureDef = PhysicsFactory.createFixtureDef(0.1f, 0.5f, 0.5f);
		final Body objBody = PhysicsFactory.createBoxBody(this.mPhysicsWorld, semak2, BodyType.StaticBody,	objFixtureDef);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(semak2, objBody, true, true));
		mScene.attachChild(semak2);
	}
	
	/**
	 * Builds a touch-draggable mAyam with no physics body; each touch centres the sprite on the
	 * finger. Binding on action-down keeps later move events going to the sprite that received the
	 * down event.
	 */
	private void tambahAyam(){
		
	        this.mAyam = new AnimatedSprite(800, 400, this.doglagRegion, this.getVertexBufferObjectManager()) {
	            @Override
	            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
	                this.setPosition(pSceneTouchEvent.getX() - this.getWidth() / 2,		                        pSceneTouchEvent.getY() - this.getHeight() / 2);
	                return true;
	            }
	        };

	        mAyam.animate(1000);
			mAyam.setScale(0.85f);
			
		this.mScene.registerTouchArea(mAyam); 
		this.mScene.setTouchAreaBindingOnActionDownEnabled(true); 	
		mScene.attachChild(mAyam);
	}

	/**
	 * Creates the player with density 1 so the body has mass. The connector copies position but
	 * not rotation (the false argument), because the joystick listener sets the sprite's rotation
	 * itself.
	 */
	private void createAyam() {

        this.mAyam = new AnimatedSprite(800, 400, this.doglagRegion, this.getVertexBufferObjectManager());
        mAyam.animate(1000);
		mAyam.setScale(0.85f);

		final FixtureDef ayamFixtureDef = PhysicsFactory.createFixtureDef(1f, 0.5f, 0.5f);
		this.mAyamBody = PhysicsFactory.createBoxBody(this.mPhysicsWorld, mAyam, BodyType.DynamicBody,	ayamFixtureDef);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(mAyam, mAyamBody, true, false));
		mScene.attachChild(mAyam);
	}

	private void initOnScreenControls() {

	    this.hud = new HUD();
		// The control sits 20 pixels in from the left and bottom edges (y = 600 - baseHeight -
		// 20). The 0.1 argument is the interval between listener updates in seconds.
		final AnalogOnScreenControl analogOnScreenControl = new AnalogOnScreenControl(20, CAMERA_HEIGHT - this.mOnScreenControlBaseTextureRegion.getHeight() - 20, this.mCamera, this.mOnScreenControlBaseTextureRegion, this.mOnScreenControlKnobTextureRegion, 0.1f, this.getVertexBufferObjectManager(), new IAnalogOnScreenControlListener() {

			@Override
			public void onControlChange(final BaseOnScreenControl pBaseOnScreenControl, final float pValueX, final float pValueY) {

				final Body carBody = Level11.this.mAyamBody;
				// Each joystick axis runs from -1 to 1, so full deflection gives a speed of 9 on
				// that axis. The pooled vector is recycled right after use.
				final Vector2 velocity = Vector2Pool.obtain(pValueX * 9, pValueY *9 );
				carBody.setLinearVelocity(velocity);
				Vector2Pool.recycle(velocity);

				// atan2(-x, y) makes pushing down (0,1) give 0 and pushing right (1,0) give -π/2,
				// which is -90 degrees. The body angle and the sprite rotation are both set, since
				// the connector does not copy rotation.
				final float rotationInRad = (float)Math.atan2(-pValueX, pValueY);
				carBody.setTransform(carBody.getWorldCenter(), rotationInRad);

				Level11.this.mAyam.setRotation(MathUtils.radToDeg(rotationInRad));
			}

			@Override
			public void onControlClick(final AnalogOnScreenControl pAnalogOnScreenControl) {
			    /* Nothing. */
			}
		});
		// Alpha blending with 0.5 alpha makes the joystick base half transparent.
		analogOnScreenControl.getControlBase().setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		analogOnScreenControl.getControlBase().setAlpha(0.5f);
		// Puts the knob in its centre position.
		analogOnScreenControl.refreshControlKnobPosition();

	
		// Attaching the control to the camera HUD keeps it fixed on screen.
		this.hud.setChildScene(analogOnScreenControl);

		this.mCamera.setHUD(hud);
	}
	
	private void tambahMakanan(){
		// Picks a target x in [50, 950] and y in [50, 550] using nextInt(max - min + 1) + min; for
		// x that is nextInt(901) + 50.
		int minX = 50;
		int maxX = 950;
		Random r = new Random();
		
		float x = r.nextInt(maxX - minX + 1) + minX;
		
		int minY = 50;
		int maxY = 550;
		float y = r.nextInt(maxY - minY + 1) + minY;
		
		int min = 1;
		int max = 4;
		// opti is 1 to 4. 3 spawns mBalang, 2 spawns mJangkrik, 1 spawns mUlat crawling in from
		// the right, and 4 spawns a flipped mUlat crawling in from the left.
		opti = r.nextInt(max - min + 1) + min;
		
		
		if(opti == 3){
		    /* create balang*/
			mBalang = new AnimatedSprite(-100, 610, this.balangRegion, this.getVertexBufferObjectManager());
			mBalang.setScale(0.75f);
			// Flies in from (-100, 610), below the left edge, to the target in 0.5 seconds.
			mBalang.registerEntityModifier(new MoveModifier(0.5f, -100, x, 610, y));
			mBalang.animate(1000);
			mScene.attachChild(mBalang);
		}else if(opti == 2 ){
		    /* create jangkrik */
			mJangkrik = new AnimatedSprite(-100, 610, this.jangkrikRegion, this.getVertexBufferObjectManager());
			mJangkrik.setScale(0.75f);
			// Starts from x = 1024 + 100 = 1124, off the right edge, at y = 610.
			mJangkrik.registerEntityModifier(new MoveModifier(0.5f, CAMERA_WIDTH +100, x, 610, y));
			mJangkrik.animate(1000);
			mScene.attachChild(mJangkrik);
		}else if(opti == 1){
		    /* create ulat */
			mUlat = new AnimatedSprite(-100, 610, this.ulatRegion, this.getVertexBufferObjectManager());
			mUlat.setScale(0.75f);
			// Crawls for 30 seconds from x=1000 to the target x, along the row at the target y.
			mUlat.registerEntityModifier(new MoveModifier(30f, 1000, x, y, y));
			mUlat.animate(800);
			mScene.attachChild(mUlat);
		}else{
		    /* create ulat (dari kiri, dibalik) */
			mUlat = new AnimatedSprite(-100, 610, this.ulatRegion, this.getVertexBufferObjectManager());
			mUlat.setFlippedHorizontal(true);
			mUlat.setScale(0.85f);
			// Enters from x=-20 at scale 0.85 and takes 30 seconds to reach the target x.
			mUlat.registerEntityModifier(new MoveModifier(30f, -20, x, y, y));
			mUlat.animate(800);
			mScene.attachChild(mUlat);
		}
	}
	/**
	 * Picks the +3, +2 or +1 image from opti, the kind of the most recently spawned food. The
	 * popup rises 60 pixels in 1 second, then slides toward (230, -50) near the score text in 0.2
	 * seconds.
	 */
	private void Skor(float x, float y){
		if(opti == 3){
			plus =  new Sprite(x, y, this.plus3Region, this.getVertexBufferObjectManager());
		    final MoveModifier atas = new MoveModifier(1, x, x, y, y - 60);
		    final MoveModifier hilang = new MoveModifier(0.2f, x, 230, y - 60, - 50);
		    final SequenceEntityModifier yposmodifier = new SequenceEntityModifier(atas,hilang);
		    plus.registerEntityModifier(yposmodifier);
		    mScene.attachChild(plus);
		}else if(opti == 2){
			plus =  new Sprite(x, y, this.plus2Region, this.getVertexBufferObjectManager());
		    final MoveModifier atas = new MoveModifier(1, x, x, y, y - 60);
		    final MoveModifier hilang = new MoveModifier(0.2f, x, 230, y - 60,  - 50);
		    final SequenceEntityModifier yposmodifier = new SequenceEntityModifier(atas,hilang);
		    plus.registerEntityModifier(yposmodifier);
		    mScene.attachChild(plus);
		}else{
			plus =  new Sprite(x, y, this.plus1Region, this.getVertexBufferObjectManager());
		    final MoveModifier atas = new MoveModifier(1, x, x, y, y - 60);
		    final MoveModifier hilang = new MoveModifier(0.2f, x, 230, y - 60, - 50);
		    final SequenceEntityModifier yposmodifier = new SequenceEntityModifier(atas,hilang);
		    plus.registerEntityModifier(yposmodifier);
		    mScene.attachChild(plus);
		}
	}
	/**
	 * The mati sprite floats 200 pixels up over 2.5 seconds, during the 2-second wait before
	 * GameOver opens.
	 */
	private void mati(float x, float y){
		mati = new Sprite(x, y, this.matiRegion, this.getVertexBufferObjectManager());
	    mati.registerEntityModifier(new MoveModifier(2.5f, x, x, y, y - 200));
	    mati.setScale(0.85f);
		mScene.attachChild(mati);
	}
	/**
	 * Codes 3, 2 and 1 show a popup, add that many points and remove the matching food under the
	 * engine lock. Negative codes remove the same kinds of food without a popup. Each call then
	 * schedules one-shot timers: the score text updates after 0.7 seconds and new food spawns
	 * after 0.5 seconds. Example: a score of 18 plus +3 gives 21, and the label shows 21 about 0.7
	 * seconds later.
	 */
	private void tambahSkor(int cek){

		if(cek == 3){
			// The popup starts 40 pixels to the right of mAyam's position.
			Skor(mAyam.getX()+40, mAyam.getY());
			this.temp_skor = temp_skor + 3;

			final Engine.EngineLock engineLock = mEngine.getEngineLock();
			engineLock.lock();
			/* hapus balang */
			mScene.detachChild(mBalang);
			mBalang.dispose();
			mBalang = null;
			engineLock.unlock();
			
		}else if(cek == 2){
			Skor(mAyam.getX()+40, mAyam.getY());
			this.temp_skor = temp_skor + 2;
			
			final Engine.EngineLock engineLock = mEngine.getEngineLock();
			engineLock.lock();
			/* hapus jangkrik */
			mScene.detachChild(mJangkrik);
			mJangkrik.dispose();
			mJangkrik = null;
			engineLock.unlock();
			
		}else if(cek == 1){
			Skor(mAyam.getX()+40, mAyam.getY());
			this.temp_skor++;
			
			final Engine.EngineLock engineLock = mEngine.getEngineLock();
			engineLock.lock();
			/* hapus ulat */
			mScene.detachChild(mUlat);
			mUlat.dispose();
			mUlat = null;
			engineLock.unlock();
			
		}else if(cek == -1){
			
			if(temp_skor > 0)
			this.temp_skor = temp_skor - 0;
			
			final Engine.EngineLock engineLock = mEngine.getEngineLock();
			engineLock.lock();
			/* hapus ulat */
			mScene.detachChild(mUlat);
			mUlat.dispose();
			mUlat = null;
			engineLock.unlock();
			
		}else if(cek == -2){
			
			if(temp_skor > 1)
				this.temp_skor = temp_skor - 0;
				
			final Engine.EngineLock engineLock = mEngine.getEngineLock();
			engineLock.lock();
			/* hapus jangkrik */
			mScene.detachChild(mJangkrik);
			mJangkrik.dispose();
			mJangkrik = null;
			engineLock.unlock();
			
		}else if(cek == -3){
			
			if(temp_skor > 2)
				this.temp_skor = temp_skor - 0;
				
			final Engine.EngineLock engineLock = mEngine.getEngineLock();
			engineLock.lock();
			/* hapus balang */
			mScene.detachChild(mBalang);
			mBalang.dispose();
			mBalang = null;
			engineLock.unlock();
		}
		
		
		 // Created without the auto-reset flag, so each of these timers fires only once after its
		 // delay.
		 mScene.registerUpdateHandler(new TimerHandler(0.7f, new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				skor.setText(String.valueOf(temp_skor));
			}
		}));
		
		mScene.registerUpdateHandler(new TimerHandler(0.5f, new ITimerCallback() {			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				tambahMakanan();
			}
		}));
			 
	    	mScene.registerUpdateHandler(new TimerHandler(0.5f, new ITimerCallback() {			
				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
				}
			}));
	   }
	
	/**
	 * Adds four 2-pixel static walls placed 30 pixels outside each camera edge, so mAyam can drift
	 * slightly off screen but cannot leave the arena. Density is 0.
	 */
	private void Borders(){
        final VertexBufferObjectManager vertexBufferObjectManager = this.getVertexBufferObjectManager();

        // The walls end up at y=630 (bottom), y=-30 (top), x=-30 (left) and x=1054 (right).
        final Rectangle bottomOuter = new Rectangle(0, CAMERA_HEIGHT + 30, CAMERA_WIDTH, 2, vertexBufferObjectManager);
        final Rectangle topOuter = new Rectangle(0, -30, CAMERA_WIDTH, 2, vertexBufferObjectManager);
        final Rectangle leftOuter = new Rectangle(-30, 0, 2, CAMERA_HEIGHT, vertexBufferObjectManager);
        final Rectangle rightOuter = new Rectangle(CAMERA_WIDTH + 30, 0, 2, CAMERA_HEIGHT, vertexBufferObjectManager);

        final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0.5f, 0.5f);
        PhysicsFactory.createBoxBody(this.mPhysicsWorld, bottomOuter, BodyType.StaticBody, wallFixtureDef);
        PhysicsFactory.createBoxBody(this.mPhysicsWorld, topOuter, BodyType.StaticBody, wallFixtureDef);
        PhysicsFactory.createBoxBody(this.mPhysicsWorld, leftOuter, BodyType.StaticBody, wallFixtureDef);
        PhysicsFactory.createBoxBody(this.mPhysicsWorld, rightOuter, BodyType.StaticBody, wallFixtureDef);

        mScene.attachChild(bottomOuter);
        mScene.attachChild(topOuter);
        mScene.attachChild(leftOuter);
        mScene.attachChild(rightOuter);

	}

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
        if (this.mScene.hasChildScene()) {
            this.menuScene.back();
        } else {
            this.createMenuScene();
            this.mScene.setChildScene(this.menuScene, false, true, true);
        }
    }
    

	/**
	 * Builds a new menu on each back press with three items: continue, restart and main menu. Each
	 * item scales to 1.1 when pressed.
	 */
	protected void createMenuScene() {
        this.menuScene = new MenuScene(this.mCamera);

		final IMenuItem lanjutMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(LANJUT, this.lanjutRegion, this.getVertexBufferObjectManager()), 1.1f, 1);
        this.menuScene.addMenuItem(lanjutMenuItem);

		final IMenuItem ulangMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(ULANG, this.ulangRegion, this.getVertexBufferObjectManager()), 1.1f, 1);
        this.menuScene.addMenuItem(ulangMenuItem);

		final IMenuItem menuMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(MENU, this.menuRegion, this.getVertexBufferObjectManager()), 1.1f, 1);
        this.menuScene.addMenuItem(menuMenuItem);
        
        
        // buildAnimations lays out the items, so the explicit setPosition calls must come after
        // it; otherwise the layout would override them.
        this.menuScene.buildAnimations();

        // With its background disabled, the menu shows over the game scene instead of hiding it.
        this.menuScene.setBackgroundEnabled(false);

        this.menuScene.setOnMenuItemClickListener(this);
        
        // The three buttons stack down the right side at x=830, y=-5, 80 and 167.
        lanjutMenuItem.setPosition(830, -5);
        ulangMenuItem.setPosition(830, 80);
        menuMenuItem.setPosition(830, 167);
    }

    @Override
	public boolean onMenuItemClicked(final MenuScene pMenuScene, final IMenuItem pMenuItem, final float pMenuItemLocalX, final float pMenuItemLocalY) {
      
                switch(pMenuItem.getID()) {
                		case LANJUT:
                            this.drip.play();
                			v.vibrate(vibrate_value);
                            this.menuScene.back();
                            return true;
                		case ULANG:
                			this.drip.play();
                			v.vibrate(vibrate_value);
                			final Intent ulang = new Intent(this, Level11.class);
        					startActivity(ulang);
        					Level11.this.finish();
                            return true;
                        
                        case MENU:
                            this.drip.play();
                            v.vibrate(vibrate_value);
                			final Intent menu = new Intent(this, LevelGame1.class);
        					startActivity(menu);
        					Level11.this.finish();
                            return true;
                      
                        default:
                            return false;
                }
           

       
    }
    
    /**
     * Writes one boolean to the default shared preferences. commit writes synchronously, and this
     * runs from the 0.1-second check on every tick while the target is met.
     */
    private void saveBoolean(final String key, final boolean value) {

  		final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
  		final SharedPreferences.Editor edit = sp.edit();
  		edit.putBoolean(key, value);
  		edit.commit();
  	}
}
