/*
 * Cycles through a fixed list of registered aliens. Only the current index is saved to NBT, so the
 * list passed to the constructor has to match the one the saved index refers to.
 */
package callaria.ben10.common.aliens;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.Mth;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.registries.RegistryObject;

public class AliensSet implements INBTSerializable<CompoundTag> {

    private final List<RegistryObject<Alien>> aliens;
    private int currentIndex = 0;

    public AliensSet(List<RegistryObject<Alien>> aliens) {
        this.aliens = aliens;
    }

    /**
     * The copy shares the same list, but its index starts again at 0 because currentIndex is not
     * copied.
     */
    public AliensSet copy() {
        return new AliensSet(aliens);
    }

    /**
     * Wraps to the start: with three aliens, index 2 becomes 0.
     */
    public void increaseAlienIndex() {
        if (currentIndex < aliens.size() - 1)
            currentIndex++;
        else
            currentIndex = 0;
    }

    /**
     * Wraps to the end: with three aliens, index 0 becomes 2. A non-empty list is needed for the
     * index to be valid.
     */
    public void decreaseAlienIndex() {
        if (currentIndex > 0)
            currentIndex--;
        else
            currentIndex = aliens.size() - 1;
    }

    public Alien getCurrentAlien() {
        return aliens.get(currentIndex).get();
    }

    @Override
    public CompoundTag serializeNBT() {
        CompoundTag compound = new CompoundTag();
        compound.m_128405_("index", currentIndex);
        return compound;
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        // The saved index is passed to Mth.m_14045_ with the bounds 0 and aliens.size() - 1. A
        // missing "index" key reads as 0.
        currentIndex = Mth.m_14045_(nbt.m_128451_("index"), 0, aliens.size() - 1);
    }
}
