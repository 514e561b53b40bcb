/*
 * Holds the client-wide selection state as static fields shared by the screen, the key handler and
 * the scroll logic. realVirtualSelectedSlot is the slot the player aims at, in 0-35, and
 * setRealVirtualSelectedSlot is where virtualSelectedSlot gets derived from it. The index helpers
 * then map a virtual slot to the inventory slot id that clicks target.
 */
package top.calrira.morehotbars.client;

import java.util.Arrays;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1661;
import net.minecraft.class_310;
import net.minecraft.class_437;

/**
 * to save now hotbar state
 */
@Environment(EnvType.CLIENT)
public class HotbarState {
        /**
         * the slot you expect player select next time.<br>
         * 另类快捷栏系统整体称为MOD(More&Other Hotbar System)
         * <ul>
         * <li>该值>=9的情况下代表处于虚拟模式，此时值0-8对应MOD的滚轮选中时选中的另一快捷栏的物品槽，平时拥有同0一样的功能。
         * <li>该值<9的情况下总是同步selectedSlot的值的同时，相当于滚轮滚动。
         * <li>该值通常具备服务于虚拟模式的目的，若在非虚拟模式想上下而不是左右拖动快捷栏可以按住Tab显示具体的槽位的方式达到自由移动的目的。
         * </ul>
         */
        public static int virtualSelectedSlot = 0;
        // 实际选中的槽位(0-35)，virtualSelectedSlot 由它换算得出
        public static int realVirtualSelectedSlot = virtualSelectedSlot;
        /**
         * 用来决定是否正在交换物品...
         */
        public static boolean swaped = false;
        /**
         * Arrays.asList gives a fixed-size list here holding only HotbarSelectionScreen, so adding
         * entries means editing this initializer.
         */
        public static List<Class<? extends class_437>> doNothingList = Arrays.asList(HotbarSelectionScreen.class);
        public static boolean previousScreenInList = false;

        /**
         * 返回是否处于虚拟模式。<br>
         * "处于虚拟模式"当且仅当变量 realVirtualSelectedSlot >=9 且变量 realVirtualSelectedSlot <= 35.
         * 
         * @return 是否处于虚拟模式
         */
        public static boolean isVirtualMode() {
                if (realVirtualSelectedSlot >= 9 && realVirtualSelectedSlot <= 35) {
                        return true;
                }
                return false;
        }

        /**
         * 判断是否处于虚拟模式.
         * 
         * 同{@code isVirtualMode()}
         * 
         * @param aSelectedSlot 所要判断的变量
         * @return 传入的值判断是否处于虚拟模式是否为真
         */
        public static boolean isVirtualMode(int aSelectedSlot) {
                if (aSelectedSlot >= 9 && aSelectedSlot <= 35) {
                        return true;
                }
                return false;
        }

        public static void setRealVirtualSelectedSlot(int newValue) {
                // Wraps once by 36, so -6 becomes 30 and 40 becomes 4; only inputs from -36 to 71
                // end up in 0-35.
                if (newValue > 35) {
                        realVirtualSelectedSlot = newValue - 36;
                } else if (newValue < 0) {
                        realVirtualSelectedSlot = newValue + 36;
                } else {
                        realVirtualSelectedSlot = newValue;
                }
                if (class_1661.method_7380(realVirtualSelectedSlot)) {
                        // 快捷栏模式
                        virtualSelectedSlot = realVirtualSelectedSlot;
                } else {
                        // 井型模式
                        int row = getRow();
                        // Rows 1 and 3 trade places while row 2 stays: real 10 gives row 1,
                        // priorityRow 3 and virtual 28, real 30 gives virtual 12, and real 20
                        // stays 20.
                        int priorityRow = 4 - row;
                        virtualSelectedSlot = priorityRow * 9 + realVirtualSelectedSlot % 9;
                }
        }

        /**
         * 获取井字格模式下当前所在在第几行一行(0-8为第0排,依次递增).
         * 
         * @return 当前选择的槽位的快捷栏系统的行.
         */
        public static int getRow() {
                // Integer division, so 0-8 give row 0 and 27-35 give row 3.
                return realVirtualSelectedSlot / 9;
        }

        /**
         * 其中之一的用处是获取按下数字键时实际代表的物品槽的id.
         * 
         * @param inventoryIndex 数字键id
         * @return 实际的物品槽id
         */
        public static int getInventoryIndex(int inventoryIndex) {
                // Hotbar keys 0-8 map to container ids 36-44, 9-35 pass through, and anything else
                // gives -1.
                if (inventoryIndex >= 0 && inventoryIndex <= 8) { // 0-8 -> 36-44
                        return inventoryIndex + 36;
                } else if (inventoryIndex >= 9 && inventoryIndex <= 35) { // 9-35 不变
                        return inventoryIndex;
                } else {
                        return -1; // 无效索引
                }
        }

        /**
         * 获取当前虚拟选择槽的物品栏槽id.
         * 
         * 使用时必须确保当前处于虚拟模式.
         * 
         * @return 物品栏槽id
         */
        public static int getVirtualSelectedSlotIdInInventory() {
                // Outside virtual mode virtualSelectedSlot is 0-8, so this yields 36-44 rather
                // than a storage slot.
                return getInventoryIndex(virtualSelectedSlot);
        }

        /**
         * 重置 swaped 变量.
         * 
         * @param client the Minecraft client
         */
        public static void resetSwaped(class_310 client) {
                // The client argument is ignored; MorehotbarsClient calls this at the end of every
                // client tick, so swaped stays true for at most the rest of the tick it was set
                // in.
                swaped = false;
        }

        /**
         * 不经过相关的同步操作，直接强制修改玩家使用的物品槽.
         * 
         * @param slotId 槽位id(0-8)
         */
        public static void forceSetSlot(int slotId) {
                if (class_310.method_1551().field_1724 != null) {
                        class_310.method_1551().field_1724.method_31548().method_61496(slotId);
                }
        }

        /**
         * 强制使用 realVirtualSelectedSlot 的值刷新玩家正在使用的物品槽位.
         */
        public static void forceRefreshSlot() {
                // Passes the real slot straight through, so callers reduce it to 0-8 first, as
                // setEnabled(false) does.
                forceSetSlot(realVirtualSelectedSlot);
        }
}
