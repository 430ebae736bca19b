/*
 * Runs one timed maze level as an AndEngine activity. The player steers an animated sprite with an
 * on-screen analog stick through walls of static Box2D rock bodies toward a goal sprite, while a
 * second sprite patrols a fixed rectangular loop. onCreateResources loads textures, fonts and
 * audio first, and onCreateScene then builds the physics world, sprites, HUD and two repeating
 * timer handlers. One handler counts down once a second from 60, and the other checks sprite
 * overlaps every 0.1 s for a win or a loss; durasi and IsRuning are shared between them. Sound and
 * vibration settings come from default shared preferences, and the back key toggles a menu drawn
 * over the game.
 */
package dedo.siapselem.game3;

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

import javax.microedition.khronos.opengles.GL10;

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
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.debug.Debug;
import org.andengine.util.math.MathUtils;

/**
 * Acts as both the game activity and the click listener of the menu built in createMenuScene.
 */
public class Level2 extends SimpleBaseGameActivity implements MenuScene.IOnMenuItemClickListener{
	// ===========================================================
	// Constants
	// ===========================================================

	private static final int CAMERA_WIDTH = 1024;
	/**
	 * Every hard-coded coordinate below, such as the maze, the stick offset and the banner centre
	 * (512,300), is in this 1024x600 camera space, which FillResolutionPolicy stretches to the
	 * screen.
	 */
	private static final int CAMERA_HEIGHT = 600;

	// ===========================================================
	// Fields
	// ===========================================================

	private BitmapTextureAtlas mOnScreenControlTexture;
	/**
	 * Base and knob share one 361x180 atlas: the base is packed at x=1 and the knob at x=181.
	 */
	private ITextureRegion mOnScreenControlBaseTextureRegion;
	private ITextureRegion mOnScreenControlKnobTextureRegion;

	private HUD hud;
	private Camera mCamera;
	
	private RepeatingSpriteBackground mGrassBackground;

	/**
	 * Player sprite; its position is driven by mAyamBody through a PhysicsConnector, while its
	 * rotation is set by hand from the stick.
	 */
	private AnimatedSprite mAyam;
	/**
	 * mati stays null until the player first overlaps mKuuk, and the win/lose handler tests it to
	 * run the death sequence once; finish is the goal sprite; objek is overwritten by each
	 * addObject call.
	 */
	private Sprite mati, finish, objek;
	private Body mAyamBody;
	private Body mKuukBody;
	/**
	 * Patrolling sprite, moved by entity modifiers rather than by its body.
	 */
	private AnimatedSprite mKuuk;
	private PhysicsWorld mPhysicsWorld;
	
	private TextureRegion matiRegion;
	private BitmapTextureAtlas matiTexture;
	private TextureRegion komplitRegion;
	private BitmapTextureAtlas komplitTexture;
	private TextureRegion lanjutRegion, ulangRegion, menuRegion;
	private BitmapTextureAtlas lanjutTexture, ulangTexture, menuTexture;
	private BitmapTextureAtlas kayuTexture;
	private TextureRegion kayuRegion;
	private ITextureRegion brushRegion, goalRegion;
	private BitmapTextureAtlas brushTexture, goalTexture;
	/**
	 * panahRegion's frames are shared by both arrow sprites, panah and panah2.
	 */
	private TiledTextureRegion panahRegion, kuukTextureRegion, doglagRegion;
	
	private Sound ow, drip, berhasil;
	private Music bgMusic;
	private Sprite komplit;
	
	/**
	 * Seconds left; onCreateScene sets it to 60, the one-second handler decrements it, and on a
	 * win its current value is passed to GameOver.getSkor.
	 */
	int durasi;
	Text t,time, time2;
	Font font,font2;
	private Font font3;
	private Vibrator v;
	private Scene mScene;
	
	private MenuScene menuScene;
	/**
	 * Menu item IDs, read back through getID() in onMenuItemClicked.
	 */
	protected static final int LANJUT = 1;
	protected static final int ULANG = 2;
	protected static final int MENU = 3;
	private boolean cek_sound, cek_getar;
	/**
	 * Cleared on a win so that the countdown reaching zero afterwards does not also report a loss.
	 */
	boolean IsRuning = true;
	/**
	 * Vibration length in milliseconds passed to Vibrator.vibrate: 100 when the GETAR preference
	 * is on, 0 otherwise.
	 */
	private int vibrate_value;
	private AdView adView;
	
