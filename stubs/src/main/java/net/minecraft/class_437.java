// Stand-in for Minecraft's Screen: a titled screen that ticks while it is open
package net.minecraft;

public class class_437 {
	protected final class_2561 field_22785;
	protected class_310 field_22787;

	public class_437(class_2561 title) {
		this.field_22785 = title;
	}

	public void method_25393() {
	}

	public boolean method_25421() {
		return true;
	}

	/**
	 * Draws nothing, unlike Minecraft.
	 */
	public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
	}
}
