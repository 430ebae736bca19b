/*
 * Shows the end-of-round screen for the first game: the round result, an animated score count-up,
 * star rewards, a best-score badge and a three-button menu over animated scenery with a banner ad.
 * Callers set the static score, fail flag and level through getSkor, Gagal and Level before
 * starting the activity. The engine then calls onCreateEngineOptions, onCreateResources and
 * onCreateScene in that order, and onCreateScene reads those statics. The per-level best score is
 * stored in SharedPreferences under keys G1_S1 to G1_S9, and the sound, vibration and control-mode
 * settings come from the same preferences. Menu clicks start the replay, level-list, next-level or
 * story activity and finish this one.
 */
package dedo.siapselem.game1;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import dedo.siapselem.cerita.Cerita6;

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
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.AutoParallaxBackground;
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
import org.andengine.util.debug.Debug;

/**
 * Game activity that also listens for clicks on its own button menu. Per-round input comes in
 * through static fields, and everything drawn is built into instance fields during engine startup.
 */
public class GameOver extends SimpleBaseGameActivity implements MenuScene.IOnMenuItemClickListener {

	// ===========================================================
	// Constants
	// ===========================================================
	private static int CAMERA_WIDTH = 1024;
	private static int CAMERA_HEIGHT = 600;

	/**
	 * Menu item IDs: createMenuScene gives them to the SpriteMenuItems and onMenuItemClicked
	 * switches on them, so each value must stay distinct.
	 */
	protected static final int ULANG = 1;
	protected static final int MENU = 2;
	protected static final int NEXT = 3;

	// ===========================================================
	// Fields
	// ===========================================================
	private BitmapTextureAtlas ulangTexture;
	private TextureRegion ulangRegion;
	private BitmapTextureAtlas nextTexture;
	private TextureRegion nextRegion;
	private BitmapTextureAtlas menuTexture;
	private TextureRegion menuRegion;

	private Font font;
	private Text skor;
	/**
	 * Best score read back from preferences as a string; the default "00" parses to 0, so any
	 * positive score beats a level that has no stored record.
	 */
	private String top_skor;
	/**
	 * cek_sound and cek_getar are read once per scene build; sentuh is re-read on every replay or
	 * next click to pick the activity variant.
	 */
	private boolean cek_sound, cek_getar, sentuh;
	/**
	 * Milliseconds passed to Vibrator.vibrate on each button press: 100 when vibration is enabled,
	 * 0 otherwise.
	 */
	private int vibrate_value;

	/**
	 * Each image gets its own atlas and region pair; the Buildable atlases below hold two-frame
	 * tiled regions for the animated sprites.
	 */
	private BitmapTextureAtlas gagalTexture;
	private TextureRegion gagalRegion;
	private BitmapTextureAtlas bintangTexture;
	private TextureRegion bintangRegion;
	private BitmapTextureAtlas topTexture;
	private TextureRegion topRegion;
	private BitmapTextureAtlas semakTexture;
	private TextureRegion semakRegion;
	private BitmapTextureAtlas awanTexture;
	private TextureRegion awanRegion;
	private BitmapTextureAtlas landTexture;
	private TextureRegion landRegion;
	private BitmapTextureAtlas langitTexture;
	private TextureRegion langitRegion;
	private BuildableBitmapTextureAtlas matahariTextureAtlas;
	private TiledTextureRegion matahariRegion;
	private BuildableBitmapTextureAtlas siapselemTextureAtlas;
	private TiledTextureRegion siapselemRegion;
	private BuildableBitmapTextureAtlas siap2TextureAtlas;
	private TiledTextureRegion siap2Region;
	private BuildableBitmapTextureAtlas balangTextureAtlas;
	private TiledTextureRegion balangRegion;
	private BuildableBitmapTextureAtlas doglagTextureAtlas;
	private TiledTextureRegion doglagRegion;
	private BitmapTextureAtlas selamatTexture;
	private TextureRegion selamatRegion;
	private BitmapTextureAtlas ayo1Texture;
	private TextureRegion ayo1Region;

