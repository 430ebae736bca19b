/*
 * Shows one story page as a full-screen AndEngine activity: a sky, scrolling clouds and ground
 * background, bushes, animated character sprites, a cave, a rain layer, a narration image and a
 * narration replay icon, with an AdMob banner laid over the bottom edge. AndEngine calls
 * onCreateEngineOptions, onCreateResources and onCreateScene in that order, so every texture,
 * sound and music field must be filled before the scene code reads it. The narration music starts
 * as soon as the scene is built, and a 0.1 s timer keeps the icon pair in step with whether it is
 * playing. Three floating menu buttons store the page number under HALAMAN_KE (except skip), play
 * a click sound and replace this activity with the next page, the previous page or the game level.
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

import dedo.siapselem.game3.LevelGame3;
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
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.debug.Debug;

public class Cerita10 extends SimpleBaseGameActivity implements
		MenuScene.IOnMenuItemClickListener {

	/**
	 * Logical scene size; the camera, the bottom-anchored sprites (cave, ground layer) and the
	 * FillResolutionPolicy all work in these units, not in device pixels.
	 */
	private static int CAMERA_WIDTH = 1024; // 1024
	private static int CAMERA_HEIGHT = 600; // 600

	/**
	 * Menu item IDs 1, 2 and 3, matched in onMenuItemClicked; each button must carry a distinct ID
	 * or the switch would send two buttons to the same page.
	 */
	protected static final int LANJUT = 0 + 1;
	protected static final int KEMBALI = LANJUT + 1;
	protected static final int SKIP = KEMBALI + 1;

	/**
	 * Built in createMenuScene and set as the child scene of mScene, so it is drawn above every
	 * sprite attached to mScene.
	 */
	protected MenuScene menuScene;

	private AdView adView;

	private BitmapTextureAtlas cerita1Texture;
	private TextureRegion cerita1Region;

	private Scene mScene;

	private Camera camera;

	private BitmapTextureAtlas langitTexture;
	private TextureRegion langitRegion;

	private BitmapTextureAtlas awanTexture;
	private TextureRegion awanRegion;

	private BitmapTextureAtlas hujanTexture;
	private TextureRegion hujanRegion;

	private BitmapTextureAtlas landTexture;
	private TextureRegion landRegion;

	private BitmapTextureAtlas semakTexture;
	private TextureRegion semakRegion;

	private BitmapTextureAtlas skipTexture;
	private TextureRegion skipRegion;

	private BitmapTextureAtlas lanjutTexture;
	private TextureRegion lanjutRegion;

	private BitmapTextureAtlas kembaliTexture;
	private TextureRegion kembaliRegion;

	private BitmapTextureAtlas goaTexture;
	private TextureRegion goaRegion;

	private BuildableBitmapTextureAtlas mengTextureAtlas;
	private TiledTextureRegion mengRegion;

	private BitmapTextureAtlas soundTexture;
	private TextureRegion soundONRegion, soundOFFRegion;
	/**
	 * Tappable icon shown while the narration music is stopped; narasi2 sits at the same spot and
	 * is shown while it plays, and only one of the two is visible after each timer tick.
	 */
	private Sprite narasi;
	private Entity narasi2;
	private Sound drip;
	private Music bgMusic;

	/**
	 * Read from the SOUND preference (default true) when the scene is built; false mutes both the
	 * click sound and the music by setting their volume to 0.
	 */
	private boolean cek_sound;
	private boolean cek_getar;
	/**
	 * 100 when the GETAR preference is true (its default), otherwise 0.
	 */
	private int vibrate_value;
	private Vibrator v;

	private BuildableBitmapTextureAtlas siapselemTextureAtlas;
	private TiledTextureRegion siapselemRegion;

	private BuildableBitmapTextureAtlas siapTextureAtlas;
	private TiledTextureRegion siapRegion;

	private BuildableBitmapTextureAtlas siap2TextureAtlas;
	private TiledTextureRegion siap2Region;

	private BuildableBitmapTextureAtlas doglagTextureAtlas;
	private TiledTextureRegion doglagRegion;

	@Override
	protected void onSetContentView() {
		// The surface view is built by hand so it can share a FrameLayout with the ad banner
		// instead of filling the window alone.
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		this.mRenderSurfaceView.setRenderer(this.mEngine, this);

		// Copies the engine's standard surface layout into FrameLayout params so the game view
		// keeps its usual size inside the frame.
		final FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) SimpleBaseGameActivity.createSurfaceViewLayoutParams());

		// Créez la Banner
		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

		// Initiez la requête de publicités (chargez la publicité)
		AdRequest adrequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
		// Test requests are flagged for the emulator, so ads shown there are test ads.
		adView.loadAd(adrequest);

		// Définit les paramètres de la publicité
		final FrameLayout.LayoutParams adViewLayoutParams =
				new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
						FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

		// Crée une vue qui contiendra la Bannière et la vue GLsurfaceView
		final FrameLayout layout = new FrameLayout(this);

		// Définit les paramètres d'affichage
		final FrameLayout.LayoutParams frameLayoutLayoutParams =
				new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
						FrameLayout.LayoutParams.MATCH_PARENT);

		// Ajoutez la zone de jeu à la vue que j'ai créée
		layout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);

		// Ajoutez la publicité à la vue que j'ai créé
		layout.addView(adView, adViewLayoutParams);

		// Définit la vue que j'ai créée
		this.setContentView(layout, frameLayoutLayoutParams);
	}

	@Override
	public Engine onCreateEngine(EngineOptions pEngineOptions) {
		// Caps engine updates at 40 per second, about 25 ms per frame; timer and modifier
		// durations below are measured against this rate.
		return new LimitedFPSEngine(pEngineOptions, 40);
	}

	/**
	 * Runs before onCreateResources, so the vibrator service and the camera already exist when
	 * resources and the scene are built.
	 */
	@Override
	public EngineOptions onCreateEngineOptions() {
		// vibrator
		v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

		camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// Fullscreen, landscape that follows the sensor; FillResolutionPolicy stretches the
		// 1024x600 camera to the whole screen whatever the device's aspect ratio.
		final EngineOptions engineOptions = new EngineOptions(true,
				ScreenOrientation.LANDSCAPE_SENSOR, new FillResolutionPolicy(),
				camera);
		// Without these flags the engine creates no sound or music manager, and the SoundFactory
		// and MusicFactory calls below would have nothing to load into.
		engineOptions.getAudioOptions().setNeedsSound(true);
		engineOptions.getAudioOptions().setNeedsMusic(true);
		return engineOptions;
	}

	@Override
	protected void onCreateResources() {
		// Every createFromAsset path below is resolved under gfx/ in the assets folder.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

		// sound
		soundTexture = new BitmapTextureAtlas(this.getTextureManager(), 101, 50);
		soundONRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				soundTexture, this, "sound_on.png", 1, 0);
		soundOFFRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(soundTexture, this, "sound_off.png", 51, 0);
		soundTexture.load();

		// semak
		semakTexture = new BitmapTextureAtlas(this.getTextureManager(), 176,
				120);
		semakRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				semakTexture, this, "semak.png", 1, 0);
		semakTexture.load();

		// goa
		goaTexture = new BitmapTextureAtlas(this.getTextureManager(), 596, 489);
		goaRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				goaTexture, this, "goa.png", 1, 0);
		goaTexture.load();

		// hujan
		hujanTexture = new BitmapTextureAtlas(this.getTextureManager(), 1025,
				600);
		hujanRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				hujanTexture, this, "hujan.png", 1, 0);
		hujanTexture.load();

		// awan
		awanTexture = new BitmapTextureAtlas(this.getTextureManager(), 1025,
				339);
		awanRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				awanTexture, this, "awan2.png", 1, 0);
		awanTexture.load();

		// skip
		skipTexture = new BitmapTextureAtlas(this.getTextureManager(), 208, 69);
		skipRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				skipTexture, this, "skip.png", 1, 0);
		skipTexture.load();

		// cerita
		cerita1Texture = new BitmapTextureAtlas(this.getTextureManager(), 1025,
				183);
		cerita1Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				cerita1Texture, this, "cerita10.png", 1, 0);
		cerita1Texture.load();

		// lanjut
		lanjutTexture = new BitmapTextureAtlas(this.getTextureManager(), 208,
				69);
		lanjutRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				lanjutTexture, this, "lanjut.png", 1, 0);
		lanjutTexture.load();

		// kembali
		kembaliTexture = new BitmapTextureAtlas(this.getTextureManager(), 208,
				69);
		kembaliRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				kembaliTexture, this, "kembali.png", 1, 0);
		kembaliTexture.load();

		// langit
		langitTexture = new BitmapTextureAtlas(this.getTextureManager(), 1025,
				600);
		langitRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				langitTexture, this, "langit2.png", 1, 0);
		langitTexture.load();

		// land
		landTexture = new BitmapTextureAtlas(this.getTextureManager(), 1025,
				537);
		landRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				landTexture, this, "land2.png", 1, 0);
		landTexture.load();

		// ayam
		siapselemTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
		// The image is cut into 2 columns and 1 row, giving a two-frame animation.
		siapselemRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(siapselemTextureAtlas, this,
				"siapselem2.png", 2, 1);
		try {
			// A buildable atlas gives its regions their coordinates only during build, so build
			// must come before load; if build throws, the error is logged and the atlas is never
			// loaded.
			this.siapselemTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.siapselemTextureAtlas.load();
		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}
		siapTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
		siapRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(siapTextureAtlas, this,
				"siap.png", 2, 1);
		try {
			this.siapTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.siapTextureAtlas.load();
		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}
		siap2TextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
		siap2Region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(siap2TextureAtlas, this,
				"siap2.png", 2, 1);
		try {
			this.siap2TextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.siap2TextureAtlas.load();
		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}

		// doglag
		doglagTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
		doglagRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(doglagTextureAtlas, this,
				"doglag.png", 2, 1);
		try {
			this.doglagTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.doglagTextureAtlas.load();
		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}

		// meng
		mengTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 400, 300, TextureOptions.NEAREST);
		mengRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mengTextureAtlas, this,
				"meng.png", 2, 1);
		try {
			this.mengTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.mengTextureAtlas.load();
		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}

		// sound effects resource
		SoundFactory.setAssetBasePath("mfx/");
		try {
			// onCreateScene calls setVolume and play on drip and bgMusic without checking for
			// null, so it relies on both loads here having succeeded.
			this.drip = SoundFactory.createSoundFromAsset(
					this.mEngine.getSoundManager(), this, "drip.wav");
		} catch (final IOException e) {
			Debug.e(e);
		}

		// background music resource
		MusicFactory.setAssetBasePath("mfx/");
		try {
			this.bgMusic = MusicFactory.createMusicFromAsset(
					this.mEngine.getMusicManager(), this, "cerita10.ogg");
			// The narration plays once; when it ends, isPlaying turns false and the timer in
			// onCreateScene shows the replay icon again.
			this.bgMusic.setLooping(false);
		} catch (final IOException e) {
			Debug.e(e);
		}
	}

	@Override
	protected Scene onCreateScene() {
		// menampilkan FPS
		this.mEngine.registerUpdateHandler(new FPSLogger());

		mScene = new Scene();

		// The background is set first; it is drawn behind every attached child regardless of when
		// they are added.
		tambahAwan();

		// efek scrolling menu akhir
		createMenuScene();
		// Setting the menu as a child scene draws it after all of mScene's own children, so the
		// buttons stay on top of the sprites attached below.
		mScene.setChildScene(menuScene);

		// tambah semak
		tambahSemak();

		// tambahAyam
		tambahAyam();

		// goa
		final Sprite goa = new Sprite(CAMERA_WIDTH - goaRegion.getWidth(),
				CAMERA_HEIGHT - goaRegion.getHeight(), goaRegion,
				getVertexBufferObjectManager());
		mScene.attachChild(goa);

		// meng
		final AnimatedSprite meng = new AnimatedSprite(640, 437, mengRegion,
				this.getVertexBufferObjectManager());
		meng.setScale(1.1f);
		// Two frames at 1000 ms each, so the animation repeats every 2 s.
		meng.animate(1000);
		mScene.attachChild(meng);

		// hujan
		final Sprite hujan = new Sprite(0, 0, hujanRegion,
				this.getVertexBufferObjectManager());

		// Each leg lasts 0.001 s, far shorter than one 25 ms frame at the 40 fps cap, so the rain
		// sprite flips between y 0 and y 50 instead of gliding.
		MoveModifier bawah = new MoveModifier(
				0.001f,
				0,
				0,
				0,
				50);
		MoveModifier atas = new MoveModifier(
				0.001f,
				0,
				0,
				50,
				0);

		// Loops down-then-up forever; the rain layer is attached after the characters, so it is
		// drawn over them.
		LoopEntityModifier xposmodifier = new LoopEntityModifier(
				new SequenceEntityModifier(bawah, atas));
		hujan.registerEntityModifier(xposmodifier);

		mScene.attachChild(hujan);

		// narasi
		final Sprite cerita1 = new Sprite(0, 0, cerita1Region,
				this.getVertexBufferObjectManager());
		mScene.attachChild(cerita1);

		// suara
		narasi2 = new Sprite(930, 150, soundONRegion,
				this.getVertexBufferObjectManager());
		mScene.attachChild(narasi2);
		// Starts hidden; the timer decides which of the two icons is visible from its first tick.
		narasi2.setVisible(false);

		// Only this off icon is registered as a touch area; tapping it restarts the narration
		// music.
		narasi = new Sprite(930, 150, soundOFFRegion,
				this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					bgMusic.play();
					break;

				}
				// Returning true for every action reports the touch as handled, so it is not
				// passed on to other touch areas under this icon.
				return true;
			}
		};
		mScene.attachChild(narasi);
		mScene.registerTouchArea(narasi);
		// Polls the music every 0.1 s and repeats, because nothing else notifies the scene when
		// playback starts or ends.
		mScene.registerUpdateHandler(new TimerHandler(0.1F, true,
				new ITimerCallback() {

					@Override
					public void onTimePassed(
							final TimerHandler pTimerHandler) {
						if (bgMusic.isPlaying()) {
							narasi.setVisible(false);
							narasi2.setVisible(true);
						} else if (bgMusic.isPlaying() == false) {
							narasi.setVisible(true);
							narasi2.setVisible(false);
						}
					}
				}));

		// check saved sound
		cek_sound = PreferenceManager.getDefaultSharedPreferences(
				getBaseContext()).getBoolean("SOUND", true);

		// Volumes are applied before play so narration starts at the saved level; with sound off
		// it still plays, at volume 0.
		if (cek_sound) {
			this.drip.setVolume(1.0f);
			this.bgMusic.setVolume(0.5f);
		} else {
			this.drip.setVolume(0.0f);
			this.bgMusic.setVolume(0.0f);
		}
		// Narration starts as soon as the scene is built, so the on icon is shown from the first
		// timer tick.
		this.bgMusic.play();

		cek_getar = PreferenceManager.getDefaultSharedPreferences(
				getBaseContext()).getBoolean("GETAR", true);
		if (cek_getar) {
			vibrate_value = 100;
		} else {
			vibrate_value = 0;
		}

		return mScene;
	}

	/**
	 * Places four copies of one bush image; the two at y 400 are drawn at half size.
	 */
	private void tambahSemak() {
		Sprite semak = new Sprite(500, 450, semakRegion,
				this.getVertexBufferObjectManager());
		mScene.attachChild(semak);

		Sprite semak2 = new Sprite(900, 450, semakRegion,
				this.getVertexBufferObjectManager());
		mScene.attachChild(semak2);

		Sprite semak3 = new Sprite(100, 400, semakRegion,
				this.getVertexBufferObjectManager());
		semak3.setScale(0.5f);
		mScene.attachChild(semak3);

		Sprite semak4 = new Sprite(200, 400, semakRegion,
				this.getVertexBufferObjectManager());
		semak4.setScale(0.5f);
		mScene.attachChild(semak4);
	}

	/**
	 * Adds the animated characters at fixed positions; each animate value is the duration of each
	 * of the two frames in milliseconds, so 900 to 1500 gives cycles of 1.8 to 3 s and keeps them
	 * out of step.
	 */
	private void tambahAyam() {
		// anak ayam
		final AnimatedSprite siapselem = new AnimatedSprite(100, 380,
				siapselemRegion, this.getVertexBufferObjectManager());
		siapselem.animate(1000);
		siapselem.setScale(1.2f);
		mScene.attachChild(siapselem);

		// doglag
		final AnimatedSprite doglag = new AnimatedSprite(10, 430, doglagRegion,
				this.getVertexBufferObjectManager());
		doglag.animate(1500);
		doglag.setScale(0.6f);
		mScene.attachChild(doglag);

		// siap
		final AnimatedSprite siap1 = new AnimatedSprite(150, 460, siapRegion,
				this.getVertexBufferObjectManager());
		siap1.animate(1000);
		siap1.setScale(1.1f);
		// Scale is a single value, so the later 0.6 call is the one that takes effect.
		siap1.setScale(0.6f);
		mScene.attachChild(siap1);

		final AnimatedSprite siap2 = new AnimatedSprite(90, 470, siap2Region,
				this.getVertexBufferObjectManager());
		siap2.animate(1000);
		siap2.setScale(1.1f);
		siap2.setScale(0.6f);
		mScene.attachChild(siap2);

		final AnimatedSprite siap3 = new AnimatedSprite(250, 450, siap2Region,
				this.getVertexBufferObjectManager());
		siap3.animate(1200);
		siap3.setScale(1.1f);
		siap3.setScale(0.6f);
		// Flipping mirrors the sprite so this copy of the same frames faces the other way.
		siap3.setFlippedHorizontal(true);
		mScene.attachChild(siap3);

		final AnimatedSprite siap4 = new AnimatedSprite(320, 500, siapRegion,
				this.getVertexBufferObjectManager());
		siap4.animate(1300);
		siap4.setScale(1.1f);
		siap4.setRotation(10);
		siap4.setFlippedHorizontal(true);
		siap4.setScale(0.6f);
		mScene.attachChild(siap4);

		final AnimatedSprite siap5 = new AnimatedSprite(250, 500, siapRegion,
				this.getVertexBufferObjectManager());
		siap5.animate(900);
		siap5.setScale(1.1f);
		siap5.setRotation(-5);
		siap5.setScale(0.6f);
		mScene.attachChild(siap5);

		final AnimatedSprite siap6 = new AnimatedSprite(180, 500, siap2Region,
				this.getVertexBufferObjectManager());
		siap6.animate(900);
		siap6.setScale(1.1f);
		siap6.setScale(0.6f);
		siap6.setFlippedHorizontal(true);
		mScene.attachChild(siap6);
	}

	private void tambahAwan() {
		// efek scrolling background menjadi awan bergerak
		final AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(
				0, 0, 0, 5);

		final VertexBufferObjectManager vertexBufferObjectManager = this
				.getVertexBufferObjectManager();

		// attach 3 layer yg sudah didapat
		autoParallaxBackground
				.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0,
						new Sprite(0, 0, langitRegion,
								vertexBufferObjectManager)));
		// Factor -1 makes the cloud layer the only one that scrolls, at 5 units per second; the
		// sky and ground layers have factor 0 and stay still.
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-1,
				new Sprite(0, 200, awanRegion, vertexBufferObjectManager)));
		autoParallaxBackground
				.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(
						0,
						new Sprite(0, CAMERA_HEIGHT - landRegion.getHeight(),
								landRegion, vertexBufferObjectManager)));

		mScene.setBackground(autoParallaxBackground);
	}

	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem,
			float pMenuItemLocalX, float pMenuItemLocalY) {
		// LANJUT and KEMBALI record the page number before switching so another screen can read
		// HALAMAN_KE later; SKIP records none. Each case calls finish so this page is not left on
		// the back stack.
		switch (pMenuItem.getID()) {
		case LANJUT:
			// Stored as a string, so the saved value is "11" and not an int; anything that reads
			// it must call getString.
			saveString("HALAMAN_KE", "11");
			drip.play();
			Intent main = new Intent(Cerita10.this, Cerita11.class);
			startActivity(main);
			finish();
			return true;
		case KEMBALI:
			saveString("HALAMAN_KE", "9");
			drip.play();
			Intent cerita = new Intent(Cerita10.this, Cerita9.class);
			startActivity(cerita);
			finish();
			return true;
		case SKIP:
			drip.play();
			Intent skip = new Intent(Cerita10.this, LevelGame3.class);
			startActivity(skip);
			finish();
			return true;
		default:
			// Any other ID leaves the click unhandled.
			return false;
		}
	}

	protected void createMenuScene() {
		// The menu uses the same camera as the game scene, so item positions below are in the
		// 1024x600 units.
		menuScene = new MenuScene(this.camera);

		final IMenuItem mainMenuItem = new ScaleMenuItemDecorator(
				new SpriteMenuItem(LANJUT, lanjutRegion,
						this.getVertexBufferObjectManager()), 1.1f, 1);
		menuScene.addMenuItem(mainMenuItem);

		final IMenuItem ceritaMenuItem = new ScaleMenuItemDecorator(
				new SpriteMenuItem(KEMBALI, kembaliRegion,
						this.getVertexBufferObjectManager()), 1.1f, 1);
		menuScene.addMenuItem(ceritaMenuItem);

		final IMenuItem skipMenuItem = new ScaleMenuItemDecorator(
				new SpriteMenuItem(SKIP, skipRegion,
						this.getVertexBufferObjectManager()), 1.1f, 1);
		menuScene.addMenuItem(skipMenuItem);

		// buildAnimations runs before the setPosition calls below, so those fixed coordinates are
		// the final positions.
		menuScene.buildAnimations();

		// With its background disabled the menu scene stays transparent and the story scene shows
		// through it.
		menuScene.setBackgroundEnabled(false);

		menuScene.setOnMenuItemClickListener(this);

		// animasi posisi
		mainMenuItem.setPosition(814, 530);
		MoveModifier kanan = new MoveModifier(
				2f,
				mainMenuItem.getX(),
				mainMenuItem.getX() + 10,
				mainMenuItem.getY(),
				mainMenuItem.getY());
		MoveModifier kiri = new MoveModifier(
				2f,
				mainMenuItem.getX() + 10,
				mainMenuItem.getX(),
				mainMenuItem.getY(),
				mainMenuItem.getY());
		LoopEntityModifier moveposmodifier = new LoopEntityModifier(
				new SequenceEntityModifier(kanan, kiri));

		mainMenuItem.registerEntityModifier(moveposmodifier);

		// animasi posisi
		ceritaMenuItem.setPosition(10, 530);
		MoveModifier kanan1 = new MoveModifier(
				2f,
				ceritaMenuItem.getX(),
				ceritaMenuItem.getX() + 10,
				ceritaMenuItem.getY(),
				ceritaMenuItem.getY());
		MoveModifier kiri1 = new MoveModifier(
				2f,
				ceritaMenuItem.getX() + 10,
				ceritaMenuItem.getX(),
				ceritaMenuItem.getY(),
				ceritaMenuItem.getY());
		LoopEntityModifier move1posmodifier = new LoopEntityModifier(
				new SequenceEntityModifier(kanan1, kiri1));

		ceritaMenuItem.registerEntityModifier(move1posmodifier);

		// animasi posisi
		skipMenuItem.setPosition(814, 450);
		MoveModifier kanan2 = new MoveModifier(
				2f,
				skipMenuItem.getX(),
				skipMenuItem.getX() + 10,
				skipMenuItem.getY(),
				skipMenuItem.getY());
		MoveModifier kiri2 = new MoveModifier(
				2f,
				skipMenuItem.getX() + 10,
				skipMenuItem.getX(),
				skipMenuItem.getY(),
				skipMenuItem.getY());
		LoopEntityModifier move2posmodifier = new LoopEntityModifier(
				new SequenceEntityModifier(kanan2, kiri2));

		skipMenuItem.registerEntityModifier(move2posmodifier);
	}

	@Override
	public void onPause() {
		// adView is null only if the lifecycle reaches here before onSetContentView created it.
		if (adView != null) {
			adView.pause();
		}
		// The ad is paused before the engine pauses; on resume the order is reversed.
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
			// The banner is destroyed before the activity's own teardown.
			adView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Replaces the default back action: super is not called, HALAMAN_KE is not changed, and
		// the main menu is opened instead.
		Intent cerita = new Intent(Cerita10.this, MenuUtama.class);
		startActivity(cerita);
		finish();
	}

	private void saveString(String key, String value) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor spedit = sp.edit();
		spedit.putString(key, value);
		// commit writes to disk synchronously and its boolean result is ignored; because it
		// finishes before startActivity, the next screen already sees the new value.
		spedit.commit();
	}

}
