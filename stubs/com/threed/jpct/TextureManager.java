// Stand-in for jPCT-AE's TextureManager: a singleton that keeps the textures added
// to it by name and counts them. Virtualizing does nothing.
package com.threed.jpct;

import java.util.HashMap;
import java.util.Map;

public class TextureManager {
    private static final TextureManager INSTANCE = new TextureManager();

    private final Map<String, Texture> textures = new HashMap<>();
    private Virtualizer virtualizer;

    private TextureManager() {
    }

    public static TextureManager getInstance() {
        return INSTANCE;
    }

    public void setVirtualizer(Virtualizer virtualizer) {
        this.virtualizer = virtualizer;
    }

    public void addTexture(String name, Texture texture) {
        // A repeated name overwrites here; jPCT treats it as an error.
        textures.put(name, texture);
    }

    public void virtualize(Texture texture) {
    }

    public int getTextureCount() {
        return textures.size();
    }
}
