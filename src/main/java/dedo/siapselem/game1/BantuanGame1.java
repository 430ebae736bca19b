/*
 * Runs a playable practice round for the first game on AndEngine: the player drags the mAyam
 * sprite onto food sprites (mBalang, mJangkrik, mUlat), which fly or crawl to random spots, while
 * picture sprites, a looping countdown, a running score and a blinking caption are drawn over a
 * grass background. The engine calls onCreateEngineOptions, onCreateResources and onCreateScene in
 * that order, so textures, fonts and sounds exist before the scene builds sprites from them. Two
 * repeating timers drive the scene: one counts down the time label, the other tests overlaps every
 * 0.1 s and calls tambahSkor. tambahSkor removes the eaten sprite and schedules the score update
 * and the next tambahMakanan spawn. A MenuScene overlay leaves for another activity chosen from
 * stored preference flags, and a banner ad sits over the bottom of the render view.
 */
package dedo.siapselem.game1;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.Gravity;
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
import java.util.Random;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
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
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.debug.Debug;

public class BantuanGame1 extends SimpleBaseGameActivity implements MenuScene.IOnMenuItemClickListener{

	// ===========================================================
	// Constants
	// ===========================================================

	private static final int CAMERA_WIDTH = 1024;
	/**
	 * Camera and scene coordinates are 1024 by 600 units whatever the screen size;
	 * FillResolutionPolicy stretches this area over the display, and every position in this class,
	 * including the off-screen spawn points at -100 and 1124, is in these units.
	 */
	private static final int CAMERA_HEIGHT = 600;


	
	/**
	 * Each of the four buildable atlases holds one two-frame strip (2 columns, 1 row) packed in
	 * onCreateResources; the AnimatedSprites made from these regions cycle those two frames.
	 */
	private BuildableBitmapTextureAtlas ulatTextureAtlas;
	private TiledTextureRegion ulatRegion;
	
	private BuildableBitmapTextureAtlas jangkrikTextureAtlas;
	private TiledTextureRegion jangkrikRegion;
	
	private BuildableBitmapTextureAtlas doglagTextureAtlas;
	private TiledTextureRegion doglagRegion;
	
	private RepeatingSpriteBackground mGrassBackground;

	private BuildableBitmapTextureAtlas balangTextureAtlas;
	private TiledTextureRegion balangRegion;

	private BitmapTextureAtlas semakTexture;
	private TextureRegion semakRegion;

	private BitmapTextureAtlas tutorialTexture;
	private TextureRegion tutorialRegion;
	
	private BitmapTextureAtlas lanjutTexture;
	private TextureRegion lanjutRegion;
	
	private BitmapTextureAtlas kayuTexture;
	private TextureRegion kayuRegion;

	private BitmapTextureAtlas p1Texture;
	private TextureRegion p1Region;
	
	private BitmapTextureAtlas p2Texture;
	private TextureRegion p2Region;
	
	private BitmapTextureAtlas p3Texture;
	private TextureRegion p3Region;
	
	private BitmapTextureAtlas p4Texture;
	private TextureRegion p4Region;
	
	/**
	 * One atlas holds the three score pop-up images side by side in 76-unit slots at x = 0, 76 and
	 * 152, which together span the atlas's 228-pixel width.
	 */
	private BitmapTextureAtlas plusTexture;
	private TextureRegion plus1Region;
	private TextureRegion plus2Region;
	private TextureRegion plus3Region;
		
	/**
	 * Item IDs returned by getID() in onMenuItemClicked; they must stay distinct for the switch to
	 * tell the two buttons apart.
	 */
	protected static final int LANJUT = 1;
	protected static final int MENU = 2;
	
	private Camera mCamera;

	private Scene mScene;

	/**
	 * Zero-gravity world stepped by the scene. Each food sprite gets a dynamic box body here, but
	 * its connector is made with position and rotation updates off, so the bodies do not move the
	 * sprites.
	 */
	private PhysicsWorld mPhysicsWorld;

	// ===========================================================
	// Fields
	// ===========================================================
	
	//untuk musik
		private Music bgMusic;
		/**
		 * bgMusic and each of these sounds stay null if their asset fails to load, because
		 * onCreateResources only logs the IOException.
		 */
		private Sound munch;
		private Sound drip;
		private Sound ow;

		//untuk preferences
	    private boolean cek_sound;
	    private boolean cek_getar;
	    /**
	     * Vibration length in milliseconds passed to every v.vibrate call: 100 when the GETAR
	     * preference is true or absent, 0 otherwise. It is set at the end of onCreateScene.
	     */
	    private int vibrate_value;
		private Vibrator v;

		//font text
		Font font;
		/**
		 * font is the 50-point face used for the caption and timer, font2 the 40-point face for
		 * the score and the /50 limit; both are white, anti-aliased and loaded into their own 200
		 * by 200 atlases.
		 */
		Font font2;

