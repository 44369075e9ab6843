// Stand-in for Minecraft's map colours and fluid states.
package net.minecraft.world.level.material

enum class MapColor { COLOR_ORANGE }

class FluidState(val isEmpty: Boolean)
