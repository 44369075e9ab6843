/*
 * Registers the cocoon block entity type under silkbound:cocoon, bound to the cocoon block.
 */
package dev.ixnolin.silkbound.entity

import dev.ixnolin.silkbound.Silkbound
import dev.ixnolin.silkbound.block.ModBlocks

import net.fabricmc.fabric.api.`object`.builder.v1.block.entity.FabricBlockEntityTypeBuilder
import net.minecraft.core.Registry
import net.minecraft.core.registries.BuiltInRegistries
import net.minecraft.world.level.block.entity.BlockEntityType

object ModBlockEntities {

    /**
     * Reading ModBlocks.COCOON_BLOCK forces ModBlocks to load first, so the block is registered
     * before this type refers to it.
     */
    val COCOON: BlockEntityType<CocoonBlockEntity> = Registry.register(
        BuiltInRegistries.BLOCK_ENTITY_TYPE,
        Silkbound.id("cocoon"),
        FabricBlockEntityTypeBuilder.create({ pos, state ->
            CocoonBlockEntity(
                pos,
                state
            )
        }, ModBlocks.COCOON_BLOCK).build()
    )

    /**
     * Calling it only triggers the registration above.
     */
    fun initialize() {
    }
}
