// Stand-in for Minecraft's InputUtil: key state and cursor through GLFW
package net.minecraft;

import org.lwjgl.glfw.GLFW;

/**
 * Queries key presses and sets cursor position and mode through GLFW.
 */
public class class_3675 {
	public static boolean method_15987(class_1041 window, int key) {
		return GLFW.glfwGetKey(window.method_4490(), key) == GLFW.GLFW_PRESS;
	}

	public static void method_15984(class_1041 window, int cursorMode, double x, double y) {
		GLFW.glfwSetCursorPos(window.method_4490(), x, y);
		GLFW.glfwSetInputMode(window.method_4490(), GLFW.GLFW_CURSOR, cursorMode);
	}

	public enum class_307 {
		field_1668
	}
}
