/*
 * Runs the third maze level as an AndEngine activity, with an ad banner laid over the game view.
 * Resources load first; onCreateScene then builds a zero-gravity physics world, the player, a
 * patrolling enemy, rock walls and the goal, and starts two repeating timers. An analog control in
 * the HUD sets the player body's velocity and heading. The one-second timer counts durasi down
 * from 60 and ends the level on timeout, while the 0.1-second timer checks sprite overlap with the
 * goal or enemy and opens GameOver after two seconds. The back key toggles a pause menu to resume,
 * restart or return to the level list.
 */
package dedo.siapselem.game3;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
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

public class Level3 extends SimpleBaseGameActivity implements MenuScene.IOnMenuItemClickListener {

	/**
	 * Item IDs for the pause menu, matched in onMenuItemClicked; each must stay distinct.
	 */
	protected static final int ULANG = 2;
	protected static final int LANJUT = 1;
	protected static final int MENU = 3;
	/**
	 * Camera size in scene units; FillResolutionPolicy stretches it to the screen, so every
	 * position in this class is in this 1024 by 600 space.
	 */
	private static final int CAMERA_WIDTH = 1024;
	private static final int CAMERA_HEIGHT = 600;
	/**
	 * Cleared when the goal is reached so the countdown no longer sends the player to GameOver as
	 * a failure.
	 */
	boolean IsRuning = true;

	private AdView adView;
	private RepeatingSpriteBackground mGrassBackground;
	private AnimatedSprite panah;
	private AnimatedSprite panah2;
	private AnimatedSprite mAyam;
	private AnimatedSprite mKuuk;
	Text time;

	Text t;
	private Scene mScene;
	private Camera mCamera;

	/**
	 * mAyamBody is driven by the analog control; mKuukBody is created, but its connector never
	 * moves the enemy sprite.
	 */
	private Body mAyamBody,mKuukBody;
	private BitmapTextureAtlas brushTexture;
	private ITextureRegion brushRegion;
	/**
	 * Holds only the most recently added rock, since addObject overwrites it on each call.
	 */
	private Sprite objek;
	/**
	 * Set to null after the goal is reached and detached.
	 */
	private Sprite finish;
	private Sprite komplit;
	private ITextureRegion goalRegion;
	private BitmapTextureAtlas goalTexture;

	private BitmapTextureAtlas lanjutTexture;
	private TextureRegion lanjutRegion;
	private TextureRegion komplitRegion;
	private BitmapTextureAtlas matiTexture;
	private TextureRegion matiRegion;
	/**
	 * Stays null until the player first touches the enemy; the collision handler uses that to run
	 * the death sequence once.
	 */
	private Sprite mati;

	private BitmapTextureAtlas menuTexture;
	private TextureRegion menuRegion;

	private PhysicsWorld mPhysicsWorld;

	private MenuScene menuScene;

	private BitmapTextureAtlas ulangTexture;
	private TextureRegion ulangRegion;
	private BitmapTextureAtlas komplitTexture;

	private BitmapTextureAtlas mOnScreenControlTexture;
	private ITextureRegion mOnScreenControlBaseTextureRegion;
	private ITextureRegion mOnScreenControlKnobTextureRegion;

	private HUD hud;
	Font font; Font font2; private Font font3;

	private Sound ow, berhasil;
	private Sound drip;

	private boolean cek_sound;
	private boolean cek_getar;

	/**
	 * Vibration length in milliseconds for menu clicks: 100 when GETAR is on, 0 when off.
	 */
	private int vibrate_value;

	private Vibrator v;

	private BuildableBitmapTextureAtlas doglagTextureAtlas;
	private TiledTextureRegion doglagRegion;
	private BuildableBitmapTextureAtlas mBitmapTextureAtlas2;
	private TiledTextureRegion panahRegion;
	private BuildableBitmapTextureAtlas mBitmapTextureAtlas3;
	private TiledTextureRegion kuukTextureRegion;
	private BitmapTextureAtlas kayuTexture;
	private TextureRegion kayuRegion;

