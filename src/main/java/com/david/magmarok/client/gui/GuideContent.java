/*
 * Builds the client-side content of the Magmarok guide book as an ordered list of immutable
 * blocks: chapters, headings, paragraphs, bullets, images and blank space. Each call to blocks()
 * assembles a new list through small private factory helpers, so callers get the book in reading
 * order and cannot alter a shared copy. Image blocks take their pixel width and height from a
 * static lookup table, filled once when the class is first loaded. The table must therefore hold
 * every image name used in blocks() before that method runs. Text fields carry inline bold markup,
 * and how it is shown is left to the code that consumes the blocks.
 */
package com.david.magmarok.client.gui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/** All the text of the Magmarok guide book as an ordered list of blocks. */
@SideOnly(Side.CLIENT)
public final class GuideContent
{
    /**
     * Tells a consumer which fields of a Block are meaningful: CHAPTER, HEADING, TEXT and BULLET
     * use only text, IMAGE uses text as a caption plus image, w and h, and SPACE uses only h.
     */
    public enum Kind { CHAPTER, HEADING, TEXT, BULLET, IMAGE, SPACE }

    /** One block of the book. Text uses {@code **bold**} inline markup. */
    public static final class Block
    {
        /**
         * Never null for blocks built by the factories below, since each one passes a fixed
         * constant.
         */
        public final Kind kind;
        /**
         * The body, heading or caption string. It is null only for SPACE blocks, so a consumer
         * must check kind before reading it.
         */
        public final String text;
        /**
         * A key into SIZES and an image name. It is non-null only for IMAGE blocks.
         */
        public final String image;
        /**
         * Width in the units stored in SIZES. It is 0 for every kind except IMAGE.
         */
        public final int w;
        /**
         * Height. For IMAGE it comes from SIZES, for SPACE it is the gap passed to space(), for
         * example 4, and for the rest it is 0.
         */
        public final int h;

        /**
         * Package-private, so outside code cannot create blocks. Blocks come only from the
         * factories, which keep the per-kind field rules described above.
         */
        Block(Kind kind, String text, String image, int w, int h)
        {
            this.kind = kind;
            this.text = text;
            this.image = image;
            this.w = w;
            this.h = h;
        }
    }

    /** Image sizes (width, height) by image name. */
    private static final Map<String, int[]> SIZES = new HashMap<String, int[]>();

    /**
     * Runs once at class initialisation, before any call to blocks(), so image() can always look
     * up sizes that are already registered.
     */
    static
    {
        // Each entry is {width, height}. image() reads index 0 as w and index 1 as h. For example,
        // "altar" gives a block with w = 120 and h = 68.
        SIZES.put("altar", new int[]{120, 68});
        SIZES.put("atk_breath", new int[]{128, 80});
        SIZES.put("atk_fireball", new int[]{128, 64});
        SIZES.put("atk_lightning", new int[]{128, 80});
        SIZES.put("atk_stomp", new int[]{128, 80});
        SIZES.put("atk_supernova", new int[]{128, 80});
        SIZES.put("baston_estados", new int[]{128, 44});
        SIZES.put("coliseo_corte", new int[]{119, 84});
        SIZES.put("coliseo_plan", new int[]{119, 119});
        SIZES.put("coliseo_vista", new int[]{119, 44});
        SIZES.put("cover_boss", new int[]{128, 92});
        SIZES.put("fases", new int[]{128, 34});
        SIZES.put("meteoros", new int[]{128, 64});
        SIZES.put("minion", new int[]{128, 56});
    }

    /**
     * The class holds only static data and factories, so instances are blocked.
     */
    private GuideContent()
    {
    }

    /**
     * chapter, heading, text and bullet differ only in the Kind they set. Each fills image with
     * null and both sizes with 0.
     */
    private static Block chapter(String t)
    {
        return new Block(Kind.CHAPTER, t, null, 0, 0);
    }

    private static Block heading(String t)
    {
        return new Block(Kind.HEADING, t, null, 0, 0);
    }

