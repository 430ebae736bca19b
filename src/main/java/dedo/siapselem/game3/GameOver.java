/*
 * Shows the end-of-level result for levels numbered 1 to 9. Callers store the result through the
 * static setters before launching this screen; it then compares the score with the saved best for
 * that level and animates the score counting up, followed by up to three stars. Resources load
 * first. Then onCreateScene builds the button menu, records any new best score, starts the timer
 * chain in hitungSkor and picks a backdrop by level. The buttons replay the level, open the level
 * list or move on, and a successful level 9 leads to a story screen; sound and vibration follow
 * two saved settings.
 */
package dedo.siapselem.game3;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import dedo.siapselem.cerita.Cerita16;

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
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.AutoParallaxBackground;
import org.andengine.entity.scene.background.ParallaxBackground.ParallaxEntity;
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

/**
 * Runs the result screen as an AndEngine activity and receives the menu button presses itself, so
 * the switch in onMenuItemClicked is the single place that decides where each button leads.
 */
public class GameOver extends SimpleBaseGameActivity implements MenuScene.IOnMenuItemClickListener {
	// ===========================================================
	// Constants
	// ===========================================================
	private static int CAMERA_WIDTH = 1024;
	/**
	 * Paired with the width above, this fixes the 1024 by 600 coordinate space that every sprite
	 * and menu position in this class uses; the fill policy in onCreateEngineOptions stretches it
	 * to the screen.
	 */
	private static int CAMERA_HEIGHT = 600;
	/**
	 * Item IDs given to the three menu buttons in createMenuScene and matched again in
	 * onMenuItemClicked; they must stay distinct.
	 */
	protected static final int ULANG = 1;
	protected static final int MENU = 2;
	protected static final int NEXT = 3;
	// ===========================================================
	// Fields
	// ===========================================================
	private Camera camera;
	private Scene mScene;
	private AnimatedSprite meng;
	private TextureRegion gagalRegion, selamatRegion, topRegion, bintangRegion;
	private BitmapTextureAtlas gagalTexture, selamatTexture, topTexture, bintangTexture,
	menuTexture, dindingTexture; 
	/**
	 * True when the level was failed; set through Gagal before launch and read by the menu, the
	 * banner choice and the level 9 hand-off.
	 */
	private static boolean gagal;
	private BitmapTextureAtlas goaTexture, langitTexture, awanTexture, landTexture;
	private TextureRegion goaRegion, langitRegion, awanRegion, landRegion;
	private TiledTextureRegion mengRegion;
	private BuildableBitmapTextureAtlas mengTextureAtlas;
	private BuildableBitmapTextureAtlas doglagTextureAtlas;
	private TiledTextureRegion doglagRegion;
	protected MenuScene menuScene;
	private Sound gagalSound, berhasilSound, starSound, topSound, drip;
	private Font font;
	/**
	 * Value the count-up in hitungSkor has reached; it starts at zero and rises by one per timer
	 * tick until it equals skor_akhir.
	 */
	private int skor_temp = 0;
	private Text skor;
	/**
	 * Level number and final score set through Level and getSkor; the top-score and replay
	 * branches handle any level outside 1 to 8 as level 9.
	 */
	private static int level, skor_akhir;
	private Vibrator v;
	/**
	 * Vibration length in milliseconds for button presses: 100 when the GETAR setting is on, 0
	 * when it is off.
	 */
	private int vibrate_value;
	/**
	 * newTopScore turns true in onCreateScene when the score beats the saved best, and the delayed
	 * timers in hitungSkor read it to show the badge and play its sound.
	 */
	private boolean cek_getar, cek_sound, newTopScore = false;
	private String top_skor;
	/**
	 * Only created when the next button is shown, so it stays null after a failure or on level 9.
	 */
	private ScaleMenuItemDecorator nextMenuItem;
	
	// pilihan menu
	private BitmapTextureAtlas ulangTexture;
	private TextureRegion ulangRegion;
	private BitmapTextureAtlas nextTexture;
	private TextureRegion nextRegion, menuRegion;
	private BitmapTextureAtlas ayo1Texture, semakTexture; 
	private TextureRegion ayo1Region, semakRegion;
	private AdView adView;
	
