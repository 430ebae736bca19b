/*
 * Runs level 5 of a timed drag-and-eat game on AndEngine, with a Box2D world and a banner ad under
 * the game view. The engine calls onCreateEngineOptions, onCreateResources and onCreateScene in
 * that order: the first sets up a 1024x600 landscape camera, the second loads the textures, sounds
 * and fonts, and the third builds the scene and registers the timers that drive play. The player
 * drags mAyam onto food spawned by tambahMakanan, and tambahSkor adds the food's value, removes it
 * and schedules the next spawn, while five patrolling sprites remove any food they touch. A 0.1 s
 * handler checks the clock, the 30-point target, every collision and death by cactus or poison,
 * and hands the result to GameOver. The back key opens a menu scene that stops the game's updates
 * while it is shown.
 */
package dedo.siapselem.game1;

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
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.debug.Debug;

/**
 * Gets its lifecycle and engine callbacks from SimpleBaseGameActivity, and also serves as the
 * click listener of the back-key menu built in createMenuScene.
 */
public class Level5 extends SimpleBaseGameActivity implements MenuScene.IOnMenuItemClickListener {
  /**
   * All coordinates in this class are in this 1024x600 camera space, with y growing downward.
   * FillResolutionPolicy stretches that space to fill the screen.
   */
  private static final int CAMERA_WIDTH = 1024;
  private static final int CAMERA_HEIGHT = 600;
  /**
   * Seconds left. Set to 60 in onCreateScene and lowered by the 1 s timer. It is set to -1 once
   * the end of time has been handled.
   */
  int durasi;
  /**
   * Target score. The "/30" label in onCreateScene is a literal, so the two must be changed
   * together.
   */
  private int batas_skor;
  /**
   * Running score, raised by tambahSkor and passed to GameOver at the end.
   */
  int temp_skor;
  private AdView adView;

  private Camera mCamera;

  private BuildableBitmapTextureAtlas doglagTextureAtlas;
  private TiledTextureRegion doglagRegion;

  private BitmapTextureAtlas semakTexture;
  private TextureRegion semakRegion;

  private BitmapTextureAtlas semak2Texture;
  private TextureRegion semak2Region;

  private BuildableBitmapTextureAtlas balangTextureAtlas;
  private TiledTextureRegion balangRegion;
  
  private BuildableBitmapTextureAtlas balangRTextureAtlas;
  private TiledTextureRegion balangRRegion;

  
  private BuildableBitmapTextureAtlas siapselemTextureAtlas;
  private TiledTextureRegion siapselemRegion;

  private RepeatingSpriteBackground mGrassBackground;
  /**
   * The four cactus obstacles that kill the player on contact. The decorative bottom row from
   * tambahSemak is not stored.
   */
  Sprite semak1;Sprite semak2;Sprite semak3;private Sprite semak4;

  /**
   * Player sprite. It is moved only by touch and has no physics body.
   */
  private AnimatedSprite mAyam;
  /**
   * Poison sprite made by BalangRacun. Nothing in this class sets it back to null, so the 10 s
   * timer creates it only once.
   */
  private AnimatedSprite mBalangR;

  private PhysicsWorld mPhysicsWorld;
  /**
   * Body of the most recently spawned food, whichever kind it is, because each branch of
   * tambahMakanan overwrites it.
   */
  private Body mBalangBody;
  private BuildableBitmapTextureAtlas jangkrikTextureAtlas;
  private TiledTextureRegion jangkrikRegion;
  private AnimatedSprite mJangkrik;
  private BuildableBitmapTextureAtlas ularTextureAtlas;
  private TiledTextureRegion ularRegion;
  private AnimatedSprite ular;
  /**
   * Menu item IDs chained from 1, so LANJUT..KELUAR are 1..5. onMenuItemClicked switches on them.
   */
  protected static final int LANJUT = 1;
  
  protected static final int ULANG = LANJUT + 1;
  
  protected static final int TUTORIAL = ULANG + 1;
  
  protected static final int MENU = TUTORIAL + 1;
  
  protected static final int KELUAR = MENU + 1;
  /**
   * Built anew each time the back key opens the menu.
   */
  protected MenuScene menuScene;
  private Scene mScene;
  private BuildableBitmapTextureAtlas ulatTextureAtlas;
  private TiledTextureRegion ulatRegion;
  private AnimatedSprite mBalang;
  private AnimatedSprite mUlat;
  private TiledTextureRegion siapRegion;
  private BuildableBitmapTextureAtlas siapTextureAtlas;
  Text time,skor,batas;
  Font font,font2;
  private Font font3;
  private Sound munch;
  private Sound ow;
  private Sound drip;
  private Sound berhasil;
  private Music bgMusic;
  private Music tick;
  
  private AnimatedSprite siap;
  private AnimatedSprite siap2;
  private AnimatedSprite siap3;
  private AnimatedSprite siap4;
  private AnimatedSprite siap5; 
  /**
   * Null until the player dies. mati() sets it, and the death check tests it so its block runs
   * once.
   */
  Sprite mati;
  Sprite plus;
  Sprite option;
  
  private TextureRegion plus1Region;
  private BitmapTextureAtlas plusTexture;
  private TextureRegion plus2Region;
  private TextureRegion plus3Region;
  
  private TextureRegion matiRegion;
  private BitmapTextureAtlas matiTexture;
  
  private BitmapTextureAtlas komplitTexture;
  private TextureRegion komplitRegion;
  /**
   * Null until the level-complete banner is first shown. It is only detached afterwards, never
   * nulled, so the banner and sound appear once.
   */
  private Sprite komplit;
  
  private TextureRegion lanjutRegion;
  private BitmapTextureAtlas lanjutTexture;
  private TextureRegion ulangRegion;
  private BitmapTextureAtlas ulangTexture;
  private TextureRegion menuRegion;
  private BitmapTextureAtlas menuTexture;
  private BitmapTextureAtlas kayuTexture;
  private TextureRegion kayuRegion;
  
  /**
   * Last random choice in 1..4, written by both tambahMakanan and BalangRacun. Skor reads it to
   * pick the +1, +2 or +3 popup.
   */
  int opti;
  
  private Vibrator v;
  private boolean cek_sound;
  private boolean cek_getar;
  /**
   * Vibration length in ms: 100 when the GETAR preference is on, otherwise 0.
   */
  private int vibrate_value;
  
