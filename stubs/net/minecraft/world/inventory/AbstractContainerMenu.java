// Stand-in for net.minecraft.world.inventory.AbstractContainerMenu: a plain stand-in, not the real one.
package net.minecraft.world.inventory;

public class AbstractContainerMenu {
    public int broadcasts;

    public void m_38946_() { broadcasts++; }
}
