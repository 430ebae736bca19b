/*
 * Runs one timed level of a side-scrolling runner: the player's sprite stays in place while
 * scenery and obstacles scroll past, and a tap makes it jump. Resources are loaded, then
 * onCreateScene builds the physics world, the parallax background, the runners and a set of
 * repeating timers that drive the whole level. A 6 s timer spawns a random obstacle, often with an
 * energy pickup, and makes the computer-run companions jump. A timer that runs every frame reads
 * the shared fields temp_skor, tenaga, ayam, power, komplit and mati to decide pickup, win and
 * death. Death disposes the player, sets ayam to null, which stops the score and energy timers,
 * and after 2 s opens GameOver. The back key opens a modal menu whose items resume, restart or
 * leave the level.
 */
package dedo.siapselem.game2;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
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
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.AutoParallaxBackground;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.scene.background.ParallaxBackground;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.entity.scene.menu.item.decorator.ScaleMenuItemDecorator;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.entity.util.FPSLogger;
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
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.color.Color;
import org.andengine.util.debug.Debug;

/**
 * Activity for the level; it listens to scene touches for jumping and to menu clicks for the pause
 * menu.
 */
public class Level5 extends SimpleBaseGameActivity implements IOnSceneTouchListener, MenuScene.IOnMenuItemClickListener {
	// ===========================================================
	// Constants
	// ===========================================================
	// ambil ukuran screen
	private static final int CAMERA_WIDTH = 1024;
	/**
	 * Camera size in scene units; FillResolutionPolicy stretches this 1024 x 600 area to the
	 * screen, so every position in this class is in these units.
	 */
	private static final int CAMERA_HEIGHT = 600;

	// bulu ini buat filter body
	public static final short CATEGORYBIT_AYAM = 1;
	/**
	 * Bit values: CATEGORYBIT_1 is 2 and CATEGORYBIT_2 is 4, so the two never overlap when
	 * combined.
	 */
	public static final short CATEGORYBIT_1 = 2;
	public static final short CATEGORYBIT_2 = 4;
	/**
	 * 2 + 4 = 6, so a fixture in this category shares a bit with both category 1 and category 2.
	 */
	public static final short CATEGORYBIT_3 = CATEGORYBIT_1 + CATEGORYBIT_2;
	public static final short CATEGORYBIT_4 = 8;

	/**
	 * Aliases of the numbered categories, so BORDER is 4, HALANGAN is 2 and BONUS is 2 + 1 = 3.
	 */
	public static final short CATEGORYBIT_BORDER = CATEGORYBIT_2;

	public static final short CATEGORYBIT_HALANGAN = CATEGORYBIT_1;
	public static final short CATEGORYBIT_BONUS = CATEGORYBIT_1 + CATEGORYBIT_AYAM;
	
	/**
	 * Each mask equals the category of the same number, so MASKBITS_3 is also 6.
	 */
	public static final short MASKBITS_1 = CATEGORYBIT_1;
	public static final short MASKBITS_2 = CATEGORYBIT_2;
	public static final short MASKBITS_3 = CATEGORYBIT_1 + CATEGORYBIT_2;
	public static final short MASKBITS_4 = CATEGORYBIT_4;
	
	/**
	 * Fixture defs with density, elasticity and friction all 0 and no sensor. Box2D lets two
	 * fixtures touch only when each one's category ANDed with the other's mask is non-zero. For
	 * example TYPE1 against TYPE2 gives 2 & 4 = 0, so those bodies pass through each other, while
	 * TYPE1 against TYPE3 gives 2 & 6 = 2 and TYPE2 against TYPE3 gives 4 & 6 = 4. Both kinds
	 * therefore land on a TYPE3 floor, and each kind collides only with its own kind.
	 */
	public static final FixtureDef TYPE1_FIXTURE_DEF = PhysicsFactory.createFixtureDef(0, 0, 0, false,CATEGORYBIT_1,MASKBITS_1, (short)0);
	public static final FixtureDef TYPE2_FIXTURE_DEF = PhysicsFactory.createFixtureDef(0, 0, 0, false,CATEGORYBIT_2,MASKBITS_2, (short)0);
	public static final FixtureDef TYPE3_FIXTURE_DEF = PhysicsFactory.createFixtureDef(0, 0, 0, false,CATEGORYBIT_3,MASKBITS_3, (short)0);
	public static final FixtureDef TYPE4_FIXTURE_DEF = PhysicsFactory.createFixtureDef(0, 0, 0, false,CATEGORYBIT_4,MASKBITS_4, (short)0);
	
	
	// ===========================================================
	// Fields
	// ===========================================================

	// Sebagai Variabel
	private AdView adView;
	private Camera mCamera;
	private Scene mScene;
	/**
	 * Score. The 1 s timer adds one per second while the player is alive, and the per-frame check
	 * treats 55 or more as a win.
	 */
	private int temp_skor = 0;
	private Vibrator v;
	/**
	 * Energy. It drops by 1 every 0.1 s, so a full 250 lasts 25 s. It also sets the bar width in
	 * pixels, and a pickup resets it to 250.
	 */
	private int tenaga=250;


	// ================================================================
	// objek animate sprite dan tiled
	// ================================================================

	private BuildableBitmapTextureAtlas siapTextureAtlas;
	private TiledTextureRegion siapRegion;
	private BuildableBitmapTextureAtlas siap2TextureAtlas;
	private TiledTextureRegion siap2Region;
	private BuildableBitmapTextureAtlas siappoTextureAtlas;
	private TiledTextureRegion siappoRegion;
	private BuildableBitmapTextureAtlas selemTextureAtlas;
	private TiledTextureRegion selemRegion;

	/**
	 * The player sprite. It is set to null on death, and every timer that reads it stops acting
	 * from then on.
	 */
	protected AnimatedSprite ayam;
	private AnimatedSprite ayam2;
	private AnimatedSprite ayam3;
	private AnimatedSprite ayam4;
	private AnimatedSprite ayam5;
	private AnimatedSprite ayam6;
	private AnimatedSprite ayam7;
	private AnimatedSprite selem;
	/**
	 * Current energy pickup. Only the newest one is kept here, and it is set to null once
	 * collected.
	 */
	private AnimatedSprite power;
	// ======================================================
	// objek paralax
	// =====================================================
	private BitmapTextureAtlas langitTexture;
	private TextureRegion langitRegion;
	private BitmapTextureAtlas awanTexture;
	private TextureRegion awanRegion;
	private BitmapTextureAtlas landTexture;
	private TextureRegion landRegion;

	// =============================================================
	// ojek sprite
	// =============================================================

	private BitmapTextureAtlas kayuTexture;
	private TextureRegion kayuRegion; // objek sprite papan waktu

	private BitmapTextureAtlas groundTexture;
	private TextureRegion groundRegion; // objek sprite tanah border tengah

	private BitmapTextureAtlas ulangTexture;
	private TextureRegion ulangRegion; // objek sprite ulang

	private BitmapTextureAtlas lanjutTexture;
	private TextureRegion lanjutRegion; // objek sprite lanjut

	private BitmapTextureAtlas menuTexture;
	private TextureRegion menuRegion; // objek sprite menu

	private BitmapTextureAtlas matiTexture;
	/**
	 * Stays null until the player dies; the per-frame check uses it so the death sound, vibration
	 * and fall sprite happen just once.
	 */
	private Sprite mati;// sprite dog mati

	private BitmapTextureAtlas bawahTexture;
	private BitmapTextureAtlas bawah2Texture;
	private BitmapTextureAtlas bawah3Texture;
	private BitmapTextureAtlas hijauTexture;
	private BitmapTextureAtlas atas1Texture;
	private BitmapTextureAtlas atas2Texture;

