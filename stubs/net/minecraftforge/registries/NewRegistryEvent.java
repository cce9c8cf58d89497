// Stand-in for NewRegistryEvent (Forge 47): mod-bus event before registration, when custom registries are created.
package net.minecraftforge.registries;

import net.minecraftforge.eventbus.api.Event;

/**
 * Empty here; Forge's event can also create registries from builders.
 */
public class NewRegistryEvent extends Event {
}
