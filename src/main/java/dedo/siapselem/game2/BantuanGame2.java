/*
 * An AndEngine activity that runs a practice round of a side-scrolling runner. A player sprite and
 * seven companion sprites stand on an invisible Box2D ground while a parallax background scrolls.
 * Stones and ravines slide in from the right every 6 seconds. A tap makes the player jump, and an
 * energy bar drains over time. onCreateScene registers repeating timers that drive the score, the
 * energy, obstacle spawning and the collision checks. Those timers share the sprite fields with
 * tambahHalangan1 and the touch handler, and a null ayam marks the end of the run. A two-item menu
 * child scene leads on to the level screens.
 */
package dedo.siapselem.game2;

import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.SensorManager;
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

import dedo.siapselem.menu.Info;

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
 * Implements the scene touch listener for jumping and the menu click listener for the overlay
 * buttons. AndEngine calls onCreateEngineOptions, then onCreateResources, then onCreateScene, so
 * every texture, sound and font exists before the scene uses it.
 */
public class BantuanGame2 extends SimpleBaseGameActivity implements IOnSceneTouchListener, MenuScene.IOnMenuItemClickListener {
	// ===========================================================
	// Constants
	// ===========================================================

	private static final int CAMERA_WIDTH = 1024;
	/**
	 * World units are camera pixels. Obstacles spawn at x 1100, just past the right edge at 1024,
	 * and the start message is centred on (512, 300), the middle of this 1024 by 600 view.
	 */
	private static final int CAMERA_HEIGHT = 600;

	public static final short CATEGORYBIT_AYAM = 1;
	public static final short CATEGORYBIT_HALANGAN = 2;
	public static final short CATEGORYBIT_BONUS = 3;
	public static final short CATEGORYBIT_BORDER = 4;
	/**
	 * Collision category bits for the fixture definitions below. Box2D lets two fixtures touch
	 * only when each one's category ANDed with the other's mask is non-zero.
	 */
	public static final short CATEGORYBIT_1 = 2;
	public static final short CATEGORYBIT_2 = 4;
	public static final short CATEGORYBIT_3 = 6;
	public static final short CATEGORYBIT_4 = 8;

	/**
	 * Worked through the Box2D rule: type 1 (2 & 2) and type 2 (4 & 4) each collide with their own
	 * type, but 2 & 4 is 0, so type 1 and type 2 pass through each other. Type 3 has bits 6, and 6
	 * & 2 = 2 and 6 & 4 = 4, so both types land on the type 3 ground.
	 */
	public static final short MASKBITS_1 = 2;
	public static final short MASKBITS_2 = 4;
	public static final short MASKBITS_3 = 6;
	public static final short MASKBITS_4 = 8;

	/**
	 * The arguments are density, elasticity, friction, sensor flag, category, mask and group. Zero
	 * friction and bounce let bodies slide and land dead, and group 0 leaves filtering to the bits
	 * alone.
	 */
	public static final FixtureDef TYPE1_FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(0, 0, 0, false, CATEGORYBIT_1, MASKBITS_1,
					(short) 0);
	public static final FixtureDef TYPE2_FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(0, 0, 0, false, CATEGORYBIT_2, MASKBITS_2,
					(short) 0);
	public static final FixtureDef TYPE3_FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(0, 0, 0, false, CATEGORYBIT_3, MASKBITS_3,
					(short) 0);
	public static final FixtureDef TYPE4_FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(0, 0, 0, false, CATEGORYBIT_4, MASKBITS_4,
					(short) 0);

	// ===========================================================
	// Fields
	// ===========================================================

	private Camera mCamera;
	/**
	 * The main game scene. The menu is set on it as a child scene, and every timer in this class
	 * is registered on it.
	 */
	private Scene mScene;

	/**
	 * Shows "GO !!!" until the first one-second tick replaces it with temp_skor.
	 */
	private Text skor;
	/**
	 * Seconds survived. It rises by one per second while ayam is non-null and is passed on as the
	 * score when the run ends.
	 */
	private int temp_skor = 0;
	/**
	 * Energy, and also the green bar's width in pixels. It loses 1 every 0.1 s, so a full 250 runs
	 * out after 25 seconds unless a power pickup resets it.
	 */
	private int tenaga = 250;

	/**
	 * Two-frame animated regions, cut 2 columns by 1 row from their images. siapRegion also serves
	 * for the pickup and the falling death sprite.
	 */
	private TiledTextureRegion siapRegion;
	private BuildableBitmapTextureAtlas siapTextureAtlas;
	private TiledTextureRegion siap2Region;
	private BuildableBitmapTextureAtlas siap2TextureAtlas;
	private TiledTextureRegion selemRegion;
	private BuildableBitmapTextureAtlas selemTextureAtlas;

	/**
	 * The player. It is set to null when the run ends, and every timer and the touch handler test
	 * for null before using it.
	 */
	protected AnimatedSprite ayam;
	private Body body;
	/**
	 * Companion sprites and their bodies. tambahHalangan1 pushes them upward after each spawn, so
	 * they hop along with no input.
	 */
	private AnimatedSprite ayam2;
	private Body body2;
	private AnimatedSprite ayam3;
	private Body body3;
	private AnimatedSprite ayam4;
	private Body body4;
	private AnimatedSprite ayam5;
	private Body body5;
	private AnimatedSprite ayam6;
	private Body body6;
	private AnimatedSprite ayam7;
	private Body body7;
	private AnimatedSprite selem;
	private Body bodyselem;

	/**
	 * The green energy bar, drawn over a 250-pixel red rectangle, so the visible red shows how
	 * much energy is gone.
	 */
	private Rectangle bar;

	private Font font;
	private Font font3;

	/**
	 * Vibration length in milliseconds: 100 when the GETAR preference is on and 0 when it is off.
	 */
	private int vibrate_value;
	/**
	 * Menu item ids that onMenuItemClicked switches on.
	 */
	protected static final int LANJUT = 1;
	protected static final int ULANG = 2;
	protected static final int MENU = 3;
	private boolean cek_sound;
	private boolean cek_getar;

	/**
	 * The Box2D world, stepped by the scene's update handler once it is registered in
	 * onCreateScene.
	 */
	private PhysicsWorld mPhysicsWorld;

