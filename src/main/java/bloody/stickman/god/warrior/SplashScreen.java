/*
 * Shows a full-screen splash image, loads all assets on the second update, then opens TitleScreen
 * once accumulated update time passes one second. The started and pendingSwitch flags keep
 * Assets.loadAll off the first update, so the screen runs one update before the load.
 */
package bloody.stickman.god.warrior;

import bloody.framework.GameHost;
import bloody.framework.gl.Camera2D;
import bloody.render.SpriteBatcher;
import bloody.framework.screen.GLScreen;

import javax.microedition.khronos.opengles.GL10;

public class SplashScreen extends GLScreen{
	boolean started;
	boolean pendingSwitch;
	SpriteBatcher renderer;
	Camera2D viewport;
	float elapsed;
	
	public SplashScreen(GameHost game){
			super(game);
			started=true;
			pendingSwitch=false;
			renderer=new SpriteBatcher(glView,5);
			viewport=new Camera2D(glView,720,480);
			
			elapsed=0;
		}
	
	
	@Override
	public void resume(){
		
	}
	
	@Override
	public void update(float dt){
			// Input is fetched and discarded, so taps on the splash do nothing.
			game.getInput().getTouchEvents();
			game.getInput().getKeyEvents();
			
			elapsed+=dt;
			
			if(started){
					started=false;
					pendingSwitch=true;
					return;
				}
			
			if(pendingSwitch){
					Assets.loadAll(graphics);
					pendingSwitch=false;
					return;
				}
			
			// elapsed includes the dt of the first two updates.
			if(elapsed>1.0f)game.setScreen(new TitleScreen(game));
		}
	
	@Override                      
	public void pause(){
		
	}
	
	@Override
	public void present(float dt){
			GL10 gl=glView.getGL();
			gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
			viewport.setViewportAndMatrices();
			gl.glEnable(GL10.GL_TEXTURE_2D);
			
			renderer.begin(Assets.splashAtlas);
			renderer.drawRect(720/2,480/2,720,480,Assets.splashRegion);
			
			renderer.flush();
			gl.glDisable(GL10.GL_TEXTURE_2D);
		}
	
	@Override
	public void dispose(){
		
	}
}
