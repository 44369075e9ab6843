// Stand-in for Minecraft's levels: blocks (air where none was set), fluids, block entities and
// the items dropped into the world.
package net.minecraft.world.level

import net.minecraft.core.BlockPos
import net.minecraft.core.registries.Registries
import net.minecraft.resources.Identifier
import net.minecraft.resources.ResourceKey
import net.minecraft.util.RandomSource
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.block.Blocks
import net.minecraft.world.level.block.EntityBlock
import net.minecraft.world.level.block.entity.BlockEntity
import net.minecraft.world.level.block.state.BlockState
import net.minecraft.world.level.material.FluidState

interface WorldGenLevel {
	fun getBlockState(pos: BlockPos): BlockState

	fun getFluidState(pos: BlockPos): FluidState

	fun getBlockEntity(pos: BlockPos): BlockEntity?

	fun setBlock(pos: BlockPos, state: BlockState, flags: Int): Boolean
}

open class Level(seed: Long) : WorldGenLevel {
	val random = RandomSource.create(seed)
	val droppedItems = ArrayList<ItemStack>()
	private val blocks = HashMap<BlockPos, BlockState>()
	private val blockEntities = HashMap<BlockPos, BlockEntity>()

	override fun getBlockState(pos: BlockPos) = blocks[pos] ?: Blocks.AIR.defaultBlockState()
	override fun getFluidState(pos: BlockPos) = FluidState(getBlockState(pos).block !== Blocks.WATER)
	override fun getBlockEntity(pos: BlockPos) = blockEntities[pos]

	/**
	 * When the block changes, the old block entity is told before it goes, and the new block makes
	 * its own.
	 */
	override fun setBlock(pos: BlockPos, state: BlockState, flags: Int): Boolean {
		val old = getBlockState(pos)
		blocks[pos] = state
		if (old.block !== state.block) {
			blockEntities.remove(pos)?.preRemoveSideEffects(pos, old)
			(state.block as? EntityBlock)?.newBlockEntity(pos, state)?.let {
				it.level = this
				blockEntities[pos] = it
			}
		}
		return true
	}

	companion object {
		val OVERWORLD = ResourceKey.create(Registries.DIMENSION, Identifier.withDefaultNamespace("overworld"))
	}
}

data class ChunkPos(val x: Int, val z: Int) {
	val minBlockX get() = x shl 4
	val minBlockZ get() = z shl 4

	/**
	 * The random that world generation seeds for this chunk from [seed].
	 */
	fun largeFeatureRandom(seed: Long) = RandomSource.create(seed + x * 341873128712L + z * 132897987541L)
}

class StructureManager