	private BuildableBitmapTextureAtlas mBitmapTextureAtlas2, mBitmapTextureAtlas3, doglagTextureAtlas;
	

	private AnimatedSprite panah, panah2;

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public Engine onCreateEngine(EngineOptions pEngineOptions) {
		// Caps the engine's update and draw rate at 40 frames per second.
		return new LimitedFPSEngine(pEngineOptions, 40);
	}

	@Override
	protected void onSetContentView() {
	    // Builds the render view by hand instead of letting the superclass set it as the whole
	    // content, so it can share a FrameLayout with the banner.
	    this.mRenderSurfaceView = new RenderSurfaceView(this);
	    this.mRenderSurfaceView.setRenderer(this.mEngine, this);

	    // Reuses the superclass's surface-view layout parameters; the cast selects the
	    // FrameLayout.LayoutParams copy constructor that accepts margin parameters.
	    final FrameLayout.LayoutParams surfaceViewLayoutParams =
	       new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) super.createSurfaceViewLayoutParams());

	    adView = new AdView(this);
	    adView.setAdSize(AdSize.SMART_BANNER);
	    adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
	    
	    // The request marks the emulator as a test device for the ad.
	    AdRequest adrequest = new AdRequest.Builder()
	    .addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
	    adView.loadAd(adrequest);

	    //Layout Param for admob banner.
	    final FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(
	            FrameLayout.LayoutParams.WRAP_CONTENT,
	            FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

	    //Add SurfaceView and AdView to a frameLayout.
	    FrameLayout frameLayout = new FrameLayout(this);
	    // The frame fills its parent, and the ad parameters anchor the banner at the bottom centre
	    // over the game view.
	    FrameLayout.LayoutParams frameLayoutLayoutParams = 
	            new FrameLayout.LayoutParams(
	                    ViewGroup.LayoutParams.FILL_PARENT, 
	                    ViewGroup.LayoutParams.FILL_PARENT);

	    frameLayout.addView(this.mRenderSurfaceView,surfaceViewLayoutParams);
	    // The ad view is added after the surface view, so the FrameLayout draws it on top.
	    frameLayout.addView(adView, adViewLayoutParams);
	    this.setContentView(frameLayout, frameLayoutLayoutParams);    
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		// The vibrator is fetched in the earliest engine callback and used later by
		// onMenuItemClicked.
		v =(Vibrator)this.getSystemService(VIBRATOR_SERVICE);
		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// The first argument requests fullscreen; LANDSCAPE_SENSOR allows either landscape
		// orientation.
		final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_SENSOR,
				new FillResolutionPolicy(), this.mCamera);
		// Sound and music must be enabled here, or the engine's sound and music managers used in
		// onCreateResources are unavailable.
		engineOptions.getAudioOptions().setNeedsSound(true);
		engineOptions.getTouchOptions().setNeedsMultiTouch(true);
		engineOptions.getAudioOptions().setNeedsMusic(true);
		return engineOptions;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onCreateResources() {
		// The region factory now resolves the asset names below relative to gfx/.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		
		// The background passes its full asset path because it reads the asset directly rather
		// than through the region factory.
		this.mGrassBackground = new RepeatingSpriteBackground(CAMERA_WIDTH, CAMERA_HEIGHT, this.getTextureManager(), AssetBitmapTextureAtlasSource.create(this.getAssets(), "gfx/background_sand.png"), this.getVertexBufferObjectManager());
		
		// Texture Menu Lanjut, ulang, menu, selesai
		lanjutTexture = new BitmapTextureAtlas(this.getTextureManager(), 205, 97);
		// Each button image is placed at x=1 in its own 205x97 atlas; load() then sends the atlas
		// to the texture manager.
		lanjutRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.lanjutTexture, this, "lanjut_game.png", 1, 0);
		this.lanjutTexture.load();
		
		ulangTexture = new BitmapTextureAtlas(this.getTextureManager(), 205, 97);
		ulangRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.ulangTexture, this, "ulang.png", 1, 0);
		this.ulangTexture.load();
		
		menuTexture = new BitmapTextureAtlas(this.getTextureManager(), 205, 97);
		menuRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.menuTexture, this, "menu.png", 1, 0);
		this.menuTexture.load();
		
		// Texture berhasil.png
		komplitTexture = new BitmapTextureAtlas(this.getTextureManager(), 335, 37);
		komplitRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.komplitTexture, this, "berhasil.png", 0, 0);
		this.komplitTexture.load();
		
		// Texture joystick
		this.mOnScreenControlTexture = new BitmapTextureAtlas(this.getTextureManager(), 361, 180, TextureOptions.BILINEAR);
		// The base region starts at x=1 and the knob at x=181, so the two images sit side by side
		// without overlapping.
		this.mOnScreenControlBaseTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mOnScreenControlTexture, this, "onscreen_control_base.png", 1, 0);
		this.mOnScreenControlKnobTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mOnScreenControlTexture, this, "onscreen_control_knob.png", 181, 0);
		this.mOnScreenControlTexture.load();
		
		// Sprite Labirin
		this.brushTexture = new BitmapTextureAtlas(this.getTextureManager(), 140, 90, TextureOptions.BILINEAR);
		this.brushRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.brushTexture, this, "rock.png", 0, 0);
		this.brushTexture.load();
		
		// Sprite goal
		this.goalTexture = new BitmapTextureAtlas(this.getTextureManager(), 100, 20, TextureOptions.BILINEAR);
		this.goalRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.goalTexture, this, "goal.png", 0, 0);
		this.goalTexture.load();
		
		// Texture kayu waktu 
		kayuTexture = new BitmapTextureAtlas(this.getTextureManager(), 205, 97);
		kayuRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.kayuTexture, this, "kayu_waktu.png", 1, 0);
		this.kayuTexture.load();
		
		// Texture doglag mati
		matiTexture = new BitmapTextureAtlas(this.getTextureManager(), 121, 106);
		matiRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.matiTexture, this, "doglag_mati.png", 1, 0);
		this.matiTexture.load();
		
		// animasi doglag
		this.doglagTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(),375,300,TextureOptions.NEAREST);
		// Splits the sheet into 2 columns and 1 row, giving the two animation frames used by
		// animate(500) in createAyam.
		doglagRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.doglagTextureAtlas, this, "doglag2.png", 2, 1);
		try {
			// Builder arguments are border spacing 0, source spacing 0 and padding 1; if packing
			// fails, the exception is logged and load() is skipped, so the region has no uploaded
			// texture.
			this.doglagTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource,BitmapTextureAtlas> (0, 0, 1));
			this.doglagTextureAtlas.load();
		} 
			catch (final ITextureAtlasBuilder.TextureAtlasBuilderException p_e) {
			Debug.e(p_e);
		}
		
		// Animasi finish
		this.mBitmapTextureAtlas2 = new BuildableBitmapTextureAtlas(this.getTextureManager(),512,256,TextureOptions.NEAREST);
		// A 3-column, 1-row sheet, so the arrow animation cycles through three frames.
		panahRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlas2, this, "finish.png", 3, 1);
		try {
			this.mBitmapTextureAtlas2.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource,BitmapTextureAtlas> (0, 0, 1));
			this.mBitmapTextureAtlas2.load();
		} 
			catch (final ITextureAtlasBuilder.TextureAtlasBuilderException p_e) {
			Debug.e(p_e);
		}
		
		// Animasi Kuuk
		this.mBitmapTextureAtlas3 = new BuildableBitmapTextureAtlas(this.getTextureManager(),512,256,TextureOptions.NEAREST);
		kuukTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlas3, this, "kuuk.png", 2, 1);
		try {
			this.mBitmapTextureAtlas3.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource,BitmapTextureAtlas> (0, 0, 1));
			this.mBitmapTextureAtlas3.load();
		} 
			catch (final ITextureAtlasBuilder.TextureAtlasBuilderException p_e) {
			Debug.e(p_e);
		}
		
		// Sound
		SoundFactory.setAssetBasePath("mfx/");
		// Each sound is loaded in its own try, so one missing file does not stop the others; a
		// failed load only logs and leaves that field null.
		try {
			this.ow = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "ow.wav");
		} 
		catch (final IOException e) {
			Debug.e(e);
		}
		try {
			this.drip = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "drip.wav");
		} 
		catch (final IOException e) {
			Debug.e(e);
		}
		
		// Sound menang
		try {
			this.berhasil = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "tada.mp3");
		} 
		catch (final IOException e) {
			Debug.e(e);
		}
		
		// Font Timer
		FontFactory.setAssetBasePath("font/");
		// A 200x200 glyph atlas at size 50 with antialiasing on; this font is used for the
		// countdown and the level label.
		font = FontFactory.createFromAsset(this.getFontManager(), this.getTextureManager(), 200, 200, TextureOptions.BILINEAR,
				this.getAssets(), "font.ttf", 50, true, Color.WHITE);
		font.load();
		
		// Font Timer Haru
		font2 = FontFactory.createFromAsset(this.getFontManager(), this.getTextureManager(), 200, 200, TextureOptions.BILINEAR,
				this.getAssets(), "font.ttf", 40, true, Color.WHITE);
		font2.load();
		
		// Backsong
		MusicFactory.setAssetBasePath("mfx/");
		try{
			// Looping is set at load time, and playback starts at the end of onCreateScene.
			this.bgMusic = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "game3.mid");
			this.bgMusic.setLooping(true);
		}
		catch(final IOException e){
			Debug.e(e);
		}
		
		// Font Petunjuk
		font3 = FontFactory.createFromAsset(this.getFontManager(), this.getTextureManager(), 500, 500, TextureOptions.BILINEAR,
				this.getAssets(), "font.ttf", 25, true, Color.WHITE);
		font3.load();
	}

	@Override
	public Scene onCreateScene() {
		// Sets the 60-second countdown; the restart menu item starts a new instance, which runs
		// this again.
		this.durasi = 60;
		
		this.mEngine.registerUpdateHandler(new FPSLogger());
		this.mScene = new Scene();

		this.mScene.setBackground(this.mGrassBackground);

		// Steps 30 times per second with zero gravity, so bodies move only through velocities that
		// are set on them; the flag disables sleeping, followed by 8 velocity iterations and 1
		// position iteration.
		this.mPhysicsWorld = new FixedStepPhysicsWorld(30, new Vector2(0, 0), false, 8, 1);

		// Registered on the scene, the world steps with scene updates and so pauses with them.
		this.mScene.registerUpdateHandler(this.mPhysicsWorld);

		// The world and scene must exist before these calls, because each one creates bodies in
		// mPhysicsWorld and attaches sprites to mScene.
		this.createAyam();
		this.createKuuk();
		this.initOnScreenControls();
		
		this.addLabirin();
		
		// Places the goal near the bottom-right corner, under the two arrow sprites at y=500.
		this.addFinish(900,580);
		
		Text petunjuk = new Text(200, 10, this.font3, "BANTU I DOGLAGAN MENEMUKAN", this.getVertexBufferObjectManager());
		mScene.attachChild(petunjuk);
		
		Text petunjuk2 = new Text(200, 40, this.font3, "JALAN KELUAR !", this.getVertexBufferObjectManager());
		mScene.attachChild(petunjuk2);
		
		Text lv = new Text(800, 5, this.font, "LEVEL 2", this.getVertexBufferObjectManager());
		mScene.attachChild(lv);
			
		// Kayu timer 
		final Sprite kayu = new Sprite(0, -10, kayuRegion, this.getVertexBufferObjectManager());
		mScene.attachChild(kayu);

		//timer
		time=new Text(60,10,font,"GO!", new TextOptions(HorizontalAlign.LEFT), this.getVertexBufferObjectManager());
		mScene.attachChild(time);
		
		//Animasi panah finish 
		panah=new AnimatedSprite(880,500,this.panahRegion, this.getVertexBufferObjectManager());
		// Each arrow frame is shown for 300 ms.
		panah.animate(300);
		mScene.attachChild(panah);
		
		//Animasi panah2 finish 
		panah2=new AnimatedSprite(930,500,this.panahRegion, this.getVertexBufferObjectManager());
		panah2.animate(300);
		mScene.attachChild(panah2);

		//timer handler
		mScene.registerUpdateHandler(new TimerHandler(1 , true, new ITimerCallback()               
		{
		@Override
		public void onTimePassed(final TimerHandler pTimerHandler) 
		{
		time.setText(String.valueOf(durasi));
		pTimerHandler .reset();
		durasi--;
			// Fires only when the count hits exactly 0 while IsRuning still holds; after a win the
			// flag is false and this branch is skipped.
			if (durasi==0 && IsRuning){
				GameOver.Gagal(true);
				GameOver.Level(2);
				GameOver.getSkor(0);
				Intent over  = new Intent(Level2.this, GameOver.class);
				Level2.this.startActivity(over);
				Level2.this.finish();
			}
		}
		}));
		
		//menang atau kalah
		if(this.mAyam != null){
			// Every 0.1 s compares sprite bounds with collidesWith; wins and losses come from
			// sprite overlap, not from Box2D contacts.
			this.mScene.registerUpdateHandler(new TimerHandler(0.1f, true, new ITimerCallback() {
				@Override
				public void onTimePassed(final TimerHandler pTimerHandler) {
					// Win path: records the result, stores the remaining seconds as the score,
					// plays the success sound, shows the banner, removes the goal, then leaves
					// after 2 s.
					if(mAyam.collidesWith(finish)){
						IsRuning = false;
						GameOver.Gagal(false);
						GameOver.Level(2);
						GameOver.getSkor(durasi);
						// Writes false under the key G3_L3 in the default shared preferences.
						saveBoolean("G3_L3", false);
						berhasil.play();
						Level2.this.levelKomplit();
						// Holds the engine lock so the update thread does not use the goal sprite
						// while it is detached and disposed.
						final Engine.EngineLock engineLock = Level2.this.mEngine.getEngineLock();
				          engineLock.lock();
				          mScene.detachChild(finish);
				          finish.dispose();
				          finish = null;
				          engineLock.unlock();
						// Built without the auto-reset flag, so this timer fires once, 2 seconds
						// later.
						Level2.this.mScene.registerUpdateHandler(new TimerHandler(2 , new ITimerCallback() {
							@Override
							public void onTimePassed(TimerHandler pTimerHandler) {
								Intent over  = new Intent(Level2.this, GameOver.class);
								Level2.this.startActivity(over);
								Level2.this.finish();
							}
						}));
					}
					// Loss path: overlapping the patrolling sprite ends the level with a score of
					// 0.
					if (mAyam.collidesWith(mKuuk)){
						GameOver.Gagal(true);
						GameOver.Level(2); //ganti level
						GameOver.getSkor(0);
						float x = mAyam.getX();
						float y = mAyam.getY();
						// The GameOver calls above repeat on every tick while the sprites overlap,
						// but the null check on mati lets the death sprite, sound, detach and
						// delayed transition happen only once.
						if (mati == null){
							mati(x,y);
							ow.play();
						// Detaching hides the player sprite; the death sprite takes its place.
						mScene.detachChild(mAyam);
						Level2.this.mScene.registerUpdateHandler(new TimerHandler(2 , new ITimerCallback() {
							@Override
							public void onTimePassed(TimerHandler pTimerHandler) {
								Intent over  = new Intent(Level2.this, GameOver.class);
								Level2.this.startActivity(over);
								Level2.this.finish();
							}
						}));
						}
					}
				}
			}));
		}
		
		//PreferenceManager sound
		SharedPreferences mPrefs = PreferenceManager
				.getDefaultSharedPreferences(getBaseContext());
		// The SOUND preference defaults to true when it has never been saved.
		cek_sound = mPrefs.getBoolean("SOUND", true);
		if (cek_sound) {
			// With sound on, the hurt sound and music play at half volume and the other two sounds
			// at full volume.
			ow.setVolume(0.5f);
			drip.setVolume(1.0f);
			bgMusic.setVolume(0.5f);
			berhasil.setVolume(1.0f);
		} else {
			ow.setVolume(0);
			drip.setVolume(0);
			bgMusic.setVolume(0);
			berhasil.setVolume(0);
		}
		// Music always starts; with sound off it plays at volume 0.
		this.bgMusic.play();

		//PreferenceManager getar
		SharedPreferences mPrefs1 = PreferenceManager
				.getDefaultSharedPreferences(getBaseContext());
		// The GETAR preference defaults to true, which gives a 100 ms vibration on menu clicks.
		cek_getar = mPrefs1.getBoolean("GETAR", true);
		if (cek_getar) {
			vibrate_value = 100;
		} else {
			vibrate_value = 0;
		}
		return this.mScene;
		
	}
	
	/**
	 * Creates the death sprite at the player's last position, scaled to 0.55, rising 200 px over
	 * 2.5 s.
	 */
	private void mati(float x, float y) {
		mati = new Sprite(x, y, this.matiRegion, this.getVertexBufferObjectManager());
		mati.registerEntityModifier(new MoveModifier(2.5f, x, x, y, y-200));
		mati.setScale(0.55f);
		mScene.attachChild(mati);
	}
	
	// Levelkomplit
	private void levelKomplit(){
		// Centres the banner on (512,300), half the camera size. For a 335x37 region, x =
		// 512-167.5 = 344.5 and y = 300-18.5 = 281.5, after which it glides up to y=150 over 2 s.
		this.komplit=new Sprite(0, 0, this.komplitRegion, this.getVertexBufferObjectManager());
		komplit.setScale(1.5f);
		komplit.setPosition(512-this.komplitRegion.getWidth()/2, 300-this.komplitRegion.getHeight()/2);
		komplit.registerEntityModifier(new MoveModifier(2f, this.komplit.getX(), this.komplit.getX(), this.komplit.getY(), 150));
		mScene.attachChild(komplit);
		
		// A one-shot timer removes the banner after 1.5 s, before its 2-second move finishes.
		this.mScene.registerUpdateHandler(new TimerHandler(1.5f, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				mScene.detachChild(komplit);
			}
		}));
	}

	/**
	 * Builds the analog stick on a HUD so it stays fixed on screen and sends its values to the
	 * player body.
	 */
	private void initOnScreenControls() {

		hud = new HUD();

		// Puts the base 20 px from the left and bottom edges: y = 600 - baseHeight - 20. The 0.1f
		// is the interval between listener updates.
		final AnalogOnScreenControl analogOnScreenControl = new AnalogOnScreenControl(20, CAMERA_HEIGHT
				- this.mOnScreenControlBaseTextureRegion.getHeight() - 20, this.mCamera, this.mOnScreenControlBaseTextureRegion, this.mOnScreenControlKnobTextureRegion, 0.1f, this.getVertexBufferObjectManager(), 
				new AnalogOnScreenControl.IAnalogOnScreenControlListener() {

			@Override
			public void onControlChange(
					BaseOnScreenControl pBaseOnScreenControl,
					float pValueX, float pValueY) {
				final Body carBody = Level2.this.mAyamBody;

				// Stick values run from -1 to 1 on each axis, so the velocity reaches at most 3
				// per axis; the pooled vector is recycled once the body has taken the values.
				final Vector2 velocity = Vector2Pool.obtain(pValueX * 3, pValueY * 3);
				carBody.setLinearVelocity(velocity);
				Vector2Pool.recycle(velocity);

				// Heading from the stick: (0,1) gives 0 and (1,0) gives -pi/2, which is -90
				// degrees. A released stick (0,0) gives 0, so the sprite returns to its default
				// facing.
				final float rotationInRad = (float)Math.atan2(-pValueX, pValueY);
				// Keeps the body's centre and replaces only its angle.
				carBody.setTransform(carBody.getWorldCenter(), rotationInRad);

				// The connector copies position only, so the sprite's rotation has to be set here
				// to match the body.
				Level2.this.mAyam.setRotation(MathUtils.radToDeg(rotationInRad));
			}

			@Override
			public void onControlClick(
					final AnalogOnScreenControl pAnalogOnScreenControl) {
			}
		});

		// Standard alpha blending, so the 0.5 alpha set on the base makes it half transparent.
		analogOnScreenControl.getControlBase().setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		analogOnScreenControl.getControlBase().setAlpha(0.5f);
		analogOnScreenControl.refreshControlKnobPosition();

		// Attaching the control as the HUD's child scene makes it receive touches and draw above
		// the game scene.
		this.hud.setChildScene(analogOnScreenControl);
		this.mCamera.setHUD(hud);
	}

	private void createAyam() {
		// Starts near the top-left, partly above the top edge, drawn at half size and switching
		// frames every 500 ms.
		this.mAyam = new AnimatedSprite(37, -30, doglagRegion, this.getVertexBufferObjectManager());
		this.mAyam.animate(500);
		this.mAyam.setScale(0.5f);
		// Fixture with density 1, elasticity 0.5 and friction 0.5, the same values the patrolling
		// body uses.
		final FixtureDef ayamFixtureDef = PhysicsFactory.createFixtureDef(1, 0.5f, 0.5f);
		this.mAyamBody = PhysicsFactory.createBoxBody(this.mPhysicsWorld, this.mAyam, BodyDef.BodyType.DynamicBody, ayamFixtureDef);

		// true, false: the body updates the sprite's position but not its rotation.
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this.mAyam, this.mAyamBody, true, false));

		this.mScene.attachChild(this.mAyam);
	}
	
	private void createKuuk(){
		// Created at x=1200, off screen, but the first move of the loop starts it at x=900.
		this.mKuuk = new AnimatedSprite(1200, 37, this.kuukTextureRegion, this.getVertexBufferObjectManager());
		this.mKuuk.animate(500);
		
		// One loop lasts 30 s: left from 900 to 50 along y=37 in 10 s, down to y=500 in 5 s, back
		// up in 5 s, then right to 900 in 10 s.
		final MoveModifier moveLeft = new MoveModifier(10, 900, 50, 37, 37);
		final MoveModifier moveDown = new MoveModifier(5, 50, 50, 37, 500);
		final MoveModifier moveUp = new MoveModifier(5, 50, 50, 500, 37);
		final MoveModifier moveRight = new MoveModifier(10, 50, 900, 37, 37);

		// Repeats the left, down, up and right moves forever.
		LoopEntityModifier yposmodifier = new LoopEntityModifier(new SequenceEntityModifier(moveLeft, moveDown, moveUp, moveRight));
		this.mKuuk.registerEntityModifier(yposmodifier);

		final FixtureDef kuukFixtureDef = PhysicsFactory.createFixtureDef(1, 0.5f, 0.5f);
		this.mKuukBody = PhysicsFactory.createBoxBody(this.mPhysicsWorld, this.mKuuk, BodyDef.BodyType.DynamicBody, kuukFixtureDef);

		// Kuuk is a dynamic body in zero gravity; the sprite follows the modifiers, not the body.
		// Losing is detected by sprite overlap in the win/lose handler.
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this.mKuuk, this.mKuukBody, false, false));

		this.mScene.attachChild(this.mKuuk);
	}
	
	/**
	 * Adds the goal as a dynamic body with heavy damping; the connector copies both position and
	 * rotation, so the sprite follows its body if pushed.
	 */
	private void addFinish(final float pX, final float pY) {
		this.finish = new Sprite(pX, pY, this.goalRegion, this.getVertexBufferObjectManager());

		final FixtureDef finishFixtureDef = PhysicsFactory.createFixtureDef(0.1f, 0.5f, 0.5f);
		final Body finishBody = PhysicsFactory.createBoxBody(this.mPhysicsWorld, this.finish, BodyDef.BodyType.DynamicBody, finishFixtureDef);

		finishBody.setLinearDamping(10);
		finishBody.setAngularDamping(10);
		
		
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this.finish, finishBody, true, true));

		this.mScene.attachChild(finish);
	}
	
	/**
	 * Adds one rock as a static body; addLabirin calls this once for every block of the maze.
	 */
	private void addObject(final float pX, final float pY) {
		this.objek = new Sprite(pX, pY , this.brushRegion,
				this.getVertexBufferObjectManager());

		final FixtureDef objFixtureDef = PhysicsFactory.createFixtureDef(0.1f, 0.5f,
				0.5f);
		final Body objBody = PhysicsFactory.createBoxBody(this.mPhysicsWorld, this.objek,
				BodyDef.BodyType.StaticBody, objFixtureDef);

		objBody.setLinearDamping(10);
		objBody.setAngularDamping(10);

		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				this.objek, objBody, true, true));

		this.mScene.attachChild(objek);
	}
	
	/**
	 * Builds a fresh menu on each back press while none is shown; the items grow to 1.1x when
	 * selected and report LANJUT, ULANG and MENU as their IDs.
	 */
	protected void createMenuScene() {
		this.menuScene = new MenuScene(this.mCamera);

		final IMenuItem lanjutMenuItem = new ScaleMenuItemDecorator(
				new SpriteMenuItem(LANJUT, lanjutRegion,
						this.getVertexBufferObjectManager()), 1.1f, 1f);
		this.menuScene.addMenuItem(lanjutMenuItem);

		final IMenuItem ulangMenuItem = new ScaleMenuItemDecorator(
				new SpriteMenuItem(ULANG, ulangRegion,
						this.getVertexBufferObjectManager()), 1.1f, 1f);
		this.menuScene.addMenuItem(ulangMenuItem);

		final IMenuItem menuMenuItem = new ScaleMenuItemDecorator(
				new SpriteMenuItem(MENU, menuRegion,
						this.getVertexBufferObjectManager()), 1.1f, 1f);
		this.menuScene.addMenuItem(menuMenuItem);

		this.menuScene.buildAnimations();

		// With its background disabled, the menu adds no backdrop of its own.
		this.menuScene.setBackgroundEnabled(false);

		this.menuScene.setOnMenuItemClickListener(this);
		
		// Set after buildAnimations so these positions, stacked down the right side at x=830,
		// override the menu's own layout.
		lanjutMenuItem.setPosition(830, -5);
		ulangMenuItem.setPosition(830,80);
		menuMenuItem.setPosition(830,167);
	}	

	/**
	 * Builds the maze from rock blocks at 70 px steps: columns at x=-35 and 989, rows at y=-35 and
	 * 565, then interior walls.
	 */
	private void addLabirin() {
		addObject(-35, 0);
		addObject(-35, 70);
		addObject(-35, 140);
		addObject(-35, 210);
		addObject(-35, 280);
		addObject(-35, 350);
		addObject(-35, 420);
		addObject(-35, 490);
		addObject(-35, 560);
		addObject(-35, 630);

		addObject(989, 0);
		addObject(989, 70);
		addObject(989, 140);
		addObject(989, 210);
		addObject(989, 280);
		addObject(989, 350);
		addObject(989, 420);
		addObject(995, 490);

		addObject(35, -130);

		addObject(140, -35);
		addObject(210, -35);
		addObject(280, -35);
		addObject(350, -35);
		addObject(420, -35);
		addObject(490, -35);
		addObject(560, -35);
		addObject(630, -35);
		addObject(700, -35);
		addObject(770, -35);
		addObject(840, -35);
		addObject(910, -35);

		addObject(0, 565);
		addObject(70, 565);
		addObject(140, 565);
		addObject(210, 565);
		addObject(280, 565);
		addObject(350, 565);
		addObject(420, 565);
		addObject(490, 565);
		addObject(560, 565);
		addObject(630, 565);
		addObject(700, 565);
		addObject(770, 565);
		addObject(840, 565);

		// Interior walls start here, along the row at y=120 and its branches.
		addObject(130, 120);
		addObject(200, 120);
		addObject(340, 120);
		addObject(410, 120);
		addObject(480, 120);
		addObject(550, 120);
		addObject(690, 120);
		addObject(760, 120);
		addObject(830, 120);
		addObject(830, 190);
		addObject(830, 260);
		addObject(760, 260);
		addObject(690, 260);
		addObject(690, 330);
		addObject(690, 400);
		addObject(690, 470);
		addObject(830, 400);
		addObject(900, 400);

		addObject(130, 190);
		addObject(130, 260);
		addObject(130, 330);
		addObject(130, 400);
		addObject(200, 400);
		addObject(270, 400);
		addObject(410, 400);
		addObject(480, 400);
		addObject(480, 330);
		addObject(480, 260);
		addObject(550, 260);
		addObject(410, 260);
		addObject(340, 260);
		addObject(270, 260);
	}

	@Override
	public boolean onMenuItemClicked(final MenuScene pMenuScene,
			final IMenuItem pMenuItem, final float pMenuItemLocalX,
			final float pMenuItemLocalY) {
		// Every item plays the drip sound and vibrates for vibrate_value ms. LANJUT closes the
		// menu, ULANG starts a new Level2 and finishes this one, and MENU opens LevelGame3 and
		// finishes this one.
		boolean handled = true;
		switch (pMenuItem.getID()) {
		case LANJUT:
			drip.play();
			v.vibrate(vibrate_value);
			menuScene.back();
			break;
		case ULANG:
			drip.play();
			v.vibrate(vibrate_value);
			Intent ulang = new Intent(this,
					dedo.siapselem.game3.Level2.class);
			startActivity(ulang);
			finish();
			break; 
		case MENU:
			drip.play();
			v.vibrate(vibrate_value);
			Intent menu = new Intent(this,
					dedo.siapselem.game3.LevelGame3.class);
			startActivity(menu);
			finish();
			break; 

		default:
			// Unknown IDs are reported as not handled.
			handled = false;
			break;
		}
		return handled;
	}

	@Override
	public synchronized void onPauseGame() {
		super.onPauseGame();
		if (this.bgMusic != null && this.bgMusic.isPlaying()) {
			this.bgMusic.pause();
		}
	}

	@Override
	public synchronized void onResumeGame() {
		// Resumes only music that is not already playing, again guarding against a null field.
		super.onResumeGame();
		if (this.bgMusic != null && !this.bgMusic.isPlaying()) {
			this.bgMusic.resume();
		}
	}

	@Override
	public void onPause() {
		// The banner is paused before the activity pauses, and it is destroyed before the
		// superclass teardown in onDestroy.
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
		// If a child scene, the menu, is showing, back closes it; otherwise a new menu is built
		// and shown. The two true flags make it modal, so the game scene stops updating and the
		// countdown, overlap checks and physics halt.
		if (this.mScene.hasChildScene()) {

			// Remove the menu and reset it.
			this.menuScene.back();
		} else {
			this.createMenuScene();
			this.mScene.setChildScene(this.menuScene, false, true, true);
		}
	}
	
	/**
	 * Stores one boolean in the default shared preferences; commit() writes it synchronously
	 * before returning.
	 */
	private void saveBoolean(String key, boolean value){
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean(key, value);
        edit.commit();
    }

}
