// Stand-in for Minecraft's biomes: the keys the mod names, and an empty biome source.
package net.minecraft.world.level.biome

import net.minecraft.core.registries.Registries
import net.minecraft.resources.Identifier
import net.minecraft.resources.ResourceKey

class Biome

class BiomeSource

object Biomes {
	val DRIPSTONE_CAVES = key("dripstone_caves")
	val LUSH_CAVES = key("lush_caves")

	fun key(name: String) = ResourceKey.create(Registries.BIOME, Identifier.withDefaultNamespace(name))
}
