/*
 * Passes scroll-driven slot changes to ScrollLogic instead of method_61496, running just before
 * that call in method_1598 with the method's first int and first class_1661 locals.
 */
package top.calrira.morehotbars.mixin.client;

import com.llamalad7.mixinextras.sugar.Local;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1661;
import net.minecraft.class_312;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import top.calrira.morehotbars.client.MorehotbarsClient;
import top.calrira.morehotbars.client.ScrollLogic;

@Environment(EnvType.CLIENT)
@Mixin(class_312.class)
public class MouseMixin {

    @Inject(method = "method_1598", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1661;method_61496(I)V"), cancellable = true)
    private void onSetSelectedSlot(long window, double horizontal, double vertical, CallbackInfo ci, @Local(ordinal=0) int scrollAmount, @Local(ordinal=0) class_1661 playerInventory){
        // 实时检查功能开关
        if (MorehotbarsClient.notEnabled()) return;
        // The sign is flipped, so a scrollAmount of 1 arrives as -1. The cancel then returns from
        // method_1598, so the original selection never runs.
        ScrollLogic.customScrollLogic(-scrollAmount, playerInventory);
        // 取消执行原版代码
        ci.cancel();
    }
}
