/*
 * Runs one story page as an AndEngine activity. It uses a fixed 1024×600 landscape camera capped
 * at 40 frames per second, and shows a scrolling sky background, animated characters, a story
 * panel, a narration button and a banner ad below the game view. AndEngine calls
 * onCreateEngineOptions, onCreateResources and onCreateScene in that order, so every texture,
 * sound and music field is filled before the scene and the menu read it. On entry the scene starts
 * the narration music, applies the SOUND and GETAR preferences, and overlays a menu whose three
 * drifting buttons open Cerita2, MenuUtama or LevelGame1, each finishing this activity. State
 * leaves through default shared preferences: G1_L1 is reset to false on entry, and HALAMAN_KE
 * becomes "2" when moving on.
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

import dedo.siapselem.game1.LevelGame1;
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
 * Serves as its own menu click listener, and createMenuScene registers it on the overlay menu.
 */
public class Cerita1 extends SimpleBaseGameActivity implements MenuScene.IOnMenuItemClickListener {

	// ===========================================================
	// Constants
	// ===========================================================

	protected static final int LANJUT = 1;
	/**
	 * Along with LANJUT above, these are the ids given to the three SpriteMenuItems and matched in
	 * onMenuItemClicked, so they must stay distinct.
	 */
	protected static final int KEMBALI = 2;
	protected static final int SKIP = 3;

	// ===========================================================
	// Fields
	// ===========================================================

	private static int CAMERA_WIDTH = 1024;
	/**
	 * Besides sizing the camera, this height is used by tambahAwan to pin the land layer to the
	 * bottom edge.
	 */
	private static int CAMERA_HEIGHT = 600;

	/**
	 * Shared by the engine options and the MenuScene, so the menu overlay uses the same 1024×600
	 * coordinate space as the main scene.
	 */
	private Camera camera;
	
	/**
	 * Each plain BitmapTextureAtlas holds its image at x offset 1 and is loaded to the GPU in
	 * onCreateResources; the region is what sprites draw from.
	 */
	private BitmapTextureAtlas pagarTexture;
	private TextureRegion pagarRegion;
	private BitmapTextureAtlas awanTexture;
	private TextureRegion awanRegion;
	private BitmapTextureAtlas langitTexture;
	private TextureRegion langitRegion;
	private BitmapTextureAtlas landTexture;
	private TextureRegion landRegion;
	/**
	 * One atlas holds two regions side by side, sound_on at x 1 and sound_off at x 51, which back
	 * the narasi2 and narasi icons.
	 */
	private BitmapTextureAtlas soundTexture;
	private TextureRegion soundONRegion;
	private TextureRegion soundOFFRegion;
	
	private BitmapTextureAtlas lanjutTexture;
	private TextureRegion lanjutRegion;
	private BitmapTextureAtlas skipTexture;
	private TextureRegion skipRegion;
	private BitmapTextureAtlas kembaliTexture;
	private TextureRegion kembaliRegion;

	private BitmapTextureAtlas cerita1Texture;
	private TextureRegion cerita1Region;
	/**
	 * Buildable atlases are packed by the BlackPawn builder; each tiled region is cut into two
	 * frames (2 columns, 1 row) for AnimatedSprite.
	 */
	private BuildableBitmapTextureAtlas matahariTextureAtlas;
	private TiledTextureRegion matahariRegion;
	private BuildableBitmapTextureAtlas siapselemTextureAtlas;
	private TiledTextureRegion siapselemRegion;
	private BuildableBitmapTextureAtlas doglagTextureAtlas;
	private TiledTextureRegion doglagRegion;
	private BuildableBitmapTextureAtlas siapTextureAtlas;
	private TiledTextureRegion siapRegion;
	private BuildableBitmapTextureAtlas siap2TextureAtlas;
	private TiledTextureRegion siap2Region;

	/**
	 * Created in onCreateScene before tambahAwan runs, since tambahAwan sets the background on it.
	 */
	private Scene mScene;
	private Sound drip;
	private Music bgMusic;
	/**
	 * narasi is the touchable play icon, and narasi2 is the non-touchable icon shown at the same
	 * spot while the music plays.
	 */
	private Sprite narasi;
	private Sprite narasi2;
	
