// Stand-in for Fabric API's data generation: entrypoints make packs, then every provider of every
// pack runs.
package net.fabricmc.fabric.api.datagen.v1

interface DataGeneratorEntrypoint {
	fun onInitializeDataGenerator(fabricDataGenerator: FabricDataGenerator)
}

class FabricDataGenerator {
	private val packs = ArrayList<Pack>()

	fun createPack() = Pack().also(packs::add)
	fun run() = packs.flatMap { it.providers }.forEach(Runnable::run)

	class Pack {
		val providers = ArrayList<Runnable>()
	}
}
