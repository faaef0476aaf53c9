/*
 * Shows an about dialog with a fixed top panel of images and text and a lower panel that cycles
 * through four stacked images. The constructor builds every component with absolute positions and
 * then starts a Swing timer, which calls this class's actionPerformed every four seconds. Each
 * tick hides the current lower image and shows the next, with NumeroFoto holding the position in
 * the cycle. Either button hides the dialog.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.SwingConstants;
import javax.swing.Timer;

public class DialogAboutBox extends javax.swing.JDialog implements ActionListener{

    private javax.swing.JButton jButton1;
    public javax.swing.JButton jButtonDAcord;
    public javax.swing.JButton jButtonAceptar;

    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private Timer timer;
    /**
     * Index of the lower-panel image now showing, always 0 to 3: 0 is jLabel10, 1 is jLabel11, 2
     * is jLabel12 and 3 is jLabel13.
     */
    private int NumeroFoto = 0;
    /**
     * Scratch field reused for each image lookup in initComponents. A name that is not found gives
     * null, and ImageIcon then fails with a NullPointerException while the dialog is being built.
     */
    private URL url ;


    public DialogAboutBox(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        //Inicialisamos el Timer a 4 segundos y la empezamos.
        timer=new Timer(4000,this);
        timer.start();
    }

    private void initComponents() {
        jButtonDAcord = new javax.swing.JButton();
        jButtonAceptar = new javax.swing.JButton();
        jPanel1 = new javax.swing.JPanel();
        jLabel10 = new javax.swing.JLabel();
        jLabel11 = new javax.swing.JLabel();
        jLabel12 = new javax.swing.JLabel();
        jLabel13 = new javax.swing.JLabel();
        jPanel2 = new javax.swing.JPanel();
        jLabel2 = new javax.swing.JLabel();
        jButton1 = new javax.swing.JButton();
        jLabel3 = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        jLabel6 = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();

        setSize(313, 414);
        // With a null layout, nothing is placed automatically, so every component below needs its
        // own setBounds or it will not show.
        getContentPane().setLayout(null);

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Parlant de...");

        jButtonDAcord.setIcon(new javax.swing.ImageIcon(getClass().getResource("dibuixos/dacord.gif")));
        jButtonDAcord.setBounds(105, 352, 89, 27);
        jButtonDAcord.setHorizontalAlignment(SwingConstants.CENTER);
        getContentPane().add(jButtonDAcord);
        // The button listeners are anonymous classes, so button clicks never reach this class's
        // actionPerformed, which only handles the timer.
        jButtonDAcord.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonDAcordActionPerformed(evt);
            }
        });

        jButtonAceptar.setIcon(new javax.swing.ImageIcon(getClass().getResource("dibuixos/aceptar.gif")));
        jButtonAceptar.setBounds(105, 352, 89, 27);
        jButtonAceptar.setHorizontalAlignment(SwingConstants.CENTER);
        getContentPane().add(jButtonAceptar);
        jButtonAceptar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonDAcordActionPerformed(evt);
            }
        });

        jPanel1.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.LOWERED));
        jPanel1.setBounds(10, 16, 285, 150);
        getContentPane().add(jPanel1);
        jPanel1.setLayout(null);

        // These lookups have no leading slash, so they are resolved relative to this class's
        // package, which here is the classpath root.
        url = getClass().getResource("dibuixos/kanghooru.jpg");
        jLabel7.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        jLabel7.setIcon(new javax.swing.ImageIcon(url));
        jLabel7.setBounds(16, 16, 45, 41);
        jPanel1.add(jLabel7);

        url = getClass().getResource("dibuixos/titol.gif");
        jLabel2.setIcon(new javax.swing.ImageIcon(url));
        jLabel2.setBounds(70, 7, 200, 52);
        jPanel1.add(jLabel2);

        jLabel3.setFont(new java.awt.Font("MS Sans Serif", java.awt.Font.BOLD, 11));
        jLabel3.setText("Versió: 7 - 27/10/2008");
        jLabel3.setBounds(120, 60, 143, 16);
        jPanel1.add(jLabel3);
        url = getClass().getResource("dibuixos/nomautor.gif");
        jLabel4.setIcon(new javax.swing.ImageIcon(url));
        jLabel4.setBounds(50, 78, 226, 68);
        jPanel1.add(jLabel4);

        jPanel2.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.LOWERED));
        jPanel2.setBounds(10, 180, 285, 161);
        getContentPane().add(jPanel2);
        jPanel2.setLayout(null);


        url = getClass().getResource("dibuixos/projectefressa200824bits.gif");
        jLabel10.setIcon(new javax.swing.ImageIcon(url));
        // All four lower images share the same bounds and sit on top of one another. Only jLabel10
        // starts visible, and the timer switches which one is shown.
        jLabel10.setBounds(10, 16, 254, 131);
        jLabel10.setHorizontalAlignment(SwingConstants.CENTER);
        jPanel2.add(jLabel10);

        url = getClass().getResource("dibuixos/totipmsoftwaresensequadre256.gif");
        jLabel11.setIcon(new javax.swing.ImageIcon(url));
        jLabel11.setBounds(10, 16, 254, 131);
        jLabel11.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel11.setVisible(false);
        jPanel2.add(jLabel11);

        url = getClass().getResource("dibuixos/potserquelainteligenciasensequadre256.gif");
        jLabel12.setIcon(new javax.swing.ImageIcon(url));
        jLabel12.setBounds(10, 16, 254, 131);
        jLabel12.setVisible(false);
        jLabel12.setHorizontalAlignment(SwingConstants.CENTER);
         jPanel2.add(jLabel12);

        url = getClass().getResource("dibuixos/dedicatoria.gif");
        jLabel13.setIcon(new javax.swing.ImageIcon(url));
        jLabel13.setBounds(10, 16, 254, 131);
        jLabel13.setVisible(false);
        jLabel13.setHorizontalAlignment(SwingConstants.CENTER);
        jPanel2.add(jLabel13);

    }

    /**
     * Hides the dialog without disposing it. For a modal dialog, this also returns control to the
     * code that called setVisible(true).
     */
    private void jButtonDAcordActionPerformed(java.awt.event.ActionEvent evt) {
        setVisible(false);
    }

    public void actionPerformed(ActionEvent e) {
        //Mirem si l'event ve de l'objecte Timer
        if(e.getSource()==timer){
            // Example tick: with NumeroFoto at 0, jLabel10 is hidden, jLabel11 is shown and
            // NumeroFoto becomes 1. The branch for 3 shows jLabel10 again and resets to 0. Hiding
            // before showing keeps only one image visible at a time.
            if (NumeroFoto==0){
                jLabel10.setVisible(false);
                jLabel11.setVisible(true);
                NumeroFoto=1;
            }
            else if (NumeroFoto==1){
                jLabel11.setVisible(false);
                jLabel12.setVisible(true);
                NumeroFoto=2;
            }
            else if (NumeroFoto==2){
                jLabel12.setVisible(false);
                jLabel13.setVisible(true);
                NumeroFoto=3;
            }
            else if (NumeroFoto==3){
                jLabel13.setVisible(false);
                jLabel10.setVisible(true);
                NumeroFoto=0;
            }
        }
    }

    
    public static void main(String args[]) {
        // Builds the dialog on the event dispatch thread, as Swing requires. Because it is modal,
        // setVisible(true) blocks there until a button hides it. The new JFrame is only the owner
        // and is never shown.
        java.awt.EventQueue.invokeLater(new Runnable() {

            public void run() {
                new DialogAboutBox(new javax.swing.JFrame(), true).setVisible(true);
            }
        });
    }

}
