/*
 * Shows one story page as an AndEngine scene in a 1024x600 landscape camera. It has a scrolling
 * parallax background, bushes and looping two-frame animated characters, a text strip image, a
 * narration button and two drifting menu buttons. The engine calls onCreateEngineOptions,
 * onCreateEngine, onCreateResources and onCreateScene in that order, so every texture region and
 * the two audio objects exist before the scene reads them. The narration music starts with the
 * scene, and a 0.1-second timer polls it to swap the button's on/off image. Choosing a menu item
 * stores the page number under "HALAMAN_KE", then opens Cerita5 or Cerita3 and finishes this
 * activity.
 */
package dedo.siapselem.cerita;

import android.content.Context;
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
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.AutoParallaxBackground;
import org.andengine.entity.scene.background.ParallaxBackground.ParallaxEntity;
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
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.debug.Debug;

/**
 * Also serves as its own menu click listener: createMenuScene registers this object, and
 * onMenuItemClicked receives the LANJUT and KEMBALI items.
 */
public class Cerita4 extends SimpleBaseGameActivity implements MenuScene.IOnMenuItemClickListener{
	private Camera camera;
	/**
	 * The camera size is used for the engine's camera and to bottom-align the land layer in
	 * tambahAwan.
	 */
	private static int CAMERA_WIDTH = 1024;
	private static int CAMERA_HEIGHT = 600;
	/**
	 * Click sound played on either menu choice; its volume is set to 0 when the SOUND preference
	 * is false.
	 */
	private Sound drip;
	/**
	 * Narration track: it is created in onCreateResources, started in onCreateScene and by the
	 * button, and polled by the timer.
	 */
	private Music bgMusic;
	private BitmapTextureAtlas cerita1Texture, awanTexture, semakTexture, soundTexture, 
	lanjutTexture, kembaliTexture, langitTexture, landTexture;
	private TextureRegion cerita1Region, awanRegion, semakRegion, soundONRegion, soundOFFRegion, 
	lanjutRegion, kembaliRegion, langitRegion, landRegion;
	private Scene mScene;
	private Vibrator v;
    int count = 150;
    
    /**
     * Both flags are read from the default shared preferences in onCreateScene, and a missing key
     * counts as true.
     */
    private boolean cek_sound, cek_getar;
	/**
	 * Set to 100 when the GETAR preference is on and 0 otherwise.
	 */
	private int vibrate_value;
	/**
	 * Created in onSetContentView; the lifecycle methods null-check it before forwarding pause,
	 * resume and destroy to it.
	 */
	private AdView adView;
    /**
     * narasi2 shows the sound-on image and narasi the sound-off image at the same spot (930,150);
     * the timer keeps exactly one of them visible.
     */
    private IEntity narasi2;
 	private Sprite narasi;
    protected MenuScene menuScene;
	/**
	 * Menu item IDs that onMenuItemClicked switches on.
	 */
	protected final static int LANJUT 	= 1;
	protected final static int KEMBALI 	= 2;
	
	/**
	 * Each of these atlases holds one image that is split into a two-frame strip for an
	 * AnimatedSprite.
	 */
	private BuildableBitmapTextureAtlas matahariTextureAtlas, siapselemTextureAtlas, 
	doglagTextureAtlas, siapTextureAtlas, siap2TextureAtlas, balangTextureAtlas;
	private TiledTextureRegion matahariRegion, siapselemRegion, 
	doglagRegion, siapRegion, siap2Region, balangRegion;
	
