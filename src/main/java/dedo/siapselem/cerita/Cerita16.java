/*
 * Shows one story page as an AndEngine activity. The page has a still sky and ground behind
 * drifting clouds, looping animated characters and bushes, a story text banner, and two swaying
 * buttons, with a banner ad laid over the bottom of the render view. The engine calls
 * onCreateEngineOptions, then onCreateResources, then onCreateScene, and the scene only works with
 * the regions and sounds that onCreateResources left in fields. Sound and vibration preferences
 * are read when the scene is built. Either button writes a page number to the default shared
 * preferences, then starts another activity and finishes this one.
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
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.util.FPSLogger;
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

public class Cerita16 extends SimpleBaseGameActivity implements MenuScene.IOnMenuItemClickListener {
  /**
   * Menu item IDs passed to the SpriteMenuItem constructors and matched again in the
   * onMenuItemClicked switch, so each pair must stay distinct.
   */
  protected static final int LANJUT = 1;
  protected static final int KEMBALI = 2;
  /**
   * Logical screen size; FillResolutionPolicy stretches this 1024x600 space to the device, and
   * tambahAwan uses the height to pin the ground to the bottom edge.
   */
  private static int CAMERA_WIDTH = 1024; 
  private static int CAMERA_HEIGHT = 600;

  private BitmapTextureAtlas awanTexture;
  private TextureRegion awanRegion;
  private BitmapTextureAtlas langitTexture;
  private TextureRegion langitRegion;
  private TextureRegion kembaliRegion;
  private BitmapTextureAtlas kembaliTexture;
  private BitmapTextureAtlas landTexture;
  private TextureRegion landRegion;
  private BitmapTextureAtlas semakTexture;
  private TextureRegion semakRegion;
  private BuildableBitmapTextureAtlas matahariTextureAtlas;
  private TiledTextureRegion matahariRegion;
  private BuildableBitmapTextureAtlas siapselemTextureAtlas;
  private TiledTextureRegion siapselemRegion;
  private BuildableBitmapTextureAtlas doglagTextureAtlas;
  private TiledTextureRegion doglagRegion;
  private BuildableBitmapTextureAtlas siapTextureAtlas;
  private TiledTextureRegion siapRegion;
  private BuildableBitmapTextureAtlas siap2TextureAtlas;
  private TiledTextureRegion siap2Region;
  protected MenuScene menuScene;
  private TextureRegion lanjutRegion;
  private BitmapTextureAtlas lanjutTexture;
  private BitmapTextureAtlas cerita1Texture;
  private TextureRegion cerita1Region;
  private Camera camera;

  private org.andengine.entity.scene.Scene mScene;
  private Sound drip;
  private Music bgMusic;
  private boolean cek_sound;
  private Vibrator vibrator;
  private boolean cek_getar;
  private int vibrate_value;
  int count=150;
  private AdView adView;

  @Override
  protected void onSetContentView() {
    // Replaces the base layout so the ad can share a FrameLayout with the game view; the renderer
    // is bound to mEngine before the view is added.
    this.mRenderSurfaceView = new RenderSurfaceView(this);
    mRenderSurfaceView.setRenderer(mEngine, this);

    final FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) SimpleBaseGameActivity.createSurfaceViewLayoutParams());
 //iklan
    adView = new AdView(this);
    adView.setAdSize(AdSize.BANNER);
    adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
    // Requests from the emulator are marked as test requests.
    AdRequest adrequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
    adView.loadAd(adrequest);
 //iklan
    final FrameLayout.LayoutParams adViewLayoutParams =
        new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
 
    // Children of a FrameLayout draw in insertion order, so the ad added after the surface view
    // sits on top of it, anchored bottom-centre by its gravity.
    FrameLayout frameLayout = new FrameLayout(this);
    final FrameLayout.LayoutParams frameLayoutLayoutParams =
        new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,
            FrameLayout.LayoutParams.FILL_PARENT);
 
    frameLayout.addView(mRenderSurfaceView, surfaceViewLayoutParams);
    frameLayout.addView(adView, adViewLayoutParams);
    this.setContentView(frameLayout, frameLayoutLayoutParams);
  }//iklan
 
  @Override
  public Engine onCreateEngine(final EngineOptions pEngineOptions) {
    // Caps the engine's update loop at 40 updates per second.
    return new LimitedFPSEngine(pEngineOptions, 40);
  }

  @Override
  public EngineOptions onCreateEngineOptions() {
	  vibrator = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
    this.camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);

    // The first argument requests fullscreen; LANDSCAPE_SENSOR lets the device use either
    // landscape direction.
    final EngineOptions engineOptions = new EngineOptions(true,ScreenOrientation.LANDSCAPE_SENSOR,new FillResolutionPolicy(),this.camera);
    // The sound and music managers used in onCreateResources need these two flags to be enabled.
    engineOptions.getAudioOptions().setNeedsSound(true);
    engineOptions.getAudioOptions().setNeedsMusic(true);

    return engineOptions;
  }

  @Override
  protected void onCreateResources() {
    // Later asset names resolve under the gfx/ folder, so "awan.png" is read from gfx/awan.png in
    // the assets.
    BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

    this.awanTexture = new BitmapTextureAtlas(this.getTextureManager(),1025,339);
    // The image is placed at offset (1,0) inside its atlas, so each atlas must be at least one
    // pixel wider than its image or the region will not fit.
    this.awanRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.awanTexture, this, "awan.png",1,0);
    // load hands the atlas to the texture manager; a region is only usable for drawing once its
    // atlas is loaded.
    this.awanTexture.load();

    this.semakTexture = new BitmapTextureAtlas(this.getTextureManager(),176,120);
    this.semakRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.semakTexture, this, "semak.png",1,0);
    this.semakTexture.load();

    this.cerita1Texture = new BitmapTextureAtlas(this.getTextureManager(),1024,180);
    this.cerita1Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.cerita1Texture, this, "cerita16.png",1,0);
    this.cerita1Texture.load();

    this.lanjutTexture = new BitmapTextureAtlas(this.getTextureManager(),208,69);
    this.lanjutRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.lanjutTexture, this, "lanjut.png",1,0);
    this.lanjutTexture.load();

    this.kembaliTexture = new BitmapTextureAtlas(this.getTextureManager(),208,69);
    this.kembaliRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.kembaliTexture, this, "kembali.png",1,0);
    this.kembaliTexture.load();

    this.langitTexture = new BitmapTextureAtlas(this.getTextureManager(),1025, 600);
    this.langitRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.langitTexture, this, "langit.png",1,0);
    this.langitTexture.load();

    this.landTexture = new BitmapTextureAtlas(this.getTextureManager(),1025, 537);
    this.landRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.landTexture, this, "land2.png",1,0);
    this.landTexture.load();

    // Splits the image into 2 columns by 1 row, giving the two frames that AnimatedSprite.animate
    // cycles through; NEAREST filtering keeps the pixels sharp when the sprite is scaled.
    this.matahariTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(),375,300,TextureOptions.NEAREST);
    this.matahariRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.matahariTextureAtlas, this, "matahari.png",2,1);
    // A buildable atlas must be packed with build before load; the builder arguments leave no
    // border or source spacing and pad each source by one pixel.
    try { this.matahariTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0,0,1));
    this.matahariTextureAtlas.load(); } 

    catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
    Debug.e(e); }

    // The same build-then-load pattern repeats for each two-frame character sheet below.
    this.siapselemTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(),375,300,TextureOptions.NEAREST);
    this.siapselemRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.siapselemTextureAtlas, this, "siapselem2.png",2,1);
    try { this.siapselemTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0,0,1));
    this.siapselemTextureAtlas.load(); } 

    catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
    Debug.e(e); }

    this.doglagTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(),375,300,TextureOptions.NEAREST);
    this.doglagRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.doglagTextureAtlas, this, "doglag.png",2,1);
    try { this.doglagTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0,0,1));
    this.doglagTextureAtlas.load(); } 

    catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
    Debug.e(e); }

    this.siapTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(),375,300,TextureOptions.NEAREST);
    this.siapRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.siapTextureAtlas, this, "siap.png",2,1);
    try { this.siapTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0,0,1));
    this.siapTextureAtlas.load(); } 

    catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
    Debug.e(e); }

    this.siap2TextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(),375,300,TextureOptions.NEAREST);
    this.siap2Region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.siap2TextureAtlas, this, "siap2.png",2,1);
    try { this.siap2TextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0,0,1));
    this.siap2TextureAtlas.load(); } 

    catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
    Debug.e(e); }

    // Sound and music assets are read from the mfx/ folder.
    SoundFactory.setAssetBasePath("mfx/");
    // If the file cannot be read, the error is only logged and drip keeps its default of null.
    try { this.drip = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this,"drip.wav"); } 
    catch (final IOException e) {
    Debug.e(e); }

    MusicFactory.setAssetBasePath("mfx/");
    try {
    this.bgMusic = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "menu.mid");
    // The menu tune plays once and then stops.
    this.bgMusic.setLooping(false); } 
    catch (final IOException e) {
    Debug.e(e); }
  }
  
  @Override
  protected Scene onCreateScene() {


    // FPSLogger periodically logs the frame rate to the debug output.
    this.mEngine.registerUpdateHandler(new FPSLogger());
    this.mScene = new Scene();
    // tambahAwan sets the background on mScene, so it has to run after the scene is constructed.
    tambahAwan();
    createMenuScene();
    // Set as the child scene, the menu draws above mScene and gets touches first.
    mScene.setChildScene(menuScene);
       // Entities draw in the order they are attached, so bushes and characters attached here sit
       // behind the story banner attached last.
       final Sprite semak = new Sprite(0+800,450,semakRegion,this.getVertexBufferObjectManager());
    this.mScene.attachChild(semak);

    final Sprite semak2 = new Sprite(0+900,450,semakRegion,this.getVertexBufferObjectManager());
    this.mScene.attachChild(semak2);

    final Sprite semak3 = new Sprite(500,400,semakRegion,this.getVertexBufferObjectManager());
    // Half scale makes these two bushes look farther back than the full-size pair.
    semak3.setScale(0.5f);
    this.mScene.attachChild(semak3);

    final Sprite semak4 = new Sprite(460,400,semakRegion,this.getVertexBufferObjectManager());
    semak4.setScale(0.5f);
    this.mScene.attachChild(semak4);

    final AnimatedSprite matahari = new AnimatedSprite(0+600,90,matahariRegion,this.getVertexBufferObjectManager());
    // Each of the two frames is shown for 300 ms, so the animation loops every 600 ms.
    matahari.animate(300);
    matahari.setScale(2f);
    this.mScene.attachChild(matahari);

    final AnimatedSprite siapselem = new AnimatedSprite(0+100,380,siapselemRegion,this.getVertexBufferObjectManager());
    siapselem.animate(1000);
    siapselem.setScale(1.5f);
    this.mScene.attachChild(siapselem);
    
    final AnimatedSprite doglag = new AnimatedSprite(0+600,490,doglagRegion,this.getVertexBufferObjectManager());
    doglag.animate(1500);
    doglag.setScale(0.75f);
    this.mScene.attachChild(doglag);

   final AnimatedSprite siap1 = new AnimatedSprite(0+150,460,siapRegion,this.getVertexBufferObjectManager());
    siap1.animate(1000);
    siap1.setScale(1.1f);
    // The later setScale replaces the earlier one, so this character is drawn at 0.75.
    siap1.setScale(0.75f);
    this.mScene.attachChild(siap1);

    final AnimatedSprite siap2 = new AnimatedSprite(0+90,470,siap2Region,this.getVertexBufferObjectManager());
    siap2.animate(1000);
    siap2.setScale(1.1f);
    siap2.setScale(0.75f);
    this.mScene.attachChild(siap2);

   // Reuses the siap2 sheet, mirrored so the copy faces the other way.
   final AnimatedSprite siap3 = new AnimatedSprite(0+250,450,siap2Region,this.getVertexBufferObjectManager());
    siap3.animate(1200);
    siap3.setScale(1.1f);
    siap3.setScale(0.75f);
    siap3.setFlippedHorizontal(true);
    this.mScene.attachChild(siap3);

    final AnimatedSprite siap4 = new AnimatedSprite(0+320,500,siapRegion,this.getVertexBufferObjectManager());
    siap4.animate(1300);
    siap4.setScale(1.1f);
    // Rotation is given in degrees and applied around the sprite's centre.
    siap4.setRotation(10);
    siap4.setFlippedHorizontal(true);
    siap4.setScale(0.75f);
    this.mScene.attachChild(siap4);

    final AnimatedSprite siap5 = new AnimatedSprite(0+250,500,siapRegion,this.getVertexBufferObjectManager());
    siap5.animate(900);
    siap5.setScale(1.1f);
    siap5.setRotation(-5);
    siap5.setScale(0.75f);
    this.mScene.attachChild(siap5);

final AnimatedSprite siap6 = new AnimatedSprite(0+180,500,siap2Region,this.getVertexBufferObjectManager());
    siap6.animate(900);
    siap6.setScale(1.1f);
    siap6.setScale(0.75f);
    siap6.setFlippedHorizontal(true);
    this.mScene.attachChild(siap6);

    // Placed at the origin and attached last, the story text covers the top of the scene.
    final Sprite cerita1 = new Sprite(0,0,cerita1Region,this.getVertexBufferObjectManager());
    this.mScene.attachChild(cerita1);
    
    // SOUND defaults to true when it has never been stored. When sound is off, the volumes are set
    // to zero and the music still plays, only silently.
    SharedPreferences SP=PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		cek_sound = SP.getBoolean("SOUND", true);
	  if(cek_sound==true){
     drip.setVolume(1.0f);
     bgMusic.setVolume(0.5f);}
     else{
     drip.setVolume(0.0f);
     bgMusic.setVolume(0.0f);}
     bgMusic.play();

     SharedPreferences SP2=PreferenceManager.getDefaultSharedPreferences(getBaseContext());
	   // GETAR also defaults to true and gives vibrate_value 100 when on, 0 when off.
	   cek_getar = SP2.getBoolean("GETAR", true);
	   if(cek_getar==true){ vibrate_value=100; }
	   else { vibrate_value=0; }
     return this.mScene;
  }

  private void tambahAwan()
  {
    // The last argument advances the parallax value by 5 per second. Each entity moves by that
    // value times its factor, so the sky and ground with factor 0 stay still and the clouds at -4
    // shift 20 units per second, repeating horizontally to fill the width.
    AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
    VertexBufferObjectManager vertexBufferObjectManager = this.getVertexBufferObjectManager();

    autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, new Sprite(0, 0, this.langitRegion, vertexBufferObjectManager)));
    autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-4.0f, new Sprite(0, 200, this.awanRegion, vertexBufferObjectManager)));
    // Places the ground's bottom edge on the camera's bottom edge: a 500-pixel-tall region would
    // start at y = 600 - 500 = 100.
    autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, new Sprite(0, CAMERA_HEIGHT - this.landRegion.getHeight(), this.landRegion, vertexBufferObjectManager)));
    mScene.setBackground(autoParallaxBackground);
  }

