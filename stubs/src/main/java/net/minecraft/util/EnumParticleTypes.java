// Stand-in for Minecraft 1.12.2's EnumParticleTypes: only what the Magmarok mod calls.
package net.minecraft.util;

public enum EnumParticleTypes {
    EXPLOSION_NORMAL, EXPLOSION_LARGE, EXPLOSION_HUGE, CRIT_MAGIC, SMOKE_NORMAL, SMOKE_LARGE,
    SPELL_WITCH, ENCHANTMENT_TABLE, FLAME, LAVA, BLOCK_DUST, END_ROD
}
