// Stand-in for Minecraft's PlayerInventory: slots 0-8 are the hotbar, 9-35 the main inventory, each with its own item
package net.minecraft;

public class class_1661 implements class_1263 {
	private final class_1799[] stacks = new class_1799[36];
	private int selectedSlot;

	public class_1661() {
		for (int i = 0; i < stacks.length; i++) {
			stacks[i] = new class_1799("item_" + i, 1);
		}
	}

	public static boolean method_7380(int slot) {
		return slot >= 0 && slot < 9;
	}

	/**
	 * Any value is kept here, while Minecraft throws outside 0-8.
	 */
	public void method_61496(int slot) {
		selectedSlot = slot;
	}

	public int method_67532() {
		return selectedSlot;
	}

	@Override
	public class_1799 method_5438(int slot) {
		return stacks[slot];
	}

	@Override
	public void method_5447(int slot, class_1799 stack) {
		stacks[slot] = stack;
	}
}
