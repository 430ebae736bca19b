/*
 * An AndEngine activity for one timed level, in which the player drags an animated sprite onto
 * food sprites that spawn at random spots, scoring 1 to 3 points each. A second sprite circles the
 * screen on a fixed loop and removes any food it touches without changing the score.
 * onCreateResources loads textures, sounds and fonts, then onCreateScene builds the scene and
 * registers three repeating timers: a 1 s countdown on durasi, a 6 s handler that replaces uneaten
 * balang or jangkrik food, and a 0.1 s poll that checks collisions, level completion and the end
 * of the game. When the countdown hits zero or the player touches either obstacle sprite, the
 * score, level 1 and a fail flag go to GameOver's static setters and GameOver is started. The back
 * key opens a menu to resume, restart or go to LevelGame1, and a banner ad sits over the bottom of
 * the game view.
 */
package dedo.siapselem.game1;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.Random;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine.EngineLock;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.RepeatingSpriteBackground;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.MenuScene.IOnMenuItemClickListener;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.entity.scene.menu.item.decorator.ScaleMenuItemDecorator;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.entity.util.FPSLogger;
import org.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.debug.Debug;

/**
 * Implements IOnMenuItemClickListener so that clicks in the pause menu built by createMenuScene
 * come back to onMenuItemClicked in this same activity.
 */
public class Level1 extends SimpleBaseGameActivity implements IOnMenuItemClickListener {

	//lain-lain
	private Vibrator v;
	
	//prosedur
	Text skor, time, batas;
	/**
	 * Stays null until levelKomplit runs, and it is never reset. The 0.1 s poll tests it so the
	 * completion banner and sound happen once, even though the score stays at or above the target
	 * on every later tick.
	 */
	private Sprite komplit;
	/**
	 * mati is null until the first obstacle hit, so the death sprite is made only once. plus
	 * always points to the most recent score popup made by Skor.
	 */
	Sprite mati, plus;
	/**
	 * Loaded in onCreateResources. If a load throws IOException, the error is logged and the field
	 * stays null.
	 */
	private Sound munch, ow, drip, berhasil;
    /**
     * Both tracks are set to loop. tick starts once the countdown reaches 5 seconds or less.
     */
    private Music tick, bgMusic;
	
	//ukuran layar
	private static final int CAMERA_WIDTH = 1024;
	/**
	 * The scene works in a 1024 x 600 unit space, which FillResolutionPolicy stretches over the
	 * whole screen. Borders places its walls relative to these constants.
	 */
	private static final int CAMERA_HEIGHT = 600;
	
	//komponen utama
	private Camera mCamera;
	private Scene mScene;
	private RepeatingSpriteBackground mGrassBackground;
	/**
	 * A zero-gravity world that holds only static bodies: the four walls and the two obstacles.
	 * Game hits are found with collidesWith checks in the 0.1 s poll, not with physics contacts.
	 */
	private PhysicsWorld mPhysicsWorld;
	/**
	 * mAyam is the sprite the player drags and siap is the circling opponent. mBalang, mJangkrik
	 * and mUlat hold the current food of each kind and are set to null once that food is eaten or
	 * replaced.
	 */
	private AnimatedSprite mAyam, siap, mBalang, mUlat, mJangkrik;
	
	//score
	int temp_skor;
	/**
	 * Seconds left. Set to 60 in onCreateScene and lowered by one each second by the countdown
	 * timer.
	 */
	int durasi;
	/**
	 * Vibration length in ms passed to every vibrate call: 100 when the GETAR setting is on, 0
	 * when it is off.
	 */
	private int vibrate_value;
	private boolean cek_sound, cek_getar;
	/**
	 * Score target, set to 20 in onCreateScene. At or above it the level counts as passed; below
	 * it GameOver is told the level failed.
	 */
	private int batas_skor;
	
	//jenis makanan yang sedang muncul
	int opti;
	
	//texture pixelan
	private BuildableBitmapTextureAtlas doglagTextureAtlas;
	private BuildableBitmapTextureAtlas siapTextureAtlas;
	private BuildableBitmapTextureAtlas balangTextureAtlas;
	private BuildableBitmapTextureAtlas jangkrikTextureAtlas;
	private BuildableBitmapTextureAtlas siapselemTextureAtlas;
	private BuildableBitmapTextureAtlas ulatTextureAtlas;
	private TextureRegion komplitRegion; 
	private TextureRegion menuRegion;
	private TextureRegion lanjutRegion;
	private TextureRegion ulangRegion;
	private TextureRegion kayuRegion;
	private TextureRegion semakRegion;
	private TextureRegion semak2Region;
	private TextureRegion matiRegion;
	private TextureRegion plus1Region;
	private TextureRegion plus2Region;
	private TextureRegion plus3Region;
	private BitmapTextureAtlas komplitTexture;
	private BitmapTextureAtlas semakTexture;
	private BitmapTextureAtlas semak2Texture;
	private BitmapTextureAtlas matiTexture;
	private BitmapTextureAtlas plusTexture;
	private BitmapTextureAtlas kayuTexture;
	private BitmapTextureAtlas menuTexture;
	private BitmapTextureAtlas lanjutTexture;
	private BitmapTextureAtlas ulangTexture;
	/**
	 * Each tiled region below is cut into two frames side by side (2 columns, 1 row), and
	 * animate() switches between them.
	 */
	private TiledTextureRegion doglagRegion;
	private TiledTextureRegion siapRegion;
	private TiledTextureRegion balangRegion;
	private TiledTextureRegion jangkrikRegion;
	private TiledTextureRegion siapselemRegion;
	private TiledTextureRegion ulatRegion;
	