	@Override
	protected void onSetContentView() {
		// Replaces the default content view so the render surface and an ad banner can share one
		// FrameLayout; the renderer is bound to the engine before the view is attached.
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		mRenderSurfaceView.setRenderer(mEngine, this);
		
		// Reuses the layout parameters the base activity would give the surface, wrapped as
		// FrameLayout parameters.
		final FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) super.createSurfaceViewLayoutParams());
		
		adView = new AdView(this);
	    adView.setAdSize(AdSize.BANNER);
	    adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
	    AdRequest adrequest = new AdRequest.Builder()
	        .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
	        .build();
	    // Requests a banner ad, flagging the emulator as a test device.
	    adView.loadAd(adrequest); 

	    // Anchors the banner at the bottom centre, overlaid on the game surface.
	    FrameLayout.LayoutParams adViewLayoutParams = 
	    		new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, 
	    		LayoutParams.WRAP_CONTENT, Gravity.BOTTOM|Gravity.CENTER);

	    FrameLayout frameLayout = new FrameLayout(this);
	    FrameLayout.LayoutParams frameLayoutParams = 
	    		new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT
	    				, LayoutParams.MATCH_PARENT);

	    // The surface is added first so the banner, added second, draws on top of it.
	    frameLayout.addView(mRenderSurfaceView, surfaceViewLayoutParams);
	    frameLayout.addView(adView, adViewLayoutParams);

	    this.setContentView(frameLayout, frameLayoutParams);
	}
	@Override
	public Engine onCreateEngine(final EngineOptions pEngineOptions) {
		// Caps the engine at 40 updates per second, which also bounds how fast timer-driven steps
		// such as the score count-up can advance.
		return new LimitedFPSEngine(pEngineOptions, 40);
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		// The vibrator is fetched here because this callback runs before any scene or menu code
		// that calls vibrate.
		v = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		this.camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// The true flag makes the activity full screen, and sensor landscape lets the device flip
		// between the two landscape sides.
		EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_SENSOR, 
				new FillResolutionPolicy(), camera);
		// Sound support must be on for mEngine.getSoundManager(), used in onCreateResources, to be
		// available; music is switched on as well.
		engineOptions.getAudioOptions().setNeedsSound(true);
		engineOptions.getAudioOptions().setNeedsMusic(true);
		return engineOptions;
	}

	@Override
	protected void onCreateResources() {
		//Image
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		// Each image gets its own atlas, is placed at offset (1, 0) and is loaded right after its
		// region is made.
		nextTexture = new BitmapTextureAtlas(getTextureManager(), 205, 97);
		nextRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(nextTexture, this, "next.png", 1, 0);
		nextTexture.load();
		goaTexture = new BitmapTextureAtlas(getTextureManager(), 596, 489);
		goaRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(goaTexture, this, "goa.png", 1, 0);
		goaTexture.load();
		awanTexture = new BitmapTextureAtlas(getTextureManager(), 1025, 339);
		awanRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(awanTexture, this, "awan.png", 1, 0);
		awanTexture.load();
		langitTexture = new BitmapTextureAtlas(getTextureManager(), 1025, 600);
		langitRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(langitTexture, this, "langit.png", 1, 0);
		langitTexture.load();
		landTexture = new BitmapTextureAtlas(getTextureManager(), 1025, 537);
		landRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(landTexture, this, "land2.png", 1, 0);
		landTexture.load();
		dindingTexture = new BitmapTextureAtlas(getTextureManager(), 1025, 600);
		dindingRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(dindingTexture, this, "dalam_goa2.png", 1, 0);
		dindingTexture.load();
		selamatTexture = new BitmapTextureAtlas(getTextureManager(), 773, 78);
		selamatRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(selamatTexture, this, "selamat.png", 1, 0);
		selamatTexture.load();
		topTexture = new BitmapTextureAtlas(getTextureManager(), 201, 134);
		topRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(topTexture, this, "top_skor.png", 1, 0);
		topTexture.load();
		bintangTexture = new BitmapTextureAtlas(getTextureManager(), 84, 78);
		bintangRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bintangTexture, this, "bintang.png", 1, 0);
		bintangTexture.load();
		gagalTexture = new BitmapTextureAtlas(getTextureManager(), 830, 87);
		gagalRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gagalTexture, this, "gagal.png", 1, 0);
		gagalTexture.load();
		
		// pilihan menu
		ulangTexture = new BitmapTextureAtlas(getTextureManager(), 205, 97);
		ulangRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(ulangTexture, this, "ulang.png", 1, 0);
		ulangTexture.load();
		menuTexture = new BitmapTextureAtlas(getTextureManager(), 205, 97);
		menuRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTexture, this, "menu.png", 1, 0);
		menuTexture.load();
		// akhir pilihan menu
		
		semakTexture = new BitmapTextureAtlas(getTextureManager(), 176, 120);
		semakRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(semakTexture, this, "semak.png", 1, 0);
		semakTexture.load();
		
		// Two buildable atlases hold the animated sprites; each image is cut into two frames side
		// by side (2 columns, 1 row) and packed by the BlackPawn builder with a padding of 1, and
		// a build failure is only logged, leaving that atlas unloaded.
		doglagTextureAtlas = new BuildableBitmapTextureAtlas(getTextureManager(), 375, 300, TextureOptions.NEAREST);
		doglagRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.doglagTextureAtlas, this, "doglag.png", 2, 1);
		try {
			this.doglagTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.doglagTextureAtlas.load();
		} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}
		mengTextureAtlas = new BuildableBitmapTextureAtlas(getTextureManager(), 400, 300, TextureOptions.NEAREST);
		mengRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mengTextureAtlas, this, "meng2.png", 2, 1);
		try {
			this.mengTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.mengTextureAtlas.load();
		} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}
		
		ayo1Texture = new BitmapTextureAtlas(getTextureManager(), 638, 462);
		ayo1Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(ayo1Texture, this, "ayo5.png", 1, 0);
		ayo1Texture.load();
		
		//Sound
		SoundFactory.setAssetBasePath("mfx/");
		// Each sound loads in its own try block so one failed file is logged without stopping the
		// others from loading.
		try {
			drip = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),this,"drip.wav");
		} catch (IOException e) {
			Debug.e(e);
		}
		try {
			this.gagalSound = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(),this,"gagal.ogg");
		} catch (IOException e) {
			Debug.e(e);
		}
		try {
			this.berhasilSound = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(),this,"berhasil.wav");
		} catch (IOException e) {
			Debug.e(e);
		}
		try {
			this.starSound = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(),this,"star.mp3");
		} catch (IOException e) {
			Debug.e(e);
		}
		try {
			this.topSound = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(),this,"top_skor.wav");
		} catch (IOException e) {
			Debug.e(e);
		}
		//Font
		FontFactory.setAssetBasePath("font/");
		// An 80-point antialiased white font drawn into a 500 by 500 texture, used for the score
		// text.
		font = FontFactory.createFromAsset(getFontManager(), getTextureManager(), 500, 500,
				TextureOptions.BILINEAR, getAssets(), "font.ttf", 80f, true, Color.WHITE);
		font.load();

	}
	@Override
	protected Scene onCreateScene() {
		// Logs the frame rate to the debug output while the scene runs.
		this.mEngine.registerUpdateHandler(new FPSLogger());
		mScene = new Scene();
		
		// The menu is built before anything else in the scene and reads gagal and level, so the
		// static setters have to be called before this activity starts; as a child scene it draws
		// over mScene and takes touches first.
		createMenuScene();
		mScene.setChildScene(menuScene);
		
		// Each level keeps its best score as a string under its own preference key; the default
		// "00" parses to 0, so the first finished run with a positive score becomes the record.
		// Example: stored "42" and a final score of 50 sets newTopScore and saves "50", while a
		// score of 42 changes nothing.
		if(level==1){
			top_skor = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("G3_S1", "00");
			int topSkor = Integer.parseInt(top_skor);
			if(skor_akhir>topSkor){
				newTopScore = true;
				saveString("G3_S1",""+skor_akhir);
			}
		}
		else if (level==2){
			top_skor = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("G3_S2", "00");
			int topSkor = Integer.parseInt(top_skor);
			if(skor_akhir>topSkor){
				newTopScore = true;
				saveString("G3_S2",""+skor_akhir);
			}
		}
		else if (level==3){
			top_skor = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("G3_S3", "00");
			int topSkor = Integer.parseInt(top_skor);
			if(skor_akhir>topSkor){
				newTopScore = true;
				saveString("G3_S3",""+skor_akhir);
			}
		}
		else if (level==4){
			top_skor = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("G3_S4", "00");
			int topSkor = Integer.parseInt(top_skor);
			if(skor_akhir>topSkor){
				newTopScore = true;
				saveString("G3_S4",""+skor_akhir);
			}
		}
		else if (level==5){
			top_skor = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("G3_S5", "00");
			int topSkor = Integer.parseInt(top_skor);
			if(skor_akhir>topSkor){
				newTopScore = true;
				saveString("G3_S5",""+skor_akhir);
			}
		}
		else if (level==6){
			top_skor = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("G3_S6", "00");
			int topSkor = Integer.parseInt(top_skor);
			if(skor_akhir>topSkor){
				newTopScore = true;
				saveString("G3_S6",""+skor_akhir);
			}
		}
		else if (level==7){
			top_skor = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("G3_S7", "00");
			int topSkor = Integer.parseInt(top_skor);
			if(skor_akhir>topSkor){
				newTopScore = true;
				saveString("G3_S7",""+skor_akhir);
			}
		}
		else if (level==8){
			top_skor = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("G3_S8", "00");
			int topSkor = Integer.parseInt(top_skor);
			if(skor_akhir>topSkor){
				newTopScore = true;
				saveString("G3_S8",""+skor_akhir);
			}
		}
		else{
			// Any other level value, including 9, uses the G3_S9 key.
			top_skor = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("G3_S9", "00");
			int topSkor = Integer.parseInt(top_skor);
			if(skor_akhir>topSkor){
				newTopScore = true;
				saveString("G3_S9",""+skor_akhir);
			}
		}
		
		// The five-character placeholder sets how many glyphs the Text can hold, and hitungSkor
		// replaces it at once; the text must exist and be attached before hitungSkor runs, since
		// its timers write to it.
		skor =new Text(50, 150, font, "00000", new TextOptions(
				HorizontalAlign.LEFT), getVertexBufferObjectManager());
		mScene.attachChild(skor);

		hitungSkor();			

		// The meng sprite is prepared for both outcomes but attached only by the failure timer
		// below; it is drawn at twice its size, with each of its two frames shown for 1000 ms.
		meng = new AnimatedSprite(300, 410, mengRegion, getVertexBufferObjectManager());
		meng.setScale(2.0f);
		meng.animate(1000);

		// The banner appears at once while the sound and the extra sprites wait one second; a
		// failure adds meng and puts the animated sprite at x=500, and a success puts it at x=100.
		if(gagal){
			Sprite ggl = new Sprite (10,20,gagalRegion, getVertexBufferObjectManager());
			mScene.attachChild(ggl);
			mScene.registerUpdateHandler(new TimerHandler(1f, new ITimerCallback() 
			{
				public void onTimePassed(final TimerHandler pTimerHandler) 
				{ 
					gagalSound.play();
					mScene.attachChild(meng);
					tambahAyam(500,450);
				}
			}));
		}
		else{
			Sprite slmt = new Sprite (10,20,selamatRegion, getVertexBufferObjectManager());
			mScene.attachChild(slmt);
			mScene.registerUpdateHandler(new TimerHandler(1f, new ITimerCallback()
			{
				public void onTimePassed(final TimerHandler pTimerHandler) 
				{
					berhasilSound.play();
					tambahAyam(100, 450);
				}
			}));
		}
		
		// Backdrop by level: 1 to 4 use the still dinding image, 5 uses the sky scene plus a goa
		// sprite pinned to the bottom-right corner, and 6 upward use the sky scene with bushes in
		// front.
		if(level<=4){
			tambahAwan();
		}
		else if (level==5){
			tambahAwan2();
			// Subtracting the region size from the camera size lines the sprite's right and bottom
			// edges up with the screen's.
			Sprite goa = new Sprite(CAMERA_WIDTH-goaRegion.getWidth(), CAMERA_HEIGHT-goaRegion.
					getHeight(),goaRegion,getVertexBufferObjectManager());
			mScene.attachChild(goa);
		}
		else{
			tambahSemak();
			tambahAwan2();
		}
		
		// Volumes are applied after the timers are registered but before any of them fires,
		// because timers only run on engine updates after the scene is returned; the SOUND setting
		// counts as on when it was never saved.
		cek_sound = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getBoolean("SOUND", true);
		if(cek_sound){
			drip.setVolume(1f);
			berhasilSound.setVolume(1f);
			gagalSound.setVolume(1f);
			starSound.setVolume(1f);
			topSound.setVolume(1f);
		}
		else{
			drip.setVolume(0f);
			berhasilSound.setVolume(0f);
			gagalSound.setVolume(0f);
			starSound.setVolume(0f);
			topSound.setVolume(0f);	
		}
		
		// GETAR also counts as on when unsaved; the chosen length is used by every button press in
		// onMenuItemClicked.
		cek_getar = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getBoolean("GETAR", true);
		if(cek_getar){
			vibrate_value=100;
		}
		else{
			vibrate_value=0;
		}
		return mScene;
	}

	/**
	 * Counts the on-screen score up from 0 to skor_akhir and then schedules the star reveal. The
	 * sprites are built first with their modifiers, which only show once a timer attaches them:
	 * each star grows from 0 to full size while spinning once in half a second, and the top badge
	 * shrinks from 20 times its size to normal while spinning.
	 */
	private void hitungSkor(){
		final Sprite star1 = new Sprite(200, 150, bintangRegion, getVertexBufferObjectManager());
		star1.registerEntityModifier(new ScaleModifier(0.5f,0,1));
		star1.registerEntityModifier(new RotationModifier(0.5f,0,360));
		final Sprite star2 = new Sprite(300, 150, bintangRegion, getVertexBufferObjectManager());
		star2.registerEntityModifier(new ScaleModifier(0.5f,0,1));
		star2.registerEntityModifier(new RotationModifier(0.5f,0,360));
		final Sprite star3 = new Sprite(400, 150, bintangRegion, getVertexBufferObjectManager());
		star3.registerEntityModifier(new ScaleModifier(0.5f,0,1));
		star3.registerEntityModifier(new RotationModifier(0.5f,0,360));
		final Sprite top = new Sprite (0 ,120,topRegion, getVertexBufferObjectManager());
		top.registerEntityModifier(new ScaleModifier(0.5f, 20, 1));
		top.registerEntityModifier(new RotationModifier(0.5f,0, 360));

		// A zero score is written directly, because the count-up below increments before it
		// compares and would never meet 0.
		if(skor_akhir==0){
			skor.setText("0");
		}
		else{
			// A repeating timer with a tiny period; resetting it inside the callback restarts its
			// elapsed time, and it unregisters itself once skor_temp reaches skor_akhir so the
			// count stops on the exact value.
			mScene.registerUpdateHandler(new TimerHandler(0.0001f, true, new ITimerCallback() {
			public void onTimePassed(final TimerHandler pTimerHandler) 
				{
					pTimerHandler.reset();
					skor_temp++;
					skor.setText(String.valueOf(skor_temp));
					if (skor_temp==skor_akhir) { 
						skor.setText(String.valueOf(skor_temp));
						mScene.unregisterUpdateHandler(pTimerHandler);
						// Star count by score band: 10 to 25 gives one star, 26 to 35 two, above
						// 35 three; a score from 1 to 9 matches none of these, so only the
						// count-up runs. The delays below are measured from the moment the
						// count-up ends.
						if(skor_akhir>=10&&skor_akhir<=25){
							// On a successful level 9 an extra ayo image is shown 0.2 s after the
							// count ends.
							mScene.registerUpdateHandler(new TimerHandler(0.2f, new ITimerCallback()
							{
								public void onTimePassed(final TimerHandler pTimerHandler) 
								{
									if(level==9&&!gagal){
										Sprite ayo = new Sprite(400,100,ayo1Region, getVertexBufferObjectManager());
										mScene.attachChild(ayo);
									}
								}
							}));
							// One-star timeline: the star at 1 s, then on a new best the badge at
							// 1.7 s and its sound at 2.1 s, and at 2.3 s a successful level 9
							// moves to Cerita16 and closes this screen.
							mScene.registerUpdateHandler(new TimerHandler(1f, new ITimerCallback()
								{
									public void onTimePassed(final TimerHandler pTimerHandler) 
									{
										mScene.attachChild(star1);
										starSound.play();
									}
								}));
								mScene.registerUpdateHandler(new TimerHandler(1.7f, new ITimerCallback()
								{
									public void onTimePassed(final TimerHandler pTimerHandler) 
									{
										if(newTopScore){mScene.attachChild(top);}
									}
								}));
								mScene.registerUpdateHandler(new TimerHandler(2.1f, new ITimerCallback() {
									public void onTimePassed(final TimerHandler pTimerHandler) {
										if (newTopScore){topSound.play();}
									}
								}));
								mScene.registerUpdateHandler(new TimerHandler(2.3f, new ITimerCallback() {
									public void onTimePassed(final TimerHandler pTimerHandler) {
										if(level==9&&!gagal){
											Intent ce = new Intent (GameOver.this, Cerita16.class);
											startActivity(ce);
											finish();
										}
									}
								}));
								//akhir skor 10 sampai 25
						}
						else if(skor_akhir>25&&skor_akhir<=35){
							// Two-star timeline, for example a score of 30: stars at 1 s and 1.7
							// s, badge at 2.4 s and its sound at 2.8 s on a new best, and the
							// level 9 hand-off at 3 s.
							mScene.registerUpdateHandler(new TimerHandler(0.2f, new ITimerCallback()
							{
								public void onTimePassed(final TimerHandler pTimerHandler) 
								{
									if(level==9&&!gagal){
										Sprite ayo = new Sprite(400,100,ayo1Region, getVertexBufferObjectManager());
										mScene.attachChild(ayo);
									}
								}
							}));
							mScene.registerUpdateHandler(new TimerHandler(1f, new ITimerCallback()
							{
								public void onTimePassed(final TimerHandler pTimerHandler) 
								{
									mScene.attachChild(star1);
									starSound.play();
								}
							}));
							mScene.registerUpdateHandler(new TimerHandler(1.7f, new ITimerCallback()
							{
								public void onTimePassed(final TimerHandler pTimerHandler) 
								{
									mScene.attachChild(star2);
									starSound.play();
								}
							}));
							mScene.registerUpdateHandler(new TimerHandler(2.4f, new ITimerCallback()
							{
								public void onTimePassed(final TimerHandler pTimerHandler) 
								{
									if(newTopScore){mScene.attachChild(top);}
								}
							}));
							mScene.registerUpdateHandler(new TimerHandler(2.8f, new ITimerCallback() {
								public void onTimePassed(final TimerHandler pTimerHandler) {
									if (newTopScore){topSound.play();}
								}
							}));
							mScene.registerUpdateHandler(new TimerHandler(3f, new ITimerCallback() {
								public void onTimePassed(final TimerHandler pTimerHandler) {
									if(level==9&&!gagal){
										Intent ce = new Intent (GameOver.this, Cerita16.class);
										startActivity(ce);
										finish();
									}
								}
							}));
							//akhir skor 25 sampai 35
						}
						else if(skor_akhir>35){
							// Three-star timeline: stars at 1, 1.7 and 2.4 s, 0.7 s apart, badge
							// at 3.1 s, its sound at 3.5 s, and the level 9 hand-off at 3.7 s.
							mScene.registerUpdateHandler(new TimerHandler(0.2f, new ITimerCallback()
							{
								public void onTimePassed(final TimerHandler pTimerHandler) 
								{
									if(level==9&&!gagal){
										Sprite ayo = new Sprite(400,100,ayo1Region, getVertexBufferObjectManager());
										mScene.attachChild(ayo);
									}
								}
							}));
							mScene.registerUpdateHandler(new TimerHandler(1f, new ITimerCallback()
							{
								public void onTimePassed(final TimerHandler pTimerHandler) 
								{
									mScene.attachChild(star1);
									starSound.play();
								}
							}));
							mScene.registerUpdateHandler(new TimerHandler(1.7f, new ITimerCallback()
							{
								public void onTimePassed(final TimerHandler pTimerHandler) 
								{
									mScene.attachChild(star2);
									starSound.play();
								}
							}));
							mScene.registerUpdateHandler(new TimerHandler(2.4f, new ITimerCallback()
							{
								public void onTimePassed(final TimerHandler pTimerHandler) 
								{
									mScene.attachChild(star3);
									starSound.play();
								}
							}));
							mScene.registerUpdateHandler(new TimerHandler(3.1f, new ITimerCallback()
							{
								public void onTimePassed(final TimerHandler pTimerHandler) 
								{
									if(newTopScore){mScene.attachChild(top);}
								}
							}));
							mScene.registerUpdateHandler(new TimerHandler(3.5f, new ITimerCallback() {
								public void onTimePassed(final TimerHandler pTimerHandler) {
									if (newTopScore){topSound.play();}
								}
							}));
							mScene.registerUpdateHandler(new TimerHandler(3.7f, new ITimerCallback() {
								public void onTimePassed(final TimerHandler pTimerHandler) {
									if(level==9&&!gagal){
										Intent ce = new Intent (GameOver.this, Cerita16.class);
										startActivity(ce);
										finish();
									}
								}
							}));
							//akhir skor diatas 35
						}
					}
				}}));	
			}
	}
	/**
	 * Stores the final score for the next result screen; it must be called before the activity
	 * starts, as onCreateScene reads it once.
	 */
	public static void getSkor(int x){
		skor_akhir = x;
	}
	/**
	 * Sets whether the level was failed, which chooses the banner, the sprite layout and whether
	 * the next button appears.
	 */
	public static void Gagal(boolean cek){
		gagal = cek;
	}
	/**
	 * Sets the level number that picks the preference key, the backdrop, and the replay and next
	 * targets.
	 */
	public static void Level(int y){
		level = y;
	}
	/**
	 * Adds the doglag sprite at the given point, cycling its two frames every 1500 ms, scaled to
	 * three quarters and tilted 10 degrees.
	 */
	private void tambahAyam(float x,float y) {
		AnimatedSprite doglag = new AnimatedSprite(x, y, doglagRegion, getVertexBufferObjectManager());
		doglag.animate(1500);
		doglag.setScale(0.75f);
		doglag.setRotation(10f);
		mScene.attachChild(doglag);
	}
	/**
	 * Region for the dinding image, loaded in onCreateResources and used only as the backdrop of
	 * levels 1 to 4.
	 */
	private TextureRegion dindingRegion;
	
	private void tambahAwan() {
		// Black clear colour and a parallax speed of 5 per second; with a factor of 0 the single
		// layer never moves, so this acts as a still backdrop.
		AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
		final VertexBufferObjectManager vertexBufferObjectManager = this.getVertexBufferObjectManager();
		autoParallaxBackground.attachParallaxEntity(new ParallaxEntity(0.0f, 
				new Sprite(0,0, dindingRegion, vertexBufferObjectManager)));
		
		mScene.setBackground(autoParallaxBackground);
	}
	
	private void tambahAwan2(){
		AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
		final VertexBufferObjectManager vertexBufferObjectManager = this.getVertexBufferObjectManager();
		autoParallaxBackground.attachParallaxEntity(new ParallaxEntity(0.0f, 
				new Sprite(0,0, langitRegion, vertexBufferObjectManager)));
		// The cloud layer is the only one with a non-zero factor, so it alone scrolls while the
		// sky and the ground, pinned to the bottom edge, stay fixed.
		autoParallaxBackground.attachParallaxEntity(new ParallaxEntity(-4.0f, 
				new Sprite(0,200,awanRegion, vertexBufferObjectManager)));
		autoParallaxBackground.attachParallaxEntity(new ParallaxEntity(0.0f, 
				new Sprite(0,CAMERA_HEIGHT-landRegion.getHeight(), landRegion, vertexBufferObjectManager)));
		mScene.setBackground(autoParallaxBackground);
	}
	
	@Override
	public void onPause() {
		// The banner gets pause, resume and destroy along with the activity; the null checks cover
		// calls that arrive before onSetContentView has created it.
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
	 * Back is ignored, so the menu buttons are the only way to leave this screen.
	 */
	@Override
	public void onBackPressed(){
		
	}
	@Override
	public boolean onMenuItemClicked(final MenuScene pMenuScene, final IMenuItem pMenuItem, final float pMenuItemLocalX, final float pMenuItemLocalY) {
		// Every button plays the drip sound and vibrates for vibrate_value ms, then starts the
		// next activity and finishes this one, so this screen is not left on the back stack.
		switch(pMenuItem.getID()) {
		case ULANG:
			drip.play();
			v.vibrate(vibrate_value);
			// Replay restarts the same level; any level value other than 1 to 8 restarts Level9.
			if(level==1){
				Intent ulang = new Intent(GameOver.this, Level1.class);
				startActivity(ulang);
				finish();	
			}
			else if(level==2){
				Intent ulang = new Intent(GameOver.this, Level2.class);
				startActivity(ulang);
				finish();	
			}
			else if(level==3){
				Intent ulang = new Intent(GameOver.this, Level3.class);
				startActivity(ulang);
				finish();	
			}
			else if(level==4){
				Intent ulang = new Intent(GameOver.this, Level4.class);
				startActivity(ulang);
				finish();	
			}
			else if(level==5){
				Intent ulang = new Intent(GameOver.this, Level5.class);
				startActivity(ulang);
				finish();	
			}
			else if(level==6){
				Intent ulang = new Intent(GameOver.this, Level6.class);
				startActivity(ulang);
				finish();	
			}
			else if(level==7){
				Intent ulang = new Intent(GameOver.this, Level7.class);
				startActivity(ulang);
				finish();	
			}
			else if(level==8){
				Intent ulang = new Intent(GameOver.this, Level8.class);
				startActivity(ulang);
				finish();	
			}
			else{
				Intent ulang = new Intent(GameOver.this, Level9.class);
				startActivity(ulang);
				finish();	
			}
			return true;

		case MENU:
			drip.play();
			v.vibrate(vibrate_value);
			// Returns to the level list for this game.
			Intent menu = new Intent(GameOver.this,LevelGame3.class);
			startActivity(menu);
			finish();
			return true;

		case NEXT:
			drip.play();
			v.vibrate(vibrate_value);
			// Next opens the following level, and level 9 leads to Cerita16 instead; any other
			// value only plays the feedback, and true still marks the click as handled.
			if(level==1){
				Intent ulang = new Intent(GameOver.this, Level2.class);
				startActivity(ulang);
				finish();	
			}
			else if(level==2){
				Intent ulang = new Intent(GameOver.this, Level3.class);
				startActivity(ulang);
				finish();	
			}
			else if(level==3){
				Intent ulang = new Intent(GameOver.this, Level4.class);
				startActivity(ulang);
				finish();	
			}
			else if(level==4){
				Intent ulang = new Intent(GameOver.this, Level5.class);
				startActivity(ulang);
				finish();	
			}
			else if(level==5){
				Intent ulang = new Intent(GameOver.this, Level6.class);
				startActivity(ulang);
				finish();	
			}
			else if(level==6){
				Intent ulang = new Intent(GameOver.this, Level7.class);
				startActivity(ulang);
				finish();	
			}
			else if(level==7){
				Intent ulang = new Intent(GameOver.this, Level8.class);
				startActivity(ulang);
				finish();	
			}
			else if(level==8){
				Intent ulang = new Intent(GameOver.this, Level9.class);
				startActivity(ulang);
				finish();	
			}
			else if (level==9){
				Intent ulang = new Intent(GameOver.this, Cerita16.class);
				startActivity(ulang);
				finish();
			}
			return true;

		default:
			// Unknown IDs are reported as not handled.
			return false;
		}
	}
	protected void createMenuScene() {
		// Builds the button column on the camera: replay and menu always, and next only after a
		// success on a level other than 9. Each button grows to 1.1 times its size while selected.
		this.menuScene = new MenuScene(this.camera);
		final IMenuItem tutMenuItem = new ScaleMenuItemDecorator(
				new SpriteMenuItem(ULANG, ulangRegion, this.getVertexBufferObjectManager()), 1.1f, 1);
		menuScene.addMenuItem(tutMenuItem);
		
		final IMenuItem lanjutMenuItem = new ScaleMenuItemDecorator(
				new SpriteMenuItem(MENU, menuRegion, this.getVertexBufferObjectManager()), 1.1f, 1);
		menuScene.addMenuItem(lanjutMenuItem);
		
		if(!gagal && level!=9){
			nextMenuItem = new ScaleMenuItemDecorator(
					new SpriteMenuItem(NEXT, nextRegion, getVertexBufferObjectManager()), 1.1f, 1);
			menuScene.addMenuItem(nextMenuItem);
		}
		// Positions are set after buildAnimations so they replace the layout it applies; the
		// column sits at x=830, stepping 85 pixels from y=-5. Disabling the background lets the
		// result scene show through.
		menuScene.buildAnimations();
		menuScene.setBackgroundEnabled(false);
		menuScene.setOnMenuItemClickListener(this);
		tutMenuItem.setPosition(830, -5);
		lanjutMenuItem.setPosition(830, 80);
		if(!gagal && level!=9){
			nextMenuItem.setPosition(830, 165);		
		}
	}
	/**
	 * Writes one string preference; commit writes synchronously, so the new best is stored before
	 * the method returns.
	 */
	private void saveString(String key,String value) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor e = sp.edit();
		e.putString(key, value);
	    e.commit();
	}
	/**
	 * Places four bushes: two full size at y=450 near the right edge and two at half scale at
	 * y=400 further left.
	 */
	private void tambahSemak() {
		Sprite semak = new Sprite(800,
				450,semakRegion,getVertexBufferObjectManager());
		this.mScene.attachChild(semak);
		Sprite semak2 = new Sprite(900,
				450,semakRegion,getVertexBufferObjectManager());
		this.mScene.attachChild(semak2);
		
		Sprite semak3 = new Sprite(500,
				400,semakRegion,getVertexBufferObjectManager());
		semak3.setScale(0.5f);
		this.mScene.attachChild(semak3);
		Sprite semak4 = new Sprite(460,
				400,semakRegion,getVertexBufferObjectManager());
		semak4.setScale(0.5f);
		this.mScene.attachChild(semak4);
		
	}
}
