/*
 * Builds an AndEngine game activity that shows an animated title screen with a four-item menu and
 * a sound toggle. The engine lifecycle calls onCreateEngineOptions first. It then calls
 * onCreateResources, which loads every texture atlas and the drip sound, and finally
 * onCreateScene. That method assembles a parallax background, swaying and animated sprites, the
 * menu as a child scene and two overlapping sound buttons. The sound state is stored in the
 * default SharedPreferences under "SOUND": the first launch writes true, the buttons flip it and
 * set the drip volume, and scene creation reads it back to pick which button shows.
 */
package dedo.siapselem.menu;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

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
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.util.FPSLogger;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.debug.Debug;

/**
 * Acts as its own menu click listener, registered in createMenuScene, so onMenuItemClicked
 * receives the taps on all four menu items.
 */
public class Crack extends SimpleBaseGameActivity implements MenuScene.IOnMenuItemClickListener {

	// ===========================================================
	// Constants
	// ===========================================================
	
	protected static final int MAIN = 1;
	/**
	 * IDs chain from MAIN, so they run 1 to 4 in declaration order (MAIN 1, CERITA 2, KELUAR 3,
	 * INFO 4); onMenuItemClicked switches on them, and any other ID falls to its default branch.
	 */
	protected static final int CERITA = MAIN + 1;
	protected static final int KELUAR = CERITA + 1;
	protected static final int INFO = KELUAR + 1;
	
	// ===========================================================
	// Fields
	// ===========================================================
	    
    private BitmapTextureAtlas soundTexture;
    /**
     * Both regions share soundTexture, packed side by side at x 1 and x 51 of its 101-pixel width.
     */
    private TextureRegion soundONRegion; 
    private TextureRegion soundOFFRegion; 
    
    /**
     * Played on each menu click; the sound buttons change its volume between 0 and 1 at runtime.
     */
    private Sound drip;
    /**
     * Holds the "SOUND" preference as read at the end of onCreateScene.
     */
    private boolean cek_sound;
    
	/**
	 * Parent scene; it must exist before tambahAwan runs, since that method sets the background on
	 * this field.
	 */
	private Scene mScene; 
	/**
	 * Built by createMenuScene and set as mScene's child scene.
	 */
	protected MenuScene menuScene;
	/**
	 * Virtual resolution for the camera; tambahAwan also derives the land sprite's y from
	 * CAMERA_HEIGHT.
	 */
	private static int CAMERA_WIDTH = 1024;
    private static int CAMERA_HEIGHT = 600;
    private Camera camera;
    
	private BitmapTextureAtlas langitTexture;
	private TextureRegion langitRegion;
	private BitmapTextureAtlas awanTexture;
	private TextureRegion awanRegion;
	private BitmapTextureAtlas landTexture;
	private TextureRegion landRegion;
    
	/**
	 * Each buildable atlas below holds a tiled strip of 2 columns by 1 row that an AnimatedSprite
	 * loops through; the siap and siap2 regions are each shared by several sprites in
	 * onCreateScene.
	 */
	private BuildableBitmapTextureAtlas siapselemTextureAtlas;
	private TiledTextureRegion siapselemRegion;
	
	private BuildableBitmapTextureAtlas matahariTextureAtlas;
	private TiledTextureRegion matahariRegion; 
	
	private BuildableBitmapTextureAtlas doglagTextureAtlas;
	private TiledTextureRegion doglagRegion;
	
	private BuildableBitmapTextureAtlas siapTextureAtlas;
	private TiledTextureRegion siapRegion;
	
	private BuildableBitmapTextureAtlas siap2TextureAtlas;
	private TiledTextureRegion siap2Region;
	
	private BuildableBitmapTextureAtlas mengTextureAtlas;
	private TiledTextureRegion mengRegion;

