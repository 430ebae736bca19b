/*
 * Shows one story page of an AndEngine game: a cave background, two animated sprites, a caption
 * image, a narration button and a repeating floating "Zz" text, with a banner ad drawn over the
 * game view. Textures, sounds, the font and the narration music load in onCreateResources, which
 * the engine runs before onCreateScene, where they are used. onCreateScene reads the SOUND and
 * GETAR preferences to set volumes and the vibration value, then starts the narration. A timer
 * polling every 0.1 s shows whichever of two stacked icons matches whether the narration is
 * playing. The overlaid menu's two items store a page number under HALAMAN_KE and replace this
 * activity with the next or previous page.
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
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.entity.scene.menu.item.decorator.ScaleMenuItemDecorator;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.entity.util.FPSLogger;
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
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.debug.Debug;

public class Cerita11 extends SimpleBaseGameActivity implements
		MenuScene.IOnMenuItemClickListener{

	/**
	 * Menu item IDs, matched in onMenuItemClicked to choose which page to open.
	 */
	protected static final int LANJUT = 1;
	protected static final int KEMBALI = 2;

	/**
	 * Scene units for the camera; FillResolutionPolicy stretches them to the screen, so all sprite
	 * coordinates below are in this 1024 by 600 space.
	 */
	private static int CAMERA_WIDTH = 1024;
	private static int CAMERA_HEIGHT = 600;
	
	private Scene mScene;
	private Camera camera;

	private AdView adView;
	
	protected MenuScene menuScene;
	/**
	 * narasi2 (sound_on icon) and narasi (sound_off icon) sit at the same spot, and the polling
	 * timer keeps just one visible; only narasi is a touch area.
	 */
	private Entity narasi2;
	private Sprite narasi;
	/**
	 * Holds the latest "Zz" text; each tambahZ call replaces it with a new one.
	 */
	private Text Zz;
	private BitmapTextureAtlas soundTexture;

	private TextureRegion goaRegion;
	private BitmapTextureAtlas goaTexture;
	private TextureRegion cerita1Region;
	private BitmapTextureAtlas cerita1Texture;
	
	private TextureRegion soundONRegion;
	private TextureRegion soundOFFRegion;
	private Sound drip;
	private Font font;
	
	private BitmapTextureAtlas lanjutTexture;
	private TextureRegion lanjutRegion;
	private BitmapTextureAtlas kembaliTexture;
	private TextureRegion kembaliRegion;
	
	//Animasi
	private TiledTextureRegion siapselemRegion;
	private BuildableBitmapTextureAtlas siapselemTextureAtlas;
	private TiledTextureRegion mengRegion;
	private BuildableBitmapTextureAtlas mengTextureAtlas;
	
	//Music
	private Music bgMusic;
	
	// Preferences
	private boolean cek_sound;
	/**
	 * vibrate_value is 100 when GETAR is true or absent, otherwise 0.
	 */
	private boolean cek_getar;
	private int vibrate_value;
	private Vibrator vibrator;
	
	@Override
	protected void onSetContentView() {
		// The surface view is built here because this method replaces the engine's default layout
		// with a FrameLayout that also holds the ad.
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		this.mRenderSurfaceView.setRenderer(this.mEngine, this);

		// Copies the engine's surface layout params into FrameLayout params so the game view can
		// be a child of the FrameLayout below.
		final android.widget.FrameLayout.LayoutParams surfaceViewLayoutParams = new android.widget.FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) createSurfaceViewLayoutParams());

		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		// The emulator is registered as a test device for this request.
		AdRequest adrequest = new AdRequest.Builder()
		.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
		.build();
		adView.loadAd(adrequest);

		// Banner sits at the bottom center, over the game view
		final FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

		final FrameLayout frameLayout = new FrameLayout(this);
		final FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		// The surface is added before the ad, so the FrameLayout draws the banner on top of the
		// game.
		frameLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);
		frameLayout.addView(adView, adViewLayoutParams);
		this.setContentView(frameLayout, frameLayoutLayoutParams);
	}

	@Override
	public Engine onCreateEngine(EngineOptions pEngineOptions) {
		// Caps the engine at 40 updates per second.
		return new LimitedFPSEngine(pEngineOptions, 40);
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		// Fetched here because this callback runs before resources and the scene are created.
		vibrator = (Vibrator)this.getSystemService(Context.VIBRATOR_SERVICE);
		camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// true requests fullscreen; LANDSCAPE_SENSOR lets the screen follow either landscape
		// direction.
		EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_SENSOR, new FillResolutionPolicy(), this.camera);
		engineOptions.getAudioOptions().setNeedsSound(true);
		engineOptions.getAudioOptions().setNeedsMusic(true);
		return engineOptions;
	}

	@Override
	protected void onCreateResources() {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		// Both icons share one 101 by 50 atlas, placed at x 1 and x 51, so each fits only if it is
		// at most 50 wide.
		soundTexture = new BitmapTextureAtlas(this.getTextureManager(), 101, 50);
		soundONRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.soundTexture, this, "sound_on.png",1,0);
		soundOFFRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.soundTexture, this, "sound_off.png",51,0);
		soundTexture.load();

		// Regions are placed at x offset 1, so the 1025-wide atlas fits an image up to 1024 wide.
		goaTexture = new BitmapTextureAtlas(this.getTextureManager(), 1025, 600);
		goaRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.goaTexture, this, "dalam_goa2.png",1,0);
		goaTexture.load();
		
		cerita1Texture = new BitmapTextureAtlas(this.getTextureManager(), 1025, 183);
		cerita1Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.cerita1Texture, this, "cerita11.png",1,0);
		cerita1Texture.load();
		
		lanjutTexture = new BitmapTextureAtlas(this.getTextureManager(), 208, 69);
		lanjutRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.lanjutTexture, this, "lanjut.png",1,0);
		lanjutTexture.load();
		
		kembaliTexture = new BitmapTextureAtlas(this.getTextureManager(), 208, 69);
		kembaliRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.kembaliTexture, this, "kembali.png",1,0);
		kembaliTexture.load();
		
		this.siapselemTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
		// Two columns by one row: the image is cut into two frames side by side, which
		// AnimatedSprite cycles.
		this.siapselemRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.siapselemTextureAtlas, this, "siap_tidur.png", 2, 1);
		try {
			// Arguments are border spacing 0, source spacing 0, source padding 1; load is reached
			// only if build succeeds, otherwise the error is just logged.
			this.siapselemTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0,0,1));
			this.siapselemTextureAtlas.load();
		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}
		
		this.mengTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 400, 300, TextureOptions.NEAREST);
		this.mengRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mengTextureAtlas, this, "meng2.png", 2, 1);
		try {
			this.mengTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0,0,1));
			this.mengTextureAtlas.load();
		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}
		
		SoundFactory.setAssetBasePath("mfx/");
		try {
			// On failure the exception is only logged and drip keeps its prior value.
			this.drip = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "drip.wav");
		} catch (final IOException e) {
			Debug.e(e);
		}
		
		// Create the new font.
		FontFactory.setAssetBasePath("font/");
		// 200 by 200 glyph texture, size 50, antialiased, white.
		font = FontFactory.createFromAsset(this.getFontManager(), this.getTextureManager(), 200, 200, TextureOptions.BILINEAR, this.getAssets(), "font.ttf", 50, true, android.graphics.Color.WHITE);
		font.load();
		
		MusicFactory.setAssetBasePath("mfx/");
		try{
			bgMusic = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "cerita11.ogg");
			// Non-looping, so the narration plays once and the polling timer then shows the play
			// icon again.
			bgMusic.setLooping(false);
		} catch (IOException e){
			Debug.e(e);
		}
	}

	@Override 
	protected Scene onCreateScene() {
		// Logs the frame rate.
		this.mEngine.registerUpdateHandler(new FPSLogger());
		mScene = new Scene();
		
		// The menu is a child scene so its items draw and take touches above the main scene;
		// createMenuScene needs camera and the button regions from earlier callbacks.
		createMenuScene();
		mScene.setChildScene(menuScene);

		// Attach order is draw order: cave first, then the animated sprites, the caption and the
		// icons on top.
		Sprite goa = new Sprite(0, 0, goaRegion, this.getVertexBufferObjectManager());
		mScene.attachChild(goa);

		tambahAyam();
		
		final AnimatedSprite meng = new AnimatedSprite(950, 410, this.mengRegion, this.getVertexBufferObjectManager());
		meng.setScale(2.0f);
		meng.setFlippedHorizontal(true);
		// Each of the two frames stays 1000 ms; the sprite is scaled by 2 and mirrored.
		meng.animate(1000);
		mScene.attachChild(meng);

		Sprite cerita1 = new Sprite(0, 0, cerita1Region, this.getVertexBufferObjectManager());
		mScene.attachChild(cerita1);

		narasi2 = new Sprite(930, 150, soundONRegion, this.getVertexBufferObjectManager());
		mScene.attachChild(narasi2);
		narasi2.setVisible(false);
		
		narasi = new Sprite(930, 150, soundOFFRegion, this.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				// Only ACTION_DOWN restarts the narration; returning true consumes every touch
				// action on the icon.
				switch(pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					bgMusic.play();
					break;
				}
				return true;
			}
		};
		mScene.attachChild(narasi);
		mScene.registerTouchArea(narasi);

		// Swap the narration button depending on whether the narration is playing
		mScene.registerUpdateHandler(new TimerHandler(0.1f, true, new ITimerCallback()	{
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				// Flipping visibility each tick means the button state follows play and stop
				// without any listener on the music.
				if (bgMusic.isPlaying())
				{
					narasi.setVisible(false);
					narasi2.setVisible(true);
				}else if (!bgMusic.isPlaying()){
					narasi.setVisible(true);
					narasi2.setVisible(false);
				}
			}
		}));
		
		// A missing SOUND key counts as true; the narration then plays at half volume and drip at
		// full.
		cek_sound = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getBoolean("SOUND", true);
		if (cek_sound){
			drip.setVolume(1f);
			bgMusic.setVolume(0.5f);
		} else {
			drip.setVolume(0f);
			bgMusic.setVolume(0f);
		}
		// The narration starts automatically; with volume 0 it plays silently, so the icon still
		// shows it as playing.
		bgMusic.play();
		
		cek_getar = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getBoolean("GETAR", true);
		if (cek_getar){
			vibrate_value = 100;
		
		} else {
			vibrate_value = 0;
	
		}
		
		// Starts the repeating Zz cycle.
		tambahZ();
		return mScene;
	}

	private void tambahAyam(){
		// Placed at (100, 410), scaled 1.7, each frame held 2000 ms.
		final AnimatedSprite siapselem = new AnimatedSprite(100, 410, this.siapselemRegion, this.getVertexBufferObjectManager());
		siapselem.animate(2000);
		siapselem.setScale(1.7f);
		mScene.attachChild(siapselem);
	}
	
	private void tambahZ(){
		Zz = new Text(150, 480, font, "Zz", new TextOptions(HorizontalAlign.LEFT), this.getVertexBufferObjectManager());
		
		// Loops a 4 s move from y 480 up to y 380; since the text is detached after 3 s it only
		// reaches about 480 - 75 = 405.
		final LoopEntityModifier yposmodifier = new LoopEntityModifier(new MoveModifier(4, Zz.getX(), Zz.getX(), Zz.getY(), Zz.getY()-100));
		Zz.registerEntityModifier(yposmodifier);		
		
		mScene.attachChild(Zz);
		
		// One-shot 3 s timer that detaches the text and removes itself.
		mScene.registerUpdateHandler(new TimerHandler(3f, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				mScene.detachChild(Zz);
				mScene.unregisterUpdateHandler(pTimerHandler);
			}
		}));
		
		// After 5 s a new Zz is made, giving 3 s visible then 2 s absent per cycle; this handler
		// is not auto-reset, so it fires once per call.
		mScene.registerUpdateHandler(new TimerHandler(5f, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				tambahZ();
			}
		}));
	}

	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem,
			float pMenuItemLocalX, float pMenuItemLocalY) {
		switch (pMenuItem.getID())
		{
		case LANJUT:
			// Each branch saves the page it opens before leaving, plays drip, and finishes this
			// activity so it leaves the back stack.
			saveString("HALAMAN_KE", "12");
			drip.play();
			Intent main = new Intent(this, Cerita12.class);
			startActivity(main);
			finish();
			return true;
		case KEMBALI:
			saveString("HALAMAN_KE", "10");
			drip.play();
			Intent cerita = new Intent(this, Cerita10.class);
			startActivity(cerita);
			finish();
			return true;
		default:
			return false;
		}
	}

	protected void createMenuScene() {
		// Needs camera, which onCreateEngineOptions set.
		this.menuScene = new MenuScene(camera);

		final IMenuItem mainMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(LANJUT, this.lanjutRegion, this.getVertexBufferObjectManager()), 1.1f, 1);
		this.menuScene.addMenuItem(mainMenuItem);
		
		final IMenuItem ceritaMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(KEMBALI, this.kembaliRegion, this.getVertexBufferObjectManager()), 1.1f, 1);
		this.menuScene.addMenuItem(ceritaMenuItem);

		// Lays the items out in the menu's default column; the positions set below are offsets
		// from that layout.
		this.menuScene.buildAnimations();

		// No background, so the main scene stays visible behind the buttons.
		this.menuScene.setBackgroundEnabled(false);

		this.menuScene.setOnMenuItemClickListener(this);
		
		// The offset must come before the modifiers, because they capture the item's coordinates
		// at construction.
		mainMenuItem.setPosition(mainMenuItem.getX()+400, mainMenuItem
				.getY()+300);
		
		// Drifts 10 units right over 2 s and back over 2 s, looping every 4 s.
		final MoveModifier kanan = new MoveModifier(2, mainMenuItem.getX(),
				mainMenuItem.getX() + 10, mainMenuItem.getY(), mainMenuItem
				.getY());
		final MoveModifier kiri = new MoveModifier(2, mainMenuItem.getX() + 10,
				mainMenuItem.getX(), mainMenuItem.getY(), mainMenuItem.getY());
		final LoopEntityModifier moveposmodifier = new LoopEntityModifier(
				new SequenceEntityModifier(kanan, kiri));
		mainMenuItem.registerEntityModifier(moveposmodifier);

		// Moved 410 left and 230 down from its built spot, then given the same 10-unit sway.
		ceritaMenuItem.setPosition(ceritaMenuItem.getX() - 410,
				ceritaMenuItem.getY() + 230);
		final MoveModifier kanan1 = new MoveModifier(2, ceritaMenuItem.getX(),
				ceritaMenuItem.getX() + 10, ceritaMenuItem.getY(), ceritaMenuItem.getY());
		final MoveModifier kiri1 = new MoveModifier(2, ceritaMenuItem.getX() + 10,
				ceritaMenuItem.getX(), ceritaMenuItem.getY(), ceritaMenuItem.getY());
		final LoopEntityModifier move1posmodifier = new LoopEntityModifier(
				new SequenceEntityModifier(kanan1, kiri1));
		ceritaMenuItem.registerEntityModifier(move1posmodifier);
	}

	@Override
	public void onPause() {
		// The ad pauses before the activity pauses.
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		// The ad resumes only after the activity has resumed.
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
	}

	@Override
	public void onDestroy() {
		// The ad is destroyed before the activity is torn down.
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed(){
		// Back always opens the main menu rather than the previous page.
		Intent cerita = new Intent(this, MenuUtama.class);
		startActivity(cerita);
		finish();
	}
	
	private void saveString(String key, String value){
		// commit writes synchronously, so the saved page is stored before the next activity
		// starts.
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor edit = sp.edit();
		edit.putString(key, value);
		edit.commit();
	}
}
