// Stand-in for Minecraft's BlockBehaviour and its Properties, in Java so that a Kotlin subclass's
// constructor sees the nested Properties.
package net.minecraft.world.level.block.state;

import com.mojang.serialization.MapCodec;
import java.util.function.Function;
import java.util.function.ToIntFunction;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.MapColor;

public abstract class BlockBehaviour {
	public final Properties properties;

	protected BlockBehaviour(Properties properties) {
		this.properties = properties;
	}

	/** A codec that rebuilds the block from default properties. */
	public static <B extends Block> MapCodec<B> simpleCodec(Function<Properties, B> factory) {
		// The decoded input is ignored, whereas the game's codec reads the properties from it.
		return new MapCodec<>(json -> factory.apply(Properties.of()));
	}

	public static class Properties {
		public ResourceKey<Block> id;
		public MapColor mapColor;
		public SoundType soundType;
		public ToIntFunction<BlockState> lightEmission = state -> 0;
		public boolean hasCollision = true;

		public static Properties of() {
			return new Properties();
		}

		public Properties mapColor(MapColor mapColor) {
			this.mapColor = mapColor;
			return this;
		}

		public Properties sound(SoundType soundType) {
			this.soundType = soundType;
			return this;
		}

		public Properties lightLevel(ToIntFunction<BlockState> lightEmission) {
			this.lightEmission = lightEmission;
			return this;
		}

		public Properties setId(ResourceKey<Block> id) {
			this.id = id;
			return this;
		}
	}
}
