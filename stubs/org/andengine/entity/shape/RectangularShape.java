// Stand-in for AndEngine's RectangularShape: a size, scaled about its centre, and bounds in scene
// coordinates (parents' positions added) for touches and collisions; blending is kept, not applied.
package org.andengine.entity.shape;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.input.touch.TouchEvent;

public abstract class RectangularShape extends Entity implements ITouchArea {
    private final float mWidth, mHeight;
    private int mBlendFunctionSource, mBlendFunctionDestination;

    public RectangularShape(float pX, float pY, float pWidth, float pHeight) {
        super(pX, pY);
        mWidth = pWidth;
        mHeight = pHeight;
    }

    public float getWidth() {
        return mWidth;
    }

    public float getHeight() {
        return mHeight;
    }

    public float getWidthScaled() {
        return mWidth * getScaleX();
    }

    public float getHeightScaled() {
        return mHeight * getScaleY();
    }

    public void setBlendFunction(int pBlendFunctionSource, int pBlendFunctionDestination) {
        mBlendFunctionSource = pBlendFunctionSource;
        mBlendFunctionDestination = pBlendFunctionDestination;
    }

    /** The scaled bounds' top left corner in scene coordinates. */
    private float[] getSceneTopLeft() {
        float[] topLeft = {getX() + (mWidth - getWidthScaled()) / 2, getY() + (mHeight - getHeightScaled()) / 2};
        // Only the parents' positions are added, while AndEngine applies each parent's full
        // transformation. Rotation and parent scale are ignored, so contains and collidesWith
        // match AndEngine only for unrotated shapes under unscaled parents.
        for (Entity parent = getParent(); parent != null; parent = parent.getParent()) {
            topLeft[0] += parent.getX();
            topLeft[1] += parent.getY();
        }
        return topLeft;
    }

    public boolean collidesWith(RectangularShape pOtherShape) {
        float[] a = getSceneTopLeft(), b = pOtherShape.getSceneTopLeft();
        return a[0] < b[0] + pOtherShape.getWidthScaled() && b[0] < a[0] + getWidthScaled()
                && a[1] < b[1] + pOtherShape.getHeightScaled() && b[1] < a[1] + getHeightScaled();
    }

    @Override
    public boolean contains(float pX, float pY) {
        float[] local = convertSceneToLocalCoordinates(pX, pY);
        return local[0] >= 0 && local[0] <= getWidthScaled() && local[1] >= 0 && local[1] <= getHeightScaled();
    }

    @Override
    public float[] convertSceneToLocalCoordinates(float pX, float pY) {
        float[] topLeft = getSceneTopLeft();
        return new float[]{pX - topLeft[0], pY - topLeft[1]};
    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        return false;
    }
}
