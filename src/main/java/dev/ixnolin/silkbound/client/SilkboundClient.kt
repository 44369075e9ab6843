/*
 * Client entry point whose setup method is empty.
 */
package dev.ixnolin.silkbound.client

import net.fabricmc.api.ClientModInitializer

class SilkboundClient : ClientModInitializer {
	override fun onInitializeClient() {
	}
}
