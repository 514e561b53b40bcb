/*
 * Registers six key bindings and an end-of-tick handler that turns their presses into actions: by
 * default Caps Lock toggles the mod, the arrow keys move the selection by 9 or 1 through
 * ScrollLogic, and holding Tab opens HotbarSelectionScreen. enabled gates ScrollLogic, and
 * setEnabled resyncs HotbarState before the flag flips.
 */
package top.calrira.morehotbars.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_1713;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import net.minecraft.class_636;

import org.lwjgl.glfw.GLFW;

import top.calrira.morehotbars.Morehotbars;

@Environment(EnvType.CLIENT)
public class MorehotbarsClient implements ClientModInitializer {
	public static boolean enabled = false;
	public static class_304.class_11900 MOD_CATEGORY = class_304.class_11900
			.method_74698(class_2960.method_60654(Morehotbars.MOD_ID));

	/**
	 * 设定当前状态是否为开启.
	 * 
	 * @param new_value 开启状态
	 */
	public static void setEnabled(boolean new_value) {
		if (new_value == false) {
			// Turning off in virtual mode first sends the same click ScrollLogic uses to put the
			// original item back, then keeps only the column: real 22 minus row 2 times 9 gives 4,
			// which becomes the selected slot.
			if (HotbarState.isVirtualMode()) {
				// 虚拟 -> 快捷栏模式
				class_310 client = class_310.method_1551();
				if (client != null) {
					class_636 im = client.field_1761;
					if (im != null) {
						im.method_2906(0, HotbarState.getVirtualSelectedSlotIdInInventory(), 0, class_1713.field_7791,
								client.field_1724);
					}
				}
				HotbarState.setRealVirtualSelectedSlot(
					HotbarState.realVirtualSelectedSlot - 
					HotbarState.getRow() * 9);
				HotbarState.forceRefreshSlot();
			}
		} else {
			// Turning on copies the player inventory's current slot from method_67532 into
			// HotbarState, so the first scroll starts from it.
			if (class_310.method_1551().field_1724 != null) {
				// so that virtual <-> Hotbar would not change slot in the ui
				HotbarState.setRealVirtualSelectedSlot(
						class_310.method_1551().field_1724.method_31548().method_67532());
			}
		}
		enabled = new_value;
	}

	public static boolean notEnabled() {
		return !enabled;
	}

	private static class_304 toggleBinding;
	private static class_304 upBinding;
	private static class_304 downBinding;
	private static class_304 leftBinding;
	private static class_304 rightBinding;
	private static class_304 displayMouseBinding;
	/**
	 * Counts ticks that Tab has been held with no screen open; the screen opens once the count
	 * passes maxCooldownTick.
	 */
	private static int cooldownTick = 0;
	private static final int maxCooldownTick = 2;

	@Override
	public void onInitializeClient() {
		toggleBinding = KeyBindingHelper.registerKeyBinding(new class_304(
			"key.morehotbars.toggle",
			class_3675.class_307.field_1668,
			GLFW.GLFW_KEY_CAPS_LOCK,
			MOD_CATEGORY));
		upBinding = KeyBindingHelper.registerKeyBinding(new class_304(
			"key.morehotbars.up",
			class_3675.class_307.field_1668,
			GLFW.GLFW_KEY_UP,
			MOD_CATEGORY));
		downBinding = KeyBindingHelper.registerKeyBinding(new class_304(
			"key.morehotbars.down",
			class_3675.class_307.field_1668,
			GLFW.GLFW_KEY_DOWN,
			MOD_CATEGORY));
		leftBinding = KeyBindingHelper.registerKeyBinding(new class_304(
			"key.morehotbars.left",
			class_3675.class_307.field_1668,
			GLFW.GLFW_KEY_LEFT,
			MOD_CATEGORY));
		rightBinding = KeyBindingHelper.registerKeyBinding(new class_304(
			"key.morehotbars.right",
			class_3675.class_307.field_1668,
			GLFW.GLFW_KEY_RIGHT,
			MOD_CATEGORY));
		displayMouseBinding = KeyBindingHelper.registerKeyBinding(new class_304(
			"key.morehotbars.display_mouse",
			class_3675.class_307.field_1668,
			GLFW.GLFW_KEY_TAB,
			MOD_CATEGORY));
		ClientTickEvents.END_CLIENT_TICK.register(
			MorehotbarsClient::tickEndEvent);
	}

	private static void tickEndEvent(
			class_310 client) {
		// Each while loop repeats for every press the binding still reports, so two presses in one
		// tick apply twice and two toggles cancel out.
		while (toggleBinding.method_1436()) {
			setEnabled(!enabled);
		}
		while (upBinding.method_1436()) {
			if (class_310.method_1551().field_1724 != null) {
				// Up adds 9 to the real slot and down subtracts 9, wrapping through 36: from 5, up
				// gives 14, and from 3, down gives 30.
				ScrollLogic.customScrollLogic(9,
					class_310.method_1551().field_1724.method_31548());
			}
		}
		while (downBinding.method_1436()) {
			if (class_310.method_1551().field_1724 != null) {
				ScrollLogic.customScrollLogic(-9,
					class_310.method_1551().field_1724.method_31548());
			}
		}
		while (leftBinding.method_1436()) {
			if (class_310.method_1551().field_1724 != null) {
				ScrollLogic.customScrollLogic(-1,
					class_310.method_1551().field_1724.method_31548());
			}
		}
		while (rightBinding.method_1436()) {
			if (class_310.method_1551().field_1724 != null) {
				ScrollLogic.customScrollLogic(1,
					class_310.method_1551().field_1724.method_31548());
			}
		}
		if (displayMouseBinding.method_1434()) {
			if (client.field_1755 == null) {
				// The count is not reset when Tab is released, so held ticks add up; with
				// maxCooldownTick at 2, the third counted tick opens the screen and resets the
				// count to 0.
				cooldownTick++;
				if (cooldownTick > maxCooldownTick) {
					cooldownTick = 0;
					client.method_1507(new HotbarSelectionScreen());
				}
			}
		}
		// Runs every tick, after all bindings are handled.
		HotbarState.resetSwaped(client);
	}
}
