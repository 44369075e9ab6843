/*
 * Starts the mod as the game does, by running Main.main with "datagen" once before all tests. That
 * runs the main entrypoints, then the data generation entrypoints that fabric.mod.json lists, then
 * their providers. The tests then read the global registries for the cocoon block, item, block
 * entity type, five sounds and the nest feature. They also read the biome spawn lists for cave
 * spiders.
 */
package dev.ixnolin.silkbound

import dev.ixnolin.silkbound.entity.CocoonBlockEntity
import net.fabricmc.fabric.api.biome.v1.BiomeModifications
import net.fabricmc.fabric.api.biome.v1.SpawnerData
import net.minecraft.Main
import net.minecraft.core.BlockPos
import net.minecraft.core.registries.BuiltInRegistries
import net.minecraft.world.entity.EntityTypes
import net.minecraft.world.entity.MobCategory
import net.minecraft.world.item.BlockItem
import net.minecraft.world.level.biome.Biomes
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.BeforeAll
import org.junit.jupiter.api.Test

/**
 * Jobs 1 and 2: the mod starts through fabric.mod.json, as the game starts it.
 */
class StartTest {
	companion object {
		@BeforeAll
		@JvmStatic
		fun start() = Main.main(arrayOf("datagen"))
	}

	@Test
	fun registersEverything() {
		val block = BuiltInRegistries.BLOCK.getValue(Silkbound.id("cocoon"))!!
		val item = BuiltInRegistries.ITEM.getValue(Silkbound.id("cocoon")) as BlockItem
		assertEquals(block, item.block)
		// Cocoon items stack to 16.
		assertEquals(16, item.properties.maxStackSize)
		assertEquals("block.silkbound.cocoon", item.descriptionId)
		val type = BuiltInRegistries.BLOCK_ENTITY_TYPE.getValue(Silkbound.id("cocoon"))!!
		// The registered type's factory must build a CocoonBlockEntity for the cocoon block's
		// default state.
		assertInstanceOf(CocoonBlockEntity::class.java, type.factory(BlockPos(0, 0, 0), block.defaultBlockState()))
		for (sound in listOf("break", "step", "place", "hit", "fall")) {
			assertNotNull(BuiltInRegistries.SOUND_EVENT.getValue(Silkbound.id("cocoon_$sound")))
		}
		// The block's sound type must use the mod's own place sound.
		assertEquals(Silkbound.id("cocoon_place"), block.defaultBlockState().soundType.placeSound.location)
		assertNotNull(BuiltInRegistries.FEATURE.getValue(Silkbound.id("nest")))
	}

	@Test
	fun caveSpidersSpawnInDripstoneAndLushCavesOnly() {
		// Weight 55, with groups of 2 to 6.
		val spawn = listOf(SpawnerData(EntityTypes.CAVE_SPIDER, 55, 2, 6))
		assertEquals(spawn, BiomeModifications.getSpawns(Biomes.DRIPSTONE_CAVES, MobCategory.MONSTER))
		assertEquals(spawn, BiomeModifications.getSpawns(Biomes.LUSH_CAVES, MobCategory.MONSTER))
		// An unrelated biome gets nothing, so the selector must not match all biomes.
		assertEquals(emptyList<SpawnerData>(), BiomeModifications.getSpawns(Biomes.key("plains"), MobCategory.MONSTER))
	}
}
