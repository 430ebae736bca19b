/*
 * Shows one page of a picture story as an AndEngine scene: a cave background, animated characters,
 * a text panel, and a narration track that starts by itself and can be replayed by touching a
 * speaker icon. onCreateResources loads every texture region and audio asset that onCreateScene
 * later turns into sprites. The button menu is built in onCreateScene and set as a child scene
 * over the page. Its two buttons go to the next or previous page, store that page number under
 * "HALAMAN_KE" and finish this activity. An ad banner sits over the bottom of the game surface and
 * follows the activity's pause, resume and destroy calls.
 */
package dedo.siapselem.cerita;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.MotionEvent;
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

public class Cerita13 extends SimpleBaseGameActivity implements MenuScene.IOnMenuItemClickListener {

	/**
	 * Scene coordinates in this file, such as the icons at (930, 150), are in this 1024x600 space,
	 * which FillResolutionPolicy stretches to fill the screen.
	 */
	private static int CAMERA_WIDTH = 1024;
	private static int CAMERA_HEIGHT = 600;
	
	private AdView adView;
	/**
	 * Menu item IDs, matched against getID() in onMenuItemClicked.
	 */
	protected static final int LANJUT = 1;
	protected static final int KEMBALI = 2;
	
	protected MenuScene menuScene;
	private Camera camera;
	
	private TiledTextureRegion doglagRegion;
	private BuildableBitmapTextureAtlas doglagTextureAtlas;
	private TiledTextureRegion mengRegion;
	private BuildableBitmapTextureAtlas mengTextureAtlas;
	
	private Sound drip;
	
	private Scene mScene;
	
	private BitmapTextureAtlas cerita1Texture;
	private TextureRegion cerita1Region;
	
	private BitmapTextureAtlas lanjutTexture;
	private TextureRegion lanjutRegion;
	
	private BitmapTextureAtlas kembaliTexture;
	private TextureRegion kembaliRegion;
	
	/**
	 * Read once in onCreateScene from the "SOUND" and "GETAR" preferences, both defaulting to
	 * true.
	 */
	private boolean cek_sound, cek_getar;
	private Music bgMusic; 
	private Sprite narasi;
	private Entity narasi2;
	private BitmapTextureAtlas soundTexture;
	private TextureRegion soundONRegion, soundOFFRegion;
	private Vibrator vibrator;
	/**
	 * Set to 100 when the "GETAR" preference is on and to 0 otherwise.
	 */
	private int vibrate_value;
	private BitmapTextureAtlas goaTexture;
	private TextureRegion goaRegion;
	
