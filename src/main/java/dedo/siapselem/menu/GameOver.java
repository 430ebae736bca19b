/*
 * Shows the end-of-round result screen in an AndEngine activity: a scrolling sky and land
 * background, animated sprites, a success or failure banner with its sound, a score that counts up
 * to the final value, stars awarded by score range, and a badge when the stored best score is
 * beaten. Callers pass the result through the static setters getSkor, Gagal and Level before the
 * activity starts, because onCreateScene reads those static fields. AndEngine calls
 * onCreateEngineOptions, then onCreateResources, then onCreateScene, so the vibrator, textures,
 * sounds and font exist before the scene uses them. Two menu buttons lead to Level6 or MenuUtama,
 * and an ad banner sits over the bottom of the game surface.
 */
package dedo.siapselem.menu;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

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
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.AutoParallaxBackground;
import org.andengine.entity.scene.background.ParallaxBackground;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.entity.scene.menu.item.decorator.ScaleMenuItemDecorator;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.entity.util.FPSLogger;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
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

public class GameOver extends SimpleBaseGameActivity implements MenuScene.IOnMenuItemClickListener{
	  /**
	   * Menu item IDs that onMenuItemClicked switches on. createMenuScene gives ULANG and MENU to
	   * its two buttons.
	   */
	  protected static final int ULANG = 1;
	  protected static final int NEXT = 3;
	  protected static final int MENU = 2;

	  /**
	   * Fixed camera size in scene units. FillResolutionPolicy stretches it to the screen, so
	   * every sprite position below is in this 1024 by 600 space.
	   */
	  private static int CAMERA_WIDTH = 1024;
	  private static int CAMERA_HEIGHT = 600;
	  
	  
	  private AdView adView;

	  private TextureRegion nextRegion;
	  private BitmapTextureAtlas nextTexture;

	  private Camera camera;
	  private Scene mScene;
	  
	  private BitmapTextureAtlas awanTexture;
	  private TextureRegion awanRegion;

	  private BitmapTextureAtlas semakTexture;
	  private TextureRegion semakRegion;
	  
	  private BitmapTextureAtlas langitTexture;
	  private TextureRegion langitRegion;

	  private BitmapTextureAtlas landTexture;
	  private TextureRegion landRegion;

	  private BitmapTextureAtlas selamatTexture;
	  private TextureRegion selamatRegion;
	  
	  private BitmapTextureAtlas bintangTexture;
	  private TextureRegion bintangRegion;
	  
	  /**
	   * Static, set through Level before the activity starts.
	   */
	  private static int level;
	  
	  private TextureRegion menuRegion;
	  private BitmapTextureAtlas menuTexture;
	  
	  
	  private BitmapTextureAtlas topTexture;
	  private TextureRegion topRegion;
	  
	  private BitmapTextureAtlas gagalTexture;
	  private TextureRegion gagalRegion;
	  /**
	   * Static, set through Gagal. When true, onCreateScene shows the failure banner and plays its
	   * sound; when false, it uses the success ones.
	   */
	  private static boolean gagal;
	  private BitmapTextureAtlas ulangTexture;
	  private TextureRegion ulangRegion;
	  private BitmapTextureAtlas ayo1Texture;
	  private TextureRegion ayo1Region;
	  
	  private TiledTextureRegion doglagRegion;
	  private BuildableBitmapTextureAtlas doglagTextureAtlas;

	  private TiledTextureRegion siapselemRegion;
	  private BuildableBitmapTextureAtlas siapselemTextureAtlas;
	  
	  private TiledTextureRegion balangRegion;
	  private BuildableBitmapTextureAtlas balangTextureAtlas;
	  
	  private TiledTextureRegion matahariRegion;
	  private BuildableBitmapTextureAtlas matahariTextureAtlas;
	  
	  private TiledTextureRegion siap2Region;
	  private BuildableBitmapTextureAtlas siap2TextureAtlas;
	  
	  
	  private Sound drip;
	  private Sound gagalSound;
	  private Sound berhasilSound;
	  private Sound starSound;
	  private Sound topSound;
	  
	  
	  private Music bgMusic;
	  
