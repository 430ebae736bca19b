/*
 * Shows one illustrated story page as an AndEngine activity: a parallax sky, cloud and land
 * backdrop, a group of animated sprites, a jittering rain overlay, a caption image, a narration
 * button and two swaying menu items. AndEngine drives the setup in order: engine options, the
 * engine, the content view, resources in onCreateResources, then onCreateScene, which depends on
 * every region and sound loaded in the step before. onSetContentView wraps the render surface in a
 * FrameLayout with a banner ad at the bottom, and the lifecycle overrides forward pause, resume
 * and destroy to that ad. The SOUND and GETAR preferences are read when the scene is built, and
 * HALAMAN_KE is written with "8" only when leaving through the KEMBALI item.
 */
package dedo.siapselem.cerita;

import android.content.Context;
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

import dedo.siapselem.game2.LevelGame2;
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
import org.andengine.entity.Entity;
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

public class Cerita9 extends SimpleBaseGameActivity implements MenuScene.IOnMenuItemClickListener {
	/**
	 * Scene coordinates span 1024 by 600 units; FillResolutionPolicy stretches this area to fill
	 * the screen, so all positions below are in these units.
	 */
	private static int CAMERA_WIDTH = 1024;
	private static int CAMERA_HEIGHT = 600;
	private BitmapTextureAtlas soundTexture;
	private TextureRegion soundONRegion;
	private BitmapTextureAtlas ayo1Texture;
	private TextureRegion ayo1Region;
	private BitmapTextureAtlas semakTexture;
	private TextureRegion semakRegion;
	private BitmapTextureAtlas goaTexture;
	private TextureRegion goaRegion;
	private TextureRegion hujanRegion;
	private BitmapTextureAtlas hujanTexture;
	private TextureRegion soundOFFRegion;
	private Sprite narasi;
	private Entity narasi2;
	private Sound drip;
	private Camera camera;
	private boolean cek_sound,cek_getar;
	private Music bgMusic;
	private Scene mScene;
	private BitmapTextureAtlas awanTexture;
	private TextureRegion awanRegion;
	private BitmapTextureAtlas lanjutTexture;
	private TextureRegion lanjutRegion;
	private TextureRegion kembaliRegion;
	private BitmapTextureAtlas kembaliTexture;
	private TextureRegion cerita1Region;
	private BitmapTextureAtlas cerita1Texture;
	private TextureRegion langitRegion;
	private BitmapTextureAtlas langitTexture;
	private TextureRegion landRegion;
	private BitmapTextureAtlas landTexture;
	/**
	 * Menu item IDs; onMenuItemClicked switches on these values to choose the next activity.
	 */
	protected static final int LANJUT = 1;
	protected MenuScene menuScene;
	protected static final int KEMBALI = 2;
	private Vibrator v;
	/**
	 * Set when the scene is built: 100 when the GETAR preference is on, 0 when it is off.
	 */
	private int vibrate_value;
	private BuildableBitmapTextureAtlas siapTextureAtlas;
	private TiledTextureRegion siapRegion;
	
	private BuildableBitmapTextureAtlas doglagTextureAtlas;
	private TiledTextureRegion doglagRegion;
	
	private BuildableBitmapTextureAtlas siapselemTextureAtlas;
	private TiledTextureRegion siapselemRegion,siap2Region;
	private BuildableBitmapTextureAtlas siap2TextureAtlas;
	private BuildableBitmapTextureAtlas mengTextureAtlas;
	private TiledTextureRegion mengRegion;
	private AdView adView;
	
