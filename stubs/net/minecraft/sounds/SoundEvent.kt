// Stand-in for Minecraft's sound events.
package net.minecraft.sounds

import net.minecraft.resources.Identifier

class SoundEvent(val location: Identifier) {
	companion object {
		fun createVariableRangeEvent(location: Identifier) = SoundEvent(location)
	}
}
