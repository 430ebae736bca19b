/*
 * Plays one page of an illustrated story as an AndEngine activity, with a banner ad over the
 * bottom of the game view. The engine calls onCreateEngineOptions, onCreateEngine,
 * onCreateResources and onCreateScene in that order. The camera, textures, sound and music stored
 * early are therefore ready when the scene-building helpers run, and all of those helpers attach
 * to the shared mScene. The scene shows a scrolling sky, animated animals, a jittering rain layer,
 * a story image and a narration button whose icon follows whether the music is playing. A
 * non-modal menu scene offers next and previous buttons, which record the page number in default
 * shared preferences and switch to the neighbouring story activity.
 */
package dedo.siapselem.cerita;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import dedo.siapselem.menu.MenuUtama;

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
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.util.FPSLogger;
import org.andengine.input.touch.TouchEvent;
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
import org.andengine.util.debug.Debug;

/**
 * Acts as its own menu listener, so onMenuItemClicked receives the clicks from the menu built in
 * createMenuScene.
 */
public class Cerita7 extends SimpleBaseGameActivity implements MenuScene.IOnMenuItemClickListener{

	//constant untuk penentuan layout kamera
	private static int CAMERA_WIDTH = 1024;
	/**
	 * Camera size in scene units. FillResolutionPolicy stretches this 1024 by 600 area over the
	 * whole screen, and tambahAwan uses the height to rest the land on the bottom edge.
	 */
	private static int CAMERA_HEIGHT = 600;
	
	//menu constant
	protected static final int LANJUT = 1;
	/**
	 * These IDs are given to the two SpriteMenuItems and matched again in onMenuItemClicked, so
	 * both places must change together.
	 */
	protected static final int KEMBALI= 2;
	
	//efek sound
	private Sound drip;
	
	//status sound dan getar
		private boolean cek_sound;
		/**
		 * Read from the "SOUND" preference in onCreateScene, defaulting to true when the key has
		 * never been saved.
		 */
		private boolean cek_getar ;
		private int vibrate_value;
	
	//menuscene
	protected MenuScene menuScene;
	
	//hujan
	private BitmapTextureAtlas hujanTexture;
	private TextureRegion hujanRegion;
	
	//awan
	private BitmapTextureAtlas awanTexture;
	private TextureRegion awanRegion;
	
	//gambar cerita
	private BitmapTextureAtlas cerita1Texture;
	private TextureRegion cerita1Region;
	
	//menuscene item
	private BitmapTextureAtlas lanjutTexture;
	private TextureRegion lanjutRegion;
	
	private BitmapTextureAtlas kembaliTexture;
	private TextureRegion kembaliRegion;
	
	//tekan layar
	private BitmapTextureAtlas soundTexture;
	/**
	 * Both icons come from one atlas. narasi2 shows the ON icon while narration plays, and narasi
	 * shows the OFF icon when it does not.
	 */
	private TextureRegion soundONRegion,soundOFFRegion;
	private Vibrator v;
	
	//langit
	private BitmapTextureAtlas langitTexture;
	private TextureRegion langitRegion;
	
	//land
	private BitmapTextureAtlas landTexture;
	private TextureRegion landRegion;

	//semak
	private BitmapTextureAtlas  semakTexture;
	private TextureRegion  semakRegion;
	
	//gua
	private BitmapTextureAtlas  goaTexture;
	private TextureRegion  goaRegion;
	
	//bgm
	private Music bgMusic;
	
	//siapselem
	private BuildableBitmapTextureAtlas siapselemTextureAtlas;
	/**
	 * A two-frame sheet, cut as 2 columns by 1 row, that tambahAyam animates.
	 */
	private TiledTextureRegion siapselemRegion;
	
	//siap
	private BuildableBitmapTextureAtlas siapTextureAtlas;
	private TiledTextureRegion siapRegion;
	
	//siap2
	private BuildableBitmapTextureAtlas siap2TextureAtlas;
	private TiledTextureRegion siap2Region;
	
