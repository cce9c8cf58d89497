// Stand-in for Minecraft 1.20.1 Options: the camera and the key mappings (the mods' ones are added at registration).
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.platform.InputConstants;

public class Options {
    public final KeyMapping f_92096_ = new KeyMapping("key.attack", InputConstants.Type.MOUSE, 0, "key.categories.gameplay");
    public final KeyMapping f_92095_ = new KeyMapping("key.use", InputConstants.Type.MOUSE, 1, "key.categories.gameplay");
    /**
     * Only attack and use are listed here, unlike Minecraft, which lists every vanilla key
     * mapping.
     */
    public final List<KeyMapping> keyMappings = new ArrayList<>(List.of(f_92096_, f_92095_));
    private CameraType cameraType = CameraType.FIRST_PERSON;

    public CameraType m_92176_() {
        return cameraType;
    }

    public void m_92157_(CameraType cameraType) {
        this.cameraType = cameraType;
    }
}
