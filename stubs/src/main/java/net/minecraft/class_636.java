// Stand-in for Minecraft's ClientPlayerInteractionManager: clicks slots with no server to tell
package net.minecraft;

public class class_636 {
	/**
	 * Always swaps; ignores actionType, syncId.
	 */
	public void method_2906(int syncId, int slotId, int button, class_1713 actionType, class_1657 player) {
		class_1735 slot = player.field_7512.method_7611(slotId);
		class_1661 inventory = player.method_31548();
		class_1799 stack = slot.field_7871.method_5438(slot.method_34266());
		slot.field_7871.method_5447(slot.method_34266(), inventory.method_5438(button));
		inventory.method_5447(button, stack);
	}
}
