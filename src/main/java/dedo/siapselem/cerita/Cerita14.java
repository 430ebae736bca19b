/*
 * Shows one page of an illustrated story: a cave background, two looping two-frame animations, a
 * text panel, a narration icon and two swaying buttons that go to the next or previous page.
 * AndEngine calls onCreateEngineOptions, onCreateResources and onCreateScene in that order, and
 * the scene builds sprites from regions loaded in the resource step. Narration music starts with
 * the scene, can be replayed by tapping the icon, and a 0.1 s timer swaps the icon to match
 * playback. Sound and vibration settings come from default shared preferences, and each button
 * stores the target page under "HALAMAN_KE" before switching activity.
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

/**
 * The activity is its own listener for the menu scene, so button taps arrive in onMenuItemClicked.
 */
public class Cerita14 extends SimpleBaseGameActivity implements MenuScene.IOnMenuItemClickListener {

	/**
	 * Scene coordinates span 1024 by 600; FillResolutionPolicy stretches this to the whole screen,
	 * so positions below are in these units, not device pixels.
	 */
	private static int CAMERA_WIDTH = 1024;
	private static int CAMERA_HEIGHT = 600;
	
	private BuildableBitmapTextureAtlas mengTextureAtlas; 
	private TiledTextureRegion mengRegion;
	
	private BuildableBitmapTextureAtlas doglagTextureAtlas; 
	private TiledTextureRegion doglagRegion;
	
	private BitmapTextureAtlas goaTexture;
	private TextureRegion goaRegion;
	
	private BitmapTextureAtlas cerita1Texture;
	private TextureRegion cerita1Region;
	
	private BitmapTextureAtlas lanjutTexture;
	private TextureRegion lanjutRegion;
	
	
	private BitmapTextureAtlas soundTexture;
    private TextureRegion soundONRegion;
    private TextureRegion soundOFFRegion;
    
    /**
     * Filled from preferences in bacaSettingsPreferences; vibrate_value becomes 100 or 0.
     */
    private boolean cek_sound;
    private boolean cek_getar;
    private int vibrate_value;
    
    private BitmapTextureAtlas kembaliTexture;
    private TextureRegion kembaliRegion; 
    
    /**
     * Menu item IDs given to the SpriteMenuItems and matched in onMenuItemClicked.
     */
    protected static final int LANJUT = 1;
    protected static final int KEMBALI = 2;
    

	protected MenuScene menuScene;
	private Camera camera;
	private Scene mScene;
	private Music bgMusic;
	private Vibrator v;
	
	private Sound drip;
	/**
	 * Both icons sit at the same spot; narasi is the touchable one, and the timer shows exactly
	 * one of them at a time.
	 */
	private Sprite narasi;
	private Entity narasi2;   
	
	private AdView adView;
	
	@Override
	public Engine onCreateEngine(final EngineOptions pEngineOptions) {
        // Caps engine updates at 40 frames per second.
        return new LimitedFPSEngine(pEngineOptions, 40);
	}
	
