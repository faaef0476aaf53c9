/*
 * Builds the main Swing window of a function-plotting program: a menu bar over a PantallaFuncions
 * panel, where the panel draws and calculates and this frame turns menu choices into calls on it.
 * Each menu item's listener forwards to a handler here. Most handlers either copy a check box
 * state into a panel field and repaint at once, or reset the panel with IniciOpcions, set its
 * ControlOpcio code and start a panel routine. The frame holds the panel and gives it a back
 * reference, then reads and writes the panel's axis bounds, function slots, option flags and the
 * indexed message table missatges. Switching language rewrites labels, icons and that table, then
 * stores the choice in JavaFuncions.ini so the constructor can restore it on the next start.
 */
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

// Classe principal

public class Funcions extends JFrame 
{

	/**
	 * Menu items are kept as fields, not locals, because both language methods relabel each of
	 * them, and MenuCanviarFuncionsOParametresDAcord and DesactivarNoDisponibles later enable,
	 * disable or hide them.
	 */
	JMenuBar MenuBarra;
	JMenu MenuArxiu;
	JMenuItem MenuCanviarFuncionsOParametres;
	JMenuItem MenuCanviarUnaFuncio;
	JMenuItem MenuCanviarParametres;
	JMenuItem MenuObrir;
	JMenuItem MenuDesar;
	JMenuItem MenuAnomenarIDesar;
	JMenuItem MenuSortir;
	JMenu MenuOpcions;
	JMenuItem MenuCopiarAlaCarpeta;
	JMenuItem MenuNetejar;   
	/**
	 * Each check box item below has a handler that copies getState() into the matching ...State
	 * field of the panel.
	 */
	JCheckBoxMenuItem MenuPissarra;
	JCheckBoxMenuItem MenuTrama;
	JCheckBoxMenuItem MenuMostrarValorUnitatEixos;
	JCheckBoxMenuItem MenuMostrarElsPuntsSingulars;
	JCheckBoxMenuItem MenuTrassarElsCalculs;
	JCheckBoxMenuItem MenuMostrarCoordenadesDeLaRata;
	JCheckBoxMenuItem MenuPrecisioBaixa;
	JCheckBoxMenuItem MenuTreureElsEixos;
	JCheckBoxMenuItem MenuFuncionsEnNegre;
	JMenuItem MenuErrorEnElsCalculs;
	JMenuItem MenuDisminuirgruixlinies; 
	JMenuItem MenuAugmentargruixlinies;
	JMenu MenuLlenguatge;
	/**
	 * MenuCatala and MenuCastellano are separate check box items with no ButtonGroup. Only one
	 * stays ticked because each language method ticks its own item and unticks the other.
	 */
	JCheckBoxMenuItem MenuCatala;
	JCheckBoxMenuItem MenuCastellano;

	/**
	 * Items of the one-function menu start disabled in the constructor. They are enabled only when
	 * MenuCanviarFuncionsOParametresDAcord finds exactly one function entered.
	 */
	JMenu Menu1funcio;
	JMenuItem MenuImatge;
	JMenuItem MenuAntiimatge;
	JMenuItem MenuArrels;
	JMenuItem MenuDiscontinuitatsAillades;
	JMenuItem MenuMaxims;
	JMenuItem MenuMinims;
	JMenuItem MenuPuntsDinflexio;
	JMenuItem MenuDerivadaEnUnPunt;
	JMenuItem MenuIntegralDefinida;
	JMenuItem MenuIntegralDeLinia;
	JMenuItem MenuIntervalsDeCreixement;
	JMenuItem MenuIntervalsDeDecreixement;
	JMenuItem MenuIntervalsDeConcavitat;
	JMenuItem MenuIntervalsDeConvexitat;
	JMenuItem MenuFuncioDerivada;
	JMenuItem MenuSegonaDerivada;
	JMenuItem MenuFuncioIntegral;
	JMenuItem MenuEquacioDeRegressio;
	/**
	 * A check box like the option toggles, but it sits in the one-function menu. It is enabled
	 * only for a regression entry, and DesactivarNoDisponibles also hides it.
	 */
	JCheckBoxMenuItem MenuNomesPunts;

	/**
	 * Talls and Area are enabled only when exactly two functions are entered.
	 */
	JMenu Menu2funcions;
	JMenuItem MenuTalls;
	JMenuItem MenuArea;
	JMenu MenuAjuda;
	JMenuItem MenuParlantDe;
	/**
	 * Created in the constructor before the first language call, because MenuCatalaClick and
	 * MenuCastellanoClick switch its two buttons and use it with no null check.
	 */
	DialogAboutBox DialogAboutBox;

	/**
	 * Created by the field initializer, which runs before the constructor body. The panel
	 * therefore exists when the constructor hands it this frame and adds it to the content pane,
	 * and this one panel is used for the frame's whole life.
	 */
	PantallaFuncions LaMevaPantalla=new PantallaFuncions();
	/**
	 * Stays null until the constructor creates it, after the first MenuCatalaClick. The language
	 * methods reach it only inside try blocks whose empty catch absorbs any exception.
	 */
	Configuration Configuration; 
	
