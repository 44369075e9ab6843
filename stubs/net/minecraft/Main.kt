// Stand-in for the game's start: as a server it runs the `main` entrypoints; as a client `main`
// then `client`; for data generation `main`, then `fabric-datagen`, then the packs they made.
package net.minecraft

import net.fabricmc.api.ClientModInitializer
import net.fabricmc.api.ModInitializer
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator
import net.fabricmc.loader.api.FabricLoader

object Main {
	@JvmStatic
	fun main(args: Array<String>) {
		FabricLoader.getEntrypoints("main", ModInitializer::class.java).forEach { it.onInitialize() }
		when (args.firstOrNull()) {
			"client" -> FabricLoader.getEntrypoints("client", ClientModInitializer::class.java).forEach { it.onInitializeClient() }
			"datagen" -> {
				val generator = FabricDataGenerator()
				FabricLoader.getEntrypoints("fabric-datagen", DataGeneratorEntrypoint::class.java).forEach { it.onInitializeDataGenerator(generator) }
				generator.run()
			}
		}
	}
}
