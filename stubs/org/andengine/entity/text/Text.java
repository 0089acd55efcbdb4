// Stand-in for AndEngine's Text: keeps the text it shows; draws nothing.
package org.andengine.entity.text;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.font.BitmapFont;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Text extends RectangularShape {
    private CharSequence mText;

    public Text(float pX, float pY, BitmapFont pFont, CharSequence pText, int pCharactersMaximum, TextOptions pTextOptions, VertexBufferObjectManager pVertexBufferObjectManager) {
        // This Text is always zero-sized, while AndEngine sizes Text by its glyphs.
        super(pX, pY, 0, 0);
        mText = pText;
    }

    public CharSequence getText() {
        return mText;
    }

    public void setText(CharSequence pText) {
        mText = pText;
    }
}