	/**
	 * Seconds left; set to 60 in onCreateScene and lowered once per tick of the one-second timer.
	 */
	int durasi;

	private Music bgMusic;

	@Override
    public Engine onCreateEngine(final EngineOptions pEngineOptions) {
		// Caps the update and render loop at 40 frames per second.
		return new LimitedFPSEngine(pEngineOptions, 40);
    }
	
	@Override
    protected void onSetContentView() { //untuk mod banner
		// The render surface is built here by hand so it can share a FrameLayout with the banner.
		mRenderSurfaceView = new RenderSurfaceView(this);
		mRenderSurfaceView.setRenderer(mEngine, this);

		// Copies the engine's surface layout params into FrameLayout params; the cast relies on
		// them being margin layout params.
		final FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) createSurfaceViewLayoutParams());

		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

		AdRequest adrequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();

		adView.loadAd(adrequest);

		// Banner sits at the bottom centre, over the game view.
		final FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER);

		final FrameLayout frameLayout = new FrameLayout(this);
		final FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);

		// The ad view is added last so it is drawn above the render surface
		frameLayout.addView(mRenderSurfaceView, surfaceViewLayoutParams);	
		frameLayout.addView(adView, adViewLayoutParams);

		setContentView(frameLayout, frameLayoutLayoutParams);
	}

	@Override
	public EngineOptions onCreateEngineOptions() {    
		// Fetched here because onCreateEngineOptions runs before the scene and menu exist, so v is
		// ready for any menu click.
		v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		final EngineOptions engineOptions = new EngineOptions(true,
				ScreenOrientation.LANDSCAPE_SENSOR, new FillResolutionPolicy(),
				this.mCamera);
		// The sound and music managers used in onCreateResources depend on these flags being set
		// here.
		engineOptions.getAudioOptions().setNeedsSound(true);
		engineOptions.getTouchOptions().setNeedsMultiTouch(true);
		engineOptions.getAudioOptions().setNeedsMusic(true);

		return engineOptions;
	}

	@Override
	public void onCreateResources() {
		// Every createFromAsset call below resolves its file name under gfx/.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

		// The sand texture is tiled across the whole 1024 by 600 camera.
		this.mGrassBackground = new RepeatingSpriteBackground(CAMERA_WIDTH, CAMERA_HEIGHT, this.getTextureManager(), AssetBitmapTextureAtlasSource.create(this.getAssets(), "gfx/background_sand.png"), this.getVertexBufferObjectManager());

		// Each button image is placed at x offset 1 inside a 205 by 97 atlas, so the atlas must
		// fit that offset plus the image size.
		this.lanjutTexture = new BitmapTextureAtlas(this.getTextureManager(), 205, 97); 
		this.lanjutRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.lanjutTexture, this, "lanjut_game.png", 1, 0);
		this.lanjutTexture.load();

		this.ulangTexture = new BitmapTextureAtlas(this.getTextureManager(), 205, 97); 
		this.ulangRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.ulangTexture, this, "ulang.png", 1, 0);
		this.ulangTexture.load();

		this.menuTexture = new BitmapTextureAtlas(this.getTextureManager(), 205, 97); 
		this.menuRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.menuTexture, this, "menu.png", 1, 0);
		this.menuTexture.load();

		this.komplitTexture = new BitmapTextureAtlas(this.getTextureManager(), 335, 37); 
		this.komplitRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.komplitTexture, this, "berhasil.png", 0, 0);
		this.komplitTexture.load();

		// Base and knob share one atlas, the base at x 1 and the knob at x 181, so each gets a
		// slot of up to 180 pixels in the 361-wide atlas.
		this.mOnScreenControlTexture = new BitmapTextureAtlas(this.getTextureManager(), 361, 180, TextureOptions.BILINEAR);
		this.mOnScreenControlBaseTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mOnScreenControlTexture, this, "onscreen_control_base.png", 1, 0);
		this.mOnScreenControlKnobTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mOnScreenControlTexture, this, "onscreen_control_knob.png", 181, 0);
		this.mOnScreenControlTexture.load();

		this.brushTexture = new BitmapTextureAtlas(this.getTextureManager(), 140, 90, TextureOptions.BILINEAR);
		this.brushRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.brushTexture, this, "rock.png", 0, 0);
		this.brushTexture.load();

		this.goalTexture = new BitmapTextureAtlas(this.getTextureManager(), 100, 20, TextureOptions.BILINEAR);
		this.goalRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.goalTexture, this, "goal.png", 0, 0);
		this.goalTexture.load();

		this.kayuTexture = new BitmapTextureAtlas(this.getTextureManager(), 205, 97); 
		this.kayuRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.kayuTexture, this, "kayu_waktu.png", 1, 0);
		this.kayuTexture.load();
		
		this.matiTexture = new BitmapTextureAtlas(this.getTextureManager(), 121, 106);
		this.matiRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.matiTexture, this, "doglag_mati.png", 1, 0);
		this.matiTexture.load();

		// Tiled regions are cut into columns by rows: doglag2.png into 2 frames, finish.png into
		// 3, kuuk.png into 2. A buildable atlas must be built before load; if packing fails the
		// error is only logged and that atlas is not loaded.
		this.doglagTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
		this.doglagRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.doglagTextureAtlas, this, "doglag2.png", 2,1); 

		try {
			this.doglagTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.doglagTextureAtlas.load();
		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}  
		this.mBitmapTextureAtlas2 = new BuildableBitmapTextureAtlas(this.getTextureManager(), 512, 256, TextureOptions.NEAREST);

		this.panahRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlas2, this, "finish.png", 3,1); 
		try {
			this.mBitmapTextureAtlas2.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.mBitmapTextureAtlas2.load();
		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		} 

		this.mBitmapTextureAtlas3 = new BuildableBitmapTextureAtlas(this.getTextureManager(), 512, 256, TextureOptions.NEAREST);

		this.kuukTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlas3, this, "kuuk.png", 2,1); 

		try {
			this.mBitmapTextureAtlas3.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.mBitmapTextureAtlas3.load();
		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		} 

		// Each sound loads in its own try, so one missing file leaves only that field null while
		// the others still load.
		SoundFactory.setAssetBasePath("mfx/");
		try {
			this.ow = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "ow.wav");
		} catch (final IOException e) {
			Debug.e(e);
		}

		try {
			this.drip = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "drip.wav");
		} catch (final IOException e) {
			Debug.e(e);
		}

		try {
			this.berhasil = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "tada.mp3");
		} catch (final IOException e) {
			Debug.e(e);
		}
		//FONT
		FontFactory.setAssetBasePath("font/");
		// Three sizes from one font file: 50 for the level and timer text, 40 in font2, and 25 for
		// the hint lines.
		font = FontFactory.createFromAsset(this.getFontManager(), this.getTextureManager(), 200, 200, TextureOptions.BILINEAR, this.getAssets(), "font.ttf", 50, true, Color.WHITE);
		font.load();

		font2 = FontFactory.createFromAsset(this.getFontManager(), this.getTextureManager(), 200, 200, TextureOptions.BILINEAR, this.getAssets(), "font.ttf", 40, true, Color.WHITE);
		font2.load();
		
		//BACKGRND MUSIC
		MusicFactory.setAssetBasePath("mfx/");
        // Music loops for the whole level; it starts in onCreateScene and pauses and resumes with
        // the game.
        try {
            this.bgMusic = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "game3.mid");
            this.bgMusic.setLooping(true);   
        } catch (final IOException e) {
            Debug.e(e);
        }

		font3 = FontFactory.createFromAsset(this.getFontManager(), this.getTextureManager(), 500, 500, TextureOptions.BILINEAR, this.getAssets(), "font.ttf", 25, true, Color.WHITE);
		font3.load();

	}

	@Override
	public Scene onCreateScene() {
		// Reset here so a restarted activity begins again from 60 seconds.
		durasi = 60;
		this.mEngine.registerUpdateHandler(new FPSLogger()); //tampil FPS di LOG
		this.mScene = new Scene();
		this.mScene.setBackground(this.mGrassBackground);

		// 30 fixed steps per second with zero gravity, as the maze is seen from above; sleeping is
		// off, with 8 velocity and 1 position iteration per step. It must exist before the create
		// and add calls below, which put bodies in it.
		this.mPhysicsWorld = new FixedStepPhysicsWorld(30, new Vector2(0, 0), false, 8, 1);
		this.mScene.registerUpdateHandler(this.mPhysicsWorld);

		this.createAyam();   
		this.createKuuk();
		
		// initOnScreenControls reads mAyamBody, so createAyam has to run first.
		this.initOnScreenControls();
		this.addLabirin();
		// Goal at (920, 580), near the lower right corner where the right wall column ends.
		this.addFinish(920,580);
		
		Text petunjuk = new Text(200, 10, font3, "BANTU I DOGLAGAN MENEMUKAN", getVertexBufferObjectManager());
		mScene.attachChild(petunjuk);
		
		Text petunjuk2 = new Text(200, 40, font3, "JALAN KELUAR !", getVertexBufferObjectManager());
		mScene.attachChild(petunjuk2);

		Text lv = new Text(800, 5, font, "LEVEL 3", this.getVertexBufferObjectManager());
		mScene.attachChild(lv);


		Sprite kayu= new Sprite(0, -10, kayuRegion, this.getVertexBufferObjectManager());
		mScene.attachChild(kayu);
		// Shows GO! until the first one-second tick replaces it with the count.
		time = new Text(60, 10, font, "GO!",new TextOptions(HorizontalAlign.LEFT), this.getVertexBufferObjectManager());
		mScene.attachChild(time);

		// Two copies of the 3-frame arrow animation, each frame shown for 300 ms.
		panah= new AnimatedSprite(880, 500, panahRegion, getVertexBufferObjectManager());
		panah.animate(300); 
		mScene.attachChild(panah);
		
		panah2= new AnimatedSprite(930, 500, panahRegion, getVertexBufferObjectManager());
		panah2.animate(300); 
		mScene.attachChild(panah2);
		// Countdown: each tick shows durasi, then lowers it. From 60, the first tick shows 60 and
		// leaves 59; the sixtieth shows 1 and leaves 0, which ends the level as a failure with
		// score 0 unless IsRuning was cleared.
		this.mScene.registerUpdateHandler(new TimerHandler(1f, true, new ITimerCallback() { //level handler
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler){
				time.setText(String.valueOf(durasi));
				// Re-arms the timer for the next second.
				pTimerHandler.reset();
				durasi--;
				if (durasi ==  0 && IsRuning)
				{
					GameOver.Gagal(true);
					GameOver.Level(3);
					GameOver.getSkor(0);
					Intent over = new Intent(Level3.this, GameOver.class);
					startActivity(over);
					finish();
				}
			}

		}));
		
		if (this.mAyam != null) {
			// Checks every 0.1 s by sprite overlap, not physics contacts, first against the goal
			// and then against the enemy.
			this.mScene.registerUpdateHandler(new TimerHandler(0.1f, true, new ITimerCallback() { //level handler
				@Override
				public void onTimePassed(final TimerHandler pTimerHandler){
					
					if (mAyam.collidesWith(finish)){
						IsRuning = false;
						GameOver.Gagal(false);
						GameOver.Level(3);
						// The score is the seconds left when the goal is reached; reaching it with
						// 42 seconds left passes 42.
						GameOver.getSkor(durasi);
						Level3.this.saveBoolean("G3_L4", false);

						Level3.this.berhasil.play();
						Level3.this.levelKomplit();
						
						// Level 3 Selesai
						Engine.EngineLock engineLock = Level3.this.mEngine.getEngineLock();
						// The engine lock keeps the update thread from touching the goal sprite
						// while it is detached and disposed.
						engineLock.lock();
						
						Level3.this.mScene.detachChild(finish);
						finish.dispose();
						finish = null;
						
						engineLock.unlock();
						
						// A one-shot two-second delay lets the success banner and sound play
						// before GameOver opens.
						Level3.this.mScene.registerUpdateHandler(new TimerHandler(2f, new ITimerCallback() { 
							@Override
							public void onTimePassed(TimerHandler pTimerHandler) {
								Intent over = new Intent(Level3.this, GameOver.class);
								startActivity(over);
								finish();
							}
						}));
						
					}
					
					// While the sprites overlap, the GameOver calls repeat every tick, but the
					// mati == null check limits the death sprite, sound, detach and delayed
					// transition to the first contact.
					if (mAyam.collidesWith(mKuuk)){
						GameOver.Gagal(true);
						GameOver.Level(3);
						GameOver.getSkor(0);
						float x = mAyam.getX();
						float y = mAyam.getY();
						if(mati==null){
							mati(x,y);
							ow.play();
							
						mScene.detachChild(mAyam);
						mScene.registerUpdateHandler(new TimerHandler(2f, new ITimerCallback() { 
							@Override
							public void onTimePassed(final TimerHandler pTimerHandler) {
								Intent over = new Intent(Level3.this, GameOver.class);
								startActivity(over);
								finish();
							}
						}));						
						}
					}
					
				}
			}));		
		}

		// Both preferences default to true when not yet stored.
		cek_sound = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getBoolean("SOUND", true); //check sound value
		// Volumes are set to 0 rather than skipping play, so with sound off the music still runs,
		// silently.
		if(cek_sound)
		{
		this.ow.setVolume(0.5f);
		this.drip.setVolume(1);
		this.bgMusic.setVolume(0.5f);
		this.berhasil.setVolume(1);
		} else 
		{
			this.ow.setVolume(0);
			this.drip.setVolume(0);
			this.bgMusic.setVolume(0);
			this.berhasil.setVolume(0);
		}
		
		bgMusic.play();
		
		cek_getar = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getBoolean("GETAR", true); //check vibrate value
		if (cek_getar){
			vibrate_value = 100;
		} 
		else {
			vibrate_value = 0;
		}
		
		return this.mScene;
	}
	/**
	 * Death sprite rises 200 units over 2.5 s from where the player was, drawn at 0.55 scale.
	 */
	private void mati(float x, float y){
		this.mati = new Sprite(x, y,matiRegion,getVertexBufferObjectManager());
		mati.registerEntityModifier(new MoveModifier(2.5f, x, x, y, y-200));
		mati.setScale(0.55f);
		mScene.attachChild(mati); 
	}
	/**
	 * Centres the banner from the region size, then slides it towards y 150 over 2 s; it is
	 * detached after 1.5 s, so the move never finishes. With image height h it starts at y 300
	 * minus h/2.
	 */
	private void levelKomplit(){
		this.komplit = new Sprite(0, 0, komplitRegion, getVertexBufferObjectManager());

		this.komplit.setScale(1.5f);
		this.komplit.setPosition(CAMERA_WIDTH/2 - komplitRegion.getWidth()/2, CAMERA_HEIGHT/2 - komplitRegion.getHeight()/2); 
		this.komplit.registerEntityModifier(new MoveModifier(2, this.komplit.getX(),this.komplit.getX(),this.komplit.getY(),150));

		this.mScene.attachChild(this.komplit);

		this.mScene.registerUpdateHandler(new TimerHandler(1.5f, new ITimerCallback() { 
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				mScene.detachChild(komplit);
			}
		}));

	}

	private void initOnScreenControls() {
		this.hud = new HUD();
		// Control sits 20 units in from the left and bottom edges; 0.1 is the time in seconds
		// between change callbacks.
		final AnalogOnScreenControl analogOnScreenControl = new AnalogOnScreenControl(20, CAMERA_HEIGHT - this.mOnScreenControlBaseTextureRegion.getHeight() - 20,
				this.mCamera, this.mOnScreenControlBaseTextureRegion, this.mOnScreenControlKnobTextureRegion, 0.1f, this.getVertexBufferObjectManager(),
				new AnalogOnScreenControl.IAnalogOnScreenControlListener() {
			@Override
			public void onControlChange(final BaseOnScreenControl pBaseOnScreenControl, final float pValueX, final float pValueY) {
				Body carBody = Level3.this.mAyamBody;

				// Knob offsets scaled by 3 become the body velocity, so the knob full right gives
				// (3, 0). The vector comes from a pool and goes back right after use.
				final Vector2 velocity = Vector2Pool.obtain(pValueX * 3, pValueY *3 );
				carBody.setLinearVelocity(velocity);
				Vector2Pool.recycle(velocity);

				// Heading follows the knob: full right gives atan2(-1, 0), minus 90 degrees. The
				// sprite is rotated by hand because the player connector copies position only.
				float radians = (float) Math.atan2(-pValueX, pValueY);
				carBody.setTransform(carBody.getWorldCenter(), radians);
				mAyam.setRotation(MathUtils.radToDeg(radians));
			}

			@Override
			public void onControlClick(final AnalogOnScreenControl pAnalogOnScreenControl) {
			}
		});
		// Half-transparent base with alpha blending so the maze shows through.
		analogOnScreenControl.getControlBase().setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		analogOnScreenControl.getControlBase().setAlpha(0.5f);
		analogOnScreenControl.refreshControlKnobPosition();

		// The control lives in the HUD so it stays fixed on screen.
		this.hud.setChildScene(analogOnScreenControl);

		this.mCamera.setHUD(this.hud);
	}

	private void createAyam() {
		// Starts at (-35, 280), the one row where addLabirin moves the left-wall rock out to x
		// -100, leaving room for the player.
		this.mAyam = new AnimatedSprite(-35, 280, doglagRegion, this.getVertexBufferObjectManager());
		this.mAyam.animate(500); 
		this.mAyam.setScale(0.5f);

		// Density 1, elasticity 0.5, friction 0.5.
		final FixtureDef ayamFixtureDef = PhysicsFactory.createFixtureDef(1, 0.5f, 0.5f);
		this.mAyamBody = PhysicsFactory.createBoxBody(this.mPhysicsWorld, this.mAyam, BodyDef.BodyType.DynamicBody, ayamFixtureDef);

		// Connector updates position only; rotation is set in onControlChange.
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this.mAyam, this.mAyamBody, true, false));

		mScene.attachChild(mAyam);	
	}
	private void createKuuk() {
		// The start x of 1200 is replaced as soon as the first move modifier sets x to 900.
		this.mKuuk = new AnimatedSprite(1200, 20, kuukTextureRegion, this.getVertexBufferObjectManager());
		this.mKuuk.animate(500); 

		// One loop lasts 21 s at y 20: 10 s from x 900 to 50, a 2 s pause at 50, 7 s back to 900,
		// and a 2 s pause. The loop repeats without end.
		final MoveModifier xposmodifier = new MoveModifier(10, 900,50, 20, 20) ;
		final MoveModifier xposmodifier2 = new MoveModifier(2, 50, 50, 20, 20) ;
		final MoveModifier xposmodifier3 = new MoveModifier(7,50,900, 20, 20) ;
		final MoveModifier xposmodifier4 = new MoveModifier(2, 900, 900, 20, 20) ;

		final LoopEntityModifier yposmodifier = new LoopEntityModifier(new SequenceEntityModifier(xposmodifier , xposmodifier2, xposmodifier3, xposmodifier4));

		this.mKuuk.registerEntityModifier(yposmodifier);

		final FixtureDef kuukFixtureDef = PhysicsFactory.createFixtureDef(1, 0.5f, 0.5f);
		this.mKuukBody = PhysicsFactory.createBoxBody(this.mPhysicsWorld, this.mKuuk, BodyDef.BodyType.DynamicBody, kuukFixtureDef);

		// Connector copies neither position nor rotation, so only the modifiers place the sprite
		// and the body is not synced to it.
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this.mKuuk, this.mKuukBody, false, false));

		mScene.attachChild(mKuuk);	
	}
	private void addFinish(float pX, float pY) {
		// Dynamic body with heavy linear and angular damping, so a push from the player moves it
		// only briefly; its connector copies both position and rotation.
		this.finish = new Sprite(pX, pY, goalRegion, getVertexBufferObjectManager());
		final FixtureDef finishFixtureDef = PhysicsFactory.createFixtureDef(0.1f, 0.5f, 0.5f);
		final Body finishBody = PhysicsFactory.createBoxBody(this.mPhysicsWorld, this.finish, BodyDef.BodyType.DynamicBody, finishFixtureDef);
		finishBody.setLinearDamping(10.0f);
		finishBody.setAngularDamping(10.0f);

		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this.finish, finishBody, true, true));

		this.mScene.attachChild(this.finish);
	} 
	private void addObject(float pX, float pY) {
		// Each rock is a static body, so it blocks the player and never moves.
		this.objek = new Sprite(pX, pY, brushRegion, getVertexBufferObjectManager());
		final FixtureDef objekFixtureDef = PhysicsFactory.createFixtureDef(0.1f, 0.5f, 0.5f);
		final Body objekBody = PhysicsFactory.createBoxBody(this.mPhysicsWorld, this.objek, BodyDef.BodyType.StaticBody, objekFixtureDef);
		objekBody.setLinearDamping(10.0f);
		objekBody.setAngularDamping(10.0f);

		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this.objek, objekBody, true, true));

		this.mScene.attachChild(this.objek);
	}

	protected void createMenuScene() {
		// Rebuilt on each back press that opens it; the items stand in one column at x 830, with y
		// -5, 80 and 167.
		this.menuScene = new MenuScene(this.mCamera);

		final IMenuItem lanjutMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(LANJUT, this.lanjutRegion, this.getVertexBufferObjectManager()), 1.1f, 1); 
		this.menuScene.addMenuItem(lanjutMenuItem);

		final IMenuItem ulangMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(ULANG, this.ulangRegion, this.getVertexBufferObjectManager()), 1.1f, 1); 
		this.menuScene.addMenuItem(ulangMenuItem);

		final IMenuItem menuMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(MENU, this.menuRegion, this.getVertexBufferObjectManager()), 1.1f, 1); 
		this.menuScene.addMenuItem(menuMenuItem);

		this.menuScene.buildAnimations();

		// Background off, so the paused game stays visible behind the buttons.
		this.menuScene.setBackgroundEnabled(false); 
		this.menuScene.setOnMenuItemClickListener(this);
		lanjutMenuItem.setPosition(830, -5);
		ulangMenuItem.setPosition(830, 80);
		menuMenuItem.setPosition(830, 167);

	}

	/**
	 * Walls use rocks stepped 70 units apart: a left column at x -35, a right column at x 989 that
	 * stops at y 490, a top row at y -50 and a bottom row at y 580 to 590, then inner walls. The
	 * left rock at y 280 sits at x -100, opening the player's start slot.
	 */
	private void addLabirin() {

		addObject(-35,0);
		addObject(-35,70);
		addObject(-35,140);
		addObject(-35,210);
		addObject(-100,280);
		addObject(-35,350);
		addObject(-35,420);
		addObject(-35,490);
		addObject(-35,560);
		addObject(-35,630);
		
		addObject(989,0);
		addObject(989,70);
		addObject(989,140);
		addObject(989,210);
		addObject(989,280);
		addObject(989,350);
		addObject(989,420);
		addObject(995,490);
		
		addObject(30,-50);
		addObject(100,-50);
		addObject(170,-50);
		addObject(240,-50);
		addObject(310,-50);
		addObject(380,-50);
		addObject(450,-50);
		addObject(520,-50);
		addObject(590,-50);
		addObject(660,-50);
		addObject(730,-50);
		addObject(800,-50);
		addObject(870,-50);
		addObject(940,-50);
		
		addObject(0,580);
		addObject(70,580);
		addObject(140,580);
		addObject(210,580);
		addObject(280,590);
		addObject(350,590);
		addObject(420,590);
		addObject(490,590);
		addObject(560,590);
		addObject(630,590);
		addObject(700,590);
		addObject(770,590);
		addObject(840,590);
		
		//kotak tengah
		addObject(120,90);
		addObject(270,90);
		addObject(420,90);
		addObject(570,90);

		addObject(120,160);
		addObject(190,160);
		addObject(260,160);
		addObject(330,160);
		addObject(400,160);
		addObject(470,160);
		addObject(540,160);
		addObject(610,160);

		addObject(780,160);
		addObject(820,90);
		addObject(820,230);
		addObject(820,370);
		addObject(820,440);
		addObject(820,510);

		addObject(120,300);
		addObject(190,300);
		addObject(260,300);
		addObject(400,300);
		addObject(470,300);	
		addObject(540,300);
		addObject(610,300);	
		addObject(680,300);
		addObject(750,300);		

		addObject(260,370);
		addObject(260,370);
		addObject(260,370);
		addObject(190,230);
		addObject(120,360);
		addObject(120,430);
		addObject(260,430);
		addObject(330,450);
		addObject(400,450);
		addObject(470,450);
		addObject(540,450);
		addObject(610,450);
	}

	@Override //menu item saat di pilih/klik
	public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY) {
		// Each item first plays the drip sound and vibrates for vibrate_value ms, which is 0 when
		// vibration is off.
		switch (pMenuItem.getID()) {
		case LANJUT:
			drip.play();
			v.vibrate(vibrate_value);
			// Removes the menu so the game scene updates again.
			this.menuScene.back();

			return true;

		case ULANG:
			drip.play();
			v.vibrate(vibrate_value);
			// Restarts by launching a new Level3 and finishing this one, which resets every field
			// and timer.
			Intent ulang = new Intent(this, Level3.class);
			startActivity(ulang);
			finish();

			return true;

		case MENU:
			drip.play();
			v.vibrate(vibrate_value);
			Intent menu = new Intent(this, LevelGame3.class);
			startActivity(menu);
			finish();


			return true;

		default:
			// Unknown IDs return false to report the click as unhandled.
			return false;	
		}


	}

	@Override
	public synchronized void onPauseGame() {
		super.onPauseGame();
		// The null check covers a failed music load and a pause before resources exist.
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
		// The ad view is paused before, and resumed after, the activity's own handling.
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

	@Override //saat tombol back di tekan
	public void onBackPressed() {
		// A child scene here is the pause menu. It is set with modal update and touch, so the
		// game's timers and physics stop and it ignores touches while the menu shows; draw is not
		// modal, so the game is still drawn.
		if(this.mScene.hasChildScene()) {
			// Remove the menu and reset it.

			this.menuScene.back();
		} else {
			// Attach the menu.
			this.createMenuScene();
			this.mScene.setChildScene(this.menuScene, false, true, true);
		}
	}
	/**
	 * commit writes synchronously and returns only after the value is stored.
	 */
	private void saveBoolean(String key, boolean value){ //save boolean value to preference
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor edit = sp.edit();
		edit.putBoolean(key, value);
		edit.commit();
	} 


}
