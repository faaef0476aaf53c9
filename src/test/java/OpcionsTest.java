/*
 * Checks the display options by painting the plot panel into an image and counting pixels of one
 * colour before and after the option, and checks the language menu, saving the picture, the About
 * box, Sortir and each dialog's own main. The language test reads JavaFuncions.ini back with
 * Configuration. Sortir runs the program in a second JVM, because System.exit would end the test
 * run itself.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.function.IntPredicate;

import javax.imageio.ImageIO;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

/**
 * Opcions, Llenguatge, Ajuda > Parlant de..., Arxiu > Sortir and each dialog's own main.
 */
public class OpcionsTest
{
	@AfterEach
	void Tancar() throws Exception
	{
		Usuari.TancarTot();
	}

	/**
	 * Paints the panel into an image, as it paints on screen.
	 */
	static BufferedImage Pintar(Usuari u) throws Exception
	{
		BufferedImage Imatge = new BufferedImage(u.Pantalla.getWidth(), u.Pantalla.getHeight(), BufferedImage.TYPE_INT_RGB);
		// paint runs on the event thread, as Swing painting must, and draws the whole panel into
		// the image.
		SwingUtilities.invokeAndWait(() -> u.Pantalla.paint(Imatge.getGraphics()));
		return Imatge;
	}

	static int Comptar(BufferedImage Imatge, IntPredicate Color)
	{
		int n = 0;
		for (int y = 0; y < Imatge.getHeight(); y++)
		{
			for (int x = 0; x < Imatge.getWidth(); x++)
			{
				// The mask drops the alpha byte so the colour compares as plain 24-bit RGB.
				if (Color.test(Imatge.getRGB(x, y) & 0xFFFFFF))
				{
					n++;
				}
			}
		}
		return n;
	}

	/**
	 * The axes, their ticks, grid and numbers are grey.
	 */
	static final IntPredicate Gris = c -> c == (Color.gray.getRGB() & 0xFFFFFF);
	/**
	 * Pure blue, which the test expects the functions to use until they are drawn in black.
	 */
	static final IntPredicate Blau = c -> c == 0x0000FF;

	/**
	 * Counts the pixels of a colour before and after the user presses the option.
	 */
	static int[] AbansIDespres(String Item, IntPredicate Color) throws Exception
	{
		Usuari u = Usuari.Engegar(false, "x^2-2");
		int Abans = Comptar(Pintar(u), Color);
		// Fetches the menu item by its field name, so one helper serves each option.
		u.Fer((JMenuItem) Funcions.class.getDeclaredField(Item).get(u.Programa));
		return new int[] { Abans, Comptar(Pintar(u), Color) };
	}

	@Test
	void CopiarALaCarpeta() throws Exception
	{
		File Fitxer = new File("Pantalla Funcions.png");
		// Deleted first so that the image read below must be the one the option wrote.
		Fitxer.delete();
		Usuari u = Usuari.Engegar(false, "x^2-2");
		u.Fer(u.Programa.MenuCopiarAlaCarpeta);
		BufferedImage Imatge = ImageIO.read(Fitxer);
		assertEquals(u.Pantalla.getWidth(), Imatge.getWidth());
		assertEquals(u.Pantalla.getHeight(), Imatge.getHeight());
		// The saved image matches the panel's size, holds blue from the function, and an image is
		// expected on the clipboard too.
		assertTrue(Comptar(Imatge, Blau) > 0);
		assertTrue(Toolkit.getDefaultToolkit().getSystemClipboard().isDataFlavorAvailable(DataFlavor.imageFlavor));
		Fitxer.delete();
	}

	@Test
	void Pissarra() throws Exception
	{
		Usuari u = Usuari.Engegar(false, "x^2-2");
		// The corner pixel is white on the default background and black once Pissarra is on.
		assertEquals(Color.white.getRGB(), Pintar(u).getRGB(2, 2));
		u.Fer(u.Programa.MenuPissarra);
		assertEquals(Color.black.getRGB(), Pintar(u).getRGB(2, 2));
	}

	@Test
	void Trama() throws Exception
	{
		int[] n = AbansIDespres("MenuTrama", Gris);
		// The grid is expected to more than triple the grey pixels.
		assertTrue(n[1] > 3 * n[0], n[0] + " " + n[1]);
	}

	@Test
	void MostrarValorUnitatEixos() throws Exception
	{
		int[] n = AbansIDespres("MenuMostrarValorUnitatEixos", Gris);
		assertTrue(n[1] > n[0] + 100, n[0] + " " + n[1]);
	}