	/**
	 * Replaces the default content view so a banner ad can sit over the game. The render surface
	 * needs the engine's renderer before it is added to the layout.
	 */
	@Override
	protected void onSetContentView() {

		mRenderSurfaceView = new RenderSurfaceView(this);
		mRenderSurfaceView.setRenderer(mEngine, this);

		// Reuses the engine's own layout parameters for the surface, so it is sized as it would be
		// without the ad.
		FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) SimpleBaseGameActivity.createSurfaceViewLayoutParams());
		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId("YOUR_AD_UNIT_ID");
		// The emulator is registered as a test device, so emulators receive test ads.
		AdRequest adrequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR) // All emulators
				.build();
		adView.loadAd(adrequest);

		// The banner wraps its content and is anchored at bottom center.
		FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER);
		FrameLayout frameLayout = new FrameLayout(this);
		FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.FILL_PARENT);

		// The surface is added first and the ad second, so the ad is drawn above the game.
		frameLayout.addView(mRenderSurfaceView, surfaceViewLayoutParams);
		frameLayout.addView(adView, adViewLayoutParams);

		setContentView(frameLayout, frameLayoutLayoutParams);
	}
  
  /**
   * The Vibrator is fetched here so it exists before any timer or menu handler calls it.
   * Fullscreen is on and LANDSCAPE_SENSOR allows either landscape direction. Sound and music are
   * enabled because the factories in onCreateResources rely on them.
   */
  @Override
  public EngineOptions onCreateEngineOptions() {
	v=(Vibrator)getSystemService(VIBRATOR_SERVICE);
    mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
    final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_SENSOR, new FillResolutionPolicy(), this.mCamera);
    engineOptions.getAudioOptions().setNeedsSound(true);
    engineOptions.getTouchOptions().setNeedsMultiTouch(true);
    engineOptions.getAudioOptions().setNeedsMusic(true);
    return engineOptions;
  }

  @Override
  public void onCreateResources() {
	  
	  // Each plain atlas is sized to hold its single image, which is placed one pixel in at (1,0).
	  // The plus atlas is 228 wide and holds three 76-pixel slots at x 0, 76 and 152, one for each
	  // popup.
	  BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
	    
	    this.komplitTexture = new BitmapTextureAtlas(this.getTextureManager(), 335, 37);
	    this.komplitRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.komplitTexture, this, "berhasil.png", 0, 0);
	    this.komplitTexture.load();
	    
	    this.semakTexture = new BitmapTextureAtlas(this.getTextureManager(), 176, 120);
	    this.semakRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.semakTexture, this, "semak.png", 1, 0);
	    this.semakTexture.load();
	    
	    this.semak2Texture = new BitmapTextureAtlas(this.getTextureManager(), 176, 120);
	    this.semak2Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.semak2Texture, this, "kaktus.png", 1, 0);
	    this.semak2Texture.load();
	    
	    this.matiTexture = new BitmapTextureAtlas(this.getTextureManager(), 125, 106);
	    this.matiRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.matiTexture, this, "doglag_mati.png", 1, 0);
	    this.matiTexture.load();
	    
	    this.plusTexture = new BitmapTextureAtlas(this.getTextureManager(), 228, 56);
	    this.plus1Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.plusTexture, this, "+1.png", 0, 0);
	    this.plus2Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.plusTexture, this, "+2.png", 76, 0);
	    this.plus3Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.plusTexture, this, "+3.png", 152, 0);
	    this.plusTexture.load();
	    
	    this.lanjutTexture = new BitmapTextureAtlas(this.getTextureManager(), 205, 97);
	    this.lanjutRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.lanjutTexture, this, "lanjut_game.png", 1, 0);
	    this.lanjutTexture.load();
	    
	    this.ulangTexture = new BitmapTextureAtlas(this.getTextureManager(), 205, 97);
	    this.ulangRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.ulangTexture, this, "ulang.png", 1, 0);
	    this.ulangTexture.load();
	    
	    this.menuTexture = new BitmapTextureAtlas(this.getTextureManager(), 205, 97);
	    this.menuRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.menuTexture, this, "menu.png", 1, 0);
	    this.menuTexture.load();
	    
	    this.kayuTexture = new BitmapTextureAtlas(this.getTextureManager(), 205, 97);
	    this.kayuRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.kayuTexture, this, "kayu_waktu.png", 1, 0);
	    this.kayuTexture.load();
	    
	  
    // Tiles the grass image over the whole camera area as the scene background.
    this.mGrassBackground = new RepeatingSpriteBackground(CAMERA_WIDTH, CAMERA_HEIGHT, this.getTextureManager(), AssetBitmapTextureAtlasSource.create(this.getAssets(), "gfx/background_grass.png"), this.getVertexBufferObjectManager());	
    // Tiled assets with 2 columns and 1 row give two side-by-side frames that animate() later
    // cycles through. build must run before load. A build failure is only logged and load is then
    // skipped, so that texture is not loaded.
    this.doglagTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
    this.doglagRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.doglagTextureAtlas, this, "doglag2.png", 2, 1);
    
    try {
        this.doglagTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
        this.doglagTextureAtlas.load();
       } catch (final TextureAtlasBuilderException e) {
        Debug.e(e);
       }
    this.balangTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
    this.balangRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.balangTextureAtlas, this, "balang.png", 2, 1);
    
    try {
        this.balangTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
        this.balangTextureAtlas.load();
       } catch (final TextureAtlasBuilderException e) {
        Debug.e(e);
       }
    this.siapselemTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
    this.siapselemRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.siapselemTextureAtlas, this, "siapselem2.png", 2, 1);
    
    try {
        this.siapselemTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
        this.siapselemTextureAtlas.load();
       } catch (final TextureAtlasBuilderException e) {
        Debug.e(e);
       }
    this.jangkrikTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
    this.jangkrikRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.jangkrikTextureAtlas, this, "jangkrik.png", 2, 1);
    
    try {
        this.jangkrikTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
        this.jangkrikTextureAtlas.load();
       } catch (final TextureAtlasBuilderException e) {
        Debug.e(e);
       }
    this.ulatTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
    this.ulatRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.ulatTextureAtlas, this, "ulat.png", 2, 1);
    
    try {
        this.ulatTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
        this.ulatTextureAtlas.load();
       } catch (final TextureAtlasBuilderException e) {
        Debug.e(e);
       }
    this.ularTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
    this.ularRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.ularTextureAtlas, this, "ular.png", 1, 2);
    
    try {
        this.ularTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
        this.ularTextureAtlas.load();
       } catch (final TextureAtlasBuilderException e) {
        Debug.e(e);
       }
    
    // Each sound is loaded in its own try, so one missing file does not stop the others. A sound
    // that fails to load stays null.
    SoundFactory.setAssetBasePath("mfx/");
    try {
        this.munch = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "munch.ogg");
       } catch (final IOException e) {
        Debug.e(e);
       }
    try {
        this.ow = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "ow.wav");
       } catch (final IOException e) {
        Debug.e(e);
       }
    try {
        this.drip= SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "drip.wav");
       } catch (final IOException e) {
        Debug.e(e);
       }
    try{
    	this.berhasil= SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(),this,"tada.mp3");
    }   catch (final IOException e)	{
    	Debug.e(e);
    }
    // Three sizes of the same white font: 50 for the clock, 40 for the score and level label, and
    // 25 for the hints. font3 gets a 500x500 glyph texture, while the others get 200x200.
    FontFactory.setAssetBasePath("font/");
    this.font = FontFactory.createFromAsset(this.getFontManager(), this.getTextureManager(), 200, 200, TextureOptions.BILINEAR, this.getAssets(), "font.ttf", 50, true, Color.WHITE);
    this.font.load();
    this.font2 = FontFactory.createFromAsset(this.getFontManager(), this.getTextureManager(), 200, 200, TextureOptions.BILINEAR, this.getAssets(), "font.ttf", 40, true, Color.WHITE);
    this.font2.load();
    this.font3 = FontFactory.createFromAsset(this.getFontManager(), this.getTextureManager(), 500, 500, TextureOptions.BILINEAR, this.getAssets(), "font.ttf", 25, true, Color.WHITE);
    this.font3.load();
    
    this.siapTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
    this.siapRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.siapTextureAtlas, this, "siap3.png", 2, 1);
    
    try {
        this.siapTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
        this.siapTextureAtlas.load();
       } catch (final TextureAtlasBuilderException e) {
        Debug.e(e);
       }
    
    // Both tracks loop. tick is started each second by the countdown once five or fewer seconds
    // are left.
    MusicFactory.setAssetBasePath("mfx/");
    try {
        this.bgMusic = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "game1.mid");
        this.bgMusic.setLooping(true);
    } catch (final IOException e) {
        Debug.e(e);
    }
    try {
        this.tick = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "tick.mp3");
        this.tick.setLooping(true);
    } catch (final IOException e) {
        Debug.e(e);
    }
    
    // The poison atlas is used both by BalangRacun and by the faded hint sprite in onCreateScene.
    this.balangRTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
    this.balangRRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.balangRTextureAtlas, this, "balang_racun.png", 2, 1);
    
    try {
        this.balangRTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
        this.balangRTextureAtlas.load();
       } catch (final TextureAtlasBuilderException e) {
        Debug.e(e);
       }
    
    
  }

  /**
   * Resets the clock and target each time the scene is built, then registers an FPSLogger that
   * logs the frame rate.
   */
  @Override
  public Scene onCreateScene() {
	  this.durasi=60;
	  this.batas_skor=30;
    this.mEngine.registerUpdateHandler(new FPSLogger());

    this.mScene = new Scene();
    this.mScene.setBackground(mGrassBackground);

    /*Creating physics world */
    this.mPhysicsWorld = new FixedStepPhysicsWorld(30, new Vector2(0, 0), false, 8, 1);
    // The world steps at a fixed 30 Hz with zero gravity, and it advances only because it is
    // registered on the scene. Borders uses both mPhysicsWorld and mScene, so it must run after
    // both exist.
    this.mScene.registerUpdateHandler(this.mPhysicsWorld);
    Borders();//memanggil method border
    // Decorative animated sprite at (900,450), flipped and enlarged. It takes no part in any
    // collision check.
    final AnimatedSprite siapselem = new AnimatedSprite(1130 - 230, 500 - 50, this.siapselemRegion, this.getVertexBufferObjectManager());
    siapselem.animate(1000);
    siapselem.setScale(1.2f);
    siapselem.setFlippedHorizontal(true);
    this.mScene.attachChild(siapselem);
    // Three hint lines stacked at y 10, 40 and 70, starting at x=430.
    Text petunjuk=new Text(330+100, 0+10, font3, "JADILAH DOGLAGAN DAN", this.getVertexBufferObjectManager());
    this.mScene.attachChild(petunjuk);
    Text petunjuk2=new Text(330+100, 0+40, font3, "DAPATKAN MAKANAN SEBANYAK-BANYAKNYA !", this.getVertexBufferObjectManager());
    this.mScene.attachChild(petunjuk2);
    Text petunjuk3=new Text(330+100, 0+70, font3, "AWAS ADA BALANG RACUN !", this.getVertexBufferObjectManager());
    this.mScene.attachChild(petunjuk3);
    // Faded, shrunken copy of the poison sprite shown next to the warning line.
    Sprite b=new Sprite(760+10,45+10,this.balangRRegion,this.getVertexBufferObjectManager());
    b.setAlpha(0.5f);
    b.setScale(0.70f);
    this.mScene.attachChild(b);
    Text lv=new Text(0+30, 600-70, font2, "LEVEL 5", this.getVertexBufferObjectManager());
    this.mScene.attachChild(lv);
    // Four cactus obstacles in a row at y=230, x 270 to 570 in steps of 100. They must exist
    // before the 0.1 s handler runs, because it tests all four.
    tambahSemak2(270, 230);
    tambahSemak3(370, 230);
    tambahSemak4(470, 230);
    tambahSemak5(570, 230);
    // The first food is spawned before the player. tambahMakanan needs mPhysicsWorld, which is
    // already set. Attaching the player afterwards draws it above the food and obstacles.
    tambahMakanan();
    tambahAyam();
    
    // Patrols a rectangle: right along y=40 in 8 s, down at x=900 in 4 s, left along y=500 in 8 s,
    // and up in 4 s, for a 24 s lap. The start position comes from the first modifier, not from
    // (10,10).
    siap = new AnimatedSprite(10, 10, this.siapRegion, this.getVertexBufferObjectManager());
    this.siap.animate(500);
    this.siap.setScale(0.85f);
    final MoveModifier moveright = new MoveModifier(8, 50, 900, 40, 40);
    final MoveModifier movedown = new MoveModifier(4, 900, 900, 40, 500);
    final MoveModifier moveleft = new MoveModifier(8, 900, 50, 500, 500);
    final MoveModifier moveup = new MoveModifier(4, 50, 50, 500, 40);
    final LoopEntityModifier yposmodifier = new LoopEntityModifier(new SequenceEntityModifier(moveright,movedown,moveleft,moveup));
    this.siap.registerEntityModifier(yposmodifier);
    this.mScene.attachChild(siap);
    
    // Runs along y=150 only. The "down" and "up" steps keep the same point, so they act as 5 s
    // pauses at each end of a 30 s lap.
    siap2 = new AnimatedSprite(10, 10, this.siapRegion, this.getVertexBufferObjectManager());
    this.siap2.animate(500);
    this.siap2.setScale(0.85f);
    final MoveModifier moveright2 = new MoveModifier(10, 50, 900, 150, 150);
    final MoveModifier movedown2 = new MoveModifier(5, 900, 900, 150, 150);
    final MoveModifier moveleft2 = new MoveModifier(10, 900, 50, 150, 150);
    final MoveModifier moveup2 = new MoveModifier(5, 50, 50, 150, 150);
    final LoopEntityModifier yposmodifier2 = new LoopEntityModifier(new SequenceEntityModifier(moveright2,movedown2,moveleft2,moveup2));
    this.siap2.registerEntityModifier(yposmodifier2);
    this.mScene.attachChild(siap2);
    
    // Runs up and down at x=100 in 8 s each way, with 1 s pauses at y=500 and y=40, for an 18 s
    // lap.
    siap3 = new AnimatedSprite(10, 10, this.siapRegion, this.getVertexBufferObjectManager());
    this.siap3.animate(500);
    this.siap3.setScale(0.85f);
    final MoveModifier moveright3 = new MoveModifier(8, 100, 100, 40, 500);
    final MoveModifier movedown3 = new MoveModifier(1, 100, 100, 500, 500);
    final MoveModifier moveleft3 = new MoveModifier(8, 100, 100, 500, 40);
    final MoveModifier moveup3 = new MoveModifier(1, 100, 100, 40, 40);
    final LoopEntityModifier yposmodifier3 = new LoopEntityModifier(new SequenceEntityModifier(moveright3,movedown3,moveleft3,moveup3));
    this.siap3.registerEntityModifier(yposmodifier3);
    this.mScene.attachChild(siap3);
    
    // Runs up and down at x=800 in 9 s each way, with 1 s pauses, for a 20 s lap.
    siap4 = new AnimatedSprite(10, 10, this.siapRegion, this.getVertexBufferObjectManager());
    this.siap4.animate(500);
    this.siap4.setScale(0.85f);
    final MoveModifier moveright4 = new MoveModifier(9, 800, 800, 40, 500);
    final MoveModifier movedown4 = new MoveModifier(1, 800, 800, 500, 500);
    final MoveModifier moveleft4 = new MoveModifier(9, 800, 800, 500, 40);
    final MoveModifier moveup4 = new MoveModifier(1, 800, 800, 40, 40);
    final LoopEntityModifier yposmodifier4 = new LoopEntityModifier(new SequenceEntityModifier(moveright4,movedown4,moveleft4,moveup4));
    this.siap4.registerEntityModifier(yposmodifier4);
    this.mScene.attachChild(siap4);
    
    // Runs along y=400 in 11 s each way, pausing 1 s at the right end and 3 s at the left, for a
    // 26 s lap.
    siap5 = new AnimatedSprite(10, 10, this.siapRegion, this.getVertexBufferObjectManager());
    this.siap5.animate(500);
    this.siap5.setScale(0.85f);
    final MoveModifier moveright5 = new MoveModifier(11, 50, 900, 400, 400);
    final MoveModifier movedown5 = new MoveModifier(1, 900, 900, 400, 400);
    final MoveModifier moveleft5 = new MoveModifier(11, 900, 50, 400, 400);
    final MoveModifier moveup5 = new MoveModifier(3, 50, 50, 400, 400);
    final LoopEntityModifier yposmodifier5 = new LoopEntityModifier(new SequenceEntityModifier(moveright5,movedown5,moveleft5,moveup5));
    this.siap5.registerEntityModifier(yposmodifier5);
    this.mScene.attachChild(siap5);

    // Each second the handler shows durasi and then lowers it. The first tick shows 60 and leaves
    // 59, and the 60th shows 1 and leaves 0, which the 0.1 s handler then acts on.
    this.mScene.registerUpdateHandler(new TimerHandler(1f, true, new ITimerCallback() {
   public void onTimePassed(final TimerHandler pTimerHandler) {
  	time.setText(String.valueOf(durasi));
    pTimerHandler.reset();
    durasi--;
    // Runs after the decrement. The tick that shows 6 leaves 5, and from then on every second
    // vibrates and plays the looping tick sound.
    if(durasi<=5){
    	   v.vibrate(vibrate_value);
    	   tick.play();
    }
    	
   }
  }));
    
    // Tries every 10 s to add the poison sprite, but only while none exists.
    this.mScene.registerUpdateHandler(new TimerHandler(10f, true, new ITimerCallback() {
        public void onTimePassed(final TimerHandler pTimerHandler) {
        	if(mBalangR==null) {
        	BalangRacun();
        	}
        }
       }));
    
    // Every 4 s, an uneaten grasshopper (or, failing that, a cricket) is removed and new food is
    // spawned. The removal holds the engine lock so it does not overlap the engine's update or
    // draw.
    this.mScene.registerUpdateHandler(new TimerHandler(4f, true, new ITimerCallback() {
        public void onTimePassed(final TimerHandler pTimerHandler) {
          	if(mBalang != null)
      		{
          		final EngineLock engineLock = Level5.this.mEngine.getEngineLock();
        		engineLock.lock();
        		mScene.detachChild(mBalang);
        		mBalang.dispose();
                Level5.this.mBalang = null;
        		engineLock.unlock();
          		tambahMakanan();
      		} else if(mJangkrik != null){
      			final EngineLock engineLock = Level5.this.mEngine.getEngineLock();
      			engineLock.lock();
        		mScene.detachChild(mJangkrik);
        		mJangkrik.dispose();
                Level5.this.mJangkrik = null;
        		engineLock.unlock();
          		tambahMakanan();
      		}
      	
        }
       }));
    
    // Main game check, run every 0.1 s: end of time, target reached, eating, patrol hits and
    // death.
    this.mScene.registerUpdateHandler(new TimerHandler(0.1f, true, new ITimerCallback() {
        public void onTimePassed(final TimerHandler pTimerHandler) {
  // Setting durasi to -1 makes this block run once, since the 1 s timer keeps it below zero
  // afterwards. The score and level 5 go to GameOver before it is started, and the pass flag is
  // set from temp_skor against batas_skor.
  if(durasi==0){
	  durasi=-1;
	  GameOver.getSkor(temp_skor);
	  GameOver.Level(5);
        Intent over=new Intent(Level5.this,GameOver.class);
        startActivity(over);
        Level5.this.finish();
        if(temp_skor>=batas_skor){
	    	GameOver.Gagal(false);
		}else{
			GameOver.Gagal(true);
		}
    }
  // Once the target is met, every tick stores false under "G1_L6". The komplit check limits the
  // banner and the sound to the first time.
  if (temp_skor>=batas_skor){
	  saveBoolean("G1_L6",false);
	   	if(komplit==null){
			levelKomplit();
			berhasil.play();
		}
  }
	
//doglag makan balang	
  if(Level5.this.mAyam.collidesWith(mBalang)){
	  Level5.this.tambahSkor(3);
	  Level5.this.munch.play();
	  v.vibrate(vibrate_value);
  }
//doglag makan jangkrik
  if(Level5.this.mAyam.collidesWith(mJangkrik)) {
  	Level5.this.tambahSkor(2);
  	Level5.this.munch.play();
  	v.vibrate(vibrate_value);
    }
//doglag makan ulat
  if(Level5.this.mAyam.collidesWith(mUlat)) {
  	Level5.this.tambahSkor(1);
  	Level5.this.munch.play();
  	v.vibrate(vibrate_value);
    }
//siapselem salah ngambil makanan
 //siap1 
 if(siap.collidesWith(mUlat)) {
     	Level5.this.tambahSkor(-1);
     	Level5.this.munch.play();
     	v.vibrate(vibrate_value);
 }
 if(siap.collidesWith(mJangkrik)) {
	  	Level5.this.tambahSkor(-2);
	  	Level5.this.munch.play();
	  	v.vibrate(vibrate_value);
 }
 if(siap.collidesWith(mBalang)) {
     	Level5.this.tambahSkor(-3);
     	Level5.this.munch.play();
     	v.vibrate(vibrate_value);
 }
 //siap2
 if(siap2.collidesWith(mUlat)) {
	 Level5.this.tambahSkor(-1);
	 Level5.this.munch.play();
	 v.vibrate(vibrate_value);
 }
 if(siap2.collidesWith(mJangkrik)) {
	 Level5.this.tambahSkor(-2);
	 Level5.this.munch.play();
	 v.vibrate(vibrate_value);
 }
 if(siap2.collidesWith(mBalang)) {
	 Level5.this.tambahSkor(-3);
	 Level5.this.munch.play();
	 v.vibrate(vibrate_value);
 }
 //siap3
 if(siap3.collidesWith(mUlat)) {
	 Level5.this.tambahSkor(-1);
	 Level5.this.munch.play();
	 v.vibrate(vibrate_value);
 }
 if(siap3.collidesWith(mJangkrik)) {
	 Level5.this.tambahSkor(-2);
	 Level5.this.munch.play();
	 v.vibrate(vibrate_value);
 }
 if(siap3.collidesWith(mBalang)) {
	 Level5.this.tambahSkor(-3);
	 Level5.this.munch.play();
	 v.vibrate(vibrate_value);
 }
 //siap4
 if(siap4.collidesWith(mUlat)) {
	 Level5.this.tambahSkor(-1);
	 Level5.this.munch.play();
	 v.vibrate(vibrate_value);
 }
 if(siap4.collidesWith(mJangkrik)) {
	 Level5.this.tambahSkor(-2);
	 Level5.this.munch.play();
	 v.vibrate(vibrate_value);
 }
 if(siap4.collidesWith(mBalang)) {
	 Level5.this.tambahSkor(-3);
	 Level5.this.munch.play();
	 v.vibrate(vibrate_value);
 }
 //siap5
 if(siap5.collidesWith(mUlat)){
	 Level5.this.tambahSkor(-1);
	 Level5.this.munch.play();
	 v.vibrate(vibrate_value);
 }
 if(siap5.collidesWith(mJangkrik)) {
	 Level5.this.tambahSkor(-2);
	 Level5.this.munch.play();
	 v.vibrate(vibrate_value);
 }
 if(siap5.collidesWith(mBalang)) {
	 Level5.this.tambahSkor(-3);
	 Level5.this.munch.play();
	 v.vibrate(vibrate_value);
 }
//doglag mati ketabrak semak
 if((mAyam.collidesWith(semak1)||mAyam.collidesWith(semak2)||mAyam.collidesWith(semak3)||mAyam.collidesWith(semak4)||mAyam.collidesWith(mBalangR))&&mati==null){
	 GameOver.getSkor(temp_skor);
	  GameOver.Level(5);
 	if(temp_skor>=batas_skor){
 		GameOver.Gagal(false);
	}else{
		GameOver.Gagal(true);
	}
	 // The position is read before mAyam is detached, so the death sprite starts where the player
	 // was.
	 final float x = mAyam.getX();
	 final float y = mAyam.getY();
	 // mati guards the death animation and sound so they play only once. The outer check on mati
	 // keeps this block, and its 2 s GameOver timer, to a single run.
	 if(mati==null){
	    mati(x,y);
	    ow.play();
	    if (vibrate_value!=0){
	    	v.vibrate(100);
	    }
	 }
	mScene.detachChild(mAyam);
	   
		// The 2 s delay lets most of the death sprite's 2.5 s rise play before GameOver opens and
		// this activity finishes.
		mScene.registerUpdateHandler(new TimerHandler(2, new ITimerCallback() 
	   	    {public void onTimePassed(final TimerHandler pTimerHandler) 
	   	    	{
		        	Intent over=new Intent(Level5.this,GameOver.class);
		        	startActivity(over);
		        	Level5.this.finish();
	    	}
		}));
	  }
   }
  }));
   	       	
   // Twelve decorative bushes along y=550, from x=-40 to 1060 in steps of 100. They have no
   // physics body and no collision check.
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
   
   // The two boards behind the clock and the score are attached before the texts, so the texts
   // draw on top.
   Sprite kayu=new Sprite(0,-10,this.kayuRegion,this.getVertexBufferObjectManager());
   this.mScene.attachChild(kayu);
   Sprite kayu2=new Sprite(0+210,-10,this.kayuRegion,this.getVertexBufferObjectManager());
   this.mScene.attachChild(kayu2);
   
   // Shows "GO!" until the first 1 s tick replaces it with 60.
   this.time = new Text(0+60, 10, this.font, "GO!", new TextOptions(HorizontalAlign.LEFT), this.getVertexBufferObjectManager());
   this.mScene.attachChild(time);
   
   // Updated only by the delayed handler in tambahSkor, so it lags the real score by 0.7 s.
   this.skor = new Text(0+240, 20, this.font2, "00", new TextOptions(HorizontalAlign.LEFT), this.getVertexBufferObjectManager());
   this.mScene.attachChild(skor);
   this.batas = new Text(0+310, 20, this.font2, "/30", new TextOptions(HorizontalAlign.LEFT), this.getVertexBufferObjectManager());
   this.mScene.attachChild(batas);

   
   // The SOUND preference defaults to on. Turning it off mutes every sound and the music.
   final SharedPreferences SP=PreferenceManager.getDefaultSharedPreferences(getBaseContext());
   this.cek_sound=SP.getBoolean("SOUND", true);
   // With sound on, tick, drip and berhasil keep their default volume. Only ow, munch and the
   // background music are set.
   if (cek_sound){
	   this.ow.setVolume(0.5f);
	   this.munch.setVolume(1.0f);
	   this.bgMusic.setVolume(0.5f);
   }else{
	   this.ow.setVolume(0.0f);
	   this.munch.setVolume(0.0f);
	   this.bgMusic.setVolume(0.0f);
	   this.tick.setVolume(0.0f);
	   this.drip.setVolume(0.0f);
	   this.berhasil.setVolume(0.0f);
   }
   // Music starts only after all volumes are applied, so a muted setting is silent from the start.
   this.bgMusic.play();
   
   final SharedPreferences SP2=PreferenceManager.getDefaultSharedPreferences(getBaseContext());
   // GETAR defaults to on. Every vibrate call except the fixed 100 ms one on death uses
   // vibrate_value, so turning it off passes 0.
   this.cek_getar=SP2.getBoolean("GETAR", true);
   if(cek_getar){
	   vibrate_value=100;
   }else{
	   vibrate_value=0;
   }
   
   
    return this.mScene;
  }
  /**
   * Picks a target in the same range as food, x 50..900 and y 50..500, and also overwrites opti,
   * which Skor reads. The sprite flies from (-100,610) to that point in 1 s. It has no physics
   * body, so only its sprite bounds count in the death check.
   */
  private void BalangRacun()
  {
 	 final Random r = new Random();
 	 final float x=r.nextInt(900 -50 + 1) + 50;
 	 final float y=r.nextInt(500 -50 + 1) + 50;
 	 opti = r.nextInt(4 - 1 + 1) + 1;
 	 mBalangR =new AnimatedSprite(400,100, this.balangRRegion,this.getVertexBufferObjectManager());
 	mBalangR.animate(1000);
 	mBalangR.setScale(0.75f);
 	mBalangR.registerEntityModifier(new MoveModifier(1,-100,x,610,y));
     this.mScene.attachChild(mBalangR);
  }
  /**
   * Centers the banner on the camera middle (512,300): for a 335-wide region, x = 512 - 167.5 =
   * 344.5. The 2 s rise toward y=150 is cut short when the 1.5 s timer detaches it.
   */
  private void levelKomplit() {
   	komplit = new Sprite(0, 0, komplitRegion, this.getVertexBufferObjectManager());
   	komplit.setScale(1.5f);
   	komplit.setPosition(512 - komplitRegion.getWidth()/2, 300 -komplitRegion.getHeight()/2);
   	komplit.registerEntityModifier(new MoveModifier(2, komplit.getX(),komplit.getX(), komplit.getY(), 150));
   	this.mScene.attachChild(komplit);
   	this.mScene.registerUpdateHandler(new TimerHandler(1.5f, new ITimerCallback()
       {
       	public void onTimePassed(final TimerHandler pTimerHandler)
           {
       		mScene.detachChild(komplit);
           }
       }));
   }
  
  /**
   * Decorative bush with no body and no field. It is used only for the bottom row.
   */
  private void tambahSemak(int x, int y) {
	  Sprite semak = new Sprite(x, y, this.semakRegion, this.getVertexBufferObjectManager());
	  semak.setScale(0.75f);
	  this.mScene.attachChild(semak);
	  }
  /**
   * Creates a cactus with a static box body matching the sprite. Static bodies do not move, so the
   * connector never shifts the sprite. The sprite is stored in semak1 for the death check.
   */
  private void tambahSemak2(int x, int y) {
	  this.semak1 = new Sprite(x, y, this.semak2Region, this.getVertexBufferObjectManager());
	  this.semak1.setScale(0.75f);	  
	  final FixtureDef objFixtureDef = PhysicsFactory.createFixtureDef(0.1f, 0.5f, 0.5f);
	  final Body objBody = PhysicsFactory.createBoxBody(this.mPhysicsWorld, this.semak1, BodyType.StaticBody, objFixtureDef);
	  this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this.semak1, objBody, true, true));
	  this.mScene.attachChild(semak1);
	  }private void tambahSemak3(int x, int y) {
		  this.semak2 = new Sprite(x, y, this.semak2Region, this.getVertexBufferObjectManager());
		  this.semak2.setScale(0.75f);	  
		  final FixtureDef objFixtureDef = PhysicsFactory.createFixtureDef(0.1f, 0.5f, 0.5f);
		  final Body objBody = PhysicsFactory.createBoxBody(this.mPhysicsWorld, this.semak2, BodyType.StaticBody, objFixtureDef);
		  this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this.semak2, objBody, true, true));
		  this.mScene.attachChild(semak2);
		  }private void tambahSemak4(int x, int y) {
			  this.semak3 = new Sprite(x, y, this.semak2Region, this.getVertexBufferObjectManager());
			  this.semak3.setScale(0.75f);	  
			  final FixtureDef objFixtureDef = PhysicsFactory.createFixtureDef(0.1f, 0.5f, 0.5f);
			  final Body objBody = PhysicsFactory.createBoxBody(this.mPhysicsWorld, this.semak3, BodyType.StaticBody, objFixtureDef);
			  this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this.semak3, objBody, true, true));
			  this.mScene.attachChild(semak3);
			  }private void tambahSemak5(int x, int y) {
				  this.semak4 = new Sprite(x, y, this.semak2Region, this.getVertexBufferObjectManager());
				  this.semak4.setScale(0.75f);	  
				  final FixtureDef objFixtureDef = PhysicsFactory.createFixtureDef(0.1f, 0.5f, 0.5f);
				  final Body objBody = PhysicsFactory.createBoxBody(this.mPhysicsWorld, this.semak4, BodyType.StaticBody, objFixtureDef);
				  this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this.semak4, objBody, true, true));
				  this.mScene.attachChild(semak4);
				  }
  
  /**
   * The player is an anonymous AnimatedSprite whose touch handler drags it. It starts at (700,400)
   * and, being attached last in setup, is drawn above the food.
   */
  private void tambahAyam() {
	  this.mAyam =new AnimatedSprite(700,400, this.doglagRegion, this.getVertexBufferObjectManager()) {
		  @Override
		  public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
			  // Centers the sprite under the finger: with a 150-wide frame, a touch at x=500 puts
			  // its left edge at 425.
			  this.setPosition(pSceneTouchEvent.getX() - this.getWidth() / 2, pSceneTouchEvent.getY() - this.getHeight() / 2);
			  return true;
	  } };
	  this.mAyam.animate(1000);
	  this.mAyam.setScale(0.85f);
	  // Binding on action-down keeps move events going to the player even when the finger slides
	  // past its bounds during a fast drag.
	  this.mScene.registerTouchArea(this.mAyam);
      this.mScene.setTouchAreaBindingOnActionDownEnabled(true); 
	  this.mScene.attachChild(this.mAyam);
  }
  private void ular() {
	  final Random r = new Random();
	  float y = r.nextInt(500 -50 + 1) + 50;
	  this.ular = new AnimatedSprite(400,100, this.ularRegion, this.getVertexBufferObjectManager());
	  this.ular.animate(200);
	  this.ular.setScale(1.5f);
	  final MoveModifier loop = new MoveModifier(7,1100,-200,y,y);
	  ular.registerEntityModifier(loop);
	  this.mScene.attachChild(this.ular);
  }
  
  /**
   * nextInt(900-50+1)+50 gives x in 50..900 and y in 50..500, and opti gets 1..4. 3 spawns a
   * grasshopper, 2 a cricket, and 1 or 4 a caterpillar entering from the right or the left.
   */
  private void tambahMakanan() {
	  final Random r = new Random();
	  final float x=r.nextInt(900 -50 + 1) + 50;
	  final float y=r.nextInt(500 -50 + 1) + 50;
	  opti = r.nextInt(4 - 1 + 1) + 1;
	  // The grasshopper flies in from below the left edge, (-100,610), to (x,y) in 0.5 s.
	  if (opti == 3){
		  this.mBalang =new AnimatedSprite(-100,610, this.balangRegion, this.getVertexBufferObjectManager());
		  this.mBalang.setScale(0.75f);
		  final MoveModifier loop = new MoveModifier(0.5f,-100,x,610,y);
		  this.mBalang.registerEntityModifier(loop);
		  this.mBalang.animate(1000);
		  final FixtureDef balangFixtureDef = PhysicsFactory.createFixtureDef(1f, 0.5f, 0.5f);
		  this.mBalangBody = PhysicsFactory.createBoxBody(this.mPhysicsWorld, this.mBalang, BodyType.DynamicBody, balangFixtureDef);
	      // With both flags false, the body never moves or rotates the sprite, so the MoveModifier
	      // alone sets its position. The body is created at the sprite's position at construction.
	      this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this.mBalang, this.mBalangBody, false, false));
	      this.mScene.attachChild(this.mBalang);
		  } 
		  else if (opti == 2) 
		  {
			  // The cricket flies in from below the right edge, x = -100+1224 = 1124, in 0.5 s.
			  this.mJangkrik =new AnimatedSprite(-100,610, this.jangkrikRegion, this.getVertexBufferObjectManager());
			  this.mJangkrik.setScale(0.75f);
			  final MoveModifier loop = new MoveModifier(0.5f,-100+1224,x,610,y); 
			  this.mJangkrik.registerEntityModifier(loop);
			  this.mJangkrik.animate(1000);
			  final FixtureDef jangkrikFixtureDef = PhysicsFactory.createFixtureDef(1f, 0.5f, 0.5f);
			  this.mBalangBody = PhysicsFactory.createBoxBody(this.mPhysicsWorld, this.mJangkrik, BodyType.DynamicBody, jangkrikFixtureDef);
		      this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this.mJangkrik, this.mBalangBody, false, false));
		      this.mScene.attachChild(this.mJangkrik);
		  } else if (opti == 1) {
			  // The caterpillar crawls from x=1000 to x at a fixed height y over 30 s.
			  this.mUlat =new AnimatedSprite(-100,610, this.ulatRegion, this.getVertexBufferObjectManager());
			  this.mUlat.setScale(0.75f);
			  final MoveModifier loop = new MoveModifier(30,1000,x,y,y);
			  this.mUlat.registerEntityModifier(loop);
			  this.mUlat.animate(800);
			  final FixtureDef jangkrikFixtureDef = PhysicsFactory.createFixtureDef(1f, 0.5f, 0.5f);
			  this.mBalangBody = PhysicsFactory.createBoxBody(this.mPhysicsWorld, this.mUlat, BodyType.DynamicBody, jangkrikFixtureDef);
		      this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this.mUlat, this.mBalangBody, false, false));
		      this.mScene.attachChild(this.mUlat);
		  }else{
			  
			  // The fourth case mirrors the caterpillar and crawls in from x=-20 over 30 s,
			  // slightly larger at scale 0.85.
			  this.mUlat =new AnimatedSprite(-100,610, this.ulatRegion, this.getVertexBufferObjectManager());
			  this.mUlat.setFlippedHorizontal(true);
			  this.mUlat.setScale(0.85f);
			  final MoveModifier loop = new MoveModifier(30,-20,x,y,y);
			  this.mUlat.registerEntityModifier(loop);
			  this.mUlat.animate(800);
			  final FixtureDef jangkrikFixtureDef = PhysicsFactory.createFixtureDef(1f, 0.5f, 0.5f);
			  this.mBalangBody = PhysicsFactory.createBoxBody(this.mPhysicsWorld, this.mUlat, BodyType.DynamicBody, jangkrikFixtureDef);
		      this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this.mUlat, this.mBalangBody, false, false));
		      this.mScene.attachChild(this.mUlat);
			  
			  
		  }
		  
  }
  /**
   * Shows the popup matching opti at the given point. It rises 60 px in 1 s, then darts to
   * (230,-50) in 0.2 s. For example, from (500,300) it rises to y=240 and then heads off the top
   * of the screen.
   */
  private void Skor(float x, float y) {
	  if(opti == 3){
	  plus=new Sprite(x, y, this.plus3Region, this.getVertexBufferObjectManager());
	  final MoveModifier atas = new MoveModifier(1, x, x, y, y-60);
	  final MoveModifier hilang = new MoveModifier(0.2f, x, 230,y-60,-50);
      final SequenceEntityModifier yposmodifier = new SequenceEntityModifier(atas,hilang);
      plus.registerEntityModifier(yposmodifier);
	  this.mScene.attachChild(plus);
	  } else if (opti == 2) { 
		  plus=new Sprite(x, y, this.plus2Region, this.getVertexBufferObjectManager());
		  final MoveModifier atas = new MoveModifier(1, x, x, y, y-60);
		  final MoveModifier hilang = new MoveModifier(0.2f, x, 230,y-60,-50);
	      final SequenceEntityModifier yposmodifier = new SequenceEntityModifier(atas,hilang);
	      plus.registerEntityModifier(yposmodifier);
		  this.mScene.attachChild(plus);
	  } else {
		  plus=new Sprite(x,y, this.plus1Region, this.getVertexBufferObjectManager());
		  final MoveModifier atas = new MoveModifier(1, x, x, y, y-60);
		  final MoveModifier hilang = new MoveModifier(0.2f, x, 230,y-60,-50);
	      final SequenceEntityModifier yposmodifier = new SequenceEntityModifier(atas,hilang);
	      plus.registerEntityModifier(yposmodifier);
		  this.mScene.attachChild(plus);
	  }
	  
  }
  /**
   * Creates the death sprite, which rises 200 px over 2.5 s. Setting mati here is what the death
   * check's null tests rely on.
   */
  private void mati(float x, float y) {  
	  mati=new Sprite(x,y, this.matiRegion, this.getVertexBufferObjectManager());
	  final MoveModifier naik = new MoveModifier(2.5f, x, x, y, y-200);
	  this.mati.registerEntityModifier(naik);
	  this.mati.setScale(0.85f);
	  this.mScene.attachChild(this.mati);
	  
  }
  /**
   * cek is 3, 2 or 1 for the player eating a grasshopper, cricket or caterpillar, and -1, -2 or -3
   * for a patrol hitting one. Positive values show a popup 40 px right of the player, add to
   * temp_skor, and remove the item under the engine lock. For example, a score of 28 plus a
   * grasshopper gives 31, which the next 0.1 s tick counts as reaching the target.
   */
  private void tambahSkor(int cek){
	  if (cek == 3)
	{
		Skor(mAyam.getX()+40,mAyam.getY());
    	temp_skor=temp_skor+3;
    	final EngineLock engineLock = Level5.this.mEngine.getEngineLock();
    	engineLock.lock();
    	mScene.detachChild(mBalang);
    	mBalang.dispose();
        Level5.this.mBalang = null;
    	engineLock.unlock();
	}else if (cek == 2)
	{
		Skor(mAyam.getX()+40,mAyam.getY());
		temp_skor=temp_skor+2;
		final EngineLock engineLock = Level5.this.mEngine.getEngineLock();
    	engineLock.lock();
    	mScene.detachChild(mJangkrik);
    	mJangkrik.dispose();
        Level5.this.mJangkrik = null;
    	engineLock.unlock();
		
	} else if (cek == 1)
	{
		Skor(mAyam.getX()+40,mAyam.getY());
		temp_skor=temp_skor + 1;
		final EngineLock engineLock = Level5.this.mEngine.getEngineLock();
    	engineLock.lock();
    	mScene.detachChild(mUlat);
    	mUlat.dispose();
        Level5.this.mUlat = null;
    	engineLock.unlock();
	}
	else if (cek == -1)
		{
			if(temp_skor > 0)
			{

				temp_skor = temp_skor + 0;
				
			}
			final EngineLock engineLock = Level5.this.mEngine.getEngineLock();
        	engineLock.lock();
        	mScene.detachChild(mUlat);
        	mUlat.dispose();
            Level5.this.mUlat = null;
        	engineLock.unlock();
		}
		else if (cek == -2)
		{
			if(temp_skor > 1)
			{
				temp_skor = temp_skor + 0;
				
			}
			final EngineLock engineLock = Level5.this.mEngine.getEngineLock();
        	engineLock.lock();
        	mScene.detachChild(mJangkrik);
        	mJangkrik.dispose();
            Level5.this.mJangkrik = null;
        	engineLock.unlock();
		}
		else if (cek == -3)
	{
			if(temp_skor > 2)
			{

				temp_skor = temp_skor + 0;
				
			}
			final EngineLock engineLock = Level5.this.mEngine.getEngineLock();
        	engineLock.lock();
        	mScene.detachChild(mBalang);
        	mBalang.dispose();
            Level5.this.mBalang = null;
        	engineLock.unlock();
	}
	
	// The score label refreshes 0.7 s later, and new food is spawned 0.5 s later, whichever branch
	// ran.
	this.mScene.registerUpdateHandler(new TimerHandler(0.7f, new ITimerCallback()
    {
    	public void onTimePassed(final TimerHandler pTimerHandler)
        {
    		skor.setText(String.valueOf(temp_skor));
        }
    }));
  this.mScene.registerUpdateHandler(new TimerHandler(0.5f, new ITimerCallback()
    {
    	public void onTimePassed(final TimerHandler pTimerHandler)
        {
        	tambahMakanan();
        }
    }));
  this.mScene.registerUpdateHandler(new TimerHandler(0.5f, new ITimerCallback()
    {
    	public void onTimePassed(final TimerHandler pTimerHandler)
        {
    		Level5.this.mEngine.getEngineLock();
        }
    }));
  }
  
  /**
   * Builds four 2-px static walls just outside the screen. The margin is CAMERA_HEIGHT/20 = 30, so
   * the walls sit at y=630, y=-30, x=-30 and x=1054.
   */
  private void Borders() {
      final VertexBufferObjectManager vertexBufferObjectManager = this.getVertexBufferObjectManager();

      final Rectangle bottomOuter = new Rectangle(0, CAMERA_HEIGHT+(CAMERA_HEIGHT/20),CAMERA_WIDTH, 2, vertexBufferObjectManager);
      final Rectangle topOuter = new Rectangle(0, -CAMERA_HEIGHT/20,CAMERA_WIDTH, 2, vertexBufferObjectManager);
      final Rectangle leftOuter = new Rectangle(-CAMERA_HEIGHT/20, 0, 2, CAMERA_HEIGHT, vertexBufferObjectManager);
      final Rectangle rightOuter = new Rectangle(CAMERA_WIDTH+(CAMERA_HEIGHT/20), 0, 2, CAMERA_HEIGHT, vertexBufferObjectManager);

      // Density 0 is enough for static bodies. The rectangles are attached so the walls also exist
      // as scene entities.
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
   * Pauses both tracks. onResumeGame restarts only the background music, and tick resumes through
   * the countdown's next play() if it is still in its last seconds.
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
   * The ad view is paused before the activity pauses, resumed after it resumes, and destroyed
   * before it is destroyed.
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
   * Opens a freshly built menu as a child scene. The flags leave the game drawn behind it while
   * stopping its updates and touches, so the timers and the clock halt until the menu closes.
   */
  @Override
  public void onBackPressed() {
   if(this.mScene.hasChildScene()) {
  		// Remove the menu and reset it.
  		this.menuScene.back();
  	} else {
  		this.createMenuScene();
  	
  		this.mScene.setChildScene(this.menuScene, false, true, true);
  	}
  }
  
  /**
   * Three items, each scaling to 1.1 when selected: continue, restart and back to the level list.
   * Their positions are set after buildAnimations, which lays the items out itself, so these
   * coordinates are the ones used.
   */
  protected void createMenuScene() {
	    this.menuScene = new MenuScene(this.mCamera);

	        
	    final IMenuItem lanjutMenuItem = new ScaleMenuItemDecorator( new SpriteMenuItem(LANJUT, this.lanjutRegion, this.getVertexBufferObjectManager()), 1.1f, 1);
	    this.menuScene.addMenuItem(lanjutMenuItem);
	    
	    final IMenuItem ulangMenuItem = new ScaleMenuItemDecorator( new SpriteMenuItem(ULANG, this.ulangRegion, this.getVertexBufferObjectManager()), 1.1f, 1);
	    this.menuScene.addMenuItem(ulangMenuItem);
		
	    final IMenuItem menuMenuItem = new ScaleMenuItemDecorator( new SpriteMenuItem(MENU, this.menuRegion, this.getVertexBufferObjectManager()), 1.1f, 1);
	    this.menuScene.addMenuItem(menuMenuItem);
	    
	    this.menuScene.buildAnimations();

	    this.menuScene.setBackgroundEnabled(false);

	    this.menuScene.setOnMenuItemClickListener(this);
	    // The items are stacked down the right side at x=830, about 87 px apart, which is close to
	    // the 97-px height of their textures.
	    lanjutMenuItem.setPosition(830,-5);
	    ulangMenuItem.setPosition(830, 80);
	    menuMenuItem.setPosition(830,167);
  }	 
  /**
   * Every item plays drip and vibrates first. Continue closes the menu, restart launches a new
   * Level5 and finishes this one, and menu opens LevelGame1 and finishes this one.
   */
  @Override
  public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY) {
      switch(pMenuItem.getID()) {
          case LANJUT:
        	  this.drip.play();
        	  v.vibrate(vibrate_value);
        	  menuScene.back();
              return true;
          case ULANG:
        	  this.drip.play();
        	  v.vibrate(vibrate_value);
        	  Intent ulang = new Intent(Level5.this, Level5.class);
        	  startActivity(ulang);
	          finish();
              return true;
          case MENU:
        	  this.drip.play();
        	  v.vibrate(vibrate_value);
        	  Intent menu = new Intent(Level5.this, LevelGame1.class);
        	  startActivity(menu);
	          finish();
              return true;
          default:
              return false;
      }
  }
    /**
     * Writes one boolean to the default preferences. commit() is synchronous and runs on the
     * calling thread, which for this class is the engine's update thread.
     */
    private void saveBoolean(String key,boolean value)
    {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor edit=sp.edit();
        edit.putBoolean(key, value);
        edit.commit();
    }
}
