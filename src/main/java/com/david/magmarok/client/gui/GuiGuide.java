/*
 * Shows a guide as an open book texture that the player pages through two facing pages at a time.
 * The setup override lays out the blocks from GuideContent into pages, each a list of Placed
 * entries with vertical offsets; the draw override renders the current pair, with the cover and
 * index drawn specially as pages 0 and 1. While drawing, the index stores clickable rectangles in
 * indexHits, and the click handler reads them back, so clicks act on the last frame drawn. Drawing
 * and clicking convert mouse positions into unscaled book units with the same scale and centering,
 * and the open spread survives reopening through a static field.
 */
package com.david.magmarok.client.gui;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.audio.PositionedSoundRecord;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.init.SoundEvents;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

/**
 * Guía de Magmarok, dibujada como un libro abierto.
 *
 * <p>La maqueta (textures/gui/guide/libro.png) contiene el libro con sus dos caras de papel
 * y las flechas de navegación. Las páginas se recorren por pliegos (dos caras) con las flechas,
 * el teclado o la rueda del ratón. La escala automática hace que el libro quepa en la ventana.
 *
 * <ul>
 *   <li><b>Portada</b> (página 0, izquierda): imagen {@code cover_boss} + título.</li>
 *   <li><b>Índice</b> (página 1, derecha): capítulos con nº de página alineado a la
 *       derecha y puntos guía; pulsa una entrada para ir.</li>
 *   <li><b>Capítulos</b> (páginas 2+): texto con **negrita**, viñetas y figuras con pie.</li>
 * </ul>
 */
@SideOnly(Side.CLIENT)
public class GuiGuide extends GuiScreen {
    private static final ResourceLocation BOOK = new ResourceLocation("magmarok", "textures/gui/guide/libro.png");

    // Maqueta (coordenadas dentro de libro.png).
    private static final int BOOK_W = 320, BOOK_H = 200;   // tamaño del libro en pantalla
    /**
     * Atlas size used to normalise texture coordinates; the book occupies the 320×200 region at
     * the atlas origin.
     */
    private static final int ATLAS_W = 512, ATLAS_H = 256; // tamaño de la textura
    /**
     * Both pages share TOP_Y; the right page starts 156 units after the left, which is the page
     * width of 130 plus a 26-unit gutter.
     */
    private static final int LEFT_X = 17, RIGHT_X = 173, TOP_Y = 17;
    /**
     * PAGE_H is the layout budget: TOP_Y + 155 = 172, which stays above the arrows at 174 and the
     * page number at 177.
     */
    private static final int PAGE_W = 130, PAGE_H = 155, LINE_H = 9;
    private static final int FOLIO_Y = 177;

    // Colores de tinta sobre papel
    private static final int INK = 0x3B2A1E, TITLE = 0x7A1A00, LINK = 0x5A2A10, LINK_HOVER = 0xC03000,
            FAINT = 0x8A7458;
    /**
     * Chapter titles are wrapped to PAGE_W / 1.35 = 96 units so that, once scaled up, each line
     * still fits the 130-unit page.
     */
    private static final float CHAPTER_SCALE = 1.35f;

    // Flechas en la maqueta: anterior en (18,174), siguiente en (282,174), de 20×11
    private static final int ARROW_W = 20, ARROW_H = 11, PREV_X = 18, NEXT_X = 282, ARROW_Y = 174;

    // Pliego abierto la última vez; se recupera al volver a abrir la guía
    private static int rememberedSpread = 0;

    /**
     * One laid-out element: its kind, its y offset from the page top, its wrapped lines and its
     * source block. Text and bullet blocks become one Placed per line so they can split across
     * pages, and first marks the first line so only that line gets the bullet marker.
     */
    private static final class Placed {
        final GuideContent.Kind kind;
        final int y;
        final List<String> lines;
        final GuideContent.Block block;
        final boolean first;
        Placed(GuideContent.Kind kind, int y, List<String> lines, GuideContent.Block block, boolean first) {
            this.kind = kind; this.y = y; this.lines = lines; this.block = block; this.first = first;
        }
    }

    /** bloques colocados: [0]=portada, [1]=índice, [2..]=capítulos */
    private final List<List<Placed>> pages = new ArrayList<List<Placed>>();
    /**
     * chapterTitles and chapterPages are parallel lists: entry i of each describes the same
     * chapter.
     */
    private final List<String> chapterTitles = new ArrayList<String>();
    private final List<Integer> chapterPages = new ArrayList<Integer>();
    /**
     * Rebuilt on every frame by drawIndex and read by the click handler.
     */
    private final List<int[]> indexHits = new ArrayList<int[]>(); // x,y,w,h,pageIndex

