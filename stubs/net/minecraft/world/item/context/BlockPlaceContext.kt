// Stand-in for Minecraft's BlockPlaceContext: a held stack used against a face of a block; the
// new block goes on the other side of that face.
package net.minecraft.world.item.context

import net.minecraft.core.BlockPos
import net.minecraft.core.Direction
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.Level

class BlockPlaceContext(val level: Level, val itemInHand: ItemStack, clicked: BlockPos, val clickedFace: Direction) {
	val clickedPos = clicked.relative(clickedFace)
}
