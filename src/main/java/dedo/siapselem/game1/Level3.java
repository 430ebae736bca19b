/*
 * Runs one timed level of an AndEngine game inside an Android activity: the player drags mAyam
 * around a 1024x600 scene to touch food sprites (mUlat, mJangkrik, mBalang) worth 1, 2 and 3
 * points, while siap, siap1 and siap3 follow looping paths and take food away on contact.
 * onCreateResources loads every texture, sound, music track and font, and onCreateScene builds the
 * scene and registers repeating TimerHandlers that count down durasi, replace food, spawn and
 * remove mBalangR, and check collisions every 0.1 s. The score lives in temp_skor and is compared
 * against batas_skor. When durasi reaches 0, or mAyam touches one of semak1-semak4 or mBalangR,
 * the score and level go to GameOver and that activity is started. The back key opens an overlay
 * MenuScene to continue, restart or return to LevelGame1. Sound and vibration follow the SOUND and
 * GETAR preferences.
 */
package dedo.siapselem.game1;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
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
 * The activity also acts as the click listener for its own pause menu, so onMenuItemClicked
 * receives every item chosen in menuScene.
 */
public class Level3 extends SimpleBaseGameActivity implements IOnMenuItemClickListener {
    // ===========================================================
    // Constants
    // ===========================================================
    private static final int CAMERA_WIDTH = 1024;
    private static final int CAMERA_HEIGHT = 600;

    /**
     * Item IDs handed to SpriteMenuItem in createMenuScene and matched in the switch of
     * onMenuItemClicked. Only LANJUT, ULANG and MENU get menu items here.
     */
    protected static final int LANJUT = 1;
    protected static final int ULANG = 2;
    protected static final int TUTORIAL = 3;
    protected static final int MENU = 4;
    protected static final int KELUAR = 5;
    /**
     * Built anew by createMenuScene on each back press that finds no child scene, so it is null
     * until the first press.
     */
    protected MenuScene menuScene;

    // ===========================================================
    // Fields
    // ===========================================================
    

    private BuildableBitmapTextureAtlas siapselemTextureAtlas;
    /**
     * The atlases and regions below are filled in onCreateResources and must be loaded before
     * onCreateScene builds sprites from them.
     */
    private TiledTextureRegion siapselemRegion;
    private BitmapTextureAtlas plusTexture;
    private BitmapTextureAtlas lanjutTexture;
    private BitmapTextureAtlas menuTexture;
    private BitmapTextureAtlas ulangTexture;
    private BitmapTextureAtlas kayuTexture;
    private TextureRegion menuRegion;
    private TextureRegion kayuRegion;
    

    /**
     * Created in onSetContentView; the activity lifecycle methods forward pause, resume and
     * destroy to it.
     */
    private AdView adView;
    /**
     * Vibrator service taken in onCreateEngineOptions, which runs before the scene exists, so the
     * timers and menu handlers can use it.
     */
    private Vibrator v;

    /**
     * Both flags are read from default SharedPreferences at the end of onCreateScene and default
     * to true when the key is absent.
     */
    private boolean cek_sound;
    private boolean cek_getar;
    private RepeatingSpriteBackground mGrassBackground;
    private BitmapTextureAtlas semakTexture;
    private TextureRegion semakRegion;

    private BitmapTextureAtlas semak2Texture;
    private TextureRegion semak2Region;
    
    private TextureRegion plus1Region;
    private TextureRegion plus2Region;
    private TextureRegion plus3Region;
    private TextureRegion ulangRegion;
    private TextureRegion lanjutRegion;

    /**
     * Each sound is loaded in its own try block, so a missing or unreadable file only logs the
     * IOException and leaves that one field null.
     */
    private Sound munch;
    private Sound ow;
    private Sound drip;
    private Sound berhasil;

    /**
     * Background track, set to loop at load time and started at the end of onCreateScene.
     */
    private Music bgMusic;

    /**
     * Also set to loop, so once the countdown first plays it during the last seconds it keeps
     * repeating; the one-second timer calls play again on each of those ticks.
     */
    private Music tick;

    private BuildableBitmapTextureAtlas siapTextureAtlas;
    private TiledTextureRegion siapRegion;

    private Scene mScene;
    private Camera mCamera;

    private PhysicsWorld mPhysicsWorld;

    /**
     * Player sprite, created in tambahAyam and moved only by touch; it has no physics body, so
     * collisions are found by the 0.1 s polling timer.
     */
    private AnimatedSprite mAyam;
    /**
     * The three food slots are set by tambahMakanan and set back to null by tambahSkor or the 5 s
     * timer once the sprite is detached and disposed.
     */
    private AnimatedSprite mBalang;
    private AnimatedSprite mJangkrik;
    private AnimatedSprite mUlat;
    /**
     * Hazard sprite from BalangRacun; the 6 s timer spawns it only while this is null and the 8 s
     * timer removes it.
     */
    private AnimatedSprite mBalangR;
    /**
     * Roaming sprites moved by looping MoveModifier sequences; touching food removes it without
     * adding points.
     */
    private AnimatedSprite siap;
    private AnimatedSprite siap1;
    private AnimatedSprite siap3;
    
    private BuildableBitmapTextureAtlas doglagTextureAtlas;
    private BuildableBitmapTextureAtlas balangTextureAtlas;
    private BuildableBitmapTextureAtlas balangRTextureAtlas;
    private BuildableBitmapTextureAtlas jangkrikTextureAtlas;
    private BuildableBitmapTextureAtlas ulatTextureAtlas;
    
    private TiledTextureRegion doglagRegion;
    private TiledTextureRegion balangRegion;
    private TiledTextureRegion jangkrikRegion;
    private TiledTextureRegion ulatRegion;
    private TiledTextureRegion balangRRegion;
    private TextureRegion matiRegion;
    private TextureRegion komplitRegion;

    /**
     * Reassigned by every tambahMakanan call to the body of whichever food sprite was just
     * created.
     */
    private Body mBalangBody;
    /**
     * plus holds the most recent score popup from Skor, and mati the death sprite; mati being
     * non-null is what stops the death sequence from starting twice.
     */
    Sprite plus,option,mati;
    private Sprite komplit;
    Sprite semak1,semak2,semak3;
    private Sprite semak4;
    Font font, font2;
    private Font font3;
    /**
     * HUD texts: time shows the countdown, skor the current score, batas the fixed target label.
     */
    Text time,skor,batas;
    /**
     * Vibration length in milliseconds: 100 when GETAR is on, 0 when off.
     */
    private int vibrate_value;

