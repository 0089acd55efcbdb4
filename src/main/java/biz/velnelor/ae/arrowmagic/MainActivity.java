/*
 * Launch activity: it sets up a fixed-portrait 480 by 800 camera with sound enabled and places the
 * engine in the layout's renderview. It creates two AppCCloud clients when resources load. The
 * title scene becomes both the first entry in the scene stack and the scene the engine starts
 * with.
 */
package biz.velnelor.ae.arrowmagic;

import net.app_c.cloud.sdk.AppCCloud;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;

/**
 * 起動Activity
 */
public class MainActivity extends MultiSceneActivity {

    private static final int CAMERA_WIDTH = 480;
    private static final int CAMERA_HEIGHT = 800;

    // appCCloud: 広告(Ad)用、appCCloudG: ランキング(Gamers)用
    private AppCCloud appCCloud, appCCloudG;

    @Override
    public EngineOptions onCreateEngineOptions() {
        Camera camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
        EngineOptions eo = new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED,
                new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), camera);
        // Sound must be enabled, because without it the engine has no SoundManager for scenes to
        // load their effects into.
        eo.getAudioOptions().setNeedsSound(true);
        return eo;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_main;
    }

    @Override
    protected int getRenderSurfaceViewID() {
        return R.id.renderview;
    }

    @Override
    protected void onCreateResources() {
        appCCloud = new AppCCloud(this);
        appCCloudG = new AppCCloud(this);
    }

    @Override
    protected Scene onCreateScene() {
        InitialScene initialScene = new InitialScene(this, appCCloud, appCCloudG);
        // Appending first puts the title at index 0, which is the scene backToInitial returns to.
        appendScene(initialScene);
        return initialScene;
    }
}