	//menu
	protected MenuScene menuScene;
	/**
	 * IDs read back in onMenuItemClicked. Only LANJUT, ULANG and MENU are added to the menu by
	 * createMenuScene.
	 */
	protected static final int LANJUT = 1;
	protected static final int ULANG = 2;
	protected static final int TUTORIAL = 3;
	protected static final int MENU = 4;
	protected static final int KELUAR = 5;
	
	//teks
	Font font;
	/**
	 * All three fonts come from the same font.ttf, at sizes 50, 40 and 25.
	 */
	Font font2;
	private Font font3;
	
	//iklan
	private AdView adView;
	
	@Override
    protected void onSetContentView() {
        // Replaces the default content view so the render surface and an AdView can share one
        // FrameLayout. The surface is added first, so the banner is drawn on top of it at the
        // bottom centre.
        this.mRenderSurfaceView = new RenderSurfaceView(this);
        mRenderSurfaceView.setRenderer(mEngine, this);
        // The base class's surface layout params are wrapped as FrameLayout params so the surface
        // can be added to the FrameLayout below.
        LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams((MarginLayoutParams)SimpleBaseGameActivity.createSurfaceViewLayoutParams());
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");        
        // The request marks the emulator as a test device, so ads requested from an emulator are
        // test ads.
        AdRequest adrequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
        adView.loadAd(adrequest);
        LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM);
        FrameLayout frameLayout = new FrameLayout(this);
        FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        frameLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);
        frameLayout.addView(this.adView, adViewLayoutParams);
        this.setContentView(frameLayout, frameLayoutLayoutParams);
    }
	
	@Override
	public EngineOptions onCreateEngineOptions() {
		// The Vibrator is fetched here, before resources and the scene exist, so every timer and
		// menu callback can use v.
		v = (Vibrator)getSystemService(VIBRATOR_SERVICE);
		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// Full screen, landscape that follows the sensor, with the 1024 x 600 camera stretched to
		// fill the display.
		EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_SENSOR, new FillResolutionPolicy(), this.mCamera);
		// Sound and music support must be turned on here, or the SoundFactory and MusicFactory
		// calls in onCreateResources cannot use the engine's sound and music managers.
		engineOptions.getAudioOptions().setNeedsSound(true);
		engineOptions.getTouchOptions().setNeedsMultiTouch(true); 
		engineOptions.getAudioOptions().setNeedsMusic(true);
		return engineOptions;
	}

	@Override
	public void onCreateResources() {
		//gambar level komplit
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
        komplitTexture = new BitmapTextureAtlas(getTextureManager(), 335, 37);
        komplitRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(komplitTexture, this, "berhasil.png", 0, 0);
        komplitTexture.load();
        
        //gambar penghalang
        semakTexture = new BitmapTextureAtlas(getTextureManager(), 176, 120);
        // The image is placed at pixel 1 on the x axis inside its own atlas. The same pattern is
        // used for the other single-image atlases below.
        semakRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(semakTexture, this, "semak.png", 1, 0);
        semakTexture.load();
        
        semak2Texture = new BitmapTextureAtlas(getTextureManager(), 176, 120);
        semak2Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(semak2Texture, this, "kaktus.png", 1, 0);
        semak2Texture.load();
        
        matiTexture = new BitmapTextureAtlas(getTextureManager(), 121, 106);
        matiRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(matiTexture, this, "doglag_mati.png", 1, 0);
        matiTexture.load();
        
        //nilai skor
        plusTexture = new BitmapTextureAtlas(getTextureManager(), 228, 56);
        // The three popup images are packed side by side at x = 0, 76 and 152 in a 228-wide atlas,
        // so each one gets a 76-pixel slot.
        plus1Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(plusTexture, this, "+1.png", 0, 0);
        plus2Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(plusTexture, this, "+2.png", 76, 0);
        plus3Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(plusTexture, this, "+3.png", 152, 0);
        plusTexture.load();
        
        //menu
       	lanjutTexture = new BitmapTextureAtlas(getTextureManager(), 205, 97);
       	lanjutRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(lanjutTexture, this, "lanjut_game.png", 1, 0);
       	lanjutTexture.load();
       	
        ulangTexture = new BitmapTextureAtlas(getTextureManager(), 205, 97);
        ulangRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(ulangTexture, this, "ulang.png", 1, 0);
        ulangTexture.load();
        
       	menuTexture = new BitmapTextureAtlas(getTextureManager(), 205, 97);
       	menuRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTexture, this, "menu.png", 1, 0);
       	menuTexture.load();  
        
       	//element penunjang
       	kayuTexture = new BitmapTextureAtlas(getTextureManager(), 205, 97);
       	kayuRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(kayuTexture, this, "kayu_waktu.png", 1, 0);
       	kayuTexture.load();
        
		//background
		this.mGrassBackground = new RepeatingSpriteBackground(CAMERA_WIDTH, CAMERA_HEIGHT, getTextureManager(), AssetBitmapTextureAtlasSource.create(getAssets(), "gfx/background_grass.png"), getVertexBufferObjectManager());
		
		//ayam utama
		this.doglagTextureAtlas = new BuildableBitmapTextureAtlas(getTextureManager(), 375, 300, TextureOptions.NEAREST);
		// NEAREST filtering on the atlas keeps pixel edges sharp when the sprite is scaled. The 2
		// x 1 split yields the two animation frames.
		this.doglagRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.doglagTextureAtlas, this, "doglag2.png", 2, 1);
		try {
			// build() packs the added sources into the atlas and must run before load(). If
			// packing fails, the error is logged and the atlas is not loaded.
			this.doglagTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.doglagTextureAtlas.load();
		} catch (final TextureAtlasBuilderException e) {
			Debug.e(e);
		}	
		
		this.siapTextureAtlas = new BuildableBitmapTextureAtlas(getTextureManager(), 375, 300, TextureOptions.NEAREST);
		this.siapRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.siapTextureAtlas, this, "siap3.png", 2, 1);
		try {
			this.siapTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.siapTextureAtlas.load();
		} catch (final TextureAtlasBuilderException e) {
			Debug.e(e);
		}	
		
		//ayam + jangkrik
		this.balangTextureAtlas = new BuildableBitmapTextureAtlas(getTextureManager(), 375, 300, TextureOptions.NEAREST);
		this.balangRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.balangTextureAtlas, this, "balang.png", 2, 1);
		try {
			this.balangTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.balangTextureAtlas.load();
		} catch (final TextureAtlasBuilderException e) {
			Debug.e(e);
		}
		
		this.jangkrikTextureAtlas = new BuildableBitmapTextureAtlas(getTextureManager(), 375, 300, TextureOptions.NEAREST);
		this.jangkrikRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.jangkrikTextureAtlas, this, "jangkrik.png", 2, 1);
		try {
			this.jangkrikTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.jangkrikTextureAtlas.load();
		} catch (final TextureAtlasBuilderException e) {
			Debug.e(e);
		}
		
		//ayam + ulat
		this.siapselemTextureAtlas = new BuildableBitmapTextureAtlas(getTextureManager(), 375, 300, TextureOptions.NEAREST);
		this.siapselemRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.siapselemTextureAtlas, this, "siapselem2.png", 2, 1);
		try {
			this.siapselemTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.siapselemTextureAtlas.load();
		} catch (final TextureAtlasBuilderException e) {
			Debug.e(e);
		}
		
		this.ulatTextureAtlas = new BuildableBitmapTextureAtlas(getTextureManager(), 375, 300, TextureOptions.NEAREST);
		this.ulatRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.ulatTextureAtlas, this, "ulat.png", 2, 1);
		try {
			this.ulatTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.ulatTextureAtlas.load();
		} catch (final TextureAtlasBuilderException e) {
			Debug.e(e);
		}
		
		//sound effect
		SoundFactory.setAssetBasePath("mfx/");
        try {
        	munch = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "munch.ogg");
        } catch (final IOException e) {
        	Debug.e(e);
        }
        
        try {
        	ow = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "ow.wav");
        } catch (final IOException e) {
        	Debug.e(e);
        }
         
        try {
        	drip = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "drip.wav");
        } catch (final IOException e) {
        	Debug.e(e);
        }
        
        //completed
        try {
        	berhasil = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "tada.mp3");
        } catch (final IOException e) {
        	Debug.e(e);
        }
        
        //font
        FontFactory.setAssetBasePath("font/");
        // The 200 x 200 atlas holds the glyphs, with antialiasing on. The color -1 is an ARGB int
        // with every bit set, which is opaque white.
        font = FontFactory.createFromAsset(getFontManager(), getTextureManager(), 200, 200, TextureOptions.BILINEAR, getAssets(), "font.ttf", 50f, true, -1);
        font.load();
        
        font2 = FontFactory.createFromAsset(getFontManager(), getTextureManager(), 200, 200, TextureOptions.BILINEAR, getAssets(), "font.ttf", 40f, true, -1);
        font2.load();
        
        // This font gets a larger 500 x 500 atlas because it draws the long instruction lines in
        // onCreateScene.
        font3 = FontFactory.createFromAsset(getFontManager(), getTextureManager(), 500, 500, TextureOptions.BILINEAR, getAssets(), "font.ttf", 25f, true, -1);
        font3.load();
        
        //background music
        MusicFactory.setAssetBasePath("mfx/");
        try {
            bgMusic = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), this, "game1.mid" );
            bgMusic.setLooping(true);
         } catch (final IOException e) {
            Debug.e(e);
         }
         
        try {
            tick = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), this, "tick.mp3" );
            tick.setLooping(true);
         } catch (final IOException e) {
            Debug.e(e);
         }
	}

	@Override
	public Scene onCreateScene() {
		// Score target and time are set here, per activity instance. Restarting through the ULANG
		// menu item starts a fresh Level1, so these values start over.
		durasi = 60;
		batas_skor = 20;
		// Logs the frame rate to the debug log.
		this.mEngine.registerUpdateHandler(new FPSLogger());
		mScene = new Scene();
		mScene.setBackground(mGrassBackground);
		// 30 fixed steps per second, zero gravity, bodies may not sleep, with 8 velocity and 1
		// position iterations per step.
		mPhysicsWorld = new FixedStepPhysicsWorld(30, new Vector2(0, 0), false, 8, 1);
		mScene.registerUpdateHandler(mPhysicsWorld);
		
		final AnimatedSprite siapselem = new AnimatedSprite(900, 450, this.siapselemRegion, this.getVertexBufferObjectManager());
		siapselem.animate(1000);
		siapselem.setScale(1.2f);
		siapselem.setFlippedHorizontal(true);
		mScene.attachChild(siapselem);
		
		Text petunjuk = new Text(430, 10, font3, "JADILAH DOGLAGAN DAN", this.getVertexBufferObjectManager());
		mScene.attachChild(petunjuk);
		
		Text petunjuk2 = new Text(430, 40, font3, "DAPATKAN MAKANAN SEBANYAK-BANYAKNYA !", this.getVertexBufferObjectManager());
		mScene.attachChild(petunjuk2);
		
		Text lv = new Text(30, 530, font2, "LEVEL 1", this.getVertexBufferObjectManager());
		mScene.attachChild(lv);
		
		// These calls need mScene and mPhysicsWorld from the lines above. Children are drawn in
		// the order they are attached, so the first food is drawn under the player sprite added
		// right after it.
		Borders();
		tambahSemak2(200, 230);
		tambahSemak3(600, 230);
		tambahMakanan();
		tambahAyam();
		
		// The text shows durasi before it is lowered. At second n it shows 61 - n, so at 55 s it
		// shows 6 and durasi drops to 5, which starts the vibration and the tick sound. At 60 s it
		// shows 1 and durasi becomes 0, which the 0.1 s poll turns into game over.
		mScene.registerUpdateHandler(new TimerHandler(1f, true, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				time.setText(String.valueOf(durasi));
				pTimerHandler.reset();
				durasi--;
				if (durasi <= 5) {
					v.vibrate(vibrate_value);
					tick.play();			
				}
			}
		}));
		
		// Runs on a fixed 6 s period, not timed from when the food appeared, so a balang spawned
		// at 5.9 s is replaced at 6 s. Caterpillar food is never replaced here, since its move
		// takes 30 s.
		mScene.registerUpdateHandler(new TimerHandler(6f, true, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				
					if(mBalang != null) {
						// Detaching and disposing are done while holding the engine lock, so they
						// don't interleave with the engine's update and draw passes. Nulling the
						// field stops the 0.1 s poll from testing the removed sprite.
						final EngineLock engineLock = Level1.this.mEngine.getEngineLock();
						engineLock.lock();
						Level1.this.mScene.detachChild(mBalang);
						mBalang.dispose();
						mBalang = null;
						engineLock.unlock();
						
						tambahMakanan();
						
					} else if(mJangkrik != null) {
						final EngineLock engineLock = Level1.this.mEngine.getEngineLock();
						engineLock.lock();
						Level1.this.mScene.detachChild(mJangkrik);
						mJangkrik.dispose();
						mJangkrik = null;
						engineLock.unlock();
						
						tambahMakanan();
					}
				}
		}));
		
		siap = new AnimatedSprite(10, 10, this.siapRegion, this.getVertexBufferObjectManager());
		siap.animate(500);
		siap.setScale(0.85f);
		// One lap of the loop: right along y = 40 for 6 s, down along x = 900 for 3 s, left along
		// y = 500 for 6 s, up along x = 50 for 3 s, which is 18 s per lap. The first modifier
		// moves the sprite from its starting point of (10, 10) to (50, 40).
		MoveModifier moveright = new MoveModifier(6.0f, 50, 900, 40, 40);
		MoveModifier movedown = new MoveModifier(3.0f, 900, 900, 40, 500);
		MoveModifier moveleft = new MoveModifier(6.0f, 900, 50, 500, 500);
		MoveModifier moveup = new MoveModifier(3.0f, 50, 50, 500, 40);

		LoopEntityModifier yposmodifier = new LoopEntityModifier(new SequenceEntityModifier(moveright, movedown, moveleft, moveup));
		siap.registerEntityModifier(yposmodifier);
		mScene.attachChild(siap);
		
		// Polls ten times a second. It checks for the end of time, reaching the target, food eaten
		// by either sprite, and the player touching an obstacle.
		mScene.registerUpdateHandler(new TimerHandler(0.1f, true, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				
				if (durasi == 0) {
					// The score, level number and fail flag go through GameOver's static setters.
					// The flag is true when temp_skor is below batas_skor, for example 14 < 20.
					GameOver.getSkor(temp_skor);
					GameOver.Level(1);
					Intent over = new Intent(Level1.this, GameOver.class);
				    startActivity(over);
				    finish();
				    
					if (temp_skor >= batas_skor){
						GameOver.Gagal(false);
						}
					else {
						GameOver.Gagal(true);
						}
					// Unregistering stops later polls from starting GameOver again, but the rest
					// of this tick still runs.
					mScene.unregisterUpdateHandler(pTimerHandler);
				}
				
				// The boolean under "G1_L2" is written as false on every tick while the score is
				// at or above the target. The banner and sound are guarded by komplit, so they run
				// only once.
				if (temp_skor >= batas_skor) {
					saveBoolean("G1_L2", false);
					if (komplit == null) {
						levelKomplit();
						berhasil.play();
					}
				}
				
				// The player earns 3, 2 or 1 points for balang, jangkrik or ulat. When the
				// opponent touches food, the negative codes remove that food without changing the
				// score.
				if (mAyam.collidesWith(mBalang)) {
					tambahSkor(3);
					munch.play();
					v.vibrate(vibrate_value);
				}
				
				if (mAyam.collidesWith(mJangkrik)) {
					tambahSkor(2);
					munch.play();
					v.vibrate(vibrate_value);
				}
				
				if (mAyam.collidesWith(mUlat)) {
					tambahSkor(1);
					munch.play();
					v.vibrate(vibrate_value);
				}
				
				if (siap.collidesWith(mUlat)) {
					tambahSkor(-1);
					munch.play();
					v.vibrate(vibrate_value);
				}
				
				if (siap.collidesWith(mJangkrik)) {
					tambahSkor(-2);
					munch.play();
					v.vibrate(vibrate_value);
				}
				
				if (siap.collidesWith(mBalang)) {
					tambahSkor(-3);
					munch.play();
					v.vibrate(vibrate_value);
				}
				
				// Touching either static obstacle ends the run. The result is passed to GameOver
				// right away, before the death animation plays.
				if ((mAyam.collidesWith(semak1)) || (mAyam.collidesWith(semak2))) {
					GameOver.getSkor(temp_skor);
					GameOver.Level(1);
					if (temp_skor >= batas_skor){
						GameOver.Gagal(false);
					}
					else {
						GameOver.Gagal(true);
					}
					
					float x = mAyam.getX();
					float y = mAyam.getY();
					
					// The mati null check keeps the death sprite and its sound to a single time.
					// The extra vibration plays only when the GETAR setting has vibrate_value at
					// 100.
					if (mati == null) {
					mati(x, y);
					ow.play();
					
					if (vibrate_value != 0) {
						v.vibrate(100);
					}
					}
					// The player sprite is detached, so later ticks no longer show it on screen.
					mScene.detachChild(mAyam);
					
					// This poll stops and registers a single 2 s timer, which starts GameOver and
					// finishes this activity.
					mScene.unregisterUpdateHandler(pTimerHandler);
					mScene.registerUpdateHandler(new TimerHandler(2, new ITimerCallback()
				    {
				            public void onTimePassed(final TimerHandler pTimerHandler)
				            {
				    			Intent over = new Intent(Level1.this, GameOver.class);
				    		    startActivity(over);
				    		    finish();
				            }
				    }));	
				}
			}
		}));
		
		// Runs after the handlers are registered. cekSetting sets the volumes before bgMusic
		// starts, so music that is switched off starts muted.
		tambahVariasi();
		cekSetting();
		bgMusic.play();
		
		return mScene;
	}

	
	//komponen-komponen
	private void tambahVariasi() {
		// A decorative row of 12 bushes every 100 units from x = -40 to 1060 at y = 550. They get
		// no physics bodies, so they never end the game.
		tambahSemak(-40, 550);
		tambahSemak(60, 550);
		tambahSemak(160, 550);
		tambahSemak(260, 550);
		tambahSemak(360, 550);
		tambahSemak(460, 550);
		tambahSemak(560, 550);
		tambahSemak(660, 550);
		tambahSemak(760, 550);
		tambahSemak(860, 550);
		tambahSemak(960, 550);
		tambahSemak(1060, 550);
		
		// Two wood plates placed behind the timer text and the score text.
		Sprite kayu = new Sprite(0, -10, kayuRegion, this.getVertexBufferObjectManager());
		mScene.attachChild(kayu); 
		
		Sprite kayu2 = new Sprite(210, -10, kayuRegion, this.getVertexBufferObjectManager());
		mScene.attachChild(kayu2); 
		
		// Shows "GO!" until the first countdown tick, 1 s later, replaces it with a number.
		time = new Text(60, 10, font, "GO!", new TextOptions(HorizontalAlign.LEFT), this.getVertexBufferObjectManager());
        mScene.attachChild(time);
        
        skor = new Text(240, 20, font2, "00", new TextOptions(HorizontalAlign.LEFT), this.getVertexBufferObjectManager());
        mScene.attachChild(skor);
        
        // The target is shown as fixed text. It does not read batas_skor, so it must be edited by
        // hand if the target changes.
        batas = new Text(310, 20, font2, "/20", new TextOptions(HorizontalAlign.LEFT), this.getVertexBufferObjectManager());
        mScene.attachChild(batas);		
	}
	
	private void cekSetting() {
		// Reads the default shared preferences. A missing "SOUND" key counts as on.
		cek_sound = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getBoolean("SOUND", true);
		// Every sound and the music are muted here.
		if (cek_sound == true) {
			// When sound is on, only ow, munch and bgMusic get explicit volumes. tick, drip and
			// berhasil keep whatever volume they had when loaded.
			ow.setVolume(0.5f);
			munch.setVolume(1f);
			bgMusic.setVolume(1f);
		}
		else {
			ow.setVolume(0.0f);
			munch.setVolume(0.0f);
			bgMusic.setVolume(0.0f);
			tick.setVolume(0.0f);
			drip.setVolume(0.0f);
			berhasil.setVolume(0.0f);
		}
		
		// A missing "GETAR" key counts as on, which gives a 100 ms vibration.
		cek_getar = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getBoolean("GETAR", true);
		if (cek_getar == true) {
			vibrate_value = 100;
			}
		else {
			vibrate_value = 0;
		}
	}
	
	private void levelKomplit() {
		komplit = new Sprite(0, 0, komplitRegion, this.getVertexBufferObjectManager());
		komplit.setScale(1.5f);
		// Centres the banner on (512, 300), the middle of the 1024 x 600 camera, using the
		// region's own width and height.
		komplit.setPosition(512 - (komplitRegion.getWidth()/2), 300 - (komplitRegion.getHeight() /2));
		// Moves the banner up to y = 150 over 2 s, but the timer below detaches it at 1.5 s, so it
		// stops three quarters of the way there.
		komplit.registerEntityModifier(new MoveModifier(2.0f, komplit.getX(), komplit.getX(), komplit.getY(), 150));
		mScene.attachChild(komplit);
		
		mScene.registerUpdateHandler(new TimerHandler(1.5f, new ITimerCallback()
	    {
	        @Override
	        public void onTimePassed(final TimerHandler pTimerHandler)
	        {
	        	mScene.detachChild(komplit);
	        }
	    }));	
	}
	
    /**
     * A decorative bush with no physics body.
     */
    private void tambahSemak(int x, int y) {
    	Sprite semak = new Sprite(x, y, semakRegion, this.getVertexBufferObjectManager());
    	semak.setScale(0.75f);
    	mScene.attachChild(semak);
	}
    
    Sprite semak1;
    private void tambahSemak2(int x, int y) {
    	// Both obstacles use semak2Region (the kaktus image). The static box body is sized from
    	// the sprite, and the connector makes the sprite follow that body's position and rotation.
    	semak1 = new Sprite(x, y, semak2Region, this.getVertexBufferObjectManager());
    	semak1.setScale(0.75f);
    	final FixtureDef objFixtureDef = PhysicsFactory.createFixtureDef(0.1f, 0.5f, 0.5f);  
		final Body objBody = PhysicsFactory.createBoxBody(mPhysicsWorld, semak1, BodyType.StaticBody, objFixtureDef);  
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(semak1, objBody, true, true));
    	mScene.attachChild(semak1);
	}
    
    Sprite semak2;
    private void tambahSemak3(int x, int y) {
    	semak2 = new Sprite(x, y, semak2Region, this.getVertexBufferObjectManager());
    	semak2.setScale(0.75f);
    	final FixtureDef objFixtureDef = PhysicsFactory.createFixtureDef(0.1f, 0.5f, 0.5f);  
		final Body objBody = PhysicsFactory.createBoxBody(mPhysicsWorld, semak2, BodyType.StaticBody, objFixtureDef);  
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(semak2, objBody, true, true));
    	mScene.attachChild(semak2);
	}
    
	private void tambahAyam() {
		// Each touch centres the sprite on the touch point. For example, a touch at (500, 300) on
		// a sprite of width w and height h puts its top-left corner at (500 - w/2, 300 - h/2).
		mAyam = new AnimatedSprite(800, 400, doglagRegion, this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				this.setPosition(pSceneTouchEvent.getX() - this.getWidth() / 2, pSceneTouchEvent.getY() - this.getHeight() / 2);
				return true;
			}
		};
		mAyam.animate(1000);
		mAyam.setScale(0.85f);
		mScene.registerTouchArea(mAyam);
		// With binding on, move events after ACTION_DOWN keep going to mAyam even when a fast drag
		// leaves its bounds.
		mScene.setTouchAreaBindingOnActionDownEnabled(true);
		mScene.attachChild(mAyam);
}
	
	private void tambahMakanan() {
		// x is picked from 50 to 950 and y from 50 to 550, both inclusive. opti is picked from 1
		// to 4, so caterpillar food (1 or 4) comes up half the time and balang or jangkrik a
		// quarter each.
		Random r = new Random();
		float x = r.nextInt(950 - 50 + 1) + 50;
		float y = r.nextInt(550 - 50 + 1) + 50;
		opti = r.nextInt(4 - 1 + 1) + 1;
		
		if (opti == 3) {
		// Balang starts below the bottom-left corner and flies to (x, y) in 0.5 s.
		mBalang = new AnimatedSprite(-100, 610, balangRegion, this.getVertexBufferObjectManager());
		mBalang.setScale(0.75f);
		mBalang.registerEntityModifier(new MoveModifier(0.5f, -100, x, 610, y));
		mBalang.animate(1000);
		mScene.attachChild(mBalang);
	
		}
		
		else if (opti == 2) {
		// The jangkrik is built at -100, but its move starts at x = 1124, just right of the
		// screen, so it flies in from the right in 0.5 s.
		final float rx = 1100 + 24; 
		mJangkrik = new AnimatedSprite(-100, 610, jangkrikRegion, this.getVertexBufferObjectManager());
		mJangkrik.setScale(0.75f);
		mJangkrik.registerEntityModifier(new MoveModifier(0.5f, rx, x, 610, y));
		mJangkrik.animate(1000);
		mScene.attachChild(mJangkrik);
		}
		
		else if (opti == 1) {
			mUlat = new AnimatedSprite(-100, 610, ulatRegion, this.getVertexBufferObjectManager());
			mUlat.setScale(0.75f);
			// The caterpillar is built at (-100, 610), but its modifier puts it at height y
			// straight away. It then crawls slowly from x = 1000 to x over 30 s.
			mUlat.registerEntityModifier(new MoveModifier(30f, 1000, x, y, y));
			mUlat.animate(800);
			mScene.attachChild(mUlat);
			}
		
		else {
		mUlat = new AnimatedSprite(-100, 610, ulatRegion, this.getVertexBufferObjectManager());
		mUlat.setFlippedHorizontal(true);
		mUlat.setScale(0.85f);
		// Mirrored version that crawls in from the left edge (x = -20) over 30 s at a slightly
		// larger scale.
		mUlat.registerEntityModifier(new MoveModifier(30f, -20, x, y, y));
		mUlat.animate(800);
		mScene.attachChild(mUlat);
		}
	}
	
	/**
	 * Picks the +3, +2 or +1 image from opti, which tambahMakanan last set, so it matches the food
	 * just eaten. Any other value shows +1.
	 */
	private void Skor(float x, float y) {
		if (opti == 3) {
			plus = new Sprite(x, y, plus3Region, this.getVertexBufferObjectManager());

			// The popup rises 60 units in 1 s, then flies in 0.2 s to (230, -50), past the score
			// text near (240, 20) and off the top of the screen.
			MoveModifier atas = new MoveModifier(1.0f, x, x, y, y-60);
			MoveModifier hilang = new MoveModifier(0.2f, x, 230, y-60, -50);
			SequenceEntityModifier yposmodifier = new SequenceEntityModifier(atas, hilang);
			plus.registerEntityModifier(yposmodifier);
			mScene.attachChild(plus);
			}
		
		else if (opti == 2) {
			plus = new Sprite(x, y, plus2Region, this.getVertexBufferObjectManager());

			MoveModifier atas = new MoveModifier(1.0f, x, x, y, y-60);
			MoveModifier hilang = new MoveModifier(0.2f, x, 230, y-60, -50);
			SequenceEntityModifier yposmodifier = new SequenceEntityModifier(atas, hilang);
			plus.registerEntityModifier(yposmodifier);
			mScene.attachChild(plus);
			}
				
		else {
		plus = new Sprite(x, y, plus1Region, this.getVertexBufferObjectManager());
		
		MoveModifier atas = new MoveModifier(1.0f, x, x, y, y-60);
		MoveModifier hilang = new MoveModifier(0.2f, x, 230, y-60, -50);
		SequenceEntityModifier yposmodifier = new SequenceEntityModifier(atas, hilang);
		plus.registerEntityModifier(yposmodifier);
		mScene.attachChild(plus);	
		}
	}
	
	private void mati(float x, float y) {
		mati = new Sprite(x, y, matiRegion, this.getVertexBufferObjectManager());
		// The death sprite floats 200 units up from the spot where the player was hit, over 2.5 s.
		mati.registerEntityModifier(new MoveModifier(2.5f, x, x, y, y-200));
		mati.setScale(0.85f);
		mScene.attachChild(mati);
	}
	
	/**
	 * The positive codes 3, 2 and 1 show a popup 40 units right of the player, add that many
	 * points, and remove the matching food. The negative codes only remove the food. Any other
	 * code removes nothing but still starts the timers at the end.
	 */
	private void tambahSkor(int cek) {
		if (cek == 3) {
		this.Skor(mAyam.getX()+40, mAyam.getY());	
		temp_skor += 3;	
		
		final EngineLock engineLock = Level1.this.mEngine.getEngineLock();
		engineLock.lock();   
		mScene.detachChild(mBalang); 
		mBalang.dispose(); 
		mBalang = null;
		engineLock.unlock();
		}
		else if (cek == 2) {
		this.Skor(mAyam.getX()+40, mAyam.getY());	
		temp_skor += 2;	
		
		final EngineLock engineLock = Level1.this.mEngine.getEngineLock();
		engineLock.lock();   
		mScene.detachChild(mJangkrik); 
		mJangkrik.dispose(); 
		mJangkrik = null;
		engineLock.unlock();
		}
		
		else if (cek == 1) {
		this.Skor(mAyam.getX()+40, mAyam.getY());	
		temp_skor += 1;
		
		final EngineLock engineLock = Level1.this.mEngine.getEngineLock();
		engineLock.lock();   
		mScene.detachChild(mUlat); 
		mUlat.dispose(); 
		mUlat = null;
		engineLock.unlock();
		}
		
		//makanan dimakan lawan: skor tidak berubah di level ini
		else if (cek == -1) {
		if (temp_skor > 0) {
			// Adding zero leaves the score unchanged, whatever the branch test returns.
			temp_skor += 0;
		}
		
		final EngineLock engineLock = Level1.this.mEngine.getEngineLock();
		engineLock.lock();   
		mScene.detachChild(mUlat); 
		mUlat.dispose(); 
		mUlat = null;
		engineLock.unlock();
		}
		
		else if (cek == -2) {
		if (temp_skor > 1) {
			temp_skor += 0;
		}
		
		final EngineLock engineLock = Level1.this.mEngine.getEngineLock();
		engineLock.lock();   
		mScene.detachChild(mJangkrik); 
		mJangkrik.dispose(); 
		mJangkrik = null;
		engineLock.unlock();
		}
		
		else if (cek == -3) {
		if (temp_skor > 2) {
			temp_skor += 0;
		}	
		
		final EngineLock engineLock = Level1.this.mEngine.getEngineLock();
		engineLock.lock();   
		mScene.detachChild(mBalang); 
		mBalang.dispose(); 
		mBalang = null;
		engineLock.unlock();
		}
		
		// The score text updates 0.7 s later, while the popup is still rising. The next food
		// appears 0.5 s after eating, so the nulled field gets a new sprite only after that delay.
		mScene.registerUpdateHandler(new TimerHandler(0.7f, new ITimerCallback()
	    {
	        @Override
	        public void onTimePassed(final TimerHandler pTimerHandler)
	        {
	        	skor.setText(String.valueOf(temp_skor));
	        }
	    }));	
		
		mScene.registerUpdateHandler(new TimerHandler(0.5f, new ITimerCallback()
	    {
	        @Override
	        public void onTimePassed(final TimerHandler pTimerHandler)
	        {
	        	tambahMakanan();
	        }
	    }));	
		
		// The third one-shot timer has an empty callback and changes nothing.
		mScene.registerUpdateHandler(new TimerHandler(0.5f, new ITimerCallback()
	    {
	        @Override
	        public void onTimePassed(final TimerHandler pTimerHandler)
	        {
	        }
	    }));	
	}	
	
	private void Borders() {
        final VertexBufferObjectManager vertexBufferObjectManager = this.getVertexBufferObjectManager();

        // Thin static walls 30 units outside each edge: bottom at y = 630, top at y = -30, left at
        // x = -30 and right at x = 1054. No sprite has a dynamic body, so nothing shown here
        // collides with them.
        final Rectangle bottomOuter = new Rectangle(0, CAMERA_HEIGHT + 30, CAMERA_WIDTH, 2, vertexBufferObjectManager);
        final Rectangle topOuter = new Rectangle(0, -30, CAMERA_WIDTH, 2, vertexBufferObjectManager);
        final Rectangle leftOuter = new Rectangle(-30, 0, 2, CAMERA_HEIGHT, vertexBufferObjectManager);
        final Rectangle rightOuter = new Rectangle(CAMERA_WIDTH + 30, 0, 2, CAMERA_HEIGHT, vertexBufferObjectManager);
        final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0.5f, 0.5f);
        PhysicsFactory.createBoxBody(this.mPhysicsWorld, bottomOuter, BodyType.StaticBody, wallFixtureDef);
        PhysicsFactory.createBoxBody(this.mPhysicsWorld, topOuter, BodyType.StaticBody, wallFixtureDef);
        PhysicsFactory.createBoxBody(this.mPhysicsWorld, leftOuter, BodyType.StaticBody, wallFixtureDef);
        PhysicsFactory.createBoxBody(this.mPhysicsWorld, rightOuter, BodyType.StaticBody, wallFixtureDef);

        this.mScene.attachChild(bottomOuter);
        this.mScene.attachChild(topOuter);
        this.mScene.attachChild(leftOuter);
        this.mScene.attachChild(rightOuter);
	}
	
	@Override
	public synchronized void onPauseGame() {
		super.onPauseGame();
		// Both tracks are paused, but only bgMusic is resumed in onResumeGame. tick starts again
		// from the countdown's play() call on its next second once durasi is 5 or less.
		if (this.bgMusic != null && this.bgMusic.isPlaying()) {
			this.bgMusic.pause();
		}
		if (this.tick != null && this.tick.isPlaying()) {
			this.tick.pause();
		}
	}

	@Override
	public synchronized void onResumeGame() {
		super.onResumeGame();
		if (this.bgMusic != null && !this.bgMusic.isPlaying()) {
			this.bgMusic.resume();
		}
	}

	@Override
	public void onPause() {
		// Forwards the activity's lifecycle to the AdView. The AdView is paused before the
		// superclass pauses and resumed after it resumes.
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
		// A second back press closes an open menu. Otherwise a new menu is built and shown. Its
		// flags keep the game visible behind it while blocking the game's updates and touches, so
		// the countdown and poll stop while the menu is open.
		if (this.mScene.hasChildScene()) {
			this.menuScene.back();
		} else {
			this.createMenuScene();
			this.mScene.setChildScene(this.menuScene, false, true, true);
		}
	}
	
	protected void createMenuScene() {
		this.menuScene = new MenuScene(this.mCamera);
		
		// Each item grows to 1.1x when selected and returns to 1x otherwise.
		final IMenuItem lanjutMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(LANJUT, this.lanjutRegion, this.getVertexBufferObjectManager()), 1.1f, 1);
		this.menuScene.addMenuItem(lanjutMenuItem);
		
		final IMenuItem ulangMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(ULANG, this.ulangRegion, this.getVertexBufferObjectManager()), 1.1f, 1); 																														 
		this.menuScene.addMenuItem(ulangMenuItem);
		
		final IMenuItem menuMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(MENU, this.menuRegion, this.getVertexBufferObjectManager()), 1.1f, 1);
		this.menuScene.addMenuItem(menuMenuItem);
		
		// buildAnimations lays out the items first. The setPosition calls at the end then move
		// them into a column at x = 830, and the background stays off so the game shows through.
		this.menuScene.buildAnimations();
		this.menuScene.setBackgroundEnabled(false);
		this.menuScene.setOnMenuItemClickListener(this);
		
		lanjutMenuItem.setPosition(830, -5);
		ulangMenuItem.setPosition(830, 80);
		menuMenuItem.setPosition(830, 167);
	}

	@Override
	public boolean onMenuItemClicked(final MenuScene pMenuScene, final IMenuItem pMenuItem, final float pMenuItemLocalX, final float pMenuItemLocalY) {
		// ULANG and MENU each start a new activity and finish this one, which throws away the
		// current score and time. LANJUT only closes the menu, which lets the game's updates run
		// again.
		switch(pMenuItem.getID()) {
			case ULANG:
				drip.play();
				v.vibrate(vibrate_value);
				Intent ulang = new Intent(Level1.this, Level1.class);
		        startActivity(ulang);
		        finish();
		        return true;
		        
		    case MENU:
				drip.play();
				v.vibrate(vibrate_value);
				Intent menu = new Intent(Level1.this, LevelGame1.class);
		        startActivity(menu);
		        finish();
		        return true;

			case LANJUT:
				drip.play();
				v.vibrate(vibrate_value);
				this.menuScene.back();
		        return true;
		        
			default:
				return false;
		}
	}
	

    /**
     * commit() writes the preference at once on the calling thread. Called from the 0.1 s poll
     * when the target is reached.
     */
    private void saveBoolean(String key, boolean value) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean(key, value);
        edit.commit();
    }
	
}
