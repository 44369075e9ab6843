// Stand-in for DataFixerUpper's Codec and MapCodec: they decode JSON for real, and a value out
// of range or a missing field fails with an error.
package com.mojang.serialization

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.mojang.serialization.codecs.RecordCodecBuilder

fun interface Codec<A> {
	fun decode(json: JsonElement): A

	fun fieldOf(name: String) = MapCodec { decode(requireNotNull(it.get(name)) { "No key $name in $it" }) }
	fun optionalFieldOf(name: String, default: A) = MapCodec { it.get(name)?.let(::decode) ?: default }

	companion object {
		fun intRange(min: Int, max: Int) = Codec { checkRange(it.asInt, min, max) }
		fun floatRange(min: Float, max: Float) = Codec { checkRange(it.asFloat, min, max) }

		private fun <T : Comparable<T>> checkRange(value: T, min: T, max: T): T {
			require(value in min..max) { "Value $value outside of range [$min:$max]" }
			return value
		}
	}
}

class MapCodec<A>(val decode: (JsonObject) -> A) {
	fun <O> forGetter(getter: (O) -> A) = RecordCodecBuilder<O, A>(decode)
}
