// Stand-in for AndEngine's ScaleModifier: kept as given, not computed.
package org.andengine.entity.modifier;

public class ScaleModifier implements IEntityModifier {
    public ScaleModifier(float pDuration, float pFromScale, float pToScale) {
    }
}