	/**
	 * Menu item images, each on its own 366 by 84 atlas.
	 */
	private BitmapTextureAtlas mainTexture;
	private TextureRegion mainRegion;
	private BitmapTextureAtlas ceritaTexture;
	private TextureRegion ceritaRegion;
	private BitmapTextureAtlas infoTexture;
	private TextureRegion infoRegion;
	private BitmapTextureAtlas keluarTexture;
	private TextureRegion keluarRegion;
	
	/**
	 * Both buttons sit at the same spot (950, 20); after onCreateScene exactly one is visible, and
	 * that one shows the current sound state.
	 */
	private ButtonSprite soundON;
	private ButtonSprite soundOFF;
	
	private BitmapTextureAtlas judulTexture;
	private TextureRegion judulRegion;
	private BitmapTextureAtlas taliTexture;
	private TextureRegion taliRegion;
	
    	
    /**
     * Caps the engine's update rate at 40 frames per second.
     */
    @Override
	public Engine onCreateEngine(final EngineOptions pEngineOptions) {
    	//engine merupakan system utama yang dalam 2D engine dipakai untuk pengaturan kamera
		return new LimitedFPSEngine(pEngineOptions, 40);
	}

	/**
	 * Runs before onCreateResources and onCreateScene in the SimpleBaseGameActivity lifecycle, so
	 * the first-launch default for SOUND is stored before the scene reads it.
	 */
	@Override
	public EngineOptions onCreateEngineOptions() {
		// isFirstTime is true only on the first call for this key, so SOUND is forced to true once
		// and a choice saved later by the sound buttons is not overwritten on later launches.
		if (isFirstTime("first.app.launch")){
			saveBoolean("SOUND", true);
		}
		
		camera = new Camera(0,0,CAMERA_WIDTH,CAMERA_HEIGHT);
        // Full screen, landscape following the device sensor; FillResolutionPolicy stretches the
        // 1024 by 600 camera over the whole display whatever its aspect ratio.
        EngineOptions engineOptions = new EngineOptions(true , ScreenOrientation.LANDSCAPE_SENSOR, new FillResolutionPolicy(), camera);
        // The engine's sound manager, used in onCreateResources to create drip, requires this flag
        // to be set.
        engineOptions.getAudioOptions().setNeedsSound(true);
        engineOptions.getAudioOptions().setNeedsMusic(true);
        
        return engineOptions;
	}

