// Stand-in for Minecraft's structures: read from worldgen/structure, a structure regenerates its
// start in a chunk at the height its uniform start_height gives for that seed and chunk.
package net.minecraft.world.level.levelgen.structure

import com.google.gson.JsonObject
import java.util.function.Predicate
import net.minecraft.core.BlockPos
import net.minecraft.core.Holder
import net.minecraft.core.RegistryAccess
import net.minecraft.resources.ResourceKey
import net.minecraft.world.level.ChunkPos
import net.minecraft.world.level.Level
import net.minecraft.world.level.StructureManager
import net.minecraft.world.level.biome.Biome
import net.minecraft.world.level.biome.BiomeSource
import net.minecraft.world.level.chunk.ChunkGenerator
import net.minecraft.world.level.chunk.RandomState

class Structure(json: JsonObject) {
	private val height = json["start_height"].asJsonObject
	private val minY = height["min_inclusive"].asJsonObject["absolute"].asInt
	private val maxY = height["max_inclusive"].asJsonObject["absolute"].asInt

	fun generate(
		holder: Holder<Structure>,
		dimension: ResourceKey<Level>,
		registryAccess: RegistryAccess,
		generator: ChunkGenerator,
		biomeSource: BiomeSource,
		randomState: RandomState,
		structureManager: StructureManager,
		seed: Long,
		chunkPos: ChunkPos,
		references: Int,
		heightAccessor: Level,
		validBiome: Predicate<Holder<Biome>>,
	): StructureStart {
		// Every argument except seed and chunk is ignored, and the start is never invalid; the
		// game also tests biomes and builds pieces.
		val random = chunkPos.largeFeatureRandom(seed)
		val start = BlockPos(chunkPos.minBlockX, random.nextIntBetweenInclusive(minY, maxY), chunkPos.minBlockZ)
		return StructureStart(BoundingBox(start, start))
	}
}

class StructureStart(private val boundingBox: BoundingBox?) {
	fun isValid() = boundingBox != null
	fun getBoundingBox() = boundingBox!!

	companion object {
		@JvmField
		val INVALID_START = StructureStart(null)
	}
}

class BoundingBox(private val min: BlockPos, private val max: BlockPos) {
	fun getCenter() = BlockPos(min.x + (max.x - min.x + 1) / 2, min.y + (max.y - min.y + 1) / 2, min.z + (max.z - min.z + 1) / 2)
}
