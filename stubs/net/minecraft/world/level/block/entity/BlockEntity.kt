// Stand-in for Minecraft's block entities: they save through ValueOutput, load through
// ValueInput and are told before their block is replaced.
package net.minecraft.world.level.block.entity

import net.minecraft.core.BlockPos
import net.minecraft.util.RandomSource
import net.minecraft.world.entity.EntityType
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.Blocks
import net.minecraft.world.level.block.state.BlockState
import net.minecraft.world.level.storage.ValueInput
import net.minecraft.world.level.storage.ValueOutput

open class BlockEntity(val type: BlockEntityType<*>, val blockPos: BlockPos, val blockState: BlockState) {
	var level: Level? = null

	/**
	 * The game marks the chunk for saving here; this stand-in saves only when asked.
	 */
	fun setChanged() {}

	protected open fun saveAdditional(view: ValueOutput) {}

	protected open fun loadAdditional(view: ValueInput) {}

	open fun preRemoveSideEffects(pos: BlockPos, state: BlockState) {}

	fun saveWithoutMetadata() = ValueOutput().also(::saveAdditional)
	fun loadWithComponents(input: ValueInput) = loadAdditional(input)
}

class BlockEntityType<T : BlockEntity>(val factory: (BlockPos, BlockState) -> T, val validBlocks: Set<Block>)

class SpawnerBlockEntity(pos: BlockPos, state: BlockState) : BlockEntity(TYPE, pos, state) {
	var entityType: EntityType? = null

	fun setEntityId(type: EntityType, random: RandomSource) {
		entityType = type
	}

	private companion object {
		val TYPE = BlockEntityType(::SpawnerBlockEntity, setOf(Blocks.SPAWNER))
	}
}
