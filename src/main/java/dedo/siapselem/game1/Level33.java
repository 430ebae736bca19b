/*
 * Runs one timed level of an AndEngine game as an Android activity. onCreateResources loads
 * textures, fonts, sounds and music, and onCreateScene then builds a gravity-free Box2D world with
 * a player sprite steered by an on-screen analog stick, three sprites on looping paths, four
 * static obstacles and a randomly chosen item to collect. Repeating TimerHandlers run the round: a
 * 1 s countdown on durasi, a 0.1 s poll that checks overlaps and end conditions, and 5, 6 and 8 s
 * timers that replace the item or add and remove mBalangR. The item and hazard fields are set to
 * null when their sprite is removed, and the timers test that null to decide what to spawn. The
 * score is kept in temp_skor and passed to GameOver through static calls before that activity
 * starts, while the back key opens a pause MenuScene.
 */
package dedo.siapselem.game1;

import android.content.Intent;
import android.content.SharedPreferences;
import android.opengl.GLES20;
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
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.camera.hud.controls.AnalogOnScreenControl;
import org.andengine.engine.camera.hud.controls.AnalogOnScreenControl.IAnalogOnScreenControlListener;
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

public class Level33 extends SimpleBaseGameActivity implements IOnMenuItemClickListener{
	// ===========================================================
		// Constants
		// ===========================================================
		protected static final int MENU = 4;
	    /**
	     * Menu item IDs; onMenuItemClicked switches on the ID of the tapped item, and only LANJUT,
	     * ULANG and MENU are given items in createMenuScene.
	     */
	    protected static final int LANJUT = 1;
	    protected static final int KELUAR = 5;
	    protected static final int ULANG = 2;
	    protected static final int TUTORIAL = 3;
		/**
		 * Scene size in world units; FillResolutionPolicy stretches it to the screen, so every
		 * position, spawn range, path and border below is in this 1024 by 600 space.
		 */
		private static final int CAMERA_WIDTH = 1024;
		private static final int CAMERA_HEIGHT = 600;

		// ===========================================================
		// Fields
		// ===========================================================
	    int opti,durasi;
	    /**
	     * Obtained in onCreateEngineOptions; most calls pass vibrate_value, so the vibration
	     * preference can turn them off.
	     */
	    private Vibrator v;
	    private AdView adView;
		private BuildableBitmapTextureAtlas siapTextureAtlas;
		private TiledTextureRegion siapRegion;
		/**
		 * Sprites created in onCreateScene that move on looping MoveModifier paths; when one
		 * overlaps the current item, the poll calls tambahSkor with a negative code, which removes
		 * the item.
		 */
		private AnimatedSprite siap,siap3,siap1;
		private Sprite komplit;
		private TextureRegion komplitRegion;
		private BitmapTextureAtlas komplitTexture;
	    /**
	     * Both are created looping; tick starts once the countdown reaches 5 and then keeps
	     * sounding until onPauseGame pauses it.
	     */
	    private Music bgMusic,tick;
		private Sound ow,munch,drip,berhasil;
		/**
		 * mAyam is the physics-driven player; mBalang, mJangkrik and mUlat hold the current item
		 * and mBalangR the hazard, and the removal code nulls each of them so the timers can tell
		 * when a new one is needed.
		 */
		private AnimatedSprite mAyam,mJangkrik,mBalang,mUlat,mBalangR;
		private TiledTextureRegion siapselemRegion,doglagRegion,jangkrikRegion,balangRegion,balangRRegion,ulatRegion;
		private BuildableBitmapTextureAtlas siapselemTextureAtlas,doglagTextureAtlas,jangkrikTextureAtlas,balangTextureAtlas,balangRTextureAtlas,ulatTextureAtlas;
		private Scene mScene;
		private RepeatingSpriteBackground mGrassBackground;
		private PhysicsWorld mPhysicsWorld;
		/**
		 * mAyamBody is the body the analog control moves; tambahMakanan stores every new item's
		 * body in mBalangBody, whatever the item type, so it always refers to the latest one.
		 */
		private Body mAyamBody,mBalangBody;
		protected MenuScene menuScene;
	    private Camera mCamera;

	    private BitmapTextureAtlas mOnScreenControlTexture;
	    private TextureRegion mOnScreenControlBaseTextureRegion;
	    private TextureRegion mOnScreenControlKnobTextureRegion;
	    /**
	     * semak1 to semak4 are the obstacles whose overlap ends the round; plus is the latest
	     * score popup; mati stays null until mati() runs, which lets the death sequence run only
	     * once.
	     */
	    Sprite plus,semak1,mati,semak2,option,semak3;
	    private Sprite semak4;
		private TextureRegion plus3Region,semak2Region,plus2Region,plus1Region,kayuRegion,semakRegion,matiRegion,menuRegion,ulangRegion,lanjutRegion;
		Font font;
		Font font2;
		/**
		 * time shows the countdown, skor the score and batas the target, all drawn over the wooden
		 * boards near the top left.
		 */
		Text time,skor,batas;
		private Font font3;
		private HUD hud;
		private BitmapTextureAtlas plusTexture,kayuTexture,semakTexture,semak2Texture,matiTexture,menuTexture,ulangTexture,lanjutTexture;
		/**
		 * Running score; it changes only in tambahSkor and is compared with batas_skor by the 0.1
		 * s poll.
		 */
		int temp_skor;
		private int batas_skor;
		/**
		 * Read from default SharedPreferences at the end of onCreateScene; vibrate_value is 100 or
		 * 0 ms and is passed to most vibrate calls.
		 */
		private boolean cek_sound,cek_getar;
		private int vibrate_value;
	    