		//Mengatur waktu
		int durasi;
		
		//Memunculkan text +1/+2/+3
		Sprite plus;
		
		//Untuk text animasi di awal
		private Text tutorial;
			
		//sprite object
		private AnimatedSprite mBalang;
		/**
		 * Holds the body of whichever food sprite was spawned last, whatever its type; every spawn
		 * in tambahMakanan overwrites it.
		 */
		private Body mBalangBody;
		
		//Jika button menu di pencet
		protected MenuScene menuScene;
		
		//Tampilan waktu
		Text time;
		
		//Pilihan makanan
		int opti;
		/**
		 * Only the most recent sprite of each food type is referenced; tambahSkor detaches and
		 * disposes the referenced one and sets its field to null. opti records the type of the
		 * last spawned food (3, 2 or 1) and Skor reads it to pick the pop-up image.
		 */
		private AnimatedSprite mUlat;
		private AnimatedSprite mJangkrik;
		private AnimatedSprite mAyam;
			
		//utk skor
		int temp_skor;
		/**
		 * temp_skor changes at once in tambahSkor, but this label only shows the new total when
		 * the 1.2 s timer scheduled there fires.
		 */
		Text skor;
		
		//batas skor
		Text batas;

	

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================


	@Override
	protected void onSetContentView() {
		// Initializing mRenderSurfaceView
		mRenderSurfaceView = new RenderSurfaceView(this);
		// Replaces the engine's default content view so a banner can be overlaid; the render
		// surface is bound to mEngine with this activity as renderer callback before it goes into
		// the layout.
		mRenderSurfaceView.setRenderer(mEngine, this);
		
		// Creating SurfaceView LayoutParams
		final FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams(super.createSurfaceViewLayoutParams());	
		// The banner is made before the layout so it can be added as the second, top-most child of
		// the FrameLayout.
		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		
		// The emulator is registered as a test device, so requests from it are served test ads.
		AdRequest adrequest = new AdRequest.Builder()
		.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
		.build();
		adView.loadAd(adrequest);
		
		// Wrap-content size with bottom-centre gravity keeps the banner at the bottom edge, over
		// the game view.
		FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER);
		
