// Stand-in for RegisterKeyMappingsEvent (Forge 47): mod-bus event adding key mappings to the host's list.
package net.minecraftforge.client.event;

import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.eventbus.api.Event;

public class RegisterKeyMappingsEvent extends Event {
    private final List<KeyMapping> target;

    public RegisterKeyMappingsEvent(List<KeyMapping> target) { this.target = target; }
    public void register(KeyMapping key) { target.add(key); }
}
