/*
 * Registers five cocoon sound events under the mod's namespace and bundles them into a single
 * block sound type.
 */
package dev.ixnolin.silkbound.sound

import dev.ixnolin.silkbound.Silkbound
import net.minecraft.core.Registry
import net.minecraft.core.registries.BuiltInRegistries
import net.minecraft.resources.Identifier
import net.minecraft.sounds.SoundEvent
import net.minecraft.world.level.block.SoundType

object ModSound {
    val COCOON_BREAK: SoundEvent = register("cocoon_break")
    val COCOON_STEP: SoundEvent = register("cocoon_step")
    val COCOON_PLACE: SoundEvent = register("cocoon_place")
    val COCOON_HIT: SoundEvent = register("cocoon_hit")
    val COCOON_FALL: SoundEvent = register("cocoon_fall")

    /**
     * Volume and pitch are both 1, and the remaining arguments run break, step, place, hit, fall.
     * The five events must be declared above this, since object properties initialize in order.
     */
    val COCOON_GROUP: SoundType =
        SoundType(
            1f,
            1f,
            COCOON_BREAK,
            COCOON_STEP,
            COCOON_PLACE,
            COCOON_HIT,
            COCOON_FALL,
        )

    /**
     * The same identifier serves as the registry key and as the event's own id, so sound assets
     * are looked up under that name.
     */
    private fun register(name: String): SoundEvent {
        val id: Identifier = Silkbound.id(name)
        return Registry.register(
            BuiltInRegistries.SOUND_EVENT,
            id,
            SoundEvent.createVariableRangeEvent(id),
        )
    }

    fun initialize() {
        // Intentionally empty: calling it loads this object, which runs
        // the sound registrations above.
    }
}
