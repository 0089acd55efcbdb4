// Stand-in for AndEngine's VertexBufferObjectManager: nothing is uploaded.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
