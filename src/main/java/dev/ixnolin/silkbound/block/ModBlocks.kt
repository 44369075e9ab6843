/*
 * Registers the cocoon block and its block item as soon as this object loads. initialize() does
 * nothing itself; a call to it only forces that load.
 */
package dev.ixnolin.silkbound.block

import dev.ixnolin.silkbound.Silkbound
import dev.ixnolin.silkbound.sound.ModSound

import net.minecraft.core.Registry
import net.minecraft.core.registries.BuiltInRegistries
import net.minecraft.core.registries.Registries
import net.minecraft.resources.ResourceKey
import net.minecraft.world.item.BlockItem
import net.minecraft.world.item.Item
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.state.BlockBehaviour
import net.minecraft.world.level.material.MapColor

object ModBlocks {

	val COCOON_BLOCK: Block = register(
		"cocoon",
		::CocoonBlock,
		BlockBehaviour.Properties.of()
            .mapColor(MapColor.COLOR_ORANGE)
            .sound(ModSound.COCOON_GROUP)
            .lightLevel { state ->
            if (state.getValue(CocoonBlock.FILLED)) 7 else 0
            },
		true
	)

	private fun register(
		name: String,
		factory: (BlockBehaviour.Properties) -> Block,
		settings: BlockBehaviour.Properties,
		registerItem: Boolean,
	): Block {
		// The item key below reuses this name, so the block and the item are both silkbound:cocoon
		// in their separate registries.
		val blockKey: ResourceKey<Block> = ResourceKey.create(Registries.BLOCK, Silkbound.id(name))
        // The key is set on the properties before the factory runs, because the block reads it
        // while it is constructed.
        val block = factory(settings.setId(blockKey))
        if (registerItem) {
            val itemKey: ResourceKey<Item> = ResourceKey.create(Registries.ITEM, Silkbound.id(name))
            val blockItem = BlockItem(
                block,
                Item.Properties().setId(itemKey).useBlockDescriptionPrefix().stacksTo(16)
            )
            Registry.register(BuiltInRegistries.ITEM, itemKey, blockItem)
        }

		return Registry.register(BuiltInRegistries.BLOCK, blockKey, block)
	}

	fun initialize() {}
}
