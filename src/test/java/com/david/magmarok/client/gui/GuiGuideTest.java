/*
 * Tests the guide book: the item's use and tooltips through scripted Play runs, then the GuiGuide
 * screen driven directly through its key and click handlers. Each frame's text is read back from
 * the font renderer's drawn list as lines like "[x,y] text". Folios sit on row y 197, and any
 * other line with x below 213 belongs to the left page. pages() walks the book spread by spread to
 * rebuild each page, and the layout tests check those pages against GuideContent.blocks().
 * rememberedSpread is static and shared by every test, so the clamping test puts it back to 0 in a
 * finally block.
 */
package com.david.magmarok.client.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.lwjgl.input.Keyboard;

import com.david.magmarok.Play;
import com.david.magmarok.item.ModItems;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.I18n;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;

/** The guide item and its screen; the page layout the screen rests on. */
class GuiGuideTest {
    private static final Minecraft MC = Minecraft.func_71410_x();
    /**
     * Matches a page number drawn on the folio row; group 1 is the number, so "[345,197] 12"
     * yields "12".
     */
    private static final Pattern FOLIO = Pattern.compile(",197\\] (\\d+)");

    /** The folios drawn, left then right: "" on the cover spread. */
    private static String folios(String drawn) {
        List<String> f = new ArrayList<>();
        // find() keeps scanning the whole frame, so the folios come out in drawn order: two on a
        // full spread, one on the last, none on the cover.
        for (Matcher m = FOLIO.matcher(drawn); m.find(); ) f.add(m.group(1));
        return String.join(" ", f);
    }

    @Test
    void guideOpensOnTheClientOnlyAndItemsShowTheirTooltips() throws Exception {
        Play play = new Play();
        String out = play.run("/give @p magmarok:guia_magmarok", "tooltip", "use");
        assertTrue(out.contains("Gu\u00eda Magmarok\n  \u00a77Clic derecho para leer."), out);
        // Both sides report SUCCESS, yet the next assertion shows that the screen came from the
        // client's use.
        assertTrue(out.contains("client SUCCESS, server SUCCESS"), out);
        assertTrue(MC.field_71462_r instanceof GuiGuide);
        // The server only agrees: its use opens nothing.
        MC.func_147108_a(null);
        assertEquals(EnumActionResult.SUCCESS, ModItems.GUIA_MAGMAROK.func_77659_a(play.game.world,
                play.game.player, EnumHand.MAIN_HAND).getType());
        assertNull(MC.field_71462_r);
        // A hold command follows each give, so each tooltip read reports the item just given.
        out = play.run("/give @p magmarok:sello_magmarok", "hold 2", "tooltip", "/give @p magmarok:baston_magmar", "hold 3", "tooltip");
        assertTrue(out.contains("Sello de Magmarok\n  \u00a77Haz clic derecho con el Sello"), out);
        assertTrue(out.contains("Bast\u00f3n de Magmar\n  \u00a76Lluvia de meteoritos\n  \u00a77Clic derecho apuntando"
                + " al suelo: marca un c\u00edrculo (m\u00e1ximo 5).\n  \u00a77Agachado + clic derecho:"), out);
        // Every other key the game derives is in the lang file.
        for (String key : new String[] {"itemGroup.magmarok", "entity.magmarok.name", "entity.magma_chunk.name",
                "entity.magma_ball.name", "entity.magma_minion.name", "entity.staff_meteor.name",
                "death.attack.magmarok_meteor", "death.attack.magmarok_meteor.item"}) {
            // A lookup that returns the key unchanged means the lang file has no entry for it.
            assertFalse(I18n.func_135052_a(key).equals(key), key);
        }
    }

