/*
 * Checks that /locate reports a real Y for the nest structure and "~" for any other structure. For
 * each of two origins, the test finds the nearest nest itself. It generates that nest's start at
 * the matching chunk with the level's seed, and expects the locate message to carry the bounding
 * box centre's Y.
 */
package dev.ixnolin.silkbound

import net.minecraft.commands.CommandSourceStack
import net.minecraft.commands.arguments.ResourceOrTagKeyArgument
import net.minecraft.core.BlockPos
import net.minecraft.resources.Identifier
import net.minecraft.resources.ResourceKey
import net.minecraft.server.commands.LocateCommand
import net.minecraft.server.level.ServerLevel
import net.minecraft.world.level.ChunkPos
import net.minecraft.world.level.Level
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test

/**
 * Job 8: /locate shows the nest's height through the woven LocateCommandMixin.
 */
class LocateTest {
	/**
	 * Seed 42 is passed again to generate below, so the start built there matches the one the
	 * level would make.
	 */
	private val level = ServerLevel(42)

	private fun locate(id: Identifier, from: BlockPos): String {
		val source = CommandSourceStack(level, from)
		LocateCommand.locateStructure(source, ResourceOrTagKeyArgument.Result(ResourceKey(Identifier.withDefaultNamespace("worldgen/structure"), id)))
		return source.messages.single()
	}

	@Test
	fun nestShowsTheHeightOfItsStartAndOthersDoNot() {
		val nest = level.registryAccess().structure(ResourceKey(Identifier.withDefaultNamespace("worldgen/structure"), Silkbound.id("nest")))
		val generator = level.getChunkSource().getGenerator()
		for (from in listOf(BlockPos(0, 64, 0), BlockPos(-900, 10, 700))) {
			// Only x and z of the found position are used; for example x = -900 gives chunk -57
			// after shr 4, because the shift rounds toward negative infinity.
			val (x, _, z) = generator.findNearestMapStructure(level, nest, from, 100).first
			val start = nest.value().generate(nest, Level.OVERWORLD, level.registryAccess(), generator, generator.getBiomeSource(),
				level.getChunkSource().randomState(), level.getStructureManager(), 42, ChunkPos(x shr 4, z shr 4), 0, level) { true }
			// startsWith is used because the message goes on with the distance.
			assertTrue(locate(Silkbound.id("nest"), from).startsWith("The nearest silkbound:nest is at [$x, ${start.getBoundingBox().getCenter().y}, $z]"))
			// Any structure other than the nest keeps the default "~" in place of Y.
			assertTrue(locate(Identifier.withDefaultNamespace("other"), from).contains(", ~, "))
		}
	}
}
