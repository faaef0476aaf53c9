/*
 * Plots up to six functions of x on a fixed 640 by 460 logical canvas and runs column-by-column
 * analyses on the sampled values. CalcularFuncions samples each function once per pixel column
 * from 20 to 620 into the F, F2, Fpl and F2pl tables. Every later analysis (special points,
 * crossings, integrals, derivatives, the image of a point) reads those tables instead of
 * evaluating again, so its results follow the last sampling. Analyses append red marker lines to
 * Ld, text labels to Td and a green curve to Fd/Fps. paint then draws the axes, the functions and
 * these lists, scaled to the panel size, and ControlOpcio selects which analysis a shared method
 * performs. A static helper also saves a screen capture to a file and to the clipboard.
 */
import java.awt.AWTException;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.BevelBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Panel whose public fields hold the whole plotting state, shared with the dialogs that receive a
 * reference to it. Most methods pass values through these fields rather than through arguments.
 * Column tables are indexed by logical pixel column, with 20 the left edge of the plot area and
 * NumeroDePunts the right edge. Function slots are indexed 1 to 6, and index 0 is never filled by
 * the loops here.
 */
public class PantallaFuncions extends JPanel implements ChangeListener
{
    /**
     * Format names of the kind copiarAlaCarpeta hands to ImageIO.write as compressionType.
     */
    public static final String IMAGE_TYPE_JPEG = "jpeg";
    public static final String IMAGE_TYPE_GIF = "gif";
    public static final String IMAGE_TYPE_PNG = "png";

    /**
     * Menu toggles read while painting and scanning. MenuPissarraState gives a black background
     * with white text, MenuTramaState draws a dashed grid and MenuTreureElsEixosState skips the
     * axes. MenuFuncionsEnNegreState draws everything in black, MenuNomesPuntsState drops the
     * curve segments and MenuMostrarValorUnitatEixosState labels the ticks.
     * MenuTrassarElsCalculsState turns each scan into an animated, pausable trace. The constructor
     * sets their starting values.
     */
    public boolean MenuPissarraState;
    public boolean MenuTramaState;
    public boolean MenuMostrarValorUnitatEixosState;
    public boolean MenuMostrarElsPuntsSingularsState;
    public boolean MenuTrassarElsCalculsState;
    public boolean MenuMostrarCoordenadesDeLaRataState;
    public boolean MenuPrecisioBaixaState;
    public boolean MenuTreureElsEixosState;
    public boolean MenuFuncionsEnNegreState;
    public boolean MenuNomesPuntsState;
    //Variables del FormImatgeDerivada
    public JPanel PanelImatgeDerivada;
    public JLabel Label1;
    /**
     * Widgets of the image/derivative panel built in the constructor:
     * BitBtnPanelImatgeDerivadaDAcordClick reads the x text from PanelImatgeDerivadaEditX and
     * writes its result to PanelImatgeDerivadaLabelY.
     */
    public JTextField PanelImatgeDerivadaEditX;
    public JSpinner UpDownImatgeDerivada;
    public JLabel PanelImatgeDerivadaLabelY;
    public JButton BitBtnPanelImatgeDerivadaDAcord;
    public JButton BitBtnPanelImatgeDerivadaCancelar;
    /**
     * Expression engine. Analitzar parses a text into it, then each evaluation sets Calc.xcReal,
     * calls Calcular and reads Calc.ycReal and Calc.ErrorCalcul, so the parse has to come before
     * the evaluation loop.
     */
    public UnitCalcular Calc;

    // Calculo
    private int ErrorCalcul, ErrorAnalisi, LlocError, Errors;
    private double xcReal, ycReal;
    private int NumeroError;

    // Resultats dels formularis
    public int ResultatFormEntradaDeDades, ResultatNumericaInterpolacio, ResultatNumericaRegressio;

    // definicio del tipus d'operacio

    public int ControlOpcio;

    // assignacio i escalament d'eixos
    public double Oex, Fex, Oey, Fey, Vix, Viy, Ix, Iy, Dex, Dey, Ocx, Ocy;
    public boolean BRatllaAPunts;
    /**
     * Device pixels per logical unit, recomputed in every paint as width / 640 and height / 460.
     * Line and the label code multiply logical coordinates by them. Example: a 1280 by 920 panel
     * gives 2.0 for both, so logical column 320 lands on device x 640.
     */
    public double Escalax, Escalay;
    /**
     * PintarEixY false makes the next DibuixarEixos leave out the y axis line. paint sets it back
     * to true right after drawing the axes, so the effect lasts one repaint.
     */
    public boolean HiHaLineaAl0, PintarEixY;
    /**
     * Panel size in device pixels from the last paint. Dy places the status text Comodi 10 pixels
     * above the bottom edge.
     */
    public int Dx, Dy;
    /**
     * Function text per slot, indices 1 to 6. An unused slot holds the "" literal, and
     * CalcularFuncions and DibuixarFuncions test for it with != by reference, so code that clears
     * a slot must assign that same literal.
     */
    public String[] Entrada = new String[7]; // LES FUNCIONS A PINTAR EN PANTALLA

    // definicio de valors del dibuix dels eixos
    public int NumeroDeFuncions;
    /**
     * Step-size estimates of the last point found in x and y, with Idy2 the candidate compared
     * against Idy. They are passed to RealToStringX and RealToStringY, whose output does not
     * depend on them.
     */
    public double Idx, Idy, Idy2;
    public int GruixudariaDeLesLinies;
    public String LiniaComandes;
    public String CaptionFuncions;

    //calcul de les funcions i trassat del calcul
    public static int NumeroDePuntsSol = 600;
    /**
     * Columns 20 to 620 cover the 600-pixel plot width to the right of a 20-pixel margin. Each
     * table below has NumeroDePunts + 1 entries so that column 620 is a valid index. These statics
     * are read when each instance's arrays are created.
     */
    public static int NumeroDePunts = NumeroDePuntsSol + 20; //Taula de Valors de la funcio abans de pintar
    /**
     * Sampled y value of slot Lnk at column i; it is meaningful only where F2 is true.
     */
    public double F[][] = new double[7][NumeroDePunts + 1];
    /**
     * True where the sample at that column evaluated without error. CalcularFuncions sets every
     * entry to true before sampling, so the entries of empty slots stay true.
     */
    public boolean F2[][] = new boolean[7][NumeroDePunts + 1];

    /**
     * Row of each sample in logical pixels before scaling, computed as Ocy - y * Iy / Viy.
     */
    public double Fpl[][] = new double[7][NumeroDePunts + 1];
    /**
     * False where the segment ending at this column has an end outside rows 0 to 440.
     * DibuixarFuncions skips such a segment, while F2 still counts the column as defined.
     */
    public boolean F2pl[][] = new boolean[7][NumeroDePunts + 1];

    /**
     * Values of the green curve per column, either a running integral or a derivative; a column is
     * drawn only where Fps is true.
     */
    public double Fd[] = new double[NumeroDePunts + 1];
    public boolean Fps[] = new boolean[NumeroDePunts + 1];

    // llista de regressions
    public static int NumericaMax = 400;
    public static int Operacions = 200;

    public int PosFuncioNumerica, PosFuncioRegressio;
    /**
     * Data points per slot: FN[slot][1][n] is x and FN[slot][2][n] is y, for n from 1 to
     * UltimLloc[slot]. DibuixarFuncions draws them as boxed crosses.
     */
    public double FN[][][] = new double[7][3][NumericaMax + 1]; // Definicio dels punts introduits
    /**
     * Formula text per slot. For regression kinds with two or more points, CalcularFuncions parses
     * this instead of the slot text.
     */
    public String FNRegressio[] = new String[7]; // funcio de regressio de cada funcio
    public double MaximX[] = new double[7];
    public double MinimX[] = new double[7];
    public double MaximY[] = new double[7];
    public double MinimY[] = new double[7];
    public double MitjanaX[] = new double[7];
    public double MitjanaY[] = new double[7]; // Valors auxiliars de la regressio
    public double DesviacioTipusX[] = new double[7];
    public double DesviacioTipusY[] = new double[7];
    public double Covariancia[] = new double[7];
    public double CoeficientDeCorrelacio[] = new double[7]; // resultat
    public double AReg[] = new double[7];
    public double BReg[] = new double[7];
    public double CReg[] = new double[7];
    public int TipusRegressio[] = new int[7]; // tipus de regressio

    public double MaxX;
    public double MinX;
    public double MaxY;
    public double MinY; //Maxims i minims de la Y
    public boolean FnB[] = new boolean[7]; //si esta presa la funcio b
    public int Lloc[] = new int[7];
    /**
     * Number of data points stored in FN for each slot. Numeric and regression kinds with fewer
     * than two points are treated as undefined at every column.
     */
    public int UltimLloc[] = new int[7]; //ultim punt per a cada funcio b
    public boolean EsExtrapolar[] = new boolean[7];
    public boolean EsLineal[] = new boolean[7];
    /**
     * When true for a slot holding an interpolation kind, its data points are drawn; regression
     * kinds always draw their points.
     */
    public boolean EsDibuixarPunts[] = new boolean[7];
    public int Qfn;
    public int LlocV[] = new int[7];
    public int UltimLlocV[] = new int[7];
    public boolean EsExtrapolarV[] = new boolean[7];
    public boolean EsLinealV[] = new boolean[7];
    public boolean EsDibuixarPuntsV[] = new boolean[7];
    /**
     * Display names that also serve as kind markers. Code tests slot texts against them with ==
     * and !=, so a slot counts as one of these kinds only while it holds these same String
     * objects, not equal copies.
     */
    public String FunNumerica, FunInterLin, FunReLineal, FunReCuad, FunReEx, FunReEx2, FunReInv ;
    public String FunNumericaE, FunInterLinE, FunReLinealE, FunReCuadE, FunReExE, FunReEx2E, FunReInvE ;
    int Ll;
    int Ul;
    public double FnP[][] = new double[3][NumericaMax + 1];
    /**
     * Capacity of the marker and label lists, whose entries use indices 1 to 652.
     */
    public static int NumeroDePuntsMaxim = 652;
    /**
     * Red marker segments in logical coordinates, entries 1 to Numero, drawn in order by
     * PaintLinies. Scans add temporary entries at the end and remove them again by lowering
     * Numero.
     */
    public class LiniesADibuixar
    {
        int Numero;
        public int[] x1 = new int[NumeroDePuntsMaxim+1];
        public int[] y1 = new int[NumeroDePuntsMaxim+1];
        public int[] x2 = new int[NumeroDePuntsMaxim+1];
        public int[] y2 = new int[NumeroDePuntsMaxim+1];
    }
    /**
     * Text labels in logical coordinates, entries 1 to Numero, drawn by PintarTextePuntsSingulars.
     */
    public class TextesADibuixar
    {
        int Numero;
        public int[] x = new int[NumeroDePuntsMaxim+1];
        public int[] y = new int[NumeroDePuntsMaxim+1];
        public String[] t = new String[NumeroDePuntsMaxim+1];
    }
    /**
     * Shared marker list: most analyses empty it by setting Numero to 0 before adding their own
     * entries.
     */
    public LiniesADibuixar Ld = new LiniesADibuixar();
    public TextesADibuixar Td = new TextesADibuixar();
    /**
     * HiHaFuncioDeSeIn makes PaintLinies draw the green Fd curve. HiHaFuncioDeIntermitja cuts that
     * curve off at ForFinalIntermitja while a trace is animating.
     */
    boolean HiHaFuncioDeIntermitja, HiHaFuncioDeSeIn;
    int Maximisat;
    boolean HePassatClic;
    String NomFitxer, PrimeraFuncio, SegonaFuncio;
    /**
     * Slot index of the function the single-function analyses read, and of the second function
     * that MenuTallsClick and the area integral compare with it.
     */
    int NumeroPrimeraFuncio, NumeroSegonaFuncio;
    /**
     * Scratch pixel positions shared between steps. In the scans, p1 and p2 are the two ends of
     * the current marker line; in BitBtnPanelImatgeDerivadaDAcordClick, p3 to p6 hold the second
     * line.
     */
    int p1, p2, p3, p4, p5, p6;
    /**
     * Status text drawn at the bottom left while HedeDibuixarComodi is true; analyses overwrite it
     * with the current step or result.
     */
    String Comodi;
    boolean ControlImatgeLinea;
    /**
     * Last column of the green curve drawn while a derivative trace runs.
     */
    int ForFinalIntermitja;
    /**
     * Target y value of the preimage scan, already passed through Aprox.
     */
    double AntiimatgeDel, ValorXInicialIntegral;
    /**
     * Text table indexed by number. Several lookups add ControlOpcio to 50 to pick the text for
     * the current mode.
     */
    public String missatges[] = new String[301];
    /**
     * FormKeyDown raises ParoPuntSingulars, and the scans clear it when they pause on a dialog.
     * HedeMarxarDelCalculDelsPuntSingulars makes a running scan return at the start of its next
     * column.
     */
    boolean ParoPuntSingulars, HedeMarxarDelCalculDelsPuntSingulars;
    double x1Integral, x2integral;
    int ResultatFormIntegrals;
    /**
     * Parallel to Ld: true for entries that belong to a filled integral area. PaintLinies fills
     * the device-pixel gaps between consecutive flagged entries.
     */
    public boolean[] HiHaLineaIntegral = new boolean[NumeroDePuntsMaxim+1];
    /**
     * HiHaInterval is true while a rise, fall or curvature interval is open. PuntSin flags the
     * current column as a point to mark and label.
     */
    boolean HiHaInterval, PuntSin;
    int NumeroPuntsAlInterval;
    /**
     * Graphics from the last paint. PuntsSingulars uses it to draw a label at once, before the
     * next repaint.
     */
    Graphics GraphicsPanel;
    /**
     * Cleared while the image/derivative panel computes, so the status text is not drawn. The
     * cancel button and IniciOpcions set it again.
     */
    boolean HedeDibuixarComodi = true;
    /**
     * Last spinner value; it is compared with the new value only to tell the stepping direction.
     */
    int ValorAnteriorUpDownImatgeDerivada = 0;
    /**
     * Milliseconds each traced column stays on screen.
     */
    public int DuracioPausa = 50;
    /**
     * Owning frame, used for titles, dialog positions and as the owner of the dialogs. Nothing in
     * the constructor assigns it, so it is null while the constructor runs.
     */
    Funcions ProgramaFuncions;
    FormEntradaDeDades FormEntradaDeDades;
    FormPuntsSingulars FormPuntsSingulars;
    FormIntegrals FormIntegrals;
    FormCanviDeParametres FormCanviDeParametres;
    FormUnaFuncio FormUnaFuncio;
    FormQuinaEsNumerica FormQuinaEsNumerica;
    FormNumericaInterpolacio FormNumericaInterpolacio;
    //***************************************************************************

    public void Analitzar (String StAn)
    {
        Calc.Analitzar (StAn);
        ErrorAnalisi = Calc.ErrorAnalisi;
        LlocError = Calc.LlocErrorAnalisi;
    }

    public double Abs (double s)
    {
        return Math.abs (s);
    }

    /**
     * Math.round on a double gives a long, and the int cast keeps only its low 32 bits. Arrodonir
     * therefore clamps to plus or minus 2e9 before calling this.
     */
    public int Round (double v)
    {
        return (int)Math.round (v);
    }

    /**
     * Clamps to plus or minus 2,000,000,000 before rounding, so the int cast in Round never wraps;
     * the result is returned widened to long. Example: 3e9 gives 2000000000.
     */
    public long Arrodonir (double v)
    {
        if (v > 2000000000.0)
        {
            return 2000000000;
        }
        if (v < -2000000000.0)
        {
            return -2000000000;
        }
        return Round (v);
    }

    /**
     * Clamps pixel coordinates to plus or minus 32000, so a sample near an asymptote still yields
     * a finite line end. Example: a row of -1e6 becomes -32000.
     */
    public int ArrodonirAEnter (double v)
    {
        if (v > 32000)
        {
            return 32000;
        }
        if (v < -32000)
        {
            return -32000;
        }
        return Round (v);
    }

    /**
     * Rounds to fewer decimals as the magnitude grows, and returns magnitudes above 1e9 unchanged.
     * In every band the scaled product stays below 3,000,000, well inside Arrodonir's clamp.
     * Example: 1234.56789 falls in the band above 300, so it becomes Arrodonir(1234567.89) / 1000
     * = 1234.568. Vix / Ix = 1 / 40 = 0.025 falls in the last band and stays 0.025.
     */
    public double Aprox (double Valor)
    {
        if (Abs (Valor) > 1000000000)
        {
            return Valor;
        }
        if (Abs (Valor) > 300000)
        {
            return Arrodonir(Valor);
        }
        if (Abs (Valor) > 30000)
        {
            return Arrodonir(10 * Valor) / 10.0;
        }
        if (Abs (Valor) > 3000)
        {
            return Arrodonir(100 * Valor) / 100.0;
        }
        if (Abs (Valor) > 300)
        {
            return Arrodonir(1000 * Valor) / 1000.0;
        }
        if (Abs (Valor) > 30)
        {
            return Arrodonir(10000 * Valor) / 10000.0;
        }
        if (Abs (Valor) > 3)
        {
            return Arrodonir(100000 * Valor) / 100000.0;
        }
        if (Abs (Valor) > .3)
        {
            return Arrodonir(1000000 * Valor) / 1000000.0;
        }
        return Arrodonir(10000000 * Valor) / 10000000.0;
    }

