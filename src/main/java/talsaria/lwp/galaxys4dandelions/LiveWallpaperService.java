/*
 * Runs an animated wallpaper on AndEngine: a panning background with sun rays, shine, bubbles,
 * dandelions and an optional analog watch, drawn each frame into a screen-sized render texture and
 * then to the screen through a ripple shader. Touches go to the particle systems, start a ripple,
 * play a rate-limited tap sound, and horizontal drags pan the smooth camera within the
 * background's bounds. An update handler polls the shared App settings every engine update and
 * rebuilds atlases and scene when a watched setting changes. A surface size change rebuilds the
 * scene and drops the render texture so the next init creates one at the new size.
 */
package talsaria.lwp.galaxys4dandelions;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.opengl.GLES20;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.WindowManager;

import java.io.IOException;

import talsaria.particles.ParticleBubbles;
import talsaria.particles.ParticleDandelions;
import talsaria.particles.ParticleShine;
import talsaria.sprites.SpriteAnalogWatch;
import talsaria.sprites.SpriteMovable;
import talsaria.utils.Utils;

import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.LimitedFPSEngine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.SmoothCamera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.entity.util.FPSLogger;
import org.andengine.extension.ui.livewallpaper.BaseLiveWallpaperService;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.opengl.texture.render.RenderTexture;
import org.andengine.opengl.util.GLState;
import org.andengine.ui.IGameInterface;

