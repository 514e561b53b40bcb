// Stand-in for Minecraft's Slot: a place in an inventory
package net.minecraft;

public class class_1735 {
	public final class_1263 field_7871;
	private final int index;

	public class_1735(class_1263 inventory, int index) {
		this.field_7871 = inventory;
		this.index = index;
	}

	public int method_34266() {
		return index;
	}
}