    @Test
    void screenTurnsSpreadsByIndexArrowsAndKeysAndReopensWhereLeft() {
        Play play = new Play();
        // HOME makes the test start on the index, whatever spread was remembered from an earlier
        // opening.
        play.run("/give @p magmarok:guia_magmarok", "use", "key HOME", "tick", "status");
        String index = play.run("screen");
        // Chapter 3's entry and its page number, 12, share row y 81: the title at x 227, the
        // number at x 345.
        assertTrue(index.contains("[227,81] 3. El altar y el S\n  [345,81] 12\n"), index);
        // A click on that row opens the spread holding page 12, which is the right page of 11 12.
        assertEquals("11 12", folios(play.run("click 240 82")));
        // RIGHT and NEXT each move one spread forward; LEFT and PRIOR move one back.
        assertEquals("13 14", folios(play.run("key RIGHT")));
        assertEquals("15 16", folios(play.run("key NEXT")));
        assertEquals("13 14", folios(play.run("key LEFT")));
        assertEquals("11 12", folios(play.run("key PRIOR")));
        assertTrue(play.run("key ESCAPE").contains("no screen is open"));
        // Using the guide again after ESCAPE reopens it on 11 12, the spread it was closed on.
        assertEquals("11 12", folios(play.run("use", "screen")));
        // END shows the last spread, a lone page 43, and RIGHT there leaves it unchanged.
        assertEquals("43", folios(play.run("key END")));
        assertEquals("43", folios(play.run("key RIGHT")));
        assertTrue(play.run("key HOME").contains("\u00cdndice"));
        // LEFT on the index also stays put.
        assertTrue(play.run("key LEFT").contains("\u00cdndice"));
        // A page turns with a click sound; the two presses past the ends are silent.
        assertTrue(play.run("tick", "status").contains("sounds {ui.button.click=7}"));
    }

    /**
     * Shows a fresh GuiGuide and returns it from the current-screen field, so later calls act on
     * the instance on display.
     */
    private static GuiGuide open() {
        MC.func_147108_a(new GuiGuide());
        return (GuiGuide) MC.field_71462_r;
    }

    private static String draw(GuiGuide g) {
        // The record is cleared first so the result holds only this frame; the trailing "\n" lets
        // patterns close every line, the last one included, with \n.
        MC.field_71466_p.drawn.clear();
        g.func_73863_a(0, 0, 1.0F);
        return String.join("\n", MC.field_71466_p.drawn) + "\n";
    }

    /** Each page's drawn lines, by page index (cover and index left empty), folios left out. */
    private static List<List<String>> pages() throws Exception {
        GuiGuide g = open();
        // HOME starts the walk from the index even if a spread was remembered.
        g.func_73869_a((char) 0, Keyboard.KEY_HOME);
        List<List<String>> pages = new ArrayList<>();
        pages.add(new ArrayList<>());
        pages.add(new ArrayList<>());
        for (String before = ""; ; ) {
            g.func_73869_a((char) 0, Keyboard.KEY_RIGHT);
            String drawn = draw(g);
            // On the last spread RIGHT changes nothing, so an unchanged frame ends the walk.
            if (drawn.equals(before)) return pages;
            before = drawn;
            List<String> left = new ArrayList<>(), right = new ArrayList<>();
            for (String line : MC.field_71466_p.drawn) {
                // Folio lines are skipped; x is parsed from between "[" and ",", so "[227,37] ..."
                // goes to the right page and "[71,37] ..." to the left.
                if (!line.contains(",197]")) (Integer.parseInt(line.substring(1, line.indexOf(','))) < 213 ? left : right).add(line);
            }
            pages.add(left);
            // A single folio marks the lone last page, so no right page is added for it.
            if (folios(drawn).contains(" ")) pages.add(right);
        }
    }

    private static String text(String line) {
        return line.substring(line.indexOf("] ") + 2);
    }

