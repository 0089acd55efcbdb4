/*
 * Keeps scenes as a stack and sends key events to the top one. appendScene pushes a scene and
 * shows it, refreshRunningScene swaps out the top entry, and backToInitial drops every scene
 * except the first.
 */
package biz.velnelor.ae.arrowmagic;

import android.view.KeyEvent;

import java.util.ArrayList;

import org.andengine.ui.activity.SimpleLayoutGameActivity;

/**
 * 複数のシーンを重ねて管理するActivity
 */
public abstract class MultiSceneActivity extends SimpleLayoutGameActivity {

    // 先頭が最初のシーン、末尾が表示中のシーン
    private ArrayList<KeyListenScene> sceneArray = new ArrayList<KeyListenScene>();

    public ResourceUtil getResourceUtil() {
        return ResourceUtil.getInstance(this);
    }

    /**
     * 新しいシーンを上に重ねて表示
     */
    public void appendScene(KeyListenScene scene) {
        sceneArray.add(scene);
        getEngine().setScene(scene);
    }

    /**
     * 表示中のシーンを置き換える
     */
    public void refreshRunningScene(KeyListenScene scene) {
        // At least one scene must have been appended, or this removal has no last entry to take.
        sceneArray.remove(sceneArray.size() - 1);
        appendScene(scene);
    }

    /**
     * 最初のシーンに戻る
     */
    public void backToInitial() {
        sceneArray.subList(1, sceneArray.size()).clear();
        // Expects the title at index 0; when the list holds only one scene, just the setScene step
        // has any effect.
        getEngine().setScene(sceneArray.get(0));
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent e) {
        // シーンが受け取らないキーはAndroidの標準処理に任せる
        return sceneArray.get(sceneArray.size() - 1).dispatchKeyEvent(e) || super.dispatchKeyEvent(e);
    }
}
