/*
 * A borderless modal bar that pauses the caller and lets the user either continue or stop.
 * Continuar sets resultat to 1 and Cancel sets it to 0. Both buttons hide the dialog rather than
 * dispose it, so the caller's modal setVisible(true) returns and resultat can then be read. LabelX
 * starts as "X:" and is public.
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
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;

public class FormPuntsSingulars extends JDialog {
	private JPanel Panel1;

	public JLabel	LabelX;
	public JButton	BitBtnContinuar;
	public JButton	BitBtnCancelar;
	
	/**
	 * 1 after Continuar, 0 after Cancel; it keeps its previous value if the dialog is closed any
	 * other way.
	 */
	public int resultat;
	
	public FormPuntsSingulars(Frame parent, boolean modal) {
		super(parent,modal);
		this.setUndecorated(true);
		this.setSize(344, 36);
		// Absolute positioning: each child is placed with setBounds.
		getContentPane().setLayout(null);
		this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		{
			Panel1 = new JPanel();
			Panel1.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
			Panel1.setBounds(0, 0, 344, 36);
			getContentPane().add(Panel1);
			Panel1.setLayout(null);
			{
				LabelX = new JLabel();
				LabelX.setText("X:");
				Panel1.add(LabelX);
				LabelX.setBounds(8, 13, 150, 13);
			}
			{
				BitBtnContinuar = new JButton();
				Panel1.add(BitBtnContinuar);
				BitBtnContinuar.setText("Continuar");
				BitBtnContinuar.setBounds(168, 5, 81, 25);
				BitBtnContinuar.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent evt) {
						resultat = 1;
						// Hiding ends the modal wait in the caller while leaving the dialog
						// reusable.
						setVisible(false);
					}
				});
			}
			{
				BitBtnCancelar = new JButton();
				Panel1.add(BitBtnCancelar);
				BitBtnCancelar.setIcon(new ImageIcon(getClass().getResource("dibuixos/cancellar.gif")));
				BitBtnCancelar.setBounds(255,5, 81, 25);
				BitBtnCancelar.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent evt) {
						resultat = 0;
						setVisible(false);
					}
				});
			}
		}
	}

	/**
	 * Opens the bar on its own, with a fresh hidden JFrame as owner.
	 */
	public static void main(String[] args) {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				new FormPuntsSingulars(new JFrame(), true).setVisible(true);
			}
		});
	}

}
