/*
 * Holds 41 item stacks for a cocoon and writes them to and reads them from the block's saved data.
 * When the block is removed on the server, it drops them into the world. New contents arrive
 * through setContents, which overwrites every slot.
 */
package dev.ixnolin.silkbound.entity

import net.minecraft.core.BlockPos
import net.minecraft.core.NonNullList
import net.minecraft.server.level.ServerLevel
import net.minecraft.world.ContainerHelper
import net.minecraft.world.Containers
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.block.entity.BlockEntity
import net.minecraft.world.level.block.state.BlockState
import net.minecraft.world.level.storage.ValueInput
import net.minecraft.world.level.storage.ValueOutput

class CocoonBlockEntity(
    pos: BlockPos,
    state: BlockState
) : BlockEntity(ModBlockEntities.COCOON, pos, state) {

    /**
     * Size is 4 * 9 + 5 = 41 slots.
     */
    val items: NonNullList<ItemStack> = NonNullList.withSize(4 * 9 + 5, ItemStack.EMPTY)

    fun setContents(stacks: List<ItemStack>) {
        for (i in items.indices) {
            // Stacks past slot 40 are ignored and missing ones become empty, e.g. a list of 10
            // fills slots 0 to 9 and clears the other 31.
            val stack = if (i < stacks.size) stacks[i] else ItemStack.EMPTY
            items[i] = stack
        }
        // Marks the entity changed so the new contents get saved.
        setChanged()
    }

    override fun saveAdditional(view: ValueOutput) {
        super.saveAdditional(view)
        // Passing true writes the item list even when every slot is empty.
        ContainerHelper.saveAllItems(view, items, true)
    }

    override fun loadAdditional(view: ValueInput) {
        super.loadAdditional(view)
        ContainerHelper.loadAllItems(view, items)
    }

    override fun preRemoveSideEffects(pos: BlockPos, state: BlockState) {
        // Items are dropped only when the level is a ServerLevel.
        val server = level as? ServerLevel

        if (server != null) {
            Containers.dropContents(server, pos, items)
        }

        super.preRemoveSideEffects(pos, state)
    }
}
