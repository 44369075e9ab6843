// Stand-in for Fabric API's biome modifications: it keeps the spawns added to each biome, so
// that a host can read them.
package net.fabricmc.fabric.api.biome.v1

import java.util.function.Predicate
import net.minecraft.resources.ResourceKey
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.MobCategory
import net.minecraft.world.level.biome.Biome

data class SpawnerData(val type: EntityType, val weight: Int, val minCount: Int, val maxCount: Int)

object BiomeSelectors {
	fun includeByKey(vararg keys: ResourceKey<Biome>) = Predicate<ResourceKey<Biome>> { it in keys }
}

object BiomeModifications {
	private val spawns = ArrayList<Triple<Predicate<ResourceKey<Biome>>, MobCategory, SpawnerData>>()

	fun addSpawn(selector: Predicate<ResourceKey<Biome>>, category: MobCategory, type: EntityType, weight: Int, minGroupSize: Int, maxGroupSize: Int) {
		spawns += Triple(selector, category, SpawnerData(type, weight, minGroupSize, maxGroupSize))
	}

	fun getSpawns(biome: ResourceKey<Biome>, category: MobCategory) =
		spawns.filter { it.first.test(biome) && it.second == category }.map { it.third }
}
