/*
 * Runs the tutorial screen for the third game as an AndEngine activity: a top-down maze where an
 * on-screen analog stick steers a player sprite through zero-gravity Box2D physics toward a goal,
 * while a patrolling sprite ends the run on contact. Resources load in onCreateResources, then
 * onCreateScene builds the world, HUD, menu child scene and timer handlers, and every builder it
 * calls needs mScene and mPhysicsWorld to exist first. A handler that fires every 0.1 seconds
 * tests sprite overlap with the goal and with the patroller, and either outcome relaunches this
 * same activity after two seconds, so the tutorial repeats. The two menu buttons leave for the
 * level screens, and shared preferences decide where the continue button goes.
 */
package dedo.siapselem.game3;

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

import dedo.siapselem.menu.Info;

import java.io.IOException;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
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
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.color.Color;
import org.andengine.util.debug.Debug;
import org.andengine.util.math.MathUtils;

/**
 * Acts as its own menu click listener, so both buttons of the menu child scene are handled in
 * onMenuItemClicked.
 */
public class BantuanGame3 extends SimpleBaseGameActivity implements MenuScene.IOnMenuItemClickListener {

	/**
	 * Fixed virtual resolution used by the camera, the repeating background and the off-screen
	 * border walls; the rest of the layout hard-codes positions that assume 1024 by 600.
	 */
	private static final int CAMERA_WIDTH = 1024;
	private static final int CAMERA_HEIGHT = 600;

	private AdView adView;

	private BitmapTextureAtlas mOnScreenControlTexture;
	private ITextureRegion mOnScreenControlBaseTextureRegion;
	private ITextureRegion mOnScreenControlKnobTextureRegion;

	/**
	 * Item IDs for the two menu buttons, matched in the switch of onMenuItemClicked; they must
	 * stay distinct.
	 */
	protected static final int MENU = 2;

	Font font;
	Font font2;

	private BitmapTextureAtlas p1Texture;
	private TextureRegion p1Region;
	private BitmapTextureAtlas p2Texture;
	private TextureRegion p2Region;
	private BitmapTextureAtlas p3Texture;
	private TextureRegion p3Region;

	private BitmapTextureAtlas komplitTexture;
	private TextureRegion komplitRegion;
	private Sprite komplit;

	private BitmapTextureAtlas tutorialTexture;
	private TextureRegion tutorialRegion;
	/**
	 * Blinking label, toggled between attached and null on every 0.1-second tick.
	 */
	private Text tutorial;

	protected static final int LANJUT = 1;
	private BitmapTextureAtlas lanjutTexture;
	private TextureRegion lanjutRegion;

	private BitmapTextureAtlas brushTexture;
	private ITextureRegion brushRegion;

	private BitmapTextureAtlas goalTexture;
	private ITextureRegion goalRegion;

	private BitmapTextureAtlas kayuTexture;
	private TextureRegion kayuRegion;

	private BitmapTextureAtlas matiTexture;
	private TextureRegion matiRegion;
	/**
	 * Stays null until the player touches the patroller, so it also serves as the once-only flag
	 * for the death sequence.
	 */
	private Sprite mati;

	private Scene mScene;
	private Camera mCamera;
	private PhysicsWorld mPhysicsWorld;

	private Sound ow, drip, berhasil;
	private Music bgMusic;
	private MenuScene menuScene;

	private RepeatingSpriteBackground mGrassBackground;

	/**
	 * Overwritten by every addObject call, so after the maze is built it refers only to the last
	 * rock placed.
	 */
	private Sprite objek;
	/**
	 * Set to null once the goal is reached and the sprite has been disposed.
	 */
	private Sprite finish;
	Text scoreText;

	private BuildableBitmapTextureAtlas mBitmapTextureAtlas2;	
	private TiledTextureRegion panahRegion;
	/**
	 * Both arrows share one three-frame tiled region and sit just above the goal.
	 */
	private AnimatedSprite panah;
	private AnimatedSprite panah2;

	/**
	 * Body whose velocity and angle the analog control sets directly; the sprite only follows its
	 * position.
	 */
	private Body mAyamBody;
	private AnimatedSprite mAyam;
	private BuildableBitmapTextureAtlas doglagTextureAtlas;
	private TiledTextureRegion doglagRegion;
	private BuildableBitmapTextureAtlas mBitmapTextureAtlas3;

	private Body mKuukBody;
	private AnimatedSprite mKuuk;
	private TiledTextureRegion kuukTextureRegion;
	private HUD hud;