	private BitmapTextureAtlas batuTexture;
	private TextureRegion batuRegion; // sprite
	private BitmapTextureAtlas jurangTexture;
	private TextureRegion jurangRegion; // sprite
	private BitmapTextureAtlas semak2Texture;
	private TextureRegion semak2Region; // sprite
	private BitmapTextureAtlas batu3Texture;
	private TextureRegion batu3Region; // sprite
	private BitmapTextureAtlas batu4Texture;
	private TextureRegion batu4Region;
	private BitmapTextureAtlas transTexture;
	private TextureRegion transRegion;
	private BitmapTextureAtlas petirTexture;
	private TextureRegion petirRegion;

	private BitmapTextureAtlas hujanTexture;
	private TextureRegion hujanRegion;
	// ==================================================================
	// objek menu
	// ==================================================================
	private MenuScene menuScene;
	private BitmapTextureAtlas komplitTexture;
	private TextureRegion komplitRegion;

	// ===============================================================
	// sprite
	// =================================================================
	private Sprite jurang, jurang2;
	private Sprite batu, batu2, batu3, batu4;
	private Sprite petir;
	private Sprite petir2;
	/**
	 * Sprite that moves with the second lightning bolt; the death check treats touching it like
	 * touching an obstacle.
	 */
	private Sprite trans;
	/**
	 * Rain overlay. tambahHalangan1 replaces it along with each obstacle, so it always refers to
	 * the most recently attached rain sprite.
	 */
	private Sprite hujan;

	// ==============================================
	// objek box 2D
	// ==============================================

	private PhysicsWorld mPhysicsWorld;
	/**
	 * The player's physics body. Only the touch handler gives it velocity, while the companions'
	 * bodies are moved by timers.
	 */
	private Body body;
	private Body body2;
	private Body body3;
	private Body body4;
	private Body body5;
	private Body body6;
	private Body body7;
	private Body bodyselem;

	// ===============================================================
	// fisic bar
	// =================================================================
	private Rectangle bar;

	// ==============================================
	// objek 2 box hud
	// ==============================================

	private HUD hud;

	// ============================================================
	// sprite menggunakan body
	// ============================================================
	private Sprite ground;
	/**
	 * Stays null until the score target is reached. It is never reset after that, so the win block
	 * runs once.
	 */
	private Sprite komplit;

	// =============================================================
	// audio
	// ==============================================================
	private Music bgMusic;
	/**
	 * Lightning sounds, loaded as Music and played only by petir().
	 */
	private Music petir_;
	private Music petir_2;
	/**
	 * Jump and menu-click sound.
	 */
	private Sound drip;
	private Sound ow;
	private Sound berhasil;

	// ==============================================================
	// font
	// ===============================================================
	private Font font;
	// =========================================================
	// text score
	// =======================================================
	private Text skor;
	private Font font3;
	// ===========================================================
	// setting || megatur sound dan getar
	// ===========================================================

	private boolean cek_sound;
	private boolean cek_getar;
	/**
	 * Vibration length in ms passed to Vibrator.vibrate: 100 when vibration is enabled in
	 * settings, 0 otherwise.
	 */
	private int vibrate_value;

	// ===============================================================
	// Menu lanjutan
	// ===============================================================
	protected static final int LANJUT = 1;
	/**
	 * Menu item IDs: LANJUT 1, ULANG 2, MENU 3, which onMenuItemClicked switches on.
	 */
	protected static final int ULANG = LANJUT + 1;
	protected static final int MENU = LANJUT + 2;

	@Override
	protected void onSetContentView() {
		// Builds the view hierarchy by hand in place of the engine's default: the render surface,
		// with a banner ad laid over it in one FrameLayout.
		mRenderSurfaceView = new RenderSurfaceView(this);
		mRenderSurfaceView.setRenderer(mEngine, this);
		// The engine's surface layout params are cast to MarginLayoutParams so they can be copied
		// into FrameLayout params.
		final FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams(
				(ViewGroup.MarginLayoutParams) createSurfaceViewLayoutParams());
		// Banner-size ad whose request is built and loaded right away, before the view is
		// attached.
		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

		AdRequest adrequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
		adView.loadAd(adrequest);

		// Wraps its content and sits centered at the bottom edge on top of the game.
		FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM | Gravity.CENTER);

		FrameLayout frameLayout = new FrameLayout(this);
		FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		// Views added later draw on top, so the surface goes in first and the ad second.
		frameLayout.addView(mRenderSurfaceView, surfaceViewLayoutParams);
		frameLayout.addView(adView, adViewLayoutParams);

