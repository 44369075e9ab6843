// Stand-in for Minecraft's player and inventory: 36 main slots, 4 armour and the offhand. A death
// records its source, then drops the inventory into the level.
package net.minecraft.world.entity.player

import net.minecraft.core.BlockPos
import net.minecraft.core.NonNullList
import net.minecraft.server.level.ServerLevel
import net.minecraft.world.damagesource.DamageSource
import net.minecraft.world.item.ItemStack

class Player(val level: ServerLevel, private val position: BlockPos) {
	val inventory = Inventory(this)
	var lastDamageSource: DamageSource? = null

	fun blockPosition() = position

	fun die(source: DamageSource) {
		lastDamageSource = source
		dropEquipment(level)
	}

	fun dropEquipment(level: ServerLevel) {
		inventory.dropAll()
	}
}

class Inventory(private val player: Player) {
	private val items = NonNullList.withSize(41, ItemStack.EMPTY)

	val containerSize get() = items.size

	fun getItem(slot: Int) = items[slot]

	fun setItem(slot: Int, stack: ItemStack) {
		items[slot] = stack
	}

	fun dropAll() {
		for (slot in items.indices) {
			if (!items[slot].isEmpty) player.level.droppedItems += items[slot]
			items[slot] = ItemStack.EMPTY
		}
	}
}
