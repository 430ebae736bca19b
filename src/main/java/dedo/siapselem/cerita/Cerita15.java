/*
 * Shows one story page as an AndEngine activity: a background, two animated sprites, a text strip,
 * a narration button and a picture, with an ad banner under the game surface. Textures, the click
 * sound and the narration music load in onCreateResources, then onCreateScene builds the scene and
 * lays a two-button menu scene over it, whose clicks come back to onMenuItemClicked. A repeating
 * timer keeps the narration button in step with whether the music is playing, and the SOUND
 * preference sets volumes before narration starts on its own. Menu clicks may store a HALAMAN_KE
 * value in default shared preferences and replace this activity with the next or previous one;
 * Back opens MenuUtama.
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
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.debug.Debug;

public class Cerita15 extends SimpleBaseGameActivity implements MenuScene.IOnMenuItemClickListener{
	/**
	 * Size of the camera's view in scene units; every sprite and menu offset below is placed in
	 * this 1024 by 600 space.
	 */
	private static int CAMERA_WIDTH = 1024;
	private static int CAMERA_HEIGHT = 600;
	/**
	 * Menu item IDs; onMenuItemClicked switches on these to pick where to go.
	 */
	protected static final int LANJUT = 1;
	protected static final int KEMBALI = 2;

	////////////////////////// SPRITE //////////////////////////////////////////////

	protected MenuScene menuScene;
	/**
	 * Created in onCreateScene; tambahAyam attaches to it, so it must exist before that call.
	 */
	private Scene mScene;
	/**
	 * Built in onCreateEngineOptions, which the engine runs before onCreateScene, so
	 * createMenuScene can pass it to the MenuScene.
	 */
	private Camera camera;

	private BitmapTextureAtlas cerita1Texture;
	private TextureRegion cerita1Region;

	private BuildableBitmapTextureAtlas doglagTextureAtlas;
	private TiledTextureRegion doglagRegion;

	private BuildableBitmapTextureAtlas mengTextureAtlas;
	private TiledTextureRegion mengRegion;

	private BitmapTextureAtlas goaTexture;
	private TextureRegion goaRegion;

	private BitmapTextureAtlas ayo1Texture;
	private TextureRegion ayo1Region;

	private BitmapTextureAtlas lanjutTexture;
	private TextureRegion lanjutRegion;

	private Vibrator v;
	private BitmapTextureAtlas kembaliTexture;
	private TextureRegion kembaliRegion;
	private int vibrate_value;

	private BitmapTextureAtlas soundTexture;
	private TextureRegion soundONRegion;
	private TextureRegion soundOFFRegion;
	/**
	 * Narration button that is touchable and shows the sound_off image; narasi2 sits at the same
	 * spot with the sound_on image, and the timer shows exactly one of them at a time.
	 */
	private Sprite narasi;
	private Sprite narasi2;


	//////////////////////// SOUND ///////////////////////////////////////
	private boolean cek_sound;
	private boolean cek_getar;
	/**
	 * Click sound played on either menu button; its volume comes from the SOUND preference.
	 */
	private Sound drip;
	/**
	 * Narration track; it plays once per play() call because looping is turned off when it loads.
	 */
	private Music bgMusic;

	//////////////////////// ADMOB ///////////////////////////////////////
	private AdView adView;

	/********************************************************************************
	 * BANNER
	 ********************************************************************************/
	@Override
	protected void onSetContentView() {
		// The render surface is created by hand so that it can share a FrameLayout with the banner
		// instead of filling the window alone.
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		mRenderSurfaceView.setRenderer(mEngine, this);
		// Takes the engine's default surface layout and wraps it as FrameLayout params so the game
		// view keeps its usual sizing inside the frame.
		final FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams)SimpleBaseGameActivity.createSurfaceViewLayoutParams());
		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		// The request is built with the emulator marked as a test device, so runs on an emulator
		// receive test ads.
		AdRequest adrequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
		adView.loadAd(adrequest);
		// WRAP_CONTENT with BOTTOM and CENTER_HORIZONTAL pins the banner to the bottom middle,
		// drawn over the game surface.
		final FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
		final FrameLayout frameLayout = new FrameLayout(this);
		final FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		// Children are drawn in the order added, so the banner, added second, lies on top of the
		// render surface.
		frameLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);
		frameLayout.addView(adView, adViewLayoutParams);
		this.setContentView(frameLayout, frameLayoutLayoutParams);
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// The first argument requests full screen; FillResolutionPolicy stretches the 1024 by 600
		// camera to the whole display, so the aspect ratio can change on screens of another shape.
		EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.
				LANDSCAPE_SENSOR, new FillResolutionPolicy(),
				camera);
		// Sound and music must both be enabled here, or the engine has no sound manager and music
		// manager to create drip and bgMusic in onCreateResources.
		engineOptions.getAudioOptions().setNeedsSound(true);
		engineOptions.getAudioOptions().setNeedsMusic(true);
		return engineOptions;
	}

	@Override
	public Engine onCreateEngine(EngineOptions pEngineOptions) {
		// Caps the update and render rate at 40 frames per second.
		return new LimitedFPSEngine(pEngineOptions, 40);
	}

	@Override
	protected void onCreateResources() {

		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

		// Both icons share one 101 by 50 atlas: sound_on starts at x 1 and sound_off at x 51, so
		// each must fit in 50 pixels or one would overwrite the other.
		this.soundTexture = new BitmapTextureAtlas(this.getTextureManager(), 101, 50);      
		this.soundONRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.soundTexture, this, "sound_on.png", 1, 0); 
		this.soundOFFRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.soundTexture, this, "sound_off.png", 51, 0); 
		this.soundTexture.load();

		ayo1Texture = new BitmapTextureAtlas(getTextureManager(), 638, 462);
		ayo1Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(ayo1Texture, this, "ayo3.png", 1, 0);
		ayo1Texture.load();

		// Each plain atlas places its image at x 1, leaving one empty column on the left, so the
		// atlas must be at least one pixel wider than the image.
		goaTexture = new BitmapTextureAtlas(getTextureManager(), 1025, 600);
		goaRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(goaTexture, this, "dalam_goa2.png", 1, 0);
		goaTexture.load();

		cerita1Texture = new BitmapTextureAtlas(getTextureManager(), 1025, 183);
		cerita1Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(cerita1Texture, this, "cerita15.png", 1, 0);
		cerita1Texture.load();
		
		lanjutTexture = new BitmapTextureAtlas(getTextureManager(), 208, 69);
		lanjutRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(lanjutTexture, this, "lanjut.png", 1, 0);
		lanjutTexture.load();

		kembaliTexture = new BitmapTextureAtlas(getTextureManager(), 208, 69);
		kembaliRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(kembaliTexture, this, "kembali.png", 1, 0);
		kembaliTexture.load();

		this.doglagTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
		// Splits the image into 2 columns and 1 row, giving two frames for the animated sprite.
		this.doglagRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.doglagTextureAtlas, this, "doglag.png", 2, 1);
		try {
			// Buildable atlases must be built, which packs the sources and can throw if they do
			// not fit in 375 by 300, before load; the builder arguments are zero border spacing,
			// zero source spacing and one pixel of padding.
			this.doglagTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.doglagTextureAtlas.load();
		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			// On a build failure the error is only logged and the atlas is not loaded.
			Debug.e(e);
		}

		this.mengTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 400, 300, TextureOptions.NEAREST);
		this.mengRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mengTextureAtlas, this, "meng2.png", 2, 1);
		try {
			this.mengTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.mengTextureAtlas.load();
		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}

		SoundFactory.setAssetBasePath("mfx/");
		try {
			// If the asset cannot be opened, drip stays null and the error is only logged.
			drip=SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "drip.wav");
		} catch (final IOException e) {
			Debug.e(e);
		}

		MusicFactory.setAssetBasePath("mfx/");
		try {
			bgMusic=MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), this, "cerita15.ogg");
			// With looping off the track stops at its end, which the timer then shows by switching
			// back to the sound_off button.
			bgMusic.setLooping(false);
		} catch (final IOException e) {
			Debug.e(e);
		}

	}

	@Override
	protected Scene onCreateScene() {
		// Logs the frame rate at intervals for debugging.
		mEngine.registerUpdateHandler(new FPSLogger());
		mScene = new Scene();

		createMenuScene();
		// The menu is set as a child scene, so it draws over everything attached to mScene and
		// receives touches first.
		mScene.setChildScene(menuScene);
		
		final Sprite goa = new Sprite(0, 0, goaRegion, this.getVertexBufferObjectManager());
		mScene.attachChild(goa);

		// Two frames at 1000 ms each make a two-second cycle; scale 2 and the horizontal flip are
		// applied around the sprite's centre.
		final AnimatedSprite meng = new AnimatedSprite(600, 410, this.mengRegion, this.getVertexBufferObjectManager());
		meng.setScale(2);
		meng.setFlippedHorizontal(true);
		meng.animate(1000);
		mScene.attachChild(meng);

		tambahAyam();

		// Children draw in attach order, so the text strip covers the background and both animated
		// sprites, and the picture attached last draws above all of them.
		final Sprite cerita1 = new Sprite(0, 0, cerita1Region, getVertexBufferObjectManager());
		mScene.attachChild(cerita1);
		
		// Placed at the same spot as narasi, hidden at first, and never registered as a touch
		// area, so it only shows state.
		this.narasi2 = new Sprite(930, 150, this.soundONRegion, this.getVertexBufferObjectManager());
		mScene.attachChild(this.narasi2);
		this.narasi2.setVisible(false);
	
		this.narasi = new Sprite(930, 150, this.soundOFFRegion, this.getVertexBufferObjectManager())
		{
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch(pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					bgMusic.play();
					break;
				}
				return true;
			};
		};
		mScene.attachChild(this.narasi);
		this.mScene.registerTouchArea(this.narasi);
		
		// tombol narasi mengikuti status musik
		mScene.registerUpdateHandler(new TimerHandler(0.1f, true, new ITimerCallback()
	    {
	        @Override
	        public void onTimePassed(final TimerHandler pTimerHandler) 
	        {
	            // Runs every 0.1 seconds; for example, while the track plays narasi is hidden and
	            // narasi2 shown, and once it ends the timer swaps them back and the touchable
	            // button returns.
	            if(bgMusic.isPlaying())
	            {
	            	narasi.setVisible(false);
	            	narasi2.setVisible(true);
	            	
	            }else if(!bgMusic.isPlaying())
	            {
	            	narasi.setVisible(true);
	            	narasi2.setVisible(false);
	            }
	        }
	    }));
		
		
		//cek sound checkbox
		this.cek_sound = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getBoolean("SOUND", true);        
		if (cek_sound){
			drip.setVolume(1f);
			bgMusic.setVolume(0.5f);
		} else {
			// With sound off the music still plays at zero volume, so the timer still shows
			// narasi2 while it runs silently.
			drip.setVolume(0f);
			bgMusic.setVolume(0f);
		}

		// Narration starts as soon as the scene is built, after the volume has been set so it
		// never starts at the wrong level.
		bgMusic.play();

		//cek vibrate checkbox
		this.cek_getar = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getBoolean("GETAR", true);

		if (cek_getar){
			vibrate_value = 100;
		} else {
			vibrate_value = 0;
		}

		//AYO
		final Sprite ayo = new Sprite(100, 50, ayo1Region, getVertexBufferObjectManager());
		mScene.attachChild(ayo);

		return mScene;
	}

	/**
	 * Adds the animated doglag sprite: two frames at 1500 ms each, shrunk to 0.6 scale around its
	 * centre.
	 */
	private void tambahAyam() {
		final AnimatedSprite doglag = new AnimatedSprite(30, 350, this.doglagRegion, this.getVertexBufferObjectManager());
		doglag.animate(1500);
		doglag.setScale(0.6f);
		this.mScene.attachChild(doglag);
	}

	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem,float pMenuItemLocalX, float pMenuItemLocalY)
	{
		switch (pMenuItem.getID()){
		case LANJUT:
			drip.play();	
			//cek tamat
			boolean tamat = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getBoolean("TAMAT", false);
			if (!tamat){
				final Intent cerita = new Intent(this, LevelGame3.class);
				Cerita15.this.startActivity(cerita);
				Cerita15.this.finish();
			} else{
				saveString("HALAMAN_KE","16");
				final Intent main = new Intent(this, LevelGame3.class);
				Cerita15.this.startActivity(main);
				Cerita15.this.finish();
			}
			return true;
		case KEMBALI:
			// Stores "14" so HALAMAN_KE names the page being returned to, then opens Cerita14.
			saveString("HALAMAN_KE","14");
			drip.play();
			final Intent cerita = new Intent(this,Cerita14.class);
			Cerita15.this.startActivity(cerita);
			Cerita15.this.finish();
			return true;
		default:
			// Returning false tells the menu scene the click was not handled here.
			return false;
		}
	}

	protected void createMenuScene() {
		// The menu uses the same camera as the story scene, so item offsets below are in the same
		// 1024 by 600 space.
		menuScene = new MenuScene(camera);
		//tombol lanjut
		final IMenuItem mainMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(LANJUT, lanjutRegion, getVertexBufferObjectManager()), 1.1f, 1);
		menuScene.addMenuItem(mainMenuItem);
		//tombol kembali
		final IMenuItem ceritaMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(KEMBALI, kembaliRegion, getVertexBufferObjectManager()), 1.1f, 1);
		menuScene.addMenuItem(ceritaMenuItem);

		// buildAnimations lays the items out from the menu's default animator, so their positions
		// are only read and offset after this call.
		menuScene.buildAnimations();
		// With the background disabled the story scene stays visible under the buttons.
		menuScene.setBackgroundEnabled(false);
		menuScene.setOnMenuItemClickListener(this);

		// Moves the first item from its laid-out spot by 400 right and 300 down; each of its
		// 2-second moves slides 10 units right and then back, so one loop lasts 4 seconds and
		// repeats forever.
		mainMenuItem.setPosition(mainMenuItem.getX() + 400, mainMenuItem.getY() + 300);
		final MoveModifier kanan = new MoveModifier(2, mainMenuItem.getX(), mainMenuItem.getX() + 10, mainMenuItem.getY(), mainMenuItem.getY());
		final MoveModifier kiri = new MoveModifier(2, mainMenuItem.getX() + 10, mainMenuItem.getX(), mainMenuItem.getY(), mainMenuItem.getY());
		final LoopEntityModifier moveposmodifier = new LoopEntityModifier(new SequenceEntityModifier(kanan,kiri));
		mainMenuItem.registerEntityModifier(moveposmodifier);

		// Moves the second item 410 left and 230 down from its laid-out spot, with the same
		// 10-unit, 4-second loop as the first.
		ceritaMenuItem.setPosition(ceritaMenuItem.getX() - 410, ceritaMenuItem.getY() + 230);
		final MoveModifier kanan1 = new MoveModifier(2, ceritaMenuItem.getX(), ceritaMenuItem.getX() + 10, ceritaMenuItem.getY(), ceritaMenuItem.getY());
		final MoveModifier kiri1 = new MoveModifier(2, ceritaMenuItem.getX() + 10, ceritaMenuItem.getX(), ceritaMenuItem.getY(), ceritaMenuItem.getY());
		final LoopEntityModifier move1posmodifier = new LoopEntityModifier(new SequenceEntityModifier(kanan1,kiri1));
		ceritaMenuItem.registerEntityModifier(move1posmodifier);
	}
	@Override
	public void onPause() {
		if (adView != null) {
			// The banner is paused before the engine pauses and, in onResume, resumed after the
			// engine resumes.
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
			// The banner is destroyed before the activity is torn down so it stops its own work.
			adView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Back leaves the story for MenuUtama and finishes this activity rather than returning to
		// the previous story page.
		final Intent cerita = new Intent(this,MenuUtama.class);
		Cerita15.this.startActivity(cerita);
		Cerita15.this.finish();
	}

	//simpan halaman di shared preference
	private void saveString(String key, String value){
		// commit writes the value synchronously before returning; its success result is not
		// checked.
		final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		final SharedPreferences.Editor edit = sp.edit();
		edit.putString(key, value);
		edit.commit();
	}

	private void saveBoolean(String key, boolean value){
		final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		final SharedPreferences.Editor edit = sp.edit();
		edit.putBoolean(key, value);
		edit.commit();
	}
}
