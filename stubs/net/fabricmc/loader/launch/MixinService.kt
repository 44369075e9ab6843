// Stand-in for Fabric Loader's Mixin service: it lets the real Mixin run in a plain JVM, reading
// class bytes from the class path and keeping the transformer that Mixin offers.
package net.fabricmc.loader.launch

import java.net.URL
import org.objectweb.asm.ClassReader
import org.objectweb.asm.tree.ClassNode
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual
import org.spongepowered.asm.mixin.transformer.IMixinTransformer
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory
import org.spongepowered.asm.service.*

class MixinService : MixinServiceAbstract(), IClassProvider, IClassBytecodeProvider, IGlobalPropertyService {
	private val properties = HashMap<IPropertyKey, Any?>()

	override fun getName() = "Silkbound stand-in"
	override fun isValid() = true
	override fun getClassProvider() = this
	override fun getBytecodeProvider() = this
	override fun getTransformerProvider(): ITransformerProvider? = null
	override fun getClassTracker(): IClassTracker? = null
	override fun getAuditTrail(): IMixinAuditTrail? = null
	override fun getPlatformAgents() = emptyList<String>()
	override fun getPrimaryContainer() = ContainerHandleVirtual(getName())
	override fun getResourceAsStream(name: String) = resource(name)

	override fun offer(internal: IMixinInternal) {
		if (internal is IMixinTransformerFactory) transformer = internal.createTransformer()
		super.offer(internal)
	}

	override fun getClassPath() = emptyArray<URL>()
	override fun findClass(name: String) = findClass(name, true)
	override fun findClass(name: String, initialize: Boolean): Class<*> = Class.forName(name, initialize, ClassLoader.getSystemClassLoader())
	override fun findAgentClass(name: String, initialize: Boolean): Class<*> = Class.forName(name, initialize, javaClass.classLoader)
	override fun getClassNode(name: String) = getClassNode(name, true)
	override fun getClassNode(name: String, runTransformers: Boolean) = getClassNode(name, runTransformers, 0)
	// runTransformers is ignored, so the node always comes from the class-path bytes as they are;
	// Mixin's interface uses that flag to ask for transformers to run first.
	override fun getClassNode(name: String, runTransformers: Boolean, readerFlags: Int) =
		ClassNode().also { ClassReader(classBytes(name) ?: throw ClassNotFoundException(name)).accept(it, readerFlags) }

	override fun resolveKey(name: String): IPropertyKey = Key(name)
	override fun setProperty(key: IPropertyKey, value: Any?) = properties.set(key, value)
	@Suppress("UNCHECKED_CAST")
	override fun <T> getProperty(key: IPropertyKey) = properties[key] as T
	@Suppress("UNCHECKED_CAST")
	override fun <T> getProperty(key: IPropertyKey, defaultValue: T) = properties[key] as T ?: defaultValue
	override fun getPropertyString(key: IPropertyKey, defaultValue: String) = properties[key]?.toString() ?: defaultValue

	private data class Key(val name: String) : IPropertyKey

	companion object {
		lateinit var transformer: IMixinTransformer

		fun resource(name: String) = MixinService::class.java.classLoader.getResourceAsStream(name)
		fun classBytes(name: String) = resource(name.replace('.', '/') + ".class")?.use { it.readBytes() }
	}
}