    @Test
    void pagesKeepTextInOrderWithinTheirBoundsAndHeadingsWithTwoLines() throws Exception {
        List<List<String>> pages = pages();
        // 43 entries, the two empty ones included, match the last folio, 43.
        assertEquals(43, pages.size());
        StringBuilder book = new StringBuilder(), source = new StringBuilder();
        for (List<String> page : pages) {
            for (String line : page) {
                int y = Integer.parseInt(line.substring(line.indexOf(',') + 1, line.indexOf(']')));
                // Every text line must lie between y 37 and y 183, inside the page body.
                assertTrue(y >= 37 && y <= 183, line);
                assertFalse(line.contains("**"), line);
                book.append(text(line));
            }
        }
        for (GuideContent.Block b : GuideContent.blocks()) if (b.text != null) source.append(b.text.replace("**", ""));
        // Wrapping swallows spaces at line breaks, so spaces are dropped from both sides and
        // formatting codes (§ plus one character) from the book. Equality then proves that no text
        // was lost, repeated or reordered.
        assertEquals(source.toString().replace(" ", ""), book.toString().replaceAll("\u00a7.| ", ""));
        // A paragraph that reaches a page's foot goes on at the top of the next page.
        assertEquals("[227,183] En el centro hay un", pages.get(11).get(pages.get(11).size() - 1));
        assertEquals("altar escalonado:", text(pages.get(12).get(0)));
        // ** toggles bold on and off.
        assertTrue(pages.get(15).contains("[227,37] Es inmune al \u00a7lfuego\u00a7r,"));
        for (GuideContent.Block b : GuideContent.blocks()) {
            if (b.kind != GuideContent.Kind.HEADING) continue;
            // The heading is wrapped at width 130 to learn how many lines it takes on a page.
            List<String> lines = MC.field_71466_p.func_78271_c(b.text, 130);
            for (List<String> page : pages) {
                for (int i = 0; i < page.size(); i++) {
                    if (text(page.get(i)).equals("\u00a7l" + lines.get(0))) {
                        // After the heading's own lines, at least two more lines must follow on
                        // the same page, so a heading never sits at a page's foot.
                        assertTrue(i + lines.size() + 2 <= page.size(), b.text);
                    }
                }
            }
        }
    }

    @Test
    void indexEntriesOpenTheSpreadWhoseTopShowsTheirChapter() throws Exception {
        GuiGuide g = open();
        int i = 0;
        for (GuideContent.Block b : GuideContent.blocks()) {
            if (b.kind != GuideContent.Kind.CHAPTER) continue;
            // Each round goes back to the index, since the previous click left a spread open.
            g.func_73869_a((char) 0, Keyboard.KEY_HOME);
            String index = draw(g);
            // Finds entry i + 1 at x 227, then, through the backreference \1, the page number on
            // the same row.
            Matcher m = Pattern.compile("\\[227,(\\d+)\\] " + (i + 1) + "\\. [^\n]*\n\\[\\d+,\\1\\] (\\d+)\n").matcher(index);
            assertTrue(m.find(), index);
            // The page index is the folio minus one: folio 12 gives index 11, which is odd and so
            // a right page.
            int page = Integer.parseInt(m.group(2)) - 1;
            // Entries are clicked at y 60 + 11·i; the third entry (i = 2) is at 82, on its row at
            // 81.
            g.func_73864_a(240, 60 + 11 * i++, 0);
            String title = MC.field_71466_p.func_78271_c(b.text, 96).get(0);
            // The chapter title's first line, wrapped at 96, must top its page at y 37: at x 71 on
            // even (left) pages and x 227 on odd (right) pages.
            assertTrue(draw(g).contains("[" + (page % 2 == 0 ? 71 : 227) + ",37] " + title + "\n"), b.text);
        }
        // Twelve chapters were checked.
        assertEquals(12, i);
    }

    @Test
    void rememberedSpreadIsClampedToTheLastSpread() throws Exception {
        Field remembered = GuiGuide.class.getDeclaredField("rememberedSpread");
        remembered.setAccessible(true);
        // The private static field is set by reflection to 1000, far past the last spread.
        remembered.setInt(null, 1000);
        try {
            GuiGuide g = open();
            // Opening clamps the value, so the last spread, page 43, is shown.
            assertEquals("43", folios(draw(g)));
            g.func_73869_a((char) 0, Keyboard.KEY_LEFT);
            // LEFT lands on 41 42, so the clamped spread was kept; had 1000 stayed, a step back
            // would clamp to 43 again.
            assertEquals("41 42", folios(draw(g)));
        } finally {
            // Restored because the static value would otherwise carry into the other tests.
            remembered.setInt(null, 0);
        }
    }
}
