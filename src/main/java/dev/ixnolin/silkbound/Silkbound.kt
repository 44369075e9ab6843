/*
 * Mod entry point. Each initialize() call below is empty and only forces its object to load, which
 * runs that object's registrations. Logging follows once all content exists.
 */
package dev.ixnolin.silkbound

import dev.ixnolin.silkbound.block.ModBlocks
import dev.ixnolin.silkbound.entity.ModBlockEntities
import dev.ixnolin.silkbound.sound.ModSound
import dev.ixnolin.silkbound.spawn.ModSpawns
import dev.ixnolin.silkbound.world.ModFeature

import net.fabricmc.api.ModInitializer
import net.minecraft.resources.Identifier

import org.slf4j.Logger
import org.slf4j.LoggerFactory

object Silkbound : ModInitializer {
	val MOD_ID = "silkbound"

	val LOGGER: Logger = LoggerFactory.getLogger(MOD_ID)

    /**
     * Builds namespaced ids, e.g. id("cocoon") gives silkbound:cocoon, shared by the block, item
     * and block entity registrations.
     */
    fun id(path: String): Identifier = Identifier.fromNamespaceAndPath(MOD_ID, path)

	override fun onInitialize() {
        ModBlocks.initialize()
        ModBlockEntities.initialize()
        ModSound.initialize()
        ModFeature.initialize()
        ModSpawns.initialize()

		LOGGER.info("Initialized Silkbound")
	}
}
