/*
 * Runs one timed round of a touch game on AndEngine with Box2D: the player drags an animated
 * sprite onto food that appears at random spots, while six sprites on looping paths remove any
 * food they touch, and four cactus sprites or the mBalangR sprite end the round. onSetContentView
 * places the game surface under a banner ad, onCreateResources loads textures, sounds and fonts,
 * and onCreateScene builds the scene and registers the timers that drive play: a 1 s countdown,
 * food respawn and a 0.1 s collision check. The timer callbacks share the score (temp_skor), the
 * seconds left (durasi) and the current food kind (opti) through fields. When time runs out or the
 * player loses, the score is passed to upload and GameOver and the upload activity starts. The
 * back key opens a pause menu to continue, restart or return to MenuUtama.
 */
package dedo.siapselem.menu;

import android.content.Context;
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
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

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
import org.andengine.entity.IEntity;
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
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.debug.Debug;

/**
 * Game activity for this level; it is also the click listener of its own pause menu, so
 * onMenuItemClicked receives the menu item IDs declared below.
 */
public class Level6 extends SimpleBaseGameActivity implements MenuScene.IOnMenuItemClickListener {

	/**
	 * Banner shown over the bottom of the game surface; it is paused, resumed and destroyed along
	 * with the activity in onPause, onResume and onDestroy.
	 */
	private AdView adView;
	/**
	 * Vibration length in ms passed to most vibrate calls: 100 when the GETAR preference is true,
	 * 0 when it is false. It is set at the end of onCreateScene.
	 */
	private int vibrate_value;
	/**
	 * Score needed to pass; compared with temp_skor when the round ends to choose the value given
	 * to GameOver.Gagal.
	 */
	private int batas_skor;
	/**
	 * Fetched in onCreateEngineOptions, so it exists before any scene timer can fire.
	 */
	private Vibrator vibrator;
	/**
	 * Sound effects loaded in onCreateResources; each load has its own try block, so a field stays
	 * null if its asset fails and the exception is only logged.
	 */
	private Sound munch;
	private Sound ow;
	private Sound drip;
	private Sound berhasil;
	/**
	 * Sound and vibration preference values read near the end of onCreateScene.
	 */
	private boolean cek_sound;
	private boolean cek_getar;
	/**
	 * Six sprites sharing siapRegion, each driven by its own looping path; any of them touching
	 * food makes tambahSkor remove that food.
	 */
	private AnimatedSprite siap;
	private AnimatedSprite siap2;
	private AnimatedSprite siap3;
	private AnimatedSprite siap4;
	private AnimatedSprite siap5;
	private AnimatedSprite siap6;

	private RepeatingSpriteBackground mGrassBackground;
	private Camera mCamera;

	/**
	 * Box2D world with no gravity, stepped by the scene; food, cacti and border walls get bodies
	 * in it, but every hit that matters to the game is tested on sprites with collidesWith.
	 */
	private PhysicsWorld mPhysicsWorld;

	/**
	 * Two-frame tiled regions for the player, the three food kinds and ular; ular is split into 1
	 * column by 2 rows instead of 2 by 1.
	 */
	private TiledTextureRegion doglagRegion;
	private TiledTextureRegion balangRegion;
	private TiledTextureRegion jangkrikRegion;
	private TiledTextureRegion ulatRegion;
	private TiledTextureRegion ularRegion;


	/**
	 * Player sprite, moved only by touch.
	 */
	private AnimatedSprite mAyam;
	/**
	 * Current food sprites. Each is cleared to null once its food is removed and is reassigned
	 * only when tambahMakanan draws that kind again.
	 */
	private AnimatedSprite mUlat;
	private AnimatedSprite mBalang;
	/**
	 * Body of the most recently spawned food, whichever kind it is; its connector does not move
	 * the sprite.
	 */
	private Body mBalangBody;
	/**
	 * Sprite spawned by BalangRacun; overlapping it ends the round the same way a cactus does.
	 */
	private AnimatedSprite mBalangR;
	private AnimatedSprite mJangkrik;
	private AnimatedSprite ular;
	private TiledTextureRegion balangRRegion;

	private TextureRegion semakRegion;
	private BitmapTextureAtlas semakTexture;

	private TextureRegion semak2Region;
	private BitmapTextureAtlas semak2Texture;

	private TiledTextureRegion siapselemRegion;
	private TiledTextureRegion siapRegion;


	/**
	 * One buildable atlas per tiled region, each 375 x 300 with nearest-neighbour filtering.
	 */
	private BuildableBitmapTextureAtlas balangTextureAtlas;
	private BuildableBitmapTextureAtlas balangRTextureAtlas;
	private BuildableBitmapTextureAtlas doglagTextureAtlas;
	private BuildableBitmapTextureAtlas jangkrikTextureAtlas;
	private BuildableBitmapTextureAtlas ulatTextureAtlas;
	private BuildableBitmapTextureAtlas ularTextureAtlas;
	private BuildableBitmapTextureAtlas siapselemTextureAtlas;
	private BuildableBitmapTextureAtlas siapTextureAtlas;



	/**
	 * Pause menu, built anew on each back press that finds no child scene open.
	 */
	protected MenuScene menuScene;
	/**
	 * Menu item IDs matched in onMenuItemClicked; createMenuScene gives only LANJUT, ULANG and
	 * MENU to items.
	 */
	protected static final int MENU = 4;
	protected static final int LANJUT = 1;
	protected static final int ULANG = 2;
	protected static final int TUTORIAL = 3;	
	protected static final int KELUAR = 5;


	private Scene mScene;



	/**
	 * Fonts from font/font.ttf at size 50 for the timer, 40 for the score and 25 for the hint
	 * text.
	 */
	Font font;
	Font font2;
	private Font font3;

	/**
	 * Camera size in scene units; FillResolutionPolicy stretches it over the whole screen, and
	 * every position and path below is in these units.
	 */
	private static final int CAMERA_WIDTH = 1024;
	private static final int CAMERA_HEIGHT = 600;

	private TextureRegion menuRegion;
	private BitmapTextureAtlas menuTexture;

	private TextureRegion lanjutRegion;
	private BitmapTextureAtlas lanjutTexture;

	private TextureRegion matiRegion;
	private BitmapTextureAtlas matiTexture;

	private TextureRegion komplitRegion;
	private BitmapTextureAtlas komplitTexture;

	private TextureRegion ulangRegion;
	private BitmapTextureAtlas ulangTexture;

	private TextureRegion kayuRegion;
	private BitmapTextureAtlas kayuTexture;

	/**
	 * The +1, +2 and +3 popup regions all share plusTexture; plus2Region and plus3Region are
	 * declared further down.
	 */
	private TextureRegion plus1Region;
	private BitmapTextureAtlas plusTexture;

	/**
	 * Success banner created by levelKomplit.
	 */
	private Sprite komplit;

	/**
	 * bgMusic loops for the whole round; tick also loops and is started once five seconds or fewer
	 * remain.
	 */
	private Music bgMusic;
	Sprite option;
	/**
	 * semak1 to semak4 are the four cactus sprites made by tambahSemak2 to tambahSemak5, and
	 * overlapping any of them ends the round; the bushes from tambahSemak are local and only
	 * decorate.
	 */
	private Sprite semak4;
	Sprite semak3;
	Sprite semak2;
	Sprite semak1;

	/**
	 * Faded hint icon, shown with the hint text for the first 2 s.
	 */
	private Sprite balangIcon;
	/**
	 * Death sprite; it stays null until the first loss, which is what lets the loss effects run
	 * once.
	 */
	Sprite mati;
	/**
	 * Popup made by the last Skor call; each call replaces it.
	 */
	Sprite plus;