	@Override
    protected void onSetContentView() {
        // The render surface must be created and given the engine as renderer by hand here,
        // because the default content view is replaced by a layout that also holds the banner.
        this.mRenderSurfaceView = new RenderSurfaceView(this);
        this.mRenderSurfaceView.setRenderer(this.mEngine, this);

        // Reuses the engine's own surface layout parameters so the game view keeps its usual
        // sizing inside the FrameLayout.
        final FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) SimpleBaseGameActivity.createSurfaceViewLayoutParams());
        
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000"); 
        AdRequest adrequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
        adView.loadAd(adrequest);
        FrameLayout.LayoutParams adViewLayoutParams  = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT,Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        FrameLayout frameLayout = new FrameLayout(this);

        FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
        // Children are drawn in the order added, so the banner added second lies over the bottom
        // centre of the game view.
        frameLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);
        frameLayout.addView(adView,adViewLayoutParams);
        this.setContentView(frameLayout, frameLayoutLayoutParams);
    }
	
	@Override
	public EngineOptions onCreateEngineOptions() {
		
		// The vibrator is fetched here because this is the earliest lifecycle hook the engine
		// calls.
		v = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
		
		camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// The first argument asks for full screen; LANDSCAPE_SENSOR allows either landscape
		// direction.
		final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_SENSOR, new FillResolutionPolicy(), camera);
		// The engine only supplies the sound and music managers used in onCreateResources when
		// these flags are set.
		engineOptions.getAudioOptions().setNeedsSound(true);
         engineOptions.getAudioOptions().setNeedsMusic(true);
		return engineOptions;
	}

    @Override
	protected void onCreateResources() {
		
		// The base path applies to every later createFromAsset call, so all file names below
		// resolve under gfx/.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		
		// Two icons share one 101 by 50 atlas at x offsets 1 and 51, so they do not overlap while
		// each is at most 50 px wide.
		soundTexture = new BitmapTextureAtlas(this.getTextureManager(), 101, 50);
        soundONRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.soundTexture, this, "sound_on.png", 1, 0);
        soundOFFRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.soundTexture, this, "sound_off.png", 51, 0);
        this.soundTexture.load();
        
        // The width 1025 leaves room for a 1024-wide image placed at x = 1.
        goaTexture = new BitmapTextureAtlas(getTextureManager(), 1025, 600);
		 this.goaRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.goaTexture, this, "dalam_goa2.png", 1, 0);
		 this.goaTexture.load();
	 
		 cerita1Texture = new BitmapTextureAtlas(getTextureManager(), 1025, 183);
		 this.cerita1Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.cerita1Texture, this, "cerita14.png", 1, 0);
		 this.cerita1Texture.load();
		 
		 lanjutTexture = new BitmapTextureAtlas(getTextureManager(), 208, 69);
		 this.lanjutRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.lanjutTexture, this, "lanjut.png", 1, 0);
		 this.lanjutTexture.load();
		 
		 kembaliTexture = new BitmapTextureAtlas(getTextureManager(), 208, 69);
	        this.kembaliRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.kembaliTexture, this, "kembali.png", 1, 0);
	        this.kembaliTexture.load();
		 
		 //ANIMASI
		 
		 doglagTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
	     // Splits the image into 2 columns by 1 row, giving the two frames that animate() cycles
	     // through.
	     doglagRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.doglagTextureAtlas, this, "doglag.png", 2, 1);
	     try {
	         // The builder arguments are border spacing 0, source spacing 0 and padding 1; the
	         // atlas must be built before load, and on failure it is only logged and not loaded.
	         this.doglagTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
	         this.doglagTextureAtlas.load();
	     } catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e){
	         Debug.e(e);
	     }
	     
	     mengTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 400, 300, TextureOptions.NEAREST);
	     mengRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mengTextureAtlas, this, "meng2.png", 2, 1);
	     try {
	         this.mengTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
	         this.mengTextureAtlas.load();
	     } catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e){
	         Debug.e(e);
	     }
	     
	     
	     // If either load below throws, its field stays null, while bacaSettingsPreferences and
	     // onCreateScene use both without a check, so the scene depends on these loads succeeding.
	     SoundFactory.setAssetBasePath("mfx/");
	        try {
	        	
	            this.drip = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "drip.wav");
	        } catch (final IOException e) {
	            Debug.e(e);
	        }
	        
	        MusicFactory.setAssetBasePath("mfx/");
	        try {
	            this.bgMusic = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "cerita14.ogg");
	            // Not looping, so once narration ends isPlaying turns false and the timer brings
	            // back the tappable icon.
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
		
		// The menu is attached as a child scene, drawn over the main scene; the one-argument call
		// leaves it non-modal, so touches the menu does not take still reach narasi's touch area.
		this.createMenuScene();
		this.mScene.setChildScene(this.menuScene);
		
		// Children are drawn in attach order: background, then characters, then the text panel,
		// then the icons on top.
		Sprite goa = new Sprite(0, 0, this.goaRegion, this.getVertexBufferObjectManager());
		this.mScene.attachChild(goa);
		
		AnimatedSprite meng = new AnimatedSprite(600, 410, this.mengRegion, this.getVertexBufferObjectManager());
	
		// Scales twice around the sprite's centre; animate(1000) holds each of the two frames for
		// 1000 ms and loops.
		meng.setScale(2);
		meng.animate(1000);
		this.mScene.attachChild(meng);
		
	     // Called after meng is attached, so the second character is drawn over the first where
	     // they overlap.
	     tambahAyam();
	     
	     Sprite cerita1 = new Sprite(0, 0, this.cerita1Region, this.getVertexBufferObjectManager());
	     this.mScene.attachChild(cerita1);
	     
	     // Starts hidden; the timer shows it while narration plays.
	     narasi2 = new Sprite(930, 150, this.soundONRegion, this.getVertexBufferObjectManager());
	     this.mScene.attachChild(narasi2);
	     narasi2.setVisible(false);              
	         
	     narasi = new Sprite(930, 150, this.soundOFFRegion, this.getVertexBufferObjectManager())
	        {
	            @Override
	            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
	                switch(pSceneTouchEvent.getAction()) {
	                    // Only ACTION_DOWN restarts narration, so one tap plays it once even
	                    // though move and up events follow.
	                    case TouchEvent.ACTION_DOWN:
	                    	bgMusic.play();
	                        break;
	                    default:
	                        break;
	                }
	                // Returning true consumes the touch, so no other touch area gets this event.
	                return true;
	            }
	        };
	        this.mScene.attachChild(this.narasi);
	        this.mScene.registerTouchArea(this.narasi);
	        
	        // tampilkan ikon suara sesuai status narasi (sedang diputar atau tidak)
	        this.mScene.registerUpdateHandler(new TimerHandler(0.1f, true, new ITimerCallback()
	        {
	                @Override
	                public void onTimePassed(final TimerHandler pTimerHandler)
	                {
	                             // Runs every 0.1 s; the else-if condition is the exact opposite
	                             // of the first, so one branch always runs and exactly one icon is
	                             // visible.
	                             if(bgMusic.isPlaying()){	                            	 
	                            	 narasi.setVisible(false);
	                            	 narasi2.setVisible(true);
	                              }
	                              else if(!bgMusic.isPlaying()){	                            	
	                            	  narasi.setVisible(true);
	                            	  narasi2.setVisible(false);
	                             }    
	                }
	        }));
	       
	        
	        // Runs after resources exist and before play, so narration starts at the chosen volume
	        // rather than at full.
	        bacaSettingsPreferences();
	        
	        this.bgMusic.play();
	        
	        
		return this.mScene;
	}
	
	private void bacaSettingsPreferences() {
		 
		  // A missing key counts as true, so sound is on by default: drip at 1.0 and music at 0.5;
		  // off sets both to 0.
		  cek_sound = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getBoolean("SOUND",true);
	      if (cek_sound) {
	      drip.setVolume(1.0f);
	      bgMusic.setVolume(0.5f);
	      }
	      else {
	    	  drip.setVolume(0.0f);
	    	  bgMusic.setVolume(0.0f);
	      }
	      
	         // Also defaults to true when the key is absent, giving vibrate_value 100.
	         cek_getar = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getBoolean("GETAR",true);
	         if (cek_getar){	        	  
	        	 vibrate_value = 100;	   
	         }
	         else {	    
	        	
	        	 vibrate_value = 0;
	         }
	    
	}
	
	private void tambahAyam()
	{
		// Placed at (400, 490), shrunk to 0.6 around its centre, each frame shown for 1500 ms.
		final AnimatedSprite doglag = new AnimatedSprite(400, 490, this.doglagRegion, this.getVertexBufferObjectManager());
		doglag.animate(1500);
		doglag.setScale(0.6f);
		this.mScene.attachChild(doglag);
	}
	
	@Override
	public boolean onMenuItemClicked(final MenuScene pMenuScene, final IMenuItem pMenuItem, final float pMenuItemLocalX, final float pMenuItemLocalY)
	{
		switch(pMenuItem.getID())
		{
			case LANJUT:	
				// The page number is saved before leaving, so "HALAMAN_KE" holds 15 when the next
				// page opens.
				saveString("HALAMAN_KE","15");
				drip.play();
				
				// finish() removes this page from the back stack, so pages never pile up as the
				// reader moves on.
				Intent main = new Intent(Cerita14.this, Cerita15.class);
				startActivity(main);
				finish();
				return true;
			case KEMBALI:
				// Same steps as LANJUT but saves 13 and opens the previous page.
				saveString("HALAMAN_KE","13");
				drip.play();
					
				Intent cerita = new Intent(Cerita14.this, Cerita13.class);
				startActivity(cerita);
				finish();
				return true;
				// Any other ID is reported as not handled.
				default:
			return false;
        }
		
	}
	

	protected void createMenuScene()
	{
		this.menuScene = new MenuScene(this.camera);
		
		// ScaleMenuItemDecorator scales the item to 1.1 while pressed and back to 1 otherwise.
		IMenuItem mainMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(LANJUT, this.lanjutRegion, this.getVertexBufferObjectManager()), 1.1f, 1);
		this.menuScene.addMenuItem(mainMenuItem);
		
		IMenuItem ceritaMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(KEMBALI, this.kembaliRegion, this.getVertexBufferObjectManager()), 1.1f, 1);
		this.menuScene.addMenuItem(ceritaMenuItem);
		
		// buildAnimations lays the items out, so the setPosition calls below must follow it to
		// offset from that layout rather than be overwritten.
		this.menuScene.buildAnimations();
		
		// Disabling the background keeps the menu from hiding the page drawn beneath it.
		this.menuScene.setBackgroundEnabled(false);
		
		this.menuScene.setOnMenuItemClickListener(this);
		
		// Shifted 400 right and 300 down from its laid-out spot; the loop then moves it 10 px
		// right over 2 s and back over 2 s, forever.
		mainMenuItem.setPosition(mainMenuItem.getX()+400,  mainMenuItem.getY()+300);
		final MoveModifier kanan = new MoveModifier(2 ,  mainMenuItem.getX() , mainMenuItem.getX()+10,mainMenuItem.getY(), mainMenuItem.getY());
		final MoveModifier kiri = new MoveModifier(2 ,  mainMenuItem.getX()+10 , mainMenuItem.getX(),mainMenuItem.getY(), mainMenuItem.getY());
		LoopEntityModifier moveposmodifier = new LoopEntityModifier(new SequenceEntityModifier(kanan,kiri));
		mainMenuItem.registerEntityModifier(moveposmodifier);
		
		// Shifted 410 left and 230 down, then sways with the same 10 px, 4 s loop as the other
		// button.
		ceritaMenuItem.setPosition(ceritaMenuItem.getX()-410,  ceritaMenuItem.getY()+230);
		final MoveModifier kanan1 = new MoveModifier(2 ,  ceritaMenuItem.getX() , ceritaMenuItem.getX()+10,ceritaMenuItem.getY(), ceritaMenuItem.getY());
		final MoveModifier kiri1 = new MoveModifier(2 ,  ceritaMenuItem.getX()+10 , ceritaMenuItem.getX(),ceritaMenuItem.getY(), ceritaMenuItem.getY());
		LoopEntityModifier move1posmodifier = new LoopEntityModifier(new SequenceEntityModifier(kanan1,kiri1));
		ceritaMenuItem.registerEntityModifier(move1posmodifier);
	} 
	
	@Override
	public void onPause() {
		// The banner is paused before the activity pauses and resumed after it resumes; the null
		// checks cover lifecycle calls that arrive before onSetContentView created it.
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
	
	 // Back jumps to the main menu instead of the previous page and leaves "HALAMAN_KE" unchanged.
	 Intent cerita = new Intent(Cerita14.this, MenuUtama.class);
	 startActivity(cerita);
	 finish();
	
	}
	
	private void saveString(String key, String str) {
		 SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		 SharedPreferences.Editor edit = sp.edit();
		 edit.putString(key, str);
		 // commit writes synchronously, so the saved page is stored before the next activity reads
		 // preferences.
		 edit.commit();
		}
    
}
