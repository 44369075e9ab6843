// Stand-in for Minecraft's blocks: block states built from the declared properties, placement,
// block entities, sound types and the vanilla blocks that the mod and its hosts use.
package net.minecraft.world.level.block

import com.mojang.serialization.MapCodec
import net.minecraft.core.BlockPos
import net.minecraft.sounds.SoundEvent
import net.minecraft.world.item.Item
import net.minecraft.world.item.context.BlockPlaceContext
import net.minecraft.world.level.block.entity.BlockEntity
import net.minecraft.world.level.block.entity.SpawnerBlockEntity
import net.minecraft.world.level.block.state.BlockBehaviour
import net.minecraft.world.level.block.state.BlockState
import net.minecraft.world.level.block.state.StateDefinition

open class Block(properties: Properties) : BlockBehaviour(properties) {
	val stateDefinition: StateDefinition<Block, BlockState>
	private var defaultState: BlockState
	var item: Item? = null

	init {
		val builder = StateDefinition.Builder<Block?, BlockState?>(this)
		createBlockStateDefinition(builder)
		defaultState = BlockState(this, builder.properties.associateWith { it.possibleValues.first() })
		// Only the default state is held here, whereas the game's StateDefinition holds a state
		// for every combination of property values.
		stateDefinition = StateDefinition(defaultState)
	}

	protected open fun createBlockStateDefinition(builder: StateDefinition.Builder<Block?, BlockState?>) {}

	protected fun registerDefaultState(state: BlockState) {
		defaultState = state
	}

	fun defaultBlockState() = defaultState
	/**
	 * Null when no BlockItem was made for the block, whereas the game gives the air item.
	 */
	fun asItem() = item
	open fun getStateForPlacement(ctx: BlockPlaceContext): BlockState? = defaultState
	open fun codec(): MapCodec<out Block> = simpleCodec(::Block)
	open fun getRenderShape(state: BlockState) = RenderShape.MODEL

	companion object {
		const val UPDATE_CLIENTS = 2
		const val UPDATE_ALL = 3
	}
}

interface EntityBlock {
	fun newBlockEntity(pos: BlockPos, state: BlockState): BlockEntity?
}

abstract class BaseEntityBlock(properties: Properties) : Block(properties), EntityBlock

class SpawnerBlock(properties: Properties) : BaseEntityBlock(properties) {
	override fun newBlockEntity(pos: BlockPos, state: BlockState) = SpawnerBlockEntity(pos, state)
}

enum class RenderShape { MODEL }

class SoundType(
	val volume: Float,
	val pitch: Float,
	val breakSound: SoundEvent,
	val stepSound: SoundEvent,
	val placeSound: SoundEvent,
	val hitSound: SoundEvent,
	val fallSound: SoundEvent,
)

object Blocks {
	val AIR = block(false)
	val CAVE_AIR = block(false)
	val WATER = block(false)
	val STONE = block()
	val COBBLESTONE = block()
	val MOSSY_COBBLESTONE = block()
	val INFESTED_COBBLESTONE = block()
	val COBWEB = block(false)
	val BONE_BLOCK = block()
	val SKELETON_SKULL = block(false)
	val SPAWNER = SpawnerBlock(BlockBehaviour.Properties.of())

	/**
	 * Only full solid blocks have collision here, and so sturdy faces.
	 */
	private fun block(solid: Boolean = true) = Block(BlockBehaviour.Properties.of().also { it.hasCollision = solid })
}
