/*
 * Swaps the virtual slot's item back when a screen changes, and replaces the slot-selection step
 * in method_1508 with ScrollLogic.customHotkeyLogic. onSetScreen acts only while
 * HotbarState.swaped is false, and each of its paths sets swaped. It either records in
 * previousScreenInList that no swap is needed, or calls restoreItemPosition, which issues one SWAP
 * click through field_1761.
 */
package top.calrira.morehotbars.mixin.client;

import com.llamalad7.mixinextras.sugar.Local;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1713;
import net.minecraft.class_1735;
import net.minecraft.class_310;
import net.minecraft.class_437;
import net.minecraft.class_465;
import net.minecraft.class_636;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import top.calrira.morehotbars.client.HotbarState;
import top.calrira.morehotbars.client.MorehotbarsClient;
import top.calrira.morehotbars.client.ScrollLogic;

/**
 * <p>修改逻辑：</p>
 *<p> 1. 切换界面时，必要时将虚拟选中栏位的物品换回原位。</p>
 *<p> 2. 按下快捷栏按键时，禁用原版逻辑，执行修改逻辑。</p>
 */
@Environment(EnvType.CLIENT)
@Mixin(class_310.class)
public class MinecraftClientMixin {
    @Shadow public class_746 field_1724;

    @Shadow public class_636 field_1761;

    @Inject(method = "method_1507", at = @At("HEAD"))
    @Environment(EnvType.CLIENT)
    private void onSetScreen(class_437 screen, CallbackInfo ci) {
        if (MorehotbarsClient.notEnabled()) {
            return;
        }

        // Once swaped is true, later screen changes pass through untouched.
        if (HotbarState.isVirtualMode() && !HotbarState.swaped) {
            // The screen being closed skipped the swap when it opened, so nothing is moved back
            // now; only the flag is cleared.
            if (screen==null && HotbarState.previousScreenInList) {
                HotbarState.previousScreenInList = false;
                HotbarState.swaped = true;
                return;
            }else if (screen!=null && (!(screen instanceof class_465<?>) || HotbarState.doNothingList.contains(screen.getClass()))){
                HotbarState.previousScreenInList = true;
                HotbarState.swaped = true;
                return;
            }
            // Reached when the closing screen had the flag clear, or when a class_465 screen not
            // in doNothingList opens.
            restoreItemPosition();  //先恢复物品位置
            HotbarState.swaped = true;
        }
    }

    /** 物品从虚拟物品栏恢复到后台栏位 */
    @Unique
    private void restoreItemPosition() {
        if (MorehotbarsClient.notEnabled()) {
            return;
        }
        // With no player or no field_1761 there is nothing to click, but the caller still sets
        // swaped.
        if (field_1724 == null || field_1761 == null) {
            return;
        }

        int currentSyncId = field_1724.field_7512.field_7763;
        int targetInventoryIndex = HotbarState.getVirtualSelectedSlotIdInInventory();

        //找执行命令的栏位的id
        int absoluteSlotId = -1;
        // Finds the container slot index that maps to the virtual slot's player-inventory index.
        // The first match wins; with no match, no click is sent.
        for (int i = 0; i < field_1724.field_7512.field_7761.size(); i++) {
            class_1735 slot = field_1724.field_7512.method_7611(i);
            if (slot.field_7871 == field_1724.method_31548() && slot.method_34266() == targetInventoryIndex) {
                absoluteSlotId = i;
                break;
            }
        }

        if (absoluteSlotId != -1) {
            // SWAP 模式下 button 表示要交换的快捷栏栏位，0 即快捷栏第 1 格
            field_1761.method_2906(currentSyncId, absoluteSlotId, 0, class_1713.field_7791, field_1724);
        }
    }

    /** 快捷栏切换逻辑 */
    @Inject(method = "method_1508", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1661;method_61496(I)V"), cancellable = true)
    private void onHotbarKeyPress(CallbackInfo ci, @Local(ordinal = 0) int hotkeyIndex) {
        // Runs just before method_61496 in method_1508, with that method's first int local as
        // hotkeyIndex. Cancelling returns from method_1508 at this point, so nothing after the
        // call runs.
        if (!MorehotbarsClient.enabled) return;
        ScrollLogic.customHotkeyLogic(hotkeyIndex);
        ci.cancel(); // 阻止执行原版代码
    }
}
