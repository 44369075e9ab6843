// Stand-in for Minecraft's core types: block positions, directions, holders, registries, the
// fixed-size item list and the level's data registries.
package net.minecraft.core

import net.minecraft.resources.Identifier
import net.minecraft.resources.RegistryDataLoader
import net.minecraft.resources.ResourceKey
import net.minecraft.util.RandomSource
import net.minecraft.world.level.levelgen.structure.Structure

data class BlockPos(val x: Int, val y: Int, val z: Int) {
	fun offset(dx: Int, dy: Int, dz: Int) = BlockPos(x + dx, y + dy, z + dz)
	fun relative(direction: Direction) = offset(direction.stepX, direction.stepY, direction.stepZ)
	fun above() = offset(0, 1, 0)
	fun below() = offset(0, -1, 0)

	fun distSqr(other: BlockPos) =
		((x - other.x) * (x - other.x) + (y - other.y) * (y - other.y) + (z - other.z) * (z - other.z)).toDouble()
}

/**
 * Opposite directions sit side by side, so flipping the lowest bit of the ordinal gives the opposite.
 */
enum class Direction(val stepX: Int, val stepY: Int, val stepZ: Int) {
	DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

	val opposite get() = entries[ordinal xor 1]

	companion object {
		fun getRandom(random: RandomSource) = entries[random.nextInt(6)]
	}
}

class Holder<T>(val key: Identifier, private val value: T) {
	fun `is`(id: Identifier) = key == id
	fun value() = value
}

class Registry<T> {
	private val entries = LinkedHashMap<Identifier, T>()

	fun getValue(id: Identifier) = entries[id]

	companion object {
		fun <V, T : V> register(registry: Registry<V>, id: Identifier, value: T): T {
			registry.entries[id] = value
			return value
		}

		fun <V, T : V> register(registry: Registry<V>, key: ResourceKey<V>, value: T) = register(registry, key.location, value)
	}
}

class NonNullList<E> private constructor(list: MutableList<E>) : MutableList<E> by list {
	companion object {
		fun <E> withSize(size: Int, fill: E) = NonNullList(MutableList(size) { fill })
	}
}

class RegistryAccess {
	private val structures = HashMap<Identifier, Holder<Structure>>()

	/**
	 * Each worldgen/structure file becomes a holder the first time it is asked for.
	 */
	fun structure(key: ResourceKey<Structure>) = structures.getOrPut(key.location) {
		Holder(key.location, Structure(RegistryDataLoader.read("structure", key.location)))
	}
}
