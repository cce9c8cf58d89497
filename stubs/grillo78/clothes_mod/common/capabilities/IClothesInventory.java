// Stand-in for the clothes capability interface (grillo78 clothes mod): gives the worn-clothes inventory.
package grillo78.clothes_mod.common.capabilities;

import net.minecraft.world.level.Level;

public interface IClothesInventory {
    ClothesInventory getInventory();

    void syncToAll(Level level);
}
