/*
 * Loads asset images into textures and hands out new sprites built on them. Each texture region is
 * cached by name, so a file is read only once per instance. One instance is kept for the activity
 * that last asked; a different activity gets a new instance, which also starts an empty cache.
 * Plain and button sprites share one key per file, while tiled regions are keyed by file and grid.
 */
package biz.velnelor.ae.arrowmagic;

import java.io.IOException;
import java.util.HashMap;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.bitmap.AssetBitmapTexture;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.ui.activity.SimpleLayoutGameActivity;

/**
 * 画像の読み込み: Activityごとに1つ、各画像は一度だけ読み込んで使い回す
 */
public class ResourceUtil {

    private static ResourceUtil self;
    private final SimpleLayoutGameActivity gameActivity;
    private final HashMap<String, TextureRegion> textureRegionPool = new HashMap<String, TextureRegion>();

    private ResourceUtil(SimpleLayoutGameActivity gameActivity) {
        this.gameActivity = gameActivity;
    }

    public static synchronized ResourceUtil getInstance(SimpleLayoutGameActivity gameActivity) {
        // Activities are compared by identity: the same activity reuses the instance and its
        // cache, while any other activity replaces both.
        if (self == null || self.gameActivity != gameActivity) {
            self = new ResourceUtil(gameActivity);
        }
        return self;
    }

    private AssetBitmapTexture loadTexture(String fileName) {
        try {
            AssetBitmapTexture texture = new AssetBitmapTexture(gameActivity.getTextureManager(), gameActivity.getAssets(), fileName);
            texture.load();
            return texture;
        } catch (IOException e) {
            // A missing or unreadable asset fails at once as an unchecked exception that names the
            // file.
            throw new RuntimeException("Failed loading " + fileName, e);
        }
    }

    private TextureRegion getTextureRegion(String fileName) {
        if (!textureRegionPool.containsKey(fileName)) {
            textureRegionPool.put(fileName, TextureRegionFactory.extractFromTexture(loadTexture(fileName)));
        }
        return textureRegionPool.get(fileName);
    }

    public Sprite getSprite(String fileName) {
        // Each call makes a new sprite at (0, 0); sprites from the same file share only the cached
        // region.
        return new Sprite(0, 0, getTextureRegion(fileName), gameActivity.getVertexBufferObjectManager());
    }

    public AnimatedSprite getAnimatedSprite(String fileName, int column, int row) {
        // For example, "a.png" with 4 columns and 2 rows is keyed "a.png/4x2", kept apart from the
        // plain "a.png" entry and from other grids, so each of those loads the file again.
        String key = fileName + "/" + column + "x" + row;
        if (!textureRegionPool.containsKey(key)) {
            textureRegionPool.put(key, TextureRegionFactory.extractTiledFromTexture(loadTexture(fileName), column, row));
        }
        return new AnimatedSprite(0, 0, (TiledTextureRegion) textureRegionPool.get(key), gameActivity.getVertexBufferObjectManager());
    }

    public ButtonSprite getButtonSprite(String normal, String pressed) {
        return new ButtonSprite(0, 0, getTextureRegion(normal), getTextureRegion(pressed), gameActivity.getVertexBufferObjectManager());
    }
}
