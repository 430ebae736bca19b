/*
 * Runs level 2 of a side-scrolling runner on AndEngine with Box2D physics. The player sprite and
 * seven companion sprites stand on an invisible static ground body, a tap makes the player jump,
 * and every six seconds a random obstacle slides in from the right, sometimes with an energy
 * pickup. Scene timers share the score, the energy value and the obstacle fields, and a check that
 * runs at every update reads them to detect pickups, hits, energy running out and the score target
 * of 40. On death it passes the level number and score to GameOver and then switches to it. The
 * engine calls onCreateEngineOptions, onCreateResources and onCreateScene in that order, so every
 * texture, sound and font exists before the scene is built, and the back key opens a modal pause
 * menu over the running scene.
 */
package dedo.siapselem.game2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.SensorManager;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.ViewGroup;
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
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.AutoParallaxBackground;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.scene.background.ParallaxBackground.ParallaxEntity;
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
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.color.Color;
import org.andengine.util.debug.Debug;

public class Level2 extends SimpleBaseGameActivity implements IOnSceneTouchListener, IOnMenuItemClickListener {

	/**
	 * Menu item IDs. onMenuItemClicked switches on these to resume, restart or leave the level.
	 */
	protected static final int LANJUT = 1;
	protected static final int ULANG = 2;
	protected static final int MENU = 3;
	/**
	 * Seconds survived. The one-second timer increments it only while the player sprite exists,
	 * and reaching 40 triggers the level-complete path a single time.
	 */
	private int temp_skor = 0;
	/**
	 * Energy, which also serves as the green bar's width in pixels. It drops by 1 every 0.1 s, so
	 * a full 250 lasts 25 s. A pickup resets it to 250, at 50 or less the dark overlay shows, and
	 * at 0 or less the player dies.
	 */
	private int tenaga=250;
	private Camera mCamera;
	private BitmapTextureAtlas menuTexture;
	private TextureRegion menuRegion;
	private MenuScene menuScene;
	private Font font,font3;
	/**
	 * Player sprite. It is null after death, and the score, energy and game-check timers and the
	 * touch handler check it before acting.
	 */
	protected AnimatedSprite ayam;
	/**
	 * Current energy pickup. It is null before the first spawn that carries one and again after it
	 * is collected.
	 */
	private AnimatedSprite power,selem;
	private Body bodyselem;
	private Body body,body2,body3,body4,body5,body6,body7;
	private Rectangle bar;
	private Text skor;
	private HUD hud;
	private Scene mScene; 
	private PhysicsWorld mPhysicsWorld;
	private Vibrator v;
	private BuildableBitmapTextureAtlas siapTextureAtlas,siappoTextureAtlas,selemTextureAtlas,siap2TextureAtlas;
	private TiledTextureRegion siapRegion,siappoRegion,selemRegion,siap2Region;
	private TextureRegion groundRegion,semak2Region;
	private BitmapTextureAtlas groundTexture,semak2Texture;
	/**
	 * Obstacle sprites. At most one of jurang, jurang2, batu, batu2, batu3 and batu4 is set at a
	 * time, because each spawn clears them all first. mati is the fallen-player sprite and trans
	 * is the invisible lightning hazard.
	 */
	private Sprite ground,batu,jurang,jurang2,hujan,batu2,batu3,batu4,mati,petir,petir2,trans;
	private boolean cek_getar;
	private boolean cek_sound;
	/**
	 * Vibration length in milliseconds: 100 when the GETAR preference is on, 0 when it is off.
	 */
	private int vibrate_value;
	private TextureRegion ulangRegion;
	private BitmapTextureAtlas ulangTexture;
	private BitmapTextureAtlas lanjutTexture;
	private TextureRegion lanjutRegion;
	private BitmapTextureAtlas batuTexture,batu3Texture,batu4Texture;
	private BitmapTextureAtlas jurangTexture;
	private BitmapTextureAtlas matiTexture;
	private TextureRegion batuRegion,batu3Region,batu4Region;
	private TextureRegion jurangRegion,petirRegion,transRegion;
	/**
	 * Level-complete banner. Once it is set it stays non-null, which keeps the level-complete step
	 * from running twice.
	 */
	private Sprite komplit;
	private BitmapTextureAtlas komplitTexture;
	private TextureRegion komplitRegion;
	private AdView adView;
	private BitmapTextureAtlas atas1Texture;
	private BitmapTextureAtlas bawahTexture;
	private BitmapTextureAtlas atas2Texture;
	private BitmapTextureAtlas bawah2Texture;
	private BitmapTextureAtlas bawah3Texture;
	private BitmapTextureAtlas hijauTexture,petirTexture,transTexture;
	private BitmapTextureAtlas awanTexture,langitTexture,landTexture;
	private TextureRegion awanRegion,langitRegion,landRegion;
	private Sound ow,drip,berhasil;
	private Music bgMusic,petir_;
	private TextureRegion hujanRegion;
	private BitmapTextureAtlas hujanTexture;
	private AnimatedSprite ayam2;
	private AnimatedSprite ayam3;
	private AnimatedSprite ayam4;
	private AnimatedSprite ayam5;
	private AnimatedSprite ayam6;
	private AnimatedSprite ayam7;
	private TextureRegion kayuRegion;
	private BitmapTextureAtlas kayuTexture;
	/**
	 * Box2D collision filter values. Two fixtures collide only if each one's category shares a bit
	 * with the other's mask.
	 */
	public static final short CATEGORYBIT_AYAM = 1;
	public static final short CATEGORYBIT_HALANGAN = CATEGORYBIT_AYAM <<1;
	public static final short CATEGORYBIT_BONUS = 3;
	public static final short CATEGORYBIT_BORDER = 4;
	public static final short CATEGORYBIT_1 = 2;
	public static final short CATEGORYBIT_2 = 4;
	public static final short CATEGORYBIT_3 = 6;
	public static final short CATEGORYBIT_4 = 8;
	
	/**
	 * Each mask equals its own category. Tracing the bits: type 1 (2) and type 2 (4) share no bit,
	 * so those bodies pass through each other. The ground's type 3 (6 = 2|4) overlaps both, so it
	 * holds up every character, and bodies of the same type still collide with each other.
	 */
	public static final short MASKBITS_1 = CATEGORYBIT_1;
	public static final short MASKBITS_2 = CATEGORYBIT_2;
	public static final short MASKBITS_3 = CATEGORYBIT_3;
	public static final short MASKBITS_4 = CATEGORYBIT_4;
	