    /**
     * Builds the menus, disables and hides what is not available, restores the saved language, and
     * shows the about dialog and then the frame. Its last step opens the function entry, so the
     * user is asked for input as soon as the window is up.
     */
    public Funcions() 
    {

    	// Back reference is set first, so panel code run during construction can already reach
    	// this frame's menus and methods.
    	LaMevaPantalla.ProgramaFuncions = this;

        // Provisional title. MenuCatalaClick, called later in the constructor, sets the same text
        // again, and MenuCastellanoClick replaces it.
        setTitle("Funcions per a JAVA - Anna Puig Ferrer - www.funcions.example");

        MenuBarra = new JMenuBar();
        setJMenuBar(MenuBarra);

        // The panel fills the content pane. It is both the drawing surface and the holder of the
        // calculation state that the handlers below drive.
        getContentPane().add(LaMevaPantalla);


        // Texts given here are only initial labels. Both language methods overwrite each of them,
        // so a label change has to be made in those two methods as well.
        MenuArxiu = new JMenu("Arxiu");
        MenuBarra.add(MenuArxiu);

        MenuCanviarFuncionsOParametres = new JMenuItem("Canviar funcions o valors dels eixos...");
        MenuArxiu.add(MenuCanviarFuncionsOParametres);
        // This item calls the panel's own handler directly, so no method of this class runs for
        // it.
        MenuCanviarFuncionsOParametres.addActionListener(new ActionListener() 
        {
        	public void actionPerformed(ActionEvent e) 
        	{
        		LaMevaPantalla.MenuCanviarfuncionsovalorsdelseixosClick();
        	}
        });
        
        MenuCanviarUnaFuncio = new JMenuItem("Canviar una funció...");
        MenuArxiu.add(MenuCanviarUnaFuncio);
        // Each listener below is an anonymous class that only forwards to a handler method of this
        // frame. An item's behaviour therefore lives in that method, and this wiring needs no
        // change when the method is edited.
        MenuCanviarUnaFuncio.addActionListener(new ActionListener() 
        {
        	public void actionPerformed(ActionEvent e) 
        	{
        		MenuCanviarUnaFuncioClick();
        	}
        });
        
        MenuCanviarParametres = new JMenuItem("Canviar paràmetres...");
        MenuArxiu.add(MenuCanviarParametres);
        MenuCanviarParametres.addActionListener(new ActionListener() 
        {
        	public void actionPerformed(ActionEvent e) 
        	{
        		MenuCanviarParametresClick();
        	}
        });
        
        MenuObrir = new JMenuItem("Obrir...");
        MenuArxiu.add(MenuObrir);
        MenuObrir.addActionListener(new ActionListener() 
        {
        	public void actionPerformed(ActionEvent e) 
        	{
        		MenuObrirClick();
        	}
        });
        
        MenuDesar = new JMenuItem("Desar");
        MenuArxiu.add(MenuDesar);
        MenuDesar.addActionListener(new ActionListener() 
        {
        	public void actionPerformed(ActionEvent e) 
        	{
        		MenuDesarClick();
        	}
        });
        
        MenuAnomenarIDesar = new JMenuItem("Anomenar i desar...");
        MenuArxiu.add(MenuAnomenarIDesar);
        MenuAnomenarIDesar.addActionListener(new ActionListener() 
        {
        	public void actionPerformed(ActionEvent e) 
        	{
        		MenuAnomenarIDesarClick();
        	}
        });
        
        MenuArxiu.addSeparator();
        MenuSortir = new JMenuItem("Sortir");
        MenuArxiu.add(MenuSortir);
        MenuSortir.addActionListener(new ActionListener() 
        {
        	public void actionPerformed(ActionEvent e) 
        	{
        		MenuSortirClick();
        	}
        });
        
        MenuOpcions = new JMenu("Opcions");
        MenuBarra.add(MenuOpcions);

        MenuCopiarAlaCarpeta = new JMenuItem("Copiar a la carpeta");
        MenuOpcions.add(MenuCopiarAlaCarpeta);
        MenuCopiarAlaCarpeta.addActionListener(new ActionListener() 
        {
        	public void actionPerformed(ActionEvent e) 
        	{
        		MenuCopiarAlaCarpetaClick();
        	}
        });
        
        MenuOpcions.addSeparator();
        MenuNetejar = new JMenuItem("Netejar");
        MenuOpcions.add(MenuNetejar);
        MenuNetejar.addActionListener(new ActionListener() 
        {
        	public void actionPerformed(ActionEvent e) 
        	{
        		MenuNetejarClick();
        	}
        });   
         
        MenuOpcions.addSeparator();
        MenuPissarra = new JCheckBoxMenuItem("Pissarra");
        MenuOpcions.add(MenuPissarra);
        MenuPissarra.addActionListener(new ActionListener() 
        {
        	public void actionPerformed(ActionEvent e) 
        	{
        		MenuPissarraClick();
        	}
        });
        
        MenuTrama = new JCheckBoxMenuItem("Trama");
        MenuOpcions.add(MenuTrama);
        MenuTrama.addActionListener(new ActionListener() 
        {
        	public void actionPerformed(ActionEvent e) 
        	{
        		MenuTramaClick();
        	}
        });
         
        MenuMostrarValorUnitatEixos = new JCheckBoxMenuItem("Mostrar valor unitat eixos");
        MenuOpcions.add(MenuMostrarValorUnitatEixos);
        MenuMostrarValorUnitatEixos.addActionListener(new ActionListener() 
        {
        	public void actionPerformed(ActionEvent e) 
        	{
        		MenuMostrarValorUnitatEixosClick();
        	}
        });
         
        MenuMostrarElsPuntsSingulars = new JCheckBoxMenuItem("Mostrar els punts singulars");
        MenuOpcions.add(MenuMostrarElsPuntsSingulars);
        // setSelected fires no ActionEvent, so MenuMostrarElsPuntsSingularsClick does not run here
        // and the panel's flag is not written. The panel's own starting value has to agree with
        // this tick for the menu to reflect it.
        MenuMostrarElsPuntsSingulars.setSelected(true);
        MenuMostrarElsPuntsSingulars.addActionListener(new ActionListener() 
        {
        	public void actionPerformed(ActionEvent e) 
        	{
        		MenuMostrarElsPuntsSingularsClick();
        	}
        });
         
        MenuTrassarElsCalculs = new JCheckBoxMenuItem("Traçar els càlculs");
        MenuOpcions.add(MenuTrassarElsCalculs);
        // Ticked at start without running its handler, as with the singular points item. The
        // panel's MenuTrassarElsCalculsState is not written here.
        MenuTrassarElsCalculs.setSelected(true);
        MenuTrassarElsCalculs.addActionListener(new ActionListener() 
        {
        	public void actionPerformed(ActionEvent e) 
        	{
        		MenuTrassarElsCalculsClick();
        	}
        });
         
        MenuMostrarCoordenadesDeLaRata = new JCheckBoxMenuItem("Mostrar coordenades de la rata");
        MenuOpcions.add(MenuMostrarCoordenadesDeLaRata);
        MenuMostrarCoordenadesDeLaRata.addActionListener(new ActionListener() 
        {
        	public void actionPerformed(ActionEvent e) 
        	{
        		MenuMostrarCoordenadesDeLaRataClick();
        	}
        });
         
        MenuPrecisioBaixa = new JCheckBoxMenuItem("Precisió baixa");
        MenuOpcions.add(MenuPrecisioBaixa);
        // Also ticked at start without its handler running. DesactivarNoDisponibles later hides
        // it, so this tick stays as it is.
        MenuPrecisioBaixa.setSelected(true);
        MenuPrecisioBaixa.addActionListener(new ActionListener() 
        {
        	public void actionPerformed(ActionEvent e) 
        	{
        		MenuPrecisioBaixaClick();
        	}
        });
         
        MenuOpcions.addSeparator();
        MenuTreureElsEixos = new JCheckBoxMenuItem("Treure els eixos");
        MenuOpcions.add(MenuTreureElsEixos);
        MenuTreureElsEixos.addActionListener(new ActionListener() 
        {
        	public void actionPerformed(ActionEvent e) 
        	{
        		MenuTreureElsEixosClick();
        	}
        });
         
        MenuFuncionsEnNegre = new JCheckBoxMenuItem("Funcions en negre");
        MenuOpcions.add(MenuFuncionsEnNegre);
        MenuFuncionsEnNegre.addActionListener(new ActionListener() 
        {
        	public void actionPerformed(ActionEvent e) 
        	{
        		MenuFuncionsEnNegreClick();
        	}
        });
         
        
        // Error en els càlculs and the two line-width items are wired to handlers with empty
        // bodies. DesactivarNoDisponibles hides all three.
        MenuErrorEnElsCalculs = new JMenuItem("Error en els càlculs...");
        MenuOpcions.add(MenuErrorEnElsCalculs);
        MenuErrorEnElsCalculs.addActionListener(new ActionListener() 
        {
        	public void actionPerformed(ActionEvent e) 
        	{
        		MenuErrorEnElsCalculsClick();
        	}
        });
         
        
        MenuDisminuirgruixlinies = new JMenuItem("Disminuir gruix linies");
        MenuOpcions.add(MenuDisminuirgruixlinies);
        MenuDisminuirgruixlinies.addActionListener(new ActionListener() 
        {
        	public void actionPerformed(ActionEvent e) 
        	{
        		MenuDisminuirgruixliniesClick();
        	}
        });
         
        MenuAugmentargruixlinies = new JMenuItem("Augmentar gruix linies");
        MenuOpcions.add(MenuAugmentargruixlinies);
        MenuAugmentargruixlinies.addActionListener(new ActionListener() 
        {
        	public void actionPerformed(ActionEvent e) 
        	{
        		MenuAugmentargruixliniesClick();
        	}
        });
         
        // The language submenu is nested inside Opcions rather than placed on the menu bar.
        MenuLlenguatge = new JMenu("Llenguatge");
        MenuOpcions.add(MenuLlenguatge);
         
        MenuCatala = new JCheckBoxMenuItem("Català");
        MenuLlenguatge.add(MenuCatala);
        // Ticked as the starting language. MenuCatalaClick, called later in the constructor, ticks
        // it again and does the relabelling that this tick alone does not.
        MenuCatala.setSelected(true);
        MenuCatala.addActionListener(new ActionListener() 
        {
        	public void actionPerformed(ActionEvent e) 
        	{
        		MenuCatalaClick();
        	}
        });
         
        MenuCastellano = new JCheckBoxMenuItem("Castellano");
        MenuLlenguatge.add(MenuCastellano);
        MenuCastellano.addActionListener(new ActionListener() 
        {
        	public void actionPerformed(ActionEvent e) 
        	{
        		MenuCastellanoClick();
        	}
        });
        

        Menu1funcio = new JMenu("1 funció");
        MenuBarra.add(Menu1funcio);

        MenuImatge = new JMenuItem("Imatge");
        Menu1funcio.add(MenuImatge);
        MenuImatge.addActionListener(new ActionListener() 
        {
        	public void actionPerformed(ActionEvent e) 
        	{
        		MenuImatgeClick();
        	}
        });
        
        MenuAntiimatge = new JMenuItem("Antiimatge...");
        Menu1funcio.add(MenuAntiimatge);
        MenuAntiimatge.addActionListener(new ActionListener() 
        {
        	public void actionPerformed(ActionEvent e) 
        	{
        		MenuAntiimatgeClick();
        	}
        });
        
        MenuArrels = new JMenuItem("Arrels");
        Menu1funcio.add(MenuArrels);
        MenuArrels.addActionListener(new ActionListener() 
        {
        	public void actionPerformed(ActionEvent e) 
        	{
        		MenuArrelsClick();
        	}
        });
         
        MenuDiscontinuitatsAillades = new JMenuItem("Discontinuitats aillades");
        Menu1funcio.add(MenuDiscontinuitatsAillades);
        MenuDiscontinuitatsAillades.addActionListener(new ActionListener() 
        {
        	public void actionPerformed(ActionEvent e) 
        	{
        		MenuDiscontinuitatsAilladesClick();
        	}
        });
        
        MenuMaxims = new JMenuItem("Màxims");
        Menu1funcio.add(MenuMaxims);
        MenuMaxims.addActionListener(new ActionListener() 
        {
        	public void actionPerformed(ActionEvent e) 
        	{
        		MenuMaximsClick();
        	}
        });
        
        MenuMinims = new JMenuItem("Mínims");
        Menu1funcio.add(MenuMinims);
        MenuMinims.addActionListener(new ActionListener() 
        {
        	public void actionPerformed(ActionEvent e) 
        	{
        		MenuMinimsClick();
        	}
        });
        
        MenuPuntsDinflexio = new JMenuItem("Punts d'inflexió");
        Menu1funcio.add(MenuPuntsDinflexio);
        MenuPuntsDinflexio.addActionListener(new ActionListener() 
        {
        	public void actionPerformed(ActionEvent e) 
        	{
        		MenuPuntsDinflexioClick();
        	}
        });
        
        MenuDerivadaEnUnPunt = new JMenuItem("Derivada en un punt...");
        Menu1funcio.add(MenuDerivadaEnUnPunt);
        MenuDerivadaEnUnPunt.addActionListener(new ActionListener() 
        {
        	public void actionPerformed(ActionEvent e) 
        	{
        		MenuDerivadaEnUnPuntClick();
        	}
        });
        
        MenuIntegralDefinida = new JMenuItem("Integral definida...");
        Menu1funcio.add(MenuIntegralDefinida);
        MenuIntegralDefinida.addActionListener(new ActionListener() 
        {
        	public void actionPerformed(ActionEvent e) 
        	{
        		MenuIntegralDefinidaClick();
        	}
        });
        
        MenuIntegralDeLinia = new JMenuItem("Integral de linia...");
        Menu1funcio.add(MenuIntegralDeLinia);
        MenuIntegralDeLinia.addActionListener(new ActionListener() 
        {
        	public void actionPerformed(ActionEvent e) 
        	{
        		MenuIntegralDeLiniaClick();
        	}
        });
        
        MenuIntervalsDeCreixement = new JMenuItem("Intervals de creixement");
        Menu1funcio.add(MenuIntervalsDeCreixement);
        MenuIntervalsDeCreixement.addActionListener(new ActionListener() 
        {
        	public void actionPerformed(ActionEvent e) 
        	{
        		MenuIntervalsDeCreixementClick();
        	}
        });
        
        MenuIntervalsDeDecreixement = new JMenuItem("Intervals de decreixement");
        Menu1funcio.add(MenuIntervalsDeDecreixement);
        MenuIntervalsDeDecreixement.addActionListener(new ActionListener() 
        {
        	public void actionPerformed(ActionEvent e) 
        	{
        		MenuIntervalsDeDecreixementClick();
        	}
        });
        
        MenuIntervalsDeConcavitat = new JMenuItem("Intervals de concavitat");
        Menu1funcio.add(MenuIntervalsDeConcavitat);
        MenuIntervalsDeConcavitat.addActionListener(new ActionListener() 
        {
        	public void actionPerformed(ActionEvent e) 
        	{
        		MenuIntervalsDeConcavitatClick();
        	}
        });
        
        MenuIntervalsDeConvexitat = new JMenuItem("Intervals de convexitat");
        Menu1funcio.add(MenuIntervalsDeConvexitat);
        MenuIntervalsDeConvexitat.addActionListener(new ActionListener() 
        {
        	public void actionPerformed(ActionEvent e) 
        	{
        		MenuIntervalsDeConvexitatClick();
        	}
        });
        
        MenuFuncioDerivada = new JMenuItem("Funció derivada");
        Menu1funcio.add(MenuFuncioDerivada);
        MenuFuncioDerivada.addActionListener(new ActionListener() 
        {
        	public void actionPerformed(ActionEvent e) 
        	{
        		MenuFuncioDerivadaClick();
        	}
        });
        
        MenuSegonaDerivada = new JMenuItem("Segona derivada");
        Menu1funcio.add(MenuSegonaDerivada);
        MenuSegonaDerivada.addActionListener(new ActionListener() 
        {
        	public void actionPerformed(ActionEvent e) 
        	{
        		MenuSegonaDerivadaClick();
        	}
        });
        
        MenuFuncioIntegral = new JMenuItem("Funció integral...");
        Menu1funcio.add(MenuFuncioIntegral);
        MenuFuncioIntegral.addActionListener(new ActionListener() 
        {
        	public void actionPerformed(ActionEvent e) 
        	{
        		MenuFuncioIntegralClick();
        	}
        });
        
        MenuEquacioDeRegressio = new JMenuItem("Equació de regressió...");
        Menu1funcio.add(MenuEquacioDeRegressio);
        MenuEquacioDeRegressio.addActionListener(new ActionListener() 
        {
        	public void actionPerformed(ActionEvent e) 
        	{
        		MenuEquacioDeRegressioClick();
        	}
        });
        
        MenuNomesPunts = new JCheckBoxMenuItem("Només punts");
        Menu1funcio.add(MenuNomesPunts);
        MenuNomesPunts.addActionListener(new ActionListener() 
        {
        	public void actionPerformed(ActionEvent e) 
        	{
        		MenuNomesPuntsClick();
        	}
        });
        
        
        // The two-function menu holds only the intersections and area items.
        Menu2funcions = new JMenu("2 funcions");
        MenuBarra.add(Menu2funcions);
        MenuTalls = new JMenuItem("Talls");
        Menu2funcions.add(MenuTalls);
        MenuTalls.addActionListener(new ActionListener() 
        {
        	public void actionPerformed(ActionEvent e) 
        	{
        		MenuTallsClick();
        	}
        });
        
        MenuArea = new JMenuItem("Àrea...");
        Menu2funcions.add(MenuArea);
        MenuArea.addActionListener(new ActionListener() 
        {
        	public void actionPerformed(ActionEvent e) 
        	{
        		MenuAreaClick();
        	}
        });
        
        // Ajuda holds only the about item, which reuses the dialog built in the constructor.
        MenuAjuda = new JMenu("Ajuda");
        MenuBarra.add(MenuAjuda);
        MenuParlantDe = new JMenuItem("Parlant de...");
        MenuAjuda.add(MenuParlantDe);
        MenuParlantDe.addActionListener(new ActionListener() 
        {
        	public void actionPerformed(ActionEvent e) 
        	{
        		MenuParlantDeClick();
        	}
        });
        

        
        // Each analysis item starts disabled because no function has been entered yet.
        // MenuCanviarFuncionsOParametresDAcord re-enables the right set once functions exist. The
        // Arxiu and Opcions entries stay enabled because they need no function.
        MenuImatge.setEnabled(false);
        MenuAntiimatge.setEnabled(false);
        MenuArrels.setEnabled(false);
        MenuDiscontinuitatsAillades.setEnabled(false);
        MenuMaxims.setEnabled(false);
        MenuMinims.setEnabled(false);
        MenuPuntsDinflexio.setEnabled(false);
        MenuDerivadaEnUnPunt.setEnabled(false);
        MenuIntegralDefinida.setEnabled(false);
        MenuIntegralDeLinia.setEnabled(false);
        MenuIntervalsDeCreixement.setEnabled(false);
        MenuIntervalsDeDecreixement.setEnabled(false);
        MenuIntervalsDeConcavitat.setEnabled(false);
        MenuIntervalsDeConvexitat.setEnabled(false);
        MenuFuncioDerivada.setEnabled(false);
        MenuSegonaDerivada.setEnabled(false);
        MenuFuncioIntegral.setEnabled(false);
        MenuTalls.setEnabled(false);
        MenuArea.setEnabled(false);
        MenuEquacioDeRegressio.setEnabled(false);
        MenuNomesPunts.setEnabled(false);


// Tamany del Formulari principal
        
        setResizable(true);
        // The frame starts at 504 by 377 pixels and can be resized. The strip placed near the end
        // of the constructor uses the panel's height at that later point, not this size.
        setSize(504,377);

// Tancar el Formulari i finaltza l'aplicació        

        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

// Informació

        DialogAboutBox = new DialogAboutBox(this,true);
  	    // Centres the about dialog on the screen. Each dimension is first clamped to the screen,
  	    // so the offset is never negative. A 400 by 300 dialog on a 1280 by 1024 screen lands at
  	    // (440, 362), and a dialog wider than the screen lands at x = 0.
  	    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
  	    Dimension frameSize = DialogAboutBox.getSize();
  	    if (frameSize.height > screenSize.height) frameSize.height = screenSize.height;
  	    if (frameSize.width > screenSize.width) frameSize.width  = screenSize.width;
  	    DialogAboutBox.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);

        // Catalan is applied first as the default. Configuration is still null here, so the save
        // inside MenuCatalaClick throws and is swallowed. The stored language is therefore left
        // unchanged for the read just below, which would otherwise always find Catala.
        MenuCatalaClick();

    	Configuration = new Configuration();
    	try
    	{
    		// Reads the saved language from JavaFuncions.ini. Any exception from the read is
    		// caught below and leaves Catalan in place.
    		String s = Configuration.getConfig("JavaFuncions.ini", "Llenguatge");
    		// Only the exact text Castellano switches the language. A null result fails on equals
    		// and is caught, and any other value leaves Catalan. MenuCastellanoClick writes
    		// Castellano back, which now succeeds because Configuration exists.
    		if (s.equals("Castellano")) MenuCastellanoClick();
    	}
    	catch (Exception exc) {}

		
		// The about box appears on every start, already centred and already in the chosen
		// language, before the main frame is made visible.
		DialogAboutBox.setVisible(true);