	@Test
	void TreureElsEixos() throws Exception
	{
		int[] n = AbansIDespres("MenuTreureElsEixos", Gris);
		assertTrue(n[0] > 0);
		// Without the axes no grey pixel is left.
		assertEquals(0, n[1]);
	}

	@Test
	void FuncionsEnNegre() throws Exception
	{
		int[] n = AbansIDespres("MenuFuncionsEnNegre", Blau);
		assertTrue(n[0] > 0);
		assertEquals(0, n[1]);
	}

	@Test
	void CastellanoEsDesaIEsLlegeixEnEngegarDeNou() throws Exception
	{
		Usuari u = Usuari.Engegar(false, "x^2-2");
		assertEquals("Arxiu", u.Programa.MenuArxiu.getText());
		u.Fer(u.Programa.MenuCastellano);
		assertEquals("Archivo", u.Programa.MenuArxiu.getText());
		// The message table is reloaded in Castellano as well as the menus.
		assertEquals("Raíces", u.Pantalla.missatges[53]);
		assertTrue(u.Pantalla.FormEntradaDeDades.BitBtnAceptar.isVisible());
		assertFalse(u.Pantalla.FormEntradaDeDades.BitBtnAcord.isVisible());
		// The choice is written to JavaFuncions.ini at once.
		assertEquals("Castellano", new Configuration().getConfig("JavaFuncions.ini", "Llenguatge"));

		// TancarFinestres keeps the file, so the next start reads Castellano from it.
		Usuari.TancarFinestres();
		u = Usuari.Engegar();
		assertEquals("Archivo", u.Programa.MenuArxiu.getText());
		assertTrue(u.Programa.MenuCastellano.isSelected());
		u.Entrar("x");
		u.Fer(u.Programa.MenuCatala);
		assertEquals("Arxiu", u.Programa.MenuArxiu.getText());
		assertEquals("Catala", new Configuration().getConfig("JavaFuncions.ini", "Llenguatge"));

		// TancarTot deletes the file, and a start without it stays in Catalan and does not create
		// one.
		Usuari.TancarTot();
		u = Usuari.Engegar();
		assertEquals("Arxiu", u.Programa.MenuArxiu.getText());
		assertFalse(new File("JavaFuncions.ini").exists());
	}

	@Test
	void ParlantDe() throws Exception
	{
		Usuari u = Usuari.Engegar(false, "x");
		u.Menu(u.Programa.MenuParlantDe);
		DialogAboutBox About = u.Finestra(DialogAboutBox.class);
		u.Tancar(About.jButtonDAcord);
		u.Acabar();
	}

	/**
	 * Started in a JVM of its own by Sortir: starts the program, presses Arxiu > Sortir, and ends
	 * with status 3 if the program is still running a while later.
	 */
	public static class ProgramaQueSurt
	{
		public static void main(String[] args) throws Exception
		{
			Usuari u = Usuari.Engegar();
			u.Entrar("x");
			u.Menu(u.Programa.MenuSortir);
			Thread.sleep(Usuari.Espera);
			// Reached only if the program has not exited within Espera; Sortir then sees status 3
			// instead of 0.
			System.exit(3);
		}
	}

	@Test
	void Sortir() throws Exception
	{
		// Uses the running JVM's java binary and class path so the child finds the same classes.
		Process Proces = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
				System.getProperty("java.class.path"), ProgramaQueSurt.class.getName()).inheritIO().start();
		assertTrue(Proces.waitFor(2 * Usuari.Espera, TimeUnit.MILLISECONDS));
		// Status 0 means Arxiu > Sortir ended the program before the sleep ran out.
		assertEquals(0, Proces.exitValue());
	}

	@ParameterizedTest
	@ValueSource(classes = { DialogAboutBox.class, FormCanviDeParametres.class, FormEntradaDeDades.class, FormIntegrals.class,
			FormPuntsSingulars.class, FormQuinaEsNumerica.class, FormUnaFuncio.class })
	void ElMainDeCadaDialegLEnsenya(Class<? extends Window> Dialeg) throws Exception
	{
		// Built before main runs, so it records the existing windows and Finestra then finds only
		// the dialog main shows.
		Usuari u = new Usuari();
		// The cast passes the empty array as main's one argument instead of spreading it as
		// varargs.
		Dialeg.getMethod("main", String[].class).invoke(null, (Object) new String[0]);
		assertTrue(u.Finestra(Dialeg).isShowing());
	}
}
