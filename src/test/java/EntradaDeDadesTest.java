/*
 * Drives the data-entry, one-function and parameter dialogs through Usuari and checks what reaches
 * the plot panel and the main menu. A test starts the program, opens a dialog with Menu, fills its
 * fields on the event thread, presses a button, and calls Acabar to wait for the handler before
 * asserting. Tancar after each test disposes every window and deletes the stored language, so the
 * next start sees only its own windows and starts in Catalan.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * Arxiu: Canviar funcions o valors dels eixos, Canviar una funció, Canviar paràmetres.
 */
public class EntradaDeDadesTest
{
	/**
	 * Runs even after a failed assertion, so a dialog left open cannot be taken by the next test's
	 * Finestra.
	 */
	@AfterEach
	void Tancar() throws Exception
	{
		Usuari.TancarTot();
	}

	/**
	 * Opens Arxiu > Canviar funcions o valors dels eixos.
	 */
	FormEntradaDeDades Obrir(Usuari u)
	{
		// Menu queues the click without waiting, because the handler blocks while the modal form
		// shows; Finestra then polls until the form is showing.
		u.Menu(u.Programa.MenuCanviarFuncionsOParametres);
		return u.Finestra(FormEntradaDeDades.class);
	}

	@Test
	void CanviarFuncionsActivaElsMenusSegonsElNombreDeFuncions() throws Exception
	{
		Usuari u = Usuari.Engegar(true, "x^2-2");
		Obrir(u);
		// With two functions the two-function options come on and Imatge, which needs one
		// function, goes off.
		u.Entrar("x^2-2", "sin(x)");
		assertTrue(u.Programa.MenuTalls.isEnabled());
		assertTrue(u.Programa.MenuArea.isEnabled());
		assertFalse(u.Programa.MenuImatge.isEnabled());
		// Column 360 is x = 1 with the default axes, so the second function gives sin(1) there.
		assertEquals(Math.sin(1), u.Pantalla.F[2][360], 1e-9);
		Obrir(u);
		// With three functions Talls goes off too; the third, x+2, is 3 at x = 1.
		u.Entrar("x", "x+1", "x+2");
		assertFalse(u.Programa.MenuTalls.isEnabled());
		assertFalse(u.Programa.MenuImatge.isEnabled());
		assertEquals(3, u.Pantalla.F[3][360], 1e-9);
	}

	@Test
	void CancellarRestauraIIniciarEixosPosaElsValorsInicials() throws Exception
	{
		Usuari u = Usuari.Engegar(true, "x");
		FormEntradaDeDades Form = Obrir(u);
		u.Omplir("x^3");
		// The axis origin is changed only in the field; Cancel is expected to put back both the
		// field text and the entered function.
		u.Escriure(Form.EditOEX, "-2");
		u.Clicar(Form.BitBtnCancelar);
		u.Acabar();
		assertEquals("-7.5", Form.EditOEX.getText());
		assertEquals("x", Form.EditF.getSelectedItem());
		assertEquals("x", u.Pantalla.Entrada[1]);

		Obrir(u);
		u.Escriure(Form.EditOEX, "-1");
		u.Escriure(Form.EditUEY, "2");
		u.Clicar(Form.BitBtnIniciarEixos);
		// Clicar only queues the press, so an empty task run after it returns once the press has
		// been handled.
		SwingUtilities.invokeAndWait(() -> {});
		// Iniciar eixos writes the initial value with a decimal comma, unlike the dotted text
		// Cancel restored, and resets the y unit to 1.
		assertEquals("-7,5", Form.EditOEX.getText());
		assertEquals("1", Form.EditUEY.getText());
		// Acord picks D'acord or Aceptar, whichever the current language shows.
		u.Clicar(Usuari.Acord(Form));
		u.Acabar();
		// The comma text is read back as -7.5 when the form is accepted.
		assertEquals(-7.5, u.Pantalla.Oex);
	}

	@Test
	void UnRangAmpliIUnaUnitatPetitaEsDibuixen() throws Exception
	{
		// Engegar with no functions stops at the data-entry form, which is already open, so it is
		// taken from the panel.
		Usuari u = Usuari.Engegar();
		FormEntradaDeDades Form = u.Pantalla.FormEntradaDeDades;
		u.Escriure(Form.EditOEX, "-1000");
		u.Escriure(Form.EditFEX, "1000");
		u.Entrar("x");
		// For x from -1000 to 1000 the test expects Vix 20 and Ix 6.
		assertEquals(20, u.Pantalla.Vix, 1e-9);
		assertEquals(6, u.Pantalla.Ix, 1e-9);
		Obrir(u);
		// Resets the wide range first, so only the small units below differ from the defaults.
		u.Clicar(Form.BitBtnIniciarEixos);
		u.Escriure(Form.EditUEX, "0.1");
		u.Escriure(Form.EditUEY, "0.05");
		u.Entrar("x");
		// A unit of 0.1 in x gives Vix 0.15, and 0.05 in y gives Viy 0.1 and Iy 4.
		assertEquals(0.15, u.Pantalla.Vix, 1e-9);
		assertEquals(6, u.Pantalla.Ix, 1e-9);
		assertEquals(0.1, u.Pantalla.Viy, 1e-9);
		assertEquals(4, u.Pantalla.Iy, 1e-9);
	}