	private Music tick;

	/**
	 * time shows the countdown and skor shows the score.
	 */
	Text skor;
	Text time;
	Text batas;
	/**
	 * Hint lines, removed from the scene 2 s after it starts.
	 */
	private Text petunjuk;
	private Text petunjuk2;
	private IEntity petunjuk3;

	private TextureRegion plus2Region;
	private TextureRegion plus3Region;

	/**
	 * Replaces AndEngine's default content view with a FrameLayout that holds the render surface
	 * and, above it at the bottom centre, the banner ad. The interstitial is created and requested
	 * here as well.
	 */
	@Override
	protected void onSetContentView() {
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		this.mRenderSurfaceView.setRenderer(this.mEngine, this);
		// Keeps AndEngine's own layout params for the surface; the cast relies on
		// createSurfaceViewLayoutParams returning a MarginLayoutParams subtype.
		FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams( (ViewGroup.MarginLayoutParams) createSurfaceViewLayoutParams() );

		intAd = new InterstitialAd(this);
        intAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        // Each time the interstitial is closed a new one is requested, so one can be ready for the
        // next show call.
        intAd.setAdListener(new AdListener() {
        	@Override
        	public void onAdClosed() {
        		requestNewInterstitial();
        	}
        }); 
        requestNewInterstitial();
		// show runs only if isLoaded reports a loaded ad at this moment.
		if (intAd.isLoaded()) {
        	intAd.show();
		}
		
		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");

		// Emulator runs are marked as test devices for the banner request.
		AdRequest adrequest = new AdRequest.Builder()

		.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)