	private BitmapTextureAtlas awanTexture;
	private TextureRegion awanRegion;

	private BitmapTextureAtlas groundTexture;
	private TextureRegion groundRegion;

	private BitmapTextureAtlas matiTexture;
	/**
	 * The falling death sprite. Once it is non-null, the death sound, vibration and animation are
	 * not started again.
	 */
	private Sprite mati;

	private BitmapTextureAtlas jurangTexture;
	private TextureRegion jurangRegion;
	/**
	 * Current ravine obstacles. tambahHalangan1 clears all five obstacle fields before each spawn
	 * and then fills exactly one of them.
	 */
	private Sprite jurang;
	private Sprite jurang2;

	private BitmapTextureAtlas kayuTexture;
	private TextureRegion kayuRegion;

	private BitmapTextureAtlas batuTexture;
	private TextureRegion batuRegion;
	private BitmapTextureAtlas batu3Texture;
	private TextureRegion batu3Region;
	/**
	 * Current stone obstacles, collision-checked against the player in the fast timer.
	 */
	private Sprite batu;
	private Sprite batu2;
	private Sprite batu3;

	private BitmapTextureAtlas atas1Texture;
	private BitmapTextureAtlas bawahTexture;
	private BitmapTextureAtlas atas2Texture;
	private BitmapTextureAtlas bawah2Texture;
	private BitmapTextureAtlas bawah3Texture;
	private BitmapTextureAtlas hijauTexture;
	private BitmapTextureAtlas transTexture;

	private BitmapTextureAtlas hujanTexture;
	private TextureRegion hujanRegion;
	/**
	 * Rain overlay. It is replaced on each spawn, with the old one removed together with the old
	 * obstacle.
	 */
	private Sprite hujan;

	private BitmapTextureAtlas petirTexture;

	private BitmapTextureAtlas komplitTexture;

	private BitmapTextureAtlas tutorialTexture;
	private TextureRegion tutorialRegion;
	private BitmapTextureAtlas ulangTexture;
	private BitmapTextureAtlas lanjutTexture;
	private TextureRegion lanjutRegion;
	private BitmapTextureAtlas menuTexture;

	private BitmapTextureAtlas langitTexture;
	private TextureRegion langitRegion;

	private BitmapTextureAtlas landTexture;
	private TextureRegion landRegion;

	private Sprite ground;
	/**
	 * Energy pickup that comes with stone obstacles. It is nulled once the player touches it.
	 */
	private Sprite power;
	private Sprite trans;

	private Vibrator v;

	private MenuScene menuScene;

	// SOUND
	private Music bgMusic;
	/**
	 * Second music track. It is loaded and has its volume set, and no playback call on it appears
	 * here.
	 */
	private Music petir_;
	private Sound drip;
	private Sound ow;
	private Sound berhasil;

	/**
	 * Banner ad view. It is created in onSetContentView and follows the activity's pause, resume
	 * and destroy calls.
	 */
	private AdView adView;

	private BitmapTextureAtlas p1Texture;
	private TextureRegion p1Region;

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	protected void onSetContentView() {

		// Builds the view tree by hand so that a banner can sit over the game surface. The surface
		// view needs the engine renderer before it is added.
		mRenderSurfaceView = new RenderSurfaceView(this);
		mRenderSurfaceView.setRenderer(mEngine, this);

		// Copies the layout params that the base activity would give the render view, so the game
		// keeps its normal size and placement inside the FrameLayout.
		FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams(
				(ViewGroup.MarginLayoutParams) createSurfaceViewLayoutParams());

		// The ad view goes in after the surface view, so it draws on top at bottom centre.
		adView = new AdView(this);

		// Set the ad size to AdSize.BANNER.
		adView.setAdSize(AdSize.BANNER);

		// Set the ad unit ID.
		adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		// Marks the emulator as a test device, so ad requests from it are served as test ads.
		AdRequest adrequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
		adView.loadAd(adrequest);

		FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

		FrameLayout frameLayout = new FrameLayout(this);
		FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);

		frameLayout.addView(mRenderSurfaceView, surfaceViewLayoutParams);
		frameLayout.addView(adView, adViewLayoutParams);