	private boolean cek_sound, cek_getar;
	/**
	 * Milliseconds passed to the vibrator on a menu click: 100 when the "GETAR" preference is on,
	 * 0 otherwise.
	 */
	private int vibrate_value;
	private Vibrator v;
	private Text time, time2;
	/**
	 * Countdown value shown in the timer text; it cycles 60 down to 1 and then starts over.
	 */
	int durasi;

	boolean IsRuning = true;

	/**
	 * Replaces the default content view with a FrameLayout that stacks the game surface and a
	 * banner ad, so the ad floats over the game instead of shrinking it.
	 */
	@Override
	protected void onSetContentView() {
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		this.mRenderSurfaceView.setRenderer(this.mEngine, this);
		// Create FrameLayout.LayoutParams
		// using the surface view layout params as initializer.
		final FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams(
				createSurfaceViewLayoutParams());

		// Banner is created and its request started before it is attached; loading runs
		// independently of the game surface.
		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

		// The request marks the emulator as a test device, so ads served on an emulator are test
		// ads.
		AdRequest adrequest = new AdRequest.Builder()
		.addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();

		adView.loadAd(adrequest);

		// Create FrameLayout.LayoutParams
		final FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM | Gravity.CENTER);

		@SuppressWarnings("deprecation")
		final FrameLayout frameLayout = new FrameLayout(this);
		