		// The frame is placed at (50, 50) rather than centred, then shown. Showing lays out the
		// frame, so the panel has a real height when the strip is placed below.
		setLocation(50,50);
        setVisible(true);

        // Runs after the language call, which changes only texts, icons and the visibility of
        // dialog buttons. The menu items hidden here therefore stay hidden whatever language is
        // chosen later.
        DesactivarNoDisponibles();
        	
        // Places the image and derivative strip along the bottom of the panel, 409 pixels wide and
        // 34 high. With a panel 300 pixels high it sits at y = 266. It starts hidden, and
        // MenuImatgeClick and MenuDerivadaEnUnPuntClick show it.
        LaMevaPantalla.PanelImatgeDerivada.setBounds(0,LaMevaPantalla.getHeight()-34,409,34);
        LaMevaPantalla.PanelImatgeDerivada.setVisible(false);
		
        
        // The first three characters of java.version decide this. 1.6.0_45 gives 1.6 and sets
        // DuracioPausa to 2. 1.8.0_202 gives 1.8 and 17.0.2 gives 17., and both leave the panel's
        // value as it was.
        if (LaMevaPantalla.LeftS(System.getProperty("java.version"),3).equals("1.6")) LaMevaPantalla.DuracioPausa=2;
        
        // Opens the function and axes entry straight away, so the user enters functions as soon as
        // the window appears.
        LaMevaPantalla.MenuCanviarfuncionsovalorsdelseixosClick();
   }
       
   
   /**
    * Hides ten menu items and one button of the entry form. A hidden item cannot be chosen
    * whatever its enabled state, so the later setEnabled(true) on MenuEquacioDeRegressio and
    * MenuNomesPunts leaves them out of reach.
    */
   public void DesactivarNoDisponibles()
   {
    	// The handlers of these three items, MenuObrirClick, MenuDesarClick and
    	// MenuAnomenarIDesarClick, have empty bodies.
    	MenuObrir.setVisible(false);
          MenuDesar.setVisible(false);
          MenuAnomenarIDesar.setVisible(false);
  
          MenuMostrarCoordenadesDeLaRata.setVisible(false);

          // MenuPrecisioBaixa stays ticked from the constructor while hidden, so the user cannot
          // change its state.
          MenuPrecisioBaixa.setVisible(false);
          MenuErrorEnElsCalculs.setVisible(false);
          MenuDisminuirgruixlinies.setVisible(false); 
          MenuAugmentargruixlinies.setVisible(false);
          
          MenuEquacioDeRegressio.setVisible(false);
          MenuNomesPunts.setVisible(false);

          // Reaches into the entry form through the panel. The form has to exist when this runs,
          // and the constructor calls this only after the language method has already used the
          // same form.
          LaMevaPantalla.FormEntradaDeDades.BitBtnFuncioNumerica.setVisible(false);
    }
   
   
   public static void main(String args[]) 
   {
       try
       {
           // The Windows look and feel is supported only on Windows. Elsewhere the class is
           // absent or unsupported, setLookAndFeel throws, and the catch keeps the default look
           // and feel.
           UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
       }
       catch (Exception e) {}
      
       // The constructor builds, shows and starts everything. The reference is not kept, because
       // the frame stays alive while displayed and EXIT_ON_CLOSE or Sortir ends the process.
       new Funcions();
   }


   /**
    * Recomputes the drawing scale after the axes or functions change, counts the filled function
    * slots, redraws and recalculates, then sets which analysis menus can be used. No method of
    * this class calls it; it is public for callers outside the class.
    */
   public void MenuCanviarFuncionsOParametresDAcord()
   {
	    // Ix is derived as NumeroDePuntsSol divided by the x range, times Vix. With
	    // NumeroDePuntsSol 600, Oex -10, Fex 10 and Vix 1, Ix is 600/20*1 = 30. With Vix 0.1 it
	    // would be 3, under the limit of 6. Vix is then replaced by 6.0/NumeroDePuntsSol*(Fex-Oex),
	    // the value for which the same product equals 6; Viy likewise by 4.0/400*(Fey-Oey). Fex
	    // must differ from Oex, because the range is a divisor.
	    if (LaMevaPantalla.NumeroDePuntsSol/(LaMevaPantalla.Fex-LaMevaPantalla.Oex)*LaMevaPantalla.Vix < 6) LaMevaPantalla.Vix = 6.0/LaMevaPantalla.NumeroDePuntsSol*(LaMevaPantalla.Fex-LaMevaPantalla.Oex);
	    // The vertical axis follows the same rule with a fixed 400 in place of NumeroDePuntsSol.
	    // With Oey -10, Fey 10 and Viy 0.1, 400/20*0.1 = 2 is below 4, so Viy becomes 4.0/400*20 =
	    // 0.2.
	    if (400/(LaMevaPantalla.Fey-LaMevaPantalla.Oey)*LaMevaPantalla.Viy < 4) LaMevaPantalla.Viy = 4.0/400*(LaMevaPantalla.Fey-LaMevaPantalla.Oey);
	    // Ix and Iy are recomputed from the possibly raised Vix and Viy, so with a non-zero range
	    // they end near or above 6 and 4. Continuing the examples, Vix 0.1 becomes 0.2 and Ix =
	    // 30*0.2 = 6, while Iy = 20*0.2 = 4.
	    LaMevaPantalla.Ix=LaMevaPantalla.NumeroDePuntsSol/(LaMevaPantalla.Fex-LaMevaPantalla.Oex)*LaMevaPantalla.Vix;
	    LaMevaPantalla.Iy=    400/(LaMevaPantalla.Fey-LaMevaPantalla.Oey)*LaMevaPantalla.Viy;
	    // The count restarts at zero on every call, so removing functions lowers it.
	    LaMevaPantalla.NumeroDeFuncions=0;
	    // Slots 1 to 6 are scanned and index 0 is not used. The first two filled slots, in slot
	    // order, become the first and second function with their slot numbers kept. Filled slots 2
	    // and 5 give NumeroDeFuncions 2, NumeroPrimeraFuncio 2 and NumeroSegonaFuncio 5; a third
	    // filled slot only raises the count.
	    for(int i=1;i<=6;i++)
	    {
	    	if (LaMevaPantalla.Entrada[i] != "")
	    	{
	    		LaMevaPantalla.NumeroDeFuncions++;
	    		if (LaMevaPantalla.NumeroDeFuncions == 1) 
	    		{
	    			LaMevaPantalla.PrimeraFuncio=LaMevaPantalla.Entrada[i];
	    			LaMevaPantalla.NumeroPrimeraFuncio=i;
	    		}
	    		else 
	    			if (LaMevaPantalla.NumeroDeFuncions == 2) 
	    			{
	    				LaMevaPantalla.SegonaFuncio=LaMevaPantalla.Entrada[i];
	    				LaMevaPantalla.NumeroSegonaFuncio=i;
	    			}
        }           
	    }
	     
	    // Axes are drawn straight onto the panel's Graphics before the functions are calculated.
	    // The repaint at the end schedules a full redraw afterwards.
	    LaMevaPantalla.DibuixarEixos(LaMevaPantalla.getGraphics());
	     
        // CalcularFuncions runs after the scale and slot fields above have been updated, so it
        // sees the new values.
        LaMevaPantalla.CalcularFuncions();
     
	    // One function: each single-function analysis is enabled and the two two-function items
	    // are disabled.
	    if (LaMevaPantalla.NumeroDeFuncions == 1) 
	    {
            MenuImatge.setEnabled(true);
            MenuAntiimatge.setEnabled(true);
            MenuArrels.setEnabled(true);
            MenuDiscontinuitatsAillades.setEnabled(true);
            MenuMaxims.setEnabled(true);
            MenuMinims.setEnabled(true);
            MenuPuntsDinflexio.setEnabled(true);
            MenuDerivadaEnUnPunt.setEnabled(true);
            MenuIntegralDefinida.setEnabled(true);
            MenuIntegralDeLinia.setEnabled(true);
            MenuIntervalsDeCreixement.setEnabled(true);
            MenuIntervalsDeDecreixement.setEnabled(true);
            MenuIntervalsDeConcavitat.setEnabled(true);
            MenuIntervalsDeConvexitat.setEnabled(true);
            MenuFuncioDerivada.setEnabled(true);
            MenuSegonaDerivada.setEnabled(true);
            MenuFuncioIntegral.setEnabled(true);
            MenuTalls.setEnabled(false);
            MenuArea.setEnabled(false);
            
        	// The regression items are enabled only when the first function's entry is one of the
        	// panel's five FunRe values. The test uses ==, so it matches when the slot holds the
        	// same String object as one of those fields, not merely an equal text.
        	// DesactivarNoDisponibles also hides both items.
        	if (LaMevaPantalla.Entrada[LaMevaPantalla.NumeroPrimeraFuncio] == LaMevaPantalla.FunReLineal || LaMevaPantalla.Entrada[LaMevaPantalla.NumeroPrimeraFuncio] == LaMevaPantalla.FunReCuad || 
        		LaMevaPantalla.Entrada[LaMevaPantalla.NumeroPrimeraFuncio] == LaMevaPantalla.FunReEx || LaMevaPantalla.Entrada[LaMevaPantalla.NumeroPrimeraFuncio] == LaMevaPantalla.FunReEx2 || 
        		LaMevaPantalla.Entrada[LaMevaPantalla.NumeroPrimeraFuncio] == LaMevaPantalla.FunReInv) 
        	{
                MenuEquacioDeRegressio.setEnabled(true);
                MenuNomesPunts.setEnabled(true);
        	}

	    }
	    else 
	    	if (LaMevaPantalla.NumeroDeFuncions == 2)
	    	{

	            MenuImatge.setEnabled(false);
	            MenuAntiimatge.setEnabled(false);
	            MenuArrels.setEnabled(false);
	            MenuDiscontinuitatsAillades.setEnabled(false);
	            MenuMaxims.setEnabled(false);
	            MenuMinims.setEnabled(false);
	            MenuPuntsDinflexio.setEnabled(false);
	            MenuDerivadaEnUnPunt.setEnabled(false);
	            MenuIntegralDefinida.setEnabled(false);
	            MenuIntegralDeLinia.setEnabled(false);
	            MenuIntervalsDeCreixement.setEnabled(false);
	            MenuIntervalsDeDecreixement.setEnabled(false);
	            MenuIntervalsDeConcavitat.setEnabled(false);
	            MenuIntervalsDeConvexitat.setEnabled(false);
	            MenuFuncioDerivada.setEnabled(false);
	            MenuSegonaDerivada.setEnabled(false);
	            MenuFuncioIntegral.setEnabled(false);
	            MenuTalls.setEnabled(true);
	            MenuArea.setEnabled(true);

	            MenuEquacioDeRegressio.setEnabled(false);
	            MenuNomesPunts.setEnabled(false);
	    	}
	    	else
	    	{
	            MenuImatge.setEnabled(false);
	            MenuAntiimatge.setEnabled(false);
	            MenuArrels.setEnabled(false);
	            MenuDiscontinuitatsAillades.setEnabled(false);
	            MenuMaxims.setEnabled(false);
	            MenuMinims.setEnabled(false);
	            MenuPuntsDinflexio.setEnabled(false);
	            MenuDerivadaEnUnPunt.setEnabled(false);
	            MenuIntegralDefinida.setEnabled(false);
	            MenuIntegralDeLinia.setEnabled(false);
	            MenuIntervalsDeCreixement.setEnabled(false);
	            MenuIntervalsDeDecreixement.setEnabled(false);
	            MenuIntervalsDeConcavitat.setEnabled(false);
	            MenuIntervalsDeConvexitat.setEnabled(false);
	            MenuFuncioDerivada.setEnabled(false);
	            MenuSegonaDerivada.setEnabled(false);
	            MenuFuncioIntegral.setEnabled(false);
	            MenuTalls.setEnabled(false);
	            MenuArea.setEnabled(false);

	            MenuEquacioDeRegressio.setEnabled(false);
		        MenuNomesPunts.setEnabled(false);
	    	}
	   // Requests a full repaint after the enable changes. The drawing itself happens later on the
	   // event thread, unlike the paintImmediately calls in the option handlers.
	   LaMevaPantalla.repaint();
	   }
   

   public void MenuCanviarUnaFuncioClick()
   {
	   LaMevaPantalla.FormUnaFuncioShowModal();
   }
   
   
   public void MenuCanviarParametresClick()
   {
	   LaMevaPantalla.FormCanviDeParametresShowModal();
   }


   /**
    * Empty, as are MenuDesarClick and MenuAnomenarIDesarClick. DesactivarNoDisponibles hides the
    * three items, so the menu cannot trigger them.
    */
   public void MenuObrirClick()
   {
   }

   
   public void MenuDesarClick()
   {
   }


   public void MenuAnomenarIDesarClick()
   {
   }
   
   
   public void MenuSortirClick()
   {
	   // Ends the process at once with status 0, as closing the window does under EXIT_ON_CLOSE.
	   // Nothing is saved first.
	   System.exit(0);
   }
     
   
   public void MenuCopiarAlaCarpetaClick()
   {
       // paintImmediately draws the whole panel synchronously, so it is fully drawn on screen
       // before its screen rectangle is handed over below, rather than waiting on a pending
       // repaint.
       LaMevaPantalla.paintImmediately(0, 0, LaMevaPantalla.getWidth(), LaMevaPantalla.getHeight());
       // getLocationOnScreen needs the panel to be showing, which holds whenever the menu can be
       // used. The rectangle is in screen coordinates, while the Dimension carries only the size.
       Point p = LaMevaPantalla.getLocationOnScreen();
       Rectangle ActiveWindow=new Rectangle(p.x,p.y,LaMevaPantalla.getWidth(),LaMevaPantalla.getHeight());
       Dimension d = new Dimension(LaMevaPantalla.getWidth(),LaMevaPantalla.getHeight());
       // A fixed file name, Pantalla Funcions.png, and the panel's PNG type constant are passed
       // along with the area and the size.
       PantallaFuncions.copiarAlaCarpeta(ActiveWindow, d,"Pantalla Funcions.png", PantallaFuncions.IMAGE_TYPE_PNG);
   }
     
   
   public void MenuNetejarClick()
   {
	  // IniciOpcions is the same reset that each analysis handler below calls first, so Netejar
	  // leaves the panel as an analysis would find it.
	  LaMevaPantalla.IniciOpcions();  
   }
     
   
   public void MenuPissarraClick()
   {
	  // Pattern shared by the option toggles: copy the item's new tick into the panel's state
	  // field, then repaint synchronously so the change is visible before the handler returns.
	  LaMevaPantalla.MenuPissarraState=MenuPissarra.getState(); 
      LaMevaPantalla.paintImmediately(0, 0, LaMevaPantalla.getWidth(), LaMevaPantalla.getHeight());
   }


   public void MenuTramaClick()
   {
	   LaMevaPantalla.MenuTramaState=MenuTrama.getState();
	   LaMevaPantalla.paintImmediately(0, 0, LaMevaPantalla.getWidth(), LaMevaPantalla.getHeight());
   }


   public void MenuMostrarValorUnitatEixosClick()
   {
 	   LaMevaPantalla.MenuMostrarValorUnitatEixosState=MenuMostrarValorUnitatEixos.getState();
	   LaMevaPantalla.paintImmediately(0, 0, LaMevaPantalla.getWidth(), LaMevaPantalla.getHeight());
   }

   
   public void MenuMostrarElsPuntsSingularsClick()
   {
 	   LaMevaPantalla.MenuMostrarElsPuntsSingularsState=MenuMostrarElsPuntsSingulars.getState();
	   LaMevaPantalla.paintImmediately(0, 0, LaMevaPantalla.getWidth(), LaMevaPantalla.getHeight());
   }

   
   /**
    * Traçar els càlculs starts ticked, so the first click here writes false to
    * MenuTrassarElsCalculsState.
    */
   public void MenuTrassarElsCalculsClick()
   {
 	   LaMevaPantalla.MenuTrassarElsCalculsState=MenuTrassarElsCalculs.getState();
	   LaMevaPantalla.paintImmediately(0, 0, LaMevaPantalla.getWidth(), LaMevaPantalla.getHeight());
   }

    
   public void MenuMostrarCoordenadesDeLaRataClick()
   {
 	   LaMevaPantalla.MenuMostrarCoordenadesDeLaRataState=MenuMostrarCoordenadesDeLaRata.getState();
	   LaMevaPantalla.paintImmediately(0, 0, LaMevaPantalla.getWidth(), LaMevaPantalla.getHeight());
   }

   
   /**
    * Unlike the other toggles this one only stores the flag and does not repaint, so nothing on
    * screen changes here. Its item is hidden by DesactivarNoDisponibles.
    */
   public void MenuPrecisioBaixaClick()
   {
 	   LaMevaPantalla.MenuPrecisioBaixaState=MenuPrecisioBaixa.getState();
   }

   
   public void MenuTreureElsEixosClick()
   {
 	   LaMevaPantalla.MenuTreureElsEixosState=MenuTreureElsEixos.getState();
	   LaMevaPantalla.paintImmediately(0, 0, LaMevaPantalla.getWidth(), LaMevaPantalla.getHeight());
   }

   
   public void MenuFuncionsEnNegreClick()
   {
 	   LaMevaPantalla.MenuFuncionsEnNegreState=MenuFuncionsEnNegre.getState();
	   LaMevaPantalla.paintImmediately(0, 0, LaMevaPantalla.getWidth(), LaMevaPantalla.getHeight());
   }

   
   /**
    * Empty, like the two line-width handlers after it. Their items are hidden.
    */
   public void MenuErrorEnElsCalculsClick()
   {
   }

   
   public void MenuDisminuirgruixliniesClick()
   {
   }

   
   public void MenuAugmentargruixliniesClick()
   {
   }

   
   /**
    * Switches the interface to Catalan. It ticks the right language item, and swaps paired Catalan
    * and Castilian buttons by visibility rather than relabelling them. It then sets dialog titles,
    * labels and icons, the frame title and caption, each menu label and the message table, and
    * saves the choice last. Running it twice in a row changes nothing beyond a second save.
    */
   public void MenuCatalaClick()
   {
        // Both items are set explicitly. Clicking the already ticked Catalan item makes Swing
        // untick it, and this line ticks it back.
        MenuCatala.setSelected(true);
        MenuCastellano.setSelected(false);
        // The about dialog keeps one button per language, and only the Catalan one is shown.
        DialogAboutBox.jButtonAceptar.setVisible(false);
        DialogAboutBox.jButtonDAcord.setVisible(true);
        
        LaMevaPantalla.FormCanviDeParametres.setTitle("Canvi de paràmetres");
        LaMevaPantalla.FormCanviDeParametres.LabelIncrement.setText("Increment =");
        
        LaMevaPantalla.FormUnaFuncio.setTitle("Canviar una funció");
        // getResource resolves relative to this class's package, here the default package, so the
        // icons have to sit in a dibuixos folder at the classpath root. A missing file gives a
        // null URL, and the ImageIcon constructor then throws.
        LaMevaPantalla.FormUnaFuncio.BitBtnDAcord.setIcon(new ImageIcon(getClass().getResource("dibuixos/dacord.gif")));
        LaMevaPantalla.FormUnaFuncio.BitBtnCancelar.setIcon(new ImageIcon(getClass().getResource("dibuixos/cancellar.gif")));
        
        LaMevaPantalla.FormEntradaDeDades.setTitle("FUNCIONS - Entrada de dades");
        // In the entry form the buttons come in Catalan and Castilian pairs. Exactly one of each
        // pair is shown, and MenuCastellanoClick inverts every pair.
        LaMevaPantalla.FormEntradaDeDades.BitBtnAceptar.setVisible(false);
        LaMevaPantalla.FormEntradaDeDades.BitBtnAcord.setVisible(true);
        LaMevaPantalla.FormEntradaDeDades.BitBtnCancelarCastella.setVisible(false);
        LaMevaPantalla.FormEntradaDeDades.BitBtnCancelar.setVisible(true);
        LaMevaPantalla.FormEntradaDeDades.BitBtnIniciarEjes.setVisible(false);
        LaMevaPantalla.FormEntradaDeDades.BitBtnIniciarEixos.setVisible(true);
        LaMevaPantalla.FormEntradaDeDades.Label1.setText("Origen Eix X");
        LaMevaPantalla.FormEntradaDeDades.Label2.setText("Unitat Eix X");
        LaMevaPantalla.FormEntradaDeDades.Label4.setText("Origen Eix Y");
        LaMevaPantalla.FormEntradaDeDades.Label5.setText("Unitat Eix Y");
        LaMevaPantalla.FormEntradaDeDades.Label6.setText("Final Eix Y");
        LaMevaPantalla.FormEntradaDeDades.Label3.setText("Final Eix X");        

        // The FormIntegrals labels read the same in both languages, yet both methods set them, so
        // that form always has the same texts.
        LaMevaPantalla.FormIntegrals.Label1.setText("X Inicial:");
        LaMevaPantalla.FormIntegrals.LabelX.setText("X Final:");
        LaMevaPantalla.FormIntegrals.BitBtnDAcord.setIcon(new ImageIcon(getClass().getResource("dibuixos/dacord.gif")));
        LaMevaPantalla.FormIntegrals.BitBtnCancelar.setIcon(new ImageIcon(getClass().getResource("dibuixos/cancellar.gif")));

        LaMevaPantalla.BitBtnPanelImatgeDerivadaDAcord.setIcon(new ImageIcon(getClass().getResource("dibuixos/dacord.gif")));
        LaMevaPantalla.BitBtnPanelImatgeDerivadaCancelar.setIcon(new ImageIcon(getClass().getResource("dibuixos/cancellar.gif")));

        LaMevaPantalla.FormPuntsSingulars.BitBtnCancelar.setIcon(new ImageIcon(getClass().getResource("dibuixos/cancellar.gif")));

        // CaptionFuncions is the panel's caption for message boxes, such as those in
        // MenuAntiimatgeClick. It is kept equal to the frame title.
        LaMevaPantalla.CaptionFuncions="Funcions per a JAVA - Anna Puig Ferrer - www.funcions.example";

        setTitle("Funcions per a JAVA - Anna Puig Ferrer - www.funcions.example");

        // Each menu label is rewritten, including those of hidden items, so an item shown later
        // already carries the right text.
        MenuArxiu.setText("Arxiu");
        MenuCanviarFuncionsOParametres.setText("Canviar funcions o valors dels eixos...");
        MenuObrir.setText("Obrir...");
        MenuDesar.setText("Desar");
        MenuAnomenarIDesar.setText("Anomenar i desar...");
        MenuSortir.setText("Sortir");
        MenuOpcions.setText("Opcions");
        MenuCanviarUnaFuncio.setText("Canviar una funció...");
        MenuCanviarParametres.setText("Canviar paràmetres...");
        MenuCopiarAlaCarpeta.setText("Copiar a la Carpeta");
        MenuNetejar.setText("Netejar");
        MenuPissarra.setText("Pissarra");
        MenuTrama.setText("Trama");
        MenuMostrarValorUnitatEixos.setText("Mostrar valor unitat eixos");
        MenuMostrarElsPuntsSingulars.setText("Mostrar els punts singulars");
        MenuTrassarElsCalculs.setText("Traçar els càlculs");
        MenuMostrarCoordenadesDeLaRata.setText("Mostrar coordenades de la rata");
        MenuPrecisioBaixa.setText("Precisió baixa");
        MenuTreureElsEixos.setText("Treure els eixos");
        MenuFuncionsEnNegre.setText("Funcions en negre");
        MenuErrorEnElsCalculs.setText("Error en els càlculs...");
        MenuLlenguatge.setText("Llenguatge");
        
        Menu1funcio.setText("1 funció");
        MenuImatge.setText("Imatge");
        MenuAntiimatge.setText("Antiimatge...");
        MenuArrels.setText("Arrels");
        MenuDiscontinuitatsAillades.setText("Discontinuïtats aïllades");
        MenuMaxims.setText("Màxims");
        MenuMinims.setText("Mínims");
        MenuPuntsDinflexio.setText("Punts d'inflexió");
        MenuDerivadaEnUnPunt.setText("Derivada en un punt...");
        MenuIntegralDefinida.setText("Integral definida...");
        MenuIntegralDeLinia.setText("Integral de línia...");
        MenuIntervalsDeCreixement.setText("Intervals de creixement");
        MenuIntervalsDeDecreixement.setText("Intervals de decreixement");
        MenuIntervalsDeConcavitat.setText("Intervals de concavitat");
        MenuIntervalsDeConvexitat.setText("Intervals de convexitat");
        MenuFuncioDerivada.setText("Funció derivada");
        MenuSegonaDerivada.setText("Segona derivada");
        MenuFuncioIntegral.setText("Funció integral...");
        MenuEquacioDeRegressio.setText("Equació de regressió...");
        MenuNomesPunts.setText("Només punts");
        
        Menu2funcions.setText("2 funcions");
        MenuTalls.setText("Talls");
        MenuArea.setText("Àrea...");
        MenuAjuda.setText("Ajuda");
        MenuParlantDe.setText("Parlant de...");
        
        // missatges is read by fixed index. The analysis handlers take titles from 50 plus
        // ControlOpcio, so 51 has to stay the image title and 59 the definite integral title.
        // MenuAntiimatgeClick uses 206, 207, 245 and 246, so a text has to keep its index in both
        // language methods.
        LaMevaPantalla.missatges[0]="NO té imatge";
        LaMevaPantalla.missatges[1]="Fora de la pantalla";
        LaMevaPantalla.missatges[2]="Error de sintaxi";
        LaMevaPantalla.missatges[3]="Error de càlcul ";
        LaMevaPantalla.missatges[4]="No puc obrir la carpeta";
        LaMevaPantalla.missatges[5]="La finestra no ha estat copiada";
        LaMevaPantalla.missatges[6]="No puc crear el BITMAP";
        LaMevaPantalla.missatges[7]="La finestra no ha estat copiada a la carpeta";
        LaMevaPantalla.missatges[8]="El valor ha de ser menor o igual que  0";
        LaMevaPantalla.missatges[9]="El valor ha de ser més gran o igual que 0";
        LaMevaPantalla.missatges[10]="El valor ha de ser més gran que 0";
        LaMevaPantalla.missatges[11]="Valor de la y massa petit";
        LaMevaPantalla.missatges[12]="Valor de la y massa gran";
        LaMevaPantalla.missatges[13]="NO té imatge, la funció integral no està ben definida";
        LaMevaPantalla.missatges[14]="NO té imatge, NO té derivada";
        LaMevaPantalla.missatges[15]="Sense derivada";
        LaMevaPantalla.missatges[16]="Valor de la x massa petit.";
        LaMevaPantalla.missatges[17]="Valor de la x massa gran.";
        LaMevaPantalla.missatges[18]="Valor inicial de la x massa petit.";
        LaMevaPantalla.missatges[19]="Valor inicial de la x massa gran.";
        LaMevaPantalla.missatges[20]="Valor final de la x massa petit.";
        LaMevaPantalla.missatges[21]="Valor final de la x massa gran.";
        LaMevaPantalla.missatges[22]="Cal escollir una funció.";
        LaMevaPantalla.missatges[23]="No s'ha introduït cap valor inicial de la x.";
        LaMevaPantalla.missatges[24]="No s'ha introduït cap valor final de la x.";
        LaMevaPantalla.missatges[25]="La funció NO està definida pel valor de la x inicial.";
        LaMevaPantalla.missatges[26]="La funció NO està definida pel valor de la x final.";
        LaMevaPantalla.missatges[27]="La funció NO està definida per aquest valor de la x.";
        LaMevaPantalla.missatges[28]="Integral definida entre ";
        LaMevaPantalla.missatges[29]="Integral de línia entre ";
        LaMevaPantalla.missatges[30]="La primera funció NO està definida pel valor de la x inicial.";
        LaMevaPantalla.missatges[31]="La primera funció NO està definida pel valor de la x final.";
        LaMevaPantalla.missatges[32]="La segona funció NO està definida pel valor de la x inicial";
        LaMevaPantalla.missatges[33]="La segona funció NO està definida pel valor de la x final";
        LaMevaPantalla.missatges[34]="Àrea entre ";
        LaMevaPantalla.missatges[35]="La primera funció NO està definida per aquest valor de la x";
        LaMevaPantalla.missatges[36]="La segona funció NO està definida per aquest valor de la x";
        LaMevaPantalla.missatges[37]="NO està definit per a la primera funció";
        LaMevaPantalla.missatges[38]="NO està definit per a la segona funció";
        LaMevaPantalla.missatges[39]="Els valors ||igen i final de l´eix X no poden ésser els dos iguals a 0";
        LaMevaPantalla.missatges[40]="Els valors ||igen i final de l´eix Y no poden ésser els dos iguals a 0";
        LaMevaPantalla.missatges[41]="INTERPOLACIÓ";
        LaMevaPantalla.missatges[42]="Està segur que vol iniciar les dades?";                                                    
        LaMevaPantalla.missatges[43]="ATENCIÓ";
        LaMevaPantalla.missatges[44]="ANUL.LACIÓ. Si continua es perdran les modificacions. Continuar?";                                                    
        LaMevaPantalla.missatges[45]="ERROR";
        LaMevaPantalla.missatges[46]="Cal introduir como a mínim 2 punts";
        LaMevaPantalla.missatges[47]="Valor de la X menor o igual que l´anterior";
        LaMevaPantalla.missatges[48]="lim == infinit";
        LaMevaPantalla.missatges[49]="-> infinit";
        LaMevaPantalla.missatges[50]="FUNCIONS";
        LaMevaPantalla.missatges[51]="Imatge de la funció en un punt";
        LaMevaPantalla.missatges[52]="Antiimatges del ";
        LaMevaPantalla.missatges[53]="Arrels";
        LaMevaPantalla.missatges[54]="Discontinuïtats aïllades";
        LaMevaPantalla.missatges[55]="Màxims";
        LaMevaPantalla.missatges[56]="Mínims";
        LaMevaPantalla.missatges[57]="Punts d'inflexió";
        LaMevaPantalla.missatges[58]="Derivada de la funció en un punt";
        LaMevaPantalla.missatges[59]="Integral definida";
        LaMevaPantalla.missatges[60]="Integral de línia";
        LaMevaPantalla.missatges[61]="Intervals de creixement";
        LaMevaPantalla.missatges[62]="Intervals de decreixement";
        LaMevaPantalla.missatges[63]="Intervals de concavitat";
        LaMevaPantalla.missatges[64]="Intervals de convexitat";
        LaMevaPantalla.missatges[65]="Funció derivada";
        LaMevaPantalla.missatges[66]="Funció derivada segona";
        LaMevaPantalla.missatges[67]="Funció Integral";
        LaMevaPantalla.missatges[68]="Punts de tall";
        LaMevaPantalla.missatges[69]="Àrea compresa";
		// Both language methods set indices 70 to 79 to empty text, so switching leaves no text of
		// the other language there.
		LaMevaPantalla.missatges[70]="";
		LaMevaPantalla.missatges[71]="";
		LaMevaPantalla.missatges[72]="";
		LaMevaPantalla.missatges[73]="";
		LaMevaPantalla.missatges[74]="";
		LaMevaPantalla.missatges[75]="";
		LaMevaPantalla.missatges[76]="";
		LaMevaPantalla.missatges[77]="";
		LaMevaPantalla.missatges[78]="";
		LaMevaPantalla.missatges[79]="";
        LaMevaPantalla.missatges[80]="No té derivada";
        LaMevaPantalla.missatges[81]="No té derivada segona";
        LaMevaPantalla.missatges[82]="El valor ||igen de l´eix X no pot ésser major o igual que el valor final de l´eix X";
        LaMevaPantalla.missatges[83]="El valor ||igen de l´eix Y no pot ésser major o igual que el valor final de l´eix Y";
        LaMevaPantalla.missatges[84]="En enganxar les dades de la carpeta es perdran les actuals. Continuar?";
        LaMevaPantalla.missatges[85]="No hi ha dades en format text a la carpeta";
        LaMevaPantalla.missatges[86]="INFORMACIÓ";                                                    
        LaMevaPantalla.missatges[87]="Error en els càlculs";
        LaMevaPantalla.missatges[88]="Vol abandonar               FUNCIONS per a Windows?";                                                    
        LaMevaPantalla.missatges[89]="Pos. dis. infinita";                                                    
        LaMevaPantalla.missatges[90]="No és possible dibuixar més punts. Netejar  la finestra.";             
        LaMevaPantalla.missatges[91]="SIN(";                                                    
        LaMevaPantalla.missatges[92]="SIG(";                                                    
        LaMevaPantalla.missatges[93]="ASI(";                                                    
        LaMevaPantalla.missatges[94]="CATALÀ";                                                    
        LaMevaPantalla.missatges[95]="L'arxiu ha estat escrit en un altre llenguatge. No el puc llegir.";                                                    
		LaMevaPantalla.missatges[96]="";
		LaMevaPantalla.missatges[97]="";
        LaMevaPantalla.missatges[98]="Error de sintaxi";
        LaMevaPantalla.missatges[99]="Error de càlcul ";
        LaMevaPantalla.missatges[100]="Error de càlcul";
        LaMevaPantalla.missatges[101]="Divisió entre 0";
        LaMevaPantalla.missatges[102]="Arrel de base negativa i índex parell (pot ésser una arrel quadrada d´un número negatiu)";
         LaMevaPantalla.missatges[103]="Logaritme d'un número negatiu";
        LaMevaPantalla.missatges[104]="(Overflow)";
		LaMevaPantalla.missatges[105]="";
		LaMevaPantalla.missatges[106]="";
		LaMevaPantalla.missatges[107]="";
		LaMevaPantalla.missatges[108]="";
		LaMevaPantalla.missatges[109]="";
        LaMevaPantalla.missatges[110]="Error de Sintaxi";
        LaMevaPantalla.missatges[111]="Hi ha massa parèntesis tancats";
        LaMevaPantalla.missatges[112]="";

        LaMevaPantalla.missatges[160]="Mitjana Aritmètica X = ";
        LaMevaPantalla.missatges[161]="Mitjana Aritmètica Y = ";
        LaMevaPantalla.missatges[162]="Desviació tipus X = ";
        LaMevaPantalla.missatges[163]="Desviació tipus Y = ";
        LaMevaPantalla.missatges[164]= "Covariància == ";
        LaMevaPantalla.missatges[165]="Quoef.  Correl. (R) ;       ERROR MITG";
        LaMevaPantalla.missatges[166]="Lineal : ";
        LaMevaPantalla.missatges[167]="Quad. : ";
        LaMevaPantalla.missatges[168]="a.b^x : ";
        LaMevaPantalla.missatges[169]="a.x^b : ";
        LaMevaPantalla.missatges[170]="QUOEFICIENTS";
        LaMevaPantalla.missatges[171]="Copiar  a la carpeta?";                                                    
        LaMevaPantalla.missatges[172]="Aquestes dades no permeten calcular una regressió lineal";                                                    
        LaMevaPantalla.missatges[173]="Aquestes dades no permeten calcular una regressió quadràtica";                                                    
        LaMevaPantalla.missatges[174]="Aquestes dades no permeten calcular una regressió a.b^x";                                                    
        LaMevaPantalla.missatges[175]="Aquestes dades no permeten calcular una regressió a.x^b";                                                    
 
        LaMevaPantalla.missatges[176]="Modificar els extrems dels eixos?";
        LaMevaPantalla.missatges[177]="INTERPOLACIÓ LINEAL";
        LaMevaPantalla.missatges[178]="Origen eix X == ";
        LaMevaPantalla.missatges[179]="Final eix X == ";
        LaMevaPantalla.missatges[180]="Origen eix Y = ";
        LaMevaPantalla.missatges[181]="Final eix Y = ";
        LaMevaPantalla.missatges[182]="Coeficient de correlació : ";
        LaMevaPantalla.missatges[183]="X Mínim :";
        LaMevaPantalla.missatges[184]="X Màxim :";
        LaMevaPantalla.missatges[185]="Y Mínim :";
        LaMevaPantalla.missatges[186]="Y Màxim :";
        LaMevaPantalla.missatges[187]= "El valor absolut ha de ser menor que 100000000";
        LaMevaPantalla.missatges[188]= "En una regressió quadràtica el valor absolut ha de ser menor que 100000";
        LaMevaPantalla.missatges[189]= "En una regressió exponencial (y=a.b^x),  el valor absolut de X ha de ser menor que 100000";
        LaMevaPantalla.missatges[190]= "En una regressió exponencial (y=a.b^x),  el valor de Y ha de ser menor que 100000";
        LaMevaPantalla.missatges[191]= "En una regresisó exponencial (y=a.b^x),  el valor de Y ha de ser major que 0";

        LaMevaPantalla.missatges[200]= "Error de càlcul en la X inicial";
        LaMevaPantalla.missatges[201]= "Error de càlcul en la X final";
        LaMevaPantalla.missatges[202]= "No puc obrir el fitxer";
        LaMevaPantalla.missatges[203]= "No puc desar el fitxer";
        LaMevaPantalla.missatges[204]= "No és possible dibuixar més punts. Netejar  la finestra.";
        LaMevaPantalla.missatges[205]= "Error de càlcul en la X";
        LaMevaPantalla.missatges[206]= "Valor de la y massa petit";
        LaMevaPantalla.missatges[207]= "Valor de la y massa gran";
        LaMevaPantalla.missatges[208]= "Error de càlcul en l'Origen Eix X";
        LaMevaPantalla.missatges[209]= "Error de càlcul en el Final Eix X";
        LaMevaPantalla.missatges[210]= "No pot ser més gran l'Origen Eix X que el Final Eix X";
        LaMevaPantalla.missatges[211]= "La Unitat Eix X ha de ser més gran que 0";
        LaMevaPantalla.missatges[212]= "Error de càlcul en la Unitat Eix X";
        LaMevaPantalla.missatges[213]= "Error de càlcul en l'Origen Eix Y";
        LaMevaPantalla.missatges[214]= "Error de càlcul en el Final Eix Y";
        LaMevaPantalla.missatges[215]= "No pot ser més gran l'Origen Eix Y que el Final Eix Y";
        LaMevaPantalla.missatges[216]= "La Unitat Eix Y ha de ser més gran que 0";
        LaMevaPantalla.missatges[217]= "Error de càlcul en la Unitat Eix Y";
        LaMevaPantalla.missatges[218]= "La funció F(x) té un error de sintaxis";
        LaMevaPantalla.missatges[219]= "La funció G(x) té un error de sintaxis";
        LaMevaPantalla.missatges[220]= "La funció H(x) té un error de sintaxis";
        LaMevaPantalla.missatges[221]= "La funció I(x) té un error de sintaxis";
        LaMevaPantalla.missatges[222]= "La funció J(x) té un error de sintaxis";
        LaMevaPantalla.missatges[223]= "La funció K(x) té un error de sintaxis";
        LaMevaPantalla.missatges[224]= "Estàs segur que vols esborrar totes les dades?";
        LaMevaPantalla.missatges[225]= "Estàs segur que vols enganxar les dades de la carpeta? Les dades actuals es perderan.";
        LaMevaPantalla.missatges[226]= "No hi ha dades text a la carpeta. No puc enganxar valors.";
        LaMevaPantalla.missatges[227]= "Hi ha una línia que no hi ha dos valors";
        LaMevaPantalla.missatges[228]= "Error de càlcul en la cel.la";
        LaMevaPantalla.missatges[229]= "No pot ser un valor de X inferior a l'anterior";
        LaMevaPantalla.missatges[230]= "Hi ha d'haver-hi com a mínim dos parells de valors";
        LaMevaPantalla.missatges[231]= "No pot haver-hi cel.les aïllades escrites";
        LaMevaPantalla.missatges[232]= "Hi ha d'haver-hi com a mínim tres parells de valors";
        LaMevaPantalla.missatges[233]= "Els valors de la X no poder ésser iguals. Tampoc X o Y majors que 100000000";
        LaMevaPantalla.missatges[234]= "En una regressió quadràtica el valor absolut ha de ser menor que 100000";
        LaMevaPantalla.missatges[235]= "En una regressió quadràtica el valor absolut ha de ser menor que 100000";
        LaMevaPantalla.missatges[236]= "Aquests valors no permeten calcular una regressió quadràtica";
        LaMevaPantalla.missatges[237]= "En una regressió exponencial (y=a.b^x),  el valor absolut de X ha de ser menor que 100000";
        LaMevaPantalla.missatges[238]= "En una regressió exponencial (y=a.b^x),  el valor de Y ha de ser menor que 100000";
        LaMevaPantalla.missatges[239]= "En una regressió exponencial (y=a.b^x),  el valor de Y ha de ser major que 0";
        LaMevaPantalla.missatges[240]= "En una regressió exponencial  (y=a.b^x), NO pot haver-hi valors de  Y:  negatius, 0, o majors que 100000";
        LaMevaPantalla.missatges[241]= "En una regressió potencial (y=ax^b), el valor de  X o Y  ha de ser major que 0";
        LaMevaPantalla.missatges[242]= "En una regressió potencial  (y=ax^b), NO pot haver-hi valors de  X o Y:  negatius,  0, o majors que 100000000";
        LaMevaPantalla.missatges[243]= "Aquestes dades no permeten calcular una regressió inversa del tipus: y = ax/(b+x)";
        LaMevaPantalla.missatges[244] = "Actualment l'extensió, 'WFU' associada al programa 'FUNCIONS' està associada a un altre programa. Vols associar aquesta extensió al programa: FUNCIONS?";
        LaMevaPantalla.missatges[245] = "- Càlcul de l´antiimatge d´un punt -";
        LaMevaPantalla.missatges[246] = "Valor de la Y:";
        LaMevaPantalla.missatges[247] = "- Funció Integral -";
        LaMevaPantalla.missatges[248] = "Valor inicial de la X:";
        LaMevaPantalla.missatges[249] = "Cal modificar el valor dels extrems dels eixos?";
        LaMevaPantalla.missatges[250] = "Canvi de paràmetres";
        
	try
	{
	// Saves the choice so the constructor can restore it on the next start. Any failure is ignored
	// and the interface change stands, including the null Configuration during the constructor's
	// first call.
	Configuration.setConfig("JavaFuncions.ini", "Llenguatge", "Catala");
	}
	catch (Exception exc) {}

   }


   
   /**
    * Mirror of MenuCatalaClick for Castilian, following the same steps. It shows the other button
    * of each pair, loads the Castilian icons from the same folder, sets the Castilian texts and
    * saves Castellano.
    */
   public void MenuCastellanoClick()
   {
        MenuCatala.setSelected(false);
        MenuCastellano.setSelected(true);
        DialogAboutBox.jButtonDAcord.setVisible(false);
        DialogAboutBox.jButtonAceptar.setVisible(true);
        
        LaMevaPantalla.FormCanviDeParametres.setTitle("Cambio de parámetros");
        LaMevaPantalla.FormCanviDeParametres.LabelIncrement.setText("Incremento =");
        
        LaMevaPantalla.FormUnaFuncio.setTitle("Cambiar una función");
        LaMevaPantalla.FormUnaFuncio.BitBtnDAcord.setIcon(new ImageIcon(getClass().getResource("dibuixos/aceptar.gif")));
        LaMevaPantalla.FormUnaFuncio.BitBtnCancelar.setIcon(new ImageIcon(getClass().getResource("dibuixos/cancelar.gif")));

        LaMevaPantalla.FormEntradaDeDades.setTitle("FUNCIONES - Entrada de datos");
        LaMevaPantalla.FormEntradaDeDades.BitBtnAcord.setVisible(false);
        LaMevaPantalla.FormEntradaDeDades.BitBtnAceptar.setVisible(true);
        LaMevaPantalla.FormEntradaDeDades.BitBtnCancelar.setVisible(false);
        LaMevaPantalla.FormEntradaDeDades.BitBtnCancelarCastella.setVisible(true);
        LaMevaPantalla.FormEntradaDeDades.BitBtnIniciarEixos.setVisible(false);
        LaMevaPantalla.FormEntradaDeDades.BitBtnIniciarEjes.setVisible(true);
        LaMevaPantalla.FormEntradaDeDades.Label1.setText("Origen Eje X");
        LaMevaPantalla.FormEntradaDeDades.Label2.setText("Unidad Eje X");
        LaMevaPantalla.FormEntradaDeDades.Label4.setText("Origen Eje Y");
        LaMevaPantalla.FormEntradaDeDades.Label5.setText("Unidad Eje Y");
        LaMevaPantalla.FormEntradaDeDades.Label6.setText("Final Eje Y");
        LaMevaPantalla.FormEntradaDeDades.Label3.setText("Final Eje X");        

        LaMevaPantalla.FormIntegrals.Label1.setText("X Inicial:");
        LaMevaPantalla.FormIntegrals.LabelX.setText("X Final:");
        LaMevaPantalla.FormIntegrals.BitBtnDAcord.setIcon(new ImageIcon(getClass().getResource("dibuixos/aceptar.gif")));
        LaMevaPantalla.FormIntegrals.BitBtnCancelar.setIcon(new ImageIcon(getClass().getResource("dibuixos/cancelar.gif")));

        LaMevaPantalla.BitBtnPanelImatgeDerivadaDAcord.setIcon(new ImageIcon(getClass().getResource("dibuixos/aceptar.gif")));
        LaMevaPantalla.BitBtnPanelImatgeDerivadaCancelar.setIcon(new ImageIcon(getClass().getResource("dibuixos/cancelar.gif")));

        LaMevaPantalla.FormPuntsSingulars.BitBtnCancelar.setIcon(new ImageIcon(getClass().getResource("dibuixos/cancelar.gif")));


        LaMevaPantalla.CaptionFuncions="Funciones para JAVA - Anna Puig Ferrer - www.funcions.example";

        setTitle("Funciones para JAVA - Anna Puig Ferrer - www.funcions.example");

        MenuArxiu.setText("Archivo");
        MenuCanviarFuncionsOParametres.setText("Cambiar funciones o valores de los ejes...");
        MenuObrir.setText("Abrir...");
        MenuDesar.setText("Guardar");
        MenuAnomenarIDesar.setText("Guardar como...");
        MenuSortir.setText("Salir");
        MenuOpcions.setText("Opciones");
        MenuCanviarUnaFuncio.setText("Cambiar una función...");
        MenuCanviarParametres.setText("Cambiar parámetros...");
        MenuCopiarAlaCarpeta.setText("Copiar en el portapapeles");
        MenuNetejar.setText("Limpiar"); 
        MenuPissarra.setText("Pizarra");
        MenuTrama.setText("Trama");
        MenuMostrarValorUnitatEixos.setText("Mostrar valor unidad ejes");
        MenuMostrarElsPuntsSingulars.setText("Mostrar los puntos singulares");
        MenuTrassarElsCalculs.setText("Trazar los cálculos");
        MenuMostrarCoordenadesDeLaRata.setText("Mostrar las coordenadas del ratón");
        MenuPrecisioBaixa.setText("Baja precisión");
        MenuTreureElsEixos.setText("No visualizar los ejes");
        MenuFuncionsEnNegre.setText("Funciones en negro");
        MenuErrorEnElsCalculs.setText("Error en els cálculos...");
        MenuLlenguatge.setText("Lenguaje");

        Menu1funcio.setText("1 función");
        MenuImatge.setText("Imagen");
        MenuAntiimatge.setText("Antimagen...");
        MenuArrels.setText("Raices");
        MenuDiscontinuitatsAillades.setText("Discontinuidades aisladas");
        MenuMaxims.setText("Máximos");
        MenuMinims.setText("Mínimos");
        MenuPuntsDinflexio.setText("Puntos de inflexión");
        MenuDerivadaEnUnPunt.setText("Derivada en un punto...");
        MenuIntegralDefinida.setText("Integral definida...");
        MenuIntegralDeLinia.setText("Integral de línea...");
        MenuIntervalsDeCreixement.setText("Intervalos de crecimiento");
        MenuIntervalsDeDecreixement.setText("Intervalos de decrecimiento");
        MenuIntervalsDeConcavitat.setText("Intervalos de concavidad");
        MenuIntervalsDeConvexitat.setText("Intervalos de convexidad");
        MenuFuncioDerivada.setText("Función derivada");
        MenuSegonaDerivada.setText("Segunda derivada");
        MenuFuncioIntegral.setText("Función integral...");
        MenuEquacioDeRegressio.setText("Ecuación de regresión...");
        MenuNomesPunts.setText("Sólo ver puntos");

        Menu2funcions.setText("2 funciones");
        MenuTalls.setText("Cortes");
        MenuArea.setText("Área...");
        MenuAjuda.setText("Ayuda");
        MenuParlantDe.setText("Acerca...");

        // The table is filled at the same index positions MenuCatalaClick uses, so a lookup by
        // number gets the same kind of text in either language.
        LaMevaPantalla.missatges[0]="NO tiene imagen";
        LaMevaPantalla.missatges[1]="Fuera de la pantalla";
        LaMevaPantalla.missatges[2]="Error de sintaxis";
        LaMevaPantalla.missatges[3]="Error de cálculo ";
        LaMevaPantalla.missatges[4]="No puedo ABRIR el PORTAPAPELES";
        LaMevaPantalla.missatges[5]="la ventana no ha sido copiada";
        LaMevaPantalla.missatges[6]="No puedo crear el BITMAP";
        LaMevaPantalla.missatges[7]="La ventana no ha sido copiada en el portapapeles";
        LaMevaPantalla.missatges[8]="El valor ha de ser menor o igual que  0";
        LaMevaPantalla.missatges[9]="El valor ha de ser mayor o igual que 0";
        LaMevaPantalla.missatges[10]="El valor ha de ser mayor o igual que 0";
        LaMevaPantalla.missatges[11]="Valor de y demasiado pequeño";
        LaMevaPantalla.missatges[12]="Valor de y demasiado grande";
        LaMevaPantalla.missatges[13]="NO tiene imagen, la función integral no está bien definida";
        LaMevaPantalla.missatges[14]="NO tiene imagen, NO tiene derivada";
        LaMevaPantalla.missatges[15]="Sin derivada";
        LaMevaPantalla.missatges[16]="Valor de x demasiado pequeño";
        LaMevaPantalla.missatges[17]="Valor de x demasiado grande";
        LaMevaPantalla.missatges[18]="Valor inicial de x demasiado pequeño";
        LaMevaPantalla.missatges[19]="Valor inicial de x demasiado grande";
        LaMevaPantalla.missatges[20]="Valor final de x demasiado pequeño";
        LaMevaPantalla.missatges[21]="Valor final de x demasiado grande";
        LaMevaPantalla.missatges[22]="Debe escogerse una función";
        LaMevaPantalla.missatges[23]="No se ha introducido valor inicial de x";
        LaMevaPantalla.missatges[24]="No se ha introducido valor final de x";
        LaMevaPantalla.missatges[25]="La función NO está definida en el valor x inicial";
        LaMevaPantalla.missatges[26]="La función NO está definida en el valor x final";
        LaMevaPantalla.missatges[27]="La función NO está definida para este valor de x";
        LaMevaPantalla.missatges[28]="Integral definida entre ";
        LaMevaPantalla.missatges[29]="Integral de línea entre ";
        LaMevaPantalla.missatges[30]="La primera función NO está definida para el valor x inicial";
        LaMevaPantalla.missatges[31]="La primera función NO está definida para el valor x final";
        LaMevaPantalla.missatges[32]="La segunda función NO está definida para el valor x inicial";
        LaMevaPantalla.missatges[33]="La segunda función NO está definida para el valor x final";
        LaMevaPantalla.missatges[34]="Área entre ";
        LaMevaPantalla.missatges[35]="La primera función NO está definida para este valor de x";
        LaMevaPantalla.missatges[36]="La segunda función NO está definida para este valor de x";
        LaMevaPantalla.missatges[37]="NO está definido por la primera función";
        LaMevaPantalla.missatges[38]="NO está definido por la segunda función";
        LaMevaPantalla.missatges[39]="Los valores ||igen y final del eje X, no pueden ser los dos igual a 0";
        LaMevaPantalla.missatges[40]="Los valores ||igen y final del eje Y, no pueden ser los dos igual a 0";
        LaMevaPantalla.missatges[41]="INTERPOLACIÓN";
        LaMevaPantalla.missatges[42]="¿Está seguro que quiere inicializar los datos?";                                                    
        LaMevaPantalla.missatges[43]="ATENCIÓN";
        LaMevaPantalla.missatges[44]="CANCELAR. Si continua perderá las modificaciones. ¿Continuar?";                                                    
        LaMevaPantalla.missatges[45]="ERROR";
        LaMevaPantalla.missatges[46]="Debe introducirse como mínimo 2 puntos";
        LaMevaPantalla.missatges[47]="Valor de X menor o igual que el anterior";
        LaMevaPantalla.missatges[48]="lim == infinito";
        LaMevaPantalla.missatges[49]="-> infinito";
        LaMevaPantalla.missatges[50]="FUNCIONES";
        LaMevaPantalla.missatges[51]="Imagen de la función en un punto";
        LaMevaPantalla.missatges[52]="Antiimágenes del ";
        LaMevaPantalla.missatges[53]="Raíces";
        LaMevaPantalla.missatges[54]="Discontinuidades aisladas";
        LaMevaPantalla.missatges[55]="Máximos";
        LaMevaPantalla.missatges[56]="Mínimos";
        LaMevaPantalla.missatges[57]="Puntos de inflexión";
        LaMevaPantalla.missatges[58]="Derivada de la función en un punto";
        LaMevaPantalla.missatges[59]="Integral definida";
        LaMevaPantalla.missatges[60]="Integral de línea";
        LaMevaPantalla.missatges[61]="Intervalos de crecimiento";
        LaMevaPantalla.missatges[62]="Intervalos de decrecimiento";
        LaMevaPantalla.missatges[63]="Intervalos de concavidad";
        LaMevaPantalla.missatges[64]="Intervalos de convexidad";
        LaMevaPantalla.missatges[65]="Función derivada";
        LaMevaPantalla.missatges[66]="Función derivada segunda";
        LaMevaPantalla.missatges[67]="Función Integral";
        LaMevaPantalla.missatges[68]="Puntos de corte";
        LaMevaPantalla.missatges[69]="Área compr}ida";
		LaMevaPantalla.missatges[70]="";
		LaMevaPantalla.missatges[71]="";
		LaMevaPantalla.missatges[72]="";
		LaMevaPantalla.missatges[73]="";
		LaMevaPantalla.missatges[74]="";
		LaMevaPantalla.missatges[75]="";
		LaMevaPantalla.missatges[76]="";
		LaMevaPantalla.missatges[77]="";
		LaMevaPantalla.missatges[78]="";
		LaMevaPantalla.missatges[79]="";
        LaMevaPantalla.missatges[80]="No tiene derivada";
        LaMevaPantalla.missatges[81]="No tiene segunda derivada";
        LaMevaPantalla.missatges[82]="El valor ||igen del eje X no puede ser mayor o igual que el valor final del eje X";
        LaMevaPantalla.missatges[83]="El valor ||igen del eje Y no puede ser mayor o igual que el valor final del eje Y";
        LaMevaPantalla.missatges[84]="Al pegar los datos del portapapeles se perderán los actuales  ¿Continuar?";
        LaMevaPantalla.missatges[85]="No hay datos en formato texto en el portapapeles";
        LaMevaPantalla.missatges[86]="INFORMACIÓN";                                                    
        LaMevaPantalla.missatges[87]="Error en los cálculos";
        LaMevaPantalla.missatges[88]="¿Quiere abandonar                FUNCIONES para Windows?";
        LaMevaPantalla.missatges[89]="Pos. dis. infinito";                                                    
        LaMevaPantalla.missatges[90]="No es posible dibujar más puntos. Limpiar la ventana.";             
        LaMevaPantalla.missatges[91]="SEN(";                                                    
        LaMevaPantalla.missatges[92]="SEG(";                                                    
        LaMevaPantalla.missatges[93]="ASE(";                                                    
        LaMevaPantalla.missatges[94]="ESPAÑOL";                                                    
        LaMevaPantalla.missatges[95]="El arxivo ha sido escrito en otra lengua. No lo puedo leer.";                                                    
		LaMevaPantalla.missatges[96]="";
		LaMevaPantalla.missatges[97]="";
        LaMevaPantalla.missatges[98]="Error de sintaxis";
        LaMevaPantalla.missatges[99]="Error de cálculo ";
        LaMevaPantalla.missatges[100]="Error de cálculo ";
        LaMevaPantalla.missatges[101]="División por 0";
        LaMevaPantalla.missatges[102]="Raiz de base negativa y índice par (puede ser una raiz cuadrada de un númer negativo)";
        LaMevaPantalla.missatges[103]="Logaritmo de un número negativo";
        LaMevaPantalla.missatges[104]="Desbordamiento (Overflow)";
		LaMevaPantalla.missatges[105]="";
		LaMevaPantalla.missatges[106]="";
		LaMevaPantalla.missatges[107]="";
		LaMevaPantalla.missatges[108]="";
		LaMevaPantalla.missatges[109]="";
        LaMevaPantalla.missatges[110]="Error de Sintaxis";
        LaMevaPantalla.missatges[111]="Demasiados paréntesis cerrados";
        LaMevaPantalla.missatges[112]="Expresión desconocida";
        LaMevaPantalla.missatges[113]="Expresión desconocida";
        LaMevaPantalla.missatges[114]="Quedan paréntesis por cerrar";
        LaMevaPantalla.missatges[115]="Combinación de operaciones o funciones no permitida";
        LaMevaPantalla.missatges[116]="Combinación de carácteres no permitida";
        LaMevaPantalla.missatges[117]="No hay ninguna expresión introducida";
        LaMevaPantalla.missatges[118]="Expresión demasiado larga";
        LaMevaPantalla.missatges[119]="Expresión numérica demasiado larga";
        LaMevaPantalla.missatges[120]="Expresión numérica errónea";

        LaMevaPantalla.missatges[150]="REGRESIÓN LINEAL  y = ax + b";
        LaMevaPantalla.missatges[151]="REGRESIÓN CUADRÁTICA  y = ax^2 +bx +c";
        LaMevaPantalla.missatges[152]="REGRESIÓN EXPONENCIAL  y = a * b^x";
        LaMevaPantalla.missatges[153]="REGRESIÓN EXPONENCIAL  y = a * x^b";
        LaMevaPantalla.missatges[154]="REGRESIÓN INVERSA  y = a x/(b+x)";
        LaMevaPantalla.missatges[155]="Debe introducirse como mínimo 3 puntos";
        LaMevaPantalla.missatges[156]="Los valores de la  X  no pueden ser todos iguales. Tampoco X o Y mayores que 100000000";
        LaMevaPantalla.missatges[157] = "Estos valores no permiten calcular una regresión cuadrática";
        LaMevaPantalla.missatges[158] = "En una regresión potencial (y=a. x^b), NO puede haber valores de  X o Y:  negativos,  0, o mayores que 100000000";
        LaMevaPantalla.missatges[159] = "En una regresión potencial (y=a. x^b), NO puede haber valores de  X o Y:  negativos,  0, o mayores que 100000000";
        LaMevaPantalla.missatges[160]="Media Aritmética X = ";
        LaMevaPantalla.missatges[161]="Media Aritmética Y = ";
        LaMevaPantalla.missatges[162]="Desviación Típica X = ";
        LaMevaPantalla.missatges[163]="Desviación Típica Y = ";
        LaMevaPantalla.missatges[164]= "Covariancia ==";
        LaMevaPantalla.missatges[165]="Coef.  Correl. (R) ;       ERROR MEDIO";
        LaMevaPantalla.missatges[166]="Lineal: ";
        LaMevaPantalla.missatges[167]="Cuad. : ";
        LaMevaPantalla.missatges[168]="a*b^x  : ";
        LaMevaPantalla.missatges[169]="a*x^b  : ";
        LaMevaPantalla.missatges[170]="COEFICIENTES";
        LaMevaPantalla.missatges[171]="¿Copiar en el portapapeles?";                                                    
        LaMevaPantalla.missatges[172]="Estos datos no permiten calcular una regresión lineal";                                                    
        LaMevaPantalla.missatges[173]="Estos datos no permiten calcular una regresión cuadrática";                                                    
        LaMevaPantalla.missatges[174]="Estos datos no permiten calcular una regresión a*b^x";                                                    
        LaMevaPantalla.missatges[175]="Estos datos no permiten calcular una regresión a*x^b";                                                    
 
        LaMevaPantalla.missatges[176] = "¿Modificar los extremos de los ejes?";
        LaMevaPantalla.missatges[177] = "INTERPOLACIÓN LINEAL";
        LaMevaPantalla.missatges[178] = "Origen eje X = ";
        LaMevaPantalla.missatges[179] = "Final eje X    = ";
        LaMevaPantalla.missatges[180] = "Origen eje Y = ";
        LaMevaPantalla.missatges[181] = "Final eje Y    = ";
        LaMevaPantalla.missatges[182] = "Coeficiente de Correlación : ";
        LaMevaPantalla.missatges[183] = "X mínimo : ";
        LaMevaPantalla.missatges[184] = "X máximo : ";
        LaMevaPantalla.missatges[185] = "Y mínimo : ";
        LaMevaPantalla.missatges[186] = "Y máximo : ";
        LaMevaPantalla.missatges[187] = "El valor absoluto ha de ser menor que 100000000";
        LaMevaPantalla.missatges[188] = "En una regresión cuadrática el valor absoluto ha de ser menor que 100000";
        LaMevaPantalla.missatges[189] = "En una regresión exponencial (y=a.b^x),  el valor absoluto de X ha de ser menor que 100000";
        LaMevaPantalla.missatges[190] = "En una regresión exponencial (y=a.b^x),  el valor de Y ha de ser menor que 100000";
        LaMevaPantalla.missatges[191] = "En una regresión exponencial (y=a.b^x),  el valor de Y ha de ser mayor que 0";
        LaMevaPantalla.missatges[192] = "En una regresión potencial (y=a. x^b), el valor de  X o Y  ha de ser mayor que 0";
        LaMevaPantalla.missatges[193] = "Estos datos no permiten calcular una regresión inversa del tipo: y = ax/(b+x)";
        LaMevaPantalla.missatges[194] = "ax/(b+x) ->";

        LaMevaPantalla.missatges[200]= "Error de cálculo en la X inicial";
        LaMevaPantalla.missatges[201]= "Error de cálculo en la X final";
        LaMevaPantalla.missatges[202]= "No puedo abrir el archivo";
        LaMevaPantalla.missatges[203]= "No puedo guarar el archivo";
        LaMevaPantalla.missatges[204]= "No es posible dibuijar más puntos. Limpiar la ventana.";
        LaMevaPantalla.missatges[205]= "Error de cálculo en la X";
        LaMevaPantalla.missatges[206]= "Valor de la y demasiado pequeño";
        LaMevaPantalla.missatges[207]= "Valor de la y demasiado grande";
        LaMevaPantalla.missatges[208]= "Error de cálculo en el Origen Eje X";
        LaMevaPantalla.missatges[209]= "Error de cálculo en el Final Eje X";
        LaMevaPantalla.missatges[210]= "No puede ser mayor el Origen Eje X que el Final Eje X";
        LaMevaPantalla.missatges[211]= "La Unidad Eje X ha de ser mayor que 0";
        LaMevaPantalla.missatges[212]= "Error de cálculo en la Unidad Eje X";
        LaMevaPantalla.missatges[213]= "Error de cálculo en el Origen Eje Y";
        LaMevaPantalla.missatges[214]= "Error de cálculo en el Final Eje Y";
        LaMevaPantalla.missatges[215]= "No puede ser mayor el Origen Eje Y que el Final Eje Y";
        LaMevaPantalla.missatges[216]= "La Unidad Eje Y ha de ser mayor que 0";
        LaMevaPantalla.missatges[217]= "Error de cálculo en la Unidad Eje Y";
        LaMevaPantalla.missatges[218]= "La función F(x) tiene un error de sintaxis";
        LaMevaPantalla.missatges[219]= "La función G(x) tiene un error de sintaxis";
        LaMevaPantalla.missatges[220]= "La función H(x) tiene un error de sintaxis";
        LaMevaPantalla.missatges[221]= "La función I(x) tiene un error de sintaxis";
        LaMevaPantalla.missatges[222]= "La función J(x) tiene un error de sintaxis";
        LaMevaPantalla.missatges[223]= "La función K(x) tiene un error de sintaxis";
        LaMevaPantalla.missatges[224]= "¿Estás seguro de querer borrar todos los datos?";
        LaMevaPantalla.missatges[225]= "¿Estás seguro de querer pegar los datos del portapapeles? Los datos actuales se perderán.";
        LaMevaPantalla.missatges[226]= "No hay datos en formato texto en el portapapeles. No puedo pegar valores.";
        LaMevaPantalla.missatges[227]= "Hay una línea en la cual no hay dos valores";
        LaMevaPantalla.missatges[228]= "Error de cálculo en la celda";
        LaMevaPantalla.missatges[229]= "No puede haber un valor de X inferior al anterior";
        LaMevaPantalla.missatges[230]= "Debe de haber como mínimo dos pares de valores";
        LaMevaPantalla.missatges[231]= "No puede haber celdas aisladas escritas";
        LaMevaPantalla.missatges[232]= "Debe de haber como mínimo tres pares de valores";
        LaMevaPantalla.missatges[233]= "Los valores de la X no pueden haber dos iguales. Tampoco X o Y mayores que 100000000";
        LaMevaPantalla.missatges[234]= "En una regresión cuadrática el valor absoluto debe de ser menor que 100000";
        LaMevaPantalla.missatges[235]= "";
        LaMevaPantalla.missatges[236]= "Estos valores no permiten calcular una regresión cuadrática";
        LaMevaPantalla.missatges[237]= "En una regresión exponencial (y=a.b^x),  el valor absoluto de X ha de ser menor que 100000";
        LaMevaPantalla.missatges[238]= "En una regresión exponencial (y=a.b^x),  el valor de Y ha de ser menor que 100000";
        LaMevaPantalla.missatges[239]= "En una regresión exponencial (y=a.b^x),  el valor de Y ha de ser mayor que 0";
        LaMevaPantalla.missatges[240]= "En una regresión exponencial  (y=a.b^x), NO puede haber valores de  Y:  negativos, 0, o mayores que 100000";
        LaMevaPantalla.missatges[241]= "En una regresión potencial (y=ax^b), el valor de  X o Y  ha de ser mayor que 0";
        LaMevaPantalla.missatges[242]= "En una regresión potencial  (y=ax^b), NO puede haber valores de  X o Y:  negativos,  0, o mayores que 100000000";
        LaMevaPantalla.missatges[243]= "Estos datos no permiten  calcular una regresión inversa del tipo: y = ax/(b+x)";
        LaMevaPantalla.missatges[244] = "Actualmente la extensión, 'WFU' asociada al programa 'FUNCIONES' está asociada a otro programa. Quieres asociar esta extensión al programa: FUNCIONES?";
        LaMevaPantalla.missatges[245] = "- Cálculo de la antiimagen de un punto -";
        LaMevaPantalla.missatges[246] = "Valor de la Y:";
        LaMevaPantalla.missatges[247] = "- Función Integral -";
        LaMevaPantalla.missatges[248] = "Valor inicial de la X:";
        LaMevaPantalla.missatges[249] = "¿Deben modificarse los valores de los extremos de los ejes?";
        LaMevaPantalla.missatges[250] = "Cambio de parámetros";

	try
	{
	// Stores Castellano. The constructor compares the saved value exactly against this text, so
	// the two have to stay identical.
	Configuration.setConfig("JavaFuncions.ini", "Llenguatge", "Castellano");
	}
	catch (Exception exc) {}
       
}


   /**
    * Image of the function at a point. The handler resets the panel, sets ControlOpcio 1, titles
    * the frame with missatges[51], and shows the strip with 0 in the x field. It then runs the
    * strip's accept handler directly, so the value at x = 0 appears without the user pressing
    * anything.
    */
   public void MenuImatgeClick()
   {
	    LaMevaPantalla.IniciOpcions(); 
	    LaMevaPantalla.ControlOpcio=1;
	    setTitle(LaMevaPantalla.missatges[50+LaMevaPantalla.ControlOpcio]);
	    
	    LaMevaPantalla.PanelImatgeDerivadaLabelY.setText("y =");
	    LaMevaPantalla.PanelImatgeDerivada.setVisible(true);
	    LaMevaPantalla.PanelImatgeDerivadaEditX.setText("0");
	    LaMevaPantalla.BitBtnPanelImatgeDerivadaDAcordClick();
   }


   /**
    * Antiimage: asks for a y value in a loop until the user cancels, enters nothing, or gives a
    * value that passes the range check.
    */
   public void MenuAntiimatgeClick()
   {
	    LaMevaPantalla.IniciOpcions();
	    LaMevaPantalla.ControlOpcio=2;
	    
	    double y=0,x;
	    boolean PucSortir;
	    PucSortir=false;
	    while (!PucSortir)
	    {
	    	String s = JOptionPane.showInputDialog(null,LaMevaPantalla.missatges[246],LaMevaPantalla.missatges[245],JOptionPane.QUESTION_MESSAGE);
		    // Cancel returns null and an empty entry has length 0. Either one leaves the loop with
		    // nothing computed, though the panel has already been reset and ControlOpcio set to 2.
		    if (s==null || s.length()<=0) PucSortir=true;
		    else
		    {
			    // The text is parsed with StrToFloat. The result of Aprox(y) is then checked
			    // against the y-axis bounds Oey and Fey, not the x bounds.
			    y=LaMevaPantalla.StrToFloat(s);
			    x=LaMevaPantalla.Aprox(y);
			    // With Oey -5 and Fey 5, a checked value of -7 shows missatges[206] and 7 shows
			    // missatges[207], and the loop asks again. A value of 3 passes, the original y is
			    // handed to the panel's MenuAntiimatgeClick, and the loop ends.
			    if (x<LaMevaPantalla.Oey)
			    {
			    	JOptionPane.showMessageDialog(null,LaMevaPantalla.missatges[206],LaMevaPantalla.CaptionFuncions,JOptionPane.INFORMATION_MESSAGE);
			    }
			    else
			    {
			    	if (x>LaMevaPantalla.Fey)
			    	{
			    		JOptionPane.showMessageDialog(null,LaMevaPantalla.missatges[207],LaMevaPantalla.CaptionFuncions,JOptionPane.INFORMATION_MESSAGE);
			    	}
			    	else
			    	{
					LaMevaPantalla.MenuAntiimatgeClick(y);
					PucSortir=true;
			    	}
			    }
		    }
	    }
   }


   /**
    * Roots, isolated discontinuities, maxima, minima and inflection points share one panel
    * routine, PuntsSingulars. Only the ControlOpcio code set before it, 3 to 7, tells that routine
    * which result to produce. The interval items use 11 to 14 and the derivative items 15 and 16
    * with the same routine.
    */
   public void MenuArrelsClick()
   {
	    LaMevaPantalla.IniciOpcions();
	    // ControlOpcio is set after IniciOpcions, so whatever the reset does, PuntsSingulars sees
	    // the code written here.
	    LaMevaPantalla.ControlOpcio=3;
	    LaMevaPantalla.PuntsSingulars();
   }


   public void MenuDiscontinuitatsAilladesClick()
   {
	    LaMevaPantalla.IniciOpcions();
	    LaMevaPantalla.ControlOpcio=4;
	    LaMevaPantalla.PuntsSingulars();
   }


   public void MenuMaximsClick()
   {
	    LaMevaPantalla.IniciOpcions();
	    LaMevaPantalla.ControlOpcio=5;
	    LaMevaPantalla.PuntsSingulars();
   }


   public void MenuMinimsClick()
   {
	    LaMevaPantalla.IniciOpcions();
	    LaMevaPantalla.ControlOpcio=6;
	    LaMevaPantalla.PuntsSingulars();
   }


   public void MenuPuntsDinflexioClick()
   {
	    LaMevaPantalla.IniciOpcions();
	    LaMevaPantalla.ControlOpcio=7;
	    LaMevaPantalla.PuntsSingulars();
   }


   /**
    * Derivative at a point, ControlOpcio 8. The title uses missatges[58], which is 50 plus 8,
    * matching how the image title is chosen.
    */
   public void MenuDerivadaEnUnPuntClick()
   {
	    LaMevaPantalla.IniciOpcions();
	    LaMevaPantalla.ControlOpcio=8;
	    setTitle(LaMevaPantalla.missatges[58]);
	    // HiHaFuncioDeSeIn is set here and in the two derivative-function handlers, and by no
	    // other handler in this class.
	    LaMevaPantalla.HiHaFuncioDeSeIn=true;
	    // Clears Fps and Fd from index 20 up to NumeroDePunts inclusive. Indices below 20 are left
	    // as they are, and with NumeroDePunts under 20 the loop does nothing.
	    for(int i=20;i<=LaMevaPantalla.NumeroDePunts;i++) 
	    {
	    	LaMevaPantalla.Fps[i]=false;
	    	LaMevaPantalla.Fd[i]=0;
	    }
	    // Then shows the same strip as MenuImatgeClick, starting at x = 0.
	    LaMevaPantalla.PanelImatgeDerivadaLabelY.setText("y =");
	    LaMevaPantalla.PanelImatgeDerivada.setVisible(true);
	    LaMevaPantalla.PanelImatgeDerivadaEditX.setText("0");
	    LaMevaPantalla.BitBtnPanelImatgeDerivadaDAcordClick();
   }

   
   /**
    * Definite integral, ControlOpcio 9, titled with missatges[59]. Integrals is called again for
    * as long as it returns 1, and any other return value ends the loop.
    */
   public void MenuIntegralDefinidaClick()
   {
	    LaMevaPantalla.IniciOpcions();
	    LaMevaPantalla.ControlOpcio=9;
	    setTitle(LaMevaPantalla.missatges[50+LaMevaPantalla.ControlOpcio]);
	    int resultat=LaMevaPantalla.Integrals();
	    while (resultat == 1)
	    {
		    resultat=LaMevaPantalla.Integrals();
	    }
   }


   /**
    * Line integral uses the same loop with ControlOpcio 10, and this handler leaves the frame
    * title unchanged.
    */
   public void MenuIntegralDeLiniaClick()
   {
	    LaMevaPantalla.IniciOpcions();
	    LaMevaPantalla.ControlOpcio=10;
	    int resultat=LaMevaPantalla.Integrals();
	    while (resultat == 1)
	    {
		    resultat=LaMevaPantalla.Integrals();
	    }
   }


   public void MenuIntervalsDeCreixementClick()
   {
	    LaMevaPantalla.IniciOpcions();
	    // ControlOpcio 11 to 14 select the growth, decrease, concavity and convexity intervals
	    // from PuntsSingulars.
	    LaMevaPantalla.ControlOpcio=11;
	    
	    LaMevaPantalla.PuntsSingulars();
   }


   public void MenuIntervalsDeDecreixementClick()
   {
	    LaMevaPantalla.IniciOpcions();
	    LaMevaPantalla.ControlOpcio=12;
	    LaMevaPantalla.PuntsSingulars();
   }


   public void MenuIntervalsDeConcavitatClick()
   {
	    LaMevaPantalla.IniciOpcions();
	    LaMevaPantalla.ControlOpcio=13;
	    LaMevaPantalla.PuntsSingulars();
   }


   public void MenuIntervalsDeConvexitatClick()
   {
	    LaMevaPantalla.IniciOpcions();
	    LaMevaPantalla.ControlOpcio=14;
	    LaMevaPantalla.PuntsSingulars();
   }


   public void MenuFuncioDerivadaClick()
   {
	    LaMevaPantalla.IniciOpcions();
	    LaMevaPantalla.ControlOpcio=15;
	    // ControlOpcio 15 and 16 also set HiHaFuncioDeSeIn before PuntsSingulars runs.
	    LaMevaPantalla.HiHaFuncioDeSeIn=true;
	    LaMevaPantalla.PuntsSingulars();
   }


   public void MenuSegonaDerivadaClick()
   {
	    LaMevaPantalla.IniciOpcions();
	    LaMevaPantalla.ControlOpcio=16;
	    LaMevaPantalla.HiHaFuncioDeSeIn=true;
	    LaMevaPantalla.PuntsSingulars();
   }


   /**
    * Integral function, ControlOpcio 17. The panel's MenuFuncioIntegralClick is repeated while it
    * returns 1. A repaint is requested after the last call, which the Integrals-based handlers do
    * not do.
    */
   public void MenuFuncioIntegralClick()
   {
	    LaMevaPantalla.IniciOpcions();
	    LaMevaPantalla.ControlOpcio=17;
	    int resultat=LaMevaPantalla.MenuFuncioIntegralClick();
	    while (resultat == 1)
	    {
		    resultat=LaMevaPantalla.MenuFuncioIntegralClick();
	    }
	    LaMevaPantalla.repaint();
   }


   public void MenuEquacioDeRegressioClick()
   {
   }


   public void MenuNomesPuntsClick()
   {
  	   // Same pattern as the option toggles, although the item sits in the one-function menu and
  	   // is hidden.
  	   LaMevaPantalla.MenuNomesPuntsState=MenuNomesPunts.getState();
  	   LaMevaPantalla.paintImmediately(0, 0, LaMevaPantalla.getWidth(), LaMevaPantalla.getHeight());
   }
   
   
   /**
    * The panel's MenuTallsClick sets its own ControlOpcio.
    */
   public void MenuTallsClick()
   {
	    LaMevaPantalla.IniciOpcions();
	    LaMevaPantalla.MenuTallsClick();
   }


   /**
    * Area between two functions, ControlOpcio 19, run through the same Integrals loop as the
    * one-function integrals.
    */
   public void MenuAreaClick()
   {
	    LaMevaPantalla.IniciOpcions();
	    LaMevaPantalla.ControlOpcio=19;
	    int resultat=LaMevaPantalla.Integrals();
	    while (resultat == 1)
	    {
		    resultat=LaMevaPantalla.Integrals();
	    }
 
   }

   
   public void MenuParlantDeClick()
   {
       // Recentres before each showing, so any change in screen size since startup is taken into
       // account. The dialog object is the one built in the constructor and reused here.
       Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
       Dimension frameSize = DialogAboutBox.getSize();
       if (frameSize.height > screenSize.height) frameSize.height = screenSize.height;
       if (frameSize.width > screenSize.width) frameSize.width  = screenSize.width;
       DialogAboutBox.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
       DialogAboutBox.setVisible(true);
   }
   
   

}