		// Both children fill a full-screen FrameLayout, and the later child (the ad) overlays the
		// earlier one.
		this.setContentView(frameLayout, frameLayoutLayoutParams);
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		// The vibrator is fetched here because this is the first lifecycle call, well before any
		// collision or menu click calls v.vibrate.
		v = (Vibrator) getSystemService(VIBRATOR_SERVICE);

		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// Full screen, landscape that follows the sensor, and FillResolutionPolicy, which
		// stretches the 1024 by 600 camera across the whole display.
		final EngineOptions engineOptions = new EngineOptions(true,
				ScreenOrientation.LANDSCAPE_SENSOR, new FillResolutionPolicy(),
				this.mCamera);
		// Turns on the engine's sound and music managers, which onCreateResources uses through
		// mEngine for every effect and track.
		engineOptions.getAudioOptions().setNeedsSound(true);
		engineOptions.getTouchOptions().setNeedsMultiTouch(true);
		engineOptions.getAudioOptions().setNeedsMusic(true);
		return engineOptions;
	}

	@Override
	public void onCreateResources() {

		// Every texture path below is resolved under this asset folder.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

		// Each plain atlas is sized to hold one image at its offset, (1,0) or (0,0). It must be
		// load()ed so the bitmap reaches the GPU before a sprite draws it. Some atlases load an
		// image without keeping its region.
		this.tutorialTexture = new BitmapTextureAtlas(this.getTextureManager(),
				205, 97);
		this.tutorialRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.tutorialTexture, this, "menu.png", 1, 0);
		this.tutorialTexture.load();

		this.jurangTexture = new BitmapTextureAtlas(this.getTextureManager(),
				150, 240);
		this.jurangRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.jurangTexture, this, "jurang.png", 0, 0);
		this.jurangTexture.load();

		this.batuTexture = new BitmapTextureAtlas(this.getTextureManager(), 89,
				162);
		this.batuRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.batuTexture, this, "batu.png", 1, 0);
		this.batuTexture.load();

		this.batu3Texture = new BitmapTextureAtlas(this.getTextureManager(),
				150, 162);
		this.batu3Region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.batu3Texture, this, "batu3.png", 0, 0);
		this.batu3Texture.load();

		this.kayuTexture = new BitmapTextureAtlas(this.getTextureManager(), 205,
				97);
		this.kayuRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.kayuTexture, this, "kayu_waktu.png", 1, 0);
		this.kayuTexture.load();

		this.groundTexture = new BitmapTextureAtlas(this.getTextureManager(),
				1025, 600);
		this.groundRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.groundTexture, this, "ground.png", 1, 0);
		this.groundTexture.load();

		this.lanjutTexture = new BitmapTextureAtlas(this.getTextureManager(),
				205, 97);
		this.lanjutRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.lanjutTexture, this, "lanjut_game.png", 1,
						0);
		this.lanjutTexture.load();

		this.ulangTexture = new BitmapTextureAtlas(this.getTextureManager(),
				205, 97);
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				this.ulangTexture, this, "ulang.png", 1, 0);
		this.ulangTexture.load();

		this.menuTexture = new BitmapTextureAtlas(this.getTextureManager(), 205,
				97);
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				this.menuTexture, this, "menu.png", 1, 0);
		this.menuTexture.load();

		this.komplitTexture = new BitmapTextureAtlas(this.getTextureManager(),
				335, 37);
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				this.komplitTexture, this, "berhasil.png", 0, 0);
		this.komplitTexture.load();

		this.atas1Texture = new BitmapTextureAtlas(this.getTextureManager(),
				120, 300);
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				this.atas1Texture, this, "atas.png", 0, 0);
		this.atas1Texture.load();

		this.bawahTexture = new BitmapTextureAtlas(this.getTextureManager(),
				120, 300);
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				this.bawahTexture, this, "bawah.png", 0, 0);
		this.bawahTexture.load();

		this.atas2Texture = new BitmapTextureAtlas(this.getTextureManager(),
				120, 300);
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				this.atas2Texture, this, "atas2.png", 0, 0);
		this.atas2Texture.load();

		this.bawah2Texture = new BitmapTextureAtlas(this.getTextureManager(),
				120, 300);
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				this.bawah2Texture, this, "bawah2.png", 0, 0);
		this.bawah2Texture.load();

		this.bawah3Texture = new BitmapTextureAtlas(this.getTextureManager(),
				152, 420);
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				this.bawah3Texture, this, "bawah3.png", 0, 0);
		this.bawah3Texture.load();

		this.matiTexture = new BitmapTextureAtlas(this.getTextureManager(),
				125, 106);
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				this.matiTexture, this, "doglag_mati.png", 1, 0);
		this.matiTexture.load();

		this.hujanTexture = new BitmapTextureAtlas(this.getTextureManager(),
				1025, 600);
		this.hujanRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.hujanTexture, this, "hujan.png", 1, 0);
		this.hujanTexture.load();

		// Buildable atlases pack their sources when build() is called, here with no border
		// spacing, no source spacing and 1 pixel of padding. build must come before load. If it
		// fails, the error is only logged and the atlas stays unloaded. NEAREST filtering keeps
		// the pixel art sharp.
		this.siapTextureAtlas = new BuildableBitmapTextureAtlas(
				this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
		this.siapRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.siapTextureAtlas, this,
						"doglag4.png", 2, 1);
		try {
			this.siapTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
					0, 0, 1));
			this.siapTextureAtlas.load();
		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}
		this.siap2TextureAtlas = new BuildableBitmapTextureAtlas(
				this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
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

		// SOUND
		SoundFactory.setAssetBasePath("mfx/");

		try {
			this.drip = SoundFactory.createSoundFromAsset(
					mEngine.getSoundManager(), this, "drip.wav");
		} catch (final IOException e) {
			Debug.e(e);
		}
		try {
			this.ow = SoundFactory.createSoundFromAsset(
					mEngine.getSoundManager(), this, "ow.wav");
		} catch (final IOException e) {
			Debug.e(e);
		}
		try {
			this.berhasil = SoundFactory.createSoundFromAsset(
					mEngine.getSoundManager(), this, "tada.mp3");
		} catch (final IOException e) {
			Debug.e(e);
		}

		// FONT
		FontFactory.setAssetBasePath("font/");
		// Large font: a 512 by 512 glyph atlas, size 50, antialiased. The colour -1 is the ARGB
		// int with all bits set, opaque white. It is used for the score, the blinking label and
		// the start message.
		this.font = FontFactory.createFromAsset(this.getFontManager(),
				this.getTextureManager(), 512, 512, TextureOptions.BILINEAR,
				this.getAssets(), "font.ttf", 50, true, -1);
		this.font.load();

		// Music is looped so the background track restarts by itself when it ends.
		MusicFactory.setAssetBasePath("mfx/");
		try {
			this.bgMusic = MusicFactory.createMusicFromAsset(
					mEngine.getMusicManager(), this, "game2.mid");
			this.bgMusic.setLooping(true);
		} catch (final IOException e) {
			Debug.e(e);
		}

		try {
			this.petir_ = MusicFactory.createMusicFromAsset(
					mEngine.getMusicManager(), this, "petir.ogg");
		} catch (final IOException e) {
			Debug.e(e);
		}

		this.hijauTexture = new BitmapTextureAtlas(this.getTextureManager(),
				160, 300);
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				this.hijauTexture, this, "bawah_hijau.png", 0, 0);
		this.hijauTexture.load();

		this.awanTexture = new BitmapTextureAtlas(this.getTextureManager(),
				1025, 339);
		this.awanRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.awanTexture, this, "awan2.png", 1, 0);
		this.awanTexture.load();

		this.langitTexture = new BitmapTextureAtlas(this.getTextureManager(),
				1025, 600);
		this.langitRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.langitTexture, this, "langit2.png", 1, 0);
		this.langitTexture.load();

		this.landTexture = new BitmapTextureAtlas(this.getTextureManager(),
				1025, 600);
		this.landRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.landTexture, this, "land4.png", 1, 0);
		this.landTexture.load();

		this.petirTexture = new BitmapTextureAtlas(this.getTextureManager(),
				211, 507);
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				this.petirTexture, this, "petir.png", 0, 0);
		this.petirTexture.load();

		this.transTexture = new BitmapTextureAtlas(this.getTextureManager(),
				211, 507);
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				this.transTexture, this, "transparan.png", 0, 0);
		this.transTexture.load();

		// Smaller 25-point copy of the same font.
		this.font3 = FontFactory.createFromAsset(this.getFontManager(),
				this.getTextureManager(), 500, 500, TextureOptions.BILINEAR,
				this.getAssets(), "font.ttf", 25, true, -1);
		this.font3.load();

		this.p1Texture = new BitmapTextureAtlas(this.getTextureManager(), 347,
				217);
		this.p1Region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.p1Texture, this,
						"petunjuk1Game2.png", 1, 0);
		this.p1Texture.load();
	}

	@Override
	public Scene onCreateScene() {
		// Writes the frame rate to the log each period.
		this.mEngine.registerUpdateHandler(new FPSLogger());

		mScene = new Scene();
		mScene.setBackground(new Background(0, 0, 0));
		mScene.setOnSceneTouchListener(this);
		// Positive y gravity pulls bodies down because screen y grows downward. The false argument
		// keeps bodies from sleeping, so they answer velocity changes at once.
		mPhysicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH), false);

		// A hint image shown near the top-left for the whole round.
		Sprite p1 = new Sprite(50, 60, p1Region, getVertexBufferObjectManager());
		mScene.attachChild(p1);

		// The red rectangle is the full 250-wide track. The green bar shares its origin and
		// shrinks over it.
		Rectangle coloredRect = new Rectangle(250, 20, 250, 20, getVertexBufferObjectManager());
		coloredRect.setColor(Color.RED);

		mScene.attachChild(coloredRect);

		bar = new Rectangle(250, 20, 200, 20, getVertexBufferObjectManager());
		bar.setColor(Color.GREEN);
		mScene.attachChild(bar);

		// The background comes first and replaces the plain black one. The ground body exists
		// before the characters, and registering the physics world makes it step with every scene
		// update.
		tambahAwan();
		tambahBorder();
		mScene.registerUpdateHandler(this.mPhysicsWorld);
		tambahAyam();

		// The first rain layer, at half alpha. Its down-50-then-up loop takes 0.001 s per leg, so
		// it jumps between y 0 and 50 almost every frame and flickers like rain.
		hujan = new Sprite(0, 0, hujanRegion, getVertexBufferObjectManager());
		hujan.setAlpha(.5f);

		MoveModifier bawah = new MoveModifier(0.001f, 0, 0, 0, 50);
		MoveModifier atas = new MoveModifier(0.001f, 0, 0, 50, 0);

		SequenceEntityModifier xsequenceEntityModifier = new SequenceEntityModifier(
				bawah, atas);
		LoopEntityModifier xposmodifier = new LoopEntityModifier(
				xsequenceEntityModifier);
		hujan.registerEntityModifier(xposmodifier);
		mScene.attachChild(hujan);

		// Score tick: it shows the current count and then increments it. So "0" appears at 1 s and
		// "1" at 2 s. Counting stops once ayam is null.
		mScene.registerUpdateHandler(new TimerHandler(1f, true,
				new ITimerCallback() {

					@Override
					public void onTimePassed(
							final TimerHandler pTimerHandler) {
						if (ayam != null) {
							skor.setText(String.valueOf(temp_skor));
							pTimerHandler.reset();
							temp_skor++;
						}
					}
				}));
		// Energy tick: it sets the bar width from tenaga and then decrements it, so the bar shows
		// the value from one tick earlier. From 250 it reaches 0 after 250 ticks, which is 25 s.
		mScene.registerUpdateHandler(new TimerHandler(.1f, true,
				new ITimerCallback() {
					@Override
					public void onTimePassed(
							final TimerHandler pTimerHandler) {
						if (ayam != null) {
							bar.setWidth(tenaga);
							tenaga--;
						}
					}
				}));
		// Spawns the next obstacle every 6 s. Each one takes 5 s to cross from x 1100 to -150, so
		// it is off screen before tambahHalangan1 removes it.
		mScene.registerUpdateHandler(new TimerHandler(6f, true,
				new ITimerCallback() {

					@Override
					public void onTimePassed(
							final TimerHandler pTimerHandler) {
						tambahHalangan1();
					}
				}));

		mScene.registerUpdateHandler(new TimerHandler(17f, true,
				new ITimerCallback() {

					@Override
					public void onTimePassed(
							final TimerHandler pTimerHandler) {
					}
				}));

		// Fast repeating check at 0.001 s intervals. It does the label blinking, the pickup test
		// and the death test while the player is alive.
		mScene.registerUpdateHandler(new TimerHandler(.001f, true,
				new ITimerCallback() {

					// The blinking label. It is null while hidden and holds a Text while shown, so
					// each call flips the state.
					private Text tutorial;

					@Override
					public void onTimePassed(
							final TimerHandler pTimerHandler) {
						if (ayam != null) {
							// Blink the "TUTORIAL !" label every tick
							if (this.tutorial != null) {
								// Detach and dispose run under the engine lock, so drawing never
								// meets an entity while it is being removed. The same pattern
								// appears wherever a sprite is removed.
								final Engine.EngineLock engineLock = BantuanGame2.this
										.getEngine().getEngineLock();
								engineLock.lock();
								BantuanGame2.this.mScene
										.detachChild(this.tutorial);
								this.tutorial.dispose();
								this.tutorial = null;
								engineLock.unlock();
							} else {
								this.tutorial = new Text(520, 5, font,
										"TUTORIAL !", new TextOptions(
												HorizontalAlign.LEFT),
										getVertexBufferObjectManager());
								mScene.attachChild(this.tutorial);
							}

							// Touching the pickup refills energy to 250 and removes the pickup.
							// That resets the bar to full width on the next 0.1 s tick.
							if (ayam.collidesWith(power)) {
								tenaga = 250;
								final Engine.EngineLock engineLock = BantuanGame2.this
										.getEngine().getEngineLock();
								engineLock.lock();
								mScene.detachChild(power);
								power.dispose();
								power = null;
								engineLock.unlock();
							}
							// The run ends when energy reaches 0 or the player overlaps any
							// current obstacle. With at most one obstacle present, only one of
							// these checks can match a sprite.
							if (tenaga <= 0 || ayam.collidesWith(batu)
									|| ayam.collidesWith(batu2)
									|| ayam.collidesWith(batu3)
									|| ayam.collidesWith(jurang)
									|| ayam.collidesWith(jurang2)
									|| ayam.collidesWith(trans)) {
								// The position is read before the player is disposed, because the
								// death animation starts from that point.
								final float x = ayam.getX();
								final float y = ayam.getY();
								final Engine.EngineLock engineLock = BantuanGame2.this
										.getEngine().getEngineLock();
								engineLock.lock();
								mScene.detachChild(ayam);
								ayam.dispose();
								ayam = null;
								engineLock.unlock();
								// The mati guard plays the hit sound, vibration and fall once,
								// even if this block runs again.
								if (mati == null) {
									ow.play();
									v.vibrate(vibrate_value);
									mati(x, y);
								}

								// Hands the level number and the final seconds count to GameOver.
								// After a one-shot 2 s delay, a fresh instance of this same
								// activity starts and the current one finishes, which restarts the
								// practice round.
								GameOver.Level(1);
								GameOver.getSkor(temp_skor);
								mScene.registerUpdateHandler(new TimerHandler(
										2.0f, new ITimerCallback() {
											@Override
											public void onTimePassed(
													final TimerHandler pTimerHandler) {
												final Intent over = new Intent(
														BantuanGame2.this,
														BantuanGame2.class);
												startActivity(over);
												finish();
											}
										}));
							}
						}
					}

				}));

		// Missing preferences default to true, so sound and vibration are on until the player
		// turns them off. The volumes are set after resources load, because the sound fields must
		// already exist.
		cek_sound = PreferenceManager.getDefaultSharedPreferences(
				getBaseContext()).getBoolean("SOUND", true);

		if (cek_sound) {
			ow.setVolume(.5f);
			bgMusic.setVolume(.5f);
			drip.setVolume(1f);
			berhasil.setVolume(1f);
			petir_.setVolume(1f);
		} else {
			ow.setVolume(0);
			bgMusic.setVolume(0);
			drip.setVolume(0);
			berhasil.setVolume(0);
			petir_.setVolume(0);
		}

		cek_getar = PreferenceManager.getDefaultSharedPreferences(
				getBaseContext()).getBoolean("GETAR", true);

		if (cek_getar) {
			vibrate_value = 100;
		} else {
			vibrate_value = 0;
		}

		// A wooden board behind the score text at the top-left.
		final Sprite kayu = new Sprite(0, -10, kayuRegion,
				getVertexBufferObjectManager());
		mScene.attachChild(kayu);

		skor = new Text(50, 10, font, "GO !!!", new TextOptions(
				HorizontalAlign.LEFT), this.getVertexBufferObjectManager());
		mScene.attachChild(skor);
		// The text is created at (0,0) first, because its width and height are known only after it
		// exists. Then it is centred on the camera midpoint (512, 300) and removed after a
		// one-shot 2 s timer.
		final Text batas = new Text(0, 0, font, "DAPATKAN SKOR MINIMAL 40!",
				new TextOptions(HorizontalAlign.LEFT),
				this.getVertexBufferObjectManager());
		batas.setPosition(512 - batas.getWidth() / 2, 300 - batas.getHeight()
				/ 2);
		mScene.attachChild(batas);

		mScene.registerUpdateHandler(new TimerHandler(2f,
				new ITimerCallback() {
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						mScene.detachChild(batas);
					}
				}));

		this.bgMusic.play();

		// Setting the menu with the scene alone leaves the game updating and drawing underneath,
		// and the disabled background keeps the game visible through it.
		this.createMenuScene();
		this.mScene.setChildScene(this.menuScene);

		return mScene;
	}

	/**
	 * Replaces the current obstacle and rain, picks one of five obstacle types, and schedules the
	 * companions' next hop. The 6-second timer calls it. The first call finds no obstacle, so
	 * nothing is removed.
	 */
	private void tambahHalangan1() {

		// ACAK HALANGAN

		if (this.jurang != null) {
			final Engine.EngineLock engineLock = BantuanGame2.this.getEngine()
					.getEngineLock();
			engineLock.lock();
			this.mScene.detachChild(this.jurang);
			this.jurang.dispose();
			this.jurang = null;
			engineLock.unlock();
			final Engine.EngineLock engineLock3 = BantuanGame2.this.getEngine()
					.getEngineLock();
			engineLock3.lock();
			this.mScene.detachChild(this.hujan);
			this.hujan.dispose();
			this.hujan = null;
			engineLock3.unlock();
		}
		if (this.jurang2 != null) {
			final Engine.EngineLock engineLock = BantuanGame2.this.getEngine()
					.getEngineLock();
			engineLock.lock();
			this.mScene.detachChild(this.jurang2);
			this.jurang2.dispose();
			this.jurang2 = null;
			engineLock.unlock();
			final Engine.EngineLock engineLock3 = BantuanGame2.this.getEngine()
					.getEngineLock();
			engineLock3.lock();
			this.mScene.detachChild(this.hujan);
			this.hujan.dispose();
			this.hujan = null;
			engineLock3.unlock();
		}
		if (this.batu != null) {
			final Engine.EngineLock engineLock = BantuanGame2.this.getEngine()
					.getEngineLock();
			engineLock.lock();
			this.mScene.detachChild(this.batu);
			this.batu.dispose();
			this.batu = null;
			engineLock.unlock();
			final Engine.EngineLock engineLock3 = BantuanGame2.this.getEngine()
					.getEngineLock();
			engineLock3.lock();
			this.mScene.detachChild(this.hujan);
			this.hujan.dispose();
			this.hujan = null;
			engineLock3.unlock();
		}
		if (this.batu2 != null) {
			final Engine.EngineLock engineLock = BantuanGame2.this.getEngine()
					.getEngineLock();
			engineLock.lock();
			this.mScene.detachChild(this.batu2);
			this.batu2.dispose();
			this.batu2 = null;
			engineLock.unlock();
			final Engine.EngineLock engineLock3 = BantuanGame2.this.getEngine()
					.getEngineLock();
			engineLock3.lock();
			this.mScene.detachChild(this.hujan);
			this.hujan.dispose();
			this.hujan = null;
			engineLock3.unlock();
		}
		if (this.batu3 != null) {
			final Engine.EngineLock engineLock = BantuanGame2.this.getEngine()
					.getEngineLock();
			engineLock.lock();
			this.mScene.detachChild(this.batu3);
			this.batu3.dispose();
			this.batu3 = null;
			engineLock.unlock();
			final Engine.EngineLock engineLock3 = BantuanGame2.this.getEngine()
					.getEngineLock();
			engineLock3.lock();
			this.mScene.detachChild(this.hujan);
			this.hujan.dispose();
			this.hujan = null;
			engineLock3.unlock();
		}
		// nextInt(5) gives 0 to 4, so x is 1 to 5. For example, a draw of 2 gives x = 3 and a
		// flipped stone. x is a float, but whole numbers compare exactly with the int literals.
		final float x = 1 + new Random().nextInt(5);

		if (x == 1) {
			// Case 1: a ravine near the bottom (y 415), with no pickup. Every obstacle moves 1250
			// px in 5 s, which is 250 px/s.
			this.jurang = new Sprite(1100, 415, jurangRegion,
					getVertexBufferObjectManager());
			this.jurang.registerEntityModifier(new MoveXModifier(5, 1100, -150));
			mScene.attachChild(this.jurang);
			hujan = new Sprite(0, 0, hujanRegion,
					getVertexBufferObjectManager());
			hujan.setAlpha(.2f);

			MoveModifier bawah = new MoveModifier(0.001f, 0, 0, 0, 50);
			MoveModifier atas = new MoveModifier(0.001f, 0, 0, 50, 0);

			SequenceEntityModifier xsequenceEntityModifier = new SequenceEntityModifier(
					bawah, atas);
			LoopEntityModifier xposmodifier = new LoopEntityModifier(
					xsequenceEntityModifier);
			hujan.registerEntityModifier(xposmodifier);
			mScene.attachChild(hujan);
		} else if (x == 2) {
			// Stone cases 2, 3 and 5 also send a half-size, translucent pickup at y 270, moving at
			// the same speed, so it stays above the stone. The player has to jump to reach it.
			this.batu = new Sprite(1100, 360, this.batuRegion,
					this.getVertexBufferObjectManager());
			this.batu.registerEntityModifier(new MoveXModifier(5, 1100, -150));
			mScene.attachChild(this.batu);
			this.power = new Sprite(1100, 270, siapRegion,
					getVertexBufferObjectManager());
			this.power.setScale(.5f);
			this.power.setAlpha(.6f);
			this.power.registerEntityModifier(new MoveXModifier(5, 1100, -150));
			mScene.attachChild(this.power);
			hujan = new Sprite(0, 0, hujanRegion,
					getVertexBufferObjectManager());
			hujan.setAlpha(.2f);

			MoveModifier bawah = new MoveModifier(0.001f, 0, 0, 0, 50);
			MoveModifier atas = new MoveModifier(0.001f, 0, 0, 50, 0);

			SequenceEntityModifier xsequenceEntityModifier = new SequenceEntityModifier(
					bawah, atas);
			LoopEntityModifier xposmodifier = new LoopEntityModifier(
					xsequenceEntityModifier);
			hujan.registerEntityModifier(xposmodifier);
			mScene.attachChild(hujan);
		} else if (x == 3) {
			// Case 3 uses the same stone image mirrored.
			this.batu2 = new Sprite(1100, 360, this.batuRegion,
					this.getVertexBufferObjectManager());
			this.batu2.setFlippedHorizontal(true);
			this.batu2.registerEntityModifier(new MoveXModifier(5, 1100, -150));
			mScene.attachChild(this.batu2);
			this.power = new Sprite(1100, 270, siapRegion,
					getVertexBufferObjectManager());
			this.power.setScale(.5f);
			this.power.setAlpha(.6f);
			this.power.registerEntityModifier(new MoveXModifier(5, 1100, -150));
			mScene.attachChild(this.power);
			hujan = new Sprite(0, 0, hujanRegion,
					getVertexBufferObjectManager());
			hujan.setAlpha(.2f);

			MoveModifier bawah = new MoveModifier(0.001f, 0, 0, 0, 50);
			MoveModifier atas = new MoveModifier(0.001f, 0, 0, 50, 0);

			SequenceEntityModifier xsequenceEntityModifier = new SequenceEntityModifier(
					bawah, atas);
			LoopEntityModifier xposmodifier = new LoopEntityModifier(
					xsequenceEntityModifier);
			hujan.registerEntityModifier(xposmodifier);
			mScene.attachChild(hujan);
		} else if (x == 4) {
			// Case 4 is the mirrored ravine.
			this.jurang2 = new Sprite(1100, 415, jurangRegion,
					getVertexBufferObjectManager());
			this.jurang2.registerEntityModifier(new MoveXModifier(5, 1100, -150));
			this.jurang2.setFlippedHorizontal(true);
			mScene.attachChild(this.jurang2);
			hujan = new Sprite(0, 0, hujanRegion,
					getVertexBufferObjectManager());
			hujan.setAlpha(.2f);

			MoveModifier bawah = new MoveModifier(0.001f, 0, 0, 0, 50);
			MoveModifier atas = new MoveModifier(0.001f, 0, 0, 50, 0);

			SequenceEntityModifier xsequenceEntityModifier = new SequenceEntityModifier(
					bawah, atas);
			LoopEntityModifier xposmodifier = new LoopEntityModifier(
					xsequenceEntityModifier);
			hujan.registerEntityModifier(xposmodifier);
			mScene.attachChild(hujan);
		} else {
			// Case 5 (the else branch) uses the wider stone image.
			this.batu3 = new Sprite(1100, 360, this.batu3Region,
					this.getVertexBufferObjectManager());
			this.batu3.registerEntityModifier(new MoveXModifier(5, 1100, -150));
			mScene.attachChild(this.batu3);
			this.power = new Sprite(1100, 270, siapRegion,
					getVertexBufferObjectManager());
			this.power.setScale(.5f);
			this.power.setAlpha(.6f);
			this.power.registerEntityModifier(new MoveXModifier(5, 1100, -150));
			mScene.attachChild(this.power);
			hujan = new Sprite(0, 0, hujanRegion,
					getVertexBufferObjectManager());
			hujan.setAlpha(.2f);

			MoveModifier bawah = new MoveModifier(0.001f, 0, 0, 0, 50);
			MoveModifier atas = new MoveModifier(0.001f, 0, 0, 50, 0);

			SequenceEntityModifier xsequenceEntityModifier = new SequenceEntityModifier(
					bawah, atas);
			LoopEntityModifier xposmodifier = new LoopEntityModifier(
					xsequenceEntityModifier);
			hujan.registerEntityModifier(xposmodifier);
			mScene.attachChild(hujan);
		}
		// Two one-shot timers, scheduled anew on each spawn, kick the companions upward. Negative
		// y velocity points up. Their speeds of 10 to 13 m/s and the 0.1 s gap between timers
		// stagger the hops.
		mScene.registerUpdateHandler(new TimerHandler(1.9f,
				new ITimerCallback() {

					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						body6.setLinearVelocity(0, -12f);
						body7.setLinearVelocity(0, -10f);
					}
				}));
		mScene.registerUpdateHandler(new TimerHandler(2f,
				new ITimerCallback() {

					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						body2.setLinearVelocity(0, -11f);
						body3.setLinearVelocity(0, -12f);
						body4.setLinearVelocity(0, -11f);
						body5.setLinearVelocity(0, -12f);
						bodyselem.setLinearVelocity(0, -13f);
					}
				}));
	}

	/**
	 * Draws a half-size copy of the player, rotated 120 degrees, at the spot where it died. Over
	 * 1.5 s it slides 200 px left and 300 px down, past the 600 px bottom edge when y starts at
	 * 400.
	 */
	private void mati(final float x, final float y) {
		mati = new Sprite(x, y, siapRegion, getVertexBufferObjectManager());
		mati.registerEntityModifier(new MoveModifier(1.5f, x, x - 200, y, y
				+ 300));
		mati.setScale(.5f);
		mati.setRotation(120);
		mScene.attachChild(mati);
	}

	/**
	 * Creates seven companions and then the player, each with a dynamic box body. The connectors
	 * copy body position to the sprite but not rotation, so sprites stay upright. Fixtures
	 * alternate between type 1 and type 2. The player, as type 2, stands on the ground and bumps
	 * ayam6, ayam5 and ayam3, but passes through selem, ayam7, ayam4 and ayam2. The player is
	 * attached last, so it draws on top.
	 */
	private void tambahAyam() {
		selem = new AnimatedSprite(230, 400, selemRegion, getVertexBufferObjectManager());
		selem.setScale(1f);
		bodyselem = PhysicsFactory.createBoxBody(mPhysicsWorld, selem, BodyDef.BodyType.DynamicBody, TYPE1_FIXTURE_DEF);
		selem.animate(100);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(selem, bodyselem, true, false));
		mScene.attachChild(selem);

		ayam6 = new AnimatedSprite(400, 400, siap2Region, getVertexBufferObjectManager());
		ayam6.setScale(.5f);
		body6 = PhysicsFactory.createBoxBody(mPhysicsWorld, ayam6, BodyDef.BodyType.DynamicBody, TYPE2_FIXTURE_DEF);
		ayam6.animate(100);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ayam6, body6, true, false));
		mScene.attachChild(ayam6);

		ayam7 = new AnimatedSprite(320, 370, siap2Region, getVertexBufferObjectManager());
		ayam7.setScale(.5f);
		body7 = PhysicsFactory.createBoxBody(mPhysicsWorld, ayam7, BodyDef.BodyType.DynamicBody, TYPE1_FIXTURE_DEF);
		ayam7.animate(100);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ayam7, body7, true, false));
		mScene.attachChild(ayam7);

		ayam5 = new AnimatedSprite(230, 400, siap2Region, getVertexBufferObjectManager());
		ayam5.setScale(.5f);
		body5 = PhysicsFactory.createBoxBody(mPhysicsWorld, ayam5, BodyDef.BodyType.DynamicBody, TYPE2_FIXTURE_DEF);
		ayam5.animate(100);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ayam5, body5, true, false));
		mScene.attachChild(ayam5);

		ayam4 = new AnimatedSprite(280, 400, siap2Region, getVertexBufferObjectManager());
		ayam4.setScale(.5f);
		body4 = PhysicsFactory.createBoxBody(mPhysicsWorld, ayam4, BodyDef.BodyType.DynamicBody, TYPE1_FIXTURE_DEF);
		ayam4.animate(100);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ayam4, body4, true, false));
		mScene.attachChild(ayam4);

		ayam3 = new AnimatedSprite(270, 400, siap2Region, getVertexBufferObjectManager());
		ayam3.setScale(.5f);
		body3 = PhysicsFactory.createBoxBody(mPhysicsWorld, ayam3, BodyDef.BodyType.DynamicBody, TYPE2_FIXTURE_DEF);
		ayam3.animate(100);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ayam3, body3, true, false));
		mScene.attachChild(ayam3);

		ayam2 = new AnimatedSprite(300, 400, siap2Region, getVertexBufferObjectManager());
		ayam2.setScale(.5f);
		body2 = PhysicsFactory.createBoxBody(mPhysicsWorld, ayam2, BodyDef.BodyType.DynamicBody, TYPE1_FIXTURE_DEF);
		ayam2.animate(100);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ayam2, body2, true, false));
		mScene.attachChild(ayam2);

		ayam = new AnimatedSprite(200, 400, siapRegion, getVertexBufferObjectManager());
		ayam.setScale(.5f);
		body = PhysicsFactory.createBoxBody(mPhysicsWorld, ayam, BodyDef.BodyType.DynamicBody, TYPE2_FIXTURE_DEF);
		ayam.animate(100);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ayam, body, true, false));
		mScene.attachChild(ayam);
	}

	/**
	 * Touch makes the player jump. The handler consumes a touch-down while the player exists and
	 * ignores every touch once the run has ended.
	 */
	@Override
	public boolean onSceneTouchEvent(final Scene pScene,
			final TouchEvent pSceneTouchEvent) {

		// Jumping is allowed only when the sprite's y is 400 or more (larger y is lower). Once a
		// jump lifts it above that line, taps do nothing until it falls back. Each jump sets
		// upward velocity to 11 and plays the drip sound.
		if (this.mPhysicsWorld != null) {
			if (pSceneTouchEvent.isActionDown()) {
				if (ayam != null) {
					// Jump only when standing on the ground
					if (ayam.getY() >= 400) {
						body.setLinearVelocity(0, -11f);
						drip.play();
					}
					return true;
				}
			}
		}
		return false;
	}

	// ===========================================================
	// Methods
	// ===========================================================

	private void tambahBorder() {
		// An invisible ground line at y 500 spanning the screen width. Its static type 3 body is
		// what every character fixture lands on.
		ground = new Sprite(0, 500, groundRegion,
				getVertexBufferObjectManager());
		this.ground.setAlpha(.0f);
		PhysicsFactory.createBoxBody(mPhysicsWorld, ground,
				BodyDef.BodyType.StaticBody, TYPE3_FIXTURE_DEF);
		mScene.attachChild(ground);
	}

	/**
	 * A self-scrolling background whose parallax value grows by 5 per second. Each layer is offset
	 * by that value times its factor, so the sky (0) stays still and the clouds (-5) move at 25
	 * px/s. The land (-10) moves at 50 px/s, and the ground layer (-50) at 250 px/s, the same as
	 * the obstacles.
	 */
	private void tambahAwan() {
		AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(
				0, 0, 0, 5);
		VertexBufferObjectManager vertexBufferObjectManager = this
				.getVertexBufferObjectManager();
		autoParallaxBackground
				.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, new Sprite(0, 0,
						langitRegion, vertexBufferObjectManager)));
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-5.0f,
				new Sprite(0, 100, awanRegion, vertexBufferObjectManager)));
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-10.0f,
				new Sprite(0, 80, landRegion, vertexBufferObjectManager)));
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-50.0f,
				new Sprite(0, 50, groundRegion, vertexBufferObjectManager)));

		this.mScene.setBackground(autoParallaxBackground);
	}

	/**
	 * Pauses the music along with the engine, so it does not keep playing while the game is in the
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
	 * Resumes the music only if it is not already playing.
	 */
	@Override
	public synchronized void onResumeGame() {
		super.onResumeGame();
		if (this.bgMusic != null && !this.bgMusic.isPlaying()) {
			this.bgMusic.resume();
		}
	}

	/**
	 * The ad is paused before the activity's own pause work and resumed after super.onResume,
	 * mirroring the usual lifecycle order.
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
	 * Back leaves for the Info screen and finishes this activity, so it is not kept on the back
	 * stack.
	 */
	@Override
	public void onBackPressed() {
		final Intent menu = new Intent(this, Info.class);
		startActivity(menu);
		finish();
	}

	/**
	 * Two scaled buttons. The MENU button uses the menu image, and LANJUT is the continue button.
	 * buildAnimations lays them out first, which is why the manual offsets come after it and are
	 * not overwritten. Each button moves 400 px right and about 220 to 230 px up.
	 */
	protected void createMenuScene() {
		this.menuScene = new MenuScene(this.mCamera);

		final IMenuItem tutMenuItem = new ScaleMenuItemDecorator(
				new SpriteMenuItem(MENU, this.tutorialRegion,
						this.getVertexBufferObjectManager()), 1.1f, 1);
		this.menuScene.addMenuItem(tutMenuItem);

		final IMenuItem lanjutMenuItem = new ScaleMenuItemDecorator(
				new SpriteMenuItem(LANJUT, this.lanjutRegion,
						this.getVertexBufferObjectManager()), 1.1f, 1);
		this.menuScene.addMenuItem(lanjutMenuItem);

		this.menuScene.buildAnimations();
		this.menuScene.setBackgroundEnabled(false);

		this.menuScene.setOnMenuItemClickListener(this);

		tutMenuItem.setPosition(tutMenuItem.getX() + 400, tutMenuItem.getY()
				- 220);
		lanjutMenuItem.setPosition(lanjutMenuItem.getX() + 400,
				lanjutMenuItem.getY() - 230);
	}

	/**
	 * Writes one boolean preference. commit writes it synchronously, so the value is stored before
	 * the next activity reads it.
	 */
	private void saveBoolean(String key, boolean value) {

		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(this);
		SharedPreferences.Editor edit = sp.edit();
		edit.putBoolean(key, value);
		edit.commit();

	}

	/**
	 * Handles the overlay buttons. Each recognised button plays the drip sound and vibrates before
	 * it navigates.
	 */
	@Override
	public boolean onMenuItemClicked(final MenuScene pMenuScene,
			final IMenuItem pMenuItem, final float pMenuItemLocalX,
			final float pMenuItemLocalY) {
		switch (pMenuItem.getID()) {
		case LANJUT:
			drip.play();
			v.vibrate(vibrate_value);

			// Both flags default to true when missing.
			boolean game1 = PreferenceManager.getDefaultSharedPreferences(
					getBaseContext()).getBoolean("G2_L1", true);

			boolean bantuan1 = PreferenceManager.getDefaultSharedPreferences(
					getBaseContext()).getBoolean("BANTUAN2", true);
			
			// Navigation happens only when G2_L1 is false. The first time through, BANTUAN2 is
			// still true, so Level1 opens. On later visits BANTUAN2 is false, so LevelGame2 opens.
			// When G2_L1 is true, the screen stays put.
			if(!game1){
			if (bantuan1) {
				final Intent lanjut = new Intent(this, Level1.class);
				startActivity(lanjut);
				finish();
			}
			else {
				final Intent lanjut = new Intent(this, LevelGame2.class);
				startActivity(lanjut);
				finish();
			}
			}

			// BANTUAN2 is cleared on every LANJUT click, whether or not navigation happened.
			this.saveBoolean("BANTUAN2", false);
			return true;

		// MENU goes straight to LevelGame2 and finishes this activity.
		case MENU:
			drip.play();
			v.vibrate(vibrate_value);
			final Intent menu = new Intent(this, LevelGame2.class);
			startActivity(menu);
			finish();
			return true;

		default:
			return false;
		}
	}
}
