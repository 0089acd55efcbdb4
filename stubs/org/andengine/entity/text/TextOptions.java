// Stand-in for AndEngine's TextOptions: kept, not applied.
package org.andengine.entity.text;

import org.andengine.util.HorizontalAlign;

public class TextOptions {
    public TextOptions(HorizontalAlign pHorizontalAlign) {
    }
}