		.build();
		adView.loadAd(adrequest);
		// WRAP_CONTENT with bottom and horizontal-centre gravity puts the banner at the bottom
		// middle of the frame.
		FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams( FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

		FrameLayout frameLayout = new FrameLayout(this);
		FrameLayout.LayoutParams  frameLayoutLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,FrameLayout.LayoutParams.FILL_PARENT);
		// The surface is added first, so the banner added after it is drawn on top.
		frameLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);
		frameLayout.addView(adView, adViewLayoutParams);
		this.setContentView(frameLayout, frameLayoutLayoutParams);
	}
	
	/**
	 * Interstitial created in onSetContentView and reloaded after every close.
	 */
	private InterstitialAd intAd;

	/**
	 * Builds a fresh request and loads it into intAd; called once at creation and again from
	 * onAdClosed.
	 */
	private void requestNewInterstitial() {
		
		AdRequest adRequest = new AdRequest.Builder()
		.addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
		.build();
		
		intAd.loadAd(adRequest);
		

		}


	/**
	 * Fullscreen landscape that follows the sensor between the two landscape directions, with
	 * sound, music and multitouch enabled; the camera spans 0..1024 by 0..600.
	 */
	@Override
	public EngineOptions onCreateEngineOptions() {
		vibrator = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
		mCamera = new Camera(0, 0, CAMERA_WIDTH,
				CAMERA_HEIGHT);

		final EngineOptions engineOptions = new EngineOptions(true,
				ScreenOrientation.LANDSCAPE_SENSOR, new FillResolutionPolicy(),
				mCamera);
		engineOptions.getAudioOptions().setNeedsSound(true);
		engineOptions.getTouchOptions().setNeedsMultiTouch(true);
		engineOptions.getAudioOptions().setNeedsMusic(true);

		return engineOptions;
	}

	/**
	 * Loads every asset before onCreateScene runs: fixed atlases for single images, buildable
	 * atlases for two-frame animations, then sounds, fonts and music.
	 */
	@Override
	public void onCreateResources() {
		// Texture asset paths below are relative to gfx/.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

		// Each fixed atlas receives its image at a set offset and is loaded at once, so the atlas
		// must be at least as large as the image plus its offset.
		komplitTexture = new BitmapTextureAtlas(this.getTextureManager(), 335,
				37);
		komplitRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(komplitTexture, this,
						"berhasil.png", 0, 0);
		komplitTexture.load();

		semakTexture = new BitmapTextureAtlas(this.getTextureManager(), 176,
				120);
		semakRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				semakTexture, this, "semak.png", 1, 0);
		semakTexture.load();

		semak2Texture = new BitmapTextureAtlas(this.getTextureManager(), 176,
				120);
		semak2Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				semak2Texture, this, "kaktus.png", 1, 0);
		semak2Texture.load();

		matiTexture = new BitmapTextureAtlas(this.getTextureManager(), 125, 106);
		matiRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				matiTexture, this, "doglag_mati.png", 1, 0);
		matiTexture.load();

		// The 228 px wide atlas holds the three popups side by side at x 0, 76 and 152, so each
		// may be at most 76 px wide.
		plusTexture = new BitmapTextureAtlas(this.getTextureManager(), 228, 56);
		plus1Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				plusTexture, this, "+1.png", 0, 0);
		plus2Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				plusTexture, this, "+2.png", 76, 0);
		plus3Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				plusTexture, this, "+3.png", 152, 0);
		plusTexture.load();

		lanjutTexture = new BitmapTextureAtlas(this.getTextureManager(), 205,
				97);
		lanjutRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(lanjutTexture, this, "lanjut_game.png", 1, 0);
		lanjutTexture.load();

		ulangTexture = new BitmapTextureAtlas(this.getTextureManager(), 205, 97);
		ulangRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(ulangTexture, this, "ulang.png", 1, 0);
		ulangTexture.load();

		menuTexture = new BitmapTextureAtlas(this.getTextureManager(), 205, 97);
		menuRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				menuTexture, this, "menu2.png", 1, 0);
		menuTexture.load();

		kayuTexture = new BitmapTextureAtlas(this.getTextureManager(), 205, 97);
		kayuRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(kayuTexture, this, "kayu_waktu.png", 1, 0);
		kayuTexture.load();

		// Grass Background
		mGrassBackground = new RepeatingSpriteBackground(CAMERA_WIDTH,
				CAMERA_HEIGHT, this.getTextureManager(),
				AssetBitmapTextureAtlasSource
						.create(this.getAssets(), "gfx/background_grass.png"),
				this.getVertexBufferObjectManager());

		// Player
		doglagTextureAtlas = new BuildableBitmapTextureAtlas(
				this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
		// Splitting the image into 2 columns by 1 row gives the two frames that animate cycles
		// through.
		doglagRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(doglagTextureAtlas, this,
						"doglag2.png", 2, 1);

		// BlackPawn arguments are border spacing 0, source spacing 0 and 1 px of padding around
		// each image. If the build fails the error is logged and load is skipped.
		try {
			this.doglagTextureAtlas
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 0, 1));

			doglagTextureAtlas.load();
		} catch (final TextureAtlasBuilderException e) {
			Debug.e(e);
		}

		// balang
		balangTextureAtlas = new BuildableBitmapTextureAtlas(
				this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
		balangRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(balangTextureAtlas, this,
						"balang.png", 2, 1);

		try {
			this.balangTextureAtlas
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 0, 1));

			balangTextureAtlas.load();
		} catch (final TextureAtlasBuilderException e) {
			Debug.e(e);
		}

		// jangkrik
		jangkrikTextureAtlas = new BuildableBitmapTextureAtlas(
				this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
		jangkrikRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(jangkrikTextureAtlas, this,
						"jangkrik.png", 2, 1);

		try {
			this.jangkrikTextureAtlas
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 0, 1));

			jangkrikTextureAtlas.load();
		} catch (final TextureAtlasBuilderException e) {
			Debug.e(e);
		}
		// ulat
		ulatTextureAtlas = new BuildableBitmapTextureAtlas(
				this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
		ulatRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(ulatTextureAtlas, this,
						"ulat.png", 2, 1);

		try {
			this.ulatTextureAtlas
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 0, 1));

			ulatTextureAtlas.load();
		} catch (final TextureAtlasBuilderException e) {
			Debug.e(e);
		}
		// ular
		ularTextureAtlas = new BuildableBitmapTextureAtlas(
				this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
		ularRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(ularTextureAtlas, this, "ular.png",
						1, 2);

		try {
			this.ularTextureAtlas
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 0, 1));

			ularTextureAtlas.load();
		} catch (final TextureAtlasBuilderException e) {
			Debug.e(e);
		}
		// siap(selem)
		siapselemTextureAtlas = new BuildableBitmapTextureAtlas(
				this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
		siapselemRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(siapselemTextureAtlas, this,
						"siapselem2.png", 2, 1);

		try {
			this.siapselemTextureAtlas
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 0, 1));

			siapselemTextureAtlas.load();
		} catch (final TextureAtlasBuilderException e) {
			Debug.e(e);
		}
		
		// balangracun
		balangRTextureAtlas = new BuildableBitmapTextureAtlas(
				this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
		balangRRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(balangRTextureAtlas, this,
						"balang_racun.png", 2, 1);

		try {
			this.balangRTextureAtlas
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 0, 1));

			balangRTextureAtlas.load();
		} catch (final TextureAtlasBuilderException e) {
			Debug.e(e);
		}

		// SOUND
		SoundFactory.setAssetBasePath("mfx/");
		// Sounds are read from mfx/, the base path set just above.
		try {
			this.munch = SoundFactory.createSoundFromAsset(mEngine
					.getSoundManager(), this, "munch.ogg");
		} catch (final IOException e) {
			Debug.e(e);
		}

		try {
			this.ow = SoundFactory.createSoundFromAsset(mEngine
					.getSoundManager(), this, "ow.wav");
		} catch (final IOException e) {
			Debug.e(e);
		}
		try {
			this.drip = SoundFactory.createSoundFromAsset(mEngine
					.getSoundManager(), this, "drip.wav");
		} catch (final IOException e) {
			Debug.e(e);
		}
		try {
			this.berhasil = SoundFactory.createSoundFromAsset(mEngine
					.getSoundManager(), this, "tada.mp3");
		} catch (final IOException e) {
			Debug.e(e);
		}
		// FOnt
		FontFactory.setAssetBasePath("font/");

		// Each font is anti-aliased white, with its glyphs cached in its own texture: 200 x 200
		// for the two larger sizes, 500 x 500 for size 25.
		font = FontFactory.createFromAsset(this.getFontManager(), this
				.getTextureManager(), 200, 200, TextureOptions.BILINEAR,
				this.getAssets(), "font.ttf", 50, true, Color.WHITE);
		font.load();
		font2 = FontFactory.createFromAsset(this.getFontManager(), this
				.getTextureManager(), 200, 200, TextureOptions.BILINEAR,
				this.getAssets(), "font.ttf", 40, true, Color.WHITE);

		font2.load();
		
		font3 = FontFactory.createFromAsset(this.getFontManager(), this
				.getTextureManager(), 500, 500, TextureOptions.BILINEAR,
				this.getAssets(), "font.ttf", 25, true, Color.WHITE);

		font3.load();

		// siap
		siapTextureAtlas = new BuildableBitmapTextureAtlas(
				this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
		siapRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(siapTextureAtlas, this, "siap3.png",
						2, 1);

		try {
			this.siapTextureAtlas
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 0, 1));

			siapTextureAtlas.load();
		} catch (final TextureAtlasBuilderException e) {
			Debug.e(e);
		}

		// Both music tracks loop; tick is started only by the countdown, and bgMusic at the end of
		// onCreateScene.
		MusicFactory.setAssetBasePath("mfx/");
		try {
			this.bgMusic = MusicFactory.createMusicFromAsset(mEngine
					.getMusicManager(), this, "game1.mid");
			this.bgMusic.setLooping(true);

		} catch (final IOException e) {
			Debug.e(e);
		}
		try {
			this.tick = MusicFactory.createMusicFromAsset(mEngine
					.getMusicManager(), this, "tick.mp3");
			this.tick.setLooping(true);
		} catch (final IOException e) {
			Debug.e(e);
		}
	}

	/**
	 * Builds the round in order: physics and borders, hint text, cacti, first food, player, the
	 * six moving siap sprites, the timers that drive play, decorative bushes and the HUD, then
	 * applies the sound and vibration preferences. All timers are registered on mScene, so they
	 * stop while the pause menu is shown modally.
	 */
	@Override
	public Scene onCreateScene() {
		// 60 seconds on the clock and 30 points to pass, as in game 1's level 6.
		durasi = 60;
		batas_skor = 30;
		// Logs the frame rate to logcat.
		this.mEngine.registerUpdateHandler(new FPSLogger());
		mScene = new Scene();
		mScene.setBackground(this.mGrassBackground);
		// Physics enabled
		this.mPhysicsWorld = new FixedStepPhysicsWorld(30, new Vector2(0,
				0), false, 8, 1);
		// Registered on the scene, so the world steps only while the scene updates: 30 fixed steps
		// per second, no sleeping bodies, 8 velocity iterations and 1 position iteration.
		this.mScene.registerUpdateHandler(this.mPhysicsWorld);

		// Must follow the creation of mPhysicsWorld, because Borders adds bodies to it.
		Borders();

		// Decorative sprite near the bottom right, flipped to face left and animated at 1000 ms
		// per frame.
		AnimatedSprite siapselem = new AnimatedSprite(900, 450, this.siapselemRegion,
				this.getVertexBufferObjectManager());
		siapselem.animate(1000);
		siapselem.setScale(1.2f);

		siapselem.setFlippedHorizontal(true);
		mScene.attachChild(siapselem);

		petunjuk = new Text(430,10,font3,"JADILAH DOGLAGAN DAN",this.getVertexBufferObjectManager());
		mScene.attachChild(petunjuk);
		petunjuk2 = new Text(430,40,font3,"DAPATKAN MAKANAN SEBANYAK-BANYAKNYA !",this.getVertexBufferObjectManager());
		mScene.attachChild(petunjuk2);
		petunjuk3 = new Text(430,70,font3,"AWAS ADA BALANG RACUN !",this.getVertexBufferObjectManager());
		mScene.attachChild(petunjuk3);
		
		// Faded, shrunk copy of the mBalangR image shown beside the third hint line.
		balangIcon = new Sprite(770,55,balangRRegion,this.getVertexBufferObjectManager());
		balangIcon.setAlpha(0.5f);
		balangIcon.setScale(0.7f);
		mScene.attachChild(balangIcon);
		
		// One-shot 2 s timer that clears the hint text and icon.
		mScene.registerUpdateHandler(new TimerHandler(2f, new ITimerCallback() {                      
			
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				mScene.detachChild(balangIcon);
				mScene.detachChild(petunjuk);
				mScene.detachChild(petunjuk2);
				mScene.detachChild(petunjuk3);
				
			}
		}));

		
