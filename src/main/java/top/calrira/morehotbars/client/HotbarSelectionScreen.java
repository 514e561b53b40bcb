/*
 * Gives a client-only screen that moves the cursor onto the slot in
 * HotbarState.realVirtualSelectedSlot on its first tick, then polls the left mouse button and Tab
 * through GLFW each tick. A left press over a slot closes the screen and has ScrollLogic jump
 * there, and releasing Tab also closes it. Both geometry methods share one layout: slots 0-8 on
 * the hotbar row, and 9-17, 18-26 and 27-35 one, two and three rows above it.
 */
package top.calrira.morehotbars.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1041;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_3675;
import net.minecraft.class_437;

import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class HotbarSelectionScreen extends class_437 {
	private boolean initialized = false;

	public HotbarSelectionScreen() {
		super(class_2561.method_30163("Hotbar Selection"));
	}

	private void moveMouseToSelectedSlot() {
		if (field_22787.field_1724 == null) return;

		// 目标槽位 ID
		int slot = HotbarState.realVirtualSelectedSlot;

		// 计算该槽位在屏幕上的 GUI 坐标
		int col = slot % 9; // 0..8
		int row = (slot - 9) / 9; // 井字格中的行
		int displayRow = 2 - row;

		int centerX = field_22787.method_22683().method_4486() / 2;
		int bottomY = field_22787.method_22683().method_4502();
		int vanillaY = bottomY - 22; // 原版第一行 Y
		// 井字格各行位于原版快捷栏上方，快捷栏槽位本身留在原版行
		int rowY = slot < 9 ? vanillaY : vanillaY - (2 - displayRow + 1) * 22;

		// Slots 9 and up sit row + 1 rows of 22 above the hotbar; with a 480x270 GUI, slot 20
		// gives col 2, row 1, rowY 204 and a centre of (199, 215).
		double guiX = centerX - 91 + col * 20 + 10; // 槽位中心 X
		double guiY = rowY + 11; // 槽位中心 Y

		// GUI 坐标转窗口像素坐标（考虑高 DPI）
		double mouseX = guiX * field_22787.method_22683().method_4480() / field_22787.method_22683().method_4486();
		// Scaling by pixel size over GUI size turns (199, 215) into (398, 430) on a 960x540
		// window.
		double mouseY = guiY * field_22787.method_22683().method_4507() / field_22787.method_22683().method_4502();

		class_3675.method_15984(field_22787.method_22683(),
				GLFW.GLFW_CURSOR_NORMAL,
				mouseX, mouseY);
	}

	@Override
	public boolean method_25421() {
		return false;
	}

	@Override
	public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
	}

	@Override
	public void method_25393() {
		// The flag limits the cursor move to the first tick.
		if (!this.initialized) {
			this.moveMouseToSelectedSlot();
			this.initialized = true;
		}
		class_1041 window = this.field_22787.method_22683();
		long handle = window.method_4490();

		if (GLFW.glfwGetMouseButton(handle, GLFW.GLFW_MOUSE_BUTTON_LEFT) == GLFW.GLFW_PRESS) {
			double mx = this.field_22787.field_1729.method_1603() * this.field_22787.method_22683().method_4486()
					/ this.field_22787.method_22683().method_4480();
			double my = this.field_22787.field_1729.method_1604() * this.field_22787.method_22683().method_4502()
					/ this.field_22787.method_22683().method_4507();

			int slot = findClickedSlot(mx, my);
			if (slot != -1) {
				this.field_22787.method_1507(null);
				if (this.field_22787.field_1724 != null) {
					// An offset of slot minus the current real slot makes the scroll land exactly
					// on the clicked slot.
					ScrollLogic.customScrollLogic(
							slot - HotbarState.realVirtualSelectedSlot,
							this.field_22787.field_1724.method_31548());
				}
			}
		}
		if (!class_3675.method_15987(window, GLFW.GLFW_KEY_TAB)) {
			this.field_22787.method_1507(null);
		}
	}

	private int findClickedSlot(double mouseX, double mouseY) {
		int centerX = this.field_22787.method_22683().method_4486() / 2;
		int bottomY = this.field_22787.method_22683().method_4502();
		int vanillaY = bottomY - 22; // 原版第一行 Y

		// 底部第一行 (0-8)
		for (int col = 0; col < 9; col++) {
			int x = centerX - 91 + col * 20;
			// Inclusive bounds mean a point on a shared column edge matches the left column first,
			// and the hotbar row is tested before the rows above.
			if (mouseX >= x && mouseX <= x + 20 && mouseY >= vanillaY && mouseY <= vanillaY + 22) {
				return col;
			}
		}

		// 井字格显示 9-35，并向上移动一行
		for (int row = 0; row < 3; row++) {
			int rowY = vanillaY - (2 - row + 1) * 22; // Y 向上
			for (int col = 0; col < 9; col++) {
				int x = centerX - 91 + col * 20;
				if (mouseX >= x && mouseX <= x + 20 && mouseY >= rowY && mouseY <= rowY + 22) {
					int realRow = 2 - row; // priorityRow -> realRow
					return 9 + realRow * 9 + col;
				}
			}
		}
		return -1;
	}
}
