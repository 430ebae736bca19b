/*
 * Runs one timed side-scrolling level on AndEngine with Box2D, where onCreateEngineOptions,
 * onCreateResources and onCreateScene run in that order under the activity base class to set up
 * the camera, load every texture, sound and font, then build the scene and its repeating timers. A
 * player sprite, ayam, and a group of companion sprites stand on an invisible static ground while
 * tambahHalangan1 sends a random obstacle across the screen every six seconds, and a touch makes
 * ayam jump. A very fast timer checks collisions and shows a dark overlay when energy runs low,
 * while slower timers drain that energy into a bar and count the score. At a score of 40 a
 * completion banner appears once; on death the level number and score go to static GameOver
 * methods and that activity opens. Nulling entity fields such as ayam, power and the obstacles,
 * and leaving komplit and mati non-null, is the shared state that keeps each outcome from
 * repeating.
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

public class Level1 extends SimpleBaseGameActivity implements IOnSceneTouchListener, MenuScene.IOnMenuItemClickListener{
	
	public static final short CATEGORYBIT_AYAM = 1;
	public static final short CATEGORYBIT_HALANGAN = 2;
	public static final short CATEGORYBIT_BONUS = 3;
	public static final short CATEGORYBIT_BORDER = 4;
	/**
	 * Box2D lets two fixtures touch only when each one's mask shares a bit with the other's
	 * category, so these pairs decide which bodies push against each other: 2 and 4 share no bit,
	 * while 6 (binary 110) shares a bit with both of them.
	 */
	public static final short CATEGORYBIT_1 = 2;
	public static final short CATEGORYBIT_2 = 4;
	public static final short CATEGORYBIT_3 = 6;
	public static final short CATEGORYBIT_4 = 8;
	
	public static final short MASKBITS_1 = 2;
	public static final short MASKBITS_2 = 4;
	public static final short MASKBITS_3 = 6;
	public static final short MASKBITS_4 = 8;
	
	/**
	 * Camera size in scene units; the centring arithmetic in onCreateScene and levelKomplit uses
	 * the half-sizes 512 and 300 directly, so it has to change with these values.
	 */
	private static final int CAMERA_WIDTH = 1024;
	private static final int CAMERA_HEIGHT = 600;
	
	/**
	 * Zero density, elasticity and friction, not a sensor, category 2 and mask 2; used by selem,
	 * ayam7, ayam4 and ayam2. Against the ground's TYPE3 fixture 2 & 6 = 2 in both directions, so
	 * these bodies rest on the ground, but against TYPE2 bodies 2 & 4 = 0, so they pass through
	 * ayam.
	 */
	public static final FixtureDef TYPE1_FIXTURE_DEF = PhysicsFactory.createFixtureDef(0, 0, 0,
			false, Level1.CATEGORYBIT_1, Level1.MASKBITS_1, (short) 0);

	/**
	 * Category 4 and mask 4; used by ayam, ayam6, ayam5 and ayam3, so the player body collides
	 * only with these three companions and with the ground, where 4 & 6 = 4.
	 */
	public static final FixtureDef TYPE2_FIXTURE_DEF = PhysicsFactory.createFixtureDef(0, 0, 0,
			false, Level1.CATEGORYBIT_2, Level1.MASKBITS_2, (short) 0);
	
	/**
	 * Category 6 and mask 6; given only to the static ground body in tambahBorder, and because 6
	 * overlaps both 2 and 4 it supports both groups of dynamic bodies at once.
	 */
	public static final FixtureDef TYPE3_FIXTURE_DEF = PhysicsFactory.createFixtureDef(0, 0, 0,
			false, Level1.CATEGORYBIT_3, Level1.MASKBITS_3, (short) 0);
	
	public static final FixtureDef TYPE4_FIXTURE_DEF = PhysicsFactory.createFixtureDef(0, 0, 0,
			false, Level1.CATEGORYBIT_4, Level1.MASKBITS_4, (short) 0);
	
	private BitmapTextureAtlas matiTexture;
	private TextureRegion menuRegion;
	private TextureRegion lanjutRegion;
	private BitmapTextureAtlas lanjutTexture;
	private BitmapTextureAtlas hijauTexture;
	private TextureRegion ulangRegion;
	private BitmapTextureAtlas ulangTexture;
	private TextureRegion petirRegion;
	private BitmapTextureAtlas petirTexture;
	private TextureRegion transRegion;
	private BitmapTextureAtlas transTexture;
	private TextureRegion komplitRegion;
	private BitmapTextureAtlas komplitTexture;
	private TextureRegion batuRegion;
	private BitmapTextureAtlas batuTexture;
	private TextureRegion batu3Region;
	private BitmapTextureAtlas batu3Texture;
	private TextureRegion batu4Region;
	private BitmapTextureAtlas batu4Texture;
	private TextureRegion awanRegion;
	private BitmapTextureAtlas awanTexture;
	private BuildableBitmapTextureAtlas siapTextureAtlas;
	private BuildableBitmapTextureAtlas siappoTextureAtlas;
	private BuildableBitmapTextureAtlas siap2TextureAtlas;
	private Sprite jurang;
	private Sprite jurang2;
	private TextureRegion jurangRegion;
	private BitmapTextureAtlas jurangTexture;
	private TextureRegion semak2Region;
	private BitmapTextureAtlas semak2Texture;
	private TiledTextureRegion siapRegion;
	private TiledTextureRegion siappoRegion;
	private TiledTextureRegion siap2Region;
	private BuildableBitmapTextureAtlas selemTextureAtlas;
	private TiledTextureRegion selemRegion;
	private Camera mCamera;
	private BitmapTextureAtlas atas1Texture;
	private BitmapTextureAtlas bawahTexture;
	private BitmapTextureAtlas bawah2Texture;
	private BitmapTextureAtlas atas2Texture;
	private BitmapTextureAtlas bawah3Texture;
	private BitmapTextureAtlas kayuTexture;
	private TextureRegion kayuRegion;
	private BitmapTextureAtlas langitTexture;
	private TextureRegion langitRegion;
	private BitmapTextureAtlas landTexture;
	private TextureRegion landRegion;
	
	/**
	 * The player sprite; it is set to null at death under the engine lock, and every timer and the
	 * touch handler test it for null first, so a null ayam means the run is over and stops
	 * scoring, energy drain, jumping and further death handling.
	 */
	protected AnimatedSprite ayam;
	private AnimatedSprite ayam2;
	private AnimatedSprite ayam5;
	private AnimatedSprite ayam4;
	private AnimatedSprite ayam3;
	private AnimatedSprite ayam7;
	private AnimatedSprite ayam6;
	private Sprite batu4;
	private Sprite batu;
	/**
	 * Death sprite; it stays non-null once created, so the collision check plays the hit sound,
	 * vibrates and spawns it only the first time.
	 */
	private Sprite mati;
	private Sprite petir;
	private Sprite petir2;
	private Sprite trans;
	/**
	 * Translucent rain overlay; tambahHalangan1 disposes it together with the old obstacle and
	 * creates a fresh one with each new obstacle.
	 */
	private Sprite hujan;
	/**
	 * Completion banner; it is detached after 1.5 s but the field is never reset, which keeps the
	 * score-40 branch of the collision check from running more than once.
	 */
	private Sprite komplit;
	private Sprite batu2;
	private Sprite batu3;
	private Rectangle bar;
	private AnimatedSprite selem;
	private Body body;
	private Body body6;
	private Body body7;
	private Body body2;
	private Body body5;
	private Body body3;
	private Body body4;
	private Body bodyselem;
	private Sprite ground;
	private HUD hud;
	
	private Sound drip;
	private Sound ow;
	private Sound berhasil;
	private Music bgMusic;
	private Music petir_;
	private Font font;
	private BitmapTextureAtlas menuTexture;
	/**
	 * Bonus sprite that arrives with some obstacles; touching it refills tenaga, after which it is
	 * disposed and set to null.
	 */
	private AnimatedSprite power;
	private Text skor;
	private PhysicsWorld mPhysicsWorld;
	private TextureRegion hujanRegion;
	private BitmapTextureAtlas hujanTexture;
	private Font font3;
	
	/**
	 * Seconds survived: the one-second timer displays the current value and then adds one, so the
	 * display trails the counter by one and a score of 40 is reached about forty seconds into the
	 * run.
	 */
	private int temp_skor = 0;
	private boolean cek_sound;
	private boolean cek_getar;
	private Vibrator v;
	/**
	 * Vibration length in milliseconds passed to v.vibrate, 100 when the GETAR preference is on
	 * (its default) and 0 when it is off.
	 */
	private int vibrate_value;
	/**
	 * Energy, starting at 250; the 0.1 s timer copies it into the green bar's width and then
	 * subtracts one, so it falls by 10 per second and hits 0 after 25 seconds unless power resets
	 * it. At 50 or less the dark overlay appears, 20 seconds after a full refill.
	 */
	private int tenaga = 250;
	private TextureRegion groundRegion;
	private BitmapTextureAtlas groundTexture;
	
	private Scene mScene;
	private MenuScene menuScene;
	private AdView adView;
	
	/**
	 * Menu item IDs; onMenuItemClicked switches on them, so each value must stay distinct.
	 */
	protected static final int LANJUT = 1;
	protected static final int ULANG = 2;
	protected static final int MENU = 3;
	
	@Override
	protected void onSetContentView() {
		// The render surface is created by hand so it can share a FrameLayout with the ad banner;
		// setRenderer makes the engine draw into it.
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		this.mRenderSurfaceView.setRenderer(this.mEngine, this);

		// Copies the base class's surface layout parameters so the game view keeps the sizing the
		// engine would have given it on its own.
		final FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams(
				(ViewGroup.MarginLayoutParams) super.createSurfaceViewLayoutParams());
		
		// Banner-sized ad view; its request marks the emulator as a test device.
		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

		AdRequest adrequest = new AdRequest.Builder()
		.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
		.build();
		
		adView.loadAd(adrequest);
		// Wraps the banner and pins it to the bottom centre; it is added after the surface view,
		// so it draws on top of the game.
		FrameLayout.LayoutParams adViewLayoutParams2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER);
        FrameLayout frameLayout = new FrameLayout(this);
        FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        frameLayout.addView(mRenderSurfaceView, surfaceViewLayoutParams);
        frameLayout.addView(adView, adViewLayoutParams2);
        
	    // Replaces the activity content with the layered layout, which fills the whole window.
	    this.setContentView(frameLayout, frameLayoutLayoutParams);
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		// Fetched here because this is the first engine callback; the death handling and the pause
		// menu both call v.vibrate later.
		v = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		
		// Fixed 1024 by 600 camera; FillResolutionPolicy stretches it over the whole screen, so
		// the two axes may scale by different amounts on different devices.
		mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		EngineOptions engineOptions = new EngineOptions(true,
				ScreenOrientation.LANDSCAPE_SENSOR, new FillResolutionPolicy(),
				mCamera);
		// The engine creates its sound and music managers only when these flags are set, and
		// onCreateResources and the touch handling rely on both managers.
		engineOptions.getAudioOptions().setNeedsSound(true);
		engineOptions.getTouchOptions().setNeedsMultiTouch(true);
		engineOptions.getAudioOptions().setNeedsMusic(true);

		return engineOptions;
	}

	@Override
	public void onCreateResources() {
		
		// Every BitmapTextureAtlasTextureRegionFactory.createFromAsset call below resolves its
		// file name under gfx/.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		
		// Each plain atlas holds one image and is loaded to the GPU right after its region is cut;
		// the last two arguments place the image inside the atlas, so an image placed at x = 1
		// needs an atlas at least one pixel wider than the image itself.
		jurangTexture = new BitmapTextureAtlas(this.getTextureManager(), 150,
				240);
		jurangRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				this.jurangTexture, Level1.this, "jurang.png", 0, 0);
		jurangTexture.load();
		
		batu4Texture = new BitmapTextureAtlas(this.getTextureManager(), 150,
				240);
		batu4Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				this.batu4Texture, Level1.this, "batu4.png", 0, 0);
		batu4Texture.load();
		
		batuTexture = new BitmapTextureAtlas(this.getTextureManager(), 89,
				162);
		batuRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				this.batuTexture, Level1.this, "batu.png", 1, 0);
		batuTexture.load();
		
		batu3Texture = new BitmapTextureAtlas(this.getTextureManager(), 150,
				162);
		batu3Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				this.batu3Texture, Level1.this, "batu3.png", 0, 0);
		batu3Texture.load();
		
		kayuTexture = new BitmapTextureAtlas(this.getTextureManager(), 205, 97);
		kayuRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(kayuTexture, Level1.this, "kayu_waktu.png", 1, 0);
		kayuTexture.load();
		
		groundTexture = new BitmapTextureAtlas(this.getTextureManager(), 1025,
				600);
		groundRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				groundTexture, Level1.this, "ground.png", 1, 0);
		groundTexture.load();
		
		lanjutTexture = new BitmapTextureAtlas(this.getTextureManager(), 205, 97);
		lanjutRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(lanjutTexture, Level1.this, "lanjut_game.png", 1, 0);
		lanjutTexture.load();
		
		ulangTexture = new BitmapTextureAtlas(this.getTextureManager(), 205, 97);
		ulangRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(ulangTexture, Level1.this, "ulang.png", 1, 0);
		ulangTexture.load();
		
		menuTexture = new BitmapTextureAtlas(this.getTextureManager(), 205, 97);
		menuRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTexture, Level1.this, "menu.png", 1, 0);
		menuTexture.load();
		
		komplitTexture = new BitmapTextureAtlas(this.getTextureManager(), 335, 37);
		komplitRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(komplitTexture, Level1.this, "berhasil.png", 0, 0);
		komplitTexture.load();
		
		atas1Texture = new BitmapTextureAtlas(this.getTextureManager(), 120, 300);
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(atas1Texture, Level1.this, "atas.png", 0, 0);
		atas1Texture.load();
		bawahTexture = new BitmapTextureAtlas(this.getTextureManager(), 120, 300);
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(bawahTexture, Level1.this, "bawah.png", 0, 0);
		bawahTexture.load();
		atas2Texture = new BitmapTextureAtlas(this.getTextureManager(), 120, 300);
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(atas2Texture, Level1.this, "atas2.png", 0, 0);
		atas2Texture.load();
		bawah2Texture = new BitmapTextureAtlas(this.getTextureManager(), 120, 300);
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(bawah2Texture, Level1.this, "bawah2.png", 0, 0);
		bawah2Texture.load();
		bawah3Texture = new BitmapTextureAtlas(this.getTextureManager(), 152, 420);
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(bawah3Texture, Level1.this, "bawah3.png", 0, 0);
		bawah3Texture.load();
		
		matiTexture = new BitmapTextureAtlas(this.getTextureManager(), 125, 106);
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(matiTexture, Level1.this, "doglag_mati.png", 1, 0);
		matiTexture.load();

		hujanTexture= new BitmapTextureAtlas(this.getTextureManager(), 1025, 600);
		hujanRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				this.hujanTexture, Level1.this, "hujan.png", 1, 0);
		hujanTexture.load();
		
		// A buildable atlas places its sources only when build runs; createTiledFromAsset splits
		// the image into 2 columns and 1 row, giving the two frames that animate cycles through.
		this.siapTextureAtlas = new BuildableBitmapTextureAtlas(
				this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
		this.siapRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.siapTextureAtlas, Level1.this,
						"doglag4.png", 2, 1);

		// Packs the sources with no border or source spacing and one pixel of padding around each
		// source, then loads the finished atlas.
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
				.createTiledFromAsset(this.siappoTextureAtlas, Level1.this,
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
				.createTiledFromAsset(this.siap2TextureAtlas, Level1.this,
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
				this.getTextureManager(), 375, 300,
				TextureOptions.NEAREST);
		this.selemRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.selemTextureAtlas, Level1.this,
						"siapselem5.png", 2, 1);

		try {
			this.selemTextureAtlas
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 0, 1));
			this.selemTextureAtlas.load();
		} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}

		// Sounds are read from mfx/; a failed load is only logged and leaves its field null, while
		// onCreateScene later calls setVolume on each of these fields.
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
		// 50-pixel antialiased white font on its own 512 by 512 atlas, used for the score, the
		// level label and the start message.
		this.font = FontFactory.createFromAsset(this.getFontManager(),
				this.getTextureManager(), 512, 512, TextureOptions.BILINEAR,
				this.getAssets(), "font.ttf", 50, true, android.graphics.Color.WHITE);
		this.font.load();
		
		MusicFactory.setAssetBasePath("mfx/");
		try {
			// The background track loops; setLooping sits inside the same try, so it runs only
			// when the music was created.
			this.bgMusic = MusicFactory.createMusicFromAsset(
					this.mEngine.getMusicManager(), this, "game2.mid");
			this.bgMusic.setLooping(true);
		} catch (final IOException e) {
			Debug.e(e);
		}
		
		try {
			// Thunder sound, played once by petir when the second bolt appears.
			this.petir_ = MusicFactory.createMusicFromAsset(
					this.mEngine.getMusicManager(), this, "petir.ogg");
		} catch (final IOException e) {
			Debug.e(e);
		}
		
		semak2Texture = new BitmapTextureAtlas(this.getTextureManager(), 176, 120);
		// The kaktus image goes into semak2Region, which tambahHalangan1 uses for the batu3
		// obstacle.
		semak2Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				this.semak2Texture, Level1.this, "kaktus.png", 1, 0);
		semak2Texture.load();
		
		hijauTexture = new BitmapTextureAtlas(this.getTextureManager(), 160, 300);
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(hijauTexture, Level1.this, "bawah_hijau.png", 0, 0);
		hijauTexture.load();
		
		awanTexture = new BitmapTextureAtlas(this.getTextureManager(), 1025, 339);
		awanRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				this.awanTexture, Level1.this, "awan2.png", 1, 0);
		awanTexture.load();
		
		langitTexture = new BitmapTextureAtlas(this.getTextureManager(), 1025, 600);
		langitRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				this.langitTexture, Level1.this, "langit2.png", 1, 0);
		langitTexture.load();
		
		landTexture = new BitmapTextureAtlas(this.getTextureManager(), 1025, 600);
		landRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				this.landTexture, Level1.this, "land4.png", 1, 0);
		landTexture.load();
		
		petirTexture = new BitmapTextureAtlas(this.getTextureManager(), 211, 507);
		petirRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				this.petirTexture, Level1.this, "petir.png", 0, 0);
		petirTexture.load();
		transTexture = new BitmapTextureAtlas(this.getTextureManager(), 211, 507);
		transRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				this.transTexture, Level1.this, "transparan.png", 0, 0);
		transTexture.load();
		
		// Smaller 25-pixel font for the two-line hint at the top right of the scene.
		this.font3 = FontFactory.createFromAsset(this.getFontManager(),
				this.getTextureManager(), 500, 500, TextureOptions.BILINEAR,
				this.getAssets(), "font.ttf", 25, true, android.graphics.Color.WHITE);
		this.font3.load();

	}



	@Override
	public Scene onCreateScene() {
		// The HUD is handed to the camera at the end of this method; its children, the dark
		// overlay and the level label, stay fixed on screen above the scene.
		this.hud = new HUD();
		this.mEngine.registerUpdateHandler(new FPSLogger());
		this.mScene = new Scene();
		this.mScene.setBackground(new Background(0, 0, 0));
		this.mScene.setOnSceneTouchListener(this);
		// Positive y gravity pulls bodies down the screen because scene y grows downward; the
		// false argument turns off body sleeping.
		mPhysicsWorld = new PhysicsWorld(new Vector2(0, 9.80665f), false);
		
		// Red strip at the full energy width of 250; the green bar attached after it is drawn on
		// top, so the visible red part is the energy already lost.
		Rectangle coloredRect = new Rectangle(250, 20, 250, 20, this.getVertexBufferObjectManager());
		coloredRect.setColor(Color.RED);
		mScene.attachChild(coloredRect);
        
        // Starts 200 wide, but the 0.1 s timer replaces the width with tenaga on its first tick.
        bar = new Rectangle(250, 20, 200, 20, this.getVertexBufferObjectManager());
		bar.setColor(Color.GREEN);
		
		this.mScene.attachChild(bar);
		
		// Full-screen black overlay at 40% opacity on the HUD; the collision check shows it only
		// while tenaga is 50 or less.
		final Rectangle sekarat = new Rectangle(0, 0, 1024, 600, this.getVertexBufferObjectManager());
		sekarat.setColor(Color.BLACK);
		sekarat.setAlpha(0.4f);
		
		this.hud.attachChild(sekarat);
		
		// Order: tambahAwan replaces the plain black background set above, tambahBorder creates
		// the ground, the physics world is registered so it steps with the scene, and tambahAyam
		// then adds the sprites and bodies.
		this.tambahAwan();
		this.tambahBorder();
		this.mScene.registerUpdateHandler(this.mPhysicsWorld);
		this.tambahAyam();
		
		// Rain overlay at half opacity; the loop moves it from y 0 to 50 and back in 0.001 s
		// steps, so it jitters every frame.
		hujan = new Sprite(0, 0, this.hujanRegion,
				this.getVertexBufferObjectManager());
		hujan.setAlpha(0.5f);

		MoveModifier bawah = new MoveModifier(0.001f, 0, 0, 0, 50);
		MoveModifier atas = new MoveModifier(0.001f, 0, 0, 50, 0);

		LoopEntityModifier xposmodifier = new LoopEntityModifier(
				new SequenceEntityModifier(bawah, atas));
		hujan.registerEntityModifier(xposmodifier);
		mScene.attachChild(hujan);
		
		Text petunjuk = new Text(530, 10, this.font3, "BANTU I DOGLAGAN MENEMUKAN", this.getVertexBufferObjectManager());
		mScene.attachChild(petunjuk);
		Text petunjuk2 = new Text(530, 40, this.font3, "TEMPAT UNTUK BERTEDUH !", this.getVertexBufferObjectManager());
		mScene.attachChild(petunjuk2);
		
		Text lv = new Text(30, 530, this.font, "LEVEL 1", this.getVertexBufferObjectManager());
		this.hud.attachChild(lv);
		
		// Score tick every second; once ayam is null the callback does nothing, freezing the score
		// at its value at death.
		this.mScene.registerUpdateHandler(new TimerHandler(1.00f , true, new ITimerCallback() 			
		{             
		    public void onTimePassed(final TimerHandler pTimerHandler) 
		    {     
		    	if(ayam != null){
		    		skor.setText(String.valueOf(temp_skor));
		    		
		    		// skor & level
		    		pTimerHandler.reset();
		    		temp_skor++;
		    	}
		    	
		    }		    
		}));
		
		// Energy drain every 0.1 s while ayam lives; the width is set before the decrement, so at
		// tick n the bar is 251 - n wide, 250 on the first tick.
		this.mScene.registerUpdateHandler(new TimerHandler(0.10f , true, new ITimerCallback() 			
		{             
		    public void onTimePassed(final TimerHandler pTimerHandler) 
		    {     
		    	if(ayam != null){
		    		bar.setWidth(tenaga);
		    		tenaga--;
		    	}
		    }		    
		}));
		
		
		// Every six seconds the current obstacle is cleared and a new random one spawned; an
		// obstacle takes five seconds to travel to x = -150, so it is already off screen when it
		// is removed.
		this.mScene.registerUpdateHandler(new TimerHandler(6f , true, new ITimerCallback() 			
		{             
		    public void onTimePassed(final TimerHandler pTimerHandler) 
		    {     
		    	tambahHalangan1();
		    }		    
		}));
		
		this.mScene.registerUpdateHandler(new TimerHandler(17 , true, new ITimerCallback() 			
		{             
		    public void onTimePassed(final TimerHandler pTimerHandler) 
		    {     
		    }		    
		}));
		
		
		// cek collision
		this.mScene.registerUpdateHandler(new TimerHandler(0.001f, true, new ITimerCallback() 			
		{             
		    public void onTimePassed(final TimerHandler pTimerHandler) 
		    {     
		    	// At a score of 40 or more the first tick shows the banner, plays the success
		    	// sound, passes false to GameOver.Gagal and stores false under the key "G2_L2";
		    	// komplit then stays set, so this runs once. Below 40 every tick passes true to
		    	// GameOver.Gagal.
		    	if(temp_skor >= 40){
		    		if(komplit == null){
		    			levelKomplit();
		    			berhasil.play();
		    			GameOver.Gagal(false);
		    			saveBoolean("G2_L2", false);
		    		}
		    	}else{
		    		GameOver.Gagal(true);
		    	}
		    	
		    	// Everything below needs a living ayam; after death this whole block is skipped,
		    	// so the deadly branch is entered once.
		    	if (ayam != null){
		    		// animate sekarat
		    		if (tenaga <= 50){
		    			sekarat.setVisible(true);
		    		}else{
		    			sekarat.setVisible(false);
		    		}
		    		
			    	// health pack
			    	if (ayam.collidesWith(power)){
			    		
			    		// bonus / power
			    		tenaga = 250;
						// Energy is refilled first, then the bonus is detached and disposed under
						// the engine lock, the same pattern used for every removal in this class;
						// nulling power means it cannot be collected twice.
						final Engine.EngineLock engineLock = mEngine.getEngineLock();
						engineLock.lock();

						mScene.detachChild(power);
						power.dispose();
						power = null;

						engineLock.unlock();
			    		
			    	}
		    		
		    		// dog bener mati
		    		if (tenaga <= 0 
		    			|| ayam.collidesWith(batu) || ayam.collidesWith(batu2)
		    			|| ayam.collidesWith(batu3) || ayam.collidesWith(batu4)
		    			|| ayam.collidesWith(jurang) || ayam.collidesWith(jurang2)
		    			|| ayam.collidesWith(trans)){
		    			
		    			// The position is read before ayam is disposed and nulled, because mati
		    			// needs it to place the falling sprite.
		    			float x = ayam.getX();
		    			float y = ayam.getY();
		    			
		    			final Engine.EngineLock engineLock = mEngine.getEngineLock();
						engineLock.lock();

						mScene.detachChild(ayam);
						ayam.dispose();
						ayam = null;

						engineLock.unlock();
		    			
		    			// mati stays non-null once created, so the hit sound, the vibration and
		    			// the death sprite happen only once.
		    			if(mati == null){
		    				ow.play();
		    				v.vibrate(vibrate_value);
		    				mati(x, y);
		    			}
		    			
		    			// Passes level 1 and the final score to GameOver's static methods, then
		    			// two seconds later opens GameOver and finishes this activity; with ayam
		    			// now null this branch is not reached again, so only one such timer is
		    			// registered.
		    			GameOver.Level(1);
		    			GameOver.getSkor(temp_skor);
		    			mScene.registerUpdateHandler(new TimerHandler(2f, new ITimerCallback() 
						{     
						    public void onTimePassed(final TimerHandler pTimerHandler) 
						    {  
						    	Intent over = new Intent(Level1.this, GameOver.class);
								startActivity(over);
		                		finish();
						    }
						}));
		    			
		    		}
		    	}//ayam null
		    }		    
		}));
		
		// SOUND defaults to true; when on, the hit sound and music play at half volume and the
		// other three at full volume, and when off all five are set to volume 0.
		cek_sound = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getBoolean("SOUND", true);
		if (cek_sound){
			ow.setVolume(0.5f);
			bgMusic.setVolume(0.5f);
			drip.setVolume(1);
			berhasil.setVolume(1);
			petir_.setVolume(1);
		}else{
			ow.setVolume(0);
			bgMusic.setVolume(0);
			drip.setVolume(0);
			berhasil.setVolume(0);
			petir_.setVolume(0);
		}
		
		// GETAR also defaults to true and only chooses the vibration length used by death handling
		// and menu clicks.
		final SharedPreferences SP2 = PreferenceManager
				.getDefaultSharedPreferences(getBaseContext());
		cek_getar = SP2.getBoolean("GETAR", true);
		if(cek_getar){
			vibrate_value = 100;
		}else{
			vibrate_value = 0;
		}
		
		// Wooden plate at the top left, attached before the score text so the text draws on top of
		// it.
		Sprite kayu = new Sprite(0, -10, kayuRegion, this.getVertexBufferObjectManager());
		mScene.attachChild(kayu);
		
		// Shows "GO !!!" until the first score tick one second later replaces it with 0.
		skor = new Text(50, 10, this.font, "GO !!!", new TextOptions(HorizontalAlign.LEFT), this.getVertexBufferObjectManager());
		mScene.attachChild(skor);
		
		final Text batas = new Text(0, 0, this.font, "DAPATKAN SKOR MINIMAL 40!", new TextOptions(HorizontalAlign.LEFT), this.getVertexBufferObjectManager());
		// Centres the message on the 1024 by 600 camera: a text 400 wide and 50 high lands at
		// (312, 275). A one-shot timer removes it after two seconds.
		batas.setPosition(512 - batas.getWidth() / 2, 300 - batas.getHeight() / 2);
		mScene.attachChild(batas);
		mScene.registerUpdateHandler(new TimerHandler(2, new ITimerCallback() 
		{     
		    public void onTimePassed(final TimerHandler pTimerHandler) 
		    { 
		    	mScene.detachChild(batas);
		    }
		}));
		
		// Music starts only once the scene is complete, and the HUD is attached to the camera
		// before the scene is returned.
		bgMusic.play();
		this.mCamera.setHUD(hud);
		return this.mScene;
	}
	
	private void petir(){
		// Sequence: a small bolt at scale 0.3 shows for half a second, then at 1 s a full-size
		// second bolt and the trans sprite appear with the thunder sound, petir2 is removed at 2 s
		// and trans at 2.5 s.
		petir = new Sprite(450, -200, this.petirRegion,
				this.getVertexBufferObjectManager());
		petir.setScale(0.3f);
		mScene.attachChild(petir);
		
		petir2 = new Sprite(450, -5, this.petirRegion,
				this.getVertexBufferObjectManager());
		
		// trans is one of the sprites the collision check treats as deadly, so it kills ayam on
		// contact while it is attached; its modifier moves it from x 450 to 200 over one second.
		trans = new Sprite(450, 450, this.transRegion,
				this.getVertexBufferObjectManager());
		
		MoveXModifier mod2 = new MoveXModifier(1, 450, 200);
		trans.registerEntityModifier(mod2);
		
		mScene.registerUpdateHandler(new TimerHandler(0.5f , new ITimerCallback() 			
		{             
		    public void onTimePassed(final TimerHandler pTimerHandler) 
		    {  
		    	final Engine.EngineLock engineLock = mEngine.getEngineLock();
				engineLock.lock();

				mScene.detachChild(petir);
				petir.dispose();
				petir = null;

				engineLock.unlock();
		    }		    
		}));
		
		mScene.registerUpdateHandler(new TimerHandler(1f , new ITimerCallback() 			
		{             
		    public void onTimePassed(final TimerHandler pTimerHandler) 
		    {  
		    	mScene.attachChild(petir2);
				mScene.attachChild(trans);
				
				petir_.play();
		    }		    
		}));
		
		
		
		// Adds another rain overlay at 0.2 opacity with the same jitter loop as the one in
		// onCreateScene.
		hujan = new Sprite(0, 0, this.hujanRegion,
				this.getVertexBufferObjectManager());
		hujan.setAlpha(0.2f);

		MoveModifier bawah = new MoveModifier(0.001f, 0, 0, 0, 50);
		MoveModifier atas = new MoveModifier(0.001f, 0, 0, 50, 0);

		LoopEntityModifier xposmodifier = new LoopEntityModifier(
				new SequenceEntityModifier(bawah, atas));
		hujan.registerEntityModifier(xposmodifier);
		mScene.attachChild(hujan);

		mScene.registerUpdateHandler(new TimerHandler(2f , new ITimerCallback() 			
		{             
		    public void onTimePassed(final TimerHandler pTimerHandler) 
		    {     
		    	final Engine.EngineLock engineLock = mEngine.getEngineLock();
				engineLock.lock();

				mScene.detachChild(petir2);
				petir2.dispose();
				petir2 = null;

				engineLock.unlock();
		    }		    
		}));
		
		mScene.registerUpdateHandler(new TimerHandler(2.5f , new ITimerCallback() 			
		{             
		    public void onTimePassed(final TimerHandler pTimerHandler) 
		    {     
		    	final Engine.EngineLock engineLock = mEngine.getEngineLock();
				engineLock.lock();

				mScene.detachChild(trans);
				trans.dispose();
				trans = null;

				engineLock.unlock();
		    }		    
		}));
	}
	
	
	private void tambahHalangan1(){
		// Each non-null obstacle is removed together with the current hujan, which was created
		// alongside it; a fresh hujan is made with the new obstacle below.
		if(jurang != null){
			final Engine.EngineLock engineLock = mEngine.getEngineLock();
			engineLock.lock();
			mScene.detachChild(jurang);
			jurang.dispose();
			jurang = null;

			engineLock.unlock();
			
			final Engine.EngineLock engineLock2 = mEngine.getEngineLock();
			engineLock2.lock();
			mScene.detachChild(hujan);
			hujan.dispose();
			hujan = null;

			engineLock2.unlock();
		}
		
		if(jurang2 != null){
			final Engine.EngineLock engineLock = mEngine.getEngineLock();
			engineLock.lock();
			mScene.detachChild(jurang2);
			jurang2.dispose();
			jurang2 = null;

			engineLock.unlock();
			
			final Engine.EngineLock engineLock2 = mEngine.getEngineLock();
			engineLock2.lock();
			mScene.detachChild(hujan);
			hujan.dispose();
			hujan = null;

			engineLock2.unlock();
		}
				
		if(batu != null){
			final Engine.EngineLock engineLock = mEngine.getEngineLock();
			engineLock.lock();
			mScene.detachChild(batu);
			batu.dispose();
			batu = null;

			engineLock.unlock();
			
			final Engine.EngineLock engineLock2 = mEngine.getEngineLock();
			engineLock2.lock();
			mScene.detachChild(hujan);
			hujan.dispose();
			hujan = null;

			engineLock2.unlock();
		}
		
		if(batu2 != null){
			final Engine.EngineLock engineLock = mEngine.getEngineLock();
			engineLock.lock();
			mScene.detachChild(batu2);
			batu2.dispose();
			batu2 = null;

			engineLock.unlock();
			
			final Engine.EngineLock engineLock2 = mEngine.getEngineLock();
			engineLock2.lock();
			mScene.detachChild(hujan);
			hujan.dispose();
			hujan = null;

			engineLock2.unlock();
		}
		
		if(batu3 != null){
			final Engine.EngineLock engineLock = mEngine.getEngineLock();
			engineLock.lock();
			mScene.detachChild(batu3);
			batu3.dispose();
			batu3 = null;

			engineLock.unlock();
			
			final Engine.EngineLock engineLock2 = mEngine.getEngineLock();
			engineLock2.lock();
			mScene.detachChild(hujan);
			hujan.dispose();
			hujan = null;

			engineLock2.unlock();
		}
		
		if(batu4 != null){
			final Engine.EngineLock engineLock = mEngine.getEngineLock();
			engineLock.lock();
			mScene.detachChild(batu4);
			batu4.dispose();
			batu4 = null;

			engineLock.unlock();
			
			final Engine.EngineLock engineLock2 = mEngine.getEngineLock();
			engineLock2.lock();
			mScene.detachChild(hujan);
			hujan.dispose();
			hujan = null;

			engineLock2.unlock();
		}
		
		// nextInt(6) + 1 gives 1 to 6 with equal odds; values 1 to 5 select named cases and 6
		// falls to the else branch, giving batu3 one chance in six. Stored in a float, but only
		// whole numbers occur, so the == tests match exactly.
		Random rand = new Random();
		float x = rand.nextInt(6) + 1;
		
		if(x == 1){
			jurang = new Sprite(1100, 415, this.jurangRegion,
					this.getVertexBufferObjectManager());
			
			// Every obstacle and bonus moves from x 1100 to -150 in 5 s, 250 units per second, the
			// same speed as the fastest background layer; two seconds after the spawn it is at x
			// 600.
			MoveXModifier mod = new MoveXModifier(5, 1100, -150);
			jurang.registerEntityModifier(mod);
			mScene.attachChild(jurang);
			
			hujan = new Sprite(0, 0, this.hujanRegion,
					this.getVertexBufferObjectManager());
			hujan.setAlpha(0.2f);

			MoveModifier bawah = new MoveModifier(0.001f, 0, 0, 0, 50);
			MoveModifier atas = new MoveModifier(0.001f, 0, 0, 50, 0);

			LoopEntityModifier xposmodifier = new LoopEntityModifier(
					new SequenceEntityModifier(bawah, atas));
			hujan.registerEntityModifier(xposmodifier);
			mScene.attachChild(hujan);
		}else if(x == 2){
			batu = new Sprite(1100, 420, this.batuRegion,
					this.getVertexBufferObjectManager());
			
			MoveXModifier mod2 = new MoveXModifier(5, 1100, -150);
			batu.registerEntityModifier(mod2);
			mScene.attachChild(batu);
			
			// With batu the bonus appears at y 250, half size and 60% opaque, switching frames
			// every 500 ms; it shares the obstacle's movement, so it stays above it.
			power = new AnimatedSprite(1100, 250, this.siappoRegion,
					this.getVertexBufferObjectManager());
			power.setScale(0.5f);
			power.setAlpha(0.6f);
			
			power.animate(500);
			MoveXModifier kuda_bonus = new MoveXModifier(5, 1100, -150);
			power.registerEntityModifier(kuda_bonus);
			
			mScene.attachChild(power);
			
			hujan = new Sprite(0, 0, this.hujanRegion,
					this.getVertexBufferObjectManager());
			hujan.setAlpha(0.2f);

			MoveModifier bawah = new MoveModifier(0.001f, 0, 0, 0, 50);
			MoveModifier atas = new MoveModifier(0.001f, 0, 0, 50, 0);

			LoopEntityModifier xposmodifier = new LoopEntityModifier(
					new SequenceEntityModifier(bawah, atas));
			hujan.registerEntityModifier(xposmodifier);
			mScene.attachChild(hujan);
			
		}else if(x == 3){
			batu2 = new Sprite(1100, 420, this.batuRegion,
					this.getVertexBufferObjectManager());
			batu2.setFlippedHorizontal(true);
			
			MoveXModifier mod2 = new MoveXModifier(5, 1100, -150);
			batu2.registerEntityModifier(mod2);
			mScene.attachChild(batu2);
			
			power = new AnimatedSprite(1100, 270, this.siappoRegion,
					this.getVertexBufferObjectManager());
			power.setScale(0.5f);
			power.setAlpha(0.6f);
			
			power.animate(500);
			MoveXModifier kuda_bonus = new MoveXModifier(5, 1100, -150);
			power.registerEntityModifier(kuda_bonus);
			
			mScene.attachChild(power);
			
			hujan = new Sprite(0, 0, this.hujanRegion,
					this.getVertexBufferObjectManager());
			hujan.setAlpha(0.2f);

			MoveModifier bawah = new MoveModifier(0.001f, 0, 0, 0, 50);
			MoveModifier atas = new MoveModifier(0.001f, 0, 0, 50, 0);

			LoopEntityModifier xposmodifier = new LoopEntityModifier(
					new SequenceEntityModifier(bawah, atas));
			hujan.registerEntityModifier(xposmodifier);
			mScene.attachChild(hujan);
		}else if(x == 4){
			// Same image as jurang, mirrored, in its own field so the clean-up above and the
			// collision check treat it separately.
			jurang2 = new Sprite(1100, 415, this.jurangRegion,
					this.getVertexBufferObjectManager());
			
			MoveXModifier mod = new MoveXModifier(5, 1100, -150);
			jurang2.registerEntityModifier(mod);
			jurang2.setFlippedHorizontal(true);
			mScene.attachChild(jurang2);
			
			hujan = new Sprite(0, 0, this.hujanRegion,
					this.getVertexBufferObjectManager());
			hujan.setAlpha(0.2f);

			MoveModifier bawah = new MoveModifier(0.001f, 0, 0, 0, 50);
			MoveModifier atas = new MoveModifier(0.001f, 0, 0, 50, 0);

			LoopEntityModifier xposmodifier = new LoopEntityModifier(
					new SequenceEntityModifier(bawah, atas));
			hujan.registerEntityModifier(xposmodifier);
			mScene.attachChild(hujan);
		}else if(x == 5){
			batu4 = new Sprite(1100, 415, this.batu4Region,
					this.getVertexBufferObjectManager());
			
			MoveXModifier mod2 = new MoveXModifier(5, 1100, -150);
			batu4.registerEntityModifier(mod2);
			mScene.attachChild(batu4);
			
			power = new AnimatedSprite(1100, 200, this.siappoRegion,
					this.getVertexBufferObjectManager());
			power.setScale(0.5f);
			power.setAlpha(0.6f);
			
			power.animate(500);
			MoveXModifier kuda_bonus = new MoveXModifier(5, 1100, -150);
			power.registerEntityModifier(kuda_bonus);
			
			mScene.attachChild(power);
			
			hujan = new Sprite(0, 0, this.hujanRegion,
					this.getVertexBufferObjectManager());
			hujan.setAlpha(0.2f);

			MoveModifier bawah = new MoveModifier(0.001f, 0, 0, 0, 50);
			MoveModifier atas = new MoveModifier(0.001f, 0, 0, 50, 0);

			LoopEntityModifier xposmodifier = new LoopEntityModifier(
					new SequenceEntityModifier(bawah, atas));
			hujan.registerEntityModifier(xposmodifier);
			mScene.attachChild(hujan);
		}else{
			// The else case uses the kaktus image under the batu3 field; its bonus flickers
			// faster, every 200 ms.
			batu3 = new Sprite(1100, 420, this.semak2Region,
					this.getVertexBufferObjectManager());
			
			MoveXModifier mod2 = new MoveXModifier(5, 1100, -150);
			batu3.registerEntityModifier(mod2);
			mScene.attachChild(batu3);
			
			power = new AnimatedSprite(1100, 270, this.siappoRegion,
					this.getVertexBufferObjectManager());
			power.setScale(0.5f);
			power.setAlpha(0.6f);
			
			power.animate(200);
			MoveXModifier kuda_bonus = new MoveXModifier(5, 1100, -150);
			power.registerEntityModifier(kuda_bonus);
			
			mScene.attachChild(power);
			
			hujan = new Sprite(0, 0, this.hujanRegion,
					this.getVertexBufferObjectManager());
			hujan.setAlpha(0.2f);

			MoveModifier bawah = new MoveModifier(0.001f, 0, 0, 0, 50);
			MoveModifier atas = new MoveModifier(0.001f, 0, 0, 50, 0);

			LoopEntityModifier xposmodifier = new LoopEntityModifier(
					new SequenceEntityModifier(bawah, atas));
			hujan.registerEntityModifier(xposmodifier);
			mScene.attachChild(hujan);
		}
		

		// Companion jumps: 1.9 s after each spawn body6 and body7 get upward velocity (negative y
		// is up), and at 2 s the other five follow; the player body is not in either list, so only
		// a touch makes ayam jump.
		mScene.registerUpdateHandler(new TimerHandler(1.90f, new ITimerCallback() 
						{     
						    public void onTimePassed(final TimerHandler pTimerHandler) 
						    {  
						    	body6.setLinearVelocity(0, -12f);
						    	body7.setLinearVelocity(0, -10f);
						    }
						}));

		mScene.registerUpdateHandler(new TimerHandler(2f, new ITimerCallback() 
		{     
		    public void onTimePassed(final TimerHandler pTimerHandler) 
		    {  
		    	body2.setLinearVelocity(0, -11f);
		    	body3.setLinearVelocity(0, -12f);
		    	body4.setLinearVelocity(0, -11f);
		    	body5.setLinearVelocity(0, -12f);
		    	bodyselem.setLinearVelocity(0, -13f);
		    	
		    }
		}));

	}

	private void levelKomplit(){
		// Sets scale 1.5 first; scaling is about the sprite centre, so placing it by region
		// half-size still centres it, e.g. a 300 by 40 image lands at (362, 280).
		komplit = new Sprite(0, 0, this.komplitRegion,
				this.getVertexBufferObjectManager());
		komplit.setScale(1.5f);
		komplit.setPosition(512 - komplitRegion.getWidth() / 2, 300 - komplitRegion.getHeight() / 2);
		// Moves straight up from the centred y to 150 over two seconds, but the timer below
		// detaches it after 1.5 s, before the move ends; the field is not cleared.
		MoveModifier mod = new MoveModifier(2, komplit.getX(), komplit.getX(),
				komplit.getY(), 150);
		komplit.registerEntityModifier(mod);
		mScene.attachChild(komplit);
		
		mScene.registerUpdateHandler(new TimerHandler(1.50f , new ITimerCallback() 			
		{             
		    public void onTimePassed(final TimerHandler pTimerHandler) 
		    {     	
		    	mScene.detachChild(komplit);
		    	
		    }		    
		}));
	}
	
	@SuppressWarnings("deprecation")
	private void mati(float x, float y) {
		// Starts where ayam was and moves 200 left and 300 down over 1.5 s, tilted 120 degrees and
		// at half size.
		mati = new Sprite(x, y, this.siapRegion,
				this.getVertexBufferObjectManager());
		MoveModifier mod = new MoveModifier(1.5f, x, x - 200, y, y + 300);
		mati.registerEntityModifier(mod);
		mati.setScale(0.5f);
		mati.setRotation(120);
		mScene.attachChild(mati);
		
	}

	private void tambahAyam() {
		
		// Each sprite gets a dynamic box body from PhysicsFactory; the connector copies the body's
		// position to the sprite but not its rotation, so the sprites stay upright. selem uses
		// TYPE1, so it collides with the TYPE1 companions and the ground.
		selem = new AnimatedSprite(230, 400,
				this.selemRegion, this.getVertexBufferObjectManager());
		selem.setScale(1.0f);
		bodyselem = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
				selem, BodyDef.BodyType.DynamicBody, TYPE1_FIXTURE_DEF);
		selem.animate(100);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				selem, bodyselem, true, false));
		this.mScene.attachChild(selem);
		
		ayam6 = new AnimatedSprite(400, 400,
				this.siap2Region, this.getVertexBufferObjectManager());
		ayam6.setScale(0.5f);
		body6 = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
				ayam6, BodyDef.BodyType.DynamicBody, TYPE2_FIXTURE_DEF);
		ayam6.animate(100);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				ayam6, body6, true, false));
		this.mScene.attachChild(ayam6);
	
		ayam7 = new AnimatedSprite(320, 370,
				this.siap2Region, this.getVertexBufferObjectManager());
		ayam7.setScale(0.5f);
		body7 = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
				ayam7, BodyDef.BodyType.DynamicBody, TYPE1_FIXTURE_DEF);
		ayam7.animate(100);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				ayam7, body7, true, false));
		this.mScene.attachChild(ayam7);
		
		ayam5 = new AnimatedSprite(230, 400,
				this.siap2Region, this.getVertexBufferObjectManager());
		ayam5.setScale(0.5f);
		body5 = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
				ayam5, BodyDef.BodyType.DynamicBody, TYPE2_FIXTURE_DEF);
		ayam5.animate(100);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				ayam5, body5, true, false));
		this.mScene.attachChild(ayam5);
		
		ayam4 = new AnimatedSprite(280, 400,
				this.siap2Region, this.getVertexBufferObjectManager());
		ayam4.setScale(0.5f);
		body4 = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
				ayam4, BodyDef.BodyType.DynamicBody, TYPE1_FIXTURE_DEF);
		ayam4.animate(100);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				ayam4, body4, true, false));
		this.mScene.attachChild(ayam4);
		
		ayam3 = new AnimatedSprite(270, 400,
				this.siap2Region, this.getVertexBufferObjectManager());
		ayam3.setScale(0.5f);
		body3 = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
				ayam3, BodyDef.BodyType.DynamicBody, TYPE2_FIXTURE_DEF);
		ayam3.animate(100);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				ayam3, body3, true, false));
		this.mScene.attachChild(ayam3);
		
		ayam2 = new AnimatedSprite(300, 400,
				this.siap2Region, this.getVertexBufferObjectManager());
		ayam2.setScale(0.5f);
		body2 = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
				ayam2, BodyDef.BodyType.DynamicBody, TYPE1_FIXTURE_DEF);
		ayam2.animate(100);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				ayam2, body2, true, false));
		this.mScene.attachChild(ayam2);	
		
		// Player created last, so it draws above the companions; TYPE2 means it collides with
		// ayam6, ayam5 and ayam3 but passes through selem, ayam7, ayam4 and ayam2.
		ayam = new AnimatedSprite(70, 400,
				this.siapRegion, this.getVertexBufferObjectManager());
		ayam.setScale(0.5f);
		body = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
				ayam, BodyDef.BodyType.DynamicBody, TYPE2_FIXTURE_DEF);
		ayam.animate(100);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				ayam, body, true, false));
		this.mScene.attachChild(ayam);	
	}
	
	@Override
	public boolean onSceneTouchEvent(Scene pScene,
			TouchEvent pSceneTouchEvent) {
		// Only a fresh press counts, and only while the physics world exists and ayam lives.
		if (this.mPhysicsWorld != null && pSceneTouchEvent.isActionDown() && ayam != null) {
			// y >= 400 acts as a grounded test: ayam starts at y 400 and rises when it jumps, so a
			// press in mid-air does nothing. The jump sets an upward velocity of 11 and plays the
			// drip sound.
			if(ayam.getY() >= 400)
			{
				body.setLinearVelocity(new Vector2(0, -11f));
				drip.play();
			}

			// Returns true even when no jump happened, so every press while ayam lives counts as
			// handled.
			return true;
		}
		return false;
	}
	
	private void tambahBorder(){
		// Ground sprite at y 500 with a static box body the size of the sprite and the TYPE3
		// fixture; alpha 0 hides it, and the visible ground comes from the fastest parallax layer.
		this.ground = new Sprite(0, 500, this.groundRegion, this.getVertexBufferObjectManager());
		PhysicsFactory.createBoxBody(this.mPhysicsWorld, this.ground, BodyDef.BodyType.StaticBody, TYPE3_FIXTURE_DEF);
		this.ground.setAlpha(0);
		this.mScene.attachChild(this.ground);
	}
	
	private void tambahAwan(){
		// The parallax value grows by 5 per second and each layer is offset by value times factor,
		// so layers with factors 0, -5, -10 and -50 scroll at 0, 25, 50 and 250 units per second;
		// the last matches the obstacles, which cover 1250 units in 5 s.
		AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
		final VertexBufferObjectManager vertexBufferObjectManager = this.getVertexBufferObjectManager();
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, new Sprite(0, 0, this.langitRegion, vertexBufferObjectManager)));
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-5.0f, new Sprite(0, 100, this.awanRegion, vertexBufferObjectManager)));
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-10.0f, new Sprite(0, 80, this.landRegion, vertexBufferObjectManager)));
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-50.0f, new Sprite(0, 50, this.groundRegion, vertexBufferObjectManager)));
		
		// Replaces the plain black background that onCreateScene set before calling this method.
		this.mScene.setBackground(autoParallaxBackground);
	}
	
	@Override
	public synchronized void onPauseGame() {
		super.onPauseGame();
		// Pauses only a playing track; together with the resume check this avoids acting on music
		// that is already in the wanted state, and the null checks cover music that failed to
		// load.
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
		// The ad view is paused before the activity pauses, resumed after it resumes, and
		// destroyed before the activity is destroyed.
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
		// With the menu open, back() closes it. Otherwise a new menu is built and attached as a
		// child scene that does not block drawing but blocks updates and touches, so the game
		// stays visible while its timers, physics and touches freeze until the menu is closed.
		if (mScene.hasChildScene()) {
			/* Remove the menu and reset it. */
			menuScene.back();
		} else {
			/* Attach the menu. */
			this.createMenuScene();
			mScene.setChildScene(menuScene, false, true, true);
		}
	}
	
	protected void createMenuScene()
	{
		this.menuScene = new MenuScene(this.mCamera);

		// Each item grows to 1.1 while selected and returns to 1 when released.
		final IMenuItem lanjutMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(LANJUT, this.lanjutRegion, this.getVertexBufferObjectManager()), 1.1f, 1);
		this.menuScene.addMenuItem(lanjutMenuItem);
		
		final IMenuItem ulangMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(ULANG, this.ulangRegion, this.getVertexBufferObjectManager()), 1.1f, 1);
		this.menuScene.addMenuItem(ulangMenuItem);
		
		final IMenuItem menuMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(MENU, this.menuRegion, this.getVertexBufferObjectManager()), 1.1f, 1);
		this.menuScene.addMenuItem(menuMenuItem);
		
		// buildAnimations lays the items out; the setPosition calls come after it, so the fixed
		// column at x 830 is what stays, with rows at y -5, 80 and 167.
		this.menuScene.buildAnimations();

		// No menu background, so the frozen game stays visible behind the buttons.
		this.menuScene.setBackgroundEnabled(false);
		this.menuScene.setOnMenuItemClickListener(this);
		
		lanjutMenuItem.setPosition(830, -5);
		ulangMenuItem.setPosition(830, 80);
		menuMenuItem.setPosition(830, 167);
	}
	
	private void saveBoolean( String key, boolean value ) {
        // commit writes synchronously and returns only after the value is stored.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean(key, value);
        edit.commit();
    }

	@Override
	public boolean onMenuItemClicked(final MenuScene pMenuScene, final IMenuItem pMenuItem, final float pMenuItemLocalX, final float pMenuItemLocalY) {
		// Each item plays the drip sound and vibrates for vibrate_value milliseconds, 0 when
		// vibration is off. LANJUT closes the menu and resumes, ULANG starts a new Level1 and
		// finishes this one so the level restarts from scratch, MENU opens LevelGame2; an unknown
		// ID returns false.
		switch(pMenuItem.getID()) {
			case LANJUT:
				drip.play();
			    v.vibrate(vibrate_value);
			    menuScene.back();
			    return true;
			    
			case ULANG:
				drip.play();
			    v.vibrate(vibrate_value);
				Intent ulang = new Intent(Level1.this, Level1.class);
				startActivity(ulang);
        		finish();
        		return true;
        		
			case MENU:
				drip.play();
			    v.vibrate(vibrate_value);
				Intent menu = new Intent(Level1.this, LevelGame2.class);
				startActivity(menu);
        		finish();
			    return true;
				
			default:
				return false;
		}
	}

}
