/*
 * Handles the /coliseo operator command. With "buscar" it only searches the grid of world-gen
 * regions around the sender and reports the nearest natural site. In the other modes it builds the
 * coliseum through StructureColiseo, centred just under the player, and moves the player there.
 * With "boss" it also spawns an EntityMagmarok above the centre.
 */
package com.david.magmarok.world;

import com.david.magmarok.entity.EntityMagmarok;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;

/** /coliseo: construye la estructura y mueve al jugador; con "boss" además invoca a Magmarok. */
public class CommandColiseo extends CommandBase {

    /** Radio de búsqueda en regiones: 4 regiones = ~2.600 bloques a la redonda. */
    private static final int SEARCH_REGIONS = 4;

    @Override public String func_71517_b() { return "coliseo"; }
    @Override public String func_71518_a(ICommandSender sender) { return "/coliseo [boss|buscar]"; }
    /**
     * Level 2 limits the command to operators and command blocks.
     */
    @Override public int func_82362_a() { return 2; }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
        // This branch returns early, so "buscar" builds nothing and does not need a player as
        // sender.
        if (args.length > 0 && "buscar".equalsIgnoreCase(args[0])) {
            search(sender);
            return;
        }

        EntityPlayerMP player = func_71521_c(sender);
        World w = player.field_70170_p;
        // The centre is the block just under the player's feet.
        BlockPos center = player.func_180425_c().func_177977_b();

        StructureColiseo.build(w, center);
        // This moves the player 4 blocks south and 2 blocks up, away from the boss spawn point.
        // For example, centre (100, 64, 200) gives (100.5, 66, 204.5).
        player.func_70634_a(center.func_177958_n() + 0.5, center.func_177956_o() + 2, center.func_177952_p() + 4.5);
        sender.func_145747_a(new TextComponentString(
            "Coliseo construido. El sello de invocacion esta en el cofre, junto al altar."));

        if (args.length > 0 && "boss".equalsIgnoreCase(args[0])) {
            EntityMagmarok boss = new EntityMagmarok(w);
            boss.func_70012_b(center.func_177958_n() + 0.5, center.func_177956_o() + 3, center.func_177952_p() + 0.5, 0.0F, 0.0F);
            // Runs the boss's spawn setup with the local difficulty and no group data before the
            // boss is added to the world.
            boss.func_180482_a(w.func_175649_E(center), null);
            w.func_72838_d(boss);
        }
    }

    /** "/coliseo buscar": el coliseo natural más cercano, región a región (40 chunks por región). */
    private void search(ICommandSender sender) {
        World w = sender.func_130014_f_();
        BlockPos from = sender.func_180425_c();
        // Converts blocks to chunks with >>4, then floorDiv rounds negative values down. For
        // example, x = -5 is chunk -1, which falls in region -1, not region 0.
        int rx0 = Math.floorDiv(from.func_177958_n() >> 4, ColiseoWorldGen.REGION_CHUNKS);
        int rz0 = Math.floorDiv(from.func_177952_p() >> 4, ColiseoWorldGen.REGION_CHUNKS);

        BlockPos best = null;
        double bestDist = Double.MAX_VALUE;
        // Scans a square of (2·4+1)² = 81 regions.
        for (int rx = rx0 - SEARCH_REGIONS; rx <= rx0 + SEARCH_REGIONS; rx++) {
            for (int rz = rz0 - SEARCH_REGIONS; rz <= rz0 + SEARCH_REGIONS; rz++) {
                BlockPos site = ColiseoWorldGen.candidate(w, rx, rz);
                if (site == null || !ColiseoWorldGen.isDesertArea(w, site)) continue;
                double dx = site.func_177958_n() - from.func_177958_n();
                double dz = site.func_177952_p() - from.func_177952_p();
                // Distance is horizontal only and ignores height.
                double dist = Math.sqrt(dx * dx + dz * dz);
                // Because the test is a strict <, a tie keeps the site found first, which is the
                // one with the lowest rx and then the lowest rz.
                if (dist < bestDist) { bestDist = dist; best = site; }
            }
        }

        if (best == null) {
            sender.func_145747_a(new TextComponentString(
                "No hay ningun coliseo natural en unos 2.600 bloques a la redonda."));
        } else {
            sender.func_145747_a(new TextComponentString("Coliseo mas cercano: x=" + best.func_177958_n()
                + ", z=" + best.func_177952_p() + " (a " + (int) bestDist
                + " bloques). Se construye al generarse el terreno: llega volando o con /tp."));
        }
    }
}
