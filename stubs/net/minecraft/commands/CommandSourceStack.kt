// Stand-in for Minecraft's command source: where a command runs, and the messages sent to it.
package net.minecraft.commands

import net.minecraft.core.BlockPos
import net.minecraft.server.level.ServerLevel

class CommandSourceStack(val level: ServerLevel, val position: BlockPos) {
	val messages = ArrayList<String>()

	fun sendSuccess(message: String) {
		messages += message
	}
}
