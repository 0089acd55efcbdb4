// Stand-in for AndEngine's RatioResolutionPolicy: nothing is rendered, so it is kept, not applied.
package org.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {
    public RatioResolutionPolicy(float pWidthRatio, float pHeightRatio) {
    }
}
