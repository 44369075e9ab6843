/*
 * Checks that a player who dies with a cocoon item and solid ground beyond the spot at (1,0,0) has
 * the inventory sealed into a filled cocoon block there, with nothing dropped. Each case builds a
 * fresh level, optionally places stone at (2,0,0), fills the inventory and calls Player.die. The
 * test then reads the block at (1,0,0) and the level's dropped items. Drowning, having no cocoon,
 * or having no stone gives ordinary drops instead.
 */
package dev.ixnolin.silkbound

import dev.ixnolin.silkbound.block.CocoonBlock
import dev.ixnolin.silkbound.block.ModBlocks
import dev.ixnolin.silkbound.entity.CocoonBlockEntity
import net.minecraft.core.BlockPos
import net.minecraft.server.level.ServerLevel
import net.minecraft.world.damagesource.DamageSource
import net.minecraft.world.damagesource.DamageTypes
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.block.Blocks
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test

/**
 * Job 5: a dying player is sealed into a cocoon through the woven PlayerMixin.
 */
class CocoonDeathTest {
	private val cocoon = ModBlocks.COCOON_BLOCK.asItem()
	private val stick = Item(Item.Properties())
	private val beside = BlockPos(1, 0, 0)

	private fun dieBeside(wall: Boolean, cause: DamageSource, vararg stacks: ItemStack): ServerLevel {
		val level = ServerLevel(1)
		if (wall) level.setBlock(BlockPos(2, 0, 0), Blocks.STONE.defaultBlockState(), 3)
		val player = Player(level, BlockPos(0, 0, 0))
		// Stacks go into slots 0, 9, 18 and so on, so the two stacks in each case land in slots 0
		// and 9.
		stacks.forEachIndexed { i, stack -> player.inventory.setItem(i * 9, stack) }
		player.die(cause)
		// All 41 slots must be empty after death in every case, whether the items were sealed or
		// dropped.
		assertTrue((0 until 41).all { player.inventory.getItem(it).isEmpty })
		return level
	}

	@Test
	fun deathSealsTheInventoryIntoACocoon() {
		val level = dieBeside(true, DamageSource(DamageTypes.GENERIC), ItemStack(cocoon, 2), ItemStack(stick, 7))
		assertTrue(level.getBlockState(beside).getValue(CocoonBlock.FILLED))
		val sealed = (level.getBlockEntity(beside) as CocoonBlockEntity).items.filter { !it.isEmpty }
		// One of the two cocoon items is used up as the block, so the stored count falls from 2 to
		// 1, while all 7 sticks are kept.
		assertEquals(listOf(cocoon to 1, stick to 7), sealed.map { it.item to it.count })
		assertTrue(level.droppedItems.isEmpty())
	}

	@Test
	fun drowningNoCocoonOrNoAnchorDropsAsUsual() {
		for ((wall, cause, stacks) in listOf(
			Triple(true, DamageTypes.DROWN, listOf(ItemStack(cocoon, 1), ItemStack(stick, 7))),
			Triple(true, DamageTypes.GENERIC, listOf(ItemStack(stick, 7))),
			Triple(false, DamageTypes.GENERIC, listOf(ItemStack(cocoon, 1), ItemStack(stick, 7))),
		)) {
			val level = dieBeside(wall, DamageSource(cause), *stacks.toTypedArray())
			// Drops must match the inventory stacks in the same order and with the same counts.
			assertEquals(stacks.map { it.item to it.count }, level.droppedItems.map { it.item to it.count })
			assertTrue(level.getBlockState(beside).isAir)
		}
	}
}
