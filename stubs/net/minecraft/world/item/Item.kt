// Stand-in for Minecraft's items, block items and item stacks.
package net.minecraft.world.item

import net.minecraft.resources.ResourceKey
import net.minecraft.world.item.context.BlockPlaceContext
import net.minecraft.world.level.block.Block

open class Item(val properties: Properties) {
	val descriptionId get() = properties.id!!.location.let { "${properties.prefix}.${it.namespace}.${it.path}" }

	class Properties {
		var id: ResourceKey<Item>? = null
		var prefix = "item"
		var maxStackSize = 64

		fun setId(id: ResourceKey<Item>) = apply { this.id = id }
		fun useBlockDescriptionPrefix() = apply { prefix = "block" }
		fun stacksTo(size: Int) = apply { maxStackSize = size }
	}
}

class BlockItem(val block: Block, properties: Properties) : Item(properties) {
	init {
		block.item = this
	}

	/**
	 * As the game places a block: the block picks its state, the level sets it, the held stack
	 * shrinks by one.
	 */
	fun place(context: BlockPlaceContext): Boolean {
		val state = block.getStateForPlacement(context) ?: return false
		context.level.setBlock(context.clickedPos, state, Block.UPDATE_ALL)
		context.itemInHand.shrink(1)
		return true
	}
}

class ItemStack(item: Item?, var count: Int = 1) {
	val item: Item? = item
		get() = if (count > 0) field else null

	val isEmpty get() = item == null

	fun shrink(amount: Int) {
		count -= amount
	}

	fun copy() = ItemStack(item, count)

	companion object {
		val EMPTY = ItemStack(null, 0)
	}
}
