// Stand-in for AndEngine's LoopEntityModifier: kept as given, not computed.
package org.andengine.entity.modifier;

public class LoopEntityModifier implements IEntityModifier {
    public LoopEntityModifier(IEntityModifier pEntityModifier, int pLoopCount) {
    }
}
