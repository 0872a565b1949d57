// Stand-in for Minecraft 1.12.2's BossInfoServer: only what the Magmarok mod calls.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.text.ITextComponent;

public class BossInfoServer extends BossInfo {
    /** The bars the client shows: each bar while it has at least one player. */
    public static final List<BossInfoServer> SHOWN = new ArrayList<BossInfoServer>();

    private final Set<EntityPlayerMP> players = new LinkedHashSet<EntityPlayerMP>();

    public BossInfoServer(ITextComponent name, Color color, Overlay overlay) {
        super(name, color, overlay);
    }

    public void func_186760_a(EntityPlayerMP player) { // addPlayer
        if (players.add(player) && players.size() == 1) SHOWN.add(this);
    }

    public void func_186761_b(EntityPlayerMP player) { // removePlayer
        if (players.remove(player) && players.isEmpty()) SHOWN.remove(this);
    }

    public Collection<EntityPlayerMP> getPlayers() {
        return players;
    }
}
