// Stand-in for Minecraft's container helpers: item lists saved into and loaded from a block
// entity's data, and dropped into the world.
package net.minecraft.world

import net.minecraft.core.BlockPos
import net.minecraft.core.NonNullList
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.Level
import net.minecraft.world.level.storage.ValueInput
import net.minecraft.world.level.storage.ValueOutput

object ContainerHelper {
	/**
	 * Writes each non-empty stack with its slot under "Items"; an all-empty list is written only
	 * when [alwaysPutTag] is true.
	 */
	fun saveAllItems(output: ValueOutput, items: NonNullList<ItemStack>, alwaysPutTag: Boolean) {
		val saved = items.indices.filter { !items[it].isEmpty }.map { it to items[it].copy() }
		if (saved.isNotEmpty() || alwaysPutTag) output.values["Items"] = saved
	}

	fun loadAllItems(input: ValueInput, items: NonNullList<ItemStack>) {
		@Suppress("UNCHECKED_CAST")
		val saved = input.values["Items"] as? List<Pair<Int, ItemStack>> ?: return
		for ((slot, stack) in saved) if (slot in items.indices) items[slot] = stack.copy()
	}
}

object Containers {
	fun dropContents(level: Level, pos: BlockPos, items: NonNullList<ItemStack>) {
		for (stack in items) if (!stack.isEmpty) level.droppedItems += stack
	}
}
