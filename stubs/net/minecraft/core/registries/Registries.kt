// Stand-in for Minecraft's built-in registries and the keys of the registries the mod names.
package net.minecraft.core.registries

import net.minecraft.core.Registry
import net.minecraft.resources.Identifier
import net.minecraft.resources.ResourceKey
import net.minecraft.sounds.SoundEvent
import net.minecraft.world.item.Item
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.entity.BlockEntityType
import net.minecraft.world.level.levelgen.feature.Feature

/**
 * Only these five registries exist here, all empty at start; the game has many, and they hold
 * vanilla entries.
 */
object BuiltInRegistries {
	val BLOCK = Registry<Block>()
	val ITEM = Registry<Item>()
	val BLOCK_ENTITY_TYPE = Registry<BlockEntityType<*>>()
	val SOUND_EVENT = Registry<SoundEvent>()
	val FEATURE = Registry<Feature<*>>()
}

object Registries {
	val BLOCK = root<Block>("block")
	val ITEM = root<Item>("item")
	val BIOME = root<net.minecraft.world.level.biome.Biome>("worldgen/biome")
	val DAMAGE_TYPE = root<net.minecraft.world.damagesource.DamageType>("damage_type")
	val DIMENSION = root<net.minecraft.world.level.Level>("dimension")

	private fun <T> root(name: String) = ResourceKey<Registry<T>>(Identifier.withDefaultNamespace("root"), Identifier.withDefaultNamespace(name))
}
