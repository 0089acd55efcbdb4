// Stand-in for AndEngine's TextureManager: nothing is uploaded.
package org.andengine.opengl.texture;

public class TextureManager {
}
