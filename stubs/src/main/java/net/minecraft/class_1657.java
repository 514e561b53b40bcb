// Stand-in for Minecraft's PlayerEntity: an inventory and the screen handler over it
package net.minecraft;

public abstract class class_1657 {
	private final class_1661 inventory = new class_1661();
	public class_1703 field_7512 = new class_1703(0, inventory);

	public class_1661 method_31548() {
		return inventory;
	}
}
