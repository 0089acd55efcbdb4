// Stand-in for AndEngine's SoundFactory: opens the asset (a missing file throws), then loads it into
// the SoundPool under its asset path, so a run can tell which sound played.
package org.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;

public class SoundFactory {
    public static Sound createSoundFromAsset(SoundManager pSoundManager, Context pContext, String pAssetPath) throws IOException {
        pContext.getAssets().openFd(pAssetPath).close();
        return new Sound(pSoundManager, pSoundManager.getSoundPool().load(pAssetPath, 1));
    }
}