		final ViewGroup.LayoutParams frameLayoutLayoutParams = new FrameLayout.	LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		// Surface goes in first and the ad second; FrameLayout draws later children on top, so
		// this order keeps the banner visible over the game.
		frameLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);
		frameLayout.addView(adView, adViewLayoutParams);
		this.setContentView(frameLayout, frameLayoutLayoutParams);
	}

	/**
	 * Called by the game activity before resources load, so the vibrator and camera exist before
	 * any scene or menu code uses them.
	 */
	@Override
	public EngineOptions onCreateEngineOptions() {
		v = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// FillResolutionPolicy stretches the 1024 by 600 camera over the whole screen without
		// keeping its aspect ratio, so on other screen shapes the graphics are scaled unevenly.
		EngineOptions engineOptions =  new EngineOptions(true, ScreenOrientation.LANDSCAPE_SENSOR, new FillResolutionPolicy(), this.mCamera);
		engineOptions.getAudioOptions().setNeedsSound(true);
		engineOptions.getTouchOptions().setNeedsMultiTouch(true);
		engineOptions.getAudioOptions().setNeedsMusic(true);
		return engineOptions;
	}

	/**
	 * Loads every texture, sound, font and the music before onCreateScene runs; each atlas must be
	 * sized to hold its image at the given offset or creating the region fails.
	 */
	@Override
	public void onCreateResources() {
		/* Set the base path of asset directory. */
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

		// Tiles the sand image across the camera area instead of stretching a single image.
		this.mGrassBackground = new RepeatingSpriteBackground(CAMERA_WIDTH,	CAMERA_HEIGHT, this.getTextureManager(),	AssetBitmapTextureAtlasSource.create(
				this.getAssets(), "gfx/background_sand.png"),	this.getVertexBufferObjectManager());

		komplitTexture = new BitmapTextureAtlas(this.getTextureManager(), 335, 37);
		komplitRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.komplitTexture, this, "berhasil.png", 0, 0);
		komplitTexture.load();

		tutorialTexture = new BitmapTextureAtlas(this.getTextureManager(), 205, 97);
		tutorialRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.tutorialTexture, this, "menu.png", 1, 0);
		tutorialTexture.load();

		lanjutTexture = new BitmapTextureAtlas(this.getTextureManager(), 205, 97);
		lanjutRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.lanjutTexture, this, "lanjut_game.png", 1, 0);
		lanjutTexture.load();

		// One atlas holds both control images side by side: the base at x 1 and the knob at x 181,
		// so each must fit in its slot of the 361-pixel width.
		this.mOnScreenControlTexture = new BitmapTextureAtlas(this.getTextureManager(), 361, 180, TextureOptions.BILINEAR);
		this.mOnScreenControlBaseTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mOnScreenControlTexture, this, "onscreen_control_base.png", 1, 0);
		this.mOnScreenControlKnobTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mOnScreenControlTexture, this, "onscreen_control_knob.png", 181, 0);
		this.mOnScreenControlTexture.load();

		brushTexture = new BitmapTextureAtlas(getTextureManager(), 140, 90, TextureOptions.BILINEAR);
		brushRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.brushTexture, this, "rock.png", 0, 0);
		brushTexture.load();

		goalTexture = new BitmapTextureAtlas(getTextureManager(), 100, 20, TextureOptions.BILINEAR);
		goalRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.goalTexture, this, "goal.png", 0, 0);
		goalTexture.load();

		kayuTexture = new BitmapTextureAtlas(this.getTextureManager(), 205, 97);
		kayuRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.kayuTexture, this, "kayu_waktu.png", 1, 0);
		kayuTexture.load();

		matiTexture = new BitmapTextureAtlas(this.getTextureManager(), 121, 106);
		matiRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.matiTexture, this, "doglag_mati.png", 1, 0);
		matiTexture.load();

		p1Texture = new BitmapTextureAtlas(this.getTextureManager(), 394, 175);
		p1Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.p1Texture, this, "g3_petunjuk1.png", 1, 0);
		p1Texture.load();

		p2Texture = new BitmapTextureAtlas(this.getTextureManager(), 394, 175);
		p2Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.p2Texture, this, "g3_petunjuk2.png", 1, 0);
		p2Texture.load();

		p3Texture = new BitmapTextureAtlas(this.getTextureManager(), 394, 175);
		p3Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.p3Texture, this, "g3_petunjuk3.png", 1, 0);
		p3Texture.load();


		// Tiled region with two columns and one row gives the player sprite two animation frames.
		this.doglagTextureAtlas = new BuildableBitmapTextureAtlas(this	.getTextureManager(), 375, 300, TextureOptions.NEAREST);
		this.doglagRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.doglagTextureAtlas, this, "doglag2.png", 2, 1);

		// A buildable atlas has no region coordinates until build packs its sources, so build must
		// run before load; the builder places them with one pixel of padding.
		try {
			this.doglagTextureAtlas
			.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
					0, 0, 1));

			this.doglagTextureAtlas.load();
		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}

		this.mBitmapTextureAtlas2 = new BuildableBitmapTextureAtlas(this.getTextureManager(), 512, 256, TextureOptions.NEAREST);
		// Three columns, so the arrow animation cycles through three frames.
		this.panahRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlas2, this, "finish.png", 3, 1); 

		try {
			this.mBitmapTextureAtlas2.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.mBitmapTextureAtlas2.load();
		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}

		this.mBitmapTextureAtlas3 = new BuildableBitmapTextureAtlas(this.getTextureManager(), 512, 256, TextureOptions.NEAREST);
		// Two frames for the patroller animation, packed the same way as the player's atlas.
		this.kuukTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlas3, this, "kuuk.png", 2, 1); 

		try {
			this.mBitmapTextureAtlas3.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.mBitmapTextureAtlas3.load();
		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}

		/* load sound */
		SoundFactory.setAssetBasePath("mfx/");
		// Each sound loads in its own try block so one missing file does not stop the others; a
		// failed load leaves that field null.
		try {
			this.ow = SoundFactory.createSoundFromAsset( mEngine.getSoundManager(), this, "ow.wav");
		} catch (IOException e) {
			Debug.e(e);
		}
		try {
			this.drip = SoundFactory.createSoundFromAsset( mEngine.getSoundManager(), this, "drip.wav");
		} catch (IOException e) {
			Debug.e(e);
		}
		try {
			this.berhasil = SoundFactory.createSoundFromAsset( mEngine.getSoundManager(), this, "tada.mp3");
		} catch (IOException e) {
			Debug.e(e);
		}

		/* font */
		FontFactory.setAssetBasePath("font/");
		// Fonts are baked into a 200 by 200 texture at size 50, antialiased and white; font2
		// repeats this at size 40.
		this.font = FontFactory.createFromAsset( this.getFontManager(), this.getTextureManager(), 200, 200, TextureOptions.BILINEAR, this.getAssets(), "font.ttf", 50f, true, Color.WHITE_ABGR_PACKED_INT);
		this.font.load();

		/* font 2*/
		this.font2 = FontFactory.createFromAsset( this.getFontManager(), this.getTextureManager(), 200, 200, TextureOptions.BILINEAR, this.getAssets(), "font.ttf", 40f, true, Color.WHITE_ABGR_PACKED_INT);
		this.font2.load();

		/* Load the bgMusic. */
		MusicFactory.setAssetBasePath("mfx/");
		// Looping is set once here, so the background track repeats for the life of the activity.
		try {
			this.bgMusic = MusicFactory.createMusicFromAsset( mEngine.getMusicManager(), this, "game3.mid");
			this.bgMusic.setLooping(true);
		} catch (IOException e) {
			Debug.e(e);
		}
	}

	/**
	 * Builds the playable scene in a fixed order: physics world, walls, player, patroller, HUD
	 * control, maze, goal, menu, then overlays and timers.
	 */
	@Override
	public Scene onCreateScene() {
		// Music starts before the sound preference is read further down, so the mute setting is
		// applied within this same call.
		this.bgMusic.play();
		durasi = 60;

		this.mEngine.registerUpdateHandler(new FPSLogger());
		this.mScene = new Scene();
		this.mScene.setBackground(this.mGrassBackground);
		// Thirty fixed steps per second with zero gravity, since the view is top-down; sleeping is
		// disabled and the solver runs 8 velocity and 1 position iteration per step.
		this.mPhysicsWorld = new FixedStepPhysicsWorld(30, new Vector2(0f, 0f), false, 8, 1);

		// These calls attach bodies to mPhysicsWorld and sprites to mScene, so both fields must be
		// created above first.
		this.Borders();
		this.createAyam();
		this.createKuuk();

		// Comes after createAyam because the control listener reads mAyamBody and mAyam each time
		// the stick moves.
		this.initOnScreenControls();

		this.addLabirin();
		this.addFinish(924, 580);

		// Menu is shown as a child scene with its background disabled, so the game scene stays
		// visible beneath the buttons.
		this.createMenuScene();
		this.mScene.setChildScene(this.menuScene);

		// Registering the world as an update handler is what advances the physics with each scene
		// update.
		this.mScene.registerUpdateHandler(mPhysicsWorld);

		// Attached before the timer text because later children draw on top; this order puts the
		// number over the wooden sign.
		Sprite kayu = new Sprite(0, -10, this.kayuRegion, this.getVertexBufferObjectManager());

		mScene.attachChild(kayu);

		// Shows "GO!" until the first one-second tick replaces it with a number.
		time = new Text(60, 10, font, "GO!",new TextOptions(HorizontalAlign.LEFT),this.getVertexBufferObjectManager());
		
		mScene.attachChild(time);

		panah = new AnimatedSprite(900, 500, panahRegion, this.getVertexBufferObjectManager());
		panah.animate(300);
		mScene.attachChild(panah);
		panah2 = new AnimatedSprite(950, 500, panahRegion, this.getVertexBufferObjectManager());
		panah2.animate(300);
		mScene.attachChild(panah2);

		Sprite p1 = new Sprite(20, 300, this.p1Region, this.getVertexBufferObjectManager());
		mScene.attachChild(p1);

		Sprite p2 = new Sprite(630, 400, this.p2Region, this.getVertexBufferObjectManager());
		mScene.attachChild(p2);

		Sprite p3 = new Sprite(200, 50, this.p3Region, this.getVertexBufferObjectManager());
		mScene.attachChild(p3);


		// Each second the handler shows durasi, then decrements it, wrapping at zero: starting
		// from 60 it shows 60, 59 and so on down to 1, decrements to 0, is reset to 60, and shows
		// 60 again on the next tick.
		this.mScene.registerUpdateHandler(new TimerHandler(1, true, new ITimerCallback()                                      
		{
			public void onTimePassed(final TimerHandler pTimerHandler) 
			{
				time.setText(String.valueOf(durasi));
				pTimerHandler.reset();
				durasi--;
				if(durasi == 0){
					durasi = 60;
				}
			}
		}));


		// createAyam has just assigned mAyam, so this branch runs and the 0.1-second collision
		// handler is always registered.
		if(mAyam != null){
			this.mScene.registerUpdateHandler(new TimerHandler(.1f, true, new ITimerCallback()                                      
			{
				public void onTimePassed(final TimerHandler pTimerHandler) 
				{
					// Win is detected by sprite bounds overlap, not by a physics contact, so the
					// goal only needs to overlap visually.
					if(mAyam.collidesWith(finish)){
						berhasil.play();
						levelKomplit();						 
						// The engine lock is held while the goal is detached and disposed so the
						// render thread does not draw it midway through removal.
						final Engine.EngineLock engineLock = BantuanGame3.this.mEngine.getEngineLock();
						engineLock.lock();
						mScene.detachChild(finish);
						finish.dispose();
						finish = null;
						engineLock.unlock();

						// Two-second delay lets the success animation and sound play, then this
						// activity starts a fresh copy of itself and finishes, restarting the
						// tutorial.
						BantuanGame3.this.mScene.registerUpdateHandler(new TimerHandler(2, new ITimerCallback()
						{
							public void onTimePassed(final TimerHandler pTimerHandler)
							{
								Intent over = new Intent(BantuanGame3.this, BantuanGame3.class);
								startActivity(over);
								finish();
							}
						}));					
					}
					// Death is also tested on sprite bounds; the patroller's sprite is moved by
					// modifiers rather than by its body, so its drawn position is what counts.
					if(mAyam.collidesWith(mKuuk)){
						float x = mAyam.getX();
						float y = mAyam.getY();

						// The mati guard makes the death sprite, the "ow" sound, the detach and
						// the restart timer happen only once.
						if(mati == null){
							mati(x, y);
							ow.play();

						// Removing the player sprite hides it while the death sprite at the same
						// spot floats upward.
						mScene.detachChild(mAyam);
						// Same relaunch as on a win: after two seconds a new instance of this
						// screen replaces the current one.
						BantuanGame3.this.mScene.registerUpdateHandler(new TimerHandler(2, new ITimerCallback()
						{
							public void onTimePassed(final TimerHandler pTimerHandler)
							{
								Intent over = new Intent(BantuanGame3.this, BantuanGame3.class);
								startActivity(over);
								finish();
							}
						}));	

						}
					}
					// Flips the label on every tick, so it is visible for 0.1 seconds and hidden
					// for the next 0.1, about five blinks per second.
					if(tutorial != null){
						final Engine.EngineLock engineLock = BantuanGame3.this.mEngine.getEngineLock();
						engineLock.lock();
						mScene.detachChild(tutorial);
						tutorial.dispose();
						tutorial = null;
						engineLock.unlock();

					}else{
						tutorial = new Text(200, 10, font, "TUTORIAL !",new TextOptions(HorizontalAlign.LEFT),BantuanGame3.this.getVertexBufferObjectManager());
						mScene.attachChild(tutorial);


					}				
				}
			}));

		}

		// "SOUND" defaults to true; when on, only the two effect volumes are changed and the
		// success sound and music keep their existing volume, when off all four are muted.
		cek_sound = PreferenceManager.getDefaultSharedPreferences(  getBaseContext()).getBoolean("SOUND", true);
		if(cek_sound){
			ow.setVolume(.5f);
			drip.setVolume(1f);
		}else{
			ow.setVolume(0);
			drip.setVolume(0);
			berhasil.setVolume(0);
			bgMusic.setVolume(0);
		}

		// "GETAR" defaults to true, giving a 100 ms buzz per menu click; 0 is used when it is off.
		cek_getar = PreferenceManager.getDefaultSharedPreferences(  getBaseContext()).getBoolean("GETAR", true);
		if(cek_getar){
			vibrate_value = 100;
		}else{
			vibrate_value = 0;
		}
		return this.mScene;
	}

	/**
	 * Places the death sprite at the player's last position and floats it up 200 pixels over 2.5
	 * seconds; for a player at y 300 it ends at y 100. The 0.55 scale matches the player's scale.
	 */
	private void mati(float x, float y) {
		mati = new Sprite(x,y,this.matiRegion, this.getVertexBufferObjectManager());
		mati.registerEntityModifier(new MoveModifier(2.5f, x,x, y , y - 200));

		mati.setScale(.55f);
		mScene.attachChild(mati);
	}

	/**
	 * Shows the success banner centred on x 512 and y 300: for a region 335 pixels wide, x becomes
	 * 512 minus 167.5, which is 344.5. Scaling by 1.5 keeps it centred because AndEngine scales
	 * around the sprite's centre by default.
	 */
	private void levelKomplit() {
		komplit = new Sprite(0,0,this.komplitRegion, this.getVertexBufferObjectManager());
		komplit.setScale(1.5f);
		komplit.setPosition(1024/2 - komplitRegion.getWidth()/2,
				300 - komplitRegion.getHeight()/2);
		// Slides the banner from its centred y up to y 150 over two seconds while keeping x
		// unchanged.
		komplit.registerEntityModifier(new MoveModifier(2f, komplit.getX(), komplit.getX(), komplit.getY(), 150));
		mScene.attachChild(komplit);

		// Banner is removed after 1.5 seconds, so with linear motion it disappears about three
		// quarters of the way to y 150.
		mScene.registerUpdateHandler(new TimerHandler(1.5f, new ITimerCallback()
		{
			public void onTimePassed(final TimerHandler pTimerHandler)
			{
				mScene.detachChild(komplit);
			}
		}));	
	}

	/**
	 * Puts an analog stick in a HUD so it stays fixed on screen; its y is 600 minus the base
	 * height minus 20, which places it 20 pixels from the bottom-left corner.
	 */
	private void initOnScreenControls() {
		this.hud = new HUD();
		final AnalogOnScreenControl analogOnScreenControl = new AnalogOnScreenControl( 20, CAMERA_HEIGHT - this.mOnScreenControlBaseTextureRegion.getHeight() - 20, this.mCamera,	this.mOnScreenControlBaseTextureRegion, this.mOnScreenControlKnobTextureRegion, 0.1f, 	this.getVertexBufferObjectManager(),new AnalogOnScreenControl.IAnalogOnScreenControlListener() {
			@Override
			public void onControlChange(final BaseOnScreenControl pBaseOnScreenControl, final float pValueX, final float pValueY) {
				final Body carBody = BantuanGame3.this.mAyamBody;
				final Vector2 velocity = Vector2Pool.obtain(pValueX * 4, pValueY * 4);
				carBody.setLinearVelocity(velocity);
				Vector2Pool.recycle(velocity);

				// Angle comes from atan2(-x, y): full right (1, 0) gives -90 degrees, full down
				// (0, 1) gives 0; on release both are 0 and the sprite snaps back to 0 degrees.
				final float rad = (float) Math.atan2(-pValueX, pValueY);
				// Sets the body angle while keeping its centre; the sprite rotation is set by hand
				// on the next line because the player's physics connector updates position only.
				carBody.setTransform(carBody.getWorldCenter(), rad);	    	
				mAyam.setRotation(MathUtils.radToDeg(rad));
			}

			@Override
			public void onControlClick(final AnalogOnScreenControl pAnalogOnScreenControl) {	}
		});
		// Standard alpha blending on the base so its 0.5 alpha makes it semi-transparent.
		analogOnScreenControl.getControlBase().setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		analogOnScreenControl.getControlBase().setAlpha(0.5f);
		// Recentres the knob on the base after setup.
		analogOnScreenControl.refreshControlKnobPosition();

		hud.setChildScene(analogOnScreenControl);
		this.mCamera.setHUD(hud);
	}

	/**
	 * Creates the player at (600, 20) with a two-frame animation at 500 ms per frame and a dynamic
	 * box body; density 1, elasticity 0.5, friction 0.5.
	 */
	private void createAyam() {
		mAyam = new AnimatedSprite(600, 20, this.doglagRegion, this.getVertexBufferObjectManager());
		mAyam.animate(500);
		mAyam.setScale(.55f);

		final FixtureDef ayamFixtureDef = PhysicsFactory.createFixtureDef(1f,0.5f, 0.5f);

		mAyamBody = PhysicsFactory.createBoxBody(mPhysicsWorld, mAyam,	BodyDef.BodyType.DynamicBody, ayamFixtureDef);

		// Connector copies body position to the sprite but not rotation, which the control
		// listener sets itself.
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(mAyam, mAyamBody, true, false));
		mScene.attachChild(mAyam);
	}

	/**
	 * Creates the patroller; its start point of (-100, 380) is replaced by the modifier's path,
	 * which begins at (100, 150).
	 */
	private void createKuuk() {
		mKuuk = new AnimatedSprite(-100, 380, this.kuukTextureRegion, this.getVertexBufferObjectManager());	  
		mKuuk.animate(500);

		// back-and-forth patrol with a pause at each end
		MoveModifier yposma11 = new MoveModifier(5, 100, 800, 150, 150);
		// Loop of four legs: five seconds from x 100 to 800 at y 150, a two-second pause, five
		// seconds back, another two-second pause; one full cycle takes 14 seconds.
		MoveModifier yposma22 = new MoveModifier(2, 800, 800, 150, 150);
		MoveModifier yposma33 = new MoveModifier(5, 800, 100, 150, 150);
		MoveModifier yposma44 = new MoveModifier(2, 100, 100, 150, 150);

		LoopEntityModifier yposmodifier = new LoopEntityModifier(new SequenceEntityModifier(yposma11, yposma22, yposma33, yposma44));
		mKuuk.registerEntityModifier(yposmodifier);		

		final FixtureDef kuukFixtureDef = PhysicsFactory.createFixtureDef(1f, 0.5f, 0.5f);
		mKuukBody = PhysicsFactory.createBoxBody(mPhysicsWorld, mKuuk, BodyDef.BodyType.DynamicBody, kuukFixtureDef);

		// Neither position nor rotation is copied from the body, so the sprite moves only by its
		// modifiers and the body stays where it was created.
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(mKuuk, mKuukBody, false, false));
		mScene.attachChild(mKuuk);
	}
	/**
	 * Creates the goal as a dynamic body with damping 10, so a push from the player barely moves
	 * it; the connector copies both position and rotation, so the sprite follows whatever movement
	 * there is.
	 */
	private void addFinish(float pX, float pY) {

		finish = new Sprite(pX, pY, this.goalRegion,this.getVertexBufferObjectManager());
		final FixtureDef finishFixtureDef = PhysicsFactory.createFixtureDef(0.1f, 0.5f, 0.5f);	
		Body finishBody = PhysicsFactory.createBoxBody(mPhysicsWorld, finish, BodyDef.BodyType.DynamicBody, finishFixtureDef);
		finishBody.setLinearDamping(10.0f);
		finishBody.setAngularDamping(10.0f);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(finish, finishBody, true, true));	
		mScene.attachChild(finish);
	}

	/**
	 * Places one rock as a static body, which does not move under collisions, so the maze walls
	 * hold their place.
	 */
	private void addObject(float pX, float pY) {

		objek = new Sprite(pX, pY, this.brushRegion,this.getVertexBufferObjectManager());
		final FixtureDef brushFixtureDef = PhysicsFactory.createFixtureDef(0.1f, 0.5f, 0.5f); 
		Body brushBody = PhysicsFactory.createBoxBody(mPhysicsWorld, objek, BodyDef.BodyType.StaticBody, brushFixtureDef);
		brushBody.setLinearDamping(10.0f);
		brushBody.setAngularDamping(10.0f);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(objek, brushBody, true, true));	
		mScene.attachChild(objek);
	}

	/**
	 * Adds four 2-pixel walls 30 pixels outside each screen edge as static bodies with zero
	 * density, so the player cannot leave the world even past the rock border.
	 */
	private void Borders() {		
		final VertexBufferObjectManager vertexBufferObjectManager = this.getVertexBufferObjectManager();

		final Rectangle BottomOuter = new Rectangle(0, CAMERA_HEIGHT + 30, CAMERA_WIDTH, 2, vertexBufferObjectManager);
		final Rectangle TopOuter = new Rectangle(0, -30, CAMERA_WIDTH, 2, vertexBufferObjectManager);
		final Rectangle LeftOuter = new Rectangle(-30, 0, 2, CAMERA_HEIGHT, vertexBufferObjectManager);
		final Rectangle RightOuter = new Rectangle(CAMERA_WIDTH + 30, 0, 2, CAMERA_HEIGHT, vertexBufferObjectManager);

		final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0.5f, 0.5f);

		PhysicsFactory.createBoxBody(mPhysicsWorld, BottomOuter, BodyDef.BodyType.StaticBody, wallFixtureDef);
		PhysicsFactory.createBoxBody(mPhysicsWorld, TopOuter, BodyDef.BodyType.StaticBody, wallFixtureDef);
		PhysicsFactory.createBoxBody(mPhysicsWorld, LeftOuter, BodyDef.BodyType.StaticBody, wallFixtureDef);
		PhysicsFactory.createBoxBody(mPhysicsWorld, RightOuter, BodyDef.BodyType.StaticBody, wallFixtureDef);

		this.mScene.attachChild(BottomOuter);
		this.mScene.attachChild(TopOuter);
		this.mScene.attachChild(LeftOuter);
		this.mScene.attachChild(RightOuter);		
	}

	/**
	 * Builds the two-button menu; each item grows to 1.1 scale when selected.
	 */
	protected void createMenuScene() {		
		/*buat menu*/
		this.menuScene = new MenuScene(this.mCamera);		
		final IMenuItem tutMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(MENU, this.tutorialRegion, this.getVertexBufferObjectManager()),	1.1f, 1);
		menuScene.addMenuItem(tutMenuItem);

		final IMenuItem lanjutMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(LANJUT,this.lanjutRegion, this.getVertexBufferObjectManager()), 1.1f, 1);	
		menuScene.addMenuItem(lanjutMenuItem);

		// buildAnimations lays out the items, so the position shifts below must come after it or
		// they would be overwritten.
		this.menuScene.buildAnimations();
		this.menuScene.setBackgroundEnabled(false);
		this.menuScene.setOnMenuItemClickListener(this);

		// Moves both buttons 400 pixels right and up by 220 and 230 pixels from their laid-out
		// spots, placing them near the top right.
		tutMenuItem.setPosition(tutMenuItem.getX() + 400, tutMenuItem.getY() - 220);
		lanjutMenuItem.setPosition(lanjutMenuItem.getX() + 400, lanjutMenuItem.getY() - 230);
	}

	/**
	 * Lays out the maze as rocks on a 70-pixel step: 17 rocks along the top and bottom, 10 down
	 * each side, and an inner row at y 220.
	 */
	private void addLabirin(){

		//atas
		addObject(-70,-70);
		addObject(  0,-70);
		addObject( 70,-70);
		addObject(140,-70);		
		addObject(210,-70);
		addObject(280,-70);		
		addObject(350,-70);
		addObject(420,-70);		
		addObject(490,-70);
		addObject(560,-70);		
		addObject(630,-70);
		addObject(700,-70);		
		addObject(770,-70);
		addObject(840,-70);		
		addObject(910,-70);
		addObject(980,-70);
		addObject(1050,-70);		

		//bawah
		addObject(-70,600);
		addObject(  0,600);
		addObject( 70,600);
		addObject(140,600);		
		addObject(210,600);
		addObject(280,600);		
		addObject(350,600);
		addObject(420,600);		
		addObject(490,600);
		addObject(560,600);		
		addObject(630,600);
		addObject(700,600);		
		addObject(770,600);
		addObject(840,600);		
		addObject(910,600);
		addObject(980,600);
		addObject(1050,600);		

		//kiri
		addObject(-70, 0);
		addObject(-70,70);
		addObject(-70,140);
		addObject(-70,210);		
		addObject(-70,280);
		addObject(-70,350);
		addObject(-70,420);
		addObject(-70,490);			
		addObject(-70,560);
		addObject(-70,630);						

		//kanan		
		addObject(1024,0);
		addObject(1024,70);
		addObject(1024,140);
		addObject(1024,210);		
		addObject(1024,280);
		addObject(1024,350);
		addObject(1024,420);
		addObject(1024,490);			
		addObject(1024,560);
		addObject(1024,630);

		//dalam
		addObject(790, 220);
		addObject(720, 220);

		addObject(580, 220);
		addObject(510, 220);

		addObject(370, 220);
		addObject(300, 220);

		addObject(160, 220);

	}

	/**
	 * Pauses the music with the game; the null check covers a failed music load.
	 */
	@Override
	public synchronized void onPauseGame() {
		super.onPauseGame();
		if (this.bgMusic != null && this.bgMusic.isPlaying()) {
			this.bgMusic.pause();
		}
	}

	/**
	 * Resumes only if the music exists and is not already playing.
	 */
	@Override
	public synchronized void onResumeGame() {
		super.onResumeGame();
		if (this.bgMusic != null && !this.bgMusic.isPlaying()) {
			this.bgMusic.resume();
		}
	}

	/**
	 * Forwards the activity lifecycle to the banner so it stops work while the screen is paused.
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

	/**
	 * Destroys the banner before the activity tears down.
	 */
	@Override
	public void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	/**
	 * Back goes to the Info screen and finishes this one, rather than returning to whatever
	 * started this tutorial.
	 */
	@Override
	public void onBackPressed() {
		Intent menu = new Intent(BantuanGame3.this, Info.class);
		startActivity(menu);
		finish();
	}

	/**
	 * Both branches play the click sound and vibrate for vibrate_value milliseconds before acting.
	 */
	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem,
			float pMenuItemLocalX, float pMenuItemLocalY) {	

		switch(pMenuItem.getID()) {
		case LANJUT:
			drip.play();
			v.vibrate(vibrate_value);

			// "G3_L1" defaults to true; only when it is stored as false does the continue button
			// navigate anywhere.
			boolean game3 = PreferenceManager.getDefaultSharedPreferences(  getBaseContext()).getBoolean("G3_L1", true);

			//membuka level 1 pada game 3
			if (game3 == false){
				// "BANTUAN3" defaults to true, so the first continue goes to Level1 and later ones
				// go to the level list; it is read before being saved below, so this click still
				// uses the old value.
				if (PreferenceManager.getDefaultSharedPreferences(  getBaseContext()).getBoolean("BANTUAN3", true))
				{
					Intent lanjut = new Intent(BantuanGame3.this, Level1.class);
					startActivity(lanjut);
					finish();
				}
				else 
				{
					Intent lanjut = new Intent(BantuanGame3.this, LevelGame3.class);
					startActivity(lanjut);
					finish();
				}
			}
			// Runs whether or not navigation happened, so after any continue click the next one
			// routes to LevelGame3.
			saveBoolean("BANTUAN3", false);
			return true;
		case MENU:
			drip.play();
			v.vibrate(vibrate_value);

			// Menu button always opens the level list and closes this screen.
			Intent menu = new Intent(BantuanGame3.this, LevelGame3.class);
			startActivity(menu);
			finish();
			return true;
		default:
			return false;
		}
	}

	// simpan status boolean
	private void saveBoolean(String key, boolean value) {
		// commit writes synchronously, so the value is stored before the next activity reads it.
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor edit = sp.edit();
		edit.putBoolean(key, value);
		edit.commit();
	}
}
