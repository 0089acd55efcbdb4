// Stand-in for AndEngine's IEntityModifier: modifiers are kept by their entity, not run.
package org.andengine.entity.modifier;

public interface IEntityModifier {
}