    public int StrToInt (String s)
    {
        // Accepts a decimal comma by turning every comma into a dot, then parses the text as a
        // double and rounds it. Example: "1,5" becomes "1.5" and then 2. Anything that fails,
        // including null or "1,2,3", ends in the catch and returns 0.
        try
        {
            s = CanviText (s, ",", ".");
            return Round(Double.valueOf(s));
        }
        catch (Exception e)
        {
        }
        return 0;
    }

    public double StrToReal (String s)
    {
        // Same comma handling without rounding: "2,75" gives 2.75. A failed parse returns 0, which
        // callers cannot tell apart from a real zero.
        try
        {
            s = CanviText (s, ",", ".");
            return Double.valueOf(s);
        }
        catch (Exception e)
        {
        }
        return 0;
    }

    public String CanviText (String TextACanviar, String FindText, String ReplaceText)
    {
        // Replaces one occurrence at a time, searching again from the start after each
        // replacement, using the 1-based Pos, Delete and Insert helpers. Example: "1,5,2" with ","
        // to "." takes two passes and gives "1.5.2".
        int P = Pos (FindText, TextACanviar);

        while (P > 0)
        {
            TextACanviar = Delete(TextACanviar, P, Length(FindText));
            TextACanviar = Insert(ReplaceText, TextACanviar, P);
            P = Pos (FindText, TextACanviar);
        }

        return TextACanviar;
    }

    public double StrToFloat (String s)
    {
        // Same conversion as StrToReal. Window bounds typed by the user pass through here, so text
        // such as "abc" becomes 0 without any message.
        try
        {
            s = CanviText (s, ",", ".");
            return Double.valueOf(s);
        }
        catch (Exception e)
        {
        }
        return 0;
    }

    public String RealToString (double v)
    {   String s;
        // Formats at four decimals through Arredonir, then removes a trailing ".0" so whole
        // numbers print without decimals. Example: 2.0 gives "2.0", and Delete(s, 2, 2) leaves
        // "2"; 1.23456 gives "1.2346". Values of 1e7 and above print in E notation, which the ".0"
        // test leaves as it is.
        s = Arredonir(v);
        if (RightS (s, 2).equals (".0"))
        {
            s = Delete(s, Length (s) - 1, 2);
        }
        return s;

    }

    public String IntToStr (int i)
    {
        return String.valueOf(i);
    }

    public String RealToStringALillonessima (double V)
    {
        // Six-decimal text. Example: 0.1234567 gives "0.123457" and 3.0 gives "3". The image panel
        // uses it so the point it evaluates matches the text written back into the field.
        String s;
        s = String.valueOf(Math.round(V*1000000)/1000000.0);
        if (RightS(s, 2).equals(".0"))
        {
            s = Delete(s, Length(s) - 1, 2);
        }
        return s;
    }

    public int round(double v)
    {
    return (int)Math.round (v);
    }

    public int Length (String s)
    {
        return s.length();
    }

    /**
     * First nombre characters, or the whole string when it is shorter.
     */
    public String LeftS (String s, int nombre)
    {
        if (nombre > s.length())
        {
            return s;
        }
        return s.substring(0, (nombre));
    }

    /**
     * Last nombre characters, or the whole string when it is shorter; nombre 0 gives "".
     */
    public String RightS (String s, int nombre)
    {
        if (nombre > s.length())
        {
            return s;
        }
        return s.substring(s.length() - nombre, s.length());
    }

    public String Delete (String s, int i, int c)
    {
        // Removes c characters starting at 1-based position i, by joining the i - 1 characters
        // before them with everything after. Example: Delete("abcde", 2, 2) is "a" +
        // RightS("abcde", 2), which gives "ade".
        return LeftS(s, i - 1) + RightS(s, s.length() - i - c + 1);
    }

    public String Insert (String s1, String s, int i)
    {
        // Puts s1 before 1-based position i of s. Example: Insert("X", "abc", 2) is "a" + "X" +
        // "bc", which gives "aXbc".
        return LeftS(s, i - 1) + s1 + RightS(s, s.length() - i + 1);
    }

    public int Pos (String s1, String s)
    {
        // 1-based index of the first occurrence, or 0 when absent, which matches the loop test in
        // CanviText.
        return s.indexOf(s1) + 1;
    }

    public boolean not (boolean b)
    {
        return b ? false : true;
    }

    public String Arredonir(double x)  //4 decimals
    {
        String s;
        // Four-decimal rounding through Math.round(x * 10000) / 10000.0, followed by the text of
        // the double. Example: 3.14159 gives "3.1416".
        s = String.valueOf(Math.round(x*10000)/10000.0);
        s = CanviText (s, ",", ".");
        return s;
    }

    public String RealToStringY(double V, double Idx) //4 decimals
    {
        // Returns the same text as RealToString, whatever Idx is, so both settings of
        // MenuPrecisioBaixaState give the same labels.
        return RealToString(V);
    }

    public String RealToStringX(double V, double Idx) //4 decimals
    {
        return RealToString(V);
    }

    public double Maxim (double Valor1, double Valor2)
    {
        // On a tie, or when either value is NaN, the comparison is false and Valor2 is returned;
        // Minim below behaves the same way.
        if (Valor1 > Valor2)
        {
            return Valor1;
        }
        return Valor2;
    }

    public double Minim (double Valor1, double Valor2)
    {
        if (Valor1 < Valor2)
        {
            return Valor1;
        }
        return Valor2;
    }

    public void InicialitzarDades()
    {
        // Default window: x from -7.5 to 7.5 and y from -5 to 5, with one unit (Vix, Viy) per 40
        // pixels (Ix, Iy). With these values DibuixarEixos puts the origin at column 20 + 600 / 15
        // * 7.5 = 320 and row 20 + 400 / 10 * 5 = 220.
        Oex = -7.5;
        Fex = 7.5;
        Oey = -5;
        Fey = 5;
        Vix = 1;
        Viy = 1;
        Ix = 40;
        Iy = 40;
        for (int i = 1; i <= 6; i++) // Inicialitzacio de les funcions
        {
            // Each slot starts with no data points (UltimLloc 0), with the next point at Lloc 1
            // and regression type 1.
            Entrada[i] = "";
            FnB[i] = false;
            Lloc[i] = 1;
            UltimLloc[i] = 0;
            EsLineal[i] = false;
            EsExtrapolar[i] = false;
            EsDibuixarPunts[i] = false;
            TipusRegressio[i] = 1;
            int n;
            for (n = 1; n <= NumericaMax; n++)
            {
                FN[i][1][n] = 0;
                FN[i][2][n] = 0;
            }
            // Columns below 20 are never sampled, so only 20 to NumeroDePunts are cleared.
            for (n = 20; n <= NumeroDePunts; n++)
            {
                F[i][n] = 0;
                Fpl[i][n] = 0;
                F2[i][n] = false;
                F2pl[i][n] = false;
            }
        }
        int n;
        for (n = 20; n <= NumeroDePunts; n++)
        {
            Fd[n] = 0;
            Fps[n] = false;
        }
        Ld.Numero = 0;
        Td.Numero = 0;
        for (n = 20; n <= NumeroDePunts; n++) // Inicialitzacio dels vectors emmagatzemadors de la funcio
        {
            Ld.x1[n] = 0;
            Ld.y1[n] = 0;
            Ld.x2[n] = 0;
            Ld.y2[n] = 0;
            Td.x[n] = 0;
            Td.y[n] = 0;
            Td.t[n] = "";
            HiHaLineaIntegral[n] = false;
        }
        // Both step estimates start at Aprox(1 / 40) = 0.025 with the default scale.
        Idy = Aprox(Viy / Iy);
        Idx = Aprox(Vix / Ix);
        HiHaFuncioDeIntermitja = false;
        HiHaFuncioDeSeIn = false;
        PintarEixY = true;
        Maximisat = 0;
        HePassatClic = false;
        Ld.Numero = 0;
        Td.Numero = 0;
        ControlOpcio = 0;
        Comodi = "";
    }

    public void IniciOpcions() // Reinicia l'opcio en curs
    {
        // Cancels the operation in progress: clears the mode, the markers, the labels, the pause
        // and stop flags and the green curve flag, then hides the image panel and repaints. Fd
        // keeps its values, but HiHaFuncioDeSeIn false stops it from being drawn. The dialogs that
        // change functions or parameters call this first.
        ParoPuntSingulars = false;
        HedeMarxarDelCalculDelsPuntSingulars = false;
        HePassatClic = false;
        HiHaFuncioDeSeIn = false;
        HiHaFuncioDeIntermitja = false;
        ControlOpcio = 0;
        Ld.Numero = 0;
        Td.Numero = 0;
        for (int n = 1; n <= NumeroDePunts; n++) // Inicialitzacio dels vectors emmagatzemadors
        {
            Ld.x1[n] = 0;
            Ld.y1[n] = 0;
            Ld.x2[n] = 0;
            Ld.y2[n] = 0;
            Td.x[n] = 0;
            Td.y[n] = 0;
            Td.t[n] = "";
            HiHaLineaIntegral[n] = false;
        }
        Idy = Aprox(Viy / Iy);
        Idx = Aprox(Vix / Ix);
        Comodi = "";
        if (PanelImatgeDerivada.isVisible())
        {
            PanelImatgeDerivada.setVisible(false);
        }
        HedeDibuixarComodi = true;
        repaint();
    }

    public void CalcularFuncions() // Calcula els valors de les funcions i les posicions de la pantalla
    {
        double y = 0.0;
        double I2v = 0.0;
        double I3v = 0.0;
        int i, Lnk, Errors;
        // Every column starts marked as defined, so the flags of an empty slot stay true.
        // DibuixarFuncions skips empty slots by their text, not by these flags.
        for (Lnk = 1; Lnk <= 6; Lnk++) // Inicialitzacio dels vectors emmagatzemadors
        {
            for (i = 20; i <= NumeroDePunts; i++)
            {
                F[Lnk][i] = 0;
                Fpl[Lnk][i] = 0;
                F2[Lnk][i] = true;
                F2pl[Lnk][i] = true;
            }
        }
        for (Lnk = 1; Lnk <= 6; Lnk++)
        {
            if (Entrada[Lnk] != "")
            {
                int Pu = 0;
                // Shows each function in the frame title while it is being sampled.
                ProgramaFuncions.setTitle(Entrada[Lnk]);
                String a = Entrada[Lnk];
                // Chooses what to parse. Numeric and interpolation kinds with two or more points
                // parse nothing here. Regression kinds with two or more points parse their fitted
                // formula FNRegressio. Everything else, including those kinds with fewer points,
                // parses the slot text itself.
                if (a != FunNumerica && a != FunInterLin || UltimLloc[Lnk] <= 1)
                {
                    if (a == FunReLineal && UltimLloc[Lnk] > 1)
                    {
                        Analitzar(FNRegressio[Lnk]);
                    }
                    else if (a == FunReCuad && UltimLloc[Lnk] > 1)
                    {
                        Analitzar(FNRegressio[Lnk]);
                    }
                    else if (a == FunReEx && UltimLloc[Lnk] > 1)
                    {
                        Analitzar(FNRegressio[Lnk]);
                    }
                    else if (a == FunReEx2 && UltimLloc[Lnk] > 1)
                    {
                        Analitzar(FNRegressio[Lnk]);
                    }
                    else if (a == FunReInv && UltimLloc[Lnk] > 1)
                    {
                        Analitzar(FNRegressio[Lnk]);
                    }
                    else
                    {
                        Analitzar(a);
                    }
                }
                I2v = 0;
                I3v = 0;
                // One sample per logical column. With the default window, column 360 gives x =
                // (360 - 320) / 40 * 1 = 1.0.
                for (i = 20; i <= NumeroDePunts; i++)
                {
                    // calcul de la posicio de la funcio a la pantalla (xc)
                    double x = (i - Ocx) / Ix * Vix; // coordenada real
                    // Sets the error code for each column. Ordinary expressions and fitted
                    // regressions are evaluated through Calc. Numeric and interpolation kinds with
                    // two or more points count as defined without any evaluation here. Kinds with
                    // fewer than two points get a nonzero code, so the whole slot is undefined.
                    if (a != FunNumerica && a != FunInterLin)
                    {
                        if (a != FunReLineal && a != FunReCuad && a != FunReEx && a != FunReEx2 && a != FunReInv || UltimLloc[Lnk] > 1)
                        {
                            // crida a Calc.Calcular
                            Calc.xcReal = x;
                            Calc.Calcular();
                            y = Calc.ycReal;
                            Errors = Calc.ErrorCalcul;
                        }
                        else
                        {
                            Errors = 101;
                        }
                    }
                    else
                    {
                        if (UltimLloc[Lnk] > 1)
                        {
                            Errors = 0;
                        }
                        else
                        {
                            Errors = 101;
                        }
                    }
                    // A defined sample stores y and its row. Example: with Ocy 220, Iy 40 and Viy
                    // 1, y = 2 gives row 220 - 80 = 140.
                    if (Errors == 0) // F(i) valor en format real
                    {
                        F[Lnk][i] = y;
                        I3v = Ocy - y * Iy / Viy; // valor en pixels
                        Fpl[Lnk][i] = I3v;
                        // Pu counts consecutive defined samples, and a segment exists only from
                        // the second sample of a run. It is hidden when either end row lies
                        // outside 0 to 440, so the steep segment across an off-screen jump is not
                        // drawn.
                        Pu++;
                        if (Pu > 1)
                        {
                            if (!(I2v > 0) ||! (I2v < 440) ||! (I3v > 0) ||! (I3v < 440))
                            {
                                F2pl[Lnk][i] = false;
                            }
                        }
                    }
                    else // no te dibuix
                    {
                        // An error ends the run, so no segment joins across an undefined column.
                        F2[Lnk][i] = false;
                        Pu = 0;
                    }
                    // Carries this column's row forward as the start of the next segment.
                    I2v = I3v;
                }
            }
        }
    }

    public void Line (Graphics g, double x1, double y1, double x2, double y2)
    {
      // Draws in logical coordinates: each end is multiplied by Escalax or Escalay and truncated
      // to int. Example at scale 2: (20, 220)-(620, 220) becomes (40, 440)-(1240, 440). The
      // antialiasing hint and the 1-pixel stroke stay set on g afterwards.
      Graphics2D g2d = (Graphics2D) g;

      g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
      int width = 1;  // Width in pixels
      g2d.setStroke(new BasicStroke(width));

      g2d.drawLine((int)(x1 * Escalax), (int)(y1 * Escalay), (int)(x2 * Escalax), (int)(y2 * Escalay));
    }

    public void LineARatllesHoritzontals (Graphics g, double x1, double x2, double y1)
    {
        // Dashes 5 device pixels long, one every 10, counted after scaling so their length does
        // not change with the panel size. Example at scale 1 from 20 to 620: dashes start at 20,
        // 30 and so on up to 620.
        int i1 = (int)(x1 * Escalax);
        int i2 = (int)(x2 * Escalax);
        int y = (int)(y1 * Escalay);
        for (int i = i1; i <= i2; i += 10) // a ratlles
        {
            g.drawLine (i, y, i + 5, y);
        }
    }

    public void LineARatllesVerticals (Graphics g, double x1, double y1, double y2)
    {
        // Vertical counterpart of LineARatllesHoritzontals, with the same 5-pixel dash every 10
        // device pixels.
        int x = (int)(x1 * Escalax);
        int i1 = (int)(y1 * Escalay);
        int i2 = (int)(y2 * Escalay);
        for (int i = i1; i <= i2; i += 10) // a ratlles
        {
            g.drawLine (x, i, x, i + 5);
        }
    }

