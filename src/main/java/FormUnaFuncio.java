/*
 * A modal dialog for replacing the expression stored in one of the six function slots, F(X) to
 * K(X), of a PantallaFuncions. Choosing a slot loads its current text from LaMevaPantalla.Entrada
 * into the editable examples box. Pressing OK, or firing that box's action, runs
 * BitBtnDAcordClick. That method parses any non-empty text with LaMevaPantalla.Calc.Analitzar,
 * then copies the accepted text into the matching FormEntradaDeDades field and Entrada slot and
 * calls MenuCanviarFuncionsOParametresDAcord. OK leaves the dialog open and only Cancel hides it.
 * LaMevaPantalla must be assigned before any listener fires.
 */
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;

public class FormUnaFuncio extends JDialog {


	private JPanel Panel1;

	/**
	 * Slot selector whose index 0 to 5 stands for F(X) to K(X).
	 */
	public JComboBox ComboBoxFuncio;
	/**
	 * Editable box holding the expression text; it is preloaded with example formulas.
	 */
	public JComboBox EditUnaFuncio;
	public JButton	BitBtnDAcord;
	public JButton	BitBtnCancelar;
			
	// CalculadoraCurrency 
	UnitCalcular Calc;
	private int ErrorCalcul;
	private int ErrorAnalisi;
	private int LlocError;
	double x,y;
	int Errors,u;
	String s;
	public PantallaFuncions LaMevaPantalla;
	public FormUnaFuncio(Frame parent, boolean modal) {
		super(parent,modal);
		this.setTitle("Canviar una funció");
		this.setSize(818, 62);
		getContentPane().setLayout(null);
		this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		// A calculator owned by this dialog; BitBtnDAcordClick validates with LaMevaPantalla.Calc
		// instead.
		Calc = new UnitCalcular();
		{
			Panel1 = new JPanel();
			Panel1.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
			setContentPane(Panel1);
			Panel1.setLayout(null);
			{
				String[] patternFuncio = { "F(X)", "G(X)", "H(X)", "I(X)", "J(X)", "K(X)" };
				ComboBoxFuncio = new JComboBox(patternFuncio);
				Panel1.add(ComboBoxFuncio);
				ComboBoxFuncio.setEditable(true);
				ComboBoxFuncio.setSelectedIndex(0);
				ComboBoxFuncio.setBounds(8, 8, 65, 21);
				// The listener is added after setSelectedIndex(0), so construction does not touch
				// the still-unset LaMevaPantalla.
				ComboBoxFuncio.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent evt) {
						// Entrada is indexed from 1, so slot i maps to Entrada[i+1]. A typed name
						// that matches no slot gives -1 and changes nothing.
						int i = ComboBoxFuncio.getSelectedIndex();
						if (i >= 0) {
							// setSelectedItem fires EditUnaFuncio's action listener, so choosing a
							// slot also runs BitBtnDAcordClick on the text just loaded.
							EditUnaFuncio.setSelectedItem(LaMevaPantalla.Entrada[i+1]);
						}
					}
				});
			}
			{
				// Funcions d'exemple
				String[] patternExamples = { "ax+b", "ax^2", "ax^2+c", "a(x-b)^2+c", "ax^2+bx+c", "1/36(3x^4-20x^3+12x^2+96x-110)", "x^3/3+x^2/2-2x-1",
						"x^3/3+x^2/2-2x-1.5", "exp(1/x)", "(x^2-4)/(x-2)", "(x-2)/((x-2)*(x+1))-3", "1/((x+3)*(x-1))+1", "x^2/(x-2)",
						"x+2", "1/20(x^3+2x^2-11x+38)", "1/20*(x^4/4+2/3x^3-11/2x^2+38x)",
						"(1-x^2)^(1/2)", "2^x", "ln(x)", "ln(x)/ln(2)",
						"sin(x)", "asin(x)", "sin(bx)", "asin(bx)", "cos(x)", "acos(x)", "cos(bx)", "acos(bx)", "tan(x)", "abs(x-2)",
						"1.273076sin(px/2)", "1.273076sin(px/2)-0.636292sin(2px/2)", "1.273076sin(px/2)-0.636292sin(2px/2)+0.423922sin(3px/2)",
						"1.273076sin(px/2)-0.636292sin(2px/2)+0.423922sin(3px/2)-0.317655sin(4px/2)",
						"1.273076sin(px/2)-0.636292sin(2px/2)+0.423922sin(3px/2)-0.317655sin(4px/2)+0.253829sin(5px/2)",
						"1.273076sin(px/2)-0.636292sin(2px/2)+0.423922sin(3px/2)-0.317655sin(4px/2)+0.253829sin(5px/2)-0,211224sin(6px/2)",
						"1.273076sin(px/2)-0.636292sin(2px/2)+0.423922sin(3px/2)-0.317655sin(4px/2)+0.253829sin(5px/2)-0,211224sin(6px/2)+0,180745sin(7px/2)",
						"1.273076sin(px/2)-0.636292sin(2px/2)+0.423922sin(3px/2)-0.317655sin(4px/2)+0.253829sin(5px/2)-0,211224sin(6px/2)+0,180745sin(7px/2)-0,157844sin(8px/2)",
						"1.273076sin(px/2)-0.636292sin(2px/2)+0.423922sin(3px/2)-0.317655sin(4px/2)+0.253829sin(5px/2)-0,211224sin(6px/2)+0,180745sin(7px/2)-0,157844sin(8px/2)+0,139995sin(9px/2)",
						"exp(x)", "1", "1+x", "1+x+x^2/2", "1+x+x^2/2+x^3/6", "1+x+x^2/2+x^3/6+x^4/24", // Desenvolupaments fins al 4t grau.
						"sin(x)+cos(x)", "1", "1+x", "1+x-x^2/2", "1+x-x^2/2-x^3/6", "1+x-x^2/2-x^3/6+x^4/24",
						"1+x-x^2/2-x^3/6+x^4/24+x^5/120", "1+x-x^2/2-x^3/6+x^4/24+x^5/120-x^6/720", "1+x-x^2/2-x^3/6+x^4/24+x^5/120-x^6/720-x^7/5040",
						"1+x-x^2/2-x^3/6+x^4/24+x^5/120-x^6/720-x^7/5040+x^8/40320", "1+x-x^2/2-x^3/6+x^4/24+x^5/120-x^6/720-x^7/5040+x^8/40320+x^9/362880", // Desenvolupaments en sèrie.
						"1/(x+1)", "1", "1-x", "1-x+x^2", "1-x+x^2-x^3", "1-x+x^2-x^3+x^4", "1-x+x^2-x^3+x^4-x^5", "1-x+x^2-x^3+x^4-x^5+x^6", // Desenvolupaments en sèrie
						"1-x+x^2-x^3+x^4-x^5+x^6-x^7", "1-x+x^2-x^3+x^4-x^5+x^6-x^7+x^8", "1-x+x^2-x^3+x^4-x^5+x^6-x^7+x^8-x^9",
						"30000/((2*p)^.5*.6)*exp(-(x-5.6)^2/2/.6^2)" };
				EditUnaFuncio = new JComboBox(patternExamples);
				EditUnaFuncio.setEditable(true);
				// Starts with empty text instead of the first example; no listener exists yet, so
				// nothing is applied.
				EditUnaFuncio.setSelectedItem("");
				EditUnaFuncio.setBounds(80, 8, 545, 21);
				Panel1.add(EditUnaFuncio);
				// Fires on Enter in the editor and also when an item is picked from the list, so
				// choosing an example applies it at once.
				EditUnaFuncio.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent evt) {
						BitBtnDAcordClick();
					}
				});
			}
			{
				BitBtnDAcord = new JButton();
				Panel1.add(BitBtnDAcord);
				BitBtnDAcord.setIcon(new ImageIcon(getClass().getResource("dibuixos/dacord.gif")));
				BitBtnDAcord.setBounds(632, 5, 81, 25);
				BitBtnDAcord.setHorizontalAlignment(SwingConstants.CENTER);
				BitBtnDAcord.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent evt) {
						BitBtnDAcordClick();
					}
				});
			}
			{
				BitBtnCancelar = new JButton();
				Panel1.add(BitBtnCancelar);
				BitBtnCancelar.setIcon(new ImageIcon(getClass().getResource("dibuixos/cancellar.gif")));
				BitBtnCancelar.setBounds(719, 5, 81, 25);
				BitBtnCancelar.setHorizontalAlignment(SwingConstants.CENTER);
				BitBtnCancelar.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent evt) {
						setVisible(false);
					}
				});
			}
		}
	}
	
	public void BitBtnDAcordClick() {
		// For the editable box this is the typed or chosen text.
		String s = EditUnaFuncio.getSelectedItem().toString();
		// si s esta en blanc no caldra comprovar res
		if (s.equals("") ) {
			// ara l'enviem, com el literal "" que les comprovacions Entrada[i] != "" esperen
			s = "";
		}
		else {
			// EsFuncioNumerica returns false here, so every non-empty text goes through Analitzar.
			if (EsFuncioNumerica(s) ) {
				// el devem enviar tal com esta, ja que es numerica
			}
			else {
				// Parses with the screen's own calculator; a nonzero ErrorAnalisi rejects the
				// text, shows message 218 and writes no slot.
				LaMevaPantalla.Calc.Analitzar(s);
				if ( LaMevaPantalla.Calc.ErrorAnalisi != 0) {
					JOptionPane.showMessageDialog(null,LaMevaPantalla.missatges[218],LaMevaPantalla.CaptionFuncions,JOptionPane.INFORMATION_MESSAGE);
					EditUnaFuncio.requestFocus();
					return;
				}
			}
		}

		// Index -1, a typed name that matches no slot, writes nothing.
		if (ComboBoxFuncio.getSelectedIndex() == 0) {
			// The visible data-entry field is updated first, and the Entrada slot below is then
			// kept in step with it.
			LaMevaPantalla.FormEntradaDeDades.EditF.setSelectedItem(s);
		} else if (ComboBoxFuncio.getSelectedIndex() == 1) {
			LaMevaPantalla.FormEntradaDeDades.EditG.setSelectedItem(s);
		} else if (ComboBoxFuncio.getSelectedIndex() == 2) {
			LaMevaPantalla.FormEntradaDeDades.EditH.setSelectedItem(s);
		} else if (ComboBoxFuncio.getSelectedIndex() == 3) {
			LaMevaPantalla.FormEntradaDeDades.EditI.setSelectedItem(s);
		} else if (ComboBoxFuncio.getSelectedIndex() == 4) {
			LaMevaPantalla.FormEntradaDeDades.EditJ.setSelectedItem(s);
		} else if (ComboBoxFuncio.getSelectedIndex() == 5) {
			LaMevaPantalla.FormEntradaDeDades.EditK.setSelectedItem(s);
		} else {
			return;
		}
		// Entrada is counted from 1: slot index 0, F(X), is stored in Entrada[1].
		LaMevaPantalla.Entrada[ComboBoxFuncio.getSelectedIndex() + 1] = s;
		// Lets the screen react to the changed slot; the dialog stays open so another slot can be
		// edited.
		LaMevaPantalla.MenuCanviarFuncionsOParametresDAcord();

	}
	
	/**
	 * A constant false, so no text bypasses the parse check in BitBtnDAcordClick.
	 */
	public boolean EsFuncioNumerica(String s) {
		return false;
	}
	
	public double CalcularCurrency(String StringExpressio) {
		double resultat;
		resultat = Calc.CalcularCurrency(StringExpressio);
		// Nonzero NumeroError means the evaluation failed.
		ErrorCalcul = Calc.NumeroError;
		return resultat;
	}

	/**
	 * Opens the dialog on its own, with a fresh hidden JFrame as owner.
	 */
	public static void main(String[] args) {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				new FormUnaFuncio(new JFrame(), true).setVisible(true);
			}
		});
	}


}
