/*
 * Shows the end-of-round screen for game 2, using a final score, a failed flag and a level that
 * other code stores in static fields through getSkor, Gagal and Level before this activity starts.
 * onCreateScene builds a decorated scene with a scrolling sky, bushes, animated characters and a
 * shaking rain layer, attaches a menu child scene, and compares the score with the best score
 * stored for that level in default shared preferences. hitungSkor then counts the score up on
 * screen and, at 30 or more, reveals one to three stars on timers. Button clicks in
 * onMenuItemClicked start another activity and finish this one, and volumes and vibration length
 * come from the SOUND and GETAR preferences.
 */
package dedo.siapselem.game2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import dedo.siapselem.cerita.Cerita10;
import dedo.siapselem.cerita.Cerita6;

import java.io.IOException;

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
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.AutoParallaxBackground;
import org.andengine.entity.scene.background.ParallaxBackground.ParallaxEntity;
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
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.debug.Debug;

/**
 * Runs as an AndEngine activity and is its own menu click listener, so createMenuScene passes this
 * to the menu scene.
 */
public class GameOver extends SimpleBaseGameActivity implements IOnMenuItemClickListener{

	private static int CAMERA_WIDTH = 1024;
	private static int CAMERA_HEIGHT = 600;
	private Camera camera;
	/**
	 * Static so it can be set through getSkor before the activity exists; it keeps its value for
	 * later instances in the same process until set again.
	 */
	private static int skor_akhir;
	/**
	 * When true, onCreateScene shows the failure banner and createMenuScene leaves out the NEXT
	 * button.
	 */
	private static boolean gagal;
	/**
	 * Expected to be 1 to 6; that range picks the preference key, the retry target and the next
	 * target, and any other value matches none of those branches.
	 */
	private static int level;
	/**
	 * Set by onCreateScene only when the final score beats the stored best; the star timers read
	 * it to add the top-score badge and sound.
	 */
	private boolean newTopScore = false;
	/**
	 * Counter the repeating timer in hitungSkor raises by one per tick until it equals skor_akhir.
	 */
	private int skor_temp = 0;
	private ITextureRegion nextRegion;
	private TextureRegion semakRegion;
	private BitmapTextureAtlas semakTexture;
	private BitmapTextureAtlas topTexture;
	private BitmapTextureAtlas bulanTexture;
	private BitmapTextureAtlas bintangTexture;
	private TextureRegion selamatRegion;
	private BitmapTextureAtlas selamatTexture;
	private TextureRegion gagalRegion;
	private BitmapTextureAtlas gagalTexture;
	private TextureRegion topRegion;
	private TextureRegion ulangRegion;
	private BitmapTextureAtlas ulangTexture;
	private TextureRegion menuRegion;
	private BitmapTextureAtlas menuTexture;
	private TextureRegion bintangRegion;
	private BitmapTextureAtlas nextTexture;
	private TextureRegion awanRegion;
	private BitmapTextureAtlas awanTexture;
	private TextureRegion langitRegion;
	private BitmapTextureAtlas langitTexture;
	private TextureRegion landRegion;
	private BitmapTextureAtlas landTexture;
	private BitmapTextureAtlas goaTexture;
	private BuildableBitmapTextureAtlas siapTextureAtlas;
	private TiledTextureRegion siapRegion;
	private BuildableBitmapTextureAtlas siap2TextureAtlas;
	private TiledTextureRegion siap2Region;
	private Scene mScene;	
	private Sound drip;
	private Sound gagalSound;
	private Sound berhasilSound;
	private Sound starSound;
	private Sound topSound;
	private Font font;
	private BuildableBitmapTextureAtlas siapselemTextureAtlas;
	private TiledTextureRegion siapselemRegion;
	private TiledTextureRegion doglagRegion;
	private BuildableBitmapTextureAtlas doglagTextureAtlas;
	private TextureRegion hujanRegion;
	private BitmapTextureAtlas hujanTexture;
	private BitmapTextureAtlas ayo1Texture;
	private TextureRegion ayo1Region;
	private AdView adView;
	private boolean cek_sound, cek_getar;
	private Vibrator v;
	private Text skor;
	/**
	 * Holds the stored best-score string read for the current level; it stays null when the level
	 * is outside 1 to 6.
	 */
	private String top_skor;
	private ScaleMenuItemDecorator nextMenuItem;
	/**
	 * Milliseconds passed to the vibrator on each button click: 100 when GETAR is on, 0 when it is
	 * off.
	 */
	private int vibrate_value;

	
	// ---------------------- Menu Section -------------------------------
	protected static final int ULANG = 1;
	/**
	 * Menu item IDs: createMenuScene builds each SpriteMenuItem with one of these values and
	 * onMenuItemClicked switches on them.
	 */
	protected static final int MENU = 2;
	protected static final int NEXT = 3;
	protected MenuScene menuScene;
	
