/*
 * Shows the level-select screen for the first game and sends each tap to the next activity. Assets
 * load in onCreateResources. onCreateScene then builds a parallax sky, six numbered wooden boards
 * with stored scores and lock icons, and a transparent MenuScene child whose items carry the IDs
 * KEMBALI, LANJUT and L1 to L6. The shared state is the default shared preferences: G1_L1 to G1_L6
 * mark locked levels (true means locked), G1_S1 to G1_S6 hold score strings, and SOUND, GETAR,
 * SENTUHAN and BANTUAN1 set volume, vibration, control mode and the help screen. onMenuItemClicked
 * reads these flags to pick the target activity and finishes this one.
 */
package dedo.siapselem.game1;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import dedo.siapselem.cerita.Cerita6;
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
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.entity.util.FPSLogger;
import org.andengine.input.touch.TouchEvent;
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
 * Acts as both the game activity and the menu listener, so onMenuItemClicked receives every tap on
 * the menu scene built in createMenuScene.
 */
public class LevelGame1 extends SimpleBaseGameActivity implements
		MenuScene.IOnMenuItemClickListener {

	/**
	 * Fixed camera size in scene units. FillResolutionPolicy stretches it to the screen, so every
	 * hard-coded position below is in this 1024 by 600 space.
	 */
	private static int CAMERA_WIDTH = 1024;
	private static int CAMERA_HEIGHT = 600;
	
	private Camera camera;
	private Scene mScene;
	private HUD hud;
	/**
	 * g1 to g6 cache the lock flags read in onCreateScene and checked again on each menu tap.
	 * sentuh, cek_s, cek_sound and cek_getar hold the last preference values read.
	 */
	private boolean g1, g2, g3, g4, g5, g6, sentuh, cek_sound, cek_getar, cek_s;
	private Vibrator v;
	/**
	 * Vibration length in milliseconds used by each menu tap: 100 when GETAR is on, 0 when it is
	 * off.
	 */
	private int vibrate_value;
	
	private Text s1, s2, s3, s4, s5, s6;
	/**
	 * Score strings shown on the boards. Each is replaced by its stored G1_S value, or by "00"
	 * when the key is absent.
	 */
	private String str1="00", str2="00", str3="00", str4="00", str5="00", str6="00";
	
	protected MenuScene menuScene;
	/**
	 * Menu item IDs dispatched in onMenuItemClicked. L1 to L6 run 1 to 6, and LANJUT is 10, so it
	 * stays clear of them.
	 */
	protected static final int KEMBALI = 0;
	protected static final int L1 = 1;
	protected static final int L2 = L1 + 1;
	protected static final int L3 = L2 + 1;
	protected static final int L4 = L3 + 1;
	protected static final int L5 = L4 + 1;
	protected static final int L6 = L5 + 1;
	protected static final int LANJUT = 10;

	private BitmapTextureAtlas kembaliTexture, lanjutTexture, langitTexture, awanTexture, gembokTexture, landTexture, semakTexture, kayuTexture;
	private TextureRegion  kembaliRegion, lanjutRegion, langitRegion, awanRegion, gembokRegion, landRegion, semakRegion, kayuRegion;
	
	private BitmapTextureAtlas naviTexture, sentuhTexture;
	private TextureRegion  naviRegion, sentuhRegion;
	
	/**
	 * Buildable atlases are packed by a builder before loading, which lets the tiled sun and
	 * level-button images be split into frames.
	 */
	private BuildableBitmapTextureAtlas doglagTextureAtlas, matahariTextureAtlas;
	private TiledTextureRegion doglagRegion, matahariRegion;
	
	private Music bgMusic;
	private Font font, font2;
	private Sound drip;
	
	private IMenuItem l1, l2, l3, l4, l5, l6;
	private Sprite gembok;
	Sprite kayu1, kayu2, kayu3, kayu4, kayu5, kayu6, kayu7, kayu8, kayu9;
	private ButtonSprite sentuhanON, sentuhanOFF;
	
	private AdView adView;
	
	/**
	 * Replaces the engine's default view with a FrameLayout that stacks the render surface and a
	 * banner ad, with the ad pinned bottom-centre over the game.
	 */
	@Override
	protected void onSetContentView() {
		mRenderSurfaceView = new RenderSurfaceView(this);
		mRenderSurfaceView.setRenderer(mEngine, this);
		FrameLayout.LayoutParams surfaceViewLayoutParams =
				new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) SimpleBaseGameActivity.createSurfaceViewLayoutParams());
		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		// Requests made from the emulator are marked as test traffic.
		AdRequest adrequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
		adView.loadAd(adrequest);
		
		/* tambahkan iklan */
		FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
		
		FrameLayout frameLayout = new FrameLayout(this);
		FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,FrameLayout.LayoutParams.FILL_PARENT);
		frameLayout.addView(mRenderSurfaceView, surfaceViewLayoutParams);
		frameLayout.addView(adView, adViewLayoutParams);
		setContentView(frameLayout, frameLayoutLayoutParams);
		
	}

	/**
	 * Caps the engine's update and render loop at 40 frames per second.
	 */
	@Override
	public Engine onCreateEngine(EngineOptions pEngineOptions) {
		return new LimitedFPSEngine(pEngineOptions, 40);
	}

	/**
	 * Writes one flag to the default preferences. commit blocks until the value is stored, so an
	 * activity started next reads the new value.
	 */
	private void saveBoolean(String key, boolean flag) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor edit = sp.edit();
		edit.putBoolean(key, flag);
		edit.commit();        
	}

	
	
	/**
	 * Creates the control-mode toggle: two buttons at the same spot (50, 400), one with the touch
	 * image and one with the navigator image, only one of them meant to be visible. Tapping the
	 * visible one hides it, shows the other and stores SENTUHAN. onMenuItemClicked later reads
	 * SENTUHAN to choose LevelN (true) or LevelNN (false).
	 */
	private void aturSentuhanAtauNavigator(){
		/** implementasi untuk navigator control */
		
		sentuhanON = new ButtonSprite(50, 400, sentuhRegion, getVertexBufferObjectManager()){
			
		@Override
		public boolean onAreaTouched(TouchEvent pTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
       
			// Acts only on the press, so one tap flips the mode once rather than on both down and
			// up.
			if(pTouchEvent.isActionDown()) {
				sentuhanON.setVisible(false);
				sentuhanOFF.setVisible(true);
				saveBoolean("SENTUHAN",false);
			}
		
		return super.onAreaTouched(pTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
		}};
			mScene.attachChild(sentuhanON);
			mScene.registerTouchArea(sentuhanON);
			
		sentuhanOFF = new ButtonSprite(50, 400, naviRegion, getVertexBufferObjectManager()){
			
		@Override
		public boolean onAreaTouched(TouchEvent pTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
			if(pTouchEvent.isActionDown()) {
				sentuhanOFF.setVisible(false);
				sentuhanON.setVisible(true);
				saveBoolean("SENTUHAN",true);
			}
		return super.onAreaTouched(pTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
		}};
		mScene.attachChild(sentuhanOFF);
		mScene.registerTouchArea(sentuhanOFF);
	}
	
	/**
	 * Sets the starting visibility from SENTUHAN, which defaults to true (touch mode). Both
	 * buttons must already exist, so this runs after aturSentuhanAtauNavigator.
	 */
	private void cekSentuhan(){
		//cek sentuhan
		SharedPreferences SP3 = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		cek_s = SP3.getBoolean("SENTUHAN", true);
		if (cek_s==true)
		{
			sentuhanOFF.setVisible(false);
			sentuhanON.setVisible(true);
		}else{
			sentuhanOFF.setVisible(true);
			sentuhanON.setVisible(false);
			} // end cek sentuhan
	}
		
	/**
	 * Also fetches the vibrator service here, before the scene is built, because every menu tap
	 * later calls v.
	 */
	@Override
	public EngineOptions onCreateEngineOptions() {
		v = (Vibrator) this.getSystemService(VIBRATOR_SERVICE);
		camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// true requests full screen, and LANDSCAPE_SENSOR lets the device turn between both
		// landscape directions. Sound and music support are switched on so the sound and music
		// factories below can create their objects.
		final EngineOptions engineOptions = new EngineOptions(true,
				ScreenOrientation.LANDSCAPE_SENSOR,
				new FillResolutionPolicy(), camera);
		engineOptions.getAudioOptions().setNeedsSound(true);
		engineOptions.getAudioOptions().setNeedsMusic(true);
		return engineOptions;
	}

	@Override
	protected void onCreateResources() {
		// Every graphics asset below resolves under gfx/, and each plain atlas is loaded right
		// after its region is placed.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		
		gembokTexture = new BitmapTextureAtlas(this.getTextureManager(), 69, 69);
		gembokRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gembokTexture, this,
		"gembok.png", 0, 0);
		gembokTexture.load();
		
		kayuTexture = new BitmapTextureAtlas(this.getTextureManager(), 204, 200);
		kayuRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.kayuTexture, this,
		"kayu.png", 0, 0);
		kayuTexture.load();
		
		awanTexture = new BitmapTextureAtlas(this.getTextureManager(), 1025, 339);
		awanRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.awanTexture, this,
				"awan.png", 1, 0);
		awanTexture.load();
		
		semakTexture = new BitmapTextureAtlas(this.getTextureManager(), 176, 120);
		semakRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.semakTexture, this,
				"semak.png", 1, 0);
		semakTexture.load();
		
		lanjutTexture = new BitmapTextureAtlas(this.getTextureManager(), 208, 69);
		lanjutRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.lanjutTexture, this,
				"lanjut.png", 1, 0);
		lanjutTexture.load();
		
		kembaliTexture = new BitmapTextureAtlas(this.getTextureManager(), 208, 69);
		kembaliRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.kembaliTexture, this,
				"kembali.png", 1, 0);
		kembaliTexture.load();
		
		langitTexture = new BitmapTextureAtlas(this.getTextureManager(), 1025, 600);
		langitRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.langitTexture, this,
				"langit.png", 1, 0);
		langitTexture.load();
		
		naviTexture = new BitmapTextureAtlas(this.getTextureManager(), 280, 111);
		naviRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.naviTexture, this,
				"navigator.png", 1, 0);
		naviTexture.load();
		
		sentuhTexture = new BitmapTextureAtlas(this.getTextureManager(), 280, 111);
		sentuhRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.sentuhTexture, this,
				"sentuhan.png", 1, 0);
		sentuhTexture.load();
		
		landTexture = new BitmapTextureAtlas(this.getTextureManager(), 1025, 537);
		landRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.landTexture, this,
				"land2.png", 1, 0);
		landTexture.load();
		
		// The sun sheet is split into 2 columns and 1 row, giving the two frames animated in
		// onCreateScene.
		matahariTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 375, 300);
		matahariRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.matahariTextureAtlas, this, "matahari.png", 2 ,1);
		try
		{

			// Builder arguments are border spacing 0, source spacing 0 and padding 1. build must
			// succeed before load; on failure the error is only logged and loading continues.
			this.matahariTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.matahariTextureAtlas.load();
		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e)
		{
			Debug.e(e);
		}
		
		// Nearest filtering keeps pixels hard-edged when the level buttons scale up to 1.1.
		doglagTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
		doglagRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.doglagTextureAtlas, this, "doglag.png", 2 ,1);
		try
		{

			this.doglagTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.doglagTextureAtlas.load();
		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e)
		{
			Debug.e(e);
		}
		
		
		 /* musik */
		MusicFactory.setAssetBasePath("mfx/");
		// If the file fails to load, the error is logged and bgMusic stays null; looping keeps the
		// menu track repeating until it is paused.
		try {
			bgMusic = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), this, "menu.mid");
			bgMusic.setLooping(true);
		} catch (final IOException e) {
			Debug.e(e);
		} /* musik */
		
		FontFactory.setAssetBasePath("font/");
		// Both fonts use the same file in white with antialiasing, each in a 200 by 200 glyph
		// texture. Size 40 is for scores and size 60 for the board numbers.
		font = FontFactory.createFromAsset(this.getFontManager(), this.getTextureManager(), 200, 200, TextureOptions.BILINEAR, this.getAssets(), "font.ttf", 40, true, android.graphics.Color.WHITE);
		font.load();
		
		font2 = FontFactory.createFromAsset(this.getFontManager(), this.getTextureManager(), 200, 200, TextureOptions.BILINEAR, this.getAssets(), "font.ttf", 60, true, android.graphics.Color.WHITE);
		font2.load();
		
		/* suara tetesan air */
		SoundFactory.setAssetBasePath("mfx/");
		try {
			// drip is the feedback sound for every handled menu tap; a load failure is only
			// logged.
			this.drip = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "drip.wav");
		} catch (final IOException e) {
			Debug.e(e);
		} /* suara tetesan air */
		
	}

	@Override
	protected Scene onCreateScene() {
		// Logs frame-rate statistics to the debug log while the scene runs.
		mEngine.registerUpdateHandler(new FPSLogger());

		mScene = new Scene();
		// The background goes on first. Entities attached afterwards draw over it in the order
		// they are attached.
		tambahAwan();
		
		// The two frames swap every 300 ms, and scale 2 doubles the sprite's size.
		AnimatedSprite matahari = new AnimatedSprite(400, 90, matahariRegion, getVertexBufferObjectManager());
		matahari.animate(300);
		matahari.setScale(2);
		mScene.attachChild(matahari);
		
		Sprite semak = new Sprite(800, 450, semakRegion, this.getVertexBufferObjectManager());
		mScene.attachChild(semak);
	
		Sprite semak2 = new Sprite(900, 450, semakRegion, this.getVertexBufferObjectManager());
		mScene.attachChild(semak2);
		
		Sprite semak4 = new Sprite(200, 450, semakRegion, this.getVertexBufferObjectManager());
		mScene.attachChild(semak4);
		
		Sprite semak3 = new Sprite(500, 400, semakRegion, this.getVertexBufferObjectManager());
		semak3.setScale(0.5f);
		mScene.attachChild(semak3);
		
		Sprite semak5 = new Sprite(460, 400, semakRegion, this.getVertexBufferObjectManager());
		mScene.attachChild(semak5);
		
		/*
		 * function sprite kayu
		 */
		tambahKayu(kayu4, 150, 170, "4");
		tambahKayu(kayu5, 407, 170, "5");
		tambahKayu(kayu6, 670, 170, "6");
		
		tambahKayu(kayu1, 150, 0, "1");
		tambahKayu(kayu2, 407, 0, "2");
		tambahKayu(kayu3, 670, 0, "3");

		/* score */
		SharedPreferences skr1 = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		str1 = skr1.getString("G1_S1", "00");
		SharedPreferences skr2 = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		str2 = skr2.getString("G1_S2", "00");
		SharedPreferences skr3 = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		str3 = skr3.getString("G1_S3", "00");
		SharedPreferences skr4 = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		str4 = skr4.getString("G1_S4", "00");
		SharedPreferences skr5 = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		str5 = skr5.getString("G1_S5", "00");
		SharedPreferences skr6 = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		str6 = skr6.getString("G1_S6", "00");

		/*
		 * function text
		 */
		tambahText(s1, str1, 230, 140);
		tambahText(s2, str2, 487, 140);
		tambahText(s3, str3, 750, 140);
		
		tambahText(s4, str4, 230, 310);
		tambahText(s5, str5, 487, 310);
		tambahText(s6, str6, 750, 310);
		
		// Order matters: the menu scene and both toggle buttons must exist before cekSentuhan sets
		// visibility and before the menu is set as the child scene.
		createMenuScene();
		aturSentuhanAtauNavigator();
		cekSentuhan();
		
		// The menu becomes a child scene drawn over mScene, so the level buttons appear on top of
		// the boards.
		mScene.setChildScene(menuScene);
		
		SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		cek_sound = SP.getBoolean("SOUND", true);
		// When sound is off, the drip and the music are muted to volume 0 rather than skipped, so
		// the play calls here and in onMenuItemClicked still run.
		if (cek_sound==true)
		{
			drip.setVolume(1.0f);
			bgMusic.setVolume(1.0f);
			// musik aktif
		}else{
			drip.setVolume(0.0f);
			bgMusic.setVolume(0.0f);
			//	musik mati
			}
		
		// The music starts here whatever the SOUND setting is.
		bgMusic.play();

		SharedPreferences SP2 = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		cek_getar = SP2.getBoolean("GETAR", true);
		// GETAR defaults to true, so vibration is on until the preference is stored as false.
		if (cek_getar==true)
		{
			// getaran aktif
			vibrate_value=100;
		}else{
			vibrate_value=0;
			//	getaran mati
			}
		
			// A missing key counts as locked (true), so a level is open only once its key has been
			// saved as false.
			SharedPreferences lev1 = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
			g1 = lev1.getBoolean("G1_L1",true);
			SharedPreferences lev2 = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
			g2 = lev2.getBoolean("G1_L2",true);
			SharedPreferences lev3 = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
			g3 = lev3.getBoolean("G1_L3",true);
			SharedPreferences lev4 = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
			g4 = lev4.getBoolean("G1_L4",true);
			SharedPreferences lev5 = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
			g5 = lev5.getBoolean("G1_L5",true);
			SharedPreferences lev6 = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
			g6 = lev6.getBoolean("G1_L6",true);
			
			/*
			 * function gembok
			 */
			tambahGembok(gembok, g1, 290, 130);
			tambahGembok(gembok, g2, 550, 130);
			tambahGembok(gembok, g3, 810, 130);
			tambahGembok(gembok, g4, 290, 300);
			tambahGembok(gembok, g5, 550, 300);
			tambahGembok(gembok, g6, 810, 300);
			
			/* gembok miring di HUD, di dekat tombol lanjut */
			hud = new HUD();
			if (g4)
			{
				gembok = new Sprite(760, 520, gembokRegion, this.getVertexBufferObjectManager());
				gembok.setRotation(10);
				hud.attachChild(gembok);
			}
			
			camera.setHUD(hud);

		return mScene;
	}
	
	/**
	 * Places one wooden board and its level number in the size-60 font at 70 percent opacity,
	 * offset 20 right and 140 down; for example, (150, 0) puts the digit at (170, 140).
	 */
	private void tambahKayu(Sprite sprite, int x, int y, String z) {
		sprite = new Sprite(x, y, kayuRegion, this.getVertexBufferObjectManager());
		mScene.attachChild(sprite);
		Text angka = new Text(x+20, y+140, font2, z, this.getVertexBufferObjectManager());
		angka.setAlpha(0.7f);
		mScene.attachChild(angka);
	}
	
	/**
	 * Draws one left-aligned score in the size-40 font at the given point.
	 */
	private void tambahText(Text text, String string, int x, int y) {
		text = new Text(x, y, font, string, new TextOptions(HorizontalAlign.LEFT), this.getVertexBufferObjectManager());
		mScene.attachChild(text);
	}
	
	/**
	 * Creates a lock at (x, y) but attaches it only when kunci is true, so an unlocked level shows
	 * no lock.
	 */
	private void tambahGembok(Sprite sprite, boolean kunci, float x, float y) {
		sprite = new Sprite(x, y, gembokRegion, this.getVertexBufferObjectManager());
		if (kunci)
			mScene.attachChild(sprite);
	}
	
	/**
	 * Builds a three-layer background on black that advances at rate 5. Sky and ground have factor
	 * 0 and stay still; the clouds at factor -4 shift 20 units per second and repeat across the
	 * width.
	 */
	private void tambahAwan() {
		// awan berjalan
		AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
		 
				VertexBufferObjectManager vertexBufferObjectManager = getVertexBufferObjectManager();
		         
				autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, new Sprite(0, 0, langitRegion, vertexBufferObjectManager)));
				autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-4.0f, new Sprite(0, 200, awanRegion, vertexBufferObjectManager)));
				// The ground's y is 600 minus the region height, so its bottom edge meets the
				// bottom of the camera.
				autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, new Sprite(0, CAMERA_HEIGHT-landRegion.getHeight(), landRegion, vertexBufferObjectManager)));
		 
				mScene.setBackground(autoParallaxBackground);
	}

	/**
	 * Each handled ID vibrates for vibrate_value ms and plays the drip before checking any lock,
	 * so a tap on a locked level gives feedback but opens nothing. A level tap opens the touch
	 * variant (LevelN) when SENTUHAN is true and the navigator variant (LevelNN) otherwise, then
	 * finishes this activity; an unknown ID returns false.
	 */
	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene,
			IMenuItem pMenuItem, float pMenuItemLocalX,
			float pMenuItemLocalY) {
		Intent lv = null;
		switch (pMenuItem.getID()) {
		case LANJUT:
			// G1_L4 defaults to true here, matching the default used when the screen was built,
			// so a missing key keeps this button closed while level 4 shows as locked.
			boolean game2 = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getBoolean("G1_L4",true);
			/* ini function cerita */
			saveString("GAME_KE", "2");
			v.vibrate(vibrate_value);
			drip.play();
			if (!game2)
			{
				lv = new Intent(LevelGame1.this, Cerita6.class);
				startActivity(lv);
				finish();
			}
			return true;
		case L1:
			v.vibrate(vibrate_value);
			drip.play();
			// BANTUAN1 defaults to true, so until it is stored as false, opening level 1 goes to
			// the help screen instead.
			boolean bantuan1 = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getBoolean("BANTUAN1",true);
			// The else pairs with the inner if (bantuan1). With level 1 locked nothing happens;
			// with it open, the help flag picks between the help screen and the level.
			if (!g1)
				if (bantuan1)
				{
					lv = new Intent(LevelGame1.this, BantuanGame1.class);
					startActivity(lv);
					finish();
				} else {
					sentuh = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getBoolean("SENTUHAN",true);

					if (sentuh)
					{
						lv = new Intent(LevelGame1.this, Level1.class);
						startActivity(lv);
						finish();
					}else{		
						lv = new Intent(LevelGame1.this, Level11.class);
						startActivity(lv);
						finish();
					}
					
				}
			return true;
		case L2:
			v.vibrate(vibrate_value);
			drip.play();
			if (!g2)
			{
				sentuh = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getBoolean("SENTUHAN",true);

				if (sentuh)
				{
					lv = new Intent(LevelGame1.this, Level2.class);
					startActivity(lv);
					finish();
				}else{		
					lv = new Intent(LevelGame1.this, Level22.class);
					startActivity(lv);
					finish();
				}
			}
			return true;
		case L3:
			v.vibrate(vibrate_value);
			drip.play();
			if (!g3)
			{
				sentuh = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getBoolean("SENTUHAN",true);

				if (sentuh)
				{
					lv = new Intent(LevelGame1.this, Level3.class);
					startActivity(lv);
					finish();
				}else{		
					lv = new Intent(LevelGame1.this, Level33.class);
					startActivity(lv);
					finish();
				}
			}
			return true;
		case L4:
			v.vibrate(vibrate_value);
			drip.play();
			if (!g4)
			{
				sentuh = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getBoolean("SENTUHAN",true);

				if (sentuh)
				{
					lv = new Intent(LevelGame1.this, Level4.class);
					startActivity(lv);
					finish();
				}else{		
					lv = new Intent(LevelGame1.this, Level44.class);
					startActivity(lv);
					finish();
				}
			}
			return true;
		case L5:
			v.vibrate(vibrate_value);
			drip.play();
			if (!g5)
			{
				sentuh = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getBoolean("SENTUHAN",true);
	
				if (sentuh)
				{
					lv = new Intent(LevelGame1.this, Level5.class);
					startActivity(lv);
					finish();
				}else{		
					lv = new Intent(LevelGame1.this, Level55.class);
					startActivity(lv);
					finish();
				}
			}
			return true;
		case L6:
			v.vibrate(vibrate_value);
			drip.play();
			if (!g6)
			{
				sentuh = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getBoolean("SENTUHAN",true);

				if (sentuh)
				{
					lv = new Intent(LevelGame1.this, Level6.class);
					startActivity(lv);
					finish();
				}else{		
					lv = new Intent(LevelGame1.this, Level66.class);
					startActivity(lv);
					finish();
				}
			}
			return true;
		case KEMBALI:
			v.vibrate(vibrate_value);
			drip.play();
			//for back to main Scene
			/* ini function for kembali */
			saveString("GAME_KE", "3");
			lv = new Intent(LevelGame1.this, MenuUtama.class);
			startActivity(lv);
			finish();
			/* ini function for kembali */
			return true;
		default:
			return false;
		}
	}

	/**
	 * Adds eight items (back, next and six levels), each scaling to 1.1 when selected and back to
	 * 1 otherwise. buildAnimations lays them out in its default arrangement, and the setPosition
	 * calls further down then give every item its own place.
	 */
	protected void createMenuScene() {
		menuScene = new MenuScene(camera);

		IMenuItem ceritaMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(KEMBALI, kembaliRegion,this.getVertexBufferObjectManager()), 1.1f, 1f);
		menuScene.addMenuItem(ceritaMenuItem);
		
		IMenuItem mainMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(LANJUT,lanjutRegion, this.getVertexBufferObjectManager()), 1.1f, 1f);
		menuScene.addMenuItem(mainMenuItem);
		
		l1 = new ScaleMenuItemDecorator(new SpriteMenuItem(L1,doglagRegion, this.getVertexBufferObjectManager()), 1.1f, 1f);
		menuScene.addMenuItem(l1);

		 l2 = new ScaleMenuItemDecorator(new SpriteMenuItem(L2,doglagRegion, this.getVertexBufferObjectManager()), 1.1f, 1f);
		menuScene.addMenuItem(l2);
		
		 l3 = new ScaleMenuItemDecorator(new SpriteMenuItem(L3, doglagRegion, this.getVertexBufferObjectManager()), 1.1f, 1f);
		menuScene.addMenuItem(l3);

		l4 = new ScaleMenuItemDecorator(new SpriteMenuItem(L4,doglagRegion, this.getVertexBufferObjectManager()), 1.1f, 1f);
		menuScene.addMenuItem(l4);
		
		l5 = new ScaleMenuItemDecorator(new SpriteMenuItem(L5, doglagRegion, this.getVertexBufferObjectManager()), 1.1f, 1f);
		menuScene.addMenuItem(l5);
		
		l6 = new ScaleMenuItemDecorator(new SpriteMenuItem(L6,doglagRegion, this.getVertexBufferObjectManager()), 1.1f, 1f);
		menuScene.addMenuItem(l6);
		
		tambahGembok(gembok, g4, 730, 520);
		
		// ini Posisi start 
		menuScene.buildAnimations();

		// With the menu background off, mScene shows through behind the buttons.
		menuScene.setBackgroundEnabled(false);

		menuScene.setOnMenuItemClickListener(this);

		// ini Tombol animasi
		mainMenuItem.setPosition(800, 520);
		MoveModifier kanan = new MoveModifier(2.0f, mainMenuItem.getX(), mainMenuItem.getX() + 10, mainMenuItem.getY(), mainMenuItem.getY());
		MoveModifier kiri = new MoveModifier(2.0f, mainMenuItem.getX() + 10, mainMenuItem.getX(),  mainMenuItem.getY(), mainMenuItem.getY());
		LoopEntityModifier moveposmodifier = new LoopEntityModifier(new SequenceEntityModifier(kanan, kiri));
		mainMenuItem.registerEntityModifier(moveposmodifier);

		// The back button swings the same way, between x 15 and 25.
		ceritaMenuItem.setPosition(15, 520);
		MoveModifier kanan1 = new MoveModifier(2.0f, ceritaMenuItem.getX(), ceritaMenuItem.getX() + 10, ceritaMenuItem.getY(), ceritaMenuItem.getY());
		MoveModifier kiri1 = new MoveModifier(2.0f, ceritaMenuItem.getX() + 10, ceritaMenuItem.getX(), ceritaMenuItem.getY(), ceritaMenuItem.getY());
		LoopEntityModifier move1posmodifier = new LoopEntityModifier(new SequenceEntityModifier(kanan1, kiri1));
		ceritaMenuItem.registerEntityModifier(move1posmodifier);
		
		// Level buttons sit 45 to 49 right of and 40 below their boards' corners; for example,
		// board 1 at (150, 0) gets its button at (195, 40), and the lower row uses y 210.
		l1.setPosition(195, 40);
		l2.setPosition(456, 40);
		l3.setPosition(719, 40);
		
		l4.setPosition(195, 210);
		l5.setPosition(456, 210);
		l6.setPosition(719, 210);
	}

	/**
	 * Pauses the music together with the game; the null check covers a failed music load.
	 */
	@Override
	public synchronized void onPauseGame() {
		super.onPauseGame();
		if (this.bgMusic != null && this.bgMusic.isPlaying()) {
			this.bgMusic.pause();
		}
	}

	@Override
	public synchronized void onResumeGame() {
		super.onResumeGame();
		// Resumes the music only when it is not already playing, again allowing for a null track.
		if (this.bgMusic != null && !this.bgMusic.isPlaying()) {
			this.bgMusic.resume();
		}
	}

	/**
	 * The ad is paused before the activity pauses and resumed after it resumes, keeping it inside
	 * the activity's visible lifetime.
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
		// Releases the ad view before the activity is torn down.
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	/**
	 * Back goes straight to the main menu without writing GAME_KE, unlike the KEMBALI button.
	 */
	@Override   
	public void onBackPressed() {
			Intent lv = new Intent(LevelGame1.this, MenuUtama.class);
			startActivity(lv);
			finish();
	}
	
	/**
	 * Same synchronous write as saveBoolean, but for string values such as GAME_KE.
	 */
	private void saveString(String key, String string) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor edit = sp.edit();
		edit.putString(key, string);
		edit.commit();        
	}
}
