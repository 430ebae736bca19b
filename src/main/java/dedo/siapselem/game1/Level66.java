/*
 * Runs one timed level of a top-down Android game on AndEngine with Box2D physics: a
 * joystick-driven player sprite collects randomly spawned food, six enemy sprites loop along fixed
 * paths and take food away, and contact with four static obstacles or a hazard spawned by a timer
 * ends the run. The SimpleBaseGameActivity lifecycle calls onCreateEngineOptions, then
 * onCreateResources, then onCreateScene, so every texture, sound and font exists before the scene
 * uses it. Several repeating TimerHandlers and tambahSkor share and change the same fields:
 * temp_skor, durasi and the food references mBalang, mJangkrik and mUlat. When durasi reaches
 * zero, or the player touches a hazard, the score and level go to GameOver's static methods and
 * that activity starts; reaching batas_skor also stores a flag in the default SharedPreferences.
 * Pressing back opens a menu that resumes play, restarts this level or goes to LevelGame1, and an
 * ad banner is laid over the bottom of the render surface.
 */
package dedo.siapselem.game1;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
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

import javax.microedition.khronos.opengles.GL10;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine.EngineLock;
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
 * Implements the menu click listener so the pause menu built in createMenuScene sends its choices
 * to onMenuItemClicked on this activity.
 */
public class Level66 extends SimpleBaseGameActivity implements MenuScene.IOnMenuItemClickListener
{
	/**
	 * Plain atlases, each holding one or more regions that onCreateResources places at fixed pixel
	 * offsets from gfx/ assets.
	 */
	private BitmapTextureAtlas matiTexture,komplitTexture,semakTexture,semak2Texture,menuTexture,lanjutTexture,ulangTexture,plusTexture,mOnScreenControlTexture,kayuTexture;
	/**
	 * Buildable atlases, each packed by a BlackPawnTextureAtlasBuilder around a single tiled
	 * animation strip.
	 */
	private BuildableBitmapTextureAtlas doglagTextureAtlas,siapTextureAtlas,balangTextureAtlas,jangkrikTextureAtlas,balangRTextureAtlas,ulatTextureAtlas,ularTextureAtlas,siapselemTextureAtlas;
	private TextureRegion plus3Region,matiRegion,komplitRegion,semakRegion,semak2Region,ulangRegion,plus2Region,lanjutRegion,menuRegion,plus1Region,mOnScreenControlBaseTextureRegion,mOnScreenControlKnobTextureRegion,kayuRegion;
	private TiledTextureRegion balangRRegion,balangRegion,doglagRegion,siapRegion,jangkrikRegion,ulatRegion,ularRegion,siapselemRegion;
	private Scene mScene;
	private RepeatingSpriteBackground mGrassBackground;
	private Font font,font2,font3;
	/**
	 * temp_skor is the running score and durasi the seconds left, counted down by the one-second
	 * timer; batas_skor is the target; opti is the last random pick written by tambahMakanan or
	 * BalangRacun and read by Skor to choose a badge; vibrate_value is 100 or 0 milliseconds,
	 * taken from the GETAR preference.
	 */
	private int temp_skor,opti,durasi,batas_skor,vibrate_value;
	/**
	 * mAyam is the player sprite; siap to siap6 are the looping enemies; mBalang, mJangkrik and
	 * mUlat hold the current food of each kind and are set to null when that item is removed;
	 * mBalangR is the hazard.
	 */
	private AnimatedSprite mAyam,mBalang,mJangkrik,siap,siap2,siap3,siap4,siap5,siap6,mBalangR,ular,mUlat;
	private Text skor,time,batas;
	/**
	 * mAyamBody receives the joystick velocity; mBalangBody is overwritten with the body of
	 * whichever food item was spawned most recently, whatever its kind.
	 */
	private Body mAyamBody,mBalangBody;
	private Music bgMusic,tick;
	private Camera mCamera;
	private PhysicsWorld mPhysicsWorld;
	private Sound munch,ow,drip,berhasil;
	protected MenuScene menuScene;
	private Vibrator v;
	private boolean cek_getar,cek_sound;
	private AdView adView;
	/**
	 * mati and komplit also work as once-only guards, because the 0.1 s timer acts only while they
	 * are still null.
	 */
	private Sprite mati,komplit,option,plus,semak1,semak2,semak3,semak4;
	private HUD hud;

	/**
	 * IDs given to the SpriteMenuItems and switched on in onMenuItemClicked.
	 */
	protected static final int LANJUT = 1 ;
	protected static final int ULANG = 2 ;
	protected static final int TUTORIAL = 3 ;
	protected static final int MENU = 4 ;
	protected static final int KELUAR = 5;

	@Override
	protected void onSetContentView() 
	{
		// The renderer is bound to the engine before the view goes into the layout, so the surface
		// draws engine frames as soon as it is attached.
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		this.mRenderSurfaceView.setRenderer(this.mEngine, this);

		// Create the layout for our Ad and SurfaceView.
		FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams(createSurfaceViewLayoutParams());
		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

		// The test-device entry marks requests from the emulator as test traffic.
		AdRequest adrequest = new AdRequest.Builder()
		.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
		.build();

		// The ad request starts before the view is attached; loading runs in the background and
		// does not hold up layout.
		adView.loadAd(adrequest);
		final FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

		// Create the layout that holds the SurfaceView and the Ad.
		final FrameLayout frameLayout = new FrameLayout(this);
		// The outer layout fills the window, and the surface view inside it uses the layout params
		// the engine computes for the resolution policy.
		final FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);

