/*
 * Runs one timed maze level: the player steers an animated physics body with an on-screen analog
 * stick through walls of static bush blocks toward a goal sprite, while a second sprite loops
 * along a fixed zigzag path. The engine calls onCreateEngineOptions, onSetContentView,
 * onCreateResources and then onCreateScene in turn; the scene step loads nothing itself and relies
 * on the textures, sounds and fonts already loaded. Once the scene is built, repeating timers
 * drive play: one counts durasi down each second, and another checks overlaps every 0.1 s. Either
 * timer ends the level by calling GameOver's static methods and then starting the GameOver
 * activity. The back key toggles a pause menu, and the SOUND and GETAR preferences set the volumes
 * and the vibration length.
 */
package dedo.siapselem.game3;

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
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.IOException;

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
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.debug.Debug;
import org.andengine.util.math.MathUtils;

/**
 * Acts as its own menu click listener, so the menu built in createMenuScene reports its clicks to
 * onMenuItemClicked below.
 */
public class Level7 extends SimpleBaseGameActivity implements MenuScene.IOnMenuItemClickListener
{
	// ===========================================================
	// Constants
	// ===========================================================

	private static final int CAMERA_WIDTH = 1024;
	/**
	 * All positions in this class are in these camera units, and FillResolutionPolicy stretches
	 * the 1024x600 area over the whole screen. The maze coordinates, the mKuuk path and the menu
	 * column all assume this size.
	 */
	private static final int CAMERA_HEIGHT = 600;

	// ===========================================================
	// Fields
	// ===========================================================

	private BuildableBitmapTextureAtlas mBitmapTextureAtlas2,mBitmapTextureAtlas3;
	private TiledTextureRegion panahRegion;
	private TiledTextureRegion kuukTextureRegion;
	private Camera mCamera;
	private PhysicsWorld mPhysicsWorld;

	private RepeatingSpriteBackground mGrassBackground;
	private Scene mScene;
	private BuildableBitmapTextureAtlas doglagTextureAtlas;
	private TiledTextureRegion doglagRegion;

