// Stand-in for Minecraft 1.12.2's Blocks: only what the Magmarok mod calls.
package net.minecraft.init;

import net.minecraft.block.Block;
import net.minecraft.block.BlockChest;
import net.minecraft.block.BlockFire;
import net.minecraft.block.BlockSandStone;
import net.minecraft.block.material.Material;

/** The blocks with their vanilla hardness; the flat terrain's and the ones the mod names. */
public final class Blocks {
    private Blocks() {
    }

    /**
     * Each block is built here with a fixed hardness and material, unlike the game, whose Blocks
     * fields are fetched from the block registry after all blocks are registered.
     */
    public static final Block field_150350_a = new Block("air", Material.AIR, 0.0F, false); // AIR
    public static final Block field_150348_b = new Block("stone", Material.field_151576_e, 1.5F, true); // STONE
    public static final Block field_150349_c = new Block("grass", Material.field_151577_b, 0.6F, true); // GRASS
    public static final Block field_150346_d = new Block("dirt", Material.field_151578_c, 0.5F, true); // DIRT
    public static final Block SAND = new Block("sand", Material.field_151595_p, 0.5F, true);
    public static final Block BEDROCK = new Block("bedrock", Material.field_151576_e, -1.0F, true);
    public static final Block WATER = new Block("water", Material.WATER, 100.0F, false);
    public static final Block LAVA = new Block("lava", Material.LAVA, 100.0F, false);
    public static final Block TALLGRASS = new Block("tallgrass", Material.PLANTS, 0.0F, false);
    public static final Block field_150322_A = new BlockSandStone(); // SANDSTONE
    public static final Block field_180395_cM = new Block("red_sandstone", Material.field_151576_e, 0.8F, true); // RED_SANDSTONE
    public static final Block field_150343_Z = new Block("obsidian", Material.field_151576_e, 50.0F, true); // OBSIDIAN
    public static final Block field_150426_aN = new Block("glowstone", Material.GLASS, 0.3F, true); // GLOWSTONE
    public static final Block field_150385_bj = new Block("nether_brick", Material.field_151576_e, 2.0F, true); // NETHER_BRICK
    public static final Block field_189879_dh = new Block("red_nether_brick", Material.field_151576_e, 2.0F, true); // RED_NETHER_BRICK
    public static final Block field_189877_df = new Block("magma", Material.field_151576_e, 0.5F, true); // MAGMA
    public static final BlockChest field_150486_ae = new BlockChest(); // CHEST
    public static final BlockFire field_150480_ab = new BlockFire(); // FIRE
    public static final Block field_150391_bh = new Block("mycelium", Material.field_151577_b, 0.6F, true); // MYCELIUM
}
