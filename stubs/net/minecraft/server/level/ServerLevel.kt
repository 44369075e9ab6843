// Stand-in for Minecraft's server level: a level with a seed, a chunk source and data registries.
package net.minecraft.server.level

import net.minecraft.core.RegistryAccess
import net.minecraft.world.level.Level
import net.minecraft.world.level.StructureManager
import net.minecraft.world.level.chunk.ChunkGenerator
import net.minecraft.world.level.chunk.RandomState

class ServerLevel(private val seed: Long) : Level(seed) {
	private val chunkSource = ServerChunkCache(ChunkGenerator(), RandomState())
	private val registryAccess = RegistryAccess()
	private val structureManager = StructureManager()

	fun getChunkSource() = chunkSource
	/**
	 * Always OVERWORLD here, whereas the game returns the key of whichever dimension the level is.
	 */
	fun dimension() = OVERWORLD
	fun registryAccess() = registryAccess
	fun getStructureManager() = structureManager
	fun getSeed() = seed
}

class ServerChunkCache(private val generator: ChunkGenerator, private val randomState: RandomState) {
	fun getGenerator() = generator
	fun randomState() = randomState
}
