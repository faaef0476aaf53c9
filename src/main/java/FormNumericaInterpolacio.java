import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;

/**
 * Placeholder for the numeric-interpolation form. It is reached only through the data-entry form's
 * numeric-function button, which Funcions.DesactivarNoDisponibles hides, so it holds no
 * interpolation table: it is an empty modal dialog that closes with its own close box.
 */
public class FormNumericaInterpolacio extends JDialog {
	private JPanel Panel1;

	public PantallaFuncions LaMevaPantalla;

	public FormNumericaInterpolacio(Frame parent, boolean modal) {
		super(parent,modal);
		this.setTitle("Funció numèrica");
		this.setSize(400, 62);
		this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		{
			Panel1 = new JPanel();
			Panel1.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
			setContentPane(Panel1);
			Panel1.setLayout(null);
		}
	}

	/**
	 * Called once at start-up, while missatges[] is still empty. The form keeps no data, so there
	 * is nothing to set.
	 */
	public void Iniciardades() {
	}

}
