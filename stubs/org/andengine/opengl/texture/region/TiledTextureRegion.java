// Stand-in for AndEngine's TiledTextureRegion: a texture cut into equal tiles; its size is one tile's.
package org.andengine.opengl.texture.region;

public class TiledTextureRegion extends TextureRegion {
    public TiledTextureRegion(float pWidth, float pHeight, int pTileColumns, int pTileRows) {
        super(pWidth / pTileColumns, pHeight / pTileRows);
    }
}
