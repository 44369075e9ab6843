// Stand-in for Minecraft's entity types and mob categories.
package net.minecraft.world.entity

import net.minecraft.resources.Identifier

class EntityType(val id: Identifier)

object EntityTypes {
	val CAVE_SPIDER = EntityType(Identifier.withDefaultNamespace("cave_spider"))
}

enum class MobCategory { MONSTER }
