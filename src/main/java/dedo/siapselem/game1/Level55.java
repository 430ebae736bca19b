/*
 * Runs one timed level of a top-down game inside an AndEngine activity. The player steers a sprite
 * with an on-screen analog stick through a zero-gravity Box2D world, eats food items that appear
 * at random targets, and must not touch the static obstacles or the hazard sprite.
 * onCreateResources loads every texture, sound, music and font first, because onCreateScene builds
 * the scene from those fields and registers timer handlers that share durasi, temp_skor and the
 * food sprite references. A 0.1-second handler checks collisions and calls tambahSkor, which adds
 * points, removes the item and schedules tambahMakanan to spawn the next one. The level ends by
 * starting the GameOver activity, either when the countdown reaches zero or two seconds after a
 * fatal collision, and the back key opens a three-item overlay menu.
 */
package dedo.siapselem.game1;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.opengl.GLES20;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.Gravity;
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
import org.andengine.engine.camera.hud.controls.AnalogOnScreenControl;
import org.andengine.engine.camera.hud.controls.AnalogOnScreenControl.IAnalogOnScreenControlListener;
import org.andengine.engine.camera.hud.controls.BaseOnScreenControl;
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
import org.andengine.extension.physics.box2d.util.Vector2Pool;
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
import org.andengine.util.math.MathUtils;

public class Level55 extends SimpleBaseGameActivity implements IOnMenuItemClickListener{
	// ===========================================================
    // Constants
    // ===========================================================

    private static final int CAMERA_WIDTH = 1024;
    /**
     * Together with CAMERA_WIDTH this fixes the 1024 by 600 logical scene that the camera,
     * Borders, the HUD control and every hard-coded coordinate below assume; FillResolutionPolicy
     * stretches it to the physical screen.
     */
    private static final int CAMERA_HEIGHT = 600;

    /**
     * Menu item ids: LANJUT is 1, ULANG 2, TUTORIAL 3, MENU 4 and KELUAR 5. onMenuItemClicked
     * switches on these through getID, and createMenuScene adds items only for LANJUT, ULANG and
     * MENU.
     */
    protected static final int LANJUT = 1;
    protected static final int ULANG = LANJUT + 1;
    protected static final int TUTORIAL = ULANG + 1;
    protected static final int MENU = TUTORIAL + 1;
    protected static final int KELUAR = MENU + 1;
    /**
     * Seconds left in the countdown. onCreateScene sets it to 60, the one-second handler
     * decrements it, and the 0.1-second handler ends the level when it equals zero.
     */
    int durasi;
    // ===========================================================
    // Fields
    // ===========================================================
    int opti;
    /**
     * Every vibrate call except the fixed 100 ms one on death passes vibrate_value, so with
     * vibration off in preferences they request a duration of 0.
     */
    private Vibrator v;
    private AdView adView;
    private BitmapTextureAtlas komplitTexture;
    private TextureRegion komplitRegion;
    /**
     * Stays null until levelKomplit first runs. Its timer detaches the sprite but never clears the
     * field, so the null check in the game loop shows the banner and plays its sound only once.
     */
    private Sprite komplit;
    private BuildableBitmapTextureAtlas siapselemTextureAtlas;
    private TiledTextureRegion siapselemRegion;
    
    /**
     * semak1 to semak4 are set by tambahSemak2 to tambahSemak5 and get static physics bodies. Each
     * 0.1-second tick tests the player against all four, and any contact ends the level.
     */
    Sprite semak1;
    Sprite semak2;
    Sprite semak3;
    private BitmapTextureAtlas semakTexture;
    private TextureRegion semakRegion;
    private BitmapTextureAtlas semak2Texture;
    private TextureRegion semak2Region;

    private BitmapTextureAtlas mOnScreenControlTexture;
    private TextureRegion mOnScreenControlBaseTextureRegion;
    private TextureRegion mOnScreenControlKnobTextureRegion;

    private Scene mScene;
    private PhysicsWorld mPhysicsWorld;
    private Camera mCamera;
    private RepeatingSpriteBackground mGrassBackground;
    private BitmapTextureAtlas matiTexture;
    private TextureRegion matiRegion;
    /**
     * Null until the first fatal collision. The game loop checks it, so the death sprite, sound,
     * vibration and delayed GameOver start happen once, even though later ticks can still match
     * the collision test.
     */
    Sprite mati;
    
    private BuildableBitmapTextureAtlas doglagTextureAtlas;
    private TiledTextureRegion doglagRegion;
    /**
     * Player sprite. Its position follows mAyamBody through a PhysicsConnector, while its rotation
     * is set directly by the analog control listener.
     */
    private AnimatedSprite mAyam;
    private Body mAyamBody;

    private BuildableBitmapTextureAtlas balangTextureAtlas;
    private TiledTextureRegion balangRegion;
    private TiledTextureRegion jangkrikRegion;
    private BuildableBitmapTextureAtlas jangkrikTextureAtlas;
    private TiledTextureRegion ulatRegion;
    private BuildableBitmapTextureAtlas ulatTextureAtlas;
    /**
     * Food items: mBalang is worth 3 points, mJangkrik 2 and mUlat 1. tambahSkor or the 4-second
     * timer detaches, disposes and then nulls these references.
     */
    private AnimatedSprite mBalang;
    /**
     * Holds the body of whichever food item tambahMakanan created last. All three kinds reuse this
     * field.
     */
    private Body mBalangBody;
    private AnimatedSprite mJangkrik;
    private AnimatedSprite mUlat;
    private AnimatedSprite ular;
    private TiledTextureRegion ularRegion;
    private BuildableBitmapTextureAtlas ularTextureAtlas;
    
    /**
     * font (50 px) draws the countdown, font2 (40 px) draws the score, target and level label, and
     * font3 (25 px) draws the instruction lines.
     */
    Font font;
    Font font2;
    private Font font3;
    private HUD hud;
    
    /**
     * Created in onCreateResources. A failed load is only logged, which leaves the field null.
     * onCreateScene sets the volumes from the SOUND preference.
     */
    private Sound ow;
    private Sound munch;
    private Sound drip;
    private Sound berhasil;

    private Music bgMusic;
    /**
     * Looping track started on each countdown tick once five or fewer seconds remain. onPauseGame
     * pauses it.
     */
    private Music tick;
    
    /**
     * One 228 by 56 atlas holds the +1, +2 and +3 labels side by side, at x offsets 0, 76 and 152.
     */
    private BitmapTextureAtlas plusTexture;
    private TextureRegion plus1Region;
    private TextureRegion plus2Region;
    private TextureRegion plus3Region;
    /**
     * The floating score label most recently created by Skor. Each call replaces the reference,
     * and earlier labels stay attached to the scene.
     */
    Sprite plus;
    
    /**
     * Five patrolling sprites that share siapRegion. Each loops forever along its own path. When
     * one touches a food item, the game loop calls tambahSkor with a negative code, which removes
     * that item.
     */
    private AnimatedSprite siap;
    private AnimatedSprite siap2;
    private AnimatedSprite siap3;
    private AnimatedSprite siap4;
    private AnimatedSprite siap5;
    private TiledTextureRegion siapRegion;
    private BuildableBitmapTextureAtlas siapTextureAtlas;
    
    /**
     * Countdown display. It starts as "GO!" and the one-second handler overwrites it.
     */
    Text time;
    Text skor;
    Sprite option;
    /**
     * createMenuScene builds a new instance each time back is pressed while no child scene is
     * open.
     */
    protected MenuScene menuScene;
    private BitmapTextureAtlas lanjutTexture;
    private TextureRegion lanjutRegion;
    private BitmapTextureAtlas ulangTexture;
    private TextureRegion ulangRegion;
    private BitmapTextureAtlas menuTexture;
    private TextureRegion menuRegion;
    private BuildableBitmapTextureAtlas balangRTextureAtlas;
    private TiledTextureRegion balangRRegion;
    private AnimatedSprite mBalangR;
    private boolean cek_sound;
    /**
     * Vibration length in milliseconds: 100 when the GETAR preference is true, otherwise 0. It is
     * assigned at the end of onCreateScene.
     */
    private int vibrate_value;
    private Sprite semak4;
    private BitmapTextureAtlas kayuTexture;
    private TextureRegion kayuRegion;
    /**
     * Shows "/" followed by batas_skor, placed just right of the score text.
     */
    Text batas;
	/**
	 * Target score, set to 30 in onCreateScene. Reaching it triggers the level-complete banner and
	 * decides the pass flag handed to GameOver.
	 */
	private int batas_skor;
	/**
	 * Running score. tambahSkor raises it, and the score text and GameOver read it.
	 */
	int temp_skor;
	private boolean cek_getar;