	//meng
	private BuildableBitmapTextureAtlas mengTextureAtlas;
	private TiledTextureRegion mengRegion;
	
	//doglag
	private BuildableBitmapTextureAtlas doglagTextureAtlas;
	private TiledTextureRegion doglagRegion;
	
	/**
	 * Created in onCreateEngineOptions and reused by createMenuScene, so the menu lays out in the
	 * same 1024 by 600 space as the story.
	 */
	private Camera camera;
	
	//sprite 
	private Sprite narasi,narasi2;
	
	//scene
	private Scene mScene;
	
	//iklan
	private AdView adView;
	
	@Override
	protected void onSetContentView() {
		 // AndEngine calls onSetContentView instead of its default layout, so the render surface
		 // must be created and bound to mEngine here or nothing is drawn.
		 mRenderSurfaceView = new RenderSurfaceView(this);
		 mRenderSurfaceView.setRenderer(mEngine, this);
		 
		 // Copies the engine's default surface layout parameters so the game view keeps its usual
		 // sizing inside the custom frame.
		 FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) super.createSurfaceViewLayoutParams());
		    
		    // Buat objek AdView.
	         adView = new AdView(this);
	        // Atur ukuran iklan.
	        adView.setAdSize(AdSize.BANNER);
	        // Atur ID unit iklan.
	        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
	        
	        //Buat Permintaan Iklan
	        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
	        //Muat Iklan Dengan Permintaan Iklan
	        adView.loadAd(adRequest);
	        // A wrap-content banner pinned to the bottom centre of the frame, overlaying the game
	        // view rather than shrinking it.
	        FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
	                LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
	        
	        FrameLayout frameLayout = new FrameLayout(this);
	        final FrameLayout.LayoutParams frameLayoutLayoutParams =
	                new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
	        // The surface view is added first and the ad second, so the banner draws on top of the
	        // game.
	        frameLayout.addView(mRenderSurfaceView, surfaceViewLayoutParams);
	        frameLayout.addView(adView, adViewLayoutParams);
	        this.setContentView(frameLayout, frameLayoutLayoutParams);
	}

	@Override
	public Engine onCreateEngine(final EngineOptions pEngineOptions) {
		// Caps engine updates at 40 per second, or one every 25 ms. This sets how often modifiers,
		// sprite animations and the 0.1 s timer are stepped.
		return new LimitedFPSEngine(pEngineOptions, 40);
	}
	
	/**
	 * Runs first in the engine lifecycle, so it fetches the vibrator and builds the camera that
	 * later methods read.
	 */
	@Override
	public EngineOptions onCreateEngineOptions() {
		//Vibrator
		v =(Vibrator) getSystemService(VIBRATOR_SERVICE);
		
		//camera
		this.camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		
		//engine options
		final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_SENSOR, 
				new FillResolutionPolicy(), this.camera);
		
		//enable sound
		engineOptions.getAudioOptions().setNeedsSound(true);
		// Without both flags the engine provides no sound or music manager, and the factory calls
		// in onCreateResources would fail.
		engineOptions.getAudioOptions().setNeedsMusic(true);
		
		return engineOptions;
	}

	@Override
	protected void onCreateResources() {
		 /*
		 * Resource button ON/OF sound
		 */
		//resource on of sound
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/"); 
		// gambar sound
		soundTexture = new BitmapTextureAtlas(getTextureManager(), 101, 50);
		// The two icons sit at x 1 and x 51 so they do not overlap. Each must be at most 50 pixels
		// wide to fit the 101-pixel atlas, since 51 + 50 = 101.
		soundONRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(soundTexture, this, "sound_on.png", 1, 0);
		soundOFFRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(soundTexture, this, "sound_off.png", 51, 0);
		// An atlas must be loaded to the GPU before sprites built from its regions can draw.
		soundTexture.load();
		
		//semak
		semakTexture = new BitmapTextureAtlas(getTextureManager(), 176, 120);
		// Every plain image here is placed at x 1, so each atlas must be at least one pixel wider
		// than its image. For example, a 1024-wide image needs the 1025-wide atlases used for the
		// sky, clouds and rain.
		semakRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(semakTexture,this,"semak.png",1,0);
		semakTexture.load();
		//gua
		goaTexture = new BitmapTextureAtlas(getTextureManager(), 596, 489);
		goaRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(goaTexture,this,"goa.png",1,0);
		goaTexture.load();		
		//gambar hujan
		hujanTexture = new BitmapTextureAtlas(getTextureManager(), 1025, 600);
		hujanRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(hujanTexture,this,"hujan.png",1,0);
		hujanTexture.load();
		//gambar awan
		awanTexture = new BitmapTextureAtlas(getTextureManager(), 1025, 339);
		awanRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(awanTexture,this,"awan2.png",1,0);
		awanTexture.load();		
		//gambar cerita
		cerita1Texture = new BitmapTextureAtlas(getTextureManager(), 1025, 183);
		cerita1Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(cerita1Texture,this,"cerita7.png",1,0);
		cerita1Texture.load();
		//menuscene item
		//lanjut ke cerita berikutnya
		lanjutTexture = new BitmapTextureAtlas(getTextureManager(), 208, 69);
		lanjutRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(lanjutTexture,this,"lanjut.png",1,0);
		lanjutTexture.load();
		//kembali ke cerita sebelumnya
		kembaliTexture = new BitmapTextureAtlas(getTextureManager(), 208, 69);
		kembaliRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(kembaliTexture,this,"kembali.png",1,0);
		kembaliTexture.load();
		//background langit
		langitTexture = new BitmapTextureAtlas(getTextureManager(), 1025, 600);
		langitRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(langitTexture,this,"langit2.png",1,0);
		langitTexture.load();
		
		//land
		landTexture = new BitmapTextureAtlas(getTextureManager(), 1025, 537);
		landRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(landTexture,this,"land2.png",1, 0);
		landTexture.load();
		
		
		/*
		 * Resource sprite
		 */
		//siapslem
		this.siapselemTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(),375,300, TextureOptions.NEAREST);
		// Cutting the sheet into 2 columns by 1 row gives frames 0 and 1, which the AnimatedSprite
		// alternates.
		this.siapselemRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
				this.siapselemTextureAtlas, this, "siapselem2.png", 2, 1);
		try {
	        // A buildable atlas only places its sources when build runs, so build must come before
	        // load. If packing fails, the error is only logged and the atlas is not loaded.
	        this.siapselemTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
	        this.siapselemTextureAtlas.load();
		} 
		catch (ITextureAtlasBuilder.TextureAtlasBuilderException e){
			Debug.e(e);
		}
		//doglag
		this.doglagTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(),375,300, TextureOptions.NEAREST);
		this.doglagRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
				this.doglagTextureAtlas, this, "doglag.png", 2, 1);
		try {
	        this.doglagTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
	        this.doglagTextureAtlas.load();
		} 
		catch (ITextureAtlasBuilder.TextureAtlasBuilderException e){
			Debug.e(e);
		}
		//siap
		this.siapTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(),375,300, TextureOptions.NEAREST);
		this.siapRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
				this.siapTextureAtlas, this, "siap.png", 2, 1);
		try {
	        this.siapTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
	        this.siapTextureAtlas.load();
		} 
		catch (ITextureAtlasBuilder.TextureAtlasBuilderException e){
			Debug.e(e);
		}
		
		//siap2
		this.siap2TextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(),375,300, TextureOptions.NEAREST);
		this.siap2Region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
				this.siap2TextureAtlas, this, "siap2.png", 2, 1);
		try {
	        this.siap2TextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
	        this.siap2TextureAtlas.load();
		} 
		catch (ITextureAtlasBuilder.TextureAtlasBuilderException e){
			Debug.e(e);
		}
		
		// Same build-then-load pattern as the sheets above, but with a 400-pixel-wide atlas.
		this.mengTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(),400,300, TextureOptions.NEAREST);
		this.mengRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
				this.mengTextureAtlas, this, "meng.png", 2, 1);
		try {
	        this.mengTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
	        this.mengTextureAtlas.load();
		} 
		catch (ITextureAtlasBuilder.TextureAtlasBuilderException e){
			Debug.e(e);
		}
		
		
		//efek sound
		SoundFactory.setAssetBasePath("mfx/");
		try {
			// Needs the sound manager enabled in onCreateEngineOptions. If the asset cannot be
			// read, the error is logged and drip stays null.
			this.drip = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "drip.wav");
		} catch (final IOException e) { 
			Debug.e(e); 
		}
		//musik
		MusicFactory.setAssetBasePath("mfx/");
		try {
			this.bgMusic = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "cerita7.ogg");
			// The music plays once per play() call. When it ends, isPlaying turns false and the
			// timer in onCreateScene brings back the OFF icon, so a touch can replay it.
			this.bgMusic.setLooping(false);
		} 
		catch (IOException e) {
			Debug.e(e);
		}
	}
		

	/**
	 * Runs after resources are loaded. Attach order sets draw order: background, animals, rain,
	 * story image, then the narration icons, with the menu child scene drawn above all of them.
	 */
	@Override
	protected Scene onCreateScene() {
		
		//fps
		this.mEngine.registerUpdateHandler(new FPSLogger());
		
		//=================================================== aktifkan scene
		mScene = new Scene();
		
		//==================================================== background
		//pemanggilan method langit
		tambahAwan();
		
		//===================================================== menuscene
		createMenuScene();
		// The single-argument setChildScene is not modal. mScene keeps drawing, updating and
		// receiving any touches the menu does not consume, which lets the narration button work
		// beside the menu.
		mScene.setChildScene(menuScene);

		//pemanggilan method ayam
		tambahAyam();
		
		//======================================================hujan
		//hujan
		final Sprite hujan = new Sprite(0, 0, hujanRegion, this.getVertexBufferObjectManager());
		// Each leg lasts one millisecond, far shorter than a 25 ms frame. On every update the
		// sprite therefore lands somewhere between y 0 and y 50 instead of sliding smoothly.
		final MoveModifier bawah = new MoveModifier(0.001f, 0, 0, 0, 50 );
		final MoveModifier atas = new MoveModifier(0.001f, 0, 0, 50, 0 );
		// Repeats the down-then-up pair without end.
		final LoopEntityModifier xposmodifier = new LoopEntityModifier ( new SequenceEntityModifier (bawah, atas) );
		hujan.registerEntityModifier(xposmodifier);
		mScene.attachChild(hujan);
		
		//================================================== gambar cerita
		//gambar cerita
		final Sprite cerita1 = new Sprite(0, 0, cerita1Region, this.getVertexBufferObjectManager());
		//attach
		mScene.attachChild(cerita1);
		
		/*
		 * tombol narasi
		 */
		//tanda narasi sedang diputar
		narasi2 = new Sprite(930, 150, soundONRegion, this.getVertexBufferObjectManager());
		//set invisible
		mScene.attachChild(narasi2);
		// Hidden until the timer sees the music playing. It is never registered as a touch area,
		// so it only shows state.
		narasi2.setVisible(false);
		
		//putar narasi saat disentuh
		narasi = new Sprite(930, 150, soundOFFRegion, this.getVertexBufferObjectManager())
		{		
				// Any ACTION_DOWN on the OFF icon starts the narration. Returning true for every
				// action marks the touch as handled.
				@Override
				public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) 
				{
					switch (pSceneTouchEvent.getAction())
					{
						case TouchEvent.ACTION_DOWN:
							bgMusic.play();
							break;
					}
					return true;	
				}
		};
		//attach
		mScene.attachChild(narasi);
		// Without this registration, the scene would never call narasi's onAreaTouched.
		mScene.registerTouchArea(narasi);
	
		//timerhandler
		this.mScene.registerUpdateHandler(new TimerHandler(0.1f, true, new ITimerCallback() 
		{
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) 
			{
				// Polled every 0.1 s because the repeat flag is true, so the icon swap lags the
				// music's real state by at most about 100 ms.
				if(bgMusic.isPlaying())
				{
					narasi.setVisible(false);
					narasi2.setVisible(true);
				}
				else if(!bgMusic.isPlaying())
				{
					narasi.setVisible(true);
					narasi2.setVisible(false);
				}
			}
		}));
		
		
		//==========================================bgm
		//cek status sound
        cek_sound = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getBoolean("SOUND", true);
        // Sound off mutes by setting volume to 0 rather than skipping playback. The music still
        // runs, so the timer still shows it as playing.
        if(cek_sound == true)
        {
        	//ON
        	drip.setVolume(1.0f);
        	// The click effect plays at full volume and the narration at half.
        	bgMusic.setVolume(0.5f);
        }
        else
        	//OFF
        {
        	drip.setVolume(0f);
        	bgMusic.setVolume(0f);
        }
        
        // Narration starts as soon as the scene is built, so the ON icon appears on the first
        // timer tick.
        bgMusic.play();
        /*------------------------------------------------------------------
         * Getar
         */
      //cek status GETAR
      cek_getar = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getBoolean("GETAR", true);
      if(cek_getar == true)
      {
      	//ON
      	vibrate_value=100;
      }
      else
      	//OFF
      {
      	vibrate_value=0;
      }
		
		return mScene; 
	}
	
	//===============================================================method main game
	private void tambahSemak()
	{
		//semak
		final Sprite semak = new Sprite(500, 450, semakRegion, getVertexBufferObjectManager());
		mScene.attachChild(semak);
		final Sprite semak2 = new Sprite(900, 450, semakRegion, getVertexBufferObjectManager());
		mScene.attachChild(semak2);
		final Sprite semak3 = new Sprite(100, 400, semakRegion, getVertexBufferObjectManager());
		semak3.setScale(0.5f);
		mScene.attachChild(semak3);
		final Sprite semak4 = new Sprite(200, 400, semakRegion, getVertexBufferObjectManager());
		semak4.setScale(0.5f);
		mScene.attachChild(semak4);
	}
	
	/**
	 * Places the animated characters at fixed scene positions, and mScene must already exist when
	 * this runs. Each AnimatedSprite loops its two frames with the given per-frame duration in
	 * milliseconds; for example, animate(1000) shows each frame for one second.
	 */
	private void tambahAyam()
	{
		//siapselem
		final AnimatedSprite siapselem = new AnimatedSprite(100, 380, this.siapselemRegion, this.getVertexBufferObjectManager());
		siapselem.animate(1000);
		siapselem.setScale(1.2f);
		mScene.attachChild(siapselem);
		//doglag
		final AnimatedSprite doglag = new AnimatedSprite(10, 430, this.doglagRegion, this.getVertexBufferObjectManager());
		doglag.animate(1500);
		doglag.setScale(0.6f);
		mScene.attachChild(doglag);

		//ayam lari
		final AnimatedSprite siap1 = new AnimatedSprite(150, 460, this.siapRegion, this.getVertexBufferObjectManager());
		siap1.animate(1000);
		siap1.setScale(1.1f);
		siap1.setScale(0.6f);
		mScene.attachChild(siap1);
		
		final AnimatedSprite siap2 = new AnimatedSprite(90, 470, this.siap2Region, this.getVertexBufferObjectManager());
		siap2.animate(1000);
		siap2.setScale(1.1f);
		siap2.setScale(0.6f);
		mScene.attachChild(siap2);
		
		final AnimatedSprite siap3 = new AnimatedSprite(250, 450, this.siap2Region, this.getVertexBufferObjectManager());
		siap3.animate(1200);
		siap3.setScale(1.1f);
		siap3.setScale(0.6f);
		// Mirrors this copy so it faces the other way from siap2 while sharing the same region.
		siap3.setFlippedHorizontal(true);
		mScene.attachChild(siap3);
		
		//siap4
		final AnimatedSprite siap4 = new AnimatedSprite(320, 500, this.siapRegion, this.getVertexBufferObjectManager());
		siap4.animate(1300);
		siap4.setScale(1.1f);
		// Rotations are in degrees, 10 here and -5 for siap5, and vary the pose of copies that
		// share one region.
		siap4.setRotation(10);
		siap4.setFlippedHorizontal(true);
		siap4.setScale(0.6f);
		mScene.attachChild(siap4);
		
		final AnimatedSprite siap5 = new AnimatedSprite(250, 500, this.siapRegion, this.getVertexBufferObjectManager());
		siap5.animate(900);
		siap5.setScale(1.1f);
		siap5.setRotation(-5);
		siap5.setScale(0.6f);
		mScene.attachChild(siap5);
		
		
		final AnimatedSprite siap6 = new AnimatedSprite(180, 500, this.siap2Region, this.getVertexBufferObjectManager());
		siap6.animate(900);
		siap6.setScale(1.1f);
		siap6.setScale(0.6f);
		siap6.setFlippedHorizontal(true);
		mScene.attachChild(siap6);
	}
	
	/**
	 * Builds a three-layer background drawn in attach order: sky, clouds, land. The land's y is
	 * CAMERA_HEIGHT minus its region height, so a 537-pixel-tall image would start at y 63 and end
	 * on the bottom edge.
	 */
	private void tambahAwan()
	{
		// Uses a black clear colour and a parallax value that grows by 5 per second. Each entity's
		// offset is that value times its factor, so clouds at -1 shift 5 pixels per second while
		// sky and land at 0 stay still. Each entity repeats its sprite across the camera width, so
		// the moving clouds leave no gap.
		final AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
		final VertexBufferObjectManager vertexBufferObjectManager = this.getVertexBufferObjectManager();
		
		//langit
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, new Sprite(0, 0, langitRegion, vertexBufferObjectManager)));
		//awan
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-1.0f, new Sprite(0, 200, awanRegion, vertexBufferObjectManager)));
		//land
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, new Sprite(0, (CAMERA_HEIGHT  - landRegion.getHeight()) , landRegion, vertexBufferObjectManager)));
		
		//set autoplxbk
		mScene.setBackground(autoParallaxBackground);
	}
	
	
	/**
	 * Saves the target page under "HALAMAN_KE" before leaving, then plays drip at the volume set
	 * in onCreateScene. Returns true for the two known IDs and false for any other, leaving that
	 * click unhandled.
	 */
	@Override
	public boolean onMenuItemClicked(final MenuScene pMenuScene, final IMenuItem pMenuItem,
			final float pMenuItemLocalX, final float pMenuItemLocalY) {
		switch(pMenuItem.getID()) {
		case LANJUT:
			saveString("HALAMAN_KE","8");
			drip.play();
			//lanjut ke cerita 8
			Intent main = new Intent(this,Cerita8.class);
			startActivity(main);
			// Finishing removes this page from the back stack, so pressing back on the next page
			// does not return here.
			finish();
			return true;
		case KEMBALI:
			saveString("HALAMAN_KE","6");
			drip.play();
			//kembali ke cerita 6
			Intent cerita = new Intent(this,Cerita6.class);
			startActivity(cerita);
			finish();
			return true;
		default:
			return false;
		}
	}
	
	/**
	 * Needs the button regions from onCreateResources and the camera from onCreateEngineOptions.
	 * onCreateScene attaches the result as mScene's child.
	 */
	protected void createMenuScene() {
		//buat menuscene dengan sumber menuscene camera
		this.menuScene = new MenuScene(this.camera);
		
		final IMenuItem mainMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(LANJUT, lanjutRegion,
				this.getVertexBufferObjectManager()), 1.1f, 1);
		// Items are added LANJUT first, then KEMBALI. buildAnimations then lays them out in that
		// order before the offsets below are applied.
		this.menuScene.addMenuItem(mainMenuItem);
		
		final IMenuItem ceritaMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(KEMBALI, kembaliRegion,
				this.getVertexBufferObjectManager()), 1.1f, 1);
		this.menuScene.addMenuItem(ceritaMenuItem);
		//order
		this.menuScene.buildAnimations();
		//background
		this.menuScene.setBackgroundEnabled(false);
		
		// Clicks on either item go to onMenuItemClicked, carrying the item's ID.
		this.menuScene.setOnMenuItemClickListener(this);
		
		//animasi
		mainMenuItem.setPosition(mainMenuItem.getX()+400, mainMenuItem.getY()+300);
		// Positions are read after the offset is applied, so the loop rocks the button between its
		// shifted x and x+10, two seconds each way. Moving the setPosition call after this would
		// anchor the sway at the old spot.
		final MoveModifier kanan = new MoveModifier ( 2, mainMenuItem.getX(), mainMenuItem.getX()+10, 
				 mainMenuItem.getY(), mainMenuItem.getY());
		final MoveModifier kiri = new MoveModifier( 2, mainMenuItem.getX()+10, mainMenuItem.getX(), 
				 mainMenuItem.getY(), mainMenuItem.getY() );
		
			final LoopEntityModifier moveposmodifier = new LoopEntityModifier ( new SequenceEntityModifier (kanan, kiri) );
		mainMenuItem.registerEntityModifier(moveposmodifier);
	
		// KEMBALI is shifted 410 left and 230 down from its built position, while LANJUT went
		// right. It then gets the same two-second, 10-pixel sway.
		ceritaMenuItem.setPosition(ceritaMenuItem.getX()-410, ceritaMenuItem.getY()+230);
		
		final MoveModifier kanan1 = new MoveModifier ( 2, ceritaMenuItem.getX(), ceritaMenuItem.getX()+10, 
				 ceritaMenuItem.getY(), ceritaMenuItem.getY());
		final MoveModifier kiri1 = new MoveModifier( 2, ceritaMenuItem.getX()+10, ceritaMenuItem.getX(), 
				 ceritaMenuItem.getY(), ceritaMenuItem.getY() );
		
			final LoopEntityModifier move1posmodifier = new LoopEntityModifier ( new SequenceEntityModifier (kanan1, kiri1) );
		ceritaMenuItem.registerEntityModifier(move1posmodifier);
	}
	
//===================================================android look
	@Override
	public void onPause() {
		// The ad view is paused before the engine pauses. The null check covers a pause that
		// arrives before onSetContentView has created it.
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (adView != null) {
			// Resumed only after the engine has resumed, the reverse of the order in onPause.
			adView.resume();
		}
	}

	@Override
	public void onDestroy() {
		if (adView != null) {
			// Releases the ad view before the activity is torn down.
			adView.destroy();
		}
		super.onDestroy();
	}

	/**
	 * Back opens the main menu and closes this page instead of returning to whatever screen
	 * started it. Unlike the menu buttons, it writes no page number.
	 */
	@Override
	public void onBackPressed() {
		//kembali ke menu utama
		Intent cerita = new Intent(this,MenuUtama.class);
		startActivity(cerita);
		finish();
	}
	/**
	 * Writes one string preference. commit writes synchronously before returning, so the value is
	 * stored by the time the next activity starts.
	 */
	private void saveString(String string, String string2) {
		SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(this); 
		SharedPreferences.Editor edit=sp.edit(); 
		edit.putString(string, string2); 
		edit.commit();
	}
}