    private static Block text(String t)
    {
        return new Block(Kind.TEXT, t, null, 0, 0);
    }

    private static Block bullet(String t)
    {
        return new Block(Kind.BULLET, t, null, 0, 0);
    }

    /**
     * Carries no text or image. Only the height matters, which gives a vertical gap of h units.
     */
    private static Block space(int h)
    {
        return new Block(Kind.SPACE, null, null, 0, h);
    }

    /**
     * Builds an image block whose caption goes in the text field and whose size comes from the
     * SIZES table rather than from the caller.
     */
    private static Block image(String name, String caption)
    {
        // If name has no entry in SIZES, s is null and the next line throws NullPointerException.
        // Every name used in blocks() must therefore be registered in the static block first.
        int[] s = SIZES.get(name);
        // The array is read by position, so swapping the order inside a SIZES entry would swap the
        // block's width and height.
        return new Block(Kind.IMAGE, caption, name, s[0], s[1]);
    }

    /**
     * Returns a newly allocated ArrayList on every call. Callers may keep or change their copy
     * without affecting later calls. The order of the add calls is the reading order of the book.
     */
    public static List<Block> blocks()
    {
        // The list is mutable and is filled with about 150 add calls in sequence. Inserting a
        // block anywhere shifts everything after it.
        List<Block> b = new ArrayList<Block>();

        // Each section starts with a CHAPTER block, followed by images, text and bullets that
        // belong to it until the next CHAPTER.
        b.add(chapter("El desierto y el coliseo"));
        b.add(text("En los desiertos del mundo se alza, de tarde en tarde, un "
                + "enorme coliseo de arenisca. Es la guarida de **Magmarok**, "
                + "un coloso de roca y lava que duerme sobre su altar."));
        // The image name must exactly match a SIZES key. The second argument is only the caption
        // and is not used for lookup.
        b.add(image("coliseo_vista", "El coliseo visto desde fuera: 118 bloques de ancho y 33 de alto."));
        b.add(text("Solo aparece en **desiertos** (y sus colinas): como mucho "
                + "uno por cada 640 x 640 bloques. Se ve de lejos por su altura."));
        b.add(text("Si eres operador, **/coliseo buscar** te dice dónde está el "
                + "más cercano."));
        b.add(heading("Antes de entrar"));
        b.add(bullet("Lleva buena armadura, armas, comida y pociones: la lucha es larga."));
        b.add(bullet("Son tres fases y seis ataques, y todos se pueden esquivar si sabes cómo."));

        // This chapter pairs the coliseo_plan image with eight bullets. Later it adds a second
        // image, coliseo_corte, so one chapter may hold several images.
        b.add(chapter("Por dentro del coliseo"));
        b.add(image("coliseo_plan", "Planta vista desde arriba (arriba = norte)."));
        // The eight bullets open with bold numbers 1 to 8, in the same order as the numbers they
        // describe. Adding or removing one means renumbering the rest by hand.
        b.add(bullet("**1** Altar de invocación, en el centro."));
        b.add(bullet("**2** Pilares interiores; la mitad están rotos."));
        b.add(bullet("**3** Pilares exteriores, de 17 bloques de alto."));
        b.add(bullet("**4** Muros bajos, de 3 bloques."));
        b.add(bullet("**5** Refugios de obsidiana, con techo y las dos puntas abiertas."));
        b.add(bullet("**6** Las cuatro puertas en arco, de 9 bloques de ancho."));
        b.add(bullet("**7** Gradas de 16 filas. El podio rojo de 3 bloques te separa de ellas."));
        b.add(bullet("**8** Fachada de tres pisos de arcos, con un pasillo cubierto por dentro."));
        b.add(text("La arena mide 72 bloques de diámetro. Los pilares, los "
                + "muros y los refugios no son decoración: son tu **cobertura**."));
        b.add(image("coliseo_corte",
                "Cortes. A: por el eje de las puertas. B: por un lado, con el pasillo bajo las gradas."));
        b.add(text("Desde la terraza, a 19 bloques de altura, las ventanas del "
                + "tercer piso dan una vista perfecta del combate."));

        b.add(chapter("El altar y el Sello"));
        // The caption names the letters M and C used in the altar drawing. Those letters must stay
        // consistent with the altar image if either one changes.
        b.add(image("altar", "Planta (izquierda) y dos alzados. M: bloque de magma. C: cofre."));
        b.add(text("En el centro hay un altar escalonado: plataforma de 9x9 y "
                + "altar de 5x5 con un **bloque de magma** en la cima. En las "
                + "esquinas, cuatro faroles."));
        b.add(text("Junto al altar, al sur, hay un **cofre** con el **Sello "
                + "de Magmarok**."));
        b.add(heading("Cómo despertar a Magmarok"));
        b.add(bullet("Abre el cofre y coge el Sello."));
        b.add(bullet("Prepárate: el jefe aparecerá sobre el altar y te marcará como objetivo."));
        b.add(bullet("Haz clic derecho con el Sello sobre el bloque de magma."));
        b.add(text("Caerá un rayo y Magmarok despertará. El Sello se gasta (en "
                + "creativo no)."));
        b.add(text("**No funciona** en dificultad Pacífica ni si ya hay un "
                + "Magmarok en el coliseo."));

        b.add(chapter("Magmarok"));
        // The 66 % and 33 % in this caption match the phase ranges in the bullets below. Changing
        // one without the other leaves the book contradicting itself.
        b.add(image("fases", "Barra de vida. La fase cambia al 66 % y al 33 % de vida."));
        b.add(text("Un coloso volcánico: **600 de vida** (300 corazones), "
                + "**armadura 10** y golpes de **20 de daño** (10 corazones). Te "
                + "ve desde 64 bloques."));
        b.add(text("Es inmune al **fuego**, a las **explosiones** y al "
                + "**empuje**: no esperes apartarlo a golpes."));
        b.add(heading("Las tres fases"));
        b.add(bullet("**Fase 1** (más del 66 %): bola de fuego telequinética y pisotón sísmico."));
        b.add(bullet("**Fase 2** (del 66 % al 33 %): tormenta de rayos y aliento volcánico."));
        b.add(bullet("**Fase 3** (menos del 33 %): supernova e invocación de esbirros."));
        b.add(text("Al cambiar de fase se queda quieto con los brazos en alto, "
                + "ruge y estalla en llamas. Si estaba atacando, espera a "
                + "terminar. Cada fase usa solo sus ataques."));
        b.add(text("Al morir suelta siempre el **Bastón de Magmar** y mucha "
                + "experiencia."));

        b.add(chapter("Fase 1: bola de fuego"));
        // Each attack chapter follows the same pattern: an image, descriptive TEXT, then a HEADING
        // with dodge BULLETs. A consumer may rely on this only by convention, not through any
        // check in the code.
        b.add(image("atk_fireball", "Esquema: de 10 a 40 bloques (0 = el jefe)."));
        b.add(text("Magmarok arranca **28 bloques** del suelo y los eleva "
                + "sobre su cabeza. Forman una esfera que gira alrededor de una "
                + "bola de fuego. Tras unos 4 segundos de carga, la lanza contra "
                + "ti."));
        b.add(text("La bola vuela a unos **13 bloques por segundo** y explota "
                + "con más fuerza que el TNT. El suelo arrancado se repone solo "
                + "pasados 6 segundos."));
        b.add(heading("Cómo esquivarla"));
        b.add(bullet("Fíjate en los bloques que suben: es el aviso."));
        b.add(bullet("No puedes correr más que ella: esquívala de lado en el último momento."));
        b.add(bullet("A menos de 10 bloques no la usa: te recibirá con el pisotón."));

        b.add(chapter("Fase 1: pisotón sísmico"));
        b.add(image("atk_stomp", "La onda llega a 18 bloques; 10 grietas sueltan lava."));
        b.add(text("Si estás a menos de 14 bloques, levanta una pata (1,5 s, "
                + "con humo en el suelo) y pisa. De ahí sale una **onda en "
                + "anillo** de 18 bloques de alcance."));
        b.add(text("Quien la reciba con los pies en el suelo sufre **14 de "
                + "daño** (7 corazones) y sale despedido. Después, de las 10 "
                + "grietas brotan **chorros de lava** (6 de daño) con aviso "
                + "previo."));
        b.add(heading("Cómo esquivarlo"));
        b.add(bullet("**Salta** justo cuando el anillo llegue a ti: pasa por debajo."));
        b.add(bullet("Aléjate de las grietas hasta que acaben los chorros."));
        b.add(bullet("Al terminar, el jefe hace una breve pausa: golpea y retrocede."));

        b.add(chapter("Fase 2: tormenta de rayos"));
        b.add(image("atk_lightning", "Zonas marcadas: una sobre ti y las demás cerca."));
        b.add(text("Magmarok apunta al cielo con los brazos en alto. Luego "
                + "marca **círculos en el suelo**, uno justo sobre ti y los "
                + "demás cerca, que se van cerrando."));
        b.add(text("A los 2 segundos cae un **rayo** en cada círculo: "
                + "**16 de daño** (8 corazones). Lanza tres tandas, de "
                + "**6, 8 y 10** zonas."));
        b.add(heading("Cómo esquivarla"));
        b.add(bullet("Sal del círculo en cuanto aparezca; mide 2,6 bloques de radio."));
        b.add(bullet("Sigue moviéndote entre tandas: cada una vuelve a marcarte."));
        b.add(bullet("Entre tandas hay menos de un segundo de pausa: no te confíes."));

        b.add(chapter("Fase 2: aliento volcánico"));
        b.add(image("atk_breath", "Cono de 18 bloques que barre de lado a lado."));
        b.add(text("Si estás a menos de 18 bloques, abre la boca y se le "
                + "enciende por dentro (1,5 s de aviso). Después suelta durante "
                + "**3 segundos** un chorro de fuego en abanico."));
        b.add(text("Alcance de 18 bloques, cono de 56 grados y barrido de "
                + "70 grados de un lado a otro. Quema (3 de daño cada cuarto de "
                + "segundo, y 6 s de fuego) y **deja fuego en el suelo**."));
        b.add(heading("Cómo esquivarlo"));
        b.add(bullet("Sal del cono corriendo de lado, o aléjate más de 18 bloques."));
        b.add(bullet("El fuego del suelo sigue ardiendo: no pises las llamas."));
        b.add(bullet("Al cerrar la boca tienes un instante para atacar."));

        b.add(chapter("Fase 3: supernova"));
        b.add(image("atk_supernova", "Rojo: sin cubierta. Verde: a cubierto tras el pilar."));
        b.add(text("Magmarok se queda inmóvil con los brazos en alto durante "
                + "**4 segundos**. Un anillo marca el alcance (**16 bloques**) "
                + "y otro, interior, crece hasta alcanzarlo."));
        b.add(text("Al estallar, todo ser vivo dentro del radio recibe de "
                + "**30 de daño** en el centro (15 corazones) a 6 en el borde, "
                + "sale despedido hacia fuera y arriba y arde 5 segundos."));
        b.add(heading("¡Cúbrete!"));
        // One bullet string is split across several concatenated literals. The result is still a
        // single block, so it is treated as one bullet entry.
        b.add(bullet("Si hay un bloque sólido entre el jefe y tú (pilar, muro "
                + "bajo o refugio), recibes solo el **10 %** del daño y no "
                + "sales despedido ni ardes."));
        b.add(bullet("Colócate detrás del obstáculo, con el jefe al otro lado."));
        b.add(bullet("O sal del anillo: a más de 16 bloques no te toca."));
        b.add(text("Tras explotar queda **aturdido 2 segundos**, inclinado "
                + "hacia delante: es tu momento de atacar."));

        b.add(chapter("Fase 3: esbirros de llamas"));
        b.add(image("minion", "Esbirro de llamas: cara de basalto y varillas de brasa."));
        b.add(text("Tras 2 segundos de preparación, Magmarok invoca **4 "
                + "esbirros** a su alrededor (nunca más de 8 vivos). Corren "
                + "hacia ti, más rápido que el propio jefe."));
        b.add(text("Tienen **20 de vida** (10 corazones), pegan **5** y te "
                + "**prenden fuego** 4 segundos. No sueltan botín. Se apagan "
                + "solos a los 30 segundos o cuando muere el jefe."));
        b.add(heading("Cómo vencerlos"));
        b.add(bullet("Mátalos primero: son frágiles y se acumulan si los dejas."));
        b.add(bullet("Usa pilares y muros para que se amontonen y no te rodeen."));
        b.add(bullet("No te quedes quieto: arden cuando te alcanzan."));

        b.add(chapter("El Bastón de Magmar"));
        // The caption numbers 1 to 3 describe three staff states. This chapter later adds a second
        // image, meteoros, after the usage bullets.
        b.add(image("baston_estados", "Los tres estados: 1 listo, 2 con círculos marcados, 3 recargando."));
        b.add(text("Magmarok siempre suelta el **Bastón de Magmar** al morir. "
                + "El objeto soltado no se destruye con fuego ni lava."));
        b.add(heading("Cómo se usa"));
        b.add(bullet("**Clic derecho apuntando al suelo** (hasta 40 bloques): "
                + "marca un círculo de 4 bloques de radio. Máximo 5; el sexto "
                + "sustituye al más antiguo."));
        b.add(bullet("**Agachado + clic derecho**: lanza la lluvia sobre todos "
                + "los círculos y los borra."));
        b.add(bullet("**Clic derecho mirando al cielo**: borra las marcas."));
        // Uses the meteoros entry in SIZES, 128 by 64. It is the second IMAGE in this chapter and
        // sits between the bullets and the damage text.
        b.add(image("meteoros", "Cada círculo recibe una lluvia de meteoritos."));
        b.add(text("Cada círculo recibe **8 meteoritos** durante unos 5 "
                + "segundos. Cada impacto hace hasta **14 de daño** en 4,5 "
                + "bloques, prende fuego y **no rompe bloques**."));
        b.add(text("No te dañan ni a ti ni a otros jugadores. Recarga de "
                + "**20 segundos**; el bastón aguanta **64 usos**. Si la gema "
                + "está apagada, todavía se está recargando."));

        // The final chapter has two HEADING sections and no image. Only its closing lines add a
        // SPACE block.
        b.add(chapter("Consejos y comandos"));
        b.add(heading("Estrategia"));
        b.add(bullet("Estudia la arena antes de despertarlo: localiza pilares, muros y refugios."));
        b.add(bullet("Fase 1: salta el pisotón y esquiva la bola de lado."));
        b.add(bullet("Fase 2: no te quedes quieto en los círculos y mantente a más de 18 bloques del aliento."));
        b.add(bullet("Fase 3: cúbrete en la supernova, ataca al jefe aturdido y elimina antes a los esbirros."));
        b.add(bullet("Una poción de resistencia al fuego ayuda contra las quemaduras."));
        b.add(heading("Comandos (operadores)"));
        b.add(bullet("**/coliseo**: construye un coliseo bajo tus pies, con el cofre y el Sello."));
        b.add(bullet("**/coliseo boss**: igual, y además invoca a Magmarok."));
        b.add(bullet("**/coliseo buscar**: dice dónde está el coliseo natural más cercano."));
        // The bold spans in this bullet are separate **...** pairs within one string. Each pair
        // must stay closed, or the inline markup in the text would be unbalanced.
        b.add(bullet("**/give @p magmarok:baston_magmar** (o **sello_magmarok**, **guia_magmarok**)."));
        // This is the only SPACE block in the book. It produces a block with h = 4, w = 0 and null
        // text, which separates the closing line from the command list.
        b.add(space(4));
        b.add(text("¡Buena suerte, explorador!"));

        // The list is returned as-is, without an unmodifiable wrapper. Because it is fresh on
        // every call, changes by the caller stay local to that caller.
        return b;
    }
}
