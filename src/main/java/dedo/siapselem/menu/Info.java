/*
 * Shows a game-selection menu as an AndEngine activity, with a banner ad laid over the bottom of
 * the game surface. The engine calls the hooks in a fixed order: onCreateEngineOptions sets up the
 * camera and vibrator, onCreateResources loads every texture and the drip sound, and onCreateScene
 * builds the parallax backdrop, the menu overlay and the floating title sprites. It also reads the
 * sound and vibration preferences. A tap on a menu item vibrates, plays the drip, and either
 * replaces this activity with the chosen game's activity or opens an external view or share sheet.
 * The back key returns to MenuUtama.
 */
package dedo.siapselem.menu;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import dedo.siapselem.game1.BantuanGame1;
import dedo.siapselem.game2.BantuanGame2;
import dedo.siapselem.game3.BantuanGame3;

import java.io.IOException;

import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.engine.LimitedFPSEngine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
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
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.util.FPSLogger;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.debug.Debug;

/**
 * Registers itself as the menu's click listener, so onMenuItemClicked receives every tap on the
 * menu scene.
 */
public class Info extends SimpleBaseGameActivity implements MenuScene.IOnMenuItemClickListener {
	/**
	 * Menu item IDs, passed to each SpriteMenuItem and matched in the click switch, so they must
	 * stay distinct.
	 */
	protected static final int GAME1 = 1;
	protected static final int GAME2 = 2;
	protected static final int GAME3 = 3;
	protected static final int RATE = 4;
	protected static final int SHARE = 5;
	/**
	 * Vibration length in milliseconds, set in onCreateScene: 100 when the GETAR preference is on,
	 * 0 when it is off.
	 */
	private static long vibrate_value;
	/**
	 * Logical scene size; FillResolutionPolicy stretches it to the screen, and the land sprite
	 * uses the height to sit on the bottom edge.
	 */
	private static int CAMERA_WIDTH = 1024;
	private static int CAMERA_HEIGHT = 600;

	private Camera camera;
	private Scene mScene;

	private AdView adView;

	protected MenuScene menuScene;

	private Sound drip;
	private Vibrator vibrator;

	private BitmapTextureAtlas rateTexture;
	private TextureRegion rateRegion;

	private BitmapTextureAtlas olehTexture;
	private TextureRegion olehRegion;

	private BitmapTextureAtlas bagikanTexture;
	private TextureRegion bagikanRegion;

	private BitmapTextureAtlas judulTexture;
	private TextureRegion judulRegion;

	private BitmapTextureAtlas game1Texture;
	private TextureRegion game1Region;

	private BitmapTextureAtlas game2Texture;
	private TextureRegion game2Region;

	private BitmapTextureAtlas game3Texture;
	private TextureRegion game3Region;

	private BitmapTextureAtlas langitTexture;
	private TextureRegion langitRegion;

	private BitmapTextureAtlas awanTexture;
	private TextureRegion awanRegion;

	private BitmapTextureAtlas landTexture;
	private TextureRegion landRegion;

	/**
	 * Cached preference flags, read only once in onCreateScene.
	 */
	private boolean cek_getar, cek_sound;

	@Override
	protected void onSetContentView() {
		// Builds the render surface by hand instead of letting the base activity do it, so the
		// surface and the ad view can share one FrameLayout.
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		this.mRenderSurfaceView.setRenderer(this.mEngine, this);

		// Wraps the engine's default surface layout params in FrameLayout params, so the surface
		// keeps its usual sizing inside the frame.
		final FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams(
				(ViewGroup.MarginLayoutParams) createSurfaceViewLayoutParams());

		// *********************************** INI ADSENSE START
		adView = new com.google.android.gms.ads.AdView(this);
		adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);

		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		// The emulator is registered as a test device, so runs on an emulator receive test ads.
		AdRequest adrequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();

		// Initiate a generic request to load it with an ad
		adView.loadAd(adrequest);

		// Pins the banner to the bottom centre of the frame, over the game surface.
		final FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