@Override
public boolean onMenuItemClicked(final MenuScene pMenuScene, final IMenuItem pMenuItem,final float pMenuItemLocalX, final float pMenuItemLocalY) {
	// IDs come from the SpriteMenuItems built in createMenuScene; any other ID returns false so
	// the click is not treated as handled.
	switch(pMenuItem.getID()) {
	case LANJUT:
      // The page number is stored before leaving, as "1" for the forward button.
      saveString("HALAMAN_KE", "1");
      // The sound starts before the next activity opens, and finish() removes this page from the
      // back stack so Back cannot return to it.
      this.drip.play();
      Intent lanjut = new Intent(Cerita16.this, MenuUtama.class);
      startActivity(lanjut);
      finish();
		return true;
	case KEMBALI:
      // The back button stores "15" and reopens the previous story page.
      saveString("HALAMAN_KE", "15");
      this.drip.play();
      Intent cerita = new Intent(Cerita16.this, Cerita15.class);
      startActivity(cerita);
      finish();
		return true;
	default:
		return false;
	}
}

  protected void createMenuScene(){
	// The menu is built on the same camera as the game, so button offsets are in the 1024x600
	// space.
	this.menuScene = new MenuScene(this.camera);

	final IMenuItem mainMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(LANJUT, this.lanjutRegion, this.getVertexBufferObjectManager()),1.1f, 1);
	this.menuScene.addMenuItem(mainMenuItem);

	final IMenuItem ceritaMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(KEMBALI, this.kembaliRegion, this.getVertexBufferObjectManager()),1.1f, 1);
	this.menuScene.addMenuItem(ceritaMenuItem);

	// buildAnimations lays the items out in the menu's default arrangement. The setPosition calls
	// below come after it, so their offsets move the buttons from that layout.
	this.menuScene.buildAnimations();
	// Disabling the background keeps the menu transparent so the story scene stays visible.
	this.menuScene.setBackgroundEnabled(false);

	this.menuScene.setOnMenuItemClickListener(this);

    // Moves the forward button 400 right and 300 down from its laid-out spot.
    mainMenuItem.setPosition(mainMenuItem.getX()+400,mainMenuItem.getY()+300);
    // The start and end points are read after setPosition. A 2-second move 10 units right and a
    // 2-second move back, looped, give a 4-second sway.
    MoveModifier kanan = new MoveModifier(2, mainMenuItem.getX(), mainMenuItem.getX()+10, mainMenuItem.getY(), mainMenuItem.getY());
    MoveModifier kiri = new MoveModifier(2, mainMenuItem.getX()+10, mainMenuItem.getX(), mainMenuItem.getY(), mainMenuItem.getY());
    LoopEntityModifier moveposmodifier = new LoopEntityModifier(new SequenceEntityModifier(kanan, kiri));
    mainMenuItem.registerEntityModifier(moveposmodifier);

    // The back button goes 410 left and 230 down, with the same looping sway.
    ceritaMenuItem.setPosition(ceritaMenuItem.getX()-410, ceritaMenuItem.getY()+230);
    MoveModifier kanan1 = new MoveModifier(2, ceritaMenuItem.getX(), ceritaMenuItem.getX()+10, ceritaMenuItem.getY(), ceritaMenuItem.getY());
    MoveModifier kiri1 = new MoveModifier(2, ceritaMenuItem.getX()+10, ceritaMenuItem.getX(), ceritaMenuItem.getY(), ceritaMenuItem.getY());
    LoopEntityModifier move1posmodifier = new LoopEntityModifier(new SequenceEntityModifier(kanan1, kiri1));
    ceritaMenuItem.registerEntityModifier(move1posmodifier);
   
}
  @Override
  public void onPause() {
    // The ad is paused before the activity pauses and resumed after it resumes, so it only
    // refreshes while the page is visible.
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
      // Destroying the ad view releases its resources before the activity is torn down.
      adView.destroy();
    }
    super.onDestroy();
  }

  @Override
  public void onBackPressed() {
    // Back always returns to MenuUtama and, unlike the buttons, stores no page number.
    Intent cerita = new Intent(Cerita16.this, MenuUtama.class);
    startActivity(cerita);
    finish();
  }

  private void saveString(String key, String value) {
    SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
    SharedPreferences.Editor edit = sp.edit();
    edit.putString(key, value);
    // commit writes synchronously, so the value is stored before the caller starts the next
    // activity.
    edit.commit();
  }
}
