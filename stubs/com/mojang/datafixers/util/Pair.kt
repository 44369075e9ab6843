// Stand-in for DataFixerUpper's Pair: two values, as the locate command passes them.
package com.mojang.datafixers.util

class Pair<F, S>(val first: F, val second: S) {
	companion object {
		@JvmStatic
		fun <F, S> of(first: F, second: S) = Pair(first, second)
	}
}
