// Stand-in for AndEngine's TextureRegionFactory.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.bitmap.AssetBitmapTexture;

public class TextureRegionFactory {
    public static TextureRegion extractFromTexture(AssetBitmapTexture pTexture) {
        // Size only; AndEngine's region also holds the texture.
        return new TextureRegion(pTexture.getWidth(), pTexture.getHeight());
    }

    public static TiledTextureRegion extractTiledFromTexture(AssetBitmapTexture pTexture, int pTileColumns, int pTileRows) {
        return new TiledTextureRegion(pTexture.getWidth(), pTexture.getHeight(), pTileColumns, pTileRows);
    }
}
