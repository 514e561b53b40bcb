// Stand-in for Minecraft's RenderTickCounter type
package net.minecraft;

public interface class_9779 {
}
