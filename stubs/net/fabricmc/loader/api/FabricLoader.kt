// Stand-in for Fabric Loader's entrypoint lookup: it reads the entrypoints that fabric.mod.json
// lists; a `kotlin` adapter entry is the object's INSTANCE, any other a new instance of the class.
package net.fabricmc.loader.api

import net.fabricmc.loader.launch.GameClassLoader

object FabricLoader {
	fun <T> getEntrypoints(key: String, type: Class<T>): List<T> {
		val entries = GameClassLoader.MOD.getAsJsonObject("entrypoints")[key]?.asJsonArray ?: return emptyList()
		return entries.map { entry ->
			val kotlin = entry.isJsonObject && entry.asJsonObject["adapter"]?.asString == "kotlin"
			val name = if (entry.isJsonObject) entry.asJsonObject["value"].asString else entry.asString
			val owner = Class.forName(name, true, javaClass.classLoader)
			type.cast(if (kotlin) owner.getField("INSTANCE").get(null) else owner.getConstructor().newInstance())
		}
	}
}
