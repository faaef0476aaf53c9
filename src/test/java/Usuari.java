import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Plays the user in the tests. It starts the program the way main does, on a thread of its own,
 * under the display the test command gives (Xvfb on a headless machine), and answers the modal
 * dialogs from the test thread. Menu items and buttons are pressed with doClick on the event
 * thread, as a click presses them.
 */
public class Usuari
{
	static final long Espera = 30000;

	Funcions Programa;
	PantallaFuncions Pantalla;
	/**
	 * Counted down when the last action started by Engegar or Menu has returned.
	 */
	private CountDownLatch Pendent;
	/**
	 * The windows that were there before this start, which Finestra leaves out.
	 */
	private final List<Window> Anteriors = Arrays.asList(Window.getWindows());

	/**
	 * Runs Funcions.main, answers the About box, and stops at the data-entry form, which the
	 * program opens last. The traced scans then pause 1 ms a column instead of 50.
	 */
	static Usuari Engegar() throws Exception
	{
		Usuari u = new Usuari();
		u.Executar(() -> Funcions.main(new String[0]), false);
		DialogAboutBox About = u.Finestra(DialogAboutBox.class);
		u.Clicar(About.jButtonDAcord.isVisible() ? About.jButtonDAcord : About.jButtonAceptar);
		u.Finestra(FormEntradaDeDades.class);
		u.Programa = u.Finestra(Funcions.class);
		u.Pantalla = u.Programa.LaMevaPantalla;
		u.Pantalla.DuracioPausa = 1;
		return u;
	}

	/**
	 * Starts the program, enters the functions with the default axes, and turns the stepwise
	 * tracing off unless Trassar asks for it.
	 */
	static Usuari Engegar(boolean Trassar, String... Funcions) throws Exception
	{
		Usuari u = Engegar();
		u.Entrar(Funcions);
		if (!Trassar)
		{
			u.Fer(u.Programa.MenuTrassarElsCalculs);
		}
		return u;
	}

	/**
	 * Types the functions into the six boxes of the open data-entry form; missing ones are left
	 * empty.
	 */
	void Omplir(String... Funcions) throws Exception
	{
		FormEntradaDeDades Form = Pantalla.FormEntradaDeDades;
		JComboBox<?>[] Caixes = { Form.EditF, Form.EditG, Form.EditH, Form.EditI, Form.EditJ, Form.EditK };
		for (int i = 0; i < 6; i++)
		{
			Teclejar(Caixes[i], i < Funcions.length ? Funcions[i] : "");
		}
	}

	/**
	 * Types the text into an editable combo box and presses Enter.
	 */
	void Teclejar(JComboBox<?> Caixa, String Text) throws Exception
	{
		SwingUtilities.invokeAndWait(() -> {
			JTextField Editor = (JTextField) Caixa.getEditor().getEditorComponent();
			Editor.setText(Text);
			Editor.postActionEvent();
		});
	}

	/**
	 * Releases a key in a field, as typing in it does.
	 */
	void Tecla(JTextField Camp, int Codi) throws Exception
	{
		SwingUtilities.invokeAndWait(() -> Camp.dispatchEvent(new KeyEvent(Camp, KeyEvent.KEY_RELEASED,
				System.currentTimeMillis(), 0, Codi, KeyEvent.CHAR_UNDEFINED)));
	}

	/**
	 * Presses the up or down arrow of a spinner.
	 */
	void Girar(JSpinner Spinner, boolean Amunt) throws Exception
	{
		SwingUtilities.invokeAndWait(() -> Spinner.setValue(Amunt ? Spinner.getNextValue() : Spinner.getPreviousValue()));
	}

