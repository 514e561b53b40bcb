/*
 * Draws three extra nine-slot hotbar rows above the normal one and moves the rest of the HUD out
 * of their way. After method_1759 finishes, onRenderHotbar draws rows for inventory slots 9–35.
 * Inside method_1759, two redirects hide the normal selection sprite in virtual mode and show the
 * virtual slot's item in place of slot 0. The two method_55805 hooks wrap everything drawn after
 * method_1759 in a pushed matrix moved up 66 pixels, the height of the three rows.
 */
package top.calrira.morehotbars.mixin.client;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10799;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_9779;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import top.calrira.morehotbars.client.HotbarState;
import top.calrira.morehotbars.client.MorehotbarsClient;

@Environment(EnvType.CLIENT)
@Mixin(class_329.class)
public abstract class InGameHudMixin {
    /**
     * Read by both virtual-mode checks: when its field_1755 is null, or previousScreenInList is
     * set, the virtual slot and slot 0 are drawn exchanged.
     */
    @Shadow
    @Final
    private class_310 field_2035;

    /**
     * Called once per extra slot with that slot's stack, its top-left item position and slotIndex
     * + 1 as the seed.
     */
    @Shadow
    protected abstract void method_1762(class_332 context, int x, int y, class_9779 tickCounter, class_1657 player, class_1799 stack, int seed);

    /**
     * Supplies the player whose inventory fills the extra rows.
     */
    @Shadow
    protected abstract class_1657 method_1737();

    /** 渲染多快捷栏逻辑 */
    @Inject(method = "method_1759", at = @At("TAIL"))
    private void onRenderHotbar(class_332 context, class_9779 tickCounter, CallbackInfo ci) {
        if (MorehotbarsClient.notEnabled()) return;
        class_1657 player = this.method_1737();
        if (player == null) return;

        // Rows are centred: the 182-pixel background starts 91 pixels left of centerX.
        int screenWidth = context.method_51421();
        int screenHeight = context.method_51443();
        int centerX = screenWidth / 2;

        // 第3层（顶层）到第1层（底层）
        for (int row = 0; row < 3; row++) {
            // 原版第0层的Y坐标（快捷栏高度22像素）
            int originalHotbarY = screenHeight - 22;
            // 计算第(3-row)层的渲染Y坐标：
            // - 从第0层向上偏移，每层间隔22像素（快捷栏高度）
            // - 第1层在第0层正上方（间隔=1*22），第2层再上方（间隔=2*22），第3层最上方（间隔=3*22）
            int targetHotbarY = originalHotbarY - (2-row + 1) * 22;

            // 渲染背景
            context.method_52706(class_10799.field_56883, class_2960.method_60656("hud/hotbar"), centerX - 91, targetHotbarY, 182, 22);

            // Row 0 sits at originalHotbarY - 66 and row 2 at originalHotbarY - 22, so the rows
            // stack directly above the normal bar with no gap.
            for (int col = 0; col < 9; col++) {
                // Row 0 maps to inventory slots 9–17, row 1 to 18–26 and row 2 to 27–35; for
                // example, row 2, col 4 gives 9 + 18 + 4 = 31.
                int slotIndex = 9 + row * 9 + col;
                class_1799 stack = null;

                // Mirrors redirectVanillaHotbarItems: while the virtual slot is active and no
                // screen blocks it, this position shows slot 0's stack, so the two slots appear
                // swapped.
                if (HotbarState.isVirtualMode() && slotIndex == HotbarState.getVirtualSelectedSlotIdInInventory() && (field_2035.field_1755 == null || HotbarState.previousScreenInList)) {
                    // 虚拟物品栏模式下：虚拟选中栏是物品栏第 1 格
                    stack = player.method_31548().method_5438(0);
                } else {
                    stack = player.method_31548().method_5438(slotIndex);
                }

                // Slots are 20 pixels apart, so col 0 draws its item at centerX - 88; every item
                // is inset 3 pixels below the row top.
                int x = centerX - 90 + col * 20 + 2;
                int y = targetHotbarY + 3;

                // 渲染选中高亮
                if (slotIndex == HotbarState.virtualSelectedSlot) {
                    // The 24×23 sprite starts one pixel left of and above the slot cell, so it
                    // frames the cell. It is drawn before the item, which therefore stays on top.
                    context.method_52706(class_10799.field_56883, class_2960.method_60656("hud/hotbar_selection"), centerX - 91 - 1 + col * 20, targetHotbarY - 1, 24, 23);
                }

                method_1762(context, x, y, tickCounter, player, stack, slotIndex + 1);
            }
        }
    }

    /** 禁用选中高亮渲染 */
    @Redirect(method = "method_1759", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_332;method_52706(Lcom/mojang/blaze3d/pipeline/RenderPipeline;Lnet/minecraft/class_2960;IIII)V"))
    private void redirectSelectionRender(class_332 instance, RenderPipeline pipeline, class_2960 sprite, int x, int y, int width, int height) {
        if (MorehotbarsClient.notEnabled()) {
            // 功能关闭时按原版渲染
            instance.method_52706(pipeline, sprite, x, y, width, height);
            return;
        }
        // 禁用虚拟栏位的选中高亮
        if (sprite.equals(class_2960.method_60656("hud/hotbar_selection")) && HotbarState.isVirtualMode()) return;
        // 其余贴图照常渲染
        instance.method_52706(pipeline, sprite, x, y, width, height);
    }

    /** 虚拟物品栏时渲染虚拟选中物品 */
    @Redirect(method = "method_1759", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1661;method_5438(I)Lnet/minecraft/class_1799;"))
    private class_1799 redirectVanillaHotbarItems(class_1661 inventory, int slot) {
        // 实时检查功能开关
        if (MorehotbarsClient.notEnabled()) {
            return inventory.method_5438(slot);
        }
        // 虚拟物品栏模式下：原版快捷选择栏渲染虚拟栏位里的物品
        if (HotbarState.isVirtualMode() && slot == 0 && (field_2035.field_1755 == null || HotbarState.previousScreenInList)) {
            // Slot 0 shows the stack at the virtual slot's inventory index; every other slot
            // passes through unchanged.
            return inventory.method_5438(HotbarState.getVirtualSelectedSlotIdInInventory());
        }
        return inventory.method_5438(slot);
    }

    /**
     * Runs just after method_1759 returns inside method_55805, so only what that method draws
     * later is moved up; the hotbar itself stays in place.
     */
    @Inject(method = "method_55805", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_329;method_1759(Lnet/minecraft/class_332;Lnet/minecraft/class_9779;)V", shift = At.Shift.AFTER))
    private void startHudShift(class_332 context, class_9779 tickCounter, CallbackInfo ci) {
        if (MorehotbarsClient.notEnabled()) return;

        // 压栈当前矩阵状态
        context.method_51448().pushMatrix();
        // 向上平移 66 个像素
        context.method_51448().translate(0, -66f);
    }

    @Inject(method = "method_55805", at = @At("TAIL"))
    private void endHudShift(class_332 context, class_9779 tickCounter, CallbackInfo ci) {
        if (MorehotbarsClient.notEnabled()) return;
        // Pairs with the push in startHudShift at the end of method_55805; each push needs this
        // pop to keep the matrix stack balanced.
        context.method_51448().popMatrix();
    }
}