	/**
	 * Replaces the default content view with a FrameLayout that stacks the game surface and a
	 * banner ad; the surface is added first, so the banner draws over its bottom centre.
	 */
	@Override
	protected void onSetContentView() {
		// ------ Iklan ---------------
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		mRenderSurfaceView.setRenderer(mEngine, this);

		// The engine's own surface layout params are copied into FrameLayout params so the surface
		// can sit inside the FrameLayout.
		final android.widget.FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams((MarginLayoutParams) SimpleBaseGameActivity.createSurfaceViewLayoutParams());

		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

		// Marks the emulator as a test device, so ad requests made from an emulator are treated as
		// test requests.
		AdRequest adrequest = new AdRequest.Builder()
			.addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
		adView.loadAd(adrequest);
		FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT,Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

		FrameLayout frameLayout = new FrameLayout(this);
		FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);

		frameLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);
		frameLayout.addView(adView, adViewLayoutParams);

		this.setContentView(frameLayout, frameLayoutLayoutParams);
	}



	@Override
	public Engine onCreateEngine(EngineOptions pEngineOptions) {
		// Caps rendering and updates at 40 frames per second; per-update effects such as the score
		// counter therefore advance at most 40 times a second.
		return new LimitedFPSEngine(pEngineOptions, 40);
	}
	@Override
	public EngineOptions onCreateEngineOptions() {
		// The vibrator is fetched here, before any scene exists, so onMenuItemClicked can use it
		// later.
		v = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
		camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// The camera shows a fixed 1024 by 600 world; FillResolutionPolicy stretches it over the
		// whole screen without keeping the aspect ratio, and the sensor lets either landscape
		// direction be used.
		final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_SENSOR, new FillResolutionPolicy(), camera);
		engineOptions.getAudioOptions().setNeedsSound(true);
		engineOptions.getAudioOptions().setNeedsMusic(true);
		return engineOptions;
	}
	@Override
	protected void onCreateResources() {
		// Every image below is loaded from assets under gfx/.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		//----------- Background resource --------------------------
		this.selamatTexture = new BitmapTextureAtlas(getTextureManager(), 773, 78);
		// Each single-image atlas places its image at x 1, y 0, so the atlas must be at least one
		// pixel wider than the image, and load() must follow so the texture reaches the GPU before
		// any sprite uses the region.
		this.selamatRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.selamatTexture, this, "selamat.png", 1, 0);
		this.selamatTexture.load();

		this.topTexture = new BitmapTextureAtlas(getTextureManager(), 201, 134);
		this.topRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.topTexture, this, "top_skor.png", 1, 0);
		this.topTexture.load();
		
		this.bulanTexture = new BitmapTextureAtlas(getTextureManager(), 151, 150);
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bulanTexture, this, "bulan.png", 1, 0);
		this.bulanTexture.load();
		
		this.bintangTexture = new BitmapTextureAtlas(getTextureManager(), 84, 78);
		this.bintangRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bintangTexture, this, "bintang.png", 1, 0);
		this.bintangTexture.load();
		
		this.gagalTexture = new BitmapTextureAtlas(getTextureManager(), 830, 87);
		this.gagalRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gagalTexture, this, "gagal.png", 1, 0);
		this.gagalTexture.load();
		
		this.nextTexture = new BitmapTextureAtlas(getTextureManager(), 205, 97);
		this.nextRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.nextTexture, this, "next.png", 1, 0);
		this.nextTexture.load();
		
		this.ulangTexture = new BitmapTextureAtlas(getTextureManager(), 205, 97);
		this.ulangRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.ulangTexture, this, "ulang.png", 1, 0);
		this.ulangTexture.load();
		
		this.menuTexture = new BitmapTextureAtlas(getTextureManager(), 205, 97);
		this.menuRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.menuTexture, this, "menu.png", 1, 0);
		this.menuTexture.load();
		
		this.awanTexture = new BitmapTextureAtlas(getTextureManager(), 1025,339);
		this.awanRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.awanTexture, this, "awan.png", 1, 0);
		this.awanTexture.load();
		
		this.semakTexture = new BitmapTextureAtlas(getTextureManager(), 176, 120);
		this.semakRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.semakTexture, this, "semak.png", 1, 0);
		this.semakTexture.load();
		
		this.langitTexture = new BitmapTextureAtlas(getTextureManager(), 1025, 600);
		this.langitRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.langitTexture, this, "langit2.png", 1, 0);
		this.langitTexture.load();
		
		this.landTexture = new BitmapTextureAtlas(getTextureManager(), 1025, 537);
		this.landRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.landTexture, this, "land2.png", 1, 0);
		this.landTexture.load();
		
		this.goaTexture = new BitmapTextureAtlas(getTextureManager(), 596,489);
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.goaTexture, this, "goa.png", 1, 0);
		this.goaTexture.load();

		// Buildable atlases hold sprite sheets; createTiledFromAsset with 2 columns and 1 row cuts
		// the sheet into two frames that AnimatedSprite later cycles through.
		this.siapTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(),375,300, TextureOptions.NEAREST);
		this.siapRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.siapTextureAtlas, this, "siap.png", 2, 1);

		try {
			// The builder arguments give 0 border spacing, 0 spacing between sources and 1 pixel
			// of padding; build() must run before load(), and if packing fails the error is only
			// logged and this atlas is never loaded.
			this.siapTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.siapTextureAtlas.load();
		} catch (TextureAtlasBuilderException e) {
			Debug.e(e);
		}
		
		this.siap2TextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(),375,300, TextureOptions.NEAREST);
		this.siap2Region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.siap2TextureAtlas, this, "siap2.png", 2, 1);

		try {
			this.siap2TextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.siap2TextureAtlas.load();
		} catch (TextureAtlasBuilderException e) {
			Debug.e(e);
		}
		
		//----------- Sound resource --------------------------
		SoundFactory.setAssetBasePath("mfx/");
		// Each sound is loaded in its own try block from assets under mfx/, so a file that fails
		// to load only logs an error and the remaining sounds still load.
		try {
			this.drip = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "drip.wav");
		} catch (final IOException e) {
			Debug.e(e);
		}
		try {
			this.gagalSound = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "gagal.ogg");
		} catch (final IOException e) {
			Debug.e(e);
		}
		try {
			this.berhasilSound = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "berhasil.wav");
		} catch (final IOException e) {
			Debug.e(e);
		}
		try {
			this.starSound = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "star.mp3");
		} catch (final IOException e) {
			Debug.e(e);
		}
		try {
			this.topSound = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "top_skor.wav");
		} catch (final IOException e) {
			Debug.e(e);
		}
		
        // ----------- Font Resource ------------------------
  		FontFactory.setAssetBasePath("font/");
  		// A 500 by 500 font texture holds glyphs of the font at size 80, antialiased and white;
  		// load() is needed before any Text can draw with it.
  		this.font = FontFactory.createFromAsset(this.getFontManager(),this.getTextureManager(), 500, 500, TextureOptions.BILINEAR,this.getAssets(), "font.ttf", 80, true, Color.WHITE);
  		this.font.load();

  		
  		// ----------------siapselem 2 --------------------------------------------------
 		this.siapselemTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(),375,300, TextureOptions.NEAREST);
		this.siapselemRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.siapselemTextureAtlas, this, "siapselem2.png", 2, 1);
 
		try {
			this.siapselemTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.siapselemTextureAtlas.load();
		} catch (TextureAtlasBuilderException e) {
			Debug.e(e);
		}
		
		// ---------------- Ayo ----------------------------------------------------
		this.ayo1Texture = new BitmapTextureAtlas(getTextureManager(), 638,462);
		this.ayo1Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.ayo1Texture, this, "ayo4.png", 1,0);
		this.ayo1Texture.load();
		
		
		// ----------------Doglag 2 --------------------------------------------------
		this.doglagTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(),375,300, TextureOptions.NEAREST);
		this.doglagRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.doglagTextureAtlas, this, "doglag.png", 2, 1);
 
		try {
			this.doglagTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.doglagTextureAtlas.load();
		} catch (TextureAtlasBuilderException e) {
			Debug.e(e);
		}
		
		// --------------- Hujan Resource -------------------------------------------
		this.hujanTexture = new BitmapTextureAtlas(getTextureManager(), 1025,600);
		this.hujanRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.hujanTexture, this, "hujan.png", 1,0);
		this.hujanTexture.load();
		
		
	}
	@Override
	protected Scene onCreateScene() { // Saat pertama/memulai
		// Logs the frame rate to the debug log while the scene runs.
		this.mEngine.registerUpdateHandler(new FPSLogger());
		this.mScene = new Scene();	

		// Order sets the layering: bushes, then characters, then the rain sprite are attached in
		// turn, so each later one draws over the earlier ones, all in front of the background.
		tambahAwan();
		tambahSemak();
		tambahAyam();
		final Sprite hujan = new Sprite(0,0,hujanRegion,this.getVertexBufferObjectManager());
		final MoveModifier bawah = new MoveModifier(0.001f, 0,0,0, 50);
		final MoveModifier atas = new MoveModifier(0.001f, 0, 0, 50, 0);
		// Two 0.001-second moves played back to back and looped make the rain layer shift by 50
		// pixels and back on every frame, so it appears to shake instead of moving smoothly.
		LoopEntityModifier xposmodifier = new LoopEntityModifier(new SequenceEntityModifier(bawah, atas));
		hujan.registerEntityModifier(xposmodifier);
		this.mScene.attachChild(hujan);
		
		// The menu is a child scene drawn over mScene; it must be built after the static fail flag
		// is set, because that flag decides whether NEXT is added.
		createMenuScene();
	    mScene.setChildScene(this.menuScene);
	    
	    // Simpan Top Skor
	    if(this.level == 1)
	    {
	    	// The default "00" parses to 0, so any positive score beats it. For example, with "35"
	    	// stored and a final score of 42, newTopScore becomes true and "42" is saved; a score
	    	// equal to the stored one is not a new best.
	    	this.top_skor = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("G2_S1", "00");
	    	int topSkor = Integer.parseInt(this.top_skor);
	    	if(this.skor_akhir > topSkor)
	    	{
	    		this.newTopScore = true;
	    		this.saveString("G2_S1", this.skor_akhir+"");
	    	}
	    }
	    else if(this.level == 2)
	    {
	    	this.top_skor = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("G2_S2", "00");
	    	int topSkor = Integer.parseInt(this.top_skor);
	    	if(this.skor_akhir > topSkor)
	    	{
	    		this.newTopScore = true;
	    		this.saveString("G2_S2", this.skor_akhir+"");
	    	}
	    }
	    else if(this.level == 3)
	    {
	    	this.top_skor = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("G2_S3", "00");
	    	int topSkor = Integer.parseInt(this.top_skor);
	    	if(this.skor_akhir > topSkor)
	    	{
	    		this.newTopScore = true;
	    		this.saveString("G2_S3", this.skor_akhir+"");
	    	}
	    }
	    else if(this.level == 4)
	    {
	    	this.top_skor = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("G2_S4", "00");
	    	int topSkor = Integer.parseInt(this.top_skor);
	    	if(this.skor_akhir > topSkor)
	    	{
	    		this.newTopScore = true;
	    		this.saveString("G2_S4", this.skor_akhir+"");
	    	}
	    }
	    else if(this.level == 5)
	    {
	    	this.top_skor = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("G2_S5", "00");
	    	int topSkor = Integer.parseInt(this.top_skor);
	    	if(this.skor_akhir > topSkor)
	    	{
	    		this.newTopScore = true;
	    		this.saveString("G2_S5", this.skor_akhir+"");
	    	}
	    }
	    else if(this.level == 6)
	    {
	    	this.top_skor = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("G2_S6", "00");
	    	int topSkor = Integer.parseInt(this.top_skor);
	    	if(this.skor_akhir > topSkor)
	    	{
	    		this.newTopScore = true;
	    		this.saveString("G2_S6", this.skor_akhir+"");
	    	}
	    }
		// ----------------------- Menampilkan perolehan Bintang --------------------------------------------------
		this.skor = new Text(50,150, this.font, "00000", new TextOptions(HorizontalAlign.LEFT),this.getVertexBufferObjectManager());
		mScene.attachChild(skor);
		hitungSkor();
		// The banner is attached at once, but its sound is played by a one-second timer; that
		// delay also lets the volume settings below take effect before it plays.
		if(this.gagal)
        {
			final Sprite ggl = new Sprite(10,20,this.gagalRegion,this.getVertexBufferObjectManager());
			mScene.attachChild(ggl);
			mScene.registerUpdateHandler(new TimerHandler(1f,
					new ITimerCallback() {

						@Override
						public void onTimePassed(TimerHandler pTimerHandler) {
							gagalSound.play();
						}
					}));
        }
		else
		{
			final Sprite slmt = new Sprite(10,20,this.selamatRegion,this.getVertexBufferObjectManager());
			mScene.attachChild(slmt);
			mScene.registerUpdateHandler(new TimerHandler(1f,
					new ITimerCallback() {

						@Override
						public void onTimePassed(TimerHandler pTimerHandler) {
							berhasilSound.play();
						}
					}));
		}
        // Every sound volume is set after the timers are registered; this holds because no timer
        // fires until a later engine update, after this method has returned.
        cek_sound = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getBoolean("SOUND", true);
        if(cek_sound)
        {
        	drip.setVolume(1);
			berhasilSound.setVolume(1);
			gagalSound.setVolume(1);
			starSound.setVolume(1);
			topSound.setVolume(1);
        }
        else
        {
        	drip.setVolume(0);
			berhasilSound.setVolume(0);
			gagalSound.setVolume(0);
			starSound.setVolume(0);
			topSound.setVolume(0);
        }
        cek_getar = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getBoolean("GETAR", true);
        // A zero-length vibration is how the GETAR setting turns vibration off without another
        // check in onMenuItemClicked.
        if(cek_getar) this.vibrate_value = 100;
        else this.vibrate_value = 0;
        
		return mScene;
	}

	/**
	 * Builds the star and badge sprites up front; their scale and spin modifiers only advance once
	 * a timer attaches them to the scene, so each starts its half-second animation when it
	 * appears.
	 */
	private void hitungSkor() {
		final Sprite star1 = new Sprite(200, 150, this.bintangRegion,this.getVertexBufferObjectManager());
		star1.registerEntityModifier(new ScaleModifier(0.5f, 0f, 1f));
		star1.registerEntityModifier(new RotationModifier(0.5f, 0, 360));
		final Sprite star2 = new Sprite(300, 150, this.bintangRegion,this.getVertexBufferObjectManager());
		star2.registerEntityModifier(new ScaleModifier(0.5f, 0f, 1f));
		star2.registerEntityModifier(new RotationModifier(0.5f, 0, 360));
		final Sprite star3 = new Sprite(400, 150, this.bintangRegion,this.getVertexBufferObjectManager());
		star3.registerEntityModifier(new ScaleModifier(0.5f, 0f, 1f));
		star3.registerEntityModifier(new RotationModifier(0.5f, 0, 360));
		
		// The top-score badge shrinks from 20 times its size to normal while spinning a full turn,
		// so it lands over the left side of the screen.
		final Sprite top = new Sprite(0,120,this.topRegion,this.getVertexBufferObjectManager());
		top.registerEntityModifier(new ScaleModifier(0.5f, 20f, 1f));
		top.registerEntityModifier(new RotationModifier(0.5f, 0, 360));
		
		
		// A zero score skips the count and shows "0" with no stars, badge or story jump.
		if(skor_akhir == 0) {
			this.skor.setText("0");
		}
		else {
			// Hitung naik sampai skor akhir, lalu tampilkan bintang sesuai skor
			mScene.registerUpdateHandler(new TimerHandler(0.000000000001f,
					true, new ITimerCallback() {

						@Override
						public void onTimePassed(TimerHandler pTimerHandler) {
							// The near-zero period fires on each engine update, and reset() clears
							// the elapsed time, so the count rises by one per update; at 40
							// updates a second a score of 80 takes about two seconds to reach.
							pTimerHandler.reset();
							skor_temp++;
							skor.setText(String.valueOf(skor_temp));
							// The count stops by exact equality, so skor_akhir must be positive
							// for the repeating timer to end; once it matches, the timer is
							// removed and the reward branch is chosen.
							if (skor_temp == skor_akhir) {
								 
								skor.setText(String.valueOf(skor_temp));
								mScene.unregisterUpdateHandler(pTimerHandler);
								// Tiers: 30 to 40 gives one star, 41 to 50 gives two, above 50
								// gives three, and 1 to 29 gives none. Each tier times events from
								// when the count ends: star sounds 0.7 seconds apart, then the
								// badge, then its sound.
								if(skor_akhir >= 30 && skor_akhir <= 40)
								{
									mScene.registerUpdateHandler(new TimerHandler(0.2f,
											new ITimerCallback() {

												@Override
												public void onTimePassed(TimerHandler pTimerHandler) {
													// The "ayo" picture is attached only after a level-6
													// round that was not failed; badge and story jump
													// also happen only in these star tiers, so scores
													// below 30 show neither even when a new best was
													// saved.
													if (level == 6 && !gagal) {
														final Sprite ayo = new Sprite(400,100,ayo1Region,getVertexBufferObjectManager());
														mScene.attachChild(ayo);
													}
												}
									}));
									mScene.registerUpdateHandler(new TimerHandler(1.0f,
											new ITimerCallback() {

												@Override
												public void onTimePassed(TimerHandler pTimerHandler) {
													mScene.attachChild(star1);
													starSound.play();
												}
									}));
									mScene.registerUpdateHandler(new TimerHandler(1.7f,
											new ITimerCallback() {

												@Override
												public void onTimePassed(TimerHandler pTimerHandler) {
													if(newTopScore)
													{
														mScene.attachChild(top);
													}
												}
									}));
									mScene.registerUpdateHandler(new TimerHandler(2.1f,
											new ITimerCallback() {

												@Override
												public void onTimePassed(TimerHandler pTimerHandler) {
													if(newTopScore)
													{
														topSound.play();
													}
												}
									}));
									mScene.registerUpdateHandler(new TimerHandler(2.3f,
											new ITimerCallback() {

												@Override
												public void onTimePassed(TimerHandler pTimerHandler) {
													if (level == 6 && !gagal) {
														// After a successful level 6 this timer starts the
														// story activity and finishes the screen, about two
														// seconds after the count ends in this tier.
														Intent	ce = new Intent(GameOver.this, Cerita10.class);
														startActivity(ce);
														finish();
														
													}
												}
									}));
								}
								else if(skor_akhir>40 && skor_akhir <=50)
								{
									// Two-star tier: each timer fires 0.7 seconds after the
									// previous star, which pushes the badge, its sound and the
									// level-6 story jump later than in the one-star tier.
									mScene.registerUpdateHandler(new TimerHandler(0.2f,
											new ITimerCallback() {

												@Override
												public void onTimePassed(TimerHandler pTimerHandler) {
													if (level == 6 && !gagal) {
														final Sprite ayo = new Sprite(400,100,ayo1Region,getVertexBufferObjectManager());
														mScene.attachChild(ayo);
													}
												}
									}));
									mScene.registerUpdateHandler(new TimerHandler(1.0f,
											new ITimerCallback() {

												@Override
												public void onTimePassed(TimerHandler pTimerHandler) {
													mScene.attachChild(star1);
													starSound.play();
												}
									}));
									mScene.registerUpdateHandler(new TimerHandler(1.7f,
											new ITimerCallback() {

												@Override
												public void onTimePassed(TimerHandler pTimerHandler) {
													mScene.attachChild(star2);
													starSound.play();
												}
									}));
									mScene.registerUpdateHandler(new TimerHandler(2.4f,
											new ITimerCallback() {

												@Override
												public void onTimePassed(TimerHandler pTimerHandler) {
													if(newTopScore)
													{
														mScene.attachChild(top);
													}
												}
									}));
									mScene.registerUpdateHandler(new TimerHandler(2.8f,
											new ITimerCallback() {

												@Override
												public void onTimePassed(TimerHandler pTimerHandler) {
													if(newTopScore)
													{
														topSound.play();
													}
												}
									}));
									mScene.registerUpdateHandler(new TimerHandler(3.0f,
											new ITimerCallback() {

												@Override
												public void onTimePassed(TimerHandler pTimerHandler) {
													if (level == 6 && !gagal) {
														Intent	ce = new Intent(GameOver.this, Cerita10.class);
														startActivity(ce);
														finish();
														
													}
												}
									}));
								}
								else if(skor_akhir > 50)
								{
									
									// Three-star tier: the third star adds another 0.7 seconds, so
									// the level-6 story jump comes 3.7 seconds after the count
									// ends.
									mScene.registerUpdateHandler(new TimerHandler(0.2f,
											new ITimerCallback() {

												@Override
												public void onTimePassed(TimerHandler pTimerHandler) {
													if (level == 6 && !gagal) {
														final Sprite ayo = new Sprite(400,100,ayo1Region,getVertexBufferObjectManager());
														mScene.attachChild(ayo);
													}
												}
									}));
									mScene.registerUpdateHandler(new TimerHandler(1.0f,
											new ITimerCallback() {

												@Override
												public void onTimePassed(TimerHandler pTimerHandler) {
													mScene.attachChild(star1);
													starSound.play();
												}
									}));
									mScene.registerUpdateHandler(new TimerHandler(1.7f,
											new ITimerCallback() {

												@Override
												public void onTimePassed(TimerHandler pTimerHandler) {
													mScene.attachChild(star2);
													starSound.play();
												}
									}));
									mScene.registerUpdateHandler(new TimerHandler(2.4f,
											new ITimerCallback() {

												@Override
												public void onTimePassed(TimerHandler pTimerHandler) {
													mScene.attachChild(star3);
													starSound.play();
												}
									}));
									mScene.registerUpdateHandler(new TimerHandler(3.1f,
											new ITimerCallback() {

												@Override
												public void onTimePassed(TimerHandler pTimerHandler) {
													if(newTopScore)
													{
														mScene.attachChild(top);
													}
												}
									}));
									mScene.registerUpdateHandler(new TimerHandler(3.5f,
											new ITimerCallback() {

												@Override
												public void onTimePassed(TimerHandler pTimerHandler) {
													if(newTopScore)
													{
														topSound.play();
													}
												}
									}));
									mScene.registerUpdateHandler(new TimerHandler(3.7f,
											new ITimerCallback() {

												@Override
												public void onTimePassed(TimerHandler pTimerHandler) {
													if (level == 6 && !gagal) {
														Intent	ce = new Intent(GameOver.this, Cerita10.class);
														startActivity(ce);
														finish();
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
	 * Callers must set the score, fail flag and level before this activity's scene is created,
	 * since onCreateScene and the menu read them once at that time.
	 */
	public static void getSkor(int x)
	{
		skor_akhir  =x;
	}
	public static void Gagal(boolean cek)
	{
		gagal = cek;
	}
	public static void Level(int y)
	{
		level = y;
	}
	/**
	 * Four bushes along the ground: two at full size on the right and a smaller pair at half scale
	 * further left.
	 */
	private void tambahSemak() {
		Sprite semak = new Sprite(800,450,semakRegion,this.getVertexBufferObjectManager());
		this.mScene.attachChild(semak);
		Sprite semak2 = new Sprite(900,450,semakRegion,this.getVertexBufferObjectManager());
		this.mScene.attachChild(semak2);
		Sprite semak3 = new Sprite(500,400,semakRegion,this.getVertexBufferObjectManager());
		semak3.setScale(0.5f);
		this.mScene.attachChild(semak3);
		Sprite semak4 = new Sprite(460,400,semakRegion,this.getVertexBufferObjectManager());
		semak4.setScale(0.5f);
		this.mScene.attachChild(semak4);
	}
	
	/**
	 * Each AnimatedSprite cycles the two frames of its sheet, with the argument giving each
	 * frame's duration in milliseconds; differing durations keep the characters out of step.
	 */
	private void tambahAyam() {
		final AnimatedSprite siapselem = new AnimatedSprite(600,380,this.siapselemRegion,this.getVertexBufferObjectManager());
		siapselem.animate(1000);
		siapselem.setScale(1.2f);
		mScene.attachChild(siapselem);
		
		final AnimatedSprite doglag = new AnimatedSprite(510,430,this.doglagRegion,this.getVertexBufferObjectManager());
		doglag.animate(1500);
		doglag.setScale(0.6f);
		mScene.attachChild(doglag);
		
		final AnimatedSprite siap1 = new AnimatedSprite(650,460,this.siapRegion,this.getVertexBufferObjectManager());
		siap1.animate(1000);
		siap1.setScale(1.1f);
		// setScale overwrites the previous scale, so the later 0.6 replaces 1.1 and these small
		// characters draw at 0.6.
		siap1.setScale(0.6f);
		mScene.attachChild(siap1);

		final AnimatedSprite siap2 = new AnimatedSprite(590,470,this.siap2Region,this.getVertexBufferObjectManager());
		siap2.animate(1000);
		siap2.setScale(1.1f);
		siap2.setScale(0.6f);
		mScene.attachChild(siap2);
		
		final AnimatedSprite siap3 = new AnimatedSprite(750,450,this.siap2Region,this.getVertexBufferObjectManager());
		siap3.animate(1200);
		siap3.setScale(1.1f);
		siap3.setScale(0.6f);
		siap3.setFlippedHorizontal(true);
		mScene.attachChild(siap3);

		
		final AnimatedSprite siap4 = new AnimatedSprite(820,500,this.siapRegion,this.getVertexBufferObjectManager());
		siap4.animate(1300);
		siap4.setScale(1.1f);
		siap4.setRotation(10);
		siap4.setFlippedHorizontal(true);
		siap4.setScale(0.6f);
		mScene.attachChild(siap4);
		
		final AnimatedSprite siap5 = new AnimatedSprite(750,500,this.siapRegion,this.getVertexBufferObjectManager());
		siap5.animate(900);
		siap5.setScale(1.1f);
		siap5.setRotation(-5);
		siap5.setScale(0.6f);
		mScene.attachChild(siap5);
		
		final AnimatedSprite siap6 = new AnimatedSprite(680,500,this.siap2Region,this.getVertexBufferObjectManager());
		siap6.animate(900);
		siap6.setScale(1.1f);
		siap6.setScale(0.6f);
		siap6.setFlippedHorizontal(true);
		mScene.attachChild(siap6);
		
	}
	

	/**
	 * The background's value of 5 is its parallax change per second; layers with factor 0 stay
	 * still and the cloud layer with factor -1 drifts at 5 units a second, wrapping across the
	 * screen.
	 */
	private void tambahAwan() {
		final AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
        final VertexBufferObjectManager vertexBufferObjectManager = this.getVertexBufferObjectManager();

        autoParallaxBackground.attachParallaxEntity(new ParallaxEntity(0.0f, new Sprite(0, 0, langitRegion, vertexBufferObjectManager)));
        autoParallaxBackground.attachParallaxEntity(new ParallaxEntity(0.0f, new Sprite(0, 0, langitRegion, vertexBufferObjectManager)));
        autoParallaxBackground.attachParallaxEntity(new ParallaxEntity(-1.0f, new Sprite(0, 200, awanRegion, vertexBufferObjectManager)));
        // Placing land at the camera height minus the image height lines its bottom edge up with
        // the bottom of the 600-pixel view.
        autoParallaxBackground.attachParallaxEntity(new ParallaxEntity(0.0f, new Sprite(0, CAMERA_HEIGHT - landRegion.getHeight(), landRegion, vertexBufferObjectManager)));

        this.mScene.setBackground(autoParallaxBackground);
	}	
	
	/**
	 * The banner ad's lifecycle follows the activity: paused before super.onPause here, resumed
	 * after super.onResume, and destroyed before super.onDestroy.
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
	 * The back button is ignored, so the screen is left only through a menu button or the level-6
	 * story timer.
	 */
	@Override
	public void onBackPressed(){
		return;
	}
	
		
	/**
	 * Each button plays the click sound and vibrates for vibrate_value milliseconds before
	 * starting the target activity and finishing this one, so it does not stay on the back stack;
	 * returning true tells the menu scene the click was handled.
	 */
	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem,
			float pMenuItemLocalX, float pMenuItemLocalY) {
		 switch (pMenuItem.getID())
	        {
		 		case MENU:
		 			this.drip.play();
        			v.vibrate(this.vibrate_value);
					Intent menu = new Intent(GameOver.this, LevelGame2.class);
					startActivity(menu);
					finish();
					return true;
	            case ULANG:
	            	this.drip.play();
        			v.vibrate(this.vibrate_value);
	            	// Retry starts the level that was just played; for a level outside 1 to 6 no
	            	// branch matches and the screen stays open.
	            	if (level == 1) {
						Intent	i = new Intent(GameOver.this, Level1.class);
						startActivity(i);
						finish();
					}
					else if (level == 2) {
						Intent	i = new Intent(GameOver.this, Level2.class);
						startActivity(i);
						finish();
					}
					else if (level == 3) {
						Intent	i = new Intent(GameOver.this, Level3.class);
						startActivity(i);
						finish();
					}
					else if (level == 4) {
						Intent	i = new Intent(GameOver.this, Level4.class);
						startActivity(i);
						finish();
					}
					else if (level == 5) {
						Intent	i = new Intent(GameOver.this, Level5.class);
						startActivity(i);
						finish();
					}
					else if (level == 6) {
						Intent	i = new Intent(GameOver.this, Level6.class);
						startActivity(i);
						finish();
					}
	                return true;
	            case NEXT:
	            	this.drip.play();
        			v.vibrate(this.vibrate_value);
	            	// NEXT is offered only when the round was not failed. After level 6 it leads
	            	// to Cerita10 rather than to another level.
	            	if (level == 1) {
						Intent	i = new Intent(GameOver.this, Level2.class);
						startActivity(i);
						finish();
					}
					else if (level == 2) {
						Intent	i = new Intent(GameOver.this, Level3.class);
						startActivity(i);
						finish();
					}
					else if (level == 3) {
						Intent	i = new Intent(GameOver.this, Level4.class);
						startActivity(i);
						finish();
					}
					else if (level == 4) {
						Intent	i = new Intent(GameOver.this, Level5.class);
						startActivity(i);
						finish();
					}
					else if (level == 5) {
						Intent	i = new Intent(GameOver.this, Level6.class);
						startActivity(i);
						finish();
					}
					
					else if (level == 6) {
						Intent	i = new Intent(GameOver.this, Cerita10.class);
						startActivity(i);
						finish();
					}
	            	return true;
	            default:
	                return false;
	        }
	    }

	/**
	 * Builds retry, level menu and, only when the round was not failed, next; each item scales to
	 * 1.1 while pressed.
	 */
	protected void createMenuScene()
    {
        this.menuScene = new MenuScene(this.camera);

        final IMenuItem tutMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(ULANG, this.ulangRegion, this.getVertexBufferObjectManager()), 1.1f, 1);
        this.menuScene.addMenuItem(tutMenuItem);
        
        final IMenuItem lanjutMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(MENU, this.menuRegion, this.getVertexBufferObjectManager()), 1.1f,1);
        this.menuScene.addMenuItem(lanjutMenuItem);
        
        if(!gagal)
        {
        	nextMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(NEXT, this.nextRegion, this.getVertexBufferObjectManager()), 1.1f,1);
            this.menuScene.addMenuItem(nextMenuItem);
        }
        
        // buildAnimations lays the items out and sets up their press effect, so the explicit
        // positions set below must come after it or they would be replaced.
        this.menuScene.buildAnimations();
        // With the menu background off, the game scene stays visible behind the buttons.
        this.menuScene.setBackgroundEnabled(false);
        this.menuScene.setOnMenuItemClickListener(this);

        // Buttons stack in a column at x 830, 85 pixels apart, starting just above the top edge.
        tutMenuItem.setPosition(830, -5);
        lanjutMenuItem.setPosition(830, 80);
        if(!gagal)
        {
        	nextMenuItem.setPosition(830,165);
        }
    }
	/**
	 * Writes one string to the default shared preferences; commit() writes synchronously before
	 * returning, so the new best is stored before the screen can move on.
	 */
	private void saveString(String key, String value) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString(key, value);
        edit.commit();
    } 

}