    // ===========================================================
    // Methods for/from SuperClass/Interfaces
    // ===========================================================

	
	// pengaktifan iklan di awal
	@Override
	protected void onSetContentView() {
			// Overrides the content view so the ad banner can sit over the game: a FrameLayout
			// stacks the engine's render surface and then the AdView, both built here.
			final FrameLayout frameLayout = new FrameLayout(this);
			final FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.FILL_PARENT,
					FrameLayout.LayoutParams.FILL_PARENT);

			// The surface renders through mEngine, with this activity as the renderer listener.
			// Without setRenderer the view would draw nothing.
			this.mRenderSurfaceView = new RenderSurfaceView(this);
			mRenderSurfaceView.setRenderer(mEngine, this);

			final FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams(
					super.createSurfaceViewLayoutParams());
			// Banner-sized ad view. Its layout parameters below pin it to the bottom centre over
			// the game.
			this.adView = new AdView(this);
			adView.setAdSize(AdSize.BANNER);

			adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

			// Marks requests coming from the emulator as test-device requests.
			AdRequest adrequest = new AdRequest.Builder()
					.addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
			adView.loadAd(adrequest);

			final FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
					Gravity.BOTTOM | Gravity.CENTER);

			// The render surface is added first, so the ad view added next is drawn on top of it.
			frameLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);
			frameLayout.addView(this.adView, adViewLayoutParams);

			this.setContentView(frameLayout, frameLayoutLayoutParams);
		}
    
    @Override
    public EngineOptions onCreateEngineOptions() {
    	// The Vibrator is fetched in the first engine callback, so it exists before any timer or
    	// menu handler calls v.vibrate.
    	v = (Vibrator)getSystemService(VIBRATOR_SERVICE);
        mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
        // Full screen, landscape that follows the sensor, and a fill policy that stretches the
        // 1024 by 600 camera to the display.
        EngineOptions mEngineOptions=new EngineOptions(true, ScreenOrientation.LANDSCAPE_SENSOR, new FillResolutionPolicy(), this.mCamera);
        // Sound and music support are enabled here so the engine can give onCreateResources the
        // sound and music managers that SoundFactory and MusicFactory load into.
        mEngineOptions.getAudioOptions().setNeedsSound(true);
        // Turns on multi-touch input for the engine.
        mEngineOptions.getTouchOptions().setNeedsMultiTouch(true);
        mEngineOptions.getAudioOptions().setNeedsMusic(true);

        return mEngineOptions;
    }

    @Override
    public void onCreateResources() {
    	BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
    	// Each plain atlas is sized to fit its image. createFromAsset places the bitmap at the
    	// given offset, and load uploads the atlas so its regions can be drawn.
    	this.komplitTexture=new BitmapTextureAtlas(this.getTextureManager(), 335,37);
    	this.komplitRegion=BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.komplitTexture, this,"berhasil.png",0,0);
    	this.komplitTexture.load();
    	
    	this.semakTexture=new BitmapTextureAtlas(this.getTextureManager(), 176, 120);
    	// An offset of (1, 0) leaves one empty pixel column at the left of the atlas. The
    	// 176-pixel atlas width includes that column.
    	this.semakRegion=BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.semakTexture, this, "semak.png",1,0);
    	this.semakTexture.load();
    	this.semak2Texture=new BitmapTextureAtlas(this.getTextureManager(), 176, 120);
    	this.semak2Region=BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.semak2Texture, this, "kaktus.png",1,0);
    	this.semak2Texture.load();
    	
        // The base image goes at x = 1 and the knob at x = 181 in one 361-pixel-wide atlas. This
        // leaves room for a base up to 180 pixels wide. Bilinear filtering smooths the control
        // when it is scaled.
        this.mOnScreenControlTexture = new BitmapTextureAtlas(this.getTextureManager(), 361, 180, TextureOptions.BILINEAR);
        this.mOnScreenControlBaseTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mOnScreenControlTexture, this, "onscreen_control_base.png", 1, 0);
        this.mOnScreenControlKnobTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mOnScreenControlTexture, this, "onscreen_control_knob.png", 181, 0);
        this.mOnScreenControlTexture.load();
        
        this.matiTexture=new BitmapTextureAtlas(this.getTextureManager(), 125, 106);
        this.matiRegion=BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.matiTexture, this, "doglag_mati.png",1,0);
        this.matiTexture.load();

    	this.plusTexture=new BitmapTextureAtlas(this.getTextureManager(), 228, 56);
    	this.plus1Region=BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.plusTexture, this, "+1.png",0,0);
    	this.plus2Region=BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.plusTexture, this, "+2.png",76,0);
    	this.plus3Region=BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.plusTexture, this, "+3.png",152,0);
    	this.plusTexture.load();
    	
    	
        this.lanjutTexture = new BitmapTextureAtlas(this.getTextureManager(), 205, 97);
        this.lanjutRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.lanjutTexture, this, "lanjut_game.png", 1, 0);
        this.lanjutTexture.load();
        
        this.ulangTexture = new BitmapTextureAtlas(this.getTextureManager(), 205, 97);
        this.ulangRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.ulangTexture, this, "ulang.png", 1, 0);
        this.ulangTexture.load();
        
        this.menuTexture = new BitmapTextureAtlas(this.getTextureManager(), 205, 97);
        this.menuRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.menuTexture, this, "menu.png", 1, 0);
        this.menuTexture.load();

        this.kayuTexture = new BitmapTextureAtlas(this.getTextureManager(), 205, 97);
        this.kayuRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.kayuTexture, this, "kayu_waktu.png", 1, 0);
        this.kayuTexture.load();
        
        // Tiles the grass image across the whole 1024 by 600 area. The path includes gfx/ because
        // this loader reads through AssetBitmapTextureAtlasSource, not the region factory whose
        // base path was set above.
        this.mGrassBackground = new RepeatingSpriteBackground(CAMERA_WIDTH, CAMERA_HEIGHT, this.getTextureManager(), AssetBitmapTextureAtlasSource.create(this.getAssets(), "gfx/background_grass.png"), this.getVertexBufferObjectManager());

        // Each buildable atlas holds one tiled image split into 2 columns and 1 row, so the sprite
        // animates between two frames. build must run before load. The BlackPawn packer arguments
        // set zero border, zero spacing and one pixel of padding. A build failure is logged and
        // the atlas is left unloaded.
        this.doglagTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 375,300, TextureOptions.NEAREST);
    	this.doglagRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.doglagTextureAtlas,
    			this,
    			"doglag2.png", 2, 1);
    	try {
    		this.doglagTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource,BitmapTextureAtlas>(0,0,1));
    		this.doglagTextureAtlas.load();
    	} catch (TextureAtlasBuilderException e) {
    		Debug.e(e);
    	}
    	
    	this.balangTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 375,300, TextureOptions.NEAREST);
    	this.balangRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.balangTextureAtlas,
    			this,
    			"balang.png", 2, 1);
    	try {
    		this.balangTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource,BitmapTextureAtlas>(0,0,1));
    		this.balangTextureAtlas.load();
    	} catch (TextureAtlasBuilderException e) {
    		Debug.e(e);
    	}
    	
    	this.siapselemTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 375,300, TextureOptions.NEAREST);
    	this.siapselemRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.siapselemTextureAtlas,
    			this,
    			"siapselem2.png", 2, 1);
    	try {
    		this.siapselemTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource,BitmapTextureAtlas>(0,0,1));
    		this.siapselemTextureAtlas.load();
    	} catch (TextureAtlasBuilderException e) {
    		Debug.e(e);
    	}
    	
    	this.jangkrikTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 375,300, TextureOptions.NEAREST);
    	this.jangkrikRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.jangkrikTextureAtlas,
    			this,
    			"jangkrik.png", 2, 1);
    	try {
    		this.jangkrikTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource,BitmapTextureAtlas>(0,0,1));
    		this.jangkrikTextureAtlas.load();
    	} catch (TextureAtlasBuilderException e) {
    		Debug.e(e);
    	}
    	
    	this.ulatTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 375,300, TextureOptions.NEAREST);
    	this.ulatRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.ulatTextureAtlas,
    			this,
    			"ulat.png", 2, 1);
    	try {
    		this.ulatTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource,BitmapTextureAtlas>(0,0,1));
    		this.ulatTextureAtlas.load();
    	} catch (TextureAtlasBuilderException e) {
    		Debug.e(e);
    	}
    	
    	this.ularTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 375,300, TextureOptions.NEAREST);
    	// This sheet is split into 1 column and 2 rows, unlike the other tiled images.
    	this.ularRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.ularTextureAtlas,
    			this,
    			"ular.png", 1, 2);
    	try {
    		this.ularTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource,BitmapTextureAtlas>(0,0,1));
    		this.ularTextureAtlas.load();
    	} catch (TextureAtlasBuilderException e) {
    		Debug.e(e);
    	}
    	
        // Each sound is loaded from mfx/ in its own try block, so one missing file does not stop
        // the others from loading. A failed sound keeps a null field.
        SoundFactory.setAssetBasePath("mfx/");
        try {
            this.munch = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "munch.ogg");
        } catch (final IOException e) {
            Debug.e(e);
        }
        
        try {
            this.ow = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "ow.wav");
        } catch (final IOException e) {
            Debug.e(e);
        }
        
        try {
            this.drip = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "drip.wav");
        } catch (final IOException e) {
            Debug.e(e);
        }
        try {
            this.berhasil = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "tada.mp3");
        } catch (final IOException e) {
            Debug.e(e);
        }

        FontFactory.setAssetBasePath("font/");
    	// Both fonts come from the same TTF, rendered white with antialiasing. The 200 by 200
    	// glyph textures fit the few characters used, and font3 gets 500 by 500 for its longer
    	// instruction strings. load must be called before Text can use a font.
    	this.font = FontFactory.createFromAsset(this.getFontManager(), this.getTextureManager(), 200, 200, TextureOptions.BILINEAR, this.getAssets(), "font.ttf", 50, true, Color.WHITE);
    	this.font.load();
    	this.font2 = FontFactory.createFromAsset(this.getFontManager(), this.getTextureManager(), 200, 200, TextureOptions.BILINEAR, this.getAssets(), "font.ttf", 40, true, Color.WHITE);
    	this.font2.load();
    	this.font3 = FontFactory.createFromAsset(this.getFontManager(), this.getTextureManager(), 500, 500, TextureOptions.BILINEAR, this.getAssets(), "font.ttf", 25, true, Color.WHITE);
    	this.font3.load();
    	
    	this.siapTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 375,300, TextureOptions.NEAREST);
    	this.siapRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.siapTextureAtlas,
    			this,
    			"siap3.png", 2, 1);
    	try {
    		this.siapTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource,BitmapTextureAtlas>(0,0,1));
    		this.siapTextureAtlas.load();
    	} catch (TextureAtlasBuilderException e) {
    		Debug.e(e);
    	}
    	
    	
    	MusicFactory.setAssetBasePath("mfx/");
		try {
		// Background music loops until paused. It starts at the end of onCreateScene.
		this.bgMusic= MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "game1.mid");
		this.bgMusic.setLooping(true);
		}catch (final IOException e){
			Debug.e(e);
		}
		try {
			this.tick= MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "tick.mp3");
			this.tick.setLooping(true);	
		} catch (final IOException e) {
            Debug.e(e);
        }
		
    	// The hazard sheet is used for the spawned hazard in BalangRacun and for the faded hint
    	// sprite in the scene header.
    	this.balangRTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 375,300, TextureOptions.NEAREST);
    	this.balangRRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.balangRTextureAtlas,
    			this,
    			"balang_racun.png", 2, 1);
    	try {
    		this.balangRTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource,BitmapTextureAtlas>(0,0,1));
    		this.balangRTextureAtlas.load();
    	} catch (TextureAtlasBuilderException e) {
    		Debug.e(e);
    	}
    }

    @Override
    	public Scene onCreateScene() {
    		// These two values are set before any handler or the target text reads them. The "/" +
    		// batas_skor label further down depends on batas_skor already being 30.
    		durasi=60;
    		batas_skor=30;
    		// Logs the frame rate periodically from the engine's update loop.
    		this.mEngine.registerUpdateHandler(new FPSLogger());

    		//scene + backgroungnya
    		this.mScene=new Scene();
    		this.mScene.setBackground(this.mGrassBackground);

    	// Steps 30 times per second with zero gravity, so bodies move only through velocities set
    	// by code. Sleeping is disabled, and the solver uses 8 velocity iterations and 1 position
    	// iteration. Registering the world with the scene makes it step on every scene update.
    	this.mPhysicsWorld = new FixedStepPhysicsWorld(30, new Vector2(0, 0), false, 8,1);
    	this.mScene.registerUpdateHandler(this.mPhysicsWorld);

    	// Borders creates bodies in mPhysicsWorld, so it must run after the world exists.
    	this.Borders();

    	// Decorative animated sprite in the lower right, mirrored and switching frames every 1000
    	// ms. It has no body and no collision checks.
    	final AnimatedSprite siapselem = new AnimatedSprite(900, 450, this.siapselemRegion, this.getVertexBufferObjectManager());
    	siapselem.animate(1000);
    	siapselem.setScale(1.2f);
    	siapselem.setFlippedHorizontal(true);
    	this.mScene.attachChild(siapselem);
	
    	// Three instruction lines at x = 430, 30 pixels apart, drawn with the small font3.
    	final Text petunjuk = new Text(430, 10, font3, "JADILAH DOGLAGAN DAN", this.getVertexBufferObjectManager());
    	this.mScene.attachChild(petunjuk);
    	final Text petunjuk2 = new Text(430, 40, font3, "DAPATKAN MAKANAN SEBANYAK-BANYAKNYA !", this.getVertexBufferObjectManager());
    	this.mScene.attachChild(petunjuk2);
    	final Text petunjuk3 = new Text(430, 70, font3, "AWAS ADA BALANG RACUN !", this.getVertexBufferObjectManager());
    	this.mScene.attachChild(petunjuk3);
		// Faded, scaled-down picture of the hazard placed next to the warning line. It is
		// decoration only.
		final Sprite b=new Sprite(770, 55, this.balangRRegion, getVertexBufferObjectManager());
    	b.setAlpha(0.5f);
    	b.setScale(0.7f);
    	this.mScene.attachChild(b);

    	final Text lv=new Text(30, 530, font2, "LEVEL 5", getVertexBufferObjectManager());
    	mScene.attachChild(lv);

    	// Four fatal obstacles in a row at y = 230, from x = 270 to 570 in 100-pixel steps. Each
    	// gets a static body.
    	this.tambahSemak2(270, 230);
    	this.tambahSemak3(370, 230);
    	this.tambahSemak4(470, 230);
    	this.tambahSemak5(570, 230);
    	
    	this.tambahMakanan();
    	
    	// The player body must exist before the analog control starts sending input, because the
    	// listener reads mAyamBody.
    	this.createAyam();
    	this.initOnScreenControls();

    	//siap
    	this.siap = new AnimatedSprite(10, 10, this.siapRegion, this.getVertexBufferObjectManager());
    	this.siap.animate(500);
    	this.siap.setScale(0.85f);
    	final MoveModifier moveright=new MoveModifier(8, 50, 900, 40,40);
    	final MoveModifier movedown=new MoveModifier(4, 900, 900, 40,500);
    	final MoveModifier moveleft=new MoveModifier(8, 900, 50, 500,500);
    	final MoveModifier moveup=new MoveModifier(4, 50, 50, 500,40);
    		
    	final LoopEntityModifier yposmodifier = new LoopEntityModifier(
    			new SequenceEntityModifier(moveright,movedown,moveleft,moveup));
    	this.siap.registerEntityModifier(yposmodifier);
    	this.mScene.attachChild(siap);	

    	//siap2
    	this.siap2 = new AnimatedSprite(10, 10, this.siapRegion, this.getVertexBufferObjectManager());
    	this.siap2.animate(500);
    	this.siap2.setScale(0.85f);
    	final MoveModifier moveright2=new MoveModifier(10, 50, 900, 150, 150);
    	final MoveModifier movedown2=new MoveModifier(5, 900, 900, 150, 150);
    	final MoveModifier moveleft2=new MoveModifier(10, 900, 50, 150, 150);
    	final MoveModifier moveup2=new MoveModifier(5, 50, 50, 150, 150);
    		
    	final LoopEntityModifier yposmodifier2 = new LoopEntityModifier(
    			new SequenceEntityModifier(moveright2,movedown2,moveleft2,moveup2));
    	this.siap2.registerEntityModifier(yposmodifier2);
    	this.mScene.attachChild(this.siap2);
    	
    	//siap3
    	this.siap3 = new AnimatedSprite(10, 10, this.siapRegion, this.getVertexBufferObjectManager());
    	this.siap3.animate(500);
    	this.siap3.setScale(0.85f);
    	final MoveModifier moveright3=new MoveModifier(8, 100, 100,40,500);
    	final MoveModifier movedown3=new MoveModifier(1, 100, 100,500,500);
    	final MoveModifier moveleft3=new MoveModifier(8, 100, 100, 500,40);
    	final MoveModifier moveup3=new MoveModifier(1, 100, 100, 40,40);
    		
    	final LoopEntityModifier yposmodifier3 = new LoopEntityModifier(
    			new SequenceEntityModifier(moveright3,movedown3,moveleft3,moveup3));
    	this.siap3.registerEntityModifier(yposmodifier3);
    	this.mScene.attachChild(this.siap3);
    	
    	//siap4
    	this.siap4 = new AnimatedSprite(10, 10, this.siapRegion, this.getVertexBufferObjectManager());
    	this.siap4.animate(500);
    	this.siap4.setScale(0.85f);
    	final MoveModifier moveright4=new MoveModifier(9, 800, 800,40,500);
    	final MoveModifier movedown4=new MoveModifier(1, 800, 800,500,500);
    	final MoveModifier moveleft4=new MoveModifier(9, 800, 800, 500,40);
    	final MoveModifier moveup4=new MoveModifier(1, 800, 800, 40,40);
    		
    	final LoopEntityModifier yposmodifier4 = new LoopEntityModifier(
    			new SequenceEntityModifier(moveright4,movedown4,moveleft4,moveup4));
    	this.siap4.registerEntityModifier(yposmodifier4);
    	this.mScene.attachChild(this.siap4);
    	
    	//siap5
    	this.siap5 = new AnimatedSprite(10, 10, this.siapRegion, this.getVertexBufferObjectManager());
    	this.siap5.animate(500);
    	this.siap5.setScale(0.85f);
    	final MoveModifier moveright5=new MoveModifier(11, 50, 900,400,400);
    	final MoveModifier movedown5=new MoveModifier(1, 900, 900,400,400);
    	final MoveModifier moveleft5=new MoveModifier(11, 900, 50, 400,400);
    	final MoveModifier moveup5=new MoveModifier(3, 50, 50, 400,400);
    		
    	final LoopEntityModifier yposmodifier5 = new LoopEntityModifier(
    			new SequenceEntityModifier(moveright5,movedown5,moveleft5,moveup5));
    	this.siap5.registerEntityModifier(yposmodifier5);
    	this.mScene.attachChild(this.siap5);
		
	// Countdown tick. It shows durasi first and then decrements it, so the display runs one second
	// behind the value. For example, the first tick shows 60 and leaves 59. Once the decremented
	// value is 5 or less, every tick vibrates and plays the tick track.
	this.mScene.registerUpdateHandler(new TimerHandler(1.0f, true, new ITimerCallback() {
	@Override
	public void onTimePassed(final TimerHandler pTimerHandler) {
	time.setText(String.valueOf(durasi));
	//ini untuk tick vibrate
	pTimerHandler.reset();
	durasi--;
	if(durasi<=5){
		v.vibrate(vibrate_value);
		tick.play();
		}
		}
		}));
	
	// Every 10 s this spawns the hazard, but only while mBalangR is null. Nothing in this class
	// sets it back to null, so the hazard appears once, about 10 s into the level.
	this.mScene.registerUpdateHandler(new TimerHandler(10f, true, new ITimerCallback() {
		@Override
		public void onTimePassed(final TimerHandler pTimerHandler) {
			if(mBalangR==null){
				BalangRacun();
			}
		}
	}));
		
		// Every 4 s this removes an uneaten mBalang, or otherwise an uneaten mJangkrik, and spawns
		// a replacement. mUlat is not checked, so a caterpillar stays until something touches it.
		this.mScene.registerUpdateHandler(new TimerHandler(4f, true, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
              
				if (mBalang!=null){
					// Detach, dispose and nulling the field happen while the engine lock is held,
					// the same pattern tambahSkor uses. tambahMakanan runs only after the lock is
					// released.
					final EngineLock engineLock = Level55.this.mEngine.getEngineLock();
					engineLock.lock();
					Level55.this.mScene.detachChild(mBalang);
					Level55.this.mBalang.dispose();
            	    Level55.this.mBalang = null;
            	    engineLock.unlock();
            	    tambahMakanan();
				}	else 
					if (mJangkrik!=null){
						final EngineLock engineLock = Level55.this.mEngine.getEngineLock();
						engineLock.lock();
						Level55.this.mScene.detachChild(mJangkrik);
						Level55.this.mJangkrik.dispose();
						Level55.this.mJangkrik = null;
						engineLock.unlock();
						tambahMakanan();
					}
			}
		}));
		
		// Main game loop, run every 0.1 s. In order, it handles time-out, the target score, the
		// player eating, patrollers touching food, and fatal collisions.
		this.mScene.registerUpdateHandler(new TimerHandler(0.1f, true, new ITimerCallback()  
	        {
	        	@Override
	        	public void onTimePassed(final TimerHandler pTimerHandler) 
	        	{
	        		
	        		// Fires once when durasi reaches 0, then this handler is unregistered. GameOver receives the
	        		// score and level before the pass/fail flag, because the flag is set after
	        		// startActivity and finish.
	        		if(durasi==0) {
	        			
	   		      		GameOver.getSkor(temp_skor);
		                GameOver.Level(5);
	   	           		Intent over=new Intent(Level55.this,GameOver.class);
	   		        	startActivity(over);
	   		        	finish();
	   		        	mScene.unregisterUpdateHandler(pTimerHandler);
	   		        	if(temp_skor>=batas_skor){
	   		        		GameOver.Gagal(false);
		                }else{
		                	GameOver.Gagal(true);
		                }
		           
	            		
	        		}

	        		// While the score is at or above the target, every tick writes false under
	        		// G1_L6 again. The komplit check limits the banner and its sound to one
	        		// showing.
	        		if (temp_skor>=batas_skor){
	        			saveBoolean("G1_L6", false);
	        			if(komplit==null){
		        			levelKomplit();        			
		        			berhasil.play();
	        			}
	        		}	        		
	        		// The player eating an item calls tambahSkor with that item's value: 3, 2 or
	        		// 1. tambahSkor removes the item and schedules the next spawn.
	        		if(mAyam.collidesWith(mBalang)){
	        			tambahSkor(3);
	        			munch.play();
	        			v.vibrate(vibrate_value);
	        		}
	        		
	        		if(mAyam.collidesWith(mJangkrik)){
	        			tambahSkor(2);
	        			munch.play();
	        			v.vibrate(vibrate_value);
	        		}
	        		
	        		if(mAyam.collidesWith(mUlat)){
	        			tambahSkor(1);
	        			munch.play();
	        			v.vibrate(vibrate_value);
	        		}  
	        		
	        		// Each patroller is tested against all three food kinds. A touch calls
	        		// tambahSkor with the negated value, which removes that item and schedules a
	        		// new spawn, and it plays the same sound and vibration as eating.
	        		if(siap.collidesWith(mUlat)){
	        			tambahSkor(-1);
	        			munch.play();
	        			v.vibrate(vibrate_value);
	        		} 
	        		if(siap.collidesWith(mJangkrik)){
	        			tambahSkor(-2);
	        			munch.play();
	        			v.vibrate(vibrate_value);
	        			}
	        		if(siap.collidesWith(mBalang)){
	        			tambahSkor(-3);
	        			munch.play();
	        			v.vibrate(vibrate_value);
	        		}
	        		if(siap2.collidesWith(mUlat)){
	        			tambahSkor(-1);
	        			munch.play();
	        			v.vibrate(vibrate_value);
	        		} 
	        		if(siap2.collidesWith(mJangkrik)){
	        			tambahSkor(-2);
	        			munch.play();
	        			v.vibrate(vibrate_value);
	        			}
	        		if(siap2.collidesWith(mBalang)){
	        			tambahSkor(-3);
	        			munch.play();
	        			v.vibrate(vibrate_value);
	        		}
	        		if(siap3.collidesWith(mUlat)){
	        			tambahSkor(-1);
	        			munch.play();
	        			v.vibrate(vibrate_value);
	        		} 
	        		if(siap3.collidesWith(mJangkrik)){
	        			tambahSkor(-2);
	        			munch.play();
	        			v.vibrate(vibrate_value);
	        			}
	        		if(siap3.collidesWith(mBalang)){
	        			tambahSkor(-3);
	        			munch.play();
	        			v.vibrate(vibrate_value);
	        		}
	        		if(siap4.collidesWith(mUlat)){
	        			tambahSkor(-1);
	        			munch.play();
	        			v.vibrate(vibrate_value);
	        		} 
	        		if(siap4.collidesWith(mJangkrik)){
	        			tambahSkor(-2);
	        			munch.play();
	        			v.vibrate(vibrate_value);
	        			}
	        		if(siap4.collidesWith(mBalang)){
	        			tambahSkor(-3);
	        			munch.play();
	        			v.vibrate(vibrate_value);
	        		}
	        		if(siap5.collidesWith(mUlat)){
	        			tambahSkor(-1);
	        			munch.play();
	        			v.vibrate(vibrate_value);
	        		} 
	        		if(siap5.collidesWith(mJangkrik)){
	        			tambahSkor(-2);
	        			munch.play();
	        			v.vibrate(vibrate_value);
	        			}
	        		if(siap5.collidesWith(mBalang)){
	        			tambahSkor(-3);
	        			munch.play();
	        			v.vibrate(vibrate_value);
	        		}

	        		//animasi mati
	        		if(mAyam.collidesWith(semak1) ||
	        			mAyam.collidesWith(semak2) ||
	        			mAyam.collidesWith(semak3) ||
	        			mAyam.collidesWith(semak4) ||
	        			mAyam.collidesWith(mBalangR)) {
	        				
	        			// The score, level and pass flag are given to GameOver before the death
	        			// sequence starts. They are therefore already set when the delayed
	        			// GameOver start runs two seconds later.
	        			GameOver.getSkor(temp_skor);
		                GameOver.Level(5);
	        			if(temp_skor>=batas_skor){
	        	    		GameOver.Gagal(false);
	        				}else{
	        				GameOver.Gagal(true);
	        				}
	        	        // The player's position is captured before the sprite is detached, so the
	        	        // death sprite appears where the player was.
	        	        float x=mAyam.getX();
	                	float y=mAyam.getY();
	                	
	                	if(mati==null){
		    	  			mati(x, y);
		    	  			ow.play();
		    				// When vibration is enabled, death always buzzes for a fixed 100 ms,
		    				// not for vibrate_value.
		    				if(vibrate_value!=0)
				        		{
				        		v.vibrate(100);
				        		}
		    	  		// Only the sprite is detached. mAyamBody stays in the physics world, and
		    	  		// the control listener can still move it.
		    	  		mScene.detachChild(mAyam);
		        		// This constructor gets no repeat flag, so the timer fires once, 2 s after
		        		// the hit, and then starts GameOver and finishes this activity.
		        		mScene.registerUpdateHandler(new TimerHandler(2f, new ITimerCallback() {
		    				@Override
		    				public void onTimePassed(final TimerHandler pTimerHandler) {

		    	      			Intent over=new Intent(Level55.this,GameOver.class);
		    	        		startActivity(over);
		    	        		finish();
		    				}								
	        		}));
		    		  	}
	        		
	        	}
	        	}	
	        }));

    	//semak di batas bawah
    	this.tambahSemak(-40,550);
    	// Decorative hedge along the bottom: twelve sprites at y = 550 from x = -40 to 1060 in
    	// 100-pixel steps, overhanging both screen edges. They have no bodies and no collision
    	// tests.
    	this.tambahSemak(60,550);
    	this.tambahSemak(160, 550);
    	
    	this.tambahSemak(260,550);
    	this.tambahSemak(360,550);
    	this.tambahSemak(460, 550);
    	
    	this.tambahSemak(560,550);
    	this.tambahSemak(660,550);
    	this.tambahSemak(760, 550);
    	
    	this.tambahSemak(860,550);
    	this.tambahSemak(960,550);
    	this.tambahSemak(1060, 550);

    	// membuat papan score&waktu

    	final Sprite kayu=new Sprite(0,-10, this.kayuRegion, this.getVertexBufferObjectManager());
    	// Two wooden boards at x = 0 and 210 form the backdrop for the time and score texts. They
    	// are attached after the game sprites, so they draw above them.
    	this.mScene.attachChild(kayu);
    	final Sprite kayu2=new Sprite(210,-10,this.kayuRegion, this.getVertexBufferObjectManager());
    	this.mScene.attachChild(kayu2);
    	// These Text constructors take no explicit capacity, so the starting strings set the size
    	// limit. "GO!" allows the countdown up to three characters, and "00" allows the score up
    	// to two.
    	time=new Text(60, 10 , font,"GO!", new TextOptions(HorizontalAlign.LEFT), this.getVertexBufferObjectManager());
    	this.mScene.attachChild(time);
    	skor=new Text(240, 20 , font2,"00", new TextOptions(HorizontalAlign.LEFT), this.getVertexBufferObjectManager());
    	this.mScene.attachChild(skor);
    	batas=new Text(310, 20 , font2,"/"+batas_skor, new TextOptions(HorizontalAlign.LEFT), this.getVertexBufferObjectManager());
    	this.mScene.attachChild(batas);
    	
    	
    	// SOUND defaults to true. When it is on, only ow, munch and the background music get
    	// explicit volumes. When it is off, every sound and both music tracks are muted.
    	SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		cek_sound = SP.getBoolean("SOUND",true);	
		if(cek_sound){
			ow.setVolume(0.5f);
			munch.setVolume(1);
			bgMusic.setVolume(0.5f);
		} else {
			ow.setVolume(0f);
			munch.setVolume(0);
			bgMusic.setVolume(0);
			tick.setVolume(0);
			drip.setVolume(0);
			berhasil.setVolume(0);
		}
		// Background music starts only after its volume has been set from the preference.
		this.bgMusic.play();
		
	// GETAR defaults to true, which gives a 100 ms buzz. This runs after the timers are
	// registered, but they first fire once the returned scene starts updating.
	SharedPreferences SP2 = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
    cek_getar=SP2.getBoolean("GETAR", true);
    if(cek_getar)
    {
    vibrate_value=100;
    }else{
        vibrate_value=0;
        }
		return mScene ;
    	}

    /**
     * Spawns the hazard at a random target: nextInt(901) + 50 gives x in 50 to 950, and
     * nextInt(501) + 50 gives y in 50 to 550. It also overwrites opti, which Skor reads when
     * choosing a label. Over 1 s the sprite moves from (-100, 610) to the target, and the modifier
     * replaces the (400, 100) construction position on its first update. It gets no body, so only
     * collidesWith detects it.
     */
    private void BalangRacun() {
    	Random r = new Random();
    	float x=r.nextInt(900+1)+50;
    	float y=r.nextInt(500+1)+50;
    	
      opti=r.nextInt(4-1+1)+1;
      mBalangR=new AnimatedSprite(400, 100, this.balangRRegion, this.getVertexBufferObjectManager());
      mBalangR.animate(1000);
      mBalangR.setScale(0.75f);
      mBalangR.registerEntityModifier(new MoveModifier(1, -100, x, 610, y));
      this.mScene.attachChild(mBalangR);
	}
    
    private void levelKomplit() {
    	// With a 335 by 37 region, the banner is placed at (512 - 167.5, 300 - 18.5) = (344.5,
    	// 281.5), centring it on (512, 300). It then moves up to y = 150 over 2 s.
    	this.komplit=new Sprite(0, 0, this.komplitRegion, this.getVertexBufferObjectManager());
    	komplit.setScale(1.5f);
    	komplit.setPosition(512-this.komplitRegion.getWidth()/2,300-this.komplitRegion.getHeight()/2);
		this.komplit.registerEntityModifier(new MoveModifier(2,komplit.getX(),komplit.getX(),komplit.getY(),150));
		mScene.attachChild(komplit);
		
		// A one-shot 1.5-second timer detaches the banner before its 2-second move finishes. The
		// komplit field keeps its reference.
		this.mScene.registerUpdateHandler(new TimerHandler(1.5f, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				mScene.detachChild(komplit);
            	}
        	}));
		
    	
		}
    
	/**
	 * Adds a decorative bush at 75% scale. It gets no physics body and no collision test.
	 */
	private void tambahSemak(int x,int y){
		final Sprite semak= new Sprite(x,y,this.semakRegion,this.getVertexBufferObjectManager());
		semak.setScale(0.75f);
		this.mScene.attachChild(semak);
	}
    
	/**
	 * Creates fatal obstacle semak1 with a static box body. Fixture density is 0.1, elasticity 0.5
	 * and friction 0.5. The connector syncs the sprite to the body, which never moves because it
	 * is static.
	 */
	private void tambahSemak2(int x,int y){
		semak1= new Sprite(x,y,this.semak2Region,this.getVertexBufferObjectManager());
		semak1.setScale(0.75f);
    	final FixtureDef objFixtureDef= PhysicsFactory.createFixtureDef(0.1f, 0.5f, 0.5f);
    	final Body objBody=PhysicsFactory.createBoxBody(this.mPhysicsWorld, semak1,  BodyType.StaticBody, objFixtureDef);
    	this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(semak1 ,objBody ,true,true));
		this.mScene.attachChild(semak1);
	}
	
	/**
	 * Same as tambahSemak2, but stores the sprite in semak2.
	 */
	private void tambahSemak3(int x,int y){
		semak2= new Sprite(x,y,this.semak2Region,this.getVertexBufferObjectManager());
		semak2.setScale(0.75f);
    	final FixtureDef objFixtureDef= PhysicsFactory.createFixtureDef(0.1f, 0.5f, 0.5f);
    	final Body objBody=PhysicsFactory.createBoxBody(this.mPhysicsWorld, semak2,  BodyType.StaticBody, objFixtureDef);
    	this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(semak2 ,objBody ,true,true));
		this.mScene.attachChild(semak2);
	}
	
	/**
	 * Same as tambahSemak2, but stores the sprite in semak3.
	 */
	private void tambahSemak4(int x,int y){
		semak3= new Sprite(x,y,this.semak2Region,this.getVertexBufferObjectManager());
		semak3.setScale(0.75f);
    	final FixtureDef objFixtureDef= PhysicsFactory.createFixtureDef(0.1f, 0.5f, 0.5f);
    	final Body objBody=PhysicsFactory.createBoxBody(this.mPhysicsWorld, semak3,  BodyType.StaticBody, objFixtureDef);
    	this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(semak3 ,objBody ,true,true));
		this.mScene.attachChild(semak3);
	}
	
	/**
	 * Same as tambahSemak2, but stores the sprite in semak4.
	 */
	private void tambahSemak5(int x,int y){
		semak4= new Sprite(x,y,this.semak2Region,this.getVertexBufferObjectManager());
		semak4.setScale(0.75f);
    	final FixtureDef objFixtureDef= PhysicsFactory.createFixtureDef(0.1f, 0.5f, 0.5f);
    	final Body objBody=PhysicsFactory.createBoxBody(this.mPhysicsWorld, semak4,  BodyType.StaticBody, objFixtureDef);
    	this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(semak4 ,objBody ,true,true));
		this.mScene.attachChild(semak4);
	}
    private void createAyam() 
    	{
    	// The player starts at (800, 400) with a dynamic body of density 1. The connector copies
    	// position only, not rotation, so the control listener sets the sprite angle itself.
    	this.mAyam = new AnimatedSprite(800, 400, this.doglagRegion, this.getVertexBufferObjectManager());
    	this.mAyam.animate(1000);
        this.mAyam.setScale(0.85f);
    	final FixtureDef ayamFixtureDef= PhysicsFactory.createFixtureDef(1, 0.5f, 0.5f);
    	this.mAyamBody=PhysicsFactory.createBoxBody(this.mPhysicsWorld, this.mAyam,  BodyType.DynamicBody, ayamFixtureDef);
    	this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this.mAyam ,this.mAyamBody ,true,false));
    	this.mScene.attachChild(this.mAyam);
    	}
	
    private void initOnScreenControls() 
    	{
    	this.hud = new HUD();
    	// The stick sits 20 px from the left and bottom edges, and 0.1 is the interval between
    	// listener updates. Each axis value runs from -1 to 1 and is scaled by 9 to give the body
    	// velocity. For example, a full right push (1, 0) gives velocity (9, 0) and angle
    	// atan2(-1, 0) = -π/2, which is -90°. A zero input stops the body and resets the angle to
    	// 0.
    	final AnalogOnScreenControl analogOnScreenControl = new AnalogOnScreenControl(20, CAMERA_HEIGHT - this.mOnScreenControlBaseTextureRegion.getHeight() - 20, this.mCamera, this.mOnScreenControlBaseTextureRegion, this.mOnScreenControlKnobTextureRegion, 0.1f, this.getVertexBufferObjectManager(), new IAnalogOnScreenControlListener() {
 
    	@Override
    	public void onControlChange(final BaseOnScreenControl pBaseOnScreenControl, final float pValueX, final float pValueY) 
    	{
        	final Body carBody = Level55.this.mAyamBody;
        	final Vector2 velocity = Vector2Pool.obtain(pValueX * 9, pValueY * 9);
        	carBody.setLinearVelocity(velocity);
        	// The pooled vector is returned right after setLinearVelocity copies it, so each
        	// update allocates nothing.
        	Vector2Pool.recycle(velocity);

        	final float rotationInRad = (float)Math.atan2(-pValueX, pValueY);
        	// setTransform keeps the body centre and changes only its angle. This keeps the body's
        	// collision box turned the same way as the sprite.
        	carBody.setTransform(carBody.getWorldCenter(), rotationInRad);
      
	               Level55.this.mAyam.setRotation(MathUtils.radToDeg(rotationInRad));
    	}
 
    	@Override
    	public void onControlClick(final AnalogOnScreenControl pAnalogOnScreenControl) 
    	{
    	}

    	});
    	// Alpha blending makes the 0.5 alpha take effect, so the game shows through the base.
    	// refreshControlKnobPosition centres the knob for the first frame.
    	analogOnScreenControl.getControlBase().setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
    	analogOnScreenControl.getControlBase().setAlpha(0.5f);
    	analogOnScreenControl.refreshControlKnobPosition();

    	// The control lives in a HUD child scene attached to the camera, so it stays fixed on
    	// screen and gets touches before the game scene.
    	this.hud.setChildScene(analogOnScreenControl);
    	this.mCamera.setHUD(this.hud);
    	}
    	
    @SuppressWarnings("unused")
	private void tambahAyam(){
    	
    	this.mAyam = new AnimatedSprite(700, 400, this.doglagRegion, this.getVertexBufferObjectManager()){
    	@Override
    	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) 
    	{
    	/* Center the sprite on the touch point. */
            final float playerX = pSceneTouchEvent.getX() - this.getWidth() / 2; 
            final float playerY = pSceneTouchEvent.getY() - this.getHeight() / 2;
           this.setPosition(playerX, playerY);
    	return true;
    }
    	};
    	
    	this.mAyam.animate(1000);
    	this.mAyam.setScale(0.85f);
		this.mScene.registerTouchArea(this.mAyam);
    	this.mScene.setTouchAreaBindingOnActionDownEnabled(true);
    	this.mScene.attachChild(this.mAyam);
    	}
    
    @SuppressWarnings("unused")
    private void ular(){
    	Random r = new Random();
    	float y=r.nextInt(500+1)+50;
    	
    	this.ular= new AnimatedSprite(400, 100, this.ularRegion, this.getVertexBufferObjectManager());
    	this.ular.animate(200);
    	this.ular.setScale(1.5f);
    	this.ular.registerEntityModifier(new MoveModifier(7, 1100, -200, y, y));
    	this.mScene.attachChild(this.ular);
    }
    
    /**
     * Picks a random target as in BalangRacun, then draws opti uniformly from 1 to 4 to choose the
     * item. For example, nextInt values 400 and 200 give the target (450, 250).
     */
    private void tambahMakanan() 
    	{
    	Random r = new Random();
    	float x=r.nextInt(900+1)+50;
    	float y=r.nextInt(500+1)+50;
    	
    	opti=r.nextInt(4-1+1)+1;
    	
    	// Option 3 brings a 3-point item from the bottom-left corner (-100, 610) to the target in
    	// 0.5 s. The connector copies neither position nor rotation, so the modifier alone moves
    	// the sprite.
    	if(opti==3){
    	this.mBalang = new AnimatedSprite(-100, 610, this.balangRegion, this.getVertexBufferObjectManager());
        this.mBalang.setScale(0.75f);
        this.mBalang.registerEntityModifier(new MoveModifier(0.5f, -100, x, 610, y));
    	this.mBalang.animate(1000);
    	final FixtureDef balangFixtureDef= PhysicsFactory.createFixtureDef(1, 0.5f, 0.5f);
    	this.mBalangBody=PhysicsFactory.createBoxBody(this.mPhysicsWorld, this.mBalang,  BodyType.DynamicBody, balangFixtureDef);
    	this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this.mBalang ,this.mBalangBody ,false,false));
    	this.mScene.attachChild(this.mBalang);
    	}else
    		if(opti==2){
    	    	this.mJangkrik = new AnimatedSprite(-100, 610, this.jangkrikRegion, this.getVertexBufferObjectManager());
    	        this.mJangkrik.setScale(0.75f);
    	    	this.mJangkrik.registerEntityModifier(new MoveModifier(0.5f, 1124, x, 610, y));
    	    	this.mJangkrik.animate(1000);
    	    	final FixtureDef jangkrikFixtureDef= PhysicsFactory.createFixtureDef(1, 0.5f, 0.5f);
    	    	this.mBalangBody=PhysicsFactory.createBoxBody(this.mPhysicsWorld, this.mJangkrik,  BodyType.DynamicBody, jangkrikFixtureDef);
    	    	this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this.mJangkrik ,this.mBalangBody ,false,false));
    	    	this.mScene.attachChild(this.mJangkrik);
    	    	}else 
    	    		if(opti==1){
    	    		    this.mUlat = new AnimatedSprite(-100, 610, this.ulatRegion, this.getVertexBufferObjectManager());
    	    	        this.mUlat.setScale(0.75f);
    	    	    	this.mUlat.registerEntityModifier(new MoveModifier(30f, 1000, x, y, y));
    	    	    	this.mUlat.animate(800);
    	    	    	final FixtureDef jangkrikFixtureDef= PhysicsFactory.createFixtureDef(1, 0.5f, 0.5f);
    	    	    	this.mBalangBody=PhysicsFactory.createBoxBody(this.mPhysicsWorld, this.mUlat,  BodyType.DynamicBody, jangkrikFixtureDef);
    	    	    	this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this.mUlat ,this.mBalangBody ,false,false));
    	    	    	this.mScene.attachChild(this.mUlat);
    	    	    	}
    	    		else {
    	    			this.mUlat = new AnimatedSprite(-100, 610, this.ulatRegion, this.getVertexBufferObjectManager());
    	    			this.mUlat.setFlippedHorizontal(true);
    	    	        this.mUlat.setScale(0.85f);
    	    	    	this.mUlat.registerEntityModifier(new MoveModifier(30f, -20, x, y, y));
    	    	    	this.mUlat.animate(800);
    	    	    	final FixtureDef jangkrikFixtureDef= PhysicsFactory.createFixtureDef(1, 0.5f, 0.5f);
    	    	    	this.mBalangBody=PhysicsFactory.createBoxBody(this.mPhysicsWorld, this.mUlat,  BodyType.DynamicBody, jangkrikFixtureDef);
    	    	    	this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this.mUlat ,this.mBalangBody ,false,false));
    	    	    	this.mScene.attachChild(this.mUlat);
    	    		}   }
    
    /**
     * Floating label at (x, y) chosen by the current opti: 3 shows +3, 2 shows +2, and anything
     * else shows +1. It rises 60 px over 1 s, then flies to (230, -50) past the top near the score
     * board in 0.2 s. For example, y = 300 rises to 240 and then leaves the screen.
     */
    private void Skor(float x,float y) 
    	{
    	if (opti==3){
    		this.plus= new Sprite(x, y, this.plus3Region, this.getVertexBufferObjectManager());
    		final MoveModifier atas=new MoveModifier(1, x, x, y, y-60);
    		final MoveModifier hilang=new MoveModifier(0.2f, x, 230, y-60, -50);
    		final SequenceEntityModifier yposmodifier = new SequenceEntityModifier(atas, hilang);
    		this.plus.registerEntityModifier(yposmodifier);
    	this.mScene.attachChild(this.plus);
    		}
    	else if(opti==2){
    		this.plus= new Sprite(x, y, this.plus2Region, this.getVertexBufferObjectManager());
    		final MoveModifier atas=new MoveModifier(1, x, x, y, y-60);
    		final MoveModifier hilang=new MoveModifier(0.2f, x, 230, y-60, -50);
    		final SequenceEntityModifier yposmodifier = new SequenceEntityModifier(atas, hilang);
    		this.plus.registerEntityModifier(yposmodifier);
    		this.mScene.attachChild(this.plus);
    		}
    	else{
    		this.plus= new Sprite(x, y, this.plus1Region, this.getVertexBufferObjectManager());
    		final MoveModifier atas=new MoveModifier(1, x, x, y, y-60);
    		final MoveModifier hilang=new MoveModifier(0.2f, x, 230, y-60, -50);
    		final SequenceEntityModifier yposmodifier = new SequenceEntityModifier(atas, hilang);
    		this.plus.registerEntityModifier(yposmodifier);
    		this.mScene.attachChild(this.plus);}
    	}
    
    /**
     * Death sprite that drifts up 200 px over 2.5 s from where the player was.
     */
    private void mati(float x,float y) {
    	this.mati=new Sprite(x, y, this.matiRegion, this.getVertexBufferObjectManager());
		this.mati.registerEntityModifier(new MoveModifier(2.5f, x, x,y,y-200 ));
		this.mati.setScale(0.85f);
		this.mScene.attachChild(mati);
	}
    
    /**
     * Codes 3, 2 and 1 show a label 40 px right of the player, add that many points, and remove
     * the matching item. Codes -1, -2 and -3 remove the matching item when a patroller touches it.
     * After any code, it schedules the score text refresh and the next spawn.
     */
    private void tambahSkor(int cek) 
  	{
  	if (cek==3){
    	float x=this.mAyam.getX();
    	float y=this.mAyam.getY();
  		Skor(x+40, y);
  		temp_skor+=3;
  		// Detach, dispose and nulling run under the engine lock, so the field becomes null
  		// together with the removal. The game loop relies on that null on the next tick.
  		final EngineLock engineLock = mEngine.getEngineLock();
        engineLock.lock();
  	    this.mScene.detachChild(this.mBalang);
  	    this.mBalang.dispose();
  	    this.mBalang = null;
  	    engineLock.unlock();
    	} else
    		if (cek==2){
    			float x=this.mAyam.getX();
    	    	float y=this.mAyam.getY();
    			Skor(x+40, y);
        		temp_skor+=2;
        	final EngineLock engineLock = mEngine.getEngineLock();
            engineLock.lock();
    		Level55.this.mScene.detachChild(mJangkrik);
    		Level55.this.mJangkrik.dispose();
    		Level55.this.mJangkrik = null;
    		engineLock.unlock();
    		}else
    			if(cek==1){
    			float x=this.mAyam.getX();
        		float y=this.mAyam.getY();
    				Skor(x+40,y);
    				this.temp_skor+=1;
    			final EngineLock engineLock = mEngine.getEngineLock();
    		    engineLock.lock();
    			Level55.this.mScene.detachChild(Level55.this.mUlat);
    			Level55.this.mUlat.dispose();
    			Level55.this.mUlat = null;
    	        engineLock.unlock();
    			}else
    			if(cek==-1){
    				if(temp_skor>0){
    				this.temp_skor+=0;
    				}
    				final EngineLock engineLock = mEngine.getEngineLock();
    			    engineLock.lock();
    				Level55.this.mScene.detachChild(Level55.this.mUlat);
    				Level55.this.mUlat.dispose();
    				Level55.this.mUlat = null;
    		        engineLock.unlock();
    			}else
    			if(cek==-2){
    				if(temp_skor>1){
    					this.temp_skor+=0;
    					}
    				final EngineLock engineLock = mEngine.getEngineLock();
            		engineLock.lock();
    				Level55.this.mScene.detachChild(Level55.this.mJangkrik);
    				Level55.this.mJangkrik.dispose();
    				Level55.this.mJangkrik = null;
    		        engineLock.unlock();
    			}else
        		if(cek==-3){
        			if(temp_skor>2){
        				this.temp_skor+=0;
        				}
        			final EngineLock engineLock = mEngine.getEngineLock();
        		    engineLock.lock();
        			Level55.this.mScene.detachChild(Level55.this.mBalang);
        			Level55.this.mBalang.dispose();
        			Level55.this.mBalang = null;
        		    engineLock.unlock();
            			}	
  	// One-shot: 0.7 s later the score text shows temp_skor. For example, at 28, eating a 2-point
  	// item makes it 30, and the board shows 30 after 0.7 s. The next 0.1-second tick already sees
  	// that the target is reached.
  	this.mScene.registerUpdateHandler(new TimerHandler(0.7f, new ITimerCallback() {
		
		@Override
		public void onTimePassed(final TimerHandler pTimerHandler) {
			skor.setText(String.valueOf(temp_skor));
		}
	}));
  	// One-shot: spawns the next food item 0.5 s after this one is taken. Each call registers its
  	// own timer, so several eats close together schedule several spawns.
  	this.mScene.registerUpdateHandler(new TimerHandler(0.5f, new ITimerCallback() {
		
		@Override
		public void onTimePassed(final TimerHandler pTimerHandler) {
			tambahMakanan();
		}
	}));
  	this.mScene.registerUpdateHandler(new TimerHandler(0.5f, new ITimerCallback() {
		
		@Override
		public void onTimePassed(final TimerHandler pTimerHandler) {
			Level55.this.mEngine.getEngineLock();
  		}
	}));
  	}
  
    private void Borders()
    	{
    	final VertexBufferObjectManager vertexBufferObjectManager = this.getVertexBufferObjectManager();
    	// Four 2-pixel-thick walls placed 30 px outside each edge: the bottom at y = 630, the top
    	// at y = -30, the left at x = -30 and the right at x = 1054. The player can therefore
    	// slide about 30 px off screen before stopping.
    	final Rectangle bottomOuter = new Rectangle(0, CAMERA_HEIGHT + 30, CAMERA_WIDTH, 2, vertexBufferObjectManager);
    	final Rectangle topOuter = new Rectangle(0, -30, CAMERA_WIDTH, 2, vertexBufferObjectManager);
    	final Rectangle leftOuter = new Rectangle(-30, 0, 2, CAMERA_HEIGHT, vertexBufferObjectManager);
    	final Rectangle rightOuter = new Rectangle(CAMERA_WIDTH+30, 0, 2, CAMERA_HEIGHT, vertexBufferObjectManager);
    		

    	// Density 0 with static bodies makes the walls immovable. Elasticity 0.5 gives some bounce
    	// off them.
    	final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0.5f, 0.5f);
    	PhysicsFactory.createBoxBody(this.mPhysicsWorld, bottomOuter, BodyType.StaticBody, wallFixtureDef);
    	PhysicsFactory.createBoxBody(this.mPhysicsWorld, topOuter, BodyType.StaticBody, wallFixtureDef);
    	PhysicsFactory.createBoxBody(this.mPhysicsWorld, leftOuter, BodyType.StaticBody, wallFixtureDef);
    	PhysicsFactory.createBoxBody(this.mPhysicsWorld, rightOuter, BodyType.StaticBody, wallFixtureDef);
    		
    	// The wall rectangles are attached even though they sit outside the visible area.
    	this.mScene.attachChild(bottomOuter);
    	this.mScene.attachChild(topOuter);
    	this.mScene.attachChild(leftOuter);
    	this.mScene.attachChild(rightOuter);
    	}
    
    @Override
    public synchronized void onPauseGame() {
        // Pauses both the background music and the tick track when the engine pauses, for example
        // when the app leaves the foreground.
        super.onPauseGame();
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
        // Only the background music is resumed here. The tick track stays paused until a later
        // countdown tick calls play on it.
        if (this.bgMusic != null && !this.bgMusic.isPlaying()) {
            this.bgMusic.resume();
        }
    }

    @Override
    public void onPause() {
        // The ad view is paused before the activity pause and resumed after the activity resume,
        // so it never runs while the activity is not active.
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
        // The ad view is destroyed before super.onDestroy tears down the activity.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
    	// If a child scene is open, which here can only be the menu, back closes it. Otherwise a
    	// new menu is built. The flags false, true, true keep drawing the game below it but stop
    	// its updates and touches, so physics, timers and the countdown freeze while the menu is
    	// open.
    	if(this.mScene.hasChildScene()) {
    		this.menuScene.back();
    		} else {
    	        this.createMenuScene();

    	        this.mScene.setChildScene(this.menuScene, false, true, true);
    	       
    		}
    }
    
    protected void createMenuScene() {
    	// Builds the pause menu over the camera. Each item is a sprite that grows to 1.1 scale
    	// when selected and returns to 1 when released.
    	this.menuScene = new MenuScene(this.mCamera);
    	final IMenuItem lanjutMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(LANJUT, this.lanjutRegion, this.getVertexBufferObjectManager()), 1.1f, 1);
        this.menuScene.addMenuItem(lanjutMenuItem);
        final IMenuItem ulangMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(ULANG, this.ulangRegion, this.getVertexBufferObjectManager()), 1.1f, 1);
        this.menuScene.addMenuItem(ulangMenuItem);
        final IMenuItem menuMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(MENU, this.menuRegion, this.getVertexBufferObjectManager()), 1.1f, 1);
        this.menuScene.addMenuItem(menuMenuItem);
        
    	// buildAnimations lays out the items first. The setPosition calls that follow then replace
    	// that layout with a right-hand column at x = 830 and y = -5, 80 and 167.
    	this.menuScene.buildAnimations();
        // With the menu background disabled, the frozen game stays visible behind the items.
        this.menuScene.setBackgroundEnabled(false);

        this.menuScene.setOnMenuItemClickListener(this);	
        lanjutMenuItem.setPosition(830,-5);
        ulangMenuItem.setPosition(830,80);
        menuMenuItem.setPosition(830,167);

    }
    
    @Override
    public boolean onMenuItemClicked(final MenuScene pMenuScene, final IMenuItem pMenuItem, final float pMenuItemLocalX, final float pMenuItemLocalY) {
        // Each handled item plays the drip sound and vibrates. LANJUT closes the menu and resumes
        // the game, ULANG starts a fresh Level55 and finishes this one, and MENU opens LevelGame1.
        // Other ids return false.
        switch(pMenuItem.getID()) {
            case LANJUT:
            	drip.play();
            	v.vibrate(vibrate_value);
	        	this.menuScene.back();
                return true;
            case ULANG:
            	drip.play();
            	v.vibrate(vibrate_value);
	        	Intent ulang=new Intent(Level55.this,Level55.class);
	        	startActivity(ulang);
	        	finish();
            	return true;
            case MENU:
            	drip.play();
            	v.vibrate(vibrate_value);
	        	Intent menu=new Intent(Level55.this,LevelGame1.class);
	        	startActivity(menu);
	        	finish();
                return true;
            default:
                return false;
        }
    }
	private void saveBoolean( String key, boolean value )
		{
		// Writes one boolean to the default shared preferences. commit writes synchronously, and
		// its result is ignored. The game loop calls this every 0.1 s once the target score is
		// reached.
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(Level55.this);
		SharedPreferences.Editor edit = sp.edit();
		edit.putBoolean( key, value );
		edit.commit();
		}
    
}
