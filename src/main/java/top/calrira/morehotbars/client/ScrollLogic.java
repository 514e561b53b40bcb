/*
 * Moves the selection by an offset and mirrors it in the game: the selected hotbar slot follows a
 * hotbar selection and is held at 0 in virtual mode, while field_7791 clicks put the previous
 * virtual slot's item back and fetch the new one.
 */
package top.calrira.morehotbars.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1661;
import net.minecraft.class_1713;
import net.minecraft.class_310;
import net.minecraft.class_636;

@Environment(EnvType.CLIENT)
public class ScrollLogic {

	public static void customScrollLogic(int offset,
			class_1661 playerInventory) {
		if (MorehotbarsClient.notEnabled()) {
			return;
		}
		if (offset == 0) {
			return;
		}
		int originalVirtualSelectedSlot = HotbarState.virtualSelectedSlot;

		// change virtualSelectedSlot
		HotbarState.setRealVirtualSelectedSlot(HotbarState.realVirtualSelectedSlot + offset);

		// MC Client
		class_310 client = class_310.method_1551();
		// State has already changed by this check, so without field_1761 the selection moves with
		// no click sent.
		class_636 im = client.field_1761;
		if (im == null) {
			return;
		}

		// changeSelectedSlot
		if (class_1661.method_7380(HotbarState.virtualSelectedSlot)) {
			playerInventory.method_61496(HotbarState.virtualSelectedSlot);
		} else {
			playerInventory.method_61496(0);
		}

		// clickSlot
		if (HotbarState.isVirtualMode()) {
			// Restoring comes before fetching, so moving from virtual 12 to 13 clicks 12 and then
			// 13.
			if (HotbarState.isVirtualMode(originalVirtualSelectedSlot)) {
				// 恢复原物品
				im.method_2906(0, HotbarState.getInventoryIndex(originalVirtualSelectedSlot),
						0, class_1713.field_7791, client.field_1724);
			}
			im.method_2906(0, HotbarState.getVirtualSelectedSlotIdInInventory(), 0,
					class_1713.field_7791, client.field_1724);
		} else if (HotbarState.isVirtualMode(originalVirtualSelectedSlot) &&
			class_1661.method_7380(HotbarState.realVirtualSelectedSlot)) {
			// 恢复原物品
			im.method_2906(0, HotbarState.getInventoryIndex(originalVirtualSelectedSlot),
					0, class_1713.field_7791, client.field_1724);
		}
	}

	public static void customHotkeyLogic(int hotkeyIndex) {
		// MC Client
		if (class_310.method_1551().field_1724 == null) {
			return;
		}
		class_1661 playerInventory = class_310.method_1551().field_1724.method_31548();

		// The offset keeps the row: real 22 (column 4) with hotkey 7 gives 3 and lands on 25.
		int nowColumn = HotbarState.realVirtualSelectedSlot % 9;
		ScrollLogic.customScrollLogic(hotkeyIndex - nowColumn, playerInventory);
	}
}
