// Stand-in for Minecraft's identifiers, registry keys and data loading: data files are read from
// data/<namespace>/worldgen/<kind>/<path>.json on the class path.
package net.minecraft.resources

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import net.minecraft.core.Registry

data class Identifier(val namespace: String, val path: String) {
	override fun toString() = "$namespace:$path"

	companion object {
		@JvmStatic
		fun fromNamespaceAndPath(namespace: String, path: String) = Identifier(namespace, path)
		fun withDefaultNamespace(path: String) = Identifier("minecraft", path)
		/**
		 * No characters are checked, and text after a second colon is dropped; the game rejects an
		 * identifier with invalid characters.
		 */
		fun parse(id: String) = id.split(':').let { if (it.size == 1) withDefaultNamespace(id) else Identifier(it[0], it[1]) }
	}
}

data class ResourceKey<T>(val registry: Identifier, val location: Identifier) {
	companion object {
		fun <T> create(registry: ResourceKey<out Registry<T>>, location: Identifier) = ResourceKey<T>(registry.location, location)
	}
}

object RegistryDataLoader {
	fun read(kind: String, id: Identifier): JsonObject {
		val file = "data/${id.namespace}/worldgen/$kind/${id.path}.json"
		val stream = requireNotNull(javaClass.classLoader.getResourceAsStream(file)) { "Missing $file" }
		return stream.reader().use { JsonParser().parse(it).asJsonObject }
	}
}
