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
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;

/*
'---------------------------------------------------------------------------------------
'---------------------------------------------------------------------------------------
' Mòdul             FormEntradaDeDades
' Descripció        Gestiona l'entrada de dades dels eixos i les funcions. Per això fa
'                   crides al mòdul UnitCalcular per analitzar i calcular
'---------------------------------------------------------------------------------------
'---------------------------------------------------------------------------------------
*/
@SuppressWarnings("serial")
public class FormEntradaDeDades extends JDialog implements ActionListener
{
	public JButton BitBtnAcord;
	public JButton BitBtnAceptar;
	public JButton BitBtnCancelar;
	public JButton BitBtnCancelarCastella;
	public JButton BitBtnIniciarEixos;
	public JButton BitBtnIniciarEjes;
	public JButton BitBtnFuncioNumerica;
	private JPanel Panel1;
	public JLabel Label1,Label2,Label3,Label4,Label5,Label6;
	public JTextField EditOEX;
	public JTextField EditUEX;
	public JTextField EditFEX;
	public JTextField EditOEY;
	public JTextField EditUEY;
	public JTextField EditFEY;
	private JPanel Panel2;
	private JLabel Label7,Label8,Label9,Label10,Label11,Label12;
	public JComboBox EditF;
	public JComboBox EditG;
	public JComboBox EditH;
	public JComboBox EditI;
	public JComboBox EditJ;
	public JComboBox EditK;

	UnitCalcular Calc;
	
	private int ErrorCalcul;
	private int ErrorAnalisi; 
	private int LlocError;
	
	public int ResultatFormEntradaDeDades ; // Resultat: 0=Cancel.lar, 1=Executar, 2=IteracioNumerica, 3=Editar
	public int ResultatNumericaInterpolacio;
	public int ResultatNumericaRegressio;
	public PantallaFuncions LaMevaPantalla;

