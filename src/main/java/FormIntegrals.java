/*
 * A borderless modal strip that asks for the two limits of an integral. When OK is pressed, each
 * text field is evaluated by UnitCalcular, rounded to six decimals and checked against the closed
 * range Oex..Fex. The first failing check shows one of the six missatges and returns focus to the
 * field at fault. On success the limits go to x1Integral and x2integral, resultat becomes 1 and
 * the dialog hides, so the caller's modal setVisible(true) returns. missatges, CaptionFuncions,
 * Oex and Fex are read here but never assigned in this class, so they must be set before OK is
 * pressed.
 */
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;

public class FormIntegrals extends JDialog {

	private JPanel Panel1;

	public JLabel	Label1;
	public JLabel	LabelX;
	public JTextField	EditInicial;
	public JTextField	EditFinal;
	public JButton	BitBtnDAcord;
	public JButton	BitBtnCancelar;
	
	/**
	 * 1 after limits are accepted, 0 after Cancel; it stays at its last value while a validation
	 * error keeps the dialog open.
	 */
	public int resultat;
	/**
	 * Starts true after construction and is set to false each time an error sends focus to
	 * EditFinal; this class never reads it.
	 */
	public boolean HeDActivarFocusXInicial;
	
	// CalculadoraCurrency
	UnitCalcular Calc;
	private int ErrorCalcul;
	private int ErrorAnalisi;
	private int LlocError;
	public String CaptionFuncions;
	/**
	 * Message per failure: 0 bad X inicial expression, 1 bad X final expression, 2 x1 below Oex, 3
	 * x1 above Fex, 4 x2 below Oex, 5 x2 above Fex.
	 */
	public String[] missatges = new String[6];
	/**
	 * Inclusive bounds for both limits; a value equal to Oex or Fex passes.
	 */
	public double Oex;
	public double Fex;
	public double x1Integral;
	public double x2integral;
	
