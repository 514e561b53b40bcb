// Stand-in for Minecraft's player screen handler: ids 0-8 crafting and armour, 9-35 the inventory, 36-44 the hotbar
package net.minecraft;

import java.util.Arrays;

public class class_1703 {
	public final int field_7763;
	public final class_2371<class_1735> field_7761 = new class_2371<>();

	public class_1703(int syncId, class_1661 inventory) {
		this.field_7763 = syncId;
		class_1799[] own = new class_1799[9];
		Arrays.fill(own, class_1799.field_8037);
		class_1263 craftingAndArmor = new class_1263() {
			@Override
			public class_1799 method_5438(int slot) {
				return own[slot];
			}

			@Override
			public void method_5447(int slot, class_1799 stack) {
				own[slot] = stack;
			}
		};
		// Only ids 0-44: Minecraft's player handler also has id 45, the offhand.
		for (int i = 0; i < 45; i++) {
			field_7761.add(i < 9 ? new class_1735(craftingAndArmor, i) : new class_1735(inventory, i % 36));
		}
	}

	public class_1735 method_7611(int slotId) {
		return field_7761.get(slotId);
	}
}
