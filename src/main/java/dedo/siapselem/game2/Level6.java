/*
 * Runs one timed runner level on AndEngine with Box2D: a scrolling background, a row of
 * physics-driven animated sprites on an invisible floor, and a player sprite that jumps when the
 * screen is touched. The engine calls onCreateEngineOptions, onCreateResources and onCreateScene
 * in that order, so scene setup depends on assets already loaded. Timers registered on the scene
 * then drive play: score each second, energy drain each tenth of a second, a new obstacle every
 * six seconds, and a frequent check for pickups, death and the 60-point goal. Death reports level
 * and score to GameOver and opens it, and the back key toggles a pause menu.
 */
package dedo.siapselem.game2;

import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.SensorManager;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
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
import org.andengine.engine.Engine;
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
import org.andengine.entity.scene.background.ParallaxBackground;
import org.andengine.entity.scene.menu.MenuScene;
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

/**
 * Serves as its own touch listener for the jump and its own click listener for the pause menu; all
 * game state lives in instance fields that the timer callbacks read and change.
 */
public class Level6 extends SimpleBaseGameActivity implements IOnSceneTouchListener, MenuScene.IOnMenuItemClickListener {

	/**
	 * Logical scene size; FillResolutionPolicy stretches it over the whole screen, so every
	 * position below is in this 1024 by 600 space.
	 */
	private static final int CAMERA_WIDTH = 1024;
	private static final int CAMERA_HEIGHT = 600;
	
	public static final short CATEGORYBIT_AYAM = 1;
	public static final short CATEGORYBIT_HALANGAN = 2;
	public static final short CATEGORYBIT_BONUS = 3;
	public static final short CATEGORYBIT_BORDER = 4;
	/**
	 * Box2D lets two fixtures touch only when each one's category shares a bit with the other's
	 * mask. With these values TYPE1 (2) and TYPE2 (4) share no bit, so their bodies pass through
	 * each other, while both touch the TYPE3 floor because 6 = 2 | 4; bodies of the same type
	 * still collide with each other.
	 */
	public static final short CATEGORYBIT_1 = 2;
	public static final short CATEGORYBIT_2 = 4;
	public static final short CATEGORYBIT_3 = 6;
	public static final short CATEGORYBIT_4 = 8;
	public static final short MASKBITS_1 = 2;
	public static final short MASKBITS_2 = 4;
	public static final short MASKBITS_3 = 6;
	public static final short MASKBITS_4 = 8;
	/**
	 * Density, restitution and friction are all zero, false makes the fixture solid rather than a
	 * sensor, and group index 0 leaves filtering to the category and mask bits.
	 */
	public static final FixtureDef TYPE1_FIXTURE_DEF = PhysicsFactory.createFixtureDef(0.0f, 0.0f, 0.0f, false, CATEGORYBIT_1, MASKBITS_1, (short) 0);
	public static final FixtureDef TYPE2_FIXTURE_DEF = PhysicsFactory.createFixtureDef(0.0f, 0.0f, 0.0f, false, CATEGORYBIT_2, MASKBITS_2, (short) 0);
	public static final FixtureDef TYPE3_FIXTURE_DEF = PhysicsFactory.createFixtureDef(0.0f, 0.0f, 0.0f, false, CATEGORYBIT_3, MASKBITS_3, (short) 0);
	public static final FixtureDef TYPE4_FIXTURE_DEF = PhysicsFactory.createFixtureDef(0.0f, 0.0f, 0.0f, false, CATEGORYBIT_4, MASKBITS_4, (short) 0);
	
	private Camera mCamera;
	private Scene mScene;
	private HUD hud;
	
	private AnimatedSprite ayam2;
	private AnimatedSprite ayam3;
	private AnimatedSprite ayam4;
	private AnimatedSprite ayam5;
	private AnimatedSprite ayam6;
	private AnimatedSprite ayam7;
	private AnimatedSprite selem;
	private Sprite batu;
	private Sprite batu2;
	private Sprite batu3;
	private Sprite batu4;
	private Sprite ground;
	private Sprite jurang;
	private Sprite jurang2;
	/**
	 * Falling sprite shown on death; once set it keeps the death sound, vibration and animation
	 * from starting a second time.
	 */
	private Sprite mati;
	/**
	 * Completion banner; detaching it does not clear the field, and that non-null value is what
	 * limits levelKomplit to a single call.
	 */
	private Sprite komplit;
	/**
	 * Current rain overlay; tambahHalangan1 disposes it and adds a new one with each obstacle.
	 */
	private Sprite hujan;
	/**
	 * Energy pickup that travels with some obstacles; touching it refills tenaga, after which it
	 * is disposed and set to null.
	 */
	private AnimatedSprite power;
	private Text skor;
	/**
	 * Green energy bar drawn over the red 250-wide backing strip; its width is set from tenaga on
	 * every drain tick.
	 */
	private Rectangle bar;
	private Font font;
	private Font font3;
	/**
	 * Box2D bodies made in tambahAyam: body moves the player sprite ayam, bodyselem moves selem,
	 * and body2 to body7 move ayam2 to ayam7.
	 */
	private  Body body, body2, body3, body4, body5, body6, body7, bodyselem;
	private BitmapTextureAtlas semak2Texture;
	private TextureRegion semak2Region;
	private BitmapTextureAtlas jurangTexture;
	private TextureRegion jurangRegion;
	private BitmapTextureAtlas batu4Texture;
	private TextureRegion batu4Region;
	private BitmapTextureAtlas batuTexture;
	private TextureRegion batuRegion;
	private BitmapTextureAtlas batu3Texture;
	private TextureRegion batu3Region;
	private PhysicsWorld mPhysicsWorld;
	private BitmapTextureAtlas groundTexture,kayuTexture, awanTexture,langitTexture, landTexture;
	private TextureRegion groundRegion, kayuRegion, awanRegion, langitRegion, landRegion;
	private BitmapTextureAtlas lanjutTexture, ulangTexture, menuTexture, komplitTexture;
	private TextureRegion lanjutRegion, ulangRegion, menuRegion, komplitRegion;
	private MenuScene menuScene;
    /**
     * Item IDs for the pause menu, matched in onMenuItemClicked.
     */
    protected static final int LANJUT = 1;
    protected static final int ULANG= 2;
    protected static final int MENU = 3;
    protected AnimatedSprite ayam;
    private BitmapTextureAtlas atas1Texture;
    private BitmapTextureAtlas atas2Texture;
    private BitmapTextureAtlas bawahTexture;
    private BitmapTextureAtlas bawah2Texture;
    private BitmapTextureAtlas bawah3Texture;
    private BitmapTextureAtlas matiTexture;
    private BitmapTextureAtlas hujanTexture;
    private TextureRegion hujanRegion;
    /**
     * Moving sprite added by petir(); while present, the death check treats touching it like
     * touching an obstacle.
     */
    private Sprite trans;
    private BitmapTextureAtlas hijauTexture;
    private BitmapTextureAtlas transTexture;
    private TextureRegion transRegion;
    private BitmapTextureAtlas petirTexture;
    private TextureRegion petirRegion;
    /**
     * Lightning bolt sprites used by petir(); each is disposed and nulled by its own timer.
     */
    private Sprite petir, petir2;
    private BuildableBitmapTextureAtlas siapTextureAtlas, siappoTextureAtlas, selemTextureAtlas, siap2TextureAtlas;
    private TiledTextureRegion siapRegion,siappoRegion, selemRegion,siap2Region;
    /**
     * Loaded in onCreateResources; a failed load is only logged and leaves the field null.
     */
    private Sound drip, ow, berhasil;
    private Music bgMusic, petir_, petir_2;
    private Vibrator v;
	/**
	 * Read from the default SharedPreferences keys GETAR and SOUND in onCreateScene, both
	 * defaulting to true when unset.
	 */
	private boolean cek_getar;
	private boolean cek_sound;
    /**
     * Vibration length in milliseconds passed to Vibrator.vibrate: 100 when GETAR is on, 0
     * otherwise.
     */
    private int vibrate_value;
    /**
     * Seconds survived, which is also the score; the level counts as done at 60.
     */
    private int temp_skor =0;
	/**
	 * Remaining energy, lowered by 1 every 0.1 s while the player lives, so a full 250 lasts 25 s.
	 * A pickup resets it to 250, 50 or less shows the dark warning overlay, and 0 kills the
	 * player.
	 */
	private int tenaga = 250;
	private AdView adView;
	
	
	
