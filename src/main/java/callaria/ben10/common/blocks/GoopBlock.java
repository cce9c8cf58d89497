/*
 * A directional block whose state carries FACING, defaulting to NORTH. Its shape is a thin plate
 * placed by that value, and it can replace itself when ticked.
 */
package callaria.ben10.common.blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class GoopBlock extends Block {

    public static final DirectionProperty FACING = BlockStateProperties.f_61372_;

    public GoopBlock(BlockBehaviour.Properties pProperties) {
        super(pProperties);
        m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        // FACING must be added here, or the constructor's default state and the shape switch would
        // name a property the state lacks.
        super.m_7926_(pBuilder);
        pBuilder.m_61104_(FACING);
    }



    @Override
    public void m_213898_(BlockState pState, ServerLevel pLevel, BlockPos pPos, RandomSource pRandom) {
        // Only 1 of the 100 possible draws matches, so about one call in a hundred swaps this
        // block for the default state of Blocks.f_50016_.
        if(pRandom.m_188503_(100) == 1){
            pLevel.m_7731_(pPos, Blocks.f_50016_.m_49966_(), 3);
        }
    }

    @Override
    public boolean m_6724_(BlockState pState) {
        return true;
    }


    @Override
    public VoxelShape m_5940_(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        VoxelShape shape = Shapes.m_83144_();
        // Each case is a 10 by 10 plate one unit thick, spanning 3 to 13 across; UP puts it at 0
        // to 1 vertically and DOWN at 15 to 16. Every direction has a case, so the initial full
        // shape is always replaced.
        switch (pState.m_61143_(FACING)){
            case DOWN -> {
                shape = m_49796_(3,15,3,13,16,13);
            }
            case UP -> {
                shape = m_49796_(3,0,3,13,1,13);
            }
            case NORTH -> {
                shape = m_49796_(3,3,15,13,13,16);
            }
            case SOUTH -> {
                shape = m_49796_(3,3,0,13,13,1);
            }
            case EAST -> {
                shape = m_49796_(0,3,3,1,13,13);
            }
            case WEST -> {
                shape = m_49796_(15,3,3,16,13,13);
            }
        }
        return shape;
    }
}
