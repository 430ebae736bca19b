/*
 * Displays one page of an illustrated story: a cave backdrop, two animated sprites, a narration
 * text strip, a sound button and two swaying navigation buttons, with a banner ad pinned under the
 * game view. The engine calls onSetContentView and onCreateEngineOptions first, then
 * onCreateResources, which fills the texture, sound and music fields that onCreateScene needs to
 * build the scene. The narration music starts as soon as the scene is built, and a repeating timer
 * swaps the sound icon to match whether it is playing. Choosing a menu button stores the target
 * page number in default shared preferences and replaces this activity with the next or previous
 * page.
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
import org.andengine.entity.Entity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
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
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.debug.Debug;

public class Cerita12 extends SimpleBaseGameActivity implements MenuScene.IOnMenuItemClickListener {
	// ===========================================================
	// Constants
	// ===========================================================
	protected static final int LANJUT = 1;
	/**
	 * KEMBALI and LANJUT above are the IDs given to the two menu items in createMenuScene and
	 * switched on in onMenuItemClicked.
	 */
	protected static final int KEMBALI = 2;
	
	// ===========================================================
	// Fields
	// ===========================================================
	private static int CAMERA_WIDTH = 1024;
	/**
	 * Every sprite position below is in this 1024x600 camera space; FillResolutionPolicy stretches
	 * it to the whole screen.
	 */
	private static int CAMERA_HEIGHT = 600;
	
	private Camera camera;
	private Vibrator vibrator;
 
	/**
	 * Both flags are read from preferences in onCreateScene, defaulting to true when the key is
	 * missing.
	 */
	private boolean cek_sound;
	private boolean cek_getar;
	private int vibrate_value;
	
	private AdView adView;  

	// Scene
	private Scene mScene;
	// Menu
	protected MenuScene menuScene;
	// Sprite
	private Sprite narasi;
	/**
	 * Shows the sound-on icon while the narration plays; it is never registered as a touch area,
	 * so only narasi reacts to taps.
	 */
	private Entity narasi2;

	/* Region & texture */
	private TiledTextureRegion doglagRegion;
	private BuildableBitmapTextureAtlas doglagTextureAtlas;
	private TiledTextureRegion mengRegion;
	private BuildableBitmapTextureAtlas mengTextureAtlas;

	private BitmapTextureAtlas cerita1Texture;
	private TextureRegion cerita1Region;
	private BitmapTextureAtlas goaTexture;
	private TextureRegion goaRegion;
	private BitmapTextureAtlas lanjutTexture;
	private TextureRegion lanjutRegion;
	private BitmapTextureAtlas kembaliTexture;
	private TextureRegion kembaliRegion;
	private BitmapTextureAtlas soundTexture;
	/**
	 * Both icons share one 101x50 atlas, placed side by side at x offsets 1 and 51.
	 */
	private TextureRegion soundONRegion, soundOFFRegion;

	// Sound & music
	// Sound
	private Sound drip;
	// Music
	private Music bgMusic;

	@Override
	protected void onSetContentView() {
		// The render view is built by hand so it can share a FrameLayout with the ad banner
		// instead of filling the window alone.
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		mRenderSurfaceView.setRenderer(mEngine, this);
		final FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) SimpleBaseGameActivity.createSurfaceViewLayoutParams());
		adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        
        // Requests from the emulator are marked as test traffic.
        AdRequest adr = new AdRequest.Builder()
        		.addTestDevice(AdRequest.DEVICE_ID_EMULATOR) // Use emulator
                .build();
        adView.loadAd(adr);
        // Wrap-content size with bottom-center gravity keeps the banner small and centered over
        // the bottom edge of the game.
        FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.WRAP_CONTENT,
        FrameLayout.LayoutParams.WRAP_CONTENT,
        Gravity.BOTTOM | Gravity.CENTER);

final FrameLayout frameLayout = new FrameLayout(this);
final FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);

frameLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);
// The ad is added after the surface view, so it is drawn on top of it.
frameLayout.addView(adView, adViewLayoutParams);

