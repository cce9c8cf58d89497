/*
 * Declares the mod's sound events in a DeferredRegister under the "callaria_ben10" namespace. Each
 * static field calls register during class initialisation. That call adds a supplier building a
 * SoundEvent for the ResourceLocation of the given name.
 */
package callaria.ben10.common.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModSounds {
    /**
     * Must stay declared above the fields, since static initialisers run in textual order and
     * register would otherwise see SOUNDS as null.
     */
    public static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "callaria_ben10");

    public static final RegistryObject<SoundEvent> TRANSFORM = register("transform");
    public static final RegistryObject<SoundEvent> UNTRANSFORM = register("untransform");
    public static final RegistryObject<SoundEvent> ACTIVATE_OMNITRIX = register("activate_omnitrix");
    public static final RegistryObject<SoundEvent> ROTATE_DIAL_OS = register("rotate_dial_os");
    public static final RegistryObject<SoundEvent> OS_TIMEOUT = register("os_timeout");
    public static final RegistryObject<SoundEvent> OS_RECHARGED = register("os_recharged");

    /**
     * The name serves as both the registry key and the path of the ResourceLocation. The supplier
     * is lazy, so m_262824_ runs only when the register fires.
     */
    public static RegistryObject<SoundEvent> register(String name) {
        return SOUNDS.register(name, () -> SoundEvent.m_262824_(new ResourceLocation("callaria_ben10", name)));
    }
}
