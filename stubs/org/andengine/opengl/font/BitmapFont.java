// Stand-in for AndEngine's BitmapFont: opens the .fnt asset (a missing file throws); glyphs are not read.
package org.andengine.opengl.font;

import android.content.res.AssetManager;

import java.io.IOException;

import org.andengine.opengl.texture.TextureManager;

public class BitmapFont {
    public BitmapFont(TextureManager pTextureManager, AssetManager pAssetManager, String pAssetPath) {
        try {
            pAssetManager.open(pAssetPath).close();
        } catch (IOException e) {
            throw new RuntimeException("Failed loading BitmapFont: " + pAssetPath, e);
        }
    }

    public void load() {
    }
}
