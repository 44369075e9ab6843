// Stand-in for Minecraft's resource-or-tag argument: here always a resource key.
package net.minecraft.commands.arguments

import net.minecraft.resources.ResourceKey

class ResourceOrTagKeyArgument {
	class Result<T>(val key: ResourceKey<T>) {
		fun asPrintable() = key.location.toString()
	}
}
