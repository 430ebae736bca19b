/*
 * One page of an illustrated story, built on AndEngine. It shows a landscape scene with a sky,
 * drifting clouds and ground behind animated characters, a rain overlay, a text strip and a
 * narration button. Two menu buttons store a page number in shared preferences and open the next
 * or previous page activity. The engine calls onCreateEngineOptions, then onCreateResources, then
 * onCreateScene. The camera, textures, sound and music made in the first two are used by the scene
 * code, and onSetContentView places a banner ad over the game surface.
 */
package dedo.siapselem.cerita;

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
 * Registers itself as the menu's click listener, so both story buttons end up in
 * onMenuItemClicked.
 */
public class Cerita8 extends SimpleBaseGameActivity implements MenuScene.IOnMenuItemClickListener {
	/**
	 * The world is 1024 by 600 units, and FillResolutionPolicy stretches it to fill the screen;
	 * tambahAwan also uses the height to sit the ground at the bottom edge.
	 */
	private static int CAMERA_WIDTH = 1024;
	private static int CAMERA_HEIGHT = 600;
	/**
	 * Set in onCreateScene to 100 when the GETAR preference is true, otherwise 0.
	 */
	private int vibrate_value;
	private Vibrator v;
	/**
	 * Menu item IDs passed to SpriteMenuItem and matched in the onMenuItemClicked switch.
	 */
	protected static final int LANJUT = 1;
	protected static final int KEMBALI = 2;
	private Camera camera;
	private Scene mScene;	
	private BitmapTextureAtlas goaTexture, kembaliTexture, langitTexture, landTexture, awanTexture, hujanTexture, cerita1Texture, lanjutTexture, semakTexture;
	private TextureRegion awanRegion, hujanRegion, cerita1Region, lanjutRegion, kembaliRegion, langitRegion, landRegion, semakRegion;
	private BuildableBitmapTextureAtlas  siapselemTextureAtlas, doglagTextureAtlas, siapTextureAtlas, siap2TextureAtlas, mengTextureAtlas;
	private TiledTextureRegion siapselemRegion, doglagRegion, siapRegion, siap2Region;
	private BitmapTextureAtlas soundTexture;
	private TextureRegion soundONRegion,soundOFFRegion;
	/**
	 * Copies of the SOUND and GETAR preferences, read once when the scene is created.
	 */
	private boolean cek_getar, cek_sound;
	private Music bgMusic;
	
	protected MenuScene menuScene;
	private Sound drip;

	/**
	 * The sound-on icon: it cannot be touched and is shown only while narration plays, swapped
	 * with narasi by the timer in onCreateScene.
	 */
	private IEntity narasi2;

	private Sprite narasi;
	private AdView adView;

