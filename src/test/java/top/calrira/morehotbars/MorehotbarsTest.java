package top.calrira.morehotbars;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.loader.Launch;
import net.minecraft.class_1661;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_312;
import net.minecraft.class_329;
import net.minecraft.class_465;
import net.minecraft.class_746;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;
import org.spongepowered.asm.mixin.transformer.meta.MixinMerged;

import top.calrira.morehotbars.client.HotbarSelectionScreen;
import top.calrira.morehotbars.client.HotbarState;
import top.calrira.morehotbars.client.MorehotbarsClient;

class MorehotbarsTest {
	/**
	 * Built only once: each construction adds nine hotbar bindings and runs the entrypoints again,
	 * which would double the tick listener that modLoads counts.
	 */
	private static class_310 game;

	/**
	 * The new player brings a fresh inventory, but the mod's flag and slot state are static, so
	 * they are reset here by hand.
	 */
	@BeforeEach
	void newPlayer() {
		if (game == null) {
			game = new class_310();
		}
		game.field_1724 = new class_746();
		game.field_1755 = null;
		MorehotbarsClient.enabled = false;
		HotbarState.setRealVirtualSelectedSlot(0);
		HotbarState.previousScreenInList = false;
	}

	/**
	 * The release lands before the tick, so a binding is no longer held when the tick runs; only
	 * its counted press is seen.
	 */
	private static void press(int key) {
		game.onKey(key, GLFW.GLFW_PRESS);
		game.onKey(key, GLFW.GLFW_RELEASE);
		game.tick();
	}

	private static void scroll(double vertical) {
		game.field_1729.method_1598(game.method_22683().method_4490(), 0, vertical);
	}

	private static class_1661 inventory() {
		return game.field_1724.method_31548();
	}

	private static String item(int slot) {
		return inventory().method_5438(slot).item();
	}

	private static String held() {
		return item(inventory().method_67532());
	}

	private static void assertIntact() {
		for (int slot = 0; slot < 36; slot++) {
			assertEquals("item_" + slot, item(slot));
		}
	}

	/**
	 * Needs xdotool and a real display; the command is split on single spaces, so no argument can
	 * contain one.
	 */
	private static void xdotool(String command) throws Exception {
		assertEquals(0, new ProcessBuilder(("xdotool " + command).split(" ")).inheritIO().start().waitFor());
	}