    /**
     * Replaces the default content view with a FrameLayout that stacks the render surface and an
     * ad banner; the surface gets the engine as its renderer before it is added.
     */
    @Override
    protected void onSetContentView() {
            this.mRenderSurfaceView = new RenderSurfaceView(this);
            this.mRenderSurfaceView.setRenderer(this.mEngine, this);

            final FrameLayout.LayoutParams surfaceViewLayoutParams =
            new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams)
            SimpleBaseGameActivity.createSurfaceViewLayoutParams());

            adView = new AdView(this);
	        adView.setAdSize(AdSize.BANNER);
	        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
	        // The emulator is registered as a test device, so runs on the emulator receive test
	        // ads.
	        AdRequest adrequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
	        adView.loadAd(adrequest);

            // WRAP_CONTENT keeps the banner at its own size, and BOTTOM | CENTER pins it over the
            // bottom middle of the game view.
            FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT,Gravity.BOTTOM |
            Gravity.CENTER);

            FrameLayout frameLayout = new FrameLayout(this);
            FrameLayout.LayoutParams frameLayoutLayoutParams = new
            FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.FILL_PARENT,
            FrameLayout.LayoutParams.FILL_PARENT);

            frameLayout.addView(this.mRenderSurfaceView,
            surfaceViewLayoutParams);
            
            // Added after the surface, so the banner draws above the game.
            frameLayout.addView(adView, adViewLayoutParams);
            this.setContentView(frameLayout, frameLayoutLayoutParams);
    }
	@Override
	public EngineOptions onCreateEngineOptions() {
		// The vibrator is fetched in this first engine callback, so it is ready for the death
		// check and the menu clicks.
		this.v = (Vibrator)this.getSystemService(VIBRATOR_SERVICE);
		mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		
		// true requests fullscreen; LANDSCAPE_SENSOR allows either landscape direction, and
		// FillResolutionPolicy fills the screen without keeping the aspect ratio.
		final EngineOptions engineOptions =
				new EngineOptions(true, ScreenOrientation.LANDSCAPE_SENSOR,
				new FillResolutionPolicy(), mCamera);
		// Sound and music support must be enabled here for getSoundManager and getMusicManager to
		// be usable in onCreateResources.
		engineOptions.getAudioOptions().setNeedsSound(true);
		engineOptions.getTouchOptions().setNeedsMultiTouch(true);
		engineOptions.getAudioOptions().setNeedsMusic(true);
		return engineOptions;
	}

	@Override
	public void onCreateResources() {
		// Each plain atlas below holds one image placed at the given x and y offset and must be
		// large enough for image plus offset; load() uploads it so its region can be drawn.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		
		this.semak2Texture = new BitmapTextureAtlas(this.getTextureManager(),176,120);
		this.semak2Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.semak2Texture,this,"kaktus.png",1,0);
		this.semak2Texture.load();

		this.jurangTexture = new BitmapTextureAtlas(this.getTextureManager(),150,240);
		this.jurangRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.jurangTexture, this,"jurang.png",0,0);
		this.jurangTexture.load();

		this.batu4Texture = new BitmapTextureAtlas(this.getTextureManager(),150,240);
		this.batu4Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.batu4Texture, this,"batu4.png",0,0);
		this.batu4Texture.load();
		
		this.batuTexture = new BitmapTextureAtlas(this.getTextureManager(),89,162);
		this.batuRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.batuTexture, this,"batu.png",1,0);
		this.batuTexture.load();
		
		this.batu3Texture = new BitmapTextureAtlas(this.getTextureManager(),150,162);
		this.batu3Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.batu3Texture, this,"batu3.png",0,0);
		this.batu3Texture.load();
		
		
		this.kayuTexture = new BitmapTextureAtlas(this.getTextureManager(),205,97);
		this.kayuRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.kayuTexture, this,"kayu_waktu.png",1,0);
		this.kayuTexture.load();
		
		// The ground region serves both the invisible floor body in tambahBorder and the front
		// parallax layer in tambahAwan.
		this.groundTexture = new BitmapTextureAtlas(this.getTextureManager(),1025,600);
		this.groundRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.groundTexture, this,"ground.png",1,0);
		this.groundTexture.load();
		
		this.lanjutTexture = new BitmapTextureAtlas(this.getTextureManager(),205,97);
		this.lanjutRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.lanjutTexture, this,"lanjut_game.png",1,0);
		this.lanjutTexture.load();
		
		this.ulangTexture = new BitmapTextureAtlas(this.getTextureManager(),205,97);
		this.ulangRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.ulangTexture, this,"ulang.png",1,0);
		this.ulangTexture.load();
		
		this.menuTexture = new BitmapTextureAtlas(this.getTextureManager(),205,97);
		this.menuRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.menuTexture, this,"menu.png",1,0);
		this.menuTexture.load();
		
		this.komplitTexture = new BitmapTextureAtlas(this.getTextureManager(),335,37);
		this.komplitRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.komplitTexture, this,"berhasil.png",0,0);
		this.komplitTexture.load();
		
		this.atas1Texture = new BitmapTextureAtlas(this.getTextureManager(),120,300);
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.atas1Texture, this,"atas.png",0,0);
		this.atas1Texture.load();
		
		this.bawahTexture = new BitmapTextureAtlas(this.getTextureManager(),120,300);
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bawahTexture, this,"bawah.png",0,0);
		this.bawahTexture.load();
		
		this.atas2Texture = new BitmapTextureAtlas(this.getTextureManager(),120,300);
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.atas2Texture, this,"atas2.png",0,0);
		this.atas2Texture.load();
		
		this.bawah2Texture = new BitmapTextureAtlas(this.getTextureManager(),120,300);
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bawah2Texture, this,"bawah2.png",0,0);
		this.bawah2Texture.load();
		
		this.bawah3Texture = new BitmapTextureAtlas(this.getTextureManager(),152,420);
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bawah3Texture, this,"bawah3.png",0,0);
		this.bawah3Texture.load();
		
		
		this.matiTexture = new BitmapTextureAtlas(this.getTextureManager(),125,106);
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.matiTexture, this,"doglag_mati.png",1,0);
		this.matiTexture.load();
		
		this.hujanTexture = new BitmapTextureAtlas(this.getTextureManager(),1025,600);
		this.hujanRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.hujanTexture, this,"hujan.png",1,0);
		this.hujanTexture.load();
		
		// Tiled sheets are split into 2 columns by 1 row, giving two animation frames. A buildable
		// atlas must be packed by the BlackPawn builder before load, and a build failure is only
		// logged.
		this.siapTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
		this.siapRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.siapTextureAtlas, this, "doglag4.png", 2, 1);

		try {
			this.siapTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0,0, 1));
			this.siapTextureAtlas.load();
		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}
		
		
		this.siappoTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
		this.siappoRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.siappoTextureAtlas, this, "doglag5.png", 2, 1);

		try {
			this.siappoTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0,0, 1));
			this.siappoTextureAtlas.load();
		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}
		
		this.siap2TextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
		this.siap2Region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.siap2TextureAtlas, this, "siap5.png", 2, 1);

		try {
			this.siap2TextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0,0, 1));
			this.siap2TextureAtlas.load();
		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}
		
		this.selemTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
		this.selemRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.selemTextureAtlas, this, "siapselem5.png", 2, 1);

		try {
			this.selemTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0,0, 1));
			this.selemTextureAtlas.load();
		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}
		
		
		
		// Sounds come from assets/mfx/; each load has its own try, so one missing file does not
		// stop the rest from loading.
		SoundFactory.setAssetBasePath("mfx/");
		try {
			this.drip = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "drip.wav");
		} catch (final IOException e) {
			Debug.e(e);
		}
		try {
			this.ow = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "ow.wav");
		} catch (final IOException e) {
			Debug.e(e);
		}
		try {
			this.berhasil = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "tada.mp3");
		} catch (final IOException e) {
			Debug.e(e);
		}
		
		FontFactory.setAssetBasePath("font/");
		// 512 by 512 glyph atlas, 50 px text, antialiased, colour -1, which as an ARGB int is
		// opaque white.
		this.font = FontFactory.createFromAsset(this.getFontManager(), this.getTextureManager(),
				512, 512, TextureOptions.BILINEAR,
				this.getAssets(), "font.ttf",
				50f, true, -1);
		this.font.load();
		
		MusicFactory.setAssetBasePath("mfx/");
		try {
			// Background music loops until onPauseGame pauses it.
			this.bgMusic = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "game2.mid");
			this.bgMusic.setLooping(true);

		} catch (final IOException e) {
			Debug.e(e);
		}
		
		try {
			this.petir_ = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "petir.ogg");
		} catch (final IOException e) {
			Debug.e(e);
		}
		try {
			this.petir_2 = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "petir2.ogg");
		} catch (final IOException e) {
			Debug.e(e);
		}
		
		this.hijauTexture = new BitmapTextureAtlas(this.getTextureManager(),160,300);
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.hijauTexture, this,"bawah_hijau.png",0,0);
		this.hijauTexture.load();
		
		this.awanTexture = new BitmapTextureAtlas(this.getTextureManager(),1025,339);
		this.awanRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.awanTexture, this,"awan2.png",1,0);
		this.awanTexture.load();
		
		this.langitTexture = new BitmapTextureAtlas(this.getTextureManager(),1025,600);
		this.langitRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.langitTexture, this,"langit2.png",1,0);
		this.langitTexture.load();
		
		this.landTexture = new BitmapTextureAtlas(this.getTextureManager(),1025,600);
		this.landRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.landTexture, this,"land4.png",1,0);
		this.landTexture.load();
		
		this.petirTexture = new BitmapTextureAtlas(this.getTextureManager(),211,507);
		this.petirRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.petirTexture, this,"petir.png",0,0);
		this.petirTexture.load();

		this.transTexture = new BitmapTextureAtlas(this.getTextureManager(),211,507);
		this.transRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.transTexture, this,"transparan.png",0,0);
		this.transTexture.load();
		
		// Smaller 25 px copy of the same font, used for the instruction lines.
		this.font3 = FontFactory.createFromAsset(this.getFontManager(), this.getTextureManager(),
				500, 500, TextureOptions.BILINEAR,
				this.getAssets(), "font.ttf",
				25f, true, -1);
		this.font3.load();
		

	}

	@Override
	public Scene onCreateScene() {
		// The HUD draws fixed to the camera, above the scene; it is attached to the camera at the
		// end of this method.
		hud = new HUD();
		this.mEngine.registerUpdateHandler(new FPSLogger());	
		mScene = new Scene();
		mScene.setBackground(new Background(0,0,0));
		mScene.setOnSceneTouchListener(this);
		
		
		
		// Gravity of 9.81 pointing down, since AndEngine's y axis grows downward; false disables
		// sleeping, so bodies are never put to rest.
		this.mPhysicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH),false);

		
		// Red backing strip 250 wide. The green bar over it starts at 200 but is set to tenaga's
		// 250 on the first drain tick, and any red left uncovered shows lost energy.
		Rectangle coloredRect = new Rectangle(250, 20, 250, 20, this.getVertexBufferObjectManager());