	private AnimatedSprite mKuuk;
	private Body mKuukBody;
	private BitmapTextureAtlas mOnScreenControlTexture;
	private ITextureRegion mOnScreenControlBaseTextureRegion;
	private ITextureRegion mOnScreenControlKnobTextureRegion;
	private BitmapTextureAtlas lanjutTexture;
	private BitmapTextureAtlas ulangTexture;
	private BitmapTextureAtlas komplitTexture;
	private BitmapTextureAtlas menuTexture;
	private HUD hud;
	private BitmapTextureAtlas brushTexture,goalTexture,matiTexture,kayuTexture;
	private ITextureRegion goalRegion;
	/**
	 * IDs that SpriteMenuItem stores and that onMenuItemClicked switches on. They must stay
	 * distinct.
	 */
	protected static final int MENU = 3;
	protected static final int ULANG = 2;
	protected static final int LANJUT = 1;
	private TextureRegion lanjutRegion;
	private Sound ow;
	private Sound drip, berhasil;
	/**
	 * Seconds left, set to 75 in onCreateScene and lowered by the one-second timer. Its value at
	 * the tick when mAyam reaches the goal becomes the score.
	 */
	int durasi;
	private AnimatedSprite mAyam;
	private AnimatedSprite panah;
	private AnimatedSprite panah2;
	private Body mAyamBody;
	private TextureRegion menuRegion;
	private TextureRegion ulangRegion;
	private ITextureRegion brushRegion;
	private MenuScene menuScene;
	private Sprite finish, komplit;
	private TextureRegion komplitRegion, matiRegion, kayuRegion;
	private Sprite mati;
	private Sprite objek;
	private Music bgMusic;
	Font font,font2;
	private Font font3;
	Text t; Text time; Text time2;
	/**
	 * Cleared when the goal is reached, so the countdown reaching zero afterwards does not also
	 * report a failure.
	 */
	boolean IsRuning = true;
	private boolean cek_sound;
	private Vibrator v;
	private boolean cek_getar;
	/**
	 * Milliseconds passed to Vibrator.vibrate on each menu click: 100 when GETAR is on, otherwise
	 * 0.
	 */
	private int vibrate_value;

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public org.andengine.engine.Engine onCreateEngine(EngineOptions pEngineOptions)
	{
		// Caps the update loop at 40 frames per second. Every TimerHandler and the physics world
		// registered below advance on this loop.
		return new LimitedFPSEngine(pEngineOptions, 40);
	}
	@Override
	public EngineOptions onCreateEngineOptions() 
	{
		// The Vibrator is fetched in the earliest callback, so it is ready before any menu click
		// uses it.
		v = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// The first argument turns on fullscreen. LANDSCAPE_SENSOR allows both landscape
		// orientations.
		final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_SENSOR, new FillResolutionPolicy(), this.mCamera);
		// The sound and music managers used by SoundFactory and MusicFactory in onCreateResources
		// are available only when these flags are set here.
		engineOptions.getAudioOptions().setNeedsSound(true);
		engineOptions.getTouchOptions().setNeedsMultiTouch(true);
		engineOptions.getAudioOptions().setNeedsMusic(true);
		return engineOptions;
	}
	
	@Override
	protected void onSetContentView() {
		// Replaces the library's default content view, so the render surface and an ad banner
		// share one FrameLayout. The renderer must be attached before the view is added.
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		mRenderSurfaceView.setRenderer(mEngine, this);
		final FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) SimpleBaseGameActivity.createSurfaceViewLayoutParams());
		// Create an ad.
		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId("YOUR_AD_UNIT_ID");
		AdRequest adrequest= new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
		adView.loadAd(adrequest);
		// Places the banner at bottom-centre, wrapped to its own size.
		FrameLayout.LayoutParams adViewLayoutParams=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER);
		FrameLayout frameLayout=new FrameLayout(this);
		FrameLayout.LayoutParams frameLayoutLayoutParams=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
		// Order matters: a FrameLayout draws later children on top, so the banner overlays the
		// game surface.
		frameLayout.addView(mRenderSurfaceView,surfaceViewLayoutParams);
		frameLayout.addView(adView, adViewLayoutParams);
		setContentView(frameLayout,frameLayoutLayoutParams);

	}
	/**
	 * Null-checked in onPause, onResume and onDestroy.
	 */
	private AdView adView;
	@Override
	public void onCreateResources() {

		// The base path applies to every following createFromAsset call, so "lanjut_game.png"
		// loads from gfx/lanjut_game.png. The background source below is built from
		// AssetBitmapTextureAtlasSource directly, which ignores this base path, so it is given the
		// full path.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

		// Background
		this.mGrassBackground = new RepeatingSpriteBackground(CAMERA_WIDTH, CAMERA_HEIGHT, this.getTextureManager(), AssetBitmapTextureAtlasSource.create(this.getAssets(), "gfx/background_grass.png"), this.getVertexBufferObjectManager());
		
		// Each image is drawn at pixel offset (1, 0), so an atlas 205 wide holds an image up to
		// 204 pixels wide. A larger image would not fit.
		lanjutTexture = new BitmapTextureAtlas(this.getTextureManager(), 205, 97);
		this.lanjutRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.lanjutTexture, this, "lanjut_game.png", 1, 0);
		this.lanjutTexture.load();

		ulangTexture = new BitmapTextureAtlas(this.getTextureManager(), 205, 97);
		this.ulangRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.ulangTexture, this, "ulang.png", 1, 0);
		this.ulangTexture.load();

		menuTexture = new BitmapTextureAtlas(this.getTextureManager(), 205, 97);
		this.menuRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.menuTexture, this, "menu.png", 1, 0);
		this.menuTexture.load();

		komplitTexture = new BitmapTextureAtlas(this.getTextureManager(), 335, 37);
		this.komplitRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.komplitTexture, this, "berhasil.png", 0, 0);
		this.komplitTexture.load();

		// joystick
		this.mOnScreenControlTexture = new BitmapTextureAtlas(this.getTextureManager(), 361, 180, TextureOptions.BILINEAR);
		// Both control images share one 361x180 atlas: the base starts at x 1 and the knob at x
		// 181. Each can therefore be at most 180 pixels wide.
		this.mOnScreenControlBaseTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mOnScreenControlTexture, this, "onscreen_control_base.png", 1, 0);
		this.mOnScreenControlKnobTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mOnScreenControlTexture, this, "onscreen_control_knob.png", 181, 0);
		this.mOnScreenControlTexture.load();

		// brush
		this.brushTexture = new BitmapTextureAtlas(this.getTextureManager(), 140, 90, TextureOptions.BILINEAR);
		this.brushRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.brushTexture, this, "bush.png", 0, 0);
		this.brushTexture.load();

		// goal
		this.goalTexture = new BitmapTextureAtlas(this.getTextureManager(), 100, 20, TextureOptions.BILINEAR);
		this.goalRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.goalTexture, this, "goal.png", 0, 0);
		this.goalTexture.load();
		
		kayuTexture = new BitmapTextureAtlas(this.getTextureManager(), 205, 97);
		this.kayuRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.kayuTexture, this, "kayu_waktu.png", 1, 0);
		this.kayuTexture.load();

		matiTexture = new BitmapTextureAtlas(this.getTextureManager(),121, 106);
		this.matiRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.matiTexture, this, "doglag_mati.png", 1, 0);
		this.matiTexture.load();

		// A buildable atlas places its tiled regions itself. build must run before load, with 0
		// border spacing, 0 source spacing and 1 pixel of padding. A build failure is only logged,
		// and load is then skipped for that atlas.
		this.doglagTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
		// Splits doglag2.png into 2 columns and 1 row, giving the two frames mAyam cycles through.
		this.doglagRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.doglagTextureAtlas, this, "doglag2.png", 2, 1);
		try {
			this.doglagTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.doglagTextureAtlas.load();
		} catch (TextureAtlasBuilderException e) {
			Debug.e(e);
		}
		
		mBitmapTextureAtlas2 = new BuildableBitmapTextureAtlas(this.getTextureManager(), 512, 256, TextureOptions.NEAREST);
		// Three frames in one row, shared by both panah arrows.
		panahRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlas2, this, "finish.png", 3, 1);
		try
		{
			this.mBitmapTextureAtlas2.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.mBitmapTextureAtlas2.load();
		} 
		catch (final TextureAtlasBuilderException e) 
		{
			Debug.e(e);
		}
		
		mBitmapTextureAtlas3 = new BuildableBitmapTextureAtlas(this.getTextureManager(), 512, 256, TextureOptions.NEAREST);
		// Two frames, animated by mKuuk every 500 ms.
		kuukTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlas3, this, "kuuk.png", 2, 1);
		try
		{
			this.mBitmapTextureAtlas3.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.mBitmapTextureAtlas3.load();
		} 
		catch (final TextureAtlasBuilderException e) 
		{
			Debug.e(e);
		}
		
		// Each sound has its own try block, so one missing file does not stop the others from
		// loading. A failed load is logged and leaves that field null.
		SoundFactory.setAssetBasePath("mfx/");
		try
		{
			this.ow = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), Level7.this, "ow.wav");
		} 
		catch (final IOException e) 
		{
			Debug.e(e);
		}
		try
		{
			this.drip = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), Level7.this, "drip.wav");
		} 
		catch (final IOException e) 
		{
			Debug.e(e);
		}
		try
		{
			this.berhasil = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), Level7.this, "tada.mp3");
		} 
		catch (final IOException e) 
		{
			Debug.e(e);
		}
		//font
		FontFactory.setAssetBasePath("font/");
		// Each font gets its own texture: sizes 50 and 40 use 200x200 atlases, and font3 (size 25)
		// uses 500x500. Each font is loaded before any Text uses it.
		this.font = FontFactory.createFromAsset(this.getFontManager(), this.getTextureManager(), 200, 200, TextureOptions.BILINEAR, this.getAssets(), "font.ttf", 50, true, Color.WHITE);
		this.font.load();
		this.font2 = FontFactory.createFromAsset(this.getFontManager(), this.getTextureManager(), 200, 200, TextureOptions.BILINEAR, this.getAssets(), "font.ttf", 40, true, Color.WHITE);
		this.font2.load();
		MusicFactory.setAssetBasePath("mfx/");
		try 
		{
			// Looping is set here. Playback starts at the end of onCreateScene and follows
			// onPauseGame and onResumeGame.
			this.bgMusic = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), this, "game3.mid");
			bgMusic.setLooping(true);
		} 
		catch (final IOException e) 
		{
			Debug.e(e);
		}
		this.font3 = FontFactory.createFromAsset(this.getFontManager(), this.getTextureManager(),500, 500, TextureOptions.BILINEAR, this.getAssets(), "font.ttf",25, true, Color.WHITE);
		this.font3.load();
	}

	@Override
	public Scene onCreateScene() {
		// Reset whenever the scene is built, so every run starts at 75 seconds.
		durasi=75;
		this.mEngine.registerUpdateHandler(new FPSLogger());
		this.mScene = new Scene();
		this.mScene.setBackground(this.mGrassBackground);
		// Steps physics 30 times per second with zero gravity, because the maze is seen from
		// above. Sleeping is off, with 8 velocity and 1 position iterations per step.
		this.mPhysicsWorld = new FixedStepPhysicsWorld(30, new Vector2(0, 0), false, 8, 1);
		this.mScene.registerUpdateHandler(this.mPhysicsWorld);

		// mAyam and its body must exist before the stick is built, because the control listener
		// moves mAyamBody and rotates mAyam.
		this.createAyam();
		this.initOnScreenControls();
		// A one-shot timer creates mKuuk two seconds into the level, so the chasing sprite appears
		// late.
		this.mScene.registerUpdateHandler(new TimerHandler(2, new ITimerCallback() 
		{

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) 
			{
				Level7.this.createKuuk();
			}
		}));
		
		this.addLabirin();
		// Puts the goal at (920, 30), since 100 × 9.2 = 920 and 40 × 0.75 = 30. That is the
		// top-right corner, next to the two arrows at x 900 and 950.
		this.addFinish(100 * 9.2f, 40 * 0.75f);
		
		Text petunjuk = new Text(200, 10, font3, "BANTU I DOGLAGAN MENEMUKAN", getVertexBufferObjectManager());
		mScene.attachChild(petunjuk);
		Text petunjuk2 = new Text(200, 40, font3, "JALAN KELUAR !", getVertexBufferObjectManager());
		mScene.attachChild(petunjuk2);
		Text lv = new Text(800, 5, font,"LEVEL 7" , getVertexBufferObjectManager());
		mScene.attachChild(lv);
		
		// Attached before the time text, so the text draws on top of this sprite.
		Sprite kayu = new Sprite(0, -10, kayuRegion, getVertexBufferObjectManager());
		mScene.attachChild(kayu);
		// Shows "GO!" until the first one-second tick replaces it with the countdown.
		time = new Text(60,10,font,"GO!",new TextOptions(HorizontalAlign.LEFT),getVertexBufferObjectManager());
		mScene.attachChild(time);
		
		panah = new AnimatedSprite(900,40, this.panahRegion, this.getVertexBufferObjectManager());
		panah.animate(300);
		panah.setRotation(180);
		mScene.attachChild(panah);
		
		panah2 = new AnimatedSprite(950,40, this.panahRegion, this.getVertexBufferObjectManager());
		panah2.animate(300);
		panah2.setRotation(180);
		mScene.attachChild(panah2);
		
		// Shows durasi first and then lowers it. Tick 1 shows 75 and leaves 74; tick 75 shows 1
		// and leaves 0, which ends the level. So the label never shows 0.
		this.mScene.registerUpdateHandler(new TimerHandler(1, true, new ITimerCallback() 
		{
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) 
			{
				time.setText(String.valueOf(durasi));
				pTimerHandler.reset();
				durasi--;
				// The IsRuning check keeps a level that was already won from being reported as
				// failed when the clock later reaches zero.
				if(durasi == 0 && Level7.this.IsRuning)
				{
					// Passes failure, level 7 and score 0 to GameOver's static methods before its
					// activity is started.
					GameOver.Gagal(true);
					GameOver.Level(7);
					GameOver.getSkor(0);
					Intent over = new Intent (Level7.this, GameOver.class);
					startActivity(over);
					finish();
				}
			}
		}));
		
		//kondisi
		if (this.mAyam != null) 
		{
			// Overlaps are polled every 0.1 s with collidesWith on the sprites, not through
			// physics contact callbacks.
			this.mScene.registerUpdateHandler(new TimerHandler(0.1f, true, new ITimerCallback() 
			{
				@Override
				public void onTimePassed(TimerHandler pTimerHandler) 
				{
					// Reaching the goal scores whatever durasi holds at this tick. For example,
					// arriving with 30 seconds left passes 30 to getSkor.
					if (Level7.this.mAyam.collidesWith(Level7.this.finish)) 
					{
						Level7.this.IsRuning = false;
						GameOver.Gagal(false);
						GameOver.Level(7);
						GameOver.getSkor(durasi);
						
						saveBoolean("G3_L8", false);
						
						berhasil.play();
						levelKomplit();

						// Holding the engine lock keeps the update and draw thread from touching
						// finish and mKuuk while they are detached and disposed. Both fields are
						// nulled afterwards.
						final Engine.EngineLock engineLock = Level7.this.mEngine.getEngineLock();
						engineLock.lock();
						// now it is safe to detach the entities
						Level7.this.mScene.detachChild(Level7.this.finish);
						Level7.this.finish.dispose();
						Level7.this.finish = null;
						Level7.this.mScene.detachChild(Level7.this.mKuuk);
						Level7.this.mKuuk.dispose();
						Level7.this.mKuuk = null;
						engineLock.unlock();
						// The two-second delay gives the sound and the levelKomplit banner time to
						// show before GameOver opens.
						Level7.this.mScene.registerUpdateHandler(new TimerHandler(2, new ITimerCallback() 
						{

							@Override
							public void onTimePassed(TimerHandler pTimerHandler) 
							{
								Intent over = new Intent (Level7.this, GameOver.class);
								startActivity(over);
								finish();
							}
						}));
					}
					// Touching mKuuk fails the level with score 0.
					if (Level7.this.mAyam.collidesWith(Level7.this.mKuuk))
					{		
						
						GameOver.Gagal(true);
						GameOver.Level(7);
						GameOver.getSkor(0);

						float x = Level7.this.mAyam.getX();
						float y = Level7.this.mAyam.getY();
						// While the sprites overlap, this branch is reached every 0.1 s. Checking
						// mati makes the death sprite, the sound, the detach and the delayed
						// switch happen only on the first hit.
						if (Level7.this.mati == null) 
						{
							Level7.this.mati(x, y);
							Level7.this.ow.play();
						Level7.this.mScene.detachChild(Level7.this.mAyam);					
						Level7.this.mScene.registerUpdateHandler(new TimerHandler(2, new ITimerCallback() 
						{

							@Override
							public void onTimePassed(TimerHandler pTimerHandler) 
							{
								Intent over = new Intent (Level7.this, GameOver.class);
								startActivity(over);
								finish();
							}
						}));
						}
							
					}
				}
						
			}));
		}
		// Settings are read after the sounds and music are loaded. SOUND and GETAR both default to
		// true when never saved.
		final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		cek_sound = settings.getBoolean("SOUND", true);
		   
		// Disabled sound is handled by setting volume 0 rather than skipping playback, so the play
		// calls elsewhere need no checks.
		if(cek_sound){
			
			ow.setVolume(0.5f);
			drip.setVolume(1);
			bgMusic.setVolume(0.5f);
			berhasil.setVolume(1);
		}
		else{
			
			ow.setVolume(0);
			drip.setVolume(0);
			bgMusic.setVolume(0);
			berhasil.setVolume(0);
		}
		this.bgMusic.play();
		
		cek_getar = settings.getBoolean("GETAR", true);
		   
		if(cek_getar){			
			vibrate_value=100;
		    }
			else{	
				vibrate_value=0;
			}
		
		return this.mScene;

	}

	
	/**
	 * Places the sprite at mAyam's last position, scaled to 0.55, and floats it straight up by 200
	 * units over 2.5 s. For example, it moves from (300, 400) to (300, 200).
	 */
	private void mati(float x, float y)
	{
		mati = new Sprite(x, y, this.matiRegion, this.getVertexBufferObjectManager());
		mati.registerEntityModifier(new MoveModifier(2.5f, x, x, y, y -200f));
		mati.setScale(0.55f);
		mScene.attachChild(mati);
	}
	
	/**
	 * Centres the banner using the unscaled region size. With an image filling its 335x37 atlas,
	 * that gives x = 512 − 167.5 = 344.5 and y = 300 − 18.5 = 281.5. It then moves y toward 150
	 * over 2 s, but it is detached after 1.5 s, before that move completes.
	 */
	private void levelKomplit()
	{
		komplit = new Sprite(0, 0, this.komplitRegion, this.getVertexBufferObjectManager());
		komplit.setScale(1.5f);
		komplit.setPosition((CAMERA_WIDTH / 2) - (komplitRegion.getWidth()/2), (CAMERA_HEIGHT / 2) - (komplitRegion.getHeight()/2));
		komplit.registerEntityModifier(new MoveModifier(2, komplit.getX(), komplit.getX(), komplit.getY(), 150));
		mScene.attachChild(komplit);
		mScene.registerUpdateHandler(new TimerHandler(1.5f, new ITimerCallback() 
		{
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) 
			{
				mScene.detachChild(komplit);				
			}
		}));
	}
	
	/**
	 * The stick lives on a HUD attached to the camera, so it stays fixed on screen instead of
	 * being part of the maze scene. Its y is 600 − base height − 20; a 180-tall base gives y 400,
	 * leaving a 20-unit margin at the bottom-left.
	 */
	private void initOnScreenControls() {
		this.hud = new HUD();

		// Analog joystick in the lower left corner
		final AnalogOnScreenControl analogOnScreenControl = new AnalogOnScreenControl(20, CAMERA_HEIGHT - this.mOnScreenControlBaseTextureRegion.getHeight() - 20, this.mCamera, this.mOnScreenControlBaseTextureRegion, this.mOnScreenControlKnobTextureRegion, 0.1f, this.getVertexBufferObjectManager(), new AnalogOnScreenControl.IAnalogOnScreenControlListener() {
			@Override
			public void onControlChange(final BaseOnScreenControl pBaseOnScreenControl, final float pValueX, final float pValueY) {
				final Body carBody = Level7.this.mAyamBody;

				// Velocity is the stick value times 4. A full deflection of 1 on one axis gives 4
				// on that axis, and a centred stick gives 0, which stops the body.
				final Vector2 velocity = Vector2Pool.obtain((pValueX * 4), (pValueY * 4));
				carBody.setLinearVelocity(velocity);
				Vector2Pool.recycle(velocity);

				// turn the body and sprite towards the direction of movement
				final float rotationInRad = (float) Math.atan2(-pValueX, pValueY);
				// Keeps the body's centre and only changes its angle. The sprite is rotated by
				// hand on the next line because its connector does not copy rotation.
				carBody.setTransform(carBody.getWorldCenter(), rotationInRad);
				Level7.this.mAyam.setRotation(MathUtils.radToDeg(rotationInRad));

			}

			@Override
			public void onControlClick(final AnalogOnScreenControl pAnalogOnScreenControl) {
		
			}
		});

		// Standard alpha blending, needed for the 0.5 alpha below to show the base as see-through.
		analogOnScreenControl.getControlBase().setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		analogOnScreenControl.getControlBase().setAlpha(0.5f);

		// Places the knob at the base's centre before the control is shown.
		analogOnScreenControl.refreshControlKnobPosition();

		this.hud.setChildScene(analogOnScreenControl);

		this.mCamera.setHUD(this.hud);
	}

	private void createAyam() {
		// Starts mAyam at (−50, 490), at the left edge beside the left wall column, at half size.
		// It switches frames every 500 ms.
		this.mAyam = new AnimatedSprite(-50, 490, this.doglagRegion, this.getVertexBufferObjectManager());
		this.mAyam.animate(500);
		this.mAyam.setScale(0.5f);
		// Density 1, elasticity 0.5, friction 0.5.
		final FixtureDef ayamFixtureDef = PhysicsFactory.createFixtureDef(1, 0.5f, 0.5f);
		this.mAyamBody = PhysicsFactory.createBoxBody(this.mPhysicsWorld, this.mAyam, BodyDef.BodyType.DynamicBody, ayamFixtureDef);

		// The connector copies body position to the sprite but not rotation; the control listener
		// sets rotation instead.
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this.mAyam, this.mAyamBody, true, false));
		this.mScene.attachChild(this.mAyam);
	}
	
	private void createKuuk() 
	{
		// The start position (1200, 20) is off-screen, but the first move step immediately puts
		// the sprite at x 20, y 600.
		this.mKuuk = new AnimatedSprite(1200, 20, this.kuukTextureRegion, this.getVertexBufferObjectManager());
		this.mKuuk.animate(500);
		
		// Each step has the form (duration, fromX, toX, fromY, toY). The 8-second steps go up or
		// down at x 20, 160, 320, 460, 600 and 760, the 1.5-second steps shift right, and the last
		// step exits upward at x 910. One pass takes 6 × 8 + 6 × 1.5 + 7 = 64 seconds, and then
		// the loop restarts at (20, 600).
		MoveModifier yposmove1 = new MoveModifier(8,20,20,600,20);
		MoveModifier yposmove2 = new MoveModifier(1.5f,20,160,20,20);
		MoveModifier yposmove3 = new MoveModifier(8,160,160,20,500);
		MoveModifier yposmove4 = new MoveModifier(1.5f,160,320,500,500);
		MoveModifier yposmove5 = new MoveModifier(8,320,320,500,20);
		MoveModifier yposmove6 = new MoveModifier(1.5f,320,460,20,20);
		MoveModifier yposmove7 = new MoveModifier(8,460,460,20,500);
		MoveModifier yposmove8 = new MoveModifier(1.5f,460,600,500,500);
		MoveModifier yposmove9 = new MoveModifier(8,600,600,500,20);
		MoveModifier yposmove10 = new MoveModifier(1.5f,600,760,20,20);
		MoveModifier yposmove11 = new MoveModifier(8,760,760,20,500);
		MoveModifier yposmove12 = new MoveModifier(1.5f,760,910,500,500);
		MoveModifier yposmove13 = new MoveModifier(7,910,910,500,-60);
		
		LoopEntityModifier yposmodifier = new LoopEntityModifier(new SequenceEntityModifier(yposmove1, yposmove2,yposmove3,yposmove4,yposmove5,yposmove6,yposmove7,yposmove8,yposmove9,yposmove10,yposmove11,yposmove12,yposmove13));
		mKuuk.registerEntityModifier(yposmodifier);

		final FixtureDef kuukFixtureDef = PhysicsFactory.createFixtureDef(1, 0.5f, 0.5f);
		this.mKuukBody = PhysicsFactory.createBoxBody(this.mPhysicsWorld, this.mKuuk, BodyDef.BodyType.DynamicBody, kuukFixtureDef);

		// Position updating is off, so the modifiers move only the sprite; the body stays where it
		// was created. The collision checks use the sprite through collidesWith.
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this.mKuuk, this.mKuukBody, false, false));
		this.mScene.attachChild(this.mKuuk);
	}
	
	/**
	 * The goal has a light dynamic body (density 0.1) with damping 10 on both motion and spin.
	 * Pushes from mAyam therefore die out quickly, and the sprite follows the body's position and
	 * rotation.
	 */
	private void addFinish(final float pX, final float pY) 
	{

		this.finish = new Sprite(pX, pY, this.goalRegion, this.getVertexBufferObjectManager());
		final FixtureDef objFixtureDef = PhysicsFactory.createFixtureDef(0.1f, 0.5f, 0.5f);
		final Body objBody = PhysicsFactory.createBoxBody(this.mPhysicsWorld, this.finish, BodyDef.BodyType.DynamicBody, objFixtureDef);
		objBody.setLinearDamping(10);
		objBody.setAngularDamping(10);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this.finish, objBody, true, true));
		this.mScene.attachChild(this.finish);
	}
	
	/**
	 * Builds one static wall block from the bush image. objek holds only the most recent block;
	 * the scene and the physics world hold all of them.
	 */
	private void addObject(final float pX, final float pY) {

		this.objek = new Sprite(pX, pY, this.brushRegion, this.getVertexBufferObjectManager());
		final FixtureDef objFixtureDef = PhysicsFactory.createFixtureDef(0.1f, 0.5f, 0.5f);
		final Body objBody = PhysicsFactory.createBoxBody(this.mPhysicsWorld, this.objek, BodyDef.BodyType.StaticBody, objFixtureDef);
		objBody.setLinearDamping(10);
		objBody.setAngularDamping(10);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this.objek, objBody, true, true));
		this.mScene.attachChild(this.objek);
	}
	
	/**
	 * Builds a fresh menu each time the back key opens it. The items are positioned after
	 * buildAnimations, so these coordinates win over the layout that call applies. The result is a
	 * column at x 830 with y −5, 80 and 167.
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

		this.menuScene.setBackgroundEnabled(false);

		this.menuScene.setOnMenuItemClickListener(this);
		lanjutMenuItem.setPosition(830, -5);
		ulangMenuItem.setPosition(830, 80);
		menuMenuItem.setPosition(830, 167);
	}
	/**
	 * Outer walls run down x −50, across y −50 and y 590, with parts at x 1010. Inner columns at x
	 * 100, 400 and 700 span y 90–510, while those at 250, 550 and 850 span y 20–440. Because these
	 * gaps alternate between top and bottom, the path snakes from the left start to the goal at
	 * the top right.
	 */
	private void addLabirin(){
		this.addObject(-50, 0);
		this.addObject(-50, 70);
		this.addObject(-50, 140);
		this.addObject(-50, 210);
		this.addObject(-50, 280);
		this.addObject(-50, 350);
		this.addObject(-50, 420);
		this.addObject(-100, 490);
		this.addObject(-50, 560);
		this.addObject(-50, 630);
		
		this.addObject(1010, 70);
		this.addObject(1010, 140);
		
		this.addObject(1010, 350);
		this.addObject(1010, 420);
		this.addObject(1010, 490);
		
		this.addObject(30, -50);
		this.addObject(100, -50);
		this.addObject(170, -50);
		this.addObject(240, -50);
		this.addObject(310, -50);
		this.addObject(380, -50);
		this.addObject(450, -50);
		this.addObject(520, -50);
		this.addObject(590, -50);
		this.addObject(660, -50);
		this.addObject(730, -50);
		this.addObject(800, -50);
		
		this.addObject(0, 590);
		this.addObject(70, 590);
		this.addObject(140, 590);
		this.addObject(210, 590);
		this.addObject(280, 590);
		this.addObject(350, 590);
		this.addObject(420, 590);
		this.addObject(490, 590);
		this.addObject(560, 590);
		this.addObject(630, 590);
		this.addObject(700, 590);
		this.addObject(770, 590);
		this.addObject(840, 590);
		this.addObject(910, 590);
		this.addObject(980, 590);
		
		this.addObject(100, 90);
		this.addObject(100, 160);
		this.addObject(100, 230);
		this.addObject(100, 300);
		this.addObject(100, 370);
		this.addObject(100, 440);
		this.addObject(100, 510);
		
		this.addObject(250, 20);
		this.addObject(250, 90);
		this.addObject(250, 160);
		this.addObject(250, 230);
		this.addObject(250, 300);
		this.addObject(250, 370);
		this.addObject(250, 440);
	
		this.addObject(400, 90);
		this.addObject(400, 160);
		this.addObject(400, 230);
		this.addObject(400, 300);
		this.addObject(400, 370);
		this.addObject(400, 440);
		this.addObject(400, 510);
		
		this.addObject(550, 20);
		this.addObject(550, 90);
		this.addObject(550, 160);
		this.addObject(550, 230);
		this.addObject(550, 300);
		this.addObject(550, 370);
		this.addObject(550, 440);
		
		this.addObject(700, 90);
		this.addObject(700, 160);
		this.addObject(700, 230);
		this.addObject(700, 300);
		this.addObject(700, 370);
		this.addObject(700, 440);
		this.addObject(700, 510);
		
		this.addObject(850, 20);
		this.addObject(850, 90);
		this.addObject(850, 160);
		this.addObject(850, 230);
		this.addObject(850, 300);
		this.addObject(850, 370);
		this.addObject(850, 440);
		
	}

	@Override
	public boolean onMenuItemClicked(final MenuScene pMenuScene, final IMenuItem pMenuItem, final float pMenuItemLocalX, final float pMenuItemLocalY) {
		// Every item plays drip and vibrates for vibrate_value ms. ULANG restarts by starting a
		// new Level7 and finishing this one; LANJUT only closes the menu; MENU opens LevelGame3
		// and finishes this level.
		switch (pMenuItem.getID()) {
			case ULANG:
				drip.play();
				v.vibrate(vibrate_value);	
				final Intent ulang = new Intent (Level7.this, Level7.class);
				this.startActivity(ulang);
				finish();
				return true;
			case LANJUT:
				drip.play();
				v.vibrate(vibrate_value);	
				this.menuScene.back();
				return true;
			case MENU:
				drip.play();
				v.vibrate(vibrate_value);
				final Intent menu = new Intent (Level7.this, LevelGame3.class);
				this.startActivity(menu);
				finish();
				return true;
			default:
				return false;
		}
	}

	@Override
	public synchronized void onPauseGame() {
		super.onPauseGame();
		// bgMusic stays null if its file failed to load, so both pause and resume check for it.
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
		// The banner is paused before the activity pauses and resumed after it resumes.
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
	public void onBackPressed() 
	{
		// Back toggles the menu. setChildScene(…, false, true, true) keeps the level visible but
		// stops its updates and touches, so the countdown, the overlap checks and the physics all
		// halt while the menu is open.
		if (this.mScene.hasChildScene()) 
		{
			/* Remove the menu and reset it. */
			this.menuScene.back();
		} else {
			/* Attach the menu. */
			this.createMenuScene();
			this.mScene.setChildScene(this.menuScene, false, true, true);
		}
	}
	
	/**
	 * commit writes the preference synchronously on the calling thread, which here is the engine's
	 * update thread.
	 */
	private void saveBoolean(String key, boolean value)
	{
		SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(Level7.this);
		SharedPreferences.Editor edit= sp.edit();
	    edit.putBoolean(key, value);
		edit.commit();
	}
}
