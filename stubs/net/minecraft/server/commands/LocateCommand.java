// Stand-in for Minecraft's /locate command, without its parser: a host calls locateStructure with
// the structure's key, and the result goes to the command source as the game words it.
package net.minecraft.server.commands;

import com.mojang.datafixers.util.Pair;
import java.time.Duration;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.ResourceOrTagKeyArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.levelgen.structure.Structure;

public class LocateCommand {
	public static int locateStructure(CommandSourceStack source, ResourceOrTagKeyArgument.Result<Structure> structure) {
		ServerLevel level = source.getLevel();
		Holder<Structure> holder = level.registryAccess().structure(structure.getKey());
		BlockPos origin = source.getPosition();
		Pair<BlockPos, Holder<Structure>> found = level.getChunkSource().getGenerator().findNearestMapStructure(level, holder, origin, 100);
		return showLocateResult(source, structure, origin, found, "commands.locate.structure.success", false, Duration.ZERO);
	}

	public static int showLocateResult(CommandSourceStack source, ResourceOrTagKeyArgument.Result<?> result, BlockPos sourcePos,
			Pair<BlockPos, ? extends Holder<?>> found, String translationKey, boolean absoluteY, Duration taken) {
		BlockPos pos = found.getFirst();
		// translationKey and taken go unused, and the distance is always horizontal; the game
		// sends a translatable message and measures in three dimensions when absoluteY is set.
		int distance = (int) Math.hypot(pos.getX() - sourcePos.getX(), pos.getZ() - sourcePos.getZ());
		source.sendSuccess("The nearest " + result.asPrintable() + " is at [" + pos.getX() + ", " + (absoluteY ? pos.getY() : "~")
				+ ", " + pos.getZ() + "] (" + distance + " blocks away)");
		return distance;
	}
}