//semak (tertutup)
		tambahSemak2(200,110);
		// With the call above, this places the cacti at the four inner corners: (200,110),
		// (700,110), (200,350) and (700,350).
		tambahSemak3(700,110);
		tambahSemak4(200,350);
		tambahSemak5(700,350);


		// The first food is placed before the player; every later one comes from the 4 s timer or
		// from tambahSkor.
		tambahMakanan();
		tambahAyam();

		// Repeating 1 s countdown. Each tick shows durasi and then lowers it: tick 1 shows 60 and
		// leaves 59, and tick 60 shows 1 and leaves 0, which the 0.1 s check treats as time up.
		// From tick 55, when durasi drops to 5, every tick vibrates and calls tick.play.
		mScene.registerUpdateHandler(new TimerHandler(1f, true, new ITimerCallback() {                      
			
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				time.setText(String.valueOf(durasi));
				pTimerHandler.reset();
				durasi--;
				if(durasi <= 5){
					vibrator.vibrate(vibrate_value);
					tick.play();
				}
			}
		}));

		// siap
		
		siap = new AnimatedSprite(10, 10,this.siapRegion, this.getVertexBufferObjectManager());

		// 500 ms per frame and scale 0.85, the same for all six siap sprites.
		siap.animate(500);
		siap.setScale(0.85f);
		
		// MoveModifier takes the duration, then from/to x, then from/to y. This loop goes
		// clockwise round the rectangle (50,40)-(900,500): 8 s along the top, 4 s down, 8 s back
		// and 4 s up, 24 s per lap.
		MoveModifier moveright = new MoveModifier(8, 50,900 , 40, 40);
		MoveModifier movedown  = new MoveModifier(4,900, 900, 40,500);
		MoveModifier moveleft  = new MoveModifier(8,900, 50, 500, 500);
		MoveModifier moveup    = new MoveModifier(4,50, 50, 500,40);
		LoopEntityModifier yposmodifier = new LoopEntityModifier(new SequenceEntityModifier(moveright, movedown, moveleft, moveup));
		siap.registerEntityModifier(yposmodifier);
		mScene.attachChild(siap);
		
		
		siap6 = new AnimatedSprite(10, 10,this.siapRegion, this.getVertexBufferObjectManager());

		siap6.animate(500);
		siap6.setScale(0.85f);
		
		// Same rectangle as siap, but slower and uneven: 14 + 7 + 17 + 7 = 45 s per lap, so the
		// two sprites drift apart over time.
		MoveModifier moveright6 = new MoveModifier(14, 50,900 , 40, 40);
		MoveModifier movedown6  = new MoveModifier(7,900, 900, 40,500);
		MoveModifier moveleft6  = new MoveModifier(17,900, 50, 500, 500);
		MoveModifier moveup6    = new MoveModifier(7,50, 50, 500,40);
		LoopEntityModifier yposmodifier6 = new LoopEntityModifier(new SequenceEntityModifier(moveright6, movedown6, moveleft6, moveup6));
		siap6.registerEntityModifier(yposmodifier6);
		mScene.attachChild(siap6);
				
		//siap2
				
		siap2 = new AnimatedSprite(10, 10,this.siapRegion, this.getVertexBufferObjectManager());

		siap2.animate(500);
		siap2.setScale(0.85f);
		
		// Stays on y 30: 10 s right, 5 s still at x 900, 10 s left and 5 s still at x 50, a 30 s
		// cycle.
		MoveModifier moveright2 = new MoveModifier(10, 50,900 , 30, 30);
		MoveModifier movedown2  = new MoveModifier(5,900, 900, 30,30);
		MoveModifier moveleft2  = new MoveModifier(10,900, 50, 30,30);
		MoveModifier moveup2    = new MoveModifier(5,50, 50, 30,30);
		LoopEntityModifier yposmodifier2 = new LoopEntityModifier(new SequenceEntityModifier(moveright2, movedown2, moveleft2, moveup2));
		siap2.registerEntityModifier(yposmodifier2);
		mScene.attachChild(siap2);
		
//siap3
		
		siap3 = new AnimatedSprite(10, 10,this.siapRegion, this.getVertexBufferObjectManager());

		siap3.animate(500);
		siap3.setScale(0.85f);
		
		// Despite the names, this path is vertical at x 100: 8 s down from y 40 to 500, a 1 s
		// pause, 8 s back up and a 1 s pause, an 18 s cycle.
		MoveModifier moveright3 = new MoveModifier(8, 100,100 , 40, 500);
		MoveModifier movedown3  = new MoveModifier(1,100, 100, 500,500);
		MoveModifier moveleft3  = new MoveModifier(8,100, 100, 500,40);
		MoveModifier moveup3    = new MoveModifier(1,100, 100, 40,40);
		LoopEntityModifier yposmodifier3 = new LoopEntityModifier(new SequenceEntityModifier(moveright3, movedown3, moveleft3, moveup3));
		siap3.registerEntityModifier(yposmodifier3);
		mScene.attachChild(siap3);
		
//siap4
		
		siap4 = new AnimatedSprite(10, 10,this.siapRegion, this.getVertexBufferObjectManager());

		siap4.animate(500);
		siap4.setScale(0.85f);
		
		// Vertical at x 800: 9 s down, a 1 s pause, 9 s up and a 1 s pause, a 20 s cycle.
		MoveModifier moveright4 = new MoveModifier(9, 800,800 , 40, 500);
		MoveModifier movedown4  = new MoveModifier(1,800, 800, 500,500);
		MoveModifier moveleft4  = new MoveModifier(9,800, 800, 500,40);
		MoveModifier moveup4    = new MoveModifier(1,800, 800, 40,40);
		LoopEntityModifier yposmodifier4 = new LoopEntityModifier(new SequenceEntityModifier(moveright4, movedown4, moveleft4, moveup4));
		siap4.registerEntityModifier(yposmodifier4);
		mScene.attachChild(siap4);
				