    /**
     * Spread n shows pages 2n (left) and 2n+1 (right).
     */
    private int spread;
    /**
     * Shared by all instances, so each image location is built only once.
     */
    private static final Map<String, ResourceLocation> IMAGES = new HashMap<String, ResourceLocation>();

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        layoutPages();
        // The remembered value comes from an earlier opening, so it is clamped to the range the
        // fresh layout allows.
        spread = Math.max(0, Math.min(rememberedSpread, maxSpread()));
    }

    /**
     * The last spread is the one holding the last page: with 7 pages (indices 0–6), (7-1)/2 = 3,
     * so page 6 shows on the left next to a blank page; with 8 pages, 7/2 = 3 as well.
     */
    private int maxSpread() { return (pages.size() - 1) / 2; }

    /** "**texto**" → negrita Minecraft (§l); las viñetas se dibujan aparte, no como caracteres. */
    private static String fmt(String s) {
        // Each "**" toggles between adding the bold and reset codes, e.g. "a **b** c" becomes "a",
        // bold code, "b", reset code, " c". An unclosed "**" leaves the rest of the string bold.
        StringBuilder sb = new StringBuilder();
        boolean bold = false;
        for (int i = 0; i < s.length(); ) {
            if (s.startsWith("**", i)) {
                sb.append(bold ? TextFormatting.RESET.toString() : TextFormatting.BOLD.toString());
                bold = !bold;
                i += 2;
            } else {
                sb.append(s.charAt(i++));
            }
        }
        return sb.toString();
    }

    /** Envuelve preservando el formato. */
    private List<String> wrap(String text, int width) {
        // Formatting is applied before wrapping so that line widths are measured with the bold
        // glyphs.
        return field_146289_q.func_78271_c(fmt(text), width);
    }

    private void layoutPages() {
        pages.clear();
        chapterTitles.clear();
        chapterPages.clear();
        // Two null placeholders keep chapter pages starting at index 2; drawPage handles indices 0
        // and 1 before it would ever read these entries.
        pages.add(null); // portada
        pages.add(null); // índice

        List<Placed> cur = new ArrayList<Placed>();
        int y = 0;

        for (GuideContent.Block b : GuideContent.blocks()) {
            switch (b.kind) {
                case CHAPTER: {
                    // Every chapter starts a new page, unless the current page is still empty.
                    if (!cur.isEmpty()) {
                        pages.add(cur);
                        cur = new ArrayList<Placed>();
                        y = 0;
                    }
                    chapterTitles.add(b.text);
                    // cur is appended later at exactly this index, because pages only grows by
                    // adding cur.
                    chapterPages.add(pages.size()); // índice de la página donde empieza el capítulo
                    List<String> lines = wrap(b.text, (int) (PAGE_W / CHAPTER_SCALE));
                    cur.add(new Placed(b.kind, y, lines, b, false));
                    // Each title line takes 13 units, the same step drawPlaced uses, plus 8 for
                    // the rule and gap below it.
                    y += lines.size() * 13 + 8;
                    break;
                }
                case HEADING: {
                    // Wrapped in bold, as it is drawn, so each line fits PAGE_W.
                    List<String> lines = wrap(TextFormatting.BOLD + b.text, PAGE_W);
                    // A heading moves to a new page unless two more body lines fit after it. For
                    // example, a one-line heading at y=120 needs 120+27+4 = 151 ≤ 155 and stays,
                    // while at y=125 it needs 156 and breaks.
                    if (y + LINE_H * (lines.size() + 2) + 4 > PAGE_H) {
                        pages.add(cur);
                        cur = new ArrayList<Placed>();
                        y = 0;
                    }
                    // Adds a 3-unit gap above a heading, except at the top of a page.
                    if (y > 0) y += 3;
                    cur.add(new Placed(b.kind, y, lines, b, false));
                    y += lines.size() * LINE_H + 2;
                    break;
                }
                case TEXT:
                case BULLET: {
                    boolean bullet = b.kind == GuideContent.Kind.BULLET;
                    // Bullet text is narrower by 8 units because drawPlaced indents it by 8 to
                    // make room for the marker.
                    List<String> lines = wrap(b.text, bullet ? PAGE_W - 8 : PAGE_W);
                    for (int i = 0; i < lines.size(); i++) {
                        // Breaks the page before each line that would overflow: at y=146 the line
                        // still fits (155), at y=147 it moves to the next page.
                        if (y + LINE_H > PAGE_H) {
                            pages.add(cur);
                            cur = new ArrayList<Placed>();
                            y = 0;
                        }
                        List<String> one = new ArrayList<String>();
                        one.add(lines.get(i));
                        cur.add(new Placed(b.kind, y, one, b, i == 0));
                        y += LINE_H;
                    }
                    // Leaves a gap after the block: 2 units after bullets and 4 after paragraphs.
                    y += bullet ? 2 : 4;
                    break;
                }
                case IMAGE: {
                    List<String> caption = wrap(TextFormatting.ITALIC + b.text, PAGE_W);
                    // Reserves the image height, a 3-unit gap and the caption lines, matching the
                    // offsets in drawPlaced.
                    int h = b.h + 3 + caption.size() * LINE_H;
                    // The page is not broken when it is empty, so an image taller than a page
                    // overflows it instead of producing empty pages.
                    if (y + h > PAGE_H && !cur.isEmpty()) {
                        pages.add(cur);
                        cur = new ArrayList<Placed>();
                        y = 0;
                    }
                    cur.add(new Placed(b.kind, y, caption, b, false));
                    y += h + 5;
                    break;
                }
                case SPACE:
                    // Only moves the offset; if this runs past PAGE_H, the next block that checks
                    // for room starts a new page.
                    y += b.h;
                    break;
                default:
                    break;
            }
        }
        // Keeps the last page only if something was placed on it.
        if (!cur.isEmpty()) pages.add(cur);
    }

    /** Escala para que la maqueta entera quepa en la ventana (acota pequeño, no agranda de más). */
    private float bookScale() {
        // Leaves a 4-pixel margin on each side and uses the tighter of the two axes, e.g. a
        // 300×200 window gives min(292/320, 192/200) = 0.9125. The result is then kept between
        // 0.30 and 1.0.
        float s = Math.min((this.field_146294_l - 8) / (float) BOOK_W, (this.field_146295_m - 8) / (float) BOOK_H);
        return Math.min(1.0f, Math.max(0.30f, s));
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        this.func_146276_q_();

        float s = bookScale();
        float bx = (this.field_146294_l - BOOK_W * s) / 2f;
        float by = (this.field_146295_m - BOOK_H * s) / 2f;
        // Inverts the translate and scale below so that hover tests can use book coordinates.
        int mx = (int) ((mouseX - bx) / s);
        int my = (int) ((mouseY - by) / s);

        GlStateManager.func_179094_E();
        GlStateManager.func_179109_b(bx, by, 0);
        GlStateManager.func_179152_a(s, s, 1);

        // el libro completo
        GlStateManager.func_179147_l();
        GlStateManager.func_179131_c(1f, 1f, 1f, 1f);
        field_146297_k.func_110434_K().func_110577_a(BOOK);
        Gui.func_146110_a(0, 0, 0, 0, BOOK_W, BOOK_H, ATLAS_W, ATLAS_H);

        // texto sobre las páginas
        indexHits.clear();
        // indexHits was just cleared, so only the index page drawn in this frame refills it.
        drawPage(spread * 2, LEFT_X, mx, my);
        drawPage(spread * 2 + 1, RIGHT_X, mx, my);

        // flechas de la maqueta en las esquinas, con realce al pasar el ratón
        if (spread > 0) drawArrow(false, inArrow(mx, my, PREV_X));
        // Each arrow is drawn only when there is somewhere to go; the click handler applies the
        // same conditions.
        if (spread < maxSpread()) drawArrow(true, inArrow(mx, my, NEXT_X));

        // The transform is popped before calling super, so anything the parent draws is not
        // scaled.
        GlStateManager.func_179121_F();
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }

    private boolean inArrow(int mx, int my, int x) {
        // A half-open rectangle test in book units.
        return mx >= x && mx < x + ARROW_W && my >= ARROW_Y && my < ARROW_Y + ARROW_H;
    }

    private void drawArrow(boolean next, boolean hover) {
        GlStateManager.func_179131_c(1f, 1f, 1f, 1f);
        field_146297_k.func_110434_K().func_110577_a(BOOK);
        // The hover image sits 24 units to the right of the normal one in the atlas; the next
        // arrow is read from row 208 and the previous arrow from row 222.
        Gui.func_146110_a(next ? NEXT_X : PREV_X, ARROW_Y, hover ? ARROW_W + 4 : 0, next ? 208 : 222,
                ARROW_W, ARROW_H, ATLAS_W, ATLAS_H);
    }

    private void drawPage(int index, int x, int mx, int my) {
        // An index past the last page leaves the right-hand page blank.
        if (index >= pages.size()) return; // tras la última cara, la página queda en blanco
        if (index == 0) {
            drawCover(x);
            return;
        }
        if (index == 1) {
            drawIndex(x, mx, my);
            return;
        }
        for (Placed p : pages.get(index)) drawPlaced(p, x, TOP_Y + p.y);
        // Page numbers are the index plus one, the same numbers the index page lists.
        String folio = String.valueOf(index + 1);
        field_146289_q.func_78276_b(folio, x + (PAGE_W - field_146289_q.func_78256_a(folio)) / 2, FOLIO_Y, FAINT);
    }

    /**
     * Translating before scaling keeps x and y in unscaled units, so only the text itself grows.
     */
    private void drawScaled(String text, int x, int y, float scale, int color) {
        GlStateManager.func_179094_E();
        GlStateManager.func_179109_b(x, y, 0);
        GlStateManager.func_179152_a(scale, scale, 1);
        field_146289_q.func_78276_b(text, 0, 0, color);
        GlStateManager.func_179121_F();
    }

    private void drawCover(int x) {
        int imgW = 128, imgH = 92;
        drawImage("cover_boss", x + 1, TOP_Y, imgW, imgH);
        int y = TOP_Y + imgH + 8;
        float scale = 1.6f;
        // The title is wrapped to the width divided by the scale, then centred using its scaled
        // width.
        for (String line : wrap("**Gu\u00eda de Magmarok**", (int) (PAGE_W / scale))) {
            int w = (int) (field_146289_q.func_78256_a(line) * scale);
            drawScaled(line, x + (PAGE_W - w) / 2, y, scale, TITLE);
            y += 15;
        }
        y += 3;
        for (String line : wrap(TextFormatting.ITALIC + "Coliseo, altar, jefe y bast\u00f3n: todo lo que necesitas saber.", PAGE_W)) {
            field_146289_q.func_78276_b(line, x + (PAGE_W - field_146289_q.func_78256_a(line)) / 2, y, INK);
            y += LINE_H;
        }
    }

    private void drawIndex(int x, int mx, int my) {
        drawScaled("\u00cdndice", x, TOP_Y, CHAPTER_SCALE, TITLE);
        // A semi-transparent rule under the heading, the same one drawn under chapter titles.
        Gui.func_73734_a(x, TOP_Y + 15, x + PAGE_W, TOP_Y + 16, 0x80A0643C);
        int y = TOP_Y + 22;
        for (int i = 0; i < chapterTitles.size(); i++) {
            int page = chapterPages.get(i);
            String label = (i + 1) + ". " + chapterTitles.get(i);
            String folio = String.valueOf(page + 1);
            int folioW = field_146289_q.func_78256_a(folio);
            // The hover band matches the rectangle stored in indexHits: from y-1, LINE_H+1 units
            // tall.
            boolean hover = mx >= x && mx < x + PAGE_W && my >= y - 1 && my < y + LINE_H;
            int color = hover ? LINK_HOVER : LINK;

            // The label is trimmed so that the page number and an 8-unit gap still fit on the
            // line.
            String shown = field_146289_q.func_78269_a(label, PAGE_W - folioW - 8);
            field_146289_q.func_78276_b(shown, x, y, color);
            field_146289_q.func_78276_b(folio, x + PAGE_W - folioW, y, color);
            int dotsFrom = x + field_146289_q.func_78256_a(shown) + 3;
            // Leader dots are placed every 4 units, from 3 units after the label to 3 units before
            // the page number.
            for (int dx = dotsFrom; dx < x + PAGE_W - folioW - 3; dx += 4) {
                Gui.func_73734_a(dx, y + LINE_H - 2, dx + 1, y + LINE_H - 1, 0x70705030);
            }
            // Stores the target page index; the click handler halves it to get the spread.
            indexHits.add(new int[]{x, y - 1, PAGE_W, LINE_H + 1, page});
            y += LINE_H + 2;
        }
    }

    private void drawPlaced(Placed p, int x, int y) {
        switch (p.kind) {
            case CHAPTER: {
                int ty = y;
                for (String line : p.lines) {
                    drawScaled(line, x, ty, CHAPTER_SCALE, TITLE);
                    ty += 13;
                }
                // The rule goes just below the last title line, inside the 8 units reserved during
                // layout.
                Gui.func_73734_a(x, ty, x + PAGE_W, ty + 1, 0x80A0643C);
                break;
            }
            case HEADING: {
                int ty = y;
                for (String line : p.lines) {
                    field_146289_q.func_78276_b(line, x, ty, TITLE);
                    ty += LINE_H;
                }
                break;
            }
            case TEXT:
                field_146289_q.func_78276_b(p.lines.get(0), x, y, INK);
                break;
            case BULLET:
                // The square marker is drawn only on the first line of a bullet, so continuation
                // lines stay indented without it.
                if (p.first) Gui.func_73734_a(x + 1, y + 3, x + 4, y + 6, 0xFF9A3A12);
                field_146289_q.func_78276_b(p.lines.get(0), x + 8, y, INK);
                break;
            case IMAGE: {
                GuideContent.Block b = p.block;
                // The image is centred horizontally using the block's own width.
                drawImage(b.image, x + (PAGE_W - b.w) / 2, y, b.w, b.h);
                int ty = y + b.h + 3;
                for (String line : p.lines) {
                    field_146289_q.func_78276_b(line, x + (PAGE_W - field_146289_q.func_78256_a(line)) / 2, ty, FAINT);
                    ty += LINE_H;
                }
                break;
            }
            default:
                break;
        }
    }

    private void drawImage(String name, int x, int y, int w, int h) {
        // Looks up the image location lazily and caches it by name.
        ResourceLocation loc = IMAGES.get(name);
        if (loc == null) {
            loc = new ResourceLocation("magmarok", "textures/gui/guide/" + name + ".png");
            IMAGES.put(name, loc);
        }
        GlStateManager.func_179131_c(1f, 1f, 1f, 1f);
        field_146297_k.func_110434_K().func_110577_a(loc);
        // Passing w and h as the texture size maps the whole image file onto the w×h rectangle.
        Gui.func_146110_a(x, y, 0, 0, w, h, w, h);
    }

    // ---- Navegación ----

    private void flip(int delta) {
        // Clamped so that flipping past either end lands on the first or last spread; goTo then
        // ignores the move if the spread does not change.
        int target = Math.max(0, Math.min(maxSpread(), spread + delta));
        goTo(target);
    }

    private void goTo(int target) {
        // Returning early avoids playing the page sound when nothing changes. The new spread is
        // also stored in the static field so the next opening resumes here.
        if (target == spread) return;
        spread = target;
        rememberedSpread = target;
        field_146297_k.func_147118_V().func_147682_a(PositionedSoundRecord.func_184371_a(SoundEvents.field_187909_gi, 1.0f));
    }

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        super.func_73864_a(mouseX, mouseY, mouseButton);
        // Only the left mouse button (button 0) navigates.
        if (mouseButton != 0) return;
        float s = bookScale();
        float bx = (this.field_146294_l - BOOK_W * s) / 2f;
        float by = (this.field_146295_m - BOOK_H * s) / 2f;
        // Uses the same scale and centering as drawing, so clicks line up with the rectangles
        // drawn in the last frame.
        int mx = (int) ((mouseX - bx) / s);
        int my = (int) ((mouseY - by) / s);
        if (spread > 0 && inArrow(mx, my, PREV_X)) {
            flip(-1);
            return;
        }
        if (spread < maxSpread() && inArrow(mx, my, NEXT_X)) {
            flip(1);
            return;
        }
        for (int[] hit : indexHits) {
            if (mx >= hit[0] && mx < hit[0] + hit[2] && my >= hit[1] && my < hit[1] + hit[3]) {
                // Converts a page index to its spread, e.g. page 5 → spread 2.
                goTo(hit[4] / 2);
                return;
            }
        }
    }

    @Override
    protected void func_73869_a(char typedChar, int keyCode) throws IOException {
        // Right or Page Down moves forward, Left or Page Up moves back, and Home and End jump to
        // the first and last spread. Any other key goes to the parent.
        if (keyCode == Keyboard.KEY_RIGHT || keyCode == Keyboard.KEY_NEXT) flip(1);
        else if (keyCode == Keyboard.KEY_LEFT || keyCode == Keyboard.KEY_PRIOR) flip(-1);
        else if (keyCode == Keyboard.KEY_HOME) goTo(0);
        else if (keyCode == Keyboard.KEY_END) goTo(maxSpread());
        else super.func_73869_a(typedChar, keyCode);
    }

    @Override
    public void func_146274_d() throws IOException {
        super.func_146274_d();
        int wheel = Mouse.getEventDWheel();
        // Scrolling the wheel down (a negative delta) moves forward one spread, and scrolling up
        // moves back.
        if (wheel != 0) flip(wheel < 0 ? 1 : -1);
    }
}
