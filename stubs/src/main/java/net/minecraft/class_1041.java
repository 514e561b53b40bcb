// Stand-in for Minecraft's Window: a real GLFW window of 854x480 pixels at GUI scale 2
package net.minecraft;

import org.lwjgl.glfw.GLFW;

public class class_1041 {
	private final long handle;

	public class_1041() {
		if (!GLFW.glfwInit()) {
			throw new IllegalStateException("GLFW could not start: is there a display?");
		}
		GLFW.glfwWindowHint(GLFW.GLFW_CLIENT_API, GLFW.GLFW_NO_API);
		handle = GLFW.glfwCreateWindow(method_4480(), method_4507(), "Minecraft 1.21.9", 0, 0);
	}

	public long method_4490() {
		return handle;
	}

	public int method_4480() {
		return 854;
	}

	public int method_4507() {
		return 480;
	}

	public int method_4486() {
		return method_4480() / 2;
	}

	public int method_4502() {
		return method_4507() / 2;
	}
}
