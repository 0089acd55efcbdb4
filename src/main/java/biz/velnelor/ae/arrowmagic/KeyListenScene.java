/*
 * Base class for every scene the activity stacks. It keeps the activity so subclasses can reach
 * its resources and camera, and it runs prepareSoundAndMusic during construction. The centring
 * helpers work out positions from the camera size.
 */
package biz.velnelor.ae.arrowmagic;

import android.view.KeyEvent;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;

/**
 * キー入力を受け取るシーンの基底クラス
 */
public abstract class KeyListenScene extends Scene {

    private MultiSceneActivity baseActivity;

    /**
     * コンストラクタ: 効果音を読み込む。init()はサブクラスが呼ぶ。
     * @param baseActivity
     */
    public KeyListenScene(MultiSceneActivity baseActivity) {
        super();
        this.baseActivity = baseActivity;
        // This runs before any subclass constructor body, so subclass fields are still unset when
        // prepareSoundAndMusic executes.
        prepareSoundAndMusic();
    }

    public MultiSceneActivity getBaseActivity() {
        return baseActivity;
    }

    public abstract void init();

    public abstract void prepareSoundAndMusic();

    public abstract boolean dispatchKeyEvent(KeyEvent e);

    /**
     * 画面中央に配置
     */
    public void placeToCenter(Sprite sp) {
        Camera camera = baseActivity.getEngine().getCamera();
        // With the 480 by 800 camera, a 400 by 300 sprite lands at (40, 250).
        sp.setPosition((camera.getWidth() - sp.getWidth()) / 2, (camera.getHeight() - sp.getHeight()) / 2);
    }

    /**
     * 横方向のみ中央に配置
     */
    public void placeToCenterX(Sprite sp, float y) {
        sp.setPosition((baseActivity.getEngine().getCamera().getWidth() - sp.getWidth()) / 2, y);
    }
}