this.setContentView(frameLayout, frameLayoutLayoutParams);	
}
	
	@Override
	public Engine onCreateEngine(EngineOptions pEngineOptions) {
		// Caps the update loop at 40 frames per second.
		return new LimitedFPSEngine(pEngineOptions, 40);
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		vibrator =(Vibrator)getSystemService(VIBRATOR_SERVICE);		
		// Get camera
		camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// Set engine options
		final EngineOptions engineOptions = new EngineOptions(true,
				ScreenOrientation.LANDSCAPE_SENSOR, new FillResolutionPolicy(),	camera);
		// Enable sound & audio
		engineOptions.getAudioOptions().setNeedsSound(true);
		engineOptions.getAudioOptions().setNeedsMusic(true);
		return engineOptions;
	}

	@Override
	protected void onCreateResources() {
		// Set the resource base path
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		soundTexture = new BitmapTextureAtlas(this.getTextureManager(), 101, 50);
		this.soundONRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.soundTexture, this, "sound_on.png", 1, 0);
		this.soundOFFRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.soundTexture, this, "sound_off.png",51, 0);
		this.soundTexture.load();
		
		// The atlas is one pixel wider than the camera to match the region's x offset of 1.
		goaTexture = new BitmapTextureAtlas(this.getTextureManager(), 1025, 600);
		this.goaRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.goaTexture, this, "dalam_goa2.png", 1, 0);
		this.goaTexture.load();
		
		cerita1Texture = new BitmapTextureAtlas(this.getTextureManager(), 1025, 183);
		this.cerita1Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.cerita1Texture, this, "cerita12.png", 1, 0);
		this.cerita1Texture.load();	
		
		lanjutTexture = new BitmapTextureAtlas(this.getTextureManager(), 208, 69);
		this.lanjutRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.lanjutTexture, this, "lanjut.png", 1, 0);
		this.lanjutTexture.load();
		
		kembaliTexture = new BitmapTextureAtlas(this.getTextureManager(), 208, 69);
		this.kembaliRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.kembaliTexture, this, "kembali.png", 1, 0);
		this.kembaliTexture.load();
	
	//doglag
	doglagTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
	// Two columns and one row split the image into two animation frames.
	this.doglagRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.doglagTextureAtlas, this, "doglag.png", 2, 1);

	try {
		// The atlas has to be built, which places its sources with 1 pixel spacing, before load;
		// if building fails the error is only logged and the atlas is not loaded.
		this.doglagTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
		this.doglagTextureAtlas.load();
	} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
		Debug.e(e);
	}

	mengTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 400, 300, TextureOptions.NEAREST);
	this.mengRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mengTextureAtlas, this, "meng2.png", 2, 1);
	
	try {
		this.mengTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
		this.mengTextureAtlas.load();
	} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
		Debug.e(e);
	}

		SoundFactory.setAssetBasePath("mfx/");
		try {
			this.drip = SoundFactory.createSoundFromAsset(
					this.mEngine.getSoundManager(), this, "drip.wav");
		} catch (final IOException e) {
			Debug.e(e);
		}
		
		MusicFactory.setAssetBasePath("mfx/");
		try {
			this.bgMusic = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "cerita12.ogg");
			// Without looping the narration plays once, after which the timer in onCreateScene
			// shows the tap-to-play icon again.
			this.bgMusic.setLooping(false);
		} catch (final IOException e) {
			Debug.e(e);
		}
	}

	@Override
	protected Scene onCreateScene() {
		// Logs the frame rate to the debug output on every update.
		this.mEngine.registerUpdateHandler(new FPSLogger());
		// Create scene
		mScene = new Scene();	
		createMenuScene();
		// A child scene is drawn over the parent's children and gets touch events first, so the
		// buttons stay above the sprites attached below.
		mScene.setChildScene(menuScene);

		Sprite goa = new Sprite(0, 0, goaRegion, this.getVertexBufferObjectManager());
		mScene.attachChild(goa);
		
		// Scale 2 doubles the sprite around its center; each frame is shown for 1000 ms.
		AnimatedSprite meng = new AnimatedSprite(230, 410, mengRegion, this.getVertexBufferObjectManager());
		meng.setScale(2);
		meng.animate(1000);
		mScene.attachChild(meng);
	
		tambahAyam();  
		
		Sprite cerita1= new Sprite(0, 0,cerita1Region, this.getVertexBufferObjectManager());
		mScene.attachChild(cerita1);
		
		this.narasi2= new Sprite(930,150,soundONRegion,this.getVertexBufferObjectManager());
		this.mScene.attachChild(narasi2);
    	narasi2.setVisible(false);
    	
    	// Tapping the sound-off icon restarts the narration on ACTION_DOWN; returning true
    	// consumes every touch action on it.
    	this.narasi= new Sprite(930,150,soundOFFRegion,this.getVertexBufferObjectManager()){
			    	@Override
			    	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
			    		switch(pSceneTouchEvent.getAction()) {
			    			case TouchEvent.ACTION_DOWN:
			    				bgMusic.play();
			    				break;
			    		}
			    		return true;
			    	 }
    	};    	
    	this.mScene.attachChild(narasi);
    	mScene.registerTouchArea(narasi);
    	
    	// Every 0.1 seconds shows exactly one of the two icons: narasi2 while bgMusic is playing,
    	// otherwise narasi.
    	this.mScene.registerUpdateHandler(new TimerHandler(0.1f, true, new ITimerCallback() {
			
			public void onTimePassed(TimerHandler pTimerHandler) {
			if(bgMusic.isPlaying()){
				narasi.setVisible(false);
		    	narasi2.setVisible(true);
			}else if(!bgMusic.isPlaying()){
				narasi.setVisible(true);
		    	narasi2.setVisible(false);
			}

			}
		}));

	    // With sound off, drip and bgMusic stay loaded but play at volume 0 rather than being
	    // skipped.
	    cek_sound=PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getBoolean("SOUND", true);	    
	    if(cek_sound){
	    	this.drip.setVolume(1);
	    	this.bgMusic.setVolume(0.5f);
	    }else{
	    	this.drip.setVolume(0);
	    	this.bgMusic.setVolume(0);
	    }
	    
	    // The narration starts as soon as the scene is built; the timer above then shows the
	    // sound-on icon.
	    this.bgMusic.play();

	    cek_getar=PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getBoolean("GETAR", true);	    
	    if(cek_getar){
	    	// 100 when vibration is enabled in preferences, 0 when it is disabled.
	    	this.vibrate_value=100;
	    }else{
	    	this.vibrate_value=0;
	    }
		return mScene;
	}
	/**
	 * Adds the doglag sprite at (400, 490), shrunk to 0.6 scale and showing each frame for 1500
	 * ms; it is attached after meng, so it is drawn above it.
	 */
	private void tambahAyam() {
		AnimatedSprite doglag = new AnimatedSprite(400, 490, doglagRegion,
				getVertexBufferObjectManager());
		doglag.animate(1500);
		doglag.setScale(0.6f);
		mScene.attachChild(doglag);
	}

	/* Method onMenuItemClick */
	public boolean onMenuItemClicked(final MenuScene pMenuScene,
			final IMenuItem pMenuItem,
			final float pMenuItemLocalX, final float pMenuItemLocalY) {
		// The ID is the one passed to the SpriteMenuItem in createMenuScene, not the item's
		// position in the menu.
		switch (pMenuItem.getID()) {
		case LANJUT:
			/* lanjut item selected. */
			saveString("HALAMAN_KE", "13");
			this.drip.play();
			
			Intent main = new Intent(this, Cerita13.class);
			startActivity(main);
			// Finishing this activity keeps earlier story pages from piling up on the back stack.
			finish();
			return true;

		case KEMBALI:
			/* Kembali item selected. */
			saveString("HALAMAN_KE", "11");
			this.drip.play();			
			Intent cerita = new Intent(this, Cerita11.class);
			startActivity(cerita);
			finish();
			return true;

		default:
			// Unknown IDs return false, so the click is not treated as handled.
			return false;
		}
	}

	/* Create menu scene */	
	protected void createMenuScene() {
		// The menu shares the story camera, so its coordinates match those of mScene.
		this.menuScene = new MenuScene(this.camera);

		final IMenuItem mainMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(LANJUT, this.lanjutRegion, this.getVertexBufferObjectManager()), 1.1f, 1.0f);				
		this.menuScene.addMenuItem(mainMenuItem);

		final IMenuItem ceritaMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(KEMBALI, this.kembaliRegion, this.getVertexBufferObjectManager()), 1.1f, 1.0f);
		this.menuScene.addMenuItem(ceritaMenuItem);

		// buildAnimations lays the items out in their default positions; the offsets below are
		// applied relative to those positions.
		this.menuScene.buildAnimations();

		// With its background disabled the menu stays transparent and the story scene shows
		// through.
		this.menuScene.setBackgroundEnabled(false);

		this.menuScene.setOnMenuItemClickListener(this);		
		/** kanan **/
		mainMenuItem.setPosition(mainMenuItem.getX() + 400f, mainMenuItem.getY() + 300);
		// getX and getY are read after setPosition, so the sway starts at the shifted spot and
		// moves 10 units right over 2 seconds, and mod1 brings it back, a 4-second loop.
		MoveModifier mod = new MoveModifier(2, mainMenuItem.getX(), mainMenuItem.getX() + 10, mainMenuItem.getY(), mainMenuItem.getY());
		MoveModifier mod1 = new MoveModifier(2, mainMenuItem.getX() + 10, mainMenuItem.getX(), mainMenuItem.getY(), mainMenuItem.getY());
		SequenceEntityModifier seqEntMod = new SequenceEntityModifier(mod, mod1);		
		LoopEntityModifier moveposmodifier = new LoopEntityModifier(seqEntMod);
		mainMenuItem.registerEntityModifier(moveposmodifier);
		/** kiri **/
		ceritaMenuItem.setPosition(ceritaMenuItem.getX() - 410, ceritaMenuItem.getY() + 230);
		MoveModifier mod2 = new MoveModifier(2, ceritaMenuItem.getX(), ceritaMenuItem.getX() + 10, ceritaMenuItem.getY(), ceritaMenuItem.getY());
		MoveModifier mod3 = new MoveModifier(2, ceritaMenuItem.getX() + 10, ceritaMenuItem.getX(), ceritaMenuItem.getY(), ceritaMenuItem.getY());		
		SequenceEntityModifier seqEntMod2 = new SequenceEntityModifier(mod2, mod3);		
		LoopEntityModifier move1posmodifier = new LoopEntityModifier(seqEntMod2);
		ceritaMenuItem.registerEntityModifier(move1posmodifier);
	}
	@Override
	public void onPause() {
		// adView is only created in onSetContentView, so each lifecycle call checks it first.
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
	 * Back leaves the story for the main menu instead of returning to the previous page, and this
	 * activity is finished.
	 */
	@Override
	public void onBackPressed() {	
		Intent cerita = new Intent(this, MenuUtama.class);
		startActivity(cerita);
		finish();
	}
	/* savestring */
	private void saveString(String key, String value) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor edit = sp.edit();
		edit.putString(key, value);
		// commit writes synchronously and returns a success flag, which is ignored here.
		edit.commit();
	}
}
