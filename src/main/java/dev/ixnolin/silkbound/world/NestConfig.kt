/*
 * Holds the nest feature's settings and defines how they are read from data, with the codec
 * checking each value's allowed range.
 */
package dev.ixnolin.silkbound.world

import com.mojang.serialization.Codec
import com.mojang.serialization.codecs.RecordCodecBuilder
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration

/**
 * Defaults of zero let the last two settings be left out both in code and in data.
 */
data class NestConfig(
    val radius: Int,
    val webChance: Float,
    val cocoonCount: Int,
    val silverfishChance: Float = 0f,
    val spawnerCount: Int = 0,
) : FeatureConfiguration {
    companion object {
        /**
         * Radius must be 2 to 12, both chances 0 to 1, cocoon count 0 to 5 and spawner count 0 to
         * 4, or decoding fails. The fields must stay in constructor order, because apply passes
         * them by position.
         */
        val CODEC: Codec<NestConfig> =
            RecordCodecBuilder.create { instance ->
                instance
                    .group(
                        Codec.intRange(2, 12).fieldOf("radius").forGetter(NestConfig::radius),
                        Codec.floatRange(0f, 1f).fieldOf("web_chance").forGetter(NestConfig::webChance),
                        Codec.intRange(0, 5).fieldOf("cocoon_count").forGetter(NestConfig::cocoonCount),
                        Codec
                            .floatRange(0f, 1f)
                            .optionalFieldOf("silverfish_chance", 0f)
                            .forGetter(NestConfig::silverfishChance),
                        Codec
                            .intRange(0, 4)
                            .optionalFieldOf("spawner_count", 0)
                            .forGetter(NestConfig::spawnerCount),
                    ).apply(instance, ::NestConfig)
            }
    }
}
