/*
 * Checks the one- and two-function options against values worked by hand: images and derivatives
 * read from the strip under the plot, crossings from the labels Td records, and integrals from the
 * caption in Comodi. Each test turns tracing off through Engegar, so no stepwise dialog appears;
 * options that ask for input start with Menu and are answered, and the others run with Fer, which
 * waits for the handler.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JOptionPane;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * 1 funció: Imatge, Derivada en un punt, Antiimatge, Integral definida, Integral de línia,
 * Funció integral; 2 funcions: Talls, Àrea. With the default axes one column is 0.025 in x.
 */
public class ImatgeIIntegralsTest
{
	/**
	 * Tolerances for answers found between two columns are built from this width.
	 */
	static final double Columna = 0.025;

	@AfterEach
	void Tancar() throws Exception
	{
		Usuari.TancarTot();
	}

	/**
	 * Types x into the strip along the bottom of the plot and presses its OK.
	 */
	static String Franja(Usuari u, String x) throws Exception
	{
		u.Escriure(u.Pantalla.PanelImatgeDerivadaEditX, x);
		u.Clicar(u.Pantalla.BitBtnPanelImatgeDerivadaDAcord);
		// Clicar only queues the press; this empty task returns after the handler has set the
		// label.
		javax.swing.SwingUtilities.invokeAndWait(() -> {});
		return u.Pantalla.PanelImatgeDerivadaLabelY.getText();
	}

	/**
	 * Enters the limits in the FormIntegrals strip, presses D'acord and waits for the calculation.
	 */
	static void Limits(Usuari u, String x1, String x2) throws Exception
	{
		FormIntegrals Form = u.Finestra(FormIntegrals.class);
		u.Escriure(Form.EditInicial, x1);
		u.Escriure(Form.EditFinal, x2);
		u.Tancar(Form.BitBtnDAcord);
		u.Acabar();
	}

	/**
	 * The value after " = " in the caption an option leaves at the bottom of the plot.
	 */
	static double Resultat(Usuari u)
	{
		String c = u.Pantalla.Comodi;
		// Takes the text after the last "= ", so a caption ending "= 4.5" gives 4.5 even if an
		// earlier "= " appears.
		return Double.parseDouble(c.substring(c.lastIndexOf("= ") + 2));
	}

	static double[] Etiquetes(PantallaFuncions p)
	{
		double[] v = new double[p.Td.Numero];
		for (int i = 0; i < v.length; i++)
		{
			// Td labels start at index 1, so t[1] to t[Numero] become v[0] to v[Numero-1]; each
			// must parse as a number.
			v[i] = Double.parseDouble(p.Td.t[i + 1]);
		}
		return v;
	}

	@Test
	void Imatge() throws Exception
	{
		Usuari u = Usuari.Engegar(false, "x^2");
		u.Fer(u.Programa.MenuImatge);
		assertTrue(u.Pantalla.PanelImatgeDerivada.isVisible());
		// Before any x is entered the strip reads y = 0.
		assertEquals("y = 0", u.Pantalla.PanelImatgeDerivadaLabelY.getText());
		// 1.5^2 = 2.25.
		assertEquals("y = 2.25", Franja(u, "1.5"));
		// One spinner step moves x by a column, 1.5 + 0.025 = 1.525, and 1.525^2 = 2.325625 is
		// shown at once.
		u.Girar(u.Pantalla.UpDownImatgeDerivada, true);
		assertEquals("1.525", u.Pantalla.PanelImatgeDerivadaEditX.getText());
		assertEquals("y = 2.325625", u.Pantalla.PanelImatgeDerivadaLabelY.getText());
	}

	@Test
	void UnaXErroniaALaFranjaDonaElMissatge205() throws Exception
	{
		Usuari u = Usuari.Engegar(false, "x^2");
		u.Fer(u.Programa.MenuDerivadaEnUnPunt);
		// A text that is not a number is refused with the message, and the label drops its value.
		u.Escriure(u.Pantalla.PanelImatgeDerivadaEditX, "abc");
		u.Clicar(u.Pantalla.BitBtnPanelImatgeDerivadaDAcord);
		JOptionPane Missatge = u.Missatge();
		assertEquals("Error de càlcul en la X", Missatge.getMessage());
		u.Acceptar(Missatge);
		assertEquals("y' =", u.Pantalla.PanelImatgeDerivadaLabelY.getText());
		// The spinner leaves a text it cannot read unchanged.
		u.Girar(u.Pantalla.UpDownImatgeDerivada, true);
		assertEquals("abc", u.Pantalla.PanelImatgeDerivadaEditX.getText());
	}

	@Test
	void DerivadaEnUnPunt() throws Exception
	{
		Usuari u = Usuari.Engegar(false, "x^2");
		u.Fer(u.Programa.MenuDerivadaEnUnPunt);
		// The derivative 2x gives 2 at 1 and -3 at -1.5.
		assertEquals("y' = 2", Franja(u, "1"));
		assertEquals("y' = -3", Franja(u, "-1.5"));
	}

	@Test
	void Antiimatge() throws Exception
	{
		Usuari u = Usuari.Engegar(false, "x^2");
		u.Menu(u.Programa.MenuAntiimatge);
		// The option asks for y in an input box, so it is started with Menu and answered here.
		u.Respondre(u.Missatge(), "2");
		u.Acabar();
		double[] t = Etiquetes(u.Pantalla);
		// Two points, each recorded as an x label and a y label.
		assertEquals(4, t.length);
		// A crossing lies between columns i - 1 and i, so their midpoint is within half a column.
		assertEquals(-Math.sqrt(2), t[0], Columna / 2);
		// The y labels are expected to be exactly the 2 typed.
		assertEquals(2, t[1]);
		assertEquals(Math.sqrt(2), t[2], Columna / 2);
		assertEquals(2, t[3]);
	}