	/**
	 * Up to 200 polls 10 ms apart, about 2 s, pumping GLFW callbacks and ticking the client before
	 * the final assertion.
	 */
	private static void until(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			GLFW.glfwPollEvents();
			game.tick();
		}
		assertTrue(done.getAsBoolean());
	}

	@Test
	void modLoads() {
		// Exactly these six bindings, in this order; the client's own hotbar bindings use another
		// category and are filtered out.
		assertEquals(List.of("key.morehotbars.toggle", "key.morehotbars.up", "key.morehotbars.down", "key.morehotbars.left",
				"key.morehotbars.right", "key.morehotbars.display_mouse"),
				class_304.KEYS.stream().filter(key -> key.category.id().equals(class_2960.method_60656("morehotbars")))
						.map(key -> key.translationKey).toList());
		assertEquals(1, ClientTickEvents.END_CLIENT_TICK.listeners.size());
		HotbarState.swaped = true;
		game.tick();
		assertFalse(HotbarState.swaped);
		// Each target must declare a method that Mixin marks as merged from the named mixin, which
		// proves the agent transformed that class as it loaded.
		Map.of(class_310.class, "MinecraftClientMixin", class_312.class, "MouseMixin", class_329.class, "InGameHudMixin").forEach(
				(target, mixin) -> assertTrue(Arrays.stream(target.getDeclaredMethods())
						.map(method -> method.getAnnotation(MixinMerged.class))
						.anyMatch(merged -> merged != null && merged.mixin().endsWith(".mixin.client." + mixin))));
	}

	@Test
	void capsLockToggles() {
		inventory().method_61496(4);
		press(GLFW.GLFW_KEY_CAPS_LOCK);
		assertTrue(MorehotbarsClient.enabled);
		assertEquals(4, HotbarState.realVirtualSelectedSlot);
		// UP adds a row: real slot 4 becomes 13, which is expected to map to inventory slot 31, so
		// item_31 enters hotbar slot 4.
		press(GLFW.GLFW_KEY_UP);
		assertEquals("item_31", held());
		press(GLFW.GLFW_KEY_CAPS_LOCK);
		assertFalse(MorehotbarsClient.enabled);
		assertEquals(4, HotbarState.realVirtualSelectedSlot);
		assertEquals(4, inventory().method_67532());
		assertIntact();
	}

	@Test
	void arrowsMoveOverAllSlotsAndSwapTheRowItem() {
		press(GLFW.GLFW_KEY_UP);
		assertEquals(0, HotbarState.realVirtualSelectedSlot);
		press(GLFW.GLFW_KEY_CAPS_LOCK);
		// LEFT wraps real slot 0 to 35, mapped to inventory slot 17: item_17 enters hotbar slot 0
		// and item_0 goes to slot 17.
		press(GLFW.GLFW_KEY_LEFT);
		assertEquals(35, HotbarState.realVirtualSelectedSlot);
		assertEquals(0, inventory().method_67532());
		assertEquals("item_17", held());
		assertEquals("item_0", item(17));
		press(GLFW.GLFW_KEY_RIGHT);
		assertEquals(0, HotbarState.realVirtualSelectedSlot);
		assertIntact();
		// DOWN subtracts a row: 0 - 9 wraps to 27, paired with slot 9; the next DOWN gives 18,
		// which keeps its number.
		press(GLFW.GLFW_KEY_DOWN);
		assertEquals(27, HotbarState.realVirtualSelectedSlot);
		assertEquals("item_9", held());
		press(GLFW.GLFW_KEY_DOWN);
		assertEquals("item_18", held());
		assertEquals("item_9", item(9));
		press(GLFW.GLFW_KEY_UP);
		press(GLFW.GLFW_KEY_UP);
		assertEquals(0, HotbarState.realVirtualSelectedSlot);
		assertIntact();
	}

	@Test
	void wheelMovesTheSelectionOnlyWhenOn() {
		scroll(-1);
		assertEquals(1, inventory().method_67532());
		assertEquals(0, HotbarState.realVirtualSelectedSlot);
		press(GLFW.GLFW_KEY_CAPS_LOCK);
		scroll(1);
		assertEquals(0, inventory().method_67532());
		// Once the mod is on, a notch up from real slot 0 wraps to 35 and brings item_17 into the
		// hand.
		scroll(1);
		assertEquals(35, HotbarState.realVirtualSelectedSlot);
		assertEquals("item_17", held());
	}

	@Test
	void numberKeyPicksTheColumnOfTheRowOnlyWhenOn() {
		press(GLFW.GLFW_KEY_3);
		assertEquals(2, inventory().method_67532());
		assertEquals(0, HotbarState.realVirtualSelectedSlot);
		press(GLFW.GLFW_KEY_CAPS_LOCK);
		press(GLFW.GLFW_KEY_UP);
		// Key 7 picks column 6 of the current row: 9 + 6 = 15, mapped to slot 33; slot 29 must
		// stay untouched.
		press(GLFW.GLFW_KEY_7);
		assertEquals(15, HotbarState.realVirtualSelectedSlot);
		assertEquals("item_33", held());
		assertEquals("item_29", item(29));
	}

	@Test
	void inventoryScreenPutsTheRowItemBackAndPauseLeavesIt() {
		press(GLFW.GLFW_KEY_CAPS_LOCK);
		press(GLFW.GLFW_KEY_UP);
		// The inventory screen must see every item at home; closing it with ESC swaps item_27 back
		// into the hand.
		press(GLFW.GLFW_KEY_E);
		assertInstanceOf(class_465.class, game.field_1755);
		assertIntact();
		press(GLFW.GLFW_KEY_ESCAPE);
		assertNull(game.field_1755);
		assertEquals("item_27", held());
		// The pause menu opened by this ESC must leave the row item in the hand.
		press(GLFW.GLFW_KEY_ESCAPE);
		assertEquals("item_27", held());
		press(GLFW.GLFW_KEY_ESCAPE);
		assertNull(game.field_1755);
		assertEquals("item_27", held());
	}

	@Test
	void hudDrawsThreeMoreRowsAndLiftsTheRest() {
		game.render();
		assertTrue(game.frame.containsAll(List.of("sprite minecraft:hud/hotbar_selection 121,217 24x23",
				"sprite minecraft:hud/experience_bar_background 122,211 182x5")));
		assertFalse(game.frame.contains("sprite minecraft:hud/hotbar 122,196 182x22"));
		// After UP, expect three more hotbar rows 22 pixels apart at y 152, 174 and 196, the
		// selection frame one row higher, and the experience bar and item name lifted by 66.
		press(GLFW.GLFW_KEY_CAPS_LOCK);
		press(GLFW.GLFW_KEY_UP);
		game.render();
		assertTrue(game.frame.containsAll(List.of("sprite minecraft:hud/hotbar 122,152 182x22", "item 1 item_9 125,155 16x16",
				"sprite minecraft:hud/hotbar 122,174 182x22", "item 1 item_26 285,177 16x16",
				"sprite minecraft:hud/hotbar 122,196 182x22", "item 1 item_27 125,199 16x16",
				"sprite minecraft:hud/hotbar_selection 121,195 24x23", "item 1 item_0 125,221 16x16",
				"sprite minecraft:hud/experience_bar_background 122,145 182x5", "text 1 item_27 213,115")));
		assertFalse(game.frame.contains("sprite minecraft:hud/hotbar_selection 121,217 24x23"));
	}

	@Test
	void holdingTabOpensTheSelectionScreenAndAClickPicksASlot() throws Exception {
		press(GLFW.GLFW_KEY_CAPS_LOCK);
		press(GLFW.GLFW_KEY_UP);
		// Holding Tab must open the selection screen, which is expected to put the cursor at (264,
		// 414) within one pixel.
		xdotool("mousemove 10 10 keydown Tab");
		until(() -> game.field_1755 instanceof HotbarSelectionScreen);
		game.tick();
		assertEquals(264, game.field_1729.method_1603(), 1);
		assertEquals(414, game.field_1729.method_1604(), 1);
		// A click at (20, 20) must leave the screen open; the next click, at (264, 320), must pick
		// real slot 27 and close it.
		xdotool("mousemove 20 20 mousedown 1");
		until(() -> GLFW.glfwGetMouseButton(game.method_22683().method_4490(), GLFW.GLFW_MOUSE_BUTTON_LEFT) == GLFW.GLFW_PRESS);
		game.tick();
		assertInstanceOf(HotbarSelectionScreen.class, game.field_1755);
		xdotool("mouseup 1 mousemove 264 320 mousedown 1");
		until(() -> game.field_1755 == null);
		assertEquals(27, HotbarState.realVirtualSelectedSlot);
		assertEquals("item_9", held());
		xdotool("mouseup 1 keyup Tab keydown Tab");
		until(() -> game.field_1755 instanceof HotbarSelectionScreen);
		xdotool("keyup Tab");
		until(() -> game.field_1755 == null);
	}

	@Test
	void dataGeneratorCreatesThePack() {
		FabricDataGenerator generator = new FabricDataGenerator();
		Launch.entrypoints("fabric-datagen", DataGeneratorEntrypoint.class).forEach(entrypoint -> entrypoint.onInitializeDataGenerator(generator));
		assertEquals(1, generator.packs.size());
	}

	@Test
	void slotArithmeticWrapsAndFlipsRows() {
		// Expected: slots wrap modulo 36 (-1 to 35, 36 to 0), rows 1 and 3 swap numbers (35 is
		// virtual 17, 9 is 27) and row 2 keeps its numbers; getInventoryIndex maps hotbar 0-8 to
		// 36-44, keeps 9-35 and gives -1 outside.
		HotbarState.setRealVirtualSelectedSlot(-1);
		assertEquals(35, HotbarState.realVirtualSelectedSlot);
		assertEquals(17, HotbarState.virtualSelectedSlot);
		HotbarState.setRealVirtualSelectedSlot(36);
		assertEquals(0, HotbarState.virtualSelectedSlot);
		HotbarState.setRealVirtualSelectedSlot(9);
		assertEquals(27, HotbarState.virtualSelectedSlot);
		HotbarState.setRealVirtualSelectedSlot(20);
		assertEquals(20, HotbarState.virtualSelectedSlot);
		assertEquals(36, HotbarState.getInventoryIndex(0));
		assertEquals(44, HotbarState.getInventoryIndex(8));
		assertEquals(35, HotbarState.getInventoryIndex(35));
		assertEquals(-1, HotbarState.getInventoryIndex(36));
		assertEquals(-1, HotbarState.getInventoryIndex(-1));
	}
}
