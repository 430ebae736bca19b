/*
 * Runs one timed level of a touch game on AndEngine with Box2D physics. The engine calls
 * onCreateEngineOptions, onCreateResources and onCreateScene in that order: textures, sounds and
 * fonts are loaded first, then a scene is built. The scene holds a player sprite the user drags,
 * six sprites that loop along fixed paths, static obstacles, and food items spawned by
 * tambahMakanan. Several repeating TimerHandlers share the fields durasi, temp_skor and the food
 * references: one counts time down, one checks collisions and end conditions every 0.1 s, and
 * others spawn or replace items. The result goes to GameOver through its static calls before that
 * activity starts, and the back key toggles a pause menu.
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
import org.andengine.engine.Engine.EngineLock;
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

public class Level6 extends SimpleBaseGameActivity implements IOnMenuItemClickListener{

	/**
	 * IDs given to the SpriteMenuItems in createMenuScene and matched by the switch in
	 * onMenuItemClicked; each is one more than the previous, so LANJUT is 1, ULANG 2 and MENU 4.
	 */
	protected static final int LANJUT = 1;
	protected static final int ULANG = LANJUT + 1;
	protected static final int TUTORIAL = ULANG + 1;
	protected static final int MENU = TUTORIAL + 1;
	protected static final int KELUAR = MENU + 1;
	
	/**
	 * Seconds left. Set to 60 in onCreateScene and lowered once a second; the 0.1 s handler treats
	 * 0 as the end of time and then sets it to -1 so that end block runs only once.
	 */
	int durasi;
	/**
	 * Score target, set to 30 in onCreateScene; reaching it marks the level complete and picks the
	 * non-failed outcome for GameOver.
	 */
	private int batas_skor;
	Text batas;
	/**
	 * Random value from 1 to 4, written by tambahMakanan and BalangRacun; Skor reads the last
	 * value written to choose which +N image to show.
	 */
	int opti;
	private BuildableBitmapTextureAtlas doglagTextureAtlas;
	private TiledTextureRegion doglagRegion;
	private BuildableBitmapTextureAtlas balangTextureAtlas;
	private TiledTextureRegion balangRegion;
	private BuildableBitmapTextureAtlas balangRTextureAtlas;
	private TiledTextureRegion balangRRegion;
	private BuildableBitmapTextureAtlas jangkrikTextureAtlas;
	private TiledTextureRegion jangkrikRegion;
	private BuildableBitmapTextureAtlas siapTextureAtlas;
	private TiledTextureRegion siapRegion;
	
	private BuildableBitmapTextureAtlas siapselemTextureAtlas;
	private TiledTextureRegion siapselemRegion;
	private BitmapTextureAtlas matiTexture;
	private TextureRegion matiRegion;
	/**
	 * Death sprite; the collision handler starts the death sequence only while this is still null,
	 * so that sequence runs once.
	 */
	Sprite mati;

	
	private BuildableBitmapTextureAtlas ularTextureAtlas;
	private TiledTextureRegion ularRegion;
	
	protected MenuScene menuScene;
	
	private BuildableBitmapTextureAtlas ulatTextureAtlas;
	private TiledTextureRegion ulatRegion;
	
	private Music bgMusic;
	private Music tick;
	private Vibrator v;
	private Camera mCamera;
	private Scene mScene;
	private PhysicsWorld mPhysicsWorld;
	private RepeatingSpriteBackground mGrassBackground;
	/**
	 * Fixed camera size; every position and path in this class is given in this 1024 x 600 space.
	 */
	private static final int CAMERA_WIDTH = 1024;
	private static final int CAMERA_HEIGHT = 600;
	/**
	 * Player sprite moved by touch; touching food adds points, and touching an obstacle or the
	 * hazard ends the level.
	 */
	private AnimatedSprite mAyam;
	/**
	 * Six sprites sharing one tiled texture, each looping on its own path; any contact with a food
	 * item removes that item.
	 */
	private AnimatedSprite siap;
	private AnimatedSprite siap2;
	private AnimatedSprite siap3;
	private AnimatedSprite siap4;
	private AnimatedSprite siap5;
	private AnimatedSprite siap6;
	/**
	 * Current food sprite of each kind; set by tambahMakanan and nulled after removal, and the 4 s
	 * handler checks these for null before removing.
	 */
	private AnimatedSprite mBalang;
	private AnimatedSprite mJangkrik;
	private AnimatedSprite mUlat;
	private AnimatedSprite ular;
	
	/**
	 * Body of the most recently spawned food item; each branch of tambahMakanan overwrites it,
	 * whatever the kind.
	 */
	private Body mBalangBody;

	private Sound munch;
	private Sound ow;
	private Sound drip;
	private Sound berhasil;
	
	/**
	 * Hazard sprite, created by the 10 s handler only while null; nothing here sets it back to
	 * null, so it is created once.
	 */
	private AnimatedSprite mBalangR;

	Text time;
	Text skor;
	/**
	 * Running score, changed only by tambahSkor and read by the 0.1 s handler and the score text
	 * refresh.
	 */
	int temp_skor;
	Font font;
	Font font2;

	//TEXTURE KOMPONEN MENU
	private BitmapTextureAtlas menuTexture;
	private TextureRegion menuRegion;
	private BitmapTextureAtlas lanjutTexture;
	private TextureRegion lanjutRegion;
	private BitmapTextureAtlas ulangTexture;
	private TextureRegion ulangRegion;
	private Font font3;
	//KONTEN BANNER
	private AdView adView;
	private BitmapTextureAtlas komplitTexture;
	private TextureRegion komplitRegion;
	/**
	 * Completion banner; the 0.1 s handler creates it only while null, and it is never reset, so
	 * it appears once.
	 */
	private Sprite komplit;
	/**
	 * Obstacles assigned by tambahSemak2 to tambahSemak5; the collision handler tests the player
	 * against all four.
	 */
	Sprite semak1;
	Sprite semak2;
	Sprite semak3;
	private Sprite semak4;
	private BitmapTextureAtlas kayuTexture;
	private TextureRegion kayuRegion;
	private BitmapTextureAtlas plusTexture;
	private TextureRegion plus1Region;
	private TextureRegion plus2Region;
	private TextureRegion plus3Region;
	/**
	 * Most recent floating +N label created by Skor.
	 */
	Sprite plus;
	Sprite option;

	private BitmapTextureAtlas semakTexture;
	private TextureRegion semakRegion;
	private BitmapTextureAtlas semak2Texture;
	private TextureRegion semak2Region;

	@Override
	protected void onSetContentView() {
		// The view hierarchy is built here by hand so the render surface and the ad banner can
		// share one FrameLayout.
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		mRenderSurfaceView.setRenderer(mEngine, this);


		// Reuses the engine's own layout params for the surface; the cast requires that
		// createSurfaceViewLayoutParams returns MarginLayoutParams.
		final FrameLayout.LayoutParams surfaceViewLayoutParams =
				new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) createSurfaceViewLayoutParams());

		// Create and setup the AdView
		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		
		// The request registers the emulator as a test device before loading the banner.
		AdRequest adrequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
		adView.loadAd(adrequest);

		// Set the AdViews layout-params and let the ads appear at the bottom of the screen.
		final FrameLayout.LayoutParams adViewLayoutParams =
				new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
						Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

		// Add the SurfaceView and AdView to the FrameLayout
		FrameLayout frameLayout = new FrameLayout(this);			
		FrameLayout.LayoutParams frameLayoutLayoutParams =
				new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
		// The surface is added first so the banner, added second, is drawn on top of it at the
		// bottom centre.
		frameLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);
		frameLayout.addView(adView, adViewLayoutParams);

		this.setContentView(frameLayout, frameLayoutLayoutParams);
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		// The Vibrator is fetched here because this is the first engine callback; the timers and
		// menu use it later.
		v = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// FillResolutionPolicy stretches the 1024 x 600 camera to the whole screen without keeping
		// the aspect ratio; the orientation follows the sensor but stays landscape.
		final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_SENSOR, new FillResolutionPolicy(),mCamera);
		// Sound and music must both be enabled here, otherwise the SoundFactory and MusicFactory
		// calls in onCreateResources have no manager to load into.
		engineOptions.getAudioOptions().setNeedsSound(true);
		engineOptions.getTouchOptions().setNeedsMultiTouch(true);
		engineOptions.getAudioOptions().setNeedsMusic(true);
		return engineOptions;
	}
	@SuppressWarnings("deprecation")
	@Override
	public void onCreateResources() {
		// The factory prepends this path to every file name that follows, so it must be set before
		// the first createFromAsset.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		komplitTexture = new BitmapTextureAtlas(this.getTextureManager(), 335, 37);
		komplitRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.komplitTexture, this, "berhasil.png", 0, 0);
		komplitTexture.load();	

		semakTexture = new BitmapTextureAtlas(this.getTextureManager(), 176, 120);
		// Each of these atlases holds one image, placed at x = 1 inside an atlas sized for that
		// image.
		semakRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.semakTexture, this, "semak.png", 1,0);
		semakTexture.load();	

		semak2Texture = new BitmapTextureAtlas(this.getTextureManager(), 176, 120);
		semak2Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.semak2Texture, this, "kaktus.png", 1,0);
		semak2Texture.load();	

		
		//KONTEN YANG MUNCUL SAAT GAGAL
		matiTexture = new BitmapTextureAtlas(this.getTextureManager(), 125, 106);
		matiRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.matiTexture, this, "doglag_mati.png", 1, 0);
		matiTexture.load();	
		//KONTEN AKHIR
		
		plusTexture = new BitmapTextureAtlas(this.getTextureManager(), 228,56);
		// Three images sit side by side at x = 0, 76 and 152 in a 228-pixel-wide atlas, so each is
		// given 76 pixels of width.
		plus1Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.plusTexture, this, "+1.png", 0,0);
		plus2Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.plusTexture, this, "+2.png", 76,0);
		plus3Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.plusTexture, this, "+3.png", 152,0);
		
		plusTexture.load();
		//TEXTURE MENU
		lanjutTexture = new BitmapTextureAtlas(this.getTextureManager(), 205, 97);
		lanjutRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.lanjutTexture, this, "lanjut_game.png", 1,0);
		lanjutTexture.load();		

		ulangTexture = new BitmapTextureAtlas(this.getTextureManager(), 205, 97);
		ulangRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.ulangTexture, this, "ulang.png", 1,0);
		ulangTexture.load();		

		menuTexture = new BitmapTextureAtlas(this.getTextureManager(), 205, 97);
		menuRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.menuTexture, this, "menu.png", 1,0);
		menuTexture.load();		
		//TEXTURE AKHIR MENU
		kayuTexture = new BitmapTextureAtlas(this.getTextureManager(), 205, 97);
		kayuRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.kayuTexture, this, "kayu_waktu.png", 1,0);
		kayuTexture.load();		

		this.mGrassBackground = new RepeatingSpriteBackground(CAMERA_WIDTH, CAMERA_HEIGHT, this.getTextureManager(), AssetBitmapTextureAtlasSource.create(this.getAssets(), "gfx/background_grass.png"), this.getVertexBufferObjectManager());
		// Buildable atlases are filled by the BlackPawn builder with no border and 1 pixel between
		// regions; build must run before load, and on failure the error is only logged and the
		// atlas is not loaded.
		doglagTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
		// Split into 2 columns and 1 row, giving the two frames that animate() cycles through.
		doglagRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(doglagTextureAtlas, this, "doglag2.png", 2, 1);
		try {
			doglagTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource,BitmapTextureAtlas>(0, 0, 1));
			doglagTextureAtlas.load();
		} catch (final TextureAtlasBuilderException e) {
			Debug.e(e);
		}

		balangTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
		balangRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(balangTextureAtlas, this, "balang.png", 2, 1);
		try {
			balangTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource,BitmapTextureAtlas>(0, 0, 1));
			balangTextureAtlas.load();
		} catch (final TextureAtlasBuilderException e) {
			Debug.e(e);
		}

		jangkrikTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
		jangkrikRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(jangkrikTextureAtlas, this, "jangkrik.png", 2, 1);
		try {
			jangkrikTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource,BitmapTextureAtlas>(0, 0, 1));
			jangkrikTextureAtlas.load();
		} catch (final TextureAtlasBuilderException e) {
			Debug.e(e);
		}
		
		ulatTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
		ulatRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(ulatTextureAtlas, this, "ulat.png", 2, 1);
		try {
			ulatTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource,BitmapTextureAtlas>(0, 0, 1));
			ulatTextureAtlas.load();
		} catch (final TextureAtlasBuilderException e) {
			Debug.e(e);
		}

		ularTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
		// This sheet is split into 1 column and 2 rows instead, so its two frames are stacked
		// vertically.
		ularRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(ularTextureAtlas, this, "ular.png", 1, 2);
		try {
			ularTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource,BitmapTextureAtlas>(0, 0, 1));
			ularTextureAtlas.load();
		} catch (final TextureAtlasBuilderException e) {
			Debug.e(e);
		}

		siapselemTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
		siapselemRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(siapselemTextureAtlas, this, "siapselem2.png", 2, 1);
		try {
			siapselemTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource,BitmapTextureAtlas>(0, 0, 1));
			siapselemTextureAtlas.load();
		} catch (final TextureAtlasBuilderException e) {
			Debug.e(e);
		}

		balangRTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
		balangRRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(balangRTextureAtlas, this, "balang_racun.png", 2, 1);
		try {
			balangRTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource,BitmapTextureAtlas>(0, 0, 1));
			balangRTextureAtlas.load();
		} catch (final TextureAtlasBuilderException e) {
			Debug.e(e);
		}

		// Sound files are read from mfx/; each load has its own try block, so one failure is
		// logged and the rest still load.
		SoundFactory.setAssetBasePath("mfx/");
		try {
			munch = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "munch.ogg");
		} catch (final IOException e) {
			Debug.e(e);
		}

		try {
			ow = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "ow.wav");
		} catch (final IOException e) {
			Debug.e(e);
		}

		try {
			drip = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "drip.wav");
		} catch (final IOException e) {
			Debug.e(e);
		}
		try {
			berhasil = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "tada.mp3");
		} catch (final IOException e) {
			Debug.e(e);
		}


		FontFactory.setAssetBasePath("font/");
		// Three fonts from the same file at sizes 50, 40 and 25; the smallest gets a 500 x 500
		// texture because it renders the longer instruction lines.
		font = FontFactory.createFromAsset(this.getFontManager(),this.getTextureManager(),200, 200, TextureOptions.BILINEAR, this.getAssets(), "font.ttf", 50,true, Color.WHITE);
		font.load();

		font2 = FontFactory.createFromAsset(this.getFontManager(),this.getTextureManager(),200, 200, TextureOptions.BILINEAR, this.getAssets(), "font.ttf", 40,true, Color.WHITE);
		font2.load();

		font3 = FontFactory.createFromAsset(this.getFontManager(),this.getTextureManager(),500, 500, TextureOptions.BILINEAR, this.getAssets(), "font.ttf", 25,true, Color.WHITE);
		font3.load();


		siapTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
		siapRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(siapTextureAtlas, this, "siap3.png", 2, 1);
		try {
			siapTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource,BitmapTextureAtlas>(0, 0, 1));
			siapTextureAtlas.load();
		} catch (final TextureAtlasBuilderException e) {
			Debug.e(e);
		}
		
		MusicFactory.setAssetBasePath("mfx/");
		try {
			// Background music loops and is started at the end of onCreateScene; tick also loops
			// and is played during the last seconds.
			this.bgMusic = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "game1.mid");
			this.bgMusic.setLooping(true);
		} catch (final IOException e) {
			Debug.e(e);
		}

		try {
			this.tick = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "tick.mp3");
			this.tick.setLooping(true);
		} catch (final IOException e) {
			Debug.e(e);
		}
	}
	@Override
	public Scene onCreateScene() {
		// Level parameters: 60 seconds and a target of 30 points.
		durasi = 60;
		batas_skor = 30;

		this.mEngine.registerUpdateHandler(new FPSLogger());
		this.mScene = new Scene();
		this.mScene.setBackground(this.mGrassBackground);
		// Zero gravity so bodies do not fall; the world steps at a fixed 30 steps per second with
		// 8 velocity and 1 position iteration per step, and sleeping bodies are not allowed.
		mPhysicsWorld = new FixedStepPhysicsWorld(30, new Vector2(0, 0), false, 8, 1);
		this.mScene.registerUpdateHandler(this.mPhysicsWorld);
		// Borders needs both mScene and mPhysicsWorld, so it must run after both are created.
		Borders();


		AnimatedSprite siapselem = new AnimatedSprite(900,450,siapselemRegion, this.getVertexBufferObjectManager());
		siapselem.animate(1000);
		siapselem.setScale(1.2f);
		siapselem.setFlippedHorizontal(true);
		this.mScene.attachChild(siapselem);

		Text petunjuk  = new Text(430, 10, font3, "JADILAH DOGLAGAN DAN", this.getVertexBufferObjectManager());
		this.mScene.attachChild(petunjuk);
		Text petunjuk2  = new Text(430, 40, font3, "DAPATKAN MAKANAN SEBANYAK-BANYAKNYA !", this.getVertexBufferObjectManager());
		this.mScene.attachChild(petunjuk2);
		Text petunjuk3  = new Text(430, 70, font3, "AWAS ADA BALANG RACUN !", this.getVertexBufferObjectManager());
		this.mScene.attachChild(petunjuk3);
		// A half-transparent, scaled-down picture of the hazard placed next to the instruction
		// text.
		Sprite b  = new Sprite (770,55,balangRRegion,this.getVertexBufferObjectManager());
		b.setAlpha(0.5f);
		b.setScale(0.7f);
		this.mScene.attachChild(b);

		Text lv  = new Text(30, 530, font2, "LEVEL 6", this.getVertexBufferObjectManager());
		this.mScene.attachChild(lv);

		// Four obstacles in a column at x = 400, placed 75 pixels apart from y = 110 to y = 335.
		tambahSemak2(400, 110);
		tambahSemak3(400, 185);
		tambahSemak4(400, 260);
		tambahSemak5(400, 335);

		//makanan
		tambahMakanan();
		tambahAyam();

		// Each second the text shows durasi and then lowers it, so the display runs one behind:
		// the first tick shows 60 and leaves 59, and the 60th shows 1 and leaves 0. From the tick
		// that leaves 5 onward, every tick vibrates and plays the tick sound. vibrate_value is
		// read when the tick fires, and it is set later in this method.
		mScene.registerUpdateHandler(new TimerHandler(1f, true,new ITimerCallback() {

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				time.setText(String.valueOf(durasi));
				pTimerHandler.reset();
				durasi=durasi-1;
				if (durasi<=5){
					v.vibrate(vibrate_value);
					tick.play();
				}
			}
		}));

		// Rectangle loop (50,40) to (900,40) to (900,500) to (50,500) and back, with legs of 8, 4,
		// 8 and 4 seconds, so one lap takes 24 s.
		siap = new AnimatedSprite(10, 10, siapRegion, this.getVertexBufferObjectManager());
		siap.animate(500);
		siap.setScale(0.85f);
		MoveModifier moveright = new MoveModifier(8, 50, 900, 40, 40);
		MoveModifier movedown = new MoveModifier(4, 900, 900, 40, 500);
		MoveModifier moveleft = new MoveModifier(8, 900, 50, 500, 500);
		MoveModifier moveup = new MoveModifier(4, 50, 50, 500, 40);
		LoopEntityModifier yposmodifier = new LoopEntityModifier (new SequenceEntityModifier(moveright,movedown,moveleft,moveup));
		siap.registerEntityModifier(yposmodifier);
		this.mScene.attachChild(siap);
		
		// Same rectangle as siap but slower and uneven: 14 s right, 7 s down, 17 s left and 7 s
		// up, so a lap takes 45 s.
		siap6 = new AnimatedSprite(10, 10, siapRegion, this.getVertexBufferObjectManager());
		siap6.animate(500);
		siap6.setScale(0.85f);
		MoveModifier moveright6 = new MoveModifier(14, 50, 900, 40, 40);
		MoveModifier movedown6 = new MoveModifier(7, 900, 900, 40, 500);
		MoveModifier moveleft6 = new MoveModifier(17, 900, 50, 500, 500);
		MoveModifier moveup6 = new MoveModifier(7, 50, 50, 500, 40);
		LoopEntityModifier yposmodifier6 = new LoopEntityModifier (new SequenceEntityModifier(moveright6,movedown6,moveleft6,moveup6));
		siap6.registerEntityModifier(yposmodifier6);
		this.mScene.attachChild(siap6);
		
		// Every leg keeps y at 30, so this sprite only sweeps left and right along the top; the 5
		// s legs are pauses at x = 900 and x = 50, giving a 30 s lap.
		siap2 = new AnimatedSprite(10, 10, siapRegion, this.getVertexBufferObjectManager());
		siap2.animate(500);
		siap2.setScale(0.85f);
		MoveModifier moveright2 = new MoveModifier(10, 50, 900, 30, 30);
		MoveModifier movedown2 = new MoveModifier(5, 900, 900, 30, 30);
		MoveModifier moveleft2 = new MoveModifier(10, 900, 50, 30, 30);
		MoveModifier moveup2 = new MoveModifier(5, 50, 50, 30, 30);
		LoopEntityModifier yposmodifier2 = new LoopEntityModifier (new SequenceEntityModifier(moveright2,movedown2,moveleft2,moveup2));
		siap2.registerEntityModifier(yposmodifier2);
		
		this.mScene.attachChild(siap2);

		// Fixed at x = 100, it moves down from y 40 to 500 and back in 8 s each way, with 1 s
		// pauses at both ends, giving an 18 s lap.
		siap3 = new AnimatedSprite(10, 10, siapRegion, this.getVertexBufferObjectManager());
		siap3.animate(500);
		siap3.setScale(0.85f);
		MoveModifier moveright3 = new MoveModifier(8, 100,100, 40, 500);
		MoveModifier movedown3 = new MoveModifier(1, 100, 100, 500, 500);
		MoveModifier moveleft3 = new MoveModifier(8, 100, 100, 500, 40);
		MoveModifier moveup3 = new MoveModifier(1, 100, 100, 40, 40);
		LoopEntityModifier yposmodifier3 = new LoopEntityModifier (new SequenceEntityModifier(moveright3,movedown3,moveleft3,moveup3));
		siap3.registerEntityModifier(yposmodifier3);
		this.mScene.attachChild(siap3);

		// Fixed at x = 800, it moves vertically between y 40 and 500 in 9 s each way with 1 s
		// pauses, giving a 20 s lap.
		siap4 = new AnimatedSprite(10, 10, siapRegion, this.getVertexBufferObjectManager());
		siap4.animate(500);
		siap4.setScale(0.85f);
		MoveModifier moveright4 = new MoveModifier(9, 800, 800, 40, 500);
		MoveModifier movedown4 = new MoveModifier(1, 800, 800, 500, 500);
		MoveModifier moveleft4 = new MoveModifier(9, 800, 800, 500, 40);
		MoveModifier moveup4 = new MoveModifier(1, 800, 800, 40, 40);
		LoopEntityModifier yposmodifier4 = new LoopEntityModifier (new SequenceEntityModifier(moveright4,movedown4,moveleft4,moveup4));
		siap4.registerEntityModifier(yposmodifier4);
		this.mScene.attachChild(siap4);
		
		// Fixed at y = 450, it sweeps between x 50 and 900 in 11 s each way, pausing 1 s at the
		// right and 3 s at the left, giving a 26 s lap.
		siap5 = new AnimatedSprite(10, 10, siapRegion, this.getVertexBufferObjectManager());
		siap5.animate(500);
		siap5.setScale(0.85f);
		MoveModifier moveright5 = new MoveModifier(11, 50, 900, 450, 450);
		MoveModifier movedown5 = new MoveModifier(1, 900, 900, 450, 450);
		MoveModifier moveleft5 = new MoveModifier(11, 900, 50, 450, 450);
		MoveModifier moveup5 = new MoveModifier(3, 50, 50, 450, 450);
		LoopEntityModifier yposmodifier5 = new LoopEntityModifier (new SequenceEntityModifier(moveright5,movedown5,moveleft5,moveup5));
		siap5.registerEntityModifier(yposmodifier5);
		this.mScene.attachChild(siap5);

		// Every 10 s the hazard is spawned if absent, so it first appears 10 s into the level.
		mScene.registerUpdateHandler(new TimerHandler(10f, true,new ITimerCallback() {

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				if(mBalangR==null){
					BalangRacun();
					}
				}
			
		}));
		
		// Every 4 s an uneaten balang or, failing that, a jangkrik is removed and replaced by a
		// fresh random item; mUlat is not handled by this handler.
		mScene.registerUpdateHandler(new TimerHandler(4f, true,new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				if(mBalang != null){
					// Detach and dispose happen while holding the engine lock so the scene graph
					// is not changed while the engine is working on it.
					final EngineLock engineLock = Level6.this.mEngine.getEngineLock();
					engineLock.lock();
					Level6.this.mScene.detachChild(mBalang);
					mBalang.dispose();
					mBalang=null;
					engineLock.unlock();
					tambahMakanan();
				}
				else if(mJangkrik != null){
					final EngineLock engineLock = Level6.this.mEngine.getEngineLock();
					engineLock.lock();
					Level6.this.mScene.detachChild(mJangkrik);
					mJangkrik.dispose();
					mJangkrik=null;
					engineLock.unlock();
					tambahMakanan();
				}
			}
		}));
		// Main game check every 0.1 s: end of time, reaching the target, food collisions and fatal
		// collisions, in that order.
		mScene.registerUpdateHandler(new TimerHandler(0.1f, true,new ITimerCallback() {

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				if (durasi==0){
					// Setting -1 before anything else keeps this block from running again on later
					// ticks.
					durasi = -1;
					GameOver.getSkor(temp_skor);
					GameOver.Level(6);
					Intent over = new Intent(Level6.this, GameOver.class);
					startActivity(over);
					finish();
					// Gagal(false) is passed when temp_skor has reached batas_skor, for example 31
					// against 30; otherwise Gagal(true) is passed.
					if (temp_skor >=batas_skor ){
						GameOver.Gagal(false);
					}
					else{
						GameOver.Gagal(true);
					}
				}

				if (temp_skor >=batas_skor ){
					// This preference is written on every tick for as long as the score stays at
					// or above the target; only the banner and sound are limited to once by the
					// komplit check.
					saveBoolean("G2_L1", false);
					if (komplit ==null){
						levelKomplit();
						berhasil.play();
					}
				}

				// Player contact gives +3 for balang, +2 for jangkrik and +1 for ulat. tambahSkor
				// removes the item and nulls its field, so the next tick does not count it again.
				if(mAyam.collidesWith(mBalang)){
					tambahSkor(3);
					munch.play();
					v.vibrate(vibrate_value);}
				if(mAyam.collidesWith(mJangkrik)){
					tambahSkor(2);
					munch.play();
					v.vibrate(vibrate_value);}
				if(mAyam.collidesWith(mUlat)){
					tambahSkor(1);
					munch.play();
					v.vibrate(vibrate_value);}
				// Contact between a path sprite and food calls tambahSkor with a negative code;
				// those branches add 0 to temp_skor, so the item is removed and the score stays as
				// it was.
				if(siap.collidesWith(mUlat)){
					tambahSkor(-1);
					munch.play();
					v.vibrate(vibrate_value);}
				if(siap.collidesWith(mJangkrik)){
					tambahSkor(-2);
					munch.play();
					v.vibrate(vibrate_value);}
				if(siap.collidesWith(mBalang)){
					tambahSkor(-3);
					munch.play();
					v.vibrate(vibrate_value);}
				if(siap2.collidesWith(mUlat)){
					tambahSkor(-1);
					munch.play();
					v.vibrate(vibrate_value);}
				if(siap2.collidesWith(mJangkrik)){
					tambahSkor(-2);
					munch.play();
					v.vibrate(vibrate_value);}
				if(siap2.collidesWith(mBalang)){

					tambahSkor(-3);
					munch.play();
					v.vibrate(vibrate_value);}
				if(siap3.collidesWith(mUlat)){
					tambahSkor(-1);
					munch.play();
					v.vibrate(vibrate_value);}
				if(siap3.collidesWith(mJangkrik)){
					tambahSkor(-2);
					munch.play();
					v.vibrate(vibrate_value);}
				if(siap3.collidesWith(mBalang)){
					tambahSkor(-3);
					munch.play();
					v.vibrate(vibrate_value);}
				
				if(siap4.collidesWith(mUlat)){
					tambahSkor(-1);
					munch.play();
					v.vibrate(vibrate_value);}
				if(siap4.collidesWith(mJangkrik)){
					tambahSkor(-2);
					munch.play();
					v.vibrate(vibrate_value);}
				if(siap4.collidesWith(mBalang)){
					tambahSkor(-3);
					munch.play();
					v.vibrate(vibrate_value);}
				
				if(siap5.collidesWith(mUlat)){
					tambahSkor(-1);
					munch.play();
					v.vibrate(vibrate_value);}
				if(siap5.collidesWith(mJangkrik)){
					tambahSkor(-2);
					munch.play();
					v.vibrate(vibrate_value);}
				if(siap5.collidesWith(mBalang)){
					tambahSkor(-3);
					munch.play();
					v.vibrate(vibrate_value);}
				
				if(siap6.collidesWith(mUlat)){
					tambahSkor(-1);
					munch.play();
					v.vibrate(vibrate_value);}
				if(siap6.collidesWith(mJangkrik)){
					tambahSkor(-2);
					munch.play();
					v.vibrate(vibrate_value);}
				if(siap6.collidesWith(mBalang)){
					tambahSkor(-3);
					munch.play();
					v.vibrate(vibrate_value);}

				// Touching any of the four obstacles or the hazard reports the current score and
				// outcome to GameOver, then ends the level.
				if(mAyam.collidesWith(semak1) || mAyam.collidesWith(semak2) || mAyam.collidesWith(semak3) || 
						mAyam.collidesWith(semak4) || mAyam.collidesWith(mBalangR)){
					GameOver.getSkor(temp_skor);
					GameOver.Level(6);
					if (temp_skor >=batas_skor ){
						GameOver.Gagal(false);
					}
					else{
						GameOver.Gagal(true);
					}
					float x = mAyam.getX();
					float y = mAyam.getY();
					// The death animation, the sound, the player's removal and the delayed switch
					// to GameOver all sit inside this null check, so they happen once.
					if(mati ==null){
						mati(x,y);
						ow.play();
						// Unlike the other calls, this uses a fixed 100 ms and only when vibration
						// is enabled.
						if (vibrate_value != 0) 
							v.vibrate(100);
					mScene.detachChild(mAyam);
					// This TimerHandler has no auto-reset argument, so it fires once, 2 s after
					// death, giving the death sprite time to rise before GameOver starts.
					mScene.registerUpdateHandler(new TimerHandler(2f, new ITimerCallback() {

						@Override
						public void onTimePassed(TimerHandler pTimerHandler) {

							Intent over = new Intent(Level6.this, GameOver.class);
							startActivity(over);
							finish();
						}
					}));
					}
				}
			}

		}));
		
		// Twelve decorative bushes in a row at y = 550, 100 pixels apart from x = -40 to 1060, so
		// the row runs past both screen edges; they have no physics body.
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

		Sprite kayu  = new Sprite (0,-10,kayuRegion,this.getVertexBufferObjectManager());
		this.mScene.attachChild(kayu);
		Sprite kayu2  = new Sprite (210,-10,kayuRegion,this.getVertexBufferObjectManager());
		this.mScene.attachChild(kayu2);
		// The timer text reads "GO!" until the first 1 s tick replaces it with the count.
		time  = new Text(60, 10, font, "GO!", new TextOptions(HorizontalAlign.LEFT),this.getVertexBufferObjectManager());
		this.mScene.attachChild(time);
		skor  = new Text(240, 20, font2, "00", new TextOptions(HorizontalAlign.LEFT),this.getVertexBufferObjectManager());
		this.mScene.attachChild(skor);
		// Shows the target after the score, for example "/30".
		batas  = new Text(310, 20, font2, "/" + String.valueOf(batas_skor), new TextOptions(HorizontalAlign.LEFT),this.getVertexBufferObjectManager());
		this.mScene.attachChild(batas);
		
		SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		// SOUND defaults to true when unset. When it is on, only three volumes are set and the
		// others keep their defaults; when it is off, all six sounds are muted.
		cek_sound = SP.getBoolean("SOUND", true);	
		if(cek_sound == true){
			ow.setVolume(0.5f);		
			munch.setVolume(1);
			bgMusic.setVolume(0.5f);
		}
		else{
			ow.setVolume(0);		
			munch.setVolume(0);
			bgMusic.setVolume(0);
			tick.setVolume(0);
			drip.setVolume(0);
			berhasil.setVolume(0);
		}
		// Music starts in both cases; when sound is off it plays at volume 0.
		bgMusic.play();

		SharedPreferences SP2 = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		// GETAR defaults to true. vibrate_value becomes 100 ms or 0, and every vibrate call that
		// uses it then asks for 100 ms or a zero-length buzz.
		cek_getar = SP2.getBoolean("GETAR", true);	
		if(cek_getar == true){
			vibrate_value = 100;		
		}
		else{
			vibrate_value=0;
		}
		return this.mScene;
	}

	/**
	 * Centres the banner with x = 512 - width/2 and y = 300 - height/2, then slides it up to y =
	 * 150 over 2 s. The one-shot timer detaches it after 1.5 s, so it leaves before the slide
	 * ends; the field is not cleared, so it is never shown again.
	 */
	private void levelKomplit() {
		komplit = new Sprite(0, 0, komplitRegion, this.getVertexBufferObjectManager());
		komplit.setScale(1.5f);
		komplit.setPosition(CAMERA_WIDTH/2 - komplitRegion.getWidth()/2, CAMERA_HEIGHT/2 - komplitRegion.getHeight()/2);
		komplit.registerEntityModifier(new MoveModifier(2,
				komplit.getX(), komplit.getX(),
				komplit.getY(), 150
				));

		mScene.attachChild(komplit);
		mScene.registerUpdateHandler(new TimerHandler(1.5f, new ITimerCallback() {

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				mScene.detachChild(komplit);
			}
		}));
	}
	/**
	 * Purely decorative bush with no physics body and no field, so it never takes part in
	 * collisions.
	 */
	private void tambahSemak(int x, int y){
		Sprite semak = new Sprite(x, y, semakRegion, this.getVertexBufferObjectManager());
		semak.setScale(0.75f);
		this.mScene.attachChild(semak);
		
	}
	/**
	 * Each of these four methods stores its sprite in its own field so the collision handler can
	 * test them. The sprite gets a static box body with density 0.1, elasticity 0.5 and friction
	 * 0.5, and the connector copies the body's position and rotation back to the sprite.
	 */
	private void tambahSemak2(int x, int y){
		 semak1 = new Sprite(x, y, semak2Region, this.getVertexBufferObjectManager());
		semak1.setScale(0.75f);
		FixtureDef objFixtureDef = PhysicsFactory.createFixtureDef(0.1f, 0.5f, 0.5f);
		Body objBody = PhysicsFactory.createBoxBody(mPhysicsWorld, semak1, BodyType.StaticBody, objFixtureDef);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(semak1, objBody, true, true));
		this.mScene.attachChild(semak1);
	}
	private void tambahSemak3(int x, int y){
		 semak2 = new Sprite(x, y, semak2Region, this.getVertexBufferObjectManager());
		semak2.setScale(0.75f);
		FixtureDef objFixtureDef = PhysicsFactory.createFixtureDef(0.1f, 0.5f, 0.5f);
		Body objBody = PhysicsFactory.createBoxBody(mPhysicsWorld, semak2, BodyType.StaticBody, objFixtureDef);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(semak2, objBody, true, true));
		this.mScene.attachChild(semak2);
	}
	private void tambahSemak4(int x, int y){
		 semak3 = new Sprite(x, y, semak2Region, this.getVertexBufferObjectManager());
		semak3.setScale(0.75f);
		FixtureDef objFixtureDef = PhysicsFactory.createFixtureDef(0.1f, 0.5f, 0.5f);
		Body objBody = PhysicsFactory.createBoxBody(mPhysicsWorld, semak3, BodyType.StaticBody, objFixtureDef);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(semak3, objBody, true, true));
		this.mScene.attachChild(semak3);
	}
	private void tambahSemak5(int x, int y){
		 semak4 = new Sprite(x, y, semak2Region, this.getVertexBufferObjectManager());
		semak4.setScale(0.75f);
		FixtureDef objFixtureDef = PhysicsFactory.createFixtureDef(0.1f, 0.5f, 0.5f);
		Body objBody = PhysicsFactory.createBoxBody(mPhysicsWorld, semak4, BodyType.StaticBody, objFixtureDef);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(semak4, objBody, true, true));
		this.mScene.attachChild(semak4);
	}
	
	private void tambahAyam(){

		// The touch override centres the sprite under the finger: a touch at (500, 300) on a
		// sprite 100 wide and 80 high puts it at (450, 260), using the unscaled size.
		mAyam = new AnimatedSprite(400, 20, doglagRegion, this.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				this.setPosition(pSceneTouchEvent.getX() - this.getWidth() / 2, pSceneTouchEvent.getY() - this.getHeight() / 2);

				return true;
			}
		};

		mAyam.animate(1000);
		mAyam.setScale(0.85f);
		// Binding on action down keeps sending move events to this sprite after the first touch,
		// even if the finger gets ahead of it between frames.
		this.mScene.registerTouchArea(this.mAyam);
		this.mScene.setTouchAreaBindingOnActionDownEnabled(true);
		this.mScene.attachChild(mAyam);
	}
	/**
	 * Picks a target with x from 50 to 950 (nextInt(901) gives 0 to 900) and y from 50 to 550,
	 * then slides the hazard there from (-100, 610) over 1 s; the modifier overrides the
	 * constructor position. It also rewrites opti, which Skor reads later.
	 */
	private void BalangRacun() {
		Random r = new Random();
		float x = r.nextInt(901)+50;
		float y = r.nextInt(501)+50;
		opti = r.nextInt(4)+1 ;
		mBalangR = new AnimatedSprite(400, 100, balangRRegion, this.getVertexBufferObjectManager());
		mBalangR.animate(1000);
		mBalangR.setScale(0.75f);
		mBalangR.registerEntityModifier(new MoveModifier(1f, -100, x, 610, y));
		this.mScene.attachChild(mBalangR);
	}
	
	/**
	 * Crosses from x = -200 to 1200 at a random y between 50 and 550 over 7 s, drawn flipped and
	 * at 1.5 times its size.
	 */
	private void ular() {
		Random r = new Random();
		float y = r.nextInt(501)+50;
		ular = new AnimatedSprite(400, 100, ularRegion, this.getVertexBufferObjectManager());
		ular.animate(200);
		ular.setFlippedHorizontal(true);
		ular.setScale(1.5f);
		ular.registerEntityModifier(new MoveModifier(7f, -200, 1200, y , y));
		this.mScene.attachChild(ular);
	}
	/**
	 * Chooses a random target as BalangRacun does and a kind from opti: 3 is a balang flying in
	 * from the bottom left in 0.5 s, 2 a jangkrik from the right edge at x = 1124 in 0.5 s, 1 an
	 * ulat crawling from x = 1000 along the target row over 30 s, and 4 a flipped ulat crawling
	 * from x = -20.
	 */
	private void tambahMakanan() {
		Random r = new Random();
		float x = r.nextInt(901)+50;
		float y = r.nextInt(501)+50;
		opti = r.nextInt(4)+1 ;

		//opti disimpan nilai antara 1-4 menentukan jenis serangga yg akan muncul

		if (opti==3){
			mBalang = new AnimatedSprite(-100, 610, balangRegion, this.getVertexBufferObjectManager());
			mBalang.setScale(0.75f);
			mBalang.registerEntityModifier(new MoveModifier(0.5f, -100 , x, 610, y));
			mBalang.animate(1000);
			FixtureDef balangFixtureDef = PhysicsFactory.createFixtureDef(1.0f, 0.5f, 0.5f);
			mBalangBody = PhysicsFactory.createBoxBody(mPhysicsWorld, mBalang, BodyType.DynamicBody, balangFixtureDef);
			// The connector flags are false, so the body does not move the sprite; the
			// MoveModifier alone sets the visible position, and collisions are checked on sprites.
			mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(mBalang, mBalangBody, false, false));
			this.mScene.attachChild(mBalang);
		}
		else if (opti==2){
			mJangkrik = new AnimatedSprite(-100, 610, jangkrikRegion, this.getVertexBufferObjectManager());
			mJangkrik.setScale(0.75f);
			mJangkrik.registerEntityModifier(new MoveModifier(0.5f, 1124 , x, 610, y));
			mJangkrik.animate(1000);
			FixtureDef jangkrikFixtureDef = PhysicsFactory.createFixtureDef(1.0f, 0.5f, 0.5f);
			mBalangBody = PhysicsFactory.createBoxBody(mPhysicsWorld, mJangkrik, BodyType.DynamicBody, jangkrikFixtureDef);
			mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(mJangkrik, mBalangBody, false, false));
			this.mScene.attachChild(mJangkrik);
		}
		else if (opti==1){
			mUlat = new AnimatedSprite(-100, 610, ulatRegion, this.getVertexBufferObjectManager());
			mUlat.setScale(0.75f);
			mUlat.registerEntityModifier(new MoveModifier(30f, 1000 , x, y , y));
			mUlat.animate(800);
			FixtureDef jangkrikFixtureDef = PhysicsFactory.createFixtureDef(1.0f, 0.5f, 0.5f);
			mBalangBody = PhysicsFactory.createBoxBody(mPhysicsWorld, mUlat, BodyType.DynamicBody, jangkrikFixtureDef);
			mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(mUlat, mBalangBody, false, false));
			this.mScene.attachChild(mUlat);
		}
		else{
			mUlat = new AnimatedSprite(-100, 610, ulatRegion, this.getVertexBufferObjectManager());
			mUlat.setFlippedHorizontal(true);
			mUlat.setScale(0.85f);
			mUlat.registerEntityModifier(new MoveModifier(30f, -20 , x, y , y));
			mUlat.animate(800);
			FixtureDef jangkrikFixtureDef = PhysicsFactory.createFixtureDef(1.0f, 0.5f, 0.5f);
			mBalangBody = PhysicsFactory.createBoxBody(mPhysicsWorld, mUlat, BodyType.DynamicBody, jangkrikFixtureDef);
			mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(mUlat, mBalangBody, false, false));
			this.mScene.attachChild(mUlat);
		}
	}
	/**
	 * Shows a +3, +2 or +1 label chosen by opti, so any value other than 3 or 2 gives +1. The
	 * label rises 60 px in 1 s, then flies to (230, -50) near the score text in 0.2 s.
	 */
	private void Skor(float x, float y) {
		if(opti==3){
			plus = new Sprite(x,y,plus3Region, this.getVertexBufferObjectManager());
			MoveModifier atas = new MoveModifier(1f, x, x, y, y-60);
			MoveModifier hilang = new MoveModifier(0.2f, x, 230, y-60, -50);
			SequenceEntityModifier yposmodifier = new SequenceEntityModifier(atas, hilang);
			plus.registerEntityModifier(yposmodifier);
			this.mScene.attachChild(plus);
		} else if(opti==2){
			plus = new Sprite(x,y,plus2Region, this.getVertexBufferObjectManager());
			MoveModifier atas = new MoveModifier(1f, x, x, y, y-60);
			MoveModifier hilang = new MoveModifier(0.2f, x, 230, y-60, -50);
			SequenceEntityModifier yposmodifier = new SequenceEntityModifier(atas, hilang);
			plus.registerEntityModifier(yposmodifier);
			this.mScene.attachChild(plus);
		}else {
			plus = new Sprite(x,y,plus1Region, this.getVertexBufferObjectManager());
			MoveModifier atas = new MoveModifier(1f, x, x, y, y-60);
			MoveModifier hilang = new MoveModifier(0.2f, x, 230, y-60, -50);
			SequenceEntityModifier yposmodifier = new SequenceEntityModifier(atas, hilang);
			plus.registerEntityModifier(yposmodifier);
			this.mScene.attachChild(plus);
		}
	}
	/**
	 * Places the death image where the player was and floats it 200 px up over 2.5 s.
	 */
	private void mati(float x, float y) {
		mati = new Sprite(x, y, matiRegion, this.getVertexBufferObjectManager());
		mati.registerEntityModifier(new MoveModifier(2.5f, x, x, y, y-200));
		mati.setScale(0.85f);
		this.mScene.attachChild(mati);
	}


	/**
	 * Codes 3, 2 and 1 show a label, add that many points and remove the balang, jangkrik or ulat.
	 * Codes -1 to -3 remove the same kinds without changing the score. Every code then schedules a
	 * score refresh and a new item. Example: at 28, eating a balang gives 31, the text shows 31
	 * after 0.7 s, and the next 0.1 s tick sees the target met.
	 */
	private void tambahSkor(int cek){
		if(cek == 3){
			// The label starts 40 px to the right of the player's top-left corner.
			Skor(mAyam.getX()+40, mAyam.getY());		
			temp_skor = temp_skor+3;
			final EngineLock engineLock1 = this.mEngine.getEngineLock();
			engineLock1.lock();	
			this.mScene.detachChild(mBalang);
			mBalang.dispose();
			mBalang=null;
			engineLock1.unlock();
		}
		else if(cek == 2){
			Skor(mAyam.getX()+40, mAyam.getY());		
			temp_skor = temp_skor+2;		
			final EngineLock engineLock1 = this.mEngine.getEngineLock();
			engineLock1.lock();	
			this.mScene.detachChild(mJangkrik);
			mJangkrik.dispose();		
			mJangkrik=null;
			engineLock1.unlock();
		}
		else if(cek == 1){
			Skor(mAyam.getX()+40, mAyam.getY());		
			temp_skor = temp_skor+1;
			final EngineLock engineLock1 = this.mEngine.getEngineLock();
			engineLock1.lock();	
			this.mScene.detachChild(mUlat);
			mUlat.dispose();			
			mUlat=null;
			engineLock1.unlock();
		}
		else if(cek == -1){
			if (temp_skor>0)
				temp_skor = temp_skor+0;
			final EngineLock engineLock1 = this.mEngine.getEngineLock();
			engineLock1.lock();	
			this.mScene.detachChild(mUlat);
			mUlat.dispose();			
			mUlat=null;
			engineLock1.unlock();
		}
		else if(cek == -2){
			if (temp_skor>1)
				temp_skor = temp_skor+0;
			final EngineLock engineLock1 = this.mEngine.getEngineLock();
			engineLock1.lock();	
			this.mScene.detachChild(mJangkrik);
			mJangkrik.dispose();			
			mJangkrik=null;
			engineLock1.unlock();
		}
		else if(cek == -3){
			if (temp_skor>2)
				temp_skor = temp_skor+0;
			final EngineLock engineLock1 = this.mEngine.getEngineLock();
			engineLock1.lock();	
			this.mScene.detachChild(mBalang);
			mBalang.dispose();			
			mBalang=null;
			engineLock1.unlock();
		}
		
		// The text is refreshed 0.7 s later and reads temp_skor only when the timer fires, so any
		// change made in the meantime is shown too.
		this.mScene.registerUpdateHandler(new TimerHandler(0.7f, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				skor.setText(String.valueOf(temp_skor));
			}
		}));
		// A new food item appears 0.5 s after each removal; this runs for both positive and
		// negative codes.
		mScene.registerUpdateHandler(new TimerHandler(0.5f, new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				tambahMakanan();
			}
		}));
		mScene.registerUpdateHandler(new TimerHandler(0.5f, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				
			}
		}));
	}
	/**
	 * Four 2-pixel-thick static walls placed 30 px outside each edge of the 1024 x 600 view,
	 * forming a closed box around the play area; density 0 suits static bodies.
	 */
	private void Borders(){
		final VertexBufferObjectManager vertexBufferObjectManager = this.getVertexBufferObjectManager();
		final Rectangle bottomOuter = new Rectangle(0, CAMERA_HEIGHT + 30, 1024, 2, vertexBufferObjectManager);
		final Rectangle topOuter = new Rectangle(0, -30, 1024, 2, vertexBufferObjectManager);
		final Rectangle leftOuter = new Rectangle(-30, 0, 2, 600, vertexBufferObjectManager);
		final Rectangle rightOuter = new Rectangle(CAMERA_WIDTH + 30, 0, 2, 600, vertexBufferObjectManager);

		final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0.5f, 0.5f);
		PhysicsFactory.createBoxBody(mPhysicsWorld, bottomOuter, BodyType.StaticBody, wallFixtureDef);
		PhysicsFactory.createBoxBody(mPhysicsWorld, topOuter, BodyType.StaticBody, wallFixtureDef);
		PhysicsFactory.createBoxBody(mPhysicsWorld, leftOuter, BodyType.StaticBody, wallFixtureDef);
		PhysicsFactory.createBoxBody(mPhysicsWorld, rightOuter, BodyType.StaticBody, wallFixtureDef);

		this.mScene.attachChild(bottomOuter);
		this.mScene.attachChild(topOuter);
		this.mScene.attachChild(leftOuter);
		this.mScene.attachChild(rightOuter);		
	}
	/**
	 * Pauses the background music and the countdown tick with the engine; tick is not resumed in
	 * onResumeGame, and the 1 s timer calls play on it again while durasi is 5 or less.
	 */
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

	/**
	 * Ad lifecycle follows the activity: pause before super.onPause, resume after super.onResume,
	 * and destroy before super.onDestroy.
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
		// Back toggles the menu. With a child scene attached it closes it; otherwise a new
		// MenuScene is built and attached with modal update and touch, so parent updates stop and
		// the timers, physics and countdown pause while it is open.
		if(this.mScene.hasChildScene()) {
			/* Remove the menu and reset it. */
			this.menuScene.back();
		} else {
			/* Attach the menu. */
			this.createMenuScene();
			this.mScene.setChildScene(this.menuScene, false, true, true);
		}
	}
	/**
	 * Builds three items that scale to 1.1 when selected. buildAnimations lays the items out
	 * first, so the setPosition calls after it override that layout and place them in a right-hand
	 * column at x = 830 and y = -5, 80 and 167.
	 */
	protected void createMenuScene() {
		this.menuScene = new MenuScene(this.mCamera);
		final IMenuItem lanjutMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(LANJUT, this.lanjutRegion, this.getVertexBufferObjectManager()), 1.1f, 1);
		this.menuScene.addMenuItem(lanjutMenuItem);
		
		final IMenuItem ulangMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(ULANG, this.ulangRegion, this.getVertexBufferObjectManager()), 1.1f, 1);
		this.menuScene.addMenuItem(ulangMenuItem);

		final IMenuItem menuMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(MENU, this.menuRegion, this.getVertexBufferObjectManager()), 1.1f, 1);
		this.menuScene.addMenuItem(menuMenuItem);

		this.menuScene.buildAnimations();
		// With the menu background disabled, the paused game stays visible behind the items.
		this.menuScene.setBackgroundEnabled(false);
		this.menuScene.setOnMenuItemClickListener(this);
		lanjutMenuItem.setPosition(800+30, 0-5);
		ulangMenuItem.setPosition(800+30, 80);
		menuMenuItem.setPosition(800+30, 167);

	}
	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY) {
		// LANJUT closes the menu. ULANG starts a new Level6 and finishes this one, and MENU opens
		// LevelGame1. Each plays the click sound and vibrates for vibrate_value; any other ID
		// returns false.
		switch(pMenuItem.getID()) {
		case LANJUT:
				drip.play();
				v.vibrate(vibrate_value);	
				
			this.menuScene.back();
			return true;
		case ULANG:
				drip.play();
				v.vibrate(vibrate_value);	
				Intent ulang = new Intent(Level6.this, Level6.class);
				startActivity(ulang);
				finish();
			return true;
		case MENU:
			drip.play();
			v.vibrate(vibrate_value);	
			Intent menu = new Intent(Level6.this, LevelGame1.class);
			startActivity(menu);
			finish();
			return true;
		
		default:
			return false;
		}
	}
	/**
	 * Read once from preferences in onCreateScene; vibrate_value holds milliseconds, either 100 or
	 * 0.
	 */
	private boolean cek_sound;
	private boolean cek_getar;
	private int vibrate_value;

	/**
	 * commit writes synchronously before returning; the 0.1 s handler calls this on every tick
	 * while the score is at or above the target.
	 */
	private void saveBoolean(String key, boolean value){
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor edit = sp.edit();
		edit.putBoolean(key, value);
		edit.commit();
	}
}