public class LiveWallpaperService extends BaseLiveWallpaperService 
implements SharedPreferences.OnSharedPreferenceChangeListener,
IOffsetsChanged{
	
	private static final String TAG = "!talsaria.lwp.galaxys4dandelions";
	private SmoothCamera mCamera;
	private Scene mScene;
	Sound mSound;	
	HUD mhud = new HUD();
		
	SpriteMovable	spriteBack;
	ParticleSunRays particleSunRays;
	ParticleShine particleShine;
	ParticleBubbles particleBubble;
	ParticleDandelions particleDandelion;
	SpriteAnalogWatch spriteAnalogWatch;
	ITextureRegion regionBack;
	ITextureRegion regionSunRay;
	ITextureRegion regionShine;
	ITextureRegion regionDandelion;
	ITextureRegion regionBubble;
	ITextureRegion	regionWatchNumbers;
	ITextureRegion	regionArrowBig;
	ITextureRegion	regionArrowSmall;
	boolean isWatch = false;
	
	boolean prfBubbles = false;
	boolean prfSunshine = false;
	
	int prfBkg =0;	
	int screenWidth = 0, 
		screenHeight = 0;
	/**
	 * Starts at -1 so _onOffsetsChanged can tell that no offset has been stored yet.
	 */
	float previousScreenOffset = -1.f;
	boolean firstOnSurfaceChanged = true;
	float mTouchX = 0, mTouchY =0;
	
	BitmapTextureAtlas atlasBkg;
	BitmapTextureAtlas atlas1;
	BitmapTextureAtlas atlas2;
	BitmapTextureAtlas atlas3;
	BitmapTextureAtlas atlas4;
	BitmapTextureAtlas atlas5;
	BitmapTextureAtlas atlas6;
	BitmapTextureAtlas atlas7;
	BitmapTextureAtlas atlas8;
	BitmapTextureAtlas atlas9;
	BitmapTextureAtlas atlas10;
	BitmapTextureAtlas atlas11;
	BitmapTextureAtlas atlas12;
	BitmapTextureAtlas atlas13;
	BitmapTextureAtlas atlas14;

	@Override
	public LimitedFPSEngine onCreateEngine(EngineOptions pEngineOptions) {		
		return getNewEngine(pEngineOptions);
	}
	
	LimitedFPSEngine getNewEngine(EngineOptions pEngineOptions)
	{
		// The engine is capped at 60 frames per second, which also sets how fast the ripple
		// countdown in the sprite's preDraw runs down.
		return new LimitedFPSEngine(pEngineOptions, 60)
		{
			// The render texture needs a live GLState, so it is created on the first drawn frame
			// rather than when the engine is built.
			private boolean mRenderTextureInitialized;

			// ===========================================================
			// Methods for/from SuperClass/Interfaces
			// ===========================================================

			@SuppressLint("WrongCall")
			@Override
			public void onDrawFrame(final GLState pGLState) throws InterruptedException
			{
				if(!this.mRenderTextureInitialized)
				{
					initRenderTextures(pGLState);
					this.mRenderTextureInitialized = true;
				}

				final int surfaceWidth = LiveWallpaperService.this.mCamera.getSurfaceWidth();
				final int surfaceHeight = LiveWallpaperService.this.mCamera.getSurfaceHeight();

				// While a render texture exists, the whole scene is drawn into it instead of the
				// screen; if it is null, the scene is drawn straight to the screen and no sprite
				// is drawn over it.
				if (null != mRenderTexture) {				
					mRenderTexture.begin(pGLState);
				}		
				super.onDrawFrame(pGLState);

				if (null != mRenderTexture) {
					mRenderTexture.end(pGLState);
				}

				// A pixel-sized orthographic projection lets the sprite, centred at half the
				// screen size, cover the surface exactly; push and pop restore the camera's
				// projection for the next frame.
				pGLState.pushProjectionGLMatrix();
				pGLState.orthoProjectionGLMatrixf(0, surfaceWidth, 0, surfaceHeight, -1, 1);
				if (null != mRenderTextureSprite) {
					/* Render the Sprite, that usually uses the RenderTexture. */
					mRenderTextureSprite.onDraw(pGLState, LiveWallpaperService.this.mCamera);
				}			
				pGLState.popProjectionGLMatrix();
			}			
		};
	}

	/**
	 * Full-screen sprite that shows mRenderTexture through the ripple shader; both fields are
	 * nulled in onSurfaceChanged when the size changes, and rebuilt by initRenderTextures.
	 */
	public UncoloredSprite mRenderTextureSprite = null;
	public RenderTexture mRenderTexture = null;

	void initRenderTextures(final GLState pGLState)
	{	
		final int surfaceWidth = LiveWallpaperService.this.mCamera.getSurfaceWidth();
		final int surfaceHeight = LiveWallpaperService.this.mCamera.getSurfaceHeight();

		// An existing texture is reused as it is. onSurfaceChanged nulls it first when the size
		// changes, so a new one is built and initialised at the new size.
		if(LiveWallpaperService.this.mRenderTexture == null) {
			LiveWallpaperService.this.mRenderTexture = new RenderTexture(LiveWallpaperService.this.getTextureManager(), surfaceWidth, surfaceHeight);
			LiveWallpaperService.this.mRenderTexture.init(pGLState);
		}

		if(LiveWallpaperService.this.mRenderTextureSprite == null) 
		{
			final ITextureRegion renderTextureTextureRegion = TextureRegionFactory.extractFromTexture(LiveWallpaperService.this.mRenderTexture);
			// Built only when null, so the region and its centred position always match the
			// texture size it was created with.
			LiveWallpaperService.this.mRenderTextureSprite = new UncoloredSprite(screenWidth / 2, screenHeight / 2, renderTextureTextureRegion, LiveWallpaperService.this.getVertexBufferObjectManager()) 
			{
				@Override
				protected void preDraw(final GLState pGLState, final Camera pCamera)
				{					
					// The ripple shader is set on every draw, and its uniforms are written after
					// super.preDraw so they land on the program that preDraw binds.
					this.setShaderProgram(ShaderScreenRipple.getInstance());
					super.preDraw(pGLState, pCamera);
					// Ripple countdown drops by 25 per drawn frame and clamps at 0, so a 2000
					// countdown lasts 80 frames, about 1.3 seconds at 60 fps.
					if (mCurrentWaveLength > 25){
						mCurrentWaveLength -= 25;	
					}
					else {
						mCurrentWaveLength = 0;
					}
					
					// Example: at a countdown of 1000, time is -1.0 and alivePercent is 0.5; at 0
					// both are 0, so an idle sprite passes zero time and strength.
					final float time = -0.001f * mCurrentWaveLength;
					final float alivePercent = (float)mCurrentWaveLength / mWaveLength;    	
					// The screen size and the drop centre share one vec4; the centre is in raw
					// touch pixels with the origin at the top left.
					GLES20.glUniform4f(ShaderScreenRipple.sUniformResolution, screenWidth, screenHeight, mDropCenterX, mDropCenterY);
					GLES20.glUniform2f(ShaderScreenRipple.sUniformTime, time, alivePercent);
				}
			};
		} 
	}
	
	/**
	 * Pans the camera by a fixed 75 pixels per call; step only gates the move and does not scale
	 * it, and SmoothCamera then eases toward the new centre within the bounds set in
	 * LoadResources.
	 */
	void smoothMoveSprites(boolean direction, float step){
		
		// step is 5 times the drag distance over the screen width, so on a 1080-pixel screen a
		// single move must cover about 22 pixels or more to pan.
		if(step < 0.1f){
			return;
		}
		
		
		float cx =  mCamera.getCenterX();
		float cy =  mCamera.getCenterY();
		// true comes from a leftward drag and moves the view right, so the background follows the
		// finger.
		if(direction){
		cx += 75.f;
		}
		else {
			cx -= 75.f;
		}
		mCamera.setCenter(cx, cy);		
	}
	
	/**
	 * Plays at most once every 10 seconds; the last play time is kept on App, so the limit is
	 * shared rather than per instance, and any exception from play is ignored.
	 */
	void playSound(){
		if(App.playSound){
			
			long curTimes = System.currentTimeMillis();
			if(curTimes - App.lastPlayingSound >= 10000 && null != mSound){

				App.lastPlayingSound = System.currentTimeMillis();
				try{mSound.play();}catch(Exception ex){}				
			}
		}
	}
	
	@Override
	public void _onTouch(MotionEvent event) {

		if(null == event){
			return;
		}
	
	// Left edge of the camera view in scene coordinates; adding it to the touch x and flipping y
	// turns screen touches into scene positions.
	float cx =  mCamera.getCenterX() - screenWidth/2;
	
	// The shine system always exists, but it only gets touches while the sunshine setting is on,
	// so toggling it needs no scene rebuild.
	if(null != particleShine)
		if(App.prfSunshine)
			particleShine.touch(event.getX() + cx, this.screenHeight - event.getY() );

	if(null!= particleBubble)
		particleBubble.touch(event.getX() + cx, this.screenHeight - event.getY() );
	
	if(null != particleDandelion)
		particleDandelion.touch(event.getX() + cx, this.screenHeight - event.getY() );
	
		if(event.getAction() ==  MotionEvent.ACTION_DOWN){
			mTouchX = event.getX();
			mTouchY = event.getY();

			// A new ripple starts only once the previous one has run down to 0, so taps during a
			// ripple do not restart or move it.
			if(mCurrentWaveLength == 0 && App.prfWaterRipple){
				this.mCurrentWaveLength = this.mWaveLength;
				this.mDropCenterX = mTouchX;
				this.mDropCenterY = mTouchY;				
			}

			playSound();
		}		
		else if(event.getAction() == MotionEvent.ACTION_MOVE ){
			float x = event.getX();        
			float y = event.getY();
			// dx is measured from the previous move event, not from the touch-down point, so each
			// move pans on its own.
			float dx = x - mTouchX;		

			if(dx < 0) {
				smoothMoveSprites(true, -1 * (dx/screenWidth) * 5.f);
			}
			else {
				smoothMoveSprites(false, (dx/screenWidth) * 5.f);
			}		
			// The last point is updated even when no pan happened, so a slow drag made of small
			// moves never pans.
			mTouchX = x;
			mTouchY = y;
		}
		super._onTouch(event);
	}
	
	/** Reads the size of the device's display into screenWidth and screenHeight. */
	void getScreenWidthHeight(){
		DisplayMetrics displayMetrics = new DisplayMetrics();
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(displayMetrics);
		this.screenWidth = displayMetrics.widthPixels;
		this.screenHeight = displayMetrics.heightPixels;
	}
	
	/**
	 * Builds the scene entities from the loaded regions, detaching the old ones first when freeRes
	 * is true; the regions must already be loaded by AtlasesLoad.
	 */
	void LoadResources(boolean freeRes){
		
		if(freeRes){
			if(null != spriteBack){
				spriteBack.detachSelf();
				spriteBack=null;	        		
			}
			if(null != particleSunRays){
				particleSunRays.detachSelf();
				particleSunRays = null;	
			}
			if(null != particleShine){
				particleShine.detachSelf();
				particleShine = null;	
			}
			if(null != spriteAnalogWatch){
				spriteAnalogWatch.detachSelf();
				spriteAnalogWatch = null;	
			}
			if(null != particleBubble){
				particleBubble.detachSelf();
				particleBubble = null;	
			}
			if(null != particleDandelion){
				particleDandelion.detachSelf();
				particleDandelion = null;	
			}			
		}
		
		// Loading Resources
				// ------------			
		float newHeight,newWidth;
		newHeight = screenHeight;
		newWidth = Utils.proportionalF(regionBack.getHeight(), screenHeight, regionBack.getWidth());
		// The background is made at least 1.3 times the screen width so there is room to pan; on a
		// 1080-wide screen that is at least 1404 pixels.
		if(newWidth < 1.3f * screenWidth){
			newWidth = 1.3f * screenWidth;
		}
			spriteBack = new SpriteMovable(
					screenWidth
					,screenWidth / 2
					,screenHeight / 2
					,newWidth
					,newHeight
					,regionBack
					,getVertexBufferObjectManager());        
			spriteBack.setZIndex(0);
			mScene.attachChild(spriteBack);
			
			mCamera.setBoundsEnabled(true);
			// The camera's horizontal bounds are the background's edges, and both vertical bounds
			// are half the screen height, which locks the camera vertically.
			float leftCam = (spriteBack.getX() - spriteBack.getWidth()/2.f);
			float rightCam = (spriteBack.getX() + spriteBack.getWidth()/2.f);			
			mCamera.setBounds(leftCam, screenHeight/2, rightCam, screenHeight/2);
		
			// The setting values used to build the scene are saved so the update handler in
			// onCreateScene can detect when App's values differ.
			prfSunrays = App.prfSunrays;
			if(prfSunrays){
			particleSunRays = new ParticleSunRays(
						screenWidth
						,screenHeight
						,regionSunRay
						,getVertexBufferObjectManager()
						);
			particleSunRays.setZIndex(250);
			
			mScene.attachChild(particleSunRays);	
			}

			// Smaller side of the screen
			float smallSide = screenHeight;
			if(screenWidth < smallSide){
				smallSide = screenWidth;
			}
			particleShine = new ParticleShine(				
					smallSide,						
					regionShine,
					getVertexBufferObjectManager());
			particleShine.setZIndex(500);	
			
			mScene.attachChild(particleShine);
			
			
			prfBubbles = App.prfBubbles;
			if(prfBubbles){
				// Bubbles and dandelions get the same left and right camera bounds, so they span
				// the whole pannable width rather than one screen.
				particleBubble = new ParticleBubbles(smallSide,leftCam,rightCam
						,screenHeight
						,regionBubble
						,getVertexBufferObjectManager());
				particleBubble.setZIndex(1);	
				
				mScene.attachChild(particleBubble);
				}

			// Z-order is background 0, bubbles 1, dandelions 2, watch 200, sun rays 250 and shine
			// 500; sortChildren at the end applies it.
			particleDandelion = new ParticleDandelions(smallSide,leftCam,rightCam
					,screenHeight
					,regionDandelion
					,getVertexBufferObjectManager());
			particleDandelion.setZIndex(2);	
			
			mScene.attachChild(particleDandelion);
			
			isWatch = false;
			if(App.isWatch){
				float scrX,scrY,wh,assetHW;
				scrX = screenWidth/2;
				scrY = screenHeight/2;
				assetHW = 250.f;
				// The watch size is derived from the smaller screen side, so it fits in both
				// orientations.
				wh = Utils.proportionalF(480.f,smallSide,assetHW);
				spriteAnalogWatch = new SpriteAnalogWatch(
						mScene,
						scrX,
						scrY,
						wh,
						wh,
						regionWatchNumbers,
						regionArrowBig,
						regionArrowSmall,
						getVertexBufferObjectManager());
				spriteAnalogWatch.setZIndex(200);	
				spriteAnalogWatch.setColor(0.f, 0.75f, 0.f);
				mScene.attachChild(spriteAnalogWatch);
				isWatch = true;
				}
			mScene.sortChildren();	
	}
	
	/**
	 * Creates the texture atlases and their regions from the gfx/ assets, first detaching the
	 * entities that use them and unloading every non-null atlas when freeResources is true.
	 */
	void AtlasesLoad(boolean freeResources){

		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

		if(freeResources){


			// Clears Scene
				if(null != spriteBack){
					spriteBack.detachSelf();
					spriteBack=null;	        		
				}
				if(null != particleSunRays){
					particleSunRays.detachSelf();					
					particleSunRays = null;	
				}
				if(null != particleShine){
					particleShine.detachSelf();
					particleShine = null;	
				}
				if(null != particleBubble){
					particleBubble.detachSelf();
					particleBubble = null;	
				}
				if(null != particleDandelion){
					particleDandelion.detachSelf();
					particleDandelion = null;	
				}
				if(null != spriteAnalogWatch){
					spriteAnalogWatch.detachSelf();
					spriteAnalogWatch = null;	
				}
		
			// Each atlas is unloaded and its sources cleared before the field is nulled, so the
			// reload below starts from fresh atlases.
			if(null != atlasBkg){
				atlasBkg.unload();
				atlasBkg.clearTextureAtlasSources();
				atlasBkg=null;}		
			if(null != atlas1){
				atlas1.unload();
				atlas1.clearTextureAtlasSources();
				atlas1=null;}
			if(null != atlas2){
				atlas2.unload();
				atlas2.clearTextureAtlasSources();
				atlas2=null;}
			if(null != atlas3){
				atlas3.unload();
				atlas3.clearTextureAtlasSources();
				atlas3=null;}
			if(null != atlas4){
				atlas4.unload();
				atlas4.clearTextureAtlasSources();
				atlas4=null;}
			
			if(null != atlas5){
				atlas5.unload();
				atlas5.clearTextureAtlasSources();
				atlas5=null;}
			if(null != atlas6){
				atlas6.unload();
				atlas6.clearTextureAtlasSources();
				atlas6=null;}
			if(null != atlas7){
				atlas7.unload();
				atlas7.clearTextureAtlasSources();
				atlas7=null;}
			if(null != atlas8){
				atlas8.unload();
				atlas8.clearTextureAtlasSources();
				atlas8=null;}
			if(null != atlas9){
				atlas9.unload();
				atlas9.clearTextureAtlasSources();
				atlas9=null;}
			
			if(null != atlas10){
				atlas10.unload();
				atlas10.clearTextureAtlasSources();
				atlas10=null;}
			if(null != atlas11){
				atlas11.unload();
				atlas11.clearTextureAtlasSources();
				atlas11=null;}
			if(null != atlas12){
				atlas12.unload();
				atlas12.clearTextureAtlasSources();
				atlas12=null;}
			if(null != atlas13){
				atlas13.unload();
				atlas13.clearTextureAtlasSources();
				atlas13=null;}
			if(null != atlas14){
				atlas14.unload();
				atlas14.clearTextureAtlasSources();
				atlas14=null;}			
			}
		
		//--------------------------------------

		
		prfBkg = App.prfBkg;
		
		// The background file is picked by the setting, for example 3 gives bkg3.jpg, and it must
		// fit inside the fixed 1900 by 1250 atlas.
		atlasBkg = new BitmapTextureAtlas(getTextureManager(), 1900, 1250, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		regionBack = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBkg, this, "bkg"+Integer.toString(prfBkg)+".jpg", 0, 0);		
		atlasBkg.load();
		
		// Each region sits at 0,0 in its own atlas sized to its image, so a larger replacement
		// image would not fit.
		atlas1 = new BitmapTextureAtlas(getTextureManager(), 512, 8, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		regionSunRay = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas1, this, "sun_ray.png", 0, 0);
		atlas1.load();


		atlas2 = new BitmapTextureAtlas(getTextureManager(), 32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		regionShine = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas2, this, "particle.png", 0, 0);
		atlas2.load();
		
		atlas3 = new BitmapTextureAtlas(getTextureManager(), 273, 227, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		regionDandelion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas3, this, "dandelion.png", 0, 0);
		atlas3.load();
		
		atlas4 = new BitmapTextureAtlas(getTextureManager(), 199, 199, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		regionBubble = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas4, this, "bubble.png", 0, 0);
		atlas4.load();
		
		
		atlas5 = new BitmapTextureAtlas(getTextureManager(), 500, 500, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		regionWatchNumbers = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "numbers.png", 0, 0);
		atlas5.load();

		atlas6 = new BitmapTextureAtlas(getTextureManager(), 79, 206, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		regionArrowBig = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas6, this, "arrow.png", 0, 0);
		atlas6.load();
		
		atlas7 = new BitmapTextureAtlas(getTextureManager(), 47, 142, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		regionArrowSmall = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas7, this, "arrow_small.png", 0, 0);
		atlas7.load();
		
				
	}
	
	/**
	 * Order matters: settings and screen size are read before the atlases are loaded, and the
	 * ripple shader is loaded before the scene that uses it is created.
	 */
	@Override
	public void onCreateResources(
			IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback) {

		// Load settings
		App.OnStart(getApplicationContext());			
		App.getCommonOptions(getApplicationContext());	
		// Get Screen Width
		getScreenWidthHeight();

		AtlasesLoad(false);	
		
		getShaderProgramManager().loadShaderProgram(ShaderScreenRipple.getInstance());
		pOnCreateResourcesCallback.onCreateResourcesFinished();	

	}

	@Override
	public void onCreateScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) {

		// Reloads atlases and scene when a preference has changed
		mEngine.registerUpdateHandler(new FPSLogger() {
			@Override
			public void reset() {
			}
			@Override
			public void onUpdate(float pSecondsElapsed) {
				App.getCommonOptions(LiveWallpaperService.this);												
				// Only background, sun rays, watch and bubbles force a rebuild; atlases reload
				// before LoadResources because the entities are built from the new regions.
				if(App.prfBkg != prfBkg || prfSunrays != App.prfSunrays || isWatch != App.isWatch || prfBubbles != App.prfBubbles
				){
					AtlasesLoad(true);
					LoadResources(true);
				}
			}});		

		this.mScene = new Scene(); 

		LoadResources(false);

		SoundFactory.setAssetBasePath("sfx/");
		try {
			// If loading fails, mSound stays null and playSound skips playback.
			mSound = SoundFactory.createSoundFromAsset(getSoundManager(), this, "tap.ogg");
		} catch (final IOException e) {
			mSound = null;
		}
						
		pOnCreateSceneCallback.onCreateSceneFinished(this.mScene);
	}


	@Override
	public EngineOptions onCreateEngineOptions() {

		Log.d(LiveWallpaperService.TAG, "onCreateEngineOptions");

		getScreenWidthHeight();
		
		// The camera starts at the display size read from DisplayMetrics; 35 and 35 cap its x and
		// y speed, which makes the 75-pixel pans ease in.
		mCamera = new SmoothCamera(0, 0, screenWidth, screenHeight, 35, 35, 5.f);		
		mCamera.setCenter(screenWidth/2, screenHeight/2);
		mCamera.setResizeOnSurfaceSizeChanged(true);
		mCamera.setHUD(mhud);
		mhud.setPosition(0, 0);

		// The orientation is fixed to portrait, the resolution policy fills the surface, and sound
		// is enabled for the tap sound.
		final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED, new FillResolutionPolicy(), mCamera); 

		engineOptions.getAudioOptions().setNeedsSound(true);
		
		return engineOptions;
	}        

	@Override
	public void onSurfaceChanged(GLState pGLState, int pWidth, int pHeight) {
		// Only a real size change rebuilds the scene and drops the render texture and sprite, so
		// initRenderTextures then creates them at the new size; an unchanged size reuses them.
		if(this.screenWidth != pWidth || this.screenHeight != pHeight){
			this.screenWidth = pWidth;
			this.screenHeight = pHeight;

			LoadResources(true);
			
			if (null != mRenderTextureSprite) {
				mRenderTextureSprite.detachSelf();
				mRenderTextureSprite = null;
			}
			if (null != mRenderTexture) {
				mRenderTexture.unload();
				mRenderTexture = null;
			}
		}
		initRenderTextures(pGLState);
		mCamera.setSurfaceSize(0, 0, pWidth, pHeight);
		// Recentres the camera on the first screen-width of the background after every surface
		// change.
		mCamera.setCenter(screenWidth/2, screenHeight/2);
		mhud.setPosition(0, 0);
		super.onSurfaceChanged(pGLState,pWidth, pHeight);
	}

	@Override
	public void onPopulateScene(Scene pScene,
			IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback) throws IOException {
		Log.d(LiveWallpaperService.TAG, "onPopulateScene");
		pOnPopulateSceneCallback.onPopulateSceneFinished();

	}

	@Override
	public void offsetsChanged(float xOffset, float yOffset, float xOffsetStep,
			float yOffsetStep, int xPixelOffset, int yPixelOffset) {

	}
	
	int homeScreensCount = 0, currentScreen = 0;
	/**
	 * Starts true but is overwritten from App in LoadResources before the update handler compares
	 * it.
	 */
	boolean prfSunrays = true;
	
    /**
     * Drop centre of the current ripple in touch pixels; -1 until the first ripple starts.
     */
    private float mDropCenterX = -1;
    private float mDropCenterY = -1;
    /**
     * Starting value of the ripple countdown set on each new ripple; mCurrentWaveLength at 0 means
     * no ripple is running.
     */
    private int mWaveLength = 2000;
    private int mCurrentWaveLength = 0;
	
	/**
	 * Example: an x offset step of 0.25 gives 5 home screens, and an x offset of 0.5 gives screen
	 * 2; a step of 0 skips this to avoid dividing by zero.
	 */
	public void _onOffsetsChanged(float pXOffset, float pYOffset,
			float pXOffsetStep, float pYOffsetStep, int pXPixelOffset,
			int pYPixelOffset) {

		if(pXOffsetStep != 0){			
		homeScreensCount = (int)(1.f/pXOffsetStep)+1;		 
		currentScreen = (int) (pXOffset / pXOffsetStep);		
		}

		// -1 marks that no offset has been recorded yet, so the first offset is stored.
		if(previousScreenOffset == -1){
			previousScreenOffset = pXOffset;
		}

	}

	/**
	 * Preference changes are picked up by polling in the update handler in onCreateScene, not
	 * through this callback.
	 */
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
	}
}
