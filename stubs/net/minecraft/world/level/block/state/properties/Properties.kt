// Stand-in for Minecraft's block state properties. A property's first value is its default.
package net.minecraft.world.level.block.state.properties

import net.minecraft.core.Direction

open class Property<T : Comparable<T>>(val name: String, val possibleValues: List<T>)

class BooleanProperty private constructor(name: String) : Property<Boolean>(name, listOf(false, true)) {
	companion object {
		fun create(name: String) = BooleanProperty(name)
	}
}

object BlockStateProperties {
	val FACING = Property("facing", Direction.entries)
}