	@Override
    protected void onSetContentView() {
            // The surface view is built by hand so it can be wrapped in a FrameLayout together
            // with the ad banner.
            mRenderSurfaceView = new RenderSurfaceView(this);
            mRenderSurfaceView.setRenderer(mEngine, this);
 
            // Converts the engine's default surface layout params into FrameLayout params so the
            // surface keeps its usual sizing inside the frame.
            FrameLayout.LayoutParams SurfaceViewLayoutParams = new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) super.createSurfaceViewLayoutParams());
            /*--------------------------------------- ads-------------------------------------------*/
            this.adView = new AdView(this);
	        	this.adView.setAdSize(AdSize.BANNER);
	        this.adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
	        // The request registers the emulator as a test device.
	        AdRequest adRequestBuilder = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
			this.adView.loadAd(adRequestBuilder);
 
            // The banner is anchored bottom-centre at its own size; it is added to the frame after
            // the surface, so it is drawn on top of the game view.
            final FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
	        FrameLayout frame = new FrameLayout(this);
	        final FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
	        frame.addView(mRenderSurfaceView, SurfaceViewLayoutParams);
	        frame.addView(this.adView, adViewLayoutParams);
	        setContentView(frame, frameLayoutLayoutParams);
        /*--------------------------------------- ads-------------------------------------------*/
	}
	
	  @Override
	    public Engine onCreateEngine(final EngineOptions pEngineOptions) {
	            // Caps engine updates at 40 per second.
	            return new LimitedFPSEngine(pEngineOptions, 40);
	    }
	  
	/*--------------------------------------Create Engine--------------------------------------*	
	 * 
 	 * 
	 */
	@Override
	public org.andengine.engine.options.EngineOptions onCreateEngineOptions() {
		v = ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE));
		camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// The first argument requests fullscreen; FillResolutionPolicy stretches the 1024x600
		// camera to the whole screen without keeping the aspect ratio.
		final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_SENSOR, new FillResolutionPolicy(), camera);
		// These flags give the engine the sound and music managers that onCreateResources passes
		// to SoundFactory and MusicFactory.
		engineOptions.getAudioOptions().setNeedsSound(true);   	
		engineOptions.getAudioOptions().setNeedsMusic(true);  
		return engineOptions;
	}
	/*--------------------------------------sound Texture--------------------------------------*	
	 *sound on off 
 	 * 
	 */
	@Override
	protected void onCreateResources(){
		// Every following createFromAsset call reads its file relative to "gfx/".
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");	    
    	// The atlas is 101 px wide, with the on image at x=1 and the off image at x=51, so each
    	// image gets up to 50 px of width.
    	soundTexture = new BitmapTextureAtlas(this.getTextureManager(), 101, 50);
    	soundONRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(soundTexture, this, "sound_on.png", 1, 0);
    	soundOFFRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(soundTexture, this, "sound_off.png", 51, 0);
    	soundTexture.load();
		/*--------------------------------------end Texture--------------------------------------------*/
    	awanTexture = new BitmapTextureAtlas(getTextureManager(), 1025, 339);
    	awanRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(awanTexture, this, "awan.png", 1, 0);
    	awanTexture.load();
		
    	semakTexture = new BitmapTextureAtlas(getTextureManager(), 176, 120);
    	semakRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(semakTexture, this, "semak.png", 1, 0);
    	semakTexture.load();
    	
    	cerita1Texture = new BitmapTextureAtlas(getTextureManager(), 1024, 180);
    	cerita1Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(cerita1Texture, this, "cerita4.png", 1, 0);
    	cerita1Texture.load();
    	
    	lanjutTexture = new BitmapTextureAtlas(getTextureManager(), 208, 69);
    	lanjutRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(lanjutTexture, this, "lanjut.png", 1, 0);
    	lanjutTexture.load();
    	
    	kembaliTexture = new BitmapTextureAtlas(getTextureManager(), 208, 69);
    	kembaliRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(kembaliTexture, this, "kembali.png", 1, 0);
    	kembaliTexture.load();
		
    	langitTexture = new BitmapTextureAtlas(getTextureManager(), 1025, 600);
    	langitRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(langitTexture, this, "langit.png", 1, 0);
    	langitTexture.load();
    	
    	landTexture = new BitmapTextureAtlas(getTextureManager(), 1025, 537);
    	landRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(landTexture, this, "land2.png", 1, 0);
    	landTexture.load();
    	
    	/*---------------------------animated sprites------------------------------*/
        matahariTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
        matahariRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(matahariTextureAtlas, this, "matahari.png", 2, 1);
        try {
        	this.matahariTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
        	this.matahariTextureAtlas.load();
        	
			} catch (final TextureAtlasBuilderException e) {
				Debug.e(e);
			}
        
        // The next five blocks repeat the same build-then-load pattern for the other character and
        // animal strips.
        siapselemTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
        siapselemRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(siapselemTextureAtlas, this, "siapselem2.png", 2, 1);
        try {
        	this.siapselemTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
        	this.siapselemTextureAtlas.load();
        	
			} catch (final TextureAtlasBuilderException e) {
				Debug.e(e);
			}
        
        doglagTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
        doglagRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(doglagTextureAtlas, this, "doglag.png", 2, 1);
        try {
        	this.doglagTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
        	this.doglagTextureAtlas.load();
        	
			} catch (final TextureAtlasBuilderException e) {
				Debug.e(e);
			}
        
        siapTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
        siapRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(siapTextureAtlas, this, "siap.png", 2, 1);
        try {
        	this.siapTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
        	this.siapTextureAtlas.load();
        	
			} catch (final TextureAtlasBuilderException e) {
				Debug.e(e);
			}
        
        siap2TextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
        siap2Region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(siap2TextureAtlas, this, "siap2.png", 2, 1);
        try {
        	this.siap2TextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
        	this.siap2TextureAtlas.load();
        	
			} catch (final TextureAtlasBuilderException e) {
				Debug.e(e);
			}
        
        balangTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
        balangRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(balangTextureAtlas, this, "balang.png", 2, 1);
        try {
        	this.balangTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
        	this.balangTextureAtlas.load();
        	
			} catch (final TextureAtlasBuilderException e) {
				Debug.e(e);
			}
    			
		/*------------------------------------sound---------------------------------------*/	
		SoundFactory.setAssetBasePath("mfx/");
		try {
			// On an IOException the error is only logged and drip stays null.
			drip = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "drip.wav");
		} catch (final IOException e){
			Debug.e(e);
		}
		
		MusicFactory.setAssetBasePath("mfx/");
		try {
			this.bgMusic = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "cerita4.ogg");
			// Without looping the narration plays once; when it ends, isPlaying turns false and
			// the timer shows the play image again.
			this.bgMusic.setLooping(false);		
		} catch (final IOException e) {
			Debug.e(e);
		}
		
	}
	
	//----------------------------------create Scene--------------------------------------------
    @Override
    protected Scene onCreateScene()     {
            // Logs the frame rate to the debug output.
            this.mEngine.registerUpdateHandler(new FPSLogger());
            
            // mScene has to exist before tambahAwan runs, because that method sets the background
            // on it.
            mScene = new Scene();
          
    		/*------------------------------background awan------------------------------------------*/
    		tambahAwan();
    		/*--------------------------------end background--------------------------------------*/
    		
    		/*------------------------------menu------------------------------------------*/
    		createMenuScene();
    		// The menu is attached as a child scene, so its buttons are drawn over everything
    		// attached to mScene.
    		mScene.setChildScene(menuScene);
    		
    		/*------------------------------end menu ------------------------------------------*/

    		Sprite semak = new Sprite(800, 450, semakRegion, this.getVertexBufferObjectManager());
    		mScene.attachChild(semak);
    		
    		Sprite semak2 = new Sprite(900, 450, semakRegion, this.getVertexBufferObjectManager());
    		mScene.attachChild(semak2);
    		
    		Sprite semak3 = new Sprite(500, 400, semakRegion, this.getVertexBufferObjectManager());
    		semak3.setScale(0.5f);
    		mScene.attachChild(semak3);
    		
    		Sprite semak4 = new Sprite(460, 400, semakRegion, this.getVertexBufferObjectManager());
    		semak4.setScale(0.5f);
    		mScene.attachChild(semak4);
    		
    		// Each frame lasts 300 ms and the two frames loop; the sprite is scaled to twice its
    		// size.
    		final AnimatedSprite matahari = new AnimatedSprite(600, 90, matahariRegion, this.getVertexBufferObjectManager());
    		matahari.animate(300);
    		matahari.setScale(2f);
    		mScene.attachChild(matahari);
    		
    		// Each character gets its own frame duration, so the sprites switch frames at
    		// different moments instead of in step.
    		final AnimatedSprite siapselem = new AnimatedSprite(100, 380, siapselemRegion, this.getVertexBufferObjectManager());
    		siapselem.animate(1000);
    		siapselem.setScale(1.5f);
    		mScene.attachChild(siapselem);
    		
    		final AnimatedSprite doglag = new AnimatedSprite(10, 430, doglagRegion, this.getVertexBufferObjectManager());
    		doglag.animate(1500);
    		doglag.setScale(0.75f);
    		mScene.attachChild(doglag);
    		
    		final AnimatedSprite siap1 = new AnimatedSprite(150, 460, siapRegion, this.getVertexBufferObjectManager());
    		siap1.animate(1000);
    		siap1.setScale(1.1f);
    		// Only the last setScale call counts, so this sprite is drawn at 0.75.
    		siap1.setScale(0.75f);
    		mScene.attachChild(siap1);
    		
    		final AnimatedSprite siap2 = new AnimatedSprite(90, 470, siap2Region, this.getVertexBufferObjectManager());
    		siap2.animate(1000);
    		siap2.setScale(1.1f);
    		siap2.setScale(0.75f);
    		mScene.attachChild(siap2);
    		
    		// This sprite reuses the siap2 strip, mirrored horizontally.
    		final AnimatedSprite siap3 = new AnimatedSprite(250, 450, siap2Region, this.getVertexBufferObjectManager());
    		siap3.animate(1200);
    		siap3.setScale(1.1f);
    		siap3.setScale(0.75f);
    		siap3.setFlippedHorizontal(true);
    		mScene.attachChild(siap3);
    		
    		final AnimatedSprite siap4 = new AnimatedSprite(320, 500, siapRegion, this.getVertexBufferObjectManager());
    		siap4.animate(1300);
    		siap4.setScale(1.1f);
    		// Tilted 10 degrees and mirrored; the later setScale call leaves it at 0.75.
    		siap4.setRotation(10);
    		siap4.setFlippedHorizontal(true);
    		siap4.setScale(0.75f);
    		mScene.attachChild(siap4);
    		
    		final AnimatedSprite siap5 = new AnimatedSprite(250, 500, siapRegion, this.getVertexBufferObjectManager());
    		siap5.animate(900);
    		siap5.setScale(1.1f);
    		siap5.setRotation(-5);
    		siap5.setScale(0.75f);
    		mScene.attachChild(siap5);	
    		
    		final AnimatedSprite siap6 = new AnimatedSprite(180, 500, siap2Region, this.getVertexBufferObjectManager());
    		siap6.animate(900);
    		siap6.setScale(1.1f);
    		siap6.setScale(0.75f);
    		siap6.setFlippedHorizontal(true);
    		mScene.attachChild(siap6);		
    		
    		// These animals share one strip and differ only in position, speed and scale; the
    		// first three are mirrored.
    		final AnimatedSprite balang = new AnimatedSprite(700, 500, balangRegion, this.getVertexBufferObjectManager());
    		balang.animate(1000);
    		balang.setScale(0.75f);
    		balang.setFlippedHorizontal(true);
    		mScene.attachChild(balang);
    		
    		final AnimatedSprite balang2 = new AnimatedSprite(650, 520, balangRegion, this.getVertexBufferObjectManager());
    		balang2.animate(800);
    		balang2.setScale(0.75f);
    		balang2.setFlippedHorizontal(true);
    		mScene.attachChild(balang2);
    		
    		final AnimatedSprite balang3 = new AnimatedSprite(550, 480, balangRegion, this.getVertexBufferObjectManager());
    		balang3.animate(1200);
    		balang3.setScale(0.5f);
    		balang3.setFlippedHorizontal(true);
    		mScene.attachChild(balang3);
    		
    		final AnimatedSprite balang4 = new AnimatedSprite(500, 480, balangRegion, this.getVertexBufferObjectManager());
    		balang4.animate(1300);
    		balang4.setScale(0.5f);
    		mScene.attachChild(balang4);
    		
    		// It is attached after the characters at the same z-index, so the text strip at the
    		// top-left is drawn over them.
    		Sprite cerita1 = new Sprite(0, 0, cerita1Region, this.getVertexBufferObjectManager());
    		mScene.attachChild(cerita1);	
    			
    		/*------------------------------awal Sound------------------------------------------*/
        	narasi2 = new Sprite(930, 150, soundONRegion, this.getVertexBufferObjectManager());
        	mScene.attachChild(narasi2);
        	narasi2.setVisible(false);
        	
        	// Touching the sound-off image starts the narration on ACTION_DOWN. Returning true for
        	// every action marks the event as handled.
        	narasi = new Sprite(930, 150, soundOFFRegion, this.getVertexBufferObjectManager()){
    			@Override
    			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, 
    					   final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
    				
    				switch(pSceneTouchEvent.getAction()) {
    				case TouchEvent.ACTION_DOWN:
    					bgMusic.play();
    					
    					break;				
    				}
    		
    				return true;
    			}
    		};
    		mScene.attachChild(narasi);
    		/*------------------------------end Sound------------------------------------------*/
    		
    		mScene.registerTouchArea(narasi);
    		
    		// Fires every 0.1 s for the life of the scene. For example, while the narration plays,
    		// narasi is hidden and narasi2 is shown; within 0.1 s of the track ending, the two
    		// swap back.
    		mScene.registerUpdateHandler(new TimerHandler(0.1f, true, new ITimerCallback() {
	            @Override
	            public void onTimePassed(final TimerHandler pTimerHandler) {
	            	if (bgMusic.isPlaying())
	            	{      		
	            		narasi.setVisible(false);
	            		narasi2.setVisible(true);
	            	}
	            	else if (!bgMusic.isPlaying())
	            	{
	            		narasi.setVisible(true);
	            		narasi2.setVisible(false);
	            	}
	            }

	    	}));
    		
    		/*-------------------------------  sound and getar dimatikan ---------------------------------*/
    		    		
    		cek_sound = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getBoolean("SOUND",true);
    	    // With sound on, clicks play at full volume and the narration at half; with sound off,
    	    // both are muted but still play.
    	    if(cek_sound) { //sound on
	    		drip.setVolume(1.0f);
	    		bgMusic.setVolume(0.5f);
    	    } else {
    	    	drip.setVolume(0.0f);
    	    	bgMusic.setVolume(0.0f);
    	    }
    	    
    	    // Playback starts only after the volume is set, so the page opens with the narration
    	    // at the chosen level.
    	    bgMusic.play();
    	    
    	    // GETAR defaults to true, which gives vibrate_value 100.
    	    cek_getar = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getBoolean("GETAR",true);
	    	if (cek_getar) // vibrate on
	    		vibrate_value = 100;
	    	else
	    		vibrate_value = 0;
    		
            return mScene;
    }
   
	
	
	
	//----------------------------------------------------------Animasi background-------------------------------
	
	private void tambahAwan() {
		// The first three arguments give a black clear colour. With a change of 5 per second and
		// the cloud's factor of -4, the clouds shift 20 units each second.
		final AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5); // kecepatan gerakan paralaks 5 per detik
		final VertexBufferObjectManager vertexBufferObjectManager = this.getVertexBufferObjectManager();

		autoParallaxBackground.attachParallaxEntity(new ParallaxEntity(0, new Sprite(0, 0, langitRegion, vertexBufferObjectManager)));//plxcntiness 0.0f langit diam
		autoParallaxBackground.attachParallaxEntity(new ParallaxEntity(-4.0f, new Sprite(0, 200, awanRegion, vertexBufferObjectManager))); // plxcntiness -4.0f gerakan awan
		// y = 600 minus the land image height puts the land's bottom edge on the camera's bottom
		// edge; for example, a 537-px image starts at y=63.
		autoParallaxBackground.attachParallaxEntity(new ParallaxEntity(0, new Sprite(0, CAMERA_HEIGHT - landRegion.getHeight(), landRegion, vertexBufferObjectManager)));
		mScene.setBackground(autoParallaxBackground);
	}
	
	
	
	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY) {
		// Both cases save the target page number before switching. Finishing this activity keeps
		// it off the back stack.
		switch( pMenuItem.getID() ){
		case LANJUT : 
			// saveString commits synchronously, so the page number is stored by the time the next
			// activity starts.
			saveString("HALAMAN_KE","5");
			drip.play();
	    	Intent cerita = new Intent(this,Cerita5.class);
	        startActivity(cerita);
	        finish();
			return true;
			
		case KEMBALI : 	
			saveString("HALAMAN_KE","3");
			drip.play();
			Intent lanjut = new Intent(this,Cerita3.class);
	        startActivity(lanjut);
	        finish();
			return true;
	
		default:
			// Any other ID is reported as not handled.
			return false;
		}
	}
	
	protected void createMenuScene() {
		// The menu is laid out against the same camera as the main scene.
		menuScene = new MenuScene(camera);
		
		// The item grows to 1.1 times its size while selected and returns to 1 when released.
		final IMenuItem mainMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(LANJUT, lanjutRegion, this.getVertexBufferObjectManager()),1.1f, 1f);
		menuScene.addMenuItem(mainMenuItem);
		
		final IMenuItem ceritaMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(KEMBALI, kembaliRegion, this.getVertexBufferObjectManager()), 1.1f, 1f);
		menuScene.addMenuItem(ceritaMenuItem);
		
		// buildAnimations lays the items out, so the getX/getY offsets below are taken from those
		// laid-out positions; calling it later would overwrite the offsets.
		menuScene.buildAnimations();
		// With the background disabled, the story scene stays visible behind the buttons.
		menuScene.setBackgroundEnabled(false);
		menuScene.setOnMenuItemClickListener(this);
		// tombol lanjut bergeser kanan-kiri terus-menerus
		mainMenuItem.setPosition(mainMenuItem.getX()+400, mainMenuItem.getY()+300);
		// Both modifiers read the already shifted position: 2 s to move 10 px right and 2 s back,
		// looped forever, so each sway takes 4 s.
		MoveModifier kanan = new MoveModifier(2f, mainMenuItem.getX(), mainMenuItem.getX()+10,
				mainMenuItem.getY(), mainMenuItem.getY());
		MoveModifier kiri = new MoveModifier(2f, mainMenuItem.getX()+10, mainMenuItem.getX(),
				mainMenuItem.getY(), mainMenuItem.getY());

		LoopEntityModifier moveposmodifier = new LoopEntityModifier(new SequenceEntityModifier(kanan, kiri));
		mainMenuItem.registerEntityModifier(moveposmodifier);
		// tombol kembali bergeser kanan-kiri terus-menerus
		ceritaMenuItem.setPosition(ceritaMenuItem.getX()-410, ceritaMenuItem.getY()+230);
		MoveModifier kanan1 = new MoveModifier(2f, ceritaMenuItem.getX(), ceritaMenuItem.getX()+10,
				ceritaMenuItem.getY(), ceritaMenuItem.getY());
		MoveModifier kiri1 = new MoveModifier(2f, ceritaMenuItem.getX()+10, ceritaMenuItem.getX(),
				ceritaMenuItem.getY(), ceritaMenuItem.getY());

		LoopEntityModifier move1posmodifier = new LoopEntityModifier(new SequenceEntityModifier(kanan1, kiri1));
		ceritaMenuItem.registerEntityModifier(move1posmodifier);
	}

	@Override
	public void onPause() {
		// The banner is paused before the activity pauses, and resumed only after the activity
		// resumes.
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
	  * The back key goes to MenuUtama and finishes this page without saving a page number.
	  */
	 @Override
	 public void onBackPressed() {
		//back button
		Intent cerita = new Intent(this,MenuUtama.class);
		startActivity(cerita);
		finish();
	 	
	 }
	 
	 /**
	  * Writes one string to the default shared preferences; commit blocks until the write is done,
	  * and its result is ignored.
	  */
	 private void saveString(String key, String value)
		{
			SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
			  SharedPreferences.Editor edit = sp.edit();
			  edit.putString(key,value);
			  edit.commit();

		}
}
