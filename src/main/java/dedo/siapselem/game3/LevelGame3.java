/*
 * Shows a level-select screen: a cave background, a 3x3 grid of numbered wooden planks, each
 * level's stored score, padlocks over locked levels, and back and next buttons, with an ad banner
 * laid over the game view. AndEngine calls engine options, then resources, then the scene, so the
 * camera, textures, fonts and sounds made in the earlier steps are shared fields that scene
 * building depends on. Scores, lock flags and the sound and vibration settings are read from the
 * default SharedPreferences when the scene is built. Menu clicks reach onMenuItemClicked, which
 * starts another activity and finishes this one, while music and the ad view follow the pause and
 * resume lifecycle.
 */
package dedo.siapselem.game3;

import android.content.Context;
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

import dedo.siapselem.cerita.Cerita16;
import dedo.siapselem.menu.MenuUtama;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.engine.LimitedFPSEngine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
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

public class LevelGame3 extends SimpleBaseGameActivity implements MenuScene.IOnMenuItemClickListener{

		// ===========================================================
		// Constants
		// ===========================================================

		protected static final int L1 = 1;
		/**
		 * Menu item IDs: onMenuItemClicked switches on these, so each must match the ID given to
		 * its SpriteMenuItem in createMenuScene and stay unique among the items.
		 */
		protected static final int L2 = 2;
		protected static final int L3 = 3;
		protected static final int L4 = 4;
		protected static final int L5 = 5;
		protected static final int L6 = 6;
		protected static final int L7 = 7;
		protected static final int L8 = 8;
		protected static final int L9 = 9;
		protected static final int LANJUT = 10;
		/**
		 * Zero is the back button's ID, so no level can use 0.
		 */
		protected static final int KEMBALI = 0;
		/**
		 * The scene is laid out in this 1024x600 coordinate space; FillResolutionPolicy stretches
		 * it to the screen, so all positions below are in these units whatever the device size.
		 */
		private static int CAMERA_WIDTH = 1024;
		private static int CAMERA_HEIGHT = 600;

		// ===========================================================
		// Fields
		// ===========================================================

		private Vibrator v;
		/**
		 * Vibration length in milliseconds for each click: 100 when vibration is on, 0 when off,
		 * so every click path can call vibrate without checking the setting.
		 */
		private int vibrate_value;
		private AdView adView;

		/**
		 * Sound and vibration settings as read in onCreateScene; both default to true when the
		 * keys are missing.
		 */
		private boolean cek_sound, cek_getar;
		private BitmapTextureAtlas dindingTexture;
		private TextureRegion dindingRegion;
		private BitmapTextureAtlas gembokTexture;
		private TextureRegion gembokRegion;
		private BitmapTextureAtlas kayuTexture;
		private TextureRegion kayuRegion;
		private BitmapTextureAtlas lanjutTexture;
		private TextureRegion lanjutRegion;
		private BitmapTextureAtlas kembaliTexture;
		private TextureRegion kembaliRegion;

		private BuildableBitmapTextureAtlas doglagTextureAtlas;
		/**
		 * Two-frame tiled region shared by all nine level buttons.
		 */
		private TiledTextureRegion doglagRegion;// doglag.png

		Sprite kayu1, kayu2, kayu3, kayu4, kayu5,kayu6, kayu7, kayu8, kayu9;
		private Sound drip;
		private Sprite gembok;
		private Music bgMusic;
		private HUD hud;
		private Font font, font2;
		/**
		 * Lock flags for levels 1 to 9: true means locked, so a padlock is drawn and the click
		 * does nothing; a missing key reads as true.
		 */
		private boolean g1, g2, g3, g4, g5, g6, g7, g8, g9;

		private Scene mScene;

		private Camera camera;

		/**
		 * Score strings shown under each plank; "00" is used when no score has been saved.
		 */
		private String str1 = "00",str2 = "00",str3 = "00",str4 = "00",str5 = "00",str6 = "00",str7 = "00"
				,str8 = "00",str9 = "00" ;