	/**
	 * Closes a dialog with its close box and waits until it is hidden.
	 */
	void TancarFinestra(Window w)
	{
		SwingUtilities.invokeLater(() -> w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING)));
		Esperar(() -> !w.isShowing());
	}

	/**
	 * Fills the form, presses its visible D'acord and waits until the program has drawn.
	 */
	void Entrar(String... Funcions) throws Exception
	{
		Omplir(Funcions);
		Clicar(Acord(Pantalla.FormEntradaDeDades));
		Acabar();
	}

	static AbstractButton Acord(FormEntradaDeDades Form)
	{
		return Form.BitBtnAcord.isVisible() ? Form.BitBtnAcord : Form.BitBtnAceptar;
	}

	/**
	 * Presses a menu item the way the menu does, without waiting: its handler may open a dialog.
	 */
	void Menu(AbstractButton Item)
	{
		Executar(() -> Item.doClick(0), true);
	}

	/**
	 * Presses a menu item and waits until its handler returns.
	 */
	void Fer(AbstractButton Item) throws Exception
	{
		Menu(Item);
		Acabar();
	}

	private void Executar(Runnable Accio, boolean AlFilEsdeveniments)
	{
		CountDownLatch Fet = new CountDownLatch(1);
		Pendent = Fet;
		Runnable r = () -> {
			try
			{
				Accio.run();
			}
			finally
			{
				Fet.countDown();
			}
		};
		if (AlFilEsdeveniments)
		{
			SwingUtilities.invokeLater(r);
		}
		else
		{
			Thread t = new Thread(r);
			t.setDaemon(true);
			t.start();
		}
	}

	/**
	 * Waits for the last action to return and for the event thread to paint what it queued.
	 */
	void Acabar() throws Exception
	{
		assertTrue(Pendent.await(Espera, TimeUnit.MILLISECONDS), "the action did not end");
		SwingUtilities.invokeAndWait(() -> {});
	}

	/**
	 * Presses a button of a dialog without waiting, since the press may open another dialog.
	 */
	void Clicar(AbstractButton Boto)
	{
		SwingUtilities.invokeLater(() -> Boto.doClick(0));
	}

	/**
	 * Sets a text field on the event thread.
	 */
	void Escriure(JTextField Camp, String Text) throws Exception
	{
		SwingUtilities.invokeAndWait(() -> Camp.setText(Text));
	}

	/**
	 * Waits for a showing window of the class and returns it.
	 */
	<T extends Window> T Finestra(Class<T> Classe)
	{
		Window[] Trobada = new Window[1];
		Esperar(() -> {
			for (Window w : Window.getWindows())
			{
				if (Classe.isInstance(w) && w.isShowing() && !Anteriors.contains(w))
				{
					Trobada[0] = w;
					return true;
				}
			}
			return false;
		});
		return Classe.cast(Trobada[0]);
	}

	/**
	 * Waits for a message box or an input box and returns its option pane.
	 */
	JOptionPane Missatge()
	{
		JOptionPane[] Trobat = new JOptionPane[1];
		Esperar(() -> {
			for (Window w : Window.getWindows())
			{
				if (w instanceof JDialog && w.isShowing())
				{
					Trobat[0] = Buscar(w, JOptionPane.class);
					if (Trobat[0] != null)
					{
						return true;
					}
				}
			}
			return false;
		});
		return Trobat[0];
	}

	/**
	 * Types the answer into an input box, if it has a field, presses its first button (OK) and
	 * waits until the box has closed.
	 */
	void Respondre(JOptionPane Panell, String Text) throws Exception
	{
		JTextField Camp = Buscar(Panell, JTextField.class);
		if (Camp != null)
		{
			Escriure(Camp, Text);
		}
		Tancar(Buscar(Panell, JButton.class));
	}

	/**
	 * Presses the first button (OK) of a message box and waits until it has closed.
	 */
	void Acceptar(JOptionPane Panell)
	{
		Tancar(Buscar(Panell, JButton.class));
	}

	/**
	 * Presses a button of a dialog and waits until the dialog is hidden.
	 */
	void Tancar(AbstractButton Boto)
	{
		Window w = SwingUtilities.getWindowAncestor(Boto);
		Clicar(Boto);
		Esperar(() -> !w.isShowing());
	}

	static <T> T Buscar(Component c, Class<T> Classe)
	{
		if (Classe.isInstance(c))
		{
			return Classe.cast(c);
		}
		if (c instanceof Container)
		{
			for (Component Fill : ((Container) c).getComponents())
			{
				T t = Buscar(Fill, Classe);
				if (t != null)
				{
					return t;
				}
			}
		}
		return null;
	}

	static void Esperar(BooleanSupplier Condicio)
	{
		long Fi = System.currentTimeMillis() + Espera;
		while (!Condicio.getAsBoolean())
		{
			assertTrue(System.currentTimeMillis() < Fi, "waited in vain");
			try
			{
				Thread.sleep(10);
			}
			catch (InterruptedException e)
			{
				throw new RuntimeException(e);
			}
		}
	}

	/**
	 * Closes every window the test left, so that the next start finds only its own, and drops the
	 * stored language, so that it starts in Catalan.
	 */
	static void TancarTot() throws Exception
	{
		new File("JavaFuncions.ini").delete();
		TancarFinestres();
	}

	static void TancarFinestres() throws Exception
	{
		boolean Obertes = true;
		while (Obertes)
		{
			SwingUtilities.invokeAndWait(() -> {
				for (Window w : Window.getWindows())
				{
					w.dispose();
				}
			});
			// A start still under way shows its next window once the one it waits on is closed.
			Thread.sleep(100);
			Obertes = false;
			for (Window w : Window.getWindows())
			{
				Obertes |= w.isShowing();
			}
		}
	}
}
