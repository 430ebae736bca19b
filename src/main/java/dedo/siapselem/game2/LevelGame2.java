/*
 * Shows the level-select screen for the second game as an AndEngine activity, with a banner ad
 * laid over the render view. Resources load first. Then onCreateScene lays out a parallax sky,
 * rain, bushes, six wooden signs with level numbers and saved scores, and padlocks for levels
 * whose lock flag in SharedPreferences is still true. A transparent MenuScene attached as the
 * child scene holds the six level buttons plus back and next buttons. onMenuItemClicked turns a
 * tap into vibration, a drip sound and, if the level is unlocked, a switch to that level's
 * activity. Lock flags, scores and the sound and vibration settings are read into fields once,
 * while the scene is built.
 */
package dedo.siapselem.game2;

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

import dedo.siapselem.cerita.Cerita10;
import dedo.siapselem.menu.MenuUtama;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.engine.LimitedFPSEngine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.AutoParallaxBackground;
import org.andengine.entity.scene.background.ParallaxBackground;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.entity.scene.menu.item.decorator.ScaleMenuItemDecorator;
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

/**
 * The activity is also the menu's click listener, so every tap on a menu item arrives in
 * onMenuItemClicked with that item's ID.
 */
public class LevelGame2  extends SimpleBaseGameActivity
implements MenuScene.IOnMenuItemClickListener{
	/**
	 * Vibration length in milliseconds used on every tap: 100 when the GETAR setting is on, 0 when
	 * it is off.
	 */
	private int vibrate_value;
	/**
	 * Obtained in onCreateEngineOptions and used by every branch of onMenuItemClicked that
	 * vibrates.
	 */
	private Vibrator v;
	private boolean cek_sound;
	private boolean cek_getar;
	
	
	private AdView adView;
	
	/**
	 * Menu item IDs. LANJUT and KEMBALI are the next and back buttons, and L1 to L6 are the level
	 * buttons. onMenuItemClicked switches on these values, so each must stay unique.
	 */
	protected static final int LANJUT = 9;
	protected static final int KEMBALI = 0;
	
	protected static final int L1 = 1;
	protected static final int L2 = 2;
	protected static final int L3 = 3;
	protected static final int L4 = 4;
	protected static final int L5 = 5;
	protected static final int L6 = 6;
	

	/**
	 * Fixed design resolution. FillResolutionPolicy stretches this 1024 by 600 area over the whole
	 * screen, and every coordinate in this class is in these units.
	 */
	private static int CAMERA_WIDTH =  1024;
    private static int CAMERA_HEIGHT = 600;
    
	private Camera camera;      
	private Scene mScene;
	private Font font;
	private Font font2;
	
	/**
	 * Saved scores shown on the signs, kept at "00" when no G2_S key exists yet.
	 */
	private String str1 = "00";
	private String str2 = "00";
	private String str3 = "00";
	private String str4 = "00";
	private String str5 = "00";
	private String str6 = "00";
	
	private HUD hud;
	
	/**
	 * Looping menu track; stays null if its asset fails to load.
	 */
	private Music bgMusic;
	
	/**
	 * Short sound played on every menu tap.
	 */
	private Sound drip;
	protected MenuScene menuScene;
	private TextureRegion semakRegion;
	private TextureRegion kembaliRegion;
	
	private BitmapTextureAtlas semakTexture;
	private TextureRegion landRegion;
	private TextureRegion langitRegion;
	private TextureRegion lanjutRegion;
	private BitmapTextureAtlas lanjutTexture;
	private BitmapTextureAtlas kembaliTexture;
	private BitmapTextureAtlas landTexture;
	private BitmapTextureAtlas langitTexture;
	
	private BitmapTextureAtlas awanTexture;
	private TextureRegion awanRegion;
	
	private BitmapTextureAtlas bulanTexture;
	private IMenuItem l1;
	private IMenuItem l2;
	private IMenuItem l3;
	private IMenuItem l4;
	private IMenuItem l5;
	private IMenuItem l6;
	private BitmapTextureAtlas goaTexture;

	private BuildableBitmapTextureAtlas siap2TextureAtlas;
	private TiledTextureRegion siap2Region;
	private BuildableBitmapTextureAtlas siapTextureAtlas;
	
	
	private Text s1;
	private Text s2;
	private Text s3;
	private Text s4;
	private Text s5;
	private Text s6;
	
	/**
	 * Lock flags for levels 1 to 6, read from keys G2_L1 to G2_L6. True, which is also the default
	 * when a key is missing, means the padlock is drawn and the level button does not open the
	 * level.
	 */
	private boolean g1;
	private boolean g2;
	private boolean g3;
	private boolean g4;
	private boolean g5;
	private boolean g6;
	
	private TextureRegion gembokRegion;
	private Sprite gembok;
	
	private BitmapTextureAtlas gembokTexture;
	
	private BitmapTextureAtlas kayuTexture;


	private TextureRegion kayuRegion;

	private Sprite hujan;
	private TextureRegion hujanRegion;
	private BitmapTextureAtlas hujanTexture;
	Sprite kayu1;
	Sprite kayu2;
	Sprite kayu3;
	Sprite kayu4;
	Sprite kayu5;
	Sprite kayu6;
	Sprite kayu7;
	Sprite kayu8;
	Sprite kayu9;
	
	/**
	 * Replaces AndEngine's default content view with a FrameLayout that stacks the banner ad over
	 * the render surface. The renderer is set on the surface before it joins the layout so the
	 * engine draws into it. The ad is added second so it sits on top, anchored bottom-centre.
	 */
	@Override
	protected void onSetContentView() {
		/**
		 * Method untuk menampilkan iklan admob pada Activity Android
		 * */
		mRenderSurfaceView = new RenderSurfaceView(this);
		mRenderSurfaceView.setRenderer(mEngine, this);
		
		// Copies AndEngine's own surface layout params into FrameLayout params so the render view
		// keeps its usual full-size layout inside the frame.
		FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) SimpleBaseGameActivity.createSurfaceViewLayoutParams());

	adView = new AdView(this);
	adView.setAdSize(AdSize.BANNER);
	adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
	
	
	// The emulator is registered as a test device, so runs there request test ads.
	AdRequest adrequest = new AdRequest.Builder()
	.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
	.build();
	adView.loadAd(adrequest);
	
	FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams
	(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);


	FrameLayout frameLayout = new FrameLayout(this);
	FrameLayout.LayoutParams frameLayoutLayoutParams =
	new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,
	FrameLayout.LayoutParams.FILL_PARENT);
	frameLayout.addView(mRenderSurfaceView, surfaceViewLayoutParams);
	frameLayout.addView(adView, adViewLayoutParams);
	this.setContentView(frameLayout, frameLayoutLayoutParams);
	
	}

	/**
	 * Caps the engine at 40 frames per second, about 25 ms per frame.
	 */
	@Override
	public Engine onCreateEngine(final EngineOptions pEngineOptions) {
		return new LimitedFPSEngine(pEngineOptions, 40);
	}
	/**
	 * AndEngine runs this before resources and the scene are created, so it also fetches the
	 * vibrator service used by taps. The first flag requests full screen, and LANDSCAPE_SENSOR
	 * keeps landscape but follows the device's flip. Both audio flags must be on for the sound and
	 * music managers used in onCreateResources.
	 */
	@Override
	public EngineOptions onCreateEngineOptions() {
		v = (Vibrator) this.getSystemService(VIBRATOR_SERVICE);
		camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_SENSOR, new FillResolutionPolicy(), camera);
		engineOptions.getAudioOptions().setNeedsSound(true);
		engineOptions.getAudioOptions().setNeedsMusic(true);
		return engineOptions;
	}
	
	@Override
	protected void onCreateResources() {
		// All following texture paths are relative to the gfx folder in assets. Each plain atlas
		// receives one image at the given offset and is loaded right away.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
	
		this.bulanTexture = new BitmapTextureAtlas(this.getTextureManager(), 151, 150);
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bulanTexture, this, "bulan.png", 1, 0);
		this.bulanTexture.load();
		
		this.gembokTexture = new BitmapTextureAtlas(this.getTextureManager(), 69, 69);
		gembokRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gembokTexture, this, "gembok.png", 0, 0);
		this.gembokTexture.load();
		
		this.kayuTexture = new BitmapTextureAtlas(this.getTextureManager(), 204, 200);
		kayuRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.kayuTexture, this, "kayu.png", 0, 0);
		this.kayuTexture.load();
		
		this.awanTexture = new BitmapTextureAtlas(this.getTextureManager(), 1025, 339);
		awanRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.awanTexture, this, "awan2.png", 1, 0);
		this.awanTexture.load();
		
		this.semakTexture = new BitmapTextureAtlas(this.getTextureManager(), 176,120);
		semakRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.semakTexture, this, "semak.png", 1, 0);
		this.semakTexture.load();
		

		
		this.lanjutTexture = new BitmapTextureAtlas(this.getTextureManager(), 208, 69);
		lanjutRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.lanjutTexture, this, "lanjut.png", 1, 0);
		this.lanjutTexture.load();
		
		this.kembaliTexture = new BitmapTextureAtlas(this.getTextureManager(), 208, 69);
		kembaliRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.kembaliTexture, this, "kembali.png", 1, 0);
		this.kembaliTexture.load();
		
		this.langitTexture = new BitmapTextureAtlas(this.getTextureManager(), 1025, 600);
		langitRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.langitTexture, this, "langit2.png", 1, 0);
		this.langitTexture.load();
		
		this.landTexture = new BitmapTextureAtlas(this.getTextureManager(), 1025, 537);
		landRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.landTexture, this, "land2.png", 1, 0);
		this.landTexture.load();
		
		this.goaTexture = new BitmapTextureAtlas(this.getTextureManager(), 596,489);
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.goaTexture, this, "goa.png", 1, 0);
		this.goaTexture.load() ;
		

		// Buildable atlases place their tiles with the black-pawn packer, and build() must run
		// before load(). If packing fails, the error is only logged and the atlas is not loaded.
		// The tiled region splits the image into 2 columns by 1 row, and siap2Region backs all six
		// level buttons.
		this.siap2TextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
	    this.siap2Region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.siap2TextureAtlas, this, "doglag.png", 2, 1);
	    try {
	          this.siap2TextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
	          this.siap2TextureAtlas.load();
	    } catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
	          Debug.e(e);
	    }
	    
	    this.siapTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
	  	BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.siapTextureAtlas, this, "siap.png", 2, 1);
	  	try {
	        this.siapTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
	        this.siapTextureAtlas.load();
	  	} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
	        Debug.e(e);
	  	}
	  	
	  	// Two white fonts come from the same file: font at size 40 for the scores and font2 at
	  	// size 60 for the level numbers on the signs.
	  	FontFactory.setAssetBasePath("font/");
		this.font = FontFactory.createFromAsset(this.getFontManager(), this.getTextureManager(), 200, 200, TextureOptions.BILINEAR, this.getAssets(), "font.ttf" ,  40, true, Color.WHITE);
		this.font.load();
		
		
		this.font2 = FontFactory.createFromAsset(this.getFontManager(), this.getTextureManager(), 200, 200, TextureOptions.BILINEAR, this.getAssets(), "font.ttf" ,  60, true, Color.WHITE);
		
	    this.font2.load();
	    

	    
	    // If the sound or music asset fails to load, the IOException is logged and the field stays
	    // null. Looping makes the menu track restart when it ends.
	    SoundFactory.setAssetBasePath("mfx/");
	    
	    try {
			this.drip = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "drip.wav");
			} catch (final IOException e) {
			Debug.e(e);
			}
	    
	    MusicFactory.setAssetBasePath("mfx/");     
		try {
	        this.bgMusic = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), this, "menu.mid");
	        this.bgMusic.setLooping(true);
	         } catch (final IOException e) {
	        Debug.e(e);
	        }
		
		this.hujanTexture = new BitmapTextureAtlas(this.getTextureManager(), 1025, 600);
		hujanRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.hujanTexture, this, "hujan.png", 1, 0);
		  this.hujanTexture.load();
	}

	/**
	 * Children draw in attach order: rain, bushes, signs, scores and padlocks are layered in that
	 * sequence over the parallax background. The child menu scene draws above them, and the
	 * camera's HUD draws above everything.
	 */
	@Override
	protected Scene onCreateScene() {
		this.mEngine.registerUpdateHandler(new FPSLogger());
		mScene = new Scene();
		tambahAwan();
	
		hujan = new Sprite(0, 0, hujanRegion,
		 getVertexBufferObjectManager());	
		// Half-transparent, so the background layers stay visible through the rain.
		hujan.setAlpha(.5f);
		
		// The loop moves the rain sprite down 50 units and back. Each leg lasts 0.001 s, far
		// shorter than one frame at the 40 fps cap.
		MoveModifier turun = new MoveModifier(1*.001f, 0, 0, 0, 50);
		MoveModifier atas = new MoveModifier(1*.001f, 0, 0, 50, 0);
	  	LoopEntityModifier xposmodifier = new LoopEntityModifier(new SequenceEntityModifier(turun, atas));
	  	hujan.registerEntityModifier(xposmodifier);
	  	
		mScene.attachChild(hujan);
		
		
		Sprite  semak = new Sprite(800, 450, semakRegion,
				 getVertexBufferObjectManager());
		 mScene.attachChild(semak);
		 
		 Sprite  semak2 = new Sprite(900, 450, semakRegion,
				 getVertexBufferObjectManager());
		 
		 mScene.attachChild(semak2);
		 
		 Sprite  semak3 = new Sprite(200, 450, semakRegion,
				 getVertexBufferObjectManager());
		 
		 mScene.attachChild(semak3);
		 
		 Sprite  semak4 = new Sprite(500, 400, semakRegion,
				 getVertexBufferObjectManager());
		 // Drawn at half size, unlike the other bushes.
		 semak4.setScale(0.5f);
		 mScene.attachChild(semak4);
		 
		 Sprite  semak5 = new Sprite(460, 400, semakRegion,
				 getVertexBufferObjectManager());
		 mScene.attachChild(semak5);
		 
		 // The lower row, levels 4 to 6 at y 170, is attached before the upper row at y 0, so
		 // upper signs draw over lower ones where they overlap. Columns sit at x 150, 407 and 670.
		 tambahKayu(kayu4, 150, 170, "4");
		 tambahKayu(kayu5, 407, 170, "5");
		 tambahKayu(kayu6, 670, 170, "6");
		 tambahKayu(kayu1, 150, 0, "1");
		 tambahKayu(kayu2, 407, 0, "2");
		 tambahKayu(kayu3, 670, 0, "3");
		
		
		// Scores for levels 1 to 6 are read as strings from keys G2_S1 to G2_S6 and shown
		// unchanged.
		SharedPreferences skr1 = PreferenceManager.getDefaultSharedPreferences(getBaseContext()); 
    	str1 = skr1.getString("G2_S1","00");
    	
    	SharedPreferences skr2 = PreferenceManager.getDefaultSharedPreferences(getBaseContext()); 
    	str2 = skr2.getString("G2_S2","00");
    	
    	SharedPreferences skr3 = PreferenceManager.getDefaultSharedPreferences(getBaseContext()); 
    	str3 = skr3.getString("G2_S3","00");
    	
    	SharedPreferences skr4 = PreferenceManager.getDefaultSharedPreferences(getBaseContext()); 
    	str4 = skr4.getString("G2_S4","00");
    	
    	SharedPreferences skr5 = PreferenceManager.getDefaultSharedPreferences(getBaseContext()); 
    	str5 = skr5.getString("G2_S5","00");
    	
    	SharedPreferences skr6 = PreferenceManager.getDefaultSharedPreferences(getBaseContext()); 
    	str6 = skr6.getString("G2_S6","00");
       
    	// Each score text sits 80 units right and 140 down from its sign's corner. For example,
    	// level 1's score is at (230, 140) for the sign at (150, 0), and level 5's is at (487,
    	// 310) for the sign at (407, 170).
    	tambahText(s1, str1, 230, 140);
        tambahText(s2, str2, 487, 140);
        tambahText(s3, str3, 750, 140);
        
        tambahText(s4, str4, 230, 310);
        tambahText(s5, str5, 487, 310);
        tambahText(s6, str6, 750, 310);
         
    	// The menu is built after the scenery and set as the child scene, so its buttons draw over
    	// the signs and receive the touches.
    	this.createMenuScene();
    	mScene.setChildScene(menuScene);
    	
    	// SOUND defaults to true. When it is off, the volumes drop to zero instead of play() being
    	// skipped. The music therefore still runs silently, and the isPlaying checks in
    	// onPauseGame and onResumeGame behave the same either way.
    	cek_sound = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getBoolean("SOUND", true);	
    	if(cek_sound){drip.setVolume(1f);
    	bgMusic.setVolume(1f);
    	}else{drip.setVolume(0f);
    	bgMusic.setVolume(0f);
    	}bgMusic.play();
    	
    	// GETAR defaults to true. When it is off, 0 is passed to vibrate on each tap.
    	cek_getar = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getBoolean("GETAR", true);
        if(cek_getar){vibrate_value=100;
        	} else{vibrate_value=0;} 
        
    	//**========================================
    	//MENAMPILKAN GEMBOK
    	g1 = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getBoolean("G2_L1", true);
    	g2 = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getBoolean("G2_L2", true);
    	g3 = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getBoolean("G2_L3", true);
    	g4 = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getBoolean("G2_L4", true);
    	g5 = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getBoolean("G2_L5", true);
    	g6 = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getBoolean("G2_L6", true);


       	// Each padlock sits 140 units right and 130 down from its sign, e.g. (290, 130) for the
       	// sign at (150, 0). It is attached only when its flag is true, so unlocked levels show no
       	// padlock.
       	tambahGembok(gembok, g1, 290, 130);
        tambahGembok(gembok, g2, 550, 130);
        tambahGembok(gembok, g3, 810, 130);
        
        tambahGembok(gembok, g4, 290, 300);
        tambahGembok(gembok, g5, 550, 300);
        tambahGembok(gembok, g6, 810, 300);
        //**========================================
        
        
        hud = new HUD();
        // A tilted padlock on the HUD sits beside the next button at (800, 520) while G2_L4 is
        // true. The LANJUT branch reads the same key with the same default. The HUD is fixed to
        // the camera rather than the scene.
        if (g4) {
        	 gembok = new Sprite(760, 520, gembokRegion,
					 getVertexBufferObjectManager());
        	 gembok.setRotation(10);
        	 hud.attachChild(gembok);
        }
       camera.setHUD(hud);   
    	
    	return mScene;
	}

      /**
       * Attaches a new sign sprite at (x, y) and the label z in font2 at 70% opacity, 20 units
       * right and 140 down. For example, "1" lands at (170, 140) on the sign at (150, 0).
       */
      private void tambahKayu(Sprite kayu, int x, int y, String z) {
    	 Sprite   kayu1 = new Sprite(x, y, kayuRegion, getVertexBufferObjectManager());
    	mScene.attachChild(kayu1);
    	
    	Text angka = new Text(x+20, y+140, font2, z, getVertexBufferObjectManager());
    angka.setAlpha(.7f);
    mScene.attachChild(angka);
	}

	/**
	 * Creates a left-aligned score text in the size-40 font at (y2, z) and attaches it to the
	 * scene.
	 */
	private void tambahText(Text s1, String a, int y2, int z) {
		s1 = new Text(y2, z, font, a, 
			    new TextOptions(HorizontalAlign.LEFT), getVertexBufferObjectManager());

		 mScene.attachChild(s1); 
	 	
	}
	/**
	 * Builds a padlock sprite at (x, y) and adds it to the scene only when cek is true.
	 */
	private void tambahGembok(Sprite gembok, boolean cek, float x, float y) {
		gembok = new Sprite(x, y, gembokRegion,
				 getVertexBufferObjectManager());
		if (cek) {
			mScene.attachChild(gembok);
		}
	}

	/**
	 * Builds the three-layer background. AutoParallaxBackground advances its parallax value by 5
	 * each second, and each layer shifts by that value times its factor. The sky and land (factor
	 * 0) therefore stay still while the clouds (factor -1) drift steadily. The first three
	 * arguments give a black colour behind the layers. The land is placed at CAMERA_HEIGHT minus
	 * its own height so its bottom edge meets the bottom of the 600-unit view.
	 */
	private void tambahAwan(){
		final AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
		final VertexBufferObjectManager vertexBufferObjectManager = this.getVertexBufferObjectManager();
        autoParallaxBackground.attachParallaxEntity(
        new ParallaxBackground.ParallaxEntity(0.0f, new Sprite(0, 0, langitRegion, vertexBufferObjectManager)));
        autoParallaxBackground.attachParallaxEntity(
        new ParallaxBackground.ParallaxEntity(-1.0f, new Sprite(0, 200, awanRegion, vertexBufferObjectManager)));
        autoParallaxBackground.attachParallaxEntity(
        new ParallaxBackground.ParallaxEntity(0.0f, new Sprite(0, CAMERA_HEIGHT - this.landRegion.getHeight(), landRegion, vertexBufferObjectManager)));
        mScene.setBackground(autoParallaxBackground);
	}

	
	 /**
	  * Each level branch first gives feedback, a vibration of vibrate_value ms and the drip sound,
	  * then opens the level only when its lock flag is false. A locked level just returns true.
	  * Every branch that opens a screen calls startActivity and then finish, so this activity
	  * leaves the back stack. Returning true marks the tap as handled; unknown IDs return false.
	  */
	 @Override
	    public boolean onMenuItemClicked(final MenuScene pMenuScene, final IMenuItem pMenuItem, final float pMenuItemLocalX, final float pMenuItemLocalY) {
	            switch(pMenuItem .getID()) {
	                    case L1:
	                    v.vibrate(vibrate_value);
		         		drip.play();
		         		
	         		// Only level 1 checks BANTUAN2, read at tap time with a default of true. While
	         		// it is true, the tap opens BantuanGame2 instead of Level1.
	         		boolean bantuan2 = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getBoolean("BANTUAN2", true);	
	         		if (g1!=true) {
	         			if (bantuan2 == true) {
	         		
		         		Intent lv1 = new Intent(LevelGame2.this, BantuanGame2.class);
						startActivity(lv1);
						finish();	
	         			} else  {
	         				Intent lv2 = new Intent(LevelGame2.this, Level1.class);
	    					startActivity(lv2);
	    					finish();	
	         			}
	         		}
	         		
	                        return true;
	                    case L2:
	                  		v.vibrate(vibrate_value);
	    	         		drip.play();
	    	         		
	    	         		if (g2!=true) {
	    		         		Intent lv2 = new Intent(LevelGame2.this, Level2.class);
	    						startActivity(lv2);
	    						finish();	
	    	         		}
	                        return true;
	                    case L3:
	                  		v.vibrate(vibrate_value);
	    	         		drip.play();
	    	         		
	    	         		if (g3!=true) {
	    		        		Intent lv3 = new Intent(LevelGame2.this, Level3.class);
	    						startActivity(lv3);
	    						finish();	
	    	         		}
	                        return true;
	                    case L4:
	                  		v.vibrate(vibrate_value);
	    	         		drip.play();
	    	         		
	    	         		if (g4!=true) {
	    		        		Intent lv4 = new Intent(LevelGame2.this, Level4.class);
	    						startActivity(lv4);
	    						finish();	
	    	         		}
	                        return true;
	                    case L5:
	                  		v.vibrate(vibrate_value);
	    	         		drip.play();
	    	         		
	    	         		if (g5!=true) {
	    		        		Intent lv5 = new Intent(LevelGame2.this, Level5.class);
	    						startActivity(lv5);
	    						finish();	
	    	         		}
	                        return true;
	                    case L6:
	                  		v.vibrate(vibrate_value);
	    	         		drip.play();
	    	         		
	    	         		if (g6!=true) {
	    		        		Intent lv6 = new Intent(LevelGame2.this, Level6.class);
	    						startActivity(lv6);
	    						finish();	
	    	         		}
	                        return true;
	                    case LANJUT:
		             		// GAME_KE is saved as "3" before the lock check, so it is written even
		             		// when level 4 is locked and no screen opens.
		             		saveString("GAME_KE", "3");
	                  		
	                		v.vibrate(vibrate_value);
	       	         		drip.play();
	       	         		// Like the padlock reads, this read of G2_L4 defaults to true, so the
	       	         		// story screen stays closed while level 4 shows as locked.
	       	         		boolean game3 = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getBoolean("G2_L4", true);	
	       	         		if (game3!=true) {
	       		        		Intent lanjut = new Intent(LevelGame2.this, Cerita10.class);
	       						startActivity(lanjut);
	       						finish();	
	       	         		}
	                        return true; 
	                    case KEMBALI:
		             		// Saves GAME_KE as "1" and returns to MenuUtama without any lock
		             		// check.
		             		saveString("GAME_KE", "1");
	                  		v.vibrate(vibrate_value);
	    					drip.play();
	    					
	    		         	Intent cerita = new Intent(this, MenuUtama.class);
	    		         	startActivity(cerita);
	    					finish();
	        				
	                     return true;
	                    	
	                    default:
	                        return false;
	            }
	    }
	/**
	 * Adds two navigation buttons and six level buttons. Each button grows to 1.1 times its size
	 * while selected and returns to 1 otherwise. The menu's own background is disabled so the
	 * level scene stays visible behind the buttons.
	 */
	protected void createMenuScene() {
	        this.menuScene = new MenuScene(this.camera);
	        
            final IMenuItem ceritaMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(KEMBALI, this.kembaliRegion, this.getVertexBufferObjectManager()), 1.1f, 1);
	        this.menuScene.addMenuItem(ceritaMenuItem);
	        
	        final IMenuItem mainMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(LANJUT, this.lanjutRegion, this.getVertexBufferObjectManager()), 1.1f, 1);
	        this.menuScene.addMenuItem(mainMenuItem);

	        this.l1 = new ScaleMenuItemDecorator(new SpriteMenuItem(L1, this.siap2Region, this.getVertexBufferObjectManager()), 1.1f, 1);
	        this.menuScene.addMenuItem(l1);

	        this.l2 = new ScaleMenuItemDecorator(new SpriteMenuItem(L2, this.siap2Region, this.getVertexBufferObjectManager()), 1.1f, 1);
	        this.menuScene.addMenuItem(l2);

	        this.l3 = new ScaleMenuItemDecorator(new SpriteMenuItem(L3, this.siap2Region, this.getVertexBufferObjectManager()), 1.1f, 1);
	        this.menuScene.addMenuItem(l3);

	        this.l4 = new ScaleMenuItemDecorator(new SpriteMenuItem(L4, this.siap2Region, this.getVertexBufferObjectManager()), 1.1f, 1);
	        this.menuScene.addMenuItem(l4);

	        this.l5 = new ScaleMenuItemDecorator(new SpriteMenuItem(L5, this.siap2Region, this.getVertexBufferObjectManager()), 1.1f, 1);
	        this.menuScene.addMenuItem(l5);

	        this.l6 = new ScaleMenuItemDecorator(new SpriteMenuItem(L6, this.siap2Region, this.getVertexBufferObjectManager()), 1.1f, 1);
	        this.menuScene.addMenuItem(l6);
	      

	        // buildAnimations runs before the setPosition calls below, so the fixed coordinates
	        // set afterwards replace the layout it applies.
	        this.menuScene.buildAnimations();
	        this.menuScene.setBackgroundEnabled(false);
	        this.menuScene.setOnMenuItemClickListener(this);
	       
        	// Each navigation button drifts 10 units right over 2 s and back over 2 s, forever.
        	// The next button moves between x 800 and 810, the back button between 15 and 25.
        	// setPosition must come first because the modifiers read getX and getY when they are
        	// created.
        	mainMenuItem.setPosition(800, 520);	
    		MoveModifier kanan = new MoveModifier(2,
    				mainMenuItem.getX(), mainMenuItem.getX()+10, mainMenuItem.getY(), mainMenuItem.getY() );
    	  	MoveModifier kiri = new MoveModifier(2,
    	  			mainMenuItem.getX()+10, mainMenuItem.getX(), mainMenuItem.getY(), mainMenuItem.getY() );
    	  	LoopEntityModifier moveposmodifier = new LoopEntityModifier(new SequenceEntityModifier(kanan, kiri));
    	  	mainMenuItem.registerEntityModifier(moveposmodifier);	
    		
    		ceritaMenuItem.setPosition(15, 520);	
    		MoveModifier kanan1 = new MoveModifier(2,
   				ceritaMenuItem.getX(), ceritaMenuItem.getX()+10, ceritaMenuItem.getY(), ceritaMenuItem.getY() );
    	  	MoveModifier kiri1 = new MoveModifier(2,
    	  			ceritaMenuItem.getX()+10, ceritaMenuItem.getX(),ceritaMenuItem.getY(), ceritaMenuItem.getY() );
    	  	LoopEntityModifier move1posmodifier = new LoopEntityModifier(new SequenceEntityModifier(kanan1, kiri1));
    	  	ceritaMenuItem.registerEntityModifier(move1posmodifier);

    	  
    	  	 // Level buttons sit 40 units below the top of their signs, e.g. (195, 40) over the
    	  	 // sign at (150, 0) and (195, 210) over the sign at (150, 170).
    	  	 l1.setPosition(195, 40);
    	  	 l2.setPosition(456, 40);
    	  	 l3.setPosition(719, 40);
    	  	 l4.setPosition(195, 210);
    	  	 l5.setPosition(456, 210);
    	  	 l6.setPosition(719, 210);
    	  	 
    	  }
	/**
	 * Pauses the looping track when the engine pauses; the null check covers a music asset that
	 * failed to load.
	 */
	@Override
	public synchronized void onPauseGame() {
		super.onPauseGame();
		if (this.bgMusic != null && this.bgMusic.isPlaying()) {
			this.bgMusic.pause();
		}
	}

	/**
	 * Resumes the track when the engine resumes, but only if it is not already playing.
	 */
	@Override
	public synchronized void onResumeGame() {
		super.onResumeGame();
		if (this.bgMusic != null && !this.bgMusic.isPlaying()) {
			this.bgMusic.resume();
		}
	}

	/**
	 * The ad view is paused before the activity pauses, resumed after it resumes, and destroyed
	 * before super.onDestroy runs.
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
	 * The back key returns to MenuUtama and finishes this screen. Unlike the on-screen back
	 * button, it leaves GAME_KE unchanged.
	 */
	@Override
	public void onBackPressed() {
	    Intent lv1 = new Intent(LevelGame2.this, MenuUtama.class);
		startActivity(lv1);
		finish();
	}
	
	// ===========================================================
	// Method Untuk Menyimpan Nilai String Pada SharedPreferences
	// ===========================================================
	private void saveString(String key, String value) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor edit = sp.edit();
		// commit writes synchronously, so the value is stored before the caller goes on to start
		// the next activity.
		edit.putString(key, value).commit();
}
}