    public void DibuixarEixos (Graphics g) // Calcula les dimensions dels eixos i de la escala
    {
        // Finds the origin pixel from the bounds and clamps the drawn axes to the plot rectangle.
        // It then walks outward from the axes in steps of Ix and Iy, drawing at each tick either a
        // short mark or a dashed grid line, and the tick value when that option is on.
        if (MenuFuncionsEnNegreState)
        {
            g.setColor (Color.black);
        }
        else
        {
            g.setColor (Color.gray);
        }
        // Span of each axis. Equal bounds make the span 0, and the divisions below then leave the
        // plot area.
        Dex = Math.abs(Fex - Oex);
        Dey = Math.abs(Fey - Oey);
        // Ocx is the column of x = 0. The 600 plot columns hold Dex units, so x = 0 lies |Oex| *
        // 600 / Dex columns right of column 20, or left of it when the window starts above zero.
        // Example: Oex = 2, Fex = 10 gives 20 - 75 * 2 = -130, off to the left.
        if (Oex <= 0)
        {
            Ocx = 20 + NumeroDePuntsSol / Dex * Math.abs(Oex);
        }
        else  // eix Y a esquerra de la zona de representacio
        {
            Ocx = 20 - NumeroDePuntsSol / Dex * Math.abs(Oex);
        }
        // Ocy is the row of y = 0, counted the same way down from row 20 over 400 rows. Example:
        // Fey = 5, Dey = 10 gives 20 + 40 * 5 = 220.
        if (Fey >= 0) // Valors positius al superior del eix Y
        {
            Ocy = 20 + 400 / Dey * Math.abs(Fey);
        }
        else  // eix X a dalt de la zona de representacio
        {
            Ocy = 20 - 400 / Dey * Math.abs(Fey);
        }
        double Ocx2, Ocy2;
        // When the origin is off the plot, the axis is drawn on the nearest edge instead: Ocx =
        // -130 gives Ocx2 = 20. Tick values still use the true Ocx and Ocy.
        if (Ocx < 20)
        {
            Ocx2 = 20;
        }
        else
        {
            if (Ocx > NumeroDePunts)
            {
                Ocx2 = NumeroDePunts;
            }
            else
            {
                Ocx2 = Ocx;
            }
        }
        if (Ocy < 20)
        {
            Ocy2 = 20;
        }
        else
        {
            if (Ocy > 420)
            {
                Ocy2 = 420;
            }
            else
            {
                Ocy2 = Ocy;
            }
        }
        double i = Ocy2;
        int SitUniY;
    	// With the grid on, y labels are raised 14 pixels instead of 8 so they clear the dashed
    	// lines.
    	if (MenuTramaState)
        {
            BRatllaAPunts = true;
            SitUniY= 14;
        }
        else
        {
            SitUniY = 8;
        }
        String Comodi2;
        // Walks down from the x axis row to row 420; the next loop walks up to row 20, so the axis
        // row is visited by both. Each label is the y value of its row, (i - Ocy) / -Iy * Viy,
        // placed left of the y axis by 8 device pixels per character. Example: row 260 with Ocy
        // 220, Iy 40 and Viy 1 gives -1.
        while (i < 421) // Eixos horitzontals Valors de les unitats
        {
            if (MenuMostrarValorUnitatEixosState)
            {
               // The row of y = 0 gets no y label. When the origin is off screen, Ocy2 differs
               // from Ocy and the edge row is labelled.
               if (i != Ocy)
               {
                    Comodi2 = RealToString(Aprox((i - Ocy) / -Iy * Viy));
                    g.drawString (RealToString(Aprox((i - Ocy) / -Iy * Viy)), ArrodonirAEnter((Ocx2 - 4) * Escalax - 8 * Length (Comodi2)), ArrodonirAEnter(i * Escalay - SitUniY));
                }
            }
            // Grid lines skip the axis row, which gets a tick and the solid axis line instead.
            if (MenuTramaState && i != Ocy2) // ratlles horitzontals del reticle
            {
                LineARatllesHoritzontals (g, 20, NumeroDePunts, i);
            }
            else
            {
                Line (g, Ocx2 - 2, i, Ocx2 + 4, i); // Valor de les unitats
            }

            i += Iy;
        }
        i = Ocy2;
        while (i > 19) // Eixos horitzontals cap amunt
        {
            if (MenuMostrarValorUnitatEixosState)
            {
                if (i != Ocy)
                {
                    Comodi2 = RealToString(Aprox((i - Ocy) / -Iy * Viy));
                    g.drawString (RealToString(Aprox((i - Ocy) / -Iy * Viy)), ArrodonirAEnter((Ocx2 - 4) * Escalax - 8 * Length (Comodi2)), ArrodonirAEnter(i * Escalay - SitUniY));
                }
            }
            if (MenuTramaState && i != Ocy2) // ratlles horitzontals del reticle
            {
                LineARatllesHoritzontals (g, 20, NumeroDePunts, i);
            }
            else
            {
                Line (g, Ocx2 - 2, i, Ocx2 + 4, i); // Valor de les unitats
            }
            i -= Iy;
        }
        i = Ocx2;
        // Vertical ticks run right from the y axis to column 620, then left to column 20. x labels
        // sit 18 device pixels below the axis and are shifted left by 2 logical pixels per
        // character. Unlike the y labels, x = 0 is labelled too.
        while (i < 621) // Eixos verticals
        {
            if (MenuMostrarValorUnitatEixosState)
            {
                Comodi2 = RealToString(Aprox((i - Ocx) / Ix * Vix));
                g.drawString (RealToString(Aprox((i - Ocx) / Ix * Vix)), ArrodonirAEnter((i - 2 * Length (Comodi2)) * Escalax), ArrodonirAEnter(Ocy2 * Escalay + 18)); // Valors de les unitats
            }
            if (MenuTramaState && i != Ocx2) // ratlles verticals del reticle
            {
                LineARatllesVerticals (g, i, 20, 420);
            }
            else
            {
                Line (g, i, Ocy2 - 2, i, Ocy2 + 4);
            }
            i += Ix;
        }
        i = Ocx2;
        while (i > 19) // Eixos verticals
        {
            if (MenuMostrarValorUnitatEixosState)
            {
                Comodi2 = RealToString(Aprox((i - Ocx) / Ix * Vix));
                g.drawString (RealToString(Aprox((i - Ocx) / Ix * Vix)), ArrodonirAEnter((i - 2 * Length (Comodi2)) * Escalax), ArrodonirAEnter(Ocy2 * Escalay + 18)); // Valors de les unitats
            }
            if (MenuTramaState && i != Ocx2) // ratlles verticals del reticle
            {
                LineARatllesVerticals (g, i, 20, 420);
            }
            else
            {
                Line (g, i, Ocy2 - 2, i, Ocy2 + 4);
            }
            i -= Ix;
        }
        BRatllaAPunts = false;
        // PintarEixY false leaves out only the y axis line; the x axis is drawn in every case.
        if (PintarEixY)
        {
            Line (g, Ocx2, 20, Ocx2, 420); // eix Y
        }
        Line (g, 20, Ocy2, NumeroDePunts, Ocy2); // eix X
    }

    public void PaintLinies (Graphics g)
    {
        // Overlay pass drawn after the functions. The red Ld markers and their integral fill come
        // first, then the green Fd curve, then the labels and finally the status text, so each
        // item lies on top of the ones before it.
        int ForFinal;
        g.setColor (Color.red);
        if (Ld.Numero > 0)
        {
            for (int i = 1; i <= Ld.Numero; i++) // Dibuix de les linies del vector
            {
                Line (g, Ld.x1[i], Ld.y1[i], Ld.x2[i], Ld.y2[i]);
                // Consecutive integral entries one logical column apart can be several device
                // pixels apart when Escalax is above 1. The columns between them are filled with
                // copies of the current vertical line. Example at Escalax 2.5: previous x1 100
                // maps to 250 and this x1 101 maps to 253, so device columns 250 to 253 are drawn.
                if (HiHaLineaIntegral[i] &&  HiHaLineaIntegral[i - 1])
                {
                    if (ArrodonirAEnter(Ld.x1[i - 1] * Escalax) < ArrodonirAEnter(Ld.x1[i] * Escalax))
                    {
                        for (int c = ArrodonirAEnter(Ld.x1[i - 1] * Escalax); c <= ArrodonirAEnter(Ld.x1[i] * Escalax); c++)
                        {
                            g.drawLine (c, ArrodonirAEnter(Ld.y1[i] * Escalay), c, ArrodonirAEnter(Ld.y2[i] * Escalay));
                        }
                    }
                    else if (ArrodonirAEnter(Ld.x1[i - 1] * Escalax) + 1 > ArrodonirAEnter(Ld.x1[i] * Escalax))
                    {
                        for (int c = ArrodonirAEnter(Ld.x1[i - 1] * Escalax) + 1; c >= ArrodonirAEnter(Ld.x1[i] * Escalax); c--)
                        {
                            g.drawLine (c, ArrodonirAEnter(Ld.y1[i] * Escalay), c, ArrodonirAEnter(Ld.y2[i] * Escalay));
                        }
                    }
                }
            }
        }
        g.setColor (new Color(0, 128, 0));
 		// Green curve from Fd over columns 23 to 618, or only up to ForFinalIntermitja while a
 		// trace runs. A segment is drawn only between two consecutive columns flagged in Fps.
 		if (HiHaFuncioDeSeIn)
        {
            double Iv, I2v, I3v;
            int Pu;
            Pu = 0;
            g.setColor (new Color(0, 128, 0));
            Iv = 21;
            I2v = Ocy - Fd[23] * Iy / Viy;
            if (HiHaFuncioDeIntermitja)
            {
                ForFinal = ForFinalIntermitja;
            }
            else
            {
                ForFinal = 618;
            }
            for (int i = 23; i <= ForFinal; i++) // dibuixa de 20+3 a (20+600) - 2
            {
                I3v = Ocy - Fd[i] * Iy / Viy; // calcul de la posicio de la funcio a la pantalla (xc)
                if (Fps[i])
                {
                    Pu++;
                    if (Pu > 1)
                    {
                        Line (g, Iv, I2v, i, I3v);
                    }
                }
                else
                {
                    Pu = 0;
                }
                Iv = i;
                I2v = I3v;
            }
        }
        if (Td.Numero > 0 && MenuMostrarElsPuntsSingularsState) // dibuixa els punts singulars
        {
            for (int i = 1; i <= Td.Numero; i++)
            {
                PintarTextePuntsSingulars (g, i);
            }
        }
        if (MenuPissarraState)
        {
            g.setColor (Color.white);
        }
        else
        {
            g.setColor (Color.black);
        }
        // Comodi is drawn in device coordinates, so its position does not scale with the canvas.
        if (HedeDibuixarComodi) // dibuixa el text auxiliar
        {
            g.drawString (Comodi, 10, Dy - 10); // a sota a l'esquerra de la pantalla
        }
    }

public void PintarTextePuntsSingulars (Graphics g, int Numero)
    {
        // Draws label Numero at its scaled position, 2 device pixels up when its stored row is
        // above the x axis row and 2 down otherwise. The scans store Ocy or Ocy - 1 to choose the
        // side.
        if (MenuPissarraState)
        {
            g.setColor (Color.white);
        }
        else
        {
            g.setColor (Color.black);
        }
        int x = ArrodonirAEnter(Td.x[Numero] * Escalax);
        int y = ArrodonirAEnter(Td.y[Numero] * Escalay);
        if (Td.y[Numero] < Ocy)
        {
            y -= 2;
        }
        else
        {
            y += 2;
        }
        g.drawString (Td.t[Numero], x, y);
    }

    public void DibuixarFuncions (Graphics g) // Dibuixa les funcions emmagatzemades als vectors imatge
    {
        // Colours follow the order of the filled slots, not the slot numbers: with only slots 2
        // and 5 filled, slot 2 is blue and slot 5 green. Segments join consecutive defined columns
        // using Fpl and F2pl from CalcularFuncions, and nothing is evaluated here.
        int NumeroFuncio = 0;
        int i;
        for (int Lnk = 1; Lnk <= 6; Lnk++) //Dibuixa les funcions emmagatzemades als vectors imatge
        {
            if (Entrada[Lnk] != "") //Bucle per la numeracio de canvis de colors perque sino no es mutli color amb funcions no seguides.
            {
                int Pu = 0;
                if (MenuFuncionsEnNegreState)
                {
                    g.setColor (Color.black);
                }
                else
                {
                    NumeroFuncio++;
                    if (NumeroFuncio == 1)
                    {
                        g.setColor (Color.blue);
                    }
                    else if (NumeroFuncio == 2)
                    {
                        g.setColor (new Color(0, 128, 0));
                    }
                    else if (NumeroFuncio == 3)
                    {
                        g.setColor (Color.pink);
                    }
                    else if (NumeroFuncio == 4)
                    {
                        g.setColor (new Color(0, 0, 128));
                    }
                    else if (NumeroFuncio == 5)
                    {
                        g.setColor (Color.yellow);
                    }
                    else if (NumeroFuncio == 6)
                    {
                        g.setColor (Color.black);
                    }
                }
                ProgramaFuncions.setTitle(Entrada[Lnk]);
                if (not(MenuNomesPuntsState)) // si no Dibuixa punts no es tracen les linies
                {
                    // Iv and I2v start at 0, but a segment is drawn only once a defined column has
                    // set them.
                    int Iv = 0;
                    double I2v = 0;
                    for (i = 20; i <= NumeroDePunts; i++)
                    {
                        double I3v = Fpl[Lnk][i];
                        if (F2[Lnk][i])
                        {
                            Pu++;
                            if (Pu > 1)
                            {
                                if (F2pl[Lnk][i])
                                {
                                    Line (g, Iv, I2v, i, I3v);
                                }
                            } // Linea des de la anterior a la actual
                        }
                        else
                        {
                            Pu = 0;
                        }
                        Iv = i;
                        I2v = I3v;
                    }
                }
                // DibuixarPuntsSi es Interpolacio
                if (((Entrada[Lnk] == FunNumerica || Entrada[Lnk] == FunInterLin) && EsDibuixarPunts[Lnk]) || Entrada[Lnk] == FunReLineal || Entrada[Lnk] == FunReCuad || Entrada[Lnk] == FunReEx || Entrada[Lnk] == FunReEx2 || Entrada[Lnk] == FunReInv)
                {
                    for (i = 1; i <= UltimLloc[Lnk]; i++)
                    {
                        double I2v = Ocx + FN[Lnk][1][i] * Ix / Vix;
                        double I3v = Ocy - FN[Lnk][2][i] * Iy / Viy;
                        Line (g, I2v - 3, I3v - 3, I2v + 3, I3v - 3);
                        Line (g, I2v - 3, I3v - 3, I2v - 3, I3v + 3);
                        Line (g, I2v - 3, I3v + 3, I2v + 3, I3v + 3);
                        Line (g, I2v + 3, I3v - 3, I2v + 3, I3v + 3);
                        Line (g, I2v - 3, I3v - 3, I2v + 3, I3v + 3);
                        Line (g, I2v - 3, I3v + 3, I2v + 3, I3v - 3);
                    }
                }
            }
        }
        // With exactly one function the title keeps that function's text from the loop; in every
        // other case the caption replaces it.
        if (NumeroDeFuncions != 1) // Titol de la finestra amb les funcions
        {
            ProgramaFuncions.setTitle(CaptionFuncions);
        }
    }

    public int MenuFuncioIntegralClick()
    {
        // Asks for a start x and builds the green running integral of the first function from
        // there. The start column stays 0, columns to its right add F * dx and columns to its left
        // subtract it. Example with f = 2 and dx = Vix / Ix = 0.025: one column right gives 0.05,
        // two give 0.1, one column left gives -0.05. Returns 1 when the start is rejected, and 0
        // otherwise, including on cancel.
        double y = 0.0;
        int i1 = 0;
        ProgramaFuncions.setTitle(missatges[50 + ControlOpcio]);
        String s = JOptionPane.showInputDialog(null, missatges[248], missatges[247], JOptionPane.QUESTION_MESSAGE);
        // Cancel gives null and an empty entry gives ""; both leave without changes. Text that
        // does not parse becomes 0 through StrToFloat.
        if (s == null || s.length() <= 0)
        {
            return 0;	//usuario presiono cancelar
        }

        y = StrToFloat(s);
        double x = Aprox(y);
        if (x < Oex)
        {
            JOptionPane.showMessageDialog(null, missatges[16], CaptionFuncions, JOptionPane.INFORMATION_MESSAGE);
            return 1;
        }
        if (x > Fex)
        {
            JOptionPane.showMessageDialog(null, missatges[17], CaptionFuncions, JOptionPane.INFORMATION_MESSAGE);
            return 1;
        }
        ValorXInicialIntegral = Aprox(y);
        // Takes the first column whose rounded x is at or past the start. If there is none, i1
        // stays 0; column 0 is never sampled, so its F2 flag is false and the start is rejected
        // below.
        for (int i = 20; i <= NumeroDePunts; i++) // busca el primer punt de la pantalla a partir del valor inicial
        {
            double ir = Aprox((i - Ocx) / Ix * Vix);
            if (ir == ValorXInicialIntegral || ir > ValorXInicialIntegral)
            {
                i1 = i;
                break;
            }
        }
        int Pf = NumeroPrimeraFuncio;
        int i;
        if (F2[Pf][i1])
        {
            // Clears the previous green curve before filling it again.
            for (i = 20; i <= NumeroDePunts; i++) // esborra el dibuix realitzat amb anterioritat
            {
                Fps[i] = false;
                Fd[i] = 0;
            }
            double Integral = 0.0;
            // Each column adds its own sample times dx, a right-end rectangle rule. At the first
            // undefined column the walk stops with a message, keeps what it has filled and still
            // shows the partial curve.
            for (i = i1 + 1; i <= NumeroDePunts; i++) // Dibuixa desde el lloc
            {
                if (F2[Pf][i])
                {
                    Integral += F[Pf][i] * (Vix / Ix);
                    Fd[i] = Integral;
                    Fps[i] = true;
                }
                else
                {
                    JOptionPane.showMessageDialog(null, missatges[13], CaptionFuncions, JOptionPane.INFORMATION_MESSAGE);
                    ProgramaFuncions.setTitle(PrimeraFuncio);
                    Comodi = missatges[50 + ControlOpcio];
                    HiHaFuncioDeSeIn = true;
                    return 0;
                }
            }
            Integral = 0.0;
            // The left side subtracts each column's sample, so Fd stays continuous through the
            // start column.
            for (i = i1 - 1; i >= 20; i--) // Dibuixa cap al inici desde el punt actual
            {
                if (F2[Pf][i])
                {
                    Integral -= F[Pf][i] * (Vix / Ix);
                    Fd[i] = Integral;
                    Fps[i] = true;
                }
                else
                {
                    JOptionPane.showMessageDialog(null, missatges[13], CaptionFuncions, JOptionPane.INFORMATION_MESSAGE);
                    ProgramaFuncions.setTitle(PrimeraFuncio);
                    Comodi = missatges[50 + ControlOpcio];
                    HiHaFuncioDeSeIn = true;
                    return 0;
                }
            }
            ProgramaFuncions.setTitle(PrimeraFuncio); // Caption es el nou lloc dels titols
            Comodi = missatges[50 + ControlOpcio];
            HiHaFuncioDeSeIn = true;
            return 0;
        }
        else
        {
            JOptionPane.showMessageDialog(null, missatges[27], CaptionFuncions, JOptionPane.INFORMATION_MESSAGE);
            return 1;
        }

    }

public void MenuAntiimatgeClick (double y)
    {
        // Draws a horizontal red line across the plot at the row of y, then scans for columns
        // where the first function reaches y. PuntsSingulars keeps this line only when
        // ControlOpcio is 2, because every other mode empties Ld first.
        p1 = ArrodonirAEnter(Ocy - y * Iy / Viy);
        // Stored rounded, so the scan can compare Aprox of each sample with it directly.
        AntiimatgeDel = Aprox(y);
        Ld.Numero = 0;
        Ld.Numero += 1;
        Ld.x1[Ld.Numero] = 20;
        Ld.y1[Ld.Numero] = ArrodonirAEnter(p1);
        Ld.x2[Ld.Numero] = NumeroDePunts;
        Ld.y2[Ld.Numero] = ArrodonirAEnter(p1);
        PuntsSingulars();
    }

