// Stand-in for net.minecraft.world.level.block.Blocks (Minecraft 1.20.1): the vanilla blocks the mod and host use, named "minecraft:<id>".
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class Blocks {
    public static final Block f_50016_ = named("air", new Shapeless(Properties.m_284310_().air().m_280170_().m_60910_()));
    /**
     * Stone gets no strength here, so destroy time and resistance stay 0, unlike the game's 1.5
     * and 6.0.
     */
    public static final Block f_50069_ = named("stone", new Block(Properties.m_284310_().m_60918_(SoundType.f_56742_)));
    public static final Block f_50083_ = named("fire", new BaseFireBlock(Properties.m_284310_().m_280170_().m_60910_().m_60966_(), 1.0F) {
    });
    public static final Block f_49990_ = named("water", new Shapeless(Properties.m_284310_().m_280170_().m_60910_()));

    private static Block named(String id, Block block) {
        block.name = "minecraft:" + id;
        return block;
    }

    private static class Shapeless extends Block {
        Shapeless(Properties properties) {
            super(properties);
        }

        @Override
        public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
            return Shapes.m_83040_();
        }
    }
}