    private BitmapTextureAtlas matiTexture;
    private BitmapTextureAtlas komplitTexture;

	
    /**
     * durasi is the seconds left, opti the last random pick from 1 to 4 made by tambahMakanan or
     * BalangRacun, and temp_skor the running score.
     */
    int durasi,opti,temp_skor;
    /**
     * Score needed to complete the level; set to 25 in onCreateScene.
     */
    private int batas_skor;
 
    
	@Override
	protected void onSetContentView() {
                // The render surface is built by hand so it can share a FrameLayout with the ad
                // banner instead of being the whole content view.
                this.mRenderSurfaceView = new RenderSurfaceView(this);
		this.mRenderSurfaceView.setRenderer(this.mEngine, this);
		final FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams(super.createSurfaceViewLayoutParams());
 
		this.adView = new AdView(this);
		this.adView.setAdSize(AdSize.BANNER);
		this.adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		// The emulator is registered as a test device, so ad requests from it are marked as test
		// requests.
		AdRequest adrequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
		this.adView.loadAd(adrequest);
		// WRAP_CONTENT with BOTTOM and CENTER_HORIZONTAL pins the banner to the bottom middle over
		// the game view.
		final FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
 
		final FrameLayout frameLayout = new FrameLayout(this);
		final FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
 
		// FrameLayout draws children in insertion order, so adding the surface first keeps the
		// banner on top of the game.
		frameLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);
		frameLayout.addView(this.adView, adViewLayoutParams);