    public void CanviFons (Graphics g)
    {
        // Text colour that contrasts with the background chosen by MenuPissarraState.
        if (MenuPissarraState) // escriu en blanc si la pantalla es de color negre
        {
            g.setColor (Color.white);
        }
        else // escriu en negre si la pantalla es de color blanc
        {
            g.setColor (Color.black);
        }
    }

public void ColorFons (Graphics g)
    {
        // Background colour for the same setting.
        if (MenuPissarraState) // fons negre
        {
            g.setColor (Color.black);
        }
        else // fons blanc
        {
            g.setColor (Color.white);
        }
    }

    public void Interval1 (int i)
    {
        // Opens an interval at column i when none is open. It adds a zero-length line on the x
        // axis row and remembers its index, so PuntsSingulars can stretch the right end each
        // column while HiHaInterval stays true. Setting PuntSin marks and labels the opening
        // column.
        if (!HiHaInterval)
        {
            HiHaInterval = true;
            PuntSin = true;
            Ld.Numero += 1;
            Ld.x1[Ld.Numero] = i;
            Ld.y1[Ld.Numero] = ArrodonirAEnter(Ocy);
            Ld.x2[Ld.Numero] = i;
            Ld.y2[Ld.Numero] = ArrodonirAEnter(Ocy);
            NumeroPuntsAlInterval = Ld.Numero;
        }
    }

    public void Interval2()
    {
        // Closes an open interval and flags the column so its end gets a label. With no interval
        // open it does nothing, so repeated calls on failing columns have no effect.
        if (HiHaInterval)
        {
            HiHaInterval = false;
            PuntSin = true;
        }
    }

    public void PuntsSingulars()
    {
        // Scans columns 23 to 618 of the first function and, depending on ControlOpcio, flags a
        // column as a point of interest. Mode 2 reaches AntiimatgeDel, 3 crosses the x axis, 4 is
        // a gap or jump, 5 and 6 are local maximum and minimum, and 7 is a change of curvature.
        // Modes 11 to 14 open intervals of rise, fall and curvature, and 15 and 16 fill the
        // derivative curves. The range leaves room for reading F two columns on either side.
        double Iv, I2v;
        boolean HiHaTs, HiHaUs, CalculoPuntInflexio;
        String sb, sc;
        int Pf, t1, t2, t3, t4, u1, u2, u3, u4, Iinicial, Pu, Pu2, Pu3;
        double ValorMaxim, x, y, Derivada;
        int n, i;

        Iv = 0;
        I2v = 0;
        sb = "";
        t1 = 0;
        t2 = 0;
        t3 = 0;
        t4 = 0;
        u1 = 0;
        u2 = 0;
        u3 = 0;
        u4 = 0;
        String sa = ""; // String para mostrar en el text box
        // ValorMaxim is the y span of the window, 5 - (-5) = 10 by default. Modes 15 and 16 reject
        // a column whose one-sided slope is larger.
        ValorMaxim = Fey - Oey; // ValorMaxim
        for (i = 20; i <= NumeroDePunts; i++)
        {
            Fps[i] = false;
        }
        String TipusPuntSingular = missatges[50 + ControlOpcio];
        Pf = NumeroPrimeraFuncio;
        // Every mode except 2 starts with an empty marker list; mode 2 keeps the horizontal line
        // added by MenuAntiimatgeClick.
        if (ControlOpcio != 2)
        {
            Ld.Numero = 0;
        }
        else
        {
            TipusPuntSingular = TipusPuntSingular + RealToString(AntiimatgeDel); // Prepara el punt singular
        }
        ProgramaFuncions.setTitle(TipusPuntSingular); // Caption es el nou lloc dels titols
        HiHaLineaAl0 = false;
        CalculoPuntInflexio = true;
        HiHaInterval = false;
        // PuntSin starts true so the first column draws no trace line. The i > Iinicial test
        // further down keeps that column from being marked.
        PuntSin = true;
        Iinicial = 23;
        // The step estimates restart at 0 for the modes that measure them from the points found,
        // and are doubled for modes 7 and 11 to 14.
        if (ControlOpcio >= 2 && ControlOpcio <= 4)
        {
            Idy = 0;
        }
        if (ControlOpcio == 2 || ControlOpcio == 3)
        {
            Idx = 0;
        }
        if (ControlOpcio == 7 || ControlOpcio >= 11 && ControlOpcio <= 14)
        {
            Idx = 2 * Idx;
        }

        //CALCUL DELS PUNTS
        int d1 = 0, d2 = 0, d3 = 0, d4 = 0;
        p1 = 0;
        p2 = 0;
        HedeMarxarDelCalculDelsPuntSingulars = false;
        for (i = Iinicial; i <= 618; i++) // CALCUL DELS PUNTS Desde el punt inicial fins el final
        {
            if (HedeMarxarDelCalculDelsPuntSingulars) // Si lusuari apreta un boto de la taula de heramientes surt del bucle
            {
                // Returning here skips the title, status and axis reset that follows the loop.
                return;
            }
            HiHaTs = false;
            HiHaUs = false;
            // y and p1 default to the sample itself, so a marker runs from the curve row p1 to the
            // axis row p2 unless a mode changes them.
            y = F[Pf][i]; // valor en format real
            p1 = ArrodonirAEnter(Ocy - y * Iy / Viy);
            p2 = ArrodonirAEnter(Ocy);
            x = Aprox((i - Ocx) * Vix / Ix);
            if (MenuTrassarElsCalculsState) // Trassar el calculs
            {
                sa = "x = " + RealToString(x) + "   "; // temporal
                // The trace line from curve to axis is shown only when the previous column was not
                // flagged. Its temporary entry is added after the mode tests and removed after the
                // pause.
                if (!PuntSin && F2[Pf][i]) // F(i) valor en format real
                {
                    t1 = i;
                    t2 = ArrodonirAEnter(p1);
                    t3 = i;
                    t4 = ArrodonirAEnter(p2);
                    HiHaTs = true;
                    sa += "y = " + RealToString(y); // temporal
                }
                else
                {
                    sa += missatges[0]; // temporal
                }
                Comodi = sa;
            }
            // PuntSin is cleared here and set again only by the mode tests below.
            PuntSin = false;

            if (ControlOpcio == 2) // Antiimatge d'un valor
            {
                // A column matches when its rounded value equals the target, or when the samples
                // at i - 1 and i lie on either side of it. Both columns must be defined and differ
                // by less than one y unit Viy, which rejects the jump across a vertical asymptote.
                if (Aprox(F[Pf][i]) == AntiimatgeDel  || F[Pf][i - 1] > AntiimatgeDel && F[Pf][i] < AntiimatgeDel || F[Pf][i - 1] < AntiimatgeDel && F[Pf][i] > AntiimatgeDel)
                {
                    if (F2[Pf][i] && F2[Pf][i - 1])
                    {
                        if (Abs (F[Pf][i - 1] - F[Pf][i]) < Viy)
                        {
                            PuntSin = true;
                        }
                    }
                }
                if (PuntSin) // Es punt singular?
                {
                    y = AntiimatgeDel;
                    if (F[Pf][i] != AntiimatgeDel) // Es dona el valor de y?
                    {
                        // For a crossing, x is the midpoint between columns i - 1 and i. Example
                        // with Ocx 320, Ix 40, Vix 1 and i = 361: ((361 + 360) / 2 - 320) / 40 =
                        // 1.0125.
                        x = Aprox(((i + i - 1) / 2.0 - Ocx) * Vix / Ix); // calcul de la posicio de la funcio a la pantalla (xc)
                    }
                    if (F[Pf][i] == AntiimatgeDel)
                    {
                        Idy2 = 0;
                    }
                    else
                    {
                        Idy2 = Abs (F[Pf][i] - F[Pf][i - 1]);
                        Idx = Aprox(Vix / Ix);
                    }
                    if (Idy2 > Idy)
                    {
                        Idy = Idy2;
                    }
                }
                // With a target of 0, the marker top moves one row above the axis so the line is
                // not empty.
                if (y == 0)
                {
                    p1 = ArrodonirAEnter(Ocy - 1);
                }
            }
            else if (ControlOpcio == 3) // Interseccions amb l'eix X
            {
                // Same crossing test against 0. An exact zero at a defined column is also accepted
                // below, without checking its neighbour.
                if (F[Pf][i] == 0 || F[Pf][i - 1] > 0 && F[Pf][i] < 0 || F[Pf][i - 1] < 0 && F[Pf][i] > 0) // canvi de signe
                {
                    if (F2[Pf][i] && F2[Pf][i - 1]) // Calcul del punt de tall real en l'eix X
                    {
                        if (Abs(F[Pf][i - 1] - F[Pf][i]) < Viy)
                        {
                            PuntSin = true;
                        }
                    }
                }
                if (F[Pf][i] == 0) // hi ha un punt singular
                {
                    if (F2[Pf][i])
                    {
                        PuntSin = true;
                    }
                }
                if (PuntSin) // Es punt singular?
                {
                    y = 0;
                    if (F[Pf][i] != 0) // Es dona el valor de y?
                    {
                        x = Aprox(((i + i - 1) / 2.0 - Ocx) * Vix / Ix); // calcul de la posicio de la funcio a la pantalla (xc)
                    }
                    // An axis crossing gets a short 8-pixel tick centred on the axis instead of a
                    // line to the curve.
                    p1 = ArrodonirAEnter(Ocy + 4);
                    p2 = ArrodonirAEnter(Ocy - 4);
                    if (F[Pf][i] == 0)
                    {
                        Idy2 = 0;
                    }
                    else
                    {
                        Idy2 = Abs(F[Pf][i] - F[Pf][i - 1]);
                        Idx = Aprox(Vix / Ix);
                    }
                    if (Idy2 > Idy)
                    {
                        Idy = Idy2;
                    }
                }
            }
            else if (ControlOpcio == 4) // punt de discontinuitat
            {
                // A single undefined column between two defined ones. If the neighbours differ by
                // less than Viy, the label shows their average as the limit: 1.98 and 2.02 give
                // "lim = 2". Otherwise the marker spans the full plot height plus 20 rows past
                // each edge.
                if (F2[Pf][i - 1] && not (F2[Pf][i]) && F2[Pf][i + 1]) // punt sense imatge entre dos punts amb imatge
                {
                    PuntSin = true;
                    if (Abs(F[Pf][i - 1] - F[Pf][i + 1]) < Viy) // discontinuitat evitable?
                    {
                        y = Aprox (((F[Pf][i - 1] + F[Pf][i + 1]) / 2));
                        sb = "lim = " + RealToString(y);
                        p1 = ArrodonirAEnter(Ocy - y * Iy / Viy);
                        Idy2 = (Abs (F[Pf][i + 1] - Aprox ((F[Pf][i - 1] + F[Pf][i + 1]) / 2)) + Abs (Aprox ((F[Pf][i - 1] + F[Pf][i + 1]) / 2) - F[Pf][i - 1])) / 2;
                        if (Idy2 > Idy)
                        {
                            Idy = Idy2;
                        }
                    }
                    else // discontinuitat no evitable
                    {
                        sb = missatges[48];
                        p2 = ArrodonirAEnter(Ocy - Oey * Iy / Viy + 20);
                        p1 = ArrodonirAEnter(Ocy - Fey * Iy / Viy - 20);
                    }
                }
                else if (F[Pf][i - 1] > Fey && F[Pf][i] > F[Pf][i - 1] && F[Pf][i + 1] < Oey || F[Pf][i - 1] < Oey && F[Pf][i] < F[Pf][i - 1] && F[Pf][i + 1] > Fey) // salt d'un extrem a l'altre de la pantalla
                {
                    PuntSin = true;
                    sb = missatges[89];
                    p2 = ArrodonirAEnter(Ocy - Oey * Iy / Viy + 20);
                    p1 = ArrodonirAEnter(Ocy - Fey * Iy / Viy - 20);
                }
            }
            else if (ControlOpcio == 5) // Maxim
            {
                // A strict local maximum over three defined columns, with both neighbours within
                // Viy so that a spike across an asymptote does not count. Idy2 is the mean of the
                // two steps.
                if (F[Pf][i - 1] < F[Pf][i] && F[Pf][i] > F[Pf][i + 1]) // es un maxim?
                {
                    if (Abs(F[Pf][i - 1] - F[Pf][i]) < Viy && Abs(F[Pf][i + 1] - F[Pf][i]) < Viy)
                    {
                        if (F2[Pf][i - 1] && F2[Pf][i] && F2[Pf][i + 1]) // Cal que no hi hagi cap discontinuitat
                        {
                            PuntSin = true;
                            Idy2 = (Abs (F[Pf][i + 1] - F[Pf][i]) + Abs (F[Pf][i] - F[Pf][i - 1])) / 2;
                            if (Idy2 > Idy)
                            {
                                Idy = Idy2;
                            }
                        }
                    }
                }
            }
            else if (ControlOpcio == 6) // Minim
            {
                // Mirror image of the maximum test.
                if (F[Pf][i - 1] > F[Pf][i] && F[Pf][i] < F[Pf][i + 1]) // es un minim?
                {
                    if (Abs(F[Pf][i - 1] - F[Pf][i]) < Viy && Abs(F[Pf][i + 1] - F[Pf][i]) < Viy)
                    {
                        if (F2[Pf][i - 1] && F2[Pf][i] && F2[Pf][i + 1]) // Cal que no hi hagi cap discontinuitat
                        {
                            PuntSin = true;
                            Idy2 = (Abs (F[Pf][i + 1] - F[Pf][i]) + Abs (F[Pf][i] - F[Pf][i - 1])) / 2;
                            if (Idy2 > Idy)
                            {
                                Idy = Idy2;
                            }
                        }
                    }
                }
            }
            else if (ControlOpcio == 7) // inflexio: quan canvia de signe la segona derivada
            {
                // Flags a change of sign in the second difference: it is negative around column i
                // - 1 and positive around i + 1, or the reverse. After a hit, CalculoPuntInflexio
                // stays false for one column, so the same change is not reported again at the next
                // column.
                if (CalculoPuntInflexio)
                {
                    if (Abs(F[Pf][i - 1] - F[Pf][i]) < Viy && Abs(F[Pf][i + 1] - F[Pf][i]) < Viy)
                    {
                        if (F2[Pf][i - 1] && F2[Pf][i] && F2[Pf][i + 1]) // Cal que no hi hagi cap discontinuitat
                        {
                            if (F[Pf][i - 2] - F[Pf][i - 1] < F[Pf][i - 1] - F[Pf][i] && F[Pf][i] - F[Pf][i + 1] > F[Pf][i + 1] - F[Pf][i + 2])
                            {
                                PuntSin = true;
                                CalculoPuntInflexio = false;
                            }
                            else if (F[Pf][i - 2] - F[Pf][i - 1] > F[Pf][i - 1] - F[Pf][i] && F[Pf][i] - F[Pf][i + 1] < F[Pf][i + 1] - F[Pf][i + 2])
                            {
                                PuntSin = true;
                                CalculoPuntInflexio = false;
                            }
                        }
                    }
                }
                else
                {
                    CalculoPuntInflexio = true; // salta el punt seguent a una inflexio
                }
                if (PuntSin)
                {
                    Idy2 = (Abs(F[Pf][i + 1] - F[Pf][i]) + Abs(F[Pf][i] - F[Pf][i - 1])) / 2;
                    if (Idy2 > Idy)
                    {
                        Idy = Idy2;
                    }
                }
            }
            else if (ControlOpcio == 11) // continuament creixent
            {
                // An interval stays open while three consecutive defined samples strictly rise
                // (mode 11) or fall (mode 12); the first column that fails closes it.
                PuntSin = false;
                if (F[Pf][i - 1] < F[Pf][i] && F[Pf][i] < F[Pf][i + 1] && F2[Pf][i - 1] && F2[Pf][i] && F2[Pf][i + 1])
                {
                    Interval1 (i);
                }
                else
                {
                    Interval2();
                }
            }
            else if (ControlOpcio == 12) // continuament decreixent
            {
                PuntSin = false;
                if (F[Pf][i - 1] > F[Pf][i] && F[Pf][i] > F[Pf][i + 1] && F2[Pf][i - 1] && F2[Pf][i] && F2[Pf][i + 1])
                {
                    Interval1 (i);
                }
                else
                {
                    Interval2();
                }
            }
            else if (ControlOpcio == 13) // segona derivada positiva, es a dir es convexa
            {
                // Both second differences around i, over columns i - 1 to i + 2, must be positive,
                // with all four columns defined. Example: values 1, 2, 4, 7 have steps 1, 2 and 3,
                // so both differences are 1.
                PuntSin = false;
                if (F2[Pf][i + 2] && F2[Pf][i - 1] && F2[Pf][i] && F2[Pf][i + 1]
                        && (F[Pf][i + 2] - F[Pf][i + 1]) - (F[Pf][i + 1] - F[Pf][i]) > 0 && (F[Pf][i + 1] - F[Pf][i]) - (F[Pf][i] - F[Pf][i - 1]) > 0)
                {
                    Interval1 (i);
                }
                else
                {
                    Interval2();
                }
            }
            else if (ControlOpcio == 14) // segona derivada negativa, es a dir es concava
            {
                PuntSin = false;
                if (F2[Pf][i + 2] && F2[Pf][i - 1] && F2[Pf][i] && F2[Pf][i + 1]
                        && (F[Pf][i + 2] - F[Pf][i + 1]) - (F[Pf][i + 1] - F[Pf][i]) < 0 && (F[Pf][i + 1] - F[Pf][i]) - (F[Pf][i] - F[Pf][i - 1]) < 0)
                {
                    Interval1 (i);
                }
                else
                {
                    Interval2();
                }
            }
            else if (ControlOpcio == 15 || ControlOpcio == 16) // valor de les derivades
            {
                // The column's Fd value is cleared first, so a rejected column keeps no value from
                // an earlier run.
                Fd[i] = 0; // esborra les dades del calcul anterior
                if (ControlOpcio == 15)
                {
                    sb = " y´=";
                }
                else
                {
                    sb = " y´´=";
                }
                if (F2[Pf][i - 1] && F2[Pf][i] && F2[Pf][i + 1]) // cal que els tres punts tinguin imatge
                {
                    double i1 = F[Pf][i];
                    double i0 = F[Pf][i - 1];
                    double i2 = F[Pf][i + 1];
                    // Central difference (i2 - i0) / (2 dx). Example with dx 0.025 and samples
                    // 1.00, 1.05, 1.10: 0.1 / 0.025 / 2 = 2. A one-sided slope of ValorMaxim or
                    // more rejects the column.
                    if (Abs((i0 - i1) / (Vix / Ix)) < ValorMaxim && Abs((i2 - i1) / (Vix / Ix)) < ValorMaxim)
                    {
                        if (ControlOpcio == 15)
                        {
                            Derivada = Aprox((i2 - i1 + (i1 - i0)) / (Vix / Ix) / 2);
                            if (MenuTrassarElsCalculsState)
                            {
                                y = i1;
                                // Tangent for the trace, 75 columns to each side, with each end at
                                // the sample plus slope times 75 * Vix / Ix. Example with slope 2,
                                // y 1, Ix 40, Vix 1, Iy 40, Viy 1 and Ocy 220: d2 = 220 - (2 *
                                // -1.875 + 1) * 40 = 330.
                                d1 = i - 75;
                                d2 = round(Ocy - (Derivada * (-75 / Ix * Vix) + y) / Viy * Iy);
                                d3 = i + 75;
                                d4 = round(Ocy - (Derivada * (75 / Ix * Vix) + y) / Viy * Iy);
                                HiHaUs = true;
                                u1 = d1;
                                u2 = d2;
                                u3 = d3;
                                u4 = d4;
                            }
                        }
                        else
                        {
                            // Second difference divided by dx squared; the samples 1.00, 1.05,
                            // 1.10 give 0.
                            Derivada = Aprox((i2 + i0 - 2 * i1) / (Vix / Ix * Vix / Ix));
                        }

                        sb += RealToString(Derivada);
                        Fd[i] = Derivada;
                        Fps[i] = true;
                    }
                    else
                    {
                        sc = missatges[1];
                        sb += sc;
                        Fps[i] = false;
                    }
                }
                else
                {
                    if (ControlOpcio == 15)
                    {
                        sb = missatges[80];
                    }
                    else
                    {
                        sb = missatges[81];
                    }
                    Fps[i] = false;
                }
                if (MenuTrassarElsCalculsState)
                {
                    sa = "x = " + RealToString(x) + " "; // temporal
                    sa += sb; // temporal
                    Comodi = sa;
                }
            }
            if (HiHaInterval)
            {
                // Stretches the open interval's line to the current column.
                Ld.x2[NumeroPuntsAlInterval] = i;
            }
            if (!PuntSin)
            {
                if (F2[Pf][i] && ArrodonirAEnter(i * Escalax) != ArrodonirAEnter((i - 1) * Escalax))
                {
                    if (ControlOpcio == 15 || ControlOpcio == 16)
                    {
                        Pu = 0;
                        Pu2 = i - 3;
                        if (ControlOpcio == 15 && MenuTrassarElsCalculsState)
                        {
                            Pu2 = i - 75;
                        }
                        if (Pu2 < 23)
                        {
                            Pu2 = 23;
                        }
                        for (n = Pu2; n <= i; n++)
                        {
                            double I3v = Ocy - Fd[n] * Iy / Viy;
                            if (Fps[n])
                            {
                                Pu++;
                            }
                            else
                            {
                                Pu = 0;
                            }
                            Iv = n;
                            I2v = I3v;
                        }
                        if (ControlOpcio == 15 && MenuTrassarElsCalculsState)
                        {
                            Pu2 = i - 80;
                            Pu3 = i + 80;
                            Pu = 0;
                            if (Pu2 < 23)
                            {
                                Pu2 = 23;
                            }
                            if (Pu3 > 618)
                            {
                                Pu3 = 618;
                            }
                            for (n = Pu2; n <= Pu3; n++)
                            {
                                double I3v = Ocy - F[Pf][n] * Iy / Viy;
                                if (F2[Pf][n] && F2pl[Pf][n])
                                {
                                    Pu++;
                                }
                                else
                                {
                                    Pu = 0;
                                }
                                Iv = n;
                                I2v = I3v;
                            }
                        }
                    }
                }
            }
            else if (i > Iinicial)
            {
                if (ArrodonirAEnter(Ocx) == i) // punt és a l'eix Y?
                {
                    HiHaLineaAl0 = true;
                }
                // Marker entry for a flagged column; the i > Iinicial test keeps the first column
                // unmarked.
                Ld.Numero += 1;
                Ld.x1[Ld.Numero] = i;
                Ld.y1[Ld.Numero] = ArrodonirAEnter(p1);
                Ld.x2[Ld.Numero] = i;
                Ld.y2[Ld.Numero] = ArrodonirAEnter(p2);
                Fps[i] = true;
                // At the column that opens an interval, HiHaInterval is true and the x label uses
                // column i - 1, the first of the three columns that passed. At a closing column
                // Interval2 has already cleared HiHaInterval, so the label uses the column itself.
                if (HiHaInterval && (ControlOpcio == 11 || ControlOpcio == 12 || ControlOpcio == 13 || ControlOpcio == 14)) // si hi ha interval fa la X del ultim punt
                {
                    x = Aprox((i - 1 - Ocx) * Vix / Ix);
                }
                if (not (MenuPrecisioBaixaState))
                {
                    sa = RealToString(x);
                }
                else
                {
                    sa = RealToStringX(x, Idx);
                }
                // The x label sits on the axis: row Ocy when y >= 0 and Ocy - 1 when y < 0.
                // PintarTextePuntsSingulars draws these below and above the axis, so the label
                // sits on the side opposite the curve.
                Td.Numero += 1;
                Td.x[Td.Numero] = round(i); // Emmagatzeme el punt de l'interseccio (1);
                if (y >= 0)
                {
                    Td.y[Td.Numero] = ArrodonirAEnter(Ocy); // Emmagatzeme el punt de l'interseccio (1);
                }
                else // corregeix la coordenada per a que al dibuixar el texte aquest passi per sota la linia
                {
                    Td.y[Td.Numero] = ArrodonirAEnter(Ocy - 1); // Emmagatzeme el punt de l'interseccio (1);
                }
                Td.t[Td.Numero] = sa;
                if (MenuMostrarElsPuntsSingularsState)
                {
                    // Drawn at once on the Graphics kept from the last paint, so it shows before
                    // the next repaint.
                    PintarTextePuntsSingulars (GraphicsPanel, Td.Numero); // pinta el text corresponent al punt
                }
                sa = RealToString(y);
                // A second label with the y value at the marker top, for every mode except 3 and
                // 11 to 14.
                if (ControlOpcio != 3 && ControlOpcio != 11 && ControlOpcio != 12 && ControlOpcio != 13 && ControlOpcio != 14)
                {
                    Td.Numero += 1;
                    Td.x[Td.Numero] = round(i); // posicio eix X punts singulars
                    // A y label with y >= 0 that falls exactly on the axis row moves one row up,
                    // so PintarTextePuntsSingulars draws it above the axis.
                    if (ArrodonirAEnter(p1) == Ocy && y >= 0) // Es en eix horitzontal?
                    {
                        p1--;
                    }
                    Td.y[Td.Numero] = ArrodonirAEnter(p1);
                    if (ControlOpcio != 4)
                    {
                        if (not (MenuPrecisioBaixaState))
                        {
                            Td.t[Td.Numero] = RealToString(y);
                        }
                        else
                        {
                            Td.t[Td.Numero] = RealToStringY(y, Idy);
                        }
                    }
                    else
                    {
                        // For a full-height jump marker, the label moves 36 rows down from the top
                        // end so it falls inside the plot. With the default window that end is 220
                        // - 200 - 20 = 0, so the label goes to row 36.
                        if (p1 == ArrodonirAEnter(Ocy - Fey * Iy / Viy - 20))
                        {
                            Td.y[Td.Numero] = p1 + 36;
                        }
                        Td.t[Td.Numero] = sb;
                    }
                }
                if (MenuTrassarElsCalculsState)
                {
                    sa = "x = " + RealToString(x) + "   ";
                    if (ControlOpcio == 4)
                    {
                        sa += sb;
                    }
                    else
                    {
                        sa += "y = " + RealToString(y);
                    }
                    Comodi = sa;
                    // In modes below 8, each hit stops on the dialog, and a 0 result ends the scan
                    // at once.
                    if (ControlOpcio < 8)
                    {
                        FormPuntsSingulars.LabelX.setText(sa);
                        repaint();
                        if (FormPuntsSingularsShowModal() == 0)
                        {
                            PintarEixY = true;
                            return;
                        }
                    }
                }
            }
            if (MenuTrassarElsCalculsState)
            {
                if (ControlOpcio == 15 || ControlOpcio == 16)
                {
                    // While a derivative is traced, the green curve is drawn only up to the
                    // current column.
                    HiHaFuncioDeIntermitja = true;
                    ForFinalIntermitja = i;
                }
                // Temporary lines are appended after any marker added for this column, so lowering
                // Numero afterwards removes exactly them.
                if (HiHaTs)
                {
                    Ld.Numero += 1;
                    Ld.x1[Ld.Numero] = t1;
                    Ld.y1[Ld.Numero] = t2;
                    Ld.x2[Ld.Numero] = t3;
                    Ld.y2[Ld.Numero] = t4;
                    if (HiHaUs)
                    {
                        Ld.Numero += 1;
                        Ld.x1[Ld.Numero] = u1;
                        Ld.y1[Ld.Numero] = u2;
                        Ld.x2[Ld.Numero] = u3;
                        Ld.y2[Ld.Numero] = u4;
                    }
                }
                // A key press during a trace pauses on the dialog, and a 0 result ends the scan
                // without the final reset.
                if (ParoPuntSingulars)
                {
                    ParoPuntSingulars = false;
                    FormPuntsSingulars.LabelX.setText(sa);
                    repaint();
                    if (FormPuntsSingularsShowModal() == 0)
                    {
                        PintarEixY = true;
                        return;
                    }
                }
                // paintImmediately paints synchronously, so each step shows while the loop is
                // still running; the sleep then holds it for DuracioPausa milliseconds.
                paintImmediately(0, 0, getWidth(), getHeight());
                try
                {
                    Thread.sleep(DuracioPausa); // durada de la visualitzacio de la marca
                }
                catch (Exception e)
                {
                }
                if (HiHaTs)
                {
                    Ld.Numero -= 1;
                    if (HiHaUs)
                    {
                        Ld.Numero -= 1;
                    }
                }
            }
        }
        // After a full scan, the green curve is drawn out to column 618 again and the mode name
        // stays as the status text.
        HiHaFuncioDeIntermitja = false;
        ProgramaFuncions.setTitle(PrimeraFuncio); // Caption es el nou lloc dels titols
        Comodi = TipusPuntSingular;
        PintarEixY = true;
        repaint();

    }

