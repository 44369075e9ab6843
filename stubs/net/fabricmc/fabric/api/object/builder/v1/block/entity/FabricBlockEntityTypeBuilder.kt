// Stand-in for Fabric API's block entity type builder.
package net.fabricmc.fabric.api.`object`.builder.v1.block.entity

import net.minecraft.core.BlockPos
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.entity.BlockEntity
import net.minecraft.world.level.block.entity.BlockEntityType
import net.minecraft.world.level.block.state.BlockState

class FabricBlockEntityTypeBuilder<T : BlockEntity> private constructor(private val factory: Factory<T>, private val blocks: Set<Block>) {
	fun interface Factory<T : BlockEntity> {
		fun create(pos: BlockPos, state: BlockState): T
	}

	fun build() = BlockEntityType(factory::create, blocks)

	companion object {
		fun <T : BlockEntity> create(factory: Factory<T>, vararg blocks: Block) = FabricBlockEntityTypeBuilder(factory, blocks.toSet())
	}
}