		/**
		 * Builds the view tree by hand instead of leaving it to the base class, so the GL surface
		 * and an ad banner can share one FrameLayout.
		 */
		@Override
		protected void onSetContentView() {

	    this.mRenderSurfaceView = new RenderSurfaceView(this);
	    this.mRenderSurfaceView.setRenderer(this.mEngine, this);
	    
	    // Reuses the base class's surface layout params by copying them into FrameLayout params,
	    // so the game view keeps the size the engine expects.
	    final android.widget.FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) SimpleBaseGameActivity.createSurfaceViewLayoutParams());
	    
	    this.adView = new AdView(this);
	    this.adView.setAdSize(AdSize.BANNER);
	    this.adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

	    // The request marks the emulator as a test device.
	    AdRequest adrequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
	    this.adView.loadAd(adrequest);

	    // The banner wraps its own size and is anchored to the bottom centre of the frame.
	    final android.widget.FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER);

	    final FrameLayout frameLayout = new FrameLayout(this);
	    final FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);

	    frameLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);
	    // Added after the surface view, so FrameLayout draws the banner on top of the game.
	    frameLayout.addView(this.adView, adViewLayoutParams);

	    this.setContentView(frameLayout, frameLayoutLayoutParams);
		}

		@Override
		public EngineOptions onCreateEngineOptions() {
			// Fetched in the first engine callback, so it exists before any timer or menu handler
			// calls vibrate.
			v = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
			// The first argument asks for full screen; LANDSCAPE_SENSOR allows either landscape
			// side.
			final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_SENSOR, new FillResolutionPolicy(), this.mCamera);
			// Sound and music support are enabled here because onCreateResources creates Sound and
			// Music objects from the engine's managers.
			engineOptions.getAudioOptions().setNeedsSound(true);
			engineOptions.getTouchOptions().setNeedsMultiTouch(true);
			engineOptions.getAudioOptions().setNeedsMusic(true);

			return engineOptions;
		}

		@Override
		public void onCreateResources() {

			// Every createFromAsset name below is resolved under gfx/ until the base path is
			// changed.
			BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
			
			// Each small atlas is sized to hold its image; most regions are placed at x 1 inside
			// the atlas.
			komplitTexture = new BitmapTextureAtlas(getTextureManager(), 335, 37);
			komplitRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(komplitTexture, this, "berhasil.png", 0, 0);
			komplitTexture.load();
		
			semakTexture = new BitmapTextureAtlas(getTextureManager(), 176,120);
			semakRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(semakTexture, this, "semak.png", 1, 0);
			semakTexture.load();
		
			semak2Texture = new BitmapTextureAtlas(getTextureManager(), 176, 120);
			semak2Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(semak2Texture, this, "kaktus.png", 1, 0);
			semak2Texture.load();
			
			matiTexture = new BitmapTextureAtlas(getTextureManager(), 125, 106);
			matiRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(matiTexture, this, "doglag_mati.png",1, 0);
			matiTexture.load();
			
			// One 361-wide atlas holds both control images: the base at x 1 and the knob at x 181,
			// with BILINEAR filtering for smooth scaling.
			this.mOnScreenControlTexture = new BitmapTextureAtlas(this.getTextureManager(), 361, 180, TextureOptions.BILINEAR);
		    this.mOnScreenControlBaseTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mOnScreenControlTexture, this, "onscreen_control_base.png", 1, 0);
		    this.mOnScreenControlKnobTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mOnScreenControlTexture, this, "onscreen_control_knob.png", 181, 0);
		    this.mOnScreenControlTexture.load();

		    // Three images share one 228-wide atlas at x 0, 76 and 152, one 76-wide slot each.
		    plusTexture= new BitmapTextureAtlas(getTextureManager(), 228,56);
			plus1Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(plusTexture, this, "+1.png", 0, 0);
			plus2Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(plusTexture, this, "+2.png", 76, 0);
			plus3Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(plusTexture, this, "+3.png", 152, 0);
			plusTexture.load();
			
		    lanjutTexture= new BitmapTextureAtlas(getTextureManager(), 205,97);
			lanjutRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(lanjutTexture, this, "lanjut_game.png", 1, 0);
			lanjutTexture.load();
			
		    ulangTexture= new BitmapTextureAtlas(getTextureManager(), 205,97);
			ulangRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(ulangTexture, this, "ulang.png", 1, 0);
			ulangTexture.load();
			
		    menuTexture= new BitmapTextureAtlas(getTextureManager(), 205,97);
			menuRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTexture, this, "menu.png", 1, 0);
			menuTexture.load();
			
		    kayuTexture= new BitmapTextureAtlas(getTextureManager(), 205,97);
			kayuRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(kayuTexture, this, "kayu_waktu.png", 1, 0);
			kayuTexture.load();

			// game objects
			this.mGrassBackground = new RepeatingSpriteBackground(CAMERA_WIDTH, CAMERA_HEIGHT, this.getTextureManager(), AssetBitmapTextureAtlasSource.create(this.getAssets(), "gfx/background_grass.png"), this.getVertexBufferObjectManager());

			// The tiled region splits siapselem2.png into 2 columns and 1 row, giving two
			// animation frames; build must run before load so the packer places the source, and if
			// packing fails the error is only logged and the atlas stays unloaded.
			siapselemTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 375,300, TextureOptions.NEAREST);
			siapselemRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.siapselemTextureAtlas, this, "siapselem2.png", 2, 1);
			try {
				this.siapselemTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
				this.siapselemTextureAtlas.load();
			} catch (final TextureAtlasBuilderException e) {
				Debug.e(e);
			}

		    // The same build-then-load pattern is repeated for each animated sprite sheet below,
		    // each one split into two frames.
		    doglagTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 375,300, TextureOptions.NEAREST);
		    doglagRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.doglagTextureAtlas, this, "doglag2.png", 2, 1);
			try {
				this.doglagTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
				this.doglagTextureAtlas.load();
			} catch (final TextureAtlasBuilderException e) {
				Debug.e(e);
			}
		           
		    balangTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 375,300, TextureOptions.NEAREST);
		    balangRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.balangTextureAtlas, this, "balang.png", 2, 1);
			try {
				this.balangTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
				this.balangTextureAtlas.load();
			} catch (final TextureAtlasBuilderException e) {
				Debug.e(e);
			}
			
			
		    jangkrikTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 375,300, TextureOptions.NEAREST);
			jangkrikRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.jangkrikTextureAtlas, this, "jangkrik.png", 2, 1);
			try {
				this.jangkrikTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
				this.jangkrikTextureAtlas.load();
			} catch (final TextureAtlasBuilderException e) {
				Debug.e(e);
			}
			
			ulatTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 375,300, TextureOptions.NEAREST);
			ulatRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.ulatTextureAtlas, this, "ulat.png", 2, 1);
			try {
				this.ulatTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
				this.ulatTextureAtlas.load();
			} catch (final TextureAtlasBuilderException e) {
				Debug.e(e);
			}
			
			balangRTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 375,300, TextureOptions.NEAREST);
			balangRRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.balangRTextureAtlas, this, "balang_racun.png", 2, 1);
			try {
				this.balangRTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
				this.balangRTextureAtlas.load();
			} catch (final TextureAtlasBuilderException e) {
				Debug.e(e);
			}
			
		    
		    // Each sound is loaded in its own try block so one failed file does not stop the
		    // others from loading; a failed one leaves its field null.
		    SoundFactory.setAssetBasePath("mfx/");
		    try
		    {
		          this.munch = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "munch.ogg");
		    }
		    
		      catch (final IOException e)
		    {
		          Debug.e(e);
		    }
		    
		        try{
		          this.ow = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "ow.wav");
		    }
		    
		    catch (final IOException e)
		    {
		          Debug.e(e);
		    }
		        
		        try{
			          this.drip = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "drip.wav");
			    }
			    
			    catch (final IOException e)
			    {
			          Debug.e(e);
			    }
			        
			        try{
				          this.berhasil = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "tada.mp3");
				    }
				    
				    catch (final IOException e)
				    {
				          Debug.e(e);
				    }
		    
		    // use the font
		    FontFactory.setAssetBasePath("font/");
		    // A 200 by 200 glyph texture, size 50, antialiased, colour -1 (all bits set, opaque
		    // white as an ARGB int).
		    font = FontFactory.createFromAsset(getFontManager(), getTextureManager(), 200, 200, TextureOptions.BILINEAR, getAssets(), "font.ttf", 50f, true, -1);
		    font.load();
		    
		    font2 = FontFactory.createFromAsset(getFontManager(), getTextureManager(), 200, 200, TextureOptions.BILINEAR, getAssets(), "font.ttf", 40f, true, -1);
		    font2.load();
		    
		    siapTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
		    siapRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.siapTextureAtlas, this, "siap3.png", 2, 1);
			try {
				this.siapTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
				this.siapTextureAtlas.load();
			} catch (final TextureAtlasBuilderException e) {
				Debug.e(e);
			}
		        
		    //Install background musics 
		    MusicFactory.setAssetBasePath("mfx/");
			try 
			{
				// Looped so the background track restarts by itself; it is started at the end of
				// onCreateScene.
				this.bgMusic = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "game1.mid");
				this.bgMusic.setLooping(true);
			}
			catch (final IOException e) 
			{
				Debug.e(e);
			}
			
			try 
			{
				this.tick = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "tick.mp3");
				this.tick.setLooping(true);
			}
			catch (final IOException e) 
			{
				Debug.e(e);
			}
			
			// font3 gets a larger 500 by 500 texture, as it draws the long instruction lines with
			// many distinct glyphs.
			font3 = FontFactory.createFromAsset(getFontManager(), getTextureManager(), 500, 500, TextureOptions.BILINEAR, getAssets(), "font.ttf", 25f, true, -1);
		    font3.load();
		    
		}

	/**
	 * adding the created graphics to the scene and activation of all the 
	 * physics
	 * return scene
	 */
			
		@Override
		public Scene onCreateScene() {
			
			// The round lasts 60 seconds, and reaching 25 points counts as success.
			this.durasi=60;
			
			this.batas_skor=25;
			
			
			// Logs frame rate statistics to the log on each update.
			this.mEngine.registerUpdateHandler(new FPSLogger()); // we also need to register an FPSLogger

			this.mScene = new Scene();
			this.mScene.setBackground(this.mGrassBackground);
			
			// Steps at a fixed 30 Hz with zero gravity, so bodies move only by the velocity the
			// stick sets; allowSleep is false, with 8 velocity and 1 position iterations.
			this.mPhysicsWorld = new FixedStepPhysicsWorld(30, new Vector2(0, 0), false, 8, 1); //we now create a new physics world without gravity
			this.mScene.registerUpdateHandler(this.mPhysicsWorld);
			
			/* adding all the borders of the screen for the sprites to collide */
			Borders();
			
			// Decorative sprite that changes frame every 1000 ms, enlarged and mirrored.
			AnimatedSprite siapselem = new AnimatedSprite(900, 450, siapselemRegion, this.getVertexBufferObjectManager());
			siapselem.animate(1000);
			siapselem.setScale(1.2f);
			siapselem.setFlippedHorizontal(true);
			mScene.attachChild(siapselem);
			
			Text petunjuk = new Text(430, 
					10, font3,"JADILAH DOGLAGAN DAN", this.getVertexBufferObjectManager());
			mScene.attachChild(petunjuk);
			Text petunjuk2 = new Text(430, 
					40, font3,"DAPATKAN MAKANAN SEBANYAK-BANYAKNYA !", this.getVertexBufferObjectManager());
			mScene.attachChild(petunjuk2);
			Text petunjuk3 = new Text(430, 
					70, font3,"AWAS ADA BALANG RACUN !", this.getVertexBufferObjectManager());
			mScene.attachChild(petunjuk3);
			// Shows balangRRegion faded and shrunk beside the third instruction line.
			Sprite b = new Sprite(770, 55,
					balangRRegion, this.getVertexBufferObjectManager());
			b.setAlpha(0.5f);
			b.setScale(0.7f);
			mScene.attachChild(b);
			
			Text lv = new Text(30, 530, font2,"LEVEL 3"	, this.getVertexBufferObjectManager());
			mScene.attachChild(lv);
			
			// Creates the four obstacles with static bodies and stores them in semak1 to semak4,
			// which the 0.1 s poll checks against mAyam.
			tambahSemak2(200, 200);
			tambahSemak3(600, 200);
			tambahSemak4(200, 270);
			tambahSemak5(600, 270);

			
			tambahMakanan();
			
			// createAyam has to run before initOnScreenControls, because the control listener
			// drives mAyamBody.
			createAyam();
			this.initOnScreenControls();
			

			/*timer handler yand dijankan setiap 1 detik untuk pengaturan waktu */
			this.mScene.registerUpdateHandler(new TimerHandler(1,true, new ITimerCallback()	{
								// The text shows the value before the decrement: the first tick
								// shows 60, and the tick that shows 6 brings durasi to 5, so
								// vibration and the tick sound begin; the tick that shows 1 brings
								// it to 0, which the 0.1 s poll then catches. Until the first tick
								// the text reads "GO!".
								public void onTimePassed(final TimerHandler pTimerHandler){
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
			
			// siap loops around the rectangle (50,40), (900,40), (900,500), (50,500) in 6+3+6+3 =
			// 18 s; its start at (10,10) is replaced by the modifier on the first update.
			siap = new AnimatedSprite(10, 10, siapRegion, this.getVertexBufferObjectManager());
			siap.animate(500);
			siap.setScale(0.85f);
			MoveModifier moveright = new MoveModifier(6f, 50, 900, 40, 40);
			MoveModifier movedown = new MoveModifier(3f, 900, 900, 40, 500);
			MoveModifier moveleft = new MoveModifier(6f, 900, 50, 500, 500);
			MoveModifier moveup = new MoveModifier(3f, 50, 50, 500, 40);
			LoopEntityModifier yposmodifier = new LoopEntityModifier(new SequenceEntityModifier(moveright, movedown, moveleft, moveup));
			siap.registerEntityModifier(yposmodifier);
			mScene.attachChild(siap);
			
			// siap1 follows the same rectangle more slowly, 10+5+10+5 = 30 s per lap, so the two
			// drift apart over time.
			siap1 = new AnimatedSprite(10, 10, siapRegion, this.getVertexBufferObjectManager());
			siap1.animate(500);
			siap1.setScale(0.85f);
			MoveModifier moveright1 = new MoveModifier(10f, 50, 900, 40, 40);
			MoveModifier movedown1 = new MoveModifier(5f, 900, 900, 40, 500);
			MoveModifier moveleft1 = new MoveModifier(10f, 900, 50, 500, 500);
			MoveModifier moveup1 = new MoveModifier(5f, 50, 50, 500, 40);
			LoopEntityModifier yposmodifier1 = new LoopEntityModifier(new SequenceEntityModifier(moveright1, movedown1, moveleft1, moveup1));
			siap1.registerEntityModifier(yposmodifier1);
			mScene.attachChild(siap1);
			
			// siap3 moves only on x 450: 6 s down from y 40 to 500, stays still 1 s, 6 s back up,
			// stays 1 s, 14 s per cycle.
			siap3 = new AnimatedSprite(10, 10, siapRegion, this.getVertexBufferObjectManager());
			siap3.animate(500);
			siap3.setScale(0.85f);
			MoveModifier moveright3 = new MoveModifier(6f, 450, 450, 40, 500);
			MoveModifier movedown3 = new MoveModifier(1f, 450, 450, 500, 500);
			MoveModifier moveleft3 = new MoveModifier(6f, 450, 450, 500, 40);
			MoveModifier moveup3 = new MoveModifier(1f, 450, 450, 40, 40);
			LoopEntityModifier yposmodifier3 = new LoopEntityModifier(new SequenceEntityModifier(moveright3, movedown3, moveleft3, moveup3));
			siap3.registerEntityModifier(yposmodifier3);
			mScene.attachChild(siap3);
			
			// Every 5 s, replaces mBalang if present, otherwise mJangkrik; an mUlat on screen is
			// left alone, since it crawls on its own 30 s path.
			this.mScene.registerUpdateHandler(new TimerHandler(5f, true, new ITimerCallback()	{
				public void onTimePassed(final TimerHandler pTimerHandler){
						        	
							if(mBalang != null)
							{
								// The engine lock is held while the sprite is detached and
								// disposed, then released before tambahMakanan attaches the new
								// one.
								final EngineLock engineLock = Level33.this.mEngine.getEngineLock();
								engineLock.lock();
									
							    mScene.detachChild(mBalang);
								mBalang.dispose();
								mBalang = null;
									
								engineLock.unlock();
								tambahMakanan();
							}
							else if(mJangkrik != null)
							{
								final EngineLock engineLock = Level33.this.mEngine.getEngineLock();
								engineLock.lock();
																	
							    mScene.detachChild(mJangkrik);
								mJangkrik.dispose();
								mJangkrik = null;
																		
								engineLock.unlock();
								tambahMakanan();
							}
														
							        		
					}
					}));
			
			// Adds the hazard every 6 s, but only if none is on screen.
			this.mScene.registerUpdateHandler(new TimerHandler(6f, true, new ITimerCallback()	{
				public void onTimePassed(final TimerHandler pTimerHandler){
							if(mBalangR == null){
							BalangRacun();}
					}

							
					}));
			
			// Every 8 s, removes the hazard and nulls mBalangR so the 6 s timer can add another;
			// with these periods it first appears at 6 s and goes at 8 s, then appears at 12 s and
			// goes at 16 s.
			this.mScene.registerUpdateHandler(new TimerHandler(8f, true, new ITimerCallback()	{
				public void onTimePassed(final TimerHandler pTimerHandler){
							
							final EngineLock engineLock = Level33.this.mEngine.getEngineLock();
							engineLock.lock();
									
							mScene.detachChild(mBalangR);
							mBalangR.dispose();
							mBalangR = null;
									
							engineLock.unlock();
						
							
					}
					
			}));
			
		// Main game loop, polled ten times a second: end of time, reaching the target, collecting
		// items and dying.
		this.mScene.registerUpdateHandler(new TimerHandler(0.1f, true, new ITimerCallback()	{
		public void onTimePassed(final TimerHandler pTimerHandler){
		        	
				if(durasi == 0) 
				{
					// GameOver gets the score and level number through static calls, then its
					// activity starts and this one finishes.
					GameOver.getSkor(temp_skor );
					GameOver.Level(3);
					Intent over= new Intent(Level33.this, GameOver.class); 
					startActivity(over);
					finish();
					// Unregisters this poll so the end-of-round branch cannot start GameOver a
					// second time.
					mScene.unregisterUpdateHandler(pTimerHandler);
					
					// The success flag is true when the score reached batas_skor, otherwise it
					// marks failure.
					if(temp_skor >= batas_skor)
					{
						GameOver.Gagal(false);
					}
					else{
						GameOver.Gagal(true);
					}
					
				}
				
				if(temp_skor >= batas_skor)
				{
					// Writes false under key "G1_L4" on each poll while the score stays at or
					// above the target.
					saveBoolean("G1_L4", false);
					
					// komplit is never reset to null, so the banner and sound play only the first
					// time the target is reached.
					if(komplit == null)
					{
						levelKomplit();
						berhasil.play();
					}
				}
				// Player overlap scores by item type: mBalang gives 3, mJangkrik 2 and mUlat 1,
				// and tambahSkor removes the item and schedules the next.
				if(mAyam.collidesWith(mBalang))
				{	
					tambahSkor(3);
					munch.play();
					v.vibrate(vibrate_value);
				}
				if(mAyam.collidesWith(mJangkrik))
				{
					tambahSkor(2);
					munch.play();
					v.vibrate(vibrate_value);
				}
				if(mAyam.collidesWith(mUlat))
				{
					tambahSkor(1);
					munch.play();
					v.vibrate(vibrate_value);
				}
				// Overlap with the looping sprites passes the matching negative code, which
				// removes the item through tambahSkor.
				if(siap.collidesWith(mUlat))
				{
					tambahSkor(-1);
					munch.play();
					v.vibrate(vibrate_value);
				}
				if(siap.collidesWith(mJangkrik))
				{
					tambahSkor(-2);
					munch.play();
					v.vibrate(vibrate_value);
				}
				if(siap.collidesWith(mBalang))
				{
					tambahSkor(-3);
					munch.play();
					v.vibrate(vibrate_value);
				}
				if(siap1.collidesWith(mUlat))
				{
					tambahSkor(-1);
					munch.play();
					v.vibrate(vibrate_value);
				}
				if(siap1.collidesWith(mJangkrik))
				{
					tambahSkor(-2);	
					munch.play();
					v.vibrate(vibrate_value);
				}
				if(siap1.collidesWith(mBalang))
				{
					tambahSkor(-3);
					munch.play();
					v.vibrate(vibrate_value);
				}
				if(siap3.collidesWith(mUlat))
				{
					tambahSkor(-1);	
					munch.play();
					v.vibrate(vibrate_value);
				}
				if(siap3.collidesWith(mJangkrik))
				{
					tambahSkor(-2);
					munch.play();
					v.vibrate(vibrate_value);
				}
				if(siap3.collidesWith(mBalang))
				{
					tambahSkor(-3);
					munch.play();
					v.vibrate(vibrate_value);
				}
				// Touching any obstacle or the hazard ends the round; the score and success flag
				// go to GameOver first, as in the time-out branch.
				if(mAyam.collidesWith(semak1) 
				|| mAyam.collidesWith(semak2) 
				|| mAyam.collidesWith(semak3) 
				|| mAyam.collidesWith(semak4) 
				|| mAyam.collidesWith(mBalangR))
				{
					GameOver.getSkor(temp_skor);
					GameOver.Level(3);
					
					if(temp_skor >= batas_skor)
					{
						GameOver.Gagal(false);
					}
					else{
						GameOver.Gagal(true);
					}
					
					float x = mAyam.getX();
					float y = mAyam.getY();
					// mati is null only until the first death, so the sprite, sound, detach and
					// delayed switch to GameOver happen once even though the poll keeps running.
					if(mati == null){
						mati(x,y);	
						ow.play();
						// Vibrates only when the vibration preference is on, using a fixed 100 ms.
						if(vibrate_value!=0)v.vibrate(100);
					    	mScene.detachChild(mAyam);

							
							// One-shot 2 s delay that lets the death sprite rise before GameOver
							// is shown.
							mScene.registerUpdateHandler(new TimerHandler(2f, 
						               new ITimerCallback() 
						    { 
								public void onTimePassed(final TimerHandler pTimerHandler) 
								{
								     	Intent over= new Intent(Level33.this, GameOver.class); 
										startActivity(over);
										finish();
								         
								}
							}));
						}
							
				}
				}
				
			}));
		
		// Twelve decorative sprites every 100 units from x -40 to 1060 along y 550; they have no
		// bodies and are not collision-checked.
		tambahSemak(-40, 550);tambahSemak(60, 550);tambahSemak(160, 550);tambahSemak(260, 550);tambahSemak(360, 550);tambahSemak(460, 550);
		tambahSemak(560, 550);tambahSemak(660, 550);tambahSemak(760, 550);tambahSemak(860, 550);tambahSemak(960, 550);tambahSemak(1060, 550);
		

		// The boards are attached before the texts so the texts draw on top of them.
		Sprite kayu = new Sprite(0, -10,
				kayuRegion, this.getVertexBufferObjectManager());
		mScene.attachChild(kayu);
		Sprite kayu2 = new Sprite(210, -10,
				kayuRegion, this.getVertexBufferObjectManager());
		mScene.attachChild(kayu2);
		
		 // Created after the timers were registered; the countdown first fires 1 s later, when
		 // `time` already exists.
		 time = new Text(60, 
				10, font,"GO!", new TextOptions(HorizontalAlign.LEFT), this.getVertexBufferObjectManager());
		mScene.attachChild(time);
		
		 skor = new Text(240, 
				20, font2,"00", new TextOptions(HorizontalAlign.LEFT), this.getVertexBufferObjectManager());
		mScene.attachChild(skor);
		
		// Shows the target after a slash, e.g. "/25".
		batas = new Text(310, 
				20, font2,"/"+batas_skor, new TextOptions(HorizontalAlign.LEFT), this.getVertexBufferObjectManager());
		mScene.attachChild(batas);
		
		// The SOUND preference defaults to on; when on, only ow, munch and bgMusic get explicit
		// volumes, while tick, drip and berhasil keep their default volume.
		SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		this.cek_sound = SP.getBoolean("SOUND", true);
		
		if(cek_sound){
			ow.setVolume(0.5f);
			munch.setVolume(1.0f);
			bgMusic.setVolume(0.5f);
			}
		else{
			ow.setVolume(0.0f);
			munch.setVolume(0.0f);
			bgMusic.setVolume(0.0f);
			tick.setVolume(0.0f);
			drip.setVolume(0.0f);
			berhasil.setVolume(0.0f);
			}
		
		// Background music starts as the scene is handed to the engine.
		bgMusic.play();
		
		SharedPreferences SP2 = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		this.cek_getar = SP2.getBoolean("GETAR", true);
		
		// vibrate_value is set last; the handlers that read it fire at least 0.1 s later.
		if(cek_getar)
		{
			vibrate_value = 100;
		}
		else
		{
			vibrate_value = 0;
		}

		return this.mScene;
		
}
		

		/**
		 * Shows the success banner centred at (512,300) using the unscaled region size: a 335 by
		 * 37 image gets x = 512 - 167.5 = 344.5 and y = 300 - 18.5 = 281.5. It then slides up to y
		 * 150 over 2 s but is detached after 1.5 s, so it disappears while still moving.
		 */
		private void levelKomplit() {
			komplit = new Sprite(0,0, komplitRegion, this.getVertexBufferObjectManager());
			komplit.setScale(1.5f);
			komplit.setPosition((512 -(komplitRegion.getWidth()/2)),300 - (komplitRegion.getHeight()/2));
			komplit.registerEntityModifier(new MoveModifier(2, komplit.getX(), komplit.getX(), komplit.getY(), 150));
			
			mScene.attachChild(komplit);
			mScene.registerUpdateHandler(new TimerHandler(1.5f, 
		               new ITimerCallback() 
		    { 
				public void onTimePassed(final TimerHandler pTimerHandler) 
				{
					mScene.detachChild(komplit);
				}
			}));
		}
		

		/**
		 * Decorative obstacle sprite with no physics body, used only for the bottom row.
		 */
		private void tambahSemak(int x, int y) {
			Sprite semak = new Sprite(x, y,
					semakRegion, this.getVertexBufferObjectManager());
			semak.setScale(0.75f);
			mScene.attachChild(semak);
		}
		
		/**
		 * Creates semak1 with a static box body so the player's dynamic body is blocked by it
		 * (density 0.1, elasticity 0.5, friction 0.5); tambahSemak3 to tambahSemak5 repeat this
		 * for semak2 to semak4.
		 */
		private void tambahSemak2(int x, int y) {
			semak1 = new Sprite(x, y, semak2Region,
					this.getVertexBufferObjectManager());
			semak1.setScale(0.75f);
			final FixtureDef objFixtureDef = PhysicsFactory.createFixtureDef(0.1f,
					0.5f, 0.5f);
			final Body objBody = PhysicsFactory.createBoxBody(
					this.mPhysicsWorld, semak1, BodyType.StaticBody, objFixtureDef);

			// The connector syncs position and rotation from the body, but a static body never
			// moves, so the sprite stays put.
			this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
					semak1, objBody, true, true));

			mScene.attachChild(semak1);
		}
		
		private void tambahSemak3(int x, int y) {
			semak2 = new Sprite(x, y, semak2Region,
					this.getVertexBufferObjectManager());
			semak2.setScale(0.75f);
			final FixtureDef objFixtureDef = PhysicsFactory.createFixtureDef(0.1f,
					0.5f, 0.5f);
			final Body objBody = PhysicsFactory.createBoxBody(
					this.mPhysicsWorld, semak2, BodyType.StaticBody, objFixtureDef);

			this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
					semak2, objBody, true, true));

			mScene.attachChild(semak2);
		}
		
		private void tambahSemak4(int x, int y) {
			semak3 = new Sprite(x, y, semak2Region,
					this.getVertexBufferObjectManager());
			semak3.setScale(0.75f);
			final FixtureDef objFixtureDef = PhysicsFactory.createFixtureDef(0.1f,
					0.5f, 0.5f);
			final Body objBody = PhysicsFactory.createBoxBody(
					this.mPhysicsWorld, semak3, BodyType.StaticBody, objFixtureDef);

			this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
					semak3, objBody, true, true));

			mScene.attachChild(semak3);
		}
		
		private void tambahSemak5(int x, int y) {
			semak4 = new Sprite(x, y, semak2Region,
					this.getVertexBufferObjectManager());
			semak4.setScale(0.75f);
			final FixtureDef objFixtureDef = PhysicsFactory.createFixtureDef(0.1f,
					0.5f, 0.5f);
			final Body objBody = PhysicsFactory.createBoxBody(
					this.mPhysicsWorld, semak4, BodyType.StaticBody, objFixtureDef);

			this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
					semak4, objBody, true, true));

			mScene.attachChild(semak4);
		}
		
		/**
		 * Density 1, elasticity 0.5, friction 0.5; the body starts at the sprite's spawn point
		 * (800,400).
		 */
		private void createAyam() //method to create the player sprite with a dynamic box body
		{
		mAyam = new AnimatedSprite(800, 400, doglagRegion, this.getVertexBufferObjectManager());
		mAyam.animate(1000);
		mAyam.setScale(0.85f);
		FixtureDef ayamFixtureDef = PhysicsFactory.createFixtureDef(1, 0.5f, 0.5f);
		mAyamBody = PhysicsFactory.createBoxBody(this.mPhysicsWorld, mAyam, BodyType.DynamicBody, ayamFixtureDef);
		// Position follows the body, but rotation does not, because the control listener sets the
		// sprite's rotation directly.
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(mAyam, mAyamBody, true, false));
		mScene.attachChild(mAyam);
		}
		private void initOnScreenControls() {
		this.hud = new HUD(); // create new hud
		// Places the stick 20 units from the left and bottom edges; the 0.1 is the time between
		// listener updates.
		final AnalogOnScreenControl analogOnScreenControl = new AnalogOnScreenControl(20, CAMERA_HEIGHT - this.mOnScreenControlBaseTextureRegion.getHeight() - 20, this.mCamera, this.mOnScreenControlBaseTextureRegion, this.mOnScreenControlKnobTextureRegion, 0.1f, this.getVertexBufferObjectManager(), new IAnalogOnScreenControlListener() {

		@Override
		public void onControlChange(final BaseOnScreenControl pBaseOnScreenControl, final float pValueX, final float pValueY) {
		// Sets the body's velocity directly from the stick: each axis value is multiplied by 9, so
		// full deflection gives 9 per axis. Vector2Pool reuses vectors instead of allocating one
		// per update.
		final Body carBody = mAyamBody;	
		final Vector2 velocity = Vector2Pool.obtain(pValueX * 9, pValueY * 9); 
		carBody.setLinearVelocity(velocity); // change the local velocity using the analog control 
		Vector2Pool.recycle(velocity);
		// Faces the sprite along the stick: right (x 1, y 0) gives atan2(-1,0) = -90 degrees, down
		// (x 0, y 1) gives 0; a centred stick also gives 0.
		final float rotationInRad = (float) Math.atan2(-pValueX, pValueY);
		carBody.setTransform(carBody.getWorldCenter(), rotationInRad); // change the rotation
		mAyam.setRotation(MathUtils.radToDeg(rotationInRad));	
			}

		@Override
		public void onControlClick(final AnalogOnScreenControl pAnalogOnScreenControl) {
		}
		});
		// Alpha blending lets the 0.5 alpha make the base see-through.
		analogOnScreenControl.getControlBase().setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		analogOnScreenControl.getControlBase().setAlpha(0.5f);
		// Resets the knob to the centre of the base before the control is shown.
		analogOnScreenControl.refreshControlKnobPosition();
		// Attached to a HUD, so the control stays fixed on screen whatever the camera does.
		this.hud.setChildScene(analogOnScreenControl);
		this.mCamera.setHUD(this.hud);
		}
		/**
		 * Unlike createAyam, this player has no body; each touch moves it so the touch point sits
		 * at its unscaled centre, e.g. a touch at (500,300) on a 100 by 80 sprite puts it at
		 * (450,260).
		 */
		private void tambahAyam() //adds a player sprite that can be dragged by touch
		{
		mAyam = new AnimatedSprite(400, 100, doglagRegion, this.getVertexBufferObjectManager()) {
		@Override
		public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) { 
		this.setPosition(pSceneTouchEvent.getX() -this.getWidth() / 2, pSceneTouchEvent.getY()- this.getHeight() / 2);
		return true;
		
		}
		};
		mAyam.animate(1000);
		mAyam.setScale(0.85f);
		this.mScene.registerTouchArea(mAyam);
		// Binding on action down keeps move events going to the touched sprite even when the
		// finger leaves its bounds.
		mScene.setTouchAreaBindingOnActionDownEnabled(true);
		mScene.attachChild(mAyam);
		}
		/**
		 * Adds the hazard at a random point: x is 50 to 950 (nextInt(901) + 50) and y is 50 to 550
		 * (nextInt(501) + 50). It flies there in 1 s from (-100,610) and has no body, so only the
		 * poll's overlap check reacts to it.
		 */
		private void BalangRacun(){
			int minX = 50;
		    Random r= new Random();
		    float x = r.nextInt(950 - minX + 1) + minX;
		    int minY = 50 ;
		    float y = r.nextInt(CAMERA_HEIGHT - 50 - minY + 1) + minY;
		    int min = 1;
		    // Also redraws opti, which Skor later reads to pick its popup image.
		    opti = r.nextInt(4) + min;
		
		mBalangR = new AnimatedSprite(400, 100, balangRRegion, this.getVertexBufferObjectManager());
		mBalangR.animate(1000);
		mBalangR.setScale(0.75f);
		mBalangR.registerEntityModifier(new MoveModifier(1f, -100, x, 610, y));
		mScene.attachChild(mBalangR);
		}
		
		/**
		 * Picks opti 1 to 4 and a target point in the same ranges as BalangRacun, then builds one
		 * item: 3 makes mBalang, 2 makes mJangkrik, and both 1 and 4 make mUlat, so mUlat is
		 * picked half the time.
		 */
		private void tambahMakanan() //spawns a random food item at a random position
		{
		
			int minX = 50;
		    Random r= new Random();
		    float x = r.nextInt(950 - minX + 1) + minX;
		    int minY = 50 ;
		    float y = r.nextInt(CAMERA_HEIGHT - 50 - minY + 1) + minY;
		    int min = 1;
		    // opti is also what Skor uses to choose the +3, +2 or +1 popup.
		    opti = r.nextInt(4) + min;
		    
		// Flies in over 0.5 s from (-100,610), just past the lower left corner.
		if(opti==3){
		mBalang = new AnimatedSprite(-100, 610, balangRegion, this.getVertexBufferObjectManager());
		mBalang.setScale(0.75f);
		mBalang.registerEntityModifier(new MoveModifier(0.5f, -100, x, 610, y));
		mBalang.animate(1000);
		FixtureDef balangFixtureDef = PhysicsFactory.createFixtureDef(1, 0.5f, 0.5f);
		mBalangBody = PhysicsFactory.createBoxBody(this.mPhysicsWorld, mBalang, BodyType.DynamicBody, balangFixtureDef);
		// The connector copies neither position nor rotation, so the sprite moves only by its
		// MoveModifier while the body stays where it was created.
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(mBalang, mBalangBody, false, false));
		mScene.attachChild(mBalang);
		}
		else if(opti==2){
			// Flies in over 0.5 s from x 1124, past the right edge, at y 610.
			mJangkrik = new AnimatedSprite(-100, 610, jangkrikRegion, this.getVertexBufferObjectManager());
			mJangkrik.setScale(0.75f);
			mJangkrik.registerEntityModifier(new MoveModifier(0.5f, 1124, x, 610, y));
			mJangkrik.animate(1000);
			FixtureDef jangkrikFixtureDef = PhysicsFactory.createFixtureDef(1, 0.5f, 0.5f);
			mBalangBody = PhysicsFactory.createBoxBody(this.mPhysicsWorld, mJangkrik, BodyType.DynamicBody, jangkrikFixtureDef);
			this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(mJangkrik, mBalangBody, false, false));
			mScene.attachChild(mJangkrik);
		}
		
		else if(opti==1){
			mUlat = new AnimatedSprite(-100, 610, ulatRegion, this.getVertexBufferObjectManager());
			mUlat.setScale(0.75f);
			// Crawls slowly, 30 s, along a fixed row from x 1000 to the target x.
			mUlat.registerEntityModifier(new MoveModifier(30f, 1000, x, y, y));
			mUlat.animate(800);
			FixtureDef jangkrikFixtureDef = PhysicsFactory.createFixtureDef(1, 0.5f, 0.5f);
			mBalangBody = PhysicsFactory.createBoxBody(this.mPhysicsWorld, mUlat, BodyType.DynamicBody, jangkrikFixtureDef);
			this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(mUlat, mBalangBody, false, false));
			mScene.attachChild(mUlat);
		}
		
		else{
			// The opti 4 variant is mirrored and a little larger, and crawls from x -20 toward the
			// target over 30 s.
			mUlat = new AnimatedSprite(-100, 610, ulatRegion, this.getVertexBufferObjectManager());
			mUlat.setFlippedHorizontal(true);
			mUlat.setScale(0.85f);
			mUlat.registerEntityModifier(new MoveModifier(30f, -20, x, y, y));
			mUlat.animate(800);
			FixtureDef jangkrikFixtureDef = PhysicsFactory.createFixtureDef(1, 0.5f, 0.5f);
			mBalangBody = PhysicsFactory.createBoxBody(this.mPhysicsWorld, mUlat, BodyType.DynamicBody, jangkrikFixtureDef);
			this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(mUlat, mBalangBody, false, false));
			mScene.attachChild(mUlat);
		}
		

		
		}
		
		/**
		 * Shows a score popup at (x,y): +3 for opti 3, +2 for opti 2, otherwise +1.
		 */
		private void Skor(float x, float y){
			
			if(opti==3){
			plus = new Sprite(x, y,
				      plus3Region, this.getVertexBufferObjectManager());

			// Rises 60 units in 1 s, then in 0.2 s moves to (230,-50), past the score text at
			// (240,20) and off the top edge.
			MoveModifier atas = new MoveModifier(1f, x, x, y, y - 60);
			MoveModifier hilang = new MoveModifier(0.2f, x, 230, y - 60 , -50);
			SequenceEntityModifier yposmodifier = new SequenceEntityModifier(atas, hilang);
			plus.registerEntityModifier(yposmodifier);
				              
				        mScene.attachChild(plus);
			}
			else if(opti==2)
			{
				plus = new Sprite(x, y,
					      plus2Region, this.getVertexBufferObjectManager());

				MoveModifier atas = new MoveModifier(1f, x, x, y, y - 60);
				MoveModifier hilang = new MoveModifier(0.2f, x, 230, y - 60 , -50);
				SequenceEntityModifier yposmodifier = new SequenceEntityModifier(atas, hilang);
				plus.registerEntityModifier(yposmodifier);
					              
					        mScene.attachChild(plus);
			}
			else{
				plus = new Sprite(x, y,
					      plus1Region, this.getVertexBufferObjectManager());

				MoveModifier atas = new MoveModifier(1f, x, x, y, y - 60);
				MoveModifier hilang = new MoveModifier(0.2f, x, 230, y - 60 , -50);
				SequenceEntityModifier yposmodifier = new SequenceEntityModifier(atas, hilang);
				plus.registerEntityModifier(yposmodifier);
					              
					        mScene.attachChild(plus);
			}
		}
		/**
		 * Places the death sprite at the player's last position and floats it up 200 units over
		 * 2.5 s.
		 */
		private void mati(float x, float y){
			
			mati = new Sprite(x, y, matiRegion, this.getVertexBufferObjectManager());
			mati.registerEntityModifier(new MoveModifier(2.5f, x, x, y, y-200));
			mati.setScale(0.85f);
		    mScene.attachChild(mati);	
		}
		/**
		 * cek 3, 2 and 1 show a popup 40 units right of the player, add that many points, and
		 * remove mBalang, mJangkrik or mUlat. The negative codes remove the same item type. For
		 * example, a score of 10 with an mBalang pickup becomes 13, and the text shows "13" 0.7 s
		 * later.
		 */
		private void tambahSkor(int cek)
		{
			if(cek == 3)
			{
				Skor(mAyam.getX()+40, mAyam.getY());
				temp_skor+=3;
				
				// Removal happens under the engine lock; each branch detaches, disposes and nulls
				// the field so later checks and timers see the item as gone.
				final EngineLock engineLock = Level33.this.mEngine.getEngineLock();
				engineLock.lock();

				mScene.detachChild(mBalang);
				mBalang.dispose();
				mBalang = null;

				engineLock.unlock();
				
			}else if(cek == 2)
			{
				Skor(mAyam.getX()+40, mAyam.getY());
				temp_skor+=2;
				
				final EngineLock engineLock = Level33.this.mEngine.getEngineLock();
				engineLock.lock();

				mScene.detachChild(mJangkrik);
				mJangkrik.dispose();
				mJangkrik = null;

				engineLock.unlock();

			}
			else if(cek == 1)
			{
				Skor(mAyam.getX()+40, mAyam.getY());
				temp_skor+=1;
				
				final EngineLock engineLock = Level33.this.mEngine.getEngineLock();
				engineLock.lock();

				mScene.detachChild(mUlat);
				mUlat.dispose();
				mUlat = null;

				engineLock.unlock();
				
			}
			else if(cek == -1)
			{
				if(temp_skor >0){temp_skor+=0;}
				
				// Removes mUlat under the engine lock, as the positive branches do.
				final EngineLock engineLock = Level33.this.mEngine.getEngineLock();
				engineLock.lock();

				mScene.detachChild(mUlat);
				mUlat.dispose();
				mUlat = null;

				engineLock.unlock();
			}
			else if(cek == -2)
			{
				if(temp_skor >1){temp_skor+=0;}
				
				final EngineLock engineLock = Level33.this.mEngine.getEngineLock();
				engineLock.lock();

				mScene.detachChild(mJangkrik);
				mJangkrik.dispose();
				mJangkrik = null;

				engineLock.unlock();
			}
			else if(cek == -3)
			{
				if(temp_skor >2){temp_skor+=0;}
				
				final EngineLock engineLock = Level33.this.mEngine.getEngineLock();
				engineLock.lock();

				mScene.detachChild(mBalang);
				mBalang.dispose();
				mBalang = null;

				engineLock.unlock(); 
			}
			
			
			// One-shot timers: the score text updates after 0.7 s, and a new item spawns after 0.5
			// s.
			mScene.registerUpdateHandler(new TimerHandler(0.7f, new ITimerCallback() 
			{                      
			public void onTimePassed( final TimerHandler pTimerHandler) 
			{
				 skor.setText(String.valueOf(temp_skor));
			}
			}));
			mScene.registerUpdateHandler(new TimerHandler(0.5f, new ITimerCallback() 
			{                      
			public void onTimePassed( final TimerHandler pTimerHandler) 
			{
			tambahMakanan();
			}
			}));
			mScene.registerUpdateHandler(new TimerHandler(0.5f, new ITimerCallback() 
			{                      
			public void onTimePassed( final TimerHandler pTimerHandler) 
			{
			}
			}));
		}

		/**
		 * Four thin static walls placed 30 units outside the 1024 by 600 view (y 630 and -30, x
		 * -30 and 1054), so the player can move partly off screen before being stopped.
		 */
		private void Borders() {
			final VertexBufferObjectManager vertexBufferObjectManager = this.getVertexBufferObjectManager();
				final Rectangle bottomOuter = new Rectangle(0, 630, 1024, 2, vertexBufferObjectManager);
				final Rectangle topOuter = new Rectangle(0, -30, 1024, 2, vertexBufferObjectManager);
				final Rectangle leftOuter = new Rectangle(-30, 0, 2, 600, vertexBufferObjectManager);
				final Rectangle rightOuter = new Rectangle(1054, 0, 2, 600, vertexBufferObjectManager);
				// Density 0 suits static walls; only elasticity and friction affect contacts.
				final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0.5f, 0.5f);	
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
	 * Pauses both tracks when the game pauses.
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

	/**
	 * Only bgMusic is resumed; tick starts again through the countdown's tick.play() once durasi
	 * is 5 or below.
	 */
	@Override
	public synchronized void onResumeGame() {
		super.onResumeGame();
		if (this.bgMusic != null && !this.bgMusic.isPlaying()) {
			this.bgMusic.resume();
		}
	}

	/**
	 * The ad is paused before the activity pauses and resumed after it resumes, so the banner's
	 * lifecycle stays inside the activity's.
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
	 * The banner is destroyed before the activity tears down.
	 */
	@Override
	public void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

			@Override
		   public void onBackPressed() //method that handles when the user presses the back arrow
		   {
		       // Back either closes the open pause menu or builds a new one and opens it.
		       if(this.mScene.hasChildScene())        // if it is currently displaying a scene (ie the menu)
		       {
		           /* Remove the menu and reset it. */
		           this.menuScene.back();
		       }
		       else
		       {
		           /* Attach the menu. */
		           this.createMenuScene();
		           // Modal update and touch stop the game scene's timers, physics and touches
		           // while the menu is open, so the countdown freezes; draw is not modal, so the
		           // game stays visible behind it.
		           this.mScene.setChildScene(this.menuScene, false, true, true); //create the menu
		       }
		}
			
			/*
			 * Defines the pause menu with the continue, restart and level menu
			 * buttons.
			 */
		protected void createMenuScene()// method that creates the menu scene
		   {
			// A fresh MenuScene is built each time the menu opens.
			this.menuScene = new MenuScene(this.mCamera);

			// Each item grows to 1.1 while selected and returns to 1 otherwise.
			final IMenuItem lanjutMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(LANJUT, lanjutRegion, this.getVertexBufferObjectManager()), 1.1f, 1);
			this.menuScene.addMenuItem(lanjutMenuItem);

			final IMenuItem ulangMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(ULANG, ulangRegion, this.getVertexBufferObjectManager()), 1.1f, 1);
			this.menuScene.addMenuItem(ulangMenuItem);

			final IMenuItem menuMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(MENU, menuRegion, this.getVertexBufferObjectManager()), 1.1f, 1);
			this.menuScene.addMenuItem(menuMenuItem);
			
			// buildAnimations lays the items out, so the manual positions below must be set after
			// it or they would be overwritten.
			this.menuScene.buildAnimations(); //methods that builds the animations for the menu

		    // Disabling the background keeps the frozen game visible behind the buttons.
		    this.menuScene.setBackgroundEnabled(false);

			this.menuScene.setOnMenuItemClickListener(this);

			// The buttons form a column on the right at x 830, about 85 units apart.
			lanjutMenuItem.setPosition(830, -5);
			ulangMenuItem.setPosition(830, 80);
			menuMenuItem.setPosition(830, 167);
		   }

		   @Override
		   public boolean onMenuItemClicked(final MenuScene pMenuScene, final IMenuItem pMenuItem, final float pMenuItemLocalX, final float pMenuItemLocalY) {
		       switch(pMenuItem.getID())
		       {
		           // Continue: plays the click sound, vibrates and closes the menu so the game
		           // scene updates again.
		           case LANJUT:
		        	   drip.play();
		        	   v.vibrate(vibrate_value);
		        	   this.menuScene.back(); //close the menu and continue the game
		        	   return true;
		           // Restart: starts a new Level33 and finishes this one, so every field and timer
		           // begins from scratch.
		           case ULANG:
		        	   drip.play();
		        	   v.vibrate(vibrate_value);
		        	   Intent ulang= new Intent(this, Level33.class); 
						startActivity(ulang);
						finish();
		        	   return true;
				   // Leaves for LevelGame1 and finishes this activity.
				   case MENU:
					   drip.play();
					   v.vibrate(vibrate_value);
					   Intent menu= new Intent(this, LevelGame1.class); 
			           startActivity(menu);
			           finish();
				       return true;
		           default:
		               return false;
		       }
		   }
		   /**
		    * Writes one boolean to default SharedPreferences; commit saves it synchronously and is
		    * called from the 0.1 s poll, so it repeats on each tick while the score stays at or
		    * above the target.
		    */
		   private void saveBoolean(String key, boolean value) {
			    SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
			    SharedPreferences.Editor edit = sp.edit();
			    edit.putBoolean(key, value);
			    edit.commit();  
			 }
		
	}
