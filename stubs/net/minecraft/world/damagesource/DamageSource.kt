// Stand-in for Minecraft's damage sources and the damage types the mod names.
package net.minecraft.world.damagesource

import net.minecraft.core.registries.Registries
import net.minecraft.resources.Identifier
import net.minecraft.resources.ResourceKey

class DamageType

/**
 * Built from a bare key here; the game's DamageSource is built from a Holder of DamageType.
 */
class DamageSource(private val type: ResourceKey<DamageType>) {
	fun `is`(type: ResourceKey<DamageType>) = this.type == type
}

object DamageTypes {
	val IN_WALL = key("in_wall")
	val FELL_OUT_OF_WORLD = key("fell_out_of_world")
	val DROWN = key("drown")
	val EXPLOSION = key("explosion")
	val PLAYER_EXPLOSION = key("player_explosion")
	val GENERIC = key("generic")

	private fun key(name: String) = ResourceKey.create(Registries.DAMAGE_TYPE, Identifier.withDefaultNamespace(name))
}
