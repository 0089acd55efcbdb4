// Stand-in for AndEngine's ButtonSprite: pressed by a touch down on it; released by a touch up, which
// calls its click listener.
package org.andengine.entity.sprite;

import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ButtonSprite extends Sprite {
    private boolean mPressed;
    private OnClickListener mOnClickListener;

    /**
     * The pressed region is ignored, so nothing looks pressed, and there is no enabled flag as in
     * AndEngine's ButtonSprite.
     */
    public ButtonSprite(float pX, float pY, TextureRegion pNormalTextureRegion, TextureRegion pPressedTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pNormalTextureRegion, pVertexBufferObjectManager);
    }

    public void setOnClickListener(OnClickListener pOnClickListener) {
        mOnClickListener = pOnClickListener;
    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        int action = pSceneTouchEvent.getAction();
        if (action == TouchEvent.ACTION_DOWN) {
            mPressed = true;
        } else if (mPressed && (action == TouchEvent.ACTION_UP || action == TouchEvent.ACTION_CANCEL)) {
            mPressed = false;
            if (action == TouchEvent.ACTION_UP && mOnClickListener != null) {
                mOnClickListener.onClick(this, pTouchAreaLocalX, pTouchAreaLocalY);
            }
        }
        return true;
    }

    public interface OnClickListener {
        void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY);
    }
}
