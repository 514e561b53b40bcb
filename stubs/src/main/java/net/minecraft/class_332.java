// Stand-in for Minecraft's DrawContext and renderer: each sprite, item and text drawn becomes a line
package net.minecraft;

import com.mojang.blaze3d.pipeline.RenderPipeline;
import java.util.ArrayList;
import java.util.List;
import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

public class class_332 {
	public final List<String> lines = new ArrayList<>();
	private final class_1041 window;
	private final Matrix3x2fStack matrices = new Matrix3x2fStack(16);

	public class_332(class_1041 window) {
		this.window = window;
	}

	public int method_51421() {
		return window.method_4486();
	}

	public int method_51443() {
		return window.method_4502();
	}

	public Matrix3x2fStack method_51448() {
		return matrices;
	}

	public void method_52706(RenderPipeline pipeline, class_2960 sprite, int x, int y, int width, int height) {
		lines.add("sprite " + sprite + at(x, y) + " " + width + "x" + height);
	}

	public void drawItem(class_1799 stack, int x, int y) {
		lines.add("item " + stack + at(x, y) + " 16x16");
	}

	public void drawText(String text, int x, int y) {
		lines.add("text " + text + at(x, y));
	}

	private String at(int x, int y) {
		Vector2f position = matrices.transformPosition(x, y, new Vector2f());
		return " " + Math.round(position.x) + "," + Math.round(position.y);
	}
}
