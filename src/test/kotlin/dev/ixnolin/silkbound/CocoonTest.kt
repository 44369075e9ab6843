/*
 * Covers the cocoon block item and its block entity on one level with seed 1. The first test
 * places cocoons against clicked faces and checks facing, the filled flag, light level, sound
 * group and the block entity. The second test checks that stored stacks survive a save and load,
 * and drop when the block is removed.
 */
package dev.ixnolin.silkbound

import dev.ixnolin.silkbound.block.CocoonBlock
import dev.ixnolin.silkbound.block.ModBlocks
import dev.ixnolin.silkbound.entity.CocoonBlockEntity
import dev.ixnolin.silkbound.sound.ModSound
import net.minecraft.core.BlockPos
import net.minecraft.core.Direction
import net.minecraft.server.level.ServerLevel
import net.minecraft.world.item.BlockItem
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.context.BlockPlaceContext
import net.minecraft.world.level.block.Blocks
import net.minecraft.world.level.block.state.properties.BlockStateProperties
import net.minecraft.world.level.storage.ValueInput
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test

/**
 * Jobs 3 and 4: placing a cocoon, and what it stores.
 */
class CocoonTest {
	/**
	 * JUnit 5 makes a new test instance for each test method by default, so each test gets its own
	 * fresh level.
	 */
	private val level = ServerLevel(1)
	private val item = ModBlocks.COCOON_BLOCK.asItem() as BlockItem

	@Test
	fun placedCocoonFacesAwayFromTheClickedFace() {
		val stack = ItemStack(item, 3)
		for (face in listOf(Direction.UP, Direction.EAST)) {
			// Clicking a face of the origin places the block in the neighbouring cell on that
			// side: UP gives (0,1,0) and EAST gives (1,0,0).
			item.place(BlockPlaceContext(level, stack, BlockPos(0, 0, 0), face))
			val state = level.getBlockState(BlockPos(0, 0, 0).relative(face))
			assertEquals(face, state.getValue(BlockStateProperties.FACING))
			assertFalse(state.getValue(CocoonBlock.FILLED))
			assertEquals(0, state.lightEmission)
			// Light comes only from the filled flag: 0 when empty and 7 when filled.
			assertEquals(7, state.setValue(CocoonBlock.FILLED, true).lightEmission)
			assertSame(ModSound.COCOON_GROUP, state.soundType)
			assertInstanceOf(CocoonBlockEntity::class.java, level.getBlockEntity(BlockPos(0, 0, 0).relative(face)))
		}
		// Each of the two placements uses one item, so 3 becomes 1.
		assertEquals(1, stack.count)
	}

	@Test
	fun contentsSurviveSavingAndDropWhenRemoved() {
		val pos = BlockPos(0, 0, 0)
		level.setBlock(pos, ModBlocks.COCOON_BLOCK.defaultBlockState(), 3)
		val cocoon = level.getBlockEntity(pos) as CocoonBlockEntity
		// The empty stack in the middle checks that slot positions are kept, not compacted.
		cocoon.setContents(listOf(ItemStack(item, 2), ItemStack.EMPTY, ItemStack(item, 5)))
		val loaded = CocoonBlockEntity(pos, ModBlocks.COCOON_BLOCK.defaultBlockState())
		loaded.loadWithComponents(ValueInput(cocoon.saveWithoutMetadata().values))
		// The loaded list always has 41 slots, however few stacks were stored, which matches the
		// 41 player slots checked in CocoonDeathTest.
		assertEquals(41, loaded.items.size)
		// The empty middle slot comes back as a null item with count 0.
		assertEquals(listOf(item to 2, null to 0, item to 5), loaded.items.take(3).map { it.item to it.count })
		level.setBlock(pos, Blocks.AIR.defaultBlockState(), 3)
		// Removing the block drops only the non-empty stacks, in slot order.
		assertEquals(listOf(item to 2, item to 5), level.droppedItems.map { it.item to it.count })
	}
}
