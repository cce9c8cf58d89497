/*
 * Declares five client key bindings that share one category, each with a default GLFW keyboard
 * key: G to use the Omnitrix, Z to fly, and V, B and N for three ability slots.
 */
package callaria.ben10.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;

import org.lwjgl.glfw.GLFW;

public class KeyMappings {

    /**
     * Each binding takes a translation key for its name, a keyboard-symbol input type, the default
     * key, and a shared category key that groups the five bindings together.
     */
    public static final KeyMapping USE_OMNITRIX = new KeyMapping("key.callaria_ben10.use_omnitrix", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_G, "key.categories.callaria_ben10");
    public static final KeyMapping FLY = new KeyMapping("key.callaria_ben10.fly", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_Z, "key.categories.callaria_ben10");
    public static final KeyMapping ABILITY1 = new KeyMapping("key.callaria_ben10.ability_1", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_V, "key.categories.callaria_ben10");
    public static final KeyMapping ABILITY2 = new KeyMapping("key.callaria_ben10.ability_2", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_B, "key.categories.callaria_ben10");
    public static final KeyMapping ABILITY3 = new KeyMapping("key.callaria_ben10.ability_3", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_N, "key.categories.callaria_ben10");

}
