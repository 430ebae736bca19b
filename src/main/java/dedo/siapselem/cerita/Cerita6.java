/*
 * A single story screen built on AndEngine. AndEngine calls onCreateEngineOptions, then
 * onCreateResources, then onCreateScene, and each step depends on fields set by the step before
 * it: the camera, then the texture regions, sound and music, then the scene built from them. The
 * scene has a scrolling parallax background, bushes, animated sprites, a narration replay button
 * and a child menu scene. Its three menu items store a page value under "HALAMAN_KE" in the
 * default shared preferences where needed, open Cerita7, Cerita5 or LevelGame2, and finish this
 * activity. onSetContentView places a banner AdView over the render surface, and the lifecycle
 * overrides pass pause, resume and destroy on to it.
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
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.debug.Debug;

/**
 * Serves as both the game activity and the click listener of its own menuScene, so
 * onMenuItemClicked receives the taps on the three menu items.
 */
public class Cerita6 extends SimpleBaseGameActivity implements MenuScene.IOnMenuItemClickListener
{
	/**
	 * Fixed camera size. It is also used to align the land sprite to the bottom edge in
	 * tambahAwan.
	 */
	private static int CAMERA_WIDTH = 1024, CAMERA_HEIGHT = 600;
	/**
	 * IDs given to the SpriteMenuItems in createMenuScene and matched in onMenuItemClicked.
	 */
	protected static final int LANJUT=1,KEMBALI=2,SKIP=3;
	private BitmapTextureAtlas hujanTexture;
	private TextureRegion hujanRegion;
	/**
	 * Read from the "SOUND" preference in onCreateScene. It decides the volumes of drip and
	 * bgMusic.
	 */
	private boolean cek_sound;
	protected MenuScene menuScene;
	private Camera camera;
	private Scene mScene;
	private BuildableBitmapTextureAtlas siapselemTextureAtlas;
    private TiledTextureRegion siapselemRegion;
    private TextureRegion langitRegion;
	private BitmapTextureAtlas langitTexture;
	private BitmapTextureAtlas landTexture;
	private TextureRegion landRegion;
	private boolean cek_getar;
	private BitmapTextureAtlas cerita1Texture;
	private TextureRegion cerita1Region;
	private Vibrator vibrator;
	/**
	 * Set in onCreateScene from the "GETAR" preference: 100 when it is on, 0 when it is off.
	 */
	private int vibrate_value;
	private BuildableBitmapTextureAtlas doglagTextureAtlas;
    private TiledTextureRegion doglagRegion;
    private BuildableBitmapTextureAtlas siapTextureAtlas;
    private TiledTextureRegion siapRegion;
	private BuildableBitmapTextureAtlas siap2TextureAtlas;
    private TiledTextureRegion siap2Region;
    /**
     * The touchable replay button, drawn with soundOFFRegion. The repeating timer in onCreateScene
     * shows it only while bgMusic is not playing.
     */
    private Sprite narasi;
    /**
     * Drawn with soundONRegion at the same spot as narasi. The timer shows it in place of narasi
     * while the music plays.
     */
    private IEntity narasi2;
    private BitmapTextureAtlas lanjutTexture;
	private TextureRegion lanjutRegion;
	private BitmapTextureAtlas kembaliTexture;
	private TextureRegion kembaliRegion;
	private BitmapTextureAtlas semakTexture;
	private TextureRegion semakRegion;
	private BitmapTextureAtlas skipTexture;
	private TextureRegion skipRegion;
	private BitmapTextureAtlas soundTexture;
	private TextureRegion soundONRegion;
	private TextureRegion soundOFFRegion;
	private Sound drip;
	private Music bgMusic;
	private BitmapTextureAtlas awanTexture;
	private TextureRegion awanRegion;
	/**
	 * Created in onSetContentView. The lifecycle overrides null-check it before use.
	 */
	private AdView adView;
	@Override
    protected void onSetContentView() 
    {
		// Replaces the default content view so the surface and the ad can share one FrameLayout.
		// The engine is attached as the renderer.
		mRenderSurfaceView = new RenderSurfaceView(this);
        mRenderSurfaceView.setRenderer(mEngine,this);
        //copy the engine's margin params into frame layout params
        FrameLayout.LayoutParams surfaceViewLayoutParams =
                        new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams)SimpleBaseGameActivity.createSurfaceViewLayoutParams());
        
        // the AdView setup
        this.adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

    	// The request marks the emulator as a test device.
    	AdRequest adrequest = new AdRequest 
    		.Builder()
    		.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
    		.build();
    	
        this.adView.loadAd(adrequest);

        // The banner takes its natural size and is pinned to the bottom centre of the frame.
        final FrameLayout.LayoutParams adViewLayoutParams =
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                         FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

        //the final layout
        final FrameLayout frameLayout = new FrameLayout(this);
        final FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);

        // The surface is added before the ad. A FrameLayout draws later children on top, so the
        // banner appears over the game.
        frameLayout.addView(mRenderSurfaceView, surfaceViewLayoutParams);
        frameLayout.addView(adView, adViewLayoutParams);

        this.setContentView(frameLayout, frameLayoutLayoutParams);
    }
	@Override
	public Engine onCreateEngine(EngineOptions pEngineOptions) {
		// Caps engine updates at 40 per second.
		return new LimitedFPSEngine(pEngineOptions,40);
	}
	@Override
	public EngineOptions onCreateEngineOptions() {
		// Stored here before any resources or scene exist.
		vibrator=(Vibrator)getSystemService(VIBRATOR_SERVICE);
		camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		   
		// The first argument requests full screen. FillResolutionPolicy stretches the 1024x600
		// camera over the whole surface, whatever the device's aspect ratio.
		final EngineOptions engineOptions = new EngineOptions(true,ScreenOrientation.LANDSCAPE_SENSOR, new FillResolutionPolicy(),  camera);
		// Both flags are needed so the engine provides the sound and music managers used in
		// onCreateResources.
		engineOptions.getAudioOptions().setNeedsSound(true);
		engineOptions.getAudioOptions().setNeedsMusic(true);
		
		return engineOptions;	
	}
	@Override
	protected void onCreateResources() 
	{
		// Every createFromAsset call below resolves its file name under this folder.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		
		// The two button images share one atlas, placed at x 1 and x 51. With a width of 101, each
		// gets a 50-pixel column.
		soundTexture=new BitmapTextureAtlas(this.getTextureManager(),101, 50);
		soundONRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(soundTexture, this, "sound_on.png",1, 0);
		soundOFFRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(soundTexture, this, "sound_off.png",51, 0);
		soundTexture.load();
		
		skipTexture=new BitmapTextureAtlas(this.getTextureManager(),208, 69);
		// Each single-image atlas places its region at x 1, and the atlas widths allow for that
		// offset.
		skipRegion=BitmapTextureAtlasTextureRegionFactory.createFromAsset(skipTexture, this, "skip.png",1, 0);
		skipTexture.load();
		
		semakTexture=new BitmapTextureAtlas(this.getTextureManager(),176, 120);
		semakRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(semakTexture, this, "semak.png",1, 0);
		semakTexture.load();
		
		hujanTexture=new BitmapTextureAtlas(this.getTextureManager(),1025, 600);
		hujanRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(hujanTexture, this, "hujan.png",1, 0);
		hujanTexture.load();

		awanTexture=new BitmapTextureAtlas(this.getTextureManager(),1025,339);
		awanRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(awanTexture, this, "awan2.png",1, 0);
		awanTexture.load();
		
		
		cerita1Texture=new BitmapTextureAtlas(this.getTextureManager(),1025, 183);
		cerita1Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(cerita1Texture, this, "cerita6.png",1, 0);
		cerita1Texture.load();
		
		lanjutTexture=new BitmapTextureAtlas(this.getTextureManager(),208, 69);
		lanjutRegion=BitmapTextureAtlasTextureRegionFactory.createFromAsset(lanjutTexture, this, "lanjut.png",1, 0);
		lanjutTexture.load();
		
		kembaliTexture=new BitmapTextureAtlas(this.getTextureManager(),208, 69);
		kembaliRegion=BitmapTextureAtlasTextureRegionFactory.createFromAsset(kembaliTexture, this, "kembali.png",1, 0);
		kembaliTexture.load();
		
		langitTexture=new BitmapTextureAtlas(this.getTextureManager(),1025, 600);
		langitRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(langitTexture, this, "langit2.png",1, 0);
		langitTexture.load();
		
		
		landTexture=new BitmapTextureAtlas(this.getTextureManager(),1025, 537);
		landRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(landTexture, this, "land2.png",1, 0);
		landTexture.load();
		
		// Buildable atlas: createTiledFromAsset splits the image into 2 columns and 1 row, giving
		// the two frames AnimatedSprite cycles through in tambahAyam.
		siapselemTextureAtlas=new BuildableBitmapTextureAtlas(this.getTextureManager(), 375,300, TextureOptions.NEAREST);
		siapselemRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.siapselemTextureAtlas, this, "siapselem.png", 2,1);
		try 
        {
           // The build must run before load. The builder arguments set border spacing 0, source
           // spacing 0 and padding 1. If the build throws, the error is only logged and load is
           // skipped.
           siapselemTextureAtlas.build(new BlackPawnTextureAtlasBuilder<>(0, 0, 1));
           siapselemTextureAtlas.load();
        } 
        catch (ITextureAtlasBuilder.TextureAtlasBuilderException e)
        {
              Debug.e(e);
        }
		
		doglagTextureAtlas=new BuildableBitmapTextureAtlas(this.getTextureManager(), 375,300, TextureOptions.NEAREST);
		doglagRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.doglagTextureAtlas, this, "doglag.png", 2,1);
		try 
        {
           doglagTextureAtlas.build(new BlackPawnTextureAtlasBuilder<>(0, 0, 1));
           doglagTextureAtlas.load();
        } 
        catch (ITextureAtlasBuilder.TextureAtlasBuilderException e)
        {
              Debug.e(e);
        }
		
		siapTextureAtlas=new BuildableBitmapTextureAtlas(this.getTextureManager(), 375,300, TextureOptions.NEAREST);
		siapRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.siapTextureAtlas, this, "siap.png", 2,1);
		try 
        {
           siapTextureAtlas.build(new BlackPawnTextureAtlasBuilder<>(0, 0, 1));
           siapTextureAtlas.load();
        } 
        catch (ITextureAtlasBuilder.TextureAtlasBuilderException e)
        {
              Debug.e(e);
        }
		
		siap2TextureAtlas=new BuildableBitmapTextureAtlas(this.getTextureManager(), 375,300, TextureOptions.NEAREST);
		siap2Region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.siap2TextureAtlas, this, "siap2.png", 2,1);
		try 
        {
           siap2TextureAtlas.build(new BlackPawnTextureAtlasBuilder<>(0, 0, 1));
           siap2TextureAtlas.load();
        } 
        catch (ITextureAtlasBuilder.TextureAtlasBuilderException e)
        {
              Debug.e(e);
        }
		
		// onCreateScene and onMenuItemClicked call drip with no null check. A failed load here is
		// only logged.
		SoundFactory.setAssetBasePath("mfx/");
		try{
			drip = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(),this, "drip.wav");
		}
		catch (final IOException e){
			Debug.e(e);
		}
		
		MusicFactory.setAssetBasePath("mfx/");
		try {
			this.bgMusic = MusicFactory.createMusicFromAsset(
					this.mEngine.getMusicManager(), this, "cerita6.ogg");
			// The narration plays once rather than looping. When it ends, the timer in
			// onCreateScene brings back the replay button.
			this.bgMusic.setLooping(false);
		} catch (final IOException e) {
			Debug.e(e);

		}
	}
	@Override
	protected Scene onCreateScene() 
	{
		// Logs the frame rate for the life of the engine.
		this.mEngine.registerUpdateHandler(new FPSLogger());
		mScene = new Scene();
		
		// The background must be set on mScene before any sprites are drawn over it.
		tambahAwan();
		this.createMenuScene();
		// A child scene is drawn above every child of mScene, so the moving menu buttons stay on
		// top of the sprites attached below.
		mScene.setChildScene(menuScene);
		
		// Attach order is draw order: bushes first, then the animated sprites, then cerita1 over
		// both at the top-left corner.
		tambahSemak();
		tambahAyam();
	
		Sprite cerita1 = new Sprite(0.00f, 0.00f, cerita1Region, this.getVertexBufferObjectManager());
		mScene.attachChild(cerita1);
		
		// Starts hidden. The timer turns it on once bgMusic is playing.
		narasi2=new Sprite(930.0f,150.0f, soundONRegion, this.getVertexBufferObjectManager());
		mScene.attachChild(narasi2);
		narasi2.setVisible(false);
		
		// Anonymous subclass whose touch handler restarts the narration on ACTION_DOWN. It returns
		// true for every action, so the scene treats the touch as handled.
		narasi=new Sprite(930.0f,150.0f, soundOFFRegion, this.getVertexBufferObjectManager())
		{
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					bgMusic.play();
					break;
				}
				return true;
			}
		};
		
		mScene.attachChild(narasi);
		// Only narasi is registered for touches. narasi2 is display only.
		mScene.registerTouchArea(narasi);
		
		// Runs every 0.1 s and repeats. While bgMusic plays, narasi2 is shown and narasi hidden;
		// after the music stops, the pair swaps back. The else-if test is just the negation of the
		// first one.
		this.mScene.registerUpdateHandler(new TimerHandler(0.1f, true, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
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
		// Defaults to true when the key has never been saved. When it is true, drip plays at full
		// volume and the music at half; when it is false, both are set to 0.
		cek_sound = PreferenceManager.getDefaultSharedPreferences(this.getBaseContext()).getBoolean("SOUND", true);
		if (cek_sound == true) {
			drip.setVolume(1.0f);
			bgMusic.setVolume(0.5f);
		} else if (cek_sound == false) {
			drip.setVolume(0.0f);
			bgMusic.setVolume(0.0f);
		}
		// The music starts even when sound is off, just at volume 0. This means the timer shows
		// narasi2 on the first ticks either way.
		bgMusic.play();
		
		// "GETAR" also defaults to true, giving 100 unless it was saved as false.
		cek_getar = PreferenceManager.getDefaultSharedPreferences(this.getBaseContext()).getBoolean("GETAR", true);
		if (cek_getar == true) {
			vibrate_value = 100;
		} else if (cek_getar == false) {
			vibrate_value = 0;
		}
		
		return mScene;
	}
	private void tambahSemak() 
	{
		// Four copies of one region. The last two are scaled to 0.5 and sit higher, at y 400
		// instead of 450.
		Sprite semak=new Sprite(500, 450, semakRegion, this.getVertexBufferObjectManager());
		mScene.attachChild(semak);
		
		Sprite semak2=new Sprite(900, 450, semakRegion, this.getVertexBufferObjectManager());
		mScene.attachChild(semak2);

		Sprite semak3=new Sprite(100, 400, semakRegion, this.getVertexBufferObjectManager());
		semak3.setScale(0.5f);
		mScene.attachChild(semak3);

		Sprite semak4=new Sprite(200, 400, semakRegion, this.getVertexBufferObjectManager());
		semak4.setScale(0.5f);
		mScene.attachChild(semak4);
	}
	private void tambahAyam()
	{
		// The argument to animate is the time per frame in milliseconds. Each sprite gets a
		// different value, from 800 to 1500, so their two-frame cycles drift out of step. Every
		// sprite is rotated by 10 degrees.
		final AnimatedSprite siapselem=new AnimatedSprite(800, 350, siapselemRegion, this.getVertexBufferObjectManager());
        siapselem.animate(1000);
        siapselem.setScale(2.0f);
        siapselem.setRotation(10.0f);
        mScene.attachChild(siapselem);
        
		// siap1, siap2 and siap4 share siap2Region, while siap3, siap5 and siap6 use siapRegion.
		// Each AnimatedSprite keeps its own frame state.
		final AnimatedSprite siap1=new AnimatedSprite(675, 450, siap2Region, this.getVertexBufferObjectManager());
        siap1.animate(1100);
        siap1.setScale(1.1f);
        siap1.setRotation(10.0f);
        mScene.attachChild(siap1);
        
		final AnimatedSprite siap2=new AnimatedSprite(600, 480, siap2Region, this.getVertexBufferObjectManager());
        siap2.animate(1200);
        siap2.setScale(1.1f);
        siap2.setRotation(10.0f);
        mScene.attachChild(siap2);
        
        final AnimatedSprite siap3=new AnimatedSprite(525, 420, siapRegion, this.getVertexBufferObjectManager());
        siap3.animate(1300);
        siap3.setScale(1.1f);
        siap3.setRotation(10.0f);
        mScene.attachChild(siap3);
        
        final AnimatedSprite siap4=new AnimatedSprite(450, 450, siap2Region, this.getVertexBufferObjectManager());
        siap4.animate(900);
        siap4.setScale(1.1f);
        siap4.setRotation(10.0f);
        mScene.attachChild(siap4);
        
        final AnimatedSprite siap5=new AnimatedSprite(375, 420, siapRegion, this.getVertexBufferObjectManager());
        siap5.animate(1400);
        siap5.setScale(1.1f);
        siap5.setRotation(10.0f);
        mScene.attachChild(siap5);
        
        final AnimatedSprite siap6=new AnimatedSprite(300, 430, siapRegion, this.getVertexBufferObjectManager());
        siap6.animate(800);
        siap6.setScale(1.1f);
        siap6.setRotation(10.0f);
        mScene.attachChild(siap6);
        
        // Unlike the others, doglag keeps scale 1.
        final AnimatedSprite doglag=new AnimatedSprite(275, 480, doglagRegion, this.getVertexBufferObjectManager());
        doglag.animate(1500);
        doglag.setRotation(10.0f);
        mScene.attachChild(doglag);
        
	}
	private void tambahAwan() 
	{
        // The first three arguments are the clear colour, black. The last is 5 parallax units per
        // second.
        final AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
        final VertexBufferObjectManager vertexBufferObjectManager = this.getVertexBufferObjectManager();
        // Parallax factor 0 keeps the sky fixed.
        autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, new Sprite(0, 0, this.langitRegion, vertexBufferObjectManager)));
        // Factor -1 makes the cloud layer scroll at the full 5 units per second, starting at y
        // 200.
        autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-1.0f, new Sprite(0, 200, this.awanRegion, vertexBufferObjectManager)));
        // The y value aligns the land to the bottom edge. For a 537-pixel region, y = 600 - 537 =
        // 63.
        autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, new Sprite(0, CAMERA_HEIGHT - this.landRegion.getHeight(), this.landRegion, vertexBufferObjectManager)));
        mScene.setBackground(autoParallaxBackground);
    
	}
	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem,
			float pMenuItemLocalX, float pMenuItemLocalY) 
	{
		// IDs come from the SpriteMenuItems built in createMenuScene. Any other ID returns false,
		// leaving the click unhandled.
		switch(pMenuItem.getID())
		{
			case LANJUT:
				// Saves "7" before leaving. The value is written as a string, so readers must use
				// getString for "HALAMAN_KE".
				saveString("HALAMAN_KE", "7");	
				drip.play();
				// finish right after startActivity keeps this story page off the back stack.
				Intent main = new Intent(this, Cerita7.class);
    			startActivity(main);
    			finish();
    			return true;
			case KEMBALI:
				// Going back saves "5", mirroring the "7" saved for the next page.
				saveString("HALAMAN_KE", "5");	
				drip.play();
				Intent cerita = new Intent(this, Cerita5.class);
    			startActivity(cerita);
    			finish();
    			return true;
			// Skip plays the click sound and jumps to LevelGame2 without touching "HALAMAN_KE".
			case SKIP:	
				drip.play();
				Intent skip = new Intent(this, LevelGame2.class);
    			startActivity(skip);
    			finish();
    			return true;
			default:
				return false;
		}
	}
	protected void createMenuScene()
	{
		// Built on the same camera as the main scene, so menu positions share the 1024x600
		// coordinates.
		menuScene = new MenuScene(this.camera);
          
          final IMenuItem mainMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(LANJUT, this.lanjutRegion, this.getVertexBufferObjectManager()), 1.1f, 1f);
          menuScene.addMenuItem(mainMenuItem);
          
          final IMenuItem ceritaMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(KEMBALI, this.kembaliRegion, this.getVertexBufferObjectManager()), 1.1f, 1f);
          menuScene.addMenuItem(ceritaMenuItem);
          
          final IMenuItem skipMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(SKIP, this.skipRegion, this.getVertexBufferObjectManager()), 1.1f, 1f);
          menuScene.addMenuItem(skipMenuItem);
        
          // buildAnimations lays out the items with the menu's animator. The setPosition calls
          // below come after it, so the explicit positions win.
          menuScene.buildAnimations();
          // With the background disabled, the menu draws no backdrop of its own and mScene stays
          // visible beneath it.
          menuScene.setBackgroundEnabled(false);
		  menuScene.setOnMenuItemClickListener(this);
          
		  mainMenuItem.setPosition(814,530);
		  // getX and getY are read after setPosition, so each item shifts 10 pixels to the right
		  // over 2 s and then returns over 2 s. For LANJUT, x goes from 814 to 824 and back, and
		  // the loop repeats forever.
		  MoveModifier kanan = new MoveModifier(2, mainMenuItem.getX(), mainMenuItem.getX() + 10, mainMenuItem.getY(),mainMenuItem.getY());
		  MoveModifier kiri = new MoveModifier(2, mainMenuItem.getX() + 10,mainMenuItem.getX(), mainMenuItem.getY(), mainMenuItem.getY());
		  
  		  LoopEntityModifier moveposmodifier = new LoopEntityModifier(new SequenceEntityModifier(kanan,kiri));
  		  mainMenuItem.registerEntityModifier(moveposmodifier);

  		  // KEMBALI sits at the bottom left, while LANJUT at 814,530 and SKIP at 814,450 are
  		  // stacked on the right.
  		  ceritaMenuItem.setPosition(10,530);
  		  MoveModifier kanan1 = new MoveModifier(2, ceritaMenuItem.getX(), ceritaMenuItem.getX() + 10, ceritaMenuItem.getY(),ceritaMenuItem.getY());
		  MoveModifier kiri1 = new MoveModifier(2, ceritaMenuItem.getX() + 10,ceritaMenuItem.getX(), ceritaMenuItem.getY(), ceritaMenuItem.getY());
		  
		  LoopEntityModifier move1posmodifier = new LoopEntityModifier(new SequenceEntityModifier(kanan1,kiri1));
		  ceritaMenuItem.registerEntityModifier(move1posmodifier);

		  skipMenuItem.setPosition(814,450);
		  MoveModifier kanan2 = new MoveModifier(2, skipMenuItem.getX(), skipMenuItem.getX() + 10, skipMenuItem.getY(),skipMenuItem.getY());
		  MoveModifier kiri2 = new MoveModifier(2, skipMenuItem.getX() + 10,skipMenuItem.getX(), skipMenuItem.getY(), skipMenuItem.getY());
		  
		  LoopEntityModifier move2posmodifier = new LoopEntityModifier(new SequenceEntityModifier(kanan2,kiri2));
		  skipMenuItem.registerEntityModifier(move2posmodifier);

	}
	@Override
	public void onPause() {
		// adView may still be null if the activity is paused before onSetContentView ran.
		if (adView != null) {
			adView.pause();
		}
		// The ad is paused before the engine's own onPause, and resumed only after super.onResume
		// below.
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
		// The ad is released before the activity is destroyed.
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	@Override
    public void onBackPressed() 
	{
		// Back always goes to MenuUtama rather than the previous story page, and finish removes
		// this screen.
		Intent cerita = new Intent(Cerita6.this, MenuUtama.class);
		startActivity(cerita);
		finish();
    }
	private void saveString(String key, String value)
	{
	   // commit writes synchronously, so the value is stored before the next activity starts and
	   // reads it.
	   SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
	   SharedPreferences.Editor edit = sp.edit();
	   edit.putString(key, value);
	   edit.commit();
	}
}
