// Stand-in for Minecraft's Mouse: the wheel picks the hotbar slot, the cursor is read from GLFW
package net.minecraft;

import org.lwjgl.glfw.GLFW;

public class class_312 {
	private final class_310 client;

	public class_312(class_310 client) {
		this.client = client;
	}

	public void method_1598(long window, double horizontal, double vertical) {
		if (client.field_1755 == null && client.field_1724 != null) {
			// Fractions are dropped; Minecraft accumulates partial wheel deltas and applies its
			// scroll settings.
			int i = (int) vertical;
			class_1661 playerInventory = client.field_1724.method_31548();
			playerInventory.method_61496(Math.floorMod(playerInventory.method_67532() - i, 9));
		}
	}

	public double method_1603() {
		double[] x = new double[1];
		GLFW.glfwGetCursorPos(client.method_22683().method_4490(), x, null);
		return x[0];
	}

	public double method_1604() {
		double[] y = new double[1];
		GLFW.glfwGetCursorPos(client.method_22683().method_4490(), null, y);
		return y[0];
	}
}