		this.setContentView(frameLayout, frameLayoutLayoutParams);
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
            // Taken here because this callback runs before onCreateResources and onCreateScene,
            // which both depend on v being set.
            v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);

            // The first argument asks for full screen; LANDSCAPE_SENSOR lets the device flip
            // between the two landscape orientations.
            final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_SENSOR, new FillResolutionPolicy(), this.mCamera);
            // Sound and music support must be enabled here or getSoundManager and getMusicManager
            // cannot supply the Sound and Music objects created in onCreateResources.
            engineOptions.getAudioOptions().setNeedsSound(true);
            engineOptions.getTouchOptions().setNeedsMultiTouch(true);
            engineOptions.getAudioOptions().setNeedsMusic(true);
            return engineOptions;
	}

	@Override
        public void onCreateResources() {
            // Every createFromAsset call below resolves its file name under this folder.
            BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/"); //folder
            // Membuat Gambar Animasi
            komplitTexture = new BitmapTextureAtlas(this.getTextureManager(),335,37);
            komplitRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(komplitTexture, this, "berhasil.png",0, 0);
            this.komplitTexture.load();

            semakTexture = new BitmapTextureAtlas(this.getTextureManager(),176,120);
            // The x offset of 1 leaves a one-pixel column free at the atlas edge.
            this.semakRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.semakTexture, this, "semak.png", 1,0);
            this.semakTexture.load();

            semak2Texture = new BitmapTextureAtlas(this.getTextureManager(),176,120);
            this.semak2Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.semak2Texture, this, "kaktus.png", 1,0);
            this.semak2Texture.load();

            matiTexture = new BitmapTextureAtlas(this.getTextureManager(),125,106);
            this.matiRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.matiTexture, this, "doglag_mati.png", 1,0);
            this.matiTexture.load();

            plusTexture = new BitmapTextureAtlas(this.getTextureManager(),228,56);
            // The three popup images share one 228-wide atlas at x 0, 76 and 152, giving each a
            // 76-pixel column; a wider image would overlap its neighbour.
            this.plus1Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.plusTexture, this, "+1.png", 0,0);
            this.plus2Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.plusTexture, this, "+2.png", 76,0);
            this.plus3Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.plusTexture, this, "+3.png", 152, 0);
            this.plusTexture.load();

            lanjutTexture = new BitmapTextureAtlas(this.getTextureManager(),205,97);
            this.lanjutRegion  = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.lanjutTexture, this, "lanjut_game.png", 1, 0);
            this.lanjutTexture.load();

            ulangTexture = new BitmapTextureAtlas(this.getTextureManager(),205,97);
            this.ulangRegion  = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.ulangTexture, this, "ulang.png", 1, 0);
            this.ulangTexture.load();

            menuTexture = new BitmapTextureAtlas(this.getTextureManager(),205,97);
            this.menuRegion  = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.menuTexture, this, "menu.png", 1, 0);
            this.menuTexture.load();
            
            kayuTexture = new BitmapTextureAtlas(this.getTextureManager(),205,97);
            this.kayuRegion  = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.kayuTexture, this, "kayu_waktu.png", 1, 0);
            this.kayuTexture.load();

            // The grass image is tiled to cover the full 1024x600 camera area and used as the
            // scene background.
            this.mGrassBackground =new RepeatingSpriteBackground(CAMERA_WIDTH, CAMERA_HEIGHT, this.getTextureManager(), AssetBitmapTextureAtlasSource.create(this.getAssets(), "gfx/background_grass.png"), this.getVertexBufferObjectManager());

            // Each sprite sheet is split into 2 columns and 1 row, giving the two frames that
            // animate() cycles through.
            this.siapselemTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
            this.siapselemRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.siapselemTextureAtlas, this, "siapselem2.png", 2, 1);
            try {
                // BlackPawnTextureAtlasBuilder is given 0 border spacing, 0 spacing between
                // sources and 1 pixel of padding; if the sheet does not fit, the exception is
                // logged and load is skipped, so that atlas is never uploaded.
                this.siapselemTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
                this.siapselemTextureAtlas.load();
            } catch (final TextureAtlasBuilderException e) {
                Debug.e(e);
            }
            
            this.doglagTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
            this.doglagRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.doglagTextureAtlas, this, "doglag2.png", 2, 1);
            try {
                this.doglagTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
                this.doglagTextureAtlas.load();
            } catch (final TextureAtlasBuilderException e) {
                Debug.e(e);
            }

            this.balangTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
            this.balangRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.balangTextureAtlas, this, "balang.png", 2, 1);
            try {
                this.balangTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
                this.balangTextureAtlas.load();
            } catch (final TextureAtlasBuilderException e) {
                Debug.e(e);
            }

            this.jangkrikTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
            this.jangkrikRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.jangkrikTextureAtlas, this, "jangkrik.png", 2, 1);
            try {
                this.jangkrikTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
                this.jangkrikTextureAtlas.load();
            } catch (final TextureAtlasBuilderException e) {
                Debug.e(e);
            }

            this.ulatTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
            this.ulatRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.ulatTextureAtlas, this, "ulat.png", 2, 1);
            try {
                this.ulatTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
                this.ulatTextureAtlas.load();
            } catch (final TextureAtlasBuilderException e) {
                Debug.e(e);
            }

            this.balangRTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
            this.balangRRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.balangRTextureAtlas, this, "balang_racun.png", 2, 1);
            try {
                this.balangRTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
                this.balangRTextureAtlas.load();
            } catch (final TextureAtlasBuilderException e) {
                Debug.e(e);
            }

            // Membuat Suara
            SoundFactory.setAssetBasePath("mfx/");
            
            try {
                this.munch = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "munch.ogg");
            } catch (final IOException e) {
                Debug.e(e);
            }

            try {
                this.ow = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "ow.wav");
            } catch (final IOException e) {
                Debug.e(e);
            }
            
            try {
                this.drip = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "drip.wav");
            } catch (final IOException e) {
                Debug.e(e);
            }
            
            try {
                this.berhasil = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "tada.mp3");
            } catch (final IOException e) {
                Debug.e(e);
            }

            //Font
            FontFactory.setAssetBasePath("font/");
            // font, font2 and font3 all come from font.ttf at 50, 40 and 25 pixels, used for the
            // countdown, the score and level labels, and the instruction lines.
            this.font = FontFactory.createFromAsset(this.getFontManager(), this.getTextureManager(), 200, 200, TextureOptions.BILINEAR,this.getAssets(), "font.ttf", 50, true, Color.WHITE);
            this.font.load();
            
            this.font2 = FontFactory.createFromAsset(this.getFontManager(), this.getTextureManager(), 200, 200, TextureOptions.BILINEAR,this.getAssets(), "font.ttf", 40, true, Color.WHITE);
            this.font2.load();
            
            // Membuat Gambar
            this.siapTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
            this.siapRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.siapTextureAtlas, this, "siap3.png", 2, 1);
            try {
                this.siapTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
                this.siapTextureAtlas.load();
            } catch (final TextureAtlasBuilderException e) {
                Debug.e(e);
            }
            
            // Membuat Musik
            MusicFactory.setAssetBasePath("mfx/");
            
            try {
                this.bgMusic = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "game1.mid");
                // Looping is set only if creation succeeded; on failure the field stays null.
                this.bgMusic.setLooping(true);
            } catch (final IOException e) {
                Debug.e(e);
            }

            try {
                this.tick = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "tick.mp3");
                this.tick.setLooping(true);
            } catch (final IOException e) {
                Debug.e(e);
            }

            this.font3 = FontFactory.createFromAsset(this.getFontManager(), this.getTextureManager(), 500, 500, TextureOptions.BILINEAR,this.getAssets(), "font.ttf",25, true, Color.WHITE);
            this.font3.load();
	}

	@Override
	public Scene onCreateScene() {
            // Reset on every scene creation, so a restart through ULANG starts a fresh 60-second
            // round with target 25.
            durasi = 60;
            batas_skor = 25;
            
            // Logs the frame rate to the debug output while the engine runs.
            this.mEngine.registerUpdateHandler(new FPSLogger());
            
            this.mScene = new Scene();
            this.mScene.setBackground(this.mGrassBackground);
            
            // 30 fixed steps per second with zero gravity and sleeping disabled, using 8 velocity
            // iterations and 1 position iteration. With no gravity the dynamic food bodies do not
            // fall on their own.
            this.mPhysicsWorld = new FixedStepPhysicsWorld(30, new Vector2(0, 0), false, 8, 1);
            this.mScene.registerUpdateHandler(this.mPhysicsWorld);

            // Borders adds bodies to mPhysicsWorld, so it has to run after the world is created
            // above.
            Borders();

            // Flipped, scaled decorative sprite in the upper right; it has no body and is not
            // checked for collisions.
            final AnimatedSprite siapselem = new AnimatedSprite(900f,450f,this.siapselemRegion, this.getVertexBufferObjectManager());
            siapselem.animate(1000);
            siapselem.setScale(1.2f);
            siapselem.setFlippedHorizontal(true);
                mScene.attachChild(siapselem);
            final Text petunjuk = new Text(430, 10, this.font3,"JADILAH DOGLAGAN DAN",this.getVertexBufferObjectManager());
                mScene.attachChild(petunjuk);
            final Text petunjuk2 = new Text(430, 40, this.font3,"DAPATKAN MAKANAN SEBANYAK-BANYAKNYA !", this.getVertexBufferObjectManager());
                mScene.attachChild(petunjuk2);
            final Text petunjuk3 = new Text(430, 70, this.font3,"AWAS ADA BALANG RACUN !", this.getVertexBufferObjectManager());
                mScene.attachChild(petunjuk3);
            // Semi-transparent copy of the balang_racun image placed beside the instruction lines.
            final Sprite b = new Sprite(770, 55, this.balangRRegion, this.getVertexBufferObjectManager());
                b.setAlpha(0.5f);
                b.setScale(0.7f);
                mScene.attachChild(b);
            final Text lv = new Text(30,530,this.font2,"LEVEL 3",this.getVertexBufferObjectManager());
            mScene.attachChild(lv);

            // Creates the four static obstacles semak1 to semak4 that the polling timer treats as
            // fatal for mAyam.
            tambahSemak2(200, 200);
            tambahSemak3(600, 200);
            tambahSemak4(200, 270);
            tambahSemak5(600, 270);
            // The first food and mAyam have to exist before the 0.1 s timer first fires, because
            // that timer calls mAyam.collidesWith on every tick.
            tambahMakanan();
            tambahAyam();

            // Counts down once per second. The value is shown before it is decremented, so tick 1
            // shows 60 and leaves 59, and tick 60 shows 1 and leaves 0; the polling timer ends the
            // round on that 0. The text reads GO! until the first tick.
            this.mScene.registerUpdateHandler(new TimerHandler(1f, true, new ITimerCallback() {
                @Override
                public void onTimePassed(final TimerHandler pTimerHandler) {
                time.setText(String.valueOf(durasi));
                    pTimerHandler.reset();
                    durasi--;
                        // Reached from the tick that leaves durasi at 5, so the final six ticks (5
                        // down to 0) each vibrate and call tick.play.
                        if (durasi <= 5){
                            v.vibrate(vibrate_value);
                            tick.play();
                        }
                    }
            }));
            
            this.siap = new AnimatedSprite(10, 10, this.siapRegion, this.getVertexBufferObjectManager());
            this.siap.animate(500);
            this.siap.setScale(0.85f);

            // MoveModifier takes duration, fromX, toX, fromY, toY. siap goes clockwise around the
            // rectangle x 50-900, y 40-500, with 6 s for each long side and 3 s for each short
            // side, making an 18 s lap repeated forever.
            final MoveModifier moveright = new MoveModifier(6, 50, 900, 40, 40);
            final MoveModifier movedown = new MoveModifier(3, 900, 900, 40, 500);
            final MoveModifier moveleft = new MoveModifier(6, 900, 50, 500, 500);
            final MoveModifier moveup = new MoveModifier(3, 50, 50, 500, 40);
            
            final LoopEntityModifier yposmodifier = new LoopEntityModifier(new SequenceEntityModifier(moveright, movedown, moveleft, moveup));
            
            this.siap.registerEntityModifier(yposmodifier);                
            this.mScene.attachChild(this.siap);

            this.siap1 = new AnimatedSprite(10, 10, this.siapRegion, this.getVertexBufferObjectManager());
            this.siap1.animate(500);
            this.siap1.setScale(0.85f);

            // Same rectangle as siap but 10 s and 5 s per side, so siap1 takes 30 s per lap and
            // slowly falls out of step with siap.
            final MoveModifier moveright1 = new MoveModifier(10, 50, 900, 40, 40);
            final MoveModifier movedown1 = new MoveModifier(5, 900, 900, 40, 500);
            final MoveModifier moveleft1 = new MoveModifier(10, 900, 50, 500, 500);
            final MoveModifier moveup1 = new MoveModifier(5, 50, 50, 500, 40);
            
            final LoopEntityModifier yposmodifier1 = new LoopEntityModifier(new SequenceEntityModifier(moveright1, movedown1, moveleft1, moveup1));
            
            this.siap1.registerEntityModifier(yposmodifier1);                
            this.mScene.attachChild(this.siap1);

            this.siap3 = new AnimatedSprite(10, 10, this.siapRegion, this.getVertexBufferObjectManager());
            this.siap3.animate(500);
            this.siap3.setScale(0.85f);

            // Despite the names, siap3 stays at x 450 and moves vertically: 6 s from y 40 to 500,
            // 1 s holding at 500, 6 s back up, then 1 s holding at 40, for a 14 s cycle.
            final MoveModifier moveright3 = new MoveModifier(6, 450, 450, 40, 500);
            final MoveModifier movedown3 = new MoveModifier(1, 450, 450, 500, 500);
            final MoveModifier moveleft3 = new MoveModifier(6, 450, 450, 500, 40);
            final MoveModifier moveup3 = new MoveModifier(1, 450, 450, 40, 40);
            
            final LoopEntityModifier yposmodifier3 = new LoopEntityModifier(new SequenceEntityModifier(moveright3, movedown3, moveleft3, moveup3));
            
            this.siap3.registerEntityModifier(yposmodifier3);                
            this.mScene.attachChild(this.siap3);

            // Every 5 s, replaces a food that has not been eaten. mBalang is checked before
            // mJangkrik, so when both are present only mBalang is replaced on that tick. mUlat is
            // never removed here and stays until something touches it.
            this.mScene.registerUpdateHandler(new TimerHandler(5f, true, new ITimerCallback() {
            @Override
                public void onTimePassed(final TimerHandler pTimerHandler) {
                    if (mBalang != null)
                    {
                        final EngineLock engineLock = mEngine.getEngineLock();
                        engineLock.lock();
                        mScene.detachChild(mBalang);
                        mBalang.dispose();
                        // Nulling the field after dispose marks the slot as empty for the checks
                        // in this handler and for tambahMakanan's next assignment.
                        mBalang = null;
                        engineLock.unlock();
                        tambahMakanan();
                    }else if (mJangkrik != null)
                    {
                        final EngineLock engineLock = mEngine.getEngineLock();
                        engineLock.lock();
                        mScene.detachChild(mJangkrik) ;
                        mJangkrik.dispose();
                        mJangkrik = null;
                        engineLock.unlock();
                        tambahMakanan();
                    }
                }
            }));

            // Spawns a hazard every 6 s, but only when none is on screen.
            this.mScene.registerUpdateHandler(new TimerHandler(6f, true, new ITimerCallback() {

                @Override
                public void onTimePassed(final TimerHandler pTimerHandler) {
                    if (mBalangR == null)
                    {
                        BalangRacun();
                    }
                } 
            })); 

            
            // Removes the hazard every 8 s. With the 6 s spawner registered first, spawns fall at
            // 6, 12, 18, 30, 36, 42 and 54 s and removals at 8, 16, 24, 32, 40, 48 and 56 s. At 24
            // and 48 the spawner finds the previous hazard still present and skips, so within a
            // 60-second round every removal finds one to remove.
            this.mScene.registerUpdateHandler(new TimerHandler(8f, true, new ITimerCallback() {
                @Override
                public void onTimePassed(final TimerHandler pTimerHandler) {
                        final EngineLock engineLock = mEngine.getEngineLock();
                        engineLock.lock();
                        mScene.detachChild(mBalangR);
                        mBalangR.dispose();
                        mBalangR = null;
                        engineLock.unlock();
                }
            }));
             // Polls game state ten times a second: end of time, reaching the target, food
             // collisions for the player and the roaming sprites, and fatal collisions.
             this.mScene.registerUpdateHandler(new TimerHandler(0.1f, true, new ITimerCallback() {
                @Override
                public void onTimePassed(final TimerHandler pTimerHandler) {
                // The final score and level 3 are passed to GameOver before its activity starts.
                // Gagal gets false when temp_skor has reached batas_skor and true otherwise.
                if(durasi == 0){
                    GameOver.getSkor(temp_skor);
                    GameOver.Level(3);
                    final Intent over = new Intent(Level3.this, GameOver.class);
                    startActivity(over);
                    finish();
                    // Unregistering stops later polls, but the rest of this call still runs.
                    mScene.unregisterUpdateHandler(pTimerHandler);
                    if(temp_skor >= batas_skor){
                        GameOver.Gagal(false);
                    }
                    else{
                        GameOver.Gagal(true);
                    }
                }
                // Runs on every poll once the target is reached, so the preference is written
                // again each 0.1 s. komplit stays non-null after levelKomplit detaches it, so the
                // banner and sound happen only once. Example: at 24 points, eating mJangkrik gives
                // 26, and the next poll shows the banner.
                if(temp_skor >= batas_skor){
                saveBoolean("G1_L4", false);
                    if(komplit == null){
                        levelKomplit();
                        berhasil.play();
                    }
                }
                // A hit calls tambahSkor, which detaches, disposes and nulls the food, so one
                // sprite can score only once. mBalang is worth 3, mJangkrik 2 and mUlat 1.
                if(mAyam.collidesWith(mBalang)){
                    tambahSkor(3);
                    munch.play();
                    v.vibrate(vibrate_value);}

                if(mAyam.collidesWith(mJangkrik)){
                    tambahSkor(2);
                    munch.play();
                    v.vibrate(vibrate_value);}

                if(mAyam.collidesWith(mUlat))
                {
                    tambahSkor(1);
                    munch.play();
                    v.vibrate(vibrate_value);}

                // Contact between a roaming sprite and food goes through tambahSkor with a
                // negative value; those branches remove the food and schedule a new one without
                // changing temp_skor.
                if(siap.collidesWith(mUlat))
                {
                    tambahSkor(-1);
                    munch.play();
                    v.vibrate(vibrate_value);}

                if(siap.collidesWith(mJangkrik)){
                    tambahSkor(-2);
                    munch.play();
                    v.vibrate(vibrate_value);}

                if(siap.collidesWith(mBalang)){
                    tambahSkor(-3);
                    munch.play();
                    v.vibrate(vibrate_value);}
            
                if(siap1.collidesWith(mUlat))
                {
                    tambahSkor(-1);
                    munch.play();
                    v.vibrate(vibrate_value);}

                if(siap1.collidesWith(mJangkrik)){
                    tambahSkor(-2);
                    munch.play();
                    v.vibrate(vibrate_value);}

                if(siap1.collidesWith(mBalang)){
                    tambahSkor(-3);
                    munch.play();
                    v.vibrate(vibrate_value);}
            
                if(siap3.collidesWith(mUlat))
                {
                    tambahSkor(-1);
                    munch.play();
                    v.vibrate(vibrate_value);}

                if(siap3.collidesWith(mJangkrik)){
                    tambahSkor(-2);
                    munch.play();
                    v.vibrate(vibrate_value);}

                if(siap3.collidesWith(mBalang)){
                    tambahSkor(-3);
                    munch.play();
                    v.vibrate(vibrate_value);}

                // Touching any of the four obstacles or the hazard ends the round. The score and
                // pass state are recorded before the death animation runs.
                if(mAyam.collidesWith(semak1) || 
                   mAyam.collidesWith(semak2) || 
                   mAyam.collidesWith(semak3) ||
                   mAyam.collidesWith(semak4) ||
                   mAyam.collidesWith(mBalangR))
                {
                        GameOver.getSkor(temp_skor);
                        GameOver.Level(3);
                        if(temp_skor >= batas_skor){
                            GameOver.Gagal(false);
                        }
                        else{
                            GameOver.Gagal(true);
                        }
                        final float x = mAyam.getX();
                        final float y = mAyam.getY();
                        // mAyam is only detached, not moved, so this collision is still detected
                        // on later polls. The mati null check makes the death sprite, the sound
                        // and the delayed exit happen once.
                        if(mati == null)
                        {
                            mati(x,y);
                            ow.play();
                            // Vibrates only when vibration is enabled, using its own 100 ms
                            // length.
                            if(vibrate_value != 0)
                               v.vibrate(100);
                        mScene.detachChild(mAyam);
                        // A one-shot 2 s timer lets the death animation play before GameOver
                        // starts and this activity finishes.
                        mScene.registerUpdateHandler(new TimerHandler(2f, new ITimerCallback() {
                            @Override
                                public void onTimePassed(final TimerHandler pTimerHandler) {
                                final Intent over = new Intent(Level3.this, GameOver.class);
                                startActivity(over);
                                finish();
                            }
                        }));
                        }
                    }
                }
            }));
                    
            // Twelve decorative bushes 100 px apart along y 550, from x -40 to 1060, overlapping
            // both screen edges. They have no bodies and are not collision-checked. They are
            // attached after the gameplay sprites, so they draw on top of them.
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

            // Two wooden panels at the top hold the countdown and score texts attached next.
            final Sprite kayu = new Sprite(0,-10,this.kayuRegion,this.getVertexBufferObjectManager());
            mScene.attachChild(kayu);

            final Sprite kayu2 = new Sprite(210,-10,this.kayuRegion,this.getVertexBufferObjectManager());
            mScene.attachChild(kayu2);
            
            // Starts as GO! until the one-second timer first overwrites it with durasi.
            time = new Text(60, 10, this.font,"GO!",new TextOptions(HorizontalAlign.LEFT), this.getVertexBufferObjectManager());
                mScene.attachChild(time);

            skor = new Text(240, 20, this.font2,"00",new TextOptions(HorizontalAlign.LEFT), this.getVertexBufferObjectManager());
                mScene.attachChild(skor);
            // The target is written here as fixed text, so changing batas_skor does not update
            // this label.
            batas = new Text(310, 20, this.font2, "/25", new TextOptions(HorizontalAlign.LEFT), this.getVertexBufferObjectManager());
                mScene.attachChild(batas);
            
            //Sound
            final SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
            // With SOUND on, only ow, munch and bgMusic get explicit volumes and the rest keep
            // their defaults; with it off, every sound and both music tracks are muted.
            this.cek_sound = SP.getBoolean("SOUND", true);
            if(cek_sound==true){
                this.ow.setVolume(0.5f);
                this.munch.setVolume(1.0f);
                bgMusic.setVolume(0.5f);
            }else{
                this.ow.setVolume(0.0f);
                this.munch.setVolume(0.0f);
                this.drip.setVolume(0.0f);
                this.berhasil.setVolume(0.0f);
                this.tick.setVolume(0.0f);
                bgMusic.setVolume(0.0f);
            }
            // Music starts even when muted; it plays silently at volume 0.
            bgMusic.play();
            //Vibrator
            final SharedPreferences SP2 = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
            // GETAR defaults to true, giving 100 ms vibrations; when it is false the value is 0.
            cek_getar = SP2.getBoolean("GETAR", true);
            if(cek_getar==true){
                vibrate_value = 100;
            }else{
                vibrate_value = 0;
            }

            return this.mScene;
	}
        
        private void levelKomplit()
        {
        // Completion banner, created once from the polling timer when the score first reaches
        // batas_skor.
        this.komplit = new Sprite(0, 0, this.komplitRegion, this.getVertexBufferObjectManager());
        this.komplit.setScale(1.5f);
        // Centres the unscaled region in the camera. For a 335x37 region: x = 512 - 167.5 = 344.5
        // and y = 300 - 18.5 = 281.5. Scaling by 1.5 around the centre does not shift this
        // position.
        this.komplit.setPosition(Level3.CAMERA_WIDTH / 2 - this.komplitRegion.getWidth() / 2, Level3.CAMERA_HEIGHT / 2 - this.komplitRegion.getHeight() / 2);
        // Slides the banner up to y 150 over 2 s. The 1.5 s timer below detaches it first, at
        // about three quarters of the way.
        final MoveModifier moveModifier = new MoveModifier(2, this.komplit.getX(), this.komplit.getX(), this.komplit.getY(), 150);
        this.komplit.registerEntityModifier(moveModifier);
        this.mScene.attachChild(this.komplit);
            this.mScene.registerUpdateHandler(new TimerHandler(1.5f, new ITimerCallback() {
            @Override
                public void onTimePassed(final TimerHandler pTimerHandler) {
                    mScene.detachChild(komplit);
            	}
            }));

        }
        
        /**
         * Decorative bush used only for the bottom row; it has no physics body and is not stored
         * in a field.
         */
        private void tambahSemak(int x, int y){
            final Sprite semak = new Sprite(x,y, this.semakRegion, this.getVertexBufferObjectManager());
            semak.setScale(0.75f);
            this.mScene.attachChild(semak);
        }
        
        /**
         * Each of the four obstacle builders writes its own field so the polling timer can test it
         * against mAyam. They differ only in which field they fill.
         */
        private void tambahSemak2(int x, int y){
            semak1 = new Sprite(x,y, this.semak2Region, this.getVertexBufferObjectManager());
            semak1.setScale(0.75f);
            // Density 0.1, elasticity 0.5, friction 0.5. As a static body it never moves, and the
            // connector keeps the sprite where it was placed.
            final FixtureDef objFixtureDef = PhysicsFactory.createFixtureDef(0.1f, 0.5f, 0.5f);
            final Body objBody = PhysicsFactory.createBoxBody(this.mPhysicsWorld, semak1, BodyType.StaticBody, objFixtureDef);
            mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(semak1, objBody, true, true));
            this.mScene.attachChild(semak1);
        }
        
        private void tambahSemak3(int x, int y){
            semak2 = new Sprite(x,y, this.semak2Region, this.getVertexBufferObjectManager());
            semak2.setScale(0.75f);
            final FixtureDef objFixtureDef = PhysicsFactory.createFixtureDef(0.1f, 0.5f, 0.5f);
            final Body objBody = PhysicsFactory.createBoxBody(this.mPhysicsWorld, semak2, BodyType.StaticBody, objFixtureDef);
            mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(semak2, objBody, true, true));
            this.mScene.attachChild(semak2);
        }
        
        private void tambahSemak4(int x, int y){
            semak3 = new Sprite(x,y, this.semak2Region, this.getVertexBufferObjectManager());
            semak3.setScale(0.75f);
            final FixtureDef objFixtureDef = PhysicsFactory.createFixtureDef(0.1f, 0.5f, 0.5f);
            final Body objBody = PhysicsFactory.createBoxBody(this.mPhysicsWorld, semak3, BodyType.StaticBody, objFixtureDef);
            mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(semak3, objBody, true, true));
            this.mScene.attachChild(semak3);
        }
        
        private void tambahSemak5(int x, int y){
            semak4 = new Sprite(x,y, this.semak2Region, this.getVertexBufferObjectManager());
            semak4.setScale(0.75f);
            final FixtureDef objFixtureDef = PhysicsFactory.createFixtureDef(0.1f, 0.5f, 0.5f);
            final Body objBody = PhysicsFactory.createBoxBody(this.mPhysicsWorld, semak4, BodyType.StaticBody, objFixtureDef);
            mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(semak4, objBody, true, true));
            this.mScene.attachChild(semak4);
        }
        
        /**
         * Creates the player with a touch handler that moves it under the finger.
         */
        private void tambahAyam(){
    	mAyam = new AnimatedSprite(400f,100f,this.doglagRegion, this.getVertexBufferObjectManager()){
	    @Override
	    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
	    {
                // Centres the sprite on the touch point using its unscaled size. For example, a
                // touch at (500, 300) on a 150x120 sprite places its corner at (425, 240).
                setPosition(pSceneTouchEvent.getX() - this.getWidth() / 2, pSceneTouchEvent.getY() - this.getHeight() / 2);
	        return true;
	    }
	};
        mAyam.animate(1000);
	mAyam.setScale(0.85f);
	this.mScene.registerTouchArea(mAyam);
	// With binding on ACTION_DOWN, move events keep going to mAyam after a touch starts on it,
	// even if a fast drag leaves the sprite's bounds.
	this.mScene.setTouchAreaBindingOnActionDownEnabled(true);
	mScene.attachChild(mAyam);
        }

        /**
         * Spawns the hazard at a random point. It also overwrites opti, which Skor later reads to
         * choose its popup image.
         */
        private void BalangRacun(){
            final int minX=50;
            Random r = new Random();
            // nextInt(901) gives 0 to 900, so x ranges from 50 to 950. In the same way, y ranges
            // from 50 to 550.
            final float x = (float) (r.nextInt(901) + minX);
            final int minY=50;
            final float y = (float) (r.nextInt(501) + minY);
            final int min=1;
            opti = r.nextInt(4) + min;

            // Created at (400, 100), but the modifier below sets its position from the first
            // update, so it appears to fly in from (-100, 610) to the target in 1 s. It has no
            // body and is detected only by collidesWith.
            mBalangR = new AnimatedSprite(400f,100f,this.balangRRegion, this.getVertexBufferObjectManager());
            mBalangR.animate(1000);
            mBalangR.setScale(0.75f);
            final MoveModifier moveModifier = new MoveModifier(1, -100, x, 610, y);
            mBalangR.registerEntityModifier(moveModifier);
            this.mScene.attachChild(mBalangR);
        }

        /**
         * Picks opti from 1 to 4 and creates one food sprite moving to a random target in x
         * 50-950, y 50-550. Both 1 and 4 produce mUlat, so on average half of all spawns are
         * mUlat.
         */
        private void tambahMakanan(){
            final int minX=50;
            Random r = new Random();
            final float x = (float) (r.nextInt(901) + minX);
            final int minY=50;
            final float y = (float) (r.nextInt(501) + minY);
            final int min=1;
            opti = r.nextInt(4) + min;
            // opti 3 produces mBalang, flying from off screen at the bottom left, (-100, 610), to
            // the target in 0.5 s.
            if(opti==3){
                mBalang = new AnimatedSprite(-100f,610f,this.balangRegion, this.getVertexBufferObjectManager());
                mBalang.setScale(0.75f);
                final MoveModifier moveModifier = new MoveModifier(0.5f, -100, x, 610, y);
                mBalang.registerEntityModifier(moveModifier);
                mBalang.animate(1000);
                
                final FixtureDef balangFixtureDef = PhysicsFactory.createFixtureDef(1f, 0.5f, 0.5f);
                mBalangBody = PhysicsFactory.createBoxBody(this.mPhysicsWorld, mBalang, BodyType.DynamicBody, balangFixtureDef);
                // The connector updates neither position nor rotation, so the dynamic body does
                // not move the sprite; all visible movement comes from the MoveModifier.
                this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(mBalang, mBalangBody, false, false));
                
                this.mScene.attachChild(mBalang);
            }
            else if(opti == 2){
                // opti 2 produces mJangkrik, which starts 100 px beyond the right edge, x 1124,
                // and reaches the target in 0.5 s.
                mJangkrik = new AnimatedSprite(-100f,610f,this.jangkrikRegion, this.getVertexBufferObjectManager());
                mJangkrik.setScale(0.75f);
                final MoveModifier moveModifier = new MoveModifier(0.5f, 1024+100, x, 610, y);
                mJangkrik.registerEntityModifier(moveModifier);
                mJangkrik.animate(1000);
                
                final FixtureDef jangkrikFixtureDef = PhysicsFactory.createFixtureDef(1f, 0.5f, 0.5f);
                mBalangBody = PhysicsFactory.createBoxBody(this.mPhysicsWorld, mJangkrik, BodyType.DynamicBody, jangkrikFixtureDef);
                this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(mJangkrik, mBalangBody, false, false));
                
                this.mScene.attachChild(mJangkrik);
            }
            else if(opti == 1){
                // opti 1 produces mUlat crawling horizontally along row y from x 1000 toward the
                // target x over 30 s. If the target is to the right of 1000 it moves right
                // instead.
                mUlat = new AnimatedSprite(-100f,610f,this.ulatRegion, this.getVertexBufferObjectManager());
                mUlat.setScale(0.75f);
                final MoveModifier moveModifier = new MoveModifier(30, CAMERA_WIDTH - 24, x, y, y);
                mUlat.registerEntityModifier(moveModifier);
                mUlat.animate(800);
                
                final FixtureDef jangkrikFixtureDef = PhysicsFactory.createFixtureDef(1f, 0.5f, 0.5f);
                mBalangBody = PhysicsFactory.createBoxBody(this.mPhysicsWorld, mUlat, BodyType.DynamicBody, jangkrikFixtureDef);
                this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(mUlat, mBalangBody, false, false));
                
                this.mScene.attachChild(mUlat);
            }
                else{
                // The remaining case, opti 4, produces a flipped mUlat at scale 0.85 crawling from
                // x -20 to the target x along row y over 30 s.
                mUlat = new AnimatedSprite(-100f,610f,this.ulatRegion, this.getVertexBufferObjectManager());
                mUlat.setFlippedHorizontal(true);
                mUlat.setScale(0.85f);
                final MoveModifier moveModifier = new MoveModifier(30, -20, x, y, y);
                mUlat.registerEntityModifier(moveModifier);
                mUlat.animate(800);
                
                final FixtureDef jangkrikFixtureDef = PhysicsFactory.createFixtureDef(1f, 0.5f, 0.5f);
                mBalangBody = PhysicsFactory.createBoxBody(this.mPhysicsWorld, mUlat, BodyType.DynamicBody, jangkrikFixtureDef);
                this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(mUlat, mBalangBody, false, false));
                
                this.mScene.attachChild(mUlat);
            }
        }

        /**
         * Score popup near the player. The image is chosen from opti (3 gives +3, 2 gives +2,
         * anything else +1), and opti holds the last random pick, not the value passed to
         * tambahSkor.
         */
        private void Skor(float x, float y){
            if(opti == 3){
                this.plus = new Sprite(x,y, this.plus3Region, this.getVertexBufferObjectManager());
                // Rises 60 px in 1 s, then shoots to (230, -50) in 0.2 s, off the top edge next to
                // the score text.
                final MoveModifier atas = new MoveModifier(1, x, x, y, y-60);
                final MoveModifier hilang = new MoveModifier(0.2f, x, 230, y-60, -50);
                final SequenceEntityModifier yposmodifier = new SequenceEntityModifier(atas, hilang);
                this.plus.registerEntityModifier(yposmodifier);
                this.mScene.attachChild(this.plus);
            }
            else if(opti == 2){
                this.plus = new Sprite(x,y, this.plus2Region, this.getVertexBufferObjectManager());
                final MoveModifier atas = new MoveModifier(1, x, x, y, y-60);
                final MoveModifier hilang = new MoveModifier(0.2f, x, 230, y-60, -50);
                final SequenceEntityModifier yposmodifier = new SequenceEntityModifier(atas, hilang);
                this.plus.registerEntityModifier(yposmodifier);
                this.mScene.attachChild(this.plus);
            }
            else {
                this.plus = new Sprite(x,y, this.plus1Region, this.getVertexBufferObjectManager());
                final MoveModifier atas = new MoveModifier(1, x, x, y, y-60);
                final MoveModifier hilang = new MoveModifier(0.2f, x, 230, y-60, -50);
                final SequenceEntityModifier yposmodifier = new SequenceEntityModifier(atas, hilang);
                this.plus.registerEntityModifier(yposmodifier);
                this.mScene.attachChild(this.plus);
            }
        }

        /**
         * Death sprite at the player's last position; it floats 200 px up over 2.5 s, while the
         * exit timer fires after 2 s.
         */
        private void mati(float x, float y){
            this.mati = new Sprite(x,y,this.matiRegion, this.getVertexBufferObjectManager());
            final MoveModifier matiP = new MoveModifier(2.5f, x, x, y, y-200);
            this.mati.registerEntityModifier(matiP);
            this.mati.setScale(0.85f);
            this.mScene.attachChild(mati);
        }
        
        /**
         * cek is the signed point value chosen by the collision poll. Positive values add points
         * and show a popup; negative values only remove the matching food. In every case the food
         * field is detached, disposed and nulled.
         */
        private void tambahSkor(final int cek){
        // The popup starts 40 px right of the player's corner. Example: mAyam at (300, 200) eating
        // mBalang shows +3 from (340, 200) and adds 3 to temp_skor.
        if (cek == 3){
            Skor(mAyam.getX()+40, mAyam.getY());
            temp_skor = temp_skor + 3;
            final EngineLock engineLock = mEngine.getEngineLock();
            engineLock.lock();
            mScene.detachChild(mBalang);
            mBalang.dispose();
            mBalang = null;
            engineLock.unlock();
            }
        else if (cek == 2){
            Skor(mAyam.getX()+40, mAyam.getY());
            temp_skor = temp_skor + 2;
            final EngineLock engineLock = mEngine.getEngineLock();
            engineLock.lock();
            mScene.detachChild(mJangkrik);
            mJangkrik.dispose();
            mJangkrik = null;
            engineLock.unlock();
            }
        else if (cek == 1){
            Skor(mAyam.getX()+40, mAyam.getY());
            temp_skor = temp_skor + 1;
            final EngineLock engineLock = mEngine.getEngineLock();
            engineLock.lock();
            mScene.detachChild(mUlat);
            mUlat.dispose();
            mUlat = null;
            engineLock.unlock();
            }
        else if (cek == -1){
            // Both branches leave temp_skor unchanged, as in the -2 and -3 cases below, so a
            // roaming sprite taking food never lowers the score.
            if(temp_skor == 0) {
                temp_skor = temp_skor;
            }
            else{
                temp_skor = temp_skor + 0;
            }
            final EngineLock engineLock = mEngine.getEngineLock();
            engineLock.lock();
            mScene.detachChild(mUlat);
            mUlat.dispose();
            mUlat = null;
            engineLock.unlock();
            }
        else if (cek == -2){
            if(temp_skor <= 1) {
                temp_skor = temp_skor;
            }
            else{
                temp_skor = temp_skor + 0;
            }
            final EngineLock engineLock = mEngine.getEngineLock();
            engineLock.lock();
            mScene.detachChild(mJangkrik);
            mJangkrik.dispose();
            mJangkrik = null;
            engineLock.unlock();
            }
        else if (cek == -3){
            if(temp_skor <= 2) {
                temp_skor = temp_skor;
            }
            else{
                temp_skor = temp_skor + 0;
            }
            final EngineLock engineLock = mEngine.getEngineLock();
            engineLock.lock();
            mScene.detachChild(mBalang);
            mBalang.dispose();
            mBalang = null;
            engineLock.unlock();
            }

            // The HUD score is rewritten 0.7 s after the change instead of immediately, while the
            // popup is still rising.
            this.mScene.registerUpdateHandler(new TimerHandler(0.7f, new ITimerCallback() {
                @Override
                public void onTimePassed(final TimerHandler pTimerHandler) {
                    skor.setText(String.valueOf(temp_skor));
                 }
             }));

            // A new food appears 0.5 s after any food is removed this way, keeping the supply
            // going between the 5 s replacements.
            this.mScene.registerUpdateHandler(new TimerHandler(0.5f, new ITimerCallback() {
                @Override
                public void onTimePassed(final TimerHandler pTimerHandler) {
                    tambahMakanan();
                 }
             }));

            this.mScene.registerUpdateHandler(new TimerHandler(0.5f, new ITimerCallback() {
                @Override
                public void onTimePassed(final TimerHandler pTimerHandler) {
                 }
             }));
            }
    /**
     * Encloses the physics world with four static 2-pixel walls placed 30 px outside each edge:
     * bottom at y 630, top at y -30, left at x -30, right at x 1054. They sit outside the camera
     * and are never seen.
     */
    private void Borders()
	{
	    final VertexBufferObjectManager vertexBufferObjectManager = this.getVertexBufferObjectManager();

	    final Rectangle bottomOuter = new Rectangle(0, CAMERA_HEIGHT + 30, CAMERA_WIDTH, 2, vertexBufferObjectManager);
	    final Rectangle topOuter = new Rectangle(0, -30, CAMERA_WIDTH, 2, vertexBufferObjectManager);
	    final Rectangle leftOuter = new Rectangle(-30, 0, 2, CAMERA_HEIGHT, vertexBufferObjectManager);
	    final Rectangle rightOuter = new Rectangle(CAMERA_WIDTH + 30, 0, 2, CAMERA_HEIGHT, vertexBufferObjectManager);

	    // Density 0, elasticity 0.5, friction 0.5; density has no effect on static bodies.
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

	/**
	 * Pauses both tracks when the engine pauses.
	 */
	@Override
	public synchronized void onPauseGame() {
		super.onPauseGame();
		if (this.bgMusic != null && this.bgMusic.isPlaying()) {
			this.bgMusic.pause();
		}
		if (this.tick != null && this.tick.isPlaying()) {
			this.tick.pause();
		}
	}

	/**
	 * Only bgMusic is resumed here; tick starts again only when the countdown calls play during
	 * its final seconds.
	 */
	@Override
	public synchronized void onResumeGame() {
		super.onResumeGame();
		if (this.bgMusic != null && !this.bgMusic.isPlaying()) {
			this.bgMusic.resume();
		}
	}

	/**
	 * The banner is paused before the activity, resumed after it, and destroyed before it.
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
	 * The back key toggles the pause menu instead of leaving the activity.
	 */
	@Override
	public void onBackPressed() {
            if (this.mScene.hasChildScene()) {
            this.menuScene.back();
            } else{
            // setChildScene takes the scene, then modal draw, modal update and modal touch. Modal
            // update stops the game scene's timers, physics and polling while the menu is open,
            // and disabling modal draw keeps the game visible behind it.
            this.createMenuScene();
            this.mScene.setChildScene(this.menuScene, false, true, true);
            }
	}

	/**
	 * Builds the three-item pause menu and attaches this activity as its listener.
	 */
	protected void createMenuScene() {
            this.menuScene =new MenuScene(this.mCamera);

            // ScaleMenuItemDecorator enlarges an item to 1.1 while it is selected and restores it
            // to 1 afterwards.
            final IMenuItem lanjutMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(Level3.LANJUT, this.lanjutRegion, this.getVertexBufferObjectManager()),1.1f, 1);
            this.menuScene.addMenuItem(lanjutMenuItem);
            
            final IMenuItem ulangMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(Level3.ULANG, this.ulangRegion, this.getVertexBufferObjectManager()),1.1f, 1);
            this.menuScene.addMenuItem(ulangMenuItem);

            final IMenuItem menuMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(Level3.MENU, this.menuRegion, this.getVertexBufferObjectManager()),1.1f, 1);
            this.menuScene.addMenuItem(menuMenuItem);

            // buildAnimations lays the items out in its default column, and the setPosition calls
            // after it override that layout with a right-side column at x 830.
            this.menuScene.buildAnimations();
            // With the menu's own background disabled, the paused game stays visible.
            this.menuScene.setBackgroundEnabled(false);
            this.menuScene.setOnMenuItemClickListener(this);
            lanjutMenuItem.setPosition(830, -5);
            ulangMenuItem.setPosition(830,80);
            menuMenuItem.setPosition(830,167);
	}

	/**
	 * Each handled item plays drip and vibrates before acting; returning true marks the click as
	 * consumed.
	 */
	@Override
	public boolean onMenuItemClicked(final MenuScene pMenuScene, final IMenuItem pMenuItem, final float pMenuItemLocalX, final float pMenuItemLocalY) {
            switch(pMenuItem.getID()){
                case LANJUT:
                    this.drip.play();
                    this.v.vibrate(vibrate_value);
                    // Closing the child scene lets the game scene update again, so the countdown
                    // and timers carry on from where they stopped.
                    this.menuScene.back();
                    return true;
                case ULANG:
                    this.drip.play();
                    this.v.vibrate(vibrate_value);
                    // Restarts the level by starting a new Level3 activity and finishing this one;
                    // the new instance sets durasi and batas_skor again in onCreateScene.
                    final Intent ulang = new Intent(Level3.this, Level3.class);
                    startActivity(ulang);
                    finish();
                    return true;
                case MENU:
                    this.drip.play();
                    this.v.vibrate(vibrate_value);
                    // Leaves for LevelGame1 and finishes this activity, so the back stack does not
                    // return here.
                    final Intent menu = new Intent(Level3.this, LevelGame1.class);
                    startActivity(menu);
                    finish();
                    return true;
                // Any other ID, including TUTORIAL and KELUAR, which have no items in this menu,
                // is not handled.
                default:
                    return false;
            }
	}

    /**
     * Writes one boolean to the default SharedPreferences, the same store that SOUND and GETAR are
     * read from.
     */
    private void saveBoolean(final String key, final boolean value) 
    {  
            final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);  
            final SharedPreferences.Editor edit = sp.edit(); 
            edit.putBoolean(key, value); 
            // commit writes to storage synchronously on the calling thread, and the polling timer
            // calls this every 0.1 s once the target is reached.
            edit.commit();  
    }
}