	  private Font font;
	  /**
	   * Static final score, set through getSkor. It keeps its value across instances until set
	   * again. It is 0 if never set, which shows "0" with no count-up.
	   */
	  private static int skor_akhir;
	  private Text skor;
	  /**
	   * Displayed count. hitungSkor raises it by one per engine update until it equals skor_akhir.
	   */
	  private int skor_temp = 0;
	  /**
	   * Set in onCreateScene before hitungSkor runs. The badge and badge-sound timers read it only
	   * when they fire.
	   */
	  private boolean newTopScore = false;
	  private boolean cek_sound, cek_getar;
	  /**
	   * Vibration length in milliseconds used on button taps: 100 when the GETAR preference is on,
	   * 0 otherwise.
	   */
	  private int vibrate_value;
	  
	  private Vibrator vibrator;

	  private boolean sentuh;
	  private String top_skor;
	  /**
	   * The menu scene with the retry and main menu buttons.
	   */
	  protected MenuScene menuScene;

	  @Override
	  protected void onSetContentView() {
		  // The surface view is built here so that it can share a FrameLayout with the ad banner.
		  // It renders through the engine returned by onCreateEngine.
		  this.mRenderSurfaceView = new RenderSurfaceView(this);
		  this.mRenderSurfaceView.setRenderer(this.mEngine, this);

		  // Copies the size the base activity would give the surface into FrameLayout parameters.
		  FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams(
		      (ViewGroup.MarginLayoutParams) createSurfaceViewLayoutParams());

		  adView = new AdView(this);
		  adView.setAdSize(AdSize.BANNER);
		  adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

		  // The request marks the emulator as a test device, so ads served there are test ads.
		  AdRequest adrequest = new AdRequest.Builder()
		            .addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
		  adView.loadAd(adrequest);
		  // A wrap-content banner anchored bottom-centre. Because it is added after the surface
		  // view, it draws on top of the game.
		  FrameLayout.LayoutParams adViewLayoutParams2 = new FrameLayout.LayoutParams(
		      FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
		      Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		  FrameLayout frameLayout = new FrameLayout(this);
		  FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(
		      FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		  frameLayout.addView(mRenderSurfaceView, surfaceViewLayoutParams);
		  frameLayout.addView(adView, adViewLayoutParams2);
		  setContentView(frameLayout, frameLayoutLayoutParams);

		}

	  @Override
	  public Engine onCreateEngine(EngineOptions engineOptions) {
		  // Caps engine updates at 40 per second. hitungSkor's count-up advances once per update,
		  // so this cap also sets the counting speed.
		  return new LimitedFPSEngine(engineOptions, 40);
	  }

	  @Override
	  public EngineOptions onCreateEngineOptions() {
		  // Fetched early so that it is ready before any menu tap calls vibrate.
		  this.vibrator = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);            
		  
	    camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);

	    EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_SENSOR,
	        new FillResolutionPolicy(), camera); 
	    // AndEngine hands out its sound and music managers only when these flags are on. Without
	    // them, the SoundFactory and MusicFactory loads in onCreateResources would fail.
	    engineOptions.getAudioOptions().setNeedsSound(true);
	    engineOptions.getAudioOptions().setNeedsMusic(true);
	    return engineOptions;
	  }

	  @Override
	  protected void onCreateResources() {
		  // Each plain image gets its own atlas, with the region placed at x 1, y 0. load()
		  // uploads the atlas so the region can be drawn.
		  BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		  
		  this.ayo1Texture = new BitmapTextureAtlas(this.getTextureManager(), 638, 462);
		  this.ayo1Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.ayo1Texture, this, "ayo4.png", 1, 0);
		  this.ayo1Texture.load();

		  this.selamatTexture = new BitmapTextureAtlas(this.getTextureManager(), 773,78);
		  this.selamatRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.selamatTexture, this, "selamat.png", 1, 0);
		  this.selamatTexture.load();
		  
		  this.topTexture = new BitmapTextureAtlas(this.getTextureManager(), 201,134);
		  this.topRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.topTexture, this, "top_skor.png", 1, 0);
		  this.topTexture.load();

		  this.bintangTexture = new BitmapTextureAtlas(this.getTextureManager(), 84, 78);
		  this.bintangRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bintangTexture, this, "bintang.png", 1, 0);
		  this.bintangTexture.load();
		  
		  this.gagalTexture = new BitmapTextureAtlas(this.getTextureManager(), 830, 87);
		  this.gagalRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gagalTexture, this, "gagal.png", 1, 0);
		  this.gagalTexture.load();

		  this.ulangTexture = new BitmapTextureAtlas(this.getTextureManager(), 205, 97);
		  this.ulangRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.ulangTexture, this, "ulang.png", 1, 0);
		  this.ulangTexture.load();
		  
		  this.nextTexture = new BitmapTextureAtlas(this.getTextureManager(), 205, 97);
		  this.nextRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.nextTexture, this, "next.png", 1, 0);
		  this.nextTexture.load();
		  
		  this.menuTexture = new BitmapTextureAtlas(this.getTextureManager(), 205, 97);
		  this.menuRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.menuTexture, this, "menu2.png", 1, 0);
		  this.menuTexture.load();
		  
		  this.awanTexture = new BitmapTextureAtlas(this.getTextureManager(), 1025, 339);
		  this.awanRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.awanTexture, this, "awan.png", 1, 0);
		  this.awanTexture.load();
		  
		  this.semakTexture = new BitmapTextureAtlas(this.getTextureManager(), 176, 120);
		  this.semakRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.semakTexture, this, "semak.png", 1, 0);
		  this.semakTexture.load();
		  
		  this.langitTexture = new BitmapTextureAtlas(this.getTextureManager(), 1025, 600);
		  this.langitRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.langitTexture, this, "langit.png", 1, 0);
		  this.langitTexture.load();

		  this.landTexture = new BitmapTextureAtlas(this.getTextureManager(), 1025, 537);
		  this.landRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.landTexture, this, "land2.png", 1, 0);
		  this.landTexture.load();
		  
		  // The five animated images use buildable atlases. Each PNG is cut into two frames side
		  // by side (2 columns, 1 row), and AnimatedSprite cycles through them. The atlas must be
		  // built before load(). If building fails, the error is only logged and that texture is
		  // not loaded.
		  this.matahariTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
		  this.matahariRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.matahariTextureAtlas, this, "matahari.png", 2, 1);
		  try {
			  this.matahariTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			  this.matahariTextureAtlas.load();
		  } catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			  Debug.e(e);
		  }
		  
		  this.siapselemTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
		  this.siapselemRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.siapselemTextureAtlas, this, "siapselem2.png", 2, 1);
		  try {
			  this.siapselemTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			  this.siapselemTextureAtlas.load();
		  } catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			  Debug.e(e);
		  }

		  this.doglagTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
		  this.doglagRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.doglagTextureAtlas, this, "doglag.png", 2, 1);
		  try {
			  this.doglagTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			  this.doglagTextureAtlas.load();
		  } catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			  Debug.e(e);
		  }
		  
		  this.siap2TextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
		  this.siap2Region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.siap2TextureAtlas, this, "siap2.png", 2, 1);
		  try {
			  this.siap2TextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			  this.siap2TextureAtlas.load();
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
		  
		  
		  // Each sound loads in its own try, so one missing file does not stop the others. A
		  // failed load is logged and leaves that field null, and onCreateScene later calls
		  // setVolume on all five sounds.
		  SoundFactory.setAssetBasePath("mfx/");
		  try {
			  this.drip = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "drip.wav");
		  } catch (final IOException e) {
			  Debug.e(e);
		  }
		  try {
			  this.gagalSound = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "gagal.ogg");
		  } catch (final IOException e) {
			  Debug.e(e);
		  }
		  try {
			  this.berhasilSound = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "berhasil.wav");
		  } catch (final IOException e) {
			  Debug.e(e);
		  }
		  try {
			  this.starSound = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "star.mp3");
		  } catch (final IOException e) {
			  Debug.e(e);
		  }
		  try {
			  this.topSound = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "top_skor.wav");
		  } catch (final IOException e) {
			  Debug.e(e);
		  }
		  MusicFactory.setAssetBasePath("mfx/");
		  try {
			  bgMusic = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), this, "game1.mid");
			  bgMusic.setLooping(true);
			  } catch (final IOException e) {
			    Debug.e(e);
			  }
		  
		  FontFactory.setAssetBasePath("font/");
		  // Anti-aliased white glyphs at size 80, rendered into a 500 by 500 texture. The score
		  // Text draws with this font.
		  font = FontFactory.createFromAsset(this.getFontManager(), this.getTextureManager(), 500, 500, TextureOptions.BILINEAR, this.getAssets(), "font.ttf", 80, true, Color.WHITE);
		  font.load();

	  }

	  @Override
	  protected Scene onCreateScene() {    
	    // Logs the frame rate while the scene runs.
	    this.mEngine.registerUpdateHandler(new FPSLogger());

	    mScene = new Scene();
	    
	    // The menu game's best score is kept as a string under MAIN_S, like the levels' G1_S1 to
	    // G3_S9. Only a score strictly above it is saved and earns the badge and its sound.
	    top_skor = PreferenceManager.getDefaultSharedPreferences(this.getBaseContext()).getString("MAIN_S", "00");
	    // Integer.parseInt throws NumberFormatException if the stored value is not a whole number.
	    // The default "00" parses to 0, so any positive score beats it on the first run. Example:
	    // with "32" stored, a score of 40 sets newTopScore and stores "40", while a score of 32
	    // changes nothing.
	    if (skor_akhir > Integer.parseInt(top_skor)) {
	    	newTopScore = true;
	    	saveString("MAIN_S", "" + skor_akhir);
	    }
	    
	    // Children draw in attach order: the sun first, then the bushes, then tambahAyam's and
	    // tambahBalang's sprites. Things attached later, such as the score, banner, stars and
	    // badge, appear above them all.
	    tambahAwan();
	    tambahSemak();
	    tambahAyam();
	    tambahBalang();
	    
	    // The menu is a child scene. It is drawn over mScene and receives touches first.
	    this.createMenuScene();
	    this.mScene.setChildScene(this.menuScene);
	    
		// The five-character initial text sets the Text's capacity, so setText accepts at most
		// five characters, enough for scores up to 99999.
		skor = new Text(50, 150, font, "00000", new TextOptions(HorizontalAlign.LEFT), this.getVertexBufferObjectManager());
		mScene.attachChild(skor);
		// hitungSkor uses both skor and mScene, so it must run after both exist.
		hitungSkor();
	    
		// Either banner appears at once, while its sound waits one second. The volumes set below
		// are applied before that timer fires.
		if (gagal == true) {
			Sprite ggl = new Sprite(10,20,gagalRegion, this.getVertexBufferObjectManager());
			mScene.attachChild(ggl);
			mScene.registerUpdateHandler(new TimerHandler(1, new ITimerCallback() {
		        @Override
		        public void onTimePassed(final TimerHandler pTimerHandler) {
		        	
		        	gagalSound.play();
		        }
		    }));
		} else {
			Sprite slmt = new Sprite(10,20,selamatRegion, this.getVertexBufferObjectManager());
			mScene.attachChild(slmt);
			mScene.registerUpdateHandler(new TimerHandler(1, new ITimerCallback() {
		        @Override
		        public void onTimePassed(final TimerHandler pTimerHandler) {
		        	berhasilSound.play();
		        }
		    }));
		}

		// set sound
		cek_sound = PreferenceManager.getDefaultSharedPreferences(this.getBaseContext()).getBoolean("SOUND", true);

		// Volume 0 mutes the effects while the play() calls in the timers and the click handler
		// still run.
		if (cek_sound){
	        
			drip.setVolume(1);
	        
			berhasilSound.setVolume(1);
			gagalSound.setVolume(1);
			starSound.setVolume(1);
			topSound.setVolume(1);
		} else {
			drip.setVolume(0);
			berhasilSound.setVolume(0);
			gagalSound.setVolume(0);
			starSound.setVolume(0);
			topSound.setVolume(0);
		}
		
		cek_getar = PreferenceManager.getDefaultSharedPreferences(this.getBaseContext()).getBoolean("GETAR", true);
	    if (cek_getar){
	    	vibrate_value = 100;
	    } else {
	    	vibrate_value = 0;
	    }

	    return mScene;
	  }
	  
	  /**
	   * Builds the star and badge sprites up front. It then registers a per-update timer that
	   * counts the score up and, on reaching the final score, schedules stars, badge and badge
	   * sound by score range.
	   */
	  private void hitungSkor() {
		// Each star grows from 0 to full size while spinning one turn in 0.5 s. Entity modifiers
		// advance only while the sprite is updated in the scene, so the effect plays when a timer
		// attaches the star.
		final Sprite star1 = new Sprite(200,150,bintangRegion, this.getVertexBufferObjectManager());
		star1.registerEntityModifier(new ScaleModifier(0.5f, 0, 1));
		star1.registerEntityModifier(new RotationModifier(0.5f, 0, 360));
	    
		
		final Sprite star2 = new Sprite(300,150,bintangRegion, this.getVertexBufferObjectManager());
		star2.registerEntityModifier(new ScaleModifier(0.5f, 0, 1));
		star2.registerEntityModifier(new RotationModifier(0.5f, 0, 360));
		
		final Sprite star3 = new Sprite(400,150,bintangRegion, this.getVertexBufferObjectManager());
		star3.registerEntityModifier(new ScaleModifier(0.5f, 0, 1));
		star3.registerEntityModifier(new RotationModifier(0.5f, 0, 360));
		
		// The badge shrinks from 20 times its size down to normal while spinning one turn, over
		// 0.5 s.
		final Sprite top = new Sprite(0,120,topRegion, this.getVertexBufferObjectManager());
		top.registerEntityModifier(new ScaleModifier(0.5f, 20, 1));
		top.registerEntityModifier(new RotationModifier(0.5f, 0, 360));
		
	    // A zero score skips the count-up and every star and badge timer.
	    if (skor_akhir == 0) {
	    	skor.setText("0");
	    } else {
	    	
	    	// count the displayed score up to the final score, then award stars
	    	mScene.registerUpdateHandler(new TimerHandler(0.000000000001f, true, new ITimerCallback() {
	            @Override
	            public void onTimePassed(final TimerHandler pTimerHandler) {
	            	pTimerHandler.reset();
	            	skor_temp++;
					skor.setText(String.valueOf(skor_temp));
					
					// Unregistering the timer stops the count. The star timers below are
					// registered at this moment, so their delays count from the end of the
					// count-up.
					if (skor_temp == skor_akhir) {
		            	skor.setText(String.valueOf(skor_temp));
		    			mScene.unregisterUpdateHandler(pTimerHandler);
		    			
				    	// Ranges: below 15 gives no star and no badge, even for a new best; 15 to
				    	// 25 gives one star; 26 to 40 gives two; above 40 gives three. Stars come
				    	// 0.7 s apart, starting at 1.0 s. Example: a score of 30 attaches stars at
				    	// 1.0 s and 1.7 s, the badge at 2.4 s and plays its sound at 2.8 s.
				    	if ((skor_akhir >= 15) && (skor_akhir <= 25)) {
				    		mScene.registerUpdateHandler(new TimerHandler(1.0f, new ITimerCallback() {
				    	        @Override
				    	        public void onTimePassed(final TimerHandler pTimerHandler) {
				    	        	mScene.attachChild(star1);
				    	        	starSound.play();
				    	        }
				    	    }));
				    		// The badge appears after the last star, and its sound plays 0.4 s
				    		// after the badge. Both depend on newTopScore, set in onCreateScene.
				    		mScene.registerUpdateHandler(new TimerHandler(1.7f, new ITimerCallback() {
				    	        @Override
				    	        public void onTimePassed(final TimerHandler pTimerHandler) {
				    	        	if (newTopScore == true) {
				    	        		mScene.attachChild(top);
				    	        	}
				    	        }
				    	    }));
				    		mScene.registerUpdateHandler(new TimerHandler(2.1f, new ITimerCallback() {
				    	        @Override
				    	        public void onTimePassed(final TimerHandler pTimerHandler) {
				    	        	if (newTopScore == true) {
				    	        		topSound.play();
				    	        	}
				    	        }
				    	    }));
		    			} else if ((skor_akhir > 25) && (skor_akhir <= 40)) {
		    				mScene.registerUpdateHandler(new TimerHandler(1.0f, new ITimerCallback() {
				    	        @Override
				    	        public void onTimePassed(final TimerHandler pTimerHandler) {
				    	        	mScene.attachChild(star1);
				    	        	starSound.play();
				    	        }
				    	    }));
		    				mScene.registerUpdateHandler(new TimerHandler(1.7f, new ITimerCallback() {
				    	        @Override
				    	        public void onTimePassed(final TimerHandler pTimerHandler) {
				    	        	mScene.attachChild(star2);
				    	        	starSound.play();
				    	        }
				    	    }));
		    				mScene.registerUpdateHandler(new TimerHandler(2.4f, new ITimerCallback() {
				    	        @Override
				    	        public void onTimePassed(final TimerHandler pTimerHandler) {
				    	        	if (newTopScore == true) {
				    	        		mScene.attachChild(top);
				    	        	}
				    	        }
				    	    }));
		    				mScene.registerUpdateHandler(new TimerHandler(2.8f, new ITimerCallback() {
				    	        @Override
				    	        public void onTimePassed(final TimerHandler pTimerHandler) {
				    	        	if (newTopScore == true) {
				    	        		topSound.play();
				    	        	}
				    	        }
				    	    }));
		    			} else if (skor_akhir > 40) {
		    				mScene.registerUpdateHandler(new TimerHandler(1.0f, new ITimerCallback() {
				    	        @Override
				    	        public void onTimePassed(final TimerHandler pTimerHandler) {
				    	        	mScene.attachChild(star1);
				    	        	starSound.play();
				    	        }
				    	    }));
		    				mScene.registerUpdateHandler(new TimerHandler(1.7f, new ITimerCallback() {
				    	        @Override
				    	        public void onTimePassed(final TimerHandler pTimerHandler) {
				    	        	mScene.attachChild(star2);
				    	        	starSound.play();
				    	        }
				    	    }));
		    				mScene.registerUpdateHandler(new TimerHandler(2.4f, new ITimerCallback() {
				    	        @Override
				    	        public void onTimePassed(final TimerHandler pTimerHandler) {
				    	        	mScene.attachChild(star3);
				    	        	starSound.play();
				    	        }
				    	    }));
		    				mScene.registerUpdateHandler(new TimerHandler(3.1f, new ITimerCallback() {
				    	        @Override
				    	        public void onTimePassed(final TimerHandler pTimerHandler) {
				    	        	if (newTopScore == true) {
				    	        		mScene.attachChild(top);
				    	        	}
				    	        }
				    	    }));
		    				mScene.registerUpdateHandler(new TimerHandler(3.5f, new ITimerCallback() {
				    	        @Override
				    	        public void onTimePassed(final TimerHandler pTimerHandler) {
				    	        	if (newTopScore == true) {
				    	        		topSound.play();
				    	        	}
				    	        }
				    	    }));
		    			}
					}

	            }
	        }));
	    }
		
	}

	/**
	 * Static setters, called before this activity is launched. The values live in static fields,
	 * so they persist until set again.
	 */
	public static void getSkor (int x) {
		skor_akhir = x;
	}
	
	public static void Gagal (boolean cek) {
		gagal = cek;
	}
	
	public static void Level (int y) {
		level = y;
	}
	
	/**
	 * Four bush sprites: two at full size on the right and two at half size nearer the middle.
	 */
	private void tambahSemak() {
		Sprite semak = new Sprite(800,450,semakRegion, this.getVertexBufferObjectManager());
	    this.mScene.attachChild(semak);
	    Sprite semak2 = new Sprite(900,450,semakRegion, this.getVertexBufferObjectManager());
	    this.mScene.attachChild(semak2);
	    Sprite semak3 = new Sprite(500,400,semakRegion, this.getVertexBufferObjectManager());
	    semak3.setScale(0.5f);
	    this.mScene.attachChild(semak3);
	    Sprite semak4 = new Sprite(460,400,semakRegion, this.getVertexBufferObjectManager());
	    semak4.setScale(0.5f);
	    this.mScene.attachChild(semak4);
	
	}

	/**
	 * Each animated sprite cycles its two frames at its own frame duration in milliseconds, so the
	 * four do not change frame together. balang2 is mirrored.
	 */
	private void tambahBalang() {
		AnimatedSprite balang = new AnimatedSprite(800, 500, balangRegion, this.getVertexBufferObjectManager());
		balang.animate(1000);
		balang.setScale(0.75f);
		mScene.attachChild(balang);
		
		AnimatedSprite balang2 = new AnimatedSprite(700, 520, balangRegion, this.getVertexBufferObjectManager());
		balang2.animate(800);
		balang2.setScale(0.75f);
		balang2.setFlippedHorizontal(true);
		mScene.attachChild(balang2);
		
		AnimatedSprite balang3 = new AnimatedSprite(600, 480, balangRegion, this.getVertexBufferObjectManager());
		balang3.animate(1200);
		balang3.setScale(0.5f);
		mScene.attachChild(balang3);
		
		AnimatedSprite balang4 = new AnimatedSprite(700, 480, balangRegion, this.getVertexBufferObjectManager());
		balang4.animate(1300);
		balang4.setScale(0.5f);
		mScene.attachChild(balang4);
		
	}
	
	/**
	 * Attaches one siapselem sprite at 1.5 times its size, one doglag and six siap2 sprites. Every
	 * sprite after siapselem is tilted 10 to 20 degrees, and frame durations range from 900 to
	 * 1500 ms.
	 */
	private void tambahAyam() {
		
		AnimatedSprite siapselem = new AnimatedSprite(100, 380, siapselemRegion, this.getVertexBufferObjectManager());
		siapselem.animate(1000);
		siapselem.setScale(1.5f);
		mScene.attachChild(siapselem);
		
		AnimatedSprite doglag = new AnimatedSprite(170, 470, doglagRegion, this.getVertexBufferObjectManager());
		doglag.animate(1500);
		doglag.setScale(0.75f);
		doglag.setRotation(10);
		mScene.attachChild(doglag);
		
		AnimatedSprite siap1 = new AnimatedSprite(300, 400, siap2Region, this.getVertexBufferObjectManager());
		siap1.animate(1000);
		siap1.setScale(0.75f);
		siap1.setRotation(20);
		mScene.attachChild(siap1);

		AnimatedSprite siap2 = new AnimatedSprite(250, 470, siap2Region, this.getVertexBufferObjectManager());
		siap2.animate(1100);
		siap2.setScale(0.75f);
		siap2.setRotation(10);
		mScene.attachChild(siap2);
		
		AnimatedSprite siap3 = new AnimatedSprite(320, 500, siap2Region, this.getVertexBufferObjectManager());
		siap3.animate(1200);
		siap3.setScale(0.75f);
		siap3.setRotation(20);
		mScene.attachChild(siap3);

		AnimatedSprite siap4 = new AnimatedSprite(400, 500, siap2Region, this.getVertexBufferObjectManager());
		siap4.animate(1300);
		siap4.setScale(0.75f);
		siap4.setRotation(10);
		mScene.attachChild(siap4);

		AnimatedSprite siap5 = new AnimatedSprite(210, 520, siap2Region, this.getVertexBufferObjectManager());
		siap5.animate(900);
		siap5.setRotation(15);
		siap5.setScale(0.75f);
		mScene.attachChild(siap5);

		AnimatedSprite siap6 = new AnimatedSprite(400, 400, siap2Region, this.getVertexBufferObjectManager());
		siap6.animate(900);
		siap6.setScale(0.75f);
		siap6.setRotation(15);
		mScene.attachChild(siap6);
		
	}
	
	private void tambahAwan() {
		
		// The sun switches frames every 300 ms and is drawn at double size.
		AnimatedSprite matahari = new AnimatedSprite(600, 90, matahariRegion, this.getVertexBufferObjectManager());
		matahari.animate(300);
		matahari.setScale(2);
		mScene.attachChild(matahari);
		
		// The background clear colour is black. The parallax value grows by 5 per second, and each
		// entity shifts by that value times its factor. So the clouds (factor -4) move 20 units
		// per second, while the sky and land (factor 0) stay put. Each entity repeats across the
		// width.
		AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
		
	    final VertexBufferObjectManager vertexBufferObjectManager = this.getVertexBufferObjectManager();

	    autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, new Sprite(0, 0, langitRegion, vertexBufferObjectManager)));
	    autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-4.0f, new Sprite(0, 200, awanRegion, vertexBufferObjectManager)));
	    // Placed so that the land's bottom edge meets the bottom of the 600-unit camera.
	    autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, new Sprite(0, CAMERA_HEIGHT - landRegion.getHeight(), landRegion, vertexBufferObjectManager)));

	    this.mScene.setBackground(autoParallaxBackground);
		
	}
	
	@Override
	public void onPause() {
		// Guards against a call before onSetContentView has created the banner.
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		// Ads resume after the activity itself has resumed, the reverse of the order in onPause.
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
	}

	@Override
	public void onDestroy() {
		// The banner is destroyed before the activity is torn down.
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	/**
	 * The empty body swallows the back button, so the screen can only be left through the two menu
	 * buttons.
	 */
	@Override
	  public void onBackPressed() {
	  }

	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem,
			float pMenuItemLocalX, float pMenuItemLocalY) {
    	// Both handled items play the click sound, vibrate for vibrate_value ms, start the next
    	// activity and finish this one, so it does not stay on the back stack. Any other ID
    	// returns false, leaving the click unhandled.
    	boolean ret = true;
    	switch (pMenuItem.getID()) {
    		case ULANG:
    			drip.play();
				vibrator.vibrate(vibrate_value);
    			Intent level = new Intent(this, Level6.class);
				startActivity(level);
				finish();
    			break;

    		case MENU:				
				drip.play();
				vibrator.vibrate(vibrate_value);
				Intent menu = new Intent(this, MenuUtama.class);
				startActivity(menu);
				finish();
    			break;
    	
    		default:
    			ret = false;
    			break;
    	}
    	return ret;
    
	}

	/**
	   * Creates the menu with the retry and main menu buttons.
	   */
	  protected void createMenuScene() {
	    // Uses the main camera, so button positions share the 1024 by 600 space.
	    this.menuScene = new MenuScene(this.camera);

	    // Each button scales to 1.1 while selected and back to 1 otherwise.
	    final IMenuItem tutMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(ULANG, ulangRegion, this.getVertexBufferObjectManager()), 1.1f, 1);  
	    this.menuScene.addMenuItem(tutMenuItem);
	    
	    final IMenuItem lanjutMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(MENU, menuRegion, this.getVertexBufferObjectManager()), 1.1f, 1);  
	    this.menuScene.addMenuItem(lanjutMenuItem);

	    // buildAnimations lays the items out, so the setPosition calls must follow it or the
	    // layout would replace them. Disabling the background lets mScene show through behind the
	    // buttons.
	    this.menuScene.buildAnimations();
	    this.menuScene.setBackgroundEnabled(false);
	    this.menuScene.setOnMenuItemClickListener(this);
	    tutMenuItem.setPosition(830, -5);
	    lanjutMenuItem.setPosition(830, 80);
	  }
	 
	 /**
	  * Writes one string into the same default preferences that onCreateScene reads. commit()
	  * writes synchronously, and its boolean result is not checked.
	  */
	 private void saveString(String key, String value) {
			// Get the default shared preferences.
	        SharedPreferences sp = PreferenceManager
	                .getDefaultSharedPreferences(this);

	        // Create the SharedPreferences editor.
	        SharedPreferences.Editor edit = sp.edit();

	        // Store the preference.
	        edit.putString(key, value);

	        // Commit the changes.
	        edit.commit();
		}

}