	@Override
	protected void onSetContentView() {
		// Because onSetContentView is overridden, the render surface has to be created here and
		// bound to the engine, or nothing would be drawn.
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		this.mRenderSurfaceView.setRenderer(this.mEngine, this);

		// Reuses the base activity's surface layout params; the cast is needed because this
		// FrameLayout.LayoutParams constructor takes MarginLayoutParams.
		final FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) createSurfaceViewLayoutParams());
		this.adView = new AdView(this);
		this.adView.setAdSize(AdSize.BANNER);

		this.adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		// The builder marks the emulator as a test device for this request.
		AdRequest adrequest = new AdRequest.Builder()
		    .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
		    .build();
		this.adView.loadAd(adrequest);
		
		// The banner keeps its own size and sits centred along the bottom edge of the frame.
		final FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER);

		final FrameLayout frameLayout = new FrameLayout(this);
		final FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,FrameLayout.LayoutParams.FILL_PARENT);

		// Children are added surface first, ad second, so the banner is drawn over the game view.
		frameLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);
		frameLayout.addView(this.adView, adViewLayoutParams);

		
		this.setContentView(frameLayout, frameLayoutLayoutParams);
	}
	
	@Override
	public Engine onCreateEngine(EngineOptions pEngineOptions) {
		// Caps engine updates at 40 per second, so each frame advances the scene by about 25 ms.
		return new LimitedFPSEngine(pEngineOptions, 40);
	}
	
	@Override
	public EngineOptions onCreateEngineOptions() {
		this.v = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
	
		this.camera = new Camera(0, 0,CAMERA_WIDTH, CAMERA_HEIGHT);
		// true requests fullscreen; LANDSCAPE_SENSOR allows either landscape direction.
		EngineOptions engineOptions=new EngineOptions(true, ScreenOrientation.LANDSCAPE_SENSOR, new FillResolutionPolicy(),this.camera);
		// Without these two flags the engine's sound and music managers used in onCreateResources
		// are not available.
		engineOptions.getAudioOptions().setNeedsSound(true);
		engineOptions.getAudioOptions().setNeedsMusic(true);
		return engineOptions;
	}

	@Override
	protected void onCreateResources() {
		// Every asset name below resolves under gfx/, so "sound_on.png" is read from
		// gfx/sound_on.png.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		// Two icons share this 101-wide atlas: sound_on goes at x=1 and sound_off at x=51, so each
		// gets up to 50 columns.
		this.soundTexture = new BitmapTextureAtlas(this.getTextureManager(),101,50);
		this.soundONRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.soundTexture, this,"sound_on.png", 1, 0);
		this.soundOFFRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.soundTexture, this,"sound_off.png", 51, 0);
		// load uploads the atlas to the GPU; a region cannot be drawn until its atlas is loaded.
		this.soundTexture.load();
		
		this.ayo1Texture= new BitmapTextureAtlas(this.getTextureManager(), 638, 462);
	    
		this.ayo1Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.ayo1Texture, this,"ayo2.png", 1, 0);
		
		this.ayo1Texture.load();
		
		this.semakTexture= new BitmapTextureAtlas(this.getTextureManager(), 176, 120);
	    
		this.semakRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.semakTexture, this,"semak.png", 1, 0);
		
		this.semakTexture.load();
		
		this.goaTexture= new BitmapTextureAtlas(this.getTextureManager(), 596, 489);
	    
		this.goaRegion= BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.goaTexture, this,"goa.png", 1, 0);
		
		this.goaTexture.load();
		
		// Full-screen images use 1025-wide atlases so that the x offset of 1 plus a 1024-wide
		// image still fits.
		this.hujanTexture= new BitmapTextureAtlas(this.getTextureManager(), 1025, 600);
	    
		this.hujanRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.hujanTexture, this,"hujan.png", 1, 0);
		
		this.hujanTexture.load();
		
		this.awanTexture= new BitmapTextureAtlas(this.getTextureManager(), 1025, 339);
		this.awanRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.awanTexture, this,"awan2.png", 1, 0);
		this.awanTexture.load();
		
		this.cerita1Texture = new BitmapTextureAtlas(this.getTextureManager(),1025, 183);
		this.cerita1Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.cerita1Texture, this, "cerita9.png", 1, 0);
		this.cerita1Texture.load();
		
		this.lanjutTexture= new BitmapTextureAtlas(this.getTextureManager(), 208, 69);
		this.lanjutRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.lanjutTexture, this, "lanjut.png", 1, 0);
		this.lanjutTexture.load();
		
		this.kembaliTexture= new BitmapTextureAtlas(this.getTextureManager(), 208, 69);
		this.kembaliRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.kembaliTexture, this, "kembali.png", 1, 0);
		this.kembaliTexture.load();
		
		this.langitTexture = new BitmapTextureAtlas(this.getTextureManager(),1025, 600);
		this.langitRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.langitTexture, this, "langit2.png", 1, 0);
		this.langitTexture.load();
		
		this.landTexture = new BitmapTextureAtlas(this.getTextureManager(),1025, 537);
		this.landRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.landTexture, this, "land2.png", 1, 0);
		this.landTexture.load();
		
		// NEAREST filtering keeps the sprite frames sharp when scaled instead of blurring them.
		this.siapselemTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 375, 300,TextureOptions.NEAREST);
		
		// The 2 by 1 tiling splits the image into two frames that AnimatedSprite alternates
		// between.
		this.siapselemRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.siapselemTextureAtlas, this, "siapselem2.png", 2, 1);
		
		try {
			// build must run before load; the builder arguments give no border or source spacing
			// and 1 pixel of padding around each source. If build throws, the error is logged and
			// load is skipped, so this atlas stays unloaded.
			this.siapselemTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0,1));
			this.siapselemTextureAtlas.load();
		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}
		this.doglagTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 375, 300,TextureOptions.NEAREST);
		
		this.doglagRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.doglagTextureAtlas, this, "doglag.png", 2, 1); 
		
		try {
			this.doglagTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0,1));
			this.doglagTextureAtlas.load();
		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}
		
		this.siapTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 375, 300,TextureOptions.NEAREST);
		
		this.siapRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.siapTextureAtlas, this, "siap.png", 2, 1); 
		
		try {
			this.siapTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0,1));
			this.siapTextureAtlas.load();
		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}
		this.siap2TextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 375, 300,TextureOptions.NEAREST);
		
		this.siap2Region= BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.siap2TextureAtlas, this, "siap2.png", 2, 1); 
		
		try {
			this.siap2TextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0,1));
			this.siap2TextureAtlas.load();
		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}
		this.mengTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 400, 300,TextureOptions.NEAREST);
		
		this.mengRegion= BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mengTextureAtlas, this, "meng.png", 2, 1); 
		
		try {
			this.mengTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0,1));
			this.mengTextureAtlas.load();
		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}
		
		// Sounds and music are read from mfx/ instead of gfx/.
		SoundFactory.setAssetBasePath("mfx/");
		try {
			this.drip = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "drip.wav");
			
		} catch (final IOException e) {
			Debug.e(e);
		}
		MusicFactory.setAssetBasePath("mfx/");
	  	try {
			this.bgMusic = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this,"cerita9.ogg");
			// The narration plays once; the timer registered in onCreateScene switches the icons
			// back when it stops.
			this.bgMusic.setLooping(false);
		  } catch (final IOException e) {
		   			Debug.e(e);
		  			}
	}

	@Override
	protected Scene onCreateScene() {
		// FPSLogger logs the frame rate to the debug output.
		this.mEngine.registerUpdateHandler(new FPSLogger());
		
		this.mScene = new Scene();
		// mScene must exist before tambahAwan runs, since that method sets the background on it.
		this.tambahAwan();
		
		this.createMenuScene();
	
		// The menu is shown as a child scene over mScene; its background is disabled in
		// createMenuScene so the page stays visible beneath it.
		this.mScene.setChildScene(menuScene);
		// Entities are drawn in attach order, so these sprites sit under the rain, the caption,
		// the narration icons and the ayo sprite added afterwards.
		this.tambahAyam();
		
		// Rain overlay jitters up and down quickly to look like falling drops
		Sprite hujan = new Sprite(0, 0, this.hujanRegion,this.getVertexBufferObjectManager());
		// Each leg lasts 0.001 s, far shorter than one 25 ms frame, so the endless down-and-up
		// sequence makes the overlay flicker between offsets within 0 to 50 units below its start.
		MoveModifier bawah = new MoveModifier(0.001f, hujan.getX(),hujan.getX(), hujan.getY(), hujan.getY() + 50);
	     MoveModifier atas = new MoveModifier(0.001f,hujan.getX() , hujan.getX(),  hujan.getY() + 50, hujan.getY());
	     final LoopEntityModifier xposmodifier = new LoopEntityModifier(new SequenceEntityModifier(bawah, atas));
		
		hujan.registerEntityModifier(xposmodifier);
		mScene.attachChild(hujan);
		
		Sprite cerita1=new Sprite(0,0,this.cerita1Region,this.getVertexBufferObjectManager());
		this.mScene.attachChild(cerita1);
		
		// Shown while the narration plays; it has the same position as narasi but is never
		// registered as a touch area, so it only displays state.
		this.narasi2= new Sprite(930,150, this.soundONRegion,this.getVertexBufferObjectManager());
		 this.mScene.attachChild(this.narasi2);
		 this.narasi2.setVisible(false);
	 // Touch-down starts the narration; returning true marks every touch action on this sprite as
	 // handled.
	 this.narasi= new Sprite(930,150, this.soundOFFRegion,this.getVertexBufferObjectManager()){
		  @Override
	        public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
	          // Handle single touch events
	          switch (pSceneTouchEvent.getAction()) {
	            case TouchEvent.ACTION_DOWN:
	              Cerita9.this.bgMusic.play();
	              break;
	          }
	          return true;
	        };
	      };
	      this.mScene.attachChild(this.narasi);
	    // Without this registration onAreaTouched above would never be called.
	    this.mScene.registerTouchArea(this.narasi);
	      // Show the "playing" icon while the narration runs, the play button otherwise
	      this.mScene.registerUpdateHandler(new TimerHandler(0.1f, true, new ITimerCallback() {
	          @Override
	          public void onTimePassed(final TimerHandler pTimerHandler) {
	            if (Cerita9.this.bgMusic.isPlaying()) {
	              Cerita9.this.narasi.setVisible(false);
	              Cerita9.this.narasi2.setVisible(true);
	            } else if (!Cerita9.this.bgMusic.isPlaying()) {
	              Cerita9.this.narasi.setVisible(true);
	              Cerita9.this.narasi2.setVisible(false);
	            }
	          }
	       }));
	    // SOUND defaults to true when never saved. When it is off both volumes drop to 0, so play
	    // calls still run but are silent.
	    this.cek_sound= PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getBoolean("SOUND",true);
		if(this.cek_sound){
			this.drip.setVolume(1f);
			this.bgMusic.setVolume(0.5f);
		} else {
			this.drip.setVolume(0f);
			this.bgMusic.setVolume(0f);
		}
		// The narration starts automatically as soon as the scene is built.
		this.bgMusic.play();
		 // GETAR defaults to true when never saved.
		 this.cek_getar=PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getBoolean("GETAR",true);
		 if(this.cek_getar){
			  this.vibrate_value=100;
		  } else {
			  this.vibrate_value=0;
		  }
		  
		 // Attached last, so it is drawn above every other entity in mScene.
		 Sprite ayo= new Sprite(10,100, this.ayo1Region,this.getVertexBufferObjectManager());
			
			this.mScene.attachChild(ayo);
		return mScene;
	}
	
	/**
	 * Places four copies of the same region; the two at y=400 are drawn at half size.
	 */
	private void tambahSemak() {
		Sprite semak = new Sprite(500, 450, this.semakRegion,
				this.getVertexBufferObjectManager());

		mScene.attachChild(semak);
		
		Sprite semak2 = new Sprite(900, 450, this.semakRegion,
				this.getVertexBufferObjectManager());

		mScene.attachChild(semak2);

		Sprite semak3 = new Sprite(100, 400, this.semakRegion,
				this.getVertexBufferObjectManager());
		semak3.setScale(0.5f);
		mScene.attachChild(semak3);

		Sprite semak4 = new Sprite(200, 400, this.semakRegion,
				this.getVertexBufferObjectManager());
		semak4.setScale(0.5f);
		mScene.attachChild(semak4);

	}
	
	/**
	 * Each sprite cycles its two frames with the given per-frame duration in milliseconds, e.g.
	 * animate(1000) shows each frame for one second. Where setScale is called twice the later call
	 * wins, so those sprites end at 0.6. Sprites that share a region still animate independently,
	 * and setFlippedHorizontal mirrors a copy so it faces the other way.
	 */
	private void tambahAyam() {
		AnimatedSprite siapselem = new AnimatedSprite(600, 380, this.siapselemRegion,
				this.getVertexBufferObjectManager());
		siapselem.animate(1000); 
		siapselem.setScale(1.2f);
		mScene.attachChild(siapselem);
		
		AnimatedSprite doglag = new AnimatedSprite(850, 430, this.doglagRegion,
				this.getVertexBufferObjectManager());
		doglag.animate(1500); 
		doglag.setScale(0.6f);
		mScene.attachChild(doglag);
		
		AnimatedSprite siap1 = new AnimatedSprite(650, 460, this.siapRegion,
				this.getVertexBufferObjectManager());
		siap1.animate(1000);
		siap1.setScale(1.1f);
		siap1.setScale(0.6f);
		mScene.attachChild(siap1);
		
		
		AnimatedSprite siap2 = new AnimatedSprite(690, 470, this.siap2Region,
				this.getVertexBufferObjectManager());
		siap2.animate(1000);
		siap2.setScale(1.1f);
		siap2.setScale(0.6f);
		mScene.attachChild(siap2);
		
		AnimatedSprite siap3 = new AnimatedSprite(750, 450, this.siap2Region,
				this.getVertexBufferObjectManager());
		siap3.animate(1200);
		siap3.setScale(1.1f);
		siap3.setScale(0.6f);
		siap3.setFlippedHorizontal(true);
		mScene.attachChild(siap3);
		
		AnimatedSprite siap4 = new AnimatedSprite(820, 500, this.siapRegion,
				this.getVertexBufferObjectManager());
		siap4.animate(1300);
		siap4.setScale(1.1f);
		siap4.setRotation(10);
		siap4.setFlippedHorizontal(true);
		siap4.setScale(0.6f);
		mScene.attachChild(siap4);
		
		AnimatedSprite siap5 = new AnimatedSprite(750, 500, this.siapRegion,
				this.getVertexBufferObjectManager());
		siap5.animate(900);
		siap5.setScale(1.1f);
		siap5.setRotation(-5);
		siap5.setScale(0.6f);
		mScene.attachChild(siap5);
	
		AnimatedSprite siap6 = new AnimatedSprite(680, 500, this.siap2Region,
				this.getVertexBufferObjectManager());
		siap6.animate(900);
		siap6.setScale(1.1f);
		siap6.setScale(0.6f);
		siap6.setFlippedHorizontal(true);
		mScene.attachChild(siap6);
		
	}
	
	/**
	 * The background clears to black and its parallax value advances by 5 per second.
	 */
	private void tambahAwan() {

		final AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(
				0, 0, 0, 5);
		final VertexBufferObjectManager vertexBufferObjectManager = this
				.getVertexBufferObjectManager();

		// A factor of 0 keeps the sky fixed; only entities with a non-zero factor move as the
		// value advances.
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f,
				new Sprite(0, 0, this.langitRegion, vertexBufferObjectManager)));

		// The cloud row at y=200 has factor -1, so it scrolls by the full 5 units per second.
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-1.0f,
				new Sprite(0, 200, this.awanRegion, vertexBufferObjectManager)));
		// Bottom-aligns the land: a 300-unit-tall image would start at y=300 on the 600-unit
		// camera.
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f,
				new Sprite(0, CAMERA_HEIGHT - this.landRegion.getHeight(), this.landRegion, vertexBufferObjectManager)));

		this.mScene.setBackground(autoParallaxBackground);

	}
	
	@Override
	public boolean onMenuItemClicked(final MenuScene pMenuScene, final IMenuItem pMenuItem, final float pMenuItemLocalX, final float pMenuItemLocalY) {
	 // Both handled branches play the click sound, start the target activity and finish this one,
	 // so this page is not left on the back stack.
	 switch(pMenuItem.getID()) {
	 case LANJUT:
		 this.drip.play();
		 
		 Intent lv=new Intent(Cerita9.this, LevelGame2.class);
	 	   	Cerita9.this.startActivity(lv);
	 	   Cerita9.this.finish();
	 	   
	  return true;
	 case KEMBALI:
		 // Stores "8" under HALAMAN_KE before moving to Cerita8; the LANJUT branch writes nothing.
		 saveString("HALAMAN_KE","8");
		 this.drip.play();
	 	   Intent cerita=new Intent(Cerita9.this, Cerita8.class);
	 	   Cerita9.this.startActivity(cerita);
	 	  Cerita9.this.finish();
	  return true;
	  
	  default:
	  // false reports the click as not handled for any ID other than the two above.
	  return false;
	 }
	}
	
	/**
	 * Builds the two-item menu, then shifts each item away from the spot the layout gives it and
	 * starts an endless sideways sway.
	 */
	protected void createMenuScene() {
		 this.menuScene = new MenuScene(this.camera);

		 // ScaleMenuItemDecorator draws the item at 1.1 times its size while selected and at 1
		 // otherwise.
		 final IMenuItem mainMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(LANJUT, this.lanjutRegion, this.getVertexBufferObjectManager()),1.1f, 1);
		 this.menuScene.addMenuItem(mainMenuItem);
		
		 final IMenuItem ceritaMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(KEMBALI, this.kembaliRegion, this.getVertexBufferObjectManager()),1.1f, 1);
		 this.menuScene.addMenuItem(ceritaMenuItem);
		 
		 // buildAnimations lays the items out, so the setPosition offsets below must come after it
		 // or the layout would replace them.
		 this.menuScene.buildAnimations();
		 // Without this the menu scene would paint its own background and hide the page
		 // underneath.
		 this.menuScene.setBackgroundEnabled(false);
		 this.menuScene.setOnMenuItemClickListener(this);
		 
		 // The sway endpoints are read after this shift, e.g. an item laid out at x=408 moves to
		 // 808 and then sways between 808 and 818.
		 mainMenuItem.setPosition(mainMenuItem.getX() + 400, mainMenuItem.getY() + 300);
		 // Two 2-second moves, 10 units right and back, looped forever, give a 4-second sway
		 // cycle.
		 MoveModifier kanan = new MoveModifier(2, mainMenuItem.getX(), mainMenuItem.getX() + 10,
		     mainMenuItem.getY(), mainMenuItem.getY());
		 MoveModifier kiri = new MoveModifier(2, mainMenuItem.getX() + 10, mainMenuItem.getX(),
				  mainMenuItem.getY(), mainMenuItem.getY());
		 final LoopEntityModifier moveposmodifier = new LoopEntityModifier(new SequenceEntityModifier(kanan, kiri));

		 mainMenuItem.registerEntityModifier(moveposmodifier);

		 // Moves this item 410 units left and 230 down from its layout position before its own
		 // sway is built.
		 ceritaMenuItem.setPosition(ceritaMenuItem.getX() - 410, ceritaMenuItem.getY()+230);
		 MoveModifier kanan1 = new MoveModifier(2, ceritaMenuItem.getX(), ceritaMenuItem.getX() + 10,
				 ceritaMenuItem.getY(), ceritaMenuItem.getY());
		 MoveModifier kiri1 = new MoveModifier(2, ceritaMenuItem.getX() + 10, ceritaMenuItem.getX(),
				 ceritaMenuItem.getY(), ceritaMenuItem.getY());
		 final LoopEntityModifier move1posmodifier = new LoopEntityModifier(new SequenceEntityModifier(kanan1, kiri1));

		 ceritaMenuItem.registerEntityModifier(move1posmodifier);
		 
	}
	
	
	@Override
	public void onPause() {
		// adView is created only in onSetContentView, so each lifecycle call checks for null
		// first.
		if (adView != null) {
			// The ad is paused before the engine pauses in super.onPause, and resumed only after
			// super.onResume has run.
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
			// The ad is destroyed before the activity's own teardown in super.onDestroy.
			adView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		 // The back key does not return to the previous activity; it opens MenuUtama and finishes
		 // this page.
		 Intent cerita=new Intent(Cerita9.this, MenuUtama.class);
		 Cerita9.this.startActivity(cerita);
	 	  Cerita9.this.finish();
	}
	
	/**
	 * commit writes the value synchronously to the default shared preferences; its boolean result
	 * is ignored.
	 */
	private void saveString(String key,String value){
		 final SharedPreferences sp = PreferenceManager.
				  getDefaultSharedPreferences(this);
				  final SharedPreferences.Editor edit = sp.edit();
				  edit.putString(key, value);
				  edit.commit();
	}
	
	/**
	 * Same pattern as saveString, storing a boolean under the given key.
	 */
	private void saveBoolean(String key,boolean value){
		 final SharedPreferences sp = PreferenceManager.
				  getDefaultSharedPreferences(this);
				  final SharedPreferences.Editor edit = sp.edit();
				  edit.putBoolean(key, value);
				  edit.commit();
	}
	
}