    /**
     * Writes one boolean to the default SharedPreferences; commit() writes synchronously on the
     * calling thread, so every call from the click handler performs its own write.
     */
    private void saveBoolean(String key, boolean value) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean(key, value);
        edit.commit();
      }
	
	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	protected void onCreateResources() {
	
        /* Apply the Path for all TextureRegions & Sounds. */
        /* Load Textures explicitly while Creating each resource */
        //set the path 
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		
		//SOUND ON OFF BUTTON
		this.soundTexture = new BitmapTextureAtlas(this.getTextureManager(), 101, 50);
		this.soundONRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.soundTexture, dedo.siapselem.menu.Crack.this, "sound_on.png", 1, 0);
		this.soundOFFRegion= BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.soundTexture, dedo.siapselem.menu.Crack.this, "sound_off.png", 51, 0);
		// load() uploads the atlas so the regions created above can be drawn; the same
		// create-then-load order repeats for each atlas below.
		this.soundTexture.load();

		//JUDUL
		judulTexture = new BitmapTextureAtlas( this.getTextureManager(), 495, 217 );
		judulRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(judulTexture, this, "judul.png",1,0);
		judulTexture.load();		
		
		//TALI
		taliTexture = new BitmapTextureAtlas( this.getTextureManager(), 320, 600 );
		taliRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(taliTexture, this, "tali.png",0,0);
		taliTexture.load();		
		
		//load menu items
		mainTexture = new BitmapTextureAtlas( this.getTextureManager(), 366, 84 );
		mainRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mainTexture, this, "main.png",0,0);
		mainTexture.load();		
		
		ceritaTexture = new BitmapTextureAtlas( this.getTextureManager(), 366, 84 );
		ceritaRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(ceritaTexture, this, "cerita.png",0,0);
		ceritaTexture.load();
		
		keluarTexture = new BitmapTextureAtlas( this.getTextureManager(), 366, 84 );
		keluarRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(keluarTexture, this, "keluar.png",0,0);
		keluarTexture.load();
		
		infoTexture = new BitmapTextureAtlas( this.getTextureManager(), 366, 84 );
		infoRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(infoTexture, this, "info.png",0,0);
		infoTexture.load();
		
		//load background
		awanTexture = new BitmapTextureAtlas(this.getTextureManager() , 1025 , 339) ;
		// The three background atlases are 1025 pixels wide with each image placed at x 1.
		awanRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(awanTexture, this , "awan.png", 1 , 0) ;
		awanTexture.load();
		
		langitTexture = new BitmapTextureAtlas(this.getTextureManager() , 1025 , 600) ;
		langitRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(langitTexture, this , "langit.png", 1 , 0) ;
		langitTexture.load();

		landTexture = new BitmapTextureAtlas(this.getTextureManager() , 1025 , 234) ;
		landRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(landTexture, this , "land.png", 1 , 0) ;
		landTexture.load();
		
        /* sprite matahari */
		this.matahariTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
		// Tiled as 2 columns by 1 row, the image is split into two equal frames that animate()
		// alternates between.
		this.matahariRegion =  BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.matahariTextureAtlas, this, "matahari.png", 2, 1);
		try {
			// BlackPawn packing with zero border and source spacing and one pixel of padding per
			// source; if build throws, the error is only logged and load() is skipped, so the
			// region is never uploaded.
			this.matahariTextureAtlas.build(new BlackPawnTextureAtlasBuilder<>(0, 0, 1));
			this.matahariTextureAtlas.load();
		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}
		
        /* sprite siapselem */
		siapselemTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
		// The same build-and-load pattern repeats for each tiled sheet below; only meng uses a
		// 400-wide atlas instead of 375.
		siapselemRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.siapselemTextureAtlas, this, "siapselem.png", 2, 1);
        try {
			this.siapselemTextureAtlas.build(new BlackPawnTextureAtlasBuilder<>(0, 0, 1));
			this.siapselemTextureAtlas.load();
		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}

        /* sprite meng */
		this.mengTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 400, 300, TextureOptions.NEAREST);
		this.mengRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mengTextureAtlas, this , "meng.png", 2, 1);
        try {
			this.mengTextureAtlas.build(new BlackPawnTextureAtlasBuilder<>(0, 0, 1));
			this.mengTextureAtlas.load();
		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}
		
        /* sprite doglag */
		this.doglagTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
		this.doglagRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.doglagTextureAtlas, this, "doglag.png", 2, 1);
        try {
			this.doglagTextureAtlas.build(new BlackPawnTextureAtlasBuilder<>(0, 0, 1));
			this.doglagTextureAtlas.load();
		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}		
		
        /* sprite siap */
		this.siapTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
		this.siapRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.siapTextureAtlas, this, "siap.png", 2, 1);
        try {
			this.siapTextureAtlas.build(new BlackPawnTextureAtlasBuilder<>(0, 0, 1));
			this.siapTextureAtlas.load();
		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}
	
	        /* sprite siap2 */
		this.siap2TextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 375, 300, TextureOptions.NEAREST);
		this.siap2Region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.siap2TextureAtlas, this, "siap2.png", 2, 1);
        try {
			this.siap2TextureAtlas.build(new BlackPawnTextureAtlasBuilder<>(0, 0, 1));
			this.siap2TextureAtlas.load();
		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}

