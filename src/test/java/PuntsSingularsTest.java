/*
 * Runs each singular-point option on a function with known answers and reads back the labels it
 * records in Td, checking them against exact values within a column or less. Etiquetes(String,
 * String) keeps the started Usuari in the field u so a test can check the menu and caption
 * afterwards. Two traced tests drive the stepwise FormPuntsSingulars dialog, one pressing
 * Continuar and Cancel, the other stopping the derivative trace with Esc.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JMenuItem;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * 1 funció: the options that run through PantallaFuncions.PuntsSingulars. With the default axes one
 * column is 0.025 in x.
 */
public class PuntsSingularsTest
{
	static final double Columna = 0.025;

	/**
	 * Set by Etiquetes(String, String); stays null in tests that start their own Usuari.
	 */
	Usuari u;

	@AfterEach
	void Tancar() throws Exception
	{
		Usuari.TancarTot();
	}

	/**
	 * Runs the option on the function with tracing off and returns the labels it records.
	 */
	String[] Etiquetes(String Funcio, String Item) throws Exception
	{
		u = Usuari.Engegar(false, Funcio);
		// Fer waits for the handler, and tracing is off, so the labels are complete on return.
		u.Fer((JMenuItem) Funcions.class.getDeclaredField(Item).get(u.Programa));
		return Etiquetes(u.Pantalla);
	}

	static String[] Etiquetes(PantallaFuncions p)
	{
		String[] t = new String[p.Td.Numero];
		for (int i = 0; i < t.length; i++)
		{
			// Labels are kept from index 1, so t[1] to t[Numero] are returned in order.
			t[i] = p.Td.t[i + 1];
		}
		return t;
	}

	static void Prop(double Esperat, String Etiqueta, double Marge)
	{
		// The label is passed as the failure message, so a wrong one is shown as recorded.
		assertEquals(Esperat, Double.parseDouble(Etiqueta), Marge, Etiqueta);
	}

	@Test
	void ArrelsAlMigDeLesDuesColumnes() throws Exception
	{
		String[] t = Etiquetes("x^2-2", "MenuArrels");
		assertEquals(2, t.length);
		// A sign change lies between columns i - 1 and i, so their midpoint is within half a column.
		Prop(-Math.sqrt(2), t[0], Columna / 2);
		Prop(Math.sqrt(2), t[1], Columna / 2);
	}

	@Test
	void DiscontinuitatsAillades() throws Exception
	{
		assertArrayEquals(new String[] { "0", "lim == infinit" }, Etiquetes("1/x", "MenuDiscontinuitatsAillades"));
		// Etiquetes starts the program again, so the first run's windows are closed between the
		// two.
		Usuari.TancarTot();
		// (x^2-1)/(x-1) has a gap at 1 whose limit is x + 1 = 2.
		assertArrayEquals(new String[] { "1", "lim = 2" }, Etiquetes("(x^2-1)/(x-1)", "MenuDiscontinuitatsAillades"));
	}

	@Test
	void Maxims() throws Exception
	{
		String[] t = Etiquetes("x^3-3x", "MenuMaxims");
		assertEquals(2, t.length);
		Prop(-1, t[0], Columna);
		// y = (-1)^3 - 3(-1) = 2, checked more closely than x.
		Prop(2, t[1], 1e-3);
	}

	@Test
	void Minims() throws Exception
	{
		String[] t = Etiquetes("x^3-3x", "MenuMinims");
		assertEquals(2, t.length);
		Prop(1, t[0], Columna);
		// y = 1 - 3 = -2 at the minimum x = 1.
		Prop(-2, t[1], 1e-3);
	}

	@Test
	void PuntsDInflexio() throws Exception
	{
		String[] t = Etiquetes("x^3-3x", "MenuPuntsDinflexio");
		assertEquals(2, t.length);
		Prop(0, t[0], Columna);
		// At the inflexion x = 0 the function is 0.
		Prop(0, t[1], 1e-3);
	}

	@Test
	void IntervalsDeCreixement() throws Exception
	{
		// Growing up to -1 and from 1: the first interval opens at the left edge, unlabelled.
		String[] t = Etiquetes("x^3-3x", "MenuIntervalsDeCreixement");
		assertEquals(2, t.length);
		Prop(-1, t[0], Columna);
		Prop(1, t[1], Columna);
	}

	@Test
	void IntervalsDeDecreixement() throws Exception
	{
		String[] t = Etiquetes("x^3-3x", "MenuIntervalsDeDecreixement");
		assertEquals(2, t.length);
		// Decreasing only between -1 and 1, so both ends are labelled.
		Prop(-1, t[0], Columna);
		Prop(1, t[1], Columna);
	}