	/**
	 * Density, elasticity and friction are all zero, none are sensors and the group index is 0.
	 * Only the category and mask differ among the four.
	 */
	public static final FixtureDef TYPE1_FIXTURE_DEF = PhysicsFactory.createFixtureDef(0, 0, 0, false, CATEGORYBIT_1, MASKBITS_1, (short) 0);
	public static final FixtureDef TYPE2_FIXTURE_DEF = PhysicsFactory.createFixtureDef(0, 0, 0, false, CATEGORYBIT_2, MASKBITS_2, (short) 0);
	public static final FixtureDef TYPE3_FIXTURE_DEF = PhysicsFactory.createFixtureDef(0, 0, 0, false, CATEGORYBIT_3, MASKBITS_3, (short) 0);
	public static final FixtureDef TYPE4_FIXTURE_DEF = PhysicsFactory.createFixtureDef(0, 0, 0, false, CATEGORYBIT_4, MASKBITS_4, (short) 0);
	/**
	 * Camera size in scene units. All positions below, such as the spawn x of 1100, are in this
	 * 1024x600 space, and FillResolutionPolicy stretches it to the screen.
	 */
	private static final int CAMERA_WIDTH = 1024;
	private static final int CAMERA_HEIGHT = 600;
	/**
	 * Replaces the engine's default content view with a FrameLayout that holds the render surface
	 * at full size and an ad banner over its bottom centre. Because this override takes over
	 * creating the surface view, it must also set the engine as that view's renderer.
	 */
	@Override
	protected void onSetContentView() {
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		this.mRenderSurfaceView.setRenderer(this.mEngine, this);
		LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) super.createSurfaceViewLayoutParams());
        
		adView = new AdView(this); 
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");		
		// The request marks the emulator as a test device.
		AdRequest adrequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();	
		adView.loadAd(adrequest);
		
		final LayoutParams adViewLayoutParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);  
		FrameLayout mFrameLayout = new FrameLayout(this);
		final LayoutParams frameLayoutLayoutParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// FrameLayout children draw in the order they are added, so the banner, added second, sits
		// on top of the game surface.
		mFrameLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);
		mFrameLayout.addView(adView, adViewLayoutParams);
		this.setContentView(mFrameLayout, frameLayoutLayoutParams);
		
	}
	
	/**
	 * Runs before resources load. The vibrator is fetched here so the menu handlers and the death
	 * path can use it later.
	 */
	@Override
	public EngineOptions onCreateEngineOptions() {
		v = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);	
		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);	
		// Full screen, landscape following the sensor, stretched to fill the display with no
		// letterboxing.
		final EngineOptions engineOptions = new EngineOptions(true,
				ScreenOrientation.LANDSCAPE_SENSOR, new FillResolutionPolicy(),
				this.mCamera);
		// Sound and music must be enabled here so that the engine's sound and music managers used
		// in onCreateResources are available. Multi-touch is also turned on.
		engineOptions.getAudioOptions().setNeedsSound(true);
		engineOptions.getTouchOptions().setNeedsMultiTouch(true);
		engineOptions.getAudioOptions().setNeedsMusic(true);
		return engineOptions;
	}
	
	/**
	 * Each single image gets its own BitmapTextureAtlas, is placed at the given pixel offset and
	 * is uploaded with load(). An image placed at x offset 1 needs an atlas at least its own width
	 * plus one.
	 */
	@Override
	public void onCreateResources() {	
		// Image paths below are relative to gfx/ in the app assets.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		
		this.semak2Texture = new BitmapTextureAtlas(this.getTextureManager(),176, 120);
		this.semak2Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.semak2Texture, this, "kaktus.png", 1, 0);
		this.semak2Texture.load();
		
		this.jurangTexture = new BitmapTextureAtlas(this.getTextureManager(),150, 240);
		this.jurangRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.jurangTexture, this, "jurang.png", 0, 0);
		this.jurangTexture.load();
		
		this.batu4Texture = new BitmapTextureAtlas(this.getTextureManager(),150, 240);
		this.batu4Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.batu4Texture, this, "batu4.png", 0, 0);
		this.batu4Texture.load();
		
		this.batuTexture = new BitmapTextureAtlas(this.getTextureManager(),89, 162);
		this.batuRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.batuTexture, this, "batu.png", 1, 0);
		this.batuTexture.load();
		
		this.batu3Texture = new BitmapTextureAtlas(this.getTextureManager(),150, 162);
		this.batu3Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.batu3Texture, this, "batu3.png", 0, 0);
		this.batu3Texture.load();
				
		this.kayuTexture = new BitmapTextureAtlas(this.getTextureManager(),205, 97);
		this.kayuRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.kayuTexture, this, "kayu_waktu.png", 1, 0);
		this.kayuTexture.load();
		
		this.groundTexture = new BitmapTextureAtlas(this.getTextureManager(),1025, 600);
		this.groundRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.groundTexture, this, "ground.png", 1, 0);
		this.groundTexture.load();	
		
		this.lanjutTexture = new BitmapTextureAtlas(this.getTextureManager(),205, 97);
		this.lanjutRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.lanjutTexture, this, "lanjut_game.png", 1, 0);
		this.lanjutTexture.load();
	
		this.ulangTexture = new BitmapTextureAtlas(this.getTextureManager(),205, 97);
		this.ulangRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.ulangTexture, this, "ulang.png", 1, 0);
		this.ulangTexture.load();
			
		this.menuTexture = new BitmapTextureAtlas(this.getTextureManager(),205, 97);
		this.menuRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.menuTexture, this, "menu.png", 1, 0);
		this.menuTexture.load();
		
		this.komplitTexture = new BitmapTextureAtlas(this.getTextureManager(),335,37);
		this.komplitRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.komplitTexture, this, "berhasil.png", 0, 0);
		this.komplitTexture.load();
				
		atas1Texture = new BitmapTextureAtlas(this.getTextureManager(),120, 300);
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.atas1Texture, this, "atas.png", 0, 0);
		this.atas1Texture.load();	
		
		bawahTexture = new BitmapTextureAtlas(this.getTextureManager(),120, 300);
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bawahTexture, this, "bawah.png", 0, 0);
		this.bawahTexture.load();	
		
		atas2Texture = new BitmapTextureAtlas(this.getTextureManager(),120, 300);
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.atas2Texture, this, "atas2.png", 0, 0);
		this.atas2Texture.load();	
		
		bawah2Texture = new BitmapTextureAtlas(this.getTextureManager(),120, 300);
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bawah2Texture, this, "bawah2.png", 0, 0);
		this.bawah2Texture.load();	
		
		bawah3Texture = new BitmapTextureAtlas(this.getTextureManager(),152, 420);
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bawah3Texture, this, "bawah3.png", 0, 0);
		this.bawah3Texture.load();	
		
		matiTexture = new BitmapTextureAtlas(this.getTextureManager(),125, 106);
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.matiTexture, this, "doglag_mati.png", 1, 0);
		this.matiTexture.load();
		
		this.hujanTexture = new BitmapTextureAtlas(this.getTextureManager(),1025, 600);
		this.hujanRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.hujanTexture, this, "hujan.png", 1, 0);
		this.hujanTexture.load();		
		
        // Animated sprites use a buildable atlas. createTiledFromAsset splits the image into 2
        // columns by 1 row of frames, and build() packs it with 1 px of source padding; build must
        // run before load(). If packing fails, the exception is only logged and that atlas is
        // never loaded.
        this.siapTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 375, 300,TextureOptions.NEAREST);
        this.siapRegion =BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.siapTextureAtlas,this,"doglag4.png", 2,1);
                try {
                        this.siapTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
                        this.siapTextureAtlas.load();
                } catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
                        Debug.e(e);
                }
                
        this.siappoTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 375, 300,TextureOptions.NEAREST);
        this.siappoRegion =BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.siappoTextureAtlas,this,"doglag5.png", 2,1);
                try {
                        this.siappoTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
                        this.siappoTextureAtlas.load();
                } catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
                        Debug.e(e);
                }
                
        this.siap2TextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 375, 300,TextureOptions.NEAREST);
        this.siap2Region =BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.siap2TextureAtlas,this,"siap5.png", 2,1);
                try {
                        this.siap2TextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
                        this.siap2TextureAtlas.load();
                } catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
                        Debug.e(e);
                }
                
        this.selemTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 375, 300,TextureOptions.NEAREST);
         this.selemRegion=BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.selemTextureAtlas,this,"siapselem5.png", 2,1);
                try {
                        this.selemTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
                        this.selemTextureAtlas.load();
                } catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
                        Debug.e(e);
                }     
                
            // Each sound loads in its own try, so one missing file leaves only that field null and
            // the others still load.
            SoundFactory.setAssetBasePath("mfx/");
    		try {
    			this.drip = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
    					this, "drip.wav");
    		} catch (final IOException e) {
    			Debug.e(e);
    		}
    		
    		try {
    			this.ow = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
    					this, "ow.wav");
    		} catch (final IOException e) {
    			Debug.e(e);
    		}
    		
    		try {
    			this.berhasil = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),this, "tada.mp3");
    		} catch (final IOException e) {
    			Debug.e(e);
    		}
                
            FontFactory.setAssetBasePath("font/");
    		// Large font: 512x512 glyph texture, 50 px, antialiased, white. font3 further down is
    		// the 25 px version used for the hint text.
    		this.font = FontFactory.createFromAsset(getFontManager(),
    				getTextureManager(), 512, 512,
    				TextureOptions.BILINEAR, getAssets(), "font.ttf", 50f, true,
    				Color.WHITE_ABGR_PACKED_INT);
    		this.font.load();
    		
    		MusicFactory.setAssetBasePath("mfx/");
    		try {
    			// Background music loops for the whole level. It starts at the end of
    			// onCreateScene and is paused and resumed with the game.
    			bgMusic= MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), this, "game2.mid");
    			bgMusic.setLooping(true);
    		} catch (final IOException e) {
    			Debug.e(e);
    		}
    		
    		try {
    			// Thunder clip, played when the full lightning bolt appears in petir().
    			petir_= MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), this, "petir.ogg");
    		} catch (final IOException e) {
    			Debug.e(e);
    		}
    		
    		this.hijauTexture= new BitmapTextureAtlas(this.getTextureManager(),160, 300);
    		BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.hijauTexture, this, "bawah_hijau.png", 0, 0);
    		this.hijauTexture.load();	
    	
    		this.awanTexture = new BitmapTextureAtlas(this.getTextureManager(),1025, 339);
    		this.awanRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.awanTexture, this, "awan2.png", 1, 0);
    		this.awanTexture.load();		
    		
    		this.langitTexture = new BitmapTextureAtlas(this.getTextureManager(),1025, 600);
    		this.langitRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.langitTexture, this, "langit2.png", 1, 0);
    		this.langitTexture.load();	
    		
    		this.landTexture = new BitmapTextureAtlas(this.getTextureManager(),1025, 600);
    		this.landRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.landTexture, this, "land4.png", 1, 0);
    		this.landTexture.load();	
    		
    		this.petirTexture = new BitmapTextureAtlas(this.getTextureManager(),211, 507);
    		this.petirRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.petirTexture, this, "petir.png", 0, 0);
    		this.petirTexture.load();
    		
    		this.transTexture = new BitmapTextureAtlas(this.getTextureManager(),211, 507);
    		this.transRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.transTexture, this, "transparan.png", 0, 0);
    		this.transTexture.load();
    	
            this.font3 = FontFactory.createFromAsset(getFontManager(),
    				getTextureManager(), 500, 500,
    				TextureOptions.BILINEAR, getAssets(), "font.ttf", 25f, true,
    				Color.WHITE_ABGR_PACKED_INT);
    		this.font3.load();			
	}
	
	/**
	 * Builds the scene in layers and registers the timers that drive the game. A child attached
	 * later draws above earlier ones, and HUD children draw above everything in the scene.
	 */
	@Override
	public Scene onCreateScene() {	
		this.hud = new HUD();
		this.mEngine.registerUpdateHandler(new FPSLogger());
		this.mScene = new Scene();
		// This plain background is replaced by the parallax background in tambahAwan.
		this.mScene.setBackground(new Background(0.0f, 0.0f, 0.0f));
	    this.mScene.setOnSceneTouchListener(this);
	    // Gravity points down the screen because scene y grows downward. allowSleep is false, so
	    // bodies resting on the ground never go to sleep.
	    this.mPhysicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH), false);

		// Red backing at the full width of 250 under the green energy bar; as the green bar
		// shrinks, the exposed red shows the energy lost. The green bar starts 200 wide until the
		// first energy tick sets its width to tenaga.
		Rectangle coloredRect = new Rectangle(250, 20, 250, 20,
				this.getVertexBufferObjectManager());
		coloredRect.setColor(Color.RED);
		mScene.attachChild(coloredRect);

		this.bar = new Rectangle(250, 20, 200, 20,
				this.getVertexBufferObjectManager());
		bar.setColor(Color.GREEN);
		this.mScene.attachChild(bar);
		
		// Dim overlay on the HUD covering the whole camera. The game check shows it only while
		// energy is 50 or below.
		Rectangle sekarat = new Rectangle(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT,
				this.getVertexBufferObjectManager());
		sekarat.setColor(Color.BLACK);
		sekarat.setAlpha(0.4f);
		this.hud.attachChild(sekarat);
		
		
         // Background first, then the static ground body. Registering the physics world makes it
         // step at every scene update, which moves each body and, through the connectors, its
         // sprite.
         tambahAwan();	        
		 tambahBorder();
         this.mScene.registerUpdateHandler(this.mPhysicsWorld);
         tambahAyam();
         
		 	// Rain overlay. Two 0.001 s moves swap its y between 0 and 50 in a loop, so the
		 	// texture jumps almost every frame and flickers like falling rain.
		 	this.hujan = new Sprite(0, 0,
			this.hujanRegion,
			this.getVertexBufferObjectManager());
			this.hujan.setAlpha(0.5f);
		
			final MoveModifier bawah = new MoveModifier(0.001f, 0, 0, 0, 50);
			final MoveModifier atas = new MoveModifier(0.001f, 0, 0, 50, 0);
			final LoopEntityModifier xposmodifier = new LoopEntityModifier(new SequenceEntityModifier(bawah, atas));
			
			hujan.registerEntityModifier(xposmodifier);		
			this.mScene.attachChild(hujan);
			
	      // --- Show Text --- 
				Text petunjuk = new Text(530, 10, this.font3,
						"BANTU I DOGLAGAN MENEMUKAN", this.getVertexBufferObjectManager());
				this.mScene.attachChild(petunjuk);
				
				Text petunjuk2 = new Text(530, 40, this.font3,
						"TEMPAT UNTUK BERTEDUH !", this.getVertexBufferObjectManager());
				this.mScene.attachChild(petunjuk2);
				  
			    // The level label goes on the HUD so it stays fixed above the scene.
			    Text lv = new Text(30,530, font,"LEVEL 2",this.getVertexBufferObjectManager());
				hud.attachChild(lv);
				

				// Repeats every second: it shows the current score and then adds 1, so the display
				// trails the counter by one. For example, after 3 s it shows 2 while temp_skor is
				// 3. Both stop once the player is gone.
				TimerHandler skorT = new TimerHandler(1.0f, true, new ITimerCallback() {        	
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						if(ayam!=null){
						skor.setText(String.valueOf(temp_skor));
						pTimerHandler.reset();
						temp_skor = temp_skor + 1;}
					}
				});
				this.mScene.registerUpdateHandler(skorT);	
				
				// Repeats every 0.1 s: the bar takes the current energy as its width, then energy
				// drops by 1. Neither changes while the player is gone.
				TimerHandler tenagaT = new TimerHandler(0.1f, true, new ITimerCallback() {        	
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {						
						if(ayam!=null){
						bar.setWidth(tenaga);		
						tenaga=tenaga-1;}
					}
				});							
				this.mScene.registerUpdateHandler(tenagaT);				

				
		        // A new obstacle every 6 s. tambahHalangan1 also removes the previous one, which
		        // has finished its 5 s slide by then.
		        TimerHandler batuT = new TimerHandler(6f, true, new ITimerCallback() {
		        			@Override
		        			public void onTimePassed(TimerHandler pTimerHandler) {
		        				tambahHalangan1(); 
		        			}
		        		});
		        this.mScene.registerUpdateHandler(batuT);
				 
		        TimerHandler fps = new TimerHandler(17f, true, new ITimerCallback() {
		        			@Override
		        			public void onTimePassed(TimerHandler pTimerHandler) {
		        			}
		        		});
		        this.mScene.registerUpdateHandler(fps);
		        		
				// Main game check, repeated every 0.001 s so that it runs at every scene update.
				// It reads the fields changed by the other timers and by tambahHalangan1.
				TimerHandler cekA = new TimerHandler(0.001f, true,
						new ITimerCallback() {

							@Override
							public void onTimePassed(TimerHandler pTimerHandler) {
								
								
								// The first time the score reaches 40, komplit is still null, so
								// the banner, the sound, the GameOver flag and the saved
								// preference all happen once. komplit is detached later but never
								// reset, which keeps it non-null. Below 40, the GameOver flag is
								// set to true on every tick.
								if(temp_skor>=40)				 
								{
									if (komplit==null){										
										levelKomplit();	
										berhasil.play();
										GameOver.Gagal(false);
									    saveBoolean("G2_L3",false);
									}		
								}
								else
								{
									GameOver.Gagal(true);
							     }
								 
								// Everything below needs the live player. After death the player
								// field is null and this whole block is skipped, including the
								// death handling, so that path runs once.
								if(ayam!=null){			
									if(tenaga<=50){
										sekarat.setVisible(true);
									}else{sekarat.setVisible(false);}
									
									// Pickup: energy refills to 250, and the pickup is removed
									// under the engine lock so the scene graph does not change
									// while another thread uses it. Clearing the field prevents a
									// second refill from the same pickup.
									if(ayam.collidesWith(power)){
										tenaga=250;
										final EngineLock engineLock = mEngine.getEngineLock();	
										engineLock.lock();
										mScene.detachChild(power);
										power.dispose();
										power=null;
										engineLock.unlock();
									}
									
								 // The player dies when energy is used up or when it touches the
								 // current obstacle or the invisible lightning hazard trans.
								 if(tenaga<=0 || ayam.collidesWith(batu)||ayam.collidesWith(batu2)|| ayam.collidesWith(batu3)||ayam.collidesWith(batu4)
										 ||ayam.collidesWith(jurang)||ayam.collidesWith(jurang2) ||ayam.collidesWith(trans))
								 {
									// The position is copied before the sprite is disposed, so the
									// fallen sprite can start where the player was.
									final float pX = ayam.getX();
									final float pY = ayam.getY();
									final EngineLock engineLock = mEngine.getEngineLock();	
									engineLock.lock();
									mScene.detachChild(ayam);
                                     ayam.dispose();
                                    ayam =null;
                                    engineLock.unlock();
                                    
                                    // The cry, the vibration and the fall play only if no fallen
                                    // sprite exists yet.
                                    if (mati==null){
                                    	ow.play();                                    
									    v.vibrate(vibrate_value);									 
									    mati(pX,pY);
									}	
                                    
                                    // GameOver receives the level number and final score before it
                                    // is started.
                                    GameOver.Level(2);
									GameOver.getSkor(temp_skor);
									
									// A one-shot 2 s delay lets the fall be seen before switching
									// to GameOver. finish() removes this level from the back
									// stack.
									TimerHandler end = new TimerHandler(2.0f, new ITimerCallback() {                   	
										@Override
										public void onTimePassed(TimerHandler pTimerHandler) {
											Intent over = new Intent(Level2.this, GameOver.class);
											startActivity(over);
											finish();					
								         }
									});
									Level2.this.mScene.registerUpdateHandler(end);																	
                                 }
								
								 
								}
							}
						});
				this.mScene.registerUpdateHandler(cekA);
				
				  // SOUND defaults to true. When it is off, every sound and the music are still
				  // loaded but set to volume 0.
				  SharedPreferences SP1 = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
				  cek_sound = SP1.getBoolean("SOUND", true);
				  if(cek_sound){
					  ow.setVolume(0.5f);
					  bgMusic.setVolume(0.5f);
					  drip.setVolume(1.0f);
					  berhasil.setVolume(1.0f);
					  petir_.setVolume(1.0f);
				  }else{
					  ow.setVolume(0.0f);
					  bgMusic.setVolume(0.0f); 
					  drip.setVolume(0.0f);
					  berhasil.setVolume(0.0f);
					  petir_.setVolume(0.0f);
				   }	  
				  
				  // GETAR defaults to true and sets the vibration length used for death and menu
				  // taps.
				  SharedPreferences SP2 = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
				  cek_getar = SP2.getBoolean("GETAR", true);
				  if(cek_getar){
					  vibrate_value=100;
				  }else{
					  vibrate_value=0;
					  } 
				  
					// Wooden board behind the score. It is attached first so the score text draws
					// over it.
					final Sprite kayu = new Sprite(0, -10,
							this.kayuRegion,
							this.getVertexBufferObjectManager());
					mScene.attachChild(kayu);
								
				  // Shows "GO !!!" until the first score tick. Its six characters set the Text's
				  // character capacity, which fits scores of up to six digits.
				  skor = new Text(50, 10, this.font, "GO !!!",new TextOptions(HorizontalAlign.LEFT), this.getVertexBufferObjectManager());
				  this.mScene.attachChild(skor);
				  
				  // Centred goal message. It is positioned after creation so its own size gives
				  // the centre, x = (1024 - width) / 2, and it is removed after 2 s.
				  Text batas = new Text(0, 0, this.font, "DAPATKAN SKOR MINIMAL 40!", new TextOptions(
							HorizontalAlign.LEFT), this.getVertexBufferObjectManager());
					batas.setPosition((CAMERA_WIDTH - batas.getWidth()) / 2,(CAMERA_HEIGHT - batas.getHeight()) / 2);
					
					this.mScene.attachChild(batas);	
					
					TimerHandler show = new TimerHandler(2.0f, new ITimerCallback() {                   	
						@Override
						public void onTimePassed(TimerHandler pTimerHandler) {
                           mScene.detachChild(batas);                  							
			         }
				});
				
				this.mScene.registerUpdateHandler(show);

				   // The music starts and the HUD is set last, once the whole scene exists.
				   bgMusic.play();
				  this.mCamera.setHUD(this.hud);	
		return this.mScene;
	}
	
	/**
	 * Plays one lightning strike. A small bolt at 0.3 scale shows for 0.5 s; at 1 s the full bolt
	 * and the invisible sprite trans are attached together with the thunder sound, and a faint
	 * rain layer is added right away. The move modifier on trans only advances while trans is
	 * attached, so it slides from x 450 to 200 between 1 s and 2 s. During that time it counts as
	 * a hazard in the game check, until it is removed at 2.5 s; the full bolt is removed at 2 s.
	 */
	private void petir() {
		
		  petir = new Sprite(450, -200, petirRegion, 
					this.getVertexBufferObjectManager());
		  petir.setScale(0.3f);
		  this.mScene.attachChild(petir);	
				
		  petir2 = new Sprite(450,-5, 
				  petirRegion, this.getVertexBufferObjectManager());	
		 
		  trans = new Sprite(450,450, 
				  transRegion, this.getVertexBufferObjectManager());	
		 
		  trans.registerEntityModifier(
				  new MoveXModifier(1f, 450, 200));
	
		   TimerHandler hide_petir = new TimerHandler(0.5f, new ITimerCallback() {
				public void onTimePassed(TimerHandler pTimerHandler) {
					final EngineLock engineLock = mEngine.getEngineLock();	
					engineLock.lock();
					mScene.detachChild(petir);
                     petir.dispose();
                     petir=null;
                     engineLock.unlock();
				            
		          }
			});
			
			this.mScene.registerUpdateHandler(hide_petir);
			
			TimerHandler lightning = new TimerHandler(1f, new ITimerCallback() {
				public void onTimePassed(TimerHandler pTimerHandler) {
	                 mScene.attachChild(petir2);
	                 mScene.attachChild(trans);
	                 petir_.play();
	               
			          }
			});
		
			this.mScene.registerUpdateHandler(lightning);		
			this.hujan = new Sprite(0, 0,
			this.hujanRegion,
			this.getVertexBufferObjectManager());
			this.hujan.setAlpha(0.2f);
		
			final MoveModifier bawah = new MoveModifier(0.001f, 0, 0, 0, 50);
			final MoveModifier atas = new MoveModifier(0.001f, 0, 0, 50, 0);
			final LoopEntityModifier xposmodifier = new LoopEntityModifier(new SequenceEntityModifier(bawah, atas));
			
			hujan.registerEntityModifier(xposmodifier);		
			this.mScene.attachChild(hujan);

			TimerHandler hide_petir2 = new TimerHandler(2f, new ITimerCallback() {
				public void onTimePassed(TimerHandler pTimerHandler) {
					final EngineLock engineLock = mEngine.getEngineLock();	
					engineLock.lock();
					mScene.detachChild(petir2);
                     petir2.dispose();
                     petir2=null;
                     engineLock.unlock();
				  }
			});
			
			this.mScene.registerUpdateHandler(hide_petir2);
			
			
			TimerHandler hide_trans = new TimerHandler(2.5f, new ITimerCallback() {
				public void onTimePassed(TimerHandler pTimerHandler) {
					final EngineLock engineLock = mEngine.getEngineLock();	
					engineLock.lock();
					mScene.detachChild(trans);
                     trans.dispose();
                     trans=null;
                     engineLock.unlock();
				
		        }
			});
			this.mScene.registerUpdateHandler(hide_trans);
	}
	
	/**
	 * Replaces the current obstacle. Each obstacle field that is set is detached, disposed and
	 * cleared along with the current rain layer. A random case from 1 to 6 then spawns one new
	 * obstacle with its own rain layer, plus an energy pickup in cases 2, 3, 5 and 6. Finally it
	 * schedules the companions' jumps for this obstacle.
	 */
	private void tambahHalangan1() {
		

		// Removal runs under the engine lock so the scene graph is not changed while another
		// thread is working on it.
		if (jurang!=null){		
			final EngineLock engineLock = this.mEngine.getEngineLock();	
			engineLock.lock();
			this.mScene.detachChild(jurang);         
			jurang.dispose();
		    jurang=null;
			engineLock.unlock();
		   
			final EngineLock engineLock2 = this.mEngine.getEngineLock();	
			engineLock2.lock();
			this.mScene.detachChild(hujan);         
			hujan.dispose();
		    hujan=null;
			engineLock2.unlock();
		}

		if (jurang2!=null){		
			final EngineLock engineLock = this.mEngine.getEngineLock();	
			engineLock.lock();
			this.mScene.detachChild(jurang2);         
			jurang2.dispose();
		    jurang2=null;
			engineLock.unlock();
		   
			final EngineLock engineLock2 = this.mEngine.getEngineLock();	
			engineLock2.lock();
			this.mScene.detachChild(hujan);         
			hujan.dispose();
		    hujan=null;
			engineLock2.unlock();
		}
		
		if (batu!=null){		
			final EngineLock engineLock = this.mEngine.getEngineLock();	
			engineLock.lock();
			this.mScene.detachChild(batu);         
			batu.dispose();
		    batu=null;
			engineLock.unlock();
			
			final EngineLock engineLock2 = this.mEngine.getEngineLock();	
			engineLock2.lock();
			this.mScene.detachChild(hujan);         
			hujan.dispose();
		    hujan=null;
			engineLock2.unlock();
			
		}
	     if (batu2!=null){
	    	final EngineLock engineLock = this.mEngine.getEngineLock();	
			engineLock.lock();
			this.mScene.detachChild(batu2);         
			batu2.dispose();
	        batu2=null;
			engineLock.unlock();
			
			final EngineLock engineLock2 = this.mEngine.getEngineLock();	
			engineLock2.lock();
			this.mScene.detachChild(hujan);         
			hujan.dispose();
		    hujan=null;
			engineLock2.unlock();
		}
		
		 if (batu3!=null){
				final EngineLock engineLock = this.mEngine.getEngineLock();	
				engineLock.lock();
				this.mScene.detachChild(batu3);         
				batu3.dispose();
		        batu3=null;
				engineLock.unlock();
				
				final EngineLock engineLock2 = this.mEngine.getEngineLock();	
				engineLock2.lock();
				this.mScene.detachChild(hujan);         
				hujan.dispose();
			    hujan=null;
				engineLock2.unlock();
			}
		 
		 if (batu4!=null){
				final EngineLock engineLock = this.mEngine.getEngineLock();	
				engineLock.lock();
				this.mScene.detachChild(batu4);         
				batu4.dispose();
		        batu4=null;
				engineLock.unlock();
				
				final EngineLock engineLock2 = this.mEngine.getEngineLock();	
				engineLock2.lock();
				this.mScene.detachChild(hujan);         
				hujan.dispose();
			    hujan=null;
				engineLock2.unlock();
			}
		
		// nextInt(6)+1 gives 1 to 6, and 6 falls to the final else branch.
		Random rnd = new Random();
		float x = rnd.nextInt(6)+1;

		// Every obstacle starts at x 1100, past the 1024-wide camera, and moves to -150 in 5 s,
		// which is 250 px per second. It reaches the player's x of 70 after (1100 - 70) / 250,
		// about 4.1 s.
		if (x==1){
			jurang = new Sprite(1100.0f, 415, jurangRegion,
					this.getVertexBufferObjectManager()); 
		    jurang.registerEntityModifier(new MoveXModifier(5f, 1100.0f, -150));	
			this.mScene.attachChild(jurang);
			
			this.hujan = new Sprite(0, 0,
					this.hujanRegion,
					this.getVertexBufferObjectManager());
					this.hujan.setAlpha(0.2f);
				
					final MoveModifier bawah = new MoveModifier(0.001f, 0, 0, 0, 50);
					final MoveModifier atas = new MoveModifier(0.001f, 0, 0, 50, 0);
					final LoopEntityModifier xposmodifier = new LoopEntityModifier(new SequenceEntityModifier(bawah, atas));
					
					hujan.registerEntityModifier(xposmodifier);		
					this.mScene.attachChild(hujan);
			
		}else if (x==2){
				batu = new Sprite(1100.0f,420, batuRegion,
						this.getVertexBufferObjectManager()); 
			    batu.registerEntityModifier(new MoveXModifier(5f, 1100.0f, -150));	
				this.mScene.attachChild(batu);		
			    
                // The pickup follows the same path as the obstacle but 170 px higher. It is half
                // size and semi-transparent, and its frames change every 500 ms.
                power = new AnimatedSprite(1100.0f,250,siappoRegion,this.getVertexBufferObjectManager());		
    			power.setScale(0.5f);			
    			power.setAlpha(0.6f);
    			power.animate(500);
    		    power.registerEntityModifier(new MoveXModifier(5f, 1100.0f, -150));	
    			this.mScene.attachChild(power);   
    			
    			this.hujan = new Sprite(0, 0,
    					this.hujanRegion,
    					this.getVertexBufferObjectManager());
    					this.hujan.setAlpha(0.2f);
    				
    					final MoveModifier bawah = new MoveModifier(0.001f, 0, 0, 0, 50);
    					final MoveModifier atas = new MoveModifier(0.001f, 0, 0, 50, 0);
    					final LoopEntityModifier xposmodifier = new LoopEntityModifier(new SequenceEntityModifier(bawah, atas));
    					
    					hujan.registerEntityModifier(xposmodifier);		
    					this.mScene.attachChild(hujan);
    			
		}else if (x==3){
			
			batu2 = new Sprite(1100.0f,420, batuRegion,
					this.getVertexBufferObjectManager());
			// Same rock image, mirrored.
			batu2.setFlippedHorizontal(true);
		    batu2.registerEntityModifier(new MoveXModifier(5f, 1100.0f, -150));	
			this.mScene.attachChild(batu2);
			
			 power = new AnimatedSprite(1100.0f,270,siappoRegion,this.getVertexBufferObjectManager());		
   			power.setScale(0.5f);			
   			power.setAlpha(0.6f);
   			power.animate(500);
   		    power.registerEntityModifier(new MoveXModifier(5f, 1100.0f, -150));	
   			this.mScene.attachChild(power); 
   			
   			this.hujan = new Sprite(0, 0,
					this.hujanRegion,
					this.getVertexBufferObjectManager());
					this.hujan.setAlpha(0.2f);
				
					final MoveModifier bawah = new MoveModifier(0.001f, 0, 0, 0, 50);
					final MoveModifier atas = new MoveModifier(0.001f, 0, 0, 50, 0);
					final LoopEntityModifier xposmodifier = new LoopEntityModifier(new SequenceEntityModifier(bawah, atas));
					
					hujan.registerEntityModifier(xposmodifier);		
					this.mScene.attachChild(hujan);
			
		}else if (x==4){		
			
			jurang2 = new Sprite(1100.0f, 415, jurangRegion,
					this.getVertexBufferObjectManager()); 
		    jurang2.registerEntityModifier(new MoveXModifier(5f, 1100.0f, -150));	
		    jurang2.setFlippedHorizontal(true);
			this.mScene.attachChild(jurang2);
			
			
			this.hujan = new Sprite(0, 0,
					this.hujanRegion,
					this.getVertexBufferObjectManager());
					this.hujan.setAlpha(0.2f);
				
					final MoveModifier bawah = new MoveModifier(0.001f, 0, 0, 0, 50);
					final MoveModifier atas = new MoveModifier(0.001f, 0, 0, 50, 0);
					final LoopEntityModifier xposmodifier = new LoopEntityModifier(new SequenceEntityModifier(bawah, atas));
					
					hujan.registerEntityModifier(xposmodifier);		
					this.mScene.attachChild(hujan);
				
		}else if (x==5){
			
			batu4 = new Sprite(1100.0f,415, batu4Region,
					this.getVertexBufferObjectManager()); 
			batu4.registerEntityModifier(new MoveXModifier(5f, 1100.0f, -150));
			this.mScene.attachChild(batu4);
			
			 power = new AnimatedSprite(1100.0f,200,siappoRegion,this.getVertexBufferObjectManager());		
   			 power.setScale(0.5f);			
   			 power.setAlpha(0.6f);
   			 power.animate(500);
   		     power.registerEntityModifier(new MoveXModifier(5f, 1100.0f, -150));	
   			 this.mScene.attachChild(power); 
   			 
   			 
   			this.hujan = new Sprite(0, 0,
					this.hujanRegion,
					this.getVertexBufferObjectManager());
					this.hujan.setAlpha(0.2f);
				
					final MoveModifier bawah = new MoveModifier(0.001f, 0, 0, 0, 50);
					final MoveModifier atas = new MoveModifier(0.001f, 0, 0, 50, 0);
					final LoopEntityModifier xposmodifier = new LoopEntityModifier(new SequenceEntityModifier(bawah, atas));
					
					hujan.registerEntityModifier(xposmodifier);		
					this.mScene.attachChild(hujan);		
			
		}else{
			
			// The sixth case stores the cactus image in batu3, so it is removed and hit-tested as
			// batu3.
			batu3 = new Sprite(1100.0f,420, semak2Region,
					this.getVertexBufferObjectManager());
			
		    batu3.registerEntityModifier(new MoveXModifier(5f, 1100.0f, -150));
			this.mScene.attachChild(batu3);
			
			 power = new AnimatedSprite(1100.0f,270,siappoRegion,this.getVertexBufferObjectManager());		
			power.setScale(0.5f);			
			power.setAlpha(0.6f);
			// This pickup animates faster, at 200 ms per frame.
			power.animate(200);
		    power.registerEntityModifier(new MoveXModifier(5f, 1100.0f, -150));	
			this.mScene.attachChild(power); 
			
			this.hujan = new Sprite(0, 0,
					this.hujanRegion,
					this.getVertexBufferObjectManager());
					this.hujan.setAlpha(0.2f);
				
					final MoveModifier bawah = new MoveModifier(0.001f, 0, 0, 0, 50);
					final MoveModifier atas = new MoveModifier(0.001f, 0, 0, 50, 0);
					final LoopEntityModifier xposmodifier = new LoopEntityModifier(new SequenceEntityModifier(bawah, atas));
					
					hujan.registerEntityModifier(xposmodifier);		
					this.mScene.attachChild(hujan);
			
		}	
				
		// Companion jumps are timed from the spawn. At 1.9 s the obstacle is at x 1100 - 250 * 1.9
		// = 625 and two companions get an upward velocity; at 2 s, with the obstacle at x 600, the
		// rest follow. These one-shot timers are added again on every spawn.
		TimerHandler helikopter = new TimerHandler(1.9f, new ITimerCallback() {
			public void onTimePassed(TimerHandler pTimerHandler) {
			  body6.setLinearVelocity(0, -12.0f);	
			  body7.setLinearVelocity(0, -10.0f);	
	       }
	});
	this.mScene.registerUpdateHandler(helikopter);
	
	
	TimerHandler kucing = new TimerHandler(2f, new ITimerCallback() {
		public void onTimePassed(TimerHandler pTimerHandler) {

		  body2.setLinearVelocity(0, -11.0f);
		  body3.setLinearVelocity(0, -12.0f);
		  body4.setLinearVelocity(0, -11.0f);
		  body5.setLinearVelocity(0, -12.0f);  
          bodyselem.setLinearVelocity(0, -13.0f);   
	    	    
	       
	}
	});
	this.mScene.registerUpdateHandler(kucing);
	}	
	
	/**
	 * Shows the level-complete banner. It is centred using the region's unscaled size, scaled 1.5x
	 * around its centre and set to move up to y 150 over 2 s, but it is detached after 1.5 s. The
	 * sprite stays in komplit after detaching, which the game check relies on to run this only
	 * once.
	 */
	private void levelKomplit() {				
		komplit = new Sprite(0, 0,
				this.komplitRegion,
				this.getVertexBufferObjectManager());	
		this.komplit.setScale(1.5f);
		this.komplit.setPosition((CAMERA_WIDTH - this.komplitRegion.getWidth()) / 2,(CAMERA_HEIGHT - this.komplitRegion.getHeight()) / 2);
		this.komplit.registerEntityModifier(
				  new MoveModifier(2f,this.komplit.getX(),this.komplit.getX(),this.komplit.getY(),150));	
			this.mScene.attachChild(komplit);
			
			 TimerHandler  hide_komplit = new TimerHandler(1.5f, new ITimerCallback() {
					public void onTimePassed(TimerHandler pTimerHandler) {
						mScene.detachChild(komplit); 		
			          }
				});			
				this.mScene.registerUpdateHandler(hide_komplit);								
	}	
	
	/**
	 * Draws the fallen player: the player image at half scale, rotated 120 degrees, moving from
	 * where it died to 200 px left and 300 px down over 1.5 s.
	 */
	private void mati(float pX,float pY) {
		mati = new Sprite(pX,pY,siapRegion,
				this.getVertexBufferObjectManager());
				mati.registerEntityModifier(new MoveModifier(1.5f,pX,pX-200,pY,pY+300));		
				mati.setScale(0.5f);
				mati.setRotation(120.0f);
				mScene.attachChild(mati);
	}
	
	
	/**
	 * Creates the seven companions and the player as animated sprites with dynamic box bodies, all
	 * animating at 100 ms per frame. Each connector copies the body's position to its sprite but
	 * not its rotation, so the figures stay upright. The player, ayam3, ayam5 and ayam6 use type 2
	 * and the rest use type 1, so by the mask bits the player bumps only into those three. The
	 * player is attached last so it draws on top.
	 */
	private void tambahAyam() {
		
		 selem = new AnimatedSprite(230,400,selemRegion,this.getVertexBufferObjectManager());		
	     selem.setScale(1f);			
		 bodyselem= PhysicsFactory.createBoxBody(this.mPhysicsWorld,selem,BodyType.DynamicBody,TYPE1_FIXTURE_DEF);                             
		 selem.animate(100);
		 this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(selem, bodyselem, true, false));	
		 this.mScene.attachChild(selem);    
		 
		 ayam6 = new AnimatedSprite(400,400,siap2Region,this.getVertexBufferObjectManager());		
	     ayam6.setScale(0.5f);			
	     body6 = PhysicsFactory.createBoxBody(this.mPhysicsWorld, ayam6,BodyType.DynamicBody,TYPE2_FIXTURE_DEF);                             
	     ayam6.animate(100);
		 this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ayam6, body6, true, false));	
		 this.mScene.attachChild(ayam6);
		 
		 ayam7 = new AnimatedSprite(320,370,siap2Region,this.getVertexBufferObjectManager());		
	     ayam7.setScale(0.5f);			
	     body7 = PhysicsFactory.createBoxBody(this.mPhysicsWorld, ayam7,BodyType.DynamicBody,TYPE1_FIXTURE_DEF);                             
	     ayam7.animate(100);
		 this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ayam7, body7, true, false));	
		 this.mScene.attachChild(ayam7);
		 
	     ayam5 = new AnimatedSprite(230,400,siap2Region,this.getVertexBufferObjectManager());		
	     ayam5.setScale(0.5f);			
	     body5 = PhysicsFactory.createBoxBody(this.mPhysicsWorld, ayam5,BodyType.DynamicBody,TYPE2_FIXTURE_DEF);                             
	     ayam5.animate(100);
		 this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ayam5, body5, true, false));	
		 this.mScene.attachChild(ayam5);
		 
		 ayam4 = new AnimatedSprite(280,400,siap2Region,this.getVertexBufferObjectManager());		
	     ayam4.setScale(0.5f);			
	     body4 = PhysicsFactory.createBoxBody(this.mPhysicsWorld, ayam4,BodyType.DynamicBody,TYPE1_FIXTURE_DEF);                             
	     ayam4.animate(100);
		 this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ayam4, body4, true, false));	
		 this.mScene.attachChild(ayam4);
		
	    ayam3 = new AnimatedSprite(270,400,siap2Region,this.getVertexBufferObjectManager());		
	    ayam3.setScale(0.5f);			
	    body3 = PhysicsFactory.createBoxBody(this.mPhysicsWorld, ayam3,BodyType.DynamicBody,TYPE2_FIXTURE_DEF);                             
	    ayam3.animate(100);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ayam3, body3, true, false));	
		this.mScene.attachChild(ayam3);
		
		ayam2 = new AnimatedSprite(300,400,siap2Region,this.getVertexBufferObjectManager());		
	     ayam2.setScale(0.5f);			
	     body2 = PhysicsFactory.createBoxBody(this.mPhysicsWorld, ayam2,BodyType.DynamicBody,TYPE1_FIXTURE_DEF);                             
	     ayam2.animate(100);
		 this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ayam2, body2, true, false));	
		 this.mScene.attachChild(ayam2);
		 
	     // The player starts furthest left, at x 70. Its body is the one the touch handler pushes
	     // upward.
	     ayam = new AnimatedSprite(70,400,siapRegion,this.getVertexBufferObjectManager());		
	     ayam.setScale(0.5f);			
	     body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, ayam,BodyType.DynamicBody,TYPE2_FIXTURE_DEF);                             
	     ayam.animate(100);
		 this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ayam, body, true, false));	
		 this.mScene.attachChild(ayam);
			 
	}	
	/**
	 * A touch down makes the player jump only when its y is 400 or more, which rules out another
	 * jump while it is higher up the screen. It returns true for any touch down while the player
	 * is alive, whether or not it jumped, and false otherwise.
	 */
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		
		boolean flag = false;
		if (this.mPhysicsWorld != null) {
			if (pSceneTouchEvent.isActionDown()) {	
					if(ayam!=null){
						if(ayam.getY()>=400){
					    // A negative y velocity points upward in this y-down scene. The value is
					    // in Box2D units, not pixels.
					    body.setLinearVelocity(0, -11.0f);
					    this.drip.play();					}
					  
				flag= true;	
					}
					
			}
		}
		return flag;
	}
	
	/**
	 * Invisible static ground: the sprite at y 500 gets a type 3 box body that every character
	 * lands on. Alpha 0 hides it because the visible ground is drawn by the parallax background.
	 */
	private void tambahBorder() {
		this.ground = new Sprite(0, 500, this.groundRegion,
				this.getVertexBufferObjectManager());

		PhysicsFactory.createBoxBody(this.mPhysicsWorld, ground,
				BodyType.StaticBody, TYPE3_FIXTURE_DEF);
		this.ground.setAlpha(0);
		this.mScene.attachChild(ground);
}	
	/**
	 * Four background layers, each scrolling at its factor times 5 px/s: sky 0, clouds 25, land 50
	 * and ground 250 px/s. The ground layer matches the obstacles' 250 px/s, so they appear to sit
	 * on it.
	 */
	private void tambahAwan() {
		
		final AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);	
		final VertexBufferObjectManager vertexBufferObjectManager = this.getVertexBufferObjectManager();		
		autoParallaxBackground.attachParallaxEntity(new ParallaxEntity(0.0f, new Sprite(0, 0,langitRegion, vertexBufferObjectManager)));
		autoParallaxBackground.attachParallaxEntity(new ParallaxEntity(-5.0f, new Sprite(0, 100,awanRegion, vertexBufferObjectManager)));
		
		autoParallaxBackground.attachParallaxEntity(new ParallaxEntity(-10.0f, 
				new Sprite(0, 80,landRegion, vertexBufferObjectManager)));		
		autoParallaxBackground.attachParallaxEntity(new ParallaxEntity(-50.0f, 
				new Sprite(0, 50,groundRegion, vertexBufferObjectManager)));
		
		this.mScene.setBackground(autoParallaxBackground);
	}
	/**
	 * Pauses and resumes only the looping music along with the engine.
	 */
	@Override
	public synchronized void onPauseGame() {
		super.onPauseGame();
		if (this.bgMusic != null && this.bgMusic.isPlaying()) {
			this.bgMusic.pause();
		}
	}

	@Override
	public synchronized void onResumeGame() {
		super.onResumeGame();
		if (this.bgMusic != null && !this.bgMusic.isPlaying()) {
			this.bgMusic.resume();
		}
	}

	/**
	 * The ad banner follows the activity lifecycle: it is paused before the activity pauses,
	 * resumed after it resumes and destroyed before it is torn down.
	 */
	@Override
	public void onPause() {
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
	 * Back toggles the pause menu. The menu is rebuilt on every opening and set as a child scene
	 * that is drawn over the game but takes all updates and touches, so physics and timers stop
	 * while it is open.
	 */
	@Override
	public void onBackPressed() {
		if (this.mScene.hasChildScene()) {
			this.menuScene.back();
		} else {
			this.createMenuScene();
			this.mScene.setChildScene(this.menuScene, false, true, true);
		}
	}	
	/**
	 * buildAnimations lays out the items first, so the setPosition calls after it override that
	 * layout and place the three buttons in a column at x 830. Items grow to 1.1x when selected,
	 * and with the menu background disabled the paused game stays visible.
	 */
	protected void createMenuScene() {
		this.menuScene = new MenuScene(this.mCamera);

		final IMenuItem lanjutMenuItem = new ScaleMenuItemDecorator(
				new SpriteMenuItem(LANJUT, this.lanjutRegion,
						this.getVertexBufferObjectManager()), 1.1f, 1);
		this.menuScene.addMenuItem(lanjutMenuItem);

		final IMenuItem ulangMenuItem = new ScaleMenuItemDecorator(
				new SpriteMenuItem(ULANG, this.ulangRegion,
						this.getVertexBufferObjectManager()), 1.1f, 1);

		this.menuScene.addMenuItem((ulangMenuItem));
		final IMenuItem menuMenuItem = new ScaleMenuItemDecorator(
				new SpriteMenuItem(MENU, this.menuRegion,
						this.getVertexBufferObjectManager()), 1.1f, 1);
		this.menuScene.addMenuItem((menuMenuItem));

		this.menuScene.buildAnimations();
		this.menuScene.setBackgroundEnabled(false);
		this.menuScene.setOnMenuItemClickListener(this);
		lanjutMenuItem.setPosition(830, -5);
		ulangMenuItem.setPosition(830, 80);
		menuMenuItem.setPosition(830, 167);
	}
	/**
	 * Writes one boolean to the default preferences. commit() writes synchronously before
	 * returning.
	 */
	private void saveBoolean(String key, boolean value) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor edit = sp.edit();
		edit.putBoolean(key, value);
		edit.commit();
	}

	/**
	 * Each choice plays the tap sound and vibrates for vibrate_value ms. Continue closes the menu
	 * so the game updates again, restart starts a new Level2 and finishes this one, and menu goes
	 * to the LevelGame2 screen. Unknown IDs return false so the event is not consumed.
	 */
	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem,
			float pMenuItemLocalX, float pMenuItemLocalY) {
		boolean flag = true;
		switch (pMenuItem.getID()) {
		case LANJUT:
			drip.play();	
			v.vibrate(vibrate_value);
			menuScene.back();
			break;
		case ULANG:
			drip.play();	
			v.vibrate(vibrate_value);
			Intent ulang = new Intent(Level2.this, Level2.class);
			startActivity(ulang);
			finish();
			break;
		case MENU:
			drip.play();	
			v.vibrate(vibrate_value);
			Intent menu = new Intent(Level2.this, LevelGame2.class);
			startActivity(menu);
			finish();
			break;
		default:
			flag = false;
			break;
		}
		return flag;
	}	
	
}
