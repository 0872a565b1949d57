package com.david.magmarok;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.minecraft.init.Biomes;
import net.minecraft.world.biome.Biome;
import standin.StandInGame;

/** A game started as the example starts it (seed 1), keeping what it prints for the test to read. */
public final class Play {
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    public final StandInGame game;

    public Play() {
        this(Biomes.field_76769_d);
    }

    public Play(Biome biome) {
        game = new StandInGame(1, biome, new PrintStream(printed, true));
    }

    /** Everything printed since the game started or since the last call. */
    public String printed() {
        String s = printed.toString();
        printed.reset();
        return s;
    }

    /** Runs typed lines and gives what they printed. */
    public String run(String... lines) {
        printed();
        for (String line : lines) game.run(line);
        return printed();
    }
}
