// Stand-in for DataFixerUpper's RecordCodecBuilder: decodes each field, then builds the record
// from them in field order.
package com.mojang.serialization.codecs

import com.google.gson.JsonObject
import com.mojang.serialization.Codec

class RecordCodecBuilder<O, F>(private val decode: (JsonObject) -> F) {
	class Instance<O> {
		/**
		 * Only five-field groups and decoding exist here; the library's builder also encodes and
		 * accepts other field counts.
		 */
		fun <A, B, C, D, E> group(
			a: RecordCodecBuilder<O, A>,
			b: RecordCodecBuilder<O, B>,
			c: RecordCodecBuilder<O, C>,
			d: RecordCodecBuilder<O, D>,
			e: RecordCodecBuilder<O, E>,
		) = P5(a, b, c, d, e)
	}

	class P5<O, A, B, C, D, E>(
		private val a: RecordCodecBuilder<O, A>,
		private val b: RecordCodecBuilder<O, B>,
		private val c: RecordCodecBuilder<O, C>,
		private val d: RecordCodecBuilder<O, D>,
		private val e: RecordCodecBuilder<O, E>,
	) {
		fun apply(instance: Instance<O>, function: (A, B, C, D, E) -> O) = RecordCodecBuilder<O, O> {
			function(a.decode(it), b.decode(it), c.decode(it), d.decode(it), e.decode(it))
		}
	}

	companion object {
		fun <O> create(builder: (Instance<O>) -> RecordCodecBuilder<O, O>) =
			Codec { builder(Instance()).decode(it.asJsonObject) }
	}
}
