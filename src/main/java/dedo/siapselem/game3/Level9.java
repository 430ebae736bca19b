/*
 * Runs one timed maze level on AndEngine with a zero-gravity Box2D world: the player sprite mAyam
 * is steered by an analog on-screen stick, mKuuk loops along a fixed path, and a grid of static
 * bush blocks, a rock (batu) and a goal sprite (finish) make up the maze. AndEngine calls
 * onCreateEngineOptions, then onCreateResources to load every texture, sound, font and the music,
 * then onCreateScene to build the scene and register its timers. A one-second timer counts durasi
 * down from 60, and a tenth-of-a-second timer tests sprite overlaps for reaching the goal, mKuuk
 * hitting the rock, or mKuuk catching the player. Each outcome is reported through static GameOver
 * calls before the GameOver activity starts. The nullable sprites finish, mKuuk, batu and mati
 * also act as one-shot flags, and the back key opens a menu that resumes, restarts or leaves the
 * level.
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

public class Level9 extends SimpleBaseGameActivity implements MenuScene.IOnMenuItemClickListener{
	
	/**
	 * time shows the countdown and starts as "GO!"; komplit holds the banner that levelKomplit
	 * creates on success.
	 */
	Text t, time, time2;private Sprite komplit;
	
	private Camera mCamera;
	private Scene mScene;
	private RepeatingSpriteBackground mGrassBackground;

    Font font,font2; private Font font3;
    
	/**
	 * Set to false only when the goal is reached, so the countdown's timeout branch can no longer
	 * fire after a win.
	 */
	boolean IsRuning=true;

	/**
	 * Layout coordinates throughout this class assume this 1024 by 600 camera space, which
	 * FillResolutionPolicy stretches to the real screen.
	 */
	private static final int CAMERA_WIDTH = 1024;
	private static final int CAMERA_HEIGHT = 600;
	
	/**
	 * v is the system vibrator; vibrate_value is the pulse length in milliseconds (100 or 0)
	 * chosen in onCreateScene from the GETAR preference.
	 */
	private Vibrator v; private int vibrate_value;

	@Override
	public org.andengine.engine.Engine onCreateEngine(final EngineOptions pEngineOptions) {
		// Caps the engine at 40 updates per second; TimerHandler counts elapsed seconds, so the
		// countdown speed does not depend on this cap.
		return new LimitedFPSEngine(pEngineOptions, 40);
	}

	@Override
	protected void onSetContentView() {
		// The render surface and an ad banner go into one FrameLayout; the renderer must be
		// attached to the surface before the surface is added to the layout.
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		this.mRenderSurfaceView.setRenderer(this.mEngine, this);
 
		// Reuses the base activity's surface layout parameters so the game view keeps the size the
		// base class would give it.
		final android.widget.FrameLayout.LayoutParams surfaceViewLayoutParams =
		new FrameLayout.LayoutParams(
		(ViewGroup.MarginLayoutParams) super.createSurfaceViewLayoutParams());
		
		// The banner is created and its ad request loaded here, before the view is attached; the
		// emulator is registered as a test device in the request.
		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		final AdRequest adrequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.build();
				adView.loadAd(adrequest);
		
		// FrameLayout stacks children in the order added, so the banner, added second, floats over
		// the bottom center of the game view.
		final android.widget.FrameLayout.LayoutParams adViewLayoutParams =
		new android.widget.FrameLayout.LayoutParams(
		LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
 
		FrameLayout frameLayout = new FrameLayout(this);
		final FrameLayout.LayoutParams frameLayoutLayoutParams =
		new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT,
		LayoutParams.FILL_PARENT);
 
		frameLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);
		frameLayout.addView(adView, adViewLayoutParams);
 
		this.setContentView(frameLayout, frameLayoutLayoutParams);
	}

	private PhysicsWorld mPhysicsWorld;
	@Override
	public EngineOptions onCreateEngineOptions() {
		// Fetched here because this is the first AndEngine callback; only the menu click handler
		// uses it.
		v = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// Full screen, landscape following the sensor, fill resolution policy, using the camera
		// built just above.
		final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_SENSOR, new FillResolutionPolicy(), this.mCamera);
		// Sound and music support must be turned on in the options before onCreateResources calls
		// SoundFactory and MusicFactory, which need the engine's sound and music managers.
		engineOptions.getAudioOptions().setNeedsSound(true);
		engineOptions.getTouchOptions().setNeedsMultiTouch(true);
		engineOptions.getAudioOptions().setNeedsMusic(true);
		return engineOptions;
	}

	private BitmapTextureAtlas semakTexture, brushTexture, goalTexture,	menuTexture, lanjutTexture,	
								ulangTexture, komplitTexture, 
								sungaiTexture, jembatanTexture, kayuTexture, matiTexture;
	private ITextureRegion brushRegion, semakRegion, goalRegion;
	private TextureRegion 	lanjutRegion, ulangRegion, menuRegion, komplitRegion,
							sungaiRegion, jembatanRegion, kayuRegion, matiRegion;
	private TiledTextureRegion doglagRegion, panahRegion, kuukTextureRegion, kuuk2TextureRegion;
	//-------------------------sound----------------------------
	private Music bgMusic;
	private Sound ow, drip, berhasil, crash, cat;
	
	@Override
	public void onCreateResources() {
		// Every createFromAsset call below resolves its file name under "gfx/"; the repeating
		// background builds its own asset source, so it is given the full path instead.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		
		mGrassBackground = new RepeatingSpriteBackground(CAMERA_WIDTH, CAMERA_HEIGHT, this.getTextureManager(),
				AssetBitmapTextureAtlasSource.create(this.getAssets(), "gfx/background_grass.png"), this.getVertexBufferObjectManager());

		// Each single image gets its own atlas, placed at the given pixel offset, and load() sends
		// it to the GPU so sprites built in onCreateScene can use the region.
		lanjutTexture = new BitmapTextureAtlas(this.getTextureManager(), 205, 97);
		this.lanjutRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.lanjutTexture, this, "lanjut_game.png", 1, 0);
		this.lanjutTexture.load();
		
		sungaiTexture = new BitmapTextureAtlas(this.getTextureManager(), 1225, 81);
		this.sungaiRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.sungaiTexture, this, "sungai.png", 1, 0);
		this.sungaiTexture.load();
		
		jembatanTexture = new BitmapTextureAtlas(this.getTextureManager(), 137, 131);
		this.jembatanRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.jembatanTexture, this, "jembatan.png", 1, 0);
		this.jembatanTexture.load();
		
		ulangTexture = new BitmapTextureAtlas(this.getTextureManager(), 205, 97);
		this.ulangRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.ulangTexture, this, "ulang.png", 1, 0);
		this.ulangTexture.load();

		menuTexture = new BitmapTextureAtlas(this.getTextureManager(), 205, 97);
		this.menuRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.menuTexture, this, "menu.png", 1, 0);
		this.menuTexture.load();
		
		komplitTexture = new BitmapTextureAtlas(this.getTextureManager(), 335, 37);
		this.komplitRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.komplitTexture, this, "berhasil.png", 0, 0);
		this.komplitTexture.load();
		
		// Base and knob share one atlas side by side, the base at x 1 and the knob at x 181;
		// bilinear filtering smooths them when scaled.
		this.mOnScreenControlTexture = new BitmapTextureAtlas(this.getTextureManager(), 361, 180, TextureOptions.BILINEAR); 
		this.mOnScreenControlBaseTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mOnScreenControlTexture, this, "onscreen_control_base.png", 1, 0);
		this.mOnScreenControlKnobTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mOnScreenControlTexture, this, "onscreen_control_knob.png", 181, 0);
		this.mOnScreenControlTexture.load();
		
		brushTexture = new BitmapTextureAtlas(this.getTextureManager(), 140, 90, TextureOptions.BILINEAR);
		this.brushRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.brushTexture, this, "rock.png", 0, 0);
		this.brushTexture.load();

		semakTexture = new BitmapTextureAtlas(this.getTextureManager(), 140, 90, TextureOptions.BILINEAR);
		this.semakRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.semakTexture, this, "bush.png", 0, 0);
		this.semakTexture.load();
		
		goalTexture = new BitmapTextureAtlas(this.getTextureManager(), 100, 20, TextureOptions.BILINEAR);
		this.goalRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.goalTexture, this, "goal.png", 0, 0);
		this.goalTexture.load();
	    
		kayuTexture = new BitmapTextureAtlas(this.getTextureManager(), 205, 97);
		this.kayuRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.kayuTexture, this, "kayu_waktu.png", 1, 0);
		this.kayuTexture.load();
		
		matiTexture = new BitmapTextureAtlas(this.getTextureManager(), 121, 106);
		this.matiRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.matiTexture, this, "doglag_mati.png", 1, 0);
		this.matiTexture.load();
		
		//SpriteAnimation
		this.doglagTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
        // Splits doglag2.png into 2 columns by 1 row, giving the two frames mAyam animates
        // through.
        this.doglagRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(doglagTextureAtlas, this, "doglag2.png", 2, 1);
        // If packing fails the error is only logged and the atlas is not loaded; the level keeps
        // running.
        try {
			this.doglagTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.doglagTextureAtlas.load();
        } catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}
        
        this.mBitmapTextureAtlas2 = new BuildableBitmapTextureAtlas(this.getTextureManager(), 512, 256, TextureOptions.NEAREST);
        // Three frames across one row, used by both arrow sprites.
        this.panahRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlas2, this, "finish.png", 3, 1);
        try {
			this.mBitmapTextureAtlas2.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.mBitmapTextureAtlas2.load();
        } catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}
        
        this.mBitmapTextureAtlas3 = new BuildableBitmapTextureAtlas(this.getTextureManager(), 512, 256, TextureOptions.NEAREST);
        // Two frames for mKuuk; the atlas below holds the two frames of the sprite that replaces
        // mKuuk after it hits the rock.
        this.kuukTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlas3, this, "kuuk.png", 2, 1);
        try {
			this.mBitmapTextureAtlas3.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.mBitmapTextureAtlas3.load();
        } catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}
        
        this.mBitmapTextureAtlas4 = new BuildableBitmapTextureAtlas(this.getTextureManager(), 512, 256, TextureOptions.NEAREST);
        this.kuuk2TextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlas4, this, "kuuk_pusing.png", 2, 1);
        try {
			this.mBitmapTextureAtlas4.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.mBitmapTextureAtlas4.load();
        } catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}
        
        //Sound
        SoundFactory.setAssetBasePath("mfx/");
        
		// Each sound loads in its own try block, so a failing file leaves only that one field null
		// while the others still load.
		try {
			ow = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "ow.wav");
		} catch (IOException e) {
			Debug.e(e);
		}
		
		try {
			drip = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "drip.wav");
		} catch (IOException e) {
			Debug.e(e);
		}
		
		try {
			berhasil = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "tada.mp3");
		} catch (IOException e) {
			Debug.e(e);
		}
		
		try {
			cat = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "cat.wav");
		} catch (IOException e) {
			Debug.e(e);
		}
		
		try {
			crash = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "crash.wav");
		} catch (IOException e) {
			Debug.e(e);
		}
		
		// font
        FontFactory.setAssetBasePath("font/");
        
        // Font textures are fixed-size atlases (200 by 200 here) that hold rendered glyphs;
        // antialiased white glyphs at size 50 for the level label and countdown.
        font = FontFactory.createFromAsset(this.getFontManager(), this.getTextureManager(),
                    200, 200, TextureOptions.BILINEAR, this.getAssets(), "font.ttf", 50f,
                    true, Color.WHITE);
        font.load();
        
        // Same typeface at size 40.
        font2 = FontFactory.createFromAsset(this.getFontManager(), this.getTextureManager(),
                200, 200, TextureOptions.BILINEAR, this.getAssets(), "font.ttf", 40f,
                true, Color.WHITE);
        font2.load();
        
        MusicFactory.setAssetBasePath("mfx/");
		try {
			// Looping background music from "mfx/"; it starts only at the end of onCreateScene.
			bgMusic = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "game3.mid");
			bgMusic.setLooping(true);
		} catch (IOException e) {
			Debug.e(e);
		}
		
		// Size 25 for the instruction lines, with a larger 500 by 500 glyph atlas.
		font3 = FontFactory.createFromAsset(this.getFontManager(), this.getTextureManager(),
                500, 500, TextureOptions.BILINEAR, this.getAssets(), "font.ttf", 25f,
                true, Color.WHITE);
        font3.load();
        
	}
	private Sprite sungai,sungai2, jembatan, objek, batu, finish, mati;
	private AnimatedSprite mAyam, mKuuk, panah, panah2;

	private Body mAyamBody, mKuukBody;
	private BitmapTextureAtlas mOnScreenControlTexture;
	private ITextureRegion mOnScreenControlBaseTextureRegion;
	private ITextureRegion mOnScreenControlKnobTextureRegion;
	private HUD hud;	
	private BuildableBitmapTextureAtlas	doglagTextureAtlas, mBitmapTextureAtlas2, mBitmapTextureAtlas3, mBitmapTextureAtlas4;	
		
	/**
	 * Seconds left: reset to 60 in onCreateScene, lowered by the one-second timer, and passed to
	 * GameOver.getSkor as the score on a win.
	 */
	int durasi ;
	//----------------------game over feature-------------------
	private boolean cek_sound, cek_getar;
    
	@Override
	public Scene onCreateScene() {
		// Setting this here rather than at the field makes every new scene start from 60.
		durasi = 60;
		
		this.mEngine.registerUpdateHandler(new FPSLogger());
		
		this.mScene = new Scene();
		this.mScene.setBackground(this.mGrassBackground);
		
	    // 30 fixed steps per second and a zero gravity vector, so bodies move only when given a
	    // velocity or pushed; sleeping is off, with 8 velocity and 1 position iterations.
	    // Registering it on the scene makes it step with scene updates.
	    this.mPhysicsWorld = new FixedStepPhysicsWorld(30, new Vector2(0, 0), false, 8, 1);
		this.mScene.registerUpdateHandler(this.mPhysicsWorld);
		
	
		// Order matters: children draw in the order attached, so the river and bridge go first and
		// sit under everything; the bodies need mPhysicsWorld from above; finish must exist before
		// the polling timer below reads it.
		addSungai();
		createAyam();
		createKuuk();
		initOnScreenControls();
		// Puts the goal at x 1024 - 64 = 960, y 270, rotated 90 degrees, inside the gap left in
		// the right-hand wall of blocks.
		addFinish(CAMERA_WIDTH-64 ,270);
		addLabirin();
		
		Text petunjuk = new Text(200,10 , font3, "BANTU I DOGLAGAN MENEMUKAN", this.getVertexBufferObjectManager());
		this.mScene.attachChild(petunjuk);
		Text petunjuk2 = new Text(200,40 , font3, "JALAN KELUAR !", this.getVertexBufferObjectManager());
		this.mScene.attachChild(petunjuk2);
		
		Text lv = new Text(800, 5, font, "LEVEL 9", this.getVertexBufferObjectManager());
		this.mScene.attachChild(lv);
		
		// Wooden board behind the countdown text, which says "GO!" until the first tick replaces
		// it.
		final Sprite kayu = new Sprite(0, -10, kayuRegion, this.getVertexBufferObjectManager());
		this.mScene.attachChild(kayu);
		time = new Text(60, 10, font, "GO!", new TextOptions(HorizontalAlign.LEFT), this.getVertexBufferObjectManager());
		this.mScene.attachChild(time);
		
		//---------Animated-------
		this.panah = new AnimatedSprite(930, 220, this.panahRegion, this.getVertexBufferObjectManager());
                this.panah.animate(300);  
                panah.setRotation(270);
		this.mScene.attachChild(panah);
		this.panah2 = new AnimatedSprite(930, 270, this.panahRegion, this.getVertexBufferObjectManager());
                this.panah2.animate(300);  
                panah2.setRotation(270);
		this.mScene.attachChild(panah2);
				
		// Repeats every second. The text shows durasi before it is lowered: the first tick shows
		// 60 and leaves 59, and the sixtieth tick shows 1 and leaves 0, which triggers the timeout
		// about 60 seconds in; 0 itself is never shown.
		this.mScene.registerUpdateHandler(new TimerHandler(1f, true, new ITimerCallback() 
		{                       
		      public void onTimePassed(final TimerHandler pTimerHandler) 
		      {          		    	  

		    	time.setText(String.valueOf(durasi));
      		    pTimerHandler.reset();
                durasi--;
                // After a win IsRuning is false, durasi keeps falling below 0, and this equality
                // can never be true again, so timeout and win cannot both report.
                if(durasi == 0 && IsRuning) {
                
                // Timeout reports true, level 9 and score 0, the same three values as being caught
                // by mKuuk.
                GameOver.Gagal(true);
                GameOver.Level(9); 
                GameOver.getSkor(0);
			    Intent over = new Intent(Level9.this, GameOver.class);
			    startActivity(over);
                finish();
                }
                
		    }
		}));
		
		//---------------------Game over-----------------------------------
		if(mAyam != null){
    	  // Ten times a second, tests overlaps of sprite bounds with collidesWith rather than
    	  // Box2D contact callbacks.
    	  this.mScene.registerUpdateHandler(new TimerHandler(0.1f, true, new ITimerCallback() 
		  {                       
		      public void onTimePassed(final TimerHandler pTimerHandler) 
		      {          		    	  
		    	  // Win: reports false, level 9 and the seconds left as the score, stores TAMAT as
		    	  // true, plays the fanfare and shows the banner.
		    	  if(mAyam.collidesWith(finish)){ 
		    			IsRuning = false;
		    		  
		    			GameOver.Gagal(false);
		                GameOver.Level(9);
		                GameOver.getSkor(durasi);
		                saveBoolean("TAMAT", true);
		                
		                berhasil.play();
		                levelKomplit();
		                // The engine lock is held while the goal is detached and disposed so the
		                // removal does not interleave with other engine work on the scene; finish
		                // is then nulled.
		                final Engine.EngineLock engineLock = mEngine.getEngineLock();
	  			    	engineLock.lock();
	  			    	
	  			    	mScene.detachChild(finish);
	  			    	finish.dispose();
	  			    	finish = null;
	  			    	
	  			    	engineLock.unlock();
					    
		                // One-shot two-second delay, leaving time for the banner and sound before
		                // the GameOver activity opens and finish() closes this level.
		                mScene.registerUpdateHandler(new TimerHandler(2f,  new ITimerCallback() {
		    			    public void onTimePassed(TimerHandler pTimerHandler) {
			    			    Intent over = new Intent(Level9.this, GameOver.class);
			    			    startActivity(over);
			                    finish();
		    			    }
	  			    	}));
		                	    					    	
		    	  }
		    	  
		    	  // Runs only while both sprites exist; both are nulled on the first hit, so the
		    	  // swap below happens once.
		    	  if(mKuuk != null && batu != null) {
 				    if (mKuuk.collidesWith(batu)){ 
 				    	// Position is saved before disposal so the replacement sprite appears
 				    	// exactly where mKuuk was.
 				    	float delX = mKuuk.getX();
 				    	float delY = mKuuk.getY();
 				    	
 				    	final Engine.EngineLock engineLock = mEngine.getEngineLock();
 				    	engineLock.lock();
 				    	
 				    	mScene.detachChild(mKuuk);
 	                	mKuuk.dispose();
 	                	mKuuk = null;
 	                	
 	                	mScene.detachChild(batu);
 	                	batu.dispose();
 	                	batu = null;
 	                	engineLock.unlock();
 	                	
 	                	cat.play();
 	                	crash.play();
 	                	// The replacement has no body and no move modifier, so it stays in place
 	                	// and only animates every 500 ms.
 	                	AnimatedSprite mKuuk2 = new AnimatedSprite(delX, delY , kuuk2TextureRegion, Level9.this.getVertexBufferObjectManager());
 	     		        mKuuk2.animate(500);
 	     		        mScene.attachChild(mKuuk2);
 	                	
 				    }
 	              } 
		    	  
		    	  // Caught by mKuuk: reports true, level 9 and score 0, and the player's last
		    	  // position is taken for the falling sprite.
		    	  if(mAyam.collidesWith(mKuuk)){
		              
 					    GameOver.Gagal(true);
 		                GameOver.Level(9);
 		                GameOver.getSkor(0);
			    		  
		                float silang_x = mAyam.getX();
		                float silang_y = mAyam.getY();
		                
		                // Computed before mati() assigns the field, so it is true only on the
		                // first tick that detects the catch; later ticks skip the sprite, the
		                // sound and the second timer.
		                final boolean pertama = (mati == null);
		                if(pertama){mati(silang_x, silang_y); ow.play();}
		                mScene.detachChild(mAyam);   
		                if(pertama)
		                mScene.registerUpdateHandler(new TimerHandler(2f,  new ITimerCallback() 
			            {
	    			        public void onTimePassed(TimerHandler pTimerHandler) 
	    			        {
	    			            Intent over = new Intent(Level9.this, GameOver.class);
	    			            startActivity(over);							
			                    finish();
				            }
			            }));
	              
		           }
		      
		      }
		  })); 
     } // if(mAyam	
		
		//-------------------------musik--------------------------------------
		 cek_sound = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getBoolean("SOUND", true);
	     // With sound on, four volumes are set explicitly; with sound off, all six sounds and the
	     // music are set to zero.
	     if (cek_sound)	{ow.setVolume(0.5f); drip.setVolume(1f);bgMusic.setVolume(0.5f); berhasil.setVolume(1f);}
	     else			{ow.setVolume(0.0f); drip.setVolume(0.0f);bgMusic.setVolume(0.0f); berhasil.setVolume(0.0f); cat.setVolume(0.0f); crash.setVolume(0.0f);}
	     // Music always starts; when SOUND is off it plays at zero volume.
	     bgMusic.play();
	     cek_getar = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getBoolean("GETAR", true);
	     // 100 ms pulses when GETAR is on; 0 passed to vibrate() when it is off.
	     if (cek_getar){vibrate_value = 100;}else{vibrate_value = 0;}
	     
		return this.mScene;
	}
	
	/**
	 * Places the mati sprite at the player's last position at 0.55 scale and moves it straight up
	 * 200 units over 2.5 seconds; from (400, 300) it ends at (400, 100).
	 */
	private void mati(float silang_x, float silang_y){
		
		mati = new Sprite(silang_x, silang_y, matiRegion, this.getVertexBufferObjectManager());
		mati.registerEntityModifier(new MoveModifier(2.5f, silang_x, silang_x, silang_y, silang_y-200));
		mati.setScale(0.55f);
        this.mScene.attachChild(mati);
    }
	
	/**
	 * Centers the banner with x = 1024/2 - width/2 and y = 600/2 - height/2, then moves it toward
	 * y 150 over 2 seconds, but the 1.5 second timer detaches it before it arrives.
	 */
	private void levelKomplit() {
        komplit = new Sprite(0, 0, komplitRegion, this.getVertexBufferObjectManager());
        komplit.setScale(1.5f);
        komplit.setPosition(CAMERA_WIDTH/2-(komplitRegion.getWidth()/2), CAMERA_HEIGHT/2-(komplitRegion.getHeight()/2));
        komplit.registerEntityModifier(new MoveModifier(2, komplit.getX(), komplit.getX(), komplit.getY(), 150));
        this.mScene.attachChild(komplit);

        mScene.registerUpdateHandler(new TimerHandler(1.5f, new ITimerCallback() {
            public void onTimePassed(final TimerHandler pTimerHandler) {
                mScene.detachChild(komplit);
            }
        }));
    }

	/**
	 * The stick sits 20 units from the left and 20 from the bottom: y = 600 - base height - 20.
	 * The 0.1 is the interval between listener updates.
	 */
	private void initOnScreenControls() {
		hud = new HUD();
		final AnalogOnScreenControl analogOnScreenControl = new AnalogOnScreenControl(20,  (CAMERA_HEIGHT - this.mOnScreenControlBaseTextureRegion.getHeight()-20), this.mCamera, this.mOnScreenControlBaseTextureRegion, this.mOnScreenControlKnobTextureRegion, 0.1f, this.getVertexBufferObjectManager(), new AnalogOnScreenControl.IAnalogOnScreenControlListener() {
		public void onControlChange(final BaseOnScreenControl pBaseOnScreenControl, final float pValueX, final float pValueY) {
		final Body carBody = Level9.this.mAyamBody;

		// Each stick axis runs from -1 to 1 and is scaled by 4, so full deflection gives a speed
		// of 4 on that axis; the pooled vector goes back to the pool right after use.
		final Vector2 velocity = Vector2Pool.obtain((pValueX*4), ( 4* pValueY));

		carBody.setLinearVelocity(velocity);
		Vector2Pool.recycle(velocity);

		// atan2(-x, y) gives the heading: stick straight down (0, 1) gives 0 radians, stick right
		// (1, 0) gives -pi/2, shown as -90 degrees.
		final float rotationInRad = (float)Math.atan2(-pValueX, pValueY);
		// Turns the body about its world center without moving it.
		carBody.setTransform(carBody.getWorldCenter(), rotationInRad);

		// mAyam's physics connector updates position only, so the sprite's rotation has to be set
		// here by hand.
		Level9.this.mAyam.setRotation(MathUtils.radToDeg(rotationInRad));
		}

			public void onControlClick(final AnalogOnScreenControl pAnalogOnScreenControl) {

			}
		});
		// Alpha blending with alpha 0.5 makes the base half transparent over the maze.
		analogOnScreenControl.getControlBase().setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		analogOnScreenControl.getControlBase().setAlpha(0.5f);
		analogOnScreenControl.refreshControlKnobPosition();

		// As the HUD's child scene the control stays fixed to the camera and is drawn above the
		// game scene.
		hud.setChildScene(analogOnScreenControl);
		mCamera.setHUD(hud);
		
	}
	
	/**
	 * Dynamic box body sized from the sprite, with density 1, elasticity 0.5 and friction 0.5; the
	 * connector passes body position to the sprite but not rotation, which the stick handler sets.
	 */
	private void createAyam() {
        mAyam = new AnimatedSprite(250, 240, this.doglagRegion, this.getVertexBufferObjectManager());
        mAyam.animate(500);
        mAyam.setScale(0.5f);
        final FixtureDef ayamFixtureDef = PhysicsFactory.createFixtureDef(1, 0.5f, 0.5f);
        mAyamBody = PhysicsFactory.createBoxBody(mPhysicsWorld, mAyam, BodyDef.BodyType.DynamicBody, ayamFixtureDef);
        
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(mAyam, mAyamBody, true, false));
        mScene.attachChild(mAyam);
    }
	
	/**
	 * Starts at x 1200, but the first modifier pins it at (800, 240) for 1 s. It then runs left to
	 * -100 over 4 s, moves along y 470 from -100 to 100 in 1 s, moves from y 470 to 240 at x 100
	 * in 1 s, and returns right to 800 over 4 s. The 11-second loop repeats forever.
	 */
	private void createKuuk() {
        mKuuk = new AnimatedSprite(1200, 240, this.kuukTextureRegion, this.getVertexBufferObjectManager());
        mKuuk.animate(500);
        
		final MoveModifier xposmodifier1 = new MoveModifier(1, 800, 800, 240, 240);
		final MoveModifier xposmodifier2 = new MoveModifier(4, 800, -100, 240, 240);
		final MoveModifier yposmodifier3 = new MoveModifier(1, -100, 100, 470, 470);
		final MoveModifier yposmodifier2 = new MoveModifier(1, 100, 100, 470, 240);
		final MoveModifier xposmodifier3 = new MoveModifier(4, 100, 800, 240, 240);
		
		final LoopEntityModifier yposmodifier = new LoopEntityModifier( new SequenceEntityModifier( xposmodifier1, xposmodifier2, yposmodifier3, yposmodifier2, xposmodifier3));
		mKuuk.registerEntityModifier(yposmodifier);
        
        final FixtureDef kuukFixtureDef = PhysicsFactory.createFixtureDef(1, 0.5f, 0.5f);
        mKuukBody = PhysicsFactory.createBoxBody(mPhysicsWorld, mKuuk, BodyDef.BodyType.DynamicBody, kuukFixtureDef);
        
        // Both connector flags are false, so the body never moves the sprite; the modifiers drive
        // mKuuk, and hits with it are found by the sprite-overlap poll.
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(mKuuk, mKuukBody, false, false));
        mScene.attachChild(mKuuk);
    }

	/**
	 * Dynamic body with heavy damping, so a push slides it only briefly; its connector updates
	 * both position and rotation, so the sprite follows the body.
	 */
	private void addFinish( float pX, float pY) {
		finish = new Sprite(pX, pY, goalRegion, this.getVertexBufferObjectManager());
		finish.setRotation(90f);
		final FixtureDef finishFixtureDef = PhysicsFactory.createFixtureDef(0.1f, 0.5f, 0.5f);
		final Body finishBody = PhysicsFactory.createBoxBody(this.mPhysicsWorld, finish, BodyDef.BodyType.DynamicBody, finishFixtureDef);
		finishBody.setLinearDamping(10f);
		finishBody.setAngularDamping(10f);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(finish, finishBody, true, true));
		this.mScene.attachChild(finish);
	}
	
	/**
	 * Each bush block is a static body that cannot be moved; objek is overwritten on every call,
	 * but all blocks remain in the scene and the world.
	 */
	private void addObject( float pX, float pY) {
		objek = new Sprite(pX,pY, semakRegion, this.getVertexBufferObjectManager());
		final FixtureDef objFixtureDef = PhysicsFactory.createFixtureDef(0.1f, 0.5f, 0.5f);
		final Body objBody = PhysicsFactory.createBoxBody(this.mPhysicsWorld, objek, BodyDef.BodyType.StaticBody, objFixtureDef);
		objBody.setLinearDamping(10f);
		objBody.setAngularDamping(10f);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(objek, objBody, true, true));
		this.mScene.attachChild(objek);
	}
	
	/**
	 * Dynamic but with damping 1000, so it barely shifts when pushed; the overlap poll removes it
	 * when mKuuk hits it.
	 */
	private void addBatu( float pX, float pY) {
		batu = new Sprite(pX,pY, brushRegion, this.getVertexBufferObjectManager());
		final FixtureDef objFixtureDef = PhysicsFactory.createFixtureDef(0.1f, 0.5f, 0.5f);
		final Body objBody = PhysicsFactory.createBoxBody(this.mPhysicsWorld, batu, BodyDef.BodyType.DynamicBody, objFixtureDef);
		objBody.setLinearDamping(1000f);
		objBody.setAngularDamping(1000f);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(batu, objBody, true, true));
		this.mScene.attachChild(batu);
	}
	
	/**
	 * Two copies of the river image, both rotated 90 degrees, at y -420 and y 910, with the bridge
	 * sprite at (840, 220) between them.
	 */
	private void addSungai() {		
		sungai = new Sprite(300,-420, sungaiRegion, this.getVertexBufferObjectManager());
		sungai.setRotation(90f);
		this.mScene.attachChild(sungai);
		
		sungai2 = new Sprite(300,910, sungaiRegion, this.getVertexBufferObjectManager());
		sungai2.setRotation(90f);
		this.mScene.attachChild(sungai2);
		
		jembatan = new Sprite(840,220, jembatanRegion, this.getVertexBufferObjectManager());
		this.mScene.attachChild(jembatan);
		
	}
	
	/**
	 * A new menu scene is built every time the back key opens the menu.
	 */
	private MenuScene menuScene;
	protected void createMenuScene() {
		this.menuScene = new MenuScene(this.mCamera);
		// Each item grows to 1.1 scale when selected and returns to 1 otherwise; its ID selects
		// the branch in onMenuItemClicked.
		final IMenuItem lanjutMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(LANJUT, this.lanjutRegion, this.getVertexBufferObjectManager()), 1.1f, 1);
		this.menuScene.addMenuItem(lanjutMenuItem);
		final IMenuItem ulangMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(ULANG, this.ulangRegion, this.getVertexBufferObjectManager()), 1.1f, 1);
		this.menuScene.addMenuItem(ulangMenuItem);
		final IMenuItem menuMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(MENU, this.menuRegion, this.getVertexBufferObjectManager()), 1.1f, 1);
		this.menuScene.addMenuItem(menuMenuItem);
		
		this.menuScene.buildAnimations();
		// Without a background the paused level stays visible behind the items.
		this.menuScene.setBackgroundEnabled(false);
		this.menuScene.setOnMenuItemClickListener(this);
		
		// The three items are stacked near the right edge at x 830.
		lanjutMenuItem.setPosition(830,-5);
		ulangMenuItem.setPosition(830,80);
		menuMenuItem.setPosition(830,167);
	}

	/**
	 * Item IDs compared in onMenuItemClicked.
	 */
	protected static final int LANJUT = 1, ULANG = 2, MENU = 3;
	
	private AdView adView; 

	/**
	 * Blocks sit on a 70-unit grid. The left column at x -50 is full, but the right column at x
	 * 1010 has no blocks at y 210 and 280, leaving the opening where the goal sits at y 270. Most
	 * inner rows run from x 30 to 800 and then jump to 940, leaving a vertical channel at x 870.
	 * The rock at (20, 320) is placed first.
	 */
	private void addLabirin() {
		this.addBatu(20, 320);
		this.addObject(-50, 0);
		this.addObject(-50, 70);
		this.addObject(-50, 140);
		this.addObject(-50, 210);
		this.addObject(-50, 280);
		this.addObject(-50, 350);
		this.addObject(-50, 420);
		this.addObject(-50, 490);
		this.addObject(-50, 560);
		
		this.addObject(1010, 0);
		this.addObject(1010, 70);
		this.addObject(1010, 140);
		this.addObject(1010, 350);
		this.addObject(1010, 420);
		
		this.addObject(0, 580);
		this.addObject(70, 580);
		this.addObject(140, 580);
		this.addObject(210, 580);
			
		this.addObject(280, 590);
		this.addObject(350, 590);
		this.addObject(420, 590);
		this.addObject(490, 590);
		this.addObject(560, 590);
		this.addObject(630, 590);
		this.addObject(700, 590);
		this.addObject(770, 590);
		this.addObject(840, 590);
		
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
		this.addObject(940, -50);
		
		this.addObject(30, 20);
		this.addObject(100, 20);
		this.addObject(170, 20);
		this.addObject(240, 20);
		this.addObject(310, 20);
		this.addObject(380, 20);
		this.addObject(450, 20);
		this.addObject(520, 20);
		this.addObject(590, 20);
		this.addObject(660, 20);
		this.addObject(730, 20);
		this.addObject(800, 20);
		this.addObject(940, 20);
		
		this.addObject(30, 90);
		this.addObject(100, 90);
		this.addObject(170, 90);
		this.addObject(240, 90);
		this.addObject(310, 90);
		this.addObject(380, 90);
		this.addObject(450, 90);
		this.addObject(520, 90);
		this.addObject(590, 90);
		this.addObject(660, 90);
		this.addObject(730, 90);
		this.addObject(800, 90);
		this.addObject(940, 90);
		
		this.addObject(30, 170);
		this.addObject(100, 170);
		this.addObject(170, 170);
		this.addObject(240, 170);
		this.addObject(310, 170);
		this.addObject(380, 170);
		this.addObject(450, 170);
		this.addObject(520, 170);
		this.addObject(590, 170);
		this.addObject(660, 170);
		this.addObject(730, 170);
		this.addObject(800, 170);
		this.addObject(940, 170);
				
		this.addObject(30, 446);
		this.addObject(100, 446);
		this.addObject(170, 446);
		
		this.addObject(170, 376);
		this.addObject(170, 306);
		
		this.addObject(660, 306);
		this.addObject(730, 306);
		this.addObject(800, 306);
		this.addObject(940, 306);
		
		this.addObject(240, 446);
		this.addObject(310, 446);
		this.addObject(380, 446);
		this.addObject(450, 446);
		this.addObject(520, 446);
		this.addObject(590, 446);
		this.addObject(660, 446);
		this.addObject(730, 446);
		this.addObject(800, 446);
		this.addObject(940, 446);		
		
		this.addObject(240, 376);
		this.addObject(310, 376);
		this.addObject(380, 376);
		this.addObject(450, 376);
		this.addObject(520, 376);
		this.addObject(590, 376);
		this.addObject(660, 376);
		this.addObject(730, 376);
		this.addObject(800, 376);
		this.addObject(940, 376);		
		
		this.addObject(30, 516);
		this.addObject(100, 516);
		this.addObject(170, 516);
		this.addObject(240, 516);
		this.addObject(310, 516);
		this.addObject(380, 516);
		this.addObject(450, 516);
		this.addObject(520, 516);
		this.addObject(590, 516);
		this.addObject(660, 516);
		this.addObject(730, 516);
		this.addObject(800, 516);
		this.addObject(940, 516);
		
	}

	/**
	 * Every item plays drip and vibrates for vibrate_value ms; returning true marks the click as
	 * handled.
	 */
	@Override
	public boolean onMenuItemClicked(final MenuScene pMenuScene, final IMenuItem pMenuItem, final float pMenuItemLocalX, final float pMenuItemLocalY) {
		switch(pMenuItem.getID()) {
			case LANJUT:
				drip.play();
				v.vibrate(vibrate_value);
				// Closes the menu and goes back to the running level.
				menuScene.back();return true;
			case ULANG:
				drip.play();
				v.vibrate(vibrate_value);
				// Restarts by opening a fresh Level9 and closing this one, so all state starts
				// over.
				Intent ulang = new Intent(this, Level9.class);
				startActivity(ulang);
                finish();	
				return true;
			case MENU:
				drip.play();
				v.vibrate(vibrate_value);
				// Opens the LevelGame3 activity and closes this level.
				Intent menu = new Intent(this, LevelGame3.class);
				startActivity(menu);
                finish();	
				return true;
	
			default:
				return false;
		}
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
		// Resumes the music only if it is not already playing.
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
		// Destroys the banner before the activity itself is torn down.
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Toggles the menu: if one is open it is closed; otherwise a new one is built and
		// attached.
		if(mScene.hasChildScene()) {
			/* Remove the menu and reset it. */
			menuScene.back();
		} else {
			createMenuScene();
			// Arguments are modal draw false, modal update true, modal touch true: the level is
			// still drawn but stops updating, so the timers and physics registered on mScene pause
			// while the menu is open.
			mScene.setChildScene(menuScene, false, true, true);
		}
	}
	
	/**
	 * Writes one flag to the default shared preferences; commit() writes synchronously before
	 * returning.
	 */
	private void saveBoolean(String key, boolean value) {
	    final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);    
	    SharedPreferences.Editor edit = sp.edit();
	    edit.putBoolean(key, value);
	    edit.commit();
	}
	
}