	@Override
    protected void onSetContentView() {
        // The render surface is built here instead of by the base class, so that it can share a
        // FrameLayout with the banner ad.
        this.mRenderSurfaceView = new RenderSurfaceView(this);
        this.mRenderSurfaceView.setRenderer(this.mEngine, this);

        // Reuses the engine's standard surface layout parameters so the game view is sized the
        // same as without the ad.
        final FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) SimpleBaseGameActivity.createSurfaceViewLayoutParams());
        //AdView
        
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // Marking the emulator as a test device makes it receive test ads.
        AdRequest adrequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
        adView.loadAd(adrequest);
        // Anchors the banner to the bottom centre, wrapped to its own size.
        FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM| Gravity.CENTER_HORIZONTAL);
        
        final FrameLayout frameLayout = new FrameLayout(this);
        final FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
        // FrameLayout draws children in the order they are added, so the ad, added second, is
        // drawn over the game surface.
        frameLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);
        frameLayout.addView(adView, adViewLayoutParams);
        this.setContentView(frameLayout, frameLayoutLayoutParams);
    }

	@Override
	public Engine onCreateEngine(
			EngineOptions pEngineOptions) {
		// Caps engine updates at 40 frames per second.
		return new LimitedFPSEngine(pEngineOptions, 40);
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		// Caches the system vibrator service.
		this.v = (Vibrator)this.getSystemService(VIBRATOR_SERVICE);
		 this.camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// The first argument requests full screen, and the sensor landscape mode allows either
		// landscape orientation.
		final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_SENSOR, new FillResolutionPolicy(), this.camera);
		// Sound and music must be enabled here before SoundFactory and MusicFactory in
		// onCreateResources can create drip and bgMusic.
		engineOptions.getAudioOptions().setNeedsSound(true);
		engineOptions.getAudioOptions().setNeedsMusic(true);
		return engineOptions;
	}

	@Override
	protected void onCreateResources() {
		// Every asset name below is looked up under gfx/.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		// A 101 by 50 atlas holds two icons side by side: ON at x 1 and OFF at x 51, so each icon
		// must be at most 50 pixels wide to avoid overlap.
		this.soundTexture = new BitmapTextureAtlas(this.getTextureManager(), 101, 50);
	    this.soundONRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.soundTexture, this,
	                    "sound_on.png", 1, 0);
	    this.soundOFFRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.soundTexture, this,
                "sound_off.png", 51, 0);
	    this.soundTexture.load();
	    //VIEW SEMAK
	    this.semakTexture = new BitmapTextureAtlas(this.getTextureManager(), 176, 120);
	    // Each plain atlas places its image at x 1, so the atlas must be at least one pixel wider
	    // than the image.
	    this.semakRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.semakTexture, this, "semak.png", 1,0);
	    this.semakTexture.load();
	    
	    
	   //VIEW FRONT GOA
	    this.goaTexture = new BitmapTextureAtlas(this.getTextureManager(), 596, 489);
	    // The region is not kept in a field, but the image is still uploaded with the atlas.
	    BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.goaTexture, this, "goa.png", 1,0);
	    this.goaTexture.load();

	  //VIEW HUJAN
	    this.hujanTexture = new BitmapTextureAtlas(this.getTextureManager(), 1025, 600);
	    this.hujanRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.hujanTexture, this, "hujan.png", 1,0);
	    this.hujanTexture.load();
	    
	    //VIEW AWAN2
	    this.awanTexture = new BitmapTextureAtlas(this.getTextureManager(), 1025, 339);
	    this.awanRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.awanTexture, this, "awan2.png", 1,0);
	    this.awanTexture.load();
	    
	    //VIEW CERITA
	    this.cerita1Texture = new BitmapTextureAtlas(this.getTextureManager(), 1025, 183);
	    this.cerita1Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.cerita1Texture, this, "cerita8.png", 1,0);
	    this.cerita1Texture.load();
	    
	  //Menu Lanjut
	    this.lanjutTexture = new BitmapTextureAtlas(this.getTextureManager(), 208, 69);
	    this.lanjutRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.lanjutTexture, this, "lanjut.png", 1,0);
	    this.lanjutTexture.load();
	    
	    //Menu Kembali
	    this.kembaliTexture = new BitmapTextureAtlas(this.getTextureManager(), 208, 69);
	    this.kembaliRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.kembaliTexture, this, "kembali.png", 1,0);
	    this.kembaliTexture.load();
	    
	  //VIEW LANGIT
	    this.langitTexture = new BitmapTextureAtlas(this.getTextureManager(), 1025, 600);
	    this.langitRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.langitTexture, this, "langit2.png", 1,0);
	    this.langitTexture.load();
	    
		 //VIEW LAND
	    this.landTexture = new BitmapTextureAtlas(this.getTextureManager(), 1025, 537);
	    this.landRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.landTexture, this, "land2.png", 1,0);
	    this.landTexture.load();

	  //1 SiapSelem
	  		this.siapselemTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
	  		this.siapselemRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.siapselemTextureAtlas, this, "siapselem2.png", 2, 1);
	  		try {
	  			// The builder arguments give no border spacing, no source spacing and one pixel of
	  			// padding; build() must run before load(), and if it throws, load() is skipped for
	  			// this atlas.
	  			this.siapselemTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
	  			this.siapselemTextureAtlas.load();
	  		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
	  			Debug.e(e);
	  		}
	  		
	  //2 Dog
		this.doglagTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
  		this.doglagRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.doglagTextureAtlas, this, "doglag.png", 2, 1);
  		try {
  			this.doglagTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
  			this.doglagTextureAtlas.load();
  		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
  			Debug.e(e);
  		}
  	//3 Siap  		
		this.siapTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
  		this.siapRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.siapTextureAtlas, this, "siap.png", 2, 1);
  		try {
  			this.siapTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
  			this.siapTextureAtlas.load();
  		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
  			Debug.e(e);
  		}
  		
	//4 Siap2 putih merah hitam 
	this.siap2TextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
	this.siap2Region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.siap2TextureAtlas, this, "siap2.png", 2, 1);
	try {
			this.siap2TextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.siap2TextureAtlas.load();
	} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
	  			Debug.e(e);
	  		} 	
	  				
	//5 Meng	  				
		this.mengTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 400, 300, TextureOptions.NEAREST);
		// As with goa, the tiled region is not stored, but the atlas is still built and loaded.
		BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mengTextureAtlas, this, "meng.png", 2, 1);
	  		try {
	  			this.mengTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
	  			this.mengTextureAtlas.load();
	  		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
	  			Debug.e(e);
	  		}
		
	//SOUND
		
		SoundFactory.setAssetBasePath("mfx/");
		try {
			// On IOException the error is only logged and drip remains null.
			this.drip = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "drip.wav");
		} catch (final IOException e) {
			Debug.e(e);
		}
		//Background Music
		
		MusicFactory.setAssetBasePath("mfx/");
		try {
			this.bgMusic = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "cerita8.ogg");
			// The narration plays once; when it ends, the timer restores the sound-off icon so it
			// can be tapped to replay.
			this.bgMusic.setLooping(false);
		} catch (final IOException e) {
			Debug.e(e);
		}
	}
		

	@Override
	protected Scene onCreateScene() {
		// Logs the frame rate through the engine's update loop.
		this.mEngine.registerUpdateHandler(new FPSLogger());
		
		
		this.mScene = new Scene();
		
		// The background is set right after mScene exists, because tambahAwan calls setBackground
		// on it.
		tambahAwan();
		
		this.createMenuScene();
		// A child scene is drawn after all of mScene's children, so the two buttons appear above
		// the rain and text strip even though those are attached later.
		mScene.setChildScene(menuScene);
		
		
		// Draw order follows attach order: the characters are attached before the rain, so the
		// rain is drawn over them.
		tambahAyam();
				
		//VIEW HUJAN
		final Sprite hujan = new Sprite(0, 0, hujanRegion, this.getVertexBufferObjectManager());
		// Each half of this loop lasts 0.001 s, far shorter than a 0.025 s frame at the 40 FPS
		// cap, so the rain jumps between positions from y 0 to 50 rather than sliding visibly.
		final MoveModifier bawah = new MoveModifier(0.001f, 0.0f, 0.0f, 0.0f, 50.0f);
		final MoveModifier atas = new MoveModifier(0.001f, 0.0f, 0.0f, 50.0f, 0.0f);
		final LoopEntityModifier xposmodifier = new LoopEntityModifier(new SequenceEntityModifier(bawah, atas));
		
		hujan.registerEntityModifier(xposmodifier);
 		this.mScene.attachChild(hujan);
		
		//VIEW CERITA
		final Sprite cerita1 = new Sprite(0, 0, cerita1Region, this.getVertexBufferObjectManager());
		this.mScene.attachChild(cerita1);
		
		 // Placed at 930, 150, the same spot as narasi, so exactly one of the two icons is visible
		 // after each timer tick.
		 narasi2 = new Sprite(930, 150, this.soundONRegion, this.getVertexBufferObjectManager());
	    	this.mScene.attachChild(narasi2);
	    	narasi2.setVisible(false);
	    // The sound-off icon: a touch-down calls bgMusic.play(), and returning true marks every
	    // touch action on it as handled.
	    this.narasi = new Sprite(930, 150, this.soundOFFRegion, this.getVertexBufferObjectManager()){
		     	    	@Override
		     	        public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
		     	                final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		     	             
		     	            switch (pSceneTouchEvent.getAction()) {
		     	
		     	            case TouchEvent.ACTION_DOWN:
		     	            	bgMusic.play();
		     	            break;
		     	        	
		     	            default:
		     	                break;
		     	            }
		     	             
		     	            return true;
		     	        }
		     	         
		     	    };	   	        
			this.mScene.attachChild(narasi);
			// Without registering a touch area, the scene would never call onAreaTouched for this
			// sprite.
			this.mScene.registerTouchArea(narasi);
			
			// Polls every 0.1 s, repeating, to keep the two icons in step with playback; the else
			// branch covers exactly the not-playing case.
			this.mScene.registerUpdateHandler(new TimerHandler(0.1f,true,new ITimerCallback() {

				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					if (bgMusic.isPlaying()==true){
							narasi.setVisible(false);
							narasi2.setVisible(true);
					} else if (bgMusic.isPlaying()==false){
						narasi.setVisible(true);
						narasi2.setVisible(false);   }
				}
				}));
			
				// The SOUND preference defaults to true when missing; when it is false, both
				// volumes drop to 0 but the music below still plays silently.
				cek_sound = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getBoolean("SOUND", true);
				if (cek_sound==true){
					drip.setVolume(1.0f);
					bgMusic.setVolume(0.5f);
				} else {drip.setVolume(0.0f);bgMusic.setVolume(0.0f);}
				// Narration starts automatically when the scene is created.
				bgMusic.play();
				
				// The GETAR preference also defaults to true when the key is absent.
				cek_getar= PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getBoolean("GETAR", true);
				if (cek_getar==true){
					vibrate_value= 100;
				}else {vibrate_value=0;}		
		return this.mScene;
	}

	/**
	 * Adds four bush sprites from one shared region, two of them at half size; it attaches to
	 * mScene, so it needs the scene to exist.
	 */
	private void tambahSemak() {
		// Semak
				final Sprite semak = new Sprite(500, 450, semakRegion, this.getVertexBufferObjectManager());
				this.mScene.attachChild(semak);
				final Sprite semak2 = new Sprite(900, 450, semakRegion, this.getVertexBufferObjectManager());
				this.mScene.attachChild(semak2);
				final Sprite semak3 = new Sprite(100, 400, semakRegion, this.getVertexBufferObjectManager());
				semak3.setScale(0.5f);
				this.mScene.attachChild(semak3);
				final Sprite semak4 = new Sprite(200, 400, semakRegion, this.getVertexBufferObjectManager());
				semak4.setScale(0.5f);
				this.mScene.attachChild(semak4);
		
	}

	/**
	 * Adds eight animated sprites built from four tiled regions, several sharing one region. The
	 * animate argument is the time in milliseconds each frame is shown, and where setScale is
	 * called twice only the later 0.6 takes effect.
	 */
	private void tambahAyam() {
		 final AnimatedSprite siapselem = new AnimatedSprite(600,380,this.siapselemRegion, this.getVertexBufferObjectManager());
		 siapselem.animate(1000);	
		  siapselem.setScale(1.2f);
 		this.mScene.attachChild(siapselem);
 	
 		 final AnimatedSprite doglag = new AnimatedSprite(510,430,this.doglagRegion, this.getVertexBufferObjectManager());
 		doglag.animate(1500);	
 		doglag.setScale(0.6f);
 		this.mScene.attachChild(doglag);
	
 		 final AnimatedSprite siap1 = new AnimatedSprite(650,460,this.siapRegion, this.getVertexBufferObjectManager());
 		siap1.animate(1000);	
 		 siap1.setScale(1.1f);
  		siap1.setScale(0.6f);
 		this.mScene.attachChild(siap1);
 		
 		final AnimatedSprite siap2 = new AnimatedSprite(590,470,this.siap2Region, this.getVertexBufferObjectManager());
 		siap2.animate(1000);	
 		 siap2.setScale(1.1f);
  		siap2.setScale(0.6f);
  		this.mScene.attachChild(siap2);		
 		 
 		final AnimatedSprite siap3 = new AnimatedSprite(750,450,this.siap2Region, this.getVertexBufferObjectManager());
 		siap3.animate(1200);	
 		 siap3.setScale(1.1f);
  		siap3.setScale(0.6f);
 		// Mirrors the sprite so it faces the opposite way from siap2, which uses the same region.
 		siap3.setFlippedHorizontal(true);
 		this.mScene.attachChild(siap3);

 		 final AnimatedSprite siap4 = new AnimatedSprite(820,500, this.siapRegion, this.getVertexBufferObjectManager());
 		 siap4.animate(1300);
 	 siap4.setScale(1.1f);
 		// Rotation is in degrees; siap4 tilts 10 one way and siap5 tilts 5 the other.
 		siap4.setRotation(10f);
 		siap4.setFlippedHorizontal(true);
 		siap4.setScale(0.6f);
 		this.mScene.attachChild(siap4);

 		final AnimatedSprite siap5 = new AnimatedSprite(750,500,this.siapRegion, this.getVertexBufferObjectManager());
 		siap5.animate(900);	
 		 siap5.setScale(1.1f);
 		siap5.setRotation(-5f);
 		siap5.setScale(0.6f);
 		this.mScene.attachChild(siap5);

 		final AnimatedSprite siap6 = new AnimatedSprite(680,500,this.siap2Region, this.getVertexBufferObjectManager());
 		siap6.animate(900);	
 		 siap6.setScale(1.1f);
 		siap6.setScale(0.6f);
 		siap6.setFlippedHorizontal(true);
 		this.mScene.attachChild(siap6);

 	}

	/**
	 * The background is cleared to black and scrolls 5 units per second. A layer's factor
	 * multiplies that speed, so sky and ground (factor 0) stay still while the clouds (factor -1)
	 * drift. The ground is bottom-aligned: a 537-tall region would sit at y 600 − 537 = 63.
	 */
	private void tambahAwan() {
		final AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
		final VertexBufferObjectManager vertexBufferObjectManager = this.getVertexBufferObjectManager();
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, new Sprite(0, 0, this.langitRegion, vertexBufferObjectManager)));
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-1.0f, new Sprite(0, 200, this.awanRegion, vertexBufferObjectManager)));
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, new Sprite(0, CAMERA_HEIGHT - this.landRegion.getHeight(), this.landRegion, vertexBufferObjectManager)));
		this.mScene.setBackground(autoParallaxBackground);	}

	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem,
			float pMenuItemLocalX, float pMenuItemLocalY) {
		// Each button saves the page number it opens under HALAMAN_KE as a string, plays drip,
		// then starts the target page. It calls finish() so the current page is not kept on the
		// back stack; unknown IDs return false.
		switch(pMenuItem.getID()) {
		case LANJUT:
  		saveString("HALAMAN_KE", "9");
    		drip.play();
    		final Intent main = new Intent(this,Cerita9.class);
    		this.startActivity(main);
    		
    		this.finish();
    		
            return true;
    		
		case KEMBALI:
			saveString("HALAMAN_KE", "7");
    		drip.play();
			final Intent cerita = new Intent(this,Cerita7.class);
			this.startActivity(cerita);
    		this.finish();	
    		
            return true;
    		
            default:
                return false;
            }
    }

    /**
     * Needs the camera from onCreateEngineOptions and the button regions from onCreateResources.
     * buildAnimations lays out the items first, then each is offset: the forward button by +400,
     * +300 and the back button by −410, +230.
     */
    protected void createMenuScene() {
        this.menuScene = new MenuScene(this.camera);

        final IMenuItem mainMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(LANJUT, this.lanjutRegion, this.getVertexBufferObjectManager()),1.1f,1f);
        this.menuScene.addMenuItem(mainMenuItem);
        
        final IMenuItem ceritaMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(KEMBALI, this.kembaliRegion, this.getVertexBufferObjectManager()),1.1f,1f);
        this.menuScene.addMenuItem(ceritaMenuItem);
        
        // Runs before the offsets below, which are applied to the positions it assigns.
        this.menuScene.buildAnimations();

        // Without this, the menu scene would draw its own background over the story page.
        this.menuScene.setBackgroundEnabled(false);

        this.menuScene.setOnMenuItemClickListener(this);
        mainMenuItem.setPosition(mainMenuItem.getX()+400, mainMenuItem.getY()+300);
        // The MoveModifiers record the button's coordinates at construction, so they must be built
        // after setPosition. Each step lasts 2 s, swaying the button 10 units right and back in an
        // endless loop.
        final MoveModifier kanan=new MoveModifier(2,mainMenuItem.getX(),mainMenuItem.getX()+10,mainMenuItem.getY(), mainMenuItem.getY());
        final MoveModifier kiri=new MoveModifier(2,mainMenuItem.getX()+10, mainMenuItem.getX(), mainMenuItem.getY(), mainMenuItem.getY());
		final LoopEntityModifier moveposmodifier = new LoopEntityModifier(new SequenceEntityModifier(kanan,kiri));
		mainMenuItem.registerEntityModifier(moveposmodifier);
		
		
		// The same sway as the forward button, built from the back button's shifted position.
		ceritaMenuItem.setPosition(ceritaMenuItem.getX()- 410, ceritaMenuItem.getY()+230);
		final MoveModifier kanan1=new MoveModifier(2,ceritaMenuItem.getX(),ceritaMenuItem.getX()+10,ceritaMenuItem.getY(), ceritaMenuItem.getY());
        final MoveModifier kiri1=new MoveModifier(2,ceritaMenuItem.getX()+10, ceritaMenuItem.getX(), ceritaMenuItem.getY(), ceritaMenuItem.getY());
		final LoopEntityModifier move1posmodifier = new LoopEntityModifier(new SequenceEntityModifier(kanan1,kiri1));
		ceritaMenuItem.registerEntityModifier(move1posmodifier);

   }    

	@Override
	public void onPause() {
		// The banner is paused before the activity pauses and resumed after it resumes, so it only
		// runs while the page is active.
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
			// Releases the banner before the activity itself is destroyed.
			adView.destroy();
		}
		super.onDestroy();
	}

	@Override
	  public void onBackPressed() {
		// Back always returns to MenuUtama and finishes this page, without writing HALAMAN_KE.
		final Intent cerita = new Intent(this, MenuUtama.class);  
		this.startActivity(cerita);
		this.finish();
	  }
	
    /**
     * Writes one string to the default shared preferences; commit() writes synchronously and its
     * success result is ignored.
     */
    private void saveString(String key, String v) {
    	final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
    	final SharedPreferences.Editor edit = sp.edit();
    	edit.putString(key, v);
    	edit.commit();
    	}

}
