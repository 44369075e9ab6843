package dev.ixnolin.silkbound.world

import dev.ixnolin.silkbound.Silkbound
import net.minecraft.core.Registry
import net.minecraft.core.registries.BuiltInRegistries
import net.minecraft.world.level.levelgen.feature.Feature

object ModFeature {
    /**
     * Registered once, when this object is first loaded. Each nest placement is decoded with
     * NestConfig.CODEC.
     */
    val NEST: Feature<NestConfig> =
        Registry.register(
            BuiltInRegistries.FEATURE,
            Silkbound.id("nest"),
            NestFeature(NestConfig.CODEC),
        )

    fun initialize() {
        // Intentionally empty: calling it loads this object, which runs
        // the `NEST` initializer (and its registry `register()` call).
    }
}
