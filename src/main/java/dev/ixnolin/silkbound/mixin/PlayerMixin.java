package dev.ixnolin.silkbound.mixin;

import dev.ixnolin.silkbound.events.CocoonDeath;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Player.class)
public class PlayerMixin {

    /**
     * Runs just before the inventory drops, so keepInventory still wins; a sealed player's
     * inventory is already empty when dropAll runs.
     */
    @Inject(method = "dropEquipment", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/player/Inventory;dropAll()V"))
    private void silkbound$sealInCocoon(ServerLevel level, CallbackInfo ci) {
        CocoonDeath.trySeal((Player) (Object) this, level);
    }
}
