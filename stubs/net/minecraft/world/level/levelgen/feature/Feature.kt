// Stand-in for Minecraft's Feature and ConfiguredFeature: as the game loads one, a configured
// feature is read from worldgen/configured_feature, its feature found by its type and its config
// decoded with that feature's codec.
package net.minecraft.world.level.levelgen.feature

import com.google.gson.JsonElement
import com.mojang.serialization.Codec
import net.minecraft.core.BlockPos
import net.minecraft.core.registries.BuiltInRegistries
import net.minecraft.resources.Identifier
import net.minecraft.resources.RegistryDataLoader
import net.minecraft.util.RandomSource
import net.minecraft.world.level.WorldGenLevel
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration

abstract class Feature<FC : FeatureConfiguration>(private val codec: Codec<FC>) {
	abstract fun place(context: FeaturePlaceContext<FC>): Boolean

	fun configured(config: JsonElement) = ConfiguredFeature(this, codec.decode(config))
}

class ConfiguredFeature<FC : FeatureConfiguration>(val feature: Feature<FC>, val config: FC) {
	fun place(level: WorldGenLevel, random: RandomSource, origin: BlockPos) =
		feature.place(FeaturePlaceContext(level, origin, random, config))

	companion object {
		fun load(id: Identifier): ConfiguredFeature<*> {
			val json = RegistryDataLoader.read("configured_feature", id)
			val type = Identifier.parse(json["type"].asString)
			return requireNotNull(BuiltInRegistries.FEATURE.getValue(type)) { "Unknown feature $type" }.configured(json["config"])
		}
	}
}
