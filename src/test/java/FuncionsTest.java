/*
 * Starts the program as a user would, enters x^2-2 and checks that the one-function options come
 * on, Talls stays off, and the plot holds the function's value at x = 1.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The start: About box, main window, data-entry form.
 */
public class FuncionsTest
{
	@AfterEach
	void Tancar() throws Exception
	{
		Usuari.TancarTot();
	}

	@Test
	void EngegarMostraElParlantDeILEntradaDeDadesIDibuixaLaFuncio() throws Exception
	{
		Usuari u = Usuari.Engegar();
		assertTrue(u.Programa.isShowing());
		assertFalse(u.Programa.MenuImatge.isEnabled());
		u.Entrar("x^2-2");
		assertTrue(u.Programa.MenuImatge.isEnabled());
		assertTrue(u.Programa.MenuFuncioIntegral.isEnabled());
		assertFalse(u.Programa.MenuTalls.isEnabled());
		// Column 360 is x = 1 with the default axes.
		assertTrue(u.Pantalla.F2[1][360]);
		// 1^2 - 2 = -1.
		assertEquals(-1, u.Pantalla.F[1][360], 1e-9);
	}
}