		// Add the SurfaceView and our Ad.
		frameLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);
		// FrameLayout draws its children in the order they are added, so the banner, added second,
		// appears over the bottom centre of the game surface.
		frameLayout.addView(this.adView, adViewLayoutParams);

		// Set the Layout to be used by this Activity.
		this.setContentView(frameLayout, frameLayoutLayoutParams);
	}

	/**
	 * Logical scene size; every coordinate in this class is in these units, and
	 * FillResolutionPolicy stretches them to the device screen.
	 */
	private static final int CAMERA_WIDTH = 1024;
	private static final int CAMERA_HEIGHT = 600;

	@Override
	public EngineOptions onCreateEngineOptions()
	{
		// The Vibrator is fetched in the first engine callback so the timers and menu handlers
		// created later can use it.
		v=(Vibrator) getSystemService(VIBRATOR_SERVICE);
		mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// true requests fullscreen; LANDSCAPE_SENSOR allows either landscape direction.
		final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_SENSOR, new FillResolutionPolicy(), this.mCamera);
		engineOptions.getAudioOptions().setNeedsSound(true);
		// Multi-touch is enabled.
		engineOptions.getTouchOptions().setNeedsMultiTouch(true);
		engineOptions.getAudioOptions().setNeedsMusic(true);
		return engineOptions;
	}

	/**
	 * Every atlas must be large enough for the images placed in it at the given offsets, so
	 * changing an image size can also require changing the atlas size here.
	 */
	@Override
	public void onCreateResources() 
	{
		// This base path is put in front of every asset name passed to the region factory after
		// this line.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		komplitTexture = new BitmapTextureAtlas(this.getTextureManager(), 335, 37);
		komplitRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.komplitTexture, this, "berhasil.png", 0, 0);
		komplitTexture.load();

		semakTexture = new BitmapTextureAtlas(this.getTextureManager(), 176, 120);
		semakRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.semakTexture, this, "semak.png", 1, 0);
		semakTexture.load();

		semak2Texture = new BitmapTextureAtlas(this.getTextureManager(), 176, 120);
		semak2Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.semak2Texture, this, "kaktus.png", 1, 0);
		semak2Texture.load();

		this.mOnScreenControlTexture = new BitmapTextureAtlas(this.getTextureManager(), 361, 180, TextureOptions.BILINEAR);
		this.mOnScreenControlBaseTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mOnScreenControlTexture, this, "onscreen_control_base.png", 1, 0);
		// The knob starts at x=181, just right of the base region that starts at x=1, inside a
		// 361-pixel-wide atlas, so the two regions do not overlap.
		this.mOnScreenControlKnobTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mOnScreenControlTexture, this, "onscreen_control_knob.png", 181, 0);
		this.mOnScreenControlTexture.load();

		matiTexture = new BitmapTextureAtlas(this.getTextureManager(), 125, 106);
		matiRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.matiTexture, this, "doglag_mati.png", 1, 0);
		matiTexture.load();

		plusTexture = new BitmapTextureAtlas(this.getTextureManager(), 228, 56);
		// The three score badges share one 228-pixel-wide atlas at x=0, 76 and 152, which gives
		// each one 76 pixels of width.
		plus1Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.plusTexture, this, "+1.png", 0, 0);
		plus2Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.plusTexture, this, "+2.png", 76, 0);
		plus3Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.plusTexture, this, "+3.png", 152, 0);
		plusTexture.load();

		lanjutTexture  = new BitmapTextureAtlas(this.getTextureManager(), 205, 97);
		lanjutRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.lanjutTexture, this, "lanjut_game.png", 1, 0);
		lanjutTexture.load();

		ulangTexture  = new BitmapTextureAtlas(this.getTextureManager(), 205, 97);
		ulangRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.ulangTexture, this, "ulang.png", 1, 0);
		ulangTexture.load();

		menuTexture  = new BitmapTextureAtlas(this.getTextureManager(), 205, 97);
		menuRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.menuTexture, this, "menu.png", 1, 0);
		menuTexture.load();

		kayuTexture  = new BitmapTextureAtlas(this.getTextureManager(), 205, 97);
		kayuRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.kayuTexture, this, "kayu_waktu.png", 1, 0);
		kayuTexture.load();

		// The repeating background tiles the grass image across the 1024x600 camera area.
		this.mGrassBackground = new RepeatingSpriteBackground(CAMERA_WIDTH, CAMERA_HEIGHT, this.getTextureManager(), AssetBitmapTextureAtlasSource.create(this.getAssets(), "gfx/background_grass.png"), this.getVertexBufferObjectManager());

		this.doglagTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
		// A 2x1 tile grid splits the image into two frames, which animate() later cycles through.
		this.doglagRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.doglagTextureAtlas, this,"doglag2.png", 2, 1);
		try 
		{
			// build() has to run before load(); the arguments mean no atlas border, no spacing
			// between sources and one pixel of padding. If packing fails, the error is only logged
			// and the atlas is not loaded.
			this.doglagTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.doglagTextureAtlas.load();
		} 
		catch (final TextureAtlasBuilderException e) 
		{
			Debug.e(e);
		}

		this.balangTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
		this.balangRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.balangTextureAtlas, this, "balang.png", 2, 1);
		try 
		{
			this.balangTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.balangTextureAtlas.load();
		} 
		catch (final TextureAtlasBuilderException e) 
		{
			Debug.e(e);
		}

		this.jangkrikTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
		this.jangkrikRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.jangkrikTextureAtlas, this, "jangkrik.png", 2, 1);
		try 
		{
			this.jangkrikTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.jangkrikTextureAtlas.load();
		} 
		catch (final TextureAtlasBuilderException e) 
		{
			Debug.e(e);
		}

		this.ulatTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
		this.ulatRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.ulatTextureAtlas, this, "ulat.png", 2, 1);
		try 
		{
			this.ulatTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.ulatTextureAtlas.load();
		} 
		catch (final TextureAtlasBuilderException e) 
		{
			Debug.e(e);
		}

		this.ularTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
		// This strip is cut as 1 column by 2 rows, unlike the other animations, which are 2
		// columns by 1 row.
		this.ularRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.ularTextureAtlas, this, "ular.png", 1, 2);
		try 
		{
			this.ularTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.ularTextureAtlas.load();
		} 
		catch (final TextureAtlasBuilderException e) 
		{
			Debug.e(e);
		}

		this.siapselemTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
		this.siapselemRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.siapselemTextureAtlas, this, "siapselem2.png", 2, 1);
		try 
		{
			this.siapselemTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.siapselemTextureAtlas.load();
		} 
		catch (final TextureAtlasBuilderException e) 
		{
			Debug.e(e);
		}

		this.balangRTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
		this.balangRRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.balangRTextureAtlas, this, "balang_racun.png", 2, 1);
		try 
		{
			this.balangRTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.balangRTextureAtlas.load();
		} 
		catch (final TextureAtlasBuilderException e) 
		{
			Debug.e(e);
		}

		// A failed sound load only logs the error and leaves the field null; onCreateScene and the
		// timers use these fields without null checks, so each asset must be present.
		SoundFactory.setAssetBasePath("mfx/");
		try {
			this.munch = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "munch.ogg");
		} catch (final IOException e) {
			Debug.e(e);
		}

		try {
			this.ow = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "ow.wav");
		} catch (final IOException e) {
			Debug.e(e);
		}

		try {
			this.drip = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "drip.wav");
		} catch (final IOException e) {
			Debug.e(e);
		}

		try {
			this.berhasil = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "tada.mp3");
		} catch (final IOException e) {
			Debug.e(e);
		}

		FontFactory.setAssetBasePath("font/");
		// Three sizes from the same TTF: 50 for the timer, 40 for the score and level label, and
		// 25 for the instruction lines.
		font = FontFactory.createFromAsset(this.getFontManager(), this.getTextureManager(), 200, 200, TextureOptions.BILINEAR, this.getAssets(), "font.ttf", 50, true, Color.WHITE);
		font.load();
		font2 = FontFactory.createFromAsset(this.getFontManager(), this.getTextureManager(), 200, 200, TextureOptions.BILINEAR, this.getAssets(), "font.ttf", 40, true, Color.WHITE);
		font2.load();
		font3 = FontFactory.createFromAsset(this.getFontManager(), this.getTextureManager(), 500, 500, TextureOptions.BILINEAR, this.getAssets(), "font.ttf", 25, true, Color.WHITE);
		font3.load();

		this.siapTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
		this.siapRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.siapTextureAtlas, this, "siap3.png", 2, 1);
		try 
		{
			this.siapTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.siapTextureAtlas.load();
		} 
		catch (final TextureAtlasBuilderException e) 
		{
			Debug.e(e);
		}

		MusicFactory.setAssetBasePath("mfx/");
		try {
			this.bgMusic = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), this, "game1.mid");
			// The background track loops and is started at the end of onCreateScene.
			bgMusic.setLooping(true);
		} catch (final IOException e) {
			Debug.e(e);
		}
		try {
			this.tick = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), this, "tick.mp3");
			// tick also loops, so once the countdown timer starts it in the last seconds it keeps
			// playing until it is paused.
			tick.setLooping(true);
		} catch (final IOException e) {
			Debug.e(e);
		}
	}

	/**
	 * Builds the whole level and registers all game-loop timers. The order matters: Borders needs
	 * mPhysicsWorld, the 0.1 s check reads semak1 to semak4 and mAyam, the joystick needs
	 * mAyamBody, and the time and skor texts are created at the end, which works because the first
	 * timer fires no earlier than 0.1 s later.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public Scene onCreateScene()
	{
		// A 60-second round with a target of 30 points.
		durasi=60;
		batas_skor=30;
		this.mEngine.registerUpdateHandler(new FPSLogger());
		this.mScene = new Scene();
		this.mScene.setBackground(this.mGrassBackground);
		// Runs 30 fixed physics steps per second with zero gravity for a top-down view, bodies
		// that are not allowed to sleep, 8 velocity iterations and 1 position iteration.
		mPhysicsWorld =new FixedStepPhysicsWorld(30, new Vector2(0, 0), false, 8, 1);
		this.mScene.registerUpdateHandler(this.mPhysicsWorld);

		Borders();

		// Decorative animated sprite with no physics body, mirrored and scaled in the top-right
		// corner.
		AnimatedSprite siapselem = new AnimatedSprite(900, 450, this.siapselemRegion, this.getVertexBufferObjectManager());	
		siapselem.animate(1000);
		siapselem.setScale(1.2f);
		siapselem.setFlippedHorizontal(true);
		mScene.attachChild(siapselem);

		Text petunjuk = new Text(430, 10, font3, "JADILAH DOGLAGAN DAN", this.getVertexBufferObjectManager());
		mScene.attachChild(petunjuk);
		Text petunjuk2 = new Text(430, 40, font3, "DAPATKAN MAKANAN SEBANYAK-BANYAKNYA !", this.getVertexBufferObjectManager());
		mScene.attachChild(petunjuk2);
		Text petunjuk3 = new Text(430, 70, font3, "AWAS ADA BALANG RACUN !", this.getVertexBufferObjectManager());
		mScene.attachChild(petunjuk3);

		// A half-transparent, scaled preview of the hazard image beside the warning text.
		Sprite b=new Sprite(770,55,this.balangRRegion,this.getVertexBufferObjectManager());
		b.setAlpha(0.5f);
		b.setScale(0.7f);
		mScene.attachChild(b);

		Text lv = new Text(30, 530, font2, "LEVEL 6", this.getVertexBufferObjectManager());
		mScene.attachChild(lv);

		// These calls set semak1 to semak4, which the 0.1 s collision check reads, so they must
		// run before that timer first fires.
		tambahSemak2(400,110);tambahSemak3(400,185);tambahSemak4(400,260);tambahSemak5(400,335);
		// Places the first food item before any timer starts.
		tambahMakanan();

		// createAyam must run before initOnScreenControls, because the joystick listener
		// dereferences mAyamBody.
		createAyam();
		initOnScreenControls();

		// Each second the current durasi is shown and then decreased. Trace: at 1 s it shows 60
		// and leaves 59, at 55 s it shows 6 and leaves 5, and from then on each tick vibrates and
		// plays tick; at 60 s durasi becomes 0, and the 0.1 s timer ends the round.
		mScene.registerUpdateHandler(new TimerHandler(1f, true, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) 
			{
				time.setText(String.valueOf(durasi));

				pTimerHandler.reset();
				durasi--;
				if(durasi<=5)
				{
					v.vibrate(vibrate_value);
					tick.play();
				}
			}
		}));

		/*------------------------------------------------------MUSUH------------------------------------------------------- */

		siap = new AnimatedSprite(10, 10, this.siapRegion, this.getVertexBufferObjectManager());
		// animate(500) shows each of the two frames for 500 ms.
		siap.animate(500);
		siap.setScale(0.85f);

		// MoveModifier takes duration, fromX, toX, fromY and toY. These four legs trace a
		// clockwise rectangle with x from 50 to 900 and y from 40 to 500, taking 8+4+8+4 = 24 s
		// per lap.
		MoveModifier moveright = new MoveModifier(8, 50, 900,40,40);
		MoveModifier movedown = new MoveModifier(4, 900,900, 40, 500);
		MoveModifier moveleft = new MoveModifier(8, 900,50,500,500);
		MoveModifier moveup = new MoveModifier(4, 50,50,500,40);
		// LoopEntityModifier with no count repeats the sequence for as long as the sprite lives.
		LoopEntityModifier yposmodifier = new LoopEntityModifier(new SequenceEntityModifier(moveright,movedown,moveleft,moveup));
		siap.registerEntityModifier(yposmodifier);
		mScene.attachChild(siap);

		/*------------------------------------------------------MUSUH------------------------------------------------------- */

		siap6 = new AnimatedSprite(10, 10, this.siapRegion, this.getVertexBufferObjectManager());
		siap6.animate(500);
		siap6.setScale(0.85f);

		// The same rectangle as siap but taking 14+7+17+7 = 45 s per lap, so the two enemies drift
		// apart over time.
		MoveModifier moveright6 = new MoveModifier(14, 50, 900,40,40);
		MoveModifier movedown6 = new MoveModifier(7, 900,900, 40, 500);
		MoveModifier moveleft6 = new MoveModifier(17, 900,50,500,500);
		MoveModifier moveup6 = new MoveModifier(7, 50,50,500,40);
		LoopEntityModifier yposmodifier6 = new LoopEntityModifier(new SequenceEntityModifier(moveright6,movedown6,moveleft6,moveup6));
		siap6.registerEntityModifier(yposmodifier6);
		mScene.attachChild(siap6);

		/*------------------------------------------------------MUSUH------------------------------------------------------- */

		siap2 = new AnimatedSprite(10, 10, this.siapRegion, this.getVertexBufferObjectManager());
		siap2.animate(500);
		siap2.setScale(0.85f);

		// y stays at 30 in every leg, so this enemy moves back and forth along the top edge, and
		// the vertical legs act as 5-second pauses at each end.
		MoveModifier moveright2 = new MoveModifier(10, 50, 900,30,30);
		MoveModifier movedown2 = new MoveModifier(5, 900,900, 30, 30);
		MoveModifier moveleft2 = new MoveModifier(10, 900,50,30,30);
		MoveModifier moveup2 = new MoveModifier(5, 50,50,30,30);
		LoopEntityModifier yposmodifier2 = new LoopEntityModifier(new SequenceEntityModifier(moveright2,movedown2,moveleft2,moveup2));
		siap2.registerEntityModifier(yposmodifier2);
		mScene.attachChild(siap2);

		/*------------------------------------------------------MUSUH------------------------------------------------------- */

		siap3 = new AnimatedSprite(10, 10, this.siapRegion, this.getVertexBufferObjectManager());
		siap3.animate(500);
		siap3.setScale(0.85f);

		// x stays at 100, so this enemy runs up and down the left side, taking 8 s each way with a
		// 1 s pause at each end.
		MoveModifier moveright3 = new MoveModifier(8, 100, 100,40,500);
		MoveModifier movedown3 = new MoveModifier(1, 100,100, 500, 500);
		MoveModifier moveleft3 = new MoveModifier(8, 100,100,500,40);
		MoveModifier moveup3 = new MoveModifier(1, 100,100,40,40);
		LoopEntityModifier yposmodifier3 = new LoopEntityModifier(new SequenceEntityModifier(moveright3,movedown3,moveleft3,moveup3));
		siap3.registerEntityModifier(yposmodifier3);
		mScene.attachChild(siap3);

		/*------------------------------------------------------MUSUH------------------------------------------------------- */

		siap4 = new AnimatedSprite(10, 10, this.siapRegion, this.getVertexBufferObjectManager());
		siap4.animate(500);
		siap4.setScale(0.85f);

		// The same vertical patrol at x=800, with 9-second legs.
		MoveModifier moveright4 = new MoveModifier(9, 800, 800,40,500);
		MoveModifier movedown4 = new MoveModifier(1, 800,800, 500, 500);
		MoveModifier moveleft4 = new MoveModifier(9, 800,800,500,40);
		MoveModifier moveup4 = new MoveModifier(1, 800,800,40,40);
		LoopEntityModifier yposmodifier4 = new LoopEntityModifier(new SequenceEntityModifier(moveright4,movedown4,moveleft4,moveup4));
		siap4.registerEntityModifier(yposmodifier4);
		mScene.attachChild(siap4);

		/*------------------------------------------------------MUSUH------------------------------------------------------- */

		siap5 = new AnimatedSprite(10, 10, this.siapRegion, this.getVertexBufferObjectManager());
		siap5.animate(500);
		siap5.setScale(0.85f);

		// A horizontal patrol along y=450 that pauses 1 s at the right end and 3 s at the left
		// end.
		MoveModifier moveright5 = new MoveModifier(11, 50, 900,450,450);
		MoveModifier movedown5 = new MoveModifier(1, 900,900, 450, 450);
		MoveModifier moveleft5 = new MoveModifier(11, 900,50,450,450);
		MoveModifier moveup5 = new MoveModifier(3, 50,50,450,450);
		LoopEntityModifier yposmodifier5 = new LoopEntityModifier(new SequenceEntityModifier(moveright5,movedown5,moveleft5,moveup5));
		siap5.registerEntityModifier(yposmodifier5);
		mScene.attachChild(siap5);

		/*------------------------------------------------------MUSUH------------------------------------------------------- */

		mScene.registerUpdateHandler(new TimerHandler(10f, true, new ITimerCallback() 
		{
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) 
			{

				if(mBalangR==null)
				{
					BalangRacun();
				}
			}
		}));

		// Replace uneaten food every few seconds.
		mScene.registerUpdateHandler(new TimerHandler(4f, true, new ITimerCallback() 
		{
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) 
			{

				// Only one item is replaced per firing, mBalang first; mUlat is not handled here
				// and stays until it is eaten.
				if(mBalang!=null)
				{
					// The engine lock is held around detach and dispose, the same pattern
					// tambahSkor uses, so the scene is not changed while the engine is using it.
					final EngineLock engineLock = mEngine.getEngineLock();
					engineLock.lock();
					mScene.detachChild(mBalang);
					mBalang.dispose();
					mBalang = null;
					engineLock.unlock();
					// Spawns a new random item after the lock is released; it may be a different
					// kind from the one removed.
					tambahMakanan();
				}
				else if(mJangkrik!=null)
				{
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

		// The main 0.1 s game check, run in this order: end of time, target reached, player
		// pickups, enemies taking food, and player death.
		mScene.registerUpdateHandler(new TimerHandler(0.1f, true, new ITimerCallback() 
		{
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) 
			{
				// durasi drops by one per second and this check runs every 0.1 s, so the exact
				// test for 0 is reached before the value goes negative.
				if(durasi==0)
				{
					// The handler unregisters itself so the end-of-round transition happens once
					// and not again on the next tick.
					mScene.unregisterUpdateHandler(pTimerHandler);
					GameOver.getSkor(temp_skor);
					GameOver.Level(6);
					final Intent over = new Intent(Level66.this, GameOver.class);
					startActivity(over);
					Level66.this.finish();
					// Failure is false when the score met the target and true otherwise; the same
					// rule is used on death.
					if(temp_skor>=batas_skor){GameOver.Gagal(false);}
					else GameOver.Gagal(true);
				}

				// Checked on every tick, so the flag is written again each tick while the score
				// stays at or above the target; the komplit guard makes the banner and sound
				// happen once.
				if(temp_skor>=batas_skor)
				{
					// Stores the flag through saveBoolean in the default preferences.
					saveBoolean("G2_L1",false);
					if(komplit==null)
					{
						levelKomplit();
						berhasil.play();
					}
				}

				/*------------------------------------------------------MAKANAN------------------------------------------------------- */

				if(mAyam.collidesWith(mBalang)){tambahSkor(3);munch.play();v.vibrate(vibrate_value);}
				// Together with the mBalang check above, touching food gives 3, 2 or 1 points, and
				// tambahSkor removes the item and sets its field to null.
				if(mAyam.collidesWith(mJangkrik)){tambahSkor(2);munch.play();v.vibrate(vibrate_value);}
				if(mAyam.collidesWith(mUlat)){tambahSkor(1);munch.play();v.vibrate(vibrate_value);}

				/*------------------------------------------------------MUSUH------------------------------------------------------- */

				if(siap.collidesWith(mUlat)){tambahSkor(-1);munch.play();v.vibrate(vibrate_value);}
				if(siap.collidesWith(mJangkrik)){tambahSkor(-2);munch.play();v.vibrate(vibrate_value);}
				if(siap.collidesWith(mBalang)){tambahSkor(-3);munch.play();v.vibrate(vibrate_value);}

				if(siap2.collidesWith(mUlat)){tambahSkor(-1);munch.play();v.vibrate(vibrate_value);}
				if(siap2.collidesWith(mJangkrik)){tambahSkor(-2);munch.play();v.vibrate(vibrate_value);}
				if(siap2.collidesWith(mBalang)){tambahSkor(-3);munch.play();v.vibrate(vibrate_value);}

				if(siap3.collidesWith(mUlat)){tambahSkor(-1);munch.play();v.vibrate(vibrate_value);}
				if(siap3.collidesWith(mJangkrik)){tambahSkor(-2);munch.play();v.vibrate(vibrate_value);}
				if(siap3.collidesWith(mBalang)){tambahSkor(-3);munch.play();v.vibrate(vibrate_value);}

				if(siap4.collidesWith(mUlat)){tambahSkor(-1);munch.play();v.vibrate(vibrate_value);}
				if(siap4.collidesWith(mJangkrik)){tambahSkor(-2);munch.play();v.vibrate(vibrate_value);}
				if(siap4.collidesWith(mBalang)){tambahSkor(-3);munch.play();v.vibrate(vibrate_value);}

				if(siap5.collidesWith(mUlat)){tambahSkor(-1);munch.play();v.vibrate(vibrate_value);}
				if(siap5.collidesWith(mJangkrik)){tambahSkor(-2);munch.play();v.vibrate(vibrate_value);}
				if(siap5.collidesWith(mBalang)){tambahSkor(-3);munch.play();v.vibrate(vibrate_value);}

				if(siap6.collidesWith(mUlat)){tambahSkor(-1);munch.play();v.vibrate(vibrate_value);}
				if(siap6.collidesWith(mJangkrik)){tambahSkor(-2);munch.play();v.vibrate(vibrate_value);}
				if(siap6.collidesWith(mBalang)){tambahSkor(-3);munch.play();v.vibrate(vibrate_value);}

				/*------------------------------------------------------MATI------------------------------------------------------- */

				if(mAyam.collidesWith(semak1) || mAyam.collidesWith(semak2) || mAyam.collidesWith(semak3) || mAyam.collidesWith(semak4) || mAyam.collidesWith(mBalangR))
				{
					// Touching any of the four obstacles or the hazard ends the run: the score and
					// level go to GameOver, with failure decided by the same target rule as the
					// time-out.
					GameOver.getSkor(temp_skor);
					GameOver.Level(6);
					if(temp_skor>=batas_skor){GameOver.Gagal(false);}
					else GameOver.Gagal(true);
					// The position is read before the player sprite is detached so the death
					// sprite appears exactly where the player was.
					float x = mAyam.getX();
					float y = mAyam.getY();

					// After the first death mati is no longer null, so later ticks that still
					// detect contact do not repeat the sound, vibration or transition.
					if(mati==null) 
					{
						mati(x,y);
						ow.play();
						// Vibrates for a fixed 100 ms, but only when vibration is enabled.
						if(vibrate_value!=0) v.vibrate(100);

					// Only the sprite leaves the scene; its physics body and connector stay in the
					// world.
					mScene.detachChild(mAyam);	
					// This is a one-shot 2 s delay so the death sprite (a 2.5 s float) is mostly
					// visible before GameOver opens. It is registered only once, inside the
					// guard.
					mScene.registerUpdateHandler(new TimerHandler(2.0f, new ITimerCallback() 
					{
						@Override
						public void onTimePassed(final TimerHandler pTimerHandler) 
						{
							// Starts GameOver and closes this level after the delay.
							final Intent over = new Intent(Level66.this, GameOver.class);
							startActivity(over);
							Level66.this.finish();
						}
					}));
					}
				}
			}
		}));

		/*------------------------------------------------------SEMAK------------------------------------------------------- */

		tambahSemak(-40,550);tambahSemak(60,550);tambahSemak(160,550);tambahSemak(260,550);tambahSemak(360,550);tambahSemak(460,550);
		// A decorative row of bushes along y=550, spaced 100 px apart from x=-40 to 1060, with no
		// physics bodies.
		tambahSemak(560,550);tambahSemak(660,550);tambahSemak(760,550);tambahSemak(860,550);tambahSemak(960,550);tambahSemak(1060,550);

		// Wooden panels behind the timer and score; they are attached after the food and enemies,
		// so they draw above them.
		Sprite kayu = new Sprite(0, -10, this.kayuRegion, this.getVertexBufferObjectManager());
		mScene.attachChild(kayu);
		Sprite kayu2 = new Sprite(210, -10, this.kayuRegion, this.getVertexBufferObjectManager());
		mScene.attachChild(kayu2);

		// Shows "GO!" until the one-second timer first replaces it with the count.
		time = new Text(60, 10, font, "GO!", new TextOptions(HorizontalAlign.LEFT), this.getVertexBufferObjectManager());
		mScene.attachChild(time);

		// Updated by the delayed handler that tambahSkor registers after each change.
		skor = new Text(240, 20, font2, "00", new TextOptions(HorizontalAlign.LEFT), this.getVertexBufferObjectManager());
		mScene.attachChild(skor);

		// The "/30" label is fixed text and must match batas_skor if the target changes.
		batas = new Text(310, 20, font2, "/30", new TextOptions(HorizontalAlign.LEFT), this.getVertexBufferObjectManager());
		mScene.attachChild(batas);

		// Read only after every sound exists, because the branch below sets volumes on all of
		// them.
		final SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(this.getBaseContext());
		cek_sound = SP.getBoolean("SOUND", true);
		// Every sound and the music follow the SOUND setting.
		if(cek_sound==true)
		{
			// When sound is on, tick, drip and berhasil keep the default volume they were loaded
			// with.
			ow.setVolume(0.5f);
			munch.setVolume(1.0f);
			bgMusic.setVolume(0.5f);
		}
		else
		{
			ow.setVolume(0);
			munch.setVolume(0);
			bgMusic.setVolume(0);
			tick.setVolume(0);
			drip.setVolume(0);
			berhasil.setVolume(0);
		}
		// The music is started either way; when sound is off it plays at volume zero.
		bgMusic.play();

		final SharedPreferences SP2 = PreferenceManager.getDefaultSharedPreferences(this.getBaseContext());
		cek_getar = SP2.getBoolean("GETAR", true);
		// Set at the end of onCreateScene, before any timer first fires, so every vibrate call
		// sees the chosen value.
		if(cek_getar){vibrate_value=100;}else {vibrate_value=0;}

		return mScene;
	}

	/**
	 * Shows the success banner: it is centred, then slides toward y=150 over 2 s, but is removed
	 * after 1.5 s, so it covers about three quarters of the way.
	 */
	private void levelKomplit() 
	{
		komplit = new Sprite(0,0,this.komplitRegion,this.getVertexBufferObjectManager());
		komplit.setScale(1.5f);
		// Centres the region on the camera midpoint: for example a 335-wide region gives x = 512 -
		// 167 = 345, and scaling is applied around the sprite's centre.
		komplit.setPosition(512 - this.komplitRegion.getWidth() / 2, 300 - this.komplitRegion.getHeight() / 2);
		komplit.registerEntityModifier(new MoveModifier(2,komplit.getX() ,komplit.getX(),komplit.getY() , 150f));
		mScene.attachChild(komplit);

		mScene.registerUpdateHandler(new TimerHandler(1.5f, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) 
			{
				// The sprite is detached but komplit stays non-null, which keeps the 0.1 s timer
				// from showing the banner again.
				mScene.detachChild(komplit);
			}
		}));
	}

	/**
	 * Decorative bush with no physics body, used for the bottom row.
	 */
	private void tambahSemak(int x, int y) 
	{
		Sprite semak = new Sprite(x,y,this.semakRegion,this.getVertexBufferObjectManager());
		semak.setScale(0.75f);
		mScene.attachChild(semak);
	}
	/**
	 * An obstacle with a static box body, so the player's dynamic body is blocked by it; stores
	 * the sprite in semak1 for the death check.
	 */
	private void tambahSemak2(int x, int y) 
	{
		semak1 = new Sprite(x,y,this.semak2Region,this.getVertexBufferObjectManager());
		semak1.setScale(0.75f);
		// Density, elasticity and friction; Box2D gives static bodies no mass, so the density
		// value has no effect here.
		final FixtureDef objFixtureDef = PhysicsFactory.createFixtureDef(0.1f, 0.5f, 0.5f);
		final Body objBody = PhysicsFactory.createBoxBody(this.mPhysicsWorld, semak1, BodyType.StaticBody, objFixtureDef);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(semak1, objBody, true, true));
		mScene.attachChild(semak1);
	}
	/**
	 * The same static obstacle as tambahSemak2, stored in semak2.
	 */
	private void tambahSemak3(int x, int y) 
	{
		semak2 = new Sprite(x,y,this.semak2Region,this.getVertexBufferObjectManager());
		semak2.setScale(0.75f);
		final FixtureDef objFixtureDef = PhysicsFactory.createFixtureDef(0.1f, 0.5f, 0.5f);
		final Body objBody = PhysicsFactory.createBoxBody(this.mPhysicsWorld, semak2, BodyType.StaticBody, objFixtureDef);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(semak2, objBody, true, true));
		mScene.attachChild(semak2);
	}
	/**
	 * The same static obstacle, stored in semak3.
	 */
	private void tambahSemak4(int x, int y) 
	{
		semak3 = new Sprite(x,y,this.semak2Region,this.getVertexBufferObjectManager());
		semak3.setScale(0.75f);
		final FixtureDef objFixtureDef = PhysicsFactory.createFixtureDef(0.1f, 0.5f, 0.5f);
		final Body objBody = PhysicsFactory.createBoxBody(this.mPhysicsWorld, semak3, BodyType.StaticBody, objFixtureDef);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(semak3, objBody, true, true));
		mScene.attachChild(semak3);
	}
	/**
	 * The same static obstacle, stored in semak4, which completes the set the death check tests.
	 */
	private void tambahSemak5(int x, int y) 
	{
		semak4 = new Sprite(x,y,this.semak2Region,this.getVertexBufferObjectManager());
		semak4.setScale(0.75f);
		final FixtureDef objFixtureDef = PhysicsFactory.createFixtureDef(0.1f, 0.5f, 0.5f);
		final Body objBody = PhysicsFactory.createBoxBody(this.mPhysicsWorld, semak4, BodyType.StaticBody, objFixtureDef);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(semak4, objBody, true, true));
		mScene.attachChild(semak4);
	}

	/**
	 * Creates the player at (800,400) with a dynamic box body, which the joystick drives and the
	 * walls and obstacles stop.
	 */
	private void createAyam()
	{
		this.mAyam = new AnimatedSprite(800, 400, this.doglagRegion, this.getVertexBufferObjectManager());	
		this.mAyam.animate(1000);
		this.mAyam.setScale(0.85f);

		final FixtureDef ayamFixtureDef = PhysicsFactory.createFixtureDef(1.0f,0.5f, 0.5f);
		this.mAyamBody = PhysicsFactory.createBoxBody(this.mPhysicsWorld, this.mAyam, BodyType.DynamicBody, ayamFixtureDef);
		// The connector copies the position from the body to the sprite but not the rotation; the
		// joystick listener sets the sprite rotation itself.
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this.mAyam, this.mAyamBody, true, false));
		this.mScene.attachChild(this.mAyam);
	}

	/**
	 * Puts an analog joystick in a HUD so it stays fixed on screen while the scene is drawn under
	 * it; its base is 20 px from the left and bottom edges.
	 */
	private void initOnScreenControls() 
	{
		hud = new HUD();
		// 0.1f is the time between control updates sent to the listener.
		final AnalogOnScreenControl analogOnScreenControl = new AnalogOnScreenControl(20, CAMERA_HEIGHT - this.mOnScreenControlBaseTextureRegion.getHeight() - 20, this.mCamera, this.mOnScreenControlBaseTextureRegion, this.mOnScreenControlKnobTextureRegion, 0.1f, this.getVertexBufferObjectManager(), new AnalogOnScreenControl.IAnalogOnScreenControlListener() 
		{
			@Override
			public void onControlChange(final BaseOnScreenControl pBaseOnScreenControl, final float pValueX, final float pValueY) 
			{
				final Body carBody = Level66.this.mAyamBody;

				// Each axis value, from -1 to 1, is multiplied by 9, so a full push moves at 9
				// units per second on that axis; pooled vectors avoid creating an object on every
				// update.
				final Vector2 velocity = Vector2Pool.obtain(pValueX * 9, pValueY * 9);
				carBody.setLinearVelocity(velocity);
				Vector2Pool.recycle(velocity);

				// atan2(-x, y) turns the stick direction into an angle: full right (1,0) gives -90
				// degrees and full down (0,1) gives 0. A released knob gives 0 as well.
				final float rotationInRad = (float)Math.atan2(-pValueX, pValueY);
				// setTransform keeps the body at its centre and changes only its angle; the sprite
				// is rotated on the next line because the connector does not copy rotation.
				carBody.setTransform(carBody.getWorldCenter(), rotationInRad);
				mAyam.setRotation(MathUtils.radToDeg(rotationInRad));
			}

			@Override
			public void onControlClick(final AnalogOnScreenControl pAnalogOnScreenControl) {

			}
		});
		// Alpha blending makes the 0.5 alpha on the base visible as transparency.
		analogOnScreenControl.getControlBase().setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		analogOnScreenControl.getControlBase().setAlpha(0.5f);
		// Puts the knob back at the centre of the base before first display.
		analogOnScreenControl.refreshControlKnobPosition();

		hud.setChildScene(analogOnScreenControl);

		mCamera.setHUD(hud);

	}
	
	private void tambahAyam()
	{
		mAyam = new AnimatedSprite(400, 20, this.doglagRegion, this.getVertexBufferObjectManager()){
			@Override
		    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {            

		            setPosition(
		                                       pSceneTouchEvent.getX() - getWidth() / 2, 
		                                       pSceneTouchEvent.getY() - getHeight() / 2
		                              );

		            return true;
		    }
		};	
		mAyam.animate(1000);
		mAyam.setScale(0.85f);
		mScene.registerTouchArea(mAyam);
		mScene.setTouchAreaBindingOnActionDownEnabled(true);
		mScene.attachChild(this.mAyam);
	}

	/**
	 * Spawns the hazard: it flies from (-100,610) to a random point over 1 s, and the constructor
	 * position is replaced by the modifier.
	 */
	private void BalangRacun()
	{		
		int xmin=50,ymin=50;
		Random r = new Random();
		// nextInt(901) returns 0 to 900, so the target x falls between 50 and 950 and the target y
		// between 50 and 550.
		float x =  r.nextInt( 900 + 1 ) + xmin;
		float y =  r.nextInt( 500 + 1 ) + ymin;
		int min=1,max=4;
		opti =  r.nextInt( max ) + min;

		mBalangR = new AnimatedSprite(400, 100, this.balangRRegion, this.getVertexBufferObjectManager());	
		mBalangR.animate(1000);
		mBalangR.setScale(0.75f);

		mBalangR.registerEntityModifier(new MoveModifier(1,-100,x,610,y));
		mScene.attachChild(mBalangR);
	}
	private void ular()
	{		
		Random r = new Random();
		int ymin=50;
		float y =  r.nextInt( 500 + 1 ) + ymin;

		ular = new AnimatedSprite(400, 100, this.ularRegion, this.getVertexBufferObjectManager());	
		this.ular.animate(200);
		this.ular.setFlippedHorizontal(true);
		this.ular.setScale(1.5f);
		ular.registerEntityModifier(new MoveModifier(7,-200,1200,y,y));
		mScene.attachChild(ular);
	}
	/**
	 * Spawns one random food item and stores it in the field for its kind. Each item gets a
	 * dynamic body, but because its connector copies nothing, only the MoveModifier path decides
	 * where the sprite appears and where collisions are tested.
	 */
	private void tambahMakanan()
	{		
		int xmin=50,ymin=50;
		Random r = new Random();
		float x =  r.nextInt( 900 + 1 ) + xmin;
		float y =  r.nextInt( 500 + 1 ) + ymin;
		int min=1,max=4;
		// nextInt(4)+1 gives 1 to 4; 3 and 2 choose the flying kinds, and both 1 and 4 choose
		// mUlat, which crawls in from opposite sides.
		opti =  r.nextInt( max ) + min;

		if(opti==3)
		{
			mBalang = new AnimatedSprite(-100, 610, this.balangRegion, this.getVertexBufferObjectManager());	
			mBalang.setScale(0.75f);
			// Flies in from off-screen at the bottom left to the random target in 0.5 s.
			mBalang.registerEntityModifier(new MoveModifier(0.5f,-100,x,610,y));
			mBalang.animate(1000);

			final FixtureDef balangFixtureDef = PhysicsFactory.createFixtureDef(1.0f,0.5f, 0.5f);
			this.mBalangBody = PhysicsFactory.createBoxBody(this.mPhysicsWorld, this.mBalang, BodyType.DynamicBody, balangFixtureDef);
			// false,false means the body copies neither position nor rotation to the sprite, so
			// the modifier path alone places it.
			this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this.mBalang, this.mBalangBody, false, false));
			this.mScene.attachChild(this.mBalang);
		}
		else if(opti==2)
		{
			mJangkrik = new AnimatedSprite(-100, 610, this.jangkrikRegion, this.getVertexBufferObjectManager());	
			mJangkrik.setScale(0.75f);
			// Flies in from off-screen at the right, x=1124, to the target in 0.5 s.
			mJangkrik.registerEntityModifier(new MoveModifier(0.5f,1124,x,610,y));
			mJangkrik.animate(1000);
		
			final FixtureDef jangkrikFixtureDef = PhysicsFactory.createFixtureDef(1.0f,0.5f, 0.5f);
			this.mBalangBody = PhysicsFactory.createBoxBody(this.mPhysicsWorld, this.mJangkrik, BodyType.DynamicBody, jangkrikFixtureDef);
			this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this.mJangkrik, this.mBalangBody, false, false));
			this.mScene.attachChild(this.mJangkrik);
		}
		else if(opti==1)
		{
			mUlat = new AnimatedSprite(-100, 610, this.ulatRegion, this.getVertexBufferObjectManager());	
			mUlat.setScale(0.75f);
			// Crawls slowly along the target row from x=1000 to the target x over 30 s.
			mUlat.registerEntityModifier(new MoveModifier(30,1000,x,y,y));
			mUlat.animate(800);
		
			final FixtureDef jangkrikFixtureDef = PhysicsFactory.createFixtureDef(1.0f,0.5f, 0.5f);
			this.mBalangBody = PhysicsFactory.createBoxBody(this.mPhysicsWorld, this.mUlat, BodyType.DynamicBody, jangkrikFixtureDef);
			this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this.mUlat, this.mBalangBody, false, false));
			this.mScene.attachChild(this.mUlat);
		}	
		else
		{
			// The opti==4 case: mirrored and slightly larger, it crawls from x=-20 toward the
			// target over 30 s.
			mUlat = new AnimatedSprite(-100, 610, this.ulatRegion, this.getVertexBufferObjectManager());	
			mUlat.setFlippedHorizontal(true);
			mUlat.setScale(0.85f);
			mUlat.registerEntityModifier(new MoveModifier(30,-20,x,y,y));
			mUlat.animate(800);
		
			final FixtureDef jangkrikFixtureDef = PhysicsFactory.createFixtureDef(1.0f,0.5f, 0.5f);
			this.mBalangBody = PhysicsFactory.createBoxBody(this.mPhysicsWorld, this.mUlat, BodyType.DynamicBody, jangkrikFixtureDef);
			this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this.mUlat, this.mBalangBody, false, false));
			this.mScene.attachChild(this.mUlat);
		}
	}

	/**
	 * Shows a floating +N badge chosen by opti: it rises 60 px in 1 s, then shoots to (230,-50)
	 * near the score text in 0.2 s; no code here detaches it afterwards.
	 */
	private void Skor(float x,float y)
	{
		if(opti==3)
		{
			plus = new Sprite(x,y,this.plus3Region,this.getVertexBufferObjectManager());
			final MoveModifier atas = new MoveModifier(1,x,x,y,y-60);
			// Example with x=500, y=300: the first move ends at (500,240) and this move goes from
			// there to (230,-50).
			final MoveModifier hilang = new MoveModifier(0.2f,x,230,y-60,-50);
			final SequenceEntityModifier yposmodifier = new SequenceEntityModifier(atas,hilang);
			plus.registerEntityModifier(yposmodifier);
			mScene.attachChild(plus);
		}
		else if(opti==2)
		{
			plus = new Sprite(x,y,this.plus2Region,this.getVertexBufferObjectManager());
			final MoveModifier atas = new MoveModifier(1,x,x,y,y-60);
			final MoveModifier hilang = new MoveModifier(0.2f,x,230,y-60,-50);
			final SequenceEntityModifier yposmodifier = new SequenceEntityModifier(atas,hilang);
			plus.registerEntityModifier(yposmodifier);
			mScene.attachChild(plus);
		}
		else
		{
			plus = new Sprite(x,y,this.plus1Region,this.getVertexBufferObjectManager());
			final MoveModifier atas = new MoveModifier(1,x,x,y,y-60);
			final MoveModifier hilang = new MoveModifier(0.2f,x,230,y-60,-50);
			final SequenceEntityModifier yposmodifier = new SequenceEntityModifier(atas,hilang);
			plus.registerEntityModifier(yposmodifier);
			mScene.attachChild(plus);
		}
	}
	/**
	 * Places the death sprite where the player was and floats it 200 px upward over 2.5 s.
	 */
	private void mati(float x,float y)
	{
		mati = new Sprite(x,y,this.matiRegion,this.getVertexBufferObjectManager());
		mati.registerEntityModifier(new MoveModifier(2.5f,x,x,y,y-200));
		mati.setScale(0.85f);
		mScene.attachChild(mati);
	}

	/**
	 * Codes 3, 2 and 1 add that many points and remove the matching food; codes -1, -2 and -3
	 * remove the matching food. After any code, the score text refresh and a new food spawn are
	 * scheduled. The matching field must be non-null; the callers ensure this with a collision
	 * test first.
	 */
	private void tambahSkor(int cek)
	{
		if(cek==3)
		{
			// The badge appears 40 px to the right of the player and is placed before the food is
			// removed.
			Skor(mAyam.getX()+40,mAyam.getY());

			temp_skor+=3;
			// Detach and dispose run under the engine lock, and the field is then set to null,
			// which the 4 s replacement timer tests.
			final EngineLock engineLock = mEngine.getEngineLock();
			engineLock.lock();

			mScene.detachChild(mBalang);
			mBalang.dispose();
			mBalang = null;

			engineLock.unlock();	
		}
		else if(cek==2)
		{
			Skor(mAyam.getX()+40,mAyam.getY());

			temp_skor+=2;
			final EngineLock engineLock = mEngine.getEngineLock();
			engineLock.lock();

			mScene.detachChild(mJangkrik);
			mJangkrik.dispose();
			mJangkrik = null;

			engineLock.unlock();	
		}
		else if(cek==1)
		{
			Skor(mAyam.getX()+40,mAyam.getY());

			temp_skor+=1;
			final EngineLock engineLock = mEngine.getEngineLock();
			engineLock.lock();

			mScene.detachChild(mUlat);
			mUlat.dispose();
			mUlat = null;

			engineLock.unlock();
		}

		/*------------------------------------------------------MUSUH------------------------------------------------------- */
		else if(cek==-1)
		{
			if(temp_skor>0){temp_skor+=0;}
			final EngineLock engineLock = mEngine.getEngineLock();
			engineLock.lock();

			// Removes the item the enemy touched, under the same lock pattern as the pickups.
			mScene.detachChild(mUlat);
			mUlat.dispose();
			mUlat = null;

			engineLock.unlock();
		}
		else if(cek==-2)
		{
			if(temp_skor>1){temp_skor-=0;}
			final EngineLock engineLock = mEngine.getEngineLock();
			engineLock.lock();

			mScene.detachChild(mJangkrik);
			mJangkrik.dispose();
			mJangkrik = null;

			engineLock.unlock();
		}
		else if(cek==-3)
		{
			if(temp_skor>2){temp_skor-=0;}
			final EngineLock engineLock = mEngine.getEngineLock();
			engineLock.lock();

			mScene.detachChild(mBalang);
			mBalang.dispose();
			mBalang = null;

			engineLock.unlock();
		}


		// Each call registers a new one-shot handler that writes temp_skor to the score text 0.7 s
		// later, not right away.
		mScene.registerUpdateHandler(new TimerHandler(0.7f, new ITimerCallback() 
		{
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) 
			{
				skor.setText(String.valueOf(temp_skor));
			}
		}));

		// A new random item appears 0.5 s after each removal.
		mScene.registerUpdateHandler(new TimerHandler(0.5f, new ITimerCallback() 
		{
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) 
			{
				tambahMakanan();
			}
		}));

		mScene.registerUpdateHandler(new TimerHandler(0.5f, new ITimerCallback() 
		{
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) 
			{
			}
		}));

	}

	/**
	 * Builds four thin static walls 30 px outside each edge of the camera, so the player can move
	 * slightly past the visible area before being stopped.
	 */
	private void Borders() 
	{
		final VertexBufferObjectManager vertexBufferObjectManager = this.getVertexBufferObjectManager();
		// For example, the bottom wall sits at y = 600 + 30 = 630 and is 2 px tall across the full
		// 1024 width.
		Rectangle bottomOuter = new Rectangle(0, CAMERA_HEIGHT+30, CAMERA_WIDTH, 2, vertexBufferObjectManager);
		Rectangle topOuter = new Rectangle(0, -30, CAMERA_WIDTH, 2, vertexBufferObjectManager);
		Rectangle leftOuter = new Rectangle(-30, 0, 2, CAMERA_HEIGHT, vertexBufferObjectManager);
		Rectangle rightOuter = new Rectangle(CAMERA_WIDTH+30, 0, 2, CAMERA_HEIGHT, vertexBufferObjectManager);

		// A density of zero is fine for static bodies, which have no mass.
		FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0.5f, 0.5f);
		PhysicsFactory.createBoxBody(this.mPhysicsWorld, bottomOuter, BodyType.StaticBody, wallFixtureDef);
		PhysicsFactory.createBoxBody(this.mPhysicsWorld, topOuter, BodyType.StaticBody, wallFixtureDef);
		PhysicsFactory.createBoxBody(this.mPhysicsWorld, leftOuter, BodyType.StaticBody, wallFixtureDef);
		PhysicsFactory.createBoxBody(this.mPhysicsWorld, rightOuter, BodyType.StaticBody, wallFixtureDef);

		mScene.attachChild(bottomOuter);
		mScene.attachChild(topOuter);
		mScene.attachChild(leftOuter);
		mScene.attachChild(rightOuter);
	}


	/**
	 * Pauses both music tracks when the engine pauses.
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
		// Only the background track resumes here; tick is restarted by the countdown timer's
		// play() call when fewer than six seconds remain.
		super.onResumeGame();
		if (this.bgMusic != null && !this.bgMusic.isPlaying()) {
			this.bgMusic.resume();
		}
	}

	@Override
	public void onPause() {
		// The ad view follows the activity lifecycle: it pauses before super.onPause, resumes
		// after super.onResume and is destroyed before super.onDestroy.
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
	 * Back toggles the menu: if it is open, back closes it; otherwise a new menu is built and
	 * attached. setChildScene with modal update and modal touch stops the game scene's timers and
	 * physics while the menu is open but keeps drawing it underneath.
	 */
	@Override
	public void onBackPressed() {
		if (mScene.hasChildScene()) 
		{
			menuScene.back();
		} else 
		{
			// A new menu scene is built on every open, and menuScene is replaced.
			createMenuScene();
			mScene.setChildScene(menuScene, false, true, true);
		}
	}

	/**
	 * Builds three scaled menu items stacked at x=830; they grow to 1.1 when selected and return
	 * to 1 otherwise.
	 */
	protected void createMenuScene() 
	{
		menuScene = new MenuScene(mCamera);

		final IMenuItem lanjutMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(LANJUT,  lanjutRegion, this.getVertexBufferObjectManager()),1.1f, 1);
		menuScene.addMenuItem(lanjutMenuItem);

		final IMenuItem ulangMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(ULANG, ulangRegion, this.getVertexBufferObjectManager()),1.1f, 1);
		menuScene.addMenuItem(ulangMenuItem);

		final IMenuItem menuMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(MENU, menuRegion, this.getVertexBufferObjectManager()),1.1f, 1);
		menuScene.addMenuItem(menuMenuItem);

		// The positions set below come after buildAnimations, so they replace the default menu
		// layout.
		menuScene.buildAnimations();
		// The background is disabled so the game stays visible behind the buttons.
		menuScene.setBackgroundEnabled(false);

		menuScene.setOnMenuItemClickListener(this);
		lanjutMenuItem.setPosition(830,-5);
		ulangMenuItem.setPosition(830,80);
		menuMenuItem.setPosition(830,167);
	}

	/**
	 * Each choice plays drip and vibrates first. Resume closes the menu, restart launches a new
	 * instance of this level and finishes this one, and menu goes to LevelGame1; unknown IDs
	 * return false.
	 */
	@Override
	public boolean onMenuItemClicked(final MenuScene pMenuScene, final IMenuItem pMenuItem,float pMenuItemLocalX, float pMenuItemLocalY) {
		switch (pMenuItem.getID()) {
		case LANJUT:
			drip.play();
			v.vibrate(vibrate_value);
			menuScene.back();
			return true;
		case ULANG:
			drip.play();
			v.vibrate(vibrate_value);
			final Intent ulang = new Intent(this, Level66.class);
			startActivity(ulang);
			Level66.this.finish();
			return true; 
		case MENU:
			drip.play();
			v.vibrate(vibrate_value);
			final Intent menu = new Intent(this, LevelGame1.class);
			startActivity(menu);
			Level66.this.finish();
			return true; 
		default:
			return false;
		}
	}

	/**
	 * Writes one boolean to the default preferences; commit() writes synchronously and returns
	 * only after the value is stored.
	 */
	private void saveBoolean(String key, boolean val){
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor spe = sp.edit();
		spe.putBoolean(key, val);
		spe.commit();
	}


}