    public void FormKeyDown (int Key)
    {
        // Key 27 is the KeyEvent.VK_ESCAPE code. In the scanning modes it raises ParoPuntSingulars
        // once; the scan clears the flag when it shows the pause dialog, so further presses before
        // then change nothing.
        if (ControlOpcio >= 2 && ControlOpcio <= 7
                || ControlOpcio >= 9 && ControlOpcio <= 16 || ControlOpcio == 18 || ControlOpcio == 19)
        {
            if (!ParoPuntSingulars)
            {
                if (Key == 27)
                {
                    ParoPuntSingulars = true;
                }
            }
        }
    }

    public void MenuTallsClick()
    {
        // Finds columns 23 to 618 where the first and second functions cross, applying the
        // axis-crossing rule to their difference, and labels each crossing with x and y. It sets
        // ControlOpcio to 18 itself, which FormKeyDown accepts as a scanning mode.
        double y1, y2, x;
        boolean HiHaTs, PuntSin;
        int Pf, Sf, t1, t2, t3, t4, u1, u2, u3, u4, i;
        t1 = 0;
        t2 = 0;
        t3 = 0;
        t4 = 0;
        u1 = 0;
        u2 = 0;
        u3 = 0;
        u4 = 0;
        double y = 0; // el valor es per evitar el warning
        ControlOpcio = 18;
        ProgramaFuncions.setTitle(missatges[68]);
        String sa = "";
        for (i = 20; i <= NumeroDePunts; i++) // esborra el dibuix anterior
        {
            Fps[i] = false;
        }
        String TipusPuntSingular = missatges[68]; // Prepara el punt singular
        Pf = NumeroPrimeraFuncio;
        Sf = NumeroSegonaFuncio;
        Ld.Numero = 0;
        HiHaLineaAl0 = false;
        PuntSin = true;
        Idx = 0;
        Idy = 0;
        HedeMarxarDelCalculDelsPuntSingulars = false;
        for (i = 23; i <= 618; i++) // CALCUL DELS PUNTS	La pantalla pinta del 20 al 620.
        {
            if (HedeMarxarDelCalculDelsPuntSingulars) // Si lusuari apreta un boto de la taula de heramientes surt del bucle
            {
                return;
            }
            HiHaTs = false;
            if (!PuntSin && F2[Pf][i - 1] && F2[Sf][i])
            {
                if (MenuTrassarElsCalculsState)
                {
                    if (ArrodonirAEnter((i - 1) * Escalax) != ArrodonirAEnter((i - 2) * Escalax))
                    {
                    }
                }
            }
            y1 = F[Pf][i]; // valor en format real
            y2 = F[Sf][i]; // valor en format real
            // p1 and p3 are the rows of the two curves. p4 is the lower of the two on screen (the
            // larger row) and p5 the upper one; the trace lines use both.
            p1 = ArrodonirAEnter(Ocy - y1 * Iy / Viy);
            p2 = ArrodonirAEnter(Ocy);
            p3 = ArrodonirAEnter(Ocy - y2 * Iy / Viy);
            p4 = ArrodonirAEnter(Maxim (p1, p3));
            p5 = ArrodonirAEnter(Minim (p1, p3));
            p6 = ArrodonirAEnter(Maxim (p4, p2));
            x = Aprox((i - Ocx) * Vix / Ix); // calcul de la posicio de la funcio a la pantalla (xc)
            sa = "x = " + RealToString(x) + "   ";
            if (MenuTrassarElsCalculsState)
            {
                if (F2[Pf][i] && F2[Sf][i])
                {
                    if (ArrodonirAEnter(i * Escalax) != ArrodonirAEnter((i - 1) * Escalax))
                    {
                    }
                    t1 = i; // graella del traç del calcul
                    t2 = ArrodonirAEnter(p4);
                    t3 = i;
                    t4 = ArrodonirAEnter(p2);
                    u1 = i; // graella del traç del calcul
                    u2 = ArrodonirAEnter(p4);
                    u3 = i;
                    u4 = ArrodonirAEnter(p5);
                    HiHaTs = true;
                    sa += "ABS(y1-y2) = " + RealToString(Abs(y1 - y2)); // temporal
                }
                else
                {
                    sa += missatges[0]; // temporal
                }
                Comodi = sa;
            }
            PuntSin = false;
            // A crossing is where the difference changes sign between i - 1 and i, or is exactly
            // 0. The gap must be under Viy, and both functions must be defined at both columns.
            // For a sign change the point lies midway. Example: first-function samples 0.98 and
            // 1.02 at columns 360 and 361 with Ocx 320 give x = 1.0125 and y = 1.
            if ((F[Pf][i - 1] - F[Sf][i - 1] > 0 && F[Pf][i] - F[Sf][i] < 0) || (F[Pf][i - 1] - F[Sf][i - 1] < 0 && F[Pf][i] - F[Sf][i] > 0) || (F[Pf][i] == F[Sf][i]))
            {
                if (Abs (F[Pf][i] - F[Sf][i]) < Viy && F2[Pf][i - 1] && F2[Pf][i])
                {
                    if (F2[Sf][i - 1] && F2[Sf][i])
                    {
                        PuntSin = true;
                        if (F[Pf][i] == F[Sf][i])
                        {
                            y = Aprox(F[Pf][i]);
                            Idy2 = 0;
                        }
                        else
                        {
                            x = Aprox(((i + i - 1) / 2.0 - Ocx) * Vix / Ix); // coordenada real
                            y = Aprox((F[Pf][i] + F[Pf][i - 1]) / 2);
                            Idy2 = (Abs(F[Pf][i] - F[Sf][i]) + Abs(F[Pf][i - 1] - F[Sf][i - 1])) / 2;
                            Idx = Aprox(Vix / Ix);
                        }
                        if (Idy2 > Idy)
                        {
                            Idy = Idy2;
                        }
                    }
                }
            }
            // Once a crossing has been found on the y axis column, this sets PintarEixY false on
            // every following column. paint resets it after each drawing of the axes, so each
            // repaint during the scan leaves out the y axis line.
            if (HiHaLineaAl0) // punt és a l'eix Y?
            {
                PintarEixY = false;
            }
            if (!PuntSin)
            {
                if (F2[Pf][i]) // F(i) valor en format real
                {
                    if (MenuTrassarElsCalculsState)
                    {
                        if (ArrodonirAEnter(i * Escalax) != ArrodonirAEnter((i - 1) * Escalax))
                        {
                        }
                    }
                }
            }
            else
            {
                if (ArrodonirAEnter(Ocx) == i) // punt és a l'eix Y?
                {
                    HiHaLineaAl0 = true;
                    PintarEixY = false;
                }
                // Marker from the first function's row to the x axis row.
                Ld.Numero += 1; // Emmagatzeme el punt de l'interseccio (0)
                Ld.x1[Ld.Numero] = i;
                Ld.y1[Ld.Numero] = ArrodonirAEnter(p1);
                Ld.x2[Ld.Numero] = i;
                Ld.y2[Ld.Numero] = ArrodonirAEnter(p2);
                Fps[i] = true;
                if (not (MenuPrecisioBaixaState))
                {
                    sa = RealToString(x);
                }
                else
                {
                    sa = RealToStringX(x, Idx);
                }
                Td.Numero += 1; // Emmagatzeme el punt de l'interseccio (1);
                Td.x[Td.Numero] = round(i);
                // Same label placement as in PuntsSingulars: x on the axis, y at the curve row.
                if (y >= 0)
                {
                    Td.y[Td.Numero] = ArrodonirAEnter(Ocy); // Emmagatzeme el punt de l'interseccio (1);
                }
                else // corregeix la coordenada per a que al dibuixar el texte aquest passi per sota la linia
                {
                    Td.y[Td.Numero] = ArrodonirAEnter(Ocy - 1); // Emmagatzeme el punt de l'interseccio (1);
                }
                Td.t[Td.Numero] = sa;
                if (not (MenuPrecisioBaixaState))
                {
                    sa = RealToString(y);
                }
                else
                {
                    sa = RealToStringY(y, Idy);
                }
                Td.Numero += 1; // Emmagatzeme el punt de l'interseccio (1);
                Td.x[Td.Numero] = round(i);
                if (ArrodonirAEnter(p1) == Ocy && y >= 0) // Es en eix horitzontal?
                {
                    p1--;
                }
                Td.y[Td.Numero] = ArrodonirAEnter(p1);
                if (not (MenuPrecisioBaixaState))
                {
                    Td.t[Td.Numero] = RealToString(y); // Emmagatzeme el punt de l'interseccio (1);
                }
                else
                {
                    Td.t[Td.Numero] = RealToStringY(y, Idy);
                }
                // While tracing, every crossing pauses on the dialog, and a 0 result ends the
                // scan.
                if (MenuTrassarElsCalculsState)
                {
                    sa = "x = " + RealToString(x) + "   " + "y = " + RealToString(y) + "                                       ";
                    Comodi = sa;
                    FormPuntsSingulars.LabelX.setText(sa);
                    repaint();
                    if (FormPuntsSingularsShowModal() == 0)
                    {
                        PintarEixY = true;
                        return;
                    }
                }
            }
            if (MenuTrassarElsCalculsState)
            {
                // Two temporary lines: one from the lower curve to the axis, one spanning the gap
                // between the curves. They are removed after the pause by lowering Numero by 2.
                if (HiHaTs)
                {
                    Ld.Numero += 1;
                    Ld.x1[Ld.Numero] = t1;
                    Ld.y1[Ld.Numero] = t2;
                    Ld.x2[Ld.Numero] = t3;
                    Ld.y2[Ld.Numero] = t4;
                    Ld.Numero += 1;
                    Ld.x1[Ld.Numero] = u1;
                    Ld.y1[Ld.Numero] = u2;
                    Ld.x2[Ld.Numero] = u3;
                    Ld.y2[Ld.Numero] = u4;
                }
                if (ParoPuntSingulars)
                {
                    ParoPuntSingulars = false;
                    FormPuntsSingulars.LabelX.setText(sa);
                    repaint();
                    if (FormPuntsSingularsShowModal() == 0)
                    {
                        return;
                    }
                }
                // Here the pause comes before the repaint, the reverse of the order in
                // PuntsSingulars.
                try
                {
                    Thread.sleep(DuracioPausa); // durada de la visualitzacio de la marca
                }
                catch (Exception e)
                {
                }
                paintImmediately(0, 0, getWidth(), getHeight());
                if (HiHaTs)
                {
                    Ld.Numero -= 2; // treu les marques de la grafica
                }
            }
        }
        Comodi = TipusPuntSingular;
        PintarEixY = true;
        repaint();
    }

