/*
 * Runs one level of a side-scrolling runner: the player sprite `ayam` stands on an invisible
 * physics ground and jumps when the screen is touched, while every 6 s an obstacle slides in from
 * the right. Repeating scene timers drive the game. One counts survived seconds into `temp_skor`,
 * one drains `tenaga` into the green bar, and one checks win and death on every update. Setting
 * `ayam` to null is the shared death signal: it stops scoring, draining and touch jumps, and after
 * a 2 s delay control passes to `GameOver`. AndEngine calls `onCreateEngineOptions`, then
 * `onCreateResources`, then `onCreateScene`, so every region, sound and font is loaded before the
 * scene uses it. The back button opens a modal menu that freezes the scene until it is closed.
 */
package dedo.siapselem.game2;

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

public class Level4 extends SimpleBaseGameActivity implements
		IOnSceneTouchListener, MenuScene.IOnMenuItemClickListener {

	/**
	 * `drip` plays on each jump and menu click, `ow` on death and `berhasil` on reaching the
	 * target score; all three take their volume from the SOUND preference in `onCreateScene`.
	 */
	private Sound drip, ow, berhasil;
	/**
	 * `bgMusic` loops for the whole level and follows pause and resume; `petir_` is played once by
	 * `petir()` when the second lightning sprite appears.
	 */
	private Music bgMusic, petir_;
	private Vibrator v;
	/**
	 * Milliseconds passed to `Vibrator.vibrate`: 100 when the GETAR preference is on and 0
	 * otherwise. It stays 0 until `onCreateScene` reads the preference.
	 */
	private int vibrate_value;
	/**
	 * Camera size in scene units. The centring math used elsewhere (512, 300) is half of these
	 * values.
	 */
	private static final int CAMERA_WIDTH = 1024;
	private static final int CAMERA_HEIGHT = 600;
	private BitmapTextureAtlas atas2Texture, atas1Texture, bawah2Texture,
			bawah3Texture, bawahTexture, matiTexture, menuTexture,
			kayuTexture, semak2Texture, jurangTexture, lanjutTexture,
			ulangTexture, groundTexture, komplitTexture, petirTexture,
			langitTexture, awanTexture, batuTexture, hijauTexture,
			batu3Texture, landTexture, hujanTexture, batu4Texture,
			transTexture;
	private BuildableBitmapTextureAtlas siapTextureAtlas, siap2TextureAtlas,
			siappoTextureAtlas, selemTextureAtlas;
	private Scene mScene;
	private Camera mCamera;
	private HUD hud;
	private Rectangle bar;
	/**
	 * Obstacle fields (`batu`, `batu2`, `batu3`, `batu4`, `jurang`, `jurang2`, `trans`) are
	 * non-null only while attached. `komplit` and `mati` stay non-null once created, which keeps
	 * the win and death branches from running twice.
	 */
	private Sprite ground, komplit, mati, jurang, jurang2,petir,petir2,batu,batu3,batu4,
			trans, batu2, hujan;
	private Text skor;
	private Font font,font3;
	/**
	 * Box2D world, stepped as a scene update handler. Gravity is +9.80665 on y, which points down
	 * the screen, so jumps use negative y velocities.
	 */
	private PhysicsWorld mPhysicsWorld;
	private AdView adView;
	/**
	 * Values are 1, 2, 3 and 4; `1 << 1 | 1` is 3 because `<<` binds tighter than `|`.
	 */
	public static final short CATEGORYBIT_AYAM = 1;
	public static final short CATEGORYBIT_HALANGAN = 1 << 1;
	public static final short CATEGORYBIT_BONUS = 1 << 1 | 1;
	public static final short CATEGORYBIT_BORDER = 1 << 2;
	/**
	 * Each `CATEGORYBIT_n`/`MASKBITS_n` pair feeds a fixture definition below. Box2D lets two
	 * fixtures touch only when each one's category ANDed with the other's mask is nonzero.
	 */
	public static final short CATEGORYBIT_1 = 1 << 1;
	public static final short MASKBITS_1 = CATEGORYBIT_1;
	public static final short CATEGORYBIT_2 = 1 << 2;
	public static final short MASKBITS_2 = CATEGORYBIT_2;
	/**
	 * `1 << 2 | 1 << 1` is 6 and the mask 4 | 2 is also 6. A type-3 fixture therefore meets type 1
	 * (2 & 6 = 2) and type 2 (4 & 6 = 4).
	 */
	public static final short CATEGORYBIT_3 = 1 << 2 | 1 << 1;
	public static final short MASKBITS_3 = CATEGORYBIT_2 | CATEGORYBIT_1;
	public static final short CATEGORYBIT_4 = 1 << 3;
	public static final short MASKBITS_4 = CATEGORYBIT_4;
	/**
	 * The arguments are density 0, elasticity 0, friction 0, not a sensor, category, mask and
	 * group 0. Type 1 (category 2, mask 2) meets type 1 and type 3, but against type 2 the test 2
	 * & 4 = 0 fails. Those two groups pass through each other while both rest on the type-3
	 * ground.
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
	/**
	 * Category 8 with mask 8 meets none of types 1 to 3, since 8 & 2, 8 & 4 and 8 & 6 are all 0.
	 */
	public static final FixtureDef TYPE4_FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(0, 0, 0, false, CATEGORYBIT_4, MASKBITS_4,
					(short) 0);
	/**
	 * `body` belongs to `ayam` and is moved by touch. `bodyselem` and `body2` to `body7` belong to
	 * the companion sprites and get scripted upward velocities from `tambahHalangan1`.
	 */
	private Body body, bodyselem, body2, body3, body4, body5, body6, body7;
	private TiledTextureRegion siapRegion, siappoRegion, siap2Region,
			selemRegion;
	private TextureRegion jurangRegion, komplitRegion, batu4Region,
			menuRegion,batu3Region, lanjutRegion, ulangRegion,
			petirRegion, hujanRegion,
			semak2Region, batuRegion, kayuRegion,
			groundRegion, transRegion, langitRegion, landRegion, awanRegion;
	/**
	 * Survived seconds: the 1 s timer adds one while `ayam` exists, and reaching 50 triggers the
	 * level-complete branch.
	 */
	private int temp_skor = 0;
	/**
	 * Doubles as the green bar width in pixels. It drops by 1 every 0.1 s, touching `power` resets
	 * it to 250, and reaching 0 kills `ayam`.
	 */
	private int tenaga = 250;
	/**
	 * `power` is the pickup that `tambahHalangan1` spawns with some obstacles; it is null after
	 * being collected.
	 */
	private AnimatedSprite selem, ayam2, ayam3, ayam4, ayam5, ayam6, ayam7,
			power;
	private MenuScene menuScene;
	/**
	 * Menu item IDs matched in `onMenuItemClicked`.
	 */
	protected static final int LANJUT = 1;
	protected static final int ULANG = 2;
	protected static final int MENU = 3;
	protected AnimatedSprite ayam;

	/**
	 * Replaces the default content view so that the banner ad and the game surface share one
	 * `FrameLayout`.
	 */
	@Override
	protected void onSetContentView() {
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		// The renderer is set before the view is added to a layout, as `GLSurfaceView`-based views
		// require.
		mRenderSurfaceView.setRenderer(mEngine, this);

		// Reuses the base activity's layout params for the render surface, so the engine's own
		// sizing of the surface is kept.
		final FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams(
				(ViewGroup.MarginLayoutParams) super.createSurfaceViewLayoutParams());

		this.adView = new AdView(this);
		this.adView.setAdSize(AdSize.BANNER);
		this.adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

		// Requests made from the emulator are marked as test requests.
		AdRequest adrequest = new AdRequest.Builder().addTestDevice(
				AdRequest.DEVICE_ID_EMULATOR).build();
		this.adView.loadAd(adrequest);

		// The banner wraps its content and is anchored bottom-centre.
		final FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

		FrameLayout frameLayout = new FrameLayout(this);
		final FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.FILL_PARENT);

		// The ad view is added after the surface, so it is drawn above the game.
		frameLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);
		frameLayout.addView(this.adView, adViewLayoutParams);

		this.setContentView(frameLayout, frameLayoutLayoutParams);
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		// The vibrator is looked up here because this is the first callback the base activity
		// makes.
		v = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// `true` requests fullscreen. `LANDSCAPE_SENSOR` allows either landscape rotation, and
		// `FillResolutionPolicy` stretches the 1024x600 camera to the whole screen with no
		// letterboxing.
		final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_SENSOR,
				new FillResolutionPolicy(), this.mCamera);
		// Sound, music and multi-touch must be enabled here; the sound and music managers used in
		// `onCreateResources` depend on these flags.
		engineOptions.getAudioOptions().setNeedsSound(true);
		engineOptions.getTouchOptions().setNeedsMultiTouch(true);
		engineOptions.getAudioOptions().setNeedsMusic(true);
		return engineOptions;
	}

	@Override
	public void onCreateResources() {
		// The base path applies to every later `createFromAsset` call in this method.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

		// The last two arguments of `createFromAsset` give the image's pixel position inside the
		// atlas. Each atlas is sized to hold that one image at that offset.
		this.semak2Texture = new BitmapTextureAtlas(this.getTextureManager(),
				176, 120);
		this.semak2Region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.semak2Texture, this, "kaktus.png", 1, 0);
		this.semak2Texture.load();

		this.jurangTexture = new BitmapTextureAtlas(this.getTextureManager(),
				150, 240);
		this.jurangRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.jurangTexture, this, "jurang.png", 0, 0);
		this.jurangTexture.load();

		this.batu4Texture = new BitmapTextureAtlas(this.getTextureManager(),
				150, 240);
		this.batu4Region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.batu4Texture, this, "batu4.png", 0, 0);
		this.batu4Texture.load();
		
		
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

		this.kayuTexture = new BitmapTextureAtlas(this.getTextureManager(),
				205, 97);
		this.kayuRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.kayuTexture, this, "kayu_waktu.png", 1,
						0);
		this.kayuTexture.load();

		// The atlas is one pixel wider than the camera because the image sits at x = 1: a
		// 1025-wide atlas with offset 1 leaves 1024 pixels.
		this.groundTexture = new BitmapTextureAtlas(this.getTextureManager(),
				1025, 600);
		this.groundRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.groundTexture, this, "ground.png", 1, 0);
		this.groundTexture.load();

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

		this.atas1Texture = new BitmapTextureAtlas(this.getTextureManager(),
				120, 300);
		BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.atas1Texture, this, "atas.png", 0, 0);
		this.atas1Texture.load();

		this.bawahTexture = new BitmapTextureAtlas(this.getTextureManager(),
				120, 300);
		BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.bawahTexture, this, "bawah.png", 0, 0);
		this.bawahTexture.load();

		this.atas2Texture = new BitmapTextureAtlas(this.getTextureManager(),
				120, 300);
		BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.atas2Texture, this, "atas2.png", 0, 0);
		this.atas2Texture.load();

		this.bawah2Texture = new BitmapTextureAtlas(this.getTextureManager(),
				120, 300);
		BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.bawah2Texture, this, "bawah2.png", 0, 0);
		this.bawah2Texture.load();

		this.bawah3Texture = new BitmapTextureAtlas(this.getTextureManager(),
				152, 420);
		BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.bawah3Texture, this, "bawah3.png", 0, 0);
		this.bawah3Texture.load();

		// mati
		this.matiTexture = new BitmapTextureAtlas(this.getTextureManager(),
				125, 106);
		BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.matiTexture, this, "doglag_mati.png", 1,
						0);
		this.matiTexture.load();

		this.hujanTexture = new BitmapTextureAtlas(this.getTextureManager(),
				1025, 600);
		this.hujanRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.hujanTexture, this, "hujan.png", 1, 0);
		this.hujanTexture.load();

		// A buildable atlas places its sources during `build()` instead of at fixed offsets.
		// `createTiledFromAsset` with 2 columns and 1 row splits the image into two animation
		// frames. `NEAREST` filtering keeps pixel edges sharp when scaled.
		this.siapTextureAtlas = new BuildableBitmapTextureAtlas(
				this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
		this.siapRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.siapTextureAtlas, this,
						"doglag4.png", 2, 1);
		// The builder arguments are border spacing 0, source spacing 0 and source padding 1. If
		// the build throws, the exception is logged and `load()` is skipped, so the atlas is never
		// uploaded.
		try {
			this.siapTextureAtlas
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 0, 1));
			this.siapTextureAtlas.load();
		} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}

		this.siappoTextureAtlas = new BuildableBitmapTextureAtlas(
				this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
		this.siappoRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.siappoTextureAtlas, this,
						"doglag5.png", 2, 1);
		try {
			this.siappoTextureAtlas
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 0, 1));
			this.siappoTextureAtlas.load();
		} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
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
		} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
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
		} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}

		// Sound and music files come from `mfx/`. A failed load is logged and leaves that field
		// null.
		SoundFactory.setAssetBasePath("mfx/");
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

		FontFactory.setAssetBasePath("font/");
		// Glyphs are rendered into a 512x512 texture at size 50, antialiased, in white; `font3`
		// below is the 25-size variant used for the hint lines.
		this.font = FontFactory.createFromAsset(this.getFontManager(),
				this.getTextureManager(), 512, 512, TextureOptions.BILINEAR,
				this.getAssets(), "font.ttf", 50, true, Color.WHITE_ABGR_PACKED_INT);
		this.font.load();

		MusicFactory.setAssetBasePath("mfx/");
		try {
			this.bgMusic = MusicFactory.createMusicFromAsset(
					this.mEngine.getMusicManager(), this, "game2.mid");
			// Looping is set only on the background track; `petir_` plays once per `play()` call.
			this.bgMusic.setLooping(true);
		} catch (final IOException e) {
			Debug.e(e);
		}
		try {
			this.petir_ = MusicFactory.createMusicFromAsset(
					this.mEngine.getMusicManager(), this, "petir.ogg");
		} catch (final IOException e) {
			Debug.e(e);
		}

		this.hijauTexture = new BitmapTextureAtlas(this.getTextureManager(),
				160, 300);
		BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.hijauTexture, this, "bawah_hijau.png", 0,
						0);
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
		this.petirRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.petirTexture, this, "petir.png", 0, 0);
		this.petirTexture.load();
		
		this.transTexture = new BitmapTextureAtlas(this.getTextureManager(),
				211, 507);
		this.transRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.transTexture, this, "transparan.png", 0, 0);
		this.transTexture.load();
	
		this.font3 = FontFactory.createFromAsset(this.getFontManager(),
				this.getTextureManager(), 500, 500, TextureOptions.BILINEAR,
				this.getAssets(), "font.ttf", 25, true, Color.WHITE_ABGR_PACKED_INT);
		this.font3.load();
	}

	@Override
	public Scene onCreateScene() {
		this.hud = new HUD();
		// Logs the frame rate through the engine's debug log.
		this.mEngine.registerUpdateHandler(new FPSLogger());

		this.mScene = new Scene();
		// Placeholder only: `tambahAwan` replaces this background with the parallax layers.
		this.mScene.setBackground(new Background(0, 0, 0));
		this.mScene.setOnSceneTouchListener(this);
		// The second argument, false, disallows body sleeping.
		this.mPhysicsWorld = new PhysicsWorld(
				new Vector2(0, 9.80665f * 1), false);

		// Red backdrop for the energy bar, 250 wide like full `tenaga`. The green `bar` on top
		// shrinks, so the visible red is the energy lost: at `tenaga` 180, 70 px of red show.
		final Rectangle coloredRect = new Rectangle(250, 20, 250, 20,
				this.getVertexBufferObjectManager());
		coloredRect.setColor(Color.RED);

		this.mScene.attachChild(coloredRect);

		// Starts 200 wide; the first 0.1 s tick sets it to the current `tenaga`.
		this.bar = new Rectangle(250, 20, 200, 20,
				this.getVertexBufferObjectManager());
		this.bar.setColor(Color.GREEN);
		this.mScene.attachChild(this.bar);

		// A translucent black layer on the HUD over the whole camera. The update check shows it
		// only while `tenaga` is 50 or less.
		Rectangle sekarat = new Rectangle(0, 0, 1024, 600,
				this.getVertexBufferObjectManager());
		sekarat.setColor(Color.BLACK);
		sekarat.setAlpha(0.4f);
		this.hud.attachChild(sekarat);

		this.tambahAwan();
		this.tambahBorder();

		// Registering the world as an update handler is what steps the simulation each frame.
		this.mScene.registerUpdateHandler(this.mPhysicsWorld);

		this.tambahAyam();

		// hujan
		this.hujan = new Sprite(0, 0, this.hujanRegion,
				this.getVertexBufferObjectManager());
		// Rain overlay at half opacity, above the characters because it is attached after them.
		hujan.setAlpha(0.5f);
		// Two 0.001 s moves take y from 0 to 50 and back, looped forever. The overlay jumps
		// between those two rows almost every frame, which gives the rain its flicker.
		MoveModifier bawah = new MoveModifier(0.001f, 0f, 0f, 0f, 50f);
		MoveModifier atas = new MoveModifier(0.001f, 0f, 0f, 50f, 0f);
		LoopEntityModifier xposmodifier = new LoopEntityModifier(
				new SequenceEntityModifier(bawah, atas));
		this.hujan.registerEntityModifier(xposmodifier);
		this.mScene.attachChild(this.hujan);
		
		// Hint lines at the upper right, in the smaller font.
		final Text petunjuk = new Text(530, 10, font3,
				"BANTU I DOGLAGAN MENEMUKAN", this.getVertexBufferObjectManager());
		this.mScene.attachChild(petunjuk);
		final Text petunjuk2 = new Text(530, 40, font3,
				"TEMPAT UNTUK BERTEDUH !", this.getVertexBufferObjectManager());
		this.mScene.attachChild(petunjuk2);

		// On the HUD, so the label stays fixed to the camera.
		final Text lv = new Text(30, 530, font, "LEVEL 4",
				this.getVertexBufferObjectManager());
		this.hud.attachChild(lv);

		// Shows the count and then increments it, so the display lags by one: the first tick shows
		// 0 while `temp_skor` becomes 1. Nothing changes once `ayam` is null.
		this.mScene.registerUpdateHandler(new TimerHandler(1f, true,
				new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						if (ayam != null) {
							skor.setText(String.valueOf(temp_skor));
							pTimerHandler.reset();
							temp_skor += 1;
						}
					}
				}));

		// Sets the width and then decrements, losing 10 units per second. A full 250 lasts 25 s
		// without a pickup, and the dim overlay appears after 20 s.
		this.mScene.registerUpdateHandler(new TimerHandler(0.1f, true,
				new ITimerCallback() {
					public void onTimePassed(TimerHandler pTimerHandler) {
						if (ayam != null) {
						bar.setWidth(tenaga);
						tenaga -= 1;
						}
					}
				}));
		// Spawns a new obstacle wave every 6 s; there is no `ayam` check, so waves keep coming
		// after death.
		this.mScene.registerUpdateHandler(new TimerHandler(6f, true,
				new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
							tambahHalangan1();
						}
				}));
		this.mScene.registerUpdateHandler(new TimerHandler(17f, true,
				new ITimerCallback() {
					public void onTimePassed(TimerHandler pTimerHandler) {
					}
				}));

		// The 0.001 s period is shorter than any frame, so this game-state check runs at least
		// once per engine update.
		this.mScene.registerUpdateHandler(new TimerHandler(0.001f, true,
				new ITimerCallback() {
					public void onTimePassed(TimerHandler pTimerHandler) {

						// Win branch: `levelKomplit` sets `komplit`, so the sound,
						// `GameOver.Gagal(false)` and the save of false under "G2_L5" happen once.
						// Below 50, `Gagal(true)` is passed on every check. Winning does not end
						// the level; play continues until death.
						if (temp_skor >= 50) {
							if (komplit == null) {
								levelKomplit();
								berhasil.play();
								GameOver.Gagal(false);
								saveBoolean("G2_L5", false);
							}
						} else {
							GameOver.Gagal(true);
						}

						if (ayam != null) {

							// Shows the dim overlay while energy is low and hides it otherwise.
							if (tenaga <= 50) {
								sekarat.setVisible(true);
							} else {
								sekarat.setVisible(false);
							}

							// Touching the pickup refills energy. `EngineLock` is held around
							// detach, dispose and null-out, so no engine update or draw runs in
							// between.
							if (ayam.collidesWith(power)) {
								tenaga = 250;
								Engine.EngineLock engineLock = mEngine
										.getEngineLock();
								engineLock.lock();
								mScene.detachChild(power);
								power.dispose();
								power = null;
								engineLock.unlock();
							}

							// `ayam` dies when energy runs out or when it overlaps any obstacle,
							// including the `trans` sprite from `petir()`.
							if (tenaga <= 0 || ayam.collidesWith(batu) || ayam.collidesWith(batu2)
									|| ayam.collidesWith(batu3) || ayam.collidesWith(batu4)
									|| ayam.collidesWith(jurang)
									|| ayam.collidesWith(jurang2)
									|| ayam.collidesWith(trans)) {
								// The position is copied before `ayam` is disposed and nulled,
								// because `mati()` places the falling sprite there.
								final float x = ayam.getX();
								final float y = ayam.getY();
								Engine.EngineLock engineLock = mEngine
										.getEngineLock();
								engineLock.lock();
								mScene.detachChild(ayam);
								ayam.dispose();
								// Null `ayam` is the death signal. It halts the score and energy
								// timers and this block, and it makes touches do nothing.
								ayam = null;
								engineLock.unlock();
								// `mati` is set inside `mati()`, so the sound and vibration play
								// once.
								if (mati == null) {
									ow.play();
									v.vibrate(vibrate_value);
									mati(x, y);
								}
								// The level number and final score are handed to `GameOver` before
								// it is started.
								GameOver.Level(4);
								GameOver.getSkor(
										temp_skor);
								// One-shot 2 s delay lets the 1.5 s death motion finish before
								// switching. `finish()` closes this level, so pressing back in
								// `GameOver` does not return here.
								mScene.registerUpdateHandler(new TimerHandler(
										2, new ITimerCallback() {
											@Override
											public void onTimePassed(
													TimerHandler pTimerHandler) {
												Intent over = new Intent(
														Level4.this,
														GameOver.class);
												startActivity(over);
												finish();
											}
										}));

							}
						}
					}
				}));

		// Read after the timers are registered but before the scene is returned, so volumes are
		// set before any sound can play. The default is true.
		SharedPreferences SP = PreferenceManager
				.getDefaultSharedPreferences(getBaseContext());
		cek_sound = SP.getBoolean("SOUND", true);

		// With sound off, volumes go to 0 and the `play()` calls elsewhere stay as they are.
		if (cek_sound == true) {
			ow.setVolume(0.5f);
			bgMusic.setVolume(0.5f);
			drip.setVolume(1f);
			berhasil.setVolume(1f);
			petir_.setVolume(1f);
		} else {
			ow.setVolume(0.0f);
			bgMusic.setVolume(0.0f);
			drip.setVolume(0.0f);
			berhasil.setVolume(0.0f);
			petir_.setVolume(0.0f);
		}

		SharedPreferences SP2 = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		cek_getar = SP2.getBoolean("GETAR", true);

		// Vibration defaults to on; off gives a 0 ms vibration.
		if (cek_getar == true) {
			vibrate_value = 100;
		} else {
			vibrate_value = 0;
		}

		// A board behind the score at the top-left. `skor` shows "GO !!!" until the first 1 s tick
		// replaces it with "0".
		final Sprite kayu = new Sprite(0, -10, kayuRegion,
				this.getVertexBufferObjectManager());
		this.mScene.attachChild(kayu);
		this.skor = new Text(50, 10, font, "GO !!!", new TextOptions(
				HorizontalAlign.LEFT), this.getVertexBufferObjectManager());
		this.mScene.attachChild(skor);

		final Text batas = new Text(0, 0, font,
				"DAPATKAN SKOR MINIMAL 50!",
				new TextOptions(HorizontalAlign.LEFT),
				this.getVertexBufferObjectManager());
		// Centres the text on the camera: for a text 400 wide, x = 512 - 200 = 312.
		batas.setPosition(512 - batas.getWidth() / 2f, 300 - batas.getHeight()
				/ 2f);
		this.mScene.attachChild(batas);

		// One-shot: removes the goal text after 2 s.
		this.mScene.registerUpdateHandler(new TimerHandler(2f,
				new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						mScene.detachChild(batas);
					}
				}));

		this.bgMusic.play();
		// Setting the HUD on the camera keeps the overlay and level label fixed on screen.
		this.mCamera.setHUD(hud);
		return this.mScene;
	}

	/**
	 * Lightning sequence timed from the call. At 0 s a small bolt appears; at 0.5 s it is removed;
	 * at 1 s a full bolt, the `trans` obstacle and the thunder sound appear. At 2 s the bolt goes,
	 * and at 2.5 s `trans` goes. A new rain overlay is also added.
	 */
	private void petir() {
		this.petir = new Sprite(450, -200, this.petirRegion,
				this.getVertexBufferObjectManager());
		// Scaled to 0.3 about its centre.
		this.petir.setScale(0.3f);
		this.mScene.attachChild(this.petir);
		
		this.petir2 = new Sprite(450, -5, this.petirRegion,
				this.getVertexBufferObjectManager());
		// `trans` sits in the death check while attached. Its move from x 450 to 200 over 1 s only
		// advances after it is attached at 1 s, because unattached entities are not updated.
		this.trans = new Sprite(450, 450, this.transRegion, // halangan
				this.getVertexBufferObjectManager());
		this.trans.registerEntityModifier(new MoveXModifier(1f, 450f, 200f));
		
		// One-shot 0.5 s: removes the small bolt under the engine lock.
		this.mScene.registerUpdateHandler(new TimerHandler(0.5f,
				new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						final Engine.EngineLock engineLock = mEngine
								.getEngineLock();
						engineLock.lock();
						mScene.detachChild(petir);
						petir.dispose();
						petir = null;
						engineLock.unlock();
					}
				}));
		
		// One-shot 1 s: shows the second bolt and the obstacle, then plays thunder.
		this.mScene.registerUpdateHandler(new TimerHandler(1f,
				new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						mScene.attachChild(petir2);
						mScene.attachChild(trans);
						petir_.play();
					}
				}));
		// hujan
				this.hujan = new Sprite(0, 0, this.hujanRegion,
						this.getVertexBufferObjectManager());
				// Fainter rain (alpha 0.2) with the same 0–50 px jitter as in `onCreateScene`.
				hujan.setAlpha(0.2f);
				MoveModifier bawah = new MoveModifier(0.001f, 0f, 0f, 0f, 50f);
				MoveModifier atas = new MoveModifier(0.001f, 0f, 0f, 50f, 0f);
				LoopEntityModifier xposmodifier = new LoopEntityModifier(
						new SequenceEntityModifier(bawah, atas));
				this.hujan.registerEntityModifier(xposmodifier);
				this.mScene.attachChild(this.hujan);
		
		// At 2 s the bolt is removed; at 2.5 s `trans` is removed and nulled, which ends its
		// collision test.
		mScene.registerUpdateHandler(new TimerHandler(2f,
				new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						final Engine.EngineLock engineLock = mEngine
								.getEngineLock();
						engineLock.lock();
						mScene.detachChild(petir2);
						petir2.dispose();
						petir2 = null;
						engineLock.unlock();
					}
				}));
		mScene.registerUpdateHandler(new TimerHandler(2.5f,
				new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						final Engine.EngineLock engineLock = mEngine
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
	 * First removes the previous wave's obstacle along with the rain overlay under the engine
	 * lock. It then rolls one of six obstacle variants, adds a fresh rain overlay, and schedules
	 * the companions' jumps.
	 */
	private void tambahHalangan1() {
		// Every call clears all six obstacle fields and then sets exactly one of them. On entry at
		// most one is non-null, so `hujan` is disposed at most once per call.
		if (jurang != null) {
			Engine.EngineLock engineLock = mEngine
					.getEngineLock();
			engineLock.lock();
			mScene.detachChild(jurang);
			jurang.dispose();
			jurang = null;
			engineLock.unlock();
			engineLock = mEngine
					.getEngineLock();
			engineLock.lock();
			mScene.detachChild(hujan);
			hujan.dispose();
			hujan = null;
			engineLock.unlock();
		}
		if (jurang2 != null) {
			Engine.EngineLock engineLock = mEngine
					.getEngineLock();
			engineLock.lock();
			mScene.detachChild(jurang2);
			jurang2.dispose();
			jurang2 = null;
			engineLock.unlock();
			engineLock = mEngine
					.getEngineLock();
			engineLock.lock();
			mScene.detachChild(hujan);
			hujan.dispose();
			hujan = null;
			engineLock.unlock();
		}
		if (batu != null) {
			Engine.EngineLock engineLock = mEngine
					.getEngineLock();
			engineLock.lock();
			mScene.detachChild(batu);
			batu.dispose();
			batu = null;
			engineLock.unlock();
			engineLock = mEngine
					.getEngineLock();
			engineLock.lock();
			mScene.detachChild(hujan);
			hujan.dispose();
			hujan = null;
			engineLock.unlock();
		}
		if (batu2 != null) {
			Engine.EngineLock engineLock = mEngine
					.getEngineLock();
			engineLock.lock();
			mScene.detachChild(batu2);
			batu2.dispose();
			batu2 = null;
			engineLock.unlock();
			engineLock = mEngine
					.getEngineLock();
			engineLock.lock();
			mScene.detachChild(hujan);
			hujan.dispose();
			hujan = null;
			engineLock.unlock();
		}
		if (batu3 != null) {
			Engine.EngineLock engineLock = mEngine
					.getEngineLock();
			engineLock.lock();
			mScene.detachChild(batu3);
			batu3.dispose();
			batu3 = null;
			engineLock.unlock();
			engineLock = mEngine
					.getEngineLock();
			engineLock.lock();
			mScene.detachChild(hujan);
			hujan.dispose();
			hujan = null;
			engineLock.unlock();
		}
		if (batu4 != null) {
			Engine.EngineLock engineLock = mEngine
					.getEngineLock();
			engineLock.lock();
			mScene.detachChild(batu4);
			batu4.dispose();
			batu4 = null;
			engineLock.unlock();
			engineLock = mEngine
					.getEngineLock();
			engineLock.lock();
			mScene.detachChild(hujan);
			hujan.dispose();
			hujan = null;
			engineLock.unlock();
		}
		// `nextInt(6)` returns 0 to 5, so `x` is 1 to 6; small integers are exact in float, so the
		// `==` tests are exact. 1 gives `jurang` and 4 a flipped `jurang2`. 2, 3, 5 and 6 (the
		// final else) give `batu`, flipped `batu2`, `batu4` and `batu3` (drawn with
		// `semak2Region`), each with a pickup.
		float x = new Random().nextInt(6)+1;
		if (x == 1f) {
			this.jurang = new Sprite(1100, 415, this.jurangRegion, // halangan
					this.getVertexBufferObjectManager());
			// Slides from 1100 (past the 1024 right edge) to -150 in 3 s, about 417 px/s, near the
			// 400 px/s ground layer. It then waits off-screen until the next call removes it.
			this.jurang.registerEntityModifier(new MoveXModifier(3f, 1100f,
					-150f));
			this.mScene.attachChild(this.jurang);
			
			// hujan
			this.hujan = new Sprite(0, 0, this.hujanRegion,
					this.getVertexBufferObjectManager());
			hujan.setAlpha(0.2f);
			MoveModifier bawah = new MoveModifier(0.001f, 0f, 0f, 0f, 50f);
			MoveModifier atas = new MoveModifier(0.001f, 0f, 0f, 50f, 0f);
			LoopEntityModifier xposmodifier = new LoopEntityModifier(
					new SequenceEntityModifier(bawah, atas));
			this.hujan.registerEntityModifier(xposmodifier);
			this.mScene.attachChild(this.hujan);
			
		} else if (x == 2f) {
			this.batu = new Sprite(1100, 420, this.batuRegion, // halangan
					this.getVertexBufferObjectManager());
			this.batu.registerEntityModifier(new MoveXModifier(3f, 1100f,
					-150f));
			this.mScene.attachChild(this.batu);
			
			// The pickup moves with the obstacle at the same speed, above it at y 250, so `ayam`
			// reaches it only in mid-jump. Half scale, 60% opacity, frames every 500 ms.
			power = new AnimatedSprite(1100, 250, this.siappoRegion,
					this.getVertexBufferObjectManager());
			power.setScale(0.5f);
			power.setAlpha(0.6f);
			power.animate(500);
			power.registerEntityModifier(new MoveXModifier(3f, 1100f, -150f));
			this.mScene.attachChild(power);
			
			// hujan
			this.hujan = new Sprite(0, 0, this.hujanRegion,
					this.getVertexBufferObjectManager());
			hujan.setAlpha(0.2f);
			MoveModifier bawah = new MoveModifier(0.001f, 0f, 0f, 0f, 50f);
			MoveModifier atas = new MoveModifier(0.001f, 0f, 0f, 50f, 0f);
			LoopEntityModifier xposmodifier = new LoopEntityModifier(
					new SequenceEntityModifier(bawah, atas));
			this.hujan.registerEntityModifier(xposmodifier);
			this.mScene.attachChild(this.hujan);
			
		} else if (x == 3f) {
			this.batu2 = new Sprite(1100, 420, this.batuRegion, // halangan
					this.getVertexBufferObjectManager());
			this.batu2.setFlippedHorizontal(true);
			this.batu2.registerEntityModifier(new MoveXModifier(3f, 1100f,
					-150f));
			this.mScene.attachChild(this.batu2);
			
			// Placed at y 270 for this variant.
			power = new AnimatedSprite(1100, 270, this.siappoRegion,
					this.getVertexBufferObjectManager());
			power.setScale(0.5f);
			power.setAlpha(0.6f);
			power.animate(500);
			power.registerEntityModifier(new MoveXModifier(3f, 1100f, -150f));
			this.mScene.attachChild(power);
			
			// hujan
			this.hujan = new Sprite(0, 0, this.hujanRegion,
					this.getVertexBufferObjectManager());
			hujan.setAlpha(0.2f);
			MoveModifier bawah = new MoveModifier(0.001f, 0f, 0f, 0f, 50f);
			MoveModifier atas = new MoveModifier(0.001f, 0f, 0f, 50f, 0f);
			LoopEntityModifier xposmodifier = new LoopEntityModifier(
					new SequenceEntityModifier(bawah, atas));
			this.hujan.registerEntityModifier(xposmodifier);
			this.mScene.attachChild(this.hujan);
			
		} else if (x == 4f) {
			this.jurang2 = new Sprite(1100, 415, this.jurangRegion, // halangan
					this.getVertexBufferObjectManager());
			this.jurang2.registerEntityModifier(new MoveXModifier(3f, 1100f,
					-150f));
			this.jurang2.setFlippedHorizontal(true);
			this.mScene.attachChild(this.jurang2);
			
			// hujan
			this.hujan = new Sprite(0, 0, this.hujanRegion,
					this.getVertexBufferObjectManager());
			hujan.setAlpha(0.2f);
			MoveModifier bawah = new MoveModifier(0.001f, 0f, 0f, 0f, 50f);
			MoveModifier atas = new MoveModifier(0.001f, 0f, 0f, 50f, 0f);
			LoopEntityModifier xposmodifier = new LoopEntityModifier(
					new SequenceEntityModifier(bawah, atas));
			this.hujan.registerEntityModifier(xposmodifier);
			this.mScene.attachChild(this.hujan);
			
		} else if (x == 5f) {
			this.batu4 = new Sprite(1100, 415, this.batu4Region, // halangan
					this.getVertexBufferObjectManager());
			this.batu4.registerEntityModifier(new MoveXModifier(3f, 1100f,
					-150f));
			this.mScene.attachChild(this.batu4);
			
			// Placed higher (y 200) for this variant.
			power = new AnimatedSprite(1100, 200, this.siappoRegion,
					this.getVertexBufferObjectManager());
			power.setScale(0.5f);
			power.setAlpha(0.6f);
			power.animate(500);
			power.registerEntityModifier(new MoveXModifier(3f, 1100f, -150f));
			this.mScene.attachChild(power);
			
			// hujan
			this.hujan = new Sprite(0, 0, this.hujanRegion,
					this.getVertexBufferObjectManager());
			hujan.setAlpha(0.2f);
			MoveModifier bawah = new MoveModifier(0.001f, 0f, 0f, 0f, 50f);
			MoveModifier atas = new MoveModifier(0.001f, 0f, 0f, 50f, 0f);
			LoopEntityModifier xposmodifier = new LoopEntityModifier(
					new SequenceEntityModifier(bawah, atas));
			this.hujan.registerEntityModifier(xposmodifier);
			this.mScene.attachChild(this.hujan);
			
		} else {
			this.batu3 = new Sprite(1100, 420, this.semak2Region, // halangan
					this.getVertexBufferObjectManager());
			this.batu3.registerEntityModifier(new MoveXModifier(3f, 1100f,
					-150f));
			this.mScene.attachChild(this.batu3);
			
			power = new AnimatedSprite(1100, 270, this.siappoRegion,
					this.getVertexBufferObjectManager());
			power.setScale(0.5f);
			power.setAlpha(0.6f);
			// This variant animates faster, at 200 ms per frame.
			power.animate(200);
			power.registerEntityModifier(new MoveXModifier(3f, 1100f, -150f));
			this.mScene.attachChild(power);
			
			// hujan
			this.hujan = new Sprite(0, 0, this.hujanRegion,
					this.getVertexBufferObjectManager());
			hujan.setAlpha(0.2f);
			MoveModifier bawah = new MoveModifier(0.001f, 0f, 0f, 0f, 50f);
			MoveModifier atas = new MoveModifier(0.001f, 0f, 0f, 50f, 0f);
			LoopEntityModifier xposmodifier = new LoopEntityModifier(
					new SequenceEntityModifier(bawah, atas));
			this.hujan.registerEntityModifier(xposmodifier);
			this.mScene.attachChild(this.hujan);
		}

		// One-shot, 0.9 s after each spawn, `body6` and `body7` get upward velocity. At 12 m/s the
		// airtime is 2·12/9.80665 ≈ 2.45 s, and the apex is about 7.3 m, roughly 235 px at
		// AndEngine's default 32 px per metre. These bodies exist because `tambahAyam` runs in
		// `onCreateScene` before the first 6 s tick.
		this.mScene.registerUpdateHandler(new TimerHandler(0.9f,
				new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						 body6.setLinearVelocity(0, -12);
						 body7.setLinearVelocity(0, -10);
						 }
				}));

		// One-shot, 1.1 s after each spawn, the remaining companions and `selem` jump with 11–13
		// m/s upward.
		this.mScene.registerUpdateHandler(new TimerHandler(1.1f,
				new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						body2.setLinearVelocity(0, -11);
						body3.setLinearVelocity(0, -12);
						body4.setLinearVelocity(0, -11);
						body5.setLinearVelocity(0, -12);
						bodyselem.setLinearVelocity(0, -13);
					}
				}));
	}

	/**
	 * Shows the completion banner. The `komplit` field stays non-null afterwards, which is what
	 * stops the win branch from repeating.
	 */
	private void levelKomplit() {
		this.komplit = new Sprite(0, 0, this.komplitRegion,
				this.getVertexBufferObjectManager());
		this.komplit.setScale(1.5f);
		// Centres the unscaled region. Scaling 1.5 happens about the sprite's centre, so the
		// banner stays centred.
		komplit.setPosition(512 - this.komplitRegion.getWidth() / 2f, 300
				- this.komplitRegion.getHeight() / 2f);
		// Rises from the centre to y 150 over 2 s, but the 1.5 s timer below detaches it before
		// the move ends.
		this.komplit.registerEntityModifier(new MoveModifier(2.0f, komplit
				.getX(), komplit.getX(), komplit.getY(), 150));
		this.mScene.attachChild(this.komplit);
		this.mScene.registerUpdateHandler(new TimerHandler(1.5f,
				new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						mScene.detachChild(komplit);
					}
				}));
	}

	/**
	 * Places the death sprite at `ayam`'s last position, `x` and `y`. It uses the first frame of
	 * `siapRegion` as a plain sprite.
	 */
	private void mati(final float x, final float y) {

		// mati
		this.mati = new Sprite(x, y, this.siapRegion,
				this.getVertexBufferObjectManager());
		// Drifts 200 left and 300 down over 1.5 s. From (90, 420) it ends at (-110, 720), below
		// the 600-high camera.
		this.mati.registerEntityModifier(new MoveModifier(1.5f, x, x - 200, y,
				y + 300));
		this.mati.setScale(0.5f);
		this.mati.setRotation(120f);
		this.mScene.attachChild(this.mati);

	}

	/**
	 * Creates `selem`, six companions and the player `ayam` on dynamic box bodies. Their fixtures
	 * alternate between type 1 and type 2. `ayam` uses type 2, so it meets `ayam6`, `ayam5`,
	 * `ayam3` and the ground, but passes through `selem`, `ayam7`, `ayam4` and `ayam2`. `ayam` is
	 * attached last and so is drawn on top.
	 */
	private void tambahAyam() {
		this.selem = new AnimatedSprite(230, 400, this.selemRegion,
				this.getVertexBufferObjectManager());

		this.selem.setScale(1f);
		this.bodyselem = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
				this.selem, BodyDef.BodyType.DynamicBody, TYPE1_FIXTURE_DEF);
		this.selem.animate(100);
		// Position is synced from the body and rotation is not, so sprites stay upright when
		// bodies spin.
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				this.selem, this.bodyselem, true, false));
		this.mScene.attachChild(this.selem);

		this.ayam6 = new AnimatedSprite(400, 400, this.siap2Region,
				this.getVertexBufferObjectManager());
		this.ayam6.setScale(0.5f);
		this.body6 = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
				this.ayam6, BodyDef.BodyType.DynamicBody, TYPE2_FIXTURE_DEF);
		this.ayam6.animate(100);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				this.ayam6, this.body6, true, false));
		this.mScene.attachChild(this.ayam6);

		this.ayam7 = new AnimatedSprite(320, 370, this.siap2Region,
				this.getVertexBufferObjectManager());
		this.ayam7.setScale(0.5f);
		this.body7 = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
				this.ayam7, BodyDef.BodyType.DynamicBody, TYPE1_FIXTURE_DEF);
		this.ayam7.animate(100);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				this.ayam7, this.body7, true, false));
		this.mScene.attachChild(this.ayam7);

		this.ayam5 = new AnimatedSprite(230, 400, this.siap2Region,
				this.getVertexBufferObjectManager());
		this.ayam5.setScale(0.5f);
		this.body5 = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
				this.ayam5, BodyDef.BodyType.DynamicBody, TYPE2_FIXTURE_DEF);
		this.ayam5.animate(100);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				this.ayam5, this.body5, true, false));
		this.mScene.attachChild(this.ayam5);

		this.ayam4 = new AnimatedSprite(280, 400, this.siap2Region,
				this.getVertexBufferObjectManager());
		this.ayam4.setScale(0.5f);
		this.body4 = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
				this.ayam4, BodyDef.BodyType.DynamicBody, TYPE1_FIXTURE_DEF);
		this.ayam4.animate(100);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				this.ayam4, this.body4, true, false));
		this.mScene.attachChild(this.ayam4);

		this.ayam3 = new AnimatedSprite(270, 400, this.siap2Region,
				this.getVertexBufferObjectManager());
		this.ayam3.setScale(0.5f);
		this.body3 = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
				this.ayam3, BodyDef.BodyType.DynamicBody, TYPE2_FIXTURE_DEF);
		this.ayam3.animate(100);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				this.ayam3, this.body3, true, false));
		this.mScene.attachChild(this.ayam3);

		this.ayam2 = new AnimatedSprite(300, 400, this.siap2Region,
				this.getVertexBufferObjectManager());
		this.ayam2.setScale(0.5f);
		this.body2 = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
				this.ayam2, BodyDef.BodyType.DynamicBody, TYPE1_FIXTURE_DEF);
		this.ayam2.animate(100);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				this.ayam2, this.body2, true, false));
		this.mScene.attachChild(this.ayam2);

		// Starts at y 400, which is also the height the touch handler requires before allowing a
		// jump.
		this.ayam = new AnimatedSprite(70, 400, this.siapRegion,
				this.getVertexBufferObjectManager());
		this.ayam.setScale(0.5f);
		this.body = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
				this.ayam, BodyDef.BodyType.DynamicBody, TYPE2_FIXTURE_DEF);
		this.ayam.animate(100);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				this.ayam, this.body, true, false));
		this.mScene.attachChild(this.ayam);
	}

	/**
	 * Jumps `ayam` on a press-down.
	 */
	@Override
	public boolean onSceneTouchEvent(final Scene pScene,
			TouchEvent pSceneTouchEvent) {
		if (this.mPhysicsWorld != null) {
			if (pSceneTouchEvent.isActionDown() && ayam != null) {
				// Only near the ground: mid-jump y is below 400, so double jumps are blocked. At
				// -11 m/s the airtime is about 2·11/9.80665 ≈ 2.24 s.
				if (ayam.getY() >= 400) {
					this.body.setLinearVelocity(0, -11);
					drip.play();
				}
				// Any press-down while `ayam` is alive is consumed, even mid-air. Moves, releases
				// and touches after death return false.
				return true;
			}
		}
		return false;
	}

	/**
	 * Adds an invisible static ground at y 500 with the type-3 fixture, so every character body
	 * lands on it.
	 */
	private void tambahBorder() {
		this.ground = new Sprite(0, 500, this.groundRegion,
				this.getVertexBufferObjectManager());
		PhysicsFactory.createBoxBody(this.mPhysicsWorld, this.ground,
				BodyDef.BodyType.StaticBody, TYPE3_FIXTURE_DEF);
		// Fully transparent because the visible ground is a parallax layer; this sprite only gives
		// the body its shape.
		this.ground.setAlpha(0);
		this.mScene.attachChild(this.ground);

	}

	/**
	 * Clear colour black. The parallax value grows by 5 per second, and each layer shifts by
	 * factor × value. The sky stays still, clouds move 75 px/s, land 100 px/s and ground 400 px/s
	 * to the left.
	 */
	private void tambahAwan() {
		final AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(
				0, 0, 0, 5);
		final VertexBufferObjectManager vertexBufferObjectManager = this
				.getVertexBufferObjectManager();
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f,
				new Sprite(0, 0, this.langitRegion, vertexBufferObjectManager)));
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-15.0f,
				new Sprite(0, 100, this.awanRegion, vertexBufferObjectManager)));
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-20.0f,
				new Sprite(0, 80, this.landRegion, vertexBufferObjectManager)));
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-80.0f,
				new Sprite(0, 50, this.groundRegion, vertexBufferObjectManager)));

		this.mScene.setBackground(autoParallaxBackground);
	}

	@Override
	public synchronized void onPauseGame() {
		super.onPauseGame();
		// Pauses the music only if it is playing, so a resume below does not restart a stopped
		// track.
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

	@Override
	public void onBackPressed() {
		// A child scene means the menu is open, so back closes it.
		if (this.mScene.hasChildScene()) {
			// Remove the menu and reset it.
			this.menuScene.back();
		} else {

			// Attach the menu.
			this.createMenuScene();
			// Builds a new menu each time. `setChildScene(menu, false, true, true)` keeps drawing
			// the game behind it but stops its updates and touches: timers, physics and modifiers
			// all freeze until the menu closes.
			this.mScene.setChildScene(this.menuScene, false, true, true);
		}
	}

	/**
	 * Preference flags read once in `onCreateScene`.
	 */
	private boolean cek_sound;
	private boolean cek_getar;

	protected void createMenuScene() {
		this.menuScene = new MenuScene(this.mCamera);

		final IMenuItem lanjutMenuItem = new ScaleMenuItemDecorator(
				new SpriteMenuItem(LANJUT, this.lanjutRegion,
						this.getVertexBufferObjectManager()), 1.1f, 1f);
		this.menuScene.addMenuItem(lanjutMenuItem);

		final IMenuItem ulangMenuItem = new ScaleMenuItemDecorator(
				new SpriteMenuItem(ULANG, this.ulangRegion,
						this.getVertexBufferObjectManager()), 1.1f, 1f);
		this.menuScene.addMenuItem(ulangMenuItem);

		final IMenuItem menuMenuItem = new ScaleMenuItemDecorator(
				new SpriteMenuItem(MENU, this.menuRegion,
						this.getVertexBufferObjectManager()), 1.1f, 1f);
		this.menuScene.addMenuItem(menuMenuItem);

		// Scale animations are built for the three items; the fixed positions below then place
		// them in a right-hand column at x 830, y -5, 80 and 167.
		this.menuScene.buildAnimations();

		// Disables the menu's own background so the frozen game stays visible.
		this.menuScene.setBackgroundEnabled(false);

		this.menuScene.setOnMenuItemClickListener(this);

		lanjutMenuItem.setPosition(830, -5);
		ulangMenuItem.setPosition(830, 80);
		menuMenuItem.setPosition(830, 167);
	}

	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem,
			float pMenuItemLocalX, float pMenuItemLocalY) {
		switch (pMenuItem.getID()) {
		case LANJUT:
			drip.play();
			v.vibrate(vibrate_value);
			// Closing the menu restores the game scene's updates and touches.
			this.menuScene.back();
			return true;
		case ULANG:
			drip.play();
			v.vibrate(vibrate_value);
			// Restarts the level as a new activity and finishes this one, so `temp_skor`, `tenaga`
			// and every sprite start fresh.
			Intent ulang = new Intent(this, Level4.class);
			startActivity(ulang);
			finish();
			return true;
		case MENU:
			drip.play();
			v.vibrate(vibrate_value);
			// Leaves to `LevelGame2` and closes this level.
			Intent menu = new Intent(this, LevelGame2.class);
			startActivity(menu);
			finish();
			return true;
		default:
			return false;
		}
	}

	private void saveBoolean(String key, boolean value) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor edit = sp.edit();
		edit.putBoolean(key, value);
		// `commit()` writes synchronously on the calling thread, here the engine's update thread;
		// its success result is not checked.
		edit.commit();
	}
}
