/*
 * Carves a spider nest during world generation. It marks a lumpy, lobed sphere plus up to two
 * smaller satellite spheres into an inner set and a shell set, lines the shell with cobblestone
 * variants, and hollows the inner set. Later passes decorate only the hollowed positions, in this
 * order: webs, cocoons, cocoon clusters, spawners, hanging strands and floor litter. Each pass
 * checks for air, so it never overwrites an earlier placement. Finally, a two-high tunnel may join
 * the center to nearby open air.
 */
package dev.ixnolin.silkbound.world

import com.mojang.serialization.Codec
import dev.ixnolin.silkbound.block.ModBlocks
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.sin
import kotlin.math.sqrt
import net.minecraft.core.BlockPos
import net.minecraft.core.Direction
import net.minecraft.util.RandomSource
import net.minecraft.world.entity.EntityTypes
import net.minecraft.world.level.WorldGenLevel
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.Blocks
import net.minecraft.world.level.block.entity.SpawnerBlockEntity
import net.minecraft.world.level.block.state.properties.BlockStateProperties
import net.minecraft.world.level.levelgen.feature.Feature
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext

class NestFeature(codec: Codec<NestConfig>) : Feature<NestConfig>(codec) {

    // Pushes the sphere edge outward by up to `bonus` blocks around direction `dir`.
    private class Lobe(val dir: DoubleArray, val bonus: Double)

