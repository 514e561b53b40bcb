// Stand-in for Minecraft's HandledScreen: a screen over a screen handler, such as the player's inventory
package net.minecraft;

public class class_465<T extends class_1703> extends class_437 {
	protected final T handler;

	/**
	 * Omits inventory parameter.
	 */
	public class_465(T handler, class_2561 title) {
		super(title);
		this.handler = handler;
	}
}