	private Camera camera;
	private Scene mScene;
	/**
	 * Final score of the finished round. It is static, so it keeps the last value passed to
	 * getSkor and must be set before this activity's scene is created.
	 */
	private static int skor_akhir;
	/**
	 * Count-up counter shown on screen; it is incremented each frame until it equals skor_akhir.
	 */
	private int skor_temp = 0;
	/**
	 * True when the round failed. It picks the result banner, hides the Next button and blocks the
	 * level-6 story jump.
	 */
	private static boolean gagal;
	/**
	 * Levels 1 to 8 select their own best-score key; any other value falls through to the G1_S9
	 * key.
	 */
	private static int level;
	private Music bgMusic;
	private Sound starSound, gagalSound, drip, berhasilSound, topSound;
	/**
	 * Set in onCreateScene when the stored best is beaten; the delayed timers in hitungSkor read
	 * it to decide whether to show the top-score badge and play its sound.
	 */
	private boolean newTopScore = false;
	private Vibrator v;
	protected MenuScene menuScene;
	/**
	 * Builds a FrameLayout that stacks the engine's render surface and a banner ad anchored
	 * bottom-centre. The ad therefore overlays the game rather than shrinking it.
	 */
	protected void onSetContentView() {
        this.mRenderSurfaceView = new RenderSurfaceView(this);
        this.mRenderSurfaceView.setRenderer(this.mEngine, this);


//Mengatur  LAyout nya baik Surface View ataupun Adview
        final FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) super.createSurfaceViewLayoutParams());

      //IKLAN

        this.adView = new AdView(this);
        this.adView.setAdSize(AdSize.BANNER);
        this.adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");


        // Marks the emulator as a test device, so requests made from an emulator receive test ads.
        AdRequest adrequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
        this.adView.loadAd(adrequest);

        final FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);



        final FrameLayout layoutAd = new FrameLayout(this);

        final FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);

        // Child order sets the drawing order: the surface goes first and the ad is added after it,
        // so the ad draws on top.
        layoutAd.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);
        layoutAd.addView(this.adView, adViewLayoutParams);


        this.setContentView(layoutAd, frameLayoutLayoutParams);



    }

	/**
	 * Assigned in onSetContentView; the lifecycle overrides null-check it in case they run before
	 * it exists.
	 */
	private AdView adView;
	/**
	 * Caps the engine at 40 updates per second. This paces the per-frame score count-up in
	 * hitungSkor.
	 */
	public Engine onCreateEngine(final EngineOptions pEngineOptions) {
		return new LimitedFPSEngine(pEngineOptions, 40);
	}

	public EngineOptions onCreateEngineOptions() {
		// The vibrator is fetched in this first engine callback, so it is ready before any menu
		// click uses it.
		v = (Vibrator) this.getSystemService(VIBRATOR_SERVICE);

		this.camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// Full screen, sensor-driven landscape. FillResolutionPolicy stretches the 1024x600 camera
		// over the whole screen regardless of aspect ratio.
		final EngineOptions engineOptions = new EngineOptions(true,
				ScreenOrientation.LANDSCAPE_SENSOR, new FillResolutionPolicy(),
				this.camera);
		// Enables audio here so the engine provides the sound and music managers that
		// onCreateResources asks for.
		engineOptions.getAudioOptions().setNeedsSound(true);
		engineOptions.getAudioOptions().setNeedsMusic(true);
		return engineOptions;
	}

	/**
	 * Loads every asset before the scene is built. Static images each go into an atlas at pixel
	 * offset (1,0) and are loaded at once; animated ones use buildable atlases; then come the
	 * sounds, looping music and font. A failed sound or build is only logged through Debug.e,
	 * leaving that field unset or that atlas unloaded.
	 */
	protected void onCreateResources() {
		// Asset paths below are relative to gfx/ until another base path is set.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

		this.ayo1Texture = new BitmapTextureAtlas(this.getTextureManager(),
				638, 462);
		this.ayo1Region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(ayo1Texture, this, "ayo4.png", 1, 0);
		this.ayo1Texture.load();

		this.selamatTexture = new BitmapTextureAtlas(this.getTextureManager(),
				773, 78);
		this.selamatRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(selamatTexture, this, "selamat.png", 1, 0);
		this.selamatTexture.load();

		this.topTexture = new BitmapTextureAtlas(this.getTextureManager(), 201,
				134);
		this.topRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(topTexture, this, "top_skor.png", 1, 0);
		this.topTexture.load();
		this.bintangTexture = new BitmapTextureAtlas(this.getTextureManager(),
				84, 78);
		this.bintangRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(bintangTexture, this, "bintang.png", 1, 0);
		this.bintangTexture.load();

		this.gagalTexture = new BitmapTextureAtlas(this.getTextureManager(),
				830, 87);
		this.gagalRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(gagalTexture, this, "gagal.png", 1, 0);
		this.gagalTexture.load();

		this.ulangTexture = new BitmapTextureAtlas(this.getTextureManager(),
				205, 97);
		this.ulangRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.ulangTexture, this, "ulang.png", 1, 0);

		this.ulangTexture.load();

		this.nextTexture = new BitmapTextureAtlas(this.getTextureManager(),
				205, 97);
		this.nextRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.nextTexture, this, "next.png", 1, 0);

		this.nextTexture.load();

		this.menuTexture = new BitmapTextureAtlas(this.getTextureManager(),
				205, 97);
		this.menuRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.menuTexture, this, "menu.png", 1, 0);

		this.menuTexture.load();

		this.awanTexture = new BitmapTextureAtlas(this.getTextureManager(),
				1025, 339);
		this.awanRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.awanTexture, this, "awan.png", 1, 0);

		this.awanTexture.load();

		this.semakTexture = new BitmapTextureAtlas(this.getTextureManager(),
				176, 120);
		this.semakRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.semakTexture, this, "semak.png", 1, 0);

		this.semakTexture.load();

		this.langitTexture = new BitmapTextureAtlas(this.getTextureManager(),
				1025, 600);
		this.langitRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.langitTexture, this, "langit.png", 1, 0);

		this.langitTexture.load();

		this.landTexture = new BitmapTextureAtlas(this.getTextureManager(),
				1025, 537);
		this.landRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.landTexture, this, "land2.png", 1, 0);

		this.landTexture.load();

		// Nearest-neighbour filtering keeps the frames sharp when scaled. The tiled region splits
		// the image into 2 columns and 1 row, giving two frames that animate alternates.
		this.matahariTextureAtlas = new BuildableBitmapTextureAtlas(
				this.getTextureManager(), 375, 300, TextureOptions.NEAREST);

		this.matahariRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(matahariTextureAtlas, this,
						"matahari.png", 2, 1);

		// A buildable atlas must be packed before load. The builder gets zero border, zero spacing
		// and one pixel of padding; if packing throws, the atlas is logged and not loaded.
		try {
			this.matahariTextureAtlas
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 0, 1));
			this.matahariTextureAtlas.load();
		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}

		this.siapselemTextureAtlas = new BuildableBitmapTextureAtlas(
				this.getTextureManager(), 375, 300, TextureOptions.NEAREST);

		this.siapselemRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(siapselemTextureAtlas, this,
						"siapselem2.png", 2, 1);

		try {
			this.siapselemTextureAtlas
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 0, 1));
			this.siapselemTextureAtlas.load();
		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}

		this.doglagTextureAtlas = new BuildableBitmapTextureAtlas(
				this.getTextureManager(), 375, 300, TextureOptions.NEAREST);

		this.doglagRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(doglagTextureAtlas, this,
						"doglag.png", 2, 1);

		try {
			this.doglagTextureAtlas
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 0, 1));
			this.doglagTextureAtlas.load();
		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}

		this.siap2TextureAtlas = new BuildableBitmapTextureAtlas(
				this.getTextureManager(), 375, 300, TextureOptions.NEAREST);

		this.siap2Region = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(siap2TextureAtlas, this, "siap2.png", 2,
						1);

		try {
			this.siap2TextureAtlas
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 0, 1));
			this.siap2TextureAtlas.load();
		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}

		this.balangTextureAtlas = new BuildableBitmapTextureAtlas(
				this.getTextureManager(), 375, 300, TextureOptions.NEAREST);

		this.balangRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(balangTextureAtlas, this, "balang.png",
						2, 1);

		try {
			this.balangTextureAtlas
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 0, 1));
			this.balangTextureAtlas.load();
		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}

		// Each sound is loaded in its own try, so one missing file leaves only that field null and
		// the others still load.
		SoundFactory.setAssetBasePath("mfx/");

		try {
			this.drip = SoundFactory.createSoundFromAsset(
					this.mEngine.getSoundManager(), this, "drip.wav");
		} catch (final IOException e) {
			Debug.e(e);
		}

		try {
			this.gagalSound = SoundFactory.createSoundFromAsset(
					this.mEngine.getSoundManager(), this, "gagal.ogg");
		} catch (final IOException e) {
			Debug.e(e);
		}

		try {
			this.berhasilSound = SoundFactory.createSoundFromAsset(
					this.mEngine.getSoundManager(), this, "berhasil.wav");
		} catch (final IOException e) {
			Debug.e(e);
		}

		try {
			this.starSound = SoundFactory.createSoundFromAsset(
					this.mEngine.getSoundManager(), this, "star.mp3");
		} catch (final IOException e) {
			Debug.e(e);
		}

		try {
			this.topSound = SoundFactory.createSoundFromAsset(
					this.mEngine.getSoundManager(), this, "top_skor.wav");
		} catch (final IOException e) {
			Debug.e(e);
		}

		MusicFactory.setAssetBasePath("mfx/");

		try {
			// The music is set to loop so it repeats until stopped.
			this.bgMusic = MusicFactory.createMusicFromAsset(
					this.mEngine.getMusicManager(), this, "game1.mid");
			this.bgMusic.setLooping(true);
		} catch (final IOException e) {
			Debug.e(e);
		}


		FontFactory.setAssetBasePath("font/");
		// 500x500 bilinear font atlas at size 80, antialiased, white; it backs the score Text.
		font = FontFactory.createFromAsset(this.getFontManager(),
				this.getTextureManager(), 500, 500, TextureOptions.BILINEAR,
				this.getAssets(), "font.ttf", 80f, true, Color.WHITE);
		font.load();
	}

	/**
	 * Builds the scene in layers, sets the button menu as child scene, updates the per-level best
	 * score, starts the score animation and result banner, then applies the sound and vibration
	 * settings.
	 */
	protected Scene onCreateScene() {
		// Logs the frame rate to the debug output while the scene runs.
		this.mEngine.registerUpdateHandler(new FPSLogger());

		this.mScene = new Scene();

		// Attach order is draw order: the sun goes first, then bushes, the birds and the balang
		// sprites on top.
		tambahAwan();
		tambahSemak();
		tambahAyam();
		tambahBalang();
		
		
		createMenuScene(); 
		// A child scene draws over the main scene and gets touches first; createMenuScene disables
		// its background so the scenery stays visible.
		this.mScene.setChildScene(menuScene);
		// MENGAMBIL SKOR TERTINGGI
		if (level == 1) {
			top_skor = PreferenceManager.getDefaultSharedPreferences(
					this.getBaseContext()).getString("G1_S1", "00");
			int numTop_skor = Integer.parseInt(top_skor);
			if (skor_akhir > numTop_skor) {
				newTopScore = true;
				saveString("G1_S1", skor_akhir + "");
			}
		} else if (level == 2) {
			top_skor = PreferenceManager.getDefaultSharedPreferences(
					this.getBaseContext()).getString("G1_S2", "00");
			int numTop_skor = Integer.parseInt(top_skor);
			if (skor_akhir > numTop_skor) {
				newTopScore = true;
				saveString("G1_S2", skor_akhir + "");
			}
		} else if (level == 3) {
			top_skor = PreferenceManager.getDefaultSharedPreferences(
					this.getBaseContext()).getString("G1_S3", "00");
			int numTop_skor = Integer.parseInt(top_skor);
			if (skor_akhir > numTop_skor) {
				newTopScore = true;
				saveString("G1_S3", skor_akhir + "");
			}
		} else if (level == 4) {
			top_skor = PreferenceManager.getDefaultSharedPreferences(
					this.getBaseContext()).getString("G1_S4", "00");
			int numTop_skor = Integer.parseInt(top_skor);
			if (skor_akhir > numTop_skor) {
				newTopScore = true;
				saveString("G1_S4", skor_akhir + "");
			}
		} else if (level == 5) {
			top_skor = PreferenceManager.getDefaultSharedPreferences(
					this.getBaseContext()).getString("G1_S5", "00");
			int numTop_skor = Integer.parseInt(top_skor);
			if (skor_akhir > numTop_skor) {
				newTopScore = true;
				saveString("G1_S5", skor_akhir + "");
			}
		} else if (level == 6) {
			top_skor = PreferenceManager.getDefaultSharedPreferences(
					this.getBaseContext()).getString("G1_S6", "00");
			int numTop_skor = Integer.parseInt(top_skor);
			if (skor_akhir > numTop_skor) {
				newTopScore = true;
				saveString("G1_S6", skor_akhir + "");
			}
		} else if (level == 7) {
			top_skor = PreferenceManager.getDefaultSharedPreferences(
					this.getBaseContext()).getString("G1_S7", "00");
			int numTop_skor = Integer.parseInt(top_skor);
			if (skor_akhir > numTop_skor) {
				newTopScore = true;
				saveString("G1_S7", skor_akhir + "");
			}
		} else if (level == 8) {
			top_skor = PreferenceManager.getDefaultSharedPreferences(
					this.getBaseContext()).getString("G1_S8", "00");
			int numTop_skor = Integer.parseInt(top_skor);
			if (skor_akhir > numTop_skor) {
				newTopScore = true;
				saveString("G1_S8", skor_akhir + "");
			}
		} else {
			top_skor = PreferenceManager.getDefaultSharedPreferences(
					this.getBaseContext()).getString("G1_S9", "00");
			int numTop_skor = Integer.parseInt(top_skor);
			if (skor_akhir > numTop_skor) {
				newTopScore = true;
				saveString("G1_S9", skor_akhir + "");
			}
		}

		// The initial "00000" sets the text's character capacity at five, enough for scores up to
		// 99999.
		skor = new Text(50, 150, font, "00000", new TextOptions(
				HorizontalAlign.LEFT), this.getVertexBufferObjectManager());
		this.mScene.attachChild(skor);
		hitungSkor();

		// Shows the fail or success banner at once; its sound is delayed one second by a one-shot
		// timer.
		if (gagal) {
			final Sprite ggl = new Sprite(10, 20, gagalRegion,
					this.getVertexBufferObjectManager());
			this.mScene.attachChild(ggl);
			this.mScene.registerUpdateHandler(new TimerHandler(1,
					new ITimerCallback() {

						public void onTimePassed(final TimerHandler pTimerHandler) {
							gagalSound.play();
						}
					}));
		} else {
			final Sprite slmt = new Sprite(10, 20, selamatRegion,
					this.getVertexBufferObjectManager());
			this.mScene.attachChild(slmt);
			this.mScene.registerUpdateHandler(new TimerHandler(1,
					new ITimerCallback() {

						public void onTimePassed(final TimerHandler pTimerHandler) {
							berhasilSound.play();
						}
					}));
		}
		// MENGATUR SUARA DAN GETAR
		cek_sound = PreferenceManager.getDefaultSharedPreferences(
				this.getBaseContext()).getBoolean("SOUND", true);
		if (cek_sound) {
			drip.setVolume(1f);
            berhasilSound.setVolume(1f);
            gagalSound.setVolume(1f);
            starSound.setVolume(1f);
            topSound.setVolume(1f);
		} else {
			drip.setVolume(0f);
			berhasilSound.setVolume(0f);
			gagalSound.setVolume(0f);
			starSound.setVolume(0f);
			topSound.setVolume(0f);
		}
		// The GETAR preference defaults to true, giving a 100 ms buzz per button press.
		cek_getar = PreferenceManager.getDefaultSharedPreferences(
				this.getBaseContext()).getBoolean("GETAR", true);
		if (cek_getar) {
			this.vibrate_value = 100;
		}
		else {
			this.vibrate_value = 0;
		}

		return this.mScene;

	}

	/**
	 * Creates the three stars and the top badge up front, each with a half-second grow and full
	 * spin. Entity modifiers advance only while the entity is updated in the scene, so each
	 * animation plays when a later timer attaches its sprite.
	 */
	private void hitungSkor() {
		// skor akhir
		final Sprite star1 = new Sprite(200, 150, bintangRegion,
				this.getVertexBufferObjectManager());
		star1.registerEntityModifier(new ScaleModifier(0.5f, 0, 1));
		star1.registerEntityModifier(new RotationModifier(0.5f, 0, 360f));
		final Sprite star2 = new Sprite(300, 150, bintangRegion,
				this.getVertexBufferObjectManager());
		star2.registerEntityModifier(new ScaleModifier(0.5f, 0, 1));
		star2.registerEntityModifier(new RotationModifier(0.5f, 0, 360f));
		final Sprite star3 = new Sprite(400, 150, bintangRegion,
				this.getVertexBufferObjectManager());
		star3.registerEntityModifier(new ScaleModifier(0.5f, 0, 1));
		star3.registerEntityModifier(new RotationModifier(0.5f, 0, 360f));
		final Sprite top = new Sprite(0, 120, topRegion,
				this.getVertexBufferObjectManager());
		// The badge starts at 20 times its size and shrinks to normal while spinning.
		top.registerEntityModifier(new ScaleModifier(0.5f, 20, 1));
		top.registerEntityModifier(new RotationModifier(0.5f, 0, 360f));

		// text skor
		if (skor_akhir == 0) {
			skor.setText("0");
		} else {
			// The near-zero interval makes this auto-resetting timer fire once per engine update,
			// adding 1 each frame. Example: at the 40 fps cap, a score of 40 takes about one
			// second to count up.
			this.mScene.registerUpdateHandler(new TimerHandler(0.000000000001f,
					true, new ITimerCallback() {

						public void onTimePassed(final TimerHandler pTimerHandler) {
							pTimerHandler.reset();
							skor_temp++;
							skor.setText(String.valueOf(skor_temp));

							// Once the counter reaches the final score, the handler removes itself
							// and the star tier is chosen. 15 to 25 gives one star, 26 to 40 two,
							// and above 40 three; scores from 1 to 14 schedule nothing further.
							if (skor_temp == skor_akhir) {
								skor.setText(String.valueOf(skor_temp));
								mScene.unregisterUpdateHandler(pTimerHandler);
								
								if(skor_akhir>=15 && skor_akhir<=25) {
									// All delays in a tier are counted from the end of the
									// count-up. After 0.2 s, a successful level 6 also shows the
									// ayo sprite.
									mScene.registerUpdateHandler(new TimerHandler(0.2f, new ITimerCallback() {

										public void onTimePassed(
												final TimerHandler pTimerHandler) {
											if (level == 6 && gagal == false) {
												final Sprite ayo = new Sprite(400, 100, ayo1Region,
														getVertexBufferObjectManager());
												mScene.attachChild(ayo);
											}
										}
									}));
									// One-star tier: the star appears with its sound at 1 s, the
									// badge at 1.7 s if a record was set, and the record sound at
									// 2.1 s.
									mScene.registerUpdateHandler(new TimerHandler(1, new ITimerCallback() {

										public void onTimePassed(
												final TimerHandler pTimerHandler) {
											mScene.attachChild(star1);
											starSound.play();
										}
									}));
									// skor baru
									mScene.registerUpdateHandler(new TimerHandler(1.7f, new ITimerCallback() {

										public void onTimePassed(
												final TimerHandler pTimerHandler) {
											if (newTopScore) {
												mScene.attachChild(top);
											}
										}
									}));
									mScene.registerUpdateHandler(new TimerHandler(2.1f, new ITimerCallback() {

										public void onTimePassed(
												final TimerHandler pTimerHandler) {
											if (newTopScore) {
												topSound.play();
											}
										}
									}));
									// Last step of the tier. Only a successful level 6 leaves for
									// the story screen, and finish removes this screen from the
									// back stack.
									mScene.registerUpdateHandler(new TimerHandler(2.3f, new ITimerCallback() {

										public void onTimePassed(
												final TimerHandler pTimerHandler) {
											if (level == 6 && gagal == false) {
												final Intent ce = new Intent(GameOver.this, Cerita6.class);
												startActivity(ce);
												finish();
											}
										}
									}));
								}
								// Skor bintang 2
								else if (skor_akhir > 25 && skor_akhir <= 40) {
									// Two-star tier: the stars come 0.7 s apart at 1 s and 1.7 s,
									// followed by the badge at 2.4 s, its sound at 2.8 s and the
									// level-6 jump at 3 s.
									mScene.registerUpdateHandler(new TimerHandler(0.2f, new ITimerCallback() {

										public void onTimePassed(
												final TimerHandler pTimerHandler) {
											if (level == 6 && gagal == false) {
												final Sprite ayo = new Sprite(400, 100, ayo1Region,
														getVertexBufferObjectManager());
												mScene.attachChild(ayo);
											}
										}
									}));
										mScene.registerUpdateHandler(new TimerHandler(1, new ITimerCallback() {

											public void onTimePassed(
													final TimerHandler pTimerHandler) {
												mScene.attachChild(star1);
												starSound.play();
											}
										}));
										mScene.registerUpdateHandler(new TimerHandler(1.7f, new ITimerCallback() {

											public void onTimePassed(
													final TimerHandler pTimerHandler) {
												mScene.attachChild(star2);
												starSound.play();
											}
										}));
										mScene.registerUpdateHandler(new TimerHandler(2.4f, new ITimerCallback() {

											public void onTimePassed(
													final TimerHandler pTimerHandler) {
												if (newTopScore) {
													mScene.attachChild(top);
												}
											}
										}));
										mScene.registerUpdateHandler(new TimerHandler(2.8f, new ITimerCallback() {

											public void onTimePassed(
													final TimerHandler pTimerHandler) {
												if (newTopScore) {
													topSound.play();
												}
											}
										}));
										mScene.registerUpdateHandler(new TimerHandler(3f, new ITimerCallback() {

											public void onTimePassed(
													final TimerHandler pTimerHandler) {
												if (level == 6 && gagal == false) {
													final Intent ce = new Intent(GameOver.this, Cerita6.class);
													startActivity(ce);
													finish();
												}
											}
										}));
								}
								// Skor bintang 3
								else if (skor_akhir > 40) {
									// Three-star tier: the stars come at 1 s, 1.7 s and 2.4 s,
									// followed by the badge at 3.1 s, its sound at 3.5 s and the
									// level-6 jump at 3.7 s.
									mScene.registerUpdateHandler(new TimerHandler(0.2f, new ITimerCallback() {

										public void onTimePassed(
												final TimerHandler pTimerHandler) {
											if (level == 6 && gagal == false) {
												final Sprite ayo = new Sprite(400, 100, ayo1Region,
														getVertexBufferObjectManager());
												mScene.attachChild(ayo);
											}
										}
									}));
									// skor bintang
									mScene.registerUpdateHandler(new TimerHandler(1, new ITimerCallback() {

										public void onTimePassed(
												final TimerHandler pTimerHandler) {
											mScene.attachChild(star1);
											starSound.play();
										}
									}));
									mScene.registerUpdateHandler(new TimerHandler(1.7f, new ITimerCallback() {

										public void onTimePassed(
												final TimerHandler pTimerHandler) {
											mScene.attachChild(star2);
											starSound.play();
										}
									}));
									mScene.registerUpdateHandler(new TimerHandler(2.4f, new ITimerCallback() {

										public void onTimePassed(
												final TimerHandler pTimerHandler) {
											mScene.attachChild(star3);
											starSound.play();
										}
									}));
									mScene.registerUpdateHandler(new TimerHandler(3.1f, new ITimerCallback() {

										public void onTimePassed(
												final TimerHandler pTimerHandler) {
											if (newTopScore) {
												mScene.attachChild(top);
											}
										}
									}));
									mScene.registerUpdateHandler(new TimerHandler(3.5f, new ITimerCallback() {

										public void onTimePassed(
												final TimerHandler pTimerHandler) {
											if (newTopScore) {
												topSound.play();
											}
										}
									}));
									mScene.registerUpdateHandler(new TimerHandler(3.7f, new ITimerCallback() {

										public void onTimePassed(
												final TimerHandler pTimerHandler) {
											if (level == 6 && gagal == false) {
												final Intent ce = new Intent(GameOver.this, Cerita6.class);
												startActivity(ce);
												finish();
											}
										}
									}));
								}
							}
						}
					}));
		}
	}

	/**
	 * Static setters that the round calls before starting this activity; the values stay until
	 * they are set again.
	 */
	public static void getSkor(int x) {
		GameOver.skor_akhir = x;
	}

	public static void Gagal(boolean cek) {
		GameOver.gagal = cek;
	}

	public static void Level(int y) {
		GameOver.level = y;
	}

	/**
	 * Places four bushes: two full-size on the right, and two at half scale further up and left.
	 */
	private void tambahSemak() {

		final Sprite semak = new Sprite(800, 450, this.semakRegion,
				this.getVertexBufferObjectManager());
		this.mScene.attachChild(semak);

		final Sprite semak2 = new Sprite(900, 450, this.semakRegion,
				this.getVertexBufferObjectManager());
		this.mScene.attachChild(semak2);

		final Sprite semak3 = new Sprite(500, 400, this.semakRegion,
				this.getVertexBufferObjectManager());
		semak3.setScale(0.5f);
		this.mScene.attachChild(semak3);

		final Sprite semak4 = new Sprite(460, 400, this.semakRegion,
				this.getVertexBufferObjectManager());
		semak4.setScale(0.5f);
		this.mScene.attachChild(semak4);
	}

	/**
	 * Four animated sprites with different frame durations (800 to 1300 ms), so they do not flap
	 * in step; one is mirrored horizontally.
	 */
	private void tambahBalang() {
		final AnimatedSprite balang = new AnimatedSprite(800, 500,
				this.balangRegion, this.getVertexBufferObjectManager());
		balang.animate(1000);
		balang.setScale(0.75f);
		this.mScene.attachChild(balang);
		final AnimatedSprite balang2 = new AnimatedSprite(700, 520,
				this.balangRegion, this.getVertexBufferObjectManager());
		balang2.animate(800);
		balang2.setScale(0.75f);
		balang2.setFlippedHorizontal(true);
		this.mScene.attachChild(balang2);
		final AnimatedSprite balang3 = new AnimatedSprite(600, 480,
				this.balangRegion, this.getVertexBufferObjectManager());
		balang3.animate(1200);
		balang3.setScale(0.5f);
		this.mScene.attachChild(balang3);
		final AnimatedSprite balang4 = new AnimatedSprite(700, 480,
				this.balangRegion, this.getVertexBufferObjectManager());
		balang4.animate(1300);
		balang4.setScale(0.5f);
		this.mScene.attachChild(balang4);
	}

	/**
	 * Places the birds: one large animated sprite, one doglag sprite and six siap2 sprites. Each
	 * has its own frame duration and tilt, so they move out of step.
	 */
	private void tambahAyam() {
		final AnimatedSprite siapselem = new AnimatedSprite(100, 380,
				this.siapselemRegion, this.getVertexBufferObjectManager());
		siapselem.animate(1000);
		siapselem.setScale(1.5f);
		this.mScene.attachChild(siapselem);
		final AnimatedSprite doglag = new AnimatedSprite(170, 470,
				this.doglagRegion, this.getVertexBufferObjectManager());
		doglag.animate(1500);
		doglag.setScale(0.75f);
		doglag.setRotation(10);
		this.mScene.attachChild(doglag);
		final AnimatedSprite siap1 = new AnimatedSprite(300, 400,
				this.siap2Region, this.getVertexBufferObjectManager());
		siap1.animate(1000);
		siap1.setScale(0.75f);
		siap1.setRotation(20);
		this.mScene.attachChild(siap1);
		final AnimatedSprite siap2 = new AnimatedSprite(250, 470,
				this.siap2Region, this.getVertexBufferObjectManager());
		siap2.animate(1100);
		siap2.setScale(0.75f);
		siap2.setRotation(10);
		this.mScene.attachChild(siap2);
		final AnimatedSprite siap3 = new AnimatedSprite(320, 500,
				this.siap2Region, this.getVertexBufferObjectManager());
		siap3.animate(1200);
		siap3.setScale(0.75f);
		siap3.setRotation(20);
		this.mScene.attachChild(siap3);
		final AnimatedSprite siap4 = new AnimatedSprite(400, 500,
				this.siap2Region, this.getVertexBufferObjectManager());
		siap4.animate(1300);
		siap4.setScale(0.75f);
		siap4.setRotation(10);
		this.mScene.attachChild(siap4);
		final AnimatedSprite siap5 = new AnimatedSprite(210, 520,
				this.siap2Region, this.getVertexBufferObjectManager());
		siap5.animate(900);
		siap5.setRotation(15);
		siap5.setScale(0.75f);
		this.mScene.attachChild(siap5);
		final AnimatedSprite siap6 = new AnimatedSprite(400, 400,
				this.siap2Region, this.getVertexBufferObjectManager());
		siap6.animate(900);
		siap6.setScale(0.75f);
		siap5.setRotation(15);
		this.mScene.attachChild(siap6);
	}

	/**
	 * Adds the animated sun as a sprite, then sets an auto-scrolling parallax background with
	 * black clear colour and speed 5. Sky and land have factor 0 and stay still, while the clouds
	 * at factor -4 drift sideways.
	 */
	private void tambahAwan() {

		final AnimatedSprite matahari = new AnimatedSprite(600, 90,
				this.matahariRegion, this.getVertexBufferObjectManager());
		matahari.animate(300);
		matahari.setScale(2);
		this.mScene.attachChild(matahari);

		final AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(
				0, 0, 0, 5);
		final VertexBufferObjectManager vertexBufferObjectManager = this
				.getVertexBufferObjectManager();
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f,
				new Sprite(0, 0, this.langitRegion, vertexBufferObjectManager)));
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-4f,
				new Sprite(0, 200, this.awanRegion, vertexBufferObjectManager)));
		// The land's y position is the camera height minus the land height, so its bottom edge
		// meets the bottom of the screen.
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f,
				new Sprite(0, CAMERA_HEIGHT - this.landRegion.getHeight(),
						this.landRegion, vertexBufferObjectManager)));

		this.mScene.setBackground(autoParallaxBackground);
	}

	/**
	 * The ad view follows the activity lifecycle: it pauses before the superclass pauses, resumes
	 * after the superclass resumes, and is destroyed before the superclass is.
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
	 * Back presses are ignored, so the screen is left through the menu buttons or the level-6
	 * story jump.
	 */
	@Override
	public void onBackPressed() {

	}

	/**
	 * Each button plays the drip sound and vibrates for vibrate_value milliseconds; a value of 0
	 * means no buzz. For replay and next, the SENTUHAN preference (default true) picks LevelN, and
	 * false picks LevelNN. Every navigation calls finish, so this screen is removed from the back
	 * stack.
	 */
	public boolean onMenuItemClicked(final MenuScene pMenuScene,
			final IMenuItem pMenuItem, final float pMenuItemLocalX,
			final float pMenuItemLocalY) {

		switch (pMenuItem.getID()) {
		// Replay restarts the same level; only levels 1 to 6 start an activity here.
		case ULANG:
			drip.play();
			this.v.vibrate(vibrate_value);
			if (level == 1) {
				sentuh = PreferenceManager.getDefaultSharedPreferences(
						this.getBaseContext()).getBoolean("SENTUHAN", true);
				if (sentuh) {
					final Intent lv2 = new Intent(this, Level1.class);
					startActivity(lv2);
					finish();
				} else {
					final Intent lv2 = new Intent(this, Level11.class);
					startActivity(lv2);
					finish();
				}
			} else if (level == 2) {
				sentuh = PreferenceManager.getDefaultSharedPreferences(
						this.getBaseContext()).getBoolean("SENTUHAN", true);
				if (sentuh) {
					final Intent lv2 = new Intent(this, Level2.class);
					startActivity(lv2);
					finish();
				} else {
					final Intent lv2 = new Intent(this, Level22.class);
					startActivity(lv2);
					finish();
				}
			} else if (level == 3) {
				sentuh = PreferenceManager.getDefaultSharedPreferences(
						this.getBaseContext()).getBoolean("SENTUHAN", true);
				if (sentuh) {
					final Intent lv2 = new Intent(this, Level3.class);
					startActivity(lv2);
					finish();
				} else {
					final Intent lv2 = new Intent(this, Level33.class);
					startActivity(lv2);
					finish();
				}
			} else if (level == 4) {
				sentuh = PreferenceManager.getDefaultSharedPreferences(
						this.getBaseContext()).getBoolean("SENTUHAN", true);
				if (sentuh) {
					final Intent lv2 = new Intent(this, Level4.class);
					startActivity(lv2);
					finish();
				} else {
					final Intent lv2 = new Intent(this, Level44.class);
					startActivity(lv2);
					finish();
				}
			} else if (level == 5) {
				sentuh = PreferenceManager.getDefaultSharedPreferences(
						this.getBaseContext()).getBoolean("SENTUHAN", true);
				if (sentuh) {
					final Intent lv2 = new Intent(this, Level5.class);
					startActivity(lv2);
					finish();
				} else {
					final Intent lv2 = new Intent(this, Level55.class);
					startActivity(lv2);
					finish();
				}
			} else if (level == 6) {
				sentuh = PreferenceManager.getDefaultSharedPreferences(
						this.getBaseContext()).getBoolean("SENTUHAN", true);
				if (sentuh) {
					final Intent lv2 = new Intent(this, Level6.class);
					startActivity(lv2);
					finish();
				} else {
					final Intent lv2 = new Intent(this, Level66.class);
					startActivity(lv2);
					finish();
				}
			}
			return true;
		// Returns to the game's level list.
		case MENU:
			drip.play();
			this.v.vibrate(vibrate_value);
			final Intent menu = new Intent(this, LevelGame1.class);
			startActivity(menu);
			finish();
			return true;
		// Next starts the following level: level 1 leads to Level2 or Level22, and so on up to
		// level 5 leading to level 6. Level 6 leads to the story screen instead. The button exists
		// only after a successful round.
		case NEXT:
			drip.play();
			this.v.vibrate(vibrate_value);
			if (level == 1) {
				sentuh = PreferenceManager.getDefaultSharedPreferences(
						this.getBaseContext()).getBoolean("SENTUHAN", true);
				if (sentuh) {
					final Intent lv2 = new Intent(this, Level2.class);
					startActivity(lv2);
					finish();
				} else {
					final Intent lv2 = new Intent(this, Level22.class);
					startActivity(lv2);
					finish();
				}
			} else if (level == 2) {
				sentuh = PreferenceManager.getDefaultSharedPreferences(
						this.getBaseContext()).getBoolean("SENTUHAN", true);
				if (sentuh) {
					final Intent lv2 = new Intent(this, Level3.class);
					startActivity(lv2);
					finish();
				} else {
					final Intent lv2 = new Intent(this, Level33.class);
					startActivity(lv2);
					finish();
				}
			} else if (level == 3) {
				sentuh = PreferenceManager.getDefaultSharedPreferences(
						this.getBaseContext()).getBoolean("SENTUHAN", true);
				if (sentuh) {
					final Intent lv2 = new Intent(this, Level4.class);
					startActivity(lv2);
					finish();
				} else {
					final Intent lv2 = new Intent(this, Level44.class);
					startActivity(lv2);
					finish();
				}
			} else if (level == 4) {
				sentuh = PreferenceManager.getDefaultSharedPreferences(
						this.getBaseContext()).getBoolean("SENTUHAN", true);
				if (sentuh) {
					final Intent lv2 = new Intent(this, Level5.class);
					startActivity(lv2);
					finish();
				} else {
					final Intent lv2 = new Intent(this, Level55.class);
					startActivity(lv2);
					finish();
				}
			} else if (level == 5) {
				sentuh = PreferenceManager.getDefaultSharedPreferences(
						this.getBaseContext()).getBoolean("SENTUHAN", true);
				if (sentuh) {
					final Intent lv2 = new Intent(this, Level6.class);
					startActivity(lv2);
					finish();
				} else {
					final Intent lv2 = new Intent(this, Level66.class);
					startActivity(lv2);
					finish();
				}
			} else if (level == 6) {
				final Intent ulang = new Intent(this, Cerita6.class);
				startActivity(ulang);
				finish();
			}
			return true;
		default:
			return false;
		}
	}

	/**
	 * Builds the right-hand button column. Each button grows to 1.1 times its size while pressed.
	 * Positions are set after buildAnimations, which lays the items out itself, so these
	 * coordinates take effect.
	 */
	protected void createMenuScene() {
		this.menuScene = new MenuScene(this.camera);
		IMenuItem nextMenuItem = null;

		final IMenuItem tutMenuItem = new ScaleMenuItemDecorator(
				new SpriteMenuItem(ULANG, this.ulangRegion,
						this.getVertexBufferObjectManager()), 1.1f, 1);
		this.menuScene.addMenuItem(tutMenuItem);

		final IMenuItem lanjutMenuItem = new ScaleMenuItemDecorator(
				new SpriteMenuItem(MENU, this.menuRegion,
						this.getVertexBufferObjectManager()), 1.1f, 1);
		this.menuScene.addMenuItem(lanjutMenuItem);

		// nextMenuItem stays null after a failed round; the second gagal check below keeps
		// setPosition from being called on it.
		if (gagal == false) {
			nextMenuItem = new ScaleMenuItemDecorator(
					new SpriteMenuItem(NEXT, this.nextRegion,
							this.getVertexBufferObjectManager()), 1.1f, 1);
			this.menuScene.addMenuItem(nextMenuItem);
		}
		this.menuScene.buildAnimations();
		this.menuScene.setBackgroundEnabled(false);
		this.menuScene.setOnMenuItemClickListener(this);

		tutMenuItem.setPosition(830, -5);
		lanjutMenuItem.setPosition(830, 80);
		if (gagal == false) {
			nextMenuItem.setPosition(830, 165);
		}
	}

	// ==================================================
	// Menyimpan data lokal
	// ==================================================
	private void saveString(String key, String string) {
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(this);
		SharedPreferences.Editor edit = sp.edit();
		edit.putString(key, string);
		edit.commit();
	}
}