    override fun place(context: FeaturePlaceContext<NestConfig>): Boolean {
        val world = context.level()
        val origin = context.origin()
        val random = context.random()
        val cfg = context.config()

        /**
         * Jitters the configured radius by ±1 and clamps it at 2, so a radius of 1 yields 2 or 3
         * and never 0.
         */
        val r = max(cfg.radius + random.nextIntBetweenInclusive(-1, 1), 2)
        val lobes = List(random.nextIntBetweenInclusive(2, 5)) {
            Lobe(randomDir(random), random.nextIntBetweenInclusive(1, 3).toDouble())
        }

        val inner = LinkedHashSet<BlockPos>()
        val shell = LinkedHashSet<BlockPos>()
        /**
         * This runs before any carving, so it finds air that already existed, not the nest's own
         * interior.
         */
        val cave = nearestAir(world, origin, 16)

        markSphere(origin, r, lobes, inner, shell, random)
        repeat(random.nextIntBetweenInclusive(0, 2)) {
            val dir = randomDir(random)
            // Satellite centers sit at 0.8·r along a random direction, with the vertical part
            // halved and then truncated; with r=5 and a straight-up direction, the center is 2
            // blocks higher.
            val off = r * 0.8
            val sc = origin.offset((dir[0] * off).toInt(), (dir[1] * off * 0.5).toInt(), (dir[2] * off).toInt())
            // The satellite radius ranges from 2 to r/2, so r=5 always gives 2 and r=8 gives 2–4.
            // Satellites have no lobes, so they use the narrower scan margin.
            markSphere(sc, random.nextIntBetweenInclusive(2, max(2, r / 2)), emptyList(), inner, shell, random)
        }

        for (pos in shell) {
            // Only solid blocks become shell, so existing air pockets next to the nest stay open.
            if (!world.getBlockState(pos).isAir) {
                val block = when {
                    // Uses two separate rolls: first, silverfishChance picks infested stone;
                    // otherwise about 65% of the remaining blocks are mossy and 35% are plain.
                    random.nextFloat() < cfg.silverfishChance -> Blocks.INFESTED_COBBLESTONE
                    random.nextFloat() > 0.35f -> Blocks.MOSSY_COBBLESTONE
                    else -> Blocks.COBBLESTONE
                }
                world.setBlock(pos, block.defaultBlockState(), Block.UPDATE_ALL)
            }
        }
        /**
         * Runs after the shell pass, so a position that is in both sets, where spheres overlap,
         * ends up as cave air.
         */
        for (pos in inner) world.setBlock(pos, Blocks.CAVE_AIR.defaultBlockState(), Block.UPDATE_ALL)

        for (pos in inner) {
            val solid = Direction.entries.count { !world.getBlockState(pos.relative(it)).isAir }
            // The web chance scales with the number of solid neighbours, so webChance 0.1 with 3
            // solid sides gives 0.15. Webs placed earlier in this loop count as solid for later
            // positions.
            if (solid != 0 && random.nextFloat() < cfg.webChance * (solid / 2f)) {
                world.setBlock(pos, Blocks.COBWEB.defaultBlockState(), Block.UPDATE_ALL)
            }
        }

        var placed = 0
        /**
         * A count of 0 or 1 is used as is; larger counts give a random 1..cocoonCount.
         */
        val needToPlace = if (cfg.cocoonCount <= 1) cfg.cocoonCount else random.nextIntBetweenInclusive(1, cfg.cocoonCount)
        /**
         * The shuffle is seeded from the feature's RandomSource, so the order can be reproduced.
         * Later cluster anchors reuse the same order.
         */
        val shuffled = inner.shuffled(kotlin.random.Random(random.nextLong()))
        for (pos in shuffled) {
            if (placed >= needToPlace) break
            // Positions that are already filled or have no solid neighbour are skipped, so fewer
            // cocoons appear if no candidates remain.
            if (placeCocoon(world, pos)) placed++
        }

        repeat(random.nextIntBetweenInclusive(1, 2)) {
            // Once a cluster's anchor is filled it is no longer air, so the second repetition
            // picks a different anchor.
            val anchor = shuffled.firstOrNull { world.getBlockState(it).isAir && hasWall(world, it) }
                ?: return@repeat
            placeCocoon(world, anchor)
            var extra = random.nextIntBetweenInclusive(2, 4)
            for (n in Direction.entries.map { anchor.relative(it) }) {
                if (extra <= 0) break
                // Neighbours are tried in Direction order, and extra drops only when a cocoon is
                // placed, so a cluster may come out smaller than rolled.
                if (world.getBlockState(n).isAir && hasWall(world, n) && placeCocoon(world, n)) extra--
            }
        }

        placeSpawners(world, inner, cfg.spawnerCount, random)

        for (pos in inner) {
            // Gives a 5% chance of a strand at any air block with something solid above it. The
            // strand grows downward and stops extending once it reaches a non-air block.
            if (world.getBlockState(pos).isAir && !world.getBlockState(pos.above()).isAir && random.nextFloat() < 0.05f) {
                var strand = pos
                repeat(random.nextIntBetweenInclusive(1, 3)) {
                    if (world.getBlockState(strand).isAir) {
                        world.setBlock(strand, Blocks.COBWEB.defaultBlockState(), Block.UPDATE_ALL)
                        strand = strand.below()
                    }
                }
            }
        }

        for (pos in inner) {
            // Only floor spots are eligible: air with a solid block below.
            if (!world.getBlockState(pos).isAir || world.getBlockState(pos.below()).isAir) continue
            val roll = random.nextFloat()
            // The cumulative thresholds give 3% web, 2% bone block and 0.5% skull.
            when {
                roll < 0.03f -> world.setBlock(pos, Blocks.COBWEB.defaultBlockState(), Block.UPDATE_ALL)
                roll < 0.05f -> world.setBlock(pos, Blocks.BONE_BLOCK.defaultBlockState(), Block.UPDATE_ALL)
                roll < 0.055f -> world.setBlock(pos, Blocks.SKELETON_SKULL.defaultBlockState(), Block.UPDATE_ALL)
            }
        }

        /**
         * Tunnels only when the found air lies beyond the nest edge plus 2 blocks.
         */
        if (cave != null && sqrt(origin.distSqr(cave)) > r + 2) carveTunnel(world, origin, cave)
        return true
    }

    private fun markSphere(
        center: BlockPos,
        radius: Int,
        lobes: List<Lobe>,
        inner: MutableSet<BlockPos>,
        shell: MutableSet<BlockPos>,
        random: RandomSource,
    ) {
        // With lobes, the scanned cube extends 6 blocks past the radius instead of 3, leaving room
        // for lobe bonuses and the shell band.
        val margin = if (lobes.isEmpty()) 3 else 6
        for (dx in -radius - margin..radius + margin)
        for (dy in -radius - margin..radius + margin)
        for (dz in -radius - margin..radius + margin) {
            val d = sqrt((dx * dx + dy * dy + dz * dz).toDouble())
            // Each block gets its own edge, between radius−1 and radius, which roughens the
            // surface.
            var edge = radius - random.nextFloat() * 1.0
            if (d > 0 && lobes.isNotEmpty()) {
                val ux = dx / d; val uy = dy / d; val uz = dz / d
                for (lobe in lobes) {
                    val dot = ux * lobe.dir[0] + uy * lobe.dir[1] + uz * lobe.dir[2]
                    // The bonus ramps linearly from 0 at dot 0.6 to full at dot 1, so dot 0.8 adds
                    // half the bonus. Overlapping lobes add together.
                    if (dot > 0.6) edge += lobe.bonus * ((dot - 0.6) / 0.4)
                }
            }
            val pos = center.offset(dx, dy, dz)
            when {
                d <= edge -> inner.add(pos)
                // The shell is the 1.6-block band just outside the edge.
                d <= edge + 1.6 -> shell.add(pos)
            }
        }
    }

