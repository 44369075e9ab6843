/*
 * Checks the nest feature's configuration decoding and its world generation. The shipped config
 * must decode to known values, and bad JSON must fail. Placing the nest twice with random seed 7
 * in a stone cube must give identical blocks each time. The result must have a hollow centre,
 * three cobblestone shell variants, an anchored cocoon, a cave spider spawner and an open passage
 * to the one air cell.
 */
package dev.ixnolin.silkbound

import com.google.gson.JsonParser
import dev.ixnolin.silkbound.block.ModBlocks
import dev.ixnolin.silkbound.world.ModFeature
import dev.ixnolin.silkbound.world.NestConfig
import net.minecraft.core.BlockPos
import net.minecraft.server.level.ServerLevel
import net.minecraft.util.RandomSource
import net.minecraft.world.entity.EntityTypes
import net.minecraft.world.level.block.Blocks
import net.minecraft.world.level.block.entity.SpawnerBlockEntity
import net.minecraft.world.level.block.state.properties.BlockStateProperties
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test

/**
 * Jobs 6 and 7: the shipped nest configuration, and the nest it generates.
 */
class NestTest {
	/**
	 * Runs once per test instance, so before each test.
	 */
	init {
		ModFeature.initialize()
	}

	private fun decode(json: String) = NestConfig.CODEC.decode(JsonParser().parse(json))

	@Test
	fun shippedConfigDecodes() {
		// Values are compared in constructor order; the last two are the optional fields that
		// default to zero.
		assertEquals(NestConfig(5, 0.1f, 3, 0.05f, 1), ConfiguredFeature.load(Silkbound.id("nest")).config)
	}

	@Test
	fun outOfRangeOrMissingValuesFailAndOptionalsDefaultToZero() {
		// A radius of 13 fails the range check even though every required key is present.
		assertThrows(IllegalArgumentException::class.java) { decode("""{"radius": 13, "web_chance": 0.1, "cocoon_count": 1}""") }
		// cocoon_count is required, so leaving it out fails.
		assertThrows(IllegalArgumentException::class.java) { decode("""{"radius": 5, "web_chance": 0.1}""") }
		// With only the three required keys, the fourth and fifth values come out as 0f and 0.
		assertEquals(NestConfig(5, 0.1f, 1, 0f, 0), decode("""{"radius": 5, "web_chance": 0.1, "cocoon_count": 1}"""))
	}

	@Test
	fun nestGeneratesTheSameWayFromTheSameSeed() {
		// Every cell from -15 to 15 on each axis, 31 × 31 × 31 = 29791 positions.
		val cube = (-15..15).flatMap { x -> (-15..15).flatMap { y -> (-15..15).map { z -> BlockPos(x, y, z) } } }
		// The only cell left as air, so the nest has one cave to reach.
		val cave = BlockPos(13, 0, 0)
		fun generate() = ServerLevel(1).also { level ->
			for (pos in cube) if (pos != cave) level.setBlock(pos, Blocks.STONE.defaultBlockState(), 3)
			ConfiguredFeature.load(Silkbound.id("nest")).place(level, RandomSource.create(7), BlockPos(0, 0, 0))
		}
		val level = generate()
		val blocks = cube.map { level.getBlockState(it).block }
		// Two separate levels built from the same seed must agree at every one of the 29791 cells.
		assertEquals(cube.map(generate()::getBlockState), cube.map(level::getBlockState))
		assertTrue(level.getBlockState(BlockPos(0, 0, 0)).block === Blocks.CAVE_AIR)
		for (shell in listOf(Blocks.COBBLESTONE, Blocks.MOSSY_COBBLESTONE, Blocks.INFESTED_COBBLESTONE)) assertTrue(shell in blocks)
		assertTrue(cube.any {
			val state = level.getBlockState(it)
			// The block behind the cocoon, opposite its facing, must be solid, which matches
			// placement where facing equals the clicked face.
			state.block === ModBlocks.COCOON_BLOCK && !level.getBlockState(it.relative(state.getValue(BlockStateProperties.FACING).opposite)).isAir
		})
		assertTrue(cube.any { (level.getBlockEntity(it) as? SpawnerBlockEntity)?.entityType == EntityTypes.CAVE_SPIDER })
		// Cells at x = 0 to 13 at heights 0 and 1 must be air: a two-high passage from the centre
		// to the cave cell.
		assertTrue((0..13).all { level.getBlockState(BlockPos(it, 0, 0)).isAir && level.getBlockState(BlockPos(it, 1, 0)).isAir })
	}
}
