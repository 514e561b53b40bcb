// Stand-in for Minecraft's client: a GLFW window, 20 ticks a second, the HUD drawn each frame and printed when it changes
package net.minecraft;

import java.util.List;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.loader.Launch;
import org.lwjgl.glfw.GLFW;

public class class_310 {
	private static class_310 instance;
	public class_746 field_1724 = new class_746();
	public class_636 field_1761 = new class_636();
	public class_437 field_1755;
	public final class_312 field_1729 = new class_312(this);
	private final class_329 hud = new class_329(this);
	private final class_1041 window = new class_1041();
	private final class_9779 tickCounter = new class_9779() {
	};
	private final class_304[] hotbarKeys = new class_304[9];
	public List<String> frame = List.of();

	public class_310() {
		instance = this;
		for (int i = 0; i < 9; i++) {
			hotbarKeys[i] = new class_304("key.hotbar." + (i + 1), class_3675.class_307.field_1668, GLFW.GLFW_KEY_1 + i,
					class_304.class_11900.method_74698(class_2960.method_60656("inventory")));
			class_304.KEYS.add(hotbarKeys[i]);
		}
		GLFW.glfwSetKeyCallback(window.method_4490(), (handle, key, scancode, action, mods) -> onKey(key, action));
		GLFW.glfwSetScrollCallback(window.method_4490(), field_1729::method_1598);
		Launch.entrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
		Launch.entrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
	}

	public static class_310 method_1551() {
		return instance;
	}

	public class_1041 method_22683() {
		return window;
	}

	/**
	 * Only the field is set and the bindings released; Minecraft also calls removed on the old
	 * screen and initialises the new one.
	 */
	public void method_1507(class_437 screen) {
		field_1755 = screen;
		if (screen != null) {
			screen.field_22787 = this;
			class_304.unpressAll();
		}
	}

	/**
	 * Only the nine hotbar bindings are handled, where Minecraft's input handling reads many more.
	 */
	public void method_1508() {
		for (int i = 0; i < 9; i++) {
			if (hotbarKeys[i].method_1436()) {
				field_1724.method_31548().method_61496(i);
			}
		}
	}

	public void onKey(int key, int action) {
		if (field_1755 == null) {
			class_304.onKey(key, action);
		}
		if (action != GLFW.GLFW_PRESS) {
			return;
		}
		if (key == GLFW.GLFW_KEY_ESCAPE) {
			method_1507(field_1755 == null ? new class_437(class_2561.method_30163("Game Menu")) : null);
		} else if (key == GLFW.GLFW_KEY_E && field_1755 == null) {
			method_1507(new class_465<>(field_1724.field_7512, class_2561.method_30163("Inventory")));
		}
	}

	public void tick() {
		if (field_1755 != null) {
			field_1755.method_25393();
		} else {
			method_1508();
		}
		ClientTickEvents.END_CLIENT_TICK.listeners.forEach(listener -> listener.onEndTick(this));
	}

	public void render() {
		class_332 context = new class_332(window);
		hud.method_55805(context, tickCounter);
		if (field_1755 != null) {
			context.lines.add("screen " + field_1755.field_22785);
		}
		if (!context.lines.equals(frame)) {
			frame = context.lines;
			System.out.println("frame:\n" + String.join("\n", frame) + "\n");
		}
	}

	public void run() {
		long nextTick = System.nanoTime();
		while (!GLFW.glfwWindowShouldClose(window.method_4490())) {
			GLFW.glfwWaitEventsTimeout(0.01);
			for (; System.nanoTime() - nextTick >= 0; nextTick += 50_000_000L) {
				tick();
			}
			render();
		}
	}
}