		final FrameLayout frameLayout = new FrameLayout(this);
		// layoutFrame
		final FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);

		// Children are added in drawing order: the surface first, then the ad, so the banner is
		// drawn on top.
		frameLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);
		frameLayout.addView(adView, adViewLayoutParams);

		this.setContentView(frameLayout, frameLayoutLayoutParams);
	}

	@Override
	public Engine onCreateEngine(final EngineOptions pEngineOptions) {
		// Caps engine updates at 40 frames per second.
		return new LimitedFPSEngine(pEngineOptions, 40);
	}

	@SuppressWarnings("deprecation")
	@Override
	public EngineOptions onCreateEngineOptions() {
		// The vibrator is fetched in the first lifecycle hook, so it exists long before any menu
		// tap uses it.
		vibrator = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);

		this.camera = new Camera(0.0f, 0.0f, CAMERA_WIDTH, CAMERA_HEIGHT);
		// The first argument asks for full screen; LANDSCAPE_SENSOR lets the view turn between
		// both landscape directions.
		final EngineOptions engineOptions = new EngineOptions(true,
				ScreenOrientation.LANDSCAPE_SENSOR, new FillResolutionPolicy(),
				this.camera);

		// Sound must be enabled here, or SoundFactory cannot create the drip sound in
		// onCreateResources.
		engineOptions.getAudioOptions().setNeedsSound(true);
		engineOptions.getAudioOptions().setNeedsMusic(true);
		return engineOptions;
	}

	@Override
	protected void onCreateResources() {
		// Asset names below get this prefix, so "rate.png" is read as "gfx/rate.png".
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

		// Each image is placed at x=1, y=0 in its own atlas, so every atlas must be at least one
		// pixel wider than its image.
		this.rateTexture = new BitmapTextureAtlas(this.getTextureManager(),
				205, 97);
		this.rateRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.rateTexture, this, "rate.png", 1, 0);
		// A texture is uploaded only after load(), and a sprite drawn from an unloaded atlas shows
		// nothing.
		this.rateTexture.load();

		this.olehTexture = new BitmapTextureAtlas(this.getTextureManager(),
				379, 34);
		this.olehRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.olehTexture, this, "oleh.png", 1, 0);
		this.olehTexture.load();

		this.bagikanTexture = new BitmapTextureAtlas(this.getTextureManager(),
				205, 97);
		this.bagikanRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.bagikanTexture, this, "bagikan.png", 1, 0);
		this.bagikanTexture.load();

		this.judulTexture = new BitmapTextureAtlas(this.getTextureManager(),
				495, 217);
		this.judulRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.judulTexture, this, "judul.png", 1, 0);
		this.judulTexture.load();

		this.game1Texture = new BitmapTextureAtlas(this.getTextureManager(),
				301, 176);
		this.game1Region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.game1Texture, this, "game1.png", 1, 0);
		this.game1Texture.load();

		this.game2Texture = new BitmapTextureAtlas(this.getTextureManager(),
				301, 176);
		this.game2Region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.game2Texture, this, "game2.png", 1, 0);
		this.game2Texture.load();

		this.game3Texture = new BitmapTextureAtlas(this.getTextureManager(),
				301, 176);
		this.game3Region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.game3Texture, this, "game3.png", 1, 0);
		this.game3Texture.load();

		this.awanTexture = new BitmapTextureAtlas(this.getTextureManager(),
				1025, 339);
		this.awanRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.awanTexture, this, "awan.png", 1, 0);
		this.awanTexture.load();

		this.langitTexture = new BitmapTextureAtlas(this.getTextureManager(),
				1025, 600);
		this.langitRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.langitTexture, this, "langit.png", 1, 0);
		this.langitTexture.load();

		this.landTexture = new BitmapTextureAtlas(this.getTextureManager(),
				1025, 537);
		this.landRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.landTexture, this, "land.png", 1, 0);
		this.landTexture.load();

		// The sound path is prefixed the same way: "drip.wav" becomes "mfx/drip.wav".
		SoundFactory.setAssetBasePath("mfx/");

		// A failed load is only logged, and drip then stays unset.
		try {
			this.drip = SoundFactory.createSoundFromAsset(
					this.mEngine.getSoundManager(), this, "drip.wav");

		} catch (final IOException e) {
			Debug.e(e);
		}
	}

	@Override
	protected Scene onCreateScene() {
		// Logs the frame rate periodically for debugging.
		this.mEngine.registerUpdateHandler(new FPSLogger());
		this.mScene = new Scene();

		// tambahAwan sets the background on mScene, so it must run after mScene exists, and
		// createMenuScene must run before the menu is attached on the next line.
		tambahAwan();
		createMenuScene();

		// The menu becomes a child scene drawn over mScene, so its items get the touches while the
		// parent's backdrop and sprites still show.
		this.mScene.setChildScene(this.menuScene);

		// Judul Game -----------------------------------------------------
		final Sprite judul = new Sprite(-20, -10, this.judulRegion,
				this.getVertexBufferObjectManager());
		judul.setScale(0.8f);
		// The title slides between x=-20 and x=-40 at a fixed y=-10, taking 3 s each way, for a 6
		// s loop.
		final MoveModifier kiri = new MoveModifier(3.0f, -20, -40, -10, -10);
		final MoveModifier kanan = new MoveModifier(3.0f, -40, -20, -10, -10);
		final LoopEntityModifier yposmodifier = new LoopEntityModifier(
				new SequenceEntityModifier(kiri, kanan));
		judul.registerEntityModifier(yposmodifier);
		this.mScene.attachChild(judul);

		// Tulisan Oleh -----------------------------------------------
		final Sprite oleh = new Sprite(0, 200, this.olehRegion,
				this.getVertexBufferObjectManager());
		// The credit line swings from x=10 to x=30 and back at y=200; it is created at x=0, so the
		// first frame jumps to 10.
		final MoveModifier kanan1 = new MoveModifier(3.0f, 10, 30, 200, 200);
		final MoveModifier kiri1 = new MoveModifier(3.0f, 30, 10, 200, 200);
		final LoopEntityModifier xposmodifier = new LoopEntityModifier(
				new SequenceEntityModifier(kanan1, kiri1));
		oleh.registerEntityModifier(xposmodifier);
		this.mScene.attachChild(oleh);

		// Menyalakan Efek Suara -------------------------------------------------
		this.cek_sound = PreferenceManager.getDefaultSharedPreferences(
				getBaseContext()).getBoolean("SOUND", true);
		if (this.cek_sound) {
			this.drip.setVolume(1);
		} else {
			this.drip.setVolume(0);
		}
		
		// The vibration preference also defaults to true; the chosen length is stored in the
		// static field that the click handler reads.
		this.cek_getar = PreferenceManager.getDefaultSharedPreferences(
				getBaseContext()).getBoolean("GETAR", true);
		if (this.cek_getar) {
			vibrate_value = 100;
		} else {
			vibrate_value = 0;
		}

		return this.mScene;
	}

	/**
	 * Builds the sky, cloud and land layers as an auto-scrolling parallax background.
	 */
	private void tambahAwan() {
		// The clear colour is black, and the parallax value advances 5 units per second; each
		// layer moves by that value times its own factor.
		final AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(
				0, 0, 0, 5);
		final VertexBufferObjectManager vertexBufferObjectManager = this
				.getVertexBufferObjectManager();

		// A factor of 0 keeps the sky fixed.
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f,
				new Sprite(0, 0, this.langitRegion, vertexBufferObjectManager)));
		// A factor of -4 moves the clouds at 4 × 5 = 20 units per second, repeating the sprite
		// horizontally, at y=150.
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-4.0f,
				new Sprite(0, 150, this.awanRegion,
						vertexBufferObjectManager)));
		// The land is placed at y = 600 minus its height, so its bottom edge lines up with the
		// bottom of the camera.
		autoParallaxBackground
				.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(
						0.0f, new Sprite(0, CAMERA_HEIGHT
								- this.landRegion.getHeight(),
								this.landRegion, vertexBufferObjectManager)));

		this.mScene.setBackground(autoParallaxBackground);
	}

	/**
	 * Returns true when the tapped ID is handled, and false otherwise.
	 */
	@Override
	public boolean onMenuItemClicked(final MenuScene pMenuScene,
			final IMenuItem pMenuItem, final float pMenuItemLocalX,
			final float pMenuItemLocalY) {
		switch (pMenuItem.getID()) {
		case GAME1:
			// Feedback comes before navigation, so the vibration and drip start while the next
			// activity opens.
			vibrator.vibrate(vibrate_value);
			this.drip.play();
			final Intent info1 = new Intent(this, BantuanGame1.class);
			startActivity(info1);
			// Finishing removes this menu from the back stack, so back from the game's activity
			// does not land here.
			finish();
			return true;
		case GAME2:
			vibrator.vibrate(vibrate_value);
			this.drip.play();
			final Intent info2 = new Intent(this, BantuanGame2.class);
			startActivity(info2);
			finish();
			return true;
		case GAME3:
			vibrator.vibrate(vibrate_value);
			this.drip.play();
			final Intent info3 = new Intent(this, BantuanGame3.class);
			startActivity(info3);
			finish();
			return true;
		// This case does not call finish, so returning from the external view comes back to this
		// menu.
		case RATE:
			vibrator.vibrate(vibrate_value);
			this.drip.play();
			final String url = "https://play.google.com/store/apps/details?id=dedoinc.siapselem";
			Intent rate = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			startActivity(rate);
			return true;
		case SHARE:
			vibrator.vibrate(vibrate_value);
			this.drip.play();
			// Sends plain text through a system chooser, so the user picks the app to share with.
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			String shareBody = "Ayo Download game Siap Selem nya di https://play.google.com/store/apps/details?id=dedoinc.siapselem";
			sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
			sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
			startActivity(Intent.createChooser(sharingIntent, "Share via"));

		default:
			return false;
		}
	}

	/**
	 * Builds the menu overlay with five scaled sprite items and places them by hand.
	 */
	protected void createMenuScene() {
		this.menuScene = new MenuScene(this.camera);

		// The decorator scales an item to 1.1 while it is pressed and back to 1 when released.
		final IMenuItem bagikanMenuItem = new ScaleMenuItemDecorator(
				new SpriteMenuItem(SHARE, this.bagikanRegion,
						this.getVertexBufferObjectManager()), 1.1f, 1);
		this.menuScene.addMenuItem(bagikanMenuItem);

		final IMenuItem rateMenuItem = new ScaleMenuItemDecorator(
				new SpriteMenuItem(RATE, this.rateRegion,
						this.getVertexBufferObjectManager()), 1.1f, 1);
		this.menuScene.addMenuItem(rateMenuItem);

		final IMenuItem mainMenuItem = new ScaleMenuItemDecorator(
				new SpriteMenuItem(GAME1, this.game1Region,
						this.getVertexBufferObjectManager()), 1.1f, 1);
		this.menuScene.addMenuItem(mainMenuItem);

		final IMenuItem ceritaMenuItem = new ScaleMenuItemDecorator(
				new SpriteMenuItem(GAME2, this.game2Region,
						this.getVertexBufferObjectManager()), 1.1f, 1);
		this.menuScene.addMenuItem(ceritaMenuItem);

		final IMenuItem infoMenuItem = new ScaleMenuItemDecorator(
				new SpriteMenuItem(GAME3, this.game3Region,
						this.getVertexBufferObjectManager()), 1.1f, 1);
		this.menuScene.addMenuItem(infoMenuItem);

		// buildAnimations applies the menu's default layout, so the setPosition calls after it are
		// what fix the final positions.
		this.menuScene.buildAnimations();

		// A disabled background leaves the parent scene's parallax backdrop visible behind the
		// items.
		this.menuScene.setBackgroundEnabled(false);

		this.menuScene.setOnMenuItemClickListener(this);
		// The rate and share items stack on the right edge, at y=0 and y=70.
		rateMenuItem.setPosition(800, 0);
		bagikanMenuItem.setPosition(800, 70);

		mainMenuItem.setPosition(30, 350);
		// The modifiers capture the item's position when they are built, so setPosition must come
		// first; this item drifts from x=30 to 40 and back, 2 s each way.
		final MoveModifier kanan = new MoveModifier(2.0f, mainMenuItem.getX(),
				mainMenuItem.getX() + 10, mainMenuItem.getY(),
				mainMenuItem.getY());
		final MoveModifier kiri = new MoveModifier(2.0f,
				mainMenuItem.getX() + 10, mainMenuItem.getX(),
				mainMenuItem.getY(), mainMenuItem.getY());
		final LoopEntityModifier moveposmodifier = new LoopEntityModifier(
				new SequenceEntityModifier(kanan, kiri));
		mainMenuItem.registerEntityModifier(moveposmodifier);

		// Same drift for the second game item, from x=360 to 370 and back.
		ceritaMenuItem.setPosition(360, 350);
		final MoveModifier kanan1 = new MoveModifier(2.0f,
				ceritaMenuItem.getX(), ceritaMenuItem.getX() + 10,
				ceritaMenuItem.getY(), ceritaMenuItem.getY());
		final MoveModifier kiri1 = new MoveModifier(2.0f,
				ceritaMenuItem.getX() + 10, ceritaMenuItem.getX(),
				ceritaMenuItem.getY(), ceritaMenuItem.getY());
		final LoopEntityModifier move1posmodifier = new LoopEntityModifier(
				new SequenceEntityModifier(kanan1, kiri1));
		ceritaMenuItem.registerEntityModifier(move1posmodifier);

		// Same drift for the third game item, from x=690 to 700 and back.
		infoMenuItem.setPosition(690, 350);
		final MoveModifier kanan3 = new MoveModifier(2.0f, infoMenuItem.getX(),
				infoMenuItem.getX() + 10, infoMenuItem.getY(),
				infoMenuItem.getY());
		final MoveModifier kiri3 = new MoveModifier(2.0f,
				infoMenuItem.getX() + 10, infoMenuItem.getX(),
				infoMenuItem.getY(), infoMenuItem.getY());
		final LoopEntityModifier move3posmodifier = new LoopEntityModifier(
				new SequenceEntityModifier(kanan3, kiri3));
		infoMenuItem.registerEntityModifier(move3posmodifier);
	}

	@Override
	public void onBackPressed() {
		// Back replaces this activity with MenuUtama instead of returning to whatever opened it.
		final Intent cerita = new Intent(this, MenuUtama.class);
		startActivity(cerita);
		finish();
	}
}
