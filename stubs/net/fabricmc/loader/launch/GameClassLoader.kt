// Stand-in for Fabric Loader's game class loader. Set as the system class loader, it defines the
// game's and the mod's classes itself and passes them through the real Mixin, which it starts
// with every mixin config that fabric.mod.json lists. This package stays with the parent loader.
package net.fabricmc.loader.launch

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.spongepowered.asm.launch.MixinBootstrap
import org.spongepowered.asm.mixin.MixinEnvironment
import org.spongepowered.asm.mixin.Mixins
import org.spongepowered.asm.mixin.transformer.IMixinTransformer

class GameClassLoader(parent: ClassLoader) : ClassLoader(parent) {
	override fun loadClass(name: String, resolve: Boolean): Class<*> = synchronized(getClassLoadingLock(name)) {
		findLoadedClass(name) ?: if (!isGameClass(name)) super.loadClass(name, resolve) else {
			val bytes = if (name.startsWith(SYNTHETIC)) {
				TRANSFORMER.generateClass(MixinEnvironment.getCurrentEnvironment(), name)
			} else {
				TRANSFORMER.transformClassBytes(name, name, MixinService.classBytes(name) ?: throw ClassNotFoundException(name))
			}
			defineClass(name, bytes ?: throw ClassNotFoundException(name), 0, bytes.size)
		}
	}

	companion object {
		private const val SYNTHETIC = "org.spongepowered.asm.synthetic."

		val MOD: JsonObject = MixinService.resource("fabric.mod.json")!!.reader().use { JsonParser().parse(it).asJsonObject }

		private val TRANSFORMER: IMixinTransformer by lazy {
			MixinBootstrap.init()
			MOD.getAsJsonArray("mixins").forEach { Mixins.addConfiguration(it.asString) }
			val gotoPhase = MixinEnvironment::class.java.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase::class.java)
			gotoPhase.isAccessible = true
			gotoPhase(null, MixinEnvironment.Phase.INIT)
			gotoPhase(null, MixinEnvironment.Phase.DEFAULT)
			MixinService.transformer
		}

		private fun isGameClass(name: String) = !name.startsWith("net.fabricmc.loader.launch.") &&
			listOf("net.minecraft.", "net.fabricmc.", "com.mojang.", "dev.ixnolin.", SYNTHETIC).any(name::startsWith)
	}
}