		private Text s1, s2, s3, s4, s5, s6, s7, s8, s9;

		protected MenuScene menuScene;
		private IMenuItem l1, l2, l3, l4, l5, l6, l7, l8, l9;

		// ===========================================================
		// Methods for/from SuperClass/Interfaces
		// ===========================================================
		@Override
		protected void onSetContentView() {
			// The render surface is built by hand so it can share a FrameLayout with the ad banner
			// instead of filling the whole content view.
			this.mRenderSurfaceView = new RenderSurfaceView(this);
			this.mRenderSurfaceView.setRenderer(this.mEngine, this);

			/* Calculate Layout. */
			final FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams(
					(ViewGroup.MarginLayoutParams) SimpleBaseGameActivity.createSurfaceViewLayoutParams());

			final FrameLayout frameLayout = new FrameLayout(this);
			final FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.FILL_PARENT,
					FrameLayout.LayoutParams.FILL_PARENT);

			// The surface is added first so the banner, added later, is drawn above it.
			frameLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);

			/* Create the adView. */
			this.adView = new AdView(this);
			// Standard banner, anchored to the bottom centre by its layout params below.
			this.adView.setAdSize(AdSize.BANNER);
			this.adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

			// Marks the emulator as a test device so ads requested there are test ads.
			final AdRequest adRequest = new AdRequest.Builder()
			.addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();

			this.adView.loadAd(adRequest);

			final FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER);
			frameLayout.addView(this.adView, adViewLayoutParams);

			this.setContentView(frameLayout, frameLayoutLayoutParams);
		}

		@Override
		public Engine onCreateEngine(final EngineOptions pEngineOptions) {
			// Caps engine updates at 40 per second.
			return new LimitedFPSEngine(pEngineOptions, 40);
		}

		@Override
		public EngineOptions onCreateEngineOptions() {

			// Fetched here because this is the first engine callback, before resources and the
			// scene, so v is ready when any menu item is clicked.
			v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE); 
			this.camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
			// true asks for fullscreen; LANDSCAPE_SENSOR keeps landscape but lets the device flip
			// between the two landscape sides.
			final EngineOptions engineOptions = new EngineOptions(true,
					ScreenOrientation.LANDSCAPE_SENSOR, new FillResolutionPolicy(),
					this.camera);

			// Both flags must be set here, or the sound and music managers used in
			// onCreateResources are not available.
			engineOptions.getAudioOptions().setNeedsSound(true);
			engineOptions.getAudioOptions().setNeedsMusic(true);

			return engineOptions;
		}

		@Override
		protected void onCreateResources() {

			// All bitmap assets below are read from the gfx/ folder of the assets.
			BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
			// ===== BACKGROUND =======
			this.dindingTexture = new BitmapTextureAtlas(this.getTextureManager(), 1025, 600);
			// The image is placed one pixel in from the left edge, which is why the atlas is 1025
			// wide for a 1024-wide camera.
			this.dindingRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.dindingTexture, this, "goa.jpg", 1, 0);
			this.dindingTexture.load();
			// ===== GEMBOK =======
			this.gembokTexture = new BitmapTextureAtlas(this.getTextureManager(), 69, 69);
			this.gembokRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gembokTexture, this, "gembok.png", 0, 0);
			this.gembokTexture.load();
			// ===== kayu =======
			this.kayuTexture = new BitmapTextureAtlas(this.getTextureManager(), 204, 200);
			this.kayuRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.kayuTexture, this, "kayu.png", 0, 0);
			this.kayuTexture.load();
			// ===== LANJUT =======
			this.lanjutTexture = new BitmapTextureAtlas(this.getTextureManager(), 208, 69);
			this.lanjutRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.lanjutTexture, this, "lanjut.png", 1, 0);
			this.lanjutTexture.load();
			// ====== KEMBALI =======
			this.kembaliTexture = new BitmapTextureAtlas(this.getTextureManager(), 208, 69);
			this.kembaliRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.kembaliTexture, this, "kembali.png", 1, 0);
			this.kembaliTexture.load();
			// ===== DOGLAG =======
			this.doglagTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
			// Cut into 2 columns and 1 row, so each level button uses half of doglag.png's width.
			this.doglagRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.doglagTextureAtlas, this,"doglag.png", 2, 1);

			try {
				// Packs sources with 0 border spacing, 0 spacing between sources and 1 pixel of
				// padding; if packing fails the error is logged and the atlas is not loaded.
				this.doglagTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0,0, 1));
				this.doglagTextureAtlas.load();
			} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
				Debug.e(e);
			}

			// ===== TULISAN =====
			FontFactory.setAssetBasePath("font/");
			// font at size 40 draws the score numbers; font2 below is the same file at size 60 for
			// the plank numbers. Each gets its own 200x200 texture.
			this.font = FontFactory.createFromAsset(this.getFontManager(), this.getTextureManager(), 200, 200, TextureOptions.BILINEAR, this.getAssets(), "font.ttf", 40, true, Color.WHITE);
			this.font.load();
			this.font2 = FontFactory.createFromAsset(this.getFontManager(), this.getTextureManager(), 200, 200, TextureOptions.BILINEAR, this.getAssets(), "font.ttf", 60, true, Color.WHITE);
			this.font2.load();

			// ====== MUSIK SOUND ======= 
			SoundFactory.setAssetBasePath("mfx/");  
			try {   
				// A failed load is only logged, leaving drip unset.
				drip = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "drip.wav");
			} catch (final IOException e) {
				Debug.e(e);
			}

			MusicFactory.setAssetBasePath("mfx/");
			try {
				this.bgMusic = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "menu.mid");
				// Looping lets the menu music play for as long as the screen stays open.
				this.bgMusic.setLooping(true);
			} catch (final IOException e) {
				Debug.e(e);
			}
		}

		@Override
		protected Scene onCreateScene() {
			this.mEngine.registerUpdateHandler(new FPSLogger());

			// The scene must exist before the helpers below run, since each one attaches to
			// mScene.
			mScene = new Scene();

			tambahAwan();
			// Memanggil sub program membuat sprite kayu 1-9
			tambahKayu(kayu7, 150, 340, "7");
			tambahKayu(kayu8, 407, 340, "8");
			tambahKayu(kayu9, 670, 340, "9");
			tambahKayu(kayu4, 150, 170, "4");
			tambahKayu(kayu5, 407, 170, "5");
			tambahKayu(kayu6, 670, 170, "6");
			tambahKayu(kayu1, 150, 0, "1");
			tambahKayu(kayu2, 407, 0, "2");
			tambahKayu(kayu3, 670, 0, "3");

			// mengambil jumlah hasill berlati skor 1-9
			final SharedPreferences skr1 = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
			// Each score is a string under keys G3_S1 to G3_S9, shown exactly as stored.
			str1 = skr1.getString("G3_S1", "00");
			final SharedPreferences skr2 = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
			str2 = skr2.getString("G3_S2", "00");
			final SharedPreferences skr3 = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
			str3 = skr3.getString("G3_S3", "00");
			final SharedPreferences skr4 = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
			str4 = skr4.getString("G3_S4", "00");
			final SharedPreferences skr5 = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
			str5 = skr5.getString("G3_S5", "00");
			final SharedPreferences skr6 = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
			str6 = skr6.getString("G3_S6", "00");
			final SharedPreferences skr7 = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
			str7 = skr7.getString("G3_S7", "00");
			final SharedPreferences skr8 = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
			str8 = skr8.getString("G3_S8", "00");
			final SharedPreferences skr9 = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
			str9 = skr9.getString("G3_S9", "00");

			// mengirim data untuk mengisi jumlah skor pada sub program
			tambahText(s1, str1, 230, 140);
			tambahText(s2, str2, 487, 140);
			tambahText(s3, str3, 750, 140);
			tambahText(s4, str4, 230, 310);
			tambahText(s5, str5, 487, 310);
			tambahText(s6, str6, 750, 310);
			tambahText(s7, str7, 230, 480);
			tambahText(s8, str8, 487, 480);
			tambahText(s9, str9, 750, 480);

			//Memanggil program yang isinya untuk membuat semua tombol menu, seperti level 1-9, kembali, lanjut
			this.createMenuScene();
			// tampilkan menu 
			mScene.setChildScene(menuScene);

			// sound on off 
			final SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
			cek_sound = SP.getBoolean("SOUND", true);
			// Music still starts below when sound is off; it just plays at volume 0.
			if (cek_sound) {
				drip.setVolume(1);
				bgMusic.setVolume(1);
			} else {
				drip.setVolume(0);
				bgMusic.setVolume(0);
			}
			// mainkan musik pada menu level 1-9
			bgMusic.play();

			// geteran on off
			final SharedPreferences SP2 = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
			cek_getar = SP2.getBoolean("GETAR", true);
			if (cek_getar) {
				vibrate_value = 100;
			} else {
				vibrate_value = 0;
			}

			// mengambil data kuncian level 1-9
			final SharedPreferences lev1 = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
			// Lock flags use keys G3_L1 to G3_L9; with a true default, a level stays locked until
			// something stores false for its key.
			g1 = lev1.getBoolean("G3_L1", true);
			final SharedPreferences lev2 = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
			g2 = lev2.getBoolean("G3_L2", true);
			final SharedPreferences lev3 = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
			g3 = lev3.getBoolean("G3_L3", true);
			final SharedPreferences lev4 = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
			g4 = lev4.getBoolean("G3_L4", true);
			final SharedPreferences lev5 = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
			g5 = lev5.getBoolean("G3_L5", true);
			final SharedPreferences lev6 = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
			g6 = lev6.getBoolean("G3_L6", true);
			final SharedPreferences lev7 = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
			g7 = lev7.getBoolean("G3_L7", true);
			final SharedPreferences lev8 = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
			g8 = lev8.getBoolean("G3_L8", true);
			final SharedPreferences lev9 = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
			g9 = lev9.getBoolean("G3_L9", true);

			// One padlock per locked level, placed to the right of each plank's score: level 1's
			// score is at (230, 140) and its padlock at (290, 130).
			tambahGembok(gembok, g1, 290, 130);
			tambahGembok(gembok, g2, 550, 130);
			tambahGembok(gembok, g3, 810, 130);
			tambahGembok(gembok, g4, 290, 300);
			tambahGembok(gembok, g5, 550, 300);
			tambahGembok(gembok, g6, 810, 300);
			tambahGembok(gembok, g7, 290, 470);
			tambahGembok(gembok, g8, 550, 470);
			tambahGembok(gembok, g9, 810, 470);

			this.hud = new HUD();
			if (g9) {
				// When level 9 is locked, an extra padlock tilted by 10 degrees goes on the HUD
				// near the next button at (800, 520); the HUD is fixed to the camera and drawn
				// over the scene.
				gembok = new Sprite(760, 520, this.gembokRegion, this.getVertexBufferObjectManager()); 
				gembok.setRotation(10);
				hud.attachChild(gembok);
			}
			this.camera.setHUD(hud);
			return mScene;
		}

		/**
		 * Adds one plank at (x, y) and its number text 20 units right and 140 units down, at 70%
		 * opacity; the first argument is not read.
		 */
		private void tambahKayu(final org.andengine.entity.sprite.Sprite sprite,final int x,final int y,final String scr) {

			final org.andengine.entity.sprite.Sprite sprite1 = new org.andengine.entity.sprite.Sprite(x, y, this.kayuRegion,
					this.getVertexBufferObjectManager());
			this.mScene.attachChild(sprite1);

			final Text angka = new Text(x + 20, y + 140, font2, scr, this.getVertexBufferObjectManager());
			angka.setAlpha(0.7f);
			this.mScene.attachChild(angka);
		}

		private void tambahText(final Text text,final String text2,final int x,final int y) {

			// Left-aligned score text in the smaller font; the first argument is not read.
			final Text text1 = new Text(x, y, font,text2, new TextOptions(HorizontalAlign.LEFT), this.getVertexBufferObjectManager());
			this.mScene.attachChild(text1);
		}

		private void tambahGembok(final org.andengine.entity.sprite.Sprite sprite,final boolean kunci,final float x,final float y) {

			// A padlock sprite is made on each call but attached only when kunci is true, that is
			// when the level is locked.
			final org.andengine.entity.sprite.Sprite gembok = new org.andengine.entity.sprite.Sprite(x, y, this.gembokRegion,
					this.getVertexBufferObjectManager());
			if (kunci){
				this.mScene.attachChild(gembok);			
			}
		}

		private void tambahAwan() {

			// Auto-scrolls at rate 5; the cave entity's factor of -10 sets its direction and speed
			// relative to that rate.
			final AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
			final VertexBufferObjectManager vertexBufferObjectManager = this.getVertexBufferObjectManager();
			autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-10.0f, new org.andengine.entity.sprite.Sprite(0, 0, this.dindingRegion, vertexBufferObjectManager)));
			this.mScene.setBackground(autoParallaxBackground);
		}

		@Override
		public boolean onMenuItemClicked(final MenuScene pMenuScene,final IMenuItem pMenuItem,final float pMenuItemLocalX,final float pMenuItemLocalY) {
			boolean output = false;
			// The IDs come from createMenuScene; every handled case returns true so the click is
			// consumed, while an unknown ID returns false.
			switch(pMenuItem.getID()) {
			case KEMBALI:
				// GAME_KE is saved before leaving: "2" here and "1" for LANJUT; saveString commits
				// synchronously, so the value is stored before the next activity starts.
				saveString("GAME_KE", "2");
				v.vibrate(vibrate_value);
				drip.play();

				final Intent cerita = new Intent(LevelGame3.this, MenuUtama.class); 
				startActivity(cerita);
				this.finish();
				return true;

			case L1:
				v.vibrate(vibrate_value);
				drip.play();
				
				final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this.getBaseContext());
				// Help flag; a missing key reads as true, so level 1 opens the help screen instead
				// of Level1 until BANTUAN3 is stored as false.
				final boolean bantuan3 = sp.getBoolean("BANTUAN3", true);
				
				// Locked levels (flag true) still vibrate and play the click sound, but stay on
				// this screen.
				if (!g1){
					if (bantuan3){
						final Intent lv1 = new Intent(LevelGame3.this, BantuanGame3.class); 
						startActivity(lv1);
						// Each launch finishes this activity, so pressing back in the new screen
						// does not return here.
						this.finish();
					}else{
						final Intent lv2 = new Intent(LevelGame3.this, Level1.class); 
						startActivity(lv2);
						this.finish();
					}
				}
				return true;

			case L2:
				v.vibrate(vibrate_value);
				drip.play();

				if (!g2){
					final Intent lv2 = new Intent(LevelGame3.this, Level2.class); 
					startActivity(lv2);
					this.finish();
				}
				return true;

			case L3:
				v.vibrate(vibrate_value);
				drip.play();

				if (!g3){
					final Intent lv3 = new Intent(LevelGame3.this, Level3.class); 
					startActivity(lv3);
					this.finish();
				}
				return true;

			case L4:
				v.vibrate(vibrate_value);
				drip.play();
				if (!g4){
					final Intent lv4 = new Intent(LevelGame3.this, Level4.class); 
					startActivity(lv4);
					this.finish();
				}
				return true;

			case L5:
				v.vibrate(vibrate_value);
				drip.play();

				if (!g5){
					final Intent lv5 = new Intent(LevelGame3.this, Level5.class); 
					startActivity(lv5);
					this.finish();
				}
				return true;

			case L6:
				v.vibrate(vibrate_value);
				drip.play();
				if (!g6){
					final Intent lv6 = new Intent(LevelGame3.this, Level6.class); 
					startActivity(lv6);
					this.finish();
				}
				return true;

			case L7:
				v.vibrate(vibrate_value);
				drip.play();
				if (!g7){
					final Intent lv7 = new Intent(LevelGame3.this, Level7.class); 
					startActivity(lv7);
					this.finish();
				}
				return true;

			case L8:
				v.vibrate(vibrate_value);
				drip.play();

				if (!g8){
					final Intent lv8 = new Intent(LevelGame3.this, Level8.class); 
					startActivity(lv8);
					this.finish();
				}
				return true;

			case L9:
				v.vibrate(vibrate_value);
				drip.play();
				if (!g9){
					final Intent lv9 = new Intent(LevelGame3.this, Level9.class); 
					startActivity(lv9);
					this.finish();
				}
				return true;

			case LANJUT:
				saveString("GAME_KE", "1");
				v.vibrate(vibrate_value);
				drip.play();

				final SharedPreferences sp1 = PreferenceManager.getDefaultSharedPreferences(this.getBaseContext());
				// Without TAMAT stored as true, the click only saves GAME_KE, vibrates and plays
				// the sound, and the screen stays open.
				final boolean tamat = sp1.getBoolean("TAMAT", false);
				if (tamat){
					final Intent next = new Intent(LevelGame3.this, Cerita16.class); 
					startActivity(next);
					this.finish();
				}
				return true;

			default:
				break;
			}
			return output;
		}

		protected void createMenuScene() {

			// The menu uses the same camera as the scene, so item positions are in the 1024x600
			// space.
			this.menuScene = new MenuScene(this.camera);

			// Each item is wrapped so it grows to 1.1 times its size while touched and returns to
			// 1 when released.
			final IMenuItem ceritaMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(KEMBALI, this.kembaliRegion, this.getVertexBufferObjectManager()), 1.1f, 1);
			this.menuScene.addMenuItem(ceritaMenuItem);

			final IMenuItem mainMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(LANJUT, this.lanjutRegion, this.getVertexBufferObjectManager()), 1.1f, 1);
			this.menuScene.addMenuItem(mainMenuItem);

			l1 = new ScaleMenuItemDecorator(new SpriteMenuItem(L1, this.doglagRegion, this.getVertexBufferObjectManager()), 1.1f, 1);
			this.menuScene.addMenuItem(l1);

			l2 = new ScaleMenuItemDecorator(new SpriteMenuItem(L2, this.doglagRegion, this.getVertexBufferObjectManager()),1.1f, 1);
			this.menuScene.addMenuItem(l2);

			l3 = new ScaleMenuItemDecorator(new SpriteMenuItem(L3, this.doglagRegion, this.getVertexBufferObjectManager()), 1.1f, 1);
			this.menuScene.addMenuItem(l3);

			l4 = new ScaleMenuItemDecorator(new SpriteMenuItem(L4, this.doglagRegion, this.getVertexBufferObjectManager()), 1.1f, 1);
			this.menuScene.addMenuItem(l4);

			l5 = new ScaleMenuItemDecorator(new SpriteMenuItem(L5, this.doglagRegion, this.getVertexBufferObjectManager()), 1.1f, 1);
			this.menuScene.addMenuItem(l5);

			l6 = new ScaleMenuItemDecorator(new SpriteMenuItem(L6, this.doglagRegion, this.getVertexBufferObjectManager()), 1.1f, 1);
			this.menuScene.addMenuItem(l6);

			l7 = new ScaleMenuItemDecorator(new SpriteMenuItem(L7, this.doglagRegion, this.getVertexBufferObjectManager()), 1.1f, 1);
			this.menuScene.addMenuItem(l7);

			l8 = new ScaleMenuItemDecorator(new SpriteMenuItem(L8, this.doglagRegion, this.getVertexBufferObjectManager()), 1.1f, 1);
			this.menuScene.addMenuItem(l8);

			l9 = new ScaleMenuItemDecorator(new SpriteMenuItem(L9, this.doglagRegion, this.getVertexBufferObjectManager()), 1.1f, 1);
			this.menuScene.addMenuItem(l9);

			// Positions are set after buildAnimations, so the coordinates below take the place of
			// any layout it applied.
			this.menuScene.buildAnimations();
			this.menuScene.setBackgroundEnabled(false);
			this.menuScene.setOnMenuItemClickListener(this);

			/*****************************************************************************************************************************/
			mainMenuItem.setPosition(800, 520);
			final MoveModifier kanan = new MoveModifier(2f, mainMenuItem.getX(),
					mainMenuItem.getX() + 10, 
					mainMenuItem.getY(), 
					mainMenuItem.getY());
			final MoveModifier kiri = new MoveModifier(2f, mainMenuItem.getX() + 10, 
					mainMenuItem.getX(),
					mainMenuItem.getY(), mainMenuItem.getY() );

			LoopEntityModifier moveposmodifier;
			// Each cycle slides the button 10 units right over 2 seconds and back over 2 seconds,
			// repeating without end.
			moveposmodifier = new LoopEntityModifier(new SequenceEntityModifier(kanan,kiri));
			mainMenuItem.registerEntityModifier(moveposmodifier);
			/*****************************************************************************************************************************/
			ceritaMenuItem.setPosition(15, 520);
			final MoveModifier kanan1 = new MoveModifier(2f, ceritaMenuItem.getX(),
					ceritaMenuItem.getX() + 10, 
					ceritaMenuItem.getY(), 
					ceritaMenuItem.getY());
			final MoveModifier kiri1 = new MoveModifier(2f, ceritaMenuItem.getX() + 10, 
					ceritaMenuItem.getX(),
					ceritaMenuItem.getY(), ceritaMenuItem.getY() );

			LoopEntityModifier move1posmodifier;
			move1posmodifier = new LoopEntityModifier(new SequenceEntityModifier(kanan1,kiri1));
			ceritaMenuItem.registerEntityModifier(move1posmodifier);
			/*****************************************************************************************************************************/
			l1.setPosition(195, 40);
			l2.setPosition(456, 40);
			l3.setPosition(719, 40);
			l4.setPosition(195, 210);
			l5.setPosition(456, 210);
			l6.setPosition(719, 210);
			l7.setPosition(195, 380);
			l8.setPosition(456, 380);
			l9.setPosition(700, 380);
		}
	@Override
	public synchronized void onPauseGame() {
		super.onPauseGame();
		// The null check covers a music load that failed and left bgMusic unset; music pauses only
		// when it is actually playing.
		if (this.bgMusic != null && this.bgMusic.isPlaying()) {
			this.bgMusic.pause();
		}
	}

	@Override
	public synchronized void onResumeGame() {
		super.onResumeGame();
		// Resumes only paused music, so it does not restart a track that is already playing.
		if (this.bgMusic != null && !this.bgMusic.isPlaying()) {
			this.bgMusic.resume();
		}
	}

	@Override
	public void onPause() {
		if (adView != null) {
			// The ad is paused before the activity itself pauses.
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
		if (adView != null) {
			// The ad view is destroyed before super.onDestroy tears down the activity.
			adView.destroy();
		}
		super.onDestroy();
	}

		@Override
		public void onBackPressed() {
			// Back goes to the main menu like the back button does, but without saving GAME_KE.
			final Intent lv1 = new Intent(LevelGame3.this, MenuUtama.class); 
			startActivity(lv1);
			this.finish();
		}
		// ===========================================================
		// Methods
		// ===========================================================

		// Cara mengirim data secara permanent

		private void saveString(final String key, final String values) { 
			// Writes to the same default SharedPreferences that onCreateScene and
			// onMenuItemClicked read from.
			final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);

			final SharedPreferences.Editor editor = sp.edit(); 

			editor.putString(key, values); 
			// commit writes synchronously and its success result is ignored.
			editor.commit(); 
		} 

	}