    public int FormPuntsSingularsShowModal()
    {
        // Places the dialog at the bottom-left corner of the owning frame with a 4-pixel margin,
        // shows it and returns its resultat; callers stop their scan when it is 0.
        Point FrameFuncionsLocation = ProgramaFuncions.getLocationOnScreen();
        Dimension FormFuncionsSize = ProgramaFuncions.getSize();
        Dimension FormPuntsSingularsSize = FormPuntsSingulars.getSize();
        FormPuntsSingulars.setLocation(FrameFuncionsLocation.x + 4, FrameFuncionsLocation.y + FormFuncionsSize.height - FormPuntsSingularsSize.height - 4);
        FormPuntsSingulars.setVisible(true);
        return FormPuntsSingulars.resultat;
    }

    public double sqr(double v)
    {
        return v*v;
    }

    public void MissErrorNum(int n)
    {
        // Message box showing missatges[n] under the frame caption.
        JOptionPane.showMessageDialog(null, missatges[n], CaptionFuncions, JOptionPane.INFORMATION_MESSAGE);
    }

    public int Integrals()
    {
        double x, Integral, x1, x2;
        String sa, sb, sc;
        int iinc, i1, i2, i;
        // Asks for two limits through FormIntegralsShowModal and, when the result is 1, computes
        // over the sampled columns between them. Mode 9 gives a signed trapezoid integral of the
        // first function and mode 10 its curve length; any other mode gives the area between the
        // first and second functions. The running value appears in Comodi as the region builds up
        // in Ld, one column at a time. Returns 1 when a limit has no image and 0 otherwise.
        sa = "";
        sb = "";
        i1 = 0;
        i2 = 0;
        if (FormIntegralsShowModal() == 1)
        {
            x1Integral = FormIntegrals.x1Integral;
            x2integral = FormIntegrals.x2integral;
            x1 = x1Integral;
            x2 = x2integral;
            // Mode 9 keeps limits entered backwards so the result comes out negative; the other
            // modes always run left to right.
            if (x2 < x1 && ControlOpcio != 9) // canvia els limits si son al reves
            {
               double xinter = x2;
               x2 = x1;
               x1 = xinter;
            }
            // Each limit maps to the first column whose rounded x reaches it. A limit past the
            // last column leaves its index at 0, which has no image and is rejected below.
            for (i = 20; i <= NumeroDePunts; i++) // busca el punt de la pantalla del limit inferior
            {
                double ir = Aprox((i - Ocx) / Ix * Vix);
                if (ir == x1 || ir > x1)
                {
                    i1 = i;
                    break;
                }
            }
            for (i = 20; i <= NumeroDePunts; i++) // busca el punt de la pantalla del limit superior
            {
                double ir = Aprox((i - Ocx) / Ix * Vix);
                if (ir == x2 || ir > x2)
                {
                    i2 = i;
                    break;
                }
            }
            int Pf = NumeroPrimeraFuncio;
            Integral = 0;
            if (ControlOpcio == 9 || ControlOpcio == 10) // Es funcio integral
            {
                sc = missatges[19 + ControlOpcio];
            }
            else
            {
                sc = missatges[34];
            }
            sb = RealToString(Aprox(x1));
            sa = RealToString(Aprox(x2));
            sa = sc + sb + " i " + sa + " = ";
            Comodi = sa;
            if (ControlOpcio == 9 || ControlOpcio == 10)
            {
                if (F2[Pf][i1])
                {
                    if (F2[Pf][i2])
                    {
                        // Boundary lines from the curve to the axis at both limit columns come
                        // first, then one entry per column. At most 2 + 601 entries are used,
                        // within Ld's capacity.
                        Ld.Numero = 0;
                        sb = RealToString(Aprox(x1));
                        Ld.Numero += 1;
                        Ld.x1[Ld.Numero] = i1;
                        Ld.y1[Ld.Numero] = ArrodonirAEnter(Ocy - F[Pf][i1] * Iy / Viy);
                        Ld.x2[Ld.Numero] = i1;
                        Ld.y2[Ld.Numero] = ArrodonirAEnter(Ocy);
                        Ld.Numero += 1;
                        Ld.x1[Ld.Numero] = i2;
                        Ld.y1[Ld.Numero] = ArrodonirAEnter(Ocy - F[Pf][i2] * Iy / Viy);
                        Ld.x2[Ld.Numero] = i2;
                        Ld.y2[Ld.Numero] = ArrodonirAEnter(Ocy);
                        p2 = ArrodonirAEnter(Ocy - F[Pf][i1] * Iy / Viy);
                        sc = missatges[19 + ControlOpcio];
                        iinc = 1;
                        i = i1;
                        // Example with f = 2 and dx = 0.025 between columns 100 and 104. Forward,
                        // columns 101 to 104 each add 0.05, giving 0.2. Reversed, the walk starts
                        // at column 103 and adds four slices of -0.05, giving -0.2.
                        if (ControlOpcio == 9 && i1 > i2) // integral amb els limits al reves: es recorre de dalt a baix
                        {
                            iinc = i1;
                            i1 = i2;
                            i2 = iinc;
                            iinc = -1;
                            i = i2 + iinc;
                        }
                        HedeMarxarDelCalculDelsPuntSingulars = false;
                        // The condition keeps i within i1..i2 in both directions, so the loop ends
                        // after passing i1 when walking down or i2 when walking up.
                        for (; i >= i1 && i <= i2; i += iinc) // fa la integral desde x1 a x2 i colora la zona a mesura que la calcula
                        {
                            if (HedeMarxarDelCalculDelsPuntSingulars)  // Si lusuari apreta un boto de la taula de heramientes surt del bucle
                            {
                                return 0;
                            }
                            x = Aprox((i - Ocx) * Vix / Ix);
                            sa = RealToString(x);
                            if (F2[Pf][i])
                            {
                                Ld.Numero += 1;
                                p1 = ArrodonirAEnter(Ocy - F[Pf][i] * Iy / Viy);
                                if (ControlOpcio == 9) // funcio integral
                                {
                                    // The forward run has no slice before its first column; the
                                    // reversed run starts one column in, so every column adds one.
                                    if (i != i1 || iinc < 0)
                                    {
                                        // Trapezoid slice: the mean of this sample and the one
                                        // toward the start, times dx, times the direction.
                                        // Example: samples 1 and 3 give 2 * 0.025 = 0.05.
                                        Integral += ((F[Pf][i] + F[Pf][i - iinc]) / 2) * (Vix / Ix) * iinc; // va sumant
                                    }
                                    // Each column's entry is a vertical line from the axis to the
                                    // curve, flagged so that PaintLinies fills the space between
                                    // columns.
                                    Ld.x1[Ld.Numero] = i;
                                    Ld.y1[Ld.Numero] = ArrodonirAEnter(Ocy);
                                    HiHaLineaIntegral[Ld.Numero]=true;
                                    if (HiHaLineaIntegral[Ld.Numero - 1])
                                    {
                                        if (ArrodonirAEnter(Ld.x1[Ld.Numero - 1] * Escalax) + 1 < ArrodonirAEnter(Ld.x1[Ld.Numero] * Escalax))
                                        {
                                            for (int c = ArrodonirAEnter(Ld.x1[Ld.Numero - 1] * Escalax) + 1; c <= ArrodonirAEnter(Ld.x1[Ld.Numero] * Escalax) - 1; c++)
                                            {
                                            }
                                        }
                                        else if (ArrodonirAEnter(Ld.x1[Ld.Numero - 1] * Escalax) + 1 > ArrodonirAEnter(Ld.x1[Ld.Numero] * Escalax))
                                        {
                                            for (int c = ArrodonirAEnter(Ld.x1[Ld.Numero - 1] * Escalax) + 1; c <= ArrodonirAEnter(Ld.x1[Ld.Numero] * Escalax) - 1; c++)
                                            {
                                            }
                                        }
                                    }
                                }
                                else
                                {
                                    if (i != i1)
                                    {
                                        // Curve length: each column after the first adds the
                                        // straight distance from the previous sample, sqrt(dx^2 +
                                        // dy^2). With dx 0.025, a step of 0 adds 0.025 and a step
                                        // of 0.06 adds 0.065.
                                        Integral += Math.sqrt(sqr(Vix / Ix) + sqr(F[Pf][i] - F[Pf][i - 1]));
                                    }
                                    // For length, the entry is the segment from the previous
                                    // column's row p2 to this one, so the red path retraces the
                                    // curve.
                                    Ld.x1[Ld.Numero] = i - 1;
                                    Ld.y1[Ld.Numero] = p2;
                                }
                                Ld.x2[Ld.Numero] = i;
                                Ld.y2[Ld.Numero] = ArrodonirAEnter(p1);
                                p2 = p1;
                                sa = sc + sb + " i " + sa + " = "; // String para mostrar en el text box.
                                sa += RealToString(Aprox(Integral));
                                Comodi = sa;
                                if (MenuTrassarElsCalculsState)
                                {
                                    if (ParoPuntSingulars)
                                    {
                                        ParoPuntSingulars = false;
                                        FormPuntsSingulars.LabelX.setText(sa);
                                        repaint();
                                        if (FormPuntsSingularsShowModal() == 0)
                                        {
                                            ProgramaFuncions.setTitle(PrimeraFuncio); // Caption es el nou lloc dels titols
                                            return 0;
                                        }
                                    }
                                    try
                                    {
                                        Thread.sleep(DuracioPausa); // durada de la visualitzacio de la marca
                                    }
                                    catch (Exception e)
                                    {
                                    }
                                    paintImmediately(0, 0, getWidth(), getHeight());
                                }
                            }
                            else
                            {
                                // An undefined column inside the range stops the computation,
                                // leaving the partial value in Comodi.
                                sc = missatges[0];
                                sa = "x = " + sa + "  " + sc; // temporal
                                Comodi = sa;
                                MissErrorNum(13);
                                return 0;
                            }
                        }
                        return 0;
                    }
                    else
                    {
                        MissErrorNum(26);
                        return 1;
                    }
                }
                else
                {
                    MissErrorNum(25);
                    return 1;
                }
            }
            // Area between two functions: all four limit samples must be defined, and each missing
            // one has its own message.
            int Sf = NumeroSegonaFuncio;
            if (not(F2[Pf][i1]))
            {
                MissErrorNum(30);
                return 1;
            }
            if (not(F2[Pf][i2]))
            {
                MissErrorNum(31);
                return 1;
            }
            if (not(F2[Sf][i1]))
            {
                MissErrorNum(32);
                return 1;
            }
            if (not(F2[Sf][i2]))
            {
                MissErrorNum(33);
                return 1;
            }
            Ld.Numero = 0;
            sb = RealToString(Aprox(x1));
            // At each limit, the boundary line runs between the two curves.
            p1 = ArrodonirAEnter(Maxim (Ocy - F[Pf][i1] * Iy / Viy, Ocy - F[Sf][i1] * Iy / Viy));
            p2 = ArrodonirAEnter(Minim (Ocy - F[Pf][i1] * Iy / Viy, Ocy - F[Sf][i1] * Iy / Viy));
            Ld.Numero += 1;
            Ld.x1[Ld.Numero] = i1;
            Ld.y1[Ld.Numero] = p1;
            Ld.x2[Ld.Numero] = i1;
            Ld.y2[Ld.Numero] = p2;
            p1 = ArrodonirAEnter(Maxim (Ocy - F[Pf][i2] * Iy / Viy, Ocy - F[Sf][i2] * Iy / Viy));
            p2 = ArrodonirAEnter(Minim (Ocy - F[Pf][i2] * Iy / Viy, Ocy - F[Sf][i2] * Iy / Viy));
            Ld.Numero += 1;
            Ld.x1[Ld.Numero] = i2;
            Ld.y1[Ld.Numero] = p1;
            Ld.x2[Ld.Numero] = i2;
            Ld.y2[Ld.Numero] = p2;
            sc = missatges[34];
            HedeMarxarDelCalculDelsPuntSingulars = false;
            for (i = i1; i <= i2; i++)
            {
                if (HedeMarxarDelCalculDelsPuntSingulars) // Si lusuari apreta un boto de la taula de heramientes surt del bucle
                {
                    return 0;
                }
                x = Aprox((i - Ocx) * Vix / Ix); // calcul de la posicio de la funcio a la pantalla (xc)
                sa = RealToString(x);
                if (F2[Pf][i] && F2[Sf][i]) //  valor en format real
                {
                    p1 = ArrodonirAEnter(Maxim (Ocy - F[Pf][i] * Iy / Viy, Ocy - F[Sf][i] * Iy / Viy));
                    p2 = ArrodonirAEnter(Minim (Ocy - F[Pf][i] * Iy / Viy, Ocy - F[Sf][i] * Iy / Viy));
                    Ld.Numero += 1;
                    Ld.x1[Ld.Numero] = i;
                    Ld.y1[Ld.Numero] = p1;
                    Ld.x2[Ld.Numero] = i;
                    Ld.y2[Ld.Numero] = p2;
                    HiHaLineaIntegral[Ld.Numero]=true;
                    if (HiHaLineaIntegral[Ld.Numero - 1] && ArrodonirAEnter(Ld.x1[Ld.Numero - 1] * Escalax) + 1 < ArrodonirAEnter(Ld.x1[Ld.Numero] * Escalax))
                    {
                    }
                    if (i != i1)
                    {
                        // Trapezoid slice of the gap, taken as an absolute value, so stretches
                        // where the curves swap order still add. Example: first function 3 and
                        // second 1 at both columns gives |6 - 2| / 2 * 0.025 = 0.05.
                        Integral += Abs(F[Pf][i] + F[Pf][i - 1] - (F[Sf][i] + F[Sf][i - 1])) / 2 * (Vix / Ix); // va sumant
                    }
                    sa = sc + sb + " i " + sa + " = "; // punt normal
                    sa += RealToString(Aprox(Integral));
                    Comodi = sa;
                    if (MenuTrassarElsCalculsState)
                    {
                        if (ParoPuntSingulars)
                        {
                            ParoPuntSingulars = false;
                            FormPuntsSingulars.LabelX.setText(sa);
                            repaint();
                            if (FormPuntsSingularsShowModal() == 0)
                            {
                                ProgramaFuncions.setTitle(PrimeraFuncio); // Caption es el nou lloc dels titols
                                return 0;
                            }
                        }
                        try
                        {
                            Thread.sleep(DuracioPausa); // durada de la visualitzacio de la linia
                        }
                        catch (Exception e)
                        {
                        }
                        paintImmediately(0, 0, getWidth(), getHeight());
                    }
                }
                else
                {
                    // The message and status text name the function that lacks an image at this
                    // column.
                    if (not (F2[Pf][i]))
                    {
                        sc = missatges[37];
                        MissErrorNum(35);
                    }
                    else
                    {
                        sc = missatges[38];
                        MissErrorNum(36);
                    }
                    sa = "x = " + sa + "  " + sc; // temporal
                    Comodi = sa;
                    return 0;
                }
            }
            if (ControlOpcio != 18)
            {
            }
        }
        ProgramaFuncions.setTitle(PrimeraFuncio); // Caption es el nou lloc dels titols
        return 0;
    }