	/**
	 * Create the dialog.
	 */
	public FormEntradaDeDades(Frame parent , boolean modal)		// Creador
    {   
        super(parent, modal);
        setSize(545,414);
        // With a null layout every component is placed with setBounds in pixels. The 545x414 size
        // above has to fit both panels and the button row at y 336.
        getContentPane().setLayout(null);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setTitle("FUNCIONS - Entrada de dades");

        Calc=new UnitCalcular();

        BitBtnAcord = new JButton();
        // Images are looked up relative to this class. If a file is missing, getResource returns
        // null, the ImageIcon constructor throws and the dialog cannot be built.
        BitBtnAcord.setIcon(new ImageIcon(getClass().getResource("dibuixos/dacord.gif")));
        BitBtnAcord.setBounds( 32, 336, 81, 41);
        BitBtnAcord.setHorizontalAlignment(SwingConstants.CENTER);
        getContentPane().add(BitBtnAcord);
    	BitBtnAcord.addActionListener(new ActionListener(){public void actionPerformed(ActionEvent evt){BitBtnAcordClick();}});
        
        BitBtnAceptar = new JButton();
        BitBtnAceptar.setIcon(new ImageIcon(getClass().getResource("dibuixos/aceptar.gif")));
        BitBtnAceptar.setBounds( 32, 336, 81, 41);
        BitBtnAceptar.setHorizontalAlignment(SwingConstants.CENTER);
        BitBtnAceptar.setVisible(false);
        getContentPane().add(BitBtnAceptar);
    	// Same bounds and handler as BitBtnAcord. It starts hidden, so the pair is switched by
    	// visibility rather than by position.
    	BitBtnAceptar.addActionListener(new ActionListener(){public void actionPerformed(ActionEvent evt){BitBtnAcordClick();}});

        BitBtnCancelar = new JButton();
        BitBtnCancelar.setIcon(new ImageIcon(getClass().getResource("dibuixos/cancellar.gif")));
        BitBtnCancelar.setBounds( 128, 336, 81, 41);
        BitBtnCancelar.setHorizontalAlignment(SwingConstants.CENTER);
        getContentPane().add(BitBtnCancelar);
    	// Cancel only hides the dialog, so the typed values and any earlier result are kept. The
    	// window close box disposes the dialog instead.
    	BitBtnCancelar.addActionListener(new ActionListener(){public void actionPerformed(ActionEvent evt){setVisible(false);}});

        BitBtnCancelarCastella = new JButton();
        BitBtnCancelarCastella.setIcon(new ImageIcon(getClass().getResource("dibuixos/cancelar.gif")));
        BitBtnCancelarCastella.setBounds( 128, 336, 81, 41);
        BitBtnCancelarCastella.setHorizontalAlignment(SwingConstants.CENTER);
        getContentPane().add(BitBtnCancelarCastella);
    	// Same bounds and action as BitBtnCancelar; only the icon differs.
    	BitBtnCancelarCastella.addActionListener(new ActionListener(){public void actionPerformed(ActionEvent evt){setVisible(false);}});

        BitBtnIniciarEixos = new JButton();
        BitBtnIniciarEixos.setIcon(new ImageIcon(getClass().getResource("dibuixos/iniciareixos.gif")));
        BitBtnIniciarEixos.setBounds( 224, 336, 81, 41);
        BitBtnIniciarEixos.setHorizontalAlignment(SwingConstants.CENTER);
        getContentPane().add(BitBtnIniciarEixos);
    	BitBtnIniciarEixos.addActionListener(new ActionListener(){public void actionPerformed(ActionEvent evt){BitBtnIniciarEixosClick();}});

        BitBtnIniciarEjes = new JButton();
        BitBtnIniciarEjes.setIcon(new ImageIcon(getClass().getResource("dibuixos/iniciarejes.gif")));
        BitBtnIniciarEjes.setBounds( 224, 336, 81, 41);
        BitBtnIniciarEjes.setHorizontalAlignment(SwingConstants.CENTER);
        getContentPane().add(BitBtnIniciarEjes);
    	// Same bounds and handler as BitBtnIniciarEixos; only the icon differs.
    	BitBtnIniciarEjes.addActionListener(new ActionListener(){public void actionPerformed(ActionEvent evt){BitBtnIniciarEixosClick();}});

        BitBtnFuncioNumerica = new JButton();
        BitBtnFuncioNumerica.setIcon(new ImageIcon(getClass().getResource("dibuixos/funcionumerica.gif")));
        BitBtnFuncioNumerica.setBounds( 320, 336, 81, 41);
        BitBtnFuncioNumerica.setHorizontalAlignment(SwingConstants.CENTER);
        getContentPane().add(BitBtnFuncioNumerica);	  
        // LaMevaPantalla is read when the button is pressed, not when it is built, so the owner
        // must assign it before the dialog is used. Nothing in this class sets it, and a press
        // while it is null throws NullPointerException.
        BitBtnFuncioNumerica.addActionListener(new ActionListener(){public void actionPerformed(ActionEvent evt){LaMevaPantalla.BitBtnFuncioNumericaClick();}});

        Panel1 = new JPanel();
        Panel1.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        Panel1.setBounds( 8, 8, 513, 105);
        getContentPane().add(Panel1);
        Panel1.setLayout(null);

        	Label1 = new JLabel();
        	Label1.setText("Origen Eix X");
        	Label1.setBounds(20, 16, 90, 15);
        	Panel1.add(Label1);

        	Label2 = new JLabel();
        	Label2.setText("Unitat Eix X");
        	Label2.setBounds(20, 48, 90, 15);
        	Panel1.add(Label2);

        	Label3 = new JLabel();
        	Label3.setText("Final Eix X");
         	Label3.setBounds(20, 80, 90, 15);
         	Panel1.add(Label3);

         	Label4 = new JLabel();
         	Label4.setText("Origen Eix Y");
          	Label4.setBounds(284, 16, 90, 15);
          	Panel1.add(Label4);

          	Label5 = new JLabel();
          	Label5.setText("Unitat Eix Y");
           	Label5.setBounds(284, 48, 90, 15);
           	Panel1.add(Label5);

           	Label6 = new JLabel();
           	Label6.setText("Final Eix Y");
            Label6.setBounds(284, 80, 90, 15);
            Panel1.add(Label6);

            EditOEX= new JTextField();
            EditOEX.setText("-7,5");
            EditOEX.setBounds(128, 8, 89, 23);
            Panel1.add(EditOEX);

            EditUEX= new JTextField();
            EditUEX.setText("1");
            EditUEX.setBounds(128, 40, 89, 23);
            Panel1.add(EditUEX);

            EditFEX= new JTextField();
            EditFEX.setText("7,5");
            EditFEX.setBounds(128, 72, 89, 23);
            Panel1.add(EditFEX);

            EditOEY= new JTextField();
            EditOEY.setText("-5");
            EditOEY.setBounds(392, 8, 89, 23);
            Panel1.add(EditOEY);

            EditUEY= new JTextField();
            EditUEY.setText("1");
            EditUEY.setBounds(392, 40, 89, 23);
            Panel1.add(EditUEY);

            EditFEY= new JTextField();
            EditFEY.setText("5");
            EditFEY.setBounds(392, 72, 89, 23);
            Panel1.add(EditFEY);
        
        Panel2 = new JPanel();
        Panel2.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        Panel2.setBounds(8, 120, 513, 209);
        getContentPane().add(Panel2);
        Panel2.setLayout(null);

        	Label7 = new JLabel();
        	Label7.setText("F(X)=");
        	Label7.setBounds(10, 16, 40, 15);
        	Panel2.add(Label7);

        	Label8 = new JLabel();
        	Label8.setText("G(X)=");
        	Label8.setBounds(10, 48, 40, 15);
        	Panel2.add(Label8);

        	Label9 = new JLabel();
        	Label9.setText("H(X)=");
        	Label9.setBounds(10, 80, 40, 15);
        	Panel2.add(Label9);

        	Label10 = new JLabel();
        	Label10.setText("I(X)=");
        	Label10.setBounds(10, 112, 40, 15);
        	Panel2.add(Label10);

        	Label11 = new JLabel();
        	Label11.setText("J(X)=");
        	Label11.setBounds(10, 144, 40, 15);
        	Panel2.add(Label11);

        	Label12 = new JLabel();
        	Label12.setText("K(X)=");
        	Label12.setBounds(10, 176, 40, 15);
        	Panel2.add(Label12);
        	// set up a list of sample patterns to offer in the combo boxes
    		String[] patternExamples = {
    				"ax+b", "ax^2", "ax^2+c", "a(x-b)^2+c",
    				"ax^2+bx+c", 
    				"1/36(3x^4-20x^3+12x^2+96x-110)", 
    				"x^3/3+x^2/2-2x-1", "x^3/3+x^2/2-2x-1.5",
    				"exp(1/x)",
    				"(x^2-4)/(x-2)",
    				"(x-2)/((x-2)*(x+1))-3", 
    				"1/((x+3)*(x-1))+1",
    				"x^2/(x-2)", "x+2",
    				"1/20(x^3+2x^2-11x+38)",
    				"1/20*(x^4/4+2/3x^3-11/2x^2+38x)",
    				"(1-x^2)^(1/2)",		//K(X)=SQRT(-X^2+1)
    				"2^x",					//I(X)=2^x
    				"ln(x)",				//J(X)=LN(X)
    				"ln(x)/ln(2)",			//H=LOG(x) base 2		
    				"sin(x)",				//F(x)=sin(x)
    				"asin(x)",
    				"sin(bx)",
    				"asin(bx)",
    				"cos(x)",
    				"acos(x)",
    				"cos(bx)",			
    				"acos(bx)",
    				"tan(x)",
    				"abs(x-2)",
    				//approximacions de Fourier
    				"1.273076sin(px/2)",	//L1(x)
    				"1.273076sin(px/2)-0.636292sin(2px/2)",	//L2
    				"1.273076sin(px/2)-0.636292sin(2px/2)+0.423922sin(3px/2)",//L3
    				"1.273076sin(px/2)-0.636292sin(2px/2)+0.423922sin(3px/2)-0.317655sin(4px/2)",
    				"1.273076sin(px/2)-0.636292sin(2px/2)+0.423922sin(3px/2)-0.317655sin(4px/2)+0.253829sin(5px/2)",
    				"1.273076sin(px/2)-0.636292sin(2px/2)+0.423922sin(3px/2)-0.317655sin(4px/2)+0.253829sin(5px/2)-0,211224sin(6px/2)",
    				"1.273076sin(px/2)-0.636292sin(2px/2)+0.423922sin(3px/2)-0.317655sin(4px/2)+0.253829sin(5px/2)-0,211224sin(6px/2)+0,180745sin(7px/2)",
    				"1.273076sin(px/2)-0.636292sin(2px/2)+0.423922sin(3px/2)-0.317655sin(4px/2)+0.253829sin(5px/2)-0,211224sin(6px/2)+0,180745sin(7px/2)-0,157844sin(8px/2)",
    				"1.273076sin(px/2)-0.636292sin(2px/2)+0.423922sin(3px/2)-0.317655sin(4px/2)+0.253829sin(5px/2)-0,211224sin(6px/2)+0,180745sin(7px/2)-0,157844sin(8px/2)+0,139995sin(9px/2)",//L9
               
    				//-----------------------------------SERIES DE TAYLOR--------------------------------------
    				//SERIE DE TAYLOR de la funció exp(x) en l'entorn 0
    				// Exp(x)= Sum k=0..innf  x^k/k!
    				"exp(x)",
    				"1",			//aproximació d'ordre 0
    				"1+x",			//aproximació d'ordre 1
    				"1+x+x^2/2",	//aproximació d'ordre 2
    				"1+x+x^2/2+x^3/6",	//aproximació d'ordre 3
    				"1+x+x^2/2+x^3/6+x^4/24",//aproximació d'ordre 4
    				//SERIE DE TAYLOR de la funció L(x)=sin(x)+cos(x) en l'entorn 0
    				// SIN(x)= Sum k=0..innf  (-1)^k·(x^(2k+1))/(2k+1)! converge per qualsevol radi
    				// COS(x)= Sum k=0..innf  (-1)^k·(x^(2k))/(2k)! converge per qualsevol radi
    				"sin(x)+cos(x)",
    				"1",				//aproximació d'ordre 0
    				"1+x",				//aproximació d'ordre 1
    				"1+x-x^2/2",		//aproximació d'ordre 2
    				"1+x-x^2/2-x^3/6",	//aproximació d'ordre 3
    				"1+x-x^2/2-x^3/6+x^4/24",	//aproximació d'ordre 4
    				"1+x-x^2/2-x^3/6+x^4/24+x^5/120",	//aproximació d'ordre 5
    				"1+x-x^2/2-x^3/6+x^4/24+x^5/120-x^6/720",	//aproximació d'ordre 6
    				"1+x-x^2/2-x^3/6+x^4/24+x^5/120-x^6/720-x^7/5040",	//aproximació d'ordre 7
    				"1+x-x^2/2-x^3/6+x^4/24+x^5/120-x^6/720-x^7/5040+x^8/40320",//aproximació d'ordre 8
    				"1+x-x^2/2-x^3/6+x^4/24+x^5/120-x^6/720-x^7/5040+x^8/40320+x^9/362880",//aproximació d'ordre 9
    				//SERIE DE TAYLOR de la funció Ma(x)=1/(x+1) en l'entorn 0 i amb radi =1
    				//                          1/(X+1)= Sum k=0..N   (-1)^k·x^k
    				"1/(x+1)",
    				"1",					//para 0 term x^0 0
    				"1-x",					//para 1 term x^1 1
    				"1-x+x^2",				//para 2 term x^2 2
    				"1-x+x^2-x^3",			//para 3 term x^3 3
    				"1-x+x^2-x^3+x^4",		//para 4 term x^4 4
    				"1-x+x^2-x^3+x^4-x^5",	//para 5 term x^5 5
    				"1-x+x^2-x^3+x^4-x^5+x^6",//para 6 term x^6 6
    				"1-x+x^2-x^3+x^4-x^5+x^6-x^7",//para 7 term x^7 7
    				"1-x+x^2-x^3+x^4-x^5+x^6-x^7+x^8",//para 8 term x^8 8
    				"1-x+x^2-x^3+x^4-x^5+x^6-x^7+x^8-x^9",//para 9 term x^9 9 
    				//GAUS
    				"30000/((2*p)^.5*.6)*exp(-(x-5.6)^2/2/.6^2)",
    				};
    		
    		
    		// All six boxes are filled from the same list. Each Taylor row is a partial sum of the
    		// function listed just before it. For example, at x=1 the order-4 row for exp(x) gives
    		// 1+1+0.5+0.1667+0.0417 = 2.7083 against 2.7183, and at x=0.5 the order-3 row for
    		// 1/(x+1) gives 1-0.5+0.25-0.125 = 0.625 against 0.6667.
    		EditF = new JComboBox(patternExamples);
            EditF.setEditable(true);		//fer el quadre editable
            // getSelectedItem() returns "" until the user types or picks an entry, and acceptance
            // skips a box holding "".
            EditF.setSelectedItem("");		//valor inicial buit sense intervenció de usuari.
            EditF.setBounds(56, 16, 449, 21);
            Panel2.add(EditF);

            EditG = new JComboBox(patternExamples);
            EditG.setEditable(true);		//fer el quadre editable
            EditG.setSelectedItem("");		//valor inicial buit sense intervenció de usuari.
            EditG.setBounds(56, 48, 449, 21);
            Panel2.add(EditG);

            EditH = new JComboBox(patternExamples);
            EditH.setEditable(true);		//fer el quadre editable
            EditH.setSelectedItem("");		//valor inicial buit sense intervenció de usuari.
            EditH.setBounds(56, 80, 449, 21);
            Panel2.add(EditH);

            EditI = new JComboBox(patternExamples);
            EditI.setEditable(true);		//fer el quadre editable
            EditI.setSelectedItem("");		//valor inicial buit sense intervenció de usuari.
            EditI.setBounds(56, 112, 449, 21);
            Panel2.add(EditI);

            EditJ = new JComboBox(patternExamples);
            EditJ.setEditable(true);		//fer el quadre editable
            EditJ.setSelectedItem("");		//valor inicial buit sense intervenció de usuari.
            EditJ.setBounds(56, 144, 449, 21);
            Panel2.add(EditJ);

            EditK = new JComboBox(patternExamples);
            EditK.setEditable(true);		//fer el quadre editable
            EditK.setSelectedItem("");		//valor inicial buit sense intervenció de usuari.
            EditK.setBounds(56, 176, 449, 21);
            Panel2.add(EditK);

            EditF.requestFocusInWindow();		//focus a la caixa de F(x)
            }
/*---------------------------------------------------------------------------------------
' Procedure : CalcularCurrency
' DataType  : double
' Argument  : StringExpressio
' Description: Per calcular
'----------------------------------------CC---------------------------------------------
*/
	public double CalcularCurrency( String StringExpressio)
		{
		double CalcularCurrency;

		// The evaluator's error code is copied right after the call. Callers treat 0 as success
		// and must read ErrorCalcul before the next evaluation replaces it.
		CalcularCurrency=Calc.CalcularCurrency( StringExpressio);
		ErrorCalcul=Calc.NumeroError;
		
		return  CalcularCurrency;
		}
	/*---------------------------------------------------------------------------------------
	' Procedure : Analitzar
	' DataType  : Public Subrutina
	' Argument  : StAn
	' Description: Per analitzar
	'----------------------------------------CC---------------------------------------------
	*/
		public void Analitzar(String StAn)
			{
			
			Calc.Analitzar( StAn);
			// Both fields are replaced on every call, so they describe only the last analyzed
			// expression. The boxes are therefore checked one at a time, each right after its own
			// analysis.
			ErrorAnalisi=Calc.ErrorAnalisi; 		//0=sense error
			LlocError= Calc.LlocErrorAnalisi;
			}
			
/*---------------------------------------------------------------------------------------
' Procedure : Supletori
' DataType  : Funció - Complir condició NOT  (Inventat per Java)
' Argument  : Cond_Entrada
' Description: Fa un NOT logic de Cond_Entrada i retorna el resultat.
'----------------------------------------------------------------------------------------*/
public boolean not(boolean Cond_Entrada)
	{
	// Same result as the ! operator; used by the function-box checks.
	if (Cond_Entrada)
	{
		return false;
	}
	else
	{
		return true;
	}
	}
	
	
 /*---------------------------------------------------------------------------------------
' Procedure : EsFuncioNumerica
' DataType  : Funció - boolean
' Argument  : StString_Funcio
' Description: Indica si la funció és numèrica; de moment sempre retorna false.
'----------------------------------------------------------------------------------------*/
public boolean EsFuncioNumerica(String StString_Funcio)
	{
	return false;		//pendent
	}

/*---------------------------------------------------------------------------------------
' Procedure : BitBtnIniciarEixosClick
' DataType  : event_click Button
' Description: Restaura els valors inicials dels eixos
'----------------------------------------------------------------------------------------*/
public void BitBtnIniciarEixosClick()
		{
        // These must match the defaults set in the constructor. They use a comma as decimal
        // separator, which String.valueOf never produces, so a successful acceptance rewrites them
        // with a point.
        EditOEX.setText("-7,5");
        EditUEX.setText("1");
        EditFEX.setText("7,5");
        EditOEY.setText("-5");
        EditUEY.setText("1");
        EditFEY.setText("5");
		}
	
/*---------------------------------------------------------------------------------------
' Procedure : BitBtnAcordClick
' DataType  : event_click Button
'----------------------------------------------------------------------------------------*/
public void BitBtnAcordClick()
{

    // Fields are checked in a fixed order: X origin, X final, X range, X unit, then the same four
    // for Y, then the function boxes F to K. The first failure shows a message, focuses that field
    // and stops, so later fields are neither evaluated nor rewritten.
    double r1=CalcularCurrency(EditOEX.getText()); //obtenir el valor a la memòria
    // ErrorCalcul is overwritten by every CalcularCurrency call, so it has to be tested right
    // after each call and before the next one. 0 means success.
    if (ErrorCalcul==0)
    {
    	// String.valueOf(double) always writes a point and at least one decimal. Text with a comma
    	// or without a decimal part therefore never matches and is rewritten: "-7,5" evaluated to
    	// -7.5 becomes "-7.5", and "1" evaluated to 1 becomes "1.0". This runs before the range
    	// check, so a refused range still leaves rewritten text.
    	if (!String.valueOf(r1).equals(EditOEX.getText()))
    	{
    		EditOEX.setText(String.valueOf(r1));
    	}
   	    double r2=CalcularCurrency(EditFEX.getText());
     	 if (ErrorCalcul==0)
     	 {
     		if (!String.valueOf(r2).equals(EditFEX.getText()))
         	{
         		EditFEX.setText(String.valueOf(r2));
         	}
     		
     		// The origin must be strictly below the final value. Equal ends such as 5 and 5 are
     		// refused as well as reversed ones.
     		if (r1>=r2)
            {
         	 	   // Error de càlcul
         	 	   JOptionPane.showMessageDialog(null, "Error de càlcul");
                   // Focus goes back to the field that was refused so it can be corrected. The
                   // return leaves the dialog open.
                   EditFEX.requestFocus();
                   return;		//Sortir
            }

           // From here r1 holds the X unit, no longer the origin. The unit must be strictly
           // positive, so 0 and negative values go to the error branch further down.
           r1=CalcularCurrency(EditUEX.getText());   
           if (ErrorCalcul==0)
           {   													// sense error de càlcul
              if (r1>0)
              {											// unitat > 0
                  if (!String.valueOf(r1).equals(EditUEX.getText()))
                  {
                	  EditUEX.setText(String.valueOf(r1));
                  }
                  
                  //primera part de l'eix de les Y
                  r1=CalcularCurrency(EditOEY.getText()); //obtenir el valor a la memòria
                  if (ErrorCalcul==0)
                  {
                	if (!String.valueOf(r1).equals(EditOEY.getText()))
                  	{
                  		EditOEY.setText(String.valueOf(r1));
                  	}
                    r2=CalcularCurrency(EditFEY.getText());    // obtenir valor final Y
                    // Y follows the same rules as X: both ends must evaluate, the origin must be
                    // strictly below the final value, and the unit must be above zero.
                    if (ErrorCalcul==0)
                    {
                    	if (!String.valueOf(r2).equals(EditFEY.getText()))
                    	{
                    		EditFEY.setText(String.valueOf(r2));
                    	}
                        if (r1>=r2)
                        {// error: l'origen és >= que el final
                            JOptionPane.showMessageDialog(null, "Error de càlcul");
                            EditFEY.requestFocus();
                            return;		//Sortir
                           }

                       r1=CalcularCurrency(EditUEY.getText());   
                       if (ErrorCalcul==0)
                       {   													// sense error de càlcul
                          // r1 now holds the Y unit. Zero is refused here just like a negative
                          // value.
                          if (r1>0)
                          {											// unitat > 0
                              if (!String.valueOf(r1).equals(EditUEY.getText()))
                              	{
                            	  EditUEY.setText(String.valueOf(r1));
                              	}
                              //Funció a caixa F(x)
                              if (not(EditF.getSelectedItem().toString().equals("")) && not(EsFuncioNumerica(EditF.getSelectedItem().toString())))
                              {											//funció no numèrica
                                Analitzar(EditF.getSelectedItem().toString());
                                if (ErrorAnalisi!=0)
                                {											// sí hi ha error d'anàlisi
                                	// With a null parent the message box is centred on the screen,
                                	// not over this dialog.
                                	JOptionPane.showMessageDialog(null, "Error d'Anàlisi");
                                    EditF.requestFocus();
                                    return;		//Sortir
                                   }
                                }
                                //Funció a caixa G(x)
                              if (not(EditG.getSelectedItem().toString().equals(""))&& not(EsFuncioNumerica(EditG.getSelectedItem().toString())))
                              {											//funció no numèrica
                                Analitzar(EditG.getSelectedItem().toString());
                                if (ErrorAnalisi!=0)
                                {											// sí hi ha error d'anàlisi
                                	JOptionPane.showMessageDialog(null, "Error d'Anàlisi");
                                    EditG.requestFocus();
                                    return;		//Sortir
                                   }
                                }
                              //Funció a caixa H(x)
                              if (not(EditH.getSelectedItem().toString().equals(""))&& not(EsFuncioNumerica(EditH.getSelectedItem().toString())))
                              {											//funció no numèrica
                                Analitzar(EditH.getSelectedItem().toString());
                                if (ErrorAnalisi!=0)
                                {											// sí hi ha error d'anàlisi
                                	JOptionPane.showMessageDialog(null, "Error d'Anàlisi");
                                    EditH.requestFocus();
                                    return;		//Sortir
                                   }
                                }
                              //Funció a caixa I(x)
                              if (not(EditI.getSelectedItem().toString().equals(""))&& not(EsFuncioNumerica(EditI.getSelectedItem().toString())))
                              {											//funció no numèrica
                                Analitzar(EditI.getSelectedItem().toString());
                                if (ErrorAnalisi!=0)
                                {											// sí hi ha error d'anàlisi

                                	JOptionPane.showMessageDialog(null, "Error d'Anàlisi");
                                    EditI.requestFocus();
                                    return;		//Sortir
                                   }
                                }
                              //Funció a caixa J(x)
                              if (not(EditJ.getSelectedItem().toString().equals(""))&&not(EsFuncioNumerica(EditJ.getSelectedItem().toString())))
                              {											//funció no numèrica
                                Analitzar(EditJ.getSelectedItem().toString());
                                if (ErrorAnalisi!=0)
                                {											// sí hi ha error d'anàlisi
                                	JOptionPane.showMessageDialog(null, "Error d'Anàlisi");
                                    EditJ.requestFocus();
                                    return;		//Sortir
                                   }
                                }
                              //Funció a caixa K(x)
                              if (not(EditK.getSelectedItem().toString().equals(""))&&not(EsFuncioNumerica(EditK.getSelectedItem().toString())))
                              {											//funció no numèrica
                                Analitzar(EditK.getSelectedItem().toString());
                                if (ErrorAnalisi!=0)
                                {											// sí hi ha error d'anàlisi
                                	JOptionPane.showMessageDialog(null, "Error d'Anàlisi");
                                    EditK.requestFocus();
                                    return;		//Sortir
                                   }
                                }
                             // Only this fully valid path sets the result to 1. Every failure
                             // leaves the dialog open, with focus on the field that failed and the
                             // result unchanged.
                             ResultatFormEntradaDeDades=1;		//Executar
                             // With a modal dialog the caller's setVisible(true) returns only
                             // after this call. That is when ResultatFormEntradaDeDades can be
                             // read.
                             setVisible(false);			//Amagar FormEntradaDeDades
                          }else
                          {		//unitat_y<=0
	       	 	   					// Error de càlcul
	      	 	   					JOptionPane.showMessageDialog(null, "Error de càlcul");
	                       			EditUEY.requestFocus();
                          }
                       }else
                       {
	   	 	   					// Error de càlcul
	  	 	   					JOptionPane.showMessageDialog(null, "Error de càlcul");
	                   			EditUEY.requestFocus();
                       }
                     }else
                     {	//r2 no assolible
	   	 	   			// Error de càlcul
	  	 	   			JOptionPane.showMessageDialog(null, "Error de càlcul");
	                	EditFEY.requestFocus();            
                    }
                  }else
                  {	//r1 no assolible
   	 	   			// Error de càlcul
  	 	   			JOptionPane.showMessageDialog(null, "Error de càlcul");
                	EditOEY.requestFocus();            
                  }
                }else
                {
		   	 	   // Error de càlcul
		  	 	   JOptionPane.showMessageDialog(null, "Error de càlcul");
		           EditUEX.requestFocus(); 
                }
               }else
              {	//r1 errònia
		   	 	   // Error de càlcul
		  	 	   JOptionPane.showMessageDialog(null, "Error de càlcul");
		           EditUEX.requestFocus(); 
              }
	        }else
	     	 {
	    	 // Error de càlcul
	    	 JOptionPane.showMessageDialog(null, "Error de càlcul");
	         EditFEX.requestFocus();
	     	 }
        }else 
        {	//r1 no assolible
		   // Error de càlcul
		   JOptionPane.showMessageDialog(null, "Error de càlcul en l'Origen Eix X");
	       EditOEX.requestFocus();
        }
   }

/**
 * Required by ActionListener. The buttons register their own anonymous listeners, so no button
 * press reaches this method.
 */
@Override
public void actionPerformed(ActionEvent e) {
}

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		// invokeLater builds and shows the dialog on the event dispatch thread, where Swing
		// components are meant to be created.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				// The new JFrame is never shown and serves only as owner. LaMevaPantalla stays
				// null here, so the numeric-function button cannot be used from this launcher.
				FormEntradaDeDades dialog = new FormEntradaDeDades(new JFrame(), true);
				dialog.setVisible(true);
			}
		});
	}


}
