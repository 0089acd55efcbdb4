// Stand-in for AndEngine's SequenceEntityModifier: kept as given, not computed.
package org.andengine.entity.modifier;

public class SequenceEntityModifier implements IEntityModifier {
    public SequenceEntityModifier(IEntityModifier... pEntityModifiers) {
    }
}
