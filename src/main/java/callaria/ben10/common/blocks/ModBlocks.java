/*
 * Holds the mod's deferred block register under the callaria_ben10 namespace, and the goop block
 * entry registered through it.
 */
package callaria.ben10.common.blocks;

import java.util.function.Supplier;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlocks {

    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "callaria_ben10");

    public static final RegistryObject<GoopBlock> GOOP_BLOCK = register("goop_block", () -> new GoopBlock(BlockBehaviour.Properties.m_284310_()
            .m_60966_().m_280170_().m_60955_().m_60956_(0.01f).m_60918_(SoundType.f_56750_)));

    /**
     * The supplier is handed to the deferred register and is not called here; the returned
     * RegistryObject resolves to the block once registration has run.
     */
    public static <T extends Block, V extends Supplier<T>> RegistryObject<T> register(String name, V supplier){
        return BLOCKS.register(name, supplier);
    }
}