    public int FormIntegralsShowModal()
    {
        // Positions the dialog like the pause dialog and hands it the caption, six texts and the x
        // bounds, then shows it and returns resultat, where Integrals treats 1 as accept. On the
        // first call only HeDActivarFocusXInicial is set; later calls move focus to the start
        // field first.
        Point FrameFuncionsLocation = ProgramaFuncions.getLocationOnScreen();
        Dimension FormFuncionsSize = ProgramaFuncions.getSize();
        Dimension FormIntegralsSize = FormIntegrals.getSize();
        FormIntegrals.setLocation(FrameFuncionsLocation.x + 4, FrameFuncionsLocation.y + FormFuncionsSize.height - FormIntegralsSize.height - 4);
        FormIntegrals.CaptionFuncions = CaptionFuncions;
        FormIntegrals.missatges[0] = missatges[200];
        FormIntegrals.missatges[1] = missatges[201];
        FormIntegrals.missatges[2] = missatges[18];
        FormIntegrals.missatges[3] = missatges[19];
        FormIntegrals.missatges[4] = missatges[20];
        FormIntegrals.missatges[5] = missatges[21];
        FormIntegrals.Oex=Oex;
        FormIntegrals.Fex=Fex;
        if (FormIntegrals.HeDActivarFocusXInicial)
        {
            FormIntegrals.EditInicial.requestFocus();
        }
        else
        {
            FormIntegrals.HeDActivarFocusXInicial = true;
        }
        FormIntegrals.setVisible(true);
        return FormIntegrals.resultat;
    }

    /**
     * Ordinary expressions and fitted regressions are evaluated. Numeric and regression kinds with
     * fewer than two points set Errors nonzero and return 0. Evaluating reparses the expression,
     * so Calc is left holding it.
     */
    public double CalcularImatgePrimeraFuncio(double x)
    {
        double y = 0;
        if (PrimeraFuncio == FunNumerica || PrimeraFuncio == FunInterLin)
        {
            if (UltimLloc[NumeroPrimeraFuncio] <= 1)
            {
                Errors = 101;
                return y;
            }
        }
        else if (PrimeraFuncio == FunReLineal || PrimeraFuncio == FunReCuad || PrimeraFuncio == FunReEx || PrimeraFuncio == FunReEx2 || PrimeraFuncio == FunReInv)
        {
            if (UltimLloc[NumeroPrimeraFuncio] <= 1)
            {
                Errors = 101;
                return y;
            }
            // As CalcularFuncions plots it, a fitted regression is its formula FNRegressio.
            Analitzar(FNRegressio[NumeroPrimeraFuncio]);
            Calc.xcReal = x;
            Calc.Calcular();
            y = Calc.ycReal;
            Errors = Calc.ErrorCalcul;
        }
        else
        {
            Analitzar(PrimeraFuncio);
            Calc.xcReal = x;
            Calc.Calcular();
            y = Calc.ycReal;
            Errors = Calc.ErrorCalcul;
            return y;
        }
        return y;
    }

    /**
    * funcio relativa al formulario ImatgeDerivada
    */

    //FormImatgeDerivada INICI
    public void BitBtnPanelImatgeDerivadaDAcordClick() // inicia el calcul.
    {
        // Evaluates the x typed in the panel: mode 1 gives the image of the first function, and
        // mode 8 gives its slope read from the sampled table. It then rebuilds the marker lines
        // for paint. The first line is a vertical from the point to the x axis. The second is a
        // horizontal to the y axis in mode 1, or a tangent in mode 8.
        double x, y;
        int i1;
        String SDerivada;
        double Derivada = 0;
        // The status text is hidden while the panel is in use; the cancel button shows it again.
        HedeDibuixarComodi = false;
        ControlImatgeLinea = false;
        Errors = 0;
        // The field text goes through Calc.CalcularCurrency, and its error code is read from
        // Calc.NumeroError.
        x = Calc.CalcularCurrency(PanelImatgeDerivadaEditX.getText()); // conversio de la X en String a real
        Errors = Calc.NumeroError;
        if (ControlOpcio == 1) // IMATGE DE PUNT
        {
            if (Errors != 0) // el calcul de la X contenia errors
            {
                JOptionPane.showMessageDialog(null, missatges[205], CaptionFuncions, JOptionPane.INFORMATION_MESSAGE); // missatge d'error en un JOptionPane
                PanelImatgeDerivadaLabelY.setText("y =");
                PanelImatgeDerivadaEditX.requestFocus();
                return;
            }
            // Rounding x to six decimals makes the evaluated point match the text that the arrow
            // keys and spinner write back.
            x = StrToFloat(RealToStringALillonessima(x)); // Arrodoniment(x,6);
            y = CalcularImatgePrimeraFuncio(x);
            if (Errors != 0)
            {
                PanelImatgeDerivadaLabelY.setText("NO té imatge");
            }
            else
            {
                PanelImatgeDerivadaLabelY.setText("y = " + RealToStringALillonessima(y));
                // p1, p2 mark the point, and p3 to p6 a horizontal line from the y axis column to
                // it. p4 and p6 keep the true row; p2 is clamped to 0..440 only afterwards, for
                // the vertical line.
                p1 = ArrodonirAEnter(x / Vix * Ix + Ocx);
                p2 = ArrodonirAEnter(Ocy - y * Iy / Viy);
                if (x > Oex && x < Fex)
                {
                    ControlImatgeLinea = true;
                    p3 = ArrodonirAEnter(Ocx);
                    p4 = p2;
                    p5 = p1;
                    p6 = p2;
                    if (p2 < 0)
                    {
                        p2 = 0;
                    }
                    else if (p2 > 440)
                    {
                        p2 = 440;
                    }
                }
            }
        }
        else if (ControlOpcio == 8) // LA DERIVADA EN UN PUNT
        {
            if (Errors != 0) // el valor X conté errors
            {
                JOptionPane.showMessageDialog(null, missatges[205], CaptionFuncions, JOptionPane.INFORMATION_MESSAGE); // missatge d'error en un JOptionPane
                PanelImatgeDerivadaLabelY.setText("y' =");
                PanelImatgeDerivadaEditX.requestFocus();
                return;
            }
            x = StrToFloat(RealToStringALillonessima(x)); // Arrodoniment(x,6);
            y = CalcularImatgePrimeraFuncio(x);
            if (Errors != 0)
            {
                PanelImatgeDerivadaLabelY.setText("NO té imatge. NO té derivada");
            }
            else
            {
                p1 = ArrodonirAEnter(x / Vix * Ix + Ocx);
                p2 = ArrodonirAEnter(Ocy - y * Iy / Viy);
                i1 = 20;
                // Mode 8 needs the point inside the window and its row strictly between 0 and 440.
                if (x > Oex && x < Fex && p2 < 440 && p2 > 0)
                {
                    ControlImatgeLinea = true;
                    // First column from 21 to 619 at or right of x, leaving room for the
                    // neighbours i1 - 1 and i1 + 1; if none is found, i1 stays 20.
                    for (int i = 21; i <= 619; i++)
                    {
                        double ir = (i - Ocx) / Ix * Vix;
                        if (ir == x || ir > x) // primer punt de la pantalla a partir de la x
                        {
                            i1 = i;
                            break;
                        }
                    }
                    double i1r = F[NumeroPrimeraFuncio][i1];
                    double i0r = F[NumeroPrimeraFuncio][i1 - 1];
                    double i2r = F[NumeroPrimeraFuncio][i1 + 1];
                    // Central difference when both neighbours are defined; otherwise a one-sided
                    // difference using the defined one, and with neither, Derivada stays 0.
                    // Example: samples 1.00, 1.05, 1.10 with dx 0.025 give 2.
                    if (F2[NumeroPrimeraFuncio][i1 - 1] && F2[NumeroPrimeraFuncio][i1 + 1])
                    {
                        Derivada = Aprox((i2r - i1r + (i1r - i0r))/ (Vix / Ix) / 2);
                    }
                    else if (! (F2[NumeroPrimeraFuncio][i1 - 1]))
                    {
                        if (F2[NumeroPrimeraFuncio][i1 + 1])
                        {
                            Derivada = Aprox ((i2r - i1r) / (Vix / Ix));
                        }
                    }
                    else if (! (F2[NumeroPrimeraFuncio][i1 + 1]))
                    {
                        if (F2[NumeroPrimeraFuncio][i1 - 1])
                        {
                            Derivada = Aprox ((i1r - i0r) / (Vix / Ix));
                        }
                    }
                    if (not (MenuPrecisioBaixaState))
                    {
                        SDerivada = RealToString(Aprox(Derivada));
                    }
                    else
                    {
                        SDerivada = RealToStringX(Aprox(Derivada), Idx);
                    }
                    Comodi = "X : " + RealToString(x) + "   y' = " + SDerivada;
                    PanelImatgeDerivadaLabelY.setText("y' = " + SDerivada);
                    // Tangent from 100 columns left of i1 to 100 right, with ends at the point
                    // plus slope times 100 * Vix / Ix. Example with slope 2, y 1, Ix 40, Vix 1, Iy
                    // 40, Viy 1 and Ocy 220: p4 = 220 - (-5 + 1) * 40 = 380 and p6 = 220 - (5 + 1)
                    // * 40 = -20.
                    p3 = i1 - 100;
                    p4 = ArrodonirAEnter(Ocy - (((Derivada * (x - 100 / Ix * Vix) - Derivada * x) + y) / Viy * Iy));
                    p5 = i1 + 100;
                    p6 = ArrodonirAEnter(Ocy - (((Derivada * (x + 100 / Ix * Vix) - Derivada * x) + y) / Viy * Iy));
                }
                else
                {
                    PanelImatgeDerivadaLabelY.setText("Fora de la pantalla");
                    Comodi = "x == " + RealToString(x) + " " + PanelImatgeDerivadaLabelY.getText();
                }
                // While tracing, the slope is also recorded in the derivative table at column i1.
                if (MenuTrassarElsCalculsState) // assenyala el punt
                {
                    if (ControlImatgeLinea)
                    {
                        Fd[i1] = Derivada;
                        Fps[i1] = true;
                    }
                }
            }
        }
        // The marker list is rebuilt each time. The vertical line is added whenever x is inside
        // the window and defined. The second line is added only when p2 lies strictly between 0
        // and 440, which after clamping leaves out points above or below the plot.
        Ld.Numero = 0;
        if (x > Oex && x < Fex && Errors == 0)
        {
            Ld.Numero += 1;
            Ld.x1[Ld.Numero] = p1; // vertical.
            Ld.y1[Ld.Numero] = p2;
            Ld.x2[Ld.Numero] = p1;
            Ld.y2[Ld.Numero] = ArrodonirAEnter(Ocy);
            if (p2 < 440 && p2 > 0)
            {
                Ld.Numero += 1;
                Ld.x1[Ld.Numero] = p3;
                Ld.y1[Ld.Numero] = p4;
                Ld.x2[Ld.Numero] = p5;
                Ld.y2[Ld.Numero] = p6;
            }
        }
        // Stored even though HedeDibuixarComodi keeps it from being drawn until the cancel button
        // or IniciOpcions sets that flag again.
        Comodi = "x = " + PanelImatgeDerivadaEditX.getText() + "  " + PanelImatgeDerivadaLabelY.getText();
        repaint();
        PanelImatgeDerivadaEditX.requestFocus();
    }