//siap5
		
		siap5 = new AnimatedSprite(10, 10,this.siapRegion, this.getVertexBufferObjectManager());

		siap5.animate(500);
		siap5.setScale(0.85f);
		
		// Horizontal on y 450: 11 s right, a 1 s pause at x 900, 11 s left and a 3 s pause at x
		// 50, a 26 s cycle.
		MoveModifier moveright5 = new MoveModifier(11, 50,900 , 450, 450);
		MoveModifier movedown5  = new MoveModifier(1,900, 900, 450,450);
		MoveModifier moveleft5  = new MoveModifier(11,900, 50, 450,450);
		MoveModifier moveup5    = new MoveModifier(3,50, 50, 450,450);
		LoopEntityModifier yposmodifier5 = new LoopEntityModifier(new SequenceEntityModifier(moveright5, movedown5, moveleft5, moveup5));
		siap5.registerEntityModifier(yposmodifier5);
		mScene.attachChild(siap5);
		
		// Every 10 s this spawns mBalangR if none exists. Nothing in this class sets mBalangR back
		// to null, so only the first tick, at 10 s, spawns it.
		mScene.registerUpdateHandler(new TimerHandler(10, true, new ITimerCallback() {                      
			
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				// MUNCUL LAGI
				if (mBalangR == null) {
					
					BalangRacun();
				}
			}
		}));
		
		// Every 4 s, a balang still on screen (or, failing that, a jangkrik) is removed and a new
		// food is drawn, so those kinds stay on screen for at most one period; an ulat is left in
		// place. The engine lock keeps drawing from using the sprite while it is detached and
		// disposed.
		mScene.registerUpdateHandler(new TimerHandler(4f, true, new ITimerCallback() {                      
			
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				// MUNCUL LAGI
				if (mBalang != null) {
					final EngineLock engineLock = mEngine.getEngineLock();
					engineLock.lock();
					mScene.detachChild(mBalang);
					mBalang.dispose();
					mBalang = null;
					engineLock.unlock();

					tambahMakanan();

				} else if (mJangkrik != null) {
					// MUNCUL LAGI
					final EngineLock engineLock = mEngine.getEngineLock();
					engineLock.lock();
					mScene.detachChild(mJangkrik);
					mJangkrik.dispose();
					mJangkrik = null;
					engineLock.unlock();

					tambahMakanan();
				}
			}
		}));

		// Collision loop: all scoring and round-ending checks run here, ten times a second.
		mScene.registerUpdateHandler(new TimerHandler(0.1f, true, new ITimerCallback() {

			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				// Runs every 0.1 s and checks the countdown. durasi is lowered only by the 1 s
				// timer, so this sees 0 on several checks in a row until finish() takes effect.
				// The handler is removed on the first of those checks.
				if (durasi == 0){
					// The score is handed to upload before its activity starts.
					upload.getSkor(temp_skor);
					Intent i = new Intent(Level6.this, upload.class);
					startActivity(i);
					finish();
						
						// At or above batas_skor counts as a pass: with 30 needed, a score of 30
						// gives Gagal(false) and 29 gives Gagal(true).
						if (temp_skor >= batas_skor) {
							GameOver.Gagal(false);
						} else {
							GameOver.Gagal(true);
						}
						mScene.unregisterUpdateHandler(pTimerHandler);
						return;
				}//time out

				// Player overlap with food adds 3 for a balang, 2 for a jangkrik and 1 for an
				// ulat; tambahSkor also removes the food and schedules the next one.
				if (mAyam.collidesWith(mBalang)) {
					tambahSkor(3);
					munch.play();
					vibrator.vibrate(vibrate_value);
				}
				if (mAyam.collidesWith(mJangkrik)) {
					tambahSkor(2);
					munch.play();
					vibrator.vibrate(vibrate_value);
				}
				if (mAyam.collidesWith(mUlat)) {
					tambahSkor(1);
					munch.play();
					vibrator.vibrate(vibrate_value);
				}
				// Each siap sprite touching food calls tambahSkor with the negated value, which
				// removes that food and schedules the next one.
				if (siap.collidesWith(mUlat)) {
					tambahSkor(-1);
					munch.play();
					vibrator.vibrate(vibrate_value);
				}
				if (siap.collidesWith(mJangkrik)) {
					tambahSkor(-2);
					munch.play();
					vibrator.vibrate(vibrate_value);
				}
				if (siap.collidesWith(mBalang)) {
					tambahSkor(-3);
					munch.play();
					vibrator.vibrate(vibrate_value);
				}
				if (siap2.collidesWith(mUlat)) {
					tambahSkor(-1);
					munch.play();
					vibrator.vibrate(vibrate_value);
				}
				if (siap2.collidesWith(mJangkrik)) {
					tambahSkor(-2);
					munch.play();
					vibrator.vibrate(vibrate_value);
				}
				if (siap2.collidesWith(mBalang)) {
					tambahSkor(-3);
					munch.play();
					vibrator.vibrate(vibrate_value);
				}
				if (siap3.collidesWith(mUlat)) {
					tambahSkor(-1);
					munch.play();
					vibrator.vibrate(vibrate_value);
				}
				if (siap3.collidesWith(mJangkrik)) {
					tambahSkor(-2);
					munch.play();
					vibrator.vibrate(vibrate_value);
				}
				if (siap3.collidesWith(mBalang)) {
					tambahSkor(-3);
					munch.play();
					vibrator.vibrate(vibrate_value);
				}
				if (siap4.collidesWith(mUlat)) {
					tambahSkor(-1);
					munch.play();
					vibrator.vibrate(vibrate_value);
				}
				if (siap4.collidesWith(mJangkrik)) {
					tambahSkor(-2);
					munch.play();
					vibrator.vibrate(vibrate_value);
				}
				if (siap4.collidesWith(mBalang)) {
					tambahSkor(-3);
					munch.play();
					vibrator.vibrate(vibrate_value);
				}
				if (siap5.collidesWith(mUlat)) {
					tambahSkor(-1);
					munch.play();
					vibrator.vibrate(vibrate_value);
				}
				if (siap5.collidesWith(mJangkrik)) {
					tambahSkor(-2);
					munch.play();
					vibrator.vibrate(vibrate_value);
				}
				if (siap5.collidesWith(mBalang)) {
					tambahSkor(-3);
					munch.play();
					vibrator.vibrate(vibrate_value);
				}
				if (siap6.collidesWith(mUlat)) {
					tambahSkor(-1);
					munch.play();
					vibrator.vibrate(vibrate_value);
				}
				if (siap6.collidesWith(mJangkrik)) {
					tambahSkor(-2);
					munch.play();
					vibrator.vibrate(vibrate_value);
				}
				if (siap6.collidesWith(mBalang)) {
					tambahSkor(-3);
					munch.play();
					vibrator.vibrate(vibrate_value);
				}
				// Touching any of the four cactus sprites or the poisonous balang ends the round.
				// The handler is removed on the first pass through the body below.
				if (mAyam.collidesWith(semak1) || mAyam.collidesWith(semak2) || mAyam.collidesWith(semak3) ||mAyam.collidesWith(semak4)||mAyam.collidesWith(mBalangR))  {
					
					// In the loss branch the score is passed on, and GameOver is given the level
					// number and whether batas_skor was reached.
					upload.getSkor(temp_skor);
					GameOver.Level(6);
					if (temp_skor >= batas_skor) {
						GameOver.Gagal(false);
					} else {
						GameOver.Gagal(true);
					}
					
					
					// The death sprite starts where the player was, so the position is read before
					// the player is detached.
					final float x = mAyam.getX();
					final float y = mAyam.getY();

					// The mati null check makes the death sprite, sound and vibration happen once.
					if (mati == null) {
						mati(x, y);

						ow.play();
						// This 100 ms vibration is skipped when vibration is off, instead of
						// passing vibrate_value as the other calls do.
						if (vibrate_value !=0) {
							vibrator.vibrate(100);
						}
					}

					// Takes the player off the scene so it no longer shows.
					mScene.detachChild(mAyam);
					mScene.unregisterUpdateHandler(pTimerHandler);

					// A 2 s timer is registered once in the loss branch. It starts the next
					// activity when it fires.
					mScene.registerUpdateHandler(new TimerHandler(2f, new ITimerCallback() {                      

						@Override
						public void onTimePassed(final TimerHandler pTimerHandler) {
							Intent i = new Intent(Level6.this, upload.class);
							startActivity(i);
							finish();
						}
					}));

				}//lose

			}
		}));

		// Display Semak/rumput
		
		tambahSemak(-40, 550);
		// Twelve decorative bushes along y 550, 100 px apart from x -40 to 1060, so the row spills
		// past both screen edges; they have no bodies and take no part in the checks.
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
	
		// Time, Score, Kasi kayu
		Sprite kayu = new Sprite(0, -10, kayuRegion, this.getVertexBufferObjectManager());
		// Two wooden panels at the top left sit behind the timer and score texts, which are
		// attached after them so they draw on top.
		mScene.attachChild(kayu);
		Sprite kayu2 = new Sprite(210, -10, kayuRegion, this.getVertexBufferObjectManager());
		mScene.attachChild(kayu2);
		// Shows GO! until the first 1 s tick replaces it with the countdown.
		time = new Text(60, 10, font, "GO!",
				new TextOptions(HorizontalAlign.LEFT),
				this.getVertexBufferObjectManager());
		mScene.attachChild(time);
		// Starts at 00 and is refreshed 0.7 s after each tambahSkor call.
		skor = new Text(280, 20, font2, "00", new TextOptions(
				HorizontalAlign.LEFT), this.getVertexBufferObjectManager());

		mScene.attachChild(skor);

		SharedPreferences SP = PreferenceManager
				.getDefaultSharedPreferences(getBaseContext());
		// ow, munch, bgMusic, tick and drip follow the SOUND preference.
		cek_sound = SP.getBoolean("SOUND", true);
		// With sound on, tick and drip keep their default volume; with it off, all five are muted.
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
		}
		// Started in both cases; with sound off it plays at volume 0.
		bgMusic.play();

		// Read after the scene is built; the timers that use vibrate_value first fire only once
		// the scene is updating, after this method returns.
		SharedPreferences SP2 = PreferenceManager
				.getDefaultSharedPreferences(getBaseContext());
		cek_getar = SP2.getBoolean("GETAR", true);
		if (cek_getar) {
			vibrate_value = 100;
		} else {
			vibrate_value = 0;
		}

		return mScene;

	}
	
		

