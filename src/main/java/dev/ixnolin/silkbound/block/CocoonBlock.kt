/*
 * Defines a cocoon block that carries a facing direction and a filled flag and is backed by a
 * CocoonBlockEntity that stores its items. The state definition registers both properties before
 * the default state fixes them to north and unfilled. Placement then replaces only the facing, so
 * a freshly placed cocoon is unfilled.
 */
package dev.ixnolin.silkbound.block

import com.mojang.serialization.MapCodec

import dev.ixnolin.silkbound.entity.CocoonBlockEntity

import net.minecraft.core.BlockPos
import net.minecraft.core.Direction
import net.minecraft.world.item.context.BlockPlaceContext
import net.minecraft.world.level.block.BaseEntityBlock
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.RenderShape
import net.minecraft.world.level.block.entity.BlockEntity
import net.minecraft.world.level.block.state.BlockState
import net.minecraft.world.level.block.state.StateDefinition
import net.minecraft.world.level.block.state.properties.BlockStateProperties
import net.minecraft.world.level.block.state.properties.BooleanProperty

class CocoonBlock(settings: Properties) : BaseEntityBlock(settings) {

    companion object {
        /**
         * simpleCodec rebuilds the block from its Properties alone, which works because the
         * constructor takes nothing else.
         */
        val CODEC: MapCodec<CocoonBlock> = simpleCodec(::CocoonBlock)
        /**
         * ModBlocks reads this flag for the light level, 7 when true and 0 otherwise.
         */
        val FILLED: BooleanProperty = BooleanProperty.create("filled")
    }

    init {
        registerDefaultState(
            stateDefinition.any()
                .setValue(BlockStateProperties.FACING, Direction.NORTH)
                .setValue(FILLED, false)
        )
    }

    override fun createBlockStateDefinition(builder: StateDefinition.Builder<Block?, BlockState?>) {
        builder.add(BlockStateProperties.FACING, FILLED)
    }

    override fun getStateForPlacement(ctx: BlockPlaceContext): BlockState {
        // Facing follows the clicked face, e.g. clicking the top of a block gives UP.
        return defaultBlockState().setValue(BlockStateProperties.FACING, ctx.clickedFace)
    }

    override fun codec(): MapCodec<CocoonBlock> {
        return CODEC
    }

    override fun newBlockEntity(
        pos: BlockPos,
        state: BlockState
    ): BlockEntity {
        return CocoonBlockEntity(pos, state)
    }

    /**
     * MODEL makes the block draw from its block model.
     */
    override fun getRenderShape(state: BlockState): RenderShape {
        return RenderShape.MODEL
    }
}
