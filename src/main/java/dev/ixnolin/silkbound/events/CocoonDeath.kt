package dev.ixnolin.silkbound.events

import dev.ixnolin.silkbound.block.CocoonBlock
import dev.ixnolin.silkbound.block.ModBlocks
import dev.ixnolin.silkbound.entity.CocoonBlockEntity
import net.minecraft.core.BlockPos
import net.minecraft.core.Direction
import net.minecraft.server.level.ServerLevel
import net.minecraft.world.damagesource.DamageTypes
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.state.properties.BlockStateProperties

/**
 * Death-sealing path: if a dying player carries a cocoon item, one cocoon
 * is consumed and the player's whole inventory is moved into a filled
 * [CocoonBlock] placed near them.
 */
object CocoonDeath {

	/**
	 * Search radius around the player's position for a spot to place the
	 * sealed cocoon.
	 */
	private const val RADIUS = 2

	/**
	 * Returns true only when the player was sealed. Otherwise nothing is changed and the inventory
	 * is left as it was.
	 */
	@JvmStatic
	fun trySeal(player: Player, world: ServerLevel): Boolean {
		val inv = player.inventory
		val cocoonItem = ModBlocks.COCOON_BLOCK.asItem()

		val cause = player.lastDamageSource
		// Deaths from these damage types never seal.
		if (cause != null && (
				cause.`is`(DamageTypes.IN_WALL) ||
				cause.`is`(DamageTypes.FELL_OUT_OF_WORLD) ||
				cause.`is`(DamageTypes.DROWN) ||
				cause.`is`(DamageTypes.EXPLOSION) ||
				cause.`is`(DamageTypes.PLAYER_EXPLOSION)
			)
		) {
			return false
		}

		// Uses the first slot holding a cocoon item. With none, nothing is sealed.
		val cocoonSlot = (0 until inv.containerSize).firstOrNull { inv.getItem(it).item == cocoonItem }
			?: return false

		val target = findSpot(world, player.blockPosition()) ?: return false

		// The cocoon is only consumed once a spot for it has been found.
		inv.getItem(cocoonSlot).shrink(1)

		// This runs after the shrink, so a last cocoon already spent is empty and skipped. Any
		// remaining cocoons go into the seal with everything else.
		val contents = ArrayList<ItemStack>()
		for (i in 0 until inv.containerSize) {
			val stack = inv.getItem(i)
			if (!stack.isEmpty) {
				contents.add(stack)
				// Clearing the slot leaves each stack only in the cocoon, not also in the
				// inventory.
				inv.setItem(i, ItemStack.EMPTY)
			}
		}

		// The sealed cocoon gets a random facing.
		val facing = Direction.getRandom(world.random)
		world.setBlock(
			target,
			ModBlocks.COCOON_BLOCK.defaultBlockState()
				.setValue(BlockStateProperties.FACING, facing)
				.setValue(CocoonBlock.FILLED, true),
			Block.UPDATE_ALL
		)
		val cocoon = world.getBlockEntity(target) as? CocoonBlockEntity
		cocoon?.setContents(contents)
		return true
	}

	/**
	 * Finds the air block within [RADIUS] of the player's position that is
	 * next to a sturdy face and closest to the center, or null if there is none.
	 */
	private fun findSpot(world: ServerLevel, center: BlockPos): BlockPos? {
		var best: BlockPos? = null
		// Distance is squared. (1,1,0) scores 2 and beats (2,0,0) at 4. Because the check is a
		// strict <, ties keep the first position in dx, dy, dz order.
		var bestDist = Int.MAX_VALUE
		for (dx in -RADIUS..RADIUS) {
			for (dy in -RADIUS..RADIUS) {
				for (dz in -RADIUS..RADIUS) {
					val pos = center.offset(dx, dy, dz)
					if (!world.getBlockState(pos).isAir) continue
					if (!hasAnchor(world, pos)) continue
					val dist = dx * dx + dy * dy + dz * dz
					if (dist < bestDist) {
						bestDist = dist
						best = pos
					}
				}
			}
		}
		return best
	}

	/**
	 * True if any of the six neighbours shows a sturdy face toward pos. That face is the
	 * neighbour's side pointing back, hence dir.opposite.
	 */
	private fun hasAnchor(world: ServerLevel, pos: BlockPos): Boolean {
		for (dir in Direction.entries) {
			val neighbor = pos.relative(dir)
			if (world.getBlockState(neighbor).isFaceSturdy(world, neighbor, dir.opposite)) {
				return true
			}
		}
		return false
	}
}
