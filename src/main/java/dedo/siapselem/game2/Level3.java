/*
 * Runs one level of a side-scrolling runner built on AndEngine with Box2D physics. The player's
 * character stands at the left, obstacles slide in from the right every six seconds, and a tap
 * while the character is on the ground makes it jump. Level3 is the activity and also the scene's
 * touch and menu listener. onCreateResources loads textures, sounds and fonts into fields, which
 * onCreateScene and the spawn and effect helpers later turn into sprites. Scene timers share the
 * score, energy and current-obstacle fields, and they end the level either with a completion
 * banner at 45 points or with a switch to GameOver after a collision or empty energy.
 */
package dedo.siapselem.game2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.hardware.SensorManager;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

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
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.color.Color;
import org.andengine.util.debug.Debug;

/**
 * Fields hold the loaded resources plus the live game state. Entity fields are set to null once
 * their sprite is detached and disposed, and code that runs later tests several of them, such as
 * ayam, komplit, mati and the obstacle fields, for null to decide what still exists.
 */
public class Level3 extends SimpleBaseGameActivity                                 
						implements IOnSceneTouchListener, MenuScene.IOnMenuItemClickListener
{	
	/**
	 * Logical scene size in pixels, which FillResolutionPolicy stretches to the screen. Centred
	 * texts and the completion banner are positioned against these values.
	 */
	private static final int CAMERA_WIDTH = 1024;
	private static final int CAMERA_HEIGHT = 600;
	
	/**
	 * Arguments are density, elasticity, friction, sensor flag, category bits, mask bits and
	 * group. With group 0, Box2D lets two fixtures touch only if each one's category shares a bit
	 * with the other's mask. Example: TYPE1 (2, binary 010) against the ground's TYPE3 (6, binary
	 * 110) gives 2 & 6 = 2 both ways, so they collide. TYPE1 against TYPE2 (4) gives 2 & 4 = 0, so
	 * those bodies pass through each other.
	 */
	public static final FixtureDef TYPE1_FIXTURE_DEF = PhysicsFactory.createFixtureDef(0, 0f, 0, false, (short) 2, (short) 2, (short) 0);
	public static final FixtureDef TYPE2_FIXTURE_DEF = PhysicsFactory.createFixtureDef(0, 0f, 0, false, (short) 4, (short) 4, (short) 0);
	public static final FixtureDef TYPE3_FIXTURE_DEF = PhysicsFactory.createFixtureDef(0, 0f, 0, false, (short) 6, (short) 6, (short) 0);
	public static final FixtureDef TYPE4_FIXTURE_DEF = PhysicsFactory.createFixtureDef(0, 0f, 0, false, (short) 8, (short) 8, (short) 0);
	
	/**
	 * Menu item IDs; onMenuItemClicked switches on them, so each must stay distinct.
	 */
	protected static final int LANJUT = 1;
	protected static final int ULANG = 2;
	protected static final int MENU = 3;

	private BitmapTextureAtlas ulangTexture;
	private TextureRegion ulangRegion;
	private BitmapTextureAtlas lanjutTexture;
	private TextureRegion lanjutRegion;
	private BitmapTextureAtlas menuTexture;
	private TextureRegion menuRegion;
	private BuildableBitmapTextureAtlas siapTextureAtlas;
	private TiledTextureRegion siapRegion;
	private AnimatedSprite ayam7;
	private AnimatedSprite ayam6;
	private AnimatedSprite ayam5;
	private AnimatedSprite ayam4;
	private AnimatedSprite ayam3;
	private AnimatedSprite ayam2;
	/**
	 * The player's character: touches make it jump and collision checks run against it. It becomes
	 * null after death, which stops the score and energy timers and the per-update checks.
	 */
	protected AnimatedSprite ayam;
	private AnimatedSprite selem;
	private PhysicsWorld mPhysicsWorld;
	private BitmapTextureAtlas kayuTexture;
	private TextureRegion kayuRegion;
	private BitmapTextureAtlas hujanTexture;
	private TextureRegion hujanRegion;
	private Sprite jurang2;
	private Music bgMusic;
	private Sound berhasil;
	/**
	 * Null until the level is completed; its non-null value is what keeps completion from firing
	 * twice.
	 */
	private Sprite komplit;
	private BitmapTextureAtlas komplitTexture;
	private TextureRegion komplitRegion;
	private TiledTextureRegion siap2Region;
	private BuildableBitmapTextureAtlas siap2TextureAtlas;
	private TiledTextureRegion selemRegion;
	private BuildableBitmapTextureAtlas selemTextureAtlas;
	private TiledTextureRegion siappoRegion;
	private BuildableBitmapTextureAtlas siappoTextureAtlas;
	private BitmapTextureAtlas matiTexture;
	/**
	 * Null until the first death; it guards the death sound, vibration and falling sprite so they
	 * happen once.
	 */
	private Sprite mati;
	private boolean cek_getar;
	private Vibrator v;
	/**
	 * Current energy pickup; replaced by each spawn that includes one and set to null when
	 * collected.
	 */
	private AnimatedSprite power;
	/**
	 * Score in seconds survived, raised by one each second by the score timer and compared with 45
	 * for completion.
	 */
	private int temp_skor=0;
	private Sound drip;
	private Text skor;
	/**
	 * Energy, counted down by 1 every 0.1 s and reset to 250 by a pickup. It also gives the green
	 * bar's width in pixels, so 250 covers the 250-pixel red backdrop exactly.
	 */
	private int tenaga=250;
	private Rectangle bar;
	private Music petir_;
	private BitmapTextureAtlas petirTexture;
	private TextureRegion petirRegion;
	private Sprite petir;
	private Sprite petir2;
	private Sound ow;
	private BitmapTextureAtlas atas1Texture;

	/**
	 * Rebuilt each time the menu is opened with the back key.
	 */
	private MenuScene menuScene;
	/**
	 * Box2D body of ayam; the touch handler gives it its jump velocity.
	 */
	private Body body;
	/**
	 * Bodies of the companion sprites; each obstacle spawn schedules upward velocities for them.
	 */
	private Body body5;
	private Body body6;
	private Body body7;
	private Body body2;
	private Body body3;
	private Body body4;
	private BitmapTextureAtlas semak2Texture;
	private TextureRegion semak2Region;
	/**
	 * Current obstacle sprites. Each spawn removes whichever is set and creates one of them, and
	 * each is nulled on removal.
	 */
	private Sprite batu;
	private Sprite batu2;
	private Sprite jurang;
	private Camera mCamera;
	private BitmapTextureAtlas batuTexture;
	private TextureRegion batuRegion;
	private BitmapTextureAtlas groundTexture;
	private TextureRegion groundRegion;
	private Sprite ground;
	private BitmapTextureAtlas bawahTexture;
	private BitmapTextureAtlas bawah2Texture;
	private BitmapTextureAtlas atas2Texture;
	private BitmapTextureAtlas bawah3Texture;
	private HUD hud;
	private Font font;
	private Scene mScene;
	private Body bodyselem;
	private BitmapTextureAtlas batu3Texture;
	private TextureRegion batu3Region;
	private Sprite batu3;
	/**
	 * Current rain overlay, replaced together with the obstacle on each spawn.
	 */
	private Sprite hujan;
	private BitmapTextureAtlas hijauTexture;
	private Sprite trans;
	private BitmapTextureAtlas transTexture;
	private TextureRegion transRegion;
	private BitmapTextureAtlas batu4Texture;
	private TextureRegion batu4Region;
	private Sprite batu4;
	private BitmapTextureAtlas langitTexture;
	private TextureRegion langitRegion;
	private BitmapTextureAtlas landTexture;
	private TextureRegion landRegion;
	private BitmapTextureAtlas awanTexture;
	private TextureRegion awanRegion;
	private Font font3;
	
	private boolean cek_sound;
	/**
	 * Milliseconds passed to Vibrator.vibrate: 100 when the GETAR preference is on, otherwise 0.
	 */
	private int vibrate_value;
	private BitmapTextureAtlas jurangTexture;
	private TextureRegion jurangRegion;

	private AdView adView;

	/**
	 * Replaces the engine's default content view with a FrameLayout, so a banner ad sits over the
	 * bottom centre of the game surface. The render surface gets its renderer before it is added.
	 * It is added first, so the ad view is layered above it.
	 */
	@Override
	protected void onSetContentView() {
		mRenderSurfaceView = new RenderSurfaceView(this);
		mRenderSurfaceView.setRenderer(mEngine, this);

		// Reuses the engine's own surface layout parameters, converted for a FrameLayout child.
		final FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) this.createSurfaceViewLayoutParams());
		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		
		// The request marks the emulator as a test device.
		AdRequest adrequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
		adView.loadAd(adrequest);

		final FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER);
		final FrameLayout frameLayout = new FrameLayout(this);
		final FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
		frameLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);
		frameLayout.addView(adView, adViewLayoutParams);
		this.setContentView(frameLayout, frameLayoutLayoutParams);
	}
	
	/**
	 * The first engine callback; besides building the options, it fetches the Vibrator used later
	 * by deaths and menu clicks. Sound and music must be enabled here for the engine's sound and
	 * music managers used in onCreateResources. Multi-touch is enabled as well.
	 */
	@Override
	public EngineOptions onCreateEngineOptions() {
		
		v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		
		mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);

		final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_SENSOR,
				new FillResolutionPolicy(), this.mCamera);
		engineOptions.getAudioOptions().setNeedsSound(true);
		engineOptions.getTouchOptions().setNeedsMultiTouch(true);
		engineOptions.getAudioOptions().setNeedsMusic(true);		
		return engineOptions;
	}
	
	/**
	 * Loads every image into its own atlas and onto the GPU, then the sounds, fonts and music from
	 * assets. Each atlas must be at least as large as its image plus the given offset, or adding
	 * the image fails.
	 */
	@Override
	public void onCreateResources() {
		// Image paths below are relative to assets/gfx/.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		
		semak2Texture = new BitmapTextureAtlas(this.getTextureManager(), 176, 120);
		semak2Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.semak2Texture, this, "kaktus.png", 1, 0);
		this.semak2Texture.load();
		
		jurangTexture = new BitmapTextureAtlas(this.getTextureManager(), 150, 240);
		jurangRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.jurangTexture, this, "jurang.png", 0, 0);
		this.jurangTexture.load();
		
		batu4Texture = new BitmapTextureAtlas(this.getTextureManager(), 150, 240);
		batu4Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.batu4Texture, this, "batu4.png", 0, 0);
		this.batu4Texture.load();
		
		batuTexture = new BitmapTextureAtlas(this.getTextureManager(), 89, 162);
		batuRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.batuTexture, this, "batu.png", 1, 0);
		this.batuTexture.load();
		
		batu3Texture = new BitmapTextureAtlas(this.getTextureManager(), 150, 162);
		batu3Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.batu3Texture, this, "batu3.png", 0, 0);
		this.batu3Texture.load();
		
		kayuTexture = new BitmapTextureAtlas(this.getTextureManager(), 205, 97);
		kayuRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.kayuTexture, this, "kayu_waktu.png", 1, 0);
		this.kayuTexture.load();
		
		groundTexture = new BitmapTextureAtlas(this.getTextureManager(), 1025, 600);
		groundRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.groundTexture, this, "ground.png", 1, 0);
		this.groundTexture.load();
		
		lanjutTexture = new BitmapTextureAtlas(this.getTextureManager(), 205, 97);
		lanjutRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.lanjutTexture, this, "lanjut_game.png", 1, 0);
		this.lanjutTexture.load();
		
		ulangTexture = new BitmapTextureAtlas(this.getTextureManager(), 205, 97);
		ulangRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.ulangTexture, this, "ulang.png", 1, 0);
		this.ulangTexture.load();
		
		menuTexture = new BitmapTextureAtlas(this.getTextureManager(), 205, 97);
		menuRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.menuTexture, this, "menu.png", 1, 0);
		this.menuTexture.load();
		
		komplitTexture = new BitmapTextureAtlas(this.getTextureManager(), 335, 37);
		komplitRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.komplitTexture, this, "berhasil.png", 0, 0);
		this.komplitTexture.load();
		
		atas1Texture = new BitmapTextureAtlas(this.getTextureManager(), 120, 300);
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.atas1Texture, this, "atas.png", 0, 0);
		this.atas1Texture.load();
		
		bawahTexture = new BitmapTextureAtlas(this.getTextureManager(), 120, 300);
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bawahTexture, this, "bawah.png", 0, 0);
		this.bawahTexture.load();
		
		atas2Texture = new BitmapTextureAtlas(this.getTextureManager(), 120, 300);
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.atas2Texture, this, "atas2.png", 0, 0);
		this.atas2Texture.load();
		
		bawah2Texture = new BitmapTextureAtlas(this.getTextureManager(), 120, 300);
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bawah2Texture, this, "bawah2.png", 0, 0);
		this.bawah2Texture.load();
		
		bawah3Texture = new BitmapTextureAtlas(this.getTextureManager(), 152, 420);
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bawah3Texture, this, "bawah3.png", 0, 0);
		this.bawah3Texture.load();
		
		matiTexture = new BitmapTextureAtlas(this.getTextureManager(), 125, 106);
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.matiTexture, this, "doglag_mati.png", 1, 0);
		this.matiTexture.load();
		
		hujanTexture = new BitmapTextureAtlas(this.getTextureManager(), 1025, 600);
		hujanRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.hujanTexture, this, "hujan.png", 1, 0);
		this.hujanTexture.load();
		
		// Tiled sheets are split into 2 columns by 1 row, giving two animation frames each. A
		// buildable atlas must be built before it is loaded, and a build failure is only logged,
		// so loading goes on.
		this.siapTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
		siapRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.siapTextureAtlas, this, "doglag4.png", 2, 1);
		try {
			this.siapTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.siapTextureAtlas.load();
			} catch (final TextureAtlasBuilderException e) {
			Debug.e(e);
		}
		
		this.siappoTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
		siappoRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.siappoTextureAtlas, this, "doglag5.png", 2, 1);
		try {
			this.siappoTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.siappoTextureAtlas.load();
			} catch (final TextureAtlasBuilderException e) {
			Debug.e(e);
		}
		
		this.siap2TextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
		siap2Region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.siap2TextureAtlas, this, "siap5.png", 2, 1);
		try {
			this.siap2TextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.siap2TextureAtlas.load();
			} catch (final TextureAtlasBuilderException e) {
			Debug.e(e);
		}
		
		this.selemTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
		selemRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.selemTextureAtlas, this, "siapselem5.png", 2, 1);
		try {
			this.selemTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.selemTextureAtlas.load();
			} catch (final TextureAtlasBuilderException e) {
			Debug.e(e);
		}
		
		// Sound, music and font loads log an IOException and continue, leaving that field null.
		SoundFactory.setAssetBasePath("mfx/");
		try {
			drip = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "drip.wav");
		} catch (final IOException e) {
			Debug.e(e);
		}
		
		try {
			ow = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "ow.wav");
		} catch (final IOException e) {
			Debug.e(e);
		}
		
		try {
			berhasil = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "tada.mp3");
		} catch (final IOException e) {
			Debug.e(e);
		}
		
		FontFactory.setAssetBasePath("font/");
		// Font texture is 512x512 at size 50. It must hold every glyph drawn with this font.
		font = FontFactory.createFromAsset(this.getFontManager(), this.getTextureManager(), 512, 512, TextureOptions.BILINEAR, this.getAssets(), "font.ttf", 50, true, -1);
		font.load();
		
		MusicFactory.setAssetBasePath("mfx/");
		try {
			bgMusic = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), this, "game2.mid");
			// Looping is set here, so the single play() at the end of onCreateScene keeps the
			// background music going for the whole level.
			bgMusic.setLooping(true);
		} catch (final IOException e) {
			Debug.e(e);
		}
		
		try {
			petir_ = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), this, "petir.ogg");
		} catch (final IOException e) {
			Debug.e(e);
		}
		
		hijauTexture = new BitmapTextureAtlas(this.getTextureManager(), 160, 300);
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.hijauTexture, this, "bawah_hijau.png", 0, 0);
		this.hijauTexture.load();
		
		awanTexture = new BitmapTextureAtlas(this.getTextureManager(), 1025, 339);
		awanRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.awanTexture, this, "awan2.png", 1, 0);
		this.awanTexture.load();
		
		langitTexture = new BitmapTextureAtlas(this.getTextureManager(), 1025, 600);
		langitRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.langitTexture, this, "langit2.png", 1, 0);
		this.langitTexture.load();
		
		landTexture = new BitmapTextureAtlas(this.getTextureManager(), 1025, 600);
		landRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.landTexture, this, "land4.png", 1, 0);
		this.landTexture.load();
		
		petirTexture = new BitmapTextureAtlas(this.getTextureManager(), 211, 507);
		petirRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.petirTexture, this, "petir.png", 0, 0);
		this.petirTexture.load();
		
		transTexture = new BitmapTextureAtlas(this.getTextureManager(), 211, 507);
		transRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.transTexture, this, "transparan.png", 0, 0);
		this.transTexture.load();
		
		// Smaller 25-pixel face of the same font, used for the two hint lines.
		font3 = FontFactory.createFromAsset(this.getFontManager(), this.getTextureManager(), 500, 500, TextureOptions.BILINEAR, this.getAssets(), "font.ttf", 25, true, -1);
		font3.load();
	}
	
	/**
	 * Builds the scene, registers the gameplay timers and applies the sound and vibration
	 * preferences. Children are drawn in the order they are attached, so the rain overlay added
	 * after the characters lies over them. Everything on the HUD is drawn above the whole scene.
	 */
	@Override
	public Scene onCreateScene() {
		hud = new HUD();
		// Logs the frame rate.
		this.mEngine.registerUpdateHandler(new FPSLogger());
		mScene = new Scene();
		mScene.setBackground(new Background(0, 0, 0));
		mScene.setOnSceneTouchListener(this);
		// Gravity points along +y, which is downward on screen, so bodies fall toward the ground
		// at y 500. The false argument stops bodies from sleeping.
		mPhysicsWorld = new PhysicsWorld(new Vector2(0.0f, SensorManager.GRAVITY_EARTH), false);
		
		// Red backdrop 250 px wide. The green bar over it starts at 200 px and takes tenaga's
		// width on the first energy tick, so the exposed red shows the energy spent.
		Rectangle coloredRect = new Rectangle(250, 20, 250, 20, getVertexBufferObjectManager());
		coloredRect.setColor(Color.RED);
		mScene.attachChild(coloredRect);
		
		bar = new Rectangle(250, 20, 200, 20, getVertexBufferObjectManager());
		bar.setColor(Color.GREEN);
		mScene.attachChild(bar);
		
		// Darkening overlay on the HUD. The per-update check shows it only while tenaga is 50 or
		// less.
		final Rectangle sekarat = new Rectangle(0, 0, 1024, 600, getVertexBufferObjectManager());
		sekarat.setColor(Color.BLACK);
		sekarat.setAlpha(0.4f);
		hud.attachChild(sekarat);
		
		tambahAwan();
		tambahBorder();
		
		// Registered as an update handler, so the world steps once per scene update. The bodies
		// added next move only through this stepping.
		this.mScene.registerUpdateHandler(this.mPhysicsWorld);
		tambahAyam();
		
		// Starting rain overlay. The two 0.001-second moves between y 0 and y 50 are looped, so
		// the sprite jitters by 50 pixels nearly every frame.
		hujan = new Sprite(0, 0, this.hujanRegion, this.getVertexBufferObjectManager());
		hujan.setAlpha(0.5f);
		    MoveModifier bawah = new MoveModifier(0.001f, 0, 0, 0, 50);
			MoveModifier atas = new MoveModifier(0.001f, 0, 0, 50, 0);
			LoopEntityModifier xposmodifier = new LoopEntityModifier(new SequenceEntityModifier(bawah, atas));
			hujan.registerEntityModifier(xposmodifier);
		mScene.attachChild(hujan);
		
		Text petunjuk = new Text(530, 10, font3, "BANTU I DOGLAGAN MENEMUKAN", this.getVertexBufferObjectManager());
		mScene.attachChild(petunjuk);
		
		Text petunjuk2 = new Text(530, 40, font3, "TEMPAT UNTUK BERTEDUH !", this.getVertexBufferObjectManager());
		mScene.attachChild(petunjuk2);
		
		Text lv = new Text(30, 530, font, "LEVEL 3", this.getVertexBufferObjectManager());
		hud.attachChild(lv);
		
		//TIMER SKOR  		
		this.mScene.registerUpdateHandler(new TimerHandler(1.0f, true, new ITimerCallback()
        {
                // Runs each second while ayam exists. It shows the value before incrementing it,
                // so the display trails the counter by one: after the first tick it reads 0 while
                // temp_skor is 1. Reaching 45 takes about 45 seconds.
                public void onTimePassed(final TimerHandler pTimerHandler)
                {//Untuk menambah skor sejalan dengan waktu
                    if (ayam != null){
                    	skor.setText(String.valueOf(temp_skor));
                        pTimerHandler.reset();
                        temp_skor+=1;
                    }
                }
        }));
		
		//TIMER TENAGA
		this.mScene.registerUpdateHandler(new TimerHandler(0.1f, true, new ITimerCallback()
        {
                // Every 0.1 s while ayam exists, the bar takes the current energy and then energy
                // drops by 1. From 250 with no pickups, energy reaches 50 and the overlay shows
                // after 200 ticks (20 s); it reaches 0 after 250 ticks (25 s).
                public void onTimePassed(final TimerHandler pTimerHandler)
                {
                    if (ayam != null){
   
                    	bar.setWidth(tenaga);
                        tenaga-=1;
                    }
                }
        }));
		
		//PENAMBAHAN HALANGAN
		this.mScene.registerUpdateHandler(new TimerHandler(6.0f, true, new ITimerCallback()
        {
                // Spawns an obstacle every 6 seconds for as long as the scene updates, even after
                // ayam is gone.
                @Override
                public void onTimePassed(TimerHandler pTimerHandler)
                {
                	tambahHalangan1();
                }
        }));
		
		this.mScene.registerUpdateHandler(new TimerHandler(17f, true, new ITimerCallback()
        {
                @Override
                public void onTimePassed(TimerHandler pTimerHandler)
                {
                }
        }));
		
		// cek level selesai, tenaga dan tabrakan
		this.mScene.registerUpdateHandler(new TimerHandler(0.001f, true, new ITimerCallback()
		{
			// Its interval is far below a frame, so this runs on every scene update. A score of 45
			// or more triggers completion once, because komplit stays non-null after levelKomplit.
			// Below 45 it passes true to GameOver.Gagal on each update. After completion the level
			// keeps running until death.
			public void onTimePassed(final TimerHandler pTimerHandler)
			{
				if (temp_skor>=45){
					if (komplit == null) {
						levelKomplit();
						berhasil.play();
						GameOver.Gagal(false);
						saveBoolean("G2_L4", false);
					}
				}else{
					GameOver.Gagal(true);
				}
				if (ayam != null){
					// At 50 or below the overlay is shown; above, it is hidden, so a pickup hides
					// it again.
					if (tenaga<=50){
						sekarat.setVisible(true);
					}else{
						sekarat.setVisible(false);
					}
						// Touching the pickup refills energy to 250. The pickup is detached,
						// disposed and nulled while holding the engine lock, as every removal in
						// this class does.
						if(ayam.collidesWith(power)){
							tenaga=250;
							final EngineLock engineLock = mEngine.getEngineLock();
							engineLock.lock();
							mScene.detachChild(power);
							power.dispose();
							power=null;
							engineLock.unlock();
						}
						// Death on empty energy or on overlap with any obstacle, including the
						// trans sprite of the lightning sequence. Position is read before ayam is
						// disposed, so the falling sprite starts where the character was.
						if(tenaga<=0||ayam.collidesWith(batu) || ayam.collidesWith(batu2) || ayam.collidesWith(batu3) || ayam.collidesWith(batu4) || ayam.collidesWith(jurang) || ayam.collidesWith(jurang2) || ayam.collidesWith(trans)){
							final float tempX = ayam.getX();
							final float tempY = ayam.getY();
							final EngineLock engineLock = mEngine.getEngineLock();
							engineLock.lock();
							mScene.detachChild(ayam);
							ayam.dispose();
							ayam=null;
							engineLock.unlock();
							// mati stays set after this, so the sound, vibration and falling
							// sprite happen once.
							if (mati==null){
								ow.play();
								v.vibrate(vibrate_value);
							mati(tempX,tempY);
							}
							// Hands level number 3 and the final score to GameOver before the
							// screen change.
							GameOver.Level(3);
							GameOver.getSkor(temp_skor);
							// The two-second delay lets the falling sprite play before GameOver
							// starts and this activity finishes. ayam is null from here on, so
							// this block and its timer are not reached again.
							mScene.registerUpdateHandler(new TimerHandler(2f, new ITimerCallback() 
							{                      
							    public void onTimePassed(final TimerHandler pTimerHandler) 
							    {
							    	Intent over = new Intent(Level3.this,GameOver.class);
									startActivity(over);
							    	finish();
							    }
							}));
						}
				}
			}
	}));
		
		// Sound preference, default on. Muting sets the volume to zero, so the play() calls
		// elsewhere run unchanged.
		SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		cek_sound = SP.getBoolean("SOUND",true);
		if (cek_sound){
			ow.setVolume(0.5f);
			bgMusic.setVolume(0.5f);
			drip.setVolume(1.0f);
			berhasil.setVolume(1.0f);
			petir_.setVolume(1.0f);
		}else {
			ow.setVolume(0.0f);
			bgMusic.setVolume(0.0f);
			drip.setVolume(0.0f);
			berhasil.setVolume(0.0f);
			petir_.setVolume(0.0f);
        }
		
		// Vibration preference, default on; off turns every vibrate call into a zero-length one.
		SharedPreferences SP2 = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		cek_getar = SP2.getBoolean("GETAR",true);
		if (cek_getar){
			vibrate_value = 100;
		}else vibrate_value = 0;
		
		// Wooden plate drawn behind the score text.
		Sprite kayu = new Sprite(0, -10, this.kayuRegion, this.getVertexBufferObjectManager());
		mScene.attachChild(kayu);
		
		// The six-character starting string also sets this Text's character capacity, so the score
		// display holds at most six characters.
		skor = new Text(50, 10, font, "GO !!!", new TextOptions(HorizontalAlign.LEFT), this.getVertexBufferObjectManager());
        mScene.attachChild(skor);
        
        // Goal message, centred from its measured size and removed after 2 s.
        final Text batas = new Text(0, 0, font, "DAPATKAN SKOR MINIMAL 45!", new TextOptions(HorizontalAlign.LEFT), this.getVertexBufferObjectManager());
     // tulisan ditengahkan
		batas.setPosition((CAMERA_WIDTH - batas.getWidth()) * 0.5f, (CAMERA_HEIGHT - batas.getHeight()) * 0.5f);
		mScene.attachChild(batas);
		mScene.registerUpdateHandler(new TimerHandler(2f, new ITimerCallback()
		{
		  public void onTimePassed(final TimerHandler pTimerHandler)
		  {
			  mScene.detachChild(batas);
		  }
		}));
        
        bgMusic.play();
        
        // Setting the HUD on the camera draws the overlay and level label above the scene.
        mCamera.setHUD(hud);
		
		return mScene;
	}
	
	/**
	 * Lightning sequence, timed from the call. A small bolt at 0.3 scale shows for 0.5 s. At 1 s a
	 * full bolt and the trans sprite appear and thunder plays; trans is a hazard because the death
	 * check tests it. The bolt goes at 2 s and trans at 2.5 s. A fainter rain overlay is added as
	 * well.
	 */
	private void petir(){
		
		petir = new Sprite(450, -200, this.petirRegion, this.getVertexBufferObjectManager());
		petir.setScale(0.3f);
		mScene.attachChild(petir);
		
		petir2 = new Sprite(450, -5, this.petirRegion, this.getVertexBufferObjectManager());
		
		trans = new Sprite(450, 450, this.transRegion, this.getVertexBufferObjectManager());
		// 450 + -250 = 200, a 250-pixel slide left over one second. It runs only once trans is
		// attached at 1 s, because modifiers advance with the entity's updates.
		MoveXModifier transparan = new MoveXModifier(1f, 450, 450+ -250);
		trans.registerEntityModifier(transparan);
		
		this.mScene.registerUpdateHandler(new TimerHandler(0.5f, new ITimerCallback(){
			public void onTimePassed(final TimerHandler pTimerHandler){ 
				final EngineLock engineLock = mEngine.getEngineLock();
				engineLock.lock();
				mScene.detachChild(petir);
				petir.dispose();
				petir=null;
				engineLock.unlock();
		}}));
		
		this.mScene.registerUpdateHandler(new TimerHandler(1f, new ITimerCallback(){
			public void onTimePassed(final TimerHandler pTimerHandler){ 
				mScene.attachChild(petir2);
				mScene.attachChild(trans);
				petir_.play();
		}}));
		
		hujan = new Sprite(0, 0, this.hujanRegion, this.getVertexBufferObjectManager());
		hujan.setAlpha(0.2f);
	    MoveModifier bawah = new MoveModifier(0.001f, 0, 0, 0, 50);
		MoveModifier atas = new MoveModifier(0.001f, 0, 0, 50, 0);
		LoopEntityModifier xposmodifier = new LoopEntityModifier(new SequenceEntityModifier(bawah, atas));
		hujan.registerEntityModifier(xposmodifier);
		mScene.attachChild(hujan);
		
		this.mScene.registerUpdateHandler(new TimerHandler(2f, new ITimerCallback(){
			public void onTimePassed(final TimerHandler pTimerHandler){ 
				final EngineLock engineLock = mEngine.getEngineLock();
				engineLock.lock();
				mScene.detachChild(petir2);
				petir2.dispose();
				petir2=null;
				engineLock.unlock();
		}}));
		
		this.mScene.registerUpdateHandler(new TimerHandler(2.5f, new ITimerCallback(){
			public void onTimePassed(final TimerHandler pTimerHandler){ 
				final EngineLock engineLock = mEngine.getEngineLock();
				engineLock.lock();
				mScene.detachChild(trans);
				trans.dispose();
				trans=null;
				engineLock.unlock();
		}}));
	}
	
	/**
	 * Clears the previous obstacle along with the rain overlay spawned with it, picks one of six
	 * obstacle types, and schedules the companion jumps. Each obstacle travels for 5 of the 6
	 * seconds between spawns, so the one removed here has already left the view.
	 */
	private void tambahHalangan1() {
		
		// Each removal holds the engine lock while detaching and disposing. hujan goes too,
		// because every spawn below creates a new rain sprite.
		if (jurang != null){
			final EngineLock engineLock = mEngine.getEngineLock();
			engineLock.lock();
			mScene.detachChild(jurang);
			jurang.dispose();
			jurang=null;
			engineLock.unlock();
			
			final EngineLock engineLock2 = mEngine.getEngineLock();
			engineLock2.lock();
			mScene.detachChild(hujan);
			hujan.dispose();
			hujan=null;
			engineLock2.unlock();
			}
		if (jurang2 != null){
			final EngineLock engineLock = mEngine.getEngineLock();
			engineLock.lock();
			mScene.detachChild(jurang2);
			jurang2.dispose();
			jurang2=null;
			engineLock.unlock();
			
			final EngineLock engineLock2 = mEngine.getEngineLock();
			engineLock2.lock();
			mScene.detachChild(hujan);
			hujan.dispose();
			hujan=null;
			engineLock2.unlock();
			}
		if (batu != null){
			final EngineLock engineLock = mEngine.getEngineLock();
			engineLock.lock();
			mScene.detachChild(batu);
			batu.dispose();
			batu=null;
			engineLock.unlock();
			
			final EngineLock engineLock2 = mEngine.getEngineLock();
			engineLock2.lock();
			mScene.detachChild(hujan);
			hujan.dispose();
			hujan=null;
			engineLock2.unlock();
		}
		if (batu2 != null){
			final EngineLock engineLock = mEngine.getEngineLock();
			engineLock.lock();
			mScene.detachChild(batu2);
			batu2.dispose();
			batu2=null;
			engineLock.unlock();
			
			final EngineLock engineLock2 = mEngine.getEngineLock();
			engineLock2.lock();
			mScene.detachChild(hujan);
			hujan.dispose();
			hujan=null;
			engineLock2.unlock();
		}
		if (batu3 != null){
			final EngineLock engineLock = mEngine.getEngineLock();
			engineLock.lock();
			mScene.detachChild(batu3);
			batu3.dispose();
			batu3=null;
			engineLock.unlock();
			
			final EngineLock engineLock2 = mEngine.getEngineLock();
			engineLock2.lock();
			mScene.detachChild(hujan);
			hujan.dispose();
			hujan=null;
			engineLock2.unlock();
		}
		if (batu4 != null){
			final EngineLock engineLock = mEngine.getEngineLock();
			engineLock.lock();
			mScene.detachChild(batu4);
			batu4.dispose();
			batu4=null;
			engineLock.unlock();
			
			final EngineLock engineLock2 = mEngine.getEngineLock();
			engineLock2.lock();
			mScene.detachChild(hujan);
			hujan.dispose();
			hujan=null;
			engineLock2.unlock();
		}
		
		Random rand = new Random();
		// nextInt(6) returns 0 to 5, so x is 1 to 6 with equal chance; 6 falls through to the
		// final else.
		float  x = 1 + rand.nextInt((6 - 1) + 1);
		if (x==1){
			// Obstacles start at x 1100, just past the 1024-wide view, and move to -150 in 5 s:
			// 1250 px / 5 s = 250 px/s. That is the ground layer's parallax speed, so obstacles
			// keep pace with the scrolling ground.
			jurang = new Sprite(1100, 415, this.jurangRegion, this.getVertexBufferObjectManager());
			MoveXModifier jglinggis = new MoveXModifier(5, 1100, -150);
			jurang.registerEntityModifier(jglinggis);
			mScene.attachChild(jurang);
				hujan = new Sprite(0, 0, this.hujanRegion, this.getVertexBufferObjectManager());
				hujan.setAlpha(0.2f);
			    MoveModifier bawah = new MoveModifier(0.001f, 0, 0, 0, 50);
				MoveModifier atas = new MoveModifier(0.001f, 0, 0, 50, 0);
				LoopEntityModifier xposmodifier = new LoopEntityModifier(new SequenceEntityModifier(bawah, atas));
				hujan.registerEntityModifier(xposmodifier);
				mScene.attachChild(hujan);
		}else if (x==2){
			batu = new Sprite(1100, 420, this.batuRegion, this.getVertexBufferObjectManager());
			MoveXModifier bguling =  new MoveXModifier(5, 1100,-150);
			batu.registerEntityModifier(bguling);
			mScene.attachChild(batu);
			
			// Rock spawns bring an energy pickup floating above the rock at the same speed; its
			// height differs by type: 250, 270, 200 or 270.
			power = new AnimatedSprite(1100, 250, siappoRegion, this.getVertexBufferObjectManager());
			power.setScale(0.5f);
			power.setAlpha(0.6f);
			power.animate(500);
			power.registerEntityModifier(new MoveXModifier(5, 1100, -150));
			mScene.attachChild(power);
				hujan = new Sprite(0, 0, this.hujanRegion, this.getVertexBufferObjectManager());
				hujan.setAlpha(0.2f);
			    MoveModifier bawah = new MoveModifier(0.001f, 0, 0, 0, 50);
				MoveModifier atas = new MoveModifier(0.001f, 0, 0, 50, 0);
				LoopEntityModifier xposmodifier = new LoopEntityModifier(new SequenceEntityModifier(bawah, atas));
				hujan.registerEntityModifier(xposmodifier);
				mScene.attachChild(hujan);
		}else if (x==3){
			batu2 = new Sprite(1100, 420, this.batuRegion, this.getVertexBufferObjectManager());
			// Same rock image mirrored, so this type looks different while sharing the rock's
			// collision box size.
			batu2.setFlippedHorizontal(true);
			MoveXModifier bguling =  new MoveXModifier(5, 1100,-150);
			batu2.registerEntityModifier(bguling);
			mScene.attachChild(batu2);
			
			power = new AnimatedSprite(1100, 270, siappoRegion, this.getVertexBufferObjectManager());
			power.setScale(0.5f);
			power.setAlpha(0.6f);
			power.animate(500);
			power.registerEntityModifier(new MoveXModifier(5, 1100, -150));
			mScene.attachChild(power);
				hujan = new Sprite(0, 0, this.hujanRegion, this.getVertexBufferObjectManager());
				hujan.setAlpha(0.2f);
			    MoveModifier bawah = new MoveModifier(0.001f, 0, 0, 0, 50);
				MoveModifier atas = new MoveModifier(0.001f, 0, 0, 50, 0);
				LoopEntityModifier xposmodifier = new LoopEntityModifier(new SequenceEntityModifier(bawah, atas));
				hujan.registerEntityModifier(xposmodifier);
				mScene.attachChild(hujan);
		}else if (x==4){
			jurang2 = new Sprite(1100, 415, this.jurangRegion, this.getVertexBufferObjectManager());
			MoveXModifier jurang2gis = new MoveXModifier(5, 1100, -150);
			jurang2.registerEntityModifier(jurang2gis);
			jurang2.setFlippedHorizontal(true);
			mScene.attachChild(jurang2);
				hujan = new Sprite(0, 0, this.hujanRegion, this.getVertexBufferObjectManager());
				hujan.setAlpha(0.2f);
			    MoveModifier bawah = new MoveModifier(0.001f, 0, 0, 0, 50);
				MoveModifier atas = new MoveModifier(0.001f, 0, 0, 50, 0);
				LoopEntityModifier xposmodifier = new LoopEntityModifier(new SequenceEntityModifier(bawah, atas));
				hujan.registerEntityModifier(xposmodifier);
				mScene.attachChild(hujan);
		}else if (x==5){
			batu4 = new Sprite(1100, 415, this.batu4Region, this.getVertexBufferObjectManager());
			MoveXModifier batur4 = new MoveXModifier(5, 1100, -150);
			batu4.registerEntityModifier(batur4);
			mScene.attachChild(batu4);
			
			power = new AnimatedSprite(1100, 200, siappoRegion, this.getVertexBufferObjectManager());
			power.setScale(0.5f);
			power.setAlpha(0.6f);
			power.animate(500);
			power.registerEntityModifier(new MoveXModifier(5, 1100, -150));
			mScene.attachChild(power);
				hujan = new Sprite(0, 0, this.hujanRegion, this.getVertexBufferObjectManager());
				hujan.setAlpha(0.2f);
			    MoveModifier bawah = new MoveModifier(0.001f, 0, 0, 0, 50);
				MoveModifier atas = new MoveModifier(0.001f, 0, 0, 50, 0);
				LoopEntityModifier xposmodifier = new LoopEntityModifier(new SequenceEntityModifier(bawah, atas));
				hujan.registerEntityModifier(xposmodifier);
				mScene.attachChild(hujan);
		}else{
			// The sixth type uses the kaktus image but is stored in batu3, so the death check and
			// the next removal handle it like the rocks.
			batu3 = new Sprite(1100, 420, this.semak2Region, this.getVertexBufferObjectManager());
			MoveXModifier batur3 = new MoveXModifier(5, 1100, -150);
			batu3.registerEntityModifier(batur3);
			mScene.attachChild(batu3);
			
			power = new AnimatedSprite(1100, 270, siappoRegion, this.getVertexBufferObjectManager());
			power.setScale(0.5f);
			power.setAlpha(0.6f);
			// Switches the pickup's frames every 200 ms instead of 500 ms as in the other types.
			power.animate(200);
			power.registerEntityModifier(new MoveXModifier(5, 1100, -150));
			mScene.attachChild(power);
				hujan = new Sprite(0, 0, this.hujanRegion, this.getVertexBufferObjectManager());
				hujan.setAlpha(0.2f);
			    MoveModifier bawah = new MoveModifier(0.001f, 0, 0, 0, 50);
				MoveModifier atas = new MoveModifier(0.001f, 0, 0, 50, 0);
				LoopEntityModifier xposmodifier = new LoopEntityModifier(new SequenceEntityModifier(bawah, atas));
				hujan.registerEntityModifier(xposmodifier);
				mScene.attachChild(hujan);
		}
		
		
		// Jumps are timed from the spawn, not from the obstacle's position, and apply to every
		// type. Negative y velocity is upward. By 2 s the obstacle has moved 500 px, from 1100 to
		// 600.
		this.mScene.registerUpdateHandler(new TimerHandler(1.9f, new ITimerCallback()
        {
                @Override
                public void onTimePassed(TimerHandler pTimerHandler)
                {
                		body6.setLinearVelocity(0, -12f);
                		body7.setLinearVelocity(0, -10f);
                }
        }));
		
		this.mScene.registerUpdateHandler(new TimerHandler(2f, new ITimerCallback()
        {
                @Override
                public void onTimePassed(TimerHandler pTimerHandler)
                {
                		body2.setLinearVelocity(0,-11f);
                		body3.setLinearVelocity(0,-12f);
                		body4.setLinearVelocity(0,-11f);
                		body5.setLinearVelocity(0,-12f);
                		bodyselem.setLinearVelocity(0,-13f);
                }
        }));
	}
	
	/**
	 * Shows the completion banner centred and slides it up to y 150 over 2 s, detaching it after
	 * 1.5 s. Example: a 335 by 37 region gives a start of (344.5, 281.5); scaling by 1.5 about the
	 * sprite's centre keeps it centred. The field is not nulled, which keeps completion from
	 * repeating.
	 */
	private void levelKomplit(){
		komplit = new Sprite(0, 0, this.komplitRegion, this.getVertexBufferObjectManager());
		komplit.setScale(1.5f);
		komplit.setPosition((CAMERA_WIDTH - komplitRegion.getWidth()) * 0.5f,
				            (CAMERA_HEIGHT - komplitRegion.getHeight()) * 0.5f);
		komplit.registerEntityModifier(new MoveModifier(2, komplit.getX(), komplit.getX(), komplit.getY(), 150));
		mScene.attachChild(komplit);
			
		mScene.registerUpdateHandler(new TimerHandler(1.5f, new ITimerCallback()
		{
		  public void onTimePassed(final TimerHandler pTimerHandler)
		  {
			  mScene.detachChild(komplit);
		  }
		}));
	}
	
	/**
	 * Death sprite built from the character's texture at its last position, at half scale like the
	 * character. It is tilted 120 degrees and moves 200 px left and 300 px down over 1.5 s, with
	 * no physics body.
	 */
	private void mati(final float tempx, final float tempy){
		mati = new Sprite(tempx, tempy, this.siapRegion, this.getVertexBufferObjectManager());
		
	    mati.registerEntityModifier(new MoveModifier(1.5f, tempx, tempx-200, tempy, tempy+300));
		mati.setScale(0.5f);
		mati.setRotation(120);
		mScene.attachChild(mati);
	}

	/**
	 * Creates seven companions and then the player's character, each a two-frame sprite switching
	 * frames every 100 ms, with a dynamic box body. The connectors copy body position but not
	 * rotation to the sprites, so they stay upright however the boxes turn. Fixtures alternate
	 * TYPE1 and TYPE2: same-type boxes push each other, mixed types pass through, and both kinds
	 * land on the ground.
	 */
	private void tambahAyam() {
		selem = new AnimatedSprite(230, 400, selemRegion, this.getVertexBufferObjectManager());
		selem.setScale(1f);
		bodyselem = PhysicsFactory.createBoxBody(this.mPhysicsWorld, selem, BodyType.DynamicBody, TYPE1_FIXTURE_DEF);
		selem.animate(100);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(selem, bodyselem, true, false));
		mScene.attachChild(selem);
		
		ayam6 = new AnimatedSprite(400, 400, siap2Region, this.getVertexBufferObjectManager());
		ayam6.setScale(0.5f);
		body6 = PhysicsFactory.createBoxBody(this.mPhysicsWorld, ayam6, BodyType.DynamicBody, TYPE2_FIXTURE_DEF);
		ayam6.animate(100);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ayam6, body6, true, false));
		mScene.attachChild(ayam6);
		
		ayam7 = new AnimatedSprite(320, 370, siap2Region, this.getVertexBufferObjectManager());
		ayam7.setScale(0.5f);
		body7 = PhysicsFactory.createBoxBody(this.mPhysicsWorld, ayam7, BodyType.DynamicBody, TYPE1_FIXTURE_DEF);
		ayam7.animate(100);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ayam7, body7, true, false));
		mScene.attachChild(ayam7);
		
		ayam5 = new AnimatedSprite(230, 400, siap2Region, this.getVertexBufferObjectManager());
		ayam5.setScale(0.5f);
		body5 = PhysicsFactory.createBoxBody(this.mPhysicsWorld, ayam5, BodyType.DynamicBody, TYPE2_FIXTURE_DEF);
		ayam5.animate(100);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ayam5, body5, true, false));
		mScene.attachChild(ayam5);
		
		ayam4 = new AnimatedSprite(280, 400, siap2Region, this.getVertexBufferObjectManager());
		ayam4.setScale(0.5f);
		body4 = PhysicsFactory.createBoxBody(this.mPhysicsWorld, ayam4, BodyType.DynamicBody, TYPE1_FIXTURE_DEF);
		ayam4.animate(100);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ayam4, body4, true, false));
		mScene.attachChild(ayam4);
		
		ayam3 = new AnimatedSprite(270, 400, siap2Region, this.getVertexBufferObjectManager());
		ayam3.setScale(0.5f);
		body3 = PhysicsFactory.createBoxBody(this.mPhysicsWorld, ayam3, BodyType.DynamicBody, TYPE2_FIXTURE_DEF);
		ayam3.animate(100);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ayam3, body3, true, false));
		mScene.attachChild(ayam3);
		
		ayam2 = new AnimatedSprite(300, 400, siap2Region, this.getVertexBufferObjectManager());
		ayam2.setScale(0.5f);
		body2 = PhysicsFactory.createBoxBody(this.mPhysicsWorld, ayam2, BodyType.DynamicBody, TYPE1_FIXTURE_DEF);
		ayam2.animate(100);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ayam2, body2, true, false));
		mScene.attachChild(ayam2);
		
		// Added last, so the player's character is drawn above the companions.
		ayam = new AnimatedSprite(70, 400, siapRegion, this.getVertexBufferObjectManager());
		ayam.setScale(0.5f);
		body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, ayam, BodyType.DynamicBody, TYPE2_FIXTURE_DEF);
		ayam.animate(100);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ayam, body, true, false));
		mScene.attachChild(ayam);
	}
	
	/**
	 * A finger-down gives the player's body an upward speed of 11 only while the sprite's y is 400
	 * or more, at or below its start height, which blocks jumping again in mid-air. Touches are
	 * consumed while ayam exists, even without a jump; after death they return false.
	 */
	@Override
	public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {
		if(this.mPhysicsWorld != null) {
			if(pSceneTouchEvent.isActionDown()) {
				
				if (ayam != null)
				{
				if (ayam.getY()>=400){
					
				body.setLinearVelocity(0, -11f);
				drip.play();
				}
				return true;
				}
			}
		}
		return false;
	}

	public static final short CATEGORYBIT_AYAM = 1;
	/**
	 * Named bit values matching the numbers in the TYPE fixture definitions. Each MASKBITS_n
	 * equals its CATEGORYBIT_n, so each mask admits only its own category; for example, MASKBITS_3
	 * = 6.
	 */
	public static final short CATEGORYBIT_1 = 2;
	public static final short MASKBITS_1 = CATEGORYBIT_1 * 1;
	public static final short CATEGORYBIT_HALANGAN = 2;
	public static final short CATEGORYBIT_2 = 4;
	public static final short MASKBITS_2 = CATEGORYBIT_2 * 1;
	public static final short CATEGORYBIT_BONUS = 3;
	public static final short CATEGORYBIT_3 = 6;
	public static final short MASKBITS_3 = CATEGORYBIT_3 * 1;
	public static final short CATEGORYBIT_BORDER = 4;
	public static final short CATEGORYBIT_4 = 8;
	public static final short MASKBITS_4 = CATEGORYBIT_4 * 1;
	
	/**
	 * Invisible floor: the static box takes the ground sprite's bounds, so its top edge at y 500
	 * is where the characters land. Alpha 0 hides the sprite, and the parallax ground layer
	 * supplies what is seen.
	 */
	private void tambahBorder() {
		// buat tanah nya
		ground = new Sprite(0, 500, groundRegion, this.getVertexBufferObjectManager());
		PhysicsFactory.createBoxBody(this.mPhysicsWorld, ground, BodyType.StaticBody, TYPE3_FIXTURE_DEF);
		ground.setAlpha(0.0f);
		mScene.attachChild(ground);
	}
	
	private void tambahAwan() {
		// The parallax value grows by 5 per second, and each layer shifts by its factor times that
		// value. That gives sky 0, clouds 25 px/s, land 50 px/s and ground 250 px/s, the last
		// matching the obstacles' speed.
		final AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
		final VertexBufferObjectManager vertexBufferObjectManager = this.getVertexBufferObjectManager();
		
		autoParallaxBackground.attachParallaxEntity(new ParallaxEntity(0.0f, new Sprite(0, 0, this.langitRegion, vertexBufferObjectManager)));
		autoParallaxBackground.attachParallaxEntity(new ParallaxEntity(-5.0f, new Sprite(0, 100, this.awanRegion, vertexBufferObjectManager)));
		autoParallaxBackground.attachParallaxEntity(new ParallaxEntity(-10.0f, new Sprite(0, 80, this.landRegion, vertexBufferObjectManager)));
		autoParallaxBackground.attachParallaxEntity(new ParallaxEntity(-50.0f, new Sprite(0, 50, this.groundRegion, vertexBufferObjectManager)));
		
		this.mScene.setBackground(autoParallaxBackground);
	}
	
	/**
	 * Keeps the looping background music in step with the engine's pause and resume.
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
	 * The banner is paused before the activity's own pause handling, resumed after its resume
	 * handling, and destroyed before super.onDestroy.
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
	 * Toggles the pause menu, building a fresh one each time it opens. Modal update and modal
	 * touch stop the game scene's updates and touches while the menu shows, so the timers, physics
	 * and score freeze. Modal draw false keeps the game drawn behind the menu.
	 */
	@Override
	public void onBackPressed()
	{
		if(this.mScene.hasChildScene())
		{
			// Remove the menu and reset it.
			this.menuScene.back();
		}
		else
		{
			/* Attach the menu. */
			this.createMenuScene();
			this.mScene.setChildScene(this.menuScene, false, true, true);
		}
	}
	
	/**
	 * Three buttons on a transparent background, each scaled to 1.1 while pressed. Positions are
	 * set after buildAnimations, which lays the items out, so these coordinates override that
	 * layout and stack the buttons in a column at x 830.
	 */
	protected void createMenuScene()
	{
		this.menuScene = new MenuScene(this.mCamera);

		final IMenuItem lanjutMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(LANJUT, this.lanjutRegion, this.getVertexBufferObjectManager()), 1.1f, 1f);
		this.menuScene.addMenuItem(lanjutMenuItem);

		final IMenuItem ulangMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(ULANG, this.ulangRegion, this.getVertexBufferObjectManager()), 1.1f, 1f);
		this.menuScene.addMenuItem(ulangMenuItem);

		final IMenuItem menuMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(MENU, this.menuRegion, this.getVertexBufferObjectManager()), 1.1f, 1f);
		this.menuScene.addMenuItem(menuMenuItem);

		this.menuScene.buildAnimations();

		this.menuScene.setBackgroundEnabled(false);

		this.menuScene.setOnMenuItemClickListener(this);
		
		lanjutMenuItem.setPosition( 830, -5 );
		ulangMenuItem.setPosition( 830, 80 );
		menuMenuItem.setPosition( 830, 167 );
	}
	
	/**
	 * commit() writes the value synchronously, on the calling thread, before returning.
	 */
	private void saveBoolean(String key, boolean value){
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
	    Editor edit = sp.edit();
	    edit.putBoolean(key, value);
	    edit.commit();
	}

	/**
	 * Every choice plays the click sound and vibrates for vibrate_value ms. LANJUT closes the
	 * menu, and updates resume. ULANG starts a new Level3 and finishes this one, so the level
	 * restarts from scratch. MENU opens LevelGame2 and finishes this one. Unknown IDs return
	 * false.
	 */
	@Override
	public boolean onMenuItemClicked(final MenuScene pMenuScene, final IMenuItem pMenuItem, final float pMenuItemLocalX, final float pMenuItemLocalY) {
		switch(pMenuItem.getID()) {
			
			
			case LANJUT:
				drip.play();
				v.vibrate(vibrate_value);
				menuScene.back();
				return true;
					
			case ULANG:
				drip.play();
				v.vibrate(vibrate_value);
				Intent ulang = new Intent(this,Level3.class);
				startActivity(ulang);
				finish();
				return true;
			case MENU:
				drip.play();
				v.vibrate(vibrate_value);
				Intent menu = new Intent(this,LevelGame2.class);
				startActivity(menu);
				finish();
				return true;
				
			default:
				return false;
		}
	}
}