	/**
	 * Fetched in onCreateEngineOptions, which runs before the scene exists.
	 */
	private Vibrator v;
	
	private boolean cek_sound, cek_getar;
	/**
	 * Set to 100 when the GETAR preference is on and 0 when it is off.
	 */
	private int vibrate_value;
	/**
	 * Created in onSetContentView; the lifecycle methods null-check it before forwarding pause,
	 * resume and destroy.
	 */
	private AdView adView;

	/**
	 * Built by createMenuScene and set as the child scene, so it draws over every sprite attached
	 * to mScene.
	 */
	protected MenuScene menuScene;


	@Override
	public Engine onCreateEngine(EngineOptions pEngineOptions) {
		// Caps updates at 40 per second, so animation and timer steps are paced against that rate.
		return new LimitedFPSEngine(pEngineOptions, 40);
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		this.v = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
		this.camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);


		// Full screen, landscape following the sensor; FillResolutionPolicy stretches the 1024×600
		// camera to the whole screen without keeping its aspect ratio.
		EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_SENSOR, new FillResolutionPolicy(), this.camera);
		// Both flags must be set here, or the engine has no sound or music manager for
		// onCreateResources to use.
		engineOptions.getAudioOptions().setNeedsSound(true);
		engineOptions.getAudioOptions().setNeedsMusic(true);
		return engineOptions;
	}


	@Override
	protected void onCreateResources() {
		// All createFromAsset calls below resolve file names under gfx/ in the app assets.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		
		
		// Sized 101 wide so the second region at x 51 fits next to the first at x 1.
		this.soundTexture = new BitmapTextureAtlas(this.getTextureManager(), 101, 50);
		this.soundONRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.soundTexture, this, "sound_on.png", 1, 0); 
		this.soundOFFRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.soundTexture, this, "sound_off.png", 51, 0); 
		this.soundTexture.load();
		
		this.awanTexture = new BitmapTextureAtlas(this.getTextureManager(), 1025, 339);
		this.awanRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.awanTexture, this, "awan.png", 1, 0); 
		this.awanTexture.load();
		
		this.pagarTexture = new BitmapTextureAtlas(this.getTextureManager(), 265, 137);
		this.pagarRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.pagarTexture, this, "pagar.png", 1, 0); 
		this.pagarTexture.load();
		
		this.cerita1Texture = new BitmapTextureAtlas(this.getTextureManager(), 1025,183);
		this.cerita1Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.cerita1Texture, this, "cerita1.png", 1, 0); 
		this.cerita1Texture.load();
		
		this.lanjutTexture = new BitmapTextureAtlas(this.getTextureManager(), 208, 69);
		this.lanjutRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.lanjutTexture, this, "lanjut.png", 1, 0); 
		this.lanjutTexture.load();
		
		this.skipTexture = new BitmapTextureAtlas(this.getTextureManager(), 208, 69);
		this.skipRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.skipTexture, this, "skip.png", 1, 0); 
		this.skipTexture.load();
		
		this.kembaliTexture = new BitmapTextureAtlas(this.getTextureManager(), 208, 69);
		this.kembaliRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.kembaliTexture, this, "kembali.png", 1, 0); 
		this.kembaliTexture.load();
		
		this.langitTexture = new BitmapTextureAtlas(this.getTextureManager(), 1025, 600);
		this.langitRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.langitTexture, this, "langit.png", 1, 0); 
		this.langitTexture.load();
		
		this.landTexture = new BitmapTextureAtlas(this.getTextureManager(), 1025, 537);
		this.landRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.landTexture, this, "land.png", 1, 0); 
		this.landTexture.load();
		
		// NEAREST filtering keeps the tiled frames sharp when matahari and siapselem are drawn at
		// scale 2.
		this.matahariTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
		this.matahariRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.matahariTextureAtlas, this,"matahari.png", 2,1); 
		try {
			// The builder arguments give no border spacing, no spacing between sources and 1 pixel
			// of padding. If packing fails, the exception is only logged and this atlas is not
			// loaded, while the remaining resources still load.
			this.matahariTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.matahariTextureAtlas.load();
		} catch (final TextureAtlasBuilderException e) {
			Debug.e(e);
		}
		
		this.siapselemTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
		this.siapselemRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.siapselemTextureAtlas, this,"siapselem.png", 2,1); 
		try {
			this.siapselemTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.siapselemTextureAtlas.load();
		} catch (final TextureAtlasBuilderException e) {
			Debug.e(e);
		}
		
		this.doglagTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
		this.doglagRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.doglagTextureAtlas, this,"doglag.png", 2,1); 
		try {
			this.doglagTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.doglagTextureAtlas.load();
		} catch (final TextureAtlasBuilderException e) {
			Debug.e(e);
		}
		
			
		this.siapTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
		this.siapRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.siapTextureAtlas, this,"siap.png", 2,1); 
		try {
			this.siapTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.siapTextureAtlas.load();
		} catch (final TextureAtlasBuilderException e) {
			Debug.e(e);
		}
		
		this.siap2TextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
		this.siap2Region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.siap2TextureAtlas, this,"siap2.png", 2,1); 
		try {
			this.siap2TextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.siap2TextureAtlas.load();
		} catch (final TextureAtlasBuilderException e) {
			Debug.e(e);
		}	
		
		// The sound and music factories each keep their own base path, so both are set to mfx/.
		SoundFactory.setAssetBasePath("mfx/");
		try {
			// onCreateScene and onMenuItemClicked call drip directly, so they depend on this load
			// succeeding.
			this.drip = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "drip.wav");
		} catch (final IOException e) {
			Debug.e(e);
		}
		
		MusicFactory.setAssetBasePath("mfx/");
		try {
			this.bgMusic = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "cerita1.ogg");
			// Plays once, which lets the icon-swap timer show narasi again when the narration
			// ends; touching narasi starts it again.
			this.bgMusic.setLooping(false);
		} catch (final IOException e) {
			Debug.e(e);
		}	
	
	}
	
	private void saveBoolean(String name, boolean flag){
		// commit writes synchronously on the calling thread; its boolean result is ignored.
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean(name, flag);
        edit.commit();
	}

	@Override
	protected Scene onCreateScene() {
		
		// Runs each time this scene is built, so G1_L1 reads false after every visit to this page.
		saveBoolean("G1_L1", false);
		
		// Logs the frame rate to the debug log on each engine update cycle.
		this.mEngine.registerUpdateHandler(new FPSLogger());
		this.mScene = new Scene();
		
		// Must follow the creation of mScene, because tambahAwan sets the background on it.
		this.tambahAwan();
		this.createMenuScene();
		// The menu is attached without modal flags, so a touch the menu does not handle can still
		// reach narasi on the main scene.
		this.mScene.setChildScene(this.menuScene);
		
		// Children draw in attach order, so the two pagar sprites (x 0 and x 270, y 400) sit
		// behind everything attached after them.
		final Sprite pagar = new Sprite (0, 400, this.pagarRegion, getVertexBufferObjectManager());
		this.mScene.attachChild(pagar);
		
		final Sprite pagar2 = new Sprite (270, 400, this.pagarRegion, getVertexBufferObjectManager());
		this.mScene.attachChild(pagar2);
		
		// animate(1000) switches between the two frames every 1000 ms; setScale(2) grows the
		// sprite about its centre while its position stays the top-left anchor.
		final AnimatedSprite siapselem = new AnimatedSprite (450, 350, this.siapselemRegion, getVertexBufferObjectManager());
		siapselem.animate(1000);
		siapselem.setScale(2);
		this.mScene.attachChild(siapselem);
		
		final AnimatedSprite matahari = new AnimatedSprite (750, 90, this.matahariRegion, getVertexBufferObjectManager());
		matahari.animate(300);
		matahari.setScale(2);
		this.mScene.attachChild(matahari);
		
		final AnimatedSprite siap1 = new AnimatedSprite (570, 480, this.siapRegion, getVertexBufferObjectManager());
		siap1.animate(1000);
		siap1.setScale(1.1f);
		this.mScene.attachChild(siap1);
		
		final AnimatedSprite siap2 = new AnimatedSprite (670, 460, this.siap2Region, getVertexBufferObjectManager());
		siap2.animate(1000);
		siap2.setScale(1.1f);
		this.mScene.attachChild(siap2);
		
		// siap3 and siap6 reuse siap2Region, and siap4 and siap5 reuse siapRegion; each
		// AnimatedSprite keeps its own frame timer, so the different durations desynchronise them.
		final AnimatedSprite siap3 = new AnimatedSprite (770, 440, this.siap2Region, getVertexBufferObjectManager());
		siap3.animate(1200);
		siap3.setScale(1.1f);
		siap3.setFlippedHorizontal(true);
		this.mScene.attachChild(siap3);
		
		final AnimatedSprite siap4 = new AnimatedSprite (370, 480, this.siapRegion, getVertexBufferObjectManager());
		siap4.animate(1300);
		siap4.setScale(1.1f);
		siap4.setRotation(10);
		siap4.setFlippedHorizontal(true);
		this.mScene.attachChild(siap4);
		
		final AnimatedSprite siap5 = new AnimatedSprite (270, 460, this.siapRegion, getVertexBufferObjectManager());
		siap5.animate(900);
		siap5.setScale(1.1f);
		siap5.setRotation(-5);
		this.mScene.attachChild(siap5);
		
		final AnimatedSprite siap6 = new AnimatedSprite (170, 440, this.siap2Region, getVertexBufferObjectManager());
		siap6.animate(900);
		siap6.setScale(1.1f);
		siap6.setFlippedHorizontal(true);
		this.mScene.attachChild(siap6);
		
		final AnimatedSprite doglag = new AnimatedSprite (470, 500, this.doglagRegion, getVertexBufferObjectManager());
		doglag.animate(1500);
		this.mScene.attachChild(doglag);
		
		// Attached after the characters, so the story panel at the top-left corner draws over any
		// of them it overlaps.
		final Sprite cerita1 = new Sprite (0, 0, this.cerita1Region, getVertexBufferObjectManager());
		this.mScene.attachChild(cerita1);
		
		// Starts hidden; the timer below shows it only while bgMusic is playing.
		this.narasi2 = new Sprite(930, 150, this.soundONRegion, getVertexBufferObjectManager());
		this.mScene.attachChild(this.narasi2);
		this.narasi2.setVisible(false);
		
		this.narasi = new Sprite(930, 150, this.soundOFFRegion, getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				// Only ACTION_DOWN starts playback; returning true for every action consumes move
				// and up events too, so they do not pass to other touch areas.
				switch(pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					bgMusic.play();
					break;
				}
				return true;
			}
		};
		
		this.mScene.attachChild(this.narasi);
		// Only narasi is registered as a touch area, so narasi2 never reacts to touches.
		this.mScene.registerTouchArea(this.narasi);
		
		// Swap the narration icon depending on whether the story audio is playing
		this.mScene.registerUpdateHandler(new TimerHandler(0.1f, true, new ITimerCallback() {
			
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				// Polls every 0.1 s, so the icon lags the music state by at most one interval.
				if (bgMusic.isPlaying()) {
					narasi.setVisible(false);
					narasi2.setVisible(true);
				}
				else if (!bgMusic.isPlaying()) {
					narasi.setVisible(true);
					narasi2.setVisible(false);
				}
			}
		}));
		
		// SOUND defaults to true. When it is on, drip plays at full volume and the music at half;
		// when it is off, both are set to volume 0 but still play.
		this.cek_sound = PreferenceManager.getDefaultSharedPreferences(this.getBaseContext()).getBoolean("SOUND", true);
		if (this.cek_sound) {
			this.drip.setVolume(1);
			this.bgMusic.setVolume(0.5f);
		}else {
			this.drip.setVolume(0);
			this.bgMusic.setVolume(0);
		}
		
		// Starts even when muted, so with SOUND off the icon still switches to narasi2 until the
		// music ends.
		this.bgMusic.play();
		
		// GETAR defaults to true when the key has never been saved.
		this.cek_getar = PreferenceManager.getDefaultSharedPreferences(this.getBaseContext()).getBoolean("GETAR", true);
		if(this.cek_getar) {
			this.vibrate_value = 100;
		}
		else {
			this.vibrate_value = 0;
		}
		return this.mScene;
	}

	// ===========================================================
	// Methods
	// ===========================================================
	
	private void tambahAwan(){
		// The last argument is the parallax change per second. A layer's offset is that value
		// times its factor, so awan moves 5 × 4 = 20 units each second, while langit and land,
		// with factor 0, stay still.
		final AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
		final VertexBufferObjectManager vertex = this.getVertexBufferObjectManager();
		autoParallaxBackground.attachParallaxEntity(new ParallaxEntity(0.0f, new Sprite(0, 0, this.langitRegion,vertex)));
		autoParallaxBackground.attachParallaxEntity(new ParallaxEntity(-4.0f, new Sprite(0, 200, this.awanRegion,vertex)));
		// With top-left sprite coordinates, y = 600 − h places a land region h pixels tall so that
		// its bottom edge meets the bottom of the camera.
		autoParallaxBackground.attachParallaxEntity(new ParallaxEntity(0.0f, new Sprite(0, CAMERA_HEIGHT - this.landRegion.getHeight(), this.landRegion,vertex)));
		this.mScene.setBackground(autoParallaxBackground);	
	}
	

	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem,
			float pMenuItemLocalX, float pMenuItemLocalY) {
		// Every handled branch plays drip, starts the next activity and finishes this one, so this
		// page is not left on the back stack.
		switch (pMenuItem.getID()) {
		
			case Cerita1.LANJUT:
				// Records that the next story page is the second one before opening Cerita2.
				this.saveString("HALAMAN_KE", "2");
				this.drip.play();
				Intent main = new Intent(this, Cerita2.class);
	            this.startActivity(main);
	            this.finish();
				return true;
				
			case Cerita1.KEMBALI:
				this.drip.play();
				Intent cerita = new Intent(this, MenuUtama.class);
	            this.startActivity(cerita);
	            this.finish();
				return true;
				
			case Cerita1.SKIP:
				this.drip.play();
				Intent skip = new Intent(this, LevelGame1.class);
	            this.startActivity(skip);
	            this.finish();
				return true;
	
			default:
				// Returning false for an unknown id leaves the click unhandled.
				return false;
		}
	}

	protected void createMenuScene() {
		this.menuScene = new MenuScene(this.camera);
		
		// ScaleMenuItemDecorator scales the button to 1.1 while it is selected and back to 1
		// otherwise.
		final IMenuItem mainMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(Cerita1.LANJUT, this.lanjutRegion, this.getVertexBufferObjectManager()), 1.1f, 1);
		this.menuScene.addMenuItem(mainMenuItem);
		
		final IMenuItem ceritaMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(Cerita1.KEMBALI, this.kembaliRegion, this.getVertexBufferObjectManager()), 1.1f, 1);
		this.menuScene.addMenuItem(ceritaMenuItem);
		
		final IMenuItem skipMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(Cerita1.SKIP, this.skipRegion, this.getVertexBufferObjectManager()), 1.1f, 1);
		this.menuScene.addMenuItem(skipMenuItem);
		
		// buildAnimations lays the items out with the menu's default animator. The setPosition
		// calls below come after it so that they override that layout.
		this.menuScene.buildAnimations();
		// Without this, the menu scene would paint its own background over the main scene.
		this.menuScene.setBackgroundEnabled(false);
		this.menuScene.setOnMenuItemClickListener(this);

		mainMenuItem.setPosition(814 , 530);

		// The move modifiers read getX and getY, so they must be built after setPosition. Each
		// loop is 2 s right by 10 then 2 s back; for example, LANJUT moves from x 814 to 824 and
		// back every 4 s at a fixed y of 530.
		final MoveModifier kanan = new MoveModifier(2.0f, mainMenuItem.getX(), mainMenuItem.getX() + 10, mainMenuItem.getY(), mainMenuItem.getY());

		final MoveModifier kiri = new MoveModifier(2.0f, mainMenuItem.getX() + 10, mainMenuItem.getX(), mainMenuItem.getY(), mainMenuItem.getY());
		
		final LoopEntityModifier moveposmodifier = new LoopEntityModifier(new SequenceEntityModifier(kanan,kiri));

		mainMenuItem.registerEntityModifier(moveposmodifier);
		
		// KEMBALI drifts between x 10 and 20 at y 530, on the opposite side from LANJUT.
		ceritaMenuItem.setPosition(10 , 530);

		final MoveModifier kanan1 = new MoveModifier(2.0f, ceritaMenuItem.getX(), ceritaMenuItem.getX() + 10, ceritaMenuItem.getY(), ceritaMenuItem.getY());

		final MoveModifier kiri1 = new MoveModifier(2.0f, ceritaMenuItem.getX() + 10, ceritaMenuItem.getX(), ceritaMenuItem.getY(), ceritaMenuItem.getY());
		
		final LoopEntityModifier move1posmodifier = new LoopEntityModifier(new SequenceEntityModifier(kanan1,kiri1));

		ceritaMenuItem.registerEntityModifier(move1posmodifier);
		
		// SKIP sits above LANJUT at y 450 and drifts between x 814 and 824.
		skipMenuItem.setPosition(814 , 450);

		final MoveModifier kanan2 = new MoveModifier(2.0f, skipMenuItem.getX(), skipMenuItem.getX() + 10, skipMenuItem.getY(), skipMenuItem.getY());

		final MoveModifier kiri2 = new MoveModifier(2.0f, skipMenuItem.getX() + 10, skipMenuItem.getX(), skipMenuItem.getY(), skipMenuItem.getY());
		
		final LoopEntityModifier move2posmodifier = new LoopEntityModifier(new SequenceEntityModifier(kanan2,kiri2));

		skipMenuItem.registerEntityModifier(move2posmodifier);
		
	}
	
	
	@Override
	public void onPause() {
		// The ad is paused before the engine pauses, and resumed only after super.onResume.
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
		// Overrides the default back action so it opens MenuUtama and closes this page, the same
		// as the KEMBALI button.
		Intent cerita = new Intent(Cerita1.this, MenuUtama.class);
        startActivity(cerita);
        finish();
	}
	
	private void saveString(String name, String flag){
		// Stores the value as a String, so readers must fetch HALAMAN_KE with getString; commit
		// writes synchronously.
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString(name, flag);
        edit.commit();
	}

	@Override
    protected void onSetContentView() {
        // Replaces the base activity's content setup so that the render surface and the ad banner
        // share one FrameLayout.
        this.mRenderSurfaceView = new RenderSurfaceView(this);
        this.mRenderSurfaceView.setRenderer(this.mEngine, this);

        final android.widget.FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) SimpleBaseGameActivity.createSurfaceViewLayoutParams());
                this.adView = new AdView(this);
		this.adView.setAdSize(AdSize.BANNER);
		this.adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

		// The emulator is registered as a test device, so it receives test ads.
		AdRequest adrequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
		this.adView.loadAd(adrequest);

		// WRAP_CONTENT with BOTTOM | CENTER gravity keeps the banner at its own size, centred on
		// the bottom edge.
		final android.widget.FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(android.widget.FrameLayout.LayoutParams.WRAP_CONTENT,android.widget.FrameLayout.LayoutParams.WRAP_CONTENT,Gravity.BOTTOM | Gravity.CENTER);

		FrameLayout frameLayout = new FrameLayout(this);
        final FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);

        // The surface is added first and the banner second, so the banner draws over the game
        // view.
        frameLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams); 
        frameLayout.addView(this.adView, adViewLayoutParams);

        this.setContentView(frameLayout, frameLayoutLayoutParams);

	}

}