    private fun placeCocoon(world: WorldGenLevel, pos: BlockPos): Boolean {
        if (!world.getBlockState(pos).isAir) return false
        // The cocoon's FACING is set opposite the first solid neighbour in Direction order, so it
        // points away from its support.
        val face = Direction.entries.firstOrNull { !world.getBlockState(pos.relative(it)).isAir } ?: return false
        world.setBlock(pos, ModBlocks.COCOON_BLOCK.defaultBlockState().setValue(BlockStateProperties.FACING, face.opposite), Block.UPDATE_ALL)
        return true
    }

    private fun hasWall(world: WorldGenLevel, pos: BlockPos): Boolean =
        Direction.entries.any { !world.getBlockState(pos.relative(it)).isAir }

    /**
     * A uniform height in [-1,1] combined with a uniform angle gives a uniformly distributed unit
     * vector.
     */
    private fun randomDir(random: RandomSource): DoubleArray {
        val a = random.nextFloat() * 2 * PI
        val y = random.nextFloat() * 2.0 - 1.0
        val s = sqrt(1 - y * y)
        return doubleArrayOf(s * cos(a), y, s * sin(a))
    }

    /**
     * Casts rays in 26 directions and stops each ray at the first air or fluid block. Body
     * diagonals stop at step 9 when maxDist is 16, since 3·81 ≤ 256 < 3·100. Returns null if no
     * ray hits air; ties keep the first ray found.
     */
    private fun nearestAir(world: WorldGenLevel, origin: BlockPos, maxDist: Int): BlockPos? {
        var best: BlockPos? = null
        var bestSq = Int.MAX_VALUE
        val maxSq = maxDist * maxDist
        for (sx in -1..1) for (sy in -1..1) for (sz in -1..1) {
            if (sx == 0 && sy == 0 && sz == 0) continue
            var i = 1
            while (true) {
                val ox = i * sx; val oy = i * sy; val oz = i * sz
                val dsq = ox * ox + oy * oy + oz * oz
                if (dsq > maxSq) break
                val p = origin.offset(ox, oy, oz)
                if (world.getBlockState(p).isAir) {
                    if (dsq < bestSq) { bestSq = dsq; best = p }
                    break
                }
                if (!world.getFluidState(p).isEmpty) break
                i++
            }
        }
        return best
    }

    private fun carveTunnel(world: WorldGenLevel, from: BlockPos, to: BlockPos) {
        val dx = to.x - from.x; val dy = to.y - from.y; val dz = to.z - from.z
        val len = maxOf(abs(dx), abs(dy), abs(dz))
        if (len == 0) return
        // Len is the largest axis delta, so successive points step at most one block per axis. For
        // (0,0,0)→(4,2,0), y goes 0,0,1,1,2 through integer division.
        for (i in 0..len) {
            val p = BlockPos(from.x + dx * i / len, from.y + dy * i / len, from.z + dz * i / len)
            carveSolid(world, p)
            carveSolid(world, p.above())
        }
    }

    private fun carveSolid(world: WorldGenLevel, pos: BlockPos) {
        // Leaves fluid blocks untouched.
        if (!world.getBlockState(pos).isAir && world.getFluidState(pos).isEmpty) {
            world.setBlock(pos, Blocks.CAVE_AIR.defaultBlockState(), Block.UPDATE_ALL)
        }
    }

    private fun placeSpawners(world: WorldGenLevel, inner: Collection<BlockPos>, count: Int, random: RandomSource) {
        if (count <= 0) return
        // Candidates must be air with a solid block below, so fewer spawners than count are placed
        // if candidates run out.
        val shuffled = inner.filter { world.getBlockState(it).isAir && !world.getBlockState(it.below()).isAir }
            .shuffled(kotlin.random.Random(random.nextLong()))
        var placed = 0
        for (pos in shuffled) {
            if (placed >= count) break
            world.setBlock(pos, Blocks.SPAWNER.defaultBlockState(), Block.UPDATE_CLIENTS)
            (world.getBlockEntity(pos) as? SpawnerBlockEntity)?.setEntityId(EntityTypes.CAVE_SPIDER, random)
            placed++
        }
    }
}