coloredRect.setColor(Color.RED);
mScene.attachChild(coloredRect);

this.bar = new Rectangle(250, 20, 200, 20, this.getVertexBufferObjectManager());

		bar.setColor(Color.GREEN);
		mScene.attachChild(bar);

		  // Full-screen black overlay at 40% alpha on the HUD, used as a low-energy warning; it is
		  // visible from creation until the frequent check first runs and hides it while tenaga is
		  // above 50.
		  final Rectangle sekarat = new Rectangle(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT, this.getVertexBufferObjectManager());

		  sekarat.setColor(Color.BLACK); 
		  
		  
		
		sekarat.setAlpha(0.4f);
		hud.attachChild(sekarat);
		
		// Background first, then the static floor body; the world is registered before the sprites
		// are created so they start falling onto the floor right away.
		this.tambahAwan();
		this.tambahBorder();
		
		
		
		// Registering the world as an update handler steps Box2D with the scene and moves the
		// connected sprites; otherwise the bodies would never move.
		mScene.registerUpdateHandler(mPhysicsWorld);
		this.tambahAyam();
		
		// The 0.001 s moves swap the rain image between y 0 and y 50 almost every frame, which
		// makes it flicker; this first layer uses 50% alpha, while the layers added with obstacles
		// use 20%.
		this.hujan = new Sprite(0 ,0, hujanRegion, this.getVertexBufferObjectManager());
		this.hujan.setAlpha(0.5f);
		MoveModifier bawah = new MoveModifier (0.001f , 0 ,0 ,0 ,50);
		MoveModifier atas = new MoveModifier (0.001f , 0 ,0 ,50 ,0);
		LoopEntityModifier xposmodifier = new LoopEntityModifier(new SequenceEntityModifier(bawah,atas));
		this.hujan.registerEntityModifier(xposmodifier);
		mScene.attachChild(hujan);
			
		
		final Text petunjuk = new Text(530,10,this.font3,"BANTU I DOGLAGAN MENEMUKAN", this.getVertexBufferObjectManager());
		mScene.attachChild(petunjuk);
		final Text petunjuk2 = new Text(530,40,this.font3,"TEMPAT UNTUK BERTEDUH !", this.getVertexBufferObjectManager());
		mScene.attachChild(petunjuk2);
		
		final Text lv = new Text(30,530,this.font,"LEVEL 6", this.getVertexBufferObjectManager());
		hud.attachChild(lv);
		
		// Fires each second while the player lives. The text shows the value before the increment,
		// so after the first second it reads 0 and temp_skor becomes 1; once ayam is null the
		// count stops.
		mScene.registerUpdateHandler(new org.andengine.engine.handler.timer.TimerHandler (1,true, new ITimerCallback()
		{
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				if(ayam != null)
				{
					skor.setText(String.valueOf(temp_skor));
					pTimerHandler.reset();
					temp_skor++;
				}
			}
			}));
		
		// Every 0.1 s while the player lives, sets the bar to the current energy and then
		// subtracts 1: 250 ticks, or 25 s, take a full bar to 0, and the overlay appears after 200
		// ticks.
		mScene.registerUpdateHandler(new org.andengine.engine.handler.timer.TimerHandler (0.1f,true, new ITimerCallback()
		{
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				if(ayam != null)
				{
					bar.setWidth(tenaga);
					 tenaga--; 
				}
			}
			}));
		
		// Every 6 s clears the previous obstacle and spawns a new one, whether or not the player
		// is still alive.
		mScene.registerUpdateHandler(new org.andengine.engine.handler.timer.TimerHandler (6f,true, new ITimerCallback()
		{
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				tambahHalangan1();
				
			}
			}));
		mScene.registerUpdateHandler(new org.andengine.engine.handler.timer.TimerHandler (25f,true, new ITimerCallback()
		{
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				
			}
			}));
		
		// Main check, registered with a 0.001 s period so it runs on each scene update. It first
		// handles the 60-point goal, then, only while the player exists, the warning overlay, the
		// pickup and death.
		mScene.registerUpdateHandler(new org.andengine.engine.handler.timer.TimerHandler (0.001f,true, new ITimerCallback()
		{
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				// Below 60 every pass reports Gagal(true). The first pass at 60 shows the banner,
				// plays the sound, reports Gagal(false) and saves G3_L1 as false; after that
				// komplit is non-null and the block does nothing.
				if (temp_skor >= 60)
				{
					if (komplit == null)
					{
						levelKomplit();
						berhasil.play();
						GameOver.Gagal(false);
						 saveBoolean("G3_L1", false); 		}
				}
				else { GameOver.Gagal(true);}
					if(ayam != null)
					{
						if (tenaga<=50) { sekarat.setVisible(true);	}
						else { sekarat.setVisible(false); }
						// The pickup is detached and disposed under the engine lock so the
						// renderer never draws it mid-removal, then nulled so its refill counts
						// once.
						if(ayam.collidesWith(power)){
							tenaga = 250;
							final Engine.EngineLock engineLock = mEngine.getEngineLock();
							engineLock.lock();
							mScene.detachChild(power);
							power.dispose();
							power = null;
							engineLock.unlock();
						}
						// Death comes from running out of energy or from touching any obstacle
						// field or the trans sprite.
						if(tenaga<=0 || ayam.collidesWith(batu) || ayam.collidesWith(batu2) || ayam.collidesWith(batu3) || ayam.collidesWith(batu4) || ayam.collidesWith(jurang) || ayam.collidesWith(jurang2) || ayam.collidesWith(trans)  )
						{		
							
							// Position is read before the sprite is disposed so the falling sprite
							// can start where the player was.
							final float x = ayam.getX();
							final float y = ayam.getY();
							final Engine.EngineLock engineLock = mEngine.getEngineLock();
							engineLock.lock();
							mScene.detachChild(ayam);
							ayam.dispose();
							// Nulling ayam stops the score and energy timers and the touch jump,
							// and keeps this branch from running again, so the GameOver switch
							// below is scheduled only once.
							ayam = null;
							engineLock.unlock();
							// mati is still null on the first death, so the sound, the vibration
							// (0 ms when disabled) and the falling sprite happen once.
							if (mati == null)
							{
								ow.play();
								v.vibrate(vibrate_value);
								mati(x,y);
							}
							GameOver.Level(6);
							GameOver.getSkor(temp_skor);
							// One-shot 2 s delay lets the fall animation play before GameOver
							// opens; finish() removes this level from the back stack.
							mScene.registerUpdateHandler(new TimerHandler(2f, new ITimerCallback() {
							@Override
							public void onTimePassed(final TimerHandler pTimerHandler) {
							
							Intent over = new Intent (Level6.this, GameOver.class);
							startActivity(over);
							finish();
							}
							}));
						}
					}
			}
			}));
