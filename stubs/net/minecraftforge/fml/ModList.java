// Stand-in for ModList (Forge 47): the ids of the loaded mods (set by ModLoader.load).
package net.minecraftforge.fml;

import java.util.List;

public class ModList {
    private static final ModList INSTANCE = new ModList();

    public static ModList get() { return INSTANCE; }
    public boolean isLoaded(String modId) { return ModLoader.loadedIds().contains(modId); }
    /**
     * Gives mod ids, where Forge gives mod info objects.
     */
    public List<String> getMods() { return List.copyOf(ModLoader.loadedIds()); }
}
