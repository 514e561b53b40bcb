// Stand-in for Minecraft's InGameHud: the hotbar, then the experience bar and the held item's name
package net.minecraft;

public class class_329 {
	private final class_310 field_2035;

	public class_329(class_310 client) {
		this.field_2035 = client;
	}

	public void method_55805(class_332 context, class_9779 tickCounter) {
		method_1759(context, tickCounter);
		int x = context.method_51421() / 2;
		int y = context.method_51443();
		context.method_52706(class_10799.field_56883, class_2960.method_60656("hud/experience_bar_background"), x - 91, y - 29, 182, 5);
		class_1661 inventory = method_1737().method_31548();
		// Drawn every frame at the centre as count and item; Minecraft centres the name by its
		// width and fades it out after a change.
		context.drawText(inventory.method_5438(inventory.method_67532()).toString(), x, y - 59);
	}

	public void method_1759(class_332 context, class_9779 tickCounter) {
		class_1657 player = method_1737();
		int x = context.method_51421() / 2;
		int y = context.method_51443();
		context.method_52706(class_10799.field_56883, class_2960.method_60656("hud/hotbar"), x - 91, y - 22, 182, 22);
		context.method_52706(class_10799.field_56883, class_2960.method_60656("hud/hotbar_selection"), x - 91 - 1 + player.method_31548().method_67532() * 20, y - 23, 24, 23);
		for (int i = 0; i < 9; i++) {
			method_1762(context, x - 90 + i * 20 + 2, y - 19, tickCounter, player, player.method_31548().method_5438(i), i + 1);
		}
	}

	private void method_1762(class_332 context, int x, int y, class_9779 tickCounter, class_1657 player, class_1799 stack, int seed) {
		if (stack.count() > 0) {
			context.drawItem(stack, x, y);
		}
	}

	private class_1657 method_1737() {
		return field_2035.field_1724;
	}
}
