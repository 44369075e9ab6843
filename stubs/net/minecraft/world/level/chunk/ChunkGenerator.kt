// Stand-in for Minecraft's chunk generator: it finds structure starts as a random spread
// placement puts them, one possible start chunk in each region of `spacing` chunks.
package net.minecraft.world.level.chunk

import com.mojang.datafixers.util.Pair
import net.minecraft.core.BlockPos
import net.minecraft.core.Holder
import net.minecraft.resources.RegistryDataLoader
import net.minecraft.server.level.ServerLevel
import net.minecraft.world.level.ChunkPos
import net.minecraft.world.level.biome.BiomeSource
import net.minecraft.world.level.levelgen.structure.Structure

class RandomState

class ChunkGenerator {
	private val biomeSource = BiomeSource()

	fun getBiomeSource() = biomeSource

	/**
	 * The nearest start, within about [radius] chunks, that the placement of the structure set
	 * named like the structure gives, as its chunk's corner at y 0.
	 */
	fun findNearestMapStructure(level: ServerLevel, structure: Holder<Structure>, pos: BlockPos, radius: Int): Pair<BlockPos, Holder<Structure>> {
		val placement = RegistryDataLoader.read("structure_set", structure.key)["placement"].asJsonObject
		val spacing = placement["spacing"].asInt
		val spread = spacing - placement["separation"].asInt
		val salt = placement["salt"].asLong
		val regionX = Math.floorDiv(pos.x shr 4, spacing)
		val regionZ = Math.floorDiv(pos.z shr 4, spacing)
		val reach = radius / spacing + 1
		val starts = (regionX - reach..regionX + reach).flatMap { x ->
			(regionZ - reach..regionZ + reach).map { z ->
				val random = ChunkPos(x, z).largeFeatureRandom(level.getSeed() + salt)
				BlockPos((x * spacing + random.nextInt(spread)) shl 4, 0, (z * spacing + random.nextInt(spread)) shl 4)
			}
		}
		return Pair.of(starts.minBy { (it.x - pos.x).toLong() * (it.x - pos.x) + (it.z - pos.z).toLong() * (it.z - pos.z) }, structure)
	}
}