//end of onCreateScene
	private void levelKomplit() {

		// Shows the success banner centred: x is 512 minus half the region width and y is 300
		// minus half its height. It then slides toward y 150 over 2 s, but it is detached after
		// 1.5 s, before that move ends.
		komplit = new Sprite(0, 0, komplitRegion, this
				.getVertexBufferObjectManager());
		komplit.setScale(1.5f);
		komplit.setPosition(CAMERA_WIDTH / 2 - komplitRegion.getWidth() / 2,
				CAMERA_HEIGHT / 2 - komplitRegion.getHeight() / 2);
		komplit.registerEntityModifier(new MoveModifier(2, komplit.getX(),
				komplit.getX(), komplit.getY(), 150));
		mScene.attachChild(komplit);
		mScene.registerUpdateHandler(new TimerHandler(1.5f, new ITimerCallback() {

			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				mScene.detachChild(komplit);

			}
		}));

	}

// ================================ SEMAK ======================================
	private void tambahSemak(final int x, final int y) {// ---------batas--============================================

		// Decorative bush at (x, y), scaled to 0.75, with no physics body.
		final Sprite semak = new Sprite(x, y, semakRegion,
				this.getVertexBufferObjectManager());
		semak.setScale(0.75f);

		mScene.attachChild(semak);
	}

	/**
	 * Creates cactus semak1 at (x, y) with a static Box2D box. The connector copies the body's
	 * position and rotation to the sprite on each step, and because the body is static the sprite
	 * stays put.
	 */
	private void tambahSemak2(final int x, final int y) {// ---------batas--============================================

		semak1 = new Sprite(x, y, semak2Region,
				this.getVertexBufferObjectManager());
		semak1.setScale(0.75f);
		// Density 0.1, elasticity 0.5, friction 0.5.
		final FixtureDef objFixtureDef = PhysicsFactory.createFixtureDef(0.1f,
				0.5f, 0.5f);
		final Body objBody = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
				semak1, BodyType.StaticBody, objFixtureDef);

		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(semak1, objBody, true,
				true));

		mScene.attachChild(semak1);
	}

	/**
	 * Same as tambahSemak2, but fills semak2.
	 */
	private void tambahSemak3(final int x, final int y) {// ---------batas--============================================

		semak2 = new Sprite(x, y, semak2Region,
				this.getVertexBufferObjectManager());
		semak2.setScale(0.75f);
		final FixtureDef objFixtureDef = PhysicsFactory.createFixtureDef(0.1f,
				0.5f, 0.5f);
		final Body objBody = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
				semak2, BodyType.StaticBody, objFixtureDef);

		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(semak2, objBody, true,
				true));

		mScene.attachChild(semak2);
	}
	
	/**
	 * Same as tambahSemak2, but fills semak3.
	 */
	private void tambahSemak4(final int x, final int y) {// ---------batas--============================================

		semak3 = new Sprite(x, y, semak2Region,
				this.getVertexBufferObjectManager());
		semak3.setScale(0.75f);
		final FixtureDef objFixtureDef = PhysicsFactory.createFixtureDef(0.1f,
				0.5f, 0.5f);
		final Body objBody = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
				semak3, BodyType.StaticBody, objFixtureDef);

		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(semak3, objBody, true,
				true));

		mScene.attachChild(semak3);
	}
	
	/**
	 * Same as tambahSemak2, but fills semak4.
	 */
	private void tambahSemak5(final int x, final int y) {// ---------batas--============================================

		semak4 = new Sprite(x, y, semak2Region,
				this.getVertexBufferObjectManager());
		semak4.setScale(0.75f);
		final FixtureDef objFixtureDef = PhysicsFactory.createFixtureDef(0.1f,
				0.5f, 0.5f);
		final Body objBody = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
				semak4, BodyType.StaticBody, objFixtureDef);

		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(semak4, objBody, true,
				true));

		mScene.attachChild(semak4);
	}

	/**
	 * Creates the player at (400, 20). It has no physics body, so walls and cacti do not stop it;
	 * contact is found only by collidesWith in the 0.1 s timer.
	 */
	private void tambahAyam() {

		mAyam = new AnimatedSprite(400, 20, doglagRegion,
				this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {

				// Subtracting half the width and height centres the sprite on the finger: a touch
				// at (500, 300) on a sprite 150 wide and 100 high puts its top left at (425, 250).
				this.setPosition(pSceneTouchEvent.getX() - this.getWidth()
						/ 2, pSceneTouchEvent.getY() - this.getHeight() / 2);

				return true;
			}
		};

		mAyam.animate(1000);
		mAyam.setScale(0.85f);
		mScene.registerTouchArea(mAyam);
		// With binding on action down, later move events go to the sprite that got the down, so a
		// fast drag keeps moving it even if the finger outruns it.
		mScene.setTouchAreaBindingOnActionDownEnabled(true);

		mScene.attachChild(mAyam);

	}
	/**
	 * Spawns mBalangR, which flies in 1 s from (-100, 610), below the left edge, to a random spot
	 * with x 50..950 and y 50..550. It also overwrites opti with a fresh draw of 1..4, which Skor
	 * later reads.
	 */
	private void BalangRacun() {
		int minX = 50;
		
		Random r = new Random();
		// nextInt(901) gives 0..900, so x is 50..950; likewise nextInt(501) plus 50 gives y
		// 50..550.
		float x = r.nextInt(901) + minX;

		int minY = 50;


		float y = r.nextInt(501) + minY;
		int min = 1;

		opti = r.nextInt(4) + min;
		

		mBalangR = new AnimatedSprite(400+0, 100+0, balangRRegion,
				this.getVertexBufferObjectManager());

		mBalangR.animate(1000);
		mBalangR.setScale(0.75f);
		mBalangR.registerEntityModifier(new MoveModifier(1, -100+0, x, 610, y));
		
		mScene.attachChild(mBalangR);
		

	}

	/**
	 * Builds a sprite that crosses the screen left to right at a random y in 50..550, from x -200
	 * to 1200 over 7 s, flipped and scaled 1.5.
	 */
	private void ular() {
		int minY = 50;
		Random r = new Random();
		float y = r.nextInt(501) + minY;

		ular = new AnimatedSprite(400, 100, ularRegion,
				this.getVertexBufferObjectManager());

		ular.animate(200);
		ular.setFlippedHorizontal(true);
		ular.setScale(1.5f);
		ular.registerEntityModifier(new MoveModifier(7, -200, 1200, y, y));
		
		mScene.attachChild(ular);
	}
	

	/**
	 * Draws opti in 1..4 and spawns one food kind toward a random target with x 50..950 and y
	 * 50..550: 3 is a balang, 2 a jangkrik, 1 an ulat from the right and 4 an ulat from the left.
	 * Each gets a dynamic body whose connector has position and rotation updates off, so the
	 * entity modifier, not physics, moves the sprite.
	 */
	private void tambahMakanan() {

		int minX = 50;
		
		Random r = new Random();
		float x = r.nextInt(901) + minX;

		int minY = 50;

		float y = r.nextInt(501) + minY;
		
		int min = 1;
		opti = r.nextInt(4) + min;

		// The balang flies in 0.5 s from below the bottom left corner to the target.
		if (opti == 3) {
			// Balang ijo

			mBalang = new AnimatedSprite(-100, 610, balangRegion,
					this.getVertexBufferObjectManager());
			mBalang.setScale(0.75f);
			mBalang.registerEntityModifier(new MoveModifier(0.5f, -100, x, 610, y));
			mBalang.animate(1000);
			
			final FixtureDef balangFixtureDef = PhysicsFactory.createFixtureDef(
					1, 0.5f, 0.5f);
			mBalangBody = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					mBalang, BodyType.DynamicBody, balangFixtureDef);
			this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
					mBalang, mBalangBody, false, false));
			mScene.attachChild(mBalang);
			
			

		} else if (opti == 2) {
			// jangkrik

			mJangkrik = new AnimatedSprite(-100, 610, jangkrikRegion,
					this.getVertexBufferObjectManager());
			mJangkrik.setScale(0.75f);
			// Although built at x -100, the jangkrik starts its move at x 1124, past the right
			// edge, at y 610, and reaches the target in 0.5 s.
			mJangkrik.registerEntityModifier(new MoveModifier(0.5f, 1024+100,
					x, 610, y));
			mJangkrik.animate(1000);

			final FixtureDef jangkrikFixtureDef = PhysicsFactory
					.createFixtureDef(1, 0.5f, 0.5f);
			mBalangBody = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					mJangkrik, BodyType.DynamicBody, jangkrikFixtureDef);
			this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
					mJangkrik, mBalangBody, false, false));
			mScene.attachChild(mJangkrik);


		} else if (opti == 1) {
			// ULAT	

			mUlat = new AnimatedSprite(-100, 610, ulatRegion,
					this.getVertexBufferObjectManager());
			mUlat.setScale(0.75f);
			// The ulat crawls along its y from x 1000 to the target x over 30 s; the 4 s timer
			// never removes an ulat, so it stays until it is touched.
			mUlat.registerEntityModifier(new MoveModifier(30, 1000, x,
					y, y));
			mUlat.animate(800);

			final FixtureDef jangkrikFixtureDef = PhysicsFactory
					.createFixtureDef(1, 0.5f, 0.5f);
			mBalangBody = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					mUlat, BodyType.DynamicBody, jangkrikFixtureDef);
			this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
					mUlat, mBalangBody, false, false));
			mScene.attachChild(mUlat);

		} else {
			// ULAT ^_^

			mUlat = new AnimatedSprite(-100, 610, ulatRegion,
					this.getVertexBufferObjectManager());
			// This flipped variant enters from x -20 on the left, also over 30 s, scaled 0.85
			// instead of 0.75.
			mUlat.setFlippedHorizontal(true);
			mUlat.setScale(0.85f);
			mUlat.registerEntityModifier(new MoveModifier(30, -20, x, y, y));
			mUlat.animate(800);
			
			final FixtureDef jangkrikFixtureDef = PhysicsFactory
					.createFixtureDef(1, 0.5f, 0.5f);
			mBalangBody = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					mUlat, BodyType.DynamicBody, jangkrikFixtureDef);
			this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
					mUlat, mBalangBody, false, false));
			
			mScene.attachChild(mUlat);
			
			}

	}

	

	/**
	 * Shows a +3, +2 or +1 popup at (x, y), chosen by opti, which holds the last draw of
	 * tambahMakanan or BalangRacun; any value other than 3 or 2 gives +1. The popup rises 60 px in
	 * 1 s, then flies in 0.2 s to (230, -50), above the top edge near the score panel.
	 */
	private void Skor(final float x, final float y) {
		if (opti == 3) {
			
			plus = new Sprite(x, y, plus3Region, this.getVertexBufferObjectManager());

			final MoveModifier atas = new MoveModifier(1, x,x, y, y - 60);
			final MoveModifier hilang = new MoveModifier(0.2f, x,230 , y - 60,
					-50);

			final SequenceEntityModifier yposmodifier = new SequenceEntityModifier(
					atas, hilang);
			plus.registerEntityModifier(yposmodifier);
			mScene.attachChild(plus);

		} else if (opti == 2) {
			plus = new Sprite(x, y, plus2Region, this
					.getVertexBufferObjectManager());
			final MoveModifier atas = new MoveModifier(1, x,x, y, y - 60);
			final MoveModifier hilang = new MoveModifier(0.2f, x,230 , y - 60,
					-50);

			final SequenceEntityModifier yposmodifier = new SequenceEntityModifier(
					atas, hilang);
			plus.registerEntityModifier(yposmodifier);
			mScene.attachChild(plus);

		} else {
			plus = new Sprite(x, y, plus1Region, this
					.getVertexBufferObjectManager());
			final MoveModifier atas = new MoveModifier(1, x,x, y, y - 60);
			final MoveModifier hilang = new MoveModifier(0.2f, x,230 , y - 60,
					-50);

			final SequenceEntityModifier yposmodifier = new SequenceEntityModifier(
					atas, hilang);
			plus.registerEntityModifier(yposmodifier);
			mScene.attachChild(plus);
		}

	}

	// ===========================================EFEK====MATI=================
	private void mati(final float x, final float y) {
		// The death sprite drifts 200 px up over 2.5 s from the player's last position.
		mati = new Sprite(x, y, matiRegion, this.getVertexBufferObjectManager());

		mati.registerEntityModifier(new MoveModifier(2.5f, x, x, y, y - 200));
		mati.setScale(0.85f);
		mScene.attachChild(mati);
	}

	// ======================Addskor=====================

	int temp_skor;
	/**
	 * Seconds left: set to 60 in onCreateScene and lowered by the 1 s timer, and the 0.1 s timer
	 * ends the round when it reaches 0. temp_skor above holds the score and starts at 0.
	 */
	int durasi;
	/**
	 * Food kind 1..4, drawn by tambahMakanan and also by BalangRacun; Skor reads it to pick the
	 * popup image.
	 */
	int opti;

	// ===================Tambah Point lag=============================================

	private void tambahSkor(final int cek) {
		// A positive cek adds cek points, shows a popup at the player and removes the matching
		// food; a negative cek removes the same kind of food. Every call then schedules a new food
		// in 0.5 s and a score-text refresh in 0.7 s, so the next food appears before the label
		// changes.
		if (cek == 3) {
			Skor(mAyam.getX() + 40, mAyam.getY());
			temp_skor += 3;

			// The lock is held while the sprite is detached and disposed and the field is cleared,
			// so drawing does not use it mid-removal.
			final EngineLock engineLock = mEngine.getEngineLock();
			engineLock.lock();
			mScene.detachChild(mBalang);
			mBalang.dispose();
			mBalang = null;
			engineLock.unlock();

		} else if (cek == 2) {
			Skor(mAyam.getX() + 40, mAyam.getY());
			temp_skor += 2;

			final EngineLock engineLock = mEngine.getEngineLock();
			engineLock.lock();
			mScene.detachChild(mJangkrik);
			mJangkrik.dispose();
			mJangkrik = null;
			engineLock.unlock();

		} else if (cek == 1) {
			Skor(mAyam.getX() + 40, mAyam.getY());
			temp_skor++;

			final EngineLock engineLock = mEngine.getEngineLock();
			engineLock.lock();
			mScene.detachChild(mUlat);
			mUlat.dispose();
			mUlat = null;
			engineLock.unlock();

		} else if (cek == -1) {//====================================TABRAKK ULAT=======================================

			if (temp_skor > 0) {
				temp_skor++;
				temp_skor--;
			}

			final EngineLock engineLock = mEngine.getEngineLock();
			engineLock.lock();
			mScene.detachChild(mUlat);
			mUlat.dispose();
			mUlat = null;
			engineLock.unlock();

		}	
		
		else if (cek == -2) {//====================================TABRAKK JANGKRIK=======================================

			if (temp_skor > 1) {
				temp_skor++;
				temp_skor--;
			}

			final EngineLock engineLock = mEngine.getEngineLock();
			engineLock.lock();
			mScene.detachChild(mJangkrik);
			mJangkrik.dispose();
			mJangkrik = null;
			engineLock.unlock();

		}else if (cek == -3) {//====================================TABRAKK BALANG=======================================

			if (temp_skor > 2) {
				temp_skor++;
				temp_skor--;
			}

			final EngineLock engineLock = mEngine.getEngineLock();
			engineLock.lock();
			mScene.detachChild(mBalang);
			mBalang.dispose();
			mBalang = null;
			engineLock.unlock();

		}
		
		// temp_skor is read when this timer fires, so two quick hits show the combined total.
		mScene.registerUpdateHandler(new TimerHandler(0.7f, new ITimerCallback() {

			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				skor.setText(String.valueOf(temp_skor));

			}
		}));

		// The next food spawns 0.5 s after any pickup or removal.
		mScene.registerUpdateHandler(new TimerHandler(0.5f, new ITimerCallback() {

			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				tambahMakanan();
			}
		}));

		mScene.registerUpdateHandler(new TimerHandler(0.5f, new ITimerCallback() {

			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {

			}
		}));

	}

	// ==========DINDING========================================

	private void Borders() {
		// Four 2 px static walls just outside the view: bottom at y 630, top at y -30, left at x
		// -30 and right at x 1054. They have density 0, elasticity 0.5 and friction 0.5, and the
		// rectangles have no connectors, so they never move.
		final VertexBufferObjectManager vertexBufferObjectManager = this
				.getVertexBufferObjectManager();
		final Rectangle bottomOuter = new Rectangle(0, 630, 1024, 2,
				vertexBufferObjectManager);
		final Rectangle topOuter = new Rectangle(0, -30, 1024, 2,
				vertexBufferObjectManager);
		final Rectangle leftOuter = new Rectangle(-30, 0, 2, 600,
				vertexBufferObjectManager);
		final Rectangle rightOuter = new Rectangle(1054, 0, 2, 600,
				vertexBufferObjectManager);

		final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0.5f, 0.5f);
		PhysicsFactory.createBoxBody(this.mPhysicsWorld, bottomOuter,
				BodyType.StaticBody, wallFixtureDef);
		PhysicsFactory.createBoxBody(this.mPhysicsWorld, topOuter,
				BodyType.StaticBody, wallFixtureDef);
		PhysicsFactory.createBoxBody(this.mPhysicsWorld, leftOuter,
				BodyType.StaticBody, wallFixtureDef);
		PhysicsFactory.createBoxBody(this.mPhysicsWorld, rightOuter,
				BodyType.StaticBody, wallFixtureDef);

		mScene.attachChild(bottomOuter);
		mScene.attachChild(topOuter);
		mScene.attachChild(leftOuter);
		mScene.attachChild(rightOuter);

	}

	// =============MENUUSII================

	@Override
	public synchronized void onPauseGame() {
		// Music is paused after the engine pauses; tick is paused here too, but onResumeGame
		// resumes only bgMusic.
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
		// Only bgMusic is resumed; tick starts again when the countdown next calls play.
		if (this.bgMusic != null && !this.bgMusic.isPlaying()) {
			this.bgMusic.resume();
		}
	}

	@Override
	public void onPause() {
		// The ad pauses before the activity does and resumes after it in onResume.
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
		// The ad is destroyed before the activity's own teardown.
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	/**
	 * Back toggles the pause menu: if a child scene is open it is closed, otherwise a new menu is
	 * built and shown. setChildScene(menu, false, true, true) keeps the game drawn but stops its
	 * updates and touches, so the timers and countdown pause while the menu is open.
	 */
	@Override
	public void onBackPressed() {
		if (mScene.hasChildScene()) {
			// Close scene
			menuScene.back();
		} else {
			this.createMenuScene();

			mScene.setChildScene(menuScene, false, true, true);
		}
	}

	// =======MenuScene===================
	protected void createMenuScene() {

		// Three items, for continue, restart and main menu, each scaling to 1.1 when selected.
		// Positions are set after buildAnimations, so they override its layout and stack the items
		// at x 830, y -5, 80 and 167. With the background disabled, the game shows behind the
		// menu.
		menuScene = new MenuScene(mCamera);
		

		final IMenuItem lanjutMenuItem = new ScaleMenuItemDecorator(
				new SpriteMenuItem(LANJUT, lanjutRegion,
						this.getVertexBufferObjectManager()), 1.1f, 1);

		menuScene.addMenuItem(lanjutMenuItem);

		final IMenuItem ulangMenuItem = new ScaleMenuItemDecorator(
				new SpriteMenuItem(ULANG, ulangRegion,
						this.getVertexBufferObjectManager()), 1.1f, 1);
		menuScene.addMenuItem(ulangMenuItem);

		final IMenuItem menuMenuItem = new ScaleMenuItemDecorator(
				new SpriteMenuItem(MENU, menuRegion,
						this.getVertexBufferObjectManager()), 1.1f, 1);


		menuScene.addMenuItem(menuMenuItem);

		menuScene.buildAnimations();

		menuScene.setBackgroundEnabled(false);

		// This activity handles the clicks in onMenuItemClicked.
		menuScene.setOnMenuItemClickListener(this);

		lanjutMenuItem.setPosition(830, -5);
		ulangMenuItem.setPosition(830, 80);
		menuMenuItem.setPosition(830, 167);
	}

	/**
	 * Each choice first plays drip and vibrates. LANJUT closes the menu; ULANG starts a fresh
	 * Level6 and finishes this one, so every field starts over; MENU goes to MenuUtama. Returns
	 * true for these IDs and false for any other.
	 */
	@Override
	public boolean onMenuItemClicked(final MenuScene pMenuScene, final IMenuItem pMenuItem,
			final float pMenuItemLocalX, final float pMenuItemLocalY) {
		switch (pMenuItem.getID()) {

		case LANJUT:

			drip.play();
			vibrator.vibrate(vibrate_value);
			menuScene.back();

			return true;

		case ULANG:
			
			drip.play();
			vibrator.vibrate(vibrate_value);
			Intent ulang = new Intent(Level6.this, Level6.class);
			startActivity(ulang);
			finish();

			return true;

		case MENU:

			drip.play();
			vibrator.vibrate(vibrate_value);
			Intent menu = new Intent(Level6.this, MenuUtama.class);
			startActivity(menu);
			finish();

			return true;


		default:
			return false;
		}
	}

	// ======================SAVE============
	private void saveBoolean(final String key, final boolean value) {
		// Writes one boolean to the default preferences, the same store onCreateScene reads SOUND
		// and GETAR from; commit writes it synchronously.
		SharedPreferences sp = PreferenceManager
		.getDefaultSharedPreferences(this);
		SharedPreferences.Editor edit = sp.edit();
		edit.putBoolean(key, value);
		edit.commit();
	}

}