	@Test
	void IntervalsDeConcavitat() throws Exception
	{
		// The second derivative 6x is positive from 0.
		String[] t = Etiquetes("x^3-3x", "MenuIntervalsDeConcavitat");
		// One label, because the interval runs on to the right edge.
		assertEquals(1, t.length);
		Prop(0, t[0], Columna);
	}

	@Test
	void IntervalsDeConvexitat() throws Exception
	{
		String[] t = Etiquetes("x^3-3x", "MenuIntervalsDeConvexitat");
		assertEquals(1, t.length);
		Prop(0, t[0], Columna);
		assertEquals("Intervals de convexitat", u.Programa.MenuIntervalsDeConvexitat.getText());
		// The caption Comodi takes the option's menu text.
		assertEquals("Intervals de convexitat", u.Pantalla.Comodi);
	}

	/**
	 * Checks Fd against the true derivative at every column of x from -2 to 2.
	 */
	static void Derivada(String Item, java.util.function.DoubleUnaryOperator Esperada) throws Exception
	{
		Usuari u = Usuari.Engegar(false, "sin(x)");
		u.Fer((JMenuItem) Funcions.class.getDeclaredField(Item).get(u.Programa));
		// Columns 240 to 400 are x = (i - 320) * 0.025, from -2 to 2.
		for (int i = 240; i <= 400; i++)
		{
			assertTrue(u.Pantalla.Fps[i]);
			assertEquals(Esperada.applyAsDouble((i - 320) * Columna), u.Pantalla.Fd[i], 1e-3);
		}
	}

	@Test
	void FuncioDerivada() throws Exception
	{
		Derivada("MenuFuncioDerivada", Math::cos);
	}

	@Test
	void TrassantLaDerivadaLaTangentPassaPelPuntIEscLAtura() throws Exception
	{
		Usuari u = Usuari.Engegar(true, "5x");
		PantallaFuncions p = u.Pantalla;
		u.Menu(u.Programa.MenuFuncioDerivada);
		// Presses Esc every 5 ms until the tracing stops and the dialog shows.
		while (!p.FormPuntsSingulars.isShowing())
		{
			p.FormKeyDown(java.awt.event.KeyEvent.VK_ESCAPE);
			Thread.sleep(5);
		}
		// The last record is the tangent, 75 columns each side of the column reached.
		int n = p.Ld.Numero, i = (p.Ld.x1[n] + p.Ld.x2[n]) / 2;
		// The tangent's midpoint is expected within 1 of Fpl[1] at that column.
		assertEquals(p.Fpl[1][i], (p.Ld.y1[n] + p.Ld.y2[n]) / 2.0, 1);
		u.Tancar(p.FormPuntsSingulars.BitBtnCancelar);
		u.Acabar();
	}

	@Test
	void SegonaDerivada() throws Exception
	{
		Derivada("MenuSegonaDerivada", x -> -Math.sin(x));
	}

	@Test
	void TrassantCancellarAlSegonPuntAturaLaCerca() throws Exception
	{
		Usuari u = Usuari.Engegar(true, "x^3-3x");
		u.Menu(u.Programa.MenuArrels);
		FormPuntsSingulars Form = u.Finestra(FormPuntsSingulars.class);
		// x^3-3x has roots -√3, 0 and √3; the first is labelled -1.7375, the midpoint of the two
		// columns around -1.732.
		assertEquals("x = -1.7375   y = 0", Form.LabelX.getText());
		u.Tancar(Form.BitBtnContinuar);
		u.Finestra(FormPuntsSingulars.class);
		assertEquals("x = 0   y = 0", Form.LabelX.getText());
		u.Tancar(Form.BitBtnCancelar);
		u.Acabar();
		// Cancelling at the second root keeps the two roots reached, and √3 is never labelled.
		assertArrayEquals(new String[] { "-1.7375", "0" }, Etiquetes(u.Pantalla));
	}

	@Test
	void LesOpcionsArribenAlPanellINetejarEsborra() throws Exception
	{
		Usuari u = Usuari.Engegar(true, "x^2-2");
		// Both options start on and each press reaches the panel's state.
		assertTrue(u.Pantalla.MenuMostrarElsPuntsSingularsState);
		u.Fer(u.Programa.MenuMostrarElsPuntsSingulars);
		assertFalse(u.Pantalla.MenuMostrarElsPuntsSingularsState);
		u.Fer(u.Programa.MenuTrassarElsCalculs);
		assertFalse(u.Pantalla.MenuTrassarElsCalculsState);
		u.Fer(u.Programa.MenuMinims);
		// The minimum of x^2-2 gives one x and one y label; Netejar then clears both Td and Ld.
		assertEquals(2, u.Pantalla.Td.Numero);
		u.Fer(u.Programa.MenuNetejar);
		assertEquals(0, u.Pantalla.Td.Numero);
		assertEquals(0, u.Pantalla.Ld.Numero);
	}
}
