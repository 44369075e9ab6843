// Stand-in for Minecraft's RandomSource: a seeded java.util.Random.
package net.minecraft.util

import java.util.Random

class RandomSource private constructor(seed: Long) {
	private val random = Random(seed)

	fun nextInt(bound: Int) = random.nextInt(bound)
	fun nextIntBetweenInclusive(min: Int, max: Int) = min + random.nextInt(max - min + 1)
	fun nextFloat() = random.nextFloat()
	fun nextLong() = random.nextLong()

	companion object {
		fun create(seed: Long) = RandomSource(seed)
	}
}