	@Override
	protected void onSetContentView() {
		// The surface view is built here so it can share a FrameLayout with the banner; the engine
		// is its renderer.
		mRenderSurfaceView = new RenderSurfaceView(this);
		mRenderSurfaceView.setRenderer(mEngine, this);

		// Reuses the engine's own surface layout parameters, copied into FrameLayout parameters
		// for the container.
		final FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams(
				(ViewGroup.MarginLayoutParams) createSurfaceViewLayoutParams());
		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		// On the emulator, this request is marked as coming from a test device.
		AdRequest adrequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
		adView.loadAd(adrequest);
		// The banner wraps its content and is anchored bottom-centre; it is added after the
		// surface, so it draws on top of the game.
		FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER);
		final FrameLayout frameLayout = new FrameLayout(this);
		FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);
 
		frameLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);
		frameLayout.addView(adView, adViewLayoutParams);
		this.setContentView(frameLayout, frameLayoutLayoutParams);	
	}
	
	@Override
	public EngineOptions onCreateEngineOptions() {
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE); 
		camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// true requests fullscreen; LANDSCAPE_SENSOR lets the sensor choose either landscape
		// direction.
		final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_SENSOR, 
				new FillResolutionPolicy(), camera);
		// Both managers are needed in onCreateResources, where SoundFactory and MusicFactory take
		// them from mEngine.
		engineOptions.getAudioOptions().setNeedsSound(true);
		engineOptions.getAudioOptions().setNeedsMusic(true);
		
		return engineOptions;
	}
	
	@Override
	public Engine onCreateEngine(EngineOptions pEngineOptions) {
		// Caps the engine at 40 updates per second.
		return new LimitedFPSEngine(pEngineOptions, 40);
	}
	
	@Override
	protected void onCreateResources() {
		
		// Image names below resolve under assets/gfx/.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		
		// Both icons share one 101x50 atlas: "on" starts at x=1 and "off" at x=51, so each may be
		// up to 50 pixels wide.
		soundTexture = new BitmapTextureAtlas(getTextureManager(), 101, 50);
		soundONRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.soundTexture, this, "sound_on.png", 1, 0);
		soundOFFRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.soundTexture, this, "sound_off.png", 51, 0);
		soundTexture.load();
		
		// The atlas is one pixel wider than the camera because the image is placed at x=1; a
		// 1024-wide picture then ends exactly at 1025.
		goaTexture = new BitmapTextureAtlas(this.getTextureManager(), 1025, 600);
		goaRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.goaTexture, this, "dalam_goa2.png", 1, 0);
		goaTexture.load();
		
		this.cerita1Texture = new BitmapTextureAtlas(this.getTextureManager(), 1025, 183);
		this.cerita1Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.cerita1Texture, this, "cerita13.png", 1, 0);
		cerita1Texture.load();
		
		this.lanjutTexture = new BitmapTextureAtlas(this.getTextureManager(), 208, 69);
		this.lanjutRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.lanjutTexture, this, "lanjut.png", 1, 0);
		lanjutTexture.load();	
		
		this.kembaliTexture = new BitmapTextureAtlas(this.getTextureManager(), 208, 69);
		this.kembaliRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.kembaliTexture, this, "kembali.png", 1, 0);
		kembaliTexture.load();
		
		// The sheet is cut into 2 columns and 1 row of frames; the builder packs it with 1 pixel
		// of padding. If it does not fit in 375x300, build throws, the error is only logged and
		// the atlas is never loaded.
		doglagTextureAtlas = new BuildableBitmapTextureAtlas(getTextureManager(), 375, 300, TextureOptions.NEAREST);
		this.doglagRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(doglagTextureAtlas, this, "doglag.png", 2, 1); 
		try {
			doglagTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			doglagTextureAtlas.load();
		} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}	
		
		mengTextureAtlas = new BuildableBitmapTextureAtlas(getTextureManager(), 400, 300, TextureOptions.NEAREST);
		this.mengRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mengTextureAtlas, this, "meng2.png", 2, 1); 
		try {
			mengTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			mengTextureAtlas.load();
		} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}
		
		// Sound and music names resolve under assets/mfx/.
		SoundFactory.setAssetBasePath("mfx/");
		try{
			drip = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "drip.wav");
		} catch (final IOException e) {
			Debug.e(e);
		}
		
		MusicFactory.setAssetBasePath("mfx/");
		try{		
			bgMusic = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), this, "cerita13.ogg");
			// Without looping, isPlaying() turns false when the narration ends, which lets the
			// timer in onCreateScene bring back the replay icon.
			bgMusic.setLooping(false);
		} catch (final IOException e) {
			Debug.e(e);
		}
	}
	
	@Override
	protected Scene onCreateScene() {
		mEngine.registerUpdateHandler(new FPSLogger());
		
		this.mScene = new Scene();
		createMenuScene();
		// As a child scene, the menu draws above the page and receives touches first; its
		// background is disabled in createMenuScene so the page stays visible.
		mScene.setChildScene(this.menuScene);	
		
		// Attach order is draw order: cave first, then characters, then the text panel, then the
		// speaker icons on top.
		final Sprite goa = new Sprite(0, 0, this.goaRegion, this.getVertexBufferObjectManager());
		mScene.attachChild(goa);
		
		final AnimatedSprite meng = new AnimatedSprite(230, 410, this.mengRegion, this.getVertexBufferObjectManager());
		meng.setScale(2);
		// Loops through the two frames, showing each for 1000 ms.
		meng.animate(1000);
		mScene.attachChild(meng);
		
		tambahAyam();
		
		final Sprite cerita1 = new Sprite(0, 0, this.cerita1Region, this.getVertexBufferObjectManager());
		mScene.attachChild(cerita1);
		
		// Indicator shown while narration plays; it is never registered as a touch area, so
		// touches on it do nothing.
		this.narasi2 = new Sprite(930, 150, this.soundONRegion, this.getVertexBufferObjectManager());
		mScene.attachChild(narasi2);
		narasi2.setVisible(false);
		
		// Only ACTION_DOWN starts playback; move and up events are still consumed by returning
		// true.
		narasi = new Sprite(930, 150, this.soundOFFRegion, this.getVertexBufferObjectManager()) {
			 @Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) { 
				 switch (pSceneTouchEvent.getAction()) { 
				 	case MotionEvent.ACTION_DOWN:
				 		bgMusic.play();
				 		break;
				 	} 
				 return true; 
			}
		};
		mScene.attachChild(narasi);
		mScene.registerTouchArea(narasi);
		
		// Show the "playing" icon while the narration runs, the replay button otherwise
		mScene.registerUpdateHandler(new TimerHandler(0.1f, true, new ITimerCallback() { 
			@Override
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
		
		// With sound off, the drip and narration are muted through zero volume rather than
		// skipped. The narration still plays silently, so the speaker icons keep swapping.
		cek_sound = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getBoolean("SOUND", true);  		
    	if(cek_sound){
    		drip.setVolume(1);
    		bgMusic.setVolume(0.5f);
    	}else {
    		drip.setVolume(0);
    		bgMusic.setVolume(0);
    	} 
    	// Narration starts automatically as soon as the scene is built.
    	bgMusic.play();
    	
    	cek_getar = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getBoolean("GETAR", true);
    	if(cek_getar) {
			vibrate_value = 100;
    	}else {
    		vibrate_value = 0;
    	}  	
		
		return mScene;
	}
	
	/**
	 * Adds a third animated sprite at (400, 400), tilted 10 degrees and shrunk to 0.6, with 1500
	 * ms per frame.
	 */
	private void tambahAyam() {
		AnimatedSprite doglag = new AnimatedSprite(400, 400, this.doglagRegion, this.getVertexBufferObjectManager());
		doglag.animate(1500);
		doglag.setRotation(10);
		doglag.setScale(0.6f);
		mScene.attachChild(doglag);
	}	
	
	@Override
	public boolean onMenuItemClicked(final MenuScene pMenuScene, final IMenuItem pMenuItem, final float pMenuItemLocalX, final float pMenuItemLocalY) {
		switch(pMenuItem.getID()) {
			case LANJUT:
				// The page number is stored as a string, here "14", before the next page starts.
				// finish() keeps this page off the back stack.
				saveString("HALAMAN_KE", "14");
				drip.play();
				final Intent main = new Intent(this, Cerita14.class);	 
                startActivity(main);
                finish();			
				return true;
			 
			case KEMBALI:
				saveString("HALAMAN_KE", "12");
				drip.play();
				final Intent cerita = new Intent(this, Cerita12.class);	 
                startActivity(cerita);
                finish();
                return true;
                
			default:
				return false;
		}
	}
	
	protected void createMenuScene() {

		this.menuScene = new MenuScene(this.camera);
		// The decorator scales the button to 1.1 while it is pressed and back to 1 otherwise.
		final IMenuItem mainMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(LANJUT, this.lanjutRegion, this.getVertexBufferObjectManager()), 1.1f, 1);
		menuScene.addMenuItem(mainMenuItem);
		
		final IMenuItem ceritaMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(KEMBALI, this.kembaliRegion, this.getVertexBufferObjectManager()), 1.1f, 1);
		menuScene.addMenuItem(ceritaMenuItem);
		
		// buildAnimations lays the items out, so the positions read below are offsets from that
		// layout.
		this.menuScene.buildAnimations();
		
		this.menuScene.setBackgroundEnabled(false);
		
		this.menuScene.setOnMenuItemClickListener(this);
		
		// Moves the button 400 right and 300 down, then loops forever: 2 s sliding 10 pixels
		// right, 2 s back. For example, a layout x of 408 becomes 808, and the button sways
		// between 808 and 818.
		mainMenuItem.setPosition(mainMenuItem.getX()+400, mainMenuItem.getY()+300);
		// Start and end points are captured now, so a later setPosition would be overridden on the
		// next loop.
		MoveModifier kanan = new MoveModifier(2, mainMenuItem.getX(), mainMenuItem.getX() + 10, mainMenuItem.getY(), mainMenuItem.getY());
		MoveModifier kiri = new MoveModifier(2, mainMenuItem.getX() + 10, mainMenuItem.getX(), mainMenuItem.getY(), mainMenuItem.getY());
		LoopEntityModifier moveposmodifier = new LoopEntityModifier(new SequenceEntityModifier(kanan, kiri));
		mainMenuItem.registerEntityModifier( moveposmodifier );
		
		// Same sway for the back button, after shifting it 410 left and 230 down from its laid-out
		// position.
		ceritaMenuItem.setPosition(ceritaMenuItem.getX()-410, ceritaMenuItem.getY()+230);
		MoveModifier kanan1 = new MoveModifier(2, ceritaMenuItem.getX(), ceritaMenuItem.getX() + 10, ceritaMenuItem.getY(), ceritaMenuItem.getY());
		MoveModifier kiri1 = new MoveModifier(2, ceritaMenuItem.getX() + 10, ceritaMenuItem.getX(), ceritaMenuItem.getY(), ceritaMenuItem.getY());
		LoopEntityModifier move1posmodifier = new LoopEntityModifier(new SequenceEntityModifier(kanan1, kiri1));
		ceritaMenuItem.registerEntityModifier( move1posmodifier );
	}	
	
	@Override
	public void onPause() {
		// adView is only assigned in onSetContentView, so each lifecycle call checks it first.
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

	@Override
	public void onBackPressed() {
		// Back goes to the main menu rather than the previous page, and leaves "HALAMAN_KE"
		// unchanged.
		final Intent cerita = new Intent(this, MenuUtama.class);	 
		startActivity(cerita);
		finish();
	}
	
	private void saveString(String keyname, String isi)
	{
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor edit = sp.edit();
		edit.putString(keyname, isi);
		// commit() writes synchronously, so the value is stored before the calling code starts the
		// next activity.
		edit.commit();
	}
}
