// Stand-in for Minecraft's ValueOutput and ValueInput: the named values a block entity saves and
// loads.
package net.minecraft.world.level.storage

class ValueOutput {
	val values = HashMap<String, Any>()
}

class ValueInput(val values: Map<String, Any>)