		// Initializing the parent layout
		FrameLayout frameLayout = new FrameLayout(this);
		FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		
		// Adding layouts accordingly
		frameLayout.addView(mRenderSurfaceView, surfaceViewLayoutParams);
		// Child order sets drawing order: the surface was added first, so the ad is drawn over it.
		frameLayout.addView(adView, adViewLayoutParams);
		this.setContentView(frameLayout, frameLayoutLayoutParams);
		
	}
	
	/**
	 * Called first by the engine. The Vibrator is fetched here so v exists before any timer or
	 * menu handler calls vibrate. The options ask for fullscreen, landscape that follows the
	 * sensor, a policy that stretches the camera to fill the screen, multitouch, and both sound
	 * and music, which is what makes mEngine.getSoundManager and getMusicManager usable in
	 * onCreateResources.
	 */
	@Override
	public EngineOptions onCreateEngineOptions() {

		v  = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);

		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		final EngineOptions engineOptions = new EngineOptions(true,
				ScreenOrientation.LANDSCAPE_SENSOR,
				new FillResolutionPolicy(), this.mCamera);
		engineOptions.getAudioOptions().setNeedsSound(true);
		engineOptions.getTouchOptions().setNeedsMultiTouch(true);
		engineOptions.getAudioOptions().setNeedsMusic(true);
		return engineOptions;
	}

	/**
	 * Loads every texture, font, sound and music clip from assets before onCreateScene runs. Plain
	 * atlases take one image at a fixed offset and are loaded at once; the four buildable atlases
	 * must be built before load, and a build failure is only logged, leaving that atlas unloaded.
	 */
	@Override
	public void onCreateResources() {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		
		this.semakTexture = new BitmapTextureAtlas(this.getTextureManager(), 176, 120);
		this.semakRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.semakTexture, this, "semak.png", 1, 0);
		this.semakTexture.load();
		
		this.plusTexture = new BitmapTextureAtlas(this.getTextureManager(), 228, 56);
		// The three pop-up images sit at x = 0, 76 and 152 in the shared atlas so they do not
		// overlap.
		this.plus1Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.plusTexture, this, "+1.png", 0, 0);
		this.plus2Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.plusTexture, this, "+2.png", 76, 0);
		this.plus3Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.plusTexture, this, "+3.png", 152, 0);
		this.plusTexture.load();
		
		this.tutorialTexture = new BitmapTextureAtlas(this.getTextureManager(), 205, 97);
		this.tutorialRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.tutorialTexture, this, "menu.png", 1, 0);
		this.tutorialTexture.load();		
		
		this.lanjutTexture = new BitmapTextureAtlas(this.getTextureManager(), 205, 97);
		this.lanjutRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.lanjutTexture, this, "lanjut_game.png", 1, 0);
		this.lanjutTexture.load();
		
		this.kayuTexture = new BitmapTextureAtlas(this.getTextureManager(), 205, 97);
		this.kayuRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.kayuTexture, this, "kayu_waktu.png", 1, 0);
		this.kayuTexture.load();
		
		this.p1Texture = new BitmapTextureAtlas(this.getTextureManager(), 347, 217);
		this.p1Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.p1Texture, this, "petunjuk1.png", 1, 0);
		this.p1Texture.load();
		
		this.p2Texture = new BitmapTextureAtlas(this.getTextureManager(), 359, 202);
		this.p2Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.p2Texture, this, "petunjuk2.png", 1, 0);
		this.p2Texture.load();
		
		this.p3Texture = new BitmapTextureAtlas(this.getTextureManager(), 394, 175);
		this.p3Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.p3Texture, this, "petunjuk3.png", 1, 0);
		this.p3Texture.load();
		
		this.p4Texture = new BitmapTextureAtlas(this.getTextureManager(), 171, 235);
		this.p4Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.p4Texture, this, "petunjuk4.png", 1, 0);
		this.p4Texture.load();
		
		// The grass image is repeated across the full 1024 by 600 camera area as the scene
		// background.
		this.mGrassBackground = new RepeatingSpriteBackground(CAMERA_WIDTH, CAMERA_HEIGHT, this.getTextureManager(), AssetBitmapTextureAtlasSource.create(this.getAssets(), "gfx/background_grass.png"), this.getVertexBufferObjectManager());
		
		// NEAREST filtering keeps the scaled frames sharp instead of blurred; 2 columns by 1 row
		// splits the image into two equal frames for animate().
		this.doglagTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
		this.doglagRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.doglagTextureAtlas, this, "doglag2.png", 2, 1);
		try {
			// BlackPawnTextureAtlasBuilder(0, 0, 1) packs with no border or source spacing and 1
			// pixel of padding per source; load() sits inside the try so a failed build never
			// uploads the atlas.
			this.doglagTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.doglagTextureAtlas.load();
		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}
		
		this.balangTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
		this.balangRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.balangTextureAtlas, this, "balang.png", 2, 1);
		try {
			this.balangTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.balangTextureAtlas.load();
		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}
		
		this.jangkrikTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
		this.jangkrikRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.jangkrikTextureAtlas, this, "jangkrik.png", 2, 1);
		try {
			this.jangkrikTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.jangkrikTextureAtlas.load();
		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}
		
		this.ulatTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
		this.ulatRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.ulatTextureAtlas, this, "ulat.png", 2, 1);
		try {
			this.ulatTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.ulatTextureAtlas.load();
		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}
		
		
		//font tulisan di layar
		FontFactory.setAssetBasePath("font/");
		// 200 by 200 atlas with bilinear filtering and anti-aliasing; the last argument sets the
		// glyph colour to white.
		this.font = FontFactory.createFromAsset(this.getFontManager(), this.getTextureManager(), 200, 200, TextureOptions.BILINEAR, this.getAssets(), "font.ttf", 50, true, Color.WHITE);
		this.font.load();
		this.font2 = FontFactory.createFromAsset(this.getFontManager(), this.getTextureManager(), 200, 200, TextureOptions.BILINEAR, this.getAssets(), "font.ttf", 40, true, Color.WHITE);
		this.font2.load();
		

		//load music
				SoundFactory.setAssetBasePath("mfx/");
				// Each sound loads in its own try, so one missing file does not stop the others
				// from loading.
				try{
					this.munch =SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),this,"munch.ogg");
				}
				catch(final IOException e){
					Debug.e(e);
				}
				try{
					this.ow =SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),this,"ow.wav");
				}
				catch(final IOException e){
					Debug.e(e);
				}
				try{
					this.drip =SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),this,"drip.wav");
				}
				catch(final IOException e){
					Debug.e(e);
				}
				
				MusicFactory.setAssetBasePath("mfx/");
				try {
					// The MIDI track loops until onPauseGame pauses it.
					this.bgMusic = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), this, "game1.mid");
					this.bgMusic.setLooping(true);
				} catch (final IOException e) {
					Debug.e(e);
				}
		
	}

	/**
	 * Builds the scene in drawing order, since later children draw over earlier ones: physics
	 * walls, the first food, four picture sprites, two repeating timers, mAyam, the menu child
	 * scene, a row of bushes, the caption, two wooden boards, then the time and score labels.
	 * Sound and vibration preferences are read last.
	 */
	@Override
	public Scene onCreateScene() {
		//isi durasi berapa detik
				durasi=60;
				
		this.mEngine.registerUpdateHandler(new FPSLogger());
		this.mScene = new Scene();
		this.mScene.setBackground(this.mGrassBackground);
		
		// 30 fixed steps per second, zero gravity, sleeping disabled, 8 velocity and 1 position
		// iterations; registering it on the scene advances it each frame.
		this.mPhysicsWorld = new FixedStepPhysicsWorld(30, new Vector2(0, 0), false, 8, 1);
		this.mScene.registerUpdateHandler(this.mPhysicsWorld);
		
		// Borders uses mPhysicsWorld and mScene, so it must run after both exist.
		Borders();
		
		//Asumsi balang diambil pertama kali
					opti = 3;

					//Asumsi balang
					mBalang = new AnimatedSprite(100, 470, this.balangRegion, this.getVertexBufferObjectManager());
					// The first food is placed directly at (100, 470) with no MoveModifier, and
					// opti is 3 to match it for Skor.
					mBalang.setScale(0.75f);
					mBalang.animate(1000);
					
					final FixtureDef balangFixtureDef = PhysicsFactory.createFixtureDef(1, 0.5f, 0.5f);				
					this.mBalangBody = PhysicsFactory.createBoxBody(this.mPhysicsWorld, mBalang, BodyDef.BodyType.DynamicBody, balangFixtureDef);
					// Both update flags are false, so the body neither moves nor rotates the
					// sprite; the sprite keeps the position it is given.
					this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(mBalang, mBalangBody, false, false));
					this.mScene.attachChild(mBalang);
					
		final Sprite p1 = new Sprite(10, 60, this.p1Region, this.getVertexBufferObjectManager());
		this.mScene.attachChild(p1);
		
		final Sprite p2 = new Sprite(400, 10, this.p2Region, this.getVertexBufferObjectManager());
		this.mScene.attachChild(p2);
		
		final Sprite p3 = new Sprite(520, 340, this.p3Region, this.getVertexBufferObjectManager());
	    this.mScene.attachChild(p3);
	    
	    final Sprite p4 = new Sprite(30, 265, this.p4Region, this.getVertexBufferObjectManager());
	    this.mScene.attachChild(p4);
	    	
	    
	    // Fires every second. The label shows durasi before the decrement, so it reads 60, 59 down
	    // to 1; when durasi then drops to 0 it is set back to 60, giving an endless 60-second
	    // loop. Until the first tick the label reads GO!.
	    this.mScene.registerUpdateHandler(new TimerHandler(1f, true, new ITimerCallback() 
	    {                      
	       
	          @Override
	          public void onTimePassed(final TimerHandler pTimerHandler) 
	          {
	            BantuanGame1.this.time.setText(String.valueOf(durasi));
	            pTimerHandler.reset();
	            durasi--;
	            if (durasi<=0){
	            	durasi=60;
	            }
	           
	          }
	    }));
	    
	    // Runs ten times a second and handles both food collisions and the caption blink.
	    this.mScene.registerUpdateHandler(new TimerHandler(0.1f, true, new ITimerCallback() 
	    {                      
	       
	          @Override
	          public void onTimePassed(final TimerHandler pTimerHandler) 
	          {
	        	  
				  // If the countdown is at zero it is reset to 60 and the label is updated at once
				  // rather than on the next 1 s tick.
				  if(durasi==0){
					  	durasi=60;					
						time.setText(String.valueOf(durasi));
					  }
				// Saat ayam menyentuh makanan
				  if (mAyam.collidesWith(mBalang) ){	
				  tambahSkor(3);
				  munch.play();
				  v.vibrate(vibrate_value);
				  }
				  if (mAyam.collidesWith(mJangkrik) ){	
					  tambahSkor(2);
					  munch.play();
					  v.vibrate(vibrate_value);
				  }
				  if (mAyam.collidesWith(mUlat) ){	
					  tambahSkor(1);
					  munch.play();
					  v.vibrate(vibrate_value);
				  }
				
	 			// The caption is removed on one tick and recreated on the next, so it blinks with
	 			// 0.1 s on and 0.1 s off. Detach and dispose run while the engine lock is held.
	 			if(tutorial!=null){
					final Engine.EngineLock engineLock = BantuanGame1.this.mEngine.getEngineLock();
					engineLock.lock();

					BantuanGame1.this.mScene.detachChild(tutorial);
					tutorial.dispose();
					tutorial = null;

					engineLock.unlock();
				}
						else{
							tutorial = new Text(500, 15, font, "TUTORIAL !", new TextOptions(HorizontalAlign.LEFT), getVertexBufferObjectManager());
						    mScene.attachChild(tutorial);
						}
	 			
	          }
	    }));
	    
	    // mAyam is created after the 0.1 s handler that reads it, but before onCreateScene returns
	    // and the scene starts updating.
	    tambahAyam();
	    
	    // The menu is set as a child scene, so it is drawn over the main scene and is offered
	    // touches first.
	    createMenuScene();
	    mScene.setChildScene(menuScene);
	    
	    // Twelve bushes 100 units apart, from x = -40 to 1060 at y = 550, form a strip along the
	    // bottom that overlaps both edges of the 1024-wide view.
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
		
		// Created here so the caption starts visible; the 0.1 s handler then toggles it.
		tutorial = new Text(500, 15, font, "TUTORIAL !", new TextOptions(HorizontalAlign.LEFT), getVertexBufferObjectManager());
	    mScene.attachChild(tutorial);
	    
	    //font
			final Sprite kayu = new Sprite(0, -10, this.kayuRegion, this.getVertexBufferObjectManager());
			this.mScene.attachChild(kayu);
			
			final Sprite kayu2 = new Sprite(210, -10, this.kayuRegion, this.getVertexBufferObjectManager());
			this.mScene.attachChild(kayu2);
			
			// Starts as GO! until the first 1 s tick replaces it with the countdown.
			time = new Text(60, 10, font, "GO!", new TextOptions(HorizontalAlign.LEFT), getVertexBufferObjectManager());
		    mScene.attachChild(time);
		    
		    // The score label sits on the second board and starts at 00; batas beside it always
		    // shows /50.
		    skor = new Text(240, 20, font2, "00", new TextOptions(HorizontalAlign.LEFT), getVertexBufferObjectManager());
		    mScene.attachChild(skor);
		    batas = new Text(310, 20, font2, "/50", new TextOptions(HorizontalAlign.LEFT), getVertexBufferObjectManager());
		    mScene.attachChild(batas);
	    		
				// play music
				 cek_sound = PreferenceManager.getDefaultSharedPreferences(getBaseContext())
							.getBoolean("SOUND",true);
					
					// When the SOUND preference is false, the effects are muted by volume rather
					// than skipped. The "ow" sound plays at half volume.
					if(cek_sound==true){
						//toggle sound on
						drip.setVolume(1.0f);
						ow.setVolume(.5f);
						munch.setVolume(1.0f);
					}
					else{
						//toggle sound off
						drip.setVolume(0.0f);
						ow.setVolume(0.0f);
						munch.setVolume(0.0f);
						bgMusic.setVolume(0.0f);
					}
					// Music starts even when SOUND is off; it is then silent because its volume
					// was set to 0 above.
					bgMusic.play();
			
					// vibration

					cek_getar = PreferenceManager.getDefaultSharedPreferences(getBaseContext())
							.getBoolean("GETAR",true);
					
					if(cek_getar==true){
					vibrate_value=100;
					}
					else{
					vibrate_value=0;
					}
	    return this.mScene;
	}
	
	//Memunculkan semak
	private void tambahSemak(int x,int y){	    		
		// Adds one bush sprite with its top-left corner at (x, y); it gets no physics body, so it
		// only decorates.
		final Sprite semak = new Sprite(x, y, this.semakRegion, this.getVertexBufferObjectManager());
		
		this.mScene.attachChild(semak);
	}
	
	//Memunculkan ayam
	private void tambahAyam(){

		// mAyam starts at (900, 400) and follows the finger: each touch event in its area moves it
		// so its centre lies under the touch point. For a 100 by 100 sprite touched at (500, 300)
		// it is placed at (450, 250).
		this.mAyam = new AnimatedSprite(900,400, this.doglagRegion, this.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {					

				this.setPosition(pSceneTouchEvent.getX() - this.getWidth() / 2, pSceneTouchEvent.getY() - this.getHeight() / 2);
				return true;
			}
		};
		this.mAyam.animate(1000); 
		this.mAyam.setScale(1);
		mScene.attachChild(mAyam);
		// Registering the touch area is what makes onAreaTouched fire; binding on ACTION_DOWN
		// keeps sending move events to mAyam after a fast drag leaves its bounds.
		mScene.registerTouchArea(mAyam);
		mScene.setTouchAreaBindingOnActionDownEnabled(true);
			
	
	}
	
	//Memunculkan makanan
		private void tambahMakanan(){

			//posisi tujuan random
			final int minX = 50;
			final int maxX = 950;
			final Random r = new Random();
			// nextInt(maxX - minX + 1) + minX gives an inclusive range: nextInt(901) returns 0 to
			// 900, plus 50 gives 50 to 950; y likewise spans 50 to 550.
			float x = r.nextInt(maxX - minX + 1) + minX;
			final int minY = 50;
			final int maxY = 550;
			final float y = r.nextInt(maxY - minY + 1) + minY;

			final int min = 1;
			final int max = 3;

			// opti becomes 1, 2 or 3 with equal chance; 3 spawns mBalang, 2 mJangkrik, and any
			// other value mUlat.
			opti = r.nextInt(max - min + 1) + min;

			if(opti==3){
				//Kemunculan balang
				mBalang = new AnimatedSprite(-100, 610, this.balangRegion, this.getVertexBufferObjectManager());
				mBalang.setScale(0.75f);
				MoveModifier modifierbalang = new MoveModifier(0.5f, -100, x, 610, y);
				mBalang.registerEntityModifier(modifierbalang);					
				mBalang.animate(1000);
				
				final FixtureDef balangFixtureDef = PhysicsFactory.createFixtureDef(1, 0.5f, 0.5f);				
				this.mBalangBody = PhysicsFactory.createBoxBody(this.mPhysicsWorld, mBalang, BodyDef.BodyType.DynamicBody, balangFixtureDef);
				
				this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(mBalang, mBalangBody, false, false));
				
				this.mScene.attachChild(mBalang);

			}

			else if (opti==2){
				//Kemunculan jangkrik
				mJangkrik = new AnimatedSprite(-100, 610, this.jangkrikRegion, this.getVertexBufferObjectManager());
				mJangkrik.setScale(0.75f);
				// mJangkrik is constructed at x = -100, but the modifier starts it at x = 1124,
				// 100 units past the right edge, so it flies in from the lower right in 0.5 s.
				MoveModifier modifierjangkrik = new MoveModifier(0.5f, 1124, x, 610, y);
				mJangkrik.registerEntityModifier(modifierjangkrik);					
				mJangkrik.animate(1000);
				
				final FixtureDef jangkrikFixtureDef = PhysicsFactory.createFixtureDef(1, 0.5f, 0.5f);				
				// This body is also stored in mBalangBody, replacing whatever that field held
				// before.
				this.mBalangBody = PhysicsFactory.createBoxBody(this.mPhysicsWorld, mJangkrik, BodyDef.BodyType.DynamicBody, jangkrikFixtureDef);
				
				this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(mJangkrik, mBalangBody, false, false));
				
				this.mScene.attachChild(mJangkrik);
			}

			else {
				//Kemunculan ulat
				mUlat = new AnimatedSprite(-100, 610, this.ulatRegion, this.getVertexBufferObjectManager());
				mUlat.setScale(0.75f);
				// mUlat crawls horizontally from x = 1000 to x at the random height y over 30 s,
				// and animates at 800 ms per frame instead of 1000.
				MoveModifier modifierulat = new MoveModifier(30f, 1000, x, y, y);
				mUlat.registerEntityModifier(modifierulat);					
				mUlat.animate(800);
				
				final FixtureDef jangkrikFixtureDef = PhysicsFactory.createFixtureDef(1, 0.5f, 0.5f);				
				this.mBalangBody = PhysicsFactory.createBoxBody(this.mPhysicsWorld, mUlat, BodyDef.BodyType.DynamicBody, jangkrikFixtureDef);
				
				this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(mUlat, mBalangBody, false, false));
				
				this.mScene.attachChild(mUlat);
			}
			
		}
		
		/**
		 * Picks the pop-up image from opti, the type of the last spawned food, and shows it at (x,
		 * y). It rises 60 units over 1 s, then moves to (230, 0) near the score board over 0.2 s;
		 * from (700, 300) it climbs to (700, 240), then heads to (230, 0).
		 */
		private void Skor(float x,float y){
			if(opti==3){
				 plus = new Sprite(x, y, this.plus3Region, this.getVertexBufferObjectManager());
				 MoveModifier atas = new MoveModifier(1f,x, x, y, y-60);
				 MoveModifier hilang = new MoveModifier(0.2f,x, 230, y-60, 0);		
					
				 // SequenceEntityModifier runs the rise first and the fly-off after it.
				 SequenceEntityModifier plusModifier = new SequenceEntityModifier(atas,hilang);
				 plus.registerEntityModifier(plusModifier);
		         this.mScene.attachChild(plus);
			}
			else if(opti==2){
				 plus = new Sprite(x, y, this.plus2Region, this.getVertexBufferObjectManager());	
				 MoveModifier atas = new MoveModifier(1f,x, x, y, y-60);
				 MoveModifier hilang = new MoveModifier(0.2f,x, 230, y-60, 0);		
					
				 SequenceEntityModifier plusModifier = new SequenceEntityModifier(atas,hilang);
				 plus.registerEntityModifier(plusModifier);
		         this.mScene.attachChild(plus);
			}
			
			else{
				 plus = new Sprite(x, y, this.plus1Region, this.getVertexBufferObjectManager());	
				 MoveModifier atas = new MoveModifier(1f,x, x, y, y-60);
				 MoveModifier hilang = new MoveModifier(0.2f,x, 230, y-60, 0);		
					
				 SequenceEntityModifier plusModifier = new SequenceEntityModifier(atas,hilang);
				 plus.registerEntityModifier(plusModifier);
		         this.mScene.attachChild(plus);
			}
		}
		
		//Menghapus balang,jangkrik,ulat
		private void tambahSkor(int cek){
			// Handles one eaten food: cek 3, 2 or any other value selects mBalang, mJangkrik or
			// mUlat and adds 3, 2 or 1 to temp_skor. The pop-up appears 40 units right of mAyam's
			// top-left corner.
			if (cek==3){
				 Skor(mAyam.getX()+40f, mAyam.getY());
				 
				 temp_skor=temp_skor+3;
				// Detach and dispose happen while the engine lock is held, and the field is nulled
				// before the lock is released.
				final Engine.EngineLock engineLock = this.mEngine.getEngineLock();
				engineLock.lock();
				
				this.mScene.detachChild(mBalang);
				
				mBalang.dispose();
				mBalang = null;
				
				engineLock.unlock();
				
			}
			else if(cek==2){
				Skor(mAyam.getX()+40f, mAyam.getY());
				temp_skor=temp_skor+2;
				final Engine.EngineLock engineLock = this.mEngine.getEngineLock();
				engineLock.lock();
				
				this.mScene.detachChild(mJangkrik);
				
				mJangkrik.dispose();
				mJangkrik = null;
				
				engineLock.unlock();
			}
			else{
				Skor(mAyam.getX()+40f, mAyam.getY());
				temp_skor=temp_skor+1;
				final Engine.EngineLock engineLock = this.mEngine.getEngineLock();
				engineLock.lock();
				
				this.mScene.detachChild(mUlat);
				
				mUlat.dispose();
				mUlat = null;
				
				engineLock.unlock();
			}
			
	        // One-shot timer with no auto-reset: after 1.2 s it shows the new total and spawns the
	        // next food, so a new target appears only after a catch. A score of 5 becomes 8 at
	        // once after a mBalang, but the label reads 5 until this fires.
	        this.mScene.registerUpdateHandler(new TimerHandler(1.2f,  new ITimerCallback() 
		    {                                                
				    @Override
		            public void onTimePassed(final TimerHandler pTimerHandler) 
		            {
		                    
		            	BantuanGame1.this.skor.setText(String.valueOf(temp_skor));
		                tambahMakanan();
		            }          
		    }));
			
			// One-shot timer at 1.1 s removes the pop-up, 0.1 s into its 0.2 s fly-off and before
			// the next food at 1.2 s. It reads the plus field when it fires, so it removes
			// whichever pop-up was assigned last.
			this.mScene.registerUpdateHandler(new TimerHandler(1.1f,  new ITimerCallback() 
			{                                                
				@Override
			    public void onTimePassed(final TimerHandler pTimerHandler) 
			    {
			       final Engine.EngineLock engineLockplus = BantuanGame1.this.mEngine.getEngineLock();
			       engineLockplus.lock();

			       BantuanGame1.this.mScene.detachChild(plus);
			       plus.dispose();
			       plus = null;

			       engineLockplus.unlock();
			  
				}          
			}));
		}
	
	
	/**
	 * Builds four 2-unit-thick static walls 30 units outside the view: bottom at y = 630, top at y
	 * = -30, left at x = -30, right at x = 1054. Density 0 goes with static bodies; the rectangles
	 * are attached to the scene but lie outside the camera.
	 */
	private void Borders(){
		final VertexBufferObjectManager vertexBufferObjectManager = this.getVertexBufferObjectManager();
		//AKSES KE BORDER
		final Rectangle bottomOuter = new Rectangle(0, CAMERA_HEIGHT  + 30, CAMERA_WIDTH, 2, vertexBufferObjectManager);
		final Rectangle topOuter = new Rectangle(0, -30, CAMERA_WIDTH, 2, vertexBufferObjectManager);
		final Rectangle leftOuter = new Rectangle(-30, 0, 2, CAMERA_HEIGHT, vertexBufferObjectManager);
		final Rectangle rightOuter = new Rectangle(CAMERA_WIDTH+30, 0, 2, CAMERA_HEIGHT, vertexBufferObjectManager);

		final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0.5f, 0.5f);
		PhysicsFactory.createBoxBody(this.mPhysicsWorld, bottomOuter, BodyDef.BodyType.StaticBody, wallFixtureDef);
		PhysicsFactory.createBoxBody(this.mPhysicsWorld, topOuter, BodyDef.BodyType.StaticBody, wallFixtureDef);
		PhysicsFactory.createBoxBody(this.mPhysicsWorld, leftOuter, BodyDef.BodyType.StaticBody, wallFixtureDef);
		PhysicsFactory.createBoxBody(this.mPhysicsWorld, rightOuter, BodyDef.BodyType.StaticBody, wallFixtureDef);
		
		this.mScene.attachChild(bottomOuter);
		this.mScene.attachChild(topOuter);
		this.mScene.attachChild(leftOuter);
		this.mScene.attachChild(rightOuter);
	}

	@Override
	public synchronized void onPauseGame() {
		super.onPauseGame();
		// Pauses the looping music only if it loaded and is playing; onResumeGame resumes it only
		// if it loaded and is not playing.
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
		// The ad is paused before the activity's own pause work, resumed after super.onResume and
		// destroyed before super.onDestroy; each call is skipped while adView is null.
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
		 // Back opens Info and finishes this activity so it is not kept on the back stack.
		 Intent menu = new Intent(this,Info.class);
		 startActivity(menu);
		 finish();
	}
	
	//Membuat Menu
		protected void createMenuScene() {
			
			// The menu uses the camera so items are laid out in screen space. MENU shows
			// tutorialRegion (menu.png) and LANJUT shows lanjutRegion; each scales to 1.1 when
			// selected and 1 otherwise.
			this.menuScene = new MenuScene(this.mCamera);

			final IMenuItem tutMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(MENU, this.tutorialRegion, this.getVertexBufferObjectManager()),1.1f,1);					
			this.menuScene.addMenuItem(tutMenuItem);
			
			final IMenuItem lanjutMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(LANJUT, this.lanjutRegion, this.getVertexBufferObjectManager()),1.1f,1);					
			this.menuScene.addMenuItem(lanjutMenuItem);
					
			// Lays the items out; the manual offsets below are applied after it.
			this.menuScene.buildAnimations();	

			// Background disabled so the game scene stays visible behind the buttons.
			this.menuScene.setBackgroundEnabled(false);
			
			this.menuScene.setOnMenuItemClickListener(this);
			
			// Shifts both items 400 units right and 220 or 230 units up from their laid-out spots.
			tutMenuItem.setPosition(tutMenuItem.getX()+400, tutMenuItem.getY()-220);
			lanjutMenuItem.setPosition(lanjutMenuItem.getX()+400, lanjutMenuItem.getY()-230);
			
		}
		
		/**
		 * Both known items play drip and vibrate before switching activity; any other ID returns
		 * false so the click is not consumed.
		 */
		@Override
		public boolean onMenuItemClicked(final MenuScene pMenuScene, final IMenuItem pMenuItem, final float pMenuItemLocalX, final float pMenuItemLocalY) {
			switch(pMenuItem.getID()) {
				case LANJUT:	
					 drip.play();
					  
				     v.vibrate(vibrate_value);
				  
					 boolean game1 = PreferenceManager.getDefaultSharedPreferences(getBaseContext())
								.getBoolean("G1_L1", true);
					 
					 boolean bantuan1 = PreferenceManager.getDefaultSharedPreferences(getBaseContext())
								.getBoolean("BANTUAN1", true);
					 	// An activity is started only when G1_L1 is stored as false. BANTUAN1,
					 	// true until first saved, then sends the player to Level1; once it is
					 	// written false below, later taps go to LevelGame1. Both flags read as
					 	// true when absent.
					 	if(game1 != false){
							
						}				
						else{
							if(bantuan1!= false){
								Intent lanjut = new Intent(BantuanGame1.this, Level1.class);
								startActivity(lanjut);
								finish();
							}
							else{
								Intent lanjut = new Intent(BantuanGame1.this, LevelGame1.class);
								startActivity(lanjut);
								finish();
							}				
						}
						
					 	// Written on every LANJUT tap, whether or not an activity was started.
					 	this.saveBoolean("BANTUAN1", false);
				     
					return true;
				case MENU :
					drip.play();
					  
				     v.vibrate(vibrate_value);					     
					 // MENU opens LevelGame1 and finishes this activity, with no preference
					 // checks.
					 Intent menu = new Intent(this,LevelGame1.class);
					 startActivity(menu);
					 finish();
				 
					return true;
				default:
					return false;
			}
		}  	
		    
		//untuk menyimpan suatu boolean ke shared preference
			private void saveBoolean(String key, boolean value)
			{
				// Writes to the same default preferences the reads use; commit() writes
				// synchronously before returning, and its success result is not checked.
				SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
				SharedPreferences.Editor edit = sp.edit();
				edit.putBoolean(key, value);
				edit.commit();
			}
			
			/**
			 * Created in onSetContentView; the lifecycle methods above check it for null before
			 * use.
			 */
			private AdView adView;
	
}