//######################################## SOUND
        //Drip sound
        SoundFactory.setAssetBasePath("mfx/");
        try {
            // onCreateScene and onMenuItemClicked use drip without a null check, so they rely on
            // this load succeeding; an IOException here is only logged.
            this.drip = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "drip.wav");
        } catch (final IOException e) {
                Debug.e(e);
        }        
		
	}

	@Override
	protected Scene onCreateScene() {
		// FPSLogger reports the frame rate to the log at intervals.
		this.mEngine.registerUpdateHandler(new FPSLogger());
		
		mScene = new Scene();
		// Must come after the Scene is constructed, since tambahAwan sets the background on
		// mScene.
		tambahAwan();

		createMenuScene();
		// The menu is drawn above everything attached to mScene; createMenuScene disables its
		// background so the parent scene stays visible beneath it.
		mScene.setChildScene(menuScene);
		
		//judul
		Sprite judul = new Sprite(-20, -10, judulRegion, this.getVertexBufferObjectManager() );
		judul.setScale(0.8f);
		//buat path untuk judul ////////////////////
		MoveModifier kiri = new MoveModifier(3, -20, -40, -10, -10);
		MoveModifier kanan = new MoveModifier(3, -40, -20, -10, -10);

		// LoopEntityModifier without a count repeats the left-right sequence indefinitely.
		LoopEntityModifier yposmodifier = new LoopEntityModifier(new SequenceEntityModifier(kiri, kanan));
		judul.registerEntityModifier(yposmodifier);
		
		mScene.attachChild(judul);
		
		//animasikarakter
		final AnimatedSprite siapselem = new AnimatedSprite(100, 330, this.siapselemRegion, this.getVertexBufferObjectManager());
		// animate(1000) shows each of the two frames for 1000 ms and loops; the other sprites vary
		// only the frame time, for example matahari switches every 300 ms.
		siapselem.animate(1000);       
		siapselem.setScale(2);
        mScene.attachChild(siapselem);
        
		final AnimatedSprite matahari = new AnimatedSprite(850 , 30, this.matahariRegion, this.getVertexBufferObjectManager());
		matahari.animate(300);
		matahari.setScale(2);
        mScene.attachChild(matahari);		

        final AnimatedSprite doglag = new AnimatedSprite(10 , 430, this.doglagRegion, this.getVertexBufferObjectManager());
		doglag.animate(1500);
        mScene.attachChild(doglag);		
        
        final AnimatedSprite siap1 = new AnimatedSprite(150 , 430, this.siapRegion, this.getVertexBufferObjectManager());
		siap1.animate(1000);
		siap1.setScale(1.1f);
        mScene.attachChild(siap1);	
        
        final AnimatedSprite siap2 = new AnimatedSprite(90 , 470, this.siap2Region, this.getVertexBufferObjectManager());
        siap2.animate(1000);
        siap2.setScale(1.1f);
        mScene.attachChild(siap2);
        
        // siap3 and siap6 reuse siap2Region, and siap4 and siap5 reuse siapRegion; one region can
        // back many sprites, and the flips, rotations and frame times below make the copies look
        // different.
        final AnimatedSprite siap3 = new AnimatedSprite(250 , 450, this.siap2Region, this.getVertexBufferObjectManager());
        siap3.animate(1200);
        siap3.setScale(1.1f);
        siap3.setFlippedHorizontal(true);
        mScene.attachChild(siap3);
        
        final AnimatedSprite siap4 = new AnimatedSprite(320 , 500, this.siapRegion, this.getVertexBufferObjectManager());
        siap4.animate(1300);
        siap4.setScale(1.1f);
        siap4.setRotation(10);
        siap4.setFlippedHorizontal(true);
        mScene.attachChild(siap4);
        
        final AnimatedSprite siap5 = new AnimatedSprite(0 , 500, this.siapRegion, this.getVertexBufferObjectManager());
        siap5.animate(900);
        siap5.setScale(1.1f);
        siap5.setRotation(-5);
        mScene.attachChild(siap5);
        
        final AnimatedSprite siap6 = new AnimatedSprite(190 , 500, this.siap2Region, this.getVertexBufferObjectManager());
        siap6.animate(900);
        siap6.setScale(1.1f);
        siap6.setFlippedHorizontal(true);
        mScene.attachChild(siap6);
        
        final AnimatedSprite meng = new AnimatedSprite( 830, 400, this.mengRegion, this.getVertexBufferObjectManager());
        meng.animate(1300);
        meng.setScale(1.7f);
        mScene.attachChild(meng);
        
        //Tali //////////////////////////
        
        Sprite tali = new Sprite( 400, 0, taliRegion, this.getVertexBufferObjectManager());
		// tali sways between x 400 and x 410, 2 seconds each way (4-second loop); attached after
		// the characters, it is drawn over them.
		MoveModifier kiri1 = new MoveModifier(2, 400, 410, 0, 0);
		MoveModifier kanan1 = new MoveModifier(2, 410, 400, 0, 0);

		LoopEntityModifier moveposmodifier = new LoopEntityModifier(new SequenceEntityModifier(kiri1, kanan1));
		tali.registerEntityModifier(moveposmodifier);
		mScene.attachChild(tali);
		
        //tombol suara
        soundON = new ButtonSprite(950, 20, soundONRegion, this.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Both buttons cover the same area and both are touch areas, so the hidden one
				// returns false at once; without this check, a tap could reach the hidden button
				// too and flip the state straight back.
				if( !soundON.isVisible() ){
					return false;
				}
				// Only the down event toggles, so one tap changes the state once rather than again
				// on move or up; every event is still passed on to ButtonSprite's own handling.
				if( pTouchEvent.isActionDown() ){
					//show the off button, save SOUND=false and mute
					soundON.setVisible(false);
					soundOFF.setVisible(true);					
					saveBoolean("SOUND", false);
					// Volume 0 silences later drip plays, and the saved false keeps sound off on
					// the next launch.
					drip.setVolume(0.0f);
				}
				return super.onAreaTouched(pTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
        };        
        
		mScene.attachChild( soundON );
		// Registering the touch area is what makes onAreaTouched fire for this button.
		mScene.registerTouchArea(soundON);
        
        // Mirror of soundON at the same position, with the opposite state change.
        soundOFF = new ButtonSprite(950, 20, soundOFFRegion, this.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if( !soundOFF.isVisible() ){
					return false;
				}
				if( pTouchEvent.isActionDown() ){
					//show the on button, save SOUND=true and unmute
					soundOFF.setVisible(false);
					soundON.setVisible(true);
					
					// Stores true and restores full volume, undoing what the soundON handler did.
					saveBoolean("SOUND", true);
					drip.setVolume(1.0f);
					

				}
				return super.onAreaTouched(pTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
        };
		mScene.attachChild( soundOFF );		
		mScene.registerTouchArea(soundOFF);
		
		
		
        // Reads the value saved by the buttons or by the first-launch default; a missing key gives
        // true.
        cek_sound = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getBoolean("SOUND", true);
        // Sets the starting visibility so only one of the two overlapping buttons shows, and
        // matches the drip volume to it.
        if (cek_sound){
        	soundOFF.setVisible(false);
        	soundON.setVisible(true);
        	drip.setVolume(1.0f);
        }
        else{
        	soundOFF.setVisible(true);
        	soundON.setVisible(false);
        	drip.setVolume(0.0f);
        }        
		return mScene;

	}

	/**
	 * Builds a three-layer parallax background: langit and land stay fixed with factor 0, while
	 * awan scrolls with factor -4. At a change rate of 5 per second the awan layer moves 4 × 5 =
	 * 20 pixels per second, and the parallax entity repeats its sprite across the width.
	 */
	private void tambahAwan() {
		// Black clear color (0, 0, 0) behind the layers; 5 is the parallax value change per
		// second.
		final AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
		final VertexBufferObjectManager vertexBufferObjectManager = this.getVertexBufferObjectManager();
		
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, new Sprite(0, 0, langitRegion, vertexBufferObjectManager)));
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-4.0f, new Sprite(0, 150, awanRegion, vertexBufferObjectManager)));
		// Bottom-aligns land: y is CAMERA_HEIGHT minus the region height, so a 234-pixel-tall
		// image gives y = 600 - 234 = 366.
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, new Sprite(0, (CAMERA_HEIGHT - this.landRegion.getHeight()), landRegion, vertexBufferObjectManager)));
		this.mScene.setBackground(autoParallaxBackground);
	}

	@Override
	public boolean onMenuItemClicked(final MenuScene pMenuScene, final IMenuItem pMenuItem, final float pMenuItemLocalX, final float pMenuItemLocalY) {

		// Stays true for the four menu IDs, telling the MenuScene the click was handled; any other
		// ID returns false.
		boolean cek = true;
		switch(pMenuItem.getID()){
		case MAIN:
			//Main
			drip.play();
			
			// Each MAIN click resets the nine stored flags G1_L1 to G1_L9 to false; CERITA resets
			// the G2 keys and INFO the G3 keys, each write a separate synchronous commit.
			saveBoolean("G1_L1",false);
			saveBoolean("G1_L2",false);
			saveBoolean("G1_L3",false);
			saveBoolean("G1_L4",false);
			saveBoolean("G1_L5",false);
			saveBoolean("G1_L6",false);
			saveBoolean("G1_L7",false);
			saveBoolean("G1_L8",false);
			saveBoolean("G1_L9",false);

    		break;
		case INFO:
			//Info
			drip.play();
			
			saveBoolean("G3_L1",false);
			saveBoolean("G3_L2",false);
			saveBoolean("G3_L3",false);
			saveBoolean("G3_L4",false);
			saveBoolean("G3_L5",false);
			saveBoolean("G3_L6",false);
			saveBoolean("G3_L7",false);
			saveBoolean("G3_L8",false);
			saveBoolean("G3_L9",false);
    		break;			

		case CERITA:
			//Cerita
			drip.play();
			
			saveBoolean("G2_L1",false);
			saveBoolean("G2_L2",false);
			saveBoolean("G2_L3",false);
			saveBoolean("G2_L4",false);
			saveBoolean("G2_L5",false);
			saveBoolean("G2_L6",false);
			saveBoolean("G2_L7",false);
			saveBoolean("G2_L8",false);
			saveBoolean("G2_L9",false);
    		break;
		case KELUAR:
			//Keluar
			drip.play();
    		// Ends the whole process right after drip.play() is started.
    		System.exit(0);
    		break;
		default:
			cek = false;
			break;
		}
		return cek;
	}

	protected void createMenuScene() {
		
		// Items are added in the order MAIN, CERITA, INFO, KELUAR, which sets their layout order,
		// independent of the ID values.
		menuScene = new MenuScene(camera);

		// ScaleMenuItemDecorator draws the item at scale 1.1 while selected and 1 otherwise.
		final IMenuItem mainMenuItem = new ScaleMenuItemDecorator( new SpriteMenuItem(MAIN, mainRegion, this.getVertexBufferObjectManager()), 1.1f, 1); 
		menuScene.addMenuItem(mainMenuItem);

		final IMenuItem ceritaMenuItem = new ScaleMenuItemDecorator( new SpriteMenuItem(CERITA, ceritaRegion, this.getVertexBufferObjectManager()), 1.1f, 1); 
		menuScene.addMenuItem(ceritaMenuItem);
		
		final IMenuItem infoMenuItem = new ScaleMenuItemDecorator( new SpriteMenuItem(INFO, infoRegion, this.getVertexBufferObjectManager()), 1.1f, 1);
		menuScene.addMenuItem(infoMenuItem);
		
		final IMenuItem keluarMenuItem = new ScaleMenuItemDecorator( new SpriteMenuItem(KELUAR, keluarRegion, this.getVertexBufferObjectManager()), 1.1f, 1);
		menuScene.addMenuItem(keluarMenuItem);

		
		// buildAnimations lays the items out; the setPosition calls below read those laid-out
		// coordinates, so they must come after it.
		menuScene.buildAnimations();
		// Keeps the menu transparent so mScene shows behind it.
		menuScene.setBackgroundEnabled(false);
		// Sends clicks to this activity's onMenuItemClicked.
		menuScene.setOnMenuItemClickListener(this);
		
		//buat path untuk menu item ////////////////////
		mainMenuItem.setPosition(mainMenuItem.getX() + 50, mainMenuItem.getY() - 10); 
		// The position is nudged first (x + 50, y - 10), then the modifiers read the new position,
		// so MAIN moves between its nudged x and x + 10, 2 seconds each way; if layout put it at x
		// 329, it moves between 379 and 389.
		MoveModifier kanan = new MoveModifier(2, mainMenuItem.getX(), mainMenuItem.getX() + 10, mainMenuItem.getY(), mainMenuItem.getY());
		MoveModifier kiri = new MoveModifier(2, mainMenuItem.getX() + 10, mainMenuItem.getX(), mainMenuItem.getY(), mainMenuItem.getY());

		LoopEntityModifier moveposmodifier = new LoopEntityModifier(new SequenceEntityModifier(kanan, kiri));
		mainMenuItem.registerEntityModifier(moveposmodifier);

		// CERITA and INFO follow the same pattern with y offsets 0 and +15, and KELUAR uses x + 60
		// and y + 25, spreading the items further apart vertically.
		ceritaMenuItem.setPosition(ceritaMenuItem.getX() + 50, ceritaMenuItem.getY() ); 
		MoveModifier kanan1 = new MoveModifier(2, ceritaMenuItem.getX(), ceritaMenuItem.getX() + 10, ceritaMenuItem.getY(), ceritaMenuItem.getY());
		MoveModifier kiri1 = new MoveModifier(2, ceritaMenuItem.getX() + 10, ceritaMenuItem.getX(), ceritaMenuItem.getY(), ceritaMenuItem.getY());

		LoopEntityModifier move1posmodifier = new LoopEntityModifier(new SequenceEntityModifier(kanan1, kiri1));
		ceritaMenuItem.registerEntityModifier(move1posmodifier);
		
		infoMenuItem.setPosition(infoMenuItem.getX() + 50, infoMenuItem.getY() + 15 ); 
		MoveModifier kanan3 = new MoveModifier(2, infoMenuItem.getX(), infoMenuItem.getX() + 10, infoMenuItem.getY(), infoMenuItem.getY());
		MoveModifier kiri3 = new MoveModifier(2, infoMenuItem.getX() + 10, infoMenuItem.getX(), infoMenuItem.getY(), infoMenuItem.getY());

		LoopEntityModifier move3posmodifier = new LoopEntityModifier(new SequenceEntityModifier(kanan3, kiri3));
		infoMenuItem.registerEntityModifier(move3posmodifier);
		
		keluarMenuItem.setPosition(keluarMenuItem.getX() + 60 , keluarMenuItem.getY() + 25 );
		MoveModifier kanan2 = new MoveModifier(2, keluarMenuItem.getX(), keluarMenuItem.getX() + 10, keluarMenuItem.getY(), keluarMenuItem.getY());
		MoveModifier kiri2 = new MoveModifier(2, keluarMenuItem.getX() + 10, keluarMenuItem.getX(), keluarMenuItem.getY(), keluarMenuItem.getY());

		LoopEntityModifier move2posmodifier = new LoopEntityModifier(new SequenceEntityModifier(kanan2, kiri2));
		keluarMenuItem.registerEntityModifier(move2posmodifier);
		
	}
	

     /**
      * Returns true once per key: a missing key defaults to true, and on that first read the key
      * is written as false. It uses the activity's private preferences from getPreferences, a
      * store separate from the default SharedPreferences used by saveBoolean, so this marker and
      * SOUND are kept in different stores.
      */
     public boolean isFirstTime(String pKey) { 
         boolean ranBefore = false;
         SharedPreferences prefs = this.getPreferences(MODE_PRIVATE); 
         ranBefore = prefs.getBoolean(pKey, true);

         // the key defaults to true until it has been marked once
         if(ranBefore==true){
                 prefs.edit().putBoolean(pKey, false).commit();
                 return true;
         }

         return false;
   }	

}