		this.setContentView(frameLayout, frameLayoutLayoutParams);

	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		// Fetched here because this is the earliest callback; the vibrator is used on death and on
		// menu clicks.
		v = (Vibrator) this.getSystemService(this.VIBRATOR_SERVICE);
		// Camera covering the fixed 1024 x 600 scene area starting at the origin.
		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// Full-screen, landscape in either direction by sensor, stretched to fill the display.
		final EngineOptions engineOptions = new EngineOptions(true,
				ScreenOrientation.LANDSCAPE_SENSOR, new FillResolutionPolicy(),
				this.mCamera);
		// Sound and music have to be enabled here, or SoundFactory and MusicFactory calls in
		// onCreateResources have no manager to load into.
		engineOptions.getAudioOptions().setNeedsSound(true);
		engineOptions.getTouchOptions().setNeedsMultiTouch(true);
		engineOptions.getAudioOptions().setNeedsMusic(true);
		return engineOptions;
	}

	@Override
	public void onCreateResources() {
		// Every createFromAsset name below is resolved under gfx/ in the assets. Each atlas is
		// loaded right after its region is made so the texture reaches the GPU.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

		// ================================================================
		// sprite halangan
		// ================================================================

		this.semak2Texture = new BitmapTextureAtlas(this.getTextureManager(),
				176, 120);
		// The trailing 1, 0 is the region's x, y position in the atlas, so this image is placed
		// one pixel in from the left edge.
		this.semak2Region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.semak2Texture, this, "kaktus.png", 1, 0);
		semak2Texture.load();

		this.jurangTexture = new BitmapTextureAtlas(this.getTextureManager(),
				150, 240);
		this.jurangRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.jurangTexture, this, "jurang.png", 0, 0);
		jurangTexture.load();

		this.batu4Texture = new BitmapTextureAtlas(this.getTextureManager(),
				150, 240);
		this.batu4Region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.batu4Texture, this, "batu4.png", 0, 0);
		batu4Texture.load();

		this.batuTexture = new BitmapTextureAtlas(this.getTextureManager(), 89,
				162);
		this.batuRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.batuTexture, this, "batu.png", 1, 0);
		batuTexture.load();

		this.batu3Texture = new BitmapTextureAtlas(this.getTextureManager(),
				150, 162);
		this.batu3Region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.batu3Texture, this, "batu3.png", 0, 0);
		batu3Texture.load();

		// ==============================================================
		// sprite background
		// ==============================================================
		this.kayuTexture = new BitmapTextureAtlas(this.getTextureManager(),
				205, 97);
		this.kayuRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.kayuTexture, this, "kayu_waktu.png", 1, 0);
		kayuTexture.load();

		// 1025 wide so a 1024-wide image fits at x offset 1. The same region is used both for the
		// invisible floor body and for the fastest parallax layer.
		this.groundTexture = new BitmapTextureAtlas(this.getTextureManager(),
				1025, 600);
		this.groundRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.groundTexture, this, "ground.png", 1, 0);
		groundTexture.load();

		// ==============================================================
		// sprite menu
		// ==============================================================
		this.lanjutTexture = new BitmapTextureAtlas(this.getTextureManager(),
				205, 97);
		this.lanjutRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.lanjutTexture, this, "lanjut_game.png",
						1, 0);
		lanjutTexture.load();

		this.ulangTexture = new BitmapTextureAtlas(this.getTextureManager(),
				205, 97);
		this.ulangRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.ulangTexture, this, "ulang.png", 1, 0);
		ulangTexture.load();

		this.menuTexture = new BitmapTextureAtlas(this.getTextureManager(),
				205, 97);
		this.menuRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.menuTexture, this, "menu.png", 1, 0);
		menuTexture.load();

		// ===============================================================
		// sprite teks
		// ================================================================
		this.komplitTexture = new BitmapTextureAtlas(this.getTextureManager(),
				335, 37);
		this.komplitRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.komplitTexture, this, "berhasil.png", 0,
						0);
		komplitTexture.load();
		// ===============================================================
		// sprite batas
		// ===============================================================
		this.atas1Texture = new BitmapTextureAtlas(this.getTextureManager(),
				120, 300);
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				this.atas1Texture, this, "atas.png", 0, 0);
		atas1Texture.load();

		this.bawahTexture = new BitmapTextureAtlas(this.getTextureManager(),
				120, 300);
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				this.bawahTexture, this, "bawah.png", 0, 0);
		bawahTexture.load();

		this.atas2Texture = new BitmapTextureAtlas(this.getTextureManager(),
				120, 300);
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				this.atas2Texture, this, "atas2.png", 0, 0);
		atas2Texture.load();

		this.bawah2Texture = new BitmapTextureAtlas(this.getTextureManager(),
				120, 300);
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				this.bawah2Texture, this, "bawah2.png", 0, 0);
		bawah2Texture.load();

		this.bawah3Texture = new BitmapTextureAtlas(this.getTextureManager(),
				152, 420);
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				this.bawah3Texture, this, "bawah3.png", 0, 0);
		bawah3Texture.load();

		// ===============================================================
		// sprite mati
		// ===============================================================
		this.matiTexture = new BitmapTextureAtlas(this.getTextureManager(),
				125, 106);
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				this.matiTexture, this, "doglag_mati.png", 1, 0);
		matiTexture.load();

		// ===============================================================
		// sprite_hujan
		// ===============================================================
		this.hujanTexture = new BitmapTextureAtlas(this.getTextureManager(),
				1025, 600);
		this.hujanRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.hujanTexture, this, "hujan.png", 1, 0);
		hujanTexture.load();
		// ================================================================
		// animate
		// ================================================================
		this.siapTextureAtlas = new BuildableBitmapTextureAtlas(
				this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
		// A tiled region of 2 columns by 1 row gives two frames, which animate() later alternates.
		// This one is the player's running animation and also its death sprite.
		this.siapRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.siapTextureAtlas, this,
						"doglag4.png", 2, 1);
		// A buildable atlas has to be packed by build() before load(). If packing fails, the error
		// is logged and the atlas is left unloaded.
		try {
			this.siapTextureAtlas
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 0, 1));
			this.siapTextureAtlas.load();
		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}

		this.siappoTextureAtlas = new BuildableBitmapTextureAtlas(
				this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
		// Frames for the energy pickup sprites spawned with obstacles.
		this.siappoRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.siappoTextureAtlas, this,
						"doglag5.png", 2, 1);
		try {
			this.siappoTextureAtlas
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 0, 1));
			this.siappoTextureAtlas.load();
		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}

		this.siap2TextureAtlas = new BuildableBitmapTextureAtlas(
				this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
		// Frames shared by the six small companion runners.
		this.siap2Region = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.siap2TextureAtlas, this,
						"siap5.png", 2, 1);
		try {
			this.siap2TextureAtlas
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 0, 1));
			this.siap2TextureAtlas.load();
		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}

		this.selemTextureAtlas = new BuildableBitmapTextureAtlas(
				this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
		// Frames for the large companion runner selem.
		this.selemRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.selemTextureAtlas, this,
						"siapselem5.png", 2, 1);

		try {
			this.selemTextureAtlas
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 0, 1));
			this.selemTextureAtlas.load();
		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}

		// ================================================================
		// audio
		// ================================================================
		SoundFactory.setAssetBasePath("mfx/");
		// Jump and click sound.
		try {
			this.drip = SoundFactory.createSoundFromAsset(
					this.mEngine.getSoundManager(), this, "drip.wav");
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
			this.berhasil = SoundFactory.createSoundFromAsset(
					this.mEngine.getSoundManager(), this, "tada.mp3");
		} catch (final IOException e) {
			Debug.e(e);
		}
		// ================================================================
		// font
		// ================================================================
		FontFactory.setAssetBasePath("font/");

		// Main font: 512 x 512 glyph texture, size 50, antialiased, white. Used for the score,
		// level label and goal message.
		this.font = FontFactory.createFromAsset(this.getFontManager(),
				this.getTextureManager(), 512, 512, TextureOptions.BILINEAR,
				this.getAssets(), "font.ttf", 50, true, Color.WHITE_ABGR_PACKED_INT);
		font.load();

		// ==========================================================
		// audio
		// ===========================================================
		MusicFactory.setAssetBasePath("mfx/");
		// Background music loops for the whole level; onPauseGame and onResumeGame pause and
		// resume it.
		try {
			this.bgMusic = MusicFactory.createMusicFromAsset(
					mEngine.getMusicManager(), this, "game2.mid");
			this.bgMusic.setLooping(true);
		} catch (IOException e) {
			Debug.e(e);
		}

		try {
			this.petir_ = MusicFactory.createMusicFromAsset(
					mEngine.getMusicManager(), this, "petir.ogg");
		} catch (IOException e) {
			Debug.e(e);
		}

		try {
			this.petir_2 = MusicFactory.createMusicFromAsset(
					mEngine.getMusicManager(), this, "petir2.ogg");
		} catch (IOException e) {
			Debug.e(e);
		}
		// ===============================================================
		// sprite lingkungan pertama
		// =================================================================
		this.hijauTexture = new BitmapTextureAtlas(this.getTextureManager(),
				160, 300);
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				this.hijauTexture, this, "bawah_hijau.png", 0, 0);
		hijauTexture.load();

		// ===============================================================
		// sprite background
		// ================================================================

		this.awanTexture = new BitmapTextureAtlas(this.getTextureManager(),
				1025, 339);
		this.awanRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.awanTexture, this, "awan2.png", 1, 0);
		awanTexture.load();

		this.langitTexture = new BitmapTextureAtlas(this.getTextureManager(),
				1025, 600);
		this.langitRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.langitTexture, this, "langit2.png", 1, 0);
		langitTexture.load();

		this.landTexture = new BitmapTextureAtlas(this.getTextureManager(),
				1025, 600);
		this.landRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.landTexture, this, "land4.png", 1, 0);
		landTexture.load();
		
		// Lightning image, drawn twice by petir().
		this.petirTexture = new BitmapTextureAtlas(this.getTextureManager(),
				211, 507);
		this.petirRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.petirTexture, this, "petir.png", 0, 0);
		petirTexture.load();

		this.transTexture = new BitmapTextureAtlas(this.getTextureManager(),
				211, 507);
		this.transRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.transTexture, this, "transparan.png", 0, 0);
		transTexture.load();
		// ===============================================================
		// font tentang game
		// ================================================================
		this.font3 = FontFactory.createFromAsset(this.getFontManager(),
				this.getTextureManager(), 500, 500, TextureOptions.BILINEAR,
				this.getAssets(), "font.ttf", 25, true, Color.WHITE_ABGR_PACKED_INT);
		font3.load();
	}

	@Override
	public Scene onCreateScene() {

		// HUD entities are drawn fixed to the camera above the scene. The darkening overlay and
		// level label go here, and the HUD is attached to the camera at the end of this method.
		this.hud = new HUD();
		this.mEngine.registerUpdateHandler(new FPSLogger());

		this.mScene = new Scene();
		this.mScene.setBackground(new Background(0f, 0f, 0f));
		this.mScene.setOnSceneTouchListener(this);
		// Positive y is downward in scene coordinates, so this is Earth gravity pulling down.
		// Jumps use negative y velocities. The false turns off body sleeping.
		this.mPhysicsWorld = new PhysicsWorld(new Vector2(0, 9.80665f), false);

		// Red strip 250 wide, the full-energy width, drawn under the green bar so the used part of
		// the energy shows red.
		Rectangle coloredRect = new Rectangle(250, 20, 250, 20,
				this.getVertexBufferObjectManager());
		coloredRect.setColor(Color.RED);
		this.mScene.attachChild(coloredRect);

		// Energy bar. Its width is overwritten from tenaga every 0.1 s, so the 200 set here shows
		// only until the first tick.
		this.bar = new Rectangle(250, 20, 200, 20,
				this.getVertexBufferObjectManager());
		this.bar.setColor(Color.GREEN);
		this.mScene.attachChild(this.bar);

		// Translucent black overlay covering the whole camera area. It is attached visible, and
		// the per-frame check hides it whenever tenaga is above 50.
		final Rectangle sekarat = new Rectangle(0, 0, 1024, 600,
				this.getVertexBufferObjectManager());
		sekarat.setColor(Color.BLACK);
		sekarat.setAlpha(0.4f);
		this.hud.attachChild(sekarat);

		// The background is set first, then the invisible floor body, so the runners created below
		// land on it.
		this.tambahAwan();
		this.tambahBorder();

		// Registered as an update handler so the physics world steps each frame and
		// PhysicsConnectors copy body positions onto sprites.
		this.mScene.registerUpdateHandler(this.mPhysicsWorld);
		this.tambahAyam();

		// ============================================
		// sprite hujan
		// ==========================================
		hujan = new Sprite(0, 0, this.hujanRegion,
				this.getVertexBufferObjectManager());
		// First rain layer, at half alpha. tambahHalangan1 only removes rain together with an
		// obstacle, and none exists on its first call, so this layer stays for the whole level.
		hujan.setAlpha(0.5f);

		MoveModifier bawah;
		MoveModifier atas;
		LoopEntityModifier xposmodifier;
		// Each move lasts 0.001 s, shorter than a frame, so the looped sequence shifts the rain
		// image between y 0 and 50 on nearly every frame, which makes it flicker like falling
		// rain.
		bawah = new MoveModifier(0.001f, 0, 0, 0, 50);
		atas = new MoveModifier(0.001f, 0, 0, 50, 0);

		xposmodifier = new LoopEntityModifier(new SequenceEntityModifier(bawah,
				atas));

		this.hujan.registerEntityModifier(xposmodifier);
		this.mScene.attachChild(hujan);
		// ===============================================
		// text tentang level
		// ===============================================
		Text petunjuk = new Text(530, 10, font3,
				"BANTU I DOGLAGAN MENEMUKAN", this.getVertexBufferObjectManager());
		this.mScene.attachChild(petunjuk);

		Text petunjuk2 = new Text(530, 40, font3, "TEMPAT UNTUK BERTEDUH !",
				this.getVertexBufferObjectManager());
		this.mScene.attachChild(petunjuk2);

		// On the HUD, so it stays at the bottom-left of the screen regardless of the scene.
		Text lv = new Text(30, 530, font, "LEVEL 5",
				this.getVertexBufferObjectManager());
		this.hud.attachChild(lv);

		// ==============================================
		// handler
		// =============================================

		this.mScene.registerUpdateHandler(new TimerHandler(1f, true,
				new ITimerCallback() {
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						// Score tick every second. It shows the current value and then adds one,
						// so on the 55th tick the screen shows 54 while temp_skor becomes 55,
						// which the per-frame check counts as a win. After death ayam is null and
						// the score freezes.
						if (ayam != null) {
							// skor is assigned further down in this method; that works because
							// timers first fire after onCreateScene has returned.
							skor.setText(String.valueOf(temp_skor));
							pTimerHandler.reset();
							temp_skor++;
						}
					}
				}));
		// ======================================================================================
		// fisik
		// =====================================================================================
		this.mScene.registerUpdateHandler(new TimerHandler(0.1f, true,
				new ITimerCallback() {
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						// Energy tick every 0.1 s. The first tick draws 250 and leaves 249; tenaga
						// reaches 50 after 200 ticks (20 s) and 0 after 250 ticks (25 s).
						if (ayam != null) {
							bar.setWidth(tenaga);
							tenaga -= 1;

						}
					}
				}));
		// Every 6 s the previous obstacle is cleared, a new random one is spawned and the
		// companions are made to jump.
		this.mScene.registerUpdateHandler(new TimerHandler(6f, true,
				new ITimerCallback() {
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						tambahHalangan1();
					}
				}));

		this.mScene.registerUpdateHandler(new TimerHandler(25f, true,
				new ITimerCallback() {
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
					}
				}));

		// ==========================
		// centang sukses atau kalah
		// =============================
		this.mScene.registerUpdateHandler(new TimerHandler(0.001f, true,
				new ITimerCallback() {
					// Game-state check. Its 0.001 s interval is shorter than any frame, so it runs
					// on every update.
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {

						// The win runs only once, because komplit becomes non-null inside
						// levelKomplit and is never set back to null. Play goes on after the win
						// is shown, and the level still ends only through the death branch below.
						if (temp_skor >= 55) {
							if (komplit == null) {
								levelKomplit();
								berhasil.play();
								GameOver.Gagal(false);
								// Writes false under this key to the default shared preferences.
								saveBoolean("G2_L6", false);
							}
						} else {

							// Called with true on every check while the score is under 55.
							GameOver.Gagal(true);
						}

						// Everything below needs the live player, so it stops once ayam is null
						// after death.
						if (ayam != null) {

							// Overlay turns on at 50 or less; with the 0.1 s drain that is the
							// last 5 s before energy runs out.
							if (tenaga <= 50) {
								sekarat.setVisible(true);
							} else {
								sekarat.setVisible(false);
							}

							// Touching the pickup refills energy to full. The pickup is then
							// detached and disposed under the engine lock so the render thread
							// never draws a disposed sprite.
							if ((ayam.collidesWith(power))) {
								tenaga = 250;
									Engine.EngineLock engineLock = mEngine
											.getEngineLock();
									engineLock.lock();
									mScene.detachChild(power);
									power.dispose();
									power = null;
									engineLock.unlock();
							}

							// Death happens when energy is exhausted or when the player's sprite
							// bounds touch any obstacle or the lightning sprite. Obstacles have no
							// physics bodies, so this overlap test is their only hit detection.
							if (tenaga <= 0 || ayam.collidesWith(batu)
									|| ayam.collidesWith(batu2)
									|| ayam.collidesWith(batu3)
									|| ayam.collidesWith(batu4)
									|| ayam.collidesWith(jurang)
									|| ayam.collidesWith(jurang2)
									|| ayam.collidesWith(trans)) {

								// The position is read before the sprite is disposed, because ayam
								// is set to null and the fall sprite starts from this point.
								final float x = ayam.getX();
								final float y = ayam.getY();

								// Detaching and nulling under the engine lock stops the render and
								// update threads from using the player while it is removed. It
								// also makes this branch unreachable on later frames.
								Engine.EngineLock engineLock = mEngine
										.getEngineLock();
								engineLock.lock();
								mScene.detachChild(ayam);
								ayam.dispose();
								ayam = null;
								engineLock.unlock();

								// mati is set by mati(), so the sound, vibration and fall effect
								// cannot repeat.
								if (mati == null) {
									ow.play();
									v.vibrate(vibrate_value);
									mati(x, y);
								}

								// The level number and final score are handed to GameOver before
								// it is started.
								GameOver.Level(5);
								GameOver.getSkor(temp_skor);
								// One-shot 2 s delay, so the fall animation plays before this
								// activity is replaced by GameOver and finished.
								mScene.registerUpdateHandler(new TimerHandler(
										2.0f, new ITimerCallback() {
											@Override
											public void onTimePassed(
													final TimerHandler pTimerHandler) {
												Intent over = new Intent(
														Level5.this,
														GameOver.class);
												startActivity(over);
												Level5.this.finish();
											}
										}));
							}
						}

					}
				}));

		// =================audio======================================
		SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		// Sound preference, on when never set. When it is off, the effects and music load but play
		// at volume 0.
		cek_sound = SP.getBoolean("SOUND", true);
		if (cek_sound) {
			ow.setVolume(0.5f);
			bgMusic.setVolume(0.5f);
			drip.setVolume(1.0f);
			berhasil.setVolume(1.0f);
			petir_.setVolume(1.0f);
		} else {
			ow.setVolume(0.0f);
			bgMusic.setVolume(0.0f);
			drip.setVolume(0.0f);
			berhasil.setVolume(0.0f);
			petir_.setVolume(0.0f);
		}
		// getar ==setting.
		SharedPreferences SP2 = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		// Vibration preference, on when never set. It decides the length passed to every vibrate
		// call.
		cek_getar = SP2.getBoolean("GETAR", true);
		if (cek_getar) {
			vibrate_value = 100;
		} else {
			vibrate_value = 0;
		}

		// =============================================================
		// papan waktu
		// =============================================================

		Sprite kayu = new Sprite(0, -10, this.kayuRegion,
				this.getVertexBufferObjectManager());
		this.mScene.attachChild(kayu);

		// =============================================================
		// objek text score
		// ===============================================================
		skor = new Text(50, 10, this.font, "GO !!!", new TextOptions(
				HorizontalAlign.LEFT), this.getVertexBufferObjectManager());
		// Text made without an explicit length gets room for as many characters as its first
		// string. "GO !!!" gives 6, enough for a score of up to six digits.
		this.mScene.attachChild(skor);

		// Goal message, shown centered for the first 2 s.
		final Text batas = new Text(0, 0, this.font,
				"DAPATKAN SKOR MINIMAL 55!", new TextOptions(
						HorizontalAlign.LEFT), this.getVertexBufferObjectManager());
		// Centering needs the text's measured size. For example, a 600-wide text gets x = 512 -
		// 300 = 212.
		batas.setPosition((CAMERA_WIDTH / 2) - batas.getWidth() / 2,
				(CAMERA_HEIGHT / 2) - batas.getHeight() / 2);
		this.mScene.attachChild(batas);
		// One-shot timer that removes the goal message after 2 s.
		this.mScene.registerUpdateHandler(new TimerHandler(2f,
				new ITimerCallback() {
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						mScene.detachChild(batas);
					}
				}));

		// Music starts here, after the volume preference has been applied above.
		this.bgMusic.play();
		// Attaching the HUD to the camera makes the overlay and level label render above the
		// scene.
		mCamera.setHUD(this.hud);
		return this.mScene;
	}

	/**
	 * Plays a lightning sequence on fixed delays: the first bolt appears and is removed at 0.5 s;
	 * at 1 s a second bolt and the hazard sprite trans appear with the second thunder sound; they
	 * are removed at 2 s and 2.5 s. It also adds a faint rain layer.
	 */
	private void petir() {
		petir = new Sprite(800, -200, this.petirRegion,
				this.getVertexBufferObjectManager());
		petir.setScale(0.7f);
		mScene.attachChild(petir);

		// This thunder sound plays as soon as the first bolt appears. The other one plays when the
		// second bolt appears at 1 s.
		petir_2.play();
		petir2 = new Sprite(450, -5, this.petirRegion,
				this.getVertexBufferObjectManager());
		
		// trans slides from x 450 to 200 over 1 s. Because trans is in the death check, touching
		// it ends the run while it is attached.
		trans = new Sprite(450, 450, this.transRegion,
				this.getVertexBufferObjectManager());
		MoveXModifier objekModifi = new MoveXModifier(1, 450, 200);
		trans.registerEntityModifier(objekModifi);

		// Each removal below detaches and disposes under the engine lock, then sets the field to
		// null.
		mScene.registerUpdateHandler(new TimerHandler(0.5f,
				new ITimerCallback() {
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						Engine.EngineLock engineLock = mEngine
								.getEngineLock();
						engineLock.lock();
						mScene.detachChild(petir);
						petir.dispose();
						petir = null;
						engineLock.unlock();
					}
				}));
		// Both sprites were built above and are only attached now, so they appear 1 s after the
		// first bolt.
		mScene.registerUpdateHandler(new TimerHandler(1f, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				mScene.attachChild(petir2);
				mScene.attachChild(trans);
				petir_.play();
			}
		}));

		// Second rain layer at 0.2 alpha with the same 0.001 s jitter as the one made in
		// onCreateScene.
		hujan = new Sprite(0, 0, this.hujanRegion,
				this.getVertexBufferObjectManager());
		hujan.setAlpha(0.2f);

		MoveModifier bawah;
		MoveModifier atas;
		LoopEntityModifier xposmodifier;
		bawah = new MoveModifier(0.001f, 0, 0, 0, 50);
		atas = new MoveModifier(0.001f, 0, 0, 50, 0);

		xposmodifier = new LoopEntityModifier(new SequenceEntityModifier(bawah,
				atas));

		this.hujan.registerEntityModifier(xposmodifier);
		this.mScene.attachChild(hujan);

		// Removes the second bolt 1 s after it appeared.
		mScene.registerUpdateHandler(new TimerHandler(2f, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				Engine.EngineLock engineLock = mEngine
						.getEngineLock();
				engineLock.lock();
				mScene.detachChild(petir2);
				petir2.dispose();
				petir2 = null;
				engineLock.unlock();
			}
		}));

		// Removes the hazard sprite, so after 2.5 s the death check no longer finds it attached.
		mScene.registerUpdateHandler(new TimerHandler(2.5f,
				new ITimerCallback() {
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						Engine.EngineLock engineLock = mEngine
								.getEngineLock();
						engineLock.lock();
						mScene.detachChild(trans);
						trans.dispose();
						trans = null;
						engineLock.unlock();
					}
				}));
	}

	/**
	 * Obstacle spawner, called every 6 s. It first disposes any obstacle left from the previous
	 * call together with that call's rain layer, then draws a number from 1 to 6 to pick the next
	 * obstacle, then schedules companion jumps timed to it.
	 */
	private void tambahHalangan1() {
		// Every spawn branch sets exactly one obstacle field and a new hujan, so normally only one
		// of these blocks runs and removes the matching rain. On the first call no obstacle exists
		// and the rain from onCreateScene is left in place.
		if (jurang != null) {
			Engine.EngineLock engineLock = mEngine.getEngineLock();
			engineLock.lock();
			mScene.detachChild(jurang);
			jurang.dispose();
			jurang = null;
			engineLock.unlock();
			
			// The rain made with the obstacle is removed with it, so rain layers do not pile up
			// between spawns.
			Engine.EngineLock engineLock2 = mEngine.getEngineLock();
			engineLock2.lock();
			mScene.detachChild(hujan);
			hujan.dispose();
			hujan = null;
			engineLock2.unlock();
		}

		if (jurang2 != null) {
			Engine.EngineLock engineLock = mEngine.getEngineLock();
			engineLock.lock();
			mScene.detachChild(jurang2);
			jurang2.dispose();
			jurang2 = null;
			engineLock.unlock();
			
			Engine.EngineLock engineLock2 = mEngine.getEngineLock();
			engineLock2.lock();
			mScene.detachChild(hujan);
			hujan.dispose();
			hujan = null;
			engineLock2.unlock();
		}

		if (batu != null) {
			Engine.EngineLock engineLock = mEngine.getEngineLock();
			engineLock.lock();
			mScene.detachChild(batu);
			batu.dispose();
			batu = null;
			engineLock.unlock();
			
			Engine.EngineLock engineLock2 = mEngine.getEngineLock();
			engineLock2.lock();
			mScene.detachChild(hujan);
			hujan.dispose();
			hujan = null;
			engineLock2.unlock();
		}
		if (batu2 != null) {
			Engine.EngineLock engineLock = mEngine.getEngineLock();
			engineLock.lock();
			mScene.detachChild(batu2);
			batu2.dispose();
			batu2 = null;
			engineLock.unlock();
			
			Engine.EngineLock engineLock2 = mEngine.getEngineLock();
			engineLock2.lock();
			mScene.detachChild(hujan);
			hujan.dispose();
			hujan = null;
			engineLock2.unlock();
		}
		if (batu3 != null) {
			Engine.EngineLock engineLock = mEngine.getEngineLock();
			engineLock.lock();
			mScene.detachChild(batu3);
			batu3.dispose();
			batu3 = null;
			engineLock.unlock();
			
			Engine.EngineLock engineLock2 = mEngine.getEngineLock();
			engineLock2.lock();
			mScene.detachChild(hujan);
			hujan.dispose();
			hujan = null;
			engineLock2.unlock();
		}

		if (batu4 != null) {
			Engine.EngineLock engineLock = mEngine.getEngineLock();
			engineLock.lock();
			mScene.detachChild(batu4);
			batu4.dispose();
			batu4 = null;
			engineLock.unlock();
			
			Engine.EngineLock engineLock2 = mEngine.getEngineLock();
			engineLock2.lock();
			mScene.detachChild(hujan);
			hujan.dispose();
			hujan = null;
			engineLock2.unlock();
		}

		// min plus nextInt(6), which returns 0 to 5, gives a whole number from 1 to 6 stored as a
		// float. Values 1 to 5 pick the branches below and 6 falls through to the else.
		float min = 1;
		final int max = 6;
		Random rand = new Random();
		// For example, nextInt returning 3 gives x = 4, which selects the flipped pit.
		float x = rand.nextInt(max) + min;

		// Pit obstacle, spawned with no pickup.
		if (x == 1) {
			jurang = new Sprite(1100, 415, this.jurangRegion,
					this.getVertexBufferObjectManager());
			this.mScene.attachChild(jurang);
			// Starts off-screen at 1100 (1024 + 76) and ends at -150 after 3 s, a speed of 1250 /
			// 3, about 417 per second, close to the 400 per second of the ground parallax layer.
			// Each obstacle is therefore gone before the next spawn 6 s later.
			MoveXModifier objekModifi = new MoveXModifier(3,
					CAMERA_WIDTH + 76, -150);
			jurang.registerEntityModifier(objekModifi);
			// Fresh faint rain that tambahHalangan1 disposes on its next call.
			hujan = new Sprite(0, 0, this.hujanRegion,
					this.getVertexBufferObjectManager());
			
			hujan.setAlpha(0.2f);
			MoveModifier bawah;
			MoveModifier atas;
			LoopEntityModifier xposmodifier;
			bawah = new MoveModifier(0.001f, 0, 0, 0, 50);
			atas = new MoveModifier(0.001f, 0, 0, 50, 0);
			xposmodifier = new LoopEntityModifier(new SequenceEntityModifier(
					bawah, atas));
			hujan.registerEntityModifier(xposmodifier);
			this.mScene.attachChild(hujan);

		} else if (x == 2) {
			// Rock obstacle with a pickup above it at y 250, both moving at the same speed.
			batu = new Sprite(1100, 420, this.batuRegion,
					this.getVertexBufferObjectManager());
			this.mScene.attachChild(batu);
			MoveXModifier objekModifi = new MoveXModifier(3,
					CAMERA_WIDTH + 76, -150);
			batu.registerEntityModifier(objekModifi);

			// Half-scale, semi-transparent pickup switching frames every 500 ms.
			power = new AnimatedSprite(1100, 250, this.siappoRegion,
					this.getVertexBufferObjectManager());
			power.setScale(0.5f);
			power.setAlpha(0.6f);
			power.animate(500);
			MoveXModifier objekModifi2 = new MoveXModifier(3,
					CAMERA_WIDTH + 76, -150);
			power.registerEntityModifier(objekModifi2);
			mScene.attachChild(power);
			
			hujan = new Sprite(0, 0, this.hujanRegion,
					this.getVertexBufferObjectManager());
			hujan.setAlpha(0.2f);
			MoveModifier bawah;
			MoveModifier atas;
			LoopEntityModifier xposmodifier;
			bawah = new MoveModifier(0.001f, 0, 0, 0, 50);
			atas = new MoveModifier(0.001f, 0, 0, 50, 0);
			xposmodifier = new LoopEntityModifier(new SequenceEntityModifier(
					bawah, atas));
			hujan.registerEntityModifier(xposmodifier);
			this.mScene.attachChild(hujan);
			
		} else if (x == 3) {
			// The same rock mirrored, with the pickup a little lower at y 270.
			batu2 = new Sprite(1100, 420, this.batuRegion,
					this.getVertexBufferObjectManager());
			batu2.setFlippedHorizontal(true);
			this.mScene.attachChild(batu2);
			MoveXModifier objekModifi = new MoveXModifier(3,
					CAMERA_WIDTH + 76, -150);
			batu2.registerEntityModifier(objekModifi);

			power = new AnimatedSprite(1100, 270, this.siappoRegion,
					this.getVertexBufferObjectManager());
			power.setScale(0.5f);
			power.setAlpha(0.6f);
			power.animate(500);
			MoveXModifier objekModifi2 = new MoveXModifier(3,
					CAMERA_WIDTH + 76, -150);
			power.registerEntityModifier(objekModifi2);
			mScene.attachChild(power);
			
			hujan = new Sprite(0, 0, this.hujanRegion,
					this.getVertexBufferObjectManager());
			hujan.setAlpha(0.2f);
			MoveModifier bawah;
			MoveModifier atas;
			LoopEntityModifier xposmodifier;
			bawah = new MoveModifier(0.001f, 0, 0, 0, 50);
			atas = new MoveModifier(0.001f, 0, 0, 50, 0);
			xposmodifier = new LoopEntityModifier(new SequenceEntityModifier(
					bawah, atas));
			hujan.registerEntityModifier(xposmodifier);
			this.mScene.attachChild(hujan);
			
		} else if (x == 4) {
			// The pit mirrored. It gets its modifier before being attached and, like x == 1, has
			// no pickup.
			jurang2 = new Sprite(1100, 415, this.jurangRegion,
					this.getVertexBufferObjectManager());
			jurang2.registerEntityModifier(new MoveXModifier(3,
					CAMERA_WIDTH + 76, -150));
			jurang2.setFlippedHorizontal(true);
			this.mScene.attachChild(jurang2);
			hujan = new Sprite(0, 0, this.hujanRegion,
					this.getVertexBufferObjectManager());
			
			hujan.setAlpha(0.2f);
			MoveModifier bawah;
			MoveModifier atas;
			LoopEntityModifier xposmodifier;
			bawah = new MoveModifier(0.001f, 0, 0, 0, 50);
			atas = new MoveModifier(0.001f, 0, 0, 50, 0);
			xposmodifier = new LoopEntityModifier(new SequenceEntityModifier(
					bawah, atas));
			hujan.registerEntityModifier(xposmodifier);
			this.mScene.attachChild(hujan);
			
		} else if (x == 5) {
			// Tall rock placed 5 higher than the short ones, with the highest pickup at y 200.
			batu4 = new Sprite(1100, 415, this.batu4Region,
					this.getVertexBufferObjectManager());
			batu4.registerEntityModifier(new MoveXModifier(3,
					CAMERA_WIDTH + 76, -150));
			this.mScene.attachChild(batu4);

			power = new AnimatedSprite(1100, 200, this.siappoRegion,
					this.getVertexBufferObjectManager());
			power.setScale(0.5f);
			power.setAlpha(0.6f);
			power.animate(500);
			MoveXModifier objekModifi2 = new MoveXModifier(3,
					CAMERA_WIDTH + 76, -150);
			power.registerEntityModifier(objekModifi2);
			mScene.attachChild(power);
			
			hujan = new Sprite(0, 0, this.hujanRegion,
					this.getVertexBufferObjectManager());
			
			hujan.setAlpha(0.2f);
			MoveModifier bawah;
			MoveModifier atas;
			LoopEntityModifier xposmodifier;
			bawah = new MoveModifier(0.001f, 0, 0, 0, 50);
			atas = new MoveModifier(0.001f, 0, 0, 50, 0);
			xposmodifier = new LoopEntityModifier(new SequenceEntityModifier(
					bawah, atas));
			hujan.registerEntityModifier(xposmodifier);
			this.mScene.attachChild(hujan);
			
		} else {
			// x == 6. Uses the kaktus.png region, and its pickup animates faster, at 200 ms per
			// frame.
			batu3 = new Sprite(1100, 420, this.semak2Region,
					this.getVertexBufferObjectManager());
			this.mScene.attachChild(batu3);
			MoveXModifier objekModifi = new MoveXModifier(3,
					CAMERA_WIDTH + 76, -150);
			batu3.registerEntityModifier(objekModifi);

			power = new AnimatedSprite(1100, 270, this.siappoRegion,
					this.getVertexBufferObjectManager());
			power.setScale(0.5f);
			power.setAlpha(0.6f);
			power.animate(200);
			MoveXModifier objekModifi2 = new MoveXModifier(3,
					CAMERA_WIDTH + 76, -150);
			power.registerEntityModifier(objekModifi2);
			mScene.attachChild(power);
			
			hujan = new Sprite(0, 0, this.hujanRegion,
					this.getVertexBufferObjectManager());
			
			hujan.setAlpha(0.2f);
			MoveModifier bawah;
			MoveModifier atas;
			LoopEntityModifier xposmodifier;
			bawah = new MoveModifier(0.001f, 0, 0, 0, 50);
			atas = new MoveModifier(0.001f, 0, 0, 50, 0);
			xposmodifier = new LoopEntityModifier(new SequenceEntityModifier(
					bawah, atas));
			hujan.registerEntityModifier(xposmodifier);
			this.mScene.attachChild(hujan);
		}

		// One-shot 0.9 s after spawn: two companions jump with upward velocities 12 and 10.
		this.mScene.registerUpdateHandler(new TimerHandler(0.9f,
				new ITimerCallback() {
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						body6.setLinearVelocity(0, -12);
						body7.setLinearVelocity(0, -10);
					}
				}));
		// One-shot 1.1 s after spawn: the rest of the companions and selem jump with velocities 11
		// to 13. The staggered times and strengths make the companions leap one after another and
		// not all at once.
		this.mScene.registerUpdateHandler(new TimerHandler(1.1f,
				new ITimerCallback() {
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						body2.setLinearVelocity(0, -11);
						body3.setLinearVelocity(0, -12);
						body4.setLinearVelocity(0, -11);
						body5.setLinearVelocity(0, -12);
						bodyselem.setLinearVelocity(0, -13);
					}
				}));
	}

	/**
	 * Shows the level-complete banner once. It is positioned from the region's unscaled size, and
	 * scale 1.5 grows it around its center, so it stays centered.
	 */
	private void levelKomplit() {
		komplit = new Sprite(0, 0, this.komplitRegion,
				this.getVertexBufferObjectManager());
		komplit.setScale(1.5f);
		// Screen center minus half the region size. For a 335 x 37 region this gives x = 512 -
		// 167.5 = 344.5 and y = 300 - 18.5 = 281.5.
		komplit.setPosition((CAMERA_WIDTH / 2) - komplitRegion.getWidth() / 2,
				(CAMERA_HEIGHT / 2) + -komplitRegion.getHeight() / 2);
		// Moves up from the centered y to y 150 over 2 s, keeping x.
		komplit.registerEntityModifier(new MoveModifier(2, komplit.getX(),
				komplit.getX(), komplit.getY(), 150));
		this.mScene.attachChild(komplit);

		// Detached after 1.5 s. komplit keeps its value, which is what stops the win block from
		// running again.
		this.mScene.registerUpdateHandler(new TimerHandler(1.5f,
				new ITimerCallback() {
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						mScene.detachChild(komplit);
					}
				}));
	}

	/**
	 * Death effect at the player's last position: a half-scale sprite of the player's frames,
	 * turned 120 degrees, that falls 200 left and 300 down over 1.5 s.
	 */
	private void mati(float x, float y) {
		mati = new Sprite(x, y, this.siapRegion,
				this.getVertexBufferObjectManager());
		mati.registerEntityModifier(new MoveModifier(1.5f, x, x - 200, y,
				y + 300));
		mati.setScale(0.5f);
		mati.setRotation(120);
		mScene.attachChild(mati);

	}

	/**
	 * Creates seven companion runners and the player, each a dynamic box body whose connector
	 * copies position only (true, false), so the sprites never rotate. They fall onto the
	 * invisible floor. Under the fixture filter rule, TYPE1 runners touch only each other and
	 * TYPE2 runners, including the player, touch only each other.
	 */
	private void tambahAyam() {
		this.selem = new AnimatedSprite(230, 400, this.selemRegion,
				this.getVertexBufferObjectManager());
		selem.setScale(1);
		// The body is sized from the sprite as it stands when created; the companions below are
		// scaled to 0.5 before their bodies are made.
		bodyselem = PhysicsFactory.createBoxBody(mPhysicsWorld, selem,
				BodyDef.BodyType.DynamicBody, TYPE1_FIXTURE_DEF);
		selem.animate(100);
		// Without this connector the sprite would stay where it was placed while its body moved.
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(selem,
				bodyselem, true, false));
		this.mScene.attachChild(selem);

		// TYPE2 companions (ayam6, ayam5, ayam3) share the player's category and can push it.
		// TYPE1 ones (selem, ayam7, ayam4, ayam2) pass through it.
		ayam6 = new AnimatedSprite(400, 400, this.siap2Region,
				this.getVertexBufferObjectManager());
		ayam6.setScale(0.5f);
		body6 = PhysicsFactory.createBoxBody(mPhysicsWorld, ayam6,
				BodyDef.BodyType.DynamicBody, TYPE2_FIXTURE_DEF);
		ayam6.animate(100);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ayam6,
				body6, true, false));
		this.mScene.attachChild(ayam6);

		ayam7 = new AnimatedSprite(320, 370, this.siap2Region,
				this.getVertexBufferObjectManager());
		ayam7.setScale(0.5f);
		body7 = PhysicsFactory.createBoxBody(mPhysicsWorld, ayam7,
				BodyDef.BodyType.DynamicBody, TYPE1_FIXTURE_DEF);
		ayam7.animate(100);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ayam7,
				body7, true, false));
		this.mScene.attachChild(ayam7);

		ayam5 = new AnimatedSprite(230, 400, this.siap2Region,
				this.getVertexBufferObjectManager());
		ayam5.setScale(0.5f);
		body5 = PhysicsFactory.createBoxBody(mPhysicsWorld, ayam5,
				BodyDef.BodyType.DynamicBody, TYPE2_FIXTURE_DEF);
		ayam5.animate(100);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ayam5,
				body5, true, false));
		this.mScene.attachChild(ayam5);

		ayam4 = new AnimatedSprite(280, 400, this.siap2Region,
				this.getVertexBufferObjectManager());
		ayam4.setScale(0.5f);
		body4 = PhysicsFactory.createBoxBody(mPhysicsWorld, ayam4,
				BodyDef.BodyType.DynamicBody, TYPE1_FIXTURE_DEF);
		ayam4.animate(100);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ayam4,
				body4, true, false));
		this.mScene.attachChild(ayam4);

		ayam3 = new AnimatedSprite(270, 400, this.siap2Region,
				this.getVertexBufferObjectManager());
		ayam3.setScale(0.5f);
		body3 = PhysicsFactory.createBoxBody(mPhysicsWorld, ayam3,
				BodyDef.BodyType.DynamicBody, TYPE2_FIXTURE_DEF);
		ayam3.animate(100);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ayam3,
				body3, true, false));
		this.mScene.attachChild(ayam3);

		this.ayam2 = new AnimatedSprite(300, 400, this.siap2Region,
				this.getVertexBufferObjectManager());
		ayam2.setScale(0.5f);
		body2 = PhysicsFactory.createBoxBody(mPhysicsWorld, ayam2,
				BodyDef.BodyType.DynamicBody, TYPE1_FIXTURE_DEF);
		ayam2.animate(100);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ayam2,
				body2, true, false));
		this.mScene.attachChild(ayam2);

		// The player is attached last so it draws above the companions that start near it.
		this.ayam = new AnimatedSprite(70, 400, this.siapRegion,
				this.getVertexBufferObjectManager());
		ayam.setScale(0.5f);
		// TYPE2 body: category 4, mask 4, so it lands on the TYPE3 floor (4 & 6 = 4).
		body = PhysicsFactory.createBoxBody(mPhysicsWorld, ayam,
				BodyDef.BodyType.DynamicBody, TYPE2_FIXTURE_DEF);
		ayam.animate(100);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ayam, body,
				true, false));
		this.mScene.attachChild(ayam);
	}

	/**
	 * Tap to jump. Only a finger-down event counts, and only while the physics world and the
	 * player exist.
	 */
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		boolean isTouchHandled = false;
		if (this.mPhysicsWorld != null) {
			if (pSceneTouchEvent.isActionDown()) {
				if (this.ayam != null) {
					// Acts as the on-ground test. A jump lowers the sprite's y below 400, so taps
					// in mid-air do nothing until it lands.
					if (ayam.getY() >= 400) {
						this.body.setLinearVelocity(0, -11);
						drip.play();
					}
					// The touch counts as handled whenever the player is alive, even if no jump
					// happened.
					isTouchHandled = true;
				}

			}
		}
		return isTouchHandled;
	}

	/**
	 * Creates the floor: a sprite at y 500 with a static TYPE3 body, which collides with both
	 * runner categories.
	 */
	private void tambahBorder() {
		this.ground = new Sprite(0, 500, this.groundRegion,
				this.getVertexBufferObjectManager());
		// The body's box follows the sprite's size and position, so the floor's top edge is at y
		// 500.
		PhysicsFactory.createBoxBody(mPhysicsWorld,
				this.ground, BodyDef.BodyType.StaticBody, TYPE3_FIXTURE_DEF);

		// Fully transparent, because the visible ground is drawn by the scrolling parallax layer.
		// This sprite only carries the body.
		this.ground.setAlpha(0f);
		this.mScene.attachChild(this.ground);

	}

	/**
	 * Builds a black background with four layers scrolling at 5 units per second times each
	 * layer's factor.
	 */
	private void tambahAwan() {
		// AutoParallaxBackground(float redColor, float greenColor, float
		// blueColor, float pParallaxChangePerSecond)

		final AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(
				0, 0, 0, 5);

		final VertexBufferObjectManager vertexBufferObjectManager = this
				.getVertexBufferObjectManager();

		// Factor 0 keeps the sky still. Clouds at -15 move 75 per second and land at -20 moves 100
		// per second, so the farther layers drift more slowly.
		autoParallaxBackground
				.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, new Sprite(0, 0,
						this.langitRegion, vertexBufferObjectManager)));
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-15.0f,
				new Sprite(0, 100, this.awanRegion, vertexBufferObjectManager)));
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-20.0f,
				new Sprite(0, 80, this.landRegion, vertexBufferObjectManager)));
		// Fastest layer at -80, 400 per second, the same ground image as the floor sprite.
		autoParallaxBackground
				.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-80.0f, new Sprite(0,
						50, this.groundRegion, vertexBufferObjectManager)));
		this.mScene.setBackground(autoParallaxBackground);
	}

	/**
	 * When the engine pauses, music that is playing is paused too, so it does not continue in the
	 * background.
	 */
	@Override
	public synchronized void onPauseGame() {
		super.onPauseGame();
		if (this.bgMusic != null && this.bgMusic.isPlaying()) {
			this.bgMusic.pause();
		}
	}

	/**
	 * Resumes the music when the game resumes, unless it is already playing.
	 */
	@Override
	public synchronized void onResumeGame() {
		super.onResumeGame();
		if (this.bgMusic != null && !this.bgMusic.isPlaying()) {
			this.bgMusic.resume();
		}
	}

	/**
	 * The ad is paused before the activity pauses.
	 */
	@Override
	public void onPause() {
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	/**
	 * The ad resumes only after the activity has resumed.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
	}

	/**
	 * The ad is destroyed before the activity tears down.
	 */
	@Override
	public void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	/**
	 * Back toggles the pause menu: with a child scene open it closes the menu, otherwise it builds
	 * a fresh menu and opens it.
	 */
	@Override
	public void onBackPressed() {
		if (this.mScene.hasChildScene()) {
			this.menuScene.back();
		} else {
			createMenuScene();

			// The flags are modal draw false, modal update true and modal touch true. The game
			// stays drawn under the menu but stops updating (timers, physics and score freeze) and
			// gets no touches until back() removes the menu.
			this.mScene.setChildScene(this.menuScene, false, true, true);
		}
	}

	/**
	 * Rebuilt on each open. Three sprite buttons are stacked on the right edge, and clicks are
	 * sent to onMenuItemClicked by ID.
	 */
	protected void createMenuScene() {
		this.menuScene = new MenuScene(this.mCamera);

		// Drawn at 1.1 times size while selected and at normal size otherwise.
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

		// The positions are set after buildAnimations, so they replace the layout it applies.
		this.menuScene.buildAnimations();

		// No backdrop, so the frozen game stays visible behind the buttons.
		this.menuScene.setBackgroundEnabled(false);

		this.menuScene.setOnMenuItemClickListener(this);

		// All three buttons share x 830, with tops at -5, 80 and 167, about 85 apart to fit the
		// 97-tall button images.
		lanjutMenuItem.setPosition(830, -5);
		ulangMenuItem.setPosition(830, 80);
		menuMenuItem.setPosition(830, 167);
	}

	/**
	 * Writes one boolean to the app's default shared preferences.
	 */
	private void saveBoolean(final String key, final boolean value) {
		final SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(this);
		final SharedPreferences.Editor edit = sp.edit();
		edit.putBoolean(key, value);
		// commit() writes synchronously before returning.
		edit.commit();
	}

	/**
	 * Each choice plays the click sound and vibrates for vibrate_value ms, which is 0 when
	 * vibration is off. Returning true marks the click as consumed.
	 */
	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene,
			IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY) {
		switch (pMenuItem.getID()) {
		// Restart: a new instance of this level is started and this one is finished, so every
		// field starts from scratch.
		case ULANG:
			this.drip.play();
			this.v.vibrate(vibrate_value);
			Intent ulang = new Intent(Level5.this, Level5.class);
			startActivity(ulang);
			finish();
			return true;
		// Leaves to LevelGame2 and finishes this level.
		case MENU:
			drip.play();
			v.vibrate(vibrate_value);
			final Intent menu = new Intent(Level5.this, LevelGame2.class);
			Level5.this.startActivity(menu);
			Level5.this.finish();
			return true;
		// Resume: closing the child scene lets the game update and take touches again.
		case LANJUT:
			drip.play();
			v.vibrate(vibrate_value);
			this.menuScene.back();
			return true;
		// Any other ID is left unhandled.
		default:
			return false;
		}
	}

}
