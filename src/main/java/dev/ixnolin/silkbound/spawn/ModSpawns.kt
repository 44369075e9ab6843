/*
 * Adds cave spiders to the monster spawns of only the dripstone caves and lush caves biomes.
 */
package dev.ixnolin.silkbound.spawn

import net.fabricmc.fabric.api.biome.v1.BiomeModifications
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors
import net.minecraft.world.entity.EntityTypes
import net.minecraft.world.entity.MobCategory
import net.minecraft.world.level.biome.Biomes

object ModSpawns {
    fun initialize() {
        // After the entity type come the spawn weight of 55, then a group size of 2 to 6.
        BiomeModifications.addSpawn(
            BiomeSelectors.includeByKey(
                Biomes.DRIPSTONE_CAVES,
                Biomes.LUSH_CAVES,
            ),
            MobCategory.MONSTER,
            EntityTypes.CAVE_SPIDER,
            55,
            2,
            6,
        )
    }
}
