// Stand-in for Minecraft's block states: a block with a value for each property it declared.
// Setting a property the block did not declare throws, as in the game.
package net.minecraft.world.level.block.state

import net.minecraft.core.BlockPos
import net.minecraft.core.Direction
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.Blocks
import net.minecraft.world.level.block.SoundType
import net.minecraft.world.level.block.state.properties.Property

data class BlockState(val block: Block, private val values: Map<Property<*>, Comparable<*>>) {
	val isAir get() = block === Blocks.AIR || block === Blocks.CAVE_AIR
	val lightEmission get() = block.properties.lightEmission.applyAsInt(this)
	val soundType: SoundType get() = block.properties.soundType

	@Suppress("UNCHECKED_CAST")
	fun <T : Comparable<T>> getValue(property: Property<T>) =
		requireNotNull(values[property]) { "Cannot get property ${property.name} as it does not exist in $block" } as T

	fun <T : Comparable<T>> setValue(property: Property<T>, value: T): BlockState {
		require(property in values) { "Cannot set property ${property.name} as it does not exist in $block" }
		// Any value is accepted here, whereas the game throws for a value that is not among the
		// property's possible values.
		return copy(values = values + (property to value))
	}

	fun isFaceSturdy(level: Level, pos: BlockPos, direction: Direction) = block.properties.hasCollision
}

class StateDefinition<O, S>(private val any: S) {
	fun any() = any

	class Builder<O, S>(val owner: O) {
		val properties = ArrayList<Property<*>>()

		fun add(vararg properties: Property<*>) = apply { this.properties += properties }
	}
}
