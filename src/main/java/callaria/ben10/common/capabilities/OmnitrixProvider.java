/*
 * Attaches an Omnitrix to an item stack as a Forge capability and routes the capability's NBT save
 * and load to it.
 */
package callaria.ben10.common.capabilities;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;

public class OmnitrixProvider implements ICapabilityProvider, ICapabilitySerializable<CompoundTag> {

    /**
     * The anonymous token subclass carries the Omnitrix type, so the capability manager can return
     * the matching capability.
     */
    public static final Capability<Omnitrix> OMNITRIX = CapabilityManager.get(new CapabilityToken<Omnitrix>() {
    });

    private final LazyOptional<Omnitrix> omnitrixOptional;

    public OmnitrixProvider(ItemStack stack) {
        // The Omnitrix is built on the first resolution of the optional, and that same instance is
        // returned afterwards for this stack.
        this.omnitrixOptional = LazyOptional.of(() -> new Omnitrix(stack));
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        if (cap == OMNITRIX) {
            return omnitrixOptional.cast();
        }
        return LazyOptional.empty();
    }

    @Override
    public CompoundTag serializeNBT() {
        // Resolving the optional here creates the Omnitrix if nothing has requested the capability
        // yet.
        return omnitrixOptional.orElse(null).serializeNBT();
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        omnitrixOptional.ifPresent(omnitrix -> omnitrix.deserializeNBT(nbt));
    }
}
