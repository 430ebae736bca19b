/*
 * Runs one timed level of a drag-to-eat game on AndEngine. The player drags one sprite around a
 * 1024x600 scene to touch food that spawns at random points, while four enemy sprites loop along
 * fixed paths and take any food they touch. The engine calls onCreateEngineOptions,
 * onCreateResources and onCreateScene in that order, so the vibrator, textures, sounds and fonts
 * exist before the scene uses them. Repeating scene timers drive the countdown, poison spawning
 * and removal, food recycling and a 0.1 s collision check, which shares the food fields and the
 * score with tambahSkor. A round ends at zero seconds or on touching a cactus or poison, and the
 * results go to GameOver.
 */
package dedo.siapselem.game1;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.ViewGroup;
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
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.debug.Debug;

/**
 * The activity is its own menu listener: createMenuScene registers it, so onMenuItemClicked
 * receives the item IDs defined below.
 */
public class Level4 extends SimpleBaseGameActivity implements MenuScene.IOnMenuItemClickListener{
	Text batas,skor,time;
	/**
	 * durasi counts the seconds left, starting at 60. opti holds the last random pick from 1 to 4,
	 * which Skor reads to choose its popup image. temp_skor is the running score.
	 */
	int durasi,opti,temp_skor;
	Font font, font2;
	private Font font3;
	Sprite option,mati,semak1,semak2,semak3,plus;
	private Sprite semak4;
	private Scene mScene;
	private Camera mCamera;
	private boolean cek_sound,cek_getar;
	/**
	 * siap to siap4 share one tiled region and move only through their looping modifiers. mAyam is
	 * the dragged player sprite. mBalangR is the current poison, and it is null while no poison is
	 * on screen.
	 */
	private AnimatedSprite siap,siap2,mAyam,mBalangR,siap3,siap4;
	/**
	 * Holds the body of whichever food was spawned last; each tambahMakanan call overwrites it.
	 */
	private Body mBalangBody;
	private static final int CAMERA_WIDTH = 1024;
	private static final int CAMERA_HEIGHT = 600;
	/**
	 * batas_skor is the target score, 25, which matches the "/25" label. vibrate_value is 100 or 0
	 * ms, taken from the GETAR preference, and is passed straight to vibrate.
	 */
	private int batas_skor,vibrate_value;
	private PhysicsWorld mPhysicsWorld;
	private BuildableBitmapTextureAtlas ulatTextureAtlas,balangRTextureAtlas,jangkrikTextureAtlas,siapTextureAtlas,doglagTextureAtlas,balangTextureAtlas,siapselemTextureAtlas;
	private ITiledTextureRegion balangRRegion;
	private RepeatingSpriteBackground mGrassBackground;
	private TextureRegion lanjutRegion,ulangRegion,menuRegion,matiRegion,kayuRegion,komplitRegion,plus3Region,plus1Region,plus2Region;
	private TiledTextureRegion ulatRegion,jangkrikRegion,siapRegion,doglagRegion,balangRegion,siapselemRegion;
	private Vibrator v ;
	protected MenuScene menuScene;
	private Sound munch,ow,drip,berhasil;
	/**
	 * Both tracks loop once started, so tick keeps playing after the countdown first starts it.
	 */
	private Music bgMusic,tick;
	private BitmapTextureAtlas matiTexture,semakTexture,lanjutTexture,ulangTexture,menuTexture,kayuTexture,komplitTexture,semak2Texture,plusTexture;
	/**
	 * These menu item IDs are compared in onMenuItemClicked; only LANJUT, ULANG and MENU are given
	 * to items in createMenuScene.
	 */
	protected static final int MENU = 4;
	protected static final int LANJUT = 1;
	protected static final int ULANG = 2;
	protected static final int TUTORIAL = 3;
	protected static final int KELUAR = 5;
	/**
	 * Replaces the default content view so that an ad banner can share the screen with the game.
	 * The render surface fills a FrameLayout, and the banner is added after it at the bottom
	 * centre.
	 */
	@Override
	protected void onSetContentView() {
		mRenderSurfaceView = new RenderSurfaceView(this);
		mRenderSurfaceView.setRenderer(mEngine,this);		
		// Copies the base class's layout parameters for the surface into FrameLayout form so the
		// surface can sit inside the frame.
		final FrameLayout.LayoutParams surfaceViewLayoutParams =new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) super.createSurfaceViewLayoutParams());		
		//iklan
		this.adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		// The request registers the emulator as a test device, so requests made from it get test
		// ads.
		AdRequest adrequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
		adView.loadAd(adrequest);
		// The banner keeps its own size and is pinned to the bottom centre of the frame.
		FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);		
		FrameLayout frameLayout = new FrameLayout(this);
		final FrameLayout.LayoutParams frameLayoutLayoutParams =new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);		
		frameLayout.addView(mRenderSurfaceView, surfaceViewLayoutParams);
		// Added second, so the banner is drawn over the game surface.
		frameLayout.addView(this.adView, adViewLayoutParams);
		this.setContentView(frameLayout, frameLayoutLayoutParams);	
	}
	
	 /**
	  * Created in onSetContentView and used by the lifecycle methods below, each of which checks
	  * it for null first.
	  */
	 private AdView adView;
	/**
	 * Runs before resources and the scene are created, so v is ready for every later vibrate call.
	 * The camera shows a fixed 1024x600 world, and FillResolutionPolicy stretches it over the
	 * whole screen without keeping the aspect ratio.
	 */
	@Override
	public EngineOptions onCreateEngineOptions() {		
		v = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		final EngineOptions engineOptions;
		// true requests fullscreen, and LANDSCAPE_SENSOR lets the device switch between the two
		// landscape orientations.
		engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_SENSOR,new FillResolutionPolicy(), mCamera);
		// Sound and music must be enabled here; otherwise the engine has no sound and music
		// managers to hand to SoundFactory and MusicFactory in onCreateResources.
		engineOptions.getAudioOptions().setNeedsSound(true);
		engineOptions.getTouchOptions().setNeedsMultiTouch(true);
		engineOptions.getAudioOptions().setNeedsMusic(true);
		return engineOptions;
	}

	/**
	 * Loads every texture, sound, music track and font the scene needs. Each load failure is
	 * caught and logged with Debug.e, which leaves that field null or that atlas unloaded, and the
	 * method carries on with the next resource.
	 */
	@Override
	public void onCreateResources() {
		// Asset names below are relative to gfx/ until the base path is changed again.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		// Each plain atlas holds one image at a fixed offset, so the atlas must be at least as
		// large as the image plus that offset.
		komplitTexture = new BitmapTextureAtlas(this.getTextureManager(),335, 37);
		komplitRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(komplitTexture, this, "berhasil.png", 0,0);
		komplitTexture.load();
		
		// Most images are placed at x 1, one pixel in from the atlas edge, so their atlas must be
		// one pixel wider than the image.
		semakTexture = new BitmapTextureAtlas(this.getTextureManager(),176, 120);
		semakRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(semakTexture, this, "semak.png", 1,0);
		semakTexture.load();
		
		semak2Texture = new BitmapTextureAtlas(this.getTextureManager(),176, 120);
		semak2Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(semak2Texture, this, "kaktus.png", 1,0);
		semak2Texture.load();
		
		matiTexture = new BitmapTextureAtlas(this.getTextureManager(),125, 106);
		matiRegion =BitmapTextureAtlasTextureRegionFactory.createFromAsset(matiTexture, this, "doglag_mati.png", 1,0);
		matiTexture.load();
		
		// Three popup images share one 228x56 atlas in 76-pixel slots at x 0, 76 and 152 (3 x 76 =
		// 228). Each image must therefore be at most 76 pixels wide.
		plusTexture = new BitmapTextureAtlas(this.getTextureManager(),228, 56);
		plus1Region =BitmapTextureAtlasTextureRegionFactory.createFromAsset(plusTexture, this, "+1.png", 0,0);
		plus2Region =BitmapTextureAtlasTextureRegionFactory.createFromAsset(plusTexture, this, "+2.png", 76,0);
		plus3Region =BitmapTextureAtlasTextureRegionFactory.createFromAsset(plusTexture, this, "+3.png", 152,0);
		plusTexture.load();
		
		lanjutTexture = new BitmapTextureAtlas(this.getTextureManager(),205, 97);
		lanjutRegion =BitmapTextureAtlasTextureRegionFactory.createFromAsset(lanjutTexture, this, "lanjut_game.png", 1,0);
		lanjutTexture.load();
		ulangTexture = new BitmapTextureAtlas(this.getTextureManager(),205, 97);
		ulangRegion =BitmapTextureAtlasTextureRegionFactory.createFromAsset(ulangTexture, this, "ulang.png", 1,0);
		ulangTexture.load();
		menuTexture = new BitmapTextureAtlas(this.getTextureManager(),205, 97);
		menuRegion =BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTexture, this, "menu.png", 1,0);
		menuTexture.load();
		
		kayuTexture = new BitmapTextureAtlas(this.getTextureManager(),205, 97);
		kayuRegion =BitmapTextureAtlasTextureRegionFactory.createFromAsset(kayuTexture, this, "kayu_waktu.png", 1,0);
		kayuTexture.load();
		//background
	mGrassBackground = new RepeatingSpriteBackground(CAMERA_WIDTH, CAMERA_HEIGHT, this.getTextureManager(),AssetBitmapTextureAtlasSource.create(this.getAssets(), "gfx/background_grass.png"),this.getVertexBufferObjectManager());
	
        // Each character sheet loads as two frames side by side (2 columns, 1 row) into a 375x300
        // buildable atlas. NEAREST keeps pixel edges sharp when the sprites are scaled.
        this.doglagTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
        this.doglagRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.doglagTextureAtlas, this, "doglag2.png",2, 1); 
        try {
                // BlackPawn packs the sources with zero border spacing, zero spacing between
                // sources and one pixel of padding. load sits inside the try after build, so a
                // failed build also skips the load.
                this.doglagTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
                this.doglagTextureAtlas.load();
        } catch (final TextureAtlasBuilderException e) {
                Debug.e(e);
        }
        
        this.balangTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
        this.balangRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.balangTextureAtlas, this, "balang.png",2, 1); 
        try {
                this.balangTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
                this.balangTextureAtlas.load();
        } catch (final TextureAtlasBuilderException e) {
                Debug.e(e);
        }
        
        this.siapselemTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
        this.siapselemRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.siapselemTextureAtlas, this, "siapselem2.png",2, 1); 
        try {
                this.siapselemTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
                this.siapselemTextureAtlas.load();
        } catch (final TextureAtlasBuilderException e) {
                Debug.e(e);
        }
        
        this.jangkrikTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
        this.jangkrikRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.jangkrikTextureAtlas, this, "jangkrik.png",2, 1); 
        try {
                this.jangkrikTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
                this.jangkrikTextureAtlas.load();
        } catch (final TextureAtlasBuilderException e) {
                Debug.e(e);
        }
        
        this.ulatTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
        this.ulatRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.ulatTextureAtlas, this, "ulat.png",2, 1); 
        try {
                this.ulatTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
                this.ulatTextureAtlas.load();
        } catch (final TextureAtlasBuilderException e) {
                Debug.e(e);
        }
        
        this.balangRTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
        this.balangRRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.balangRTextureAtlas, this, "balang_racun.png",2, 1); 
        try {
                this.balangRTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
                this.balangRTextureAtlas.load();
        } catch (final TextureAtlasBuilderException e) {
                Debug.e(e);
        }
		// Sound files are read from mfx/. A failed load leaves its field null and is only logged.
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
		// font (50 pt) draws the countdown; font2 (40 pt) draws the score, the target and the
		// level label. Both glyph textures are 200x200.
		font = FontFactory.createFromAsset(this.getFontManager(), this.getTextureManager(), 200, 200,TextureOptions.BILINEAR, getAssets(), "font.ttf",
				50f, true, -1);
		font2 = FontFactory.createFromAsset(this.getFontManager(), this.getTextureManager(),
				200, 200, TextureOptions.BILINEAR, getAssets(), "font.ttf",
				40f, true, -1);
		font.load();
		font2.load();
	    // Loads the enemy sheet that siap to siap4 all share, again as two frames.
	    this.siapTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
        this.siapRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.siapTextureAtlas, this, "siap3.png",2, 1); 
        try {
                this.siapTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
                this.siapTextureAtlas.load();
        } catch (final TextureAtlasBuilderException e) {
                Debug.e(e);
        }
		MusicFactory.setAssetBasePath("mfx/");
		try {
			bgMusic = MusicFactory.createMusicFromAsset(
					mEngine.getMusicManager(), this, "game1.mid");
			// Loops until paused; onPauseGame and onResumeGame pause and resume it along with the
			// activity.
			bgMusic.setLooping(true);
		} catch (IOException e) {
			Debug.e(e);
		}
		try {
			tick = MusicFactory.createMusicFromAsset(
					mEngine.getMusicManager(), this, "tick.mp3");
			// Also looping, so once the countdown starts tick it keeps playing. onResumeGame
			// restarts only bgMusic, so tick stays paused until the next countdown tick plays it.
			tick.setLooping(true);
		} catch (IOException e) {
			Debug.e(e);
		}
		 // font3 is the 25 pt font for the three hint lines, and its glyph texture is 500x500.
		 font3 = FontFactory.createFromAsset(this.getFontManager(), this.getTextureManager(),500, 500, TextureOptions.BILINEAR, getAssets(), "font.ttf",
		                25f, true, -1); 
		 font3.load();
	}
	
	/**
	 * Stays non-null after the banner is detached, so the completion banner and its sound appear
	 * once per round.
	 */
	private Sprite komplit;
	/**
	 * Builds the level and starts its timers. Scene updates begin only after this returns, so
	 * vibrate_value and the volumes set at the end are in place before any timer fires.
	 */
	@Override
	public Scene onCreateScene() {
		// 60 seconds on the clock and 25 points to pass.
		durasi = 60;
		batas_skor = 25;
		// Logs frames per second to the debug log.
		this.mEngine.registerUpdateHandler(new FPSLogger());
		mScene = new Scene();
		mScene.setBackground(mGrassBackground);
		// Zero gravity, with 30 steps per second, 8 velocity iterations and 1 position iteration.
		// Registering the world on the scene steps it with every scene update.
		this.mPhysicsWorld = new FixedStepPhysicsWorld(30, new Vector2(0, 0), false, 8, 1);
		mScene.registerUpdateHandler(this.mPhysicsWorld);
		// Must come after the world is created, because the walls get bodies in it.
		Borders();	
		// Decorative animated sprite near the lower right, flipped horizontally and not part of
		// any check.
		AnimatedSprite siapselem = new AnimatedSprite(900, 450, siapselemRegion,this.getVertexBufferObjectManager()) ;
		siapselem.animate(1000);
		siapselem.setScale(1.2f);
		siapselem.setFlippedHorizontal(true);
		mScene.attachChild(siapselem);
		
		Text petunjuk = new Text(430, 10,font3, "JADILAH DOGLAGAN DAN",this.getVertexBufferObjectManager());
		mScene.attachChild(petunjuk);
		
		Text petunjuk2 = new Text(430, 40,font3, "DAPATKAN MAKANAN SEBANYAK-BANYAKNYA !",this.getVertexBufferObjectManager());
		mScene.attachChild(petunjuk2);
		
		Text petunjuk3 = new Text(430, 70,font3, "AWAS ADA BALANG RACUN !",this.getVertexBufferObjectManager());
		mScene.attachChild(petunjuk3);
		
		// Half-transparent poison image beside the hint text, shown as a visual key.
		Sprite b = new Sprite(770, 55, balangRRegion,this.getVertexBufferObjectManager());
		b.setAlpha(0.5f);
		b.setScale(0.7f);
		mScene.attachChild(b);
		Text lv = new Text(30, 530,font2, "LEVEL 4", this.getVertexBufferObjectManager());
		mScene.attachChild(lv);
		// Adds the four cactus obstacles at x 450 and 350 and y 100 and 350. Only these get
		// bodies, and only these count as fatal in the collision check.
		tambahSemak2(450,100);
		tambahSemak3(450,350);
		tambahSemak4(350,100);
		tambahSemak5(350,350);
		// The first food and the player are created here, before any timer runs, because the 0.1 s
		// check reads both fields on its first pass.
		tambahMakanan();
		tambahAyam();	
		// The start position (10, 10) is replaced on the first update by the loop's first
		// modifier.
		siap = new AnimatedSprite(10,10,siapRegion,this.getVertexBufferObjectManager());
		siap.animate(500);
		siap.setScale(0.85f);
		// Loops clockwise round a rectangle. It moves 7 s right along y 40 from x 50 to 900, 3 s
		// down to y 500, 7 s left and 3 s up, for 20 s a lap. The arguments are duration, fromX,
		// toX, fromY, toY.
		MoveModifier moveright = new MoveModifier(7.0f, 50,900,40,40);
		MoveModifier movedown = new MoveModifier(3.0f,900,900,40,500);
		MoveModifier moveleft = new MoveModifier(7.0f,900,50,500,500);
		MoveModifier moveup = new MoveModifier(3.0f,50,50,500,40);
		LoopEntityModifier yposmodifier = new LoopEntityModifier
			(new SequenceEntityModifier(moveright,movedown,moveleft,moveup));	
		siap.registerEntityModifier(yposmodifier);
		mScene.attachChild(siap);
		siap2 = new AnimatedSprite(10,10,siapRegion,this.getVertexBufferObjectManager());
		siap2.animate(500);
		siap2.setScale(0.85f);
		// Patrols y 250: 12 s right from x 50 to 900, then a 1 s hold at x 900 (from equals to),
		// 12 s back, then a 3 s hold at x 50, for 28 s a lap.
		MoveModifier moveright2 = new MoveModifier(12.0f, 50,900,250,250);
		MoveModifier movedown2 = new MoveModifier(1.0f,900,900,250,250);
		MoveModifier moveleft2 = new MoveModifier(12.0f,900,50,250,250);
		MoveModifier moveup2 = new MoveModifier(3.0f,50,50,250,250);
		LoopEntityModifier yposmodifier2 = new LoopEntityModifier
			(new SequenceEntityModifier(moveright2,movedown2,moveleft2,moveup2));
		siap2.registerEntityModifier(yposmodifier2);
		mScene.attachChild(siap2);
		siap3 = new AnimatedSprite(10,10,siapRegion,this.getVertexBufferObjectManager());
		siap3.animate(500);
		siap3.setScale(0.85f);
		// Patrols x 100 vertically: 10 s down from y 40 to 500, a 1 s hold, 10 s up, then a 1 s
		// hold.
		MoveModifier moveright3 = new MoveModifier(10.0f, 100,100,40,500);
		MoveModifier movedown3 = new MoveModifier(1.0f,100,100,500,500);
		MoveModifier moveleft3 = new MoveModifier(10.0f,100,100,500,40);
		MoveModifier moveup3 = new MoveModifier(1.0f,100,100,40,40);
		LoopEntityModifier yposmodifier3 = new LoopEntityModifier
			(new SequenceEntityModifier(moveright3,movedown3,moveleft3,moveup3));
		siap3.registerEntityModifier(yposmodifier3);
		mScene.attachChild(siap3);
		siap4 = new AnimatedSprite(10,10,siapRegion,this.getVertexBufferObjectManager());
		siap4.animate(500);
		siap4.setScale(0.85f);
		// Same pattern as siap3 but at x 800 and faster: 8 s each way with 1 s holds, for 18 s a
		// lap.
		MoveModifier moveright4 = new MoveModifier(8.0f, 800,800,40,500);
		MoveModifier movedown4 = new MoveModifier(1.0f,800,800,500,500);
		MoveModifier moveleft4 = new MoveModifier(8.0f,800,800,500,40);
		MoveModifier moveup4 = new MoveModifier(1.0f,800,800,40,40);
		LoopEntityModifier yposmodifier4 = new LoopEntityModifier
			(new SequenceEntityModifier(moveright4,movedown4,moveleft4,moveup4));
		siap4.registerEntityModifier(yposmodifier4);
		mScene.attachChild(siap4);
		// Each second the countdown shows durasi and then decrements it, so the display trails
		// durasi by one. From the tick that shows 6 and drops durasi to 5, every tick vibrates and
		// plays tick.
		mScene.registerUpdateHandler(new TimerHandler(1f, true,
				new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
							time.setText(String.valueOf(durasi));
							pTimerHandler.reset();
							durasi--;
							if (durasi <=5) {
							    v.vibrate(vibrate_value);
								tick.play();
							} 
						}
				}));
		// Every 3 s, spawns poison only when none exists, so at most one poison is on screen.
		mScene.registerUpdateHandler(new TimerHandler(3f, true,
				new ITimerCallback() {
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						if (mBalangR==null) {
						BalangRacun();
						}
					}
				}));
		// Every 4 s, removes the current poison under the engine lock and nulls the field, which
		// lets the 3 s timer spawn the next one. With both timers counting from zero, poison
		// appears at 3 s, goes at 4 s, appears at 6 s and goes at 8 s.
		mScene.registerUpdateHandler(new TimerHandler(4f, true,
				new ITimerCallback() {
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						final Engine.EngineLock engineLock = mEngine
								.getEngineLock();
						engineLock.lock();
						mScene.detachChild(mBalangR);
						mBalangR.dispose();
						mBalangR = null;
						engineLock.unlock();
					}
				}));
		// Every 5 s, replaces uneaten food. A balang is removed and respawned first; otherwise a
		// jangkrik is. An mUlat is never removed here, so it stays until something eats it.
		mScene.registerUpdateHandler(new TimerHandler(5f, true,
				new ITimerCallback() {
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						if (mBalang != null) {
							final Engine.EngineLock engineLock = mEngine
									.getEngineLock();
							engineLock.lock();
							mScene.detachChild(mBalang);
							mBalang.dispose();
							mBalang = null;
							engineLock.unlock();
							tambahMakanan();
						} else {
							if (mJangkrik != null) {
							final Engine.EngineLock engineLock = mEngine.getEngineLock();
							engineLock.lock();
							mScene.detachChild(mJangkrik);
							mJangkrik.dispose();
							mJangkrik = null;
							engineLock.unlock();
							tambahMakanan();
						}
						}
					}
				}));
		// Runs the main game check every 0.1 s, in this order: timeout, level completion at the
		// target score, food touched by the player or an enemy, and then a fatal touch on a cactus
		// or the poison.
		mScene.registerUpdateHandler(new TimerHandler(.1f, true,
				new ITimerCallback() {
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						// Reached when the countdown drops durasi to 0. The results go to the
						// static GameOver methods, and the handler unregisters itself so this
						// branch runs once.
						if(durasi==0){
							GameOver.getSkor(temp_skor);
							GameOver.Level(4);
							Intent over = new Intent(Level4.this,GameOver.class);
							startActivity(over);
							finish();
							mScene.unregisterUpdateHandler(pTimerHandler);
							// Pass flag: at 25 points or more Gagal gets false; below that it gets
							// true.
							if(temp_skor >= batas_skor){
								GameOver.Gagal(false);
							}else{
								GameOver.Gagal(true);	
							}
						}
						// Once the score reaches batas_skor, the G1_L5 preference is written as
						// false on every check. The komplit guard keeps the banner and the tada
						// sound to one showing.
						if(temp_skor>= batas_skor){
							saveBoolean("G1_L5", false);	
							if (komplit==null) {
							levelKomplit();
							berhasil.play();		
							}
						}
						// The player's catch is scored by food value: balang 3, jangkrik 2, ulat
						// 1. tambahSkor then removes that food and schedules the next.
						if (mAyam.collidesWith(mBalang)) {
							tambahSkor(3);
							munch.play();
							v.vibrate(vibrate_value);		
						}
						if (mAyam.collidesWith(mJangkrik)) {
							tambahSkor(2);
							munch.play();	
							v.vibrate(vibrate_value);	
						}
						if (mAyam.collidesWith(mUlat)) {
							tambahSkor(1);
							munch.play();		
							v.vibrate(vibrate_value);	
						}
					    // An enemy touching food calls tambahSkor with the negative of that food's
					    // value. This removes the food without a popup and schedules the next one.
					    if (siap.collidesWith(mUlat)) {
						  tambahSkor(-1);
					    	 munch.play();		
						  v.vibrate(vibrate_value);
					    }
					    if (siap.collidesWith(mJangkrik)) {
						     tambahSkor(-2);
						     munch.play();		
						     v.vibrate(vibrate_value);
					    }
					    if (siap.collidesWith(mBalang)) {
							tambahSkor(-3);
							munch.play();	
							v.vibrate(vibrate_value);	
						}
					    if (siap2.collidesWith(mUlat)) {
						tambahSkor(-1);
					    munch.play();		
						v.vibrate(vibrate_value);
					    }
					    if (siap2.collidesWith(mJangkrik)) {
						     tambahSkor(-2);
						     munch.play();		
						     v.vibrate(vibrate_value);
					    }
					    if (siap2.collidesWith(mBalang)) {
							tambahSkor(-3);
							munch.play();	
							v.vibrate(vibrate_value);	
						}
					    if (siap3.collidesWith(mUlat)) {
							tambahSkor(-1);
						    munch.play();		
							v.vibrate(vibrate_value);
						    }
						if (siap3.collidesWith(mJangkrik)) {
							     tambahSkor(-2);
							     munch.play();		
							     v.vibrate(vibrate_value);
						    }
						if (siap3.collidesWith(mBalang)) {
							tambahSkor(-3);
							munch.play();	
							v.vibrate(vibrate_value);	
						}
						if (siap4.collidesWith(mUlat)) {
							tambahSkor(-1);
						    munch.play();		
							v.vibrate(vibrate_value);
						    }
						if (siap4.collidesWith(mJangkrik)) {
							     tambahSkor(-2);
							     munch.play();		
							     v.vibrate(vibrate_value);
						    }
						if (siap4.collidesWith(mBalang)) {
							tambahSkor(-3);
							munch.play();	
							v.vibrate(vibrate_value);	
						}
						// Touching any of the four cactuses or the poison ends the round, using
						// the same pass rule as the timeout.
						if (mAyam.collidesWith(semak1) || mAyam.collidesWith(semak2)
								|| mAyam.collidesWith(semak3) || mAyam.collidesWith(semak4)
								|| mAyam.collidesWith(mBalangR)) {
							GameOver.getSkor(temp_skor);
							GameOver.Level(4);
							if(temp_skor >= batas_skor){
								GameOver.Gagal(false);
							}else{
								GameOver.Gagal(true);	
							}
							// The death sprite starts where the player was. The mati null check
							// limits the sprite and the ow sound to a single showing.
							float x = mAyam.getX();
							float y = mAyam.getY();
							  if (mati==null) {	
								mati(x,y);
								ow.play();
								// Uses a fixed 100 ms pulse only when vibration is on, because
								// vibrate_value is 0 otherwise.
								if (vibrate_value!=0) {
									v.vibrate(100);	
								}
							  }	
							  // The 2 s one-shot timer is registered once, because this 0.1 s
							  // check stops after the first hit.
							  mScene.detachChild(mAyam);
							  mScene.unregisterUpdateHandler(pTimerHandler);
							  mScene.registerUpdateHandler(new TimerHandler(2, new ITimerCallback() {
								  @Override
								  public void onTimePassed(TimerHandler pTimerHandler) {
							      Intent over = new Intent(Level4.this,GameOver.class);
								  startActivity(over);
								  finish();
								  }
								  }));
						}
					}
				}));
		// Decorative bush row along the bottom, one every 100 px from x -40 to 1060, twelve in
		// all. They have no bodies and take no part in any collision check.
		tambahSemak(-40, 550);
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
		// Two wooden plates at the top. They are attached before the timer and score texts, so
		// those texts are drawn over them.
		Sprite kayu = new Sprite(0,-10,kayuRegion,this.getVertexBufferObjectManager());
		mScene.attachChild(kayu);
		Sprite kayu2 = new Sprite(210,-10,kayuRegion,this.getVertexBufferObjectManager());
		mScene.attachChild(kayu2);
		// Shows GO! until the first countdown tick replaces it with the seconds left.
		time = new Text(60, 10,font, "GO!", new TextOptions(HorizontalAlign.LEFT),this.getVertexBufferObjectManager());
		mScene.attachChild(time);
		// Score text. It is refreshed 0.7 s after each tambahSkor call, with the value temp_skor
		// holds at that moment.
		skor = new Text(240, 20,font2, "00",new TextOptions(HorizontalAlign.LEFT),this.getVertexBufferObjectManager());
		mScene.attachChild(skor);
		batas = new Text(310, 20,font2, "/25",new TextOptions(HorizontalAlign.LEFT),this.getVertexBufferObjectManager());
		mScene.attachChild(batas);
		//musik
		SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(
				this.getBaseContext());
		// SOUND defaults to true. When it is on, only the ow, munch and bgMusic volumes are set,
		// and tick, drip and berhasil keep their default volume. When it is off, all six are set
		// to zero.
		cek_sound = SP.getBoolean("SOUND", true);
		if (cek_sound == true) {
			ow.setVolume(0.5f);
			munch.setVolume(1.0f);
			bgMusic.setVolume(0.5f);
		} else {
			ow.setVolume(0.0f);
			munch.setVolume(0.0f);
			bgMusic.setVolume(0.0f);
			tick.setVolume(0.0f);
			drip.setVolume(0.0f);
			berhasil.setVolume(0.0f);
		}
		// Plays in both cases; with sound off, its volume is zero.
		bgMusic.play();

		//getar
		SharedPreferences SP2 = PreferenceManager.getDefaultSharedPreferences(
				this.getBaseContext());
		// GETAR defaults to true. The chosen value becomes the duration for every vibrate call
		// except the fixed 100 ms death pulse.
		cek_getar = SP2.getBoolean("GETAR", true);
		if (cek_getar == true) {
			vibrate_value = 100;
		} else {
			vibrate_value = 0;
		}
		return mScene;
	}
	/**
	 * Shows the level-complete banner centred on the camera, slides it up and removes it after 1.5
	 * s. For a 335x37 region the banner starts at x 512 - 167.5 = 344.5, y 300 - 18.5 = 281.5. The
	 * removal at 1.5 s cuts short its 2 s move toward y 150.
	 */
	private void levelKomplit() {
		komplit = new Sprite(0,0,komplitRegion,this.getVertexBufferObjectManager());
		komplit.setScale(1.5f);
		komplit.setPosition(CAMERA_WIDTH /2f -komplitRegion.getWidth() / 2f,
				CAMERA_HEIGHT /2f -komplitRegion.getHeight() / 2f);
		komplit.registerEntityModifier(new MoveModifier(2, komplit.getX(), komplit.getX(), komplit.getY(), 150));
		mScene.attachChild(komplit);
		mScene.registerUpdateHandler(new TimerHandler(1.5f, new ITimerCallback() {
		@Override
		public void onTimePassed(TimerHandler pTimerHandler) {
			mScene.detachChild(komplit);
		}
		}));	
	
	}
	/**
	 * semakRegion is the decorative bush; semak2Region is the cactus image used for the fatal
	 * obstacles.
	 */
	private TextureRegion semakRegion,semak2Region;

	private AnimatedSprite mJangkrik;

	/**
	 * Adds a decorative bush only, with no body and no field, so nothing checks it.
	 */
	private void tambahSemak(int x, int y) {
		Sprite semak = new Sprite(x, y, semakRegion,this.getVertexBufferObjectManager());
		semak.setScale(0.75f);
		mScene.attachChild(semak);
	}
	/**
	 * Creates the first cactus obstacle and stores it in semak1 for the collision check. Its
	 * static box body, sized from the sprite, stands in the physics world for dynamic bodies to
	 * hit. tambahSemak3 to tambahSemak5 do the same for semak2 to semak4.
	 */
	private void tambahSemak2(int x, int y) {
		semak1 = new Sprite(x, y, semak2Region,this.getVertexBufferObjectManager());
		semak1.setScale(0.75f);
		final FixtureDef objFixtureDef = PhysicsFactory.createFixtureDef(0.1f, 0.5f, 0.5f);
		final Body objBody =PhysicsFactory.createBoxBody(mPhysicsWorld, semak1,BodyType.StaticBody, objFixtureDef);	
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(semak1,objBody, true, true));
		mScene.attachChild(semak1);
	}
	private void tambahSemak3(int x, int y) {
		semak2 = new Sprite(x, y, semak2Region,this.getVertexBufferObjectManager());
		semak2.setScale(0.75f);
		final FixtureDef objFixtureDef = PhysicsFactory.createFixtureDef(0.1f, 0.5f, 0.5f);
		final Body objBody =PhysicsFactory.createBoxBody(mPhysicsWorld, semak2,BodyType.StaticBody, objFixtureDef);	
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(semak2,objBody, true, true));
		mScene.attachChild(semak2);
	}
	private void tambahSemak4(int x, int y) {
		semak3 = new Sprite(x, y, semak2Region,this.getVertexBufferObjectManager());
		semak3.setScale(0.75f);
		final FixtureDef objFixtureDef = PhysicsFactory.createFixtureDef(0.1f, 0.5f, 0.5f);
		final Body objBody =PhysicsFactory.createBoxBody(mPhysicsWorld, semak3,BodyType.StaticBody, objFixtureDef);	
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(semak3,objBody, true, true));
		mScene.attachChild(semak3);
	}
	private void tambahSemak5(int x, int y) {
		semak4 = new Sprite(x, y, semak2Region,this.getVertexBufferObjectManager());
		semak4.setScale(0.75f);
		final FixtureDef objFixtureDef = PhysicsFactory.createFixtureDef(0.1f, 0.5f, 0.5f);
		final Body objBody =PhysicsFactory.createBoxBody(mPhysicsWorld, semak4,BodyType.StaticBody, objFixtureDef);	
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(semak4,objBody, true, true));
		mScene.attachChild(semak4);
	}
	/**
	 * Creates the player sprite at (800, 300). Each touch moves its top-left corner so that its
	 * centre sits under the finger: for example, a touch at (500, 300) on a sprite w wide and h
	 * high puts it at (500 - w/2, 300 - h/2). Binding on action down keeps sending move events to
	 * this sprite even when the finger gets ahead of it.
	 */
	private void tambahAyam() {
		mAyam = new AnimatedSprite(800,300,doglagRegion,this.getVertexBufferObjectManager()){
			  @Override
		      public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY){
				this.setPosition(pSceneTouchEvent.getX() - this.getWidth() / 2,
			pSceneTouchEvent.getY() - this.getHeight() / 2);
					return true;
	          }
		};
		mAyam.animate(1000);
		mAyam.setScale(0.85f);
		mScene.registerTouchArea(mAyam);
		mScene.setTouchAreaBindingOnActionDownEnabled(true);
		mScene.attachChild(mAyam);
	}
	private AnimatedSprite mBalang;
	/**
	 * Spawns one poison sprite that flies in over 1 s from (-100, 610), below the lower left
	 * corner, to a random point with x in 50..950 and y in 50..550. It also overwrites opti, which
	 * Skor reads later.
	 */
	private void BalangRacun() {
		Random r = new Random();
		int minX = 50;
		int maxX = 950;
		float x =  minX+r.nextInt(maxX-minX+1);
		int minY = 50;
		int maxY = 550;
		float y =  minY+r.nextInt(maxY-minY+1);
		int min = 1;
		int max = 4;
		opti =  min+r.nextInt(max-min+1);
		mBalangR = new AnimatedSprite(400,100, balangRRegion,this.getVertexBufferObjectManager());
		mBalangR.animate(1000);
		mBalangR.setScale(0.75f);
		// The sprite is created at (400, 100), but this modifier moves it from (-100, 610) on the
		// first update.
		mBalangR.registerEntityModifier(new MoveModifier(1,-100,x,610,y));
		mScene.attachChild(mBalangR);
	
	}
	private AnimatedSprite mUlat;
	/**
	 * Spawns one food item at a random target point and picks its kind from opti in 1..4. A 3
	 * gives a balang, a 2 a jangkrik, and a 1 or 4 an ulat, so an ulat comes up half the time.
	 * Each item gets a dynamic box body, but its connector neither moves nor rotates the sprite,
	 * so only the modifier moves it.
	 */
	private void tambahMakanan() {
		Random r = new Random();
		int minX = 50;
		int maxX = 950;
		// nextInt(901) returns 0..900, so x runs from 50 to 950; y is drawn the same way and runs
		// from 50 to 550.
		float x =  minX+r.nextInt(maxX-minX+1);
		int minY = 50;
		int maxY = 550;
		float y =  minY+r.nextInt(maxY-minY+1);
		int min = 1;
		int max = 4;
		opti =  min+r.nextInt(max-min+1);
        // Flies in over 0.5 s from (-100, 610), below the lower left edge.
        if (opti == 3) {
			mBalang = new AnimatedSprite(-100,610, balangRegion,
					this.getVertexBufferObjectManager());
			mBalang.setScale(0.75f);
			mBalang.registerEntityModifier( new MoveModifier(0.5f, -100.0f, x,610 , y));
			mBalang.animate(1000);
			final FixtureDef balangFixtureDef = PhysicsFactory
					.createFixtureDef(1.0f, 0.5f, 0.5f);
			mBalangBody = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					mBalang, BodyType.DynamicBody, balangFixtureDef);
			this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
					mBalang, mBalangBody, false, false));
			mScene.attachChild(mBalang);
			} else if (opti == 2) {
				mJangkrik = new AnimatedSprite(-100,610, jangkrikRegion,
						this.getVertexBufferObjectManager());
				mJangkrik.setScale(0.75f);
				// Flies in over 0.5 s from (1124, 610), past the right edge of the 1024-wide
				// camera.
				mJangkrik.registerEntityModifier( new MoveModifier(0.5f, 1124, x,
						610,y));
				mJangkrik.animate(1000);
				final FixtureDef jangkrikFixtureDef = PhysicsFactory
						.createFixtureDef(1.0f, 0.5f, 0.5f);
				mBalangBody = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
						mJangkrik, BodyType.DynamicBody, jangkrikFixtureDef);
				this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
						mJangkrik, mBalangBody, false, false));
				mScene.attachChild(mJangkrik);
			} else if (opti == 1) {
				mUlat = new AnimatedSprite(-100,610, ulatRegion,
						this.getVertexBufferObjectManager());
				mUlat.setScale(0.75f);
				// Crawls along row y for 30 s, from x 1000 to the target x. The creation position
				// (-100, 610) is replaced on the first update.
				mUlat.registerEntityModifier( new MoveModifier(30, 1000, x, y,
						y));
				mUlat.animate(800);
				final FixtureDef jangkrikFixtureDef = PhysicsFactory
						.createFixtureDef(1.0f, 0.5f, 0.5f);
				mBalangBody = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
						mUlat, BodyType.DynamicBody, jangkrikFixtureDef);
				this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
						mUlat, mBalangBody, false, false));
				mScene.attachChild(mUlat);
			} else  {
				mUlat = new AnimatedSprite(-100,610, ulatRegion,
						this.getVertexBufferObjectManager());
				// Mirrored and set to scale 0.85, this ulat crawls the other way: from x -20 to
				// the target x over 30 s.
				mUlat.setFlippedHorizontal(true);
				mUlat.setScale(0.85f);
				mUlat.registerEntityModifier( new MoveModifier(30, -20, x, y,
						y));
				mUlat.animate(800);
				final FixtureDef jangkrikFixtureDef = PhysicsFactory
						.createFixtureDef(1.0f, 0.5f, 0.5f);
				mBalangBody = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
						mUlat, BodyType.DynamicBody, jangkrikFixtureDef);
				this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
						mUlat, mBalangBody, false, false));
				mScene.attachChild(mUlat);
			}
}
	/**
	 * Shows the points popup at (x, y). It rises 60 px in 1 s, then flies to x 230, y -50 in 0.2
	 * s. The image is chosen from opti (3, 2, otherwise 1), which tambahMakanan or BalangRacun
	 * last wrote.
	 */
	private void Skor(float x, float y) {
		if (opti == 3) {
			plus = new Sprite(x, y, plus3Region,this.getVertexBufferObjectManager());
			MoveModifier atas = new MoveModifier(1, x, x, y, y-60);
			MoveModifier hilang = new MoveModifier(.2f, x,230, y-60 , -50);
			SequenceEntityModifier yposmodifier = new SequenceEntityModifier(atas, hilang);
			plus.registerEntityModifier(yposmodifier);
			mScene.attachChild(plus);
		} else if (opti==2) {
			plus = new Sprite(x, y, plus2Region,this.getVertexBufferObjectManager());
			MoveModifier atas = new MoveModifier(1, x, x, y, y-60);
			MoveModifier hilang = new MoveModifier(.2f, x,230, y-60 , -50);
			SequenceEntityModifier yposmodifier = new SequenceEntityModifier(atas, hilang);
			plus.registerEntityModifier(yposmodifier);
			mScene.attachChild(plus);
		} else {
			plus = new Sprite(x, y, plus1Region,this.getVertexBufferObjectManager());
			MoveModifier atas = new MoveModifier(1, x, x, y, y-60);
			MoveModifier hilang = new MoveModifier(.2f, x,230, y-60 , -50);
			SequenceEntityModifier yposmodifier = new SequenceEntityModifier(atas, hilang);
			plus.registerEntityModifier(yposmodifier);
			mScene.attachChild(plus);
		}
		
	}
	/**
	 * Places the death sprite where the player was and lifts it 200 px over 2.5 s.
	 */
	private void mati(float x,float y){
	mati = new Sprite(x, y, matiRegion,this.getVertexBufferObjectManager());
	mati.registerEntityModifier(new MoveModifier(2.5f, x, x, y,y-200));
	mati.setScale(0.85f);
	mScene.attachChild(mati);
	}
	/**
	 * Handles one food collision. A cek of 1 to 3 is the player's catch: it adds that many points
	 * and shows a popup 40 px right of the player. A cek of -1 to -3 is an enemy's and shows no
	 * popup. Every branch removes the matching food under the engine lock, then one-shot timers
	 * refresh the score text after 0.7 s and spawn new food after 0.5 s.
	 */
	private void tambahSkor(int cek) {
		if (cek == 3) {
			Skor(mAyam.getX() + 40, mAyam.getY());
			temp_skor = temp_skor + 3;
			// The engine lock keeps the update thread away from the sprite while it is detached
			// and disposed. Nulling the field lets the later checks and the 5 s timer see that no
			// balang is left.
			final Engine.EngineLock engineLock = mEngine.getEngineLock();
			engineLock.lock();
			mScene.detachChild(mBalang);
			mBalang.dispose();
			mBalang = null;
			engineLock.unlock();
		} else if (cek==2) {
			Skor(mAyam.getX() + 40, mAyam.getY());
			temp_skor = temp_skor + 2;
			final Engine.EngineLock engineLock = mEngine.getEngineLock();
			engineLock.lock();
			mScene.detachChild(mJangkrik);
			mJangkrik.dispose();
			mJangkrik = null;
			engineLock.unlock();	
		}  else if (cek==1) {
			Skor(mAyam.getX() + 40, mAyam.getY());
			temp_skor = temp_skor + 1;
			final Engine.EngineLock engineLock = mEngine.getEngineLock();
			engineLock.lock();
			mScene.detachChild(mUlat);
			mUlat.dispose();
			mUlat = null;
			engineLock.unlock();		
			
		}  else if (cek==-1) {
			if (temp_skor > 0) {
				temp_skor = temp_skor+0;
			}
			final Engine.EngineLock engineLock = mEngine.getEngineLock();
			engineLock.lock();
			mScene.detachChild(mUlat);
			mUlat.dispose();
			mUlat = null;
			engineLock.unlock();	
		}  else if (cek==-2) {
			if (temp_skor > 1) {
				temp_skor = temp_skor+0;
			}
			final Engine.EngineLock engineLock = mEngine.getEngineLock();
			engineLock.lock();
			mScene.detachChild(mJangkrik);
			mJangkrik.dispose();
			mJangkrik = null;
			engineLock.unlock();	
		}  else if (cek==-3) {
			if (temp_skor > 2) {
				temp_skor = temp_skor+0;
			}
			final Engine.EngineLock engineLock = mEngine.getEngineLock();
			engineLock.lock();
			mScene.detachChild(mBalang);
			mBalang.dispose();
			mBalang = null;
			engineLock.unlock();	
		}
		// temp_skor is read when this timer fires, so several quick catches show as one combined
		// total.
		mScene.registerUpdateHandler(new TimerHandler(.7f,new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				skor.setText(String.valueOf(temp_skor));
			}
		}));
		// Spawns the replacement food 0.5 s after the catch.
		mScene.registerUpdateHandler(new TimerHandler(0.5f,new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				tambahMakanan();
			}
		}));
		mScene.registerUpdateHandler(new TimerHandler(0.5f,
				new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
					}
				}));
	}

	/**
	 * Builds four 2 px walls, 30 px outside each edge of the 1024x600 camera. Each is a static
	 * body with zero density, so the walls bound the physics world while staying out of view.
	 */
	private void Borders() {
			final VertexBufferObjectManager vertexBufferObjectManager = this.getVertexBufferObjectManager();
			final Rectangle bottomOuter = new Rectangle(0, CAMERA_HEIGHT + 30, CAMERA_WIDTH, 2, vertexBufferObjectManager);
			final Rectangle topOuter = new Rectangle(0, -30, CAMERA_WIDTH, 2,vertexBufferObjectManager);
			final Rectangle leftOuter = new Rectangle(-30, 0, 2, CAMERA_HEIGHT,vertexBufferObjectManager);
			final Rectangle rightOuter = new Rectangle(CAMERA_WIDTH+30, 0, 2, CAMERA_HEIGHT,vertexBufferObjectManager);
			final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0,0.5f, 0.5f);
			PhysicsFactory.createBoxBody(this.mPhysicsWorld, bottomOuter,BodyType.StaticBody, wallFixtureDef);
			PhysicsFactory.createBoxBody(this.mPhysicsWorld, topOuter,BodyType.StaticBody, wallFixtureDef);
			PhysicsFactory.createBoxBody(this.mPhysicsWorld, leftOuter,BodyType.StaticBody, wallFixtureDef);
			PhysicsFactory.createBoxBody(this.mPhysicsWorld, rightOuter,BodyType.StaticBody, wallFixtureDef);
			mScene.attachChild(bottomOuter);
			mScene.attachChild(topOuter);
			mScene.attachChild(leftOuter);
			mScene.attachChild(rightOuter);
	}
	/**
	 * Pauses each track only while it is playing. onResumeGame resumes only bgMusic, so tick waits
	 * for the next countdown tick to play it.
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
	 * Pauses the ad before the activity pauses; onResume resumes it afterwards, and onDestroy
	 * destroys it before the activity is torn down.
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

	/**
	 * Toggles the pause menu: an open child scene is closed; otherwise a fresh menu is built and
	 * attached. The flags keep the game drawn behind the menu but stop the game scene's updates
	 * and touches, so the countdown and all checks halt while the menu is open.
	 */
	@Override
	public void onBackPressed() {
		if (mScene.hasChildScene()) {
			menuScene.back();
		} else {
			this.createMenuScene();
			mScene.setChildScene(menuScene, false, true, true);
		}
	}
	
	/**
	 * Builds three image items that scale to 1.1x when selected and report clicks to this
	 * activity. Their positions are set after buildAnimations so that the default layout it
	 * applies does not override them. The items stack at x 830, at y -5, 80 and 167.
	 */
	protected void createMenuScene() {
		menuScene = new MenuScene(this.mCamera);
		final IMenuItem lanjutMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(LANJUT, lanjutRegion,this.getVertexBufferObjectManager()), 1.1f,1);
		menuScene.addMenuItem(lanjutMenuItem);	
		final IMenuItem ulangMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(ULANG, ulangRegion,this.getVertexBufferObjectManager()), 1.1f,1);
		menuScene.addMenuItem(ulangMenuItem);
		final IMenuItem menuMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(MENU, menuRegion,this.getVertexBufferObjectManager()), 1.1f,1);
		menuScene.addMenuItem(menuMenuItem);	
		menuScene.buildAnimations();
		// No background is drawn, so the game stays visible behind the buttons.
		menuScene.setBackgroundEnabled(false);
		menuScene.setOnMenuItemClickListener(this);	
		lanjutMenuItem.setPosition(830,-5);
		ulangMenuItem.setPosition(830,80);				
		menuMenuItem.setPosition(830,167);
	}
	
	/**
	 * Each handled item plays drip and vibrates for vibrate_value ms. LANJUT closes the menu and
	 * resumes the game; ULANG starts a fresh Level4 and finishes this one; MENU opens LevelGame1
	 * and finishes this one. Any other ID returns false.
	 */
	@Override
	public boolean onMenuItemClicked(final MenuScene pMenuScene, final IMenuItem pMenuItem, final float pMenuItemLocalX, final float pMenuItemLocalY) {
		switch(pMenuItem.getID()) {
		case LANJUT:
			drip.play();
			v.vibrate(vibrate_value);
			menuScene.back();
			return true;
		case ULANG:
			drip.play();
			v.vibrate(vibrate_value);
			Intent ulang = new Intent(Level4.this,Level4.class);
			startActivity(ulang);
			finish();
			return true;
		
		case MENU:
			drip.play();
			v.vibrate(vibrate_value);
			Intent menu = new Intent(Level4.this,LevelGame1.class);
			startActivity(menu);
			finish();
			return true;
		
		default:
			return false;
		}
	}
	/**
	 * Writes one boolean to the default preferences; commit writes synchronously before it
	 * returns.
	 */
	private void saveBoolean(String key, boolean value) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor edit = sp.edit();
		edit.putBoolean(key, value);
		edit.commit();
	 }
}