    //FormImatgeDerivada FIN
    public PantallaFuncions ()
    {
        // Builds the image/derivative panel, sets the menu defaults and the default window,
        // samples the still-empty slots and creates the dialogs. With a null layout, every child
        // is placed by setBounds, and paint moves the panel to the bottom edge whenever it is
        // visible.
        setLayout(null);
        setBackground (Color.white);

        PanelImatgeDerivada = new JPanel();
        PanelImatgeDerivada.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        PanelImatgeDerivada.setBounds (0, 0, 409 , 34);
        add(PanelImatgeDerivada);
        PanelImatgeDerivada.setLayout(null);

        Label1 = new JLabel();
        Label1.setText("x =");
        Label1.setBounds(8, 11, 23, 13);
        PanelImatgeDerivada.add(Label1);

        PanelImatgeDerivadaEditX = new JTextField();
        PanelImatgeDerivadaEditX.setBounds(24, 8, 97, 21);
        PanelImatgeDerivada.add(PanelImatgeDerivadaEditX);

        // Up and Down step x by one column width, Aprox(Vix / Ix) or 0.025 by default, and
        // recompute. This applies only in modes 1 and 8, and only while the new x stays strictly
        // inside the window.
        PanelImatgeDerivadaEditX.addKeyListener(new KeyAdapter ()
        {
            public void keyReleased (KeyEvent evt)
            {
                int keyCode = evt.getKeyCode();
                double x;
                if (ControlOpcio == 1 || ControlOpcio == 8)
                {
                	if (keyCode == KeyEvent.VK_DOWN) // 40 hacia abajo
                    {
                        x = Calc.CalcularCurrency(PanelImatgeDerivadaEditX.getText());
                        if (x - Aprox (Vix / Ix) > Oex)
                        {
                            x -= Aprox (Vix / Ix);
                            PanelImatgeDerivadaEditX.setText( RealToStringALillonessima(x) );
                            BitBtnPanelImatgeDerivadaDAcordClick();
                        }
					}
                    else if (keyCode == KeyEvent.VK_UP) // 38 arriba
                    {
                        x = Calc.CalcularCurrency(PanelImatgeDerivadaEditX.getText());
                        if  (x + Aprox(Vix / Ix) < Fex)
                        {
                            x += Aprox(Vix / Ix);
                            PanelImatgeDerivadaEditX.setText( RealToStringALillonessima(x) );
                            BitBtnPanelImatgeDerivadaDAcordClick();
                        }
					}
                }
            }
        });

        PanelImatgeDerivadaLabelY = new JLabel();
        PanelImatgeDerivadaLabelY.setText("y =");
        PanelImatgeDerivadaLabelY.setBounds(144, 11, 82, 13);
        PanelImatgeDerivada.add(PanelImatgeDerivadaLabelY);

        // The spinner value is not an x: stateChanged uses only whether it rose or fell, within
        // -1000 to 1000.
        SpinnerModel SpinnerModelImatgeDerivadaEditX =
                    new SpinnerNumberModel(0, -1000, 1000, 1);       //default value,lower bound,upper bound,increment by
        UpDownImatgeDerivada = new JSpinner();
        UpDownImatgeDerivada.setBounds(120, 7, 21, 24);
        UpDownImatgeDerivada.setModel(SpinnerModelImatgeDerivadaEditX);
        PanelImatgeDerivada.add(UpDownImatgeDerivada);
        UpDownImatgeDerivada.addChangeListener (this);

        BitBtnPanelImatgeDerivadaDAcord = new JButton();
        // Both icons are loaded as class-path resources relative to this class.
        BitBtnPanelImatgeDerivadaDAcord.setIcon(new ImageIcon(getClass().getResource ("dibuixos/dacord.gif")));
        BitBtnPanelImatgeDerivadaDAcord.setBounds(232, 5, 81, 25);
        PanelImatgeDerivada.add(BitBtnPanelImatgeDerivadaDAcord);
        BitBtnPanelImatgeDerivadaDAcord.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                BitBtnPanelImatgeDerivadaDAcordClick();
            }
        });

        BitBtnPanelImatgeDerivadaCancelar = new JButton();
        BitBtnPanelImatgeDerivadaCancelar.setIcon(new ImageIcon(getClass().getResource ("dibuixos/cancellar.gif")));
        BitBtnPanelImatgeDerivadaCancelar.setBounds(320, 5, 81, 25);
        PanelImatgeDerivada.add(BitBtnPanelImatgeDerivadaCancelar);
        BitBtnPanelImatgeDerivadaCancelar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // Cancel shows the status text again, hides the panel and restores the title; the
                // markers stay until the next operation resets them.
                HedeDibuixarComodi = true;
                PanelImatgeDerivada.setVisible(false);
                ProgramaFuncions.setTitle(PrimeraFuncio); // Caption es el nou lloc dels titols
            }
        });




        // Starting menu state: tracing on, low precision on, point labels shown, everything else
        // off.
        MenuPissarraState = false;
        MenuTramaState = false;
        MenuMostrarValorUnitatEixosState = false;
        MenuMostrarElsPuntsSingularsState = true;
        MenuTrassarElsCalculsState = true;
        MenuMostrarCoordenadesDeLaRataState = false;
        MenuPrecisioBaixaState = true;
        MenuTreureElsEixosState = false;
        MenuFuncionsEnNegreState = false;
        MenuNomesPuntsState = false;
        Calc = new UnitCalcular();
        InicialitzarDades();
        // Scale factors stay 1 until the first paint computes them from the panel size.
        Escalax = 1;
        Escalay = 1;
        PintarEixY = true;
        // These texts become the kind markers that slot texts are compared against with ==; they
        // are assigned after InicialitzarDades, which does not read them.
        FunNumerica = "INTERPOLACIÓ";
        FunInterLin = "INTERPOLACIÓ LINEAL";
        FunReLineal = "REGRESSIÓ LINEAL y = ax + b";
        FunReCuad = "REGRESSIÓ QUADRÀTICA y = ax^2 + bx + c";
        FunReEx = "REGRESSIÓ EXPONENCIAL y = a . b^x";
        FunReEx2 = "REGRESSIÓ EXPONENCIAL y = a . x^b";
        FunReInv = "REGRESSIÓ INVERSA  y = a x/(b+x)";
        FunNumericaE = "INTERPOLACIÓN";
        FunInterLinE = "INTERPOLACIÓN LINEAL";
        FunReLinealE = "REGRESIÓN LINEAL y = ax + b";
        FunReCuadE = "REGRESIÓN CUADRÁTICA y = ax^2 + bx + c";
        FunReExE = "REGRESIÓN EXPONENCIAL y = a . b^x";
        FunReEx2E = "REGRESIÓN EXPONENCIAL y = a . x^b";
        FunReInvE = "REGRESIÓN INVERSA  y = a x/(b+x)";
        NomFitxer = "SenseNom.wfu";

        NumeroDeFuncions = 0;
        for (int lnk = 1; lnk <= 6; lnk++)
        {
            Entrada[lnk] = "";
        }
        GruixudariaDeLesLinies = 1;
        // With every slot holding "", this only marks all columns as defined and sets no title,
        // which matters because ProgramaFuncions is still null here.
        CalcularFuncions();
        // The dialogs receive ProgramaFuncions as their owner while it is still null.
        FormPuntsSingulars = new FormPuntsSingulars (ProgramaFuncions, true);
        FormIntegrals = new FormIntegrals (ProgramaFuncions, true);

        // associa la tecla ESC a una accio buida
        getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "AccioBuida");
        // getInputMap() with no argument is the WHEN_FOCUSED map, so Escape pressed while this
        // panel has focus goes to an empty action.
        getActionMap().put("AccioBuida", new AbstractAction()
        {
            public void actionPerformed(ActionEvent e)
            {
            }
        });


        FormEntradaDeDades = new FormEntradaDeDades (ProgramaFuncions, true);
        // Each dialog is centred on the screen, with its size first capped to the screen so the
        // offsets never go negative.
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameSize = FormEntradaDeDades.getSize();
        if (frameSize.height > screenSize.height)
        {
            frameSize.height = screenSize.height;
        }
        if (frameSize.width > screenSize.width)
        {
            frameSize.width = screenSize.width;
        }
        FormEntradaDeDades.setLocation ((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
        // Each dialog gets a reference back to this panel.
        FormEntradaDeDades.LaMevaPantalla = this;
        FormEntradaDeDades.EditF.requestFocusInWindow();

        FormCanviDeParametres = new FormCanviDeParametres (ProgramaFuncions, true);
        screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        frameSize = FormCanviDeParametres.getSize();
        if (frameSize.height > screenSize.height)
        {
            frameSize.height = screenSize.height;
        }
        if (frameSize.width > screenSize.width)
        {
            frameSize.width = screenSize.width;
        }
        FormCanviDeParametres.setLocation ((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
        FormCanviDeParametres.LaMevaPantalla = this;

        FormUnaFuncio = new FormUnaFuncio(ProgramaFuncions, true);
        frameSize = FormUnaFuncio.getSize();
        if (frameSize.height > screenSize.height)
        {
            frameSize.height = screenSize.height;
        }
        if (frameSize.width > screenSize.width)
        {
            frameSize.width = screenSize.width;
        }
        FormUnaFuncio.setLocation ((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
        FormUnaFuncio.LaMevaPantalla = this;

        FormQuinaEsNumerica = new FormQuinaEsNumerica (ProgramaFuncions, true);
        frameSize = FormQuinaEsNumerica.getSize();
        if (frameSize.height > screenSize.height)
        {
            frameSize.height = screenSize.height;
        }
        if (frameSize.width > screenSize.width)
        {
            frameSize.width = screenSize.width;
        }
        FormQuinaEsNumerica.setLocation ((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
        FormQuinaEsNumerica.LaMevaPantalla = this;

        FormNumericaInterpolacio = new FormNumericaInterpolacio (ProgramaFuncions, true);
        frameSize = FormNumericaInterpolacio.getSize();
        if (frameSize.height > screenSize.height)
        {
            frameSize.height = screenSize.height;
        }
        if (frameSize.width > screenSize.width)
        {
            frameSize.width = screenSize.width;
        }
        FormNumericaInterpolacio.setLocation ((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
        FormNumericaInterpolacio.LaMevaPantalla = this;
        FormNumericaInterpolacio.Iniciardades();
    }

    public void MenuCanviarfuncionsovalorsdelseixosClick()
    {
        // Shows the data-entry dialog. Result 0 writes the current bounds and functions back into
        // its fields, discarding the edits. Result 1 reads them and has the frame apply the
        // change. Bounds that do not parse read as 0.
        IniciOpcions();
        FormEntradaDeDades.ResultatFormEntradaDeDades = 0;
        FormEntradaDeDades.EditF.requestFocus();
        FormEntradaDeDades.setVisible(true);
        ResultatFormEntradaDeDades = FormEntradaDeDades.ResultatFormEntradaDeDades;
        if (ResultatFormEntradaDeDades == 0) // no s'ha acceptat: es restauren els valors anteriors
        {
            FormEntradaDeDades.EditOEX.setText(String.valueOf(Oex));
            FormEntradaDeDades.EditUEX.setText(String.valueOf(Vix));
            FormEntradaDeDades.EditFEX.setText(String.valueOf(Fex));
            FormEntradaDeDades.EditOEY.setText(String.valueOf(Oey));
            FormEntradaDeDades.EditUEY.setText(String.valueOf(Viy));
            FormEntradaDeDades.EditFEY.setText(String.valueOf(Fey));
            FormEntradaDeDades.EditF.setSelectedItem(Entrada[1]);
            FormEntradaDeDades.EditG.setSelectedItem(Entrada[2]);
            FormEntradaDeDades.EditH.setSelectedItem(Entrada[3]);
            FormEntradaDeDades.EditI.setSelectedItem(Entrada[4]);
            FormEntradaDeDades.EditJ.setSelectedItem(Entrada[5]);
            FormEntradaDeDades.EditK.setSelectedItem(Entrada[6]);
        }
        else if (ResultatFormEntradaDeDades == 1) // s'ha canviat la funció o funcions i ha pitjat [d'Acord]:
        {
            Oex =  StrToFloat(FormEntradaDeDades.EditOEX.getText());
            Vix =  StrToFloat(FormEntradaDeDades.EditUEX.getText());
            Fex =  StrToFloat(FormEntradaDeDades.EditFEX.getText());
            Oey =  StrToFloat(FormEntradaDeDades.EditOEY.getText());
            Viy =  StrToFloat(FormEntradaDeDades.EditUEY.getText());
            Fey =  StrToFloat(FormEntradaDeDades.EditFEY.getText());
            // An empty selection stores the "" literal, so the by-reference empty-slot tests keep
            // working.
            if (not (FormEntradaDeDades.EditF.getSelectedItem().toString().equals("")))
            {
                Entrada[1] = FormEntradaDeDades.EditF.getSelectedItem().toString();
            }
            else
            {
                Entrada[1] = "";
            }
            if (not (FormEntradaDeDades.EditG.getSelectedItem().toString().equals("")))
            {
                Entrada[2] = FormEntradaDeDades.EditG.getSelectedItem().toString();
            }
            else
            {
                Entrada[2] = "";
            }
            if (not (FormEntradaDeDades.EditH.getSelectedItem().toString().equals("")))
            {
                Entrada[3] = FormEntradaDeDades.EditH.getSelectedItem().toString();
            }
            else
            {
                Entrada[3] = "";
            }
            if (not (FormEntradaDeDades.EditI.getSelectedItem().toString().equals("")))
            {
                Entrada[4] = FormEntradaDeDades.EditI.getSelectedItem().toString();
            }
            else
            {
                Entrada[4] = "";
            }
            if (not (FormEntradaDeDades.EditJ.getSelectedItem().toString().equals("")))
            {
                Entrada[5] = FormEntradaDeDades.EditJ.getSelectedItem().toString();
            }
            else
            {
                Entrada[5] = "";
            }
            if (not (FormEntradaDeDades.EditK.getSelectedItem().toString().equals("")))
            {
                Entrada[6] = FormEntradaDeDades.EditK.getSelectedItem().toString();
            }
            else
            {
                Entrada[6] = "";
            }
            ProgramaFuncions.MenuCanviarFuncionsOParametresDAcord();
        }
    }

    public void MenuCanviarFuncionsOParametresDAcord()
    {
        // Hands the applied change to the owning frame.
        ProgramaFuncions.MenuCanviarFuncionsOParametresDAcord();
    }

    public void FormCanviDeParametresShowModal()
    {
        // With exactly one function, the dialog title shows the first function text as returned by
        // Calc.CanviarElsParametres after Calc.CasMay.
        IniciOpcions();
        String s;
        if (NumeroDeFuncions == 1)
        {
            s = Calc.CasMay (PrimeraFuncio);
            Calc.StringAnalisis = s;
            s = Calc.CanviarElsParametres();
            FormCanviDeParametres.missatges[0] = missatges[250];
            FormCanviDeParametres.setTitle(missatges[250] + " - f(x) = " + s);
        }
        FormCanviDeParametres.setVisible(true);
    }

    public void FormUnaFuncioShowModal()
    {
        IniciOpcions();
        // Combo index 0 corresponds to slot 1.
        int i = FormUnaFuncio.ComboBoxFuncio.getSelectedIndex();
        FormUnaFuncio.EditUnaFuncio.setSelectedItem(Entrada[i+1]);
        FormUnaFuncio.setVisible(true);
    }

    public void  BitBtnFuncioNumericaClick()
    {
        // Only type 1 opens the interpolation dialog; type 2 passes the outer test but opens
        // nothing here.
        FormQuinaEsNumerica.setVisible(true);
        if (FormQuinaEsNumerica.TipusdeFuncioNumerica == 1 || FormQuinaEsNumerica.TipusdeFuncioNumerica == 2)
        {
            if (FormQuinaEsNumerica.TipusdeFuncioNumerica == 1)
            {
                FormNumericaInterpolacio.setVisible(true);
            }
        }
    }

    public void stateChanged (ChangeEvent e)
    {
        double x;
        int Errors, v;
        // Steps x one column up when the spinner value rose and down otherwise, within the window,
        // through the same path as the arrow keys. The new value is stored even when the field
        // fails to parse, so the next change is compared with the latest spinner value.
        if (e.getSource() == UpDownImatgeDerivada)
        {
            v = StrToInt (UpDownImatgeDerivada.getValue().toString());
            Errors = 0; // fa el calcul de la nova x
            x = Calc.CalcularCurrency( PanelImatgeDerivadaEditX.getText());
            Errors = Calc.NumeroError;
            if (Errors == 0)
            {
                if (ValorAnteriorUpDownImatgeDerivada < v) // incrementa la x
                {
                    if (x + Aprox(Vix / Ix) < Fex)
                    {
                        x += Aprox(Vix / Ix);
                        PanelImatgeDerivadaEditX.setText( RealToStringALillonessima(x) );
                        BitBtnPanelImatgeDerivadaDAcordClick();
                    }
                }
                else // redueix la x
                {
                    if (x - Aprox(Vix / Ix) > Oex)
                    {
                    x -= Aprox(Vix / Ix);
                    PanelImatgeDerivadaEditX.setText(RealToStringALillonessima(x) );
                    BitBtnPanelImatgeDerivadaDAcordClick();
                    }
                }
            }
            ValorAnteriorUpDownImatgeDerivada = v;
        }
    }

    public void paint (Graphics g)
    {
        // Keeps the Graphics for PuntsSingulars, picks the background, rescales the current size
        // to the 640 by 460 logical canvas and draws axes, functions and overlays in that order.
        // Example: a 960 by 690 panel gives Escalax = Escalay = 1.5.
        super.paint(g);

        this.GraphicsPanel = g;
        if (MenuPissarraState) // fons negre de la pissarra
        {
            this.setBackground (Color.black);
        }
        else
        {
            this.setBackground (Color.white); // fons blanc
        }

        Dx = this.getWidth();	//valors de l'amplitut en pixels.
        Dy = this.getHeight();

        Escalax = Dx / 640.0;
        Escalay = Dy / 460.0;
        if (not (MenuTreureElsEixosState))
        {
            DibuixarEixos(g); // dibuixa els eixos de la funcio
        }
        // PintarEixY is reset once the axes are drawn, so a false value set by an analysis affects
        // only this one paint.
        PintarEixY = true;
        DibuixarFuncions(g); // Dibuixa les funcions emmagatzemades als vectors imatges

        PaintLinies(g);
        if (PanelImatgeDerivada.isVisible())
        {
            // Keeps the panel pinned to the bottom edge at any panel height.
            PanelImatgeDerivada.setBounds(0, getHeight()-34, 409, 34);
        }
    }

    /**copia al portapapeles
     *
     * @param screenArea - area relevant de la pantalla
     * @param screenshotFinalDimension - tamaño final de la imagen
     * @param pictureName - ruta entera donde se guardará la imagen
     * @param compressionType - gif/png/jpg
     */
    public static void copiarAlaCarpeta(Rectangle screenArea,Dimension screenshotFinalDimension, String pictureName, String compressionType)
    {
        // Captures screenArea with Robot and puts that unscaled capture on the system clipboard.
        // It then scales a copy to screenshotFinalDimension with bilinear filtering into an RGB
        // image and writes it to pictureName in the ImageIO format named by compressionType.
        BufferedImage buf = null;
        BufferedImage bufFinal = null;

        try
        {
            // If the Robot cannot be created, the stack trace is printed and buf stays null.
            buf = new Robot().createScreenCapture(screenArea);
        }
        catch (AWTException e)
        {
            e.printStackTrace();
        }

        // Con siguiente linea se copia la imagen objeto al portapapeles.
        ImageSelection imageSelection = new ImageSelection(buf);
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(imageSelection, null);

        // Only the file receives the scaled image; both clipboard calls pass the same
        // ImageSelection, which holds the unscaled capture.
        bufFinal = new BufferedImage(screenshotFinalDimension.width, screenshotFinalDimension.height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = (Graphics2D) bufFinal.getGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.drawImage(buf, 0, 0, screenshotFinalDimension.width, screenshotFinalDimension.height, null);
        g.dispose();

        // Vuelvo a poner la imagen en el portapapeles
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(imageSelection, null);

        try
        {
            // An IOException while writing is printed, not passed to the caller.
            ImageIO.write(bufFinal,compressionType, new File(pictureName));
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }


    /** Transferable per posar una imatge al porta-retalls
     *
     * Offers only DataFlavor.imageFlavor; asking for any other flavor throws
     * UnsupportedFlavorException.
     */
    static public class ImageSelection implements Transferable
    {
        private Image image;

        public ImageSelection(Image image)
        {
            // Keeps the image it is given; getTransferData returns that same object.
            this.image = image;
        }

        // Returns supported flavors
        public DataFlavor[] getTransferDataFlavors()
        {
            return new DataFlavor[]
            { DataFlavor.imageFlavor };
        }

        // Returns true if flavor is supported
        public boolean isDataFlavorSupported(DataFlavor flavor)
        {
            return DataFlavor.imageFlavor.equals(flavor);
        }

        // Returns image
        public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException
        {
            if (!DataFlavor.imageFlavor.equals(flavor))
            {
                throw new UnsupportedFlavorException(flavor);
            }
            return image;
        }
    }

}