	@Test
	void UnaAntiimatgeForaDeLEixYEsRefusaITornaAPreguntar() throws Exception
	{
		Usuari u = Usuari.Engegar(false, "x^2");
		u.Menu(u.Programa.MenuAntiimatge);
		// With the default axes 6 is beyond the y axis, so the value is refused and asked for
		// again.
		u.Respondre(u.Missatge(), "6");
		JOptionPane Missatge = u.Missatge();
		assertEquals("Valor de la y massa gran", Missatge.getMessage());
		u.Acceptar(Missatge);
		Missatge = u.Missatge();
		assertEquals("Valor de la Y:", Missatge.getMessage());
		// An empty answer ends the option with no labels recorded.
		u.Respondre(Missatge, "");
		u.Acabar();
		assertEquals(0, u.Pantalla.Td.Numero);
	}

	@Test
	void IntegralDefinida() throws Exception
	{
		Usuari u = Usuari.Engegar(false, "x^2");
		u.Menu(u.Programa.MenuIntegralDefinida);
		Limits(u, "0", "3");
		// The integral of x^2 from 0 to 3 is 27 / 3 = 9.
		assertEquals(9, Resultat(u), 0.005);
		u.Menu(u.Programa.MenuIntegralDefinida);
		Limits(u, "3", "1");
		// Reversed limits give (1 - 27) / 3 = -26/3, a negative result.
		assertEquals(-26 / 3.0, Resultat(u), 0.005);
	}

	@Test
	void UnLimitForaDelsEixosEsRefusa() throws Exception
	{
		Usuari u = Usuari.Engegar(false, "x^2");
		u.Menu(u.Programa.MenuIntegralDefinida);
		FormIntegrals Form = u.Finestra(FormIntegrals.class);
		u.Escriure(Form.EditInicial, "-10");
		u.Escriure(Form.EditFinal, "1");
		u.Clicar(Form.BitBtnDAcord);
		JOptionPane Missatge = u.Missatge();
		// -10 lies left of the default x axis, so the form refuses it and stays open.
		assertEquals("Valor inicial de la x massa petit.", Missatge.getMessage());
		u.Acceptar(Missatge);
		assertTrue(Form.isShowing());
		u.Tancar(Form.BitBtnCancelar);
		u.Acabar();
		// Cancel after the refusal leaves no line records.
		assertEquals(0, u.Pantalla.Ld.Numero);
	}

	@Test
	void IntegralDeLinia() throws Exception
	{
		Usuari u = Usuari.Engegar(false, "x");
		u.Menu(u.Programa.MenuIntegralDeLinia);
		Limits(u, "0", "1");
		// For y = x from 0 to 1 the expected value is the segment's length, √2.
		assertEquals(Math.sqrt(2), Resultat(u), 0.005);
	}

	@Test
	void FuncioIntegral() throws Exception
	{
		Usuari u = Usuari.Engegar(false, "x^2");
		u.Menu(u.Programa.MenuFuncioIntegral);
		u.Respondre(u.Missatge(), "0");
		u.Acabar();
		// Column 440 is x = 3; one column there is worth f(3) * 0.025.
		assertTrue(u.Pantalla.Fps[440]);
		// The integral of x^2 from 0 to 3 is 9; column 200, x = -3, gives -9, since the lower
		// limit answered was 0.
		assertEquals(9, u.Pantalla.Fd[440], 9 * Columna);
		assertEquals(-9, u.Pantalla.Fd[200], 9 * Columna);
	}

	@Test
	void Talls() throws Exception
	{
		Usuari u = Usuari.Engegar(false, "x^2", "2");
		u.Fer(u.Programa.MenuTalls);
		double[] t = Etiquetes(u.Pantalla);
		assertEquals(4, t.length);
		assertEquals(-Math.sqrt(2), t[0], Columna / 2);
		// The y of each crossing is 2, allowed a whole column.
		assertEquals(2, t[1], Columna);
		assertEquals(Math.sqrt(2), t[2], Columna / 2);
		assertEquals(2, t[3], Columna);
	}

	@Test
	void Area() throws Exception
	{
		Usuari u = Usuari.Engegar(false, "x^2", "x+2");
		u.Menu(u.Programa.MenuArea);
		Limits(u, "-1", "2");
		// x+2 - x^2 from -1 to 2 integrates to 10/3 - (-7/6) = 4.5.
		assertEquals(4.5, Resultat(u), 0.005);
	}

	@Test
	void TallsDespresDeLAreaComencaDeNou() throws Exception
	{
		Usuari u = Usuari.Engegar(false, "sin(x)", "cos(x)");
		u.Menu(u.Programa.MenuArea);
		Limits(u, "-3", "3");
		u.Fer(u.Programa.MenuTalls);
		u.Fer(u.Programa.MenuTalls);
		// Five crossings, two labels each: the second Talls replaces the first's labels rather
		// than adding to them.
		assertEquals(5 * 2, u.Pantalla.Td.Numero);
		for (int i = 0; i <= u.Pantalla.Ld.Numero; i++)
		{
			// No line left by the area stays marked once Talls has run.
			assertFalse(u.Pantalla.HiHaLineaIntegral[i]);
		}
	}
}
