/*
 * Changes the result of the locate command for the silkbound nest structure by modifying the
 * arguments passed to the result display. Other structures pass through unchanged. For a nest, it
 * regenerates the structure start in the located chunk. It replaces the reported Y with the centre
 * height of that start's bounding box and turns on Y display.
 */
package dev.ixnolin.silkbound.mixin;

import com.mojang.datafixers.util.Pair;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;
import net.minecraft.server.commands.LocateCommand;
import net.minecraft.server.level.ServerChunkCache;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArgs;
import org.spongepowered.asm.mixin.injection.invoke.arg.Args;

@Mixin(LocateCommand.class)
public class LocateCommandMixin {

    /**
     * Matched against the located structure's holder, so only this one structure is handled.
     */
    private static final Identifier silkbound$NEST_ID = Identifier.fromNamespaceAndPath("silkbound", "nest");

    /**
     * With require = 0, mod loading does not fail if no call matches. Per the target descriptor,
     * index 0 is the command source, 3 the position/structure pair and 5 the boolean flag.
     */
    @ModifyArgs(
            method = "locateStructure",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/server/commands/LocateCommand;showLocateResult(Lnet/minecraft/commands/CommandSourceStack;Lnet/minecraft/commands/arguments/ResourceOrTagKeyArgument$Result;Lnet/minecraft/core/BlockPos;Lcom/mojang/datafixers/util/Pair;Ljava/lang/String;ZLjava/time/Duration;)I"),
            require = 0
    )
    private static void silkbound$showNestHeight(Args args) {
        Pair<BlockPos, ? extends Holder<?>> structureResult = args.get(3);
        Holder<?> structure = structureResult.getSecond();

        if (!structure.is(silkbound$NEST_ID)) {
            return;
        }

        CommandSourceStack sourceStack = args.get(0);
        // Only X and Z of this position are used; Y comes from the regenerated start.
        BlockPos nestPos = structureResult.getFirst();

        // An exception from any step here leaves the arguments unchanged, so the plain locate
        // result is shown.
        try {
            ServerLevel level = sourceStack.getLevel();
            ServerChunkCache serverChunkCache = level.getChunkSource();
            ChunkGenerator chunkGenerator = serverChunkCache.getGenerator();

            // The wildcard holder forces an unchecked cast before value() can be treated as a
            // Structure.
            @SuppressWarnings("unchecked")
            Holder<Structure> structureHolder = (Holder<Structure>) structure;

            // Regenerate the structure start in the located chunk to learn the nest's actual height
            StructureStart structureStart = structureHolder.value().generate(
                    structureHolder,
                    level.dimension(),
                    level.registryAccess(),
                    chunkGenerator,
                    chunkGenerator.getBiomeSource(),
                    serverChunkCache.randomState(),
                    level.getStructureManager(),
                    level.getSeed(),
                    new ChunkPos(nestPos.getX() >> 4, nestPos.getZ() >> 4),
                    0,
                    level,
                    biome -> true
            );

            // With no valid start, the arguments stay untouched and no Y is shown.
            if (structureStart == StructureStart.INVALID_START || !structureStart.isValid()) {
                return;
            }

            // For example, a box from Y 20 to 40 reports 30.
            int y = structureStart.getBoundingBox().getCenter().getY();
            args.set(3, Pair.of(new BlockPos(nestPos.getX(), y, nestPos.getZ()), structure));
            // Show the Y coordinate in the locate result
            args.set(5, true);
        } catch (Exception e) {
        }
    }
}
