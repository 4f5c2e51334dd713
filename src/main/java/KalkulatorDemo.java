/*
 * A small Swing calculator window: two text fields take the operands, four buttons pick an
 * arithmetic operator, and a read-only field shows the result. The one frame object listens to
 * every menu item, button and operand field, so all events pass through actionPerformed, which
 * branches on the event source. The chosen operator lives in a field that persists between events.
 * A button press or Enter in an operand field recomputes the result from the current field texts
 * and that operator.
 */
import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

class KalkulatorDemo extends JFrame implements ActionListener {

    /**
     * Starts as '?', which matches no case in obliczWynik, so computing before any operator is
     * picked shows the "choose an operation" dialog and leaves the result blank.
     */
    char operator = '?';

    // menu
    JMenu menuMenu = new JMenu("Menu");
    JMenuItem itemKoniec = new JMenuItem("Koniec");
    JMenuItem itemOProgramie = new JMenuItem("O programie");
    JMenuItem itemAutor = new JMenuItem("Autor");
    JMenuBar menuBar = new JMenuBar();

    // panel gorny
    JPanel panelGora = new JPanel();
    JButton btnDodaj = new JButton(" + ");
    JButton btnOdejmuj = new JButton(" - ");
    JButton btnMnoz = new JButton(" * ");
    JButton btnDziel = new JButton(" / ");

    // panel dolny

    JPanel panelDol = new JPanel();
    JTextField txtArg1 = new JTextField(5);
    JLabel labDzialanie = new JLabel(" ? ");
    JTextField txtArg2 = new JTextField(5);
    JTextField txtWynik = new JTextField(5);

    KalkulatorDemo() {
        super("Kalkulator - demonstracja");
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setSize(300, 120);

        itemOProgramie.addActionListener(this);
        menuMenu.add(itemOProgramie);
        itemAutor.addActionListener(this);
        menuMenu.add(itemAutor);
        menuMenu.addSeparator();
        itemKoniec.addActionListener(this);
        menuMenu.add(itemKoniec);

        menuBar.add(menuMenu);
        setJMenuBar(menuBar);

        //dodaj widoki do panelu gornego

        panelGora.add(new JLabel("Dzia\u0142anie:"));
        btnDodaj.addActionListener(this);
        panelGora.add(btnDodaj);
        btnOdejmuj.addActionListener(this);
        panelGora.add(btnOdejmuj);
        btnMnoz.addActionListener(this);
        panelGora.add(btnMnoz);
        btnDziel.addActionListener(this);
        panelGora.add(btnDziel);
        add(panelGora, BorderLayout.NORTH);

        //dodaj elementy do panelu dolnego
        txtArg1.addActionListener(this);
        panelDol.add(txtArg1);
        panelDol.add(labDzialanie);
        txtArg2.addActionListener(this);
        panelDol.add(txtArg2);
        panelDol.add(new JLabel(" = "));
        // Read-only, so the result changes only through obliczWynik.
        txtWynik.setEditable(false);
        panelDol.add(txtWynik);
        add(panelDol, BorderLayout.CENTER);

        setVisible(true);
    }

    void obliczWynik() {
        // Cleared first so that every early return below (bad number, division by zero, no
        // operator) leaves the result empty instead of a stale value.
        txtWynik.setText("");

        double v1, v2, wynik;

        try {
            v1 = Double.parseDouble(txtArg1.getText());
        } catch (Exception e) {
            // Unparsable text, including an empty field, is cleared and nothing is computed; the
            // second operand is then not checked at all.
            txtArg1.setText("");
            return;
        }
        try {
            v2 = Double.parseDouble(txtArg2.getText());
        } catch (Exception e) {
            txtArg2.setText("");
            return;
        }

        switch (operator) {
            case '+': wynik = v1 + v2;
                break;
            case '-': wynik = v1 - v2;
                break;
            case '*': wynik = v1 * v2;
                break;
            case '/':
                // For example, 5 / 0 shows the dialog and returns, so no result is written.
                if (v2 != 0) wynik = v1 / v2;
                else {
                    JOptionPane.showMessageDialog(this, "Dzielenie przez zero!");
                    return;
                }
                break;
            default: JOptionPane.showMessageDialog(this, "Wybierz dzia\u0142anie");
                return;
        }
        // Two decimals in the default locale, e.g. 7 / 2 gives "3.50", or "3,50" where the locale
        // uses a decimal comma.
        txtWynik.setText(String.format("%.2f", wynik));
    }

    public void actionPerformed(ActionEvent ae) {
        // Menu items return early, while operator buttons set the operator and label and then fall
        // through to recompute. Enter in an operand field matches none of the checks and only
        // recomputes.
        Object z = ae.getSource();
        if (z == itemOProgramie) {
            JOptionPane.showMessageDialog(this, "Program przyk\u0142adowy \n - prosty kalkulator");
            return;
        }
        if (z == itemAutor) {
            JOptionPane.showMessageDialog(this, "Autor: Jan Kowalski");
            return;
        }
        if (z == itemKoniec) {
            System.exit(0);
            return;
        }
        if (z == btnDodaj) {
            operator = '+';
            labDzialanie.setText(" + ");
        }
        if (z == btnOdejmuj) {
            operator = '-';
            labDzialanie.setText(" - ");
        }
        if (z == btnMnoz) {
            operator = '*';
            labDzialanie.setText(" * ");
        }
        if (z == btnDziel) {
            operator = '/';
            labDzialanie.setText(" / ");
        }

        //oblicz wynik
        obliczWynik();
    }

    public static void main(String[] args) {
        // The constructor makes the window visible, so creating the object is enough to start the
        // program.
        new KalkulatorDemo();

    }
}