// Volumes are set here, before any sound plays; with sound off each listed sound and the music are
// muted to 0 rather than skipped.
cek_sound = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getBoolean("SOUND",true);   

		if(cek_sound)
		{
			this.ow.setVolume(0.5f);
			this.bgMusic.setVolume(0.5f);
			this.drip.setVolume(1.0f);
			this.berhasil.setVolume(1.0f);
			this.petir_.setVolume(1.0f);
		}
		else {
			this.ow.setVolume(0.0f);
			this.bgMusic.setVolume(0.0f);
			this.drip.setVolume(0.0f);
			this.berhasil.setVolume(0.0f);
			this.petir_.setVolume(0.0f);
		}
		SharedPreferences SP2 =  PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		cek_getar = SP2.getBoolean("GETAR",true);
		// The GETAR flag becomes a length, so later vibrate calls need no check of their own.
		if(cek_getar) vibrate_value = 100;
		else vibrate_value = 0;
		
		
		// Wooden board behind the score text, placed at y -10 so it overlaps the top edge.
		final Sprite kayu = new Sprite(0 ,-10, this.kayuRegion, this.getVertexBufferObjectManager());
		mScene.attachChild(kayu);
		// Shows GO !!! until the first score tick replaces it with a number.
		skor = new Text(50, 10, this.font, "GO !!!",new TextOptions(HorizontalAlign.LEFT), this.getVertexBufferObjectManager());
		mScene.attachChild(skor);
		
		final Text batas = new Text(0,0,this.font,"DAPATKAN SKOR MINIMAL 60!",new TextOptions(HorizontalAlign.LEFT), this.getVertexBufferObjectManager());
		// Centres the goal text: x = 512 minus half its width and y = 300 minus half its height; a
		// one-shot timer removes it after 2 s.
		batas.setPosition(CAMERA_WIDTH/2-batas.getWidth()/2, CAMERA_HEIGHT/2 - batas.getHeight()/2);
		mScene.attachChild(batas);
		mScene.registerUpdateHandler(new TimerHandler(2f,new ITimerCallback() {                                              
			@Override                                                                                         
       	 public void onTimePassed(final TimerHandler pTimerHandler) {             
			mScene.detachChild(batas);                                  
			}
		}));
		
		// Music starts only now, after its volume has been set from the SOUND preference.
		this.bgMusic.play();
				
		// Attaching the HUD to the camera makes the level label and the warning overlay draw on
		// top.
		mCamera.setHUD(hud); 
		
		return mScene;
	}
	
	/**
	 * Runs a lightning sequence on a timeline: at 0 s the first bolt appears with petir_2; at 0.5
	 * s it is removed; at 1 s a second bolt and trans are attached and petir_ plays, and trans
	 * slides from x 450 to 200 over 1 s; the bolt goes at 2 s and trans at 2.5 s. Each removal
	 * takes the engine lock and nulls its field.
	 */
	private void petir()
	{

		petir = new Sprite(800,-200,this.petirRegion,this.getVertexBufferObjectManager());
		petir.setScale(0.7f);
		mScene.attachChild(petir);
		petir_2.play();
		petir2 = new Sprite(450,-5,this.petirRegion,this.getVertexBufferObjectManager());
		trans = new Sprite(450,450,this.transRegion,this.getVertexBufferObjectManager());
		trans.registerEntityModifier(new MoveXModifier(1,450,200));

		
		mScene.registerUpdateHandler(new org.andengine.engine.handler.timer.TimerHandler (0.5f,  new ITimerCallback()
		{
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				final Engine.EngineLock engineLock = mEngine.getEngineLock();
				engineLock.lock();
				mScene.detachChild(petir);
				petir.dispose();
				petir = null;
				engineLock.unlock();
			}
			}));
		mScene.registerUpdateHandler(new org.andengine.engine.handler.timer.TimerHandler (1,  new ITimerCallback()
		{
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				mScene.attachChild(petir2);
				mScene.attachChild(trans);
				petir_.play();
			}
			}));
		// Adds a fainter 20% rain layer that flickers the same way.
		hujan = new Sprite(0 ,0, hujanRegion, this.getVertexBufferObjectManager());
		hujan.setAlpha(0.2f);
		MoveModifier bawah = new MoveModifier (0.001f , 0 ,0 ,0 ,50);
		MoveModifier atas = new MoveModifier (0.001f , 0 ,0 ,50 ,0);
		LoopEntityModifier xposmodifier = new LoopEntityModifier(new SequenceEntityModifier(bawah,atas));
		hujan.registerEntityModifier(xposmodifier);
		mScene.attachChild(hujan);
		mScene.registerUpdateHandler(new org.andengine.engine.handler.timer.TimerHandler (2,  new ITimerCallback()
		{
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				final Engine.EngineLock engineLock = mEngine.getEngineLock();
				engineLock.lock();
				mScene.detachChild(petir2);
				petir2.dispose();
				petir2 = null;
				engineLock.unlock();
			}
			}));
		mScene.registerUpdateHandler(new org.andengine.engine.handler.timer.TimerHandler (2.5f,  new ITimerCallback()
		{
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				final Engine.EngineLock engineLock = mEngine.getEngineLock();
				engineLock.lock();
				mScene.detachChild(trans);
				trans.dispose();
				trans = null;
				engineLock.unlock();
			}
			}));
	}
	
	/**
	 * Keeps at most one obstacle in the level: each non-null obstacle field is detached, disposed
	 * and nulled together with the current rain layer, then one of six layouts is chosen and a
	 * fresh rain layer is added. The removals take the engine lock because this runs from a timer
	 * while the scene may be drawing.
	 */
	private void tambahHalangan1()
	{
		if (jurang != null){	
			final Engine.EngineLock engineLock = mEngine.getEngineLock();
		engineLock.lock();
		mScene.detachChild(jurang);
		jurang.dispose();
		jurang = null;
		engineLock.unlock();
		final Engine.EngineLock engineLock2 = mEngine.getEngineLock();
		engineLock2.lock();
		mScene.detachChild(hujan);
		hujan.dispose();
		hujan = null;
		engineLock2.unlock();
		}
		if (jurang2 != null){	
			final Engine.EngineLock engineLock = mEngine.getEngineLock();
		engineLock.lock();
		mScene.detachChild(jurang2);
		jurang2.dispose();
		jurang2 = null;
		engineLock.unlock();
		final Engine.EngineLock engineLock2 = mEngine.getEngineLock();
		engineLock2.lock();
		mScene.detachChild(hujan);
		hujan.dispose();
		hujan = null;
		engineLock2.unlock();
		}
		if (batu != null){	
			final Engine.EngineLock engineLock = mEngine.getEngineLock();
		engineLock.lock();
		mScene.detachChild(batu);
		batu.dispose();
		batu = null;
		engineLock.unlock();
		final Engine.EngineLock engineLock2 = mEngine.getEngineLock();
		engineLock2.lock();
		mScene.detachChild(hujan);
		hujan.dispose();
		hujan = null;
		engineLock2.unlock();
		}
		if (batu2 != null){	
			final Engine.EngineLock engineLock = mEngine.getEngineLock();
		engineLock.lock();
		mScene.detachChild(batu2);
		batu2.dispose();
		batu2 = null;
		engineLock.unlock();
		final Engine.EngineLock engineLock2 = mEngine.getEngineLock();
		engineLock2.lock();
		mScene.detachChild(hujan);
		hujan.dispose();
		hujan = null;
		engineLock2.unlock();
		}
		if (batu3 != null){	
			final Engine.EngineLock engineLock = mEngine.getEngineLock();
		engineLock.lock();
		mScene.detachChild(batu3);
		batu3.dispose();
		batu3 = null;
		engineLock.unlock();
		final Engine.EngineLock engineLock2 = mEngine.getEngineLock();
		engineLock2.lock();
		mScene.detachChild(hujan);
		hujan.dispose();
		hujan = null;
		engineLock2.unlock();
		}
		if (batu4 != null){	
			final Engine.EngineLock engineLock = mEngine.getEngineLock();
		engineLock.lock();
		mScene.detachChild(batu4);
		batu4.dispose();
		batu4 = null;
		engineLock.unlock();
		final Engine.EngineLock engineLock2 = mEngine.getEngineLock();
		engineLock2.lock();
		mScene.detachChild(hujan);
		hujan.dispose();
		hujan = null;
		engineLock2.unlock();
		}
		
		
		// nextInt(6) + 1 yields 1 to 6; values 1 to 5 have their own branch and 6 falls to the
		// last else. Four of the six layouts also send an energy pickup.
		float x = new Random().nextInt(6) + 1 ;
		
		if ( x == 1 )
		{ 
			// Every obstacle starts off screen at x 1100 and moves linearly to -150 in 3 s, 1250 /
			// 3 ≈ 417 px per second, close to the 400 px per second of the front background layer.
			jurang = new Sprite (1100,415,this.jurangRegion, this.getVertexBufferObjectManager());
			jurang.registerEntityModifier(new MoveXModifier(3,1100,-150));
			mScene.attachChild(jurang);
			
			hujan = new Sprite(0 ,0, hujanRegion, this.getVertexBufferObjectManager());
			hujan.setAlpha(0.2f);
			MoveModifier bawah = new MoveModifier (0.001f , 0 ,0 ,0 ,50);
			MoveModifier atas = new MoveModifier (0.001f , 0 ,0 ,50 ,0);
			LoopEntityModifier xposmodifier = new LoopEntityModifier(new SequenceEntityModifier(bawah,atas));
			hujan.registerEntityModifier(xposmodifier);
			mScene.attachChild(hujan);
		
		} 
		

		else if (x == 2)
		{
			batu = new Sprite (1100,420,this.batuRegion, this.getVertexBufferObjectManager());
			batu.registerEntityModifier(new MoveXModifier(3,1100,-150));	
			mScene.attachChild(batu);
			// The pickup moves with the obstacle at the same speed but higher up, at y 250; half
			// scale and 60% alpha set it apart from the player.
			power = new AnimatedSprite(1100,250, this.siappoRegion, this.getVertexBufferObjectManager());
			power.setScale(0.5f);
			power.setAlpha(0.6f);
			power.animate(500);
			power.registerEntityModifier(new MoveXModifier(3,1100,-150));	
			mScene.attachChild(power);
			hujan = new Sprite(0 ,0, hujanRegion, this.getVertexBufferObjectManager());
			hujan.setAlpha(0.2f);
			MoveModifier bawah = new MoveModifier (0.001f , 0 ,0 ,0 ,50);
			MoveModifier atas = new MoveModifier (0.001f , 0 ,0 ,50 ,0);
			LoopEntityModifier xposmodifier = new LoopEntityModifier(new SequenceEntityModifier(bawah,atas));
			hujan.registerEntityModifier(xposmodifier);
			mScene.attachChild(hujan);
		}
		
		else if ( x == 3 )
		{ 
			
			batu2 = new Sprite (1100,420,this.batuRegion, this.getVertexBufferObjectManager());
			batu2.setFlippedHorizontal(true);
			batu2.registerEntityModifier(new MoveXModifier(3,1100,-150));	
			mScene.attachChild(batu2);
			power = new AnimatedSprite(1100,270, this.siappoRegion, this.getVertexBufferObjectManager());
			power.setScale(0.5f);
			power.setAlpha(0.6f);
			power.animate(500);
			power.registerEntityModifier(new MoveXModifier(3,1100,-150));	
			mScene.attachChild(power);
			hujan = new Sprite(0 ,0, hujanRegion, this.getVertexBufferObjectManager());
			hujan.setAlpha(0.2f);
			MoveModifier bawah = new MoveModifier (0.001f , 0 ,0 ,0 ,50);
			MoveModifier atas = new MoveModifier (0.001f , 0 ,0 ,50 ,0);
			LoopEntityModifier xposmodifier = new LoopEntityModifier(new SequenceEntityModifier(bawah,atas));
			hujan.registerEntityModifier(xposmodifier);
			mScene.attachChild(hujan);
		} 
		

		else if ( x == 4 )
		{ 
			jurang2 = new Sprite (1100,415,this.jurangRegion, this.getVertexBufferObjectManager());
			jurang2.registerEntityModifier(new MoveXModifier(3,1100,-150));
			jurang2.setFlippedHorizontal(true);
			mScene.attachChild(jurang2);
			hujan = new Sprite(0 ,0, hujanRegion, this.getVertexBufferObjectManager());
			hujan.setAlpha(0.2f);
			MoveModifier bawah = new MoveModifier (0.001f , 0 ,0 ,0 ,50);
			MoveModifier atas = new MoveModifier (0.001f , 0 ,0 ,50 ,0);
			LoopEntityModifier xposmodifier = new LoopEntityModifier(new SequenceEntityModifier(bawah,atas));
			hujan.registerEntityModifier(xposmodifier);
			mScene.attachChild(hujan);
		}
		
		else if ( x == 5 )
		{
			batu4 = new Sprite (1100,415,this.batu4Region, this.getVertexBufferObjectManager());
			batu4.registerEntityModifier(new MoveXModifier(3,1100,-150));
			mScene.attachChild(batu4);
			power = new AnimatedSprite(1100,200, this.siappoRegion, this.getVertexBufferObjectManager());
			power.setScale(0.5f);
			power.setAlpha(0.6f);
			power.animate(500);
			power.registerEntityModifier(new MoveXModifier(3,1100,-150));	
			mScene.attachChild(power);
			hujan = new Sprite(0 ,0, hujanRegion, this.getVertexBufferObjectManager());
			hujan.setAlpha(0.2f);
			MoveModifier bawah = new MoveModifier (0.001f , 0 ,0 ,0 ,50);
			MoveModifier atas = new MoveModifier (0.001f , 0 ,0 ,50 ,0);
			LoopEntityModifier xposmodifier = new LoopEntityModifier(new SequenceEntityModifier(bawah,atas));
			hujan.registerEntityModifier(xposmodifier);
			mScene.attachChild(hujan);
		}
		else 
		{
			// Layout 6 uses the semak2 image but stores it in batu3, so it is removed and checked
			// like the other batu sprites; its pickup animates faster, at 200 ms per frame.
			batu3 = new Sprite (1100,420,this.semak2Region, this.getVertexBufferObjectManager());
					batu3.registerEntityModifier(new MoveXModifier(3,1100,-150));	
					mScene.attachChild(batu3);
					power = new AnimatedSprite(1100,270, this.siappoRegion, this.getVertexBufferObjectManager());
					power.setScale(0.5f);
					power.setAlpha(0.6f);
					power.animate(200);
					power.registerEntityModifier(new MoveXModifier(3,1100,-150));	
					mScene.attachChild(power);
					hujan = new Sprite(0 ,0, hujanRegion, this.getVertexBufferObjectManager());
					hujan.setAlpha(0.2f);
					MoveModifier bawah = new MoveModifier (0.001f , 0 ,0 ,0 ,50);
					MoveModifier atas = new MoveModifier (0.001f , 0 ,0 ,50 ,0);
					LoopEntityModifier xposmodifier = new LoopEntityModifier(new SequenceEntityModifier(bawah,atas));
					hujan.registerEntityModifier(xposmodifier);
					mScene.attachChild(hujan);
				}
				
				
		// One-shot timers make the companion sprites jump on their own: body6 and body7 at 0.9 s,
		// the rest at 1.1 s, with upward speeds between 10 and 13 so they land at different times.
		mScene.registerUpdateHandler(new org.andengine.engine.handler.timer.TimerHandler (0.9f,  new ITimerCallback()
		{
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				body6.setLinearVelocity(
						0, -12);
				body7.setLinearVelocity(
						0, -10);
			}
			}));
		mScene.registerUpdateHandler(new org.andengine.engine.handler.timer.TimerHandler (1.1f,  new ITimerCallback()
		{
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				body2.setLinearVelocity(
						0, -11);
				body3.setLinearVelocity(
						0, -12);
				body4.setLinearVelocity(
						0, -11);
				body5.setLinearVelocity(
						0, -12);
				bodyselem.setLinearVelocity(
						0, -13);
			}
			}));
				
		
		}
	
	/**
	 * Centres the banner by its unscaled size; for a 335-wide image x = 512 − 167.5 = 344.5. It
	 * then slides to y 150 over 2 s but is detached at 1.5 s, and the field stays set, which
	 * blocks a second call from the check timer.
	 */
	private void levelKomplit() {
		komplit = new Sprite(0,0,this.komplitRegion,this.getVertexBufferObjectManager());
		komplit.setScale(1.5f);
		komplit.setPosition(CAMERA_WIDTH/2-komplitRegion.getWidth()/2, CAMERA_HEIGHT/2 - komplitRegion.getHeight()/2);
		komplit.registerEntityModifier(new MoveModifier(2, komplit.getX(), komplit.getX(), komplit.getY(), 150));
		mScene.attachChild(komplit);
		mScene.registerUpdateHandler(new org.andengine.engine.handler.timer.TimerHandler (1.5f,  new ITimerCallback()
		{
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				mScene.detachChild(komplit);
			}
			}));
		
	}

	/**
	 * Drops a half-scale copy of the player image from (x, y) to 200 px left and 300 px lower over
	 * 1.5 s, rotated 120 degrees.
	 */
	private void mati(float x, float y) {
		mati = new Sprite(x,y,this.siapRegion,this.getVertexBufferObjectManager());
		mati.registerEntityModifier(new MoveModifier(1.5f,x,x-200,y,y+300));
		mati.setScale(0.5f);
		mati.setRotation(120);
		mScene.attachChild(mati);
		}

	/**
	 * Creates seven animated sprites, each with a dynamic box body and a connector that copies
	 * body position, but not rotation, back to the sprite on every step. By the category and mask
	 * bits the player (TYPE2) collides with ayam3, ayam5, ayam6 and the floor but passes through
	 * selem, ayam2, ayam4 and ayam7. ayam is attached last, so it draws above the others.
	 */
	private void tambahAyam() {
		
		selem = new AnimatedSprite(230, 400,this.selemRegion, this.getVertexBufferObjectManager());
		selem.setScale(1.0f);
		this.bodyselem = PhysicsFactory.createBoxBody(this.mPhysicsWorld,selem, BodyDef.BodyType.DynamicBody, TYPE1_FIXTURE_DEF);
		selem.animate(100);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(selem,bodyselem,true,false));
		mScene.attachChild(selem);
		
		ayam6 = new AnimatedSprite(400, 400,this.siap2Region, this.getVertexBufferObjectManager());
		ayam6.setScale(0.5f);
		this.body6 = PhysicsFactory.createBoxBody(this.mPhysicsWorld, ayam6, BodyDef.BodyType.DynamicBody, TYPE2_FIXTURE_DEF);
		ayam6.animate(100);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ayam6,body6,true,false));
		mScene.attachChild(ayam6);
		
		ayam7 = new AnimatedSprite(320, 370,this.siap2Region, this.getVertexBufferObjectManager());
		ayam7.setScale(0.5f);
		this.body7 = PhysicsFactory.createBoxBody(this.mPhysicsWorld, ayam7, BodyDef.BodyType.DynamicBody, TYPE1_FIXTURE_DEF);
		ayam7.animate(100);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ayam7,body7,true,false));
		mScene.attachChild(ayam7);
		
		
		ayam5 = new AnimatedSprite(230, 400,this.siap2Region, this.getVertexBufferObjectManager());
		ayam5.setScale(0.5f);
		this.body5 = PhysicsFactory.createBoxBody(this.mPhysicsWorld, ayam5, BodyDef.BodyType.DynamicBody, TYPE2_FIXTURE_DEF);
		ayam5.animate(100);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ayam5,body5,true,false));
		mScene.attachChild(ayam5);
		
		ayam4 = new AnimatedSprite(280, 400,this.siap2Region, this.getVertexBufferObjectManager());
		ayam4.setScale(0.5f);
		this.body4 = PhysicsFactory.createBoxBody(this.mPhysicsWorld, ayam4, BodyDef.BodyType.DynamicBody, TYPE1_FIXTURE_DEF);
		ayam4.animate(100);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ayam4,body4,true,false));
		mScene.attachChild(ayam4);
	
		ayam3 = new AnimatedSprite(270, 400,this.siap2Region, this.getVertexBufferObjectManager());
		ayam3.setScale(0.5f);
		this.body3 = PhysicsFactory.createBoxBody(this.mPhysicsWorld, ayam3, BodyDef.BodyType.DynamicBody, TYPE2_FIXTURE_DEF);
		ayam3.animate(100);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ayam3,body3,true,false));
		mScene.attachChild(ayam3);
		
		
		ayam2 = new AnimatedSprite(300, 400,this.siap2Region, this.getVertexBufferObjectManager());
		ayam2.setScale(0.5f);
		this.body2 = PhysicsFactory.createBoxBody(this.mPhysicsWorld, ayam2, BodyDef.BodyType.DynamicBody, TYPE1_FIXTURE_DEF);
		ayam2.animate(100);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ayam2,body2,true,false));
		mScene.attachChild(ayam2);
		
		ayam = new AnimatedSprite(70, 400,this.siapRegion, this.getVertexBufferObjectManager());
		ayam.setScale(0.5f);
		// This is the body the touch handler pushes upward.
		this.body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, ayam,BodyDef.BodyType.DynamicBody, TYPE2_FIXTURE_DEF);
		ayam.animate(100);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ayam,body,true,false));
		mScene.attachChild(ayam);
    }
	
	/**
	 * A finger down while the player lives consumes the event, but the jump happens only when the
	 * sprite's y is 400 or more, near the floor, which blocks jumping again in mid-air. With the
	 * default 32 px per meter, a speed of 11 against 9.81 of gravity rises 11² / 19.62 ≈ 6.2 m,
	 * about 197 px.
	 */
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {

		// Touches that arrive before onCreateScene builds the world are not consumed.
		if(this.mPhysicsWorld != null) {
			if(pSceneTouchEvent.isActionDown() && ayam != null) {
				if (ayam.getY()  >= 400){
				body.setLinearVelocity(
						0, -11);
				this.drip.play();
			}
				return true;
			}
		}
		return false;
	}


	/**
	 * Invisible floor: the ground image placed at y 500 gets a static TYPE3 box body that every
	 * sprite body lands on, and alpha 0 hides it because the visible ground comes from the
	 * parallax background.
	 */
	private void tambahBorder() {
		ground = new Sprite(0 ,500, groundRegion, this.getVertexBufferObjectManager()); 
		PhysicsFactory.createBoxBody(mPhysicsWorld,ground, BodyDef.BodyType.StaticBody, TYPE3_FIXTURE_DEF);
		ground.setAlpha(0);
		mScene.attachChild(ground);
	}
	
	/**
	 * Four layers scroll at 5 units per second times each factor: the sky (0) stays still, the
	 * clouds move 75, the land 100 and the front ground 400 px per second, which gives depth.
	 */
	private void tambahAwan() {
		final AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
		final VertexBufferObjectManager vertexBufferObjectManager = this.getVertexBufferObjectManager();
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, new Sprite(0, 0, langitRegion, vertexBufferObjectManager)));
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-15.0f, new Sprite(0, 100, awanRegion, vertexBufferObjectManager)));
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-20.0f, new Sprite(0, 80, landRegion, vertexBufferObjectManager)));
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-80.0f, new Sprite(0, 50, groundRegion, vertexBufferObjectManager)));
		
		// Replaces the plain black background set earlier in onCreateScene.
		mScene.setBackground(autoParallaxBackground);
	}

	/**
	 * Pauses the looping music when the engine pauses and resumes it on return; the null checks
	 * cover pauses that come before the music has loaded.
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
	 * The ad view is paused before the activity pauses, resumed after it resumes, and destroyed
	 * before the activity in onDestroy.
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
	 * setChildScene(menuScene, false, true, true) draws the menu over the level while updates and
	 * touches stop reaching the level, so timers and physics freeze; back() removes it and play
	 * continues. A fresh MenuScene is built each time it opens.
	 */
	@Override
	public void onBackPressed() {
		if (mScene.hasChildScene()) {
			/* Remove the menu and reset it. */
			menuScene.back();
		} else {
			/* Attach the menu. */
			createMenuScene();
			mScene.setChildScene(menuScene, false, true, true);
		}
	}
	
	/**
	 * Builds three sprite items that scale to 1.1 while pressed and 1.0 otherwise; their positions
	 * are set after buildAnimations so they replace its default layout with a column at x 830.
	 */
	protected void createMenuScene()
	{
	menuScene = new MenuScene(mCamera);

	final IMenuItem lanjutMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(LANJUT, lanjutRegion, getVertexBufferObjectManager()),1.1f,1f);
	menuScene.addMenuItem(lanjutMenuItem);
	
	final IMenuItem ulangMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(ULANG, ulangRegion, this.getVertexBufferObjectManager()),1.1f,1f);
	menuScene.addMenuItem(ulangMenuItem);
	
	final IMenuItem menuMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(MENU, menuRegion, this.getVertexBufferObjectManager()),1.1f,1f);
	menuScene.addMenuItem(menuMenuItem);
	
	menuScene.buildAnimations();
	menuScene.setBackgroundEnabled(false);
	menuScene.setOnMenuItemClickListener(this);

	lanjutMenuItem.setPosition(830, -5);	
	ulangMenuItem.setPosition(830, 80);
	menuMenuItem.setPosition(830, 167);
	}
	/**
	 * Writes one flag to the default SharedPreferences; commit() writes it synchronously before
	 * returning.
	 */
	private void saveBoolean(String key,boolean value)
	{
	SharedPreferences sp = PreferenceManager .getDefaultSharedPreferences( this );
	SharedPreferences.Editor edit = sp.edit();
	edit.putBoolean(key, value);
	edit.commit();
	}
	/**
	 * Each item plays drip and vibrates for vibrate_value ms first. LANJUT closes the menu so play
	 * resumes; ULANG starts a fresh Level6 and finishes this one, restarting the level from
	 * scratch; MENU opens LevelGame2. Other IDs return false so the click is not consumed.
	 */
	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene,
			IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY) {
		switch(pMenuItem.getID()) {	
			case LANJUT:
				drip.play();
				v.vibrate(vibrate_value);
				menuScene.back();
				return true;
			case ULANG:
				drip.play();
				v.vibrate(vibrate_value);
				Intent ulang = new Intent(this, Level6.class);
				startActivity(ulang);
				finish();
				return true;
			case MENU:
				drip.play();
				v.vibrate(vibrate_value);
				Intent menu = new Intent(this, LevelGame2.class);
				startActivity(menu);
				finish();
				return true;
			default:
				return false;
				}
		}
}