	@Test
	void UnErrorDeSintaxiOUnEixErroniNoDesenRes() throws Exception
	{
		Usuari u = Usuari.Engegar();
		FormEntradaDeDades Form = u.Pantalla.FormEntradaDeDades;
		// A doubled operator fails to parse, so D'acord shows the analysis error and does not
		// close the form.
		u.Omplir("x^^2");
		u.Clicar(Usuari.Acord(Form));
		JOptionPane Missatge = u.Missatge();
		assertEquals("Error d'Anàlisi", Missatge.getMessage());
		u.Acceptar(Missatge);
		u.Omplir("x");
		// A zero unit on the x axis parses but fails in the calculation, and the form stays open.
		u.Escriure(Form.EditUEX, "0");
		u.Clicar(Usuari.Acord(Form));
		Missatge = u.Missatge();
		assertEquals("Error de càlcul", Missatge.getMessage());
		u.Acceptar(Missatge);
		assertTrue(Form.isShowing());
		u.Clicar(Form.BitBtnCancelar);
		u.Acabar();
		// After the refused attempts and Cancel, the function is still empty, Vix keeps its value
		// 1 and Imatge stays off.
		assertEquals("", u.Pantalla.Entrada[1]);
		assertEquals(1, u.Pantalla.Vix);
		assertFalse(u.Programa.MenuImatge.isEnabled());
	}

	@Test
	void CanviarUnaFuncioCanviaIBuidaUnaCasella() throws Exception
	{
		Usuari u = Usuari.Engegar(true, "x^2-2", "sin(x)");
		u.Menu(u.Programa.MenuCanviarUnaFuncio);
		FormUnaFuncio Form = u.Finestra(FormUnaFuncio.class);
		// Teclejar posts Enter in the box, and the change is expected to reach the panel at once,
		// with the form still open.
		u.Teclejar(Form.EditUnaFuncio, "x+1");
		assertEquals("x+1", u.Pantalla.Entrada[1]);
		// x+1 at column 360, x = 1, is 2.
		assertEquals(2, u.Pantalla.F[1][360], 1e-9);
		SwingUtilities.invokeAndWait(() -> Form.ComboBoxFuncio.setSelectedIndex(1));
		// Emptying the second box leaves one function, so Imatge comes on and Talls goes off.
		u.Teclejar(Form.EditUnaFuncio, "");
		assertSame("", u.Pantalla.Entrada[2]);
		assertTrue(u.Programa.MenuImatge.isEnabled());
		assertFalse(u.Programa.MenuTalls.isEnabled());
		u.Tancar(Form.BitBtnCancelar);
		u.Acabar();
	}

	@Test
	void CanviarParametresPerCampIPerSpinner() throws Exception
	{
		Usuari u = Usuari.Engegar(true, "ax^2+bx+c");
		u.Menu(u.Programa.MenuCanviarParametres);
		FormCanviDeParametres Form = u.Finestra(FormCanviDeParametres.class);
		// The title shows the function with each parameter at its starting value 1.0.
		assertTrue(Form.getTitle().endsWith("f(x) = 1.0X^2+1.0X+1.0"), Form.getTitle());
		u.Escriure(Form.EditA, "2");
		// Escriure only sets the text; the key release is what makes the form read it, so a = 2
		// and f(1) = 2 + 1 + 1.
		u.Tecla(Form.EditA, KeyEvent.VK_2);
		assertEquals(2 + 1 + 1, u.Pantalla.F[1][360], 1e-9);
		// An up-arrow release in EditB raises b to 2, giving f(1) = 2 + 2 + 1.
		u.Tecla(Form.EditB, KeyEvent.VK_UP);
		assertEquals(2 + 2 + 1, u.Pantalla.F[1][360], 1e-9);
		// Each spinner step moves c by 1: 1.0 to 2.0, back to 1.0, then 0.0.
		u.Girar(Form.UpDownC, true);
		assertEquals("2.0", Form.EditC.getText());
		u.Girar(Form.UpDownC, false);
		assertEquals("1.0", Form.EditC.getText());
		u.Girar(Form.UpDownC, false);
		assertEquals("0.0", Form.EditC.getText());
		assertEquals(2 + 2 + 0, u.Pantalla.F[1][360], 1e-9);
		u.TancarFinestra(Form);
		u.Acabar();
	}

	@Test
	void UnParametreErroniNoCanviaAmbElSpinner() throws Exception
	{
		Usuari u = Usuari.Engegar(true, "ax+b");
		u.Menu(u.Programa.MenuCanviarParametres);
		FormCanviDeParametres Form = u.Finestra(FormCanviDeParametres.class);
		u.Escriure(Form.EditIncrement, "0.5");
		// With a unreadable, neither the spinner nor the arrow key changes the field or the stored
		// parameter, which stays 1.
		u.Escriure(Form.EditA, "q");
		u.Girar(Form.UpDownA, true);
		u.Tecla(Form.EditA, KeyEvent.VK_DOWN);
		assertEquals("q", Form.EditA.getText());
		assertEquals(1, u.Pantalla.Calc.Parametres[1]);
		u.Escriure(Form.EditA, "1");
		// An unreadable increment also leaves a as it was.
		u.Escriure(Form.EditIncrement, "q");
		u.Girar(Form.UpDownA, true);
		assertEquals("1", Form.EditA.getText());
		// The presses refused above still count, so this one steps down.
		u.Escriure(Form.EditIncrement, "0.5");
		u.Girar(Form.UpDownA, false);
		// 1 minus the increment 0.5 gives 0.5.
		assertEquals("0.5", Form.EditA.getText());
		u.TancarFinestra(Form);
		u.Acabar();
	}
}