	public FormIntegrals(Frame parent, boolean modal) {
		super(parent,modal);
		this.setUndecorated(true);
		this.setSize(449, 36);
		// Absolute positioning: every child below is placed with setBounds.
		getContentPane().setLayout(null);
		this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		Calc = new UnitCalcular();
		{
			Panel1 = new JPanel();
			Panel1.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
			Panel1.setBounds(0, 0, 449, 36);
			getContentPane().add(Panel1);
			Panel1.setLayout(null);
			{
				Label1 = new JLabel();
				Label1.setText("X Inicial:");
				Label1.setBounds(8, 13, 140, 13);
				Panel1.add(Label1);
			}
			{
				EditInicial = new JTextField();
				Panel1.add(EditInicial);
				EditInicial.setBounds(48, 8, 81, 21);
			}
			{
				LabelX = new JLabel();
				LabelX.setText("X Final:");
				LabelX.setBounds(136, 13, 35, 13);
				Panel1.add(LabelX);
			}
			{
				EditFinal = new JTextField();
				Panel1.add(EditFinal);
				EditFinal.setBounds(176, 8, 81, 21);
			}
			{
				BitBtnDAcord = new JButton();
				BitBtnDAcord.setIcon(new ImageIcon(getClass().getResource("dibuixos/dacord.gif")));
				BitBtnDAcord.setBounds(264, 5, 81, 25);
				BitBtnDAcord.setHorizontalAlignment(SwingConstants.CENTER);
				Panel1.add(BitBtnDAcord);
				BitBtnDAcord.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent evt) {
						ErrorCalcul = 0;
						double x1 = CalcularCurrency(EditInicial.getText());
						if (ErrorCalcul != 0) {
							JOptionPane.showMessageDialog(null, missatges[0], CaptionFuncions, JOptionPane.INFORMATION_MESSAGE);
							EditInicial.requestFocus();
						return;
						}
						// Round trip through the six-decimal string, so the checks and the stored
						// limit use the same rounded value, e.g. 1.23456789 becomes "1.234568" and
						// then 1.234568.
						x1 = StrToFloat(RealToStringALillonessima(x1));
						double x2 = CalcularCurrency(EditFinal.getText());
						if (ErrorCalcul != 0) {
							JOptionPane.showMessageDialog(null, missatges[1], CaptionFuncions, JOptionPane.INFORMATION_MESSAGE);
							HeDActivarFocusXInicial = false;
							EditFinal.requestFocus();
						return;
						}
						x2 = StrToFloat(RealToStringALillonessima(x2));
						// COMPROVACIONS
						if (x1 < Oex) {
							JOptionPane.showMessageDialog(null, missatges[2], CaptionFuncions, JOptionPane.INFORMATION_MESSAGE);
							EditInicial.requestFocus();
						return;
						}
						if (x1 > Fex) {
							JOptionPane.showMessageDialog(null, missatges[3], CaptionFuncions, JOptionPane.INFORMATION_MESSAGE);
							EditInicial.requestFocus();
						return;
						}
						if (x2 < Oex) {
							JOptionPane.showMessageDialog(null, missatges[4], CaptionFuncions, JOptionPane.INFORMATION_MESSAGE);
							HeDActivarFocusXInicial = false;
							EditFinal.requestFocus();
						return;
						}
						if (x2 > Fex) {
							JOptionPane.showMessageDialog(null, missatges[5], CaptionFuncions, JOptionPane.INFORMATION_MESSAGE);
							HeDActivarFocusXInicial = false;
							EditFinal.requestFocus();
						return;
						}
						// Reached only when both values parsed and lie within Oex..Fex.
						x1Integral = x1;
						x2integral = x2;
						resultat = 1;
						// Hides rather than disposes, so the caller can still read resultat and
						// the limits.
						setVisible(false);
					}
				});
			}
			{
				BitBtnCancelar = new JButton();
				Panel1.add(BitBtnCancelar);
				BitBtnCancelar.setIcon(new ImageIcon(getClass().getResource("dibuixos/cancellar.gif")));
				BitBtnCancelar.setBounds(352, 5, 81, 25);
				BitBtnCancelar.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent evt) {
						resultat = 0;
						setVisible(false);
					}
				});
			}
		}
		HeDActivarFocusXInicial = true;
	}
	
	
	// Funcions de suport de cadenes per a llegir currency en mètodes numèrics; no estan optimitzades.
	public int Length(String s)
	{
		return s.length();
	}
	public String LeftS(String s, int nombre)
	{
		return s.substring(0,nombre);
	}
	public String RightS(String s, int nombre)
	{
		return s.substring(s.length()-nombre,s.length());
	}
	public String Delete(String s, int i, int c)
	{
		// Removes c characters starting at 1-based position i, e.g. Delete("1,5",2,1) is
		// LeftS("1,5",1)="1" plus RightS("1,5",1)="5", giving "15".
		return LeftS(s,i-1) + RightS(s,s.length()-i-c+1);
	}
	public String Insert(String s1, String s, int i)
	{
		// Puts s1 before 1-based position i, e.g. Insert(".","15",2) is "1" + "." + "5" = "1.5".
		return LeftS(s,i-1) + s1 + RightS(s,s.length()-i+1);
	}
	public int Pos(String s1, String s)
	{
		// 1-based position of s1 in s, or 0 when absent, because indexOf returns -1.
		return s.indexOf(s1)+1;
	}
	public String CanviText(String TextACanviar, String FindText, String ReplaceText)
	{
		int P = Pos(FindText, TextACanviar);
		// Replaces every occurrence, searching again from the start after each replacement.
		while (P > 0) {
			TextACanviar = Delete(TextACanviar,P,Length(FindText));
			TextACanviar = Insert(ReplaceText,TextACanviar,P);
			P = Pos(FindText, TextACanviar);
		}
		return TextACanviar;
	}
	public double StrToFloat(String s)
	{
		// si el separador decimal és ",", el canviem per "."
		double x;
		try
		{
			// Accepts either decimal separator: "2,5" becomes "2.5" and parses to 2.5; text that
			// cannot be parsed yields 0 instead of an error.
			s = CanviText(s,",",".");
			x = Double.valueOf(s).doubleValue();
		}
		catch(Exception e)
		{
			x = 0;
		}
		return x;
	}
	
	// arrodoneix a 6 decimals
	public String RealToStringALillonessima(double V) {
		  // Math.round works on the scaled value, e.g. 3.1415926 times 1.0E6 rounds to 3141593,
		  // which divides back to 3.141593.
		  return String.valueOf(Math.round(V*1.0E6)/1.0E6);
		}
	
	// Implementació d'un mètode de calculator que treballa amb Strings que formen el nostre "currency", decimals amb punt.
	public double CalcularCurrency(String StringExpressio) {
		double resultat;
		resultat = Calc.CalcularCurrency(StringExpressio);
		// Nonzero means the expression failed; the OK listener tests this right after each call.
		ErrorCalcul = Calc.NumeroError;
		return resultat;
	}


	/**
	 * Opens the strip on its own, with a fresh hidden JFrame as owner.
	 */
	public static void main(String[] args) {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				new FormIntegrals(new JFrame(), true).setVisible(true);
			}
		});
	}

}
