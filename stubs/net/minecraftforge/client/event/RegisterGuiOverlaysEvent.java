// Stand-in for RegisterGuiOverlaysEvent (Forge 47): mod-bus event adding HUD overlays, keyed "modid:id" like Forge.
package net.minecraftforge.client.event;

import java.util.Map;

import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.ModLoader;

public class RegisterGuiOverlaysEvent extends Event {
    private final Map<String, IGuiOverlay> target;

    public RegisterGuiOverlaysEvent(Map<String, IGuiOverlay> target) { this.target = target; }

    public void registerAboveAll(String id, IGuiOverlay overlay) {
        String ns = ModLoader.activeModId();
        // With no active mod the key is the bare id, whereas Forge would prefix the minecraft
        // namespace.
        String key = ns == null ? id : ns + ":" + id;
        if (target.containsKey(key)) {
            throw new IllegalStateException("Overlay already registered: " + key);
        }
        target.put(key, overlay);
    }
}
