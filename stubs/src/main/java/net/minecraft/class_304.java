// Stand-in for Minecraft's KeyBinding: held state and press count of the game's key bindings
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import org.lwjgl.glfw.GLFW;

public class class_304 {
	public static final List<class_304> KEYS = new ArrayList<>();
	public final String translationKey;
	public final int key;
	public final class_11900 category;
	private boolean pressed;
	private int timesPressed;

	/**
	 * The input type is ignored and, unlike Minecraft, the constructor registers nothing; callers
	 * add the binding to KEYS.
	 */
	public class_304(String translationKey, class_3675.class_307 type, int key, class_11900 category) {
		this.translationKey = translationKey;
		this.key = key;
		this.category = category;
	}

	public boolean method_1436() {
		if (timesPressed == 0) {
			return false;
		}
		timesPressed--;
		return true;
	}

	public boolean method_1434() {
		return pressed;
	}

	static void onKey(int key, int action) {
		for (class_304 binding : KEYS) {
			if (binding.key == key) {
				binding.pressed = action != GLFW.GLFW_RELEASE;
				if (action == GLFW.GLFW_PRESS) {
					binding.timesPressed++;
				}
			}
		}
	}

	static void unpressAll() {
		for (class_304 binding : KEYS) {
			binding.pressed = false;
			binding.timesPressed = 0;
		}
	}

	public record class_11900(class_2960 id) {
		public static class_11900 method_74698(class_2960 id) {
			return new class_11900(id);
		}
	}
}
