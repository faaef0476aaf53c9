/*
 * A modal dialog that asks which of the six function slots, F(X) to K(X), holds a numeric function
 * and whether it is a regression. OK sets TipusdeFuncioNumerica to 2 when the check box is ticked
 * and to 1 otherwise, and writes the slot number 1 to 6 into LaMevaPantalla.Qfn. Cancel sets
 * TipusdeFuncioNumerica to 0 and leaves Qfn alone. LaMevaPantalla must be assigned before OK is
 * pressed, because the OK listener dereferences it.
 */
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;

public class FormQuinaEsNumerica extends JDialog {
	private JPanel Panel1;
	public JComboBox ComboBoxFuncio;
	private JButton	BitBtnDAcord;
	private JButton	BitBtnCancelar;
	private JCheckBox	CheckBoxRegressio;
	
	public PantallaFuncions LaMevaPantalla;
	
	/**
	 * 0 means cancelled or not yet answered, 1 a plain numeric function, 2 a regression; the
	 * caller reads it after the modal call returns.
	 */
	public int TipusdeFuncioNumerica = 0;
	
	public FormQuinaEsNumerica(Frame parent, boolean modal) {
		super(parent,modal);
		this.setTitle("Funció numèrica");
		this.setSize(400, 62);
		getContentPane().setLayout(null);
		this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		{
			Panel1 = new JPanel();
			Panel1.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
			setContentPane(Panel1);
			Panel1.setLayout(null);
			{
				String[] patternFuncio = { "F(X)", "G(X)", "H(X)", "I(X)", "J(X)", "K(X)" };
				ComboBoxFuncio = new JComboBox(patternFuncio);
				Panel1.add(ComboBoxFuncio);
				// Because the box is editable, a typed name that matches no entry gives index -1,
				// which makes Qfn 0 on OK.
				ComboBoxFuncio.setEditable(true);
				ComboBoxFuncio.setSelectedIndex(0);
				ComboBoxFuncio.setBounds(8, 8, 65, 21);
				// The listener is empty; the selection is read only when OK is pressed.
				ComboBoxFuncio.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent evt) {
					}
				});
			}
			{
				CheckBoxRegressio = new JCheckBox();
				CheckBoxRegressio.setText("Regressió");
				CheckBoxRegressio.setBounds(85, 5, 81, 25);
				Panel1.add(CheckBoxRegressio);
			}
			{
				BitBtnDAcord = new JButton();
				Panel1.add(BitBtnDAcord);
				BitBtnDAcord.setIcon(new ImageIcon(getClass().getResource("dibuixos/dacord.gif")));
				BitBtnDAcord.setBounds(214, 5, 81, 25);
				BitBtnDAcord.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent evt) {
						if (CheckBoxRegressio.isSelected())
							TipusdeFuncioNumerica = 2;
						else
							TipusdeFuncioNumerica = 1;
						// Slots are counted from 1 for the caller: index 0 (F(X)) gives Qfn 1 and
						// index 5 (K(X)) gives 6.
						LaMevaPantalla.Qfn = ComboBoxFuncio.getSelectedIndex()+1;
						setVisible(false);
					}
				});
			}
			{
				BitBtnCancelar = new JButton();
				Panel1.add(BitBtnCancelar);
				BitBtnCancelar.setIcon(new ImageIcon(getClass().getResource("dibuixos/cancellar.gif")));
				BitBtnCancelar.setBounds(301, 5, 81, 25);
				BitBtnCancelar.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent evt) {
						// Qfn is not touched here, so a value written by an earlier OK stays in
						// place.
						TipusdeFuncioNumerica = 0;
						setVisible(false);
					}
				});
			}
		}
	}

	/**
	 * Opens the dialog on its own, with a fresh hidden JFrame as owner.
	 */
	public static void main(String[] args) {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				new FormQuinaEsNumerica(new JFrame(), true).setVisible(true);
			}
		});
	}

}
