/*
 * Title scene: it draws the background and a start button centred across the width at y 560. A tap
 * on that button stacks a new MainScene on top through the activity and hands it both AppCCloud
 * clients this scene was given.
 */
package biz.velnelor.ae.arrowmagic;

import android.view.KeyEvent;

import net.app_c.cloud.sdk.AppCCloud;

import org.andengine.entity.sprite.ButtonSprite;

/**
 * タイトルシーン
 */
public class InitialScene extends KeyListenScene implements ButtonSprite.OnClickListener {

    /**
     * Kept only to pass on to each MainScene that a tap creates.
     */
    private AppCCloud appCCloud, appCCloudG;

    public InitialScene(MultiSceneActivity baseActivity, AppCCloud appCCloudA, AppCCloud appCCloudG) {
        super(baseActivity);
        this.appCCloud = appCCloudA;
        this.appCCloudG = appCCloudG;
        init();
    }

    @Override
    public void init() {
        attachChild(getBaseActivity().getResourceUtil().getSprite("init_bg.png"));
        ButtonSprite btnStart = getBaseActivity().getResourceUtil().getButtonSprite("init_start.png", "init_start_p.png");
        placeToCenterX(btnStart, 560);
        btnStart.setOnClickListener(this);
        attachChild(btnStart);
        // Without this registration the button would never receive the taps that fire onClick.
        registerTouchArea(btnStart);
    }

    @Override
    public void prepareSoundAndMusic() {
    }

    /**
     * キーは受け取らない(BackでActivityが終了する)
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent e) {
        return false;
    }

    /**
     * Start: 戦闘シーンを重ねる
     */
    @Override
    public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        // Each tap builds a fresh MainScene and appends it, so the title stays beneath it in the
        // activity's scene list.
        getBaseActivity().appendScene(new MainScene(getBaseActivity(), appCCloud, appCCloudG));
    }
}
