/*
 * A modal Swing dialog for editing six numeric parameters, A to F, plus a step increment. Each
 * field's text is parsed through Calc.CalcularCurrency. A value that parses without error is
 * stored in LaMevaPantalla.Calc.Parametres at indexes 1 to 6, and then
 * LaMevaPantalla.MenuCanviarFuncionsOParametresDAcord is called. The Up/Down arrow keys in a field
 * and clicks on the spinner beside it both move the value by the increment. These paths share the
 * scratch fields x, y, u, Errors and s, and they run one at a time on the event thread.
 * LaMevaPantalla and missatges[0] must be set before the user interacts with the dialog.
 */
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.BevelBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class FormCanviDeParametres extends JDialog
{
	/**
	 * Becomes the content pane and uses a null layout, so every component is placed by its
	 * absolute setBounds rectangle.
	 */
	private JPanel Panel1;
	public JLabel LabelIncrement;
	public JTextField EditIncrement;
	public JLabel LabelA;
	public JLabel LabelB;
	public JLabel LabelC;
	public JLabel LabelD;
	public JLabel LabelE;
	public JLabel LabelF;
	public JTextField EditA;
	public JTextField EditB;
	public JTextField EditC;
	public JTextField EditD;
	public JTextField EditE;
	public JTextField EditF;
	public JSpinner UpDownA;
	public JSpinner UpDownB;
	public JSpinner UpDownC;
	public JSpinner UpDownD;
	public JSpinner UpDownE;
	public JSpinner UpDownF;
	private JButton BitBtnContinuar;
	private JButton BitBtnCancelar;

	/**
	 * Field text is parsed through this instance, while parsed values are stored in
	 * LaMevaPantalla.Calc.
	 */
	UnitCalcular Calc;
	/**
	 * Error number copied from Calc.NumeroError by the most recent CalcularCurrency call; the next
	 * call overwrites it, so callers read it straight after each call.
	 */
	private int ErrorCalcul;
	private int ErrorAnalisi;
	private int LlocError;
	public String CaptionFuncions;

	/**
	 * missatges[0] is the title prefix used when exactly one function is shown; if it is never
	 * assigned, string concatenation prints "null" there.
	 */
	public String missatges[] = new String[1];

	/**
	 * Last value seen on each spinner; comparing the new value with it gives the step direction.
	 * The initial 0 matches each spinner model's starting value.
	 */
	int ValorAnteriorUpDownA=0;
	int ValorAnteriorUpDownB=0;
	int ValorAnteriorUpDownC=0;
	int ValorAnteriorUpDownD=0;
	int ValorAnteriorUpDownE=0;
	int ValorAnteriorUpDownF=0;
	/**
	 * Shared scratch values: x is the increment (or, inside EditChange, the parsed parameter) and
	 * y is the field's current value.
	 */
	double x,y;
	// u: direction of the step applied to a parameter (+1 up, -1 down)
	int Errors,u;
	/**
	 * Holds the text of the field that EditFletxa is about to step.
	 */
	String s;
	/**
	 * Screen that owns the parameters; the edit and spinner handlers dereference it, so it must be
	 * assigned before they fire.
	 */
	public PantallaFuncions LaMevaPantalla;

	public FormCanviDeParametres(final java.awt.Frame parent,
			boolean modal)
	{
		// Passes the owner frame and the modal flag to JDialog, so a modal dialog blocks its owner
		// while it is visible.
		super(parent, modal);
		setTitle("Canvi de par\u00e0metres");
		// The 787-pixel width fits the last spinner, which ends at x = 773.
		setSize(787, 62);
		getContentPane().setLayout(null);
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		// Created before any listener is attached, because every handler parses text through it.
		Calc=new UnitCalcular();

		{
			Panel1 = new JPanel();
			Panel1.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
			setContentPane(Panel1);
			// setContentPane replaced the pane that got the null layout above, so the new panel
			// needs its own null layout.
			Panel1.setLayout(null);
			{
				LabelIncrement = new JLabel();
				LabelIncrement.setText("Increment =");
				LabelIncrement.setBounds(8, 11, 60, 13);
				Panel1.add(LabelIncrement);
			}
			{
				LabelA = new JLabel();
				LabelA.setText("A =");
				LabelA.setBounds(136, 11, 24, 13);
				Panel1.add(LabelA);
			}
			{
				LabelB = new JLabel();
				LabelB.setText("B =");
				LabelB.setBounds(248, 11, 24, 13);
				Panel1.add(LabelB);
			}
			{
				LabelC = new JLabel();
				LabelC.setText("C =");
				LabelC.setBounds(360, 11, 24, 13);
				Panel1.add(LabelC);
			}
			{
				LabelD = new JLabel();
				LabelD.setText("D =");
				LabelD.setBounds(464, 11, 24, 13);
				Panel1.add(LabelD);
			}
			{
				LabelE = new JLabel();
				LabelE.setText("E =");
				LabelE.setBounds(568, 11, 24, 13);
				Panel1.add(LabelE);
			}
			{
				LabelF = new JLabel();
				LabelF.setText("F =");
				LabelF.setBounds(672, 11, 24, 13);
				Panel1.add(LabelF);
			}
			{
				EditIncrement = new JTextField();
				// Default step size is 1. Its key listener does nothing, so every step re-reads
				// this text instead of caching it.
				EditIncrement.setText("1");
				EditIncrement.setBounds(72, 8, 57, 21);
				Panel1.add(EditIncrement);
				EditIncrement.addKeyListener(new KeyAdapter()
				{
					public void keyReleased(KeyEvent evt)
					{
					}
				});
			}
			{
				EditA = new JTextField();
				EditA.setText("1");
				EditA.setBounds(160, 8, 57, 21);
				Panel1.add(EditA);
				// Reacts on key release: Up/Down set u and step the value, while any other key,
				// typing included, re-parses the field and stores it. Example: EditA "2",
				// increment "0.5", Down gives u = -1 and the text "1.5".
				EditA.addKeyListener(new KeyAdapter()
				{
					public void keyReleased(KeyEvent evt)
					{
						int k = evt.getKeyCode();
						if (k == KeyEvent.VK_DOWN)
						{
							u = -1;
							EditFletxa(1);
						}
						else if (k == KeyEvent.VK_UP)
						{
							u = 1;
							EditFletxa(1);
						}
						else
						{
							EditChange(1);
						}
					}
				});
			}
			{
				EditB = new JTextField();
				EditB.setText("1");
				EditB.setBounds(272, 8, 57, 21);
				Panel1.add(EditB);
				// Same key handling as EditA, applied to parameter index 2.
				EditB.addKeyListener(new KeyAdapter()
				{
					public void keyReleased(KeyEvent evt)
					{
						int k = evt.getKeyCode();
						if (k == KeyEvent.VK_DOWN)
						{
							u = -1;
							EditFletxa(2);
						}
						else if (k == KeyEvent.VK_UP)
						{
							u = 1;
							EditFletxa(2);
						}
						else
						{
							EditChange(2);
						}
					}
				});
			}
			{
				EditC = new JTextField();
				EditC.setText("1");
				EditC.setBounds(384, 8, 57, 21);
				Panel1.add(EditC);
				// Same key handling as EditA, applied to parameter index 3.
				EditC.addKeyListener(new KeyAdapter()
				{
					public void keyReleased(KeyEvent evt)
					{
						int k = evt.getKeyCode();
						if (k == KeyEvent.VK_DOWN)
						{
							u = -1;
							EditFletxa(3);
						}
						else if (k == KeyEvent.VK_UP)
						{
							u = 1;
							EditFletxa(3);
						}
						else
						{
							EditChange(3);
						}
					}
				});
			}
			{
				EditD = new JTextField();
				EditD.setBounds(488, 8, 57, 21);
				EditD.setText("1");
				Panel1.add(EditD);
				// Same key handling as EditA, applied to parameter index 4.
				EditD.addKeyListener(new KeyAdapter()
				{
					public void keyReleased(KeyEvent evt)
					{
						int k = evt.getKeyCode();
						if (k == KeyEvent.VK_DOWN)
						{
							u = -1;
							EditFletxa(4);

						}
						else if (k == KeyEvent.VK_UP)
						{
							u = 1;
							EditFletxa(4);

						}
						else
						{
							EditChange(4);
						}
					}
				});
			}
			{
				EditE = new JTextField();
				EditE.setText("1");
				EditE.setBounds(592, 8, 57, 21);
				Panel1.add(EditE);
				// Same key handling as EditA, applied to parameter index 5.
				EditE.addKeyListener(new KeyAdapter()
				{
					public void keyReleased(KeyEvent evt)
					{
						int k = evt.getKeyCode();
						if (k == KeyEvent.VK_DOWN)
						{
							u = -1;
							EditFletxa(5);
						}
						else if (k == KeyEvent.VK_UP)
						{
							u = 1;
							EditFletxa(5);
						}
						else
						{
							EditChange(5);
						}
					}
				});
			}
			{
				EditF = new JTextField();
				EditF.setText("1");
				EditF.setBounds(696, 8, 57, 21);
				Panel1.add(EditF);
				// Same key handling as EditA, applied to parameter index 6.
				EditF.addKeyListener(new KeyAdapter()
				{
					public void keyReleased(KeyEvent evt)
					{
						int k = evt.getKeyCode();
						if (k == KeyEvent.VK_DOWN)
						{
							u = -1;
							EditFletxa(6);
						}
						else if (k == KeyEvent.VK_UP)
						{
							u = 1;
							EditFletxa(6);
						}
						else
						{
							EditChange(6);
						}
					}
				});
			}
			SpinnerModel SpinnerModelUpDownA, SpinnerModelUpDownB, SpinnerModelUpDownC, SpinnerModelUpDownD, SpinnerModelUpDownE, SpinnerModelUpDownF;
			// The spinners are bounded to -1000..1000 with step 1 and act only as direction
			// buttons. At a bound, SpinnerNumberModel offers no next value, so further clicks that
			// way fire no change event and stop stepping.
			SpinnerModelUpDownA = new SpinnerNumberModel(0, -1000, 1000, 1);
			SpinnerModelUpDownB = new SpinnerNumberModel(0, -1000, 1000, 1);
			SpinnerModelUpDownC = new SpinnerNumberModel(0, -1000, 1000, 1);
			SpinnerModelUpDownD = new SpinnerNumberModel(0, -1000, 1000, 1);
			SpinnerModelUpDownE = new SpinnerNumberModel(0, -1000, 1000, 1);
			SpinnerModelUpDownF = new SpinnerNumberModel(0, -1000, 1000, 1);
			{
				UpDownA = new JSpinner();
				// A narrow spinner placed just right of EditA, so only its arrows are visible.
				UpDownA.setBounds(216, 7, 21, 24);
				UpDownA.setModel(SpinnerModelUpDownA);
				Panel1.add(UpDownA);
				UpDownA.addChangeListener(new ChangeListener()
				{
					public void stateChanged(ChangeEvent evt)
					{
						int v;

						// Errors sums both parse results, so a bad increment or a bad field value
						// each block the step.
						Errors = 0;
						x = CalcularCurrency(EditIncrement.getText());
						Errors = ErrorCalcul;
						y = CalcularCurrency(EditA.getText());
						Errors += ErrorCalcul;
						// Reads the spinner's new position as an int for the direction comparison.
						v = LaMevaPantalla.StrToInt(UpDownA.getValue().toString());
						if (Errors == 0)
						{
							// A higher or equal new value counts as up. Example: previous 0 and
							// new 1 give u = 1; with EditA "3" and increment "2" the field becomes
							// "5.0", since String.valueOf(double) always prints a decimal part.
							if (ValorAnteriorUpDownA > v)
							{
								u = -1;
							}
							else
							{
								u = 1;
							}
							EditA.setText(String.valueOf(y + (u * x)));
							EditChange(1);
						}
						// Updated even when parsing failed, so the next click's direction is still
						// judged from the spinner's real position.
						ValorAnteriorUpDownA = v;
					}
				});
			}
			{
				UpDownB = new JSpinner();
				UpDownB.setBounds(328, 7, 21, 24);
				UpDownB.setModel(SpinnerModelUpDownB);
				Panel1.add(UpDownB);
				// Same stepping logic as UpDownA, for EditB and index 2.
				UpDownB.addChangeListener(new ChangeListener()
				{
					public void stateChanged(ChangeEvent evt)
					{
						int v;

						Errors = 0;
						x = CalcularCurrency(EditIncrement.getText());
						Errors = ErrorCalcul;
						y = CalcularCurrency(EditB.getText());
						Errors += ErrorCalcul;
						v = LaMevaPantalla.StrToInt(UpDownB.getValue().toString());
						if (Errors == 0)
						{
							if (ValorAnteriorUpDownB > v)
							{
								u = -1;
							}
							else
							{
								u = 1;
							}
							EditB.setText(String.valueOf(y + (u * x)));
							EditChange(2);
						}
						ValorAnteriorUpDownB = v;
					}
				});
			}
			{
				UpDownC = new JSpinner();
				UpDownC.setBounds(440, 7, 21, 24);
				UpDownC.setModel(SpinnerModelUpDownC);
				Panel1.add(UpDownC);
				// Same stepping logic as UpDownA, for EditC and index 3.
				UpDownC.addChangeListener(new ChangeListener()
				{
					public void stateChanged(ChangeEvent evt)
					{
						int v;

						Errors = 0;
						x = CalcularCurrency(EditIncrement.getText());
						Errors = ErrorCalcul;
						y = CalcularCurrency(EditC.getText());
						Errors += ErrorCalcul;
						v = LaMevaPantalla.StrToInt(UpDownC.getValue().toString());
						if (Errors == 0)
						{
							if (ValorAnteriorUpDownC > v)
							{
								u = -1;
							}
							else
							{
								u = 1;
							}
							EditC.setText(String.valueOf(y + (u * x)));
							EditChange(3);
						}
						ValorAnteriorUpDownC = v;
					}
				});
			}
			{
				UpDownD = new JSpinner();
				UpDownD.setBounds(544, 7, 21, 24);
				UpDownD.setModel(SpinnerModelUpDownD);
				Panel1.add(UpDownD);
				// Same stepping logic as UpDownA, for EditD and index 4.
				UpDownD.addChangeListener(new ChangeListener()
				{
					public void stateChanged(ChangeEvent evt)
					{
						int v;
						Errors = 0;
						x = CalcularCurrency(EditIncrement.getText());
						Errors = ErrorCalcul;
						y = CalcularCurrency(EditD.getText());
						Errors += ErrorCalcul;
						v = LaMevaPantalla.StrToInt(UpDownD.getValue().toString());
						if (Errors == 0)
						{
							if (ValorAnteriorUpDownD > v)
							{
								u = -1;
							}
							else
							{
								u = 1;
							}
							EditD.setText(String.valueOf(y + (u * x)));
							EditChange(4);
						}
						ValorAnteriorUpDownD = v;
					}
				});
			}
			{
				UpDownE = new JSpinner();
				UpDownE.setBounds(648, 7, 21, 24);
				UpDownE.setModel(SpinnerModelUpDownE);
				Panel1.add(UpDownE);
				// Same stepping logic as UpDownA, for EditE and index 5.
				UpDownE.addChangeListener(new ChangeListener()
				{
					public void stateChanged(ChangeEvent evt)
					{
						int v;
						Errors = 0;
						x = CalcularCurrency(EditIncrement.getText());
						Errors = ErrorCalcul;
						y = CalcularCurrency(EditE.getText());
						Errors += ErrorCalcul;
						v = LaMevaPantalla.StrToInt(UpDownE.getValue().toString());
						if (Errors == 0)
						{
							if (ValorAnteriorUpDownE > v)
							{
								u = -1;
							}
							else
							{
								u = 1;
							}
							EditE.setText(String.valueOf(y + (u * x)));
							EditChange(5);
						}
						ValorAnteriorUpDownE = v;
					}
				});
			}
			{
				UpDownF = new JSpinner();
				UpDownF.setBounds(752, 7, 21, 24);
				UpDownF.setModel(SpinnerModelUpDownF);
				Panel1.add(UpDownF);
				// Same stepping logic as UpDownA, for EditF and index 6.
				UpDownF.addChangeListener(new ChangeListener()
				{
					public void stateChanged(ChangeEvent evt)
					{
						int v;
						Errors = 0;
						x = CalcularCurrency(EditIncrement.getText());
						Errors = ErrorCalcul;
						y = CalcularCurrency(EditF.getText());
						Errors += ErrorCalcul;
						v = LaMevaPantalla.StrToInt(UpDownF.getValue().toString());
						if (Errors == 0)
						{
							if (ValorAnteriorUpDownF > v)
							{
								u = -1;
							}
							else
							{
								u = 1;
							}
							EditF.setText(String.valueOf(y + (u * x)));
							EditChange(6);
						}
						ValorAnteriorUpDownF = v;
					}
				});
			}
		}
	}

	/**
	 * Sender 1..6 selects field A..F and slot Parametres[1..6]; slot 0 is never written here. For
	 * any other Sender, nothing is parsed and Errors stays 0, so no slot is written, but the menu
	 * call and title update still run.
	 */
	public void EditChange(int Sender)
	{
		Errors = 0;
		if (Sender == 1)
		{
			x = CalcularCurrency(EditA.getText());
			Errors = ErrorCalcul;
		}
		else if (Sender == 2)
		{
			x = CalcularCurrency(EditB.getText());
			Errors = ErrorCalcul;
		}
		else if (Sender == 3)
		{
			x = CalcularCurrency(EditC.getText());
			Errors = ErrorCalcul;
		}
		else if (Sender == 4)
		{
			x = CalcularCurrency(EditD.getText());
			Errors = ErrorCalcul;
		}
		else if (Sender == 5)
		{
			x = CalcularCurrency(EditE.getText());
			Errors = ErrorCalcul;
		}
		else if (Sender == 6)
		{
			x = CalcularCurrency(EditF.getText());
			Errors = ErrorCalcul;
		}
		// An unparsable field leaves the stored parameter and the title unchanged until the text
		// parses again.
		if (Errors == 0)
		{
			if (Sender == 1)
			{
				LaMevaPantalla.Calc.Parametres[1] = x;
			}
			else if (Sender == 2)
			{
				LaMevaPantalla.Calc.Parametres[2] = x;
			}
			else if (Sender == 3)
			{
				LaMevaPantalla.Calc.Parametres[3] = x;
			}
			else if (Sender == 4)
			{
				LaMevaPantalla.Calc.Parametres[4] = x;
			}
			else if (Sender == 5)
			{
				LaMevaPantalla.Calc.Parametres[5] = x;
			}
			else if (Sender == 6)
			{
				LaMevaPantalla.Calc.Parametres[6] = x;
			}
			LaMevaPantalla.MenuCanviarFuncionsOParametresDAcord();
			if (LaMevaPantalla.NumeroDeFuncions == 1)
			{
				// This local s shadows the field. The function text goes through CasMay and into
				// StringAnalisis before CanviarElsParametres runs, and that call's result is shown
				// in the title.
				String s = LaMevaPantalla.Calc.CasMay(LaMevaPantalla.PrimeraFuncio);
				LaMevaPantalla.Calc.StringAnalisis = s;
				s = LaMevaPantalla.Calc.CanviarElsParametres();
				this.setTitle(missatges[0] + " - f(x) = " + s);
			}
		}
	}

	/**
	 * Expects the caller to set u to +1 or -1 first. If the increment does not parse, the field is
	 * left untouched.
	 */
	public void EditFletxa(int Sender)
	{
		Errors = 0;
		x = CalcularCurrency(EditIncrement.getText());
		Errors = ErrorCalcul;
		// For a Sender outside 1..6, s keeps its previous text: it is parsed, but no field is
		// written.
		if (Errors == 0)
		{
			if (Sender == 1)
			{
				s = EditA.getText();
			}
			else if (Sender == 2)
			{
				s = EditB.getText();
			}
			else if (Sender == 3)
			{
				s = EditC.getText();
			}
			else if (Sender == 4)
			{
				s = EditD.getText();
			}
			else if (Sender == 5)
			{
				s = EditE.getText();
			}
			else if (Sender == 6)
			{
				s = EditF.getText();
			}
			y = CalcularCurrency(s);
			Errors = ErrorCalcul;
			if (Errors == 0)
			{
				if (Sender == 1)
				{
					// Writing the field and then calling EditChange re-parses the new text and
					// stores it as the parameter. Example: "1" with increment 1 and u = 1 becomes
					// "2.0".
					EditA.setText(String.valueOf(y + (u * x)));
					EditChange(1);
				}
				else if (Sender == 2)
				{
					EditB.setText(String.valueOf(y + (u * x)));
					EditChange(2);
				}
				else if (Sender == 3)
				{
					EditC.setText(String.valueOf(y + (u * x)));
					EditChange(3);
				}
				else if (Sender == 4)
				{
					EditD.setText(String.valueOf(y + (u * x)));
					EditChange(4);
				}
				else if (Sender == 5)
				{
					EditE.setText(String.valueOf(y + (u * x)));
					EditChange(5);
				}
				else if (Sender == 6)
				{
					EditF.setText(String.valueOf(y + (u * x)));
					EditChange(6);
				}
			}
		}
	}

	/**
	 * Wraps Calc.CalcularCurrency and copies Calc.NumeroError into ErrorCalcul, so the result and
	 * its error status come from the same call.
	 */
	public double CalcularCurrency(String StringExpressio)
	{
		double resultat;

		resultat = Calc.CalcularCurrency(StringExpressio);
		ErrorCalcul = Calc.NumeroError;
		return resultat;
	}

	public static void main(String args[])
	{
		// Builds and shows the dialog on the Swing event dispatch thread with a new, never-shown
		// JFrame as owner. No screen or title messages are attached here.
		java.awt.EventQueue.invokeLater(new Runnable()
		{
			public void run()
			{
				new FormCanviDeParametres(new javax.swing.JFrame(), true).setVisible(true);
			}
		});
	}
}
